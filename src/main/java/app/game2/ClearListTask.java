/*
 * Closes the list's session and detaches it, then empties its entries and resets the menu model,
 * in that order.
 */
package app.game2;

public final class ClearListTask implements Action {
  
  ClearListTask(MenuModel list) {
    this.list = list;
  }

  public final void execute() {
    MenuModel.getSession(this.list).close();
    MenuModel.setSession(this.list, (BaseScreen) null);

    // clear list entries
    MenuModel.getEntries(this.list).removeAllElements();

    // reset receives null rather than this list.
    MenuModel.reset(null);
  }

  private MenuModel list;
}
