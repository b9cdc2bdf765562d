/*
 * Builds a menu of related entries for whichever label the current screen title mentions. The
 * constructor fills labels and triggers with strings decoded by CipherWorker. execute calls
 * findActiveIndex, which may first copy a trigger and its data into slot 0, then scans
 * GameScreen.title for a label. relatedIndices maps the found index to a list of other label
 * indices. Each of those becomes a MenuItem wrapping an ItemListMenu, and the list goes to
 * GameScreen2.transition; with no match, a decoded message goes to GameScreen2.showText instead.
 */
package unnamed;

import java.util.Vector;

/**
 * Implements Action so the menu runs through execute. labels and labelData are parallel arrays,
 * index i of one pairing with index i of the other, and triggers pairs with triggerData in the
 * same way.
 */
public class ChoiceMenu implements Action {
  
  /* menu labels */
  String[] labels;

  /* data for each label */

  short[][] labelData;
  
  /* alternative first labels */

  String[] triggers;
  
  /* data for each trigger */

  short[][] triggerData;
  
  /* Shows the items related to the active label, or a message if no label is active. */
  
  public void execute()
  {
    // Collects the MenuItem entries in exactly the order relatedIndices lists them.
    Vector menuVector = new Vector();
    int activeItem = findActiveIndex();
    // -1 is findActiveIndex's no-match result; returning here matters because relatedIndices has
    // no case for -1 and would give null.
    if (activeItem == -1)
    {
      char[] message = "".toCharArray();
      message[5] ^= 0x7b99;
      // The second argument is the per-string number that decodeString mixes into its key stream,
      // so it must stay paired with this literal.
      GameScreen2.showText(CipherWorker.decodeString(message, 7525 << 16 | 0x1b01));
      return;
    }
    // An index may repeat, so the same label can appear twice (category 9 gives 11, 11, 12);
    // category 11 gives an empty array and so an empty menu.
    int[] matches = relatedIndices(activeItem);
    for (int i=0; i<matches.length; i++)
    {      
      // The MenuItem and its ItemListMenu share the same label text, and the sub-menu gets that
      // label's row of labelData.
      menuVector.addElement(new MenuItem(labels[matches[i]], new ItemListMenu(labels[matches[i]], labelData[matches[i]])));
    }
    
    GameScreen2.transition.setItems(menuVector, 3);
    
  }
  
  /* Returns the index of the first label found in the screen title, or -1. */
  
  public int findActiveIndex()
  {
    /* a trigger found in the first string replaces the first label and its data */
    
    for (int i=0; i<triggers.length; i++)
    {
      // Both sides are lowercased, so the match ignores case. Triggers are tried in order and
      // every hit overwrites slot 0, so when several match, the last one wins. The write goes into
      // the shared labels array, so it persists for later calls.
      if (GameAssets.stringCube[1][0][0].toLowerCase().indexOf(triggers[i].toLowerCase()) != -1) { labels[0] = triggers[i]; labelData[0] = triggerData[i]; }
    }
    for (int i=0; i<labels.length; i++)
    {
      // The first label contained in the title returns. An earlier label therefore shadows later
      // ones: if the title contains both label 2 and label 5, the result is 2.
      if (GameScreen.title.toLowerCase().indexOf(labels[i].toLowerCase()) != -1) return i;
    }
    return -1;
  }
  
  /* indices of the labels shown for a category */
  
  public int[] relatedIndices(int categoryIndex)
  {
    // Stays null for any index without a case, such as -1 or 23.
    int[] result = null;
    // A fixed lookup table; for example, category 6 yields labels 7, 5 and 19, while category 8
    // yields only 7.
    switch ( categoryIndex )
    {
      case 0: result = new int[]{1,19};
      break;
      case 1: result = new int[]{2,0};
      break;
      case 2: result = new int[]{3,1};
      break;
      case 3: result = new int[]{4,2};
      break;
      case 4: result = new int[]{5,3};
      break;
      case 5: result = new int[]{6,4};
      break;
      case 6: result = new int[]{7,5,19};
      break;
      case 7: result = new int[]{8,6,20};
      break;
      case 8: result = new int[]{7};
      break;
      case 9: result = new int[]{11,11,12};
      break;
      case 10: result = new int[]{9,9};
      break;
      case 11: result = new int[]{};
      break;
      case 12: result = new int[]{14,9};
      break;
      case 13: result = new int[]{16,11};
      break;
      case 14: result = new int[]{15};
      break;
      case 15: result = new int[]{11,11};
      break;
      case 16: result = new int[]{13};
      break;
      case 17: result = new int[]{10};
      break;
      case 18: result = new int[]{11};
      break;
      case 19: result = new int[]{0};
      break;
      case 20: result = new int[]{22,21};
      break;
      case 21: result = new int[]{13};
      break;
      case 22: result = new int[]{10};
      break;
      
    }
    return result;
  }

