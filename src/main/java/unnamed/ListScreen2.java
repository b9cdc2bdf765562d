/*
 * A scrollable list screen drawn on top of the menu screen. It shows ItemInfo rows in mode 5,
 * Dialog rows in mode 2 and Enemy2 rows in every other mode. setup stores the rows, mode and
 * title, picks the row height and lays out Enemy2 rows. show resets selection and scrolling, and
 * onStart derives the visible area and maxScroll. Each frame, handleKeys turns drags, taps and
 * keys 2/8 into selectedIndex and scrollTarget and eases scrollPos toward it; paint then draws the
 * overlay, the title and the visible rows. Scroll and selection fields are static, so every
 * instance shares them, and show and clears reset them.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListScreen2 extends BaseScreen {
    /**
     * Created on the first getInstance call and set back to null by clears.
     */
    public static ListScreen2 instance;
    /**
     * items holds the rows; their element type depends on mode, and the drawing and command code
     * casts elements to that type without checking.
     */
    public Vector pending, items;
    /**
     * width and height are the panel size set in onStart; itemHeight is 30 in mode 2 and 40
     * otherwise; mode selects row type, commands and drawing.
     */
    private int width, height, itemHeight, mode;
    /**
     * scrollPos is the current vertical offset in pixels and scrollTarget is where it is easing
     * to. scrollVelocity carries the sub-pixel remainder in sixteenths between frames.
     */
    private static int scrollTarget, scrollPos, scrollVelocity, scrollDelta;
    /**
     * maxScroll is the content height minus the visible height, floored at 0, so short lists do
     * not scroll.
     */
    public static int maxScroll, selectedIndex;
    private String title;
    /**
     * setup sets this to -1 when it receives an empty list; show sets it back to 0.
     */
    public byte state = 0;
    /**
     * Painted under this screen, and its onExit runs every frame from handleKeys; clearOverlay
     * sets it to null.
     */
    private BaseScreen overlay;
    /**
     * scrollPos captured when a drag begins, so the drag offset is applied relative to it rather
     * than added up each frame.
     */
    private int dragStartScroll = 0;
    private boolean dragging = false;
    /**
     * Marquee offsets and their directions (1 or -1) for text wider than its area. titleScroll
     * starts at 25, the title's resting x. The title marquee flips nameScrollDir, the same
     * direction flag the name line uses.
     */
    private int nameScroll = 0, nameScrollDir = 1, titleScroll = 25, detailScroll = 0, detailScrollDir = 1, subScroll = 0, subScrollDir = 1;
    /**
     * Built once, on the first setup in mode 6; indexed by item.tier only when tier is below 3.
     */
    private String[] tierLabels;

    static {
        Static.regClass(68);
        cinitclone();
    }

    /**
     * Resets the shared selection; also runs from the static initializer.
     */
    public static void cinitclone() {
        selectedIndex = 0;
    }

    /**
     * Lazily creates the shared instance, so every caller gets the same screen until clears runs.
     */
    public static ListScreen2 getInstance() {
        if(instance == null) return instance = new ListScreen2();
        return instance;
    }

    /**
     * Returns early when already current, so re-showing does not lose the selection or scroll.
     * Otherwise it resets both and takes the menu screen as the overlay. onStart runs after
     * super.show, and it needs items, so setup must have run first.
     */
    public final void show() {
        if(GameScreen2.currentScreen == this) return;
        selectedIndex = 0; state = 0; scrollTarget = 0; scrollPos = 0;
        overlay = GameScreen2.menuScreen;
        super.show();
        onStart();
    }

    /**
     * With a 240x320 display, width is 199 and height is 264. Ten rows of 40 px give maxScroll =
     * 400 - 232 = 168.
     */
    public final void onStart() {
        width = GameScreen2.width - 41;
        height = GameScreen2.height - 56;
        maxScroll = items.size() * itemHeight - (height - 32);
        if(maxScroll < 0) maxScroll = 0;
    }

    /**
     * Fills the three soft-key commands: open menu (left), close (center) and exit (right). Each
     * label comes from LayoutWorker.decodeString.
     */
    public ListScreen2() {
        char[] cs = "".toCharArray();
        cs[0] ^= 0x76ac;
        leftCommand = new MenuItem(LayoutWorker.decodeString(cs, 2954 << 16 | 0x40c8), new OpenMenuHandler(this));
        char[] cs1 = "".toCharArray();
        cs1[2] ^= 0x730c;
        centerCommand = new MenuItem(LayoutWorker.decodeString(cs1, 9733 << 16 | 0x55c2), new CloseMenuHandler(this));
        char[] cs2 = "".toCharArray();
        cs2[3] ^= 0x7e54;
        rightCommand = new MenuItem(LayoutWorker.decodeString(cs2, 21285 << 16 | 0x1e34), new ExitHandler(this));
    }

    /**
     * Builds the option list from mode. Modes 1, 3, 4 and 5 get a confirm entry, and mode 5 puts
     * an upgrade entry before it. Mode 0 gets a shop entry. Mode 1 can add input and swap entries,
     * and mode 2 a remove entry when the current unit's tier is 0.
     */
    protected final void buildCommands() {
        Vector commands = new Vector();
        if(mode == 4 || mode == 3 || mode == 5 || mode == 1) {
            if(mode == 5) {
                char[] cs = "".toCharArray();
                cs[2] ^= 0x7fba;
                commands.addElement(new MenuItem(LayoutWorker.decodeString(cs, 32378 << 16 | 0x999), new UpgradeHandler(this)));
            }
            char[] cs = "".toCharArray();
            cs[2] ^= 0x6abd;
            commands.addElement(new MenuItem(LayoutWorker.decodeString(cs, 23694 << 16 | 0x2566), new ListConfirmHandler(this)));
        }
        if(mode == 0) {
            char[] cs = "".toCharArray();
            cs[6] ^= 0x31a6;
            commands.addElement(new MenuItem(LayoutWorker.decodeString(cs, 1898 << 16 | 0x1c89), new ShopAction(this)));
        }
        if(mode == 1) {
            // Compares element 0, not the selection, with the current unit, so this needs a
            // non-empty list.
            if(((Enemy2)items.elementAt(0)).targetId == GameScreen2.menuScreen.currentUnit.targetId) {
                char[] cs = "".toCharArray();
                cs[4] ^= 0x5b40;
                commands.addElement(new MenuItem(LayoutWorker.decodeString(cs, 20551 << 16 | 0x53ca), new ShowInputCommand(this)));
            }
            // Swap is offered only when the selected row shares the current unit's targetId, the
            // unit's tier is 0 or 1, and the labels differ, so a row cannot swap with itself.
            if(((Enemy2)items.elementAt(selectedIndex)).targetId == GameScreen2.menuScreen.currentUnit.targetId &&
               (GameScreen2.menuScreen.currentUnit.tier == 0 || GameScreen2.menuScreen.currentUnit.tier == 1) &&
               !((Enemy2)items.elementAt(selectedIndex)).label.equals(GameScreen2.menuScreen.currentUnit.label)) {
                char[] cs = "".toCharArray();
                cs[9] ^= 0x70a0;
                commands.addElement(new MenuItem(LayoutWorker.decodeString(cs, 10642 << 16 | 0xf53), new SwapHandler(this)));
            }
        } else if(mode == 2 && GameScreen2.menuScreen.currentUnit.tier == 0) {
            char[] cs = "".toCharArray();
            cs[9] ^= 0x5cd9;
            commands.addElement(new MenuItem(LayoutWorker.decodeString(cs, 16215 << 16 | 0x3b16), new RemoveHandler(this)));
        }
        // The transition's items are replaced only when at least one command was added, starting
        // at index 0.
        if(commands.size() > 0) GameScreen2.transition.setItems(commands, 0);
    }

    /**
     * Routes a chosen row by mode. Mode 2 shows the Dialog text in a scrolling panel, mode 5 opens
     * the item's spriteId in Controller, and other modes open a prompt on the game screen with a
     * SelectionHandler for the row.
     */
    public final void onSelect(Object selected) {
        if(mode == 2) {
            char[] cs = "".toCharArray();
            cs[1] ^= 0x704d;
            ScrollingTextPanel.getInstance().show(((Dialog)selected).text, LayoutWorker.decodeString(cs, 23782 << 16 | 0x4ee6));
        } else if(mode == 5) {
            Controller.getInstance().open(((ItemInfo)selected).spriteId);
        } else {
            char[] cs = "".toCharArray();
            cs[10] ^= 0x9ba;
            GameScreen2.game.open(LayoutWorker.decodeString(cs, 8049 << 16 | 0x5f00), new SelectionHandler(this, selected), 0, 100, false);
            // Makes the game screen the active overlay so the prompt opened above is drawn.
            GameScreen2.overlay = GameScreen2.game;
        }
    }

    /**
     * An empty list is still stored; only state marks it. maxScroll here uses the height from the
     * last onStart, and show's onStart computes it again.
     */
    public final void setup(Vector newItems, int mode, String title) {
        selectedIndex = 0;
        if(newItems.size() == 0) {
            state = -1;
        }
        items = newItems;

        this.mode = mode;
        if(mode == 2) itemHeight = 30;
        else itemHeight = 40;

        this.title = title;
        // itemHeight must be set before this, because row positions depend on it.
        layoutItems();

        if(items != null) maxScroll = items.size() * itemHeight - (height - 32);
        if(maxScroll < 0) maxScroll = 0;

        // The labels are built only once and reused by later mode-6 lists.
        if(mode == 6 && tierLabels == null) {
            String[] labels = new String[3];
            char[] cs = "".toCharArray();
            cs[7] ^= 0x7052;
            labels[0] = LayoutWorker.decodeString(cs, 29115 << 16 | 0x1536);
            char[] cs1 = "".toCharArray();
            cs1[3] ^= 0x77e;
            labels[1] = LayoutWorker.decodeString(cs1, 23861 << 16 | 0x7204);
            char[] cs2 = "".toCharArray();
            cs2[5] ^= 0x829;
            labels[2] = LayoutWorker.decodeString(cs2, 18314 << 16 | 0x3a49);
            tierLabels = labels;
        }
    }

    /**
     * Positions Enemy2 rows in content coordinates; Dialog and ItemInfo rows are drawn from their
     * index instead. With itemHeight 40, row 2 and offsetY 10, posY = 80 + 20 + 5 - 5 = 100.
     */
    private void layoutItems() {
        if(mode == 2 || mode == 5) {
            return;
        } else {
            for(int i = 0; i < items.size(); i++) {
                Enemy2 item = (Enemy2)items.elementAt(i);
                item.posX = 25;
                item.posY = (short)(i * itemHeight + itemHeight / 2 + item.offsetY / 2 - 5);
            }
        }
    }

    /**
     * Snaps an overscroll back into range once easing is close. If the view is above the top and
     * within 15 px of its target, the target becomes 0; if it is past maxScroll and within 10 px,
     * the target becomes maxScroll.
     */
    public final void onExit() {
        if(Math.abs(scrollTarget - scrollPos) < 15 && scrollPos < 0) scrollTarget = 0;
        if(Math.abs(scrollTarget - scrollPos) < 10 && scrollPos > maxScroll) scrollTarget = maxScroll;
    }

    public final void handleKeys() {
        boolean moved = false;
        // Pointer input counts only inside the list area below the header.
        if(GameScreen2.isPointerIn(20, 46, width, height - 24)) {
            if(GameScreen2.pointerDown) {
                if(!dragging) {
                    dragStartScroll = scrollPos;
                    dragging = true;
                }
                // Dragging upward raises the scroll. The target may overshoot by 30 px at either
                // end; onExit pulls it back later.
                scrollTarget = dragStartScroll + (GameScreen2.pressY - GameScreen2.pointerY);
                if(scrollTarget < -30) scrollTarget = -30;
                if(scrollTarget > maxScroll + 30) scrollTarget = maxScroll + 30;
            }

            // pointerUp is cleared here, so each release is handled only once.
            if(GameScreen2.pointerUp) {
                GameScreen2.pointerUp = false;
                dragging = false;
                int diff = GameScreen2.pressY - GameScreen2.pointerY;
                // A release within 10 px of the press counts as a tap. With scrollTarget 80,
                // pointerY 126 and itemHeight 40, index = (80 + 126 - 46) / 40 = 4. Tapping the
                // row that is already selected runs the center command, or the right one when
                // center is null.
                if(Math.abs(diff) < 10) {
                    int index = (scrollTarget + GameScreen2.pointerY - 46) / itemHeight;
                    if(index == selectedIndex) {
                        if(centerCommand != null) {
                            centerCommand.action.execute();
                        } else if(rightCommand != null) {
                            rightCommand.action.execute();
                        }
                    }

                    selectedIndex = index;

                    // Taps below the last row or above the first are clamped onto the list.
                    if(selectedIndex < 0) selectedIndex = 0;
                    if(selectedIndex >= items.size()) selectedIndex = items.size() - 1;

                    nameScroll = 0; moved = true;
                }
            }
        }
        // Key 2 moves up and key 8 down; both wrap at the ends of the list.
        if(GameScreen2.consumeKey(2)) {
            selectedIndex--;
            if(selectedIndex < 0) selectedIndex = items.size() - 1;
            nameScroll = 0; moved = true;
        } else if(GameScreen2.consumeKey(8)) {
            selectedIndex++;
            if(selectedIndex >= items.size()) selectedIndex = 0;
            moved = true; nameScroll = 0;
        }
        if(moved) {
            // Centers the selected row. Index 5, row 40 and height 264 give 200 - 116 = 84, which
            // is then clamped to 0..maxScroll.
            scrollTarget = selectedIndex * itemHeight - (height - 31) / 2;
            if(scrollTarget < 0) scrollTarget = 0;
            if(scrollTarget > maxScroll) scrollTarget = maxScroll;
        }
        // ease scrollPos toward scrollTarget, keeping the fractional remainder in scrollVelocity
        if(scrollPos != scrollTarget) {
            // Each frame moves a quarter of the gap. Target 100 from 0 gives delta 400, a step of
            // 400 >> 4 = 25, and 400 & 15 = 0 left over, so the gap shrinks geometrically.
            scrollDelta = scrollTarget - scrollPos << 2;
            scrollVelocity += scrollDelta;
            scrollPos += scrollVelocity >> 4;
            scrollVelocity &= 15;
        }
        // Base-class key handling runs after the list has moved, and then the overlay's onExit
        // runs.
        super.handleKeys();
        if(overlay != null) overlay.onExit();
    }

    /**
     * Draws the overlay first, then the header panel and title, then the rows clipped to the list
     * area, and finally the base screen on top.
     */
    public final void paint(Graphics g) {
        if(overlay != null) overlay.paint(g);
        GameScreen2.resetGraphics(g);
        GameAssets.drawHeaderPanel(g, 20, 20, width, height);
        g.setClip(25, 20, width - 10, 20);
        // The title is measured with smallFont but drawn with titleFont. When too wide, it bounces
        // between x = 25 and width - 35 - titleWidth.
        int titleWidth = Configs.smallFont.stringWidth(title);
        if(titleWidth > width - 25) {
            if(nameScrollDir == 1) {
                titleScroll--; if(titleScroll < width - 35 - titleWidth) nameScrollDir = -1;
            } else {
                titleScroll++; if(titleScroll > 25) nameScrollDir = 1;
            }
        }
        Configs.titleFont.drawString(g, title, titleScroll, 24, 0);

        GameScreen2.resetGraphics(g);
        // Moves the origin to the list's top-left and then up by scrollPos, so rows draw at i *
        // itemHeight in content coordinates.
        g.translate(20, 47);
        g.setClip(4, 0, width - 8, height - 31);
        g.translate(0, -scrollPos);

        // The highlight goes under the rows, so their text draws over it.
        GameAssets.drawPanel(g, 4, selectedIndex * itemHeight, width - 9, itemHeight);

        if(mode == 5) {
            // Only visible rows are drawn. scrollPos 85, row 40 and height 264 give start 2 and
            // end 2 + 6 + 1 = 9, capped at the list size.
            int offsetX = 0, start = scrollPos / itemHeight,
                end = start + height / itemHeight + 1;
            if(end >= items.size()) end = items.size();
            for(int i = start; i < end; i++) {
                ItemInfo item = (ItemInfo)items.elementAt(i); offsetX = 0;
                // A row with a loaded sprite draws it and shifts its text 12 px right.
                if(item.spriteId != -1 && (GameStore.getSprite(item.spriteId)) != null) {
                    offsetX = 12;
                    GameStore.drawSprite(g, (short)(1000 + item.spriteId), 16, i * itemHeight + 12);
                }

                char[] cs = "".toCharArray();
                cs[10] ^= 0x7e1a;
                // The amount text is the amount, a separator, then maxAmount, or a fixed label
                // when maxAmount is -1.
                String amountText = new StringBuffer(String.valueOf(item.amount)).append(LayoutWorker.decodeString(cs, 1427 << 16 | 0x2838)).toString();
                String limitText;

                if (item.maxAmount > -1) {
                    limitText = String.valueOf(item.maxAmount);
                } else {
                    char[] cs1 = "".toCharArray();
                    cs1[0] ^= 0x6554;
                    limitText = LayoutWorker.decodeString(cs1, 31758 << 16 | 0xb52);
                }
                amountText += limitText;

                Configs.fonts[0].drawString(g, amountText, 11 + offsetX, i * itemHeight + 4, 0);
                // iconX is measured from the text width without offsetX, so offsetX is added back
                // when the icon is placed.
                int iconX = 11 + Configs.fonts[0].stringWidth(amountText);
                int priceOffset = 17;
                if (item.iconIndex > -1) {
                    // Draws the 11x11 cell at row iconIndex of pointerImage.
                    g.drawRegion(GameAssets.pointerImage, 0, item.iconIndex * 11, 11, 11, 0, priceOffset + offsetX + iconX, i * itemHeight + 4, 0);
                }

                char[] cs1 = "".toCharArray();
                cs1[4] ^= 0x526a;
                char[] cs2 = "".toCharArray();
                cs2[5] ^= 0x7ce3;
                char[] cs3 = "".toCharArray();
                cs3[7] ^= 0x2a74;
                String desc = new StringBuffer(LayoutWorker.decodeString(cs1, 13060 << 16 | 0x4123)).append(item.costGold)
                                                      .append(LayoutWorker.decodeString(cs2, 3194 << 16 | 0x58dc)).append(item.costFood)
                                                      .append(LayoutWorker.decodeString(cs3, 24585 << 16 | 0x508b)).append(item.costWood)
                                                      .toString();

                // Only the selected row's cost line scrolls; other rows draw at offset 0.
                if(i == selectedIndex) {
                    int descWidth = Configs.smallFont.stringWidth(desc);
                    if(descWidth > this.width - 10) {
                        if(detailScrollDir == 1) {
                            detailScroll--;
                            if(detailScroll < width - 20 - descWidth) detailScrollDir = -1;
                        } else {
                            detailScroll++;
                            if(detailScroll > 5) detailScrollDir = 1;
                        }
                    }
                }

                Configs.smallFont.drawString(g, desc, 11 + (i == selectedIndex ? detailScroll : 0), i * itemHeight + 20, 0);
            }
        } else {
            if(mode == 2) {
                drawSimpleList(g);
            } else {
                drawDetailedList(g);
            }
        }

        super.paint(g);
    }

    /**
     * Draws Dialog rows from last to first, with the icon at the row top and the text 15 px below.
     * Text wider than width - 10 is cut to its first wrapped line plus a suffix.
     */
    private void drawSimpleList(Graphics g) {
        Dialog item; String display;
        int start = scrollPos / itemHeight, end = start + height / itemHeight + 1;
        if(end >= items.size()) end = items.size();
        for(int i = end - 1; i >= start; i--) {
            item = (Dialog)items.elementAt(i);
            Configs.textFont.drawString(g, item.icon, 7, i * itemHeight, 0);
            if(Configs.smallFont.stringWidth(item.text) > width - 10) {
                Configs e = Configs.smallFont;
                display = String.valueOf(e.wrapText(item.text, width - 10)[0]);
                char[] cs = "".toCharArray();
                cs[1] ^= 0x3959;
                display = new StringBuffer(display).append(LayoutWorker.decodeString(cs, 25653 << 16 | 0x6c0e)).toString();
            } else display = item.text;
            Configs.smallFont.drawString(g, display, 7, i * itemHeight + 15, 0);
        }
    }

    /**
     * The local width shadows the field, so the panel width is read as this.width.
     */
    private void drawDetailedList(Graphics g) {
        int width, start = scrollPos / itemHeight, end = start + height / itemHeight + 1;
        if(end >= items.size()) end = items.size();
        for(int i = start; i < end; i++) {
            // draw uses the posX/posY set by layoutItems.
            Enemy2 item = (Enemy2)items.elementAt(i); item.draw(g);

            char[] cs = "".toCharArray();
            cs[1] ^= 0x16d7;
            String prefix = LayoutWorker.decodeString(cs, 24473 << 16 | 0x1939);
            String countText;
            if(item.count > -1) {
                countText = String.valueOf(item.count);
            } else {
                char[] cs1 = "".toCharArray();
                cs1[0] ^= 0x3bfd;
                countText = LayoutWorker.decodeString(cs1, 32316 << 16 | 0x4f9f);
            }
            String line1 = new StringBuffer(prefix).append(countText).toString();
            // Appends, for each equipped unit, a name from UnitStats.names indexed by the
            // template's hp value, then the owner id, and then the level when it is above 0.
            for(int j = 0; j < item.equippedUnits.size(); j++) {
                Unit u = (Unit)item.equippedUnits.elementAt(j);
                UnitStats d = GameAssets.findUnit((int) u.templateId);
                char[] cs1 = "".toCharArray();
                cs1[2] ^= 0x2ab5;
                char[] cs2 = "".toCharArray();
                cs2[0] ^= 0x74c7;
                line1 = new StringBuffer(line1).append(LayoutWorker.decodeString(cs1, 14275 << 16 | 0x782c)).append(UnitStats.names[d.hp])
                                               .append(LayoutWorker.decodeString(cs2, 1907 << 16 | 0x7a2)).append(u.ownerId).toString();
                if(u.level > 0) {
                    char[] cs3 = "".toCharArray();
                    cs3[0] ^= 0x7871;
                    line1 = new StringBuffer(line1).append(LayoutWorker.decodeString(cs3, 29795 << 16 | 0x2b41)).append(u.level).toString();
                }
            }

            int spriteOffset = 0;
            if(item.targetId != -1 && (GameStore.getSprite(item.targetId)) != null) {
                spriteOffset = 8;
                GameStore.drawSprite(g, (short)(1000 + item.targetId), 45, i * itemHeight + 12);
            }

            String statText = GameScreen2.describePair(item.primaryLabel, item.secondaryLabel);
            String tierText = "";
            if(mode == 6 && item.tier < 3) {
                char[] cs1 = "".toCharArray();
                cs1[0] ^= 0x5570;
                tierText = new StringBuffer(LayoutWorker.decodeString(cs1, 10410 << 16 | 0x14b7)).append(tierLabels[item.tier]).toString();
            }
            // This first composition is only measured, to decide whether the selected row's top
            // line needs its marquee.
            String combinedText = new StringBuffer().append(item.label).append(statText).append(tierText).toString();

            if(mode == 7) {
                char[] cs1 = "".toCharArray();
                cs1[1] ^= 0x2f0a;
                char[] cs2 = "".toCharArray();
                cs2[1] ^= 0xefe;
                String details = new StringBuffer(LayoutWorker.decodeString(cs1, 12172 << 16 | 0x6b9)).append(item.bonusA)
                        .append(LayoutWorker.decodeString(cs2, 30971 << 16 | 0x756d)).append(item.bonusB).toString();
                combinedText = new StringBuffer(combinedText).append(details).toString();
            }

            int textWidth = Configs.fonts[0].stringWidth(combinedText);
            int totalWidth = textWidth + 30;
            // The top line scrolls only for the selected row, and only when its text plus 30 px
            // exceeds this.width - 55.
            if(totalWidth > this.width - 55 && selectedIndex == i) {
                if(subScrollDir == 1) {
                    subScroll--;
                    if(subScroll < this.width - 65 - totalWidth) subScrollDir = -1;
                } else {
                    subScroll++;
                    if(subScroll > 5) subScrollDir = 1;
                }
            }

            // The clip keeps text right of x 45. Its y is scrollPos because the origin was already
            // moved up by scrollPos.
            g.setClip(45, scrollPos, this.width - 49, height - 31);

            char[] cs3 = "".toCharArray();
            cs3[2] ^= 0x5664;
            // The drawn text adds a separator between the label and the stat text, unlike the
            // measured one.
            combinedText = new StringBuffer().append(item.label).append(LayoutWorker.decodeString(cs3, 2610 << 16 | 0x125a)).append(statText).toString();
            tierText = "";
            if(mode == 6 && item.tier < 3) {
                char[] cs1 = "".toCharArray();
                cs1[2] ^= 0x7542;
                tierText = new StringBuffer(LayoutWorker.decodeString(cs1, 6029 << 16 | 0x4829)).append(tierLabels[item.tier]).toString();
            }
            combinedText = new StringBuffer(combinedText).append(tierText).toString();
            if(mode == 7) {
                char[] cs1 = "".toCharArray();
                cs1[6] ^= 0x2a1e;
                char[] cs2 = "".toCharArray();
                cs2[3] ^= 0x78d5;
                String details = new StringBuffer(LayoutWorker.decodeString(cs1, 9769 << 16 | 0x66e6)).append(item.bonusA)
                        .append(LayoutWorker.decodeString(cs2, 24114 << 16 | 0x43da)).append(item.bonusB).toString();
                combinedText = new StringBuffer(combinedText).append(details).toString();
            }

            Configs.fonts[0].drawString(g, combinedText, 45 + spriteOffset + (i == selectedIndex ? subScroll : 0), i * itemHeight + 5, 0);

            char[] cs4 = "".toCharArray();
            cs4[0] ^= 0x54c4;
            // A third composition is measured so the animState icon can sit 5 px past the end of
            // the drawn text.
            combinedText = new StringBuffer().append(item.label).append(LayoutWorker.decodeString(cs4, 23374 << 16 | 0x54f)).append(statText).toString();
            tierText = "";
            if(mode == 6 && item.tier < 3) {
                char[] cs1 = "".toCharArray();
                cs1[2] ^= 0xb5e;
                tierText = new StringBuffer(LayoutWorker.decodeString(cs1, 31929 << 16 | 0x5f9d)).append(tierLabels[item.tier]).toString();
            }
            combinedText = new StringBuffer(combinedText).append(tierText).toString();
            if(mode == 7) {
                char[] cs1 = "".toCharArray();
                cs1[3] ^= 0x19e4;
                char[] cs2 = "".toCharArray();
                cs2[3] ^= 0x19ea;
                String details = new StringBuffer(LayoutWorker.decodeString(cs1, 271 << 16 | 0x609d)).append(item.bonusA)
                        .append(LayoutWorker.decodeString(cs2, 29583 << 16 | 0x1d90)).append(item.bonusB).toString();
                combinedText = new StringBuffer(combinedText).append(details).toString();
            }
            int totalTextWidth = Configs.fonts[0].stringWidth(combinedText);
            if(item.animState > -1) {
                g.drawRegion(GameAssets.pointerImage, 0, item.animState * 11, 11, 11, 0, 45 + spriteOffset + (i == selectedIndex ? subScroll : 0) + totalTextWidth + 5, i * itemHeight + 5, 0);
            }

            // width is assigned line1's pixel width inside the condition; the name marquee runs
            // only for the selected row.
            if((width = Configs.smallFont.stringWidth(line1)) > this.width - 45 && selectedIndex == i) {
                if(nameScrollDir == 1) {
                    nameScroll--;
                    if(nameScroll < this.width - 55 - width) nameScrollDir = -1;
                } else {
                    nameScroll++;
                    if(nameScroll > 5) nameScrollDir = 1;
                }
            }
            Configs.smallFont.drawString(g, line1, 45 + (i == selectedIndex ? nameScroll : 0), i * itemHeight + 20, 0);
            // Widens the clip again so the next row's sprite at x 45 is not cut off.
            g.setClip(0, scrollPos, this.width - 4, height - 31);
        }
    }

    /**
     * These static accessors give other classes in the package the private overlay, mode, layout
     * and sizes.
     */
    static BaseScreen getOverlay(ListScreen2 l) {
        return l.overlay;
    }

    /**
     * The second argument is ignored; the overlay always becomes null.
     */
    static void clearOverlay(ListScreen2 l, BaseScreen o) {
        l.overlay = null;
    }

    static int getMode(ListScreen2 l) {
        return l.mode;
    }

    static void relayoutItems(ListScreen2 l) {
        l.layoutItems();
    }

    static int getItemHeight(ListScreen2 l) {
        return l.itemHeight;
    }

    static int getViewHeight(ListScreen2 l) {
        return l.height;
    }

    /**
     * Drops the singleton and zeroes all the shared scroll and selection state, so the next
     * getInstance starts fresh.
     */
    public static void clears() {
        instance = null;
        scrollTarget = 0;
        scrollPos = 0;
        scrollVelocity = 0;
        scrollDelta = 0;
        maxScroll = 0;
        selectedIndex = 0;
    }
}
