package app.game2;

import javax.microedition.lcdui.Graphics;

// Projectile that flies from its start point to a target actor and spawns hit effects on arrival.
public final class FlyingEffect
    extends BaseSprite
{
    public FlyingEffect(int startX, int startY, Actor2 a, int type, boolean spawnHit)
    {
        angle = 0;
        landed = false;
        fromPlayer = false;
        kind = 0;
        withDrop = true;
        kind = type;
        x = a.worldX;
        y = a.worldY - 10;
        originX = startX;
        originY = startY - 40;
        target = a;
        angle = MathUtil.atan2(a.worldX - 10 - originX, -(a.worldY - originY));
        endTime = MathUtil.distance(originX, originY, a.worldX - 10, a.worldY);
        offsets = new int[3];
        for (int i = 0; i < 3; i++)
            offsets[i] = Assets.random(6);

        messages = new String[2];
    }

    public final void update()
    {
        angle = MathUtil.atan2(x - originX, -(y - originY));
        endTime = MathUtil.distance(originX, originY, x, y);
        elapsed += 6;
        frame++;
        if (!landed)
        {
            x = target.worldX;
            y = target.worldY - 10;
        }
        if (elapsed > endTime && !landed)
        {
            EffectLayer.spawnBurst(target.worldX, target.worldY - 10, 12);
            EffectLayer.sprites.removeElement(this);
            target.onHit();
            landed = true;
            if (messages[0] != null)
                MainCanvas.menuScreen.showFloatingText(messages[0], 0, x, y - 15, 1, -2);
            if (messages[1] != null)
                MainCanvas.menuScreen.showFloatingText(messages[1], 0, x, y - 15, 2, -2);
            if (withDrop)
            {
                Particle4 particle;
                if (kind == 1)
                {
                    particle = new Particle4(x, y, 4, 5, 14, 14, false, false);
                }
                else
                {
                    particle = new Particle4(x, y, 28, 3, 32, 31, true, false);
                    if (kind == 2)
                    {
                        HitEffect sl = new HitEffect(target.worldX + BattleEffects.directionOffsetX[target.facing], target.worldY + BattleEffects.directionOffsetY[target.facing], target, target, (byte) 5);
                        sl.fromPlayer = fromPlayer;
                        EffectLayer.sprites.addElement(sl);
                    }

                }
                EffectLayer.particles.addElement(particle);
            }
        }
    }

    public final void render(Graphics g)
    {
        int mx = (elapsed * MathUtil.cos(MathUtil.normalizeAngle(angle))) >> 10;
        int my = -(elapsed * MathUtil.sin(MathUtil.normalizeAngle(angle))) >> 10;
        g.drawImage(Assets.projectileImage, originX + mx, originY + my, 3);
        for (int i = 0; i < 3; i++)
        {
            Assets.drawSheetFrame(g, sheets[kind][0], 0, (offsets[i] / 2) * frameRects[kind << 1][1], frameRects[kind << 1][0], frameRects[kind << 1][1], originX + mx + Assets.random(10) - 5, originY + my + Assets.random(10) - 10, 3);
            offsets[i]++;
            if (offsets[i] >= frameCounts[kind])
                offsets[i] = 0;
        }

    }

    private Actor2 target;
    private int originX;
    private int originY;
    private int angle;
    private int elapsed;
    private int endTime;
    private boolean landed;
    private boolean withDrop;
    private int[] offsets;
    private int frame;
    public String messages[];
    private int kind;
    public boolean fromPlayer;

    private static byte sheets[][] = {};
    private static byte frameRects[][] = {};
    private static byte frameCounts[] = {};

    public static void clears()
    {
        sheets = null;
        frameRects = null;
        frameCounts = null;
    }

    static
    {
        Static.regClass(59);
        cinitclone();
    }

    public static void cinitclone()
    {
        FlyingEffect.sheets = (new byte[][] {});
        FlyingEffect.frameRects = (new byte[][] {});
        FlyingEffect.frameCounts = (new byte[] {});
    }
}
