/*
 * Sends the selected trades of the GameState2 reached through the TradeCommand with kind 1, shows
 * a notice, then empties that selection vector.
 */
package game2;

public final class TradeConfirmCommand implements Action {
    private TradeCommand owner;

    TradeConfirmCommand(TradeCommand owner) {
        this.owner = owner;
    }

    public final void run() {
        ActionSender.getInstance().sendSelection(1, this.owner.owner.selectedTrades);
        char[] cs = "".toCharArray();
        cs[2] ^= 0x6b52;
        GameCanvas.showNotice(TextDecoder.decode(cs, 24654 << 16 | 0x790b), false);
        this.owner.owner.selectedTrades.removeAllElements();
    }
}
