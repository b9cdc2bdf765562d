/*
 * Runs a tabbed inventory and grid screen in which layout, input, drawing and the center command
 * all branch on itemTypes[stateIndex], the type byte of the current tab. load() builds the tab's
 * entries and calls setLayout, and buildAction() turns the current selection into centerCommand.
 * handleKeys() converts keys and pointer gestures into a new selectedIndex, scroll targets or a
 * tab change, and onExit() eases scrollX, scrollY, the title slide and the popup scroll toward
 * their targets. paint() draws the shared header and then calls one painter per tab type, while
 * showPopup() and clearPopup() own the single tooltip box. Scroll positions, the tab array,
 * stateIndex and battleState are static, so they are shared by every instance until clears()
 * resets them.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Screen with the item and unit cell lists, the unit boards, the info texts and the tooltip popup.
 */
public final class InventoryScreen2 extends BaseScreen {
    /**
     * Singleton built lazily by getInstance() and dropped by clears(), so the next getInstance()
     * call builds a fresh screen with new vectors.
     */
    public static InventoryScreen2 instance;
    /**
     * Screen-space left edge of the panel, set in onStart() to GameScreen2.centerX - 64; paint()
     * translates by it and every pointer hit test adds it back.
     */
    private int originX;
    /**
     * Screen-space top edge of the panel, set in onStart() to GameScreen2.centerY - 77; used like
     * originX for vertical placement and hit tests.
     */
    private int originY;
    /** Number of cells to show horizontally. */
    public int columns = 7;
    /**
     * Set by setLayout(); handleKeys() divides pointer offsets by these to turn a touch into a row
     * and column, and the painters multiply by them to place cells.
     */
    public int cellWidth, cellHeight; // cell dimensions (pixels)
    /**
     * Horizontal offset of the grid inside the panel; load() resets it to 1 and then nudges it per
     * tab type, and paint() translates by it before drawing the grid.
     */
    private int gridOffsetX;
    /**
     * Vertical offset of the grid inside the panel; load() resets it to 35 before the per-type
     * adjustment, and popups add it to their anchor.
     */
    private int gridOffsetY;
    /**
     * Footer lines for the type 4 tab; buildAction() adds their count to mode2 and drawHelpText()
     * draws them after the detail lines plus one blank row.
     */
    public static String[] labels;
    /**
     * True while the tooltip popup is open; showPopup() sets it and clearPopup() clears it. While
     * set, handleKeys() gives up/down and drags to the popup, and paint() dims the screen and
     * draws the popup last.
     */
    public boolean active;
    /**
     * Marks that a drag is already in progress, so the scroll anchors are captured only on its
     * first frame and later frames just move the target.
     */
    private boolean scrollDragging;
    /**
     * scrollY captured at the start of a drag; the drag target is this anchor plus how far the
     * pointer moved since the press.
     */
    private int anchorYSaved;
    /**
     * scrollX captured at the start of a grid drag; the popup drag also stores animValue here,
     * since the popup and grid drags never run in the same frame.
     */
    private int anchorXSaved;
    /** Vertical scroll offset of the cell lists. */
    public static int scrollY;
    /**
     * Upper bound for vertical scrolling; computeScrollLimits() sets it to mode2 * cellHeight -
     * height floored at 0, and some tabs overwrite it from their own line counts.
     */
    private static int maxScrollY;
    /**
     * Current horizontal scroll offset of the grid, eased toward targetScrollX in onExit().
     */
    public static int scrollX;
    /**
     * Upper bound for horizontal scrolling, columns * cellWidth - cursorX floored at 0 in
     * computeScrollLimits(); the wide bottom-row layouts recompute it from a 20 or 18 px stride.
     */
    public static int maxScrollX;
    /**
     * Horizontal offset of the sliding title after a tab change; set to +100 or -100 in
     * handleKeys() and halved toward zero in onExit() until it is within 1.
     */
    private static int slideOffset;
    /**
     * Side of the box (+1 or -1) from which the previous title, stored in subtitle, slides out;
     * paint() draws it at 66 + 100 * slideDirection.
     */
    private static int slideDirection;
    public static byte[] itemTypes;    // type of each tab
    public int baseY;
    /**
     * BagEntry cells shown in a row after the units; fillCells() fills it for types 25 and 26, and
     * stackItem() adds to it.
     */
    public Vector cells;
    /**
     * BagEntry list shown in the upper area of types 26, 28 and 32; for type 28 it wraps into rows
     * of max(6, size / 2) cells.
     */
    public Vector equipped;
    /**
     * Threshold records for the type 28 header; paintHeaders() draws one 13 px line each, and
     * layoutOf() maps item ids onto them.
     */
    public Vector buffs;
    /**
     * Units shown at the start of the type 32 bottom row, rebuilt by buildMatchingItems() from the
     * active units.
     */
    public Vector items;
    /**
     * Unit kind that buildMatchingItems() keeps, also used by paintInventory() to pick the label
     * font.
     */
    public static byte layoutMode;
    /**
     * Set to -20 on each cursor-key move and on release inside the grid.
     */
    int holdTimer;
    private boolean draggedFreely;
    private boolean gridDragActive;
    private boolean dragStarted;

    static {
        // The class registers itself and then sets its static defaults through cinitclone().
        Static.regClass(69);
        cinitclone();
    }

    /**
     * Sets the static defaults. colorTable holds one template hp per slot index used by
     * openActionMenu(), where -1 matches any hp from 3 to 7; scratchBytes and keyMap are read by
     * openEquipMenu() and openActionMenu() for hp matches and popup positions.
     */
    public static void cinitclone() {
        labels = null;
        slideDirection = 1;
        colorTable = new byte[] {
                12, -1, 0, 9, 2, 8, 1, 8, 10, 11
        };
        scratchBytes = new byte[] {};
        keyMap = new byte[][] {};
    }

    /**
     * Handles one round of input in a fixed order: popup scrolling, tab arrows and tab switching,
     * pointer hits inside the grid, cursor keys, free scrolling, and finally recentering before
     * BaseScreen.handleKeys(). The local recenter flag gathers every selection change so the
     * scroll targets are computed once at the end.
     */
    public final void handleKeys() {
        // open list: keys and dragging scroll it, anything else closes it
        if (active) {
            // Up while the popup is open: showPopup() caps hitRow at 100 when the text is taller,
            // so hitRow >= 100 means there is hidden text to scroll through 10 px at a time; a
            // popup that fits is closed instead.
            if (GameScreen2.keysDown[2]) {
                if (hitRow >= 100) {
                    if ((animTarget -= 10) < 0) {
                        animTarget = 0;
                    }
                } else {
                    clearPopup();
                }
                GameScreen2.keysHeld[2] = false;
            } else if (GameScreen2.keysDown[8]) {
                // Down mirrors up: it scrolls the popup content by 10 px up to dragStart, the
                // height cut off by the 100 px cap, or closes a popup that fits.
                if (hitRow >= 100) {
                    if ((animTarget += 10) > dragStart) {
                        animTarget = dragStart;
                    }
                } else {
                    clearPopup();
                }
                GameScreen2.keysHeld[8] = false;
            }
            // Both keys are consumed while the popup is open, before the tab and cursor handling
            // below runs.
            GameScreen2.consumeKey(2);
            GameScreen2.consumeKey(8);
            // Dragging inside the popup box, which uses the same rectangle drawPopup() borders,
            // scrolls its content. For example, with animValue 20 at the press and the finger
            // moved up 15 px, animTarget becomes 35, then is cut to dragStart if that is smaller.
            if (GameScreen2.pointerDown && GameScreen2.isPointerIn(listOffset, anchorY4, hitCol - 1, hitRow - 1 + lastY * 15)) {
                if (!scrollDragging) {
                    anchorXSaved = animValue;
                    scrollDragging = true;
                }
                if ((animTarget = anchorXSaved + (GameScreen2.pressY - GameScreen2.pointerY)) < 0) {
                    animTarget = 0;
                }
                if (animTarget > dragStart) {
                    animTarget = dragStart;
                }
            }
            // On release, a tap (under 10 px of movement on both axes) outside the popup box
            // closes the popup; drags and taps inside keep it open.
            if (GameScreen2.pointerUp) {
                scrollDragging = false;
                GameScreen2.pointerUp = false;
                if (!GameScreen2.isPointerIn(listOffset, anchorY4, hitCol - 1, hitRow - 1 + lastY * 15)
                        && Math.abs(GameScreen2.pressY - GameScreen2.pointerY) < 10
                        && Math.abs(GameScreen2.pressX - GameScreen2.pointerX) < 10) {
                    clearPopup();
                }
            }
        }
        // A held left or right key closes the popup, because those keys switch tabs or move the
        // cursor.
        if (GameScreen2.keysHeld[4] || GameScreen2.keysHeld[6]) {
            clearPopup();
        }

        // taps on the tab arrows act as left/right keys
        if (GameScreen2.pointerUp
                && Math.abs(GameScreen2.pointerY - GameScreen2.pressY) <= 10
                && Math.abs(GameScreen2.pointerX - GameScreen2.pressX) <= 10) {
            if (GameScreen2.isPointerIn(originX - 5, originY, 30, 35)) {
                busy2 = true;
                GameScreen2.keysHeld[4] = true;
            }
            if (GameScreen2.isPointerIn(originX + 104, originY, 30, 35)) {
                busy2 = true;
                GameScreen2.keysHeld[6] = true;
            }
        }

        // With the tab row focused, down returns focus to the grid and rebuilds centerCommand,
        // which buildAction() leaves null while busy2 is set. Left and right step stateIndex with
        // wraparound (with 3 tabs, left from 0 gives 2), start the arrow nudge and the title
        // slide, and reload the tab through resetState().
        if (busy2) {
            if (GameScreen2.consumeKey(8)) {
                busy2 = false;
                buildAction();
                GameScreen2.keysDown[8] = false;
                if (itemTypes[stateIndex] == 1) {
                    selectedIndex = 0;
                }
            } else if (GameScreen2.consumeKey(4)) {
                if (--stateIndex < 0) {
                    stateIndex = itemTypes.length - 1;
                }
                if (itemTypes.length > 1) {
                    animFrame2 = 5;
                    slideOffset = 100;
                    slideDirection = 1;
                }
                resetState();
                buildAction();
            } else if (GameScreen2.consumeKey(6)) {
                if (++stateIndex >= itemTypes.length) {
                    stateIndex = 0;
                }
                if (itemTypes.length > 1) {
                    animFrame = 5;
                    slideDirection = -1;
                    slideOffset = -100;
                }
                resetState();
                buildAction();
            }
        } else if (itemTypes[stateIndex] != 26 && scrollY == 0 && columns != 0 && selectedIndex / columns == 0
                && itemTypes[stateIndex] != 32 && GameScreen2.consumeKey(2)) {
            // moving up from the top row focuses the tabs
            busy2 = true;
            centerCommand = null;
        }

        // Set by any branch that moves the selection; the block near the end then scrolls the new
        // cell into view.
        boolean recenter = false;
        // The grid hit box is cursorX wide and height tall; cursorX holds the view width given to
        // setLayout(), not a pointer position.
        if (GameScreen2.isPointerIn(originX + gridOffsetX, originY + gridOffsetY, cursorX, height)) {
            // Type 26: on release, each slot in cellGrid gets a 23 x 23 hit box starting 3 px
            // above and left of its cell. A hit selects the slot, and when the wide bottom row was
            // active (mode2 != 1) it returns to the 5-column top layout with both scrolls at 0.
            if (itemTypes[stateIndex] == 26) {
                if (GameScreen2.pointerUp) {
                    int slotCount = cellGrid.length;
                    for (int slot = 0; slot < slotCount; slot++) {
                        if (GameScreen2.isPointerIn(originX + gridOffsetX + cellGrid[slot][0] - 3,
                                originY + gridOffsetY + cellGrid[slot][1] - 3, 23, 23)) {
                            GameScreen2.pointerUp = false;
                            selectedIndex = slot;
                            if (mode2 != 1) {
                                mode2 = 1;
                                columns = 5;
                                targetScrollY = 0;
                                targetScrollX = 0;
                                scrollY = 0;
                                scrollX = 0;
                            }
                        }
                    }
                }
            }
            // Type 32: the band from the top slot row down 65 px covers the five slot cells;
            // load() places them at y 0, 20 and 42, so the lowest ends near 60. A tap there
            // selects the slot like type 26 and also opens buildItemMenu().
            if (itemTypes[stateIndex] == 32) {
                if (GameScreen2.pointerY >= originY + gridOffsetY + cellGrid[1][1]
                        && GameScreen2.pointerY <= cellGrid[1][1] + 65 + originY + gridOffsetY) {
                    if (GameScreen2.pointerUp) {
                        int slotCount = cellGrid.length;
                        for (int slot = 0; slot < slotCount; slot++) {
                            if (GameScreen2.isPointerIn(originX + gridOffsetX + cellGrid[slot][0] - 3,
                                    originY + gridOffsetY + cellGrid[slot][1] - 3, 23, 23)) {
                                GameScreen2.pointerUp = false;
                                selectedIndex = slot;
                                if (mode2 != 1) {
                                    mode2 = 1;
                                    columns = 5;
                                    targetScrollY = 0;
                                    targetScrollX = 0;
                                    scrollY = 0;
                                    scrollX = 0;
                                }
                                buildItemMenu();
                            }
                        }
                    }
                } else if (GameScreen2.isPointerIn(gridOffsetX + originX, originY + gridOffsetY + 4 * cellHeight - 5, 120, 20)) {
                    GameScreen2.pointerUp = false;
                    selectedIndex = (GameScreen2.pointerY - (originY + gridOffsetY + 4 * cellHeight - 5)) / cellHeight * 6
                            + (GameScreen2.pointerX - (gridOffsetX + originX + 5)) / 20 + 6;
                    if (selectedIndex < 6) {
                        selectedIndex = 6;
                    } else if (selectedIndex > 11) {
                        selectedIndex = 11;
                    }
                    if (mode2 != 1) {
                        mode2 = 1;
                        columns = 6;
                        targetScrollY = 0;
                        targetScrollX = 0;
                        scrollY = 0;
                        scrollX = 0;
                    }
                    buildItemMenu();
                }
            }
            // dragging inside the grid selects the touched cell and scrolls
            if (GameScreen2.pointerDown && itemTypes[stateIndex] != 1 && !active) {
                if (!scrollDragging) {
                    anchorYSaved = scrollY;
                    anchorXSaved = scrollX;
                    scrollDragging = true;
                    int row = (targetScrollY + GameScreen2.pointerY - (originY + gridOffsetY)) / cellHeight;
                    int column = (targetScrollX + GameScreen2.pointerX - (originX + gridOffsetX)) / cellWidth;
                    if (itemTypes[stateIndex] != 3) {
                        if (itemTypes[stateIndex] != 32) {
                            recenter = true;
                        }
                        buildAction();
                        // Type 26 touched on row 5 while the top layout is active: treat it as
                        // moving down from slot 3 into the bottom row.
                        if (row == 5 && mode2 != 5 && itemTypes[stateIndex] == 26) {
                            selectedIndex = 3;
                            navigate(1, false);
                        } else if (row != 4 && (itemTypes[stateIndex] == 21 || itemTypes[stateIndex] == 25)) {
                            if (column > 0 && column < 5) {
                                selectedIndex = 1;
                            } else {
                                if (column == 5) {
                                    column = 2;
                                }
                                selectedIndex = row * columns + column;
                            }
                        } else if (row == 5 && mode2 != 5 && itemTypes[stateIndex] == 32) {
                            selectedIndex = 3;
                            navigate(1, true);
                        } else {
                            // For types 21 and 25, touching row 4 from another row first switches
                            // to the wide row 4 layout. Setting index 10 puts the cursor on row 3,
                            // so changeColumns(1) widens the row before the index is recomputed
                            // with the new column count.
                            if ((itemTypes[stateIndex] == 21 || itemTypes[stateIndex] == 25) && row == 4
                                    && selectedIndex / columns != 4) {
                                selectedIndex = 10;
                                changeColumns(1);
                            }
                            if (itemTypes[stateIndex] != 32) {
                                selectedIndex = row * columns + column;
                            }
                        }
                    }
                } else {
                    // Later frames of the same drag only scroll and leave the selection unchanged.
                    draggedFreely = true;
                }
                dragStarted = true;
                gridDragActive = true;
                // The scroll targets follow the finger from the anchor. Type 32 scrolls
                // horizontally only when the finger is below the slot area, in the bottom row.
                // Both axes may overshoot by 10 px, and onExit() pulls them back once the eased
                // value nears the target.
                targetScrollY = anchorYSaved + (GameScreen2.pressY - GameScreen2.pointerY);
                if (itemTypes[stateIndex] != 32 || GameScreen2.pointerY >= cellGrid[1][1] + 70 + originY + gridOffsetY) {
                    targetScrollX = anchorXSaved + (GameScreen2.pressX - GameScreen2.pointerX);
                }
                if (targetScrollY < -10) {
                    targetScrollY = -10;
                }
                if (targetScrollY > maxScrollY + 10) {
                    targetScrollY = maxScrollY + 10;
                }
                if (targetScrollX < -10) {
                    targetScrollX = -10;
                }
                if (targetScrollX > maxScrollX + 10) {
                    targetScrollX = maxScrollX + 10;
                }
            }
            // Release inside the grid: focus leaves the tabs, the drag ends, and the tap is acted
            // on by tab type; most types rebuild centerCommand and run it at once, so a tap both
            // selects and activates.
            if (GameScreen2.pointerUp) {
                holdTimer = -20;
                busy2 = false;
                GameScreen2.pointerUp = false;
                scrollDragging = false;
                if (itemTypes[stateIndex] != 1) {
                    if (itemTypes[stateIndex] != 3) {
                        if (itemTypes[stateIndex] != 32) {
                            buildAction();
                            if (centerCommand != null) {
                                centerCommand.action.execute();
                            }
                        } else if (GameScreen2.pointerY >= cellGrid[1][1] + 90 + originY + gridOffsetY
                                && Math.abs(GameScreen2.pressX - GameScreen2.pointerX) <= 10) {
                            int row = (targetScrollY + GameScreen2.pointerY - (originY + gridOffsetY)) / cellHeight;
                            int column = (targetScrollX + GameScreen2.pointerX - (originX + gridOffsetX)) / cellWidth;
                            columns = items.size() + cells.size();
                            if (columns < 6) {
                                columns = 6;
                            }
                            mode2 = 5;
                            if ((maxScrollX = columns * 20 - (cursorX - 8)) < 0) {
                                maxScrollX = 0;
                            }
                            selectedIndex = (row - 1) * columns + column;
                            if (centerCommand != null) {
                                centerCommand.action.execute();
                            }
                        }
                    } else {
                        // Type 3 slot row: the column is clamped to the class's name list. The
                        // first tap on a slot only selects and recenters it; a second tap on the
                        // same slot runs its command.
                        int column;
                        if ((column = (targetScrollX + GameScreen2.pointerX - (originX + gridOffsetX)) / cellWidth) < 0) {
                            column = 0;
                        } else if (column > CodeTables.names[GameScreen2.menuScreen.player.classIndex].length - 1) {
                            column = CodeTables.names[GameScreen2.menuScreen.player.classIndex].length - 1;
                        }
                        if (selectedIndex != column) {
                            selectedIndex = column;
                            recenter = true;
                            buildAction();
                        } else {
                            buildAction();
                            if (centerCommand != null) {
                                centerCommand.action.execute();
                            }
                        }
                    }
                } else if (GameScreen2.pointerX >= originX + 33 && GameScreen2.pointerX <= originX + 53) {
                    selectedIndex = 4;
                    if (Math.abs(GameScreen2.pressY - GameScreen2.pointerY) < 10 && Math.abs(GameScreen2.pressX - GameScreen2.pointerX) < 10) {
                        buildAction();
                        if (centerCommand != null) {
                            centerCommand.action.execute();
                        }
                    }
                } else if (GameScreen2.pointerX > originX + 80 && GameScreen2.pointerX <= originX + 96) {
                    selectedIndex = 1;
                    if (Math.abs(GameScreen2.pressY - GameScreen2.pointerY) < 10 && Math.abs(GameScreen2.pressX - GameScreen2.pointerX) < 10) {
                        buildAction();
                        if (centerCommand != null) {
                            centerCommand.action.execute();
                        }
                    }
                } else if (GameScreen2.pointerX > originX && GameScreen2.pointerX <= originX + 30) {
                    int row = (GameScreen2.pointerY - (originY + gridOffsetY)) / cellHeight;
                    int column = (GameScreen2.pointerX - (originX + gridOffsetX)) / cellWidth;
                    selectedIndex = row * columns + column;
                    if (selectedIndex > 12) {
                        selectedIndex = 12;
                    }
                    if (Math.abs(GameScreen2.pressY - GameScreen2.pointerY) < 10 && Math.abs(GameScreen2.pressX - GameScreen2.pointerX) < 10) {
                        buildAction();
                        if (centerCommand != null) {
                            centerCommand.action.execute();
                        }
                    }
                } else if (GameScreen2.pointerX > originX + 100 && GameScreen2.pointerX <= originX + 120) {
                    int row = (GameScreen2.pointerY - (originY + gridOffsetY)) / cellHeight;
                    int column = (GameScreen2.pointerX - (originX + gridOffsetX)) / cellWidth;
                    selectedIndex = row * columns + column + 1;
                    if (selectedIndex > 14) {
                        selectedIndex = 14;
                    }
                    if (Math.abs(GameScreen2.pressY - GameScreen2.pointerY) < 10 && Math.abs(GameScreen2.pressX - GameScreen2.pointerX) < 10) {
                        buildAction();
                        if (centerCommand != null) {
                            centerCommand.action.execute();
                        }
                    }
                }
            }
        } else {
            // Outside the grid no grid drag continues. For type 3, the 65 px text area starting 30
            // px below the grid top scrolls vertically, unless the drag began in the grid
            // (gridDragActive).
            scrollDragging = false;
            // type 3 tabs scroll vertically by dragging the area below the grid
            if (itemTypes[stateIndex] == 3 && !gridDragActive
                    && GameScreen2.isPointerIn(originX + gridOffsetX, originY + gridOffsetY + 30, cursorX, 65)) {
                draggedFreely = false;
                if (GameScreen2.pointerDown) {
                    if (!dragStarted) {
                        anchorYSaved = scrollY;
                        dragStarted = true;
                        buildAction();
                    }
                    if ((targetScrollY = anchorYSaved + (GameScreen2.pressY - GameScreen2.pointerY)) < -10) {
                        targetScrollY = -10;
                    }
                    if (targetScrollY > maxScrollY + 10) {
                        targetScrollY = maxScrollY + 10;
                    }
                }
                if (GameScreen2.pointerUp) {
                    GameScreen2.pointerUp = false;
                    dragStarted = false;
                }
            }
        }
        // gridDragActive lasts until the pointer lifts, so a grid drag cannot slide into the type
        // 3 text-area drag.
        if (!GameScreen2.pointerDown) {
            gridDragActive = false;
        }

        // cursor keys
        if (GameScreen2.consumeKey(2)) {
            holdTimer = -20;
            if (itemTypes[stateIndex] == 32) {
                navigate(-1, true);
            } else if (itemTypes[stateIndex] == 26) {
                navigate(-1, false);
            } else {
                if (itemTypes[stateIndex] == 8) {
                    changeRows(-1);
                } else if (itemTypes[stateIndex] == 21 || itemTypes[stateIndex] == 25) {
                    changeColumns(-1);
                }
                if (itemTypes[stateIndex] != 1) {
                    if (selectedIndex / columns > 0) {
                        recenter = true;
                        selectedIndex -= columns;
                        buildAction();
                    }
                } else {
                    // Type 1 board moves come from fixed tables indexed by the current cell
                    // (0..14). For example, up from 3 goes to 0 and up from 12 goes to 9.
                    byte[] upStates = {0, 4, 2, 0, 12, 2, 3, 2, 5, 6, 6, 8, 9, 9, 11};
                    selectedIndex = upStates[selectedIndex];
                    recenter = true;
                    buildAction();
                }
            }
        } else if (GameScreen2.consumeKey(4)) {
            // Type 32 left: step back through the slot and second-row indices, skipping 5, which
            // lies between slot 4 and the second row starting at 6, and never going below 0.
            if (itemTypes[stateIndex] == 32) {
                selectedIndex--;
                recenter = true;
                if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
                if (selectedIndex == 5) {
                    selectedIndex = 6;
                }
                if (selectedIndex > 12 && selectedIndex < selectedIndex % columns) {
                    selectedIndex = mode2 * columns - 1;
                }
            } else if (itemTypes[stateIndex] != 1) {
                if (columns > 1 && selectedIndex % columns > 0) {
                    if (itemTypes[stateIndex] != 22 && itemTypes[stateIndex] != 23 || !trySlideScroll(-1)) {
                        recenter = true;
                    }
                    selectedIndex--;
                    buildAction();
                } else if (itemTypes[stateIndex] == 0 && selectedIndex == 0 && kindOffset > 0) {
                    kindOffset--;
                    selectedIndex = mode2 * columns - 1;
                    recenter = true;
                    buildAction();
                }
            } else {
                // Board left moves from a fixed table; for example, cell 5 goes to 1 and cell 9
                // goes to 9.
                byte[] leftStates = {0, 4, 1, 3, 12, 1, 6, 6, 1, 9, 9, 1, 12, 12, 1};
                recenter = true;
                selectedIndex = leftStates[selectedIndex];
                buildAction();
            }
        } else if (GameScreen2.consumeKey(6)) {
            // Type 32 right: step forward, clamping 12 back to 11 (the last second-row cell) and
            // turning 5 back to 4 so the cursor stays on the slots.
            if (itemTypes[stateIndex] == 32) {
                selectedIndex++;
                recenter = true;
                if (selectedIndex == 12) {
                    selectedIndex = 11;
                }
                if (selectedIndex == 5) {
                    selectedIndex = 4;
                }
                if (selectedIndex > 12 && selectedIndex > mode2 * columns - 1) {
                    selectedIndex = (mode2 - 1) * columns;
                }
            } else if (itemTypes[stateIndex] != 1) {
                if (columns > 1 && selectedIndex < mode2 * columns - 1) {
                    if (itemTypes[stateIndex] != 22 && itemTypes[stateIndex] != 23 || !trySlideScroll(1)) {
                        recenter = true;
                    }
                    selectedIndex++;
                    buildAction();
                } else if (itemTypes[stateIndex] == 0 && kindOffset < levelSelect) {
                    kindOffset++;
                    selectedIndex = 0;
                    recenter = true;
                    buildAction();
                }
            } else {
                byte[] rightStates = {4, 2, 2, 4, 1, 5, 4, 4, 8, 4, 9, 11, 4, 12, 14};
                recenter = true;
                selectedIndex = rightStates[selectedIndex];
                buildAction();
            }
        } else if (GameScreen2.consumeKey(8)) {
            // Down key mirrors up. Types 21 and 25 call changeColumns(1) before stepping down, so
            // the step uses the new row 4 width.
            holdTimer = -20;
            if (itemTypes[stateIndex] == 32) {
                navigate(1, true);
            } else if (itemTypes[stateIndex] == 26) {
                navigate(1, false);
            } else {
                if (itemTypes[stateIndex] == 8) {
                    changeRows(1);
                }
                if (itemTypes[stateIndex] != 1) {
                    if (selectedIndex / columns < mode2 - 1) {
                        if (itemTypes[stateIndex] == 21 || itemTypes[stateIndex] == 25) {
                            changeColumns(1);
                        }
                        recenter = true;
                        selectedIndex += columns;
                        buildAction();
                    }
                } else {
                    // Board down moves from a fixed table; for example, cell 0 goes to 3 and cell
                    // 7 goes to 2.
                    byte[] downStates = {3, 2, 5, 6, 1, 8, 9, 2, 11, 12, 14, 14, 4, 13, 14};
                    selectedIndex = downStates[selectedIndex];
                    recenter = true;
                    buildAction();
                }
            }
        }

        // with no entries, held up/down keys scroll freely
        if (items2.size() == 0 && itemTypes[stateIndex] != 22 && itemTypes[stateIndex] != 23) {
            if (GameScreen2.keysDown[2]) {
                recenter = false;
                if ((targetScrollY -= 10) < 0) {
                    targetScrollY = 0;
                }
            } else if (GameScreen2.keysDown[8]) {
                recenter = false;
                if ((targetScrollY += 10) > maxScrollY) {
                    targetScrollY = maxScrollY;
                }
            }
        }
        // keep the selected cell in view
        if (recenter) {
            draggedFreely = false;
            if ((targetScrollY = selectedIndex / columns * cellHeight - height / 2) < 0) {
                targetScrollY = 0;
            }
            if (targetScrollY > maxScrollY) {
                targetScrollY = maxScrollY;
            }
            if (itemTypes[stateIndex] != 32) {
                targetScrollX = selectedIndex % columns * cellWidth - cursorX / 2;
            } else if (selectedIndex > 4) {
                targetScrollX = selectedIndex % columns * cellWidth - cursorX / 2;
            }
            if (targetScrollX < 0) {
                targetScrollX = 0;
            }
            if (targetScrollX > maxScrollX) {
                targetScrollX = maxScrollX;
            }
        }
        super.handleKeys();
    }

