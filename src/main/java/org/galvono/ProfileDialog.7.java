package org.galvono;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

/**
 * Modal editor for the shared Profile settings. The handlers copy widget state into the static
 * Profile fields and then save or discard them.
 */
public class ProfileDialog extends JDialog {

    private static String [] addChangeListener = {"8", "9", "10", "11", "12", "13", "14" };
    /**
     * Null until assigned from elsewhere. The handlers call methods on it without a null check, so
     * it must be set before any of them run.
     */
    static Profile profile = null;

    private int addFocusListener = 0;
    private boolean addMouseListener = false;
    private boolean addRow = false;
    /**
     * Static, so every dialog instance shares one font handler and saves through it.
     */
    private static FontHandler addRowSelectionInterval = new FontHandler();
    private JPanel checkFonts = new JPanel();
    private JComboBox configTableModel = new JComboBox();
    private JTextField countryDb = new JTextField();
    private JPanel createBevelBorder = new JPanel();
    private JRadioButton currentConfig = new JRadioButton();
    private JRadioButton dateFormatChanged = new JRadioButton();
    private JTextField dxcAuto = new JTextField();
    private JTextField dxcHost = new JTextField();
    private JTextField endsWith = new JTextField();
    private JTextField equals = new JTextField();
    private JTextField floatValue = new JTextField();
    private JTextField frq1value = new JTextField();
    private JComboBox getActiveFrequencies = new JComboBox();
    private JComboBox getAdditional = new JComboBox();
    private JComboBox getAvailableFontFamilyNames = new JComboBox();
    private JComboBox getColumnWidth = new JComboBox();
    private FlowLayout getCounties = new FlowLayout();
    private JTextField getFlowControlMode = new JTextField();
    private JPasswordField getIndex = new JPasswordField();
    private JCheckBox getLatitude = new JCheckBox();
    private JRadioButton getLongitude = new JRadioButton();
    private JRadioButton getMainPrefix = new JRadioButton();
    private JRadioButton getMenuFontName = new JRadioButton();
    private JCheckBox getName = new JCheckBox();
    private JCheckBox getParentFile = new JCheckBox();
    private JCheckBox getPreferredSize = new JCheckBox();
    private JTextField getQslSource = new JTextField();
    private JTextField getRowHeight = new JTextField();
    private JRadioButton getString = new JRadioButton();
    private JRadioButton getTableHeader = new JRadioButton();
    private JRadioButton getText = new JRadioButton();
    private JCheckBox isDTR = new JCheckBox();
    private JComboBox isDebug = new JComboBox();
    private JSlider isRadioOnline = new JSlider();
    private JCheckBox isWarnInternet = new JCheckBox();
    private JCheckBox latDegTextField = new JCheckBox();
    private JCheckBox latitudeSec = new JCheckBox();
    private JPasswordField lonDegTextField = new JPasswordField();
    private JTextField lonSecTextField = new JTextField();
    private JTextField lotw_Password = new JTextField();
    private JComboBox measurementUnit = new JComboBox();
    private JRadioButton myCountry = new JRadioButton();
    private JRadioButton myCountryCode = new JRadioButton();
    private JRadioButton myName = new JRadioButton();
    private JRadioButton name = new JRadioButton();
    private JRadioButton operatorValue = new JRadioButton();
    private JCheckBox parsePrefix = new JCheckBox();
    private JRadioButton printStackTrace = new JRadioButton();
    private JRadioButton qrzAutoGrid = new JRadioButton();
    private JComboBox qrzAutoPos = new JComboBox();
    private GeoPanel qslSource = new GeoPanel();
    private JTextField radioFrame = new JTextField();
    private JTextField radioWarning = new JTextField();
    private JTextField reInit = new JTextField();
    private JComboBox setAssumeElectronicReceivedQsl = new JComboBox();
    private JCheckBox setFontSizeModifier = new JCheckBox();
    private JCheckBox setHgap = new JCheckBox();
    private JRadioButton setSize = new JRadioButton();
    private JRadioButton setSnapToTicks = new JRadioButton();
    private JRadioButton setText = new JRadioButton();
    private JTextField setVgap = new JTextField();
    private JPasswordField setWarnInternet = new JPasswordField();
    private JCheckBox setXmx = new JCheckBox();
    private JCheckBox set_eQslPasswords = new JCheckBox();
    private JTextField showLast = new JTextField();
    private JTextField strengthValue = new JTextField();
    private JRadioButton tqslLocations = new JRadioButton();
    private JRadioButton tqslPath = new JRadioButton();
    private JRadioButton trim = new JRadioButton();
    private JRadioButton updateWithProfileValues = new JRadioButton();
    private JCheckBox warnSelection = new JCheckBox();
    private JComboBox D = new JComboBox();
    private JCheckBox e = new JCheckBox();
    private JComboBox lI = new JComboBox();
    private JToggleButton mI = new JToggleButton();
    private JTextField IZ = new JTextField();
    private JPasswordField ZZ = new JPasswordField();
    private JTextField CZ = new JTextField();
    private JPasswordField BZ = new JPasswordField();
    private JRadioButton HZ = new JRadioButton();
    private JRadioButton KZ = new JRadioButton();
    private final JCheckBox VZ = new JCheckBox();
    private final JCheckBox WZ = new JCheckBox();
    private final JCheckBox XZ = new JCheckBox();
    private final JCheckBox YZ = new JCheckBox();

    
    
