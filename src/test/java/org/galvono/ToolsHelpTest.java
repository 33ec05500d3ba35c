/*
 * Drives the running application's map, grid calculator, clock, information, log viewer, help,
 * registration and update check through their menu actions, mostly on the Swing event thread via
 * TestApp.edt. TestApp's showing and find locate the opened dialog and its widgets, and answer
 * replies to an option pane and returns its message. Most tests close the window they opened. The
 * update tests point the static Profile.webHome at a local HttpServer built by manifestServer and
 * restore the Profile fields in finally, because later tests share them.
 */
package org.galvono;

import static org.galvono.TestApp.answer;
import static org.galvono.TestApp.find;
import static org.galvono.TestApp.showing;
import static org.galvono.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXMapKit;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The other tools and help: map, grid calculator, clock, information, log viewer, help,
 * registration and update check.
 */
class ToolsHelpTest {

	@Test
	void mapOpensOnTheGridSquare() throws Exception {
		TestApp.start();
		TestApp.edt(() -> MainLogFrame.mainLogFrame.mapLookup("", "", "JO62qm"));
		TestApp.edt(() -> {
			MapDialog map = showing(MapDialog.class);
			JXMapKit kit = find(map, JXMapKit.class, null);
			// JO62qm is a grid subsquare whose centre is about 52.52 N, 13.375 E, so the map
			// centres there within the 0.01 tolerance.
			assertEquals(52.52, kit.getAddressLocation().getLatitude(), 0.01);
			assertEquals(13.37, kit.getAddressLocation().getLongitude(), 0.01);
			// the square is drawn at zoom 3 to 7 only
			assertEquals(5, kit.getMainMap().getZoom());
			assertEquals("Show JO62qm", find(map, JButton.class, "Show JO62qm").getText());
			map.dispose();
		});
	}

	@Test
	void gridCalculatorConvertsBothWays() throws Exception {
		TestApp.start();
		TestApp.edt(() -> {
			MainLogFrame.mainLogFrame.menuToolsGeoCalc_actionPerformed(null);
			GeoPanel p = find(showing(GeoCalcDialog.class), GeoPanel.class, null);
			p.latDegTextField.setText("52");
			p.latMinTextField.setText("30");
			p.lonDegTextField.setText("13");
			p.lonMinTextField.setText("24");
			p.toGridButton.doClick();
			// 52°30' N, 13°24' E gives 193.4 degrees east of the antimeridian, and 193.4/20 = 9
			// gives J and (13.4/2) = 6 gives the digit 6. It lies 142.5 degrees north of the south
			// pole, so 142.5/10 = 14 gives O and the remainder 2 gives the digit 2. Only the
			// four-character prefix is checked.
			assertTrue(p.gridTextField.getText().startsWith("JO62"), p.gridTextField.getText());
			// The grid is lower case and has only four characters, so the conversion must accept
			// either case. The square's centre is 52.5 N, 13 E, so the fields show 52 degrees 30
			// minutes and 13 degrees. The longitude minutes are not checked.
			p.gridTextField.setText("jo62");
			p.fromGridButton.doClick();
			assertEquals("52", p.latDegTextField.getText());
			assertEquals("30", p.latMinTextField.getText());
			assertEquals("N", p.latDirComboBox.getSelectedItem());
			assertEquals("13", p.lonDegTextField.getText());
			assertEquals("E", p.lonDirComboBox.getSelectedItem());
			showing(GeoCalcDialog.class).dispose();
		});
	}

	@Test
	void gridCalculatorIgnoresShortGrid() throws Exception {
		TestApp.start();
		TestApp.edt(() -> {
			MainLogFrame.mainLogFrame.menuToolsGeoCalc_actionPerformed(null);
			GeoPanel p = find(showing(GeoCalcDialog.class), GeoPanel.class, null);
			p.latDegTextField.setText("10");
			p.gridTextField.setText("JO6");
			// A three-character grid must leave both the latitude field and the grid text as they
			// were.
			p.fromGridButton.doClick();
			assertEquals("10", p.latDegTextField.getText());
			assertEquals("JO6", p.gridTextField.getText());
			showing(GeoCalcDialog.class).dispose();
		});
	}

