/*
 * Loads one image when constructed and, while an actor's effect is running, scatters particles
 * around the targets it was last given. onBatch and onRelease both simply replace the stored
 * target list, and setIdle reads that list on each call. An empty list falls back to the actor's
 * own target. New particles are appended to the shared EffectLayer.particles list.
 */
package app.game2;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class ParticleSpawner extends BattleEffects{
    Image image;
    private Vector targets = new Vector();
    /**
     * The type argument is not used. getImage is called between load and releaseInstance, while
     * the archive is loaded.
     */
    public ParticleSpawner(int type) {
        char[] cs = "".toCharArray();
        cs[8] ^= 0x245f;
        ResourceArchive.load(MessageTable.MessageDecoder.decode(cs, 4003 << 16 | 0x237d));
        char[] cs1 = "".toCharArray();
        cs1[3] ^= 0x3cd7;
        this.image = ResourceArchive.getImage(MessageTable.MessageDecoder.decode(cs1, 26742 << 16 | 0xb74));
        ResourceArchive.releaseInstance();
    }

    @Override
    public final void onBatch(Vector targets) {
        this.targets = targets;
    }

    @Override
    public final void onRelease(Vector targets) {
        this.targets = targets;
    }

    @Override
    public final void onBind(Actor actor) {

    }

    @Override
    public final void setIdle(Actor3 actor) {
        super.setIdle(actor);
        // While effectState is 0, nothing happens and frameCounter does not advance.
        if (actor.effectState != 0) {
            BattleEffects.stepStrike(actor);
            // every third frame, scatter particles around each target (or the actor's own target)
            if (actor.frameCounter % 3 == 0) {
                // Particles spawn only when frameCounter is a multiple of 3.
                if (targets.size() > 0) {
                    for (int i = 0; i < targets.size(); i++) {
                        Actor4 target = (Actor4) targets.elementAt(i);

                        // Each target gets six particles per spawn frame, so three targets give 18
                        // particles every third frame.
                        for (int j = 0; j < 6; ++j) {
                            Particle3 particle = new Particle3(this,
                                    target.x - 25 + Assets.random(50),
                                    target.y - 25 + Assets.random(50));
                            EffectLayer.particles.addElement(particle);
                        }
                    }
                } else {
                    for (int j = 0; j < 6; ++j) {
                        Particle3 particle = new Particle3(this,
                                actor.target.x - 25 + Assets.random(50),
                                actor.target.y - 25 + Assets.random(50));
                        EffectLayer.particles.addElement(particle);
                    }
                }
            }

            // Counting runs only while the effect is active, so starting from 0, particles appear
            // on counts 0, 3, 6 and so on.
            ++actor.frameCounter;
        }
    }
}
