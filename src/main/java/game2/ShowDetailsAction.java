package game2;

public final class ShowDetailsAction implements Action {
   final GameState3 owner;

   ShowDetailsAction(GameState3 owner) {
      super();
      this.owner = owner;
   }

   public final void run() {
      char[] firstPart = "".toCharArray();
      firstPart[15] ^= 0x2122;
      StringBuffer buffer = new StringBuffer(CipherTableWorker.decrypt(firstPart, 32106 << 16 | 0x6a11))
            .append(((ActorState)this.owner.actors.elementAt(GameState3.selectedIndex)).name);
      char[] secondPart = "".toCharArray();
      secondPart[17] ^= 0x1c91;
      GameCanvas.showQuestion(
         buffer.append(CipherTableWorker.decrypt(secondPart, 16200 << 16 | 0xc2b)).toString(),
         new DetailsConfirmAction(this)
      );
   }
}
