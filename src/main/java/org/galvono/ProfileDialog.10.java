package org.galvono;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Dialog class with all profile info.
 */
public class ProfileDialog extends JDialog {
	/**
	 * Forwards focus loss to the dialog so the check runs against the current profile.
	 */
	private class QrzCallsignTextFieldFocusListener extends FocusAdapter {
		@Override
		public void focusLost(final FocusEvent e) {
			ProfileDialog.this.qrzCallsignTextField_focusLost(e);
		}
	}

	private class QrzPasswordFieldFocusListener extends FocusAdapter {
		@Override
		public void focusLost(final FocusEvent e) {
			ProfileDialog.this.qrzPasswordField_focusLost(e);
		}
	}

	/**
	 * Static, so every ProfileDialog shares one profile, and the handlers and the status thread
	 * read whichever profile was assigned last.
	 */
	static Profile profile = null;
	private boolean addItem = false;
	private boolean addMouseListener = false;
	private boolean addRow = false;
	private ImageIcon append, autoRefreshRate;
	private JPanel columnPanel = new JPanel();
	private JComboBox columnWidthBox = new JComboBox();
	private JLabel continentLabel = new JLabel();
	private FlowLayout countiesLayout = new FlowLayout();
	private JPanel countryPanel = new JPanel();
	private Border cqZoneBorder;
	private javax.swing.border.TitledBorder currentDirectoryBorder;

	private Border dtrBorder;

	private TitledBorder dialogFontNameBorder;
	private JPanel dialogFontSizePanel = new JPanel();

	private JPanel directoryPanel = new JPanel();
	private JLabel fileLabel = new JLabel();
	private JTextField flowControlModeField = new JTextField();
	private JPanel fontSizeModifierPanel = new JPanel();
	private JLabel iotaNumbersLabel = new JLabel();
	private JPasswordField indexField = new JPasswordField();
	private FlowLayout itemAtLayout = new FlowLayout();
	private FlowLayout itemCountLayout = new FlowLayout();
	private JTextField qslSourceField = new JTextField();
	private JTextField rowHeightField = new JTextField();
	private JRadioButton stringRadio = new JRadioButton();
	private JPasswordField lonDegTextField = new JPasswordField();
	private JTextField lonSecTextField = new JTextField();
	private JLabel mainLogLabel = new JLabel();
	private FlowLayout streamLayout = new FlowLayout();
	private Border setIconBorder;
	private VerticalFlowLayout verticalLayout = new VerticalFlowLayout();
	private JCheckBox warnSelection = new JCheckBox();
	private SpotsTableModel spotsModel = new SpotsTableModel(200);
	private JTable spotsTable = new JTable(spotsModel);
	private Border etchedBorder = BorderFactory.createEtchedBorder();

	private final JTextField qrzCallsignField = new JTextField();

	private final JPasswordField qrzPasswordField = new JPasswordField();

	private JButton actionButton = new JButton();

	private JComboBox fileCombo = new JComboBox();

	private JComboBox flowControlCombo = new JComboBox();

	private JComboBox fontSizeCombo = new JComboBox();

	private JComboBox iotaCombo = new JComboBox();

	private JComboBox fileSecondCombo = new JComboBox();

	private JComboBox flowControlSecondCombo = new JComboBox();

	private JComboBox fontSizeSecondCombo = new JComboBox();

	private JComboBox iotaSecondCombo = new JComboBox();

	private JButton modemIndicator1 = new JButton();

	private JButton modemIndicator2 = new JButton();

	private JButton modemIndicator3 = new JButton();

	private JButton modemIndicator4 = new JButton();

	private JToggleButton dtrToggle = new JToggleButton();

	private JButton modemIndicator5 = new JButton();

	private JButton modemIndicator6 = new JButton();

	/** 
	 * Toggle dtr. 
	 */
	private void dtrToggled(final ActionEvent e) {
		// A null profile or stream, or a missing native serial library, leaves the DTR line
		// unchanged and shows no message, so the toggle can disagree with the real line state.
		try {
			profile.oStream.setDTR(this.dtrToggle.isSelected());
		} catch (final NullPointerException err) {
		} catch (final UnsatisfiedLinkError err1) {
		}
	}

