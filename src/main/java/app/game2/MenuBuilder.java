/*
 * Builds a menu of linked entries for whichever name appears in the current HUD text. The
 * constructor fills names and keywords with strings produced by AesTableWorker.decode. findIndex
 * first copies a keyword found in the first asset text into names[0] and rowData[0], then matches
 * the HUD text against names. populateList uses getLinkedIndices to turn the matched index into
 * menu entries, each of which opens a CommandMenuScreen.
 */
package app.game2;

import java.util.Vector;

/**
 * names and rowData are parallel by index, as are keywords and keyRowData.
 */
public class MenuBuilder implements Action {
    String[] names;
    short[][] rowData;
    String[] keywords;
    short[][] keyRowData;

    public void populateList() {
        Vector vector = new Vector();
        // findIndex can change names[0] and rowData[0], so it must run before the entries below
        // are built.
        int menuIndex = findIndex();
        if (menuIndex == -1) {
            char[] charArray = "".toCharArray();
            charArray[5] ^= 0x7b99;
            // The second argument has 7525 in its high 16 bits and 0x1b01 in its low 16 bits.
            // decode XORs it into its third counter word.
            MainCanvas.showTextDialog(AesTableWorker.decode(charArray, 7525 << 16 | 0x1b01));
            return;
        }
        int[] array = getLinkedIndices(menuIndex);
        // Indices can repeat in the linked list, and a repeat produces a duplicate entry.
        for (int i = 0; i < array.length; i++) {
            vector.addElement(new MenuEntry(names[array[i]], new CommandMenuScreen(names[array[i]], rowData[array[i]])));
        }
        // An index with no links, such as 11, shows an empty list.
        MainCanvas.transition.show(vector, 3);
    }

    public int findIndex() {
        // Every keyword is checked, ignoring case, so the last keyword found in the asset text
        // wins the overwrite of slot 0.
        for (int i = 0; i < keywords.length; i++) {
            if (Assets.texts[1][0][0].toLowerCase().indexOf(keywords[i].toLowerCase()) != -1) {
                names[0] = keywords[i];
                rowData[0] = keyRowData[i];
            }
        }
        // Returns the lowest index whose name occurs in the HUD text, ignoring case, so earlier
        // names take priority over later ones that also match.
        for (int i = 0; i < names.length; i++) {
            if (Hud.text.toLowerCase().indexOf(names[i].toLowerCase()) != -1) {
                return i;
            }
        }
        return -1;
    }

    /**
     * This fixed table lists the indices to show for each index from 0 to 22. The order in each
     * array is the order of the menu entries. Any other index returns null.
     */
    public int[] getLinkedIndices(int i) {
        switch (i) {
            case 0:
                return new int[] { 1, 19 };
            case 1:
                return new int[] { 2, 0 };
            case 2:
                return new int[] { 3, 1 };
            case 3:
                return new int[] { 4, 2 };
            case 4:
                return new int[] { 5, 3 };
            case 5:
                return new int[] { 6, 4 };
            case 6:
                return new int[] { 7, 5, 19 };
            case 7:
                return new int[] { 8, 6, 20 };
            case 8:
                return new int[] { 7 };
            case 9:
                return new int[] { 11, 11, 12 };
            case 10:
                return new int[] { 9, 9 };
            case 11:
                return new int[] {};
            case 12:
                return new int[] { 14, 9 };
            case 13:
                return new int[] { 16, 11 };
            case 14:
                return new int[] { 15 };
            case 15:
                int[] array6 = { 11, 11 };
                return array6;
            case 16:
                return new int[] { 13 };
            case 17:
                return new int[] { 10 };
            case 18:
                return new int[] { 11 };
            case 19:
                return new int[] { 0 };
            case 20:
                return new int[] { 22, 21 };
            case 21:
                return new int[] { 13 };
            case 22:
                return new int[] { 10 };
            default:
                return null;
        }
    }

