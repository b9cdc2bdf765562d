/*
 * Runs as a Panel's action by showing a two-choice prompt whose text wraps Panel.label, with
 * accept and decline actions that each hold this action.
 */
package game2;

public final class ConfirmAction4 implements Action {
    final Panel owner;

    ConfirmAction4(Panel panel) {
        this.owner = panel;
    }

    public final void run() {
        char[] chars = "".toCharArray();
        chars[4] ^= 0x4c6;
        StringBuffer buffer = new StringBuffer(TextDecoder.decode(chars, 23769 << 16 | 0x4415)).append(Panel.label);
        char[] chars2 = "".toCharArray();
        chars2[16] ^= 0x1f1a;
        Game.showChoice(buffer.append(TextDecoder.decode(chars2, 13353 << 16 | 0x3afe)).toString(), new ConfirmAcceptAction(this), new ConfirmDeclineAction(this));
    }
}
