package unnamed;

import java.util.Vector;

public final class InventoryScreen2 extends BaseScreen {
    public static InventoryScreen2 instance;
    public int cursorX;
    public int selectedIndex;
    public int columns = 7;
    public int mode2;
    private int listOffset;
    public int cellWidth;
    public int cellHeight;
    public static String[] labels;
    public int counter;
    public String title;
    public Vector items2;
    private Vector infoLines;
    public boolean flagQ;
    public boolean busy2;
    public static int offsetX;
    private static int scrollMax;
    public static int offsetY;
    public static int scrollX;
    public static int maxScroll;
    public static int stateIndex;
    private static int animStepDir;
    public static byte[] itemTypes;
    public Vector slots;
    public Vector cells;
    public Vector equipped;
    public Vector buffs;
    public Vector items;
    public static byte categoryG;
    private static byte animLeftFrames;
    public static byte layoutMode;
    public static short selectedMenu;
    public static short agility;
    public static short focusId;
    public static byte difficulty;
    public static byte flagB;
    public static byte flagC;
    int kindOffset;
    private int bookIndex;
    private String[] detailLines;

    // Row 4 shows the units followed by the bag cells; the other rows show two inventory slots each.
    public final void drawEntry() {
        int row = this.selectedIndex / this.columns;
        int column = this.selectedIndex % this.columns;
        String text = null;
        if (row == 4) {
            if (column < Enemy2.units.size()) {
                this.drawItemIcon((Unit)Enemy2.units.elementAt(column), this.flagQ, column * this.cellWidth, 4 * this.cellWidth);
            } else {
                int cellCount = this.cells.size();

                for(int cellIndex = 0; cellIndex < cellCount; ++cellIndex) {
                    if (cellIndex == column - Enemy2.units.size()) {
                        ItemDefinition definition = GameAssets.findEntry(((BagEntry)this.cells.elementAt(cellIndex)).itemId);
                        char[] slotJoin = "".toCharArray();
                        slotJoin[0] ^= 0x13a1;
                        text = Unit.joinWith(definition.slotName, ScreenTextCipher.decode(slotJoin, 16040 << 16 | 0x463a));
                        if ((flagB == 1 && itemTypes[stateIndex] == 21) || (flagC == 1 && itemTypes[stateIndex] == 25)) {
                            char[] markText = "".toCharArray();
                            markText[9] ^= 0x3927;
                            text = (new StringBuffer(String.valueOf(text))).append(ScreenTextCipher.decode(markText, 31141 << 16 | 0x64bf)).toString();
                        }

                        char[] labelJoin = "".toCharArray();
                        labelJoin[0] ^= 0x4247;
                        text = (new StringBuffer(String.valueOf(text))).append(Unit.joinWith(definition.label, ScreenTextCipher.decode(labelJoin, 16479 << 16 | 0x6b11))).toString();
                        this.showPopup(text, column * this.cellWidth - scrollX, 4 * this.cellWidth);
                    }
                }
            }
        } else if (column == 1) {
            this.showPopup(((Unit)Enemy2.units.elementAt(this.bookIndex)).getDetails(this.flagQ), 50, 2 * this.cellWidth);
        } else {
            int slotIndex = (row << 1) + column / 2;
            InventorySlot slot = (InventorySlot)Unit2.slots.elementAt(slotIndex);
            final ItemDefinition definition = GameAssets.findEntry(slot.itemId);
            char[] slotJoin = "".toCharArray();
            slotJoin[0] ^= 0x7c9d;
            text = Unit.joinWith(definition.slotName, ScreenTextCipher.decode(slotJoin, 2064 << 16 | 0x2a83));
            if ((flagB == 1 && itemTypes[stateIndex] == 21) || (flagC == 1 && itemTypes[stateIndex] == 25)) {
                char[] markText = "".toCharArray();
                markText[6] ^= 0x27ca;
                text = (new StringBuffer(String.valueOf(text))).append(ScreenTextCipher.decode(markText, 4058 << 16 | 0x577f)).toString();
            }

            char[] labelJoin = "".toCharArray();
            labelJoin[0] ^= 0x1e7a;
            text = (new StringBuffer(String.valueOf(text))).append(Unit.joinWith(definition.label, ScreenTextCipher.decode(labelJoin, 10253 << 16 | 0x50a))).toString();
            this.showPopup(text, column * 50, row * this.cellWidth);
        }
    }

    public final boolean isSelectableItem() {
        byte[][] selectable = new byte[][]{};

        for(int index = 0; index < selectable[GameScreen2.menuScreen.player.flagMask].length; ++index) {
            if (this.selectedIndex == selectable[GameScreen2.menuScreen.player.flagMask][index]) {
                return true;
            }
        }

        return false;
    }

