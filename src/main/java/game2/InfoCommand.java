/*
 * Handles the info command of an InventoryPanel, acting only when the battle has a selected item.
 * During an active battle it builds a prompt from decoded text pieces around the panel title and
 * offers a choice between PurchaseAction2 and DismissAction, both given this command so they can
 * reach the panel. Outside battle it only shows one of two messages.
 */
package game2;

public final class InfoCommand implements Action {
    final InventoryPanel owner;

    InfoCommand(InventoryPanel owner) {
        this.owner = owner;
    }

    public final void run() {
        if (GameCanvas.gameScreen.battle.selectedItem != null) {
            if (ActorState.isBattleActive()) {
                char[] cs = ""
                        .toCharArray();
                cs[0] ^= 0x29c9;
                // The owner's title sits between the first and second decoded pieces of the
                // prompt.
                StringBuffer buffer = new StringBuffer(TextDecoder.decode(cs, 9549 << 16 | 0x44a3)).append(this.owner.title);
                char[] cs1 = "".toCharArray();
                cs1[0] ^= 0x2992;
                StringBuffer buffer1 = buffer.append(TextDecoder.decode(cs1, 14568 << 16 | 0x7ab9));
                char[] cs2 = "".toCharArray();
                cs2[0] ^= 0x2553;
                StringBuffer buffer2 = buffer1.append(TextDecoder.decode(cs2, 27314 << 16 | 0x3a5a));
                char[] cs3 = "".toCharArray();
                cs3[7] ^= 0x1fb2;
                GameCanvas.showChoice(
                        buffer2.append(TextDecoder.decode(cs3, 2141 << 16 | 0x362e)).toString(),
                        new PurchaseAction2(this), new DismissAction(this));
            } else {
                String address;
                // The message picked depends on whether the current category id is 21, read from
                // InventoryPanel's static arrays rather than from the owner.
                if (InventoryPanel.categoryIds[InventoryPanel.categoryIndex] != 21) {
                    char[] cs = ""
                            .toCharArray();
                    cs[9] ^= 0x29d;
                    address = TextDecoder.decode(cs, 3948 << 16 | 0x2934);
                } else {
                    char[] cs = ""
                            .toCharArray();
                    cs[7] ^= 0x556a;
                    address = TextDecoder.decode(cs, 21998 << 16 | 0x1603);
                }

                GameCanvas.showMessage(address);
            }
        }
    }
}
