/*
 * Central table of per-class static setup and teardown. Each participating class calls regClass
 * with its own number from its static block, which appends the number to a shared vector that
 * every Static instance hands to its superclass. cinitclones and clears map the same numbers, 0
 * through 105, onto each class's cinitclone and clears methods, so a class's static state can be
 * rebuilt or dropped by number. A class's case number has to match the number it registers, as
 * AnimatedSprite does with 8 and SpriteSheet with 9.
 */
package game2;

import app.game.GameMidlet;
import app.game.KeyWorker;
import game2.ixtatec.microedition.midlet.Decoder;
import game2.ixtatec.microedition.midlet.MiDlet;
import b.ixtatec.microedition.ui.BaseCanvas;
import b.ixtatec.microedition.ui.GaugeForm;
import b.ixtatec.microedition.ui.StringDecoder;
import b.ylh.fcy.ConfirmSave;

import java.util.Vector;

import lib.Stack;

public final class Static extends Stack {
   /**
    * Created as Static initialises, which completes before any regClass call runs, so the first
    * class to register never finds it null. Entries are boxed Integers in registration order; for
    * the classes shown, registration happens in their static blocks, so the order follows class
    * loading rather than number order, and nothing here removes entries.
    */
   private static Vector registry = new Vector();

   public Static() {
      // Every instance passes the same static vector rather than a copy, so ids registered later
      // appear in it as well.
      super(registry);
   }

   /**
    * Static, so a class can register from its own static initializer before any Static instance
    * exists; e.g. loading SpriteSheet appends Integer(9) and then runs its own cinitclone
    * directly, without going through the switch below.
    */
   public static void regClass(int id) {
      // Duplicates are not checked: registering the same id twice stores it twice.
      registry.addElement(new Integer(id));
   }

