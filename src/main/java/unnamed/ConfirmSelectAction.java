package unnamed;

/**
 * Sends a use request with the definition's range value as the id, then shows the notice.
 */
public final class ConfirmSelectAction implements Action {
    private final ItemDefinition definition;

    ConfirmSelectAction(SelectItemAction action, ItemDefinition definition) {
        this.definition = definition;
    }

    public final void execute() {
        Controller.getInstance().requestUse(this.definition.range);
        GameScreen2.showNotice();
    }
}
