package unnamed;

public final class EquipConfirmAction implements Action {
    EquipConfirmAction(EquipAction action) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
