/*
 * Holds one unit's numeric stats and a ten-slot items array. It also keeps two class-wide tables:
 * a 20-entry names array decoded once at class load, and a Hashtable cache that starts empty.
 * cinitclone builds both tables from the static initializer, and clears drops them.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public final class UnitStats {
   /**
    * Created empty by cinitclone and set to null by clears; nothing in this class adds to it.
    */
   public static Hashtable cache;
   /**
    * cinitclone places the entries at fixed indices 0 to 19.
    */
   public static String[] names;
   public String label;
   public short hp;
   public short attack;
   public short defense;
   public short speed;
   public short cost;
   public short range;
   public short level;
   public int exp;
   /**
    * Ten slots are allocated per instance in the constructor, and all start at 0.
    */
   public short[] items;
   public byte mode;
   public short rank;
   public byte count;
   public byte grade;

   /**
    * Explicitly starts level and count at 0 and allocates items; the other short fields keep
    * Java's default of 0, and label stays null.
    */
   public UnitStats() {
      this.level = 0;
      this.items = new short[10];
      this.count = 0;
      new Vector();
   }

   static {
      // Registers the class with Static and then builds the tables, so the tables exist from the
      // first use of the class.
      Static.regClass(92);
      cinitclone();
   }

   public static void cinitclone() {
      final String[] nameValues = new String[20];
      final char[] charArray = "".toCharArray();
      final int index = 1;
      charArray[index] ^= 0x1b0f;
      // Every entry is built the same way. One char of a fresh array is XORed with a constant,
      // then CipherWorker.decodeString turns the array and a key into the string. Each key packs
      // two 16-bit halves: the high half is shifted left by 16 and ORed with the low half.
      nameValues[0] = CipherWorker.decodeString(charArray, 6157 << 16 | 0x61dc);
      final char[] charArray2 = "".toCharArray();
      final int index2 = 1;
      charArray2[index2] ^= 0x4837;
      nameValues[1] = CipherWorker.decodeString(charArray2, 12120 << 16 | 0x20eb);
      final char[] charArray3 = "".toCharArray();
      final int index3 = 0;
      charArray3[index3] ^= 0x5f60;
      nameValues[2] = CipherWorker.decodeString(charArray3, 8796 << 16 | 0x894);
      final char[] charArray4 = "".toCharArray();
      final int index4 = 0;
      charArray4[index4] ^= 0x7288;
      nameValues[3] = CipherWorker.decodeString(charArray4, 8226 << 16 | 0xe6d);
      final char[] charArray5 = "".toCharArray();
      final int index5 = 0;
      charArray5[index5] ^= 0x2e9e;
      nameValues[4] = CipherWorker.decodeString(charArray5, 3055 << 16 | 0xe24);
      final char[] charArray6 = "".toCharArray();
      final int index6 = 1;
      charArray6[index6] ^= 0xe4f;
      nameValues[5] = CipherWorker.decodeString(charArray6, 19933 << 16 | 0x805);
      final char[] charArray7 = "".toCharArray();
      final int index7 = 0;
      charArray7[index7] ^= 0x7209;
      nameValues[6] = CipherWorker.decodeString(charArray7, 18390 << 16 | 0x677f);
      final char[] charArray8 = "".toCharArray();
      final int index8 = 0;
      charArray8[index8] ^= 0x1162;
      nameValues[7] = CipherWorker.decodeString(charArray8, 28426 << 16 | 0x6a21);
      final char[] charArray9 = "".toCharArray();
      final int index9 = 3;
      charArray9[index9] ^= 0x2b04;
      nameValues[8] = CipherWorker.decodeString(charArray9, 32224 << 16 | 0x6f72);
      final char[] charArray10 = "".toCharArray();
      final int index10 = 8;
      charArray10[index10] ^= 0x5de7;
      nameValues[9] = CipherWorker.decodeString(charArray10, 765 << 16 | 0x3a35);
      final char[] charArray11 = "".toCharArray();
      final int index11 = 2;
      charArray11[index11] ^= 0x289;
      nameValues[10] = CipherWorker.decodeString(charArray11, 16461 << 16 | 0x5e4e);
      final char[] charArray12 = "".toCharArray();
      final int index12 = 7;
      charArray12[index12] ^= 0x77e0;
      nameValues[11] = CipherWorker.decodeString(charArray12, 18781 << 16 | 0x62fe);
      final char[] charArray13 = "".toCharArray();
      final int index13 = 4;
      charArray13[index13] ^= 0x2c44;
      nameValues[12] = CipherWorker.decodeString(charArray13, 31406 << 16 | 0x1751);
      final char[] charArray14 = "".toCharArray();
      final int index14 = 1;
      charArray14[index14] ^= 0xf64;
      nameValues[13] = CipherWorker.decodeString(charArray14, 5185 << 16 | 0xcfc);
      final char[] charArray15 = "".toCharArray();
      final int index15 = 1;
      charArray15[index15] ^= 0x2b53;
      nameValues[14] = CipherWorker.decodeString(charArray15, 17568 << 16 | 0x1780);
      final char[] charArray16 = "".toCharArray();
      final int index16 = 6;
      charArray16[index16] ^= 0x22b;
      nameValues[15] = CipherWorker.decodeString(charArray16, 26580 << 16 | 0xb7f);
      final char[] charArray17 = "".toCharArray();
      final int index17 = 2;
      charArray17[index17] ^= 0x363;
      nameValues[16] = CipherWorker.decodeString(charArray17, 17965 << 16 | 0x643c);
      final char[] charArray18 = "".toCharArray();
      final int index18 = 5;
      charArray18[index18] ^= 0x22a8;
      nameValues[17] = CipherWorker.decodeString(charArray18, 28698 << 16 | 0x72c);
      final char[] charArray19 = "".toCharArray();
      final int index19 = 3;
      charArray19[index19] ^= 0x3741;
      nameValues[18] = CipherWorker.decodeString(charArray19, 3603 << 16 | 0x52bc);
      final char[] charArray20 = "".toCharArray();
      final int index20 = 7;
      charArray20[index20] ^= 0x5fa7;
      nameValues[19] = CipherWorker.decodeString(charArray20, 21132 << 16 | 0x1e77);
      // names is assigned only after all 20 entries are built, so it never refers to a partly
      // filled array.
      names = nameValues;
      // A fresh cache replaces any earlier one, so a repeat call of cinitclone drops previous
      // entries.
      UnitStats.cache = new Hashtable();
   }

   /**
    * The static initializer runs once per class load, so after this call names and cache stay null
    * until cinitclone is called again.
    */
   public static void clears() {
      UnitStats.names = null;
      UnitStats.cache = null;
   }
}
