/*
 * Application object that builds two forms. mainScreen holds the content, title and author fields
 * and a two-option choice; inputScreen holds a key field and an input field. The constructor
 * decodes every label, fills authorField from a bundled text resource, reads an xor-coded string
 * table into strings, wires the commands and then restores saved values. menuCommand on
 * contentField opens the full-screen key canvas, whose key press leads to inputScreen. Saving
 * there appends a key/input entry to contentField, and saving on mainScreen stores four records.
 * instance and strings are static, and clears resets both.
 */
package app.ixtatec.microedition.midlet;

import app.game2.Static;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.rms.RecordStore;

import c.ixtatec.microedition.screen.PlayCanvas;
import c.ixtatec.microedition.screen.VolumeForm;
import lib.Alert;
import lib.AlertType;
import lib.Display;
import lib.MIDlet;

public class MiDlet extends MIDlet implements CommandListener, ItemCommandListener {
    public static MiDlet instance;
    public Display display;
    public VolumeForm mainScreen;
    public VolumeForm inputScreen;
    public TextField contentField;
    public TextField titleField;
    public TextField authorField;
    public TextField keyField;
    public TextField inputField;
    public ChoiceGroup choiceGroup;
    public Command saveCommand;
    public Command backCommand;
    public Command menuCommand;
    public static String[] strings;

    static {
        // Runs once when the class loads: Static.regClass(55) and then cinitclone, whose body here
        // is empty.
        Static.regClass(55);
        cinitclone();
    }

    public void startApp() {
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * Dispatch goes by the screen first and the command second, so the same saveCommand and
     * backCommand objects act differently on each form.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (displayable == mainScreen) {
            if (command == saveCommand) {
                try {
                    char[] storeChars = "".toCharArray();
                    storeChars[6] ^= 0x54f2;
                    RecordStore store = lib.RecordStore.cpenRecordStore(StringDecoder.decode(storeChars, 28020 << 16 | 0x691d), true);
                    // A new store gets four one-byte placeholder records so that IDs 1 to 4 exist
                    // before setRecord. Record stores number records from 1, and setRecord on a
                    // missing ID throws.
                    if (store.getNumRecords() < 1) {
                        for (int index = 0; index < 4; index++) {
                            store.addRecord(new byte[1], 0, 1);
                        }
                    }

                    // Records: 1 content, 2 title, 3 author, 4 selected choice
                    byte[] content = contentField.getString().getBytes();
                    byte[] title = titleField.getString().getBytes();
                    byte[] author = authorField.getString().getBytes();
                    // The selection is stored as decimal text, for example index 1 becomes the
                    // bytes of "1", which loadRecords parses back with Integer.parseInt.
                    byte[] selection = String.valueOf(choiceGroup.getSelectedIndex()).getBytes();
                    store.setRecord(1, content, 0, content.length);
                    store.setRecord(2, title, 0, title.length);
                    store.setRecord(3, author, 0, author.length);
                    store.setRecord(4, selection, 0, selection.length);
                    store.closeRecordStore();
                } catch (Exception ignored) {
                }

                // This runs even when the save threw, because the catch above swallows every
                // exception.
                char[] alertChars = "".toCharArray();
                alertChars[3] ^= 0x3807;
                // PlayCanvas.instance is passed as the screen to follow the alert.
                display.setCurrent(new Alert(null, StringDecoder.decode(alertChars, 2990 << 16 | 0x5081), null, AlertType.INFO), PlayCanvas.instance);
            }

            if (command == backCommand) {
                display.setCurrent(PlayCanvas.instance);
            }
        }

        if (displayable == inputScreen) {
            if (command == saveCommand) {
                char[] separatorChars = "".toCharArray();
                separatorChars[0] ^= 0x4101;
                // The entry is keyField text, a decoded separator, then inputField text. With key
                // "5" and input "x", it is "5" + separator + "x".
                String entry = String.valueOf(keyField.getString()).concat(StringDecoder.decode(separatorChars, 15916 << 16 | 0x3cbc)) + String.valueOf(inputField.getString());
                // An empty content field takes the entry alone. Otherwise the entry goes after the
                // existing text and a decoded joiner, so entries build up in the order they are
                // saved.
                if (contentField.getString().length() < 1) {
                    contentField.setString(entry);
                } else {
                    char[] joinChars = "".toCharArray();
                    joinChars[0] ^= 0x172f;
                    contentField.setString(String.valueOf(contentField.getString()).concat(StringDecoder.decode(joinChars, 3142 << 16 | 0x2f88)) + String.valueOf(entry));
                }

                display.setCurrent(mainScreen);
            }

            if (command == backCommand) {
                display.setCurrent(mainScreen);
            }
        }
    }

