package unnamed;

import java.util.Vector;

public final class ZoneEffectHandler extends AnimationEffects {
    private boolean ownerIsPlayer;
    private Vector targets = new Vector();

    public ZoneEffectHandler(boolean owner) {
        this.ownerIsPlayer = owner;
    }

    public final void onEnter(Vector targets) {
        this.targets = targets;
    }

    public final void initState(Enemy2 actor) {
        actor.actionState = 4;
        if (actor.actionTick == 18) {
            actor.currentAction = 0;
            actor.actionTick = 0;
            actor.poseFrame = 0;
        } else if (actor.actionTick >= 6 && actor.actionTick < 18) {
            actor.actionState = 5;
            actor.poseFrame = 7;
        } else if (actor.actionTick != 5 && actor.actionTick != 4) {
            if (actor.actionTick != 3 && actor.actionTick != 2) {
                actor.actionState = 4;
                actor.poseFrame = 4;
            } else {
                actor.actionState = 4;
                actor.poseFrame = 5;
            }
        } else {
            actor.actionState = 5;
            actor.poseFrame = 6;
        }

        // the hits are released on the fourth tick of the action
        if (actor.actionTick == 3) {
            if (!this.ownerIsPlayer) {
                for (int i = 0; i < this.targets.size(); ++i) {
                    GameScreen.createAttack(5, actor, (Actor) this.targets.elementAt(i),
                            actor.posX + dirOffsetX[actor.direction], actor.posY + dirOffsetY[actor.direction], actor.attackValue, actor.messageId);
                }
            } else {
                for (int i = 0; i < this.targets.size(); ++i) {
                    Actor target = (Actor) this.targets.elementAt(i);
                    DamageEffect effect = new DamageEffect(actor.posX + dirOffsetX[actor.direction], actor.posY + dirOffsetY[actor.direction], actor, target, (byte) 4);
                    if (actor.attackValue != 0 && actor.attackValue != 2000000) {
                        char[] cs = "".toCharArray();
                        cs[0] ^= 0x1eb5;
                        effect.texts[0] = new StringBuffer(LayoutWorker.decodeString(cs, 17896 << 16 | 0x6502)).append(actor.attackValue).toString();
                    }
                    if (actor.messageId != 0 && actor.messageId < MessageEntry.messages.length) {
                        effect.texts[1] = MessageEntry.messages[actor.messageId];
                    }
                    Effects.activeEffects.addElement(effect);
                }
            }
        }

        ++actor.actionTick;
    }

    public final void onBind(Enemy enemy) {
    }
}
