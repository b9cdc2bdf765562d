/*
 * Confirms the current menu step by reading the shared static selections in MenuState together
 * with this action's own MenuState instance, whose mode picks the branch. Modes 0, 2, 3 and 4 send
 * the primary choice (and, for mode 4, the secondary) to the server through GameClient, then
 * record the step. Any other mode copies the primary, secondary and tertiary choices into two
 * parallel string lists and the MenuState id and enabled fields, then shows fifteen numbered
 * entries, each bound to a StartBattleAction. If there are no entries, no selected game or a
 * required choice is missing, a dialog is shown with a follow-up action instead.
 */
package app.game2;

import java.util.Vector;

/**
 * Handles confirming the current menu step. Depending on the step's mode it
 * either sends the chosen command straight to the server or builds a list of
 * entries from the primary, secondary and tertiary choices.
 */
public final class MenuAction2 implements Action {

    /**
     * Per-menu state: its mode chooses the branch, and its currentStep is copied into previousStep
     * after a send.
     */
    final MenuState state;

    MenuAction2(MenuState state) {
        this.state = state;
    }

    public final void onAction() {
        // Cleared first, so every path, including the error dialogs, leaves no selected index.
        state.selectedIndex = -1;

        // With no entries the method shows an ErrorAction2 dialog and stops before reading any
        // choice.
        if (MenuState.entries.size() <= 0) {
            char[] cs = "".toCharArray();
            cs[2] ^= 0x69d3;
            MainCanvas.showActionDialog(StringDecoder.decode(cs, 22737 << 16 | 0xd54), new ErrorAction2(this));
            return;
        }

        if (MenuState.selectedGame != null) {
            // Modes outside 0, 2, 3 and 4, for example 1 or 5, take this list-building path.
            if (state.mode != 0 && state.mode != 2 && state.mode != 3 && state.mode != 4) {
                if (MenuState.primaryChoice == null) {
                    char[] cs = "".toCharArray();
                    cs[14] ^= 0xa74;
                    MainCanvas.showActionDialog(StringDecoder.decode(cs, 31182 << 16 | 0x709b), new FailAction(this));
                    return;
                }
                // idV and enV are parallel: index k holds the id and the 1/0 enabled flag of the
                // same choice, and each ends with exactly three elements.
                Vector idV = new Vector();
                Vector enV = new Vector();

                // A primary with id 7 that is enabled adds "7" to idV and "1" to enV.
                idV.addElement(new StringBuffer(String.valueOf(MenuState.primaryChoice.id)).toString());
                enV.addElement(new StringBuffer(String.valueOf(MenuState.primaryChoice.enabled ? 1 : 0)).toString());
                MenuState.primaryEnabled = MenuState.primaryChoice.enabled;
                MenuState.primaryId = MenuState.primaryChoice.id;

                if (MenuState.secondaryChoice != null) {
                    idV.addElement(new StringBuffer(String.valueOf(MenuState.secondaryChoice.id)).toString());
                    enV.addElement(new StringBuffer(String.valueOf(MenuState.secondaryChoice.enabled ? 1 : 0)).toString());
                    MenuState.secondaryEnabled = MenuState.secondaryChoice.enabled;
                    MenuState.secondaryId = MenuState.secondaryChoice.id;
                } else {
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x2414;
                    idV.addElement(StringDecoder.decode(cs, 20683 << 16 | 0x5bd0));
                    char[] cs1 = "".toCharArray();
                    cs1[0] ^= 0x3ea4;
                    enV.addElement(StringDecoder.decode(cs1, 16668 << 16 | 0x6642));
                    MenuState.secondaryEnabled = false;
                    MenuState.secondaryId = -1;
                }

                if (MenuState.tertiaryChoice != null) {
                    idV.addElement(new StringBuffer(String.valueOf(MenuState.tertiaryChoice.id)).toString());
                    enV.addElement(new StringBuffer(String.valueOf(MenuState.tertiaryChoice.enabled ? 1 : 0)).toString());
                    MenuState.tertiaryEnabled = MenuState.tertiaryChoice.enabled;
                    MenuState.tertiaryId = MenuState.tertiaryChoice.id;
                } else {
                    char[] cs = "".toCharArray();
                    cs[0] ^= 0x72d9;
                    idV.addElement(StringDecoder.decode(cs, 19251 << 16 | 0x7c31));
                    char[] cs1 = "".toCharArray();
                    cs1[0] ^= 0x1797;
                    enV.addElement(StringDecoder.decode(cs1, 9099 << 16 | 0x1637));
                    MenuState.tertiaryEnabled = false;
                    MenuState.tertiaryId = -1;
                }

                MenuState.gameId = MenuState.selectedGame.id;

                Vector screenEntries = new Vector();
                // Entries 1 to 15 share the same idV and enV, and each StartBattleAction also
                // receives its own number i, which is appended to the entry's label.
                for (int i = 1; i <= 15; i++) {
                    char[] cs = "".toCharArray();
                    cs[2] ^= 0x7349;
                    screenEntries.addElement(new MenuEntry(
                            new StringBuffer(StringDecoder.decode(cs, 3828 << 16 | 0x67ef)).append(i).toString(),
                            new StartBattleAction(this, idV, i, enV)));
                }
                MainCanvas.transition.show(screenEntries, 3);
                // The overlay is cleared only after the new entry list has been shown.
                MainCanvas.overlay = null;
                return;
            }

            // Modes 0, 2, 3 and 4 all require a primary choice. Without one, a RetryAction dialog
            // is shown further down.
            if (MenuState.primaryChoice != null) {
                if (state.mode == 0) {
                    // Mode 0 sends command code 1 with the game id, the primary id and a 1/0 flag,
                    // then finishes the state without showing a message.
                    GameClient.getInstance().sendCommand(MenuState.selectedGame.id, 1, MenuState.primaryChoice.id, MenuState.primaryChoice.enabled ? 1 : 0);
                    state.previousStep = state.currentStep;
                    state.finish();
                    return;
                }
                if (state.mode == 2) {
                    // Mode 2 sends code 2 and shows a message but does not call finish.
                    GameClient.getInstance().sendCommand(MenuState.selectedGame.id, 2, MenuState.primaryChoice.id, MenuState.primaryChoice.enabled ? 1 : 0);
                    state.previousStep = state.currentStep;
                    char[] cs = "".toCharArray();
                    cs[3] ^= 0x74d9;
                    MainCanvas.showMessage(StringDecoder.decode(cs, 31587 << 16 | 0x5c33));
                    return;
                }
                if (state.mode == 4) {
                    // Mode 4 also needs a secondary choice. Without it, a MissingChoiceAction
                    // dialog is shown.
                    if (MenuState.secondaryChoice != null) {
                        GameClient client = GameClient.getInstance();
                        // The payload is byte 5, short game id, short primary id, byte flag, short
                        // secondary id and byte flag, nine bytes in all.
                        Packet packet = new Packet((byte) -68);
                        try {
                            packet.getOutput().writeByte(5);
                            packet.getOutput().writeShort(MenuState.selectedGame.id);
                            packet.getOutput().writeShort(MenuState.primaryChoice.id);
                            packet.getOutput().writeByte(MenuState.primaryChoice.enabled ? 1 : 0);
                            packet.getOutput().writeShort(MenuState.secondaryChoice.id);
                            packet.getOutput().writeByte(MenuState.secondaryChoice.enabled ? 1 : 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        client.connection.send(packet);
                        state.previousStep = state.currentStep;
                        char[] cs = "".toCharArray();
                        cs[6] ^= 0x20c4;
                        MainCanvas.showMessage(StringDecoder.decode(cs, 1198 << 16 | 0x6b01));
                        return;
                    }
                    char[] cs = "".toCharArray();
                    cs[11] ^= 0x77fc;
                    MainCanvas.showActionDialog(StringDecoder.decode(cs, 23531 << 16 | 0x5699), new MissingChoiceAction(this));
                    return;
                }
                // The only mode left here is 3, which sends code 3 and shows a message.
                GameClient.getInstance().sendCommand(MenuState.selectedGame.id, 3, MenuState.primaryChoice.id, MenuState.primaryChoice.enabled ? 1 : 0);
                state.previousStep = state.currentStep;
                char[] cs = "".toCharArray();
                cs[1] ^= 0x2bcc;
                MainCanvas.showMessage(StringDecoder.decode(cs, 2060 << 16 | 0x2826));
                return;
            }

            String msg;
            // The retry message depends on whether the mode is 4.
            if (state.mode == 4) {
                char[] cs = "".toCharArray();
                cs[1] ^= 0x3b96;
                msg = StringDecoder.decode(cs, 24247 << 16 | 0x5db6);
            } else {
                char[] cs = "".toCharArray();
                cs[1] ^= 0x469d;
                msg = StringDecoder.decode(cs, 22019 << 16 | 0x41ee);
            }
            MainCanvas.showActionDialog(msg, new RetryAction(this));
            return;
        }

        // With no selected game, the method ends with a ReturnAction dialog.
        char[] cs = "".toCharArray();
        cs[3] ^= 0x704c;
        MainCanvas.showActionDialog(StringDecoder.decode(cs, 25012 << 16 | 0x403f), new ReturnAction(this));
    }
}
