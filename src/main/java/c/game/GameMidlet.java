/*
 * MIDlet entry point whose constructor builds and shows the main canvas and starts its thread;
 * init then sets up game objects, assets, the resource context, the first level and the game
 * context. init also reads two bundled text resources into configText and infoText and prints them
 * with buildId and vendorId. Static helpers fetch an HTTP body, hand a URL to the platform and
 * exit, and send a text message on a background thread. The static initializer fills the string
 * fields and timeoutMs, and clears nulls them again.
 */
package c.game;

import app.game2.Action;
import app.game2.Assets;
import app.game2.Context;
import app.game2.GameContext;
import app.game2.MainCanvas;
import app.game2.ResourceManager;
import app.game2.ServerLink;
import app.game2.Static;
import app.game2.TileMap;
import app.ixtatec.microedition.midlet.MiDlet;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ContentConnection;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;

import lib.Connector;
import lib.Display;

public class GameMidlet extends MiDlet {
    /**
     * Set by the constructor and used by init, so init must follow construction.
     */
    private static app.game2.MainCanvas screen;
    /**
     * Last constructed instance, used by openUrl; null after clears.
     */
    public static GameMidlet instance4;
    public static String vendorId;
    public static String buildId;
    public static String infoText;
    public static String configText;
    public static String spare;
    public static boolean flag;
    /**
     * Set to 72 by cinitclone and 0 by clears.
     */
    public static int timeoutMs;

