/*
 * Draws an item fixed to a tile position using a shared entity image from GameAssets. Off-screen
 * items are culled, and the image is requested from the Controller when it is missing and stale.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class MapItem extends Actor {
    public int spriteId;

    public MapItem(int tileX, int tileY, int sprite) {
        this.posX = (short) tileX;
        this.posY = (short) tileY;
        this.spriteId = sprite;
        // Every map item is created at level 13.
        this.level = (byte) 13;
    }

    public final void moveTo(short x, short y) {
    }

    public void draw(Graphics g) {
        EntityImage frame = GameAssets.getEntity(this.spriteId);
		// The pixel position is the tile times 16 plus the image's offset: posX 5 with cols 3
		// gives 83.
		int frameW = frame.cols + (posX << 4);
		int frameH = frame.rows + (posY << 4);
        // Drawing stops when the image lies wholly outside the camera view on any side; the left
        // and top tests allow for the image's size.
        if (frameW < GameScreen.cameraX - frame.width) {
            return;
        }
        if (frameH < GameScreen.cameraY - frame.height) {
            return;
        }
        if (frameW > GameScreen.cameraX + GameScreen.viewWidth) {
            return;
        }
        if (frameH > GameScreen.cameraY + GameScreen.viewHeight) {
            return;
        }
        // The timestamp is refreshed on every visible draw. So a missing image is requested only
        // when more than 180000 ms (three minutes) have passed since this entity image was last
        // drawn.
        if (System.currentTimeMillis() - frame.timestamp > 180000L && frame.image == null) {
            Controller.getInstance().request(frame.flags, 0, 0);
        }
        frame.timestamp = System.currentTimeMillis();
        if (frame.image != null) {
            // Anchor 0 is treated as TOP | LEFT in MIDP.
            g.drawImage(frame.image, frameW, frameH, 0);
        }
    }

    public final int getY() {
        // Returns the tile row in pixels plus the entity's height and its stored value.
        return (this.posY << 4) + (GameAssets.getEntityHeight(this.spriteId) + GameAssets.getEntityValue(this.spriteId));
    }
}
