/*
 * Reads the enemy at the globally selected list index from the handler owner's items. It sets that
 * enemy's targetId as the controller target, with 1 as the second argument, then shows the notice.
 */
package unnamed;

public final class DetailsConfirmAction implements Action {
   final SwapHandler handler;

   DetailsConfirmAction(SwapHandler handler) {
      this.handler = handler;
   }

   public final void execute() {
      Controller.getInstance().setTarget(((Enemy2)this.handler.owner.items.elementAt(ListScreen2.selectedIndex)).targetId, 1);
      GameScreen2.showNotice();
   }
}
