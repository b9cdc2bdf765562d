/*
 * A projectile effect that rises from above a launch point, flies toward an actor and fires hit
 * effects when it gets there. The constructor fixes the origin and aims at the target. Each update
 * call follows the target, re-aims and advances the distance travelled by 6. When that distance
 * passes the path length, update fires a burst, removes the effect from Effects.list, calls onHit
 * and shows popups and particles. draw places the image and its trail at the distance travelled
 * along the current angle.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GameUtil
    extends Sprite
{
    public GameUtil(int startX, int startY, Actor a, int type, boolean spawnHit)
    {
        angle = 0;
        landed = false;
        flipped = false;
        kind = 0;
        withDrop = true;
        kind = type;
        x = a.posX;
        y = a.posY - 10;
        originX = startX;
        // The flight starts 40 pixels above the given start point, while x and y begin 10 pixels
        // above the target's position.
        originY = startY - 40;
        target = a;
        // Sets the first aim and path length toward a point 10 pixels left of the target; update
        // later recomputes both from x and y.
        angle = TrigUtil.atan2Deg(a.posX - 10 - originX, -(a.posY - originY));
        endTime = TrigUtil.distance(originX, originY, a.posX - 10, a.posY);
        offsets = new int[3];
        for (int i = 0; i < 3; i++)
            offsets[i] = GameAssets.randomInt(6);

        // These are two optional popup strings shown on landing; callers fill them after
        // construction, and null slots are skipped.
        texts = new String[2];
    }

    public final void update()
    {
        // The path is re-aimed on every tick because x and y follow the target until landing, so a
        // moving target is still reached.
        angle = TrigUtil.atan2Deg(x - originX, -(y - originY));
        endTime = TrigUtil.distance(originX, originY, x, y);
        // Travel speed is 6 per tick: for a path of length 100, elapsed reaches 102 on the 17th
        // update, and the hit fires then.
        elapsed += 6;
        frame++;
        if (!landed)
        {
            x = target.posX;
            y = target.posY - 10;
        }
        // landed makes this block run only once; after it, x and y stop following the target.
        if (elapsed > endTime && !landed)
        {
            Effects.spawnBurst(target.posX, target.posY - 10, 12);
            Effects.list.removeElement(this);
            target.onHit();
            landed = true;
            if (texts[0] != null)
                GameScreen2.menuScreen.addPopup(texts[0], 0, x, y - 15, 1, -2);
            if (texts[1] != null)
                GameScreen2.menuScreen.addPopup(texts[1], 0, x, y - 15, 2, -2);
            // Kind 1 gets a small particle and every other kind a larger one; kind 2 also adds a
            // DamageEffect at the target's offset for its direction, which carries this effect's
            // flipped flag.
            if (withDrop)
            {
                OneShotAnimation particle;
                if (kind == 1)
                {
                    particle = new OneShotAnimation(x, y, 4, 5, 14, 14, false, false);
                }
                else
                {
                    particle = new OneShotAnimation(x, y, 28, 3, 32, 31, true, false);
                    if (kind == 2)
                    {
                        DamageEffect sl = new DamageEffect(target.posX + AnimationEffects.magicOffsetX[target.direction], target.posY + AnimationEffects.magicOffsetY[target.direction], target, target, (byte) 5);
                        sl.flipped = flipped;
                        Effects.list.addElement(sl);
                    }

                }
                Effects.particles.addElement(particle);
            }
        }
    }

    public final void draw(Graphics g)
    {
        // Finds the point along the aim line by multiplying the trig value by elapsed and shifting
        // right by 10, which divides by 1024; elapsed 60 and a value of 512 give 30. y is negated,
        // as in the atan2 call.
        int mx = (elapsed * TrigUtil.cos(TrigUtil.normalizeAngle(angle))) >> 10;
        int my = -(elapsed * TrigUtil.sin(TrigUtil.normalizeAngle(angle))) >> 10;
        g.drawImage(GameAssets.logoImage, originX + mx, originY + my, 3);
        for (int i = 0; i < 3; i++)
        {
            // Picks the sheet row from offsets[i] / 2, so each frame lasts two draws, and adds a
            // random jitter around the moving point; the step wraps to zero at the kind's frame
            // count.
            GameAssets.drawImageRegion(g, sheets[kind][0], 0, (offsets[i] / 2) * frameRects[kind << 1][1], frameRects[kind << 1][0], frameRects[kind << 1][1], originX + mx + GameAssets.randomInt(10) - 5, originY + my + GameAssets.randomInt(10) - 10, 3);
            offsets[i]++;
            if (offsets[i] >= frameCounts[kind])
                offsets[i] = 0;
        }

    }

    private Actor target;
    private int originX;
    private int originY;
    private int angle;
    private int elapsed;
    private int endTime;
    private boolean landed;
    private boolean withDrop;
    private int[] offsets;
    private int frame;
    public String texts[];
    private int kind;
    public boolean flipped;

    private static byte sheets[][] = {};
    private static byte frameRects[][] = {};
    private static byte frameCounts[] = {};

    /**
     * Drops the static tables; cinitclone rebuilds them.
     */
    public static void clears()
    {
        sheets = null;
        frameRects = null;
        frameCounts = null;
    }

    /**
     * When the class loads, it registers with Static and fills its tables.
     */
    static
    {
        Static.regClass(59);
        cinitclone();
    }

    public static void cinitclone()
    {
        GameUtil.sheets = (new byte[][] {});
        GameUtil.frameRects = (new byte[][] {});
        GameUtil.frameCounts = (new byte[] {});
    }
}
