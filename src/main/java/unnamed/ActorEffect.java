/*
 * Builds an animation for a sprite id from the byte data that the static cache holds for it,
 * parsing that data into cell rectangles, per-frame placement lists, a play sequence and extra
 * byte layers. The draw methods place one of a frame's two lists from the GameStore sprite image,
 * clamping each source rectangle to the image. advance moves through the sequence under a mode
 * chosen from the constructor's time argument and sets finished. The cache must hold the entry
 * before construction, because parsing only happens when a lookup succeeds; otherwise the effect
 * stays empty.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class ActorEffect 
{ public int spriteId;
  /**
   * Source rectangles read by parse, indexed by each CellRef's frame value.
   */
  private Frame[] cells;
  /**
   * One Layer per frame, in file order; frameIndex and the frameIndex arguments index into it.
   */
  public Vector frames;
  /**
   * Frame indices in play order, walked by advance through seqPos.
   */
  private byte[] sequence;
  /**
   * Four byte arrays; parse replaces entries 0, 1 and 3, and entry 2 keeps its one-byte
   * placeholder.
   */
  private byte[][] layers;
  public long startTime;
  public boolean looping;
  /**
   * Absolute time in milliseconds after which mode 2 reports finished.
   */
  public long deadline;
  public byte mirror;
  private byte frameIndex;
  public boolean finished;
  /**
   * Pause in seconds that mode 3 waits before restarting the sequence.
   */
  private byte loopDelay;
  /**
   * Maps the decimal text of a sprite id, such as "12" for sprite 12, to a Tile whose values are
   * parsed.
   */
  public static Hashtable cache;
  
  /**
   * Time of the last mode 3 restart; it starts at 0, so the first restart never waits.
   */
  private long lastSwitch;
  private byte seqPos;
  private byte mode;

  static
  {
	  Static.regClass(46);
	  cinitclone();
  }

  public static void cinitclone()
  {
	  // Calling this again replaces the cache with a new empty table, dropping every entry.
	  cache = new Hashtable();
  }
  
  /**
   * Only sprite, time, looping and mirror are used; time -1 selects mode 3, 0 selects mode 1, and
   * any other value is kept as the mode 2 deadline.
   */
  public ActorEffect(int sprite, long time, boolean firstFlag, boolean looping, boolean secondFlag, int extra, byte mirror) 
  { this.frames = new Vector();
    this.layers = new byte[][] { new byte[1], new byte[1], new byte[1], new byte[1] };
    this.spriteId = 0;
    this.mode = 0;
    this.deadline = time;
    // The short cast wraps large ids; for example, 40000 becomes -25536, and that wrapped value is
    // then used for GameStore lookups.
    this.spriteId = (short) sprite;
    this.mirror = mirror;
    if (time == -1L) { this.mode = 3; }
    else if (time == 0L) { this.mode = 1; }
    else { this.mode = 2; }
    this.looping = looping;
    // The lookup key is the uncast sprite number, so the cache key and spriteId can differ for
    // wrapped ids.
    Tile entry = (Tile) cache.get(new StringBuffer().append(sprite).toString());
    if (entry != null) { this.parse(entry.values); }
  }
  
  public ActorEffect(int sprite, long time) 
  { this.frames = new Vector();
    this.layers = new byte[][] { new byte[1], new byte[1], new byte[1], new byte[1] };
    this.spriteId = 0;
    this.mode = 0;
    this.deadline = time;
    this.spriteId =  (short) sprite;
    if (time == -1L) { this.mode = 3; }
    else if (time == 0L) { this.mode = 1; }
    else { this.mode =  2; }
    Tile entry = (Tile) cache.get(new StringBuffer().append(sprite).toString());
    if (entry != null) { this.parse(entry.values); }
  }
  
  public final void setLoopDelay(byte delay) { this.loopDelay = delay; }
  
  /**
   * Mode stays 0, so the sequence plays once, and the id is stored without the short cast.
   */
  public ActorEffect(int sprite) 
  { this.frames = new Vector();
    this.layers = new byte[][] { new byte[1], new byte[1], new byte[1], new byte[1] };
    this.spriteId = 0;
    this.mode = 0;
    this.spriteId = sprite;
    Tile entry = (Tile) cache.get(new StringBuffer().append(sprite).toString());
    if (entry != null) { this.parse(entry.values); }
  }
  
  /**
   * Reads the whole format in one pass; any read or allocation failure stops parsing at that point
   * and keeps whatever was filled so far.
   */
  private void parse(byte[] data) 
  { try 
    { DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
      // Counts read by readByte are signed, so a count above 127 is negative: the array allocation
      // throws, or the loop does not run.
      byte cellCount = stream.readByte();
      this.cells = new Frame[cellCount];
      for (int i = 0; i < cellCount; i++) 
      { this.cells[i] = new Frame(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte()); }
      
      short groupCount = stream.readShort();
      for (int i = 0; i < groupCount; i++) 
      { byte entryCount = stream.readByte();
        Vector bodyFrames = new Vector();
        Vector altFrames = new Vector();
        for (int j =  0; j < entryCount; j++) 
        { CellRef entry = new CellRef(stream.readShort(), stream.readShort(), stream.readByte());
          entry.flip = stream.readByte();
          entry.priority = stream.readByte();
          // Priority 0 places the entry in the first list of the Layer, and any other value places
          // it in the second.
          if (entry.priority == 0) { bodyFrames.addElement(entry); }
          else { altFrames.addElement(entry); }
          
        }
        frames.addElement(new Layer(bodyFrames, altFrames));
      }
      short seqLen = (short) stream.readUnsignedByte();
      sequence = new byte[seqLen];
      // Each sequence entry is stored as a short but kept as a byte, so only its low eight bits
      // survive.
      for (int i = 0; i < seqLen; i++) { sequence[i] = (byte) stream.readShort(); }
      // This byte is read and discarded so that the layer sizes that follow line up.
      stream.readByte();
      byte layer0Size = stream.readByte();
      layers[0] = new byte[layer0Size];
      for (int i = 0; i < layer0Size; i++) { layers[0][i] = stream.readByte(); }
      
      byte layer1Size = stream.readByte();
      layers[1] = new byte[layer1Size];
      for (int i = 0; i < layer1Size; i++) { layers[1][i] = stream.readByte(); }
      
      byte layer3Size = stream.readByte();
      layers[3] = new byte[layer3Size];
      for (int i = 0; i < layer3Size; i++) { layers[3][i] = stream.readByte(); }
    } catch (Exception ex) { ex.printStackTrace(); }
  }
  
  /**
   * Draws the cells list of the given frame with its anchor at x,y; an index at or past the frame
   * count draws nothing.
   */
  public final void drawFrameAt(Graphics g, int x, int y, int frameIndex, int dir) 
  { if (frameIndex < this.frames.size()) 
    { Layer frame = (Layer) this.frames.elementAt(frameIndex);
      try 
      { Vector bodyFrames = frame.cells;
        for (int i =  0; i < bodyFrames.size(); i++) 
        { CellRef entry = (CellRef) bodyFrames.elementAt(i);
          Frame rect = this.cells[entry.frame];
          // A missing sprite or image skips that cell without error.
          CacheEntry icon = GameStore.getSprite((short) this.spriteId);
          if (icon != null && icon.image != null) 
          { int destX = entry.x;
            int w = rect.width;
            int h = rect.height;
            int sx = rect.x;
            int sy = rect.y;
            int maxW = icon.image.getWidth();
            int maxH = icon.image.getHeight();
            // A source origin beyond the image resets to 0, and the width and height are cut to
            // fit; for example, a 64-wide image with sx 60 and w 10 gives w 4.
            if (sx > maxW) { sx = 0; }
            if (sy > maxH) { sy = 0; }
            if (sx + w > maxW) { w = maxW - sx; }
            if (sy + h > maxH) { h = maxH - sy; }
            int flip = entry.flip == 1 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
            // facing directions 2 and 6 draw the frame mirrored around the anchor
            if (dir == 2 || dir == 6) 
            { if (flip == Sprite.TRANS_MIRROR) { flip = Sprite.TRANS_NONE; } 
              else { flip = Sprite.TRANS_MIRROR; }
              // Reflects the cell across the anchor using the clamped width; for example, destX 5
              // and w 10 become -15, so the cell covers -15 to -5 instead of 5 to 15.
              destX =  -(destX + w);
            }
            g.drawRegion(icon.image, sx, sy, w, h, flip, x + destX, y + entry.y, 0);
          }
          
        }
      }
      catch (Exception ex) { ex.printStackTrace(); }
    }
  }
  
  /**
   * Draws the cells list of the current frame at its stored offsets from the graphics origin, with
   * no mirroring.
   */
  public final void drawFrame(Graphics g) 
  { if (this.frameIndex < this.frames.size()) 
    { Layer frame = (Layer) this.frames.elementAt(this.frameIndex);
      try 
      { Vector bodyFrames = frame.cells;
        for (int i = 0; i < bodyFrames.size(); i++) 
        { CellRef entry = (CellRef) bodyFrames.elementAt(i);
          Frame rect = this.cells[entry.frame];
          CacheEntry icon = GameStore.getSprite((short) this.spriteId);
          if (icon != null && icon.image != null) 
          { short destX = entry.x;
            int w = rect.width;
            int h = rect.height;
            int sx = rect.x;
            int sy = rect.y;
            int maxW = icon.image.getWidth();
            int maxH = icon.image.getHeight();
            if (sx > maxW) { sx = 0; }
            if (sy > maxH) { sy = 0; }
            if (sx + w > maxW) { w = maxW - sx;  }
            if (sy + h > maxH) { h = maxH - sy; }
            int flip = entry.flip == 1 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
            g.drawRegion(icon.image, sx, sy, w, h, flip, destX + 0, 0 + entry.y, 0);
          }
          
        }
      }
      catch (Exception ex) { ex.printStackTrace(); }
    }
  }
  
  /**
   * Same as drawFrame, but for the frame's background list.
   */
  public final void drawAltFrame(Graphics g) { if (this.frameIndex < this.frames.size()) 
  { Layer frame = (Layer) this.frames.elementAt(this.frameIndex);
    try 
    { Vector altFrames = frame.background;
      for (int i =  0; i < altFrames.size(); i++) 
      { CellRef entry = (CellRef) altFrames.elementAt(i);
        Frame rect = this.cells[entry.frame];
        CacheEntry icon = GameStore.getSprite((short) this.spriteId);
        if (icon != null && icon.image != null) 
        { short destX = entry.x;
          int w = rect.width;
          int h = rect.height;
          int sx = rect.x;
          int sy = rect.y;
          int maxW = icon.image.getWidth();
          int maxH = icon.image.getHeight();
          if (sx > maxW) { sx = 0; }
          if (sy > maxH) { sy = 0; }
          if (sx + w > maxW) { w = maxW - sx; }
          if (sy + h > maxH) { h = maxH - sy; }
          int flip = entry.flip == 1 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
          g.drawRegion(icon.image, sx, sy, w, h, flip, destX + 0, 0 + entry.y, 0);
        }
        
      }
    }
    catch (Exception ex) { ex.printStackTrace(); }
  }
  }
  
  /**
   * Mirrored, positioned drawing of the background list; it works like drawFrameAt.
   */
  public final void drawAltFrameAt(Graphics g, int x, int y, int frameIndex, int dir) 
  { if (frameIndex < this.frames.size()) 
    { Layer frame = (Layer) this.frames.elementAt(frameIndex);
      try 
      { Vector altFrames = frame.background;
        for (int i =  0; i < altFrames.size(); i++) 
        { CellRef entry = (CellRef) altFrames.elementAt(i);
          Frame rect = this.cells[entry.frame];
          CacheEntry icon = GameStore.getSprite((short) this.spriteId);
          if (icon != null && icon.image != null) 
          { int destX = entry.x;
            int w = rect.width;
            int h = rect.height;
            int sx = rect.x;
            int sy = rect.y;
            int maxW = icon.image.getWidth();
            int maxH = icon.image.getHeight();
            if (sx > maxW) { sx = 0; }
            if (sy > maxH) { sy = 0; }
            if (sx + w > maxW) { w = maxW - sx; }
            if (sy + h > maxH) { h =  maxH - sy; }
            int flip = entry.flip == 1 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
            // facing directions 2 and 6 draw the frame mirrored around the anchor
            if (dir == 2 || dir == 6) 
            { if (flip == Sprite.TRANS_MIRROR) { flip = Sprite.TRANS_NONE; }
              else { flip = Sprite.TRANS_MIRROR; }
              destX = -(destX + w);
            }
            g.drawRegion(icon.image, sx, sy, w, h, flip, x + destX, y + entry.y, 0);
          }
          
        }
      }
      catch (Exception ex) { ex.printStackTrace(); }
    }
  }
  
  /**
   * Draws the current frame's cells list offset by x,y, with no direction mirroring.
   */
  public final void drawFrameTo(Graphics g, int x, int y) 
  { if (this.frameIndex < this.frames.size()) 
    { Layer frame = (Layer) this.frames.elementAt(this.frameIndex);
      try 
      { Vector bodyFrames = (Vector) null;
        bodyFrames = frame.cells;
        for (int i = 0; i < bodyFrames.size(); i++) 
        { CellRef entry = (CellRef) bodyFrames.elementAt(i);
          Frame rect = this.cells[entry.frame];
          CacheEntry icon = GameStore.getSprite((short) this.spriteId);
          if (icon != null && icon.image != null) 
          { short destX = entry.x;
            int w = rect.width;
            int h = rect.height;
            int sx = rect.x;
            int sy = rect.y;
            int maxW = icon.image.getWidth();
            int maxH = icon.image.getHeight();
            if (sx > maxW) { sx = 0; }
            if (sy > maxH) { sy = 0; }
            if (sx + w > maxW) { w = maxW - sx; }
            if (sy + h > maxH) { h = maxH - sy; }
            int flip = entry.flip == 1? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
            g.drawRegion(icon.image, sx, sy, w, h, flip, x + destX, y + entry.y, 0);
          }
          
        }
      }
      catch (Exception ex) { ex.printStackTrace(); }
    }
  }
  
  /**
   * Draws the current frame's background list offset by x,y, with no direction mirroring.
   */
  public final void drawAltFrameTo(Graphics g, int x, int y) 
  { if (this.frameIndex < this.frames.size()) 
    { Layer frame = (Layer) this.frames.elementAt(this.frameIndex);
      try 
      { Vector altFrames = frame.background;
        for (int i = 0; i < altFrames.size(); i++) 
        { CellRef entry = (CellRef) altFrames.elementAt(i);
          Frame rect = this.cells[entry.frame];
          CacheEntry icon = GameStore.getSprite((short) this.spriteId);
          if (icon != null && icon.image != null) 
          { short destX = entry.x;
            int w = rect.width;
            int h = rect.height;
            int sx = rect.x;
            int sy = rect.y;
            int maxW = icon.image.getWidth();
            int maxH = icon.image.getHeight();
            if (sx > maxW) { sx = 0; }
            if (sy > maxH) { sy = 0; }
            if (sx + w > maxW) { w = maxW - sx; }
            if (sy + h > maxH) { h = maxH - sy; }
            int flip = entry.flip == 1 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
            g.drawRegion(icon.image, sx, sy, w, h, flip, x + destX, y + entry.y, 0);
          }
          
        }
      }
      catch (Exception ex) { ex.printStackTrace(); }
    }
  }
  
  /**
   * Any exception is swallowed; for example, with no cache entry the sequence is null and the call
   * does nothing.
   */
  public final void advance() 
  { try 
    { // modes 0 and 1 play once, 2 loops until the deadline, 3 loops with an optional pause
      switch (this.mode) 
      { case 0: case 1: this.seqPos++;
            if (this.seqPos < this.sequence.length) { this.frameIndex = this.sequence[this.seqPos]; }
            // With a sequence of length 4, calls one to three show positions 1 to 3, and the
            // fourth call sets finished, leaving the last frame displayed.
            if (this.seqPos >= this.sequence.length) { this.seqPos = 0; this.finished = true; }
            break;
        
        case 2: this.seqPos++;
            if (this.seqPos > sequence.length - 1) { this.seqPos = 0; }
            if (this.seqPos < this.sequence.length) { this.frameIndex = this.sequence[this.seqPos]; }
            // finished is set once the deadline passes, but the sequence keeps cycling on later
            // calls.
            if (this.deadline - System.currentTimeMillis() < 0L) { this.finished = true; }
            break;
        
        case 3: this.seqPos++;
            if (this.seqPos < this.sequence.length) { this.frameIndex = this.sequence[this.seqPos]; }
            // The restart starts only after seqPos passes the length by one, and without a delay
            // it restarts at once; with a delay of 2 it waits until more than 2000 ms have passed
            // since lastSwitch.
            if (this.seqPos > this.sequence.length) 
            { if (this.loopDelay > 0) 
              { if (System.currentTimeMillis() - this.lastSwitch > this.loopDelay * 1000) { this.seqPos = 0; this.lastSwitch = System.currentTimeMillis(); }
              }
              else { this.seqPos = 0; }
              
            }
            break;
        
        default: return;
      }
    } catch (Exception ex) { }
  }
  
  /**
   * Constructors fail on cache lookup after this until cinitclone runs again.
   */
  public static void clears() { cache = null; }
}
