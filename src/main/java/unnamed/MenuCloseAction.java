package unnamed;

public final class MenuCloseAction implements Action {
    MenuCloseAction(MenuBuilder3 builder) {
    }

    public final void execute() {
        GameScreen2.transition.active = false;
    }
}
