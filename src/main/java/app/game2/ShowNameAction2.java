/*
 * Shows the player's name, formatted with a decoded pattern, as a message at (80, 120), but only
 * when the name is not empty.
 */
package app.game2;

public final class ShowNameAction2 implements Action {
    private BattleScreen owner;

    ShowNameAction2(BattleScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        if (!BattleScreen.player.name.equals("")) {
            BattleScreen bs = this.owner;
            String name = BattleScreen.player.name;
            char[] msg = "".toCharArray();
            msg[0] ^= 0x8a7;
            BattleScreen.showMessage(bs, Item3.format(name, TextDecoder.decode(msg, 32529 << 16 | 0x5213)), 80, 120);
        }
    }
}