   /**
    * Called with a registered id to re-create that class's static state; for AnimatedSprite and
    * SpriteSheet this builds a fresh empty Hashtable, dropping any loaded frames or cached
    * atlases. An id with no case, such as 106 or -1, falls through the switch and does nothing.
    */
   public final void cinitclones(int ID) {
      switch(ID) {
         // Ids run contiguously from 0 with one case per class; the numbering also covers classes
         // imported from other packages, at cases 39, 53–55, 99–101 and 104.
         case 0:
            Level.cinitclone();
            break;
         case 1:
            GameScreen.cinitclone();
            break;
         case 2:
            Particle2.cinitclone();
            break;
         case 3:
            Projectile.cinitclone();
            break;
         case 4:
            Player.cinitclone();
            break;
         case 5:
            Scene.cinitclone();
            break;
         case 6:
            Effects.cinitclone();
            break;
         case 7:
            Item2.cinitclone();
            break;
         case 8:
            // Matches Static.regClass(8) in AnimatedSprite; its cinitclone replaces the shared
            // atlas table, so atlases loaded earlier must be loaded again.
            AnimatedSprite.cinitclone();
            break;
         case 9:
            // Matches regClass(9) in SpriteSheet; with a new cache, the next getFrames or setData
            // parses its data again.
            SpriteSheet.cinitclone();
            break;
         case 10:
            ResourceArchive.cinitclone();
            break;
         case 11:
            Logger.cinitclone();
            break;
         case 12:
            HudPanel.cinitclone();
            break;
         case 13:
            GameState.cinitclone();
            break;
         case 14:
            GameCanvas.cinitclone();
            break;
         case 15:
            Arena.cinitclone();
            break;
         case 16:
            Target.cinitclone();
            break;
         case 17:
            ItemNames.cinitclone();
            break;
         case 18:
            Popup.cinitclone();
            break;
         case 19:
            ItemListScreen.cinitclone();
            break;
         case 20:
            SpawnEntity.cinitclone();
            break;
         case 21:
            Actor.cinitclone();
            break;
         case 22:
            GameHud.cinitclone();
            break;
         case 23:
            DeviceInfo.cinitclone();
            break;
         case 24:
            AnimationData.cinitclone();
            break;
         case 25:
            SaveScreen.cinitclone();
            break;
         case 26:
            SpriteSheet2.cinitclone();
            break;
         case 27:
            Counter.cinitclone();
            break;
         case 28:
            CommandQueue.cinitclone();
            break;
         case 29:
            Screen.cinitclone();
            break;
         case 30:
            Session.cinitclone();
            break;
         case 31:
            FontRenderer.cinitclone();
            break;
         case 32:
            GameSprite.cinitclone();
            break;
         case 33:
            Sprite.cinitclone();
            break;
         case 34:
            Ticker.cinitclone();
            break;
         case 35:
            Slider.cinitclone();
            break;
         case 36:
            TransitionScreen.cinitclone();
            break;
         case 37:
            HitEffectSprite.cinitclone();
            break;
         case 38:
            GameContext.cinitclone();
            break;
         case 39:
            GameMidlet.cinitclone();
            break;
         case 40:
            GridCell.cinitclone();
            break;
         case 41:
            HandlerL.cinitclone();
            break;
         case 42:
            Shop.cinitclone();
            break;
         case 43:
            Creature.cinitclone();
            break;
         case 44:
            ActionSender.cinitclone();
            break;
         case 45:
            GameSource.cinitclone();
            break;
         case 46:
            SpriteAnimation.cinitclone();
            break;
         case 47:
            HomingMissile.cinitclone();
            break;
         case 48:
            ScreenManager.cinitclone();
            break;
         case 49:
            ActorState.cinitclone();
            break;
         case 50:
            MessageSource.cinitclone();
            break;
         case 51:
            SpriteAtlas.cinitclone();
            break;
         case 52:
            Panel.cinitclone();
            break;
         case 53:
            GaugeForm.cinitclone();
            break;
         case 54:
            BaseCanvas.cinitclone();
            break;
         case 55:
            MiDlet.cinitclone();
            break;
         case 56:
            Radio.cinitclone();
            break;
         case 57:
            SettingsStore.cinitclone();
            break;
         case 58:
            Toolbar.cinitclone();
            break;
         case 59:
            Missile.cinitclone();
            break;
         case 60:
            MainMenuBuilder.cinitclone();
            break;
         case 61:
            Palette.cinitclone();
            break;
         case 62:
            HighScores.cinitclone();
            break;
         case 63:
            Timeline.cinitclone();
            break;
         case 64:
            ItemList.cinitclone();
            break;
         case 65:
            SpriteCache.cinitclone();
            break;
         case 66:
            GameEvents.cinitclone();
            break;
         case 67:
            EffectRenderer.cinitclone();
            break;
         case 68:
            HelpScreen.cinitclone();
            break;
         case 69:
            BattleScreen.cinitclone();
            break;
         case 70:
            Pager.cinitclone();
            break;
         case 71:
            ScrollTextPanel.cinitclone();
            break;
         case 72:
            SpeechBubble.cinitclone();
            break;
         case 73:
            GameContext2.cinitclone();
            break;
         case 74:
            Item3.cinitclone();
            break;
         case 75:
            Tables.cinitclone();
            break;
         case 76:
            TextLayout.cinitclone();
            break;
         case 77:
            LevelScreen.cinitclone();
            break;
         case 78:
            WheelScreen.cinitclone();
            break;
         case 79:
            StateWatcher2.cinitclone();
            break;
         case 80:
            StateWatcher.cinitclone();
            break;
         case 81:
            StatusPoller.cinitclone();
            break;
         case 82:
            ThreadAction.cinitclone();
            break;
         case 83:
            TrailPainter.cinitclone();
            break;
         case 84:
            Canvas2.cinitclone();
            break;
         case 85:
            TouchControls.cinitclone();
            break;
         case 86:
            ImageCache.cinitclone();
            break;
         case 87:
            SpellEffect.cinitclone();
            break;
         case 88:
            UnitData.cinitclone();
            break;
         case 89:
            Menu.cinitclone();
            break;
         case 90:
            Keypad.cinitclone();
            break;
         case 91:
            FlameEffect.cinitclone();
            break;
         case 92:
            ItemData2.cinitclone();
            break;
         case 93:
            Trig.cinitclone();
            break;
         case 94:
            Config.cinitclone();
            break;
         case 95:
            GameInfo.cinitclone();
            break;
         case 96:
            Tip.cinitclone();
            break;
         case 97:
            Joystick.cinitclone();
            break;
         case 98:
            SpriteSheet3.cinitclone();
            break;
         case 99:
            Decoder.cinitclone();
            break;
         case 100:
            ConfirmSave.cinitclone();
            break;
         case 101:
            StringDecoder.cinitclone();
            break;
         case 102:
            StringCipherWorker.cinitclone();
            break;
         case 103:
            CipherWorker.cinitclone();
            break;
         case 104:
            KeyWorker.cinitclone();
            break;
         case 105:
            // Last id; there is no default branch, so an id above 105 is silently ignored.
            CipherTableWorker.cinitclone();
      }

   }

