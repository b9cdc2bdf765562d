/*
 * Holds one scripted dialog read from a binary stream: an intro and an outro line sequence, a
 * response text, and a table of tracked entries whose counters rise on hit or level events. load
 * reads the fields in a fixed order and puts the entry table into targets/progress/maxima for the
 * collect kind, or into ids/counts/limits for every other kind. begin shows the first line of a
 * phase, and advance steps through later lines on the confirm key. For kinds other than command,
 * the intro ends by offering a choice, while the end of the outro posts event 1 with itemId and
 * channel to the Controller and moves to PHASE_DONE. The getHit/getNext methods raise a counter
 * and build a progress message, and describe summarizes progress for display.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Scripted dialog with a line sequence per phase and optional progress
 * tracking that is reported to the controller once the sequence completes.
 */
public final class DialogScript {

    /** Types of dialog script behavior. */
    public static final byte TYPE_SIMPLE = 0;
    /**
     * No constant is declared for the value 1; any kind other than collect stores its entries in
     * ids/counts/limits.
     */
    public static final byte TYPE_COLLECT = 2;
    public static final byte TYPE_COMMAND = 3;
    public static final byte TYPE_LOCK = 4;

    /** Dialog phases. */
    public static final byte PHASE_INTRO = 0;
    public static final byte PHASE_OUTRO = 1;
    public static final byte PHASE_RESPONSE = 2;
    public static final byte PHASE_DONE = 3;

    /** Identifier passed to the controller when the dialog completes. */
    public short itemId;
    /** The text lines for the first dialog phase. */
    public Vector linesA;
    /** The text lines for the second dialog phase. */
    public Vector linesB;
    /** Text shown in the response phase. */
    public String hintText;
    /** Display name for this dialog. */
    public String label;
    /** The type of dialog script. */
    public byte kind = 0;

    /** Target IDs tracked by {@link #getHitTextWith}. */
    public short[] ids;
    /** Progress for each tracked ID. */
    public short[] counts;
    /** Goal for each tracked ID. */
    public short[] limits;
    /** The current dialog phase. */
    public byte phase = 0;
    /** Highest level that still counts toward progress. */
    public short maxLevel = 0;

    /** Target IDs tracked by {@link #getHitText}. */
    public short[] targets;
    /** Progress counters. */
    public short[] progress;
    /** Maximums for progress items. */
    public short[] maxima;

    /** Suffix for response display. */
    public String suffix = "";
    /** Whether this dialog is currently active. */
    public boolean active = false;

    /**
     * Index into linesA or linesB for the phase being shown; begin resets it to 0 and advance
     * moves it forward.
     */
    byte position = 0;

    /**
     * Starts with phase -1, which matches no PHASE constant, so begin and advance take no
     * phase-specific branch until load reads a phase.
     */
    public DialogScript(int id) {
        this.linesA = new Vector();
        this.linesB = new Vector();
        this.hintText = "";
        this.label = "";
        this.expectedA = NO_EXPECTED;
        this.expectedB = NO_EXPECTED;
        this.channel = 0;
        this.position = 0;
        this.phase = -1;
        this.itemId = (short)id;
    }

    /**
     * Fields must be read in exactly this order because the stream has no tags; kind is read first
     * because it decides, at the end, which arrays receive the entry table.
     */
    public final void load(DataInputStream in) throws IOException {
        this.kind = in.readByte();
        this.phase = in.readByte();
        this.channel = in.readByte();
        this.expectedA = in.readShort();
        this.expectedB = in.readShort();
        this.maxLevel = in.readShort();
        this.label = in.readUTF();
        this.hintText = in.readUTF();
        this.suffix = in.readUTF();
        // Line counts are unsigned bytes, so each sequence holds 0 to 255 lines; lines are
        // appended to the Vectors made in the constructor, not written over them.
        for (int i = in.readUnsignedByte(); i > 0; i--) {
            this.linesA.addElement(in.readUTF());
        }
        for (int i = in.readUnsignedByte(); i > 0; i--) {
            this.linesB.addElement(in.readUTF());
        }
        // Each entry is three shorts in a row: a target id, the current progress and the goal, so
        // a count of 2 reads six shorts.
        short[] goals = new short[in.readUnsignedByte()];
        short[] done = new short[goals.length];
        short[] needed = new short[goals.length];
        for (int i = 0; i < goals.length; i++) {
            goals[i] = in.readShort();
            done[i] = in.readShort();
            needed[i] = in.readShort();
        }
        // Only one array set is filled: the collect kind leaves ids/counts/limits null, and every
        // other kind leaves targets/progress/maxima null.
        if (this.kind == TYPE_COLLECT) {
            this.targets = goals;
            this.progress = done;
            this.maxima = needed;
        } else {
            this.ids = goals;
            this.counts = done;
            this.limits = needed;
        }
    }

