/*
 * Tries to drop a dragged item into the panel's slots once its position matches the drop target.
 * If slot 2 is taken, the item goes to the lowest empty slot. If slot 2 is free, only an item
 * whose slot equals dragSlot goes there. A placed item leaves unitList, and refresh(1) runs
 * whether the drop succeeds or not.
 */
package game2;

public final class PlaceUnitAction
  implements Action
{
  private InventoryPanel panel;
  private final Item3 item;

  PlaceUnitAction(InventoryPanel panel, Item3 item)
  {
    this.panel = panel;
    this.item = item;
  }

  public final void execute()
  {

    // posY must be at least 30 and within 5 of dropY, and the column must match: with dropY 100,
    // rows 95 through 105 pass.
    if ((this.item.posY < 30) || (this.item.posY > InventoryPanel.dropY + 5) || (this.item.posY < InventoryPanel.dropY - 5) || (this.item.gridCol != InventoryPanel.dropCol))
    {
      char[] messageChars = "".toCharArray();
      messageChars[33] ^= 0x2AC0;
      GameCanvas.showMessage(CipherWorker.decryptString(messageChars, 29010 << 16 | 0x5E23));
    }
    else
    {
      if (InventoryPanel.slots(this.panel)[2] != null) {
        // When no slot is empty, the item stays in unitList and nothing changes.
        for (int i = 0; i < InventoryPanel.slots(this.panel).length; i++) {
          if (InventoryPanel.slots(this.panel)[i] == null) {
            InventoryPanel.slots(this.panel)[i] = this.item;
            this.panel.unitList.removeElement(this.item);
            break;
          }
        }
      }
      else if (InventoryPanel.dragSlot == this.item.slot) {
        InventoryPanel.slots(this.panel)[2] = this.item;
        this.panel.unitList.removeElement(this.item);
      }
    }

    this.panel.refresh(1);
  }
}
