/*
 * A menu action that turns a prefix and a short code array into a list of entries, with one entry
 * per three codes. Each entry's title is one of five fixed labels followed by the prefix, and each
 * entry opens an ItemCatalog over the whole code array. The constructor fills the labels and
 * stores its arguments. perform builds the list and hands it to the shared transition.
 */
package app.game2;

import java.util.Vector;

public class CommandMenuScreen implements Action {
   final String[] labels;
   String prefix;
   short[] codes;

   public void perform() {
      Vector entries = new Vector();

      // The entry count is codes.length / 3, rounded down, so 7 codes give 2 entries. labels has
      // five slots, so codes holds at most 15 values for every i to find a label.
      for(int i = 0; i < this.codes.length / 3; ++i) {
         // String.valueOf turns a null label or prefix into the text "null" before the two are
         // joined.
         String title = String.valueOf(String.valueOf(this.labels[i])).concat(String.valueOf(String.valueOf(this.prefix)));
         entries.addElement(new MenuEntry(title, new ItemCatalog(title, this.codes)));
      }

      MainCanvas.transition.showList(entries, 3);
   }

   public CommandMenuScreen(String prefix, short[] codes) {
      String[] names = new String[5];
      // Slot 0 holds an empty label, so the first entry's title is the prefix alone.
      names[0] = new String();
      char[] chars = "".toCharArray();
      chars[4] = (char)(chars[4] ^ '\u3161');
      names[1] = AesTableWorker.decode(chars, 31293 << 16 | 8566);
      char[] chars1 = "".toCharArray();
      chars1[0] = (char)(chars1[0] ^ '\u37b0');
      names[2] = AesTableWorker.decode(chars1, 29599 << 16 | 28027);
      char[] chars2 = "".toCharArray();
      chars2[1] = (char)(chars2[1] ^ '\u09d7');
      names[3] = AesTableWorker.decode(chars2, 17420 << 16 | 4376);
      char[] chars3 = "".toCharArray();
      chars3[0] = (char)(chars3[0] ^ '\u1780');
      names[4] = AesTableWorker.decode(chars3, 15830 << 16 | 22224);
      this.labels = names;
      this.prefix = prefix;
      this.codes = codes;
   }
}
