/*
 * Action that resets the game context, stores the three parallel record arrays in GameContext, and
 * serialises them into a single record through RecordIO before reloading resources.
 */
package app.game2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class SaveRecordsTask implements Action {
    private final String[] names;
    private final short[] ids;
    private final String[] labels;

    SaveRecordsTask(GameScreen screen, String[] names, short[] ids, String[] labels) {
        this.names = names;
        this.ids = ids;
        this.labels = labels;
    }

    public final void run() {
        MainCanvas.overlay = null;
        GameContext.getInstance().reset();
        GameContext.recordNames = this.names;
        GameContext.recordIds = this.ids;
        GameContext.recordLabels = this.labels;
        String[] names = this.names;
        short[] ids = this.ids;
        String[] labels = this.labels;
        short[] idArray = ids;
        String[] nameArray = names;
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(byteStream);
        try {
            // Layout: a count byte, then for each entry a UTF name, a short id and a UTF label.
            // writeByte keeps only the low 8 bits of the count, and ids and labels must be at
            // least as long as names.
            out.writeByte(nameArray.length);
            for (int i = 0; i < nameArray.length; i++) {
                out.writeUTF(nameArray[i]);
                out.writeShort(idArray[i]);
                out.writeUTF(labels[i]);
            }
            char[] cs = "".toCharArray();
            cs[2] ^= 0x3587;
            RecordIO.writeRecord(AesWorker.decryptString(cs, 12907 << 16 | 0x74e5), byteStream.toByteArray());
            out.close();
        } catch (Exception e) {
            Exception caught = e;
            e.printStackTrace();
        }
        ResourceManager.getInstance().reload();
    }
}
