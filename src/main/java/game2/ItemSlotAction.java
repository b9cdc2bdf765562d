/*
 * Handles a tap on a panel slot, using tab and index to pick among the hero's items, stock rows,
 * unequipping and the queue. In tab 4, low indexes select or equip an item and send its id, while
 * higher indexes move one stock row into LevelScreen.queueA. In other tabs, index 1 unequips and
 * any other cell returns a queued entry to stock. Every path that does not return early ends by
 * recomputing the grid width, cursor and scroll limits from the item and stock counts.
 */
package game2;

public final class ItemSlotAction implements Action {
    private InventoryPanel owner;
    private final int tab;
    private final int index;

    ItemSlotAction(InventoryPanel owner, int tab, int index) {
        this.owner = owner;
        this.tab = tab;
        this.index = index;
    }

    @Override
    public final void run() {
        Item3 item;
        if (this.tab == 4) {
            if (this.index < ActorState.items.size()) {
                // An item whose cooldown is still running is rejected before any state changes.
                if ((item = (Item3) ActorState.items.elementAt(this.index)).cooldown > 0) {
                    char[] cs = "".toCharArray();
                    cs[12] ^= 0x5503;
                    GameCanvas.showMessage(TextDecoder.decode(cs, 9207 << 16 | 0x6692));
                    return;
                }
                // Selection happens only when nothing is selected and the item is not locked. The
                // equip and the send below run either way.
                if (GameCanvas.gameScreen.hero.selectedItem == null && !item.locked) {
                    GameCanvas.gameScreen.hero.selectedItem = item;
                    ItemData2 data;
                    // Data categories 3 to 7 send a category and slot request and open the start
                    // dialog. Other categories take a preview cursor sprite from the sprite cache
                    // instead.
                    if ((data = Config.getItemData((int) item.recordId)).category >= 3 && data.category <= 7) {
                        if (data.category >= 3 && data.category < 8) {
                            ActionSender.getInstance().send(2, data.category, data.slot, (byte) 0);
                            GameCanvas.showStartDialog();
                        }
                    } else {
                        this.owner.previewSprite = SpriteCache.getSprite(data.spriteId).cursor;
                    }
                }
                InventoryPanel.equipSlot(this.owner, this.index);
                ActionSender.getInstance().send(item.itemId);
            } else {
                // The queue holds at most 8 entries
                if (LevelScreen.queueA.size() >= 8) {
                    char[] cs = "".toCharArray();
                    cs[12] ^= 0x6209;
                    GameCanvas.showMessage(TextDecoder.decode(cs, 7427 << 16 | 0x1414));
                    return;
                }
                int idx;
                if ((idx = this.index - ActorState.items.size()) < this.owner.stock.size()) {
                    ItemEffect row = (ItemEffect) this.owner.stock.elementAt(idx);
                    InventoryEntry provisional = new InventoryEntry(row.itemId);
                    provisional.typeCode = row.code;
                    boolean preventSell = false;
                    // In mode 21 with an empty queue, a first entry with type code 7 or below, 155
                    // or 156 is blocked.
                    if (InventoryPanel.modes[InventoryPanel.modeIndex] == 21 && LevelScreen.queueA.size() == 0 && (provisional.typeCode <= 7 || provisional.typeCode == 155 || provisional.typeCode == 156)) {
                        preventSell = true;
                    }
                    if (!preventSell) {
                        // If a weapon is already counted, codes below 5 are refused. If armor is
                        // counted, codes 8 and up other than 155 and 156 are refused.
                        if (ActorState.countWeapons() >= 1 && row.code < 5) {
                            char[] cs = "".toCharArray();
                            cs[45] ^= 0x73e4;
                            GameCanvas.showMessage(TextDecoder.decode(cs, 7734 << 16 | 0x5525));
                            return;
                        }
                        if (ActorState.countArmor() >= 1 && row.code >= 8 && row.code != 155 && row.code != 156) {
                            char[] cs = "".toCharArray();
                            cs[21] ^= 0x14ec;
                            GameCanvas.showMessage(TextDecoder.decode(cs, 9760 << 16 | 0x1b83));
                            return;
                        }
                        // The entry joins the queue and one unit leaves the stock row, which is
                        // removed at exactly zero. The entry id is then sent with flag 0.
                        LevelScreen.queueA.addElement(provisional);
                        row.count--;
                        if (row.count == 0) {
                            this.owner.stock.removeElement(row);
                        }
                        ActionSender.getInstance().send(provisional.id, (byte) 0);
                    } else {
                        char[] cs = "".toCharArray();
                        cs[2] ^= 0x3b27;
                        GameCanvas.showMessage(TextDecoder.decode(cs, 1692 << 16 | 0x6a5d));
                    }
                }
            }
        } else if (this.index == 1) {
            if (InventoryPanel.equippedIndex(this.owner) != -1) {
                item = (Item3) ActorState.items.elementAt(InventoryPanel.equippedIndex(this.owner));
                ActionSender.getInstance().send(item.itemId);
                InventoryPanel.equipSlot(this.owner, -1);
                GameCanvas.gameScreen.hero.selectedItem = null;
                this.owner.previewSprite = null;
            }
        } else {
            int qIdx;
            // The queue position is tab times two plus index halved. For example, tab 1 and index
            // 3 give 2 + 1 = 3.
            if ((qIdx = (this.tab << 1) + this.index / 2) < LevelScreen.queueA.size()) {
                // Take the entry out of the queue and return it to stock
                InventoryEntry returned = (InventoryEntry) LevelScreen.queueA.elementAt(qIdx);
                LevelScreen.queueA.removeElement(returned);
                boolean merged = false;
                int stockLen = this.owner.stock.size();
                // The returned entry merges into a stock row with the same code, or starts a new
                // row that carries its type code and id. The id is then sent with flag 1.
                for (int i = 0; i < stockLen; i++) {
                    ItemEffect stockRow;
                    if ((stockRow = (ItemEffect) this.owner.stock.elementAt(i)).code == returned.typeCode) {
                        stockRow.count++;
                        merged = true;
                        break;
                    }
                }
                if (!merged) {
                    ItemEffect newRow;
                    (newRow = new ItemEffect(returned.typeCode)).itemId = returned.id;
                    this.owner.stock.addElement(newRow);
                }
                ActionSender.getInstance().send(returned.id, (byte) 1);
            }
        }
        // Rebuild grid width and keep cursor and scroll in range
        int oldCol = this.owner.cursor % this.owner.columns;
        int oldRow = this.owner.cursor / this.owner.columns;
        this.owner.columns = ActorState.items.size() + this.owner.stock.size();
        if (this.owner.columns < 6) {
            this.owner.columns = 6;
        }
        if (oldCol >= this.owner.columns) {
            oldCol = this.owner.columns - 1;
        }
        this.owner.cursor = oldRow * this.owner.columns + oldCol;
        // scrollMax is columns times rowsPerPage, minus visibleHeight, plus 6, with a floor of 0.
        // A scroll position beyond it is pulled back, and the start position moves with it.
        if ((InventoryPanel.scrollMax = this.owner.columns * this.owner.rowsPerPage - this.owner.visibleHeight + 6) < 0) {
            InventoryPanel.scrollMax = 0;
        }
        if (InventoryPanel.scrollY > InventoryPanel.scrollMax) {
            InventoryPanel.scrollY = InventoryPanel.scrollStartY = InventoryPanel.scrollMax;
        }
    }
}
