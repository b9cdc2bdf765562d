/*
 * A form with a fine gauge (0 to 100, index 0) and a coarse gauge (0 to 10, index 1) sharing the
 * static volume. The item listener copies each user change to the other gauge.
 */
package ixtatec.microedition.ui;

import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

import lib.Form;

import unnamed.Static;

import app.placeholder.NoOpHelper;

public class VolumeForm extends Form implements ItemStateListener {
	/**
	 * Static, so every form shares it. It is set to 50 at class load and to 0 by clears.
	 */
	public static int volume;

	static {
		Static.regClass(53);
		cinitclone();
	}

	public static void cinitclone() {
		volume = 50;
	}

	public void itemStateChanged(Item i) {
		try {
			Gauge g = (Gauge) i;
			// the fine gauge has 100 steps, the coarse one 10; keep both in sync
			if (g.getMaxValue() > 10) {
				// Fine 47 gives volume 47 and coarse 4 by integer division. Coarse 7 gives volume
				// 70 and fine 70. MIDP does not call the listener for setValue, so syncing does
				// not recurse.
				volume = g.getValue();
				((Gauge) get(1)).setValue(volume / 10);
			} else {
				volume = g.getValue() * 10;
				((Gauge) get(0)).setValue(volume);
			}
			NoOpHelper.doNothing(0, volume);
		} catch (Exception err) {
		}
	}

	public VolumeForm(String titleStr) {
		super(titleStr);
		char[] label = ""
				.toCharArray();
		label[0] ^= 0x3933;
		Gauge g = new Gauge(StringDecoder.decode(label, 2716 << 16 | 0x513c), true, 100, volume);
		g.setLayout(Item.LAYOUT_CENTER);
		append(g);
		char[] label2 = ""
				.toCharArray();
		label2[5] ^= 0x7ced;
		Gauge g2 = new Gauge(StringDecoder.decode(label2, 28601 << 16 | 0x3f0), true, 10, volume / 10);
		g2.setLayout(Item.LAYOUT_CENTER);
		append(g2);
		// Registered after both gauges are appended, because the handler reads get(0) and get(1).
		setItemStateListener(this);
	}

	public static void clears() {
		volume = 0;
	}
}
