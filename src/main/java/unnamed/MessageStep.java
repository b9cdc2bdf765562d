/*
 * Battle animation step that, when animStep reaches 3, makes the target react and enter state 2,
 * spawns a hit effect and pops up the damage number; every call that gets past the tileY check
 * advances animStep.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;

public final class MessageStep extends AnimationEffects
{
    @Override
    public final void onBind(final Enemy enemy) {
    }
    
    @Override
    public final void initState(final Enemy2 battle) {
        super.initState(battle);
        // Returning here skips the animStep increment, so the sequence waits while tileY is 0.
        if (battle.tileY == 0) {
            return;
        }
        AnimationEffects.updateDeath(battle);
        if (battle.animStep == 3) {
            if (battle.target != null) {
                if (battle.target.level == 1) {
                    ((Enemy)battle.target).onIdle();
                }
                battle.target.state = 2;
            }
            Effects.spawn(battle.target.posX, battle.target.posY - 10, 3);
            // A damage value of exactly 2000000 produces no popup.
            if (battle.damage != 2000000) {
                final GameScreen menuScreen = GameScreen2.menuScreen;
                final char[] charArray = "".toCharArray();
                final int patchIndex = 0;
                charArray[patchIndex] ^= 0x552A;
                final StringBuffer sb = new StringBuffer(StringDecoder.decode(charArray, 19298 << 16 | 0x4D21));
                menuScreen.addPopup(sb.append(battle.damage).toString(), 0, battle.target.posX, battle.target.posY - 15, -1, -2);
            }
        }
        // Incrementing after the check means the step-3 block fires once as the counter passes 3.
        ++battle.animStep;
    }
}
