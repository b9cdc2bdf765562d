/*
 * Keeps a registry of class indices and maps each index to the static setup and release routines
 * of one class. A class's static initializer calls regClass with its own index, appending it to a
 * shared Vector in load order, and each Static instance hands that Vector to the Stack
 * constructor. cinitclones(i) calls the matching class's cinitclone, and clears(i) calls its
 * clears. A class must use the same index in both switches as it passes to regClass, as
 * AnimatedSprite does with 8 and FrameSet with 9.
 */
package app.game2;

import c.game.GameMidlet;
import c.ixtatec.microedition.screen.StringDecoder;
import app.ixtatec.microedition.midlet.MiDlet;
import app.ixtatec.microedition.midlet.AesInitWorker;

import java.util.Vector;

import lib.Stack;

public final class Static extends Stack {

   /**
    * Shared by every instance and filled only by regClass. An index appears once for each regClass
    * call with it, in the order those calls ran.
    */
   private static Vector staticvector = new Vector();


   /**
    * Every instance passes this one static Vector to Stack, so all of them refer to the same
    * registrations.
    */
   public Static() {
      super(staticvector);
   }


   /**
    * Boxes the index as Integer because Vector holds objects. There is no range check, so an index
    * above 105 is stored but matched by neither switch.
    */
   public static void regClass(int i) {
      staticvector.addElement(new Integer(i));
   }


