package unnamed;

/**
 * Command that shows the detail panel of its ItemMenu.
 */
public final class BackButtonAction implements Action {
  private ItemMenu menu;

  BackButtonAction(ItemMenu menu) {
    this.menu = menu;
  }

  public final void execute() {
    this.menu.detailPanel.show();
  }
}
