/*
 * Checks and submits the player's formation held by an InventoryPanel, then resets that panel. Two
 * slot-count checks must pass, or a message is shown and nothing is sent. The item list puts slot
 * 2 first, then the other filled slots in index order. Per-unit counts from the panel's army list
 * are packed into a six-byte array, and both are sent through the ActionSender singleton. Slots
 * and army list are then cleared and the HUD's command runs.
 */
package game2;

import java.util.Vector;

public final class ConfirmFormationAction
  implements Action
{
  private InventoryPanel panel;

  ConfirmFormationAction(InventoryPanel panel)
  {
    this.panel = panel;
  }

  public final void execute() {
    // At least 5 filled slots are needed; below that, the action stops before anything is built or
    // sent.
    if (this.panel.countSlots(true) < 5) {
      char[] messageChars = "".toCharArray();
      messageChars[8] ^= 0x3A2D;
      GameCanvas.showMessage(StringCipherWorker.decryptString(messageChars, 22390 << 16 | 0x1E92));
      return;
    }
    // The message for this check joins two text pieces around the shared maxSlots value.
    if (this.panel.countSlots(false) < InventoryPanel.maxSlots) {
      char[] prefixChars = "".toCharArray();
      prefixChars[15] ^= 0x5645;
      char[] suffixChars = "".toCharArray();
      suffixChars[5] ^= 0x14FA;
      GameCanvas.showMessage(new StringBuffer(StringCipherWorker.decryptString(prefixChars, 26863 << 16 | 0x1CE1)).append(InventoryPanel.maxSlots).append(StringCipherWorker.decryptString(suffixChars, 8455 << 16 | 0x7992)).toString());
      return;
    }
    Vector itemList = new Vector();
    // Slot 2 leads the list, and the loop below skips index 2 so it is not added twice.
    if (InventoryPanel.slots(this.panel)[2] != null) {
      itemList.addElement(InventoryPanel.slots(this.panel)[2]);
    }
    for (int i = 0; i < InventoryPanel.slots(this.panel).length; i++) {
      if ((i != 2) && (InventoryPanel.slots(this.panel)[i] != null)) {
        itemList.addElement(InventoryPanel.slots(this.panel)[i]);
      }
    }
    byte[] unitCounts = new byte[6];
    int count = this.panel.armyList.size();

    for (int i = 0; i < count; i++) {
      ArmyEntry effect = (ArmyEntry)this.panel.armyList.elementAt(i);

      UnitData ud;
      String idStr = (ud = Config.getUnit(effect.unitId)).id;

      // The last character of the unit id picks the array index: an id ending in "3" writes to
      // unitCounts[2]. Two entries whose ids end in the same digit overwrite each other, and the
      // byte cast wraps counts above 127.
      unitCounts[(Integer.parseInt(idStr.substring(idStr.length() - 1)) - 1)] = (byte)effect.count;
    }

    ActionSender.getInstance().sendFormation(itemList, unitCounts);
    char[] noticeChars = "".toCharArray();
    noticeChars[2] ^= 0x2103;
    GameCanvas.showNotice(StringCipherWorker.decryptString(noticeChars, 4400 << 16 | 0x3EEF), false);

    // Clearing happens only after the send, so the next formation starts from empty slots.
    for (int i = 0; i < InventoryPanel.slots(this.panel).length; i++) {
      InventoryPanel.slots(this.panel)[i] = null;
    }

    if (this.panel.armyList != null) {
      this.panel.armyList.removeAllElements();
    }

    this.panel.hud.command.execute();
  }
}
