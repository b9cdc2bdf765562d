/*
 * Needs at least three selected trades, and with fewer only a message is shown. Otherwise it asks
 * a question built from decoded text around a compact formatting of 0, and a yes runs
 * TradeConfirmCommand, which reaches the selection through this command's owner field.
 */
package game2;

public final class TradeCommand implements Action {
    final GameState2 owner;

    TradeCommand(GameState2 owner) {
        this.owner = owner;
    }

    public final void run() {
        if (owner.selectedTrades.size() < 3) {
            char[] cs = ""
                    .toCharArray();
            cs[1] ^= 0x3b24;
            GameCanvas.showMessage(StringDecoder.decode(cs, 12973 << 16 | 0x22ba));
        } else {
            char[] cs = "".toCharArray();
            cs[5] ^= 0x3787;
            StringBuffer buffer = new StringBuffer(StringDecoder.decode(cs, 22781 << 16 | 0x451e)).append(GameCanvas.formatCompact(0L));
            char[] cs1 = "".toCharArray();
            cs1[5] ^= 0x220e;
            GameCanvas.showQuestion(buffer.append(StringDecoder.decode(cs1, 22257 << 16 | 0x388e)).toString(),
                    new TradeConfirmCommand(this));
        }
    }
}
