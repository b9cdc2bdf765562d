/*
 * Fills the transition menu with five choices labelled 1, 3, 5, 7 and 9 (1 + i * 2). Each choice
 * is a MenuItem whose QuantityAction carries this builder, the choice index 0 to 4 and the
 * category. The screen argument is not stored.
 */
package unnamed;

import java.util.Vector;

public final class LevelMenuBuilder implements Action
{
	private final int category;

	LevelMenuBuilder(final InventoryScreen2 screen,
				 final int category)
	{
		this.category = category;
	}

	public final void execute()
	{
		final Vector options = new Vector();
		for (int i = 0; i < 5; ++i)
		{
			final int choice = i;
			char[] chars = "".toCharArray();
			chars[0] ^= 0x2d59;
			options
					.addElement(new MenuItem(
													new StringBuffer(
															LayoutWorker.decodeString(chars, 24217 << 16 | 0x72a2))
															.append(1 + i * 2)
															.toString(),
													new QuantityAction(
															this, choice,
															this.category)));
		}
		GameScreen2.transition.setItems(options, 2);
	}
}
