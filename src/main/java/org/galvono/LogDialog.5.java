package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Calendar;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Dialog holding the fields of one log entry. Its key handlers follow three patterns. Editing a
 * field turns its text red unless addTab is set. A key pressed with Ctrl goes to handleControlKey,
 * and other presses and releases go to MainLogFrame.keyer. Enter moves focus along the chain set
 * with setNextFocusableComponent.
 */
public class LogDialog extends javax.swing.JDialog {
	private CountyTableModel RED = null;
	/**
	 * Country id of the entry, -1 until set. It decides where allStatesCheckBox_actionPerformed
	 * takes the state list from, and it forms the subdivision file name.
	 */
	private int addFocusListener = -1;

	static private TZ addKeyListener;

	/**
	 * Static, so every LogDialog shares one value. While it is true, edits are not marked red and
	 * the contest-mode focus handlers may preselect text.
	 */
	private static boolean addTab = false;
	/**
	 * Also static and shared. The focus handlers preselect text only when this and addTab are both
	 * true.
	 */
	static boolean isContestMode = false;

	@SuppressWarnings("unused")
	private BorderLayout checkIfDuplicate = new BorderLayout();
	private JPanel configTableModel = new JPanel();

	private JPanel convertFreqToFreqBand = new JPanel();
	private JLabel convertRowIndexToModel = new JLabel();
	JTextField callsignTextField = new JTextField();
	private JLabel convertViewRowToModelRow = new JLabel();
	private JLabel coordinates2LatTextField = new JLabel();
	private JLabel coordinates2LonTextField = new JLabel();
	private JLabel countryDb = new JLabel();
	private JLabel countryTextField = new JLabel();
	JTextField sentTextField = new JTextField();
	JTextField recvTextField = new JTextField();
	JTextField nameTextField = new JTextField();
	JTextField qthTextField = new JTextField();
	JTextField remarksTextField = new JTextField();
	JButton cancelButton = new JButton();
	private JLabel createBevelBorder = new JLabel();
	private JLabel createCompoundBorder = new JLabel();
	private JLabel createEmptyBorder = new JLabel();
	JTextField dateTextField = new JTextField();
	JComboBox frqComboBox = new JComboBox();
	JRadioButton cwRadioButton = new JRadioButton();
	JTextField endTimeTextField = new JTextField();
	private JLabel editEntryDlg_cancelActionPerformed = new JLabel();
	private JLabel editEntryDlg_nextActionPerformed = new JLabel();
	JButton endTimeButton = new JButton();
	JComboBox confComboBox = new JComboBox();
	JTextField seqRxTextField = new JTextField();
	JTextField seqTxTextField = new JTextField();
	private JPanel editEntryDlg_okActionPerformed = new JPanel();
	private JPanel editEntryDlg_prevActionPerformed = new JPanel();
	private JPanel endsWith = new JPanel();
	private JPanel equals = new JPanel();
	private JPanel equalsIgnoreCase = new JPanel();
	private JPanel fccLookup = new JPanel();
	private JPanel formatDate = new JPanel();
	private JPanel formatTime = new JPanel();
	private JPanel getActiveFrequencies = new JPanel();
	private JPanel getAdditional = new JPanel();
	private FlowLayout getAddress = new FlowLayout();
	private FlowLayout getBackground = new FlowLayout();
	private FlowLayout getContinent = new FlowLayout();
	private FlowLayout getCounties = new FlowLayout();
	JTextField rxPwrTextField = new JTextField();
	JComboBox stateProvinceComboBox = new JComboBox();
	JComboBox countyComboBox = new JComboBox();
	JRadioButton frqRadioButton1 = new JRadioButton();
	JRadioButton frqRadioButton2 = new JRadioButton();
	JRadioButton frqRadioButton3 = new JRadioButton();
	JTextField ageTextField = new JTextField();
	JTextField gridTextField = new JTextField();
	JTextArea addressTextArea = new JTextArea();
	JTextField satNameTextField = new JTextField();
	JTextArea notesTextArea = new JTextArea();
	JTextField qslViaTextField = new JTextField();
	JTextArea qslMsgTextArea = new JTextArea();
	JTextField qslReceivedTextField = new JTextField();
	JTextField qslSentTextField = new JTextField();
	JCheckBox qslSentCheckBox = new JCheckBox();
	JTextField frequencyTextField = new JTextField();
	JTextField dokTextField = new JTextField();
	private JLabel handleControlKey = new JLabel();
	JCheckBox swlCheckBox = new JCheckBox();
	JComboBox completeComboBox = new JComboBox();
	private JCheckBox isQrzAutoPos = new JCheckBox();
	JCheckBox forceInitCheckBox = new JCheckBox();
	JCheckBox eqslSentCheckBox = new JCheckBox();
	JTextField eqslSentTextField = new JTextField();
	JTextField lotwSentTextField = new JTextField();
	JCheckBox eqslRcvdCheckBox = new JCheckBox();
	JTextField eqslRcvdTextField = new JTextField();
	JTextField lotwRcvdTextField = new JTextField();
	JTextArea rigTextArea = new JTextArea();
	JTextField latTextField = new JTextField();
	JTextField lonTextField = new JTextField();
	JTextField emailTextField = new JTextField();
	JTextField webTextField = new JTextField();
	final JComboBox contestIdComboBox = new JComboBox();
	final JTextField creditSubmittedTextField = new JTextField();
	final JTextField creditGrantedTextField = new JTextField();
	final JTextField checkTextField = new JTextField();
	final JTextField classTextField = new JTextField();
	private final JPanel i = new JPanel();
	private final JPanel s = new JPanel();
	final JTextField distanceTextField = new JTextField();
	final JTextField eqCallTextField = new JTextField();

