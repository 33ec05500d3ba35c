/*
 * Drives the features of the Lists menu on small logs written for each test: award tables, the
 * country list, contest scoring, duplicate search and deletion, log verification and the backup
 * list. Most tests start the application through TestApp, open a log written by LogFileTest, and
 * act on the event dispatch thread. Actions that raise a modal message are posted with
 * invokeLater, so the test thread stays free to reply through TestApp.answer. Static state such as
 * the contest ID and the backup settings is changed inside a test and set back there.
 */
package org.galvono;

import static org.galvono.TestApp.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Awards, country list, contest score, duplicates, verify and backups, reached from the Lists
 * menu of the main window.
 */
class AwardsListsTest {

	// A log row with additional fields set: index, value, index, value ...
	static String row(String date, String time, String call, String band, String mode, String... additional) {
		// The base row is split with limit -1 so that trailing empty fields stay and keep their
		// positions. Additional field n is column 13 + n, so the pair "14", "CT" sets column 27.
		// The arguments must come in pairs, and each index must fall inside the row.
		String[] f = LogFileTest.row(date, time, call, band, mode).replace("\r\n", "").split(";", -1);
		for (int i = 0; i < additional.length; i += 2) {
			f[13 + Integer.parseInt(additional[i])] = additional[i + 1];
		}
		// The line ending stripped above is put back, so the rows can be joined into a log file as
		// they are.
		return String.join(";", f) + "\r\n";
	}

	// Opens an award list as its menu item does, in place of the one open, and returns its window.
	static XXX_AwardListDialog award(int award, String command, String title) throws Exception {
		// Any award list still open is disposed first, so the window waited for is the new one.
		closeAwardLists();
		TestApp.edt(() -> MainLogFrame.mainLogFrame.openAwardList(award, command, title));
		return TestApp.waitFor(XXX_AwardListDialog.class, null);
	}

