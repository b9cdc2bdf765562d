package game2;

import javax.microedition.lcdui.Graphics;

// Static map decoration drawn at a tile position.
public class Decoration extends InputEvent {
    public int typeId;  // decoration index

    public Decoration(int tileX, int tileY, int typeId) {
        this.posX = (short) tileX;
        this.posY = (short) tileY;
        this.typeId = typeId;
        this.objectType = 13;  // decoration object type
    }

    public final void setPosition(short x, short y) {}  // decorations are fixed

    public void paint(Graphics gfx) {
        DecorationSprite asset = Assets.getDecoration(this.typeId);  // fetch the sprite data
        int pixelX = (this.posX << 4) + asset.offsetX;
        int pixelY = (this.posY << 4) + asset.offsetY;
        if (pixelX < Player.cameraX - asset.width) return;   // cull off-screen left
        if (pixelY < Player.cameraY - asset.height) return;  // cull off-screen top
        if (pixelX > Player.cameraX + Player.viewWidth) return;      // cull off-screen right
        if (pixelY > Player.cameraY + Player.viewHeight) return;     // cull off-screen bottom
        // request the image again when it is missing and was last drawn over 3 minutes ago
        if (System.currentTimeMillis() - asset.lastDrawn > 180000L && asset.image == null) {
            LoadQueue.getInstance().request(asset.resourceId, 0, 0);
        }
        asset.lastDrawn = System.currentTimeMillis();
        if (asset.image != null) {
            gfx.drawImage(asset.image, pixelX, pixelY, 0);
        }
    }

    public final int getScreenY() {
        return (this.posY << 4) + Assets.getDecorationOffsetY(this.typeId) + Assets.getDecorationHeight(this.typeId);
    }
}
