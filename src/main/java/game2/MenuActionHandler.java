/*
 * Runs the action behind a menu choice, picking a path from the item list, the current selection
 * and the screen manager's mode. Per-item data is read from static ScreenManager fields (items,
 * selected, firstItem, secondItem, thirdItem), while mode, pendingIndex and the return screens
 * belong to the instance passed in. Depending on these, execute either sends an item request
 * through RequestSender, shows a confirm dialog with a follow-up handler built from this object,
 * or opens a fifteen-entry menu whose actions share the collected ids and flags.
 */
package game2;

import java.util.Vector;

public final class MenuActionHandler implements Action {
    /**
     * Screen manager whose mode picks the branch and whose pendingIndex and returnScreen are
     * written; every follow-up handler receives this object so it can reach it.
     */
    final ScreenManager state;

    MenuActionHandler(ScreenManager screenManager) {
        this.state = screenManager;
    }

    public final void execute() {
        // Clears the pending index before any branching, so every path below leaves it at -1.
        this.state.pendingIndex = -1;
        // An empty item list wins over every other check; the user only gets a confirm dialog
        // whose follow-up is a ResetHandler.
        if (ScreenManager.items.size() <= 0) {
            char[] chars = "".toCharArray();
            chars[2] ^= 0x69d3;
            GameCanvas.showConfirm(StringDecoder.decrypt(chars, 0x58D10D54), new ResetHandler(this));
        } else {
            // Without a selected target no request can be formed, so the FallbackHandler confirm
            // at the end is used.
            if (ScreenManager.selected != null) {
                // Modes 0, 2, 3 and 4 act on the selected target with one or two chosen items; any
                // other mode goes to the fifteen-entry menu path further down.
                if (this.state.mode == 0 || this.state.mode == 2 || this.state.mode == 3 || this.state.mode == 4) {
                    if (ScreenManager.firstItem != null) {
                        if (this.state.mode == 0) {
                            // Mode 0 sends action code 1 with the target id, the first item id and
                            // its enabled flag as 1 or 0, then refreshes the screen instead of
                            // showing a message.
                            RequestSender.getInstance().sendItemAction(ScreenManager.selected.id, 1, ScreenManager.firstItem.id, ScreenManager.firstItem.enabled ? 1 : 0);
                            this.state.returnScreen = this.state.previousScreen;
                            this.state.refresh();
                        } else if (this.state.mode == 2) {
                            // Mode 2 sends action code 2 and, unlike mode 0, shows a message
                            // rather than refreshing.
                            RequestSender.getInstance().sendItemAction(ScreenManager.selected.id, 2, ScreenManager.firstItem.id, ScreenManager.firstItem.enabled ? 1 : 0);
                            this.state.returnScreen = this.state.previousScreen;
                            char[] chars = "".toCharArray();
                            chars[3] ^= 0x74d9;
                            GameCanvas.showMessage(StringDecoder.decrypt(chars, 0x7B635C33));
                        } else if (this.state.mode == 4) {
                            // Mode 4 needs both items; with no second item it only asks again
                            // through a DisconnectHandler confirm.
                            if (ScreenManager.secondItem != null) {
                                RequestSender sender = RequestSender.getInstance();
                                short targetId = ScreenManager.selected.id;
                                short firstId = ScreenManager.firstItem.id;
                                int firstEnabled = ScreenManager.firstItem.enabled ? 1 : 0;
                                short secondId = ScreenManager.secondItem.id;
                                int secondEnabled = ScreenManager.secondItem.enabled ? 1 : 0;
                                // The shown sendItemAction calls carry one item, so the pair
                                // request is written by hand as a type -68 message laid out as
                                // opcode, target id, first id, first flag byte, second id, second
                                // flag byte.
                                Message message = new Message((byte) -68);
                                try {
                                    // opcode 5: action on a pair of items
                                    message.getOutput().writeByte(5);
                                    message.getOutput().writeShort(targetId);
                                    message.getOutput().writeShort(firstId);
                                    message.getOutput().writeByte(firstEnabled);
                                    message.getOutput().writeShort(secondId);
                                    message.getOutput().writeByte(secondEnabled);
                                } catch (Exception e) {
                                    // A write failure is only printed; the message below is still
                                    // sent with whatever was written before it.
                                    e.printStackTrace();
                                }
                                sender.connection.send(message);
                                this.state.returnScreen = this.state.previousScreen;
                                char[] chars = "".toCharArray();
                                chars[6] ^= 0x20c4;
                                GameCanvas.showMessage(StringDecoder.decrypt(chars, 0x04AE6B01));
                            } else {
                                char[] chars = "".toCharArray();
                                chars[11] ^= 0x77fc;
                                GameCanvas.showConfirm(StringDecoder.decrypt(chars, 0x5BEB5699), new DisconnectHandler(this));
                            }
                        } else {
                            // Reached only for mode 3, the one mode left by the outer check; it
                            // sends action code 3 and shows a message.
                            RequestSender.getInstance().sendItemAction(ScreenManager.selected.id, 3, ScreenManager.firstItem.id, ScreenManager.firstItem.enabled ? 1 : 0);
                            this.state.returnScreen = this.state.previousScreen;
                            char[] chars = "".toCharArray();
                            chars[1] ^= 0x2bcc;
                            GameCanvas.showMessage(StringDecoder.decrypt(chars, 0x080C2826));
                        }
                    } else {
                        String message;
                        // The prompt text differs between mode 4 and the other modes, but both
                        // lead to a SelectionHandler.
                        if (this.state.mode == 4) {
                            char[] chars = "".toCharArray();
                            chars[1] ^= 0x3b96;
                            message = StringDecoder.decrypt(chars, 0x5EB75DB6);
                        } else {
                            char[] chars = "".toCharArray();
                            chars[1] ^= 0x469d;
                            message = StringDecoder.decrypt(chars, 0x560341EE);
                        }

                        GameCanvas.showConfirm(message, new SelectionHandler(this));
                    }
                } else if (ScreenManager.firstItem == null) {
                    char[] chars = "".toCharArray();
                    chars[14] ^= 0xa74;
                    GameCanvas.showConfirm(StringDecoder.decrypt(chars, 0x79CE709B), new RetryHandler(this));
                } else {
                    // ids and flags are parallel lists of strings with three slots once the second
                    // and third checks below have run; for example first item 7 enabled, no second
                    // item and third item 9 disabled give ids "7", decoded filler, "9" and flags
                    // "1", decoded filler, "0".
                    Vector ids = new Vector();
                    Vector flags = new Vector();
                    ids.addElement((new StringBuffer(String.valueOf(ScreenManager.firstItem.id))).toString());
                    flags.addElement((new StringBuffer(String.valueOf(ScreenManager.firstItem.enabled ? 1 : 0))).toString());
                    // Each chosen item is also mirrored into static ScreenManager fields next to
                    // its list entry.
                    ScreenManager.firstOn = ScreenManager.firstItem.enabled;
                    ScreenManager.firstId = ScreenManager.firstItem.id;
                    if (ScreenManager.secondItem != null) {
                        ids.addElement((new StringBuffer(String.valueOf(ScreenManager.secondItem.id))).toString());
                        flags.addElement((new StringBuffer(String.valueOf(ScreenManager.secondItem.enabled ? 1 : 0))).toString());
                        ScreenManager.secondOn = ScreenManager.secondItem.enabled;
                        ScreenManager.secondId = ScreenManager.secondItem.id;
                    } else {
                        char[] chars = "".toCharArray();
                        chars[0] ^= 0x2414;
                        ids.addElement(StringDecoder.decrypt(chars, 0x50CB5BD0));
                        char[] flagChars = "".toCharArray();
                        flagChars[0] ^= 0x3ea4;
                        flags.addElement(StringDecoder.decrypt(flagChars, 0x411C6642));
                        // An absent second slot is recorded as id -1 and off; the third slot below
                        // follows the same rule.
                        ScreenManager.secondOn = false;
                        ScreenManager.secondId = -1;
                    }

                    if (ScreenManager.thirdItem != null) {
                        ids.addElement((new StringBuffer(String.valueOf(ScreenManager.thirdItem.id))).toString());
                        flags.addElement((new StringBuffer(String.valueOf(ScreenManager.thirdItem.enabled ? 1 : 0))).toString());
                        ScreenManager.thirdOn = ScreenManager.thirdItem.enabled;
                        ScreenManager.thirdId = ScreenManager.thirdItem.id;
                    } else {
                        char[] chars = "".toCharArray();
                        chars[0] ^= 0x72d9;
                        ids.addElement(StringDecoder.decrypt(chars, 0x4B337C31));
                        char[] flagChars = "".toCharArray();
                        flagChars[0] ^= 0x1797;
                        flags.addElement(StringDecoder.decrypt(flagChars, 0x238B1637));
                        ScreenManager.thirdOn = false;
                        ScreenManager.thirdId = -1;
                    }

                    // The target id is stored statically too, beside the three item ids.
                    ScreenManager.selectedId = ScreenManager.selected.id;
                    Vector commands = new Vector();

                    // Builds entries for counts 1 to 15, each labelled with the decoded prefix
                    // plus its count; every ConfirmTradeAction gets the same ids and flags Vector
                    // objects and differs only in count.
                    for(int count = 1; count <= 15; ++count) {
                        char[] chars = "".toCharArray();
                        chars[2] ^= 0x7349;
                        commands.addElement(new Command2((new StringBuffer(StringDecoder.decrypt(chars, 0x0EF467EF))).append(count).toString(), new ConfirmTradeAction(this, ids, count, flags)));
                    }

                    // Shows the fifteen entries as menu type 3 and then clears the active dialog.
                    GameCanvas.transition.showMenu(commands, (byte)3);
                    GameCanvas.activeDialog = null;
                }
            } else {
                char[] chars = "".toCharArray();
                chars[3] ^= 0x704c;
                GameCanvas.showConfirm(StringDecoder.decrypt(chars, 0x61B4403F), new FallbackHandler(this));
            }
        }

    }
}
