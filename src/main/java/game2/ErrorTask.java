/*
 * Action that sets Player.state to 1, closes the current dialog and adds a chat message to its
 * owning Player.
 */
package game2;

public final class ErrorTask implements Action {

   private Player owner;


   ErrorTask(Player owner) {
      this.owner = owner;
   }

   public final void perform() {
      Player.state = 1;
      GameCanvas.closeDialog();
      Player target = this.owner;
      char[] cs = "".toCharArray();
      cs[24] ^= 0x72d4;
      target.addMessage(new ChatMessage("", TextDecoder.decryptString(cs, 2641 << 16 | 0x3c42)));
   }

}
