/*
 * Progress bar that fills toward a deadline, with a label above it and a percentage text on it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class CountdownBar {

   private String label;
   private long endTime;
   private int width;
   private int totalMillis;
   public boolean finished;
   private int percent;

   public CountdownBar(long l, String s) {
        label = "";
        label = s;
        endTime = l;
        width = 60;
        // The full duration is measured once, as the time left at construction, and both paint and
        // update scale against it.
        totalMillis = (int)(endTime - System.currentTimeMillis());
   }

   /**
    * Fill width is 60 minus the scaled time left, so it grows from 0 to 60. With 10000 ms in total
    * and 2500 left, k = 60 - 15 = 45. The label is drawn twice, once 1 px right and down in the
    * small font.
    */
   public final void paint(Graphics g, int i, int j) {
        int k = (int)(60L - (endTime - System.currentTimeMillis()) * width / totalMillis);
        g.drawRegion(GameScreen.icons[1], 0, 9, 62, 9, 0, i, j, 0);
        g.drawRegion(GameScreen.icons[0], 0, 7, k, 7, 0, i, j + 1, 0);

        Configs.smallFont.drawString(g, label, i + width / 2 + 1, (j - 10) + 1 - 3, 2);
        Configs.textFont.drawString(g, label, i + width / 2, (j - 10) - 3, 2);
        StringBuffer buffer = new StringBuffer(String.valueOf(percent));
        char[] cs = "".toCharArray();
        cs[0] ^= 0x3445;
        Configs.textFont.drawString(g, buffer.append(LayoutWorker.decodeString(cs, 30119 << 16 | 0x19df)).toString(), i + width / 2, j, 2);
   }

   public final void update()
   {
        // Stores the percentage that paint shows, so the text only changes when this runs: 2500 of
        // 10000 ms left gives 100 - 25 = 75.
        percent = (int)(100L - (100L * endTime - 100L * System.currentTimeMillis()) / totalMillis);
        if(endTime - System.currentTimeMillis() <= 0L)
        {
            finished = true;
        }
   }
}
