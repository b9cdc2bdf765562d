/*
 * Counterpart of InfoCommand for GameState2 slots, acting only when the battle has a selected
 * item. In an active battle it opens a choice whose accept branch is ApplyCommand and whose
 * decline branch is CancelStatusCommand, both given this command as owner. Outside battle one of
 * two messages is shown, chosen by the current slot type.
 */
package game2;

public final class ShowStatusCommand implements Action {
    private GameState2 owner;

    ShowStatusCommand(GameState2 owner) {
        this.owner = owner;
    }

    public final void run() {
        if (GameCanvas.gameScreen.battle.selectedItem != null) {
            if (ActorState.isBattleActive()) {
                char[] cs = ""
                        .toCharArray();
                cs[5] ^= 0x5cc6;
                // The number placed between the first two text pieces is the constant 0, not a
                // value read from state.
                StringBuffer buffer = new StringBuffer(TextDecoder.decode(cs, 19670 << 16 | 0x2df4)).append(0);
                char[] cs1 = "".toCharArray();
                cs1[0] ^= 0x193d;
                StringBuffer buffer1 = buffer.append(TextDecoder.decode(cs1, 26313 << 16 | 0x24d));
                char[] cs2 = "".toCharArray();
                cs2[1] ^= 0x7614;
                StringBuffer buffer2 = buffer1.append(TextDecoder.decode(cs2, 1292 << 16 | 0x7c01));
                char[] cs3 = "".toCharArray();
                cs3[2] ^= 0x18a4;
                GameCanvas.showChoice(
                        buffer2.append(TextDecoder.decode(cs3, 22812 << 16 | 0x44e9)).toString(),
                        new ApplyCommand(this), new CancelStatusCommand(this));
            } else {
                String address;
                // Slot type 21 picks the second message; slotTypes and slotIndex are static, so
                // this reads shared state rather than the owner.
                if (GameState2.slotTypes[GameState2.slotIndex] != 21) {
                    char[] cs = ""
                            .toCharArray();
                    cs[3] ^= 0x60f3;
                    address = TextDecoder.decode(cs, 12273 << 16 | 0x163a);
                } else {
                    char[] cs = ""
                            .toCharArray();
                    cs[20] ^= 0x31d4;
                    address = TextDecoder.decode(cs, 22300 << 16 | 0x7b08);
                }

                GameCanvas.showMessage(address);
            }
        }

    }
}
