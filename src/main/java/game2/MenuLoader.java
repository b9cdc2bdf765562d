/*
 * Builds a submenu of related entries from the current HUD text. The constructor fills 23 labels
 * and 3 keywords by decrypting char arrays through CipherTableWorker.decrypt. populateList asks
 * findSelection for the label named in Hud.text, maps that index through the fixed table in
 * getRelatedIndices, and opens the resulting MenuItems through GameCanvas.transition. If no label
 * matches, it shows a decrypted message instead.
 */
package game2;

import java.util.Vector;

public class MenuLoader implements Action
{
    /**
     * Display strings indexed 0–22; findSelection may overwrite entry 0 with a matching keyword.
     */
    String[] labels;
    /**
     * Per-label data handed to MenuOptions, indexed like labels.
     */
    short[][] labelData;
    /**
     * Candidates for label 0, each paired with the keywordData entry at the same index.
     */
    String[] keywords;
    short[][] keywordData;

    /**
     * Each related index becomes a MenuItem whose MenuOptions carries that label and its labelData
     * entry. Duplicate indices give duplicate items, and index 11 gives an empty list.
     */
    public void populateList() {
        final Vector v = new Vector();
        final int find = this.findSelection();
        if (find == -1) {
            // One char is XORed before decrypt, and decrypt also mixes in a stack frame's class
            // and method, so moving this call can change the text it yields.
            final char[] message = "".toCharArray();
            message[5] ^= 0x7B99;
            GameCanvas.showMessage(CipherTableWorker.decrypt(message, 7525 << 16 | 0x1B01));
            return;
        }
        final int[] subItems = this.getRelatedIndices(find);
        for (int i = 0; i < subItems.length; ++i) {
            v.addElement(new MenuItem(this.labels[subItems[i]], new MenuOptions(this.labels[subItems[i]], this.labelData[subItems[i]])));
        }
        // Hands the built list to the transition with the argument 3.
        GameCanvas.transition.open(v, 3);
    }
    
