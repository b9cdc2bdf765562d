/*
 * Holds one shared selected id, with -1 meaning none, in a static instance created when the class
 * loads and cleared by clears.
 */
package unnamed;

public final class SelectionHolder {
	
    public static SelectionHolder instance;
    
    public int selectedId;

    static {
        Static.regClass(30);
        cinitclone();
    }
    
    public SelectionHolder() {
        this.selectedId = -1;
    }

	public static void cinitclone()
	{
		instance = new SelectionHolder();
	}

	
	
	public static void clears()
	{	
		instance = null;	
	}
	
}
