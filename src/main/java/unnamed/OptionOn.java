/*
 * Turns GameScreen2.altText on and writes the byte 1 under a key through RecordIO.writeByte.
 */
package unnamed;

public final class OptionOn implements Action {
  OptionOn(SubmenuOptions options) {
  }

  public final void execute() {
    GameScreen2.altText = true;
    char[] cs = "".toCharArray();
    cs[0] ^= 0x5d50;
    RecordIO.writeByte(LayoutWorker.decodeString(cs, 12177 << 16 | 0x5e93), 1);
  }
}
