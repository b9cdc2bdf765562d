/*
 * Shows a full-screen text box filled from record 1 of a record store and writes its text to
 * record 1 of a store when OK is pressed. mode, set in the constructor, picks the store names,
 * ticker and follow-up screen: MODE_LOAD (0) or MODE_SAVE (1). show fills the box and makes it
 * current. commandAction saves the text, starts the follow-up screen for the mode and returns the
 * display to PlayCanvas.
 */
package app.game2;

import app.ixtatec.microedition.midlet.MiDlet;
import c.ixtatec.microedition.screen.PlayCanvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Ticker;

import lib.TextBox;

import unnamed.autopm;

public class TextInputScreen implements Action, CommandListener {

    TextBox textBox;
    Command okCommand;
    int mode;
    /**
     * These are instance fields, not constants. With any other mode, show sets no ticker and
     * passes null text, and OK only switches back to PlayCanvas.
     */
    int MODE_LOAD = 0;
    int MODE_SAVE = 1;

    public void show() {
        String text = null;
        if (mode == MODE_LOAD) {
            char[] tickerChars = "".toCharArray();
            tickerChars[37] ^= 0x6b40;
            this.textBox.setTicker(new Ticker(AesWorker.decryptString(tickerChars, 14075 << 16 | 0x9e4)));
            char[] checkKey = "".toCharArray();
            checkKey[0] ^= 0x2abc;
            // The first read only tests whether the record exists: null leaves the box empty,
            // otherwise record 1 is read again and turned into text with the platform default
            // charset.
            byte[] data = RecordStoreUtil.readRecord(AesWorker.decryptString(checkKey, 22132 << 16 | 0xd10), 1);
            if (data == null) {
                text = "";
            } else {
                char[] readKey = "".toCharArray();
                readKey[1] ^= 0x46ef;
                byte[] record = RecordStoreUtil.readRecord(AesWorker.decryptString(readKey, 19673 << 16 | 0x223b), 1);
                text = new String(record);
            }
        } else if (mode == MODE_SAVE) {
            char[] tickerChars = "".toCharArray();
            tickerChars[7] ^= 0x7c9a;
            this.textBox.setTicker(new Ticker(AesWorker.decryptString(tickerChars, 27352 << 16 | 0x1847)));
            char[] checkKey = "".toCharArray();
            checkKey[3] ^= 0x7cec;
            byte[] data = RecordStoreUtil.readRecord(AesWorker.decryptString(checkKey, 16339 << 16 | 0x70a9), 1);
            if (data == null) {
                text = "";
            } else {
                char[] readKey = "".toCharArray();
                readKey[4] ^= 0x39db;
                byte[] record = RecordStoreUtil.readRecord(AesWorker.decryptString(readKey, 9019 << 16 | 0x76ff), 1);
                text = new String(record);
            }
        }
        this.textBox.setString(text);
        MiDlet.instance.display.setCurrent(this.textBox);
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == this.okCommand) {
            if (mode == MODE_LOAD) {
                char[] writeKey = "".toCharArray();
                writeKey[2] ^= 0x56bb;
                // getBytes uses the platform default charset, which matches how show rebuilds the
                // String.
                byte[] strBytes = this.textBox.getString().getBytes();
                RecordStoreUtil.writeRecord(AesWorker.decryptString(writeKey, 32129 << 16 | 0x4169), 1, strBytes);
                new MessageRotator().showMenu();
            } else if (mode == MODE_SAVE) {
                char[] writeKey = "".toCharArray();
                writeKey[2] ^= 0x524d;
                byte[] strBytes = this.textBox.getString().getBytes();
                RecordStoreUtil.writeRecord(AesWorker.decryptString(writeKey, 4740 << 16 | 0x36c1), 1, strBytes);
                new autopm().show();
            }
            // This runs after the screen for the mode has been started, so the display ends on
            // PlayCanvas; any other command is ignored.
            MiDlet.instance.display.setCurrent(PlayCanvas.instance);
        }
    }

    public TextInputScreen(int value) {
        this.mode = value;
        char[] titleChars = "".toCharArray();
        titleChars[8] ^= 0x7590;
        // The box has no initial text, a 5000-character limit and constraint 0. OK is a Command of
        // type 4 (Command.OK) with priority 0, and this object listens for it.
        this.textBox = new TextBox(KeyThread.decryptChars(titleChars, 12844 << 16 | 0x3ca4), null, 5000, 0);
        char[] okChars = "".toCharArray();
        okChars[0] ^= 0x137e;
        this.okCommand = new Command(KeyThread.decryptChars(okChars, 14057 << 16 | 0x357d), 4, 0);
        this.textBox.addCommand(this.okCommand);
        this.textBox.setCommandListener(this);
    }
}
