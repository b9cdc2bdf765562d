/*
 * Runs a small form application that edits three text fields and one exclusive choice. It saves
 * them as four records in a record store and restores them when it starts. The constructor builds
 * both forms, reads one resource into the third field and decodes a second resource into the
 * static texts array, whose first entry becomes the main form's ticker. The edit command on the
 * first field opens WelcomeCanvas. A key press there fills the input form, and OK on that form
 * appends the entry to the first field. Both forms share the same OK and back commands, so
 * commandAction tells them apart by which screen raised the command.
 */
package game2.ixtatec.microedition.midlet;

import game2.Static;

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

import b.ixtatec.microedition.ui.BaseCanvas;
import b.ixtatec.microedition.ui.GaugeForm;
import lib.Alert;
import lib.AlertType;
import lib.Display;
import lib.MIDlet;

public class MiDlet extends MIDlet implements CommandListener , ItemCommandListener  {
    /**
     * Set near the end of the constructor's field setup and reset to null by clears().
     */
    public static MiDlet instance;
    public Display display;
    
    public GaugeForm mainScreen;
    public GaugeForm inputScreen;
    
    public TextField firstField;
    public TextField secondField;
    public TextField thirdField;
    public TextField digitField;
    public TextField suffixField;
    public ChoiceGroup choiceGroup;
    
    public Command okCommand;
    public Command backCommand;
    public Command editCommand;

    static {
        Static.regClass(55);
        cinitclone();
    }
    
