/*
 * Sends the owning panel's queue as list type 1, shows a notice without the true flag, then
 * empties that same queue.
 */
package game2;

public final class ClearListAction2 implements Action {
    private TradeConfirmAction owner;

    ClearListAction2(TradeConfirmAction panel) {
        super();
        this.owner = panel;
    }

    public final void run() {
        ActionSender.getInstance().sendList(1, this.owner.owner.queue);
        char[] notice = "".toCharArray();
        notice[1] ^= 0x56b3;
        GameCanvas.showNotice(CipherTableWorker.decrypt(notice, 23681 << 16 | 0x262f), false);
        this.owner.owner.queue.removeAllElements();
    }
}
