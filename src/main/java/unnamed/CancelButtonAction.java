package unnamed;

/**
 * Command that forwards to its ItemMenu's onLeft handler.
 */
public final class CancelButtonAction implements Action {
  private ItemMenu menu;

  CancelButtonAction(ItemMenu menu) {
    this.menu = menu;
  }

  public final void execute() {
    this.menu.onLeft();
  }
}
