package unnamed;

import java.util.Vector;

public final class InventoryScreen2 extends BaseScreen {
    public static byte category;

    public static InventoryScreen2 instance;

    public int areaX;
    public int areaY;
    public int selectedIndex;
    public int columns = 7;
    public int rowCount;
    public int cellWidth, cellHeight;
    private String[] helpLabels;
    public Vector cells;
    public Vector items2;
    public boolean sellMode, busy2;

    private byte[] dataBuffer0;

    public static int offsetX;
    public static int offsetY;
    public static int scrollX;
    public static int stateIndex;

    public static byte[] itemTypes;

    int kindOffset;
    private int listOffset;
    public static Enemy2 battleState;
    public int mode;

    // Description popup for a bag slot
    protected final void showItemAt(final InventorySlot slot, final int x, final int y) {
        final ItemDefinition d = GameAssets.findEntry(slot.itemId);

        char[] cs = "".toCharArray();
        cs[0] ^= 0x3b32;
        String description = Unit.joinWith(d.name, CipherTableWorker.decryptString(cs, 30585 << 16 | 0xec1));
        char[] cs1 = "".toCharArray();
        cs1[0] ^= 0x13c;
        description = description + Unit.joinWith(d.description, CipherTableWorker.decryptString(cs1, 24145 << 16 | 0x1804));

        if (sellMode) {
            char[] cs2 = "".toCharArray();
            cs2[6] ^= 0x4df3;
            String amountText = new StringBuffer(CipherTableWorker.decryptString(cs2, 10136 << 16 | 0x6436)).append(slot.amount).toString();
            char[] cs3 = "".toCharArray();
            cs3[0] ^= 0x42a9;
            description += Unit.joinWith(amountText, CipherTableWorker.decryptString(cs3, 2399 << 16 | 0x6bba));
        }

        showPopup(description, x, y);
    }

    // Description popup for an item at a grid position
    protected final void showItemSlot(final short s, final int n2) {
        final ItemDefinition entry = GameAssets.findSecondaryEntry(s);

        char[] cs = "".toCharArray();
        cs[0] ^= 0x1ff8;
        String valueFormatted = Unit.joinWith(entry.name, CipherWorker.decodeString(cs, 28874 << 16 | 0x7d03));
        char[] cs1 = "".toCharArray();
        cs1[0] ^= 0x170e;
        valueFormatted = valueFormatted + Unit.joinWith(entry.description, CipherWorker.decodeString(cs1, 29996 << 16 | 0x40ef));

        if (sellMode) {
            char[] cs2 = "".toCharArray();
            cs2[6] ^= 0x586b;
            String priceText = new StringBuffer(CipherWorker.decodeString(cs2, 22615 << 16 | 0x5add)).append(Game.formatTime(entry.price / 5)).toString();
            char[] cs3 = "".toCharArray();
            cs3[0] ^= 0x56e1;
            valueFormatted = valueFormatted + Unit.joinWith(priceText, CipherWorker.decodeString(cs3, 14978 << 16 | 0x6b1));
        }

        showPopup(valueFormatted, n2 % columns * 18, n2 / columns * 18);
    }

    public static String getItemLabel(final int n) {
        char[] cs = "".toCharArray();
        cs[0] ^= 0x4706;
        String label = new StringBuffer(CipherWorker.decodeString(cs, 14726 << 16 | 0x3908)).append(ItemNames.names[n]).toString();
        char[] cs1 = "".toCharArray();
        cs1[2] ^= 0x1bc5;
        return label + CipherWorker.decodeString(cs1, 31116 << 16 | 0x70aa) + Unit2.details[n];
    }

