/*
 * Overlay that shows wrapped text in a centered panel, with an optional turning icon and smooth
 * scrolling, or in the extra-lines mode a taller panel that lists extra lines above the text and
 * does not scroll. Each init overload stores lines and commands, calls layout to size the clip and
 * compute the static scroll limits, then seeds scrollPos. update moves scrollPos on key indexes 2
 * and 8 and eases a shared pixel offset toward a target, and paint draws using that offset. All
 * scroll state is static, so every instance shares it until clears resets it.
 */
package game2;

import javax.microedition.lcdui.Graphics;

public final class ScrollTextPanel extends Overlay {
    private String[] lines;
    private int frame;
    /**
     * Drawing transforms indexed by frame 0 to 3; cinitclone fills them with 0, 7, 3 and 6.
     */
    private static int[] rotations;
    public boolean showIcon;
    private int textTop;
    private int panelY;
    /**
     * Cursor counted in lines; update keeps it between visibleLines and lines.length -
     * visibleLines.
     */
    private int scrollPos;
    private int panelHeight;
    private int clipHeight;
    /**
     * Pixel offset that the eased scrollOffset moves toward, clamped to the range 0..maxScroll.
     */
    private static int scrollTarget;
    private static int scrollOffset;
    /**
     * Sixteenths of a pixel left over from the last easing step, carried into the next one.
     */
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxScroll;
    /**
     * Half the panel height counted in 13-px rows; it is the lowest value scrollPos may take.
     */
    private static int visibleLines;
    private String[] extraLines;
    private boolean hasExtra;
    /**
     * Content height in the extra-lines mode, at 20 px per extra line and 20 px per text line.
     */
    private int extraHeight;

    static {
        Static.regClass(71);
        cinitclone();
    }

    public ScrollTextPanel() {
        super();
        this.frame = 0;
        this.showIcon = true;
    }

    public static void cinitclone() {
        int[] transforms = new int[4];
        transforms[1] = 7;
        transforms[2] = 3;
        transforms[3] = 6;
        rotations = transforms;
        visibleLines = 0;
    }

    public final void init(String text, MenuItem left, MenuItem center, MenuItem right) {
        // Wraps the text to 100 px. scrollPos starts at visibleLines, its lower clamp, so the view
        // opens at the top.
        this.lines = FontRenderer.mainFont.wrap(text, 100);
        this.leftCommand = left;
        this.centerCommand = center;
        this.rightCommand = right;
        this.layout();
        this.scrollPos = ScrollTextPanel.visibleLines;
        this.hasExtra = false;
    }

    /**
     * Takes lines that are already split and keeps only the left command, nulling the center and
     * right ones.
     */
    public final void init(String[] lines, MenuItem left, MenuItem center, MenuItem right) {
        this.lines = lines;
        this.leftCommand = left;
        this.centerCommand = null;
        this.rightCommand = null;
        this.layout();
        this.scrollPos = ScrollTextPanel.visibleLines;
        this.hasExtra = false;
    }

    /**
     * Wraps to the screen width minus 60 px. showIcon still affects layout here, although the
     * extra-lines branch of paint ignores the clip and offset.
     */
    public final void init(String text, String[] extraLines, MenuItem left, MenuItem center, MenuItem right) {
        this.lines = FontRenderer.mainFont.wrap(text, GameCanvas.screenWidth - 60);
        this.leftCommand = left;
        this.centerCommand = center;
        this.rightCommand = right;
        this.extraLines = extraLines;
        this.layout();
        this.scrollPos = ScrollTextPanel.visibleLines;
        this.extraHeight = extraLines.length * 20 + this.lines.length * 0x14;
        this.hasExtra = true;
    }

    /**
     * Worked example without the icon and with 10 lines: panelHeight 90, content 130 px, maxScroll
     * 40, visibleLines 45/13 = 3. With the icon and 2 lines: panelHeight 40, content 26 px,
     * textTop 65 + 20 - 13 = 72, clipHeight 26, maxScroll 0, visibleLines 1.
     */
    private void layout() {
        this.panelHeight = 90;
        this.panelY = GameCanvas.centerY - 42;
        this.textTop = 15;
        if(this.showIcon) {
            this.panelHeight -= 50;
            this.textTop += 50;
        }

        this.clipHeight = this.panelHeight;
        if(this.lines.length * 13 < this.panelHeight) {
            // Short text is centered vertically within the panel and the clip is shrunk to the
            // text height, so nothing can scroll.
            this.textTop += this.panelHeight / 2 - this.lines.length * 13 / 2;
            this.clipHeight -= this.panelHeight - this.lines.length * 13;
        }

        ScrollTextPanel.maxScroll = this.lines.length * 13 - this.panelHeight;
        if(ScrollTextPanel.maxScroll < 0) {
            ScrollTextPanel.maxScroll = 0;
        }

        ScrollTextPanel.visibleLines = this.panelHeight / 2 / 13;
    }

