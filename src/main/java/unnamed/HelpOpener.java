/*
 * Shows an action dialog with a decoded prompt and a HelpConfirmAction built from this instance;
 * the menu argument is not stored.
 */
package unnamed;

public final class HelpOpener implements Action {

   HelpOpener(GridMenu menu) {
   }

   public final void execute() {
      char[] chars = "".toCharArray();
      chars[6] ^= 21943;
      String text = LayoutWorker.decodeString(chars, 15800 << 16 | 19837);
      GameScreen2.showAction(text, new HelpConfirmAction(this));
   }
}
