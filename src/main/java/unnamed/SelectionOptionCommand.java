/*
 * Reloads the items of the screen held by the list menu command.
 */
package unnamed;

public final class SelectionOptionCommand implements Action {
    private final ListMenuCommand command;

    SelectionOptionCommand(ListMenuCommand command) {
        this.command = command;
    }

    public final void execute() {
        this.command.screen.loadItems();
    }
}
