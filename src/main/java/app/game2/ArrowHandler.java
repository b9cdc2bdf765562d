/*
 * Battle effect handler that, after the base idle update, finishes a hit on an active actor's
 * target once its step counter reaches 3, with an effect and a floating damage number.
 */
package app.game2;

public final class ArrowHandler extends BattleEffects {
    public final void onBind(Actor actor) {
    }

    public final void setIdle(Actor3 actor) {
        super.setIdle(actor);
        // A state of 0 returns before step moves, so the hit cannot fire while the actor is
        // inactive.
        if (actor.state == 0)
            return;
        stepFlash(actor);
        // The hit runs only on the call where step equals 3; step then moves on, so the hit does
        // not repeat unless step is reset.
        if (actor.step == 3) {
            if (actor.target != null) {
                if (actor.target.type == 1)
                    ((Actor) actor.target).die();
                actor.target.animState = 2;
                EffectLayer.add(actor.target.x, actor.target.y - 10, 3);
                // A damage of exactly 2000000 shows no floating number.
                if (actor.damage != 2000000) {
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x552a;
                    MainCanvas.menuScreen.addFloatingText((new StringBuffer(AesWorker.decryptString(cs, 19298 << 16 | 0x4d21)).append(actor.damage)).toString(), 0, actor.target.x, actor.target.y - 15, -1, -2);
                }
            }
        }
        actor.step++;
    }
}