    protected final void showSubMenu(int value, boolean flag) {
        Vector menu = new Vector();

        for(int page = 0; page < 5; ++page) {
            final int pageIndex = page;
            char[] pageLabel = "".toCharArray();
            pageLabel[4] ^= 0x41d4;
            menu.addElement(new MenuItem((new StringBuffer(PageTextCipher.decode(pageLabel, 8866 << 16 | 0x4580))).append(1 + (page << 1)).toString(), new PageSelectAction(this, pageIndex, value, flag)));
        }

        GameScreen2.transition.showMenu(menu, 2);
    }

    public final void showActionMenu(final Unit2 unit, final GameObject target, final int index, final boolean showMenu) {
        Vector menu = new Vector();
        if (showMenu) {
            char[] unitLabel = "".toCharArray();
            unitLabel[7] ^= 0x5fb0;
            menu.addElement(new MenuItem(ScreenTextCipher.decode(unitLabel, 5378 << 16 | 0x4874), new UnitMenuAction(this, unit, index)));
            char[] targetLabel = "".toCharArray();
            targetLabel[6] ^= 0x3aa;
            menu.addElement(new MenuItem(ScreenTextCipher.decode(targetLabel, 32343 << 16 | 0x115f), new ObjectMenuAction(this, target, index)));
        } else {
            Controller.getInstance().sendAction(unit.playerId, (byte)0, (byte)index, (short)0);
        }

        GameScreen2.transition.showMenu(menu, 2);
    }

