/*
 * Handles the choice of a unit in a GridMenu. It closes the popup, stops if the pending list is
 * full, and finds the Unit under the cursor in menuScreen.pendingEvents. It then checks bag space
 * and gold before asking for confirmation with a SellConfirmAction. The price is the template's
 * exp and is compared with gold.
 */
package unnamed;

public final class SellAction implements Action
{
	/**
	 * Package-visible so that SellConfirmAction can append the chosen unit to
	 * screen.pendingActions.
	 */
	final GridMenu screen;
	private final int slotType;

	SellAction(final GridMenu screen, final int slotType)
	{
		this.screen = screen;
		this.slotType = slotType;
	}

	public final void execute()
	{
		this.screen.closePopup();

		if (GridMenu.isPendingFull(this.screen))
		{
			return;
		}

		Unit selectedEntry = null;
		int index = 0;
		Unit entry;
		UnitStats template;

		// slotType -1 means no filter, and the cursor indexes pendingEvents directly. Otherwise
		// only units whose template hp equals slotType count, and the cursor is a position among
		// those matches.
		if (slotType != -1)
		{
			final int size = GameScreen2.menuScreen.pendingEvents
					.size();

			// For example, with template hp values 2, 1, 2, 2, slotType 2 and cursor 1, the third
			// entry is selected: the first match takes index 0 and the second takes index 1.
			for (int i = 0; i < size; ++i)
			{
				if ((template = GameAssets
						.findUnit((int) (entry = (Unit)GameScreen2.menuScreen.pendingEvents
								.elementAt(i)).templateId)).hp != slotType)
				{
					continue;
				}
				if (index == this.screen.cursor)
				{
					selectedEntry = entry;
					break;
				}
				++index;
			}
		}
		else if (this.screen.cursor < GameScreen2.menuScreen.pendingEvents.size())
		{
			selectedEntry = (Unit)GameScreen2.menuScreen.pendingEvents
					.elementAt(this.screen.cursor);
		}
		// No match, or a cursor past the end, ends here without a message.
		if (selectedEntry == null)
		{
			return;
		}

		final Unit unit = selectedEntry;

		if (GameScreen2.menuScreen.player.isBagFull())
		{
			char[] chars = "".toCharArray();
			chars[16] ^= 0x62f2;
			GridMenu
					.callOpenPopup(
									this.screen,
									LayoutWorker.decodeString(chars, 6982 << 16 | 0x2dd4),
									this.screen.cursor
											% this.screen.columns * 18,
									this.screen.cursor
											/ this.screen.columns * 18);
			return;
		}

		// The template is looked up again because the direct-index branch never assigns it.
		if ((template = GameAssets
				.findUnit((int) selectedEntry.templateId)).exp > GameScreen2.menuScreen.player.gold)
		{
			char[] chars = "".toCharArray();
			chars[5] ^= 0x7de0;
			GridMenu
					.callOpenPopup(
									this.screen,
									LayoutWorker.decodeString(chars, 25851 << 16 | 0x7595),
									this.screen.cursor
											% this.screen.columns * 18,
									this.screen.cursor
											/ this.screen.columns * 18);
			return;
		}

		String message = null;
		// Level 0 and nonzero levels get different message texts; both carry the template's label
		// and its exp price.
		if (template.level == 0)
		{
			char[] prefix = "".toCharArray();
			prefix[9] ^= 0x3bd4;
			char[] separator = "".toCharArray();
			separator[0] ^= 0x70f2;
			char[] suffix = "".toCharArray();
			suffix[4] ^= 0x84;
			message = new StringBuffer(
					LayoutWorker.decodeString(prefix, 12513 << 16 | 0x654))
					.append(template.label)
					.append(LayoutWorker.decodeString(separator, 30980 << 16 | 0x38f9))
					.append(template.exp)
					.append(LayoutWorker.decodeString(suffix, 27005 << 16 | 0x2fa5))
					.toString();
		}
		else
		{
			char[] prefix = "".toCharArray();
			prefix[5] ^= 0x3aaf;
			char[] separator = "".toCharArray();
			separator[0] ^= 0x5f4f;
			char[] suffix = "".toCharArray();
			suffix[6] ^= 0x640f;
			message = new StringBuffer(
					LayoutWorker.decodeString(prefix, 28405 << 16 | 0x74b8))
					.append(template.label)
					.append(LayoutWorker.decodeString(separator, 31542 << 16 | 0x6d02))
					.append(template.exp)
					.append(LayoutWorker.decodeString(suffix, 5071 << 16 | 0x4c1b))
					.toString();
		}

		// The confirmation holds this action, the template and the unit, so the charge and the
		// append happen only when it runs.
		GameScreen2.showAction(message, new SellConfirmAction(this,
				template, unit));
	}
}
