/*
 * A falling value marker. On creation it adds a kind-3 sprite at its spot to Effects and waits a
 * random 5 to 20 frames. It then drops its icon from 120 pixels above, faster each frame, until it
 * lands. On landing it moves from Effects.sprites to Effects.list. On a later odd global frame it
 * flashes, leaves the list and posts a popup ending in its value.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FadingText extends Sprite {
    private byte[] frames = {0, 1, 2, 3};
    private int value;
    private int riseOffset = 120;
    private byte frame = 0;
    private byte frameCounter;
    private byte riseSpeed = 5;
    private byte delay = 10;

    public FadingText(int x, int y, int value) {
        this.x = x;
        this.y = y;
        delay = (byte) GameScreen2.randomBetween(5, 20);
        Sprite s = new Sprite(x, y, 34);
        s.kind = 3;
        Effects.addSprite(s);
        this.value = value;
    }

    public final void update() {
       
            frameCounter++;
            if (frameCounter > frames.length - 1) {
                frameCounter = 0;
            }
            frame = frames[frameCounter];
        
        if(delay > 0) delay--;
        // The speed grows by 8 each step. Offsets run 115, 102, 81, 52, 15, then -30, which is
        // clamped to 0, so the fall lasts six frames.
        if(delay <= 0 && riseOffset > 0) {
            riseOffset -= riseSpeed;
            riseSpeed += 8;
            if(riseOffset < 0) {
                riseOffset = 0;
                Effects.sprites.removeElement(this);
                Effects.list.addElement(this);
            }
        }
        // Waits for an odd global frame after landing before flashing and posting the popup.
        if(riseOffset == 0 && GameScreen2.frameCounter % 2 == 1) {
            Effects.spawnFlash(x, y, 62);
            Effects.list.removeElement(this);
            char[] cs = "".toCharArray();
            cs[1] ^= 0x3e76;
            GameScreen2.menuScreen.addPopup(CipherWorker.decodeString(cs, 26166 << 16 | 0x5f08) + value, 0, x, y - 25, 1, -2);
        }
    }

    public final void draw(Graphics g) {
        Image img;
        if((img = GameAssets.getIconImage(61)) != null && Sprite.measure(61)) {
            // frame selects a vertical cell of icon 61's sheet, and y minus riseOffset places the
            // icon above its resting point.
            g.drawRegion(img, 0, frame * Sprite.heights[61], Sprite.widths[61], Sprite.heights[61], 0, x, y - riseOffset, Graphics.VCENTER|Graphics.HCENTER);
        }
    }
}
