/*
 * Plain holder of an icon string and a text string, both public and mutable.
 */
package unnamed;

public final class Dialog {
    public String icon;
    public String text;

    public Dialog(String icon, String text) {
        this.icon = icon;
        this.text = text;
    }
}
