/*
 * Action that builds the popup menu list for the owner panel and hands it to the transition with 0
 * as the second argument.
 */
package unnamed;

import java.util.Vector;

public final class MenuAction implements Action {

   final ItemDetailPanel owner;

   MenuAction(ItemDetailPanel itemdetailpanel) {
        owner = itemdetailpanel;
   }

   public final void execute() {
        Vector vector = new Vector();
        // Entries are added only in mode 0, and the first one only while the player's menuFlag is
        // 0; in other modes the menu list is empty.
        if(ItemDetailPanel.getMode(owner) == 0) {
            if(GameScreen2.menuScreen.player.menuFlag == 0) {
                char[] cs = "".toCharArray();
                cs[8] ^= 0x6c49;
                vector.addElement(new MenuItem(LayoutWorker.decodeString(cs, 6304 << 16 | 0xf6d), new ShowPanelAction(this)));
            }
            char[] cs1 = "".toCharArray();
            cs1[8] ^= 0x3826;
            vector.addElement(new MenuItem(LayoutWorker.decodeString(cs1, 13308 << 16 | 0x4e63), new MenuOptionAction(this)));
        }
        GameScreen2.transition.setItems(vector, 0);
   }
}
