/*
 * Shows a message paired, through GameScreen2.showAction, with a ConfirmSkillCallback built from
 * this action and the stored skill; the screen argument is not kept.
 */
package unnamed;

public final class ConfirmSkillAction implements Action {
	private final Unit skill;

	ConfirmSkillAction(InventoryScreen2 screen, Unit skill) {
		this.skill = skill;
	}

	public final void execute() {
		char[] chars = "".toCharArray();
		chars[12] ^= 27833;
		GameScreen2.showAction(CipherWorker.decodeString(chars, 11772 << 16 | 30645),
				new ConfirmSkillCallback(this, this.skill));
	}
}
