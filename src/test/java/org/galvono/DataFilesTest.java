/*
 * Checks the shipped reference data as the program applies it: countries, continents and zones
 * filled into the rows of a log, and the state and county lists the entry dialog offers for a US
 * call.
 */
package org.galvono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import org.junit.jupiter.api.Test;

/**
 * The shipped reference data as the program reads it: countries, zones and subdivisions.
 */
class DataFilesTest {

	@Test
	void logOfSeveralContinentsGetsCountriesAndZones() throws Exception {
		TestApp.start();
		LogFileTest.open(LogFileTest.writeLog("continents.jdb", LogFileTest.row("2026-01-05", "12:00", "W1AW", "14", "CW"),
				LogFileTest.row("2026-01-05", "12:10", "DL1ABC", "7", "SSB"),
				LogFileTest.row("2026-01-06", "08:00", "JA1XYZ", "21", "CW"),
				LogFileTest.row("2026-01-06", "09:00", "PY2ABC", "28", "SSB")));
		LogTableModel m = MainLogFrame.mainTableModel;
		// For each row, the expected values of additional fields 2, 11, 7 and 8, in that order.
		// Field 7 stays empty for the row whose country spans several ITU zones.
		String[][] expected = { { "291", "NA", "8", "5" }, { "230", "EU", "28", "14" }, { "339", "AS", "45", "25" },
				{ "108", "SA", "", "11" } }; // Brazil spans ITU zones 12, 13 and 15: left open
		for (int row = 0; row < expected.length; row++) {
			// The row's call is used as the failure message.
			assertEquals(expected[row][0], m.getAdditional(row, 2), m.getValueAt(row, 2).toString());
			assertEquals(expected[row][1], m.getAdditional(row, 11));
			assertEquals(expected[row][2], m.getAdditional(row, 7));
			assertEquals(expected[row][3], m.getAdditional(row, 8));
		}
	}

	@Test
	void usCallOffersStatesAndCounties() throws Exception {
		TestApp.start();
		LogFileTest.open(LogFileTest.writeLog("us.jdb", LogFileTest.row("2026-01-05", "12:00", "DL1ABC", "14", "CW")));
		TestApp.edt(() -> {
			MainLogFrame.mainLogFrame.menuEntryNew_actionPerformed(null);
			LogDialog d = MainLogFrame.editEntryDlg;
			d.callsignTextField.setText("K1ABC");
			// Each focus listener of the call field is called directly, so no real focus change is
			// needed for the dialog to react to the call.
			for (FocusListener l : d.callsignTextField.getFocusListeners()) {
				l.focusLost(new FocusEvent(d.callsignTextField, FocusEvent.FOCUS_LOST));
			}
			assertTrue(d.stateProvinceComboBox.getItemCount() > 1);
			d.stateProvinceComboBox.setSelectedItem("Connecticut (CT)");
			assertTrue(d.countyComboBox.getItemCount() > 1);
			MainLogFrame.mainLogFrame.editEntryDlg_cancelActionPerformed(null);
		});
	}
}
