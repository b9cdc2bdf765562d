/*
 * Writes a tag byte of 1 and type to connection and sends it, then reads notices from reader. The
 * first notice combines type, text and value with one byte read from the reply. Each further
 * notice is a short, a UTF string and two bytes, read while the input reports data available.
 * Every notice goes to LevelScreen, the hero records type and mode as its selection, and a chat
 * message is added. Any exception is printed and stops parsing, but activeDialog is cleared in
 * every case.
 */
package game2;

public final class ServerReplyTask implements Action {
   private Player owner;
   private final Packet connection;
   private final short type;
   private final String text;
   private final int value;
   private final Packet reader;
   private final short mode;

   ServerReplyTask(Player owner, Packet connection, short type, String text, int value, Packet reader, short mode) {
      this.owner = owner;
      this.connection = connection;
      this.type = type;
      this.text = text;
      this.value = value;
      this.reader = reader;
      this.mode = mode;
   }

   @Override
   public final void run() {
      try {
         this.connection.output().writeByte(1);
         this.connection.output().writeShort(this.type);
         this.owner.network.channel.send(this.connection);
         this.connection.reset();
         Notice notice = new Notice(this.type, this.text, this.value, this.reader.input().readByte());
         LevelScreen.addNotice(notice);
         // The selection is set only after the first notice has been read, so a failed send or
         // read leaves it unchanged.
         this.owner.hero.selectedType = this.type;
         this.owner.hero.selectedMode = this.mode;

         // Further entries follow as long as the reply has data left
         int available = this.reader.input().available();
         while (available > 0) {
            notice = new Notice(
               this.reader.input().readShort(), this.reader.input().readUTF(), this.reader.input().readByte(), this.reader.input().readByte()
            );
            LevelScreen.addNotice(notice);
            available = this.reader.input().available();
         }

         char[] chars = "".toCharArray();
         chars[7] = (char)(chars[7] ^ 8929);
         this.owner.addMessage(new ChatMessage("", StringCipherWorker.decryptString(chars, 22739 << 16 | 8378)));
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Runs outside the try, so the dialog is released after errors as well.
      Game.activeDialog = null;
   }
}
