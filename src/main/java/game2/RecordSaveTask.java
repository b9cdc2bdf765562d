/*
 * Action that resets GameInfo, publishes the three given arrays in its static fields, and saves
 * them to a record. The format is a count byte, then for each entry a UTF name, a short value and
 * a UTF label. Logger is flushed afterwards whether or not the write succeeded.
 */
package game2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class RecordSaveTask implements Action {

   private final String[] names;
   private final short[] values;
   private final String[] labels;


   RecordSaveTask(Player player, String[] names, short[] values, String[] labels) {
      this.names = names;
      this.values = values;
      this.labels = labels;
   }

   public final void perform() {
      GameCanvas.activeDialog = null;
      GameInfo.instance().reset();
      GameInfo.recordNames = this.names;
      GameInfo.recordValues = this.values;
      GameInfo.recordLabels = this.labels;
      String[] names = this.names;
      short[] values = this.values;
      String[] labels = this.labels;
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);

      try {
         // writeByte keeps only the low 8 bits of the length. values and labels are read at every
         // index of names, so they need at least as many entries.
         out.writeByte(names.length);

         for(int i = 0; i < names.length; ++i) {
            out.writeUTF(names[i]);
            out.writeShort(values[i]);
            out.writeUTF(labels[i]);
         }

         char[] cs = "".toCharArray();
         cs[2] ^= 0x3587;
         RecordStoreHelper.writeRecord(StringCipher.decryptString(cs, 12907 << 16 | 0x74e5), bytes.toByteArray());
         out.close();
      } catch (Exception e) {
         // On failure the trace is printed and the stream is left open; GameInfo already holds the
         // new arrays.
         e.printStackTrace();
      }

      Logger.instance().flush();
   }

}
