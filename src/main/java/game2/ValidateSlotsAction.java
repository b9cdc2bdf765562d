/*
 * Applies a menu choice to the TradeScreen reached through BuildMenuAction2.owner. It refuses with
 * a message in state 5 while busy, or in state 6 once ready. In state 6 the item at index is
 * stored for the current slot, then cleared again whenever canPlace returns true. State 5 resets
 * its input and timer fields. Otherwise a valid index may set the shared selection, after a
 * first-time alert in state 1.
 */
package game2;

public final class ValidateSlotsAction implements Action {

    final BuildMenuAction2 owner;

    ValidateSlotsAction(BuildMenuAction2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        // These early returns also skip the pointer mode change and every reset below.
        if(this.owner.owner.state == 5 && this.owner.owner.busy) {
            char[] cs = "".toCharArray();
            cs[30] ^= 0x1b16;
            GameCanvas.showMessage(StringDecoder.decode(cs, 2797 << 16 | 0x6fd2));
            return;
        }

        if(this.owner.owner.state == 6 && this.owner.owner.ready) {
            char[] cs = "".toCharArray();
            cs[3] ^= 0x465c;
            GameCanvas.showMessage(StringDecoder.decode(cs, 157 << 16 | 0x3ac9));
            return;
        }

        // Only emptiness is checked here, so index must already lie within items or elementAt
        // throws.
        if(this.owner.owner.state == 6 && TradeScreen.items.size() > 0) {
            if(this.owner.owner.slot == 1) {
                this.owner.owner.selected1 = (Item)TradeScreen.items.elementAt(this.owner.owner.index);
                // A true result from canPlace undoes the choice with a message, so the slot stays
                // empty.
                if(TradeScreen.canPlace(this.owner.owner, this.owner.owner.selected1)) {
                    char[] cs = "".toCharArray();
                    cs[7] ^= 0x354;
                    GameCanvas.showMessage(StringDecoder.decode(cs, 12830 << 16 | 0x62f8));
                    this.owner.owner.selected1 = null;
                }
            }

            // Slot 2 stores no item. It only raises flags[1], and only when a pending offer
            // exists.
            if(this.owner.owner.slot == 2 && TradeScreen.pendingOffer != null) {
                this.owner.owner.flags[1] = true;
            }

            if(this.owner.owner.slot == 3) {
                this.owner.owner.selected2 = (Item)TradeScreen.items.elementAt(this.owner.owner.index);
                if(TradeScreen.canPlace(this.owner.owner, this.owner.owner.selected2)) {
                    char[] cs = "".toCharArray();
                    cs[9] ^= 0x1147;
                    GameCanvas.showMessage(StringDecoder.decode(cs, 24102 << 16 | 0x203b));
                    this.owner.owner.selected2 = null;
                }
            }

            if(this.owner.owner.slot == 4) {
                this.owner.owner.selected3 = (Item)TradeScreen.items.elementAt(this.owner.owner.index);
                if(TradeScreen.canPlace(this.owner.owner, this.owner.owner.selected3)) {
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x646;
                    GameCanvas.showMessage(StringDecoder.decode(cs, 17343 << 16 | 0x2cd));
                    this.owner.owner.selected3 = null;
                }
            }

            if(this.owner.owner.slot == 5) {
                // Slot 5 writes the static TradeScreen.selected, the same field UseItemAction
                // reads, rather than an instance field.
                TradeScreen.selected = (Item)TradeScreen.items.elementAt(this.owner.owner.index);
                if(TradeScreen.canPlace(this.owner.owner, TradeScreen.selected)) {
                    char[] cs = "".toCharArray();
                    cs[1] ^= 0x861;
                    GameCanvas.showMessage(StringDecoder.decode(cs, 4706 << 16 | 0x7878));
                    TradeScreen.selected = null;
                }
            }

            if(this.owner.owner.slot == 6) {
                this.owner.owner.selected4 = (Item)TradeScreen.items.elementAt(this.owner.owner.index);
                if(TradeScreen.canPlace(this.owner.owner, this.owner.owner.selected4)) {
                    char[] cs = "".toCharArray();
                    cs[11] ^= 0x29a;
                    GameCanvas.showMessage(StringDecoder.decode(cs, 7023 << 16 | 0x1ae9));
                    this.owner.owner.selected4 = null;
                }
            }
        }

        if(this.owner.owner.state == 5) {
            if(this.owner.owner.pressed) {
                this.owner.owner.pressed = false;
            }

            // The timer is refilled from timerMax only once it has run out. A running timer is
            // left alone.
            if(this.owner.owner.timer <= 0) {
                this.owner.owner.timer = this.owner.owner.timerMax;
            }

            if(this.owner.owner.counter > 0) {
                this.owner.owner.counter = 0;
            }
        }

        // With pointer input on, every call that gets past the early returns sets mode 5.
        if(GameCanvas.pointerEnabled) {
            this.owner.owner.mode = 5;
        }

        // Requires active 1, a state other than 6, no ready flag, and an index from 0 to size-1,
        // where -1 means no index. With 3 items, indexes 0 to 2 pass.
        if(this.owner.owner.active == 1 && this.owner.owner.state != 6 && TradeScreen.items.size() > 0 && this.owner.owner.index != -1 && this.owner.owner.index <= TradeScreen.items.size() - 1 && !this.owner.owner.ready) {
            // In state 1, when TradeScreen.warningShown is false, an alert with ShowItemAction2 is
            // shown instead and nothing is selected.
            if(this.owner.owner.state == 1 && !TradeScreen.warningShown) {
                char[] cs = "".toCharArray();
                cs[44] ^= 0x514c;
                GameCanvas.showAlert(StringDecoder.decode(cs, 13688 << 16 | 0x6e23), new ShowItemAction2(this));
                return;
            }

            // Sets the shared selection that UseItemAction later sends.
            TradeScreen.selected = (Item)TradeScreen.items.elementAt(this.owner.owner.index);
        }
    }
}
