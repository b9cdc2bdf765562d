/*
 * Action that allocates the shared Player.grid to the tile map's width and height and sets
 * Player.state to 2. A start dialog is open during the allocation and is closed afterwards, even
 * if an exception occurs.
 */
package game2;

public final class BufferAllocTask implements Action {

   BufferAllocTask(Player player) {
   }

   public final void perform() {
      GameCanvas.showStartDialog();

      try {
         Player.grid = new byte[TileMap.width][TileMap.height];
         Player.state = 2;
      } catch (Exception e) {
         char[] cs = "".toCharArray();
         cs[5] ^= 0x2e6b;
         new StringBuffer(StringCipher.decryptString(cs, 27401 << 16 | 0x57a5)).append(e.toString()).toString();
      }

      GameCanvas.closeDialog();
   }

}
