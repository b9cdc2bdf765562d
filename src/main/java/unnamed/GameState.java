/*
 * A singleton screen that sizes a panel to the display, shows a horizontal strip of selectable
 * units, places a ring of slots around a centre slot, and plays beam, spark and trail effects
 * between the slots. open() enters mode 5, computes the slot coordinates and calls resetAll,
 * clearOverlay and reloadItems, which rebuild the shared static bag-entry and unit lists from
 * Unit2 and Unit. Each frame onExit() advances counters, effects and touch or key list input, and
 * paint() draws the parent screen, panel, strip, slots, effects and the wrapped message text built
 * by refreshMessage(). Panel geometry, the item lists and the selected entries are static and
 * shared; cinitclone() fills them with defaults and clears() zeroes them and drops the instance.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Uses BaseScreen's leftCommand, rightCommand and centerCommand soft-key slots, and each of paint,
 * onExit and handleKeys finishes by calling the super version.
 */
public final class GameState extends BaseScreen {
    // 面板位置与尺寸
    private static int panelWidth;
    private static int panelHeight;
    private static int panelX;
    private static int panelY;
    /**
     * Bag entries kept by reloadItems for the current mode: first the entries from
     * Unit2.queuedEntries, then those from Unit2.sharedQueue, which are marked equipped as they
     * are added.
     */
    private static Vector filteredItems;
    /**
     * Drives the horizontal unit strip; in onExit its poll results set selectedIndex and, on touch
     * devices, pendingIndex.
     */
    private ListView itemScroll = new ListView(); // 滚动容器
    /**
     * Scrolls the wrapped message lines drawn by drawMessageLines; handleKeys moves its offset in
     * steps of 50 while expanded.
     */
    public ListView scroll = new ListView(); // 滚动容器
    /**
     * Polled in onExit for the second selection, selectedIndex2 and pendingIndex2, whose range is
     * checked against filteredItems.
     */
    private ListView equipScroll = new ListView();
    /**
     * Message box rectangle; set in the constructor for the wide touch layout and by
     * refreshMessage on devices without a pointer.
     */
    private int menuX;
    private int menuY;
    private int menuWidth;
    private int menuHeight;
    /**
     * Width in pixels of one strip cell, so cell i starts at panelX + 28 * i.
     */
    private int cellSize = 28;
    /**
     * Index into items of the highlighted cell; handleKeys wraps it and refreshMessage ignores it
     * when it falls outside the list.
     */
    public int selectedIndex;
    /**
     * -1 on pointer devices means no touch choice is pending; on release onExit copies it into
     * selectedIndex when it is not -1.
     */
    private int pendingIndex;
    /**
     * Vertical offset of the strip inside the panel, panelHeight - 54; with a 220-pixel panel it
     * is 166, so the strip row starts at panelY + 23 + 166 = panelY + 189 and its 28-pixel cells
     * end at panelY + 217, inside the panel.
     */
    private int contentOffset;
    private int selectedIndex2;
    private int pendingIndex2;
    /**
     * Screen painted underneath this one and ticked from onExit; set by activate.
     */
    public BaseScreen parentScreen;

    // 文本显示行
    public String[] lines = {""};
    /**
     * Header text handed to GameAssets.drawListPanel.
     */
    private String title;
    /**
     * SlideEffect trails heading to slot 0; when one finishes, onExit spawns a burst there and
     * queues the trail in toRemove.
     */
    private Vector sprites;
    /**
     * When true on a key device, the keys handled in handleKeys scroll the message text instead of
     * changing column or cell, and onExit polls only the message scroll.
     */
    public boolean expanded;
    /**
     * 5 and 6 select the two slot layouts used by paint, drawSlots and onExit; 0, 2 and 3 pick the
     * rank filters in reloadItems, and any other value uses the rank-0 filter.
     */
    public byte mode;
    /**
     * Cycles 0, 1, 2 in onExit and picks the frame row of item image 10 drawn in mode 5.
     */
    private byte animFrame;
    /**
     * Set when a sprite with state -1 finishes; from then on onExit drains countdown every second
     * frame.
     */
    public boolean dismissed;
    /**
     * Set when a beam finishes; in mode 5, once spriteList is empty, it starts the 15-tick delay
     * that ends in resetAll.
     */
    private boolean awaitingEffects;
    /**
     * True from setPendingItem until the mode-5 delay finishes.
     */
    public boolean locked;
    /**
     * Allows onExit to launch the mode-6 trail waves; set when a beam finishes, cleared by
     * resetAll and clearOverlay.
     */
    public boolean spawnEnabled;
    /**
     * In mode 6 it starts a timed return to the empty slot state through clearOverlay.
     */
    public boolean resetPending;
    /**
     * Y of the centre slot row, copied from baseY[0] in open; beams and glows in setPendingItem
     * and onExit aim at it.
     */
    private int baseRowY;

    // 格子显示相关参数
    public int countdown;
    /**
     * Rises in step with countdown and is added to the clip top for highlightItem in mode 5, so
     * that window moves down as countdown moves up.
     */
    public int elapsed;
    /**
     * Side of a slot box in pixels; also used to centre units and icons inside slots.
     */
    public int iconSize;
    /**
     * Initial left soft key set by the constructor.
     */
    private MenuItem switchCommand;
    /**
     * Right soft key while idle; its action also runs in onExit when a touch selection is released
     * on a valid strip or list index.
     */
    MenuItem idleCommand;
    MenuItem titleCommand;
    /**
     * Right soft key while a pending item or a mode-6 reset is in progress.
     */
    private MenuItem confirmCommand;
    /**
     * Its text is emptied while resetPending runs and set again in clearOverlay.
     */
    MenuItem backCommand;
    /**
     * Six flags set by drawSlots as each mode-6 slot content is drawn; allFilled reports whether
     * all six are set, and clearOverlay clears them.
     */
    private boolean[] slotFilled;
    public boolean[] slotDone;
    /**
     * Collects the placed units each time handleKeys changes column; emptied by reset and
     * clearOverlay.
     */
    private Vector removedSlots;
    /**
     * Item drawn in slot 4 during mode 5, stored by setPendingItem together with its type and
     * count.
     */
    private short pendingItemId;
    private byte pendingType;
    private byte pendingCount;
    /**
     * Short-lived sprites and missiles, updated in onExit and removed once finished.
     */
    private Vector spriteList;
    /**
     * BeamEffects drawn by spawnFlyers; a finished beam is removed in onExit and sets
     * awaitingEffects and spawnEnabled.
     */
    private Vector flyers;
    /**
     * Static; reloadItems sets it to the first unit whose hitPoints is 0, and every comparison
     * with it goes by hitPoints.
     */
    static Unit highlightItem;
    /**
     * Units placed in slots; matchesSlot pairs column 1 with slot1, 3 with slot2, 4 with slot3, 5
     * with highlightItem and 6 with slot4.
     */
    public Unit slot1;
    public Unit slot2;
    public Unit slot3;
    public Unit slot4;
    /**
     * Remembered bag entries; reloadItems rebinds each one to the fresh entry with the same itemId
     * and the same equipped state.
     */
    private static BagEntry selectedEntry;
    private static BagEntry selectedEntry2;
    private static BagEntry selectedEntry3;
    /**
     * In mode 6 set to the last rank-0 queued entry found by reloadItems; drawn in the strip area
     * when column is 2.
     */
    static BagEntry targetEntry;
    /**
     * Slot positions from open: index 0 is the centre, 1 to its left, 3 to its right, 2 above and
     * 4 below.
     */
    private int[] slotX;
    private int[] slotY;
    /**
     * Copies of the first four slot positions as open computed them.
     */
    private int[] baseX;
    private int[] baseY;
    boolean waiting;
    private boolean enabledFlag;
    /**
     * Set by open to the x just left of the layout's horizontal centre, left + 43.
     */
    private int cursorLimit;
    private String subtitle;
    /**
     * Finished trails are collected here during the update walk over sprites and removed
     * afterwards, so removal does not shift elements while that loop is still running.
     */
    private Vector toRemove;
    /**
     * Delay counter shared by the mode-5 finish and the mode-6 reset; it is put back to 15 after
     * each use, and counting from 15 down to -1 takes 16 frames.
     */
    private int timeoutTicks;
    /**
     * -1 when idle; linkSlots leaves it at the last link delay, and trail waves start only once it
     * drops below 0.
     */
    private int cooldownTicks;
    /**
     * Number of trail waves launched; onExit stops at 3.
     */
    private int spawnCount;
    /**
     * Which list was last touched: 1 for the unit strip, 0 for the equip list, -1 for none on
     * pointer devices.
     */
    public byte modeA;
    /**
     * While non-zero, touch picks on both lists are ignored; onExit lowers it by one per frame and
     * floors it at 0.
     */
    public byte hitCooldown;
    /**
     * Current slot, wrapping within 1 to 6 in handleKeys; resetAll puts it back to 5.
     */
    public byte column;