	/**
	 * Rebuilds the state list for addFocusListener and does nothing while the state combo is
	 * disabled. The combo always ends with a blank first entry, and if no list is found that blank
	 * is its only item.
	 */
	void allStatesCheckBox_actionPerformed(ActionEvent event) {
		if (!stateProvinceComboBox.isEnabled())
			return;

		String[] stateList = null;
		// these country ids take their states from the county table model
		if (addFocusListener == 291 || addFocusListener == 1
				|| addFocusListener == 6
				|| addFocusListener == 110) {
			stateProvinceComboBox.removeAllItems();
			stateProvinceComboBox.addItem("");
			stateProvinceComboBox.setSelectedIndex(0);

			int area = -1;
			// With isQrzAutoPos selected, area stays -1 and the callsign is not parsed.
			if (!isQrzAutoPos.isSelected())
				area = MainLogFrame.parseArea(callsignTextField.getText()
						.toUpperCase());
			stateList = RED.getStates(area);
		} else {
			/*
			 * Now get the state from the subdivision
			 */
			String subdivisionsFileName = Subdivisions.subdivPath + addFocusListener
					+ ".xml";
			File subdivsFile = new File(subdivisionsFileName);
			// Without a subdivision file for this id, stateList stays null and only the blank
			// entry is added.
			if (subdivsFile.isFile()) {
				Subdivisions subdivisions = new Subdivisions();
				subdivisions.readFile(addFocusListener, "");
				if (isQrzAutoPos.isSelected())
					stateList = subdivisions.getStates("");
				else {
					String prefix = LogTableModel.parsePrefix(callsignTextField
							.getText().toUpperCase());
					// An empty prefix from the callsign leaves stateList null.
					if (prefix.length() > 0) {
						stateList = subdivisions.getStates(prefix);
					}
				}
			}
		}
		// The combo is cleared again here because both branches above fill stateList, not the
		// combo.
		stateProvinceComboBox.removeAllItems();
		stateProvinceComboBox.addItem("");
		if (stateList != null) {
			for (int i = 0; i < stateList.length; i++) {
				// The list may end early with a null entry; nothing after the first null is added.
				if (stateList[i] == null)
					break;
				stateProvinceComboBox.addItem(stateList[i]);
			}
		}
	}

	/**
	 * Marks the sent field red when it is edited on an existing entry; in add mode nothing is
	 * marked.
	 */
	private void callsignTextField(KeyEvent event) {
		if (sentTextField.isEditable() && !addTab) {
			sentTextField.setForeground(java.awt.Color.red);
		}
	}

	/**
	 * Ctrl shortcuts go to handleControlKey, and every other press is passed to the keyer.
	 */
	private void cancelButton(KeyEvent event) {
		if (event.isControlDown()) {
			handleControlKey(event);
		} else {
			MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
		}
	}

