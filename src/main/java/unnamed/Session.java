/*
 * Holds one shared socket session: open connects and starts a reader thread, send writes
 * length-prefixed command frames under the lock, and the reader hands each incoming frame to the
 * handler until a read fails. Any IO error on either side goes through close, which clears both
 * flags.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.StreamConnection;

import lib.Connector;

public final class Session implements Runnable {
	public static Session instance;
	public boolean connected;
	public boolean active;
	private MessageHandler handler;
	private StreamConnection connection;
	private DataInputStream in;
	private DataOutputStream out;
	private StreamConnection readerOf;

	static {
		Static.regClass(11);
		cinitclone();
	}

	public static Session getInstance() {
		if (instance == null) {
			instance = new Session();
		}
		return instance;
	}

	public void setMessageHandler(MessageHandler handler) {
		this.handler = handler;
	}

	public synchronized void open(String address) {
		if (connected) {
			return;
		}
		// A non-null game.server system property replaces the passed address.
		String server = System.getProperty("game.server");
		if (server != null) {
			address = server;
		}
		try {
			connection = (StreamConnection) Connector.open(address);
			in = connection.openDataInputStream();
			out = connection.openDataOutputStream();
			connected = true;
			new Thread(this).start();
		} catch (IOException e) {
			close();
		}
	}

	public synchronized void send(PacketBuffer packet) {
		if (connected) {
			try {
				byte[] message = packet.bytes();
				// The length counts the command byte plus the payload, so a 4-byte payload is sent
				// as 5, then the command, then the 4 bytes.
				out.writeInt(message.length + 1);
				out.writeByte(packet.command);
				out.write(message);
				out.flush();
			} catch (IOException e) {
				close();
			}
		}
	}

	public synchronized void refresh() {
		if (connected) {
			try {
				out.flush();
			} catch (IOException e) {
				close();
			}
		}
	}

	public void run() {
		StreamConnection reading;
		DataInputStream input;
		synchronized (this) {
			// A second thread started for the same connection returns here, leaving one reader per
			// connection.
			if (connection == readerOf) {
				return;
			}
			reading = readerOf = connection;
			input = in;
		}
		try {
			while (connected) {
				byte[] message = new byte[input.readInt()];
				input.readFully(message);
				active = true;
				// handle runs on the reader thread, outside the lock.
				handler.handle(message);
			}
		} catch (IOException e) {
		}
		synchronized (this) {
			// A reader from an earlier connection must not close a newer one that open has set
			// since.
			if (reading == connection) {
				close();
			}
		}
	}

	public synchronized void close() {
		connected = false;
		active = false;
		try {
			if (connection != null) {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
				connection.close();
			}
		} catch (IOException e) {
		}
		connection = null;
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
	}
}