    /**
     * Rebuilds items from the active units whose template hp is 14 to 18 and whose kind equals
     * layoutMode, keeping their order.
     */
    private void buildMatchingItems() {
        items = new Vector();
        int unitCount = Enemy2.activeUnits.size();
        for (int index = 0; index < unitCount; index++) {
            Unit unit = (Unit) Enemy2.activeUnits.elementAt(index);
            UnitStats unitStats = GameAssets.findUnit((int) unit.templateId);
            if ((unitStats.hp == 14 || unitStats.hp == 15 || unitStats.hp == 16
                    || unitStats.hp == 17 || unitStats.hp == 18) && unit.kind == layoutMode) {
                items.addElement(unit);
            }
        }
    }

    /**
     * View width in pixels, set by setLayout(); used for clipping, scroll limits, pointer hit
     * boxes and centering.
     */
    public int cursorX;
    /** Currently selected cell index within current list. */
    public int selectedIndex;
    /** Number of visible cell rows. */
    public int mode2;
    /**
     * Left x of the open popup in screen coordinates, computed in showPopup().
     */
    private int listOffset;
    /**
     * Position within the current frameTable sequence for the type 31 portrait, advanced in
     * onExit().
     */
    public int counter;
    /**
     * Header text drawn in the title box; when wider than the 88 px box, paint() swings it back
     * and forth.
     */
    public String title;
    /**
     * Entries of the plain grid tabs, drawn by drawAllCells() or drawPagedCells(); buildAction()
     * takes centerCommand from it.
     */
    public Vector items2;
    private Vector infoLines; // details info
    /**
     * Flag passed to load(); when set, tooltips and menus add an extra line (uses / 5, amounts or
     * prices) or ask for confirmation.
     */
    public boolean flagQ;
    /**
     * Index of the current tab in itemTypes; static, so it persists across load() calls until
     * clears().
     */
    public static int stateIndex;
    /**
     * Entries placed through applySlot(); type 23 draws them in its right panel and type 24 lists
     * them.
     */
    public Vector slots;
    public static short selectedMenu;
    public static short agility;
    public static short focusId;
    public static byte difficulty;
    /**
     * When 1, the type 21 cells get a highlight background and the cell cursor on row 4.
     */
    public static byte flagB;
    /**
     * Same as flagB for the type 25 tab.
     */
    public static byte flagC;
    /** Current page of 42 cells within `items2`. */
    int kindOffset;
    /**
     * Active-unit index shown in the board's column 1, or -1 for none; read by drawEntry() and
     * showSlotMenu(), and written through setSelectedSlot().
     */
    private int bookIndex;
    /**
     * Lines of the type 4 panel; buildAction() clears them first, so only type 4 keeps any.
     */
    private String[] detailLines;

    // Row 4 shows the units followed by the bag cells; the other rows show two inventory slots each.
    public final void drawEntry() {
        // Builds the popup for the cell under the cursor on the type 21/25 board. Row 4 holds the
        // active units followed by the bag cells, column 1 of the other rows is the board unit,
        // and the remaining columns map two per row onto pendingEntries.
        int row = this.selectedIndex / this.columns;
        int column = this.selectedIndex % this.columns;
        String text = null;
        if (row == 4) {
            // A unit column shows the unit's own tooltip, with its modifier icon row, through
            // drawItemIcon().
            if (column < Enemy2.activeUnits.size()) {
                this.drawItemIcon((Unit)Enemy2.activeUnits.elementAt(column), this.flagQ, column * this.cellWidth, 4 * this.cellWidth);
            } else {
                int cellCount = this.cells.size();

                // Finds the bag cell whose position after the units equals the column; at most one
                // index matches, so at most one popup opens.
                for(int cellIndex = 0; cellIndex < cellCount; ++cellIndex) {
                    if (cellIndex == column - Enemy2.activeUnits.size()) {
                        ItemDefinition definition = GameAssets.findEntry(((BagEntry)this.cells.elementAt(cellIndex)).itemId);
                        char[] slotJoin = "".toCharArray();
                        slotJoin[0] ^= 0x13a1;
                        text = Unit.joinWith(definition.slotName, LayoutWorker.decodeString(slotJoin, 16040 << 16 | 0x463a));
                        if ((flagB == 1 && itemTypes[stateIndex] == 21) || (flagC == 1 && itemTypes[stateIndex] == 25)) {
                            char[] markText = "".toCharArray();
                            markText[9] ^= 0x3927;
                            text = (new StringBuffer(String.valueOf(text))).append(LayoutWorker.decodeString(markText, 31141 << 16 | 0x64bf)).toString();
                        }

                        char[] labelJoin = "".toCharArray();
                        labelJoin[0] ^= 0x4247;
                        text = (new StringBuffer(String.valueOf(text))).append(Unit.joinWith(definition.label, LayoutWorker.decodeString(labelJoin, 16479 << 16 | 0x6b11))).toString();
                        this.showPopup(text, column * this.cellWidth - scrollX, 4 * this.cellWidth);
                    }
                }
            }
        } else if (column == 1) {
            this.showPopup(((Unit)Enemy2.activeUnits.elementAt(this.bookIndex)).describe(this.flagQ), 50, 2 * this.cellWidth);
        } else {
            // Each non-4 row holds two pending slots, so the slot index is row * 2 + column / 2;
            // for example, row 2, column 2 gives slot 5.
            int slotIndex = (row << 1) + column / 2;
            InventorySlot slot = (InventorySlot)Unit2.pendingEntries.elementAt(slotIndex);
            final ItemDefinition definition = GameAssets.findEntry(slot.itemId);
            char[] slotJoin = "".toCharArray();
            slotJoin[0] ^= 0x7c9d;
            text = Unit.joinWith(definition.slotName, LayoutWorker.decodeString(slotJoin, 2064 << 16 | 0x2a83));
            if ((flagB == 1 && itemTypes[stateIndex] == 21) || (flagC == 1 && itemTypes[stateIndex] == 25)) {
                char[] markText = "".toCharArray();
                markText[6] ^= 0x27ca;
                text = (new StringBuffer(String.valueOf(text))).append(LayoutWorker.decodeString(markText, 4058 << 16 | 0x577f)).toString();
            }

            char[] labelJoin = "".toCharArray();
            labelJoin[0] ^= 0x1e7a;
            text = (new StringBuffer(String.valueOf(text))).append(Unit.joinWith(definition.label, LayoutWorker.decodeString(labelJoin, 10253 << 16 | 0x50a))).toString();
            this.showPopup(text, column * 50, row * this.cellWidth);
        }
    }

    /**
     * Reports the flagQ value given to load().
     */
    public final boolean isAdvanced() {
        return this.flagQ;
    }

    /**
     * Returns true only if selectedIndex appears in the table row for the player's class;
     * otherwise false.
     */
    public final boolean isSelectableItem() {
        byte[][] selectable = new byte[][]{};

        for(int index = 0; index < selectable[GameScreen2.menuScreen.player.classIndex].length; ++index) {
            if (this.selectedIndex == selectable[GameScreen2.menuScreen.player.classIndex][index]) {
                return true;
            }
        }

        return false;
    }

    /**
     * Offers five page choices whose labels end in 1, 3, 5, 7 and 9 (1 + page * 2). Each carries
     * its page index plus the caller's value and flag into PageSelectAction.
     */
    protected final void showSubMenu(int value, boolean flag) {
        Vector menu = new Vector();

        for(int page = 0; page < 5; ++page) {
            final int pageIndex = page;
            char[] pageLabel = "".toCharArray();
            pageLabel[4] ^= 0x41d4;
            menu.addElement(new MenuItem((new StringBuffer(LayoutWorker.decodeString(pageLabel, 8866 << 16 | 0x4580))).append(1 + (page << 1)).toString(), new PageSelectAction(this, pageIndex, value, flag)));
        }

        GameScreen2.transition.setItems(menu, 2);
    }

    /**
     * With showMenu, lists one command for the unit and one for the target. Otherwise it sends the
     * skill use directly with the unit's score and index and hands an empty list to the
     * transition.
     */
    public final void showActionMenu(final Unit2 unit, final GameObject target, final int index, final boolean showMenu) {
        Vector menu = new Vector();
        if (showMenu) {
            char[] unitLabel = "".toCharArray();
            unitLabel[7] ^= 0x5fb0;
            menu.addElement(new MenuItem(LayoutWorker.decodeString(unitLabel, 5378 << 16 | 0x4874), new UnitMenuAction(this, unit, index)));
            char[] targetLabel = "".toCharArray();
            targetLabel[6] ^= 0x3aa;
            menu.addElement(new MenuItem(LayoutWorker.decodeString(targetLabel, 32343 << 16 | 0x115f), new ObjectMenuAction(this, target, index)));
        } else {
            Controller.getInstance().sendUseSkill(unit.score, (byte)0, (byte)index, (short)0);
        }

        GameScreen2.transition.setItems(menu, 2);
    }

    /**
     * Rebuilds centerCommand (and, for some types, detail text and scroll limits) for the current
     * tab and selection. It runs after every selection change, so the extra state it builds always
     * reflects selectedIndex.
     */
    public final void buildAction() {
        this.detailLines = null;
        switch(itemTypes[stateIndex]) {
            case 1:
                centerCommand = new MenuItem("", new ModeOneAction(this));
                break;
            case 2:
                centerCommand = new MenuItem("", new ModeTwoAction(this));
                break;
            case 3:
                // Type 3 text scrolls in 12 px lines inside a 72 px window, with room for one
                // title line: 8 detail lines give (8 + 1) * 12 - 72 = 36.
                int labelCount = GameScreen2.menuScreen.player.getDetailLines(this.selectedIndex).length;
                if ((maxScrollY = (labelCount + 1) * 12 - 72) < 0) {
                    maxScrollY = 0;
                }

                centerCommand = new MenuItem("", new ModeThreeAction(this));
                break;
            case 4: {
                // Type 4 builds 17 fixed lines from the player's stats, one per index, and has no
                // center command.
                this.detailLines = new String[17];
                Unit2 player = GameScreen2.menuScreen.player;
                char[] nameText = "".toCharArray();
                nameText[4] ^= 0x7460;
                this.detailLines[0] = (new StringBuffer(LayoutWorker.decodeString(nameText, 32444 << 16 | 0x2025))).append(player.name).toString();
                char[] levelText = "".toCharArray();
                levelText[4] ^= 0x43c7;
                StringBuffer levelLine = (new StringBuffer(LayoutWorker.decodeString(levelText, 3327 << 16 | 0x11a9))).append(player.maxLevel);
                char[] rankText = "".toCharArray();
                rankText[0] ^= 0x7a8d;
                this.detailLines[1] = levelLine.append(LayoutWorker.decodeString(rankText, 31500 << 16 | 0x3c47)).append(player.formatRank()).toString();
                char[] strengthText = "".toCharArray();
                strengthText[2] ^= 0x500d;
                StringBuffer strengthLine = (new StringBuffer(LayoutWorker.decodeString(strengthText, 26642 << 16 | 0x46e3))).append(player.strength);
                char[] dexterityText = "".toCharArray();
                dexterityText[0] ^= 0x793b;
                this.detailLines[2] = strengthLine.append(LayoutWorker.decodeString(dexterityText, 4913 << 16 | 0x5bdf)).append(player.dexterity).toString();
                char[] cooldownText = "".toCharArray();
                cooldownText[3] ^= 0x66a0;
                StringBuffer cooldownLine = (new StringBuffer(LayoutWorker.decodeString(cooldownText, 16999 << 16 | 0x29da))).append(player.cooldowns);
                char[] slotText = "".toCharArray();
                slotText[0] ^= 0x1c29;
                this.detailLines[3] = cooldownLine.append(LayoutWorker.decodeString(slotText, 22619 << 16 | 0x1644)).append(player.slotIds).toString();
                char[] healthText = "".toCharArray();
                healthText[5] ^= 0x7574;
                this.detailLines[4] = (new StringBuffer(LayoutWorker.decodeString(healthText, 5725 << 16 | 0x159e))).append(player.getMaxHealth()).toString();
                char[] charismaText = "".toCharArray();
                charismaText[8] ^= 0x42e;
                this.detailLines[5] = (new StringBuffer(LayoutWorker.decodeString(charismaText, 15399 << 16 | 0x4403))).append(player.charisma).toString();
                char[] luckText = "".toCharArray();
                luckText[9] ^= 0x220c;
                this.detailLines[6] = (new StringBuffer(LayoutWorker.decodeString(luckText, 23286 << 16 | 0x340a))).append(player.luck).toString();
                char[] defenseText = "".toCharArray();
                defenseText[1] ^= 0x6d20;
                this.detailLines[7] = (new StringBuffer(LayoutWorker.decodeString(defenseText, 25002 << 16 | 0x483a))).append(player.defense).toString();
                char[] resistanceText = "".toCharArray();
                resistanceText[6] ^= 0x49ff;
                this.detailLines[8] = (new StringBuffer(LayoutWorker.decodeString(resistanceText, 32525 << 16 | 0x5a49))).append(player.resistance).toString();
                char[] coinsText = "".toCharArray();
                coinsText[5] ^= 0x41de;
                StringBuffer coinsLine = new StringBuffer(LayoutWorker.decodeString(coinsText, 26211 << 16 | 0x6424));
                String coinsValue;
                // Coins show as coins / 10, a separator, then coins % 10, one decimal place; for
                // example, 123 gives 12 and 3. Zero or negative values use a fixed text.
                if (player.coins > 0) {
                    char[] coinsSeparator = "".toCharArray();
                    coinsSeparator[0] ^= 0x7d05;
                    coinsValue = (new StringBuffer(String.valueOf(player.coins / 10))).append(LayoutWorker.decodeString(coinsSeparator, 32110 << 16 | 0x4b53)).append(player.coins % 10).toString();
                } else {
                    char[] noCoinsText = "".toCharArray();
                    noCoinsText[0] ^= 0xf40;
                    coinsValue = LayoutWorker.decodeString(noCoinsText, 28977 << 16 | 0x48d1);
                }
                coinsLine = coinsLine.append(coinsValue);
                char[] coinsSuffix = "".toCharArray();
                coinsSuffix[0] ^= 0x7c1d;
                this.detailLines[9] = coinsLine.append(LayoutWorker.decodeString(coinsSuffix, 11162 << 16 | 0x27cd)).toString();
                char[] powerText = "".toCharArray();
                powerText[7] ^= 0x4369;
                this.detailLines[10] = (new StringBuffer(LayoutWorker.decodeString(powerText, 26052 << 16 | 0x5e0b))).append(player.power).toString();
                char[] offsetXText = "".toCharArray();
                offsetXText[7] ^= 0x4d81;
                StringBuffer offsetXLine = (new StringBuffer(LayoutWorker.decodeString(offsetXText, 4990 << 16 | 0xd43))).append(player.offsetX);
                char[] offsetXSuffix = "".toCharArray();
                offsetXSuffix[1] ^= 0x4d67;
                this.detailLines[11] = offsetXLine.append(LayoutWorker.decodeString(offsetXSuffix, 20912 << 16 | 0x5211)).toString();
                char[] waypointIndexText = "".toCharArray();
                waypointIndexText[5] ^= 0x54b;
                StringBuffer waypointIndexLine = (new StringBuffer(LayoutWorker.decodeString(waypointIndexText, 24623 << 16 | 0x679e))).append(player.waypointIndex);
                char[] waypointIndexSuffix = "".toCharArray();
                waypointIndexSuffix[2] ^= 0x462c;
                this.detailLines[12] = waypointIndexLine.append(LayoutWorker.decodeString(waypointIndexSuffix, 22885 << 16 | 0x3a2f)).toString();
                char[] waypointOffsetsText = "".toCharArray();
                waypointOffsetsText[10] ^= 0x57cd;
                StringBuffer waypointOffsetsLine = (new StringBuffer(LayoutWorker.decodeString(waypointOffsetsText, 777 << 16 | 0x8d2))).append(player.waypointOffsets);
                char[] waypointOffsetsSuffix = "".toCharArray();
                waypointOffsetsSuffix[4] ^= 0x480d;
                this.detailLines[13] = waypointOffsetsLine.append(LayoutWorker.decodeString(waypointOffsetsSuffix, 17928 << 16 | 0x627c)).toString();
                char[] textXText = "".toCharArray();
                textXText[4] ^= 0x1a87;
                StringBuffer textXLine = (new StringBuffer(LayoutWorker.decodeString(textXText, 26322 << 16 | 0x68fb))).append(player.textX);
                char[] textXSuffix = "".toCharArray();
                textXSuffix[4] ^= 0x2b2f;
                this.detailLines[14] = textXLine.append(LayoutWorker.decodeString(textXSuffix, 18498 << 16 | 0x3da6)).toString();
                char[] offsetYText = "".toCharArray();
                offsetYText[3] ^= 0x17a5;
                StringBuffer offsetYLine = (new StringBuffer(LayoutWorker.decodeString(offsetYText, 9767 << 16 | 0x16fb))).append(player.offsetY);
                char[] offsetYSuffix = "".toCharArray();
                offsetYSuffix[2] ^= 0xcb;
                this.detailLines[15] = offsetYLine.append(LayoutWorker.decodeString(offsetYSuffix, 10152 << 16 | 0x20bf)).toString();
                String labelLine;
                if (player.label.equals("")) {
                    char[] noLabelText = "".toCharArray();
                    noLabelText[4] ^= 0x2fe3;
                    labelLine = LayoutWorker.decodeString(noLabelText, 10491 << 16 | 0x246e);
                } else {
                    labelLine = player.label;
                }
                this.detailLines[16] = labelLine;
                // One row per detail line, one blank row, then the footer labels, which matches
                // the y positions drawHelpText() uses.
                this.mode2 = this.detailLines.length + 1;
                if (labels != null) {
                    this.mode2 += labels.length;
                }

                this.computeScrollLimits();
                break;
            }
            case 5:
                centerCommand = new MenuItem("", new ModeFiveAction(this));
                break;
            case 6:
                centerCommand = new MenuItem("", new OpenMenuAction(this));
                break;
            case 7: {
                // Type 7 builds the info text for the selected skill: its title, a required-level
                // line when the player's level for it is -1, then the description wrapped to 130
                // px.
                this.infoLines = new Vector();
                Vector infos = (Vector)GameScreen.skillTrees.elementAt(GameScreen2.menuScreen.player.classIndex);
                byte typeId = Enemy2.skillLevels[((SkillInfo)infos.elementAt(this.selectedIndex)).skillId];
                char[] nameText = "".toCharArray();
                nameText[0] ^= 0x3495;
                this.infoLines.addElement((new StringBuffer(LayoutWorker.decodeString(nameText, 344 << 16 | 0x4901))).append(((SkillInfo)infos.elementAt(this.selectedIndex)).title).toString());
                if (typeId == -1) {
                    char[] subtitleText = "".toCharArray();
                    subtitleText[1] ^= 0x545b;
                    StringBuffer subtitleLine = (new StringBuffer(LayoutWorker.decodeString(subtitleText, 15679 << 16 | 0x2411))).append(((SkillInfo)infos.elementAt(this.selectedIndex)).requiredLevel);
                    char[] subtitleSuffix = "".toCharArray();
                    subtitleSuffix[0] ^= 0x445b;
                    this.infoLines.addElement(subtitleLine.append(LayoutWorker.decodeString(subtitleSuffix, 31453 << 16 | 0x6e0a)).toString());
                }

                String[] wrapped = Configs.textFont.wrapText(((SkillInfo)infos.elementAt(this.selectedIndex)).description, 130);

                for(int line = 0; line < wrapped.length; ++line) {
                    this.infoLines.addElement(wrapped[line]);
                }

                // setLayout() zeroes the scroll on every rebuild, and maxScrollY is then replaced
                // by the info text height, with 12 px lines and a 72 px window.
                this.setLayout(114, 30, infos.size(), 1, 23, 20);
                if ((maxScrollY = this.infoLines.size() * 12 - 72) < 0) {
                    maxScrollY = 0;
                }

                centerCommand = new MenuItem("", new ModeSevenAction(this, infos));
                break;
            }
            case 8:
                return;
            case 21:
            case 25:
                centerCommand = new MenuItem("", new ModeTwentyOneAction(this));
                break;
            case 22:
            case 23:
                centerCommand = new MenuItem("", new CursorActivateAction(this));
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
                centerCommand = new MenuItem("", new ModeThirtyOneAction(this));
                break;
            case 32:
                return;
            default: {
                // Plain grids read the entry at the selected cell; on type 0 the index is offset
                // by 42 per page. No command is set while the tabs have focus or when the cell is
                // past the last entry.
                int index = this.selectedIndex + (itemTypes[stateIndex] == 0 ? this.kindOffset * 42 : 0);
                centerCommand = null;
                if (!this.busy2 && index < this.items2.size()) {
                    centerCommand = (MenuItem)this.items2.elementAt(index);
                }
            }
        }

    }

