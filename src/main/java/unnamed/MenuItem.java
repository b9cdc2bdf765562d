/*
 * Base menu entry pairing a text with the action it carries. The default draw renders the text in
 * the first font, and subclasses override draw.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class MenuItem {
    public String text;
    public Action action;

    public MenuItem(String text, Action action) {
        this.text = text;
        this.action = action;
    }

    public void draw(Graphics g, int x, int y) {
        Configs.fonts[0].drawString(g, this.text, x, y, 2);
    }
}