	/**
	 * Resets both file combos to their first entry.
	 */
	private void resetFileCombos(final ActionEvent e) {
		this.fileCombo.setSelectedIndex(0);
		this.fileSecondCombo.setSelectedIndex(0);
	}

	/**
	 * Resets both flow control combos to their first entry.
	 */
	private void resetFlowControlCombos(final ActionEvent e) {
		this.flowControlCombo.setSelectedIndex(0);
		this.flowControlSecondCombo.setSelectedIndex(0);
	}

	/**
	 * Resets both font size combos to their first entry.
	 */
	private void resetFontSizeCombos(final ActionEvent e) {
		this.fontSizeCombo.setSelectedIndex(0);
		this.fontSizeSecondCombo.setSelectedIndex(0);
	}

	/**
	 * Resets both iota combos to their first entry.
	 */
	private void resetIotaCombos(final ActionEvent e) {
		this.iotaCombo.setSelectedIndex(0);
		this.iotaSecondCombo.setSelectedIndex(0);
	}

	/**
	 * Action handler that does nothing.
	 */
	private void itemActionPerformed(final ActionEvent e) {
	}

	/**
	 * Reorder rows such that selected rows move one position up in spotsTable.
	 */
	private void moveRowUp(final ActionEvent e) {
		if (this.spotsTable.getSelectedRowCount() == 1) {
			final int length = this.spotsTable.getColumnCount();
			int i;
			final int row = this.spotsTable.getSelectedRow();
			if (row > 0) {
				// Swaps the two rows one cell at a time across every column, then moves the
				// selection with the row.
				for (i = 0; i < length; i++) {
					final Object hold = this.spotsTable.getValueAt(row - 1, i);
					this.spotsTable.setValueAt(this.spotsTable.getValueAt(row, i), row - 1, i);
					this.spotsTable.setValueAt(hold, row, i);
				}
				this.spotsTable.clearSelection();
				this.spotsTable.addRowSelectionInterval(row - 1, row - 1);
				this.getColumn(row);
				// addMouseListener marks unsaved table edits. Every edit sets it, and only
				// saveRows clears it.
				this.addMouseListener = true;
			}
		} else {
			this.warnSelection();

		}

	}

	/**
	 * Reorder rows such that selected rows move one position down in spotsTable.
	 */
	private void moveRowDown(final ActionEvent e) {
		if (this.spotsTable.getSelectedRowCount() == 1) {
			int i;
			final int length = this.spotsTable.getRowCount();
			final int columns = this.spotsTable.getColumnCount();
			final int row = this.spotsTable.getSelectedRow();

			if ((row >= 0) && (row < (length - 1))) {
				// A next row whose first cell is empty is not swapped, so empty trailing rows act
				// as the end of the list.
				if (((this.spotsTable.getValueAt(row + 1, 0)).toString()).length() > 0) {
					for (i = 0; i < columns; i++) {
						final Object hold = this.spotsTable.getValueAt(row + 1, i);
						this.spotsTable.setValueAt(this.spotsTable.getValueAt(row, i), row + 1, i);
						this.spotsTable.setValueAt(hold, row, i);
					}
					this.spotsTable.clearSelection();
					this.spotsTable.addRowSelectionInterval(row + 1, row + 1);
					this.getColumn(row);
				}
			}
			// The unsaved flag is set even when the selected row is last or the next row is empty
			// and nothing moved.
			this.addMouseListener = true;
		} else {
			this.warnSelection();
		}
	}

	/** 
	 * Saves the spots table model to its file.
	 */
	private void saveRows(final ActionEvent ae) {
		this.spotsModel.saveFile();
		this.addMouseListener = false;
	}

	/**
	 * Imports rows into spotsTable and selects and scrolls to the last one.
	 */
	private void importRows(final ActionEvent e) {
		final int rows = this.spotsModel.getRowCount();
		final int added = this.spotsModel.importFile();
		// Index of the last imported row. For example, 10 existing rows plus 3 added gives
		// position 12.
		final int position = (rows + added) - 1;
		this.spotsTable.clearSelection();

		// When nothing was imported, the selection stays cleared and the table does not scroll.
		if ((added > 0) && (position >= 0)) {
			this.spotsTable.setRowSelectionInterval(position, position);
			final int height = this.spotsTable.getRowHeight();
			// With a row height of 16 and position 12, vposition is 192, and the rectangle starts
			// one row above it.
			final int vposition = height * position;
			final Rectangle rect = new Rectangle(position, vposition - height, 100, vposition);
			this.spotsTable.scrollRectToVisible(rect);
			this.addMouseListener = true;
		}
	}

