package unnamed;

import ixtatec.microedition.ui.StringDecoder;
import javax.microedition.lcdui.Graphics;

public final class HomingProjectile extends Sprite {
    // target data
    private int targetX, targetY;
    private short targetHeight;
    private Actor target;

    // projectile intent
    private int regionIndex; // holds base region id for itemImages

    // animation helpers
    private int frame;
    private byte frameCounter;
    private byte[] frames = new byte[]{0,0,0,1,1,1,2,2,2,3,3,3}; 

    // movement
    private short speed;
    private int angle;
    private int dx, dy;
    private short stepX, stepY;

    // convergence flags
    private boolean reachedX;
    private boolean reachedY;

    public HomingProjectile(int startX, int startY, Actor tgt) {
        x = startX;
        y = startY;
        target = tgt;

        targetX = tgt.posX;
        targetY = tgt.posY;

        regionIndex = 17;
        

        // tune speed and offsets
        speed = 12;
        targetY += 5;
        
        targetHeight = 1;

    }

    public final void draw(Graphics g) {

            if (GameAssets.getItemImage(regionIndex) != null) {
                g.drawRegion(GameAssets.getItemImage(regionIndex), 0, frame * AnimatedEffect.frameSizes[1][regionIndex], AnimatedEffect.frameSizes[0][regionIndex], AnimatedEffect.frameSizes[1][regionIndex], 0, x, y, Graphics.VCENTER|Graphics.HCENTER);
            }
        
    }

    public final void update() {
        // advance animation frame

            frameCounter++;
            if (frameCounter > frames.length - 1) frameCounter = 0;
            frame = frames[frameCounter];
        

        // refresh target location (if actor exists, use its screen coords)
        if (target != null) {
            targetX = target.posX;
            targetY = target.posY;
        }

        // recompute vector to target
        dx = (short)(targetX - x);
        dy = (short)(targetY - (targetHeight >> 1) - y);

        // compute angle and per-frame step using TrigUtil (fixed point 10)
        angle = TrigUtil.atan2Deg(dx, dy);

        stepX = (short)((speed * TrigUtil.cos(angle)) >> 10);
        stepY = (short)((speed * TrigUtil.sin(angle)) >> 10);

        // apply movement
        x += stepX;
        y += stepY;

        // convergence detection against the current step size
        int absDx = TrigUtil.abs(x - targetX);
        int absDy = TrigUtil.abs(y - targetY);

        if (absDx <= stepX) { x = (short) targetX; reachedX = true; }
        if (absDy < stepY) { y = (short) targetY; reachedY = true; }

        if ((reachedX && reachedY) || GameAssets.approxDistance(x, y, targetX, targetY) <= 10) {

            // snap position and create hit effects
            x = targetX; y = targetY;
            Effects.spawnBurst(x, y, 48);

            finished = true;
            char[] cs = "".toCharArray();
            cs[0] ^= 0x3430;
            GameScreen2.menuScreen.addPopup(StringDecoder.decode(cs, 14897 << 16 | 0x75d6) + target.pendingValue, 0, target.posX, target.posY + target.heightOffset - 15, 1, -2);
            target.onHit();
        }

        // spawn a flash behind the projectile while it is still moving

            if (x != targetX && y != targetY && GameScreen2.frameCounter % 2 == 0) {
                Effects.spawnFlash(x, y - 5, 15);
            }
        
    }

}
