/*
 * Confirm step for the choice dialog that ShowStatusCommand opens: a negative battle balance is
 * refused with a message, otherwise an apply request is sent and the start dialog is shown.
 */
package game2;

public final class ApplyCommand implements Action {
    private ShowStatusCommand owner;

    ApplyCommand(ShowStatusCommand owner) {
        this.owner = owner;
    }

    public final void run() {
        if (GameCanvas.gameScreen.battle.balance < 0L) {
            char[] cs = "".toCharArray();
            cs[4] ^= 0x14a4;
            GameCanvas.showMessage(StringDecoder.decode(cs, 3768 << 16 | 0x935));
            return;
        }
        ActorState battle = GameCanvas.gameScreen.battle;
        battle.balance = battle.balance;
        // Slot type 21 goes through sendApply; every other type uses sendApplyAlt, both with
        // argument 1.
        if (GameState2.slotTypes[GameState2.slotIndex] == 21) {
            ActionSender.getInstance().sendApply(1);
        } else
            ActionSender.getInstance().sendApplyAlt(1);

        GameCanvas.showStartDialog();
    }
}
