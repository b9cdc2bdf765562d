/*
 * Builds a question from decoded text pieces around the target record's label and the target's
 * count. It hands the question to GameCanvas.showQuestion together with a SendConfirmedAction that
 * holds this action.
 */
package game2;

// Asks for confirmation before acting on the target item.
public final class SendMessageAction implements Action {
    /**
     * Package-visible so that SendConfirmedAction can reach the menu this action came from.
     */
    final ItemActionMenu owner;
    private final Item3 target;

    SendMessageAction(ItemActionMenu owner, Item3 target) {
        this.owner = owner;
        this.target = target;
    }

    public final void run() {
        char[] cs = "".toCharArray();
        cs[1] ^= 0xf58;
        StringBuffer buf = new StringBuffer(StringMask.decode(cs, 5521 << 16 | 0x3a49))
                .append(this.target.getRecord().label);
        char[] cs1 = "".toCharArray();
        cs1[1] ^= 0x64f9;
        buf = buf.append(StringMask.decode(cs1, 28565 << 16 | 0x1fc5))
                 .append(this.target.count);
        char[] cs2 = "".toCharArray();
        cs2[4] ^= 0x72e6;
        GameCanvas.showQuestion(buf.append(StringMask.decode(cs2, 21273 << 16 | 0x7def)).toString(),
                new SendConfirmedAction(this));
    }
}
