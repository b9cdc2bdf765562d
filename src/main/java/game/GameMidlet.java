/*
 * Boots the game as a MIDlet and holds its shared static state. The constructor records the
 * singleton, makes the canvas the current display, starts its loop and enables the game state.
 * initialize() must run after it, because it uses that canvas to build screens and load assets,
 * then reads two bundled text resources into manifestText and configText. The static helpers
 * fetchText, openUrl and sendSms run an HTTP GET, hand a URL to the platform, and send a text
 * message on a worker thread. clears() resets every static field.
 */
package game;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import ixtatec.microedition.midlet.MiDlet;

import javax.microedition.io.HttpConnection;

import lib.Connector;
import lib.Display;

import unnamed.Action;
import unnamed.Controller;
import unnamed.GameAssets;
import unnamed.GameConfig;
import unnamed.GameScreen2;
import unnamed.MessageHandler;
import unnamed.Session;
import unnamed.WorldMapScene;
import unnamed.Static;

public class GameMidlet extends MiDlet   {
    /**
     * Set only by the constructor. openUrl dereferences it, so before construction or after
     * clears() the resulting exception is caught there and nothing happens.
     */
    public static GameMidlet instance;
    private static GameScreen2 canvas;
    public static String buildTag;
    public static String serverUrl;
    public static String configText;
    public static String manifestText;
    public static String emptyText;

    static {
        Static.regClass(39);
        // Runs from the static initializer, so the defaults are in place before the constructor or
        // any static helper runs.
        cinitclone();
    }

    /**
     * Decodes the obfuscated string constants and sets the static defaults.
     */
     public static void cinitclone()  {
       { final char[] data = "".toCharArray(); data[2] ^= 24226;
       // The int key packs two 16-bit halves, for example high 28191 and low 12108, as (28191 <<
       // 16) | 12108.
       buildTag = CipherSetupThread.decryptString(data, (28191 << 16) | (12108 & 0xFFFF));}
       { final char[] data = "".toCharArray(); data[0] ^= 17145;
       serverUrl = CipherSetupThread.decryptString(data, (5534 << 16) | (13605 & 0xFFFF));}
       { final char[] data = "".toCharArray(); data[1] ^= 30687;
       configText = CipherSetupThread.decryptString(data, (16224 << 16) | (5249 & 0xFFFF));}
       { final char[] data = "".toCharArray(); data[0] ^= 14886;
       manifestText = CipherSetupThread.decryptString(data, (31840 << 16) | (3452 & 0xFFFF));}
      // Assigned directly rather than passed through decryptString.
      emptyText="";
     active = false;
      frameDelay = 72;
    }
  
    
 
    /**
     * Sets up only the canvas. The rest of the wiring waits for initialize().
     */
    public GameMidlet() {
        instance = this;
        canvas = new GameScreen2();
        Display.getDisplay(this).setCurrent(canvas);
        canvas.startLoop();
        GameAssets.gameState.enabled = true;
        GameScreen2.showNotice();
        
    }
    public static boolean active;
    public static int frameDelay;

