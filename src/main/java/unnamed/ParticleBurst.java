/*
 * Plays a radial burst of twelve rays that start at one point and each move toward their own
 * target, leaving effects as they travel. update eases each ray halfway to its target on every
 * call, spawns trail effects while it moves and a small scatter once it arrives, then drops it.
 * When no rays remain the burst marks itself finished and, for every target actor, applies its
 * pending hit and shows a popup.
 */
package unnamed;

import java.util.Vector;

public final class ParticleBurst extends Sprite {

    private Vector particles = new Vector();

    /**
     * Actors that are hit once every ray has finished.
     */
    private Vector targets;

    /**
     * Twelve directions, 30 degrees apart, one ray each.
     */
    private int[] angles = {
        0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330
    };

    public ParticleBurst(int x, int y, Vector targetList) {
        super();
        particles = new Vector();
        targets = new Vector();
        // The caller's vector is kept, replacing the empty one made just before.
        targets = targetList;

        for (int index = 0; index < angles.length; ++index) {
            particles.addElement(new BurstRay(this, x, y, angles[index]));
        }
    }

    public final void update() {
        for (int i = 0; i < particles.size(); i++) {
            BurstRay particle = null;

            if ((particle = (BurstRay)particles.elementAt(i)) != null) {
                BurstRay p = particle;
                
                // move halfway toward the target, snapping once the step reaches zero
                if (particle.x != p.targetX) {
                    // Arithmetic shift halves the gap; for example x 0 toward 9 goes 4, 6, 7, 8,
                    // then the half-step becomes 0 and x snaps to 9.
                    int ax = (p.targetX - p.x) >> 1;
                    if (ax == 0) {
                        p.x = p.targetX;
                    } else {
                        p.x += ((p.targetX - p.x) >> 1);
                    }
                }
                
                if (p.y != p.targetY) {
                    int by = (p.targetY - p.y) >> 1;
                    if (by == 0) {
                        p.y = p.targetY;
                    } else {
                        p.y += ((p.targetY - p.y) >> 1);
                    }
                }
                
                if (p.x == p.targetX && p.y == p.targetY) {
                    p.finished = true;
                }
                
                // An arriving ray spawns five randomly jittered type-28 effects, a moving one a
                // pair of trail effects at its position.
                if (p.finished) {
                    for (int j = 0; j < 5; j++) {
                        Effects.spawn(p.x + GameAssets.randomInt(10) - 5, p.y + GameAssets.randomInt(10) - 10, 28);
                    }
                } else {
                    Effects.spawn(p.x, p.y, 15);
                    Effects.spawn(p.x, p.y, 49);
                }

                if (particle.finished) {
                    particles.removeElement(particle);
                }
            }
        }

        if (particles.size() == 0) {
            super.finished = true;

            for (int i = 0; i < targets.size(); i++) {
                Actor target = null;

                if ((target = (Actor)targets.elementAt(i)) != null) {
                    // The pending value is read before onHit so the popup shows the amount as it
                    // was before the call.
                    int amt = target.pendingValue;
                    target.onHit();

                    // A positive amount is shown after a fixed prefix; zero or less shows a fixed
                    // message instead.
                    if (amt > 0) {
                        char[] chars = "".toCharArray();
                        chars[0] ^= 0xd8f;
                        GameScreen2.menuScreen.addPopup(new StringBuffer(CipherWorker.decodeString(chars, 26229 << 16 | 0x340)).append(amt).toString(), 0, target.posX, target.posY + target.heightOffset - 15, 1, -2);
                    } else {
                        char[] chars = "".toCharArray();
                        chars[2] ^= 0x11b8;
                        GameScreen2.menuScreen.addPopup(CipherWorker.decodeString(chars, 19765 << 16 | 0x20ab), 0, target.posX, target.posY + target.heightOffset - 15, 1, -2);
                    }
                }
            }
        }
    }
}
