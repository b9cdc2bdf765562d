/*
 * Stand-in for the game's server, which can't be had. It listens on 127.0.0.1 only, accepts the game's
 * connections (unnamed.Session) and reads its messages as Session writes them: an int length, then that
 * many bytes (the first byte is the Controller's code for the call). It keeps every message it read, so a
 * test can check them, and sends back only what a test hands to reply().
 *   start:  java -cp target/classes server.GameServer [port]     (no port or 0: a free one, printed)
 *   game:   -Dgame.server=socket://127.0.0.1:<port>
 */
package server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

public class GameServer implements Runnable {
	private final ServerSocket socket;
	private final Vector clients = new Vector();
	public final Vector messages = new Vector();

	public GameServer(int port) throws IOException {
		socket = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	public String getAddress() {
		return "socket://127.0.0.1:" + getPort();
	}

	public void start() {
		Thread accepter = new Thread(this);
		accepter.setDaemon(true);
		accepter.start();
	}

	public void run() {
		try {
			while (true) {
				final Socket client = socket.accept();
				clients.addElement(new DataOutputStream(client.getOutputStream()));
				Thread reader = new Thread() {
					public void run() {
						read(client);
					}
				};
				reader.setDaemon(true);
				reader.start();
			}
		} catch (IOException e) {
		}
	}

	private void read(Socket client) {
		try {
			DataInputStream in = new DataInputStream(client.getInputStream());
			while (true) {
				byte[] message = new byte[in.readInt()];
				in.readFully(message);
				synchronized (messages) {
					messages.addElement(message);
					messages.notifyAll();
				}
			}
		} catch (IOException e) {
		}
	}

	public boolean awaitMessages(int count, long timeout) throws InterruptedException {
		long end = System.currentTimeMillis() + timeout;
		synchronized (messages) {
			while (messages.size() < count && System.currentTimeMillis() < end) {
				messages.wait(end - System.currentTimeMillis());
			}
			return messages.size() >= count;
		}
	}

	public void reply(byte[] message) {
		for (int i = clients.size() - 1; i >= 0; i--) {
			DataOutputStream out = (DataOutputStream) clients.elementAt(i);
			try {
				out.writeInt(message.length);
				out.write(message);
				out.flush();
			} catch (IOException e) {
				clients.removeElementAt(i);
			}
		}
	}

	public void close() throws IOException {
		socket.close();
	}

	public static void main(String[] args) throws Exception {
		GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		server.start();
		System.out.println("listening: -Dgame.server=" + server.getAddress());
		int shown = 0;
		while (true) {
			server.awaitMessages(shown + 1, 1000);
			while (shown < server.messages.size()) {
				byte[] message = (byte[]) server.messages.elementAt(shown++);
				System.out.println("message: code " + message[0] + ", " + message.length + " bytes");
			}
		}
	}
}
