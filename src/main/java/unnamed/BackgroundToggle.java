/*
 * Flips TipRotator.running; turning it on starts a new thread running a TipRotator, turning it off
 * drops the thread reference, and either way one TipRotator then runs directly.
 */
package unnamed;

public class BackgroundToggle implements Action {
   static Thread worker;

   static {
      Static.regClass(82);
      cinitclone();
   }

   public void execute() {
      TipRotator.running = !TipRotator.running;
      if (TipRotator.running) {
         worker = new Thread(new TipRotator());
         worker.start();
      } else {
         worker = null;
      }

      (new TipRotator()).execute();
   }

   public static void cinitclone() {
   }

   public static void clears() {
      worker = null;
   }
}
