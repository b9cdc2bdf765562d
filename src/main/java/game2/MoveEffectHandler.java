/*
 * Advances an active actor state's animation and lands a hit when frame is 3. On that frame,
 * kind-1 targets play their hit reaction, the target's state becomes 2, and effect 3 spawns above
 * it. The damage then appears as floating text.
 */
package game2;

public final class MoveEffectHandler extends EffectRenderer {
   public final void onTargetChanged(Actor target) {
   }

   public final void setIdleState(ActorState state) {
      super.setIdleState(state);
      if(state.active == 0) {
         return;
      }
      EffectRenderer.updateFrame(state);
      if(state.frame == 3 && state.target != null) {
         if(state.target.kind == 1) {
            ((Actor)state.target).onHit();
         }

         state.target.state = 2;
         Effects.spawn(state.target.x, state.target.y - 10, 3);
         // Zero damage is still displayed here; only 2000000 suppresses the number.
         if(state.damage != 2000000) {
            Player gameScreen = GameCanvas.gameScreen;
            char[] chars = "".toCharArray();
            chars[0] ^= 0x552a;
            gameScreen.addFloatingText(new StringBuffer(StringDecoder.decrypt(chars, 19298 << 16 | 0x4d21)).append(state.damage).toString(), 0, state.target.x, state.target.y - 15, -1, -2);
         }
      }

      ++state.frame;
   }
}
