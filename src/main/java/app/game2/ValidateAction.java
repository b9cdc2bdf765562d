/*
 * Commits the owning inventory once. If Inventory.isReady fails, a message is shown. Otherwise the
 * first call while unconfirmed runs Inventory.commit and sets dirty and confirmed, so repeat calls
 * do nothing.
 */
package app.game2;

public final class ValidateAction implements Action {
    private Inventory owner;

    ValidateAction(final Inventory owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        if (!Inventory.isReady(this.owner)) {
            char[] cs = "".toCharArray();
            cs[29] ^= 0x715;
            MainCanvas.showTextDialog(StringDecoder.decryptChars(cs, 27171 << 16 | 0x2771));
            return;
        }
        if (Inventory.isReady(this.owner) && !this.owner.confirmed) {
        	Inventory.commit(this.owner);
        	this.owner.dirty = true;
        	this.owner.confirmed = true;
        }
    }
}
