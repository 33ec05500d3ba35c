/*
 * Opens each settings dialog through its main-window menu handler, changes one setting as a user
 * would, and checks both where the program uses it and what lands in the saved files. Dialogs are
 * opened with TestApp.open, which posts the handler and waits for the window, because a modal
 * dialog would block invokeAndWait; the clicks then run on the event thread. find walks the
 * component tree, press clicks a button by its message-key text, and saved reads one key from
 * profile.1. All tests share one running program and its files, so each test that changes a
 * setting restores it in a finally block.
 */
package org.galvono;

import static org.galvono.TestApp.open;
import static org.galvono.TestApp.waitFor;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The settings dialogs, each opened from its menu item of the main window: a change is saved and
 * takes effect where the program uses it.
 */
class SettingsDialogsTest {

	/**
	 * Depth-first in component order: a match inside an earlier child is returned before any later
	 * sibling. Returns null when nothing matches.
	 */
	static <T> T find(Container c, Class<T> type, Predicate<T> test) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && test.test(type.cast(child))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	// Presses the button with the text of a message key.
	static void press(Container c, String key) {
		// Button texts come from Messages, so the lookup follows the label in the current
		// language. With no such button, find gives null and doClick throws NullPointerException,
		// which fails the test.
		find(c, AbstractButton.class, b -> Messages.getString(key).equals(b.getText())).doClick();
	}

	// A value of the saved profile.
	static String saved(String key) throws Exception {
		// profile.1 is read as ISO-8859-1, and each line is split into key=value parts at ';'. For
		// example, "freqs=14:50" gives "14:50" for key freqs. Returns the first match, or null
		// when the key is absent.
		for (String line : Files.readAllLines(new File(JLog.profileFolderPath + "profile.1").toPath(), StandardCharsets.ISO_8859_1)) {
			for (String part : line.split(";")) {
				if (part.startsWith(key + "=")) {
					return part.substring(key.length() + 1);
				}
			}
		}
		return null;
	}

	static MainLogFrame frame() throws Exception {
		TestApp.start();
		return MainLogFrame.mainLogFrame;
	}

	@Test
	void bandAddedInBandsTurnsFrequencyIntoThatBand() throws Exception {
		MainLogFrame f = frame();
		// With the band table reset, 5.3 lies in no band, so convertFreqToFreqBand returns it
		// unchanged.
		TestApp.edt(() -> MainLogFrame.bandTableModel.initialize());
		assertEquals("5.3", MainLogFrame.convertFreqToFreqBand("5.3"));
		BandDialog bands = open(() -> f.menuSettingsBands_actionPerformed(null), BandDialog.class);
		// Posted with invokeLater because the press opens the modal band editor, which would hold
		// the calling thread; waitFor then finds the editor.
		SwingUtilities.invokeLater(() -> press(bands, "BandDialog.7"));
		BandEditDialog edit = waitFor(BandEditDialog.class, null);
		TestApp.edt(() -> {
			edit.lowTextField.setText("5.25");
			edit.highTextField.setText("5.33");
			edit.bandComboBox.setSelectedItem("5");
			edit.modeComboBox.setSelectedItem("SSB");
			// Saves the edited row, then presses the band dialog's button, after which bands.1
			// holds the new plan.
			press(edit, "BandEditDialog.2");
			press(bands, "BandDialog.1");
		});
		try {
			assertEquals("5", MainLogFrame.convertFreqToFreqBand("5.3"));
			// placed by value, before 5.33, so the plan still verifies
			assertEquals(-1, MainLogFrame.bandTableModel.verify());
			// The file lines are low;high;band;mode with CR LF, and the band chosen as "5" is
			// written as 5.0.
			assertTrue(new String(Files.readAllBytes(new File(JLog.savePath, "bands.1").toPath()))
					.contains("3.6;4.0;3.5;SSB\r\n5.25;5.33;5.0;SSB\r\n5.33;5.41;5.0;SSB\r\n"));
		} finally {
			// Resetting the table and deleting bands.1 gives later tests the default plan again.
			TestApp.edt(() -> MainLogFrame.bandTableModel.initialize());
			new File(JLog.savePath, "bands.1").delete();
		}
	}

