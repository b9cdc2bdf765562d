/*
 * Pairs two text inputs as one widget: key codes 2 or 8 swap focus between them and point the
 * DetailScreen's right command at the focused input's handler. Both inputs tick and receive every
 * key whatever their focus. paint draws two labels and then both inputs.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TogglePanel extends Widget {
    private final TextInput first;
    private final TextInput second;

    TogglePanel(TextInput first, TextInput second) {
        this.first = first;
        this.second = second;
    }

    public final void update() {
        if (GameScreen2.consumeKey(2) || GameScreen2.consumeKey(8)) {
            if (this.first.focused) {
                this.first.focused = false;
                this.second.focused = true;
                DetailScreen.getInstance().rightCommand = this.second.handler;
            } else {
                this.first.focused = true;
                this.second.focused = false;
                DetailScreen.getInstance().rightCommand = this.first.handler;
            }
        }

        this.first.tick();
        this.second.tick();
    }

    public final void handleKey(int frame) {
        this.first.handleKey(frame);
        this.second.handleKey(frame);
    }

    public final void paint(Graphics g) {
        byte x = 10;
        byte y = 26;
        char[] cs = "".toCharArray();
        cs[0] ^= 0x123;
        Configs.labelFont.drawString(g, CipherTableWorker.decryptString(cs, 24621 << 16 | 0x78fc), x, y, 0);
        y = 61;
        char[] cs1 = "".toCharArray();
        cs1[6] ^= 0x75f3;
        Configs.labelFont.drawString(g, CipherTableWorker.decryptString(cs1, 25633 << 16 | 0x46e3), x, y, 0);
        this.first.paint(g);
        // The clip limits only the second input to 140 by 100 from the origin, and it stays set
        // after paint returns.
        g.setClip(0, 0, 140, 100);
        this.second.paint(g);
    }
}
