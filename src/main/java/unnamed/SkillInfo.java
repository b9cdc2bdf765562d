/*
 * Plain description of one skill: id, title, required level, description text and sprite id.
 */
package unnamed;

public final class SkillInfo {
	public byte skillId;
	public String title;
	public int requiredLevel;
	public String description;
	public short spriteId;
}
