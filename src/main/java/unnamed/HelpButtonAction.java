/*
 * Action that shows the description of the selected item in an ItemMenu.
 */
package unnamed;

public final class HelpButtonAction implements Action {
  private ItemMenu menu;

  HelpButtonAction(ItemMenu menu) {
    this.menu = menu;
  }

  public final void execute() {
    int selected = ItemMenu.getSelected(this.menu);
    // Does nothing while the menu is open, or when the selection is negative or past the last
    // item.
    if (ItemMenu.isOpen(this.menu) || selected < 0 || selected > this.menu.items.size() - 1) return;
    ItemRecord record = (ItemRecord) this.menu.items.elementAt(selected);
    this.menu.setText(record.description);
  }
}
