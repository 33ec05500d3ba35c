/*
 * Builds log files in the program's own row format and opens them through the main window; the
 * other test classes reuse these helpers. The tests check that a date with a one-digit day is
 * parsed like the two-digit form. They also check that an opened log shows its rows, appears first
 * under Recent Files and can be reopened from there. The last test adds a QSO through the entry
 * dialog and edits it by stepping between QSOs. The table model is read after each step.
 */
package org.galvono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.JMenu;

import org.junit.jupiter.api.Test;

/**
 * Start the program, open a log, add and edit a QSO through the entry dialog.
 */
class LogFileTest {

	// A log row in the file format: 13 columns and 102 additional fields.
	static String row(String date, String time, String call, String band, String mode) {
		// Fixed values fill columns 6 to 9. Counting separators, this prefix has 12 semicolons,
		// giving 13 columns; each of the 102 appended semicolons then opens one more additional
		// field.
		StringBuilder b = new StringBuilder(date + ";" + time + ";" + call + ";" + band + ";" + mode
				+ ";100;1;599;599;;;;");
		for (int i = 0; i < 102; i++) {
			b.append(';');
		}
		return b.append("\r\n").toString();
	}

	static File writeLog(String name, String... rows) throws Exception {
		// The file goes in the user home folder when one is set, and otherwise in the save folder.
		File file = new File(JLog.jlogUserHomePath.length() > 0 ? JLog.jlogUserHomePath : JLog.savePath, name);
		// The first line is the header of a fresh LogTableModel, so the file matches what the
		// program itself writes.
		StringBuilder b = new StringBuilder(new LogTableModel().header + "\r\n");
		for (String r : rows) {
			b.append(r);
		}
		TestApp.write(file, b.toString());
		return file;
	}

	static void open(File file) throws Exception {
		TestApp.edt(() -> {
			// The dirty flag is cleared before opening, so the currently loaded log is not treated
			// as modified when performOpen replaces it.
			MainLogFrame.mainTableModel.setTableDirty(false);
			// performOpen takes the file to open from recentFile.
			MainLogFrame.mainLogFrame.recentFile = file.getAbsolutePath();
			MainLogFrame.mainLogFrame.performOpen();
		});
	}

	// a one-digit day with separators and a two-digit year gets its century once
	@Test
	void sevenCharacterDateIsReadLikeEightCharacterDate() {
		// Both the seven-character and eight-character forms must give the same parsed date.
		assertEquals(LogTableModel.parseDate("01.05.21"), LogTableModel.parseDate("1.05.21"));
	}

	@Test
	void startOpensLogWithItsRows() throws Exception {
		TestApp.start();
		File log = writeLog("three.jdb", row("2026-01-05", "12:00", "W1AW", "14", "CW"),
				row("2026-01-05", "12:10", "DL1ABC", "7", "SSB"), row("2026-01-06", "08:00", "JA1XYZ", "21", "CW"));
		open(log);
		assertEquals(3, MainLogFrame.mainTable.getRowCount());
		assertEquals("DL1ABC", MainLogFrame.mainTableModel.getValueAt(1, 2));
		assertTrue(MainLogFrame.mainLogFrame.getTitle().contains("three.jdb"));
		// File › Recent Files lists it first and opens it again
		JMenu recent = (JMenu) MainLogFrame.mainLogFrame.getJMenuBar().getMenu(0).getMenuComponent(6);
		assertEquals("1 " + log.getAbsolutePath(), recent.getItem(0).getText());
		TestApp.edt(() -> {
			// After the log is closed, clicking the first recent entry must bring back all three
			// rows.
			MainLogFrame.mainLogFrame.menuFileClose_actionPerformed(null);
			recent.getItem(0).doClick();
		});
		assertEquals(3, MainLogFrame.mainTable.getRowCount());
	}

	@Test
	void entryDialogAddsAndEditsQso() throws Exception {
		TestApp.start();
		File log = writeLog("entry.jdb", row("2026-01-05", "12:00", "W1AW", "14", "CW"));
		open(log);
		// a new QSO that is cancelled gives its number back
		TestApp.edt(() -> MainLogFrame.mainLogFrame.menuEntryNew_actionPerformed(null));
		// Cancelling the first new QSO gives its number back, so the QSO stored below is numbered
		// 0002 rather than 0003.
		TestApp.edt(() -> MainLogFrame.mainLogFrame.editEntryDlg_cancelActionPerformed(null));
		TestApp.edt(() -> MainLogFrame.mainLogFrame.menuEntryNew_actionPerformed(null));
		TestApp.edt(() -> {
			LogDialog d = MainLogFrame.editEntryDlg;
			assertTrue(d.isVisible());
			// The callsign is typed in lower case and read back from the model in upper case.
			d.callsignTextField.setText("dl1abc");
			d.frqComboBox.setSelectedItem("14");
			d.modeComboBox.setSelectedItem("SSB");
			d.sentTextField.setText("59");
			d.recvTextField.setText("57");
			MainLogFrame.mainLogFrame.editEntryDlg_okActionPerformed(null);
			assertTrue(!d.isVisible());
			// the stored QSO's country shows at once
			assertNotNull(TestApp.find(MainLogFrame.mainLogFrame, JLabel.class, "FEDERAL REPUBLIC OF GERMANY  EU  ITU 28  CQ 14"));
		});
		LogTableModel m = MainLogFrame.mainTableModel;
		assertEquals(2, m.getRowCount());
		assertEquals("DL1ABC", m.getValueAt(1, 2));
		assertEquals("SSB", m.getValueAt(1, 4));
		assertEquals("57", m.getValueAt(1, 8));
		// The stored row gets a country in additional column 2 and its QSO number in column 40.
		assertEquals("230", m.getAdditional(1, 2));
		assertEquals("0002", m.getAdditional(1, 40));
		// Storing a QSO also writes it to BACKUP.txt in the save folder.
		assertTrue(new String(Files.readAllBytes(new File(JLog.savePath, "BACKUP.txt").toPath())).contains("DL1ABC"));

		// edit it, step back to the first QSO and forward again
		TestApp.edt(() -> {
			// The model row is converted to a view row before it is selected, so the dialog opens
			// the new QSO even when the table is sorted.
			MainLogFrame.mainLogFrame.repositionAndRepaint(MainLogFrame.mainLogFrame.convertModelRowToViewRow(1));
			MainLogFrame.mainLogFrame.menuEntryOpen_actionPerformed(null);
			MainLogFrame.editEntryDlg.nameTextField.setText("Hans");
			MainLogFrame.mainLogFrame.editEntryDlg_prevActionPerformed(null);
			assertEquals("W1AW", MainLogFrame.editEntryDlg.callsignTextField.getText());
			MainLogFrame.mainLogFrame.editEntryDlg_nextActionPerformed(null);
			// The name typed before stepping back is still there after stepping forward. The model
			// still holds it after Cancel, so moving to another QSO stores the edit.
			assertEquals("Hans", MainLogFrame.editEntryDlg.nameTextField.getText());
			MainLogFrame.mainLogFrame.editEntryDlg_cancelActionPerformed(null);
		});
		assertEquals(2, m.getRowCount());
		assertEquals("Hans", m.getValueAt(1, 10));
	}
}
