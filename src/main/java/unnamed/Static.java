/*
 * Keeps a registry of class ids and maps each id to a static rebuild method and a static release
 * method. Classes call regClass from their static initializers (AttackEffect registers 3,
 * FrameSprite 8), so the shared Vector fills in the order classes are first loaded, not in id
 * order. The constructor hands that same Vector to the Stack superclass. cinitclones and clears
 * turn an id back into a call on its class. Both switches cover ids 0 to 105 and must name the
 * same class for each id, or one class would be rebuilt while another is released.
 */
package unnamed;

import game.GameMidlet;

import java.util.Vector;

import ixtatec.microedition.midlet.AesTableWorker;
import ixtatec.microedition.midlet.MiDlet;
import ixtatec.microedition.ui.InputCanvas;
import ixtatec.microedition.ui.StringDecoder;
import ixtatec.microedition.ui.VolumeForm;

import lib.Stack;

public final class Static extends Stack {
    /**
     * Calling regClass loads Static first, so this Vector exists before the first id is added.
     */
    private static Vector registry = new Vector();

    public Static() {
        // Passes the registry object itself, so ids registered after construction are also in the
        // Vector the superclass holds.
        super(registry);
    }

    public static void regClass(int id) {
        // Vector stores only objects, hence the Integer wrapper; nothing stops the same id from
        // being added twice.
        Static.registry.addElement(new Integer(id));
    }