    public final void init() {
        screen.initGameObjects();
        screen.sizeChanged(0, 0);
        Assets.loadAll();
        // The resource manager gets the current Context before ServerLink is handed the same
        // singleton.
        ResourceManager.getInstance().setContext(app.game2.Context.getCurrent());
        ServerLink.getInstance().resources = ResourceManager.getInstance();
        Assets.prepare();
        TileMap.loadLevel(0, null);
        app.game2.GameContext.get().start();
        MainCanvas.splashShowing = false;
        char[] cs = "".toCharArray();
        cs[4] ^= 0x66e;
        InputStream in = this.getClass().getResourceAsStream(StringCodec.decode(cs, 2329 << 16 | 0x7624));
        // A missing resource leaves configText at its static-initializer value.
        if (in != null) {
            StringBuffer sb = new StringBuffer();

            try {
                int ch;
                // Each byte becomes one char, so multibyte text comes out as separate characters.
                while ((ch = in.read()) != -1) {
                    sb.append((char) ch);
                }

                configText = sb.toString().trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        char[] cs1 = "".toCharArray();
        cs1[4] ^= 0x76b1;
        in = this.getClass().getResourceAsStream(StringCodec.decode(cs1, 24522 << 16 | 0x760a));
        // Same single-byte read as above, filling infoText.
        if (in != null) {
            StringBuffer sb = new StringBuffer();

            try {
                int ch;
                while ((ch = in.read()) != -1) {
                    sb.append((char) ch);
                }

                infoText = sb.toString().trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        char[] cs2 = "".toCharArray();
        cs2[2] ^= 0x3e85;
        // Prints each of the four strings after its own label.
        System.out.println(new StringBuffer(StringCodec.decode(cs2, 24229 << 16 | 0x5dbf)).append(configText).toString());
        char[] cs3 = "".toCharArray();
        cs3[10] ^= 0x6b5a;
        System.out.println(new StringBuffer(StringCodec.decode(cs3, 13133 << 16 | 0x1b5a)).append(infoText).toString());
        char[] cs4 = "".toCharArray();
        cs4[15] ^= 0x74b5;
        System.out.println(new StringBuffer(StringCodec.decode(cs4, 21569 << 16 | 0x2a12)).append(buildId).toString());
        char[] cs5 = "".toCharArray();
        cs5[9] ^= 0x717f;
        System.out.println(new StringBuffer(StringCodec.decode(cs5, 2907 << 16 | 0x4160)).append(vendorId).toString());
    }

    /**
     * Sends one HTTP request with two extra headers and returns the body as a String, or null on
     * any status other than 200 or on an IOException.
     */
    public static String fetchUrl(String url) {
        HttpConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpConnection) Connector.open(url);
            char[] cs = "".toCharArray();
            cs[0] ^= 0xd08;
            conn.setRequestMethod(StringCodec.decode(cs, 3424 << 16 | 0x3b54));
            char[] cs1 = "".toCharArray();
            cs1[2] ^= 0x7a5b;
            String header1 = StringCodec.decode(cs1, 731 << 16 | 0x1dc6);
            char[] cs2 = "".toCharArray();
            cs2[8] ^= 0x3f0a;
            conn.setRequestProperty(header1, StringCodec.decode(cs2, 2395 << 16 | 0x2427));
            char[] cs3 = "".toCharArray();
            cs3[5] ^= 0x51d6;
            String header2 = StringCodec.decode(cs3, 3476 << 16 | 0x13b7);
            char[] cs4 = "".toCharArray();
            cs4[2] ^= 0x67df;
            conn.setRequestProperty(header2, StringCodec.decode(cs4, 5829 << 16 | 0x5d8a));
            if (conn.getResponseCode() != 200) {
                return null;
            } else {
                is = ((InputConnection) conn).openInputStream();
                // With a known length exactly that many bytes are read via readFully; with -1 the
                // stream is read byte by byte to its end.
                int len = (int) ((ContentConnection) conn).getLength();
                byte[] b;
                if (len != -1) {
                    b = new byte[len];
                    new DataInputStream(is).readFully(b);
                } else {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    for (int c = is.read(); c != -1; c = is.read()) {
                        out.write(c);
                    }
                    b = out.toByteArray();
                }
                char[] cs5 = "".toCharArray();
                cs5[4] ^= 0x91b;
                // An unknown charset name throws UnsupportedEncodingException, an IOException, so
                // null is returned.
                String body = new String(b, StringCodec.decode(cs5, 20746 << 16 | 0x5d95));

                return body;
            }
        } catch (IOException e) {
            return null;
        } finally {
            // Stream and connection are closed on every path, including the early null return;
            // close errors are ignored.
            try {
                if (is != null) {
                    is.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (IOException e) {
            }
        }
    }

    protected void destroyApp(boolean arg0) {
    }

    protected void pauseApp() {
    }

    protected void startApp() {
    }

    /**
     * Hands url to the platform, then ends the MIDlet; any exception, including a null instance4,
     * is swallowed, and if platformRequest throws the app keeps running.
     */
    public static void openUrl(String url) {
        try {
            ((MiDlet) instance4).platformRequest(url);
            ((MiDlet) instance4).notifyDestroyed();
        } catch (Exception e) {
        }

    }

    /**
     * Returns at once; cb or errCb runs on the new thread. Arguments go in as text then number
     * here, but number then text to SmsSender.
     */
    public static void sendMessageAsync(String text, String number, Action cb, Action errCb) {
        (new Thread(new SmsSender(number, text, cb, errCb))).start();
    }

    /**
     * instance4 and screen are set first, so openUrl and init can use them afterwards; the canvas
     * becomes the current display before its thread starts.
     */
    public GameMidlet() {
        instance4 = this;
        screen = new MainCanvas();
        Display.getDisplay(this).setCurrent(screen);
        screen.startThread();
        Assets.loader.ready = true;
        MainCanvas.showNotice();
    }

    static {
        Static.regClass(39);
        cinitclone();
    }

    /**
     * Gives the four string fields their starting text, empties spare, clears flag and sets
     * timeoutMs to 72; init later overwrites configText and infoText when their resources exist.
     */
    public static void cinitclone() {
        char[] cs = "".toCharArray();
        cs[2] ^= 0x5ea2;
        vendorId = StringCodec.decode(cs, 28191 << 16 | 0x2f4c);
        char[] cs1 = "".toCharArray();
        cs1[0] ^= 0x42f9;
        buildId = StringCodec.decode(cs1, 5534 << 16 | 0x3525);
        char[] cs2 = "".toCharArray();
        cs2[1] ^= 0x77df;
        infoText = StringCodec.decode(cs2, 16224 << 16 | 0x1481);
        char[] cs3 = "".toCharArray();
        cs3[0] ^= 0x3a26;
        configText = StringCodec.decode(cs3, 31840 << 16 | 0xd7c);
        spare = "";
        flag = false;
        timeoutMs = 72;
    }

    /**
     * Afterwards openUrl and init have no instance or canvas until a new GameMidlet is built.
     */
    public static void clears() {
        screen = null;
        instance4 = null;
        vendorId = null;
        buildId = null;
        infoText = null;
        configText = null;
        spare = null;
        flag = false;
        timeoutMs = 0;
    }
}
