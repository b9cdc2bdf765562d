/*
 * Steps a battle through a short status animation: each setIdleState call picks a frame and next
 * state from battle.step. It applies the effect to the target once at step 3 and ends the sequence
 * at step 8.
 */
package game2;

public final class StatusEffect extends Effect {
    public final void onTargetChanged(Creature creature) {
    }

    public final void setIdleState(Battle battle) {
        super.setIdleState(battle);
        if (battle.state != (byte) 0) {
            // At step 8 the whole sequence resets; the increment below then leaves step at 1 with
            // state 0, and later calls do nothing until state is set again.
            if (battle.step == (byte) 8) {
                battle.state = (byte) 0;
                battle.step = (byte) 0;
                battle.nextState = (byte) 0;
            } else if (battle.step == (byte) 7 || battle.step == (byte) 6) {
                battle.frameId = (byte) 5;
                battle.nextState = (byte) 7;
            } else if (battle.step == (byte) 5 || battle.step == (byte) 4) {
                battle.frameId = (byte) 5;
                battle.nextState = (byte) 6;
            } else if (battle.step == (byte) 3 || battle.step == (byte) 2) {
                battle.frameId = (byte) 4;
                battle.nextState = (byte) 5;
            } else {
                battle.frameId = (byte) 4;
                battle.nextState = (byte) 4;
            }
            // Without a target, step 3 just advances like any other step and nothing is applied.
            if (battle.step != (byte) 3 || battle.target == null) {
                battle.step = (byte) (battle.step + 1);
                return;
            }
            // Only a target of kind 1 is cast to Creature, and only effectIndex 0 or 2 triggers a
            // spawn plus onEnter or retreat.
            if (battle.target.kind == (byte) 1) {
                if (battle.effectIndex == 0) {
                    Effects.spawnAt(battle.target.posX, battle.target.posY - 10, 11);
                    ((Creature) battle.target).onEnter();
                } else if (battle.effectIndex == 2) {
                    Effects.spawnAt(battle.target.posX, battle.target.posY - 10, 12);
                    ((Creature) battle.target).retreat();
                }
            }
            battle.target.stance = (byte) 2;
            // Damage of 0 or the 2000000 value shows no number and no burst.
            if (!(battle.damage == 0 || battle.damage == 2000000)) {
                char[] chars = "".toCharArray();
                chars[0] ^= 0x2e2d;
                Game.gameScreen.showFloatingText(new StringBuffer(TextDecoder.decode(chars, 20992 << 16 | 0x2805)).append(battle.damage).toString(), (byte) 0, battle.target.posX, battle.target.posY - 15, (byte) -1, (byte) -2);
                Effects.spawnAt(battle.target.posX, battle.target.posY - 20, 15);
            }
            if (!(battle.effectIndex == 0 || battle.effectIndex >= Images.texts.length)) {
                Game.gameScreen.showFloatingText(Images.texts[battle.effectIndex], (byte) 0, battle.target.posX, battle.target.posY - 15, (byte) 2, (byte) -2);
            }
            battle.step = (byte) (battle.step + 1);
        }
    }
}