    // 物品相关列表
    public static Vector items;
    public static boolean enabled;
    /**
     * All three start at -1 in cinitclone and are zeroed by clears().
     */
    private static short sortKeyA;
    private static short sortKeyB;
    private static short sortKeyC;
    private static byte filterMode;
    /**
     * Passed to Unit.getUnitsByKind and Unit.getUnitsOfKindAndClass in modes 0 and 2; defaults to
     * 1.
     */
    private static byte sortMode;

    /**
     * Shared screen created by getInstance and dropped by clears().
     */
    public static GameState instance;

    static {
        // Runs once when the class loads: registers the class, then fills the static fields with
        // their defaults.
        Static.regClass(70);
        cinitclone();
    }

    /**
     * Creates the screen on the first call only; later calls return the same object until clears()
     * sets instance back to null.
     */
    public static GameState getInstance() {
        if (instance == null) {
            instance = new GameState();
        }
        return instance;
    }

    // 静态字段初始化
    public static void cinitclone() {
        // Restores the static defaults that clears() zeroes, bringing back fresh empty vectors, -1
        // sort keys and sortMode 1.
        filteredItems = new Vector();
        selectedEntry = null;
        selectedEntry2 = null;
        selectedEntry3 = null;
        targetEntry = null;
        items = new Vector();
        enabled = true;
        sortKeyA = -1;
        sortKeyB = -1;
        sortKeyC = -1;
        filterMode = 0;
        sortMode = 1;
    }

    // 重置列表与选择状态
    public final void reset() {
        // Empties every list and effect vector, then returns the selection indices to 0, or to -1
        // on pointer devices where -1 means nothing is touched yet.
        itemScroll.reset();
        removedSlots.removeAllElements();
        equipScroll.reset();
        scroll.reset();
        spriteList.removeAllElements();
        flyers.removeAllElements();
        sprites.removeAllElements();
        filteredItems.removeAllElements();

        selectedIndex = 0;
        selectedIndex2 = 0;
        enabledFlag = false;
        dismissed = false;
        modeA = 0;
        pendingIndex = 0;
        pendingIndex2 = 0;

        if (GameScreen2.hasPointer) {
            modeA = -1;
            pendingIndex = -1;
            pendingIndex2 = -1;
        }
        // The net value of pendingIndex2 is 0 on key devices and -1 on pointer devices, as for
        // pendingIndex.
        pendingIndex2 = 0;

        if (GameScreen2.hasPointer) {
            pendingIndex2 = -1;
        }
    }

    /**
     * Enters mode 5 and lays out five slots around a centre point. Example on a key device with
     * panelX 5 and panelWidth 176: left = 5 + 88 - 44 = 49, slotX[0] = 49 + 33 = 82, slotX[1] =
     * 34, slotX[3] = 130, and slotX[2] and slotX[4] both equal 82.
     */
    public final void open(byte targetMode, boolean opt) {
        mode = 5;
        int left = panelX + panelWidth / 2 - 44;

        // On pointer devices the slots sit in the left quarter of the panel, leaving the right
        // half for the message box that the constructor places at panelX + panelWidth / 2.
        if (GameScreen2.hasPointer) {
            left = panelX + panelWidth / 4 - 44;
        }

        // Centres the slots in the space between the header and the strip: with contentOffset 166,
        // top = panelY + 27 + 69 = panelY + 96.
        int top = panelY + 27 + (contentOffset - 28) / 2;
        char[] commandChars = "".toCharArray();
        commandChars[5] ^= 0x16a3;
        titleCommand.text = StringDecoder.decode(commandChars, 137 << 16 | 0x2e69);
        char[] titleChars = "".toCharArray();
        titleChars[4] ^= 0x200;
        title = StringDecoder.decode(titleChars, 1998 << 16 | 0x35cb);
        modeA = 1;
        slotX = new int[5];
        baseX = new int[4];
        baseY = new int[4];
        slotY = new int[5];
        slotX[0] = left + 44 - 11;
        slotX[1] = slotX[0] - 48;
        slotX[3] = slotX[0] + 48;
        slotX[2] = slotX[0];
        // With iconSize 22 this is top - 8.
        slotY[0] = top - iconSize / 2 + 3;
        // Keeps slot 2, which sits two icon heights (44 px) above slot 0, below the header at
        // panelY + 27; if slotY[0] came out as panelY + 60, then 60 - 44 = 16 is under 27, so
        // slotY[0] is moved to panelY + 71.
        if (slotY[0] - 2 * iconSize < panelY + 27) {
            slotY[0] = panelY + 27 + 2 * iconSize;
        }
        slotY[2] = slotY[0] - 2 * iconSize;
        // Slots 1 and 3 sit 28 px (one cell) lower than slot 0.
        slotY[1] = slotY[0] + 28;
        slotY[3] = slotY[0] + 28;
        baseX[0] = slotX[0];
        baseX[1] = slotX[1];
        baseX[2] = slotX[2];
        baseX[3] = slotX[3];
        baseY[0] = slotY[0];
        baseY[1] = slotY[1];
        baseY[2] = slotY[2];
        baseY[3] = slotY[3];
        cursorLimit = left + 44 - 1;
        // Small screens lift slot 2 by 4 px less and put slot 4 40 px below slot 0 instead of 50.
        if (GameScreen2.smallScreen) {
            slotY[2] = slotY[0] - 2 * iconSize + 4;
            slotX[4] = slotX[0];
            slotY[4] = slotY[0] + 40;
        } else {
            slotX[4] = slotX[0];
            slotY[4] = slotY[0] + 50;
        }

        // The centre row is the target of the beams and glows created later.
        baseRowY = baseY[0];
        // Restarts the reveal animation of the pending item in slot 4.
        countdown = iconSize;
        elapsed = 0;
        char[] logChars = ""
                .toCharArray();
        logChars[5] ^= 0x4438;
        new StringBuffer(StringDecoder.decode(logChars, 29555 << 16 | 0x7082)).append(5).toString();
        waiting = false;
        // The title command becomes the centre soft key for mode 5.
        centerCommand = titleCommand;
        // resetAll clears slot contents and rebuilds the lists; the reloadItems call that follows
        // rebuilds them once more.
        resetAll();
        reloadItems(true, false);
    }

