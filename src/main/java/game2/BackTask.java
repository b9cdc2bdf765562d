/*
 * Action that calls SettingsStore.goBack for its owner, except while TileMap.levelId is 0, 2001,
 * 70 or 80, where it shows a message instead.
 */
package game2;

public final class BackTask implements Action {

   private SettingsStore owner;


   BackTask(SettingsStore owner) {
      this.owner = owner;
   }

   public final void perform() {
      if(TileMap.levelId != 0 && TileMap.levelId != 2001 && TileMap.levelId != 70 && TileMap.levelId != 80) {
         SettingsStore.goBack(this.owner);
      } else {
         char[] cs = "".toCharArray();
         cs[2] ^= 0x371f;
         GameCanvas.showMessage(StringDecoder.decryptString(cs, 28586 << 16 | 0x7593));
      }
   }

}
