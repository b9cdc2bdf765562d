/*
 * Scrolls a list of equal-height rows along one axis by touch. Each frame the caller runs setup
 * with the count and bounds, then paint to draw the scrollbar and clip and translate the graphics.
 * It then calls poll to turn pointer state into drag scrolling or a row selection, and step to end
 * drags and clamp the offset. The offset stays within 0..maxOffset, and poll returns the same
 * selection object every time.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ListView {
    public int offset;
    public int maxOffset;
    public int rowHeight;
    public boolean pressed;
    private int count;
    private int x, y, width, height;
    private boolean vertical;
    private int pressOffset;
    private boolean dragged;
    private ListSelection selection = new ListSelection();

    public final void reset() {
        this.offset = 0;
        this.maxOffset = 0;
        this.pressed = false;
        this.dragged = false;
        this.selection.index = -1;
    }

    public final void setup(int count, int rowHeight, int x, int y, int width, int height, boolean vertical, int margin) {
        this.count = count;
        this.rowHeight = rowHeight;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.vertical = vertical;
        // Content length plus margin, minus the visible extent. For example, 10 rows of 20 with
        // margin 4 in a 120-high view gives 84; shorter content clamps to 0.
        this.maxOffset = count * rowHeight + margin - (vertical ? height : width);
        if (this.maxOffset < 0) {
            this.maxOffset = 0;
        }
        // A press only survives while the pointer is still down or has just been released.
        if (!GameScreen2.pointerDown && !GameScreen2.pointerUp) {
            this.pressed = false;
        }
        if (!this.pressed && GameScreen2.pointerDown && GameScreen2.isPointerIn(x, y, width, height)) {
            this.pressed = true;
            // The offset at press time is the base that later drag deltas are added to.
            this.pressOffset = this.offset;
            this.dragged = false;
        }
    }

    public final void paint(Graphics g, int x, int y, int width, int height) {
        if (this.maxOffset > 0) {
            g.setColor(0xffffff);
            if (this.vertical) {
                // The bar length is the view scaled by visible over total: height 120 with
                // maxOffset 84 gives 14400/204 = 70. Its position moves in proportion to offset
                // over maxOffset.
                int bar = height * height / (height + this.maxOffset);
                g.fillRect(x + width - 3, y + (height - bar) * this.offset / this.maxOffset, 2, bar);
            } else {
                int bar = width * width / (width + this.maxOffset);
                g.fillRect(x + (width - bar) * this.offset / this.maxOffset, y + height - 3, bar, 2);
            }
        }
        // The clip and translation stay applied, so rows drawn afterward use content coordinates.
        g.clipRect(x, y, width, height);
        g.translate(this.vertical ? 0 : -this.offset, this.vertical ? -this.offset : 0);
    }

    public final ListSelection poll() {
        this.selection.picked = false;
        this.selection.changed = false;
        if (!this.pressed) {
            this.selection.index = -1;
        }
        if (this.pressed && (GameScreen2.pointerDown || GameScreen2.pointerUp)) {
            // The delta is the press position minus the current position, so moving the pointer up
            // or left raises the offset.
            int delta = this.vertical ? GameScreen2.pressY - GameScreen2.pointerY : GameScreen2.pressX - GameScreen2.pointerX;
            // Moving more than 5 pixels turns the press into a drag for the rest of that press,
            // which cancels any row selection.
            if (GameScreen2.abs(delta) > 5) {
                this.dragged = true;
            }
            if (this.dragged) {
                this.selection.index = -1;
                this.offset = this.pressOffset + delta;
                if (this.offset > this.maxOffset) {
                    this.offset = this.maxOffset;
                }
                if (this.offset < 0) {
                    this.offset = 0;
                }
            } else if (this.rowHeight > 0) {
                // The row is the pointer's distance from the view edge plus the offset, divided by
                // the row height. For example, pointerY 50 with y 10, offset 40 and rows of 20
                // gives row 4.
                int index = ((this.vertical ? GameScreen2.pointerY - this.y : GameScreen2.pointerX - this.x) + this.offset) / this.rowHeight;
                if (index >= 0 && index < this.count) {
                    this.selection.changed = index != this.selection.index;
                    this.selection.index = index;
                    // A row counts as picked only once the pointer is released on it without
                    // dragging.
                    this.selection.picked = !GameScreen2.pointerDown;
                } else {
                    this.selection.index = -1;
                }
            }
        }
        return this.selection;
    }

    public final void step() {
        // Clamps the offset again in case a later setup shrank maxOffset.
        if (!GameScreen2.pointerDown) {
            this.dragged = false;
        }
        if (this.offset > this.maxOffset) {
            this.offset = this.maxOffset;
        }
        if (this.offset < 0) {
            this.offset = 0;
        }
    }

    public final void scrollTo(int position) {
        // Scrolls the least amount needed to show a row starting at the given content position.
        // For example, position 200, rowHeight 20 and view 120 move offset 0 to 100.
        int view = this.vertical ? this.height : this.width;
        if (position < this.offset) {
            this.offset = position;
        } else if (position + this.rowHeight > this.offset + view) {
            this.offset = position + this.rowHeight - view;
        }
        if (this.offset > this.maxOffset) {
            this.offset = this.maxOffset;
        }
        if (this.offset < 0) {
            this.offset = 0;
        }
    }
}
