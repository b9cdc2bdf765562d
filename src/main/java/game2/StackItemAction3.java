/*
 * Moves one unit from an entry in the owner's entries list onto the owner's stack, which is capped
 * at six elements. It then merges the unit into a same-type stack entry or adds a fresh one, and
 * drops emptied entries.
 */
package game2;

public final class StackItemAction3 implements Action {
    private Panel owner;
    private final ArmyEntry entry;

    StackItemAction3(Panel panel, ArmyEntry armyEntry) {
        this.owner = panel;
        this.entry = armyEntry;
    }

    public final void run() {
        if (this.owner.stack.size() < 6) {
            // findSlot(false) >= 0 blocks the move with a message before any counts change.
            if (this.owner.findSlot(false) >= 0) {
                char[] chars = "".toCharArray();
                chars[20] ^= 0x4657;
                Game.showMessage(MessageDecoder.decode(chars, 8205 << 16 | 0x448b));
                return;
            }
            // The entry leaves the entries list when it reaches zero, but it still supplies the
            // type and state used below.
            this.entry.count--;
            if (this.entry.count <= 0) {
                this.owner.entries.removeElement(this.entry);
            }
            ArmyEntry armyEntry = new ArmyEntry(this.entry.kind);
            armyEntry.type = this.entry.type;
            this.owner.stack.addElement(armyEntry);
        } else {
            return;
        }
        boolean found = false;
        int size = this.owner.stack.size();
        for (int i2 = 0; i2 < size; i2++) {
            ArmyEntry armyEntry2 = (ArmyEntry) this.owner.stack.elementAt(i2);
            if (armyEntry2.type == this.entry.type) {
                armyEntry2.count++;
                found = true;
                break;
            }
        }
        // Walks backwards so that removing an element does not shift indices still to be checked.
        for (int i2 = size - 1; i2 >= 0; i2--) {
            ArmyEntry armyEntry2 = (ArmyEntry) this.owner.stack.elementAt(i2);
            if (armyEntry2.count == 0) {
                this.owner.stack.removeElement(armyEntry2);
            }
        }
        if (!found) {
            ArmyEntry armyEntry3 = new ArmyEntry(this.entry.type);
            ArmyEntry.copyState(this.entry, armyEntry3);
            armyEntry3.count = 1;
            this.owner.stack.addElement(armyEntry3);
        }
    }
}
