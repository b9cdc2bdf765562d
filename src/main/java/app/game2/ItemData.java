/*
 * Holds an item's display text, cost and stock count. Its three ranks are all 2 when the grade
 * equals one decoded string, and all 3 otherwise.
 */
package app.game2;

public final class ItemData {
    public String name;
    public String description;
    public short attackRank;
    public short defenseRank;
    public short speedRank;
    public short cost;
    public short count;

    public ItemData(final byte kind, final String name, final String grade, final String label, final String extra, final String description, final int cost, final int stock) {
        this.name = name;
        this.description = description;
        final char[] gradeChars = "".toCharArray();
        gradeChars[1] ^= 0x5d1b;
        if (grade.equals(AesWorker.decryptString(gradeChars, 0x73C4369F))) {
            this.attackRank = 2;
            this.defenseRank = 2;
            this.speedRank = 2;
        }
        else {
            this.attackRank = 3;
            this.defenseRank = 3;
            this.speedRank = 3;
        }
        // Cost is narrowed to a short, so values outside -32768..32767 wrap around. Count always
        // starts at 0, whatever stock is passed.
        this.cost = (short) cost;
        this.count = 0;
    }
}
