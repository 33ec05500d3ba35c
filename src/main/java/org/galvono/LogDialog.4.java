package org.galvono;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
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
 * Dialog for editing one log entry. A field the user changes turns red, and rebuildStatus sets
 * isRebuild. Both are skipped while the static loading flag is true, so filling the fields from a
 * stored record does not mark them as edited.
 */
public class LogDialog extends JDialog {
	private String tmpHighPower = new String ("100");
	private CountyTableModel tableModel = null;
	private Profile prof = null;
	/**
	 * These static fields are shared by every LogDialog, so the position, size, time zone, rotor
	 * and flags carry over between instances.
	 */
	private static Point windowPos = null;
	private static Dimension windowSize = null;
	private int adif_index = -1;
	private boolean showsLast = false;
	private static TZ timeZone;
	private static boolean loading = false;
	static boolean isContestMode = false;
	private static boolean flagOne = false;
	private static boolean searchAllFields = false;
	boolean isRebuild = false;
	private static Color colorHighlight = null;
	private static Rotor rotor = null;
	private QRZ qrz = null;
	private JPanel mainPanel = new JPanel();
	JTextField callsignTextField = new JTextField();
	private JLabel infoLabel = new JLabel();
	JTextField nameTextField = new JTextField();
	JTextField qthTextField = new JTextField();
	JTextField remarksTextField = new JTextField();
	JTextField dateTextField = new JTextField();
	JTextField timeTextField = new JTextField();
	JComboBox frqComboBox = new JComboBox();
	JComboBox modeComboBox = new JComboBox();
	JCheckBox autoCheckBox = new JCheckBox();
	JTextField endTimeTextField = new JTextField();
	JTextField pwrTextField = new JTextField();
	JRadioButton lowPwrRadioButton = new JRadioButton();
	JRadioButton highPwrRadioButton = new JRadioButton();
	JButton startTimeButton = new JButton();
	JButton endTimeButton = new JButton();
	JButton applyButton = new JButton();
	JComboBox stateProvinceComboBox = new JComboBox();
	JComboBox countyComboBox = new JComboBox();
	JRadioButton frqRadioButton1 = new JRadioButton();
	JRadioButton frqRadioButton2 = new JRadioButton();
	JRadioButton frqRadioButton3 = new JRadioButton();
	JTextField ageTextField = new JTextField();
	JTextField gridTextField = new JTextField();
	JTextArea addressTextArea = new JTextArea();
	JComboBox iotaComboBox = new JComboBox();
	JComboBox arrlSectionComboBox = new JComboBox();
	JTextField prefixTextField = new JTextField();
	JTextField frequencyTextField = new JTextField();
	private JLabel controlKeyLabel = new JLabel();
	JTextField antennaAzimutTextField = new JTextField();
	JTextField antennaElevationTextField = new JTextField();
	JTextField burstsTextField = new JTextField();
	private JLabel qrzLabel = new JLabel();
	private JLabel rebuildLabel = new JLabel();
	JTextField latTextField = new JTextField();
	JTextField lonTextField = new JTextField();
	private final JPanel innerPanel = new JPanel();
	final JComboBox antPathComboBox = new JComboBox();
	private final JPanel statusPanel = new JPanel();
	
	/**
	 * This only acts when the button becomes selected. It clears lowPwrRadioButton itself so that
	 * the two buttons act as a pair.
	 */
	private void highPwrRadioButton_actionPerformed(ActionEvent e) {
		if (highPwrRadioButton.isSelected()) {
			pwrTextField.setText(tmpHighPower);
			if (pwrTextField.isEditable() && !loading == true) pwrTextField.setForeground(Color.red);
			lowPwrRadioButton.setSelected(false);
			return;
		} // if
	} // highPwrRadioButton_actionPerformed
	
	/**
	 * timeZone is static and must be set before either time button is used, or getUTC_TZ fails.
	 */
	private void startTimeButton_actionPerformed(ActionEvent e) {
		Calendar cal = null;
		cal = Calendar.getInstance(timeZone.getUTC_TZ());
		dateTextField.setText(MainLogFrame.formatDate(cal));
		timeTextField.setText(MainLogFrame.formatTime(cal));
		if (startTimeButton.isEnabled() && !loading == true){
			dateTextField.setForeground(Color.red);
			timeTextField.setForeground(Color.red);
		}
	} // startTimeButton_actionPerformed
	