    /**
     * Default for expectedA and expectedB until load reads real values.
     */
    private static final short NO_EXPECTED = 32000;
    /** Value the listener must match during the intro phase. */
    public short expectedA = NO_EXPECTED;
    /** Value the listener must match during the outro phase. */
    public short expectedB = NO_EXPECTED;
    /**
     * Sent with itemId in every postEvent(1, ...) call made when a dialog completes.
     */
    public byte channel = 0;

    /** Whether the dialog is of the simple type. */
    public final boolean isLinear() {
        return kind == TYPE_SIMPLE;
    }

    /** Whether the dialog is of the lock type. */
    public final boolean isLocked() {
        return kind == TYPE_LOCK;
    }

    /** Whether the dialog is in the response phase. */
    public final boolean isDone() {
        // True only in PHASE_RESPONSE; PHASE_DONE returns false.
        return phase == PHASE_RESPONSE;
    }

    /**
     * Starts dialog display with the specified entry point, using the given
     * speaker and listener objects.
     */
    public final void begin(GameObject display, GameObject listener, int mode) {
        // Mode 0 starts at linesA[0] and mode 1 at linesB[0]. Mode 2 shows hintText over the
        // listener and returns without setting active. Any other mode leaves text empty.
        this.position = 0;
        String text = "";
        if (mode == 0) {
            text = (String)this.linesA.elementAt(this.position);
        } else if (mode == 2) {
            GameScreen.setFloatingText(listener, this.hintText, 100);
            return;
        } else if (mode == 1) {
            text = (String)this.linesB.elementAt(this.position);
        }
        // A line starting with the decoded prefix is shown over the listener, any other line over
        // display; substring(1) drops the first character in both cases.
        char[] first = "".toCharArray();
        first[0] ^= 0x5c8e;
        if (text.startsWith(StringDecoder.decode(first, 10757 << 16 | 0x3fc0))) {
            GameScreen.setFloatingText(listener, text.substring(1), 100);
        } else {
            GameScreen.setFloatingText(display, text.substring(1), 100);
        }
        this.active = true;
        if (this.phase == PHASE_INTRO && this.kind != TYPE_COMMAND &&
            this.linesA.size() <= 2) {
            this.position++;
            GameScreen2.showChoice((String)this.linesA.elementAt(this.position),
                new OnAccept(this), new OnDecline(this));
        } else if (this.phase == PHASE_OUTRO && this.kind != TYPE_COMMAND &&
            this.linesB.size() <= 2) {
            this.position++;
            Controller.getInstance().postEvent(1, this.itemId, this.channel);
            this.active = false;
            this.phase = PHASE_DONE;
            GameScreen2.clearOverlay();
        }
    }

