/*
 * Keeps a unit's two-row quick-slot table, walks the unit along a queued tile path, and builds
 * text lines that describe a unit slot's level. loadSlots fills the shared 2×5 slot table with
 * defaults and then overwrites it from a stored record, but only if the record's key matches the
 * current profile. After Battle's own frame update, update does three things: it takes one path
 * cell once the unit has settled, reports the position once the shared spawn timer has run out,
 * and on touch screens stops a held press that runs into an obstacle. The static vectors and
 * tables are built in the static initializer and set to null by clears, and slots is rebuilt
 * lazily because loadSlots only checks it for null. Two static helpers keep Battle.itemMessages
 * free of repeated names and remove entries by id.
 */
package app.game2;

import c.ixtatec.microedition.screen.PlayCanvas;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class Inventory extends Battle
{
	/**
	 * Press state from the previous update, so the blocking probe only fires while a press is held
	 * across frames.
	 */
	private boolean wasPressed;

	// 槽位状态表
	public static SlotState[][] slots;

	/**
	 * Set when the touch probe meets an obstacle, which turns the probe off; it is cleared only
	 * while update is advancing a non-null path.
	 */
	private boolean stuck;
	public boolean collided;
	public boolean visible;

	public boolean frozen;
	public Vector waypoints;

	public Vector pending;
	/**
	 * The four shared vectors are created by cinitclone and set to null by clears; they stay null
	 * until cinitclone runs again.
	 */
	public static Vector pool;
	public static Vector queue;
	public static Vector cache;
	public static Vector history;
	public static Tile[] tiles;
	public static short[] tileIds;
	public boolean active;
	public short homeX;
	public byte tier;
	public short lastX;
	public short lastY;
	/**
	 * Number of path cells already taken; the backward scan in update starts at path.length - 1 -
	 * pathStep.
	 */
	public int pathStep;
	/**
	 * Packed cells: the high byte is a column offset from Hud.mapX and the low byte a row offset
	 * from Hud.mapY; entries of zero or less are skipped, and taken cells are set to -1.
	 */
	public short[] path;
	public short target;
	public int anchorX;
	public int anchorY;
	public String label;
	public boolean spawnReported;

	static {
		Static.regClass(77);
		// Public so the shared vectors can be recreated after clears has nulled them.
		cinitclone();
	}
	public static void cinitclone() {
		pool = new Vector();
		queue = new Vector();
		cache = new Vector();
		history = new Vector();
	}

	public Inventory()
	{
		active = false;
		pathStep = 0;
		label = "";
		waypoints = new Vector();
		pending = new Vector();
		spawnReported = false;
	}

	// 初始化槽位，并从存档记录中读取其状态
	public final void loadSlots() {
		// The table is built only once; after clears sets it to null, the next call rebuilds it
		// and reloads it.
		if (slots != null)
			return;

		// Row 0 and row 1 each have five columns, and every cell gets its own SlotState before any
		// binding.
		slots = new SlotState[2][5];

		for (int i = 0; i < 5; i++)
		{
			slots[0][i] = new SlotState();
			slots[1][i] = new SlotState();
		}

		// The first two slots of row 0 get items 1 and 2 only when those unit levels are positive;
		// row 1 columns 0–2 stay unbound.
		if (Battle.unitLevels[1] > 0)
			slots[0][0].bindItem(1, false);

		if (Battle.unitLevels[2] > 0) {
			slots[0][1].bindItem(2, false);
		}

		slots[0][2].bindItem(0, false);
		slots[0][3].bindAction(1);
		slots[0][4].bindAction(4);
		slots[1][3].bindAction(1);
		slots[1][4].bindAction(4);

		char[] recordName = "".toCharArray();
		recordName[12] ^= 0x513;
		// A null result means nothing was stored, so the defaults set above remain.
		byte[] buf = RecordIO.readRecord(StringDecoder.decode(recordName, 117 << 16 | 0x5d81));

		if (buf != null) {
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buf);
			DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
			// A short or bad record throws an IOException that is swallowed, so slots read before
			// it keep their loaded values and the later slots keep their defaults.
			try {
				String s2 = dataInputStream.readUTF();
				// 存档不属于当前角色时忽略
				if (!s2.equals(MainCanvas.menuScreen.profile.saveKey)) {
					return;
				}
				// Record layout after the key is row-major with 4 bytes per slot: an unsigned
				// kind, a signed id, a boolean flag and a byte for Hud.tick, so 2×5 slots take 40
				// bytes.
				for (int i = 0; i < slots.length; i++) {
					for (int j = 0; j < slots[i].length; j++) {
						SlotState slotState = slots[i][j];
						slotState.kind = dataInputStream.readUnsignedByte();
						byte b = dataInputStream.readByte();
						slotState.flag = dataInputStream.readBoolean();
						// Kind 2 rebinds the slot as an action; any other kind rebinds it as an
						// item with the stored flag.
						if (slotState.kind == 2) {
							slotState.bindAction(b);
						} else {
							slotState.bindItem(b, slotState.flag);
						}
						// Hud.tick is overwritten for every slot, so only the last slot's byte
						// remains.
						Hud.tick = dataInputStream.readByte();
					}
				}
				dataInputStream.close();
			} catch (IOException e) {
			}
		}
	}

	public final void update()
	{
		// Battle's frame update runs first, and the path and touch logic below use the position it
		// leaves.
		super.update();

		// 到达上一格后沿路径前进一格
		if (!paused && path != null) {
			// A new cell is taken only when x and y are both within 3 of startX and startY, so the
			// previous step must finish first.
			if (MathUtil.abs(x - startX) <= 3 && MathUtil.abs(y - startY) <= 3) {
				// Scans backward from the last untaken index and takes at most one positive entry
				// per update; if it reaches index 0 without one, the path is finished and dropped.
				label : for (int i = path.length - 1 - pathStep; i >= 0; i--) {
					if (path[i] > 0) {
						// Example: path[i] = 0x0305 with mapX 10 and mapY 2 gives cell (13, 7),
						// which is pixel (208 + offset, 112 + offset) on the 16-pixel grid.
						byte b = (byte) (Hud.mapX + (path[i] >> 8));
						byte b2 = (byte) (Hud.mapY + (path[i] & 255));
						// The obstacle test runs only when inputMode is not 2 and the unit faces
						// direction 1 or TileMap.hasFlag is set; a hit drops the path and resets
						// the step count.
						if (Hud.inputMode != 2) {
							if (direction == 1 || TileMap.hasFlag) {
								if (MainCanvas.menuScreen.hasObstacle((b << 4) + offset, (b2 << 4) + offset, direction)) {
									path = null;
									pathStep = 0;
									break label;
								}
							}
						}
						// An occupied target cell also drops the path, but pathStep is left as it
						// is.
						if (MainCanvas.menuScreen.isOccupied((b << 4) + offset, (b2 << 4) + offset) == true) {
							path = null;
							break label;
						}
						// Moves the unit, calls stepOn for the cell, marks the entry -1 and counts
						// it, so the next scan starts one index lower.
						moveTo((short) ((b << 4) + offset), (short) ((b2 << 4) + offset));
						MainCanvas.menuScreen.stepOn((short) ((b << 4) + offset), (short) ((b2 << 4) + offset));
						path[i] = -1;
						pathStep++;
						break label;
					}
					if (i == 0) {
						path = null;
						pathStep = 0;
						break label;
					}
				}
			}
			// Any update that reaches the path block allows the touch probe again.
			stuck = false;
		}

		// Fires once per instance when the shared Hud.spawnAt time arrives, and it pushes spawnAt
		// forward by spawnDelay so the next unit must wait that long.
		if (!spawnReported && System.currentTimeMillis() - Hud.spawnAt >= 0) {
			Hud.spawnAt = System.currentTimeMillis() + Hud.spawnDelay;
			spawnReported = true;
			ServerLink.getInstance().sendPosition(x, y);
		}

		final Inventory self = this;

		// 触屏持续按住时检测前方是否受阻
		if (((PlayCanvas) MainCanvas.instance3).hasPointerEvents() && Hud.inputMode != 2) {
			// Runs when the press was held in the last update and this one, and the unit is not
			// already stuck.
			if (self.wasPressed && !self.stuck && self.pressState == 1) {
				int i = 0;
				int j = 0;
				// Looks 32 pixels (two cells) ahead: direction 2 is -x, 3 is +x, 0 is +y and 1 is
				// -y; for example, facing 3 at (100, 50) probes (132, 50).
				if (self.direction == 2) {
					i = -32;
				} else if (self.direction == 3) {
					i = 32;
				}

				if (self.direction == 0) {
					j = 32;
				} else if (self.direction == 1) {
					j = -32;
				}

				// The probe counts only after the unit has moved at least 16 pixels (one cell) on
				// some axis from lastX/lastY; this method never updates lastX/lastY.
				if ((Math.abs(self.x - self.lastX) >= 16 || Math.abs(self.y - self.lastY) >= 16)
						&& MainCanvas.menuScreen.hasObstacle(self.x + i, self.y + j, self.direction)) {
					self.path = null;
					self.stuck = true;
					// Returning early skips the wasPressed update below, so it stays true.
					return;
				}
			}

			if (self.pressState == 1) {
				self.wasPressed = true;
			} else {
				self.wasPressed = false;
			}
		}
	}

	/**
	 * Picks text by Battle.unitLevels[i]: -1 gives 2 lines ending in flagTable[i][1], 0 gives 2
	 * lines, and other levels give a 5-line general form or, in advanced state, a per-mode form;
	 * mode/slot pairs not listed return null.
	 */
	public final String[] describeSlot(int i)
	{
		String[] description = null;
		char[] head;
		char[] tail;

		if (Battle.unitLevels[i] == -1) {
			description = new String[2];
			head = "".toCharArray();
			head[13] ^= 0x3e3;
			description[0] = StringDecoder.decode(head, 26199 << 16 | 0x6807);
			head = "".toCharArray();
			head[10] ^= 0x6d8b;
			description[1] = StringDecoder.decode(head, 15904 << 16 | 0x3d33) + Labels.flagTable[i][1];
		} else if (Battle.unitLevels[i] == 0) {
			description = new String[2];
			head = "".toCharArray();
			head[6] ^= 0x2699;
			description[0] = StringDecoder.decode(head, 27827 << 16 | 0x477);
			description[1] = labelFor(i);
		} else if (!BattleState.getInstance().isAdvanced()) {
			description = new String[5];
			head = "".toCharArray();
			head[0] ^= 0x69c;
			tail = "".toCharArray();
			tail[0] ^= 0x7098;
			description[0] = StringDecoder.decode(head, 5444 << 16 | 0x6808) + Labels.getLongValue((byte) i, Battle.unitLevels[i]) + StringDecoder.decode(tail, 3576 << 16 | 0x1b97);
			tail = "".toCharArray();
			tail[12] ^= 0x6c2e;
			description[1] = Labels.strings[mode][i] + Labels.getLevel(i, Battle.unitLevels[i]) + StringDecoder.decode(tail, 11420 << 16 | 0x7fa6);
			head = "".toCharArray();
			head[8] ^= 0x5bef;
			description[2] = StringDecoder.decode(head, 10661 << 16 | 0x17d5) + Labels.getMaxValue((byte) i);
			head = "".toCharArray();
			head[3] ^= 0x3292;
			description[3] = StringDecoder.decode(head, 1139 << 16 | 0x1e3) + Labels.getOffset(i, Battle.unitLevels[i]);
			// Levels below 9 add a line from flagTable[i][level]; level 9 and above get an empty
			// last line, so the array length stays fixed.
			if (Battle.unitLevels[i] < 9) {
				head = "".toCharArray();
				head[4] ^= 0x3449;
				description[4] = StringDecoder.decode(head, 22462 << 16 | 0x5f68) + Labels.flagTable[i][Battle.unitLevels[i]];
			} else {
				description[4] = "";
			}
		} else {
			// One row per mode, indexed by i - 4, picks the gridTable row; for example, mode 2
			// with i = 7 gives alohamora[2][3] = 6, so gridTable[6][level] is used.
			byte[][] alohamora = new byte[][]{{1, 5}, {1, 2}, {3, 4, 5, 6}, {0, 1}, {0, 3}};
			head = "".toCharArray();
			head[5] ^= 0x3650;
			// A shared line with the getOffset value, placed in several branches below.
			final String incendio = StringDecoder.decode(head, 24370 << 16 | 0xa30) + Labels.getOffset(i, Battle.unitLevels[i]);
			// Within each mode only certain slot indices are handled; mode 0 with i = 6, for
			// example, leaves description null.
			switch(mode) {
				case 0: {

					switch(i) {
						case 4: {
							description = new String[4];
							head = "".toCharArray();
							head[3] ^= 0x203b;
							description[0] = StringDecoder.decode(head, 26009 << 16 | 0x2e22);
							head = "".toCharArray();
							head[17] ^= 0x2048;
							tail = "".toCharArray();
							tail[2] ^= 0x61c4;
							description[1] = StringDecoder.decode(head, 18772 << 16 | 0x459e) + Labels.levelTable[mode][i][Battle.unitLevels[i]] + StringDecoder.decode(tail, 6675 << 16 | 0x5d3b);
							description[2] = incendio;
							if (Battle.unitLevels[i] < 9) {
								head = "".toCharArray();
								head[4] ^= 0x78f;
								description[3] = StringDecoder.decode(head, 9553 << 16 | 0x4e6b) + Labels.flagTable[i][Battle.unitLevels[i]];
							} else {
								description[3] = "";
							}
						} break;

						case 5: {
							description = new String[6];
							head = "".toCharArray();
							head[16] ^= 0x7987;
							description[0] = StringDecoder.decode(head, 2846 << 16 | 0x4b15);
							head = "".toCharArray();
							head[9] ^= 0x48be;
							description[1] = StringDecoder.decode(head, 5220 << 16 | 0x3c52);
							head = "".toCharArray();
							head[3] ^= 0x5d22;
							tail = "".toCharArray();
							tail[0] ^= 0x213d;
							description[2] = StringDecoder.decode(head, 26361 << 16 | 0x6828) + Labels.gridTable[alohamora[mode][i - 4]][Battle.unitLevels[i]] + StringDecoder.decode(tail, 17008 << 16 | 0x7e70);
							head = "".toCharArray();
							head[3] ^= 0x6cfe;
							tail = "".toCharArray();
							tail[13] ^= 0x101;
							description[3] = StringDecoder.decode(head, 9471 << 16 | 0x4371) + Labels.levelTable[mode][i][Battle.unitLevels[i]] + StringDecoder.decode(tail, 1207 << 16 | 0x6b79);
							description[4] = incendio;
							if (Battle.unitLevels[i] < 9) {
								head = "".toCharArray();
								head[9] ^= 0x37d1;
								description[5] = StringDecoder.decode(head, 14182 << 16 | 0x5463) + Labels.flagTable[i][Battle.unitLevels[i]];
							} else {
								description[5] = "";
							}
						} break;
					}

				} break;

				case 1: {

					switch(i) {
						case 4: {
							description = new String[4];
							head = "".toCharArray();
							head[2] ^= 0x5df4;
							tail = "".toCharArray();
							tail[12] ^= 0x6ae4;
							description[0] = StringDecoder.decode(head, 23893 << 16 | 0x214) + Labels.getLevel(i, Battle.unitLevels[i]) + StringDecoder.decode(tail, 18204 << 16 | 0x6804);
							head = "".toCharArray();
							head[8] ^= 0x4108;
							tail = "".toCharArray();
							tail[0] ^= 0x6494;
							description[1] = StringDecoder.decode(head, 19955 << 16 | 0x1877) + Labels.gridTable[alohamora[mode][i - 4]][Battle.unitLevels[i]] + StringDecoder.decode(tail, 24510 << 16 | 0x2d2c);
							description[2] = incendio;
							if (Battle.unitLevels[i] < 9) {
								head = "".toCharArray();
								head[8] ^= 0x6d3d;
								description[3] = StringDecoder.decode(head, 1780 << 16 | 0x7597) + Labels.flagTable[i][Battle.unitLevels[i]];
							} else {
								description[3] = "";
							}
						} break;

						case 5: {
							description = new String[4];
							head = "".toCharArray();
							head[6] ^= 0xa04;
							description[0] = StringDecoder.decode(head, 31610 << 16 | 0x69fb);
							head = "".toCharArray();
							head[0] ^= 0x688d;
							description[1] = StringDecoder.decode(head, 11517 << 16 | 0x514a);
							head = "".toCharArray();
							head[1] ^= 0x4321;
							tail = "".toCharArray();
							tail[7] ^= 0x61e4;
							description[2] = StringDecoder.decode(head, 25613 << 16 | 0x5b24) + Labels.getLevel(i, Battle.unitLevels[i]) + StringDecoder.decode(tail, 22679 << 16 | 0x1e4c);
							if (Battle.unitLevels[i] < 9) {
								head = "".toCharArray();
								head[7] ^= 0x385e;
								description[3] = StringDecoder.decode(head, 13826 << 16 | 0x20c5) + Labels.flagTable[i][Battle.unitLevels[i]];
							} else {
								description[3] = "";
							}
						} break;
					}

				} break;

				case 2: {

					switch(i) {
						case 4: {
							description = new String[4];
							head = "".toCharArray();
							head[0] ^= 0x27d6;
							tail = "".toCharArray();
							tail[1] ^= 0xeaf;
							description[0] = StringDecoder.decode(head, 5787 << 16 | 0x7c22) + Labels.getLevel(i, Battle.unitLevels[i]) + StringDecoder.decode(tail, 18346 << 16 | 0x7393);
							head = "".toCharArray();
							head[0] ^= 0x59da;
							tail = "".toCharArray();
							tail[0] ^= 0x1227;
							description[1] = StringDecoder.decode(head, 21787 << 16 | 0x7718) + Labels.gridTable[alohamora[mode][i - 4]][Battle.unitLevels[i]] + StringDecoder.decode(tail, 21468 << 16 | 0xb10);
							description[2] = incendio;
							if (Battle.unitLevels[i] < 9) {
								head = "".toCharArray();
								head[7] ^= 0x4d9c;
								description[3] = StringDecoder.decode(head, 24099 << 16 | 0x3a07) + Labels.flagTable[i][Battle.unitLevels[i]];
							} else {
								description[3] = "";
							}
						} break;

						case 5: {
							description = new String[4];
							head = "".toCharArray();
							head[12] ^= 0xf04;
							description[0] = StringDecoder.decode(head, 19556 << 16 | 0x262f);
							head = "".toCharArray();
							head[7] ^= 0xc20;
							description[1] = StringDecoder.decode(head, 1263 << 16 | 0x4514);
							head = "".toCharArray();
							head[8] ^= 0x1f4;
							tail = "".toCharArray();
							tail[2] ^= 0x6018;
							description[2] = StringDecoder.decode(head, 16794 << 16 | 0x328f) + Labels.getLevel(i, Battle.unitLevels[i]) + StringDecoder.decode(tail, 31756 << 16 | 0x2099);
							if (Battle.unitLevels[i] < 9) {
								head = "".toCharArray();
								head[11] ^= 0x447f;
								description[3] = StringDecoder.decode(head, 27480 << 16 | 0x2e8d) + Labels.flagTable[i][Battle.unitLevels[i]];
							} else {
								description[3] = "";
							}
						} break;

						case 6: {
							description = new String[4];
							head = "".toCharArray();
							head[1] ^= 0x1f57;
							description[0] = StringDecoder.decode(head, 11654 << 16 | 0x64);
							head = "".toCharArray();
							head[5] ^= 0x304a;
							tail = "".toCharArray();
							tail[1] ^= 0x1085;
							description[1] = StringDecoder.decode(head, 20430 << 16 | 0x4716) + Labels.getLevel(i, Battle.unitLevels[i]) + StringDecoder.decode(tail, 20064 << 16 | 0x1bed);
							description[2] = incendio;
							if (Battle.unitLevels[i] < 9) {
								head = "".toCharArray();
								head[3] ^= 0x2171;
								description[3] = StringDecoder.decode(head, 5151 << 16 | 0x7df9) + Labels.flagTable[i][Battle.unitLevels[i]];
							} else {
								description[3] = "";
							}
						} break;

						case 7: {
							description = new String[7];
							head = "".toCharArray();
							head[7] ^= 0x2b60;
							description[0] = StringDecoder.decode(head, 25663 << 16 | 0x654b);
							head = "".toCharArray();
							head[9] ^= 0x1424;
							description[1] = StringDecoder.decode(head, 4735 << 16 | 0x3328);
							head = "".toCharArray();
							head[7] ^= 0x52dd;
							description[2] = StringDecoder.decode(head, 20448 << 16 | 0x6b67);
							head = "".toCharArray();
							head[5] ^= 0x1a88;
							tail = "".toCharArray();
							tail[8] ^= 0x78aa;
							description[3] = StringDecoder.decode(head, 12535 << 16 | 0x7a98) + Labels.getLevel(i, Battle.unitLevels[i]) + StringDecoder.decode(tail, 16686 << 16 | 0x18ce);
							head = "".toCharArray();
							head[7] ^= 0x5bc5;
							tail = "".toCharArray();
							tail[0] ^= 0x55f3;
							description[4] = StringDecoder.decode(head, 26624 << 16 | 0x490e) + Labels.gridTable[alohamora[mode][i - 4]][Battle.unitLevels[i]] + StringDecoder.decode(tail, 17686 << 16 | 0x109f);
							description[5] = incendio;
							if (Battle.unitLevels[i] < 9) {
								head = "".toCharArray();
								head[6] ^= 0x3c0;
								description[6] = StringDecoder.decode(head, 6119 << 16 | 0x2e1) + Labels.flagTable[i][Battle.unitLevels[i]];
							} else {
								description[6] = "";
							}
						} break;
					}

				} break;

				case 3: {

					switch(i) {
						case 4: {
							description = new String[6];
							head = "".toCharArray();
							head[8] ^= 0x1f34;
							description[0] = StringDecoder.decode(head, 19038 << 16 | 0x7add);
							head = "".toCharArray();
							head[4] ^= 0x1e24;
							description[1] = StringDecoder.decode(head, 11144 << 16 | 0x5b37);
							head = "".toCharArray();
							head[0] ^= 0x1070;
							description[2] = StringDecoder.decode(head, 19266 << 16 | 0x1a95);
							head = "".toCharArray();
							head[14] ^= 0x262c;
							tail = "".toCharArray();
							tail[7] ^= 0x4d86;
							description[3] = StringDecoder.decode(head, 8652 << 16 | 0x79ca) + Labels.getLevel(i, Battle.unitLevels[i]) + StringDecoder.decode(tail, 10318 << 16 | 0x5cff);
							description[4] = incendio;
							description[5] = labelFor(i);
						} break;

						case 5: {
							description = new String[4];
							head = "".toCharArray();
							head[12] ^= 0x757d;
							description[0] = StringDecoder.decode(head, 25343 << 16 | 0x380);
							head = "".toCharArray();
							head[5] ^= 0x78bb;
							description[1] = StringDecoder.decode(head, 22060 << 16 | 0x61ea);
							head = "".toCharArray();
							head[1] ^= 0x3bc2;
							tail = "".toCharArray();
							tail[16] ^= 0x6f5e;
							description[2] = StringDecoder.decode(head, 29414 << 16 | 0x2e40) + Labels.getLevel(i, Battle.unitLevels[i]) + StringDecoder.decode(tail, 21015 << 16 | 0x11bf);
							description[3] = labelFor(i);
						} break;
					}

				} break;

				case 4: {

					switch(i) {
						case 5: {
							description = new String[3];
							head = "".toCharArray();
							head[19] ^= 0x5834;
							description[0] = StringDecoder.decode(head, 32067 << 16 | 0x4751);
							head = "".toCharArray();
							head[0] ^= 0x4d86;
							tail = "".toCharArray();
							tail[10] ^= 0x603e;
							description[1] = StringDecoder.decode(head, 28691 << 16 | 0x315d) + Labels.getLevel(i, Battle.unitLevels[i]) + StringDecoder.decode(tail, 23686 << 16 | 0x7a9f);
							description[2] = labelFor(i);
						} break;

						case 4: {
							description = new String[5];
							head = "".toCharArray();
							head[8] ^= 0x2e8c;
							description[0] = StringDecoder.decode(head, 331 << 16 | 0x5d74);
							head = "".toCharArray();
							head[4] ^= 0x72f2;
							description[1] = StringDecoder.decode(head, 3635 << 16 | 0x4ac2) + Labels.getLevel(i, Battle.unitLevels[i]);
							head = "".toCharArray();
							head[7] ^= 0x59c5;
							tail = "".toCharArray();
							tail[0] ^= 0x286f;
							description[2] = StringDecoder.decode(head, 1401 << 16 | 0xc42) + Labels.getLevel(i, Battle.unitLevels[i]) + StringDecoder.decode(tail, 5870 << 16 | 0x145f);
							description[3] = incendio;
							description[4] = labelFor(i);
						} break;
					}

				} break;
			}
		}

		return description;
	}

	/**
	 * Adds flagTable[i][level] to a decoded prefix, so the unit's current level must be a valid
	 * column in flagTable.
	 */
	private static String labelFor(int i) {
		char[] head = "".toCharArray();
		head[9] ^= 0x4217;
		return TextDecoder.decode(head, 7145 << 16 | 0x6015) + Labels.flagTable[i][Battle.unitLevels[i]];
	}

	// 前方受阻时尝试向两侧横移一格
	public final boolean sidestep(int dx, int dy) {
		// For horizontal intent it tries one 16-pixel cell up and then down, and for vertical
		// intent left and then right; both the side cell and the diagonal cell must be free, and
		// zero dx and dy returns false.
		short origX = x;
		if (dx != 0) {
			// Example: dx = 16 at (64, 64) checks (80, 48) and (64, 48), and if both are free it
			// moves to (64, 48).
			if (!TileMap.isBlockedAt(x + dx, y - 16, 2) && !TileMap.isBlockedAt(x, y - 16, 2)) {
				this.moveTo(origX, (short)(y - 16));
				return true;
			}

			if (!TileMap.isBlockedAt(x + dx, y + 16, 2) && !TileMap.isBlockedAt(x, y + 16, 2)) {
				this.moveTo(origX, (short)(y + 16));
				return true;
			}
		} else if (dy != 0) {
			if (!TileMap.isBlockedAt(x - 16, y + dy, 2) && !TileMap.isBlockedAt(x - 16, y, 2)) {
				this.moveTo((short)(x - 16), y);
				return true;
			}

			if (!TileMap.isBlockedAt(x + 16, y + dy, 2) && !TileMap.isBlockedAt(x + 16, y, 2)) {
				this.moveTo((short)(x + 16), y);
				return true;
			}
		}

		return false;
	}

	// 名称不重复时才加入
	public static void addUniqueEntry(ItemMessage message) {
		// Linear scan using name.equals, so entries with the same name but different ids are also
		// rejected.
		for(int i = 0; i < Battle.itemMessages.size(); ++i) {
			if (((ItemMessage)Battle.itemMessages.elementAt(i)).name.equals(message.name)) {
				return;
			}
		}

		Battle.itemMessages.addElement(message);
	}

	// 取出并移除指定编号的条目，返回其名称
	public static String takeEntryName(short id) {
		String name = null;

		// Only the first entry with a matching id is removed.
		for(int i = 0; i < Battle.itemMessages.size(); ++i) {
			if (((ItemMessage)Battle.itemMessages.elementAt(i)).id == id) {
				name = ((ItemMessage)Battle.itemMessages.elementAt(i)).name;
				Battle.itemMessages.removeElementAt(i);

				return name;
			}
		}

		// A missing id gives an empty string rather than null, so callers cannot tell it apart
		// from an entry whose name is empty.
		return "";
	}

	public static void clears() {
		// After this, loadSlots rebuilds slots on its next call, but the vectors need cinitclone.
		slots = null;
		pool = null;
		queue = null;
		cache = null;
		history = null;
		tiles = null;
		tileIds = null;
	}

	public final String formatScore() {
		char[] head = "".toCharArray();
		head[0] ^= 0x1292;
		char[] tail = "".toCharArray();
		tail[8] ^= 0x1827;
		// Shows score with one decimal digit: 1234 becomes "123", a decoded separator, then "4"
		// and a decoded suffix; a negative score such as -15 yields "-1" and "-5".
		return new StringBuffer(String.valueOf(score / 10)).append(StringDecoder.decode(head, 5399 << 16 | 0x10b2)).append(score % 10).append(StringDecoder.decode(tail, 18227 << 16 | 0x78d5)).toString();
	}
}