	@Test
	void frequenciesChosenAreKeptInProfile() throws Exception {
		MainLogFrame f = frame();
		Object[] before = FrequenciesKeeper.getActiveFrequencies();
		FrequenciesDialog dlg = open(() -> f.menuSettingsFrequencies_actionPerformed(null), FrequenciesDialog.class);
		TestApp.edt(() -> {
			// Indices 7 and 12 of the dialog's list are 14 and 50.
			find(dlg, JList.class, l -> true).setSelectedIndices(new int[] { 7, 12 });
			press(dlg, "FrequenciesDialog.1");
		});
		try {
			assertArrayEquals(new Object[] { "14", "50" }, FrequenciesKeeper.getActiveFrequencies());
			// The active frequencies are saved joined by ':'.
			assertEquals("14:50", saved("freqs"));
		} finally {
			TestApp.edt(() -> FrequenciesKeeper.saveActiveFrequencies(before));
		}
	}

	@Test
	void modeSwitchedOffLeavesEntryDialog() throws Exception {
		MainLogFrame f = frame();
		Object[] before = ModesKeeper.getModes();
		ModesDialog dlg = open(() -> f.menuSettingsModes_actionPerformed(null), ModesDialog.class);
		TestApp.edt(() -> {
			// Indices 1 and 2 are CW and SSB; the selection is saved joined by commas.
			dlg.modesList.setSelectedIndices(new int[] { 1, 2 });
			dlg.okButton.doClick();
		});
		try {
			assertEquals("CW,SSB", saved("modes"));
			TestApp.edt(() -> {
				f.menuEntryNew_actionPerformed(null);
				JComboBox<?> modes = MainLogFrame.editEntryDlg.modeComboBox;
				// No item of the entry dialog's mode box may be RTTY.
				for (int i = 0; i < modes.getItemCount(); i++) {
					assertFalse("RTTY".equals(modes.getItemAt(i)));
				}
				f.editEntryDlg_cancelActionPerformed(null);
			});
		} finally {
			TestApp.edt(() -> ModesKeeper.saveModes(before));
		}
	}

	@Test
	void contestIdsChosenAreOfferedAndKept() throws Exception {
		MainLogFrame f = frame();
		int[] before = MainLogFrame.contestIdTableModel.getSelections();
		ContestIdDialog dlg = open(() -> f.menuSettingsContestIds_actionPerformed(null), ContestIdDialog.class);
		TestApp.edt(() -> {
			// Rows 1 and 2 of the contest table give two IDs.
			find(dlg, JTable.class, t -> true).setRowSelectionInterval(1, 2);
			press(dlg, "ContestIdDialog.1");
		});
		try {
			String[] ids = MainLogFrame.contestIdTableModel.getActiveShortIDs();
			assertEquals(2, ids.length);
			// Each ID is followed by ':', the last one too: IDs A and B give "A:B:".
			assertEquals(ids[0] + ":" + ids[1] + ":", saved("contestIDs"));
		} finally {
			TestApp.edt(() -> MainLogFrame.contestIdTableModel.saveSelections(before));
		}
	}

	@Test
	void contestModeNumbersNewQsoWithContestId() throws Exception {
		MainLogFrame f = frame();
		// Contest mode is ticked before its dialog opens.
		TestApp.edt(() -> f.contestCheckBoxMenuItem.setSelected(true));
		ContestDialog dlg = open(() -> f.menuSettingsContestMode_actionPerformed(null), ContestDialog.class);
		try {
			TestApp.edt(() -> {
				// The serial number "041" becomes "41" in field 3 of the new QSO, and "cq-ww-cw"
				// is stored upper-cased in field 9.
				find(dlg, JTextField.class, t -> true).setText("041");
				find(dlg, JComboBox.class, c -> true).setSelectedItem("cq-ww-cw");
				press(dlg, "ContestDialog.10");
				f.menuEntryNew_actionPerformed(null);
				// The new QSO is the model's last row.
				int row = MainLogFrame.mainTableModel.getRowCount() - 1;
				assertEquals("41", MainLogFrame.mainTableModel.getAdditional(row, 3));
				assertEquals("CQ-WW-CW", MainLogFrame.mainTableModel.getAdditional(row, 9));
				f.editEntryDlg_cancelActionPerformed(null);
			});
		} finally {
			TestApp.edt(() -> {
				// Unticking and running the handler again leaves contest mode; seqNo and contestId
				// are reset by hand, and the assertion after the block checks that the mode is
				// off.
				f.contestCheckBoxMenuItem.setSelected(false);
				f.menuSettingsContestMode_actionPerformed(null);
				MainLogFrame.seqNo = 1;
				MainLogFrame.contestId = ""; //$NON-NLS-1$
			});
		}
		assertFalse(MainLogFrame.isContestMode);
	}

