/*
 * Drives the running program through two features against a small three-QSO log: importing eQSL
 * and LoTW confirmation files, and the DX cluster spot window. The import tests write an ADIF
 * download into the save folder and run the same import call as the menu item on the event thread.
 * They then wait for the viewer's summary before reading the table model's fields. The spot tests
 * point the profile's cluster host and port at a loopback socket, which is either served by a
 * thread that plays a cluster or left closed, and open the window through its menu handler. Each
 * test first calls TestApp.start, which starts the program only once per run.
 */
package org.galvono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

/**
 * eQSL/LoTW confirmation import and the DX cluster spot window.
 */
class QslClusterTest {

	private static File log() throws Exception {
		// Rows 0 to 2 in this order: W1AW on 14 CW at 12:00, DL1ABC on 7 SSB at 12:10, and JA1XYZ
		// on 21 CW the next day at 08:00; the tests address them by these row numbers.
		return LogFileTest.writeLog("qsl.jdb", LogFileTest.row("2026-01-05", "12:00", "W1AW", "14", "CW"),
				LogFileTest.row("2026-01-05", "12:10", "DL1ABC", "7", "SSB"),
				LogFileTest.row("2026-01-06", "08:00", "JA1XYZ", "21", "CW"));
	}

	// Imports a file as the menu item does after the file choice, and returns the viewer's text.
	private static String importFile(String name, String text, boolean isLoTW) throws Exception {
		File file = new File(JLog.savePath, name);
		TestApp.write(file, text);
		TestApp.edt(() -> MainLogFrame.mainLogFrame.importConfirmations(file.getAbsolutePath(), isLoTW));
		// The viewer shows "QSOs confirmed" only once the summary is written, so the caller reads
		// the model after the import has finished; waitFor fails the test after 20 s.
		TestApp.waitFor(() -> MainLogFrame.mainLogFrame.qslViewer.textArea.getText().contains("QSOs confirmed"));
		return MainLogFrame.mainLogFrame.qslViewer.textArea.getText();
	}

	@Test
	void eqslInboxMarksMatchingQsos() throws Exception {
		TestApp.start();
		LogFileTest.open(log());
		// as in a log imported from ADIF, the first QSO has no number; a confirmation gives none
		MainLogFrame.mainTableModel.setAdditional("", 0, 40);
		// W1AW at 12:05 on 20M is five minutes from row 0. JA1XYZ on "15m" still matches row 2
		// despite the lower case (20M and 15M are the ADIF names of the 14 and 21 bands). K1ABC is
		// in no row, so it is listed in the report instead of being counted.
		String report = importFile("inbox.adi", "ADIF 3 Export from eQSL.cc DownloadInBox for N0CALL\r\n"
				+ "<ADIF_VER:1>3\r\n<EOH>\r\n"
				+ "<CALL:4>W1AW<QSO_DATE:8>20260105<TIME_ON:4>1205<BAND:3>20M<MODE:2>CW<QSL_SENT:1>Y<EOR>\r\n"
				+ "<CALL:6>JA1XYZ<QSO_DATE:8>20260106<TIME_ON:4>0800<BAND:3>15m<MODE:2>CW<QSL_SENT:1>Y<EOR>\r\n"
				+ "<CALL:5>K1ABC<QSO_DATE:8>20260105<TIME_ON:4>1200<BAND:3>20M<MODE:2>CW<QSL_SENT:1>Y<EOR>\r\n", false);
		LogTableModel m = MainLogFrame.mainTableModel;
		assertEquals("Y", m.getAdditional(0, 44));
		// The inbox gives no received date, so the date field is filled with today's date from the
		// program's UTC clock.
		assertEquals(MainLogFrame.formatDate(MainLogFrame.utcKeeper.getToday()), m.getAdditional(0, 46));
		assertEquals("Y", m.getAdditional(2, 44));
		// DL1ABC has no record in the inbox, so row 1 stays unconfirmed.
		assertNotEquals("Y", m.getAdditional(1, 44));
		int eR = m.findColumn("eR");
		// The visible eR column shows the same confirmation as a Boolean.
		assertEquals(Boolean.TRUE, m.getValueAt(0, eR));
		// The number cleared above is still empty, so a match writes no number into a QSO that had
		// none.
		assertEquals("", m.getAdditional(0, 40));
		assertTrue(report.contains("K1ABC"), report);
		assertTrue(report.contains("QSOs confirmed: 2"), report);
	}

