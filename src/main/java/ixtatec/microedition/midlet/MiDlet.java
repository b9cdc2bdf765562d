/*
 * Builds a settings form and a number-entry form, reads a text resource and a masked string table,
 * then restores the values saved in a record store. OK on the main form writes the data, label,
 * resource and choice values into records 1 to 4, then shows an alert that leads to
 * InputCanvas.instance; Back goes straight to that canvas. The edit command on the data field
 * opens a FullScreenPadCanvas, whose key press fills the input form. OK on the input form appends
 * the digit, a separator and the suffix to the data field. The public statics instance and strings
 * are reset by clears().
 */
package ixtatec.microedition.midlet;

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

import ixtatec.microedition.ui.InputCanvas;
import ixtatec.microedition.ui.VolumeForm;
import lib.Alert;
import lib.AlertType;
import lib.Display;
import lib.MIDlet;

import unnamed.Static;

public class MiDlet extends MIDlet implements CommandListener, ItemCommandListener {
	/**
	 * Assigned in the constructor once all fields and commands exist, and set back to null by
	 * clears().
	 */
	public static MiDlet instance; 
    public Display display;
    public VolumeForm mainForm;
	public VolumeForm inputForm; 
	public TextField dataField;
	public TextField labelField;
	public TextField resourceField;
	public TextField digitField;
	public TextField suffixField;
	public ChoiceGroup choiceGroup;
	public Command okCommand;
	public Command backCommand;
	public Command editCommand;
	/**
	 * Filled from the masked table resource in the constructor; entry 0 becomes the main form's
	 * ticker.
	 */
	public static String[] strings; 

	static {
		Static.regClass(55);
		cinitclone();
	}

