/*
 * Moves one unit of an ItemEffect from the owning panel's stock into its cart or, in use mode,
 * passes the effect to InventoryPanel.applyEffect; in both cases the panel is refreshed
 * afterwards. The move is refused for any requirement whose turn lies 0 to 5 below the effect's
 * code if the matching cart entries already add up to that requirement's needed count.
 */
package game2;

public final class InventoryMoveAction implements Action {
    private InventoryPanel owner;
    private final boolean useMode;
    private final ItemEffect effect;

    InventoryMoveAction(InventoryPanel owner, boolean useMode, ItemEffect effect) {
        this.owner = owner;
        this.useMode = useMode;
        this.effect = effect;
    }

    public final void run() {
        if (!useMode) {
            // Refuse when the cart already holds enough entries within 5 codes of a requirement
            int reqCount = owner.requirements.size();
            for (int reqIdx = 0; reqIdx < reqCount; reqIdx++) {
                Requirement req = (Requirement) owner.requirements.elementAt(reqIdx);
                int turns = 0;
                // A requirement applies only when its turn is at most 5 below the code. For
                // example, turn 10 covers codes 10 to 15, so code 12 is checked and code 16 is
                // not.
                if (effect.code - req.turn >= 0 && effect.code - req.turn <= 5) {
                    int cartCount = owner.cart.size();
                    for (int i = 0; i < cartCount; i++) {
                        ItemEffect cartEntry;
                        if ((cartEntry = (ItemEffect) owner.cart.elementAt(i)).code - req.turn >= 0 && cartEntry.code - req.turn <= 5) {
                            turns += cartEntry.count;
                        }
                    }
                    if (turns >= req.needed) {
                        char[] cs = "".toCharArray();
                        cs[2] ^= 0x7067;
                        GameCanvas.showMessage(StringDecoder.decode(cs, 17092 << 16 | 0x551e));
                        return;
                    }
                }
            }
            // Move one from stock into the cart
            boolean merged = false;
            int cartCount = owner.cart.size();
            // A cart row with the same code absorbs the unit, and only the first such row is
            // bumped.
            for (int i = 0; i < cartCount; i++) {
                ItemEffect cartEntry;
                if ((cartEntry = (ItemEffect) owner.cart.elementAt(i)).code == effect.code) {
                    cartEntry.count++;
                    merged = true;
                    break;
                }
            }
            if (!merged) {
                ItemEffect newEffect = new ItemEffect(effect.code);
                ItemEffect.link(effect, newEffect);
                newEffect.count = 1;
                owner.cart.addElement(newEffect);
            }
            // The stock row loses one unit and is dropped from stock once its count is zero or
            // below.
            effect.count--;
            if (effect.count <= 0) {
                owner.stock.removeElement(effect);
            }
        } else {
            InventoryPanel.applyEffect(owner, effect);
        }
        InventoryPanel.refresh(owner);
    }
}
