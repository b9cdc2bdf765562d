/*
 * Integer math for the game: whole-degree sine, cosine and arctangent scaled by 1024 from tables
 * built in the static initializer, a Newton integer square root for distances, an in-place
 * quicksort of Target vectors by sortKey, and small helpers for direction, proximity and string
 * splitting. sin and cos expect angles from 0 to 360, which normalizeAngle supplies. atan2 treats
 * dy as pointing up, so callers such as HomingMissile negate their screen y difference. clears
 * drops the tables, and cinitclone must run again before any trig call.
 */
package app.game2;

import java.util.Vector;

public final class MathUtil {
    private static short[] sineTable;
    private static short[] cosineTable;
    private static int[] tangentTable;

    static {
        Static.regClass(93);
        cinitclone();
    }

    public static void cinitclone() {
        // sin(degrees) * 1024 for 0..90
        short[] table = new short[91];
        table[1] = 18;
        table[2] = 36;
        table[3] = 54;
        table[4] = 71;
        table[5] = 89;
        table[6] = 107;
        table[7] = 125;
        table[8] = 143;
        table[9] = 160;
        table[10] = 178;
        table[11] = 195;
        table[12] = 213;
        table[13] = 230;
        table[14] = 248;
        table[15] = 265;
        table[16] = 282;
        table[17] = 299;
        table[18] = 316;
        table[19] = 333;
        table[20] = 350;
        table[21] = 367;
        table[22] = 384;
        table[23] = 400;
        table[24] = 416;
        table[25] = 433;
        table[26] = 449;
        table[27] = 465;
        table[28] = 481;
        table[29] = 496;
        table[30] = 512;
        table[31] = 527;
        table[32] = 543;
        table[33] = 558;
        table[34] = 573;
        table[35] = 587;
        table[36] = 602;
        table[37] = 616;
        table[38] = 630;
        table[39] = 644;
        table[40] = 658;
        table[41] = 672;
        table[42] = 685;
        table[43] = 698;
        table[44] = 711;
        table[45] = 724;
        table[46] = 737;
        table[47] = 749;
        table[48] = 761;
        table[49] = 773;
        table[50] = 784;
        table[51] = 796;
        table[52] = 807;
        table[53] = 818;
        table[54] = 828;
        table[55] = 839;
        table[56] = 849;
        table[57] = 859;
        table[58] = 868;
        table[59] = 878;
        table[60] = 887;
        table[61] = 896;
        table[62] = 904;
        table[63] = 912;
        table[64] = 920;
        table[65] = 928;
        table[66] = 935;
        table[67] = 943;
        table[68] = 949;
        table[69] = 956;
        table[70] = 962;
        table[71] = 968;
        table[72] = 974;
        table[73] = 979;
        table[74] = 984;
        table[75] = 989;
        table[76] = 994;
        table[77] = 998;
        table[78] = 1002;
        table[79] = 1005;
        table[80] = 1008;
        table[81] = 1011;
        table[82] = 1014;
        table[83] = 1016;
        table[84] = 1018;
        table[85] = 1020;
        table[86] = 1022;
        table[87] = 1023;
        table[88] = 1023;
        table[89] = 1024;
        table[90] = 1024;
        sineTable = table;
        cosineTable = new short[91];
        tangentTable = new int[91];
        for (int i = 0; i <= 90; i++) {
            cosineTable[i] = sineTable[90 - i];
            // Only index 90 has zero cosine; giving it Integer.MAX_VALUE makes atan2's search stop
            // there at the latest.
            if (cosineTable[i] == 0) {
                tangentTable[i] = Integer.MAX_VALUE;
            } else {
                // Tangents are also scaled by 1024: index 45 gives 1024, and index 30 gives 524288
                // / 887 = 591.
                tangentTable[i] = (sineTable[i] << 10) / cosineTable[i];
            }
        }
        // these decoded strings are built but not stored
        String[][] stringSets = new String[2][];
        String[] firstSet = new String[7];
        char[] chars = "".toCharArray();
        chars[1] ^= 0x5775;
        firstSet[0] = StringDecoder.decode(chars, 22948 << 16 | 0x4925);
        chars = "".toCharArray();
        chars[7] ^= 0x7a7e;
        firstSet[1] = StringDecoder.decode(chars, 20810 << 16 | 0x5561);
        chars = "".toCharArray();
        chars[3] ^= 0x42e5;
        firstSet[2] = StringDecoder.decode(chars, 18525 << 16 | 0x3fbe);
        chars = "".toCharArray();
        chars[6] ^= 0x66b9;
        firstSet[3] = StringDecoder.decode(chars, 17450 << 16 | 0x1934);
        chars = "".toCharArray();
        chars[3] ^= 0x481f;
        firstSet[4] = StringDecoder.decode(chars, 7811 << 16 | 0x28f1);
        chars = "".toCharArray();
        chars[9] ^= 0x5514;
        firstSet[5] = StringDecoder.decode(chars, 16918 << 16 | 0x779a);
        chars = "".toCharArray();
        chars[2] ^= 0x3dd1;
        firstSet[6] = StringDecoder.decode(chars, 27723 << 16 | 0x3015);
        stringSets[0] = firstSet;
        String[] secondSet = new String[7];
        chars = "".toCharArray();
        chars[0] ^= 0x32ae;
        secondSet[0] = StringDecoder.decode(chars, 16965 << 16 | 0x6a86);
        chars = "".toCharArray();
        chars[0] ^= 0x1bcd;
        secondSet[1] = StringDecoder.decode(chars, 8163 << 16 | 0x6e27);
        chars = "".toCharArray();
        chars[0] ^= 0x3dd4;
        secondSet[2] = StringDecoder.decode(chars, 16648 << 16 | 0x6576);
        chars = "".toCharArray();
        chars[0] ^= 0x1cd4;
        secondSet[3] = StringDecoder.decode(chars, 624 << 16 | 0x1ffa);
        chars = "".toCharArray();
        chars[0] ^= 0x793a;
        secondSet[4] = StringDecoder.decode(chars, 7394 << 16 | 0x4ed8);
        chars = "".toCharArray();
        chars[0] ^= 0x624;
        secondSet[5] = StringDecoder.decode(chars, 27896 << 16 | 0x76b1);
        chars = "".toCharArray();
        chars[0] ^= 0x7671;
        secondSet[6] = StringDecoder.decode(chars, 22884 << 16 | 0x1288);
        stringSets[1] = secondSet;
    }

