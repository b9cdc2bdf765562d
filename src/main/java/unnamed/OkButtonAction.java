/*
 * Runs the item menu's enter handler, the same path as confirming that menu.
 */
package unnamed;

public final class OkButtonAction implements Action {
  private ItemMenu menu;

  OkButtonAction(ItemMenu menu) {
    this.menu = menu;
  }

  public final void execute() {
    this.menu.onEnter();
  }
}