	// the download's last record is reported also when its line has no line break
	@Test
	void eqslInboxLastLineWithoutLineBreak() throws Exception {
		TestApp.start();
		LogFileTest.open(log());
		// Here the last record ends at <EOR> with no CR LF after it, and it still marks row 2.
		importFile("inbox-nolf.adi", "ADIF 3 Export from eQSL.cc DownloadInBox for N0CALL\r\n<EOH>\r\n"
				+ "<CALL:4>W1AW<QSO_DATE:8>20260105<TIME_ON:4>1205<BAND:3>20M<MODE:2>CW<QSL_SENT:1>Y<EOR>\r\n"
				+ "<CALL:6>JA1XYZ<QSO_DATE:8>20260106<TIME_ON:4>0800<BAND:3>15M<MODE:2>CW<QSL_SENT:1>Y<EOR>", false);
		assertEquals("Y", MainLogFrame.mainTableModel.getAdditional(2, 44));
	}

	// LoTW: its own columns and the received date; times with seconds; a QSO 45 minutes off is no match.
	@Test
	void lotwReportUsesLotwColumnsAndTimeWindow() throws Exception {
		TestApp.start();
		LogFileTest.open(log());
		// Tags come in lower case, one record spans several lines, and times carry seconds. DL1ABC
		// at 12:10:30 matches row 1. W1AW at 12:29:00 is 29 minutes from row 0 and still matches.
		// JA1XYZ at 08:45:00 is 45 minutes from row 2, so it is reported instead.
		String report = importFile("lotw.adi", "ARRL Logbook of the World Status Report\r\n"
				+ "<APP_LoTW_NUMREC:1>3\r\n<eoh>\r\n"
				+ "<CALL:6>DL1ABC\r\n<BAND:3>40M\r\n<MODE:3>SSB\r\n<QSO_DATE:8>20260105\r\n<TIME_ON:6>121030\r\n"
				+ "<QSL_RCVD:1>Y\r\n<QSLRDATE:8>20260110\r\n<eor>\r\n"
				+ "<CALL:4>W1AW<BAND:3>20M<MODE:2>CW<QSO_DATE:8>20260105<TIME_ON:6>122900<QSL_RCVD:1>Y<QSLRDATE:8>20260111<eor>\r\n"
				+ "<CALL:6>JA1XYZ<BAND:3>15M<MODE:2>CW<QSO_DATE:8>20260106<TIME_ON:6>084500<QSL_RCVD:1>Y<eor>\r\n"
				+ "<APP_LoTW_EOF>\r\n", true);
		LogTableModel m = MainLogFrame.mainTableModel;
		assertEquals("Y", m.getAdditional(1, 48));
		// QSLRDATE 20260110 is written as 2026-01-10.
		assertEquals("2026-01-10", m.getAdditional(1, 50));
		assertEquals("2026-01-11", m.getAdditional(0, 50));
		// A LoTW import leaves the eQSL field of the same QSO untouched.
		assertNotEquals("Y", m.getAdditional(1, 44));
		assertNotEquals("Y", m.getAdditional(2, 48));
		assertTrue(report.contains("JA1XYZ"), report);
	}

