/*
 * Switches the ScreenManager singleton to the stored Player screen, sets its state to 0 with the
 * flag false, and then replaces its status text.
 */
package game2;

public final class ResetScreenAction implements Action {
   private Player screen;

   ResetScreenAction(Player screen) {
      this.screen = screen;
   }

   public final void execute() {
      ScreenManager.getInstance().setScreen(this.screen);
      ScreenManager.getInstance().setState((byte)0, false);
      ScreenManager manager = ScreenManager.getInstance();
      char[] cs = "".toCharArray();
      cs[14] ^= 0x1ee2;
      manager.statusText = StringUnpacker.decode(cs, 20420 << 16 | 0x60c8);
   }
}
