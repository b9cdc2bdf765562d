/*
 * Holds one shared selected index, where -1 means nothing selected; clears drops the instance.
 */
package game2;

public final class Session {
    public int selectedIndex;
    public static Session instance;

    static {
        Static.regClass(30);
        // Registers under 30, then creates the shared instance.
        cinitclone();
    }

    public Session(){
    	this.selectedIndex = -1;
    }

    public static void cinitclone() {
        instance = new Session();
    }

    /**
     * 清除
     */
    public static void clears(){
    	instance = null;
    }
}
