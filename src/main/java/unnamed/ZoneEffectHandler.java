/*
 * Drives a timed cast action for an Enemy2. initState runs once per tick: it picks the actor's
 * pose and frame from animStep, releases hits on every stored target at step 3 and then advances
 * the counter. onEnter stores the caller's target Vector by reference, so changes the caller makes
 * are seen at step 3. The constructor flag selects how hits are made: false goes through
 * GameScreen.createAttack, while true builds DamageEffect objects with texts and queues them on
 * Effects.list.
 */
package unnamed;

import java.util.Vector;

public final class ZoneEffectHandler extends AnimationEffects {
    private boolean ownerIsPlayer;
    private Vector targets = new Vector();

    public ZoneEffectHandler(boolean owner) {
        this.ownerIsPlayer = owner;
    }

    public final void onEnter(Vector targets) {
        // Keeps the caller's Vector itself, not a copy.
        this.targets = targets;
    }

    public final void initState(Enemy2 actor) {
        actor.pose = 4;
        // Step 18 restarts the cycle. The increment at the end makes the next step 1, so later
        // cycles run 1 to 18 and step 0 occurs only in the first.
        if (actor.animStep == 18) {
            actor.tileY = 0;
            actor.animStep = 0;
            actor.frameIndex = 0;
        } else if (actor.animStep >= 6 && actor.animStep < 18) {
            actor.pose = 5;
            actor.frameIndex = 7;
        } else if (actor.animStep != 5 && actor.animStep != 4) {
            if (actor.animStep != 3 && actor.animStep != 2) {
                actor.pose = 4;
                actor.frameIndex = 4;
            } else {
                actor.pose = 4;
                actor.frameIndex = 5;
            }
        } else {
            actor.pose = 5;
            actor.frameIndex = 6;
        }

        // the hits are released on the fourth tick of the action
        if (actor.animStep == 3) {
            if (!this.ownerIsPlayer) {
                for (int i = 0; i < this.targets.size(); ++i) {
                    // Each attack starts from the actor's position shifted by the
                    // direction-indexed offset tables.
                    GameScreen.createAttack(5, actor, (Actor) this.targets.elementAt(i),
                            actor.posX + magicOffsetX[actor.direction], actor.posY + magicOffsetY[actor.direction], actor.damage, actor.iconIndex);
                }
            } else {
                for (int i = 0; i < this.targets.size(); ++i) {
                    Actor target = (Actor) this.targets.elementAt(i);
                    DamageEffect effect = new DamageEffect(actor.posX + magicOffsetX[actor.direction], actor.posY + magicOffsetY[actor.direction], actor, target, (byte) 4);
                    // No damage text is set when damage is 0 or 2000000.
                    if (actor.damage != 0 && actor.damage != 2000000) {
                        char[] cs = "".toCharArray();
                        cs[0] ^= 0x1eb5;
                        effect.texts[0] = new StringBuffer(LayoutWorker.decodeString(cs, 17896 << 16 | 0x6502)).append(actor.damage).toString();
                    }
                    // An iconIndex of 0, or one past the end of MessageEntry.messages, leaves the
                    // second text unset.
                    if (actor.iconIndex != 0 && actor.iconIndex < MessageEntry.messages.length) {
                        effect.texts[1] = MessageEntry.messages[actor.iconIndex];
                    }
                    Effects.list.addElement(effect);
                }
            }
        }

        // The counter advances on every call, so the caller controls timing by calling once per
        // tick.
        ++actor.animStep;
    }

    public final void onBind(Enemy enemy) {
    }
}
