/*
 * Shows a pop-up list of MenuItem rows with key and pointer selection and eased scrolling.
 * setItems sizes the box from the widest text and the row count, with at most four rows visible,
 * places it by alignment and resets scrolling. handleInput moves the selection with keys, drags or
 * taps with the pointer, and runs centerCommand's action on a tap. drawItems eases scrollPos
 * toward scrollOffset each frame and paints the rows. scrollOffset is the target set by input,
 * scrollPos is the value drawn, and maxScroll caps scrollOffset at (rows - 4) row heights.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollMenu extends HudScreen {
    public Vector items;
    public boolean active;
    public int selectedIndex;
    public int mode;
    private int left;
    private int top;
    private int width;
    private int height;
    /**
     * Y coordinate where the first row is drawn; drawing and pointer hit tests both measure from
     * bottom + 2.
     */
    private int bottom;
    private boolean dragging;
    private int scrollDelta;
    private int scrollVelocity;
    /**
     * scrollPos saved when a drag begins, so the drag distance is added to where the list was.
     */
    private int prevScroll = 0;
    /**
     * Target scroll in pixels, clamped to 0..maxScroll by every writer.
     */
    private int scrollOffset;
    /**
     * Scroll actually drawn, moved toward scrollOffset a step at a time in drawItems.
     */
    private int scrollPos = 0;
    private int maxScroll = 0;

    static {
        Static.regClass(36);
        cinitclone();
    }

    public static void cinitclone() {}

    public ScrollMenu() {
        char[] first = "".toCharArray();
        first[0] ^= 0x329a;
        // The left command opens through OnOpen, and the center command shares that same action,
        // so a tap and the left key do the same thing.
        this.leftCommand = new MenuItem(LayoutWorker.decodeString(first, 26472 << 16 | 0x37f), new OnOpen(this));
        this.centerCommand = new MenuItem("", this.leftCommand.action);
        char[] second = "".toCharArray();
        second[1] ^= 0x1d15;
        this.rightCommand = new MenuItem(LayoutWorker.decodeString(second, 22581 << 16 | 0x3614), new OnClose(this));
    }

    /**
     * Picks a random row from GameScreen2.random and scrolls so that it sits two rows below the
     * top. For example, with rows 20 high, row 5 gives 100 - 40 = 60, then it is clamped to
     * 0..maxScroll.
     */
    public final void scrollToSelection() {
        if (this.items != null) {
            this.selectedIndex = GameScreen2.random.nextInt(this.items.size());
            this.scrollOffset = this.selectedIndex * BaseScreen.defaultHeight -
                                (BaseScreen.defaultHeight << 1);
            if (this.scrollOffset < 0) {
                this.scrollOffset = 0;
            }
            if (this.scrollOffset > this.maxScroll) {
                this.scrollOffset = this.maxScroll;
            }
        }
    }

    public final void setItems(Vector items, int alignment) {
        // An empty vector is ignored, and the previous items and layout stay.
        if (items.size() <= 0) {
            return;
        }
        this.items = items;
        this.width = 0;
        this.height = 0;
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = (MenuItem)items.elementAt(i);
            int w;
            if ((w = Configs.fonts[0].stringWidth(item.text)) > this.width) {
                this.width = w;
            }
            this.height += BaseScreen.defaultHeight;
        }
        // 10 pixels of padding are added, and the width never drops below 100.
        this.width += 10;
        if (this.width < 100) {
            this.width = 100;
        }
        // Visible height is capped at four rows, then 4 pixels are added for the border.
        if (this.height > BaseScreen.defaultHeight << 2) {
            this.height = BaseScreen.defaultHeight << 2;
        }
        this.height += 4;
        // By default the box sits 27 pixels above the bottom of the screen.
        this.top = GameScreen2.height - 27 - this.height;
        if (alignment == 0) {
            this.left = 2;
        } else if (alignment == 1) {
            this.left = GameScreen2.width - this.width - 2;
        } else if (alignment == 2) {
            this.left = (GameScreen2.width >> 1) - (this.width >> 1);
            // Subtraction binds tighter than >>, so this is (screen height - box height) / 2,
            // centering the box vertically.
            this.top = GameScreen2.height - this.height >> 1;
        } else {
            this.left = (GameScreen2.width >> 1) - (this.width >> 1);
        }
        if (GameScreen2.height < 200) {
            this.top += 10;
        }
        this.bottom = GameScreen2.height - BaseScreen.defaultHeight;
        this.active = true;
        this.selectedIndex = 0;
        // Scrolling starts past four rows. For example, with six items 20 high, maxScroll = 2 * 20
        // = 40, and four or fewer items give 0.
        this.maxScroll = (this.items.size() - 4) * BaseScreen.defaultHeight;
        if (this.maxScroll < 0) {
            this.maxScroll = 0;
        }
        this.selectedIndex = 0;
        this.scrollPos = 0;
        this.scrollOffset = 0;
        if (GameScreen2.emulatorMode) {
            GameScreen2.clearFrameInput();
        }
    }

    private void moveSelection(int delta) {
        // The selection wraps: stepping up from row 0 goes to the last row, and stepping down past
        // the last goes to row 0. Then scrollOffset keeps the row two rows from the top as in
        // scrollToSelection.
        this.selectedIndex += delta;
        if (this.selectedIndex < 0) {
            this.selectedIndex = this.items.size() - 1;
        }
        if (this.selectedIndex > this.items.size() - 1) {
            this.selectedIndex = 0;
        }
        this.scrollOffset = this.selectedIndex * BaseScreen.defaultHeight -
                            (BaseScreen.defaultHeight << 1);
        if (this.scrollOffset < 0) {
            this.scrollOffset = 0;
        }
        if (this.scrollOffset > this.maxScroll) {
            this.scrollOffset = this.maxScroll;
        }
    }

    public final void handleInput() {
        int idx;
        if (GameScreen2.consumeKey(2)) {
            this.moveSelection(-1);
        } else if (GameScreen2.consumeKey(8)) {
            this.moveSelection(1);
        }
        if (GameScreen2.pointerDown && GameScreen2.isPointerIn(this.left,
                this.top, this.width, this.height)) {
            if (!this.dragging) {
                this.prevScroll = this.scrollPos;
                this.dragging = true;
                this.scrollPos = this.scrollOffset;
            }
            // The row under the pointer is (scrollOffset + distance below bottom + 2) / row
            // height, clamped. For example, offset 40, distance 25 and height 20 give row 3.
            if ((idx = (this.scrollOffset + GameScreen2.pointerY -
                       (this.bottom + 2)) / BaseScreen.defaultHeight) < 0) {
                idx = 0;
            }
            if (idx > this.items.size() - 1) {
                idx = this.items.size() - 1;
            }
            this.selectedIndex = idx;
            // Any vertical movement since the press turns it into a drag. scrollOffset follows the
            // pointer from prevScroll, is clamped, and the highlight is cleared with -1.
            if (Math.abs(GameScreen2.pressY -
                         GameScreen2.pointerY) != 0) {
                this.scrollOffset = this.prevScroll + (GameScreen2.pressY -
                                    GameScreen2.pointerY);
                if (this.scrollOffset < 0) {
                    this.scrollOffset = 0;
                }
                if (this.scrollOffset > this.maxScroll) {
                    this.scrollOffset = this.maxScroll;
                }
                this.selectedIndex = -1;
            }
        }
        if (GameScreen2.pointerUp) {
            this.dragging = false;
            if (GameScreen2.isPointerIn(this.left,
                                        this.top, this.width, this.height)) {
                // The release is consumed when it lands inside the box, so other handlers do not
                // also react to it.
                GameScreen2.pointerUp = false;
                if ((idx = (this.scrollOffset + GameScreen2.pointerY -
                           (this.bottom + 2)) / BaseScreen.defaultHeight) < 0) {
                    idx = 0;
                }
                if (idx > this.items.size() - 1) {
                    idx = this.items.size() - 1;
                }
                // Only a short tap without scrolling selects the row.
                if (Math.abs(GameScreen2.pressY -
                             GameScreen2.pointerY) <= 10 &&
                    this.scrollPos == this.scrollOffset) {
                    this.selectedIndex = idx;
                    if (this.selectedIndex != -1 &&
                        this.centerCommand != null) {
                        this.centerCommand.action.execute();
                    }
                }
            }
        }
        // The base screen then handles its own command keys after the list has taken its input.
        super.handleKeys();
    }

    public final void drawItems(Graphics g) {
        GameScreen2.resetGraphics(g);
        // Ease the drawn scroll position toward the target offset.
        if (this.scrollPos != this.scrollOffset) {
            // Shift binds looser than subtraction, so the gap times 4 is added to the velocity,
            // the position moves by velocity / 16, and the low four bits carry over. For example,
            // gap 10 gives velocity 40, moves 2 and keeps 8. Because >> floors, v = (v >> 4) * 16
            // + (v & 15) still holds for negative velocity.
            this.scrollDelta = this.scrollOffset - this.scrollPos << 2;
            this.scrollVelocity += this.scrollDelta;
            this.scrollPos += this.scrollVelocity >> 4;
            this.scrollVelocity &= 15;
            // Only the lower bound is clamped while easing.
            if (this.scrollPos < 0) {
                this.scrollPos = 0;
            }
        }
        g.setColor(11908533);
        g.fillRect(this.left - 2, this.top - 2, this.width + 4,
                   this.height + 5);
        g.setColor(2181450);
        g.fillRect(this.left, this.bottom, this.width, this.height);
        g.setClip(this.left - 2, this.top, this.width + 5,
                  this.height + 3);
        // After this translate, row i is drawn at y = 3 + i * row height - scrollPos relative to
        // the list origin.
        g.translate(this.left + 5, this.bottom + 2);
        for (int i = 0; i < this.items.size(); i++) {
            Configs f = Configs.font;
            // The selected row gets a highlight bar and fonts[0]; the other rows use Configs.font.
            if (this.selectedIndex != -1 &&
                i == this.selectedIndex) {
                g.setColor(11495168);
                g.fillRect(-3, i * BaseScreen.defaultHeight -
                           this.scrollPos, this.width - 4,
                           BaseScreen.defaultHeight);
                f = Configs.fonts[0];
            }
            if (GameScreen2.emulatorMode) {
                // In emulator mode every row is drawn centered at centerX with Configs.font, so
                // the selected-row font is not used.
                Configs.font.drawString(g, ((MenuItem)this.items.elementAt(i)).text,
                             GameScreen2.centerX,
                             3 + i *
                             BaseScreen.defaultHeight - this.scrollPos,
                             2);
            } else {
                f.drawString(g, ((MenuItem)this.items.elementAt(i)).text, 0,
                                3 + i * BaseScreen.defaultHeight -
                                this.scrollPos, 0);
            }
        }
        // The base screen paints after the rows, so its content is drawn over the list.
        super.paint(g);
    }

    public final void resetBottom() {
        if (this.bottom > this.top) {
            int step;
            if ((step = this.bottom - this.top >> 1) < 1) {
                step = 1;
            }
            this.bottom -= step;
        }
        // Whatever step was taken, this final assignment always leaves bottom equal to top, so the
        // rows then start at the box top.
        this.bottom = this.top;
    }

    public static void clears() {}
}
