/*
 * Shows the player's formatted name at (80, 120) without checking for an empty name, then clears
 * the overlay.
 */
package app.game2;

public final class ShowPlayerNameAction implements Action {
    private BattleScreen owner;

    ShowPlayerNameAction(BattleScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        BattleScreen bs = this.owner;
        String name = BattleScreen.player.name;
        char[] msg = "".toCharArray();
        msg[0] ^= 0x4576;
        BattleScreen.showMessage(bs, Item3.format(name, CharDecoder.decryptChars(msg, 5527 << 16 | 0x6c95)), 80, 120);
        Game.clearOverlay();
    }
}
