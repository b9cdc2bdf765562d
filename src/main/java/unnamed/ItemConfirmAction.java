/*
 * Action that asks the Controller to open the entry at the dialog owner's cursor for GridMenu's
 * current mode state, then shows the notice.
 */
package unnamed;

public final class ItemConfirmAction implements Action {
    private final ShowItemDialog dialog;

    ItemConfirmAction(ShowItemDialog dialog) {
        this.dialog = dialog;
    }

    public final void execute() {
        Controller.getInstance().openEntry(this.dialog.owner.cursor, GridMenu.modeStates[GridMenu.stateIndex]);
        GameScreen2.showNotice();
    }
}
