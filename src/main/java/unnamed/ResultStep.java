/*
 * Battle animation step that, when animStep reaches 3 and a target exists, plays the hit or
 * special-hit reaction chosen by iconIndex, sets the target to state 2 and shows popups for the
 * damage and for the message picked by iconIndex. Every call that gets past the tileY check
 * advances animStep.
 */
package unnamed;

public final class ResultStep extends AnimationEffects
{
    @Override
    public final void onBind(final Enemy enemy) {
    }
    
    @Override
    public final void initState(final Enemy2 battle) {
        super.initState(battle);
        // Returning skips the increment, so the sequence stalls while tileY is 0.
        if (battle.tileY == 0) {
            return;
        }
        AnimationEffects.updateDeath(battle);
        if (battle.animStep == 3 && battle.target != null) {
            // Only a target with level 1 is cast to Enemy and given a reaction: iconIndex 0 spawns
            // effect 11 and onIdle, iconIndex 2 spawns effect 12 and onSpecialHit.
            if (battle.target.level == 1) {
                if (battle.iconIndex == 0) {
                    Effects.spawn(battle.target.posX, battle.target.posY - 10, 11);
                    ((Enemy)battle.target).onIdle();
                }
                else if (battle.iconIndex == 2) {
                    Effects.spawn(battle.target.posX, battle.target.posY - 10, 12);
                    ((Enemy)battle.target).onSpecialHit();
                }
            }
            battle.target.state = 2;
            // No damage popup is shown when damage is 0 or exactly 2000000.
            if (battle.damage != 0 && battle.damage != 2000000) {
                final GameScreen menuScreen = GameScreen2.menuScreen;
                final char[] charArray = "".toCharArray();
                final int patchIndex = 0;
                charArray[patchIndex] ^= 0x2F0E;
                final StringBuffer sb = new StringBuffer(LayoutWorker.decodeString(charArray, 4189 << 16 | 0x7285));
                menuScreen.addPopup(sb.append(battle.damage).toString(), 0, battle.target.posX, battle.target.posY - 15, -1, -2);
            }
            // iconIndex 0 or one past the end of MessageEntry.messages adds no message popup;
            // other values show that entry 15 pixels above the target.
            if (battle.iconIndex != 0 && battle.iconIndex < MessageEntry.messages.length) {
                GameScreen2.menuScreen.addPopup(MessageEntry.messages[battle.iconIndex], 0, battle.target.posX, battle.target.posY - 15, 2, -2);
            }
        }
        ++battle.animStep;
    }
}
