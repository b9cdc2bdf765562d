/*
 * Follows the same steps as DeleteConfirmAction but sends flag 1: it notifies ActionSender with
 * the effect id, shows a decoded notice, then removes the entry at the stored index from the
 * owner's items.
 */
package game2;

public final class DeleteRecordAction implements Action {

    private InventoryPanel owner;
    private final ItemEffect effect;
    private final int index;

    DeleteRecordAction(InventoryPanel owner, ItemEffect effect, int index) {
        this.owner = owner;
        this.effect = effect;
        this.index = index;
    }

    public final void execute() {

        ActionSender.getInstance().send(effect.id, (byte) 1);

        char[] cs = "".toCharArray();
        cs[1] ^= 0x7f10;
        Game.showNotice(StringDecoder.decode(cs, 6252 << 16 | 0x213f), true);

        owner.items.removeElementAt(index);
    }
}