    /** Advances the dialog display upon user confirm. */
    public final void advance(GameObject display, GameObject listener) {
        // Acts only on a frame where key slot 5 is held, and clears the slot so that one press
        // advances one line.
        if (!GameScreen2.keysHeld[5]) return;
        GameScreen2.keysHeld[5] = false;

        // A non-null listener whose getMaxHp differs from the value expected for the current phase
        // deactivates the dialog and rewinds it to 0 without showing anything; a null listener
        // skips this check.
        if (listener != null &&
            (listener.getMaxHp() != this.expectedA && this.phase == PHASE_INTRO ||
             listener.getMaxHp() != this.expectedB && this.phase == PHASE_OUTRO)) {
            this.active = false;
            this.position = 0;
            return;
        }

        this.position++;

        if (this.phase == PHASE_INTRO) {
            if (this.position >= this.linesA.size() - 1) {
                if (this.kind == TYPE_COMMAND) {
                    GameScreen.setFloatingText(listener,
                        (String)this.linesA.elementAt(this.position), 100);
                    this.phase = PHASE_DONE;
                    Controller.getInstance().postEvent(1, this.itemId, this.channel);
                    this.active = false;
                    this.position = 0;
                }
                return;
            }
            String line = (String)this.linesA.elementAt(this.position);
            char[] first = "".toCharArray();
            first[0] ^= 0x436e;
            if (line.startsWith(StringDecoder.decode(first, 20974 << 16 | 0x24f5))) {
                GameScreen.setFloatingText(listener, line.substring(1), 100);
            } else {
                GameScreen.setFloatingText(display, line.substring(1), 100);
            }
            // After the second-to-last line, position jumps to the last index so that the last
            // line is used only as the choice prompt.
            if (this.kind != TYPE_COMMAND &&
                this.position >= this.linesA.size() - 2) {
                this.position++;
                GameScreen2.showChoice((String)this.linesA.elementAt(this.position),
                    new OnAccept(this), new OnDecline(this));
            }
        } else if (this.phase == PHASE_OUTRO) {
            // Reaching the last index of linesB completes the dialog the same way as begin's
            // short-outro case.
            if (this.position >= this.linesB.size() - 1) {
                Controller.getInstance().postEvent(1, this.itemId, this.channel);
                this.active = false;
                this.phase = PHASE_DONE;
                GameScreen2.clearOverlay();
                return;
            }
            String line = (String)this.linesB.elementAt(this.position);
            char[] first = "".toCharArray();
            first[0] ^= 0x3776;
            if (line.startsWith(StringDecoder.decode(first, 5582 << 16 | 0x64ed))) {
                GameScreen.setFloatingText(listener, line.substring(1), 100);
            } else {
                GameScreen.setFloatingText(display, line.substring(1), 100);
            }
            if (this.position >= this.linesB.size() - 2) {
                this.position++;
                Controller.getInstance().postEvent(1, this.itemId, this.channel);
                this.active = false;
                this.phase = PHASE_DONE;
                GameScreen2.clearOverlay();
            }
        } else if (this.phase == PHASE_RESPONSE) {
            // The response phase shows hintText over the listener and rewinds, but leaves phase
            // unchanged, so each later press shows the same text again.
            GameScreen.setFloatingText(listener, this.hintText, 100);
            this.active = false;
            this.position = 0;
        }
    }

    /**
     * Returns the appropriate dialog text for a collect hit on the target.
     */
    public final String getHitText(int targetId) {
        // Only the collect kind counts here. The first entry whose target equals targetId and
        // whose progress is below its maximum is raised by one, so among duplicate targets the
        // earliest unfinished one wins.
        if (this.kind == TYPE_COLLECT) {
            for (int i = 0; i < this.targets.length; i++) {
                if (this.targets[i] == targetId && this.progress[i] < this.maxima[i]) {
                    this.progress[i]++;
                    // Below the goal, the message joins progress, maximum and the name
                    // ItemNames.names[targetId]. Reaching the goal gives a message built around
                    // label instead.
                    if (this.progress[i] < this.maxima[i]) {
                        char[] first = "".toCharArray();
                        first[2] ^= 0x5611;
                        StringBuffer buffer = new StringBuffer(CipherTableWorker.decryptString(first, 12441 << 16 | 0x46fe)).append(this.progress[i]);
                        char[] second = "".toCharArray();
                        second[0] ^= 0x65cb;
                        StringBuffer withMax = buffer.append(CipherTableWorker.decryptString(second, 16121 << 16 | 0x828)).append(this.maxima[i]);
                        char[] third = "".toCharArray();
                        third[0] ^= 0x2fe9;
                        return withMax.append(CipherTableWorker.decryptString(third, 29158 << 16 | 0x22c8)).append(ItemNames.names[targetId]).toString();
                    } else {
                        char[] first = "".toCharArray();
                        first[7] ^= 0x166d;
                        StringBuffer buffer = new StringBuffer(CipherTableWorker.decryptString(first, 3326 << 16 | 0xf5)).append(this.label);
                        char[] second = "".toCharArray();
                        second[3] ^= 0x5da8;
                        return buffer.append(CipherTableWorker.decryptString(second, 2589 << 16 | 0x967)).toString();
                    }
                }
            }
        }
        // Returned when the kind is not collect or no unfinished entry matches targetId.
        return "";
    }

