/*
 * Form with two linked gauges that set sound volume through the shared static value: a fine 0–100
 * gauge and a coarse 0–10 gauge, kept in sync by the form's own listener.
 */
package b.ixtatec.microedition.ui;

import game2.Static;
import game2.engine.media.audio.sound.SoundPlayer;

import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

import lib.Form;

public class GaugeForm extends Form implements ItemStateListener {
	public static int value;

	static {
		Static.regClass(53);
		cinitclone();
	}

	public GaugeForm(String title) {
		super(title);

		char[] cs = "".toCharArray();
		cs[0] ^= 0x3933;
		Gauge slowGauge = new Gauge(StringDecoder.decode(cs, 2716 << 16 | 0x513c),true,100,value);
		slowGauge.setLayout(ImageItem.LAYOUT_CENTER);
		this.append(slowGauge);
		char[] cs1 = "".toCharArray();
		cs1[5] ^= 0x7ced;
		// The coarse gauge starts at value/10, so the default 50 gives 5.
		Gauge midGauge = new Gauge(StringDecoder.decode(cs1, 28601 << 16 | 0x3f0),true,10,value/10);
		midGauge.setLayout(ImageItem.LAYOUT_CENTER);
		this.append(midGauge);
		this.setItemStateListener(this);
	}

	
	//обработчик смены значения
	public void itemStateChanged(Item item) {
		try {
			Gauge source = (Gauge)item;
			// Only the fine gauge has a maximum above 10. Moving the coarse gauge to 7 gives value
			// 70, and the fine gauge is set to 70. Moving the fine gauge to 57 sets the coarse
			// gauge to 5 by integer division.
			if (source.getMaxValue()> 10 ) { // изменен первый гейдж
				
				value = source.getValue();
				// установить значение второго гейджа
				((Gauge)this.get(1)).setValue(value/10);
			} else { // изменен второй гейдж
				value = source.getValue()*10;
				// установить значение первого гейджа
				((Gauge)this.get(0)).setValue(value);
			}
			SoundPlayer.setVolume(0,value); // изменить громкость
		} catch (Exception e) {}
	}
	public static void clears() {
		value=0;
	}
	public static void cinitclone() {
		// Sets the default of 50 when the class loads, while clears() resets it to 0.
		value=50;
	}
}