   // Re-runs the static initializer of the class registered under the given index.
   public final void cinitclones(int i) {
      // An index outside 0 to 105 matches no case and does nothing. To add a class, give it the
      // next free index in this switch and in clears, and call regClass with that index from the
      // class's static block.
      switch (i) {
         case 0:
            // Each case only delegates to one class, so the order of the cases carries no meaning
            // beyond the index itself.
            ItemTable.cinitclone();
            break;
         case 1:
            BaseScreen.cinitclone();
            break;
         case 2:
            Particle2.cinitclone();
            break;
         case 3:
            Tower.cinitclone();
            break;
         case 4:
            GameScreen.cinitclone();
            break;
         case 5:
            Spawner.cinitclone();
            break;
         case 6:
            EffectLayer.cinitclone();
            break;
         case 7:
            Session.cinitclone();
            break;
         case 8:
            // Matches the regClass(8) call in AnimatedSprite's static block. It builds a new empty
            // frame table, so loadFrames must run again before any sprite can draw.
            AnimatedSprite.cinitclone();
            break;
         case 9:
            // Matches FrameSet's regClass(9). It builds a new empty record cache, so each
            // resourceIndex is parsed again on its next load.
            FrameSet.cinitclone();
            break;
         case 10:
            ResourceArchive.cinitclone();
            break;
         case 11:
            ResourceManager.cinitclone();
            break;
         case 12:
            Pool.cinitclone();
            break;
         case 13:
            Player.cinitclone();
            break;
         case 14:
            MainCanvas.cinitclone();
            break;
         case 15:
            Board.cinitclone();
            break;
         case 16:
            Actor2.cinitclone();
            break;
         case 17:
            Names.cinitclone();
            break;
         case 18:
            Scoreboard.cinitclone();
            break;
         case 19:
            ScrollListScreen.cinitclone();
            break;
         case 20:
            SpawnEntity.cinitclone();
            break;
         case 21:
            Actor.cinitclone();
            break;
         case 22:
            HudScreen.cinitclone();
            break;
         case 23:
            Context.cinitclone();
            break;
         case 24:
            SpriteSheet.cinitclone();
            break;
         case 25:
            SaveScreen.cinitclone();
            break;
         case 26:
            SpriteSheet2.cinitclone();
            break;
         case 27:
            Grid.cinitclone();
            break;
         case 28:
            Toggle.cinitclone();
            break;
         case 29:
            Screen.cinitclone();
            break;
         case 30:
            Config.cinitclone();
            break;
         case 31:
            Fonts.cinitclone();
            break;
         case 32:
            AnimatedSprite2.cinitclone();
            break;
         case 33:
            Entity.cinitclone();
            break;
         case 34:
            Sprite.cinitclone();
            break;
         case 35:
            ActionQueue.cinitclone();
            break;
         case 36:
            TransitionScreen.cinitclone();
            break;
         case 37:
            DeathEffectActor.cinitclone();
            break;
         case 38:
            Screen2.cinitclone();
            break;
         case 39:
            GameMidlet.cinitclone();
            break;
         case 40:
            SlotState.cinitclone();
            break;
         case 41:
            HandlerL.cinitclone();
            break;
         case 42:
            Shop.cinitclone();
            break;
         case 43:
            Mob.cinitclone();
            break;
         case 44:
            ServerLink.cinitclone();
            break;
         case 45:
            GameSource.cinitclone();
            break;
         case 46:
            Animation2.cinitclone();
            break;
         case 47:
            HomingShot.cinitclone();
            break;
         case 48:
            MenuState.cinitclone();
            break;
         case 49:
            Actor3.cinitclone();
            break;
         case 50:
            MessageSource.cinitclone();
            break;
         case 51:
            SpriteSheet3.cinitclone();
            break;
         case 52:
            Panel.cinitclone();
            break;
         case 53:
            // Classes from other packages are named by import or by qualified name, but they share
            // the same index space as this package's classes.
            c.ixtatec.microedition.screen.VolumeForm.cinitclone();
            break;
         case 54:
            c.ixtatec.microedition.screen.PlayCanvas.cinitclone();
            break;
         case 55:
            MiDlet.cinitclone();
            break;
         case 56:
            Watcher.cinitclone();
            break;
         case 57:
            Navigator.cinitclone();
            break;
         case 58:
            Store.cinitclone();
            break;
         case 59:
            FlyingEffect.cinitclone();
            break;
         case 60:
            MainMenuAction.cinitclone();
            break;
         case 61:
            Hint.cinitclone();
            break;
         case 62:
            Navigator2.cinitclone();
            break;
         case 63:
            Track.cinitclone();
            break;
         case 64:
            Ticker.cinitclone();
            break;
         case 65:
            DataStore.cinitclone();
            break;
         case 66:
            TileMap.cinitclone();
            break;
         case 67:
            BattleEffects.cinitclone();
            break;
         case 68:
            ChoiceMenu.cinitclone();
            break;
         case 69:
            BattleState.cinitclone();
            break;
         case 70:
            Scroller.cinitclone();
            break;
         case 71:
            ScrollPanel.cinitclone();
            break;
         case 72:
            SpeechBubble.cinitclone();
            break;
         case 73:
            Game.cinitclone();
            break;
         case 74:
            Item3.cinitclone();
            break;
         case 75:
            TableRegistry.cinitclone();
            break;
         case 76:
            WrappedText.cinitclone();
            break;
         case 77:
            MovingUnit.cinitclone();
            break;
         case 78:
            DialScreen.cinitclone();
            break;
         case 79:
            StateWatcher2.cinitclone();
            break;
         case 80:
            StepMonitor.cinitclone();
            break;
         case 81:
            StateWatcher.cinitclone();
            break;
         case 82:
            ThreadToggleAction.cinitclone();
            break;
         case 83:
            Turret.cinitclone();
            break;
         case 84:
            Canvas2.cinitclone();
            break;
         case 85:
            TouchControls.cinitclone();
            break;
         case 86:
            Gauge.cinitclone();
            break;
         case 87:
            SkillEffect.cinitclone();
            break;
         case 88:
            ItemInfo.cinitclone();
            break;
         case 89:
            MenuHost.cinitclone();
            break;
         case 90:
            Anim.cinitclone();
            break;
         case 91:
            AnimatedEffect.cinitclone();
            break;
         case 92:
            GameConfig.cinitclone();
            break;
         case 93:
            Trig.cinitclone();
            break;
         case 94:
            Assets.cinitclone();
            break;
         case 95:
            GameContext.cinitclone();
            break;
         case 96:
            Notice.cinitclone();
            break;
         case 97:
            Effects2.cinitclone();
            break;
         case 98:
            SpriteSheet4.cinitclone();
            break;
         case 99:
            AesInitWorker.cinitclone();
            break;
         case 100:
            // Index 100 names its class by fully qualified name, like indices 53, 54 and 104.
            c.ylh.fcy.FcyNode.cinitclone();
            break;
         case 101:
            StringDecoder.cinitclone();
            break;
         case 102:
            TextDecoder.cinitclone();
            break;
         case 103:
            CharDecoder.cinitclone();
            break;
         case 104:
            c.game.CipherWorker.cinitclone();
            break;
         case 105:
            // Highest index in the switch; this class must use 105 when it registers.
            StringUnmasker.cinitclone();
      }
   }


