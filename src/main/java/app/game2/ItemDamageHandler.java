/*
 * Battle effect handler that, on step 3 of an active actor, applies the outcome picked by hitType
 * to the target, then shows the damage and a notice text as floating labels.
 */
package app.game2;

public final class ItemDamageHandler extends BattleEffects {
    public final void onBind(Actor actor) {
    }

    public final void setIdle(Actor3 actor) {
        super.setIdle(actor);
        if (actor.state == 0)
            return;
        stepFlash(actor);
        // A null target on step 3 skips the whole hit, yet step still advances below.
        if (actor.step == 3 && actor.target != null) {
            // Only type-1 targets die or revive: hitType 0 kills with effect 11, hitType 2 revives
            // with effect 12, and any other value leaves the actor as it is.
            if (actor.target.type == 1)
                if (actor.hitType == 0) {
                    EffectLayer.add(actor.target.x, actor.target.y - 10, 11);
                    ((Actor) actor.target).die();
                } else if (actor.hitType == 2) {
                    EffectLayer.add(actor.target.x, actor.target.y - 10, 12);
                    ((Actor) actor.target).revive();
                }
            // animState is set to 2 for every target type, outside the type check.
            actor.target.animState = 2;
            // Zero damage and the value 2000000 show no number.
            if (actor.damage != 0 && actor.damage != 2000000) {
                char[] cs = "".toCharArray();
                cs[0] ^= 0x2f0e;
                MainCanvas.menuScreen.addFloatingText((new StringBuffer(AesTableWorker.decode(cs, 4189 << 16 | 0x7285))).append(actor.damage).toString(), 0, actor.target.x, actor.target.y - 15, -1, -2);
            }
            // hitType indexes Notice.texts, so 0 and indexes past the array end show no notice; a
            // hitType of 2 shows Notice.texts[2].
            if (actor.hitType != 0 && actor.hitType < Notice.texts.length)
                MainCanvas.menuScreen.addFloatingText(Notice.texts[actor.hitType], 0, actor.target.x, actor.target.y - 15, 2, -2);
        }
        actor.step++;
    }
}
