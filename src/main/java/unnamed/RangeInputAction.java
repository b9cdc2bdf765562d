/*
 * Reads two numeric fields, checks them and, on success, asks for confirmation through
 * GameScreen2.showAction with a SendRequestAction holding both values and the unit. Failure cases
 * show a message and stop.
 */
package unnamed;

import ixtatec.microedition.ui.StringDecoder;

public final class RangeInputAction implements Action
{
    private final TextInput minField;
    private final TextInput maxField;
    private final Unit unit;
    
    RangeInputAction(final TextInput minField, final TextInput maxField, final Unit unit) {
        super();
        this.minField = minField;
        this.maxField = maxField;
        this.unit = unit;
    }
    
    @Override
    public final void execute() {
        int minValue = 0;
        int maxValue = 0;
        try {
            // Both fields are trimmed and parsed; any exception, such as non-numeric text, is
            // caught below and shows a message instead of going on.
            minValue = Integer.parseInt(this.minField.getText().trim());
            maxValue = Integer.parseInt(this.maxField.getText().trim());
        }
        catch (Exception ex) {
            final char[] charArray = "".toCharArray();
            charArray[10] ^= 0x7C65;
            GameScreen2.showText(StringDecoder.decode(charArray, 12014 << 16 | 0x4B13));
            return;
        }
        // Only continues when the first value is at least the second: 5 and 3 go on, 3 and 5 stop
        // here.
        if (minValue < maxValue) {
            final char[] charArray = "".toCharArray();
            charArray[5] ^= 0x6F59;
            GameScreen2.showText(StringDecoder.decode(charArray, 30741 << 16 | 0x33BC));
            return;
        }
        final char[] charArray = "".toCharArray();
        charArray[40] ^= 0xE9;
        // The confirmation text combines a decoded prefix, the first field's trimmed text and a
        // decoded suffix.
        final StringBuffer sb = new StringBuffer(StringDecoder.decode(charArray, 10219 << 16 | 0x3036)).append(this.minField.getText().trim());
        final char[] charArray2 = "".toCharArray();
        charArray2[3] ^= 0x320D;
        GameScreen2.showAction(sb.append(StringDecoder.decode(charArray2, 23762 << 16 | 0x7D40)).toString(), new SendRequestAction(this, this.unit, minValue, maxValue));
    }
}
