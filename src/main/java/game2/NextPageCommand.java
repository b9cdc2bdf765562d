/*
 * Asks for confirmation only while the owner's selected index is below its page count; a yes runs
 * NextPageConfirmCommand, which is given this command.
 */
package game2;

public final class NextPageCommand implements Action {
    final GameState2 owner;

    NextPageCommand(GameState2 owner) {
        this.owner = owner;
    }

    public final void run() {
        if (owner.selected < owner.pages.size()) {
            char[] cs = ""
                    .toCharArray();
            cs[6] ^= 0x3292;
            GameCanvas.showQuestion(MessageDecoder.decode(cs, 22872 << 16 | 0x2c6d), new NextPageConfirmCommand(this));
        }
    }
}
