/*
 * Runs a six-tab shop screen drawn over whatever screen opened it. Tab 1 holds a search form whose
 * values are picked from popup menus or text prompts; the other tabs list Unit entries from the
 * shared static items vector, one Vector per tab, indexed by tabIndex. onStart sizes the panel and
 * popup and builds the soft-key commands. handleKeys and onExit move tabIndex, selectedIndex and
 * popupIndex from keys, taps and ListView polling, calling updateButtons to rebuild the left
 * command after each change. paint draws the form or an item list, plus the detail popup once
 * loadItems has filled detailLines and set detailOpen. The static block builds every label table,
 * and each constructor then adds the per-tab vectors.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Tabbed list screen: a search form on tab 1, item lists on the other tabs,
// and a scrollable detail popup for the selected item
public final class ShopScreen2 extends BaseScreen {

    /**
     * Scrolls both the form rows and the item lists. onStart replaces it with a new instance, so
     * scroll position does not survive a restart.
     */
    private ListView listView;
    /**
     * Scrolls the lines of the detail popup. It is set up from detailLines.length on every paint.
     */
    private ListView popupListView;
    /**
     * One Vector of Unit per tab, read with elementAt(tabIndex). Element 3 is swapped out by
     * refreshInventory. Each constructor appends six more vectors, but lookups only read indices 0
     * to 5.
     */
    public static Vector items;
    /**
     * Six tab titles. Its length is the wrap bound for tab switching in handleKeys, so tabIndex
     * stays in 0..5.
     */
    private static String[] tabNames;
    public static short[] widths;
    public static short[] heights;
    /**
     * Form row labels per contentMode: group 0 has five rows, group 1 one row and group 2 none.
     * Group 0 also fixes maxLabelWidth and the row count given to listView.
     */
    private static String[][] optionNames;
    /**
     * Nineteen choices for form row 0, selected by optionIndex. optionCodes runs parallel to it.
     */
    private static String[] optionLabels;
    private static byte[] optionCodes;
    /**
     * Five choices for form row 2, selected by subIndexA.
     */
    private static String[] sortNames;
    /**
     * Four choices for form row 3, selected by subIndexB, which also picks that row's font.
     */
    private static String[] filterNames;
    /**
     * Width in pixels of the widest group-0 label plus 5. It pushes the value column right when
     * labels are wide.
     */
    private static short maxLabelWidth;
    /**
     * Row index on the form, item index on a list, or -1 for none. Every place that reads a Unit
     * checks it against the vector size first.
     */
    public int selectedIndex;
    private int popupIndex;
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;
    private int popupX;
    private int popupY;
    private int popupWidth;
    private int popupHeight;
    /**
     * Counts 5, 4, 3, 2, 1 and repeats, one step per onExit. It pushes the selected row's arrows
     * outward to make them pulse.
     */
    private int cursorPulse;
    /**
     * Current tab, 0 to 5. Tab 1 is the search form; reset and the initial state start there.
     */
    private int tabIndex;
    private int optionIndex;
    /**
     * Shown on form row 1 and sent first to logPurchase. It starts at 1 rather than 0.
     */
    private int levelIndex;
    private int subIndexA;
    private int subIndexB;
    /**
     * Shown on form row 4 and sent as the last value to logPurchase. Row 4 offers 16 choices, 0 to
     * 15.
     */
    private int subIndexC;
    private MenuItem blankMenu;
    private MenuItem marketMenu;
    private MenuItem emulatorMenu;
    /**
     * Painted under the panel and ticked first in onExit, so the screen behind keeps running.
     */
    public BaseScreen previousScreen;
    /**
     * True while tab 1 shows the form. confirmOption clears it so tab 1 shows the results in items
     * element 1.
     */
    private boolean listMode;
    /**
     * True while focus sits on the title bar. There, left/right keys switch tabs and the down key
     * enters the list at row 0. Moving up past row 0 sets it again. It starts true unless
     * emulatorMode is on.
     */
    private boolean emptyState;
    /**
     * Selects both the optionNames group and the value set drawn in paint. 0 gives the five-row
     * form; 1 gives one text row whose value is selectedText.
     */
    private byte contentMode;
    /**
     * Wrapped lines of the detail popup. A leading digit picks the font and is not drawn.
     */
    private String[] detailLines;
    /**
     * Value of the single text row in contentMode 1. While empty, a default help string is drawn
     * instead, and confirmOption sends it to logSelection.
     */
    public String selectedText;
    /**
     * When true, paint draws the popup, key and list input go to popupListView, and the tab-level
     * pointer handling in handleKeys is skipped.
     */
    public boolean detailOpen;
    /**
     * Set to -5 or 5 on a tab switch and stepped one pixel back toward 0 per onExit. The title
     * arrow on that side gives a short kick.
     */
    private int tabSlideLeft;
    private int tabSlideRight;
    /**
     * Loaded once in onStart. It stays null if loading throws, which the empty catch swallows.
     */
    private Image badgeImage;
    /**
     * One entry per group slot of the selected unit, where -1 means an empty slot. It is null when
     * no icon row should be drawn.
     */
    private byte[] detailFlags;
    /**
     * Drawn at the panel's bottom right. A nonzero value also enables the tab 4 command even when
     * that tab has no items.
     */
    public static long credits;

    /**
     * Returns focus to the form tab and clears selections and the popup. Geometry, commands and
     * the ListView instances are kept; only their scroll state is reset.
     */
    public final void reset() {
        selectedIndex = -1;
        popupIndex = 0;
        tabIndex = 1;
        listMode = true;
        emptyState = !GameScreen2.emulatorMode;
        optionIndex = 0;
        subIndexA = 0;
        subIndexB = 0;
        levelIndex = 1;
        detailOpen = false;
        detailLines = new String[]{""};
        listView.reset();
        popupListView.reset();
        updateButtons();
    }

    /**
     * The six vectors added here line up with the six tabNames. They must exist before any tab is
     * read, since loadItems, paint and handleKeys index items without checking its size.
     */
    public ShopScreen2() {
        levelIndex = 1;
        subIndexC = 0;
        listMode = true;
        contentMode = 0;
        detailLines = new String[]{""};
        selectedText = "";
        badgeImage = null;
        blankMenu = new MenuItem("", new BlankAction(this));
        items.addElement(new Vector());
        items.addElement(new Vector());
        items.addElement(new Vector());
        items.addElement(new Vector());
        items.addElement(new Vector());
        items.addElement(new Vector());
    }

    /**
     * onStart runs before super.show so geometry and commands are ready for the first paint.
     */
    public final void show() {
        onStart();
        super.show();
    }

    /**
     * Storing the caller first lets paint and onExit draw and tick it underneath this screen.
     */
    public final void activate(BaseScreen previous) {
        previousScreen = previous;
        onStart();
        super.activate(previous);
    }

    public final void onStart() {
        // In emulatorMode, the label of the single contentMode 1 row is replaced before it is
        // measured or drawn.
        if (GameScreen2.emulatorMode) {
            char[] textChars = "".toCharArray();
            textChars[0] ^= 0x43f6;
            String[] text;
            (text = optionNames[1])[0] = CipherWorker.decodeString(textChars, 10150 << 16 | 0x1c02);
        }
        // The badge is loaded only on the first start. If loading failed earlier, it is tried
        // again on each start.
        if (badgeImage == null) {
            try {
                char[] textChars = "".toCharArray();
                textChars[3] ^= 0x37d3;
                badgeImage = Image.createImage(CipherWorker.decodeString(textChars, 18443 << 16 | 0x772));
            } catch (Exception ex) {
            }
        }
        // Panel is the screen minus 6 by 30, capped at 320 by 240 and centred, with the top raised
        // 10 px but kept at least 8. For a 240x320 screen: width 234, height 290 capped to 240,
        // panelX 3, panelY 160 - 120 - 10 = 30.
        panelWidth = GameScreen2.width - 6;
        panelHeight = GameScreen2.height - 30;
        if (panelWidth > 320) {
            panelWidth = 320;
        }
        if (panelHeight > 240) {
            panelHeight = 240;
        }
        panelX = GameScreen2.width / 2 - panelWidth / 2;
        panelY = GameScreen2.height / 2 - panelHeight / 2 - 10;
        if (panelY < 8) {
            panelY = 8;
        }
        // Popup is the screen minus 40 by 80, capped at 200 by 180, centred, top at least 5. For
        // 240x320: width 200, height 180, popupX 20, popupY 70. loadItems wraps text to popupWidth
        // - 10, so this must run before it.
        popupWidth = GameScreen2.width - 40;
        if (popupWidth > 200) {
            popupWidth = 200;
        }
        popupHeight = GameScreen2.height - 80;
        if (popupHeight > 180) {
            popupHeight = 180;
        }
        popupX = GameScreen2.width / 2 - popupWidth / 2;
        popupY = GameScreen2.height / 2 - popupHeight / 2;
        if (popupY < 5) {
            popupY = 5;
        }
        // widest search label plus padding; measured fresh on every start
        maxLabelWidth = 0;
        for (int i = 0; i < optionNames[0].length; i++) {
            if (maxLabelWidth < Configs.fonts[0].stringWidth(optionNames[0][i])) {
                maxLabelWidth = (short) Configs.fonts[0].stringWidth(optionNames[0][i]);
            }
        }
        maxLabelWidth += 5;
        // Every start clears selection and form values the same way reset does, but leaves
        // tabIndex and contentMode unchanged.
        selectedIndex = -1;
        emptyState = !GameScreen2.emulatorMode;
        detailOpen = false;
        optionIndex = 0;
        subIndexA = 0;
        subIndexB = 0;
        levelIndex = 1;
        String text;
        // The centre command has no label in emulatorMode. The rest of its behaviour comes from
        // TabSelectAction either way.
        if (GameScreen2.emulatorMode) {
            text = "";
        } else {
            char[] selectChars = "".toCharArray();
            selectChars[1] ^= 0x7a83;
            text = CipherWorker.decodeString(selectChars, 11896 << 16 | 0x803);
        }
        MenuItem menuItem;
        menuItem = new MenuItem(text, new TabSelectAction(this));
        centerCommand = menuItem;
        char[] textChars = "".toCharArray();
        textChars[0] ^= 0x543f;
        menuItem = new MenuItem(CipherWorker.decodeString(textChars, 28913 << 16 | 0x50ee), new ShopBackAction(this));
        rightCommand = menuItem;
        textChars = "".toCharArray();
        textChars[3] ^= 0x2507;
        menuItem = new MenuItem(CipherWorker.decodeString(textChars, 11896 << 16 | 0x1af5), new MarketAction(this));
        marketMenu = menuItem;
        textChars = "".toCharArray();
        textChars[9] ^= 0x1ca;
        menuItem = new MenuItem(CipherWorker.decodeString(textChars, 27535 << 16 | 0x5017), new EmulatorAction(this));
        emulatorMenu = menuItem;
        // Fresh ListView instances drop any scroll offset from the last visit. They are created
        // before updateButtons, which may call refreshInventory.
        listView = new ListView();
        listView.reset();
        popupListView = new ListView();
        popupListView.reset();
        updateButtons();
        super.onStart();
        // In emulatorMode, buttons are rebuilt again after the base start. The panel loses 10 px
        // at the bottom only, because panelY was already computed.
        if (GameScreen2.emulatorMode) {
            updateButtons();
            panelHeight -= 10;
        }
    }

    /**
     * Adds nothing while focus is on the title bar. Otherwise it closes the detail popup before
     * adding two entries, so the menu never opens over it.
     */
    public final void addMenuItems(Vector v) {
        if (emptyState) {
            return;
        }
        detailOpen = false;
        char[] textChars = "".toCharArray();
        textChars[1] ^= 0x37ad;
        v.addElement(new MenuItem(LayoutWorker.decodeString(textChars, 8065 << 16 | 0xd8), new OpenListAction(this)));
        textChars = "".toCharArray();
        textChars[1] ^= 0x98;
        v.addElement(new MenuItem(LayoutWorker.decodeString(textChars, 15180 << 16 | 0x1cdb), new OpenTradeAction(this)));
    }

    /**
     * Picks the response by comparing the unit's label with the local player's actionList. A match
     * just shows text; anything else asks for confirmation through ItemDetailAction, which carries
     * the index.
     */
    public final void onItemAction(int index, Unit unit) {
        if (unit.label.equals(GameScreen2.menuScreen.player.actionList)) {
            char[] textChars = "".toCharArray();
            textChars[28] ^= 0x7b82;
            GameScreen2.showText(LayoutWorker.decodeString(textChars, 31778 << 16 | 0x54cc));
        } else {
            char[] textChars = "".toCharArray();
            textChars[29] ^= 0x1b5e;
            GameScreen2.showAction(LayoutWorker.decodeString(textChars, 17779 << 16 | 0x390d), new ItemDetailAction(this, index));
        }
    }

    /**
     * Builds the detail popup for the selected unit of the current tab. It does nothing when focus
     * is on the title bar or the tab is empty; otherwise it always opens the popup and resets its
     * cursor to the top.
     */
    protected final void loadItems() {
        Vector marketItems = (Vector) items.elementAt(tabIndex);
        if (emptyState && !GameScreen2.emulatorMode) {
            return;
        }
        if (marketItems.size() == 0) {
            return;
        }
        popupIndex = 0;
        Unit selectedUnit = null;
        // The dirty flag makes the viewed report go to Controller only once per unit, using its
        // hitPoints and the local player id.
        if (selectedIndex >= 0 && selectedIndex < marketItems.size()
                && !(selectedUnit = (Unit) marketItems.elementAt(selectedIndex)).dirty) {
            selectedUnit.dirty = true;
            Controller.getInstance().markViewed(selectedUnit.hitPoints, GameScreen2.menuScreen.player.localPlayerId);
        }
        // With no valid selection, the popup still opens, showing one empty line and no icon row.
        String[] gridLines = {""};
        detailFlags = null;
        if (selectedUnit != null) {
            // One flag per group slot, first all -1. Only the first modifier whose getLevel(false)
            // is 3 fills slots: rank copies of its byte from GameAssets.byteData, looked up at id
            // - 10. For example, group 3, rank 2 and a modifier with id 12 give [byteData[2],
            // byteData[2], -1].
            if (selectedUnit.group > 0) {
                detailFlags = new byte[selectedUnit.group];
                for (int i = 0; i < selectedUnit.group; i++) {
                    detailFlags[i] = -1;
                }
                byte flagOffset = 0;
                for (int i = 0; i < selectedUnit.modifiers.size(); i++) {
                    TextCode code = (TextCode) selectedUnit.modifiers.elementAt(i);
                    if (code.getLevel(false) == 3) {
                        for (int n = 0; n < selectedUnit.rank; n++) {
                            detailFlags[flagOffset++] = GameAssets.byteData[code.getId() - 10];
                        }
                        break;
                    }
                }
            }
            gridLines = Configs.fonts[0].wrapText(selectedUnit.describe(false), popupWidth - 10);
        }
        detailLines = gridLines;
        detailOpen = true;
    }

    /**
     * Does nothing without a valid selection. Otherwise it either refuses with a message or opens
     * a two-field numeric dialog for the selected unit.
     */
    protected final void onSelect() {
        Vector marketItems = (Vector) items.elementAt(tabIndex);
        if (selectedIndex < 0 || selectedIndex >= marketItems.size()) {
            return;
        }
        Unit selectedUnit;
        // The dialog is refused when the template's items[9] counts as level one or the unit still
        // has remainingMinutes.
        if (Unit.isLevelOne((selectedUnit = (Unit) marketItems.elementAt(selectedIndex)).getTemplate().items[9])
                || selectedUnit.remainingMinutes > 0) {
            char[] textChars = "".toCharArray();
            textChars[3] ^= 0x5f65;
            GameScreen2.showText(CipherWorker.decodeString(textChars, 23165 << 16 | 0x3aa0));
        } else {
            // Two numeric fields (input mode 3), 120 wide, at y 40 and 75, inside a 140x100
            // dialog. The dialog is centred horizontally and sits 120 px plus defaultSpeed above
            // the screen bottom. The first field starts focused and its handler becomes the
            // dialog's right command.
            TextInput minInput;
            (minInput = new TextInput(10, 40, 120, BaseScreen.defaultSpeed)).setInputMode(3);
            minInput.focused = true;
            char[] textChars = "".toCharArray();
            textChars[5] ^= 0x1e4b;
            minInput.setText(CipherWorker.decodeString(textChars, 1967 << 16 | 0x66fb));
            DetailScreen.getInstance().rightCommand = minInput.handler;
            TextInput maxInput;
            (maxInput = new TextInput(10, 75, 120, BaseScreen.defaultSpeed)).setInputMode(3);
            textChars = "".toCharArray();
            textChars[1] ^= 0x1fca;
            maxInput.setText(CipherWorker.decodeString(textChars, 13054 << 16 | 0x7a2f));
            DetailScreen detailScreen = DetailScreen.getInstance();
            int dialogX = GameScreen2.centerX - 70;
            int dialogY = GameScreen2.height - BaseScreen.defaultSpeed - 120;
            textChars = "".toCharArray();
            textChars[3] ^= 0x277b;
            String title = CipherWorker.decodeString(textChars, 30139 << 16 | 0x3e7b);
            textChars = "".toCharArray();
            textChars[2] ^= 0x7220;
            // The confirm item passes both fields and the unit to RangeInputAction. TogglePanel
            // gets the same fields, and the dialog is activated with the shop screen behind it.
            detailScreen.open(dialogX, dialogY, 140, 100, title,
                    new MenuItem(CipherWorker.decodeString(textChars, 26377 << 16 | 0x3d2a),
                            new RangeInputAction(minInput, maxInput, selectedUnit)));
            DetailScreen.getInstance().panel = new TogglePanel(minInput, maxInput);
            DetailScreen.getInstance().activate(GameScreen2.shop);
        }
    }

    /**
     * One-pixel rule 2 px wider than the panel, drawn at the top of each list row and under the
     * last row.
     */
    private void drawSeparator(Graphics g, int x, int y) {
        g.setColor(9605778);
        g.fillRect(x, y, 2 + panelWidth, 1);
    }

    /**
     * Paints back to front: the previous screen, the panel, the title bar, credits, the form or a
     * list, then the detail popup, and finally the base class commands on top.
     */
    public final void paint(Graphics g) {
        if (previousScreen != null) {
            previousScreen.paint(g);
        }
        GameScreen2.resetGraphics(g);
        GameAssets.drawTiledPanel(g, panelX, panelY, panelWidth, panelHeight);
        g.setColor(7961465);
        g.fillRect(GameScreen2.centerX - 51, panelY + 7, 102, 22);
        // The title box's inner colour shows whether focus is on the title bar. Its arrows shift
        // by tabSlideLeft and tabSlideRight for a moment after each switch.
        g.setColor(!emptyState ? 2368548 : 30611);
        g.fillRect(GameScreen2.centerX - 50, panelY + 8, 100, 20);
        Configs.fonts[0].drawString(g, tabNames[tabIndex], GameScreen2.width / 2, panelY + 10, 2);
        g.drawImage(GameAssets.shadowImage, GameScreen2.centerX - 40 + tabSlideLeft, panelY + 17, 3);
        g.drawRegion(GameAssets.shadowImage, 0, 0, 11, 7, 2, GameScreen2.centerX + 40 + tabSlideRight, panelY + 17, 3);
        Configs font = Configs.smallFonts[0];
        char[] textChars = "".toCharArray();
        textChars[0] ^= 0x4f13;
        // Credits plus a suffix string, drawn right-anchored 4 px inside the panel's right edge
        // and 12 px above its bottom.
        String string = new StringBuffer(String.valueOf(credits)).append(
                CipherTableWorker.decryptString(textChars, 21256 << 16 | 0x4c2e)).toString();
        font.drawString(g, string, panelX + panelWidth - 4, panelY + panelHeight - 12, 1);
        int numItems = 0;
        int itemHeight = 0;
        // Tab 1 in listMode draws the form. Rows are defaultHeight + 10 apart from panelY + 40,
        // and the row count given to listView always comes from group 0.
        if (tabIndex == 1) {
            int listSpacing = BaseScreen.defaultHeight + 10;
            int listStartY = panelY + 40;
            if (listMode) {
                numItems = optionNames[0].length;
                listView.setup(numItems, listSpacing, panelX + 6, panelY + 40, panelWidth, panelHeight - 40, true, 0);
                listView.paint(g, panelX + 6, panelY + 40, panelWidth - 12, panelHeight - 55);
                for (int i = 0; i < optionNames[contentMode].length; i++) {
                    Configs.fonts[0].drawString(g, optionNames[contentMode][i], panelX + 6, listStartY + i * listSpacing, 0);
                }
                // Values for the five group-0 rows, in row order: option label, level, sort,
                // filter and subIndexC.
                String[] optionLabelText = new String[]{
                    optionLabels[optionIndex],
                    new StringBuffer(String.valueOf(levelIndex)).toString(),
                    sortNames[subIndexA],
                    filterNames[subIndexB],
                    new StringBuffer(String.valueOf(subIndexC)).toString()
                };
                String help;
                if (selectedText.equals("")) {
                    textChars = "".toCharArray();
                    textChars[3] ^= 0x4773;
                    help = CipherTableWorker.decryptString(textChars, 30719 << 16 | 0x364);
                } else {
                    help = selectedText;
                }
                String[] helpText = new String[]{help};
                String[][] textSets = new String[][]{optionLabelText, helpText};
                // the filter value is drawn in a font picked by the filter, with 1 and 3 swapped
                int fontMode = subIndexB;
                if (subIndexB == 1) {
                    fontMode = 3;
                } else if (subIndexB == 3) {
                    fontMode = 1;
                }
                for (int i = 0; i < textSets[contentMode].length; i++) {
                    String label = textSets[contentMode][i];
                    Configs font2 = Configs.fonts[i == 3 ? fontMode : 0];
                    int labelY = listStartY + i * listSpacing;
                    // The value column starts at the larger of width / 2 - 40 and the end of the
                    // widest label. Values are centred at labelX + 50, with arrows at labelX and
                    // labelX + 100. For a 240-wide screen, panelX 3 and maxLabelWidth 60: 80
                    // versus 69 gives labelX 80.
                    int labelX = GameScreen2.width / 2 - 40 <= panelX + 6 + maxLabelWidth ? panelX + 6
                            + maxLabelWidth : GameScreen2.width / 2 - 40;
                    // The right arrow is drawn as is and the left one mirrored (transform 2). On
                    // the selected row they sit cursorPulse pixels further apart.
                    g.drawImage(GameAssets.shadowImage, labelX + 100
                            + (selectedIndex == i ? cursorPulse : 0), labelY + 7, 3);
                    g.drawRegion(GameAssets.shadowImage, 0, 0, 11, 7, 2, labelX
                            - (selectedIndex == i ? cursorPulse : 0), labelY + 7, 3);
                    font2.drawString(g, label, labelX + 50, labelY, 2);
                }
            } else {
                // Out of listMode, tab 1 shows the results held in items element 1 instead of the
                // form.
                drawItemList(g, (Vector) items.elementAt(1), true);
            }
        } else {
            Vector marketItems = (Vector) items.elementAt(tabIndex);
            drawItemList(g, marketItems, false);
        }
        if (detailOpen) {
            drawDetailPopup(g);
        }
        super.paint(g);
    }

    /**
     * Draws one row per Unit, 3 * defaultHeight + 10 high. With defaultHeight 12, rows are 46 px.
     * The flag is accepted but does not change the drawing.
     */
    private void drawItemList(Graphics g, Vector marketItems, boolean fromSearchTab) {
        int currentY = 0;
        boolean found = false;
        int rowHeight = BaseScreen.defaultHeight * 3 + 10;
        listView.setup(marketItems.size(), rowHeight, panelX + 6, panelY + 40, panelWidth, panelHeight - 40, true, 0);
        listView.paint(g, panelX + 6, panelY + 40, panelWidth - 12, panelHeight - 55);
        for (int i = 0; i < marketItems.size(); i++) {
            Unit unit = (Unit) marketItems.elementAt(i);
            currentY = panelY + 40 + i * rowHeight;
            UnitStats template = GameAssets.findUnit((int) unit.templateId);
            // Skips rows outside the visible band after subtracting listView.offset. A row is
            // drawn when its bottom is below panelY + 30 and its top is above the panel bottom.
            if (currentY + rowHeight - listView.offset >= panelY + 30
                    && currentY - listView.offset <= panelY + panelHeight) {
                if (selectedIndex == i) {
                    g.setColor(34949);
                    g.fillRect(panelX - 1, currentY - 5, panelWidth - 2, rowHeight);
                    found = true;
                }
                // The badge marks units with a positive count; hasUsableItem makes the same check.
                if (unit.count > 0) {
                    g.drawImage(badgeImage, panelX + 12, currentY + 20, 0);
                }
                drawSeparator(g, panelX, currentY - 5);
                g.drawImage(GameAssets.hudImage, panelX + 6, currentY, 0);
                int indent = 30;
                int lineY = currentY;
                String[] descLines = unit.getDescriptionLines();
                for (int i2 = 0; i2 < descLines.length; i2++) {
                    // a leading digit selects the font and is not drawn
                    byte fontIdx = (byte) (descLines[i2].charAt(0) - 48);
                    int skipPrefix = 1;
                    if (!InventoryScreen2.isDigit(descLines[i2].charAt(0))) {
                        fontIdx = 0;
                        skipPrefix = 0;
                    }
                    if (fontIdx >= 5) {
                        fontIdx = 0;
                    }
                    Configs.fonts[fontIdx].drawString(
                            g, descLines[i2].substring(skipPrefix),
                            indent + panelX,
                            lineY + i2 * BaseScreen.defaultHeight + 2, 0);
                }
                // The unit's sprite comes from the range field of its template, found by
                // templateId.
                GameStore.drawSprite(g, template.range, 16 + panelX, currentY + 8);
            }
        }
        // Closing rule under the last row, computed from the full item count rather than the
        // visible rows.
        drawSeparator(g, panelX, panelY + 40 + marketItems.size() * rowHeight - 5);
        if (found && (selectedIndex == 0 || selectedIndex == 1)) {
            GameScreen2.resetGraphics(g);
            marketItems.elementAt(selectedIndex);
        }
    }

    /**
     * Draws a bordered box and one line per detailLines entry, defaultHeight + 2 apart, scrolled
     * by popupListView.
     */
    private void drawDetailPopup(Graphics g) {
        GameScreen2.resetGraphics(g);
        g.setColor(16774720);
        g.fillRect(popupX - 1, popupY - 1, popupWidth + 2, popupHeight + 2);
        g.setColor(25695);
        g.fillRect(popupX, popupY, popupWidth, popupHeight);
        popupListView.setup(detailLines.length, BaseScreen.defaultHeight + 2, popupX, popupY, popupWidth, popupHeight, true, 0);
        popupListView.paint(g, popupX, popupY, popupWidth, popupHeight);
        int yOffset = 0;
        for (int line = 0; line < detailLines.length; line++) {
            // Before the second line, a row of slot icons 20 px apart is drawn, and every later
            // line moves down 18 px. Slots whose flag is not -1 get their side drawn over the
            // icon.
            if (line == 1 && detailFlags != null && detailFlags.length > 0) {
                for (int iconIdx = 0; iconIdx < detailFlags.length; iconIdx++) {
                    g.drawImage(GameAssets.iconImage, popupX + 12 + iconIdx * 20, popupY + 12 + yOffset, 3);
                    if (detailFlags[iconIdx] != -1) {
                        GameAssets.drawSideA(g, detailFlags[iconIdx], popupX + 12 + iconIdx * 20, popupY + 12 + yOffset);
                    }
                }
                yOffset += 18;
            }
            // Empty lines are not drawn but still take their line of space. The digit-prefix font
            // rule is the same one used in drawItemList.
            if (!detailLines[line].equals("")) {
                byte fontIdx = (byte) (detailLines[line].charAt(0) - 48);
                int skipPrefix = 1;
                if (!InventoryScreen2.isDigit(detailLines[line].charAt(0))) {
                    fontIdx = 0;
                    skipPrefix = 0;
                }
                if (fontIdx >= 5) {
                    fontIdx = 0;
                }
                Configs.fonts[fontIdx].drawString(
                        g, detailLines[line].substring(skipPrefix),
                        popupX + 4,
                        popupY + 4 + line * (BaseScreen.defaultHeight + 2) + yOffset, 0);
            }
        }
    }

    /**
     * Runs once per cycle as the screen's tick. It advances the pulse and slide counters, then
     * polls the popup or the main list, but only when no overlay or transition is active.
     */
    public final void onExit() {
        if (previousScreen != null) {
            previousScreen.onExit();
        }
        // Trace from 1: 1 goes to 0, which resets to 5, so the visible values cycle 5, 4, 3, 2, 1.
        if (cursorPulse > 0) {
            cursorPulse--;
        }
        if (cursorPulse <= 0) {
            cursorPulse = 5;
        }
        if (tabSlideLeft < 0) {
            tabSlideLeft++;
        }
        if (tabSlideRight > 0) {
            tabSlideRight--;
        }
        if (GameScreen2.overlay == null && !GameScreen2.transition.active) {
            ListSelection state;
            if (detailOpen) {
                // Any change or pick reported by the poll moves the popup cursor.
                if ((state = popupListView.poll()).changed || state.picked) {
                    popupIndex = state.index;
                }
                popupListView.step();
            } else {
                // Selection follows the list poll, and the buttons are rebuilt so the left command
                // matches the new item.
                if ((state = listView.poll()).changed || state.picked) {
                    selectedIndex = state.index;
                    updateButtons();
                }
                // A pointer release inside the panel below the title runs the centre command when
                // the poll reports an index. The release is consumed so handleKeys does not also
                // act on it.
                if (GameScreen2.isPointerIn(panelX, panelY + 30, panelWidth, panelHeight - 30) && GameScreen2.pointerUp) {
                    GameScreen2.pointerUp = false;
                    if (state.index != -1 && centerCommand != null) {
                        centerCommand.action.execute();
                    }
                }
                listView.step();
            }
        }
        super.onExit();
    }

    /**
     * Key slots are cleared as they are read, so each press acts once. The first branch handles
     * title-bar focus; the second moves inside the form, a list or the popup.
     */
    public final void handleKeys() {
        if (emptyState) {
            // Slot 4 steps to the previous tab and slot 6 to the next, wrapping at both ends. Each
            // switch kicks the arrow, clears scroll and selection, and rebuilds buttons.
            if (GameScreen2.keysHeld[4]) {
                GameScreen2.keysHeld[4] = false;
                tabIndex--;
                if (tabIndex < 0) {
                    tabIndex = tabNames.length - 1;
                }
                tabSlideLeft = -5;
                listView.reset();
                selectedIndex = -1;
                updateButtons();
            } else if (GameScreen2.keysHeld[6]) {
                GameScreen2.keysHeld[6] = false;
                tabIndex++;
                if (tabIndex > tabNames.length - 1) {
                    tabIndex = 0;
                }
                tabSlideRight = 5;
                listView.reset();
                selectedIndex = -1;
                updateButtons();
            }
            // Slot 8 leaves the title bar and selects the first row.
            if (GameScreen2.keysHeld[8]) {
                GameScreen2.keysHeld[8] = false;
                selectedIndex = 0;
                emptyState = false;
                updateButtons();
            }
        } else {
            Vector marketItems = (Vector) items.elementAt(tabIndex);
            int totalItems = marketItems.size();
            // On the form, moving up past row 0 returns focus to the title bar. Moving down wraps
            // to row 0 after the last row of the current group.
            if (listMode && tabIndex == 1) {
                if (GameScreen2.keysHeld[2]) {
                    GameScreen2.keysHeld[2] = false;
                    selectedIndex--;
                    if (selectedIndex <= -1) {
                        selectedIndex = -1;
                        emptyState = true;
                        updateButtons();
                    }
                    listView.scrollTo(selectedIndex * listView.rowHeight);
                } else if (GameScreen2.keysHeld[8]) {
                    GameScreen2.keysHeld[8] = false;
                    selectedIndex++;
                    if (selectedIndex > optionNames[contentMode].length - 1) {
                        selectedIndex = 0;
                    }
                    listView.scrollTo(selectedIndex * listView.rowHeight);
                }
            } else if (!emptyState) {
                // When the popup is open, up and down move its cursor with wrap-around at both
                // ends. Otherwise they move the list selection: up past 0 returns to the title
                // bar, and down wraps to 0 after totalItems - 1.
                if (GameScreen2.keysHeld[2]) {
                    GameScreen2.keysHeld[2] = false;
                    if (detailOpen) {
                        popupIndex--;
                        if (popupIndex < 0) {
                            popupIndex = detailLines.length - 1;
                        }
                        popupListView.scrollTo(popupIndex * popupListView.rowHeight);
                    } else {
                        selectedIndex--;
                        if (selectedIndex <= -1) {
                            selectedIndex = -1;
                            emptyState = true;
                        }
                        updateButtons();
                        listView.scrollTo(selectedIndex * listView.rowHeight);
                    }
                } else if (GameScreen2.keysHeld[8]) {
                    GameScreen2.keysHeld[8] = false;
                    if (detailOpen) {
                        popupIndex++;
                        if (popupIndex > detailLines.length - 1) {
                            popupIndex = 0;
                        }
                        popupListView.scrollTo(popupIndex * popupListView.rowHeight);
                    } else {
                        selectedIndex++;
                        if (selectedIndex > totalItems - 1) {
                            selectedIndex = 0;
                        }
                        updateButtons();
                        listView.scrollTo(selectedIndex * listView.rowHeight);
                    }
                }
            }
        }
        super.handleKeys();
        // Pointer handling below applies only with no overlay, no transition and no popup open.
        if (GameScreen2.overlay != null || GameScreen2.transition.active || detailOpen) {
            return;
        }
        switch (tabIndex) {
            case 0: {
                // A tap in the value column, at the same x as paint uses and 100 wide, covering
                // four rows from panelY + 30, selects that row and runs the centre command. Rows
                // are defaultHeight + 10 high: with defaultHeight 12, a tap at panelY + 75 gives
                // 45 / 22 = row 2.
                if (GameScreen2.pointerUp
                        && GameScreen2.isPointerIn(GameScreen2.width / 2 - 40 <= panelX + 6 + maxLabelWidth ? panelX + 6
                                + maxLabelWidth : GameScreen2.width / 2 - 40, panelY + 30,
                                100, 4 * (BaseScreen.defaultHeight + 10))) {
                    int tappedIndex = (GameScreen2.pointerY - (panelY + 30)) / (BaseScreen.defaultHeight + 10);
                    GameScreen2.pointerUp = false;
                    updateButtons();
                    if (tappedIndex >= 0 && tappedIndex <= 3) {
                        selectedIndex = tappedIndex;
                        if (centerCommand != null) {
                            centerCommand.action.execute();
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        // Any tap still pending leaves title-bar focus. After a possible tab switch, the first
        // item is selected when the tab has items and nothing was selected.
        if (GameScreen2.pointerUp) {
            emptyState = false;
            GameScreen2.pointerUp = false;
            // a tap on the left or right half of the title bar switches tabs
            if (GameScreen2.pointerY >= panelY && GameScreen2.pointerY <= panelY + 25) {
                if (GameScreen2.pointerX > panelX && GameScreen2.pointerX < GameScreen2.width / 2) {
                    tabIndex--;
                    if (tabIndex < 0) {
                        tabIndex = tabNames.length - 1;
                    }
                    tabSlideLeft = -5;
                    listView.reset();
                    selectedIndex = -1;
                    updateButtons();
                } else if (GameScreen2.pointerX < GameScreen2.width / 2 + panelWidth / 2 && GameScreen2.pointerX > GameScreen2.width / 2) {
                    tabIndex++;
                    if (tabIndex > tabNames.length - 1) {
                        tabIndex = 0;
                    }
                    tabSlideRight = 5;
                    listView.reset();
                    selectedIndex = -1;
                    updateButtons();
                }
            }
            if (((Vector) items.elementAt(tabIndex)).size() > 0 && selectedIndex == -1) {
                selectedIndex = 0;
            }
            updateButtons();
        }
    }

    /**
     * Switches tab 1 from the form to its results list and sends the form values. In contentMode 0
     * the sort index goes out 1-based (subIndexA + 1); in contentMode 1 only selectedText is sent.
     */
    public final void confirmOption() {
        listMode = false;
        selectedIndex = -1;
        if (contentMode == 0) {
            Controller.getInstance().logPurchase(levelIndex, optionCodes[optionIndex], subIndexB, subIndexA + 1, subIndexC);
        } else if (contentMode == 1) {
            Controller.getInstance().logSelection(selectedText);
        }
    }

    /**
     * Centre-command handler. It is ignored while DetailScreen is current. In tab 1 form mode it
     * opens the chooser for the selected row; in any list it opens the detail popup, or the single
     * emulator menu in emulatorMode.
     */
    public final void activateTab() {
        if (GameScreen2.currentScreen == DetailScreen.getInstance()) {
            return;
        }
        if (tabIndex == 1) {
            if (!listMode) {
                if (GameScreen2.emulatorMode) {
                    Vector popupItems = new Vector();
                    popupItems.addElement(emulatorMenu);
                    GameScreen2.transition.setItems(popupItems, 2);
                } else {
                    loadItems();
                }
                return;
            }
            Vector popupItems = new Vector();
            if (contentMode == 0) {
                // Rows 0, 2 and 3 list every entry of their label table, passing each entry's
                // index to its action. Row 1 opens a text prompt through GameScreen2.game, with
                // arguments 3 and 3, and makes it the overlay. Row 4 lists 16 numbered entries, 0
                // to 15.
                switch (selectedIndex) {
                    case 0: {
                        for (int i = 0; i < optionLabels.length; i++) {
                            popupItems.addElement(new MenuItem(optionLabels[i], new OptionAction(this, i)));
                        }
                        GameScreen2.transition.setItems(popupItems, 2);
                        break;
                    }
                    case 1: {
                        GameLogic game = GameScreen2.game;
                        char[] textChars = "".toCharArray();
                        textChars[1] ^= 0xa2f;
                        game.open(CipherWorker.decodeString(textChars, 12095 << 16 | 0x14de), new PromptAction(this), 3, 3, true);
                        GameScreen2.overlay = GameScreen2.game;
                        break;
                    }
                    case 2: {
                        for (int i = 0; i < sortNames.length; i++) {
                            popupItems.addElement(new MenuItem(sortNames[i], new SortAction(this, i)));
                        }
                        GameScreen2.transition.setItems(popupItems, 2);
                        break;
                    }
                    case 3: {
                        for (int i = 0; i < filterNames.length; i++) {
                            popupItems.addElement(new MenuItem(filterNames[i], new FilterAction(this, i)));
                        }
                        GameScreen2.transition.setItems(popupItems, 2);
                        break;
                    }
                    case 4: {
                        for (int i = 0; i < 16; i++) {
                            char[] textChars = "".toCharArray();
                            textChars[3] ^= 0x7995;
                            popupItems.addElement(new MenuItem(
                                new StringBuffer(CipherWorker.decodeString(textChars, 24993 << 16 | 0x479)).append(i).toString(),
                                new IndexAction(this, i)));
                        }
                        GameScreen2.transition.setItems(popupItems, 2);
                        break;
                    }
                    default:
                        break;
                }
            } else if (contentMode == 1 && selectedIndex > -1) {
                GameLogic game = GameScreen2.game;
                char[] textChars = "".toCharArray();
                textChars[5] ^= 0x3fc5;
                game.open(CipherWorker.decodeString(textChars, 9560 << 16 | 0x76af), new TextSearchAction(this), 0, 25, true);
                GameScreen2.overlay = GameScreen2.game;
            }
        } else if (GameScreen2.emulatorMode) {
            Vector popupItems = new Vector();
            popupItems.addElement(emulatorMenu);
            GameScreen2.transition.setItems(popupItems, 2);
        } else {
            loadItems();
        }
    }

    /**
     * Replaces the tab 3 list with the current idle units. updateButtons calls it whenever tab 3
     * is showing.
     */
    public static void refreshInventory() {
        items.setElementAt(Unit.getIdleUnits(), 3);
    }

    /**
     * True only on tab 0, or on tab 1 out of listMode, when focus is off the title bar and the
     * selected index is valid for that tab's vector. The selected Unit's count must also be
     * positive.
     */
    public final boolean hasUsableItem() {
        if (tabIndex == 0) {
            if (((Vector) items.elementAt(tabIndex)).size() > 0 && !emptyState
                    && selectedIndex < ((Vector) items.elementAt(tabIndex)).size()) {
                if (selectedIndex < 0) {
                    return false;
                }
                Unit un;
                if ((un = (Unit) ((Vector) items.elementAt(tabIndex)).elementAt(selectedIndex)).count > 0) {
                    return true;
                }
            }
        } else if (tabIndex == 1 && !listMode && ((Vector) items.elementAt(tabIndex)).size() > 0 && !emptyState
                && selectedIndex < ((Vector) items.elementAt(tabIndex)).size()) {
            if (selectedIndex < 0) {
                return false;
            }
            Unit un;
            if ((un = (Unit) ((Vector) items.elementAt(tabIndex)).elementAt(selectedIndex)).count > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds only the left command from the tab and selection; the centre and right commands
     * come from onStart. Refreshing tab 3 first keeps its list current before anything reads it.
     */
    public final void updateButtons() {
        if (tabIndex == 3) {
            refreshInventory();
        }
        // On tab 0 the first matching case wins: a usable item, then title-bar focus, then a
        // non-empty list, then an empty-tab action.
        if (tabIndex == 0) {
            if (hasUsableItem()) {
                char[] textChars = "".toCharArray();
                textChars[1] ^= 0x3411;
                leftCommand = new MenuItem(CipherWorker.decodeString(textChars, 30940 << 16 | 0x6de0), new MainMenuAction(this));
                return;
            }
            if (emptyState) {
                leftCommand = new MenuItem("", new EmptyAction(this));
                return;
            }
            if (((Vector) items.elementAt(tabIndex)).size() > 0) {
                char[] textChars = "".toCharArray();
                textChars[1] ^= 0x3a24;
                leftCommand = new MenuItem(CipherWorker.decodeString(textChars, 13738 << 16 | 0x46c), new RootMenuBuilder(this));
                return;
            }
            leftCommand = new MenuItem("", new EmptyTabAction(this));
        } else {
            if (tabIndex == 1) {
                char[] textChars = "".toCharArray();
                textChars[0] ^= 0x5bae;
                leftCommand = new MenuItem(CipherWorker.decodeString(textChars, 5938 << 16 | 0x5737), new ItemActionMenu(this));
                return;
            }
            if (tabIndex == 2) {
                leftCommand = blankMenu;
                return;
            }
            if (tabIndex == 3) {
                leftCommand = marketMenu;
                return;
            }
            // Tab 4 gets a real command when it has items or credits are positive. The command
            // receives that tab's vector.
            if (tabIndex == 4) {
                Vector marketItems;
                if ((marketItems = (Vector) items.elementAt(tabIndex)).size() > 0 || credits > 0L) {
                    char[] textChars = "".toCharArray();
                    textChars[2] ^= 0x7ad1;
                    leftCommand = new MenuItem(CipherWorker.decodeString(textChars, 23787 << 16 | 0x167b), new ListMenuCommand(this, marketItems));
                    return;
                }
                leftCommand = new MenuItem("", new EmptyTabAction(this));
                return;
            }
            if (tabIndex == 5) {
                // Tab 5 shows the empty action while its list is empty or focus is on the title
                // bar.
                if (((Vector) items.elementAt(tabIndex)).size() == 0 || emptyState) {
                    leftCommand = new MenuItem("", new EmptyTabAction(this));
                    return;
                }
                char[] textChars = "".toCharArray();
                textChars[2] ^= 0x4a4a;
                leftCommand = new MenuItem(CipherWorker.decodeString(textChars, 16138 << 16 | 0x1023), new ChooseMarketUnitAction(this));
            }
        }
    }

    /**
     * Rebuilds the popup contents only while it is open, for example after the selected unit
     * changes.
     */
    public final void refreshDetails() {
        if (detailOpen) {
            loadItems();
        }
    }

    /**
     * Static accessors through which the action classes read and set this screen's private state.
     * The setters do no range checks, so callers must pass indices valid for the matching label
     * table.
     */
    static int getTabIndex(ShopScreen2 screen) {
        return screen.tabIndex;
    }

    static void setOptionIndex(ShopScreen2 screen, int value) {
        screen.optionIndex = value;
    }

    static void setLevelIndex(ShopScreen2 screen, int value) {
        screen.levelIndex = value;
    }

    static int getLevelIndex(ShopScreen2 screen) {
        return screen.levelIndex;
    }

    static void setSubIndexA(ShopScreen2 screen, int value) {
        screen.subIndexA = value;
    }

    static void setSubIndexB(ShopScreen2 screen, int value) {
        screen.subIndexB = value;
    }

    static void setSubIndexC(ShopScreen2 screen, int value) {
        screen.subIndexC = value;
    }

    static boolean isEmptyState(ShopScreen2 screen) {
        return screen.emptyState;
    }

    static boolean isListMode(ShopScreen2 screen) {
        return screen.listMode;
    }

    static byte getContentMode(ShopScreen2 screen) {
        return screen.contentMode;
    }

    static void setContentMode(ShopScreen2 screen, byte value) {
        screen.contentMode = value;
    }

    // always leaves list mode; the flag is ignored
    static void disableListMode(ShopScreen2 screen, boolean value) {
        screen.listMode = false;
    }

    /**
     * Releases all static tables and zeroes credits. cinitclone must run again before another
     * ShopScreen2 is built, started or painted, since all of them read these tables.
     */
    public static void clears() {
        items = null;
        tabNames = null;
        widths = null;
        heights = null;
        optionNames = null;
        optionLabels = null;
        optionCodes = null;
        sortNames = null;
        filterNames = null;
        maxLabelWidth = 0;
        credits = 0L;
    }

    static {
        // Registers the class with Static under id 62, then builds the static tables.
        Static.regClass(62);
        cinitclone();
    }

    /**
     * Builds the empty items vector, which the constructor then fills, along with six tab titles
     * and six-entry widths and heights arrays. It also builds three option groups, 19 option
     * labels with their codes, five sort labels and four filter labels.
     */
    public static void cinitclone() {
        items = new Vector();
        char[] textChars = "".toCharArray();
        char[] texts = textChars;
        textChars[2] ^= 0x43a4;
        String[] text = new String[6];
        text[0] = LayoutWorker.decodeString(texts, 21595 << 16 | 0x14dd);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[0] ^= 0x725a;
        text[1] = LayoutWorker.decodeString(texts, 22875 << 16 | 0xfe);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[2] ^= 0x410a;
        text[2] = LayoutWorker.decodeString(texts, 17046 << 16 | 0x415b);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[1] ^= 0x3b7;
        text[3] = LayoutWorker.decodeString(texts, 21673 << 16 | 0x3f24);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[0] ^= 0x41de;
        text[4] = LayoutWorker.decodeString(texts, 26157 << 16 | 0x4e50);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[0] ^= 0xb49;
        text[5] = LayoutWorker.decodeString(texts, 32223 << 16 | 0x6b8f);
        tabNames = text;
        widths = new short[6];
        heights = new short[6];
        // Group 2 is empty, so a contentMode of 2 would give the form no rows.
        String[][] groups = new String[3][];
        textChars = "".toCharArray();
        texts = textChars;
        textChars[2] ^= 0x4dcf;
        String[] labels = new String[5];
        labels[0] = LayoutWorker.decodeString(texts, 20900 << 16 | 0x7291);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[5] ^= 0x30c2;
        labels[1] = LayoutWorker.decodeString(texts, 4900 << 16 | 0x244a);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[4] ^= 0x3320;
        labels[2] = LayoutWorker.decodeString(texts, 10108 << 16 | 0x62f6);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[2] ^= 0x4606;
        labels[3] = LayoutWorker.decodeString(texts, 22328 << 16 | 0x87e);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[2] ^= 0x7e30;
        labels[4] = LayoutWorker.decodeString(texts, 26529 << 16 | 0x6327);
        groups[0] = labels;
        textChars = "".toCharArray();
        texts = textChars;
        textChars[1] ^= 0x591f;
        groups[1] = new String[]{LayoutWorker.decodeString(texts, 15903 << 16 | 0x5b4c)};
        groups[2] = new String[0];
        optionNames = groups;
        textChars = "".toCharArray();
        texts = textChars;
        textChars[0] ^= 0x43b7;
        String[] textLabels = new String[19];
        textLabels[0] = LayoutWorker.decodeString(texts, 16473 << 16 | 0x3bdf);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[2] ^= 0x736d;
        textLabels[1] = LayoutWorker.decodeString(texts, 354 << 16 | 0x265);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[2] ^= 0x7cd0;
        textLabels[2] = LayoutWorker.decodeString(texts, 18729 << 16 | 0x790d);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[0] ^= 0x497e;
        textLabels[3] = LayoutWorker.decodeString(texts, 26878 << 16 | 0x7b3);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[2] ^= 0x64f2;
        textLabels[4] = LayoutWorker.decodeString(texts, 21075 << 16 | 0x1223);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[1] ^= 0x9e7;
        textLabels[5] = LayoutWorker.decodeString(texts, 5065 << 16 | 0x2050);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[2] ^= 0x3329;
        textLabels[6] = LayoutWorker.decodeString(texts, 1191 << 16 | 0x3459);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[2] ^= 0x25d2;
        textLabels[7] = LayoutWorker.decodeString(texts, 14780 << 16 | 0x6179);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[3] ^= 0x186b;
        textLabels[8] = LayoutWorker.decodeString(texts, 9599 << 16 | 0x60de);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[3] ^= 0x3fce;
        textLabels[9] = LayoutWorker.decodeString(texts, 19500 << 16 | 0x5c8f);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[1] ^= 0x2bcd;
        textLabels[10] = LayoutWorker.decodeString(texts, 589 << 16 | 0x1d67);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[7] ^= 0x6930;
        textLabels[11] = LayoutWorker.decodeString(texts, 12256 << 16 | 0x4c2d);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[6] ^= 0x608c;
        textLabels[12] = LayoutWorker.decodeString(texts, 11807 << 16 | 0x4f10);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[0] ^= 0x4cc;
        textLabels[13] = LayoutWorker.decodeString(texts, 26844 << 16 | 0x4a9a);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[5] ^= 0x7c94;
        textLabels[14] = LayoutWorker.decodeString(texts, 16410 << 16 | 0x3e21);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[8] ^= 0x7a0d;
        textLabels[15] = LayoutWorker.decodeString(texts, 19662 << 16 | 0x74a1);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[3] ^= 0x268c;
        textLabels[16] = LayoutWorker.decodeString(texts, 18499 << 16 | 0x13e9);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[1] ^= 0x41d8;
        textLabels[17] = LayoutWorker.decodeString(texts, 12323 << 16 | 0x50f3);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[4] ^= 0x4594;
        textLabels[18] = LayoutWorker.decodeString(texts, 27590 << 16 | 0x3bee);
        optionLabels = textLabels;
        // codes sent for each option label; 13 is skipped
        optionCodes = new byte[19];
        // Index 0 keeps the array default of 0. So codes equal their index from 0 to 12 and are
        // index + 1 from 13 to 18; for example, label 13 sends 14.
        optionCodes[1] = 1;
        optionCodes[2] = 2;
        optionCodes[3] = 3;
        optionCodes[4] = 4;
        optionCodes[5] = 5;
        optionCodes[6] = 6;
        optionCodes[7] = 7;
        optionCodes[8] = 8;
        optionCodes[9] = 9;
        optionCodes[10] = 10;
        optionCodes[11] = 11;
        optionCodes[12] = 12;
        optionCodes[13] = 14;
        optionCodes[14] = 15;
        optionCodes[15] = 16;
        optionCodes[16] = 17;
        optionCodes[17] = 18;
        optionCodes[18] = 19;
        textChars = "".toCharArray();
        texts = textChars;
        textChars[8] ^= 0x3436;
        String[] sortLabels = new String[5];
        sortLabels[0] = LayoutWorker.decodeString(texts, 4613 << 16 | 0x531f);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[0] ^= 0x3cb;
        sortLabels[1] = LayoutWorker.decodeString(texts, 4451 << 16 | 0x6fec);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[4] ^= 0x5da4;
        sortLabels[2] = LayoutWorker.decodeString(texts, 20286 << 16 | 0x33aa);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[3] ^= 0x1b4c;
        sortLabels[3] = LayoutWorker.decodeString(texts, 615 << 16 | 0x5a3b);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[3] ^= 0x1f5f;
        sortLabels[4] = LayoutWorker.decodeString(texts, 4763 << 16 | 0x2352);
        sortNames = sortLabels;
        textChars = "".toCharArray();
        texts = textChars;
        textChars[2] ^= 0x4b72;
        labels = new String[4];
        labels[0] = LayoutWorker.decodeString(texts, 10733 << 16 | 0x6201);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[3] ^= 0x646d;
        labels[1] = LayoutWorker.decodeString(texts, 20460 << 16 | 0x4465);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[1] ^= 0x44d2;
        labels[2] = LayoutWorker.decodeString(texts, 8776 << 16 | 0x1f69);
        textChars = "".toCharArray();
        texts = textChars;
        textChars[6] ^= 0x337;
        labels[3] = LayoutWorker.decodeString(texts, 14530 << 16 | 0x3b2e);
        filterNames = labels;
        // Credits restart at 0 each time the tables are rebuilt.
        credits = 0L;
    }
}
