package unnamed;

public final class ResultStep extends AnimationEffects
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
        if (battle.step == 3 && battle.target != null) {
            if (battle.target.state == 1) {
                if (battle.result == 0) {
                    Effects.spawnAt(battle.target.x, battle.target.y - 10, 11);
                    ((Enemy)battle.target).refresh();
                }
                else if (battle.result == 2) {
                    Effects.spawnAt(battle.target.x, battle.target.y - 10, 12);
                    ((Enemy)battle.target).playDefeat();
                }
            }
            battle.target.pose = 2;
            if (battle.amount != 0 && battle.amount != 2000000) {
                final GameScreen menuScreen = GameScreen2.menuScreen;
                final char[] charArray = "".toCharArray();
                final int patchIndex = 0;
                charArray[patchIndex] ^= 0x2F0E;
                final StringBuffer sb = new StringBuffer(LayoutWorker.decodeString(charArray, 4189 << 16 | 0x7285));
                menuScreen.addPopup(sb.append(battle.amount).toString(), 0, battle.target.x, battle.target.y - 15, -1, -2);
            }
            if (battle.result != 0 && battle.result < MessageEntry.messages.length) {
                GameScreen2.menuScreen.addPopup(MessageEntry.messages[battle.result], 0, battle.target.x, battle.target.y - 15, 2, -2);
            }
        }
        ++battle.step;
    }
}
