/*
 * Shows a message paired with a SkillInfoCallback for the stored skill via GameScreen2.showAction;
 * the screen argument is not kept.
 */
package unnamed;

public final class SkillInfoAction implements Action {
	private final Unit skill;

	SkillInfoAction(InventoryScreen2 screen, Unit skill) {
		this.skill = skill;
	}

	public final void execute() {
		char[] chars = "".toCharArray();
		chars[8] ^= 27962;
		GameScreen2.showAction(CipherWorker.decodeString(chars, 11670 << 16 | 5013),
				new SkillInfoCallback(this, this.skill));
	}
}
