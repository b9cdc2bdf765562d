/*
 * Action that closes the owner's popup and opens the shop with the player's score cast to int. It
 * then sets the owner's left command to a new MenuItem that runs ShopCommandAction.
 */
package unnamed;

public final class OpenShopAction implements Action {
	
	private GridMenu owner;
	
	OpenShopAction(final GridMenu owner) {
		this.owner = owner;
	}
	
	@Override
	public final void execute() {
		this.owner.closePopup();
		GameScreen2.menuScreen.dispatcher.openShop((int)GameScreen2.menuScreen.player.score);
		final char[] charArray = "".toCharArray();
		charArray[0] ^= 0x2399;
		this.owner.leftCommand = new MenuItem(CipherTableWorker.decryptString(charArray, 25596 << 16 | 0x5E9F), new ShopCommandAction(this));
	}
}
