/*
 * Stand-in for JSR-120 (Wireless Messaging API), which no registry serves: only what game.SmsSender calls.
 */
package javax.wireless.messaging;

public interface Message {

	void setAddress(String address);
}
