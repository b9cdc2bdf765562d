/*
 * Sends the chosen value as the amount for the handler's item, keyed by its hitPoints field, then
 * shows a notice.
 */
package unnamed;

public final class SettingsConfirmAction implements Action {
   final SettingsInputHandler handler;
   private final int value;

   SettingsConfirmAction(SettingsInputHandler handler, int value) {
      this.handler = handler;
      this.value = value;
   }

   public final void execute() {
      Controller.getInstance().setAmount(this.handler.item.hitPoints, this.value);
      GameScreen2.showNotice();
   }
}
