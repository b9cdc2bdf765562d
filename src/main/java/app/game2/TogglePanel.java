package app.game2;

import javax.microedition.lcdui.Graphics;

public final class TogglePanel extends Panel {
    private final Toggle first;
    private final Toggle second;

    TogglePanel(Toggle first, Toggle second) {
        this.first = first;
        this.second = second;
    }

    public final void update() {
        if (MainCanvas.consumeKeyPress(2) || MainCanvas.consumeKeyPress(8)) {
            if (this.first.active) {
                this.first.active = false;
                this.second.active = true;
                Game.getInstance().selectedOption = this.second.option;
            } else {
                this.first.active = true;
                this.second.active = false;
                Game.getInstance().selectedOption = this.first.option;
            }
        }

        this.first.tick();
        this.second.tick();
    }

    public final void setFrame(int frame) {
        this.first.setFrame(frame);
        this.second.setFrame(frame);
    }

    public final void draw(Graphics g) {
        byte x = 10;
        byte y = 26;
        char[] cs = "".toCharArray();
        cs[0] ^= 0x123;
        Fonts.standard.drawString(g, StringDecoder.decode(cs, 24621 << 16 | 0x78fc), x, y, 0);
        y = 61;
        char[] cs1 = "".toCharArray();
        cs1[6] ^= 0x75f3;
        Fonts.standard.drawString(g, StringDecoder.decode(cs1, 25633 << 16 | 0x46e3), x, y, 0);
        this.first.draw(g);
        g.setClip(0, 0, 140, 100);
        this.second.draw(g);
    }
}
