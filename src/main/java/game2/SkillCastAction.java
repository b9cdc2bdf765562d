/*
 * Casts the skill under the panel cursor and spends the hero's points on it. The cursor indexes
 * skillLevels directly, while the class tables and the cost lookup use the cursor minus 4. When
 * the cost is too high, one chat warning is added, and no further warnings appear until a cast
 * gets past the cost check. Slot 6 is only sent to a live target (state 0); other slots cast at a
 * live target through castSkill, or are sent to the hero when there is none.
 */
package game2;

public final class SkillCastAction implements Action {
    private InventoryPanel owner;
    private final boolean selectPending;

    SkillCastAction(InventoryPanel owner, boolean selectPending) {
        this.owner = owner;
        this.selectPending = selectPending;
    }

    @Override
    public final void run() {
        if (ActorState.skillLevels[this.owner.cursor] > 0) {
            GameCanvas.transition.active = false;
            byte lv = Labels.emptyBytes[GameCanvas.gameScreen.hero.classIndex][this.owner.cursor - 4];
            int cost;
            // Labels.lookupI gives the cost for the cursor and a level. When the cost exceeds the
            // hero's points, nothing is spent.
            if ((cost = Labels.lookupI(this.owner.cursor, ActorState.skillLevels[this.owner.cursor - 4])) > GameCanvas.gameScreen.hero.points) {
                // Warn only once while points are short
                if (!this.owner.warned) {
                    char[] cs = "".toCharArray();
                    cs[4] ^= 0x7c61;
                    GameCanvas.gameScreen.addChat(new ChatMessage("", LabelDecoder.decode(cs, 20125 << 16 | 0x3087)));
                    this.owner.warned = true;
                }
                return;
            }
            // Clearing warned here arms the one-time warning again for the next shortage.
            this.owner.warned = false;
            if (GameCanvas.gameScreen.target != null && GameCanvas.gameScreen.target.state == 0) {
                if (this.owner.cursor == 6) {
                    ActionSender.getInstance().send(GameCanvas.gameScreen.target.actorId, (byte) 0, (byte) lv, (short) 0);
                    GameCanvas.gameScreen.hero.points -= cost;
                } else {
                    GameCanvas.gameScreen.hero.points -= cost;
                    // With selectPending set, the cursor becomes the pending slot only if none is
                    // pending or it is already this slot. Points are spent before either cast
                    // path.
                    if (this.selectPending && (GameCanvas.gameScreen.pendingSlot == -1 || GameCanvas.gameScreen.pendingSlot == this.owner.cursor)) {
                        GameCanvas.gameScreen.pendingSlot = this.owner.cursor;
                    }
                    // The last argument is whether the class flag for this slot equals 1.
                    this.owner.castSkill(GameCanvas.gameScreen.hero, GameCanvas.gameScreen.target, lv, Labels.flags[GameCanvas.gameScreen.hero.classIndex][this.owner.cursor - 4] == 1);
                }
            } else if (this.owner.cursor != 6) {
                // No live target: apply to the hero
                GameCanvas.gameScreen.hero.points -= cost;
                if (this.selectPending && (GameCanvas.gameScreen.pendingSlot == -1 || GameCanvas.gameScreen.pendingSlot == this.owner.cursor)) {
                    GameCanvas.gameScreen.pendingSlot = this.owner.cursor;
                }
                ActionSender.getInstance().send(GameCanvas.gameScreen.hero.actorId, (byte) 0, (byte) lv, (short) 0);
            } else {
                // Slot 6 needs a live target
                char[] cs = "".toCharArray();
                cs[20] ^= 0x259e;
                GameCanvas.showMessage(LabelDecoder.decode(cs, 17913 << 16 | 0x7e9d));
            }
        } else {
            char[] cs = "".toCharArray();
            cs[6] ^= 0x5270;
            GameCanvas.showMessage(LabelDecoder.decode(cs, 3557 << 16 | 0x6708));
        }
    }
}
