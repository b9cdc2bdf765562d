package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

// Takes the server's replies from the Session and keeps them, oldest first; the game loop hands each
// to the part that reads it: the first byte is its code (Controller's REPLY_ constants), the rest its data.
public final class MessageHandler {
	public static MessageHandler instance;
	public Vector replies = new Vector();

	static {
		Static.regClass(23);
		cinitclone();
	}

	public static MessageHandler getInstance() {
		if (instance == null) {
			instance = new MessageHandler();
		}
		return instance;
	}

	public synchronized void handle(byte[] reply) {
		replies.addElement(reply);
	}

	private synchronized byte[] next() {
		if (replies.size() == 0) {
			return null;
		}
		byte[] reply = (byte[]) replies.elementAt(0);
		replies.removeElementAt(0);
		return reply;
	}

	public void update() {
		byte[] reply;
		while ((reply = next()) != null) {
			try {
				dispatch(reply[0], new DataInputStream(new ByteArrayInputStream(reply, 1, reply.length - 1)));
			} catch (IOException e) {
			}
		}
	}

	private void dispatch(byte code, DataInputStream in) throws IOException {
		switch (code) {
		case Controller.REPLY_CHANNEL_IMAGE: {
			final int channel = in.readInt();
			GameAssets.getChannel(channel, in.readInt()).loadFromBytes(readData(in), channel);
			break;
		}
		case Controller.REPLY_ENTITY_IMAGE: {
			final int id = in.readInt();
			GameAssets.getEntity(id).load(readData(in), id);
			break;
		}
		case Controller.REPLY_SPRITE_IMAGE:
			GameAssets.eventHandlers[in.readShort()].setData(readData(in));
			break;
		case Controller.REPLY_SPRITE_FRAMES:
			GameAssets.eventHandlers[in.readShort()].setFrameData(readData(in));
			break;
		case Controller.REPLY_TITLE_IMAGE:
			GameAssets.loadData(readData(in));
			break;
		case Controller.REPLY_PORTRAIT:
			((Enemy2)GameScreen2.menuScreen.findActor(in.readShort())).portraitImage = GameAssets.createImageFromBytes(readData(in));
			break;
		case Controller.REPLY_CELL_MAP:
			if (in.readByte() == 0) {
				Enemy2.poseMap = new SpriteSheet2(readData(in), 0);
			} else {
				Enemy2.frameMap = new SpriteSheet6(readData(in));
			}
			break;
		case Controller.REPLY_ANIMATION_FRAMES: {
			final byte[][] frames = new byte[in.readByte()][];
			for (int i = 0; i < frames.length; ++i) {
				frames[i] = readData(in);
			}
			FrameSprite.loadFrames(frames);
			break;
		}
		case Controller.REPLY_MONSTER_TYPE: {
			final int channel = in.readShort();
			final byte[] data = new byte[9];
			in.readFully(data);
			GameAssets.dispatchEvent(channel, data);
			break;
		}
		case Controller.REPLY_ACTOR_ENTER:
			Actor.enter(in.readByte(), in.readShort(), in.readByte(), in.readShort(), in.readShort());
			break;
		case Controller.REPLY_ACTOR_LOOK: {
			final Enemy2 actor = (Enemy2)GameScreen2.menuScreen.findActor(in.readShort());
			final String name = in.readUTF();
			final byte classIndex = in.readByte();
			final byte look = in.readByte();
			final short[] layers = new short[in.readByte()];
			for (int i = 0; i < layers.length; ++i) {
				layers[i] = in.readShort();
			}
			actor.setLook(name, classIndex, look, layers);
			break;
		}
		case Controller.REPLY_ACTOR_MOVE:
			GameScreen2.menuScreen.findActor(in.readShort()).moveTo(in.readShort(), in.readShort());
			break;
		case Controller.REPLY_ACTOR_LEAVE:
			Actor.leave(in.readShort());
			break;
		case Controller.REPLY_ATTACK: {
			final Enemy attacker = (Enemy)GameScreen2.menuScreen.findActor(in.readShort());
			final byte type = in.readByte();
			attacker.attack(Actor.readTargets(in), type);
			break;
		}
		case Controller.REPLY_SKILL: {
			final Enemy2 user = (Enemy2)GameScreen2.menuScreen.findActor(in.readShort());
			final byte skill = in.readByte();
			final byte level = in.readByte();
			final byte icon = in.readByte();
			final int damage = in.readInt();
			user.useSkill(skill, level, icon, damage, Actor.readTargets(in));
			break;
		}
		case Controller.REPLY_SKILL_TARGETS:
			((Enemy2)GameScreen2.menuScreen.findActor(in.readShort())).handler.onExit(Actor.readTargets(in));
			break;
		case Controller.REPLY_STATUS: {
			final Actor actor = (Actor)GameScreen2.menuScreen.findActor(in.readShort());
			actor.effects.addElement(new Effect2(in.readShort(), in.readInt(), actor));
			break;
		}
		case Controller.REPLY_ANIMATION:
			GameScreen2.menuScreen.findActor(in.readShort()).onHit(in.readShort(), in.readInt(), in.readByte(), System.currentTimeMillis() + in.readInt());
			break;
		case Controller.REPLY_MARK: {
			final GameObject object = GameScreen2.menuScreen.findActor(in.readShort());
			object.addEffect(new Effect3(object.posX, object.posY - object.offsetY, in.readShort()));
			break;
		}
		}
	}

	// a block of bytes: its length, then the bytes
	private static byte[] readData(DataInputStream in) throws IOException {
		final byte[] data = new byte[in.readInt()];
		in.readFully(data);
		return data;
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
	}
}
