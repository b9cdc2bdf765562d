/*
 * Dismisses the current dialog by setting GameScreen2.overlay to null. The constructor argument is
 * ignored.
 */
package unnamed;

public final class CancelUpgradeCommand
    implements Action
{

    CancelUpgradeCommand(ConfirmUpgrade1Command confirmupgrade1command)
    {
    }

    public final void execute()
    {
        GameScreen2.overlay = null;
    }
}
