/*
 * Holds one string and passes it to GameMidlet.openPlatformUrl each time it runs.
 */
package game2;

import app.game.GameMidlet;

public final class OpenLinkAction implements Action {
   private final String url;

   OpenLinkAction(CheckCodeAction action, String url) {
      this.url = url;
   }

   @Override
   public final void run() {
      GameMidlet.openPlatformUrl(this.url);
   }
}
