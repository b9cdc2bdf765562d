/*
 * Text-entry dialog drawn as an overlay. open sets up the input field and the OK and cancel items,
 * update ticks the field, and every key press goes to the field. paint draws a centred panel with
 * the title above the field.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GameLogic extends Overlay {

    public TextInput input;
    private String title;

    public GameLogic() {
        input = new TextInput(GameScreen2.centerX - 60, GameScreen2.centerY, 120, BaseScreen.defaultSpeed);
        title = "";
    }

    /**
     * Call open before showing the dialog; it clears the previous text and recentres the field. OK
     * runs the given action, cancel closes the dialog, and no select item is offered.
     */
    public final void open(String title, Action action, int inputMode, int maxLength, boolean focused) {
        this.title = title;
        refresh();
        input.setText("");
        input.setInputMode(inputMode);
        input.setMaxLength(maxLength);
        input.focused = focused;
        okItem = new MenuItem("", action);
        cancelItem = new MenuItem("", new CloseDialogAction());
        selectItem = null;
    }

    /**
     * Keeps the 120-pixel field centred, with its left edge 60 pixels left of the screen centre.
     */
    public final void refresh() {
        input.x = GameScreen2.centerX - 60;
        input.y = GameScreen2.centerY;
    }

    public final void update() {
        input.tick();
        super.update();
    }

    public final void keyPressed(int keyCode) {
        input.handleKey(keyCode);
    }

    public final void paint(Graphics g) {
        GameScreen2.resetGraphics(g);
        GameAssets.drawTiledPanel(g, GameScreen2.centerX - 70, GameScreen2.centerY - 30, 140, 60);
        Configs.font.drawString(g, title, GameScreen2.centerX, GameScreen2.centerY - 20, 2);
        input.paint(g);
        super.paint(g);
    }
}
