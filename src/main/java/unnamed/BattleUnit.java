/*
 * Animates one attack that travels from a source actor to a target and resolves on arrival. setup
 * starts the Animator path and records kind, team and the number to show. Each update advances the
 * Animator, copies its position and spawns trail effects for the kind. On the arrival update it
 * also spawns impact effects, adds popups, sets the target's state and calls its hit hook before
 * raising the inherited finished flag. draw renders the current frame at the Animator position,
 * cutting a frame row out of an item image for kinds below 20 and using the shared sprite
 * otherwise.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BattleUnit extends Effect {
    /**
     * Number shown on impact: 2000000 shows nothing, 0 shows fixed text, and any other value is
     * appended to a text prefix.
     */
    private int range;
    private int kind;
    /**
     * Selects the impact message popup (index into MessageEntry.messages, 0 meaning none) and
     * which hit hook the target receives.
     */
    private byte team;
    /**
     * Shown instead of range for kinds 20 and above.
     */
    private int power;
    /**
     * Position within the current frameTable row for kind 10, wrapping after the fourth entry.
     */
    private int frame;
    private int screenX;
    private int screenY;
    /**
     * One image drawn for every kind of 20 or more, shared by all instances.
     */
    public static Image sprite;
    private Animator mover;
    /**
     * Maps kind to an item image id; -1 means the kind draws nothing.
     */
    private static int[] frameIndexTable;
    /**
     * One row per Animator direction 0 to 2; each row shows two frames for two updates each, so
     * direction 1 gives 2,2,3,3,2,...
     */
    private byte[][] frameTable;
    /**
     * Row of the kind 9 image, cycling 1,2,3,0 across updates.
     */
    private byte spinStep;
    private byte frameNo;

    static {
        Static.regClass(32);
        cinitclone();
    }

    public static void cinitclone()
	{
    	frameIndexTable = new int[0];
	}
    
    public BattleUnit() {
        // Indexes 0 and 1 stay zero from array creation, so the direction 0 row is {0,0,1,1}.
        byte[] bArr = new byte[4];
       
        bArr[2] = 1;
        bArr[3] = 1;
        frameTable = new byte[][]{bArr, new byte[]{2, 2, 3, 3}, new byte[]{4, 4, 5, 5}};
        spinStep = (byte) 0;
        this.mover = new Animator();
    }

    public final void setLevel(int speed) {
        this.mover.setSpeed(speed);
    }

    /**
     * Must run before the first update, since update reads the Animator's target. stepCount and
     * unitCount go straight to Animator.start with the source's facing; effectId feeds both
     * displayed numbers.
     */
    public final void setup(int kind, int stepCount, int unitCount, int effectId, byte team, Actor from, Actor to) {
        this.mover.start(kind, stepCount, unitCount, from.direction, to);
        this.kind = kind;
        this.team = team;
        this.power = effectId;
        this.range = effectId;
    }

    public final void update() {
        this.mover.update();
        this.screenX = this.mover.x;
        this.screenY = this.mover.y;

        // Runs on the update in which the Animator reports arrival; the trail switch below still
        // runs on that same update.
        if (this.mover.finished) {
            // Impact effects use the target's stored position, not the last interpolated one.
            // Offsets of 10 to 25 pixels raise them above the target's anchor, and ±10 spreads
            // them sideways.
            final short drawX = this.mover.target.posX;
            final short drawY = this.mover.target.posY;
  
            switch (this.kind) {
                case 0:
                    GameScreen2.menuScreen.showImpact(drawX, drawY);
                    break;
                case 1:
                    Effects.spawn(drawX, drawY - 10, (byte) 3);
                    Effects.spawnBurst(drawX, drawY - 25, (byte) 11);
                    Effects.spawn(drawX, drawY - 15, (byte) 11);
                    Effects.spawn(drawX - 10, drawY - 20, (byte) 11);
                    Effects.spawn(drawX + 10, drawY - 20, (byte) 11);
                    break;
                case 2:
                    Effects.spawn(drawX, drawY - 10, (byte) 5);
                    break;
                case 3:
                    Effects.spawn(drawX, drawY - 10, (byte) 7);
                    break;
                case 4:
                    Effects.spawnBurst(drawX, drawY - 25, (byte) 15);
                    Effects.spawn(drawX, drawY - 15, (byte) 15);
                    Effects.spawn(drawX - 10, drawY - 20, (byte) 15);
                    Effects.spawn(drawX + 10, drawY - 20, (byte) 15);
                    break;
                case 5:
                case 7:
                    Effects.spawn(drawX, drawY - 10, (byte) 30);
                    break;
                case 8:
                    Effects.spawn(drawX, drawY - 10, (byte) 3);
                    Effects.spawnBurst(drawX, drawY - 25, (byte) 11);
                    Effects.spawn(drawX, drawY - 15, (byte) 9);
                    Effects.spawn(drawX - 10, drawY - 20, (byte) 11);
                    Effects.spawn(drawX + 10, drawY - 20, (byte) 9);
                    break;
                case 9:
                    Effects.spawn(drawX, drawY - 15, (byte) 50);
                    break;
            }

            // Team 0 and out-of-range teams skip the message popup.
            if (this.team != 0 && this.team < MessageEntry.messages.length) {
                GameScreen2.menuScreen.addPopup(MessageEntry.messages[this.team], 0, drawX, drawY - 25, 1, -2);
            }

            // 2000000 marks a hit without a number to show
            if (this.range != 2000000) {
                if (this.range != 0) {
                    // Kinds below 20 show range and the rest show power; setup fills both from the
                    // same effectId.
                    if (this.kind < 20) {
                        final GameScreen hud = GameScreen2.menuScreen;
                        char[] c = "".toCharArray();c[0] ^= 0x1a0b;
                        hud.addPopup(new StringBuffer(StringDecoder.decode(c,5416 << 16 | 0x3640)).append(this.range).toString(), 0, drawX, drawY - 15, 1, -2);
                    } else {
                        final GameScreen hud2 = GameScreen2.menuScreen; char[] c2 = "".toCharArray();c2[0] ^= 0x2cdf;
                        hud2.addPopup(new StringBuffer(StringDecoder.decode(c2,13602 << 16 | 0x2b55)).append(this.power).toString(), 0, drawX, drawY - 15, 1, -2);
                    }
                } else {
                    final GameScreen hud3 = GameScreen2.menuScreen; char []c3 = "".toCharArray();c3[1] ^= 0x3638;
                    hud3.addPopup(StringDecoder.decode(c3,27363 << 16 | 0x6f74), 0, drawX, drawY - 15, 1, -2);
                }
            }

            // Target state becomes 2 on every arrival, before the hit hook below runs.
            this.mover.target.state = 2;

            // The target's level picks its class so the cast matches: 1 for Enemy, 0 for Enemy2.
            // Team 0 triggers onIdle with sprite 11, team 2 triggers onSpecialHit with sprite 12,
            // and other teams or levels get no hook.
            if (this.mover.target.level == 1) {
                if (this.team == 0) {
                    final Enemy temp = (Enemy) this.mover.target;
                    temp.onIdle();
                    Effects.sprites.addElement(new Sprite(drawX, drawY - 10, (byte) 11));
                } else if (this.team == 2) {
                    final Enemy creature = (Enemy) this.mover.target;
                    creature.onSpecialHit();
                    Effects.sprites.addElement(new Sprite(drawX, drawY - 10, (byte) 12));
                }
            } else if (this.mover.target.level == 0) {
                if (this.team == 0) {
                    final Enemy2 battle = (Enemy2) this.mover.target;
                    battle.onIdle();
                    Effects.sprites.addElement(new Sprite(drawX, drawY - 10, (byte) 11));
                } else if (this.team == 2) {
                    final Enemy2 battle2 = (Enemy2) this.mover.target;
                    battle2.onSpecialHit();
                    Effects.sprites.addElement(new Sprite(drawX, drawY - 10, (byte) 12));
                }
            }

            this.finished = true;
        }

        // Trail effects spawn on each update at the moving position; kind 8 leaves none, and kinds
        // 6 and 11 or more match no case.
        switch (this.kind) {
            case 0:
                Effects.spawn(this.screenX, this.screenY, (byte) 1);
                break;
            case 1:
                Effects.spawn(this.screenX, this.screenY, (byte) 2);
                break;
            case 2:
                Effects.spawn(this.screenX, this.screenY, (byte) 4);
                break;
            case 3:
                Effects.spawn(this.screenX, this.screenY, (byte) 6);
                Effects.spawn(this.screenX, this.screenY, (byte) 7);
                break;
            case 4:
                Effects.spawn(this.screenX, this.screenY, (byte) 8);
                break;
            case 5:
            case 7:
                Effects.spawn(this.screenX, this.screenY, (byte) 29);
                break;
            case 8:
                break;
            case 9: 
                // Kind 9 also emits a burst and two projectiles 25 pixels below its position on
                // each update.
                Effects.spawnBurst(this.screenX, this.screenY + 25, (byte) 59);
                Projectile projectile1, projectile2;				 
				projectile1 = new Projectile(this.screenX, this.screenY + 25);
				Effects.addProjectile(projectile1);
				projectile2 = new Projectile(this.screenX, this.screenY + 25);
				Effects.addProjectile(projectile2);	
				// After 3 the step wraps to 0, so draw cycles rows 1,2,3,0.
				this.spinStep++;
                if (this.spinStep > 3) {
                    this.spinStep = (byte) 0;
                    break;
                }
                break;
            case 10:
                // The row length is 4, so frame runs 0..3 and then returns to 0.
                this.frame++;
                if (this.frame > this.frameTable[this.mover.direction].length - 1) {
                    this.frame = 0;
                }
                this.frameNo = this.frameTable[this.mover.direction][this.frame];
                break;
        }
    }

    public final void draw(Graphics g) {
        // Kinds below 20 cut one frame out of a vertical strip. Source y is the row times the
        // frame height from AnimatedEffect.frameSizes[1], the width comes from frameSizes[0], and
        // anchor 3 centres the frame on the position.
        if (this.kind < 20) {
            Image spr;
            if (frameIndexTable[this.kind] != -1 && (spr = GameAssets.getItemImage(frameIndexTable[this.kind])) != null) {
                // Kind 10 takes its row from frameNo and kind 9 from spinStep; kind 9 ignores the
                // Animator transform.
                if (this.kind == 10 || this.kind == 9) {
                    if (this.kind == 10) {
                        g.drawRegion(spr, 0, this.frameNo * AnimatedEffect.frameSizes[1][frameIndexTable[this.kind]], AnimatedEffect.frameSizes[0][frameIndexTable[this.kind]], AnimatedEffect.frameSizes[1][frameIndexTable[this.kind]], this.mover.transform, this.screenX, this.screenY, 3);
                    } else if (this.kind == 9) {
                        g.drawRegion(spr, 0, this.spinStep * AnimatedEffect.frameSizes[1][frameIndexTable[this.kind]], AnimatedEffect.frameSizes[0][frameIndexTable[this.kind]], AnimatedEffect.frameSizes[1][frameIndexTable[this.kind]], 0, this.screenX, this.screenY, 3);
                    }
                } else {
                    // Other kinds use the Animator direction as the row; for example, direction 2
                    // with 16-pixel frames reads from y=32.
                    g.drawRegion(spr, 0, this.mover.direction * AnimatedEffect.frameSizes[1][frameIndexTable[this.kind]], AnimatedEffect.frameSizes[0][frameIndexTable[this.kind]], AnimatedEffect.frameSizes[1][frameIndexTable[this.kind]], this.mover.transform, this.screenX, this.screenY, 3);
                }
            }
        } else {
            g.drawImage(sprite, this.screenX, this.screenY, 3);
        }
    }
    
    /**
     * Drops the static image and table; draw must not run again until both are set.
     */
    public static void clears() {
        sprite = null;
        frameIndexTable = null;
    }
}
