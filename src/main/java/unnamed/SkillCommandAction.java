/*
 * Asks the grid menu to show its skill menu.
 */
package unnamed;

public final class SkillCommandAction implements Action {
    private GridMenu panel;

    SkillCommandAction(final GridMenu panel) {
        this.panel = panel;
    }

    @Override
    public final void execute() {
        GridMenu.showSkillMenu(this.panel);
    }
}
