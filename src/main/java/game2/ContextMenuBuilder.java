/*
 * Builds a popup menu of up to two options for a MenuState and shows it through
 * GameCanvas.transition in mode 2. A refresh option is added only once MenuState.lastUpdateTime is
 * positive, and a select option only when the entries vector is non-empty and the owner has a
 * selection.
 */
package game2;

import java.util.Vector;

public final class ContextMenuBuilder implements Action {
   final MenuState owner;
   private final Vector entries;

   ContextMenuBuilder(MenuState owner, Vector entries) {
      this.owner = owner;
      this.entries = entries;
   }

   public final void execute() {
      // The owner's menu is hidden even when no option ends up added, in which case showMenu gets
      // an empty vector.
      this.owner.menuVisible = false;
      Vector options = new Vector();
      if (MenuState.lastUpdateTime > 0L) {
         char[] cs = "".toCharArray();
         cs[7] ^= 0x7ef;
         options.addElement(new MenuItem(TextDecoder.decode(cs, 26416 << 16 | 0x4fc9), new ContextRefreshAction(this)));
      }

      if (this.entries.size() > 0 && this.owner.selectedIndex >= 0) {
         char[] cs = "".toCharArray();
         cs[0] ^= 0x79fb;
         options.addElement(new MenuItem(TextDecoder.decode(cs, 32112 << 16 | 0x3a7b), new ContextSelectAction(this)));
      }

      GameCanvas.transition.showMenu(options, 2);
   }
}
