/*
 * Drives a scripted conversation and keeps per-entry progress counters. start speaks the first
 * line of linesA (phase 0), linesB (phase 1) or the single text line (phase 2). Each press of key
 * 5 then lets advance step through the rest. A sequence ends either with a choice prompt or with
 * sendEvent(1, id, slot), phase 3 and the dialog closed. nextItem, nextKey and nextValue add to
 * the counters for kinds 2, 0 and 4 and return a progress or completion message, and describe
 * builds a summary from the same counters. start and advance share index and busy, so start opens
 * a line sequence that advance then continues.
 */
package game2;

import java.util.Vector;

public final class Dialogue {

    /**
     * Selects behaviour: 0 counts ids/counts/limits through nextKey, 2 counts the item arrays
     * through nextItem, 4 counts counts/limits through nextValue, and 3 ends phase 0 by speaking
     * the last line instead of offering a choice.
     */
    public byte kind;
    public short id;
    /**
     * Expected x of the talking entity in phase 0 (leftLimit) and phase 1 (rightLimit); advance
     * abandons the sequence when it differs. Both default to 32000.
     */
    public short leftLimit;
    public short rightLimit;
    /**
     * Sent together with id when a conversation completes.
     */
    public byte slot;

    /**
     * Lines for phase 0 and phase 1. Each spoken line loses its first character. For kinds other
     * than 3, the last line of linesA is the prompt of the closing choice.
     */
    public Vector linesA;
    public Vector linesB;
    public String text;
    public String label;

    /**
     * Parallel arrays for kind 0, where entry i counts from counts[i] up to limits[i]; kind 4
     * reuses counts and limits. describe reads entry 0, so these arrays need at least one entry.
     */
    public short[] ids;
    public short[] counts;
    public short[] limits;

    /**
     * -1 until set from outside. 0 and 1 select linesA or linesB, 2 selects the single text line,
     * and 3 marks a completed sequence.
     */
    public byte phase;
    public short[] itemIds;
    public short[] itemCounts;
    public short[] itemLimits;
    public String suffix;
    /**
     * Set by start when a line is shown, and cleared by every completion or abandon path.
     */
    public boolean busy;
    /**
     * nextValue accepts only values at or below this.
     */
    public short threshold;
    /**
     * Position in the current line list, shared by start and advance.
     */
    byte index;

    public Dialogue(int dialogId) {
        kind = 0;
        leftLimit = (short) 32000;
        rightLimit = (short) 32000;
        slot = 0;
        linesA = new Vector();
        linesB = new Vector();
        text = "";
        label = "";
        phase = 0;
        suffix = "";
        busy = false;
        threshold = 0;
        index = 0;
        // Replaces the 0 set above, so a new dialog is in phase -1. In that phase start shows a
        // line but never finishes early, and advance only moves index.
        phase = -1;
        id = (short) dialogId;
    }

    /**
     * Speaks the first line of the list that phaseIdx selects. The early-finish tests below read
     * the phase field, not phaseIdx.
     */
    public final void start(InputEvent selfEntity, InputEvent talkEntity, int phaseIdx) {
        index = 0;
        String msg = "";

        if (phaseIdx == 0) {
            msg = (String) linesA.elementAt(index);
        } else if (phaseIdx == 2) {
            // Phase 2 has a single line: the talking entity says it, and busy is left as it was.
            Player.say(talkEntity, text, 100);
            return;
        } else if (phaseIdx == 1) {
            msg = (String) linesB.elementAt(index);
        }

        // a leading marker makes the talking entity speak the line
        char[] marker = "".toCharArray();
        // Both branches drop the first character, so every stored line carries a one-character
        // prefix, whether or not it is the marker.
        marker[0] ^= 0x5c8e;
        if (msg.startsWith(CharDecoder.decode(marker, 10757 << 16 | 0x3fc0))) {
            Player.say(talkEntity, msg.substring(1), 100);
        } else {
            Player.say(selfEntity, msg.substring(1), 100);
        }

        busy = true;

        if (phase == 0 && kind != 3 && linesA.size() <= 2) {
            index = (byte) (index + 1);
            GameCanvas.showChoice((String) linesA.elementAt(index), new OnAccept(this), new OnDecline(this));
        } else if (phase == 1 && kind != 3 && linesB.size() <= 2) {
            index = (byte) (index + 1);
            ActionSender.getInstance().sendEvent(1, id, slot);
            busy = false;
            phase = 3;
            GameCanvas.closeDialog();
        }
    }

