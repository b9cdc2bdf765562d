/*
 * Reloads the items of the main menu action's owner.
 */
package unnamed;

public final class SettingsViewAction implements Action {
   final MainMenuAction menu;

   SettingsViewAction(MainMenuAction menu) {
      this.menu = menu;
   }

   public final void execute() {
      this.menu.owner.loadItems();
   }
}
