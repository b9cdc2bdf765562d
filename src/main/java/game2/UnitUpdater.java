/*
 * Drives a phase counter on an ActorState. Each setIdleState call picks an animation row and frame
 * offset from the phase, fires once per cycle at phase 3 against the current target list, and
 * advances the phase. onUnitsChanged swaps in the list used by that fire, and the constructor
 * fixes whether the fire spawns direct effects or LabelEffect objects carrying labels.
 */
package game2;

import java.util.Vector;

 public final class UnitUpdater extends EffectRenderer {
 private Vector targets = new Vector();
    private boolean pierce;

    public UnitUpdater(boolean piercing) {
        this.pierce = piercing;
    }

 public final void onUnitsChanged(Vector newUnits) {
        // Keeps the caller's Vector itself, so later changes to it show up at the next fire.
        this.targets = newUnits;
    }

 public final void onTargetChanged(Actor target) {
    }

 public final void setIdleState(ActorState sprite) {
        int i;
        sprite.animRow = 4;
        // Phase 18 restarts the cycle with row 4 and offset 0, and the increment at the end then
        // leaves phase 1.
        if(sprite.phase == 18) {
            sprite.timer = 0;
            sprite.phase = 0;
            sprite.frameOffset = 0;
        } else if (sprite.phase >= 6 && sprite.phase <18) {
            sprite.animRow = 5;
            sprite.frameOffset = 7;
        } else if(sprite.phase == 5 || sprite.phase == 4) {
            sprite.animRow = 5;
            sprite.frameOffset = 6;
        } else if (sprite.phase == 3 || sprite.phase == 2) {
            sprite.animRow = 4;
            sprite.frameOffset = 5;
        } else {
            sprite.animRow = 4;
            sprite.frameOffset = 4;
        }
        if (sprite.phase == 3) {
            if (!this.pierce) {
                for (i = 0; i < this.targets.size(); i++) {
                    // One effect 5 per target, launched from the actor position plus the
                    // direction's offsets.
                    Player.spawnEffect(5, sprite, (Target) this.targets.elementAt(i), sprite.posX + EffectRenderer.auxB[sprite.direction], sprite.posY + EffectRenderer.auxC[sprite.direction], sprite.amount, sprite.labelIndex);
                }
            } else {
                for (i = 0; i < this.targets.size(); i++) {
                    Target target = (Target) this.targets.elementAt(i);
                    LabelEffect item = new LabelEffect(sprite.posX + EffectRenderer.auxB[sprite.direction], sprite.posY + EffectRenderer.auxC[sprite.direction], sprite, target, (byte) 4);
                    // An amount of 0 or 2000000 leaves the first label unset.
                    if (!(sprite.amount == 0 || sprite.amount == 2000000)) {
                        char[] cs = "".toCharArray();
                        cs[0] ^= 0x1eb5;
                        item.labels[0] = new StringBuffer(CipherWorker.decryptString(cs, 17896 << 16 | 0x6502)).append(sprite.amount).toString();
                    }
                    // A labelIndex of 0, or one past the end of Tip.texts, leaves the second label
                    // unset.
                    if (!(sprite.labelIndex == 0 || sprite.labelIndex >= Tip.texts.length)) {
                        item.labels[1] = Tip.texts[sprite.labelIndex];
                    }
                    // Queued rather than drawn here; the shared Effects.pending list takes it from
                    // this point.
                    Effects.pending.addElement(item);
                }
            }
        }
        sprite.phase++;
    }
}