    /**
     * Works in two passes. First, every keyword found case-insensitively in
     * Config.textTable[1][0][0] overwrites label 0 and its data, so the last matching keyword
     * wins. Then the first label found case-insensitively in Hud.text is the result: if Hud.text
     * contains labels 3 and 7, it returns 3. Returns -1 when no label matches.
     */
    public int findSelection() {
        for (int i = 0; i < this.keywords.length; ++i) {
            if (Config.textTable[1][0][0].toLowerCase().indexOf(this.keywords[i].toLowerCase()) != -1) {
                this.labels[0] = this.keywords[i];
                this.labelData[0] = this.keywordData[i];
            }
        }
        for (int i = 0; i < this.labels.length; ++i) {
            if (Hud.text.toLowerCase().indexOf(this.labels[i].toLowerCase()) != -1) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Fixed map from a label index to the indices offered next. Every index 0–22 has a case, so
     * any non-negative result of findSelection is covered, while other values return null.
     */
    public int[] getRelatedIndices(final int n) {
        int[] array = null;
        switch (n) {
            case 9: {
                array = new int[] { 11, 11, 12 };
                break;
            }
            case 10: {
                array = new int[] { 9, 9 };
                break;
            }
            case 11: {
                array = new int[0];
                break;
            }
            case 12: {
                array = new int[] { 14, 9 };
                break;
            }
            case 13: {
                array = new int[] { 16, 11 };
                break;
            }
            case 14: {
                array = new int[] { 15 };
                break;
            }
            case 16: {
                array = new int[] { 13 };
                break;
            }
            case 17: {
                array = new int[] { 10 };
                break;
            }
            case 18: {
                array = new int[] { 11 };
                break;
            }
            case 15: {
                array = new int[] { 11, 11 };
                break;
            }
            case 0: {
                array = new int[] { 1, 19 };
                break;
            }
            case 1: {
                array = new int[] { 2, 0 };
                break;
            }
            case 2: {
                array = new int[] { 3, 1 };
                break;
            }
            case 3: {
                array = new int[] { 4, 2 };
                break;
            }
            case 4: {
                array = new int[] { 5, 3 };
                break;
            }
            case 5: {
                array = new int[] { 6, 4 };
                break;
            }
            case 6: {
                array = new int[] { 7, 5, 19 };
                break;
            }
            case 7: {
                array = new int[] { 8, 6, 20 };
                break;
            }
            case 8: {
                array = new int[] { 7 };
                break;
            }
            case 19: {
                array = new int[] { 0 };
                break;
            }
            case 20: {
                array = new int[] { 22, 21 };
                break;
            }
            case 21: {
                array = new int[] { 13 };
                break;
            }
            case 22: {
                array = new int[] { 10 };
                break;
            }
        }
        return array;
    }
    
    /**
     * Each entry is decrypted from a char array with one element XORed first, using an int key
     * built as high << 16 | low; 3211 << 16 | 0x2B44 puts 3211 in the upper 16 bits. decrypt mixes
     * a stack frame's class and method into its key, so moving these calls into another method can
     * change what they return.
     */
    public MenuLoader() {
        final String[] names = new String[23];
        final char[] chars0 = "".toCharArray();
        chars0[0] ^= 0x4844;
        names[0] = CipherTableWorker.decrypt(chars0, 3211 << 16 | 0x2B44);
        final char[] chars1 = "".toCharArray();
        chars1[1] ^= 0x48A;
        names[1] = CipherTableWorker.decrypt(chars1, 3676 << 16 | 0x589);
        final char[] chars2 = "".toCharArray();
        chars2[2] ^= 0x368E;
        names[2] = CipherTableWorker.decrypt(chars2, 2518 << 16 | 0x3B1);
        final char[] chars3 = "".toCharArray();
        chars3[3] ^= 0x6AD;
        names[3] = CipherTableWorker.decrypt(chars3, 24151 << 16 | 0x548B);
        final char[] chars4 = "".toCharArray();
        chars4[0] ^= 0x27AF;
        names[4] = CipherTableWorker.decrypt(chars4, 17480 << 16 | 0xE21);
        final char[] chars5 = "".toCharArray();
        chars5[0] ^= 0x2590;
        names[5] = CipherTableWorker.decrypt(chars5, 22793 << 16 | 0x1832);
        final char[] chars6 = "".toCharArray();
        chars6[4] ^= 0xA1A;
        names[6] = CipherTableWorker.decrypt(chars6, 12238 << 16 | 0x15C3);
        final char[] chars7 = "".toCharArray();
        chars7[0] ^= 0x3CDE;
        names[7] = CipherTableWorker.decrypt(chars7, 17239 << 16 | 0x6246);
        final char[] chars8 = "".toCharArray();
        chars8[4] ^= 0x6631;
        names[8] = CipherTableWorker.decrypt(chars8, 20133 << 16 | 0x437F);
        final char[] chars9 = "".toCharArray();
        chars9[1] ^= 0x65FF;
        names[9] = CipherTableWorker.decrypt(chars9, 1107 << 16 | 0x50FD);
        final char[] chars10 = "".toCharArray();
        chars10[4] ^= 0x3EE3;
        names[10] = CipherTableWorker.decrypt(chars10, 28065 << 16 | 0x7094);
        final char[] chars11 = "".toCharArray();
        chars11[3] ^= 0x18A;
        names[11] = CipherTableWorker.decrypt(chars11, 28980 << 16 | 0x12A8);
        final char[] chars12 = "".toCharArray();
        chars12[2] ^= 0x547D;
        names[12] = CipherTableWorker.decrypt(chars12, 14264 << 16 | 0x5732);
        final char[] chars13 = "".toCharArray();
        chars13[3] ^= 0x529F;
        names[13] = CipherTableWorker.decrypt(chars13, 26061 << 16 | 0x23AD);
        final char[] chars14 = "".toCharArray();
        chars14[3] ^= 0x5928;
        names[14] = CipherTableWorker.decrypt(chars14, 29410 << 16 | 0x303B);
        final char[] chars15 = "".toCharArray();
        chars15[2] ^= 0x1CCD;
        names[15] = CipherTableWorker.decrypt(chars15, 2803 << 16 | 0x6194);
        final char[] chars16 = "".toCharArray();
        chars16[3] ^= 0x6062;
        names[16] = CipherTableWorker.decrypt(chars16, 17407 << 16 | 0x428D);
        final char[] chars17 = "".toCharArray();
        chars17[5] ^= 0x5727;
        names[17] = CipherTableWorker.decrypt(chars17, 24659 << 16 | 0x1355);
        final char[] chars18 = "".toCharArray();
        chars18[6] ^= 0x3166;
        names[18] = CipherTableWorker.decrypt(chars18, 5566 << 16 | 0x6845);
        final char[] chars19 = "".toCharArray();
        chars19[2] ^= 0xA0F;
        names[19] = CipherTableWorker.decrypt(chars19, 30022 << 16 | 0x78D3);
        final char[] chars20 = "".toCharArray();
        chars20[6] ^= 0xC8F;
        names[20] = CipherTableWorker.decrypt(chars20, 13365 << 16 | 0x7CD);
        final char[] chars21 = "".toCharArray();
        chars21[1] ^= 0x11DA;
        names[21] = CipherTableWorker.decrypt(chars21, 9139 << 16 | 0x54A5);
        final char[] chars22 = "".toCharArray();
        chars22[6] ^= 0x46EF;
        names[22] = CipherTableWorker.decrypt(chars22, 1201 << 16 | 0x4B82);
        this.labels = names;
        this.labelData = new short[0][];
        // The three keyword candidates are built the same way; each needs the keywordData entry at
        // its index when findSelection copies it into slot 0.
        final String[] words = new String[3];
        final char[] keyword0 = "".toCharArray();
        keyword0[5] ^= 0xA1D;
        words[0] = CipherTableWorker.decrypt(keyword0, 8231 << 16 | 0xDFD);
        final char[] keyword1 = "".toCharArray();
        keyword1[2] ^= 0x80B;
        words[1] = CipherTableWorker.decrypt(keyword1, 6478 << 16 | 0x7EA9);
        final char[] keyword2 = "".toCharArray();
        keyword2[2] ^= 0x2909;
        words[2] = CipherTableWorker.decrypt(keyword2, 8618 << 16 | 0x5B1);
        this.keywords = words;
        this.keywordData = new short[0][];
    }
}