    /**
     * Builds the per-instance vectors and commands, then sizes the shared panel from the display:
     * width minus 10 capped at 176, height minus the soft-key bar and 10 capped at 220, or 300
     * wide on touch screens at least 320 pixels across.
     */
    public GameState() {
        char[] titleChars = ""
                .toCharArray();
        titleChars[13] ^= 0x4720;
        title = StringDecoder.decode(titleChars, 13128 << 16 | 0x4c0c);
        sprites = new Vector();
        iconSize = 22;
        new Vector();
        slotFilled = new boolean[6];
        slotDone = new boolean[6];
        removedSlots = new Vector();
        pendingItemId = 0;
        pendingType = 0;
        pendingCount = 1;
        spriteList = new Vector();
        flyers = new Vector();
        char[] subtitleChars = "".toCharArray();
        subtitleChars[3] ^= 0x2f84;
        subtitle = StringDecoder.decode(subtitleChars, 21016 << 16 | 0x2060);
        toRemove = new Vector();
        timeoutTicks = 15;
        cooldownTicks = -1;
        column = 5;
        // Example: a 240-pixel-wide screen gives 230, capped to 176, and then panelX = 120 - 88 =
        // 32.
        panelWidth = GameScreen2.width - 10;
        panelHeight = GameScreen2.height - BaseScreen.defaultHeight - 10;
        if (panelWidth > 176) {
            panelWidth = 176;
        }
        if (panelHeight > 220) {
            panelHeight = 220;
        }
        if (GameScreen2.width >= 320 && GameScreen2.hasPointer) {
            panelWidth = 300;
        }
        // Centres the panel, with both coordinates kept at least 5 pixels from the edge.
        panelX = GameScreen2.width / 2 - panelWidth / 2;
        panelY = (GameScreen2.height - BaseScreen.defaultHeight) / 2 - panelHeight / 2;
        if (panelY < 5) {
            panelY = 5;
        }
        if (panelX < 5) {
            panelX = 5;
        }

        menuWidth = panelWidth;

        // Wide touch layout: the message box fills the right half, so with panelWidth 300 it
        // starts at panelX + 150, is 142 wide and begins 55 pixels below the panel top.
        if (GameScreen2.hasPointer && panelWidth == 300) {
            menuX = panelX + panelWidth / 2;
            menuY = panelY + 55;
            menuWidth = panelWidth / 2 - 8;
            menuHeight = panelHeight - 54;
        }

        // Leaves 54 pixels at the bottom of the panel for the strip row.
        contentOffset = panelHeight - 54;
        char[] backChars = "".toCharArray();
        backChars[1] ^= 0x744f;
        backCommand = new MenuItem(StringDecoder.decode(backChars, 22861 << 16 | 0x1054), new ToggleMissionAction(this));
        char[] confirmChars = "".toCharArray();
        confirmChars[2] ^= 0x465d;
        confirmCommand = new MenuItem(StringDecoder.decode(confirmChars, 11376 << 16 | 0x4acf), new ConfirmAction4(this));
        char[] commandChars = "".toCharArray();
        commandChars[2] ^= 0x632b;
        titleCommand = new MenuItem(StringDecoder.decode(commandChars, 32499 << 16 | 0x3943), new ConfirmAction3(this));
        char[] switchChars = "".toCharArray();
        switchChars[3] ^= 0x4389;
        switchCommand = new MenuItem(StringDecoder.decode(switchChars, 13772 << 16 | 0x50ed), new SwitchAction(this));
        boolean touch = GameScreen2.hasPointer;

        // Right soft key with empty text whose action is also triggered by touch releases in
        // onExit.
        idleCommand = new MenuItem("", new MenuBuilder2(this));

        // 设置初始菜单命令
        leftCommand = switchCommand;
        rightCommand = idleCommand;
        // Same index defaults as reset(): 0 on key devices, -1 on pointer devices.
        pendingIndex = 0;
        if (GameScreen2.hasPointer) {
            pendingIndex = -1;
            modeA = -1;
            pendingIndex2 = -1;
        }
        pendingIndex2 = 0;

        if (GameScreen2.hasPointer) {
            pendingIndex2 = -1;
        }
    }

    /**
     * Records the item to show in slot 4, narrowing the id to short and type and count to byte,
     * swaps the right soft key to confirm and starts the effects: a glow at the centre and beams
     * from slots 1, 2 and 3 toward it. The target is slot 0 because slotX[2] equals slotX[0] and
     * baseRowY is slotY[0].
     */
    public final void setPendingItem(int targetSlot, int eventId, int priority) {
        GameScreen2.resetInput();

        // 存储待处理物品信息
        pendingItemId = (short) targetSlot;
        pendingType = (byte) eventId;
        pendingCount = (byte) priority;

        // 更新状态并创建效果
        int half = AnimatedEffect.frameSizes[0][10] / 2;
        rightCommand = confirmCommand;
        titleCommand.text = "";

        // 创建闪光效果
        Sprite glow = new Sprite(slotX[2] + half - 4, baseRowY + iconSize / 2 - 10, 54);
        spriteList.addElement(glow);
        // 创建连接光束
        for (int i = 0; i < slotX.length; i++) {
            // Skips indices 0 and 4: slot 0 is the beam target and slot 4 holds the pending item.
            if (i % 4 != 0) {
                BeamEffect beam = new BeamEffect(slotX[i] + half - 4, slotY[i] + half - 10, slotX[2] + half - 4, baseRowY + iconSize / 2 - 10, 40, 2);
                flyers.addElement(beam);
            }
        }

        // Stays true until the mode-5 delay in onExit runs out.
        locked = true;
    }

    /**
     * Draws the beams only; paint calls it once for every mode and a second time in mode 5.
     */
    private void spawnFlyers(Graphics g) {
        // 绘制所有飞行效果
        int i = 0;
        while (i < flyers.size()) {
            BeamEffect beam = (BeamEffect) flyers.elementAt(i);

            beam.draw(g);
            ++i;
        }
    }

    private void drawSprites(Graphics g) {
        GameScreen2.resetGraphics(g);
        // 绘制所有精灵
        int i = 0;
        while (i < spriteList.size()) {
            Sprite sprite = (Sprite) spriteList.elementAt(i);

            sprite.draw(g);

            ++i;
        }
    }

