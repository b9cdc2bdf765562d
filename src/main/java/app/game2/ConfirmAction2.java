/*
 * Asks for confirmation before a unit is used. It shows a link dialog whose follow-up is a
 * ConfirmUseAction built from this action and the unit id, so the real work waits until that
 * action runs.
 */
package app.game2;

public final class ConfirmAction2 implements Action {
    final BattleScreen owner;
    private final int unitId;

    ConfirmAction2(BattleScreen owner, int unitId) {
        this.owner = owner;
        this.unitId = unitId;
    }

    public final void run() {
        char[] msg = "".toCharArray();
        msg[0] ^= 0x4ae9;
        Game.showLinkDialog(StringDecoder.decryptString(msg, 26508 << 16 | 0x1189), new ConfirmUseAction(this, unitId));
    }
}
