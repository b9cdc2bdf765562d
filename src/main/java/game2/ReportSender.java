/*
 * When run, builds a report message and shows it with GameCanvas.showMessage. The text places
 * three strings from CipherTableWorker.decrypt around the chosen reason and the current text of
 * the menu screen's status field.
 */
package game2;

public final class ReportSender implements Action {
   private final String selectedReason;

   ReportSender(DeviceInfo deviceInfo, String selectedReason) {
      super();
      this.selectedReason = selectedReason;
   }

   public final void run() {
      char[] firstPart = "".toCharArray();
      firstPart[9] ^= 0x1e03;
      StringBuffer buffer = new StringBuffer(CipherTableWorker.decrypt(firstPart, 19444 << 16 | 0x3e1c)).append(this.selectedReason);
      char[] secondPart = "".toCharArray();
      secondPart[1] ^= 0xe9f;
      StringBuffer message = buffer.append(CipherTableWorker.decrypt(secondPart, 23864 << 16 | 0x1c55))
            .append(GameCanvas.menuScreen.status.getText());
      char[] thirdPart = "".toCharArray();
      thirdPart[45] ^= 0xa56;
      GameCanvas.showMessage(message.append(CipherTableWorker.decrypt(thirdPart, 17910 << 16 | 0x3144)).toString());
   }
}