	@Test
	void spotWindowShowsClusterSpotsAndFillsEntry() throws Exception {
		TestApp.start();
		LogFileTest.open(log());
		String[] login = new String[1];
		// Port 0 takes any free port, bound to loopback with a backlog of one, since only the spot
		// window connects.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Thread t = new Thread(() -> {
				try (Socket s = server.accept()) {
					OutputStream out = s.getOutputStream();
					// Answers as a telnet cluster would: a login prompt, one read of the login
					// line, then two spots. The sleep keeps the connection open while the test
					// checks the window.
					out.write("Welcome\r\nlogin: ".getBytes());
					login[0] = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
					out.write(("Hello\r\nDX de DL1ABC:     14025.0  JA1XYZ       CW 599 up 1                    1234Z\r\n"
							+ "DX de W1AW-#:     7074.0  VK2ABC       FT8 -12 dB                     1240Z FN31\r\n").getBytes());
					Thread.sleep(5000);
				} catch (Exception e) {
				}
			});
			// A daemon thread still sleeping does not keep the JVM alive after the test.
			t.setDaemon(true);
			t.start();
			Profile.dxcHost = "127.0.0.1";
			Profile.dxcPort = Integer.toString(server.getLocalPort());
			// The login line becomes the profile's main callsign, a dash and this SSID, as
			// asserted below.
			Profile.ssid = "2";
			TestApp.edt(() -> MainLogFrame.mainLogFrame.menuToolsSpots_actionPerformed(null));
			SpotDialog dlg = MainLogFrame.mainLogFrame.spotDlg;
			// Waits off the event thread until both spots are parsed into the model.
			TestApp.waitFor(() -> dlg.spotModel.getRowCount() == 2);
			assertEquals(MainLogFrame.profile.getMainCallsign() + "-2", login[0]);
			TestApp.edt(() -> {
				SpotLogTableModel m = dlg.spotModel;
				// Row 0 holds the spot received last, so new spots go on top. The text after the
				// call up to the time becomes the notes, the word after the time becomes the grid,
				// and the spotter keeps its "-#" suffix.
				assertEquals("VK2ABC", m.getValueAt(0, SpotLogTableModel.ixCall));
				assertEquals("FT8 -12 dB", m.getValueAt(0, SpotLogTableModel.ixNotes));
				assertEquals("FN31", m.getValueAt(0, SpotLogTableModel.ixGrid));
				assertEquals("W1AW-#", m.getValueAt(0, SpotLogTableModel.ixByCall));
				assertEquals("14025.0", m.getValueAt(1, SpotLogTableModel.ixFreq));
				// 1234Z is shown as 1234, without the Z.
				assertEquals("1234", m.getValueAt(1, SpotLogTableModel.ixTime));
				assertEquals(2, dlg.bandMap.entries);
				// an edited cell keeps its new text
				dlg.spotTable.setValueAt("up 2", 1, SpotLogTableModel.ixNotes);
				assertEquals("up 2", m.getValueAt(1, SpotLogTableModel.ixNotes));
				// a click on the 20 m spot begins a QSO with its call and frequency
				Rectangle cell = dlg.spotTable.getCellRect(1, 0, true);
				dlg.spotTable.dispatchEvent(new MouseEvent(dlg.spotTable, MouseEvent.MOUSE_CLICKED,
						System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false));
				LogDialog entry = MainLogFrame.editEntryDlg;
				assertTrue(entry.isVisible());
				assertEquals("JA1XYZ", entry.callsignTextField.getText());
				// 14025.0 kHz appears as 14.025 MHz, and that frequency selects band 14.
				assertEquals("14.025", entry.frequencyTextField.getText());
				assertEquals("14", entry.frqComboBox.getSelectedItem());
				MainLogFrame.mainLogFrame.editEntryDlg_cancelActionPerformed(null);
				dlg.closeDialog();
			});
		}
	}

	@Test
	void spotWindowReportsClusterNotListening() throws Exception {
		TestApp.start();
		int port;
		// Opening and closing a server finds a port that nothing listens on afterwards.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = s.getLocalPort();
		}
		Profile.dxcHost = "127.0.0.1";
		Profile.dxcPort = Integer.toString(port);
		TestApp.edt(() -> MainLogFrame.mainLogFrame.menuToolsSpots_actionPerformed(null));
		// The failure is shown in a message box; answer waits for it, presses OK and returns its
		// text.
		String message = TestApp.answer(JOptionPane.OK_OPTION);
		assertTrue(message.startsWith("Cannot connect to the DX cluster 127.0.0.1:" + port), message);
		TestApp.edt(() -> {
			SpotDialog dlg = MainLogFrame.mainLogFrame.spotDlg;
			// After the failed attempt the dialog is disconnected and its button offers to connect
			// again.
			assertTrue(!dlg.isConnected());
			assertEquals("Connect", dlg.connectButton.getText());
			dlg.closeDialog();
		});
	}
}