	public MiDlet() {
		char[] mainTitleChars = "".toCharArray();
		mainTitleChars[6] ^= 0x6f8e;
		mainForm = new VolumeForm(AesTableWorker.decryptString(mainTitleChars, 21476 << 16 | 0x4666));
		char[] inputTitleChars = "".toCharArray();
		inputTitleChars[7] ^= 0x1de2;
		inputForm = new VolumeForm(AesTableWorker.decryptString(inputTitleChars, 19773 << 16 | 0x11b8));
		char[] dataLabelChars = "".toCharArray();
		dataLabelChars[44] ^= 0x1694;
		// Free text of up to 5000 characters; entries from the input form are appended to it, and
		// it is saved as record 1.
		dataField = new TextField(AesTableWorker.decryptString(dataLabelChars, 22700 << 16 | 0x48ae), null, 5000, TextField.ANY);
		char[] labelLabelChars = "".toCharArray();
		labelLabelChars[0] ^= 0x4aaf;
		String labelLabel = AesTableWorker.decryptString(labelLabelChars, 11578 << 16 | 0x24fa);
		char[] labelTextChars = "".toCharArray();
		labelTextChars[0] ^= 0x69f1;
		// Numeric, at most 10 characters, with an initial text; saved as record 2.
		labelField = new TextField(labelLabel, AesTableWorker.decryptString(labelTextChars, 19705 << 16 | 0x1137), 10, TextField.NUMERIC);
		char[] resourceLabelChars = "".toCharArray();
		resourceLabelChars[1] ^= 0x2894;
		// Numeric, at most 3 characters; filled from the bundled resource below and then from
		// record 3, if that record can be read.
		resourceField = new TextField(AesTableWorker.decryptString(resourceLabelChars, 978 << 16 | 0x6caa), null, 3, TextField.NUMERIC);
		char[] digitLabelChars = "".toCharArray();
		digitLabelChars[4] ^= 0x26d4;
		digitField = new TextField(AesTableWorker.decryptString(digitLabelChars, 27449 << 16 | 0xb76), null, 3, TextField.NUMERIC);
		char[] suffixLabelChars = "".toCharArray();
		suffixLabelChars[6] ^= 0x2774;
		String suffixLabel = AesTableWorker.decryptString(suffixLabelChars, 19769 << 16 | 0xbb3);
		char[] suffixTextChars = "".toCharArray();
		suffixTextChars[0] ^= 0x2f3e;
		// Numeric, up to 100 characters, with an initial text that the pad canvases overwrite on
		// each key press.
		suffixField = new TextField(suffixLabel, AesTableWorker.decryptString(suffixTextChars, 18672 << 16 | 0x16ae), 100, TextField.NUMERIC);
		char[] choiceLabelChars = "".toCharArray();
		choiceLabelChars[17] ^= 0x14fd;
		// EXCLUSIVE keeps exactly one entry selected; its index is what gets saved as record 4.
		choiceGroup = new ChoiceGroup(AesTableWorker.decryptString(choiceLabelChars, 27 << 16 | 0x6b20), ChoiceGroup.EXCLUSIVE);
		char[] okLabelChars = "".toCharArray();
		okLabelChars[1] ^= 0x5e85;
		// okCommand and backCommand are added to both forms, so commandAction tells them apart by
		// which Displayable fired.
		okCommand = new Command(AesTableWorker.decryptString(okLabelChars, 11520 << 16 | 0x7d43), Command.OK, 0);
		char[] backLabelChars = "".toCharArray();
		backLabelChars[0] ^= 0x4378;
		backCommand = new Command(AesTableWorker.decryptString(backLabelChars, 27447 << 16 | 0x7ba7), Command.CANCEL, 1);
		char[] editLabelChars = "".toCharArray();
		editLabelChars[2] ^= 0x56ac;
		editCommand = new Command(AesTableWorker.decryptString(editLabelChars, 9426 << 16 | 0x2eed), Command.ITEM, 2);
		MiDlet.instance = this;
		display = Display.getDisplay(this);
		
		// Any exception here ends the whole loading block silently, so resourceField keeps its
		// initial text and strings may stay unset or only partly filled.
		try {
			char[] resourceNameChars = "".toCharArray();
			resourceNameChars[3] ^= 0x5e15;
			InputStream inputStream = getClass().getResourceAsStream(AesTableWorker.decryptString(resourceNameChars, 21596 << 16 | 0x68e5));
			// available() sizes the buffer and one read fills it; trim() drops surrounding
			// whitespace such as a trailing newline.
			byte[] byteArrayByte = new byte[inputStream.available()];
			inputStream.read(byteArrayByte, 0, byteArrayByte.length);
			resourceField.setString(new String(byteArrayByte).trim());
			inputStream.close();
			char[] tableNameChars = "".toCharArray();
			tableNameChars[1] ^= 0x7953;
			DataInputStream dataInputStream = new DataInputStream(getClass().getResourceAsStream(AesTableWorker.decryptString(tableNameChars, 31112 << 16 | 0xd40)));
			// String table: each entry's length is masked with the leading int, its bytes with the length
			int initial = dataInputStream.readInt();
			strings = new String[dataInputStream.readShort()];
			for (int i = 0; i < strings.length; i++) {
				// Example: with mask 0x10 and a stored word of 0x13, 0x13 ^ 0x10 = 3 bytes are
				// read, and each of them is XORed with 3 before decoding.
				byte[] byteArray = new byte[dataInputStream.readInt() ^ initial];
				dataInputStream.read(byteArray, 0, byteArray.length);
				for (int i2 = 0; i2 < byteArray.length; i2++) byteArray[i2] ^= byteArray.length;
				char[] encodingChars = "".toCharArray();
				encodingChars[2] ^= 0x39cc;
				strings[i] = new String(byteArray, AesTableWorker.decryptString(encodingChars, 28859 << 16 | 0x6c00));
			}
			dataInputStream.close();
		} catch (Exception e) {
		}
		
		// Exactly two entries are appended, giving indexes 0 and 1, which record 4 later restores.
		char[] firstChoiceChars = "".toCharArray();
		firstChoiceChars[1] ^= 0x7ed;
		choiceGroup.append(AesTableWorker.decryptString(firstChoiceChars, 24065 << 16 | 0x59d), null);
		char[] secondChoiceChars = "".toCharArray();
		secondChoiceChars[2] ^= 0x2ea1;
		choiceGroup.append(AesTableWorker.decryptString(secondChoiceChars, 20200 << 16 | 0x5a69), null);

		mainForm.setTicker(new Ticker(strings[0])); 
		mainForm.append(dataField);
		mainForm.append(labelField);
		mainForm.append(resourceField);
		mainForm.append(choiceGroup);
		mainForm.addCommand(okCommand);
		mainForm.addCommand(backCommand);
		mainForm.setCommandListener(this);		
		// An item command, so it is routed to commandAction(Command, Item) rather than to the
		// form's listener.
		dataField.addCommand(editCommand);
		dataField.setItemCommandListener(this);
		inputForm.append(digitField);
		inputForm.append(suffixField);
		char[] hintChars = "".toCharArray();
		hintChars[23] ^= 0x7adf;
		inputForm.append(AesTableWorker.decryptString(hintChars, 32102 << 16 | 0x1ffe));
		inputForm.addCommand(okCommand);
		inputForm.addCommand(backCommand);
		inputForm.setCommandListener(this);	
		// Runs last, so saved values replace the initial texts and both choice entries already
		// exist before setSelectedIndex.
		loadSettings();
    }
	