    // Re-runs the static initialization of the class registered under the given id.
    public final void cinitclones(int index) {
        // Ids outside 0 to 105 fall to the empty default and do nothing.
        switch (index) {
            case 0:
                SmileyPicker.cinitclone();
                return;

            case 1:
                BaseScreen.cinitclone();
                return;

            case 2:
                Particle.cinitclone();
                return;

            case 3:
                // Rebuilds AttackEffect's four-entry direction-to-row table.
                AttackEffect.cinitclone();
                return;

            case 4:
                // GameScreen holds the entity list, the camera position and createAttack, which
                // the effect classes here rely on.
                GameScreen.cinitclone();
                return;

            case 5:
                Quest.cinitclone();
                return;

            case 6:
                // Effects supplies spawn and the list that ZoneEffectHandler queues DamageEffect
                // objects on.
                Effects.cinitclone();
                return;

            case 7:
                TimedItem.cinitclone();
                return;

            case 8:
                // Replaces FrameSprite's cache with an empty table; frames loaded earlier are gone
                // until loadFrames runs again.
                FrameSprite.cinitclone();
                return;

            case 9:
                SpriteSheet.cinitclone();
                return;

            case 10:
                ResourceArchive.cinitclone();
                return;

            case 11:
                Session.cinitclone();
                return;

            case 12:
                PopupPanel.cinitclone();
                return;

            case 13:
                ChatView.cinitclone();
                return;

            case 14:
                // GameScreen2 provides menuScreen, frameCounter and the screen size used for
                // popups, icon timing and culling in the effect classes.
                GameScreen2.cinitclone();
                return;

            case 15:
                RadialMenu.cinitclone();
                return;

            case 16:
                Actor.cinitclone();
                return;

            case 17:
                ItemNames.cinitclone();
                return;

            case 18:
                DataBuffer.cinitclone();
                return;

            case 19:
                // Some classes use differently named entry points: ListScreen.initStatics here,
                // SpriteEffect.initStatics (37), Monster.initTables (43), PhaseMonitor.initStrings
                // (79) and ItemDefinition.initStatics (88).
                ListScreen.initStatics();
                return;

            case 20:
                SpawnEntity.cinitclone();
                return;

            case 21:
                Enemy.cinitclone();
                return;

            case 22:
                HudScreen.cinitclone();
                return;

            case 23:
                MessageHandler.cinitclone();
                return;

            case 24:
                BodyCellMap.cinitclone();
                return;

            case 25:
                ShopScreen.cinitclone();
                return;

            case 26:
                EquipLayerSheet.cinitclone();
                return;

            case 27:
                HelpScreen.cinitclone();
                return;

            case 28:
                TextInput.cinitclone();
                return;

            case 29:
                TipRotator.cinitclone();
                return;

            case 30:
                SelectionHolder.cinitclone();
                return;

            case 31:
                Configs.cinitclone();
                return;

            case 32:
                BattleUnit.cinitclone();
                return;

            case 33:
                Sprite.cinitclone();
                return;

            case 34:
                CommandQueue.cinitclone();
                return;

            case 35:
                Path.cinitclone();
                return;

            case 36:
                ScrollMenu.cinitclone();
                return;

            case 37:
                SpriteEffect.initStatics();
                return;

            case 38:
                OptionsScreen.cinitclone();
                return;

            case 39:
                // Classes from other packages are reached through imports (GameMidlet, VolumeForm,
                // InputCanvas, MiDlet, AesTableWorker, StringDecoder) or by fully qualified name
                // (ids 100 and 104).
                GameMidlet.cinitclone();
                return;

            case 40:
                SkillIcon.cinitclone();
                return;

            case 41:
                Level2.cinitclone();
                return;

            case 42:
                Shop.cinitclone();
                return;

            case 43:
                Monster.initTables();
                return;

            case 44:
                Controller.cinitclone();
                return;

            case 45:
                ItemMenu.cinitclone();
                return;

            case 46:
                ActorEffect.cinitclone();
                return;

            case 47:
                Animator.cinitclone();
                return;

            case 48:
                InventoryScreen.cinitclone();
                return;

            case 49:
                Enemy2.cinitclone();
                return;

            case 50:
                TabbedMenuScreen.cinitclone();
                return;

            case 51:
                // CellAnimation supplies the sheets that FrameSprite caches and draws.
                CellAnimation.cinitclone();
                return;

            case 52:
                GridMenu.cinitclone();
                return;

            case 53:
                VolumeForm.cinitclone();
                return;

            case 54:
                InputCanvas.cinitclone();
                return;

            case 55:
                MiDlet.cinitclone();
                return;

            case 56:
                ScrollingTextPanel.cinitclone();
                return;

            case 57:
                MenuScreen.cinitclone();
                return;

            case 58:
                GraphicsBuffer.cinitclone();
                return;

            case 59:
                GameUtil.cinitclone();
                return;

            case 60:
                GameMenu.cinitclone();
                return;

            case 61:
                GameNotice.cinitclone();
                return;

            case 62:
                ShopScreen2.cinitclone();
                return;

            case 63:
                Listener.cinitclone();
                return;

            case 64:
                GameResource.cinitclone();
                return;

            case 65:
                // GameStore supplies the sprite images FrameSprite draws, looked up at frameId
                // plus 8700.
                GameStore.cinitclone();
                return;

            case 66:
                GameConfig.cinitclone();
                return;

            case 67:
                // AnimationEffects is ZoneEffectHandler's superclass.
                AnimationEffects.cinitclone();
                return;

            case 68:
                ListScreen2.cinitclone();
                return;

            case 69:
                InventoryScreen2.cinitclone();
                return;

            case 70:
                GameState.cinitclone();
                return;

            case 71:
                MessageDialog.cinitclone();
                return;

            case 72:
                AnimatedLabel.cinitclone();
                return;

            case 73:
                DetailScreen.cinitclone();
                return;

            case 74:
                Unit.cinitclone();
                return;

            case 75:
                CodeTables.cinitclone();
                return;

            case 76:
                TextLayout.cinitclone();
                return;

            case 77:
                Unit2.cinitclone();
                return;

            case 78:
                CannonScreen.cinitclone();
                return;

            case 79:
                PhaseMonitor.initStrings();
                return;

            case 80:
                CycleWorker.cinitclone();
                return;

            case 81:
                StateWatcher.cinitclone();
                return;

            case 82:
                BackgroundToggle.cinitclone();
                return;

            case 83:
                Serpent.cinitclone();
                return;

            case 84:
                MainMenu.cinitclone();
                return;

            case 85:
                TouchControls.cinitclone();
                return;

            case 86:
                MapPanel.cinitclone();
                return;

            case 87:
                EffectAnimator.cinitclone();
                return;

            case 88:
                ItemDefinition.initStatics();
                return;

            case 89:
                LoginScreen.cinitclone();
                return;

            case 90:
                ItemGrid.cinitclone();
                return;

            case 91:
                AnimatedEffect.cinitclone();
                return;

            case 92:
                UnitStats.cinitclone();
                return;

            case 93:
                // TrigUtil supplies the sine, cosine and angle functions that AttackEffect and
                // OrbitEffect use for positions.
                TrigUtil.cinitclone();
                return;

            case 94:
                // GameAssets holds the shadow image, per-type handler images and icon images that
                // the effect classes draw.
                GameAssets.cinitclone();
                return;

            case 95:
                WorldMapScene.cinitclone();
                return;

            case 96:
                // MessageEntry supplies the messages array that ZoneEffectHandler reads for its
                // second text.
                MessageEntry.cinitclone();
                return;
                
            case 97:
                ItemDetailPanel.cinitclone();
                return;
                
            case 98:
                CoverCellMap.cinitclone();
                return;
                
            case 99:
                AesTableWorker.cinitclone();
                return;
                
            case 100:
                // Uses the full package name because vendor.core is not imported.
                vendor.core.Extension.cinitclone();
                return;
                
            case 101:
                StringDecoder.cinitclone();
                return;
                
            case 102:
                CipherTableWorker.cinitclone();
                return;
                
            case 103:
                // LayoutWorker, CipherWorker (105) and CipherTableWorker (102) provide the
                // decodeString and decryptString calls that build popup and dialog text.
                LayoutWorker.cinitclone();
                return;
                
            case 104:
                game.CipherSetupThread.cinitclone();
                return;
                
            case 105:
                CipherWorker.cinitclone();
                return;

            default:
        }
    }

