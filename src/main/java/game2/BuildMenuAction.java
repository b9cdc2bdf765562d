/*
 * Builds a context menu on demand and passes it to Game.transition.showMenu. Which entries it
 * holds depends on the owner's mode and the hero's status, and each nested action keeps a
 * reference back to this object.
 */
package game2;

import java.util.Vector;

public final class BuildMenuAction implements Action {
   final OptionsMenu owner;

   BuildMenuAction(OptionsMenu owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      Vector items = new Vector();
      // Only mode 0 adds entries. Any other mode still calls showMenu, but with an empty list.
      if (OptionsMenu.getMode(this.owner) == 0) {
         // The first entry, which opens a list, is offered only while the hero's status is 0; the
         // options entry below is added regardless.
         if (Game.gameScreen.hero.status == 0) {
            char[] firstLabel = "".toCharArray();
            firstLabel[8] = (char)(firstLabel[8] ^ 27721);
            items.addElement(new MenuItem(CipherTableWorker.decrypt(firstLabel, 6304 << 16 | 3949), new ShowListAction(this)));
         }

         char[] secondLabel = "".toCharArray();
         secondLabel[8] = (char)(secondLabel[8] ^ 14374);
         items.addElement(new MenuItem(CipherTableWorker.decrypt(secondLabel, 13308 << 16 | 20067), new MenuOptionAction(this)));
      }

      Game.transition.showMenu(items, 0);
   }
}
