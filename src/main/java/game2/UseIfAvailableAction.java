/*
 * Calls select(0) on the Hud's inventory only while ActorState.isBusy() returns true; otherwise it
 * shows a decoded message and selects nothing.
 */
package game2;

public final class UseIfAvailableAction implements Action {

    private Hud item;

    UseIfAvailableAction(Hud hud) {
        this.item = hud;
    }

    public final void execute() {
        if (ActorState.isBusy()) {
            this.item.inventory.select(0);
        } else {
            char[] cs = "".toCharArray();
            cs[27] ^= 0x202a;
            Game.showMessage(TextDecoder.decode(cs, 21556 << 16 | 0x3513));
        }
    }

}
