package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import server.GameServer;

public class SessionTest {
	private GameServer server;

	@Before
	public void setUp() throws Exception {
		Session.getInstance().close();
		MessageHandler.getInstance().replies.removeAllElements();
		Session.getInstance().setMessageHandler(MessageHandler.getInstance());
		Controller.getInstance().session = Session.getInstance();
		// Port 0 takes a free port, and its address also goes into game.server.
		server = new GameServer(0);
		server.start();
		System.setProperty("game.server", server.getAddress());
	}

	@After
	public void tearDown() throws Exception {
		Session.getInstance().close();
		server.close();
		System.clearProperty("game.server");
	}

	@Test
	public void loginReachesTheServerAndItsReplyReachesTheHandler() throws Exception {
		Session.getInstance().open(server.getAddress());
		Controller.getInstance().login("name", "secret");
		assertTrue(server.awaitMessages(1, 5000));
		DataInputStream in = new DataInputStream(new ByteArrayInputStream((byte[]) server.messages.elementAt(0)));
		// A login message is the LOGIN code followed by the name and the password as UTF strings.
		assertEquals(Controller.LOGIN, in.readByte());
		assertEquals("name", in.readUTF());
		assertEquals("secret", in.readUTF());
		assertTrue(Session.getInstance().connected);

		server.reply(new byte[] {7, 8});
		// Waits up to 100 times at 50 ms each for the reader to hand the reply on.
		for (int i = 0; i < 100 && MessageHandler.getInstance().replies.size() == 0; i++) {
			Thread.sleep(50);
		}
		assertArrayEquals(new byte[] {7, 8}, (byte[]) MessageHandler.getInstance().replies.elementAt(0));
		assertTrue(Session.getInstance().active);
	}

	@Test
	public void aSpriteSheetAsksTheServerForItsImageOnceAndOnlyWhenItHasAnIndex() throws Exception {
		SpriteSheet sheet = new SpriteSheet();
		Session.getInstance().open(server.getAddress());
		// Before setParams the sheet has no index, so this call must send nothing.
		sheet.notifyServer();
		sheet.setParams(300, "", (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
		sheet.notifyServer();
		sheet.notifyServer();
		Controller.getInstance().login("name", "secret");
		assertTrue(server.awaitMessages(2, 5000));
		// The sheet's request comes first and only once despite two calls; its last four bytes are
		// the int 300 given to setParams.
		assertArrayEquals(new byte[] {-47, 0, 0, 1, 44}, (byte[]) server.messages.elementAt(0));
		assertEquals(Controller.LOGIN, ((byte[]) server.messages.elementAt(1))[0]);
	}

	@Test
	public void aServerThatIsNotThereLeavesTheGameUnconnectedAndARequestIsNotSent() throws Exception {
		Session.clears();
		Controller.getInstance().session = Session.getInstance();
		// Binding a socket to port 0 and then closing it yields a port where nothing listens.
		ServerSocket free = new ServerSocket(0);
		int port = free.getLocalPort();
		free.close();
		System.setProperty("game.server", "socket://127.0.0.1:" + port);
		Session.getInstance().open(null);
		assertFalse(Session.getInstance().connected);
		// With no connection, this login must return without throwing.
		Controller.getInstance().login("name", "secret");
	}

	@Test
	public void aConnectionTheServerEndsIsClosedAndTheNextOpenConnectsAgain() throws Exception {
		ServerSocket listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		// The timeout makes accept fail after 5 seconds instead of hanging the test.
		listener.setSoTimeout(5000);
		System.setProperty("game.server", "socket://127.0.0.1:" + listener.getLocalPort());
		Session.getInstance().open(null);
		// Accepting and then closing at once is the server ending the connection, and the session
		// should then drop connected.
		listener.accept().close();
		for (int i = 0; i < 100 && Session.getInstance().connected; i++) {
			Thread.sleep(50);
		}
		assertFalse(Session.getInstance().connected);

		Session.getInstance().open(null);
		Controller.getInstance().login("name", "secret");
		Socket again = listener.accept();
		DataInputStream in = new DataInputStream(again.getInputStream());
		// The int read first is the length that Session writes before each message.
		in.readInt();
		assertEquals(Controller.LOGIN, in.readByte());
		again.close();
		listener.close();
	}

	@Test
	public void aReplyCutShortIsDroppedAndTheNextOneIsStillHandedOn() throws Exception {
		Device.setUp();
		// The test expects this pending slot to be gone once both replies are handled.
		Unit2.pendingEntries.addElement(new InventorySlot((short) 3));
		Session.getInstance().open(server.getAddress());
		Controller.getInstance().login("name", "secret");
		assertTrue(server.awaitMessages(1, 5000));
		// This remove reply carries only its code, with no id after it.
		server.reply(new byte[] {Controller.REPLY_REMOVE_ENTRY});
		server.reply(new byte[] {Controller.REPLY_PAGE_CLOSED});
		for (int i = 0; i < 100 && MessageHandler.getInstance().replies.size() < 2; i++) {
			Thread.sleep(50);
		}
		MessageHandler.getInstance().update();
		assertEquals(0, MessageHandler.getInstance().replies.size());
		assertEquals(0, Unit2.pendingEntries.size());
	}
}
