/*
 * Advances an actor's phase by one step on each idle callback, after the inherited handling runs.
 * It picks an animation from the phase and, at phase 8, applies the hit to the target with effects
 * and floating text.
 */
package game2;

public final class ActorTickHandler extends EffectRenderer {
    public final void setIdleState(ActorState state) {
        super.setIdleState(state);
        if (state.visible != 0) {
            // Phase 15 ends the sequence by hiding the actor and rewinding it. The increment at
            // the end of the visible branch still runs, so phase finishes at 1.
            if (state.phase == 15) {
                state.visible = 0;
                state.phase = 0;
                state.animIndex = 0;
            } else if (state.phase != 12 && state.phase != 11 && state.phase != 13 && state.phase != 14) {
                if (state.phase != 10 && state.phase != 9) {
                    if (state.phase != 8 && state.phase != 7) {
                        state.animGroup = 4;
                        state.animIndex = 4;
                    } else {
                        state.animGroup = 4;
                        state.animIndex = 5;
                    }
                } else {
                    state.animGroup = 5;
                    state.animIndex = 6;
                }
            } else {
                state.animGroup = 5;
                state.animIndex = 7;
            }

            // Phase 8 is the impact step. For a target of kind 1, effect type 0 plays effect 11
            // and reports a hit, and effect type 2 plays effect 12 and reports a defeat.
            if (state.phase == 8) {
                if (state.target != null) {
                    if (state.target.kind == 1) {
                        if (state.effectType == 0) {
                            Effects.spawn(state.target.x, state.target.y - 10, 11);
                            ((Creature)state.target).onHit(state);
                        } else if (state.effectType == 2) {
                            Effects.spawn(state.target.x, state.target.y - 10, 12);
                            ((Creature)state.target).onDefeat();
                        }
                    }

                    state.target.stateCode = 2;
                }

                if (state.effectType != 1) {
                    Effects.spawnOverlay(state.target.x, state.target.y - 10, 13);
                }

                // A damage of 0 or 2000000 produces no damage number.
                if (state.damage != 0 && state.damage != 2000000) {
                    Player screen = GameCanvas.gameScreen;
                    String blank = "";
                    char[] chars = blank.toCharArray();
                    chars[0] = (char)(chars[0] ^ 11920);
                    screen.showFloatingText((new StringBuffer(CipherWorker.decryptString(chars, 6999 << 16 | 0x14a3))).append(state.damage).toString(), 0, state.target.x, state.target.y - 15, -1, -2);
                }

                // A nonzero effect type indexes a tip text, which is shown only when the index
                // lies inside the array.
                if (state.effectType != 0 && state.effectType < Tip.texts.length) {
                    GameCanvas.gameScreen.showFloatingText(Tip.texts[state.effectType], 0, state.target.x, state.target.y - 15, 2, -2);
                }
            }

            ++state.phase;
        }
    }
}
