package unnamed;

public final class EquipAction implements Action {

    final MenuBuilder2 host;

    EquipAction(MenuBuilder2 owner) {
        this.host = owner;
    }

    @Override
    public final void execute() {
        GameState s = host.state;
        if (s.mode == 5 && host.state.paused) {
            char[] cs = "".toCharArray();
            cs[30] ^= 0x1b16;
            GameScreen2.showText(CipherWorker.decodeString(cs, 2797 << 16 | 0x6fd2));
            return;
        }
        if (s.mode == 6 && host.state.done) {
            char[] cs = "".toCharArray();
            cs[3] ^= 0x465c;
            GameScreen2.showText(CipherWorker.decodeString(cs, 157 << 16 | 0x3ac9));
            return;
        }
        if (s.mode == 6 && GameState.units.size() > 0) {
            if (s.action == 1) {
                s.equipTarget = (Unit) GameState.units.elementAt(s.index);
                if (GameState.canAssign(host.state, s.equipTarget)) {
                    char[] cs = "".toCharArray();
                    cs[7] ^= 0x354;
                    GameScreen2.showText(CipherWorker.decodeString(cs, 12830 << 16 | 0x62f8));
                    s.equipTarget = null;
                }
            }
            if (s.action == 2 && GameState.selected != null) {
                s.flags[1] = true;
            }
            if (s.action == 3) {
                s.slotTarget = (Unit) GameState.units.elementAt(s.index);
                if (GameState.canAssign(host.state, s.slotTarget)) {
                    char[] cs = "".toCharArray();
                    cs[9] ^= 0x1147;
                    GameScreen2.showText(CipherWorker.decodeString(cs, 24102 << 16 | 0x203b));
                    s.slotTarget = null;
                }
            }
            if (s.action == 4) {
                s.tradeTarget = (Unit) GameState.units.elementAt(s.index);
                if (GameState.canAssign(host.state, s.tradeTarget)) {
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x646;
                    GameScreen2.showText(CipherWorker.decodeString(cs, 17343 << 16 | 0x2cd));
                    s.tradeTarget = null;
                }
            }
            if (s.action == 5) {
                GameState.pendingUnit = (Unit) GameState.units.elementAt(s.index);
                if (GameState.canAssign(host.state, GameState.pendingUnit)) {
                    char[] cs = "".toCharArray();
                    cs[1] ^= 0x861;
                    GameScreen2.showText(CipherWorker.decodeString(cs, 4706 << 16 | 0x7878));
                    GameState.pendingUnit = null;
                }
            }
            if (s.action == 6) {
                s.sellTarget = (Unit) GameState.units.elementAt(s.index);
                if (GameState.canAssign(host.state, s.sellTarget)) {
                    char[] cs = "".toCharArray();
                    cs[11] ^= 0x29a;
                    GameScreen2.showText(CipherWorker.decodeString(cs, 7023 << 16 | 0x1ae9));
                    s.sellTarget = null;
                }
            }
        }
        if (s.mode == 5) {
            if (s.pendingClose) {
                s.pendingClose = false;
            }
            if (s.timer <= 0) {
                s.timer = s.timerMax;
            }
            if (s.delay > 0) {
                s.delay = 0;
            }
        }
        if (GameScreen2.hasPointer) {
            s.pendingAction = 5;
        }
        if (s.cursorMode == 1 && s.mode != 6 && GameState.units.size() > 0 && s.index != -1 && s.index <= GameState.units.size() - 1 && !s.done) {
            if (s.mode == 1 && !GameState.hasSlot) {
                char[] cs = "".toCharArray();
                cs[44] ^= 0x514c;
                GameScreen2.showConfirm(CipherWorker.decodeString(cs, 13688 << 16 | 0x6e23), new EquipConfirmAction(this));
                return;
            }
            GameState.pendingUnit = (Unit) GameState.units.elementAt(s.index);
        }
    }
}