    /**
     * Copies every control into Profile and saves it. The dialog's position and size are recorded
     * first, so they are kept even when a validation step below returns early.
     */
    private void addFocusListener(ActionEvent event) {
        MainLogFrame.screenManager.setProfileDlgLocation(this.getLocation());
        MainLogFrame.screenManager.setProfileDlgSize(this.getSize());
        // When this flag is set, getCounties runs before anything else is applied.
        if (addMouseListener) getCounties(null);
        boolean doRestartRadioRefresher = false;
        boolean origAutoRefreshMode = Profile.isAutoRefresh;
        // The two check boxes exclude each other. The auto-updates box wins: it clears the
        // auto-refresh box before that box is read, so the branch below then finds it unticked.
        if (parsePrefix.isSelected()) {
            isDTR.setSelected(false);
        }
        doRestartRadioRefresher = isDTR.isSelected();
        if (doRestartRadioRefresher) {
            parsePrefix.setSelected(false);
        }
        // These two setters run before validation. A later early return leaves them applied, with
        // nothing saved.
        profile.setAutoUpdatesMode(parsePrefix.isSelected());
        profile.setAutoRefresh(isDTR.isSelected());
        if (MainLogFrame.radioFrame != null) {
            if (doRestartRadioRefresher) {
                // The refresher starts only on a switch from off to on. If auto-refresh was
                // already on, it keeps its current rate.
                if (!origAutoRefreshMode) {
                    profile.setAutoRefresh(true);
                    parsePrefix.setSelected(false);
                    // The slider holds tenths, so a value of 25 gives a rate of 2.5.
                    Radio.setRefreshRate(new Float(isRadioOnline.getValue() / 10f));
                    MainLogFrame.radioFrame.startRefresher();
                }
            }
            else {
                // Without auto-refresh, the rate is set to -1.0 rather than the refresher being
                // stopped.
                Radio.setRefreshRate(-1.0f);
            }
        }
        String callsign = radioWarning.getText().toUpperCase();
        String dateStr = "2011-07-31";
        // The callsign is looked up against a fixed date string, not today's date. An empty main
        // prefix means the lookup failed.
        int country = MainLogFrame.countryDb.getIndex(callsign, dateStr);
        String prefix = MainLogFrame.countryDb.getMainPrefix(country);
        if (prefix.length() == 0) {
            JOptionPane.showMessageDialog(this,
                    Messages.getString("ProfileDialog.447"),
                    Messages.getString("ProfileDialog.448"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        // A false result aborts the save. Everything assigned above stays in Profile unsaved.
        if (!createBevelBorder()) return;
        if (uZ.isSelected()) {
        	Profile.myCallsign = callsign;
        }
        String myCountry = MainLogFrame.countryDb.getCountry(country);
        // The country and its ADIF code are updated only when the lookup gives a non-empty name.
        // Otherwise the old values remain.
        if (myCountry != null && myCountry.length() > 0) {
        	Profile.myCountry = myCountry;
        	Profile.myCountryCode = MainLogFrame.adif.getIndex(myCountry);
            radioFrame.setText(myCountry);
			@SuppressWarnings("unused")
            int myCountryCode = Profile.myCountryCode;
        }
        // A second validation gate, with the same early-return effect as the one above.
        if (!addChangeListener()) return;
        Profile.myName = reInit.getText().trim();
        Profile.currentConfig = addFocusListener;
        // The default location is column 0 of the table row at the current config index.
        Profile.defaultLocation = Profile.configTableModel.getValueAt(addFocusListener, 0).toString();
        String offsetStr = (String)configTableModel.getSelectedItem();
        // An empty offset stores 255. Text that fails to parse is ignored, and the previous offset
        // stays.
        if (offsetStr.length() > 0) {
            try {
                Profile.utcOffset = new Integer(offsetStr).intValue();
            }
            catch (Exception ex) {
            }
        }
        else {
            Profile.utcOffset = 255;
        }
        // If neither button is selected, operatorValue keeps its old value. The same holds for the
        // other radio chains below that lack an else.
        if (currentConfig.isSelected()) {
            Profile.operatorValue = Messages.getString("ProfileDialog.449");
        }
        else if (dateFormatChanged.isSelected()) {
            Profile.operatorValue = Messages.getString("ProfileDialog.450");
        }
        Profile.loc1 = endsWith.getText();
        Profile.loc1val = equals.getText();
        Profile.loc2 = dxcAuto.getText();
        Profile.loc2val = dxcHost.getText();
        Profile.lowPowerValue = floatValue.getText();
        Profile.highPowerValue = frq1value.getText();
        Profile.frq1value = (String) getAvailableFontFamilyNames.getSelectedItem();
        Profile.frq2value = (String) getAdditional.getSelectedItem();
        Profile.frq3value = (String) getActiveFrequencies.getSelectedItem();
        Profile.strengthValue = (String) measurementUnit.getSelectedItem();
        Profile.backupPath = countryDb.getText();
        JLog.jlogUserHomePath = lotw_Password.getText();
        Profile.tqslPath = showLast.getText();
        Profile.tqslLocations = strengthValue.getText();
        Profile.isKeepEntryOnTop = this.e.isSelected();

        Profile.isRadioPresent = latDegTextField.isSelected();
        Profile.comPort = (String) isDebug.getSelectedItem();
        try {
            // Any failure here, including a null selection, is swallowed, and the previous baud
            // rate stays.
            Profile.baudRate = Integer.parseInt(getColumnWidth.getSelectedItem().toString());
        }
        catch (Exception x) {
        }
        Profile.isDebug = isWarnInternet.isSelected();
        // The eQSL account id defaults to 1. Users and passwords are always written for all three
        // slots, whichever one is active.
        int eQslId = 1;
        if (HZ.isSelected()) {
            eQslId = 2;
        }
        else if (KZ.isSelected()) {
            eQslId = 3;
        }
        profile.set_eQslId(eQslId);
        profile.set_eQslUsers(1, getFlowControlMode.getText());
        profile.set_eQslUsers(2, IZ.getText());
        profile.set_eQslUsers(3, CZ.getText());
        profile.set_eQslPasswords(1,new String(getIndex.getPassword()));
        profile.set_eQslPasswords(2,new String(ZZ.getPassword()));
        profile.set_eQslPasswords(3,new String(BZ.getPassword()));
        // eQSL and LoTW flags are stored as "Y"/"N". The DX cluster and QRZ flags below use
        // "T"/"F".
        if (getLatitude.isSelected()) {
            Profile.eQSL_Auto = "Y";
        }
        else {
            Profile.eQSL_Auto = "N";
        }
        if (getParentFile.isSelected()) {
            Profile.eQSL_Manual = "Y";
        }
        else {
            Profile.eQSL_Manual = "N";
        }
        Profile.telnetPassword = new String(lonDegTextField.getPassword());
        // The LoTW account id defaults to 1, with all three slots written, as for eQSL above.
        int lotwId = 1;
        if (NC.isSelected()) {
            lotwId = 2;
        }
        else if (OC.isSelected()) {
            lotwId = 3;
        }
        profile.setLoTW_Id(lotwId);
        profile.setLoTW_Users(1, setVgap.getText());
        profile.setLoTW_Users(2, DC.getText());
        profile.setLoTW_Users(3, SC.getText());
        profile.setLoTW_Passwords(1,new String(setWarnInternet.getPassword()));
        profile.setLoTW_Passwords(2,new String(EC.getPassword()));
        profile.setLoTW_Passwords(3,new String(HC.getPassword()));
        if (setXmx.isSelected()) {
            Profile.lotw_Auto = "Y";
        }
        else {
            Profile.lotw_Auto = "N";
        }
        if (set_eQslPasswords.isSelected()) {
            Profile.lotw_Manual = "Y";
        }
        else {
            Profile.lotw_Manual = "N";
        }
        profile.setAssumeElectronicSentQsl(setFontSizeModifier.isSelected());
        profile.setAssumeElectronicReceivedQsl(setHgap.isSelected());
        // The status label and status bar are rebuilt only when the QSL source actually changes.
        String origQslSource = Profile.qslSource;
        if (setSize.isSelected()) {
            Profile.qslSource = "P";
        }
        else if (setSnapToTicks.isSelected()) {
            Profile.qslSource = "E";
        }
        else if (setText.isSelected()) {
            Profile.qslSource = "L";
        }
        if (!Profile.qslSource.equals(origQslSource)) {
            MainLogFrame.mainLogFrame.sourceLabel.setText(profile.getQslSource());
            MainLogFrame.rebuildStatus();
        }
        // Date format codes map to MainLogFrame indexes as EU=1, INT=0, US=2.
        if (getMainPrefix.isSelected()) {
            Profile.dateFormat = "EU";
            MainLogFrame.setDateFormat(1);
        }
        else if (getLongitude.isSelected()) {
            Profile.dateFormat = "INT";
            MainLogFrame.setDateFormat(0);
        }
        else if (getMenuFontName.isSelected()) {
            Profile.dateFormat = "US";
            MainLogFrame.setDateFormat(2);
        }
        if (getPreferredSize.isSelected()) {
            profile.setWarnInternet(true);
        }
        else {
            profile.setWarnInternet(false);
        }
        Profile.telnetHostName = lonSecTextField.getText();
        Profile.dxcHost = getQslSource.getText();
        Profile.dxcPort = getRowHeight.getText();
        // A negative index means nothing is selected, and the previous ssid is kept.
        if (D.getSelectedIndex() >= 0) {
            Profile.ssid = D.getSelectedItem().toString();
        }
        if (latitudeSec.isSelected()) {
            Profile.dxcAuto = "T";
        }
        else {
            Profile.dxcAuto = "F";
        }
        if (xZ.isSelected()) {
            Profile.spotLogAuto = "T";
        }
        else {
            Profile.spotLogAuto = "F";
        }
        if (VZ.isSelected()) {
            Profile.qrzAutoName = "T";
        }
        else {
            Profile.qrzAutoName = "F";
        }
        if (WZ.isSelected()) {
            Profile.qrzAutoQTH = "T";
        }
        else {
            Profile.qrzAutoQTH = "F";
        }
        if (XZ.isSelected()) {
            Profile.qrzAutoAddress = "T";
        }
        else {
            Profile.qrzAutoAddress = "F";
        }
        if (YZ.isSelected()) {
            Profile.qrzAutoPos = "T";
        }
        else {
            Profile.qrzAutoPos = "F";
        }
        if (zZ.isSelected()) {
            Profile.qrzAutoGrid = "T";
        }
        else {
            Profile.qrzAutoGrid = "F";
        }
        if (sZ.isSelected()) {
            Profile.qrzManName = "T";
        }
        else {
            Profile.qrzManName = "F";
        }
        if (aZ.isSelected()) {
            Profile.qrzManQTH = "T";
        }
        else {
            Profile.qrzManQTH = "F";
        }
        if (eZ.isSelected()) {
            Profile.qrzManAddress = "T";
        }
        else {
            Profile.qrzManAddress = "F";
        }
        if (gZ.isSelected()) {
            Profile.qrzManPos = "T";
        }
        else {
            Profile.qrzManPos = "F";
        }
        if (hZ.isSelected()) {
            Profile.qrzManGrid = "T";
        }
        else {
            Profile.qrzManGrid = "F";
        }
        Profile.qrzUser = ZC.getText();
        Profile.qrzPassword = BC.getText();
        String lat1 = qslSource.latDegTextField.getText();
        if (lat1.length() == 2) {
            lat1 = "0" + lat1;
        }
        else if (lat1.length() == 1) {
            lat1 = "00" + lat1;
        }
        else {
            if (lat1.length() != 3) lat1 = "000";
        }
        String lat2 = qslSource.latMinTextField.getText();
        if (lat2.length() == 1) {
            lat2 = "0" + lat2;
        }
        else {
            if (lat1.length() != 2) lat2 = "00";
        }
        String lat3 = qslSource.latSecTextField.getText();
        if (lat3.length() != 8) {
            if (lat3.indexOf(".") < 0) lat3 = "0" + lat3;
        }
        Profile.latitudeDir = qslSource.latDirComboBox.getSelectedItem().toString();
        Profile.latitudeDeg = qslSource.latDegTextField.getText();
        Profile.latitudeMin = qslSource.latMinTextField.getText();
        Profile.latitudeSec = qslSource.latSecTextField.getText();
        Profile.longitudeDir = qslSource.lonDirComboBox.getSelectedItem().toString();
        Profile.longitudeDeg = qslSource.lonDegTextField.getText();
        Profile.longitudeMin = qslSource.lonMinTextField.getText();
        Profile.longitudeSec = qslSource.lonSecTextField.getText();
        // If either coordinate is empty, it falls back to the position of the country for the
        // profile callsign as of today. A coordinate that is set is never overridden.
        String latitude = profile.getLatitude();
        String longitude = profile.getLongitude();
        String myCall = profile.getCallsign();
        if (latitude.length() == 0 || longitude.length() == 0) {
            String defaultDxcc = MainLogFrame.formatDate(MainLogFrame.utcKeeper.getToday());
            int myCountryCode = MainLogFrame.countryDb.getIndex(myCall, defaultDxcc);
            if (latitude.length() == 0) latitude = MainLogFrame.countryDb.getPos1(myCountryCode);
            if (longitude.length() == 0) longitude = MainLogFrame.countryDb.getPos2(myCountryCode);
        }
        // The Rotor is built from the coordinates just resolved, so this must follow the Profile
        // position assignments above.
        new Rotor(latitude, longitude, true);
        if (qrzAutoGrid.isSelected()) {
            Profile.measurementUnit = "km";
        }
        else if (printStackTrace.isSelected()) {
            Profile.measurementUnit = "miles";
        }
        if (getString.isSelected()) {
            Profile.endTimeMode = Messages.getString("ProfileDialog.498");
        }
        else if (getTableHeader.isSelected()) {
            Profile.endTimeMode = Messages.getString("ProfileDialog.499");
        }
        else if (getText.isSelected()) {
            Profile.endTimeMode = Messages.getString("ProfileDialog.500");
        }
        if (getName.isSelected()) {
            Profile.showLast = "T";
        }
        else {
            Profile.showLast = "F";
        }
        if (warnSelection.isSelected()) {
            Profile.convertModes = "T";
        }
        else {
            Profile.convertModes = "F";
        }
        if (rZ.isSelected()) {
            Profile.filenameInTitle = "T";
        }
        else {
            Profile.filenameInTitle = "F";
        }
        // Only the first selected button in this chain counts. With none selected, backupFrequency
        // is unchanged.
        if (this.myCountry.isSelected()) {
            Profile.backupFrequency = Messages.getString("ProfileDialog.507");
        }
        else if (name.isSelected()) {
            Profile.backupFrequency = Messages.getString("ProfileDialog.508");
        }
        else if (this.myCountryCode.isSelected()) {
            Profile.backupFrequency = Messages.getString("ProfileDialog.509");
        }
        else if (myName.isSelected()) {
            Profile.backupFrequency = Messages.getString("ProfileDialog.510");
        }
        else if (operatorValue.isSelected()) {
            Profile.backupFrequency = Messages.getString("ProfileDialog.511");
        }
        if (tqslLocations.isSelected()) {
            Profile.updatesFrequency = Messages.getString("ProfileDialog.512");
        }
        else if (tqslPath.isSelected()) {
            Profile.updatesFrequency = Messages.getString("ProfileDialog.513");
        }
        else if (trim.isSelected()) {
            Profile.updatesFrequency = Messages.getString("ProfileDialog.514");
        }
        else if (updateWithProfileValues.isSelected()) {
            Profile.updatesFrequency = Messages.getString("ProfileDialog.515");
        }
        // A '-' or '/' after the first character only triggers a warning. The save still
        // continues.
        String qslReceivedVia = setAssumeElectronicReceivedQsl.getSelectedItem().toString();
        String qrzReportVia = qrzAutoPos.getSelectedItem().toString();
        if (qslReceivedVia.indexOf('-') > 0 || qslReceivedVia.indexOf('/') > 0 ||
            qrzReportVia.indexOf('-') > 0 || qrzReportVia.indexOf('/') > 0) {
            JOptionPane.showMessageDialog(this,
                    Messages.getString("ProfileDialog.516"),
                    Messages.getString("ProfileDialog.517"),
                    JOptionPane.WARNING_MESSAGE);
        }

        // Failures from either setter are swallowed, so the steps after this block still run. If
        // setDTR throws, the flow-control mode is not applied.
        try {
            profile.setDTR(mI.isSelected());
            profile.setFlowControlMode(lI.getSelectedItem().toString());
        }
        catch (Exception x) {
        }
        // The Xmx value is always stored. The VM options are checked only when addRow is set.
        profile.setXmx(UC.getSelectedItem().toString());
        if (addRow) {
            JLog.checkVmOptions(UC.getSelectedItem().toString());
        }
        // The dialog is disposed before saving. The log date conversion below runs only after the
        // profile has been saved.
        this.dispose();
        profile.save();
        if (Profile.dateFormatChanged) {
        	MainLogFrame.mainTableModel.convertLogDates();
        	MainLogFrame.previousTableModel.convertLogDates();
        }
        // Passing true here applies any font change. The fonts are saved only if a change is
        // reported.
        boolean fontChanged = checkFonts(true);
        if (fontChanged) {
            addRowSelectionInterval.saveFonts();
        }
    }

    /**
     * Closes the dialog without saving unless the user agrees to each prompt. Position and size
     * are recorded either way.
     */
    private void addItem(ActionEvent event) {
        MainLogFrame.screenManager.setProfileDlgLocation(this.getLocation());
        MainLogFrame.screenManager.setProfileDlgSize(this.getSize());
        String qslRec = setAssumeElectronicReceivedQsl.getSelectedItem().toString();
        String qrzEmail = qrzAutoPos.getSelectedItem().toString();
        if (qslRec.indexOf('-') > 0 || qslRec.indexOf('/') > 0 ||
             qrzEmail.indexOf('-') > 0 || qrzEmail.indexOf('/') > 0) {
            JOptionPane.showMessageDialog(this,
                    Messages.getString("ProfileDialog.518"),
                    Messages.getString("ProfileDialog.519"),
                    JOptionPane.WARNING_MESSAGE);
        }
        // Agreeing runs convertModes and then the full save handler above. That handler can itself
        // return early on validation.
        if (addItem) {
            if (JOptionPane.showConfirmDialog(this,
                    Messages.getString("ProfileDialog.520"),
                    Messages.getString("ProfileDialog.521"),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                convertModes(null);
                addFocusListener((ActionEvent) null);
            }
        }
        if (addMouseListener) {
            if (JOptionPane.showConfirmDialog(this,
                    Messages.getString("ProfileDialog.522"),
                    Messages.getString("ProfileDialog.523"),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                getCounties(null);
            }
        }
        // The first check passes false. True is passed only after the user confirms, and saveFonts
        // runs only when that second call reports a change.
        boolean fontChanged = checkFonts(false);
        if (fontChanged) {
            if (JOptionPane.showConfirmDialog(this,
                    Messages.getString("ProfileDialog.524"),
                    Messages.getString("ProfileDialog.525"),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                fontChanged = checkFonts(true);
                if (fontChanged) {
                    addRowSelectionInterval.saveFonts();
                }
            }
        }
        this.dispose();
    }

    /**
     * Pairs with addKeyListener to keep these two buttons mutually exclusive. Only selecting one
     * clears the other, so both may end up unselected.
     */
    private void addItemListener(ItemEvent event) {
        if (currentConfig.isSelected()) {
            dateFormatChanged.setSelected(false);
        }
    }

    private void addKeyListener(ItemEvent event) {
        if (dateFormatChanged.isSelected()) {
            currentConfig.setSelected(false);
        }
    }


}
