package unnamed;

public final class StateAnimator extends AnimationEffects {

   public final void initState(Enemy2 enemy) {
      super.initState(enemy);
      if(enemy.animState != 0) {
         if(enemy.animStep == 15) {
            enemy.animState = 0;
            enemy.animStep = 0;
            enemy.animDuration = 0;
         } else if(enemy.animStep != 12 && enemy.animStep != 11 && enemy.animStep != 13 && enemy.animStep != 14) {
            if(enemy.animStep == 10 || enemy.animStep == 9) {
               enemy.animRow = 5;
               enemy.animDuration = 6;
            } else if(enemy.animStep != 8 && enemy.animStep != 7) {
               enemy.animRow = 4;
               enemy.animDuration = 4;
            } else {
               enemy.animRow = 4;
               enemy.animDuration = 5;
            }
         } else {
            enemy.animRow = 5;
            enemy.animDuration = 7;
         }

         if(enemy.animStep == 8) {
            if(enemy.target != null) {
               if(enemy.target.kind == 1) {
                  if(enemy.phase == 0) {
                     Effects.play(enemy.target.posX, enemy.target.posY - 10, 11);
                     ((Enemy)enemy.target).onHit(enemy);
                  } else if(enemy.phase == 2) {
                     Effects.play(enemy.target.posX, enemy.target.posY - 10, 12);
                     ((Enemy)enemy.target).reset();
                  }
               }

               enemy.target.state = 2;
            }

            if(enemy.phase != 1) {
               Effects.emit(enemy.target.posX, enemy.target.posY - 10, 13);
            }

            if(enemy.damage != 0 && enemy.damage != 2000000) {
               GameScreen screen = GameScreen2.menuScreen;
               char[] damageChars = "".toCharArray();
               damageChars[0] = (char)(damageChars[0] ^ 11920);
               screen.addPopup(LayoutWorker.decodeString(damageChars, 6999 << 16 | 5283) + enemy.damage, 0, enemy.target.posX, enemy.target.posY - 15, -1, -2);
            }

            if(enemy.phase != 0) {
               if(enemy.phase < MessageEntry.messages.length) {
                  String[] messages = MessageEntry.messages;
                  GameScreen screen = GameScreen2.menuScreen;
                  int phase = enemy.phase;
                  screen.addPopup(messages[phase], 0, enemy.target.posX, enemy.target.posY - 15, 2, -2);
               }
            }
         }

         ++enemy.animStep;
      }
   }
}
