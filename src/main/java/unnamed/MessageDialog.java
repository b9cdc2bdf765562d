/*
 * Overlay that shows a block of text lines inside a tiled panel, by default with an animated icon,
 * and scrolls them smoothly on two keys. The three-argument-list init instead draws a list of
 * header lines above the text. Each init stores lines and menu items, then calls layout, which
 * sets the text window, centring offset, scroll limit and cursor floor. update cycles the icon,
 * moves the cursor and eases scrollPos toward scrollTarget, and paint draws the text or the
 * choices panel before the base overlay. The scroll fields are static, so every instance shares
 * them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class  MessageDialog extends Overlay {

    /**
     * Wraps the title at width 100 and keeps all three menu items.
     */
    public void init(String title, MenuItem ok, MenuItem cancel, MenuItem select) {
        lines = Configs.font.wrapText(title, 100);
        okItem = ok;
        cancelItem = cancel;
        selectItem = select;
        layout();
        // The cursor starts at visibleLines, the same floor that update clamps to when moving up.
        cursor = visibleLines;
        hasChoices = false;
    }

    /**
     * Takes lines that are already split and drops the cancel and select items, whatever the
     * caller passes.
     */
    public void init(String lines[], MenuItem ok, MenuItem cancel, MenuItem select) {
        this.lines = lines;
        okItem = ok;
        cancelItem = null;
        selectItem = null;
        layout();
        cursor = visibleLines;
        hasChoices = false;
    }

    public void init(String title, String choices[], MenuItem ok, MenuItem cancel, MenuItem select) {
        lines = Configs.font.wrapText(title, GameScreen2.width - 60);
        okItem = ok;
        cancelItem = cancel;
        selectItem = select;
        headers = choices;
        layout();
        cursor = visibleLines;
        // The choices panel is 20 high per header plus 20 per wrapped line; for example, 3 headers
        // and 2 lines give 100.
        headersHeight = choices.length * 20 + 20 * lines.length;
        hasChoices = true;
    }

    /**
     * Sets a 90-high window starting 42 above the screen centre, with text 15 below its top. With
     * an icon, 50 of that goes to the icon, leaving 40 for text that starts at 65. It must run
     * after lines is set, since every later value depends on its length.
     */
    private void layout() {
        viewHeight = 90;
        viewY = GameScreen2.centerY - 42;
        contentY = 15;
        if (hasIcon) {
            viewHeight -= 50;
            contentY += 50;
        }
        clipHeight = viewHeight;
        // Shorter text is centred and the clip shrunk to fit. With an icon and 2 lines (26 high)
        // in a 40 window, contentY grows by 20 - 13 = 7 to 72, and clipHeight drops by 14 to 26.
        if (lines.length * 13 < viewHeight) {
            contentY += viewHeight / 2 - (lines.length * 13) / 2;
            clipHeight -= viewHeight - (lines.length * 13);
        }
        // maxScroll is how far the text overruns the window, floored at 0; for example, 5 lines
        // (65) in a 40 window allow 25.
        maxScroll = (lines.length * 13) - viewHeight;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        // Counts the 13-high lines that fit in half the window: 1 for a 40 window and 3 for a 90
        // window.
        visibleLines = viewHeight / 2 / 13;
        scrollTarget = 0;
        scrollPos = 0;
    }

    public void paint(Graphics g) {
        GameScreen2.resetGraphics(g);
        // The translations stack, so line i is drawn at viewY + contentY + i*13 - scrollPos,
        // clipped to clipHeight.
        g.translate(0, viewY);
        if (hasChoices) {
            paintChoices(g);
        } else {
            GameAssets.drawTiledPanel(g, GameScreen2.centerX - 70, 12, 140, 100);
            if (hasIcon) {
                // frames[frameIndex] is the drawRegion transform, so the 25x25 icon region changes
                // orientation each frame; anchor 3 centres it both ways.
                g.drawRegion(GameAssets.gridImage, 0, 0, 25, 25, frames[frameIndex], GameScreen2.centerX, 47, 3);
            }
            g.translate(0, contentY);
            g.setClip(0, 0, GameScreen2.width, clipHeight);
            g.translate(0, -scrollPos);
            for (int i = 0; i < lines.length; i++) {
                Configs.font.drawString(g, lines[i], GameScreen2.centerX, i * 13, 2);
            }

        }
        super.paint(g);
    }

    private void paintChoices(Graphics g) {
        GameScreen2.resetGraphics(g);
        // The choices panel is centred on its height plus 20, but it never starts above y = 10.
        int top = GameScreen2.centerY - headersHeight / 2 - 20;
        if (top <= 10) {
            top = 10;
        }
        GameAssets.drawTiledPanel(g, 20, top, GameScreen2.width - 40, headersHeight + 20);
        for (int i = 0; i < headers.length; i++) {
            Configs.font.drawString(g, headers[i], GameScreen2.centerX, i * 20 + 10 + top, 2);
        }
        // Text lines use fonts[0], 20 apart, with the first one 28 below the last header row.
        for (int i = 0; i < lines.length; i++) {
            Configs.fonts[0].drawString(g, lines[i], GameScreen2.centerX, i * 20 + (headers.length - 1) * 20 + 42 + top - 4, 2);
        }
        g.translate(0, viewY);
    }

    public void update() {
        // The icon frame runs 0, 1, 2, 3 and wraps, one step per update.
        frameIndex++;
        if (frameIndex > 3) {
            frameIndex = 0;
        }
        boolean moved = false;
        // keysDown[2] lowers the cursor, floored at visibleLines. keysDown[8] raises it only while
        // scroll room remains, capped at lines.length - visibleLines.
        if (GameScreen2.keysDown[2]) {
            cursor--;
            if (cursor < visibleLines) {
                cursor = visibleLines;
            }
            moved = true;
        } else if (GameScreen2.keysDown[8]) {
            moved = true;
            if (scrollPos < maxScroll) {
                cursor++;
            }
            if (cursor > lines.length - visibleLines) {
                cursor = lines.length - visibleLines;
            }
        }
        if (moved) {
            // The target puts the cursor line half a window from the top, clamped to 0..maxScroll.
            // For example, cursor 4 in a 40 window gives 52 - 20 = 32, which is cut to a maxScroll
            // of 25.
            scrollTarget = (cursor * 13) - (viewHeight / 2);
            if (scrollTarget < 0) {
                scrollTarget = 0;
            }
            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
        }
        if (scrollPos != scrollTarget) {
            // Fixed-point easing with 4 fraction bits: each update moves a quarter of the gap and
            // keeps the low bits in scrollVelocity. A gap of 32 adds 128, moves 8 and carries 0; a
            // gap of 1 moves one pixel after four updates.
            scrollDelta = (scrollTarget - scrollPos) << 2;
            scrollVelocity += scrollDelta;
            scrollPos += scrollVelocity >> 4;
            scrollVelocity &= 0xf;
        }
        super.update();
    }

    private String lines[];
    private int frameIndex;
    private int contentY;
    public boolean hasIcon;
    private static int frames[];
    private int viewY;
    private int viewHeight;
    private int clipHeight;
    /**
     * Shared by all instances; clears zeroes these fields and cinitclone restores the defaults.
     */
    private static int scrollTarget;
    private static int scrollPos;
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxScroll;
    private static int visibleLines;
    private int cursor;
    private String headers[];
    private boolean hasChoices;
    private int headersHeight;

    /**
     * Dialogs show the icon by default; set hasIcon before init, because layout reads it.
     */
    public MessageDialog() {
        frameIndex = 0;
        hasIcon = true;
    }

    static {
        Static.regClass(71);
        cinitclone();
    }

    public static void cinitclone() {
        frames = new int[] {
            0, 7, 3, 6
        };
        visibleLines = 0;
    }

    /**
     * This sets frames to null, so cinitclone must run again before an icon dialog is painted, or
     * the frames lookup throws.
     */
    public static void clears() {
        frames = null;
        scrollTarget = 0;
        scrollPos = 0;
        scrollVelocity = 0;
        scrollDelta = 0;
        maxScroll = 0;
        visibleLines = 0;
    }
}
