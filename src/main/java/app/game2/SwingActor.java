/*
 * Actor that bobs up and down between moves and plays an attack animation aimed at the first enemy
 * it attacks. In update, swingOffset follows swingVelocity, which changes by 2 per tick and
 * reverses past 4. Each time the velocity returns to 0 with swingDir 1, an 8-tick pause begins.
 * tryMove moves only when no pause is running, and the pause counts down only while the actor is
 * away from its destination. attack defeats every listed enemy at once and shows each one's former
 * hp.
 */
package app.game2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SwingActor extends Actor {
    private int swingVelocity;
    private int swingDir;
    private int pauseTicks;
    private int swingOffset;
    private int aimAngle;
    private int attackFrame;
    private boolean atRest;
    private boolean attacking;
    /**
     * Sprite row for each direction: directions 0 to 3 use rows 0, 1, 2 and 2, and direction 3 is
     * drawn mirrored.
     */
    private static byte[] frameTable;

    public static void cinitclone() {
        byte[] table = new byte[4];
        table[1] = 1;
        table[2] = 2;
        table[3] = 2;
        frameTable = table;
    }

    public SwingActor() {
        swingVelocity = 0;
        swingDir = 1;
        pauseTicks = 0;
        atRest = false;
        jumpOffset = 0;
    }

    public final void draw(Graphics graphics) {
        if (!hidden) {
            graphics.drawImage(Assets.shadow, posX, posY, 3);
            if (backEffects != null) {
                for (int i = 0; i < backEffects.size(); i++) {
                    ((AnimatedSprite) backEffects.elementAt(i)).drawAt(graphics, posX, posY);
                }
            }
            if (Assets.sprites[spriteIndex].image != null) {
                // Frames are 20x31 pixels stacked vertically; anchor 33 is HCENTER 1 plus BOTTOM
                // 32, and swingOffset lifts the sprite.
                graphics.drawRegion(Assets.sprites[spriteIndex].image, 0, frameTable[direction] * 31, 20, 31, direction == 3 ? 2 : 0, posX + knockOffsetX,
                        posY - swingOffset + jumpOffset + knockOffsetY + baseOffsetY, 33);
                if (attacking) {
                    // The attack image moves out along aimAngle by 10 pixels every 3 frames, and
                    // >> 10 divides by 1024; at attackFrame 7 it is 20 pixels out.
                    int dx = 10 * (attackFrame / 3) * MathUtil.cos(aimAngle) >> 10;
                    int dy = -(10 * (attackFrame / 3) * MathUtil.sin(aimAngle)) >> 10;
                    int px = posX + dx;
                    int py = posY + dy - 25;
                    // Image 33 holds four 14x14 rows, and the row counts down from 3 to 0 as
                    // attackFrame rises from 0 to 11.
                    graphics.drawRegion(Assets.getImage(33), 0, (11 - attackFrame) / 3 * 14, 14, 14, 0, px, py, 3);
                }
                if (frontEffects != null) {
                    for (int i = 0; i < frontEffects.size(); i++) {
                        ((AnimatedSprite) frontEffects.elementAt(i)).drawAt(graphics, posX, posY);
                    }
                }
            }
        }
        super.drawSprite(graphics);
    }

    public final void update() {
        super.update();
        if (pauseTicks == 0) {
            swingOffset += swingVelocity;
            // Starting from rest, the offset goes 0, 2, 6, 12, 16, 18, 18, 16, 12, 6, 2, 0, after
            // which the velocity is 0 with swingDir 1 and the 8-tick pause starts.
            swingVelocity += swingDir << 1;
            if (MathUtil.abs(swingVelocity) > 4) {
                swingDir = -swingDir;
            }
            if (swingVelocity == 0 && swingDir == 1) {
                pauseTicks = 8;
            }
        }
        // atRest is updated below, so the countdown uses whether the actor was at destX, destY on
        // the previous tick.
        if (pauseTicks > 0 && !atRest) {
            pauseTicks--;
        }
        if (posX == destX && posY == destY) {
            atRest = true;
        } else {
            atRest = false;
        }
        if (!hidden && attacking) {
            attackFrame++;
            // The attack animation lasts 12 ticks and only advances while the actor is visible.
            if (attackFrame >= 12) {
                attacking = false;
                attackFrame = 0;
            }
        }
    }

    public final void tryMove() {
        if (!canMove()) {
            return;
        }
        if (pauseTicks == 0) {
            super.tryMove();
        }
    }

    public final void attack(Vector vector, byte b) {
        // New attacks are ignored while one is animating or when there are no targets.
        if (attacking || vector.size() == 0) {
            return;
        }
        Entity target = (Enemy) vector.elementAt(0);
        attacking = true;
        attackFrame = 0;
        // Screen y grows downward, so the y difference is negated to get a conventional angle.
        aimAngle = MathUtil.atan2(target.posX - posX, -(target.posY - posY));
        if (vector.size() > 0) {
            for (int i = 0; i < vector.size(); i++) {
                Enemy enemy;
                if ((enemy = (Enemy) vector.elementAt(i)) != null) {
                    // hp is read before defeat so the label shows the enemy's former hp.
                    int damage = enemy.hp;
                    enemy.defeat();
                    GameScreen screen = MainCanvas.menuScreen;
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x1632;
                    screen.showFloatingText(new StringBuffer(KeyThread.decryptChars(cs, 4998 << 16 | 0x6ec8)).append(damage).toString(), 0, enemy.posX,
                            enemy.posY + enemy.baseOffsetY - 15, 1, -2);
                }
            }
            return;
        }
    }

    /**
     * Releases the frame table; cinitclone must run again before draw.
     */
    public static void clears() {
        frameTable = null;
    }

static {
    Static.regClass(3);
    cinitclone();
}
}
