/*
 * Action that, when run, opens an options dialog over the owning Arena's options, with accept and
 * cancel handlers that each receive this action.
 */
package game2;

public final class ConfirmAction implements Action {
	final Arena owner;

        ConfirmAction(final Arena owner) {
            this.owner = owner;
        }

        public final void run() {
            char[] cs = "".toCharArray();
            cs[13] ^= 0x5044;
            GameCanvas.showOptionsDialog(StringCipherWorker.decryptString(cs, 3672 << 16 | 0x50b4), this.owner.options, new ConfirmAcceptHandler(this), new ConfirmCancelHandler(this));
        }
}
