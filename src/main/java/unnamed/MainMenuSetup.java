/*
 * Assembles the main menu from seven MenuItem entries and passes them to
 * GameScreen2.transition.setItems with mode 3. The entries keep the order built here. First come a
 * ChoiceMenu and a MenuScreenCommand bound to GameScreen2.menuScreen. Next are three entries
 * labelled by PhaseMonitor, CycleWorker and StateWatcher. Last come TipRotator and GameMenu. The
 * remaining labels are decoded from character arrays.
 */
package unnamed;

import java.util.Vector;

public class MainMenuSetup
{
    public static void buildMenu()
    {
        Vector vector = new Vector();
        String str;
        char[] chars = "".toCharArray();
        chars[5] ^= 0x568e;
        str = CipherWorker.decodeString(chars, 10933 << 16 | 0x4ec3);
        ChoiceMenu primaryCommand = new ChoiceMenu();
        vector.addElement(new MenuItem(str, primaryCommand));
        String str1;
        char[] chars1 = "".toCharArray();
        chars1[4] ^= 0x65cd;
        str1 = CipherWorker.decodeString(chars1, 20950 << 16 | 0x4c7c);
        MenuScreenCommand screenCommand = new MenuScreenCommand(GameScreen2.menuScreen);
        vector.addElement(new MenuItem(str1, screenCommand));
        // These three labels come from static methods of the same classes that handle the entries.
        // They are read each time the menu is built, not decoded from fixed text.
        String str2 = PhaseMonitor.getLabel();
        PhaseMonitor soundcommand = new PhaseMonitor();
        vector.addElement(new MenuItem(str2, soundcommand));
        String str3 = CycleWorker.currentLabel();
        CycleWorker soundcommand1 = new CycleWorker();
        vector.addElement(new MenuItem(str3, soundcommand1));
        String str4 = StateWatcher.currentLabel();
        StateWatcher soundcommand2 = new StateWatcher();
        vector.addElement(new MenuItem(str4, soundcommand2));
        String str5;
        char[] chars2 = "".toCharArray();
        chars2[6] ^= 0x4e48;
        str5 = CipherWorker.decodeString(chars2, 5249 << 16 | 0x7c5d);
        TipRotator tipscommand = new TipRotator();
        vector.addElement(new MenuItem(str5, tipscommand));
        String str6;
        char[] chars3 = "".toCharArray();
        chars3[3] ^= 0x242a;
        str6 = CipherWorker.decodeString(chars3, 28540 << 16 | 0x6396);
        GameMenu creditscommand = new GameMenu();
        vector.addElement(new MenuItem(str6, creditscommand));
        GameScreen2.transition.setItems(vector, 3);
    }
}
