/*
 * Drives a unit's attack animation one step per initState call while tileY is nonzero, choosing
 * pose and frame from animStep and, on step 3, applying the hit to the target with effects and
 * popups. Step 8 ends the sequence by zeroing tileY, animStep and frameIndex.
 */
package unnamed;

public final class BubbleAnimator extends AnimationEffects {

   public final void onBind(Enemy enemy) {
   }

   public final void initState(Enemy2 unit) {
      super.initState(unit);
      if(unit.tileY != 0) {
         // Steps 2-3 give pose 4 frame 5, steps 4-5 pose 5 frame 6, steps 6-7 pose 5 frame 7, and
         // any other step pose 4 frame 4.
         if(unit.animStep == 8) {
            unit.tileY = 0;
            unit.animStep = 0;
            unit.frameIndex = 0;
         } else if(unit.animStep != 7 && unit.animStep != 6) {
            if(unit.animStep != 5 && unit.animStep != 4) {
               if(unit.animStep != 3 && unit.animStep != 2) {
                  unit.pose = 4;
                  unit.frameIndex = 4;
               } else {
                  unit.pose = 4;
                  unit.frameIndex = 5;
               }
            } else {
               unit.pose = 5;
               unit.frameIndex = 6;
            }
         } else {
            unit.pose = 5;
            unit.frameIndex = 7;
         }

         // Because animStep rises by one per call, this block runs once per sequence; a level 1
         // target also gets a spawned effect and a callback chosen by iconIndex 0 or 2.
         if(unit.animStep == 3 && unit.target != null) {
            if(unit.target.level == 1) {
               if(unit.iconIndex == 0) {
                  Effects.spawn(unit.target.posX, unit.target.posY - 10, 11);
                  ((Enemy)unit.target).onIdle();
               } else if(unit.iconIndex == 2) {
                  Effects.spawn(unit.target.posX, unit.target.posY - 10, 12);
                  ((Enemy)unit.target).onSpecialHit();
               }
            }

            unit.target.state = 2;
            // A damage of 0 or 2000000 shows no damage popup.
            if(unit.damage != 0 && unit.damage != 2000000) {
               GameScreen screen = GameScreen2.menuScreen;
               char[] chars = "".toCharArray();
               chars[0] ^= 11821;
               screen.addPopup(new StringBuffer(CipherTableWorker.decryptString(chars, 20992 << 16 | 10245)).append(unit.damage).toString(), 0, unit.target.posX, unit.target.posY - 15, -1, -2);
               Effects.spawn(unit.target.posX, unit.target.posY - 20, 15);
            }

            if(unit.iconIndex != 0 && unit.iconIndex < MessageEntry.messages.length) {
               GameScreen2.menuScreen.addPopup(MessageEntry.messages[unit.iconIndex], 0, unit.target.posX, unit.target.posY - 15, 2, -2);
            }
         }

         ++unit.animStep;
      }
   }
}
