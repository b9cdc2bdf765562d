/*
 * Carries out a click on a slot of the owner's grid, with index and action picking the branch.
 * Index 4 with an action inside the item list equips that item, and an action past the items moves
 * one unit of a recruit into Inventory.queueA. Action 1 on other indexes unequips the equipped
 * item, and any other pair returns a queue entry to the recruits. Branches that finish without
 * returning then resize the grid and clamp the cursor and scroll.
 */
package game2;

public final class SlotActionCommand implements Action {
    private GameState2 owner;
    private final int index;
    private final int action;

    SlotActionCommand(GameState2 owner, int index, int action) {
        this.owner = owner;
        this.index = index;
        this.action = action;
    }

    public final void run() {
        if (this.index == 4) {
            if (this.action < this.owner.items.size()) {
                Item3 item = (Item3) this.owner.items.elementAt(this.action);
                // An item on cooldown is refused before any selection or send happens.
                if (item.cooldown > 0) {
                    char[] cs = ""
                            .toCharArray();
                    cs[16] ^= 0x4434;
                    GameCanvas.showMessage(StringDecoder.decode(cs, 20524 << 16 | 0x1d44));
                    return;
                }

                ItemData2 record;
                // The item becomes the battle selection only when nothing is selected yet and it
                // is not locked; equipItem and sendItem below run in either case.
                if (GameCanvas.gameScreen.battle.selectedItem == null && !item.locked) {
                    GameCanvas.gameScreen.battle.selectedItem = item;
                    record = Config.getItemRecord((int) item.recordId);
                    // Record types 3 through 7 send a slot request and open the start dialog; any
                    // other type only sets the cursor image from the record data.
                    if (record.type >= 3 && record.type <= 7) {
                        if (record.type >= 3 && record.type < 8) {
                            ActionSender.getInstance().sendSlot(2, record.type,
                                    record.level, (byte) 0);
                            GameCanvas.showStartDialog();
                        }
                    } else
                        SpriteCache.setCursorImage(record.data);
                }

                GameState2.equipItem(this.owner, this.action);
                ActionSender.getInstance().sendItem(item.id);
            } else {
                // queueA holds at most 8 entries, so a ninth is refused.
                if (Inventory.queueA.size() >= 8) {
                    char[] cs = ""
                            .toCharArray();
                    cs[12] ^= 0x2f26;
                    GameCanvas.showMessage(StringDecoder.decode(cs, 28548 << 16 | 0x6409));
                    return;
                }

                // Actions past the items address recruits: with 3 items, action 5 picks recruit 2.
                int recruitIndex = this.action - this.owner.items.size();
                if (recruitIndex < this.owner.recruits.size()) {
                    ItemEffect effect = (ItemEffect) this.owner.recruits.elementAt(recruitIndex);
                    InventoryEntry entry = new InventoryEntry(effect.itemId);
                    entry.code = effect.code;
                    boolean blocked = false;
                    // In category 21 an empty queue cannot start with a code of 7 or less, 155 or
                    // 156.
                    if (InventoryPanel.categoryIds[GameState2.slotIndex] == 21
                            && Inventory.queueA.size() == 0 && (entry.code <= 7 || entry.code == 155 || entry.code == 156)) {
                        blocked = true;
                    }

                    if (!blocked) {
                        // Codes below 5 are refused once any troop is counted.
                        if (ActorState.countTroops() >= 1 && effect.code < 5) {
                            char[] cs = ""
                                    .toCharArray();
                            cs[9] ^= 0x5668;
                            GameCanvas.showMessage(StringDecoder.decode(cs, 26780 << 16 | 0x54ba));
                            return;
                        }

                        // Codes of 8 or more, except 155 and 156, are refused once any hero is
                        // counted.
                        if (ActorState.countHeroes() >= 1 && effect.code >= 8
                                && effect.code != 155 && effect.code != 156) {
                            char[] cs = ""
                                    .toCharArray();
                            cs[38] ^= 0x50e3;
                            GameCanvas.showMessage(StringDecoder.decode(cs, 4108 << 16 | 0xccf));
                            return;
                        }

                        Inventory.queueA.addElement(entry);
                        // One unit moves per click, and the recruit is removed from the list when
                        // its count reaches 0.
                        --effect.count;
                        if (effect.count == 0) {
                            this.owner.recruits.removeElement(effect);
                        }

                        ActionSender.getInstance().sendMove(entry.id, (byte) 0);
                    } else {
                        char[] cs = ""
                                .toCharArray();
                        cs[12] ^= 0x56f5;
                        GameCanvas.showMessage(StringDecoder.decode(cs, 5830 << 16 | 0xc58));
                    }
                }
            }
        } else if (this.action == 1) {
            // findEquipped returns -1 when nothing is equipped, and then this action does nothing.
            if (GameState2.findEquipped(this.owner) != -1) {
                Item3 item = (Item3) this.owner.items.elementAt(GameState2.findEquipped(this.owner));
                ActionSender.getInstance().sendItem(item.id);
                GameState2.equipItem(this.owner, -1);
                GameCanvas.gameScreen.battle.selectedItem = null;
            }
        } else {
            // Each index covers two queue entries, picked by action / 2: index 1 with action 3
            // gives 2 + 1 = 3.
            int queueIndex = (this.index << 1) + this.action / 2;
            if (queueIndex < Inventory.queueA.size()) {
                InventoryEntry entry = (InventoryEntry) Inventory.queueA.elementAt(queueIndex);
                Inventory.queueA.removeElement(entry);
                boolean found = false;
                int count = this.owner.recruits.size();
                // The returned entry joins the first recruit with the same code by raising its
                // count; only when none matches is a new recruit made with the entry's id.
                for (int i = 0; i < count; ++i) {
                    ItemEffect effect;
                    if ((effect = (ItemEffect) this.owner.recruits
                            .elementAt(i)).code == entry.code) {
                        ++effect.count;
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    ItemEffect effect = new ItemEffect(entry.code);
                    effect.itemId = entry.id;
                    this.owner.recruits.addElement(effect);
                }

                // Move flag 1 marks a return, against 0 when an entry is added to the queue.
                ActionSender.getInstance().sendMove(entry.id, (byte) 1);
            }
        }

        // keep the cursor inside the resized grid
        int col = this.owner.selected % this.owner.columns;
        // Column and row come from the old width, before columns is recomputed below.
        int row = this.owner.selected / this.owner.columns;
        // Width is the item count plus the recruit count with a floor of 6; 4 items and 5 recruits
        // give 9.
        this.owner.columns = this.owner.items.size()
                + this.owner.recruits.size();
        if (this.owner.columns < 6) {
            this.owner.columns = 6;
        }

        // An old column past the new width is clamped to the last column, and the row is kept.
        if (col >= this.owner.columns) {
            col = this.owner.columns - 1;
        }

        this.owner.selected = row * this.owner.columns + col;
        // Scroll limit is columns times row height minus view height plus 6, floored at 0; for
        // example 9 * 20 - 150 + 6 = 36.
        GameState2.maxScroll = this.owner.columns * this.owner.rowHeight
                - this.owner.viewHeight + 6;
        if (GameState2.maxScroll < 0) {
            GameState2.maxScroll = 0;
        }

        // When the scroll is past the new limit, both scroll position and origin are pulled back
        // to it.
        if (GameState2.scrollPos > GameState2.maxScroll) {
            GameState2.scrollOrigin = GameState2.scrollPos = GameState2.maxScroll;
        }

    }
}
