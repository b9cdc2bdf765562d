/*
 * Sends state 0, sets InventoryPanel.returning to true, then retitles the shared panel.
 * ExitToMenuAction does the same with the flag set to false.
 */
package game2;

public final class ReturnToTitleAction implements Action {
    private Player screen;

    ReturnToTitleAction(Player player) {
        super();
        this.screen = player;
    }

    public final void run() {
        this.screen.client.sendState(0);
        InventoryPanel.returning = true;
        InventoryPanel panel = InventoryPanel.getInstance();
        char[] title = "".toCharArray();
        title[3] ^= 0x318;
        panel.title = CipherWorker.decryptString(title, 3988 << 16 | 0x2a9f);
    }
}
