/*
 * Chooses between two ways of opening. When name equals one fixed string from StringCipherWorker,
 * the owner's openCode receives url directly. For any other name, a choice dialog is shown: its
 * accept path opens name itself as a platform URL, and its other path goes to DeclineLinkAction.
 */
package game2;

public final class CheckCodeAction implements Action {
   private Player owner;
   private final String name;
   private final String url;

   CheckCodeAction(Player owner, String name, String url) {
      this.owner = owner;
      this.name = name;
      this.url = url;
   }

   @Override
   public final void run() {
      char[] chars = "".toCharArray();
      chars[0] = (char)(chars[0] ^ 15957);
      if (!this.name.equals(StringCipherWorker.decryptString(chars, 2823 << 16 | 8531))) {
         char[] question = "".toCharArray();
         question[33] = (char)(question[33] ^ 24649);
         Game.showChoice(
            StringCipherWorker.decryptString(question, 28904 << 16 | 13884), new OpenLinkAction(this, this.name), new DeclineLinkAction(this)
         );
      } else {
         this.owner.openCode(this.url);
      }
   }
}
