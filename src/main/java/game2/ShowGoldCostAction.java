/*
 * Offers a choice about a gold cost to the hero of the menu's owner. Money below getCost(2) shows
 * a message. Otherwise the prompt joins a decoded prefix, the cost, a decoded suffix and
 * Config.costSuffix, with GoldCostConfirmAction and GoldCostCancelAction as the two answers.
 */
package game2;

public final class ShowGoldCostAction implements Action {
    final ItemListMenu owner;

    ShowGoldCostAction(ItemListMenu menu) {
        super();
        this.owner = menu;
    }

    public final void run() {
        // Money equal to the cost passes; getCost(2) is called again when the text is built.
        if(this.owner.owner.hero.money < this.owner.owner.hero.getCost(2)) {
            char[] message = "".toCharArray();
            message[2] ^= 0xd7e;
            GameCanvas.showMessage(CipherWorker.decryptString(message, 9438 << 16 | 0x464a));
            return;
        }

        char[] prefix = "".toCharArray();
        prefix[11] ^= 0x7cd6;
        StringBuffer buffer = new StringBuffer(CipherWorker.decryptString(prefix, 30448 << 16 | 0xe77)).append(this.owner.owner.hero.getCost(2));
        char[] suffix = "".toCharArray();
        suffix[0] ^= 0x4219;
        GameCanvas.showChoice(buffer.append(CipherWorker.decryptString(suffix, 31890 << 16 | 0x5cee)).append(Config.costSuffix).toString(), new GoldCostConfirmAction(this), new GoldCostCancelAction(this));
    }
}