    // Opens the option menu for the selected bag slot
    public final void buildItemMenu2() {
        if (busy2) {
            return;
        }
        clearPopup();
        final int n = this.selectedIndex + (itemTypes[stateIndex] == 0 ? kindOffset * 42 : 0);
        final int i = n;
        int n3 = 0;
        for (int n4 = 1, j = Game.menuScreen.player.itemCounts.length; n4 < j; ++n4) {
            final int n5 = Game.menuScreen.player.itemCounts[n4];
            if (n5 > 0) {
                if (i == n3) {
                    final int index = n4;
                    final InventoryScreen2 invScreenContext = this;
                    final Vector vector = new Vector();
                    if (index >= 14 && index <= 18 && Game.menuScreen.player.pendingRewards > 0) {
                        char[] cs = "".toCharArray();
                        cs[2] ^= 0x6bf2;
                        vector.addElement(new MenuItem(CipherTableWorker.decryptString(cs, 5441 << 16 | 0x849), new CollectRewardAction(invScreenContext)));
                    }
                    else {
                        char[] cs = "".toCharArray();
                        cs[6] ^= 0x4cd4;
                        vector.addElement(new MenuItem(CipherTableWorker.decryptString(cs, 26224 << 16 | 0x7260), new UseItemAction(invScreenContext, index)));
                    }
                    if (index < 14 || index >= 21) {
                        char[] cs = "".toCharArray();
                        cs[8] ^= 0x176;
                        vector.addElement(new MenuItem(CipherTableWorker.decryptString(cs, 2751 << 16 | 0x1992), new MenuBuilder4(invScreenContext, index)));
                    }
                    char[] cs = "".toCharArray();
                    cs[1] ^= 0x7e97;
                    vector.addElement(new MenuItem(CipherTableWorker.decryptString(cs, 2567 << 16 | 0x1a68), new DropItemAction(invScreenContext, index)));
                    Game.transition.showMenu(vector, 2);
                    return;
                }
                ++n3;
            }
        }
        final int n6 = i - n3;
        if (n6 < Unit2.items.size()) {
            final BagEntry bagEntry = (BagEntry)Unit2.items.elementAt(n6);
            final Vector vector2 = new Vector();
            char[] cs = "".toCharArray();
            cs[2] ^= 0x5250;
            vector2.addElement(new MenuItem(CipherTableWorker.decryptString(cs, 25686 << 16 | 0x331e), new ShowEntryAction(this, bagEntry)));
            vector2.addElement(this.createMenuEntry(bagEntry, 1, (byte)0));
            Game.transition.showMenu(vector2, 2);
            return;
        }
        final int n7 = n6 - Unit2.items.size();
        if (n7 < Unit2.stackables.size()) {
            final BagEntry bagEntry2 = (BagEntry)Unit2.stackables.elementAt(n7);
            if (sellMode) {
                char[] cs = "".toCharArray();
                cs[2] ^= 0x747f;
                StringBuffer buffer = new StringBuffer(CipherTableWorker.decryptString(cs, 20458 << 16 | 0x1404)).append(GameAssets.findEntry(bagEntry2.itemId).price / 5);
                char[] cs1 = "".toCharArray();
                cs1[5] ^= 0x6dea;
                Game.showAction(buffer.append(CipherTableWorker.decryptString(cs1, 17587 << 16 | 0x4241)).toString(), new RemoveRecordCommand1(this, bagEntry2, n));
                return;
            }
            final Vector vector3 = new Vector();
            final ItemDefinition findEntry = GameAssets.findEntry(bagEntry2.itemId);
            if (findEntry != null && findEntry.type == 4) {
                char[] cs = "".toCharArray();
                cs[2] ^= 0x2306;
                vector3.addElement(new MenuItem(CipherTableWorker.decryptString(cs, 8345 << 16 | 0x27e5), new StackEntryAction(this, bagEntry2)));
            }
            vector3.addElement(this.createMenuEntry(bagEntry2, 0, (byte)1));
            Game.transition.showMenu(vector3, 2);
            return;
        }
        final int n8 = n7 - Unit2.stackables.size();
        if (n8 < Unit2.equipment.size()) {
            final BagEntry bagEntry3 = (BagEntry)Unit2.equipment.elementAt(n8);
            if (sellMode) {
                char[] cs = "".toCharArray();
                cs[15] ^= 0x2fee;
                StringBuffer buffer = new StringBuffer(CipherTableWorker.decryptString(cs, 4323 << 16 | 0x7925)).append(GameAssets.findEntry(bagEntry3.itemId).price / 5);
                char[] cs1 = "".toCharArray();
                cs1[3] ^= 0x3ba;
                Game.showAction(buffer.append(CipherTableWorker.decryptString(cs1, 19146 << 16 | 0x3116)).toString(), new RemoveRecordCommand0(this, bagEntry3, n));
                return;
            }
            final Vector vector4 = new Vector();
            final ItemDefinition findEntry2 = GameAssets.findEntry(bagEntry3.itemId);
            if (findEntry2 != null && findEntry2.type == 4) {
                char[] cs = "".toCharArray();
                cs[2] ^= 0x41ac;
                vector4.addElement(new MenuItem(CipherTableWorker.decryptString(cs, 26841 << 16 | 0x3c31), new EquipEntryAction(this, bagEntry3)));
            }
            vector4.addElement(this.createMenuEntry(bagEntry3, 0, (byte)0));
            Game.transition.showMenu(vector4, 2);
            return;
        }
        final int n9 = n8 - Unit2.equipment.size();
        if (n9 < Enemy2.extraItems.size()) {
            final Item2 itemInstance = (Item2)Enemy2.extraItems.elementAt(n9);
            final Vector vector5 = new Vector();
            char[] cs = "".toCharArray();
            cs[3] ^= 0x11dc;
            vector5.addElement(new MenuItem(CipherTableWorker.decryptString(cs, 22207 << 16 | 0x5d20), new UseItemCommand(this, itemInstance)));
            Game.transition.showMenu(vector5, 2);
            return;
        }
        final int n10 = n9 - Enemy2.extraItems.size();
        if (n10 < Enemy2.units.size()) {
            final Unit unit = (Unit)Enemy2.units.elementAt(n10);
            if (sellMode) {
                char[] cs = "".toCharArray();
                cs[6] ^= 0x50bc;
                StringBuffer buffer = new StringBuffer(CipherTableWorker.decryptString(cs, 29154 << 16 | 0x3298)).append(GameAssets.findUnit((int)unit.typeId).price / 5);
                char[] cs1 = "".toCharArray();
                cs1[7] ^= 0x475c;
                Game.showAction(buffer.append(CipherTableWorker.decryptString(cs1, 32484 << 16 | 0x7e3d)).toString(), new RemoveItemAction(this, unit, n));
                return;
            }
            final Vector vector6 = new Vector();
            char[] cs = "".toCharArray();
            cs[5] ^= 0x5752;
            vector6.addElement(new MenuItem(CipherTableWorker.decryptString(cs, 16110 << 16 | 0x535c), new ViewUnitAction(this, unit)));
            if (unit.status == 1 && unit.level >= 50 && !Unit.isAdvanced(unit.getTemplate().code)) {
                char[] cs1 = "".toCharArray();
                cs1[2] ^= 0x5e1a;
                vector6.addElement(new MenuItem(CipherTableWorker.decryptString(cs1, 2464 << 16 | 0x42cd), new SkillInfoAction(this, unit)));
            }
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x3a7a;
            vector6.addElement(new MenuItem(CipherTableWorker.decryptString(cs1, 31995 << 16 | 0x4854), new ConfirmSkillAction(this, unit)));
            if (unit.status != 0 && unit.status != 4) {
                if (unit.status == 1) {
                    char[] cs2 = "".toCharArray();
                    cs2[3] ^= 0x4ece;
                    vector6.addElement(new MenuItem(CipherTableWorker.decryptString(cs2, 26497 << 16 | 0x1026), new UpgradeUnitAction(this, unit)));
                    char[] cs3 = "".toCharArray();
                    cs3[15] ^= 0x313f;
                    vector6.addElement(new MenuItem(CipherTableWorker.decryptString(cs3, 25204 << 16 | 0x6f03), new SellUnitAction(this, unit)));
                }
                if (unit.ownerName.equals("")) {
                    char[] cs2 = "".toCharArray();
                    cs2[0] ^= 0x12c2;
                    vector6.addElement(new MenuItem(CipherTableWorker.decryptString(cs2, 22634 << 16 | 0x716f), new NameUnitAction(this, unit)));
                }
                if (!unit.ownerName.toLowerCase().equals(Game.menuScreen.player.name.toLowerCase())) {
                    char[] cs2 = "".toCharArray();
                    cs2[9] ^= 0x6c13;
                    vector6.addElement(new MenuItem(CipherTableWorker.decryptString(cs2, 10502 << 16 | 0x25ff), new RenameUnitAction(this, unit)));
                }
                else {
                    final UnitStats findUnit = GameAssets.findUnit((int)unit.typeId);
                    if ((findUnit.kind >= 3 && findUnit.kind <= 7) || findUnit.kind == 8 || findUnit.kind == 9) {
                        char[] cs2 = "".toCharArray();
                        cs2[11] ^= 0x55f7;
                        vector6.addElement(new MenuItem(CipherTableWorker.decryptString(cs2, 7824 << 16 | 0x2d21), new ChangeTypeAction(this, unit)));
                    }
                }
                if (unit.activeFlag == 0) {
                    char[] cs2 = "".toCharArray();
                    cs2[1] ^= 0x490f;
                    vector6.addElement(new MenuItem(CipherTableWorker.decryptString(cs2, 1544 << 16 | 0x28ce), new ActivateUnitAction(this, unit)));
                }
                if (unit.activeFlag == 1) {
                    char[] cs2 = "".toCharArray();
                    cs2[0] ^= 0x42c7;
                    vector6.addElement(new MenuItem(CipherTableWorker.decryptString(cs2, 18099 << 16 | 0x2d49), new DeactivateUnitAction(this, unit)));
                }
                char[] cs2 = "".toCharArray();
                cs2[4] ^= 0x5dad;
                vector6.addElement(new MenuItem(CipherTableWorker.decryptString(cs2, 29390 << 16 | 0x7b1a), new ShowUnitOptionsAction(this, unit)));
            }
            Game.transition.showMenu(vector6, 2);
        }
    }

