/*
 * Moves an enemy's hit animation on by one step per initState call while tileY is non-zero. Each
 * step picks a pose and frame from animStep, and at step 8 the hit's effects and popups are
 * applied to the target.
 */
package unnamed;

public final class StateAnimator extends AnimationEffects {

   public final void initState(Enemy2 enemy) {
      super.initState(enemy);
      // animStep picks the look: 7-8 give pose 4, frame 5; 9-10 give pose 5, frame 6; 11-14 give
      // pose 5, frame 7; any other value gives pose 4, frame 4. For example, step 12 shows pose 5,
      // frame 7. Step 15 ends the sequence by zeroing tileY, animStep and frameIndex.
      if(enemy.tileY != 0) {
         if(enemy.animStep == 15) {
            enemy.tileY = 0;
            enemy.animStep = 0;
            enemy.frameIndex = 0;
         } else if(enemy.animStep != 12 && enemy.animStep != 11 && enemy.animStep != 13 && enemy.animStep != 14) {
            if(enemy.animStep == 10 || enemy.animStep == 9) {
               enemy.pose = 5;
               enemy.frameIndex = 6;
            } else if(enemy.animStep != 8 && enemy.animStep != 7) {
               enemy.pose = 4;
               enemy.frameIndex = 4;
            } else {
               enemy.pose = 4;
               enemy.frameIndex = 5;
            }
         } else {
            enemy.pose = 5;
            enemy.frameIndex = 7;
         }

         // Step 8 is the impact. For a level-1 target, iconIndex 0 spawns effect 11 and iconIndex
         // 2 spawns effect 12, 10 pixels above the target, each with its own callback on the
         // target. Any non-null target then gets state 2.
         if(enemy.animStep == 8) {
            if(enemy.target != null) {
               if(enemy.target.level == 1) {
                  if(enemy.iconIndex == 0) {
                     Effects.spawn(enemy.target.posX, enemy.target.posY - 10, 11);
                     ((Enemy)enemy.target).setEvent(enemy);
                  } else if(enemy.iconIndex == 2) {
                     Effects.spawn(enemy.target.posX, enemy.target.posY - 10, 12);
                     ((Enemy)enemy.target).onSpecialHit();
                  }
               }

               enemy.target.state = 2;
            }

            // Effect 13 is added in front for every iconIndex except 1.
            if(enemy.iconIndex != 1) {
               Effects.addFrontEffect(enemy.target.posX, enemy.target.posY - 10, 13);
            }

            // Damage of 0 or 2000000 gets no popup; any other value is shown 15 pixels above the
            // target.
            if(enemy.damage != 0 && enemy.damage != 2000000) {
               GameScreen screen = GameScreen2.menuScreen;
               char[] damageChars = "".toCharArray();
               damageChars[0] = (char)(damageChars[0] ^ 11920);
               screen.addPopup(LayoutWorker.decodeString(damageChars, 6999 << 16 | 5283) + enemy.damage, 0, enemy.target.posX, enemy.target.posY - 15, -1, -2);
            }

            // A non-zero iconIndex also pops up the MessageEntry.messages entry at that index, but
            // only while the index is inside the array.
            if(enemy.iconIndex != 0) {
               if(enemy.iconIndex < MessageEntry.messages.length) {
                  String[] messages = MessageEntry.messages;
                  GameScreen screen = GameScreen2.menuScreen;
                  int phase = enemy.iconIndex;
                  screen.addPopup(messages[phase], 0, enemy.target.posX, enemy.target.posY - 15, 2, -2);
               }
            }
         }

         // This also runs after the step-15 reset, leaving animStep at 1 with tileY at 0, so the
         // next call skips the sequence.
         ++enemy.animStep;
      }
   }
}
