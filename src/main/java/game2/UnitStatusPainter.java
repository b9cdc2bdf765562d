/*
 * Draws one ItemEffect's text in its 18-pixel grid cell on the panel, and draws nothing when the
 * label is empty. Kind 0 shows name with suffix and label. Any other kind shows name, label and
 * the minutes remaining of its duration.
 */
package game2;

public final class UnitStatusPainter
  implements Action
{
  private InventoryPanel panel;
  private final ItemEffect entry;
  private final int index;

  UnitStatusPainter(InventoryPanel panel, ItemEffect entry, int index)
  {
    this.panel = panel;
    this.entry = entry;
    this.index = index;
  }

  public final void execute() {
    // The label check comes first, so an empty label skips both branches.
    if (this.entry.label.equals("")) {
      return;
    }

    // Name and suffix are joined by a separator before formatting, and the label is appended as
    // its own formatted part.
    if (this.entry.kind == 0) {
      char[] separatorChars = "".toCharArray();
      separatorChars[2] ^= 0x4E65;
      char[] nameChars = "".toCharArray();
      nameChars[0] ^= 0x3B5A;
      String nameText = Item3.formatText(new StringBuffer(String.valueOf(this.entry.name)).append(CipherWorker.decryptString(separatorChars, 11668 << 16 | 0x2CE7)).append(this.entry.suffix).toString(), CipherWorker.decryptString(nameChars, 4210 << 16 | 0x49DA));

      char[] labelChars = "".toCharArray();
      labelChars[0] ^= 0x4A22;
      InventoryPanel.drawAt(this.panel, new StringBuffer(String.valueOf(nameText)).append(Item3.formatText(this.entry.label, CipherWorker.decryptString(labelChars, 10196 << 16 | 0x62A8))).toString(), this.index % this.panel.cols * 18, this.index / this.panel.cols * 18);
    }
    else
    {
      // Elapsed time is truncated to whole minutes: a duration of 30 started 125000 ms ago leaves
      // 30 - 2 = 28. The result is not clamped, so it goes negative once the duration has passed.
      long timeLeft = this.entry.duration - (System.currentTimeMillis() - this.entry.startTime) / 60000L;
      char[] nameChars = "".toCharArray();
      nameChars[0] ^= 0x223E;
      char[] labelChars = "".toCharArray();
      labelChars[0] ^= 0x1CB6;
      String detail = new StringBuffer(String.valueOf(Item3.formatText(this.entry.name, CipherWorker.decryptString(nameChars, 26625 << 16 | 0x3FB1)))).append(Item3.formatText(this.entry.label, CipherWorker.decryptString(labelChars, 22179 << 16 | 0x40D1))).toString();

      char[] prefixChars = "".toCharArray();
      prefixChars[2] ^= 0x3735;
      char[] suffixChars = "".toCharArray();
      suffixChars[1] ^= 0x3F47;
      char[] timeChars = "".toCharArray();
      timeChars[0] ^= 0x2286;
      // The cell position uses the same column and row rule as the kind-0 branch.
      InventoryPanel.drawAt(this.panel, new StringBuffer(String.valueOf(detail)).append(Item3.formatText(new StringBuffer(CipherWorker.decryptString(prefixChars, 12573 << 16 | 0x71CF)).append(timeLeft).append(CipherWorker.decryptString(suffixChars, 30636 << 16 | 0x67DA)).toString(), CipherWorker.decryptString(timeChars, 21407 << 16 | 0x3E06))).toString(), this.index % this.panel.cols * 18, this.index / this.panel.cols * 18);
    }
  }
}
