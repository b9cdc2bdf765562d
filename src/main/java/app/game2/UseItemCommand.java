/*
 * Shows a dialog, then reports action 2 for the team member that team.selected points to in
 * team.members of the target unit.
 */
package app.game2;

public final class UseItemCommand implements Action {
    private Unit target;

    UseItemCommand(Unit unit) { this.target = unit; }

    @Override
    public final void execute() {
        char[] cs = "".toCharArray();
        cs[8] ^= 0x2cb6;
        MainCanvas.showSimpleDialog(MessageTable.MessageDecoder.decode(cs, 767 << 16 | 0x79), true);
        Analytics.getInstance().sendUnitAction(this.target.team.members[this.target.team.selected].id, 2);
    }
}
