package unnamed;

/**
 * Closes the item menu and resets its scroll. It restores the OK button as the center command and
 * the extra button as the right command.
 */
public final class ClosedButtonAction implements Action {
  private ItemMenu menu;

  ClosedButtonAction(ItemMenu menu) {
    this.menu = menu;
  }

  public final void execute() {
    ItemMenu.setOpen(this.menu, false);
    this.menu.scroll.reset();
    this.menu.centerCommand = this.menu.okButton;
    this.menu.rightCommand = this.menu.extraButton;
  }
}