	private void endTimeButton_actionPerformed(ActionEvent e) {
		Calendar cal = null;
		cal = Calendar.getInstance(timeZone.getUTC_TZ());
		
		endTimeTextField.setText(MainLogFrame.formatTime(cal));
		if (endTimeButton.isEnabled() && !loading == true)
			endTimeTextField.setForeground(Color.red);
	} // endTimeButton_actionPerformed
	
	
	private void dateTextField_keyReleased(KeyEvent e) {
		if (dateTextField.isEditable() && !loading == true){
			dateTextField.setForeground(Color.red);
			rebuildStatus();
		}
	}
	private void dateTextField_focusGained(FocusEvent e) {
		dateTextField.setSelectionStart(0);
	}
	private void timeTextField_keyReleased(KeyEvent e) {
		if (timeTextField.isEditable() && !loading == true) timeTextField.setForeground(Color.red);
	}
	private void timeTextField_focusGained(FocusEvent e) {
		timeTextField.setSelectionStart(0);
	}
	
	private void endTimeTextField_keyReleased(KeyEvent e) {
		if (endTimeTextField.isEditable() && !loading == true) endTimeTextField.setForeground(Color.red);
	}
	private void endTimeTextField_focusGained(FocusEvent e) {
		endTimeTextField.setSelectionStart(0);
	}
	
	/**
	 * All three preset buttons are cleared first, so at most one ends up selected, and none if the
	 * value matches no profile preset. The later lookup needs a row selected in the main table and
	 * a non-null selected item.
	 */
	private void frqComboBox_actionPerformed(ActionEvent e) {
		frqRadioButton1.setSelected(false);
		frqRadioButton2.setSelected(false);
		frqRadioButton3.setSelected(false);
		
		if (frqComboBox.getSelectedItem().equals(prof.getFrq1())) {
			frqRadioButton1.setSelected(true);
		} else if (frqComboBox.getSelectedItem().equals(prof.getFrq2())) {
			frqRadioButton2.setSelected(true);
		} else if (frqComboBox.getSelectedItem().equals(prof.getFrq3())) {
			frqRadioButton3.setSelected(true);
		}
	 	
		if (frqComboBox.isEditable()) ;
		
		// Column 3 of the main table model holds the stored frequency of the entry. Picking the
		// stored value again turns the box black, which clears the edited mark.
		String value = MainLogFrame.mainTableModel.getValueAt(MainLogFrame.mainLogFrame.convertViewRowToModelRow(MainLogFrame.mainTable.getSelectedRow()), 3).toString();
		if (loading == false && !(frqComboBox.getSelectedItem().equals(value))){
			frqComboBox.setForeground(Color.red);
			rebuildStatus();
		}
		else frqComboBox.setForeground(Color.black);		
	} // frqComboBox_actionPerformed
	
	/**
	 * This flags a rebuild on any keystroke while the box is editable, without comparing the text
	 * to the stored value.
	 */
	void frqComboBox_keyTyped(KeyEvent e) {
		if (frqComboBox.isEditable() && !loading == true){
			rebuildStatus();
		}
	}
	
	private void frequencyTextField_keyReleased(KeyEvent e) {
		
		if (frequencyTextField.isEditable() && !loading == true){
			frequencyTextField.setForeground(Color.red);
			rebuildStatus();
		}
	}
	
	/**
	 * A rebuild is flagged only when the preset differs from the stored frequency in column 3.
	 * Unlike buttons 2 and 3, this one leaves the combo box colour unchanged.
	 */
	private void frqRadioButton1_actionPerformed(ActionEvent e) {
		if (frqRadioButton1.isSelected()) {
			frqRadioButton2.setSelected(false);
			frqRadioButton3.setSelected(false);
			frqComboBox.setSelectedItem(prof.getFrq1());
			if (loading == false){
				Object value = MainLogFrame.mainTableModel.getValueAt(MainLogFrame.mainLogFrame.convertViewRowToModelRow(MainLogFrame.mainTable.getSelectedRow()), 3);
				if (!(frqComboBox.getSelectedItem().equals(value))){
					rebuildStatus();
				}
			}
		} // if
	} // frqRadioButton1_actionPerformed
	
