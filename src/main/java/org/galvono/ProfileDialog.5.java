package org.galvono;
import java.awt.Rectangle;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.galvono.common.FileDialogue;

/**
 * Dialog that shows the station profile. updateWithProfileValues copies the static Profile
 * settings into the controls; it never writes them back.
 */
public class ProfileDialog extends JDialog {

	private FileDialogue						add								= null;
	/**
	 * Shared instance used for the per-account getters below; it must be set before
	 * updateWithProfileValues runs, because those calls go through it.
	 */
	static Profile								profile							= null;
	/**
	 * Row of Profile.configTableModel that every getAdditional and getValueAt call below reads;
	 * nothing shown here changes it from 0.
	 */
	private int									addFocusListener				= 0;
	private JComboBox							configTableModel				= new JComboBox<>();
	private JTextField							countryDb						= new JTextField();
	private JRadioButton						currentConfig					= new JRadioButton();
	private JTextField							dxcAuto							= new JTextField();
	private JTextField							dxcHost							= new JTextField();
	private JTextField							endsWith						= new JTextField();
	private JTextField							equals							= new JTextField();
	private JTextField							floatValue						= new JTextField();
	private JTextField							frq1value						= new JTextField();
	private JComboBox							getActiveFrequencies			= new JComboBox<>();
	private JComboBox							getAdditional					= new JComboBox<>();
	private JComboBox							getAvailableFontFamilyNames		= new JComboBox<>();
	private JComboBox							getColumnWidth					= new JComboBox<>();
	private JTextField							getFlowControlMode				= new JTextField();
	private JPasswordField						getIndex						= new JPasswordField();
	private JCheckBox							getLatitude						= new JCheckBox();
	private JRadioButton						getLongitude					= new JRadioButton();
	private JRadioButton						getMainPrefix					= new JRadioButton();
	private JRadioButton						getMenuFontName					= new JRadioButton();
	private JCheckBox							getName							= new JCheckBox();
	private JCheckBox							getParentFile					= new JCheckBox();
	private JCheckBox							getPreferredSize				= new JCheckBox();
	private JTextField							getQslSource					= new JTextField();
	private JTextField							getRowHeight					= new JTextField();
	private JRadioButton						getString						= new JRadioButton();
	private JRadioButton						getTableHeader					= new JRadioButton();
	private JRadioButton						getText							= new JRadioButton();
	private JComboBox							isAnsweredComm					= new JComboBox<>();
	private JCheckBox							isDTR							= new JCheckBox();
	private JComboBox							isDebug							= new JComboBox<>();
	private JSlider								isRadioOnline					= new JSlider();
	private JComboBox							isShowFilenameInTitle			= new JComboBox<>();
	private JCheckBox							isWarnInternet					= new JCheckBox();
	private JCheckBox							latDegTextField					= new JCheckBox();
	private JCheckBox							latitudeSec						= new JCheckBox();
	private JPasswordField						lonDegTextField					= new JPasswordField();
	private JTextField							lonSecTextField					= new JTextField();
	private JTextField							lotw_Password					= new JTextField();
	private JComboBox							measurementUnit					= new JComboBox<>();
	private JRadioButton						myCountry						= new JRadioButton();
	private JRadioButton						myCountryCode					= new JRadioButton();
	private JRadioButton						myName							= new JRadioButton();
	private JRadioButton						name							= new JRadioButton();
	private JRadioButton						operatorValue					= new JRadioButton();
	private JCheckBox							parsePrefix						= new JCheckBox();
	private JRadioButton						printStackTrace					= new JRadioButton();
	private JRadioButton						qrzAutoGrid						= new JRadioButton();
	private JComboBox							qrzAutoPos						= new JComboBox<>();
	private GeoPanel							qslSource						= new GeoPanel();
	private JTextField							radioFrame						= new JTextField();
	private JTextField							radioWarning					= new JTextField();
	private JComboBox							setAssumeElectronicReceivedQsl	= new JComboBox<>();
	private JCheckBox							setFontSizeModifier				= new JCheckBox();
	private JCheckBox							setHgap							= new JCheckBox();
	private JTextField							setVgap							= new JTextField();
	private JPasswordField						setWarnInternet					= new JPasswordField();
	private JCheckBox							setXmx							= new JCheckBox();
	private JCheckBox							set_eQslPasswords				= new JCheckBox();
	private JTextField							showLast						= new JTextField();
	private JTextField							strengthValue					= new JTextField();
	private JComboBox							telnetHostName					= new JComboBox<>();
	private JRadioButton						tqslLocations					= new JRadioButton();
	private JRadioButton						tqslPath						= new JRadioButton();
	private JRadioButton						trim							= new JRadioButton();
	private JRadioButton						updateWithProfileValues			= new JRadioButton();
	private JCheckBox							warnSelection					= new JCheckBox();
	private JComboBox							D								= new JComboBox<>();
	private JTable								N								= new JTable(M);
	private JTextField							YI								= new JTextField();
	private JTextField							IZ								= new JTextField();
	private JPasswordField						ZZ								= new JPasswordField();
	private JTextField							CZ								= new JTextField();
	private JPasswordField						BZ								= new JPasswordField();
	private JRadioButton						GZ								= new JRadioButton();
	private JRadioButton						HZ								= new JRadioButton();
	private JRadioButton						KZ								= new JRadioButton();
	private JComboBox							RZ								= new JComboBox<>();
	private JComboBox							UZ								= new JComboBox<>();
	private final JCheckBox						VZ								= new JCheckBox();
	private final JCheckBox						WZ								= new JCheckBox();
	private final JCheckBox						XZ								= new JCheckBox();
	private final JCheckBox						YZ								= new JCheckBox();
	private final JCheckBox						zZ								= new JCheckBox();
	private JCheckBox							sZ								= new JCheckBox();
	private JCheckBox							aZ								= new JCheckBox();
	private JCheckBox							eZ								= new JCheckBox();
	private JCheckBox							gZ								= new JCheckBox();
	private JCheckBox							hZ								= new JCheckBox();

