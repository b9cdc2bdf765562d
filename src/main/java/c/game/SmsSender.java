/*
 * Runnable that opens a message connection to the stored address, builds one text message with
 * that address and payload, sends it, then runs the success action. Any exception from these
 * steps, or from the success action itself, runs the error action instead; an exception from the
 * error action leaves run.
 */
package c.game;

import app.game2.Action;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import lib.Connector;

public final class SmsSender implements Runnable {
    private final String address;
    private final String text;
    private final Action onSuccess;
    private final Action onError;

    SmsSender(String num, String txt, Action success, Action failure) {
        this.address = num;
        this.text = txt;
        this.onSuccess = success;
        this.onError = failure;
    }

    public final void run() {
        try {
            MessageConnection conn = (MessageConnection) Connector.open(this.address);
            char[] cs = "".toCharArray();
            cs[3] ^= 0x6290;
            TextMessage msg = (TextMessage) conn.newMessage(StringCodec.decode(cs, 18684 << 16 | 0x475a));
            msg.setAddress(this.address);
            msg.setPayloadText(this.text);
            conn.send(msg);
            this.onSuccess.run();
        } catch (Exception e) {
            this.onError.run();
        }

    }
}
