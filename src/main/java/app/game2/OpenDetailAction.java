/*
 * Shows a simple dialog with fixed text, then sends Analytics event type 3 for the id of the row
 * under the parent unit's view cursor.
 */
package app.game2;

public final class OpenDetailAction implements Action {

    private Unit parent;

    OpenDetailAction(final Unit parent) {

        this.parent = parent;

    }

    public final void execute() {

        final char[] message = "".toCharArray();
        message[0] ^= 0x4343;
        MainCanvas.showSimpleDialog(TextCipher.decode(message, 30436 << 16 | 0x624b), true);
        Analytics.getInstance().sendEvent(this.parent.view.rows[this.parent.view.cursor].id, 3);

    }
}
