/*
 * Handles the confirm command on the inventory screen by reading the screen's bag, selected item,
 * mode and up to three slots, then either showing a dialog, opening a slot-picker menu, logging
 * the action through Controller or sending a packet. The checks run in a fixed order: an empty bag
 * first, then a missing selected item, then the mode, then which slots are filled. Each branch
 * ends with a return, so exactly one outcome is shown per call.
 */
package unnamed;

import java.util.Vector;

public final class ConfirmAction6 implements Action
{
	/**
	 * Inventory screen whose fields this action reads and overwrites; it is set once, in the
	 * constructor.
	 */
	final InventoryScreen session;

	ConfirmAction6(InventoryScreen scr)
	{ session = scr; }

	public final void execute()
	{
		session.tab = -1;
		// With an empty bag nothing can be confirmed, so a dialog is shown and the method stops.
		if(session.bagItems.size() <= 0)
		{
			char[] cs = "".toCharArray();
			cs[2] ^= 0x69d3;
			GameScreen2.showConfirm(LayoutWorker.decodeString(cs, 22737 << 16 | 0xd54), new CloseDialogAction());
			return;
		}
		if(session.selectedItem != null)
		{
			// Modes other than 0, 2, 3 and 4 need a slot number picked first, so they build a menu
			// instead of acting at once.
			if(!(session.mode == 0 || session.mode == 2 || session.mode == 3 || session.mode == 4))
			{
				if(session.primarySlot == null)
				{
					char[] cs = "".toCharArray();
					cs[14] ^= 0xa74;
					GameScreen2.showConfirm(LayoutWorker.decodeString(cs, 31182 << 16 | 0x709b), new CloseDialogAction());
					return;
				}
				// These are parallel vectors of strings. Index 0 holds the primary slot, index 1
				// the secondary and index 2 the tertiary, so each submit sees an item id next to
				// its equipped flag at the same index.
				Vector nums  = new Vector();
				Vector flags = new Vector();
				nums.addElement(""+session.primarySlot.itemId);
				flags.addElement(""+(session.primarySlot.equipped ? 1 : 0));
				// The chosen slots are also stored on the session. An empty slot stores id -1 and
				// false, so later code can tell it apart from a real item.
				session.primaryFlag = session.primarySlot.equipped;
				session.primarySlotId = session.primarySlot.itemId;
				if(session.secondarySlot != null)
				{
					nums.addElement(""+session.secondarySlot.itemId);
					flags.addElement(""+(session.secondarySlot.equipped ? 1 : 0));
					session.tertiaryFlag = session.secondarySlot.equipped;
					session.secondarySlotId = session.secondarySlot.itemId;
				}
				else
				{
					char[] cs = "".toCharArray();
					cs[0] ^= 0x2414;
					nums.addElement(LayoutWorker.decodeString(cs, 20683 << 16 | 0x5bd0));
					char[] cs1 = "".toCharArray();
					cs1[0] ^= 0x3ea4;
					flags.addElement(LayoutWorker.decodeString(cs1, 16668 << 16 | 0x6642));
					session.tertiaryFlag = false;
					session.secondarySlotId = -1;
				}
				if(session.tertiarySlot != null)
				{
					nums.addElement(""+session.tertiarySlot.itemId);
					flags.addElement(""+(session.tertiarySlot.equipped ? 1 : 0));
					session.secondaryFlag = session.tertiarySlot.equipped;
					session.tertiarySlotId = session.tertiarySlot.itemId;
				}
				else
				{
					char[] cs = "".toCharArray();
					cs[0] ^= 0x72d9;
					nums.addElement(LayoutWorker.decodeString(cs, 19251 << 16 | 0x7c31));
					char[] cs1 = "".toCharArray();
					cs1[0] ^= 0x1797;
					flags.addElement(LayoutWorker.decodeString(cs1, 9099 << 16 | 0x1637));
					session.secondaryFlag = false;
					session.tertiarySlotId = -1;
				}
				session.selectedItemId = session.selectedItem.hitPoints;
				Vector actions = new Vector();
				// Fifteen entries, numbered 1 to 15. Entry i shows the decoded label followed by
				// i, so i = 7 ends with "7". It passes i as the slot, together with this action
				// and the shared vectors.
				for(int i = 1; i <= 15; i++)
				{
					int slot = i;
					char[] cs = "".toCharArray();
					cs[2] ^= 0x7349;
					actions.addElement(new MenuItem(LayoutWorker.decodeString(cs, 3828 << 16 | 0x67ef)+i, new SubmitAction(this, nums, slot, flags)));
				}
				GameScreen2.transition.setItems(actions, 3);
				GameScreen2.overlay = null;
				return;
			}
			if(session.primarySlot != null)
			{
				if(session.mode == 0)
				{
					// The second argument to logAction codes the mode: 1 here, 2 for mode 2 and 3
					// for mode 3. Only mode 0 slides the screen in instead of showing text.
					Controller.getInstance().logAction(session.selectedItem.hitPoints, 1, session.primarySlot.itemId, (session.primarySlot.equipped ? 1 : 0));
					session.centerCommand = session.dropCommand;
					session.startSlideIn();
					return;
				}
				if(session.mode == 2)
				{
					Controller.getInstance().logAction(session.selectedItem.hitPoints, 2, session.primarySlot.itemId, (session.primarySlot.equipped ? 1 : 0));
					session.centerCommand = session.dropCommand;
					char[] cs = "".toCharArray();
					cs[3] ^= 0x74d9;
					GameScreen2.showText(LayoutWorker.decodeString(cs, 31587 << 16 | 0x5c33));
					return;
				}
				if(session.mode == 4)
				{
					// Mode 4 needs a second slot. Without one, only a dialog is shown.
					if(session.secondarySlot != null)
					{
						Controller controller = Controller.getInstance();
						// packet carrying the item and both slots
						PacketBuffer packet = new PacketBuffer((byte) -68);
						try
						{
							// Packet body, in order: the byte 5, the item's hitPoints as a short,
							// then each slot's id as a short followed by its equipped flag as a
							// byte.
							packet.writer().writeByte(5);
							packet.writer().writeShort(session.selectedItem.hitPoints);
							packet.writer().writeShort(session.primarySlot.itemId);
							packet.writer().writeByte(session.primarySlot.equipped ? 1 : 0);
							packet.writer().writeShort(session.secondarySlot.itemId);
							packet.writer().writeByte(session.secondarySlot.equipped ? 1 : 0);
						}
						catch(Exception e)
						{ e.printStackTrace(); }
						// Any exception from the writes is only printed, so the packet is still
						// sent even if it was not fully written.
						controller.session.send(packet);
						session.centerCommand = session.dropCommand;
						char[] cs = "".toCharArray();
						cs[6] ^= 0x20c4;
						GameScreen2.showText(LayoutWorker.decodeString(cs, 1198 << 16 | 0x6b01));
					}
					else
					{
						char[] cs = "".toCharArray();
						cs[11] ^= 0x77fc;
						GameScreen2.showConfirm(LayoutWorker.decodeString(cs, 23531 << 16 | 0x5699), new CloseDialogAction());
					}
				}
				else
				{
					Controller.getInstance().logAction(session.selectedItem.hitPoints, 3, session.primarySlot.itemId, (session.primarySlot.equipped ? 1 : 0));
					session.centerCommand = session.dropCommand;
					char[] cs = "".toCharArray();
					cs[1] ^= 0x2bcc;
					GameScreen2.showText(LayoutWorker.decodeString(cs, 2060 << 16 | 0x2826));
				}
				return;
			}
			// A selected item with no primary slot gets a dialog, and mode 4 uses different text
			// from the other modes.
			String action;
			if(session.mode == 4)
			{
				char[] cs = "".toCharArray();
				cs[1] ^= 0x3b96;
				action = LayoutWorker.decodeString(cs, 24247 << 16 | 0x5db6);
			}
			else
			{
				char[] cs = "".toCharArray();
				cs[1] ^= 0x469d;
				action = LayoutWorker.decodeString(cs, 22019 << 16 | 0x41ee);
			}
			GameScreen2.showConfirm(action, new CloseDialogAction());
			return;
		}
		// Reached only when the bag has items but none is selected.
		char[] cs = "".toCharArray();
		cs[3] ^= 0x704c;
		GameScreen2.showConfirm(LayoutWorker.decodeString(cs, 25012 << 16 | 0x403f), new CloseDialogAction());
	}
}
