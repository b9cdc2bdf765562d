/*
 * Asks the controller to jump to a level in a category chosen by the option index.
 */
package unnamed;

public final class QuantityAction implements Action {
    private final int choice;
    private final int category;

    QuantityAction(LevelMenuBuilder builder, int choice, int category) {
        this.choice = choice;
        this.category = category;
    }

    public final void execute() {
        // The level sent is 1 + choice*2, so choices 0, 1 and 2 give levels 1, 3 and 5.
        Controller.getInstance().jumpToLevel(this.category, 1 + this.choice * 2);
    }
}
