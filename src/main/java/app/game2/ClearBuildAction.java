package app.game2;

public final class ClearBuildAction implements Action {
    private SaveScreen owner;

    ClearBuildAction(SaveScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        char[] msg = "".toCharArray();
        msg[2] ^= 0x3785;
        Game.showSimpleDialog(StringDecoder.decryptString(msg, 32569 << 16 | 0x5556), true);
        Analytics.getInstance().submitSelection(this.owner.entries[this.owner.selectedIndex].id, 1);
        Game.menuScreen.profile.presetMain = this.owner.presets[this.owner.selectedIndex].presetMain;
        Game.menuScreen.profile.presetSub = this.owner.presets[this.owner.selectedIndex].presetSub;
        Game.menuScreen.profile.presetExtra = this.owner.presets[this.owner.selectedIndex].presetExtra;
        Shop.getInstance().refresh();
        owner.presets = null;
        SaveScreen.current = null;
    }
}
