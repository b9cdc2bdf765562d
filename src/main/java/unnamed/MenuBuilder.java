/*
 * Action that builds the chat view's soft menu and gives it to the transition with mode 0. An
 * entry wired to a CloseTabAction comes first, but only while the chat's selected index is not 0;
 * an entry wired to a BackAction always follows.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;
import java.util.Vector;

public final class MenuBuilder implements Action {

   final ChatView chat;

   MenuBuilder(ChatView chat) {
      this.chat = chat;
   }

   public final void execute() {
      Vector items = new Vector();
      if(ChatView.getSelectedIndex(this.chat) != 0) {
         char[] selectChars = "".toCharArray();
         selectChars[2] = (char)(selectChars[2] ^ 23297);
         MenuItem selectItem = new MenuItem(StringDecoder.decode(selectChars, 11347 << 16 | 5015), new CloseTabAction(this));
         items.addElement(selectItem);
      }

      char[] backChars = "".toCharArray();
      backChars[0] = (char)(backChars[0] ^ 24186);
      items.addElement(new MenuItem(StringDecoder.decode(backChars, 16912 << 16 | 24946), new BackAction(this)));
      GameScreen2.transition.setItems(items, 0);
   }
}
