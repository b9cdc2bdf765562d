package unnamed;

import java.util.Vector;

public final class InventoryScreen2 extends BaseScreen {
    public static InventoryScreen2 instance;
    private int originX;
    private int originY;
    public int viewWidth;
    public int viewHeight;
    public int selection;
    public int columns = 7;
    public int rows;
    private int listX;
    private int listY;
    private int listWidth;
    private int listHeight;
    public int cellWidth, cellHeight; // cell dimensions (pixels)
    private int gridOffsetX;
    private int gridOffsetY;
    public static String[] labels;
    public Vector entries;
    public boolean listOpen;
    public boolean active;
    public boolean tabFocused;
    private boolean scrollDragging;
    private int anchorYSaved;
    private int anchorXSaved;
    private static int scrollY;
    public static int savedScrollY;
    private static int maxScrollY;
    private static int curOffset;
    private static int curScroll;
    private static int maxScroll;
    public static int scrollX;
    public static int savedScrollX;
    public static int maxScrollX;
    public static int tabIndex;
    private static int slideOffset;
    private static int slideDirection;
    public static byte[] itemTypes;    // type of each tab
    public int baseY;
    public int extraRows;
    public Vector cells;
    public Vector equipped;
    public Vector buffs;
    public Vector items;
    private short[][] itemRef;    // per-slot pixel positions [slot][x,y]
    private static byte rightArrowFlash;
    private static byte leftArrowFlash;
    public static byte layoutMode;
    int holdTimer;
    private boolean draggedFreely;
    private boolean gridDragActive;
    private boolean dragStarted;

