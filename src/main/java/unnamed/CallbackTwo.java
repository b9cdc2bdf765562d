package unnamed;

/**
 * Command that sends a button press with index 1 to the controller.
 */
public final class CallbackTwo implements Action {

    CallbackTwo(OnMenuOpenAction action) {
    }

    public final void execute() {
        Controller.getInstance().pressButton(1);
    }
}
