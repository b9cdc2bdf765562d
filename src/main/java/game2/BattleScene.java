package game2;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BattleScene extends Creature {
    private Vector particles;
    private Vector targets;
    private byte[][] castFrames;
    private byte[][] chargeFrames;
    private byte[][] walkFrames;
    private byte spawned;
    private byte mode;

    public BattleScene() {
        this.particles = new Vector();
        this.targets = new Vector();
        this.castFrames = new byte[][]{new byte[]{(byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 2, (byte) 2, (byte) 2, (byte) 2}, new byte[]{(byte) 5, (byte) 5, (byte) 5, (byte) 5, (byte) 6, (byte) 6, (byte) 6, (byte) 6}, new byte[]{(byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 2, (byte) 2, (byte) 2, (byte) 2}, new byte[]{(byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 2, (byte) 2, (byte) 2, (byte) 2}};
        this.chargeFrames = new byte[][]{new byte[]{(byte) 3, (byte) 3, (byte) 3, (byte) 3, (byte) 3, (byte) 3}, new byte[]{(byte) 7, (byte) 7, (byte) 7, (byte) 7, (byte) 7, (byte) 7}, new byte[]{(byte) 3, (byte) 3, (byte) 3, (byte) 3, (byte) 3, (byte) 3}, new byte[]{(byte) 3, (byte) 3, (byte) 3, (byte) 3, (byte) 3, (byte) 3}};
        this.walkFrames = new byte[][]{new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1}, new byte[]{(byte) 5, (byte) 5, (byte) 5, (byte) 5, (byte) 5, (byte) 6, (byte) 6, (byte) 6, (byte) 6, (byte) 6}, new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1}, new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1}, new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1}};
        this.spawned = (byte) 0;
    }

    public final void paint(Graphics graphics) {
        if (!this.hidden) {
            if (!(Assets.imageEntries[this.imageIndex] == null || Assets.imageEntries[this.imageIndex].image == null)) {
                graphics.drawImage(Assets.hudImage, this.posX, this.posY - 5, 3);
                if (this.sprites != null) {
                    for (int i = 0; i < this.sprites.size(); i++) {
                        ((AnimatedSprite) this.sprites.elementAt(i)).drawAt(graphics, this.posX, this.posY);
                    }
                }
                graphics.drawRegion(Assets.imageEntries[this.imageIndex].image, 0, this.frameId * Assets.imageEntries[this.imageIndex].height, Assets.imageEntries[this.imageIndex].width, Assets.imageEntries[this.imageIndex].height, this.direction == (byte) 3 ? 2 : 0, this.posX, this.posY, 33);
                if (this.overlays != null) {
                    for (int i2 = 0; i2 < this.overlays.size(); i2++) {
                        ((AnimatedSprite) this.overlays.elementAt(i2)).drawAt(graphics, this.posX, this.posY);
                    }
                }
            }
            int size = this.particles.size();
            for (int i3 = 0; i3 < size; i3++) {
                Particle2 particle2 = (Particle2) this.particles.elementAt(i3);
                if (particle2 != null) {
                    particle2.draw(graphics);
                }
            }
        }
        super.paintBase(graphics);
    }

    public final void drawHud(Graphics graphics, int i, int i2) {
        try {
            if (!(Assets.imageEntries[this.imageIndex] == null || Assets.imageEntries[this.imageIndex].image == null)) {
                graphics.drawRegion(Assets.imageEntries[this.imageIndex].image, 0, 0, Assets.imageEntries[this.imageIndex].width, Assets.imageEntries[this.imageIndex].height / 2, 0, i - Assets.imageEntries[this.imageIndex].offset, 0, 0);
                graphics.drawRegion(Assets.iconSheet, iconCoords[this.icon] << 4, 0, 16, 16, 0, i - 15, 23, 20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onEnter() {
    }

    public final void handleInput(Target s) {
        super.handleInput(s);
    }

    public final void startSpawning(int i, int i2) {
        this.state = (byte) 5;
    }

    public final void tick() {
        int i = 0;
        while (i < this.particles.size()) {
            Particle2 particle2 = (Particle2) this.particles.elementAt(i);
            if (particle2 != null) {
                particle2.update();
                if (particle2.done) {
                    this.particles.removeElement(particle2);
                    if (this.particles.size() == 0) {
                        this.finished = true;
                    }
                }
            }
            i++;
        }
        updateAnimation();
        switch (this.state) {
            case (byte) 0:
                this.frame++;
                if (this.frame > this.walkFrames[this.direction].length - 1) {
                    this.frame = 0;
                }
                this.frameId = this.walkFrames[this.direction][this.frame];
                break;
            case (byte) 2:
                this.frame++;
                if (this.frame > this.castFrames[this.direction].length - 1) {
                    this.frame = 0;
                }
                this.frameId = this.castFrames[this.direction][this.frame];
                if (!this.hidden) {
                    spawnEffects();
                    break;
                }
                break;
            case (byte) 3:
                this.frame++;
                if (this.frame % 3 == 0) {
                    Effects.spawn(this.posX - 20, this.posY - 14, 30);
                    Effects.spawn(this.posX + 20, this.posY - 14, 30);
                    Effects.spawn(this.posX - 20, this.posY - 4, 30);
                    Effects.spawn(this.posX + 20, this.posY - 4, 30);
                    Effects.spawn(this.posX, this.posY + 4, 30);
                }
                if (this.frame > this.chargeFrames[this.direction].length - 1) {
                    this.frame = 0;
                    if (this.mode == (byte) 0) {
                        for (i = 0; i < this.targets.size(); i++) {
                            FloatingText floatingText = (FloatingText) this.targets.elementAt(i);
                            Game.gameScreen.showTextFor(this, floatingText, 4, 52);
                        }
                    } else if (this.mode != (byte) 1) {
                        for (i = 0; i < this.targets.size(); i++) {
                            FloatingText floatingText2 = (FloatingText) this.targets.elementAt(i);
                            if (floatingText2 != null) {
                                int i2 = floatingText2.value;
                                floatingText2.finish();
                                char[] chars = "".toCharArray();
                                chars[0] ^= 0x4c90;
                                Game.gameScreen.showFloatingText(new StringBuffer(TextDecoder.decode(chars, 7624 << 16 | 0x3c39)).append(i2).toString(), (byte) 0, floatingText2.posX, (floatingText2.posY + floatingText2.lift) - 15, (byte) 1, (byte) -2);
                                for (i2 = 0; i2 < 15; i2++) {
                                    Effects.spawnAt((floatingText2.posX - 12) + Hud.absValue(FloatingText.random.nextInt() % 25), (floatingText2.posY - 30) + Hud.absValue(FloatingText.random.nextInt() % 35), 33);
                                }
                            }
                        }
                    }
                    this.state = (byte) 2;
                }
                this.frameId = this.chargeFrames[this.direction][this.frame];
                break;
            case (byte) 4:
                if (this.direction != (byte) 1) {
                    this.frameId = (byte) 3;
                    break;
                }
                this.frameId = (byte) 7;
                break;
            case (byte) 5:
                this.frameId = (byte) 3;
                // scatters up to 15 particles around the unit, one per tick
                if (this.spawned < (byte) 15) {
                    this.spawned = (byte) (this.spawned + ((byte) 1));
                    Random random = new Random(System.currentTimeMillis());
                    this.particles.addElement(new Particle2((this.posX - 12) + Hud.absValue(random.nextInt() % 25), (this.posY - 30) + Hud.absValue(random.nextInt() % 35), (byte) 0));
                }
                break;
        }
        finishTick();
    }

    public final void setTargets(Vector vector, byte b) {
        this.targets = vector;
        this.state = (byte) 3;
        this.frameTimer = (byte) 0;
        this.subFrame = (byte) 0;
        this.frame = 0;
        this.mode = b;
    }

    public final void handleEvent(CommandPacket commandPacket) {
        super.handleEvent(commandPacket);
    }
}