	@Test
	void clockShowsUtc() throws Exception {
		TestApp.start();
		// The time is read before and after the clock opens, so the shown value may match either
		// read if the clock ticks in between.
		Calendar before = MainLogFrame.utcKeeper.getToday();
		TestApp.edt(() -> MainLogFrame.mainLogFrame.menuToolsClock_actionPerformed(null));
		JTextField time = find(MainLogFrame.mainLogFrame.clockDlg, JTextField.class, null);
		// The field is empty until the clock fills it, so the test waits for text.
		waitFor(() -> time.getText().length() > 0);
		String shown = time.getText();
		assertTrue(shown.equals(MainLogFrame.formatTime(before))
				|| shown.equals(MainLogFrame.formatTime(MainLogFrame.utcKeeper.getToday())), shown);
		TestApp.edt(() -> MainLogFrame.mainLogFrame.clockDlg.setVisible(false));
	}

	@Test
	void informationListsJavaAndOs() throws Exception {
		TestApp.start();
		TestApp.edt(() -> {
			MainLogFrame.mainLogFrame.menuToolsInfo_actionPerformed(null);
			InfoDialog dlg = showing(InfoDialog.class);
			JTable table = find(dlg, JTable.class, null);
			String text = "";
			for (int i = 0; i < table.getRowCount(); i++) {
				// Joining each row as key=value lets contains check a whole property pair.
				text += table.getValueAt(i, 0) + "=" + table.getValueAt(i, 1) + "\n";
			}
			assertTrue(text.contains("java.version=" + System.getProperty("java.version")), text);
			assertTrue(text.contains("os.name=" + System.getProperty("os.name")), text);
			dlg.dispose();
		});
	}

	@Test
	void logViewerShowsTheImportReport() throws Exception {
		TestApp.start();
		// The import report is written before the viewer opens, so the viewer must load it from
		// the user home folder.
		TestApp.write(new File(JLog.jlogUserHomePath + "/import-log.txt"), "Imported 3 QSOs\r\n");
		TestApp.edt(() -> MainLogFrame.mainLogFrame.menuToolsLogViewer_actionPerformed(null));
		TestApp.edt(() -> {
			assertTrue(MainLogFrame.mainLogFrame.logViewer.textArea.getText().contains("Imported 3 QSOs"));
			MainLogFrame.mainLogFrame.logViewer.dispose();
		});
	}

	@Test
	void helpShowsItsPage() throws Exception {
		TestApp.start();
		TestApp.edt(() -> MainLogFrame.mainLogFrame.menuHelpHelp_actionPerformed(null));
		JTextPane pane = find(showing(org.galvono.common.HelpDialog.class), JTextPane.class, null);
		// The page text arrives after the dialog shows, so the test polls the document.
		waitFor(() -> text(pane).contains("Log book help"));
		TestApp.edt(() -> showing(org.galvono.common.HelpDialog.class).dispose());
	}

	@Test
	void registerStoresTheCode() throws Exception {
		TestApp.start();
		TestApp.edt(() -> {
			MainLogFrame.mainLogFrame.menuHelpRegister_actionPerformed(null);
			// The code is padded with spaces to check that it is trimmed before it is stored.
			showing(RegisterDialog.class).registrationTextField.setText(" 12345-6-1234-5 ");
		});
		// invokeLater is used instead of edt because OK raises a modal option pane. That pane
		// would block the event thread until answer replies to it here.
		SwingUtilities.invokeLater(() -> showing(RegisterDialog.class).okButton.doClick());
		assertNotNull(answer(JOptionPane.OK_OPTION));
		String profile = new String(Files.readAllBytes(new File(JLog.profileFolderPath + "profile.1").toPath()));
		// 12345*10000 + (6-1)/9, and 3*(5*10000+1234) + that
		assertTrue(profile.contains("reg1=123450000;reg2=123603702"), profile);
	}

