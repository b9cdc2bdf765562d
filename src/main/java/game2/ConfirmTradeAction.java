/*
 * Sends a trade to the current partner through ActionSender, passing the captured items, count and
 * list with a trailing -1. It then marks the handler's ScreenManager state as waiting, sets that
 * state's status text, turns off ScreenManager.editable and shows a message.
 */
package game2;

import java.util.Vector;

public final class ConfirmTradeAction implements Action {

    private MenuActionHandler handler;
    private final Vector items;
    private final int count;
    private final Vector list;

    ConfirmTradeAction(MenuActionHandler handler, Vector items, int count, Vector list) {
        this.handler = handler;
        this.items = items;
        this.count = count;
        this.list = list;
    }

    public final void execute() {
        ActionSender.getInstance().sendTrade(ScreenManager.partner.id, items, count, list, -1);
        this.handler.state.waiting = true;
        ScreenManager state = this.handler.state;
        char[] cs = "".toCharArray();
        cs[0] ^= 0x4bb;
        state.statusText = TextDecoder.decode(cs, 11570 << 16 | 0x5394);
        // Turned off only after the trade has been sent, so the offer that went out matches what
        // was shown.
        ScreenManager.editable = false;
        char[] cs1 = "".toCharArray();
        cs1[0] ^= 0x4697;
        GameCanvas.showMessage(TextDecoder.decode(cs1, 12695 << 16 | 0x7073));
    }
}
