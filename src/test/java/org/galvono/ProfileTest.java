package org.galvono;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * Settings › Profile: a change made in the dialog is saved and read back, and the log follows
 * the new date format.
 */
class ProfileTest {

	static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@Test
	void okSavesCallsignNameAndDateFormat() throws Exception {
		TestApp.start();
		LogFileTest.open(LogFileTest.writeLog("dates.jdb", LogFileTest.row("2026-01-05", "12:00", "W1AW", "14", "CW")));
		TestApp.edt(() -> {
			try {
				ProfileDialog d = new ProfileDialog(MainLogFrame.mainLogFrame, "", false);
				((JTextField) field(d, "callsignTextField")).setText("dl9xyz");
				((JTextField) field(d, "nameTextField")).setText("Anna");
				((AbstractButton) field(d, "getMainPrefix")).doClick();
				((AbstractButton) field(d, "okButton")).doClick();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals("05.01.2026", MainLogFrame.mainTableModel.getValueAt(0, 0));
		Profile.myCallsign = "";
		Profile.myName = "";
		Profile.dateFormat = "";
		Profile.read();
		assertEquals("DL9XYZ", Profile.myCallsign);
		assertEquals("Anna", Profile.myName);
		assertEquals("EU", Profile.dateFormat);

		// back to the international format for the other tests
		TestApp.edt(() -> {
			Profile.dateFormat = "INT";
			MainLogFrame.setDateFormat(0);
			MainLogFrame.profile.save();
			MainLogFrame.mainTableModel.convertLogDates();
		});
	}
}
