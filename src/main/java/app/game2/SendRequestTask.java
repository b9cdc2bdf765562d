/*
 * Sends a request packet carrying the id, then reads the reply into Inventory entries, records the
 * partner on the player and posts a chat message. The first entry pairs the constructor's name and
 * level with one reply byte. Later entries are read as a short, a UTF string and two bytes until
 * the reader reports nothing available. Any exception is printed and skipped.
 */
package app.game2;

public final class SendRequestTask implements Action {
  
  SendRequestTask(GameScreen game,
		PacketWriter writer, short id, String s, int size,
		PacketWriter reader, short mode) {
    this.game = game;
    this.writer = writer;
    this.id = id;
    this.name = s;
    this.level = size;
    this.reader = reader;
    this.mode = mode;
  }

  public final void execute() {
    try { 
      // The packet body is the one-byte code 1 followed by the id as a short; flush comes after
      // send.
      writer.writer().writeByte(1);
      writer.writer().writeShort(this.id);
      game.session.sender.send(writer);
      writer.flush();

      Inventory.addUniqueEntry(new ItemMessage(this.id, this.name, this.level, reader.reader().readByte()));
      game.player.partnerId = this.id;
      game.player.partnerMode = this.mode;

      int length = reader.reader().available();
      while (length > 0) {
        Inventory.addUniqueEntry(new ItemMessage(
            reader.reader().readShort(),
            reader.reader().readUTF(),
            reader.reader().readByte(),
            reader.reader().readByte()));
        length = reader.reader().available();
      }

      char[] cs = "".toCharArray();
      cs[7] ^= 0x22e1;
      game.addMessage(new ChatMessage("", TextDecoder.decode(cs, 22739 << 16 | 0x20ba)));
      
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    // Placed outside the try, so the overlay closes even after a failure.
    MainCanvas.overlay = null;
  }

  private GameScreen game;
  private final PacketWriter writer;
  private final short id;
  private final String name;
  private final int level;
  private final PacketWriter reader;
  private final short mode;
}