    public void startApp() { }
    public void pauseApp() { }
    public void destroyApp(boolean unconditional) { }
    /**
     * The same okCommand and backCommand objects sit on both forms, so the screen is tested first
     * and the command second.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (displayable == mainScreen) {
	    if (command == okCommand) {
		try {
		    char[] cs = "".toCharArray();
		    cs[6] ^= 0x54f2;
		    RecordStore store = lib.RecordStore.bpenRecordStore(StringDecoder.decode(cs, 28020 << 16 | 0x691d), true);
		    // Items are added only when the store is empty, so a fresh store gets IDs 1 to 4,
		    // which the setRecord calls below need.
		    if (store.getNumRecords() < 1) 
			for (int i = 0; i < 4; i++) {
			    store.addRecord(new byte[1], 0, 1);
			}
		    byte[] first = firstField.getString().getBytes();
		    byte[] second = secondField.getString().getBytes();
		    byte[] third = thirdField.getString().getBytes();
		    // The selected index is stored as decimal text, so index 1 becomes the byte string
		    // "1", and loadRecords parses it back.
		    byte[] fourth = String.valueOf(choiceGroup.getSelectedIndex()).getBytes();
		    store.setRecord(1, first, 0, first.length);
		    store.setRecord(2, second, 0, second.length);
		    store.setRecord(3, third, 0, third.length);
		    store.setRecord(4, fourth, 0, fourth.length);
		    store.closeRecordStore();
		} catch(Exception e) {}
		char[] cs = "".toCharArray();
		cs[3] ^= 0x3807;
                // BaseCanvas.current is passed as the screen to show after the alert.
                display.setCurrent(new Alert(null, StringDecoder.decode(cs, 2990 << 16 | 0x5081), null, AlertType.INFO), BaseCanvas.current);
	    }
	    if (command == backCommand) 
		display.setCurrent(BaseCanvas.current);
	}
	if (displayable == inputScreen) {
	    if (command == okCommand) {
		char[] cs = "".toCharArray();
		cs[0] ^= 0x4101;
		// String.valueOf on a String turns null into the text "null" instead of throwing.
		String data = String.valueOf(digitField.getString()) + StringDecoder.decode(cs, 15916 << 16 | 0x3cbc) + String.valueOf(suffixField.getString());
		// An empty first field is replaced by the new entry; otherwise the entry goes after a
		// separator, so "A" plus "B" gives "A", separator, "B".
		if (firstField.getString().length() < 1) 
		    firstField.setString(data);
		else {
		    String current = String.valueOf(firstField.getString());
		    char[] separator = "".toCharArray();
		    separator[0] ^= 0x172f;
		    firstField.setString(current + StringDecoder.decode(separator, 3142 << 16 | 0x2f88) + String.valueOf(data)); 
		}
		display.setCurrent(mainScreen);
	    }
            if (command == backCommand) display.setCurrent(mainScreen);
        }
    }
    public void commandAction(Command command, Item item) {
        // Only editCommand is checked; it is attached to firstField alone.
        if (command == editCommand) display.setCurrent(new WelcomeCanvas(this));
    }
    public MiDlet() {
	char[] cs = "".toCharArray();
	cs[6] ^= 0x6f8e;
	mainScreen = new GaugeForm(StringDecoder.decode(cs, 21476 << 16 | 0x4666));
	cs = "".toCharArray();
	cs[7] ^= 0x1de2;
	inputScreen = new GaugeForm(StringDecoder.decode(cs, 19773 << 16 | 0x11b8));
	cs = "".toCharArray();
	cs[44] ^= 0x1694;
	// Constraint 0 is TextField.ANY, so any text up to 5000 characters is accepted.
	firstField = new TextField(StringDecoder.decode(cs, 22700 << 16 | 0x48ae), null, 5000, 0);
	cs = "".toCharArray();
	cs[0] ^= 0x4aaf;
	String secondLabel = StringDecoder.decode(cs, 11578 << 16 | 0x24fa);
	cs = "".toCharArray();
	cs[0] ^= 0x69f1;
	// Constraint 2 is TextField.NUMERIC, limiting this field to at most 10 digits.
	secondField = new TextField(secondLabel, StringDecoder.decode(cs, 19705 << 16 | 0x1137), 10, 2);
	cs = "".toCharArray();
	cs[1] ^= 0x2894;
	thirdField = new TextField(StringDecoder.decode(cs, 978 << 16 | 0x6caa), null, 3, 2);
	cs = "".toCharArray();
	cs[4] ^= 0x26d4;
	digitField = new TextField(StringDecoder.decode(cs, 27449 << 16 | 0xb76), null, 3, 2);
	cs = "".toCharArray();
	cs[6] ^= 0x2774;
	String suffixLabel = StringDecoder.decode(cs, 19769 << 16 | 0xbb3);
	cs = "".toCharArray();
	cs[0] ^= 0x2f3e;
	suffixField = new TextField(suffixLabel, StringDecoder.decode(cs, 18672 << 16 | 0x16ae), 100, 2);
	cs = "".toCharArray();
	cs[17] ^= 0x14fd;
	// Type 1 is Choice.EXCLUSIVE, so exactly one of the two entries appended below is selected.
	choiceGroup = new ChoiceGroup(StringDecoder.decode(cs, 27 << 16 | 0x6b20), 1);
	cs = "".toCharArray();
	cs[1] ^= 0x5e85;
	// Type 4 is Command.OK, with priority 0.
	okCommand = new Command(StringDecoder.decode(cs, 11520 << 16 | 0x7d43), 4, 0);
	cs = "".toCharArray();
	cs[0] ^= 0x4378;
	backCommand = new Command(StringDecoder.decode(cs, 27447 << 16 | 0x7ba7), 3, 1);
	cs = "".toCharArray();
	cs[2] ^= 0x56ac;
	// Type 8 is Command.ITEM, because this command sits on the firstField item and not on a
	// screen.
	editCommand = new Command(StringDecoder.decode(cs, 9426 << 16 | 0x2eed), 8, 2);
	instance = MiDlet.this;
	display = Display.getDisplay(this);
	try {
	    cs = "".toCharArray();
	    cs[3] ^= 0x5e15;
	    InputStream is = getClass().getResourceAsStream(StringDecoder.decode(cs, 21596 << 16 | 0x68e5));
	    // The buffer is sized from available(), and the whole resource is read in one call.
	    byte[] mess = new byte[is.available()];
	    is.read(mess, 0, mess.length);
	    thirdField.setString(new String(mess).trim());
	    is.close();
	    int key, size; 
	    byte[] mes;
	    cs = "".toCharArray();
	    cs[1] ^= 0x7953;
	    DataInputStream dis = new DataInputStream(getClass().getResourceAsStream(StringDecoder.decode(cs, 31112 << 16 | 0xd40)));
	    // The stream starts with an int key and then a short entry count.
	    key = dis.readInt();
	    texts = new String[dis.readShort()];
	    // each entry: its length xored with the key, then bytes xored with that length
	    for (int i = 0;i < texts.length;i++) {
		size =  dis.readInt();  
		// For example, a key of 5 and a stored length of 7 give 7 ^ 5 = 2 bytes.
		size = size ^ key;
		mes = new byte[size];
		dis.read(mes, 0, mes.length);
		// Only the low byte of the length counts after the cast, so a length of 300 (0x12C) XORs
		// each byte with 0x2C.
		for (int j = 0;j < mes.length;j++) mes[j] = (byte) (mes[j] ^ mes.length);
		char[] charset = "".toCharArray();
		charset[2] ^= 0x39cc;
		texts[i] = new String(mes, StringDecoder.decode(charset, 28859 << 16 | 0x6c00));
	    }
	    dis.close();
	} catch(Exception exc) {
	}
	cs = "".toCharArray();
	cs[1] ^= 0x7ed;
	choiceGroup.append(StringDecoder.decode(cs, 24065 << 16 | 0x59d), null);
	cs = "".toCharArray();
	cs[2] ^= 0x2ea1;
	choiceGroup.append(StringDecoder.decode(cs, 20200 << 16 | 0x5a69), null);
	// The first decoded text becomes the scrolling ticker of the main form.
	mainScreen.setTicker(new Ticker(texts[0]));
	mainScreen.append(firstField);
	mainScreen.append(secondField);
	mainScreen.append(thirdField);
	mainScreen.append(choiceGroup);
	mainScreen.addCommand(okCommand);
	mainScreen.addCommand(backCommand);
	mainScreen.setCommandListener(this);
	firstField.addCommand(editCommand);
	// Item commands go to commandAction(Command, Item) instead of the form's listener.
	firstField.setItemCommandListener(this);
	
	inputScreen.append(digitField);
	inputScreen.append(suffixField);
	cs = "".toCharArray();
	cs[23] ^= 0x7adf;
	inputScreen.append(StringDecoder.decode(cs, 32102 << 16 | 0x1ffe));
        inputScreen.addCommand(okCommand);
	inputScreen.addCommand(backCommand);
        inputScreen.setCommandListener(this);
	
	// Runs last, so stored records override the resource text placed in thirdField above.
	loadRecords();
    }
    public void loadRecords() {
	try {
	    char[] cs = "".toCharArray();
	    cs[5] ^= 0x27f0;
	    // The store is opened without creating it, so a missing store throws and is caught, which
	    // leaves the constructor's values in place.
	    RecordStore store = lib.RecordStore.bpenRecordStore(StringDecoder.decode(cs, 22738 << 16 | 0x335d), false);
	    byte[] first = store.getRecord(1);
	    byte[] second = store.getRecord(2);
	    byte[] third = store.getRecord(3);
	    byte[] fourth = store.getRecord(4);
	    firstField.setString(first == null ? "" : new String(first));
	    secondField.setString(second == null ? "" : new String(second));
	    thirdField.setString(third == null ? "" : new String(third));
	    // The stored index text is parsed back to an int and selected.
	    choiceGroup.setSelectedIndex(Integer.parseInt(new String(fourth)), true);
	    store.closeRecordStore();
	} catch(Exception e) {}
    }
    public static String[] texts;
    public static void cinitclone() { }
    /**
     * Clears both statics so the instance and the decoded texts can be released.
     */
    public static void clears() {
        instance = null;
        texts = null;
    }
}
