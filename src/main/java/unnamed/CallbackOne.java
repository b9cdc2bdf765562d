package unnamed;

/**
 * Command that sends a button press with index 0 to the controller.
 */
public final class CallbackOne implements Action {

    CallbackOne(OnMenuOpenAction action) {
    }

    public final void execute() {
        Controller.getInstance().pressButton(0);
    }
}
