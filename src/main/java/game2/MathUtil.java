/*
 * Integer trigonometry in whole degrees, scaled so that 1.0 is 1024, plus helpers: a table-based
 * atan2, a Newton square root for distances, an in-place quicksort of InputEvent vectors by sort
 * key, and string splitting. cinitclone fills the tables and must run before sin, cos or atan2Deg;
 * clears drops them again.
 */
package game2;

import java.util.Vector;

public final class MathUtil {
    /**
     * Quarter-wave sine for 0 to 90 degrees scaled by 1024, so sinTable[30] is 512 and
     * sinTable[90] is 1024; sin and cos mirror it for the other quadrants.
     */
    private static short[] sinTable;
    private static short[] cosTable;
    private static int[] tanTable;

    public MathUtil() {
    }

    static {
        Static.regClass(93);
        cinitclone();
    }

    public static void cinitclone() {
        sinTable = new short[]{0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024};
        cosTable = new short[91];
        tanTable = new int[91];

        // cos(a) equals sin(90 - a), so the cosine table is the sine table read backwards; tangent
        // is sin shifted left 10 over cos, so angle 45 gives (724 << 10) / 724 = 1024.
        for(int angle = 0; angle <= 90; ++angle) {
            cosTable[angle] = sinTable[90 - angle];
            // Only angle 90 has a zero cosine; Integer.MAX_VALUE there guarantees the atan2Deg
            // scan finds an entry at least as large as its slope.
            if(cosTable[angle] == 0) {
                tanTable[angle] = 2147483647;
            } else {
                tanTable[angle] = (sinTable[angle] << 10) / cosTable[angle];
            }
        }

        // the decoded labels are built here but not stored
        String[][] labels = new String[2][];
        String[] row0 = new String[7];
        char[] chars = "".toCharArray();
        chars[1] ^= 0x5775;
        row0[0] = CipherTableWorker.decrypt(chars, 22948 << 16 | 0x4925);
        chars = "".toCharArray();
        chars[7] ^= 0x7a7e;
        row0[1] = CipherTableWorker.decrypt(chars, 20810 << 16 | 0x5561);
        chars = "".toCharArray();
        chars[3] ^= 0x42e5;
        row0[2] = CipherTableWorker.decrypt(chars, 18525 << 16 | 0x3fbe);
        chars = "".toCharArray();
        chars[6] ^= 0x66b9;
        row0[3] = CipherTableWorker.decrypt(chars, 17450 << 16 | 0x1934);
        chars = "".toCharArray();
        chars[3] ^= 0x481f;
        row0[4] = CipherTableWorker.decrypt(chars, 7811 << 16 | 0x28f1);
        chars = "".toCharArray();
        chars[9] ^= 0x5514;
        row0[5] = CipherTableWorker.decrypt(chars, 16918 << 16 | 0x779a);
        chars = "".toCharArray();
        chars[2] ^= 0x3dd1;
        row0[6] = CipherTableWorker.decrypt(chars, 27723 << 16 | 0x3015);
        labels[0] = row0;

        String[] row1 = new String[7];
        chars = "".toCharArray();
        chars[0] ^= 0x32ae;
        row1[0] = CipherTableWorker.decrypt(chars, 16965 << 16 | 0x6a86);
        chars = "".toCharArray();
        chars[0] ^= 0x1bcd;
        row1[1] = CipherTableWorker.decrypt(chars, 8163 << 16 | 0x6e27);
        chars = "".toCharArray();
        chars[0] ^= 0x3dd4;
        row1[2] = CipherTableWorker.decrypt(chars, 16648 << 16 | 0x6576);
        chars = "".toCharArray();
        chars[0] ^= 0x1cd4;
        row1[3] = CipherTableWorker.decrypt(chars, 624 << 16 | 0x1ffa);
        chars = "".toCharArray();
        chars[0] ^= 0x793a;
        row1[4] = CipherTableWorker.decrypt(chars, 7394 << 16 | 0x4ed8);
        chars = "".toCharArray();
        chars[0] ^= 0x624;
        row1[5] = CipherTableWorker.decrypt(chars, 27896 << 16 | 0x76b1);
        chars = "".toCharArray();
        chars[0] ^= 0x7671;
        row1[6] = CipherTableWorker.decrypt(chars, 22884 << 16 | 0x1288);
        labels[1] = row1;
    }

    public static final int sin(int angle) {
        // Expects 0 to 359: sin(150) reads sinTable[30] = 512, while sin(210) and sin(330) both
        // give -sinTable[30] = -512.
        if(angle >= 0 && angle < 90) {
            return sinTable[angle];
        } else if(angle >= 90 && angle < 180) {
            return sinTable[180 - angle];
        } else {
            return angle >= 180 && angle < 270 ? -sinTable[angle - 180] : -sinTable[360 - angle];
        }
    }

    public static final int cos(int angle) {
        // Same folding with cosine signs: cos(120) and cos(240) give -cosTable[60] = -512,
        // cos(300) gives +512.
        if(angle >= 0 && angle < 90) {
            return cosTable[angle];
        } else if(angle >= 90 && angle < 180) {
            return -cosTable[180 - angle];
        } else {
            return angle >= 180 && angle < 270 ? -cosTable[angle - 180] : cosTable[360 - angle];
        }
    }

