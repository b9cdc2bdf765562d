/*
 * Leaves the current game screen for the main menu: resets and shows the menu, reselects the last
 * slot when a slot or map is recorded, dispatches event -500, then resets and restarts the owner.
 */
package unnamed;

public final class ExitToMainAction implements Action {
   private GameScreen owner;

   ExitToMainAction(GameScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      GameScreen2.menuScreen.reset();
      this.owner.cursor = null;
      if(this.owner.lastSlot != -1 || this.owner.mapId != -1) {
         this.owner.selectByType(this.owner.lastSlot);
         // the built message is discarded
         char[] label = "".toCharArray();
         label[7] ^= 0x36e3;
         new String(CipherWorker.decodeString(label, 29780 << 16 | 0x7daf) + this.owner.lastSlot);
      }

      GameScreen2.menuScreen.show();
      this.owner.dispatcher.dispatch(-500, 0, 0);

      // Any failure while resetting or restarting is swallowed.
      try {
         GameScreen.resetFrom(this.owner);
         this.owner.restart();
      } catch (Exception e) {
         ;
      }

   }
}