   /**
    * Counterpart of cinitclones with the same numbering, releasing a class's static state; for
    * AnimatedSprite and SpriteSheet it sets their table to null, so cases 8 and 9 of cinitclones
    * must run again before those classes look anything up.
    */
   public final void clears(int ID) {
      switch(ID) {
         case 0:
            // Each case calls that class's static clears; what gets released is decided by the
            // class, e.g. AnimatedSprite nulls its frame table and SpriteSheet its cache.
            Level.clears();
            break;
         case 1:
            GameScreen.clears();
            break;
         case 2:
            Particle2.clears();
            break;
         case 3:
            Projectile.clears();
            break;
         case 4:
            Player.clears();
            break;
         case 5:
            Scene.clears();
            break;
         case 6:
            Effects.clears();
            break;
         case 7:
            Item2.clears();
            break;
         case 8:
            // After this, AnimatedSprite's draw, drawAt and loadFrames dereference a null table
            // until case 8 of cinitclones runs.
            AnimatedSprite.clears();
            break;
         case 9:
            // SpriteSheet's cache becomes null, and getFrames and setData absorb the resulting
            // exception without loading anything.
            SpriteSheet.clears();
            break;
         case 10:
            ResourceArchive.clears();
            break;
         case 11:
            Logger.clears();
            break;
         case 12:
            HudPanel.clears();
            break;
         case 13:
            GameState.clears();
            break;
         case 14:
            GameCanvas.clears();
            break;
         case 15:
            Arena.clears();
            break;
         case 16:
            Target.clears();
            break;
         case 17:
            ItemNames.clears();
            break;
         case 18:
            Popup.clears();
            break;
         case 19:
            ItemListScreen.clears();
            break;
         case 20:
            SpawnEntity.clears();
            break;
         case 21:
            Actor.clears();
            break;
         case 22:
            GameHud.clears();
            break;
         case 23:
            DeviceInfo.clears();
            break;
         case 24:
            AnimationData.clears();
            break;
         case 25:
            SaveScreen.clears();
            break;
         case 26:
            SpriteSheet2.clears();
            break;
         case 27:
            Counter.clears();
            break;
         case 28:
            CommandQueue.clears();
            break;
         case 29:
            Screen.clears();
            break;
         case 30:
            Session.clears();
            break;
         case 31:
            FontRenderer.clears();
            break;
         case 32:
            GameSprite.clears();
            break;
         case 33:
            Sprite.clears();
            break;
         case 34:
            Ticker.clears();
            break;
         case 35:
            Slider.clears();
            break;
         case 36:
            TransitionScreen.clears();
            break;
         case 37:
            HitEffectSprite.clears();
            break;
         case 38:
            GameContext.clears();
            break;
         case 39:
            GameMidlet.clears();
            break;
         case 40:
            GridCell.clears();
            break;
         case 41:
            HandlerL.clears();
            break;
         case 42:
            Shop.clears();
            break;
         case 43:
            Creature.clears();
            break;
         case 44:
            ActionSender.clears();
            break;
         case 45:
            GameSource.clears();
            break;
         case 46:
            SpriteAnimation.clears();
            break;
         case 47:
            HomingMissile.clears();
            break;
         case 48:
            ScreenManager.clears();
            break;
         case 49:
            ActorState.clears();
            break;
         case 50:
            MessageSource.clears();
            break;
         case 51:
            SpriteAtlas.clears();
            break;
         case 52:
            Panel.clears();
            break;
         case 53:
            GaugeForm.clears();
            break;
         case 54:
            BaseCanvas.clears();
            break;
         case 55:
            MiDlet.clears();
            break;
         case 56:
            Radio.clears();
            break;
         case 57:
            SettingsStore.clears();
            break;
         case 58:
            Toolbar.clears();
            break;
         case 59:
            Missile.clears();
            break;
         case 60:
            MainMenuBuilder.clears();
            break;
         case 61:
            Palette.clears();
            break;
         case 62:
            HighScores.clears();
            break;
         case 63:
            Timeline.clears();
            break;
         case 64:
            ItemList.clears();
            break;
         case 65:
            SpriteCache.clears();
            break;
         case 66:
            GameEvents.clears();
            break;
         case 67:
            EffectRenderer.clears();
            break;
         case 68:
            HelpScreen.clears();
            break;
         case 69:
            BattleScreen.clears();
            break;
         case 70:
            Pager.clears();
            break;
         case 71:
            ScrollTextPanel.clears();
            break;
         case 72:
            SpeechBubble.clears();
            break;
         case 73:
            GameContext2.clears();
            break;
         case 74:
            Item3.clears();
            break;
         case 75:
            Tables.clears();
            break;
         case 76:
            TextLayout.clears();
            break;
         case 77:
            LevelScreen.clears();
            break;
         case 78:
            WheelScreen.clears();
            break;
         case 79:
            StateWatcher2.clears();
            break;
         case 80:
            StateWatcher.clears();
            break;
         case 81:
            StatusPoller.clears();
            break;
         case 82:
            ThreadAction.clears();
            break;
         case 83:
            TrailPainter.clears();
            break;
         case 84:
            Canvas2.clears();
            break;
         case 85:
            TouchControls.clears();
            break;
         case 86:
            ImageCache.clears();
            break;
         case 87:
            SpellEffect.clears();
            break;
         case 88:
            UnitData.clears();
            break;
         case 89:
            Menu.clears();
            break;
         case 90:
            Keypad.clears();
            break;
         case 91:
            FlameEffect.clears();
            break;
         case 92:
            ItemData2.clears();
            break;
         case 93:
            Trig.clears();
            break;
         case 94:
            Config.clears();
            break;
         case 95:
            GameInfo.clears();
            break;
         case 96:
            Tip.clears();
            break;
         case 97:
            Joystick.clears();
            break;
         case 98:
            SpriteSheet3.clears();
            break;
         case 99:
            Decoder.clears();
            break;
         case 100:
            ConfirmSave.clears();
            break;
         case 101:
            StringDecoder.clears();
            break;
         case 102:
            StringCipherWorker.clears();
            break;
         case 103:
            CipherWorker.clears();
            break;
         case 104:
            KeyWorker.clears();
            break;
         case 105:
            // Adding a class needs a case here and in cinitclones, under the same number as its
            // regClass call.
            CipherTableWorker.clears();
      }

   }
}
