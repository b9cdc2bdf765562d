/*
 * Acts on the shared TradeScreen.selected item. With no selection it shows a message. Otherwise,
 * when the screen is not busy, it sends the item id with code 4 and two zeros through ActionSender
 * and then shows a message.
 */
package game2;

public final class UseItemAction implements Action {
    private TradeScreen owner;

    UseItemAction(TradeScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if(TradeScreen.selected == null) {
            char[] cs = "".toCharArray();
            cs[18] ^= 0x2e3;
            GameCanvas.showMessage(StringDecoder.decode(cs, 28428 << 16 | 0x4e17));
        }

        else {
            // When the screen is busy, nothing is sent and no message appears.
            if(!this.owner.busy) {
                ActionSender.getInstance().send(TradeScreen.selected.id, 4, 0, 0);
                char[] cs = "".toCharArray();
                cs[3] ^= 0x8ff;
                GameCanvas.showMessage(StringDecoder.decode(cs, 30151 << 16 | 0x231c));
            }
        }
    }
}
