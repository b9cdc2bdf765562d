/*
 * Animates a battle unit as a state machine: update ticks its particles, then picks a frame from
 * per-direction tables for the current state. State 3 charges an attack on the targets given by
 * startAttack and then falls into state 2, and onHit switches to state 5, which emits particles.
 * draw renders a backdrop, the effect layers, the current frame and the particles, then the
 * inherited overlay.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BattleScene extends Enemy {
    /**
     * Particles added in state 5, each updated in update and drawn in draw.
     */
    private Vector particles;
    /**
     * Targets handed in by startAttack and acted on when a charge completes.
     */
    private Vector targets;
    /**
     * Frame tables are indexed [direction][stateTicks]; direction 1 uses frames 5 to 7 where the
     * other directions use 0 to 3.
     */
    private byte[][] castFrames;
    private byte[][] chargeFrames;
    private byte[][] walkFrames;
    /**
     * Counts particles added in state 5; it is only ever incremented, so at most 15 are added over
     * the object's life.
     */
    private byte spawned;
    /**
     * Set by startAttack: 0 shows text for each target, 1 does nothing, and any other value hits
     * each target.
     */
    private byte mode;

    public BattleScene() {
        this.particles = new Vector();
        this.targets = new Vector();
        this.castFrames = new byte[][]{new byte[]{(byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 2, (byte) 2, (byte) 2, (byte) 2}, new byte[]{(byte) 5, (byte) 5, (byte) 5, (byte) 5, (byte) 6, (byte) 6, (byte) 6, (byte) 6}, new byte[]{(byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 2, (byte) 2, (byte) 2, (byte) 2}, new byte[]{(byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 2, (byte) 2, (byte) 2, (byte) 2}};
        this.chargeFrames = new byte[][]{new byte[]{(byte) 3, (byte) 3, (byte) 3, (byte) 3, (byte) 3, (byte) 3}, new byte[]{(byte) 7, (byte) 7, (byte) 7, (byte) 7, (byte) 7, (byte) 7}, new byte[]{(byte) 3, (byte) 3, (byte) 3, (byte) 3, (byte) 3, (byte) 3}, new byte[]{(byte) 3, (byte) 3, (byte) 3, (byte) 3, (byte) 3, (byte) 3}};
        this.walkFrames = new byte[][]{new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1}, new byte[]{(byte) 5, (byte) 5, (byte) 5, (byte) 5, (byte) 5, (byte) 6, (byte) 6, (byte) 6, (byte) 6, (byte) 6}, new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1}, new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1}, new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1}};
        this.spawned = (byte) 0;
    }

    public final void draw(Graphics graphics) {
        if (!this.hidden) {
            // Without an image for typeId none of the unit itself is drawn, though the particles
            // and the overlay still are.
            if (!(GameAssets.eventHandlers[this.typeId] == null || GameAssets.eventHandlers[this.typeId].image == null)) {
                // Anchor 3 centres the logo image on a point 5 pixels above the unit.
                graphics.drawImage(GameAssets.logoImage, this.posX, this.posY - 5, 3);
                if (this.backEffects != null) {
                    for (int i = 0; i < this.backEffects.size(); i++) {
                        ((FrameSprite) this.backEffects.elementAt(i)).drawAt2(graphics, this.posX, this.posY);
                    }
                }
                // Frames are stacked vertically, so the source y is animFrame times the frame
                // height; transform 2 mirrors the frame for direction 3, and anchor 33 puts its
                // bottom centre at the unit position.
                graphics.drawRegion(GameAssets.eventHandlers[this.typeId].image, 0, this.animFrame * GameAssets.eventHandlers[this.typeId].height, GameAssets.eventHandlers[this.typeId].width, GameAssets.eventHandlers[this.typeId].height, this.direction == (byte) 3 ? 2 : 0, this.posX, this.posY, 33);
                if (this.frontEffects != null) {
                    for (int i2 = 0; i2 < this.frontEffects.size(); i2++) {
                        ((FrameSprite) this.frontEffects.elementAt(i2)).drawAt2(graphics, this.posX, this.posY);
                    }
                }
            }
            int size = this.particles.size();
            for (int i3 = 0; i3 < size; i3++) {
                Particle particle2 = (Particle) this.particles.elementAt(i3);
                if (particle2 != null) {
                    particle2.draw(graphics);
                }
            }
        }
        super.drawOverlay(graphics);
    }

    public final void drawAt(Graphics graphics, int i, int i2) {
        try {
            if (!(GameAssets.eventHandlers[this.typeId] == null || GameAssets.eventHandlers[this.typeId].image == null)) {
                // Draws only the top half of the first frame, shifted left by offsetX, then a
                // 16-pixel icon whose source x is iconCoords[icon] times 16, e.g. 3 gives 48.
                graphics.drawRegion(GameAssets.eventHandlers[this.typeId].image, 0, 0, GameAssets.eventHandlers[this.typeId].width, GameAssets.eventHandlers[this.typeId].height / 2, 0, i - GameAssets.eventHandlers[this.typeId].offsetX, 0, 0);
                graphics.drawRegion(GameAssets.gridImage, iconCoords[this.icon] << 4, 0, 16, 16, 0, i - 15, 23, 20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onIdle() {
    }

    public final void setEvent(Actor s) {
        super.setEvent(s);
    }

    /**
     * Any hit switches to state 5, whatever the arguments.
     */
    public final void onHit(int i, int i2) {
        this.state = (byte) 5;
    }

    public final void update() {
        int i = 0;
        while (i < this.particles.size()) {
            Particle particle2 = (Particle) this.particles.elementAt(i);
            if (particle2 != null) {
                particle2.update();
                if (particle2.finished) {
                    this.particles.removeElement(particle2);
                    // The unit becomes active again once its last particle has been removed.
                    if (this.particles.size() == 0) {
                        this.active = true;
                    }
                }
            }
            i++;
        }
        // updateState runs before the switch, so any state it sets already picks this tick's
        // frame.
        updateState();
        switch (this.state) {
            case (byte) 0:
                this.stateTicks++;
                // Walk loop: for direction 0, ticks 1 to 4 show frame 0, ticks 5 to 9 show frame
                // 1, and tick 10 wraps to 0, which shows frame 0.
                if (this.stateTicks > this.walkFrames[this.direction].length - 1) {
                    this.stateTicks = 0;
                }
                this.animFrame = this.walkFrames[this.direction][this.stateTicks];
                break;
            case (byte) 2:
                this.stateTicks++;
                if (this.stateTicks > this.castFrames[this.direction].length - 1) {
                    this.stateTicks = 0;
                }
                this.animFrame = this.castFrames[this.direction][this.stateTicks];
                if (!this.hidden) {
                    // The casting loop also moves the unit, but only while it is visible.
                    move();
                    break;
                }
                break;
            case (byte) 3:
                this.stateTicks++;
                // stateTicks runs from 1 to 6 here, so the five effects appear at ticks 3 and 6,
                // ten per charge.
                if (this.stateTicks % 3 == 0) {
                    Effects.spawn(this.posX - 20, this.posY - 14, 30);
                    Effects.spawn(this.posX + 20, this.posY - 14, 30);
                    Effects.spawn(this.posX - 20, this.posY - 4, 30);
                    Effects.spawn(this.posX + 20, this.posY - 4, 30);
                    Effects.spawn(this.posX, this.posY + 4, 30);
                }
                // The sixth tick ends the charge: the targets are handled according to mode, then
                // the unit returns to the casting loop in state 2, starting from frame index 0.
                if (this.stateTicks > this.chargeFrames[this.direction].length - 1) {
                    this.stateTicks = 0;
                    if (this.mode == (byte) 0) {
                        for (i = 0; i < this.targets.size(); i++) {
                            Actor floatingText = (Actor) this.targets.elementAt(i);
                            GameScreen2.menuScreen.showTextFor(this, floatingText, 4, 52);
                        }
                    } else if (this.mode != (byte) 1) {
                        for (i = 0; i < this.targets.size(); i++) {
                            Actor floatingText2 = (Actor) this.targets.elementAt(i);
                            if (floatingText2 != null) {
                                // The pending value is read before onHit, so the popup shows it as
                                // it stood before the hit.
                                int i2 = floatingText2.pendingValue;
                                floatingText2.onHit();
                                char[] chars = "".toCharArray();
                                chars[0] ^= 0x4c90;
                                GameScreen2.menuScreen.addPopup(new StringBuffer(CipherTableWorker.decryptString(chars, 7624 << 16 | 0x3c39)).append(i2).toString(), (byte) 0, floatingText2.posX, (floatingText2.posY + floatingText2.heightOffset) - 15, (byte) 1, (byte) -2);
                                // Fifteen effects are scattered around each hit target, using
                                // random offsets bounded by 25 and 35.
                                for (i2 = 0; i2 < 15; i2++) {
                                    Effects.spawn((floatingText2.posX - 12) + GameScreen2.abs(GameScreen2.random.nextInt() % 25), (floatingText2.posY - 30) + GameScreen2.abs(GameScreen2.random.nextInt() % 35), 33);
                                }
                            }
                        }
                    }
                    this.state = (byte) 2;
                }
                this.animFrame = this.chargeFrames[this.direction][this.stateTicks];
                break;
            case (byte) 4:
                // Direction 1 holds frame 7, and every other direction holds frame 3.
                if (this.direction != (byte) 1) {
                    this.animFrame = (byte) 3;
                    break;
                }
                this.animFrame = (byte) 7;
                break;
            case (byte) 5:
                this.animFrame = (byte) 3;
                // scatters up to 15 particles around the unit, one per tick
                if (this.spawned < (byte) 15) {
                    this.spawned = (byte) (this.spawned + ((byte) 1));
                    Random random = new Random(System.currentTimeMillis());
                    this.particles.addElement(new Particle((this.posX - 12) + GameScreen2.abs(random.nextInt() % 25), (this.posY - 30) + GameScreen2.abs(random.nextInt() % 35), (byte) 0));
                }
                break;
        }
        finishTick();
    }

    /**
     * Starts a charge in state 3 with all frame counters zeroed, so the charge runs its full six
     * ticks before mode is applied.
     */
    public final void startAttack(Vector vector, byte b) {
        this.targets = vector;
        this.state = (byte) 3;
        this.frameTimer = (byte) 0;
        this.subFrame = (byte) 0;
        this.stateTicks = 0;
        this.mode = b;
    }

    public final void handleEvent(Sprite commandPacket) {
        super.handleEvent(commandPacket);
    }
}
