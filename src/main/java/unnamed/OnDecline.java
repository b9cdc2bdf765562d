/*
 * Declines a dialog script: it deactivates the script, rewinds it to position 0 and clears the
 * game overlay, without posting any event.
 */
package unnamed;

public final class OnDecline implements Action {
    private final DialogScript script;

    OnDecline(DialogScript script) {
        this.script = script;
    }

    public final void execute() {
        this.script.active = false;
        // Unlike accepting, declining leaves the phase unchanged and only rewinds the position.
        this.script.position = 0;
        GameScreen2.clearOverlay();
    }
}
