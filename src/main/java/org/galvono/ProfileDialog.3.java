package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.net.URL;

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
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.galvono.common.FileDialogue;
import org.galvono.radioComm.Ports;

/**
 * Profile settings dialog. Its content is a ten-tab pane (comPort) with a button row below it, all
 * built and wired by HPRM.
 */
public class ProfileDialog extends JDialog {

    private FileDialogue HPRM = null;
    private FileDialogue actionPerformed = null;
    private FileDialogue add = null;
    private static String[] addActionListener = null;
    private static String[] addChangeListener = {"8", "9", "10", "11", "12", "13", "14"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
    /**
     * Shared by every instance and null until assigned, which the DTR read in HPRM has to allow
     * for.
     */
    static Profile profile = null;
    private int addFocusListener = 0;
    private boolean addItem = false;
    private int addItemListener = 0;
    private boolean addKeyListener = false;
    private boolean addMouseListener = false;
    /**
     * Created once when the class loads and shared by every dialog.
     */
    private static FontHandler addRowSelectionInterval = new FontHandler();
    private Ports adif = null;
    private ImageIcon append;
    private ImageIcon autoRefreshRate;
    private JPanel backupFrequency = new JPanel();
    private JPanel backupPath = new JPanel();
    private JButton baudRate = new JButton();
    private BorderLayout charAt = new BorderLayout();
    private JPanel checkFonts = new JPanel();
    private JPanel checkVmOptions = new JPanel();
    private JPanel clearSelection = new JPanel();
    private JButton clusterTable = new JButton();
    private JTabbedPane comPort = new JTabbedPane();
    private JButton confPath = new JButton();
    private JComboBox configTableModel = new JComboBox<>();
    private FlowLayout controlText = new FlowLayout();
    private JPanel convertLogDates = new JPanel();
    private JPanel convertModes = new JPanel();
    private JTextField countryDb = new JTextField();
    private JLabel countyModel = new JLabel();
    private JPanel createBevelBorder = new JPanel();
    private JPanel createEmptyBorder = new JPanel();
    private JPanel createEtchedBorder = new JPanel();
    private FlowLayout createLineBorder = new FlowLayout();
    private JRadioButton currentConfig = new JRadioButton();
    private JLabel dateFormat = new JLabel();
    private JRadioButton dateFormatChanged = new JRadioButton();
    private JPanel defaultLocation = new JPanel();
    private FlowLayout deleteRow = new FlowLayout();
    private JTextField dxcAuto = new JTextField();
    private JTextField dxcHost = new JTextField();
    private JLabel dxcPort = new JLabel();
    private JPanel eQSL_Auto = new JPanel();
    private FlowLayout eQSL_Manual = new FlowLayout();
    private JLabel endTimeMode = new JLabel();
    private JTextField endsWith = new JTextField();
    private JTextField equals = new JTextField();
    private JPanel equalsIgnoreCase = new JPanel();
    private JPanel fileChooser = new JPanel();
    private FlowLayout filenameInTitle = new FlowLayout();
    private JTextField floatValue = new JTextField();
    private JLabel formatDate = new JLabel();
    private JTextField frq1value = new JTextField();
    private JPanel frq2value = new JPanel();
    private FlowLayout frq3value = new FlowLayout();
    private JComboBox getActiveFrequencies = new JComboBox<>();
    private JComboBox getAdditional = new JComboBox<>();
    private JComboBox getAvailableFontFamilyNames = new JComboBox<>();
    private JLabel getCallsign = new JLabel();
    private JPanel getColumn = new JPanel();
    private JPanel getColumnCount = new JPanel();
    private JPanel getColumnModel = new JPanel();
    private JComboBox getColumnWidth = new JComboBox<>();
    private JLabel getContinent = new JLabel();
    private FlowLayout getCounties = new FlowLayout();
    private JPanel getCountry = new JPanel();
    private Border getCqZone;
    private TitledBorder getCurrentDirectory;
    private Border getDTR;
    private TitledBorder getDialogFontName;
    private JPanel getDialogFontSize = new JPanel();
    private JPanel getDirectory = new JPanel();
    private JLabel getFile = new JLabel();
    private JTextField getFlowControlMode = new JTextField();
    private JPanel getFontSizeModifier = new JPanel();
    private JLabel getIOTA_Numbers = new JLabel();
    private JPasswordField getIndex = new JPasswordField();
    private FlowLayout getItemAt = new FlowLayout();
    private FlowLayout getItemCount = new FlowLayout();
    private JPanel getItuZone = new JPanel();
    private JPanel getKeyCode = new JPanel();
    private JCheckBox getLatitude = new JCheckBox();
    private FlowLayout getLoTW_Id = new FlowLayout();
    private JPanel getLocalGraphicsEnvironment = new JPanel();
    private JRadioButton getLongitude = new JRadioButton();
    private JRadioButton getMainPrefix = new JRadioButton();
    private JRadioButton getMenuFontName = new JRadioButton();
    private TitledBorder getMenuFontSize;
    private FlowLayout getMonoFontSize = new FlowLayout();
    private JCheckBox getName = new JCheckBox();
    private JPanel getNextToken = new JPanel();
    private JPanel getParent = new JPanel();
    private JCheckBox getParentFile = new JCheckBox();
    private JPanel getPath = new JPanel();
    private FlowLayout getPos1 = new FlowLayout();
    private JPanel getPos2 = new JPanel();
    private JCheckBox getPreferredSize = new JCheckBox();
    private FlowLayout getPrefix = new FlowLayout();

    // Sets up the dialog's borders, sizes, texts and listeners and nests its panels.
    private void HPRM() throws Exception {
        // The borders built here are applied by setBorder calls further down: pZ to mZ, cZ to
        // getCountry, z to X, R to L, setIcon to isMac, and so on. These assignments must stay
        // ahead of those calls. A border that is still null at that point leaves the panel with no
        // border and raises no error. The method declares Exception, so its caller must handle or
        // pass it on.
        pZ = new TitledBorder(Messages.getString("ProfileDialog.36")); //$NON-NLS-1$
        cZ = new TitledBorder(Messages.getString("ProfileDialog.37")); //$NON-NLS-1$
        isWarnInternet.setToolTipText(Messages.getString("ProfileDialog.38")); //$NON-NLS-1$
        // The path has no leading slash, so it resolves relative to MainLogFrame's package. A
        // missing image gives a null URL, and the icon field then stays null, so code that uses
        // append or autoRefreshRate has to allow for that.
        URL url = MainLogFrame.class.getResource("images/active.gif"); //$NON-NLS-1$
        if (url != null)
            append = new ImageIcon(url);

        url = MainLogFrame.class.getResource("images/inactive.gif"); //$NON-NLS-1$
        if (url != null)
            autoRefreshRate = new ImageIcon(url);

        z = new TitledBorder(Messages.getString("ProfileDialog.41")); //$NON-NLS-1$
        R = new TitledBorder(BorderFactory.createBevelBorder(
                BevelBorder.LOWERED, Color.white, Color.white,
                new Color(115, 114, 105), new Color(165, 163, 151)), ""); //$NON-NLS-1$
        setSelectionStart = new TitledBorder(BorderFactory.createEtchedBorder(),
                Messages.getString("ProfileDialog.43")); //$NON-NLS-1$
        setAutoRefresh = BorderFactory.createEtchedBorder();
        setAutoUpdatesMode = new TitledBorder(BorderFactory.createEtchedBorder(),
                Messages.getString("ProfileDialog.44")); //$NON-NLS-1$
        setCellSelectionEnabled = BorderFactory.createEtchedBorder();
        setColumnSelectionAllowed = new TitledBorder(BorderFactory.createEtchedBorder(),
                Messages.getString("ProfileDialog.45")); //$NON-NLS-1$
        setIcon = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
                new Color(164, 164, 159)), ""); //$NON-NLS-1$
        // setIconTextGap draws its title on top of setIcon, the same border object that isMac uses
        // directly, so changing setIcon's colours changes both.
        setIconTextGap = new TitledBorder(setIcon,
                Messages.getString("ProfileDialog.47")); //$NON-NLS-1$
        setLayout = BorderFactory.createEtchedBorder();
        setLoTW_Id = BorderFactory.createEtchedBorder();
        setLoTW_Passwords = new TitledBorder(setLayout,
                Messages.getString("ProfileDialog.48")); //$NON-NLS-1$
        setLoTW_Users = new TitledBorder(setLoTW_Id,
                Messages.getString("ProfileDialog.49")); //$NON-NLS-1$
        getColumnWidth.setPreferredSize(new Dimension(120, 23));
        // The popup lists up to 11 entries before it scrolls.
        getColumnWidth.setMaximumRowCount(11);
        // A one-pixel line in the system controlText colour, so it follows the desktop colour
        // scheme.
        getCqZone = BorderFactory.createLineBorder(SystemColor.controlText, 1);
        getCurrentDirectory = new TitledBorder(getCqZone,
                Messages.getString("ProfileDialog.50")); //$NON-NLS-1$
        getDTR = BorderFactory.createEtchedBorder();
        getDialogFontName = new TitledBorder(BorderFactory.createEtchedBorder(),
                Messages.getString("ProfileDialog.51")); //$NON-NLS-1$
        getMenuFontSize = new TitledBorder(BorderFactory.createEtchedBorder(),
                Messages.getString("ProfileDialog.52")); //$NON-NLS-1$
        getSelectedFile = BorderFactory.createLineBorder(SystemColor.controlText, 1);
        getSelectedIndex = new TitledBorder(BorderFactory.createEtchedBorder(),
                Messages.getString("ProfileDialog.53")); //$NON-NLS-1$
        getSelectedRow = BorderFactory.createLineBorder(Color.white, 1);
        getSelectedRowCount = new TitledBorder(BorderFactory.createEtchedBorder(),
                Messages.getString("ProfileDialog.54")); //$NON-NLS-1$
        getTextAreaFontName = new EtchedBorder(EtchedBorder.RAISED, Color.white,
                new Color(151, 151, 163));
        getTextAreaFontSize = new TitledBorder(new EtchedBorder(),
                Messages.getString("ProfileDialog.55")); //$NON-NLS-1$
        backupFrequency.setLayout(charAt);
        baudRate.setPreferredSize(new Dimension(90, 27));
        baudRate.setText(Messages.getString("ProfileDialog.56")); //$NON-NLS-1$
        baudRate.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // With an ActionEvent argument this resolves to the class's own addFocusListener
                // overload, not Component.addFocusListener, which takes a FocusListener. The same
                // holds for the other handlers below that reuse inherited method names such as
                // addItem, addMouseListener and addKeyListener.
                ProfileDialog.this.addFocusListener(e);
            }
        });
        backupFrequency.setMinimumSize(new Dimension(275, 175));
        backupFrequency.setPreferredSize(new Dimension(695, 590));
        checkFonts.setMinimumSize(new Dimension(7, 10));
        clusterTable.setPreferredSize(new Dimension(90, 27));
        clusterTable.setText(Messages.getString("ProfileDialog.57")); //$NON-NLS-1$
        clusterTable.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.addItem(e);
            }
        });
        backupPath.setPreferredSize(new Dimension(10, 35));
        // MainLogFrame.mainLogFrame must already be set before this method runs. The same holds
        // for each later use of its smallerFont and normalFontBold; if it is null, this throws
        // NullPointerException.
        confPath.setFont(MainLogFrame.mainLogFrame.smallerFont);
        confPath.setPreferredSize(new Dimension(60, 27));
        confPath.setText(Messages.getString("ProfileDialog.58")); //$NON-NLS-1$
        confPath.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.addMouseListener(e);
            }
        });
        configTableModel.setMinimumSize(new Dimension(24, 19));
        configTableModel.setPreferredSize(new Dimension(65, 25));
        // For a combo box that is not editable, setSelectedItem changes nothing unless an equal
        // item is already in its model. This box starts empty, so the call only has an effect if
        // it is editable.
        configTableModel.setSelectedItem(""); //$NON-NLS-1$
        controlText.setAlignment(FlowLayout.LEFT);
        controlText.setHgap(5);
        controlText.setVgap(5);
        convertLogDates.setPreferredSize(new Dimension(375, 31));
        convertLogDates.setLayout(controlText);
        convertModes.setLayout(getValue);
        convertModes.setPreferredSize(new Dimension(415, 505));
        countryDb.setPreferredSize(new Dimension(310, 21));
        countyModel.setText(Messages.getString("ProfileDialog.60")); //$NON-NLS-1$
        countyModel.setPreferredSize(new Dimension(185, 17));
        createBevelBorder.setBorder(longitudeMin);
        createBevelBorder.setPreferredSize(new Dimension(640, 165));
        createBevelBorder.setLayout(lotw_Password2);
        createLineBorder.setAlignment(FlowLayout.LEFT);
        currentConfig.setText(Messages.getString("ProfileDialog.61")); //$NON-NLS-1$
        currentConfig.setEnabled(false);
        // itemStateChanged fires on both select and deselect, so switching between radio buttons
        // can deliver two events. It also fires when setSelected is called from code, even while
        // the button is disabled.
        currentConfig.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                ProfileDialog.this.addItemListener(e);
            }
        });
        dateFormat.setPreferredSize(new Dimension(160, 17));
        dateFormat.setText(Messages.getString("ProfileDialog.62")); //$NON-NLS-1$
        dateFormatChanged.setText(Messages.getString("ProfileDialog.63")); //$NON-NLS-1$
        dateFormatChanged.setEnabled(false);
        dateFormatChanged.setToolTipText(Messages.getString("ProfileDialog.64")); //$NON-NLS-1$
        dateFormatChanged.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                ProfileDialog.this.addKeyListener(e);
            }
        });
        defaultLocation.setPreferredSize(new Dimension(645, 31));
        defaultLocation.setLayout(createLineBorder);
        deleteRow.setAlignment(FlowLayout.LEFT);
        dxcAuto.setEnabled(false);
        dxcAuto.setPreferredSize(new Dimension(58, 21));
        dxcAuto.setToolTipText(Messages.getString("ProfileDialog.65")); //$NON-NLS-1$
        dxcHost.setEnabled(false);
        dxcHost.setPreferredSize(new Dimension(30, 21));
        dxcHost.setToolTipText(Messages.getString("ProfileDialog.66")); //$NON-NLS-1$
        dxcPort.setPreferredSize(new Dimension(160, 17));
        dxcPort.setToolTipText(Messages.getString("ProfileDialog.67")); //$NON-NLS-1$
        dxcPort.setText(Messages.getString("ProfileDialog.68")); //$NON-NLS-1$
        eQSL_Auto.setPreferredSize(new Dimension(645, 31));
        eQSL_Auto.setLayout(deleteRow);
        eQSL_Manual.setAlignment(FlowLayout.LEFT);
        endTimeMode.setPreferredSize(new Dimension(160, 17));
        endTimeMode.setToolTipText(Messages.getString("ProfileDialog.69")); //$NON-NLS-1$
        endTimeMode.setText(Messages.getString("ProfileDialog.70")); //$NON-NLS-1$
        endsWith.setEnabled(false);
        endsWith.setPreferredSize(new Dimension(58, 21));
        endsWith.setToolTipText(Messages.getString("ProfileDialog.71")); //$NON-NLS-1$
        equals.setEnabled(false);
        equals.setPreferredSize(new Dimension(30, 21));
        equals.setToolTipText(Messages.getString("ProfileDialog.72")); //$NON-NLS-1$
        equalsIgnoreCase.setPreferredSize(new Dimension(5, 10));
        fileChooser.setLayout(eQSL_Manual);
        fileChooser.setPreferredSize(new Dimension(645, 31));
        filenameInTitle.setAlignment(FlowLayout.LEFT);
        floatValue.setPreferredSize(new Dimension(90, 21));
        floatValue.setToolTipText(Messages.getString("ProfileDialog.73")); //$NON-NLS-1$
        formatDate.setPreferredSize(new Dimension(160, 17));
        formatDate.setText(Messages.getString("ProfileDialog.74")); //$NON-NLS-1$
        frq1value.setPreferredSize(new Dimension(90, 21));
        frq1value.setToolTipText(Messages.getString("ProfileDialog.75")); //$NON-NLS-1$
        frq2value.setPreferredSize(new Dimension(645, 31));
        frq2value.setLayout(filenameInTitle);
        frq3value.setAlignment(FlowLayout.LEFT);
        // The same equals rule applies to "28", "21" and "14". These boxes start empty here, so
        // the calls take effect only if the boxes are editable.
        getActiveFrequencies.setSelectedItem("28"); //$NON-NLS-1$
        getActiveFrequencies.setPreferredSize(new Dimension(90, 23));
        getAdditional.setSelectedItem("21"); //$NON-NLS-1$
        getAdditional.setPreferredSize(new Dimension(90, 23));
        getAvailableFontFamilyNames.setSelectedItem("14"); //$NON-NLS-1$
        getAvailableFontFamilyNames.setPreferredSize(new Dimension(90, 23));
        getCallsign.setPreferredSize(new Dimension(160, 17));
        getCallsign.setText(Messages.getString("ProfileDialog.79")); //$NON-NLS-1$
        getColumn.setPreferredSize(new Dimension(645, 31));
        getColumn.setToolTipText(Messages.getString("ProfileDialog.80")); //$NON-NLS-1$
        getColumn.setLayout(frq3value);
        // Selects the decimal string form of Profile.baudRate, so a rate of 9600 matches an item
        // "9600". Items are compared with equals, so the item must be a String, not an Integer. On
        // a box that is not editable, the call changes nothing unless that item is already
        // present.
        getColumnWidth.setSelectedItem(new Integer(Profile.baudRate).toString());
        getContinent.setPreferredSize(new Dimension(100, 17));
        getContinent.setText(Messages.getString("ProfileDialog.81")); //$NON-NLS-1$
        getColumnModel.setLayout(getCounties);
        getCounties.setAlignment(FlowLayout.LEFT);
        getCounties.setHgap(10);
        getColumnModel.setPreferredSize(new Dimension(375, 31));
        createEmptyBorder.setLayout(getXmx);
        createEmptyBorder.setPreferredSize(new Dimension(650, 515));
        createEtchedBorder.setLayout(get_eQSL_Passwords);
        getDialogFontSize.setLayout(get_eQSL_Users);
        getFile.setPreferredSize(new Dimension(160, 17));
        getFile.setText(Messages.getString("ProfileDialog.82")); //$NON-NLS-1$
        getFlowControlMode.setPreferredSize(new Dimension(120, 21));
        getIOTA_Numbers.setPreferredSize(new Dimension(160, 17));
        getIOTA_Numbers.setText(Messages.getString("ProfileDialog.83")); //$NON-NLS-1$
        getDirectory.setPreferredSize(new Dimension(375, 31));
        getDirectory.setLayout(getItemAt);
        getFontSizeModifier.setPreferredSize(new Dimension(375, 31));
        getFontSizeModifier.setLayout(getItemCount);
        getItemAt.setAlignment(FlowLayout.LEFT);
        getItemCount.setAlignment(FlowLayout.LEFT);
        getIndex.setPreferredSize(new Dimension(120, 21));
        getKeyCode.setPreferredSize(new Dimension(375, 31));
        getKeyCode.setLayout(getLoTW_Id);
        getLatitude.setPreferredSize(new Dimension(360, 25));
        getLatitude.setToolTipText(Messages.getString("ProfileDialog.84")); //$NON-NLS-1$
        getLatitude.setText(Messages.getString("ProfileDialog.85")); //$NON-NLS-1$
        getLoTW_Id.setAlignment(FlowLayout.LEFT);
        getLongitude.setPreferredSize(new Dimension(115, 25));
        getLongitude.setToolTipText(Messages.getString("ProfileDialog.86")); //$NON-NLS-1$
        getLongitude.setMargin(new Insets(0, 0, 0, 0));
        getLongitude.setText(Messages.getString("ProfileDialog.87")); //$NON-NLS-1$
        getLongitude.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.adif(e);
            }
        });
        getMainPrefix.setPreferredSize(new Dimension(115, 25));
        getMainPrefix.setToolTipText(Messages.getString("ProfileDialog.88")); //$NON-NLS-1$
        getMainPrefix.setText(Messages.getString("ProfileDialog.89")); //$NON-NLS-1$
        getMainPrefix.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.append(e);
            }
        });
        getMenuFontName.setPreferredSize(new Dimension(130, 25));
        getMenuFontName.setToolTipText(Messages.getString("ProfileDialog.90")); //$NON-NLS-1$
        getMenuFontName.setText(Messages.getString("ProfileDialog.91")); //$NON-NLS-1$
        getMenuFontName.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.autoRefreshRate(e);
            }
        });
        getLocalGraphicsEnvironment.setBorder(getMenuFontSize);
        getLocalGraphicsEnvironment.setPreferredSize(new Dimension(485, 60));
        getLocalGraphicsEnvironment.setLayout(getMonoFontSize);
        getItuZone.setBorder(setLoTW_Passwords);
        getItuZone.setPreferredSize(new Dimension(615, 215));
        getItuZone.setLayout(setLastBackup);
        getMonoFontSize.setAlignment(FlowLayout.LEFT);
        getMonoFontSize.setVgap(1);
        getName.setPreferredSize(new Dimension(312, 22));
        getName.setText(Messages.getString("ProfileDialog.92")); //$NON-NLS-1$
        getParentFile.setPreferredSize(new Dimension(360, 25));
        getParentFile.setToolTipText(Messages.getString("ProfileDialog.93")); //$NON-NLS-1$
        getParentFile.setText(Messages.getString("ProfileDialog.94")); //$NON-NLS-1$
        getPos1.setHgap(10);
        getPos1.setAlignment(FlowLayout.LEFT);
        getPreferredSize.setPreferredSize(new Dimension(285, 35));
        getPreferredSize.setText(Messages.getString("ProfileDialog.95")); //$NON-NLS-1$
        getPos2.setLayout(getPrefix);
        getPrefix.setAlignment(FlowLayout.LEFT);
        getPrefix.setHgap(10);
        getPath.setLayout(get_tqslPath);
        getPos2.setPreferredSize(new Dimension(405, 35));
        getQrzUser.setPreferredSize(new Dimension(90, 15));
        getQrzUser.setText(Messages.getString("ProfileDialog.96")); //$NON-NLS-1$
        getQslSource.setPreferredSize(new Dimension(200, 23));
        getQslSource.setToolTipText(Messages.getString("ProfileDialog.97")); //$NON-NLS-1$
        // focusLost fires on every loss of focus, including temporary ones such as switching to
        // another window. This handler, and the other focusLost handlers below, can therefore run
        // more than once without the text having changed.
        getQslSource.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.getDialogFontName(e);
            }
        });
        getProperty.setLayout(get_eQslId);
        getQrzPassword.setPreferredSize(new Dimension(355, 35));
        getQrzPassword.setLayout(getResource);
        getResource.setAlignment(FlowLayout.LEFT);
        getRigs.setBorder(getSelectedIndex);
        getRigs.setPreferredSize(new Dimension(430, 165));
        getRigs.setRequestFocusEnabled(true);
        getRigs.setLayout(get_tqslLocations);
        getRowHeight.setPreferredSize(new Dimension(70, 23));
        getRowHeight.setToolTipText("Telnet (23, 8000, etc.) or DXC (7373)"); //$NON-NLS-1$
        getRowHeight.setEditable(true);
        getRowHeight.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.getDirectory(e);
            }
        });
        getScrollableUnitIncrement.setPreferredSize(new Dimension(90, 15));
        getScrollableUnitIncrement.setText(Messages.getString("ProfileDialog.99")); //$NON-NLS-1$
        getRowCount.setLayout(getSelectedItem);
        getSelectedItem.setAlignment(FlowLayout.LEFT);
        getRowCount.setPreferredSize(new Dimension(355, 35));
        getString.setPreferredSize(new Dimension(120, 23));
        getString.setText(Messages.getString("ProfileDialog.100")); //$NON-NLS-1$
        getTableHeader.setPreferredSize(new Dimension(120, 23));
        getTableHeader.setText(Messages.getString("ProfileDialog.101")); //$NON-NLS-1$
        getText.setPreferredSize(new Dimension(100, 23));
        getText.setText(Messages.getString("ProfileDialog.102")); //$NON-NLS-1$
        getStates.setBorder(getTextAreaFontSize);
        getStates.setPreferredSize(new Dimension(375, 70));
        getStates.setLayout(highPowerValue);
        getValue.setVgap(4);
        getNextToken.setLayout(getValueAt);
        getValueAt.setAlignment(FlowLayout.LEFT);
        getXmx.setVgap(7);
        get_eQSL_Users.setVgap(15);
        getSerialPortList.setLayout(gridTextField);
        gridTextField.setVgap(7);
        highPowerValue.setAlignment(FlowLayout.LEFT);
        getParent.setLayout(importFile);
        importFile.setAlignment(FlowLayout.LEFT);
        indexOf.setRequestFocusEnabled(true);
        initFonts.setText(
                Messages.getString("ProfileDialog.103")); //$NON-NLS-1$
        initFonts.setPreferredSize(new Dimension(90, 15));
        intValue.setLayout(isAutoRefresh);
        intValue.setPreferredSize(new Dimension(360, 31));
        iotaModel.setAlignment(FlowLayout.LEFT);
        iotaModel.setHgap(10);
        isAnsweredComm.setAutoscrolls(true);
        isAnsweredComm.setPreferredSize(new Dimension(225, 23));
        isAnsweredComm.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.backupFrequency(e);
            }
        });
        isAssumeElectronicReceivedQsl.setPreferredSize(new Dimension(90, 15));
        isAssumeElectronicReceivedQsl.setText(Messages.getString("ProfileDialog.104")); //$NON-NLS-1$
        isAssumeElectronicSentQsl.setMinimumSize(new Dimension(25, 10));
        isAssumeElectronicSentQsl.setPreferredSize(new Dimension(25, 15));
        isAutoRefresh.setAlignment(FlowLayout.LEFT);
        isAutoRefresh.setHgap(10);
        isAutoUpdates.setPreferredSize(new Dimension(360, 31));
        isAutoUpdates.setLayout(iotaModel);
        isDTR.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.baudRate(e);
            }
        });
        isKeepEntryOnTop.setAlignment(FlowLayout.LEFT);
        isKeepEntryOnTop.setHgap(10);
        isLinux.setPreferredSize(new Dimension(360, 31));
        isLinux.setLayout(isKeepEntryOnTop);
        isMac.setLayout(isRadioPresent);
        isMac.setBorder(setIcon);
        isMac.setPreferredSize(new Dimension(640, 100));
        // With extent 10, the slider model keeps value + extent <= maximum, so the knob can reach
        // at most 90 of 100.
        isRadioOnline.setExtent(10);
        isRadioOnline.setMajorTickSpacing(20);
        isRadioOnline.setMaximum(100);
        isRadioOnline.setMinorTickSpacing(5);
        isRadioOnline.setPaintLabels(true);
        isRadioOnline.setPaintTicks(true);
        isRadioOnline.setFont(MainLogFrame.mainLogFrame.smallerFont);
        isRadioOnline.setPreferredSize(new Dimension(175, 65));
        isRadioOnline.setToolTipText(Messages.getString("ProfileDialog.105")); //$NON-NLS-1$
        isRadioOnline.addChangeListener(new javax.swing.event.ChangeListener() {

            @Override
            public void stateChanged(javax.swing.event.ChangeEvent e) {
                ProfileDialog.this.charAt(e);
            }
        });
        isRadioPresent.setAlignment(FlowLayout.LEFT);
        isSelected.setPreferredSize(new Dimension(55, 15));
        // These calls repeat size and text settings made earlier for isAssumeElectronicReceivedQsl
        // and initFonts. The later values (100x20 and keys ProfileDialog.106 and .107) are the
        // ones that remain.
        isAssumeElectronicReceivedQsl.setPreferredSize(new Dimension(100, 20));
        isAssumeElectronicReceivedQsl.setText(
                Messages.getString("ProfileDialog.106")); //$NON-NLS-1$
        initFonts.setPreferredSize(new Dimension(100, 20));
        initFonts.setText(Messages.getString("ProfileDialog.107")); //$NON-NLS-1$
        isFile.setPreferredSize(new Dimension(100, 20));
        isFile.setText(Messages.getString("ProfileDialog.108")); //$NON-NLS-1$
        isDTR.setPreferredSize(new Dimension(112, 23));
        isDTR.setToolTipText(Messages.getString("ProfileDialog.109")); //$NON-NLS-1$
        isDTR.setText(Messages.getString("ProfileDialog.110")); //$NON-NLS-1$
        indexOf.setText(Messages.getString("ProfileDialog.111")); //$NON-NLS-1$
        // These later calls override the spacing set above: major ticks now come every 10 instead
        // of 20. The minor spacing and tick painting are repeated unchanged.
        isRadioOnline.setMajorTickSpacing(10);
        isRadioOnline.setMinorTickSpacing(5);
        isRadioOnline.setPaintTicks(true);
        isRadioPresent.setAlignment(FlowLayout.LEFT);
        isRadioPresent.setHgap(0);
        isKeepEntryOnTop.setAlignment(FlowLayout.LEFT);
        iotaModel.setAlignment(FlowLayout.LEFT);
        isAutoRefresh.setAlignment(FlowLayout.LEFT);
        // isAssumeElectronicSentQsl ends at 10x20, replacing the 25x15 set earlier.
        isAssumeElectronicSentQsl.setPreferredSize(new Dimension(10, 20));
        isShowFilenameInTitle.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.backupPath(e);
            }
        });
        isDebug.setPreferredSize(new Dimension(225, 23));
        isShowFilenameInTitle.setPreferredSize(new Dimension(120, 23));
        isWarnInternet.setText(Messages.getString("ProfileDialog.112")); //$NON-NLS-1$
        javaVersion.setPreferredSize(new Dimension(30, 15));
        latDegTextField.setText(
                Messages.getString("ProfileDialog.113")); //$NON-NLS-1$
        latDegTextField.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.checkVmOptions(e);
            }
        });
        lastBackup.setPreferredSize(new Dimension(93, 25));
        lastBackup.setLayout(latDirComboBox);
        latDirComboBox.setAlignment(FlowLayout.LEFT);
        latDirComboBox.setHgap(5);
        latMinTextField.setLayout(latitudeDeg);
        get_eQSL_Passwords.setVgap(5);
        latitudeDir.setPreferredSize(new Dimension(130, 15));
        latitudeDir.setText(Messages.getString("ProfileDialog.114")); //$NON-NLS-1$
        latitudeSec.setText(Messages.getString("ProfileDialog.115")); //$NON-NLS-1$
        xZ.setText("Open Spot Log at Startup"); //$NON-NLS-1$
        latitudeMin.setLayout(length);
        length.setAlignment(FlowLayout.LEFT);
        loc1val.setPreferredSize(new Dimension(90, 16));
        loc1val.setText(Messages.getString("ProfileDialog.116")); //$NON-NLS-1$
        loc1.setLayout(loc2);
        loc2.setAlignment(FlowLayout.LEFT);
        loc2val.setText(Messages.getString("ProfileDialog.117")); //$NON-NLS-1$
        lonDegTextField.setPreferredSize(new Dimension(200, 23));
        lonDegTextField.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.getDialogFontSize(e);
            }
        });
        lonMinTextField.setPreferredSize(new Dimension(90, 15));
        lonMinTextField.setText(
                Messages.getString("ProfileDialog.118")); //$NON-NLS-1$
        lonDirComboBox.setLayout(longitudeDeg);
        longitudeDeg.setAlignment(FlowLayout.LEFT);
        lonSecTextField.setPreferredSize(new Dimension(200, 23));
        lonSecTextField.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.getDTR(e);
            }
        });
        lonSecTextField.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.clearSelection(e);
            }
        });
        longitudeSec.setPreferredSize(new Dimension(115, 15));
        longitudeSec.setText(Messages.getString("ProfileDialog.119")); //$NON-NLS-1$
        lotw_Password.setPreferredSize(new Dimension(62, 21));
        lotw_Password3.setPreferredSize(new Dimension(115, 15));
        lotw_Password3.setToolTipText(Messages.getString("ProfileDialog.120")); //$NON-NLS-1$
        lotw_Password3.setText(Messages.getString("ProfileDialog.121")); //$NON-NLS-1$
        lotw_Manual.setPreferredSize(new Dimension(10, 29));
        lotw_Manual.setLayout(lotw_User2);
        lotw_Auto.setLayout(lotw_User);
        lotw_User.setHgap(5);
        lotw_User2.setHgap(5);
        lotw_User3.setFont(MainLogFrame.mainLogFrame.smallerFont);
        lotw_User3.setPreferredSize(new Dimension(60, 27));
        lotw_User3.setText(Messages.getString("ProfileDialog.122")); //$NON-NLS-1$
        lotw_User3.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.clusterTable(e);
            }
        });
        mainLogFrame.setPreferredSize(new Dimension(160, 15));
        mainLogFrame.setToolTipText(Messages.getString("ProfileDialog.123")); //$NON-NLS-1$
        mainLogFrame.setText(Messages.getString("ProfileDialog.124")); //$NON-NLS-1$
        getCountry.setBorder(cZ);
        getCountry.setPreferredSize(new Dimension(620, 135));
        getCountry.setLayout(bZ);
        lowPowerValue.setLayout(mainTableModel);
        lowPowerValue.setPreferredSize(new Dimension(645, 30));
        mainTableModel.setAlignment(FlowLayout.LEFT);
        measurementUnit.setPreferredSize(new Dimension(90, 23));
        myCallsign.setPreferredSize(new Dimension(463, 25));
        myCallsign.setLayout(oStream);
        myCountry.setPreferredSize(new Dimension(130, 23));
        myCountry.setText(
                Messages.getString("ProfileDialog.125")); //$NON-NLS-1$
        myCountryCode.setPreferredSize(new Dimension(130, 23));
        myCountryCode.setText(Messages.getString("ProfileDialog.126")); //$NON-NLS-1$
        myName.setPreferredSize(new Dimension(130, 23));
        myName.setText(
                Messages.getString("ProfileDialog.127")); //$NON-NLS-1$
        name.setPreferredSize(new Dimension(130, 23));
        name.setText(
                Messages.getString("ProfileDialog.128")); //$NON-NLS-1$
        normalFontBold.setPreferredSize(new Dimension(115, 15));
        normalFontBold.setText(Messages.getString("ProfileDialog.129")); //$NON-NLS-1$
        oStream.setAlignment(FlowLayout.LEFT);
        oStream.setHgap(0);
        operatorValue.setPreferredSize(new Dimension(130, 23));
        operatorValue.setText(
                Messages.getString("ProfileDialog.130")); //$NON-NLS-1$
        parsePrefix.setToolTipText(Messages.getString("ProfileDialog.131")); //$NON-NLS-1$
        parsePrefix.setText(
                Messages.getString("ProfileDialog.132")); //$NON-NLS-1$
        parsePrefix.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.checkFonts(e);
            }
        });
        previousTableModel.setPreferredSize(new Dimension(20, 15));
        primaryToLong.setPreferredSize(new Dimension(160, 15));
        primaryToLong.setText(Messages.getString("ProfileDialog.133")); //$NON-NLS-1$
        primaryToShort.setAlignment(FlowLayout.LEFT);
        printStackTrace.setPreferredSize(new Dimension(80, 19));
        printStackTrace.setMargin(new Insets(0, 0, 0, 0));
        printStackTrace.setText("miles"); //$NON-NLS-1$
        qrzAutoAddress.setPreferredSize(new Dimension(355, 25));
        qrzAutoAddress.setLayout(primaryToShort);
        qrzAutoGrid.setPreferredSize(new Dimension(70, 19));
        qrzAutoGrid.setMargin(new Insets(0, 0, 0, 0));
        // "km" starts selected and "miles" does not.
        qrzAutoGrid.setSelected(true);
        qrzAutoGrid.setText("km"); //$NON-NLS-1$
        // The field is not editable but can still take focus, so its focusLost handler still runs.
        // The same applies to setAssumeElectronicReceivedQsl.
        qrzAutoPos.setEditable(false);
        qrzAutoPos.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.equalsIgnoreCase(e);
            }
        });
        qrzAutoPos.setPreferredSize(new Dimension(100, 23));
        qrzAutoPos.setMinimumSize(new Dimension(100, 23));
        qrzAutoQTH.setText(Messages.getString("ProfileDialog.136")); //$NON-NLS-1$
        qrzAutoQTH.setPreferredSize(new Dimension(115, 15));
        qrzAutoQTH.setFont(MainLogFrame.mainLogFrame.normalFontBold);
        qrzAutoQTH.setMinimumSize(new Dimension(100, 17));
        qrzManGrid.setText(Messages.getString("ProfileDialog.137")); //$NON-NLS-1$
        qrzManGrid.setPreferredSize(new Dimension(115, 15));
        qrzManGrid.setMinimumSize(new Dimension(100, 17));
        qrzManName.setMinimumSize(new Dimension(80, 15));
        qrzManName.setPreferredSize(new Dimension(85, 15));
        qrzManName.setHorizontalAlignment(SwingConstants.RIGHT);
        qrzManName.setText(Messages.getString("ProfileDialog.25")); //$NON-NLS-1$
        qrzManPos.setMinimumSize(new Dimension(160, 20));
        qrzManPos.setPreferredSize(new Dimension(100, 21));
        qrzManPos.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.endTimeMode(e);
            }
        });
        qrzManQTH.setLayout(scrollRectToVisible);
        qrzPassword.setMinimumSize(new Dimension(80, 15));
        qrzPassword.setPreferredSize(new Dimension(85, 15));
        qrzPassword.setHorizontalAlignment(SwingConstants.RIGHT);
        qrzPassword.setText(Messages.getString("ProfileDialog.139")); //$NON-NLS-1$
        qrzUser.setLayout(qrzManAddress);
        radioFrame.setMinimumSize(new Dimension(220, 20));
        radioFrame.setPreferredSize(new Dimension(220, 21));
        radioFrame.setEditable(false);
        radioManufacturer.setMinimumSize(new Dimension(350, 20));
        radioManufacturer.setPreferredSize(new Dimension(460, 21));
        radioManufacturer.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.eQSL_Manual(e);
            }
        });
        radioModel.setMinimumSize(new Dimension(100, 15));
        radioModel.setPreferredSize(new Dimension(115, 15));
        radioModel.setText(Messages.getString("ProfileDialog.140")); //$NON-NLS-1$
        radioWarning.setMinimumSize(new Dimension(90, 20));
        radioWarning.setPreferredSize(new Dimension(100, 21));
        uZ.setText(Messages.getString("ProfileDialog.141")); //$NON-NLS-1$
        uZ.setToolTipText(Messages.getString("ProfileDialog.142")); //$NON-NLS-1$
        uZ.setPreferredSize(new Dimension(110, 23));
        reInit.setMinimumSize(new Dimension(220, 20));
        reInit.setPreferredSize(new Dimension(220, 21));
        reInit.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.formatDate(e);
            }
        });
        readFile.setMinimumSize(new Dimension(100, 15));
        readFile.setPreferredSize(new Dimension(115, 15));
        readFile.setText(Messages.getString("ProfileDialog.143")); //$NON-NLS-1$
        rebuildStatus.setFont(MainLogFrame.mainLogFrame.normalFontBold);
        rebuildStatus.setMinimumSize(new Dimension(100, 17));
        rebuildStatus.setPreferredSize(new Dimension(115, 15));
        rebuildStatus.setText(
                Messages.getString("ProfileDialog.144")); //$NON-NLS-1$
        removeAllItems.setMinimumSize(new Dimension(220, 19));
        removeAllItems.setPreferredSize(new Dimension(220, 23));
        removeAllItems.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.dxcHost(e);
            }
        });
        save.setMinimumSize(new Dimension(100, 17));
        save.setPreferredSize(new Dimension(115, 15));
        save.setText(Messages.getString("ProfileDialog.145")); //$NON-NLS-1$
        saveDefaults.setMinimumSize(new Dimension(100, 15));
        saveDefaults.setPreferredSize(new Dimension(115, 15));
        saveDefaults.setText(Messages.getString("ProfileDialog.146")); //$NON-NLS-1$
        saveFile.setMinimumSize(new Dimension(100, 15));
        saveFile.setPreferredSize(new Dimension(115, 15));
        saveFile.setText("IOTA"); //$NON-NLS-1$
        saveFonts.setMinimumSize(new Dimension(220, 20));
        saveFonts.setPreferredSize(new Dimension(220, 21));
        saveFonts.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.eQSL_Auto(e);
            }
        });
        screenManager.setToolTipText(
                Messages.getString("ProfileDialog.148")); //$NON-NLS-1$
        screenManager.setMinimumSize(new Dimension(220, 19));
        screenManager.setPreferredSize(new Dimension(220, 23));
        screenManager.setEditable(true);
        screenManager.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.dxcAuto(e);
            }
        });
        setAdditional.setMinimumSize(new Dimension(80, 15));
        setAdditional.setPreferredSize(new Dimension(85, 15));
        setAdditional.setHorizontalAlignment(SwingConstants.RIGHT);
        setAdditional.setText("CQ"); //$NON-NLS-1$
        setAlignment.setToolTipText(
                Messages.getString("ProfileDialog.150")); //$NON-NLS-1$
        setAlignment.setMinimumSize(new Dimension(220, 19));
        setAlignment.setPreferredSize(new Dimension(180, 23));
        setAlignment.setEditable(true);
        setAlignment.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.deleteRow(e);
            }
        });
        setAlwaysOnTop.setMaximumSize(new Dimension(18, 15));
        setAlwaysOnTop.setMinimumSize(new Dimension(100, 15));
        setAlwaysOnTop.setPreferredSize(new Dimension(115, 15));
        setAlwaysOnTop.setText(
                Messages.getString("ProfileDialog.151")); //$NON-NLS-1$
        setApproveButtonText.setMinimumSize(new Dimension(220, 20));
        setApproveButtonText.setPreferredSize(new Dimension(220, 21));
        setApproveButtonText.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.dxcPort(e);
            }
        });
        setApproveButtonToolTipText.setLayout(setPaintLabels);
        setApproveButtonToolTipText.setMinimumSize(new Dimension(77, 25));
        setApproveButtonToolTipText.setPreferredSize(new Dimension(665, 253));
        setApproveButtonToolTipText.setRequestFocusEnabled(true);
        setAssumeElectronicReceivedQsl.setMinimumSize(new Dimension(100, 23));
        setAssumeElectronicReceivedQsl.setPreferredSize(new Dimension(100, 23));
        setAssumeElectronicReceivedQsl.setEditable(false);
        setAssumeElectronicReceivedQsl.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                // This call binds to an equals overload that takes a FocusEvent.
                // Object.equals(Object) also accepts this argument, so if that overload is removed
                // or renamed the code still compiles, and the call just returns false and does
                // nothing.
                ProfileDialog.this.equals(e);
            }
        });
        qrzAutoName.setLayout(setAssumeElectronicSentQsl);
        qrzAutoName.setPreferredSize(new Dimension(650, 500));
        qrzUser.setBorder(setAutoUpdatesMode);
        qrzUser.setPreferredSize(new Dimension(625, 325));
        setAssumeElectronicSentQsl.setVgap(3);
        setAutoscrolls.setLayout(setBorder);
        scrollRectToVisible.setHgap(10);
        scrollRectToVisible.setVgap(10);
        qrzManQTH.setBorder(setColumnSelectionAllowed);
        qrzManQTH.setPreferredSize(new Dimension(140, 103));
        qslSource.setPreferredSize(new Dimension(580, 95));
        setCurrentDirectory.setMinimumSize(new Dimension(120, 33));
        setCurrentDirectory.setPreferredSize(new Dimension(98, 10));
        setCurrentDirectory.setLayout(setSelected);
        setDTR.setMinimumSize(new Dimension(75, 23));
        setDTR.setPreferredSize(new Dimension(74, 25));
        setDTR.setToolTipText(Messages.getString("ProfileDialog.152")); //$NON-NLS-1$
        setDTR.setText(Messages.getString("ProfileDialog.153")); //$NON-NLS-1$
        setDTR.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.controlText(e);
            }
        });
        setDateFormat.setMinimumSize(new Dimension(75, 23));
        setDateFormat.setPreferredSize(new Dimension(74, 25));
        setDateFormat.setToolTipText(Messages.getString("ProfileDialog.154")); //$NON-NLS-1$
        setDateFormat.setText(Messages.getString("ProfileDialog.155")); //$NON-NLS-1$
        setDateFormat.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.convertLogDates(e);
            }
        });
        setDialogFontName.setMaximumSize(new Dimension(57, 23));
        setDialogFontName.setMinimumSize(new Dimension(75, 23));
        setDialogFontName.setPreferredSize(new Dimension(74, 25));
        setDialogFontName.setToolTipText(Messages.getString("ProfileDialog.156")); //$NON-NLS-1$
        setDialogFontName.setText(Messages.getString("ProfileDialog.157")); //$NON-NLS-1$
        setDialogFontName.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.convertModes(e);
            }
        });
        setAutoscrolls.setPreferredSize(new Dimension(125, 10));
        comPort.setPreferredSize(new Dimension(655, 525));
        // -1 clears the selection of the still-empty tab pane. JTabbedPane selects index 0 when
        // its first tab is inserted, so convertModes becomes the initial tab.
        comPort.setSelectedIndex(-1);
        setDialogType.setCellSelectionEnabled(false);
        setDialogType.setColumnSelectionAllowed(false);
        setDialogType.setRowSelectionAllowed(true);
        setDialogType.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent e) {
                ProfileDialog.this.countyModel(e);
            }
        });
        // mouseClicked fires only when press and release happen at the same spot. Selecting rows
        // by dragging does not reach it; keyboard changes are covered by the keyReleased handler
        // above.
        setDialogType.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                ProfileDialog.this.countryDb(e);
            }
        });
        // The table shows the static Profile.configTableModel itself, so edits made through this
        // table change that shared model, and any other view of it sees the same changes.
        setDialogType.setModel(Profile.configTableModel);
        qrzManAddress.setHgap(0);
        qrzManAddress.setVgap(2);
        setEnabled.setMinimumSize(new Dimension(40, 20));
        setEnabled.setPreferredSize(new Dimension(40, 21));
        setEnabled.setToolTipText(Messages.getString("ProfileDialog.160")); //$NON-NLS-1$
        setEnabled.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.frq2value(e);
            }
        });
        setDirectory.setMinimumSize(new Dimension(150, 20));
        setDirectory.setPreferredSize(new Dimension(130, 21));
        setDirectory.setToolTipText(Messages.getString("ProfileDialog.158")); //$NON-NLS-1$
        setDirectory.setScrollOffset(51);
        setDirectory.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.frq1value(e);
            }
        });
        setEditable.setMinimumSize(new Dimension(100, 15));
        setEditable.setPreferredSize(new Dimension(115, 15));
        setEditable.setText(
                Messages.getString("ProfileDialog.159")); //$NON-NLS-1$
        // setMaximumSize gets these children before its layout is assigned further down. setLayout
        // does not remove or re-add children, so they keep this add order ahead of setExtent and
        // setEnabled.
        setMaximumSize.add(setEditable, null);
        setMaximumSize.add(setDirectory, null);
        setExtent.setFont(MainLogFrame.mainLogFrame.normalFontBold);
        setExtent.setPreferredSize(new Dimension(175, 15));
        setExtent.setToolTipText(Messages.getString("ProfileDialog.161")); //$NON-NLS-1$
        setExtent.setHorizontalAlignment(SwingConstants.RIGHT);
        setExtent.setText(
                Messages.getString("ProfileDialog.162")); //$NON-NLS-1$
        setFileSelectionMode.setMinimumSize(new Dimension(160, 20));
        setFileSelectionMode.setPreferredSize(new Dimension(170, 21));
        setFileSelectionMode.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.endsWith(e);
            }
        });
        setFlowControlMode.setPreferredSize(new Dimension(70, 15));
        setFlowControlMode.setToolTipText(Messages.getString("ProfileDialog.163")); //$NON-NLS-1$
        setFlowControlMode.setHorizontalAlignment(SwingConstants.RIGHT);
        setFlowControlMode.setText(Messages.getString("ProfileDialog.164")); //$NON-NLS-1$
        setFontSizeModifier.setPreferredSize(new Dimension(360, 23));
        setFontSizeModifier.setText(Messages.getString("ProfileDialog.165")); //$NON-NLS-1$
        setHgap.setPreferredSize(new Dimension(360, 23));
        setHgap.setText(Messages.getString("ProfileDialog.166")); //$NON-NLS-1$
        setFont.setLayout(setHorizontalAlignment);
        setHorizontalAlignment.setAlignment(FlowLayout.LEFT);
        setFont.setBorder(setIconTextGap);
        setFont.setPreferredSize(new Dimension(615, 90));
        setLocation.setPreferredSize(new Dimension(90, 15));
        setLocation.setHorizontalAlignment(SwingConstants.TRAILING);
        setLocation.setText(Messages.getString("ProfileDialog.167")); //$NON-NLS-1$
        setMajorTickSpacing.setToolTipText(
                Messages.getString("ProfileDialog.168")); //$NON-NLS-1$
        setMajorTickSpacing.setPreferredSize(new Dimension(100, 21));
        setMaximum.setPreferredSize(new Dimension(115, 15));
        setMargin.setLayout(setMaximumRowCount);
        setMaximumRowCount.setAlignment(FlowLayout.LEFT);
        setMaximumRowCount.setHgap(0);
        setMargin.setPreferredSize(new Dimension(568, 25));
        setPaintLabels.setHgap(1);
        setPaintLabels.setVgap(0);
        setMaximumSize.setLayout(setPaintTicks);
        setMenuFontName.setLayout(setPreferredSize);
        setMenuFontSize.setLayout(setPreferredWidth);
        setMinimum.setLayout(setProfileDlgLocation);
        setMinimumSize.setLayout(setProfileDlgSize);
        setMinorTickSpacing.setLayout(setRefreshRate);
        setModel.setLayout(setRequestFocusEnabled);
        setMonoFontName.setLayout(setRowSelectionAllowed);
        setMonoFontSize.setLayout(setRowSelectionInterval);
        setOpaque.setLayout(setScrollOffset);
        // Each of the ten row panels is 599x25. Inside setApproveButtonToolTipText (665x253, laid
        // out by setPaintLabels with hgap 1 and vgap 0), only one row fits per line, since
        // 1+599+1+599+1 exceeds 665. The ten rows stack to 250 of the 253 pixels.
        setMaximumSize.setOpaque(true);
        setMaximumSize.setPreferredSize(new Dimension(599, 25));
        setMenuFontName.setOpaque(true);
        setMenuFontName.setPreferredSize(new Dimension(599, 25));
        setMenuFontSize.setOpaque(true);
        setMenuFontSize.setPreferredSize(new Dimension(599, 25));
        setMinimum.setOpaque(true);
        setMinimum.setPreferredSize(new Dimension(599, 25));
        setMinimumSize.setOpaque(true);
        setMinimumSize.setPreferredSize(new Dimension(599, 25));
        setMinorTickSpacing.setOpaque(true);
        setMinorTickSpacing.setPreferredSize(new Dimension(599, 25));
        setModel.setOpaque(true);
        setModel.setPreferredSize(new Dimension(599, 25));
        setMonoFontName.setOpaque(true);
        setMonoFontName.setPreferredSize(new Dimension(599, 25));
        setMonoFontSize.setOpaque(true);
        setMonoFontSize.setPreferredSize(new Dimension(599, 25));
        setOpaque.setOpaque(true);
        setOpaque.setPreferredSize(new Dimension(599, 25));
        setPaintTicks.setAlignment(FlowLayout.LEFT);
        setPaintTicks.setHgap(5);
        setPaintTicks.setVgap(2);
        setPreferredSize.setAlignment(FlowLayout.LEFT);
        setPreferredSize.setHgap(5);
        setPreferredSize.setVgap(2);
        setPreferredWidth.setAlignment(FlowLayout.LEFT);
        setPreferredWidth.setHgap(5);
        setPreferredWidth.setVgap(2);
        setProfileDlgLocation.setAlignment(FlowLayout.LEFT);
        setProfileDlgLocation.setHgap(5);
        setProfileDlgLocation.setVgap(2);
        setProfileDlgSize.setAlignment(FlowLayout.LEFT);
        setProfileDlgSize.setHgap(5);
        setProfileDlgSize.setVgap(2);
        setRefreshRate.setAlignment(FlowLayout.LEFT);
        setRefreshRate.setHgap(5);
        setRefreshRate.setVgap(2);
        setRequestFocusEnabled.setAlignment(FlowLayout.LEFT);
        setRequestFocusEnabled.setHgap(5);
        setRequestFocusEnabled.setVgap(2);
        setRowSelectionAllowed.setAlignment(FlowLayout.LEFT);
        setRowSelectionAllowed.setHgap(5);
        setRowSelectionAllowed.setVgap(2);
        setRowSelectionInterval.setAlignment(FlowLayout.LEFT);
        setRowSelectionInterval.setHgap(5);
        setRowSelectionInterval.setVgap(2);
        setScrollOffset.setAlignment(FlowLayout.LEFT);
        setScrollOffset.setHgap(5);
        setScrollOffset.setVgap(2);
        setSelected.setVgap(0);
        setSelectedFile.setPreferredSize(new Dimension(150, 15));
        setSelectedFile.setToolTipText(""); //$NON-NLS-1$
        setSelectedFile.setText(
                Messages.getString("ProfileDialog.170")); //$NON-NLS-1$
        setSelectedComponent.setBorder(setSelectionStart);
        setSelectedComponent.setPreferredSize(new Dimension(645, 60));
        setSelectedComponent.setLayout(setSelectedIndex);
        setSelectedIndex.setAlignment(FlowLayout.LEFT);
        setSize.setPreferredSize(new Dimension(75, 23));
        setSize.setToolTipText(Messages.getString("ProfileDialog.171")
                + Messages.getString("ProfileDialog.172")); //$NON-NLS-1$ //$NON-NLS-2$
        setSize.setText(Messages.getString("ProfileDialog.173")); //$NON-NLS-1$
        setSnapToTicks.setPreferredSize(new Dimension(75, 23));
        setSnapToTicks.setToolTipText(
                Messages.getString("ProfileDialog.174")); //$NON-NLS-1$
        setSnapToTicks.setText(Messages.getString("ProfileDialog.175")); //$NON-NLS-1$
        setText.setPreferredSize(new Dimension(75, 23));
        setText.setToolTipText(Messages.getString("ProfileDialog.176")); //$NON-NLS-1$
        setText.setText(Messages.getString("ProfileDialog.177")); //$NON-NLS-1$
        setTextAreaFontName.setText(
                Messages.getString("ProfileDialog.178")); //$NON-NLS-1$
        setValue.setBorder(setLoTW_Users);
        setValue.setPreferredSize(new Dimension(615, 220));
        setValue.setLayout(smallerFont);
        setValueAt.setPreferredSize(new Dimension(375, 31));
        setValueAt.setLayout(sourceLabel);
        setVerticalFill.setPreferredSize(new Dimension(160, 17));
        setVerticalFill.setText(Messages.getString("ProfileDialog.179")); //$NON-NLS-1$
        setVgap.setPreferredSize(new Dimension(120, 21));
        setViewportView.setPreferredSize(new Dimension(375, 31));
        setViewportView.setLayout(spotLogAuto);
        setVisible.setPreferredSize(new Dimension(160, 17));
        setVisible.setText(Messages.getString("ProfileDialog.180")); //$NON-NLS-1$
        setWarnInternet.setPreferredSize(new Dimension(120, 21));
        PC.setAlignment(FlowLayout.LEFT);
        KC.setLayout(PC);
        MC.setText("ID 1"); //$NON-NLS-1$
        NC.setText("ID 2"); //$NON-NLS-1$
        OC.setText("ID 3"); //$NON-NLS-1$
        // The flow layout places these labels left to right in add order: LC, MC "ID 1", QC, NC
        // "ID 2", RC, OC "ID 3". Reordering the adds reorders the row.
        KC.add(LC);
        LC.setPreferredSize(new Dimension(200, 15));
        LC.setText("Active ID     (Note)"); //$NON-NLS-1$
        KC.add(MC);
        QC.setPreferredSize(new Dimension(100, 15));
        KC.add(QC);
        KC.add(NC);
        RC.setPreferredSize(new Dimension(100, 15));
        KC.add(RC);
        KC.add(OC);
        setWidth.setPreferredSize(new Dimension(375, 31));
        setWidth.setLayout(ssid);
        setXmx.setPreferredSize(new Dimension(360, 25));
        setXmx.setToolTipText(Messages.getString("ProfileDialog.181")); //$NON-NLS-1$
        setXmx.setText(Messages.getString("ProfileDialog.182")); //$NON-NLS-1$
        setXmx.setEnabled(false);
        set_eQslPasswords.setPreferredSize(new Dimension(360, 25));
        set_eQslPasswords.setToolTipText(Messages.getString("ProfileDialog.183")); //$NON-NLS-1$
        set_eQslPasswords.setText(Messages.getString("ProfileDialog.184")); //$NON-NLS-1$
        showConfirmDialog.setPreferredSize(new Dimension(170, 17));
        showConfirmDialog.setText(
                Messages.getString("ProfileDialog.185")); //$NON-NLS-1$
        showLast.setFont(MainLogFrame.mainLogFrame.smallerFont);
        showLast.setPreferredSize(new Dimension(310, 21));
        setToolTipText.setLayout(showMessageDialog);
        showMessageDialog.setVgap(15);
        sourceLabel.setAlignment(FlowLayout.LEFT);
        spotLogAuto.setAlignment(FlowLayout.LEFT);
        ssid.setAlignment(FlowLayout.LEFT);
        set_eQslId.setLayout(startRadio);
        startRadio.setAlignment(FlowLayout.LEFT);
        set_eQslUsers.setLayout(startRefresher);
        startRefresher.setAlignment(FlowLayout.LEFT);
        startsWith.setPreferredSize(new Dimension(75, 27));
        startsWith.setText(Messages.getString("ProfileDialog.186")); //$NON-NLS-1$
        startsWith.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.getActiveFrequencies(e);
            }
        });
        stateToShort.setPreferredSize(new Dimension(170, 14));
        stateToShort.setText(
                Messages.getString("ProfileDialog.187")); //$NON-NLS-1$
        strengthValue.setPreferredSize(new Dimension(370, 21));
        strengthValue.setToolTipText(
                Messages.getString("ProfileDialog.188")); //$NON-NLS-1$
        stateAbbToLong.setLayout(subdivPath);
        subdivPath.setAlignment(FlowLayout.LEFT);
        vZ.setHorizontalAlignment(SwingConstants.TRAILING);
        vZ.setPreferredSize(new Dimension(85, 15));
        vZ.setText("Owner"); //$NON-NLS-1$
        toString.setPreferredSize(new Dimension(90, 14));
        toString.setText(
                Messages.getString("ProfileDialog.191")); //$NON-NLS-1$
        telnetPassword.setLayout(toUpperCase);
        toUpperCase.setAlignment(FlowLayout.LEFT);
        toUpperCase.setHgap(10);
        tqslLocations.setText(Messages.getString("ProfileDialog.192")); //$NON-NLS-1$
        tqslPath.setText(Messages.getString("ProfileDialog.193")); //$NON-NLS-1$
        trim.setText(Messages.getString("ProfileDialog.194")); //$NON-NLS-1$
        updateWithProfileValues.setText(
                Messages.getString("ProfileDialog.195")); //$NON-NLS-1$
        telnetPassword.setBorder(utcOffset);
        warnSelection.setEnabled(false);
        warnSelection.setText(Messages.getString("ProfileDialog.196")); //$NON-NLS-1$
        warnSelection.setToolTipText(
                Messages.getString("ProfileDialog.197")); //$NON-NLS-1$
        valueOf.setLayout(white);
        white.setAlignment(FlowLayout.LEFT);
        I.setPreferredSize(new Dimension(50, 23));
        I.setText(Messages.getString("ProfileDialog.198")); //$NON-NLS-1$
        I.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.defaultLocation(e);
            }
        });
        C.setPreferredSize(new Dimension(100, 15));
        C.setText(Messages.getString("ProfileDialog.199")); //$NON-NLS-1$
        Z.setLayout(B);
        B.setAlignment(FlowLayout.LEFT);
        B.setHgap(10);
        D.setPreferredSize(new Dimension(70, 23));
        // The popup lists up to 17 entries before it scrolls.
        D.setMaximumRowCount(17);
        D.setToolTipText(Messages.getString("ProfileDialog.200")); //$NON-NLS-1$
        // A combo box fires actionPerformed when its selection is set from code as well as by the
        // user, so programmatic selection also runs this handler.
        D.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.getAvailableFontFamilyNames(e);
            }
        });
        F.setPreferredSize(new Dimension(20, 14));
        F.setToolTipText(""); //$NON-NLS-1$
        J.setPreferredSize(new Dimension(50, 15));
        J.setHorizontalAlignment(SwingConstants.CENTER);
        J.setText(Messages.getString("ProfileDialog.202")); //$NON-NLS-1$
        S.setFont(MainLogFrame.mainLogFrame.normalFontBold);
        S.setPreferredSize(new Dimension(250, 23));
        S.setText(""); //$NON-NLS-1$
        E.setMinimumSize(new Dimension(120, 33));
        E.setPreferredSize(new Dimension(98, 10));
        E.setLayout(P);
        G.setMinimumSize(new Dimension(75, 23));
        G.setPreferredSize(new Dimension(90, 30));
        G.setToolTipText(Messages.getString("ProfileDialog.204")); //$NON-NLS-1$
        G.setText(Messages.getString("ProfileDialog.205")); //$NON-NLS-1$
        G.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.getCallsign(e);
            }
        });
        H.setMinimumSize(new Dimension(75, 23));
        H.setPreferredSize(new Dimension(90, 30));
        H.setToolTipText(Messages.getString("ProfileDialog.206")); //$NON-NLS-1$
        H.setText(Messages.getString("ProfileDialog.207")); //$NON-NLS-1$
        H.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.getColumnModel(e);
            }
        });
        K.setMaximumSize(new Dimension(57, 23));
        K.setMinimumSize(new Dimension(75, 23));
        K.setPreferredSize(new Dimension(90, 30));
        K.setToolTipText(Messages.getString("ProfileDialog.208")); //$NON-NLS-1$
        K.setText(Messages.getString("ProfileDialog.209")); //$NON-NLS-1$
        K.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.getCounties(e);
            }
        });
        A.setLayout(O);
        A.setPreferredSize(new Dimension(10, 200));
        P.setVgap(3);
        L.setBorder(R);
        T.setMinimumSize(new Dimension(75, 23));
        T.setPreferredSize(new Dimension(90, 30));
        T.setToolTipText(Messages.getString("ProfileDialog.210")); //$NON-NLS-1$
        T.setText(Messages.getString("ProfileDialog.211")); //$NON-NLS-1$
        T.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.getColumnWidth(e);
            }
        });
        U.setMinimumSize(new Dimension(75, 23));
        U.setPreferredSize(new Dimension(90, 30));
        U.setToolTipText(Messages.getString("ProfileDialog.212")); //$NON-NLS-1$
        U.setText(Messages.getString("ProfileDialog.213")); //$NON-NLS-1$
        U.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.getContinent(e);
            }
        });
        V.setMinimumSize(new Dimension(75, 23));
        V.setPreferredSize(new Dimension(90, 30));
        V.setToolTipText(Messages.getString("ProfileDialog.214")); //$NON-NLS-1$
        V.setText(Messages.getString("ProfileDialog.215")); //$NON-NLS-1$
        V.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.getCountry(e);
            }
        });
        get_eQslId.setVgap(3);
        get_tqslLocations.setVgap(0);
        X.setLayout(Y);
        X.setBorder(z);
        Z.setPreferredSize(new Dimension(520, 31));
        latitudeMin.setPreferredSize(new Dimension(169, 31));
        Y.setHgap(5);
        Y.setVgap(5);
        N.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent e) {
                ProfileDialog.this.getCqZone(e);
            }
        });
        N.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                ProfileDialog.this.getCurrentDirectory(e);
            }
        });
        c.setLayout(b);
        b.setAlignment(FlowLayout.LEFT);
        b.setVgap(0);
        lotw_Auto.setPreferredSize(new Dimension(10, 29));
        d.setFont(MainLogFrame.mainLogFrame.smallerFont);
        d.setPreferredSize(new Dimension(60, 27));
        U.setText(Messages.getString("ProfileDialog.216")); //$NON-NLS-1$
        d.setToolTipText(
                Messages.getString("ProfileDialog.23")); //$NON-NLS-1$
        d.setText(
                Messages.getString("ProfileDialog.22")); //$NON-NLS-1$
        d.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.confPath(e);
            }
        });
        f.setLayout(j);
        j.setAlignment(FlowLayout.LEFT);
        j.setVgap(0);
        s.setFont(MainLogFrame.mainLogFrame.smallerFont);
        s.setPreferredSize(new Dimension(60, 27));
        s.setToolTipText(
                Messages.getString("ProfileDialog.21")); //$NON-NLS-1$
        s.setText(
                Messages.getString("ProfileDialog.20")); //$NON-NLS-1$
        s.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.addRowSelectionInterval(e);
            }
        });
        c.setPreferredSize(new Dimension(135, 29));
        f.setPreferredSize(new Dimension(135, 29));
        lotw_Password2.setVerticalFill(true);
        this.e.setPreferredSize(new Dimension(280, 23));
        this.e.setText(Messages.getString("ProfileDialog.221")); //$NON-NLS-1$
        a.setLayout(g);
        g.setAlignment(FlowLayout.LEFT);
        h.setLayout(m);
        o.setPreferredSize(new Dimension(160, 15));
        o.setToolTipText(Messages.getString("ProfileDialog.222")); //$NON-NLS-1$
        o.setIconTextGap(4);
        o.setText(
                Messages.getString("ProfileDialog.223")); //$NON-NLS-1$
        k.setLayout(p);
        p.setAlignment(FlowLayout.LEFT);
        // The range is -2 to 2 with snap to ticks. Minor ticks every 1 make each integer a stop,
        // major ticks every 2 put labels at -2, 0 and 2, and value 0 starts the knob in the
        // middle.
        l.setMajorTickSpacing(2);
        l.setMaximum(2);
        l.setMinimum(-2);
        l.setMinorTickSpacing(1);
        l.setPaintLabels(true);
        l.setPaintTicks(true);
        l.setMinimumSize(new Dimension(36, 50));
        l.setPreferredSize(new Dimension(300, 50));
        l.setValue(0);
        l.setSnapToTicks(true);
        k.setBorder(QI);
        k.setPreferredSize(new Dimension(640, 90));
        n.setPreferredSize(new Dimension(640, 35));
        n.setLayout(u);
        u.setAlignment(FlowLayout.LEFT);
        q.setLayout(v);
        v.setAlignment(FlowLayout.LEFT);
        r.setLayout(w);
        w.setAlignment(FlowLayout.LEFT);
        t.setLayout(II);
        II.setAlignment(FlowLayout.LEFT);
        ZI.setPreferredSize(new Dimension(160, 15));
        ZI.setText("Menu font"); //$NON-NLS-1$
        CI.setPreferredSize(new Dimension(160, 15));
        CI.setText("Dialogue font"); //$NON-NLS-1$
        BI.setPreferredSize(new Dimension(160, 15));
        BI.setToolTipText(""); //$NON-NLS-1$
        BI.setText("Monospaced font"); //$NON-NLS-1$
        DI.setPreferredSize(new Dimension(160, 15));
        DI.setText("TextArea font"); //$NON-NLS-1$
        q.setPreferredSize(new Dimension(640, 35));
        r.setPreferredSize(new Dimension(640, 35));
        t.setPreferredSize(new Dimension(640, 35));
        FI.setPreferredSize(new Dimension(250, 23));
        JI.setPreferredSize(new Dimension(250, 23));
        SI.setPreferredSize(new Dimension(250, 23));
        AI.setPreferredSize(new Dimension(250, 23));
        EI.setPreferredSize(new Dimension(70, 23));
        GI.setPreferredSize(new Dimension(70, 23));
        HI.setPreferredSize(new Dimension(70, 23));
        KI.setPreferredSize(new Dimension(70, 23));
        LI.setLayout(MI);
        LI.setBorder(OI);
        RI.setText(
                Messages.getString("ProfileDialog.229")); //$NON-NLS-1$
        RI.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.getFile(e);
            }
        });
        TI.setText(
                Messages.getString("ProfileDialog.230")); //$NON-NLS-1$
        TI.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.getFlowControlMode(e);
            }
        });
        UI.setText(Messages.getString("ProfileDialog.231")); //$NON-NLS-1$
        UI.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.getFontSizeModifier(e);
            }
        });
        VI.setText(
                Messages.getString("ProfileDialog.232")); //$NON-NLS-1$
        VI.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.getIOTA_Numbers(e);
            }
        });
        XI.setPreferredSize(new Dimension(115, 15));
        XI.setText(Messages.getString("ProfileDialog.233")); //$NON-NLS-1$
        zI.setPreferredSize(new Dimension(60, 27));
        zI.setText(Messages.getString("ProfileDialog.234")); //$NON-NLS-1$
        cI.setPreferredSize(new Dimension(60, 27));
        cI.setText(Messages.getString("ProfileDialog.19")); //$NON-NLS-1$
        iI.setPreferredSize(new Dimension(135, 29));
        iI.setLayout(dI);
        WI.setLayout(bI);
        bI.setHgap(5);
        dI.setAlignment(FlowLayout.LEFT);
        dI.setVgap(0);
        jI.setText("DCD"); //$NON-NLS-1$
        jI.setPreferredSize(new Dimension(80, 20));
        sI.setText("CTS"); //$NON-NLS-1$
        sI.setPreferredSize(new Dimension(80, 20));
        aI.setText("DSR"); //$NON-NLS-1$
        aI.setPreferredSize(new Dimension(80, 20));
        eI.setText("RI"); //$NON-NLS-1$
        eI.setPreferredSize(new Dimension(80, 20));
        gI.setPreferredSize(new Dimension(120, 14));
        gI.setText(
                Messages.getString("ProfileDialog.242")); //$NON-NLS-1$
        fI.setLayout(hI);
        hI.setAlignment(FlowLayout.LEFT);
        lI.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.getItemAt(e);
            }
        });
        lI.setPreferredSize(new Dimension(200, 23));
        mI.setText("DTR"); //$NON-NLS-1$
        mI.setToolTipText(
                Messages.getString("ProfileDialog.244")); //$NON-NLS-1$
        mI.setPreferredSize(new Dimension(80, 20));
        mI.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.getIndex(e);
            }
        });
        // profile is a static field that starts as null. If it or its oStream is still null, the
        // NullPointerException falls into the Exception catch below, and mI keeps its current
        // selection. setSelected does not fire the action listener added above, because buttons
        // fire ActionEvent only on user action or doClick.
        try {
            mI.setSelected(
                    profile.oStream.getDTR());
        } catch (Exception ex) {
        } catch (NoClassDefFoundError nc) {
            // The error box appears only when Profile.isRadioPresent is set; without a radio the
            // failure stays silent.
            if (Profile.isRadioPresent)
                JOptionPane.showMessageDialog(
                        this,
                        Messages.getString("ProfileDialog.245"), //$NON-NLS-1$
                        Messages.getString("ProfileDialog.246"), //$NON-NLS-1$
                        JOptionPane.ERROR_MESSAGE);
        } catch (NoSuchMethodError mc) {
            if (Profile.isRadioPresent)
                JOptionPane.showMessageDialog(
                        this,
                        Messages.getString("ProfileDialog.247"), //$NON-NLS-1$
                        Messages.getString("ProfileDialog.248"), //$NON-NLS-1$
                        JOptionPane.ERROR_MESSAGE);
        }
        nI.setText("DTR"); //$NON-NLS-1$
        nI.setPreferredSize(new Dimension(80, 20));
        // Hidden components take no space in a flow layout, so nI and oI reserve nothing until
        // they are shown.
        nI.setVisible(false);
        oI.setText("RTS"); //$NON-NLS-1$
        oI.setPreferredSize(new Dimension(80, 20));
        oI.setVisible(false);
        pI.setPreferredSize(new Dimension(30, 14));
        kI.setLayout(qI);
        qI.setAlignment(FlowLayout.LEFT);
        rI.setPreferredSize(new Dimension(120, 14));
        rI.setText(
                Messages.getString("ProfileDialog.251")); //$NON-NLS-1$
        uI.setPreferredSize(new Dimension(120, 14));
        uI.setText(
                Messages.getString("ProfileDialog.252")); //$NON-NLS-1$
        tI.setLayout(vI);
        vI.setAlignment(FlowLayout.LEFT);
        wI.setMinimumSize(new Dimension(50, 15));
        wI.setPreferredSize(new Dimension(30, 15));
        wI.setText(""); //$NON-NLS-1$
        xI.setPreferredSize(new Dimension(30, 15));
        xI.setText(""); //$NON-NLS-1$
        // Style 1 is Font.BOLD; the size is 11 points.
        yI.setFont(new Font("Dialog", 1, 11)); //$NON-NLS-1$
        yI.setText(Messages.getString("ProfileDialog.256")); //$NON-NLS-1$
        IZ.setPreferredSize(new Dimension(120, 21));
        IZ.setText(""); //$NON-NLS-1$
        ZZ.setPreferredSize(new Dimension(120, 21));
        ZZ.setText(""); //$NON-NLS-1$
        CZ.setPreferredSize(new Dimension(120, 21));
        CZ.setText(""); //$NON-NLS-1$
        BZ.setPreferredSize(new Dimension(120, 21));
        BZ.setSelectionStart(11);
        BZ.setText(""); //$NON-NLS-1$
        DZ.setPreferredSize(new Dimension(25, 15));
        DZ.setText(""); //$NON-NLS-1$
        JZ.setPreferredSize(new Dimension(25, 15));
        JZ.setText(""); //$NON-NLS-1$
        SZ.setPreferredSize(new Dimension(25, 15));
        SZ.setText(""); //$NON-NLS-1$
        FZ.setPreferredSize(new Dimension(25, 15));
        FZ.setText(""); //$NON-NLS-1$
        EZ.setPreferredSize(new Dimension(200, 15));
        EZ.setText(
                Messages.getString("ProfileDialog.265")); //$NON-NLS-1$
        EZ.setToolTipText(
                Messages.getString("ProfileDialog.266")); //$NON-NLS-1$
        GZ.setSelected(true);
        GZ.setText(
                Messages.getString("ProfileDialog.18")); //$NON-NLS-1$
        HZ.setText(
                Messages.getString("ProfileDialog.268")); //$NON-NLS-1$
        KZ.setText(
                Messages.getString("ProfileDialog.269")); //$NON-NLS-1$
        AZ.setLayout(LZ);
        LZ.setAlignment(FlowLayout.LEFT);
        MZ.setPreferredSize(new Dimension(100, 15));
        MZ.setText(""); //$NON-NLS-1$
        NZ.setOpaque(false);
        NZ.setPreferredSize(new Dimension(100, 15));
        NZ.setToolTipText(""); //$NON-NLS-1$
        NZ.setText(""); //$NON-NLS-1$
        QZ.setPreferredSize(new Dimension(85, 15));
        QZ.setHorizontalAlignment(SwingConstants.RIGHT);
        QZ.setText(Messages.getString("ProfileDialog.273")); //$NON-NLS-1$
        RZ.setPreferredSize(new Dimension(61, 23));
        RZ.setToolTipText(
                Messages.getString("ProfileDialog.274")); //$NON-NLS-1$
        RZ.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.filenameInTitle(e);
            }
        });
        TZ.setPreferredSize(new Dimension(60, 15));
        TZ.setHorizontalAlignment(SwingConstants.RIGHT);
        TZ.setText(Messages.getString("ProfileDialog.275")); //$NON-NLS-1$
        TZ.setEnabled(false);
        UZ.setPreferredSize(new Dimension(65, 23));
        UZ.setToolTipText(
                Messages.getString("ProfileDialog.276")); //$NON-NLS-1$
        UZ.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.floatValue(e);
            }
        });
        bZ.setAlignment(FlowLayout.LEFT);
        bZ.setHgap(0);
        bZ.setVgap(0);
        dZ.setPreferredSize(new Dimension(150, 17));
        dZ.setToolTipText(
                Messages.getString("ProfileDialog.277")); //$NON-NLS-1$
        dZ.setText(Messages.getString("ProfileDialog.278")); //$NON-NLS-1$
        fZ.setPreferredSize(new Dimension(620, 35));
        fZ.setLayout(kZ);
        jZ.setPreferredSize(new Dimension(620, 35));
        jZ.setLayout(lZ);
        sZ.setPreferredSize(new Dimension(75, 23));
        sZ.setText(
                Messages.getString("ProfileDialog.279")); //$NON-NLS-1$
        aZ.setPreferredSize(new Dimension(75, 23));
        aZ.setText("QTH"); //$NON-NLS-1$
        eZ.setPreferredSize(new Dimension(90, 23));
        eZ.setText(
                Messages.getString("ProfileDialog.281")); //$NON-NLS-1$
        gZ.setPreferredSize(new Dimension(90, 23));
        gZ.setText(
                Messages.getString("ProfileDialog.282")); //$NON-NLS-1$
        hZ.setPreferredSize(new Dimension(85, 23));
        hZ.setText(
                Messages.getString("ProfileDialog.283")); //$NON-NLS-1$
        iZ.setPreferredSize(new Dimension(150, 17));
        iZ.setToolTipText(
                Messages.getString("ProfileDialog.284")); //$NON-NLS-1$
        kZ.setAlignment(FlowLayout.LEFT);
        kZ.setVgap(0);
        lZ.setAlignment(FlowLayout.LEFT);
        lZ.setVgap(0);
        VZ.setPreferredSize(new Dimension(75, 23));
        WZ.setPreferredSize(new Dimension(75, 23));
        XZ.setPreferredSize(new Dimension(90, 23));
        YZ.setPreferredSize(new Dimension(90, 23));
        zZ.setPreferredSize(new Dimension(85, 23));
        mZ.setBorder(pZ);
        mZ.setPreferredSize(new Dimension(620, 0));
        mZ.setLayout(nZ);
        nZ.setAlignment(FlowLayout.LEFT);
        nZ.setHgap(0);
        nZ.setVgap(0);

        getQrzPassword.add(getQrzUser, null);
        getQrzPassword.add(getQslSource, null);
        getRigs.add(lonDirComboBox, null);
        getRigs.add(getQrzPassword, null);
        getRigs.add(getRowCount, null);
        lonDirComboBox.add(lonMinTextField, null);
        lonDirComboBox.add(lonSecTextField, null);
        getPath.add(getPos2, null);
        getPos2.add(getPreferredSize, null);
        getDialogFontSize.add(getItuZone, null);
        getItuZone.add(getDirectory, null);
        getItuZone.add(getFontSizeModifier, null);
        getItuZone.add(AZ, null);
        AZ.add(EZ, null);
        AZ.add(GZ, null);
        AZ.add(MZ, null);
        AZ.add(HZ, null);
        AZ.add(NZ, null);
        AZ.add(KZ, null);
        intValue.add(initFonts, null);
        intValue.add(isDebug, null);
        createEtchedBorder.add(lastBackup, null);
        lastBackup.add(latDegTextField, null);
        lastBackup.add(xI, null);
        lastBackup.add(yI, null);
        createEtchedBorder.add(intValue, null);
        createEtchedBorder.add(getColumnModel, null);
        createEtchedBorder.add(isLinux, null);
        createEtchedBorder.add(isAutoUpdates, null);
        isAutoUpdates.add(isAssumeElectronicReceivedQsl, null);
        isAutoUpdates.add(isAnsweredComm, null);
        isAutoUpdates.add(this.previousTableModel);
        isLinux.add(isFile, null);
        isLinux.add(isShowFilenameInTitle, null);
        isLinux.add(isSelected, null);
        createEtchedBorder.add(isMac, null);
        createEtchedBorder.add(fI);
        createEtchedBorder.add(kI);
        createEtchedBorder.add(tI);
        tI.add(uI);
        tI.add(lI);
        kI.add(rI);
        kI.add(mI);
        fI.add(gI);
        fI.add(jI);
        fI.add(sI);
        fI.add(aI);
        fI.add(eI);
        fI.add(pI);
        fI.add(nI);
        fI.add(oI);
        isMac.add(isDTR, null);
        isMac.add(isRadioOnline, null);
        isMac.add(indexOf, null);
        isMac.add(wI, null);
        isMac.add(parsePrefix, null);
        getDirectory.add(getFile, null);
        getDirectory.add(getFlowControlMode, null);
        getDirectory.add(DZ, null);
        getDirectory.add(IZ, null);
        getDirectory.add(JZ, null);
        getDirectory.add(CZ, null);
        getFontSizeModifier.add(getIOTA_Numbers, null);
        getFontSizeModifier.add(getIndex, null);
        getFontSizeModifier.add(FZ, null);
        getFontSizeModifier.add(ZZ, null);
        getFontSizeModifier.add(SZ, null);
        getFontSizeModifier.add(BZ, null);
        getItuZone.add(getKeyCode, null);
        getKeyCode.add(getLatitude, null);
        getItuZone.add(getParent, null);
        getParent.add(getParentFile, null);
        // Added with a null constraint, which BorderLayout, the default for a JDialog content
        // pane, treats as CENTER. W takes the NORTH slot further down.
        this.getContentPane().add(backupFrequency, null);
        // In SOUTH the preferred width of 10 is ignored. With the default flow layout, the
        // 27-pixel buttons sit from y 5 to 32, inside the 35-pixel height.
        backupFrequency.add(backupPath, BorderLayout.SOUTH);
        backupPath.add(baudRate, null);
        backupPath.add(clusterTable, null);
        // checkFonts and checkVmOptions are empty JPanels with the default FlowLayout, whose
        // preferred size is 10x10 (a 5-pixel gap on each side). They therefore leave 10-pixel
        // margins west and east of the tabs; BorderLayout ignores the 7x10 minimum set on
        // checkFonts.
        backupFrequency.add(
                checkFonts,
                BorderLayout.WEST);
        backupFrequency.add(
                checkVmOptions,
                BorderLayout.EAST);
        backupFrequency.add(
                clearSelection,
                BorderLayout.NORTH);
        // In the NORTH slot, BorderLayout stretches the width and uses only the preferred height,
        // so this gives a 3-pixel strip above the tabs. Setting the size after add works because
        // the layout reads it when the dialog is laid out.
        clearSelection.setPreferredSize(
                new java.awt.Dimension(
                        0,
                        3));
        backupFrequency.add(
                comPort,
                BorderLayout.CENTER);
        convertLogDates.add(
                countyModel,
                null);
        convertLogDates.add(
                configTableModel,
                null);
        convertLogDates.add(latitudeDir, null);
        qrzAutoAddress.add(
                primaryToLong,
                null);
        qrzAutoAddress.add(qrzAutoGrid, null);
        qrzAutoAddress.add(
                printStackTrace,
                null);
        getNextToken.add(
                getName,
                null);
        convertModes.add(createBevelBorder, null);
        createBevelBorder.add(lotw_Manual);
        convertModes.add(
                getLocalGraphicsEnvironment,
                null);
        getLocalGraphicsEnvironment.add(
                getLongitude,
                null);
        getLocalGraphicsEnvironment.add(
                getMainPrefix,
                null);
        getLocalGraphicsEnvironment.add(
                getMenuFontName,
                null);
        eQSL_Auto.add(dxcPort,
                null);
        eQSL_Auto.add(dxcAuto,
                null);
        eQSL_Auto.add(dxcHost,
                null);
        createEmptyBorder.add(
                getColumnCount,
                null);
        getColumnCount.setPreferredSize(
                new java.awt.Dimension(640, 10));
        createEmptyBorder.add(
                frq2value,
                null);
        createEmptyBorder.add(
                getColumn,
                null);
        createEmptyBorder.add(lowPowerValue);
        fileChooser.add(endTimeMode,
                null);
        fileChooser.add(endsWith,
                null);
        fileChooser.add(equals,
                null);
        fileChooser.add(equalsIgnoreCase,
                null);
        frq2value.add(formatDate,
                null);
        frq2value.add(floatValue,
                null);
        frq2value.add(frq1value,
                null);
        getColumn.add(getCallsign,
                null);
        getColumn.add(
                getAvailableFontFamilyNames,
                null);
        getColumn.add(getAdditional,
                null);
        getColumn.add(
                getActiveFrequencies,
                null);
        lowPowerValue.add(
                mainLogFrame);
        lowPowerValue.add(
                measurementUnit);
        createEmptyBorder.add(
                setSelectedComponent);
        createEmptyBorder.add(getCountry,
                null);
        getCountry.add(fZ);
        fZ.add(iZ);
        fZ.add(VZ);
        fZ.add(WZ);
        fZ.add(XZ);
        fZ.add(YZ);
        fZ.add(zZ);
        getCountry.add(jZ);
        jZ.add(dZ);
        jZ.add(sZ);
        jZ.add(aZ);
        jZ.add(eZ);
        jZ.add(gZ);
        jZ.add(hZ);
        iZ.setText(
                Messages.getString("ProfileDialog.285")); //$NON-NLS-1$
        VZ.setText(
                Messages.getString("ProfileDialog.286")); //$NON-NLS-1$
        WZ.setText("QTH"); //$NON-NLS-1$
        XZ.setText(
                Messages.getString("ProfileDialog.288")); //$NON-NLS-1$
        YZ.setText(
                Messages.getString("ProfileDialog.289")); //$NON-NLS-1$
        zZ.setText(
                Messages.getString("ProfileDialog.290")); //$NON-NLS-1$
        getCountry.add(yZ);
        FlowLayout flowlayout =
                new FlowLayout();
        flowlayout.setVgap(0);
        flowlayout.setAlignment(
                FlowLayout.LEFT);
        yZ.setLayout(flowlayout);
        yZ.setPreferredSize(
                new java.awt.Dimension(
                        620,
                        35));
        yZ.add(IC);
        IC.setPreferredSize(
                new java.awt.Dimension(
                        150,
                        17));
        IC.setText(
                "QRZ Call or User"); //$NON-NLS-1$
        yZ.add(ZC);
        ZC.addFocusListener(
                new QrzCallsignTextFieldFocusListener());
        ZC.setPreferredSize(
                new java.awt.Dimension(
                        100,
                        21));
        yZ.add(CC);
        CC.setHorizontalAlignment(
                SwingConstants.TRAILING);
        CC.setPreferredSize(
                new java.awt.Dimension(
                        150,
                        17));
        CC.setText(
                "QRZ Password"); //$NON-NLS-1$
        yZ.add(BC);
        BC.addFocusListener(
                new QrzPasswordFieldFocusListener());
        BC.setPreferredSize(
                new java.awt.Dimension(
                        100,
                        21));
        setSelectedComponent.add(
                setSelectedFile);
        setSelectedComponent.add(setSize);
        setSelectedComponent.add(
                setSnapToTicks);
        setSelectedComponent.add(setText);
        setSelectedComponent.add(
                setTextAreaFontName);
        defaultLocation.add(dateFormat,
                null);
        defaultLocation.add(
                currentConfig,
                null);
        defaultLocation.add(
                dateFormatChanged,
                null);
        createEmptyBorder.add(mZ, null);
        mZ.add(defaultLocation);
        mZ.add(fileChooser);
        mZ.add(eQSL_Auto);
        getColumnModel.add(getContinent,
                null);
        getColumnModel.add(
                getColumnWidth,
                null);
        getDialogFontSize.add(setFont, null);
        setFont.add(
                setFontSizeModifier,
                null);
        setFont.add(setHgap, null);
        convertModes.add(qrzAutoAddress, null);
        convertModes.add(getNextToken,
                null);
        convertModes.add(valueOf);
        valueOf.add(warnSelection);
        getPath.add(telnetPassword);
        telnetPassword.add(toString);
        telnetPassword.add(tqslLocations);
        telnetPassword.add(tqslPath);
        telnetPassword.add(trim);
        telnetPassword.add(
                updateWithProfileValues);
        getProperty.add(latitudeMin);
        latitudeMin.add(latitudeSec,
                null);
        latitudeMin.add(xZ, null);
        getProperty.add(Z);
        getProperty.add(X);
        E.add(G);
        E.add(V);
        E.add(H);
        E.add(T);
        E.add(U);
        E.add(K);
        getRowCount.add(
                getScrollableUnitIncrement,
                null);
        getRowCount.add(
                getRowHeight,
                null);
        getRigs.add(loc1, null);
        Z.add(C);
        Z.add(D);
        Z.add(J);
        Z.add(S);
        loc1.add(loc1val, null);
        loc1.add(lonDegTextField, null);
        loc1.add(F);
        loc1.add(loc2val, null);
        X.add(A,
                BorderLayout.NORTH);
        getSerialPortList.add(getStates,
                null);
        getSerialPortList.add(a,
                null);
        a.add(this.e,
                null);
        h.add(k, null);
        k.add(o, null);
        k.add(l, null);
        n.add(ZI, null);
        n.add(FI, null);
        n.add(EI, null);
        n.add(RI);
        q.add(CI, null);
        q.add(JI, null);
        q.add(GI, null);
        q.add(TI);
        r.add(BI, null);
        r.add(SI, null);
        r.add(HI, null);
        r.add(UI);
        h.add(LI);
        LI.add(n);
        LI.add(q);
        LI.add(r);
        LI.add(t);
        t.add(DI, null);
        t.add(AI, null);
        t.add(KI, null);
        t.add(VI);
        getStates.add(getString,
                null);
        getStates.add(getTableHeader,
                null);
        getStates.add(getText,
                null);
        // The size set here is replaced on layout. Only the 5-pixel preferred height counts in the
        // NORTH slot of the content pane, giving a gap above backupFrequency.
        W.setSize(new java.awt.Dimension(
                10,
                5));
        W.setPreferredSize(new java.awt.Dimension(
                0,
                5));
        this.getContentPane().add(
                W,
                BorderLayout.NORTH);
        setToolTipText.add(setValue,
                null);
        setToolTipText.add(set_eQslUsers,
                null);
        setToolTipText.add(
                stateAbbToLong,
                null);
        stateAbbToLong.add(
                stateToShort,
                null);
        stateAbbToLong.add(
                strengthValue,
                null);
        set_eQslUsers.add(
                showConfirmDialog,
                null);
        set_eQslUsers.add(
                showLast,
                null);
        set_eQslUsers.add(
                startsWith,
                null);
        setValue.add(setValueAt,
                null);
        setValue.add(
                setViewportView,
                null);
        setValue.add(KC,
                null);
        setValue.add(setWidth,
                null);
        setValue.add(set_eQslId,
                null);
        set_eQslId.add(
                set_eQslPasswords,
                null);
        setWidth.add(setXmx,
                null);
        setViewportView.add(
                setVisible, null);
        setViewportView.add(
                setWarnInternet,
                null);
        setViewportView.add(
                AC, null);
        AC.setPreferredSize(
                new java.awt.Dimension(
                        25,
                        15));
        setViewportView.add(
                EC, null);
        EC.setPreferredSize(
                new java.awt.Dimension(
                        120,
                        21));
        setViewportView.add(
                GC, null);
        GC.setPreferredSize(
                new java.awt.Dimension(
                        25,
                        15));
        setViewportView.add(
                HC, null);
        HC.setPreferredSize(
                new java.awt.Dimension(
                        120,
                        21));
        setValueAt.add(
                setVerticalFill, null);
        setValueAt.add(setVgap,
                null);
        setValueAt.add(FC, null);
        FC.setPreferredSize(
                new java.awt.Dimension(
                        25,
                        15));
        setValueAt.add(DC, null);
        DC.setPreferredSize(
                new java.awt.Dimension(
                        120,
                        21));
        setValueAt.add(JC, null);
        setValueAt.add(SC, null);
        SC.setPreferredSize(
                new java.awt.Dimension(
                        120,
                        21));
        JC.setPreferredSize(
                new java.awt.Dimension(
                        25,
                        15));
        qrzAutoName.add(
                qrzManQTH,
                BorderLayout.NORTH);
        qrzManQTH.add(
                setAutoscrolls,
                BorderLayout.CENTER);
        setAutoscrolls.add(
                setCurrentDirectory,
                BorderLayout.EAST);
        setCurrentDirectory.add(setDTR,
                null);
        setCurrentDirectory.add(
                setDateFormat,
                null);
        setCurrentDirectory.add(
                setDialogFontName,
                null);
        setAutoscrolls.add(
                setDialogFontSize,
                BorderLayout.CENTER);
        setDialogFontSize.setViewportView(setDialogType);
        qrzAutoName.add(qrzUser,
                BorderLayout.CENTER);
        // Rows appear top to bottom in the order they are added here; moving an add moves the row.
        setApproveButtonToolTipText.add(
                setMaximumSize, null);
        setMaximumSize.add(setExtent, null);
        setMaximumSize.add(setEnabled, null);
        setApproveButtonToolTipText.add(
                setMenuFontName, null);
        setMenuFontName
                .add(qrzAutoQTH, null);
        setMenuFontName
                .add(radioWarning, null);
        setMenuFontName.add(uZ, null);
        setMenuFontName.add(
                setLocation, null);
        setMenuFontName.add(
                setMajorTickSpacing, null);
        setApproveButtonToolTipText.add(
                setMenuFontSize, null);
        setMenuFontSize.add(rebuildStatus,
                null);
        setMenuFontSize.add(reInit, null);
        setMenuFontSize.add(vZ, null);
        setMenuFontSize.add(wZ, null);
        wZ.setPreferredSize(
                new java.awt.Dimension(
                        100,
                        21));
        wZ.setText(
                "Owner"); //$NON-NLS-1$
        wZ.setToolTipText(
                "Owner callsign (if different from station callsign)"); //$NON-NLS-1$
        setApproveButtonToolTipText.add(
                setMinimum, null);
        setMinimum.add(qrzManGrid,
                null);
        setMinimum.add(
                setApproveButtonText, null);
        substring.setPreferredSize(
                new java.awt.Dimension(
                        85,
                        15));
        setMinimum.add(substring,
                null);
        substring.setHorizontalAlignment(
                SwingConstants.TRAILING);
        substring.setText(Messages.getString("ProfileDialog.189")); //$NON-NLS-1$
        telnetHostName
                .setToolTipText(Messages.getString("ProfileDialog.190")); //$NON-NLS-1$
        setMinimum.add(telnetHostName,
                null);
        telnetHostName.setPreferredSize(
                new java.awt.Dimension(155, 23));
        telnetHostName.addFocusListener(
                new java.awt.event.FocusAdapter() {

                    @Override
                    public void focusLost(FocusEvent e) {
                        ProfileDialog.this.fileChooser(e);
                    }
                });
        setApproveButtonToolTipText.add(
                setMinimumSize, null);
        setMinimumSize.add(
                setAlwaysOnTop, null);
        setMinimumSize.add(saveFonts, null);
        setMinimumSize.add(qrzPassword,
                null);
        setMinimumSize.add(qrzManPos, null);
        setApproveButtonToolTipText.add(
                setMonoFontName, null);
        setMonoFontName.add(save, null);
        setMonoFontName.add(radioFrame,
                null);
        setMonoFontName.add(qrzManName,
                null);
        setMonoFontName.add(qrzAutoPos,
                null);
        setApproveButtonToolTipText.add(
                setMinorTickSpacing, null);
        setMinorTickSpacing.add(
                saveDefaults, null);
        setMinorTickSpacing.add(
                setAlignment, null);
        setMinorTickSpacing.add(I, null);
        setMinorTickSpacing.add(
                setFlowControlMode, null);
        setMinorTickSpacing.add(
                setFileSelectionMode, null);
        setApproveButtonToolTipText.add(
                setModel, null);
        setModel.add(readFile, null);
        setModel.add(screenManager,
                null);
        setModel.add(setAdditional,
                null);
        setModel
                .add(setAssumeElectronicReceivedQsl, null);
        setApproveButtonToolTipText.add(
                setMonoFontSize, null);
        setMonoFontSize.add(saveFile,
                null);
        setMonoFontSize.add(
                removeAllItems, null);
        setMonoFontSize.add(QZ, null);
        setMonoFontSize.add(RZ, null);
        setMonoFontSize.add(TZ, null);
        setMonoFontSize.add(UZ, null);
        setApproveButtonToolTipText.add(
                setOpaque, null);
        setOpaque.add(radioModel, null);
        setOpaque.add(
                radioManufacturer, null);
        qrzUser.add(
                setApproveButtonToolTipText,
                null);
        qrzUser.add(qslSource, null);
        getColumnModel.add(javaVersion,
                null);
        getColumnModel.add(
                isWarnInternet, null);
        lotw_Auto.add(longitudeSec,
                BorderLayout.WEST);
        lotw_Auto.add(countryDb,
                BorderLayout.CENTER);
        lotw_Auto.add(f, BorderLayout.EAST);
        f.add(confPath, null);
        f.add(s, null);
        lotw_Manual.add(
                lotw_Password,
                BorderLayout.CENTER);
        c.add(lotw_User3, null);
        c.add(d, null);
        lotw_Manual.add(lotw_Password3,
                BorderLayout.WEST);
        myCallsign.add(normalFontBold,
                null);
        myCallsign.add(myCountry, null);
        myCallsign.add(name, null);
        myCallsign.add(myCountryCode,
                null);
        setMargin.add(setMaximum, null);
        setMargin.add(myName, null);
        setMargin.add(operatorValue,
                null);
        WI.add(XI, BorderLayout.WEST);
        YI.setPreferredSize(
                new java.awt.Dimension(
                        62,
                        21));
        WI.add(YI, BorderLayout.CENTER);
        WI.add(iI, BorderLayout.EAST);
        iI.add(zI, null);
        iI.add(cI, null);
        createBevelBorder.add(lotw_Auto);
        createBevelBorder.add(myCallsign);
        createBevelBorder.add(setMargin,
                null);
        // Tab indices follow this add order: convertModes 0, qrzAutoName 1, createEmptyBorder 2,
        // createEtchedBorder 3, getProperty 4, getDialogFontSize 5, setToolTipText 6, getPath 7,
        // getSerialPortList 8, h 9. Inserting or moving a tab shifts every later index.
        comPort.add(convertModes,
                Messages.getString("ProfileDialog.292")); //$NON-NLS-1$
        comPort.add(qrzAutoName,
                Messages.getString("ProfileDialog.293")); //$NON-NLS-1$
        comPort.add(createEmptyBorder,
                Messages.getString("ProfileDialog.294")); //$NON-NLS-1$
        comPort.add(createEtchedBorder,
                Messages.getString("ProfileDialog.295")); //$NON-NLS-1$
        comPort.add(getProperty,
                Messages.getString("ProfileDialog.296")); //$NON-NLS-1$
        comPort.add(getDialogFontSize,
                Messages.getString("ProfileDialog.297")); //$NON-NLS-1$
        comPort.add(setToolTipText,
                Messages.getString("ProfileDialog.298")); //$NON-NLS-1$
        comPort.add(getPath,
                Messages.getString("ProfileDialog.299")); //$NON-NLS-1$
        comPort.add(getSerialPortList,
                Messages.getString("ProfileDialog.300")); //$NON-NLS-1$
        comPort.add(h,
                Messages.getString("ProfileDialog.302")); //$NON-NLS-1$
        A.add(L, BorderLayout.CENTER);
        A.add(E, BorderLayout.EAST);
        L.setViewportView(N);
        X.add(getRigs, BorderLayout.CENTER);
        lotw_Manual.add(c,
                BorderLayout.EAST);
        convertModes.add(qZ);
        tZ.setAlignment(FlowLayout.LEFT);
        qZ.setLayout(tZ);
        qZ.add(rZ);
        rZ.setText(Messages.getString("ProfileDialog.303")); //$NON-NLS-1$
        convertModes.add(TC);
        FlowLayout flowlayout1 =
                new FlowLayout();
        flowlayout1.setAlignment(FlowLayout.LEFT);
        TC.setLayout(flowlayout1);
        WC.setPreferredSize(
                new java.awt.Dimension(3,
                        16));
        TC.add(WC);
        VC.setPreferredSize(
                new java.awt.Dimension(
                        250,
                        18));
        TC.add(VC);
        UC.addFocusListener(
                new java.awt.event.FocusAdapter() {

                    @Override
                    public void focusLost(FocusEvent e) {
                        ProfileDialog.this.getItemCount(e);
                    }
                });
        UC.setPreferredSize(
                new java.awt.Dimension(100,
                        27));
        TC.add(UC);
        setMajorTickSpacing.addFocusListener(
                new java.awt.event.FocusAdapter() {

                    @Override
                    public void focusLost(FocusEvent e) {
                        ProfileDialog.this
                                .createEmptyBorder(
                                        e);
                    }
                });
        setEnabled.addFocusListener(
                new java.awt.event.FocusAdapter() {

                    @Override
                    public void focusLost(FocusEvent e) {
                        ProfileDialog.this
                                .createLineBorder(
                                        e);
                    }
                });
        radioWarning.addFocusListener(
                new java.awt.event.FocusAdapter() {

                    @Override
                    public void focusLost(FocusEvent e) {
                        ProfileDialog.this
                                .dateFormat(
                                        e);
                    }
                });
        uZ.addFocusListener(
                new java.awt.event.FocusAdapter() {

                    @Override
                    public void focusLost(FocusEvent e) {
                        ProfileDialog.this
                                .currentConfig(
                                        e);
                    }
                });
        wZ.addFocusListener(
                new java.awt.event.FocusAdapter() {

                    @Override
                    public void focusLost(FocusEvent e) {
                        ProfileDialog.this
                                .createEtchedBorder(
                                        e);
                    }
                });
        // Runs after every component has been created, nested and placed in its tab, so it sees
        // the finished dialog.
        actionPerformed();
        // Clears any menu bar from the dialog's root pane.
        this.setJMenuBar(null);
    }

}
