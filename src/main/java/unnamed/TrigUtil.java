/*
 * Provides integer trigonometry and geometry helpers, plus list and string utilities for the game.
 * Sine, cosine and tangent for 0 to 90 degrees sit in lookup tables scaled by 1024, built once
 * when the class loads. sin, cos and atan2Deg fold other angles into that range by symmetry, so
 * callers work in whole degrees and shift products right by 10. distance is an integer square
 * root, and sortByY orders game objects by getY with an in-place quicksort. clears frees the
 * tables, after which the lookups fail until cinitclone runs again.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;
import java.util.Vector;

public final class TrigUtil {

    /**
     * Indexed by whole degrees 0 to 90; sinTable[30] = 512 is one half.
     */
    private static short[] sinTable;  // sin of angle, scaled x1024
    private static short[] cosTable;  // cos of angle, scaled x1024
    /**
     * Entry 90 holds Integer.MAX_VALUE because cos 90 is 0.
     */
    private static int[] tanTable;  // tan of angle, scaled x1024

    static {
        Static.regClass(93);
        cinitclone();
    }

    public static void cinitclone() {
        sinTable = new short[91];
        sinTable[0] = 0;
        sinTable[1] = 18;
        sinTable[2] = 36;
        sinTable[3] = 54;
        sinTable[4] = 71;
        sinTable[5] = 89;
        sinTable[6] = 107;
        sinTable[7] = 125;
        sinTable[8] = 143;
        sinTable[9] = 160;
        sinTable[10] = 178;
        sinTable[11] = 195;
        sinTable[12] = 213;
        sinTable[13] = 230;
        sinTable[14] = 248;
        sinTable[15] = 265;
        sinTable[16] = 282;
        sinTable[17] = 299;
        sinTable[18] = 316;
        sinTable[19] = 333;
        sinTable[20] = 350;
        sinTable[21] = 367;
        sinTable[22] = 384;
        sinTable[23] = 400;
        sinTable[24] = 416;
        sinTable[25] = 433;
        sinTable[26] = 449;
        sinTable[27] = 465;
        sinTable[28] = 481;
        sinTable[29] = 496;
        sinTable[30] = 512;
        sinTable[31] = 527;
        sinTable[32] = 543;
        sinTable[33] = 558;
        sinTable[34] = 573;
        sinTable[35] = 587;
        sinTable[36] = 602;
        sinTable[37] = 616;
        sinTable[38] = 630;
        sinTable[39] = 644;
        sinTable[40] = 658;
        sinTable[41] = 672;
        sinTable[42] = 685;
        sinTable[43] = 698;
        sinTable[44] = 711;
        sinTable[45] = 724;
        sinTable[46] = 737;
        sinTable[47] = 749;
        sinTable[48] = 761;
        sinTable[49] = 773;
        sinTable[50] = 784;
        sinTable[51] = 796;
        sinTable[52] = 807;
        sinTable[53] = 818;
        sinTable[54] = 828;
        sinTable[55] = 839;
        sinTable[56] = 849;
        sinTable[57] = 859;
        sinTable[58] = 868;
        sinTable[59] = 878;
        sinTable[60] = 887;
        sinTable[61] = 896;
        sinTable[62] = 904;
        sinTable[63] = 912;
        sinTable[64] = 920;
        sinTable[65] = 928;
        sinTable[66] = 935;
        sinTable[67] = 943;
        sinTable[68] = 949;
        sinTable[69] = 956;
        sinTable[70] = 962;
        sinTable[71] = 968;
        sinTable[72] = 974;
        sinTable[73] = 979;
        sinTable[74] = 984;
        sinTable[75] = 989;
        sinTable[76] = 994;
        sinTable[77] = 998;
        sinTable[78] = 1002;
        sinTable[79] = 1005;
        sinTable[80] = 1008;
        sinTable[81] = 1011;
        sinTable[82] = 1014;
        sinTable[83] = 1016;
        sinTable[84] = 1018;
        sinTable[85] = 1020;
        sinTable[86] = 1022;
        sinTable[87] = 1023;
        sinTable[88] = 1023;
        sinTable[89] = 1024;
        sinTable[90] = 1024;

        cosTable = new short[91];
        tanTable = new int[91];

        for (int i = 0; i <= 90; i++) {
            // Cosine by complement, cos(i) = sin(90 - i); for example, cos 60 = sin 30 = 512.
            cosTable[i] = sinTable[90 - i];

            if (cosTable[i] == 0) {
                tanTable[i] = Integer.MAX_VALUE;
            } else {
                // Keeps the 1024 scale: tan 45 = (724 << 10) / 724 = 1024.
                tanTable[i] = (sinTable[i] << 10) / cosTable[i];
            }
        }
        String[][] tables = new String[2][];
        String[] firstRow = new String[7];
        char[] firstChars0 = "".toCharArray();
        firstChars0[1] ^= 0x5775;
        firstRow[0] = StringDecoder.decode(firstChars0, 22948 << 16 | 0x4925);
        char[] firstChars1 = "".toCharArray();
        firstChars1[7] ^= 0x7a7e;
        firstRow[1] = StringDecoder.decode(firstChars1, 20810 << 16 | 0x5561);
        char[] firstChars2 = "".toCharArray();
        firstChars2[3] ^= 0x42e5;
        firstRow[2] = StringDecoder.decode(firstChars2, 18525 << 16 | 0x3fbe);
        char[] firstChars3 = "".toCharArray();
        firstChars3[6] ^= 0x66b9;
        firstRow[3] = StringDecoder.decode(firstChars3, 17450 << 16 | 0x1934);
        char[] firstChars4 = "".toCharArray();
        firstChars4[3] ^= 0x481f;
        firstRow[4] = StringDecoder.decode(firstChars4, 7811 << 16 | 0x28f1);
        char[] firstChars5 = "".toCharArray();
        firstChars5[9] ^= 0x5514;
        firstRow[5] = StringDecoder.decode(firstChars5, 16918 << 16 | 0x779a);
        char[] firstChars6 = "".toCharArray();
        firstChars6[2] ^= 0x3dd1;
        firstRow[6] = StringDecoder.decode(firstChars6, 27723 << 16 | 0x3015);
        tables[0] = firstRow;
        String[] secondRow = new String[7];
        char[] secondChars0 = "".toCharArray();
        secondChars0[0] ^= 0x32ae;
        secondRow[0] = StringDecoder.decode(secondChars0, 16965 << 16 | 0x6a86);
        char[] secondChars1 = "".toCharArray();
        secondChars1[0] ^= 0x1bcd;
        secondRow[1] = StringDecoder.decode(secondChars1, 8163 << 16 | 0x6e27);
        char[] secondChars2 = "".toCharArray();
        secondChars2[0] ^= 0x3dd4;
        secondRow[2] = StringDecoder.decode(secondChars2, 16648 << 16 | 0x6576);
        char[] secondChars3 = "".toCharArray();
        secondChars3[0] ^= 0x1cd4;
        secondRow[3] = StringDecoder.decode(secondChars3, 624 << 16 | 0x1ffa);
        char[] secondChars4 = "".toCharArray();
        secondChars4[0] ^= 0x793a;
        secondRow[4] = StringDecoder.decode(secondChars4, 7394 << 16 | 0x4ed8);
        char[] secondChars5 = "".toCharArray();
        secondChars5[0] ^= 0x624;
        secondRow[5] = StringDecoder.decode(secondChars5, 27896 << 16 | 0x76b1);
        char[] secondChars6 = "".toCharArray();
        secondChars6[0] ^= 0x7671;
        secondRow[6] = StringDecoder.decode(secondChars6, 22884 << 16 | 0x1288);
        tables[1] = secondRow;
    }

    /**
     * Expects 0 to 360: sin 150 = sinTable[30] = 512 and sin 300 = -sinTable[60] = -887. Angles
     * outside that range index past the table.
     */
    public static final int sin(int angle) {
        if (angle >= 0 && angle < 90) {
            return sinTable[angle];
        } else if (angle >= 90 && angle < 180) {
            return sinTable[180 - angle];
        } else if (angle >= 180 && angle < 270) {
            return -sinTable[angle - 180];
        } else {
            return -sinTable[360 - angle];
        }
    }

    /**
     * Folds the angle the same way as sin, with cosine signs: cos 120 = -cosTable[60] = -512 and
     * cos 300 = cosTable[60] = 512.
     */
    public static final int cos(int angle) {
        if (angle >= 0 && angle < 90) {
            return cosTable[angle];
        } else if (angle >= 90 && angle < 180) {
            return -cosTable[180 - angle];
        } else if (angle >= 180 && angle < 270) {
            return -cosTable[angle - 180];
        } else {
            return cosTable[360 - angle];
        }
    }

    /**
     * Returns the bearing of (x, y) in 0 to 360, with y up. The scan takes the first entry at or
     * above |y/x|, so angles round up to a whole degree. For example, x = -10, y = 10 gives ratio
     * 1024, entry 45, then 180 - 45 = 135. With x = 0, a y of 0 falls into the 270 case.
     */
    public static final int atan2Deg(int x, int y) {
        int angle;
        if (x != 0) {
            angle = 0;
            // Shifts y by 10 to match the table scale; a |y| above about two million overflows the
            // shift.
            int tang = Math.abs((y << 10) / x);
            for (int i = 0; i <= 90; i++) {
                if (tanTable[i] >= tang) {
                    angle = i;
                    break;
                }
            }

            // Maps the first-quadrant angle into the quadrant given by the signs of x and y.
            if (y >= 0 && x < 0) {
                angle = 180 - angle;
            }
            if (y < 0 && x < 0) {
                angle += 180;
            }
            if (y < 0 && x >= 0) {
                angle = 360 - angle;
            }
        } else if (y > 0) {
            angle = 90;
        } else {
            angle = 270;
        }
        return angle;
    }

    /**
     * Wraps by at most one turn, so only inputs from -360 to 719 come out in 0 to 359.
     */
    public static final int normalizeAngle(int angle) {
        if (angle >= 360) {
            angle -= 360;
        }
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }

    /**
     * Rounds Euclidean distance with an integer Newton square root. It starts at (s+1)/2 and stops
     * when two estimates differ by 1 or less, so the result can be one off. Example: (0,0) to
     * (3,4) gives s = 25, estimates 13, 6, 5, result 5.
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        int s;
        if ((s = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)) <= 0) {
            return 0;
        }
        int i = (s + 1) / 2;
        // Integer square root by Newton's iteration
        int v;
        do {
            v = i;
            i = (i) / 2 + (s / ((i) * 2));
        } while (Math.abs(v - i) > 1);
        return i;
    }

    public static boolean isNear(GameObject a, GameObject b) {
        // Returns true when both axis gaps are under half the screen width plus 100; width is used
        // for the vertical test as well.
        if (Math.abs(a.posX - b.posX) < (GameScreen2.width / 2) + 100 && Math.abs(a.posY - b.posY) < (GameScreen2.width / 2) + 100) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sorts ascending by getY, in place. Exceptions inside are swallowed, so a failure leaves the
     * vector partly sorted.
     */
    public static void sortByY(Vector vector) {
        quickSort(vector, 0, vector.size() - 1);
    }

    private static void quickSort(Vector vector, int left, int right) {
        // Ranges of zero or one element are already sorted.
        if (right - left <= 0) {
            return;
        } else {
            try {
                // The last element of the range is the pivot.
                int pivotY = ((GameObject) vector.elementAt(right)).getY();
                int partitionIndex = partition(vector, left, right, pivotY);
                quickSort(vector, left, partitionIndex - 1);
                quickSort(vector, partitionIndex + 1, right);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Hoare-style partition. The left scan stops at the pivot at the latest, since its getY is not
     * below itself, and the right scan stops at index 0. When the scans cross, the pivot is
     * swapped into leftPtr, which is returned as its final slot.
     */
    private static int partition(Vector vector, int left, int right, int pivotY) {
        int leftPtr = left - 1;
        int rightPtr = right;
        try {
            while (true) {
                while (((GameObject) vector.elementAt(++leftPtr)).getY() < pivotY) {
                    // This empty loop is just to move leftPtr to the correct position
                }

                while (rightPtr > 0 && ((GameObject) vector.elementAt(--rightPtr)).getY() > pivotY) {
                    // This empty loop is just to move rightPtr to the correct position
                }

                if (leftPtr >= rightPtr) {
                    swapElements(vector, leftPtr, right);
                    return leftPtr;
                } else {
                    swapElements(vector, leftPtr, rightPtr);
                }
            }
        } catch (Exception e) {
        }
        return leftPtr;
    }

    private static void swapElements(Vector vector, int index1, int index2) {
        Object temp = vector.elementAt(index2);
        // Skips the swap when both Y values are equal, so elements with equal Y never move.
        if (((GameObject) vector.elementAt(index2)).getY() != ((GameObject) vector.elementAt(index1)).getY()) {
            vector.setElementAt(vector.elementAt(index1), index2);
            vector.setElementAt(temp, index1);
        }
    }

    /**
     * Negates zero and negatives; Integer.MIN_VALUE stays negative.
     */
    public static int abs(int value) {
        if (value > 0) {
            return value;
        } else {
            return -value;
        }
    }

    /**
     * Picks the dominant axis from a to b. Vertical wins when |dy| > |dx|: 0 if b is below a, else
     * 1. Otherwise it is horizontal: 3 if b is right of or level with a, 2 if left. Ties go
     * horizontal, and any exception, such as a null argument, yields 0.
     */
    public static short quadrantOf(GameObject a, GameObject b) {
        try {
            if (abs(a.posX - b.posX) < abs(a.posY - b.posY)) {
                if (b.posY > a.posY) {
                    return 0;
                } else {
                    return 1;
                }
            } else if (b.posX >= a.posX) {
                return 3;
            } else {
                return 2;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Splits on every occurrence of delimiter and keeps empty pieces: "a,,b" with "," gives a, an
     * empty piece, then b. A trailing delimiter adds an empty last piece, and a string without the
     * delimiter yields one element.
     */
    public static String[] splitString(String str, String delimiter) {
        Vector tokens = new Vector();
        int index = str.indexOf(delimiter);
        while (index >= 0) {
            tokens.addElement(str.substring(0, index));
            str = str.substring(index + delimiter.length());
            index = str.indexOf(delimiter);
        }
        tokens.addElement(str);
        String[] result = new String[tokens.size()];
        if (tokens.size() > 0) {
            for (int i = 0; i < tokens.size(); i++) {
                result[i] = (String) tokens.elementAt(i);
            }
            return result;
        } else {
            return result;
        }
    }

    public static int distanceScaled(int x1, int y1, int x2, int y2) {
        // Passes the coordinates reordered as x1, x2, y1, y2.
        return GameAssets.manhattanDistance(x1, x2, y1, y2);
    }

    /**
     * After this, sin, cos and atan2Deg with nonzero x throw until cinitclone rebuilds the tables.
     */
    public static void clears() {
        sinTable = null;
        cosTable = null;
        tanTable = null;
    }
}
