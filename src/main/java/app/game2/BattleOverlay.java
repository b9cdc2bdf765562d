/*
 * Plays the hit step of a battle animation. Each call sets the battle to state 4, advances its
 * animation and then increments the frame counter. The call that sees frame 13 applies the hit
 * effect to the battle's own target. It then either spawns sparks and floating text at every
 * target from onBatch or, when hidden is set, sends a FlyingEffect toward each one carrying the
 * same texts.
 */
package app.game2;

import java.util.Random;
import java.util.Vector;

public final class BattleOverlay extends Effect {
    /**
     * Chooses the branch taken at frame 13: false draws effects in place at each target, and true
     * launches flying effects from the battle's position instead.
     */
    private boolean hidden = false;
    /**
     * Holds the vector passed to onBatch itself, not a copy, so later changes the caller makes to
     * that vector are seen here.
     */
    private Vector targets = new Vector();

    public BattleOverlay(boolean hidden) {
        this.hidden = hidden;
    }

    public final void onBatch(Vector targets) {
        this.targets = targets;
    }

    public final void onBind(Creature creature) {
    }

    public final void setIdle(Battle battle) {
        battle.state = 4;
        Effect.stepAnim(battle, 0);
        // The frame is incremented after this test on every call, so the hit runs only on the
        // single call where the counter equals 13.
        if (battle.frame == 13) {
            Random random = new Random(System.currentTimeMillis());
            int offsetX;
            // Random.nextInt() can be negative, so the remainder falls in -19..19. For example,
            // -47 % 20 gives -7, and both offsets start at that value.
            int offsetY = offsetX = random.nextInt() % 20;
            // jitter along one axis only, depending on the direction
            if ((battle.direction == 0) || (battle.direction == 1)) {
                offsetY = 0;
            } else {
                offsetX = 0;
            }
            if (battle.target != null) {
                // The effect is applied only when the target's status is 1, but the target's
                // animState is set to 2 whatever its status.
                if (battle.target.status == 1) {
                    if (battle.effectType == 0) {
                        Effects.spawnLarge(battle.target.x + offsetX, battle.target.y - 10 + offsetY, 11);
                        battle.target.applyPrimaryEffect();
                    } else if (battle.effectType == 2) {
                        Effects.spawnLarge(battle.target.x + offsetX, battle.target.y - 10 + offsetY, 12);
                        battle.target.applySecondaryEffect();
                    }
                }
                battle.target.animState = 2;
            }
            if (!this.hidden) {
                for (int k = 0; k < this.targets.size(); k++) {
                    Target entry = (FloatingText) this.targets.elementAt(k);
                    // Three sparks form a triangle around each target: 10 pixels to the left and
                    // right at 25 above, and one centred at 35 above, all shifted by the same
                    // jitter.
                    Effects.spawn(entry.x - 10 + offsetX, entry.y - 25 + offsetY, 14);
                    Effects.spawn(entry.x + 10 + offsetX, entry.y - 25 + offsetY, 14);
                    Effects.spawn(entry.x + offsetX, entry.y - 25 - 10 + offsetY, 14);
                    // Damage text is skipped when the damage is 0 or exactly 2000000.
                    if ((battle.damage != 0) && (battle.damage != 2000000)) {
                        MenuScreen screen = Game.menuScreen;
                        char[] cs = "".toCharArray();
                        cs[0] ^= 0x152b;
                        screen.addFloatingText(new StringBuffer(TextDecoder.decode(cs, 20106 << 16 | 0x154e)).append(battle.damage).toString(), 0, entry.x,
                                entry.y - 15, -1, -2);
                    }
                    // A label is added only for a nonzero effect type that indexes inside
                    // Images.labels.
                    if ((battle.effectType != 0) && (battle.effectType < Images.labels.length)) {
                        Game.menuScreen.addFloatingText(Images.labels[battle.effectType], 0, entry.x, entry.y - 15, 2, -2);
                    }
                }
            } else {
                for (int k = 0; k < this.targets.size(); k++) {
                    FloatingText entry = (FloatingText) this.targets.elementAt(k);
                    // The flying effect starts 37 pixels below the battle's position and takes the
                    // target entry as its destination.
                    FlyingEffect flying = new FlyingEffect(battle.x, battle.y + 37, entry, 1, true);
                    if ((battle.damage != 0) && (battle.damage != 2000000)) {
                        String[] messages = flying.messages;
                        char[] cs = "".toCharArray();
                        cs[0] ^= 0x7523;
                        // Slot 0 of the flying effect's messages holds the damage text and slot 1
                        // holds the effect label, matching the two floating texts of the
                        // non-hidden branch.
                        messages[0] = new StringBuffer(TextDecoder.decode(cs, 8309 << 16 | 0x6261)).append(battle.damage).toString();
                    }
                    if (battle.effectType != 0) {
                        flying.messages[1] = Images.labels[battle.effectType];
                    }
                    Effects.active.addElement(flying);
                }
            }
        }
        battle.frame += 1;
    }
}