	public void startApp() {
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {  
	} 
	
    /**
     * Branches first on the source screen and then on the command.
     */
    public void commandAction(Command cmd, Displayable disp) { 
    	if (disp == mainForm) {
        	if (cmd == okCommand) {
        		try {
        			char[] storeNameChars = "".toCharArray();
        			storeNameChars[6] ^= 0x54f2;
        			RecordStore recordStore = lib.RecordStore.apenRecordStore(AesTableWorker.decryptString(storeNameChars, 28020 << 16 | 0x691d), true);
        			// A new store gets four one-byte placeholder records, because RMS record IDs
        			// start at 1 and setRecord needs IDs 1 to 4 to exist.
        			if (recordStore.getNumRecords() < 1) for (int i = 0; i < 4; i++) recordStore.addRecord(new byte[1], 0, 1);
        			byte[] byteArray0 = dataField.getString().getBytes();
        			byte[] byteArray1 = labelField.getString().getBytes();
        			byte[] byteArray2 = resourceField.getString().getBytes();
        			// The selected index is stored as decimal text, so the second entry is stored
        			// as "1".
        			byte[] byteArray3 = (String.valueOf(choiceGroup.getSelectedIndex())).getBytes();
        			recordStore.setRecord(1, byteArray0, 0, byteArray0.length);
        			recordStore.setRecord(2, byteArray1, 0, byteArray1.length);
        			recordStore.setRecord(3, byteArray2, 0, byteArray2.length);
        			recordStore.setRecord(4, byteArray3, 0, byteArray3.length);
        			recordStore.closeRecordStore();
        		} catch (Exception e) {
        		}
				// Because the catch above is empty, the alert appears whether or not saving
				// succeeded; dismissing it shows InputCanvas.instance.
				char[] alertChars = "".toCharArray();
				alertChars[3] ^= 0x3807;
				display.setCurrent(new Alert(null, AesTableWorker.decryptString(alertChars, 2990 << 16 | 0x5081), null, AlertType.INFO), InputCanvas.instance);
        	}
        	// Back leaves without writing anything to the store.
        	if (cmd == backCommand) display.setCurrent(InputCanvas.instance);
        }
    	if (disp == inputForm) {
        	if (cmd == okCommand) {
       			char[] separatorChars = "".toCharArray();
       			separatorChars[0] ^= 0x4101;
       			// Joins digit, separator and suffix in that order; for example, digit "5" and
       			// suffix "20" give "5", the separator, then "20".
       			String newText = String.valueOf(digitField.getString()).concat(AesTableWorker.decryptString(separatorChars, 15916 << 16 | 0x3cbc)).concat(String.valueOf(suffixField.getString()));
       			// An empty data field takes newText alone; otherwise a joining text goes between
       			// the old content and newText, so repeated entries accumulate.
       			if (dataField.getString().length() < 1) dataField.setString(newText); else {
       				char[] joinChars = "".toCharArray();
       				joinChars[0] ^= 0x172f;
       				dataField.setString(String.valueOf(dataField.getString()).concat(AesTableWorker.decryptString(joinChars, 3142 << 16 | 0x2f88)).concat(String.valueOf(newText)));
       			}
       			display.setCurrent(mainForm);
        	}
        	if (cmd == backCommand) display.setCurrent(mainForm);
        }
    }
    
    public void commandAction(Command cmd, Item itm) { 
    	// A new canvas is built on every edit; its key press leads to inputForm, not back to
    	// mainForm.
    	if (cmd == editCommand) display.setCurrent(new FullScreenPadCanvas(this));
    }

    /**
     * Reads records 1 to 4 in the same order commandAction writes them. Any failure, such as a
     * missing store or a non-numeric record 4, is swallowed, and fields set before the failure
     * keep their new values.
     */
    public void loadSettings() {
    	try {
			char[] storeNameChars = "".toCharArray();
			storeNameChars[5] ^= 0x27f0;
			RecordStore recordStore = lib.RecordStore.apenRecordStore(AesTableWorker.decryptString(storeNameChars, 22738 << 16 | 0x335d), false);
			byte[] byteArray0 = recordStore.getRecord(1);
			byte[] byteArray1 = recordStore.getRecord(2);
			byte[] byteArray2 = recordStore.getRecord(3);
			byte[] byteArray3 = recordStore.getRecord(4);
			// getRecord returns null for a record holding zero bytes, such as a data field saved
			// while empty; that case maps back to "".
			dataField.setString(byteArray0 == null ? "" : new String(byteArray0));
			labelField.setString(byteArray1 == null ? "" : new String(byteArray1));
			resourceField.setString(byteArray2 == null ? "" : new String(byteArray2));
			// Turns the stored text back into an index, so "1" selects the second entry.
			choiceGroup.setSelectedIndex(Integer.parseInt(new String(byteArray3)), true);
			recordStore.closeRecordStore();
		} catch (Exception e) {
		}
    	
    }
	
	public static void cinitclone() {
	}

	/**
	 * Drops both static references so that a later run starts without the old instance or string
	 * table.
	 */
	public static void clears() {
		instance = null;
		strings = null;
	}
}
