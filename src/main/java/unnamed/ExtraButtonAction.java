/*
 * Action that forwards execution to the item menu's onRight handler.
 */
package unnamed;

public final class ExtraButtonAction implements Action {
  private ItemMenu menu;

  ExtraButtonAction(ItemMenu menu) {
    this.menu = menu;
  }

  public final void execute() {
    this.menu.onRight();
  }
}
