/*
 * Builds a question from the info entry at the owner panel's selected index, joining a prefix, the
 * entry's title, a second string, its body and a suffix, then shows it with a
 * ShowInfoConfirmAction tied to this action.
 */
package game2;

import java.util.Vector;

public final class ShowInfoAction implements Action {

   final Panel          owner;
   private final Vector infos;

   ShowInfoAction(Panel owner, Vector infos) {
      this.owner = owner;
      this.infos = infos;
   }

   public final void run() {
      // owner.selectedIndex must be a valid index into infos, or elementAt throws.
      InfoEntry entry = (InfoEntry)this.infos.elementAt(this.owner.selectedIndex);
      char[] titlePrefix = "".toCharArray();
      titlePrefix[15] ^= 0x3183;
      StringBuffer buffer = new StringBuffer(MessageDecoder.decrypt(titlePrefix, 17368 << 16 | 0x4efc)).append(entry.title);
      char[] bodyPrefix = "".toCharArray();
      bodyPrefix[5] ^= 0x1219;
      StringBuffer bodyBuffer = buffer.append(MessageDecoder.decrypt(bodyPrefix, 8781 << 16 | 0x49d1)).append(entry.body);
      char[] suffix = "".toCharArray();
      suffix[3] ^= 0xc5f;
      Game.showQuestion(bodyBuffer.append(MessageDecoder.decrypt(suffix, 7265 << 16 | 0x3053)).toString(), new ShowInfoConfirmAction(this));
   }
}
