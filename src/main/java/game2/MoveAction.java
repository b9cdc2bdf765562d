/*
 * Sends a request with code 0, the target's id and the two stored values through ActionSender. It
 * then closes the HUD dialog and shows a message.
 */
package game2;

public final class MoveAction implements Action {
   private final Item3 target;
   private final int x;
   private final int y;

   MoveAction(TransferRequestAction owner, Item3 target, int x, int y) {
      this.target = target;
      this.x = x;
      this.y = y;
   }

   public final void execute() {
      ActionSender.getInstance().send(0, this.target.id, this.x, this.y);
      GameContext.getInstance().hud.dialog.close();
      char[] chars = "".toCharArray();
      chars[10] ^= 0x5af2;
      GameCanvas.showMessage(TextDecoder.decrypt(chars, 32425 << 16 | 0x16fb));
   }
}
