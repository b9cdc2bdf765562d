/*
 * Runnable that first saves the login screen's state and then connects; the name and password it
 * receives are not stored.
 */
package unnamed;

public final class LoginTask implements Runnable {
    private final LoginScreen screen;

    LoginTask(LoginScreen screen, String name, String password) {
        this.screen = screen;
    }

    public final void run() {
        this.screen.saveState();
        this.screen.onConnect();
    }
}