  /**
   * Fills 23 labels and 3 triggers, each decoded from its own char array with its own per-string
   * number. Whichever decode runs first in the process also builds CipherWorker's shared key
   * state.
   */
  public ChoiceMenu()
  {
    String[] names = new String[23];
    char[] chars;
    chars = "".toCharArray();
    chars[0] ^= 0x4844;
    names[0] = CipherWorker.decodeString(chars, 3211 << 16 | 0x2b44);
    chars = "".toCharArray();
    chars[1] ^= 0x48a;
    names[1] = CipherWorker.decodeString(chars, 3676 << 16 | 0x589);
    chars = "".toCharArray();
    chars[2] ^= 0x368e;
    names[2] = CipherWorker.decodeString(chars, 2518 << 16 | 0x3b1);
    chars = "".toCharArray();
    chars[3] ^= 0x6ad;
    names[3] = CipherWorker.decodeString(chars, 24151 << 16 | 0x548b);
    chars = "".toCharArray();
    chars[0] ^= 0x27af;
    names[4] = CipherWorker.decodeString(chars, 17480 << 16 | 0xe21);
    chars = "".toCharArray();
    chars[0] ^= 0x2590;
    names[5] = CipherWorker.decodeString(chars, 22793 << 16 | 0x1832);
    chars = "".toCharArray();
    chars[4] ^= 0xa1a;
    names[6] = CipherWorker.decodeString(chars, 12238 << 16 | 0x15c3);
    chars = "".toCharArray();
    chars[0] ^= 0x3cde;
    names[7] = CipherWorker.decodeString(chars, 17239 << 16 | 0x6246);
    chars = "".toCharArray();
    chars[4] ^= 0x6631;
    names[8] = CipherWorker.decodeString(chars, 20133 << 16 | 0x437f);
    chars = "".toCharArray();
    chars[1] ^= 0x65ff;
    names[9] = CipherWorker.decodeString(chars, 1107 << 16 | 0x50fd);
    chars = "".toCharArray();
    chars[4] ^= 0x3ee3;
    names[10] = CipherWorker.decodeString(chars, 28065 << 16 | 0x7094);
    chars = "".toCharArray();
    chars[3] ^= 0x18a;
    names[11] = CipherWorker.decodeString(chars, 28980 << 16 | 0x12a8);
    chars = "".toCharArray();
    chars[2] ^= 0x547d;
    names[12] = CipherWorker.decodeString(chars, 14264 << 16 | 0x5732);
    chars = "".toCharArray();
    chars[3] ^= 0x529f;
    names[13] = CipherWorker.decodeString(chars, 26061 << 16 | 0x23ad);
    chars = "".toCharArray();
    chars[3] ^= 0x5928;
    names[14] = CipherWorker.decodeString(chars, 29410 << 16 | 0x303b);
    chars = "".toCharArray();
    chars[2] ^= 0x1ccd;
    names[15] = CipherWorker.decodeString(chars, 2803 << 16 | 0x6194);
    chars = "".toCharArray();
    chars[3] ^= 0x6062;
    names[16] = CipherWorker.decodeString(chars, 17407 << 16 | 0x428d);
    chars = "".toCharArray();
    chars[5] ^= 0x5727;
    names[17] = CipherWorker.decodeString(chars, 24659 << 16 | 0x1355);
    chars = "".toCharArray();
    chars[6] ^= 0x3166;
    names[18] = CipherWorker.decodeString(chars, 5566 << 16 | 0x6845);
    chars = "".toCharArray();
    chars[2] ^= 0xa0f;
    names[19] = CipherWorker.decodeString(chars, 30022 << 16 | 0x78d3);
    chars = "".toCharArray();
    chars[6] ^= 0xc8f;
    names[20] = CipherWorker.decodeString(chars, 13365 << 16 | 0x7cd);
    chars = "".toCharArray();
    chars[1] ^= 0x11da;
    names[21] = CipherWorker.decodeString(chars, 9139 << 16 | 0x54a5);
    chars = "".toCharArray();
    chars[6] ^= 0x46ef;
    names[22] = CipherWorker.decodeString(chars, 1201 << 16 | 0x4b82);
    // labels is this same array, so the slot 0 replacement in findActiveIndex edits these decoded
    // names.
    labels = names;
    labelData = new short[][]{};
    // Index i here pairs with row i of triggerData when findActiveIndex copies a trigger into slot
    // 0.
    String[] triggerNames = new String[3];
    chars = "".toCharArray();
    chars[5] ^= 0xa1d;
    triggerNames[0] = CipherWorker.decodeString(chars, 8231 << 16 | 0xdfd);
    chars = "".toCharArray();
    chars[2] ^= 0x80b;
    triggerNames[1] = CipherWorker.decodeString(chars, 6478 << 16 | 0x7ea9);
    chars = "".toCharArray();
    chars[2] ^= 0x2909;
    triggerNames[2] = CipherWorker.decodeString(chars, 8618 << 16 | 0x5b1);
    triggers = triggerNames;
    triggerData = new short[][]{};
  }
}