    public MenuBuilder() {
        char[] charArray = "".toCharArray();
        charArray[0] ^= 0x4844;
        char[] charArray2 = "".toCharArray();
        charArray2[1] ^= 0x48a;
        char[] charArray3 = "".toCharArray();
        charArray3[2] ^= 0x368e;
        char[] charArray4 = "".toCharArray();
        charArray4[3] ^= 0x6ad;
        char[] charArray5 = "".toCharArray();
        charArray5[0] ^= 0x27af;
        char[] charArray6 = "".toCharArray();
        charArray6[0] ^= 0x2590;
        char[] charArray7 = "".toCharArray();
        charArray7[4] ^= 0xa1a;
        char[] charArray8 = "".toCharArray();
        charArray8[0] ^= 0x3cde;
        char[] charArray9 = "".toCharArray();
        charArray9[4] ^= 0x6631;
        char[] charArray10 = "".toCharArray();
        charArray10[1] ^= 0x65ff;
        char[] charArray11 = "".toCharArray();
        charArray11[4] ^= 0x3ee3;
        char[] charArray12 = "".toCharArray();
        charArray12[3] ^= 0x18a;
        char[] charArray13 = "".toCharArray();
        charArray13[2] ^= 0x547d;
        char[] charArray14 = "".toCharArray();
        charArray14[3] ^= 0x529f;
        char[] charArray15 = "".toCharArray();
        charArray15[3] ^= 0x5928;
        char[] charArray16 = "".toCharArray();
        charArray16[2] ^= 0x1ccd;
        char[] charArray17 = "".toCharArray();
        charArray17[3] ^= 0x6062;
        char[] charArray18 = "".toCharArray();
        charArray18[5] ^= 0x5727;
        char[] charArray19 = "".toCharArray();
        charArray19[6] ^= 0x3166;
        char[] charArray20 = "".toCharArray();
        charArray20[2] ^= 0xa0f;
        char[] charArray21 = "".toCharArray();
        charArray21[6] ^= 0xc8f;
        char[] charArray22 = "".toCharArray();
        charArray22[1] ^= 0x11da;
        char[] charArray23 = "".toCharArray();
        charArray23[6] ^= 0x46ef;

        // Each string is decoded with its own 32-bit value. decode also hashes a stack frame's
        // class and method name, so moving these calls into another method or class can change the
        // decoded names.
        this.names = new String[] { AesTableWorker.decode(charArray, 3211 << 16 | 0x2b44), AesTableWorker.decode(charArray2, 3676 << 16 | 0x589), AesTableWorker.decode(charArray3, 2518 << 16 | 0x3b1), AesTableWorker.decode(charArray4, 24151 << 16 | 0x548b), AesTableWorker.decode(charArray5, 17480 << 16 | 0xe21), AesTableWorker.decode(charArray6, 22793 << 16 | 0x1832), AesTableWorker.decode(charArray7, 12238 << 16 | 0x15c3), AesTableWorker.decode(charArray8, 17239 << 16 | 0x6246), AesTableWorker.decode(charArray9, 20133 << 16 | 0x437f), AesTableWorker.decode(charArray10, 1107 << 16 | 0x50fd), AesTableWorker.decode(charArray11, 28065 << 16 | 0x7094), AesTableWorker.decode(charArray12, 28980 << 16 | 0x12a8), AesTableWorker.decode(charArray13, 14264 << 16 | 0x5732), AesTableWorker.decode(charArray14, 26061 << 16 | 0x23ad), AesTableWorker.decode(charArray15, 29410 << 16 | 0x303b), AesTableWorker.decode(charArray16, 2803 << 16 | 0x6194), AesTableWorker.decode(charArray17, 17407 << 16 | 0x428d), AesTableWorker.decode(charArray18, 24659 << 16 | 0x1355), AesTableWorker.decode(charArray19, 5566 << 16 | 0x6845), AesTableWorker.decode(charArray20, 30022 << 16 | 0x78d3), AesTableWorker.decode(charArray21, 13365 << 16 | 0x7cd), AesTableWorker.decode(charArray22, 9139 << 16 | 0x54a5), AesTableWorker.decode(charArray23, 1201 << 16 | 0x4b82) };
        this.rowData = new short[][] {};

        char[] charArray24 = "".toCharArray();
        charArray24[5] ^= 0xa1d;
        char[] charArray25 = "".toCharArray();
        charArray25[2] ^= 0x80b;
        char[] charArray26 = "".toCharArray();
        charArray26[2] ^= 0x2909;

        // These three keywords pair by index with keyRowData for findIndex.
        this.keywords = new String[] { AesTableWorker.decode(charArray24, 8231 << 16 | 0xdfd), AesTableWorker.decode(charArray25, 6478 << 16 | 0x7ea9), AesTableWorker.decode(charArray26, 8618 << 16 | 0x5b1) };
        this.keyRowData = new short[][] {};
    }
}
