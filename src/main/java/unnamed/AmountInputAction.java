/*
 * Completes a purchase once the player has typed an amount: it parses the input text, checks it
 * against a range and the player's gold, adds the count to the extras entry picked by the owning
 * ItemDropHandler, and charges the price per item. The handler supplies the list index and the
 * price, and the panel is redrawn with the entry's summary.
 */
package unnamed;

public final class AmountInputAction
  implements Action
{
  private ItemDropHandler handler;
  private final int itemInfo;
  private final int editBuffer;
  
  AmountInputAction(ItemDropHandler handler, int itemInfo, int editBuffer)
  {
    this.handler = handler;
    this.itemInfo = itemInfo;
    this.editBuffer = editBuffer;
  }
  
  public final void execute()
  {
    try
    {
      int count;
      // reject negative amounts
      if ((count = Integer.parseInt(GameScreen2.game.input.getText())) < 0)
      {
        char[] cs = "".toCharArray();
        cs[4] ^= 0x4bc1;
        GameScreen2.showText(CipherTableWorker.decryptString(cs, 26768 << 16 | 0x5319));
        return;
      }
      // reject amounts above the allowed maximum
      if (count > 120)
      {
        char[] cs = "".toCharArray();
        cs[37] ^= 0x4600;
        GameScreen2.showText(CipherTableWorker.decryptString(cs, 699 << 16 | 0x6902));
        return;
      }
      // Cost is multiplied in long, so a price of 50 and a count of 3 needs 150 gold; with 100
      // gold this returns with nothing changed.
      if ((long)this.editBuffer * count > GameScreen2.menuScreen.player.gold)
      {
        GameScreen2.showText("");
        return;
      }
      Unit unit = (Unit)this.handler.panel.extras.elementAt(this.itemInfo);
      Unit u = unit;
      
      // Adds to the count already stored on the entry, so repeated buys of one type accumulate.
      unit.buildTime += count;
      
      GameScreen2.menuScreen.player.gold -= (long)this.editBuffer * count;
      
      GameScreen2.clearOverlay();
      
      this.handler.panel.lastY = 0;
      
      this.handler.panel.clearPopup();
      
      // Shows the summary at the selected cell, 18 pixels per cell: with 4 columns, index 6 gives
      // x 36 and y 18.
      InventoryScreen2.showTextAt(this.handler.panel, u.getSummary(), this.handler.panel.selectedIndex % this.handler.panel.columns * 18, this.handler.panel.selectedIndex / this.handler.panel.columns * 18);
      
      return;
    }
    catch (Exception e)
    {
      char[] cs = "".toCharArray();
      cs[14] ^= 0x615f;
      GameScreen2.showText(CipherTableWorker.decryptString(cs, 17849 << 16 | 0x3BAB));
    }
  }
}
