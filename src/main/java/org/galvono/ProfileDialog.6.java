package org.galvono;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;

import org.galvono.common.FileDialogue;

/**
 * Dialog for editing profile rows kept in Profile.configTableModel. rowIndex selects the row that
 * fillFields reads and saveProfile writes.
 */
public class ProfileDialog extends JDialog {
	private FileDialogue fileDialogue = null;
	private static String[] defaultNames = null;
	private static String[] columnNumbers = {"8", "9", "10", "11", "12", "13", "14"};

	//Profile Tab
	private int rowIndex = 0;
	private JRadioButton radioButton = new JRadioButton();
	private JComboBox additional4ComboBox = new JComboBox();
	private JTextField additional2TextField = new JTextField();
	private GeoPanel geoPanel = new GeoPanel();
	private JTextField column2TextField = new JTextField();
	private JTextField column1TextField = new JTextField();
	private JTextField nameTextField = new JTextField();
	private JComboBox column7ComboBox = new JComboBox();
	private JTextField column4TextField = new JTextField();
	private JComboBox column6ComboBox = new JComboBox();
	private JComboBox stateComboBox = new JComboBox();
	private JTextField additional1TextField = new JTextField();
	private JComboBox additional3ComboBox = new JComboBox();
	private JTable profileTable = new JTable();
	private JTextField additional19TextField = new JTextField();
	private JTextField callsignTextField = new JTextField();
	private JTextField additional14TextField = new JTextField();
	private JTextField column8TextField = new JTextField();
	private JComboBox additional15ComboBox = new JComboBox();

	private Border etchedBorder = BorderFactory.createEtchedBorder();
	private JButton actionButton = new JButton();
	private JComboBox additional16ComboBox = new JComboBox();
	private JComboBox additional17ComboBox = new JComboBox();
	private final JCheckBox additional20CheckBox = new JCheckBox();
	private final JTextField additional21TextField = new JTextField();