	/**
	 * Fill fields with row information after key event.
	 */
	private void onRowKey(final KeyEvent e) {
		final int code = e.getKeyCode();
		// Only arrow up, arrow down and Enter refresh the fields. Columns 0 to 3 map to lonSec,
		// qslSource, rowHeight and lonDeg, the same mapping the focus-lost handlers write back.
		if ((code == KeyEvent.VK_UP) || (code == KeyEvent.VK_DOWN) || (code == KeyEvent.VK_ENTER)) {
			final int row = this.spotsTable.getSelectedRow();
			String value = (this.spotsTable.getValueAt(row, 0)).toString();
			this.lonSecTextField.setText(value);
			value = (this.spotsTable.getValueAt(row, 1)).toString();
			this.qslSourceField.setText(value);
			value = (this.spotsTable.getValueAt(row, 2)).toString();
			this.rowHeightField.setText(value);
			value = (this.spotsTable.getValueAt(row, 3)).toString();
			this.lonDegTextField.setText(value);
		}
	}

	/**
	 * Fill fields with row information after click event.
	 */
	private void onRowClick(final MouseEvent e) {
		// Fields are only filled when exactly one row is selected. A multi-row click leaves them
		// as they were.
		if (this.spotsTable.getSelectedRowCount() == 1) {
			final int row = this.spotsTable.getSelectedRow();
			String value = (this.spotsTable.getValueAt(row, 0)).toString();
			this.lonSecTextField.setText(value);
			value = (this.spotsTable.getValueAt(row, 1)).toString();
			this.qslSourceField.setText(value);
			value = (this.spotsTable.getValueAt(row, 2)).toString();
			this.rowHeightField.setText(value);
			value = (this.spotsTable.getValueAt(row, 3)).toString();
			this.lonDegTextField.setText(value);
		}
	}

	/**
	 * Update table row on telnet host change. 
	 * Focus Lost Listener: Check if edited by user or dropped selected.
	 */
	private void lonSecFocusLost(final FocusEvent e) {
		// only for spotTable update, don't update telnet host
		final String value = this.lonSecTextField.getText();
		// Text equal to the profile's telnet host counts as unedited, so the selected row's cell
		// is left as it is even if it differs.
		if (!value.equals(Profile.telnetHostName)) {
			this.addMouseListener = true;
			final int row = this.spotsTable.getSelectedRow();
			if (row >= 0) {
				this.spotsTable.setValueAt(value, row, 0);
			}
		}
	}

	/**
	 * Update table row on source address change. 
	 * Focus Lost Listener: Check if edited by user or dropped selected.
	 */
	private void qslSourceFocusLost(final FocusEvent e) {
		// only for spotTable update, don't update DCXHost
		final String value = this.qslSourceField.getText();
		if (!value.equals(Profile.dxcHost)) {
			this.addMouseListener = true;
			final int row = this.spotsTable.getSelectedRow();
			if (row >= 0) {
				this.spotsTable.setValueAt(value, row, 1);
			}
		}
	}

	/**
	 * Update table row on telnet password change. 
	 * Focus Lost Listener: Check if edited by user or dropped selected.
	 */
	private void lonDegFocusLost(final FocusEvent e) {
		// only for spotTable update, don't update password
		final String value = this.lonDegTextField.getText();
		if (!value.equals(Profile.telnetPassword)) {
			this.addMouseListener = true;
			final int row = this.spotsTable.getSelectedRow();
			if (row >= 0) {
				this.spotsTable.setValueAt(value, row, 3);
			}
		}

	}

