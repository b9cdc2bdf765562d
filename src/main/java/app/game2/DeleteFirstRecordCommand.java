/*
 * Action that sends the item's id to the server link with command byte 0, shows a dialog, then
 * drops the record at the stored index.
 */
package app.game2;

public final class DeleteFirstRecordCommand implements Action {
    private BattleState owner;
    private final ItemSlot item;
    private final int index;

    DeleteFirstRecordCommand(BattleState owner, ItemSlot item, int index) {
        this.owner = owner;
        this.item = item;
        this.index = index;
    }

    @Override
    public final void execute() {
        ServerLink.getInstance().sendRecordCommand(this.item.id, (byte)0);
        char[] chars = "".toCharArray();
        chars[1] ^= 0x4afb;
        MainCanvas.showSimpleDialog(LabelCipher$StringDecoder.decode(chars, 26454 << 16 | 0x4d55), true);
        // The index is fixed at construction, so the records list must not have shifted since this
        // command was built.
        this.owner.records.removeElementAt(this.index);
    }
}
