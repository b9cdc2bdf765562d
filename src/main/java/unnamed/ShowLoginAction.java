/*
 * Opens the main menu when executed, but only if WorldMapScene.selected is not -1.
 */
package unnamed;

public final class ShowLoginAction implements Action
{
  ShowLoginAction(WorldMapScene scene)
  {
  }

  public final void execute()
  {
    if (WorldMapScene.selected != -1)
    {
      GameScreen2.mainMenu.show();
    }
  }
}