    private MenuItem createMenuEntry(final BagEntry bagEntry, final int n, final byte b) {
        char[] cs = "".toCharArray();
        cs[6] ^= 0x176b;
        return new MenuItem(CipherWorker.decodeString(cs, 30241 << 16 | 0x79a3), new ConfirmPurchaseAction(this, bagEntry, n, b));
    }

    // Checks the unit's requirements before sending the request
    protected final void showItemInfo(final Unit selected) {
        UnitStats unit = GameAssets.findUnit((int)selected.typeId);

        if (unit.requiredGroup != 0 && unit.requiredGroup != Game.menuScreen.player.group) {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x6bc7;
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x521f;
            String message0 = new StringBuffer(CipherTableWorker.decryptString(cs, 5768 << 16 | 0x12bb)).append(GameAssets.keyNames[unit.requiredGroup]).toString() + CipherTableWorker.decryptString(cs1, 1334 << 16 | 0x4c18);
            Game.showText(message0);
            return;
        }
        else if (unit.requiredClass != -1 && unit.requiredClass != Game.menuScreen.player.classId && (unit.kind >= 3 && unit.kind <= 7)) {
            char[] cs = "".toCharArray();
            cs[8] ^= 0x5e1d;
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x1ef;
            String message1 = new StringBuffer(CipherTableWorker.decryptString(cs, 10238 << 16 | 0x722f)).append(GameContext.classInfo[unit.requiredClass][GameContext.variantIndex].title).toString() + CipherTableWorker.decryptString(cs1, 13978 << 16 | 0x6ac5);
            Game.showText(message1);
            return;
        }
        else if (unit.requiredLevel > Game.menuScreen.player.level) {
            char[] cs = "".toCharArray();
            cs[14] ^= 0x5456;
            char[] cs1 = "".toCharArray();
            cs1[4] ^= 0x7d2c;
            String message2 = new StringBuffer(CipherTableWorker.decryptString(cs, 1341 << 16 | 0x1233)).append(unit.requiredLevel).toString() + CipherTableWorker.decryptString(cs1, 3687 << 16 | 0x6240);
            Game.showText(message2);
            return;
        }
        else {
            Controller.getInstance().requestUse(selected.id);
        }
    }

