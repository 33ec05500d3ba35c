/*
 * Opens the profile dialog on the event thread and fills in, clicks and reads its private
 * components through reflection. The settings are then checked in the static Profile fields, after
 * Profile.read when the test needs to show that they were saved. The tests cover a change of
 * callsign, name and date format and a callsign whose country has no state list. They also cover
 * moving and naming cluster rows and cancelling three folder choosers. Profile values are static
 * and shared with other tests, so each test that changes them restores them and saves the profile
 * again.
 */
package org.galvono;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.galvono.common.FileDialogue;

import org.junit.jupiter.api.Test;

/**
 * Settings › Profile: a change made in the dialog is saved and read back, and the log follows
 * the new date format.
 */
class ProfileTest {

	/**
	 * getDeclaredField sees only fields declared in the dialog's own class, not inherited ones;
	 * setAccessible allows reading private fields.
	 */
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
				// A lambda passed to edt cannot throw checked exceptions, so reflection errors are
				// wrapped.
				throw new RuntimeException(e);
			}
		});
		// After the click on getMainPrefix and OK, the first row's date reads in day.month.year
		// order.
		assertEquals("05.01.2026", MainLogFrame.mainTableModel.getValueAt(0, 0));
		// The fields are emptied before read, so the assertions show that the values came from the
		// saved profile.
		Profile.myCallsign = "";
		Profile.myName = "";
		Profile.dateFormat = "";
		Profile.read();
		assertEquals("DL9XYZ", Profile.myCallsign);
		assertEquals("Anna", Profile.myName);
		assertEquals("EU", Profile.dateFormat);

		// back to the international format for the other tests
		TestApp.edt(() -> {
			// Date format 0 and INT bring back the form that the other tests' rows are written in.
			// The open log's dates are converted back as well.
			Profile.dateFormat = "INT";
			MainLogFrame.setDateFormat(0);
			MainLogFrame.profile.save();
			MainLogFrame.mainTableModel.convertLogDates();
		});
	}

	@Test
	void okWithCountryWithoutStatesSaves() throws Exception {
		TestApp.start();
		// The current callsign is kept, so the finally block can restore and save it even when an
		// assertion fails.
		String call = Profile.myCallsign;
		try {
			TestApp.edt(() -> {
				try {
					ProfileDialog d = new ProfileDialog(MainLogFrame.mainLogFrame, "", false);
					// France has no subdivision file, so the state list empties
					JTextField callsign = (JTextField) field(d, "callsignTextField");
					callsign.setText("f5abc");
					JTextField id = (JTextField) field(d, "idTextField");
					// The id field is given a value only when it is empty, so OK is not pressed
					// with an empty id.
					if (id.getText().isEmpty()) {
						id.setText("home");
					}
					// Sending focus-lost to the callsign listeners runs the dialog's callsign
					// handling, which would otherwise wait for a real focus change.
					for (FocusListener l : callsign.getFocusListeners()) {
						l.focusLost(new FocusEvent(callsign, FocusEvent.FOCUS_LOST));
					}
					((AbstractButton) field(d, "okButton")).doClick();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			Profile.myCallsign = "";
			Profile.read();
			assertEquals("F5ABC", Profile.myCallsign);
		} finally {
			Profile.myCallsign = call;
			MainLogFrame.profile.save();
		}
	}

	@Test
	void clusterRowMovedOrNamedShowsInFields() throws Exception {
		TestApp.start();
		TestApp.edt(() -> {
			try {
				ProfileDialog d = new ProfileDialog(MainLogFrame.mainLogFrame, "", false);
				JTable clusters = (JTable) field(d, "clusterListTable");
				JTextField name = (JTextField) field(d, "clusterNameTextField");
				((AbstractButton) field(d, "V")).doClick(); // import conf/cluster.dat
				int last = clusters.getRowCount() - 1;
				clusters.setRowSelectionInterval(last, last);
				((AbstractButton) field(d, "T")).doClick(); // up
				// After the selected last row moves up, the name field shows the value now at row
				// last-1; after it moves down again, the field shows the value at the last row.
				assertEquals(clusters.getValueAt(last - 1, 0), name.getText());
				((AbstractButton) field(d, "U")).doClick(); // down
				assertEquals(clusters.getValueAt(last, 0), name.getText());
				// conf/cluster.dat: Telnet,localhost,7300
				name.setText("Telnet");
				// Fires the field's action listeners as Enter would; the host and port of the
				// named entry then fill their fields.
				name.postActionEvent();
				assertEquals("localhost", ((JTextField) field(d, "clusterHostTextField")).getText());
				assertEquals("7300", ((JTextField) field(d, "clusterPortTextField")).getText());
				d.dispose();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	@Test
	void folderAndTqslChoosersCancelledKeepPaths() throws Exception {
		TestApp.start();
		// The three paths are saved and set to known values; the finally block puts all of them
		// back.
		String backup = Profile.backupPath, home = JLog.jlogUserHomePath, tqsl = Profile.tqslPath;
		Profile.backupPath = "kept-backup";
		Profile.tqslPath = "kept-tqsl";
		ProfileDialog[] d = new ProfileDialog[1];
		try {
			TestApp.edt(() -> d[0] = new ProfileDialog(MainLogFrame.mainLogFrame, "", false));
			// the browse buttons of the backup folder, the home folder and TQSL
			for (String button : new String[] { "confPath", "lotw_User3", "startsWith" }) {
				AbstractButton b = (AbstractButton) field(d[0], button);
				// The click opens a modal chooser, so it is queued rather than waited for.
				SwingUtilities.invokeLater(b::doClick);
				FileDialogue chooser = TestApp.waitFor(FileDialogue.class, null);
				TestApp.edt(chooser.fileChooser::cancelSelection);
				// Each chooser must close before the next button is clicked, so that waitFor finds
				// the new chooser and not the old one.
				TestApp.waitFor(() -> !chooser.isShowing());
			}
			assertEquals("kept-backup", Profile.backupPath);
			assertEquals(home, JLog.jlogUserHomePath);
			assertEquals("kept-tqsl", Profile.tqslPath);
		} finally {
			Profile.backupPath = backup;
			JLog.jlogUserHomePath = home;
			Profile.tqslPath = tqsl;
			TestApp.edt(() -> d[0].dispose());
		}
	}
}
