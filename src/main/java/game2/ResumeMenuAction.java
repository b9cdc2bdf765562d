/*
 * Leaves a waiting state: it resets analytics, clears the hero's waiting flag and closes the
 * dialog. It then installs new left and right commands on the inventory panel, handled by
 * CallbackOne and CallbackTwo.
 */
package game2;

public final class ResumeMenuAction implements Action {
    ResumeMenuAction(ShowDialogAction dialogAction) {
   }

   @Override
   public final void run() {
      Analytics.getInstance().reset();
      Game.gameScreen.hero.waiting = false;
      Game.closeDialog();
      InventoryPanel.getInstance().leftCommand = new MenuItem("", new CallbackOne(this));
      char[] chars = "".toCharArray();
      chars[3] = (char)(chars[3] ^ 5671);
      InventoryPanel.getInstance().rightCommand = new MenuItem(StringCipherWorker.decryptString(chars, 6276 << 16 | 24948), new CallbackTwo(this));
   }
}
