/*
 * Takes the text entered by the user and names the panel's item with it. The text is stored on the
 * detail panel and sent to the controller before the overlay closes.
 */
package unnamed;

public final class ScheduledPanelAction implements Action {
    private final ShowPanelAction action;

    ScheduledPanelAction(ShowPanelAction action) {
        this.action = action;
    }

    public final void execute() {
        ItemDetailPanel panel = this.action.owner.owner;
        // The text is read before clearOverlay is called.
        String text = GameScreen2.game.input.getText();
        ItemDetailPanel.setText(panel, text);
        // Mode byte 0 is sent together with the panel's icon id.
        Controller.getInstance().submitName(text, (byte) 0, ItemDetailPanel.getIconId(panel));
        GameScreen2.clearOverlay();
    }
}
