/*
 * After refreshing the battle state, this action finds the selectedIndex-th unlocked item of the
 * active step and opens a confirmation dialog bound to a SellItemConfirm for it. A locked player
 * gets a plain text dialog instead.
 */
package app.game2;

public final class ClaimRewardAction implements Action {
	private BattleState owner;

	ClaimRewardAction(BattleState owner) {
		this.owner = owner;
	}

	public final void run() {
		owner.refresh();
		if (owner.selectedIndex < Assets.itemList.size()) {
			if (MainCanvas.menuScreen.player.isLocked()) {
				char[] cs = ""
						.toCharArray();
				cs[15] ^= 0x3aad;
				MainCanvas.showTextDialog(StringCodec.decode(cs, 7778 << 16 | 0x4a90));
			} else {
				int index = 0;
				int size = Assets.itemList.size();

				// index counts only items that match activeStep and are unlocked, so selectedIndex
				// is a position within that filtered set. If fewer items match, no dialog opens.
				for (int i = 0; i < size; ++i) {
					ItemInfo info;
					if ((info = (ItemInfo) Assets.itemList.elementAt(i)).stepX == BattleState.activeStep && info.unlocked) {
						if (index != owner.selectedIndex) {
							++index;
						} else {
							ItemInfo selected = (ItemInfo) Assets.itemList.elementAt(i);
							char[] cs = ""
									.toCharArray();
							cs[24] ^= 0x5719;
							MainCanvas.showLinkDialog(StringCodec.decode(cs, 26087 << 16 | 0xaae), new SellItemConfirm(this, selected));
							break;
						}
					}
				}

			}
		}
	}
}