	private void frqRadioButton2_actionPerformed(ActionEvent e) {
		if (frqRadioButton2.isSelected()) {
			frqRadioButton1.setSelected(false);
			frqRadioButton3.setSelected(false);
			frqComboBox.setSelectedItem(prof.getFrq2());
			if (loading == false){
				Object value = MainLogFrame.mainTableModel.getValueAt(MainLogFrame.mainLogFrame.convertViewRowToModelRow(MainLogFrame.mainTable.getSelectedRow()), 3);
				if (!(frqComboBox.getSelectedItem().equals(value))){
					frqComboBox.setForeground(Color.red);
					rebuildStatus();
				}
			}
		} // if
	} // frqRadioButton2_actionPerformed
	
	private void frqRadioButton3_actionPerformed(ActionEvent e) {
		if (frqRadioButton3.isSelected()) {
			frqRadioButton1.setSelected(false);
			frqRadioButton2.setSelected(false);
			frqComboBox.setSelectedItem(prof.getFrq3());
			if (loading == false){
				Object value = MainLogFrame.mainTableModel.getValueAt(MainLogFrame.mainLogFrame.convertViewRowToModelRow(MainLogFrame.mainTable.getSelectedRow()), 3);
				if (!(frqComboBox.getSelectedItem().equals(value))){
					frqComboBox.setForeground(Color.red);
					rebuildStatus();
				}
			}
		} // if
	} // frqRadioButton3_actionPerformed
	
	
	/**
	 * Column 4 of the main table model holds the stored mode. The red colour is set on any
	 * keystroke, but a rebuild is flagged only when the selection differs from the stored mode.
	 */
	private void modeComboBox_keyTyped(KeyEvent e) {
		if (modeComboBox.isEditable() && !loading == true){
			modeComboBox.setForeground(Color.red);
		}
		
		if (loading == false){
			Object value = MainLogFrame.mainTableModel.getValueAt(MainLogFrame.mainLogFrame.convertViewRowToModelRow(MainLogFrame.mainTable.getSelectedRow()), 4);
			if (!(modeComboBox.getSelectedItem().equals(value))){
				rebuildStatus();
			}
		}
	}

	private void pwrTextField_keyReleased(KeyEvent e) {
		if (pwrTextField.isEditable() && !loading == true) pwrTextField.setForeground(Color.red);	
	}
	
	private void callsign_keyReleased(KeyEvent e) {
		if (callsignTextField.isEditable() && !loading == true){
			callsignTextField.setForeground(Color.red);
			rebuildStatus();
		}
	}
	
	/**
	 * Control combinations go to handleControlKey. Every other key press goes to the keyer, and
	 * callsign_keyReleased2 sends the matching release.
	 */
	private void callsign_keyPressed(KeyEvent e) {
		
		if (e.isControlDown())
			handleControlKey(e);
		else {
			MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
		}
	}

	/**
	 * Enter and Tab move focus to the next focusable component instead of reaching the keyer. The
	 * callsign field must have a next component set for this to work.
	 */
	private void callsign_keyReleased2(KeyEvent e) {
		int keyCode = e.getKeyCode();
		
		if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_TAB) {
			JTextField src = (JTextField) callsignTextField;
			Component comp = src.getNextFocusableComponent();
			
			comp.requestFocus();
		} else {
			MainLogFrame.keyer.handleKeyReleased(keyCode);
		}

