/*
 * Uses the skill under the battle cursor for the player's class when its count is positive. It
 * charges energy from a cost table, then either sends the use to the server or applies it through
 * the battle state's useOn. A live session in state 0 routes cursor 6 to the server and other
 * cursors to useOn. Without such a session, cursor 6 is refused and other cursors are sent to the
 * server.
 */
package app.game2;

public final class UseSkillAction implements Action {
   private BattleState screen;
   private final boolean autoTarget;

   UseSkillAction(BattleState screen, boolean autoTarget) {
      this.screen = screen;
      this.autoTarget = autoTarget;
   }

   public final void perform() {
      if(Actor3.counts[this.screen.cursor] > 0) {
         MainCanvas.transition.active = false;
         // Skill columns start at cursor 4, so cursor 4 reads column 0 of the class's row. The
         // cost below likewise reads counts at cursor - 4.
         byte skill = TableRegistry.spareTable[MainCanvas.menuScreen.player.classIndex][this.screen.cursor - 4];
         int cost;
         if((cost = TableRegistry.getOffset(this.screen.cursor, Actor3.counts[this.screen.cursor - 4])) > MainCanvas.menuScreen.player.energy) {
            // Only the first shortfall in a row shows the dialog. warned stays true until a use
            // gets past the energy check.
            if(!this.screen.warned) {
               GameScreen menu = MainCanvas.menuScreen;
               char[] chars = "".toCharArray();
               chars[4] = (char)(chars[4] ^ '\u7c61');
               menu.showDialog(new Dialog("", AesTableWorker.decode(chars, 20125 << 16 | 12423)));
               this.screen.warned = true;
            }

            return;
         }

         this.screen.warned = false;
         if(MainCanvas.menuScreen.session != null && MainCanvas.menuScreen.session.state == 0) {
            if(this.screen.cursor == 6) {
               // In this branch, energy is taken after the send; in the others it is taken before
               // the call.
               ServerLink.instance().sendUse(MainCanvas.menuScreen.session.playerId, (byte)0, (byte)skill, (short)0);
               MainCanvas.menuScreen.player.energy -= cost;
            } else {
               MainCanvas.menuScreen.player.energy -= cost;
               // With autoTarget set, the slot is claimed only when none is selected or this
               // cursor is already the selected one.
               if(this.autoTarget && (MainCanvas.menuScreen.selectedSlot == -1 || MainCanvas.menuScreen.selectedSlot == this.screen.cursor)) {
                  MainCanvas.menuScreen.selectedSlot = this.screen.cursor;
               }

               // The last argument is true when the class's mask entry for this skill equals 1.
               this.screen.useOn(MainCanvas.menuScreen.player, MainCanvas.menuScreen.session, skill, TableRegistry.maskTable[MainCanvas.menuScreen.player.classIndex][this.screen.cursor - 4] == 1);
            }
         } else if(this.screen.cursor == 6) {
            char[] chars = "".toCharArray();
            chars[20] = (char)(chars[20] ^ '\u259e');
            MainCanvas.showTextDialog(AesTableWorker.decode(chars, 17913 << 16 | 32157));
         } else {
            MainCanvas.menuScreen.player.energy -= cost;
            if(this.autoTarget && (MainCanvas.menuScreen.selectedSlot == -1 || MainCanvas.menuScreen.selectedSlot == this.screen.cursor)) {
               MainCanvas.menuScreen.selectedSlot = this.screen.cursor;
            }

            ServerLink.instance().sendUse(MainCanvas.menuScreen.player.playerId, (byte)0, (byte)skill, (short)0);
         }
      } else {
         char[] chars = "".toCharArray();
         chars[6] = (char)(chars[6] ^ '\u5270');
         MainCanvas.showTextDialog(AesTableWorker.decode(chars, 3557 << 16 | 26376));
      }
   }
}
