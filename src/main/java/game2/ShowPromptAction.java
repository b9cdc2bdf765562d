/*
 * Opens an options dialog with a fixed title and the owner's options, routing the two outcomes to
 * PromptAcceptAction and PromptDeclineAction.
 */
package game2;

public final class ShowPromptAction implements Action {
   final PromptPanel owner;

   ShowPromptAction(PromptPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      char[] chars = "".toCharArray();
      chars[2] = (char)(chars[2] ^ 27727);
      Game.showOptionsDialog(CipherWorker.decryptString(chars, 4552 << 16 | 32270), this.owner.options, new PromptAcceptAction(this), new PromptDeclineAction(this));
   }
}
