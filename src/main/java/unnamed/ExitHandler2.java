package unnamed;

public final class ExitHandler2 implements Action
{
  ExitHandler2(WorldMapScene scene)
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
