/*
 * Edits one stored text in a full-screen text box. execute fills the box from record 1 of a store
 * chosen by the mode, using empty text when the record is absent, then sets a ticker and makes the
 * box current. Pressing OK writes the text back to record 1, opens the next screen for that mode
 * and returns the display to InputCanvas.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;
import ixtatec.microedition.midlet.MiDlet;
import ixtatec.microedition.ui.InputCanvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Ticker;

import lib.TextBox;

public class TextInputScreen implements Action, CommandListener
{
	TextBox tb;
	Command cmdOk;
	/**
	 * Set once by the constructor; NEW (0) and EDIT (1) are the only modes that execute and
	 * commandAction act on.
	 */
	int viewmode;
	int NEW= 0;
	int EDIT= 1;
	
	public void execute()
	{
		String text=null;
	 if(viewmode==NEW)
	 {
		char[] tickerChars = ""
				.toCharArray();
		tickerChars[37] ^= 0x6b40;
		tb.setTicker( new Ticker( StringDecoder.decode(tickerChars, 14075 << 16 | 0x9e4)));
		char[] keyChars = "".toCharArray();
		keyChars[0] ^= 0x2abc;
		if( unnamed.RecordStoreUtil.readRecord( StringDecoder.decode(keyChars, 22132 << 16 | 0xd10), 1)==null)
			text="";
		else
		{
			char[] readChars = "".toCharArray();
			readChars[1] ^= 0x46ef;
			text=new String( unnamed.RecordStoreUtil.readRecord( StringDecoder.decode(readChars, 19673 << 16 | 0x223b), 1) );
		}
	 }
	 else
	 if(viewmode==EDIT)
	 {
		char[] tickerChars = ""
				.toCharArray();
		tickerChars[7] ^= 0x7c9a;
		tb.setTicker( new Ticker( StringDecoder.decode(tickerChars, 27352 << 16 | 0x1847)));
		char[] keyChars = "".toCharArray();
		keyChars[3] ^= 0x7cec;
		if( unnamed.RecordStoreUtil.readRecord( StringDecoder.decode(keyChars, 16339 << 16 | 0x70a9), 1)==null)
			text="";
		else
		{
			char[] readChars = "".toCharArray();
			readChars[4] ^= 0x39db;
			text=new String( unnamed.RecordStoreUtil.readRecord( StringDecoder.decode(readChars, 9019 << 16 | 0x76ff), 1) );
		}
	 }
		
		// For a mode other than NEW or EDIT, text is still null here.
		tb.setString(text);
		
        MiDlet.instance.display.setCurrent(tb);
		
	}
	
	
	public void commandAction(Command c, Displayable d)
	{
		// Only the OK command reacts; the text is stored as platform-default bytes, matching how
		// execute turns them back into a String.
		if(c==cmdOk)
		{
			if( viewmode==NEW)
			{
			  char[] keyChars = "".toCharArray();
			  keyChars[2] ^= 0x56bb;
			  unnamed.RecordStoreUtil.writeRecord( StringDecoder.decode(keyChars, 32129 << 16 | 0x4169), 1,tb.getString().getBytes());
			new TipRotator().execute();
			}
			else
			if( viewmode==EDIT)
			{
              char[] keyChars = "".toCharArray();
              keyChars[2] ^= 0x524d;
              unnamed.RecordStoreUtil.writeRecord( StringDecoder.decode(keyChars, 4740 << 16 | 0x36c1), 1,tb.getString().getBytes());
              new autopm().show();
			}
			MiDlet.instance.display.setCurrent(InputCanvas.instance);
		}
	}
	
	
	public TextInputScreen(int view)
	{
		viewmode = view;

		char[] titleChars = ""
				.toCharArray();
		titleChars[8] ^= 0x7590;
		// The box and its OK command are built once, so each execute reuses them and replaces the
		// text.
		tb= new TextBox(CipherTableWorker.decryptString(titleChars, 12844 << 16 | 0x3ca4), null,5000, 0);	
		char[] okChars = "".toCharArray();
		okChars[0] ^= 0x137e;
		cmdOk=new Command(  CipherTableWorker.decryptString(okChars, 14057 << 16 | 0x357d),Command.OK,0);
	    tb.addCommand( cmdOk);
        tb.setCommandListener(this);
		
	}
	
}
