package unnamed;

public final class OpenMenuAction implements Action {
	OpenMenuAction(InventoryScreen2 parent) {
		
	}
	public final void run() {
			char[] cs = "".toCharArray();
			cs[11] ^= 0x13ea;
			GameScreen2.showAction(StringDecrypter.decrypt(cs, 20736 << 16 | 0x1da6), new ShowOptionsAction(this));
	}
}
