package org.galvono;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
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

	// Waits until the condition holds, for 20 s at most.
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(20);
		}
	}

	// The showing window of a type, or the component of that type in a showing window, once it
	// shows; with a title, only a window of that title counts.
	static <T extends Component> T waitFor(Class<T> type, String title) throws Exception {
		for (int i = 0; i < 400; i++) {
			for (Window w : Window.getWindows()) {
				String t = w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : null;
				if (w.isShowing() && (title == null || title.equals(t))) {
					if (type.isInstance(w)) {
						return type.cast(w);
					}
					T found = find(w, type, null);
					if (found != null) {
						return found;
					}
				}
			}
			Thread.sleep(50);
		}
		// leave no modal dialog blocking the event thread
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				SwingUtilities.invokeLater(() -> w.dispose());
			}
		}
		throw new AssertionError("not shown: " + type.getSimpleName());
	}

	// The showing window of a type, or null.
	static <T extends Window> T showing(Class<T> type) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) {
				return type.cast(w);
			}
		}
		return null;
	}

	// Runs a menu handler, which may wait in a modal dialog, and returns the window it opens.
	static <T extends Window> T open(Runnable handler, Class<T> type) throws Exception {
		SwingUtilities.invokeLater(handler);
		return waitFor(type, null);
	}

	// Answers the message box that shows, as a user would, and returns its message.
	static String answer(Object value) throws Exception {
		JOptionPane pane = waitFor(JOptionPane.class, null);
		edt(() -> pane.setValue(value));
		return String.valueOf(pane.getMessage());
	}

	static void write(File file, String text) throws IOException {
		try (FileWriter w = new FileWriter(file)) {
			w.write(text);
		}
	}
}
