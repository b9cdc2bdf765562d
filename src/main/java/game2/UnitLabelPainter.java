/*
 * Builds a text block from a unit's id, label, exp and element, then draws it in the panel cell
 * given by index. The unit shown is the one Config.lookupUnit returns for this.unit.speed. Each
 * part is wrapped by Item3.formatText before being appended.
 */
package game2;

public final class UnitLabelPainter
  implements Action
{
  private InventoryPanel panel;
  private final UnitData unit;
  private final int index;

  UnitLabelPainter(InventoryPanel panel, UnitData unit, int index)
  {
    this.panel = panel;
    this.unit = unit;
    this.index = index;
  }

  public final void execute() {
    UnitData u;
    // Every displayed field comes from the looked-up u, not from this.unit.
    String info = (u = Config.lookupUnit(this.unit.speed)).id;
    char[] idChars = "".toCharArray();
    idChars[0] ^= 0x6DDD;
    info = Item3.formatText(info, StringCipherWorker.decryptString(idChars, 19140 << 16 | 0x12A1));
    char[] labelChars = "".toCharArray();
    labelChars[0] ^= 0x361F;
    info = new StringBuffer(String.valueOf(info)).append(Item3.formatText(u.label, StringCipherWorker.decryptString(labelChars, 25485 << 16 | 0x1139))).toString();
    char[] expChars = "".toCharArray();
    expChars[2] ^= 0x3888;
    char[] separatorChars = "".toCharArray();
    separatorChars[0] ^= 0x49B8;
    char[] elementChars = "".toCharArray();
    elementChars[1] ^= 0x5969;
    char[] otherElementChars = "".toCharArray();
    otherElementChars[1] ^= 0x4D8B;
    char[] detailChars = "".toCharArray();
    detailChars[0] ^= 0x0173;
    // An element of 0 selects one text, and any other value selects the other.
    info = new StringBuffer(String.valueOf(info)).append(Item3.formatText(new StringBuffer(StringCipherWorker.decryptString(expChars, 11452 << 16 | 0x7F2F)).append(u.exp).append(StringCipherWorker.decryptString(separatorChars, 26953 << 16 | 0x1D91)).append(u.element == 0 ? StringCipherWorker.decryptString(elementChars, 21511 << 16 | 0x6E16) : StringCipherWorker.decryptString(otherElementChars, 28667 << 16 | 0x42DA)).toString(), StringCipherWorker.decryptString(detailChars, 9403 << 16 | 0x34F4))).toString();

    // The cell is 18 pixels square: with cols 4, index 6 lands at column 2, row 1, which is (36,
    // 18).
    InventoryPanel.drawAt(this.panel, info, this.index % this.panel.cols * 18, this.index / this.panel.cols * 18);
  }
}
