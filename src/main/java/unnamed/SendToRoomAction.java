/*
 * Acts on one Unit. It refuses with a message when the player's inventory already holds 12 or more
 * entries, and does nothing for a unit whose showDetails is set. Otherwise it passes the unit's
 * hitPoints to the dispatcher's sendCommand, with two zeros.
 */
package unnamed;

final public class  SendToRoomAction implements Action {

    private final Unit unit;

    SendToRoomAction(InventoryScreen2 owner, Unit member) {
        unit = member;
    }

    public void execute() {
        if (GameScreen2.menuScreen.player.inventory.size() >= 12) {
            char[] cs = ""
                    .toCharArray();
            cs[9] ^= 0x5439;
            GameScreen2.showText(LayoutWorker.decodeString(cs, 31473 << 16 | 0x5acf));
            return;
        }
        if (unit.showDetails) {
            return;
        } else {
            GameScreen2.menuScreen.dispatcher.sendCommand(unit.hitPoints, 0, 0);
            return;
        }
    }
}
