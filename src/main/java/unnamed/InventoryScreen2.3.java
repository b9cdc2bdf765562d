package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class InventoryScreen2 extends BaseScreen {

    public static InventoryScreen2 instance;
    private int screenOffsetX;
    private int screenOffsetY;
    public int cursorX;
    public int visibleHeight;
    public int selectedIndex;
    public int columns = 7;
    public int height;
    private int itemCount;
    public int cellWidth;
    public int cellHeight;
    private int contentOffsetX;
    private int contentOffsetY;
    private int currentFrame;
    public static String[] labels;
    private int[][] frameTable;
    public int counter;
    public String title;
    private String subtitle;
    public Vector items2;
    public Vector extraItems;
    public boolean active;
    public boolean hasFocus;
    public boolean busy2;
    private boolean busy;
    private boolean dragging;
    private int scrollStep;
    private static int targetScrollY;
    public static int scrollY;
    private static int scrollVelY;
    private static int scrollDeltaY;
    private static int maxScrollY;
    private static int panelTarget;
    private static int panelPosition;
    private static int panelVelocity;
    private static int panelDelta;
    public static int targetScrollX;
    public static int scrollX;
    private static int scrollVelX;
    private static int scrollDeltaX;
    public static int maxScrollX;
    public static int stateIndex;
    private static int slideOffset;
    private static int slideDirection;
    public static byte[] stateCodes;
    public int selectedIndex2;
    public Vector slots;
    public Vector bagEntries;
    public Vector storedEntries;
    public Vector items;
    private Unit[] itemSlots;
    private static byte animFrame;
    private static byte animFrame2;
    public static Battle activeBattle;
    int levelSelect;
    private int cellLimit;
    private int pageLimit;
    public static byte highlightMode;
    int currentPage;
    private int panelOffset;
    int hintOffset;
    int hintStep;
    
    protected final void buildMenu() {
        if (active) {
            clearPopup();
            return;
        }
        Vector vector2;
        if ((selectedIndex / columns + 1) == height) {
            Vector menuItems = new Vector();
            if ((selectedIndex % columns) < Battle.units.size()) {
                boolean cow2 = false;
                Unit cat = (Unit) Battle.units.elementAt(selectedIndex % columns);
                for (int m5 = 0, m6 = (vector2 = Game.world.hero.items).size(); m5 < m6; m5++) {
                    if (vector2.elementAt(m5) instanceof Unit) {
                        Unit horse;
                        if ((horse = (Unit) vector2.elementAt(m5)).id == cat.id) {
                            cow2 = true;
                            break;
                        }
                    }
                }
                if (cow2 == false) {
                    char[] cs = "".toCharArray();
                    cs[1] ^= 0x2e94;
                    menuItems.addElement(new MenuItem(LayoutWorker.decodeString(cs, 11247 << 16 | 0x62d5), new SendToRoomAction(this, cat)));
                }
                char[] cs = "".toCharArray();
                cs[8] ^= 0x5ba;
                menuItems.addElement(new MenuItem(LayoutWorker.decodeString(cs, 32391 << 16 | 0x254e), new ViewUnitAction(this, cat)));
            } else {
                int dog2 = selectedIndex % columns - Battle.units.size();
                int n2 = 0;
                for (int j = 0; j < Unit2.slots.length; j++) {
                    if (Unit2.slots[j].total - Unit2.slots[j].used > 0 && Unit2.slots[j].enabled) {
                        if (n2 == dog2) {
                            char[] cs = "".toCharArray();
                            cs[6] ^= 0x8d8;
                            menuItems.addElement(new MenuItem(LayoutWorker.decodeString(cs, 31609 << 16 | 0x3f9), new OpenDialogAction(this, j)));
                            char[] cs1 = "".toCharArray();
                            cs1[1] ^= 0x59c0;
                            menuItems.addElement(new MenuItem(LayoutWorker.decodeString(cs1, 27199 << 16 | 0x4e6f), new SlotEntryAction(this, j, n2)));
                            break;
                        }
                        n2++;
                    }
                }
            }
            Game.transition.showMenu(menuItems, 3);
        } else {
            Vector menuItems = new Vector();
            Object o = null;
            int calf2;
            int n = (selectedIndex % columns);
            if (n <= 2) {
                calf2 = selectedIndex / columns * 3 + n;
                if (calf2 < (vector2 = Game.world.hero.items).size()) {
                    Object o1 = o = vector2.elementAt(calf2);
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x783;
                    menuItems.addElement(new MenuItem(LayoutWorker.decodeString(cs, 32380 << 16 | 0x308b), new ListEntryAction(this, vector2, calf2, o1)));
                }
            } else {
                calf2 = selectedIndex / columns * 3 + (n - 3);
                if (calf2 < Game.world.hero.stash.size()) {
                    o = Game.world.hero.stash.elementAt(calf2);
                }
            }
            if (o != null) {
                int calf3 = n * 18;
                int rowY = (selectedIndex / columns) * 18;
                Object o2 = o;
                char[] cs = "".toCharArray();
                cs[7] ^= 0xb62;
                menuItems.addElement(new MenuItem(LayoutWorker.decodeString(cs, 22257 << 16 | 0x7df8), new ObjectAtPositionAction(this, o2, calf3, rowY)));
            }
            Game.transition.showMenu(menuItems, 3);
        }
    }
    
    protected final void onPause() {
    }
    
    protected final void buildInfoMenu() {
        if (Battle.records.size() > 0) {
            GameObject niu = Game.world.hero;
            Vector nui = new Vector();
            if (niu.usedCapacity == niu.capacity) {
                char[] cs = "".toCharArray();
                cs[2] ^= 0x392;
                nui.addElement(new MenuItem(CipherTableWorker.decryptString(cs, 11249 << 16 | 0x5189), new InfoMenuAction(this)));
                char[] cs1 = "".toCharArray();
                cs1[7] ^= 0x6468;
                nui.addElement(new MenuItem(CipherTableWorker.decryptString(cs1, 27792 << 16 | 0xf1d), new InfoMenuAltAction(this)));
            } else {
                char[] cs = "".toCharArray();
                cs[3] ^= 0x7310;
                nui.addElement(new MenuItem(CipherTableWorker.decryptString(cs, 30565 << 16 | 0x6716), new InfoMenuSingleAction(this)));
            }
            Game.transition.showMenu(nui, 2);
        }
    }
    
    private void navigate(int n, boolean b) {
        if (n == -1) {
            if (height != 1) {
                height = 1;
                selectedIndex = 6;
                columns = 5;
                targetScrollY = 0;
                targetScrollX = (scrollY = 0);
                scrollX = 0;
                return;
            }
            switch (selectedIndex) {
                case 2: {
                    selectedIndex = 0;
                    return;
                }
                case 3: {
                    selectedIndex = 2;
                    return;
                }
                case 4: {
                    selectedIndex = 1;
                    return;
                }
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11: {
                    selectedIndex = 4;
                    return;
                }
            }
        } 
        else {
            if (selectedIndex == 3 || 4 == selectedIndex) {
                if (b == false) {
                    if ((columns = bagEntries.size()) < 6) {
                        columns = 6;
                    }
                    height = 5;
                    selectedIndex = (height - 1) * columns;
                    if ((maxScrollX = columns * 20 - (cursorX - 8)) < 0) {
                        maxScrollX = 0;
                    }
                    targetScrollY = 0;
                    targetScrollX = (scrollY = 0);
                    scrollX = 0;
                    return;
                }
                selectedIndex = 6;
                columns = 6;
                targetScrollY = 0;
                targetScrollX = 0;
                scrollY = 0;
                scrollX = 0;
                return;
            } 
            else {
                if(2 == selectedIndex){
                    selectedIndex = 3;
                }
                else {
                    if (selectedIndex == 0) {
                        selectedIndex = 2;
                    }
                    else {
                        if (1 == selectedIndex) {
                            selectedIndex = 4;
                        }
                        else {
                            switch (selectedIndex) {
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11: {
                                    resetLayout(-1);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    public final boolean trySlideScroll(int dir) {
        int maxItems;
        int i6 = scrollY;
        int dog2 = stateCodes[stateIndex];
        if (dog2 == 22) {
            maxItems = Battle.entries.size();
        } 
        else {
            maxItems = slots.size();
        }
        if (Battle.units.size() + Unit2.reserves.size() < maxItems) {
            height = maxItems / 3 + 1;
        } 
        else {
            height = (Battle.units.size() + Unit2.reserves.size()) / 3 + 1;
        }
        if (height < 5) {
            height = 5;
        }
        if (selectedIndex % columns == 2 && dir == 1 || 3 == selectedIndex % columns && -1 == dir) {
            if (dir == -1) {
                int bird = ((Battle.units.size() + Unit2.reserves.size()) / 3 + 1) * cellWidth;
                maxScrollY = bird - visibleHeight;
            } 
            else {
                maxScrollY = (maxItems / 3 + 1) * cellWidth - visibleHeight;
            }
            if (maxScrollY < 0) {
                maxScrollY = 0;
            }
            int n2 = selectedIndex / columns;
            int n3 = scrollY / cellWidth;
            scrollY = (targetScrollY = panelOffset);
            int chicken = (scrollY / cellWidth + (n2 - n3)) * columns;
            selectedIndex = (chicken + selectedIndex % columns);
            panelOffset = i6;
            return true;
        } 
        else {
            if ((maxScrollY = (height * cellWidth - visibleHeight)) < 0) {
                maxScrollY = 0;
            }
            return false;
        }
    }
    
    private void changeRows(int dir) {
        int dog2 = (selectedIndex % columns - scrollX / 18);
        if (dog2 < 0) {
            dog2 = 0;
        }
        int cat = (selectedIndex / columns);
        if (selectedIndex / columns + 2 == height && dir == 1) {
            int cat2 = 0;
            for (int cat3 = 0; cat3 < Unit2.slots.length; cat3++) {
                if (Unit2.slots[cat3].total - Unit2.slots[cat3].used > 0 && Unit2.slots[cat3].enabled) {
                    cat2++;
                }
            }
            columns = Battle.units.size() + cat2;
            if (columns < 6) {
                columns = 6;
            }
            maxScrollX = columns * 18 - cursorX;
        } 
        else {
            columns = 6;
            maxScrollX = 0;
        }
        if (dog2 >= columns) {
            dog2 = (columns - 1);
        }
        selectedIndex = (cat * columns + dog2);
        targetScrollY = 0;
        targetScrollX = (scrollY = 0);
        scrollX = 0;
    }
    
    private void changeColumns(int dir) {
        int chicken = (selectedIndex % columns - scrollX / 20);
        if (chicken < 0) {
            chicken = 0;
        }
        int dog2 = (selectedIndex / columns);
        if (dog2 + 2 == 5 && dir == 1) {
            columns = Battle.units.size() + bagEntries.size();
            if (columns < 6) {
                columns = 6;
            }
            if ((maxScrollX = columns * 20 - cursorX + 6) < 0) {
                maxScrollX = 0;
            }
        } 
        else {
            columns = 3;
            maxScrollX = 0;
        }
        if (chicken >= columns) {
            chicken = (columns - 1);
        }
        selectedIndex = (dog2 * columns + chicken);
        targetScrollY = 0;
        targetScrollX = (scrollY = 0);
        scrollX = 0;
    }
    
    public final void onExit() {
        Game.world.update();
        if (scrollY != targetScrollY) {
            scrollDeltaY = targetScrollY - scrollY << 2;
            scrollVelY += scrollDeltaY;
            scrollY += scrollVelY >> 4;
            scrollVelY &= 0xF;
        }
        if (scrollX != targetScrollX) {
            scrollDeltaX = targetScrollX - scrollX << 2;
            scrollVelX += scrollDeltaX;
            scrollX += scrollVelX >> 4;
            scrollVelX &= 0xF;
        }
        if (Math.abs(targetScrollY - scrollY) < 15 && scrollY < 0) {
            targetScrollY = 0;
        }
        if (Math.abs(targetScrollY - scrollY) < 10 && scrollY > maxScrollY) {
            targetScrollY = maxScrollY;
        }
        if (0 != slideOffset && MathUtil.abs(slideOffset += (0 - slideOffset) / 2) <= 1) {
            slideOffset = 0;
        }
        if (panelPosition != panelTarget) {
            panelDelta = panelTarget - panelPosition << 2;
            panelVelocity += panelDelta;
            panelPosition += panelVelocity >> 4;
            panelVelocity &= 0xF;
        }
        if (stateCodes[stateIndex] == 31 && activeBattle != null && activeBattle.sprite != null) {
            if (Game.frameCount % activeBattle.frameDelay == 0) {
                ++counter;
                if (counter > frameTable[activeBattle.state == 3 ? 0 : 1].length - 1) {
                    counter = 0;
                }
            }
            currentFrame = frameTable[activeBattle.state == 3 ? 0 : 1][counter];
        }
        if (Game.transition.finished) {
            clearPopup();
        }
        if (stateCodes[stateIndex] == 0 && items2 != null && items2.size() > 0) {
            levelSelect = Game.world.hero.pageCount - 1;
            if (levelSelect <= 0) {
                levelSelect = 0;
            }
            cellLimit = (items2.size() % 42);
            pageLimit = items2.size();
        }
    }

    public final void paint(Graphics graphics) {
        Game.world.paint(graphics);
        graphics.translate(screenOffsetX, screenOffsetY);
        GameAssets.drawBackground(graphics, -10, -10);
        if (stateCodes[stateIndex] == 0) {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x6e63;
            Configs.defaultFont.drawString(graphics, currentPage + 1 + CipherTableWorker.decryptString(cs, 30238 << 16 | 0x75d2) + Game.world.hero.pageCount, 64, 28, 2);
        }
        if (busy) {
            int n = 139;
            if (Game.screenHeight < 196) {
                n = 126;
            }
            char[] cs = "".toCharArray();
            cs[0] ^= 0x111;
            Configs.smallFonts[0].drawString(graphics, Game.world.hero.primaryAmount + CipherTableWorker.decryptString(cs, 11889 << 16 | 0x64db), 122, n, 1);
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x1c8f;
            Configs.smallFonts[1].drawString(graphics, Game.world.hero.secondaryAmount + CipherTableWorker.decryptString(cs1, 31999 << 16 | 0x2f9), 5, n, 0);
            if (Game.world.hero.optionalAmount > -1) {
                if (Game.screenHeight > 190) {
                    char[] cs2 = "".toCharArray();
                    cs2[0] ^= 0xf12;
                    Configs.smallFonts[1].drawString(graphics, Game.world.hero.optionalAmount + CipherTableWorker.decryptString(cs2, 12856 << 16 | 0x3744), 63, 130, 2);
                }
                else {
                    char[] cs2 = "".toCharArray();
                    cs2[1] ^= 0x5652;
                    Configs.smallFonts[1].drawString(graphics, Game.world.hero.optionalAmount + CipherTableWorker.decryptString(cs2, 25004 << 16 | 0x5ee3), 5, 28, 0);
                }
            }
        }
        graphics.drawImage(GameAssets.arrowImage, 6 - animFrame2, 18, 3);
        graphics.drawRegion(GameAssets.arrowImage, 0, 0, 11, 7, 2, 122 + animFrame, 19, 3);
        if (animFrame2 > 0) {
            --animFrame2;
        }
        if (animFrame > 0) {
            --animFrame;
        }
        graphics.setColor(7961465);
        graphics.fillRect(21, 11, 88, 16);
        graphics.fillRect(20, 12, 90, 14);
        graphics.setColor(busy2 ? 30611 : 2368548);
        graphics.fillRect(21, 12, 88, 14);
        graphics.setClip(21, 11, 88, 16);
        graphics.translate(-slideOffset, 0);
        int n2;
        if ((n2 = Configs.titleFonts[0].stringWidth(title)) > 88) {
            // a title wider than the box swings back and forth
            hintOffset -= hintStep;
            if (MathUtil.abs(hintOffset) > (n2 - 88) / 2 + 5) {
                hintStep = -hintStep;
            }
        }
        Configs.titleFonts[0].drawString(graphics, title, 66 + hintOffset, 12, 2);
        if (slideOffset != 0) {
            Configs.titleFonts[0].drawString(graphics, subtitle, 66 + 100 * slideDirection, 12, 2);
        }
        graphics.translate(slideOffset, 0);
        graphics.translate(contentOffsetX, contentOffsetY);
        graphics.setClip(-100, -100, 300, 300);
        switch (stateCodes[stateIndex]) {
            case 5: {
                drawItemList(graphics);
                break;
            }
            case 2: {
                InventoryScreen2 ios = this;
                if (!ios.busy2) {
                    graphics.setColor(7278866);
                    graphics.fillRect(5, ios.selectedIndex * 19, 119, 18);
                }
                graphics.drawImage(GameAssets.panelImages[1], 0, -20, 0);
                Configs.defaultFont.drawString(graphics, new StringBuffer(String.valueOf(Game.world.hero.hp)).toString(), 107, -11, 2);
                Configs.defaultFont.drawString(graphics, new StringBuffer(String.valueOf(Game.world.hero.exp)).toString(), 107, 8, 2);
                Configs.defaultFont.drawString(graphics, new StringBuffer(String.valueOf(Game.world.hero.attack)).toString(), 107, 27, 2);
                Configs.defaultFont.drawString(graphics, new StringBuffer(String.valueOf(Game.world.hero.intelligence)).toString(), 107, 46, 2);
                Configs.defaultFont.drawString(graphics, new StringBuffer(String.valueOf(Game.world.hero.defense)).toString(), 107, 65, 2);
                Configs.defaultFont.drawString(graphics, new StringBuffer(String.valueOf(Game.world.hero.resistance)).toString(), 107, 84, 2);
                break;
            }
            case 4: {
                drawDetailLines(graphics);
                break;
            } 
            case 3: {
                drawDetailPanel(graphics);
                break;
            }
            case 1: {
                drawBoard(graphics);
                break;
            }
            case 31: {
                drawGrid(graphics);
                break;
            }
            case 6: {
                drawInfoLines(graphics);
                break;
            }
            case 7: {
                paintDetails(graphics);
                break;
            }
            case 8: {
                paintStatusBar(graphics);
                break;
            }
            case 32: {
                paintInventory(graphics);
                break;
            }
            case 28: {
                paintHeaders(graphics);
                break;
            }
            case 21:
            case 25: {
                paintMiniMap(graphics);
                break;
            }
            case 23:
            case 22: {
                paintItemGrid(graphics);
                break;
            }
            case 26: {
                paintSlotRow(graphics);
                break;
            }
            case 27: {
                paintHelp(graphics);
                break;
            }
            default: {
                graphics.setClip(0, 0, columns * cellWidth + 1, 5 * cellHeight + 1);
                graphics.translate(0, -scrollY);
                int s1;
                if ((s1 = scrollY / cellHeight) < 0) {
                    s1 = 0;
                }
                int s2 = s1 + (cursorX / cellHeight);
                if (stateCodes[stateIndex] == 0 && s2 > 42) {
                    s2 = 42;
                }
                int i = s1;
                while (i < s2) {
                    int j = 0;
                    while (j < columns) {
                        int x = j * cellWidth;
                        int x2 = i * cellHeight;
                        graphics.setColor(6513507);
                        graphics.drawRect(x, x2, cellWidth, cellHeight);
                        graphics.setColor(8684162);
                        graphics.drawRect(x + 1, x2 + 1, cellWidth - 2, cellHeight - 2);
                        ++j;
                    }
                    ++i;
                }
                if (!busy2) {
                    graphics.setColor(10595790);
                    graphics.fillRect(selectedIndex % columns * cellWidth + 1, selectedIndex / columns * cellHeight + 1, cellWidth - 2, cellHeight - 2);
                }
                if (stateCodes[stateIndex] != 0) {
                    drawAllCells(graphics);
                    break;
                }
                drawPagedCells(graphics);
                break;
            }
        }
        if (active) {
            Game.paintOverlay(graphics);
            drawPopup(graphics);
        }
        super.paint(graphics);
    }
    
    private int countEmptySlots() {
        int n = -1;
        for (int i = 0; i < itemSlots.length; ++i) {
            if (itemSlots[i] == null) {
                ++n;
            }
        }
        return n;
    }
    
    public final void resetLayout(int n) {
        columns = items.size() + bagEntries.size();
        if (columns < 6) {
            columns = 6;
        }
        height = 5;
        if (n == -1) {
            selectedIndex = (height - 1) * columns;
        } 
        else {
            selectedIndex -= height;
            if (selectedIndex > height * columns - 1) {
                selectedIndex = height * columns - 1;
            }
            if (selectedIndex < (height - 1) * columns) {
                selectedIndex = (height - 1) * columns;
            }
            if ((targetScrollX = selectedIndex % columns * cellWidth - cursorX / 2) < 0) {
                targetScrollX = 0;
            }
            if (targetScrollX > maxScrollX) {
                targetScrollX = maxScrollX;
            }
            scrollX = targetScrollX;
        }
        if ((maxScrollX = columns * 20 - (cursorX - 8)) < 0) {
            maxScrollX = 0;
        }
        if (n == -1) {
            targetScrollY = 0;
            targetScrollX = (scrollY = 0);
            scrollX = 0;
        }
    }
    
    public final void showItemMenu() {
        Unit unit = (Unit)items.elementAt(selectedIndex % columns);
        drawItemIcon(unit, false, selectedIndex % columns * 20 + 4, 86);
    }
    
    private void buildItemMenu() {
        if (active) {
            return;
        }
        Vector menuItems = new Vector();
        if (height != 1) {
            if (selectedIndex % columns >= 0 && selectedIndex % columns < items.size()) {
                Unit unit = (Unit)items.elementAt(selectedIndex % columns);
                boolean b = countEmptySlots() > -1;
                if (b) {
                    char[] cs = "".toCharArray();
                    cs[1] ^= 0x24b0;
                    menuItems.addElement(new MenuItem(StringDecoder.decodeString(cs, 10778 << 16 | 0x37db), new AddToSlotAction(this, unit)));
                }
                char[] cs = "".toCharArray();
                cs[5] ^= 0x4568;
                menuItems.addElement(new MenuItem(StringDecoder.decodeString(cs, 21480 << 16 | 0x73b5), new ItemListAction(this)));
            } 
            else if ((selectedIndex - items.size()) % columns >= 0 && (selectedIndex - items.size()) % columns < bagEntries.size()) {
                BagEntry bagEntry = (BagEntry)bagEntries.elementAt((selectedIndex - items.size()) % columns);
                char[] cs = "".toCharArray();
                cs[1] ^= 0x6563;
                menuItems.addElement(new MenuItem(StringDecoder.decodeString(cs, 8028 << 16 | 0x475c), new BagEntryAction(this, bagEntry)));
                menuItems.addElement(makeCellCommand(bagEntry, selectedIndex % columns * 20 + 4, 86));
            }
        } 
        else if (selectedIndex > 5) {
            if (selectedIndex % 6 >= 0 && selectedIndex % 6 < storedEntries.size()) {
                BagEntry bagEntry2 = (BagEntry)storedEntries.elementAt(selectedIndex % 6);
                if (bagEntry2 != null) {
                    char[] cs = "".toCharArray();
                    cs[3] ^= 0x2c85;
                    menuItems.addElement(new MenuItem(StringDecoder.decodeString(cs, 31364 << 16 | 0x7144), new StoredEntryAction(this, bagEntry2)));
                }
            }
        } 
        else {
            if (selectedIndex >= 0 && selectedIndex < itemSlots.length) {
                Unit unit2 = itemSlots[selectedIndex];
                if (unit2 != null) {
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x217b;
                    menuItems.addElement(new MenuItem(StringDecoder.decodeString(cs, 476 << 16 | 0x2092), new SlotUnitAction(this, unit2)));
                }
            }
        }
        Game.transition.showMenu(menuItems, 2);
    }
    
    final int countItems(boolean bEquipped) {
        int total = 0;
        if (bEquipped) {
            for (int i = 0; i < itemSlots.length; i++) {
                if (itemSlots[i] != null) {
                    total++;
                }
            }
        } 
        else {
            for (int i = 0, size = storedEntries.size(); i < size; i++) {
                total += ((BagEntry)storedEntries.elementAt(i)).count;
            }
        }
        return total;
    }
    
    private void drawCells(Graphics graphics, int n, int n2) {
        for (int i = 0, size = bagEntries.size(); i < size; i++, n++) {
            if (InventoryScreen2.highlightMode == 1) {
                graphics.setColor(3276851);
                graphics.fillRect(n * 20, n2, 17, 17);
            }
            if (height != 1 && selectedIndex % columns == n && InventoryScreen2.highlightMode == 1) {
                graphics.setColor(10595790);
                graphics.fillRect(selectedIndex % columns * 20, 5 * cellHeight + 1, 17, 16);
            }
            graphics.drawImage(GameAssets.slotImage, n * 20, n2, 0);
            BagEntry bagEntry = (BagEntry)bagEntries.elementAt(i);
            GameAssets.drawIcon(graphics, GameAssets.getItem(bagEntry.itemId).icon, n * 20 + 10, n2 + 10);
            ItemDefinition mystruc2;
            String substring = (mystruc2 = GameAssets.getItem(bagEntry.itemId)).name.substring(mystruc2.name.length() - 1);
            try {
                int n3 = Integer.parseInt(substring);
                Configs.smallFonts[3].drawString(graphics, new StringBuffer(String.valueOf(n3)).toString(), n * 20, n2 - 2, 0);
            }
            catch (Exception ex2) {}
            Configs.smallFonts[3].drawString(graphics, new StringBuffer(String.valueOf(bagEntry.count)).toString(), n * 20 + 14, n2 + 15, 1);
        }
    }
}