    /**
     * Rebuilds lines, the wrapped text of the message box, for the current selection, and on key
     * devices sizes the box to the text and hides the right and centre soft keys. Nothing is
     * rebuilt when Enemy2.activeUnits is empty or selectedIndex lies outside items.
     */
    protected final void refreshMessage() {
        if (mode == 6) {
            if (Enemy2.activeUnits.size() == 0) {
                return;
            }

            if (selectedIndex < 0 || selectedIndex > items.size() - 1) {
                return;
            }

            // Column 2 describes targetEntry's item definition, its slot name and label joined
            // with separators; any other column describes the selected unit.
            if (column == 2) {
                if (targetEntry == null) {
                    return;
                }
                ItemDefinition definition;
                String slotName = (definition = GameAssets.findEntry(targetEntry.itemId)).slotName;
                char[] nameChars = "".toCharArray();
                nameChars[0] ^= 0x3f57;
                String text = Unit.joinWith(slotName, CipherTableWorker.decryptString(nameChars, 19447 << 16 | 0x141e));
                StringBuffer buffer = new StringBuffer(String.valueOf(text));
                String description = definition.label;
                char[] descriptionChars = "".toCharArray();
                descriptionChars[0] ^= 0x7df2;
                String message = buffer.append(Unit.joinWith(description, CipherTableWorker.decryptString(descriptionChars, 22475 << 16 | 0x176a))).toString();
                lines = Configs.fonts[0].wrapText(message, menuWidth - 10);
            }

            if (column != 2) {
                Unit unit;
                // A unit is reported as viewed through Controller only the first time, because its
                // dirty flag is set before the call.
                if (!(unit = (Unit) items.elementAt(selectedIndex)).dirty) {
                    unit.dirty = true;
                    Controller.getInstance().markViewed(unit.hitPoints, GameScreen2.menuScreen.player.localPlayerId);
                }

                lines = Configs.fonts[0].wrapText(unit.describe(false), menuWidth - 10);
            }
        }

        if (mode == 5) {
            if (Enemy2.activeUnits.size() == 0) {
                return;
            }

            if (selectedIndex < 0 || selectedIndex > items.size() - 1) {
                return;
            }

            Unit unit;
            if (!(unit = (Unit) items.elementAt(selectedIndex)).dirty) {
                unit.dirty = true;
                Controller.getInstance().markViewed(unit.hitPoints, GameScreen2.menuScreen.player.localPlayerId);
            }

            lines = Configs.fonts[0].wrapText(unit.describe(false), menuWidth - 10);
        }

        // One line gives a 35-pixel box centred on the font height; more lines give lines *
        // defaultHeight + 8, capped at 150 and kept at or below panelY. Example with 4 lines and
        // defaultHeight 20: height 88 and menuY = height / 2 - 4 * 17 / 2 = height / 2 - 34.
        if (!GameScreen2.hasPointer && items.size() > 0) {
            if (lines.length == 1) {
                menuHeight = 35;
                menuY = GameScreen2.height / 2 - Configs.fonts[0].getHeight() / 2;
            } else {
                menuHeight = lines.length * BaseScreen.defaultHeight + 8;
                menuY = GameScreen2.height / 2 - lines.length * (BaseScreen.defaultHeight - 3) / 2;
            }

            if (menuY < panelY) {
                menuY = panelY;
            }

            if (menuHeight > 150) {
                menuHeight = 150;
            }

            menuX = panelX;
        }

        // On key devices showing the text switches to expanded mode, where handleKeys scrolls the
        // text.
        if (!GameScreen2.hasPointer) {
            expanded = true;
            rightCommand = null;
            centerCommand = null;
        }
    }

    // 绘制文本框背景与边框
    private void drawMarker(Graphics g) {
        g.setColor(25695);

        // The box starts 10 px below menuY on key devices and 27 px above it on pointer devices.
        int offset = 10;

        if (GameScreen2.hasPointer) {
            offset = -27;
        }

        g.fillRect(menuX + 2, menuY + offset, menuWidth, menuHeight - 8);
        g.setColor(16774720);
        g.drawRect(menuX + 2, menuY + offset, menuWidth, menuHeight - 8);
    }

    /**
     * Panels at least 300 wide always draw the box frame; narrower panels draw it only when
     * expanded or on touch devices, and in the other case the text is skipped for both.
     */
    private void drawMessageLines(Graphics g) {
        GameScreen2.resetGraphics(g);

        // 宽屏特殊处理
        if (panelWidth >= 300) {
            drawMarker(g);
            if (!expanded && !GameScreen2.hasPointer) {
                return;
            }
        } else {
            if (!expanded && !GameScreen2.hasPointer) {
                return;
            }
            drawMarker(g);
        }

        // 计算绘制偏移
        int drawOffset = GameScreen2.hasPointer ? 24 : 0;

        // One scroll row per line, each defaultHeight - 2 tall, inside the box area.
        scroll.setup(lines.length, BaseScreen.defaultHeight - 2, menuX, menuY - drawOffset, menuWidth - 2, menuHeight - 10, true, 0);

        // 绘制滚动内容
        scroll.paint(g, menuX, menuY + (GameScreen2.hasPointer ? 2 : 10) - drawOffset, menuWidth - 2, menuHeight - 15);

        // 绘制文本行，首字符为数字时表示字体编号
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];

