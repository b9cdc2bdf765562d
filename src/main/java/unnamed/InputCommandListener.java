/*
 * Action that cycles the text input's case mode, then shows the label of the new mode on the
 * input's handler.
 */
package unnamed;

public final class InputCommandListener implements Action {
    private final TextInput input;

    InputCommandListener(TextInput input) {
        this.input = input;
    }

    public final void execute() {
        TextInput.cycleCase();
        this.input.handler.text = TextInput.modeLabels[TextInput.caseMode];
    }
}
