/*
 * Drives the actions of the Edit and Search menus on small logs, then checks the model, the view
 * or the saved file. Helpers write and open a log, select view rows, click buttons found by their
 * text and read model cells. After each test the static filter settings are cleared and all rows
 * are shown, so no filter carries into the next test. Actions that raise a modal message are
 * posted with invokeLater, so TestApp.answer can reply from the test thread.
 */
package org.galvono;

import static org.galvono.TestApp.answer;
import static org.galvono.TestApp.find;
import static org.galvono.TestApp.open;
import static org.galvono.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The Edit and Search menus: remark, configuration, contest ID, QSO numbers, replace, find,
 * go to, sort and the filter of the advanced search.
 */
class EditSearchTest {

	/**
	 * The same call sits at rows 0 and 2 with another call between, for tests that must tell
	 * selected rows from unselected ones or find a next occurrence.
	 */
	static final String[] CALLS = { "W1AW", "DL1ABC", "W1AW" };

	static File log(String name, String... calls) throws Exception {
		String[] rows = new String[calls.length];
		for (int i = 0; i < calls.length; i++) {
			// Even rows are 14 CW and odd rows 7 SSB. The day of the month is i + 3 written as a
			// single digit, so at most seven calls give well-formed dates.
			rows[i] = LogFileTest.row("2026-01-0" + (i + 3), "12:00", calls[i], i % 2 == 0 ? "14" : "7", i % 2 == 0 ? "CW" : "SSB");
		}
		TestApp.start();
		File file = LogFileTest.writeLog(name, rows);
		LogFileTest.open(file);
		return file;
	}

	static void select(int... viewRows) throws Exception {
		TestApp.edt(() -> {
			// Rows are selected by view index, which differs from the model index under a filter
			// or a sort.
			MainLogFrame.mainTable.clearSelection();
			for (int r : viewRows) {
				MainLogFrame.mainTable.addRowSelectionInterval(r, r);
			}
		});
	}

	static void click(Container c, String text) throws Exception {
		AbstractButton button = (AbstractButton) find(c, AbstractButton.class, text);
		// Posted to run later, so the test thread stays free to answer any modal message the click
		// raises.
		SwingUtilities.invokeLater(() -> button.doClick());
	}

	static Object value(int row, int col) {
		// Reads the model, not the view, so sorting or filtering the view does not change what is
		// read.
		return MainLogFrame.mainTableModel.getValueAt(row, col);
	}

	@AfterEach
	void showAll() throws Exception {
		TestApp.start();
		TestApp.edt(() -> {
			MainLogFrame.filterMode = MainLogFrame.filterMode2 = MainLogFrame.filterCall = "";
			MainLogFrame.filterDateOp = MainLogFrame.filterFrqOp = MainLogFrame.filterConfig = "";
			MainLogFrame.mainLogFrame.menuSearchShowAll_actionPerformed(null);
		});
	}

	@Test
	void remarkIsAppendedOrInsertedInSelectedQsos() throws Exception {
		log("remark.jdb", CALLS);
		// Rows 0 and 2 get the remark appended to their empty remarks, and row 1 stays empty.
		select(0, 2);
		RemarkDialog dlg = open(() -> MainLogFrame.mainLogFrame.menuEditRemark_actionPerformed(null), RemarkDialog.class);
		TestApp.edt(() -> {
			dlg.remarkTextField.setText("via buro");
			dlg.okButton.doClick();
		});
		select(0);
		RemarkDialog dlg2 = open(() -> MainLogFrame.mainLogFrame.menuEditRemark_actionPerformed(null), RemarkDialog.class);
		TestApp.edt(() -> {
			dlg2.remarkTextField.setText("QSL");
			dlg2.insertRadioButton.setSelected(true);
			dlg2.okButton.doClick();
		});
		// Insert puts the new text in front of the existing remark, with a space between them.
		assertEquals("QSL via buro", value(0, 12));
		assertEquals("", value(1, 12));
		assertEquals("via buro", value(2, 12));
	}

