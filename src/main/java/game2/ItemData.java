/*
 * Holds an item's name, label, price, level and a uniform size on three axes, filled from
 * constructor arguments; type, detail, note and amount are read but not stored.
 */
package game2;

public final class ItemData {

   public String name;
   public String label;
   public short  sizeX;
   public short  sizeY;
   public short  sizeZ;
   public short  price;
   public short  level;

   public ItemData(byte type, String name, String sizeCode, String detail, String note, String label, int price, int amount) {
      this.name = name;
      this.label = label;
      char[] chars = "".toCharArray();
      chars[1] ^= 0x5d1b;
      // All three sizes become 2 when sizeCode equals the string from TextDecoder, otherwise 3.
      if (sizeCode.equals(TextDecoder.decryptString(chars, 29636 << 16 | 0x369f))) {
         this.sizeX = this.sizeY = this.sizeZ = 2;
      } else {
         this.sizeX = this.sizeY = this.sizeZ = 3;
      }

      this.price = (short)price;
      // level always starts at 0 whatever the arguments.
      this.level = 0;
   }
}
