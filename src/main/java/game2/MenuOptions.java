/*
 * Shows a menu with one item for every three values in data. Each item's label is a fixed label
 * joined with the suffix, and each item runs an OptionAction with that label and the whole data
 * array.
 */
package game2;

import java.util.Vector;

public class MenuOptions implements Action {
    final String[] labels;
    String suffix;
    short[] data;

    @Override
    public void run() {
        Vector items = new Vector();
        // Only data.length / 3 items are shown, so 7 values give 2. Because labels holds 5
        // entries, data may carry at most 17 values.
        for (int i = 0; i < data.length / 3; i++) {
            String name = String.valueOf(labels[i]).concat(String.valueOf(suffix));
            items.addElement(new MenuItem(name, new OptionAction(name, data)));
        }
        GameCanvas.transition.show(items, 3);
    }

    public MenuOptions(String suffix, short[] data) {
        String[] ss = new String[5];
        // The first label is empty, so the first item shows the suffix alone.
        ss[0] = new String();
        char[] cs = "".toCharArray();
        cs[4] ^= 0x3161;
        ss[1] = LabelDecoder.decode(cs, 31293 << 16 | 0x2176);
        char[] cs1 = "".toCharArray();
        cs1[0] ^= 0x37b0;
        ss[2] = LabelDecoder.decode(cs1, 29599 << 16 | 0x6d7b);
        char[] cs2 = "".toCharArray();
        cs2[1] ^= 0x9d7;
        ss[3] = LabelDecoder.decode(cs2, 17420 << 16 | 0x1118);
        char[] cs3 = "".toCharArray();
        cs3[0] ^= 0x1780;
        ss[4] = LabelDecoder.decode(cs3, 15830 << 16 | 0x56d0);
        this.labels = ss;
        this.suffix = suffix;
        this.data = data;
    }
}