	@Test
	void configurationIsSetInSelectedQsos() throws Exception {
		TestApp.start();
		// Both rows start with configuration 7 instead of the 1 the template row carries.
		File file = LogFileTest.writeLog("config.jdb", LogFileTest.row("2026-01-03", "12:00", "W1AW", "14", "CW").replace(";100;1;", ";100;7;"),
				LogFileTest.row("2026-01-04", "12:00", "DL1ABC", "14", "CW").replace(";100;1;", ";100;7;"));
		LogFileTest.open(file);
		select(1);
		SetConfigDialog dlg = open(() -> MainLogFrame.mainLogFrame.menuEditConfig_actionPerformed(null), SetConfigDialog.class);
		String config = Profile.configTableModel.getValueAt(0, 0).toString();
		TestApp.edt(() -> {
			dlg.configComboBox.setSelectedIndex(1);
			dlg.okButton.doClick();
		});
		assertEquals("7", value(0, 6));
		// The combo's second entry sets the value from the first row of the configuration table;
		// the row that was not selected keeps 7.
		assertEquals(config, value(1, 6));
	}

	@Test
	void contestIdIsSetInSelectedQsos() throws Exception {
		log("contestid.jdb", CALLS);
		int[] active = MainLogFrame.contestIdTableModel.getSelections();
		// The active contest IDs are narrowed to table row 1 and restored in finally, because this
		// selection is shared state.
		MainLogFrame.contestIdTableModel.saveSelections(new int[] { 1 });
		try {
			select(1);
			SetContestIdDialog dlg = open(() -> MainLogFrame.mainLogFrame.menuEditContestId_actionPerformed(null),
					SetContestIdDialog.class);
			TestApp.edt(() -> ((javax.swing.JComboBox<?>) find(dlg, javax.swing.JComboBox.class, null)).setSelectedIndex(1));
			click(dlg, "OK");
			waitFor(() -> !dlg.isShowing());
		} finally {
			MainLogFrame.contestIdTableModel.saveSelections(active);
		}
		// The selected row gets the contest ID in additional field 9, and the other row stays
		// empty.
		assertEquals(MainLogFrame.contestIdTableModel.getValueAt(1, 0), MainLogFrame.mainTableModel.getAdditional(1, 9));
		assertEquals("", MainLogFrame.mainTableModel.getAdditional(0, 9));
	}

	@Test
	void qsoNumbersAreRenumberedInDateOrderAndSaved() throws Exception {
		TestApp.start();
		// The rows are written out of date order, with the latest date first.
		File file = LogFileTest.writeLog("numbers.jdb", LogFileTest.row("2026-01-05", "12:00", "W1AW", "14", "CW"),
				LogFileTest.row("2026-01-03", "12:00", "DL1ABC", "7", "SSB"), LogFileTest.row("2026-01-04", "12:00", "JA1XYZ", "21", "CW"));
		LogFileTest.open(file);
		// a filter that hides rows is taken away first
		TestApp.edt(() -> MainLogFrame.mainLogFrame.mainTableSorter.setRowFilter(RowFilter.regexFilter("CW", 4)));
		QSO_NumberDialog dlg = open(() -> MainLogFrame.mainLogFrame.menuEditQsoNumber_actionPerformed(null), QSO_NumberDialog.class);
		TestApp.edt(() -> dlg.numberTextField.setText("5"));
		SwingUtilities.invokeLater(() -> dlg.renumberButton.doClick());
		answer(JOptionPane.YES_OPTION);
		waitFor(() -> !dlg.isShowing());
		List<String> lines = Files.readAllLines(file.toPath());
		// In the saved file the QSOs follow in date order, numbered from 5 and padded to four
		// digits: the earliest gets 0005 and the latest 0007.
		assertTrue(lines.get(1).startsWith("2026-01-03;12:00;DL1ABC") && lines.get(1).contains(";0005;"), lines.get(1));
		assertTrue(lines.get(3).startsWith("2026-01-05;12:00;W1AW") && lines.get(3).contains(";0007;"), lines.get(3));
		// The model is in date order too, so its row 1, the middle date, holds 0006.
		assertEquals("0006", MainLogFrame.mainTableModel.getAdditional(1, 40));
	}

