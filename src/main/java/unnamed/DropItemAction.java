/*
 * Prompts through GameScreen2.showAction, handing it a ConfirmDropAction that carries this action
 * and the index.
 */
package unnamed;

public final class DropItemAction implements Action
{
	final InventoryScreen2 screen;
	private final int index;

	DropItemAction(final InventoryScreen2 screen,
				   final int index)
	{
		this.screen = screen;
		this.index = index;
	}

	public final void execute()
	{
		char[] chars = "".toCharArray();
		chars[0] ^= 0x4ae9;
		GameScreen2.showAction(LayoutWorker.decodeString(chars, 26508 << 16 | 0x1189),
				new ConfirmDropAction(this, this.index));
	}
}
