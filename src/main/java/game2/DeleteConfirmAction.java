/*
 * Deletes one entry of an InventoryPanel: it sends the effect's id to ActionSender with flag 0,
 * shows a decoded notice and removes the element at the stored index.
 */
package game2;

public final class DeleteConfirmAction implements Action {

    private InventoryPanel owner;
    private final ItemEffect effect;
    private final int index;

    DeleteConfirmAction(InventoryPanel owner, ItemEffect effect, int index) {
        super();
        this.owner = owner;
        this.effect = effect;
        this.index = index;
    }


    public final void execute() {

        ActionSender.getInstance()
                .send(this.effect.id, (byte) 0);

        char[] cs = "".toCharArray();
        cs[1] ^= 0x4afb;
        Game.showNotice(CharDecoder.decode(cs, 26454 << 16 | 0x4d55), true);


        // The index is fixed at construction, so items must still hold this entry at that
        // position.
        this.owner.items.removeElementAt(index);

    }
}
