/*
 * Plain data for displaying an item: sprite and icon ids, current and maximum amount, gold, food
 * and wood costs, texts, and seven generic stats.
 */
package unnamed;

public final class ItemInfo {
   public short spriteId;
   public short iconId;
   public byte iconIndex;
   public byte iconFrame;
   public int amount;
   public int maxAmount;
   public int costGold;
   public int costFood;
   public int costWood;
   public String name;
   public String subtitle;
   public String description;
   public boolean hasDescription;
   public int firstStat;
   public int secondStat;
   public long thirdStat;
   public int fourthStat;
   public int fifthStat;
   public int sixthStat;
   public int seventhStat;
}
