/*
 * Shows the parent screen of the builder's owner, going back one level.
 */
package unnamed;

public final class MenuCloseAction implements Action {
    private MenuBuilder3 builder;

    MenuCloseAction(MenuBuilder3 builder) {
        this.builder = builder;
    }

    public final void execute() {
        this.builder.owner.parent.show();
    }
}