	@Test
	void replaceChangesWholeValuesOfOneColumnInAllRows() throws Exception {
		log("replace.jdb", "DL1ABC", "W1AW", "W1AW", "W1AWX");
		// Putting the searched value into another column checks that only the chosen column is
		// replaced.
		TestApp.edt(() -> MainLogFrame.mainTableModel.setValueAt("W1AW", 0, 12));
		// a filter shows fewer rows than the log has
		TestApp.edt(() -> MainLogFrame.mainLogFrame.mainTableSorter.setRowFilter(RowFilter.regexFilter("W1AW$", 2)));
		ReplaceDialog dlg = open(() -> MainLogFrame.mainLogFrame.menuEditReplace_actionPerformed(null), ReplaceDialog.class);
		TestApp.edt(() -> {
			dlg.findTextField.setText("W1AW");
			dlg.replaceTextField.setText("K1ABC");
		});
		click(dlg, Messages.getString("ReplaceDialog.8"));
		// The reported count is 2: only whole values equal to the search text are replaced.
		assertEquals("2" + Messages.getString("ReplaceDialog.15"), answer(JOptionPane.OK_OPTION));
		click(dlg, Messages.getString("ReplaceDialog.2"));
		waitFor(() -> !dlg.isShowing());
		assertEquals("K1ABC", value(1, 2));
		assertEquals("K1ABC", value(2, 2));
		// The longer call contains the search text but is not equal to it, so it is left alone.
		assertEquals("W1AWX", value(3, 2));
		// Row 0's remark keeps its text, since only the call column was searched.
		assertEquals("W1AW", value(0, 12));
		assertEquals(2, MainLogFrame.mainTableModel.findEntries("K1ABC", false, false, 10)[0]);
	}

	@Test
	void findFindsTextThenItsNextOccurrenceThenSaysItIsMissing() throws Exception {
		log("find.jdb", CALLS);
		select(0);
		FindDialog dlg = open(() -> MainLogFrame.mainLogFrame.menuSearchFind_actionPerformed(null), FindDialog.class);
		TestApp.edt(() -> {
			// Lower case finds the upper-case call, so the search ignores case; posting the action
			// event stands for pressing Enter.
			dlg.findTextField.setText("w1aw");
			dlg.findTextField.postActionEvent();
		});
		waitFor(() -> !dlg.isShowing());
		// With row 0 selected, the first hit is row 0.
		assertEquals(0, MainLogFrame.mainTable.getSelectedRow());
		TestApp.edt(() -> MainLogFrame.mainLogFrame.menuSearchFindNext_actionPerformed(null));
		assertEquals(2, MainLogFrame.mainTable.getSelectedRow());
		// A third search finds nothing more and reports this in a message that includes the search
		// text; the selection stays on the last hit.
		SwingUtilities.invokeLater(() -> MainLogFrame.mainLogFrame.menuSearchFindNext_actionPerformed(null));
		assertEquals(Messages.getString("MainLogFrame.170") + "w1aw", answer(JOptionPane.OK_OPTION));
		assertEquals(2, MainLogFrame.mainTable.getSelectedRow());
	}

	@Test
	void gotoDateLandsOnItsRowInTheView() throws Exception {
		log("goto.jdb", "W1AW", "DL1ABC", "JA1XYZ", "G4ABC");
		// The filter hides the first row, so view and model indexes differ: the QSO of the date
		// asked for is model row 2 but view row 1.
		TestApp.edt(() -> MainLogFrame.mainLogFrame.mainTableSorter.setRowFilter(RowFilter.regexFilter("^[DGJ]", 2)));
		GotoDialog dlg = open(() -> MainLogFrame.mainLogFrame.menuSearchGoto_actionPerformed(null), GotoDialog.class);
		TestApp.edt(() -> ((JTextField) find(dlg, JTextField.class, null)).setText("2026-01-05"));
		click(dlg, Messages.getString("GotoDialog.1"));
		waitFor(() -> !dlg.isShowing());
		// The selected row is read through the table, that is by view index, so a model index here
		// would point at the wrong row.
		assertEquals("JA1XYZ", MainLogFrame.mainTable.getValueAt(MainLogFrame.mainTable.getSelectedRow(), 2));
	}