    /**
     * Called repeatedly. It does nothing until key 5 is down, then clears that key so one press
     * moves exactly one line.
     */
    public final void advance(InputEvent selfEntity, InputEvent talkEntity) {
        String msg;

        if (GameCanvas.keyPressed[5]) {
            GameCanvas.keyPressed[5] = false;

            // If the talking entity has left the expected x for the current phase, the sequence is
            // abandoned: busy and index reset while phase stays, so start can play it again.
            if (talkEntity != null && (talkEntity.getX() != leftLimit && phase == 0 || talkEntity.getX() != rightLimit && phase == 1)) {
                busy = false;
                index = 0;
                return;
            }

            index = (byte) (index + 1);

            if (phase == 0) {
                // Index is on or past the last line. Only kind 3 acts here: the talking entity
                // says the last line without dropping its first character, and the dialog
                // completes. With four lines, presses give index 1, 2, then 3 >= 3, which
                // finishes.
                if (index >= linesA.size() - 1) {
                    if (kind == 3) {
                        Player.say(talkEntity, (String) linesA.elementAt(index), 100);
                        phase = 3;
                        ActionSender.getInstance().sendEvent(1, id, slot);
                        busy = false;
                        index = 0;
                        return;
                    }
                } else {
                    msg = (String) linesA.elementAt(index);
                    char[] marker = "".toCharArray();
                    marker[0] ^= 0x436e;
                    if (msg.startsWith(CharDecoder.decode(marker, 20974 << 16 | 0x24f5))) {
                        Player.say(talkEntity, msg.substring(1), 100);
                    } else {
                        Player.say(selfEntity, msg.substring(1), 100);
                    }

                    if (kind != 3 && index >= linesA.size() - 2) {
                        index = (byte) (index + 1);
                        GameCanvas.showChoice((String) linesA.elementAt(index), new OnSuccess(this), new OnFailure(this));
                        return;
                    }
                }
            } else if (phase == 1) {
                // Guards the read below when index already sits on the last line.
                if (index >= linesB.size() - 1) {
                    ActionSender.getInstance().sendEvent(1, id, slot);
                    busy = false;
                    phase = 3;
                    GameCanvas.closeDialog();
                    return;
                }

                msg = (String) linesB.elementAt(index);
                char[] marker = "".toCharArray();
                marker[0] ^= 0x3776;
                if (msg.startsWith(CharDecoder.decode(marker, 5582 << 16 | 0x64ed))) {
                    Player.say(talkEntity, msg.substring(1), 100);
                } else {
                    Player.say(selfEntity, msg.substring(1), 100);
                }

                // The sequence completes right after the second-to-last line is spoken. With three
                // lines, index 1 is spoken and the event is sent on the same press.
                if (index >= linesB.size() - 2) {
                    index = (byte) (index + 1);
                    ActionSender.getInstance().sendEvent(1, id, slot);
                    busy = false;
                    phase = 3;
                    GameCanvas.closeDialog();
                }
            } else if (phase == 2) {
                // Phase 2 speaks the single text line again on each press and ends the busy state.
                Player.say(talkEntity, text, 100);
                busy = false;
                index = 0;
            }
        }
    }

    /**
     * Adds one to the first kind-2 entry that matches the collected id and is still below its
     * limit. While still below the limit it returns a progress message; if the increment fills the
     * entry it returns a completion message built around label. It returns an empty string for
     * another kind or when nothing matches. Example: limit 3, count 1 becomes 2 and returns
     * progress 2 of 3 with the item's name; the next call makes 3 and returns the completion text.
     */
    public final String nextItem(int collected) {
        if (kind != 2) return "";

        for (int i = 0; i < itemIds.length; i++) {
            if (itemIds[i] == collected && itemCounts[i] < itemLimits[i]) {
                itemCounts[i] = (short) (itemCounts[i] + 1);
                if (itemCounts[i] < itemLimits[i]) {
                    char[] head = "".toCharArray();
                    head[2] ^= 0x5611;
                    char[] mid = "".toCharArray();
                    mid[0] ^= 0x65cb;
                    char[] tail = "".toCharArray();
                    tail[0] ^= 0x2fe9;
                    return new StringBuffer(TextDecoder.decode(head, 12441 << 16 | 0x46fe))
                            .append((int) itemCounts[i])
                            .append(TextDecoder.decode(mid, 16121 << 16 | 0x828))
                            .append((int) itemLimits[i])
                            .append(TextDecoder.decode(tail, 29158 << 16 | 0x22c8))
                            .append(ItemNames.names[collected])
                            .toString();
                }
                // Reached when this increment filled the entry.
                char[] head = "".toCharArray();
                head[7] ^= 0x166d;
                char[] tail = "".toCharArray();
                tail[3] ^= 0x5da8;
                return new StringBuffer(TextDecoder.decode(head, 3326 << 16 | 0xf5))
                        .append(label)
                        .append(TextDecoder.decode(tail, 2589 << 16 | 0x967))
                        .toString();
            }
        }
        return "";
    }