   // Releases the static state of the class registered under the given index.
   public final void clears(int i) {
      // Matches cinitclones case for case. After clears(i), the class needs cinitclones(i) before
      // its static state is used again; AnimatedSprite and FrameSet, for example, set their tables
      // to null here.
      switch (i) {
         case 0:
            ItemTable.clears();
            break;
         case 1:
            BaseScreen.clears();
            break;
         case 2:
            Particle2.clears();
            break;
         case 3:
            Tower.clears();
            break;
         case 4:
            GameScreen.clears();
            break;
         case 5:
            Spawner.clears();
            break;
         case 6:
            EffectLayer.clears();
            break;
         case 7:
            Session.clears();
            break;
         case 8:
            // Sets AnimatedSprite's frame table to null. Its drawing and loading then need
            // cinitclones(8) before they work again.
            AnimatedSprite.clears();
            break;
         case 9:
            // Sets FrameSet's record cache to null. FrameSet loads then need cinitclones(9) before
            // they work again.
            FrameSet.clears();
            break;
         case 10:
            ResourceArchive.clears();
            break;
         case 11:
            ResourceManager.clears();
            break;
         case 12:
            Pool.clears();
            break;
         case 13:
            Player.clears();
            break;
         case 14:
            MainCanvas.clears();
            break;
         case 15:
            Board.clears();
            break;
         case 16:
            Actor2.clears();
            break;
         case 17:
            Names.clears();
            break;
         case 18:
            Scoreboard.clears();
            break;
         case 19:
            ScrollListScreen.clears();
            break;
         case 20:
            SpawnEntity.clears();
            break;
         case 21:
            Actor.clears();
            break;
         case 22:
            HudScreen.clears();
            break;
         case 23:
            Context.clears();
            break;
         case 24:
            SpriteSheet.clears();
            break;
         case 25:
            SaveScreen.clears();
            break;
         case 26:
            SpriteSheet2.clears();
            break;
         case 27:
            Grid.clears();
            break;
         case 28:
            Toggle.clears();
            break;
         case 29:
            Screen.clears();
            break;
         case 30:
            Config.clears();
            break;
         case 31:
            Fonts.clears();
            break;
         case 32:
            AnimatedSprite2.clears();
            break;
         case 33:
            Entity.clears();
            break;
         case 34:
            Sprite.clears();
            break;
         case 35:
            ActionQueue.clears();
            break;
         case 36:
            TransitionScreen.clears();
            break;
         case 37:
            DeathEffectActor.clears();
            break;
         case 38:
            Screen2.clears();
            break;
         case 39:
            GameMidlet.clears();
            break;
         case 40:
            SlotState.clears();
            break;
         case 41:
            HandlerL.clears();
            break;
         case 42:
            Shop.clears();
            break;
         case 43:
            Mob.clears();
            break;
         case 44:
            ServerLink.clears();
            break;
         case 45:
            GameSource.clears();
            break;
         case 46:
            Animation2.clears();
            break;
         case 47:
            HomingShot.clears();
            break;
         case 48:
            MenuState.clears();
            break;
         case 49:
            Actor3.clears();
            break;
         case 50:
            MessageSource.clears();
            break;
         case 51:
            SpriteSheet3.clears();
            break;
         case 52:
            Panel.clears();
            break;
         case 53:
            c.ixtatec.microedition.screen.VolumeForm.clears();
            break;
         case 54:
            c.ixtatec.microedition.screen.PlayCanvas.clears();
            break;
         case 55:
            MiDlet.clears();
            break;
         case 56:
            Watcher.clears();
            break;
         case 57:
            Navigator.clears();
            break;
         case 58:
            Store.clears();
            break;
         case 59:
            FlyingEffect.clears();
            break;
         case 60:
            MainMenuAction.clears();
            break;
         case 61:
            Hint.clears();
            break;
         case 62:
            Navigator2.clears();
            break;
         case 63:
            Track.clears();
            break;
         case 64:
            Ticker.clears();
            break;
         case 65:
            DataStore.clears();
            break;
         case 66:
            TileMap.clears();
            break;
         case 67:
            BattleEffects.clears();
            break;
         case 68:
            ChoiceMenu.clears();
            break;
         case 69:
            BattleState.clears();
            break;
         case 70:
            Scroller.clears();
            break;
         case 71:
            ScrollPanel.clears();
            break;
         case 72:
            SpeechBubble.clears();
            break;
         case 73:
            Game.clears();
            break;
         case 74:
            Item3.clears();
            break;
         case 75:
            TableRegistry.clears();
            break;
         case 76:
            WrappedText.clears();
            break;
         case 77:
            MovingUnit.clears();
            break;
         case 78:
            DialScreen.clears();
            break;
         case 79:
            StateWatcher2.clears();
            break;
         case 80:
            StepMonitor.clears();
            break;
         case 81:
            StateWatcher.clears();
            break;
         case 82:
            ThreadToggleAction.clears();
            break;
         case 83:
            Turret.clears();
            break;
         case 84:
            Canvas2.clears();
            break;
         case 85:
            TouchControls.clears();
            break;
         case 86:
            Gauge.clears();
            break;
         case 87:
            SkillEffect.clears();
            break;
         case 88:
            ItemInfo.clears();
            break;
         case 89:
            MenuHost.clears();
            break;
         case 90:
            Anim.clears();
            break;
         case 91:
            AnimatedEffect.clears();
            break;
         case 92:
            GameConfig.clears();
            break;
         case 93:
            Trig.clears();
            break;
         case 94:
            Assets.clears();
            break;
         case 95:
            GameContext.clears();
            break;
         case 96:
            Notice.clears();
            break;
         case 97:
            Effects2.clears();
            break;
         case 98:
            SpriteSheet4.clears();
            break;
         case 99:
            AesInitWorker.clears();
            break;
         case 100:
            c.ylh.fcy.FcyNode.clears();
            break;
         case 101:
            StringDecoder.clears();
            break;
         case 102:
            TextDecoder.clears();
            break;
         case 103:
            CharDecoder.clears();
            break;
         case 104:
            c.game.CipherWorker.clears();
            break;
         case 105:
            // Last index; its number must stay in step with case 105 in cinitclones.
            StringUnmasker.clears();
      }
   }
}