    /**
     * Only menuCommand is handled. It is attached to contentField in the constructor, and each use
     * creates a new full-screen canvas.
     */
    public void commandAction(Command command, Item item) {
        if (command == menuCommand) {
            display.setCurrent(new FullScreenKeyCanvas(this));
        }
    }

    /**
     * The store is opened without create, so a missing store throws and every field keeps its
     * constructor value. Fields are set one by one, so if parsing the selection fails, the three
     * text fields are already restored and only the choice keeps its default.
     */
    public void loadRecords() {
        try {
            char[] storeChars = "".toCharArray();
            storeChars[5] ^= 0x27f0;
            RecordStore store = lib.RecordStore.cpenRecordStore(StringDecoder.decode(storeChars, 22738 << 16 | 0x335d), false);
            byte[] content = store.getRecord(1);
            byte[] title = store.getRecord(2);
            byte[] author = store.getRecord(3);
            byte[] selection = store.getRecord(4);
            // A null record becomes an empty string instead of reaching the String constructor.
            contentField.setString(content == null ? "" : new String(content));
            titleField.setString(title == null ? "" : new String(title));
            authorField.setString(author == null ? "" : new String(author));
            choiceGroup.setSelectedIndex(Integer.parseInt(new String(selection)), true);
            store.closeRecordStore();
        } catch (Exception ignored) {
        }

    }

