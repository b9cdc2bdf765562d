/*
 * Asks the controller to open a page for the grid menu's current mode state and the game cursor,
 * then shows the notice.
 */
package unnamed;

public final class NextPageConfirmCommand implements Action {
    private final NextPageCommand command;

    NextPageConfirmCommand(NextPageCommand command) {
        this.command = command;
    }

    public final void execute() {
        // The mode state is looked up in a static table at the grid menu's current state index,
        // and the cursor comes from the command's game.
        Controller.getInstance().openPage(GridMenu.modeStates[GridMenu.stateIndex], this.command.game.cursor);
        GameScreen2.showNotice();
    }
}