    /**
     * Counts the same way as nextItem, but for kind 0 over ids/counts/limits, and the progress
     * message ends with the caller's extra text instead of an item name.
     */
    public final String nextKey(int collected, String extra) {
        if (kind != 0) return "";

        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == collected && counts[i] < limits[i]) {
                counts[i] = (short) (counts[i] + 1);
                if (counts[i] < limits[i]) {
                    char[] head = "".toCharArray();
                    head[1] ^= 0x5444;
                    char[] mid = "".toCharArray();
                    mid[0] ^= 0x307f;
                    char[] tail = "".toCharArray();
                    tail[0] ^= 0x6347;
                    return new StringBuffer(CharDecoder.decode(head, 22684 << 16 | 0x2557))
                            .append((int) counts[i])
                            .append(CharDecoder.decode(mid, 4862 << 16 | 0x6615))
                            .append((int) limits[i])
                            .append(CharDecoder.decode(tail, 21014 << 16 | 0x4f07))
                            .append(extra)
                            .toString();
                }
                char[] head = "".toCharArray();
                head[6] ^= 0x4edc;
                char[] tail = "".toCharArray();
                tail[3] ^= 0x72d;
                return new StringBuffer(CharDecoder.decode(head, 31990 << 16 | 0x7f53))
                        .append(label)
                        .append(CharDecoder.decode(tail, 32008 << 16 | 0x255a))
                        .toString();
            }
        }
        return "";
    }

    /**
     * Kind 4 accepts any value at or below threshold instead of matching an id. Each accepted call
     * adds to the first entry still under its limit, so entries fill one after another.
     */
    public final String nextValue(int value) {
        if (kind != 4 || value > threshold) return "";

        for (int i = 0; i < counts.length; i++) {
            if (counts[i] < limits[i]) {
                counts[i] = (short) (counts[i] + 1);
                if (counts[i] < limits[i]) {
                    char[] head = "".toCharArray();
                    head[5] ^= 0x2b;
                    char[] mid = "".toCharArray();
                    mid[0] ^= 0x56df;
                    char[] tail = "".toCharArray();
                    tail[0] ^= 0x433a;
                    return new StringBuffer(StringDecoder.decode(head, 28326 << 16 | 0x4ed))
                            .append((int) counts[i])
                            .append(StringDecoder.decode(mid, 9665 << 16 | 0x2286))
                            .append((int) limits[i])
                            .append(StringDecoder.decode(tail, 20895 << 16 | 0x70cc))
                            .toString();
                }
                char[] head = "".toCharArray();
                head[7] ^= 0x49c7;
                char[] tail = "".toCharArray();
                tail[2] ^= 0x270;
                return new StringBuffer(StringDecoder.decode(head, 23927 << 16 | 0x725a))
                        .append(label)
                        .append(StringDecoder.decode(tail, 6785 << 16 | 0x142d))
                        .toString();
            }
        }
        return "";
    }

    /**
     * True only in phase 2, the same phase in which describe lists the counters.
     */
    public final boolean isFinished() {
        return phase == 2;
    }

    /**
     * Builds a status line. Phase 1 gives text plus suffix. Phase 2 lists each counter as name,
     * count and limit for kinds 0 and 2, or entry 0 alone for kind 4, and then appends suffix.
     * Other phases and kinds give an empty string.
     */
    public final String describe() {
        String result = "";

        if (phase == 1) {
            char[] mid = "".toCharArray();
            mid[0] ^= 0x697a;
            result = new StringBuffer(String.valueOf(text))
                    .append(StringDecoder.decode(mid, 14043 << 16 | 0x258))
                    .append(suffix)
                    .toString();
        } else if (phase == 2) {
            switch (kind) {
                case 0: {
                    char[] head = "".toCharArray();
                    head[0] ^= 0x8dc;
                    char[] mid = "".toCharArray();
                    mid[0] ^= 0x793;
                    // Entry 0 is written without a leading separator, so the loop can put one in
                    // front of each later entry.
                    result = new StringBuffer(String.valueOf(Config.items[ids[0]].name))
                            .append(StringDecoder.decode(head, 21814 << 16 | 0x6c48))
                            .append((int) counts[0])
                            .append(StringDecoder.decode(mid, 2580 << 16 | 0x7df3))
                            .append((int) limits[0])
                            .toString();
                    for (int i = 1; i < ids.length; i++) {
                        char[] loopHead = "".toCharArray();
                        loopHead[0] ^= 0x32b1;
                        char[] loopMid = "".toCharArray();
                        loopMid[1] ^= 0x41e9;
                        char[] loopTail = "".toCharArray();
                        loopTail[0] ^= 0x2f06;
                        result = new StringBuffer(String.valueOf(result))
                                .append(StringDecoder.decode(loopHead, 3631 << 16 | 0x77bf))
                                .append(Config.items[ids[i]].name)
                                .append(StringDecoder.decode(loopMid, 8244 << 16 | 0x2c0d))
                                .append((int) counts[i])
                                .append(StringDecoder.decode(loopTail, 19471 << 16 | 0xe25))
                                .append((int) limits[i])
                                .toString();
                    }
                    char[] end = "".toCharArray();
                    end[0] ^= 0x4149;
                    result = new StringBuffer(String.valueOf(result))
                            .append(StringDecoder.decode(end, 10006 << 16 | 0x22cb))
                            .append(suffix)
                            .toString();
                    break;
                }

                case 2: {
                    char[] head = "".toCharArray();
                    head[1] ^= 0x579d;
                    char[] mid = "".toCharArray();
                    mid[0] ^= 0x4f11;
                    result = new StringBuffer(String.valueOf(ItemNames.names[itemIds[0]]))
                            .append(StringDecoder.decode(head, 29375 << 16 | 0x1bc5))
                            .append((int) itemCounts[0])
                            .append(StringDecoder.decode(mid, 6180 << 16 | 0x5a65))
                            .append((int) itemLimits[0])
                            .toString();
                    for (int i = 1; i < itemIds.length; i++) {
                        char[] loopHead = "".toCharArray();
                        loopHead[0] ^= 0x9bc;
                        char[] loopMid = "".toCharArray();
                        loopMid[1] ^= 0x5dfd;
                        char[] loopTail = "".toCharArray();
                        loopTail[0] ^= 0x1264;
                        result = new StringBuffer(String.valueOf(result))
                                .append(StringDecoder.decode(loopHead, 6505 << 16 | 0x4e01))
                                .append(ItemNames.names[itemIds[i]])
                                .append(StringDecoder.decode(loopMid, 9055 << 16 | 0x78ae))
                                .append((int) itemCounts[i])
                                .append(StringDecoder.decode(loopTail, 16687 << 16 | 0x4818))
                                .append((int) itemLimits[i])
                                .toString();
                    }
                    char[] end = "".toCharArray();
                    end[0] ^= 0x5dc3;
                    result = new StringBuffer(String.valueOf(result))
                            .append(StringDecoder.decode(end, 22905 << 16 | 0x2bbf))
                            .append(suffix)
                            .toString();
                    break;
                }

                // Kind 4 has no names to show, so only the first counter appears, even if counts
                // holds more.
                case 4: {
                    char[] head = "".toCharArray();
                    head[2] ^= 0x345c;
                    char[] mid = "".toCharArray();
                    mid[0] ^= 0x29fa;
                    result = new StringBuffer(StringDecoder.decode(head, 21514 << 16 | 0x554a))
                            .append((int) counts[0])
                            .append(StringDecoder.decode(mid, 31956 << 16 | 0x463c))
                            .append((int) limits[0])
                            .toString();
                    char[] end = "".toCharArray();
                    end[0] ^= 0x73dc;
                    result = new StringBuffer(String.valueOf(result))
                            .append(StringDecoder.decode(end, 4394 << 16 | 0x788))
                            .append(suffix)
                            .toString();
                    break;
                }

                default:
                    break;
            }
        }

        return result;
    }

    /**
     * Kind 0 is the id-matching counter used by nextKey.
     */
    public final boolean isBasic() {
        return kind == 0;
    }

    /**
     * Kind 4 is the threshold counter used by nextValue.
     */
    public final boolean isSpecial() {
        return kind == 4;
    }
}
