/*
 * Shows a message when list.costs[index] exceeds the player's gold. Otherwise it asks the screen
 * to select skillId at index.
 */
package app.game2;

final class SelectSkillAction implements Action {

	private SkillMenu owner;
	private final SkillTable list;
	private final int index;
	private final int skillId;

	SelectSkillAction(SkillMenu skillMenu, SkillTable skillTable, int id, int cost) {
		owner = skillMenu;
		list = skillTable;
		index = id;
		skillId = cost;
	}

	public final void run() {
		// Gold equal to the cost is enough.
		if (list.costs[index] > owner.screen.player.gold) {
			char[] chars = "".toCharArray();
			chars[6] ^= 0x5d57;
			String msg = StringCodec.encryptString4(chars, 32740 << 16 | 758);
			MainCanvas.showTextDialog(msg);
			return;
		}
		owner.screen.selectSkill(skillId, index);
	}
}
