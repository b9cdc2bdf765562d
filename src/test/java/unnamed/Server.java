package unnamed;

import static org.junit.Assert.assertTrue;

import server.GameServer;

public final class Server {
	public static GameServer server;

	public static synchronized void start() throws Exception {
		if (server == null) {
			server = new GameServer(0);
			server.start();
		}
		System.setProperty("game.server", server.getAddress());
		Session.getInstance().setMessageHandler(MessageHandler.getInstance());
		Controller.getInstance().session = Session.getInstance();
		if (!Session.getInstance().connected) {
			Session.getInstance().open(server.getAddress());
		}
		int seen = server.messages.size();
		Controller.getInstance().flush();
		do {
			assertTrue(server.awaitMessages(++seen, 5000));
		} while (((byte[]) server.messages.elementAt(seen - 1))[0] != Controller.FLUSH);
	}

	public static void reply(byte[] message) throws Exception {
		start();
		MessageHandler handler = MessageHandler.getInstance();
		int count = handler.replies.size();
		server.reply(message);
		// Polls up to 500 times at 10 ms each, about 5 seconds, for the reply to arrive; update
		// then handles it on this thread.
		for (int i = 0; i < 500 && handler.replies.size() <= count; i++) {
			Thread.sleep(10);
		}
		handler.update();
	}
}
