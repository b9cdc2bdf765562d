package game2;

// Asks for confirmation when the owner's selected index is inside its item list,
// otherwise shows a message.
public final class IndexedCommand implements Action {
    final Level owner;

    IndexedCommand(Level owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (this.owner.selectedIndex >= 0 && this.owner.selectedIndex < this.owner.items.size()) {
            char[] cs = "".toCharArray();
            cs[23] ^= 0x7f80;
            GameCanvas.showQuestion(StringDecoder.decode(cs, 14540 << 16 | 0x4cf9), new ActionListener(this));
        } else {
            char[] cs = "".toCharArray();
            cs[7] ^= 0x245a;
            GameCanvas.showMessage(StringDecoder.decode(cs, 29507 << 16 | 0x53f2));
        }
    }
}
