package game2;

// Clears the flag and stores 0 under its key.
public final class SoundOffAction implements Action {
    SoundOffAction(SoundMenuAction parent) {}

    public final void run() {
        GameCanvas.alternateLabels = false;
        char[] cs = "".toCharArray();
        cs[3] ^= 0x1735;
        RecordStoreHelper.writeByte(TextCodec.decode(cs, 20890 << 16 | 0x277e), 0);
    }
}
