/*
 * Opens the game overlay with a fixed prompt and OverlayInputAction as its handler, then records
 * the overlay as the active dialog.
 */
package game2;

public final class ShowListAction implements Action {
   final BuildMenuAction owner;

   ShowListAction(BuildMenuAction owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      char[] chars = "".toCharArray();
      chars[1] = (char)(chars[1] ^ 17697);
      Game.overlay.show(StringCipherWorker.decryptString(chars, 15622 << 16 | 5409), new OverlayInputAction(this), 0, 50, false);
      Game.activeDialog = Game.overlay;
   }
}