    /**
     * Construction order matters: fields and commands first, then instance and display, then
     * resources, then layout, and loadRecords last so that saved values replace the defaults.
     */
    public MiDlet() {
        // All texts are stored encoded and decoded at runtime
        char[] mainTitleChars = "".toCharArray();
        mainTitleChars[6] ^= 0x6f8e;
        mainScreen = new VolumeForm(StringDecoder.decode(mainTitleChars, 21476 << 16 | 0x4666));
        char[] inputTitleChars = "".toCharArray();
        inputTitleChars[7] ^= 0x1de2;
        inputScreen = new VolumeForm(StringDecoder.decode(inputTitleChars, 19773 << 16 | 0x11b8));
        char[] contentLabelChars = ""
                .toCharArray();
        contentLabelChars[44] ^= 0x1694;
        // Constraint 0 is TextField.ANY with room for up to 5000 characters; the title, author,
        // key and input fields below use 2, NUMERIC.
        contentField = new TextField(StringDecoder.decode(contentLabelChars, 22700 << 16 | 0x48ae), null, 5000, 0);
        char[] titleLabelChars = ""
                .toCharArray();
        titleLabelChars[0] ^= 0x4aaf;
        String titleLabel = StringDecoder.decode(titleLabelChars, 11578 << 16 | 0x24fa);
        char[] titleTextChars = "".toCharArray();
        titleTextChars[0] ^= 0x69f1;
        titleField = new TextField(titleLabel, StringDecoder.decode(titleTextChars, 19705 << 16 | 0x1137), 10, 2);
        char[] authorLabelChars = ""
                .toCharArray();
        authorLabelChars[1] ^= 0x2894;
        authorField = new TextField(StringDecoder.decode(authorLabelChars, 978 << 16 | 0x6caa), null, 3, 2);
        char[] keyLabelChars = "".toCharArray();
        keyLabelChars[4] ^= 0x26d4;
        keyField = new TextField(StringDecoder.decode(keyLabelChars, 27449 << 16 | 0xb76), null, 3, 2);
        char[] inputLabelChars = ""
                .toCharArray();
        inputLabelChars[6] ^= 0x2774;
        String inputLabel = StringDecoder.decode(inputLabelChars, 19769 << 16 | 0xbb3);
        char[] inputTextChars = "".toCharArray();
        inputTextChars[0] ^= 0x2f3e;
        inputField = new TextField(inputLabel, StringDecoder.decode(inputTextChars, 18672 << 16 | 0x16ae), 100, 2);
        char[] choiceLabelChars = ""
                .toCharArray();
        choiceLabelChars[17] ^= 0x14fd;
        // Choice type 1 is EXCLUSIVE, so exactly one option is selected, which is why a single
        // index is saved.
        choiceGroup = new ChoiceGroup(StringDecoder.decode(choiceLabelChars, 27 << 16 | 0x6b20), 1);
        char[] saveChars = "".toCharArray();
        saveChars[1] ^= 0x5e85;
        // Command types are 4 (OK), 3 (CANCEL) and 8 (ITEM), with priorities 0, 1 and 2.
        saveCommand = new Command(StringDecoder.decode(saveChars, 11520 << 16 | 0x7d43), 4, 0);
        char[] backChars = "".toCharArray();
        backChars[0] ^= 0x4378;
        backCommand = new Command(StringDecoder.decode(backChars, 27447 << 16 | 0x7ba7), 3, 1);
        char[] menuChars = "".toCharArray();
        menuChars[2] ^= 0x56ac;
        menuCommand = new Command(StringDecoder.decode(menuChars, 9426 << 16 | 0x2eed), 8, 2);
        instance = this;
        display = Display.getDisplay(this);

        try {
            char[] textPathChars = ""
                    .toCharArray();
            textPathChars[3] ^= 0x5e15;
            InputStream textStream = this.getClass().getResourceAsStream(StringDecoder.decode(textPathChars, 21596 << 16 | 0x68e5));
            // available() sizes the buffer and one read fills it; the trimmed text becomes the
            // author field's starting value.
            byte[] textBytes = new byte[textStream.available()];
            textStream.read(textBytes, 0, textBytes.length);
            authorField.setString((new String(textBytes)).trim());
            textStream.close();
            char[] tablePathChars = "".toCharArray();
            tablePathChars[1] ^= 0x7953;
            DataInputStream tableStream = new DataInputStream(this.getClass().getResourceAsStream(StringDecoder.decode(tablePathChars, 31112 << 16 | 0xd40)));
            // String table: int length key, short count, then per entry an int length
            // (xored with the key) and bytes xored with that length
            int lengthKey = tableStream.readInt();
            // The count is a short, so the table holds at most 32767 entries.
            strings = new String[tableStream.readShort()];

            for (int index = 0; index < strings.length; index++) {
                // The stored length is xored with the key read first. For example, key 5 and
                // stored value 7 give a length of 2.
                byte[] data = new byte[tableStream.readInt() ^ lengthKey];
                tableStream.read(data, 0, data.length);

                for (int pos = 0; pos < data.length; pos++) {
                    // Each byte is xored with the entry's own length. Only the low 8 bits count,
                    // so a length of 300 xors each byte with 44.
                    data[pos] = (byte) (data[pos] ^ data.length);
                }

                char[] charsetChars = "".toCharArray();
                charsetChars[2] ^= 0x39cc;
                // The charset name is itself decoded; an unsupported name throws, which the catch
                // below absorbs.
                strings[index] = new String(data, StringDecoder.decode(charsetChars, 28859 << 16 | 0x6c00));
            }

            tableStream.close();
        } catch (Exception ignored) {
        }

        char[] firstChoiceChars = "".toCharArray();
        firstChoiceChars[1] ^= 0x7ed;
        // The two options are appended in order, so saved index 0 means the first and index 1 the
        // second.
        choiceGroup.append(StringDecoder.decode(firstChoiceChars, 24065 << 16 | 0x59d), null);
        char[] secondChoiceChars = "".toCharArray();
        secondChoiceChars[2] ^= 0x2ea1;
        choiceGroup.append(StringDecoder.decode(secondChoiceChars, 20200 << 16 | 0x5a69), null);
        // The ticker uses the first table entry, so it depends on the string table having been
        // read above.
        mainScreen.setTicker(new Ticker(strings[0]));
        mainScreen.append(contentField);
        mainScreen.append(titleField);
        mainScreen.append(authorField);
        mainScreen.append(choiceGroup);
        mainScreen.addCommand(saveCommand);
        mainScreen.addCommand(backCommand);
        mainScreen.setCommandListener(this);
        // The item command is set on contentField alone, so the key canvas opens only from that
        // field.
        contentField.addCommand(menuCommand);
        contentField.setItemCommandListener(this);
        inputScreen.append(keyField);
        inputScreen.append(inputField);
        char[] hintChars = ""
                .toCharArray();
        hintChars[23] ^= 0x7adf;
        inputScreen.append(StringDecoder.decode(hintChars, 32102 << 16 | 0x1ffe));
        inputScreen.addCommand(saveCommand);
        inputScreen.addCommand(backCommand);
        inputScreen.setCommandListener(this);
        // Restoring last lets saved content, title, author and choice override the resource text
        // and field defaults.
        loadRecords();
    }

    public static void cinitclone() {
    }

    /**
     * Drops both static references so that the instance and the string table are no longer held by
     * the class.
     */
    public static void clears() {
        instance = null;
        strings = null;
    }
}
