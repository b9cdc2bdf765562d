/*
 * Holds a typed value that paint turns into an icon: a record sprite, a framed level-entry image,
 * an item icon, or a sprite offset into the 7500 range.
 */
package game2;

import javax.microedition.lcdui.Graphics;

// Entry that draws an icon chosen by its type and value.
public final class MenuEntry {
    public byte type;
    public int value;
    public String text;
    public String[] options;
    public byte layer;

    public MenuEntry() {
        // Every new entry starts on layer 1.
        layer = 1;
    }

    // Draw this entry's icon at screen position (x, y).
    public final void paint(Graphics gfx, int x, int y) {
        // Any exception from a lookup or a draw is caught, so a bad value draws nothing and paint
        // still returns normally.
        try {
            switch (this.type) {
                // For type 3, value is a record id passed to Assets.getRecord; its spriteId is
                // what gets drawn.
                case 3:
                    SpriteCache.drawSprite(gfx, Assets.getRecord(this.value).spriteId, x, y);
                    return;
                case 4:
                    // For type 4, value indexes the static LevelScreen.entries array.
                    Assets.drawFramed(gfx, LevelScreen.entries[this.value].image, x, y, 3);
                    return;
                case 6:
                    Assets.drawIcon(gfx, Assets.getItem((short) this.value).iconFrame, x, y);
                    break;
                case 12:
                    // For type 12, the sprite id is value + 7500, so a value of 3 draws sprite
                    // 7503. Types not listed in the switch draw nothing.
                    SpriteCache.drawSprite(gfx, (short) (this.value + 7500), x, y);
                    return;
            }
        } catch (Exception e) {
            char[] cs = "".toCharArray();
            cs[5] ^= 0x4cbe;
            new StringBuffer(String.valueOf(this.type)).append(TextCodec.decode(cs, 30930 << 16 | 0x5858)).append(this.value).toString();
        }
    }
}
