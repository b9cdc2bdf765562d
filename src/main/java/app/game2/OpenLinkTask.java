/*
 * Opens the stored URL through GameMidlet.openUrl. The parent VerifyTask argument is not kept.
 */
package app.game2;

import c.game.GameMidlet;

public final class OpenLinkTask implements Action {
  
  OpenLinkTask(VerifyTask parent, String url) {
    this.url = url;
  }

  public final void execute() {
    GameMidlet.openUrl(this.url);
  }

  private final String url;
}
