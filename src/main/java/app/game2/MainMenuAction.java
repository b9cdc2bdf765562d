/*
 * Builds the eight-entry main menu and shows it through the shared transition list. Each entry
 * pairs a label from StringDecoder with an action bound to the shared menu screen, except the
 * last, which is bound to MainCanvas.instance3. When the class initialises, it registers with
 * Static and creates a static ShopHandler for the menu screen. clears drops that handler.
 */
package app.game2;

import java.util.Vector;

public class MainMenuAction implements Action {
   public static ShopHandler handler;

   static {
      // The handler is built in the static block, so it captures whatever MainCanvas.menuScreen
      // holds when the class first initialises. Calling clears and then cinitclone builds a fresh
      // handler.
      Static.regClass(60);
      cinitclone();
   }

   public void perform() {
      // Entries appear in the order they are added, so moving a pair of lines here reorders the
      // menu.
      Vector entries = new Vector();
      char[] chars = "".toCharArray();
      chars[6] = (char)(chars[6] ^ '\u2ca4');
      entries.addElement(new MenuEntry(StringDecoder.decryptChars(chars, 12999 << 16 | 14925), new ReturnIfEnabledCommand(MainCanvas.menuScreen)));
      char[] chars1 = "".toCharArray();
      chars1[4] = (char)(chars1[4] ^ '\u7afb');
      entries.addElement(new MenuEntry(StringDecoder.decryptChars(chars1, 2622 << 16 | 31413), new StartGameAction(MainCanvas.menuScreen)));
      char[] chars2 = "".toCharArray();
      chars2[3] = (char)(chars2[3] ^ '\u0717');
      entries.addElement(new MenuEntry(StringDecoder.decryptChars(chars2, 12914 << 16 | 12358), new ResetStateAction(MainCanvas.menuScreen)));
      char[] chars3 = "".toCharArray();
      chars3[3] = (char)(chars3[3] ^ '\u0ded');
      entries.addElement(new MenuEntry(StringDecoder.decryptChars(chars3, 29573 << 16 | 12411), new SelectFirstModeCommand(MainCanvas.menuScreen)));
      char[] chars4 = "".toCharArray();
      chars4[3] = (char)(chars4[3] ^ '\u7ae3');
      entries.addElement(new MenuEntry(StringDecoder.decryptChars(chars4, 44 << 16 | 9714), new ResetStateAction2(MainCanvas.menuScreen)));
      char[] chars5 = "".toCharArray();
      chars5[2] = (char)(chars5[2] ^ '\u39bd');
      entries.addElement(new MenuEntry(StringDecoder.decryptChars(chars5, 2488 << 16 | 13705), new SetModeAction(MainCanvas.menuScreen)));
      char[] chars6 = "".toCharArray();
      chars6[1] = (char)(chars6[1] ^ '\u64ac');
      entries.addElement(new MenuEntry(StringDecoder.decryptChars(chars6, 5478 << 16 | 1808), new SaveScreen(MainCanvas.menuScreen)));
      char[] chars7 = "".toCharArray();
      chars7[7] = (char)(chars7[7] ^ '\u5c91');
      entries.addElement(new MenuEntry(StringDecoder.decryptChars(chars7, 2474 << 16 | 10741), new OptionsScreen(MainCanvas.instance3)));
      MainCanvas.transition.showList(entries, 3);
   }

   public static void cinitclone() {
      handler = new ShopHandler(MainCanvas.menuScreen);
   }

   /**
    * After this, handler stays null until cinitclone runs again, so any reader must cope with
    * null.
    */
   public static void clears() {
      handler = null;
   }
}
