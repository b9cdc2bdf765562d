/*
 * Asks the controller to use the item definition's range, then shows a notice.
 */
package unnamed;

public final class SelectItemReply implements Action {
   private final ItemDefinition definition;

   SelectItemReply(ItemSelector selector, ItemDefinition definition) {
      this.definition = definition;
   }

   public final void execute() {
      Controller.getInstance().requestUse(this.definition.range);
      GameScreen2.showNotice();
   }
}
