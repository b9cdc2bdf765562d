/*
 * Holds one unit's stats and flags, plus static kind codes and a three-entry colour table that
 * cinitclone fills at class load and clears resets.
 */
package game2;

public final class UnitData {
    public static byte kindEmpty;
    public static byte kindFire;
    public static byte kindWater;
    public static byte kindWind;
    public static byte kindEarth;
    public static byte kindDark;
    public byte colorIndex;
    public byte tier;
    public byte slot;
    public String id;
    public String label;
    public short cost;
    public short attack;
    public short defense;
    public short speed;
    public byte element;
    public boolean unlocked;
    public int exp;
    public byte position;
    public int hp;
    public static int[] colors;

    static {
        Static.regClass(88);
        cinitclone();
    }

    public UnitData() {
        this.id = "";
        this.label = "";
        this.cost = (short) 0;
        this.exp = 0;
        // A new unit's position starts at -1 rather than 0, and its hp comes from
        // Assets.derive(68).
        this.position = (byte) -1;
        this.hp = Assets.derive(68);
    }

    public static void cinitclone() {
        // Kind codes are 0 for empty and 6 to 10 for the rest, leaving 1 to 5 unused by these
        // constants.
        kindEmpty = (byte) 0;
        kindFire = (byte) 6;
        kindWater = (byte) 7;
        kindWind = (byte) 8;
        kindEarth = (byte) 9;
        kindDark = (byte) 10;
        colors = new int[]{7667443, 3334656, 16705024};
    }

    /**
     * Afterwards every kind code reads 0 and colors is null, so cinitclone must run again before
     * any of them is used.
     */
    public static void clears() {
        colors = null;
        kindEmpty = (byte) 0;
        kindFire = (byte) 0;
        kindWater = (byte) 0;
        kindWind = (byte) 0;
        kindEarth = (byte) 0;
        kindDark = (byte) 0;
    }
}