    public final void buildAction() {
        this.detailLines = null;
        switch(itemTypes[stateIndex]) {
            case 1:
                activeItem = new MenuItem("", new ModeOneAction(this));
                break;
            case 2:
                activeItem = new MenuItem("", new ModeTwoAction(this));
                break;
            case 3:
                int labelCount = GameScreen2.menuScreen.player.buildLabels(this.selectedIndex).length;
                if ((scrollMax = (labelCount + 1) * 12 - 72) < 0) {
                    scrollMax = 0;
                }

                activeItem = new MenuItem("", new ModeThreeAction(this));
                break;
            case 4: {
                this.detailLines = new String[17];
                Unit2 player = GameScreen2.menuScreen.player;
                char[] nameText = "".toCharArray();
                nameText[4] ^= 0x7460;
                this.detailLines[0] = (new StringBuffer(StatTextCipher.decode(nameText, 32444 << 16 | 0x2025))).append(player.name).toString();
                char[] levelText = "".toCharArray();
                levelText[4] ^= 0x43c7;
                StringBuffer levelLine = (new StringBuffer(StatTextCipher.decode(levelText, 3327 << 16 | 0x11a9))).append(player.level);
                char[] rankText = "".toCharArray();
                rankText[0] ^= 0x7a8d;
                this.detailLines[1] = levelLine.append(StatTextCipher.decode(rankText, 31500 << 16 | 0x3c47)).append(player.formatRank()).toString();
                char[] strengthText = "".toCharArray();
                strengthText[2] ^= 0x500d;
                StringBuffer strengthLine = (new StringBuffer(StatTextCipher.decode(strengthText, 26642 << 16 | 0x46e3))).append(player.strength);
                char[] dexterityText = "".toCharArray();
                dexterityText[0] ^= 0x793b;
                this.detailLines[2] = strengthLine.append(StatTextCipher.decode(dexterityText, 4913 << 16 | 0x5bdf)).append(player.dexterity).toString();
                char[] cooldownText = "".toCharArray();
                cooldownText[3] ^= 0x66a0;
                StringBuffer cooldownLine = (new StringBuffer(StatTextCipher.decode(cooldownText, 16999 << 16 | 0x29da))).append(player.cooldowns);
                char[] slotText = "".toCharArray();
                slotText[0] ^= 0x1c29;
                this.detailLines[3] = cooldownLine.append(StatTextCipher.decode(slotText, 22619 << 16 | 0x1644)).append(player.slotIds).toString();
                char[] healthText = "".toCharArray();
                healthText[5] ^= 0x7574;
                this.detailLines[4] = (new StringBuffer(StatTextCipher.decode(healthText, 5725 << 16 | 0x159e))).append(player.getMaxHealth()).toString();
                char[] charismaText = "".toCharArray();
                charismaText[8] ^= 0x42e;
                this.detailLines[5] = (new StringBuffer(StatTextCipher.decode(charismaText, 15399 << 16 | 0x4403))).append(player.charisma).toString();
                char[] luckText = "".toCharArray();
                luckText[9] ^= 0x220c;
                this.detailLines[6] = (new StringBuffer(StatTextCipher.decode(luckText, 23286 << 16 | 0x340a))).append(player.luck).toString();
                char[] defenseText = "".toCharArray();
                defenseText[1] ^= 0x6d20;
                this.detailLines[7] = (new StringBuffer(StatTextCipher.decode(defenseText, 25002 << 16 | 0x483a))).append(player.defense).toString();
                char[] resistanceText = "".toCharArray();
                resistanceText[6] ^= 0x49ff;
                this.detailLines[8] = (new StringBuffer(StatTextCipher.decode(resistanceText, 32525 << 16 | 0x5a49))).append(player.resistance).toString();
                char[] coinsText = "".toCharArray();
                coinsText[5] ^= 0x41de;
                StringBuffer coinsLine = new StringBuffer(StatTextCipher.decode(coinsText, 26211 << 16 | 0x6424));
                String coinsValue;
                if (player.coins > 0) {
                    char[] coinsSeparator = "".toCharArray();
                    coinsSeparator[0] ^= 0x7d05;
                    coinsValue = (new StringBuffer(String.valueOf(player.coins / 10))).append(StatTextCipher.decode(coinsSeparator, 32110 << 16 | 0x4b53)).append(player.coins % 10).toString();
                } else {
                    char[] noCoinsText = "".toCharArray();
                    noCoinsText[0] ^= 0xf40;
                    coinsValue = StatTextCipher.decode(noCoinsText, 28977 << 16 | 0x48d1);
                }
                coinsLine = coinsLine.append(coinsValue);
                char[] coinsSuffix = "".toCharArray();
                coinsSuffix[0] ^= 0x7c1d;
                this.detailLines[9] = coinsLine.append(StatTextCipher.decode(coinsSuffix, 11162 << 16 | 0x27cd)).toString();
                char[] powerText = "".toCharArray();
                powerText[7] ^= 0x4369;
                this.detailLines[10] = (new StringBuffer(StatTextCipher.decode(powerText, 26052 << 16 | 0x5e0b))).append(player.power).toString();
                char[] offsetXText = "".toCharArray();
                offsetXText[7] ^= 0x4d81;
                StringBuffer offsetXLine = (new StringBuffer(StatTextCipher.decode(offsetXText, 4990 << 16 | 0xd43))).append(player.offsetX);
                char[] offsetXSuffix = "".toCharArray();
                offsetXSuffix[1] ^= 0x4d67;
                this.detailLines[11] = offsetXLine.append(StatTextCipher.decode(offsetXSuffix, 20912 << 16 | 0x5211)).toString();
                char[] waypointIndexText = "".toCharArray();
                waypointIndexText[5] ^= 0x54b;
                StringBuffer waypointIndexLine = (new StringBuffer(StatTextCipher.decode(waypointIndexText, 24623 << 16 | 0x679e))).append(player.waypointIndex);
                char[] waypointIndexSuffix = "".toCharArray();
                waypointIndexSuffix[2] ^= 0x462c;
                this.detailLines[12] = waypointIndexLine.append(StatTextCipher.decode(waypointIndexSuffix, 22885 << 16 | 0x3a2f)).toString();
                char[] waypointOffsetsText = "".toCharArray();
                waypointOffsetsText[10] ^= 0x57cd;
                StringBuffer waypointOffsetsLine = (new StringBuffer(StatTextCipher.decode(waypointOffsetsText, 777 << 16 | 0x8d2))).append(player.waypointOffsets);
                char[] waypointOffsetsSuffix = "".toCharArray();
                waypointOffsetsSuffix[4] ^= 0x480d;
                this.detailLines[13] = waypointOffsetsLine.append(StatTextCipher.decode(waypointOffsetsSuffix, 17928 << 16 | 0x627c)).toString();
                char[] textXText = "".toCharArray();
                textXText[4] ^= 0x1a87;
                StringBuffer textXLine = (new StringBuffer(StatTextCipher.decode(textXText, 26322 << 16 | 0x68fb))).append(player.textX);
                char[] textXSuffix = "".toCharArray();
                textXSuffix[4] ^= 0x2b2f;
                this.detailLines[14] = textXLine.append(StatTextCipher.decode(textXSuffix, 18498 << 16 | 0x3da6)).toString();
                char[] offsetYText = "".toCharArray();
                offsetYText[3] ^= 0x17a5;
                StringBuffer offsetYLine = (new StringBuffer(StatTextCipher.decode(offsetYText, 9767 << 16 | 0x16fb))).append(player.offsetY);
                char[] offsetYSuffix = "".toCharArray();
                offsetYSuffix[2] ^= 0xcb;
                this.detailLines[15] = offsetYLine.append(StatTextCipher.decode(offsetYSuffix, 10152 << 16 | 0x20bf)).toString();
                String labelLine;
                if (player.label.equals("")) {
                    char[] noLabelText = "".toCharArray();
                    noLabelText[4] ^= 0x2fe3;
                    labelLine = StatTextCipher.decode(noLabelText, 10491 << 16 | 0x246e);
                } else {
                    labelLine = player.label;
                }
                this.detailLines[16] = labelLine;
                this.mode2 = this.detailLines.length + 1;
                if (labels != null) {
                    this.mode2 += labels.length;
                }

                this.computeScrollLimits();
                break;
            }
            case 5:
                activeItem = new MenuItem("", new ModeFiveAction(this));
                break;
            case 6:
                activeItem = new MenuItem("", new ModeSixAction(this));
                break;
            case 7: {
                this.infoLines = new Vector();
                Vector infos = (Vector)GameScreen.enemies.elementAt(GameScreen2.menuScreen.player.flagMask);
                byte typeId = Enemy2.typeIds[((ItemInfo)infos.elementAt(this.selectedIndex)).typeIndex];
                char[] nameText = "".toCharArray();
                nameText[0] ^= 0x3495;
                this.infoLines.addElement((new StringBuffer(StatTextCipher.decode(nameText, 344 << 16 | 0x4901))).append(((ItemInfo)infos.elementAt(this.selectedIndex)).name).toString());
                if (typeId == -1) {
                    char[] subtitleText = "".toCharArray();
                    subtitleText[1] ^= 0x545b;
                    StringBuffer subtitleLine = (new StringBuffer(StatTextCipher.decode(subtitleText, 15679 << 16 | 0x2411))).append(((ItemInfo)infos.elementAt(this.selectedIndex)).subtitle);
                    char[] subtitleSuffix = "".toCharArray();
                    subtitleSuffix[0] ^= 0x445b;
                    this.infoLines.addElement(subtitleLine.append(StatTextCipher.decode(subtitleSuffix, 31453 << 16 | 0x6e0a)).toString());
                }

                String[] wrapped = Configs.wrapper.wrap(((ItemInfo)infos.elementAt(this.selectedIndex)).description, 130);

                for(int line = 0; line < wrapped.length; ++line) {
                    this.infoLines.addElement(wrapped[line]);
                }

                this.setLayout(114, 30, infos.size(), 1, 23, 20);
                if ((scrollMax = this.infoLines.size() * 12 - 72) < 0) {
                    scrollMax = 0;
                }

                activeItem = new MenuItem("", new ModeSevenAction(this, infos));
                break;
            }
            case 8:
                return;
            case 21:
            case 25:
                activeItem = new MenuItem("", new ModeTwentyOneAction(this));
                break;
            case 22:
            case 23:
                activeItem = new MenuItem("", new ModeTwentyTwoAction(this));
                break;
            case 26:
                return;
            case 27:
                return;
            case 28:
                this.resizePages();
                return;
            case 29:
                return;
            case 30:
                return;
            case 31:
                activeItem = new MenuItem("", new ModeThirtyOneAction(this));
                break;
            case 32:
                return;
            default: {
                int index = this.selectedIndex + (itemTypes[stateIndex] == 0 ? this.kindOffset * 42 : 0);
                activeItem = null;
                if (!this.busy2 && index < this.items2.size()) {
                    activeItem = (MenuItem)this.items2.elementAt(index);
                }
            }
        }

    }

    // Recomputes the row width for the current page and keeps the cursor inside it.
    private void resizePages() {
        int column = this.selectedIndex % this.columns;
        int row = this.selectedIndex / this.columns;
        if (row == 1) {
            this.columns = this.equipped.size() / 2;
            if (this.columns < 6) {
                this.columns = 6;
            }

            if (this.columns < 6) {
                this.columns = 6;
            }

            if (column >= this.columns) {
                column = this.columns - 1;
            }

            this.selectedIndex = this.columns + column;
        } else if (this.selectedIndex / this.columns == 2) {
            this.columns = this.cells.size();
            if (this.columns < 6) {
                this.columns = 6;
            }

            if (column >= this.columns) {
                column = this.columns - 1;
            }

            this.selectedIndex = 2 * this.columns + column;
        }

        this.computeScrollLimits();
        if (scrollX > maxScroll) {
            scrollX = offsetY = maxScroll;
        }

    }
}
