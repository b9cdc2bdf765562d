/*
 * Handles the upgrade priced by getUpgradeCost(0). It compares the player's gold, reached through
 * the owning UpgradeMenuCommand's screen, with that cost. With too little gold it shows a decoded
 * message. Otherwise it builds a prompt from decoded text, the cost and GameAssets.defaultText,
 * and offers a choice between paying and closing the dialog.
 */
package unnamed;

public final class ConfirmUpgrade0Command
    implements Action
{

    ConfirmUpgrade0Command(UpgradeMenuCommand upgrademenucommand)
    {
        upgrade = upgrademenucommand;
    }

    public final void execute()
    {
        UpgradeMenuCommand upgrademenucommand;
        UpgradeMenuCommand upgrademenucommand1;
        // The comparison is strict, so gold exactly equal to the cost is enough to continue.
        if((upgrademenucommand = upgrade).screen.player.gold < (upgrademenucommand1 = upgrade).screen.player.getUpgradeCost(0))
        {
            String str;
            char[] chars = "".toCharArray();
            chars[2] ^= 0x9b;
            str = CipherTableWorker.decryptString(chars, 8276 << 16 | 0x271a);
            GameScreen2.showText(str);
        } else
        {
            String str1;
            UpgradeMenuCommand upgrademenucommand2;
            char[] chars1 = "".toCharArray();
            chars1[3] ^= 0x44a4;
            str1 = new StringBuffer(CipherTableWorker.decryptString(chars1, 9807 << 16 | 0x4d2c)).append((upgrademenucommand2 = upgrade).screen.player.getUpgradeCost(0)).toString();
            char[] chars2 = "".toCharArray();
            chars2[0] ^= 0x3a43;
            str1 = (new StringBuffer(str1)).append(CipherTableWorker.decryptString(chars2, 32131 << 16 | 0x21d5)).append(GameAssets.defaultText).toString();
            // The pay action is given this command. CloseDialogAction is the cancel branch of the
            // choice.
            PayUpgrade0Command payCommand = new PayUpgrade0Command(this);
            CloseDialogAction cancelCommand = new CloseDialogAction();
            GameScreen2.showChoice(str1, payCommand, cancelCommand);
        }
    }

    final UpgradeMenuCommand upgrade;
}
