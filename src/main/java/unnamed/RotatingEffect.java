/*
 * Spins around the attacker's position and fires projectiles from it. It removes itself from
 * GameScreen.entityList after a random 1 to 3 turns. The constructor hits the target at once with
 * an effect and a damage popup. update runs once per tick: angle moves 30 degrees each time, while
 * targetAngle moves by speed and counts the turns.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class RotatingEffect extends Effect
{
    private int originX;
    private int originY;
    private int angle;
    private int targetAngle;
    private int turns;
    private int speed;
    private int maxTurns;
    private boolean clockwise;

    /**
     * roll is 0 or 1 and picks the direction. Both angles start at 0 when clockwise and at 360
     * otherwise, and the damage is read before onHit is called.
     */
    public RotatingEffect(Actor attacker, Actor target, int animation)
    {
        originX = attacker.posX;
        originY = attacker.posY;
        speed = animation;
        int roll;
        roll = GameScreen2.abs(GameScreen2.random.nextInt(2));
        maxTurns = GameScreen2.abs(GameScreen2.random.nextInt(3)) + 1;
        clockwise = roll == 0;
        targetAngle = angle = clockwise ? 0 : 360;
        if (target != null)
        {
            int damage = target.pendingValue;
            target.onHit();
            Effects.spawn(target.posX, target.posY + target.heightOffset - 10, 11);
            char[] cs = "".toCharArray();
            cs[0] ^= 0x7d15;
            GameScreen2.menuScreen.addPopup(new StringBuffer(CipherTableWorker.decryptString(cs, 4417 << 16 | 0x4818)).append(damage).toString(), 0, target.posX, target.posY + target.heightOffset - 15, 1, -2);
        }
    }

    public final void setup(int x, int y, int width, int height, byte kind, Actor source, Actor other)
    {
    }

    public final void setLevel(int cmd)
    {
    }

    public final void update()
    {
        if (clockwise)
        {
            angle += 30;
            if (angle > 360)
            {
                angle -= 360;
            }
            // targetAngle steps only while it differs from angle, and each wrap past 360 or below
            // 0 counts one turn. With speed 45 clockwise it goes 45, 90 and so on to 360, and the
            // next step gives 45 with turns at 1.
            if (targetAngle != angle)
            {
                targetAngle += speed;
                if (targetAngle > 360)
                {
                    targetAngle -= 360;
                    turns++;
                }
            }
        } else
        {
            angle -= 30;
            if (angle < 0)
            {
                angle += 360;
            }
            if (targetAngle != angle)
            {
                targetAngle -= speed;
                if (targetAngle < 0)
                {
                    targetAngle += 360;
                    turns++;
                }
            }
        }
        if (turns >= maxTurns)
        {
            // Turns reset to 0, so the count starts over if update is called again.
            if (GameScreen.entityList.contains(this))
            {
                GameScreen.entityList.removeElement(this);
            }
            turns = 0;
        }
        // fire a projectile every 30 degrees
        if (targetAngle % 30 == 0)
        {
            // With speed 45 this fires at 90, 180, 270 and 360 in each turn.
            GameScreen2.menuScreen.addProjectile(targetAngle, 10, null, null, 1, false, 0, 0, originX, originY, true);
        }
    }

    public final void draw(Graphics scr)
    {
    }
}
