/*
 * Shows the name of the active timed effect and its remaining minutes at 80,120 on the inventory
 * screen, and does nothing when there is no timedEffect.
 */
package unnamed;

public final class ShowTimerAction implements Action
{
	private InventoryScreen2 screen;

	ShowTimerAction(final InventoryScreen2 screen)
	{
		this.screen = screen;
	}

	public final void execute()
	{
		if (InventoryScreen2.battleState.timedEffect != null)
		{
			char[] labelSeparator = "".toCharArray();
			labelSeparator[0] ^= 0x6445;
			final StringBuffer buffer = new StringBuffer(
					String.valueOf(Unit.joinWith(InventoryScreen2.battleState.timedEffect.name,
							LayoutWorker.decodeString(labelSeparator, 1177 << 16 | 0x5d71))));
			char[] prefix = "".toCharArray();
			prefix[1] ^= 0x126d;
			char[] suffix = "".toCharArray();
			suffix[4] ^= 0x2d76;
			// Remaining time is durationMinutes minus the whole minutes elapsed since startTime:
			// 30 minutes with 125000 ms elapsed gives 30 - 2 = 28. The result goes negative once
			// the duration has passed.
			final String timeLeft = new StringBuffer(
					LayoutWorker.decodeString(prefix, 21797 << 16 | 0x55bf))
					.append(InventoryScreen2.battleState.timedEffect.durationMinutes
							- (System.currentTimeMillis() - InventoryScreen2.battleState.timedEffect.startTime)
							/ 60000L)
					.append(LayoutWorker.decodeString(suffix, 11181 << 16 | 0x12ad))
					.toString();
			char[] timeSeparator = "".toCharArray();
			timeSeparator[0] ^= 0x5e64;
			InventoryScreen2
					.showTextAt(
							this.screen,
							buffer.append(Unit
									.joinWith(
											timeLeft,
											LayoutWorker.decodeString(timeSeparator, 20338 << 16 | 0x7de9)))
									.toString(),
							80, 120);
		}
	}
}
