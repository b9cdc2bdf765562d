/*
 * Asks a question only while the panel's selected index is below the size of its entries;
 * NextPageConfirmAction gets this action so it can reach the panel.
 */
package game2;

public final class NextPageAction implements Action {
    final InventoryPanel owner;

    NextPageAction(InventoryPanel panel) {
        super();
        this.owner = panel;
    }

    public final void run() {
        if(this.owner.selectedIndex < this.owner.entries.size()) {
            char[] question = "".toCharArray();
            question[7] ^= 0x7047;
            GameCanvas.showQuestion(CipherWorker.decryptString(question, 17457 << 16 | 0x914), new NextPageConfirmAction(this));
        }
    }
}
