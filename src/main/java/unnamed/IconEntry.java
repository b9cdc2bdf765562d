/*
 * Holds one list entry (kind, level, code, label, text lines) and draws its icon, with kind
 * choosing the drawing routine and code choosing the asset.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IconEntry {
  public byte kind;
  public byte level = 1;
  public int code;
  public String label;
  public String[] lines;

  public final void drawIcon(Graphics graphics, int offsetX, int offsetY) {
    try {
      // Only kinds 3, 4, 6 and 12 draw anything; any other kind draws nothing. Kind 12 shifts code
      // by 7500, so code 5 draws sprite 7505.
      switch (this.kind) {
        case 3:
          GameStore.drawSprite(graphics, GameAssets.findUnit(this.code).range, offsetX, offsetY);
          return;
        case 4:
          GameAssets.drawGlyphA(graphics, Unit2.sprites[this.code].icon, offsetX, offsetY, 3);
          return;
        case 6:
          GameAssets.drawSideB(graphics, GameAssets.findEntry((short)this.code).cost, offsetX, offsetY);
          break;
        case 12:
          GameStore.drawSprite(graphics, (short)(this.code + 7500), offsetX, offsetY);
          return;
        default:
          break;
      }
      return;
    }
    catch (Exception e)
    {
      // Any exception from lookup or drawing ends here, so a bad code leaves the icon blank
      // instead of breaking the paint.
      char[] cs = "".toCharArray();
      cs[5] ^= 0x4cbe;
      new StringBuffer(String.valueOf(this.kind)).append(LayoutWorker.decodeString(cs, 30930 << 16 | 0x5858)).append(this.code).toString();
      return;
    }
  }
}
