/*
 * A timed reward animation: after a countdown, a coin rises from 30 px below the start point to 60
 * px above it at 10 px per tick, pauses, then an item travels along a straight precomputed path to
 * the target. update advances the shared state (delay, y, riseTicks, pathIndex) and draw only
 * reads it. On arrival it adds an effect at the target, sets finished, and shows a popup with the
 * rewarder's pending value.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FlyingReward extends Sprite {

    private int[] pathX;

    /**
     * Index into pathX/pathY; update clamps it to the last point in the same tick it overruns, so
     * draw never reads past the end.
     */
    private int pathIndex;
    private int[] pathY;

    private int deltaY;
    private int deltaX;

    /**
     * Counts ticks spent at topY, capped at 7; 2 spawns the sparkle, 6 shows the item, 7 starts
     * path movement.
     */
    private int riseTicks;

    private Actor rewarder = null;
    /**
     * Idle ticks left; motion and drawing begin once it goes negative, so delay d waits d+1
     * updates.
     */
    private int delay;
    private byte coinFrame;
    private short coinIconId;
    private byte idx;

    private boolean showItem;
    private int itemId;
    private int topY;
    private int targetX;
    private int targetY;

    public FlyingReward(int currentX, int currentY, int targetXWorld, int targetYWorld, Actor rewarder, int delay) {
        this.rewarder = rewarder;
        this.x = currentX;
        this.y = currentY + 30;
        this.targetX = targetXWorld;
        this.targetY = targetYWorld;
        this.itemId = 15;
        this.topY = currentY - 60;
        this.delay = delay;
        this.deltaX = this.targetX - this.x;
        this.deltaY = this.targetY - this.topY;
        // one path point per 20 pixels of distance, at least two
        int distance = (Math.abs(this.deltaX) + Math.abs(this.deltaY)) / 20;
        if (distance < 2) {
            distance = 2;
        }
        this.pathX = new int[distance];
        this.pathY = new int[distance];
        for (int i = 0; i < distance; i++) {
            this.pathX[i] = this.x + ((this.deltaX * i) / distance);
            this.pathY[i] = this.topY + ((this.deltaY * i) / distance);
        }
        this.coinIconId = (short) 55;
    }

    @Override // unnamed.BaseSprite
    public final void draw(Graphics g) {
        if (this.delay < 0) {
            Image coinImg;
            // The coin shows only while rising; coinFrame picks the top or bottom half of the
            // two-frame icon. Anchor 3 centres the image on the point.
            if (this.y > this.topY && (coinImg = GameAssets.getIconImage(this.coinIconId)) != null) {
                g.drawRegion(coinImg, 0, (this.coinFrame * coinImg.getHeight()) / 2, coinImg.getWidth(), coinImg.getHeight() / 2, 0, this.x, this.y, 3);
            }
            Image itemImg;
            if (this.showItem && (itemImg = GameAssets.getItemImage(this.itemId)) != null) {
                // idx cycles 0..2 and selects a vertical frame whose size comes from the
                // frameSizes table for itemId.
                g.drawRegion(itemImg, 0, this.idx * AnimatedEffect.frameSizes[1][this.itemId], AnimatedEffect.frameSizes[0][this.itemId], AnimatedEffect.frameSizes[1][this.itemId], 0, this.pathX[this.pathIndex], this.pathY[this.pathIndex], 3);
            }
        }
    }

    @Override // unnamed.BaseSprite
    public final void update() {
        this.idx = (byte) ((this.idx + 1) % 3);
        this.coinFrame = (byte) ((this.coinFrame + 1) % 2);
        if (this.delay >= 0) {
            this.delay--;
        }
        if (this.delay < 0) {
            if (this.y > this.topY) {
                this.y -= 10;
            }
            // The 90 px gap is a multiple of 10, so y lands exactly on topY after 9 moves.
            if (this.y <= this.topY && this.riseTicks <= 6) {
                this.riseTicks++;
            }
            // riseTicks passes through 2 for only one tick, so the effect spawns once.
            if (this.riseTicks == 2) {
                Effects.spawn(this.x, this.y, 54);
            }
            if (this.riseTicks >= 6 && !this.showItem) {
                this.showItem = true;
            }
            if (this.riseTicks > 6 && this.pathIndex < this.pathX.length) {
                this.pathIndex++;
            }
            if (this.pathIndex >= this.pathX.length) {
                this.pathIndex = this.pathX.length - 1;
                this.pathX[this.pathIndex] = this.targetX;
                this.pathY[this.pathIndex] = this.targetY;
                Effects.addFrontEffect(this.targetX, this.targetY, 53);
                this.finished = true;
                Actor actor = this.rewarder;
                // The popup appears only for a nonzero pending value other than 2000000, 15 px
                // above the rewarder's adjusted position.
                if (actor != null && actor.pendingValue != 0 && this.rewarder.pendingValue != 2000000) {
                    char[] charArray = "".toCharArray();
                    charArray[0] = (char) (charArray[0] ^ 20665);
                    GameScreen2.menuScreen.addPopup(new StringBuffer(CipherTableWorker.decryptString(charArray, 9499 << 16 | 4521)).append(this.rewarder.pendingValue).toString(), 0, this.rewarder.posX, (this.rewarder.posY + this.rewarder.heightOffset) - 15, 1, -2);
                }
            }
        }
    }
}
