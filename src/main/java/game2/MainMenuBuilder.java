/*
 * Builds the in-game menu as eight MenuItem entries and hands them to GameCanvas.transition.show
 * with 3. Each entry pairs a decoded label with an action on the game screen, except the last,
 * which uses an ExitListener on the canvas. The static MainMenu is created from
 * GameCanvas.gameScreen at class initialization, after the class registers with Static, and
 * clears() drops it.
 */
package game2;

import java.util.Vector;

public class MainMenuBuilder implements Action {
    public static MainMenu menu;

    static {
        // Registration runs before cinitclone, and cinitclone reads gameScreen at class load, so
        // the menu captures whichever screen exists at that moment.
        Static.regClass(60);
        cinitclone();
    }

    @Override
    public void run() {
        Vector items = new Vector();
        char[] cs = "".toCharArray();
        cs[6] ^= 0x2ca4;
        items.addElement(new MenuItem(TextDecoder.decode(cs, 12999 << 16 | 0x3a4d), new UseIfAvailableAction(GameCanvas.gameScreen)));
        char[] cs1 = "".toCharArray();
        cs1[4] ^= 0x7afb;
        items.addElement(new MenuItem(TextDecoder.decode(cs1, 2622 << 16 | 0x7ab5), new ResumeAction(GameCanvas.gameScreen)));
        char[] cs2 = "".toCharArray();
        cs2[3] ^= 0x717;
        items.addElement(new MenuItem(TextDecoder.decode(cs2, 12914 << 16 | 0x3046), new ResetScreenAction(GameCanvas.gameScreen)));
        char[] cs3 = "".toCharArray();
        cs3[3] ^= 0xded;
        items.addElement(new MenuItem(TextDecoder.decode(cs3, 29573 << 16 | 0x307b), new ClearSelectionAction(GameCanvas.gameScreen)));
        char[] cs4 = "".toCharArray();
        cs4[3] ^= 0x7ae3;
        items.addElement(new MenuItem(TextDecoder.decode(cs4, 44 << 16 | 0x25f2), new ExitToMenuAction(GameCanvas.gameScreen)));
        char[] cs5 = "".toCharArray();
        cs5[2] ^= 0x39bd;
        items.addElement(new MenuItem(TextDecoder.decode(cs5, 2488 << 16 | 0x3589), new ReturnToTitleAction(GameCanvas.gameScreen)));
        char[] cs6 = "".toCharArray();
        cs6[1] ^= 0x64ac;
        items.addElement(new MenuItem(TextDecoder.decode(cs6, 5478 << 16 | 0x710), new OpenMenuAction(GameCanvas.gameScreen)));
        char[] cs7 = "".toCharArray();
        cs7[7] ^= 0x5c91;
        items.addElement(new MenuItem(TextDecoder.decode(cs7, 2474 << 16 | 0x29f5), new ExitListener(GameCanvas.instance)));
        GameCanvas.transition.show(items, 3);
    }

    public static void cinitclone() {
        menu = new MainMenu(GameCanvas.gameScreen);
    }

    /**
     * After this, menu stays null until cinitclone is called again to rebuild it.
     */
    public static void clears() {
        menu = null;
    }
}
