package game2;

// Sets the flag and stores 1 under its key.
public final class SoundOnAction implements Action {
    SoundOnAction(SoundMenuAction parent) {}

    public final void run() {
        GameCanvas.alternateLabels = true;
        char[] cs = "".toCharArray();
        cs[0] ^= 0x5d50;
        RecordStoreHelper.writeByte(CharUnscrambler.decode(cs, 12177 << 16 | 0x5e93), 1);
    }
}
