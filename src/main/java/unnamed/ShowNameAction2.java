/*
 * When the battle state has a non-empty name, draws that name joined with a decoded suffix at (80,
 * 120) on the inventory screen; otherwise it does nothing.
 */
package unnamed;

public final class ShowNameAction2 implements Action{
	private InventoryScreen2 screen;
	
	ShowNameAction2(InventoryScreen2 screen) {
		this.screen = screen;
	}
	
	public final void execute() {
		if(!InventoryScreen2.battleState.name.equals("")) {
			char[] chars = "".toCharArray();
			chars[0] ^= 0x8a7;
			InventoryScreen2.showTextAt(screen, Unit.joinWith(InventoryScreen2.battleState.name, CipherWorker.decodeString(chars, 32529 << 16 | 0x5213)), 80, 120);
		}
	}
}
