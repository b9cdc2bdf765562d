/*
 * Runs one projectile visual that rides on its own HomingMissile and ends with an impact on the
 * missile's target. init launches the missile and records the kind (state), a tip index
 * (direction) and a number to display (startFrame); init must run before update or paint, since
 * both read the missile and its target. Each update advances the missile, copies its position and
 * spawns a trail chosen by kind. Once the missile reports dead, the same call also spawns an
 * impact burst, shows floating texts, triggers the target's hit reaction and sets finished. paint
 * draws a frame, rotated by missile.sin, from an image found through imageIds by kind.
 */
package game2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Effects;

public final class GameSprite extends BaseEffect {

    /**
     * Controls the impact number text: 2000000 shows none, 0 shows a fixed text, and any other
     * value is appended to a text.
     */
    private int startFrame;
    /**
     * Kind of projectile, copied from init's first argument; it picks the trail, impact burst,
     * image and frame mode, and values of 20 or more draw the shared static image instead.
     */
    private int state;
    /**
     * Index into Tip.texts for the impact tip, where 0 shows none; 0 and 2 also pick the normal or
     * special hit reaction.
     */
    private byte direction;
    private int frameIndex;
    /**
     * Position within the frameSequences row used by kind 10.
     */
    private int animFrame;
    private int screenX;
    private int screenY;
    /**
     * Shared by all instances and drawn centred when state is 20 or more.
     */
    public static Image image;
    private HomingMissile missile;
    /**
     * Image id per kind, indexed by state; -1 means draw nothing. cinitclone leaves it empty.
     */
    private static int[] imageIds;
    /**
     * Rows are chosen by missile.cos and each frame is held for two updates, so row 1 yields 2, 2,
     * 3, 3.
     */
    private byte[][] frameSequences = new byte[][]{
        {0, 0, 1, 1},
        {2, 2, 3, 3},
        {4, 4, 5, 5}
    };
    /**
     * Frame row for kind 9, cycling 0 to 3.
     */
    private byte flashCounter = 0;
    private byte currentFrame;

    static {
        // Registers the class with Static under 32, then resets the static fields.
        Static.regClass(32);
        cinitclone();
    }

    public static void cinitclone() {
        imageIds = new int[]{};
    }

    /**
     * Each sprite owns a separate missile, so sprites never share position or target.
     */
    public GameSprite() {
        missile = new HomingMissile();
    }

    public final void setAnimation(int angle) {
        missile.setAngle(angle);
    }

    /**
     * x1 goes both to launch and into state, so the launch value also fixes the kind; only
     * source.code is taken from source.
     */
    public final void init(int x1, int y1, int x2, int startFrame, byte direction, Target source, Target target) {
        missile.launch(x1, y1, x2, source.code, target);
        state = x1;
        this.direction = direction;
        // frameIndex starts equal to startFrame; for kinds of 20 or more it is the number shown on
        // impact.
        this.startFrame = this.frameIndex = startFrame;
    }

