/*
 * Spawns twelve particles at one centre, one every 30 degrees, and moves each one toward its own
 * destination on every update, leaving effects along the way. Each particle is removed from the
 * list once it arrives. When the list is empty, the burst marks itself done and applies each
 * target's pending damage, showing floating text above the target.
 */
package game2;

import java.util.Vector;
import unnamed.Effects;

// Burst of twelve particles; once all have arrived, pending damage is applied to the targets.
public final class ParticleBurst extends Sprite {
    private int[] angles = new int[]{0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330};
    private Vector sparks = new Vector();
    private Vector targets = new Vector();

    // One particle per angle starts at (centerX, centerY).
    public ParticleBurst(int centerX, int centerY, Vector targetEntities) {
        // The caller's Vector is kept as the target list. Its elements are cast to Target when the
        // burst completes.
        this.targets = targetEntities;
        for (int i = 0; i < this.angles.length; i++) {
            this.sparks.addElement(new Particle2(this, centerX, centerY, this.angles[i]));
        }
    }

    // Move and draw all particles and apply damage when the burst completes.
    public final void update() {
        for (int i = 0; i < this.sparks.size(); i++) {
            Particle2 spark;
            if ((spark = (Particle2) this.sparks.elementAt(i)) != null) {
                // move halfway toward the destination, snapping when the step becomes zero
                if (spark.x != spark.targetX) {
                    if (spark.targetX - spark.x >> 1 == 0) {
                        spark.x = spark.targetX;
                    } else {
                        spark.x += spark.targetX - spark.x >> 1;
                    }
                }
                if (spark.y != spark.targetY) {
                    if (spark.targetY - spark.y >> 1 == 0) {
                        spark.y = spark.targetY;
                    } else {
                        spark.y += spark.targetY - spark.y >> 1;
                    }
                }
                // A particle counts as finished only once both axes sit exactly on the
                // destination.
                if (spark.x == spark.targetX && spark.y == spark.targetY) {
                    spark.finished = true;
                }
                // An arriving particle leaves a scatter of five effects around its final position.
                // A moving one leaves two effects at its current point.
                if (spark.finished) {
                    for (int k = 0; k < 5; k++) {
                        Effects.spawn(spark.x + Assets.random(10) - 5, spark.y + Assets.random(10) - 10, 28);
                    }
                } else {
                    Effects.spawn(spark.x, spark.y, 15);
                    Effects.spawn(spark.x, spark.y, 49);
                }
                if (spark.finished) {
                    this.sparks.removeElement(spark);
                    continue;
                }
            }
        }
        // Damage is applied only once no particles remain. The same check runs again on every
        // later update while the list stays empty.
        if (this.sparks.size() == 0) {
            done = true;
            for (int i = 0; i < this.targets.size(); i++) {
                Target target;
                if ((target = (Target) this.targets.elementAt(i)) != null) {
                    // The pending amount is read before applyPendingDamage, so the floating text
                    // shows the amount as it was before the call.
                    int damage = target.pendingDamage;
                    target.applyPendingDamage();
                    // A positive amount is shown as a decoded prefix followed by the number. Zero
                    // or a negative amount shows a different fixed text.
                    if (damage > 0) {
                        char[] cs = "".toCharArray();
                        cs[0] ^= 0xd8f;
                        GameCanvas.gameScreen.showFloatingText(new StringBuffer(TextCodec.decode(cs, 26229 << 16 | 0x340)).append(damage).toString(), 0, target.posX, (target.posY + target.headOffset) - 15, 1, -2);
                    } else {
                        char[] cs = "".toCharArray();
                        cs[2] ^= 0x11b8;
                        GameCanvas.gameScreen.showFloatingText(TextCodec.decode(cs, 19765 << 16 | 0x20ab), 0, target.posX, (target.posY + target.headOffset) - 15, 1, -2);
                    }
                }
            }
        }
    }
}
