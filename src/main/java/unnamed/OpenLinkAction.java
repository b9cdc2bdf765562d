/*
 * Action that opens its stored URL through GameMidlet.openUrl.
 */
package unnamed;

import game.GameMidlet;

public final class OpenLinkAction implements Action {
   private final String url;

   OpenLinkAction(ReplyAction replyaction, String s) {
        url = s;
   }

   public final void execute()
   {
        GameMidlet.openUrl(url);
   }
}
