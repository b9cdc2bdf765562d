package app.game2;

import javax.microedition.lcdui.Graphics;

public class MapItem extends Target {
    public int spriteId;

    public MapItem(int tileX, int tileY, int sprite) {
        this.x = (short) tileX;
        this.y = (short) tileY;
        this.spriteId = sprite;
        this.type = (byte) 13;
    }

    public final void setPosition(short x, short y) {
    }

    public void draw(Graphics g) {
        ImageFrame frame = Assets.getFrame(this.spriteId);
		int frameW = frame.x + (x << 4);
		int frameH = frame.y + (y << 4);
        if (frameW < Hud.cameraX - frame.width) {
            return;
        }
        if (frameH < Hud.cameraY - frame.height) {
            return;
        }
        if (frameW > Hud.cameraX + Hud.viewWidth) {
            return;
        }
        if (frameH > Hud.cameraY + Hud.viewHeight) {
            return;
        }
        // Request the image again when it is not loaded and has been unused for three minutes
        if (System.currentTimeMillis() - frame.lastUsed > 180000L && frame.image == null) {
            ImageStore.getInstance().request(frame.imageId, 0, 0);
        }
        frame.lastUsed = System.currentTimeMillis();
        if (frame.image != null) {
            g.drawImage(frame.image, frameW, frameH, 0);
        }
    }

    public final int getDepth() {
        return (this.y << 4) + (Assets.getSpriteHeight(this.spriteId) + Assets.getSpriteOffset(this.spriteId));
    }
}
