/*
 * Each run flips MessageTicker.running; switching it on starts a new worker thread on a
 * MessageTicker, switching it off drops the worker reference, and a further MessageTicker is
 * started either way.
 */
package game2;

public class ThreadAction implements Action {

   static Thread worker;

   static {
      Static.regClass(82);
      cinitclone();
   }

   public void run() {
      MessageTicker.running = !MessageTicker.running;
      if (MessageTicker.running) {
         worker = new Thread(new MessageTicker());
         worker.start();
      } else {
         worker = null;
      }

      (new MessageTicker()).start();
   }

   public static void cinitclone() {
   }

   /**
    * Releases the static worker reference.
    */
   public static void clears() {
      worker = null;
   }
}
