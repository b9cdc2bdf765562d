/*
 * Builds a three-item upgrade menu and hands it to GameScreen2.transition with mode 3. The first
 * item leads to ConfirmUpgrade1Command and the second to ConfirmUpgrade0Command. The third leads
 * to UpgradeAction. Each action keeps this command and reaches the player and dispatcher through
 * its screen field.
 */
package unnamed;

import java.util.Vector;

public final class UpgradeMenuCommand
    implements Action
{

    UpgradeMenuCommand(GameScreen gamescreen)
    {
        screen = gamescreen;
    }

    public final void execute()
    {
        Vector vector;
        ConfirmUpgrade1Command confirmupgrade1command;
        ConfirmUpgrade0Command confirmupgrade0command;
        UpgradeAction upgradeaction;
        String str;
        char[] chars = "".toCharArray();
        chars[1] ^= 0x7e4c;
        str = CipherTableWorker.decryptString(chars, 12879 << 16 | 0xa4c);
        confirmupgrade1command = new ConfirmUpgrade1Command(this);
        (vector = new Vector()).addElement(new MenuItem(str, confirmupgrade1command));
        String str1;
        char[] chars1 = "".toCharArray();
        chars1[1] ^= 0x688c;
        str1 = CipherTableWorker.decryptString(chars1, 28888 << 16 | 0x3a96);
        confirmupgrade0command = new ConfirmUpgrade0Command(this);
        vector.addElement(new MenuItem(str1, confirmupgrade0command));
        String str2;
        char[] chars2 = "".toCharArray();
        chars2[2] ^= 0x74cf;
        str2 = CipherTableWorker.decryptString(chars2, 10100 << 16 | 0x6ac);
        upgradeaction = new UpgradeAction(this);
        vector.addElement(new MenuItem(str2, upgradeaction));
        GameScreen2.transition.setItems(vector, 3);
    }

    /**
     * The confirm and pay commands read this screen through their upgrade field to get gold,
     * upgrade costs and the dispatcher.
     */
    final GameScreen screen;
}
