/*
 * Menu action that drops the picker's selection and returns to the menu screen.
 */
package unnamed;

public final class SmileyCancelAction implements Action {
   final SmileyPicker owner;

   SmileyCancelAction(final SmileyPicker owner) {
      this.owner = owner;
   }

   public final void execute() {
      // -1 marks no cell as chosen, so the picker holds no stale selection when it is reopened.
      this.owner.selectedCell = -1;
      GameScreen2.menuScreen.show();
   }
}
