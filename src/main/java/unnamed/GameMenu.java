/*
 * Executing fills the transition panel with eight menu items in a fixed order. Each item pairs a
 * label with an action, seven of them bound to GameScreen2.menuScreen and the last to instance6.
 * Loading the class registers it and builds the shared MenuPanel; clears drops that panel.
 */
package unnamed;

import java.util.Vector;

// Builds the game menu entries
public class GameMenu implements Action
{
    static {
        // cinitclone runs while the class loads, so the panel is built from whatever menuScreen
        // holds at that moment.
        Static.regClass(60);
        cinitclone();
    }

    public void execute() {
        // A fresh Vector is built on each execution; nothing is kept between calls.
        Vector items = new Vector();

        char[] cs = "".toCharArray();
        cs[6] ^= 0x2ca4;
        items.addElement(new MenuItem(
                LayoutWorker.decodeString(cs, 12999 << 16 | 0x3a4d),
                new CanDoCommand(GameScreen2.menuScreen)));

        char[] cs1 = "".toCharArray();
        cs1[4] ^= 0x7afb;
        items.addElement(new MenuItem(
                LayoutWorker.decodeString(cs1, 2622 << 16 | 0x7ab5), new LoadAction(GameScreen2.menuScreen)));
        char[] cs2 = "".toCharArray();
        cs2[3] ^= 0x717;
        items.addElement(new MenuItem(
                LayoutWorker.decodeString(cs2, 12914 << 16 | 0x3046), new OpenScreen0Command(GameScreen2.menuScreen)));
        char[] cs3 = "".toCharArray();
        cs3[3] ^= 0xded;
        items.addElement(new MenuItem(
                LayoutWorker.decodeString(cs3, 29573 << 16 | 0x307b), new OpenScreen2Command(GameScreen2.menuScreen)));

        char[] cs4 = "".toCharArray();
        cs4[3] ^= 0x7ae3;
        items.addElement(new MenuItem(
                LayoutWorker.decodeString(cs4, 44 << 16 | 0x25f2),
                new ResumeAction(GameScreen2.menuScreen)));
        char[] cs5 = "".toCharArray();
        cs5[2] ^= 0x39bd;
        items.addElement(new MenuItem(LayoutWorker.decodeString(cs5, 2488 << 16 | 0x3589),
                new PauseAction(GameScreen2.menuScreen)));
        char[] cs6 = "".toCharArray();
        cs6[1] ^= 0x64ac;
        items.addElement(new MenuItem(
                LayoutWorker.decodeString(cs6, 5478 << 16 | 0x710), new OptionsAction(GameScreen2.menuScreen)));
        
        char[] cs7 = "".toCharArray();
        cs7[7] ^= 0x5c91;
        // Only this item is bound to instance6 rather than menuScreen.
        items.addElement(new MenuItem(
                LayoutWorker.decodeString(cs7, 2474 << 16 | 0x29f5),
                new ExitListener(GameScreen2.instance6)));
       
        GameScreen2.transition.setItems(items, 3);
    }

    public static void cinitclone() {
        menu = new MenuPanel(GameScreen2.menuScreen);
    }

    /**
     * After clears, menu stays null until cinitclone is called again.
     */
    public static void clears() {
        menu = null;
    }

    public static MenuPanel menu;
}
