/*
 * Drives the File menu's import, export and print handlers against small logs written to disk,
 * then checks the written files or the reloaded table. Each test starts the shared application and
 * opens a fresh log, so rows and selection come only from what the test wrote. Any handler that
 * opens a modal chooser or dialog is queued with invokeLater; the test thread then fills in that
 * dialog and clicks its buttons, and an empty event-thread task lets the queued work finish before
 * the result is read. The helper methods write the three-row log, clear output files, pick files
 * in the chooser and click buttons on the event thread.
 */
package org.galvono;

import static org.galvono.TestApp.answer;
import static org.galvono.TestApp.find;
import static org.galvono.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.print.PageFormat;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Import, export and print from the File menu. The handlers run on the event thread; the test
 * thread answers the modal dialogs they open.
 */
class ImportExportTest {

	/**
	 * Writes a log of three CW QSOs and opens it; the ADIF, XML, HTML and Cabrillo tests all
	 * export these rows.
	 */
	private static void log3() throws Exception {
		File log = LogFileTest.writeLog("ie.jdb", LogFileTest.row("2026-01-05", "12:00", "W1AW", "14", "CW"),
				LogFileTest.row("2026-01-05", "12:10", "DL1ABC", "7", "CW"),
				LogFileTest.row("2026-01-06", "08:00", "JA1XYZ", "21", "CW"));
		LogFileTest.open(log);
	}

	/**
	 * Deletes any file left by an earlier run, so the assertions read only what this run writes.
	 * File.delete returns false when the file is absent, and that result is ignored.
	 */
	private static File out(String name) {
		File file = new File(JLog.jlogUserHomePath, name);
		file.delete();
		return file;
	}

