/*
 * Sprite that steps along a straight line, dropping effect sprites of types 52 and 51 at each
 * point it passes. The constructor precomputes the path points, and update advances one point per
 * call. At the end it snaps to the exact target and marks itself finished. For an owner whose
 * pending value is neither 0 nor 2000000, it also adds a popup showing that value above the owner.
 */
package unnamed;

final public class SlideEffect extends Sprite {

    public SlideEffect(int startX, int startY, int endX, int endY, Actor owner) {
        this.owner = null;
        this.owner = owner;
        x = startX;
        y = startY;
        targetX = endX;
        targetY = endY;
        deltaX = targetX - x;
        deltaY = targetY - y;
        TrigUtil.atan2Deg(deltaX, deltaY);
        // One point per 30 units of Manhattan distance, with at least 2. For example, (0,0) to
        // (90,45) gives 135/30 = 4 points, at x 0, 22, 45, 67 and y 0, 11, 22, 33.
        int segments = (Math.abs(deltaX) + Math.abs(deltaY)) / 30;
        if (segments < 2) {
            segments = 2;
        }
        xs = new int[segments];
        ys = new int[segments];
        for (int i = 0; i < segments; i++) {
            xs[i] = x + (i * deltaX) / segments;
            ys[i] = y + (i * deltaY) / segments;
        }
    }

    private static void spawnEffect(int x, int y, int type) {
        Sprite e;
        Effects.addSprite(e=new Sprite(x, y, type));
    }

    public void update() {
        // Step 0, the start point, gets no effects; the first update only moves on to step 1.
        if (step >= 1) {
            spawnEffect(xs[step] + 3, ys[step] + 15, 52);
            spawnEffect(xs[step], ys[step], 51);
        }
        if (step < xs.length) {
            step++;
        }
        // The integer steps stop short of the target, so on reaching the end the last point is
        // overwritten with the exact target.
        if (step >= xs.length) {
            step = xs.length - 1;
            xs[step] = targetX;
            ys[step] = targetY;
            spawnEffect(xs[step] + 3, ys[step] + 15, 52);
            spawnEffect(xs[step], ys[step], 51);
            finished = true;
            // The popup is anchored 15 above the owner's posY plus heightOffset.
            if(owner!=null){
                if(owner.pendingValue!=0){
                    if(owner.pendingValue!=2000000){
                        char[] cs = "".toCharArray();
                        cs[0] ^= 0xf2d;
                        GameScreen2.menuScreen.addPopup(new StringBuffer(LayoutWorker.decodeString(cs, 22827 << 16 | 0x1cfa)).append(owner.pendingValue).toString(), 0, owner.posX, owner.posY+owner.heightOffset-15, 1, -2);
                    }
                }
            }
        }
    }

    private int xs[];
    private int ys[];
    private int deltaX;
    private int deltaY;
    private int step;
    private int targetX;
    private int targetY;
    private Actor owner;
}
