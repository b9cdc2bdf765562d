/*
 * Plays a looping cell animation chosen by frameId, with an optional damage popup partway through.
 * loadFrames fills the static frameCache with one CellAnimation per array, keyed by the array
 * index as a decimal string; draw, drawAt2, tick and getFrameData look sheets up by frameId under
 * that key. Drawing also needs the GameStore sprite whose id is frameId plus 8700. tick advances
 * the frame and sets active once isExpired holds.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public final class FrameSprite extends GameObject {
    private static Hashtable frameCache;
    public short frameId;
    /**
     * -1 means no start time, and isExpired stays false while it holds.
     */
    public long startTime2 = -1L;
    private byte frameIndex = 0;
    /**
     * Shown once, when tick first reaches the second half of the frames, and then reset to 0.
     */
    public int pendingDamage = 0;
    public byte repeatCount = 0;
    public int expireTime = 2000000000;

    static {
        Static.regClass(8);
        cinitclone();
    }

    public static void cinitclone() {
        frameCache = new Hashtable();
    }

    public FrameSprite(int id) {
        this.frameId = (short) id;
    }

    public final void drawAt2(Graphics g, int x, int y) {
        CellAnimation sheet;
        // The lookup key is frameId as a decimal string; for example, 12 becomes "12", matching
        // index 12 in loadFrames.
        if ((sheet = (CellAnimation) frameCache.get(new StringBuffer().append(this.frameId).toString())) == null) {
            return;
        }
        CacheEntry entry;
        // For example, frameId 5 draws with sprite 8705; if the sheet or the image is missing,
        // nothing is drawn.
        if ((entry = GameStore.getSprite((short) (this.frameId + 8700))) == null || entry.image == null) {
            return;
        }
        sheet.drawLayer(g, getFrameData(this.frameId)[this.frameIndex], x, y, 0, entry.image);
    }

    public static void loadFrames(byte[][] b) {
        for (int i = 0; i < b.length; ++i) {
            CellAnimation sheet;
            sheet = new CellAnimation(b[i]);
            frameCache.put(new StringBuffer().append(i).toString(), sheet);
        }
    }

    private static byte[] getFrameData(int id) {
        CellAnimation sheet;
        return (sheet = (CellAnimation) frameCache.get(new StringBuffer().append(id).toString())) == null ? null : sheet.indexes;
    }

    public final boolean isExpired() {
        // True once the start time has been reached and the animation has wrapped back to frame 0.
        return startTime2 == -1L ? false : (System.currentTimeMillis() - startTime2 >= (long) 0 && frameIndex == 0);
    }

    public final void tick() {
        try {
            byte[] frames;
            if ((frames = getFrameData(this.frameId)) != null) {
                // With 6 frames the index runs 0 to 5 and then wraps to 0.
                frameIndex = (byte) ((frameIndex + 1) % frames.length);
                // the damage number pops up halfway through the animation
                if (frameIndex >= frames.length / 2 && pendingDamage > 0) {
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0xe25;
                    GameScreen2.menuScreen.addPopup(new StringBuffer(CipherWorker.decodeString(cs, 26680 << 16 | 0x4cb9)).append(pendingDamage).toString(), 0, posX, posY - 15, 1, -2);
                    pendingDamage = 0;
                }
            }
        } catch (Exception ex) {
        }
        // Exceptions in the frame step are swallowed, so expiry is still checked.
        if (isExpired()) {
            active = true;
        }
    }

    public final void draw(Graphics g) {
        CellAnimation sheet;
        if ((sheet = (CellAnimation) frameCache.get(new StringBuffer().append(this.frameId).toString())) == null) {
            return;
        }
        CacheEntry entry;
        if ((entry = GameStore.getSprite((short) (this.frameId + 8700))) == null || entry.image == null) {
            return;
        }
        // Same as drawAt2, but at the sprite's own position.
        sheet.drawLayer(g, getFrameData(this.frameId)[this.frameIndex], posX, posY, 0, entry.image);
    }

    public final void moveTo(short x, short y) {
    }

    public static void clears() {
        FrameSprite.frameCache = null;
    }
}