	/**
	 * ISO-8859-1 maps each byte to exactly one char, so any byte in the export can be read without
	 * a decoding error.
	 */
	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
	}

	private static void choose(File file) throws Exception {
		// Waits for the chooser that the queued handler opens, then selects and approves the file
		// on the event thread. This returns control to the blocked handler.
		JFileChooser chooser = waitFor(JFileChooser.class, null);
		TestApp.edt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	private static void click(AbstractButton button) throws Exception {
		TestApp.edt(() -> button.doClick());
	}

	@Test
	void adifExportThenImportIntoNewLogKeepsQsosAndCountries() throws Exception {
		TestApp.start();
		log3();
		File adi = out("ie.adi");
		// The handler blocks in the modal chooser until choose approves a file, so it is queued
		// rather than run and waited for.
		SwingUtilities.invokeLater(() -> MainLogFrame.mainLogFrame.menuFileExportAdif_actionPerformed(null));
		choose(adi);
		click(waitFor(ADIFdisplay.class, null).okButton);
		// The empty event-thread task runs after the work queued by the OK click, so the file is
		// complete before it is read.
		TestApp.edt(() -> { });
		// Splitting with limit -1 keeps trailing empty pieces, so n records give n+1 pieces: three
		// eor tags give 4 pieces, minus one is 3.
		assertEquals(3, read(adi).split("<eor>", -1).length - 1);

		// The import goes into an empty log, so every row and country seen after it comes from the
		// ADIF file.
		LogFileTest.open(LogFileTest.writeLog("ie-empty.jdb"));
		SwingUtilities.invokeLater(() -> MainLogFrame.mainLogFrame.menuFileImportAdif_actionPerformed(null));
		choose(adi);
		click(waitFor(ADIFdisplay.class, null).cancelButton);
		TestApp.edt(() -> { });
		LogTableModel m = MainLogFrame.mainTableModel;
		assertEquals(3, m.getRowCount());
		assertEquals("DL1ABC", m.getValueAt(1, 2));
		assertEquals("7", m.getValueAt(1, 3));
		// Additional column 2 holds the country computed on import, one value for each of the
		// three calls.
		assertEquals("291", m.getAdditional(0, 2));
		assertEquals("230", m.getAdditional(1, 2));
		assertEquals("339", m.getAdditional(2, 2));
	}

	@Test
	void importReportShowsBadDateAndUnknownField() throws Exception {
		TestApp.start();
		LogFileTest.open(LogFileTest.writeLog("ie-empty.jdb"));
		File adi = out("bad.adi");
		// The first record has a six-digit date, and the second has no time and carries a tag
		// outside the field list. The report should flag both records, but neither record should
		// be dropped.
		TestApp.write(adi, "<eoh>\r\n<qso_date:6>260105 <time_on:4>1200 <call:5>OK1AB <band:3>20M <mode:2>CW <eor>\r\n"
				+ "<qso_date:8>20260106 <call:5>F5XYZ <band:3>40M <mode:2>CW <my_odd_tag:3>xyz <eor>\r\n");
		SwingUtilities.invokeLater(() -> MainLogFrame.mainLogFrame.menuFileImportAdif_actionPerformed(null));
		choose(adi);
		click(waitFor(ADIFdisplay.class, null).cancelButton);
		// The import report opens in a viewer titled with message MainLogFrame.213. Its text is
		// copied before the window is disposed.
		LogViewer viewer = waitFor(LogViewer.class, Messages.getString("MainLogFrame.213"));
		TestApp.edt(() -> { });
		String report = viewer.textArea.getText();
		TestApp.edt(() -> viewer.dispose());
		assertTrue(report.contains(Messages.getString("ADIF_ExportImport.21") + "260105"), report);
		assertTrue(report.contains(Messages.getString("ADIF_ExportImport.676") + "my_odd_tag"), report);
		// both QSOs are kept; the one without a date gets its country for today
		LogTableModel m = MainLogFrame.mainTableModel;
		assertEquals(2, m.getRowCount());
		// The record with the unreadable date keeps an empty date column.
		assertEquals("", m.getValueAt(0, 0));
		assertEquals("503", m.getAdditional(0, 2));
		assertEquals("227", m.getAdditional(1, 2));
	}

	@Test
	void xmlExportHoldsEveryQso() throws Exception {
		TestApp.start();
		log3();
		File xml = out("ie.xml");
		SwingUtilities.invokeLater(() -> MainLogFrame.mainLogFrame.menuFileExportXml_actionPerformed(null));
		choose(xml);
		click(waitFor(ADIFdisplay.class, null).okButton);
		TestApp.edt(() -> { });
		String text = read(xml);
		// Three QSOs give three qso opening tags. Band 21 from the log is written as 15M.
		assertEquals(3, text.split("<qso>", -1).length - 1);
		assertTrue(text.contains("<call>JA1XYZ</call>") && text.contains("<band>15M</band>"), text);
	}

	// a QSO without DXCC (a CQ row) neither ends the export nor gets a dxcc element; dxcc only once per QSO
	@Test
	void xmlExportWritesQsoWithoutDxcc() throws Exception {
		TestApp.start();
		LogFileTest.open(LogFileTest.writeLog("ie-cq.jdb", LogFileTest.row("2026-01-05", "12:00", "W1AW", "14", "CW"),
				LogFileTest.row("2026-01-05", "12:05", "CQ", "14", "CW"),
				LogFileTest.row("2026-01-06", "08:00", "JA1XYZ", "21", "CW")));
		File xml = out("ie-cq.xml");
		SwingUtilities.invokeLater(() -> MainLogFrame.mainLogFrame.menuFileExportXml_actionPerformed(null));
		choose(xml);
		click(waitFor(ADIFdisplay.class, null).okButton);
		TestApp.edt(() -> { });
		String text = read(xml);
		// The middle row's call is CQ; all three QSOs still end with a closing tag, but only the
		// other two get a dxcc element.
		assertEquals(3, text.split("</qso>", -1).length - 1, text);
		assertEquals(2, text.split("<dxcc>", -1).length - 1, text);
	}

	// the last record of a file without a final line break is imported too
	@Test
	void adifImportKeepsLastRecordWithoutLineBreak() throws Exception {
		TestApp.start();
		LogFileTest.open(LogFileTest.writeLog("ie-empty.jdb"));
		File adi = out("nolf.adi");
		// The second record ends at eor with no CR LF after it.
		TestApp.write(adi, "<eoh>\r\n<qso_date:8>20260105 <time_on:4>1200 <call:5>OK1AB <band:3>20M <mode:2>CW <eor>\r\n"
				+ "<qso_date:8>20260106 <time_on:4>1300 <call:5>F5XYZ <band:3>40M <mode:2>CW <eor>");
		SwingUtilities.invokeLater(() -> MainLogFrame.mainLogFrame.menuFileImportAdif_actionPerformed(null));
		choose(adi);
		click(waitFor(ADIFdisplay.class, null).cancelButton);
		TestApp.edt(() -> { });
		assertEquals(2, MainLogFrame.mainTableModel.getRowCount());
		assertEquals("F5XYZ", MainLogFrame.mainTableModel.getValueAt(1, 2));
	}

	@Test
	void htmlExportHoldsOnlySelectedQsos() throws Exception {
		TestApp.start();
		log3();
		File htm = out("ie.htm");
		// Selects only model row 1, DL1ABC, before the export.
		TestApp.edt(() -> MainLogFrame.mainTable.setRowSelectionInterval(1, 1));
		SwingUtilities.invokeLater(() -> MainLogFrame.mainLogFrame.menuFileExportHtml_actionPerformed(null));
		// The name is given without an extension, yet ie.htm is read below, so the export appends
		// .htm.
		choose(new File(JLog.jlogUserHomePath, "ie"));
		// The handler shows two option dialogs in turn; the first is answered YES and the second
		// OK.
		answer(JOptionPane.YES_OPTION);
		answer(JOptionPane.OK_OPTION);
		TestApp.edt(() -> { });
		String text = read(htm);
		assertTrue(text.contains("<td>DL1ABC</td>"), text);
		assertFalse(text.contains("W1AW") || text.contains("JA1XYZ"), text);
	}

	@Test
	void cabrilloExportWritesHeaderAndOneLinePerQso() throws Exception {
		TestApp.start();
		log3();
		File cbr = out("ie.cbr");
		SwingUtilities.invokeLater(() -> MainLogFrame.mainLogFrame.menuFileExportCabrillo_actionPerformed(null));
		choose(cbr);
		CabrilloDialog dlg = waitFor(CabrilloDialog.class, null);
		TestApp.edt(() -> {
			// The dialog's text fields are found through their labels: each field is the second
			// child of its label's parent panel.
			JLabel label = find(dlg, JLabel.class, "Callsign");
			((JTextField) label.getParent().getComponent(1)).setText("DL0TEST");
			label = find(dlg, JLabel.class, "Club");
			((JTextField) label.getParent().getComponent(1)).setText("Test Club");
		});
		click(dlg.okButton);
		TestApp.edt(() -> { });
		String text = read(cbr);
		assertTrue(text.startsWith("START-OF-LOG:") && text.endsWith("END-OF-LOG:\r\n"), text);
		assertTrue(text.contains("\r\nCALLSIGN: DL0TEST\r\n") && text.contains("\r\nCLUB: Test Club\r\n"), text);
		assertEquals(3, text.split("\r\nQSO: ", -1).length - 1);
		// The DL1ABC row on band 7 at 12:10 becomes frequency 7000 and time 1210, with 599 sent
		// and received.
		assertTrue(text.contains("QSO:  7000 CW 2026-01-05 1210 DL0TEST       599        DL1ABC        599"), text);
	}

	@Test
	void printPreviewShowsEveryPageOfTheLogInThePrintSetup() throws Exception {
		TestApp.start();
		// 200 rows, enough to fill more than one portrait page. Minute index i becomes hour i/60
		// and minute i%60, so i=125 gives 02:05.
		String[] rows = new String[200];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = LogFileTest.row("2026-01-05", String.format("%02d:%02d", i / 60, i % 60), "W1AW", "14", "CW");
		}
		// opening scrolls the table to its last QSO
		LogFileTest.open(LogFileTest.writeLog("ie-print.jdb", rows));
		SwingUtilities.invokeLater(() -> MainLogFrame.mainLogFrame.menuFilePrintSetup_actionPerformed(null));
		PrintSetupDialog setup = waitFor(PrintSetupDialog.class, null);
		click(find(setup, AbstractButton.class, "Portrait"));
		click(find(setup, AbstractButton.class, "OK"));
		TestApp.edt(() -> { });
		// PageFormat.PORTRAIT is 1, which is why the stored setup string starts with ori:1/.
		assertEquals(PageFormat.PORTRAIT, PrintingDefaults.orientation);
		assertTrue(MainLogFrame.profile.getPrintSetupValues(PageFormat.PORTRAIT).startsWith("ori:1/"));

		TestApp.edt(() -> MainLogFrame.mainLogFrame.menuFilePrint_actionPerformed(null));
		// the tool bar comes with the first page
		JToolBar toolBar = waitFor(JToolBar.class, "Print Preview");
		Window preview = SwingUtilities.getWindowAncestor(toolBar);
		// The preview window holds the tool bar and the page components in one container.
		Container pages = toolBar.getParent();
		// Pages are added while the preview is showing, so the test waits for the tool bar plus at
		// least two pages.
		waitFor(() -> pages.getComponentCount() >= 3);
		// The main window stays hidden while the preview is open, and it is shown again by the
		// Close button.
		assertFalse(MainLogFrame.mainLogFrame.isVisible());
		TestApp.edt(() -> {
			assertTrue(pages.getComponentCount() >= 3, "pages: " + (pages.getComponentCount() - 1));
			// Only one tool bar is allowed, so later pages have not added another one.
			assertEquals(1, java.util.Arrays.stream(pages.getComponents()).filter(c -> c instanceof JToolBar).count());
			Component page = pages.getComponent(1);
			// Component 1 is the first page; with portrait set, it is taller than it is wide.
			assertTrue(page.getPreferredSize().height > page.getPreferredSize().width);
		});
		click(find(toolBar, AbstractButton.class, "Close"));
		assertTrue(MainLogFrame.mainLogFrame.isVisible());
		TestApp.edt(() -> preview.dispose());
	}
}
