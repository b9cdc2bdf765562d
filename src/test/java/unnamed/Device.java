/*
 * Test helper that starts a headless MicroEmulator once per JVM, with in-memory record stores and
 * the default device, so that game classes can run under JUnit.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

public final class Device {
	private static boolean ready;

	public static synchronized void setUp() throws Exception {
		// The synchronized flag makes repeat calls from several test classes return at once.
		if (ready) {
			return;
		}
		Headless host = new Headless();
		// Reflection reaches the Headless instance's emulator field so that initParams can be
		// called on it.
		Field emulator = Headless.class.getDeclaredField("emulator");
		emulator.setAccessible(true);
		((Common) emulator.get(host)).initParams(new ArrayList(Arrays.asList(new String[] {"--rms", "memory"})),
				new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
				J2SEDevice.class);
		// The flag is set only after initParams returns, so a failed start is tried again on the
		// next call.
		ready = true;
	}
}
