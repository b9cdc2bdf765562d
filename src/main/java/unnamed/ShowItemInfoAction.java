/*
 * Shows the battleState name, joined with a separator by Unit.joinWith, at 80,120 on the inventory
 * screen, then clears GameScreen2's overlay.
 */
package unnamed;

public final class ShowItemInfoAction implements Action
{
	private InventoryScreen2 screen;

	ShowItemInfoAction(final InventoryScreen2 screen)
	{
		this.screen = screen;
	}

	public final void execute()
	{
		char[] chars = "".toCharArray();
		chars[0] ^= 0x4576;
		InventoryScreen2.showTextAt(this.screen,
				Unit
						.joinWith(
								InventoryScreen2.battleState.name,
								LayoutWorker.decodeString(chars, 5527 << 16 | 0x6c95)),
				80, 120);
		GameScreen2.clearOverlay();
	}
}
