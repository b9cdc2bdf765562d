/*
 * A sprite that falls from a random point near its spawn position, speeding up on each update,
 * until it drops past 15 pixels above its owner actor. It then removes itself from
 * Effects.sprites, spawns an effect and posts a menu-screen popup whose text depends on whether
 * value is zero.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FloatingScore extends Sprite {

    private int posX;
    private int posY;
    private int speed;
    int value;
    private Actor owner;
    private int[] srcRect;

    public FloatingScore(final Level2 handler, final int x, final int y, final Actor owner) {

        this.speed = 5;
        this.srcRect = new int[] { 0, 0, 24, 24 };
        this.posX = GameScreen2.randomBetween(x - 15, x + 15);
        this.posY = GameScreen2.randomBetween(y - 20, y + 20);
        this.owner = owner;

    }

    public final void update() {

        // Position moves before speed grows, so the steps are 5, 7, 9 pixels and so on; after
        // three updates posY has grown by 21.
        this.posY += this.speed;
        this.speed += 2;

        if (this.posY > this.owner.posY - 15) {

            Effects.sprites.removeElement(this);

            Effects.spawn(this.posX, this.posY - 5, 30);

        } else {

            return;

        }

        if (this.value != 0) {

            final char[] prefix = "".toCharArray();
            prefix[0] ^= 0x3afa;
            GameScreen2.menuScreen.addPopup(new StringBuffer(LayoutWorker.decodeString(prefix, 20882 << 16 | 0x7b42)).append(this.value).toString(), 0, this.posX, this.posY - 15, 1, -2);

        } else {

            final char[] zeroText = "".toCharArray();
            zeroText[2] ^= 0x5bc7;
            GameScreen2.menuScreen.addPopup(LayoutWorker.decodeString(zeroText, 4378 << 16 | 0x5812), 0, this.posX, this.posY - 15, 1, -2);

        }

    }

    public final void draw(final Graphics g) {

        if (GameAssets.getItemImage(4) != null) {

            // Draws a 24 by 24 region of item image 4 with transform 5 and anchor 3, which centres
            // it on the position.
            g.drawRegion(GameAssets.getItemImage(4), this.srcRect[0], this.srcRect[1], this.srcRect[2], this.srcRect[3], 5, this.posX, this.posY, 3);

        }

    }
}
