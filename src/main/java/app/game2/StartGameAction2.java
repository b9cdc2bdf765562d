/*
 * Closes the panel, starts the session at the player's current stage, then replaces the panel's
 * left button with a menu entry wired to a StartGameMenuAction.
 */
package app.game2;

public final class StartGameAction2 implements Action {
    private Panel panel;

    StartGameAction2(final Panel panel) {
        this.panel = panel;
    }

    public final void run() {
        panel.close();
        MainCanvas.menuScreen.session.startStage((int) MainCanvas.menuScreen.player.stage);
        final char[] labelChars = "".toCharArray();
        labelChars[0] ^= 0x2399;
        ((HudScreen) panel).leftButton = new MenuEntry(AesWorker.decryptString(labelChars, 0x63FC5E9F), new StartGameMenuAction(this));
    }
}
