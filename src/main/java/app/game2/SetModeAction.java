package app.game2;

final class SetModeAction implements Action {

	private GameScreen owner;

	SetModeAction(GameScreen gameWorld) {
		owner = gameWorld;
	}

	public final void run() {
		owner.menu.reset(0);
		BattleState.playing = true;
		BattleState battleState = BattleState.getInstance();
		char[] chars = "".toCharArray();
		chars[3] ^= 0x318;
		battleState.status = StringCodec.encryptString4(chars, 3988 << 16 | 10911);
	}
}