	@Test
	void updateCheckTellsNewerVersionAndItsFiles() throws Exception {
		TestApp.start();
		HttpServer server = manifestServer("5.4.6", new AtomicInteger());
		String home = Profile.webHome;
		try {
			// This base URL has no trailing slash and the one below has one. The manifest must be
			// found under /update.xml both times.
			Profile.webHome = "http://127.0.0.1:" + server.getAddress().getPort();
			TestApp.edt(() -> MainLogFrame.mainLogFrame.menuHelpUpdate_actionPerformed(null));
			String message = answer(JOptionPane.OK_OPTION);
			assertTrue(message.contains("5.4.6") && message.contains("conf/rigs/kenwood.def (120 bytes)"), message);

			server.stop(0);
			// A manifest carrying the running VERSION must give the "up to date" message.
			server = manifestServer(MainLogFrame.VERSION, new AtomicInteger());
			Profile.webHome = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			TestApp.edt(() -> MainLogFrame.mainLogFrame.menuHelpUpdate_actionPerformed(null));
			assertTrue(answer(JOptionPane.OK_OPTION).contains("up to date"));
		} finally {
			Profile.webHome = home;
			server.stop(0);
		}
	}

	@Test
	void updateCheckAtStartOnlyWhenDueAndAllowed() throws Exception {
		TestApp.start();
		AtomicInteger requests = new AtomicInteger();
		HttpServer server = manifestServer(MainLogFrame.VERSION, requests);
		String home = Profile.webHome, warn = Profile.warnInternet, frequency = Profile.updatesFrequency;
		try {
			Profile.webHome = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			Profile.updatesFrequency = "weekly";
			// Under weekly frequency the check is due from this fixed value. The wait below
			// detects the check by this value changing.
			Profile.lastUpdate = 1134217521437L;
			Profile.warnInternet = "T";
			// the user declines going online
			SwingUtilities.invokeLater(() -> MainLogFrame.mainLogFrame.checkForUpdatesWhenDue());
			// Declining the warning sends no request, as the count of 1 after the next call shows.
			assertTrue(answer(JOptionPane.NO_OPTION).contains("Internet"));
			Profile.warnInternet = "F";
			TestApp.edt(() -> MainLogFrame.mainLogFrame.checkForUpdatesWhenDue());
			// The check finishes off the calling thread, and its completion shows as lastUpdate
			// being changed.
			waitFor(() -> Profile.lastUpdate != 1134217521437L);
			assertEquals(1, requests.get());
			// checked just now, so not due
			TestApp.edt(() -> MainLogFrame.mainLogFrame.checkForUpdatesWhenDue());
			// The pause lets a wrongly started check reach the server before the count is read
			// again.
			Thread.sleep(300);
			assertEquals(1, requests.get());
		} finally {
			Profile.webHome = home;
			Profile.warnInternet = warn;
			Profile.updatesFrequency = frequency;
			server.stop(0);
		}
	}

	// Serves a manifest of the given version at /update.xml and counts the requests.
	private static HttpServer manifestServer(String version, AtomicInteger requests) throws Exception {
		// The single file entry carries the same version as the manifest, so a newer manifest also
		// lists that file with its size.
		String manifest = "<update><current><version>" + version + "</version><base>5.4.0</base>"
				+ "<description>Fixes</description></current><files><file><folder>conf/rigs</folder>"
				+ "<name>kenwood.def</name><size>120</size><version>" + version + "</version>"
				+ "<platforms>7</platforms><description>Kenwood rigs</description></file></files></update>";
		// Port 0 lets the system pick a free loopback port, which callers read from getAddress().
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/update.xml", exchange -> {
			// The request is counted before the reply is sent.
			requests.incrementAndGet();
			byte[] body = manifest.getBytes("UTF-8");
			// The fixed length must equal the byte count of the UTF-8 body.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	private static String text(JTextPane pane) {
		try {
			return pane.getDocument().getText(0, pane.getDocument().getLength());
		} catch (Exception e) {
			// An empty result makes waitFor keep polling instead of failing on a read error.
			return "";
		}
	}
}
