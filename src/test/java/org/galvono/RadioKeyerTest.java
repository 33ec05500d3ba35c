/*
 * Runs four ordered tests against one simulated radio on a serial line. socat links two
 * pseudo-terminals: the program opens one end and a RadioSim process the other, and the keyer keys
 * RTS on that same port. startStandIn builds this setup once. The order matters because the first
 * test starts the radio connection and opens the entry dialog that the second one reuses. Commands
 * written to the simulator's standard input change its frequency and mode, and its log file
 * records what it was told to tune.
 */
package org.galvono;

import static org.galvono.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The radio, played by stubs/RadioSim.java on one end of a socat pty pair, fills the entry
 * dialog; the keyer keys RTS on the same port. Needs socat (Debian's package).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RadioKeyerTest {

	/**
	 * Model name given to startRadio for both the missing port and the working one.
	 */
	static final String MODEL = "KENWOOD TS-590S";
	static File dir;
	static Process socat, radio;
	static PrintWriter radioConsole;

	@BeforeAll
	static void startStandIn() throws Exception {
		TestApp.start();
		dir = Files.createTempDirectory("jlog-radio").toFile();
		// Each pty gets a fixed link name, a or b, in the temporary folder. Raw mode with echo off
		// passes the radio's bytes through unchanged.
		socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + dir + "/a", "pty,raw,echo=0,link=" + dir + "/b")
				.redirectErrorStream(true).redirectOutput(new File(dir, "socat.log")).start();
		// socat creates the links only after it starts, so the simulator must not open b before
		// both exist.
		waitFor(() -> new File(dir, "a").exists() && new File(dir, "b").exists());
		// Runs the simulator as a single source file with this JVM, starting at 14025000 Hz in CW,
		// and writes its output to radio.log.
		radio = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/RadioSim.java", dir + "/b",
				"--freq=14025000", "--mode=CW").redirectErrorStream(true).redirectOutput(new File(dir, "radio.log"))
				.start();
		// Autoflush sends each println to the simulator at once.
		radioConsole = new PrintWriter(radio.getOutputStream(), true);
		// The simulator logs "= VFO" once it is running, so the first test does not talk to a
		// radio that is not listening yet.
		waitFor(() -> new String(Files.readAllBytes(new File(dir, "radio.log").toPath())).contains("= VFO"));
	}

	@AfterAll
	static void stopStandIn() throws Exception {
		// The flags are cleared before the port is closed, so the program's radio loops stop
		// asking the radio.
		Profile.isAutoRefresh = false;
		Radio.isReadInQueue = false;
		Radio.isRadioOnline = false;
		Profile.isRadioPresent = false;
		if (MainLogFrame.profile.oStream != null) {
			MainLogFrame.profile.oStream.close();
		}
		TestApp.edt(() -> {
			if (MainLogFrame.editEntryDlg != null && MainLogFrame.editEntryDlg.isVisible()) {
				MainLogFrame.mainLogFrame.editEntryDlg_cancelActionPerformed(null);
			}
		});
		// The radio is stopped first, then socat, each one waited for, so the pty links are gone
		// before the folder is emptied.
		for (Process p : new Process[] { radio, socat }) {
			if (p != null) {
				p.destroy();
				p.waitFor();
			}
		}
		for (File f : dir.listFiles()) {
			f.delete();
		}
		dir.delete();
	}

	/**
	 * Reads Swing fields, so callers run it on the event thread.
	 */
	static boolean entryShows(String frequency, String band, String mode) {
		LogDialog d = MainLogFrame.editEntryDlg;
		return frequency.equals(d.frequencyTextField.getText()) && band.equals(d.frqComboBox.getSelectedItem())
				&& mode.equals(d.modeComboBox.getSelectedItem());
	}

	@Test
	@Order(1)
	void refreshAndRefresherFillEntryFromRadio() throws Exception {
		TestApp.edt(() -> MainLogFrame.mainLogFrame.menuEntryNew_actionPerformed(null));
		Profile.isRadioPresent = true;
		Profile.radioManufacturer = "Kenwood";
		Profile.isAutoUpdates = false;
		Profile.isAutoRefresh = false;
		// a port that isn't there: the error is printed and the program goes on without a radio
		MainLogFrame.profile.startRadio(MODEL, dir + "/none", 9600);
		assertNull(MainLogFrame.radioFrame);
		MainLogFrame.profile.startRadio(MODEL, dir + "/a", 9600);
		assertNotNull(MainLogFrame.radioFrame);
		waitFor(() -> Radio.isRadioOnline);

		// only the refresh button asks the radio
		radioConsole.println("f 7.150");
		radioConsole.println("m LSB");
		// Each round presses refresh again, since the simulator may not have taken the new values
		// yet. LSB shows as mode SSB, and 7.150 shows as band 7.
		waitFor(() -> {
			boolean[] shows = new boolean[1];
			TestApp.edt(() -> {
				MainLogFrame.editEntryDlg.refreshButton_actionPerformed(null);
				shows[0] = entryShows("7.150", "7", "SSB");
			});
			return shows[0];
		});

		// the refresher's reports reach the new QSO by themselves
		Profile.isAutoRefresh = true;
		// With the refresher running, the entry follows the radio without any button.
		Radio.setRefreshRate(0.2f);
		MainLogFrame.radioFrame.startRefresher();
		radioConsole.println("f 14.025");
		radioConsole.println("m CW");
		waitFor(() -> {
			boolean[] shows = new boolean[1];
			TestApp.edt(() -> shows[0] = entryShows("14.025", "14", "CW"));
			return shows[0];
		});

		// a click on a spot tunes the radio to it
		TestApp.edt(() -> {
			SpotDialog spots = new SpotDialog(MainLogFrame.mainLogFrame, "", false);
			// A click at (2, 2) hits the only row. The spot's 18100.0 kHz is sent as 18100000 Hz,
			// which the simulator log confirms.
			spots.addSpot(SpotDialog.parseSpot("DX de DL1ABC: 18100.0 JA1XYZ CW 1234Z"));
			spots.spotTable.dispatchEvent(new MouseEvent(spots.spotTable, MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), 0, 2, 2, 1, false));
			spots.dispose();
		});
		waitFor(() -> new String(Files.readAllBytes(new File(dir, "radio.log").toPath())).contains("= VFO A 18100000 Hz"));
	}

	@Test
	@Order(2)
	void keyerSendsTypedTextAndF5OnRts() throws Exception {
		String call = Profile.myCallsign;
		Profile.myCallsign = "DL1ABC";
		// F5 holds "CQ *". The * becomes the own callsign set just above, which gives "CQ DL1ABC"
		// below.
		new FunctionKeyHandler().updateFunctionKey(5, "CQ *");
		MainLogFrame.keyer.setSpeed(40);
		// Halted, the keyer keeps the queued text in the transmission area until cont is called.
		MainLogFrame.keyer.halt();
		try {
			TestApp.edt(() -> {
				if (!MainLogFrame.editEntryDlg.isVisible()) {
					MainLogFrame.mainLogFrame.menuEntryNew_actionPerformed(null);
				}
				// Alt-K in the entry dialog: the mini keyer while the keyer window is closed
				MainLogFrame.keyer.handleKeyPressed(KeyEvent.VK_ALT);
				MainLogFrame.keyer.handleKeyReleased(KeyEvent.VK_K);
				MainLogFrame.keyer.handleKeyReleased(KeyEvent.VK_ALT);
				MiniKeyerDialog mini = MainLogFrame.editEntryDlg.miniKeyerDlg;
				assertTrue(mini.isVisible());
				// hovering over pause changes nothing; each click pauses or resumes once
				mini.pauseToggleButton.getModel().setRollover(true);
				assertTrue(MainLogFrame.keyer.isHalted());
				mini.pauseToggleButton.doClick();
				assertFalse(MainLogFrame.keyer.isHalted());
				mini.pauseToggleButton.doClick();
				assertTrue(MainLogFrame.keyer.isHalted());
				// Closing the mini keyer also clears the entry dialog's reference to it.
				mini.dispatchEvent(new WindowEvent(mini, WindowEvent.WINDOW_CLOSING));
				assertNull(MainLogFrame.editEntryDlg.miniKeyerDlg);

				MainLogFrame.mainLogFrame.menuToolsKeyer_actionPerformed(null);
				KeyerDialog k = MainLogFrame.keyerDlg;
				assertTrue(k.isVisible());
				assertEquals("CQ *", k.jTextField5.getText());
				assertEquals("$", k.jLabel4.getText());
				// The typed 'e' and the F5 text are queued in that order.
				k.inputTextField.dispatchEvent(new KeyEvent(k.inputTextField, KeyEvent.KEY_TYPED,
						System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, 'e'));
				k.f5Button.doClick();
				assertEquals("eCQ DL1ABC", k.transmissionTextArea.getText());
			});
			MainLogFrame.keyer.cont();
			// the keyer's thread sets the text as it goes, so it reads empty for a moment while it
			// changes: the text is sent when it stays empty
			boolean keyed = false;
			// RTS is sampled about every millisecond, and one high sample is enough to count as
			// keyed. The loop ends once the text has stayed empty for 200 ms, or after 20 s.
			long end = System.currentTimeMillis() + 20000, emptySince = 0;
			while (System.currentTimeMillis() < end && (emptySince == 0 || System.currentTimeMillis() - emptySince < 200)) {
				keyed |= MainLogFrame.profile.oStream.getRTS();
				if (!"".equals(MainLogFrame.keyerDlg.transmissionTextArea.getText())) {
					emptySince = 0;
				} else if (emptySince == 0) {
					emptySince = System.currentTimeMillis();
				}
				Thread.sleep(1);
			}
			assertTrue(emptySince > 0, "not sent");
			assertTrue(keyed);
			// the last character is keyed after the text is empty
			Thread.sleep(1000);
			assertFalse(MainLogFrame.profile.oStream.getRTS());
			// MORSE is indexed from the space character (32), so '+' (43) is entry 11.
			assertEquals(".-.-.", ((String[]) ProfileTest.field(MainLogFrame.keyer, "MORSE"))['+' - 32]); // AR
			TestApp.edt(() -> {
				// Forty clicks down from speed 40 leave the field at 8.
				for (int i = 0; i < 40; i++) MainLogFrame.keyerDlg.decreaseSpeedButton.doClick(0);
				assertEquals("8", MainLogFrame.keyerDlg.speedTextField.getText());
				// Closing the keyer window clears MainLogFrame.keyerDlg.
				MainLogFrame.keyerDlg.dispatchEvent(new WindowEvent(MainLogFrame.keyerDlg, WindowEvent.WINDOW_CLOSING));
				assertNull(MainLogFrame.keyerDlg);
			});
		} finally {
			// Resumes the keyer and restores the speed and callsign even after a failed assertion,
			// since later tests share the keyer.
			MainLogFrame.keyer.cont();
			MainLogFrame.keyer.setSpeed(20);
			Profile.myCallsign = call;
		}
	}

	@Test
	@Order(3)
	void keyerClearsRtsWhenMarkFails() throws Exception {
		// a weight below zero gives a negative mark time: the mark fails, and RTS must not stay up
		for (int i = 0; i < 105; i++) MainLogFrame.keyer.moreWeight(false);
		try {
			MainLogFrame.keyer.setSpeed(40);
			// Queues a single 'e' and waits until the keyer's pending count is back to zero; 500
			// ms later RTS must be down.
			MainLogFrame.keyer.putstr("e");
			waitFor(() -> (Integer) ProfileTest.field(MainLogFrame.keyer, "pending") == 0);
			Thread.sleep(500);
			assertFalse(MainLogFrame.profile.oStream.getRTS());
		} finally {
			// The same number of steps the other way restores the weight.
			for (int i = 0; i < 105; i++) MainLogFrame.keyer.moreWeight(true);
			MainLogFrame.keyer.setSpeed(20);
		}
	}

	@Test
	@Order(4)
	void profileDialogClosedStopsItsModemStatusPolling() throws Exception {
		ProfileDialog[] d = new ProfileDialog[1];
		// Constructing the dialog starts exactly one ModemStatusChecker thread.
		TestApp.edt(() -> d[0] = new ProfileDialog(MainLogFrame.mainLogFrame, "", false));
		assertEquals(1, modemStatusCheckers());
		TestApp.edt(() -> d[0].dispose());
		// The thread ends on its own after dispose, so the count is polled until it reaches zero.
		waitFor(() -> modemStatusCheckers() == 0);
	}

	static long modemStatusCheckers() {
		// Threads are recognised by the suffix of their class name, so a ModemStatusChecker nested
		// in any class counts.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getName().endsWith("$ModemStatusChecker")).count();
	}
}
