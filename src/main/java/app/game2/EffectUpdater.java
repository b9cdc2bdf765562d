/*
 * Advances a per-actor hit sequence by one step each time setIdle runs, after the superclass has
 * done its own idle handling. The step counter selects an animation type and frame. At step 8 the
 * hit lands: effects spawn at the target, a kind 1 target is notified, and damage and notice texts
 * are queued on the menu screen. Step 15 ends the sequence by clearing active, step and frame.
 */
package app.game2;

public final class EffectUpdater extends BattleEffects {
    public final void setIdle(Actor3 actor) {
        super.setIdle(actor);
        // Only actors with a nonzero active flag change. The increment at the bottom makes each
        // call advance exactly one step.
        if (actor.active != 0) {
            // Step to pose mapping: steps 0 to 6 give type 4 frame 4, 7 and 8 give 4/5, 9 and 10
            // give 5/6, and 11 to 14 give 5/7.
            if (actor.step == 15) {
                actor.active = 0;
                actor.step = 0;
                actor.frame = 0;
            } else if (actor.step == 12 || actor.step == 11 || actor.step == 13 || actor.step == 14) {
                actor.animType = 5;
                actor.frame = 7;
            } else if (actor.step == 10 || actor.step == 9) {
                actor.animType = 5;
                actor.frame = 6;
            } else if (actor.step == 8 || actor.step == 7) {
                actor.animType = 4;
                actor.frame = 5;
            } else {
                actor.animType = 4;
                actor.frame = 4;
            }

            // Step 8 is the impact step, so the target reactions run in the same call that selects
            // frame 5.
            if (actor.step == 8) {
                if (actor.target != null) {
                    if (actor.target.kind == 1) {
                        // A hitType of 0 shows effect 11 and calls onHit, and 2 shows effect 12
                        // and calls onKill; other values only set the state below.
                        if (actor.hitType == 0) {
                            EffectLayer.spawn(actor.target.x, actor.target.y - 10, 11);
                            ((HitTarget) actor.target).onHit(actor);
                        } else if (actor.hitType == 2) {
                            EffectLayer.spawn(actor.target.x, actor.target.y - 10, 12);
                            ((HitTarget) actor.target).onKill();
                        }
                    }

                    actor.target.state = 2;
                }

                if (actor.hitType != 1) {
                    EffectLayer.spawnFlash(actor.target.x, actor.target.y - 10, 13);
                }

                // A damage of 0 or 2000000 shows no number. Any other value is appended to a
                // CharCipher label and drawn 15 pixels above the target.
                if (actor.damage != 0 && actor.damage != 2000000) {
                    GameScreen screen = MainCanvas.menuScreen;
                    char[] chars = "".toCharArray();
                    chars[0] ^= 11920;
                    screen.addText((new StringBuffer(CharCipher.decryptChars(chars, 458691747))).append(actor.damage).toString(), 0, actor.target.x, actor.target.y - 15, -1, -2);
                }

                // hitType indexes Notice.texts, so 0 and values past the end of the array add no
                // notice.
                if (actor.hitType != 0 && actor.hitType < Notice.texts.length) {
                    MainCanvas.menuScreen.addText(Notice.texts[actor.hitType], 0, actor.target.x, actor.target.y - 15, 2, -2);
                }
            }

            ++actor.step;
        }
    }
}
