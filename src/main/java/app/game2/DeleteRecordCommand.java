/*
 * Action that sends command byte 1 for the item's id, shows a dialog and removes the record at the
 * stored index from the battle list.
 */
package app.game2;

/**
 * 删除记录命令
 */
public final class DeleteRecordCommand implements Action {
    private BattleState owner;
    private final ItemSlot item;
    private final int index;

    DeleteRecordCommand(BattleState owner, ItemSlot item, int index) {
        this.owner = owner;
        this.item = item;
        this.index = index;
    }

    @Override
    public final void execute() {
        // Byte 1 here, where DeleteFirstRecordCommand sends 0.
        ServerLink.getInstance().sendRecordCommand(this.item.id, (byte)1);
        char[] chars = "".toCharArray();
        chars[1] ^= 0x7f10;
        MainCanvas.showSimpleDialog(TextCipher$StringDecoder.decode(chars, 6252 << 16 | 0x213f), true);
        this.owner.records.removeElementAt(this.index);
    }
}
