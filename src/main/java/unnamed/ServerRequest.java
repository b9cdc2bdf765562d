/*
 * Sends a request carrying a code to the server, then reads a reply packet that was passed in and
 * turns it into item messages. It also updates the player's map and state level. The overlay is
 * cleared at the end whether or not any step failed.
 */
package unnamed;

public final class ServerRequest implements Action {
	private GameScreen world;
	private final PacketBuffer outPacket;
	private final short code;
	private final String text;
	private final int count;
	private final PacketBuffer inPacket;
	private final short stateCode;

    ServerRequest(GameScreen world, PacketBuffer outPacket, short code, String text, int count, PacketBuffer inPacket, short stateCode) {
        this.world = world;
        this.outPacket = outPacket;
        this.code = code;
        this.text = text;
        this.count = count;
        this.inPacket = inPacket;
        this.stateCode = stateCode;
    }

    public final void execute() {
        try {
            this.outPacket.writer().writeByte(1);
            this.outPacket.writer().writeShort(this.code);
            this.world.dispatcher.session.send(this.outPacket);
            this.outPacket.flush();
            // The reply's first byte completes the entry for the requested code, so it must be
            // read before the loop over the remaining records.
            Unit2.addEntry(new ItemMessage(this.code, this.text, this.count, this.inPacket.input().readByte()));
            this.world.player.mapId = this.code;
            this.world.player.stateLevel = this.stateCode;
            // Each further record is a short, a UTF string and two bytes; a truncated record
            // throws, which skips the log entry below.
            for (int available = this.inPacket.input().available(); available > 0; available = this.inPacket.input().available()) Unit2.addEntry(new ItemMessage(this.inPacket.input().readShort(), this.inPacket.input().readUTF(), this.inPacket.input().readByte(), this.inPacket.input().readByte()));
            GameScreen screen = this.world;
            char[] messageChars = "".toCharArray();
            messageChars[7] ^= 0x22e1;
            screen.addLogEntry(new Dialog("", CipherTableWorker.decryptString(messageChars, 22739 << 16 | 0x20ba)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        GameScreen2.overlay = null;
    }
}
