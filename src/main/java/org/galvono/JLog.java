package org.galvono;

import java.io.File;
import java.lang.management.ManagementFactory;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Main class. It sets the paths and platform flags that the other classes read, then starts
 * the program through Startup. A log file named on the command line is opened at start.
 */
public class JLog {

	// Shipped reference data (adif-1.db, bands-1.db, rigs/, subdiv/ ...), in "conf" below the
	// folder the program is started from.
	static String confPath = new File("conf").getAbsolutePath() + File.separator;
	// Per-user state (bands.1, recent.txt, jLog.pos, BACKUP.txt ...) and the profile.
	static String savePath = System.getProperty("user.home") + File.separator + ".jLog" + File.separator;
	static String profileFolderPath = savePath;
	// Documents folder; Profile sets it from profile.1 or to <home>/jLog.
	static String jlogUserHomePath = "";

	static boolean isMac = System.getProperty("os.name").toLowerCase().startsWith("mac");
	static boolean isLinux = System.getProperty("os.name").toLowerCase().startsWith("linux");
	// Set before the data files load; ADIF reads nothing while it is false.
	static boolean isRunning = false;

	/**
	 * The maximum Java memory is fixed when the program starts, so a new value takes effect at
	 * the next start only. Tell the user when it differs from the one in use.
	 * @param xmx	the new maximum, e.g. "256m"
	 */
	static void checkVmOptions(String xmx) {
		String current = (Runtime.getRuntime().maxMemory() >> 20) + "m";
		for (String arg : ManagementFactory.getRuntimeMXBean().getInputArguments()) {
			if (arg.startsWith("-Xmx")) {
				current = arg.substring(4);
			}
		}
		if (!xmx.equalsIgnoreCase(current)) {
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
					Messages.getString("JLog.0") + xmx, "jLog", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Start the program.
	 * @param args	optional log file to open
	 */
	public static void main(String[] args) {
		new File(savePath).mkdirs();
		if (args.length > 0) {
			Startup.inputFile = args[0];
		}
		isRunning = true;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new Startup(false).init();
				// the update check when it is due, once the main window shows
				MainLogFrame.mainLogFrame.checkForUpdatesWhenDue();
			}
		});
	}
}