		// In contest mode, an empty callsign resets the duplicate highlighting that lookupCallsign
		// sets.
		if (isContestMode) {
			if (callsignTextField.getText().length() == 0) {
				callsignTextField.setForeground(Color.black);
				frqComboBox.setForeground(Color.black);
				modeComboBox.setForeground(Color.black);
			}
		} // if

	} // callsign_keyReleased2
	
	private void callsign_focusGained(FocusEvent e) {
		callsignTextField.setSelectionStart(0);
	} // callsign_focusGained
	
	/**
	 * In contest mode the time is restamped from today's clock on leaving the callsign field.
	 */
	private void callsign_focusLost(FocusEvent e) {
		if (isContestMode) {
			Calendar cal = timeZone.getToday();
			timeTextField.setText(MainLogFrame.formatTime(cal));
		}
		lookupCallsign(null);
	} // callsign_focusLost
	
	/**
	 * Ctrl+F5 starts a QRZ lookup of the current callsign. Ctrl+F6 copies the non-empty fields of
	 * the open QRZ dialog.
	 */
	void handleControlKey (KeyEvent e){
		int keyCode = e.getKeyCode();
		if (keyCode == KeyEvent.VK_F5){
			MainLogFrame.mainLogFrame.qrzLookup(callsignTextField.getText());	
		}
		if (keyCode == KeyEvent.VK_F6){
			QRZ_Dialog qrz = MainLogFrame.qrzDia;
			if (qrz != null){
				if (qrz.nameTextField.getText().length() > 0){
					nameTextField.setText(qrz.nameTextField.getText());
				}
				
				if (qrz.addr1TextField.getText().length() > 0){
					// Address lines are appended, not replaced, so pressing Ctrl+F6 twice repeats
					// them.
					addressTextArea.append(qrz.addr1TextField.getText());
				}
				if (qrz.addr2TextField.getText().length() > 0){
					addressTextArea.append("\n" + qrz.addr2TextField.getText());
					qthTextField.setText(qrz.addr2TextField.getText());
				}				
				if (qrz.countryTextField.getText().length() > 0){
					addressTextArea.append("\n" + qrz.countryTextField.getText());
				}
				
				// The rotor is moved only when both coordinates are present.
				if (qrz.coordinates2LatTextField.getText().length() > 0 &&
					qrz.coordinates2LonTextField.getText().length() > 0)
					{
					MainLogFrame.rotorHandler.setOtherPosition(qrz.coordinates2LatTextField.getText(), qrz.coordinates2LonTextField.getText()); 
					MainLogFrame.mainLogFrame.updateRotorFields();
				}
				
				if (qrz.gridTextField.getText().length() > 0){
					gridTextField.setText(qrz.gridTextField.getText());
				}				
			}
		} 

		
	}
	
	/**
	 * This only raises the flag; nothing in this class clears it.
	 */
	void rebuildStatus(){
		isRebuild = true;
	}
	
	/**
	 * This acts only while loading is true, and then only for callsigns longer than 2 characters
	 * or for the special words. The callsign is upper-cased and written back to column 2 of the
	 * selected row.
	 */
	private void lookupCallsign(ActionEvent e) {
		if (loading == true && callsignTextField.getText().length() > 2){
			String callsign = callsignTextField.getText().toUpperCase();
			String date = dateTextField.getText();
			
			String locator = "";
			// The country index depends on the QSO date. Only an index above 0 counts as found.
			int index = MainLogFrame.countryDb.getIndex(callsign, date);
			
			if (index > 0) {
	
				int row = MainLogFrame.mainLogFrame.convertViewRowToModelRow(MainLogFrame.mainTable.getSelectedRow());
		
				callsignTextField.setText(callsign);
				MainLogFrame.mainTableModel.setValueAt(callsign, row, 2);
	
				adif_index = MainLogFrame.adif.getIndex(MainLogFrame.countryDb.getCountry(index));
				
				// no adif index is stored for CQ, APRS, TEST, CLOSE and maritime mobile
				try {
					// Any exception from setAdditional is discarded. In that case adif_index stays
					// set but is not stored in the row.
					if (callsign.equalsIgnoreCase("CQ") ||
						callsign.endsWith("/MM") ||
						callsign.equalsIgnoreCase("APRS") ||
						callsign.equalsIgnoreCase("TEST") ||
						callsign.equalsIgnoreCase("CLOSE")) adif_index = -1;
					else
						MainLogFrame.mainTableModel.setAdditional(new Integer(adif_index).toString(), row, 2);
				} // try
				catch (Exception e2) {} ;

				// lookup all previous entries for this callsign and enter the name into the name field
				MainLogFrame.mainLogFrame.lookupPrevious(row, "", "", "", "", "", "", "", "", "", true);
				
				// Name and QTH come from the first earlier entry with the same callsign, and empty
				// values are ignored. This is skipped when searchAllFields is set.
				int rowMax = MainLogFrame.previousTableModel.getRowCount();
				if (!searchAllFields){
				if (rowMax > 0) {
					for (int i = 0 ; i < rowMax; i++) {
						String prevCallsign = (String)MainLogFrame.previousTableModel.getValueAt(i, 2);
						if (callsign.equalsIgnoreCase(prevCallsign)) {
							String name = (String)MainLogFrame.previousTableModel.getValueAt(i, 10);
							if (name != null && name.length() > 0) nameTextField.setText(name);
	
							String qth = (String)MainLogFrame.previousTableModel.getValueAt(i, 11);
							if (qth != null && qth.length() > 0) qthTextField.setText(qth);
	
							break;
						} // if
					} // for i
				} // if
				} // if (!searchAllFields)
				
				String prefix = LogTableModel.parsePrefix(callsign);
				prefixTextField.setText(prefix);
				
				if (isContestMode) {
					// A duplicate for the current frequency and mode turns the callsign, frequency
					// and mode red.
					if (MainLogFrame.previousTableModel.checkIfDuplicate((String)frqComboBox.getSelectedItem(), (String)modeComboBox.getSelectedItem())){
						callsignTextField.setForeground(Color.red);
						frqComboBox.setForeground(Color.red);
						modeComboBox.setForeground(Color.red);
					}
				}
	
				// Outside indices 291, 6 and 110, states come from a subdivision file named after
				// the index; index 54, for example, reads subdivPath + "54.xml". Items are added
				// without clearing the list, so repeated lookups append to it.
				if (adif_index != 291 && adif_index != 6 && adif_index != 110) {
					File f = new File(Subdivisions.subdivPath + adif_index + ".xml");
					if (f.isFile()) {
						Subdivisions subdivisions = new Subdivisions();
						Subdivisions.SubdivisionsData data[] = subdivisions.readFile(adif_index, prefix);
						if (data != null && data.length > 0) {
							stateProvinceComboBox.addItem("");
							for (int i = 0; i < data.length; i++) {
								stateProvinceComboBox.addItem(data[i].name);
							} // for i
						} // if
					} // if
				} else {
					// The list is refilled only when it holds at most the blank entry, so an
					// existing list and its selection are kept.
					if (stateProvinceComboBox.getItemCount() <= 1) {
						
						stateProvinceComboBox.removeAllItems();
						stateProvinceComboBox.addItem("");
						stateProvinceComboBox.setSelectedIndex(0);
						String state[] = null;
						// Indices 110 and 6 each get one fixed state. Otherwise the last digit of
						// the prefix picks the states: "W4" gives 4, and a non-digit ending leaves
						// -1.
						if (adif_index == 110) state = new String[]{"Hawaii (HI)"};
						else if (adif_index == 6) state = new String[]{"Alaska (AK)"};
						else {
							int prefixLastDigit = -1;
							if (prefix.length() > 0) {
								String number = prefix.substring(prefix.length()-1);
								try {prefixLastDigit = new Integer(number).intValue();} catch (Exception e3) {};
							} // if
							state = tableModel.getStates(prefixLastDigit);
						} // else
						
						// The state array may be padded with nulls, and the first null ends the
						// list.
						for (int i = 0; i < state.length; i++) {
							if (state[i] != null)stateProvinceComboBox.addItem(state[i]);
							else break;
						} // for i
					} // if
					
					String stateName = (String)stateProvinceComboBox.getSelectedItem();
					if (stateName != null && stateName.length() > 1) {
						// Counties load only when a state with more than one character is selected
						// and the county list is not filled yet.
						if (countyComboBox.getItemCount() <= 1) {
							countyComboBox.removeAllItems();
							String[] counties = tableModel.getCounties(stateName);
	
							countyComboBox.addItem("");
							countyComboBox.setSelectedIndex(0);
							for (int i = 0; i < counties.length; i++) {
								countyComboBox.addItem(counties[i]);
							} // for i
						} // if
					} // if
				} // else
				
				// One QRZ session is created per dialog and reused. Text fields are filled only
				// when empty, but the state and county selection and the rotor position are always
				// applied.
				if (prof.isQrzAutoLookup()) {
					if (qrz == null)
						qrz = new QRZ(MainLogFrame.profile.getQrzUser(), MainLogFrame.profile.getQrzPassword());
					
					if (qrz.lookup(callsign)) {
						if (prof.isQrzAutoName()) {
							if (nameTextField.getText().length() == 0)
								nameTextField.setText(qrz.getName());
							String previous = qrz.getPreviously();
							if (remarksTextField.getText().length() == 0 && previous.length() > 2) {
								remarksTextField.setText(Messages.getString("LogDialog.201") + qrz.getPreviously()); //$NON-NLS-1$
							}
						}
						if (prof.isQrzAutoQTH()) {
							if (qthTextField.getText().length() == 0)
								qthTextField.setText(qrz.getQTH().trim());
							String qrzState = qrz.getState();
							int count = stateProvinceComboBox.getItemCount();
							for (int i = 0; i < count; i++ ) {
								String name = stateProvinceComboBox.getItemAt(i).toString();
								if (name.toUpperCase().startsWith(qrzState.toUpperCase())) {
									stateProvinceComboBox.setSelectedIndex(i);
									break;
								}
							}
							if (stateProvinceComboBox.getSelectedIndex() > 0) {
								String stateName = stateProvinceComboBox.getSelectedItem().toString();
								countyComboBox.removeAllItems();
								String counties[] = tableModel.getCounties(stateName);
								countyComboBox.addItem(""); //$NON-NLS-1$
								for (int j = 0; j < counties.length; j++) {
									countyComboBox.addItem(counties[j]);
								}
								String qrzCnty = qrz.getCounty();
								if (qrzCnty.length() > 0) {
									count = countyComboBox.getItemCount();
									System.out.println("count=" + count); //$NON-NLS-1$
									for (int i = 0; i < count; i++) {
										String name = countyComboBox.getItemAt(i).toString();
										System.out.println("'" + qrzCnty + "' " + "'" + name + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
										if (name.toUpperCase().startsWith(qrzCnty.toUpperCase())) {
											countyComboBox.setSelectedIndex(i);
											break;
										}
									}
								}
							} // if state selected
						} 
						if (prof.isQrzAutoAddress()) {
							if (addressTextArea.getText().length() == 0)
								addressTextArea.setText(qrz.getAddress());
						}
						if (prof.isQrzAutoPos()) {
							if (latTextField.getText().length() == 0)
								latTextField.setText(qrz.getLatitude());
							if (lonTextField.getText().length() == 0)
								lonTextField.setText(qrz.getLongitude());
							MainLogFrame.rotorHandler.setOtherPosition(qrz.getLatitude(), qrz.getLongitude());
						}
						if (prof.isQrzAutoGrid()) {
							if (gridTextField.getText().length() == 0)
								gridTextField.setText(qrz.getGrid());
						}
					}
				}

				// A grid of 4 or 6 characters is used as a Maidenhead locator for the rotor.
				// Otherwise the country database position is used. The static rotor must be set
				// before this runs.
				String grid = gridTextField.getText(); 
				if (grid.length() == 4 || grid.length() == 6){
					rotor.setMaidenhead(grid);
					rotor.setOtherPosition(rotor.getLocatorLatitude(),rotor.getLocatorLongitude());
				}
				else
					rotor.setOtherPosition(MainLogFrame.countryDb.getPos1(index), MainLogFrame.countryDb.getPos2(index));
	
				String message = MainLogFrame.mainLogFrame.updateRotorFields();
				
				setTitle(Messages.getString("LogDialog.208") + message); //$NON-NLS-1$
			}
			// end index>0
			if (adif_index > 0) {
				String continent = ""; //$NON-NLS-1$
				String prefix = ""; //$NON-NLS-1$
				// Italy: IG9 and IH9 get their own prefixes for the IOTA lookup
				if (adif_index == 248) {
					int todayIndex;
					Calendar today = timeZone.getToday();
					String day = MainLogFrame.formatDate(today);
					todayIndex = MainLogFrame.countryDb.getIndex(callsign, day);
					continent = MainLogFrame.countryDb.getContinent(todayIndex);
					if (callsign.startsWith("IH9G") || callsign.startsWith("IG9")) prefix = "IG9"; //$NON-NLS-1$ //$NON-NLS-2$
					else if (callsign.startsWith("IH9")) prefix = "IH9"; //$NON-NLS-1$ //$NON-NLS-2$
					else prefix = "I"; //$NON-NLS-1$
				}
				else {
					continent = MainLogFrame.adif.getContinent(adif_index);
					prefix = MainLogFrame.adif.getPrefix(adif_index);
					
				} // else
				
				// IOTA numbers are appended without clearing earlier items.
				String IOTAs[] = MainLogFrame.iotaModel.getIOTA_Numbers(continent, prefix, false);
				for (int i = 0; i < IOTAs.length; i++) {
					iotaComboBox.addItem(IOTAs[i]);
				} // for i
			} // if
		}
		// Hack F&uuml;r qso cq, aprs, etc.
		else if (loading == true && (callsignTextField.getText().equalsIgnoreCase("cq") || callsignTextField.getText().equalsIgnoreCase("aprs") || callsignTextField.getText().equalsIgnoreCase("test") || callsignTextField.getText().equalsIgnoreCase("close"))){ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			// The special words are only upper-cased; no country, QRZ or rotor lookup takes place
			// for them.
			callsignTextField.setText(callsignTextField.getText().toUpperCase());
			adif_index = -1;		
		}
	} // lookupCallsign
}