	/**
	 * Copies row rowIndex of Profile.configTableModel into the widgets. Model columns and
	 * "additional" slots use separate numbering, so column 1 and additional 1 are different
	 * fields.
	 */
	private void fillFields() {
		//Fill Widgets
		if ((Profile.myName != null) && (Profile.myName.length() > 0))
			nameTextField.setText(Profile.myName);
		else
			nameTextField.setText("");
		additional1TextField.setText(Profile.configTableModel.getAdditional(rowIndex,1));
		column4TextField.setText(Profile.configTableModel.getValueAt(rowIndex,4).toString());
		additional2TextField.setText(Profile.configTableModel.getAdditional(rowIndex,2).toString());
		additional14TextField.setText(Profile.configTableModel.getAdditional(rowIndex,14));
		column8TextField.setText(Profile.configTableModel.getValueAt(rowIndex,8).toString());
		column1TextField.setText(Profile.configTableModel.getValueAt(rowIndex,1).toString());
		additional21TextField.setText(Profile.configTableModel.getAdditional(rowIndex,21).toString());

		String additional15 = Profile.configTableModel.getAdditional(rowIndex, 15).toString();
		if (additional15 != null) {
			additional15ComboBox.setSelectedItem(additional15);			
		} else {
			additional15ComboBox.setSelectedIndex(0);
		}
		String additional16 = Profile.configTableModel.getAdditional(rowIndex, 16).toString();
		if (additional16 != null) {
			additional16ComboBox.setSelectedItem(additional16);			
		} else {
			additional16ComboBox.setSelectedIndex(0);
		}
		String additional17 = Profile.configTableModel.getAdditional(rowIndex, 17).toString();
		if (additional17 != null) {
			additional17ComboBox.setSelectedItem(additional17);			
		} else {
			additional17ComboBox.setSelectedIndex(0);
		}

		// The additional 3 and 4 boxes are only reloaded when the country resolves to an index
		// above 0. Otherwise they keep whatever they showed before.
		int index = MainLogFrame.adif.getIndex(Profile.myCountry);
		if (index > 0) {
			additional3ComboBox.setSelectedIndex(0);
			String additional = Profile.configTableModel.getAdditional(rowIndex,3);
			if ((additional.indexOf("/") < 0) && (additional.indexOf("-") < 0))
				additional3ComboBox.setSelectedItem(additional);
			else {
				// A value holding '/' or '-' may not be in the list. The box was just reset to
				// index 0, so a null selection or index 0 means the value was not found. In that
				// case it is added as a new item and then selected.
				additional3ComboBox.setSelectedItem(additional);
				if ((additional3ComboBox.getSelectedItem() == null) || (additional3ComboBox.getSelectedIndex() == 0)) {
					additional3ComboBox.addItem(additional);
					additional3ComboBox.setSelectedItem(additional);
				}
			}
			
			additional4ComboBox.setSelectedIndex(0);
			String additional1 = Profile.configTableModel.getAdditional(rowIndex,4);
			if ((additional1.indexOf("/") < 0) && (additional1.indexOf("-") < 0))
				additional4ComboBox.setSelectedItem(additional1);
			else {
				additional4ComboBox.setSelectedItem(additional1);
				if ((additional4ComboBox.getSelectedItem() == null) || (additional4ComboBox.getSelectedIndex() == 0)) {
					additional4ComboBox.addItem(additional1);
					additional4ComboBox.setSelectedItem(additional1);
				}
			}
		}
		
		dateFormatChanged(Profile.myCallsign);
		String state = Profile.configTableModel.getValueAt(rowIndex,5).toString();
		if ((index == 291)||(index == 6)||(index == 110)) {
			// these entities take their state names from the county model
			//lookup full name from abbreviation
			state = MainLogFrame.countyModel.stateAbbToLong(state);
		}
		else if ((new File(Subdivisions.subdivPath+index+".xml")).isFile()) {
			Subdivisions subdivisions = new Subdivisions();
			Subdivisions.SubdivisionsData[] subData = subdivisions.readFile(index,MainLogFrame.adif.getPrefix(index));
			if ((subData != null) && (subData.length > 0) && (state.length() > 0)) {
				String longName = subdivisions.primaryToLong(state);
				if (longName.length() > 0)
					state = longName;
			}
		}
		if (state != null)
			stateComboBox.setSelectedItem(state);
		
		String column6Value = Profile.configTableModel.getValueAt(rowIndex,6).toString();
		if (column6Value != null)
			column6ComboBox.setSelectedItem(column6Value);
		
		// The stored value may be a truncated item, so matching is by prefix and the first match
		// wins. If nothing matches, the current selection stays.
		String column7Value = Profile.configTableModel.getValueAt(rowIndex,7).toString().trim();
		if (column7Value != null) {
			int itemCount = column7ComboBox.getItemCount();
			for (int z = 0; z < itemCount; z++) {
				if (column7ComboBox.getItemAt(z).toString().startsWith(column7Value)) {
					column7ComboBox.setSelectedIndex(z);
					break;
				}
			}
		}
				
		geoPanel.gridTextField.setText(Profile.configTableModel.getValueAt(rowIndex, 3).toString());
		geoPanel.latDirComboBox.setSelectedItem(Profile.configTableModel.getAdditional(rowIndex, 5));
		geoPanel.latDegTextField.setText(Profile.configTableModel.getAdditional(rowIndex, 6));
		geoPanel.latMinTextField.setText(Profile.configTableModel.getAdditional(rowIndex, 7));
		geoPanel.latSecTextField.setText(Profile.configTableModel.getAdditional(rowIndex, 8));
		geoPanel.lonDirComboBox.setSelectedItem(Profile.configTableModel.getAdditional(rowIndex, 9));
		geoPanel.lonDegTextField.setText(Profile.configTableModel.getAdditional(rowIndex, 10));
		geoPanel.lonMinTextField.setText(Profile.configTableModel.getAdditional(rowIndex, 11));
		geoPanel.lonSecTextField.setText(Profile.configTableModel.getAdditional(rowIndex, 12));
		
		column2TextField.setText(Profile.configTableModel.getValueAt(rowIndex, 2).toString());
		additional19TextField.setText(Profile.configTableModel.getAdditional(rowIndex,19).toString());
		callsignTextField.setText(Profile.configTableModel.getValueAt(rowIndex,0).toString());
		// The box is checked only for "true" in any letter case. saveProfile writes back exactly
		// "true" or "false".
		additional20CheckBox.setSelected(Profile.configTableModel.getAdditional(rowIndex,20).toString().equalsIgnoreCase("true"));

	}
	
	
	/**
	 * Resets the row widgets to empty text or the first item. The name field and the additional 20
	 * box are not touched. The guarded combo boxes are left alone when they have no items.
	 */
	private void clearFields() {
		String empty = "";
		additional1TextField.setText(empty);
		column4TextField.setText(empty);
		additional2TextField.setText(empty);
		additional14TextField.setText(empty);
		column8TextField.setText(empty);
		additional21TextField.setText(empty);
		if (stateComboBox.getItemCount() > 0)
			stateComboBox.setSelectedIndex(0);
		if (column6ComboBox.getItemCount() > 0)
			column6ComboBox.setSelectedIndex(0);
		if (column7ComboBox.getItemCount() > 0)
			column7ComboBox.setSelectedIndex(0);
		if (additional15ComboBox.getItemCount() > 0)
			additional15ComboBox.setSelectedIndex(0);
		if (additional16ComboBox.getItemCount() > 0)
			additional16ComboBox.setSelectedIndex(0);
		if (additional17ComboBox.getItemCount() > 0)
			additional17ComboBox.setSelectedIndex(0);		
		additional3ComboBox.setSelectedIndex(0);
		additional4ComboBox.setSelectedIndex(0);
		geoPanel.gridTextField.setText(empty);
		geoPanel.latDirComboBox.setSelectedItem(empty);
		geoPanel.latDegTextField.setText(empty);
		geoPanel.latMinTextField.setText(empty);
		geoPanel.latSecTextField.setText(empty);
		geoPanel.lonDirComboBox.setSelectedItem(empty);
		geoPanel.lonDegTextField.setText(empty);
		geoPanel.lonMinTextField.setText(empty);
		geoPanel.lonSecTextField.setText(empty);
		column2TextField.setText(empty);
		additional19TextField.setText(empty);
		callsignTextField.setText(empty);
	}
	