    public final void paint(Graphics g) {
        GameCanvas.resetClip(g);
        g.translate(0, this.panelY);
        if(this.hasExtra) {
            GameCanvas.resetClip(g);
            // The panel is centered on centerY with 20 px of headroom, but is never placed higher
            // than y = 10.
            int top = GameCanvas.centerY - this.extraHeight / 2 - 20;
            if(top <= 10) {
                top = 10;
            }

            Config.drawPanel(g, 20, top, GameCanvas.screenWidth - 40, this.extraHeight + 20);
            int row;
            for(row = 0; row < this.extraLines.length; ++row) {
                FontRenderer.mainFont.draw(g, this.extraLines[row], GameCanvas.centerX, row * 20 + 10 + top, 2);
            }

            for(row = 0; row < this.lines.length; ++row) {
                // Text rows start below the last extra line, at top + (extraLines.length - 1) * 20
                // + 38 + row * 20, and use fonts[0] instead of mainFont.
                FontRenderer.fonts[0].draw(g, this.lines[row], GameCanvas.centerX, top + (this.extraLines.length - 1) * 20 + 42 + row * 20 - 4, 2);
            }

            g.translate(0, this.panelY);
        }
        else {
            Config.drawPanel(g, GameCanvas.centerX - 70, 12, 140, 100);
            if(this.showIcon) {
                // A 25x25 icon at (centerX, 47), drawn with anchor 3 (HCENTER | VCENTER) and the
                // transform for the current frame.
                g.drawRegion(Config.iconSheet, 0, 0, 25, 25, ScrollTextPanel.rotations[this.frame], GameCanvas.centerX, 47, 3);
            }

            // Moves to the text origin, clips to clipHeight, then shifts up by scrollOffset, so
            // rows scroll inside the clip.
            g.translate(0, this.textTop);
            g.setClip(0, 0, GameCanvas.screenWidth, this.clipHeight);
            g.translate(0, -ScrollTextPanel.scrollOffset);
            int row;
            for(row = 0; row < this.lines.length; ++row) {
                FontRenderer.mainFont.draw(g, this.lines[row], GameCanvas.centerX, row * 13, 2);
            }
        }

        super.paint(g);
    }

    public final void update() {
        // The frame cycles 0..3, matching the four entries of rotations.
        ++this.frame;
        if(this.frame > 3) {
            this.frame = 0;
        }

        boolean moved = false;
        if(GameCanvas.keyDown[2]) {
            --this.scrollPos;
            if(this.scrollPos < ScrollTextPanel.visibleLines) {
                this.scrollPos = ScrollTextPanel.visibleLines;
            }

            moved = true;
        }
        else if(GameCanvas.keyDown[8]) {
            moved = true;
            // scrollPos only advances while the offset is below maxScroll, so text that fits does
            // not move.
            if(ScrollTextPanel.scrollOffset < ScrollTextPanel.maxScroll) {
                ++this.scrollPos;
            }

            if(this.scrollPos > this.lines.length - ScrollTextPanel.visibleLines) {
                this.scrollPos = this.lines.length - ScrollTextPanel.visibleLines;
            }
        }

        if(moved) {
            // The target keeps the cursor line near mid-panel: without the icon and with scrollPos
            // 4, 4 * 13 - 45 = 7 px.
            ScrollTextPanel.scrollTarget = this.scrollPos * 13 - this.panelHeight / 2;
            if(ScrollTextPanel.scrollTarget < 0) {
                ScrollTextPanel.scrollTarget = 0;
            }

            if(ScrollTextPanel.scrollTarget > ScrollTextPanel.maxScroll) {
                ScrollTextPanel.scrollTarget = ScrollTextPanel.maxScroll;
            }
        }

        // ease the offset toward the target in 1/16 fixed-point steps
        if(ScrollTextPanel.scrollOffset != ScrollTextPanel.scrollTarget) {
            // Each step moves by about a quarter of the gap, keeping the low 4 bits of velocity as
            // a fraction. Gap 7 from offset 0: velocity 28 moves it by 1 and keeps 12; then 12 +
            // 24 = 36 moves it by 2 and keeps 4, and so on until it reaches 7.
            ScrollTextPanel.scrollDelta = ScrollTextPanel.scrollTarget - ScrollTextPanel.scrollOffset << 2;
            ScrollTextPanel.scrollVelocity += ScrollTextPanel.scrollDelta;
            ScrollTextPanel.scrollOffset += ScrollTextPanel.scrollVelocity >> 4;
            ScrollTextPanel.scrollVelocity &= 15;
        }

        super.update();
    }

    /**
     * Resets the shared scroll state; cinitclone rebuilds rotations and visibleLines.
     */
    public static void clears() {
        ScrollTextPanel.rotations = null;
        ScrollTextPanel.scrollTarget = 0;
        ScrollTextPanel.scrollOffset = 0;
        ScrollTextPanel.scrollVelocity = 0;
        ScrollTextPanel.scrollDelta = 0;
        ScrollTextPanel.maxScroll = 0;
        ScrollTextPanel.visibleLines = 0;
    }
}
