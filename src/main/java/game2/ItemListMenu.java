/*
 * Builds a three-entry menu for a Hud, holding buy, sell and gold-cost actions that each keep a
 * reference to this menu for reaching the Hud's player. Each entry is a Command2 pairing a decoded
 * label with its action. The list is shown with Game.transition.showMenu(…, 3).
 */
package game2;

import java.util.Vector;

public final class ItemListMenu implements Action {

    final Hud owner;

    ItemListMenu(Hud hud) {
        this.owner = hud;
    }

    public final void execute() {

        Vector vector;
        // vector and items name the same Vector, so all three entries go into one list in the
        // order added.
        Vector items = (vector = new Vector());

        char[] cs = "".toCharArray();
        cs[1] ^= 0x7e4c;
        items.addElement(new Command2(StringDecoder.decode(cs, 12879 << 16 | 0xa4c), new BuyItemAction(this)));

        char[] cs1 = "".toCharArray();
        cs1[1] ^= 0x688c;
        vector.addElement(new Command2(StringDecoder.decode(cs1, 28888 << 16 | 0x3a96), new SellItemAction(this)));

        char[] cs2 = "".toCharArray();
        cs2[2] ^= 0x74cf;
        vector.addElement(new Command2(StringDecoder.decode(cs2, 10100 << 16 | 0x6ac), new ShowGoldCostAction(this)));
    
        Game.transition.showMenu(vector, 3);
    }

}