            if (!line.equals("")) {
                // A leading digit selects the font and is stripped: "3abc" draws "abc" with
                // Configs.fonts[3], while digits 5 to 9 fall back to font 0; lines follow each
                // other every defaultHeight - 3 pixels.
                byte lineType = (byte) (line.charAt(0) - 48);
                int textOffset = 1;
                if (!InventoryScreen2.isDigit(line.charAt(0))) {
                    lineType = 0;
                    textOffset = 0;
                }

                Configs.fonts[lineType >= 5 ? (byte) 0 : lineType].drawString(g, line.substring(textOffset), menuX + 8,
                        menuY + i * (BaseScreen.defaultHeight - 3) + (GameScreen2.hasPointer ? 6 : 14) - (drawOffset + (GameScreen2.hasPointer ? 2 : 0)), 0);
            }
        }
    }

    /**
     * Drawing order: parent screen, panel and strip for the mode, slot boxes and contents, beams,
     * sprites, in mode 5 the pending item, trails, message box, and finally the BaseScreen layer.
     */
    public final void paint(Graphics g) {
        if (parentScreen != null) {
            parentScreen.paint(g);
        }

        if (mode == 5) {
            GameAssets.drawListPanel(g, panelX, panelY, panelWidth, panelHeight, 25, title, false, contentOffset - 28);
            GameScreen2.resetGraphics(g);
            // The strip has one 28-pixel cell per unit in items.
            itemScroll.setup(items.size(), cellSize, panelX, panelY + 28 + contentOffset, panelWidth - 2, 27, false, 0);
            itemScroll.paint(g, panelX + 2, panelY + 23 + contentOffset, panelWidth - 4, 31);

            for (int i = 0; i < items.size(); i++) {
                // Fills the background of the selected cell before its unit is drawn over it.
                if (selectedIndex == i) {
                    g.setColor(6513507);
                    g.fillRect(panelX + cellSize * i, panelY + 23 + contentOffset, cellSize, 28);
                }

                Unit unit;
                (unit = (Unit) items.elementAt(i)).draw(g, panelX + cellSize * i + cellSize / 2, panelY + 36 + contentOffset);
                g.setColor(14527502);
                // Separator line on the left edge of each cell; the line after the loop closes the
                // last cell.
                g.fillRect(panelX + cellSize * i, panelY + 22 + contentOffset, 1, 29);
                // The cell whose unit matches highlightItem by hitPoints gets a double outline.
                if (highlightItem != null && highlightItem.hitPoints == unit.hitPoints) {
                    g.setColor(3268607);
                    g.drawRect(panelX + cellSize * i + 1, panelY + 23 + contentOffset, cellSize - 2, 28);
                    g.drawRect(panelX + cellSize * i + 2, panelY + 24 + contentOffset, cellSize - 4, 26);
                }
            }

            g.setColor(14527502);
            g.fillRect(panelX + cellSize * items.size(), panelY + 22 + contentOffset, 1, 29);
            GameScreen2.resetGraphics(g);
        } else if (mode == 6) {
            GameAssets.drawListPanel(g, panelX, panelY, panelWidth, panelHeight, 25, title, false, contentOffset - 28);
            GameScreen2.resetGraphics(g);
            // With column 2 the unit strip is hidden and the first cell shows targetEntry's icon
            // and count instead.
            if (column != 2) {
                itemScroll.setup(items.size(), cellSize, panelX, panelY + 28 + contentOffset, panelWidth - 2, 27, false, 0);
                itemScroll.paint(g, panelX + 2, panelY + 23 + contentOffset, panelWidth - 4, 31);

                for (int i = 0; i < items.size(); i++) {
                    if (selectedIndex == i) {
                        g.setColor(6513507);
                        g.fillRect(panelX + cellSize * i, panelY + 23 + contentOffset, cellSize, 28);
                    }

                    Unit unit;
                    (unit = (Unit) items.elementAt(i)).draw(g, panelX + cellSize * i + cellSize / 2, panelY + 36 + contentOffset);
                    g.setColor(14527502);
                    g.fillRect(panelX + cellSize * i, panelY + 22 + contentOffset, 1, 29);
                }

                g.setColor(14527502);
                g.fillRect(panelX + cellSize * items.size(), panelY + 22 + contentOffset, 1, 29);
            }

            if (targetEntry != null && column == 2) {
                g.setColor(6513507);
                g.fillRect(panelX + 3, panelY + 23 + contentOffset, cellSize - 3, 28);
                GameAssets.drawSideA(g, GameAssets.findEntry(targetEntry.itemId).cost, panelX + cellSize / 2, panelY + 36 + contentOffset);
                Configs.smallFonts[3].drawString(g, new StringBuffer(String.valueOf(targetEntry.count)).toString(), panelX + cellSize / 2 + iconSize / 2,
                        panelY + 50 + contentOffset - Configs.smallFonts[3].getHeight(), 1);
                g.setColor(14527502);
                g.fillRect(panelX + cellSize, panelY + 22 + contentOffset, 1, 29);
            }

            GameScreen2.resetGraphics(g);
            g.setColor(15338765);
            // Frame around the slot of the current column, 1 pixel larger than the slot on each
            // side.
            g.fillRect(slotX[column] - 1, slotY[column] - 11, iconSize + 2, iconSize + 2);
        }

        GameScreen2.resetGraphics(g);
        drawSlots(g);
        spawnFlyers(g);
        drawSprites(g);
        if (mode == 5) {
            spawnFlyers(g);
            // The clip window moves up one pixel for every step of countdown, so more of the
            // pending item shows as the count drains.
            g.setClip(slotX[4] + 4, slotY[4] - 15 + countdown + 3, iconSize, iconSize);
            // Type 0 draws an icon from Unit2.sprites; any other type draws store sprite
            // pendingItemId + 6500 with the count beside it.
            if (pendingType == 0) {
                GameAssets.drawGlyphA(g, Unit2.sprites[pendingItemId].icon, slotX[4] + 4, slotY[4] - 6, 0);
            } else {
                GameStore.drawSpriteAt(g, (short) (pendingItemId + 6500), slotX[4] + 12, slotY[4] + 2, 3);
                Configs.smallFonts[3].drawString(g, new StringBuffer(String.valueOf(pendingCount)).toString(), slotX[4] + 18, slotY[4] + 2, 1);
            }
        }

        for (int i = 0; i < sprites.size(); i++) {
            Sprite sprite;
            (sprite = (Sprite) sprites.elementAt(i)).draw(g);
        }

        drawMessageLines(g);
        super.paint(g);
    }

    private void drawSlots(Graphics g) {
        int i;

        // In mode 5, slots 0 and 4 (i % 4 == 0) are plain boxes and slots 1 to 3 show the animated
        // frame animFrame of image 10, drawn only once that image is loaded; in mode 6 every slot
        // is a plain box.
        if (mode == 5) {
            for (i = 0; i < slotX.length; i++) {
                if (i % 4 == 0) {
                    g.setColor(16777215);
                    g.fillRect(slotX[i], slotY[i] - 10, iconSize, iconSize);
                    g.setColor(6513507);
                    g.fillRect(slotX[i] + 1, slotY[i] - 9, iconSize - 2, iconSize - 2);
                } else if (GameAssets.getItemImage(10) != null) {
                    g.drawRegion(GameAssets.getItemImage(10), 0, animFrame * AnimatedEffect.frameSizes[1][10], AnimatedEffect.frameSizes[0][10],
                            AnimatedEffect.frameSizes[1][10], 0, slotX[i] - 3, slotY[i] - 10, 0);
                }
            }
        } else if (mode == 6) {
            for (i = 0; i < slotX.length; i++) {
                g.setColor(16777215);
                g.fillRect(slotX[i], slotY[i] - 10, iconSize, iconSize);
                g.setColor(6513507);
                g.fillRect(slotX[i] + 1, slotY[i] - 9, iconSize - 2, iconSize - 2);
            }
        }

        // Contents are drawn, and in mode 6 their slotFilled flags set, only outside mode 1.
        if (mode != 1) {
            if (highlightItem != null && mode != 5 && mode != 6) {
                highlightItem.draw(g, slotX[0] + 10, slotY[0]);
            }

            if (mode == 6) {
                if (highlightItem != null) {
                    highlightItem.draw(g, slotX[5] + iconSize / 2, slotY[5] + 1);
                    slotFilled[5] = true;
                }

                if (slot1 != null) {
                    slot1.draw(g, slotX[1] + iconSize / 2, slotY[1] + 1);
                    slotFilled[0] = true;
                }

                if (slotDone[1]) {
                    GameAssets.drawSideA(g, GameAssets.findEntry(targetEntry.itemId).cost, slotX[2] + iconSize / 2, slotY[2]);
                    slotFilled[1] = true;
                }

                if (slot2 != null) {
                    slot2.draw(g, slotX[3] + iconSize / 2, slotY[3] + 1);
                    slotFilled[2] = true;
                }

                if (slot3 != null) {
                    slot3.draw(g, slotX[4] + iconSize / 2, slotY[4] + 1);
                    slotFilled[3] = true;
                }

                if (slot4 != null) {
                    slot4.draw(g, slotX[6] + iconSize / 2, slotY[6] + 1);
                    slotFilled[4] = true;
                }
            }

            if (highlightItem != null && mode == 5) {
                GameScreen2.resetGraphics(g);
                // In mode 5 highlightItem is drawn through a clip window whose top moves down with
                // elapsed.
                g.setClip(slotX[0], slotY[0] - iconSize / 4 + elapsed - 5, iconSize, iconSize);
                highlightItem.draw(g, slotX[0] + 11, slotY[0] + 1);
            }
        }
    }

    /**
     * Per-frame update: reveal counters, beams and their sparks, sprites, the mode-6 reset delay,
     * trail waves, the mode-5 finish delay, the parent screen, the hit cooldown, touch or key list
     * input, and slot taps in mode 6.
     */
    public final void onExit() {
        // Counts down only on even frames, so draining a countdown of 22 takes 44 frames.
        if (dismissed && GameScreen2.frameCounter % 2 == 0 && countdown > 0) {
            countdown--;
            elapsed++;
        }

        int half = AnimatedEffect.frameSizes[0][10] / 2;
        for (int i = 0; i < flyers.size(); i++) {
            BeamEffect beam;
            if ((beam = (BeamEffect) flyers.elementAt(i)) != null && mode == 5) {
                // While countdown is above 4, each beam in mode 5 sends two missiles from the
                // centre toward slot 4 every frame and adds a glow every second frame.
                if (countdown > 4) {
                    int sparkHalf = AnimatedEffect.frameSizes[0][10] / 2;
                    for (int j = 0; j < 2; j++) {
                        HomingMissile spark = new HomingMissile(slotX[2] + sparkHalf - 4, baseRowY + iconSize / 2 - 10, j * 2, slotY[4] + iconSize / 2 - 10, 0);
                        spriteList.addElement(spark);
                    }
                }

                if (GameScreen2.frameCounter % 2 == 0) {
                    Sprite glow = new Sprite(slotX[2] + half - 4, baseRowY + iconSize / 2 - 10, 54);
                    spriteList.addElement(glow);
                }
            }

            beam.update();
            // Every second frame a sprite is left at the beam's current end, forming a tail.
            if (GameScreen2.frameCounter % 2 == 0) {
                Sprite tail = new Sprite(beam.endX, beam.endY, 54);
                spriteList.addElement(tail);
            }

            if (beam.finished) {
                flyers.removeElement(beam);
                awaitingEffects = true;
                spawnEnabled = true;
            }
        }

        for (int i = 0; i < spriteList.size(); i++) {
            Sprite sprite;
            if ((sprite = (Sprite) spriteList.elementAt(i)) != null) {
                sprite.update();
            }

            // A finished sprite with state -1 sets dismissed, which starts the countdown drain at
            // the top of this method.
            if (sprite.finished && sprite.state == -1) {
                dismissed = true;
                spriteList.removeElement(sprite);
            }

            if (sprite.finished) {
                spriteList.removeElement(sprite);
            }
        }

        // Shows the confirm key and empties the back key text, then after the 16-frame delay and
        // once no beams remain calls clearOverlay and ends the reset.
        if (mode == 6 && resetPending) {
            rightCommand = confirmCommand;
            backCommand.text = "";
            if (timeoutTicks >= 0) {
                timeoutTicks--;
            }

            if (timeoutTicks < 0 && flyers.size() <= 0) {
                timeoutTicks = 15;
                clearOverlay();
                resetPending = false;
            }
        }

        // Touch devices rebuild the message text every frame while the strip has units.
        if (GameScreen2.hasPointer && items.size() > 0) {
            refreshMessage();
        }

        if (cooldownTicks >= 0) {
            cooldownTicks--;
        }

        // In mode 6, every 15th frame after the link cooldown, a wave of trails runs from each
        // slot after 0 to slot 0, for at most 3 waves.
        if (cooldownTicks < 0 && spawnEnabled && GameScreen2.frameCounter % 15 == 0 && spawnCount < 3 && mode == 6) {
            for (int i = 1; i < slotX.length; i++) {
                SlideEffect trail = new SlideEffect(slotX[i] + iconSize / 2, slotY[i], slotX[0] + iconSize / 2, slotY[0], null);
                sprites.addElement(trail);
            }

            spawnCount++;
        }

        for (int i = 0; i < sprites.size(); i++) {
            Sprite sprite;
            (sprite = (Sprite) sprites.elementAt(i)).update();
            if (sprite.finished) {
                // A trail reaching slot 0 releases ten missiles and a burst sprite there.
                for (int j = 0; j < 10; j++) {
                    HomingMissile spark = new HomingMissile(slotX[0] + iconSize / 2, slotY[0], 0, slotY[0] + 80, -1);
                    spriteList.addElement(spark);
                }

                Sprite burst = new Sprite(slotX[0] + iconSize / 2, slotY[0], 50);
                spriteList.addElement(burst);
                toRemove.addElement(sprite);
            }
        }

        for (int i = 0; i < toRemove.size(); i++) {
            sprites.removeElement(toRemove.elementAt(i));
        }

        toRemove.removeAllElements();
        if (mode == 5 || mode == 6) {
            modeA = 1;
        }

        animFrame++;
        if (animFrame >= 3) {
            animFrame = 0;
        }

        // In mode 5, once beams have finished and spriteList is empty, the 16-frame delay leads
        // back to the idle state: highlight cleared, unlocked, title restored, idle right key and
        // resetAll.
        if (awaitingEffects && spriteList.size() <= 0 && mode == 5) {
            if (timeoutTicks >= 0) {
                timeoutTicks--;
            }

            if (timeoutTicks < 0) {
                highlightItem = null;
                awaitingEffects = false;
                locked = false;
                timeoutTicks = 15;
                char[] commandChars = "".toCharArray();
                commandChars[5] ^= 0x260c;
                titleCommand.text = LayoutWorker.decodeString(commandChars, 18436 << 16 | 0x5dec);
                rightCommand = idleCommand;
                resetAll();
            }
        }

        if (parentScreen != null) {
            parentScreen.onExit();
        }

        if (hitCooldown > 0) {
            hitCooldown--;
        }

        // Keeps the cooldown from going below 0.
        if (hitCooldown <= 0) {
            hitCooldown = 0;
        }

        // Set to 1 when a list reports a pick or change this frame; checked again when the pointer
        // is released.
        int itemPicked = 0;
        int equipPicked = 0;
        // List input is handled only while no overlay is shown.
        if (GameScreen2.overlay == null) {
            if (GameScreen2.hasPointer) {
                // 触屏模式：同一时刻只保留一个激活的列表
                if (scroll.pressed) {
                    itemScroll.pressed = false;
                    equipScroll.pressed = false;
                } else if (itemScroll.pressed) {
                    scroll.pressed = false;
                    equipScroll.pressed = false;
                } else if (equipScroll.pressed) {
                    itemScroll.pressed = false;
                    scroll.pressed = false;
                }

                // A touched strip becomes the active list; a pick stores the index in both
                // selectedIndex and pendingIndex, and a tap near the start point while expanded
                // also runs the left soft key's action.
                if (itemScroll.pressed && !GameScreen2.transition.active && hitCooldown == 0) {
                    modeA = 1;
                    ListSelection selection;
                    if ((selection = itemScroll.poll()).picked || selection.changed) {
                        selectedIndex = selection.index;
                        pendingIndex = selection.index;
                        itemPicked = 1;
                        if (leftCommand != null && expanded && GameScreen2.isTapNearStart()) {
                            leftCommand.action.execute();
                        }
                    }
                }

                itemScroll.step();
                if (equipScroll.pressed && !GameScreen2.transition.active && hitCooldown == 0) {
                    modeA = 0;
                    ListSelection selection;
                    if ((selection = equipScroll.poll()).picked || selection.changed) {
                        selectedIndex2 = selection.index;
                        pendingIndex2 = selection.index;
                        equipPicked = 1;
                        if (leftCommand != null && expanded && GameScreen2.isTapNearStart()) {
                            leftCommand.action.execute();
                        }
                    }
                }

                equipScroll.step();
                if (scroll.pressed && !GameScreen2.transition.active) {
                    scroll.poll();
                }

                scroll.step();
                // On pointer release a valid pick runs the idle command's action with the pending
                // index applied, then all three lists are released.
                if (!GameScreen2.pointerDown) {
                    if (itemScroll.pressed && itemPicked != 0) {
                        if (selectedIndex > -1 && selectedIndex <= items.size() - 1) {
                            if (pendingIndex != -1) {
                                selectedIndex = pendingIndex;
                            }

                            idleCommand.action.execute();
                        }
                    } else if (equipScroll.pressed && equipPicked != 0 && selectedIndex2 > -1 && selectedIndex2 <= filteredItems.size() - 1) {
                        if (pendingIndex2 != -1) {
                            selectedIndex2 = pendingIndex2;
                        }

                        idleCommand.action.execute();
                    }

                    scroll.pressed = false;
                    itemScroll.pressed = false;
                    equipScroll.pressed = false;
                }
            } else if (!expanded) {
                ListSelection selection;
                if ((selection = itemScroll.poll()).picked || selection.changed) {
                    selectedIndex = selection.index;
                    itemScroll.scrollTo(selectedIndex * (cellSize + 2));
                }

                itemScroll.step();
                ListSelection equipSelection;
                if ((equipSelection = equipScroll.poll()).picked || equipSelection.changed) {
                    selectedIndex2 = equipSelection.index;
                    equipScroll.scrollTo(selectedIndex2 * (cellSize + 2));
                }

                equipScroll.step();
            } else {
                scroll.poll();
                scroll.step();
            }
        }

        // A tap released in mode 6 is hit-tested against the boxes of slots 1 onward, x from slotX
        // to slotX + 22 and y from slotY - 10 to slotY + 12; a hit makes that slot the column and
        // resets the strip selection.
        if (GameScreen2.pointerUp && mode == 6) {
            GameScreen2.pointerUp = false;

            for (int i = 1; i < slotX.length; i++) {
                if (GameScreen2.pointerX >= slotX[i] && GameScreen2.pointerX <= slotX[i] + iconSize
                        && GameScreen2.pointerY >= slotY[i] - 10 && GameScreen2.pointerY <= slotY[i] - 10 + iconSize) {
                    column = (byte) i;
                    selectedIndex = 0;
                    itemScroll.scrollTo(cellSize);
                }
            }
        }

        super.onExit();
    }

    /**
     * Each handled key flag is cleared, so one press acts once. Expanded: keysHeld[2] (not in mode
     * 5) and keysHeld[8] move the text scroll by 50, kept within 0 and maxOffset.
     */
    public final void handleKeys() {
        if (expanded) {
            if (GameScreen2.keysHeld[2] && mode != 5) {
                GameScreen2.keysHeld[2] = false;
                scroll.offset -= 50;
                if (scroll.offset < 0) {
                    scroll.offset = 0;
                }
            } else if (GameScreen2.keysHeld[8]) {
                GameScreen2.keysHeld[8] = false;
                scroll.offset += 50;
                if (scroll.offset > scroll.maxOffset) {
                    scroll.offset = scroll.maxOffset;
                }
            }
        } else {
            // Keys 2 and 8 step the column down or up, wrapping 1 to 6, after copying every placed
            // unit into removedSlots; in mode 6 the strip selection also resets.
            if (GameScreen2.keysHeld[2] && mode != 5) {
                GameScreen2.keysHeld[2] = false;
                column--;
                if (slot1 != null) {
                    removedSlots.addElement(slot1);
                }

                if (slot2 != null) {
                    removedSlots.addElement(slot2);
                }

                if (slot3 != null) {
                    removedSlots.addElement(slot3);
                }

                if (highlightItem != null) {
                    removedSlots.addElement(highlightItem);
                }

                if (slot4 != null) {
                    removedSlots.addElement(slot4);
                }

                if (column < 1) {
                    column = 6;
                }

                if (mode == 6) {
                    selectedIndex = 0;
                    itemScroll.scrollTo(cellSize);
                }
            } else if (GameScreen2.keysHeld[8]) {
                GameScreen2.keysHeld[8] = false;
                if (slot1 != null) {
                    removedSlots.addElement(slot1);
                }

                if (slot2 != null) {
                    removedSlots.addElement(slot2);
                }

                if (slot3 != null) {
                    removedSlots.addElement(slot3);
                }

                if (highlightItem != null) {
                    removedSlots.addElement(highlightItem);
                }

                if (slot4 != null) {
                    removedSlots.addElement(slot4);
                }

                column++;
                if (column > 6) {
                    column = 1;
                }

                if (mode == 6) {
                    selectedIndex = 0;
                    itemScroll.scrollTo(cellSize);
                }
            }

            // Keys 4 and 6 move selectedIndex with wrap-around: with 4 units, 0 moves back to 3
            // and 3 forward to 0, and the strip scrolls to index * cellSize. With no units the key
            // at index 4 leaves it at -1, which refreshMessage ignores.
            if (GameScreen2.keysHeld[4]) {
                GameScreen2.keysHeld[4] = false;
                selectedIndex--;
                if (selectedIndex < 0) {
                    selectedIndex = items.size() - 1;
                }

                itemScroll.scrollTo(selectedIndex * cellSize);
            } else if (GameScreen2.keysHeld[6]) {
                GameScreen2.keysHeld[6] = false;
                selectedIndex++;

                if (selectedIndex > items.size() - 1) {
                    selectedIndex = 0;
                }

                itemScroll.scrollTo(selectedIndex * cellSize);
            }
        }

        super.handleKeys();
    }

    // 按当前模式重新筛选背包物品与可选单位
    private void reloadItems(boolean force, boolean quiet) {
        // Rebuilds filteredItems in two passes, unequipped queued entries then shared entries
        // marked equipped, filtered by mode: 0 keeps rank kindFirst, 2 kindSecond, 3 kindThird,
        // any other mode rank 0. Selected entries are rebound to the new entry objects with the
        // same itemId and equipped state.
        filteredItems.removeAllElements();
        items.removeAllElements();
        Vector queued;
        int size = (queued = Unit2.queuedEntries).size();
        int keptFirst = 0;
        int keptSecond = 0;
        int keptThird = 0;

        for (int i = 0; i < size; i++) {
            BagEntry entry;
            ItemDefinition definition = GameAssets.findEntry((entry = (BagEntry) queued.elementAt(i)).itemId);
            if (mode == 0) {
                if (definition.rank == ItemDefinition.kindFirst) {
                    if (selectedEntry != null && selectedEntry.itemId == entry.itemId && !selectedEntry.equipped) {
                        selectedEntry = entry;
                        keptFirst = 1;
                    }

                    filteredItems.addElement(entry);
                }
            } else if (mode == 2) {
                if (definition.rank == ItemDefinition.kindSecond) {
                    if (selectedEntry != null && selectedEntry.itemId == entry.itemId && !selectedEntry.equipped) {
                        selectedEntry = entry;
                    }

                    filteredItems.addElement(entry);
                }
            } else if (mode == 3) {
                if (definition.rank == ItemDefinition.kindThird) {
                    if (selectedEntry != null && selectedEntry.itemId == entry.itemId && !selectedEntry.equipped) {
                        selectedEntry = entry;
                    }

                    filteredItems.addElement(entry);
                }
            } else if (definition.rank == 0) {
                if (selectedEntry != null && selectedEntry.itemId == entry.itemId && !selectedEntry.equipped) {
                    selectedEntry = entry;
                    keptFirst = 1;
                }

                if (selectedEntry2 != null && selectedEntry2.itemId == entry.itemId && !selectedEntry2.equipped) {
                    selectedEntry2 = entry;
                    keptSecond = 1;
                }

                if (selectedEntry3 != null && selectedEntry3.itemId == entry.itemId && !selectedEntry3.equipped) {
                    selectedEntry3 = entry;
                    keptThird = 1;
                }

                // In mode 6 each rank-0 queued entry overwrites targetEntry, so the last one is
                // kept.
                if (mode == 6) {
                    targetEntry = entry;
                }

                filteredItems.addElement(entry);
            }
        }

        Vector shared;
        int sharedSize = (shared = Unit2.sharedQueue).size();
        int equippedFirst = 0;
        int equippedSecond = 0;
        int equippedThird = 0;

        for (int i = 0; i < sharedSize; i++) {
            BagEntry entry;
            ItemDefinition definition = GameAssets.findEntry((entry = (BagEntry) shared.elementAt(i)).itemId);
            if (mode == 0) {
                if (definition.rank == ItemDefinition.kindFirst) {
                    if (selectedEntry != null && selectedEntry.itemId == entry.itemId && selectedEntry.equipped) {
                        selectedEntry = entry;
                        equippedFirst = 1;
                    }

                    filteredItems.addElement(entry);
                    entry.equipped = true;
                }
            } else if (mode == 2) {
                if (definition.rank == ItemDefinition.kindSecond) {
                    if (selectedEntry != null && selectedEntry.itemId == entry.itemId && selectedEntry.equipped) {
                        selectedEntry = entry;
                    }

                    filteredItems.addElement(entry);
                    entry.equipped = true;
                }
            } else if (mode == 3) {
                if (definition.rank == ItemDefinition.kindThird) {
                    if (selectedEntry != null && selectedEntry.itemId == entry.itemId && selectedEntry.equipped) {
                        selectedEntry = entry;
                    }

                    filteredItems.addElement(entry);
                    entry.equipped = true;
                }
            } else if (definition.rank == 0) {
                if (selectedEntry != null && selectedEntry.itemId == entry.itemId && selectedEntry.equipped) {
                    selectedEntry = entry;
                    equippedFirst = 1;
                }

                if (selectedEntry2 != null && selectedEntry2.itemId == entry.itemId && selectedEntry2.equipped) {
                    selectedEntry2 = entry;
                    equippedSecond = 1;
                }

                if (selectedEntry3 != null && selectedEntry3.itemId == entry.itemId && selectedEntry3.equipped) {
                    selectedEntry3 = entry;
                    equippedThird = 1;
                }

                filteredItems.addElement(entry);
                entry.equipped = true;
            }
        }

        // In mode 0 a selection that matched nothing in either pass becomes null; the second and
        // third selections are only matched in the rank-0 branch, so mode 0 always clears them.
        if (mode == 0) {
            if (keptFirst == 0 && equippedFirst == 0) {
                selectedEntry = null;
            }

            if (keptSecond == 0 && equippedSecond == 0) {
                selectedEntry2 = null;
            }

            if (keptThird == 0 && equippedThird == 0) {
                selectedEntry3 = null;
            }
        }

        // The unit strip is replaced by a Unit query chosen by mode, using sortMode for modes 0
        // and 2.
        if (mode == 0) {
            items = Unit.getUnitsByKind(sortMode);
        } else if (mode == 2) {
            items = Unit.getUnitsOfKindAndClass(sortMode, 1);
        } else if (mode == 3) {
            items = Unit.getOtherUnits(0);
        } else {
            items = Unit.getSelectableUnits();
        }

        // The first unit with hitPoints 0 becomes highlightItem and the scan stops; with none,
        // highlightItem keeps its previous value.
        for (int i = 0; i < items.size(); i++) {
            Unit unit = (Unit) items.elementAt(i);
            if (0 == unit.hitPoints) {
                highlightItem = unit;
                return;
            }
        }
    }

    /**
     * Empties every slot and its flags, restores the back key text and idle right key, stops trail
     * waves, then rebuilds the lists.
     */
    private void clearOverlay() {
        selectedEntry = null;
        char[] backChars = "".toCharArray();
        backChars[1] ^= 0x164c;
        backCommand.text = CipherTableWorker.decryptString(backChars, 31660 << 16 | 0x4937);
        rightCommand = idleCommand;
        spawnEnabled = false;
        spawnCount = 0;
        slot1 = null;
        targetEntry = null;
        slot2 = null;
        slot3 = null;
        slot4 = null;
        removedSlots.removeAllElements();

        for (int i = 0; i < slotFilled.length; i++) {
            slotFilled[i] = false;
            slotDone[i] = false;
        }

        highlightItem = null;
        reloadItems(true, false);
    }

    /**
     * Returns to the starting layout: column 5, unlocked, no selections, overlay cleared and lists
     * rebuilt.
     */
    private void resetAll() {
        if (mode == 5) {
            rightCommand = idleCommand;
        }

        spawnEnabled = false;
        spawnCount = 0;
        resetPending = false;
        clearOverlay();
        column = 5;
        locked = false;
        selectedEntry2 = null;
        selectedEntry3 = null;
        highlightItem = null;
        reloadItems(true, false);
    }

    public final void show() {
        super.show();
    }

    /**
     * Remembers the screen painted and ticked beneath this one before BaseScreen activates it.
     */
    public final void activate(BaseScreen screen) {
        parentScreen = screen;
        super.activate(screen);
    }

    /**
     * True only when all six slotFilled flags are set; drawSlots sets them while drawing mode 6
     * and clearOverlay clears them.
     */
    static boolean allFilled(GameState screen) {
        for (int i = 0; i < screen.slotFilled.length; i++) {
            if (!screen.slotFilled[i]) {
                return false;
            }
        }

        return true;
    }

    // 在相邻槽位之间依次创建光束
    static void linkSlots(GameState screen) {
        // First link runs from slot 6 to slot 1, then each slot i to i + 1 with delay 6 + 2i (8,
        // 10, 12, ...); cooldownTicks ends at the last delay, so trail waves wait until the chain
        // has played, 12 frames when the last i is 3.
        BeamEffect first = new BeamEffect(screen.slotX[6] + screen.iconSize / 2, screen.slotY[6], screen.slotX[1] + screen.iconSize / 2, screen.slotY[1], 100, 3, 3);
        screen.flyers.addElement(first);

        for (int i = 1; i < screen.slotX.length - 1; i++) {
            BeamEffect link = new BeamEffect(screen.slotX[i] + screen.iconSize / 2, screen.slotY[i], screen.slotX[i + 1] + screen.iconSize / 2, screen.slotY[i + 1], 100, 3, 6 + (i << 1));
            screen.flyers.addElement(link);
            screen.cooldownTicks = 6 + (i << 1);
        }
    }

    // 判断单位是否已放入当前列以外的其他槽位
    static boolean matchesSlot(GameState screen, Unit unit) {
        // Each column checks the four other slot holders by hitPoints, leaving out its own: 1
        // skips slot1, 3 skips slot2, 4 skips slot3, 5 skips highlightItem, 6 skips slot4; column
        // 2 and any other value return false.
        switch (screen.column) {
            case 1:
                if (highlightItem != null && highlightItem.hitPoints == unit.hitPoints
                        || screen.slot2 != null && screen.slot2.hitPoints == unit.hitPoints
                        || screen.slot3 != null && screen.slot3.hitPoints == unit.hitPoints
                        || screen.slot4 != null && screen.slot4.hitPoints == unit.hitPoints) {
                    return true;
                }
                break;
            case 3:
                if (highlightItem != null && highlightItem.hitPoints == unit.hitPoints
                        || screen.slot1 != null && screen.slot1.hitPoints == unit.hitPoints
                        || screen.slot3 != null && screen.slot3.hitPoints == unit.hitPoints
                        || screen.slot4 != null && screen.slot4.hitPoints == unit.hitPoints) {
                    return true;
                }
                break;
            case 4:
                if (highlightItem != null && highlightItem.hitPoints == unit.hitPoints
                        || screen.slot2 != null && screen.slot2.hitPoints == unit.hitPoints
                        || screen.slot1 != null && screen.slot1.hitPoints == unit.hitPoints
                        || screen.slot4 != null && screen.slot4.hitPoints == unit.hitPoints) {
                    return true;
                }
                break;
            case 5:
                if (screen.slot1 != null && screen.slot1.hitPoints == unit.hitPoints
                        || screen.slot2 != null && screen.slot2.hitPoints == unit.hitPoints
                        || screen.slot3 != null && screen.slot3.hitPoints == unit.hitPoints
                        || screen.slot4 != null && screen.slot4.hitPoints == unit.hitPoints) {
                    return true;
                }
                break;
            case 6:
                if (highlightItem != null && highlightItem.hitPoints == unit.hitPoints
                        || screen.slot2 != null && screen.slot2.hitPoints == unit.hitPoints
                        || screen.slot3 != null && screen.slot3.hitPoints == unit.hitPoints
                        || screen.slot1 != null && screen.slot1.hitPoints == unit.hitPoints) {
                    return true;
                }
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Drops the shared instance and zeroes or nulls every static field, so the next getInstance
     * builds a new screen; cinitclone restores the static defaults.
     */
    public static void clears() {
        instance = null;
        panelWidth = 0;
        panelHeight = 0;
        panelX = 0;
        panelY = 0;
        filteredItems = null;
        highlightItem = null;
        selectedEntry = null;
        selectedEntry2 = null;
        selectedEntry3 = null;
        targetEntry = null;
        items = null;
        enabled = false;
        sortKeyA = 0;
        sortKeyB = 0;
        sortKeyC = 0;
        filterMode = 0;
        sortMode = 0;
    }
}
