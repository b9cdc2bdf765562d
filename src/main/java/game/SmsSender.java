/*
 * Sends one text message holding payload to address, then runs onCompleted, or runs onFailed if
 * any step throws. GameMidlet.sendSms creates it and runs it on its own thread.
 */
package game;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import lib.Connector;

import unnamed.Action;

public final class SmsSender implements Runnable {

    private final Action onCompleted, onFailed;
    private final String address, payload;

    SmsSender(String address, String payload, Action onCompleted, Action onFailed) {
        this.address = address;
        this.payload = payload;
        this.onCompleted = onCompleted;
        this.onFailed = onFailed;
    }

    public final void run() {

        try {
            MessageConnection smsconn = null;
            // The same address string serves as the connection URL and as the message destination.
            smsconn = (MessageConnection) Connector.open(address);
            char[] type = "".toCharArray();
            type[3] ^= 25232;
            TextMessage txtmessage = (TextMessage) smsconn.newMessage(CipherSetupThread.decryptString(type, (18684 << 16) | (18266 & 0xFFFF)));
            txtmessage.setAddress(address);
            txtmessage.setPayloadText(payload);
            smsconn.send(txtmessage);
            // This call sits inside the try, so if onCompleted throws, onFailed runs as well.
            onCompleted.execute();
        } catch (Exception e) {
            onFailed.execute();
        }
    }
}
