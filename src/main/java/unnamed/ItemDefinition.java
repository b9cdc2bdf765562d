/*
 * Holds one item's data, such as tier, unlock flag, slot name, cost and stats, plus shared kind
 * codes and a three-entry colour palette; clears zeroes the statics and initStatics, run from the
 * static block, restores them.
 */
package unnamed;

public final class ItemDefinition {
   public static byte kindEmpty;
   public static byte kindFirst;
   public static byte kindSecond;
   public static byte kindThird;
   public static byte kindFourth;
   public static byte kindFifth;
   public byte tier;
   public byte rank;
   public byte level;
   public String slotName = "";
   public String label = "";
   public short cost = 0;
   public short power;
   public short speed;
   public short range;
   public byte priority;
   public boolean unlocked;
   public int uses = 0;
   /**
    * Starts at -1; each instance also draws its own sprite number from GameAssets.randomInt(68).
    */
   public byte index = -1;
   public int sprite = GameAssets.randomInt(68);
   public static int[] palette;

   public static void clears() {
      kindEmpty = 0;
      kindFirst = 0;
      kindSecond = 0;
      kindThird = 0;
      kindFourth = 0;
      kindFifth = 0;
      palette = null;
   }

   static {
      Static.regClass(88);
      initStatics();
   }

   public static void initStatics() {
      kindEmpty = 0;
      kindFirst = 6;
      kindSecond = 7;
      kindThird = 8;
      kindFourth = 9;
      kindFifth = 10;
      int[] colors = new int[]{7667443, 3334656, 16705024};
      palette = colors;
   }
}
