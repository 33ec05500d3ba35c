package org.galvono;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Starts the program once per test run as JLog does, in the test home that the build sets, with
 * a profile whose documents folder exists and the function-key file, so no first-start message
 * blocks the tests.
 */
class TestApp {

	static synchronized void start() throws Exception {
		if (MainLogFrame.mainLogFrame != null) {
			return;
		}
		File home = new File(JLog.savePath);
		home.mkdirs();
		File docs = new File(System.getProperty("user.home"), "jLog");
		docs.mkdirs();
		File profile = new File(JLog.profileFolderPath + "profile.1");
		if (!profile.exists()) {
			write(profile, "homePath=" + docs.getAbsolutePath() + "\r\n");
		}
		File keys = new File(JLog.savePath + "funckeys.txt");
		if (!keys.exists()) {
			write(keys, "\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
		}
		JLog.isRunning = true;
		SwingUtilities.invokeAndWait(() -> new Startup(false).init());
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	// The first component of a type in a container, with the text of a button or label when one
	// is given.
	static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(child instanceof AbstractButton
					? ((AbstractButton) child).getText() : child instanceof JLabel ? ((JLabel) child).getText() : null))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void write(File file, String text) throws IOException {
		try (FileWriter w = new FileWriter(file)) {
			w.write(text);
		}
	}
}