	/**
	 * Nothing is written when the callsign is empty or when the table does not have exactly one
	 * selected row, and false is returned. Values go into row rowIndex of
	 * Profile.configTableModel. The callsign check runs first.
	 */
	private boolean saveProfile() {
		String text = callsignTextField.getText();
		if (text.length() == 0) {
			JOptionPane.showMessageDialog(this,Messages.getString("ProfileDialog.436"),
					Messages.getString("ProfileDialog.437"),JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (profileTable.getSelectedRowCount() == 1) {
			//Profile Tab
			Profile.myName = nameTextField.getText();
			// The name is kept both in Profile.myName and in additional slot 0 of the row.
			Profile.configTableModel.setAdditional(Profile.myName, rowIndex, 0);
			Profile.configTableModel.setAdditional(additional1TextField.getText(), rowIndex, 1);
			Profile.configTableModel.setValueAt(column4TextField.getText(), rowIndex, 4);
			Profile.configTableModel.setAdditional(additional2TextField.getText(), rowIndex, 2);
			Profile.configTableModel.setAdditional(additional14TextField.getText(), rowIndex, 14);
			// Columns 8 and 1 and additional slot 21 are stored upper-cased. The other text fields
			// are stored as typed.
			Profile.configTableModel.setValueAt(column8TextField.getText().toUpperCase(), rowIndex, 8);
			Profile.configTableModel.setAdditional(additional21TextField.getText().toUpperCase(), rowIndex, 21);

			String upper = column1TextField.getText().toUpperCase();
			Profile.configTableModel.setValueAt(upper, rowIndex, 1);
			Profile.configTableModel.setValueAt(geoPanel.gridTextField.getText(), rowIndex, 3);
			
			String state = stateComboBox.getSelectedItem().toString();
			if (state != null) {
				Integer dxcc = new Integer(-1);
				// Here the entity comes from the upper-cased column 1 text, while fillFields uses
				// Profile.myCountry. The state is converted according to the country typed in the
				// dialog.
				int cIndex = MainLogFrame.countryDb.getIndex(upper, "2014-05-01");
				String country = MainLogFrame.countryDb.getCountry(cIndex);
				int index = MainLogFrame.adif.getIndex(country);
				dxcc = new Integer(index);
				if ((dxcc.intValue() == 291)||(dxcc.intValue() == 6)||(dxcc.intValue() == 110)) {
					// these entities take their state names from the county model
					state = MainLogFrame.countyModel.stateToShort(state);
				}
				else if ((new File(Subdivisions.subdivPath+dxcc.intValue()+".xml")).isFile()) {
					Subdivisions subdivisions = new Subdivisions();
					String countryPrefix = MainLogFrame.adif.getPrefix(dxcc);
					subdivisions.readFile(dxcc,countryPrefix);
					state = subdivisions.primaryToShort(state);
				}
				else
					state = "";
				Profile.configTableModel.setValueAt(state, rowIndex, 5);
			}
			if (column6ComboBox.getSelectedItem() != null)
				Profile.configTableModel.setValueAt(column6ComboBox.getSelectedItem().toString(),
						rowIndex, 6);
			if (column7ComboBox.getSelectedItem() != null) {
				String column7Value = column7ComboBox.getSelectedItem().toString();
				// Only the first 6 characters are stored, for example "ABCDEFGH" becomes "ABCDEF".
				// fillFields relies on this by selecting the first item that starts with the
				// stored text.
				if (column7Value.length() > 6)
					column7Value = column7Value.substring(0,6);
				Profile.configTableModel.setValueAt(column7Value, rowIndex, 7);
			}
			if (additional15ComboBox.getSelectedItem() != null)
				Profile.configTableModel.setAdditional(additional15ComboBox.getSelectedItem().toString(),
						rowIndex, 15);

			if (additional16ComboBox.getSelectedItem() != null)
				Profile.configTableModel.setAdditional(additional16ComboBox.getSelectedItem().toString(),
						rowIndex, 16);

			if (additional17ComboBox.getSelectedItem() != null)
				Profile.configTableModel.setAdditional(additional17ComboBox.getSelectedItem().toString(),
						rowIndex, 17);

			String additional3 = additional3ComboBox.getSelectedItem().toString();
			Profile.configTableModel.setAdditional(additional3, rowIndex, 3);
			String additional4 = additional4ComboBox.getSelectedItem().toString();
			Profile.configTableModel.setAdditional(additional4, rowIndex, 4);
			
			// This is only a warning. Both values have already been written and saving continues.
			if ((additional3.indexOf('-') > 0) || (additional3.indexOf('/') > 0)||
					(additional4.indexOf('-') > 0) || (additional4.indexOf('/') > 0)) {
				//warn about values holding '-' or '/'
				JOptionPane.showMessageDialog(this,Messages.getString("ProfileDialog.438"),
						Messages.getString("ProfileDialog.439"),JOptionPane.WARNING_MESSAGE);
			}

				Profile.configTableModel.setValueAt(column2TextField.getText(), rowIndex, 2);
				Profile.configTableModel.setAdditional(geoPanel.latDirComboBox.getSelectedItem().toString(),
						rowIndex, 5);
				Profile.configTableModel.setAdditional(geoPanel.latDegTextField.getText(), rowIndex, 6);
				Profile.configTableModel.setAdditional(geoPanel.latMinTextField.getText(), rowIndex, 7);
				Profile.configTableModel.setAdditional(geoPanel.latSecTextField.getText(), rowIndex, 8);
				Profile.configTableModel.setAdditional(geoPanel.lonDirComboBox.getSelectedItem().toString(),
						rowIndex, 9);
				Profile.configTableModel.setAdditional(geoPanel.lonDegTextField.getText(), rowIndex, 10);
				Profile.configTableModel.setAdditional(geoPanel.lonMinTextField.getText(), rowIndex, 11);
				Profile.configTableModel.setAdditional(geoPanel.lonSecTextField.getText(), rowIndex, 12);
				Profile.configTableModel.setAdditional(additional19TextField.getText(), rowIndex, 19);
				Profile.configTableModel.setAdditional(additional20CheckBox.isSelected()?"true":"false", rowIndex, 20);
				// The old value must be read before it is overwritten, so the rename check below
				// can compare against it. An empty old value, or a change only in letter case,
				// never prompts.
				String oldCall = Profile.configTableModel.getValueAt(rowIndex, 0).toString();
				Profile.configTableModel.setValueAt(text, rowIndex, 0);
				if ((oldCall.length() > 0)&&(!oldCall.equalsIgnoreCase(text))) {
					int opt = JOptionPane.showConfirmDialog(this,Messages.getString("ProfileDialog.442"),
							Messages.getString("ProfileDialog.443"),
							JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
					if (opt == JOptionPane.YES_OPTION) {
						//replace the old value in the log with the new one
						int rc = MainLogFrame.mainTableModel.getRowCount();
						// Every log row whose column 6 matches the old value, ignoring case, is
						// rewritten. Rows with other values are left untouched.
						for (int x = 0; x < rc; x++) {
							if (MainLogFrame.mainTableModel.getValueAt(x,6).toString().
									equalsIgnoreCase(oldCall)) {
								MainLogFrame.mainTableModel.setValueAt(text, x, 6);
							}
						}
					}
				}
		}
		else {
			JOptionPane.showMessageDialog(this,Messages.getString("ProfileDialog.444"),
					Messages.getString("ProfileDialog.445"),JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
}
