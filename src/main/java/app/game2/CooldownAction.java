/*
 * Pays out the player's accumulated reward only when three minutes have passed since the player's
 * last claim time.
 */
package app.game2;

public final class CooldownAction implements Action {
    CooldownAction(final BattleState battleState) {
    }

    public final void run() {
        // 180000 ms is three minutes. A try 100 s after the last claim gives 100000 < 180000, so a
        // dialog is shown instead of a payout.
        if (System.currentTimeMillis() - MainCanvas.menuScreen.player.lastClaimTime < 180000L) {
            final char[] waitChars = "".toCharArray();
            waitChars[31] ^= 0x3bef;
            MainCanvas.showTextDialog(AesTableWorker.decode(waitChars, 0x5C3975F9));
            return;
        }
        MainCanvas.menuScreen.claimReward((int) MainCanvas.menuScreen.player.reward);
        // The reward is cleared after the claim so the same amount is not paid again.
        MainCanvas.menuScreen.player.reward = 0;
    }
}
