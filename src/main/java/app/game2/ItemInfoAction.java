/*
 * Shows a link dialog for the item at the battle state's selected index. The message is text from
 * TextCodec.decode, then the item name, a second decoded piece, the price and a closing piece. The
 * link action receives this object so it can reach the same state.
 */
package app.game2;

import java.util.Vector;

final class ItemInfoAction implements Action {

	final BattleState state;
	private final Vector items;

	ItemInfoAction(BattleState state, Vector items) {
		this.state = state;
		this.items = items;
	}

	public final void run() {
		// selected must be a valid index into items, or elementAt throws.
		ItemEntry entry = (ItemEntry) items.elementAt(state.selected);
		char[] chars = "".toCharArray();
		chars[7] ^= 0x470d;
		StringBuffer msg = new StringBuffer(TextCodec.decode(chars, 2350 << 16 | 9876)).append(entry.name);
		char[] chars1 = "".toCharArray();
		chars1[5] ^= 0xc03;
		msg.append(TextCodec.decode(chars1, 24085 << 16 | 15196)).append(entry.price);
		char[] chars2 = "".toCharArray();
		chars2[9] ^= 0x112;
		msg.append(TextCodec.decode(chars2, 9683 << 16 | 27071));
		MainCanvas.showLinkDialog(msg.toString(), new ItemLinkAction(this));
	}
}