    public final void update() {
        missile.update();
        screenX = missile.x;
        screenY = missile.y;
        if (missile.dead) {
            GameSprite eff = this;
            // The target's position, not the missile's, anchors every impact effect and text.
            short x = eff.missile.target.posX;
            short y = eff.missile.target.posY;
            // Kinds 6 and 10 or more spawn no impact burst.
            switch (eff.state) {
                case 0:
                    GameCanvas.gameScreen.showHitAt(x, y);
                    break;
                case 1:
                    Effects.spawnEffect(x, y - 10, 3);
                    Effects.spawnParticle(x, y - 25, 11);
                    Effects.spawnEffect(x, y - 15, 11);
                    Effects.spawnEffect(x - 10, y - 20, 11);
                    Effects.spawnEffect(x + 10, y - 20, 11);
                    break;
                case 2:
                    Effects.spawnEffect(x, y - 10, 5);
                    break;
                case 3:
                    Effects.spawnEffect(x, y - 10, 7);
                    break;
                case 4:
                    Effects.spawnParticle(x, y - 25, 15);
                    Effects.spawnEffect(x, y - 15, 15);
                    Effects.spawnEffect(x - 10, y - 20, 15);
                    Effects.spawnEffect(x + 10, y - 20, 15);
                    break;
                case 5:
                case 7:
                    Effects.spawnEffect(x, y - 10, 30);
                    break;
                case 8:
                    Effects.spawnEffect(x, y - 10, 3);
                    Effects.spawnParticle(x, y - 25, 11);
                    Effects.spawnEffect(x, y - 15, 9);
                    Effects.spawnEffect(x - 10, y - 20, 11);
                    Effects.spawnEffect(x + 10, y - 20, 9);
                    break;
                case 9:
                    Effects.spawnEffect(x, y - 15, 50);
                    break;
            }
            // The upper bound keeps direction a valid index into Tip.texts.
            if (eff.direction != 0 && eff.direction < Tip.texts.length) {
                GameCanvas.gameScreen.showFloatingText(Tip.texts[eff.direction], 0, x, y - 25, 1, -2);
            }
            if (eff.startFrame != 2000000) {
                if (eff.startFrame != 0) {
                    if (eff.state < 20) {
                        Player player = GameCanvas.gameScreen;
                        char[] cr = "".toCharArray();
                        cr[0] ^= 0x1a0b;
                        player.showFloatingText((new StringBuffer(StringCipherWorker.decryptString(cr, 5416 << 16 | 0x3640))).append(eff.startFrame).toString(), 0, x, y - 15, 1, -2);
                    } else {
                        Player player1 = GameCanvas.gameScreen;
                        char[] cr1 = "".toCharArray();
                        cr1[0] ^= 0x2cdf;
                        player1.showFloatingText((new StringBuffer(StringCipherWorker.decryptString(cr1, 13602 << 16 | 0x2b55))).append(eff.frameIndex).toString(), 0, x, y - 15, 1, -2);
                    }
                } else {
                    Player player2 = GameCanvas.gameScreen;
                    char[] cr2 = "".toCharArray();
                    cr2[1] ^= 0x3638;
                    player2.showFloatingText(StringCipherWorker.decryptString(cr2, 27363 << 16 | 0x6f74), 0, x, y - 15, 1, -2);
                }
            }
            // The target is marked with status 2 for any kind or direction.
            eff.missile.target.status = 2;
            // entityType 1 is handled as Actor and 0 as ActorState; direction 0 adds hit effect
            // 11, direction 2 adds 12, and other directions only set the status.
            if (eff.missile.target.entityType == 1) {
                if (eff.direction == 0) {
                    ((Actor) eff.missile.target).reactToHit();
                    Effects.activeEffects.addElement(new HitEffect(x, y - 10, 11));
                } else if (eff.direction == 2) {
                    ((Actor) eff.missile.target).reactToSpecialHit();
                    Effects.activeEffects.addElement(new HitEffect(x, y - 10, 12));
                }
            } else if (eff.missile.target.entityType == 0) {
                if (eff.direction == 0) {
                    ((ActorState) eff.missile.target).reactToHit();
                    Effects.activeEffects.addElement(new HitEffect(x, y - 10, 11));
                } else if (eff.direction == 2) {
                    ((ActorState) eff.missile.target).reactToSpecialHit();
                    Effects.activeEffects.addElement(new HitEffect(x, y - 10, 12));
                }
            }
            eff.finished = true;
        }
        // Runs on every update, including the one that handled the impact, using the freshly
        // copied position; kinds 6 and 8 leave no trail.
        switch (state) {
            case 0:
                Effects.spawnEffect(screenX, screenY, 1);
                return;
            case 1:
                Effects.spawnEffect(screenX, screenY, 2);
                return;
            case 2:
                Effects.spawnEffect(screenX, screenY, 4);
                return;
            case 3:
                Effects.spawnEffect(screenX, screenY, 6);
                Effects.spawnEffect(screenX, screenY, 7);
                return;
            case 4:
                Effects.spawnEffect(screenX, screenY, 8);
                return;
            case 5:
            case 7:
                Effects.spawnEffect(screenX, screenY, 29);
                return;
            case 8:
                return;
            case 9:
                // Kind 9 spawns its particle and two projectiles 25 pixels below the missile each
                // update.
                Effects.spawnParticle(screenX, screenY + 25, 59);
                Effects.addProjectile(new Projectile(screenX, screenY + 25));
                Effects.addProjectile(new Projectile(screenX, screenY + 25));
                flashCounter++;
                // Wraps after 3, giving the sequence 0, 1, 2, 3, 0.
                if (flashCounter > 3) {
                    flashCounter = 0;
                }
                return;

            case 10:
                animFrame++;
                // All rows hold four entries, so animFrame runs 0 to 3 and then returns to 0.
                if (animFrame > frameSequences[missile.cos].length - 1) {
                    animFrame = 0;
                }
                currentFrame = frameSequences[missile.cos][animFrame];
                return;

        }

    }

    /**
     * Frames are stacked vertically: the source y is row times frame height from
     * FlameEffect.frameSizes[1], width from frameSizes[0]; with height 16 and row 2 the region
     * starts at y 32. Anchor 3 centres the image on the screen position.
     */
    public final void paint(Graphics g) {
        if (state < 20) {
            if (imageIds[state] == -1) {
                return;
            }
            int i = imageIds[state];
            Image image = Config.getImage(imageIds[state]);
            if (image == null) {
                return;
            }
            // Ordinary kinds take their row from missile.cos, kind 10 from currentFrame and kind 9
            // from flashCounter; kind 9 is drawn without rotation.
            if (state != 10 && state != 9) {
                g.drawRegion(image, 0, missile.cos * FlameEffect.frameSizes[1][i], FlameEffect.frameSizes[0][i], FlameEffect.frameSizes[1][i], missile.sin, screenX, screenY, 3);

            } else if (state == 10) {
                g.drawRegion(image, 0, currentFrame * FlameEffect.frameSizes[1][i], FlameEffect.frameSizes[0][i], FlameEffect.frameSizes[1][i], missile.sin, screenX, screenY, 3);
            } else if (state == 9) {
                g.drawRegion(image, 0, flashCounter * FlameEffect.frameSizes[1][i], FlameEffect.frameSizes[0][i], FlameEffect.frameSizes[1][i], 0, screenX, screenY, 3);
            }
        } else {
            g.drawImage(image, screenX, screenY, 3);
        }
    }

    /**
     * Drops both static references so the shared image and id table can be collected.
     */
    public static void clears() {
        image = null;
        imageIds = null;
    }
}
