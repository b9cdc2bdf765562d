/*
 * Volume form with two interactive gauges that share one static level. The first gauge runs 0..100
 * and the second 0..10 in steps worth ten. Moving either gauge updates the level and repositions
 * the other. The level starts at 50 when the class loads and is read by the constructor, so a new
 * form opens at the last value.
 */
package c.ixtatec.microedition.screen;

import app.game2.Static;
import app.placeholder.NoOpHelper;

import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

import lib.Form;

public class VolumeForm extends Form implements ItemStateListener {
    public static int level;

    static {
        Static.regClass(53);
        cinitclone();
    }

    public static void cinitclone() {
        level = 50;
    }

    @Override // javax.microedition.lcdui.ItemStateListener
    public void itemStateChanged(Item item) {
        // Any failure, such as a non-Gauge item, is swallowed.
        try {
            // The fine gauge (0..100) and the coarse gauge (0..10) are kept in step
            if (((Gauge) item).getMaxValue() > 10) {
                level = ((Gauge) item).getValue();
                ((Gauge) get(1)).setValue(level / 10);
            } else {
                // Coarse value 7 becomes level 70, which moves the fine gauge to 70.
                level = ((Gauge) item).getValue() * 10;
                ((Gauge) get(0)).setValue(level);
            }
            NoOpHelper.doNothing(0, level);
        } catch (Exception e) {
        }
    }

    public VolumeForm(String str) {
        super(str);
        char[] label = ""
                .toCharArray();
        label[0] ^= 0x3933;
        Gauge gauge = new Gauge(StringDecoder.decode(label, 2716 << 16 | 0x513c), true, 100, level);
        // 3 is Item.LAYOUT_CENTER.
        gauge.setLayout(3);
        // The fine gauge must be appended first, because the listener addresses it as index 0 and
        // the coarse gauge as index 1.
        append(gauge);
        char[] label2 = ""
                .toCharArray();
        label2[5] ^= 0x7ced;
        Gauge gauge2 = new Gauge(StringDecoder.decode(label2, 28601 << 16 | 0x3f0), true, 10, level / 10);
        gauge2.setLayout(3);
        append(gauge2);
        // Registered only after both gauges exist, so get(0) and get(1) resolve.
        setItemStateListener(this);
    }

    public static void clears() {
        // This resets to 0, not to the 50 that cinitclone sets.
        level = 0;
    }
}
