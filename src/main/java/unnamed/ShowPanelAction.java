/*
 * Action that opens the shared game panel with a ScheduledPanelAction and then makes it the
 * overlay.
 */
package unnamed;

public final class ShowPanelAction implements Action {

   final MenuAction owner;

   ShowPanelAction(MenuAction menuaction) {
        owner = menuaction;
   }

   public final void execute()
   {
        char[] cs = "".toCharArray();
        cs[1] ^= 0x4521;
        // The overlay is set only after open has been called on the panel.
        GameScreen2.game.open(LayoutWorker.decodeString(cs, 15622 << 16 | 0x1521), new ScheduledPanelAction(this), 0, 50, false);
        GameScreen2.overlay = GameScreen2.game;
   }
}
