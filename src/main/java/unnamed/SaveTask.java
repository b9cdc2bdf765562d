/*
 * Opens the world map and gives it three parallel arrays of level descriptions, scores and names,
 * with the selection reset to the first entry. The same arrays are then serialised into one
 * record, and the session is refreshed.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class SaveTask implements Action {

	private final String[] names;
	private final short[] codes;
	private final String[] titles;

	/**
	 * codes and titles are read at each index of names, so both must be at least as long as names.
	 */
	SaveTask(final GameScreen game, final String[] names, final short[] codes, final String[] titles) {
		this.names = names;
		this.codes = codes;
		this.titles = titles;
	}

	public final void execute() {
		GameScreen2.overlay = null;
		WorldMapScene.getInstance().show();
		WorldMapScene.levelDescs = this.names;
		WorldMapScene.levelScores = this.codes;
		WorldMapScene.levelNames = this.titles;
		WorldMapScene.selected = 0;
		final String[] names = this.names;
		final short[] codes = this.codes;
		final String[] titles = this.titles;
		final String[] nameList = names;
		final short[] codeList = codes;
		final String[] titleList = titles;
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final DataOutputStream dataOut = new DataOutputStream(out);
		try {
			// Record layout is the entry count as one byte, then for each entry a UTF string, a
			// short and a second UTF string, in that order.
			dataOut.writeByte(nameList.length);
			for (int i = 0; i < nameList.length; ++i) {
				dataOut.writeUTF(nameList[i]);
				dataOut.writeShort(codeList[i]);
				dataOut.writeUTF(titleList[i]);
			}
			final char[] cs = "".toCharArray();
			cs[2] ^= 0x3587;
			// DataOutputStream writes straight to the byte buffer, so the full bytes are there
			// before close.
			RecordIO.writeRecord(CipherTableWorker.decryptString(cs, 12907 << 16 | 0x74e5), out.toByteArray());
			dataOut.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		Session.getInstance().refresh();
	}
}
