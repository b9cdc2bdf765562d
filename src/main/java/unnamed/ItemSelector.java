/*
 * Handles picking an item from the grid menu: after closing the popup it checks that the bag has
 * room, maps the cursor to an ItemDefinition and asks for confirmation through SelectItemReply.
 */
package unnamed;

public final class ItemSelector implements Action {
   private GridMenu owner;

   ItemSelector(GridMenu owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.closePopup();
      if(this.owner.cursor < GameAssets.entryList.size()) {
         if(GameScreen2.menuScreen.player.isBagFull()) {
            char[] noticeChars = "".toCharArray();
            noticeChars[1] ^= 27546;
            GameScreen2.showText(CipherTableWorker.decryptString(noticeChars, 16849 << 16 | 7569));
         } else {
            int visibleIndex = 0;
            int size = GameAssets.entryList.size();

            // The cursor counts only unlocked definitions whose tier equals GridMenu.stateIndex;
            // with entries A (match), B (locked), C (match) and cursor 1, C is chosen.
            for(int i = 0; i < size; ++i) {
               ItemDefinition definition;
               if((definition = (ItemDefinition)GameAssets.entryList.elementAt(i)).tier == GridMenu.stateIndex && definition.unlocked) {
                  if(visibleIndex == this.owner.cursor) {
                     ItemDefinition selected = (ItemDefinition)GameAssets.entryList.elementAt(i);
                     char[] actionChars = "".toCharArray();
                     actionChars[3] ^= 19829;
                     GameScreen2.showAction(CipherTableWorker.decryptString(actionChars, 11928 << 16 | 6857), new SelectItemReply(this, selected));
                     break;
                  }

                  ++visibleIndex;
               }
            }

         }
      }
   }
}
