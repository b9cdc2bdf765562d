/*
 * Pairs an id with a value and reads the matching ItemDef from UnitStats.cache, keyed by the id as
 * a decimal string, to give a level, a label, a validity flag and formatted value text.
 */
package unnamed;

public final class TextCode {
   private short id;
   private short value;

   public TextCode(short id, short value) {
      this.id = id;
      this.value = value;
   }

   public final byte getLevel(boolean hardMode) {
      ItemDef event = (ItemDef)UnitStats.cache.get(String.valueOf(this.id));
      byte tier = event.level;
      // Hard mode raises level 1 to 2; other levels pass through.
      if(tier == 1 && hardMode) {
         tier = 2;
      }

      return tier;
   }

   public final String getLabel(int companion) {
      String name = ((ItemDef)UnitStats.cache.get(String.valueOf(this.id))).name;
      // Ids 43 to 57 take their name from the companion's row in CodeTables.names, so id 50 reads
      // column 7.
      if(this.id >= 43 && this.id <= 57) {
         name = CodeTables.names[companion][this.id - 43];
      }

      char[] suffix = "".toCharArray();
      suffix[0] ^= 0x5519;
      return name + LayoutWorker.decodeString(suffix, 31922 << 16 | 0x701b);
   }

   public final boolean isValid() {
      byte tier = ((ItemDef)UnitStats.cache.get(String.valueOf(this.id))).valueType;
      return tier == 1 || tier == 2;
   }

   public final String getValueText() {
      // Ids 33 and 34 are shown times 1000, so 5 prints as 5000; a valueType of 2 replaces this
      // with one decimal place, 57 giving 5, the separator, then 7.
      String val = String.valueOf(this.id != 33 && this.id != 34?this.value:this.value * 1000);
      if(((ItemDef)UnitStats.cache.get(String.valueOf(this.id))).valueType == 2) {
         char[] separator = "".toCharArray();
         separator[0] ^= 0x7773;
         val = this.value / 10 + CipherWorker.decodeString(separator, 11073 << 16 | 0x4635) + this.value % 10;
      }

      return val;
   }

   public final short getId() {
      return this.id;
   }
}