	static void closeAwardLists() throws Exception {
		TestApp.edt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof AwardListDialog) {
					w.dispose();
				}
			}
		});
	}

	static int findRow(javax.swing.table.TableModel m, int column, String value) {
		for (int r = 0; r < m.getRowCount(); r++) {
			// The comparison calls value.equals, so a null cell never matches but value itself
			// must not be null. The first matching row wins, and -1 means that no row matches.
			if (value.equals(m.getValueAt(r, column))) {
				return r;
			}
		}
		return -1;
	}

	@Test
	void awardListsShowWorkedAndConfirmed() throws Exception {
		TestApp.start();
		// Additional fields used here, as the assertions below read them: 14 is the subdivision, 1
		// set to Y marks the QSO confirmed, 16 is the county and 19 the square.
		LogFileTest.open(LogFileTest.writeLog("awards.jdb",
				row("2026-01-05", "12:00", "W1AW", "14", "CW", "14", "CT", "1", "Y", "19", "jn58td"),
				row("2026-01-05", "12:10", "K6ABC", "14", "SSB", "14", "CA", "16", "Los Angeles"),
				row("2026-01-05", "12:20", "W2XYZ", "7", "CW", "14", "NY", "1", "Y"),
				row("2026-01-05", "12:30", "DL1ABC", "14", "SSB", "14", "BY", "1", "Y")));
		AwardTableModel was = award(1, "US", "WAS US").wasTableModel;
		// Column 1 of the WAS table holds the subdivision code.
		int ct = findRow(was, 1, "CT"), ca = findRow(was, 1, "CA"), ny = findRow(was, 1, "NY");
		// w marks worked and C confirmed: the confirmed QSO reads wC in both the mixed and the
		// band column, while the unconfirmed one reads only w.
		assertEquals("wC", was.getValueAt(ct, AwardTableModel.ixMixed));
		assertEquals("wC", was.getValueAt(ct, AwardTableModel.ix14));
		assertEquals("w", was.getValueAt(ca, AwardTableModel.ixSSB));
		assertEquals("wC", was.getValueAt(ny, AwardTableModel.ix7));
		// A subdivision with no QSO has an empty cell.
		assertEquals("", was.getValueAt(findRow(was, 1, "TX"), AwardTableModel.ixMixed));

		XXX_AwardListDialog waz = award(2, "", "WAZ");
		// WAZ rows run by zone from 1, so row 4 is zone 5 and row 13 is zone 14.
		assertEquals("wC", waz.wasTableModel.getValueAt(4, AwardTableModel.ixMixed)); // zone 5: W1, W2
		assertEquals("w", waz.wasTableModel.getValueAt(2, AwardTableModel.ixMixed)); // zone 3: W6
		assertEquals("wC", waz.wasTableModel.getValueAt(13, AwardTableModel.ix14)); // zone 14: DL

		// "Transfer" of the zone-5 row lists its two QSOs in the previous-QSOs table
		TestApp.edt(() -> {
			waz.wasTable.setRowSelectionInterval(4, 4);
			find(waz, JButton.class, Messages.getString("AwardList.17")).doClick();
		});
		assertEquals(2, MainLogFrame.previousTableModel.getRowCount());
		// a square logged in lower case is listed as JN58, and Transfer finds its QSO
		XXX_AwardListDialog vucc = award(7, "", "VUCC");
		TestApp.edt(() -> {
			vucc.wasTable.setRowSelectionInterval(0, 0);
			find(vucc, JButton.class, Messages.getString("AwardList.17")).doClick();
		});
		// Only one QSO carries a square, so Transfer lists exactly one.
		assertEquals(1, MainLogFrame.previousTableModel.getRowCount());
		closeAwardLists();
	}

	@Test
	void countyAndStateListsFollowTheShippedData() throws Exception {
		TestApp.start();
		LogFileTest.open(LogFileTest.writeLog("counties.jdb",
				row("2026-01-05", "12:10", "K6ABC", "14", "SSB", "14", "CA", "16", "Los Angeles"),
				row("2026-01-05", "12:30", "DL1ABC", "14", "SSB", "14", "BY")));
		// counties.1 holds fewer counties than the 3077 the list was made for
		AwardTableModel counties = award(6, "", "US Counties").wasTableModel;
		// The county list has as many rows as the county model loaded from the shipped data,
		// whatever count the list was made for.
		assertEquals(MainLogFrame.countyModel.getRowCount(), counties.getRowCount());
		assertEquals("w", counties.getValueAt(findRow(counties, 0, "Los Angeles"), AwardTableModel.ixMixed));
		// the German list expects 24 subdivisions, subdiv/230.xml has the 16 Länder
		AwardTableModel de = award(1, "DE", "WAS DE").wasTableModel;
		assertEquals(16, de.getRowCount());
		assertEquals("w", de.getValueAt(findRow(de, 1, "BY"), AwardTableModel.ix14));
		closeAwardLists();
	}

	@Test
	void countryListCountsQsosAsTheyAreAdded() throws Exception {
		TestApp.start();
		LogFileTest.open(LogFileTest.writeLog("countries.jdb", row("2026-01-05", "12:00", "W1AW", "14", "CW"),
				row("2026-01-05", "12:10", "K6ABC", "14", "SSB"), row("2026-01-05", "12:30", "DL1ABC", "7", "SSB", "1", "Y")));
		TestApp.edt(() -> {
			// One EDT task adds a QSO through the entry dialog with only a call set, then opens
			// the country list.
			MainLogFrame.mainLogFrame.menuEntryNew_actionPerformed(null);
			MainLogFrame.editEntryDlg.callsignTextField.setText("JA1XYZ");
			MainLogFrame.mainLogFrame.editEntryDlg_okActionPerformed(null);
			MainLogFrame.mainLogFrame.menuListsCountries_actionPerformed(null);
		});
		CountryListDialog dlg = TestApp.waitFor(CountryListDialog.class, null);
		JTable table = find(dlg, JTable.class, null);
		// Three countries: the two calls of one country share a row, and the QSO just added gets a
		// row of its own.
		assertEquals(3, table.getRowCount());
		int dl = findRow(table.getModel(), CountryListTableModel.ixPrefix, "DL");
		// The DL row has its field 1 set to Y, so it reads wC.
		assertEquals("wC", table.getModel().getValueAt(dl, CountryListTableModel.ixStatus));
		assertTrue(findRow(table.getModel(), CountryListTableModel.ixPrefix, "JA") >= 0);
		TestApp.edt(() -> dlg.dispose());
	}

	@Test
	void contestScoreCountsQsosPointsAndMultipliers() throws Exception {
		TestApp.start();
		LogFileTest.open(LogFileTest.writeLog("contest.jdb", row("2026-01-05", "12:00", "W1AW", "14", "CW"),
				row("2026-01-05", "12:10", "G4ABC", "14", "CW"), row("2026-01-05", "12:11", "G4ABC", "14", "CW"),
				row("2026-01-05", "12:20", "DL1ABC", "7", "CW")));
		// Scoring depends on the static contest ID, which is set back to empty after the dialog
		// closes.
		MainLogFrame.contestId = "CQ-WPX-CW";
		Multiplier dlg = TestApp.open(() -> MainLogFrame.mainLogFrame.menuListsContestScore_actionPerformed(null), Multiplier.class);
		MultiplierTableModel total = dlg.multModel;
		// the second G4ABC on 14 MHz is a dupe; three prefixes
		assertEquals("3", total.getValueAt(8, 1));
		assertEquals("3", total.getValueAt(8, 3));
		TestApp.edt(() -> dlg.dispose());
		MainLogFrame.contestId = "";
		// After scoring, the dupe in model row 2 holds 0 in additional field 6.
		assertEquals("0", MainLogFrame.mainTableModel.getAdditional(2, 6));
	}

	@Test
	void duplicatesAreListedAndDeleted() throws Exception {
		TestApp.start();
		LogFileTest.open(LogFileTest.writeLog("dupes.jdb", row("2026-01-05", "12:00", "W1AW", "14", "CW"),
				row("2026-01-06", "08:10", "VK2ABC", "14", "SSB"), row("2026-01-06", "08:20", "F5XYZ", "7", "CW"),
				row("2026-01-06", "09:00", "G4ABC", "14", "SSB"), row("2026-01-06", "09:00", "G4ABC", "14", "SSB")));
		// The menu action shows a modal message, so it is posted to run later on the EDT while
		// this thread answers it; the empty edt task then waits until the action has finished.
		SwingUtilities.invokeLater(() -> MainLogFrame.mainLogFrame.menuListsDuplicates_actionPerformed(null));
		TestApp.answer(JOptionPane.OK_OPTION);
		TestApp.edt(() -> {});
		// Listing only: the one duplicated call appears in the previous-QSOs table, and all five
		// rows stay in the log.
		assertEquals(1, MainLogFrame.previousTableModel.getRowCount());
		assertEquals("G4ABC", MainLogFrame.previousTableModel.getValueAt(0, 2));
		assertEquals(5, MainLogFrame.mainTableModel.getRowCount());

		// sorted by call, the view order differs from the log order
		TestApp.edt(() -> MainLogFrame.mainLogFrame.mainTableSorter
				.setSortKeys(java.util.List.of(new RowSorter.SortKey(2, SortOrder.ASCENDING))));
		// Deleting asks for confirmation and then reports, and both messages are answered in that
		// order.
		SwingUtilities.invokeLater(() -> MainLogFrame.mainLogFrame.menuListsDeleteDuplicates_actionPerformed(null));
		TestApp.answer(JOptionPane.YES_OPTION);
		TestApp.answer(JOptionPane.OK_OPTION);
		TestApp.edt(() -> {});
		TestApp.edt(() -> MainLogFrame.mainLogFrame.mainTableSorter.setSortKeys(null));
		LogTableModel m = MainLogFrame.mainTableModel;
		// Once the sort is cleared, four rows remain in log order, so the deletion removed the
		// right model row even though view and model indexes differed while it ran.
		assertEquals(4, m.getRowCount());
		assertEquals("W1AW", m.getValueAt(0, 2));
		assertEquals("G4ABC", m.getValueAt(3, 2));
	}

	@Test
	void rowsWhoseReportsOnlyJoinAlikeAreNoDuplicates() throws Exception {
		TestApp.start();
		LogFileTest.open(LogFileTest.writeLog("nodupes.jdb",
				row("2026-01-06", "09:00", "G4ABC", "14", "SSB").replace(";599;599;", ";5991;599;"),
				row("2026-01-06", "09:00", "G4ABC", "14", "SSB").replace(";599;599;", ";599;1599;")));
		SwingUtilities.invokeLater(() -> MainLogFrame.mainLogFrame.menuListsDuplicates_actionPerformed(null));
		TestApp.answer(JOptionPane.OK_OPTION);
		TestApp.edt(() -> {});
		assertEquals(0, MainLogFrame.previousTableModel.getRowCount());
	}

	@Test
	void scandinavianPrefixAloneOrWithSlashedZeroHasAZone() {
		Contest c = new Contest();
		// A bare prefix gets the zone digit 0 appended.
		c.checkScandinavian("SM");
		assertEquals("SM0", c.getCurrentPrefix());
		// The character in the digit position is U+00D8, not the digit zero, and the call still
		// gets zone 0.
		c.checkScandinavian("OH\u00D8ABC");
		assertEquals(0, c.getCurrentCallZone());
	}

	@Test
	void verifyFlagsQsoAndOpensIt() throws Exception {
		TestApp.start();
		// Blanking the first of the two report fields leaves the QSO without a sent RST.
		String flawed = row("2026-01-05", "12:00", "DL1ABC", "14", "SSB").replace(";599;599;", ";;599;");
		LogFileTest.open(LogFileTest.writeLog("verify.jdb", flawed, row("2026-01-05", "12:10", "F5XYZ", "7", "CW")));
		TestApp.edt(() -> {
			// The log is repositioned before the check, yet the result below still has to open the
			// first row's QSO.
			MainLogFrame.mainLogFrame.repositionAndRepaint(1);
			MainLogFrame.mainLogFrame.menuListsVerify_actionPerformed(null);
		});
		VerifyDialog verify = TestApp.waitFor(VerifyDialog.class, null);
		TestApp.edt(() -> {
			// okPressed runs inside this EDT task, so the results window already exists and is
			// visible when resultsDlg is read on the next line.
			verify.okButton.doClick();
			VerifyResults results = VerifyDialog.resultsDlg;
			assertTrue(results.isVisible());
			assertEquals(1, results.verifyTableModel.getRowCount());
			assertEquals("DL1ABC", results.verifyTableModel.getValueAt(0, 2));
			// Column 12 of a result carries the error text of the check that failed.
			assertEquals(Messages.getString("Verify.19"), results.verifyTableModel.getValueAt(0, 12));
			// Space on the result opens its QSO, the first of the log
			results.verifyTable.setRowSelectionInterval(0, 0);
			results.verifyTable.dispatchEvent(new KeyEvent(results.verifyTable, KeyEvent.KEY_TYPED,
					System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, ' '));
			assertTrue(MainLogFrame.editEntryDlg.isVisible());
			assertEquals("DL1ABC", MainLogFrame.editEntryDlg.callsignTextField.getText());
			MainLogFrame.mainLogFrame.editEntryDlg_cancelActionPerformed(null);
			results.dispose();
		});
	}

	@Test
	void verifyHonoursHiddenErrorsAndOptions() throws Exception {
		TestApp.start();
		// no sent RST, and that error hidden (bit 64 of field 95)
		String hidden = row("2026-01-05", "12:00", "DL1ABC", "14", "SSB", "95", "64").replace(";599;599;", ";;599;");
		LogFileTest.open(LogFileTest.writeLog("hidden.jdb", hidden));
		TestApp.edt(() -> {
			// The arguments after the first match the dialog's boxes: received, sent, RST length,
			// hidden. The hidden error is counted only when the last one is true, and none is
			// found when RST length is also on or when sent is off.
			assertEquals(0, new Verify().check(false, true, true, false, false));
			assertEquals(1, new Verify().check(false, true, true, false, true));
			assertEquals(0, new Verify().check(false, true, true, true, true));
			assertEquals(0, new Verify().check(false, true, false, false, true));
		});
	}

	@Test
	void backupListMergesUnsavedQsos() throws Exception {
		TestApp.start();
		File log = LogFileTest.writeLog("backup.jdb", row("2026-01-05", "12:00", "W1AW", "14", "CW"),
				row("2026-01-06", "08:00", "G4ABC", "14", "SSB"));
		LogFileTest.open(log);
		// The backup file sits in the save directory, and emptying it stands for the state right
		// after a save.
		File backup = new File(JLog.savePath, "BACKUP.txt");
		TestApp.write(backup, "");
		// after a save the list opens empty, with no message
		BackupList empty = TestApp.open(() -> MainLogFrame.mainLogFrame.menuListsBackup_actionPerformed(null), BackupList.class);
		assertEquals(0, empty.backupModel.getRowCount());
		TestApp.edt(() -> empty.dispose());
		// a QSO entered and not saved, and an older one entered earlier
		TestApp.edt(() -> {
			MainLogFrame.mainLogFrame.menuEntryNew_actionPerformed(null);
			MainLogFrame.editEntryDlg.callsignTextField.setText("ZL1ABC");
			MainLogFrame.mainLogFrame.editEntryDlg_okActionPerformed(null);
		});
		// Opened in append mode, so the file keeps what it already holds and gains one older QSO.
		try (FileWriter w = new FileWriter(backup, true)) {
			w.write(row("2026-01-05", "13:00", "OH2ABC", "14", "CW"));
		}
		// Reopening the log drops the unsaved entry from the table and leaves the two saved rows.
		LogFileTest.open(log);
		assertEquals(2, MainLogFrame.mainTableModel.getRowCount());

		TestApp.edt(() -> MainLogFrame.mainLogFrame.menuListsBackup_actionPerformed(null));
		BackupList dlg = TestApp.waitFor(BackupList.class, null);
		// The backup holds both the unsaved entry and the appended QSO.
		assertEquals(2, dlg.backupModel.getRowCount());
		SwingUtilities.invokeLater(() -> dlg.mergeButton.doClick());
		// The merge asks a question, and the test answers No.
		TestApp.answer(JOptionPane.NO_OPTION);
		TestApp.edt(() -> {});
		LogTableModel m = MainLogFrame.mainTableModel;
		// All four QSOs end up in order: the appended QSO falls between the two saved ones, and
		// the new entry comes last.
		assertEquals(4, m.getRowCount());
		assertEquals("W1AW", m.getValueAt(0, 2));
		assertEquals("OH2ABC", m.getValueAt(1, 2));
		assertEquals("G4ABC", m.getValueAt(2, 2));
		assertEquals("ZL1ABC", m.getValueAt(3, 2));
		// The merge does not empty the backup file.
		assertTrue(backup.length() > 0);
	}

	@Test
	void logIsBackedUpWhenDue() throws Exception {
		TestApp.start();
		LogFileTest.open(LogFileTest.writeLog("periodic.jdb", row("2026-01-05", "12:00", "W1AW", "14", "CW")));
		// The static backup settings are swapped for this test: the frequency becomes a text from
		// the message bundle, and the last backup time becomes 0 so that a backup is due.
		String frequency = Profile.backupFrequency;
		Profile.backupFrequency = Messages.getString("Profile.492");
		Profile.lastBackup = 0;
		String[] files = new String[2];
		// Both calls run in one EDT task, and the array carries their results out of the lambda.
		TestApp.edt(() -> {
			files[0] = MainLogFrame.mainLogFrame.checkLogBackup();
			files[1] = MainLogFrame.mainLogFrame.checkLogBackup();
		});
		Profile.backupFrequency = frequency;
		assertNotNull(files[0]);
		assertTrue(files[0].startsWith(new File(MainLogFrame.profile.getBackupPath()).getAbsolutePath()));
		assertTrue(new String(Files.readAllBytes(new File(files[0]).toPath())).contains("W1AW"));
		// The first call writes a backup containing the log under the profile's backup path; the
		// second finds nothing due and returns null.
		assertNull(files[1]);
	}

	@Test
	void backupIsKeptWhenItsCopyCannotBeSaved() throws Exception {
		TestApp.start();
		File backup = new File(JLog.savePath, "BACKUP.txt");
		TestApp.write(backup, row("2026-01-05", "13:00", "OH2ABC", "14", "CW"));
		String path = Profile.backupPath;
		// A backup path that names a directory that does not exist makes saving the copy fail; the
		// finally block restores the path.
		Profile.backupPath = new File(JLog.savePath, "no-such-dir").getAbsolutePath();
		try {
			BackupList dlg = TestApp.open(() -> MainLogFrame.mainLogFrame.menuListsBackup_actionPerformed(null), BackupList.class);
			SwingUtilities.invokeLater(() -> dlg.discardButton.doClick());
			TestApp.answer(JOptionPane.YES_OPTION); // keep a copy
			TestApp.answer(JOptionPane.OK_OPTION); // the copy could not be saved
			TestApp.edt(() -> dlg.dispose());
		} finally {
			Profile.backupPath = path;
		}
		// Because the copy failed, discarding leaves the backup file's content in place.
		assertTrue(backup.length() > 0);
	}
}