    private void drawItemIcon(final Unit unit, final boolean b, final int n, final int n2) {
        this.dataBuffer0 = null;
        if (unit.slotCount > 0) {
            this.dataBuffer0 = new byte[unit.slotCount];
            for (int i = 0; i < unit.slotCount; ++i) {
                this.dataBuffer0[i] = -1;
            }
            byte b2 = 0;
            for (int j = 0; j < unit.effects.size(); ++j) {
                final TextCode code = (TextCode)unit.effects.elementAt(j);
                if (code.getKind(false) == 3) {
                    for (int k = 0; k < unit.fillCount; ++k) {
                        final byte[] dataBuffer0 = this.dataBuffer0;
                        final byte b3 = b2;
                        b2 = (byte)(b3 + 1);
                        dataBuffer0[b3] = GameAssets.byteData[code.getValue() - 10];
                    }
                    break;
                }
            }
        }
        showPopup(unit.describe(b), n, n2);
        if (!unit.viewed) {
            unit.viewed = true;
            Controller.getInstance().markViewed(unit.id, (battleState == null) ? Game.menuScreen.player.playerId : battleState.playerId);
        }
    }

    private void fillItemList(final Vector vector, final int n) {
        items2.removeAllElements();
        int n2 = 0;
        for (int i = 0, size = vector.size(); i < size; ++i) {
            final Unit elem = (Unit)Game.menuScreen.units.elementAt(i);
            final UnitStats unit = GameAssets.findUnit((int)elem.typeId);
            if (unit.kind == n || n == -1) {
                ++n2;
                items2.addElement(new UnitMenuEntry(this, "", new SelectUnitAction(this, elem, n2 - 1), elem));
            }
        }
    }

    private void setBackAction(final int n) {
        char[] cs = "".toCharArray();
        cs[0] ^= 0x2059;
        backAction = new MenuItem(CipherWorker.decodeString(cs, 19918 << 16 | 0x5680), new SlotUseAction(this, n));
    }

    private void fillEntries(final Vector vector) {
        items2.removeAllElements();
        for (int i = 0, size = vector.size(); i < size; ++i) {
            final ItemDefinition elem = (ItemDefinition)vector.elementAt(i);
            if (elem.visible) {
                items2.addElement(new ItemMenuEntry(this, "", new ItemTooltipAction(this, elem, i), elem));
            }
        }
    }

}
