/*
 * Shows a scrollable, selectable list of the game's text lines in a panel drawn over the menu
 * screen. onPause rebuilds the wrapped rows and the scroll limit, and it also runs from show.
 * drawHud draws the rows and the highlight. handleInput turns pointer drags, taps and two key
 * flags into a selected row and a target scroll, and scrollY eases toward that target. Rows are 15
 * pixels high, and selected counts wrapped rows, not source entries.
 */
package app.game2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollListScreen extends BaseScreen {
    public static ScrollListScreen instance;
    /**
     * Scroll position that scrollY eases toward, kept within 0 to maxScroll.
     */
    private int targetScroll;
    private int scrollY;
    /**
     * Keeps the low 4 bits of the sub-pixel remainder between easing steps.
     */
    private int scrollVelocity;
    private int scrollStep;
    private int maxScroll;
    public int selected;
    public int lineCount;
    private Vector lines = new Vector();
    private boolean dragging;
    private int dragStart;

    public final void show() {
        super.show();
        onPause();
    }

    public final void onPause() {
        lines = new Vector();
        lineCount = 0;
        for (int i = 0; i < GameScreen.textLines.size(); i++) {
            TextLine line;
            (line = (TextLine) GameScreen.textLines.elementAt(i)).wrappedLines = Fonts.textFont.wrap(line.text, MainCanvas.screenWidth - 44);
            lines.addElement(line);
            lineCount += line.wrappedLines.length;
        }
        // Content height minus the viewport height plus a 35-pixel margin: 20 rows on a 320-high
        // screen give 300 - 260 + 35 = 75.
        maxScroll = lineCount * 15 - (MainCanvas.screenHeight - 60) + 35;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        targetScroll = 0;
        scrollY = 0;
    }

    public ScrollListScreen() {
        char[] cs = "".toCharArray();
        cs[0] ^= 0x7b49;
        command = new MenuEntry(KeyThread.decryptChars(cs, 23426 << 16 | 0x5162), new ScrollListCommand(this));
    }

    public final void drawHud(Graphics graphics) {
        MainCanvas.menuScreen.drawHud(graphics);
        Assets.drawPanel(graphics, 20, 20, MainCanvas.screenWidth - 40, MainCanvas.screenHeight - 60);
        Fonts font = Fonts.titleFont;
        char[] cs = "".toCharArray();
        cs[9] ^= 0x80e;
        font.drawString(graphics, KeyThread.decryptChars(cs, 16351 << 16 | 0x3a8e), MainCanvas.screenWidth / 2, 26, 2);
        // Clips to the list area below the title, then shifts the origin so content y 0 sits at
        // screen y 47 minus scrollY.
        graphics.setClip(20, 46, MainCanvas.screenWidth - 40, MainCanvas.screenHeight - 90);
        graphics.translate(20, 47);
        graphics.translate(0, -scrollY);
        if (lines.size() > 0) {
            // The highlight at selected * 15 + 2 lines up with the y of the selected wrapped row
            // drawn below.
            Assets.drawSelection(graphics, 4, selected * 15 + 2, MainCanvas.screenWidth - 49, 15);
        }
        int y = 2;
        for (int lineIndex = 0; lineIndex < lines.size(); lineIndex++) {
            TextLine line = (TextLine) lines.elementAt(lineIndex);
            for (int row = 0; row < line.wrappedLines.length; row++) {
                Fonts.textFont.drawString(graphics, line.wrappedLines[row], 8, y, 0);
                y += 15;
            }
        }
        MainCanvas.resetClip(graphics);
        graphics.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        super.drawHud(graphics);
    }

    public final void handleInput() {
        int keyMoved = 0;
        if (MainCanvas.isPointerInRect(20, 20, MainCanvas.screenWidth - 40, MainCanvas.screenHeight - 60)) {
            if (MainCanvas.pointerDown) {
                // Records the scroll at drag start so the drag distance is applied relative to it.
                if (!dragging) {
                    dragStart = scrollY;
                    dragging = true;
                }
                if (Math.abs(MainCanvas.pressStartY - MainCanvas.pointerY) != 0) {
                    // Dragging the pointer up from the press point scrolls the content down by the
                    // same number of pixels.
                    targetScroll = dragStart + (MainCanvas.pressStartY - MainCanvas.pointerY);
                    if (targetScroll < 0) {
                        targetScroll = 0;
                    }
                    if (targetScroll > maxScroll) {
                        targetScroll = maxScroll;
                    }
                }
            }
            if (MainCanvas.pointerUp) {
                MainCanvas.pointerUp = false;
                // Maps a tap to a row through content y: targetScroll plus the pointer y minus the
                // list origin 47, divided by the row height 15.
                selected = (targetScroll + MainCanvas.pointerY - 47) / 15;
                if (selected > lineCount - 1) {
                    selected = lineCount - 1;
                }
                if (selected < 0) {
                    selected = 0;
                }
                dragging = false;
            }
        }
        // Key flags are cleared when read, so each press moves the selection by one row.
        if (MainCanvas.keysDown[8]) {
            MainCanvas.keysDown[8] = false;
            selected++;
            if (selected > lineCount - 1) {
                selected = lineCount - 1;
            }
            keyMoved = 1;
        } else if (MainCanvas.keysDown[2]) {
            MainCanvas.keysDown[2] = false;
            selected--;
            if (selected < 0) {
                selected = 0;
            }
            keyMoved = 1;
        }
        if (scrollY != targetScroll) {
            // Four times the remaining distance is added to the velocity, and velocity / 16 moves
            // scrollY, so each step covers about a quarter of the gap: 40 pixels left gives 160, a
            // 10-pixel move.
            this.scrollStep = targetScroll - scrollY << 2;
            scrollVelocity += this.scrollStep;
            scrollY += scrollVelocity >> 4;
            scrollVelocity &= 0xf;
            if (scrollY < 0) {
                scrollY = 0;
            }
            if (scrollY > maxScroll) {
                scrollY = maxScroll;
            }
        }
        if (keyMoved != 0) {
            // After a key move, aims so the selected row sits one fifth of the panel height from
            // the top: row 10 on a 320-high screen gives 150 - 52 = 98.
            targetScroll = selected * 15 - (MainCanvas.screenHeight - 60) / 5;
            if (targetScroll < 0) {
                targetScroll = 0;
            }
            if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
            }
        }
        super.handleInput();
    }

    public final void onResume() {
        MainCanvas.menuScreen.onResume();
        super.onResume();
    }

    public static void cinitclone() {}

    public static void clears() {
        instance = null;
    }

static {
    Static.regClass(19);
    cinitclone();
}
}
