/*
 * Confirmed step of a range request: sends the unit's hitPoints and both range values through the
 * Controller, runs DetailScreen's left command and then shows a message.
 */
package unnamed;

public final class SendRequestAction implements Action
{
    private final Unit unit;
    private final int range;
    private final int maxRange;

    SendRequestAction(final RangeInputAction rangeInputAction, final Unit unit, final int range, final int maxRange) {
        super();
        this.unit = unit;
        this.range = range;
        this.maxRange = maxRange;
    }
    
    @Override
    public final void execute() {
        // The first argument is passed as 0 and is followed by the unit's hitPoints and the two
        // stored values.
        Controller.getInstance().send(0, this.unit.hitPoints, this.range, this.maxRange);
        // Runs whatever action DetailScreen's left command currently holds, after the send has
        // been issued.
        DetailScreen.getInstance().leftCommand.action.execute();
        final char[] charArray = "".toCharArray();
        charArray[10] ^= 0x5AF2;
        GameScreen2.showText(LayoutWorker.decodeString(charArray, 32425 << 16 | 0x16FB));
    }
}
