/*
 * Passes its owner panel to the static Panel.refresh.
 */
package game2;

public final class RefreshAction implements Action {

   private Panel owner;

   RefreshAction(Panel owner) {
      this.owner = owner;
   }

   public final void run() {
      Panel.refresh(this.owner);
   }
}
