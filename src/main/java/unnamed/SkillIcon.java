/*
 * Draws one skill or item slot icon with a cooldown overlay. state selects the mode: -1 hidden, 1
 * set by show() for a skill kind, 2 set by startFill() for an item index. Both visible modes cover
 * the icon with a band of the shared sprite whose height shrinks as time since the last use nears
 * the cooldown. The sprite is static, loaded by loadSprite() and released by clears().
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SkillIcon
{
    /**
     * -1 draws nothing, 1 draws by kind, any other value draws by index.
     */
    public int state;
    private byte kind;
    private int index;
    private static Image sprite;
    public boolean showTimer;
    
    static {
        Static.regClass(40);
        cinitclone();
    }
    
    public SkillIcon() {
        this.state = -1;
        this.showTimer = false;
    }
    
    public static void cinitclone() {
        final byte[] obj = new byte[10];
        obj[1] = 1;
        obj[2] = 2;
        obj[3] = 3;
        obj[4] = 4;
        obj[6] = 1;
        obj[7] = 2;
        obj[8] = 3;
        obj[9] = 4;
        SkillIcon.sprite = null;
    }
    
    /**
     * Must run before draw() needs the overlay; without it drawRegion gets a null image and the
     * exception is caught in draw().
     */
    public static void loadSprite() {
        final char[] charArray = "".toCharArray();
        final int patchIndex = 1;
        charArray[patchIndex] ^= 0x6093;
        SkillIcon.sprite = ResourceArchive.loadImage(LayoutWorker.decodeString(charArray, 11277 << 16 | 0x28D0));
    }
    
    public final void show(final int kind, final boolean showTimer) {
        this.state = 1;
        this.kind = (byte)kind;
        this.showTimer = showTimer;
    }
    
    public final void draw(final Graphics graphics, final int x, final int y) {
        try {
            if (this.state == -1) {
                return;
            }
            if (this.state == 1) {
                if (GameStore.cursor != null) {
                    GameStore.cursor.drawFrame(this.kind, x - 2, y - 1, 0, 0, graphics);
                }
                long elapsed;
                // viewWidth[kind] is used as the time of last use; the overlay is drawn only while
                // less than cooldownMs[kind] has passed.
                if ((elapsed = System.currentTimeMillis() - GameScreen2.menuScreen.player.viewWidth[this.kind]) < GameScreen2.menuScreen.player.cooldownMs[this.kind]) {
                    // cover the part of the icon that is still cooling down
                    final int filled;
                    // filled grows from 0 to 20 over the cooldown; with a 4000 ms cooldown and
                    // 1000 ms elapsed, filled is 5 and the remaining 15 rows are drawn starting 5
                    // pixels down, anchored top-left. Multiplying as long keeps elapsed times 20
                    // from overflowing.
                    graphics.drawRegion(SkillIcon.sprite, 0, filled = (int)(elapsed * 20L / GameScreen2.menuScreen.player.cooldownMs[this.kind]), 20, 20 - filled, 0, x - 2, y - 2 + filled, 20);
                }
            }
            else {
                // Draws the item icon and its count from player.blackout[index] at an offset of 16
                // and 9 pixels.
                GameAssets.drawGlyphA(graphics, Unit2.sprites[this.index].icon, x, y, 0);
                Configs.fonts[3].drawString(graphics, new StringBuffer(String.valueOf(GameScreen2.menuScreen.player.blackout[this.index])).toString(), x + 16, y + 9, 1);
                long elapsed;
                // Same overlay as state 1, but timed from cameraOffsetX[index] against the item's
                // own cooldown.
                if ((elapsed = System.currentTimeMillis() - GameScreen2.menuScreen.player.cameraOffsetX[this.index]) >= Unit2.sprites[this.index].cooldown) {
                    return;
                }
                final int filled;
                graphics.drawRegion(SkillIcon.sprite, 0, filled = (int)(elapsed * 20L / Unit2.sprites[this.index].cooldown), 20, 20 - filled, 0, x - 2, y - 2 + filled, 20);
            }
        }
        catch (Exception ex) {
            // Any exception stops drawing for this frame without reaching the caller.
            final char[] charArray = "".toCharArray();
            final int patchIndex = 15;
            charArray[patchIndex] ^= 0x1097;
            new StringBuffer(CipherTableWorker.decryptString(charArray, 25403 << 16 | 0x4703)).append(ex.toString()).toString();
        }
    }
    
    public final byte getKind() {
        return this.kind;
    }
    
    public final int getIndex() {
        return this.index;
    }
    
    /**
     * Switches to index mode; index must be valid for both Unit2.sprites and the player arrays
     * read in draw().
     */
    public final void startFill(final int index) {
        this.state = 2;
        this.index = index;
    }
    
    public final void hide() {
        this.state = -1;
    }
    
    public static void clears() {
        SkillIcon.sprite = null;
    }
}
