/*
 * Runs the callbook, licence page and QSL manager lookups against a separate HTTP server process
 * on a local port. startServer launches the process, waits until it accepts connections and points
 * the program's lookup URLs at it. It also sets the account, clears the session key and old
 * dialog, and opens a one-QSO log with its row selected. Every test then looks up that selected
 * call or a call typed into the dialog. stopServer resets the settings these tests change and ends
 * the process.
 */
package org.galvono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The callbook, licence page and QSL manager lookups, against the stand-in callbook server.
 */
class LookupTest {

	/**
	 * Shared by the setup and teardown methods, which run once for the whole class.
	 */
	static Process server;

	@BeforeAll
	static void startServer() throws Exception {
		int port;
		// Binding port 0 lets the system pick a free port. The socket is closed at once so that
		// the server process can bind that port.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// Starts a second JVM from the running one's java.home; the launcher runs the single
		// source file directly, and its output goes to a log file under target.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/CallbookServer.java",
				Integer.toString(port)).redirectErrorStream(true).redirectOutput(new File("target/callbook-stub.log"))
				.start();
		// Polls every 100 ms until a connection succeeds. After about 30 seconds of failures, the
		// last connection error is rethrown.
		for (int i = 0; ; i++) {
			try (Socket s = new Socket("127.0.0.1", port)) {
				break;
			} catch (Exception e) {
				if (i > 300) {
					throw e;
				}
				Thread.sleep(100);
			}
		}
		System.setProperty("jlog.qrz.url", "http://127.0.0.1:" + port + "/xml");
		System.setProperty("jlog.fcc.url", "http://127.0.0.1:" + port + "/getcall.html");
		TestApp.start();
		Profile.qrzUser = "demo";
		Profile.qrzPassword = "secret";
		// Clears the session key stored in the QRZ class's static field, so no key is left from an
		// earlier test.
		QRZ.key = "";
		TestApp.edt(() -> {
			// An existing dialog is disposed and cleared, so the next Tools action creates a
			// dialog that uses the new server settings.
			if (MainLogFrame.qrzDia != null) {
				MainLogFrame.qrzDia.dispose();
				MainLogFrame.qrzDia = null;
			}
		});
		LogFileTest.open(LogFileTest.writeLog("lookup.jdb", LogFileTest.row("2026-01-05", "12:00", "W1AW", "14", "CW")));
		// Selects row 0, W1AW; the Tools lookups use the selected QSO's call.
		TestApp.edt(() -> MainLogFrame.mainLogFrame.repositionAndRepaint(0));
	}

	@AfterAll
	static void stopServer() throws Exception {
		Profile.qrzAutoName = Profile.qrzAutoQTH = Profile.qrzAutoGrid = "F";
		System.clearProperty("jlog.qrz.url");
		System.clearProperty("jlog.fcc.url");
		server.destroy();
	}

	@Test
	void qrzDialogShowsRecord() throws Exception {
		TestApp.edt(() -> MainLogFrame.mainLogFrame.menuToolsQrz_actionPerformed(null));
		QRZ_Dialog d = MainLogFrame.qrzDia;
		TestApp.edt(() -> {
			assertTrue(d.isVisible());
			assertEquals("Hiram Percy Maxim Memorial Station", d.nameTextField.getText());
			assertEquals("225 Main St", d.addr1TextField.getText());
			assertEquals("Newington, CT 06111", d.addr2TextField.getText());
			assertEquals("FN31pr", d.gridTextField.getText());
			d.callTextField.setText("XX1XX");
		});
		TestApp.edt(() -> {
			d.lookupButton_actionPerformed(null);
			// XX1XX is unknown to the server, so the lookup leaves the call field empty.
			assertEquals("", d.callsignTextField1.getText());
			d.closeButton_actionPerformed(null);
		});
	}

	@Test
	void qrzCopyOfBadCoordinatesWritesNothing() throws Exception {
		TestApp.edt(() -> {
			MainLogFrame.mainLogFrame.repositionAndRepaint(0);
			MainLogFrame.mainLogFrame.menuToolsQrz_actionPerformed(null);
		});
		QRZ_Dialog d = MainLogFrame.qrzDia;
		String lat = MainLogFrame.mainTableModel.getAdditional(0, 41);
		TestApp.edt(() -> d.coordinates2LatTextField.setText("north"));
		// The update button shows a modal message, so it is queued. answer returns the message
		// text, which must be QRZ_Dialog.26.
		SwingUtilities.invokeLater(() -> d.updateCoord2Button_actionPerformed(null));
		assertEquals(Messages.getString("QRZ_Dialog.26"), TestApp.answer(JOptionPane.OK_OPTION));
		TestApp.edt(() -> d.closeButton_actionPerformed(null));
		// Additional column 41 is unchanged, so nothing was written from the bad latitude.
		assertEquals(lat, MainLogFrame.mainTableModel.getAdditional(0, 41));
	}

	@Test
	void qrzLooksUpAgainAfterItsSessionExpired() throws Exception {
		QRZ qrz = new QRZ("demo", "secret");
		QRZ.key = "expired";
		// The first lookup fails with the old session key; the second succeeds and stores the grid
		// in a static field.
		assertFalse(qrz.lookup("W1AW"));
		assertTrue(qrz.lookup("W1AW"));
		assertEquals("FN31pr", QRZ.grid);
	}

	@Test
	void entryDialogFillsFromCallbook() throws Exception {
		// These flags are set back to F in stopServer, so other classes get no automatic fills.
		Profile.qrzAutoName = Profile.qrzAutoQTH = Profile.qrzAutoGrid = "T";
		TestApp.edt(() -> {
			MainLogFrame.mainLogFrame.menuEntryNew_actionPerformed(null);
			LogDialog d = MainLogFrame.editEntryDlg;
			d.callsignTextField.setText("aa9zz");
			// No real focus change happens here, so the focus-lost event is passed straight to
			// each listener on the callsign field.
			for (FocusListener l : d.callsignTextField.getFocusListeners()) {
				l.focusLost(new FocusEvent(d.callsignTextField, FocusEvent.FOCUS_LOST));
			}
			assertEquals("Alice Example", d.nameTextField.getText());
			assertEquals("Springfield, IL 62701", d.qthTextField.getText());
			assertEquals("EM59es", d.gridTextField.getText());
			MainLogFrame.mainLogFrame.editEntryDlg_cancelActionPerformed(null);
		});
	}

	@Test
	void fccDialogShowsLicencePage() throws Exception {
		TestApp.edt(() -> {
			MainLogFrame.mainLogFrame.menuToolsFcc_actionPerformed(null);
			FCC_Dialog d = TestApp.showing(FCC_Dialog.class);
			// Collapsing whitespace lets the check match text that the HTML splits across lines.
			String text = d.jTextPane.getText().replaceAll("\\s+", " ");
			assertTrue(text.contains("Hiram Percy Maxim Memorial Station"), text);
			// FRN must not appear in the shown page.
			assertFalse(text.contains("FRN"), text);
			d.closeButton_actionPerformed(null);
		});
	}

	@Test
	void qslManagerFindsListedCallOnly() throws Exception {
		// A one-element array lets both event-thread lambdas share the dialog, because a local
		// variable captured by a lambda cannot be reassigned.
		QslmgrDialog[] d = new QslmgrDialog[1];
		TestApp.edt(() -> {
			MainLogFrame.mainLogFrame.menuToolsQslmgr_actionPerformed(null);
			d[0] = TestApp.showing(QslmgrDialog.class);
			// The selected call W1AW has two manager rows; aa9zz has none.
			assertEquals(2, d[0].qslmgrTable.getRowCount());
			assertEquals("QSL direct: ARRL, 225 Main Street, Newington, CT 06111, USA", d[0].qslmgrTable.getValueAt(0, 0));
			d[0].callsignTextField.setText("aa9zz");
		});
		TestApp.edt(() -> {
			d[0].lookupButton_actionPerformed(null);
			assertEquals(0, d[0].qslmgrTable.getRowCount());
			d[0].dispose();
		});
	}
}
