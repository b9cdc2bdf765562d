/*
 * Widget pairing two toggles as an either-or choice: key 2 or 8 swaps which one is selected and
 * stores the newly selected toggle's target as GameContext2's current value. Both toggles are
 * refreshed every update, resized together, and drawn under two text labels.
 */
package app.game2;

import javax.microedition.lcdui.Graphics;

public final class TogglePanel2 extends Widget {
    private final Toggle left;
    private final Toggle right;

    TogglePanel2(GameScreen game, Toggle button1, Toggle button2) {
        this.left = button1;
        this.right = button2;
    }

    public final void update() {
        if (MainCanvas.consumeKeyPress(2) || MainCanvas.consumeKeyPress(8)) {
            // With left selected, a press selects right; in every other state, left wins.
            if (this.left.selected) {
                this.left.selected = false;
                this.right.selected = true;
                GameContext2.getInstance().current = this.right.target;
            } else {
                this.left.selected = true;
                this.right.selected = false;
                GameContext2.getInstance().current = this.left.target;
            }
        }

        this.left.refresh();
        this.right.refresh();
    }

    public final void resize(int i) {
        this.left.resize(i);
        this.right.resize(i);
    }

    public final void render(Graphics g) {
        char[] cs = "".toCharArray();
        cs[1] ^= 0x5253;
        Fonts.main.drawText(g, CharDecoder.decode(cs, 13055 << 16 | 0xd37), 10, 26, 0);
        char[] cs1 = "".toCharArray();
        cs1[0] ^= 0x6acb;
        Fonts.main.drawText(g, CharDecoder.decode(cs1, 7760 << 16 | 0x285b), 10, 61, 0);
        this.left.render(g);
        // The right toggle is confined to a 140 by 100 area; the left draws under the prior clip.
        g.setClip(0, 0, 140, 100);
        this.right.render(g);
    }
}
