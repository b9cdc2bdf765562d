package unnamed;

public final class OptionOn implements Action {
  OptionOn(SubmenuOptions options) {
  }

  public final void run() {
    GameScreen2.altText = true;
    char[] cs = "".toCharArray();
    cs[0] ^= 0x5d50;
    RecordIO.writeByte(KeyRes.string(cs, 12177 << 16 | 0x5e93), 1);
  }
}
