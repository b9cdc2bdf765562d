/*
 * Effect renderer that loads one icon image when built and, while an actor is animating, adds
 * Particle3 sparks to the shared Effects.particles list. Vectors passed to the unit and selection
 * callbacks replace the list of spark centres; when that list is empty the actor's target is the
 * centre instead.
 */
package game2;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class SparkEffect extends EffectRenderer {
    Image icon;
    private Vector items = new Vector();

    /**
     * The archive is opened, one image is taken from it and the archive is released again before
     * the constructor returns.
     */
    public SparkEffect(int variant) {
        char[] cs = ""
                .toCharArray();
        cs[8] ^= 0x245f;
        ResourceArchive.load(StringDecoder.decode(cs, 4003 << 16 | 0x237d));
        char[] cs1 = "".toCharArray();
        cs1[3] ^= 0x3cd7;
        this.icon = ResourceArchive.loadImage(StringDecoder.decode(cs1, 26742 << 16 | 0xb74));
        ResourceArchive.release();
    }

    public final void onUnitsChanged(Vector units) {
        // Keeps the caller's vector itself, so later changes the caller makes to it show up in the
        // spawning loop.
        this.items = units;
    }

    public final void onSelectionChanged(Vector units) {
        this.items = units;
    }

    public final void onTargetChanged(Creature creature) {
    }

    public final void setIdleState(ActorState state) {
        super.setIdleState(state);
        // Beyond the base call nothing happens unless animating is nonzero, and only then does the
        // frame counter advance.
        if (state.animating != 0) {
            stepHitAnimation(state);
            // every third frame, scatter sparks around each unit (or the current target)
            if (state.frame % 3 == 0) {
                if (this.items.size() > 0) {
                    for (int i = 0; i < this.items.size(); ++i) {
                        Target unit = (Target) this.items.elementAt(i);

                        // Six sparks per unit, so three units give 18 particles on each spawning
                        // frame.
                        for (int j = 0; j < 6; ++j) {
                            // Each spark is offset from the unit by -25 plus nextInt(50) on each
                            // axis, scattering it around the unit's position.
                            int x = unit.x - 25 + Config.nextInt(50);
                            int y = unit.y - 25 + Config.nextInt(50);
                            Particle3 particle = new Particle3(this, x, y);
                            Effects.particles.addElement(particle);
                        }
                    }
                } else {
                    // With no units listed, six sparks are scattered the same way around the
                    // actor's target.
                    for (int i = 0; i < 6; ++i) {
                        int x = state.target.x - 25 + Config.nextInt(50);
                        int y = state.target.y - 25 + Config.nextInt(50);
                        Particle3 particle = new Particle3(this, x, y);
                        Effects.particles.addElement(particle);
                    }
                }
            }

            // The frame advances after the spawn check, so frames 0, 3, 6 and so on spawn.
            ++state.frame;
        }
    }
}