	/**
	 * Update table row on port change. 
	 * Focus Lost Listener: Check if edited by user or dropped selected.
	 */
	private void rowHeightFocusLost(final FocusEvent e) {
		// only for spotTable update, don't update DXCPort
		final String value = this.rowHeightField.getText();
		final int row = this.spotsTable.getSelectedRow();
		// Unlike the other field handlers, this one also writes when the text matches the profile
		// port but differs from the selected row's cell.
		if (!value.equals(Profile.dxcPort)
				|| ((row >= 0) && !value.equals((this.spotsTable.getValueAt(row, 2)).toString()))) {
			this.addMouseListener = true;
			if (row >= 0) {
				this.spotsTable.setValueAt(value, row, 2);
			}
		}
	}

	/** 
	 * Polls the modem status every two seconds and updates the indicator icons.
	 */
	private class ModemStatusChecker extends Thread {

		@Override
		public void run() {
			boolean cont = true;
			int iKeep = 0;
			do {
				try {
					// Any Exception, including a NullPointerException while profile or its stream
					// is still null, ends the loop after this pass; a NoClassDefFoundError keeps
					// the thread polling.
					iKeep = profile.oStream.getModemStatus();
				} catch (final Exception e) {
					cont = false;
				} catch (final NoClassDefFoundError err) {
				}
				// Bits 0x0001 through 0x0020 map in order to indicators 1 to 6: a set bit shows
				// the append icon, a clear bit shows autoRefreshRate. On a failed read iKeep keeps
				// its last value, so the icons show the previous status.
				if ((iKeep & 0x0001) > 0) {
					ProfileDialog.this.modemIndicator1.setIcon(ProfileDialog.this.append);
				} else {
					ProfileDialog.this.modemIndicator1.setIcon(ProfileDialog.this.autoRefreshRate);
				}
				if ((iKeep & 0x0002) > 0) {
					ProfileDialog.this.modemIndicator2.setIcon(ProfileDialog.this.append);
				} else {
					ProfileDialog.this.modemIndicator2.setIcon(ProfileDialog.this.autoRefreshRate);
				}
				if ((iKeep & 0x0004) > 0) {
					ProfileDialog.this.modemIndicator3.setIcon(ProfileDialog.this.append);
				} else {
					ProfileDialog.this.modemIndicator3.setIcon(ProfileDialog.this.autoRefreshRate);
				}
				if ((iKeep & 0x0008) > 0) {
					ProfileDialog.this.modemIndicator4.setIcon(ProfileDialog.this.append);
				} else {
					ProfileDialog.this.modemIndicator4.setIcon(ProfileDialog.this.autoRefreshRate);
				}
				if ((iKeep & 0x0010) > 0) {
					ProfileDialog.this.modemIndicator5.setIcon(ProfileDialog.this.append);
				} else {
					ProfileDialog.this.modemIndicator5.setIcon(ProfileDialog.this.autoRefreshRate);
				}
				if ((iKeep & 0x0020) > 0) {
					ProfileDialog.this.modemIndicator6.setIcon(ProfileDialog.this.append);
				} else {
					ProfileDialog.this.modemIndicator6.setIcon(ProfileDialog.this.autoRefreshRate);
				}
				// An interrupt during the sleep is ignored, so only a failed status read stops
				// this thread.
				try {
					sleep(2000);
				} catch (final Exception e2) {
				}
			} while (cont);
			// Shown once, after the loop ends, and after the final two-second sleep.
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, Messages.getString("ProfileDialog.603"), //$NON-NLS-1$
					Messages.getString("ProfileDialog.604"), //$NON-NLS-1$
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Sets add-flag after finishing editing the qrz callsign field. 
	 */
	protected void qrzCallsignTextField_focusLost(final FocusEvent e) {
		final String txt = this.qrzCallsignField.getText();
		// The field is only flagged when its text differs from the profile's stored QRZ user;
		// profile must be set before focus can leave this field.
		if (!txt.equals(profile.getQrzUser())) {
			this.addItem = true;
		}
	}

	/** 
	 * Sets add-flag after finishing editing the qrz password field. 
	 */
	protected void qrzPasswordField_focusLost(final FocusEvent e) {
		final String txt = this.qrzPasswordField.getText();
		// Compares the plain-text password with the profile's stored one; an identical entry
		// leaves addItem unchanged.
		if (!txt.equals(profile.getQrzPassword())) {
			this.addItem = true;
		}
	}

	/** 
	 * Sets add-flag after a focus loss.
	 */
	private void markAddRow(final FocusEvent e) {
		this.addRow = true;
	}

}
