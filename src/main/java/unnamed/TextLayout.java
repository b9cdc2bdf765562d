/*
 * Holds word-wrapped lines of text with their size, spacing and origin, plus two shared images
 * that clears drops.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class TextLayout
{
  public int width;

  public int originX, originY;

  public int bufferSize, maxWidth;

  public int spacing;

  String[] lines;
  
  static
  {
    Static.regClass(76);
    
    cinitclone();
  }

  public TextLayout()
  {
  }

  public TextLayout(int width, String string, int spacing)
  {
    layout(width, string);
    this.spacing = spacing;
  }

  public final void setOrigin(int x, int xx)
  {
    originX = x;
    originY = xx;
  }

  private void layout(int width, String string)
  {
    // The lines are wrapped with a fixed limit of 100.
    lines = Configs.font.wrapText(string, 100);

    // Allows 14 pixels per line plus 8 more, so three lines give 50.
    bufferSize = lines.length * 14 + 4 + 4;

    // Starts at 30 and grows to the widest line plus 5.
    maxWidth = 30;

    for (int i = 0; i < lines.length; i++)
    {
      int c;

      if ((c = Configs.font.stringWidth(lines[i]) + 5) > maxWidth)
      {
        maxWidth = c;
      }
    }

    this.width = width;
  }
  
  public static void cinitclone() {}

  public static void clears()
  {
    backImage = null;
    iconImage = null;
  }

  public static Image backImage;
  public static Image iconImage;
  
}