    public final void initialize() {

        // initScreens runs before sizeChanged, which is passed zeros rather than real dimensions.
        canvas.initScreens();
        canvas.sizeChanged(0, 0);
        GameAssets.loadImages();
         // The message handler is attached before the controller receives the session, so the
         // controller gets a session that is already wired.
         Session.getInstance().setMessageHandler(MessageHandler.getInstance());
         Controller.getInstance().session = Session.getInstance();
         GameAssets.resetTiles();
         GameConfig.init(0, null);
        WorldMapScene.getInstance().show();
        // The loading flag is cleared only after the world map is shown.
        GameScreen2.loading = false;
        char[] firstResource = "".toCharArray();
        firstResource[4] ^= 1646;
        InputStream manifest;
        // If the resource is absent, manifestText keeps the value set in cinitclone.
        if ((manifest = getClass().getResourceAsStream(CipherSetupThread.decryptString(firstResource, (2329 << 16) | (30244 & 0xFFFF)))) != null) {
            StringBuffer sb2 = new StringBuffer();
            try {
                int c;
                // Reads one byte at a time and casts each byte straight to a char, so no charset
                // decoding happens. A byte such as 0xE9 becomes the char U+00E9.
                while ((c = manifest.read()) != -1) {
                    sb2.append((char) c);
                }
                // Surrounding whitespace is trimmed. If reading throws, this assignment is skipped
                // and the earlier value stays.
                manifestText = sb2.toString().trim();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        char[] secondResource = "".toCharArray();
        secondResource[4] ^= 30385;
        InputStream config;
        if ((config = getClass().getResourceAsStream(CipherSetupThread.decryptString(secondResource, (24522 << 16) | (30218 & 0xFFFF)))) != null) {
            StringBuffer sb1 = new StringBuffer();
            try {
                int c;
                while ((c = config.read()) != -1) {
                    sb1.append((char) c);
                }
                configText = sb1.toString().trim();
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
       
        { final char[] label = "".toCharArray(); label[2] ^= 16005;
        // Prints each value after a label for diagnostics.
        System.out.println(CipherSetupThread.decryptString(label, (24229 << 16) | (23999 & 0xFFFF)) + manifestText);}
        { final char[] label = "".toCharArray(); label[10] ^= 27482;
        System.out.println(CipherSetupThread.decryptString(label, (13133 << 16) | (7002 & 0xFFFF)) + configText);}
        { final char[] label = "".toCharArray(); label[15] ^= 29877;
        System.out.println(CipherSetupThread.decryptString(label, (21569 << 16) | (10770 & 0xFFFF)) + serverUrl);}
        { final char[] label = "".toCharArray(); label[9] ^= 29055;
        System.out.println(CipherSetupThread.decryptString(label, (2907 << 16) | (16736 & 0xFFFF)) + buildTag);}
    }
    
    /**
     * Returns the response body as text, or null on a non-200 status or an IOException. Other
     * exceptions propagate after the finally block closes the resources.
     */
    public static String fetchText(String url) {
        HttpConnection hc = null;
        InputStream in = null;
        try {
            hc = (HttpConnection) Connector.open(url);
            char[] method = "".toCharArray();
            method[0] ^= 3336;
            hc.setRequestMethod(CipherSetupThread.decryptString(method, (3424 << 16) | (15188 & 0xFFFF)));
            char[] key1 = "".toCharArray();
            key1[2] ^= 31323;
            char[] value1 = "".toCharArray();
            value1[8] ^= 16138;
            hc.setRequestProperty(CipherSetupThread.decryptString(key1, (731 << 16) | (7622 & 0xFFFF)), CipherSetupThread.decryptString(value1, (2395 << 16) | (9255 & 0xFFFF)));
            char[] key2 = "".toCharArray();
            key2[5] ^= 20950;
            char[] value2 = "".toCharArray();
            value2[2] ^= 26591;
            hc.setRequestProperty(CipherSetupThread.decryptString(key2, (3476 << 16) | (5047 & 0xFFFF)), CipherSetupThread.decryptString(value2, (5829 << 16) | (23946 & 0xFFFF)));
            // The early return still passes through finally, so the connection is closed.
            if (hc.getResponseCode() != HttpConnection.HTTP_OK) {
                return null;
            }
            in = hc.openInputStream();
            // getLength returns a long, and -1 means the length is unknown.
            int len = (int) hc.getLength();
            byte[] b;
            // With a known length, readFully reads exactly that many bytes. Otherwise the loop
            // copies bytes until end of stream.
            if (len != -1) {
                b = new byte[len];
                new DataInputStream(in).readFully(b);
            } else {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (int c = in.read(); c != -1; c = in.read()) {
                    out.write(c);
                }
                b = out.toByteArray();
            }
            char[] charset = "".toCharArray();
            charset[4] ^= 2331;
            // An unsupported charset name throws UnsupportedEncodingException, which is an
            // IOException, so the method returns null.
            String res = new String(b, CipherSetupThread.decryptString(charset, (20746 << 16) | (23957 & 0xFFFF)));
            return res;
        } catch (IOException ioe) {
            return null;
        } finally {
            // Close failures are swallowed so they cannot replace the return value.
            try {
                if (in != null) {
                    in.close();
                }
                if (hc != null) {
                    hc.close();
                }
            } catch (IOException ioe) {
            }
        }
    }

    /**
     * The lifecycle callbacks are empty, because all setup happens in the constructor and in
     * initialize().
     */
    public void destroyApp(boolean arg0) {
    }

    public void pauseApp() {
    }

    public void startApp() {
    }

    public static void openUrl(String url) {
        try {
            // The URL is handed to the platform, then the MIDlet ends itself. Any exception,
            // including one from a null instance, is ignored.
            instance.platformRequest(url);
            instance.notifyDestroyed();
        } catch (Exception e) {
        }
    }

    public static void sendSms(String payload, String address, Action onCompleted, Action onFailed) {
        // Each call starts a new thread, so the blocking send never blocks the caller. The
        // callbacks run on that thread.
        Thread t = new Thread(new SmsSender(address, payload, onCompleted, onFailed));
        t.start();
    }
  /**
   * After this, openUrl does nothing and initialize() would fail on the null canvas.
   */
  public static void clears() {
      canvas        = null;
      instance      = null;
      buildTag      = null;
      serverUrl     = null;
      configText    = null;
      manifestText  = null;
      emptyText     = null;
      active        = false;
      frameDelay    = 0;
    }
}
