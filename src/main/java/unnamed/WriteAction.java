/*
 * Action that opens the shared detail dialog, titled with the name and holding two text inputs.
 * Its center command sends both inputs for the given slot.
 */
package unnamed;

public final class WriteAction implements Action {
    private GameScreen screen;
    private final int slot;
    private final String name;

    WriteAction(GameScreen screen, int slot, String name) {
        this.screen = screen;
        this.slot = slot;
        this.name = name;
    }

    public final void execute() {
        // Only the first input starts focused. The second input sits 35 pixels below it.
        TextInput first = new TextInput(10, 40, 120, BaseScreen.defaultSpeed);
        first.focused = true;
        TextInput second = new TextInput(10, 75, 120, BaseScreen.defaultSpeed);
        DetailScreen detail = DetailScreen.getInstance();
        // The dialog is 140 by 100 pixels, centered horizontally, with its top at the screen
        // height minus defaultSpeed minus 120.
        detail.open(GameScreen2.centerX - 70, GameScreen2.height - BaseScreen.defaultSpeed - 120, 140, 100, this.name, first.handler);
        detail.centerCommand = new MenuItem("", new SendAction(this.screen, this.slot, this.name, first, second));
        detail.panel = new DualPanelScreen(this.screen, first, second);
        detail.activate(this.screen);
    }
}
