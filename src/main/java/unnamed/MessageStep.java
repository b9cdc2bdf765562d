package unnamed;

import ixtatec.microedition.ui.StringDecoder;

public final class MessageStep extends AnimationEffects
{
    @Override
    public final void onBind(final Enemy enemy) {
    }
    
    @Override
    public final void initState(final Battle battle) {
        super.initState(battle);
        if (battle.active == 0) {
            return;
        }
        AnimationEffects.updateDeath(battle);
        if (battle.step == 3) {
            if (battle.target != null) {
                if (battle.target.state == 1) {
                    ((Enemy)battle.target).refresh();
                }
                battle.target.pose = 2;
            }
            Effects.spawnAt(battle.target.x, battle.target.y - 10, 3);
            if (battle.amount != 2000000) {
                final GameScreen menuScreen = GameScreen2.menuScreen;
                final char[] charArray = "".toCharArray();
                final int patchIndex = 0;
                charArray[patchIndex] ^= 0x552A;
                final StringBuffer sb = new StringBuffer(StringDecoder.decode(charArray, 19298 << 16 | 0x4D21));
                menuScreen.addPopup(sb.append(battle.amount).toString(), 0, battle.target.x, battle.target.y - 15, -1, -2);
            }
        }
        ++battle.step;
    }
}