    public static final int sin(int angle) {
        // Folds the angle into the first-quadrant table by symmetry; e.g. sin(200) =
        // -sineTable[20] = -350. Input must lie in 0 to 360, since anything else indexes outside
        // the table.
        if (angle >= 0 && angle < 90) {
            return sineTable[angle];
        }
        if (angle >= 90 && angle < 180) {
            return sineTable[180 - angle];
        }
        if (angle >= 180 && angle < 270) {
            return -sineTable[angle - 180];
        }
        return -sineTable[360 - angle];
    }

    public static final int cos(int angle) {
        // Same folding for cosine; cos(120) = -cosineTable[60] = -512.
        if (angle >= 0 && angle < 90) {
            return cosineTable[angle];
        }
        if (angle >= 90 && angle < 180) {
            return -cosineTable[180 - angle];
        }
        if (angle >= 180 && angle < 270) {
            return -cosineTable[angle - 180];
        }
        return cosineTable[360 - angle];
    }

    public static final int atan2(int dx, int dy) {
        int angle;
        if (dx != 0) {
            // dy is shifted left 10 bits, so its size must stay below about two million to avoid
            // int overflow.
            int ratio = (dy << 10) / dx;
            int absRatio = Math.abs(ratio);
            // first angle whose tangent reaches |dy / dx|
            angle = 0;
            while (true) {
                if (angle > 90) {
                    angle = 0;
                    break;
                }
                // A ratio between two table entries stops at the larger degree; dx 10, dy 10 gives
                // ratio 1024 and stops at 45.
                if (tangentTable[angle] >= absRatio) {
                    break;
                }
                angle++;
            }
            // Moves the first-quadrant angle into the right quadrant; dx -10, dy 10 gives 45 and
            // then 135.
            if (dy >= 0 && dx < 0) {
                angle = 180 - angle;
            }
            if (dy < 0 && dx < 0) {
                angle += 180;
            }
            if (dy < 0 && dx >= 0) {
                angle = 360 - angle;
            }
        } else {
            // dy > 0 gives 90; dy < 0, and also dx = dy = 0, give 270.
            angle = dy > 0 ? 90 : 270;
        }
        return angle;
    }

    public static final int normalizeAngle(int angle) {
        // Wraps by at most one turn, so only inputs from -360 to 719 land in 0 to 359; e.g. 370
        // gives 10 and -20 gives 340.
        if (angle >= 360) {
            angle -= 360;
        }
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }

