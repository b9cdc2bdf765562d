/*
 * Confirm action for the copy command that deducts the cost at index 1 from the profile's points,
 * refreshes the panel with 0 and shows a notice.
 */
package app.game2;

public final class UpdateRecordCommand implements Action {
    private CopyRecordCommand owner;

    UpdateRecordCommand(CopyRecordCommand owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        this.owner.owner.screen.profile.points -= (long) this.owner.owner.screen.profile.getCost(1);
        this.owner.owner.screen.panel.refresh(0);
        MainCanvas.showNotice();
    }
}