	/**
	 * Enter moves focus on instead of reaching the keyer, and every other release is passed on.
	 */
	private void checkIfDuplicate(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			sentTextField.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	/**
	 * In contest add mode, focusing the field selects only its second character, so the next key
	 * typed replaces it. For "599" the selection runs from index 1 to 2, which is the middle "9".
	 * Text shorter than two characters is left unselected.
	 */
	private void checkTextField(FocusEvent event) {
		if (isContestMode && addTab && sentTextField.getText().length() >= 2) {
			sentTextField.setSelectionStart(1);
			sentTextField.setSelectionEnd(2);
		}
	}

	private void classTextField(KeyEvent event) {
		if (seqTxTextField.isEditable() && !addTab) {
			seqTxTextField.setForeground(java.awt.Color.red);
		}
	}

	private void completeComboBox(KeyEvent event) {
		if (event.isControlDown()) {
			handleControlKey(event);
		} else {
			MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
		}
	}

	private void confComboBox(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			seqTxTextField.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	private void configTableModel(KeyEvent event) {
		if (recvTextField.isEditable() && !addTab) {
			recvTextField.setForeground(java.awt.Color.red);
		}
	}

	void recvTextField_keyPressed(KeyEvent event) {
		if (event.isControlDown()) {
			handleControlKey(event);
		} else {
			MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
		}
	}

	private void contestIdComboBox(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			recvTextField.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	private void convertFreqToFreqBand(FocusEvent event) {
		if (isContestMode && addTab && recvTextField.getText().length() >= 2) {
			recvTextField.setSelectionStart(1);
			recvTextField.setSelectionEnd(2);
		}
	}

	private void convertRowIndexToModel(KeyEvent event) {
		if (seqRxTextField.isEditable() && !addTab) {
			seqRxTextField.setForeground(java.awt.Color.red);
		}
	}

	private void convertViewRowToModelRow(KeyEvent event) {
		if (event.isControlDown()) {
			handleControlKey(event);
		} else {
			MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
		}
	}

	private void coordinates2LatTextField(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			seqRxTextField.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	private void coordinates2LonTextField(KeyEvent event) {
		if (nameTextField.isEditable() && !addTab) {
			nameTextField.setForeground(java.awt.Color.red);
		}
	}

	private void countryDb(KeyEvent event) {
		if (event.isControlDown()) {
			handleControlKey(event);
		} else {
			MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
		}
	}

	private void countryTextField(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			nameTextField.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	private void countyComboBox(KeyEvent event) {
		if (qthTextField.isEditable() && !addTab) {
			qthTextField.setForeground(java.awt.Color.red);
		}
	}

	private void createBevelBorder(KeyEvent event) {
		if (event.isControlDown()) {
			handleControlKey(event);
		} else {
			MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
		}
	}

	private void createCompoundBorder(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			qthTextField.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	private void createEmptyBorder(KeyEvent event) {
		if (remarksTextField.isEditable() && !addTab) {
			remarksTextField.setForeground(java.awt.Color.red);
		}
	}

	private void creditGrantedTextField(KeyEvent event) {
		if (event.isControlDown()) {
			handleControlKey(event);
		} else {
			MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
		}
	}

	private void creditSubmittedTextField(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			remarksTextField.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	private void cwRadioButton(KeyEvent event) {
		if (rxPwrTextField.isEditable() && !addTab) {
			rxPwrTextField.setForeground(java.awt.Color.red);
		}
	}

	private void dateTextField(KeyEvent event) {
		if (event.isControlDown()) {
			handleControlKey(event);
		} else {
			MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
		}
	}

	private void distanceTextField(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			rxPwrTextField.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	private void dokTextField(KeyEvent event) {
		if (qslViaTextField.isEditable() && !addTab) {
			qslViaTextField.setForeground(java.awt.Color.red);
		}
	}

	/**
	 * Combines two patterns: it marks the QSL-via field red and also dispatches the key.
	 */
	private void editEntryDlg_cancelActionPerformed(KeyEvent event) {
		if (qslViaTextField.isEditable() && !addTab) {
			qslViaTextField.setForeground(java.awt.Color.red);
		}
		if (event.isControlDown()) {
			handleControlKey(event);
		} else {
			MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
		}
	}

	private void editEntryDlg_nextActionPerformed(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			qslViaTextField.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	/**
	 * Every press goes to the keyer, even with Ctrl held.
	 */
	private void editEntryDlg_okActionPerformed(KeyEvent event) {
		MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
	}

	private void editEntryDlg_prevActionPerformed(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			stateProvinceComboBox.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	/**
	 * Refreshes the county list for the chosen state and colours the state combo by whether it
	 * differs from the stored value.
	 */
	private void emailTextField(ActionEvent event) {
		int modelRow = MainLogFrame.mainLogFrame
				.convertViewRowToModelRow(MainLogFrame.mainTable
						.getSelectedRow());
		// Column 2 of the selected row's additional data is read as the country id; anything that
		// is not a number gives -1.
		String addi = MainLogFrame.mainTableModel.getAdditional(modelRow, 2);
		int countryId = -1;
		try {
			countryId = new Integer(addi).intValue();
		} catch (NumberFormatException ex) {
			countryId = -1;
		}

		/*
		 * Now get the county or province from the state
		 */
		if (stateProvinceComboBox.getItemCount() > 1
				&& (countryId == 291
						|| countryId == 6 || countryId == 110)) {
			// Only a state longer than one character triggers a reload, so the blank entry leaves
			// the county list as it was.
			String state = (String) stateProvinceComboBox.getSelectedItem();
			if (state != null && state.length() > 1) {
				String olCounty = (String) countyComboBox.getSelectedItem();
				countyComboBox.removeAllItems();
				// If no county list comes back, the combo is left empty, without even the blank
				// entry.
				String[] countyList = RED.getCounties(state);
				if (countyList != null) {
					countyComboBox.addItem("");
					for (int i = 0; i < countyList.length; i++)
						countyComboBox.addItem(countyList[i]);
					// Restores the county that was chosen before the list was rebuilt.
					countyComboBox.setSelectedItem(olCounty);
				}
			}
		}

		if (modelRow >= 0) {
			// The displayed state is turned into its short form before it is compared with column
			// 14. Without a subdivision file it is compared unchanged.
			String state = (String) stateProvinceComboBox.getSelectedItem();
			if (countryId == 291 || countryId == 6
					|| countryId == 110) {
				state = RED.getShortState(state);
			} else {
				String subdivisionsFileName = Subdivisions.subdivPath + countryId
						+ ".xml";
				File subdivsFile = new File(subdivisionsFileName);
				if (subdivsFile.isFile()) {
					Subdivisions subdivision = new Subdivisions();
					subdivision
							.readFile(
									countryId,
									MainLogFrame.mainTableModel.getAdditional(
											modelRow, 10));
					state = subdivision.primaryToShort(state);
				}
			}
			String main = MainLogFrame.mainTableModel.getAdditional(modelRow,
					14);

			// In add mode, when the combo is disabled, or when the state is null, the combo is
			// always black.
			if (!addTab
					&& stateProvinceComboBox.isEnabled()
					&& state != null
					&& !state.equals(main))
				stateProvinceComboBox.setForeground(java.awt.Color.red);
			else
				stateProvinceComboBox.setForeground(java.awt.Color.black);
		}
	}

	/**
	 * Colours the county combo red when its selection differs from the stored county in column 16
	 * of the selected row's additional data.
	 */
	private void endTimeButton(ActionEvent event) {
		int modelRow = MainLogFrame.mainLogFrame
				.convertViewRowToModelRow(MainLogFrame.mainTable
						.getSelectedRow());
		if (modelRow >= 0) {
			String county = (String) countyComboBox.getSelectedItem();
			String main = MainLogFrame.mainTableModel.getAdditional(modelRow,
					16);
			// the stored value holds a prefix before the comma
			if (main != null)
				if (main.length() > 2)
					main = main.substring(main.indexOf(',') + 1);
			// main holds only the part after the first comma, so "X,Y" becomes "Y". With no comma,
			// indexOf gives -1 and the whole string is kept. Values of two characters or fewer are
			// compared untrimmed.
			if (!addTab && countyComboBox.isEnabled() && county != null
					&& !county.equals(main))
				countyComboBox.setForeground(java.awt.Color.red);
			else
				countyComboBox.setForeground(java.awt.Color.black);
		}
	}

	private void endTimeTextField(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER) {
			countyComboBox.getNextFocusableComponent().requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}
	}

	private void endsWith(KeyEvent event) {
		MainLogFrame.keyer.handleKeyPressed(event.getKeyCode());
	}

	/**
	 * In add mode, focus is sent back to the callsign field while it is empty, unless the entry is
	 * marked SWL.
	 */
	private void eqCallTextField(FocusEvent event) {
		if (addTab && callsignTextField.getText().length() == 0
				&& !swlCheckBox.isSelected()) {
			callsignTextField.requestFocus();
		}
	}

	private void eqslRcvdCheckBox(KeyEvent event) {
		if (qslMsgTextArea.isEditable() && !addTab) {
			qslMsgTextArea.setForeground(java.awt.Color.red);
		}
	}

	private void eqslRcvdTextField(KeyEvent event) {
		if (qslSentTextField.isEditable() && !addTab) {
			qslSentTextField.setForeground(java.awt.Color.red);
		}
	}

	private void eqslSentCheckBox(KeyEvent event) {
		if (qslReceivedTextField.isEditable() && !addTab) {
			qslReceivedTextField.setForeground(java.awt.Color.red);
		}
	}

	private void eqslSentTextField(KeyEvent event) {
		if (notesTextArea.isEditable() && !addTab) {
			notesTextArea.setForeground(java.awt.Color.red);
		}
	}

	private void equals(KeyEvent event) {
		if (addressTextArea.isEditable() && !addTab) {
			addressTextArea.setForeground(java.awt.Color.red);
		}
	}

	private void equalsIgnoreCase(KeyEvent event) {
		if (satNameTextField.isEditable() && !addTab) {
			satNameTextField.setForeground(java.awt.Color.red);
		}
	}

	private void fccLookup(KeyEvent event) {
		if (qslMsgTextArea.isEditable() && !addTab) {
			qslMsgTextArea.setForeground(java.awt.Color.red);
		}
	}

	private void forceInitCheckBox(KeyEvent event) {
		if (qslMsgTextArea.isEditable() && !addTab) {
			qslMsgTextArea.setForeground(java.awt.Color.red);
		}
	}

	private void formatDate(KeyEvent event) {
		if (ageTextField.isEditable() && !addTab) {
			ageTextField.setForeground(java.awt.Color.red);
		}
	}

	private void formatTime(KeyEvent event) {
		if (gridTextField.isEditable() && !addTab) {
			gridTextField.setForeground(java.awt.Color.red);
		}
	}

	private void frequencyTextField(KeyEvent event) {
		if (latTextField.isEditable() && !addTab) {
			latTextField.setForeground(java.awt.Color.red);
		}
	}

	private void frqComboBox(KeyEvent event) {
		if (lonTextField.isEditable() && !addTab) {
			lonTextField.setForeground(java.awt.Color.red);
		}
	}

	private void frqRadioButton1(KeyEvent event) {
		if (distanceTextField.isEditable() && !addTab) {
			distanceTextField.setForeground(java.awt.Color.red);
		}
	}

	private void frqRadioButton2(KeyEvent event) {
		if (emailTextField.isEditable() && !addTab) {
			emailTextField.setForeground(java.awt.Color.red);
		}
	}

	private void frqRadioButton3(KeyEvent event) {
		if (webTextField.isEditable() && !addTab) {
			webTextField.setForeground(java.awt.Color.red);
		}
	}

	private void getActiveFrequencies(KeyEvent event) {
		if (rigTextArea.isEditable() && !addTab) {
			rigTextArea.setForeground(java.awt.Color.red);
		}
	}

	private void getAdditional(KeyEvent event) {
		if (eqslSentTextField.isEditable() && !addTab) {
			eqslSentTextField.setForeground(java.awt.Color.red);
		}
	}

	private void getAddress(KeyEvent event) {
		if (lotwSentTextField.isEditable() && !addTab) {
			lotwSentTextField.setForeground(java.awt.Color.red);
		}
	}

	private void getBackground(KeyEvent event) {
		if (eqslRcvdTextField.isEditable() && !addTab) {
			eqslRcvdTextField.setForeground(java.awt.Color.red);
		}
	}

	private void getContinent(KeyEvent event) {
		if (lotwRcvdTextField.isEditable() && !addTab) {
			lotwRcvdTextField.setForeground(java.awt.Color.red);
		}
	}

	/**
	 * Checking the box fills in today's date from addKeyListener. Unchecking it clears the field,
	 * so a date typed by hand is lost.
	 */
	private void getCounties(ActionEvent event) {
		if (qslSentCheckBox.isSelected()) {
			Calendar date = addKeyListener.getToday();
			qslSentTextField.setText(MainLogFrame.formatDate(date));
		} else {
			qslSentTextField.setText("");
		}
	}

}
