package unnamed;

public final class ReplyDeclineAction implements Action {

    ReplyDeclineAction(ReplyAction action) {
    }

    public final void execute() {
        GameScreen2.overlay = null;
    }
}
