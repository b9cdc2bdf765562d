/*
 * Action that branches on the stored uid. If it differs from a fixed string, a choice dialog is
 * shown whose accept action opens the uid as a link. Otherwise the owner's showChoice gets the
 * url.
 */
package unnamed;

public final class ReplyAction implements Action {

   private GameScreen owner;
   private final String uid;
   private final String url;

   ReplyAction(GameScreen gamescreen, String s, String s1) {
        owner = gamescreen;
        uid = s;
        url = s1;
   }

   public final void execute() {
        char[] cs = "".toCharArray();
        cs[0] ^= 0x3e55;
        if(!uid.equals(LayoutWorker.decodeString(cs, 2823 << 16 | 0x2153))) {
            char[] cs1 = "".toCharArray();
            cs1[33] ^= 0x6049;
            GameScreen2.showChoice(LayoutWorker.decodeString(cs1, 28904 << 16 | 0x363c), new OpenLinkAction(this, uid), new CloseDialogAction());
            return;
        }
        owner.showChoice(url);
   }
}
