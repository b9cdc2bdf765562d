/*
 * Sends state 0 through the client, retitles the shared InventoryPanel instance and sets its
 * static returning flag to false. ReturnToTitleAction follows the same steps but sets the flag to
 * true.
 */
package game2;

public final class ExitToMenuAction implements Action {
    private Player screen;

    ExitToMenuAction(Player player) {
        super();
        this.screen = player;
    }

    public final void run() {
        this.screen.client.sendState(0);
        InventoryPanel panel = InventoryPanel.getInstance();
        char[] title = "".toCharArray();
        title[5] ^= 0xced;
        panel.title = StringCipherWorker.decryptString(title, 31630 << 16 | 0x8c1);
        InventoryPanel.returning = false;
    }
}
