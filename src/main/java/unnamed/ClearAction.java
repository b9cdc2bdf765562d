/*
 * Action that shows the owner panel's child panel, then drops the owner's reference to it, empties
 * its line list and clears the stored instance.
 */
package unnamed;

public final class ClearAction implements Action {

   private ItemDetailPanel owner;

   ClearAction(ItemDetailPanel itemdetailpanel) {
        owner = itemdetailpanel;
   }

   public final void execute() {
        // The child panel is shown before its reference is cleared, because getChildPanel has to
        // return it first.
        ItemDetailPanel.getChildPanel(owner).show();
        ItemDetailPanel.clearChildPanel(owner, (BaseScreen) null);

        ItemDetailPanel.getLines(owner).removeAllElements();
        ItemDetailPanel.clearInstance(null);
   }
}