	/**
	 * Check boxes are set both ways. Radio choices are only ever set to true, so a stored value
	 * that matches no option leaves the earlier selection in place.
	 */
	void updateWithProfileValues() {
		String s = "";
		// A utcOffset of 255 leaves the combo's selection as it was; any other value is selected
		// by its decimal text, so -5 selects the item "-5".
		if (Profile.utcOffset != 255) {
			s = new Integer(Profile.utcOffset).toString();
			configTableModel.setSelectedItem(s);
		}
		// Every Profile string compared here with equals or equalsIgnoreCase must be non-null, or
		// this method throws NullPointerException.
		if (Profile.operatorValue.equals("Oper")) {
			currentConfig.setSelected(true);
		} else {
			currentConfig.setSelected(false);
		}
		endsWith.setText(Profile.loc1);
		equals.setText(Profile.loc1val);
		dxcAuto.setText(Profile.loc2);
		dxcHost.setText(Profile.loc2val);
		floatValue.setText(Profile.lowPowerValue);
		frq1value.setText(Profile.highPowerValue);
		getAvailableFontFamilyNames.setSelectedItem(Profile.frq1value);
		getAdditional.setSelectedItem(Profile.frq2value);
		getActiveFrequencies.setSelectedItem(Profile.frq3value);
		measurementUnit.setSelectedItem(Profile.strengthValue);
		// The path fields are read-only here. Their tooltips repeat the path so it can be read in
		// full when the field is narrower than the text.
		countryDb.setEditable(false);
		countryDb.setText(Profile.backupPath);
		countryDb.setToolTipText(Profile.backupPath);
		lotw_Password.setEditable(false);
		lotw_Password.setText(JLog.jlogUserHomePath);
		lotw_Password.setToolTipText(JLog.jlogUserHomePath);
		YI.setEditable(false);
		YI.setText(JLog.jlogUserHomePath);
		YI.setToolTipText(JLog.jlogUserHomePath);
		showLast.setText(Profile.tqslPath);
		showLast.setToolTipText(Profile.tqslPath);
		strengthValue.setText(Profile.tqslLocations);
		// Columns 15 to 17 of the configuration row fill these three combos in order.
		telnetHostName.setSelectedItem(Profile.configTableModel.getAdditional(addFocusListener, 15));
		RZ.setSelectedItem(Profile.configTableModel.getAdditional(addFocusListener, 16));
		UZ.setSelectedItem(Profile.configTableModel.getAdditional(addFocusListener, 17));
		latDegTextField.setSelected(Profile.isRadioPresent);
		isDebug.setSelectedItem(Profile.comPort);
		// The baud rate is passed as text because the combo only selects an item equal to the
		// object given. An Integer 9600 would not equal the item "9600".
		getColumnWidth.setSelectedItem(new Integer(Profile.baudRate).toString());
		isShowFilenameInTitle.setSelectedItem(Profile.radioManufacturer);
		isAnsweredComm.setSelectedItem(Profile.radioModel);
		isDTR.setSelected(Profile.isAutoRefresh);
		isRadioOnline.setValue(Profile.autoRefreshRate);
		isWarnInternet.setSelected(Profile.isDebug);
		parsePrefix.setSelected(Profile.isAutoUpdates);
		getFlowControlMode.setText(profile.get_eQSL_Users(1));
		IZ.setText(profile.get_eQSL_Users(2));
		CZ.setText(profile.get_eQSL_Users(3));
		getIndex.setText(profile.get_eQSL_Passwords(1));
		ZZ.setText(profile.get_eQSL_Passwords(2));
		BZ.setText(profile.get_eQSL_Passwords(3));
		// eQSL and LoTW flags are true only for "Y". The QRZ, DX cluster and display flags further
		// down use "T" instead.
		if (Profile.eQSL_Auto.equals("Y"))
			getLatitude.setSelected(true);
		else
			getLatitude.setSelected(false);
		if (Profile.eQSL_Manual.equals("Y"))
			getParentFile.setSelected(true);
		else
			getParentFile.setSelected(false);
		// Account numbers 1 to 3 pick one of three radios; any other value selects none of them.
		int accountId = profile.get_eQslId();
		if (accountId == 1)
			GZ.setSelected(true);
		else if (accountId == 2)
			HZ.setSelected(true);
		else if (accountId == 3)
			KZ.setSelected(true);
		lonDegTextField.setText(Profile.telnetPassword);
		setVgap.setText(Profile.lotw_User);
		DC.setText(Profile.lotw_User2);
		SC.setText(Profile.lotw_User3);
		setWarnInternet.setText(Profile.lotw_Password);
		EC.setText(Profile.lotw_Password2);
		HC.setText(Profile.lotw_Password3);
		accountId = profile.getLoTW_Id();
		if (accountId == 1)
			MC.setSelected(true);
		else if (accountId == 2)
			NC.setSelected(true);
		else if (accountId == 3)
			OC.setSelected(true);
		if (Profile.lotw_Auto.equals("Y"))
			setXmx.setSelected(true);
		else
			setXmx.setSelected(false);
		if (Profile.lotw_Manual.equals("Y"))
			set_eQslPasswords.setSelected(true);
		else
			set_eQslPasswords.setSelected(false);
		setFontSizeModifier.setSelected(profile.isAssumeElectronicSentQsl());
		setHgap.setSelected(profile.isAssumeElectronicReceivedQsl());
		if (Profile.dateFormat.equals("EU"))
			getMainPrefix.setSelected(true);
		else if (Profile.dateFormat.equals("INT"))
			getLongitude.setSelected(true);
		else if (Profile.dateFormat.equals("US"))
			getMenuFontName.setSelected(true);
		if (profile.isWarnInternet())
			getPreferredSize.setSelected(true);
		else
			getPreferredSize.setSelected(false);
		if (Profile.qrzAutoName.equals("T"))
			VZ.setSelected(true);
		else
			VZ.setSelected(false);
		if (Profile.qrzAutoQTH.equals("T"))
			WZ.setSelected(true);
		else
			WZ.setSelected(false);
		if (Profile.qrzAutoAddress.equals("T"))
			XZ.setSelected(true);
		else
			XZ.setSelected(false);
		if (Profile.qrzAutoPos.equals("T"))
			YZ.setSelected(true);
		else
			YZ.setSelected(false);
		if (Profile.qrzAutoGrid.equals("T"))
			zZ.setSelected(true);
		else
			zZ.setSelected(false);
		if (Profile.qrzManName.equals("T"))
			sZ.setSelected(true);
		else
			sZ.setSelected(false);
		if (Profile.qrzManQTH.equals("T"))
			aZ.setSelected(true);
		else
			aZ.setSelected(false);
		if (Profile.qrzManAddress.equals("T"))
			eZ.setSelected(true);
		else
			eZ.setSelected(false);
		if (Profile.qrzManPos.equals("T"))
			gZ.setSelected(true);
		else
			gZ.setSelected(false);
		if (Profile.qrzManGrid.equals("T"))
			hZ.setSelected(true);
		else
			hZ.setSelected(false);
		ZC.setText(Profile.qrzUser);
		BC.setText(Profile.qrzPassword);
		getQslSource.setText(Profile.dxcHost);
		getRowHeight.setText(Profile.dxcPort);
		D.setSelectedItem(Profile.ssid);
		lonSecTextField.setText(Profile.telnetHostName);
		if (Profile.dxcAuto.equals("T"))
			latitudeSec.setSelected(true);
		else
			latitudeSec.setSelected(false);
		if (Profile.spotLogAuto.equals("T"))
			xZ.setSelected(true);
		else
			xZ.setSelected(false);
		// scroll to current DX cluster line
		int rows = N.getRowCount();
		int c;
		// Finds the first row whose column 1 matches the cluster host, ignoring case. Column 1
		// must hold no null cell, because toString is called on every value tested.
		for (c = 0; c < rows && !N.getValueAt(c, 1).toString().equalsIgnoreCase(Profile.dxcHost); c++) {
		}
		// With no match, c ends equal to rows and nothing is selected.
		if (c < rows) {
			N.setRowSelectionInterval(c, c);
		}
		// Orientation 1 is SwingConstants.VERTICAL, for which JTable returns the row height. Row 5
		// with 16-pixel rows scrolls to y = 80.
		int rowHeight = N.getScrollableUnitIncrement(new Rectangle(), 1, 1);
		Rectangle rowPos = new Rectangle(0, c * rowHeight, 100, rowHeight);
		N.scrollRectToVisible(rowPos);
		radioFrame.setText(Profile.myCountry);
		radioWarning.setText(Profile.myCallsign);
		add();
		// Zone defaults are filled only for a positive country index.
		int myRow = MainLogFrame.adif.getIndex(Profile.myCountry);
		if (myRow > 0) {
			// The CQ zone is taken from the country only when column 3 of the configuration row is
			// empty, so a stored zone is kept.
			if (Profile.configTableModel.getAdditional(addFocusListener, 3).length() == 0) {
				// Index 0 is set first so that a zone missing from the list leaves index 0
				// selected; the check below relies on that to detect the miss.
				setAssumeElectronicReceivedQsl.setSelectedIndex(0);
				String myZone = MainLogFrame.adif.getCqZone(myRow);
				// A plain zone is expected to be in the list already. A zone containing "/" or "-"
				// may not be, so it is appended when selecting it fails.
				if (myZone.indexOf("/") < 0 && myZone.indexOf("-") < 0) {
					setAssumeElectronicReceivedQsl.setSelectedItem(myZone);
				} else {
					setAssumeElectronicReceivedQsl.setSelectedItem(myZone);
					if (setAssumeElectronicReceivedQsl.getSelectedItem() == null || setAssumeElectronicReceivedQsl.getSelectedIndex() == 0) {
						setAssumeElectronicReceivedQsl.addItem(myZone);
						setAssumeElectronicReceivedQsl.setSelectedItem(myZone);
					}
				}
			}
			// Same rule for the ITU zone, keyed on column 4.
			if (Profile.configTableModel.getAdditional(addFocusListener, 4).length() == 0) {
				qrzAutoPos.setSelectedIndex(0);
				String myZone = MainLogFrame.adif.getItuZone(myRow);
				if (myZone.indexOf("/") < 0 && myZone.indexOf("-") < 0) {
					qrzAutoPos.setSelectedItem(myZone);
				} else {
					qrzAutoPos.setSelectedItem(myZone);
					if (qrzAutoPos.getSelectedItem() == null || qrzAutoPos.getSelectedIndex() == 0) {
						qrzAutoPos.addItem(myZone);
						qrzAutoPos.setSelectedItem(myZone);
					}
				}
			}
		}
		String latitude = profile.getLatitude();
		String longitude = profile.getLongitude();
		Rotor rotor = null;
		if (latitude.length() > 0 && longitude.length() > 0)
			rotor = new Rotor(latitude, longitude, true);
		// Columns 5 to 8 hold latitude direction, degrees, minutes and seconds. Columns 9 to 12
		// hold the same for longitude.
		qslSource.latDirComboBox.setSelectedItem(Profile.configTableModel.getAdditional(addFocusListener, 5));
		qslSource.latDegTextField.setText(Profile.configTableModel.getAdditional(addFocusListener, 6));
		qslSource.latMinTextField.setText(Profile.configTableModel.getAdditional(addFocusListener, 7));
		qslSource.latSecTextField.setText(Profile.configTableModel.getAdditional(addFocusListener, 8));
		qslSource.lonDirComboBox.setSelectedItem(Profile.configTableModel.getAdditional(addFocusListener, 9));
		qslSource.lonDegTextField.setText(Profile.configTableModel.getAdditional(addFocusListener, 10));
		qslSource.lonMinTextField.setText(Profile.configTableModel.getAdditional(addFocusListener, 11));
		qslSource.lonSecTextField.setText(Profile.configTableModel.getAdditional(addFocusListener, 12));
		qslSource.gridTextField.setText(Profile.configTableModel.getValueAt(addFocusListener, 3).toString());
		// Stored units, end-time modes and backup and update intervals are matched, ignoring case,
		// against localized texts from Messages. A value saved under another language matches no
		// option.
		if (Profile.measurementUnit.equalsIgnoreCase(Messages.getString("ProfileDialog.412")))
			qrzAutoGrid.setSelected(true);
		else if (Profile.measurementUnit.equalsIgnoreCase(Messages.getString("ProfileDialog.413")))
			printStackTrace.setSelected(true);
		if (Profile.endTimeMode.equalsIgnoreCase(Messages.getString("ProfileDialog.414")))
			getString.setSelected(true);
		else if (Profile.endTimeMode.equalsIgnoreCase(Messages.getString("ProfileDialog.415")))
			getTableHeader.setSelected(true);
		else if (Profile.endTimeMode.equalsIgnoreCase(Messages.getString("ProfileDialog.416")))
			getText.setSelected(true);
		if (Profile.showLast.equals("T"))
			getName.setSelected(true);
		else
			getName.setSelected(false);
		if (Profile.convertModes.equals("T"))
			warnSelection.setSelected(true);
		else
			warnSelection.setSelected(false);
		rZ.setSelected(profile.isShowFilenameInTitle());
		if (Profile.backupFrequency.equalsIgnoreCase(Messages.getString("ProfileDialog.419")))
			myCountry.setSelected(true);
		else if (Profile.backupFrequency.equalsIgnoreCase(Messages.getString("ProfileDialog.420")))
			name.setSelected(true);
		else if (Profile.backupFrequency.equalsIgnoreCase(Messages.getString("ProfileDialog.421")))
			myCountryCode.setSelected(true);
		else if (Profile.backupFrequency.equalsIgnoreCase(Messages.getString("ProfileDialog.422")))
			myName.setSelected(true);
		else if (Profile.backupFrequency.equalsIgnoreCase(Messages.getString("ProfileDialog.423")))
			operatorValue.setSelected(true);
		if (Profile.updatesFrequency.equalsIgnoreCase(Messages.getString("ProfileDialog.424")))
			tqslLocations.setSelected(true);
		else if (Profile.updatesFrequency.equalsIgnoreCase(Messages.getString("ProfileDialog.425")))
			tqslPath.setSelected(true);
		else if (Profile.updatesFrequency.equalsIgnoreCase(Messages.getString("ProfileDialog.426")))
			trim.setSelected(true);
		else if (Profile.updatesFrequency.equalsIgnoreCase(Messages.getString("ProfileDialog.427")))
			updateWithProfileValues.setSelected(true);
		// With at most one configuration row this box is always checked. Otherwise column 20 of
		// the row decides, and only the text "true" in any case checks it.
		if (Profile.configTableModel.getRowCount() <= 1)
			uZ.setSelected(true);
		else
			uZ.setSelected(Profile.configTableModel.getAdditional(addFocusListener, 20).equalsIgnoreCase("true"));
	}
}
