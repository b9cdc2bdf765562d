package unnamed;

public final class ResetAction2 implements Action {

    private ItemGrid owner;

    ResetAction2(ItemGrid owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        ItemGrid.getPreviousScreen(this.owner).show();
        this.owner.items.removeAllElements();
        ItemGrid.clearTitle(this.owner, null);
        ItemGrid.clearPreviousScreen(this.owner, null);
    }
}