	static int columnOf(String name) {
		// Gives the view position of a column by header name, or -1 when it is hidden.
		for (int i = 0; i < MainLogFrame.mainTable.getColumnCount(); i++) {
			if (MainLogFrame.mainTable.getColumnName(i).equals(name)) {
				return i;
			}
		}
		return -1;
	}

	@Test
	void columnHiddenInColumnsLeavesMainTableAlsoAfterRestart() throws Exception {
		MainLogFrame f = frame();
		ColumnsDialog dlg = open(() -> f.menuSettingsColumns_actionPerformed(null), ColumnsDialog.class);
		try {
			TestApp.edt(() -> {
				// The dialog has more than one table; this one is picked by its tooltip.
				JTable out = find(dlg, JTable.class, t -> Messages.getString("ColumnsDialog.12").equals(t.getToolTipText()));
				for (int i = 0; i < out.getRowCount(); i++) {
					if ("Pwr".equals(out.getValueAt(i, 0))) {
						out.setRowSelectionInterval(i, i);
					}
				}
				// With Pwr selected, the two presses remove it from the view and save; afterwards
				// jLog-view1 holds no "Pwr=" entry.
				press(dlg, "ColumnsDialog.9");
				press(dlg, "ColumnsDialog.2");
			});
			assertEquals(-1, columnOf("Pwr"));
			assertFalse(new String(Files.readAllBytes(new File(JLog.savePath, "jLog-view1").toPath())).contains("Pwr="));
			// the next start reads the profile and shows the same columns
			Profile.read();
			TestApp.edt(() -> {
				f.rebuildView();
				f.updateColumnView(MainLogFrame.profile.getViewColumn(1));
			});
			assertEquals(-1, columnOf("Pwr"));
			assertEquals(1, columnOf("Time"));
		} finally {
			TestApp.edt(() -> {
				f.rebuildView();
				// An empty spec for view 1 puts back the default columns.
				MainLogFrame.profile.setViewColumn(1, ""); //$NON-NLS-1$
			});
		}
	}

	@Test
	void viewLoadedDropsNamesThatAreNoColumnsSideBySide() throws Exception {
		MainLogFrame f = frame();
		File view = new File(JLog.savePath, "jLog-view2");
		// A view file is a list of Name=width pairs ending in ';'. Foo and Bar name no column and
		// sit next to each other.
		Files.write(view.toPath(), "Date=60;Time=40;Station=60;Foo=33;Bar=33;Frq=40;".getBytes());
		ColumnsDialog dlg = open(() -> f.menuSettingsColumns_actionPerformed(null), ColumnsDialog.class);
		try {
			TestApp.edt(() -> {
				// Loads view 2 through the dialog. After that, Frq follows Station at row 3, which
				// holds only if both unknown names were dropped.
				press(dlg, "ColumnsDialog.24");
				find(dlg, AbstractButton.class, b -> "2".equals(b.getText())).doClick();
				find(dlg, AbstractButton.class, b -> "^".equals(b.getText())).doClick();
				JTable out = find(dlg, JTable.class, t -> Messages.getString("ColumnsDialog.12").equals(t.getToolTipText()));
				assertEquals("Frq", out.getValueAt(3, 0));
				for (int i = 0; i < out.getRowCount(); i++) {
					assertFalse(List.of("Foo", "Bar").contains(out.getValueAt(i, 0)));
				}
				press(dlg, "ColumnsDialog.14");
			});
		} finally {
			view.delete();
		}
	}

