package unnamed;

public final class BubbleAnimator extends AnimationEffects {

   public final void onBind(Enemy enemy) {
   }

   public final void initState(Enemy2 unit) {
      super.initState(unit);
      if(unit.active != 0) {
         if(unit.frame == 8) {
            unit.active = 0;
            unit.frame = 0;
            unit.frameDelay = 0;
         } else if(unit.frame != 7 && unit.frame != 6) {
            if(unit.frame != 5 && unit.frame != 4) {
               if(unit.frame != 3 && unit.frame != 2) {
                  unit.animRow = 4;
                  unit.frameDelay = 4;
               } else {
                  unit.animRow = 4;
                  unit.frameDelay = 5;
               }
            } else {
               unit.animRow = 5;
               unit.frameDelay = 6;
            }
         } else {
            unit.animRow = 5;
            unit.frameDelay = 7;
         }

         if(unit.frame == 3 && unit.target != null) {
            if(unit.target.status == 1) {
               if(unit.iconIndex == 0) {
                  Effects.spawn(unit.target.x, unit.target.y - 10, 11);
                  ((Enemy)unit.target).startHitAnim();
               } else if(unit.iconIndex == 2) {
                  Effects.spawn(unit.target.x, unit.target.y - 10, 12);
                  ((Enemy)unit.target).startDeathAnim();
               }
            }

            unit.target.hitState = 2;
            if(unit.amount != 0 && unit.amount != 2000000) {
               GameScreen screen = GameScreen2.menuScreen;
               char[] chars = "".toCharArray();
               chars[0] ^= 11821;
               screen.addPopup(new StringBuffer(CipherTableWorker.decryptString(chars, 20992 << 16 | 10245)).append(unit.amount).toString(), 0, unit.target.x, unit.target.y - 15, -1, -2);
               Effects.spawn(unit.target.x, unit.target.y - 20, 15);
            }

            if(unit.iconIndex != 0 && unit.iconIndex < MessageEntry.messages.length) {
               GameScreen2.menuScreen.addPopup(MessageEntry.messages[unit.iconIndex], 0, unit.target.x, unit.target.y - 15, 2, -2);
            }
         }

         ++unit.frame;
      }
   }
}
