/*
 * Shows Panel.info's name, formatted with a string from AesTableWorker, as a panel message only
 * when the name is non-empty. Unlike ShowInfoAction, it leaves the overlay alone.
 */
package app.game2;

public final class ShowNameAction implements Action {
    private Panel panel;

    ShowNameAction(Panel panel) {
        this.panel = panel;

    }

    public final void run() {
        if (!Panel.info.name.equals("")) {
            Panel target = this.panel;
            String name = Panel.info.name;
            char[] cs = "".toCharArray();
            cs[0] ^= 0x7325;
            Panel.showMessage(target, TextUtil.format(name, AesTableWorker.decode(cs, 10124 << 16 | 0x7236)), 80, 120);
        }
    }
}
