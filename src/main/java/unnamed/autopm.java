/*
 * Helper that shows the shared menu screen.
 */
package unnamed;

public class autopm {
    public void show() {
        GameScreen2.menuScreen.show();
    }
}
