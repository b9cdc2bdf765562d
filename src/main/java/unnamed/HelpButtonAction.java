package unnamed;

public final class HelpButtonAction implements Action {
  private ItemMenu menu;

  HelpButtonAction(ItemMenu menu) {
    this.menu = menu;
  }

  public final void execute() {
    if (ItemMenu.isOpen(this.menu)) return;
    ItemRecord record = (ItemRecord) this.menu.items.elementAt(ItemMenu.getSelected(this.menu));
    this.menu.setText(record.description);
  }
}
