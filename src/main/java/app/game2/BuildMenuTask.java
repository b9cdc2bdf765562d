/*
 * Builds the command list for the menu popup and hands it to MainCanvas.transition. When the menu
 * model already has entries, an empty list is passed. Each command wraps a follow-up task that
 * receives this task as its parent.
 */
package app.game2;

import java.util.Vector;

public final class BuildMenuTask implements Action {
  final MenuModel menu;

  BuildMenuTask(MenuModel list) {
    this.menu = list;
  }

  public final void execute() {
    // generate menu commands
    Vector commands = new Vector();
    // Options are offered only when getCount reports zero. A player of rank 0 also gets the panel
    // command, ahead of the list command.
    if (MenuModel.getCount(this.menu) == 0) {
      if (MainCanvas.menuScreen.player.rank == 0) {
        char[] cs = "".toCharArray();
        cs[8] ^= 0x6c49;
        commands.addElement(new Command2(CharDecoder.decode(cs, 6304 << 16 | 0xf6d),
                                new ShowPanelTask(this)));
      }
      char[] cs1 = "".toCharArray();
      cs1[8] ^= 0x3826;
      commands.addElement(new Command2(CharDecoder.decode(cs1, 13308 << 16 | 0x4e63),
                              new ShowListTask(this)));
    }

    MainCanvas.transition.open(commands, 0);
  }
}