    public final void handleKeys() {
        // open list: keys and dragging scroll it, anything else closes it
        if (listOpen) {
            if (input.held[2]) {
                // A list shorter than 100 pixels does not scroll. An up or down key closes it
                // instead.
                if (listHeight >= 100) {
                    if ((curOffset -= 10) < 0) {
                        curOffset = 0;
                    }
                } else {
                    dismissList();
                }
                // Clearing the pressed flag stops the key from also moving the grid selection this
                // frame.
                input.pressed[2] = false;
            } else if (input.held[8]) {
                if (listHeight >= 100) {
                    if ((curOffset += 10) > maxScroll) {
                        curOffset = maxScroll;
                    }
                } else {
                    dismissList();
                }
                input.pressed[8] = false;
            }
            input.consume(2);
            input.consume(8);
            // While dragging inside the open list, the list scrolls by the pointer's vertical
            // travel from the press point, clamped to 0..maxScroll. The hit box grows by 15 pixels
            // for each extra row.
            if (input.down && input.hit(listX, listY, listWidth - 1, listHeight - 1 + extraRows * 15)) {
                if (!scrollDragging) {
                    // The drag anchor is taken once, on the first frame of the drag. Later frames
                    // measure from this anchor, so the list does not accumulate movement frame by
                    // frame.
                    anchorXSaved = curScroll;
                    scrollDragging = true;
                }
                if ((curOffset = anchorXSaved + (input.pressY - input.pointerY)) < 0) {
                    curOffset = 0;
                }
                if (curOffset > maxScroll) {
                    curOffset = maxScroll;
                }
            }
            if (input.released) {
                scrollDragging = false;
                input.released = false;
                // A release outside the list that moved less than 10 pixels in each axis counts as
                // a tap and closes the list. A drag that ends outside the list leaves it open.
                if (!input.hit(listX, listY, listWidth - 1, listHeight - 1 + extraRows * 15)
                        && Math.abs(input.pressY - input.pointerY) < 10
                        && Math.abs(input.pressX - input.pointerX) < 10) {
                    dismissList();
                }
            }
        }
        // A left or right key always closes the list. The tab switch further down can then run
        // without a stale list on screen.
        if (input.pressed[4] || input.pressed[6]) {
            dismissList();
        }

        // taps on the tab arrows act as left/right keys
        if (input.released
                && Math.abs(input.pointerY - input.pressY) <= 10
                && Math.abs(input.pointerX - input.pressX) <= 10) {
            if (input.hit(originX - 5, originY, 30, 35)) {
                tabFocused = true;
                input.pressed[4] = true;
            }
            if (input.hit(originX + 104, originY, 30, 35)) {
                tabFocused = true;
                input.pressed[6] = true;
            }
        }

        if (tabFocused) {
            // Pressing down leaves the tab row and returns focus to the grid. On type-1 tabs the
            // selection is reset to cell 0 there.
            if (input.consume(8)) {
                tabFocused = false;
                buildAction();
                input.held[8] = false;
                if (itemTypes[tabIndex] == 1) {
                    selection = 0;
                }
            } else if (input.consume(4)) {
                // Tabs wrap around in both directions. The slide offset of ±100 and the arrow
                // flash only start when there is more than one tab to move between.
                if (--tabIndex < 0) {
                    tabIndex = itemTypes.length - 1;
                }
                if (itemTypes.length > 1) {
                    leftArrowFlash = 5;
                    slideOffset = 100;
                    slideDirection = 1;
                }
                resetState();
                buildAction();
            } else if (input.consume(6)) {
                if (++tabIndex >= itemTypes.length) {
                    tabIndex = 0;
                }
                if (itemTypes.length > 1) {
                    rightArrowFlash = 5;
                    slideDirection = -1;
                    slideOffset = -100;
                }
                resetState();
                buildAction();
            }
        } else if (itemTypes[tabIndex] != 26 && savedScrollY == 0 && columns != 0 && selection / columns == 0
                && input.consume(2) && itemTypes[tabIndex] != 32) {
            // moving up from the top row focuses the tabs
            tabFocused = true;
            popup = null;
        }

        boolean recenter = false;
        if (input.hit(originX + gridOffsetX, originY + gridOffsetY, viewWidth, viewHeight)) {
            if (itemTypes[tabIndex] == 26) {
                if (input.released) {
                    // On type-26 tabs, a tap selects the 23x23 slot around the stored pixel
                    // position. Each box extends 3 pixels above and left of the slot origin.
                    int slotCount = itemRef.length;
                    for (int slot = 0; slot < slotCount; slot++) {
                        if (input.hit(originX + gridOffsetX + itemRef[slot][0] - 3,
                                originY + gridOffsetY + itemRef[slot][1] - 3, 23, 23)) {
                            input.released = false;
                            selection = slot;
                            // Selecting a slot switches the layout to one row of 5 columns and
                            // resets every scroll offset. This happens only when the layout is not
                            // already a single row.
                            if (rows != 1) {
                                rows = 1;
                                columns = 5;
                                scrollY = 0;
                                scrollX = 0;
                                savedScrollY = 0;
                                savedScrollX = 0;
                            }
                        }
                    }
                }
            }
            if (itemTypes[tabIndex] == 32) {
                // On type-32 tabs, the 65-pixel band starting at slot 1's y position holds the
                // slot icons. A tap in that band selects a slot and opens its item menu.
                if (input.pointerY >= originY + gridOffsetY + itemRef[1][1]
                        && input.pointerY <= itemRef[1][1] + 65 + originY + gridOffsetY) {
                    if (input.released) {
                        int slotCount = itemRef.length;
                        for (int slot = 0; slot < slotCount; slot++) {
                            if (input.hit(originX + gridOffsetX + itemRef[slot][0] - 3,
                                    originY + gridOffsetY + itemRef[slot][1] - 3, 23, 23)) {
                                input.released = false;
                                selection = slot;
                                if (rows != 1) {
                                    rows = 1;
                                    columns = 5;
                                    scrollY = 0;
                                    scrollX = 0;
                                    savedScrollY = 0;
                                    savedScrollX = 0;
                                }
                                buildItemMenu();
                            }
                        }
                    }
                } else if (input.hit(gridOffsetX + originX, originY + gridOffsetY + 4 * cellHeight - 5, 120, 20)) {
                    input.released = false;
                    // The strip under the fourth cell row maps to selections 6..11. The row is
                    // multiplied by 6, the column is 20 pixels wide with a 5-pixel inset, and 6 is
                    // added. For example, a tap 45 pixels into the strip on the first row gives
                    // (45-5)/20 + 6 = 8. The clamp keeps the result in 6..11.
                    selection = (input.pointerY - (originY + gridOffsetY + 4 * cellHeight - 5)) / cellHeight * 6
                            + (input.pointerX - (gridOffsetX + originX + 5)) / 20 + 6;
                    if (selection < 6) {
                        selection = 6;
                    } else if (selection > 11) {
                        selection = 11;
                    }
                    if (rows != 1) {
                        rows = 1;
                        columns = 6;
                        scrollY = 0;
                        scrollX = 0;
                        savedScrollY = 0;
                        savedScrollX = 0;
                    }
                    buildItemMenu();
                }
            }
            // dragging inside the grid selects the touched cell and scrolls
            if (input.down && itemTypes[tabIndex] != 1 && !listOpen) {
                if (!scrollDragging) {
                    anchorYSaved = savedScrollY;
                    anchorXSaved = savedScrollX;
                    scrollDragging = true;
                    // The row and column are computed in content coordinates, meaning screen
                    // position plus the current scroll. This lets a cell be picked correctly after
                    // the view has scrolled.
                    int row = (scrollY + input.pointerY - (originY + gridOffsetY)) / cellHeight;
                    int column = (scrollX + input.pointerX - (originX + gridOffsetX)) / cellWidth;
                    if (itemTypes[tabIndex] != 3) {
                        if (itemTypes[tabIndex] != 32) {
                            recenter = true;
                        }
                        buildAction();
                        if (row == 5 && rows != 5 && itemTypes[tabIndex] == 26) {
                            selection = 3;
                            navigate(1, false);
                        } else if (row != 4 && (itemTypes[tabIndex] == 21 || itemTypes[tabIndex] == 25)) {
                            if (column > 0 && column < 5) {
                                selection = 1;
                            } else {
                                if (column == 5) {
                                    column = 2;
                                }
                                selection = row * columns + column;
                            }
                        } else if (row == 5 && rows != 5 && itemTypes[tabIndex] == 32) {
                            selection = 3;
                            navigate(1, true);
                        } else {
                            if ((itemTypes[tabIndex] == 21 || itemTypes[tabIndex] == 25) && row == 4
                                    && selection / columns != 4) {
                                selection = 10;
                                changeColumns(1);
                            }
                            if (itemTypes[tabIndex] != 32) {
                                selection = row * columns + column;
                            }
                        }
                    }
                } else {
                    draggedFreely = true;
                }
                dragStarted = true;
                gridDragActive = true;
                // Scrolling may overshoot each edge by 10 pixels while dragging. The recenter and
                // key paths below clamp scrolling to 0..max instead.
                scrollY = anchorYSaved + (input.pressY - input.pointerY);
                // On type-32 tabs, horizontal drag only applies below the slot band, 70 pixels
                // under slot 1. Vertical drags over the slots then do not pan the grid sideways.
                if (itemTypes[tabIndex] != 32 || input.pointerY >= itemRef[1][1] + 70 + originY + gridOffsetY) {
                    scrollX = anchorXSaved + (input.pressX - input.pointerX);
                }
                if (scrollY < -10) {
                    scrollY = -10;
                }
                if (scrollY > maxScrollY + 10) {
                    scrollY = maxScrollY + 10;
                }
                if (scrollX < -10) {
                    scrollX = -10;
                }
                if (scrollX > maxScrollX + 10) {
                    scrollX = maxScrollX + 10;
                }
            }
            if (input.released) {
                // Setting holdTimer to a negative value delays key repeat after a release.
                holdTimer = -20;
                tabFocused = false;
                input.released = false;
                scrollDragging = false;
                if (itemTypes[tabIndex] != 1) {
                    if (itemTypes[tabIndex] != 3) {
                        if (itemTypes[tabIndex] != 32) {
                            buildAction();
                            if (popup != null) {
                                popup.menu.reset();
                            }
                        } else if (input.pointerY >= itemRef[1][1] + 90 + originY + gridOffsetY
                                && Math.abs(input.pressX - input.pointerX) <= 10) {
                            int row = (scrollY + input.pointerY - (originY + gridOffsetY)) / cellHeight;
                            int column = (scrollX + input.pointerX - (originX + gridOffsetX)) / cellWidth;
                            // A type-32 tap below the slots switches to a grid with one column per
                            // item plus one per cell, at least 6. The horizontal scroll range is
                            // sized to fit 20-pixel columns. The selection uses row - 1 because
                            // the first row is the slot band.
                            columns = items.size() + cells.size();
                            if (columns < 6) {
                                columns = 6;
                            }
                            rows = 5;
                            if ((maxScrollX = columns * 20 - (viewWidth - 8)) < 0) {
                                maxScrollX = 0;
                            }
                            selection = (row - 1) * columns + column;
                            if (popup != null) {
                                popup.menu.reset();
                            }
                        }
                    } else {
                        int column;
                        // Type-3 tabs are a single strip. The tapped column is clamped to the
                        // length of the current stage's list. The first tap on a cell selects it,
                        // and a second tap on the same cell acts on it.
                        if ((column = (scrollX + input.pointerX - (originX + gridOffsetX)) / cellWidth) < 0) {
                            column = 0;
                        } else if (column > DataCenter.lists[input.game.player.stage].length - 1) {
                            column = DataCenter.lists[input.game.player.stage].length - 1;
                        }
                        if (selection != column) {
                            selection = column;
                        } else {
                            buildAction();
                            if (popup != null) {
                                popup.menu.reset();
                            }
                        }
                    }
                } else if (input.pointerX >= originX + 33 && input.pointerX <= originX + 53) {
                    selection = 4;
                    // The popup opens only for a tap, meaning less than 10 pixels of movement. A
                    // drag still changes the selection but opens no popup.
                    if (Math.abs(input.pressY - input.pointerY) < 10 && Math.abs(input.pressX - input.pointerX) < 10) {
                        buildAction();
                        if (popup != null) {
                            popup.menu.reset();
                        }
                    }
                } else if (input.pointerX > originX + 80 && input.pointerX <= originX + 96) {
                    selection = 1;
                    if (Math.abs(input.pressY - input.pointerY) < 10 && Math.abs(input.pressX - input.pointerX) < 10) {
                        buildAction();
                        if (popup != null) {
                            popup.menu.reset();
                        }
                    }
                } else if (input.pointerX > originX && input.pointerX <= originX + 30) {
                    int row = (input.pointerY - (originY + gridOffsetY)) / cellHeight;
                    int column = (input.pointerX - (originX + gridOffsetX)) / cellWidth;
                    selection = row * columns + column;
                    if (selection > 12) {
                        selection = 12;
                    }
                    if (Math.abs(input.pressY - input.pointerY) < 10 && Math.abs(input.pressX - input.pointerX) < 10) {
                        buildAction();
                        if (popup != null) {
                            popup.menu.reset();
                        }
                    }
                } else if (input.pointerX > originX + 100 && input.pointerX <= originX + 120) {
                    int row = (input.pointerY - (originY + gridOffsetY)) / cellHeight;
                    int column = (input.pointerX - (originX + gridOffsetX)) / cellWidth;
                    selection = row * columns + column + 1;
                    if (selection > 14) {
                        selection = 14;
                    }
                    if (Math.abs(input.pressY - input.pointerY) < 10 && Math.abs(input.pressX - input.pointerX) < 10) {
                        buildAction();
                        if (popup != null) {
                            popup.menu.reset();
                        }
                    }
                }
            }
        } else {
            scrollDragging = false;
            // type 3 tabs scroll vertically by dragging the area below the grid
            if (itemTypes[tabIndex] == 3 && !gridDragActive
                    && input.hit(originX + gridOffsetX, originY + gridOffsetY + 30, viewWidth, 65)) {
                draggedFreely = false;
                if (input.down) {
                    if (!dragStarted) {
                        anchorYSaved = savedScrollY;
                        dragStarted = true;
                        buildAction();
                    }
                    if ((scrollY = anchorYSaved + (input.pressY - input.pointerY)) < -10) {
                        scrollY = -10;
                    }
                    if (scrollY > maxScrollY + 10) {
                        scrollY = maxScrollY + 10;
                    }
                }
                if (input.released) {
                    input.released = false;
                    dragStarted = false;
                }
            }
        }
        if (!input.down) {
            gridDragActive = false;
        }

        // cursor keys
        if (input.consume(2)) {
            holdTimer = -20;
            if (itemTypes[tabIndex] == 32) {
                navigate(-1, true);
            } else if (itemTypes[tabIndex] == 26) {
                navigate(-1, false);
            } else {
                if (itemTypes[tabIndex] == 8) {
                    changeRows(-1);
                } else if (itemTypes[tabIndex] == 21 || itemTypes[tabIndex] == 25) {
                    changeColumns(-1);
                }
                if (itemTypes[tabIndex] != 1) {
                    if (selection / columns > 0) {
                        recenter = true;
                        selection -= columns;
                        buildAction();
                    }
                } else {
                    // Type-1 tabs move between cells using fixed tables indexed by the current
                    // selection, 0..14. A selection outside that range would index past the end of
                    // the table.
                    byte[] upStates = {0, 4, 2, 0, 12, 2, 3, 2, 5, 6, 6, 8, 9, 9, 11};
                    selection = upStates[selection];
                    recenter = true;
                    buildAction();
                }
            }
        } else if (input.consume(4)) {
            if (itemTypes[tabIndex] == 32) {
                selection--;
                recenter = true;
                if (selection < 0) {
                    selection = 0;
                }
                if (selection == 5) {
                    selection = 6;
                }
                // For type 32, selection % columns is never greater than selection when both are
                // non-negative, so this branch cannot trigger.
                if (selection > 12 && selection < selection % columns) {
                    selection = rows * columns - 1;
                }
            } else if (itemTypes[tabIndex] != 1) {
                if (columns > 1 && selection % columns > 0) {
                    // On type 22 and 23 tabs, the selection moves as usual. Recentering is skipped
                    // only when trySlideScroll handles the scroll itself.
                    if (itemTypes[tabIndex] != 22 && itemTypes[tabIndex] != 23 || !trySlideScroll(-1)) {
                        recenter = true;
                    }
                    selection--;
                    buildAction();
                }
            } else {
                byte[] leftStates = {0, 4, 1, 3, 12, 1, 6, 6, 1, 9, 9, 1, 12, 12, 1};
                recenter = true;
                selection = leftStates[selection];
                buildAction();
            }
        } else if (input.consume(6)) {
            if (itemTypes[tabIndex] == 32) {
                selection++;
                recenter = true;
                if (selection == 12) {
                    selection = 11;
                }
                if (selection == 5) {
                    selection = 4;
                }
                // Moving right past the last cell of the item grid wraps to the first cell of the
                // last row.
                if (selection > 12 && selection > rows * columns - 1) {
                    selection = (rows - 1) * columns;
                }
            } else if (itemTypes[tabIndex] != 1) {
                if (columns > 1 && selection < rows * columns - 1) {
                    if (itemTypes[tabIndex] != 22 && itemTypes[tabIndex] != 23 || !trySlideScroll(1)) {
                        recenter = true;
                    }
                    selection++;
                    buildAction();
                }
            } else {
                byte[] rightStates = {4, 2, 2, 4, 1, 5, 4, 4, 8, 4, 9, 11, 4, 12, 14};
                recenter = true;
                selection = rightStates[selection];
                buildAction();
            }
        } else if (input.consume(8)) {
            holdTimer = -20;
            if (itemTypes[tabIndex] == 32) {
                navigate(1, true);
            } else if (itemTypes[tabIndex] == 26) {
                navigate(1, false);
            } else {
                if (itemTypes[tabIndex] == 8) {
                    changeRows(1);
                }
                if (itemTypes[tabIndex] != 1) {
                    // Down moves one full row, and only when a row exists below. On type 21 and 25
                    // tabs, changeColumns runs first, because the column count can differ by row.
                    if (selection / columns < rows - 1) {
                        if (itemTypes[tabIndex] == 21 || itemTypes[tabIndex] == 25) {
                            changeColumns(1);
                        }
                        recenter = true;
                        selection += columns;
                        buildAction();
                    }
                } else {
                    byte[] downStates = {3, 2, 5, 6, 1, 8, 9, 2, 11, 12, 14, 14, 4, 13, 14};
                    selection = downStates[selection];
                    recenter = true;
                    buildAction();
                }
            }
        }

        // with no entries, held up/down keys scroll freely
        if (entries.size() == 0 && itemTypes[tabIndex] != 22 && itemTypes[tabIndex] != 23) {
            if (input.held[2]) {
                recenter = false;
                if ((scrollY -= 10) < 0) {
                    scrollY = 0;
                }
            } else if (input.held[8]) {
                recenter = false;
                if ((scrollY += 10) > maxScrollY) {
                    scrollY = maxScrollY;
                }
            }
        }
        // keep the selected cell in view
        if (recenter) {
            draggedFreely = false;
            // Recentering puts the selected row near mid-view and clamps to the scroll range. For
            // example, selection 15 with 7 columns, cells 20 pixels high and a view 80 pixels high
            // gives 2*20 - 40 = 0.
            if ((scrollY = selection / columns * cellHeight - viewHeight / 2) < 0) {
                scrollY = 0;
            }
            if (scrollY > maxScrollY) {
                scrollY = maxScrollY;
            }
            if (itemTypes[tabIndex] != 32) {
                scrollX = selection % columns * cellWidth - viewWidth / 2;
            } else if (selection > 4) {
                scrollX = selection % columns * cellWidth - viewWidth / 2;
            }
            if (scrollX < 0) {
                scrollX = 0;
            }
            if (scrollX > maxScrollX) {
                scrollX = maxScrollX;
            }
        }
        // The base class handles input last, after this screen has consumed the keys it uses.
        super.handleKeys();
    }

    private void buildMatchingItems() {
        // The list is rebuilt from scratch on every call. It keeps units whose template hp value
        // is in 14..18 and whose kind equals the current layoutMode.
        items = new Vector<>();
        int unitCount = GameState.units.size();
        for (int index = 0; index < unitCount; index++) {
            Unit unit = (Unit) GameState.units.elementAt(index);
            UnitStats unitStats = GameAssets.findUnit((int) unit.templateId);
            if ((unitStats.hp == 14 || unitStats.hp == 15 || unitStats.hp == 16
                    || unitStats.hp == 17 || unitStats.hp == 18) && unit.kind == layoutMode) {
                items.addElement(unit);
            }
        }
    }
}
