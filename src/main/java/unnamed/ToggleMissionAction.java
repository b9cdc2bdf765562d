/*
 * Starts a mission once allFilled passes. Otherwise it shows a decoded message. A filled mission
 * that is not waiting has its slots linked and is marked for reset and waiting, so a second run
 * changes nothing.
 */
package unnamed;

public final class ToggleMissionAction implements Action {
	private GameState mission;
	ToggleMissionAction(GameState m) {
		mission = m;
	}

	public final void execute() {
		if(!GameState.allFilled(mission)) {
			char[] cs = "".toCharArray();
			cs[29] ^= 0x715;
			GameScreen2.showText(CipherWorker.decodeString(cs, 27171 << 16 | 0x2771));
			return;
		}
			if(GameState.allFilled(mission) && !mission.waiting) {
				GameState.linkSlots(mission);
				mission.resetPending = true;
				mission.waiting = true;
			}
		
	}
}
