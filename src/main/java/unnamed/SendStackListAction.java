/*
 * Sends the equipped list of the menu reached through CraftInfoAction to the Controller, with 1 as
 * the first argument, and shows a prompt.
 */
package unnamed;

final public class SendStackListAction implements Action {

    SendStackListAction(CraftInfoAction craftinfoaction) {
        owner = craftinfoaction;
    }

    public void execute() {
        Controller.getInstance().sendList(1, owner.menu.equipped);
        char[] cs = "".toCharArray();
        cs[1] ^= 0x56b3;
        GameScreen2.showPrompt(CipherWorker.decodeString(cs, 23681 << 16 | 0x262f), false);
        // The list is emptied only after sendList has returned, so the call still sees every
        // entry.
        owner.menu.equipped.removeAllElements();
    }
    private CraftInfoAction owner;
}
