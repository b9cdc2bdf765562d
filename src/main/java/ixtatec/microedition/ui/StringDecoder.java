/*
 * Passes the char-array ciphertext and mix value straight to CipherTableWorker.decryptString;
 * cinitclone and clears do nothing.
 */
package ixtatec.microedition.ui;

import unnamed.CipherTableWorker;
import unnamed.Static;

public class StringDecoder {

	static {
		Static.regClass(101);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static String decode(Object text, int mix) {
		return CipherTableWorker.decryptString(text, mix);
	}

	public static void clears() {
	}
}
