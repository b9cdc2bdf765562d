/*
 * Opens the game world's input prompt with a PageNumberInput bound to the chosen item, then sets
 * the game world as overlay, because PageNumberInput reads the typed text from its text field.
 */
package app.game2;

public final class GotoPageAction implements Action {

    final ItemActionMenu parent;
    private final Item3 item;

    GotoPageAction(final ItemActionMenu parent, Item3 item) {

        this.parent = parent;
        this.item = item;

    }

    public final void execute() {

        final char[] prompt = "".toCharArray();
        prompt[4] ^= 0x207b;
        MainCanvas.gameWorld.show(AesWorker.decode(prompt, 8477 << 16 | 0x138a), new PageNumberInput(this,item), 3, 10, true);
        MainCanvas.overlay = MainCanvas.gameWorld;

    }
}
