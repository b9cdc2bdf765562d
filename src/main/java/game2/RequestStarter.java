/*
 * When run, asks a question through GameCanvas.showQuestion, with a ResponseListener built on this
 * action to take the answer.
 */
package game2;

public final class RequestStarter implements Action {
   RequestStarter(BattleScreen screen) {
      super();
   }

   public final void run() {
      char[] question = "".toCharArray();
      question[13] ^= 0x62d6;
      GameCanvas.showQuestion(
         StringCipherWorker.decryptString(question, 4119 << 16 | 0x7216),
         new ResponseListener(this)
      );
   }
}
