/*
 * Menu entry that paints itself from its item definition's cost through the shared asset drawer
 * rather than from its text. The owner menu argument is not stored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class DefinitionEntry extends MenuItem {
	private final ItemDefinition definition;

	DefinitionEntry(GridMenu owner, String text, Action action, ItemDefinition definition) {
		super(text, action);
		this.definition = definition;
	}

	public final void draw(Graphics g, int x, int y) {
		GameAssets.drawSideA(g, this.definition.cost, x, y);
	}
}
