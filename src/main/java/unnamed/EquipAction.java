/*
 * Handles the confirm entry of MenuBuilder2's menu by reading and changing the GameState shared
 * through that builder. In mode 5 a locked state, and in mode 6 a waiting state, stop it early
 * with a message. In mode 6 it fills whichever slot the current column points at from the selected
 * item. If GameState.matchesSlot accepts that item, it clears the slot again and shows a message.
 * After that it resets mode-5 timers, sets a hit cooldown on pointer devices and, outside mode 6,
 * highlights the selected item.
 */
package unnamed;

public final class EquipAction implements Action {

    final MenuBuilder2 host;

    EquipAction(MenuBuilder2 owner) {
        this.host = owner;
    }

    @Override
    public final void execute() {
        GameState s = host.state;
        // Both early returns leave every slot, timer and the highlight untouched.
        if (s.mode == 5 && host.state.locked) {
            char[] cs = "".toCharArray();
            cs[30] ^= 0x1b16;
            GameScreen2.showText(CipherWorker.decodeString(cs, 2797 << 16 | 0x6fd2));
            return;
        }
        if (s.mode == 6 && host.state.waiting) {
            char[] cs = "".toCharArray();
            cs[3] ^= 0x465c;
            GameScreen2.showText(CipherWorker.decodeString(cs, 157 << 16 | 0x3ac9));
            return;
        }
        if (s.mode == 6 && GameState.items.size() > 0) {
            // Columns 1, 3, 4 and 6 feed slot1 to slot4 in that order, and column 5 feeds the
            // shared highlightItem. Each slot is assigned first and reset to null when matchesSlot
            // reports it, so a matching item is not kept.
            if (s.column == 1) {
                s.slot1 = (Unit) GameState.items.elementAt(s.selectedIndex);
                if (GameState.matchesSlot(host.state, s.slot1)) {
                    char[] cs = "".toCharArray();
                    cs[7] ^= 0x354;
                    GameScreen2.showText(CipherWorker.decodeString(cs, 12830 << 16 | 0x62f8));
                    s.slot1 = null;
                }
            }
            // Column 2 takes no item and only marks slotDone[1], and only when a target entry
            // exists.
            if (s.column == 2 && GameState.targetEntry != null) {
                s.slotDone[1] = true;
            }
            if (s.column == 3) {
                s.slot2 = (Unit) GameState.items.elementAt(s.selectedIndex);
                if (GameState.matchesSlot(host.state, s.slot2)) {
                    char[] cs = "".toCharArray();
                    cs[9] ^= 0x1147;
                    GameScreen2.showText(CipherWorker.decodeString(cs, 24102 << 16 | 0x203b));
                    s.slot2 = null;
                }
            }
            if (s.column == 4) {
                s.slot3 = (Unit) GameState.items.elementAt(s.selectedIndex);
                if (GameState.matchesSlot(host.state, s.slot3)) {
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x646;
                    GameScreen2.showText(CipherWorker.decodeString(cs, 17343 << 16 | 0x2cd));
                    s.slot3 = null;
                }
            }
            if (s.column == 5) {
                GameState.highlightItem = (Unit) GameState.items.elementAt(s.selectedIndex);
                if (GameState.matchesSlot(host.state, GameState.highlightItem)) {
                    char[] cs = "".toCharArray();
                    cs[1] ^= 0x861;
                    GameScreen2.showText(CipherWorker.decodeString(cs, 4706 << 16 | 0x7878));
                    GameState.highlightItem = null;
                }
            }
            if (s.column == 6) {
                s.slot4 = (Unit) GameState.items.elementAt(s.selectedIndex);
                if (GameState.matchesSlot(host.state, s.slot4)) {
                    char[] cs = "".toCharArray();
                    cs[11] ^= 0x29a;
                    GameScreen2.showText(CipherWorker.decodeString(cs, 7023 << 16 | 0x1ae9));
                    s.slot4 = null;
                }
            }
        }
        // A used-up countdown is refilled from iconSize; e.g. countdown 0 with iconSize 12 becomes
        // 12, while a positive countdown is left as is.
        if (s.mode == 5) {
            if (s.dismissed) {
                s.dismissed = false;
            }
            if (s.countdown <= 0) {
                s.countdown = s.iconSize;
            }
            if (s.elapsed > 0) {
                s.elapsed = 0;
            }
        }
        // Pointer devices get a hit cooldown of 5 on every confirm, whatever the mode.
        if (GameScreen2.hasPointer) {
            s.hitCooldown = 5;
        }
        // The bounds test keeps elementAt inside 0..size-1; e.g. with 3 items only indices 0 to 2
        // pass. Mode 6 is excluded because its selection was handled per column above.
        if (s.modeA == 1 && s.mode != 6 && GameState.items.size() > 0 && s.selectedIndex != -1 && s.selectedIndex <= GameState.items.size() - 1 && !s.waiting) {
            // In mode 1 with GameState.enabled false, a confirm dialog replaces the highlight and
            // the method ends.
            if (s.mode == 1 && !GameState.enabled) {
                char[] cs = "".toCharArray();
                cs[44] ^= 0x514c;
                GameScreen2.showConfirm(CipherWorker.decodeString(cs, 13688 << 16 | 0x6e23), new CloseDialogAction());
                return;
            }
            GameState.highlightItem = (Unit) GameState.items.elementAt(s.selectedIndex);
        }
    }
}
