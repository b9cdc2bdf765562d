/*
 * Builds a seven-entry menu, each entry pairing a label with the action run when it is chosen. The
 * list is then handed to the transition to show.
 */
package app.game2;

import java.util.Vector;

public class MainMenu {
    public static void build() {
        Vector menuItems = new Vector();
        char[] firstLabel = "".toCharArray();
        firstLabel[5] ^= 0x568e;
        menuItems.addElement(new MenuEntry(MenuBuilder$StringDecoder.decode(firstLabel, 10933 << 16 | 0x4ec3), new MenuBuilder()));
        char[] secondLabel = "".toCharArray();
        secondLabel[4] ^= 0x65cd;
        menuItems.addElement(new MenuEntry(MenuBuilder$StringDecoder.decode(secondLabel, 20950 << 16 | 0x4c7c), new ScreenCommand(MainCanvas.menuScreen)));
        // These three entries take their labels from static methods of their own classes, so the
        // text is computed each time the menu is built.
        menuItems.addElement(new MenuEntry(StateWatcher2.describe(), new StateWatcher2()));
        menuItems.addElement(new MenuEntry(StepMonitor.currentLabel(), new StepMonitor()));
        menuItems.addElement(new MenuEntry(StateWatcher.currentLabel(), new StateWatcher()));
        char[] sixthLabel = "".toCharArray();
        sixthLabel[6] ^= 0x4e48;
        menuItems.addElement(new MenuEntry(MenuBuilder$StringDecoder.decode(sixthLabel, 5249 << 16 | 0x7c5d), new MessageRotator()));
        char[] seventhLabel = "".toCharArray();
        seventhLabel[3] ^= 0x242a;
        menuItems.addElement(new MenuEntry(MenuBuilder$StringDecoder.decode(seventhLabel, 28540 << 16 | 0x6396), new MainMenuAction()));
        // The same value 3 is passed by RecordMenu when it shows its menu.
        MainCanvas.transition.showMenu(menuItems, 3);
    }
}
