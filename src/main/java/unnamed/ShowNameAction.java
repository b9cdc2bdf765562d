/*
 * When the player name is non-empty, opens an 80 by 120 popup with the name joined to a decoded
 * message. Otherwise it does nothing.
 */
package unnamed;

public final class ShowNameAction
implements Action {
    private GridMenu game;

    ShowNameAction(GridMenu gridMenu) {
        this.game = gridMenu;
    }

    public final void execute() {
        if (!GridMenu.gameData.name.equals("")) {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x7325;
            this.game.openPopup(Unit.joinWith(GridMenu.gameData.name, CipherWorker.decodeString(cs, 10124 << 16 | 0x7236)), 80, 120);
        }
    }
}
