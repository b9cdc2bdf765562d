/*
 * Runs the first entry of the menu built by MenuBuildAction, using its ScreenManager state. List
 * type 1 stores the item at itemIndex in chosenItem. List type 0 with a non-empty effect list
 * stores the effect at effectIndex in the primary, secondary or tertiary slot, chosen by shop mode
 * and fit checks. Shop modes that need access ask for confirmation through ItemConfirmAction or
 * EffectConfirmAction and return while accessGranted is false.
 */
package game2;

public final class SelectionAction implements Action {
    final MenuBuildAction menu;

    SelectionAction(MenuBuildAction menu) {
        super();
        this.menu = menu;
    }

    public final void run() {
        // touchState becomes 5 before any check, even when the selection is later refused.
        if(GameCanvas.pointerEnabled) {
            this.menu.game.touchState = 5;
        }

        if(this.menu.game.listType == 1) {
            // An index of -1 means nothing is selected, and the upper bound keeps elementAt inside
            // items; out-of-range indexes leave chosenItem unchanged.
            if((this.menu.game.itemIndex != -1) && (this.menu.game.itemIndex <= ScreenManager.items.size() - 1)) {
                if((this.menu.game.shopMode == 1) && (!ScreenManager.accessGranted)) {
                    char[] message = "".toCharArray();
                    message[25] ^= 0x48a6;
                    GameCanvas.showConfirm(CipherWorker.decryptString(message, 5878 << 16 | 0x4334), new ItemConfirmAction(this));
                    return;
                }

                ScreenManager.chosenItem = ((Item3)ScreenManager.items.elementAt(this.menu.game.itemIndex));
            }
        }
        else if((this.menu.game.listType == 0) && (ScreenManager.effects.size() > 0)) {
            // Modes 0, 2 and 3 always fill the primary slot. effectIndex itself is not
            // bounds-checked here, only the list's size.
            if((this.menu.game.shopMode == 0) || (this.menu.game.shopMode == 2) || (this.menu.game.shopMode == 3)) {
                ScreenManager.primaryEffect = (ItemEffect)ScreenManager.effects.elementAt(this.menu.game.effectIndex);
            }
            else if(this.menu.game.shopMode == 4) {
                ItemEffect effect = (ItemEffect)ScreenManager.effects.elementAt(this.menu.game.effectIndex);
                UnitData unit = Config.getUnitData(effect.typeId);
                // The tier is looked up from the effect's unit data. Primary is tried first, so a
                // tier fitting both slots goes to primary, and a tier fitting neither stores
                // nothing.
                if(ScreenManager.fitsPrimaryTier(unit.tier)) {
                    ScreenManager.primaryEffect = effect;
                }
                else if(ScreenManager.fitsSecondaryTier(unit.tier)) {
                    ScreenManager.secondaryEffect = effect;
                }
            }
            else {
                // This branch covers mode 1 and every mode not listed above; it needs access
                // before storing anything.
                if(!ScreenManager.accessGranted) {
                    char[] message = "".toCharArray();
                    message[12] ^= 0xd43;
                    GameCanvas.showConfirm(CipherWorker.decryptString(message, 21297 << 16 | 0x75fe), new EffectConfirmAction(this));
                    return;
                }

                ItemEffect effect = (ItemEffect)ScreenManager.effects.elementAt(this.menu.game.effectIndex);
                // The fit checks use the effect's typeId in the order tertiary, secondary,
                // primary, and the first that fits wins.
                if(ScreenManager.fitsTertiary(effect.typeId)) {
                    ScreenManager.tertiaryEffect = effect;
                }
                else if(ScreenManager.fitsSecondary(effect.typeId)) {
                    ScreenManager.secondaryEffect = effect;
                }
                else if(ScreenManager.fitsPrimary(effect.typeId)) {
                    ScreenManager.primaryEffect = effect;
                }
            }
        }
    }
}