    // Recomputes the row width for the current page and keeps the cursor inside it.
    private void resizePages() {
        // For type 28, changing rows changes the row width: row 1 (the second equipped row) is
        // max(6, equipped / 2) columns wide and row 2 (the cell row) is max(6, cells) wide. The
        // column is kept and clamped; for example, 16 equipped entries give 8 columns, so column 7
        // becomes index 15.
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

        // The limits change with the new width, so the horizontal scroll is pulled back in if it
        // now lies past the end.
        this.computeScrollLimits();
        if (scrollX > maxScrollX) {
            scrollX = targetScrollX = maxScrollX;
        }

    }

    /**
     * View height in pixels from setLayout(); with cellHeight it bounds vertical scrolling.
     */
    public int height;
    private int currentFrame;
    /**
     * Portrait frame sequences: row 0 is used while battleState.state is 3 and row 1 otherwise.
     */
    private int[][] frameTable;
    /**
     * Title of the previous tab, drawn sliding out beside the new one.
     */
    private String subtitle;
    public boolean hasFocus;
    /**
     * Shows the gold, points and tokens footer in paint().
     */
    private boolean busy;
    private boolean dragging;
    private int scrollStep;
    /**
     * Target of the vertical scroll animation; scrollY eases toward it in onExit().
     */
    private static int targetScrollY;
    /**
     * Holds fractional scroll progress in sixteenths between onExit() steps.
     */
    private static int scrollVelY;
    private static int scrollDeltaY;
    /**
     * Same fractional accumulator for the popup scroll animValue.
     */
    private static int panelVelocity;
    private static int panelDelta;
    /**
     * Target of the horizontal scroll animation.
     */
    public static int targetScrollX;
    private static int scrollVelX;
    private static int scrollDeltaX;
    public int selectedIndex2;
    /**
     * Five slots of the type 32 layout, drawn at the cellGrid positions; load() empties them for
     * that tab.
     */
    private Unit[] itemSlots;
    /**
     * Frames left in the right arrow's nudge; paint() draws the arrow shifted by it and counts it
     * down.
     */
    private static byte animFrame;
    /**
     * Frames left in the left arrow's nudge.
     */
    private static byte animFrame2;
    /**
     * Last page index for type 0, pageCount - 1 floored at 0, refreshed in onExit().
     */
    int levelSelect;
    /** End index used for the last page of cells. */
    private int cellLimit;
    /** Cell count compared against the current page. */
    private int pageLimit;
    /**
     * When 1, drawCells() gives its cells a highlight background and the bottom-row cursor.
     */
    public static byte highlightMode;
    /**
     * For types 22 and 23, the saved vertical scroll of the panel that does not hold the cursor;
     * trySlideScroll() swaps it with scrollY.
     */
    private int panelOffset;
    /**
     * Current horizontal offset of an overlong title.
     */
    int hintOffset;
    /**
     * Direction and speed of the title swing, reversed at each end.
     */
    int hintStep;
    
