/*
 * Advances an active actor state's attack animation and lands the hit when frame is 3. On that
 * frame, kind-1 targets get an effect and a hit reaction chosen by effectType, and the target's
 * state becomes 2. Floating texts for the damage and for the effect type then appear above the
 * target.
 */
package game2;

public final class AttackEffectHandler extends EffectRenderer {
   public final void onTargetChanged(Actor target) {
   }

   public final void setIdleState(ActorState state) {
      super.setIdleState(state);
      if(state.active == 0) {
         return;
      }
      EffectRenderer.updateFrame(state);
      // frame is tested here and only incremented at the end, so the hit lands exactly once, on
      // the tick when frame equals 3.
      if(state.frame == 3 && state.target != null) {
         if(state.target.kind == 1) {
            if(state.effectType == 0) {
               Effects.spawn(state.target.x, state.target.y - 10, 11);
               ((Actor)state.target).onHit();
            } else if(state.effectType == 2) {
               Effects.spawn(state.target.x, state.target.y - 10, 12);
               ((Actor)state.target).onSpecialHit();
            }
         }

         state.target.state = 2;
         // Damage of 0 or 2000000 produces no number.
         if(state.damage != 0 && state.damage != 2000000) {
            Player gameScreen = GameCanvas.gameScreen;
            char[] chars = "".toCharArray();
            chars[0] ^= 0x2f0e;
            gameScreen.addFloatingText(new StringBuffer(TextDecoder.decrypt(chars, 4189 << 16 | 0x7285)).append(state.damage).toString(), 0, state.target.x, state.target.y - 15, -1, -2);
         }

         // The upper bound keeps effectType a valid index into Images.texts, and 0 shows no label.
         if(state.effectType != 0 && state.effectType < Images.texts.length) {
            GameCanvas.gameScreen.addFloatingText(Images.texts[state.effectType], 0, state.target.x, state.target.y - 15, 2, -2);
         }
      }

      ++state.frame;
   }
}
