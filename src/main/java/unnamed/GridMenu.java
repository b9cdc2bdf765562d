/*
 * Runs a single shared menu screen that draws a scrollable grid of cells under a sliding title bar
 * and turns key and pointer input into cursor moves and commands for about thirty numbered modes,
 * the current one being modeStates[stateIndex]. loadState resets the menu for a mode, choosing
 * cell geometry through setLayout and setItems and setting the left, right and centre commands.
 * handleKeys moves the cursor, starts drags and writes scroll targets; onExit runs each frame and
 * eases the scroll positions and animations toward those targets; paint draws the result. Scroll
 * positions, their limits and the mode list are static, so every instance shares them. Popups are
 * toggled by openPopup and closePopup and take over up, down and pointer input while shown.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GridMenu extends BaseScreen {
        /**
         * The single menu that getInstance hands out; clears sets it back to null so the next call
         * builds a fresh one.
         */
        private static GridMenu instance;
        /**
         * Screen position of the menu's top-left corner, set by onStart from the screen centre;
         * paint translates by it and every pointer hit test adds it.
         */
        private int originX, originY;
        /**
         * Visible grid area in pixels; updateScrollLimits subtracts it from the full grid size to
         * get the scroll limits, and handleKeys uses it as the pointer region for the grid.
         */
        public int viewWidth;
        public int viewHeight;
        /**
         * Linear cell index, row * columns + column, so it has to be rebuilt whenever columns
         * changes; in mode 1 it is instead a position 0 to 14 in the fixed key tables of
         * handleKeys.
         */
        public int cursor;
        /**
         * Number of cells per row; several modes change it on the fly (shiftRow, shiftColumn,
         * moveCursor, showHeaderOptions), so the cursor's row and column depend on its current
         * value.
         */
        public int columns;
        private int rows;
        /**
         * Popup box geometry in screen coordinates, computed by openPopup; popupHeight is capped
         * at 100 there, and handleKeys treats a height of 100 or more as a scrollable popup.
         */
        private int popupX;
        private int popupY;
        private int popupWidth;
        private int popupHeight;
        /**
         * Cell size in pixels; some layouts also use cellWidth as the row step (shiftPage,
         * showSelectedText, showItemMenu), which only matches the drawing when the cells are
         * square.
         */
        public int cellWidth;
        public int cellHeight;
        /**
         * Offset of the grid inside the menu; loadState resets it to 1, 35 and each mode then
         * nudges it, and paint, openPopup and every pointer test add it.
         */
        private int contentX;
        private int contentY;
        private static String[] textCache;
        /**
         * Two animation frame sequences for mode 31; onExit uses row 0 when gameData.state is 3
         * and row 1 otherwise, wrapping frameIndex at the row's length.
         */
        private int[][] frameTable;
        private int frameIndex;
        /**
         * Mode titles indexed by the mode number; loadState takes the title from here when more
         * than one mode can be cycled.
         */
        private String[] labels;
        /**
         * Popup text already wrapped to the popup width by openPopup; drawPopup reads a leading
         * digit of each line as a font choice.
         */
        private String[] popupLines;
        private String title;
        /**
         * Title shown sliding out beside the new one while titleSlide is not zero.
         */
        private String previousTitle;
        /**
         * Cells drawn by drawItems, in index order matching the cursor; in modes without their own
         * right command, updateActionButton makes items[cursor] the right command.
         */
        public Vector items;
        /**
         * Text lines built by updateActionButton for mode 7: a title line, an optional requirement
         * line and the wrapped description.
         */
        private Vector subItems;
        /**
         * Actions queued by other classes and sent in one batch by commitPending; isPendingFull
         * refuses more once it holds 100.
         */
        public Vector pendingActions;
        public boolean popupVisible;
        public boolean useSavedData;
        /**
         * True while focus is on the title bar rather than the grid: the cursor highlight is
         * hidden, the bar uses its focused colour, left and right switch modes and down returns to
         * the grid.
         */
        public boolean needsRefresh;
        /**
         * When true, paint draws the currency counters at the bottom of the menu.
         */
        private boolean showHeader;
        private boolean dragActive;
        /**
         * Scroll values captured when a drag starts; the drag then sets targets to these plus the
         * pointer's distance from where it was pressed.
         */
        private int dragStartScrollX, dragStartScrollY;
        /**
         * Vertical scroll of the grid: scrollX is the pixel offset paint translates by,
         * scrollTargetX is where onExit eases it to, and velocity and force are the spring's
         * working values; maxScrollY is its upper limit.
         */
        private static int scrollTargetX;
        public static int scrollX;
        private static int scrollVelocityX;
        private static int scrollForceX;
        /**
         * Largest vertical scroll, rows * cellHeight - viewHeight but never below 0; handleKeys
         * allows 10 pixels beyond it while dragging and onExit eases back.
         */
        private static int maxScrollY;
        /**
         * Vertical scroll of a tall popup, eased by onExit the same way as the grid and bounded by
         * popupScrollMax, which openPopup sets to the height cut off by the 100 pixel cap.
         */
        private static int popupScrollTarget;
        private static int popupScrollY;
        private static int popupScrollVelocity;
        private static int popupScrollForce;
        private static int popupScrollMax;
        /**
         * Horizontal scroll of the grid: scrollTargetY is the target and scrollY the current
         * offset, bounded by maxScrollX; openPopup and showItemMenu subtract scrollY from x
         * positions.
         */
        public static int scrollTargetY;
        public static int scrollY;
        private static int scrollVelocityY;
        private static int scrollForceY;
        public static int maxScrollX;
        /**
         * Position in modeStates of the current mode; left and right in the title bar wrap it
         * around the array.
         */
        public static int stateIndex;
        /**
         * Horizontal offset of the title text in pixels; a mode switch sets it to plus or minus
         * 100 and onExit halves it toward 0 each frame.
         */
        private static int titleSlide;
        private static int titleSlideDirection;
        /**
         * Mode numbers the user can cycle through from the title bar; loadState replaces it with
         * its data argument on every call.
         */
        public static byte[] modeStates;
        private Vector helpItems;
        /**
         * Zero or negative count of popup lines still hidden; openPopup starts it at minus (lines
         * - 1) and drawPopup adds one per paint, so the box grows one line at a time.
         */
        private int popupLineOffset;
        public Vector listEntries;
        public Vector sideItems;
        /**
         * BagEntry list placed in slots for modes 26 and 28; showSideMenu and showItemActions
         * index it with the cursor.
         */
        public Vector slots;
        /**
         * Owned units that pass filterWorkers; in modes 26 and 32 they fill the first columns of
         * the list row, followed by sideItems.
         */
        public Vector visibleItems;
        /**
         * Five unit slots for mode 32, emptied when the mode is loaded; countFreeSlots and
         * countItems count their nulls and non-nulls.
         */
        private Unit[] equipped;
        /**
         * Pixel position, relative to the grid origin, of each slot icon; pointer taps are tested
         * against a 23 pixel square starting 3 pixels up and left of each.
         */
        private short[][] slotPositions;
        /**
         * Pixel nudge of the right and left title arrows after a mode switch; paint draws the
         * arrow shifted by it and lowers it by one each frame until 0.
         */
        private static byte bannerOffset;
        private static byte iconOffset;
        public static Enemy2 gameData;
        /**
         * Icon ids for the row drawn under a popup's first line, -1 meaning an empty frame;
         * openPopup adds 16 pixels of height when it is set.
         */
        private byte[] popupIconIds;
        private static boolean initialized;
        private boolean showDetails;
        /**
         * Set by onExit in mode 0 from the player's page count and the item count; drawItems uses
         * lastPageCount as the item limit when fewer than 42 items exist.
         */
        private int savedIndex;
        private int lastPageCount;
        private int totalCount;
        /**
         * Shares the Vector object of Enemy2.activeUnits from construction, so changes to either
         * are seen by both.
         */
        public Vector ownedItems;
        private int pendingCode;
        public byte[] savedData;
        /**
         * Last stateIndex whose mode was not 0.
         */
        int savedMode;
        /**
         * Empty string set by cinitclone; used as the label of mode 0's left command.
         */
        public static String blankText;
        /**
         * Set to -20 on every up, down and pointer release.
         */
        int popupOffsetY;
        Image iconImage;
        /**
         * Index into ownedItems of the unit chosen for training or crafting, -1 for none;
         * commitPending sets it back to -1.
         */
        private int selectedIndex;
        boolean confirmed;
        /**
         * Seventeen stat lines built by updateActionButton for mode 4.
         */
        private String[] detailLines;
        /**
         * dragConsumed marks that the current press started inside the grid, so the off-grid drag
         * of mode 3 is ignored until the pointer is released; dragPending marks that a drag has
         * started.
         */
        private boolean dragConsumed;
        private boolean dragPending;
        /**
         * Vertical scroll of the list not currently shown in modes 22 and 23; shiftPage swaps it
         * with scrollX when the cursor crosses between the two lists.
         */
        private int lastScrollY;
        /**
         * Marquee offset and step of a title wider than the 88 pixel bar; paint reverses the step
         * at either end.
         */
        int textOffset;
        int textDirection;
        public short slotCount;
        /**
         * Unit category accepted by each of the ten equipment slots in showEquipmentSlot, -1
         * meaning any category from 3 to 7.
         */
        private static byte[] slotTypes;
        private static byte[] categoryTypes;
        private static byte[][] slotCoords;

        /**
         * Counts rows as the item count divided by 7, rounded up, then keeps it between 5 and, in
         * mode 0, 6; for example 23 items give 4 rows, raised to 5, and 50 items give 8, cut to 6
         * in mode 0. Columns are always set to 7 here, so a caller that wants other columns must
         * call setLayout after this. It also puts focus on the title bar and refreshes the right
         * command.
         */
        private void setItems(Vector items) {
                this.items = items;
                this.columns = 7;
                this.rows = items.size() / this.columns;
                if (items.size() % this.columns != 0) {
                        rows++;
                }
                if (this.rows < 5) {
                        this.rows = 5;
                }
                if (modeStates[stateIndex] == 0 && this.rows > 6) {
                        this.rows = 6;
                }
                updateScrollLimits();
                this.needsRefresh = true;
                updateActionButton();
        }

        private void updateScrollLimits() {
                // Limits are grid size minus view size, floored at 0; with 7 columns of 18 pixels
                // in a 126 pixel view maxScrollX is 0, and 6 rows of 18 in a 90 pixel view give
                // maxScrollY 18.
                maxScrollX = (columns * cellWidth) - viewWidth;
                maxScrollY = (rows * cellHeight) - viewHeight;
                if (maxScrollX < 0) {
                        maxScrollX = 0;
                }
                if (maxScrollY < 0) {
                        maxScrollY = 0;
                }
        }

        /**
         * Resets the menu for the mode at position state of data: clears commands, header, sub
         * lists and items, resets the cursor and content offset, then a switch on the mode number
         * fills items, picks the layout and builds the left and right commands. Modes that call
         * setItems before setLayout end with setLayout's columns; those that call it after end
         * with 7 columns. The cursor is reset last if it lies on or past the grid's last cell.
         */
        public final void loadState(int state, boolean useSaved, byte[] data) {
                // The saved data is only kept when useSaved is true, but modeStates is replaced
                // either way.
                this.useSavedData = useSaved;
                if (useSaved) {
                        this.savedData = data;
                }
                modeStates = data;
                stateIndex = state;
                this.cursor = 0;
                // Runs for the new mode before the layout is set, so commands that depend on the
                // cursor see cursor 0.
                updateActionButton();
                GridMenu grid = this;
                titleSlide = 0;
                grid.leftCommand = null;
                grid.showHeader = false;
                grid.subItems = null;
                grid.slotPositions = null;
                // Items are emptied before the switch; modes that pass grid.items to setItems are
                // working on this emptied Vector or on what setButtonList, fillFromVector or
                // fillWithWorkers put back in it.
                grid.items.removeAllElements();
                // Base content offset; each case below adds or subtracts its own adjustment from
                // these values.
                grid.contentX = 1;
                grid.contentY = 35;
                // The title only follows the mode when there is more than one mode to cycle; with
                // a single mode it stays as it was.
                if (modeStates.length > 1) {
                    grid.previousTitle = grid.title;
                    grid.title = grid.labels[modeStates[stateIndex]];
                }
                grid.pendingCode = 0;
                // Remembers the last position whose mode is not 0.
                if (modeStates[stateIndex] != 0) {
                    grid.savedMode = stateIndex;
                }
                char[] chars = "".toCharArray();
                chars[12] ^= 0x6e01;
                new StringBuffer(StringDecoder.decode(chars, 26865 << 16 | 0x1346)).append(modeStates[stateIndex]).toString();
                // Each case number is a mode value stored in modeStates, not a position in it.
                switch (modeStates[stateIndex]) {
                        case 0:
                            // Mode 0: one WorkerEntry per owned unit in a 7 column grid of 18
                            // pixel cells; setLayout runs after setItems and reuses the rows it
                            // computed, so the 5 to 6 row range holds.
                            grid.showHeader = true;
                            grid.setItems(grid.buildWorkerEntries());
                            grid.setLayout(126, 90, 7, grid.rows, 18, 18);
                            grid.leftCommand = new MenuItem(blankText, new LogoutAction(grid));
                            break;
                        case 1:
                        {
                            // Mode 1: a fixed 3 by 5 layout of wide cells. The left command
                            // depends on how many options the player qualifies for: one option
                            // becomes the left command directly, two are wrapped in a chooser, and
                            // with none the left command stays null.
                            grid.contentX += 5;
                            grid.contentY -= 2;
                            grid.setLayout(117, 104, 3, 5, 97, 21);
                            Vector options = new Vector();
                            if (GameScreen2.menuScreen.player.coins != -1) {
                                char[] optionChars = "".toCharArray();
                                optionChars[6] ^= 0x33c8;
                                options.addElement(new MenuItem(StringDecoder.decode(optionChars, 22850 << 16 | 0x51c3), new OpenShopAction(grid)));
                            }
                            if (GameScreen2.menuScreen.player.hasBonus) {
                                char[] optionChars = "".toCharArray();
                                optionChars[6] ^= 0x77b1;
                                options.addElement(new MenuItem(StringDecoder.decode(optionChars, 981 << 16 | 0x1125), new ShowStatusAction(grid)));
                            }
                            Vector vector = options;
                            if (options.size() == 1) {
                                grid.leftCommand = (MenuItem) options.elementAt(0);
                            } else if (options.size() == 2) {
                                char[] optionChars = "".toCharArray();
                                optionChars[2] ^= 0x3a99;
                                grid.leftCommand = new MenuItem(StringDecoder.decode(optionChars, 24151 << 16 | 0x471), new OptionChoiceAction(grid, vector));
                            }
                            break;
                        }
                        case 2:
                            // Mode 2: one column of five tall rows, shifted 13 pixels further
                            // down.
                            grid.contentY += 13;
                            grid.setLayout(124, 94, 1, 5, 125, 19);
                            break;
                        case 3:
                            // Mode 3: one row with a column per skill reported by the player's
                            // skillCount.
                            grid.leftCommand = null;
                            grid.contentX += 5;
                            grid.contentY += 7;
                            grid.cursor = 0;
                            grid.setLayout(114, 30, GameScreen2.menuScreen.player.skillCount(), 1, 23, 20);
                            break;
                        case 4:
                            // Mode 4: a single column; updateActionButton later fills detailLines
                            // and sets rows to their count plus one.
                            grid.rightCommand = null;
                            grid.showHeader = true;
                            grid.contentX -= 4;
                            grid.contentY -= 2;
                            grid.setLayout(134, 95, 1, 10, 50, 12);
                            break;
                        case 5:
                            grid.showHeader = true;
                            grid.contentX -= 4;
                            grid.contentY -= 2;
                            // Mode 5: one row per entry of Enemy2.messageList.
                            grid.setLayout(134, 95, 1, Enemy2.messageList.size(), 130, 32);
                            break;
                        case 6:
                            grid.showHeader = true;
                            grid.contentX -= 4;
                            grid.contentY -= 2;
                            // Mode 6: the help lines are built only to size the layout, then
                            // emptied; the Vector itself stays allocated.
                            grid.buildHelpItems();
                            grid.setLayout(134, 95, 1, grid.helpItems.size(), 130, 15);
                            grid.helpItems.removeAllElements();
                            break;
                        case 7:
                            // Mode 7 sets no layout here; the updateActionButton call sets one
                            // column per skill of the player's class.
                            grid.contentX += 5;
                            grid.contentY += 7;
                            grid.leftCommand = null;
                            grid.updateActionButton();
                            break;
                        case 8:
                        {
                            // Mode 8 keeps the layout of the previous mode and only sets the title
                            // and both commands.
                            grid.contentX += 9;
                            grid.contentY -= 5;
                            char[] array7 = "".toCharArray();
                            array7[6] ^= 0x314;
                            grid.title = StringDecoder.decode(array7, 23382 << 16 | 0x777a);
                            char[] array8 = "".toCharArray();
                            array8[1] ^= 0x70f0;
                            grid.rightCommand = new MenuItem(StringDecoder.decode(array8, 31320 << 16 | 0x2d16), new OwnerConfirmAction(grid));
                            GridMenu grid2 = grid;
                            char[] array9 = "".toCharArray();
                            array9[0] ^= 0x527f;
                            grid.leftCommand = new MenuItem(StringDecoder.decode(array9, 16649 << 16 | 0x311), new ExitPrompt(grid2));
                            break;
                        }
                        case 9:
                            // Mode 9: every pending unit, category -1 meaning no filter. setItems
                            // runs after setLayout, so the grid ends with 7 columns.
                            grid.showHeader = true;
                            grid.setLayout(126, 90, 1, 1, 18, 18);
                            grid.setButtonList(GameScreen2.menuScreen.pendingEvents, -1);
                            grid.setItems(grid.items);
                            grid.setCancelAction(-1);
                            break;
                        case 10:
                        {
                            // Mode 10: one cell per unlocked item definition from pendingEvents,
                            // with a left command that places the selection.
                            grid.showHeader = true;
                            grid.setLayout(126, 90, 1, 1, 18, 18);
                            grid.fillFromVector(GameScreen2.menuScreen.pendingEvents);
                            grid.setItems(grid.items);
                            GridMenu grid2 = grid;
                            char[] listChars = "".toCharArray();
                            listChars[0] ^= 0x6e4e;
                            grid.leftCommand = new MenuItem(StringDecoder.decode(listChars, 31093 << 16 | 0x3cb0), new SlotPlaceAction(grid2));
                            break;
                        }
                        case 11:
                        case 12:
                        case 13:
                            // Modes 11 to 13 filter units to categories 0 to 2 by subtracting 11,
                            // so mode 12 lists category 1.
                            grid.showHeader = true;
                            grid.setLayout(126, 90, 1, 1, 18, 18);
                            grid.setButtonList(GameScreen2.menuScreen.pendingEvents, modeStates[stateIndex] - 11);
                            grid.setItems(grid.items);
                            grid.setCancelAction(modeStates[stateIndex] - 11);
                            break;
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                            // Modes 14 to 18 filter units to categories 8 to 12 by subtracting 6;
                            // mode 15, for example, lists category 9.
                            grid.showHeader = true;
                            grid.setLayout(126, 90, 1, 1, 18, 18);
                            grid.setButtonList(GameScreen2.menuScreen.pendingEvents, modeStates[stateIndex] - 6);
                            grid.setItems(grid.items);
                            grid.setCancelAction(modeStates[stateIndex] - 6);
                            break;
                        case 19:
                            grid.showHeader = true;
                            grid.setLayout(126, 90, 1, 1, 18, 18);
                            // Mode 19: every pending unit without filtering, each cell opening the
                            // unit's info.
                            grid.fillWithWorkers();
                            grid.setItems(grid.items);
                            break;
                        case 20:
                        {
                            grid.showHeader = true;
                            grid.setLayout(126, 90, 1, 1, 18, 18);
                            grid.setItems(grid.items);
                            GridMenu grid2 = grid;
                            char[] pageChars = "".toCharArray();
                            pageChars[1] ^= 0x5df0;
                            grid.leftCommand = new MenuItem(StringDecoder.decode(pageChars, 950 << 16 | 0xfa4), new ItemSelector(grid2));
                            // The title gets a suffix and the one-based position in modeStates, so
                            // position 2 ends the title with 3.
                            String text = grid.title;
                            StringBuffer buffer = new StringBuffer(String.valueOf(text));
                            char[] array3 = "".toCharArray();
                            array3[0] ^= 0x502f;
                            grid.title = buffer.append(StringDecoder.decode(array3, 1939 << 16 | 0x7506)).append(stateIndex + 1).toString();
                            break;
                        }
                        case 21:
                            // Mode 21: setLayout runs after setItems, so the 3 column layout
                            // replaces the 7 columns setItems chose.
                            grid.contentX++;
                            grid.contentY -= 6;
                            grid.setItems(grid.items);
                            grid.setLayout(126, 110, 3, 5, 20, 23);
                            grid.updateActionButton();
                            grid.setTitleAction();
                            break;
                        case 22:
                        case 23:
                            grid.showHeader = true;
                            // Modes 22 and 23: shiftPage(0) recomputes rows from the list sizes
                            // before setLayout reads grid.rows, giving two three-column lists side
                            // by side.
                            grid.contentX += 9;
                            grid.contentY = grid.contentY;
                            grid.cursor = 0;
                            grid.shiftPage(0);
                            grid.setLayout(108, 90, 6, grid.rows, 18, 18);
                            grid.updateActionButton();
                            break;
                        case 24:
                        {
                            grid.showHeader = true;
                            // Mode 24: setLayout reads grid.rows before setItems recomputes it
                            // from the list entries, and setItems then also sets 7 columns.
                            grid.setLayout(126, 90, 7, grid.rows, 18, 18);
                            grid.setItems(grid.buildListEntries());
                            GridMenu grid2 = grid;
                            char[] listChars = "".toCharArray();
                            listChars[2] ^= 0x498e;
                            grid.leftCommand = new MenuItem(StringDecoder.decode(listChars, 6122 << 16 | 0x434b), new NextPageCommand(grid2));
                            break;
                        }
                        case 25:
                        {
                            // Mode 25: same layout as mode 21, with the side list filled from
                            // queued entries of rank 2.
                            grid.needsRefresh = false;
                            grid.contentX++;
                            grid.contentY -= 4;
                            grid.setItems(grid.items);
                            grid.setLayout(126, 110, 3, 5, 20, 23);
                            char[] titleChars = "".toCharArray();
                            titleChars[4] ^= 0x46e2;
                            grid.title = StringDecoder.decode(titleChars, 4009 << 16 | 0x6862);
                            grid.fillSideList(false, 2, 0);
                            grid.rightCommand = new MenuItem("", new TrainingCommandAction(grid));
                            grid.setTitleAction();
                            break;
                        }
                        case 26:
                        {
                            // Mode 26: one row of five slots with an empty slotPositions table;
                            // the side list holds queued entries of level 1 and the slot list
                            // starts empty.
                            grid.contentX++;
                            grid.contentY -= 4;
                            grid.setLayout(126, 108, 5, 1, 20, 18);
                            grid.slotPositions = new short[][]{};
                            grid.fillSideList(true, 1, 0);
                            grid.slots = new Vector();
                            char[] confirmChars = "".toCharArray();
                            confirmChars[2] ^= 0x7f49;
                            grid.rightCommand = new MenuItem(StringDecoder.decode(confirmChars, 24517 << 16 | 0x2318), new SideMenuAction(grid));
                            GridMenu grid2 = grid;
                            char[] cancelChars = "".toCharArray();
                            cancelChars[2] ^= 0x5a52;
                            grid.leftCommand = new MenuItem(StringDecoder.decode(cancelChars, 26805 << 16 | 0x4b7), new ClearQueueCommand(grid2));
                            break;
                        }
                        case 27:
                        {
                            grid.showHeader = true;
                            // Mode 27: a help list sized from whatever helpItems already holds,
                            // created empty when missing.
                            grid.contentX -= 4;
                            grid.contentY -= 2;
                            if (grid.helpItems == null) {
                                grid.helpItems = new Vector();
                            }
                            grid.setLayout(134, 95, 1, grid.helpItems.size(), 130, 15);
                            grid.rightCommand = null;
                            char[] helpChars = "".toCharArray();
                            helpChars[1] ^= 0x73bc;
                            grid.leftCommand = new MenuItem(StringDecoder.decode(helpChars, 13321 << 16 | 0x86a), new HelpOpener(grid));
                            break;
                        }
                        case 28:
                        {
                            grid.contentX++;
                            grid.contentY -= 4;
                            // Mode 28: columns are half the slot count but at least 6; 14 slots
                            // give 7 columns and 8 slots give 6.
                            int size = grid.slots.size() / 2;
                            if (size < 6) {
                                size = 6;
                            }
                            grid.setLayout(126, 108, size, 3, 20, 18);
                            char[] confirmChars = "".toCharArray();
                            confirmChars[1] ^= 0x1a23;
                            grid.rightCommand = new MenuItem(StringDecoder.decode(confirmChars, 27813 << 16 | 0x33ad), new SlotConfirmAction(grid));
                            char[] cancelChars = "".toCharArray();
                            cancelChars[3] ^= 0x7878;
                            grid.leftCommand = new MenuItem(StringDecoder.decode(cancelChars, 28024 << 16 | 0x73a9), new SlotCancelAction(grid));
                            break;
                        }
                        case 29:
                        {
                            // Mode 29: rows are the number of party and reserve members whose
                            // count is above 0, at least 5; 3 party and 4 reserve members give 7
                            // rows.
                            grid.setItems(grid.buildInventoryEntries());
                            int memberCount = 0;
                            for (int j = 0; j < GameScreen2.menuScreen.partyMembers.length; ++j) {
                                if (GameScreen2.menuScreen.partyMembers[j].count > 0) {
                                    ++memberCount;
                                }
                            }
                            for (int k = 0; k < GameScreen2.menuScreen.reserveMembers.length; ++k) {
                                if (GameScreen2.menuScreen.reserveMembers[k].count > 0) {
                                    ++memberCount;
                                }
                            }
                            if (memberCount < 5) {
                                memberCount = 5;
                            }
                            grid.setLayout(126, 100, 1, memberCount, 126, 20);
                            grid.needsRefresh = true;
                            grid.rightCommand = null;
                            break;
                        }
                        case 30:
                            // Mode 30: the same entries as mode 29 in a fixed six row layout.
                            grid.setItems(grid.buildInventoryEntries());
                            grid.setLayout(126, 100, 1, 6, 126, 20);
                            grid.needsRefresh = true;
                            grid.rightCommand = null;
                            break;
                        case 31:
                            // Mode 31: a 2 by 5 layout of wide cells.
                            grid.contentX += 5;
                            grid.contentY -= 2;
                            grid.setLayout(117, 104, 2, 5, 97, 21);
                            break;
                        case 32:
                        {
                            // Mode 32: five slot icons placed around the middle of the view: two
                            // on the top line, one in the middle 20 pixels down and two more at
                            // 42. With viewWidth 126 the x positions are 19, 89, 53, 19 and 89.
                            grid.contentX++;
                            grid.contentY -= 4;
                            grid.setLayout(126, 108, 5, 1, 20, 18);
                            short[][] slotPositions = new short[5][];
                            short[] first = new short[2];
                            first[0] = (short) (grid.viewWidth / 2 - 44);
                            slotPositions[0] = first;
                            short[] second = new short[2];
                            second[0] = (short) (grid.viewWidth / 2 + 26);
                            slotPositions[1] = second;
                            slotPositions[2] = new short[]{
                                    (short) ((grid.viewWidth / 2) - 10), (short) 20
                            };
                            slotPositions[3] = new short[]{
                                    (short) ((grid.viewWidth / 2) - 44), (short) 42
                            };
                            slotPositions[4] = new short[]{
                                    (short) ((grid.viewWidth / 2) + 26), (short) 42
                            };
                            grid.slotPositions = slotPositions;
                            // All equipped slots are emptied so the mode starts with nothing
                            // placed, then the visible unit list is rebuilt.
                            for (int slot = 0; slot < grid.equipped.length; ++slot) {
                                grid.equipped[slot] = null;
                            }
                            grid.filterWorkers();
                            grid.slots = new Vector();
                            grid.rightCommand = new MenuItem("", new SocketConfirmAction(grid));
                            GridMenu grid2 = grid;
                            char[] cancelChars = "".toCharArray();
                            cancelChars[0] ^= 0x7049;
                            grid.leftCommand = new MenuItem(StringDecoder.decode(cancelChars, 9089 << 16 | 0x5850), new SlotSubmitter(grid2));
                            break;
                        }
                        case 127:
                        {
                            // Mode 127: every pending unit like mode 9, with a left command that
                            // selects a unit with no index.
                            grid.showHeader = true;
                            grid.setLayout(126, 90, 1, 1, 18, 18);
                            grid.setButtonList(GameScreen2.menuScreen.pendingEvents, -1);
                            grid.setItems(grid.items);
                            int i = -1;
                            GridMenu grid2 = grid;
                            char[] filterChars = "".toCharArray();
                            filterChars[1] ^= 0x59ec;
                            grid.leftCommand = new MenuItem(StringDecoder.decode(filterChars, 23144 << 16 | 0x705c), new GridUnitSelectAction(grid2, i));
                            break;
                        }
                        default:
                            break;
                }
                // Resets the cursor when it is at or beyond the last cell, rows * columns - 1; the
                // last cell itself is also reset.
                if (grid.cursor >= grid.rows * grid.columns - 1) {
                        grid.cursor = 0;
                }
        }

        /**
         * Stores the grid geometry, recomputes both scroll limits and zeroes both scroll targets
         * and positions, so the new layout starts at its top-left without easing from the old
         * scroll.
         */
        private void setLayout(int viewWidth, int viewHeight, int columns, int rowCount, int cellWidth, int cellHeight) {
                this.viewWidth = viewWidth;
                this.viewHeight = viewHeight;
                this.columns = columns;
                this.rows = rowCount;
                this.cellWidth = cellWidth;
                this.cellHeight = cellHeight;
                updateScrollLimits();
                scrollTargetX = 0;
                scrollTargetY = 0;
                scrollX = 0;
                scrollY = 0;
        }

        public final void handleKeys() {
                // While a popup is shown, up and down scroll it or close it, and pointer drags
                // scroll it; the grid handling further down still runs afterwards.
                if (this.popupVisible) {
                        if (GameScreen2.keysDown[2]) {
                                // A popup of 100 pixels or more has been capped by openPopup and
                                // can scroll, so up moves it 10 pixels; a shorter popup simply
                                // closes.
                                if (popupHeight >= 100) {
                                        popupScrollTarget -= 10;
                                        if (popupScrollTarget < 0) {
                                                popupScrollTarget = 0;
                                        }
                                } else {
                                        closePopup();
                                }
                                // The held flag is cleared so one press scrolls one step.
                                GameScreen2.keysHeld[2] = false;
                        } else if (GameScreen2.keysDown[8]) {
                                if (popupHeight >= 100) {
                                        popupScrollTarget += 10;
                                        if (popupScrollTarget > popupScrollMax) {
                                                popupScrollTarget = popupScrollMax;
                                        }
                                } else {
                                        closePopup();
                                }
                                GameScreen2.keysHeld[8] = false;
                        }
                        // Consumes up and down so the grid code below does not also move the
                        // cursor.
                        GameScreen2.consumeKey(2);
                        GameScreen2.consumeKey(8);
                        // The box tested is the popup's current drawn height, which is smaller
                        // while drawPopup is still growing it line by line.
                        if (GameScreen2.pointerDown && GameScreen2.isPointerIn(this.popupX, this.popupY, this.popupWidth - 1, this.popupHeight - 1 + this.popupLineOffset * 15)) {
                                if (!dragActive) {
                                        this.dragStartScrollY = popupScrollY;
                                        dragActive = true;
                                }
                                // Dragging 30 pixels up from the press point sets the target 30
                                // pixels past the scroll captured at the drag start.
                                popupScrollTarget = this.dragStartScrollY + (GameScreen2.pressY - GameScreen2.pointerY);
                                if (popupScrollTarget < 0) {
                                        popupScrollTarget = 0;
                                }
                                if (popupScrollTarget > popupScrollMax) {
                                        popupScrollTarget = popupScrollMax;
                                }
                        }
                        if (GameScreen2.pointerUp) {
                                dragActive = false;
                                GameScreen2.pointerUp = false;
                                // A release outside the popup that moved less than 10 pixels on
                                // each axis counts as a tap and closes it.
                                if (!GameScreen2.isPointerIn(this.popupX, this.popupY, this.popupWidth - 1, this.popupHeight - 1 + this.popupLineOffset * 15) && Math.abs(GameScreen2.pressY - GameScreen2.pointerY) < 10 && Math.abs(GameScreen2.pressX - GameScreen2.pointerX) < 10) {
                                        closePopup();
                                }
                        }
                }
                // Left or right held closes any popup before a mode switch can happen.
                if (GameScreen2.keysHeld[4] || GameScreen2.keysHeld[6]) {
                        closePopup();
                }
                // A tap within 10 pixels on the left or right arrow area puts focus on the title
                // bar and marks key 4 or 6 held, as if that key had been pressed.
                if (GameScreen2.pointerUp && Math.abs(GameScreen2.pointerY - GameScreen2.pressY) <= 10 && Math.abs(GameScreen2.pointerX - GameScreen2.pressX) <= 10) {
                        if (GameScreen2.isPointerIn(this.originX - 5, this.originY, 30, 35)) {
                                this.needsRefresh = true;
                                GameScreen2.keysHeld[4] = true;
                        }
                        if (GameScreen2.isPointerIn(this.originX + 104, this.originY, 30, 35)) {
                                this.needsRefresh = true;
                                GameScreen2.keysHeld[6] = true;
                        }
                }
                // Title bar focus: down returns to the grid, left and right step stateIndex with
                // wrap-around and reload the mode.
                if (this.needsRefresh) {
                        if (GameScreen2.consumeKey(8)) {
                                this.needsRefresh = false;
                                updateActionButton();
                                GameScreen2.keysDown[8] = false;
                                // Mode 1 starts from its first fixed position whenever focus comes
                                // back down.
                                if (modeStates[stateIndex] == 1) {
                                        this.cursor = 0;
                                }
                        } else if (GameScreen2.consumeKey(4)) {
                                // Stepping left from position 0 wraps to the last mode; with 4
                                // modes it lands on position 3.
                                if (--stateIndex < 0) {
                                        stateIndex = modeStates.length - 1;
                                }
                                this.loadState(stateIndex, this.useSavedData, modeStates);
                                updateActionButton();
                                if (modeStates.length > 1) {
                                        // The left arrow nudge and a title slide from 100 pixels
                                        // toward 0; the previous title is drawn 100 pixels to the
                                        // right while it slides.
                                        iconOffset = 5;
                                        titleSlide = 100;
                                        titleSlideDirection = 1;
                                }
                        } else if (GameScreen2.consumeKey(6)) {
                                if (++stateIndex >= modeStates.length) {
                                        stateIndex = 0;
                                }
                                this.loadState(stateIndex, this.useSavedData, modeStates);
                                updateActionButton();
                                if (modeStates.length > 1) {
                                        bannerOffset = 5;
                                        titleSlide = -100;
                                        titleSlideDirection = -1;
                                }
                        }
                } else if (modeStates[stateIndex] != 26 && scrollX == 0 && this.columns != 0 && this.cursor / this.columns == 0 && modeStates[stateIndex] != 32 && GameScreen2.consumeKey(2)) {
                        this.needsRefresh = true;
                        this.rightCommand = null;
                }
                GridMenu grid = this;
                boolean b = false;
                // Pointer handling for the grid area; presses outside it fall through to the else
                // branch.
                if (GameScreen2.isPointerIn(grid.originX + grid.contentX, grid.originY + grid.contentY, grid.viewWidth, grid.viewHeight)) {
                        // Mode 26: a released tap on a slot icon selects that slot and, if the
                        // list layout is showing, switches back to the single row slot layout with
                        // scroll reset.
                        if (modeStates[stateIndex] == 26) {
                                GridMenu grid2 = grid;
                                if (GameScreen2.pointerUp) {
                                        int length = grid2.slotPositions.length;
                                        for (int i = 0; i < length; ++i) {
                                                if (GameScreen2.isPointerIn(grid2.originX + grid2.contentX + grid2.slotPositions[i][0] - 3, grid2.originY + grid2.contentY + grid2.slotPositions[i][1] - 3, 23, 23)) {
                                                        GameScreen2.pointerUp = false;
                                                        grid2.cursor = i;
                                                        if (grid2.rows != 1) {
                                                                grid2.rows = 1;
                                                                grid2.columns = 5;
                                                                scrollTargetX = 0;
                                                                scrollTargetY = 0;
                                                                scrollX = 0;
                                                                scrollY = 0;
                                                        }
                                                }
                                        }
                                }
                        }
                        // Mode 32 splits the grid vertically: a 65 pixel band from the middle slot
                        // line holds the slot icons, and below it a strip of item cells.
                        if (modeStates[stateIndex] == 32) {
                                if (GameScreen2.pointerY >= grid.originY + grid.contentY + grid.slotPositions[1][1] && GameScreen2.pointerY <= grid.slotPositions[1][1] + 65 + grid.originY + grid.contentY) {
                                        GridMenu grid2 = grid;
                                        if (GameScreen2.pointerUp) {
                                                int length = grid2.slotPositions.length;
                                                for (int i = 0; i < length; ++i) {
                                                        if (GameScreen2.isPointerIn(grid2.originX + grid2.contentX + grid2.slotPositions[i][0] - 3, grid2.originY + grid2.contentY + grid2.slotPositions[i][1] - 3, 23, 23)) {
                                                                GameScreen2.pointerUp = false;
                                                                grid2.cursor = i;
                                                                if (grid2.rows != 1) {
                                                                        grid2.rows = 1;
                                                                        grid2.columns = 5;
                                                                        scrollTargetX = 0;
                                                                        scrollTargetY = 0;
                                                                        scrollX = 0;
                                                                        scrollY = 0;
                                                                }
                                                                grid2.showItemActions();
                                                        }
                                                }
                                        }
                                } else if (GameScreen2.isPointerIn(grid.contentX + grid.originX, grid.originY + grid.contentY + 4 * grid.cellHeight - 5, 120, 20)) {
                                        GameScreen2.pointerUp = false;
                                        grid.cursor = (GameScreen2.pointerY - (grid.originY + grid.contentY + 4 * grid.cellHeight - 5)) / grid.cellHeight * 6 + (GameScreen2.pointerX - (grid.contentX + grid.originX + 5)) / 20 + 6;
                                        if (grid.cursor < 6) {
                                                grid.cursor = 6;
                                        } else if (grid.cursor > 11) {
                                                grid.cursor = 11;
                                        }
                                        if (grid.rows != 1) {
                                                grid.rows = 1;
                                                grid.columns = 6;
                                                scrollTargetX = 0;
                                                scrollTargetY = 0;
                                                scrollX = 0;
                                                scrollY = 0;
                                        }
                                        grid.showItemActions();
                                }
                        }
                        // A press in the grid, except in mode 1 or with a popup open, starts a
                        // drag; the first frame of the press also selects the cell under it.
                        if (GameScreen2.pointerDown && modeStates[stateIndex] != 1 && !grid.popupVisible) {
                                if (!grid.dragActive) {
                                        grid.dragStartScrollX = scrollX;
                                        grid.dragStartScrollY = scrollY;
                                        grid.dragActive = true;
                                        // The tapped row adds the vertical scroll target and the
                                        // column the horizontal one; with 18 pixel rows, a target
                                        // of 36 and the pointer 20 pixels below the grid top the
                                        // row is (36 + 20) / 18 = 3.
                                        int tapRow = (scrollTargetX + GameScreen2.pointerY - (grid.originY + grid.contentY)) / grid.cellHeight;
                                        int tapColumn = (scrollTargetY + GameScreen2.pointerX - (grid.originX + grid.contentX)) / grid.cellWidth;
                                        // Mode 3 selects only on release; mode 32 selects but does
                                        // not auto-scroll to the cursor.
                                        if (modeStates[stateIndex] != 3) {
                                                if (modeStates[stateIndex] != 32) {
                                                        b = true;
                                                }
                                                grid.updateActionButton();
                                                // Mode 26: a tap on row 5 while the slot layout is
                                                // showing moves through slot 3 to the list layout.
                                                if (tapRow == 5 && grid.rows != 5 && modeStates[stateIndex] == 26) {
                                                        grid.cursor = 3;
                                                        grid.moveCursor(1, false);
                                                } else if (tapRow != 4 && (modeStates[stateIndex] == 21 || modeStates[stateIndex] == 25)) {
                                                        GridMenu grid3 = grid;
                                                        int column = tapColumn;
                                                        int row = tapRow;
                                                        if (column > 0 && column < 5) {
                                                                grid3.cursor = 1;
                                                        } else {
                                                                if (column == 5) {
                                                                        column = 2;
                                                                }
                                                                grid3.cursor = row * grid3.columns + column;
                                                        }
                                                } else if (tapRow == 5 && grid.rows != 5 && modeStates[stateIndex] == 32) {
                                                        grid.cursor = 3;
                                                        grid.moveCursor(1, true);
                                                } else {
                                                        // Modes 21 and 25: a tap on row 4 from another row
                                                        // first widens row 4 through shiftColumn, so the
                                                        // cursor formula below uses the widened column
                                                        // count.
                                                        if ((modeStates[stateIndex] == 21 || modeStates[stateIndex] == 25) && tapRow == 4 && grid.cursor / grid.columns != 4) {
                                                                grid.cursor = 10;
                                                                grid.shiftColumn(1);
                                                        }
                                                        if (modeStates[stateIndex] != 32) {
                                                                grid.cursor = tapRow * grid.columns + tapColumn;
                                                        }
                                                }
                                        }
                                }
                                // These flags tell the mode 3 off-grid drag to stay inactive until
                                // this press ends.
                                grid.dragPending = true;
                                grid.dragConsumed = true;
                                // The vertical target follows the pointer on every frame of the
                                // press; in mode 32 horizontal dragging only works below the slot
                                // area.
                                scrollTargetX = grid.dragStartScrollX + (GameScreen2.pressY - GameScreen2.pointerY);
                                if (modeStates[stateIndex] != 32 || GameScreen2.pointerY >= grid.slotPositions[1][1] + 70 + grid.originY + grid.contentY) {
                                        scrollTargetY = grid.dragStartScrollY + (GameScreen2.pressX - GameScreen2.pointerX);
                                }
                                // Targets may overshoot by 10 pixels on either side; onExit sets
                                // the target back to the limit once the position comes close.
                                if (scrollTargetX < -10) {
                                        scrollTargetX = -10;
                                }
                                if (scrollTargetX > maxScrollY + 10) {
                                        scrollTargetX = maxScrollY + 10;
                                }
                                if (scrollTargetY < -10) {
                                        scrollTargetY = -10;
                                }
                                if (scrollTargetY > maxScrollX + 10) {
                                        scrollTargetY = maxScrollX + 10;
                                }
                        }
                        // On release focus returns to the grid and the release is consumed here so
                        // no other handler sees it.
                        if (GameScreen2.pointerUp) {
                                grid.popupOffsetY = -20;
                                grid.needsRefresh = false;
                                GameScreen2.pointerUp = false;
                                grid.dragActive = false;
                                // In most modes a release activates the cell under the cursor by
                                // running its right command.
                                if (modeStates[stateIndex] != 1) {
                                        if (modeStates[stateIndex] != 3) {
                                                if (modeStates[stateIndex] != 32) {
                                                        grid.updateActionButton();
                                                        if (grid.rightCommand != null) {
                                                                grid.rightCommand.action.execute();
                                                        }
                                                } else if (GameScreen2.pointerY >= grid.slotPositions[1][1] + 90 + grid.originY + grid.contentY && Math.abs(GameScreen2.pressX - GameScreen2.pointerX) <= 10) {
                                                        int row = (scrollTargetX + GameScreen2.pointerY - (grid.originY + grid.contentY)) / grid.cellHeight;
                                                        int column = (scrollTargetY + GameScreen2.pointerX - (grid.originX + grid.contentX)) / grid.cellWidth;
                                                        grid.columns = grid.visibleItems.size() + grid.sideItems.size();
                                                        if (grid.columns < 6) {
                                                                grid.columns = 6;
                                                        }
                                                        grid.rows = 5;
                                                        maxScrollX = grid.columns * 20 - (grid.viewWidth - 8);
                                                        if (maxScrollX < 0) {
                                                                maxScrollX = 0;
                                                        }
                                                        // The list is the last row, so its row is counted
                                                        // from 1 below the slot line.
                                                        grid.cursor = (row - 1) * grid.columns + column;
                                                        if (grid.rightCommand != null) {
                                                                grid.rightCommand.action.execute();
                                                        }
                                                }
                                        } else {
                                                // Mode 3: the column is clamped to the class's skill
                                                // names; a first tap selects a skill and a second
                                                // tap on the same one runs its command.
                                                int column = (scrollTargetY + GameScreen2.pointerX - (grid.originX + grid.contentX)) / grid.cellWidth;
                                                if (column < 0) {
                                                        column = 0;
                                                } else if (column > CodeTables.names[GameScreen2.menuScreen.player.classIndex].length - 1) {
                                                        column = CodeTables.names[GameScreen2.menuScreen.player.classIndex].length - 1;
                                                }
                                                if (grid.cursor != column) {
                                                        grid.cursor = column;
                                                } else {
                                                        grid.updateActionButton();
                                                        if (grid.rightCommand != null) {
                                                                grid.rightCommand.action.execute();
                                                        }
                                                }
                                        }
                                } else if (GameScreen2.pointerX >= grid.originX + 33 && GameScreen2.pointerX <= grid.originX + 53) {
                                        grid.cursor = 4;
                                        if (Math.abs(GameScreen2.pressY - GameScreen2.pointerY) < 10 && Math.abs(GameScreen2.pressX - GameScreen2.pointerX) < 10) {
                                                grid.updateActionButton();
                                                if (grid.rightCommand != null) {
                                                        grid.rightCommand.action.execute();
                                                }
                                        }
                                } else if (GameScreen2.pointerX > grid.originX + 80 && GameScreen2.pointerX <= grid.originX + 96) {
                                        grid.cursor = 1;
                                        if (Math.abs(GameScreen2.pressY - GameScreen2.pointerY) < 10 && Math.abs(GameScreen2.pressX - GameScreen2.pointerX) < 10) {
                                                grid.updateActionButton();
                                                if (grid.rightCommand != null) {
                                                        grid.rightCommand.action.execute();
                                                }
                                        }
                                } else if (GameScreen2.pointerX > grid.originX && GameScreen2.pointerX <= grid.originX + 30) {
                                        int row = (GameScreen2.pointerY - (grid.originY + grid.contentY)) / grid.cellHeight;
                                        int column = (GameScreen2.pointerX - (grid.originX + grid.contentX)) / grid.cellWidth;
                                        grid.cursor = row * grid.columns + column;
                                        // The left band caps the cursor at 12, the largest
                                        // position reachable from it.
                                        if (grid.cursor > 12) {
                                                grid.cursor = 12;
                                        }
                                        if (Math.abs(GameScreen2.pressY - GameScreen2.pointerY) < 10 && Math.abs(GameScreen2.pressX - GameScreen2.pointerX) < 10) {
                                                grid.updateActionButton();
                                                if (grid.rightCommand != null) {
                                                        grid.rightCommand.action.execute();
                                                }
                                        }
                                } else if (GameScreen2.pointerX > grid.originX + 100 && GameScreen2.pointerX <= grid.originX + 120) {
                                        int row = (GameScreen2.pointerY - (grid.originY + grid.contentY)) / grid.cellHeight;
                                        int column = (GameScreen2.pointerX - (grid.originX + grid.contentX)) / grid.cellWidth;
                                        // The right band adds one to the computed cell and caps at
                                        // 14, the last fixed position of mode 1.
                                        grid.cursor = row * grid.columns + column + 1;
                                        if (grid.cursor > 14) {
                                                grid.cursor = 14;
                                        }
                                        if (Math.abs(GameScreen2.pressY - GameScreen2.pointerY) < 10 && Math.abs(GameScreen2.pressX - GameScreen2.pointerX) < 10) {
                                                grid.updateActionButton();
                                                if (grid.rightCommand != null) {
                                                        grid.rightCommand.action.execute();
                                                }
                                        }
                                }
                        }
                } else {
                        // Outside the grid the drag ends; mode 3 still lets a drag in the 65 pixel
                        // text strip below the grid scroll its detail text, unless the press
                        // started in the grid.
                        grid.dragActive = false;
                        if (modeStates[stateIndex] == 3 && !grid.dragConsumed && GameScreen2.isPointerIn(grid.originX + grid.contentX, grid.originY + grid.contentY + 30, grid.viewWidth, 65)) {
                                if (GameScreen2.pointerDown) {
                                        if (!grid.dragPending) {
                                                grid.dragStartScrollX = scrollX;
                                                grid.dragPending = true;
                                                grid.updateActionButton();
                                        }
                                        scrollTargetX = grid.dragStartScrollX + (GameScreen2.pressY - GameScreen2.pointerY);
                                        if (scrollTargetX < -10) {
                                                scrollTargetX = -10;
                                        }
                                        if (scrollTargetX > maxScrollY + 10) {
                                                scrollTargetX = maxScrollY + 10;
                                        }
                                }
                                if (GameScreen2.pointerUp) {
                                        GameScreen2.pointerUp = false;
                                        grid.dragPending = false;
                                }
                        }
                }
                // Once the pointer is up, presses outside the grid may drag again.
                if (!GameScreen2.pointerDown) {
                        grid.dragConsumed = false;
                }
                // Up key: modes 32 and 26 use moveCursor's slot navigation; mode 8 and modes 21
                // and 25 first reshape the row they are leaving, then the cursor moves up one row
                // unless it is already on the top row.
                if (GameScreen2.consumeKey(2)) {
                        grid.popupOffsetY = -20;
                        if (modeStates[stateIndex] == 32) {
                                grid.moveCursor(-1, true);
                        } else if (modeStates[stateIndex] == 26) {
                                grid.moveCursor(-1, false);
                        } else {
                                if (modeStates[stateIndex] == 8) {
                                        grid.shiftRow(-1);
                                } else if (modeStates[stateIndex] == 21 || modeStates[stateIndex] == 25) {
                                        grid.shiftColumn(-1);
                                }
                                if (modeStates[stateIndex] != 1) {
                                        if (grid.cursor / grid.columns > 0) {
                                                b = true;
                                                grid.cursor -= grid.columns;
                                                grid.updateActionButton();
                                        }
                                } else {
                                        // cursor target when moving up in the fixed layout of mode 1
                                        final byte[] upTable = new byte[15];
                                        // Positions not set here stay 0; from 4 up leads to 12 and
                                        // from 11 up to 8.
                                        upTable[1] = 4;
                                        upTable[2] = 2;
                                        upTable[4] = 12;
                                        upTable[5] = 2;
                                        upTable[6] = 3;
                                        upTable[7] = 2;
                                        upTable[8] = 5;
                                        upTable[9] = 6;
                                        upTable[10] = 6;
                                        upTable[11] = 8;
                                        upTable[12] = 9;
                                        upTable[13] = 9;
                                        upTable[14] = 11;
                                        grid.cursor = upTable[grid.cursor];
                                        b = true;
                                        grid.updateActionButton();
                                }
                        }
                } else if (GameScreen2.consumeKey(4)) {
                        // Mode 32 left: the cursor steps down by one, stops at 0, and position 5,
                        // which is not a cell, bounces to 6, so left from 6 stays on 6.
                        if (modeStates[stateIndex] == 32) {
                                --grid.cursor;
                                b = true;
                                if (grid.cursor < 0) {
                                        grid.cursor = 0;
                                }
                                if (grid.cursor == 5) {
                                        grid.cursor = 6;
                                }
                                if (grid.cursor > 12 && grid.cursor < grid.cursor % grid.columns) {
                                        grid.cursor = grid.rows * grid.columns - 1;
                                }
                        } else if (modeStates[stateIndex] != 1) {
                                // Left moves within the row only when not in the first column; in
                                // modes 22 and 23 shiftPage may jump to the other list first, and
                                // then the view keeps its scroll instead of centring on the
                                // cursor.
                                if (grid.columns > 1 && grid.cursor % grid.columns > 0) {
                                        if (modeStates[stateIndex] != 22 && modeStates[stateIndex] != 23 || !grid.shiftPage(-1)) {
                                                b = true;
                                        }
                                        --grid.cursor;
                                        grid.updateActionButton();
                                }
                        } else {
                                // cursor target when moving left in the fixed layout of mode 1
                                final byte[] leftTable = new byte[15];
                                // Unset entries stay 0; from 4 left leads to 12 and from 12 to 12
                                // itself.
                                leftTable[1] = 4;
                                leftTable[2] = 1;
                                leftTable[3] = 3;
                                leftTable[4] = 12;
                                leftTable[5] = 1;
                                leftTable[6] = 6;
                                leftTable[7] = 6;
                                leftTable[8] = 1;
                                leftTable[9] = 9;
                                leftTable[10] = 9;
                                leftTable[11] = 1;
                                leftTable[12] = 12;
                                leftTable[13] = 12;
                                leftTable[14] = 1;
                                final byte[] table = leftTable;
                                b = true;
                                grid.cursor = table[grid.cursor];
                                grid.updateActionButton();
                        }
                } else if (GameScreen2.consumeKey(6)) {
                        if (modeStates[stateIndex] == 32) {
                                // Mode 32 right: 12 falls back to 11, the last strip cell, and 5
                                // falls back to 4, the last slot.
                                ++grid.cursor;
                                b = true;
                                if (grid.cursor == 12) {
                                        grid.cursor = 11;
                                }
                                if (grid.cursor == 5) {
                                        grid.cursor = 4;
                                }
                                if (grid.cursor > 12 && grid.cursor > grid.rows * grid.columns - 1) {
                                        grid.cursor = (grid.rows - 1) * grid.columns;
                                }
                        } else if (modeStates[stateIndex] != 1) {
                                // Right advances until the grid's last cell, not only to the row
                                // end, so with 7 columns cursor 6 moves to 7, the start of the
                                // next row.
                                if (grid.columns > 1 && grid.cursor < grid.rows * grid.columns - 1) {
                                        if (modeStates[stateIndex] != 22 && modeStates[stateIndex] != 23 || !grid.shiftPage(1)) {
                                                b = true;
                                        }
                                        ++grid.cursor;
                                        grid.updateActionButton();
                                }
                        } else {
                                // Right targets of mode 1 by position; from 0 right goes to 4 and
                                // from 10 to 9.
                                final byte[] rightTable = {4, 2, 2, 4, 1, 5, 4, 4, 8, 4, 9, 11, 4, 12, 14};
                                b = true;
                                grid.cursor = rightTable[grid.cursor];
                                grid.updateActionButton();
                        }
                } else if (GameScreen2.consumeKey(8)) {
                        grid.popupOffsetY = -20;
                        if (modeStates[stateIndex] == 32) {
                                grid.moveCursor(1, true);
                        } else if (modeStates[stateIndex] == 26) {
                                grid.moveCursor(1, false);
                        } else {
                                // Mode 8 reshapes its rows before moving; modes 21 and 25 call
                                // shiftColumn just before moving down, so the added columns are
                                // those of the row being entered.
                                if (modeStates[stateIndex] == 8) {
                                        grid.shiftRow(1);
                                }
                                if (modeStates[stateIndex] != 1) {
                                        if (grid.cursor / grid.columns < grid.rows - 1) {
                                                if (modeStates[stateIndex] == 21 || modeStates[stateIndex] == 25) {
                                                        grid.shiftColumn(1);
                                                }
                                                b = true;
                                                grid.cursor += grid.columns;
                                                grid.updateActionButton();
                                        }
                                } else {
                                        // Down targets of mode 1 by position; from 0 down goes to
                                        // 3 and from 12 to 4.
                                        final byte[] downTable = {3, 2, 5, 6, 1, 8, 9, 2, 11, 12, 14, 14, 4, 13, 14};
                                        grid.cursor = downTable[grid.cursor];
                                        b = true;
                                        grid.updateActionButton();
                                }
                        }
                }
                // With no items, outside modes 22 and 23, up and down held scroll the view 10
                // pixels per frame and cancel the centring step below.
                if (grid.items.size() == 0 && modeStates[stateIndex] != 22 && modeStates[stateIndex] != 23) {
                        if (GameScreen2.keysDown[2]) {
                                b = false;
                                scrollTargetX -= 10;
                                if (scrollTargetX < 0) {
                                        scrollTargetX = 0;
                                }
                        } else if (GameScreen2.keysDown[8]) {
                                b = false;
                                scrollTargetX += 10;
                                if (scrollTargetX > maxScrollY) {
                                        scrollTargetX = maxScrollY;
                                }
                        }
                }
                if (b) {
                        // Centres the cursor's row: row * cellHeight - viewHeight / 2, clamped;
                        // cursor 30 with 7 columns is row 4, 72 - 45 = 27, cut to a maxScrollY of
                        // 18.
                        scrollTargetX = grid.cursor / grid.columns * grid.cellHeight - grid.viewHeight / 2;
                        if (scrollTargetX < 0) {
                                scrollTargetX = 0;
                        }
                        if (scrollTargetX > maxScrollY) {
                                scrollTargetX = maxScrollY;
                        }
                        // In mode 32 the five slot cells 0 to 4 do not move the horizontal scroll.
                        if (modeStates[stateIndex] == 32) {
                                if (grid.cursor > 4) {
                                        scrollTargetY = grid.cursor % grid.columns * grid.cellWidth - grid.viewWidth / 2;
                                }
                        } else {
                                scrollTargetY = grid.cursor % grid.columns * grid.cellWidth - grid.viewWidth / 2;
                        }
                        if (scrollTargetY < 0) {
                                scrollTargetY = 0;
                        }
                        if (scrollTargetY > maxScrollX) {
                                scrollTargetY = maxScrollX;
                        }
                }
                // The base screen handles its own keys after the grid has taken the ones it used.
                super.handleKeys();
        }

        /**
         * Rebuilds visibleItems from scratch with owned units whose template's hp value is 14 to
         * 18 and whose kind is 0, keeping their owned order.
         */
        private void filterWorkers() {
                this.visibleItems = new Vector();
                int size = this.ownedItems.size();
                for (int i = 0; i < size; ++i) {
                        final Unit unit2 = (Unit) this.ownedItems.elementAt(i);
                        final UnitStats unitType = GameAssets.findUnit((int) unit2.templateId);
                        if ((unitType.hp == 14 || unitType.hp == 15 || unitType.hp == 16 || unitType.hp == 17 || unitType.hp == 18) && unit2.kind == 0) {
                                this.visibleItems.addElement(unit2);
                        }
                }
        }

        /**
         * Builds one entry per party member and then per reserve member whose count is above 0.
         * The slot argument is the index in the source array and n a running position across both
         * lists, so party counts 2, 0, 1 and one reserve member give positions 0, 1 and 2 for
         * party slots 0 and 2 and reserve slot 0.
         */
        private Vector buildInventoryEntries() {
                final Vector vector = new Vector();
                int n = 0;
                final int length = GameScreen2.menuScreen.partyMembers.length;
                for (int i = 0; i < length; ++i) {
                        final int slot = i;
                        if (GameScreen2.menuScreen.partyMembers[i].count > 0) {
                                vector.addElement(new PartyEntry(this, "", new PartyEntryAction(this), slot, n));
                                ++n;
                        }
                }
                final int length2 = GameScreen2.menuScreen.reserveMembers.length;
                for (int j = 0; j < length2; ++j) {
                        final int slot2 = j;
                        if (GameScreen2.menuScreen.reserveMembers[j].count > 0) {
                                vector.addElement(new ReserveEntry(this, "", new PartyEntryAction(this), slot2, n));
                                ++n;
                        }
                }
                return vector;
        }

        /**
         * Does nothing with no slots; otherwise turns the slot list into a byte layout through
         * InventoryScreen2.layoutOf and shows an action prompt that carries it.
         */
        protected final void submitLayout() {
                if (this.slots.size() == 0) {
                        return;
                }
                final byte[][] array2 = InventoryScreen2.layoutOf(this.slots);
                char[] array3 = "".toCharArray();
                array3[2] ^= 0x2fc8;
                GameScreen2.showAction(LayoutWorker.decodeString(array3, 11273 << 16 | 0x608c), new LayoutSubmitAction(this, array2));
        }

        protected final void showItemMenu() {
                // The first two rows show slot entries indexed by the whole cursor; lower rows
                // show side items indexed by column, so a cursor past either list ends the method
                // with no menu.
                final boolean b = this.cursor / this.columns < 2;
                BagEntry armyEntry = null;
                if (b) {
                        if (this.cursor < this.slots.size()) {
                                armyEntry = (BagEntry) this.slots.elementAt(this.cursor);
                        }
                }
                else if (this.cursor % this.columns < this.sideItems.size()) {
                        armyEntry = (BagEntry) this.sideItems.elementAt(this.cursor % this.columns);
                }
                if (armyEntry == null) {
                        return;
                }
                final BagEntry selected = armyEntry;
                // The x position removes the horizontal scroll so the popup opens over the visible
                // cell; the row step is cellWidth.
                final int x = this.cursor % this.columns * this.cellWidth - GridMenu.scrollY;
                final int y = this.cursor / this.columns * this.cellWidth;
                final short itemId = armyEntry.itemId;
                final Vector vector;
                final Vector items = vector = new Vector();
                String decodeString;
                if (!b) {
                    char[] array = "".toCharArray();
                    array[2] ^= 0x2fac;
                    decodeString = LayoutWorker.decodeString(array, 9692 << 16 | 0x3959);
                } else {
                    char[] array2 = "".toCharArray();
                    array2[3] ^= 0xd72;
                    decodeString = LayoutWorker.decodeString(array2, 28616 << 16 | 0x7920);
                }
                // Two choices: a tally action whose label depends on the row group, and an info
                // popup at the cell's position.
                items.addElement(new MenuItem(decodeString, new TallyAction(this, b, selected)));
                char[] array3 = "".toCharArray();
                array3[1] ^= 0x9a8;
                vector.addElement(new MenuItem(LayoutWorker.decodeString(array3, 16910 << 16 | 0x216a), new SlotInfoAction(this, itemId, x, y)));
                GameScreen2.transition.setItems(vector, 2);
        }

        public final void refreshOwned() {
                for (int n = gameData.equippedUnits.size(), i = 0; i < n; ++i) {
                        final Unit unit = (Unit) gameData.equippedUnits.elementAt(i);
                        GameAssets.findUnit((int) unit.templateId);
                }
        }

        /**
         * Wraps an item info popup at the given position in a menu entry; the label comes from
         * LayoutWorker.decodeString.
         */
        private MenuItem makeActionButton(BagEntry entry, int posX, int posY) {
                char[] array = "".toCharArray();
                array[8] ^= 0x1899;
                return new MenuItem(LayoutWorker.decodeString(array, 31795 << 16 | 0x414a), new SlotInfoAction(this, entry.itemId, posX, posY));
        }

        /**
         * One ListEntry per listEntries element, each carrying its index and a dialog action that
         * holds the listEntries Vector itself.
         */
        private Vector buildListEntries() {
                final Vector vector = new Vector();
                for (int n = this.listEntries.size(), i = 0; i < n; ++i) {
                        final int index = i;
                        vector.addElement(new ListEntry(this, "", new ShowItemDialog(this, this.listEntries), index));
                }
                return vector;
        }

        /**
         * Refills sideItems from queuedEntries when mode is 0 and from sharedQueue otherwise,
         * keeping entries whose definition level equals rank when full is true, or whose rank
         * equals it when full is false; queued ranks 1, 2, 2 with rank 2 keep the last two. An
         * empty result shows a confirmation with EmptySideAction.
         */
        private void fillSideList(boolean full, int rank, int mode) {
                this.sideItems.removeAllElements();
                final Vector vector = (mode == 0) ? Unit2.queuedEntries : Unit2.sharedQueue;
                for (int size = vector.size(), i = 0; i < size; ++i) {
                    final BagEntry entry = (BagEntry) vector.elementAt(i);
                    final ItemDefinition armyEntry = GameAssets.findEntry(entry.itemId);
                    if (!full) {
                        if (armyEntry.rank == rank) {
                            this.sideItems.addElement(entry);
                        }
                    } else if (armyEntry.level == rank) {
                        this.sideItems.addElement(entry);
                    }
                }
                if (this.sideItems.size() == 0) {
                    char[] array = "".toCharArray();
                    array[11] ^= 0x484a;
                    GameScreen2.showConfirm(StringDecoder.decode(array, 24126 << 16 | 0x333c), new EmptySideAction(this));
                }
        }

        /**
         * Both labels lead to the same PurchaseCommand; mode 21 gets one label and every other
         * mode the other.
         */
        private void setTitleAction() {
                String decodeString;
                if (modeStates[stateIndex] == 21) {
                    char[] array = "".toCharArray();
                    array[0] ^= 0x32b7;
                    decodeString = StringDecoder.decode(array, 14533 << 16 | 0x3fb2);
                } else {
                    char[] array2 = "".toCharArray();
                    array2[3] ^= 0x17ba;
                    decodeString = StringDecoder.decode(array2, 924 << 16 | 0x1072);
                }
                this.leftCommand = new MenuItem(decodeString, new PurchaseCommand(this));
        }

        /**
         * Opens a description popup for the cell under the cursor. Row 4 lists owned units first
         * and then side items; column 1 of other rows holds the selected unit; other cells show
         * the pending entry at (row << 1) + column / 2, so row 2 column 2 is entry 5.
         */
        public final void showSelectedText() {
                final int row = this.cursor / this.columns;
                final int column = this.cursor % this.columns;
                if (row == 4) {
                        if (column < this.ownedItems.size()) {
                            drawWorkerPanel((Unit) this.ownedItems.elementAt(column), this.useSavedData, column * this.cellWidth, 4 * this.cellWidth);
                            return;
                        }
                        // Only the side item at column minus the owned count is shown; with 3
                        // owned units column 5 shows side item 2.
                        for (int i = 0, size = this.sideItems.size(); i < size; ++i) {
                            if (i == column - this.ownedItems.size()) {
                                final BagEntry armyEntry = (BagEntry) this.sideItems.elementAt(i);
                                final ItemDefinition definition = GameAssets.findEntry(armyEntry.itemId);
                                final String string = definition.slotName;
                                char[] array = "".toCharArray();
                                array[0] ^= 0x5213;
                                final String joinWith = Unit.joinWith(string, LayoutWorker.decodeString(array, 23424 << 16 | 0x2f3b));
                                final StringBuffer sb = new StringBuffer(String.valueOf(joinWith));
                                final String suffix = definition.label;
                                char[] array2 = "".toCharArray();
                                array2[0] ^= 0x5ef9;
                                this.openPopup(sb.append(Unit.joinWith(suffix, LayoutWorker.decodeString(array2, 19618 << 16 | 0x4bfa))).toString(), column * this.cellWidth - GridMenu.scrollY, 4 * this.cellWidth);
                            }
                        }
                        return;
                }
                if (column == 1) {
                    this.openPopup(((Unit) this.ownedItems.elementAt(this.selectedIndex)).describe(this.useSavedData), 50, 2 * this.cellWidth);
                    return;
                }
                // Two entries per row; column 0 and columns 2 to 3 give the first and second entry
                // of that row.
                final int index = (row << 1) + column / 2;
                final InventorySlot slot = (InventorySlot) Unit2.pendingEntries.elementAt(index);
                final ItemDefinition definition = GameAssets.findEntry(slot.itemId);
                final String string2 = definition.slotName;
                char[] array3 = "".toCharArray();
                array3[0] ^= 0x5dd6;
                final String joinWith2 = Unit.joinWith(string2, LayoutWorker.decodeString(array3, 14092 << 16 | 0x33e0));
                final StringBuffer sb2 = new StringBuffer(String.valueOf(joinWith2));
                final String suffix2 = definition.label;
                char[] array4 = "".toCharArray();
                array4[0] ^= 0x28ee;
                this.openPopup(sb2.append(Unit.joinWith(suffix2, LayoutWorker.decodeString(array4, 15150 << 16 | 0x605f))).toString(), column * 50, row * this.cellWidth);
        }

        private boolean isSelectable() {
                final byte[][] table = new byte[][]{};
                final int length = table[GameScreen2.menuScreen.player.classIndex].length;
                for (int i = 0; i < length; ++i) {
                        if (this.cursor == table[GameScreen2.menuScreen.player.classIndex][i]) {
                                return true;
                        }
                }
                return false;
        }

        /**
         * Offers three choices numbered 1, 3 and 5 (1 + 2i), each passing its index i with n and
         * flag to LevelOptionAction.
         */
        protected final void showThreeOptions(int n, boolean flag) {
                final Vector vector = new Vector();
                for (int i = 0; i < 3; ++i) {
                        final int i2 = i;
                        char[] array = "".toCharArray();
                        array[3] ^= 0x70b4;
                        vector.addElement(new MenuItem(new StringBuffer(LayoutWorker.decodeString(array, 28615 << 16 | 0x61dc)).append(1 + (i << 1)).toString(), new LevelOptionAction(this, i2, n, flag)));
                }
                GameScreen2.transition.setItems(vector, 2);
        }

        /**
         * With b set, offers an accept and a target choice; otherwise sends the skill use for
         * unit2 at once and shows an empty menu.
         */
        public final void showTradeMenu(Unit2 unit2, GameObject target, int n, boolean b) {
                Vector vector = new Vector();
                if (b) {
                        char[] array = "".toCharArray();
                        array[6] ^= 0x39d2;
                        vector.addElement(new MenuItem(LayoutWorker.decodeString(array, 15274 << 16 | 0x6e98), new TradeAcceptAction(this, unit2, n)));
                        char[] array2 = "".toCharArray();
                        array2[6] ^= 0x72b0;
                        vector.addElement(new MenuItem(LayoutWorker.decodeString(array2, 11442 << 16 | 0x79da), new TradeTargetAction(this, target, n)));
                } else {
                        Controller.getInstance().sendUseSkill(unit2.score, (byte) 0, (byte) n, (short) 0);
                }
                GameScreen2.transition.setItems(vector, 2);
        }

        /**
         * Sets the right command, and for some modes the scroll limits and layout, for the current
         * mode and cursor. It is called after every cursor move, so its per-mode work runs again
         * each time. Modes 8, 26, 27, 29, 30 and 32 keep whatever commands loadState set.
         */
        private void updateActionButton() {
                this.detailLines = null;
                switch (modeStates[stateIndex]) {
                        case 1:
                                this.rightCommand = new MenuItem("", new SlotViewAction(this));
                                break;
                        case 2:
                                this.rightCommand = new MenuItem("", new SellOfferAction(this));
                                break;
                        case 3:
                                // Allows 12 pixels per detail line plus one, minus a 72 pixel
                                // window; 8 lines give 108 - 72 = 36.
                                maxScrollY = 12 * (GameScreen2.menuScreen.player.getDetailLines(this.cursor).length + 1) - 72;
                                if (maxScrollY < 0) {
                                        maxScrollY = 0;
                                }
                                this.rightCommand = new MenuItem("", new SkillCommandAction(this));
                                break;
                        case 4:
                        {
                                // Seventeen stat lines: name, hp and mana and stamina as current
                                // and maximum, single values, resistances and the guild; the
                                // labels come from LayoutWorker.decodeString.
                                this.detailLines = new String[17];
                                final Unit2 player = GameScreen2.menuScreen.player;
                                final String[] detailLines = this.detailLines;
                                char[] array = "".toCharArray();
                                array[9] ^= 0xc3a;
                                detailLines[0] = new StringBuffer(LayoutWorker.decodeString(array, 7973 << 16 | 0x36b9)).append(player.displayName).toString();
                                final String[] detailLines2 = this.detailLines;
                                char[] array2 = "".toCharArray();
                                array2[3] ^= 0x37ff;
                                final StringBuffer sb = new StringBuffer(LayoutWorker.decodeString(array2, 7262 << 16 | 0x59f6)).append(player.hp);
                                char[] array3 = "".toCharArray();
                                array3[0] ^= 0x3307;
                                detailLines2[1] = sb.append(LayoutWorker.decodeString(array3, 264 << 16 | 0x3895)).append(player.getMaxHealth()).toString();
                                final String[] detailLines3 = this.detailLines;
                                char[] array4 = "".toCharArray();
                                array4[2] ^= 0x7349;
                                final StringBuffer sb2 = new StringBuffer(LayoutWorker.decodeString(array4, 24193 << 16 | 0x4562)).append(player.mana);
                                char[] array5 = "".toCharArray();
                                array5[0] ^= 0x46a9;
                                detailLines3[2] = sb2.append(LayoutWorker.decodeString(array5, 268 << 16 | 0x714)).append(player.maxMana).toString();
                                final String[] detailLines4 = this.detailLines;
                                char[] array6 = "".toCharArray();
                                array6[2] ^= 0xff2;
                                final StringBuffer sb3 = new StringBuffer(LayoutWorker.decodeString(array6, 6750 << 16 | 0x3018)).append(player.stamina);
                                char[] array7 = "".toCharArray();
                                array7[0] ^= 0x7c92;
                                detailLines4[3] = sb3.append(LayoutWorker.decodeString(array7, 8295 << 16 | 0x1e7e)).append(player.maxStamina).toString();
                                final String[] detailLines5 = this.detailLines;
                                char[] array8 = "".toCharArray();
                                array8[4] ^= 0x5ab5;
                                detailLines5[4] = new StringBuffer(LayoutWorker.decodeString(array8, 24671 << 16 | 0x6eb6)).append(player.power).toString();
                                final String[] detailLines6 = this.detailLines;
                                char[] array9 = "".toCharArray();
                                array9[10] ^= 0x5e29;
                                detailLines6[5] = new StringBuffer(LayoutWorker.decodeString(array9, 11364 << 16 | 0x2d2d)).append(player.attack).toString();
                                final String[] detailLines7 = this.detailLines;
                                char[] array10 = "".toCharArray();
                                array10[3] ^= 0x3843;
                                detailLines7[6] = new StringBuffer(LayoutWorker.decodeString(array10, 28611 << 16 | 0x7d8f)).append(player.defense).toString();
                                final String[] detailLines8 = this.detailLines;
                                char[] array11 = "".toCharArray();
                                array11[0] ^= 0x39f9;
                                detailLines8[7] = new StringBuffer(LayoutWorker.decodeString(array11, 6379 << 16 | 0x5802)).append(player.accuracy).toString();
                                final String[] detailLines9 = this.detailLines;
                                char[] array12 = "".toCharArray();
                                array12[4] ^= 0x199d;
                                detailLines9[8] = new StringBuffer(LayoutWorker.decodeString(array12, 9960 << 16 | 0x65d7)).append(player.evasion).toString();
                                final String[] detailLines10 = this.detailLines;
                                char[] array13 = "".toCharArray();
                                array13[7] ^= 0x66dc;
                                final StringBuffer sb4 = new StringBuffer(LayoutWorker.decodeString(array13, 29115 << 16 | 0x152b));
                                String s;
                                // Crit rate is held in tenths: 37 shows as 3, a separator and 7,
                                // and 0 or less uses a fixed label.
                                if (player.critRate > 0) {
                                        final StringBuffer sb5 = new StringBuffer(String.valueOf(player.critRate / 10));
                                        char[] array14 = "".toCharArray();
                                        array14[0] ^= 0x58ef;
                                        s = sb5.append(LayoutWorker.decodeString(array14, 32669 << 16 | 0x295d)).append(player.critRate % 10).toString();
                                }
                                else {
                                    char[] array14 = "".toCharArray();
                                    array14[0] ^= 0x7772;
                                    s = LayoutWorker.decodeString(array14, 22199 << 16 | 0x7e88);
                                }
                                final StringBuffer sb6 = sb4.append(s);
                                char[] array15 = "".toCharArray();
                                array15[0] ^= 0x269f;
                                detailLines10[9] = sb6.append(LayoutWorker.decodeString(array15, 24920 << 16 | 0x7902)).toString();
                                final String[] detailLines11 = this.detailLines;
                                char[] array16 = "".toCharArray();
                                array16[1] ^= 0xf83;
                                detailLines11[10] = new StringBuffer(LayoutWorker.decodeString(array16, 21152 << 16 | 0x1446)).append(player.speed).toString();
                                final String[] detailLines12 = this.detailLines;
                                char[] array17 = "".toCharArray();
                                array17[2] ^= 0x3f3;
                                final StringBuffer sb7 = new StringBuffer(LayoutWorker.decodeString(array17, 22764 << 16 | 0x3b83)).append(player.fireResist);
                                char[] array18 = "".toCharArray();
                                array18[0] ^= 0x2e2f;
                                detailLines12[11] = sb7.append(LayoutWorker.decodeString(array18, 12094 << 16 | 0x5fe4)).toString();
                                final String[] detailLines13 = this.detailLines;
                                char[] array19 = "".toCharArray();
                                array19[9] ^= 0x6ef5;
                                final StringBuffer sb8 = new StringBuffer(LayoutWorker.decodeString(array19, 4516 << 16 | 0x5035)).append(player.iceResist);
                                char[] array20 = "".toCharArray();
                                array20[1] ^= 0xec2;
                                detailLines13[12] = sb8.append(LayoutWorker.decodeString(array20, 24710 << 16 | 0x3f4e)).toString();
                                final String[] detailLines14 = this.detailLines;
                                char[] array21 = "".toCharArray();
                                array21[3] ^= 0x45df;
                                final StringBuffer sb9 = new StringBuffer(LayoutWorker.decodeString(array21, 8037 << 16 | 0x56fd)).append(player.shockResist);
                                char[] array22 = "".toCharArray();
                                array22[1] ^= 0x3cc9;
                                detailLines14[13] = sb9.append(LayoutWorker.decodeString(array22, 20899 << 16 | 0x34f)).toString();
                                final String[] detailLines15 = this.detailLines;
                                char[] array23 = "".toCharArray();
                                array23[12] ^= 0x1eee;
                                final StringBuffer sb10 = new StringBuffer(LayoutWorker.decodeString(array23, 16548 << 16 | 0x1e30)).append(player.poisonResist);
                                char[] array24 = "".toCharArray();
                                array24[0] ^= 0x1ade;
                                detailLines15[14] = sb10.append(LayoutWorker.decodeString(array24, 23631 << 16 | 0xad5)).toString();
                                final String[] detailLines16 = this.detailLines;
                                char[] array25 = "".toCharArray();
                                array25[15] ^= 0x6f3;
                                final StringBuffer sb11 = new StringBuffer(LayoutWorker.decodeString(array25, 15594 << 16 | 0x4d21)).append(player.luck);
                                char[] array26 = "".toCharArray();
                                array26[1] ^= 0x2088;
                                detailLines16[15] = sb11.append(LayoutWorker.decodeString(array26, 14000 << 16 | 0x16d8)).toString();
                                final String[] detailLines17 = this.detailLines;
                                String label;
                                // An empty guild name is replaced by a fallback label.
                                if (player.guildName.equals("")) {
                                    char[] array27 = "".toCharArray();
                                    array27[0] ^= 0x7634;
                                    label = LayoutWorker.decodeString(array27, 24469 << 16 | 0xb39);
                                }
                                else {
                                    label = player.guildName;
                                }
                                detailLines17[16] = label;
                                // One row per line plus one, and the scroll limits follow the new
                                // row count.
                                this.rows = this.detailLines.length + 1;
                                this.updateScrollLimits();
                                break;
                        }
                        case 5:
                                this.rightCommand = new MenuItem("", new OfferCommandAction(this));
                                break;
                        case 6:
                                this.rightCommand = new MenuItem("", new HelpCommandAction(this));
                                break;
                        case 7:
                        {
                                // Builds the text lines for the skill under the cursor in the
                                // player's class skill tree: title, a requirement line when the
                                // skill level is -1, then the description wrapped to 130 pixels.
                                this.subItems = new Vector();
                                final Vector vector = (Vector) GameScreen.skillTrees.elementAt(GameScreen2.menuScreen.player.classIndex);
                                final byte b2 = Enemy2.skillLevels[((SkillInfo) vector.elementAt(this.cursor)).skillId];
                                final Vector subItems = this.subItems;
                                char[] array28 = "".toCharArray();
                                array28[0] ^= 0x231d;
                                subItems.addElement(new StringBuffer(LayoutWorker.decodeString(array28, 15009 << 16 | 0x1cb9)).append(((SkillInfo) vector.elementAt(this.cursor)).title).toString());
                                if (b2 == -1) {
                                    final Vector subItems2 = this.subItems;
                                    char[] array29 = "".toCharArray();
                                    array29[1] ^= 0x1eac;
                                    final StringBuffer sb12 = new StringBuffer(LayoutWorker.decodeString(array29, 29433 << 16 | 0x25fd)).append(((SkillInfo) vector.elementAt(this.cursor)).requiredLevel);
                                    char[] array30 = "".toCharArray();
                                    array30[0] ^= 0x363c;
                                    subItems2.addElement(sb12.append(LayoutWorker.decodeString(array30, 11314 << 16 | 0x43b4)).toString());
                                }
                                final String[] lines = Configs.textFont.wrapText(((SkillInfo) vector.elementAt(this.cursor)).description, 130);
                                for (int i = 0; i < lines.length; ++i) {
                                        this.subItems.addElement(lines[i]);
                                }
                                // setLayout also resets both scrolls, so each cursor move in mode
                                // 7 starts the text at its top.
                                this.setLayout(114, 30, vector.size(), 1, 23, 20);
                                // Limits scrolling to 12 pixels per text line minus a 72 pixel
                                // window.
                                maxScrollY = 12 * this.subItems.size() - 72;
                                if (maxScrollY < 0) {
                                        maxScrollY = 0;
                                }
                                this.rightCommand = new MenuItem("", new SkillTreeCommandAction(this, vector));
                                break;
                        }
                        case 8:
                            break;
                        case 21:
                        case 25:
                            this.rightCommand = new MenuItem("", new TrainingCommandAction(this));
                            break;
                        case 22:
                        case 23:
                            this.rightCommand = new MenuItem("", new QueueCommandAction(this));
                            break;
                        case 26:
                            break;
                        case 27:
                            break;
                        case 28:
                            showHeaderOptions();
                            break;
                        case 29:
                            break;
                        case 30:
                            break;
                        case 31:
                            this.rightCommand = new MenuItem("", new UpgradeCommandAction(this));
                            break;
                        case 32:
                            break;
                        default:
                        {
                                // Default: the item at the cursor becomes the right command, but
                                // not while focus is on the title bar or when the cursor is past
                                // the last item.
                                final int index = this.cursor;
                                this.rightCommand = null;
                                if (!this.needsRefresh && index < this.items.size()) {
                                        this.rightCommand = (MenuItem) this.items.elementAt(index);
                                }
                                break;
                        }
                }
        }

        /**
         * Mode 28 gives each row its own width: row 1 is half the slot count wide and row 2 as
         * wide as sideItems, both at least 6 columns. The cursor keeps its column, clamped to the
         * new width, and the horizontal scroll is clamped to the new limit. With 16 slots and
         * column 3 on row 1, columns becomes 8 and the cursor 11.
         */
        private void showHeaderOptions() {
                int column = cursor % columns;
                if (cursor / columns == 1) {
                        int count = slots.size() / 2;
                        if (count < 6) {
                                count = 6;
                        }
                        columns = count;
                        if (columns < 6) {
                                columns = 6;
                        }
                        if (column >= columns) {
                                column = columns - 1;
                        }
                        cursor = columns + column;
                } else if (cursor / columns == 2) {
                        columns = sideItems.size();
                        if (columns < 6) {
                                columns = 6;
                        }
                        if (column >= columns) {
                                column = columns - 1;
                        }
                        cursor = 2 * columns + column;
                }
                updateScrollLimits();
                if (scrollY > maxScrollX) {
                        scrollY = scrollTargetY = maxScrollX;
                }
        }

        /**
         * Builds the action menu for the selected cell; pressing again while a popup shows closes
         * it. The last row lists owned units and then available sprites, the other rows three
         * inventory cells and then equipment cells.
         */
        protected final void showInventoryActions() {
                if (popupVisible) {
                        closePopup();
                        return;
                }
                if (cursor / columns + 1 == rows) {
                        Vector vector = new Vector();
                        if (cursor % columns < ownedItems.size()) {
                                // The send action is offered only when no Unit in the player's
                                // inventory has the same hitPoints value, which serves as the
                                // unit's identity here.
                                boolean owned = false;
                                Unit unit = (Unit) ownedItems.elementAt(cursor % columns);
                                Vector inventory = GameScreen2.menuScreen.player.inventory;
                                int size = inventory.size();
                                for (int i = 0; i < size; i++) {
                                        if (inventory.elementAt(i) instanceof Unit && ((Unit) inventory.elementAt(i)).hitPoints == unit.hitPoints) {
                                                owned = true;
                                                break;
                                        }
                                }
                                if (!owned) {
                                        char[] chars = "".toCharArray();
                                        chars[3] ^= 0x6d16;
                                        vector.addElement(new MenuItem(StringDecoder.decode(chars, 28943 << 16 | 0x32bb), new GridSendToRoomAction(this, unit)));
                                }
                                char[] chars = "".toCharArray();
                                chars[3] ^= 0x72e0;
                                vector.addElement(new MenuItem(StringDecoder.decode(chars, 22582 << 16 | 0x2375), new UnitInfoAction(this, unit)));
                        } else {
                                // Counts only sprites with total above used and enabled; with
                                // availability yes, no, yes and target 1 it picks sprite index 2
                                // at position 1.
                                int target = cursor % columns - ownedItems.size();
                                int count = 0;
                                int length = Unit2.sprites.length;
                                for (int i = 0; i < length; i++) {
                                        int index = i;
                                        if (Unit2.sprites[i].total - Unit2.sprites[i].used > 0 && Unit2.sprites[i].enabled) {
                                                int position = count;
                                                if (count == target) {
                                                        char[] chars = "".toCharArray();
                                                        chars[6] ^= 0x3814;
                                                        vector.addElement(new MenuItem(StringDecoder.decode(chars, 12950 << 16 | 0x1ec0), new ButtonAction(this, index)));
                                                        char[] chars2 = "".toCharArray();
                                                        chars2[0] ^= 0x5ea9;
                                                        vector.addElement(new MenuItem(StringDecoder.decode(chars2, 905 << 16 | 0x48bd), new SpriteInfoAction(this, index, position)));
                                                        break;
                                                }
                                                count++;
                                        }
                                }
                        }
                        GameScreen2.transition.setItems(vector, 3);
                        return;
                }
                Vector vector = new Vector();
                Object selected = null;
                int column;
                if ((column = cursor % columns) <= 2) {
                        // Three inventory cells per row, so row 2 column 1 is inventory index 7.
                        int index = cursor / columns * 3 + column;
                        Vector inventory = GameScreen2.menuScreen.player.inventory;
                        if (index < inventory.size()) {
                                Object item = selected = inventory.elementAt(index);
                                char[] chars = "".toCharArray();
                                chars[1] ^= 0x5b00;
                                vector.addElement(new MenuItem(StringDecoder.decode(chars, 31335 << 16 | 0x709d), new InventoryItemAction(this, inventory, index, item)));
                        }
                } else {
                        // Columns from 3 are equipment, three per row, so row 2 column 4 is
                        // equipment index 7.
                        int index = cursor / columns * 3 + (column - 3);
                        if (index < GameScreen2.menuScreen.player.equipment.size()) {
                                selected = GameScreen2.menuScreen.player.equipment.elementAt(index);
                        }
                }
                if (selected != null) {
                        // Popup positions use an 18 pixel step for both axes.
                        int x = column * 18;
                        int y = cursor / columns * 18;
                        Object item = selected;
                        char[] chars = "".toCharArray();
                        chars[1] ^= 0x5489;
                        vector.addElement(new MenuItem(StringDecoder.decode(chars, 29172 << 16 | 0x6a3e), new InventoryInfoAction(this, item, x, y)));
                }
                GameScreen2.transition.setItems(vector, 3);
        }

        /**
         * Mode 8 gives the last row its own width. Moving down from the row two above the end
         * widens to owned units plus available sprites, at least 6 columns; any other move uses 6
         * columns and no horizontal scroll. The column is taken relative to the horizontal scroll
         * in 18 pixel cells and both scrolls reset. With 4 owned and 5 sprites columns is 9 and
         * maxScrollX 162 - 126 = 36. handleKeys then adds columns to reach the next row.
         */
        private void shiftRow(int n) {
                int column = this.cursor % this.columns - GridMenu.scrollY / 18;
                if (column < 0) {
                    column = 0;
                }
                final int row = this.cursor / this.columns;
                if (this.cursor / this.columns + 2 == this.rows && n == 1) {
                    int count = 0;
                    for (int i = 0; i < Unit2.sprites.length; ++i) {
                        if (Unit2.sprites[i].total - Unit2.sprites[i].used > 0 && Unit2.sprites[i].enabled) {
                            ++count;
                        }
                    }
                    this.columns = this.ownedItems.size() + count;
                    if (this.columns < 6) {
                        this.columns = 6;
                    }
                    maxScrollX = this.columns * 18 - this.viewWidth;
                } else {
                    this.columns = 6;
                    maxScrollX = 0;
                }
                if (column >= this.columns) {
                    column = this.columns - 1;
                }
                this.cursor = row * this.columns + column;
                scrollTargetX = 0;
                scrollTargetY = 0;
                scrollX = 0;
                scrollY = 0;
        }

        public final void onStart() {
                // Places the menu's top-left 64 pixels left of and 77 pixels above the screen
                // centre.
                this.originX = GameScreen2.centerX - 64;
                this.originY = GameScreen2.centerY - 77;
                this.updateScrollLimits();
        }

        public final void show() {
                // Shows the screen, recentres it and starts with focus on the title bar.
                super.show();
                onStart();
                this.needsRefresh = true;
        }

        protected final void onPause() {
        }

        /**
         * Only with messages present: the home player gets sell and cancel choices, anyone else a
         * view choice.
         */
        protected final void showSellMenu() {
                if (Enemy2.messageList.size() > 0) {
                        final Unit2 player = GameScreen2.menuScreen.player;
                        final Vector vector = new Vector();
                        if (player.localPlayerId == player.homeId) {
                            char[] chars = "".toCharArray();
                            chars[2] ^= 0x106d;
                            vector.addElement(new MenuItem(StringDecoder.decode(chars, 18266 << 16 | 0x2972), new SellOfferAction(this)));
                            char[] chars2 = "".toCharArray();
                            chars2[3] ^= 0x5520;
                            vector.addElement(new MenuItem(StringDecoder.decode(chars2, 19628 << 16 | 0x6f0a), new CancelOfferAction(this)));
                        } else {
                            char[] chars = "".toCharArray();
                            chars[7] ^= 0x5c91;
                            vector.addElement(new MenuItem(StringDecoder.decode(chars, 22485 << 16 | 0xf2b), new ViewOfferAction(this)));
                        }
                        GameScreen2.transition.setItems(vector, 2);
                }
        }

        /**
         * Moves between the two forms used by modes 26 and 32: the slot layout (rows 1, cursors 0
         * to 4 for slots, 6 to 11 for the strip) and the list layout (5 rows, list in the last
         * row). Up from the list returns to the slot layout at cursor 6; slots go 2 to 0, 3 to 2,
         * 4 to 1 and the strip to 4. Down goes 0 to 2, 2 to 3, 1 to 4, and from 3 or 4 to the list
         * (b false) or strip (b true).
         */
        private void moveCursor(final int n, final boolean b) {
            if (n == -1) {
                if (this.rows != 1) {
                    this.rows = 1;
                    this.cursor = 6;
                    this.columns = 5;
                    scrollTargetX = 0;
                    scrollTargetY = 0;
                    scrollX = 0;
                    scrollY = 0;
                } else if (this.cursor == 2) {
                    this.cursor = 0;
                } else if (this.cursor == 3) {
                    this.cursor = 2;
                } else if (this.cursor == 4) {
                    this.cursor = 1;
                } else if (this.cursor >= 6 && this.cursor < 12) {
                    this.cursor = 4;
                }
            } else if (this.cursor == 3 || this.cursor == 4) {
                if (!b) {
                    // The list is as wide as the side items, at least 6, in 20 pixel cells, with 8
                    // pixels of the view kept as margin.
                    this.columns = this.sideItems.size();
                    if (this.columns < 6) {
                        this.columns = 6;
                    }
                    this.rows = 5;
                    this.cursor = (this.rows - 1) * this.columns;
                    maxScrollX = this.columns * 20 - (this.viewWidth - 8);
                    if (maxScrollX < 0) {
                        maxScrollX = 0;
                    }
                    scrollTargetX = 0;
                    scrollTargetY = 0;
                    scrollX = 0;
                    scrollY = 0;
                } else {
                    this.cursor = 6;
                    this.columns = 6;
                    scrollTargetX = 0;
                    scrollTargetY = 0;
                    scrollX = 0;
                    scrollY = 0;
                }
            } else if (this.cursor == 2) {
                this.cursor = 3;
            } else if (this.cursor == 0) {
                this.cursor = 2;
            } else if (this.cursor == 1) {
                this.cursor = 4;
            } else if (this.cursor >= 6 && this.cursor < 12) {
                // Down from the strip also goes to the list layout, through resetPage.
                this.resetPage(-1);
            }
        }

        /**
         * Modes 22 and 23 show two three-column lists side by side, each with its own vertical
         * scroll. Rows cover the longer of the two lists, size / 3 + 1, at least 5; a list of 10
         * beside one of 4 gives 4 rows, raised to 5. Crossing from column 2 rightward or column 3
         * leftward swaps scrollX with lastScrollY, keeps the cursor on the same visible row and
         * returns true; other moves set the limit from all rows and return false.
         */
        private boolean shiftPage(final int n) {
                final int savedScroll = GridMenu.scrollX;
                int size;
                if (modeStates[stateIndex] == 22) {
                    size = Enemy2.reserve.size();
                } else {
                    size = this.listEntries.size();
                }
                if (this.ownedItems.size() + Unit2.queuedEntries.size() < size) {
                    this.rows = size / 3 + 1;
                } else {
                    this.rows = (this.ownedItems.size() + Unit2.queuedEntries.size()) / 3 + 1;
                }
                if (this.rows < 5) {
                    this.rows = 5;
                }
                // Column 2 is the last of the left list and column 3 the first of the right one.
                if ((this.cursor % this.columns == 2 && n == 1) || (this.cursor % this.columns == 3 && n == -1)) {
                    if (n == -1) {
                        maxScrollY = ((this.ownedItems.size() + Unit2.queuedEntries.size()) / 3 + 1) * this.cellWidth - this.viewHeight;
                    } else {
                        maxScrollY = (size / 3 + 1) * this.cellWidth - this.viewHeight;
                    }
                    if (maxScrollY < 0) {
                        maxScrollY = 0;
                    }
                    // Cursor 14 with 6 columns is row 2; with scrollX 18 that is one row into the
                    // view, and with lastScrollY 0 the cursor becomes 1 * 6 + 2 = 8 before
                    // handleKeys steps it to 9.
                    final int rowOffset = this.cursor / this.columns - GridMenu.scrollX / this.cellWidth;
                    GridMenu.scrollX = scrollTargetX = this.lastScrollY;
                    this.cursor = (GridMenu.scrollX / this.cellWidth + rowOffset) * this.columns + this.cursor % this.columns;
                    this.lastScrollY = savedScroll;
                    return true;
                }
                maxScrollY = this.rows * this.cellWidth - this.viewHeight;
                if (maxScrollY < 0) {
                    maxScrollY = 0;
                }
                return false;
        }

        /**
         * Same reshaping as shiftRow for modes 21 and 25, with 20 pixel cells and a fixed 5 rows:
         * entering row 4 widens it to owned units plus side items, at least 6 columns, with 6
         * pixels of extra scroll; any other move uses 3 columns and no horizontal scroll.
         */
        private void shiftColumn(int n) {
                int column = this.cursor % this.columns - GridMenu.scrollY / 20;
                if (column < 0) {
                    column = 0;
                }
                final int row = this.cursor / this.columns;
                if (row + 2 == 5 && n == 1) {
                    this.columns = this.ownedItems.size() + this.sideItems.size();
                    if (this.columns < 6) {
                        this.columns = 6;
                    }
                    maxScrollX = this.columns * 20 - this.viewWidth + 6;
                    if (maxScrollX < 0) {
                        maxScrollX = 0;
                    }
                } else {
                    this.columns = 3;
                    maxScrollX = 0;
                }
                if (column >= this.columns) {
                    column = this.columns - 1;
                }
                this.cursor = row * this.columns + column;
                scrollTargetX = 0;
                scrollTargetY = 0;
                scrollX = 0;
                scrollY = 0;
        }

        /**
         * Runs the per-frame updates: the underlying screen, both grid scroll springs, the popup
         * spring, title slide, mode 31 animation and mode 0 page counters, and closes any popup
         * while a transition is active.
         */
        public final void onExit() {
                GameScreen2.menuScreen.update();
                if (GridMenu.scrollX != GridMenu.scrollTargetX) {
                    // Spring step: force is four times the distance, velocity accumulates it and
                    // the position moves by velocity / 16, keeping the low 4 bits as carry. From 0
                    // toward 40: force 160, position 10, carry 0; then force 120, position 17,
                    // carry 8.
                    GridMenu.scrollForceX = GridMenu.scrollTargetX - GridMenu.scrollX << 2;
                    GridMenu.scrollVelocityX += GridMenu.scrollForceX;
                    GridMenu.scrollX += GridMenu.scrollVelocityX >> 4;
                    GridMenu.scrollVelocityX &= 0xF;
                }
                if (GridMenu.scrollY != scrollTargetY) {
                        GridMenu.scrollForceY = scrollTargetY - GridMenu.scrollY << 2;
                        GridMenu.scrollVelocityY += GridMenu.scrollForceY;
                        GridMenu.scrollY += GridMenu.scrollVelocityY >> 4;
                        GridMenu.scrollVelocityY &= 0xF;
                }
                // When a drag has overshot and the position has nearly reached its target, the
                // target is moved back to 0 or to the limit, so overscroll springs back.
                if (Math.abs(GridMenu.scrollTargetX - GridMenu.scrollX) < 15 && GridMenu.scrollX < 0) {
                        GridMenu.scrollTargetX = 0;
                }
                if (Math.abs(GridMenu.scrollTargetX - GridMenu.scrollX) < 10 && GridMenu.scrollX > maxScrollY) {
                        GridMenu.scrollTargetX = maxScrollY;
                }
                // The slide halves toward 0 each frame and snaps at 1 or less: 100, 50, 25, 13, 7,
                // 4, 2, 1, 0.
                if (0 != GridMenu.titleSlide && TrigUtil.abs(GridMenu.titleSlide += (0 - GridMenu.titleSlide) / 2) <= 1) {
                        GridMenu.titleSlide = 0;
                }
                if (GridMenu.popupScrollY != GridMenu.popupScrollTarget) {
                        GridMenu.popupScrollForce = GridMenu.popupScrollTarget - GridMenu.popupScrollY << 2;
                        GridMenu.popupScrollVelocity += GridMenu.popupScrollForce;
                        GridMenu.popupScrollY += GridMenu.popupScrollVelocity >> 4;
                        GridMenu.popupScrollVelocity &= 0xF;
                }
                // Mode 31 advances the portrait frame every frameDelay frames and wraps at the end
                // of the chosen frame row.
                if (modeStates[stateIndex] == 31 && GridMenu.gameData != null && GridMenu.gameData.portraitImage != null && GameScreen2.frameCounter % GridMenu.gameData.frameDelay == 0) {
                        ++this.frameIndex;
                        if (this.frameIndex > this.frameTable[(GridMenu.gameData.state == 3) ? 0 : 1].length - 1) {
                                this.frameIndex = 0;
                        }
                }
                if (GameScreen2.transition.active) {
                        closePopup();
                }
                // Mode 0 keeps the page index (at least 0), the item count modulo 42 and the
                // total, which drawItems uses to limit drawing.
                if (GridMenu.modeStates[GridMenu.stateIndex] == 0 && this.items != null && this.items.size() > 0) {
                        this.savedIndex = GameScreen2.menuScreen.player.pageCount - 1;
                        if (this.savedIndex <= 0) {
                                this.savedIndex = 0;
                        }
                        this.lastPageCount = this.items.size() % 42;
                        this.totalCount = this.items.size();
                }
        }

        /**
         * Draws the underlying screen, then the menu translated to its origin: header counters,
         * arrows, title bar, the visible grid rows, the cursor highlight, the items and any popup,
         * before the base screen's own drawing.
         */
        public final void paint(Graphics graphics) {
                GameScreen2.menuScreen.paint(graphics);
                graphics.translate(originX, originY);
                GameAssets.drawBackground(graphics, -10, -10);
                if (showHeader) {
                        int y = 139;
                        // Screens shorter than 196 pixels draw the counters 13 pixels higher.
                        if (GameScreen2.height < 196) {
                                y = 126;
                        }
                        Configs font = Configs.smallFonts[0];
                        StringBuffer buffer = new StringBuffer(String.valueOf(GameScreen2.menuScreen.player.gold));
                        char[] chars = "".toCharArray();
                        chars[0] ^= 0x4acf;
                        font.drawString(graphics, buffer.append(LayoutWorker.decodeString(chars, 28093 << 16 | 0x2270)).toString(), 122, y, 1);
                        Configs font2 = Configs.smallFonts[1];
                        StringBuffer buffer1 = new StringBuffer(String.valueOf(GameScreen2.menuScreen.player.points));
                        char[] chars1 = "".toCharArray();
                        chars1[0] ^= 0x7a0a;
                        font2.drawString(graphics, buffer1.append(LayoutWorker.decodeString(chars1, 8857 << 16 | 0x78ee)).toString(), 5, y, 0);
                        // Tokens are drawn only when the count is above -1, at a position that
                        // depends on the screen height.
                        if (GameScreen2.menuScreen.player.tokens > -1) {
                                if (GameScreen2.height > 190) {
                                        Configs font3 = Configs.smallFonts[1];
                                        StringBuffer buffer2 = new StringBuffer(String.valueOf(GameScreen2.menuScreen.player.tokens));
                                        char[] chars2 = "".toCharArray();
                                        chars2[1] ^= 0x4536;
                                        font3.drawString(graphics, buffer2.append(LayoutWorker.decodeString(chars2, 19138 << 16 | 0x2c58)).toString(), 63, 130, 2);
                                } else {
                                        Configs font3 = Configs.smallFonts[1];
                                        StringBuffer buffer2 = new StringBuffer(String.valueOf(GameScreen2.menuScreen.player.tokens));
                                        char[] chars2 = "".toCharArray();
                                        chars2[0] ^= 0xe7d;
                                        font3.drawString(graphics, buffer2.append(LayoutWorker.decodeString(chars2, 9536 << 16 | 0x6690)).toString(), 5, 28, 0);
                                }
                        }
                }
                graphics.drawImage(GameAssets.arrowImages[1], 6 - iconOffset, 18, 3);
                // The right arrow reuses the left arrow's image through drawRegion with transform
                // 2, a mirror, shifted by bannerOffset.
                graphics.drawRegion(GameAssets.arrowImages[1], 0, 0, 11, 7, 2, 122 + bannerOffset, 19, 3);
                if (iconOffset > 0) {
                        iconOffset--;
                }
                if (bannerOffset > 0) {
                        bannerOffset--;
                }
                // Two overlapping rectangles give the bar's border clipped corners before its
                // inner fill; the fill colour shows whether focus is on the bar.
                graphics.setColor(7961465);
                graphics.fillRect(21, 11, 88, 16);
                graphics.fillRect(20, 12, 90, 14);
                graphics.setColor(needsRefresh ? 30611 : 2368548);
                graphics.fillRect(21, 12, 88, 14);
                graphics.setClip(21, 11, 88, 16);
                // Clip and slide apply only to the bar; the translation is undone right after the
                // titles are drawn.
                graphics.translate(-titleSlide, 0);
                int width;
                if ((width = Configs.fonts[0].stringWidth(title)) > 88) {
                        // marquee the title back and forth when it is wider than the bar
                        textOffset -= textDirection;
                        // The marquee reverses once the offset passes half the overflow plus 5; a
                        // 120 pixel title bounces at 16 + 5 = 21 pixels.
                        if (TrigUtil.abs(textOffset) > (width - 88) / 2 + 5) {
                                textDirection = -textDirection;
                        }
                }
                Configs.fonts[0].drawString(graphics, title, 66 + textOffset, 12, 2);
                // The previous title is drawn 100 pixels to the side in the slide direction, so
                // both slide together.
                if (titleSlide != 0) {
                        Configs.fonts[0].drawString(graphics, previousTitle, 66 + 100 * titleSlideDirection, 12, 2);
                }
                graphics.translate(titleSlide, 0);
                graphics.translate(contentX, contentY);
                graphics.setClip(-100, -100, 300, 300);
                // The clip always shows five rows of cells.
                graphics.setClip(0, 0, columns * cellWidth + 1, 5 * cellHeight + 1);
                // Vertical scroll is applied as a translation of minus scrollX.
                graphics.translate(0, -scrollX);
                int firstRow;
                if ((firstRow = scrollX / cellHeight) < 0) {
                        firstRow = 0;
                }
                // The number of rows drawn comes from viewWidth divided by the row height; mode 0
                // never draws beyond 42 rows.
                int lastRow = firstRow + this.viewWidth / cellHeight;
                if (modeStates[stateIndex] == 0 && lastRow > 42) {
                        lastRow = 42;
                }
                for (int row = firstRow; row < lastRow; row++) {
                        for (int column = 0; column < columns; column++) {
                                int x = column * cellWidth;
                                int y = row * cellHeight;
                                graphics.setColor(6513507);
                                graphics.drawRect(x, y, cellWidth, cellHeight);
                                graphics.setColor(8684162);
                                graphics.drawRect(x + 1, y + 1, cellWidth - 2, cellHeight - 2);
                        }
                }
                // The highlight is drawn only while focus is in the grid.
                if (!needsRefresh) {
                        graphics.setColor(10595790);
                        graphics.fillRect(cursor % columns * cellWidth + 1, cursor / columns * cellHeight + 1, cellWidth - 2, cellHeight - 2);
                }
                drawItems(graphics);
                // The popup is drawn over a dimmed screen, after the items.
                if (popupVisible) {
                        GameScreen2.dimScreen(graphics);
                        drawPopup(graphics);
                }
                super.paint(graphics);
        }

        /**
         * Counts empty equipped slots starting from -1, so the result is the free count minus one;
         * -1 means none free and 2 empty slots give 1.
         */
        private int countFreeSlots() {
                int count = -1;
                for (int i = 0; i < equipped.length; i++) {
                        if (equipped[i] == null) {
                                count++;
                        }
                }
                return count;
        }

        /**
         * Rebuilds the list layout of mode 32: columns are visible units plus side items, at least
         * 6, with 5 rows. With n of -1 the cursor goes to the start of the last row and both
         * scrolls reset; otherwise it moves back by 5 and is kept within the last row while the
         * horizontal scroll jumps to its column.
         */
        public final void resetPage(int n) {
                columns = visibleItems.size() + sideItems.size();
                if (columns < 6) {
                        columns = 6;
                }
                rows = 5;
                if (n == -1) {
                        cursor = (rows - 1) * columns;
                } else {
                        cursor -= rows;
                        if (cursor > rows * columns - 1) {
                                cursor = rows * columns - 1;
                        }
                        if (cursor < (rows - 1) * columns) {
                                cursor = (rows - 1) * columns;
                        }
                        if ((scrollTargetY = cursor % columns * cellWidth - viewWidth / 2) < 0) {
                                scrollTargetY = 0;
                        }
                        if (scrollTargetY > maxScrollX) {
                                scrollTargetY = maxScrollX;
                        }
                        scrollY = scrollTargetY;
                }
                // Cells are 20 pixels wide with 8 pixels of the view as margin.
                if ((maxScrollX = columns * 20 - (viewWidth - 8)) < 0) {
                        maxScrollX = 0;
                }
                if (n == -1) {
                        scrollTargetX = 0;
                        scrollTargetY = 0;
                        scrollX = 0;
                        scrollY = 0;
                }
        }

        /**
         * Opens the description of the visible unit in the cursor's column, just above the list
         * row.
         */
        public final void showSelectedWorker() {
                drawWorkerPanel((Unit) visibleItems.elementAt(cursor % columns), false, cursor % columns * 20 + 4, 86);
        }

        /**
         * Builds the action menu for mode 32 unless a popup is open. In the list layout the first
         * columns are visible units and the rest side items; in the slot layout cursors above 5
         * are strip slots and 0 to 4 equipped units.
         */
        private void showItemActions() {
                if (popupVisible) {
                        return;
                }
                Vector vector = new Vector();
                if (rows != 1) {
                        if (cursor % columns >= 0 && cursor % columns < visibleItems.size()) {
                                Unit unit = (Unit) visibleItems.elementAt(cursor % columns);
                                // Placing a unit is only offered while at least one equipped slot
                                // is free.
                                if (countFreeSlots() > -1) {
                                        char[] chars = "".toCharArray();
                                        chars[3] ^= 0x232a;
                                        vector.addElement(new MenuItem(LayoutWorker.decodeString(chars, 25349 << 16 | 0x5b3), new SocketUnitAction(this, unit)));
                                }
                                char[] chars = "".toCharArray();
                                chars[4] ^= 0x43a8;
                                vector.addElement(new MenuItem(LayoutWorker.decodeString(chars, 32588 << 16 | 0x4ab0), new UnitDetailAction(this)));
                        } else if ((cursor - visibleItems.size()) % columns >= 0 && (cursor - visibleItems.size()) % columns < sideItems.size()) {
                                BagEntry entry = (BagEntry) sideItems.elementAt((cursor - visibleItems.size()) % columns);
                                char[] chars = "".toCharArray();
                                chars[0] ^= 0x4910;
                                vector.addElement(new MenuItem(LayoutWorker.decodeString(chars, 30342 << 16 | 0x5706), new RecentListUpdater(this, entry)));
                                vector.addElement(makeActionButton(entry, cursor % columns * 20 + 4, 86));
                        }
                } else if (cursor > 5) {
                        BagEntry entry;
                        // Strip cells 6 to 11 map to slots 0 to 5, so cursor 8 is slot 2.
                        if (cursor % 6 >= 0 && cursor % 6 < slots.size() && (entry = (BagEntry) slots.elementAt(cursor % 6)) != null) {
                                char[] chars = "".toCharArray();
                                chars[4] ^= 0x4927;
                                vector.addElement(new MenuItem(LayoutWorker.decodeString(chars, 14691 << 16 | 0x3ace), new RemoveSlotItemAction(this, entry)));
                        }
                } else {
                        Unit unit;
                        if (cursor >= 0 && cursor < equipped.length && (unit = equipped[cursor]) != null) {
                                char[] chars = "".toCharArray();
                                chars[1] ^= 0x2b7d;
                                vector.addElement(new MenuItem(LayoutWorker.decodeString(chars, 20373 << 16 | 0x2e9e), new RemoveUnitAction(this, unit)));
                        }
                }
                GameScreen2.transition.setItems(vector, 2);
        }

        /**
         * With equippedOnly, counts filled equipped slots; otherwise sums the count of every slot
         * entry, so counts 2 and 3 give 5.
         */
        final int countItems(boolean equippedOnly) {
                int count = 0;
                if (equippedOnly) {
                        for (int i = 0; i < equipped.length; i++) {
                                if (equipped[i] != null) {
                                        count++;
                                }
                        }
                        return count;
                }
                int size = slots.size();
                for (int i = 0; i < size; i++) {
                        count += ((BagEntry) slots.elementAt(i)).count;
                }
                return count;
        }

        /**
         * Returns the description for kind 0, 1 or 2 from its source, or an empty string when the
         * source is null or, for kinds 1 and 2, when describe throws. The uppercase letters U+00C2
         * and U+00D4 are mapped to lowercase U+00E2 and U+00F4.
         */
        private static String readNotice(int kind) {
                String s = "";
                if (kind == 0 && GameScreen.leftTarget != null) {
                        s = GameScreen.leftTarget.describe().replace('\u00c2', '\u00e2').replace('\u00d4', '\u00f4');
                }
                if (GameScreen.panelB != null && kind == 1) {
                        try {
                                s = GameScreen.panelB.describe().replace('\u00c2', '\u00e2').replace('\u00d4', '\u00f4');
                        } catch (Exception e) {
                        }
                }
                if (GameScreen.panelC != null && kind == 2) {
                        try {
                                s = GameScreen.panelC.describe().replace('\u00c2', '\u00e2').replace('\u00d4', '\u00f4');
                        } catch (Exception e) {
                                e.printStackTrace();
                        }
                }
                return s;
        }

        /**
         * Draws the popup box at its current partial height, then its lines with the popup scroll
         * applied; the icon row sits between the first and second line and adds 18 pixels.
         */
        private void drawPopup(Graphics graphics) {
                graphics.setColor(25695);
                graphics.fillRect(popupX, popupY, popupWidth, popupHeight + popupLineOffset * 15);
                graphics.setColor(16774720);
                graphics.drawRect(popupX, popupY, popupWidth - 1, popupHeight - 1 + popupLineOffset * 15);
                int y = 0;
                graphics.setClip(popupX, popupY, popupWidth, popupHeight + popupLineOffset * 15 - 2);
                graphics.translate(0, -popupScrollY);
                for (int line = 0; line < popupLines.length + popupLineOffset; line++) {
                        if (line == 1 && popupIconIds != null && popupIconIds.length > 0) {
                                for (int icon = 0; icon < popupIconIds.length; icon++) {
                                        graphics.drawImage(GameAssets.iconImage, popupX + 12 + icon * 20, popupY + 12 + y, 3);
                                        if (popupIconIds[icon] != -1) {
                                                GameAssets.drawSideA(graphics, popupIconIds[icon], popupX + 12 + icon * 20, popupY + 12 + y);
                                        }
                                }
                                y += 18;
                        }
                        // Empty lines take no vertical space.
                        if (!popupLines[line].equals("")) {
                                // a leading digit selects the font for the line
                                byte fontIndex = (byte) (popupLines[line].charAt(0) - 48);
                                // A line starting with 3 uses font 3 and drops the digit; a digit
                                // of 6 or more falls back to font 0, and a line without a digit is
                                // drawn whole with font 0.
                                int start = 1;
                                char first = popupLines[line].charAt(0);
                                if (!(first >= '0' && first <= '9')) {
                                        fontIndex = 0;
                                        start = 0;
                                }
                                Configs.fonts[fontIndex >= 6 ? (byte) 0 : fontIndex].drawString(graphics, popupLines[line].substring(start), popupX + 4, popupY + 4 + y, 0);
                                y += 15;
                        }
                }
                // Each paint reveals one more line until the offset reaches 0.
                if (popupLineOffset < 0) {
                        popupLineOffset++;
                }
        }

        /**
         * Draws each item centred in its cell, from the first visible row onward for rows *
         * columns items; any exception ends drawing for the frame.
         */
        private void drawItems(Graphics graphics) {
                try {
                        int first;
                        if ((first = scrollX / cellHeight * columns) < 0) {
                                first = 0;
                        }
                        int last;
                        // Mode 0 draws at most 42 items, and when the total is below 42 it draws
                        // lastPageCount of them, the count kept by onExit.
                        if ((last = first + columns * rows) > 42 && modeStates[stateIndex] == 0) {
                                last = 42;
                        }
                        if (modeStates[stateIndex] == 0 && 42 > totalCount) {
                                last = lastPageCount;
                        }
                        for (int index = first; index < last; index++) {
                                MenuItem item;
                                if (index < this.items.size() && (item = (MenuItem) this.items.elementAt(index)) != null) {
                                        item.draw(graphics, index % columns * cellWidth + cellWidth / 2, index / columns * cellHeight + cellHeight / 2);
                                }
                        }
                        return;
                } catch (Exception e) {
                        return;
                }
        }

        /**
         * Clearing the icons means the next popup has no icon row unless drawWorkerPanel sets them
         * again first.
         */
        public final void closePopup() {
                popupVisible = false;
                popupIconIds = null;
        }

        /**
         * Toggles the popup: a first call opens it at the cell position x, y, a second call closes
         * it and resets the line reveal. The box is 125 pixels wide, centred on the cell, shifted
         * by both scrolls, kept on screen horizontally and kept 20 pixels above the screen bottom.
         */
        final void openPopup(String text, int x, int y) {
                if (!popupVisible) {
                        popupVisible = true;
                        String shown = text.replace('\u00c2', '\u00e2');
                        popupWidth = 125;
                        // With x 36, originX 56 and contentX 1 the box starts at 36 + 56 + 1 - 62
                        // + 9 = 40.
                        popupX = x + originX + contentX - popupWidth / 2 + 9;
                        popupY = y + originY + contentY + 18;
                        popupLines = Configs.smallFont.wrapText(shown, popupWidth - 10);
                        // Fifteen pixels per line plus 8 of padding, plus 16 for an icon row.
                        popupHeight = popupLines.length * 15 + 8 + (popupIconIds != null ? 16 : 0);
                        popupX -= scrollY;
                        if (1 + popupX + popupWidth > GameScreen2.width) {
                                popupX = GameScreen2.width - popupWidth - 1;
                        } else if (1 + popupX < 0) {
                                popupX = -1;
                        }
                        popupY -= scrollX;
                        if (popupLineOffset == 0) {
                                popupLineOffset = -(popupLines.length - 1);
                        }
                        popupScrollTarget = 0;
                        popupScrollY = 0;
                        popupScrollMax = 0;
                        // Heights above 100 are cut to 100 and the cut part becomes scroll range;
                        // 9 lines give 143, a scroll range of 43.
                        if (popupHeight > 100) {
                                if ((popupScrollMax = popupHeight - 100) < 0) {
                                        popupScrollMax = 0;
                                }
                                popupHeight = 100;
                        }
                        if (popupY + popupHeight > GameScreen2.height - 20) {
                                popupY = GameScreen2.height - 20 - popupHeight;
                        }
                        return;
                }
                popupLineOffset = 0;
                closePopup();
        }

        /**
         * One WorkerEntry per owned unit, each action given the unit's position in ownedItems.
         */
        private Vector buildWorkerEntries() {
                Vector vector = new Vector();
                int position = 0;
                int size = ownedItems.size();
                for (int i = 0; i < size; i++) {
                        int index = position;
                        Unit unit = (Unit) ownedItems.elementAt(i);
                        vector.addElement(new WorkerEntry(this, "", new WorkerEntryAction(this, unit, index), unit));
                        position++;
                }
                return vector;
        }

        /**
         * Opens a popup with the item's slot name and label, each joined to a separator, plus,
         * when useSavedData is set, a price line of uses / 5, so 250 shows 50.
         */
        protected final void showItemInfo(short itemId, int x, int y) {
                ItemDefinition definition = GameAssets.findEntry(itemId);
                String label = definition.slotName;
                char[] chars = "".toCharArray();
                chars[0] ^= 0x722a;
                String joined = Unit.joinWith(label, LayoutWorker.decodeString(chars, 30145 << 16 | 0x258b));
                StringBuffer buffer = new StringBuffer(String.valueOf(joined));
                String suffix = definition.label;
                char[] chars1 = "".toCharArray();
                chars1[0] ^= 0x35e5;
                String text = buffer.append(Unit.joinWith(suffix, LayoutWorker.decodeString(chars1, 27 << 16 | 0x5c11))).toString();
                if (useSavedData) {
                        StringBuffer buffer1 = new StringBuffer(String.valueOf(text));
                        char[] chars2 = "".toCharArray();
                        chars2[1] ^= 0x27c0;
                        String price = new StringBuffer(LayoutWorker.decodeString(chars2, 21100 << 16 | 0x4874)).append(definition.uses / 5).toString();
                        char[] chars3 = "".toCharArray();
                        chars3[0] ^= 0x39f6;
                        text = buffer1.append(Unit.joinWith(price, LayoutWorker.decodeString(chars3, 5703 << 16 | 0x50a2))).toString();
                }
                openPopup(text, x, y);
        }

        /**
         * Same popup as showItemInfo, with the slot's amount as the extra line when useSavedData
         * is set.
         */
        protected final void showSlotInfo(InventorySlot slot, int x, int y) {
                ItemDefinition definition = GameAssets.findEntry(slot.itemId);
                String label = definition.slotName;
                char[] chars = "".toCharArray();
                chars[0] ^= 0x2e3;
                String joined = Unit.joinWith(label, StringDecoder.decode(chars, 11160 << 16 | 0x53d7));
                StringBuffer buffer = new StringBuffer(String.valueOf(joined));
                String suffix = definition.label;
                char[] chars1 = "".toCharArray();
                chars1[0] ^= 0x31f9;
                String text = buffer.append(Unit.joinWith(suffix, StringDecoder.decode(chars1, 25084 << 16 | 0x1643))).toString();
                if (useSavedData) {
                        StringBuffer buffer1 = new StringBuffer(String.valueOf(text));
                        char[] chars2 = "".toCharArray();
                        chars2[0] ^= 0x441a;
                        String amount = new StringBuffer(StringDecoder.decode(chars2, 5454 << 16 | 0x1944)).append(slot.amount).toString();
                        char[] chars3 = "".toCharArray();
                        chars3[0] ^= 0x5fb8;
                        text = buffer1.append(Unit.joinWith(amount, StringDecoder.decode(chars3, 20946 << 16 | 0x23b7))).toString();
                }
                openPopup(text, x, y);
        }

        /**
         * Opens a unit's description popup, with an icon row when the unit has groups: one frame
         * per group, empty by default, filled by the first level 3 modifier repeated rank times.
         * Group 3 and rank 2 give two icons and one empty frame. The first view marks the unit and
         * reports it once through Controller.
         */
        private void drawWorkerPanel(Unit unit, boolean full, int x, int y) {
                this.popupIconIds = null;
                if (unit.group > 0) {
                        this.popupIconIds = new byte[unit.group];
                        for (int i = 0; i < unit.group; i++) {
                                this.popupIconIds[i] = -1;
                        }
                        byte next = 0;
                        for (int i = 0; i < unit.modifiers.size(); i++) {
                                TextCode modifier = (TextCode) unit.modifiers.elementAt(i);
                                if (modifier.getLevel(false) == 3) {
                                        for (int j = 0; j < unit.rank; j++) {
                                                this.popupIconIds[next++] = GameAssets.byteData[modifier.getId() - 10];
                                        }
                                        break;
                                }
                        }
                }
                // Icons must be set before openPopup, which sizes the box from them.
                openPopup(unit.describe(full), x, y);
                if (!unit.dirty) {
                        unit.dirty = true;
                        // The player id comes from gameData when present and from the menu
                        // screen's player otherwise.
                        Controller.getInstance().markViewed(unit.hitPoints, gameData == null ? GameScreen2.menuScreen.player.localPlayerId : gameData.localPlayerId);
                }
        }

        /**
         * Refills items with one WorkerEntry per pending unit whose template category equals
         * category, or every unit for -1; elements are read from pendingEvents, which every caller
         * in this class also passes as vector. Each action gets the unit's position among accepted
         * units.
         */
        private void setButtonList(Vector vector, int category) {
                this.items.removeAllElements();
                int position = 0;
                int size = vector.size();
                for (int i = 0; i < size; i++) {
                        Unit unit = (Unit) GameScreen2.menuScreen.pendingEvents.elementAt(i);
                        UnitStats stats = GameAssets.findUnit((int) unit.templateId);
                        if (stats.hp == category || category == -1) {
                                int index = position;
                                position++;
                                this.items.addElement(new WorkerEntry(this, "", new WorkerEntryAction(this, unit, index), unit));
                        }
                }
        }

        /**
         * The left command sells units of the category that was listed, -1 for all.
         */
        private void setCancelAction(int category) {
                char[] chars = "".toCharArray();
                chars[0] ^= 0x395c;
                leftCommand = new MenuItem(LayoutWorker.decodeString(chars, 23562 << 16 | 0x7bc2), new SellAction(this, category));
        }

        /**
         * Refills items with unlocked definitions only; each action keeps the definition's index
         * in the source Vector, so a locked first entry leaves the next one at index 1.
         */
        private void fillFromVector(Vector vector) {
                this.items.removeAllElements();
                int size = vector.size();
                for (int i = 0; i < size; i++) {
                        ItemDefinition definition = (ItemDefinition) vector.elementAt(i);
                        int index = i;
                        if (definition.unlocked) {
                                this.items.addElement(new DefinitionEntry(this, "", new ItemInfoAction(this, definition, index), definition));
                        }
                }
        }

        /**
         * Refills items with every pending unit, each cell opening the unit's info.
         */
        private void fillWithWorkers() {
                this.items.removeAllElements();
                int size = GameScreen2.menuScreen.pendingEvents.size();
                for (int i = 0; i < size; i++) {
                        Unit unit = (Unit) GameScreen2.menuScreen.pendingEvents.elementAt(i);
                        this.items.addElement(new WorkerEntry(this, "", new UnitInfoAction(this, unit), unit));
                }
        }

        /**
         * Sends queued actions for the mode in one batch (updates for 10, removals for 19, adds
         * for the rest) and empties the queue. Mode 22 then resets the dispatcher and mode 8
         * selects the local player. Modes 21 and 25 close training or crafting, put back one count
         * per pending entry into its matching bag entry and clear the selection.
         */
        public final void commitPending() {
                if (pendingActions.size() > 0) {
                        if (modeStates[stateIndex] == 10) {
                                Controller.getInstance().sendUpdates(pendingActions);
                        } else if (modeStates[stateIndex] == 19) {
                                Controller.getInstance().sendRemovals(pendingActions);
                        } else {
                                Controller.getInstance().sendAdds(pendingActions);
                        }
                        pendingActions.removeAllElements();
                }
                if (modeStates[stateIndex] != 21 && modeStates[stateIndex] != 25) {
                        if (modeStates[stateIndex] == 22) {
                                GameScreen2.menuScreen.dispatcher.reset();
                                return;
                        }
                        if (modeStates[stateIndex] == 8) {
                                GameScreen2.menuScreen.dispatcher.select(GameScreen2.menuScreen.player.localPlayerId);
                                GameScreen2.menuScreen.player.actionTimer = false;
                        }
                        return;
                }
                if (modeStates[stateIndex] == 21) {
                        Controller.getInstance().closeTraining(-1);
                } else {
                        Controller.getInstance().closeCrafting(-1);
                }
                int size = Unit2.pendingEntries.size();
                for (int i = 0; i < size; i++) {
                        InventorySlot slot = (InventorySlot) Unit2.pendingEntries.elementAt(i);
                        BagEntry entry;
                        // A pending entry with no matching bag entry is dropped without being
                        // counted back.
                        if ((entry = BagEntry.findEntry(slot.itemId)) != null) {
                                entry.count++;
                        }
                }
                Unit2.pendingEntries.removeAllElements();
                GameScreen2.menuScreen.player.selectedUnit = null;
                selectedIndex = -1;
        }

        /**
         * Builds help lines from up to three notices: each non-empty notice adds its source's
         * label and then its split parts. The label is only read for a non-empty notice, which
         * readNotice only returns when that source is not null.
         */
        private void buildHelpItems() {
                helpItems = new Vector();
                String news = readNotice(0);
                String event = readNotice(1);
                String update = readNotice(2);
                if (!news.equals("")) {
                        char[] chars = "".toCharArray();
                        chars[0] ^= 0x5c9b;
                        String[] parts = TrigUtil.splitString(news, LayoutWorker.decodeString(chars, 24570 << 16 | 0x2dfc));
                        helpItems.addElement(GameScreen.leftTarget.label);
                        for (int i = 0; i < parts.length; i++) {
                                helpItems.addElement(parts[i]);
                        }
                }
                if (!event.equals("")) {
                        char[] chars = "".toCharArray();
                        chars[0] ^= 0x7f62;
                        String[] parts = TrigUtil.splitString(event, LayoutWorker.decodeString(chars, 29023 << 16 | 0x5bae));
                        helpItems.addElement(GameScreen.panelB.label);
                        for (int i = 0; i < parts.length; i++) {
                                helpItems.addElement(parts[i]);
                        }
                }
                if (!update.equals("")) {
                        char[] chars = "".toCharArray();
                        chars[0] ^= 0x1eed;
                        String[] parts = TrigUtil.splitString(update, LayoutWorker.decodeString(chars, 518 << 16 | 0x50ab));
                        helpItems.addElement(GameScreen.panelC.label);
                        for (int i = 0; i < parts.length; i++) {
                                helpItems.addElement(parts[i]);
                        }
                }
        }

        /**
         * Lets other classes drop the detail lines; the array argument is not read.
         */
        static void clearDetailLines(GridMenu menu, String[] lines) {
                menu.detailLines = null;
        }

        /**
         * Lets other classes drop the help lines; the Vector argument is not read.
         */
        static void clearHelpItems(GridMenu menu, Vector vector) {
                menu.helpItems = null;
        }

        /**
         * Builds the action menu for a cell of the training or crafting grid. An assign choice
         * appears on row 4 when no unit is chosen or the column is a side item, and on other rows
         * for the selected unit's column 1 or an occupied pending cell. A clear choice appears on
         * row 4, on an occupied pending cell or on column 1 with a unit chosen.
         */
        static void showSlotMenu(GridMenu menu) {
                GridMenu grid = menu;
                Vector vector = new Vector();
                int row = grid.cursor / grid.columns;
                int column = grid.cursor % grid.columns;
                int index = (row << 1) + column / 2;
                if (row == 4 && (grid.selectedIndex == -1 || column >= grid.ownedItems.size())
                                || row != 4 && (column == 1 && grid.selectedIndex != -1 || column != 1 && index < Unit2.pendingEntries.size())) {
                        String label;
                        if (row != 4) {
                                char[] chars = "".toCharArray();
                                chars[2] ^= 0x57ae;
                                label = LayoutWorker.decodeString(chars, 13937 << 16 | 0x7c79);
                        } else {
                                char[] chars = "".toCharArray();
                                chars[5] ^= 0x6071;
                                label = LayoutWorker.decodeString(chars, 5929 << 16 | 0x7835);
                        }
                        vector.addElement(new MenuItem(label, new SlotActionCommand(grid, row, column)));
                }
                if (row == 4 || column != 1 && index < Unit2.pendingEntries.size() || grid.selectedIndex != -1 && column == 1) {
                        char[] chars = "".toCharArray();
                        chars[3] ^= 0x7ed6;
                        vector.addElement(new MenuItem(LayoutWorker.decodeString(chars, 27362 << 16 | 0x14ca), new PendingClearAction(grid)));
                }
                GameScreen2.transition.setItems(vector, 3);
        }

        /**
         * In the list layout offers add and info for the side item in the cursor's column; in the
         * slot layout offers remove and an info popup at the slot's icon position.
         */
        static void showSideMenu(GridMenu menu) {
                GridMenu grid = menu;
                Vector vector = new Vector();
                if (grid.rows != 1) {
                        if (grid.cursor % grid.columns < grid.sideItems.size()) {
                                BagEntry entry = (BagEntry) grid.sideItems.elementAt(grid.cursor % grid.columns);
                                char[] chars = "".toCharArray();
                                chars[0] ^= 0x2b44;
                                vector.addElement(new MenuItem(StringDecoder.decode(chars, 25858 << 16 | 0x5f5d), new RecentListUpdater(grid, entry)));
                                vector.addElement(grid.makeActionButton(entry, grid.cursor % grid.columns * 20 + 4, 86));
                        }
                } else if (grid.cursor < grid.slots.size()) {
                        BagEntry slot = (BagEntry) grid.slots.elementAt(grid.cursor);
                        char[] chars = "".toCharArray();
                        chars[0] ^= 0x2a45;
                        vector.addElement(new MenuItem(StringDecoder.decode(chars, 28946 << 16 | 0x1be3), new RemoveSlotItemAction(grid, slot)));
                        // The info button only needs the item id, so a fresh entry carries just
                        // that.
                        BagEntry entry = new BagEntry();
                        entry.itemId = slot.itemId;
                        vector.addElement(grid.makeActionButton(entry, grid.slotPositions[grid.cursor][0], grid.slotPositions[grid.cursor][1]));
                }
                GameScreen2.transition.setItems(vector, 2);
        }

        /**
         * This and the other call wrappers give other classes access to private methods.
         */
        static void callShowItemActions(GridMenu menu) {
                menu.showItemActions();
        }

        /**
         * Moves one unit of an entry from slots to the side list: the slot entry drops by one and
         * is removed at 0, then the side entry with the same item id gains one, or a copy with
         * count 1 is appended.
         */
        static void moveToSide(GridMenu menu, BagEntry entry) {
                BagEntry moved = entry;
                GridMenu grid = menu;
                moved.count--;
                if (moved.count <= 0) {
                        grid.slots.removeElement(moved);
                }
                boolean merged = false;
                int size = grid.sideItems.size();
                for (int i = 0; i < size; i++) {
                        BagEntry existing;
                        if ((existing = (BagEntry) grid.sideItems.elementAt(i)).itemId == moved.itemId) {
                                existing.count++;
                                merged = true;
                                break;
                        }
                }
                if (!merged) {
                        BagEntry copy = new BagEntry(moved.itemId);
                        BagEntry.copyInto(moved, copy);
                        copy.count = 1;
                        grid.sideItems.addElement(copy);
                }
        }

        static void callShowHeaderOptions(GridMenu menu) {
                menu.showHeaderOptions();
        }

        static void callOpenPopup(GridMenu menu, String text, int x, int y) {
                menu.openPopup(text, x, y);
        }

        static void callDrawWorkerPanel(GridMenu menu, Unit unit, boolean full, int x, int y) {
                menu.drawWorkerPanel(unit, full, x, y);
        }

        static void setSelectedIndex(GridMenu menu, int selectedIndex) {
                menu.selectedIndex = selectedIndex;
        }

        static int getSelectedIndex(GridMenu menu) {
                return menu.selectedIndex;
        }

        /**
         * Shows a unit or menu for a cell of a three-column equipment grid. Cells outside the
         * middle column map to slot (row << 1) + column, minus one for the right column, so cursor
         * 5 is slot 3 and cursor 3 slot 2. The middle column shows special units or opens a menu
         * that depends on whether one or several modes can be cycled.
         */
        static void showEquipmentSlot(GridMenu menu) {
                GridMenu grid = menu;
                int count = 0;
                if (grid.cursor % 3 == 1) {
                        // With a special slot, middle cells other than 4 show the equipped unit of
                        // category 13.
                        if (gameData.hasSpecialSlot && grid.cursor != 4) {
                                int slot = (grid.cursor / 3 << 1) + (grid.cursor % 3 - (grid.cursor % 3 > 0 ? 1 : 0));
                                int size = gameData.equippedUnits.size();
                                for (int i = 0; i < size; i++) {
                                        Unit unit = (Unit) gameData.equippedUnits.elementAt(i);
                                        if (GameAssets.findUnit((int) unit.templateId).hp == 13) {
                                                grid.drawWorkerPanel(unit, false, slotCoords[slot][0] + 5, slotCoords[slot][1] - 2);
                                        }
                                }
                                return;
                        }
                        // With a single mode, middle cells other than 4 open a name and notice
                        // menu; cell 4 shows the unit of category 19.
                        if (modeStates.length == 1) {
                                if (grid.cursor != 4) {
                                        Vector vector = new Vector();
                                        char[] chars = "".toCharArray();
                                        chars[7] ^= 0x3747;
                                        vector.addElement(new MenuItem(LayoutWorker.decodeString(chars, 15891 << 16 | 0x4237), new ShowNameAction(grid)));
                                        char[] chars1 = "".toCharArray();
                                        chars1[0] ^= 0xa45;
                                        vector.addElement(new MenuItem(LayoutWorker.decodeString(chars1, 15816 << 16 | 0x6f22), new ShowNoticeAction(grid)));
                                        GameScreen2.transition.setItems(vector, 3);
                                        return;
                                }
                                int size = gameData.equippedUnits.size();
                                for (int i = 0; i < size; i++) {
                                        Unit unit = (Unit) gameData.equippedUnits.elementAt(i);
                                        if (GameAssets.findUnit((int) unit.templateId).hp == 19) {
                                                grid.drawWorkerPanel(unit, false, slotCoords[9][0] + 5, slotCoords[9][1] - 2);
                                                return;
                                        }
                                }
                                return;
                        }
                        if (grid.cursor != 4) {
                                Vector vector = new Vector();
                                char[] chars = "".toCharArray();
                                chars[2] ^= 0x534d;
                                vector.addElement(new MenuItem(LayoutWorker.decodeString(chars, 13397 << 16 | 0x76c4), new SlotEquipAction(grid)));
                                char[] chars1 = "".toCharArray();
                                chars1[6] ^= 0x59e0;
                                vector.addElement(new MenuItem(LayoutWorker.decodeString(chars1, 3708 << 16 | 0xa84), new SlotRemoveAction(grid)));
                                GameScreen2.transition.setItems(vector, 3);
                                return;
                        }
                        int size = gameData.equippedUnits.size();
                        for (int i = 0; i < size; i++) {
                                Unit unit = (Unit) gameData.equippedUnits.elementAt(i);
                                if (GameAssets.findUnit((int) unit.templateId).hp == 19) {
                                        grid.drawWorkerPanel(unit, false, slotCoords[9][0] + 5, slotCoords[9][1] - 2);
                                        return;
                                }
                        }
                        return;
                }
                int slot = (grid.cursor / 3 << 1) + (grid.cursor % 3 - (grid.cursor % 3 > 0 ? 1 : 0));
                int size = gameData.equippedUnits.size();
                for (int i = 0; i < size; i++) {
                        Unit unit = (Unit) gameData.equippedUnits.elementAt(i);
                        UnitStats stats = GameAssets.findUnit((int) unit.templateId);
                        // Slot type -1 accepts categories 3 to 7; slots 5 and 7 both accept
                        // category 8, so slot 7 skips the first match and shows the second.
                        if (stats.hp == slotTypes[slot] || slotTypes[slot] == -1 && stats.hp > 2 && stats.hp < 8) {
                                count++;
                                if (slot != 7 || count != 1) {
                                        grid.drawWorkerPanel(unit, false, slotCoords[slot][0] + 5, slotCoords[slot][1] - 2);
                                        return;
                                }
                        }
                }
        }

        /**
         * Shows a message when inputAllowance is 0; otherwise opens GameScreen2.game with a
         * JumpToLevelAction and makes it the overlay.
         */
        static void promptAmount(GridMenu menu) {
                GridMenu grid = menu;
                if (GameScreen2.menuScreen.player.inputAllowance == 0) {
                        char[] chars = "".toCharArray();
                        chars[24] ^= 0x4abd;
                        GameScreen2.showText(StringDecoder.decode(chars, 14532 << 16 | 0x646f));
                        return;
                }
                GameLogic dialog = GameScreen2.game;
                char[] chars = "".toCharArray();
                chars[3] ^= 0x65e2;
                dialog.open(StringDecoder.decode(chars, 12945 << 16 | 0x275d), new JumpToLevelAction(grid), 1, 10, true);
                GameScreen2.overlay = GameScreen2.game;
        }

        /**
         * A skill at level -1 only shows a message. Otherwise use is offered for a selectable
         * skill whose flag, indexed by cursor minus 4, is not -1; activate whenever that flag is
         * not -1; and level up always.
         */
        static void showSkillMenu(GridMenu menu) {
                GridMenu grid = menu;
                if (Enemy2.skillLevels[grid.cursor] == -1) {
                        char[] chars = "".toCharArray();
                        chars[12] ^= 0x4cd7;
                        GameScreen2.showText(LayoutWorker.decodeString(chars, 9695 << 16 | 0x4257));
                        return;
                }
                Vector vector = new Vector();
                boolean locked = false;
                boolean selectable;
                if (selectable = grid.isSelectable()) {
                        locked = CodeTables.flagBytes[GameScreen2.menuScreen.player.classIndex][grid.cursor - 4] == -1;
                }
                if (selectable && !locked) {
                        char[] chars = "".toCharArray();
                        chars[1] ^= 0x38d5;
                        vector.addElement(new MenuItem(LayoutWorker.decodeString(chars, 15196 << 16 | 0x6f71), new UseSkillCommand(grid, selectable)));
                }
                if (!locked) {
                        char[] chars = "".toCharArray();
                        chars[5] ^= 0x2e5e;
                        vector.addElement(new MenuItem(LayoutWorker.decodeString(chars, 5962 << 16 | 0x60be), new ActivateSkillCommand(grid, selectable)));
                }
                char[] chars = "".toCharArray();
                chars[0] ^= 0x2d0;
                vector.addElement(new MenuItem(LayoutWorker.decodeString(chars, 9595 << 16 | 0xdd0), new LevelUpCommand(grid)));
                GameScreen2.transition.setItems(vector, 2);
        }

        /**
         * Shows the first reserve unit whose category equals the entry for the cursor in
         * categoryTypes; nothing happens without reserves.
         */
        static void showCategoryItem(GridMenu menu) {
                GridMenu grid = menu;
                if (gameData.reserves != null && gameData.reserves.size() > 0) {
                        int size = gameData.reserves.size();
                        for (int i = 0; i < size; i++) {
                                Unit unit = (Unit) gameData.reserves.elementAt(i);
                                if (GameAssets.findUnit((int) unit.templateId).hp == categoryTypes[grid.cursor]) {
                                        grid.drawWorkerPanel(unit, false, slotCoords[0][0] + 5, slotCoords[0][1] - 2);
                                        return;
                                }
                        }
                        return;
                }
        }

        static String emptyLabel(GridMenu menu, int index) {
                return "";
        }

        /**
         * Returns the menu's own array, so callers that write to it change the equipped slots.
         */
        static Unit[] getEquipped(GridMenu menu) {
                return menu.equipped;
        }

        /**
         * Refuses more queued actions once 100 are held, showing a message and returning true.
         */
        static boolean isPendingFull(GridMenu menu) {
                if (menu.pendingActions.size() >= 100) {
                        char[] chars = "".toCharArray();
                        chars[27] ^= 0x206a;
                        GameScreen2.showText(StringDecoder.decode(chars, 22187 << 16 | 0x42fb));
                        return true;
                }
                return false;
        }

        /**
         * Resets every static field, including scroll state and the mode list, and drops the
         * instance, so the next getInstance builds a new menu.
         */
        public static void clears() {
                instance = null;
                textCache = null;
                scrollTargetX = 0;
                scrollX = 0;
                scrollVelocityX = 0;
                scrollForceX = 0;
                maxScrollY = 0;
                popupScrollTarget = 0;
                popupScrollY = 0;
                popupScrollVelocity = 0;
                popupScrollForce = 0;
                popupScrollMax = 0;
                scrollTargetY = 0;
                scrollY = 0;
                scrollVelocityY = 0;
                scrollForceY = 0;
                maxScrollX = 0;
                stateIndex = 0;
                titleSlide = 0;
                titleSlideDirection = 0;
                modeStates = null;
                bannerOffset = 0;
                iconOffset = 0;
                gameData = null;
                initialized = false;
                blankText = null;
                slotTypes = null;
                categoryTypes = null;
                slotCoords = null;
        }

        static {
                Static.regClass(52);
                // The static defaults are set through cinitclone, which can also be called again
                // later.
                cinitclone();
        }

        public static void cinitclone() {
                GridMenu.textCache = null;
                GridMenu.titleSlideDirection = 1;
                GridMenu.initialized = false;
                GridMenu.blankText = "";
                // Ten slot categories, indexed by the slot numbers 0 to 9 that showEquipmentSlot
                // computes.
                GridMenu.slotTypes = new byte[] {
                        12, -1, 0, 9, 2, 8, 1, 8, 10, 11
                };
                GridMenu.categoryTypes = new byte[] {};
                GridMenu.slotCoords = new byte[][] {};
        }

    /**
     * Creates the menu on the first call and returns the same one until clears runs.
     */
    public static GridMenu getInstance() {
        if (instance == null) {
            instance = new GridMenu();
        }
        return instance;
    }

    /**
     * Sets up the 7 column default, the animation frames, the 33 mode titles from
     * LayoutWorker.decodeString, empty lists and five empty equipped slots, selection -1, the
     * marquee step and the centre command, and positions the menu through onStart. stateIndex is
     * static, so building a menu resets it for every instance.
     */
    public GridMenu() {
        this.columns = 7;
        this.frameTable = new int[][]{
            {
            0, 1, 2
            }, {
                0, 1
            }
        };
        String[] labels = new String[33];
        char[] chars = "".toCharArray();
        chars[6] ^= 0x7ec7;
        labels[0] = LayoutWorker.decodeString(chars, 13837 << 16 | 0x2d51);
        chars = "".toCharArray();
        chars[6] ^= 0x5c29;
        labels[1] = LayoutWorker.decodeString(chars, 8255 << 16 | 0x3cad);
        chars = "".toCharArray();
        chars[3] ^= 0x7542;
        labels[2] = LayoutWorker.decodeString(chars, 15073 << 16 | 0x770d);
        chars = "".toCharArray();
        chars[2] ^= 0x1816;
        labels[3] = LayoutWorker.decodeString(chars, 18796 << 16 | 0x60c2);
        chars = "".toCharArray();
        chars[3] ^= 0x1a0f;
        labels[4] = LayoutWorker.decodeString(chars, 21694 << 16 | 0x3b7);
        chars = "".toCharArray();
        chars[1] ^= 0x4885;
        labels[5] = LayoutWorker.decodeString(chars, 3284 << 16 | 0x1869);
        chars = "".toCharArray();
        chars[6] ^= 0xedc;
        labels[6] = LayoutWorker.decodeString(chars, 15660 << 16 | 0x11bd);
        chars = "".toCharArray();
        chars[0] ^= 0x30fa;
        labels[7] = LayoutWorker.decodeString(chars, 405 << 16 | 0x5af2);
        chars = "".toCharArray();
        chars[1] ^= 0x11de;
        labels[8] = LayoutWorker.decodeString(chars, 13477 << 16 | 0x53);
        chars = "".toCharArray();
        chars[1] ^= 0x4e61;
        labels[9] = LayoutWorker.decodeString(chars, 6204 << 16 | 0x3d4c);
        chars = "".toCharArray();
        chars[0] ^= 0x3759;
        labels[10] = LayoutWorker.decodeString(chars, 9183 << 16 | 0x41c9);
        chars = "".toCharArray();
        chars[0] ^= 0x2cb2;
        labels[11] = LayoutWorker.decodeString(chars, 28505 << 16 | 0x2b07);
        chars = "".toCharArray();
        chars[0] ^= 0x35ef;
        labels[12] = LayoutWorker.decodeString(chars, 15516 << 16 | 0x3183);
        chars = "".toCharArray();
        chars[0] ^= 0x7777;
        labels[13] = LayoutWorker.decodeString(chars, 15598 << 16 | 0x3b1b);
        chars = "".toCharArray();
        chars[3] ^= 0x25b;
        labels[14] = LayoutWorker.decodeString(chars, 170 << 16 | 0xdb4);
        chars = "".toCharArray();
        chars[6] ^= 0x2802;
        labels[15] = LayoutWorker.decodeString(chars, 24157 << 16 | 0x79c3);
        chars = "".toCharArray();
        chars[1] ^= 0x6bc2;
        labels[16] = LayoutWorker.decodeString(chars, 30329 << 16 | 0x48c8);
        chars = "".toCharArray();
        chars[6] ^= 0x4cd9;
        labels[17] = LayoutWorker.decodeString(chars, 16996 << 16 | 0x4fe3);
        chars = "".toCharArray();
        chars[3] ^= 0x662d;
        labels[18] = LayoutWorker.decodeString(chars, 19223 << 16 | 0x4348);
        chars = "".toCharArray();
        chars[7] ^= 0xcbd;
        labels[19] = LayoutWorker.decodeString(chars, 21259 << 16 | 0x6b8e);
        chars = "".toCharArray();
        chars[2] ^= 0x949;
        labels[20] = LayoutWorker.decodeString(chars, 32300 << 16 | 0x2f5b);
        chars = "".toCharArray();
        chars[0] ^= 0x4d1d;
        labels[21] = LayoutWorker.decodeString(chars, 22349 << 16 | 0x4787);
        chars = "".toCharArray();
        chars[4] ^= 0x5062;
        labels[22] = LayoutWorker.decodeString(chars, 14364 << 16 | 0x7b08);
        chars = "".toCharArray();
        chars[5] ^= 0x6f1d;
        labels[23] = LayoutWorker.decodeString(chars, 6072 << 16 | 0x10dd);
        chars = "".toCharArray();
        chars[8] ^= 0x3222;
        labels[24] = LayoutWorker.decodeString(chars, 24258 << 16 | 0x5dc7);
        chars = "".toCharArray();
        chars[0] ^= 0x7e49;
        labels[25] = LayoutWorker.decodeString(chars, 26205 << 16 | 0x6ce5);
        chars = "".toCharArray();
        chars[2] ^= 0x6690;
        labels[26] = LayoutWorker.decodeString(chars, 29325 << 16 | 0x7b34);
        chars = "".toCharArray();
        chars[0] ^= 0x1ca9;
        labels[27] = LayoutWorker.decodeString(chars, 23533 << 16 | 0x5f77);
        chars = "".toCharArray();
        chars[4] ^= 0x74fc;
        labels[28] = LayoutWorker.decodeString(chars, 1374 << 16 | 0x5399);
        chars = "".toCharArray();
        chars[11] ^= 0x40ba;
        labels[29] = LayoutWorker.decodeString(chars, 11449 << 16 | 0x55ea);
        chars = "".toCharArray();
        chars[13] ^= 0x7bee;
        labels[30] = LayoutWorker.decodeString(chars, 2241 << 16 | 0x113b);
        chars = "".toCharArray();
        chars[10] ^= 0x3220;
        labels[31] = LayoutWorker.decodeString(chars, 18207 << 16 | 0x6f8a);
        chars = "".toCharArray();
        chars[9] ^= 0x58ba;
        labels[32] = LayoutWorker.decodeString(chars, 20313 << 16 | 0x4b56);
        this.labels = labels;
        this.title = "";
        this.previousTitle = "";
        this.items = new Vector();
        this.pendingActions = new Vector();
        this.popupVisible = false;
        this.useSavedData = false;
        this.needsRefresh = false;
        this.showHeader = false;
        this.listEntries = new Vector();
        this.sideItems = new Vector();
        this.visibleItems = new Vector();
        this.equipped = new Unit[5];
        this.showDetails = false;
        // The owned list is the same Vector as Enemy2.activeUnits, not a copy.
        this.ownedItems = Enemy2.activeUnits;
        this.pendingCode = 0;
        this.popupOffsetY = -20;
        this.selectedIndex = -1;
        this.confirmed = false;
        this.lastScrollY = 0;
        this.textDirection = 1;
        String[] spareLabels = new String[4];
        chars = "".toCharArray();
        chars[0] ^= 0x6bb7;
        spareLabels[0] = LayoutWorker.decodeString(chars, 22914 << 16 | 0x5123);
        chars = "".toCharArray();
        chars[0] ^= 0x683;
        spareLabels[1] = LayoutWorker.decodeString(chars, 11845 << 16 | 0x235);
        chars = "".toCharArray();
        chars[1] ^= 0x50bc;
        spareLabels[2] = LayoutWorker.decodeString(chars, 27993 << 16 | 0x58d5);
        chars = "".toCharArray();
        chars[2] ^= 0x1503;
        spareLabels[3] = LayoutWorker.decodeString(chars, 2792 << 16 | 0x6c45);
        new Vector();
        this.onStart();
        chars = "".toCharArray();
        chars[3] ^= 0x1261;
        // The centre command opens the header action with a label from LayoutWorker.decodeString.
        this.centerCommand = new MenuItem(LayoutWorker.decodeString(chars, 28162 << 16 | 0x20ea), new HeaderAction(this));
        this.cursor = 0;
        stateIndex = 0;
        textOffset = 0;
        this.textDirection = 1;
    }
}
