/*
 * Plays an attack through the ActorState passed to setIdleState, one call per tick. attackTick
 * picks the animation state and frame. When attackTick equals 9, one projectile is queued on
 * Effects.layer.projectiles for each entry of the list last stored by onUnitsChanged or
 * onSelectionChanged. The constructor flag picks Missile or Item2 projectiles.
 */
package game2;

import java.util.Vector;

// Attack animation that, on its ninth tick, launches a projectile at every target in the list.
public final class ItemSpawner extends EffectRenderer {
    // Targets of the next launch
    private Vector items;
    // Launches Missile instead of Item2 projectiles
    private boolean simpleMode;

    public ItemSpawner(boolean simple) {
        this.simpleMode = simple;
    }

    public final void onUnitsChanged(Vector vector) {
        this.items = vector;
    }

    public final void onSelectionChanged(Vector sel) {
        this.items = sel;
    }

    public final void onTargetChanged(Actor actor) {}

    /**
     * Ticks 0 to 9 and above 16 give frame 4, ticks 10 to 11 give frame 5, 12 to 13 give frame 6,
     * and 14 to 15 give frame 7, the last two with animState 5. At 16 the cycle resets, and the
     * increment at the end then leaves attackTick at 1.
     */
    public final void setIdleState(ActorState state) {
        state.animState = 4;
        if (state.attackTick == 16) {
            state.actionMode = 0;
            state.attackTick = 0;
            state.animFrame = 0;
        } else if (state.attackTick >= 14 && state.attackTick < 16) {
            state.animState = 5;
            state.animFrame = 7;
        } else if (state.attackTick == 13 || state.attackTick == 12) {
            state.animState = 5;
            state.animFrame = 6;
        } else if (state.attackTick == 11 || state.attackTick == 10) {
            state.animState = 4;
            state.animFrame = 5;
        } else {
            state.animState = 4;
            state.animFrame = 4;
        }
        // A null list skips the launch, but the tick still advances.
        if (state.attackTick == 9 && this.items != null) {
            if (!this.simpleMode) {
                // With no hit value, one floating text appears over the acting target instead of a
                // label on each projectile.
                if (state.hitValue == 0) {
                    char[] cs = "".toCharArray();
                    cs[3] ^= 0x2e5a;
                    GameCanvas.gameScreen.showFloatingText(StringDecoder.decode(cs, 32045 << 16 | 0x5e9b), 0,
                            state.target.posX, state.target.posY - 15, 1, 0xFFFFFFFE);
                }
                for (int i = 0; i < this.items.size(); ++i) {
                    Target target = (Target) this.items.elementAt(i);
                    // Item2 starts at the actor's position shifted by the per-direction offsets in
                    // auxB and auxC.
                    Item2 item = new Item2(
                            state.posX + EffectRenderer.auxB[state.direction],
                            state.posY + EffectRenderer.auxC[state.direction], state,
                            target, (byte) 3);
                    // The hit value is shown unless it is 0 or 0x1E8480 (2000000), the same two
                    // values TrailEffect skips.
                    if (state.hitValue != 0 && state.hitValue != 0x1E8480) {
                        char[] cs = "".toCharArray();
                        cs[0] ^= 0x786f;
                        item.labels[0] = new StringBuffer(StringDecoder.decode(cs, 11904 << 16 | 0x4dd7)).append(state.hitValue)
                                .toString();
                    }
                    // Index 0 means no second label, and the upper bound keeps the lookup inside
                    // Tip.texts.
                    if (state.textIndex != 0 && state.textIndex < Tip.texts.length) {
                        item.labels[1] = Tip.texts[state.textIndex];
                    }
                    Effects.layer.projectiles.addElement(item);
                }
            } else {
                for (int i = 0; i < this.items.size(); ++i) {
                    Target target = (Target) this.items.elementAt(i);
                    // Missiles start 30 pixels below the actor's position and ignore its
                    // direction.
                    Missile missile = new Missile(
                            state.posX, state.posY + 30, target, 0, true);
                    if (state.hitValue != 0 && state.hitValue != 0x1E8480) {
                        char[] cs = "".toCharArray();
                        cs[0] ^= 0x320a;
                        missile.labels[0] = new StringBuffer(StringDecoder.decode(cs, 8748 << 16 | 0x2b4e)).append(state.hitValue)
                                .toString();
                    }
                    if (state.textIndex != 0) {
                        missile.labels[1] = Tip.texts[state.textIndex];
                    }
                    Effects.layer.projectiles.addElement(missile);
                }
            }
        }
        ++state.attackTick;
    }
}
