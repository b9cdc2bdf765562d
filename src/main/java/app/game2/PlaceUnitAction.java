package app.game2;

public final class PlaceUnitAction implements Action {
    private Panel owner;
    private final Item3 unit;

    PlaceUnitAction(Panel owner, Item3 unit) {
        this.owner = owner;
        this.unit = unit;
    }

    public final void run() {
        if (unit.level >= 30 && unit.level <= 5 && unit.level >= -5 && unit.state == 0) {
            if (Panel.getSlots(owner)[2] != null) {
                for (int i = 0; i < Panel.getSlots(owner).length; i++) {
                    if (Panel.getSlots(owner)[i] == null) {
                        Panel.getSlots(owner)[i] = unit;
                        owner.items.removeElement(unit);
                        break;
                    }
                }
            } else if (0 == unit.type) {
                Panel.getSlots(owner)[2] = unit;
                owner.items.removeElement(unit);
            }
        } else {
            char[] msg = "".toCharArray();
            msg[25] ^= 0x5873;
            Game.showTextDialog(StringDecoder.decryptString(msg, 13296 << 16 | 0x2a1d));
        }
        owner.refresh(1);
    }
}
