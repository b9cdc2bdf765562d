/*
 * Builds the tooltip for a stack from its slotName, label and a price line of uses plus a currency
 * word, and shows it at the stack's cell on the panel.
 */
package unnamed;

public final class ItemTooltipAction implements Action {
   private InventoryScreen2 panel;
   private final ItemDefinition stack;
   private final int index;

   ItemTooltipAction(InventoryScreen2 panel, ItemDefinition stack, int index) {
      this.panel = panel;
      this.stack = stack;
      this.index = index;
   }

   public final void execute() {
      char[] chars = "".toCharArray();
      chars[0] ^= 19894;
      // Each piece goes through Unit.joinWith with its own separator, appended in order: slot
      // name, then label, then price.
      StringBuffer text = new StringBuffer(String.valueOf(Unit.joinWith(this.stack.slotName, CipherTableWorker.decryptString(chars, 7327 << 16 | 21294))));
      char[] chars2 = "".toCharArray();
      chars2[0] ^= 19868;
      StringBuffer text2 = text.append(Unit.joinWith(this.stack.label, CipherTableWorker.decryptString(chars2, 24106 << 16 | 17858)));
      char[] chars3 = "".toCharArray();
      chars3[4] ^= 27032;
      StringBuffer priceText = new StringBuffer(CipherTableWorker.decryptString(chars3, 14166 << 16 | 28882)).append(this.stack.uses);
      String currency;
      // Priority 0 picks one currency word and any other value the other, matching the gold/gems
      // split used when charging in AddStackAction.
      if (this.stack.priority == 0) {
         char[] chars4 = "".toCharArray();
         chars4[1] ^= 5347;
         currency = CipherTableWorker.decryptString(chars4, 17935 << 16 | 23523);
      } else {
         char[] chars5 = "".toCharArray();
         chars5[4] ^= 8234;
         currency = CipherTableWorker.decryptString(chars5, 17053 << 16 | 9916);
      }

      String price = priceText.append(currency).toString();
      char[] chars6 = "".toCharArray();
      chars6[0] ^= 25497;
      String message = text2.append(Unit.joinWith(price, CipherTableWorker.decryptString(chars6, 11777 << 16 | 11275))).toString();
      // The column is index % columns and the row is index / columns, each scaled by 18; with 6
      // columns, index 14 gives column 2, row 2, so (36, 36).
      InventoryScreen2.showTextAt(this.panel, message, this.index % this.panel.columns * 18, this.index / this.panel.columns * 18);
   }
}
