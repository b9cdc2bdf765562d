/*
 * Shares one static flag, running, between the menu and the Runnable. execute shows a two-entry
 * menu whose first title depends on the flag. run reads record 1 of a record store, splits it at
 * newlines and sends the lines in turn until clears or other code resets the flag.
 */
package game2;

import java.util.Vector;

// Menu with a toggle entry and a text input entry. As a Runnable it sends the lines of the
// stored text one after another, every 3 seconds, while running is set.
public class MessageTicker implements Action, Runnable {
    public static boolean running;

    static {
        Static.regClass(29);
        cinitclone();
    }

    public void execute() {
        Vector<MenuItem> items = new Vector<MenuItem>();
        String title;
        if (running) {
            char[] cs = "".toCharArray();
            cs[1] ^= 0x3e91;
            title = CharDecoder.decode(cs, 1394 << 16 | 0x63d3);
        } else {
            char[] cs = "".toCharArray();
            cs[1] ^= 0x2ad9;
            title = CharDecoder.decode(cs, 1974 << 16 | 0x20ba);
        }
        items.addElement(new MenuItem(title, new ThreadAction()));
        char[] cs = "".toCharArray();
        cs[2] ^= 0x4ac2;
        items.addElement(new MenuItem(CharDecoder.decode(cs, 17889 << 16 | 0x5205), new TextInputScreen(0)));
        GameCanvas.transition.showMenu(items, 3);
    }

    public void run() {
        char[] cs = "".toCharArray();
        cs[3] ^= 0x179a;
        String saved;
        // A missing record gives an empty string, which still splits into one empty line, so lines
        // is never empty.
        if (RecordStoreUtil.readRecord(CharDecoder.decode(cs, 15408 << 16 | 0x18d3), 1) == null) {
            saved = new String();
        } else {
            char[] cs1 = "".toCharArray();
            cs1[2] ^= 0x2bcf;
            saved = new String(RecordStoreUtil.readRecord(CharDecoder.decode(cs1, 31281 << 16 | 0x284e), 1));
        }
        String[] lines = this.splitLines(saved);
        int index = 0;
        while (running) {
            ActionSender.getInstance().send(lines[index]);
            // Wraps after the last line: with three lines the order is 0, 1, 2, 0.
            if (++index > lines.length - 1) {
                index = 0;
            }
            // If the flag is cleared during the sleep, the loop ends at its next check without
            // sending again.
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Splits at every newline and keeps empty pieces: "a\n\nb\n" gives "a", "", "b" and "".
     */
    public String[] splitLines(String s) {
        Vector<String> parts = new Vector<String>();
        int index;
        while ((index = s.indexOf('\n')) != -1) {
            parts.addElement(s.substring(0, index));
            s = s.substring(index + 1);
        }
        parts.addElement(s);
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    public static void cinitclone() {}

    public static void clears() {
        running = false;
    }
}
