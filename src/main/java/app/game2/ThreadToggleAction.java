/*
 * Flips MessageRotator.running. When the flag turns on, a new rotator thread is started and kept.
 * When it turns off, the field is cleared. A menu is shown in either case.
 */
package app.game2;

public class ThreadToggleAction implements Action
{
    /**
     * Holds the most recently started rotator thread. It is null while stopped or after clears().
     */
    static Thread thread;
    
    public void run() {
        MessageRotator.running = !MessageRotator.running;
        if (MessageRotator.running) {
            (ThreadToggleAction.thread = new Thread(new MessageRotator())).start();
        }
        else {
            ThreadToggleAction.thread = null;
        }
        new MessageRotator().showMenu();
    }
    
    public static void cinitclone() {
    }
    
    public static void clears() {
        ThreadToggleAction.thread = null;
    }
    
    static {
        Static.regClass(82);
        cinitclone();
    }
}
