/*
 * Submits the owner panel's team: after two findSlot checks it gathers the filled slots and
 * per-type stack counts and sends them through Analytics.get().submitTeam. It then shows a notice,
 * empties the slots and the stack, and finally runs the panel's right command action.
 */
package game2;

import java.util.Vector;

public final class SubmitTeamAction implements Action {
    private Panel owner;

    SubmitTeamAction(Panel panel) {
        this.owner = panel;
    }

    public final void run() {
        UnitData unitData;
        if (this.owner.findSlot(true) < 5) {
            char[] chars = "".toCharArray();
            chars[9] ^= 0x6c6c;
            Game.showMessage(TextDecoder.decode(chars, 23063 << 16 | 0x602e));
            return;
        }
        int i;
        if (this.owner.findSlot(false) < 0) {
            char[] chars = "".toCharArray();
            chars[1] ^= 0x77f9;
            StringBuffer buffer = new StringBuffer(TextDecoder.decode(chars, 27335 << 16 | 0x3d12)).append(0);
            char[] chars2 = "".toCharArray();
            chars2[3] ^= 0x47b2;
            Game.showMessage(buffer.append(TextDecoder.decode(chars2, 28766 << 16 | 0xf30)).toString());
            return;
        }
        Vector vector = new Vector();
        // Slot 2 goes first, then the rest in index order; with slots 0 to 4 filled, the order is
        // 2, 0, 1, 3, 4.
        if (Panel.getSlots(this.owner)[2] != null) {
            vector.addElement(Panel.getSlots(this.owner)[2]);
        }
        for (i = 0; i < Panel.getSlots(this.owner).length; i++) {
            if (!(i == 2 || Panel.getSlots(this.owner)[i] == null)) {
                vector.addElement(Panel.getSlots(this.owner)[i]);
            }
        }
        byte[] counts = new byte[6];
        i = this.owner.stack.size();
        for (int i2 = 0; i2 < i; i2++) {
            ArmyEntry armyEntry = (ArmyEntry) this.owner.stack.elementAt(i2);
            unitData = Assets.findItem(armyEntry.type);
            // the last character of the id is the 1-based slot number
            counts[Integer.parseInt(unitData.id.substring(unitData.id.length() - 1)) - 1] = (byte) armyEntry.count;
        }
        Analytics.get().submitTeam(vector, counts);
        char[] chars = "".toCharArray();
        chars[9] ^= 0x322e;
        Game.showNotice(TextDecoder.decode(chars, 25999 << 16 | 0x34cf), false);
        // Clearing after the submit leaves the panel empty before the right command action runs.
        for (i = 0; i < Panel.getSlots(this.owner).length; i++) {
            Panel.getSlots(this.owner)[i] = null;
        }
        if (this.owner.stack != null) {
            this.owner.stack.removeAllElements();
        }
        this.owner.rightCommand.action.run();
    }
}
