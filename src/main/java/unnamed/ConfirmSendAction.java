/*
 * Asks the player to confirm sending the chosen unit. It shows a message built from the unit's
 * template label and cost, with a SendUnitAction bound to this action as the follow-up step.
 */
package unnamed;

public final class ConfirmSendAction implements Action {
  final ItemActionMenu owner;
  final Unit unit;

  ConfirmSendAction(ItemActionMenu owner, Unit unit) {
    this.owner = owner;
    this.unit = unit;
  }

  public final void execute() {
    char[] cs = "".toCharArray();
    cs[1] ^= 0xf58;
    StringBuffer buffer = new StringBuffer(LayoutWorker.decodeString(cs, 5521 << 16 | 0x3a49)).append(this.unit.getTemplate().label);
    char[] cs1 = "".toCharArray();
    cs1[1] ^= 0x64f9;
    StringBuffer buffer1 = buffer.append(LayoutWorker.decodeString(cs1, 28565 << 16 | 0x1fc5)).append(this.unit.cost);
    char[] cs2 = "".toCharArray();
    cs2[4] ^= 0x72e6;
    // SendUnitAction receives this object, whose package-visible owner and unit fields give it
    // both the menu and the unit.
    GameScreen2.showAction(buffer1.append(LayoutWorker.decodeString(cs2, 21273 << 16 | 0x7def)).toString(), new SendUnitAction(this));
  }
}
