/*
 * Offers a confirm action for the selected entry among the definitions that are unlocked and whose
 * tier equals stateIndex. Nothing is offered when the index is out of range, and only a text is
 * shown when the player is loaded.
 */
package unnamed;

public final class SelectItemAction implements Action {

	private InventoryScreen2 screen;
	SelectItemAction(InventoryScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.clearPopup();
		// The bound is the full list size, so an index that is in range can still match no
		// filtered entry and show nothing.
		if(this.screen.selectedIndex >= GameAssets.entryList.size()) {
			return;
		}
		if(GameScreen2.menuScreen.player.isLoaded()) {
			// messages are stored scrambled and decoded on use
			char[] text = "".toCharArray();
			text[15] ^= 0x3aad;
			GameScreen2.showText(LayoutWorker.decodeString(text, 7778 << 16 | 0x4a90));
			return;
		}
		int context = 0;
		int bound = GameAssets.entryList.size();
		for(int pos = 0; pos < bound; pos++) {
			ItemDefinition list;
			if((list = (ItemDefinition)GameAssets.entryList.elementAt(pos)).tier == InventoryScreen2.stateIndex && list.unlocked == true) {
				// the selected index counts only the matching entries
				if(context == this.screen.selectedIndex) {
					ItemDefinition real = (ItemDefinition)GameAssets.entryList.elementAt(pos);
					char[] text = "".toCharArray();
					text[24] ^= 0x5719;
					GameScreen2.showAction(LayoutWorker.decodeString(text, 26087 << 16 | 0xaae), new ConfirmSelectAction(this, real));
					return;
				}
				context++;
			}
		}
	}
}