    public static int distance(int x1, int y1, int x2, int y2) {
        int dsq = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        // Zero distance returns 0, and so does a sum of squares that overflowed to a negative
        // value.
        if (dsq <= 0) {
            return 0;
        }
        // integer square root by Newton's method
        int guess = (dsq + 1) / 2;
        int previous;
        do {
            previous = guess;
            // Averages guess and dsq / guess using integer halves; stopping once a step changes by
            // 1 or less can leave the result one off the exact root. dsq 100 runs 50, 26, 14, 10,
            // 10 and returns 10.
            guess = guess / 2 + dsq / (guess * 2);
        } while (Math.abs(previous - guess) > 1);
        return guess;
    }

    public static boolean isNear(Target a, Target b) {
        // Both axes are tested against the same bound, half of Game.screenWidth plus 100, and both
        // must be inside it.
        return Math.abs(a.posX - b.posX) < Game.screenWidth / 2 + 100
                && Math.abs(a.posY - b.posY) < Game.screenWidth / 2 + 100;
    }

    public static void sort(Vector items) {
        // Sorts ascending by Target.sortKey in place; an empty or one-element Vector is left as
        // is.
        quickSort(items, 0, items.size() - 1);
    }

    private static void quickSort(Vector items, int lo, int hi) {
        if (hi - lo <= 0) {
            return;
        }
        // Any exception, such as an element that is not a Target, silently ends that branch of the
        // recursion and leaves its range partly sorted.
        try {
            // The last element of the range is the pivot.
            int pivot = ((Target) items.elementAt(hi)).sortKey();
            int i = partition(items, lo, hi, pivot);
            quickSort(items, lo, i - 1);
            quickSort(items, i + 1, hi);
        } catch (Exception e) {
        }
    }

    private static int partition(Vector items, int lo, int hi, int pivot) {
        int i = lo - 1;
        int j = hi;
        try {
            while (true) {
                // i stops at hi at the latest, because the pivot's own key is not below itself.
                while (((Target) items.elementAt(++i)).sortKey() < pivot) {
                }
                // j moves down while keys exceed the pivot; j > 0 keeps it from reading index -1.
                while (j > 0 && ((Target) items.elementAt(--j)).sortKey() > pivot) {
                }
                if (i >= j) {
                    break;
                }
                swap(items, i, j);
            }
            // Puts the pivot between the two halves and returns its final index.
            swap(items, i, hi);
            return i;
        } catch (Exception e) {
        }
        return i;
    }

    private static void swap(Vector items, int i, int j) {
        Object smaller = items.elementAt(i);
        // Elements with equal keys are not exchanged, because that would not change the order by
        // key.
        if (((Target) items.elementAt(j)).sortKey() != ((Target) items.elementAt(i)).sortKey()) {
            items.setElementAt(items.elementAt(j), i);
            items.setElementAt(smaller, j);
        }
    }

    public static int abs(int n) {
        // Integer.MIN_VALUE comes back unchanged, since negating it overflows.
        return n > 0 ? n : -n;
    }

    public static short direction(Target source, Target target) {
        try {
            // When the vertical gap is larger the result is 0 if the target is below (greater y)
            // and 1 if above. Otherwise it is 3 if the target is to the right or level and 2 if to
            // the left, so equal gaps count as horizontal. Any exception, e.g. a null Target,
            // gives 0.
            if (abs(source.posX - target.posX) < abs(source.posY - target.posY)) {
                if (target.posY > source.posY) {
                    return 0;
                }
                return 1;
            }
            if (target.posX >= source.posX) {
                return 3;
            }
            return 2;
        } catch (Exception e) {
        }
        return 0;
    }

    public static String[] split(String src, String sep) {
        Vector parts = new Vector();
        // sep must be non-empty, since indexOf of an empty string keeps returning 0 and the loop
        // would not advance. split("a,b,", ",") gives a, b and an empty last entry, so the result
        // always has at least one element.
        int idx = src.indexOf(sep);
        while (idx >= 0) {
            parts.addElement(src.substring(0, idx));
            src = src.substring(idx + sep.length());
            idx = src.indexOf(sep);
        }
        parts.addElement(src);
        String[] result = new String[parts.size()];
        if (parts.size() > 0) {
            for (int i = 0; i < parts.size(); i++) {
                result[i] = (String) parts.elementAt(i);
            }
        }
        return result;
    }

    public static int gridDistance(int maxItems, int currentPage, int itemsPerPage, int gap) {
        // Passes itemsPerPage before currentPage, so the argument order differs from this method's
        // own.
        return Assets.gridDistance(maxItems, itemsPerPage, currentPage, gap);
    }

    /**
     * After this, sin, cos and atan2 have no tables to read until cinitclone runs again.
     */
    public static void clears() {
        sineTable = null;
        cosineTable = null;
        tangentTable = null;
    }
}