	@Test
	void userDefinedColumnRenamesLogColumn() throws Exception {
		frame();
		String before = LogTableModel.userDefinedHandler.getName(0);
		try {
			// opened by the Columns dialog's button
			TestApp.edt(() -> {
				// Built directly, as the Columns dialog's button would open it.
				UserDefinedDialog dlg = new UserDefinedDialog(MainLogFrame.mainLogFrame, "", false);
				find(dlg, JComboBox.class, c -> true).setSelectedItem("Grid");
				press(dlg, "UserDefinedDialog.1");
			});
			// Log column 13 takes the new name, and the profile's first user-defined column stores
			// it.
			assertEquals("Grid", LogTableModel.getColumnNames()[13]);
			assertEquals("Grid", MainLogFrame.profile.getUserDefinedColumn(0));
		} finally {
			// Name, profile entry, saved file and model columns are all put back, since each keeps
			// its own copy.
			TestApp.edt(() -> {
				UserDefined.setUserFieldName(0, before);
				MainLogFrame.profile.setUserDefinedColumn(0, before);
				MainLogFrame.profile.save();
				MainLogFrame.mainTableModel.updateUserDefined();
			});
		}
	}

	@Test
	void manualDefaultsStartNewQso() throws Exception {
		MainLogFrame f = frame();
		boolean auto = f.isAuto();
		String power = MainLogFrame.profile.getDefaultPower();
		ManualDialog dlg = open(() -> f.menuSettingsManual_actionPerformed(null), ManualDialog.class);
		TestApp.edt(() -> {
			// Power and the auto flag are saved as defaults before OK applies them.
			dlg.powerTextField.setText("250");
			dlg.autoCheckBox.setSelected(!auto);
			dlg.saveDefaultButton.doClick();
			dlg.okButton.doClick();
		});
		try {
			assertEquals(!auto, f.isAuto());
			assertEquals("250", saved("pwr"));
			// The auto flag is stored as T or F.
			assertEquals(auto ? "F" : "T", saved("auto"));
			TestApp.edt(() -> {
				f.menuEntryNew_actionPerformed(null);
				// A new QSO starts with the saved default power.
				assertEquals("250", MainLogFrame.editEntryDlg.pwrTextField.getText());
				f.editEntryDlg_cancelActionPerformed(null);
			});
		} finally {
			TestApp.edt(() -> {
				f.setAuto(auto);
				MainLogFrame.profile.setDefaultAutoValue(auto);
				MainLogFrame.profile.setDefaultPower(power);
				MainLogFrame.profile.saveDefaults();
			});
		}
	}

	@Test
	void htmlExportFieldsAreSaved() throws Exception {
		MainLogFrame f = frame();
		File fields = new File(JLog.savePath, "fields.1");
		String header = SetupDialog.getHeader();
		SetupDialog dlg = open(() -> f.menuSettingsHtmlFields_actionPerformed(null), SetupDialog.class);
		// Flag 5 is read before the change and inverted, so the edit always changes the file.
		boolean txPower = !SetupDialog.getActive()[5];
		assertEquals("HTML Export Fields", dlg.jLabel1.getText());
		TestApp.edt(() -> {
			dlg.fieldsTableModel.setValueAt(txPower, 5, 0);
			dlg.jTextField1.setText("Test Log");
			dlg.okButton.doClick();
		});
		try {
			List<String> lines = Files.readAllLines(fields.toPath());
			// fields.1 holds the comma-separated flags on its first line and the header followed
			// by ';' on its second.
			assertEquals(Boolean.toString(txPower), lines.get(0).split(",")[5]);
			assertEquals("Test Log;", lines.get(1));
		} finally {
			fields.delete();
			// The header is kept in a static field, so it is restored along with deleting the
			// file.
			SetupDialog.header = header;
		}
	}
}