    // Releases the static data of the class registered under the given id.
    public final void clears(int index) {
        // Uses the same id numbering as cinitclones; each case releases the class that the
        // matching case there rebuilds.
        switch (index) {
            case 0:
                SmileyPicker.clears();
                return;

            case 1:
                BaseScreen.clears();
                return;

            case 2:
                Particle.clears();
                return;

            case 3:
                // Nulls AttackEffect's direction table; AttackEffect.draw fails on it until id 3
                // is rebuilt.
                AttackEffect.clears();
                return;

            case 4:
                GameScreen.clears();
                return;

            case 5:
                Quest.clears();
                return;

            case 6:
                Effects.clears();
                return;

            case 7:
                TimedItem.clears();
                return;

            case 8:
                // Nulls FrameSprite's cache; draw, drawAt2 and loadFrames fail on it until id 8 is
                // rebuilt.
                FrameSprite.clears();
                return;

            case 9:
                SpriteSheet.clears();
                return;

            case 10:
                ResourceArchive.clears();
                return;

            case 11:
                Session.clears();
                return;

            case 12:
                PopupPanel.clears();
                return;

            case 13:
                ChatView.clears();
                return;

            case 14:
                GameScreen2.clears();
                return;

            case 15:
                RadialMenu.clears();
                return;

            case 16:
                Actor.clears();
                return;

            case 17:
                ItemNames.clears();
                return;

            case 18:
                DataBuffer.clears();
                return;

            case 19:
                // Release methods are not all named clears: ListScreen.clearStatics,
                // SpriteEffect.clearStatics (37) and PhaseMonitor.clearState (79). Monster and
                // ItemDefinition pair their differently named init methods with plain clears.
                ListScreen.clearStatics();
                return;

            case 20:
                SpawnEntity.clears();
                return;

            case 21:
                Enemy.clears();
                return;

            case 22:
                HudScreen.clears();
                return;

            case 23:
                MessageHandler.clears();
                return;

            case 24:
                BodyCellMap.clears();
                return;

            case 25:
                ShopScreen.clears();
                return;

            case 26:
                EquipLayerSheet.clears();
                return;

            case 27:
                HelpScreen.clears();
                return;

            case 28:
                TextInput.clears();
                return;

            case 29:
                TipRotator.clears();
                return;

            case 30:
                SelectionHolder.clears();
                return;

            case 31:
                Configs.clears();
                return;

            case 32:
                BattleUnit.clears();
                return;

            case 33:
                Sprite.clears();
                return;

            case 34:
                CommandQueue.clears();
                return;

            case 35:
                Path.clears();
                return;

            case 36:
                ScrollMenu.clears();
                return;

            case 37:
                SpriteEffect.clearStatics();
                return;

            case 38:
                OptionsScreen.clears();
                return;

            case 39:
                GameMidlet.clears();
                return;

            case 40:
                SkillIcon.clears();
                return;

            case 41:
                Level2.clears();
                return;

            case 42:
                Shop.clears();
                return;

            case 43:
                Monster.clears();
                return;

            case 44:
                Controller.clears();
                return;

            case 45:
                ItemMenu.clears();
                return;

            case 46:
                ActorEffect.clears();
                return;

            case 47:
                Animator.clears();
                return;

            case 48:
                InventoryScreen.clears();
                return;

            case 49:
                Enemy2.clears();
                return;

            case 50:
                TabbedMenuScreen.clears();
                return;

            case 51:
                CellAnimation.clears();
                return;

            case 52:
                GridMenu.clears();
                return;

            case 53:
                VolumeForm.clears();
                return;

            case 54:
                InputCanvas.clears();
                return;

            case 55:
                MiDlet.clears();
                return;

            case 56:
                ScrollingTextPanel.clears();
                return;

            case 57:
                MenuScreen.clears();
                return;

            case 58:
                GraphicsBuffer.clears();
                return;

            case 59:
                GameUtil.clears();
                return;

            case 60:
                GameMenu.clears();
                return;

            case 61:
                GameNotice.clears();
                return;

            case 62:
                ShopScreen2.clears();
                return;

            case 63:
                Listener.clears();
                return;

            case 64:
                GameResource.clears();
                return;

            case 65:
                // GameStore is released here while FrameSprite may still look sprites up in it, so
                // release and rebuild order across ids matters to callers.
                GameStore.clears();
                return;

            case 66:
                GameConfig.clears();
                return;

            case 67:
                AnimationEffects.clears();
                return;

            case 68:
                ListScreen2.clears();
                return;

            case 69:
                InventoryScreen2.clears();
                return;

            case 70:
                GameState.clears();
                return;

            case 71:
                MessageDialog.clears();
                return;

            case 72:
                AnimatedLabel.clears();
                return;

            case 73:
                DetailScreen.clears();
                return;

            case 74:
                Unit.clears();
                return;

            case 75:
                CodeTables.clears();
                return;

            case 76:
                TextLayout.clears();
                return;

            case 77:
                Unit2.clears();
                return;

            case 78:
                CannonScreen.clears();
                return;

            case 79:
                PhaseMonitor.clearState();
                return;

            case 80:
                CycleWorker.clears();
                return;

            case 81:
                StateWatcher.clears();
                return;

            case 82:
                BackgroundToggle.clears();
                return;

            case 83:
                Serpent.clears();
                return;

            case 84:
                MainMenu.clears();
                return;

            case 85:
                TouchControls.clears();
                return;

            case 86:
                MapPanel.clears();
                return;

            case 87:
                EffectAnimator.clears();
                return;

            case 88:
                ItemDefinition.clears();
                return;

            case 89:
                LoginScreen.clears();
                return;

            case 90:
                ItemGrid.clears();
                return;

            case 91:
                AnimatedEffect.clears();
                return;

            case 92:
                UnitStats.clears();
                return;

            case 93:
                TrigUtil.clears();
                return;

            case 94:
                GameAssets.clears();
                return;

            case 95:
                WorldMapScene.clears();
                return;

            case 96:
                MessageEntry.clears();
                return;
                
            case 97:
                ItemDetailPanel.clears();
                return;
                
            case 98:
                CoverCellMap.clears();
                return;
                
            case 99:
                AesTableWorker.clears();
                return;
                
            case 100:
                vendor.core.Extension.clears();
                return;
                
            case 101:
                StringDecoder.clears();
                return;
                
            case 102:
                CipherTableWorker.clears();
                return;
                
            case 103:
                LayoutWorker.clears();
                return;
                
            case 104:
                game.CipherSetupThread.clears();
                return;
                
            case 105:
                CipherWorker.clears();
                return;

            // Unknown ids do nothing here as well.
            default:
        }
    }
}
