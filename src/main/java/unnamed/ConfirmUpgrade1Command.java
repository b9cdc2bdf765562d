/*
 * Handles the upgrade priced by getUpgradeCost(1). When the player's gold is below that cost it
 * shows a decoded message. Otherwise it shows a prompt built from decoded text, the cost and
 * GameAssets.defaultText, with a choice between PayUpgrade1Command and CancelUpgradeCommand.
 */
package unnamed;

public final class ConfirmUpgrade1Command
    implements Action
{

    ConfirmUpgrade1Command(UpgradeMenuCommand upgrademenucommand)
    {
        upgrade = upgrademenucommand;
    }

    public final void execute()
    {
        UpgradeMenuCommand upgrademenucommand;
        UpgradeMenuCommand upgrademenucommand1;
        // The comparison is strict: with a cost of 50, gold of 50 passes and 49 is refused.
        if((upgrademenucommand = upgrade).screen.player.gold < (upgrademenucommand1 = upgrade).screen.player.getUpgradeCost(1))
        {
            String str;
            char[] chars = "".toCharArray();
            chars[4] ^= 0x60bd;
            str = CipherTableWorker.decryptString(chars, 18216 << 16 | 0x5fba);
            GameScreen2.showText(str);
        } else
        {
            String str1;
            UpgradeMenuCommand upgrademenucommand2;
            char[] chars1 = "".toCharArray();
            chars1[13] ^= 0x2656;
            str1 = new StringBuffer(CipherTableWorker.decryptString(chars1, 26350 << 16 | 0x1004)).append((upgrademenucommand2 = upgrade).screen.player.getUpgradeCost(1)).toString();
            char[] chars2 = "".toCharArray();
            chars2[0] ^= 0x4213;
            str1 = (new StringBuffer(str1)).append(CipherTableWorker.decryptString(chars2, 12248 << 16 | 0x193b)).append(GameAssets.defaultText).toString();
            // PayUpgrade1Command later reads the cost again through this command's upgrade field.
            // CancelUpgradeCommand only clears the overlay.
            PayUpgrade1Command payupgrade1command = new PayUpgrade1Command(this);
            CancelUpgradeCommand cancelupgradecommand = new CancelUpgradeCommand(this);
            GameScreen2.showChoice(str1, payupgrade1command, cancelupgradecommand);
        }
    }

    final UpgradeMenuCommand upgrade;
}
