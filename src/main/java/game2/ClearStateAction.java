/*
 * Tears down the owner's session: it closes it, drops the reference, empties the owner's item list
 * and clears the selection through the static setSelected.
 */
package game2;

public final class ClearStateAction implements Action {
    private OptionsMenu owner;

    ClearStateAction(OptionsMenu owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      OptionsMenu.getSession(this.owner).close();
      OptionsMenu.setSession(this.owner, null);
      OptionsMenu.getItems(this.owner).removeAllElements();
      OptionsMenu.setSelected(null);
   }
}
