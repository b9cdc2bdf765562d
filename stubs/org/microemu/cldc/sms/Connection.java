/*
 * Stand-in for a handset's "sms://" connection (JSR-120), plugged into MicroEmulator where its Connector looks
 * for the handler of a protocol (org.microemu.cldc.<protocol>.Connection).
 * Sending a premium SMS is billing: this stand-in answers unpaid, so send() throws IOException and the caller's
 * failure path runs. Only a test's own call may set paid.
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
	public static boolean paid;

	public javax.microedition.io.Connection open(String name) {
		return new Connection();
	}

	public Message newMessage(String type) {
		// Type is ignored; address and text are dropped, unlike JSR-120.
		return new TextMessage() {
			public void setAddress(String address) {
			}

			public void setPayloadText(String data) {
			}
		};
	}

	public void send(Message msg) throws IOException {
		if (!paid) {
			throw new IOException("unpaid");
		}
	}

	public void close() {
	}
}
