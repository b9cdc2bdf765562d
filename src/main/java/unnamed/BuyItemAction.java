/*
 * Spends mana to use the skill at the menu's selected index. A skill at level zero only shows a
 * message. The price comes from the selected index and a skill level, and the item comes from
 * class and slot tables. When a target at level 0 exists, the skill is sent at that target or the
 * action menu opens. Otherwise the skill is sent against the player's own score, except for index
 * 6, which only shows a message.
 */
package unnamed;

final public class BuyItemAction implements Action
{
    private InventoryScreen2 menu;
    /**
     * When true, a successful use records the selected index in effectId, but only if effectId is
     * -1 or already holds that same index.
     */
    private final boolean keepSelection;

    BuyItemAction(InventoryScreen2 screen, boolean checkOwner) {
        menu = screen;
        keepSelection = checkOwner;
    }

    public final void execute() {
        if (Enemy2.skillLevels[menu.selectedIndex] > 0) {
            GameScreen2.transition.active = false;
            // The tables are read at column selectedIndex - 4, so the selected index must be at
            // least 4 here; for example, index 6 reads column 2.
            byte item = CodeTables.emptyBytes[GameScreen2.menuScreen.player.classIndex][menu.selectedIndex - 4];
            int price = CodeTables.getAltShortValue(menu.selectedIndex,
                    Enemy2.skillLevels[menu.selectedIndex - 4]);

            // wrapAround works as a one-shot flag. The first attempt without enough mana logs a
            // dialog and sets it. Later short attempts return silently until an affordable attempt
            // clears it.
            if (price > GameScreen2.menuScreen.player.mana) {
                if (!menu.wrapAround) {
                    char[] cs = "".toCharArray();
                    cs[4] ^= 0x7c61;
                    GameScreen2.menuScreen.addLogEntry(
                    		new Dialog("",
                                    CipherTableWorker.decryptString(cs, 20125 << 16 | 0x3087)));
                    menu.wrapAround = true;
                    return;
                } else {
                    return;
                }
            } else {
                menu.wrapAround = false;
            }

            // With a target at level 0, index 6 sends the skill at the target's score. Every other
            // index pays first and then opens the action menu.
            if ((GameScreen2.menuScreen.target != null) && (GameScreen2.menuScreen.target.level == 0)) {
                if (menu.selectedIndex == 6) {
                    Controller.getInstance().sendUseSkill(GameScreen2.menuScreen.target.score, (byte) 0, item, (short) 0);

                    // Mana is deducted only after the send call returns.
                    GameScreen2.menuScreen.player.mana -= price;
                    return;
                }

                GameScreen2.menuScreen.player.mana -= price;

                if (keepSelection) {
                    if ((GameScreen2.menuScreen.effectId == -1) ||
                            (GameScreen2.menuScreen.effectId == menu.selectedIndex)) {
                        GameScreen2.menuScreen.effectId = menu.selectedIndex;
                    }
                }

                // The last argument is true only when the flagBytes entry for this class and slot
                // equals 1.
                menu.showActionMenu(GameScreen2.menuScreen.player, GameScreen2.menuScreen.target, item,
                        CodeTables.flagBytes[GameScreen2.menuScreen.player.classIndex][menu.selectedIndex - 4] == 1);
                return;
            }

            // Without such a target, index 6 stops here with a message and spends nothing.
            if (menu.selectedIndex != 6) {
                GameScreen2.menuScreen.player.mana -= price;

                if (keepSelection) {
                    if ((GameScreen2.menuScreen.effectId == -1) ||
                            (GameScreen2.menuScreen.effectId == menu.selectedIndex)) {
                        GameScreen2.menuScreen.effectId = menu.selectedIndex;
                    }
                }

                Controller.getInstance().sendUseSkill(GameScreen2.menuScreen.player.score, (byte) 0, item, (short) 0);
            } else {
                char[] cs = "".toCharArray();
                cs[20] ^= 0x259e;
                GameScreen2.showText(CipherTableWorker.decryptString(cs, 17913 << 16 | 0x7e9d));
                return;
            }
        } else {
            // A skill at level zero never reaches the mana check.
            char[] cs = "".toCharArray();
            cs[6] ^= 0x5270;
            GameScreen2.showText(CipherTableWorker.decryptString(cs, 3557 << 16 | 0x6708));
            return;
        }
    }
}
