/*
 * Runs a one-shot burst effect. The constructor launches one Particle2 per entry in angles, all
 * starting at the same point. Each update() eases every particle toward its target and spawns
 * trail effects while it moves. When a particle arrives it spawns a five-effect splash and is
 * removed. When the last particle is gone, update() marks the sprite finished, advances every
 * FloatingText in targets and posts a label at each one through Game.menuScreen.
 */
package app.game2;

import java.util.Vector;

public final class Burst extends BaseSprite {
    /**
     * Live particles; update() removes each one once it arrives, and an empty vector is the
     * completion signal.
     */
    private Vector effects = new Vector();
    /**
     * FloatingText objects handed in by the caller; update() only touches them after all particles
     * have finished.
     */
    private Vector targets = new Vector();

    public Burst(int fromX, int fromY, Vector targetTexts) {
        this.targets = targetTexts;

        // angles holds 12 values spaced 30 apart, so a burst starts with 12 particles.
        for(int i = 0; i < this.angles.length; ++i) {
            this.effects.addElement(new Particle2(this, fromX, fromY, this.angles[i]));
        }

    }

    public final void update() {
        Particle2 point;
        for(int i = 0; i < this.effects.size(); ++i) {
            point = (Particle2)this.effects.elementAt(i);
            if(point != null) {
                Particle2 current = point;
                // Move half of the remaining distance each step
                if(point.x != current.targetX) {
                    // The shift floors, so the last step lands exactly: 0 toward 10 goes 5, 7, 8,
                    // 9, then the gap of 1 halves to 0 and x snaps to 10. Going down, a gap of -1
                    // shifts to -1, which also reaches the target.
                    if((current.targetX - current.x) >> 1 == 0) {
                        current.x = current.targetX;
                    } else {
                        current.x += (current.targetX - current.x) >> 1;
                    }
                }

                if(current.y != current.targetY) {
                    if((current.targetY - current.y) >> 1 == 0) {
                        current.y = current.targetY;
                    } else {
                        current.y += (current.targetY - current.y) >> 1;
                    }
                }

                // A particle is done only when both axes have reached their targets.
                if(current.x == current.targetX && current.y == current.targetY) {
                    current.done = true;
                }

                // An arrived particle spawns 5 type-28 effects, each jittered by randomBelow(10)
                // minus 5 horizontally and minus 10 vertically. A moving one leaves a type-15 and
                // a type-49 effect at its current position.
                if(current.done) {
                    for(int j = 0; j < 5; ++j) {
                        Effects.spawn(current.x + Assets.randomBelow(10) - 5, current.y + Assets.randomBelow(10) - 10, 28);
                    }
                } else {
                    Effects.spawn(current.x, current.y, 15);
                    Effects.spawn(current.x, current.y, 49);
                }

                if(point.done) {
                    this.effects.removeElement(point);
                }
            }
        }

        // This block runs only after every particle has been removed.
        if(this.effects.size() == 0) {
            this.finished = true;

            for(int i = 0; i < this.targets.size(); ++i) {
                FloatingText text;
                if((text = (FloatingText)this.targets.elementAt(i)) != null) {
                    // The amount is captured before advance(), so the label shows the value held
                    // before advancing.
                    int amount = text.amount;
                    text.advance();
                    // A positive amount gets a decoded prefix followed by the number; zero or
                    // negative gets a fixed decoded message. Both are placed 15 pixels above the
                    // bottom edge of the text.
                    if(amount > 0) {
                        char[] chars = "".toCharArray();
                        chars[0] ^= 0xd8f;
                        Game.menuScreen.addText(new StringBuffer(StringDecoder.decode(chars, 26229 << 16 | 832)).append(amount).toString(), 0, text.x, text.y + text.height - 15, 1, -2);
                    } else {
                        char[] chars = "".toCharArray();
                        chars[2] ^= 0x11b8;
                        Game.menuScreen.addText(StringDecoder.decode(chars, 19765 << 16 | 8363), 0, text.x, text.y + text.height - 15, 1, -2);
                    }
                }
            }
        }

    }

    /**
     * Twelve evenly spaced headings, 0 to 330 in steps of 30.
     */
    private int[] angles = new int[]{0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330};
}
