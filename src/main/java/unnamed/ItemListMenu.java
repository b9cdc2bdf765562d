/*
 * Builds one menu item for each group of three values in qualityEval. Each item is titled by a
 * prefix from sizes followed by the menu name and is bound to ItemChoiceAction with that title and
 * the whole array. The list then goes to the transition panel.
 */
package unnamed;

import java.util.Vector;

//Subscreen for choosing an item

public class ItemListMenu implements Action{
	
	final String[] sizes;
	String name;
	short[] qualityEval;
	
	public void execute() {
		
		Vector list = new Vector();
				
		// The count rounds down, so 7 values give 2 items. The five prefixes cover at most 5
		// groups.
		for( int i = 0; i < qualityEval.length/3; i++ ){
			
			String title = sizes[i] + name;
			
			list.addElement(new MenuItem(title,new ItemChoiceAction(title,qualityEval)));
		}
		
		GameScreen2.transition.setItems(list, 3);
		
	}
	
	
	public ItemListMenu( String menuName, short[] items) {
		
		String[] names = new String[5];
		// The first prefix is empty, so the first title is the bare name.
		names[0] = new String();
		char[] cs = "".toCharArray();
		cs[4] ^= 0x3161;
		names[1] = CipherTableWorker.decryptString(cs, 31293 << 16 | 0x2176);
		char[] cs1 = "".toCharArray();
		cs1[0] ^= 0x37b0;
		names[2] = CipherTableWorker.decryptString(cs1, 29599 << 16 | 0x6d7b);
		char[] cs2 = "".toCharArray();
		cs2[1] ^= 0x9d7;
		names[3] = CipherTableWorker.decryptString(cs2, 17420 << 16 | 0x1118);
		char[] cs3 = "".toCharArray();
		cs3[0] ^= 0x1780;
		names[4] = CipherTableWorker.decryptString(cs3, 15830 << 16 | 0x56d0);
		sizes = names;

		name = menuName;
		qualityEval = items;
		
	}

}
