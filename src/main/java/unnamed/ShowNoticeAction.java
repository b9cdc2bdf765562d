/*
 * Always opens an 80 by 120 popup with the player name joined to a decoded notice, then clears the
 * screen overlay.
 */
package unnamed;

public final class ShowNoticeAction
implements Action {
    private GridMenu game;

    ShowNoticeAction(GridMenu gridMenu) {
        this.game = gridMenu;
    }

    public final void execute() {
        char[] cs = "".toCharArray();
        cs[0] ^= 0x16fe;
        this.game.openPopup(Unit.joinWith(GridMenu.gameData.name, CipherTableWorker.decryptString(cs, 16302 << 16 | 0x566e)), 80, 120);
        GameScreen2.clearOverlay();
    }
}
