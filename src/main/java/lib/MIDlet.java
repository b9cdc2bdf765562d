/*
 * Empty abstract layer over the platform MIDlet that adds no members.
 */
package lib;

public abstract class MIDlet extends javax.microedition.midlet.MIDlet {
}
