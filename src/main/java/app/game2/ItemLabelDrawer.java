/*
 * Builds the tooltip for one item cell and shows it at that cell's pixel position in the panel.
 * The text is made of the item's code, its title and its count plus a suffix, each formatted with
 * Item3.format and a decoded pattern.
 */
package app.game2;

public final class ItemLabelDrawer implements Action {
    private Panel panel;
    private final Item4 item;
    private final int index;

    ItemLabelDrawer(Panel panel, Item4 item, int index) {
        this.panel = panel;
        this.item = item;
        this.index = index;
    }

    public final void run() {
        String code = item.code;
        char[] cs = "".toCharArray();
        cs[0] ^= 0x6226;
        StringBuffer sb = new StringBuffer(String.valueOf(Item3.format(code, TextDecoder.decode(cs, 23566 << 16 | 0x3838))));
        String title = item.title;
        char[] cs1 = "".toCharArray();
        cs1[0] ^= 0x5254;
        StringBuffer sb1 = sb.append(Item3.format(title, TextDecoder.decode(cs1, 16994 << 16 | 0x2049)));
        char[] cs2 = "".toCharArray();
        cs2[3] ^= 0x4c26;
        // count is the per-unit price that UnitPurchaseAction multiplies by the amount bought.
        StringBuffer sb2 = new StringBuffer(TextDecoder.decode(cs2, 23777 << 16 | 0x4744)).append(item.count);
        String suffix;
        // Rank 0 picks one suffix and any other rank picks the other, matching UnitPurchaseAction,
        // where rank 0 is charged in gold and other ranks in gems.
        if (item.rank == 0) {
            char[] cs3 = "".toCharArray();
            cs3[0] ^= 0x370c;
            suffix = TextDecoder.decode(cs3, 25666 << 16 | 0x3d2d);
        } else {
            char[] cs3 = "".toCharArray();
            cs3[5] ^= 0x6186;
            suffix = TextDecoder.decode(cs3, 20458 << 16 | 0x5a4e);
        }
        String combined = sb2.append(suffix).toString();
        char[] cs4 = "".toCharArray();
        cs4[0] ^= 0x7d65;
        // With 5 columns, index 7 lands in column 2 of row 1, so the tooltip is placed at pixel
        // (36, 18).
        String text = sb1.append(Item3.format(combined, TextDecoder.decode(cs4, 18317 << 16 | 0x3a54))).toString();
        // cells are 18 pixels wide and high, laid out row by row
        Panel.showTooltip(panel, text, index % panel.columns * 18, index / panel.columns * 18);
    }
}