    /**
     * Returns the appropriate dialog text for progress on the target.
     */
    public final String getHitTextWith(int targetId, String itemName) {
        // Same matching and counting as getHitText, but over ids/counts/limits for the simple
        // kind, with the item name supplied by the caller.
        if (this.kind == TYPE_SIMPLE) {
            for (int i = 0; i < this.ids.length; i++) {
                if (this.ids[i] == targetId && this.counts[i] < this.limits[i]) {
                    this.counts[i]++;
                    if (this.counts[i] < this.limits[i]) {
                        char[] first = "".toCharArray();
                        first[1] ^= 0x5444;
                        StringBuffer buffer = new StringBuffer(StringDecoder.decode(first, 22684 << 16 | 0x2557)).append(this.counts[i]);
                        char[] second = "".toCharArray();
                        second[0] ^= 0x307f;
                        StringBuffer withLimit = buffer.append(StringDecoder.decode(second, 4862 << 16 | 0x6615)).append(this.limits[i]);
                        char[] third = "".toCharArray();
                        third[0] ^= 0x6347;
                        return withLimit.append(StringDecoder.decode(third, 21014 << 16 | 0x4f07)).append(itemName).toString();
                    } else {
                        char[] first = "".toCharArray();
                        first[6] ^= 0x4edc;
                        StringBuffer buffer = new StringBuffer(StringDecoder.decode(first, 31990 << 16 | 0x7f53)).append(this.label);
                        char[] second = "".toCharArray();
                        second[3] ^= 0x72d;
                        return buffer.append(StringDecoder.decode(second, 32008 << 16 | 0x255a)).toString();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Returns the appropriate dialog text for a level gain.
     */
    public final String getNextText(int level) {
        // Counts only for the lock kind and only when level does not exceed maxLevel. It raises
        // the first unfinished entry, whatever its id, and returns "" otherwise.
        if (this.kind == TYPE_LOCK && level <= this.maxLevel) {
            for (int i = 0; i < this.counts.length; i++) {
                if (this.counts[i] < this.limits[i]) {
                    this.counts[i]++;
                    // The progress message here carries no item name, only count and limit; the
                    // completion message again uses label.
                    if (this.counts[i] < this.limits[i]) {
                        char[] first = "".toCharArray();
                        first[5] ^= 0x2b;
                        StringBuffer buffer = new StringBuffer(LayoutWorker.decodeString(first, 28326 << 16 | 0x4ed)).append(this.counts[i]);
                        char[] second = "".toCharArray();
                        second[0] ^= 0x56df;
                        StringBuffer withLimit = buffer.append(LayoutWorker.decodeString(second, 9665 << 16 | 0x2286)).append(this.limits[i]);
                        char[] third = "".toCharArray();
                        third[0] ^= 0x433a;
                        return withLimit.append(LayoutWorker.decodeString(third, 20895 << 16 | 0x70cc)).toString();
                    } else {
                        char[] first = "".toCharArray();
                        first[7] ^= 0x49c7;
                        StringBuffer buffer = new StringBuffer(LayoutWorker.decodeString(first, 23927 << 16 | 0x725a)).append(this.label);
                        char[] second = "".toCharArray();
                        second[2] ^= 0x270;
                        return buffer.append(LayoutWorker.decodeString(second, 6785 << 16 | 0x142d)).toString();
                    }
                }
            }
        }
        return "";
    }

    /** Returns a descriptive string for the current dialog phase. */
    public final String describe() {
        // Only PHASE_OUTRO and PHASE_RESPONSE give text. Other phases, and the command kind in the
        // response phase, return "".
        String result = "";
        if (this.phase == PHASE_OUTRO) {
            // In the outro phase the result is hintText, a decoded separator, then suffix.
            StringBuffer buffer = new StringBuffer(String.valueOf(this.hintText));
            char[] first = "".toCharArray();
            first[0] ^= 0x697a;
            result = buffer.append(LayoutWorker.decodeString(first, 14043 << 16 | 0x258)).append(this.suffix).toString();
        } else if (this.phase == PHASE_RESPONSE) {
            switch (this.kind) {
                case TYPE_SIMPLE: {
                    // The simple kind names each entry through GameAssets.eventHandlers indexed by
                    // its id. Entry 0 is read without a check, so the table needs at least one
                    // entry.
                    StringBuffer buffer = new StringBuffer(String.valueOf(GameAssets.eventHandlers[this.ids[0]].name));
                    char[] first = "".toCharArray();
                    first[0] ^= 0x8dc;
                    StringBuffer withCount = buffer.append(LayoutWorker.decodeString(first, 21814 << 16 | 0x6c48)).append(this.counts[0]);
                    char[] second = "".toCharArray();
                    second[0] ^= 0x793;
                    result = withCount.append(LayoutWorker.decodeString(second, 2580 << 16 | 0x7df3)).append(this.limits[0]).toString();
                    // Entries from index 1 on are each appended with a separator, a name, a count
                    // and a limit, giving one segment per entry.
                    for (int i = 1; i < this.ids.length; i++) {
                        StringBuffer line = new StringBuffer(String.valueOf(result));
                        char[] third = "".toCharArray();
                        third[0] ^= 0x32b1;
                        StringBuffer withName = line.append(LayoutWorker.decodeString(third, 3631 << 16 | 0x77bf)).append(GameAssets.eventHandlers[this.ids[i]].name);
                        char[] fourth = "".toCharArray();
                        fourth[1] ^= 0x41e9;
                        StringBuffer withEntryCount = withName.append(LayoutWorker.decodeString(fourth, 8244 << 16 | 0x2c0d)).append(this.counts[i]);
                        char[] fifth = "".toCharArray();
                        fifth[0] ^= 0x2f06;
                        result = withEntryCount.append(LayoutWorker.decodeString(fifth, 19471 << 16 | 0xe25)).append(this.limits[i]).toString();
                    }
                    // suffix ends the summary for every kind in the response phase.
                    StringBuffer tail = new StringBuffer(String.valueOf(result));
                    char[] third = "".toCharArray();
                    third[0] ^= 0x4149;
                    result = tail.append(LayoutWorker.decodeString(third, 10006 << 16 | 0x22cb)).append(this.suffix).toString();
                    break;
                }
                case TYPE_COLLECT: {
                    // The collect kind uses ItemNames.names for the target ids and the
                    // progress/maxima counters.
                    StringBuffer buffer = new StringBuffer(String.valueOf(ItemNames.names[this.targets[0]]));
                    char[] first = "".toCharArray();
                    first[1] ^= 0x579d;
                    StringBuffer withCount = buffer.append(LayoutWorker.decodeString(first, 29375 << 16 | 0x1bc5)).append(this.progress[0]);
                    char[] second = "".toCharArray();
                    second[0] ^= 0x4f11;
                    result = withCount.append(LayoutWorker.decodeString(second, 6180 << 16 | 0x5a65)).append(this.maxima[0]).toString();
                    for (int i = 1; i < this.targets.length; i++) {
                        StringBuffer line = new StringBuffer(String.valueOf(result));
                        char[] third = "".toCharArray();
                        third[0] ^= 0x9bc;
                        StringBuffer withName = line.append(LayoutWorker.decodeString(third, 6505 << 16 | 0x4e01)).append(ItemNames.names[this.targets[i]]);
                        char[] fourth = "".toCharArray();
                        fourth[1] ^= 0x5dfd;
                        StringBuffer withEntryCount = withName.append(LayoutWorker.decodeString(fourth, 9055 << 16 | 0x78ae)).append(this.progress[i]);
                        char[] fifth = "".toCharArray();
                        fifth[0] ^= 0x1264;
                        result = withEntryCount.append(LayoutWorker.decodeString(fifth, 16687 << 16 | 0x4818)).append(this.maxima[i]).toString();
                    }
                    StringBuffer tail = new StringBuffer(String.valueOf(result));
                    char[] third = "".toCharArray();
                    third[0] ^= 0x5dc3;
                    result = tail.append(LayoutWorker.decodeString(third, 22905 << 16 | 0x2bbf)).append(this.suffix).toString();
                    break;
                }
                // The lock kind reports only entry 0's count and limit, even if more entries
                // exist.
                case TYPE_LOCK: {
                    char[] first = "".toCharArray();
                    first[2] ^= 0x345c;
                    StringBuffer buffer = new StringBuffer(LayoutWorker.decodeString(first, 21514 << 16 | 0x554a)).append(this.counts[0]);
                    char[] second = "".toCharArray();
                    second[0] ^= 0x29fa;
                    result = buffer.append(LayoutWorker.decodeString(second, 31956 << 16 | 0x463c)).append(this.limits[0]).toString();
                    StringBuffer tail = new StringBuffer(String.valueOf(result));
                    char[] third = "".toCharArray();
                    third[0] ^= 0x73dc;
                    result = tail.append(LayoutWorker.decodeString(third, 4394 << 16 | 0x788)).append(this.suffix).toString();
                    break;
                }
            }
        }
        return result;
    }
}
