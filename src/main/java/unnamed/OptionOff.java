/*
 * Turns GameScreen2.altText off and writes the byte 0 under a key through RecordIO.writeByte.
 */
package unnamed;

public final class OptionOff implements Action {
  OptionOff(SubmenuOptions options) {
  }

  public final void execute() {
    GameScreen2.altText = false;
    char[] cs = "".toCharArray();
    cs[3] ^= 0x1735;
    RecordIO.writeByte(LayoutWorker.decodeString(cs, 20890 << 16 | 0x277e), 0);
  }
}
