/*
 * Builds the main menu as a Vector of seven Command2 entries, each pairing a label with the action
 * it runs, and passes it to Game.transition.showMenu with argument 3, as ItemListMenu does. Four
 * labels are decoded from char arrays. The StateWatcher2, StateWatcher and StatusPoller entries
 * instead take their labels from those classes at the moment the menu is built.
 */
package game2;

import java.util.Vector;

public class MenuBuilder {
    public static void buildMainMenu() {


        Vector items = new Vector();

        char[] cs = "".toCharArray();
        cs[5] ^= 0x568e;
        items.addElement(new Command2(TextDecoder.decode(cs, 10933 << 16 | 0x4ec3), new MenuLoader()));
        char[] cs1 = "".toCharArray();
        cs1[4] ^= 0x65cd;
        items.addElement(new Command2(TextDecoder.decode(cs1, 20950 << 16 | 0x4c7c), new ItemTable(Game.gameScreen)));

        items.addElement(new Command2(
                StateWatcher2.getLabel(),
                new StateWatcher2()));

        items.addElement(new Command2(
                StateWatcher.currentLabel(),
                new StateWatcher()));

        items.addElement(new Command2(StatusPoller.getLabel(), new StatusPoller()));

        char[] cs2 = "".toCharArray();
        cs2[6] ^= 0x4e48;
        items.addElement(new Command2(
                TextDecoder.decode(cs2, 5249 << 16 | 0x7c5d),
                new MessageTicker()));

        char[] cs3 = "".toCharArray();
        cs3[3] ^= 0x242a;
        items.addElement(new Command2(
                TextDecoder.decode(cs3, 28540 << 16 | 0x6396),

                new MainMenuBuilder()));

        Game.transition.showMenu(items, 3);
    }
}