    /**
     * Option menu for the type 8 grid. When the popup is open it only closes it. The bottom row
     * lists active units and then stocked sprites; upper rows map columns 0 to 2 onto inventory
     * and 3 to 5 onto equipment.
     */
    protected final void buildMenu() {
        if (active) {
            clearPopup();
            return;
        }
        Vector vector2;
        if ((selectedIndex / columns + 1) == mode2) {
            Vector menuItems = new Vector();
            if ((selectedIndex % columns) < Enemy2.activeUnits.size()) {
                boolean cow2 = false;
                Unit cat = (Unit) Enemy2.activeUnits.elementAt(selectedIndex % columns);
                // Unit hitPoints serve as the identity test here: the send option is offered only
                // when no Unit in the player's inventory has the same value.
                for (int m5 = 0, m6 = (vector2 = GameScreen2.menuScreen.player.inventory).size(); m5 < m6; m5++) {
                    if (vector2.elementAt(m5) instanceof Unit) {
                        Unit horse;
                        if ((horse = (Unit) vector2.elementAt(m5)).hitPoints == cat.hitPoints) {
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
                // Bag columns after the units count only sprites with stock left (total - used >
                // 0) that are enabled, which is the same filter changeRows() and paintStatusBar()
                // use, so menu positions match the drawn cells.
                int dog2 = selectedIndex % columns - Enemy2.activeUnits.size();
                int n2 = 0;
                for (int j = 0; j < Unit2.sprites.length; j++) {
                    if (Unit2.sprites[j].total - Unit2.sprites[j].used > 0 && Unit2.sprites[j].enabled) {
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
            GameScreen2.transition.setItems(menuItems, 3);
        } else {
            Vector menuItems = new Vector();
            Object o = null;
            int calf2;
            // Three columns per area and an 18 px cell: for example, index 10 with 6 columns is
            // row 1, column 4, so equipment entry 1 * 3 + 1 = 4, positioned at (72, 18).
            int n = (selectedIndex % columns);
            if (n <= 2) {
                calf2 = selectedIndex / columns * 3 + n;
                if (calf2 < (vector2 = GameScreen2.menuScreen.player.inventory).size()) {
                    Object o1 = o = vector2.elementAt(calf2);
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x783;
                    menuItems.addElement(new MenuItem(LayoutWorker.decodeString(cs, 32380 << 16 | 0x308b), new ListEntryAction(this, vector2, calf2, o1)));
                }
            } else {
                calf2 = selectedIndex / columns * 3 + (n - 3);
                if (calf2 < GameScreen2.menuScreen.player.equipment.size()) {
                    o = GameScreen2.menuScreen.player.equipment.elementAt(calf2);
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
            GameScreen2.transition.setItems(menuItems, 3);
        }
    }
    
    protected final void onPause() {
    }
    
    /**
     * Only when there are messages: the local player at home (localPlayerId == homeId) gets two
     * commands, anyone else gets one.
     */
    protected final void buildInfoMenu() {
        if (Enemy2.messageList.size() > 0) {
            Unit2 niu = GameScreen2.menuScreen.player;
            Vector nui = new Vector();
            if (niu.localPlayerId == niu.homeId) {
                char[] cs = "".toCharArray();
                cs[2] ^= 0x392;
                nui.addElement(new MenuItem(CipherTableWorker.decryptString(cs, 11249 << 16 | 0x5189), new CheckBagAction(this)));
                char[] cs1 = "".toCharArray();
                cs1[7] ^= 0x6468;
                nui.addElement(new MenuItem(CipherTableWorker.decryptString(cs1, 27792 << 16 | 0xf1d), new DialogAction(this)));
            } else {
                char[] cs = "".toCharArray();
                cs[3] ^= 0x7310;
                nui.addElement(new MenuItem(CipherTableWorker.decryptString(cs, 30565 << 16 | 0x6716), new OptionsMenu(this)));
            }
            GameScreen2.transition.setItems(nui, 2);
        }
    }
    
    /**
     * Moves between the areas of the type 26 and 32 layouts: slots 0 to 4 (mode2 1), the second
     * row 6 to 11 (type 32), and the bottom row (mode2 5). With n = -1 it moves up, otherwise
     * down; b chooses the type 32 routing.
     */
    private void navigate(int n, boolean b) {
        if (n == -1) {
            // Up from the bottom row returns to the top layout on index 6 with 5 columns and both
            // scrolls reset.
            if (mode2 != 1) {
                mode2 = 1;
                selectedIndex = 6;
                columns = 5;
                targetScrollY = 0;
                targetScrollX = (scrollY = 0);
                scrollX = 0;
                return;
            }
            // Up inside the top area follows fixed links (2 to 0, 3 to 2, 4 to 1, any second-row
            // cell to 4); other indices stay put.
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
            // Down from the lower slots 3 or 4 goes to the bottom row for type 26 (first cell of
            // row 4, width max(6, cells)) or to the second row's first cell, index 6, for type 32.
            if (selectedIndex == 3 || 4 == selectedIndex) {
                if (b == false) {
                    if ((columns = cells.size()) < 6) {
                        columns = 6;
                    }
                    mode2 = 5;
                    selectedIndex = (mode2 - 1) * columns;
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
                // Down inside the top area: 2 to 3, 0 to 2, 1 to 4, and from the second row into
                // the bottom row through resetLayout(-1).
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
    
    /**
     * For types 22 and 23, two 3-column panels share one grid: columns 0 to 2 hold the team
     * (active units then queued entries) and 3 to 5 the reserve or slots. The row count is the
     * larger panel's count / 3 + 1, at least 5. Returns true when the move crosses into the other
     * panel.
     */
    public final boolean trySlideScroll(int dir) {
        int maxItems;
        int i6 = scrollY;
        int dog2 = itemTypes[stateIndex];
        if (dog2 == 22) {
            maxItems = Enemy2.reserve.size();
        } 
        else {
            maxItems = slots.size();
        }
        if (Enemy2.activeUnits.size() + Unit2.queuedEntries.size() < maxItems) {
            mode2 = maxItems / 3 + 1;
        } 
        else {
            mode2 = (Enemy2.activeUnits.size() + Unit2.queuedEntries.size()) / 3 + 1;
        }
        if (mode2 < 5) {
            mode2 = 5;
        }
        // Crossing panels: maxScrollY is taken from the panel being entered (square cells, so
        // cellWidth is also the row height), and scrollY is swapped with panelOffset. The cursor
        // keeps its screen row: with 18 px cells, row 5 at scrollY 36 (2 rows) entering a panel at
        // 0 becomes row 3.
        if (selectedIndex % columns == 2 && dir == 1 || 3 == selectedIndex % columns && -1 == dir) {
            if (dir == -1) {
                int bird = ((Enemy2.activeUnits.size() + Unit2.queuedEntries.size()) / 3 + 1) * cellWidth;
                maxScrollY = bird - height;
            } 
            else {
                maxScrollY = (maxItems / 3 + 1) * cellWidth - height;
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
            // Staying in the same panel only recomputes maxScrollY from the shared row count.
            if ((maxScrollY = (mode2 * cellWidth - height)) < 0) {
                maxScrollY = 0;
            }
            return false;
        }
    }
    
    /**
     * Type 8 row widths: stepping down from the row above the bottom one widens the grid to active
     * units plus stocked sprites (at least 6, 18 px stride); any other step uses 6 columns with no
     * horizontal scroll. The column is kept relative to the visible area, so column 9 at scrollX
     * 72 becomes 9 - 4 = 5.
     */
    private void changeRows(int dir) {
        int dog2 = (selectedIndex % columns - scrollX / 18);
        if (dog2 < 0) {
            dog2 = 0;
        }
        int cat = (selectedIndex / columns);
        if (selectedIndex / columns + 2 == mode2 && dir == 1) {
            int cat2 = 0;
            for (int cat3 = 0; cat3 < Unit2.sprites.length; cat3++) {
                if (Unit2.sprites[cat3].total - Unit2.sprites[cat3].used > 0 && Unit2.sprites[cat3].enabled) {
                    cat2++;
                }
            }
            columns = Enemy2.activeUnits.size() + cat2;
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
    
    /**
     * Types 21 and 25: stepping down from row 3 widens row 4 to units plus cells (at least 6, 20
     * px stride); otherwise the grid is 3 columns with no horizontal scroll. The column is first
     * made relative to scrollX / 20 and then clamped to the new width.
     */
    private void changeColumns(int dir) {
        int chicken = (selectedIndex % columns - scrollX / 20);
        if (chicken < 0) {
            chicken = 0;
        }
        int dog2 = (selectedIndex / columns);
        if (dog2 + 2 == 5 && dir == 1) {
            columns = Enemy2.activeUnits.size() + cells.size();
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
    
    /**
     * Updates the menu screen and advances every eased value by one step. Each step adds four
     * times the remaining distance to a sixteenths accumulator, moves by the whole part and keeps
     * the remainder, so about a quarter of the gap closes per call: 100 px away moves 25 px.
     */
    public final void onExit() {
        GameScreen2.menuScreen.update();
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
        // A drag may overshoot to -10 or max + 10; once the motion is close to its target, the
        // target is pulled back inside the limits.
        if (Math.abs(targetScrollY - scrollY) < 15 && scrollY < 0) {
            targetScrollY = 0;
        }
        if (Math.abs(targetScrollY - scrollY) < 10 && scrollY > maxScrollY) {
            targetScrollY = maxScrollY;
        }
        // The title slide halves its offset each step and snaps to 0 once within 1 px.
        if (0 != slideOffset && GameScreen2.abs(slideOffset += (0 - slideOffset) / 2) <= 1) {
            slideOffset = 0;
        }
        if (animValue != animTarget) {
            panelDelta = animTarget - animValue << 2;
            panelVelocity += panelDelta;
            animValue += panelVelocity >> 4;
            panelVelocity &= 0xF;
        }
        // Type 31 portrait: the frame advances whenever frameCounter is a multiple of frameDelay
        // and wraps at the end of the sequence chosen by state.
        if (itemTypes[stateIndex] == 31 && battleState != null && battleState.portraitImage != null) {
            if (GameScreen2.frameCounter % battleState.frameDelay == 0) {
                ++counter;
            }
            if (counter > frameTable[battleState.state == 3 ? 0 : 1].length - 1) {
                counter = 0;
            }
            currentFrame = frameTable[battleState.state == 3 ? 0 : 1][counter];
        }
        // The popup is closed whenever the menu transition is active.
        if (GameScreen2.transition.active) {
            clearPopup();
        }
        // Type 0 paging data: with 100 entries, cellLimit is 100 % 42 = 16 cells on the last page
        // and pageLimit is 100.
        if (itemTypes[stateIndex] == 0 && items2 != null && items2.size() > 0) {
            levelSelect = GameScreen2.menuScreen.player.pageCount - 1;
            if (levelSelect <= 0) {
                levelSelect = 0;
            }
            cellLimit = (items2.size() % 42);
            pageLimit = items2.size();
        }
    }

    /**
     * Draws the underlying menu screen, then the panel at originX/originY: the page counter for
     * type 0, the optional footer, the tab arrows, the title box, and then the tab's own painter
     * at the grid offset. The popup goes last, over a dimmed screen.
     */
    public final void paint(Graphics graphics) {
        GameScreen2.menuScreen.paint(graphics);
        graphics.translate(originX, originY);
        GameAssets.drawBackground(graphics, -10, -10);
        if (itemTypes[stateIndex] == 0) {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x6e63;
            Configs.font.drawString(graphics, kindOffset + 1 + CipherTableWorker.decryptString(cs, 30238 << 16 | 0x75d2) + GameScreen2.menuScreen.player.pageCount, 64, 28, 2);
        }
        if (busy) {
            int n = 139;
            // The footer sits 13 px higher on screens shorter than 196 px, and the tokens text
            // moves to the top-left on screens of 190 px or less.
            if (GameScreen2.height < 196) {
                n = 126;
            }
            char[] cs = "".toCharArray();
            cs[0] ^= 0x111;
            Configs.smallFonts[0].drawString(graphics, GameScreen2.menuScreen.player.gold + CipherTableWorker.decryptString(cs, 11889 << 16 | 0x64db), 122, n, 1);
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x1c8f;
            Configs.smallFonts[1].drawString(graphics, GameScreen2.menuScreen.player.points + CipherTableWorker.decryptString(cs1, 31999 << 16 | 0x2f9), 5, n, 0);
            if (GameScreen2.menuScreen.player.tokens > -1) {
                if (GameScreen2.height > 190) {
                    char[] cs2 = "".toCharArray();
                    cs2[0] ^= 0xf12;
                    Configs.smallFonts[1].drawString(graphics, GameScreen2.menuScreen.player.tokens + CipherTableWorker.decryptString(cs2, 12856 << 16 | 0x3744), 63, 130, 2);
                }
                else {
                    char[] cs2 = "".toCharArray();
                    cs2[1] ^= 0x5652;
                    Configs.smallFonts[1].drawString(graphics, GameScreen2.menuScreen.player.tokens + CipherTableWorker.decryptString(cs2, 25004 << 16 | 0x5ee3), 5, 28, 0);
                }
            }
        }
        // The arrows shift sideways by their nudge counters, which count down here once per paint.
        graphics.drawImage(GameAssets.arrowImages[1], 6 - animFrame2, 18, 3);
        graphics.drawRegion(GameAssets.arrowImages[1], 0, 0, 11, 7, 2, 122 + animFrame, 19, 3);
        if (animFrame2 > 0) {
            --animFrame2;
        }
        if (animFrame > 0) {
            --animFrame;
        }
        graphics.setColor(7961465);
        graphics.fillRect(21, 11, 88, 16);
        graphics.fillRect(20, 12, 90, 14);
        // The title box turns a different color while the tabs have focus.
        graphics.setColor(busy2 ? 30611 : 2368548);
        graphics.fillRect(21, 12, 88, 14);
        graphics.setClip(21, 11, 88, 16);
        graphics.translate(-slideOffset, 0);
        int n2;
        // A title wider than the 88 px box swings back and forth, reversing once past half the
        // overflow plus 5 px. A 120 px title overflows by 32, so it turns at offset 21.
        if ((n2 = Configs.fonts[0].stringWidth(title)) > 88) {
            // a title wider than the box swings back and forth
            hintOffset -= hintStep;
            if (GameScreen2.abs(hintOffset) > (n2 - 88) / 2 + 5) {
                hintStep = -hintStep;
            }
        }
        Configs.fonts[0].drawString(graphics, title, 66 + hintOffset, 12, 2);
        if (slideOffset != 0) {
            Configs.fonts[0].drawString(graphics, subtitle, 66 + 100 * slideDirection, 12, 2);
        }
        graphics.translate(slideOffset, 0);
        graphics.translate(gridOffsetX, gridOffsetY);
        // The wide clip lets the per-type painters draw above and left of the grid origin.
        graphics.setClip(-100, -100, 300, 300);
        switch (itemTypes[stateIndex]) {
            case 5: {
                drawItemList(graphics);
                break;
            }
            case 2: {
                if (!this.busy2) {
                    graphics.setColor(7278866);
                    graphics.fillRect(5, this.selectedIndex * 19, 119, 18);
                }
                graphics.drawImage(GameAssets.bannerImages[1], 0, -20, 0);
                Configs.font.drawString(graphics, new StringBuffer(String.valueOf(GameScreen2.menuScreen.player.hp)).toString(), 107, -11, 2);
                Configs.font.drawString(graphics, new StringBuffer(String.valueOf(GameScreen2.menuScreen.player.exp)).toString(), 107, 8, 2);
                Configs.font.drawString(graphics, new StringBuffer(String.valueOf(GameScreen2.menuScreen.player.attack)).toString(), 107, 27, 2);
                Configs.font.drawString(graphics, new StringBuffer(String.valueOf(GameScreen2.menuScreen.player.intelligence)).toString(), 107, 46, 2);
                Configs.font.drawString(graphics, new StringBuffer(String.valueOf(GameScreen2.menuScreen.player.defense)).toString(), 107, 65, 2);
                Configs.font.drawString(graphics, new StringBuffer(String.valueOf(GameScreen2.menuScreen.player.resistance)).toString(), 107, 84, 2);
                break;
            }
            case 4: {
                drawHelpText(graphics);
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
                // Plain grids: the clip covers the columns and five rows, the grid moves up by
                // scrollY, and frames are drawn from the first visible row. Type 0 draws at most
                // 42 rows.
                graphics.setClip(0, 0, columns * cellWidth + 1, 5 * cellHeight + 1);
                graphics.translate(0, -scrollY);
                int s1;
                if ((s1 = scrollY / cellHeight) < 0) {
                    s1 = 0;
                }
                int s2 = s1 + (cursorX / cellHeight);
                if (itemTypes[stateIndex] == 0 && s2 > 42) {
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
                if (itemTypes[stateIndex] != 0) {
                    drawAllCells(graphics);
                    break;
                }
                drawPagedCells(graphics);
                break;
            }
        }
        if (active) {
            GameScreen2.dimScreen(graphics);
            drawPopup(graphics);
        }
        super.paint(graphics);
    }
    
    /**
     * Counts empty entries in itemSlots, starting at -1, so -1 means none are empty;
     * buildItemMenu() checks the result against -1.
     */
    private int countEmptySlots() {
        int n = -1;
        for (int i = 0; i < itemSlots.length; ++i) {
            if (itemSlots[i] == null) {
                ++n;
            }
        }
        return n;
    }
    
    /**
     * Sets the type 32 bottom row width to items plus cells (at least 6). With n = -1 the cursor
     * goes to that row's first cell and both scrolls reset. Otherwise selectedIndex is reduced by
     * mode2, clamped into row 4, and scrolled to at once without easing.
     */
    public final void resetLayout(int n) {
        columns = items.size() + cells.size();
        if (columns < 6) {
            columns = 6;
        }
        mode2 = 5;
        if (n == -1) {
            selectedIndex = (mode2 - 1) * columns;
        } 
        else {
            selectedIndex -= mode2;
            if (selectedIndex > mode2 * columns - 1) {
                selectedIndex = mode2 * columns - 1;
            }
            if (selectedIndex < (mode2 - 1) * columns) {
                selectedIndex = (mode2 - 1) * columns;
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
    
    /**
     * Tooltip for the bottom-row unit under the cursor, at that cell's 20 px column and y 86.
     */
    public final void showItemMenu() {
        Unit unit = (Unit)items.elementAt(selectedIndex % columns);
        drawItemIcon(unit, false, selectedIndex % columns * 20 + 4, 86);
    }
    
    /**
     * Option menu for the type 32 layout, not built while the popup is open. Bottom-row units come
     * first, then cells; mode2 1 with index 6 or more is the second row; indices 0 to 4 are the
     * slots.
     */
    private void buildItemMenu() {
        if (active) {
            return;
        }
        Vector menuItems = new Vector();
        if (mode2 != 1) {
            if (selectedIndex % columns >= 0 && selectedIndex % columns < items.size()) {
                Unit unit = (Unit)items.elementAt(selectedIndex % columns);
                // Placing a unit is offered only while at least one slot is empty.
                boolean b = countEmptySlots() > -1;
                if (b) {
                    char[] cs = "".toCharArray();
                    cs[1] ^= 0x24b0;
                    menuItems.addElement(new MenuItem(StringDecoder.decode(cs, 10778 << 16 | 0x37db), new PlaceUnitAction(this, unit)));
                }
                char[] cs = "".toCharArray();
                cs[5] ^= 0x4568;
                menuItems.addElement(new MenuItem(StringDecoder.decode(cs, 21480 << 16 | 0x73b5), new ItemListAction(this)));
            } 
            else if ((selectedIndex - items.size()) % columns >= 0 && (selectedIndex - items.size()) % columns < cells.size()) {
                BagEntry bagEntry = (BagEntry)cells.elementAt((selectedIndex - items.size()) % columns);
                char[] cs = "".toCharArray();
                cs[1] ^= 0x6563;
                menuItems.addElement(new MenuItem(StringDecoder.decode(cs, 8028 << 16 | 0x475c), new StackAddAction(this, bagEntry)));
                menuItems.addElement(makeCellCommand(bagEntry, selectedIndex % columns * 20 + 4, 86));
            }
        } 
        else if (selectedIndex > 5) {
            if (selectedIndex % 6 >= 0 && selectedIndex % 6 < equipped.size()) {
                BagEntry bagEntry2 = (BagEntry)equipped.elementAt(selectedIndex % 6);
                if (bagEntry2 != null) {
                    char[] cs = "".toCharArray();
                    cs[3] ^= 0x2c85;
                    menuItems.addElement(new MenuItem(StringDecoder.decode(cs, 31364 << 16 | 0x7144), new StoredEntryAction(this, bagEntry2)));
                }
            }
        } 
        else {
            if (selectedIndex >= 0 && selectedIndex < itemSlots.length) {
                Unit unit2 = itemSlots[selectedIndex];
                if (unit2 != null) {
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x217b;
                    menuItems.addElement(new MenuItem(StringDecoder.decode(cs, 476 << 16 | 0x2092), new SlotUnitAction(this, unit2)));
                }
            }
        }
        GameScreen2.transition.setItems(menuItems, 2);
    }
    
    /**
     * With bEquipped, counts the filled itemSlots; otherwise sums the counts of the equipped
     * BagEntry list.
     */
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
            for (int i = 0, size = equipped.size(); i < size; i++) {
                total += ((BagEntry)equipped.elementAt(i)).count;
            }
        }
        return total;
    }
    
    /**
     * Draws the cells starting at column n with a 20 px stride. When a slotName ends in a digit,
     * that digit is drawn in the cell's corner; other endings make parseInt throw, and the catch
     * skips the corner text.
     */
    private void drawCells(Graphics graphics, int n, int n2) {
        for (int i = 0, size = cells.size(); i < size; i++, n++) {
            if (InventoryScreen2.highlightMode == 1) {
                graphics.setColor(3276851);
                graphics.fillRect(n * 20, n2, 17, 17);
            }
            if (mode2 != 1 && selectedIndex % columns == n && InventoryScreen2.highlightMode == 1) {
                graphics.setColor(10595790);
                graphics.fillRect(selectedIndex % columns * 20, 5 * cellHeight + 1, 17, 16);
            }
            graphics.drawImage(GameAssets.hudImage, n * 20, n2, 0);
            BagEntry bagEntry = (BagEntry)cells.elementAt(i);
            GameAssets.drawSideA(graphics, GameAssets.findEntry(bagEntry.itemId).cost, n * 20 + 10, n2 + 10);
            ItemDefinition mystruc2;
            String substring = (mystruc2 = GameAssets.findEntry(bagEntry.itemId)).slotName.substring(mystruc2.slotName.length() - 1);
            try {
                int n3 = Integer.parseInt(substring);
                Configs.smallFonts[3].drawString(graphics, new StringBuffer(String.valueOf(n3)).toString(), n * 20, n2 - 2, 0);
            }
            catch (Exception ex2) {}
            Configs.smallFonts[3].drawString(graphics, new StringBuffer(String.valueOf(bagEntry.count)).toString(), n * 20 + 14, n2 + 15, 1);
        }
    }

    private Vector helpLines;

    /**
     * Top-left positions of the slot cells for types 26 and 32, relative to the grid; handleKeys()
     * uses them for hit tests.
     */
    private short[][] cellGrid;

    public static byte alignment;
    /**
     * Labels indexed by the font chosen from layoutMode, with indices 1 to 3 in use.
     */
    private String[] tabLabels = {"", "", "", ""};

    public Image backgroundImage;

    /**
     * Draws the type 32 layout: five slots at cellGrid with their units, the tab label and an
     * alignment line, a fixed six-cell second row from equipped, and the bottom row of items then
     * cells. Only the bottom row moves with scrollX.
     */
    private void paintInventory(Graphics canvas) {
        canvas.setClip(0, 0, this.cursorX - 4, this.height + 4);
        int i;

        // draw cells first row
        for (i = 0; i < 5; ++i) {
            canvas.drawImage(GameAssets.hudImage, this.cellGrid[i][0], this.cellGrid[i][1], 0);
        }

        // draw cursor
        canvas.setColor(10595790);
        if (this.mode2 == 1 && this.selectedIndex < 5) {
            canvas.fillRect(this.cellGrid[this.selectedIndex][0] + 1, this.cellGrid[this.selectedIndex][1] + 1, 16, 16);
        }

        // draw slot items in first row
        for (i = 0; i < this.itemSlots.length; ++i) {
            if (this.itemSlots[i] != null) {
                drawEntry(canvas, this.itemSlots[i], this.cellGrid[i][0] + 10, this.cellGrid[i][1] + 10);
            }
        }

        // draw labels
        int fontIndex = 3;
        // layoutMode 3 uses font 2, 2 uses font 1, and any other value uses font 3.
        if (layoutMode == 3) {
            fontIndex = 2;
        } else if (layoutMode == 2) {
            fontIndex = 1;
        }
        Configs.fonts[fontIndex].drawString(canvas, "" + this.tabLabels[fontIndex], this.cellGrid[2][0] + 10, this.cellGrid[1][1], 2);
        Configs largeFont = Configs.fonts[0];
        {
            char[] buffer = "".toCharArray();
            buffer[1] ^= 0xe1f;
            largeFont.drawString(canvas, new StringBuffer(LayoutWorker.decodeString(buffer, 387 << 16 | 0x7445)).append(this.alignment).toString(), this.cellGrid[2][0] + 10, 3 * this.cellHeight, 2);
        }

        int index;

        // draw items in second row
        if (this.mode2 == 1 && this.selectedIndex >= 6 && this.selectedIndex < 12) {
            canvas.fillRect(this.selectedIndex % 6 * 20 + 5, 4 * this.cellHeight - 4, 16, 16);
        }

        for (i = 0; i < 6; i++) {
            canvas.drawImage(GameAssets.hudImage, i * 20 + 4, 4 * this.cellHeight - 5, 0);
        }

        for (int count = this.equipped.size(), j = 0; j < count; ++j) {
            BagEntry entry = (BagEntry) this.equipped.elementAt(j);
            ItemDefinition def = GameAssets.findEntry(entry.itemId);
            String slot = def.slotName;
            slot = slot.substring(def.slotName.length() - 1);

            GameAssets.drawSideA(canvas, GameAssets.findEntry(entry.itemId).cost, j % 6 * 20 + this.cellWidth / 2 + 3, 4 * this.cellHeight + 3);

            try {
                int level = Integer.parseInt(slot);
                Configs.smallFonts[3].drawString(canvas, new StringBuffer(String.valueOf(level)).toString(), j % 6 * 20 + 5, 4 * this.cellHeight - 7, 0);
            } catch (Exception e) {
            }
            Configs.smallFonts[3].drawString(canvas, new StringBuffer(String.valueOf(entry.count)).toString(), j % 6 * 20 + this.cellWidth / 2 + 10, 4 * this.cellHeight + 8, 1);
        }

        canvas.translate(-scrollX, 0);
        if (this.mode2 != 1) {
            canvas.fillRect(this.selectedIndex % this.columns * 20, 5 * this.cellHeight + 1, 17, 16);
        }

        // draw items in third row

        index = 0;

        for (int k = 0; k < this.items.size(); k++) {
            Unit item = (Unit) this.items.elementAt(k);
            canvas.drawImage(GameAssets.hudImage, index * 20, 5 * this.cellHeight, 0);
            item.draw(canvas, index * 20 + 8, this.cellHeight * 5 + 8);
            index++;
        }

        this.drawCells(canvas, index, 5 * this.cellHeight);

        // Empty frames pad the bottom row to at least six cells.
        for (int i2 = index + this.cells.size(); i2 < 6; ++i2) {
            canvas.drawImage(GameAssets.hudImage, i2 * 20, 5 * this.cellHeight, 0);
        }
    }

    /**
     * Draws the type 28 layout: one text line per buff, two separator bars, equipped cells in rows
     * of max(6, size / 2), and the cell row at 5 * cellHeight.
     */
    private void paintHeaders(Graphics canvas) {
        canvas.setClip(0, 0, this.cursorX, this.height);
        int i;

        // one text line per entry
        for (i = 0; i < this.buffs.size(); ++i) {
            Threshold v = (Threshold) this.buffs.elementAt(i);
            Configs regularFone = Configs.fonts[0];
            {
                StringBuffer line = new StringBuffer(String.valueOf(v.startId));
                char[] buffer = "".toCharArray();
                buffer[1] ^= 0x2de6;
                line = line.append(LayoutWorker.decodeString(buffer, 2280 << 16 | 0x3a2d)).append(v.limit);
                char[] suffix = "".toCharArray();
                suffix[3] ^= 0x28b4;
                regularFone.drawString(canvas, line.append(LayoutWorker.decodeString(suffix, 15134 << 16 | 0x15ef)).toString(), 0, i * 13 + 2, 0);
            }
        }

        // separator lines
        canvas.setColor(16766498);
        int rowY = 4 + this.buffs.size() * 13;
        canvas.fillRect(0, rowY, this.cursorX, 2);
        canvas.fillRect(0, rowY + this.cellHeight * 3, this.cursorX, 2);

        // draw cursor
        canvas.setColor(10595790);
        // The scroll translation applies to the equipped rows only when the cursor is there;
        // otherwise they stay fixed and the cell row below scrolls instead.
        if (this.selectedIndex / this.columns < 2) {
            canvas.translate(-scrollX, 0);
            canvas.fillRect(this.selectedIndex % this.columns * this.cellWidth + 4, this.buffs.size() * 13 + this.selectedIndex / this.columns * this.cellWidth + 13, 17, 17);
        }

        // draw equipped items in first row
        int j;
        for (i = 0, j = 0; j < this.equipped.size(); j++) {
            BagEntry v1 = (BagEntry) this.equipped.elementAt(j);
            int k = this.equipped.size() / 2;
            if (k < 6) {
                k = 6;
            }

            canvas.drawImage(GameAssets.hudImage, j % k * this.cellWidth + 4, this.buffs.size() * 13 + j / k * this.cellWidth + 13, 0);
            GameAssets.drawSideA(canvas, GameAssets.findEntry(v1.itemId).cost, j % k * this.cellWidth + this.cellWidth / 2 + 4, this.buffs.size() * 13 + 13 + j / k * this.cellWidth + this.cellWidth / 2);

            Configs.smallFonts[3].drawString(canvas, new StringBuffer(String.valueOf(v1.count)).toString(), j % k * this.cellWidth + this.cellWidth / 2 + 4, this.buffs.size() * 13 + 13 + j / k * this.cellWidth + this.cellWidth / 2, 1);
            ++i;
        }

        // Empty frames pad the equipped area to two rows of six.
        for (int i2 = i; i2 < 12; ++i2) {
            canvas.drawImage(GameAssets.hudImage, i2 % 6 * this.cellWidth + 4, this.buffs.size() * 13 + i2 / 6 * this.cellWidth + 13, 0);
        }

        if (this.selectedIndex / this.columns < 2) {
            canvas.translate(scrollX, 0);
        }

        // draw items in second row
        if (this.selectedIndex / this.columns >= 2) {
            canvas.translate(-scrollX, 0);
            canvas.fillRect(this.selectedIndex % this.columns * this.cellWidth + 4, 5 * this.cellHeight, 17, 17);
        }

        this.paintItemRow(canvas, 0, 5 * this.cellHeight);
        for (int i2 = 0 + this.cells.size(); i2 < 6; ++i2) {
            canvas.drawImage(GameAssets.hudImage, i2 * 20 + 4, 5 * this.cellHeight, 0);
        }

    }

    private static void drawCursor(Graphics canvas, int cx, int cy) {
        canvas.setColor(10595790);
        canvas.fillRect(cx, cy, 16, 16);
    }

    /**
     * Draws the two panels of types 22 and 23, each 3 columns of 18 px. The panel holding the
     * cursor is offset by scrollY and the other by its saved panelOffset, so each keeps its own
     * vertical position.
     */
    private void paintItemGrid(Graphics canvas) {
        canvas.setClip(0, 0, this.cursorX, this.height);
        int row = 0;

        int x;
        int y;
        if (this.selectedIndex % this.columns < 3) {
            canvas.translate(0, -scrollY);
            if (!this.busy2) {
                drawCursor(canvas, this.selectedIndex % this.columns * 18 + 1, this.selectedIndex / this.columns * 18 + 1);
            }
        } else {
            canvas.translate(0, -this.panelOffset);
        }

        // paint team grid
        for (int k = 0; k < this.mode2; k++) {
            for (int n = 0; n < 3; n++) {
                canvas.drawImage(GameAssets.hudImage, n * 18, k * 18, 0);
            }
        }

        // Team units fill the left panel three per row; those with showDetails set, which
        // applySlot() sets on placement, get a highlight behind them.
        for (int i2 = 0; i2 < Enemy2.activeUnits.size(); ++i2) {
            y = i2 % 3 * 18;
            x = i2 / 3 * 18;
            Unit teamUnit;
            if ((teamUnit = (Unit) Enemy2.activeUnits.elementAt(i2)).showDetails) {
                canvas.setColor(7706352);
                canvas.fillRect(y + 2, x + 2, 14, 14);
            }

            teamUnit.draw(canvas, y + 9, x + 9);
        }

        row = Enemy2.activeUnits.size();

        for (int i2 = 0; i2 < Unit2.queuedEntries.size(); ++i2) {
            y = row % 3 * 18;
            x = row / 3 * 18;
            BagEntry entry = (BagEntry) Unit2.queuedEntries.elementAt(i2);
            GameAssets.drawSideA(canvas, GameAssets.findEntry(entry.itemId).cost, y + 9, x + 9);
            Configs.smallFonts[3].drawString(canvas, new StringBuffer(String.valueOf(entry.count)).toString(), y + 18, x + 18 - Configs.smallFonts[3].getHeight(), 1);
            ++row;
        }

        // Undoes the left panel's translation and applies the right panel's, so the two panels
        // swap offsets.
        int m;
        if (this.selectedIndex % this.columns > 2) {
            canvas.translate(0, this.panelOffset);
            canvas.translate(0, -scrollY);
        } else {
            canvas.translate(0, scrollY);
            canvas.translate(0, -this.panelOffset);
        }

        // internal grid
        for (m = 0; m < this.mode2; m++) {
            for (int n = 0; n < 3; n++) {
                canvas.setColor(6568449);
                canvas.fillRect(n * 18 + 54, m * 18, 18, 18);
                canvas.drawImage(GameAssets.hudImage, n * 18 + 54, m * 18, 0);
            }
        }

        // cursor
        if (this.selectedIndex % this.columns > 2 && !this.busy2) {
            drawCursor(canvas, this.selectedIndex % this.columns * 18 + 1, this.selectedIndex / this.columns * 18 + 1);
        }

        Vector entries;
        // The right panel shows the reserve for type 22 and the placed slots for type 23; units
        // draw their sprite and other entries their item icon.
        if (itemTypes[stateIndex] == 22) {
            entries = Enemy2.reserve;
        } else {
            entries = this.slots;
        }

        // draw items in slots
        for (m = 0; m < entries.size(); ++m) {

            if (entries.elementAt(m) instanceof Unit) {
                Unit u;
                (u = (Unit) entries.elementAt(m)).draw(canvas, m % 3 * 18 + 54 + 9, m / 3 * 18 + 9);
            } else {
                GameAssets.drawSideA(canvas, GameAssets.findEntry(((InventorySlot) entries.elementAt(m)).itemId).cost, m % 3 * 18 + 54 + 9, m / 3 * 18 + 9);
            }

        }
    }

    /**
     * Draws the type 26 layout: five slot frames with the equipped icons at cellGrid, then the
     * scrolled cell row at 5 * cellHeight padded to six.
     */
    private void paintSlotRow(Graphics canvas) {
        canvas.setClip(4, 0, this.cursorX - 8, this.height);
        int i;
        for (i = 0; i < 5; ++i) {
            canvas.drawImage(GameAssets.hudImage, this.cellGrid[i][0], this.cellGrid[i][1], 0);
        }

        canvas.setColor(10595790);
        if (this.mode2 == 1 && this.selectedIndex < 5) {
            canvas.fillRect(this.cellGrid[this.selectedIndex][0] + 1, this.cellGrid[this.selectedIndex][1] + 1, 16, 16);
        }

        for (i = 0; i < this.equipped.size(); ++i) {
            BagEntry slot = (BagEntry) this.equipped.elementAt(i);
            GameAssets.drawSideA(canvas, GameAssets.findEntry(slot.itemId).cost, this.cellGrid[i][0] + 10, this.cellGrid[i][1] + 10);
        }

        canvas.translate(-scrollX, 0);
        if (this.mode2 != 1) {
            canvas.fillRect(this.selectedIndex % this.columns * 20 + 4, 5 * this.cellHeight + 1, 16, 16);
        }

        this.paintItemRow(canvas, 0, 5 * this.cellHeight);

        for (int i2 = 0 + this.cells.size(); i2 < 6; ++i2) {
            canvas.drawImage(GameAssets.hudImage, i2 * 20 + 4, 5 * this.cellHeight, 0);
        }

    }

    /**
     * Draws the cells from column cellIndex on, with a 20 px stride and a 4 px margin. The
     * highlight background follows difficulty (type 28), flagB (type 21) or flagC (type 25); type
     * 21 skips the corner digit.
     */
    private void paintItemRow(Graphics canvas, int cellIndex, int position) {
        int n = cellIndex;

        for (int k = 0; k < this.cells.size(); k++) {

            if (difficulty == 1 && itemTypes[stateIndex] == 28 || flagB == 1 && itemTypes[stateIndex] == 21 || flagC == 1 && itemTypes[stateIndex] == 25) {
                canvas.setColor(3276851);
                canvas.fillRect(n * 20 + 4, position, 17, 17);
            }

            if (difficulty == 1 && this.selectedIndex / this.columns >= 2 && this.selectedIndex % this.columns == n) {
                canvas.setColor(10595790);
                canvas.fillRect(this.selectedIndex % this.columns * this.cellWidth + 4, 5 * this.cellHeight, 17, 17);
            }

            if (this.selectedIndex / this.columns == 4 && flagB == 1 && itemTypes[stateIndex] == 21 && this.selectedIndex % this.columns == n) {
                canvas.setColor(10595790);
                canvas.fillRect(this.selectedIndex % this.columns * this.cellWidth + 4, 4 * this.cellHeight + 1, 17, 17);
            }

            if (this.selectedIndex / this.columns == 4 && flagC == 1 && itemTypes[stateIndex] == 25 && this.selectedIndex % this.columns == n) {
                canvas.setColor(10595790);
                canvas.fillRect(this.selectedIndex % this.columns * this.cellWidth + 4, 4 * this.cellHeight + 1, 17, 17);
            }

            canvas.drawImage(GameAssets.hudImage, n * 20 + 4, position, 0);

            BagEntry entry = (BagEntry) this.cells.elementAt(k);
            GameAssets.drawSideA(canvas, GameAssets.findEntry(entry.itemId).cost, n * 20 + 10 + 4, position + 8);
            if (itemTypes[stateIndex] != 21) {
                ItemDefinition defs = GameAssets.findEntry(entry.itemId);

                String name = defs.slotName.substring(defs.slotName.length() - 1);
                try {
                    int p;
                    p = Integer.parseInt(name);
                    Configs.smallFonts[3].drawString(canvas, new StringBuffer(String.valueOf(p)).toString(), n * 20 + 4, position, 0);
                } catch (Exception e) {
                }
            }

            Configs.smallFonts[3].drawString(canvas, new StringBuffer(String.valueOf(entry.count)).toString(), n * 20 + 16 + 4, position + 10, 1);
            ++n;
        }
    }

    /**
     * Draws the type 21/25 board. The cursor blinks (shown when frameCounter % 10 > 3) and is
     * drawn only above row 4. Eight side frames sit in two columns at x 4 and 5 * cellWidth + 4,
     * and pending entries alternate between them, so entry 5 goes right on row 2.
     */
    private void paintMiniMap(Graphics canvas) {
        if (!this.busy2 && GameScreen2.frameCounter % 10 > 3 && this.selectedIndex / this.columns < 4) {
            canvas.setColor(10595790);
            // Column 1 highlights the whole central board instead of a single cell.
            if (this.selectedIndex % this.columns == 1 && this.selectedIndex / this.columns != 4) {
                canvas.fillRect(25, 0, 75, 86);
            } else {
                canvas.fillRect(this.selectedIndex % this.columns * 50 + 4, this.selectedIndex / this.columns * this.cellHeight + 1, 17, 17);
            }
        }

        int j;
        for (j = 0; j < 8; ++j) {
            int column = j / 4;
            int row = j % 4;
            canvas.drawImage(GameAssets.hudImage, column * (5 * this.cellWidth) + 4, row * this.cellHeight, 0);
        }

        canvas.setColor(10595790);
        canvas.drawRect(25, 0, 75, 86);
        canvas.setClip(4, 0, this.cursorX - 8, this.height);

        if (backgroundImage != null) {
            canvas.drawImage(backgroundImage, 63, 43, Graphics.HCENTER | Graphics.VCENTER);
        }

        for (j = 0; j < Unit2.pendingEntries.size(); ++j) {
            InventorySlot slot = (InventorySlot) Unit2.pendingEntries.elementAt(j);
            GameAssets.drawSideA(canvas, GameAssets.findEntry(slot.itemId).cost, j % 2 * 100 + 10 + 3, j / 2 * this.cellHeight + this.cellHeight / 2);
        }

        // Row 4 scrolls horizontally: active units first, then the cells, padded to six frames.
        canvas.translate(-scrollX, 0);
        int v5;
        if (this.selectedIndex / this.columns == 4) {
            canvas.fillRect(this.selectedIndex % this.columns * this.cellWidth + 4, 4 * this.cellHeight + 1, 17, 17);
        }

        for (j = 0, v5 = 0; v5 < Enemy2.activeUnits.size(); ++j, ++v5) {
            Unit u;
            canvas.drawImage(GameAssets.hudImage, j * this.cellWidth + 4, 4 * this.cellHeight, 0);
            (u = (Unit) Enemy2.activeUnits.elementAt(v5)).draw(canvas, j * 20 + 10 + 4, 4 * this.cellHeight + 8);
        }

        this.paintItemRow(canvas, j, 4 * this.cellHeight);

        for (v5 = j + this.cells.size(); v5 < 6; ++v5) {
            canvas.drawImage(GameAssets.hudImage, v5 * 20 + 4, 4 * this.cellHeight, 0);
        }

    }

    /**
     * Draws the type 8 layout: a 6 x 5 grid of 18 px cells with the right three columns shaded,
     * inventory on the left and equipment on the right, and a scrolled strip at y 90 of active
     * units and stocked sprites. The loop runs once and returns.
     */
    private void paintStatusBar(Graphics canvas) {
        canvas.setClip(0, 0, this.cursorX, this.height + 18);
        int r = 0;

        int x;
        while (true) {

            while (r < 5) {

                for (x = 0; x < 6; ++x) {
                    if (x > 2) {
                        canvas.setColor(6568449);
                        canvas.fillRect(x * 18, r * 18, 18, 18);
                    }

                    canvas.drawImage(GameAssets.hudImage, x * 18, r * 18, 0);
                }
                ++r;
            }
            canvas.translate(-scrollX, 0);
            // The cursor is drawn after translating by scrollX; changeRows() keeps scrollX at 0 on
            // the upper rows, so there it lands unshifted.
            if (!this.busy2) {
                canvas.setColor(10595790);
                canvas.fillRect(this.selectedIndex % this.columns * 18 + 1, this.selectedIndex / this.columns * 18 + 1, 16, 16);
            }

            x = 0;
            int c;
            for (c = 0; c < Enemy2.activeUnits.size(); ++c) {
                Unit unit;
                UnitStats bayname = GameAssets.findUnit((int) (unit = (Unit) Enemy2.activeUnits.elementAt(c)).templateId);
                canvas.drawImage(GameAssets.hudImage, x, 90, 0);
                if (unit.showDetails) {
                    canvas.setColor(7706352);
                    canvas.fillRect(x + 2, 92, 14, 14);
                }

                GameStore.drawSprite(canvas, bayname.range, x + 9, 99);
                x += 18;
            }

            // Stocked sprites use the same filter as buildMenu() and show their remaining count.
            for (c = 0; c < Unit2.sprites.length; ++c) {
                if (Unit2.sprites[c].total - Unit2.sprites[c].used > 0 && Unit2.sprites[c].enabled) {

                    canvas.drawImage(GameAssets.hudImage, x, 90, 0);
                    GameStore.drawSprite(canvas, (short) (Unit2.sprites[c].icon + 5500), x + 9, 98);
                    Configs.smallFonts[3].drawString(canvas, new StringBuffer(String.valueOf(Unit2.sprites[c].total - Unit2.sprites[c].used)).toString(), x + 9, 99, 1);
                    x += 18;
                }
            }

            if (x / 18 < 6) {
                for (c = 0; c < 6 - x / 18; ++c) {
                    canvas.drawImage(GameAssets.hudImage, x + c * 18, 90, 0);
                }
            }

            canvas.translate(scrollX, 0);
            Vector mouseX = GameScreen2.menuScreen.player.inventory;
            Vector menuItems = GameScreen2.menuScreen.player.equipment;
            int count = mouseX.size();

            for (c = 0; c < count; ++c) {
                drawEntry(canvas, mouseX.elementAt(c), c % 3 * 18, c / 3 * 18);
            }

            count = menuItems.size();

            for (c = 0; c < count; ++c) {
                drawEntry(canvas, menuItems.elementAt(c), 54 + c % 3 * 18, c / 3 * 18);
            }

            return;
        }
    }

    /**
     * Units draw their own sprite centered in the 18 px cell; other values are treated as
     * LabelEntry and show sprite spriteBase + 5500 with their amount.
     */
    private static void drawEntry(Graphics canvas, Object value, int cellX, int cellY) {
        if (value instanceof Unit) {
            Unit unit = (Unit) value;
            unit.draw(canvas, cellX + 9, cellY + 9);
        } else {
            LabelEntry entry = (LabelEntry) value;
            GameStore.drawSprite(canvas, (short) (entry.spriteBase + 5500), cellX + 9, cellY + 9);
            Configs.smallFonts[3].drawString(canvas, new StringBuffer(String.valueOf(entry.amount)).toString(), cellX + 17, cellY + 9, 1);
        }
    }

    /**
     * Draws the type 7 skill panel: a class title from five labels indexed by classIndex, a
     * scrolled row of skill icons 23 px apart with a blinking frame, and, while the grid has
     * focus, the info lines below in 12 px rows.
     */
    private void paintDetails(Graphics canvas) {

        String[] titles = new String[5];
        char[] buffer0 = "".toCharArray();
        buffer0[6] ^= 0x69d5;
        titles[0] = StringDecoder.decode(buffer0, 14258 << 16 | 0x47d1);
        char[] buffer1 = "".toCharArray();
        buffer1[9] ^= 0x6b36;
        titles[1] = StringDecoder.decode(buffer1, 5453 << 16 | 0x792e);
        char[] buffer2 = "".toCharArray();
        buffer2[0] ^= 0x7f07;
        titles[2] = StringDecoder.decode(buffer2, 19542 << 16 | 0x1ba6);
        char[] buffer3 = "".toCharArray();
        buffer3[5] ^= 0x7f92;
        titles[3] = StringDecoder.decode(buffer3, 8146 << 16 | 0x3b3d);
        char[] buffer4 = "".toCharArray();
        buffer4[7] ^= 0x2394;
        titles[4] = StringDecoder.decode(buffer4, 21069 << 16 | 0x5f70);

        Configs largeFont = Configs.fonts[0];

        // draw label
        largeFont.drawString(canvas, titles[GameScreen2.menuScreen.player.classIndex], 60, -14, 2);

        canvas.setColor(11908533);
        canvas.fillRect(-8, 0, 133, 1);
        canvas.fillRect(-8, 30, 133, 1);

        canvas.setClip(0, 0, this.cursorX, this.height);
        canvas.translate(-scrollX, 0);
        int r;
        for (r = 0; r < columns; ++r) {
            SkillInfo mob = (SkillInfo) ((Vector) GameScreen.skillTrees.elementAt(GameScreen2.menuScreen.player.classIndex)).elementAt(r);
            GameStore.cursor.drawFrame(mob.spriteId, r * 23 + this.cellWidth / 2, this.height / 2, 0, 3, canvas);
            canvas.drawImage(GameAssets.checkImage, r * 23 + this.cellWidth / 2, this.height / 2, 3);
        }

        if (!this.busy2 && GameScreen2.frameCounter % 10 > 3) {
            canvas.setColor(14139920);
            canvas.drawRect(this.selectedIndex * this.cellWidth, 5, this.cellWidth - 2, 20);
        }

        if (this.busy2) {
            return;
        }
        canvas.translate(scrollX, 0);
        canvas.setClip(-10, 28, 133, 72);
        canvas.translate(0, -scrollY);

        if (this.infoLines != null) {
            for (r = 0; r < this.infoLines.size(); ++r) {
                String prefix = (String) this.infoLines.elementAt(r);
                {
                    // This takes the first character of the line. Lines starting with the marker
                    // are drawn in the heading font without it.
                    String prefixOpcode0x4fa = prefix.substring(0, prefix.length() - (prefix.length() - 1));
                    char[] buffer = "".toCharArray();
                    buffer[0] ^= 0x311d;
                    if (prefixOpcode0x4fa.equals(StringDecoder.decode(buffer, 4491 << 16 | 0x4fa))) {
                        Configs.fonts[0].drawString(canvas, prefix.substring(1, prefix.length()), -5, 30 + (r) * 12, 0);
                    } else {
                        Configs.font.drawString(canvas, (String) this.infoLines.elementAt(r), -5, 30 + (r) * 12, 0);
                    }
                }
            }
        }
    }

    /**
     * Frames and clips the view and moves the content up by scrollY; the translation stays in
     * effect for the calling painter.
     */
    private void paintFrame(Graphics canvas) {
        canvas.setColor(11908533);
        canvas.drawRect(0, 0, this.cursorX, this.height + 1);
        canvas.setClip(0, 0, this.cursorX, this.height + 1);
        canvas.translate(0, 1 - scrollY);
    }

    /**
     * Type 27 help text in 15 px rows; a line of at least two characters starting with the marker
     * is drawn as a heading without the marker.
     */
    private void paintHelp(Graphics canvas) {
        this.paintFrame(canvas);

        for (int i = 0; i < helpLines.size(); ++i) {
            String text = (String) helpLines.elementAt(i);

            if (text.length() >= 2) {
                String prefix = text.substring(0, text.length() - (text.length() - 1));
                char[] buffer = "".toCharArray();
                buffer[0] ^= 0x2169;
                if (prefix.equals(StringDecoder.decode(buffer, 14002 << 16 | 0x3043))) {
                    text = text.substring(1, text.length());
                    Configs.fonts[0].drawString(canvas, text, 4, i * 15, 0);
                } else {
                    Configs.font.drawString(canvas, (String) helpLines.elementAt(i), 4, i * 15, 0);
                }
            } else {
                Configs.font.drawString(canvas, (String) helpLines.elementAt(i), 4, i * 15, 0);
            }
        }
    }

    /**
     * Returns the description of the left target, panelB or panelC for codes 0, 1 or 2, with Â and
     * Ô lowered to â and ô. Absent panels give an empty string. Exceptions from panelB or panelC
     * also leave it empty, and for panelC the stack trace is printed.
     */
    private static String readLocalizedText(int name) {
        String text = "";
        if (name == 0 && GameScreen.leftTarget != null) {
            text = GameScreen.leftTarget.describe();
            text = text.replace('\u00c2', '\u00e2');
            text = text.replace('\u00d4', '\u00f4');
        }

        if (GameScreen.panelB != null && name == 1) {
            try {
                text = GameScreen.panelB.describe();
                text = text.replace('\u00c2', '\u00e2');
                text = text.replace('\u00d4', '\u00f4');
            } catch (Exception error) {
            }
        }

        if (GameScreen.panelC != null && name == 2) {
            try {
                text = GameScreen.panelC.describe();
                text = text.replace('\u00c2', '\u00e2');
                text = text.replace('\u00d4', '\u00f4');
            } catch (Exception error) {
                error.printStackTrace();
            }
        }

        return text;
    }


    /**
     * Ids waiting to be sent by confirmSelection(); checkListFull() stops additions at 100.
     */
    public Vector extras;


    /**
     * Popup top y in screen coordinates, kept clear of the bottom 20 px.
     */
    private int anchorY4;
    /**
     * Popup width, fixed at 125 px by showPopup().
     */
    private int hitCol;

    /**
     * Popup height in pixels, capped at 100 when the text is taller.
     */
    private int hitRow;



    /**
     * Icon row shown under the popup's first line, one byte per icon, with -1 for an empty frame.
     */
    private byte dataBuffer[];

    /**
     * When set, the cell drawing loops stop early.
     */
    public boolean closing;

    /**
     * Battle data for the board tabs (types 1 and 31) and their menus.
     */
    public static Enemy2 battleState;

    Image background;
    private boolean detailBelow;


    /**
     * X positions of board units, indexed by template hp.
     */
    private static int[] cellOrderA;

    /**
     * Y positions of board units, indexed by template hp.
     */
    private static int[] cellOrderB;

    private static int savedOffset;

    /**
     * Draws the type 6 text: up to three blocks (left target, panelB, panelC), each a heading
     * label followed by its split parts. Rows are 15 px, and accumLen counts the rows already used
     * so each block starts below the previous one.
     */
    private void drawInfoLines( Graphics g )
    {
        paintFrame( g );

        String textData[],titleData[],sData[];
        textData = sData = titleData = null;
        String title = readLocalizedText( 0 );
        String chapterBody = readLocalizedText( 1 );
        String hint = readLocalizedText( 2 );

        // When all three sources are empty, a single fixed message is drawn instead.
        if( title.equals( "" )  && chapterBody.equals( ""  ) && hint.equals( ""  )  )
        {
            char[] cs = "".toCharArray();
            cs[2] ^= 0x63f0;
            Configs.textFont.drawString(g, LayoutWorker.decodeString(cs, 9293 << 16 | 0x20e7), 8, 1, 0);
            return;
        }

        if( !title.equals( ""  ) )
        {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x4a8f;
            String parts[] = TrigUtil.splitString( title, LayoutWorker.decodeString(cs, 23237 << 16 | 0x14ec) );
            textData = new String[parts.length+1];
            textData[0] = GameScreen.leftTarget.label;
            for( int i = 0; i < parts.length; i++)
                textData[i+1] = parts[i];
        } // if

        int accumLen = 0;
        if( textData != null ) {
            Configs.fonts[0].drawString(g, textData[0], 4, 0, 0);
            // then other substrings
            for(int iY = 1; iY < textData.length; iY++) {
                Configs.textFont.drawString(g, textData[iY], 4, iY*15, 0);
            }
            accumLen = textData.length;
        }

        if( !chapterBody.equals( ""  ) )
        {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x5ae;
            String parts[] = TrigUtil.splitString( chapterBody, LayoutWorker.decodeString(cs, 31966 << 16 | 0x347f) );
            sData = new String[parts.length+1];
            sData[0] = GameScreen.panelB.label;
            for( int i = 0; i < parts.length; i++)
                sData[i+1] = parts[i];
        } // if

        if( sData != null ) {
            Configs.fonts[0].drawString(g, sData[0], 4, accumLen*15, 0);
            // then other substrings
            for(int iY = 1; iY < sData.length; iY++) {
                Configs.textFont.drawString(g, sData[iY], 4, (iY+accumLen)*15, 0);
            }
            accumLen += sData.length;
        }

        if( !hint.equals( ""  ) )
        {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x2d48;
            String parts[] = TrigUtil.splitString( hint, LayoutWorker.decodeString(cs, 28778 << 16 | 0x7fb4) );
            titleData = new String[parts.length+1];
            titleData[0] = GameScreen.panelC.label;
            for( int i = 0; i < parts.length; i++)
                titleData[i+1] = parts[i];
        } // if

        if( titleData != null ) {
            Configs.fonts[0].drawString(g, titleData[0], 4, accumLen*15, 0);
            // then other substrings
            for(int iY = 1; iY < titleData.length; iY++) {
                Configs.textFont.drawString(g, titleData[iY], 4, (iY+accumLen)*15, 0);
            }
        }
    }

    /**
     * Renders the message list: two text lines per entry, separated by a white line.
     */
    private void drawItemList( Graphics g ) {
        // Each message takes 32 px: the name at 32 * i, the detail at 32 * i + 16, and a white
        // separator at 32 * i + 31. For entry 2 these are 64, 80 and 95.
        paintFrame(g);
        int size = Enemy2.messageList.size();
        if( size > 0 )
        {
            if( !busy2 ) {
                g.setColor( 6448384 );
                g.fillRect( 2, selectedIndex<<5, 131, 32 );
            }

            for( int iItem = 0; iItem < size; iItem++ ) {
                int acc = 8;
                ItemMessage item = (ItemMessage)Enemy2.messageList.elementAt( iItem );
                char[] cs = "".toCharArray();
                cs[0] ^= 0x3be6;
                Configs.textFont.drawString( g, LayoutWorker.decodeString(cs, 20839 << 16 | 0x139b) + item.name, acc, iItem<<5, 0 );
                char[] cs1 = "".toCharArray();
                cs1[0] ^= 0x7a27;
                Configs.textFont.drawString( g, LayoutWorker.decodeString(cs1, 11824 << 16 | 0xf45) + item.detail, acc, (((iItem*2)+1)<<4), 0 );
                g.setColor( 16777215 );
                g.fillRect( 2, (((iItem*2)+1)<<4)+15, 131, 1 );
            }
        }
        else {
            char[] cs = "".toCharArray();
            cs[6] ^= 0x6e25;
            Configs.textFont.drawString( g, LayoutWorker.decodeString(cs, 31779 << 16 | 0x7afe), 8, 5, 0 );
        }
    }

    /**
     * Type 4 lines are 12 px apart, starting 5 px down.
     */
    private void drawHelpText( Graphics g )
    {
        paintFrame( g );
        if( detailLines != null ) {
            for( int i = 0; i < detailLines.length; i++ )
                Configs.textFont.drawString( g, detailLines[i], 4, 5 + i*12, 0 );
        }
        // footer lines follow the header lines after one empty row
        if( labels != null ) {
            for( int i = 0; i < labels.length; i++ )
                Configs.textFont.drawString( g, labels[i], 4, 5 + (i + detailLines.length + 1)*12, 0 );
        }
    }

    /**
     * Draws the type 3 panel: points and heading, a scrolled row of one skill icon per column with
     * its level, a blinking frame, and, while the grid has focus, the selected skill's name and
     * detail lines below.
     */
    private void drawDetailPanel( Graphics g )
    {

        int xOff = 25;
        Configs.font.drawString(g,
                ""+GameScreen2.menuScreen.player.points, 80+xOff, -8, 2 );
        char[] cs = "".toCharArray();
        cs[11] ^= 0x4196;
        Configs.fonts[0].drawString( g, CipherTableWorker.decryptString(cs, 14799 << 16 | 0x36d5), 35 + xOff, -14, 2);

        // lines above and below the slot row
        g.setColor(11908533);
        g.fillRect(-8,0,133,1);
        g.fillRect(-8,30,133,1);
        g.setClip( -3, 0, cursorX+6, height );
        g.translate( -scrollX, 0 );

        for( int iUnit = 0; iUnit < columns; iUnit++ )
        {
            GameStore.cursor.drawFrame( iUnit , iUnit*(23)+cellWidth/2, height/2, 0, 3, g );
            g.drawImage(GameAssets.checkImage, iUnit*(23)+cellWidth/2, height/2, Graphics.HCENTER | Graphics.VCENTER);
            Configs.smallFonts[1].drawString( g, new StringBuffer(String.valueOf(Enemy2.skillLevels[iUnit])).toString(), iUnit*(23)+cellWidth-4, height/2+5, 1 );
        }

        if( !busy2 )
        if( GameScreen2.frameCounter%10 > 3) {
            int KuR=0xD7C210;
            g.setColor( KuR );
            g.drawRect((selectedIndex*cellWidth), 5, cellWidth-2, cellHeight+1);
        }
        // selectedIndex is clamped here to the class's name list, during painting, before it is
        // used as an index.
        if( !busy2 )
        {
            // clamp the pointer position
            if( selectedIndex < 0 )
                selectedIndex = 0;
            else if( selectedIndex > CodeTables.names[GameScreen2.menuScreen.player.classIndex].length-1 )
                selectedIndex = CodeTables.names[GameScreen2.menuScreen.player.classIndex].length-1;

            g.translate( scrollX, 0 );
            g.setClip( -11, 32, 138, 68 );

            String bodyText = CodeTables.names[GameScreen2.menuScreen.player.classIndex][selectedIndex];
            byte role = Enemy2.skillLevels[ selectedIndex ];
            // Level 9 and levels 1 and up get different suffixes after the name; level 0 or below
            // adds none.
            if( role == 9 ) {
                char[] cs1 = "".toCharArray();
                cs1[2] ^= 0x18ee;
                bodyText += CipherTableWorker.decryptString(cs1, 13124 << 16 | 0x2d12) + role;
            }
            else if( role >= 1 ) {
                char[] cs1 = "".toCharArray();
                cs1[2] ^= 0x6dc7;
                bodyText += CipherTableWorker.decryptString(cs1, 29690 << 16 | 0x2204) + role;
            }

            String data[] = GameScreen2.menuScreen.player.getDetailLines( selectedIndex );

            g.translate( 0, -InventoryScreen2.scrollY );

            int drawY = 29;
            // With detailBelow, scrollY is added back after the translation, so the text stays
            // fixed instead of scrolling.
            if( detailBelow )
                drawY += InventoryScreen2.scrollY;
            Configs.fonts[0].drawString( g, bodyText, -5, drawY, 0 );
            drawY = 40;
            for( int iData = 0; iData < data.length; iData++ ) {
                Configs.textFont.drawString( g, data[iData], -5, drawY + (detailBelow ? InventoryScreen2.scrollY : 0), 0 );
                drawY += 12;
            }
        }

    }

    /**
     * Draws the type 1 board: the battle state, a background blinking 8 of every 16 frames, the
     * frame images, a blinking cursor, board units at positions indexed by their template hp, and
     * the selected icon.
     */
    private void drawBoard( Graphics g ) {
        battleState.drawAt(g, (short) 58, (short) (0 + 90) );
        if (background != null) {
            if (GameScreen2.frameCounter % 16 >= 8)
                g.drawImage(background, cursorX / 2, 0, Graphics.TOP | Graphics.HCENTER);
        }
        g.drawImage( GameAssets.arrowImages[0], 0, 0, 0 );
        g.drawImage( GameAssets.frameBaseImage, 25, 83, 0 );
        // Only the blinking cursor depends on busy2; the units and selected icon below draw in
        // either case. Cell 4 and the middle column have fixed spots; the left and right columns
        // go to x 3 and 3 + cellWidth, with 21 px rows.
        if( !busy2 )
            if( GameScreen2.frameCounter % 10 > 3 ) {
                int creamColor = 0xA1ADCE;
                g.setColor( creamColor );
                if( selectedIndex%3 == 1 || selectedIndex == 4) {
                    if( selectedIndex == 4 )
                        g.fillRect( 26,84, 16, 16 );
                    else
                        g.fillRect( cellWidth-23,84, 16, 16 );
                }
                else {
                    g.fillRect(3  + (selectedIndex%columns - (selectedIndex%columns > 0 ? 1 : 0))*cellWidth, 3  + (selectedIndex/columns)*21, 16, 16 );
                }
            }

            if( battleState.boardUnits != null )
            {
                int count = battleState.boardUnits.size();

                for( int i = 0; i < count; i++ )
                {
                    Unit unit = (Unit)battleState.boardUnits.elementAt( i );
                    UnitStats ut = GameAssets.findUnit( (int) unit.templateId );
                    // Units whose template hp is 8 take one of two fixed spots chosen by variant.
                    if( ut.hp == 8 )
                    {
                        if( unit.variant == 1 )
                            drawUnit( g, unit, 105+2, 50+2 );
                        else
                            drawUnit( g, unit, 105+2, 71+2 );
                    }
                    else
                            drawUnit( g, unit, cellOrderA[ut.hp], cellOrderB[ut.hp] );

                } // for

            } // if

            if( battleState.selectedSlot > -1 && !GameScreen2.menuScreen.player.cameraTarget)
                GameStore.drawSprite( g, (short)(7500+battleState.selectedIcon), 82, 86 + 6 );

    }

    /**
     * Draws the type 31 grid: the current portrait frame, cut from a vertical strip at frameHeight
     * * currentFrame and centered on the frame image, then ten dark cells in two columns of five,
     * a blinking cursor, the grid units, and the selected icon.
     */
    private void drawGrid( Graphics g )
    {
        if( battleState != null )
        if( battleState.portraitImage != null && (battleState.activeId != -1 || battleState.pendingId > -1 ) )
            g.drawRegion(battleState.portraitImage, 0, battleState.frameHeight*currentFrame, battleState.frameWidth, battleState.frameHeight, 0, GameAssets.arrowImages[0].getWidth()>>>1, GameAssets.arrowImages[0].getHeight()>>>1, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage( GameAssets.arrowImages[0], 0, 0, 0 );
        g.setColor( 0x242424 );
        for(int i = 0; i < 10; i++){
            int px = 3 + (i%2)*cellWidth;
            int py = 3 + (i/2)*21;
            g.fillRect(px  , py, 16, 16 );
        }
        if( !busy2 )
            if( GameScreen2.frameCounter % 10 > 3 ) {
                int creamColor = 0xA1ADCE;
                g.setColor( creamColor );
                g.fillRect(3  + (selectedIndex%columns)*cellWidth, 3  + (selectedIndex/columns)*21, 16, 16 );
            }

            // Like drawBoard(), only the cursor depends on busy2; units and the selected icon need
            // an active or pending id.
            if( battleState != null )
            {
                if( battleState.gridUnits != null && (battleState.activeId != -1 || battleState.pendingId > -1) )
                {
                    int len = battleState.gridUnits.size();

                    for( int i = 0; i < len; i++ )
                    {
                        Unit unit = (Unit)battleState.gridUnits.elementAt( i );
                        if( unit != null ) {

                            UnitStats ut;
                            if( (ut = GameAssets.findUnit((int) unit.templateId)) != null )
                            {
                                            drawUnit( g, unit, cellOrderA[ut.hp], cellOrderB[ut.hp] );

                            } // if
                        } // if

                    } // for

                } // if

                // cursor
                if( battleState.selectedSlot > -1 )
                    if (battleState != null) if( (battleState.activeId != -1 || battleState.pendingId > -1 ) )
                        GameStore.drawSprite( g, (short)(7500+battleState.selectedIcon), 82, 86 + 6 );
            } // if
    }

    /**
     * Draws the sprite of a unit's template at the given position.
     *
     * @param g     graphics context
     * @param unit  unit instance
     * @param isoX  X position
     * @param isoY  Y position
     */
    private static void drawUnit( Graphics g, Unit unit, int isoX, int isoY ) {
        UnitStats ut = GameAssets.findUnit((int) unit.templateId);
        GameStore.drawSprite( g, ut.range, isoX, isoY );
    }

    /**
     * Draws the tooltip popup when active: its box, the icon row and the text lines.
     * A leading digit on a line selects the font.
     */
    private void drawPopup( Graphics g )
    {
        // card fill
        g.setColor( 0x645F );
        // The height grows by 15 px per line as lastY rises from -(lines - 1) to 0: a 4-line popup
        // opens at hitRow - 45, then -30, -15 and full size.
        g.fillRect(listOffset, anchorY4, hitCol, (hitRow + (lastY*15)) );
        // card border
        g.setColor( 0xFFF640 );
        g.drawRect(listOffset, anchorY4, hitCol-1, (hitRow-1 + (lastY*15)));
        int iY = 0;
        g.setClip( listOffset, anchorY4, hitCol, (hitRow + (lastY*15))-2 );
        g.translate( 0, -animValue );
        // Lines are revealed one per paint, together with the height. The content moves up by
        // animValue, and the icon row takes 18 px after the first line, with icons 20 px apart.
        for( int iS = 0; iS < helpLabels.length + lastY; iS++  )
        {
            if( iS == 1 && dataBuffer != null && dataBuffer.length > 0 ) {

                for( int iX = 0; iX < dataBuffer.length; iX++ ) {
                    g.drawImage(GameAssets.iconImage, listOffset+12+ iX*20, anchorY4+12+iY, Graphics.HCENTER | Graphics.VCENTER);
                    if( dataBuffer[iX] != -1 ) {
                        GameAssets.drawSideA(g, dataBuffer[iX], listOffset+12 + iX*20, anchorY4+12+iY);
                    }
                }
                iY+=18;
            }

            if( !(helpLabels[iS].equals( ""  ) ) )
            {
                byte paletteId = 0;
                if( helpLabels[ iS ].length() >= 1 ) {
                    // A leading digit below 6 selects the font and is removed ("2Gold" is drawn in
                    // font 2 as "Gold"); digits 6 to 9 are removed but keep font 0; any other
                    // first character keeps font 0 and the whole line. Empty lines take no space.
                    byte code = (byte)(helpLabels[ iS ].charAt( 0 ) - '0');
                    int len0 = 1;
                    if (!isDigit(helpLabels[iS].charAt( 0 ))) {
                        code = paletteId;
                        len0 = 0;
                    }
                    if( code < 6 )
                        paletteId = code;
                    Configs.fonts[paletteId].drawString( g, helpLabels[iS].substring( len0 ), listOffset+4, anchorY4+4+iY, 0 );

                    iY += 15;
                } // if
            }
        } // for

        // Moves the reveal one line forward per paint until the whole popup shows.
        if( lastY < 0 ) lastY++;

    } // void drawPopup

    /**
     * True only for the ASCII digits '0' to '9'.
     */
    public static boolean isDigit(char c){
        if ( c >= '0' && c <= '9'  ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Type 0 paging: cells run from the first visible row for up to mode2 rows, at most 42. On the
     * last page the end is cellLimit: with 100 entries, page 2 (84 + 42 > 100) draws page cells 0
     * to 15, which are entries 84 to 99. Any exception ends the drawing for this paint.
     */
    private void drawPagedCells(Graphics graphics){
        try {

            int from  = ( scrollY/cellHeight ) * columns;
            if( from < 0 ) from = 0;
            int to = from + columns*mode2;
            if( to > 42 )
                to = 42;
            if(kindOffset * 42+42 > pageLimit)
                to = cellLimit;
            for( int iItem = from; iItem < to; iItem++ )
            {
                if( closing )
                    return;
                int indeCell = iItem + kindOffset*42;
                if( indeCell >= items2.size() ) continue;
                MenuItem info = (MenuItem)items2.elementAt( indeCell );
                if( info == null )
                    continue;

                int startX = cellWidth/2   + cellWidth*( iItem%columns );
                int startY = (cellHeight/2) + cellHeight*( iItem/columns);

                info.draw( graphics, startX, startY);

            } // iItem

        }
        catch( Exception e ) {
            return;
        }

    } // drawPagedCells

    /**
     * Draws the visible cells of a plain grid, from the first visible row for mode2 rows, capped
     * at the entry count; each entry draws itself at its cell center.
     */
    private void drawAllCells(Graphics graphics){
        try {

            int from  = ( scrollY/cellHeight ) * columns;
            if( from < 0 ) from = 0;
            int to = from + columns*mode2;
            if( to > items2.size() )
                to = items2.size();
            for( int iItem = from; iItem < to; iItem++ )
            {
                if( closing )
                    return;

                MenuItem info = (MenuItem)items2.elementAt( iItem );

                int startX = cellWidth/2   + cellWidth*( iItem%columns );
                int startY = (cellHeight/2) + cellHeight*( iItem/columns);

                info.draw( graphics, startX, startY);

            } // iItem

        }
        catch( Exception e ) {
            return;
        }

    }

    /**
     * Rebuilds the type 20 grid from the unlocked item definitions whose tier equals stateIndex,
     * passing each definition's list index to its tooltip action.
     */
    private void refreshCells() {
        items2.removeAllElements();
        int len  = GameAssets.entryList.size();
        for(int i = 0; i < len; i++){
            ItemDefinition data = (ItemDefinition) GameAssets.entryList.elementAt( i );
            int iI = i;
            if( data.tier != stateIndex || !data.unlocked) continue;
            items2.addElement( new ItemCellButton( this, "", new TooltipBuilder(this, data, iI), data ) );
        }
    }

    private int priorityMax;

    /**
     * Wrapped popup text, one entry per line.
     */
    private String helpLabels[];

    /**
     * Closes the popup and drops its icon row, so the next popup starts without icons unless its
     * caller sets them again.
     */
    public final void clearPopup()
    {
        active = false;
        dataBuffer = null;
    }

    /**
     * Toggles the popup: a call while it is open closes it. Opening places a 125 px box centered
     * on the anchor (the + 9 centers it on an 18 px cell), 18 px below it, and wraps the text to
     * 115 px. Each line takes 15 px plus 8 px padding, and the icon row adds 16, so 3 lines give
     * 53 px.
     */
    private void showPopup( String text, int anchorX, int anchorY ) {
        if( active )
        {
            lastY = 0;
            clearPopup();

        } else
        if( !active )
        {
            active = true;
            String textStr = text.replace('\u00c2', '\u00e2');
            hitCol = 125;
            listOffset = anchorX + originX + gridOffsetX -  hitCol/2 + 9;
            anchorY4 = anchorY + originY + gridOffsetY + 18;
            helpLabels = Configs.smallFont.wrapText( textStr, hitCol - 10 );
            hitRow =  helpLabels.length*15+8 + (dataBuffer != null ? 16 : 0);
            listOffset -= scrollX;
            // Keeps the box on screen horizontally, then moves it up by the grid's vertical
            // scroll.
            if( listOffset + 1 + hitCol > GameScreen2.width )
                listOffset = GameScreen2.width - hitCol - 1;
            else if( listOffset + 1 < 0 )
                listOffset = -1;

            anchorY4 -= InventoryScreen2.scrollY;

            // Starts the line-by-line reveal only when none is in progress.
            if (lastY == 0)
                lastY = -( helpLabels.length - 1 );
            animTarget = 0;
            animValue = 0;
            dragStart = 0;
            // Text taller than 100 px is cut to a 100 px box, and the excess becomes the scroll
            // range: 8 lines give 128 px, so dragStart is 28.
            if( hitRow > 100 ) {
                dragStart = hitRow - 100;
                if( dragStart < 0 )
                    dragStart = 0;
                hitRow = 100;
            }
            if( anchorY4 + hitRow > GameScreen2.height - 20 ) {
                anchorY4 = GameScreen2.height - 20 - hitRow;
            }

        } // if
    }

    /**
     * Target of the popup scroll, from 0 to dragStart.
     */
    private static int animTarget;

    /**
     * Current popup scroll, eased toward animTarget in onExit().
     */
    private static int animValue;

    /**
     * Maximum popup scroll, the height cut off by the 100 px cap.
     */
    private static int dragStart;

    /**
     * Popup reveal counter, negative while lines are still being revealed.
     */
    public int lastY;

    public static int getQuantity( int code )
    {
        // Player quantity for the given code, read straight from the blackout array.
        return GameScreen2.menuScreen.player.blackout[code];
    }

    /**
     * Builds the type 0 entry list in a fixed order: positive quantities (codes 1 and up),
     * messages, shared queue, queued entries, timed items, units, then positive frame delays.
     * count gives each entry its position, and buildItemMenu2() walks the same order to map a
     * position back to its source.
     */
    private Vector buildEntries()
    {
        Vector ee = new Vector();

        int count = 0;
        for( int iI = 1, units = Unit2.sprites.length; iI < units; iI++)
        {
            int size = iI;
            if( getQuantity( iI ) > 0) {
                ee.addElement( new ListEntry( this, "", new CountAction(this, size, count), size ) );
                count++;
            }

        } // iI

        int size = Unit2.messages.size();
        for(int iI = 0; iI < size; iI++) {
            BagEntry va = (BagEntry)Unit2.messages.elementAt( iI );
            ee.addElement( new EntryButton( this, "", new EntryAction(this, va, count), va ) );
            count++;
        }

        size = Unit2.sharedQueue.size();
        for(int iI = 0; iI < size; iI++) {
            int i = count;
            BagEntry va = (BagEntry)Unit2.sharedQueue.elementAt( iI );
            ItemDefinition entry = GameAssets.findEntry( va.itemId );

            ee.addElement( new SkillButton( this, "", new SkillAction(this, va, i), va, i, entry ) );
            count ++;
        }

        size = Unit2.queuedEntries.size();
        for(int iI = 0; iI < size; iI++) {
            int i = count;
            BagEntry va = (BagEntry)Unit2.queuedEntries.elementAt( iI );
            ItemDefinition entry = GameAssets.findEntry( va.itemId );
            ee.addElement( new UnitButton( this, "", new UnitAction(this, va, i), va, entry ) );
            count++;
        }

        size = Enemy2.itemList.size();
        for(int iI = 0; iI < size; iI++) {
            int i = count;
            TimedItem va = (TimedItem)Enemy2.itemList.elementAt( iI );
            ee.addElement( new ItemButton( this, "", new TooltipAction(this, va, i), va ) );
            count++;
        }

        size = Enemy2.unitList.size();
        for(int iI = 0; iI < size; iI++) {
            int i = count;
            Unit va = (Unit)Enemy2.unitList.elementAt( iI );
            ee.addElement( new UnitEntry( this, "", new UnitEntryAction(this, va, i), va ) );
            count++;
        }

        if( Unit2.frameDelays != null ) {
            for( int iS = 0, len = Unit2.frameDelays.length; iS < len; iS++)
            {
                int iSt = iS;
                if( Unit2.frameDelays[ iS ] > 0 )
                {
                    int size1 = count;
                    int s = ItemNames.spriteIds[ iSt ] + 8000;
                    ee.addElement( new CountButton( this, "",
                            new CountAction(this, iSt, size1), s,
                            ""+Unit2.frameDelays[ iSt ] ) );
                    count++;
                }
            }
        }

        return ee;

    } // buildEntries()

    /**
     * Popup with the item's slot name and label, plus uses / 5 when flagQ is set.
     */
    protected final void showItemTooltip( short currentGroupId, int offsetX, int offsetY )
    {
        ItemDefinition entry = GameAssets.findEntry( currentGroupId );

        char[] cs = "".toCharArray();
        cs[0] ^= 0x38d5;
        String text = Unit.joinWith(entry.slotName, CipherTableWorker.decryptString(cs, 15561 << 16 | 0x60ae));

        char[] cs1 = "".toCharArray();
        cs1[0] ^= 0x8e;
        text += Unit.joinWith(entry.label, CipherTableWorker.decryptString(cs1, 30844 << 16 | 0x50b6));

        if(flagQ ) {
            char[] cs2 = "".toCharArray();
            cs2[6] ^= 0x5aec;
            String uses = new StringBuffer( CipherTableWorker.decryptString(cs2, 11420 << 16 | 0x507e) ).append( entry.uses/5 ).toString();
            char[] cs3 = "".toCharArray();
            cs3[0] ^= 0x172e;
            text += Unit.joinWith(uses, CipherTableWorker.decryptString(cs3, 30220 << 16 | 0x2351));
        }
        showPopup( text, offsetX, offsetY);

    } // ::showItemTooltip

    /**
     * Like showItemTooltip() with an extra line between name and label, built from the primary
     * entry.
     */
    protected final void showItemDetail( short currentGroupId, int offsetX, int offsetY )
    {

        ItemDefinition entry = GameAssets.findEntry( currentGroupId );
        char[] cs = "".toCharArray();
        cs[0] ^= 0x6ae5;
        String name = Unit.joinWith(entry.slotName, LayoutWorker.decodeString(cs, 24346 << 16 | 0x9f4));

        char[] cs1 = "".toCharArray();
        cs1[9] ^= 0x5d36;
        name += LayoutWorker.decodeString(cs1, 31749 << 16 | 0x16a3);

        char[] cs2 = "".toCharArray();
        cs2[0] ^= 0x33d;
        name += Unit.joinWith(entry.label, LayoutWorker.decodeString(cs2, 1422 << 16 | 0x1c13));

        if(flagQ ) {
            char[] cs3 = "".toCharArray();
            cs3[11] ^= 0x7c30;
            String uses = new StringBuffer( LayoutWorker.decodeString(cs3, 21648 << 16 | 0x4412) ).append( entry.uses/5 ).toString();
            char[] cs4 = "".toCharArray();
            cs4[0] ^= 0x33fb;
            name += Unit.joinWith(uses, LayoutWorker.decodeString(cs4, 22367 << 16 | 0xa1e));
        }
        showPopup( name, offsetX, offsetY);

    } // ::showItemDetail

    public static byte category;

    public int areaX;
    public int areaY;
    public int rowCount;
    public boolean busy2;


    // Description popup for a bag slot
    protected final void showItemAt(final InventorySlot slot, final int x, final int y) {
        // Popup for a placed slot: name, label and, with flagQ, the slot's amount.
        final ItemDefinition d = GameAssets.findEntry(slot.itemId);

        char[] cs = "".toCharArray();
        cs[0] ^= 0x3b32;
        String description = Unit.joinWith(d.slotName, CipherTableWorker.decryptString(cs, 30585 << 16 | 0xec1));
        char[] cs1 = "".toCharArray();
        cs1[0] ^= 0x13c;
        description = description + Unit.joinWith(d.label, CipherTableWorker.decryptString(cs1, 24145 << 16 | 0x1804));

        if (flagQ) {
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
        // Popup for a secondary entry; flagQ adds uses / 5 formatted by GameScreen2.formatTime,
        // and the cell position uses an 18 px grid.
        final ItemDefinition entry = GameAssets.findSecondaryEntry(s);

        char[] cs = "".toCharArray();
        cs[0] ^= 0x1ff8;
        String valueFormatted = Unit.joinWith(entry.slotName, CipherWorker.decodeString(cs, 28874 << 16 | 0x7d03));
        char[] cs1 = "".toCharArray();
        cs1[0] ^= 0x170e;
        valueFormatted = valueFormatted + Unit.joinWith(entry.label, CipherWorker.decodeString(cs1, 29996 << 16 | 0x40ef));

        if (flagQ) {
            char[] cs2 = "".toCharArray();
            cs2[6] ^= 0x586b;
            String priceText = new StringBuffer(CipherWorker.decodeString(cs2, 22615 << 16 | 0x5add)).append(GameScreen2.formatTime(entry.uses / 5)).toString();
            char[] cs3 = "".toCharArray();
            cs3[0] ^= 0x56e1;
            valueFormatted = valueFormatted + Unit.joinWith(priceText, CipherWorker.decodeString(cs3, 14978 << 16 | 0x6b1));
        }

        showPopup(valueFormatted, n2 % columns * 18, n2 / columns * 18);
    }

    /**
     * Joins the name and detail text stored for index n.
     */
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
        // Builds the option menu for the selected type 0 entry, not while the tabs have focus. The
        // page-adjusted index is mapped back to its source by subtracting each segment's size in
        // the order buildEntries() used; with 3 positive quantities and 2 messages, index 4
        // becomes n6 = 1, the second message.
        if (busy2) {
            return;
        }
        clearPopup();
        final int n = this.selectedIndex + (itemTypes[stateIndex] == 0 ? kindOffset * 42 : 0);
        final int i = n;
        int n3 = 0;
        for (int n4 = 1, j = GameScreen2.menuScreen.player.blackout.length; n4 < j; ++n4) {
            final int n5 = GameScreen2.menuScreen.player.blackout[n4];
            if (n5 > 0) {
                if (i == n3) {
                    final int index = n4;
                    final InventoryScreen2 invScreenContext = this;
                    final Vector vector = new Vector();
                    // Codes 14 to 18 offer collecting instead of using while lastActionType is
                    // positive; codes 14 to 20 get no level menu.
                    if (index >= 14 && index <= 18 && GameScreen2.menuScreen.player.lastActionType > 0) {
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
                        vector.addElement(new MenuItem(CipherTableWorker.decryptString(cs, 2751 << 16 | 0x1992), new LevelMenuBuilder(invScreenContext, index)));
                    }
                    char[] cs = "".toCharArray();
                    cs[1] ^= 0x7e97;
                    vector.addElement(new MenuItem(CipherTableWorker.decryptString(cs, 2567 << 16 | 0x1a68), new DropItemAction(invScreenContext, index)));
                    GameScreen2.transition.setItems(vector, 2);
                    return;
                }
                ++n3;
            }
        }
        final int n6 = i - n3;
        if (n6 < Unit2.messages.size()) {
            final BagEntry bagEntry = (BagEntry)Unit2.messages.elementAt(n6);
            final Vector vector2 = new Vector();
            char[] cs = "".toCharArray();
            cs[2] ^= 0x5250;
            vector2.addElement(new MenuItem(CipherTableWorker.decryptString(cs, 25686 << 16 | 0x331e), new ShowEntryAction(this, bagEntry)));
            vector2.addElement(this.createMenuEntry(bagEntry, 1, (byte)0));
            GameScreen2.transition.setItems(vector2, 2);
            return;
        }
        final int n7 = n6 - Unit2.messages.size();
        if (n7 < Unit2.sharedQueue.size()) {
            final BagEntry bagEntry2 = (BagEntry)Unit2.sharedQueue.elementAt(n7);
            // With flagQ, shared and queued stacks ask for confirmation of removal with uses / 5
            // instead of showing a menu.
            if (flagQ) {
                char[] cs = "".toCharArray();
                cs[2] ^= 0x747f;
                StringBuffer buffer = new StringBuffer(CipherTableWorker.decryptString(cs, 20458 << 16 | 0x1404)).append(GameAssets.findEntry(bagEntry2.itemId).uses / 5);
                char[] cs1 = "".toCharArray();
                cs1[5] ^= 0x6dea;
                GameScreen2.showAction(buffer.append(CipherTableWorker.decryptString(cs1, 17587 << 16 | 0x4241)).toString(), new RemoveSharedStackCommand(this, bagEntry2, n));
                return;
            }
            final Vector vector3 = new Vector();
            final ItemDefinition findEntry = GameAssets.findEntry(bagEntry2.itemId);
            if (findEntry != null && findEntry.tier == 4) {
                char[] cs = "".toCharArray();
                cs[2] ^= 0x2306;
                vector3.addElement(new MenuItem(CipherTableWorker.decryptString(cs, 8345 << 16 | 0x27e5), new StackEntryAction(this, bagEntry2)));
            }
            vector3.addElement(this.createMenuEntry(bagEntry2, 0, (byte)1));
            GameScreen2.transition.setItems(vector3, 2);
            return;
        }
        final int n8 = n7 - Unit2.sharedQueue.size();
        if (n8 < Unit2.queuedEntries.size()) {
            final BagEntry bagEntry3 = (BagEntry)Unit2.queuedEntries.elementAt(n8);
            if (flagQ) {
                char[] cs = "".toCharArray();
                cs[15] ^= 0x2fee;
                StringBuffer buffer = new StringBuffer(CipherTableWorker.decryptString(cs, 4323 << 16 | 0x7925)).append(GameAssets.findEntry(bagEntry3.itemId).uses / 5);
                char[] cs1 = "".toCharArray();
                cs1[3] ^= 0x3ba;
                GameScreen2.showAction(buffer.append(CipherTableWorker.decryptString(cs1, 19146 << 16 | 0x3116)).toString(), new RemoveQueuedStackCommand(this, bagEntry3, n));
                return;
            }
            final Vector vector4 = new Vector();
            final ItemDefinition findEntry2 = GameAssets.findEntry(bagEntry3.itemId);
            if (findEntry2 != null && findEntry2.tier == 4) {
                char[] cs = "".toCharArray();
                cs[2] ^= 0x41ac;
                vector4.addElement(new MenuItem(CipherTableWorker.decryptString(cs, 26841 << 16 | 0x3c31), new EquipEntryAction(this, bagEntry3)));
            }
            vector4.addElement(this.createMenuEntry(bagEntry3, 0, (byte)0));
            GameScreen2.transition.setItems(vector4, 2);
            return;
        }
        final int n9 = n8 - Unit2.queuedEntries.size();
        if (n9 < Enemy2.itemList.size()) {
            final TimedItem itemInstance = (TimedItem)Enemy2.itemList.elementAt(n9);
            final Vector vector5 = new Vector();
            char[] cs = "".toCharArray();
            cs[3] ^= 0x11dc;
            vector5.addElement(new MenuItem(CipherTableWorker.decryptString(cs, 22207 << 16 | 0x5d20), new UseItemCommand(this, itemInstance)));
            GameScreen2.transition.setItems(vector5, 2);
            return;
        }
        final int n10 = n9 - Enemy2.itemList.size();
        if (n10 < Enemy2.unitList.size()) {
            final Unit unit = (Unit)Enemy2.unitList.elementAt(n10);
            if (flagQ) {
                char[] cs = "".toCharArray();
                cs[6] ^= 0x50bc;
                StringBuffer buffer = new StringBuffer(CipherTableWorker.decryptString(cs, 29154 << 16 | 0x3298)).append(GameAssets.findUnit((int)unit.templateId).exp / 5);
                char[] cs1 = "".toCharArray();
                cs1[7] ^= 0x475c;
                GameScreen2.showAction(buffer.append(CipherTableWorker.decryptString(cs1, 32484 << 16 | 0x7e3d)).toString(), new RemoveItemAction(this, unit, n));
                return;
            }
            final Vector vector6 = new Vector();
            char[] cs = "".toCharArray();
            cs[5] ^= 0x5752;
            vector6.addElement(new MenuItem(CipherTableWorker.decryptString(cs, 16110 << 16 | 0x535c), new ViewUnitAction(this, unit)));
            // Units in state 1 at level 50 or more whose template is not advanced get an extra
            // skill option.
            if (unit.state == 1 && unit.level >= 50 && !Unit.isAdvanced(unit.getTemplate().hp)) {
                char[] cs1 = "".toCharArray();
                cs1[2] ^= 0x5e1a;
                vector6.addElement(new MenuItem(CipherTableWorker.decryptString(cs1, 2464 << 16 | 0x42cd), new SkillInfoAction(this, unit)));
            }
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x3a7a;
            vector6.addElement(new MenuItem(CipherTableWorker.decryptString(cs1, 31995 << 16 | 0x4854), new ConfirmSkillAction(this, unit)));
            // States other than 0 and 4 add the management options. Renaming is offered when the
            // note differs from the player name (ignoring case); otherwise units with template hp
            // 3 to 9 can change type.
            if (unit.state != 0 && unit.state != 4) {
                if (unit.state == 1) {
                    char[] cs2 = "".toCharArray();
                    cs2[3] ^= 0x4ece;
                    vector6.addElement(new MenuItem(CipherTableWorker.decryptString(cs2, 26497 << 16 | 0x1026), new UpgradeUnitAction(this, unit)));
                    char[] cs3 = "".toCharArray();
                    cs3[15] ^= 0x313f;
                    vector6.addElement(new MenuItem(CipherTableWorker.decryptString(cs3, 25204 << 16 | 0x6f03), new SellUnitAction(this, unit)));
                }
                if (unit.note.equals("")) {
                    char[] cs2 = "".toCharArray();
                    cs2[0] ^= 0x12c2;
                    vector6.addElement(new MenuItem(CipherTableWorker.decryptString(cs2, 22634 << 16 | 0x716f), new NameUnitAction(this, unit)));
                }
                if (!unit.note.toLowerCase().equals(GameScreen2.menuScreen.player.name.toLowerCase())) {
                    char[] cs2 = "".toCharArray();
                    cs2[9] ^= 0x6c13;
                    vector6.addElement(new MenuItem(CipherTableWorker.decryptString(cs2, 10502 << 16 | 0x25ff), new RenameUnitAction(this, unit)));
                }
                else {
                    final UnitStats findUnit = GameAssets.findUnit((int)unit.templateId);
                    if ((findUnit.hp >= 3 && findUnit.hp <= 7) || findUnit.hp == 8 || findUnit.hp == 9) {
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
            GameScreen2.transition.setItems(vector6, 2);
        }
    }

    /**
     * Confirmation item carrying the entry, count and mode to ConfirmPurchaseAction.
     */
    private MenuItem createMenuEntry(final BagEntry bagEntry, final int n, final byte b) {
        char[] cs = "".toCharArray();
        cs[6] ^= 0x176b;
        return new MenuItem(CipherWorker.decodeString(cs, 30241 << 16 | 0x79a3), new ConfirmPurchaseAction(this, bagEntry, n, b));
    }

    // Checks the unit's requirements before sending the request
    protected final void showItemInfo(final Unit selected) {
        // Checks requirements in order: group (grade 0 means any), class for hp 3 to 7 (mode -1
        // means any), then maximum level. The first failure shows its message and returns; if all
        // pass, the use request goes out with the unit's hitPoints.
        UnitStats unit = GameAssets.findUnit((int)selected.templateId);

        if (unit.grade != 0 && unit.grade != GameScreen2.menuScreen.player.group) {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x6bc7;
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x521f;
            String message0 = new StringBuffer(CipherTableWorker.decryptString(cs, 5768 << 16 | 0x12bb)).append(GameAssets.keyNames[unit.grade]).toString() + CipherTableWorker.decryptString(cs1, 1334 << 16 | 0x4c18);
            GameScreen2.showText(message0);
            return;
        }
        else if (unit.mode != -1 && unit.mode != GameScreen2.menuScreen.player.classIndex && (unit.hp >= 3 && unit.hp <= 7)) {
            char[] cs = "".toCharArray();
            cs[8] ^= 0x5e1d;
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x1ef;
            String message1 = new StringBuffer(CipherTableWorker.decryptString(cs, 10238 << 16 | 0x722f)).append(OptionsScreen.items[unit.mode][OptionsScreen.variantIndex].name).toString() + CipherTableWorker.decryptString(cs1, 13978 << 16 | 0x6ac5);
            GameScreen2.showText(message1);
            return;
        }
        else if (unit.level > GameScreen2.menuScreen.player.maxLevel) {
            char[] cs = "".toCharArray();
            cs[14] ^= 0x5456;
            char[] cs1 = "".toCharArray();
            cs1[4] ^= 0x7d2c;
            String message2 = new StringBuffer(CipherTableWorker.decryptString(cs, 1341 << 16 | 0x1233)).append(unit.level).toString() + CipherTableWorker.decryptString(cs1, 3687 << 16 | 0x6240);
            GameScreen2.showText(message2);
            return;
        }
        else {
            Controller.getInstance().requestUse(selected.hitPoints);
        }
    }

    /**
     * Builds the icon row for the unit's popup: unit.group empty frames, then for the first
     * modifier whose level is 3, rank copies of its byteData icon. The first popup for a unit
     * marks it viewed once through its dirty flag, using the battle's local player id when a
     * battle is shown.
     */
    private void drawItemIcon(final Unit unit, final boolean b, final int n, final int n2) {
        this.dataBuffer = null;
        if (unit.group > 0) {
            this.dataBuffer = new byte[unit.group];
            for (int i = 0; i < unit.group; ++i) {
                this.dataBuffer[i] = -1;
            }
            byte b2 = 0;
            for (int j = 0; j < unit.modifiers.size(); ++j) {
                final TextCode code = (TextCode)unit.modifiers.elementAt(j);
                if (code.getLevel(false) == 3) {
                    for (int k = 0; k < unit.rank; ++k) {
                        final byte[] dataBuffer0 = this.dataBuffer;
                        final byte b3 = b2;
                        b2 = (byte)(b3 + 1);
                        dataBuffer0[b3] = GameAssets.byteData[code.getId() - 10];
                    }
                    break;
                }
            }
        }
        showPopup(unit.describe(b), n, n2);
        if (!unit.dirty) {
            unit.dirty = true;
            Controller.getInstance().markViewed(unit.hitPoints, (battleState == null) ? GameScreen2.menuScreen.player.localPlayerId : battleState.localPlayerId);
        }
    }

    /**
     * Rebuilds items2 from the pending event units whose template hp equals n, or all of them when
     * n is -1; each action gets the unit's position in the filtered list.
     */
    private void fillItemList(final Vector vector, final int n) {
        items2.removeAllElements();
        int n2 = 0;
        for (int i = 0, size = vector.size(); i < size; ++i) {
            final Unit elem = (Unit)GameScreen2.menuScreen.pendingEvents.elementAt(i);
            final UnitStats unit = GameAssets.findUnit((int)elem.templateId);
            if (unit.hp == n || n == -1) {
                ++n2;
                items2.addElement(new UnitMenuEntry(this, "", new SelectUnitAction(this, elem, n2 - 1), elem));
            }
        }
    }

    /**
     * Left command that passes the kind n to SlotUseAction.
     */
    private void setBackAction(final int n) {
        char[] cs = "".toCharArray();
        cs[0] ^= 0x2059;
        leftCommand = new MenuItem(CipherWorker.decodeString(cs, 19918 << 16 | 0x5680), new SlotUseAction(this, n));
    }

    /**
     * Rebuilds items2 from the unlocked definitions, giving each action its index in the source
     * vector, not in the filtered list.
     */
    private void fillEntries(final Vector vector) {
        items2.removeAllElements();
        for (int i = 0, size = vector.size(); i < size; ++i) {
            final ItemDefinition elem = (ItemDefinition)vector.elementAt(i);
            if (elem.unlocked) {
                items2.addElement(new ItemMenuEntry(this, "", new ItemTooltipAction(this, elem, i), elem));
            }
        }
    }

   public int maxPos;

   public int firstIndex;

   private boolean dirty;
   public int lastX;

   private static byte animRightFrames;

   public static byte categoryI;

   public static byte categoryK;

   public static boolean debugFlag;

   public static byte animMode;

   public Vector hiddenIds;

   private static byte[] colorTable;

   private static byte[] scratchBytes;

   private static byte[][] keyMap;

   /**
    * Rebuilds items2 with one entry per pending event unit, in order.
    */
   private void rebuildItemList()
   {
      items2.removeAllElements();
      int size = GameScreen2.menuScreen.pendingEvents.size();
      for (int i = 0; i < size; i++)
      {
         Unit unit = (Unit)GameScreen2.menuScreen.pendingEvents.elementAt(i);
         items2.addElement(new UnitListEntry(this, "", new UnitListAction(this, unit), unit));
      }
   }

   /**
    * Sends the pending extras (updates for type 10, removals for 19, additions otherwise) and
    * clears them. Types 21 and 25 then close their session, give each pending slot's item back to
    * its bag entry, and clear the board state.
    */
   public final void confirmSelection()
   {
      if (extras.size() > 0)
      {
         if (itemTypes[stateIndex] == 10)
         {
            Controller.getInstance().sendUpdates(extras);
         }
         else if (itemTypes[stateIndex] == 19)
         {
            Controller.getInstance().sendRemovals(extras);
         }
         else
         {
            Controller.getInstance().sendAdds(extras);
         }

         extras.removeAllElements();
      }

      if (itemTypes[stateIndex] == 21 || itemTypes[stateIndex] == 25)
      {
         if (itemTypes[stateIndex] == 21)
         {
            Controller.getInstance().closeTraining(-1);
         }
         else
         {
            Controller.getInstance().closeCrafting(-1);
         }

         BagEntry bagEntry;
         InventorySlot inventorySlot;
         int size = Unit2.pendingEntries.size();
         for (int j = 0; j < size; j++)
         {
            inventorySlot = (InventorySlot)Unit2.pendingEntries.elementAt(j);
            bagEntry = BagEntry.findEntry(inventorySlot.itemId);
            if (bagEntry != null)
            {
               bagEntry.count++;
            }
         }

         Unit2.pendingEntries.removeAllElements();
         GameScreen2.menuScreen.player.selectedUnit = null;
         backgroundImage = null;
         bookIndex = -1;
      }
      else
      {
         // Type 22 resets the dispatcher; type 8 selects the local player and clears the player's
         // actionTimer.
         if (itemTypes[stateIndex] == 22)
         {
            GameScreen2.menuScreen.dispatcher.reset();
            return;
         }

         if (itemTypes[stateIndex] == 8)
         {
            GameScreen2.menuScreen.dispatcher.select(
               (int)GameScreen2.menuScreen.player.localPlayerId);

            GameScreen2.menuScreen.player.actionTimer = false;
         }
      }
   }

   /**
    * Drops every pending slot without giving items back.
    */
   public static void clearPendingItems()
   {
      Unit2.pendingEntries.removeAllElements();
   }

   /**
    * Fills helpLines with the same three blocks drawInfoLines() draws: each heading label followed
    * by the split parts.
    */
   private void loadHelpText()
   {
      helpLines = new Vector();
      String text = readLocalizedText(0);
      String text1 = readLocalizedText(1);
      String text2 = readLocalizedText(2);
      if (!text.equals(""))
      {
         char[] cs = "".toCharArray();
         cs[0] ^= 0x15f8;
         String[] lines = TrigUtil.splitString(text, 
            LayoutWorker.decodeString(cs, 30197 << 16 | 0x63b8));

         helpLines.addElement(GameScreen.leftTarget.label);
         for (int i = 0; i < lines.length; i++)
         {
            helpLines.addElement(lines[i]);
         }
      }

      if (!text1.equals(""))
      {
         char[] cs = "".toCharArray();
         cs[0] ^= 0x478d;
         String[] lines = TrigUtil.splitString(text1, 
            LayoutWorker.decodeString(cs, 26818 << 16 | 0x416c));

         helpLines.addElement(GameScreen.panelB.label);
         for (int i = 0; i < lines.length; i++)
         {
            helpLines.addElement(lines[i]);
         }
      }

      if (!text2.equals(""))
      {
         char[] cs = "".toCharArray();
         cs[0] ^= 0x4724;
         String[] lines = TrigUtil.splitString(text2, 
            LayoutWorker.decodeString(cs, 16888 << 16 | 0xc81));

         helpLines.addElement(GameScreen.panelC.label);
         for (int i = 0; i < lines.length; i++)
         {
            helpLines.addElement(lines[i]);
         }
      }

      return;
   }

   /**
    * Replaces the help lines with the text wrapped to 100 px and clears the overlay.
    */
   public final void setMessage(String string)
   {
      helpLines = new Vector();
      String[] lines = Configs.fonts[0].wrapText(string, 100);
      for (int i = 0; i < lines.length; i++)
      {
         helpLines.addElement(lines[i]);
      }
      GameScreen2.clearOverlay();
      return;
   }

   /**
    * Gives outside actions access to the private detailLines; only the screen argument is used.
    */
   static void clearLabels(InventoryScreen2 ms, String[] lines)
   {
      ms.detailLines = null;
   }

   /**
    * Gives outside actions access to the private helpLines; only the screen argument is used.
    */
   static void clearHelpLines(InventoryScreen2 ms, Vector vector)
   {
      ms.helpLines = null;
   }

   /**
    * Board options for the type 21/25 cell under the cursor: row 4 offers the first action when no
    * book is set or the column is past the units; other rows offer it for the book column or an
    * existing pending pair. The second action is offered on row 4, on a pending pair, or on a set
    * book column.
    */
   static void showSlotMenu(InventoryScreen2 screen)
   {
      InventoryScreen2 ms = screen;
      Vector items = new Vector();
      int row = ms.selectedIndex / ms.columns;
      int col = ms.selectedIndex % ms.columns;
      int pairIndex = (row << 1) + col / 2;
      if ((row == 4 && (ms.bookIndex == -1 || col >= Enemy2.activeUnits.size())) ||
         (row != 4 && ((col == 1 && ms.bookIndex != -1) || 
         (col != 1 && pairIndex < Unit2.pendingEntries.size()))))
      {
         String label;
         if (row != 4)
         {
            char[] cs = "".toCharArray();
            cs[1] ^= 0x79a1;
            label = CipherTableWorker.decryptString(cs, 2730 << 16 | 0x7659);
         }
         else
         {
            char[] cs = "".toCharArray();
            cs[3] ^= 0x945;
            label = CipherTableWorker.decryptString(cs, 19058 << 16 | 0x5747);
         }

         items.addElement(new MenuItem(label, 
            new InventorySlotAction(ms, row, col)));
      }

      if (row == 4 || (col != 1 && pairIndex < Unit2.pendingEntries.size()) || 
         (ms.bookIndex != -1 && col == 1))
      {
         char[] cs = "".toCharArray();
         cs[8] ^= 0x77d6;
         items.addElement(new MenuItem(
            CipherTableWorker.decryptString(cs, 30488 << 16 | 0x78fe),
            new SlotSecondaryAction(ms)));
      }

      GameScreen2.transition.setItems(items, 3);
   }

   /**
    * Options for type 26: in the bottom row, the cell at the cursor column; in the slots, the
    * equipped entry at that index, with info anchored at its cellGrid position.
    */
   static void showDetailMenu(InventoryScreen2 screen)
   {
      InventoryScreen2 ms = screen;
      Vector items = new Vector();
      if (ms.mode2 != 1)
      {
         if (ms.selectedIndex % ms.columns < ms.cells.size())
         {
            BagEntry bagEntry = 
               (BagEntry)ms.cells.elementAt(ms.selectedIndex % ms.columns);

            char[] cs = "".toCharArray();
            cs[0] ^= 0x1ea6;
            items.addElement(new MenuItem
            (
               CipherTableWorker.decryptString(cs, 17016 << 16 | 0x46ec),
               new StackAddAction(ms, bagEntry)));

            items.addElement(ms.makeCellCommand(bagEntry, 
               ms.selectedIndex % ms.columns * 20 + 4, 86));
         }

      }
      else if (ms.selectedIndex < ms.equipped.size())
      {
         BagEntry equippedEntry = 
            (BagEntry)ms.equipped.elementAt(ms.selectedIndex);

         char[] cs = "".toCharArray();
         cs[5] ^= 0x5697;
         items.addElement(new MenuItem
         (
            CipherTableWorker.decryptString(cs, 14026 << 16 | 0x324f),
            new StoredEntryAction(ms, equippedEntry)));

         BagEntry bagEntry = new BagEntry();
         bagEntry.itemId = equippedEntry.itemId;
         items.addElement(
            ms.makeCellCommand(bagEntry, ms.cellGrid[ms.selectedIndex][0], 
            ms.cellGrid[ms.selectedIndex][1]));
      }

      GameScreen2.transition.setItems(items, 2);
   }

   static void refreshItems(InventoryScreen2 screen)
   {
      screen.buildItemMenu();
   }

   /**
    * Moves one item from an equipped stack into the cell list: the source count drops (the stack
    * is removed at 0), and the count goes up on the first cell with the same itemId or on a new
    * single-item copy.
    */
   static void stackItem(InventoryScreen2 screen, 
      BagEntry source)
   {
      BagEntry bagEntry = source;
      InventoryScreen2 ms = screen;

      bagEntry.count--;
      if (bagEntry.count <= 0)
      {
         ms.equipped.removeElement(bagEntry);
      }

      boolean found = false;
      int size = ms.cells.size();
      BagEntry bagEntry1;
      for (int i = 0; i < size; i++)
      {
         bagEntry1 = (BagEntry)ms.cells.elementAt(i);
         if (bagEntry1.itemId == bagEntry.itemId)
         {
            bagEntry1.count++;
            found = true;
            break;
         }
      }

      if (!found)
      {
         // a single-item copy goes into the cell list
         bagEntry1 = new BagEntry(bagEntry.itemId);
         BagEntry.copyInto(bagEntry, bagEntry1);
         bagEntry1.count = 1;
         ms.cells.addElement(bagEntry1);
      }

      return;
   }

   static void refreshAll(InventoryScreen2 screen)
   {
      screen.resizePages();
   }

   static void showTextAt(InventoryScreen2 screen, String string, 
      int i, int j)
   {
      screen.showPopup(string, i, j);
   }

   static void showItemTooltip(InventoryScreen2 screen, 
      Unit unit, boolean fill, int i, int j)
   {
      screen.drawItemIcon(unit, fill, i, j);
   }

   static void setSelectedSlot(InventoryScreen2 screen, int val)
   {
      screen.bookIndex = val;
   }

   static int getSelectedSlot(InventoryScreen2 screen)
   {
      return screen.bookIndex;
   }

   /**
    * Opens the board entry for the selected cell. Middle-column cells in battles with a special
    * slot, and the left and right columns, are renumbered to a two-wide layout: (index % 3, minus
    * 1 when above 0) + (index / 3) * 2. Cell 7 becomes 4 and cell 5 becomes 3; that number indexes
    * keyMap for the popup position.
    */
   static void openActionMenu(InventoryScreen2 screen)
   {
      InventoryScreen2 ms = screen;
      int btlId = 0;
      int count = 0;
      if (ms.selectedIndex % 3 == 1)
      {
         if (battleState.hasSpecialSlot && ms.selectedIndex != 4)
         {
            int x = ms.selectedIndex / 3;
            int nextCmd = x << 1;
            int idx = ms.selectedIndex % 3;
            int offset = 0;
            if (idx > 0)
            {
               offset++;
            }

            idx -= offset;
            idx += nextCmd;
            int size = battleState.equippedUnits.size();
            for (int i = 0; i < size; i++)
            {
               Unit unit = (Unit)battleState.equippedUnits.elementAt(i);
               UnitStats stats = GameAssets.findUnit((int)unit.templateId);
               if (stats.hp == 13)
               {
                  ms.drawItemIcon(unit, false, 
                     keyMap[idx][0] + 5, 
                     keyMap[idx][1] - 2);
               }
            }

         }
         else if (itemTypes.length == 1)
         {
            // With a single tab, cell 4 shows the unit whose template hp is 19, and the other
            // middle cells get a two-item menu; multi-tab screens do the same with different
            // actions.
            if (ms.selectedIndex == 4)
            {
               int size = battleState.equippedUnits.size();
               for (int i = 0; i < size; i++)
               {
                  Unit unit = (Unit)battleState.equippedUnits.elementAt(i);
                  UnitStats stats = GameAssets.findUnit((int)unit.templateId);
                  if (stats.hp == 19)
                  {
                     ms.drawItemIcon(unit, false, keyMap[9][0] + 5, 
                        keyMap[9][1] - 2);

                     break;
                  }
               }

               return;
            }

            Vector items = new Vector();
            char[] cs = "".toCharArray();
            cs[3] ^= 0x499f;
            items.addElement(new MenuItem(
               LayoutWorker.decodeString(cs, 3114 << 16 | 0x7a36),
               new ShowNameAction2(ms)));
            char[] cs1 = "".toCharArray();
            cs1[7] ^= 0x41e;
            items.addElement(new MenuItem(
               LayoutWorker.decodeString(cs1, 1232 << 16 | 0x4b85),
               new ShowItemInfoAction(ms)));
            GameScreen2.transition.setItems(items, 3);
         }
         else
         {
            if (ms.selectedIndex == 4)
            {
               int size = battleState.equippedUnits.size();
               for (int i = 0; i < size; i++)
               {
                  Unit unit = (Unit)battleState.equippedUnits.elementAt(i);
                  UnitStats stats = GameAssets.findUnit((int)unit.templateId);
                  if (stats.hp == 19)
                  {
                     ms.drawItemIcon(unit, false, keyMap[9][0] + 5, 
                        keyMap[9][1] - 2);

                     break;
                  }
               }

               return;
            }

            Vector items = new Vector();
            char[] cs = "".toCharArray();
            cs[7] ^= 0x5a9a;
            items.addElement(new MenuItem(
               LayoutWorker.decodeString(cs, 24727 << 16 | 0x12a2),
               new MultiTypePrimaryAction(ms)));
            char[] cs1 = "".toCharArray();
            cs1[0] ^= 0x69a5;
            items.addElement(new MenuItem(
               LayoutWorker.decodeString(cs1, 13865 << 16 | 0x1471),
               new MultiTypeSecondaryAction(ms)));
            GameScreen2.transition.setItems(items, 3);
         }
      }
      else
      {
         int x = ms.selectedIndex / 3;
         int nextCmd = x << 1;
         int idx = ms.selectedIndex % 3;
         int offset = 0;
         if (idx > 0)
         {
            offset++;
         }

         idx -= offset;
         idx += nextCmd;
         int size = battleState.equippedUnits.size();
         for (int i = 0; i < size; i++)
         {
            Unit unit = (Unit)battleState.equippedUnits.elementAt(i);
            UnitStats stats = GameAssets.findUnit((int)unit.templateId);
            // A unit matches when its template hp equals the slot's colorTable entry, or, for -1,
            // lies in 3 to 7. Slot 7 skips the first match, so it shows the second matching unit.
            if (stats.hp == (int)colorTable[
               idx] || (colorTable[idx] == -1 && stats
               .hp > 2 && stats.hp < 8))
            {

               btlId++;
               // slot 7 skips the first match
               if (idx != 7 || btlId != 1)
               {
                  ms.drawItemIcon(unit, false, keyMap[idx][0] + 5, 
                     keyMap[idx][1] - 2);

                  break;
               }
               continue;
            }
         }
      }

      return;
   }

   /**
    * Shows a message when the player's inputAllowance is 0; otherwise opens the amount input with
    * SubmitAmountAction and makes it the overlay.
    */
   static void openConfirmDialog(InventoryScreen2 screen)
   {
      InventoryScreen2 ms = screen;
      if (GameScreen2.menuScreen.player.inputAllowance == 0)
      {
         char[] cs = "".toCharArray();
         cs[69] ^= 0x2d5a;
         GameScreen2.showText(
            LayoutWorker.decodeString(cs, 19339 << 16 | 0x3a85));

      }
      else
      {
         char[] cs = "".toCharArray();
         cs[4] ^= 0x4d57;
         GameScreen2.game.open(LayoutWorker.decodeString(
            cs, 5767 << 16 | 0x4f6f), new SubmitAmountAction(ms), 1, 10, true);
         GameScreen2.overlay = GameScreen2.game;
      }

      return;
   }

   /**
    * Skill slots at level -1 only show a message. Otherwise isSelectableItem() decides whether
    * buying is offered, and a -1 flag byte for the class at selectedIndex - 4 hides both buying
    * and using.
    */
   static void openItemMenu(InventoryScreen2 screen)
   {
      InventoryScreen2 ms = screen;
      if (Enemy2.skillLevels[
         ms.selectedIndex] == -1)
      {
         char[] cs = "".toCharArray();
         cs[20] ^= 0x292e;
         GameScreen2.showText(LayoutWorker.decodeString(cs, 1250 << 16 | 0xb4e));

      }
      else
      {
         Vector items = new Vector();
         boolean isItem = false;
         boolean hidden = false;
         isItem = ms.isSelectableItem();
         if (isItem)
         {
            boolean blank = CodeTables.flagBytes[GameScreen2
               .menuScreen.player.classIndex][ms.selectedIndex - 4] == -1;

            hidden = blank;
         }

         if (isItem && !hidden)
         {
            char[] cs = "".toCharArray();
            cs[5] ^= 0x313d;
            items.addElement(new MenuItem
            (
               LayoutWorker.decodeString(cs, 32023 << 16 | 0x231c),
               new BuyItemAction(ms, isItem)));

         }

         if (!hidden)
         {
            char[] cs = "".toCharArray();
            cs[13] ^= 0x4785;
            items.addElement(new MenuItem
            (
               LayoutWorker.decodeString(cs, 4758 << 16 | 0x6484),
               new UseSlotAction(ms, isItem)));

         }

         char[] cs = "".toCharArray();
         cs[2] ^= 0x1d7d;
         items.addElement(new MenuItem
         (
            LayoutWorker.decodeString(cs, 14954 << 16 | 0xa89),
            new BuildAction(ms)));

         GameScreen2.transition.setItems(items, 2);
      }

      return;
   }

   /**
    * Shows the first reserve unit whose template hp matches scratchBytes at the selected index, at
    * keyMap[0].
    */
   static void openEquipMenu(InventoryScreen2 screen)
   {
      InventoryScreen2 ms = screen;
      if (battleState.reserves != null && battleState.reserves.size() > 0)
      {
         int size = battleState.reserves.size();
         for (int i = 0; i < size; i++)
         {
            Unit unit = (Unit)battleState.reserves.elementAt(i);
            UnitStats stats = GameAssets.findUnit((int)unit.templateId);
            if (stats.hp == (int)scratchBytes[
               ms.selectedIndex])
            {
               ms.drawItemIcon(unit, false, keyMap[0][0] + 5, 
                  keyMap[0][1] - 2);

               break;
            }
         }

      }
      return;
   }

   /**
    * Builds the description for a quantity code: indices 7 to 13 give name and quantity. Other
    * codes add the flagQ suffix, then, for ids in hiddenIds, the label of the entry whose range is
    * index - 19 (skipped for 69 to 77). Codes not in hiddenIds add a price from channelArray[index
    * - 19] (or [index] below 19) and the sprite info.
    */
   static String describeSlot(InventoryScreen2 screen, int slotIndex)
   {
      int index = slotIndex;
      InventoryScreen2 ms = screen;
      String string;
      if (index >= 7 && index < 14)
      {
         if (index >= 7 && index < 14)
         {
            char[] cs = "".toCharArray();
            cs[0] ^= 0x5c4a;
            string = new StringBuffer(CipherWorker.decodeString(cs,
               2570 << 16 | 0x110d)).append((
               Unit2.sprites[index].name))
               .toString();

            char[] cs1 = "".toCharArray();
            cs1[7] ^= 0x5219;
            string = new StringBuffer(String.valueOf(string)).append(
               CipherWorker.decodeString(cs1, 25023 << 16 | 0x4e4b)).append((
               GameScreen2.menuScreen.player.blackout[index]))
               .toString();

         }
         else
         {
            string = GameAssets.secondaryText;
            char[] cs = "".toCharArray();
            cs[4] ^= 0x438c;
            string = new StringBuffer(String.valueOf(string)).append(
               CipherWorker.decodeString(cs, 32212 << 16 | 0x5c57)).append((
               GameScreen2.menuScreen.player.blackout[index]))
               .toString();

         }

      }
      else
      {
         char[] cs = "".toCharArray();
         cs[0] ^= 0x32be;
         string = new StringBuffer(CipherWorker.decodeString(cs,
            16687 << 16 | 0x169c)).append((
            Unit2.sprites[index].name)).toString()
            ;

         char[] cs1 = "".toCharArray();
         cs1[4] ^= 0x237f;
         string = new StringBuffer(String.valueOf(string)).append(
            CipherWorker.decodeString(cs1, 21062 << 16 | 0x7659)).append((
            GameScreen2.menuScreen.player.blackout[index]))
            .toString();

         if (ms.flagQ)
         {
            char[] cs2 = "".toCharArray();
            cs2[17] ^= 0x3d89;
            string = new StringBuffer(String.valueOf(string)).append(
               CipherWorker.decodeString(cs2, 20734 << 16 | 0x521a)).toString();

         }

         if (ms.hiddenIds.contains(new StringBuffer(String.valueOf(index))
            .toString()))
         {

            ItemDefinition itemDefinition = null;
            int size = GameAssets.entryList.size();
            for (int i = 0; i < size; i++)
            {
               if (((ItemDefinition)GameAssets.entryList.elementAt(
                  i)).range == index - 19)
               {

                  itemDefinition = (ItemDefinition)GameAssets.entryList
                     .elementAt(i);

                  break;
               }
            }

            if (itemDefinition != null && (index < 69 || index > 77))
            {
               char[] cs2 = "".toCharArray();
               cs2[0] ^= 0x6c59;
               string = new StringBuffer(String.valueOf(string)).append(
                  Unit.joinWith((itemDefinition.label), 
                  CipherWorker.decodeString(cs2, 12286 << 16 | 0x63b7))).toString();

            }

            return string;
         }
         else
         {
            char[] cs2 = "".toCharArray();
            cs2[6] ^= 0x213c;
            char[] cs3 = "".toCharArray();
            cs3[0] ^= 0x8ab;
            char[] cs4 = "".toCharArray();
            cs4[0] ^= 0x47c2;
            string = new StringBuffer(String.valueOf(string)).append(
               Unit.joinWith((
               new StringBuffer(CipherWorker.decodeString(
               cs2, 21451 << 16 | 0x578e))
               .append(index - 19 < 0 ? (int)(
               GameAssets.channelArray[index].price) : 
               (int)(GameAssets.channelArray[
               index - 19].price)).append(
               CipherWorker.decodeString(
               cs3, 18488 << 16 | 0x408f))
               .append((Unit2.sprites[
               index].info)).toString()), 
               CipherWorker.decodeString(cs4, 32360 << 16 | 0x3fa4)))
               .toString();

            return string;
         }
      }
      return string;
   }

   static Unit[] getItemSlots(InventoryScreen2 screen)
   {
      return screen.itemSlots;
   }

   /**
    * Returns true, after showing a message, once 100 extras are pending; callers stop adding then.
    */
   static boolean checkListFull(InventoryScreen2 screen)
   {
      InventoryScreen2 ms = screen;
      if (screen.extras.size() >= 100)
      {
         char[] cs = "".toCharArray();
         cs[18] ^= 0x536e;
         GameScreen2.showText(CipherWorker.decodeString(cs, 14067 << 16 | 0x56b));

         return true;
      }

      return false;
   }

   public byte[] pageData;

   public int cursorAlpha;

   public boolean wrapAround;

   /**
    * Creates the empty vectors and five empty slots, sets the title swing step to 1 with no book
    * unit, and makes the right soft key close the screen.
    */
   public InventoryScreen2()
   {
      cells = new Vector();
      equipped = new Vector();
      buffs = new Vector();
      items = new Vector();
      items2 = new Vector();
      slots = new Vector();
      extras = new Vector();
      hiddenIds = new Vector();
      itemSlots = new Unit[5];
      title = "";
      subtitle = "";
      frameTable = new int[][] { { 0, 1, 2 }, { 0, 1 } };
      bookIndex = -1;
      hintStep = 1;
      rightCommand = new MenuItem("", new InventoryCloseAction(this));
   }

   public static InventoryScreen2 getInstance()
   {
      if (instance == null)
      {
         instance = new InventoryScreen2();
      }

      return instance;
   }

   /**
    * Switches to tab state within the tab list data. flagQ and pageData come from saved, and the
    * common state (popup, commands, slots, offsets, entries) is reset before the per-type layout.
    * With several tabs, the old title moves to subtitle for the slide.
    */
   public final void load(int state, boolean saved, byte[] data)
   {
      flagQ = saved;
      if (saved)
      {
         pageData = data;
      }

      itemTypes = data;
      stateIndex = state;
      selectedIndex = 0;
      // buildAction() runs before the reset below as well as inside several cases; the later call
      // sees the new layout.
      buildAction();
      clearPopup();
      leftCommand = null;
      infoLines = null;
      busy = false;
      cellGrid = null;
      items2.removeAllElements();
      gridOffsetX = 1;
      gridOffsetY = 35;
      if (itemTypes.length > 1)
      {
         subtitle = title;
         title = "";
      }

      switch (itemTypes[stateIndex])
      {
         // Type 0: 7 columns of 18 px, rows from the entry count, capped at 6 by setEntries() to
         // match 42-cell pages.
         case 0:
            busy = true;
            setEntries(buildEntries());
            setLayout(126, 90, 7, mode2, 18, 18);
            leftCommand = new MenuItem("", new ItemOptionsAction(this));
            break;
         case 1:
         {
            gridOffsetX += 5;
            gridOffsetY -= 2;
            setLayout(117, 104, 3, 5, 97, 21);
            Vector options = new Vector();
            if (GameScreen2.menuScreen.player.coins != -1)
            {
               options.addElement(new MenuItem("", new LoadScreenAction(this)));
            }
            if (GameScreen2.menuScreen.player.hasBonus)
            {
               options.addElement(new MenuItem("", new ShowTimerAction(this)));
            }
            // The left soft key is a direct command when one option exists, a submenu for two, and
            // none for zero.
            if (options.size() == 1)
            {
               leftCommand = (MenuItem)options.elementAt(0);
            }
            else if (options.size() == 2)
            {
               leftCommand = new MenuItem("", new PageOptionsAction(this, options));
            }
            break;
         }
         case 2:
            gridOffsetY += 13;
            setLayout(124, 94, 1, 5, 125, 19);
            break;
         case 3:
            gridOffsetX += 5;
            gridOffsetY += 7;
            setLayout(114, 30, GameScreen2.menuScreen.player.skillCount(), 1, 23, 20);
            break;
         case 4:
            busy = true;
            centerCommand = null;
            gridOffsetX -= 4;
            gridOffsetY -= 2;
            setLayout(134, 95, 1, 10, 50, 12);
            break;
         case 5:
            busy = true;
            gridOffsetX -= 4;
            gridOffsetY -= 2;
            setLayout(134, 95, 1, Enemy2.messageList.size(), 130, 32);
            break;
         case 6:
            busy = true;
            gridOffsetX -= 4;
            gridOffsetY -= 2;
            // The help text is loaded only to count its rows for the layout, then cleared;
            // drawInfoLines() reads the sources directly.
            loadHelpText();
            setLayout(134, 95, 1, helpLines.size(), 130, 15);
            helpLines.removeAllElements();
            break;
         case 7:
            gridOffsetX += 5;
            gridOffsetY += 7;
            buildAction();
            break;
         case 8:
            gridOffsetX += 9;
            gridOffsetY -= 5;
            title = "";
            centerCommand = new MenuItem("", new TradeMenuAction(this));
            break;
         case 9:
            busy = true;
            loadUnits(-1);
            break;
         case 10:
            busy = true;
            setLayout(126, 90, 1, 1, 18, 18);
            fillEntries(GameScreen2.menuScreen.pendingEvents);
            setEntries(items2);
            leftCommand = new MenuItem("", new SlotClickAction(this));
            break;
         case 11:
         case 12:
         case 13:
            busy = true;
            // Types 11 to 13 filter units by kind 0 to 2, and types 14 to 18 by kind 8 to 12.
            loadUnits(itemTypes[stateIndex] - 11);
            break;
         case 14:
         case 15:
         case 16:
         case 17:
         case 18:
            busy = true;
            loadUnits(itemTypes[stateIndex] - 6);
            break;
         case 19:
            busy = true;
            setLayout(126, 90, 1, 1, 18, 18);
            rebuildItemList();
            setEntries(items2);
            leftCommand = new MenuItem("", new ItemDropHandler(this));
            break;
         case 20:
            busy = true;
            setLayout(126, 90, 1, 1, 18, 18);
            refreshCells();
            setEntries(items2);
            leftCommand = new MenuItem("", new SelectItemAction(this));
            title = new StringBuffer(String.valueOf(title)).append(stateIndex + 1).toString();
            break;
         case 21:
            gridOffsetX++;
            gridOffsetY -= 6;
            setEntries(items2);
            setLayout(126, 110, 3, 5, 20, 23);
            buildAction();
            leftCommand = new MenuItem("", new ConfirmPromptCommand(this));
            break;
         case 22:
         case 23:
            busy = true;
            gridOffsetX += 9;
            selectedIndex = 0;
            // Runs before setLayout() so mode2 already holds the larger panel's row count.
            trySlideScroll(0);
            setLayout(108, 90, 6, mode2, 18, 18);
            buildAction();
            break;
         case 24:
            busy = true;
            setLayout(126, 90, 7, mode2, 18, 18);
            setEntries(buildListEntries());
            leftCommand = new MenuItem("", new CheckBagAction(this));
            break;
         case 25:
            busy2 = false;
            gridOffsetX++;
            gridOffsetY -= 4;
            setEntries(items2);
            setLayout(126, 110, 3, 5, 20, 23);
            title = "";
            fillCells(false, 2, 0);
            leftCommand = new MenuItem("", new ConfirmPromptCommand(this));
            break;
         case 26:
            gridOffsetX++;
            gridOffsetY -= 4;
            setLayout(126, 108, 5, 1, 20, 18);
            cellGrid = new short[][] {};
            fillCells(true, 1, 0);
            equipped = new Vector();
            centerCommand = new MenuItem("", new DetailMenuAction(this));
            leftCommand = new MenuItem("", new CraftInfoAction(this));
            break;
         case 27:
            busy = true;
            centerCommand = null;
            gridOffsetX -= 4;
            gridOffsetY -= 2;
            if (helpLines == null)
            {
               helpLines = new Vector();
            }

            setLayout(134, 95, 1, helpLines.size(), 130, 15);
            break;
         case 28:
         {
            gridOffsetX++;
            gridOffsetY -= 4;
            // Type 28 starts with max(6, equipped / 2) columns and three rows.
            int size = equipped.size() / 2;
            if (size < 6)
            {
               size = 6;
            }

            setLayout(126, 108, size, 3, 20, 18);
            centerCommand = new MenuItem("", new CellMenuAction(this));
            leftCommand = new MenuItem("", new SlotSubmitAction(this));
            break;
         }
         case 29:
         {
            setEntries(buildInventoryEntries());
            // Type 29 shows one row per party or reserve member with a positive count, at least 5
            // rows.
            int memberCount = 0;
            for (int j = 0; j < GameScreen2.menuScreen.partyMembers.length; j++)
            {
               if (GameScreen2.menuScreen.partyMembers[j].count > 0)
               {
                  memberCount++;
               }
            }

            for (int k = 0; k < GameScreen2.menuScreen.reserveMembers.length; k++)
            {
               if (GameScreen2.menuScreen.reserveMembers[k].count > 0)
               {
                  memberCount++;
               }
            }

            if (memberCount < 5)
            {
               memberCount = 5;
            }

            setLayout(126, 100, 1, memberCount, 126, 20);
            busy2 = true;
            centerCommand = null;
            break;
         }
         case 30:
            setEntries(buildInventoryEntries());
            setLayout(126, 100, 1, 6, 126, 20);
            busy2 = true;
            centerCommand = null;
            break;
         case 31:
            gridOffsetX += 5;
            gridOffsetY -= 2;
            setLayout(117, 104, 2, 5, 97, 21);
            break;
         case 32:
            gridOffsetX++;
            gridOffsetY -= 4;
            setLayout(126, 108, 5, 1, 20, 18);
            // Slots are placed around the view center: with cursorX 126 they sit at x 19 and 89 on
            // y 0, x 53 on y 20, and x 19 and 89 on y 42.
            cellGrid = new short[][] {
               { (short)(cursorX / 2 - 44), 0 }, { (short)(cursorX / 2 + 26), 0 }, 
               { (short)(cursorX / 2 - 10), 20 }, { (short)(cursorX / 2 - 44), 42 }, 
               { (short)(cursorX / 2 + 26), 42 }
            };
            for (int slot = 0; slot < itemSlots.length; slot++)
            {
               itemSlots[slot] = null;
            }

            buildMatchingItems();
            equipped = new Vector();
            centerCommand = new MenuItem("", new ItemMenuCommand(this));
            leftCommand = new MenuItem("", new CombineAction(this));
            break;
         case 127:
            busy = true;
            setLayout(126, 90, 1, 1, 18, 18);
            fillItemList(GameScreen2.menuScreen.pendingEvents, -1);
            setEntries(items2);
            leftCommand = new MenuItem("", new UnitSelectAction(this, -1));
            break;
         default:
            break;
      }

      // A selection left at or past the last cell of the new layout returns to 0.
      if (selectedIndex >= mode2 * columns - 1)
      {
         selectedIndex = 0;
      }
   }

   /**
    * Single-column unit list filtered by kind, with the back action bound to that kind.
    */
   private void loadUnits(int kind)
   {
      setLayout(126, 90, 1, 1, 18, 18);
      fillItemList(GameScreen2.menuScreen.pendingEvents, kind);
      setEntries(items2);
      setBackAction(kind);
   }

   /**
    * Shows entries in 7 columns: rows are the rounded-up quotient, at least 5 (30 entries give 5),
    * and at most 6 on type 0. Focus then goes to the tabs, so buildAction() leaves centerCommand
    * null.
    */
   private void setEntries(Vector entries)
   {
      items2 = entries;
      columns = 7;
      mode2 = entries.size() / columns;
      if (entries.size() % columns != 0)
      {
         mode2++;
      }

      if (mode2 < 5)
      {
         mode2 = 5;
      }

      if (itemTypes[stateIndex] == 0 && mode2 > 6)
      {
         mode2 = 6;
      }

      computeScrollLimits();
      busy2 = true;
      buildAction();
   }

   /**
    * Rebuilds cells from the queued (source 0) or shared entries whose definition level (byLevel)
    * or rank equals rank; an empty result shows a confirmation.
    */
   private void fillCells(boolean byLevel, int rank, int source)
   {
      cells.removeAllElements();
      Vector vector = source == 0 ? Unit2.queuedEntries : Unit2.sharedQueue;
      for (int i = 0, size = vector.size(); i < size; i++)
      {
         BagEntry entry = (BagEntry)vector.elementAt(i);
         ItemDefinition definition = GameAssets.findEntry(entry.itemId);
         if (byLevel ? definition.level == rank : definition.rank == rank)
         {
            cells.addElement(entry);
         }
      }

      if (cells.size() == 0)
      {
         GameScreen2.showConfirm("", new EmptyCellsAction(this));
      }
   }

   /**
    * One list entry per slot index, each sharing the same info action over slots.
    */
   private Vector buildListEntries()
   {
      Vector vector = new Vector();
      for (int i = 0, size = slots.size(); i < size; i++)
      {
         vector.addElement(new ListEntry(this, "", new ShowInfoAction(this, slots), i));
      }

      return vector;
   }

   /**
    * One entry per party member then reserve member with a positive count; each gets its position
    * in the list.
    */
   private Vector buildInventoryEntries()
   {
      Vector entries = new Vector();
      UnitStats[][] groups = { GameScreen2.menuScreen.partyMembers, GameScreen2.menuScreen.reserveMembers };
      for (int k = 0; k < groups.length; k++)
      {
         for (int i = 0; i < groups[k].length; i++)
         {
            if (groups[k][i].count > 0)
            {
               entries.addElement(new MemberEntry(this, groups[k][i], entries.size()));
            }
         }
      }
      return entries;
   }

   /**
    * Builds a count table with one 6-wide row per buff threshold. Each entry goes to the first
    * threshold whose startId is at most 5 below its itemId: with starts 100 and 200, item 203
    * fails at 100 (offset 103) and lands in row 1, column 3.
    */
   static byte[][] layoutOf(Vector slots)
   {
      final byte[][] array = new byte[getInstance().buffs.size()][6];
      int size = slots.size();
      for (int i = 0; i < size; ++i)
      {
         final BagEntry armyEntry = (BagEntry) slots.elementAt(i);
         int size2 = getInstance().buffs.size();
         for (int j = 0; j < size2; ++j)
         {
            final Threshold threshold = (Threshold) getInstance().buffs.elementAt(j);
            final int offset = armyEntry.itemId - threshold.startId;
            if (offset <= 5)
            {
               array[j][offset] = (byte) armyEntry.count;
               break;
            }
         }
      }
      return array;
   }

   /**
    * Does nothing with no equipped entries; otherwise asks to commit the layout built from them.
    */
   protected final void submitLayout()
   {
      if (equipped.size() == 0)
      {
         return;
      }
      GameScreen2.showAction("", new LayoutCommitAction(this, layoutOf(equipped)));
   }

   /**
    * Type 28 cell menu: rows 0 and 1 index the equipped entries directly by selectedIndex, and
    * lower rows use the cell at the cursor column. Nothing opens on an empty cell.
    */
   protected final void showCellMenu()
   {
      boolean inSlots = selectedIndex / columns < 2;
      BagEntry selected = null;
      if (inSlots)
      {
         if (selectedIndex < equipped.size())
         {
            selected = (BagEntry)equipped.elementAt(selectedIndex);
         }
      }
      else if (selectedIndex % columns < cells.size())
      {
         selected = (BagEntry)cells.elementAt(selectedIndex % columns);
      }

      if (selected == null)
      {
         return;
      }

      Vector items = new Vector();
      items.addElement(new MenuItem("", new CollectResourceTask(this, inSlots, selected)));
      items.addElement(new MenuItem("", new CellInfoAction(this, selected, 
         selectedIndex % columns * cellWidth - scrollX, selectedIndex / columns * cellWidth)));
      GameScreen2.transition.setItems(items, 2);
   }

   /**
    * Centers the 128 x 154 area implied by the -64 and -77 offsets on the screen and refreshes the
    * scroll limits.
    */
   public final void onStart()
   {
      originX = GameScreen2.centerX - 64;
      originY = GameScreen2.centerY - 77;
      computeScrollLimits();
   }

   /**
    * Opening the screen starts with focus on the tabs.
    */
   public final void show()
   {
      super.show();
      onStart();
      busy2 = true;
   }

   public final void refreshPages()
   {
      buildAction();
   }

   /**
    * Reloads the current tab with the same flag and tab list.
    */
   private void resetState()
   {
      load(stateIndex, flagQ, itemTypes);
   }

   /**
    * Stores view size, grid size and cell size, recomputes the limits, and snaps both scroll
    * values and targets to 0.
    */
   private void setLayout(int viewW, int viewH, int columnCount, int rowCount, 
      int cellW, int cellH)
   {
      cursorX = viewW;
      height = viewH;
      columns = columnCount;
      mode2 = rowCount;
      cellWidth = cellW;
      cellHeight = cellH;
      computeScrollLimits();
      scrollX = scrollY = 0;
      targetScrollX = targetScrollY = 0;
   }

   /**
    * Each limit is the content size minus the view size, floored at 0, so content smaller than the
    * view never scrolls.
    */
   private void computeScrollLimits()
   {
      if ((maxScrollX = columns * cellWidth - cursorX) < 0)
      {
         maxScrollX = 0;
      }

      if ((maxScrollY = mode2 * cellHeight - height) < 0)
      {
         maxScrollY = 0;
      }
   }

   private MenuItem makeCellCommand(BagEntry bagEntry, int x, int y)
   {
      return new MenuItem("", new CellInfoAction(this, bagEntry, x, y));
   }

   /**
    * A unit is placed directly; otherwise an input asks for the amount, with EnterQuantityAction
    * holding the key.
    */
   public final void selectSlot(Unit unit, short key)
   {
      if (unit != null)
      {
         applySlot(unit, key, 1, true);
         return;
      }

      GameScreen2.game.open("", new EnterQuantityAction(this, unit, key), 1, 10, true);
      GameScreen2.overlay = GameScreen2.game;
   }

   /**
    * Units are added to or removed from slots and marked by showDetails. For bag entries, the last
    * queued entry with the key is used: adding moves count items into a new slot (nothing happens
    * without an entry or a positive count), and removing returns the first matching slot's amount
    * and drops it.
    */
   public final void applySlot(Unit unit, short key, int count, boolean add)
   {
      clearPopup();
      if (unit != null)
      {
         unit.showDetails = add;
         if (add)
         {
            slots.addElement(unit);
         }
         else
         {
            slots.removeElement(unit);
         }

         return;
      }

      BagEntry bagEntry = null;
      for (int i = 0; i < Unit2.queuedEntries.size(); i++)
      {
         if (((BagEntry)Unit2.queuedEntries.elementAt(i)).id == key)
         {
            bagEntry = (BagEntry)Unit2.queuedEntries.elementAt(i);
         }
      }

      if (add)
      {
         if (bagEntry == null || count <= 0)
         {
            return;
         }

         bagEntry.count -= count;
         InventorySlot inventorySlot = new InventorySlot(key);
         inventorySlot.itemId = bagEntry.itemId;
         inventorySlot.amount = count;
         slots.addElement(inventorySlot);
      }
      else
      {
         int size = slots.size();
         for (int i = 0; i < size; i++)
         {
            if (slots.elementAt(i) instanceof InventorySlot 
               && ((InventorySlot)slots.elementAt(i)).key == key)
            {
               InventorySlot inventorySlot = (InventorySlot)slots.elementAt(i);
               if (bagEntry != null)
               {
                  bagEntry.count += inventorySlot.amount;
               }

               slots.removeElementAt(i);
               break;
            }
         }
      }
   }

   /**
    * Resets every static field so the next getInstance() starts from a fresh screen, with no tab
    * list, scroll or battle state.
    */
   public static void clears()
   {
      instance = null;
      labels = null;
      targetScrollY = 0;
      scrollY = 0;
      scrollVelY = 0;
      scrollDeltaY = 0;
      maxScrollY = 0;
      animTarget = 0;
      animValue = 0;
      panelVelocity = 0;
      panelDelta = 0;
      dragStart = 0;
      targetScrollX = 0;
      scrollX = 0;
      scrollVelX = 0;
      scrollDeltaX = 0;
      maxScrollX = 0;
      stateIndex = 0;
      slideOffset = 0;
      slideDirection = 0;
      itemTypes = null;
      animFrame = 0;
      animFrame2 = 0;
      animRightFrames = 0;
      layoutMode = 0;
      categoryI = 0;
      alignment = 0;
      categoryK = 0;
      selectedMenu = 0;
      agility = 0;
      focusId = 0;
      battleState = null;
      debugFlag = false;
      difficulty = 0;
      highlightMode = 0;
      flagB = 0;
      flagC = 0;
      animMode = 0;
      cellOrderA = null;
      cellOrderB = null;
      colorTable = null;
      scratchBytes = null;
      keyMap = null;
   }
}
