/*
 * Handles an upgrade of the inventory panel's selected entry. A hero rank of 0, or too few points,
 * shows a message; otherwise the upgrade is sent and a notice is shown with true.
 */
package game2;

public final class LevelUpAction implements Action {
    private InventoryPanel owner;

    LevelUpAction(InventoryPanel panel) {
        super();
        this.owner = panel;
    }

    public final void run() {
        if(GameCanvas.gameScreen.hero.rank == 0) {
            char[] message = "".toCharArray();
            message[0] ^= 0x1578;
            GameCanvas.showMessage(CipherTableWorker.decrypt(message, 2648 << 16 | 0x682));
        }
        else if(GameCanvas.gameScreen.hero.points < Tables.getShortAt(this.owner.selectedIndex, ActorState.levels[this.owner.selectedIndex])) {
            char[] message = "".toCharArray();
            message[59] ^= 0x6534;
            GameCanvas.showMessage(CipherTableWorker.decrypt(message, 3865 << 16 | 0x7cb1));
        }
        else {
            ActionSender.getInstance().sendUpgrade(this.owner.selectedIndex);
            char[] notice = "".toCharArray();
            notice[8] ^= 0x5df2;
            GameCanvas.showNotice(CipherTableWorker.decrypt(notice, 8856 << 16 | 0x6845), true);
        }
    }
}