	@Test
	void sortOrdersTheLogByAColumnOrByQsoNumber() throws Exception {
		log("sort.jdb", "W1AW", "DL1ABC", "JA1XYZ");
		SortByDialog dlg = open(() -> MainLogFrame.mainLogFrame.menuSearchSort_actionPerformed(null), SortByDialog.class);
		TestApp.edt(() -> {
			// Column entry 2 with direction entry 1 sorts by call in descending order.
			dlg.columnComboBox.setSelectedIndex(2);
			dlg.directionComboBox.setSelectedIndex(1);
			dlg.okButton.doClick();
		});
		assertEquals("W1AW JA1XYZ DL1ABC", value(0, 2) + " " + value(1, 2) + " " + value(2, 2));
		// Sorting reorders the model itself and marks the log as changed.
		assertTrue(MainLogFrame.mainTableModel.isTableDirty());
		assertEquals(2, MainLogFrame.mainTableModel.findEntries("DL1ABC", false, false, 10)[0]);
		SortByDialog dlg2 = open(() -> MainLogFrame.mainLogFrame.menuSearchSort_actionPerformed(null), SortByDialog.class);
		TestApp.edt(() -> {
			// The last column entry sorts by QSO number, which brings back the written order.
			dlg2.columnComboBox.setSelectedIndex(dlg2.columnComboBox.getItemCount() - 1);
			dlg2.okButton.doClick();
		});
		assertEquals("W1AW DL1ABC JA1XYZ", value(0, 2) + " " + value(1, 2) + " " + value(2, 2));
	}

	@Test
	void filterOnModeShowsOnlyThoseQsosAndClearShowsAll() throws Exception {
		log("filter.jdb", "W1AW", "DL1ABC", "JA1XYZ", "G4ABC", "VK2ABC");
		AdvancedSearchDialog dlg = open(() -> MainLogFrame.mainLogFrame.menuSearchFilter_actionPerformed(null),
				AdvancedSearchDialog.class);
		TestApp.edt(() -> {
			// Odd rows are SSB, so two of the five remain, and the first of them in the view is
			// model row 1.
			dlg.modeComboBox.setSelectedItem("SSB");
			dlg.okButton.doClick();
		});
		assertEquals(2, MainLogFrame.mainTable.getRowCount());
		assertEquals("DL1ABC", MainLogFrame.mainTable.getValueAt(0, 2));
		AdvancedSearchDialog dlg2 = open(() -> MainLogFrame.mainLogFrame.menuSearchFilter_actionPerformed(null),
				AdvancedSearchDialog.class);
		TestApp.edt(() -> {
			// The dialog shows the filter in force; Clear followed by OK removes it.
			assertEquals("SSB", dlg2.modeComboBox.getSelectedItem());
			dlg2.clearButton.doClick();
			dlg2.okButton.doClick();
		});
		assertEquals(5, MainLogFrame.mainTable.getRowCount());
	}

	@Test
	void filterTakesCallWildcardsDateAndFrequencyRanges() throws Exception {
		log("filter2.jdb", "W1AW", "W1AW/P", "W2AW", "DL1ABC", "WA1AW");
		AdvancedSearchDialog dlg = open(() -> MainLogFrame.mainLogFrame.menuSearchFilter_actionPerformed(null),
				AdvancedSearchDialog.class);
		TestApp.edt(() -> {
			// ? stands for exactly one character and * for any run of characters, so the pattern
			// matches the first three calls but not the fifth. The date range then leaves only the
			// second and third rows.
			dlg.callsignTextField.setText("w?aw*");
			dlg.dateOpComboBox.setSelectedItem("><");
			dlg.dateLowTextField.setText("2026-01-04");
			dlg.dateHighTextField.setText("2026-01-07");
			dlg.okButton.doClick();
		});
		assertEquals(2, MainLogFrame.mainTable.getRowCount());
		AdvancedSearchDialog dlg2 = open(() -> MainLogFrame.mainLogFrame.menuSearchFilter_actionPerformed(null),
				AdvancedSearchDialog.class);
		TestApp.edt(() -> {
			// The frequency test joins the call and date filter still in force, and leaves only
			// the row on 14.
			dlg2.frqOpComboBox.setSelectedItem(">=");
			dlg2.frqLowComboBox.setSelectedItem("10");
			dlg2.okButton.doClick();
		});
		assertEquals(1, MainLogFrame.mainTable.getRowCount());
		assertEquals("W2AW", MainLogFrame.mainTable.getValueAt(0, 2));
		// Show All removes every filter, and all five rows are back in view.
		TestApp.edt(() -> MainLogFrame.mainLogFrame.menuSearchShowAll_actionPerformed(null));
		assertEquals(5, MainLogFrame.mainTable.getRowCount());
	}
}