    public static final int atan2Deg(int dx, int dy) {
        int angle;
        if(dx != 0) {
            // Slope is scaled by 1024 like tanTable: dx = -10, dy = 10 gives 1024, the scan stops
            // at 45, and the quadrant tests below turn that into 135.
            int slope = Math.abs((dy << 10) / dx);
            int step = 0;

            while(true) {
                if(step > 90) {
                    angle = 0;
                    break;
                }

                if(tanTable[step] >= slope) {
                    angle = step;
                    break;
                }

                ++step;
            }

            // The scan used the absolute slope, so these tests move the result into the quadrant
            // set by the signs of dx and dy.
            if(dy >= 0 && dx < 0) {
                angle = 180 - angle;
            }

            if(dy < 0 && dx < 0) {
                angle += 180;
            }

            if(dy < 0 && dx >= 0) {
                angle = 360 - angle;
            }
        } else {
            angle = dy > 0 ? 90 : 270;
        }

        return angle;
    }

    /**
     * Corrects by at most one turn, so only -360 to 719 land in 0 to 359: 370 becomes 10, -30
     * becomes 330.
     */
    public static final int normalize(int angle) {
        if(angle >= 360) {
            angle -= 360;
        }

        if(angle < 0) {
            angle += 360;
        }

        return angle;
    }

    public static int distance(int x1, int y1, int x2, int y2) {
        int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        if(squared <= 0) {
            return 0;
        } else {
            // integer square root by Newton iteration
            int root = (squared + 1) / 2;

            int previous;
            do {
                previous = root;
                root = root / 2 + squared / (root * 2);
            } while(Math.abs(previous - root) > 1);

            return root;
        }
    }

    public static boolean isNear(InputEvent first, InputEvent second) {
        // Both axes use half the screen width plus 100, so on a 240 pixel screen gaps up to 219 in
        // x and in y count as near.
        return Math.abs(first.posX - second.posX) < GameCanvas.screenWidth / 2 + 100 && Math.abs(first.posY - second.posY) < GameCanvas.screenWidth / 2 + 100;
    }

    public static void sort(Vector items) {
        // Sorts ascending by getSortKey in place; an empty vector gives high = -1 and nothing
        // happens.
        quickSort(items, 0, items.size() - 1);
    }

    private static void quickSort(Vector items, int low, int high) {
        if(high - low > 0) {
            try {
                // The last element's key is the pivot; any exception leaves this range partly
                // sorted without notice.
                int pivotIndex = partition(items, low, high, ((InputEvent)items.elementAt(high)).getSortKey());
                quickSort(items, low, pivotIndex - 1);
                quickSort(items, pivotIndex + 1, high);
            } catch (Exception ignored) {
            }
        }

    }

    private static int partition(Vector items, int low, int high, int pivot) {
        // left climbs to a key not below the pivot, right falls to a key not above it; pairs are
        // swapped until they cross, then the pivot at high moves to left, its final index.
        int left = low - 1;
        int right = high;

        try {
            while(true) {
                ++left;
                if(((InputEvent)items.elementAt(left)).getSortKey() >= pivot) {
                    while(right > 0) {
                        --right;
                        if(((InputEvent)items.elementAt(right)).getSortKey() <= pivot) {
                            break;
                        }
                    }

                    if(left >= right) {
                        swap(items, left, high);
                        return left;
                    }

                    swap(items, left, right);
                }
            }
        } catch (Exception ignored) {
            // Reading past the end stops the scan and reports the current left as the split point.
            return left;
        }
    }

    private static void swap(Vector items, int first, int second) {
        Object held = items.elementAt(second);
        // Equal keys are not exchanged.
        if(((InputEvent)items.elementAt(second)).getSortKey() != ((InputEvent)items.elementAt(first)).getSortKey()) {
            items.setElementAt(items.elementAt(first), second);
            items.setElementAt(held, first);
        }

    }

    public static int abs(int value) {
        return value > 0 ? value : -value;
    }

    public static short direction(InputEvent first, InputEvent second) {
        try {
            // Larger vertical gap gives 0 when second is lower on screen, else 1; otherwise 3 when
            // second is right of or level with first, else 2. Equal gaps count as horizontal.
            if(abs(first.posX - second.posX) < abs(first.posY - second.posY)) {
                return (short)(second.posY > first.posY ? 0 : 1);
            } else {
                return (short)(second.posX >= first.posX ? 3 : 2);
            }
        } catch (Exception ignored) {
        }

        return 0;
    }

    public static String[] split(String str, String delimiter) {
        Vector vector = new Vector();
        int i;
        // Cuts at each occurrence of the literal delimiter and always appends the remainder, so
        // "a,b,c" on "," gives three parts and text without the delimiter gives one.
        while ((i = str.indexOf(delimiter)) >= 0) {
            vector.addElement(str.substring(0, i));
            str = str.substring(i + delimiter.length());
        }
        vector.addElement(str);
        String[] parts = new String[vector.size()];
        if (vector.size() > 0) {
            for (i = 0; i < vector.size(); i++) {
                parts[i] = (String) vector.elementAt(i);
            }
            return parts;
        }
        return parts;
    }

    public static int projectPoint(int pivotX, int pivotY, int targetX, int targetY) {
        // Arguments reach Config.calcProjection interleaved as x, x, y, y.
        return Config.calcProjection(pivotX, targetX, pivotY, targetY);
    }

    public static void clears() {
        sinTable = null;
        cosTable = null;
        tanTable = null;
    }
}
