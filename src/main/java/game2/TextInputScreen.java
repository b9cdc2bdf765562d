/*
 * Edits a text kept as record 1 of a record store, through a TextBox with a single OK command.
 * execute loads the record chosen by mode into the box, sets a ticker for that mode and shows the
 * box. Pressing OK writes the text back to the same record, starts a follow-up task for that mode
 * and returns the display to BaseCanvas.current. mode is fixed at construction and compared
 * against modeCreate 0 and modeEdit 1.
 */
package game2;

import game2.ixtatec.microedition.midlet.MiDlet;
import b.ixtatec.microedition.ui.BaseCanvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Ticker;

import lib.TextBox;

import unnamed.autopm;

/*
 * 文本输入框
 */
public class TextInputScreen implements Action, CommandListener {

    TextBox textBox;

    Command okCommand;

    // 模式：决定读写哪条记录以及确认后执行的动作
    int mode, modeCreate = 0, modeEdit = 1;

    public TextInputScreen(int m) {
        mode = m;
        char[] cr = ""
                .toCharArray();
        cr[8] ^= 0x7590;
        // Allows up to 5000 characters with constraint 0, so any text may be entered.
        textBox = new TextBox(CipherWorker.decryptString(cr, 12844 << 16 | 0x3ca4), null, 5000, 0);
        char[] cr1 = "".toCharArray();
        cr1[0] ^= 0x137e;
        // Type 4 is Command.OK with priority 0.
        okCommand = new Command(CipherWorker.decryptString(cr1, 14057 << 16 | 0x357d), 4, 0);
        textBox.addCommand(okCommand);
        textBox.setCommandListener(this);
    }

    public void execute() {
        String str = null;
        if (mode == modeCreate) {

            char[] cr = ""
                    .toCharArray();
            cr[37] ^= 0x6b40;
            textBox.setTicker(new Ticker(StringCipherWorker.decryptString(cr, 14075 << 16 | 0x9e4)));
            char[] cr1 = "".toCharArray();
            cr1[0] ^= 0x2abc;
            // A missing record gives an empty box rather than failing.
            if (RecordStoreUtil.readRecord(StringCipherWorker.decryptString(cr1, 22132 << 16 | 0xd10), 1) == null) {
                str = "";
            } else {
                char[] cr2 = "".toCharArray();
                cr2[1] ^= 0x46ef;
                // Record bytes are decoded with the platform default encoding, which matches the
                // getBytes call used when writing.
                str = new String(RecordStoreUtil.readRecord(StringCipherWorker.decryptString(cr2, 19673 << 16 | 0x223b), 1));
            }
        } else if (mode == modeEdit) {
            char[] cr = ""
                    .toCharArray();
            cr[7] ^= 0x7c9a;
            textBox.setTicker(new Ticker(StringCipherWorker.decryptString(cr, 27352 << 16 | 0x1847)));
            char[] cr1 = "".toCharArray();
            cr1[3] ^= 0x7cec;
            if (RecordStoreUtil.readRecord(StringCipherWorker.decryptString(cr1, 16339 << 16 | 0x70a9), 1) == null) {
                str = "";
            } else {
                char[] cr2 = "".toCharArray();
                cr2[4] ^= 0x39db;
                str = new String(RecordStoreUtil.readRecord(StringCipherWorker.decryptString(cr2, 9019 << 16 | 0x76ff), 1));
            }
        }
        // str is still null if mode matches neither branch.
        textBox.setString(str);
        MiDlet.instance.display.setCurrent(textBox);
    }

    public void commandAction(Command c, Displayable d) {
        // Only the OK command acts; any other command leaves the box shown.
        if (c == okCommand) {
            if (mode == modeCreate) {

                char[] cr2 = "".toCharArray();
                cr2[2] ^= 0x56bb;
                RecordStoreUtil.writeRecord(StringCipherWorker.decryptString(cr2, 32129 << 16 | 0x4169), 1, textBox.getString().getBytes());
                // The follow-up task starts only after the text has been written, so it can read
                // the new value.
                new game2.MessageTicker().start();
            } else if (mode == modeEdit) {

                char[] cr2 = "".toCharArray();
                cr2[2] ^= 0x524d;
                RecordStoreUtil.writeRecord(StringCipherWorker.decryptString(cr2, 4740 << 16 | 0x36c1), 1, textBox.getString().getBytes());
                new autopm().start();
            }
            // Hands the screen back to the current canvas after either mode.
            MiDlet.instance.display.setCurrent(BaseCanvas.current);
        }
    }
}
