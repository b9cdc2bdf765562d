/*
 * Action that asks the shared controller to refresh credits.
 */
package unnamed;

public final class CreditsOptionCommand implements Action {

    CreditsOptionCommand(ListMenuCommand command) {
    }

    public final void execute() {
        Controller.getInstance().refreshCredits();
    }
}
