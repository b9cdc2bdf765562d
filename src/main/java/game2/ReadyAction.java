/*
 * Marks the trade screen ready. If TradeScreen.isReady fails, a message is shown. The first
 * successful call commits the screen and sets submitted and ready. Later calls do nothing, because
 * ready is already true.
 */
package game2;

public final class ReadyAction implements Action {
    private TradeScreen owner;

    ReadyAction(TradeScreen owner){
        this.owner = owner;
    }

    public final void execute() {
        if(!TradeScreen.isReady(this.owner)) {
            char[] cs = "".toCharArray();
            cs[29] ^= 0x715;
            GameCanvas.showMessage(CharDecoder.decode(cs, 27171 << 16 | 0x2771));
        }

        else if(TradeScreen.isReady(this.owner) && !this.owner.ready) {
            TradeScreen.commit(this.owner);
            this.owner.submitted = true;
            this.owner.ready = true;
        }
    }
}
