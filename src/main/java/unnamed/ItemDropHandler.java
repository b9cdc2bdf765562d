/*
 * Handles a pick on the inventory panel: it takes the selected pending unit, matches it by
 * typeIndex against the panel's extras list, and appends the unit when there is no match. It then
 * checks the quantity cap and whether the player can afford one item. It opens an amount dialog
 * whose AmountInputAction carries the list index and unit price. Each refusal shows a message at
 * the selected cell and returns without opening the dialog.
 */
package unnamed;

public final class ItemDropHandler
  implements Action
{
  final InventoryScreen2 panel;
  
  ItemDropHandler(InventoryScreen2 is2)
  {
    this.panel = is2;
  }
  
  public final void execute()
  {
    this.panel.active = false;
    
    // Returns when the panel reports its list full or the selection lies past the pending list,
    // since elementAt would throw there.
    if (InventoryScreen2.checkListFull(this.panel) || this.panel.selectedIndex >= GameScreen2.menuScreen.pendingEvents.size()) {
      return;
    }
    Unit unit = (Unit)GameScreen2.menuScreen.pendingEvents.elementAt(this.panel.selectedIndex);
    
    short editVariable = 0;
    int itemInfo = -1;
    
    // Only the first entry with the same typeIndex is used, and its stored count feeds the cap
    // check below.
    if (this.panel.extras.size() > 0) {
      for (int i = 0; i < this.panel.extras.size(); i++) {
        Unit extraUnit;
        if ((extraUnit = (Unit)this.panel.extras.elementAt(i)).typeIndex == unit.typeIndex)
        {
          editVariable = extraUnit.buildTime;
          itemInfo = i;
          break;
        }
      }
    }
    
    if (itemInfo == -1)
    {
      // With no match, the new entry's index is the size before appending, so 3 entries give index
      // 3.
      itemInfo = this.panel.extras.size();
      
      this.panel.extras.addElement(unit);
    }
    
    // refuse when the owned quantity would reach the cap
    if (editVariable + GameScreen2.menuScreen.player.blackout[unit.typeIndex] >= 999) {
      char[] cs = "".toCharArray();
      cs[1] ^= 0x7e7;
      InventoryScreen2.showTextAt(this.panel, LayoutWorker.decodeString(cs, 20423 << 16 | 0x434c), this.panel.selectedIndex % this.panel.columns * 18, this.panel.selectedIndex / this.panel.columns * 18);
      
      return;
    }
    
    short price = GameAssets.channelArray[unit.typeIndex].price;
    
    if (price > GameScreen2.menuScreen.player.gold) {
      char[] cs = "".toCharArray();
      cs[3] ^= 0x1150;
      InventoryScreen2.showTextAt(this.panel, LayoutWorker.decodeString(cs, 18536 << 16 | 0x4cac), this.panel.selectedIndex % this.panel.columns * 18, this.panel.selectedIndex / this.panel.columns * 18);
      
      return;
    }
    
    char[] cs = "".toCharArray();
    cs[2] ^= 0x7383;
    GameScreen2.game.open(
      LayoutWorker.decodeString(cs, 16778 << 16 | 0x6c6), 
      new AmountInputAction(this, itemInfo, price), 1, 10, true);
    
    GameScreen2.overlay = GameScreen2.game;
  }
}
