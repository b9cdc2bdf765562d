/*
 * Shows a text built from the player's name on the panel at (80, 120), and does nothing while the
 * name is empty.
 */
package game2;

public final class NameAction implements Action {
    private Panel screen;

    NameAction(Panel screen) {
        this.screen = screen;
    }

    public final void execute() {
        if (!Panel.player.name.equals("")) {
            char[] chars = "".toCharArray();
            chars[0] ^= 0x7325;
            Panel.showText(screen, Item3.format(Panel.player.name, CipherTableWorker.decrypt(chars, 10124 << 16 | 0x7236)), 80, 120);
        }
    }
}
