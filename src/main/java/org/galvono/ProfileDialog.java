/*
 * Shows and edits the logger's settings. The constructor copies MainLogFrame.profile into the
 * static profile field, initComponents configures the widgets and nests them into ten tabs of
 * comPort, and initControls fills the lists and calls updateWithProfileValues, which copies
 * Profile's static fields and row configRow of Profile.configTableModel into the widgets.
 * Focus-lost and action handlers compare widgets with that row or with Profile and raise
 * isConfigChanged, isClusterListChanged or isXmxChanged. OK validates the callsign, writes the row
 * through storeConfigFields, copies the other widgets into Profile and calls profile.save(), while
 * Cancel offers to keep pending changes. While a radio is configured, ModemStatusChecker polls
 * line status until dispose interrupts it.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.galvono.common.FileDialogue;
import org.galvono.common.Tokenizer;
import org.galvono.radioComm.Ports;

public class ProfileDialog extends JDialog {
	private static final long	serialVersionUID				= 1L;

	/**
	 * Created anew by each onBackupFolderBrowse call and read back by onBackupFolderChosen, which
	 * takes the chosen path from its fileChooser and disposes it. The chooser's listener is added
	 * after this assignment, so the callback reads the dialogue that registered it unless a later
	 * browse has replaced the field in the meantime.
	 */
	private FileDialogue		backupFolderDialogue							= null;
	/**
	 * Same pattern for the home folder: onHomeFolderBrowse creates it and registers
	 * onHomeFolderChosen, which reads the selection from its fileChooser, writes
	 * JLog.jlogUserHomePath and disposes it.
	 */
	private FileDialogue		homeFolderDialogue					= null;
	/**
	 * Used only on the non-Mac branch of onTqslBrowse, where onFileChosen reads the selection and
	 * disposes it. On Mac chooseFileMac uses an AWT FileDialog instead and leaves this field
	 * untouched.
	 */
	private FileDialogue		tqslDialogue								= null;
	/**
	 * Static cache shared by every ProfileDialog: initFonts asks GraphicsEnvironment for the
	 * family names only while this is null and reuses the array afterwards. It stays null when no
	 * graphics environment is returned, and then the eight font combos get no items at all.
	 */
	private static String[]		fontFamilyNames				= null;
	/**
	 * Choices offered in the four font size combos after a leading blank entry. checkFonts turns
	 * the selection back into an int, so "12" gives 12 while the blank entry fails to parse and
	 * counts as size 0; initFonts can only preselect a stored size that matches one of these
	 * strings.
	 */
	private static String[]		fontSizes				= { "8", "9", "10", "11", "12", "13", "14" };

	/**
	 * Static, so every dialog and all handlers share the one Profile object taken from
	 * MainLogFrame.profile in the constructor. Most settings are read and written as static
	 * Profile fields instead; this reference serves the instance methods such as reInit,
	 * get_eQslId, setXmx, save and saveDefaults.
	 */
	static Profile				profile							= null;

	/**
	 * Row of Profile.configTableModel that the widgets show. addConfigRow, onDeleteConfig,
	 * onUpdateConfig and the config table's click and key handlers move it; fillConfigFields reads
	 * from it, storeConfigFields writes to it and the focus-lost handlers compare their widget
	 * against it, so it has to name an existing row before any of them runs.
	 */
	private int					configRow				= 0;

	/**
	 * Raised by the focus-lost and action handlers when a widget differs from the current config
	 * row or from the profile. Nothing in the dialog lowers it again; cancelButton_actionPerformed
	 * uses it to ask whether the edits should be written through onUpdateConfig and the OK path
	 * before closing.
	 */
	private boolean				isConfigChanged							= false;
	/**
	 * Entity index found for the typed callsign, set by callsignTextField_focusLost and
	 * applyCountry. It starts at 0, so the county-model branches of
	 * allStatesCheckBox_actionPerformed and stateComboBox_actionPerformed, which test for 291, 6,
	 * 110 and in one case 1, are not taken until a lookup succeeds.
	 */
	private int					dxccIndex					= 0;
	/**
	 * Set when the callsign field no longer matches Profile.myCallsign.
	 * callsignTextField_focusLost rebuilds the country, state, county and IOTA lists only while it
	 * is set and clears it once the prefix lookup succeeds; applyCountry clears it as well.
	 */
	private boolean				isCallsignChanged					= false;
	/**
	 * Marks unsaved edits to the DX cluster table. OK saves the table first when it is set, Cancel
	 * asks whether to save it, and only onSaveClusters clears it.
	 */
	private boolean				isClusterListChanged				= false;
	/**
	 * Created and started by initControls only when Profile.isRadioPresent is true, so it stays
	 * null otherwise; dispose interrupts it when present.
	 */
	private ModemStatusChecker	modemStatusChecker;
	/**
	 * Set by any focus loss of xmxComboBox, even when the choice did not change. OK always stores
	 * the choice with profile.setXmx but calls JLog.checkVmOptions only while this is set.
	 */
	private boolean				isXmxChanged							= false;
	/**
	 * Static and shared by every dialog. initFonts reads the stored font settings from it,
	 * checkFonts compares the combos with it and optionally updates it, and OK or Cancel calls
	 * saveFonts only when checkFonts reports a change.
	 */
	private static FontHandler	fontHandler			= new FontHandler();
	/**
	 * Serial port lister, created by initControls when a radio is present or lazily by
	 * radioControlCheckBox_actionPerformed, which reuses an instance that already exists.
	 */
	private Ports				ports							= null;
	/**
	 * Both icons come from images resolved against MainLogFrame's package and stay null when an
	 * image is missing; passing a null icon to setIcon leaves the status button without an icon.
	 */
	private ImageIcon			activeIcon;
	private ImageIcon			inactiveIcon;
	private JPanel				backupFrequency					= new JPanel();
	private JPanel				backupPath						= new JPanel();
	private JButton				okButton						= new JButton();
	private BorderLayout		charAt							= new BorderLayout();
	private JPanel				checkFonts						= new JPanel();
	private JPanel				checkVmOptions					= new JPanel();
	private JPanel				clearSelection					= new JPanel();
	private JButton				cancelButton					= new JButton();
	/**
	 * Tabbed pane holding the ten settings pages, added in order at the end of initComponents.
	 * initControls switches it to the qrzAutoName page when the callsign, name or id field is
	 * empty, so the user lands on the fields that must be filled.
	 */
	private JTabbedPane			comPort							= new JTabbedPane();
	private JButton				confPath						= new JButton();
	/**
	 * initControls fills it with a blank entry followed by "-11" through "11". OK stores the
	 * chosen number in Profile.utcOffset and the blank entry as 255, the value
	 * updateWithProfileValues treats as no offset and so leaves unselected.
	 */
	private JComboBox			utcOffsetComboBox				= new JComboBox();
	private FlowLayout			controlText						= new FlowLayout();
	private JPanel				convertLogDates					= new JPanel();
	private JPanel				convertModes					= new JPanel();
	private JTextField			backupFolderTextField						= new JTextField();
	private JLabel				utcOffsetLabel						= new JLabel();
	private JPanel				createBevelBorder				= new JPanel();
	private JPanel				createEmptyBorder				= new JPanel();
	private JPanel				createEtchedBorder				= new JPanel();
	private FlowLayout			createLineBorder				= new FlowLayout();
	private JRadioButton		operatorRadioButton					= new JRadioButton();
	private JLabel				operatorLabel						= new JLabel();
	private JRadioButton		stationCallRadioButton				= new JRadioButton();
	private JPanel				defaultLocation					= new JPanel();
	private FlowLayout			deleteRow						= new FlowLayout();
	private JTextField			dxcAuto							= new JTextField();
	private JTextField			dxcHost							= new JTextField();
	private JLabel				dxcPort							= new JLabel();
	private JPanel				eQSL_Auto						= new JPanel();
	private FlowLayout			eQSL_Manual						= new FlowLayout();
	private JLabel				endTimeMode						= new JLabel();
	private JTextField			endsWith						= new JTextField();
	private JTextField			equals							= new JTextField();
	private JPanel				equalsIgnoreCase				= new JPanel();
	private JPanel				fileChooser						= new JPanel();
	private FlowLayout			filenameInTitle					= new FlowLayout();
	private JTextField			floatValue						= new JTextField();
	private JLabel				formatDate						= new JLabel();
	private JTextField			frq1value						= new JTextField();
	private JPanel				frq2value						= new JPanel();
	private FlowLayout			frq3value						= new FlowLayout();
	private JComboBox			getActiveFrequencies			= new JComboBox();
	private JComboBox			getAdditional					= new JComboBox();
	private JComboBox			getAvailableFontFamilyNames		= new JComboBox();
	private JLabel				getCallsign						= new JLabel();
	private JPanel				getColumn						= new JPanel();
	private JPanel				getColumnCount					= new JPanel();
	private JPanel				getColumnModel					= new JPanel();
	/**
	 * Holds a blank entry and ten standard rates, added by initControls. OK parses the choice into
	 * Profile.baudRate and keeps the old rate when the blank entry is chosen, because the parse
	 * throws and its exception is ignored.
	 */
	private JComboBox			baudRateComboBox					= new JComboBox();
	private JLabel				getContinent					= new JLabel();
	private FlowLayout			getCounties						= new FlowLayout();
	private JPanel				getCountry						= new JPanel();
	private Border				getCqZone;
	private TitledBorder		getCurrentDirectory;
	private Border				getDTR;
	private TitledBorder		getDialogFontName;
	private JPanel				getDialogFontSize				= new JPanel();
	private JPanel				getDirectory					= new JPanel();
	private JLabel				getFile							= new JLabel();
	private JTextField			getFlowControlMode				= new JTextField();
	private JPanel				getFontSizeModifier				= new JPanel();
	private JLabel				getIOTA_Numbers					= new JLabel();
	private JPasswordField		getIndex						= new JPasswordField();
	private FlowLayout			getItemAt						= new FlowLayout();
	private FlowLayout			getItemCount					= new FlowLayout();
	private JPanel				getItuZone						= new JPanel();
	private JPanel				getKeyCode						= new JPanel();
	private JCheckBox			getLatitude						= new JCheckBox();
	private FlowLayout			getLoTW_Id						= new FlowLayout();
	private JPanel				getLocalGraphicsEnvironment		= new JPanel();
	private JRadioButton		getLongitude					= new JRadioButton();
	private JRadioButton		getMainPrefix					= new JRadioButton();
	private JRadioButton		getMenuFontName					= new JRadioButton();
	private TitledBorder		getMenuFontSize;
	/**
	 * Groups getMainPrefix, getLongitude and getMenuFontName, which OK maps to the date formats
	 * "EU", "INT" and "US"; initControls forms the group, so the three buttons are only mutually
	 * exclusive after it has run.
	 */
	private ButtonGroup			dateFormatButtonGroup					= new ButtonGroup();
	private FlowLayout			getMonoFontSize					= new FlowLayout();
	private JCheckBox			getName							= new JCheckBox();
	private JPanel				getNextToken					= new JPanel();
	private JPanel				getParent						= new JPanel();
	private JCheckBox			getParentFile					= new JCheckBox();
	private JPanel				getPath							= new JPanel();
	private FlowLayout			getPos1							= new FlowLayout();
	private JPanel				getPos2							= new JPanel();
	private JCheckBox			getPreferredSize				= new JCheckBox();
	private FlowLayout			getPrefix						= new FlowLayout();
	private JPanel				getProperty						= new JPanel();
	private JPanel				getQrzPassword					= new JPanel();
	private JLabel				getQrzUser						= new JLabel();
	private JTextField			clusterHostTextField					= new JTextField();
	private FlowLayout			getResource						= new FlowLayout();
	private JPanel				getRigs							= new JPanel();
	private JPanel				getRowCount						= new JPanel();
	private JTextField			clusterPortTextField					= new JTextField();
	private JLabel				getScrollableUnitIncrement		= new JLabel();
	private Border				getSelectedFile;
	private TitledBorder		getSelectedIndex;
	private FlowLayout			getSelectedItem					= new FlowLayout();
	private Border				getSelectedRow;
	private TitledBorder		getSelectedRowCount;
	/**
	 * Pairs qrzAutoGrid, labelled km, with printStackTrace, labelled miles; OK stores "km" or
	 * "miles" in Profile.measurementUnit from whichever is selected.
	 */
	private ButtonGroup			distanceButtonGroup					= new ButtonGroup();
	private JPanel				getSerialPortList				= new JPanel();
	private JPanel				getStates						= new JPanel();
	private JRadioButton		getString						= new JRadioButton();
	private JRadioButton		getTableHeader					= new JRadioButton();
	private JRadioButton		getText							= new JRadioButton();
	private Border				getTextAreaFontName;
	private TitledBorder		getTextAreaFontSize;
	/**
	 * Groups getString, getTableHeader and getText; OK stores the text of the matching message key
	 * in Profile.endTimeMode and updateWithProfileValues compares case-insensitively against the
	 * same keys.
	 */
	private ButtonGroup			endTimeButtonGroup						= new ButtonGroup();
	private VerticalFlowLayout	getValue						= new VerticalFlowLayout();
	private FlowLayout			getValueAt						= new FlowLayout();
	private VerticalFlowLayout	getXmx							= new VerticalFlowLayout();
	private VerticalFlowLayout	get_eQSL_Passwords				= new VerticalFlowLayout();
	private VerticalFlowLayout	get_eQSL_Users					= new VerticalFlowLayout();
	private VerticalFlowLayout	get_eQslId						= new VerticalFlowLayout();
	private VerticalFlowLayout	get_tqslLocations				= new VerticalFlowLayout();
	private VerticalFlowLayout	get_tqslPath					= new VerticalFlowLayout();
	private VerticalFlowLayout	gridTextField					= new VerticalFlowLayout();
	private FlowLayout			highPowerValue					= new FlowLayout();
	private FlowLayout			importFile						= new FlowLayout();
	private JLabel				indexOf							= new JLabel();
	private JLabel				initFonts						= new JLabel();
	private JPanel				intValue						= new JPanel();
	private FlowLayout			modelLayout						= new FlowLayout();
	private JComboBox			modelComboBox					= new JComboBox();
	private JLabel				isAssumeElectronicReceivedQsl	= new JLabel();
	private JLabel				isAssumeElectronicSentQsl		= new JLabel();
	private FlowLayout			isAutoRefresh					= new FlowLayout();
	private JPanel				modelPanel					= new JPanel();
	private JCheckBox			autoRefreshCheckBox							= new JCheckBox();
	private JComboBox			serialPortComboBox							= new JComboBox();
	private JLabel				isFile							= new JLabel();
	private FlowLayout			manufacturerLayout				= new FlowLayout();
	private JPanel				manufacturerPanel							= new JPanel();
	private JPanel				isMac							= new JPanel();
	private JSlider				isRadioOnline					= new JSlider();
	private FlowLayout			isRadioPresent					= new FlowLayout();
	private JLabel				isSelected						= new JLabel();
	private JComboBox			manufacturerComboBox			= new JComboBox();
	private JCheckBox			debugCheckBox					= new JCheckBox();
	private JLabel				javaVersion						= new JLabel();
	/**
	 * initControls lists a manufacturer only when getRigs(name, false) returns non-null, and
	 * manufacturerComboBox_actionPerformed fills the model combo from getRigs(name, true),
	 * skipping null or empty names.
	 */
	private RigTableModel		rigTableModel				= new RigTableModel();
	private JPanel				lastBackup						= new JPanel();
	private JCheckBox			radioControlCheckBox					= new JCheckBox();
	private FlowLayout			latDirComboBox					= new FlowLayout();
	private JPanel				latMinTextField					= new JPanel();
	private JTabbedPane			latSecTextField					= new JTabbedPane();
	private BorderLayout		latitudeDeg						= new BorderLayout();
	private JLabel				latitudeDir						= new JLabel();
	private JPanel				latitudeMin						= new JPanel();
	private JCheckBox			latitudeSec						= new JCheckBox();
	private FlowLayout			length							= new FlowLayout();
	private JPanel				loc1							= new JPanel();
	private JLabel				loc1val							= new JLabel();
	private FlowLayout			loc2							= new FlowLayout();
	private JLabel				loc2val							= new JLabel();
	private JPasswordField		clusterPasswordField					= new JPasswordField();
	private JPanel				lonDirComboBox					= new JPanel();
	private JLabel				lonMinTextField					= new JLabel();
	private JTextField			clusterNameTextField					= new JTextField();
	private FlowLayout			longitudeDeg					= new FlowLayout();
	private Border				longitudeDir					= BorderFactory.createEtchedBorder( Color.white, new Color( 177, 166, 130 ) );
	private Border				longitudeMin					= new TitledBorder( longitudeDir, Messages.getString( "ProfileDialog.26" ) );
	private JLabel				longitudeSec					= new JLabel();
	private JPanel				lotw_Auto						= new JPanel();
	private JPanel				lotw_Manual						= new JPanel();
	private JTextField			homeFolderTextField					= new JTextField();
	private VerticalFlowLayout	lotw_Password2					= new VerticalFlowLayout();
	private JLabel				lotw_Password3					= new JLabel();
	private BorderLayout		lotw_User						= new BorderLayout();
	private BorderLayout		lotw_User2						= new BorderLayout();
	private JButton				lotw_User3						= new JButton();
	private JPanel				lowPowerValue					= new JPanel();
	private JLabel				mainLogFrame					= new JLabel();
	private FlowLayout			mainTableModel					= new FlowLayout();
	private JComboBox			measurementUnit					= new JComboBox();
	private JPanel				myCallsign						= new JPanel();
	private JRadioButton		myCountry						= new JRadioButton();
	private JRadioButton		myCountryCode					= new JRadioButton();
	private JRadioButton		myName							= new JRadioButton();
	private JRadioButton		name							= new JRadioButton();
	private JLabel				normalFontBold					= new JLabel();
	private FlowLayout			oStream							= new FlowLayout();
	private JRadioButton		operatorValue					= new JRadioButton();
	/**
	 * Groups the five backup-frequency buttons myCountry, name, myCountryCode, myName and
	 * operatorValue; each maps to one message string stored in Profile.backupFrequency, and a
	 * stored value matching none leaves all five clear.
	 */
	private ButtonGroup			backupButtonGroup						= new ButtonGroup();
	private JCheckBox			autoUpdatesCheckBox						= new JCheckBox();
	private JLabel				previousTableModel				= new JLabel();
	private JLabel				primaryToLong					= new JLabel();
	private FlowLayout			primaryToShort					= new FlowLayout();
	private JRadioButton		printStackTrace					= new JRadioButton();
	private JPanel				qrzAutoAddress					= new JPanel();
	private JRadioButton		qrzAutoGrid						= new JRadioButton();
	private JPanel				qrzAutoName						= new JPanel();
	private JComboBox			ituZoneComboBox						= new JComboBox();
	private JLabel				qrzAutoQTH						= new JLabel();
	private VerticalFlowLayout	qrzManAddress					= new VerticalFlowLayout();
	private JLabel				qrzManGrid						= new JLabel();
	private JLabel				qrzManName						= new JLabel();
	private JTextField			postalCodeTextField						= new JTextField();
	private JPanel				qrzManQTH						= new JPanel();
	private JLabel				qrzPassword						= new JLabel();
	private JPanel				qrzUser							= new JPanel();
	/**
	 * Holds the grid and the latitude and longitude direction, degrees, minutes and seconds
	 * widgets. The grid goes to model column 3 and the eight coordinate parts to additional slots
	 * 5 to 12 of the config row; OK also copies the parts into Profile's latitude and longitude
	 * fields.
	 */
	private GeoPanel			geoPanel						= new GeoPanel();

	private JTextField			countryTextField						= new JTextField();
	private JTextField			rigTextField				= new JTextField();
	private JLabel				radioModel						= new JLabel();
	private JTextField			callsignTextField					= new JTextField();
	private JTextField			nameTextField							= new JTextField();
	private JLabel				readFile						= new JLabel();
	private JLabel				rebuildStatus					= new JLabel();
	private JComboBox			iotaComboBox					= new JComboBox();
	private JLabel				save							= new JLabel();
	private JLabel				saveDefaults					= new JLabel();
	private JLabel				saveFile						= new JLabel();
	private JTextField			cityTextField						= new JTextField();
	private JComboBox			countyComboBox					= new JComboBox();
	private BorderLayout		scrollRectToVisible				= new BorderLayout();
	private JLabel				setAdditional					= new JLabel();
	private JComboBox			stateComboBox					= new JComboBox();
	private JLabel				setAlwaysOnTop					= new JLabel();
	private JTextField			streetTextField			= new JTextField();
	private JPanel				setApproveButtonToolTipText		= new JPanel();
	private JComboBox			cqZoneComboBox	= new JComboBox();
	private BorderLayout		setAssumeElectronicSentQsl		= new BorderLayout();
	private Border				setAutoRefresh;
	private TitledBorder		setAutoUpdatesMode;
	private JPanel				setAutoscrolls					= new JPanel();
	private BorderLayout		setBorder						= new BorderLayout();
	private Border				setCellSelectionEnabled;
	private TitledBorder		setColumnSelectionAllowed;
	private JPanel				setCurrentDirectory				= new JPanel();
	private JButton				setDTR							= new JButton();
	private JButton				setDateFormat					= new JButton();
	private JButton				setDialogFontName				= new JButton();
	private JScrollPane			setDialogFontSize				= new JScrollPane();
	/**
	 * Shows Profile.configTableModel, so rows added or deleted through the model appear here
	 * directly. Its selected row decides configRow, and storeConfigFields refuses to write unless
	 * exactly one row is selected.
	 */
	private JTable				configTable					= new JTable();
	private JTextField			configNameTextField					= new JTextField();
	private JLabel				setEditable						= new JLabel();
	private JTextField			idTextField						= new JTextField();
	private JLabel				setExtent						= new JLabel();
	private JTextField			emailTextField			= new JTextField();
	private JLabel				setFlowControlMode				= new JLabel();
	private JPanel				setFont							= new JPanel();
	private JCheckBox			setFontSizeModifier				= new JCheckBox();
	private JCheckBox			setHgap							= new JCheckBox();
	private FlowLayout			setHorizontalAlignment			= new FlowLayout();
	private Border				setIcon;
	private TitledBorder		setIconTextGap;
	private VerticalFlowLayout	setLastBackup					= new VerticalFlowLayout();
	private Border				setLayout;
	private Border				setLoTW_Id;
	private TitledBorder		setLoTW_Passwords;
	private TitledBorder		setLoTW_Users;
	private JLabel				setLocation						= new JLabel();
	private JTextField			operatorTextField				= new JTextField();
	private JPanel				setMargin						= new JPanel();
	private JLabel				setMaximum						= new JLabel();
	private FlowLayout			setMaximumRowCount				= new FlowLayout();
	private JPanel				setMaximumSize					= new JPanel();
	private JPanel				setMenuFontName					= new JPanel();
	private JPanel				setMenuFontSize					= new JPanel();
	private JPanel				setMinimum						= new JPanel();
	private JPanel				setMinimumSize					= new JPanel();
	private JPanel				setMinorTickSpacing				= new JPanel();
	private JPanel				setModel						= new JPanel();
	private JPanel				setMonoFontName					= new JPanel();
	private JPanel				setMonoFontSize					= new JPanel();
	private JPanel				setOpaque						= new JPanel();
	private VerticalFlowLayout	setPaintLabels					= new VerticalFlowLayout();
	private FlowLayout			setPaintTicks					= new FlowLayout();
	private FlowLayout			setPreferredSize				= new FlowLayout();
	private FlowLayout			setPreferredWidth				= new FlowLayout();
	private FlowLayout			setProfileDlgLocation			= new FlowLayout();
	private FlowLayout			setProfileDlgSize				= new FlowLayout();
	private FlowLayout			setRefreshRate					= new FlowLayout();
	private FlowLayout			setRequestFocusEnabled			= new FlowLayout();
	private FlowLayout			setRowSelectionAllowed			= new FlowLayout();
	private FlowLayout			setRowSelectionInterval			= new FlowLayout();
	private FlowLayout			setScrollOffset					= new FlowLayout();
	private VerticalFlowLayout	setSelected						= new VerticalFlowLayout();
	private JPanel				setSelectedComponent			= new JPanel();
	private JLabel				setSelectedFile					= new JLabel();
	private FlowLayout			setSelectedIndex				= new FlowLayout();
	private Border				setSelectedItem					= BorderFactory.createEtchedBorder();
	private Border				setSelectionStart				= new TitledBorder( setSelectedItem, Messages.getString( "ProfileDialog.27" ) );
	private JRadioButton		setSize							= new JRadioButton();
	private JRadioButton		setSnapToTicks					= new JRadioButton();
	private JRadioButton		setText							= new JRadioButton();
	private JLabel				setTextAreaFontName				= new JLabel();
	/**
	 * Groups setSize, setSnapToTicks and setText, which map to the QSL sources "P", "E" and "L";
	 * initControls selects setSize first, so "P" is the default when the profile holds anything
	 * else.
	 */
	private ButtonGroup			qslSourceButtonGroup				= new ButtonGroup();
	private JPanel				setToolTipText					= new JPanel();
	private JPanel				setValue						= new JPanel();
	private JPanel				setValueAt						= new JPanel();
	private JLabel				setVerticalFill					= new JLabel();
	private JTextField			setVgap							= new JTextField();
	private JPanel				setViewportView					= new JPanel();
	private JLabel				setVisible						= new JLabel();
	private JPasswordField		setWarnInternet					= new JPasswordField();
	private JPanel				setWidth						= new JPanel();
	private JCheckBox			setXmx							= new JCheckBox();
	private JPanel				set_eQslId						= new JPanel();
	private JCheckBox			set_eQslPasswords				= new JCheckBox();
	private JPanel				set_eQslUsers					= new JPanel();
	private JLabel				showConfirmDialog				= new JLabel();
	private JTextField			tqslPathTextField						= new JTextField();
	private VerticalFlowLayout	showMessageDialog				= new VerticalFlowLayout();
	private VerticalFlowLayout	smallerFont						= new VerticalFlowLayout();
	private FlowLayout			sourceLabel						= new FlowLayout();
	private FlowLayout			spotLogAuto						= new FlowLayout();
	private FlowLayout			ssid							= new FlowLayout();
	private FlowLayout			startRadio						= new FlowLayout();
	private FlowLayout			startRefresher					= new FlowLayout();
	private JButton				startsWith						= new JButton();
	private JPanel				stateAbbToLong					= new JPanel();
	private JLabel				stateToShort					= new JLabel();
	private JTextField			strengthValue					= new JTextField();
	private FlowLayout			subdivPath						= new FlowLayout();
	private JLabel				substring						= new JLabel();
	private JComboBox			tqslLocationComboBox					= new JComboBox();
	private JPanel				telnetPassword					= new JPanel();
	private JLabel				toString						= new JLabel();
	private FlowLayout			toUpperCase						= new FlowLayout();
	private JRadioButton		tqslLocations					= new JRadioButton();
	private JRadioButton		tqslPath						= new JRadioButton();
	private JRadioButton		trim							= new JRadioButton();
	private JRadioButton		updateWithProfileValues			= new JRadioButton();
	/**
	 * Groups the four update-frequency buttons tqslLocations, tqslPath, trim and
	 * updateWithProfileValues; each maps to one message string stored in Profile.updatesFrequency.
	 */
	private ButtonGroup			updatesButtonGroup				= new ButtonGroup();
	private Border				utcKeeper						= BorderFactory.createEtchedBorder();
	private Border				utcOffset						= new TitledBorder( utcKeeper, Messages.getString( "ProfileDialog.28" ) );
	private JPanel				valueOf							= new JPanel();
	private JCheckBox			warnSelection					= new JCheckBox();
	private FlowLayout			white							= new FlowLayout();
	private JCheckBox			allStatesCheckBox								= new JCheckBox();
	private JPanel				Z								= new JPanel();
	private JLabel				C								= new JLabel();
	private FlowLayout			B								= new FlowLayout();
	private JComboBox			ssidComboBox								= new JComboBox();
	private JLabel				F								= new JLabel();
	private JLabel				J								= new JLabel();
	private JLabel				S								= new JLabel();
	private JPanel				A								= new JPanel();
	private JPanel				E								= new JPanel();
	private JButton				G								= new JButton();
	private JButton				H								= new JButton();
	private JButton				K								= new JButton();
	private JScrollPane			L								= new JScrollPane();
	private BorderLayout		O								= new BorderLayout();
	private VerticalFlowLayout	P								= new VerticalFlowLayout();
	private TitledBorder		R;
	private JButton				T								= new JButton();
	private JButton				U								= new JButton();
	private JButton				V								= new JButton();
	private JPanel				W								= new JPanel();
	private JPanel				X								= new JPanel();
	private BorderLayout		Y								= new BorderLayout();
	private Border				i								= BorderFactory.createEtchedBorder();
	private TitledBorder		z;
	private JPanel				c								= new JPanel();
	private FlowLayout			b								= new FlowLayout();
	private JButton				d								= new JButton();
	private JPanel				f								= new JPanel();
	private FlowLayout			j								= new FlowLayout();
	private JButton				s								= new JButton();
	private JPanel				a								= new JPanel();
	private FlowLayout			g								= new FlowLayout();
	private JPanel				h								= new JPanel();
	private JPanel				k								= new JPanel();
	private JSlider				l								= new JSlider();
	private VerticalFlowLayout	m								= new VerticalFlowLayout();
	private JPanel				n								= new JPanel();
	private JLabel				o								= new JLabel();
	private FlowLayout			p								= new FlowLayout();
	private JPanel				q								= new JPanel();
	private JPanel				r								= new JPanel();
	private JPanel				t								= new JPanel();
	private FlowLayout			u								= new FlowLayout();
	private FlowLayout			v								= new FlowLayout();
  private JCheckBox e = new JCheckBox();
  private FlowLayout w = new FlowLayout();
  private FlowLayout II = new FlowLayout();
  private JLabel ZI = new JLabel();
  private JLabel CI = new JLabel();
  private JLabel BI = new JLabel();
  private JLabel DI = new JLabel();
  private JComboBox menuFontNameComboBox = new JComboBox();
  private JComboBox dialogFontNameComboBox = new JComboBox();
  private JComboBox monoFontNameComboBox = new JComboBox();
  private JComboBox textAreaFontNameComboBox = new JComboBox();
  private JComboBox menuFontSizeComboBox = new JComboBox();
  private JComboBox dialogFontSizeComboBox = new JComboBox();
  private JComboBox monoFontSizeComboBox = new JComboBox();
  private JComboBox textAreaFontSizeComboBox = new JComboBox();
  private JPanel LI = new JPanel();
  private VerticalFlowLayout MI = new VerticalFlowLayout();
  private Border NI = BorderFactory.createEtchedBorder(Color.white,new Color(164, 164, 159));
  private Border OI = new TitledBorder(NI, Messages.getString("ProfileDialog.31")); //$NON-NLS-1$
  private Border PI = BorderFactory.createEtchedBorder(Color.white,new Color(164, 164, 159));
  private Border QI = new TitledBorder(PI, Messages.getString("ProfileDialog.32")); //$NON-NLS-1$
  private JButton RI = new JButton();
  private JButton TI = new JButton();
  private JButton UI = new JButton();
  private JButton VI = new JButton();
  private JPanel WI = new JPanel();
  private JLabel XI = new JLabel();
  private JTextField YI = new JTextField();
  private JPanel iI = new JPanel();
  private JButton zI = new JButton();
  private JButton cI = new JButton();
  private BorderLayout bI = new BorderLayout();
  private FlowLayout dI = new FlowLayout();
  private JPanel fI = new JPanel();
  private JButton jI = new JButton();
  private JButton sI = new JButton();
  private JButton aI = new JButton();
  private JButton eI = new JButton();
  private JLabel gI = new JLabel();
  private FlowLayout hI = new FlowLayout();
  private JPanel kI = new JPanel();
  private JComboBox flowControlComboBox = new JComboBox();
  private JToggleButton mI = new JToggleButton();
  private JButton nI = new JButton();
  private JButton oI = new JButton();
  private JLabel pI = new JLabel();
  private FlowLayout qI = new FlowLayout();
  private JLabel rI = new JLabel();
  private JPanel tI = new JPanel();
  private JLabel uI = new JLabel();
  private FlowLayout vI = new FlowLayout();
  private JLabel wI = new JLabel();
  private JLabel xI = new JLabel();
  private JLabel yI = new JLabel();
  private JTextField IZ = new JTextField();
  private JPasswordField ZZ = new JPasswordField();
  private JTextField CZ = new JTextField();
  private JPasswordField BZ = new JPasswordField();
  private JLabel DZ = new JLabel();
  private JLabel FZ = new JLabel();
  private JLabel JZ = new JLabel();
  private JLabel SZ = new JLabel();
  private JPanel AZ = new JPanel();
  private JLabel EZ = new JLabel();
  private JRadioButton GZ = new JRadioButton();
  private JRadioButton HZ = new JRadioButton();
  private JRadioButton KZ = new JRadioButton();
  private FlowLayout LZ = new FlowLayout();
  private JLabel MZ = new JLabel();
  private JLabel NZ = new JLabel();
  /**
   * Groups GZ, HZ and KZ, which stand for eQSL account 1, 2 and 3 as read by profile.get_eQslId
   * and written by set_eQslId in OK.
   */
  private ButtonGroup eqslIdButtonGroup = new ButtonGroup();
  /**
   * Groups MC, NC and OC for LoTW account 1, 2 and 3, read by profile.getLoTW_Id and written by
   * setLoTW_Id in OK.
   */
  private ButtonGroup lotwIdButtonGroup = new ButtonGroup();
  private JLabel QZ = new JLabel();
  private JComboBox eqslIdComboBox = new JComboBox();
  private JLabel TZ = new JLabel();
  private JComboBox lotwIdComboBox = new JComboBox();
  private final JCheckBox VZ = new JCheckBox();
  private final JCheckBox WZ = new JCheckBox();
  private final JCheckBox XZ = new JCheckBox();
  private final JCheckBox YZ = new JCheckBox();
  private final JLabel iZ = new JLabel();
  private final JCheckBox zZ = new JCheckBox();
  private TitledBorder cZ = new TitledBorder("");
  private FlowLayout bZ = new FlowLayout();
  private JLabel dZ = new JLabel();
  private JPanel fZ = new JPanel();
  private JPanel jZ = new JPanel();
  private JCheckBox sZ = new JCheckBox();
  private JCheckBox aZ = new JCheckBox();
  private JCheckBox eZ = new JCheckBox();
  private JCheckBox gZ = new JCheckBox();
  private JCheckBox hZ = new JCheckBox();
  private FlowLayout kZ = new FlowLayout();
  private FlowLayout lZ = new FlowLayout();
  private JPanel mZ = new JPanel();
  private FlowLayout nZ = new FlowLayout();
  private Border oZ = BorderFactory.createEmptyBorder();
  private TitledBorder pZ = new TitledBorder(""); //$NON-NLS-1$
  private final JPanel qZ = new JPanel();
  private final JCheckBox rZ = new JCheckBox();
  private FlowLayout tZ = new FlowLayout();
  private final JCheckBox mainCallCheckBox = new JCheckBox();
  private final JLabel vZ = new JLabel();
  private final JTextField ownerTextField = new JTextField();
  private JCheckBox xZ = new JCheckBox();
  private final JPanel yZ = new JPanel();
  private final JLabel IC = new JLabel();
  private final JTextField qrzCallsignTextField = new JTextField();
  private final JLabel CC = new JLabel();
  private final JPasswordField qrzPasswordField = new JPasswordField();
  private final JTextField DC = new JTextField();
  private final JLabel FC = new JLabel();
  private final JLabel JC = new JLabel();
  private final JTextField SC = new JTextField();
  private final JLabel AC = new JLabel();
  private final JPasswordField EC = new JPasswordField();
  private final JLabel GC = new JLabel();
  private final JPasswordField HC = new JPasswordField();
  private final JPanel KC = new JPanel();
  private final JLabel LC = new JLabel();
  private final JRadioButton MC = new JRadioButton();
  private final JRadioButton NC = new JRadioButton();
  private final JRadioButton OC = new JRadioButton();
  private FlowLayout PC = new FlowLayout();
  private final JLabel QC = new JLabel();
private final JLabel RC = new JLabel();
private final JPanel TC = new JPanel();
  /**
   * Offers Java heap sizes from "128m" to "3096m". OK stores the choice with profile.setXmx; a
   * stored value not in the list leaves "128m" selected because the combo is not editable and
   * ignores unknown items.
   */
  private final JComboBox xmxComboBox = new JComboBox();
  private final JLabel VC = new JLabel(Messages.getString("ProfileDialog.lblJavaMemoryMaximum.text")); //$NON-NLS-1$
  private final JLabel WC = new JLabel(Messages.getString("ProfileDialog.lblNewLabel.text")); //$NON-NLS-1$

	private JCheckBox			spotsEnabledCheckBox			= new JCheckBox();
	private JPanel				spotsPanel						= new JPanel();
	private JLabel				spotsLabel						= new JLabel();
	private FlowLayout			spotsFlowLayout					= new FlowLayout();
	private JComboBox			spotsComboBox					= new JComboBox();
	private JLabel				spotsCountLabel					= new JLabel();
	private JLabel				spotsTimeLabel					= new JLabel();
	private JLabel				spotsStatusLabel				= new JLabel();
	private JPanel				spotsButtonPanel				= new JPanel();
	private JPanel				spotsFilterPanel				= new JPanel();
	private JButton				spotsAddButton					= new JButton();
	private JButton				spotsRemoveButton				= new JButton();
	private JButton				spotsClearButton				= new JButton();
	private JScrollPane			spotsScrollPane					= new JScrollPane();
	/**
	 * Must be declared before clusterListTable, which is built on this very instance; moving it below would not
	 * compile. The value 200 is passed to the model's constructor unchanged.
	 */
	private SpotsTableModel		clusterListModel								= new SpotsTableModel( 200 );
	/**
	 * The table holds a reference to the model object created above, not to the field; assigning a
	 * new object to clusterListModel later leaves the table showing the old one unless the table is
	 * given the new model too.
	 */
	private JTable				clusterListTable								= new JTable( clusterListModel );
	private BorderLayout		spotsLayout						= new BorderLayout();
	private FlowLayout			spotsFlow						= new FlowLayout();
	private Border				spotsBorder						= BorderFactory.createEtchedBorder();
	private Border				spotsTitledBorder				= new TitledBorder( spotsBorder, Messages.getString( "ProfileDialog.29" ) );
	private JButton				spotsUpButton					= new JButton();
	private JButton				spotsDownButton					= new JButton();
	private JButton				spotsCloseButton				= new JButton();
	private JPanel				spotsContentPanel				= new JPanel();
	private JPanel				spotsHeaderPanel				= new JPanel();
	private BorderLayout		spotsBorderLayout				= new BorderLayout();

	private Border				fontBorder						= BorderFactory.createEtchedBorder();
	private Border				fontTitledBorder				= new TitledBorder( fontBorder, "xxx" );
	private JPanel				fontPanel						= new JPanel();
	private FlowLayout			fontFlowLayout					= new FlowLayout();
	private JButton				fontButton						= new JButton();

	private JPanel				fontSizePanel					= new JPanel();
	private FlowLayout			fontSizeFlow					= new FlowLayout();
	private JButton				fontSizeButton					= new JButton();

	private JPanel				displayPanel					= new JPanel();
	private JCheckBox			displayCheckBox					= new JCheckBox();
	private FlowLayout			displayFlowLayout				= new FlowLayout();
	private JPanel				displayOptionsPanel				= new JPanel();
	private JPanel				displayColorPanel				= new JPanel();
	private JSlider				displaySlider					= new JSlider();
	private VerticalFlowLayout	displayVerticalLayout			= new VerticalFlowLayout();
	private JPanel				displayLabelPanel				= new JPanel();
	private JLabel				displayLabel					= new JLabel();
	private FlowLayout			displayFlow						= new FlowLayout();
	private JPanel				displayFramePanel				= new JPanel();
	private JPanel				displayPreviewPanel				= new JPanel();
	private JPanel				displayTextPanel				= new JPanel();
	private FlowLayout			displayAlignFlow				= new FlowLayout();
	private FlowLayout			displayGapFlow					= new FlowLayout();

  /**
   * The dialog is built here but not shown; nothing in the constructor calls setVisible. parent
   * may be null, as the no-argument constructor passes, and title and modal go to JDialog
   * unchanged.
   */
  public ProfileDialog(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    // Any exception from initComponents() or pack() is printed and swallowed, so the constructor never
    // fails. If initComponents() throws, pack() is skipped and the dialog keeps its default size.
    try {
    // The shared profile is copied from MainLogFrame before initComponents() and pack() run, so both already
    // see the current value.
    profile=MainLogFrame.profile;
      // initComponents ends with initControls, so the lists are filled and the profile values
      // loaded before pack measures the preferred sizes.
      initComponents();
      // pack() comes last so the window size reflects whatever the dialog contains once initComponents()
      // returns.
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds an ownerless, non-modal dialog with an empty title through the main constructor, so it
   * goes through the same profile copy and widget setup.
   */
  public ProfileDialog() {
    this(null, "", false); //$NON-NLS-1$
  }

    // Sets up the dialog's borders, sizes, texts and listeners and nests its panels.
    private void initComponents() throws Exception {
        // These replace the borders the field initializers created. The new objects take effect
        // because mZ and getCountry are given pZ and cZ further down, after this assignment; a
        // panel given the field earlier would keep the old border.
        pZ = new TitledBorder(Messages.getString("ProfileDialog.36")); //$NON-NLS-1$
        cZ = new TitledBorder(Messages.getString("ProfileDialog.37")); //$NON-NLS-1$
        debugCheckBox.setToolTipText(Messages.getString("ProfileDialog.38")); //$NON-NLS-1$
        // The path has no leading slash, so it resolves relative to MainLogFrame's package. A
        // missing image gives a null URL, and the icon field then stays null, so code that uses
        // activeIcon or inactiveIcon has to allow for that.
        URL url = MainLogFrame.class.getResource("images/active.gif"); //$NON-NLS-1$
        if (url != null)
            activeIcon = new ImageIcon(url);

        url = MainLogFrame.class.getResource("images/inactive.gif"); //$NON-NLS-1$
        if (url != null)
            inactiveIcon = new ImageIcon(url);

        // z and R start null; they must be built before X.setBorder(z) and L.setBorder(R) further
        // down, or those two panels would get no border at all.
        z = new TitledBorder(Messages.getString("ProfileDialog.41")); //$NON-NLS-1$
        R = new TitledBorder(BorderFactory.createBevelBorder(
                BevelBorder.LOWERED, Color.white, Color.white,
                new Color(115, 114, 105), new Color(165, 163, 151)), ""); //$NON-NLS-1$
        // This replaces the border built by the field initializer; setSelectedComponent picks it
        // up when its border is set further down in this method.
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
        setIconTextGap = new TitledBorder(setIcon,
                Messages.getString("ProfileDialog.47")); //$NON-NLS-1$
        setLayout = BorderFactory.createEtchedBorder();
        setLoTW_Id = BorderFactory.createEtchedBorder();
        setLoTW_Passwords = new TitledBorder(setLayout,
                Messages.getString("ProfileDialog.48")); //$NON-NLS-1$
        setLoTW_Users = new TitledBorder(setLoTW_Id,
                Messages.getString("ProfileDialog.49")); //$NON-NLS-1$
        // Eleven rows let the blank entry and the ten rates that initControls adds show without a
        // scrollbar.
        baudRateComboBox.setPreferredSize(new Dimension(120, 23));
        baudRateComboBox.setMaximumRowCount(11);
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
        okButton.setPreferredSize(new Dimension(90, 27));
        okButton.setText(Messages.getString("ProfileDialog.56")); //$NON-NLS-1$
        okButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.okButton_actionPerformed(e);
            }
        });
        backupFrequency.setMinimumSize(new Dimension(275, 175));
        backupFrequency.setPreferredSize(new Dimension(695, 590));
        checkFonts.setMinimumSize(new Dimension(7, 10));
        cancelButton.setPreferredSize(new Dimension(90, 27));
        cancelButton.setText(Messages.getString("ProfileDialog.57")); //$NON-NLS-1$
        cancelButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.cancelButton_actionPerformed(e);
            }
        });
        backupPath.setPreferredSize(new Dimension(10, 35));
        // The smaller font comes from the main frame, so MainLogFrame.mainLogFrame must exist
        // before this dialog is built; if it is null, the resulting exception ends initComponents
        // here and the constructor's catch prints it, leaving the dialog without its widgets.
        confPath.setFont(MainLogFrame.mainLogFrame.smallerFont);
        confPath.setPreferredSize(new Dimension(60, 27));
        confPath.setText(Messages.getString("ProfileDialog.58")); //$NON-NLS-1$
        // confPath is the browse button for the backup folder; the chosen path reaches
        // backupFolderTextField and Profile.backupPath through onBackupFolderChosen, not through
        // OK.
        confPath.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.onBackupFolderBrowse(e);
            }
        });
        utcOffsetComboBox.setMinimumSize(new Dimension(24, 19));
        utcOffsetComboBox.setPreferredSize(new Dimension(65, 25));
        utcOffsetComboBox.setSelectedItem(""); //$NON-NLS-1$
        controlText.setAlignment(FlowLayout.LEFT);
        controlText.setHgap(5);
        controlText.setVgap(5);
        convertLogDates.setPreferredSize(new Dimension(375, 31));
        convertLogDates.setLayout(controlText);
        convertModes.setLayout(getValue);
        convertModes.setPreferredSize(new Dimension(415, 505));
        backupFolderTextField.setPreferredSize(new Dimension(310, 21));
        utcOffsetLabel.setText(Messages.getString("ProfileDialog.60")); //$NON-NLS-1$
        utcOffsetLabel.setPreferredSize(new Dimension(185, 17));
        createBevelBorder.setBorder(longitudeMin);
        createBevelBorder.setPreferredSize(new Dimension(640, 165));
        createBevelBorder.setLayout(lotw_Password2);
        createLineBorder.setAlignment(FlowLayout.LEFT);
        operatorRadioButton.setText(Messages.getString("ProfileDialog.61")); //$NON-NLS-1$
        // Both operator buttons are disabled, so only code changes them: initControls and
        // updateWithProfileValues select from Profile.operatorValue, and OK writes it back from
        // whichever one is selected.
        operatorRadioButton.setEnabled(false);
        operatorRadioButton.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                ProfileDialog.this.operatorRadioButton_itemStateChanged(e);
            }
        });
        operatorLabel.setPreferredSize(new Dimension(160, 17));
        operatorLabel.setText(Messages.getString("ProfileDialog.62")); //$NON-NLS-1$
        stationCallRadioButton.setText(Messages.getString("ProfileDialog.63")); //$NON-NLS-1$
        stationCallRadioButton.setEnabled(false);
        stationCallRadioButton.setToolTipText(Messages.getString("ProfileDialog.64")); //$NON-NLS-1$
        stationCallRadioButton.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                ProfileDialog.this.stationCallRadioButton_itemStateChanged(e);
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
        baudRateComboBox.setSelectedItem(new Integer(Profile.baudRate).toString());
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
        // The three date buttons only raise Profile.dateFormatChanged; the format itself is read
        // in OK, which then converts the log dates after saving. initControls clears the flag, so
        // it means a date button was clicked in this dialog, even when the already selected format
        // was clicked again.
        getLongitude.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.onIntDateFormat(e);
            }
        });
        getMainPrefix.setPreferredSize(new Dimension(115, 25));
        getMainPrefix.setToolTipText(Messages.getString("ProfileDialog.88")); //$NON-NLS-1$
        getMainPrefix.setText(Messages.getString("ProfileDialog.89")); //$NON-NLS-1$
        getMainPrefix.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.onEuDateFormat(e);
            }
        });
        getMenuFontName.setPreferredSize(new Dimension(130, 25));
        getMenuFontName.setToolTipText(Messages.getString("ProfileDialog.90")); //$NON-NLS-1$
        getMenuFontName.setText(Messages.getString("ProfileDialog.91")); //$NON-NLS-1$
        getMenuFontName.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.onUsDateFormat(e);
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
        clusterHostTextField.setPreferredSize(new Dimension(200, 23));
        clusterHostTextField.setToolTipText(Messages.getString("ProfileDialog.97")); //$NON-NLS-1$
        // On focus loss the typed host is copied into column 1 of the selected cluster row and
        // isClusterListChanged is raised, but only when it differs from Profile.dxcHost.
        clusterHostTextField.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.clusterHostTextField_focusLost(e);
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
        clusterPortTextField.setPreferredSize(new Dimension(70, 23));
        clusterPortTextField.setToolTipText("Telnet (23, 8000, etc.) or DXC (7373)"); //$NON-NLS-1$
        clusterPortTextField.setEditable(true);
        clusterPortTextField.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.clusterPortTextField_focusLost(e);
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
        modelLayout.setAlignment(FlowLayout.LEFT);
        modelLayout.setHgap(10);
        modelComboBox.setAutoscrolls(true);
        modelComboBox.setPreferredSize(new Dimension(225, 23));
        // The listener also fires while manufacturerComboBox_actionPerformed rebuilds the list:
        // adding the first blank item to an empty combo selects it and fires an action event,
        // which modelComboBox_actionPerformed ignores because index 0 is the blank entry.
        modelComboBox.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.modelComboBox_actionPerformed(e);
            }
        });
        isAssumeElectronicReceivedQsl.setPreferredSize(new Dimension(90, 15));
        isAssumeElectronicReceivedQsl.setText(Messages.getString("ProfileDialog.104")); //$NON-NLS-1$
        isAssumeElectronicSentQsl.setMinimumSize(new Dimension(25, 10));
        isAssumeElectronicSentQsl.setPreferredSize(new Dimension(25, 15));
        isAutoRefresh.setAlignment(FlowLayout.LEFT);
        isAutoRefresh.setHgap(10);
        modelPanel.setPreferredSize(new Dimension(360, 31));
        modelPanel.setLayout(modelLayout);
        autoRefreshCheckBox.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.autoRefreshCheckBox_actionPerformed(e);
            }
        });
        manufacturerLayout.setAlignment(FlowLayout.LEFT);
        manufacturerLayout.setHgap(10);
        manufacturerPanel.setPreferredSize(new Dimension(360, 31));
        manufacturerPanel.setLayout(manufacturerLayout);
        isMac.setLayout(isRadioPresent);
        isMac.setBorder(setIcon);
        isMac.setPreferredSize(new Dimension(640, 100));
        // Maximum 100 with an extent of 10 lets the knob reach 90 at most. onRefreshRateChanged
        // stores the raw value and hands value / 10 to Radio.setRefreshRate, so 25 becomes 2.5 and
        // the largest reachable rate is 9.0.
        isRadioOnline.setExtent(10);
        isRadioOnline.setMajorTickSpacing(20);
        isRadioOnline.setMaximum(100);
        isRadioOnline.setMinorTickSpacing(5);
        isRadioOnline.setPaintLabels(true);
        isRadioOnline.setPaintTicks(true);
        isRadioOnline.setFont(MainLogFrame.mainLogFrame.smallerFont);
        isRadioOnline.setPreferredSize(new Dimension(175, 65));
        isRadioOnline.setToolTipText(Messages.getString("ProfileDialog.105")); //$NON-NLS-1$
        // Fires on every step while the knob is dragged, so Profile.autoRefreshRate follows the
        // knob at once, before OK and even if the dialog is cancelled.
        isRadioOnline.addChangeListener(new javax.swing.event.ChangeListener() {

            @Override
            public void stateChanged(javax.swing.event.ChangeEvent e) {
                ProfileDialog.this.onRefreshRateChanged(e);
            }
        });
        isRadioPresent.setAlignment(FlowLayout.LEFT);
        isSelected.setPreferredSize(new Dimension(55, 15));
        // From here several widgets configured above are set again and the later call wins:
        // isAssumeElectronicReceivedQsl ends at 100 by 20 with text key 106, initFonts at 100 by
        // 20 with key 107, and the slider's major ticks at 10 instead of 20.
        isAssumeElectronicReceivedQsl.setPreferredSize(new Dimension(100, 20));
        isAssumeElectronicReceivedQsl.setText(
                Messages.getString("ProfileDialog.106")); //$NON-NLS-1$
        initFonts.setPreferredSize(new Dimension(100, 20));
        initFonts.setText(Messages.getString("ProfileDialog.107")); //$NON-NLS-1$
        isFile.setPreferredSize(new Dimension(100, 20));
        isFile.setText(Messages.getString("ProfileDialog.108")); //$NON-NLS-1$
        autoRefreshCheckBox.setPreferredSize(new Dimension(112, 23));
        autoRefreshCheckBox.setToolTipText(Messages.getString("ProfileDialog.109")); //$NON-NLS-1$
        autoRefreshCheckBox.setText(Messages.getString("ProfileDialog.110")); //$NON-NLS-1$
        indexOf.setText(Messages.getString("ProfileDialog.111")); //$NON-NLS-1$
        isRadioOnline.setMajorTickSpacing(10);
        isRadioOnline.setMinorTickSpacing(5);
        isRadioOnline.setPaintTicks(true);
        isRadioPresent.setAlignment(FlowLayout.LEFT);
        isRadioPresent.setHgap(0);
        manufacturerLayout.setAlignment(FlowLayout.LEFT);
        modelLayout.setAlignment(FlowLayout.LEFT);
        isAutoRefresh.setAlignment(FlowLayout.LEFT);
        isAssumeElectronicSentQsl.setPreferredSize(new Dimension(10, 20));
        // Selecting a manufacturer rebuilds the model list and may force the auto update and auto
        // refresh boxes, in the profile as well as on screen.
        manufacturerComboBox.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.manufacturerComboBox_actionPerformed(e);
            }
        });
        serialPortComboBox.setPreferredSize(new Dimension(225, 23));
        manufacturerComboBox.setPreferredSize(new Dimension(120, 23));
        debugCheckBox.setText(Messages.getString("ProfileDialog.112")); //$NON-NLS-1$
        javaVersion.setPreferredSize(new Dimension(30, 15));
        radioControlCheckBox.setText(
                Messages.getString("ProfileDialog.113")); //$NON-NLS-1$
        // Ticking this box when no radio was present reads the serial ports and may ask whether
        // radio control should be switched off again.
        radioControlCheckBox.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.radioControlCheckBox_actionPerformed(e);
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
        // xZ's state goes to Profile.spotLogAuto as "T" or "F" in OK and is read back from it in
        // updateWithProfileValues.
        xZ.setText("Open Spot Log at Startup"); //$NON-NLS-1$
        latitudeMin.setLayout(length);
        length.setAlignment(FlowLayout.LEFT);
        loc1val.setPreferredSize(new Dimension(90, 16));
        loc1val.setText(Messages.getString("ProfileDialog.116")); //$NON-NLS-1$
        loc1.setLayout(loc2);
        loc2.setAlignment(FlowLayout.LEFT);
        loc2val.setText(Messages.getString("ProfileDialog.117")); //$NON-NLS-1$
        clusterPasswordField.setPreferredSize(new Dimension(200, 23));
        clusterPasswordField.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.clusterPasswordField_focusLost(e);
            }
        });
        lonMinTextField.setPreferredSize(new Dimension(90, 15));
        lonMinTextField.setText(
                Messages.getString("ProfileDialog.118")); //$NON-NLS-1$
        lonDirComboBox.setLayout(longitudeDeg);
        longitudeDeg.setAlignment(FlowLayout.LEFT);
        clusterNameTextField.setPreferredSize(new Dimension(200, 23));
        clusterNameTextField.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.clusterNameTextField_focusLost(e);
            }
        });
        // Pressing Enter in the cluster name field looks the name up in Profile.clusterTable and
        // fills the host and port fields; losing focus instead writes the name into the selected
        // table row.
        clusterNameTextField.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.clusterNameTextField_actionPerformed(e);
            }
        });
        longitudeSec.setPreferredSize(new Dimension(115, 15));
        longitudeSec.setText(Messages.getString("ProfileDialog.119")); //$NON-NLS-1$
        homeFolderTextField.setPreferredSize(new Dimension(62, 21));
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
                ProfileDialog.this.onHomeFolderBrowse(e);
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
        autoUpdatesCheckBox.setToolTipText(Messages.getString("ProfileDialog.131")); //$NON-NLS-1$
        autoUpdatesCheckBox.setText(
                Messages.getString("ProfileDialog.132")); //$NON-NLS-1$
        autoUpdatesCheckBox.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.autoUpdatesCheckBox_actionPerformed(e);
            }
        });
        previousTableModel.setPreferredSize(new Dimension(20, 15));
        primaryToLong.setPreferredSize(new Dimension(160, 15));
        primaryToLong.setText(Messages.getString("ProfileDialog.133")); //$NON-NLS-1$
        primaryToShort.setAlignment(FlowLayout.LEFT);
        printStackTrace.setPreferredSize(new Dimension(80, 19));
        printStackTrace.setMargin(new Insets(0, 0, 0, 0));
        // printStackTrace is the miles button and qrzAutoGrid the km button; qrzAutoGrid starts
        // selected, and initControls puts both into distanceButtonGroup so that selecting one
        // clears the other.
        printStackTrace.setText("miles"); //$NON-NLS-1$
        qrzAutoAddress.setPreferredSize(new Dimension(355, 25));
        qrzAutoAddress.setLayout(primaryToShort);
        qrzAutoGrid.setPreferredSize(new Dimension(70, 19));
        qrzAutoGrid.setMargin(new Insets(0, 0, 0, 0));
        qrzAutoGrid.setSelected(true);
        qrzAutoGrid.setText("km"); //$NON-NLS-1$
        // The field is not editable but can still take focus, so its focusLost handler still runs.
        // The same applies to cqZoneComboBox.
        ituZoneComboBox.setEditable(false);
        ituZoneComboBox.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.ituZoneComboBox_focusLost(e);
            }
        });
        ituZoneComboBox.setPreferredSize(new Dimension(100, 23));
        ituZoneComboBox.setMinimumSize(new Dimension(100, 23));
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
        postalCodeTextField.setMinimumSize(new Dimension(160, 20));
        postalCodeTextField.setPreferredSize(new Dimension(100, 21));
        postalCodeTextField.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.postalCodeTextField_focusLost(e);
            }
        });
        qrzManQTH.setLayout(scrollRectToVisible);
        qrzPassword.setMinimumSize(new Dimension(80, 15));
        qrzPassword.setPreferredSize(new Dimension(85, 15));
        qrzPassword.setHorizontalAlignment(SwingConstants.RIGHT);
        qrzPassword.setText(Messages.getString("ProfileDialog.139")); //$NON-NLS-1$
        qrzUser.setLayout(qrzManAddress);
        countryTextField.setMinimumSize(new Dimension(220, 20));
        countryTextField.setPreferredSize(new Dimension(220, 21));
        // The country is not typed here: callsignTextField_focusLost and applyCountry fill it from
        // the country database when the callsign resolves, and onNewConfig and onUpdateConfig copy
        // it into Profile.myCountry.
        countryTextField.setEditable(false);
        rigTextField.setMinimumSize(new Dimension(350, 20));
        rigTextField.setPreferredSize(new Dimension(460, 21));
        rigTextField.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.rigTextField_focusLost(e);
            }
        });
        radioModel.setMinimumSize(new Dimension(100, 15));
        radioModel.setPreferredSize(new Dimension(115, 15));
        radioModel.setText(Messages.getString("ProfileDialog.140")); //$NON-NLS-1$
        callsignTextField.setMinimumSize(new Dimension(90, 20));
        callsignTextField.setPreferredSize(new Dimension(100, 21));
        mainCallCheckBox.setText(Messages.getString("ProfileDialog.141")); //$NON-NLS-1$
        mainCallCheckBox.setToolTipText(Messages.getString("ProfileDialog.142")); //$NON-NLS-1$
        mainCallCheckBox.setPreferredSize(new Dimension(110, 23));
        nameTextField.setMinimumSize(new Dimension(220, 20));
        nameTextField.setPreferredSize(new Dimension(220, 21));
        nameTextField.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.nameTextField_focusLost(e);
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
        iotaComboBox.setMinimumSize(new Dimension(220, 19));
        iotaComboBox.setPreferredSize(new Dimension(220, 23));
        iotaComboBox.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.iotaComboBox_focusLost(e);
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
        cityTextField.setMinimumSize(new Dimension(220, 20));
        cityTextField.setPreferredSize(new Dimension(220, 21));
        cityTextField.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.cityTextField_focusLost(e);
            }
        });
        countyComboBox.setToolTipText(
                Messages.getString("ProfileDialog.148")); //$NON-NLS-1$
        countyComboBox.setMinimumSize(new Dimension(220, 19));
        countyComboBox.setPreferredSize(new Dimension(220, 23));
        // Editable, so a county missing from the list can be typed; storeConfigFields stores
        // whatever item the combo reports in model column 6.
        countyComboBox.setEditable(true);
        countyComboBox.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.countyComboBox_actionPerformed(e);
            }
        });
        setAdditional.setMinimumSize(new Dimension(80, 15));
        setAdditional.setPreferredSize(new Dimension(85, 15));
        setAdditional.setHorizontalAlignment(SwingConstants.RIGHT);
        setAdditional.setText("CQ"); //$NON-NLS-1$
        stateComboBox.setToolTipText(
                Messages.getString("ProfileDialog.150")); //$NON-NLS-1$
        stateComboBox.setMinimumSize(new Dimension(220, 19));
        stateComboBox.setPreferredSize(new Dimension(180, 23));
        // Editable like the county combo. For entities 291, 6 and 110 each selection or committed
        // typed entry rebuilds the county list through stateComboBox_actionPerformed.
        stateComboBox.setEditable(true);
        stateComboBox.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.stateComboBox_actionPerformed(e);
            }
        });
        setAlwaysOnTop.setMaximumSize(new Dimension(18, 15));
        setAlwaysOnTop.setMinimumSize(new Dimension(100, 15));
        setAlwaysOnTop.setPreferredSize(new Dimension(115, 15));
        setAlwaysOnTop.setText(
                Messages.getString("ProfileDialog.151")); //$NON-NLS-1$
        streetTextField.setMinimumSize(new Dimension(220, 20));
        streetTextField.setPreferredSize(new Dimension(220, 21));
        streetTextField.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.streetTextField_focusLost(e);
            }
        });
        setApproveButtonToolTipText.setLayout(setPaintLabels);
        setApproveButtonToolTipText.setMinimumSize(new Dimension(77, 25));
        setApproveButtonToolTipText.setPreferredSize(new Dimension(665, 253));
        setApproveButtonToolTipText.setRequestFocusEnabled(true);
        cqZoneComboBox.setMinimumSize(new Dimension(100, 23));
        cqZoneComboBox.setPreferredSize(new Dimension(100, 23));
        cqZoneComboBox.setEditable(false);
        cqZoneComboBox.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.cqZoneComboBox_focusLost(e);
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
        geoPanel.setPreferredSize(new Dimension(580, 95));
        setCurrentDirectory.setMinimumSize(new Dimension(120, 33));
        setCurrentDirectory.setPreferredSize(new Dimension(98, 10));
        setCurrentDirectory.setLayout(setSelected);
        setDTR.setMinimumSize(new Dimension(75, 23));
        setDTR.setPreferredSize(new Dimension(74, 25));
        setDTR.setToolTipText(Messages.getString("ProfileDialog.152")); //$NON-NLS-1$
        setDTR.setText(Messages.getString("ProfileDialog.153")); //$NON-NLS-1$
        // setDTR, setDateFormat and setDialogFontName are the new, delete and update buttons for
        // configurations and call onNewConfig, onDeleteConfig and onUpdateConfig.
        setDTR.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.onNewConfig(e);
            }
        });
        setDateFormat.setMinimumSize(new Dimension(75, 23));
        setDateFormat.setPreferredSize(new Dimension(74, 25));
        setDateFormat.setToolTipText(Messages.getString("ProfileDialog.154")); //$NON-NLS-1$
        setDateFormat.setText(Messages.getString("ProfileDialog.155")); //$NON-NLS-1$
        setDateFormat.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.onDeleteConfig(e);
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
                ProfileDialog.this.onUpdateConfig(e);
            }
        });
        setAutoscrolls.setPreferredSize(new Dimension(125, 10));
        comPort.setPreferredSize(new Dimension(655, 525));
        comPort.setSelectedIndex(-1);
        // Only whole rows can be selected, so getSelectedRow and getSelectedRowCount in the config
        // handlers always refer to whole configurations.
        configTable.setCellSelectionEnabled(false);
        configTable.setColumnSelectionAllowed(false);
        configTable.setRowSelectionAllowed(true);
        // Arrow keys and Enter reload the widgets from the row they land on; a mouse click does
        // the same when exactly one row is selected.
        configTable.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent e) {
                ProfileDialog.this.configTable_keyReleased(e);
            }
        });
        configTable.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                ProfileDialog.this.configTable_mouseClicked(e);
            }
        });
        // The table shows the shared static model, so rows added by addConfigRow or removed by
        // onDeleteConfig appear at once, and initControls reads the column widths from the same
        // model.
        configTable.setModel(Profile.configTableModel);
        qrzManAddress.setHgap(0);
        qrzManAddress.setVgap(2);
        idTextField.setMinimumSize(new Dimension(40, 20));
        idTextField.setPreferredSize(new Dimension(40, 21));
        idTextField.setToolTipText(Messages.getString("ProfileDialog.160")); //$NON-NLS-1$
        idTextField.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.idTextField_actionPerformed(e);
            }
        });
        configNameTextField.setMinimumSize(new Dimension(150, 20));
        configNameTextField.setPreferredSize(new Dimension(130, 21));
        configNameTextField.setToolTipText(Messages.getString("ProfileDialog.158")); //$NON-NLS-1$
        configNameTextField.setScrollOffset(51);
        configNameTextField.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.configNameTextField_focusLost(e);
            }
        });
        setEditable.setMinimumSize(new Dimension(100, 15));
        setEditable.setPreferredSize(new Dimension(115, 15));
        setEditable.setText(
                Messages.getString("ProfileDialog.159")); //$NON-NLS-1$
        // setMaximumSize gets these children before its layout is assigned further down. setLayout
        // does not remove or re-add children, so they keep this add order ahead of setExtent and
        // idTextField.
        setMaximumSize.add(setEditable, null);
        setMaximumSize.add(configNameTextField, null);
        setExtent.setFont(MainLogFrame.mainLogFrame.normalFontBold);
        setExtent.setPreferredSize(new Dimension(175, 15));
        setExtent.setToolTipText(Messages.getString("ProfileDialog.161")); //$NON-NLS-1$
        setExtent.setHorizontalAlignment(SwingConstants.RIGHT);
        setExtent.setText(
                Messages.getString("ProfileDialog.162")); //$NON-NLS-1$
        emailTextField.setMinimumSize(new Dimension(160, 20));
        emailTextField.setPreferredSize(new Dimension(170, 21));
        emailTextField.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.emailTextField_focusLost(e);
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
        operatorTextField.setToolTipText(
                Messages.getString("ProfileDialog.168")); //$NON-NLS-1$
        operatorTextField.setPreferredSize(new Dimension(100, 21));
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
        // MC, NC and OC carry the LoTW account numbers; QC and RC are empty 100-pixel labels
        // placed between them inside KC to space the buttons out.
        MC.setText("ID 1"); //$NON-NLS-1$
        NC.setText("ID 2"); //$NON-NLS-1$
        OC.setText("ID 3"); //$NON-NLS-1$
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
        // The user cannot tick this box; it only shows Profile.lotw_Auto, which OK then writes
        // back as "Y" or "N" from the same state.
        setXmx.setEnabled(false);
        set_eQslPasswords.setPreferredSize(new Dimension(360, 25));
        set_eQslPasswords.setToolTipText(Messages.getString("ProfileDialog.183")); //$NON-NLS-1$
        set_eQslPasswords.setText(Messages.getString("ProfileDialog.184")); //$NON-NLS-1$
        showConfirmDialog.setPreferredSize(new Dimension(170, 17));
        showConfirmDialog.setText(
                Messages.getString("ProfileDialog.185")); //$NON-NLS-1$
        tqslPathTextField.setFont(MainLogFrame.mainLogFrame.smallerFont);
        tqslPathTextField.setPreferredSize(new Dimension(310, 21));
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
                ProfileDialog.this.onTqslBrowse(e);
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
        // Disabled like the LoTW box above: it only reflects Profile.convertModes, which OK stores
        // again as "T" or "F".
        warnSelection.setEnabled(false);
        warnSelection.setText(Messages.getString("ProfileDialog.196")); //$NON-NLS-1$
        warnSelection.setToolTipText(
                Messages.getString("ProfileDialog.197")); //$NON-NLS-1$
        valueOf.setLayout(white);
        white.setAlignment(FlowLayout.LEFT);
        allStatesCheckBox.setPreferredSize(new Dimension(50, 23));
        allStatesCheckBox.setText(Messages.getString("ProfileDialog.198")); //$NON-NLS-1$
        allStatesCheckBox.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.allStatesCheckBox_actionPerformed(e);
            }
        });
        C.setPreferredSize(new Dimension(100, 15));
        C.setText(Messages.getString("ProfileDialog.199")); //$NON-NLS-1$
        Z.setLayout(B);
        B.setAlignment(FlowLayout.LEFT);
        B.setHgap(10);
        ssidComboBox.setPreferredSize(new Dimension(70, 23));
        // Seventeen rows show the blank entry and SSIDs 0 to 15 that initControls adds.
        ssidComboBox.setMaximumRowCount(17);
        ssidComboBox.setToolTipText(Messages.getString("ProfileDialog.200")); //$NON-NLS-1$
        ssidComboBox.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.ssidComboBox_actionPerformed(e);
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
        // G, H, K, T, U and V are the cluster table buttons, wired to onAddCluster,
        // onDeleteClusters, onSaveClusters, onClusterUp, onClusterDown and onImportClusters.
        G.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.onAddCluster(e);
            }
        });
        H.setMinimumSize(new Dimension(75, 23));
        H.setPreferredSize(new Dimension(90, 30));
        H.setToolTipText(Messages.getString("ProfileDialog.206")); //$NON-NLS-1$
        H.setText(Messages.getString("ProfileDialog.207")); //$NON-NLS-1$
        H.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.onDeleteClusters(e);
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
                ProfileDialog.this.onSaveClusters(e);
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
                ProfileDialog.this.onClusterUp(e);
            }
        });
        U.setMinimumSize(new Dimension(75, 23));
        U.setPreferredSize(new Dimension(90, 30));
        U.setToolTipText(Messages.getString("ProfileDialog.212")); //$NON-NLS-1$
        U.setText(Messages.getString("ProfileDialog.213")); //$NON-NLS-1$
        U.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.onClusterDown(e);
            }
        });
        V.setMinimumSize(new Dimension(75, 23));
        V.setPreferredSize(new Dimension(90, 30));
        V.setToolTipText(Messages.getString("ProfileDialog.214")); //$NON-NLS-1$
        V.setText(Messages.getString("ProfileDialog.215")); //$NON-NLS-1$
        V.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.onImportClusters(e);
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
        clusterListTable.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent e) {
                ProfileDialog.this.clusterListTable_keyReleased(e);
            }
        });
        clusterListTable.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                ProfileDialog.this.clusterListTable_mouseClicked(e);
            }
        });
        c.setLayout(b);
        b.setAlignment(FlowLayout.LEFT);
        b.setVgap(0);
        lotw_Auto.setPreferredSize(new Dimension(10, 29));
        d.setFont(MainLogFrame.mainLogFrame.smallerFont);
        d.setPreferredSize(new Dimension(60, 27));
        // U's text is set a second time here, replacing key 213 with key 216.
        U.setText(Messages.getString("ProfileDialog.216")); //$NON-NLS-1$
        d.setToolTipText(
                Messages.getString("ProfileDialog.23")); //$NON-NLS-1$
        d.setText(
                Messages.getString("ProfileDialog.22")); //$NON-NLS-1$
        d.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.onHomeFolderDefault(e);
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
                ProfileDialog.this.onBackupFolderDefault(e);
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
        // The font size modifier runs from -2 to 2 in whole steps and snaps to ticks. initFonts
        // sets it from the stored modifier, and checkFonts forces it back to 0 whenever a specific
        // font name is chosen in any of the four name combos.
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
        menuFontNameComboBox.setPreferredSize(new Dimension(250, 23));
        dialogFontNameComboBox.setPreferredSize(new Dimension(250, 23));
        monoFontNameComboBox.setPreferredSize(new Dimension(250, 23));
        textAreaFontNameComboBox.setPreferredSize(new Dimension(250, 23));
        menuFontSizeComboBox.setPreferredSize(new Dimension(70, 23));
        dialogFontSizeComboBox.setPreferredSize(new Dimension(70, 23));
        monoFontSizeComboBox.setPreferredSize(new Dimension(70, 23));
        textAreaFontSizeComboBox.setPreferredSize(new Dimension(70, 23));
        LI.setLayout(MI);
        LI.setBorder(OI);
        RI.setText(
                Messages.getString("ProfileDialog.229")); //$NON-NLS-1$
        RI.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.onMenuFontDefault(e);
            }
        });
        TI.setText(
                Messages.getString("ProfileDialog.230")); //$NON-NLS-1$
        TI.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.onDialogFontDefault(e);
            }
        });
        UI.setText(Messages.getString("ProfileDialog.231")); //$NON-NLS-1$
        UI.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.onMonoFontDefault(e);
            }
        });
        VI.setText(
                Messages.getString("ProfileDialog.232")); //$NON-NLS-1$
        VI.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.onTextAreaFontDefault(e);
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
        flowControlComboBox.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.flowControlComboBox_actionPerformed(e);
            }
        });
        flowControlComboBox.setPreferredSize(new Dimension(200, 23));
        mI.setText("DTR"); //$NON-NLS-1$
        mI.setToolTipText(
                Messages.getString("ProfileDialog.244")); //$NON-NLS-1$
        mI.setPreferredSize(new Dimension(80, 20));
        // mI is the DTR toggle; onDtrToggle writes its state to the serial stream at once, and OK
        // stores it in the profile with setDTR.
        mI.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ProfileDialog.this.onDtrToggle(e);
            }
        });
        // Reads the current DTR state through profile.oStream. A plain exception, such as a
        // missing stream, is ignored and the toggle stays unselected; missing serial classes or
        // methods show an error only while a radio is configured.
        try {
            mI.setSelected(
                    profile.oStream.getDTR());
        } catch (Exception ex) {
        } catch (NoClassDefFoundError nc) {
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
        // nI and oI are hidden, yet ModemStatusChecker still sets their icons for bits 0x0010 and
        // 0x0020, and initControls gives nI the active icon when DTR is on.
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
        // Style 1 is Font.BOLD, so this label is bold 11-point Dialog regardless of the font
        // settings chosen in the dialog.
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
        // GZ starts selected, so eQSL account 1 remains the choice when the profile holds no
        // account between 1 and 3.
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
        eqslIdComboBox.setPreferredSize(new Dimension(61, 23));
        eqslIdComboBox.setToolTipText(
                Messages.getString("ProfileDialog.274")); //$NON-NLS-1$
        eqslIdComboBox.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.eqslIdComboBox_focusLost(e);
            }
        });
        TZ.setPreferredSize(new Dimension(60, 15));
        TZ.setHorizontalAlignment(SwingConstants.RIGHT);
        TZ.setText(Messages.getString("ProfileDialog.275")); //$NON-NLS-1$
        // The LoTW account label is disabled, and initControls disables lotwIdComboBox too, so the
        // LoTW account per configuration only shows the stored value.
        TZ.setEnabled(false);
        lotwIdComboBox.setPreferredSize(new Dimension(65, 23));
        lotwIdComboBox.setToolTipText(
                Messages.getString("ProfileDialog.276")); //$NON-NLS-1$
        lotwIdComboBox.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {
                ProfileDialog.this.lotwIdComboBox_focusLost(e);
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

        // From here the configured widgets are nested into their panels. Under FlowLayout a
        // panel's children appear in the order they are added, so moving an add call moves the
        // widget on screen.
        getQrzPassword.add(getQrzUser, null);
        getQrzPassword.add(clusterHostTextField, null);
        getRigs.add(lonDirComboBox, null);
        getRigs.add(getQrzPassword, null);
        getRigs.add(getRowCount, null);
        lonDirComboBox.add(lonMinTextField, null);
        lonDirComboBox.add(clusterNameTextField, null);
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
        intValue.add(serialPortComboBox, null);
        createEtchedBorder.add(lastBackup, null);
        lastBackup.add(radioControlCheckBox, null);
        lastBackup.add(xI, null);
        lastBackup.add(yI, null);
        createEtchedBorder.add(intValue, null);
        createEtchedBorder.add(getColumnModel, null);
        createEtchedBorder.add(manufacturerPanel, null);
        createEtchedBorder.add(modelPanel, null);
        modelPanel.add(isAssumeElectronicReceivedQsl, null);
        modelPanel.add(modelComboBox, null);
        modelPanel.add(this.previousTableModel);
        manufacturerPanel.add(isFile, null);
        manufacturerPanel.add(manufacturerComboBox, null);
        manufacturerPanel.add(isSelected, null);
        createEtchedBorder.add(isMac, null);
        createEtchedBorder.add(fI);
        createEtchedBorder.add(kI);
        createEtchedBorder.add(tI);
        tI.add(uI);
        tI.add(flowControlComboBox);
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
        isMac.add(autoRefreshCheckBox, null);
        isMac.add(isRadioOnline, null);
        isMac.add(indexOf, null);
        isMac.add(wI, null);
        isMac.add(autoUpdatesCheckBox, null);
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
        // backupFrequency is added with a null constraint, which the content pane's BorderLayout
        // treats as CENTER; W later takes the 5-pixel NORTH strip above it.
        this.getContentPane().add(backupFrequency, null);
        // Inside backupFrequency the OK and Cancel buttons sit in the SOUTH strip and the tabbed
        // pane fills CENTER, while the other three edges hold spacer panels.
        backupFrequency.add(backupPath, BorderLayout.SOUTH);
        backupPath.add(okButton, null);
        backupPath.add(cancelButton, null);
        backupFrequency.add(
                checkFonts,
                BorderLayout.WEST);
        backupFrequency.add(
                checkVmOptions,
                BorderLayout.EAST);
        backupFrequency.add(
                clearSelection,
                BorderLayout.NORTH);
        // The north spacer is only 3 pixels high, which sets the gap between the top edge and the
        // tabs.
        clearSelection.setPreferredSize(
                new java.awt.Dimension(
                        0,
                        3));
        backupFrequency.add(
                comPort,
                BorderLayout.CENTER);
        convertLogDates.add(
                utcOffsetLabel,
                null);
        convertLogDates.add(
                utcOffsetComboBox,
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
        yZ.add(qrzCallsignTextField);
        // The two QRZ fields use the named inner listener classes rather than anonymous ones; both
        // only compare the field with the profile and raise isConfigChanged.
        qrzCallsignTextField.addFocusListener(
                new QrzCallsignTextFieldFocusListener());
        qrzCallsignTextField.setPreferredSize(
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
        yZ.add(qrzPasswordField);
        qrzPasswordField.addFocusListener(
                new QrzPasswordFieldFocusListener());
        qrzPasswordField.setPreferredSize(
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
        defaultLocation.add(operatorLabel,
                null);
        defaultLocation.add(
                operatorRadioButton,
                null);
        defaultLocation.add(
                stationCallRadioButton,
                null);
        createEmptyBorder.add(mZ, null);
        mZ.add(defaultLocation);
        mZ.add(fileChooser);
        mZ.add(eQSL_Auto);
        getColumnModel.add(getContinent,
                null);
        getColumnModel.add(
                baudRateComboBox,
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
                clusterPortTextField,
                null);
        getRigs.add(loc1, null);
        Z.add(C);
        Z.add(ssidComboBox);
        Z.add(J);
        Z.add(S);
        loc1.add(loc1val, null);
        loc1.add(clusterPasswordField, null);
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
        n.add(menuFontNameComboBox, null);
        n.add(menuFontSizeComboBox, null);
        n.add(RI);
        q.add(CI, null);
        q.add(dialogFontNameComboBox, null);
        q.add(dialogFontSizeComboBox, null);
        q.add(TI);
        r.add(BI, null);
        r.add(monoFontNameComboBox, null);
        r.add(monoFontSizeComboBox, null);
        r.add(UI);
        h.add(LI);
        LI.add(n);
        LI.add(q);
        LI.add(r);
        LI.add(t);
        t.add(DI, null);
        t.add(textAreaFontNameComboBox, null);
        t.add(textAreaFontSizeComboBox, null);
        t.add(VI);
        getStates.add(getString,
                null);
        getStates.add(getTableHeader,
                null);
        getStates.add(getText,
                null);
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
                tqslPathTextField,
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
        setDialogFontSize.setViewportView(configTable);
        qrzAutoName.add(qrzUser,
                BorderLayout.CENTER);
        setApproveButtonToolTipText.add(
                setMaximumSize, null);
        setMaximumSize.add(setExtent, null);
        setMaximumSize.add(idTextField, null);
        setApproveButtonToolTipText.add(
                setMenuFontName, null);
        setMenuFontName
                .add(qrzAutoQTH, null);
        setMenuFontName
                .add(callsignTextField, null);
        setMenuFontName.add(mainCallCheckBox, null);
        setMenuFontName.add(
                setLocation, null);
        setMenuFontName.add(
                operatorTextField, null);
        setApproveButtonToolTipText.add(
                setMenuFontSize, null);
        setMenuFontSize.add(rebuildStatus,
                null);
        setMenuFontSize.add(nameTextField, null);
        setMenuFontSize.add(vZ, null);
        setMenuFontSize.add(ownerTextField, null);
        ownerTextField.setPreferredSize(
                new java.awt.Dimension(
                        100,
                        21));
        ownerTextField.setText(
                "Owner"); //$NON-NLS-1$
        ownerTextField.setToolTipText(
                "Owner callsign (if different from station callsign)"); //$NON-NLS-1$
        setApproveButtonToolTipText.add(
                setMinimum, null);
        setMinimum.add(qrzManGrid,
                null);
        setMinimum.add(
                streetTextField, null);
        substring.setPreferredSize(
                new java.awt.Dimension(
                        85,
                        15));
        setMinimum.add(substring,
                null);
        substring.setHorizontalAlignment(
                SwingConstants.TRAILING);
        substring.setText(Messages.getString("ProfileDialog.189")); //$NON-NLS-1$
        tqslLocationComboBox
                .setToolTipText(Messages.getString("ProfileDialog.190")); //$NON-NLS-1$
        setMinimum.add(tqslLocationComboBox,
                null);
        tqslLocationComboBox.setPreferredSize(
                new java.awt.Dimension(155, 23));
        tqslLocationComboBox.addFocusListener(
                new java.awt.event.FocusAdapter() {

                    @Override
                    public void focusLost(FocusEvent e) {
                        ProfileDialog.this.tqslLocationComboBox_focusLost(e);
                    }
                });
        setApproveButtonToolTipText.add(
                setMinimumSize, null);
        setMinimumSize.add(
                setAlwaysOnTop, null);
        setMinimumSize.add(cityTextField, null);
        setMinimumSize.add(qrzPassword,
                null);
        setMinimumSize.add(postalCodeTextField, null);
        setApproveButtonToolTipText.add(
                setMonoFontName, null);
        setMonoFontName.add(save, null);
        setMonoFontName.add(countryTextField,
                null);
        setMonoFontName.add(qrzManName,
                null);
        setMonoFontName.add(ituZoneComboBox,
                null);
        setApproveButtonToolTipText.add(
                setMinorTickSpacing, null);
        setMinorTickSpacing.add(
                saveDefaults, null);
        setMinorTickSpacing.add(
                stateComboBox, null);
        setMinorTickSpacing.add(allStatesCheckBox, null);
        setMinorTickSpacing.add(
                setFlowControlMode, null);
        setMinorTickSpacing.add(
                emailTextField, null);
        setApproveButtonToolTipText.add(
                setModel, null);
        setModel.add(readFile, null);
        setModel.add(countyComboBox,
                null);
        setModel.add(setAdditional,
                null);
        setModel
                .add(cqZoneComboBox, null);
        setApproveButtonToolTipText.add(
                setMonoFontSize, null);
        setMonoFontSize.add(saveFile,
                null);
        setMonoFontSize.add(
                iotaComboBox, null);
        setMonoFontSize.add(QZ, null);
        setMonoFontSize.add(eqslIdComboBox, null);
        setMonoFontSize.add(TZ, null);
        setMonoFontSize.add(lotwIdComboBox, null);
        setApproveButtonToolTipText.add(
                setOpaque, null);
        setOpaque.add(radioModel, null);
        setOpaque.add(
                rigTextField, null);
        qrzUser.add(
                setApproveButtonToolTipText,
                null);
        qrzUser.add(geoPanel, null);
        getColumnModel.add(javaVersion,
                null);
        getColumnModel.add(
                debugCheckBox, null);
        lotw_Auto.add(longitudeSec,
                BorderLayout.WEST);
        lotw_Auto.add(backupFolderTextField,
                BorderLayout.CENTER);
        lotw_Auto.add(f, BorderLayout.EAST);
        f.add(confPath, null);
        f.add(s, null);
        lotw_Manual.add(
                homeFolderTextField,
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
        // Tabs are added in this order, so tab index 0 is convertModes and index 1 is qrzAutoName,
        // the page initControls switches to when required fields are empty.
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
        // The cluster table sits in L's viewport inside A, with the cluster buttons in E to its
        // right.
        L.setViewportView(clusterListTable);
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
        xmxComboBox.addFocusListener(
                new java.awt.event.FocusAdapter() {

                    @Override
                    public void focusLost(FocusEvent e) {
                        ProfileDialog.this.xmxComboBox_focusLost(e);
                    }
                });
        xmxComboBox.setPreferredSize(
                new java.awt.Dimension(100,
                        27));
        TC.add(xmxComboBox);
        operatorTextField.addFocusListener(
                new java.awt.event.FocusAdapter() {

                    @Override
                    public void focusLost(FocusEvent e) {
                        ProfileDialog.this
                                .operatorTextField_focusLost(
                                        e);
                    }
                });
        idTextField.addFocusListener(
                new java.awt.event.FocusAdapter() {

                    @Override
                    public void focusLost(FocusEvent e) {
                        ProfileDialog.this
                                .idTextField_focusLost(
                                        e);
                    }
                });
        callsignTextField.addFocusListener(
                new java.awt.event.FocusAdapter() {

                    @Override
                    public void focusLost(FocusEvent e) {
                        ProfileDialog.this
                                .callsignTextField_focusLost(
                                        e);
                    }
                });
        mainCallCheckBox.addFocusListener(
                new java.awt.event.FocusAdapter() {

                    @Override
                    public void focusLost(FocusEvent e) {
                        ProfileDialog.this
                                .mainCallCheckBox_focusLost(
                                        e);
                    }
                });
        ownerTextField.addFocusListener(
                new java.awt.event.FocusAdapter() {

                    @Override
                    public void focusLost(FocusEvent e) {
                        ProfileDialog.this
                                .ownerTextField_focusLost(
                                        e);
                    }
                });
        // initControls has to run after the widgets above exist, because it fills their lists and
        // selections from the profile and forms the button groups.
        initControls();
        this.setJMenuBar(null);
    }

	// Fills the font combo boxes from the current font settings
	void initFonts() {

		// The slider is set before the lists are filled; checkFonts later compares its value with
		// the same stored modifier.
		int fontSizeModifier = fontHandler.getFontSizeModifier();
		l.setValue(fontSizeModifier);
		Object selected = null;
		// The names are cached in the static field, so only the first dialog queries the graphics
		// environment.
		if (fontFamilyNames == null) {
			GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
			if (graphicsEnvironment != null) {
				fontFamilyNames = graphicsEnvironment.getAvailableFontFamilyNames();
			}
		}
		// Without font names none of the eight font combos gets any item, not even the blank one.
		if (fontFamilyNames !=null && fontFamilyNames.length > 0) {

			// Index 0 is the blank entry, meaning no specific font; the size preselection below
			// and checkFonts both test for an index above 0.
			menuFontNameComboBox.addItem("");
			for (int i=0; i<fontFamilyNames.length; i++) {
				menuFontNameComboBox.addItem(fontFamilyNames[i]);
			}
			String s2 = fontHandler.getMenuFontName();
			// A null or one-character stored name leaves the blank entry selected; a name that is
			// not an installed family also leaves it, since the combo is not editable and ignores
			// unknown items.
			if (s2 != null && s2.length() > 1) {
				menuFontNameComboBox.setSelectedItem(s2);
			}
			String s3 = fontHandler.getDialogFontName();
			dialogFontNameComboBox.addItem("");
			for (int i=0; i<fontFamilyNames.length; i++) {
				dialogFontNameComboBox.addItem(fontFamilyNames[i]);
			}
			if (s3 != null && s3.length() > 1) {
				dialogFontNameComboBox.setSelectedItem(s3);
			}
			String s4 = fontHandler.getMonoFontName();
			monoFontNameComboBox.addItem("");
			for (int i=0; i<fontFamilyNames.length; i++) {
				monoFontNameComboBox.addItem(fontFamilyNames[i]);
			}
			if (s4 != null && s4.length() > 1) {
				monoFontNameComboBox.setSelectedItem(s4);
			}
			String s5 = fontHandler.getTextAreaFontName();
			textAreaFontNameComboBox.addItem("");
			for (int i=0; i<fontFamilyNames.length; i++) {
				textAreaFontNameComboBox.addItem(fontFamilyNames[i]);
			}
			if (s5 != null && s5.length() > 1) {
				textAreaFontNameComboBox.setSelectedItem(s5);
			}

			menuFontSizeComboBox.addItem("");
			for (int i=0; i<fontSizes.length; i++) {
				menuFontSizeComboBox.addItem(fontSizes[i]);
			}
			// A size is preselected only when one is stored and a menu font name was selected
			// above: a stored 12 with a selected name picks "12", while a size outside 8 to 14
			// leaves the blank entry. The three blocks below repeat this for the other fonts.
			if (fontHandler.getMenuFontSize() > 0 && menuFontNameComboBox.getSelectedIndex() > 0) {
				menuFontSizeComboBox.setSelectedItem(new Integer(fontHandler.getMenuFontSize()).toString());
			}
			dialogFontSizeComboBox.addItem("");
			for (int i=0; i<fontSizes.length; i++) {
				dialogFontSizeComboBox.addItem(fontSizes[i]);
			}
			if (fontHandler.getDialogFontSize() > 0 && dialogFontNameComboBox.getSelectedIndex() > 0) {
				dialogFontSizeComboBox.setSelectedItem(new Integer(fontHandler.getDialogFontSize()).toString());
			}
			monoFontSizeComboBox.addItem("");
			for (int i=0; i<fontSizes.length; i++) {
				monoFontSizeComboBox.addItem(fontSizes[i]);
			}
			if (fontHandler.getMonoFontSize() > 0 && monoFontNameComboBox.getSelectedIndex() > 0) {
				monoFontSizeComboBox.setSelectedItem(new Integer(fontHandler.getMonoFontSize()).toString());
			}
			textAreaFontSizeComboBox.addItem("");
			for (int i=0; i<fontSizes.length; i++) {
				textAreaFontSizeComboBox.addItem(fontSizes[i]);
			}
			if (fontHandler.getTextAreaFontSize() > 0 && textAreaFontNameComboBox.getSelectedIndex() > 0) {
				textAreaFontSizeComboBox.setSelectedItem(new Integer(fontHandler.getTextAreaFontSize()).toString());
			}
		}
	}

	// Compares the font controls with the current settings and stores them when asked.
	// Returns true if any font setting differs.
	boolean checkFonts(boolean isSaveFont) {

		// On a Java version string starting with "1.1" nothing is compared or stored and no change
		// is reported.
		if (MainLogFrame.javaVersion.startsWith("1.1")) {
			return false;
		}
		boolean isFontChanged = false;

		// This runs even when isSaveFont is false, so the compare-only check that Cancel makes
		// also moves the slider back to 0 whenever a font name is chosen.
		if (menuFontNameComboBox.getSelectedIndex() > 0 || dialogFontNameComboBox.getSelectedIndex() > 0
														|| monoFontNameComboBox.getSelectedIndex() > 0
														|| textAreaFontNameComboBox.getSelectedIndex() > 0) {
			l.setValue(0);
		}
		// A changed modifier counts as a change and is stored only when isSaveFont is true. The
		// same compare-then-store pattern repeats for the four names and four sizes below.
		int fontSizeModifier = l.getValue();
		if (fontSizeModifier != fontHandler.getFontSizeModifier()) {
			isFontChanged = true;
			if (isSaveFont) {
				fontHandler.setFontSizeModifier(fontSizeModifier);
			}
		}
		String item = menuFontNameComboBox.getSelectedItem().toString();
		if (!item.equals(fontHandler.getMenuFontName())) {
			isFontChanged = true;
			if (isSaveFont) {
				fontHandler.setMenuFontName(item);
				// Clearing a name also resets its size combo to the blank entry before the size is
				// read below, so the size then parses to 0 and the stored size becomes 0 as well.
				if (item.length() == 0) {
					menuFontSizeComboBox.setSelectedIndex(0);
				}
			}
		}
		int menuFontSize = 0;
		try{
			// "12" gives 12; the blank entry makes the Integer constructor throw, the exception is
			// swallowed and 0 remains.
			menuFontSize = new Integer(menuFontSizeComboBox.getSelectedItem().toString()).intValue();
		} catch (Exception e){}
		if (menuFontSize != fontHandler.getMenuFontSize()) {
			isFontChanged = true;
			if (isSaveFont) {
				fontHandler.setMenuFontSize(menuFontSize);
			}
		}
		item = dialogFontNameComboBox.getSelectedItem().toString();
		if (!item.equals(fontHandler.getDialogFontName())) {
			isFontChanged = true;
			if (isSaveFont) {
				fontHandler.setDialogFontName(item);
				if (item.length() == 0) {
					dialogFontSizeComboBox.setSelectedIndex(0);
				}
			}
		}
		int dialogFontSize = 0;
		try{
			dialogFontSize = new Integer(dialogFontSizeComboBox.getSelectedItem().toString()).intValue();
		} catch (Exception e){}
		if (dialogFontSize != fontHandler.getDialogFontSize()) {
			isFontChanged = true;
			if (isSaveFont) {
				fontHandler.setDialogFontSize(dialogFontSize);
			}
		}
		item = monoFontNameComboBox.getSelectedItem().toString();
		if (!item.equals(fontHandler.getMonoFontName())) {
			isFontChanged = true;
			if (isSaveFont) {
				fontHandler.setMonoFontName(item);
				if (item.length() == 0) {
					monoFontSizeComboBox.setSelectedIndex(0);
				}
			}
		}
		int monoFontSize = 0;
		try{
			monoFontSize = new Integer(monoFontSizeComboBox.getSelectedItem().toString()).intValue();
		} catch (Exception e){}
		if (monoFontSize != fontHandler.getMonoFontSize()) {
			isFontChanged = true;
			if (isSaveFont) {
				fontHandler.setMonoFontSize(monoFontSize);
			}
		}
		item = textAreaFontNameComboBox.getSelectedItem().toString();
		if (!item.equals(fontHandler.getTextAreaFontName())) {
			isFontChanged = true;
			if (isSaveFont) {
				fontHandler.setTextAreaFontName(item);
				if (item.length() == 0) {
					textAreaFontSizeComboBox.setSelectedIndex(0);
				}
			}
		}
		int textAreaFontSize = 0;
		try{
			textAreaFontSize = new Integer(textAreaFontSizeComboBox.getSelectedItem().toString()).intValue();
		} catch (Exception e){}
		if (textAreaFontSize != fontHandler.getTextAreaFontSize()) {
			isFontChanged = true;
			if (isSaveFont) {
				fontHandler.setTextAreaFontSize(textAreaFontSize);
			}
		}
		// True when at least one setting differed, whether or not it was stored.
		return isFontChanged;
	}

    /**
     * Called at the end of initComponents. The lists are filled before updateWithProfileValues
     * selects from them, because setSelectedItem on a non-editable combo ignores values that are
     * not yet items.
     */
    private void initControls() {	// Fills the dialog's controls from the profile
		// reInit runs first so the values read below come from the profile's current state.
		profile.reInit();
		// The groups are formed after initComponents has already selected some members such as GZ
		// and qrzAutoGrid; from now on selecting one member clears the others in its group.
		eqslIdButtonGroup.add(GZ);	// Alternative eQSL account numbers
		eqslIdButtonGroup.add(HZ);
		eqslIdButtonGroup.add(KZ);
		lotwIdButtonGroup.add(MC);	// Alternative LoTW account numbers
		lotwIdButtonGroup.add(NC);
		lotwIdButtonGroup.add(OC);
		distanceButtonGroup.add(qrzAutoGrid);
		distanceButtonGroup.add(printStackTrace);
		endTimeButtonGroup.add(getString);
		endTimeButtonGroup.add(getTableHeader);
		endTimeButtonGroup.add(getText);
		backupButtonGroup.add(myCountry);
		backupButtonGroup.add(name);
		backupButtonGroup.add(myCountryCode);
		backupButtonGroup.add(myName);
		backupButtonGroup.add(operatorValue);
		updatesButtonGroup.add(tqslLocations);
		updatesButtonGroup.add(tqslPath);
		updatesButtonGroup.add(trim);
		updatesButtonGroup.add(updateWithProfileValues);
		qslSourceButtonGroup.add(setSize);
		qslSourceButtonGroup.add(setSnapToTicks);
		qslSourceButtonGroup.add(setText);
		// setSize is the default; a stored source "E" or "L", in any letter case, selects the eQSL
		// or LoTW button instead, and OK writes "P", "E" or "L" back.
		setSize.setSelected(true);
		String s1 = ProfileDialog.profile.getQslSource();
		if (s1.length() > 0) {
			if (s1.equalsIgnoreCase("E")) {
				setSnapToTicks.setSelected(true);
			} else if (s1.equalsIgnoreCase("L")) {
				setText.setSelected(true);
			}
		}
		// Values other than 1 to 3 leave GZ selected from initComponents.
		int s2 = ProfileDialog.profile.get_eQslId();	// eQSL account if used
		if (s2 == 1) {
			GZ.setSelected(true);
		} else if (s2 == 2) {
			HZ.setSelected(true);
		} else if (s2 == 3) {
			KZ.setSelected(true);
		}

		// No LoTW button was preselected, so a value outside 1 to 3 leaves all three clear and OK
		// then stores account 1.
		s2 = ProfileDialog.profile.getLoTW_Id();	// LoTW account if used
		if (s2 == 1) {
			MC.setSelected(true);
		} else if (s2 == 2) {
			NC.setSelected(true);
		} else if (s2 == 3) {
			OC.setSelected(true);
		}
		// The blank first entry stands for no location; tqslLocationComboBox_focusLost ignores
		// index 0.
		String[] tqslLocation = profile.get_tqslLocations();
		tqslLocationComboBox.addItem("");
		for (int i=0; i<tqslLocation.length; i++) {
			tqslLocationComboBox.addItem(tqslLocation[i]);
		}
		// Both account combos get "1", "2" and "3" with no blank entry, so index 0 is account 1;
		// their focus-lost handlers skip index 0.
		int slot = 3;
		for (int i=0; i<slot; i++) {
			eqslIdComboBox.addItem(new Integer(i+1).toString());
		}
		for (int i=0; i<slot; i++) {
			lotwIdComboBox.addItem(new Integer(i+1).toString());
		}
		lotwIdComboBox.setEnabled(false);
		// The blank entry means no offset and is stored as 255 by OK.
		String[] s5 = { "", "-11", "-10", "-9", "-8", "-7", "-6", "-5", "-4", "-3", "-2", "-1", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
        for (int i=0; i<s5.length; i++) {
			utcOffsetComboBox.addItem(s5[i]);
		}
		// The same active frequency list goes into three combos; "14", "21" and "28" are
		// preselected here and then replaced by Profile.frq1value to frq3value in
		// updateWithProfileValues.
		Object[] activeFrequency = FrequenciesKeeper.getActiveFrequencies();
		for (int i=0; i<activeFrequency.length; i++) {
			getAvailableFontFamilyNames.addItem(activeFrequency[i]);
		}
		getAvailableFontFamilyNames.setSelectedItem("14");
		for (int i=0; i<activeFrequency.length; i++) {
			getAdditional.addItem(activeFrequency[i]);
		}
		getAdditional.setSelectedItem("21");
		for (int i=0; i<activeFrequency.length; i++) {
			getActiveFrequencies.addItem(activeFrequency[i]);
		}
		getActiveFrequencies.setSelectedItem("28");
		// A blank entry followed by "0" to "15" for the cluster SSID; ssidComboBox_actionPerformed
		// previews the callsign with the chosen suffix.
		ssidComboBox.addItem("");
		for (int i=0; i<16; i++) {
			ssidComboBox.addItem(new Integer(i).toString());
		}
		// s6 holds "9" down to "1": s6[0] is "9" and s6[8] is "1", so measurementUnit lists the
		// values in descending order.
		String[] s6 = new String[9];
		for (int i=0; i<s6.length; i++) {
			s6[i] = String.valueOf(9-i); //  9 ... 1
		}
		for (int i=0; i<s6.length; i++) {
			measurementUnit.addItem(s6[i]);
		}
		// Cleared so that OK converts log dates only when a date button was clicked in this
		// dialog.
		Profile.dateFormatChanged = false;

		dateFormatButtonGroup.add(getMainPrefix);
		dateFormatButtonGroup.add(getLongitude);
		dateFormatButtonGroup.add(getMenuFontName);
		// INT is the default until updateWithProfileValues selects the stored format.
		getLongitude.setSelected(true);
		// The ADIF table is created lazily from JLog.confPath; updateWithProfileValues,
		// fillConfigFields, storeConfigFields and applyCountry look entities up in it.
		if (MainLogFrame.adif == null) {
			MainLogFrame.adif = new ADIF(JLog.confPath + "adif-1.db");
		}
		if (serialPortComboBox.getItemCount() == 0) {	// executed only once
			serialPortComboBox.addItem("");
			if (Profile.isRadioPresent) {
				try {					// Read serial ports names
					ports = new Ports(true);
					// The port list ends at its first null, so {"A", "B", null} adds two ports.
					// When the first slot is null no port exists, and the user is asked whether
					// radio control should be switched off; a yes is saved as a default.
					String[] port = ports.getSerialPortList();
					if (port[0] != null) {
						for (int i=0; port[i] != null; i++) {
							serialPortComboBox.addItem(port[i]);
						}
						if (Profile.comPort.length() > 0) {
							serialPortComboBox.setSelectedItem(Profile.comPort);
							String pItem = serialPortComboBox.getSelectedItem().toString();
							// On Linux a stored port missing from the list is appended and
							// selected, so a device name the lister did not report is kept.
							if (JLog.isLinux && pItem != null && !pItem.equals(Profile.comPort)) {
								serialPortComboBox.addItem(Profile.comPort);
								serialPortComboBox.setSelectedItem(Profile.comPort);
							}
						}
					} else {
						if (JOptionPane.showConfirmDialog(this, MainLogFrame.radioWarning, Messages.getString("ProfileDialog.346"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
							Profile.isAnsweredComm = true;
							Profile.isRadioPresent = false;
							radioControlCheckBox.setSelected(false);
							profile.saveDefaults();
						}
					}
				} catch(Exception e) {

				} catch(NoClassDefFoundError ex) {
					// Other exceptions while reading ports are ignored and leave only the blank
					// entry. Missing serial classes or native libraries ask only while
					// Profile.isAnsweredComm is false, so a user who already answered is not asked
					// again.
					if (!Profile.isAnsweredComm) {
						if (JOptionPane.showConfirmDialog(this, MainLogFrame.radioWarning, Messages.getString("ProfileDialog.348"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
							Profile.isAnsweredComm = true;
							Profile.isRadioPresent = false;
							radioControlCheckBox.setSelected(false);
							profile.saveDefaults();
						}
					}
				} catch (UnsatisfiedLinkError ex) {
					if (!Profile.isAnsweredComm) {
						if (JOptionPane.showConfirmDialog(this, MainLogFrame.radioWarning, Messages.getString("ProfileDialog.349"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
							Profile.isAnsweredComm = true;
							Profile.isRadioPresent = false;
							radioControlCheckBox.setSelected(false);
							profile.saveDefaults();
						}
					}
				}
			}
		}
		baudRateComboBox.addItem("");
		baudRateComboBox.addItem("300");
		baudRateComboBox.addItem("600");
		baudRateComboBox.addItem("1200");
		baudRateComboBox.addItem("2400");
		baudRateComboBox.addItem("4800");
		baudRateComboBox.addItem("9600");
		baudRateComboBox.addItem("19200");
		baudRateComboBox.addItem("38400");
		baudRateComboBox.addItem("57600");
		baudRateComboBox.addItem("115200");

		// Zones 1 to 40 and 1 to 90 follow a blank entry; a zone list or range from the ADIF
		// table, such as one holding '/' or '-', is appended later by applyCountry or
		// fillConfigFields when it is not already an item.
		cqZoneComboBox.addItem("");
		for (int i=1; i<=40; i++) {
			Integer ii = new Integer(i);
			cqZoneComboBox.addItem(ii.toString());
		}
		ituZoneComboBox.addItem("");
		for (int i=1; i<=90; i++) {
			Integer ii = new Integer(i);
			ituZoneComboBox.addItem(ii.toString());
		}
		manufacturerComboBox.addItem("");
		// Each manufacturer name is offered only when the rig table has rigs for it.
		if (rigTableModel.getRigs("Icom", false) != null) {
			manufacturerComboBox.addItem("Icom");
		}
		if (rigTableModel.getRigs("Yaesu", false) != null) {
			manufacturerComboBox.addItem("Yaesu");
		}
		if (rigTableModel.getRigs(Messages.getString("ProfileDialog.368"), false) != null) {
			manufacturerComboBox.addItem(Messages.getString("ProfileDialog.369"));
		}
		// Column widths come from the model, so the table uses the preferred widths
		// Profile.configTableModel reports for each column.
		TableColumnModel columnModel = this.configTable.getTableHeader().getColumnModel();
		int columnCount = Profile.configTableModel.getColumnCount();
		for (int j=0; j<columnCount; j++) {
			int preferredColumnSize = Profile.configTableModel.getColumnWidth(j);
			TableColumn convertColumn = columnModel.getColumn(j);
			convertColumn.setPreferredWidth(preferredColumnSize);
			convertColumn.setWidth(preferredColumnSize);
		}
		if (Profile.operatorValue.equals(Messages.getString("ProfileDialog.370"))) {
			operatorRadioButton.setSelected(false);
			stationCallRadioButton.setSelected(true);
		} else if (Profile.operatorValue.equals(Messages.getString("ProfileDialog.371"))) {
			operatorRadioButton.setSelected(true);
			stationCallRadioButton.setSelected(false);
		}
		if (Profile.lastBackup < 0) {
			profile.setLastBackup();
		}
		// With rows present the stored current configuration is selected, so Profile.currentConfig
		// must be a valid row index here; with none, the fields are cleared and a first row is
		// added and selected.
		if (Profile.configTableModel.getRowCount() > 0) {
			configRow = Profile.currentConfig;
			configTable.setRowSelectionInterval(configRow, configRow);
		} else {
			clearConfigFields();
			addConfigRow();
		}
		updateWithProfileValues();
		// Show the panel holding the required fields while any of them is empty
		if (this.callsignTextField.getText().length() == 0 || this.nameTextField.getText().length() == 0 || this.idTextField.getText().length() == 0) {
			comPort.setSelectedComponent(qrzAutoName);
		}
		this.e.setSelected(Profile.isKeepEntryOnTop);
		// A missing class while reading fonts leaves the font combos as they are.
		try {
			initFonts();
		} catch (NoClassDefFoundError ex) {

		}
		// The checker thread and the flow control list exist only while a radio is configured;
		// otherwise the flow combo stays empty.
		if (Profile.isRadioPresent) {
			modemStatusChecker = new ModemStatusChecker();
			modemStatusChecker.start();
			// Closing the window disposes the dialog, and dispose stops the checker.
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			flowControlComboBox.addItem(Messages.getString("ProfileDialog.373"));
			flowControlComboBox.addItem(Messages.getString("ProfileDialog.374"));
			flowControlComboBox.addItem(Messages.getString("ProfileDialog.375"));
			flowControlComboBox.addItem(Messages.getString("ProfileDialog.376"));
			flowControlComboBox.addItem(Messages.getString("ProfileDialog.377"));
			flowControlComboBox.addItem(Messages.getString("ProfileDialog.378"));
			String s = profile.getFlowControlMode();
			// A stored mode not among the six keeps the first one, which was selected when it was
			// added.
			flowControlComboBox.setSelectedItem(s);
			if (profile.isDTR()) {
				nI.setIcon(this.activeIcon);
				mI.setSelected(true);
			}
		}

		xmxComboBox.addItem("128m");
		xmxComboBox.addItem("256m");
		xmxComboBox.addItem("384m");
		xmxComboBox.addItem("512m");
		xmxComboBox.addItem("1024m");
		xmxComboBox.addItem("1536m");
		xmxComboBox.addItem("2048m");
		xmxComboBox.addItem("3096m");
		xmxComboBox.setSelectedItem(profile.getXmx());
	}

	/**
	 * Copies the static Profile settings and the current config row into the widgets.
	 * initControls, onDeleteConfig and the config table handlers call it, so it runs again
	 * whenever configRow changes and replaces widget edits that were not stored.
	 */
	void updateWithProfileValues() {
		String s = "";
		// 255 marks no stored offset and keeps the current selection, initially the blank entry;
		// any other value, for example -5, selects "-5".
		if (Profile.utcOffset != 255) {
			s = new Integer(Profile.utcOffset).toString();
			utcOffsetComboBox.setSelectedItem(s);
		}
		// Only the exact text "Oper" selects the operator button; stationCallRadioButton is
		// cleared only through the operator button's item listener.
		if (Profile.operatorValue.equals("Oper")) {
			operatorRadioButton.setSelected(true);
		} else {
			operatorRadioButton.setSelected(false);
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
		// Both folder fields are read-only; they change through the browse and default buttons,
		// which write Profile.backupPath and JLog.jlogUserHomePath directly.
		backupFolderTextField.setEditable(false);
		backupFolderTextField.setText(Profile.backupPath);
		backupFolderTextField.setToolTipText(Profile.backupPath);
		homeFolderTextField.setEditable(false);
		homeFolderTextField.setText(JLog.jlogUserHomePath);
		homeFolderTextField.setToolTipText(JLog.jlogUserHomePath);
		YI.setEditable(false);
		YI.setText(JLog.jlogUserHomePath);
		YI.setToolTipText(JLog.jlogUserHomePath);
		tqslPathTextField.setText(Profile.tqslPath);
		tqslPathTextField.setToolTipText(Profile.tqslPath);
		strengthValue.setText(Profile.tqslLocations);
		// Additional slots 15, 16 and 17 of the current row hold the TQSL location and the eQSL
		// and LoTW account numbers.
		tqslLocationComboBox.setSelectedItem(Profile.configTableModel.getAdditional(configRow, 15));
		eqslIdComboBox.setSelectedItem(Profile.configTableModel.getAdditional(configRow, 16));
		lotwIdComboBox.setSelectedItem(Profile.configTableModel.getAdditional(configRow, 17));
		radioControlCheckBox.setSelected(Profile.isRadioPresent);
		serialPortComboBox.setSelectedItem(Profile.comPort);
		baudRateComboBox.setSelectedItem(new Integer(Profile.baudRate).toString());
		manufacturerComboBox.setSelectedItem(Profile.radioManufacturer);
		modelComboBox.setSelectedItem(Profile.radioModel);
		autoRefreshCheckBox.setSelected(Profile.isAutoRefresh);
		isRadioOnline.setValue(Profile.autoRefreshRate);
		debugCheckBox.setSelected(Profile.isDebug);
		autoUpdatesCheckBox.setSelected(Profile.isAutoUpdates);
		// Slots 1 to 3 of the eQSL users and passwords fill the three user fields and the three
		// password fields in order.
		getFlowControlMode.setText(profile.get_eQSL_Users(1));
		IZ.setText(profile.get_eQSL_Users(2));
		CZ.setText(profile.get_eQSL_Users(3));
		getIndex.setText(profile.get_eQSL_Passwords(1));
		ZZ.setText(profile.get_eQSL_Passwords(2));
		BZ.setText(profile.get_eQSL_Passwords(3));
		// Stored as "Y" or "N"; anything but "Y" leaves the box clear. The LoTW flags below use
		// the same rule.
		if (Profile.eQSL_Auto.equals("Y"))
			getLatitude.setSelected(true);
		else
			getLatitude.setSelected(false);
		if (Profile.eQSL_Manual.equals("Y"))
			getParentFile.setSelected(true);
		else
			getParentFile.setSelected(false);
		int accountId = profile.get_eQslId();
		if (accountId == 1)
			GZ.setSelected(true);
		else if (accountId == 2)
			HZ.setSelected(true);
		else if (accountId == 3)
			KZ.setSelected(true);
		clusterPasswordField.setText(Profile.telnetPassword);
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
		// The QRZ lookup flags are stored as "T" or "F", and anything but "T" leaves the box
		// clear. VZ to zZ are the automatic ones and sZ to hZ the manual ones, both in the order
		// name, QTH, address, position, grid.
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
		qrzCallsignTextField.setText(Profile.qrzUser);
		qrzPasswordField.setText(Profile.qrzPassword);
		clusterHostTextField.setText(Profile.dxcHost);
		clusterPortTextField.setText(Profile.dxcPort);
		// Selecting the SSID fires ssidComboBox_actionPerformed, which previews the call in label
		// S.
		ssidComboBox.setSelectedItem(Profile.ssid);
		clusterNameTextField.setText(Profile.telnetHostName);
		if (Profile.dxcAuto.equals("T"))
			latitudeSec.setSelected(true);
		else
			latitudeSec.setSelected(false);
		if (Profile.spotLogAuto.equals("T"))
			xZ.setSelected(true);
		else
			xZ.setSelected(false);
		// scroll to current DX cluster line
		int rows = clusterListTable.getRowCount();
		// c ends at the first row whose column 1 matches Profile.dxcHost ignoring case, or at rows
		// when none matches; then nothing is selected, but the scroll below still targets position
		// c.
		int c;
		for (c = 0; c < rows && !clusterListTable.getValueAt(c, 1).toString().equalsIgnoreCase(Profile.dxcHost); c++) {
		}
		if (c < rows) {
			clusterListTable.setRowSelectionInterval(c, c);
		}
		// Orientation 1 is SwingConstants.VERTICAL, so this gives about one row height; for row 4
		// and a height of 16 the rectangle starts at y 64.
		int rowHeight = clusterListTable.getScrollableUnitIncrement(new Rectangle(), 1, 1);
		Rectangle rowPos = new Rectangle(0, c * rowHeight, 100, rowHeight);
		clusterListTable.scrollRectToVisible(rowPos);
		countryTextField.setText(Profile.myCountry);
		callsignTextField.setText(Profile.myCallsign);
		// fillConfigFields runs after the callsign and country fields are set and reads the rest
		// of row configRow.
		fillConfigFields();
		int myRow = MainLogFrame.adif.getIndex(Profile.myCountry);
		// When the row stores no CQ zone, the entity's zone from the ADIF table is used, and a
		// list or range that is not an item is appended and selected. The ITU block below does the
		// same for slot 4.
		if (myRow > 0) {
			if (Profile.configTableModel.getAdditional(configRow, 3).length() == 0) {
				cqZoneComboBox.setSelectedIndex(0);
				String myZone = MainLogFrame.adif.getCqZone(myRow);
				if (myZone.indexOf("/") < 0 && myZone.indexOf("-") < 0) {
					cqZoneComboBox.setSelectedItem(myZone);
				} else {
					cqZoneComboBox.setSelectedItem(myZone);
					if (cqZoneComboBox.getSelectedItem() == null || cqZoneComboBox.getSelectedIndex() == 0) {
						cqZoneComboBox.addItem(myZone);
						cqZoneComboBox.setSelectedItem(myZone);
					}
				}
			}
			if (Profile.configTableModel.getAdditional(configRow, 4).length() == 0) {
				ituZoneComboBox.setSelectedIndex(0);
				String myZone = MainLogFrame.adif.getItuZone(myRow);
				if (myZone.indexOf("/") < 0 && myZone.indexOf("-") < 0) {
					ituZoneComboBox.setSelectedItem(myZone);
				} else {
					ituZoneComboBox.setSelectedItem(myZone);
					if (ituZoneComboBox.getSelectedItem() == null || ituZoneComboBox.getSelectedIndex() == 0) {
						ituZoneComboBox.addItem(myZone);
						ituZoneComboBox.setSelectedItem(myZone);
					}
				}
			}
		}
		String latitude = profile.getLatitude();
		String longitude = profile.getLongitude();
		Rotor rotor = null;
		// The Rotor is built only when both coordinates exist, and the object is not kept here.
		if (latitude.length() > 0 && longitude.length() > 0)
			rotor = new Rotor(latitude, longitude, true);
		geoPanel.latDirComboBox.setSelectedItem(Profile.configTableModel.getAdditional(configRow, 5));
		geoPanel.latDegTextField.setText(Profile.configTableModel.getAdditional(configRow, 6));
		geoPanel.latMinTextField.setText(Profile.configTableModel.getAdditional(configRow, 7));
		geoPanel.latSecTextField.setText(Profile.configTableModel.getAdditional(configRow, 8));
		geoPanel.lonDirComboBox.setSelectedItem(Profile.configTableModel.getAdditional(configRow, 9));
		geoPanel.lonDegTextField.setText(Profile.configTableModel.getAdditional(configRow, 10));
		geoPanel.lonMinTextField.setText(Profile.configTableModel.getAdditional(configRow, 11));
		geoPanel.lonSecTextField.setText(Profile.configTableModel.getAdditional(configRow, 12));
		geoPanel.gridTextField.setText(Profile.configTableModel.getValueAt(configRow, 3).toString());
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
		// With at most one configuration the main-call box is ticked; otherwise slot 20 decides,
		// checked for "true" in any letter case.
		if (Profile.configTableModel.getRowCount() <= 1)
			mainCallCheckBox.setSelected(true);
		else
			mainCallCheckBox.setSelected(Profile.configTableModel.getAdditional(configRow, 20).equalsIgnoreCase("true"));
	}

	/**
	 * Copies row configRow of Profile.configTableModel into the widgets. Model columns and
	 * "additional" slots use separate numbering, so column 1 and additional 1 are different
	 * fields.
	 */
	private void fillConfigFields() {
		//Fill Widgets
		if ((Profile.myName != null) && (Profile.myName.length() > 0))
			nameTextField.setText(Profile.myName);
		else
			nameTextField.setText("");
		// Model columns here: 0 id, 1 callsign, 2 rig, 3 grid, 4 city, 5 state, 6 county, 7 IOTA,
		// 8 operator. Additional slots: 1 street, 2 postal code, 3 and 4 zones, 5 to 12
		// coordinates, 14 e-mail, 15 to 17 TQSL location and accounts, 19 configuration name, 20
		// main-call flag, 21 owner.
		streetTextField.setText(Profile.configTableModel.getAdditional(configRow,1));
		cityTextField.setText(Profile.configTableModel.getValueAt(configRow,4).toString());
		postalCodeTextField.setText(Profile.configTableModel.getAdditional(configRow,2).toString());
		emailTextField.setText(Profile.configTableModel.getAdditional(configRow,14));
		operatorTextField.setText(Profile.configTableModel.getValueAt(configRow,8).toString());
		callsignTextField.setText(Profile.configTableModel.getValueAt(configRow,1).toString());
		ownerTextField.setText(Profile.configTableModel.getAdditional(configRow,21).toString());

		// A stored value missing from one of these non-editable combos leaves its selection
		// unchanged.
		String additional15 = Profile.configTableModel.getAdditional(configRow, 15).toString();
		if (additional15 != null) {
			tqslLocationComboBox.setSelectedItem(additional15);			
		} else {
			tqslLocationComboBox.setSelectedIndex(0);
		}
		String additional16 = Profile.configTableModel.getAdditional(configRow, 16).toString();
		if (additional16 != null) {
			eqslIdComboBox.setSelectedItem(additional16);			
		} else {
			eqslIdComboBox.setSelectedIndex(0);
		}
		String additional17 = Profile.configTableModel.getAdditional(configRow, 17).toString();
		if (additional17 != null) {
			lotwIdComboBox.setSelectedItem(additional17);			
		} else {
			lotwIdComboBox.setSelectedIndex(0);
		}

		int index = MainLogFrame.adif.getIndex(Profile.myCountry);
		// The zone slots are applied only when the profile's country resolves to an entity index
		// above 0.
		if (index > 0) {
			cqZoneComboBox.setSelectedIndex(0);
			String additional = Profile.configTableModel.getAdditional(configRow,3);
			if ((additional.indexOf("/") < 0) && (additional.indexOf("-") < 0))
				cqZoneComboBox.setSelectedItem(additional);
			else {
				cqZoneComboBox.setSelectedItem(additional);
				if ((cqZoneComboBox.getSelectedItem() == null) || (cqZoneComboBox.getSelectedIndex() == 0)) {
					cqZoneComboBox.addItem(additional);
					cqZoneComboBox.setSelectedItem(additional);
				}
			}
			
			ituZoneComboBox.setSelectedIndex(0);
			String additional1 = Profile.configTableModel.getAdditional(configRow,4);
			if ((additional1.indexOf("/") < 0) && (additional1.indexOf("-") < 0))
				ituZoneComboBox.setSelectedItem(additional1);
			else {
				ituZoneComboBox.setSelectedItem(additional1);
				if ((ituZoneComboBox.getSelectedItem() == null) || (ituZoneComboBox.getSelectedIndex() == 0)) {
					ituZoneComboBox.addItem(additional1);
					ituZoneComboBox.setSelectedItem(additional1);
				}
			}
		}
		
		// applyCountry resolves Profile.myCallsign, rebuilds the state and IOTA lists and selects
		// the entity's default zones again from the ADIF table, unless the prefix does not
		// resolve. It runs here so the lists exist before state, county and IOTA are selected
		// below.
		applyCountry(Profile.myCallsign);
		String state = Profile.configTableModel.getValueAt(configRow,5).toString();
		// For entities 291, 6 and 110 the stored abbreviation is turned into the long name the
		// county model lists; for others with a subdivision file the stored code is turned into
		// its long name, and an empty result keeps the stored text.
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
		
		String column6Value = Profile.configTableModel.getValueAt(configRow,6).toString();
		if (column6Value != null)
			countyComboBox.setSelectedItem(column6Value);
		
		// Selects the first IOTA item that starts with the stored text, which storeConfigFields
		// cuts to six characters. An empty stored value matches the first item, the blank entry
		// when applyCountry filled the list.
		String column7Value = Profile.configTableModel.getValueAt(configRow,7).toString().trim();
		if (column7Value != null) {
			int itemCount = iotaComboBox.getItemCount();
			for (int z = 0; z < itemCount; z++) {
				if (iotaComboBox.getItemAt(z).toString().startsWith(column7Value)) {
					iotaComboBox.setSelectedIndex(z);
					break;
				}
			}
		}
				
		geoPanel.gridTextField.setText(Profile.configTableModel.getValueAt(configRow, 3).toString());
		geoPanel.latDirComboBox.setSelectedItem(Profile.configTableModel.getAdditional(configRow, 5));
		geoPanel.latDegTextField.setText(Profile.configTableModel.getAdditional(configRow, 6));
		geoPanel.latMinTextField.setText(Profile.configTableModel.getAdditional(configRow, 7));
		geoPanel.latSecTextField.setText(Profile.configTableModel.getAdditional(configRow, 8));
		geoPanel.lonDirComboBox.setSelectedItem(Profile.configTableModel.getAdditional(configRow, 9));
		geoPanel.lonDegTextField.setText(Profile.configTableModel.getAdditional(configRow, 10));
		geoPanel.lonMinTextField.setText(Profile.configTableModel.getAdditional(configRow, 11));
		geoPanel.lonSecTextField.setText(Profile.configTableModel.getAdditional(configRow, 12));
		
		rigTextField.setText(Profile.configTableModel.getValueAt(configRow, 2).toString());
		configNameTextField.setText(Profile.configTableModel.getAdditional(configRow,19).toString());
		idTextField.setText(Profile.configTableModel.getValueAt(configRow,0).toString());
		// The box is checked only for "true" in any letter case. storeConfigFields writes back
		// exactly "true" or "false".
		mainCallCheckBox.setSelected(Profile.configTableModel.getAdditional(configRow,20).toString().equalsIgnoreCase("true"));

	}
	
	
	/**
	 * Resets the per-configuration widgets; nameTextField and callsignTextField are left as they
	 * are. The zone combos are reset without an item count check, so their lists must already be
	 * filled, as initControls does before calling this.
	 */
	private void clearConfigFields() {
		String empty = "";
		streetTextField.setText(empty);
		cityTextField.setText(empty);
		postalCodeTextField.setText(empty);
		emailTextField.setText(empty);
		operatorTextField.setText(empty);
		ownerTextField.setText(empty);
		if (stateComboBox.getItemCount() > 0)
			stateComboBox.setSelectedIndex(0);
		if (countyComboBox.getItemCount() > 0)
			countyComboBox.setSelectedIndex(0);
		if (iotaComboBox.getItemCount() > 0)
			iotaComboBox.setSelectedIndex(0);
		if (tqslLocationComboBox.getItemCount() > 0)
			tqslLocationComboBox.setSelectedIndex(0);
		if (eqslIdComboBox.getItemCount() > 0)
			eqslIdComboBox.setSelectedIndex(0);
		if (lotwIdComboBox.getItemCount() > 0)
			lotwIdComboBox.setSelectedIndex(0);		
		cqZoneComboBox.setSelectedIndex(0);
		ituZoneComboBox.setSelectedIndex(0);
		geoPanel.gridTextField.setText(empty);
		geoPanel.latDirComboBox.setSelectedItem(empty);
		geoPanel.latDegTextField.setText(empty);
		geoPanel.latMinTextField.setText(empty);
		geoPanel.latSecTextField.setText(empty);
		geoPanel.lonDirComboBox.setSelectedItem(empty);
		geoPanel.lonDegTextField.setText(empty);
		geoPanel.lonMinTextField.setText(empty);
		geoPanel.lonSecTextField.setText(empty);
		rigTextField.setText(empty);
		configNameTextField.setText(empty);
		idTextField.setText(empty);
	}
	
	/**
	 * Nothing is written when the callsign is empty or when the table does not have exactly one
	 * selected row, and false is returned. Values go into row configRow of
	 * Profile.configTableModel. The callsign check runs first.
	 */
	private boolean storeConfigFields() {
		// The id in idTextField becomes model column 0; an empty id stops the save with an error
		// before anything is written.
		String text = idTextField.getText();
		if (text.length() == 0) {
			JOptionPane.showMessageDialog(this,Messages.getString("ProfileDialog.436"),
					Messages.getString("ProfileDialog.437"),JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (configTable.getSelectedRowCount() == 1) {
			//Profile Tab
			Profile.myName = nameTextField.getText();
			// The operator's name goes to Profile.myName as well as additional slot 0.
			Profile.configTableModel.setAdditional(Profile.myName, configRow, 0);
			Profile.configTableModel.setAdditional(streetTextField.getText(), configRow, 1);
			Profile.configTableModel.setValueAt(cityTextField.getText(), configRow, 4);
			Profile.configTableModel.setAdditional(postalCodeTextField.getText(), configRow, 2);
			Profile.configTableModel.setAdditional(emailTextField.getText(), configRow, 14);
			// Operator and owner calls are stored upper-cased whatever the fields show.
			Profile.configTableModel.setValueAt(operatorTextField.getText().toUpperCase(), configRow, 8);
			Profile.configTableModel.setAdditional(ownerTextField.getText().toUpperCase(), configRow, 21);

			String upper = callsignTextField.getText().toUpperCase();
			Profile.configTableModel.setValueAt(upper, configRow, 1);
			Profile.configTableModel.setValueAt(geoPanel.gridTextField.getText(), configRow, 3);
			
			// The long state name shown in the combo is turned back into its short form: through
			// the county model for entities 291, 6 and 110, through the subdivision file for other
			// entities that have one, and to an empty string for the rest.
			String state = (String) stateComboBox.getSelectedItem();
			if (state != null) {
				Integer dxcc = new Integer(-1);
				// Here the entity comes from the upper-cased column 1 text, while fillConfigFields uses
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
				Profile.configTableModel.setValueAt(state, configRow, 5);
			}
			if (countyComboBox.getSelectedItem() != null)
				Profile.configTableModel.setValueAt(countyComboBox.getSelectedItem().toString(),
						configRow, 6);
			if (iotaComboBox.getSelectedItem() != null) {
				String column7Value = iotaComboBox.getSelectedItem().toString();
				// Only the first 6 characters are stored, for example "ABCDEFGH" becomes "ABCDEF".
				// fillConfigFields relies on this by selecting the first item that starts with the
				// stored text.
				if (column7Value.length() > 6)
					column7Value = column7Value.substring(0,6);
				Profile.configTableModel.setValueAt(column7Value, configRow, 7);
			}
			if (tqslLocationComboBox.getSelectedItem() != null)
				Profile.configTableModel.setAdditional(tqslLocationComboBox.getSelectedItem().toString(),
						configRow, 15);

			if (eqslIdComboBox.getSelectedItem() != null)
				Profile.configTableModel.setAdditional(eqslIdComboBox.getSelectedItem().toString(),
						configRow, 16);

			if (lotwIdComboBox.getSelectedItem() != null)
				Profile.configTableModel.setAdditional(lotwIdComboBox.getSelectedItem().toString(),
						configRow, 17);

			// Both zone texts are stored even when they hold a list or range; the warning below
			// only informs.
			String additional3 = cqZoneComboBox.getSelectedItem().toString();
			Profile.configTableModel.setAdditional(additional3, configRow, 3);
			String additional4 = ituZoneComboBox.getSelectedItem().toString();
			Profile.configTableModel.setAdditional(additional4, configRow, 4);
			
			// The test looks for '-' or '/' after the first character, so "3/4" warns while a
			// value starting with '-' does not.
			if ((additional3.indexOf('-') > 0) || (additional3.indexOf('/') > 0)||
					(additional4.indexOf('-') > 0) || (additional4.indexOf('/') > 0)) {
				//warn about values holding '-' or '/'
				JOptionPane.showMessageDialog(this,Messages.getString("ProfileDialog.438"),
						Messages.getString("ProfileDialog.439"),JOptionPane.WARNING_MESSAGE);
			}

				Profile.configTableModel.setValueAt(rigTextField.getText(), configRow, 2);
				Profile.configTableModel.setAdditional(geoPanel.latDirComboBox.getSelectedItem().toString(),
						configRow, 5);
				Profile.configTableModel.setAdditional(geoPanel.latDegTextField.getText(), configRow, 6);
				Profile.configTableModel.setAdditional(geoPanel.latMinTextField.getText(), configRow, 7);
				Profile.configTableModel.setAdditional(geoPanel.latSecTextField.getText(), configRow, 8);
				Profile.configTableModel.setAdditional(geoPanel.lonDirComboBox.getSelectedItem().toString(),
						configRow, 9);
				Profile.configTableModel.setAdditional(geoPanel.lonDegTextField.getText(), configRow, 10);
				Profile.configTableModel.setAdditional(geoPanel.lonMinTextField.getText(), configRow, 11);
				Profile.configTableModel.setAdditional(geoPanel.lonSecTextField.getText(), configRow, 12);
				Profile.configTableModel.setAdditional(configNameTextField.getText(), configRow, 19);
				Profile.configTableModel.setAdditional(mainCallCheckBox.isSelected()?"true":"false", configRow, 20);
				// The old id is read before column 0 is overwritten. When it was non-empty and
				// differs ignoring case, the user may have the main log's column 6 rewritten:
				// renaming "HOME" to "CAMP" changes each log row whose column 6 is "home" in any
				// case.
				String oldCall = Profile.configTableModel.getValueAt(configRow, 0).toString();
				Profile.configTableModel.setValueAt(text, configRow, 0);
				if ((oldCall.length() > 0)&&(!oldCall.equalsIgnoreCase(text))) {
					int opt = JOptionPane.showConfirmDialog(this,Messages.getString("ProfileDialog.442"),
							Messages.getString("ProfileDialog.443"),
							JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
					if (opt == JOptionPane.YES_OPTION) {
						//replace the old value in the log with the new one
						int rc = MainLogFrame.mainTableModel.getRowCount();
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
		// True only when the selected row was written.
		return true;
	}

    private void okButton_actionPerformed(ActionEvent event) {
        // Position and size are saved first, so they are kept even when a validation below returns
        // early.
        MainLogFrame.screenManager.setProfileDlgLocation(this.getLocation());
        MainLogFrame.screenManager.setProfileDlgSize(this.getSize());
        // When this flag is set, onSaveClusters runs before anything else is applied.
        if (isClusterListChanged) onSaveClusters(null);
        boolean doRestartRadioRefresher = false;
        boolean origAutoRefreshMode = Profile.isAutoRefresh;
        // Auto updates take precedence: when both boxes are ticked the refresh box is cleared, so
        // doRestartRadioRefresher is false.
        if (autoUpdatesCheckBox.isSelected()) {
            autoRefreshCheckBox.setSelected(false);
        }
        doRestartRadioRefresher = autoRefreshCheckBox.isSelected();
        if (doRestartRadioRefresher) {
            autoUpdatesCheckBox.setSelected(false);
        }
        profile.setAutoUpdatesMode(autoUpdatesCheckBox.isSelected());
        profile.setAutoRefresh(autoRefreshCheckBox.isSelected());
        // Only with a radio frame open: when auto refresh was off before and is on now, the
        // refresher starts with slider / 10, so 25 gives 2.5; when auto refresh is off the rate is
        // set to -1.0. If auto refresh was already on, the rate is left to onRefreshRateChanged.
        if (MainLogFrame.radioFrame != null) {
            if (doRestartRadioRefresher) {
                if (!origAutoRefreshMode) {
                    profile.setAutoRefresh(true);
                    autoUpdatesCheckBox.setSelected(false);
                    Radio.setRefreshRate(new Float(isRadioOnline.getValue() / 10f));
                    MainLogFrame.radioFrame.startRefresher();
                }
            }
            else {
                Radio.setRefreshRate(-1.0f);
            }
        }
        String callsign = callsignTextField.getText().toUpperCase();
        String dateStr = "2011-07-31";
        // The callsign must resolve to a main prefix in the country database; otherwise an error
        // is shown and nothing further is stored, although the cluster table and the auto update
        // and refresh settings above are already applied.
        int country = MainLogFrame.countryDb.getIndex(callsign, dateStr);
        String prefix = MainLogFrame.countryDb.getMainPrefix(country);
        if (prefix.length() == 0) {
            JOptionPane.showMessageDialog(this,
                    Messages.getString("ProfileDialog.447"),
                    Messages.getString("ProfileDialog.448"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        // An invalid operator call also stops the save; checkOperatorCall has already shown the
        // reason.
        if (!checkOperatorCall()) return;
        // Profile.myCallsign follows the field only when this configuration is marked as the main
        // call.
        if (mainCallCheckBox.isSelected()) {
        	Profile.myCallsign = callsign;
        }
        // The country and its ADIF index are stored before storeConfigFields, so they stay in
        // Profile even if that call refuses to write.
        String myCountry = MainLogFrame.countryDb.getCountry(country);
        if (myCountry != null && myCountry.length() > 0) {
        	Profile.myCountry = myCountry;
        	Profile.myCountryCode = MainLogFrame.adif.getIndex(myCountry);
            countryTextField.setText(myCountry);
			@SuppressWarnings("unused")
            int myCountryCode = Profile.myCountryCode;
        }
        if (!storeConfigFields()) return;
        Profile.myName = nameTextField.getText().trim();
        Profile.currentConfig = configRow;
        // Profile.defaultLocation takes the id just written to column 0 of the current row.
        Profile.defaultLocation = Profile.configTableModel.getValueAt(configRow, 0).toString();
        // Blank stores 255, meaning no offset; "-3" stores -3, and an unparsable text would keep
        // the previous value because the exception is ignored.
        String offsetStr = (String)utcOffsetComboBox.getSelectedItem();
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
        // If neither operator button is selected, Profile.operatorValue keeps its old value.
        if (operatorRadioButton.isSelected()) {
            Profile.operatorValue = Messages.getString("ProfileDialog.449");
        }
        else if (stationCallRadioButton.isSelected()) {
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
        Profile.backupPath = backupFolderTextField.getText();
        JLog.jlogUserHomePath = homeFolderTextField.getText();
        Profile.tqslPath = tqslPathTextField.getText();
        Profile.tqslLocations = strengthValue.getText();
        Profile.isKeepEntryOnTop = this.e.isSelected();

        Profile.isRadioPresent = radioControlCheckBox.isSelected();
        Profile.comPort = (String) serialPortComboBox.getSelectedItem();
        try {
            Profile.baudRate = Integer.parseInt(baudRateComboBox.getSelectedItem().toString());
        }
        catch (Exception x) {
        }
        Profile.isDebug = debugCheckBox.isSelected();
        // Account 1 is the fallback when neither HZ nor KZ is selected; the LoTW block below uses
        // the same rule with NC and OC.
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
        Profile.telnetPassword = new String(clusterPasswordField.getPassword());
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
        // The QSL source label and status are refreshed only when the source actually changed.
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
        // The codes passed to MainLogFrame.setDateFormat are 1 for EU, 0 for INT and 2 for US.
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
        Profile.telnetHostName = clusterNameTextField.getText();
        Profile.dxcHost = clusterHostTextField.getText();
        Profile.dxcPort = clusterPortTextField.getText();
        // Index -1 means nothing is selected and keeps the old SSID.
        if (ssidComboBox.getSelectedIndex() >= 0) {
            Profile.ssid = ssidComboBox.getSelectedItem().toString();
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
        // The QRZ user and password are copied as typed; getText on the password field returns its
        // plain text.
        Profile.qrzUser = qrzCallsignTextField.getText();
        Profile.qrzPassword = qrzPasswordField.getText();
        String lat1 = geoPanel.latDegTextField.getText();
        if (lat1.length() == 2) {
            lat1 = "0" + lat1;
        }
        else if (lat1.length() == 1) {
            lat1 = "00" + lat1;
        }
        else {
            if (lat1.length() != 3) lat1 = "000";
        }
        String lat2 = geoPanel.latMinTextField.getText();
        if (lat2.length() == 1) {
            lat2 = "0" + lat2;
        }
        else {
            if (lat1.length() != 2) lat2 = "00";
        }
        String lat3 = geoPanel.latSecTextField.getText();
        if (lat3.length() != 8) {
            if (lat3.indexOf(".") < 0) lat3 = "0" + lat3;
        }
        // The geo panel parts are copied into Profile before getLatitude and getLongitude are
        // asked for the combined values below.
        Profile.latitudeDir = geoPanel.latDirComboBox.getSelectedItem().toString();
        Profile.latitudeDeg = geoPanel.latDegTextField.getText();
        Profile.latitudeMin = geoPanel.latMinTextField.getText();
        Profile.latitudeSec = geoPanel.latSecTextField.getText();
        Profile.longitudeDir = geoPanel.lonDirComboBox.getSelectedItem().toString();
        Profile.longitudeDeg = geoPanel.lonDegTextField.getText();
        Profile.longitudeMin = geoPanel.lonMinTextField.getText();
        Profile.longitudeSec = geoPanel.lonSecTextField.getText();
        String latitude = profile.getLatitude();
        String longitude = profile.getLongitude();
        String myCall = profile.getCallsign();
        // When either coordinate is empty it is taken from the country database entry for the
        // profile's callsign, looked up with today's date from MainLogFrame.utcKeeper; the Rotor
        // is then built from the resulting pair.
        if (latitude.length() == 0 || longitude.length() == 0) {
            String defaultDxcc = MainLogFrame.formatDate(MainLogFrame.utcKeeper.getToday());
            int myCountryCode = MainLogFrame.countryDb.getIndex(myCall, defaultDxcc);
            if (latitude.length() == 0) latitude = MainLogFrame.countryDb.getPos1(myCountryCode);
            if (longitude.length() == 0) longitude = MainLogFrame.countryDb.getPos2(myCountryCode);
        }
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
        // this.myCountry and this.myCountryCode name the radio button fields, not the local
        // myCountry string declared above.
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
        // The zone warning is repeated here from the combo texts after storeConfigFields has run.
        String qslReceivedVia = cqZoneComboBox.getSelectedItem().toString();
        String qrzReportVia = ituZoneComboBox.getSelectedItem().toString();
        if (qslReceivedVia.indexOf('-') > 0 || qslReceivedVia.indexOf('/') > 0 ||
            qrzReportVia.indexOf('-') > 0 || qrzReportVia.indexOf('/') > 0) {
            JOptionPane.showMessageDialog(this,
                    Messages.getString("ProfileDialog.516"),
                    Messages.getString("ProfileDialog.517"),
                    JOptionPane.WARNING_MESSAGE);
        }

        // DTR is stored before flow control; an exception, for example from an empty flow combo
        // when no radio is configured, skips the rest of this block silently.
        try {
            profile.setDTR(mI.isSelected());
            profile.setFlowControlMode(flowControlComboBox.getSelectedItem().toString());
        }
        catch (Exception x) {
        }
        // The Xmx value is always stored. The VM options are checked only when isXmxChanged is set.
        profile.setXmx(xmxComboBox.getSelectedItem().toString());
        if (isXmxChanged) {
            JLog.checkVmOptions(xmxComboBox.getSelectedItem().toString());
        }
        // dispose also interrupts the modem checker. The widgets keep their values after dispose,
        // so checkFonts can still read them below.
        this.dispose();
        // The profile is saved before the log dates are converted, and fonts are saved separately
        // through fontHandler afterwards.
        profile.save();
        // Only a click on a date button in this dialog triggers the conversion of both the main
        // and the previous log tables.
        if (Profile.dateFormatChanged) {
        	MainLogFrame.mainTableModel.convertLogDates();
        	MainLogFrame.previousTableModel.convertLogDates();
        }
        boolean fontChanged = checkFonts(true);
        if (fontChanged) {
            fontHandler.saveFonts();
        }
    }

    private void cancelButton_actionPerformed(ActionEvent event) {
        MainLogFrame.screenManager.setProfileDlgLocation(this.getLocation());
        MainLogFrame.screenManager.setProfileDlgSize(this.getSize());
        // The same zone warning as in OK is shown before anything else.
        String qslRec = cqZoneComboBox.getSelectedItem().toString();
        String qrzEmail = ituZoneComboBox.getSelectedItem().toString();
        if (qslRec.indexOf('-') > 0 || qslRec.indexOf('/') > 0 ||
             qrzEmail.indexOf('-') > 0 || qrzEmail.indexOf('/') > 0) {
            JOptionPane.showMessageDialog(this,
                    Messages.getString("ProfileDialog.518"),
                    Messages.getString("ProfileDialog.519"),
                    JOptionPane.WARNING_MESSAGE);
        }
        // Agreeing runs onUpdateConfig and then the full save handler above. That handler can itself
        // return early on validation.
        if (isConfigChanged) {
            if (JOptionPane.showConfirmDialog(this,
                    Messages.getString("ProfileDialog.520"),
                    Messages.getString("ProfileDialog.521"),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                onUpdateConfig(null);
                okButton_actionPerformed((ActionEvent) null);
            }
        }
        if (isClusterListChanged) {
            if (JOptionPane.showConfirmDialog(this,
                    Messages.getString("ProfileDialog.522"),
                    Messages.getString("ProfileDialog.523"),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                onSaveClusters(null);
            }
        }
        // checkFonts(false) only compares, but it may already have moved the size slider to 0; a
        // yes answer runs it again with saving enabled.
        boolean fontChanged = checkFonts(false);
        if (fontChanged) {
            if (JOptionPane.showConfirmDialog(this,
                    Messages.getString("ProfileDialog.524"),
                    Messages.getString("ProfileDialog.525"),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                fontChanged = checkFonts(true);
                if (fontChanged) {
                    fontHandler.saveFonts();
                }
            }
        }
        this.dispose();
    }

    /**
     * Pairs with stationCallRadioButton_itemStateChanged to keep these two buttons mutually exclusive. Only selecting one
     * clears the other, so both may end up unselected.
     */
    private void operatorRadioButton_itemStateChanged(ItemEvent event) {
        if (operatorRadioButton.isSelected()) {
            stationCallRadioButton.setSelected(false);
        }
    }

    private void stationCallRadioButton_itemStateChanged(ItemEvent event) {
        if (stationCallRadioButton.isSelected()) {
            operatorRadioButton.setSelected(false);
        }
    }

  private void onBackupFolderBrowse(ActionEvent e) {
    // A new chooser is built on each click and centred over this dialog: for a 700 by 600 dialog
    // at (100, 50) and a 500 by 400 chooser the top left is (200, 150).
    backupFolderDialogue = new FileDialogue(MainLogFrame.mainLogFrame,
        Messages.getString("ProfileDialog.526"), true);
    Dimension frameSize = backupFolderDialogue.getPreferredSize();
    Dimension actualSize = this.getSize();
    Point actualLoc = this.getLocation();
    backupFolderDialogue.setLocation((actualSize.width - frameSize.width) / 2
        + actualLoc.x, (actualSize.height - frameSize.height) / 2 + actualLoc.y);
    // The chooser's approve and cancel actions both arrive at onBackupFolderChosen, which tells
    // them apart by action command.
    backupFolderDialogue.fileChooser.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        onBackupFolderChosen(evt);
      }
    });
    File currentDirectory = null;
    try {
      // Starts in the parent of the current backup path when one is set, otherwise in the home
      // path; a path of one character or less counts as unset.
      File startFile = new File(Profile.backupPath);
      if (Profile.backupPath.length() > 1 && startFile.getParent() != null) {
        // Current path
        currentDirectory = new File(startFile.getParent());
      } else {
        // No current path
        currentDirectory = new File(JLog.jlogUserHomePath);
        if (currentDirectory == null) {
          currentDirectory = new File(System.getProperty("user.home"));
        }
      }
    } catch (Exception ex) {
    } catch (NoSuchMethodError err) {
    }
    // The root directory is the last fallback when building a start directory threw.
    if (currentDirectory == null) {
      currentDirectory = new File("/");
    }
    backupFolderDialogue.fileChooser.setCurrentDirectory(currentDirectory);
    // Only directories can be picked, opened as an open dialog with its own button texts.
    backupFolderDialogue.fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    backupFolderDialogue.fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
    backupFolderDialogue.fileChooser.setApproveButtonText(Messages.getString("ProfileDialog.530"));
    backupFolderDialogue.fileChooser.setApproveButtonToolTipText(Messages.getString("ProfileDialog.531"));
    backupFolderDialogue.show();
  }

  private void onBackupFolderChosen(ActionEvent e) {
    // A cancel closes the chooser and keeps the backup path.
    if (e.getActionCommand().equals(JFileChooser.CANCEL_SELECTION)) {
      backupFolderDialogue.dispose();
      return;
    }
    // An approval without a selected file falls back to the chooser's current directory.
    if (backupFolderDialogue.fileChooser.getSelectedFile() != null) {
      Profile.backupPath = backupFolderDialogue.fileChooser.getSelectedFile()
          .getPath();
    } else {
      Profile.backupPath = backupFolderDialogue.fileChooser.getCurrentDirectory()
          .getPath();
    }
    backupFolderDialogue.dispose();
    // The field shows only non-empty paths, although Profile.backupPath is assigned either way.
    if (Profile.backupPath != null && Profile.backupPath.length() > 0) {
      backupFolderTextField.setText(Profile.backupPath);
      backupFolderTextField.setToolTipText(Profile.backupPath);
    }
  }

  private void onBackupFolderDefault(ActionEvent e) {
    // The empty backup path is stored in Profile at once, before OK, and the field then shows
    // nothing.
    Profile.backupPath = "";
    backupFolderTextField.setText(Profile.backupPath);
    backupFolderTextField.setToolTipText(Profile.backupPath);
  }

  private void onIntDateFormat(ActionEvent e) {
    // The other two date handlers below do the same; only OK reads which format is selected.
    Profile.dateFormatChanged = true;
  }

  private void onEuDateFormat(ActionEvent e) {
    Profile.dateFormatChanged = true;
  }

  private void onUsDateFormat(ActionEvent e) {
    Profile.dateFormatChanged = true;
  }

  private void modelComboBox_actionPerformed(ActionEvent e) {
    // Index 0 is the blank entry that manufacturerComboBox_actionPerformed puts first, so only a real model (index 1 or
    // more) is acted on.
    int selectedRow = modelComboBox.getSelectedIndex() - 1;
    if (modelComboBox.getSelectedIndex() > 0 && selectedRow >= 0) {
      Profile.radioModel = modelComboBox.getSelectedItem().toString();
      // Kenwood models allow both modes; Icom manufacturers force auto updates on and auto refresh
      // off with all three controls disabled; other models clear and disable auto updates.
      if (Profile.radioModel.toUpperCase().startsWith("KENWOOD")) {
        autoUpdatesCheckBox.setSelected(Profile.isAutoUpdates);
        autoUpdatesCheckBox.setEnabled(true);
        // autoUpdatesCheckBox and autoRefreshCheckBox are kept mutually exclusive. Their handlers enforce the
        // same rule from the other side.
        if (autoUpdatesCheckBox.isSelected()) {
          autoRefreshCheckBox.setSelected(false);
        }
        autoRefreshCheckBox.setEnabled(true);
        isRadioOnline.setEnabled(true);
      } else if (Profile.radioManufacturer.toUpperCase().startsWith("ICOM")) {
        // These profile setters act at once, not on OK, so cancelling the dialog keeps them.
        profile.setAutoUpdatesMode(true);
        autoUpdatesCheckBox.setSelected(true);
        profile.setAutoRefresh(false);
        autoUpdatesCheckBox.setEnabled(false);
        autoRefreshCheckBox.setEnabled(false);
        isRadioOnline.setEnabled(false);
      } else {
        autoUpdatesCheckBox.setSelected(false);
        autoUpdatesCheckBox.setEnabled(false);
        autoRefreshCheckBox.setEnabled(true);
        isRadioOnline.setEnabled(true);
      }
      // The radio is started with the chosen model, port and rate when the rate is positive and
      // Radio reports it offline.
      int baud = new Integer((String) baudRateComboBox.getSelectedItem()).intValue();
      if (baud > 0 && !Radio.isRadioOnline) {
        profile.startRadio(Profile.radioModel, (String) serialPortComboBox
            .getSelectedItem(), baud);
      }
    }
  }

  private void manufacturerComboBox_actionPerformed(ActionEvent e) {
    // The blank entry empties the model list.
    if (manufacturerComboBox.getSelectedIndex() == 0) {
      modelComboBox.removeAllItems();
    } else {
      Profile.radioManufacturer = manufacturerComboBox.getSelectedItem().toString();
      // Icom forces auto updates on and auto refresh off in the profile immediately and disables
      // the three controls; other manufacturers re-enable them and clear both boxes.
      if (Profile.radioManufacturer.toUpperCase().startsWith("ICOM")) {
        profile.setAutoUpdatesMode(true);
        autoUpdatesCheckBox.setSelected(true);
        profile.setAutoRefresh(false);
        autoUpdatesCheckBox.setEnabled(false);
        autoRefreshCheckBox.setEnabled(false);
        isRadioOnline.setEnabled(false);
      } else {
        autoUpdatesCheckBox.setEnabled(true);
        autoRefreshCheckBox.setEnabled(true);
        isRadioOnline.setEnabled(true);
        autoUpdatesCheckBox.setSelected(false);
        autoRefreshCheckBox.setSelected(false);
      }
      // Rebuilding the list fires modelComboBox_actionPerformed for the blank first item, which it
      // ignores.
      modelComboBox.removeAllItems();
      modelComboBox.addItem("");
      String[] rigs = rigTableModel
        .getRigs(Profile.radioManufacturer, true);
      if (rigs != null) {
        for (String e2 : rigs) {
          if (e2 != null && e2.length() > 0) {
            modelComboBox.addItem(e2);
          }
        }
      }
    }
  }

  private void autoRefreshCheckBox_actionPerformed(ActionEvent e) {
    if (autoRefreshCheckBox.isSelected()) {
      autoUpdatesCheckBox.setSelected(false);
    }
  }

  private void onRefreshRateChanged(ChangeEvent e) {
    int newVal = isRadioOnline.getValue();
    boolean valChanged = (newVal != Profile.autoRefreshRate);
    Profile.autoRefreshRate = newVal;
    // The rate is pushed to the radio only when autoRefreshCheckBox is selected, the value changed, and the
    // radio frame exists.
    if (autoRefreshCheckBox.isSelected()) {
      if (valChanged) {
        // 35 becomes 3.5; OK uses the same value / 10 rule when it starts the refresher.
        float newVal2 = (new Float((float) newVal / 10)).floatValue();
        if (MainLogFrame.radioFrame != null) {
          Radio.setRefreshRate(newVal2);
        }
      }
    }
  }

  private void autoUpdatesCheckBox_actionPerformed(ActionEvent e) {
    if (autoUpdatesCheckBox.isSelected()) {
      autoRefreshCheckBox.setSelected(false);
    }
  }

  private void radioControlCheckBox_actionPerformed(ActionEvent e) {
    // Only the switch from no radio to radio is handled here, and Profile.isRadioPresent is set
    // true at once; unticking waits until OK stores the box.
    if (!Profile.isRadioPresent && radioControlCheckBox.isSelected()) {
      Profile.isRadioPresent = true;
      // A count of 1 means only the blank entry is present, so the ports have not been listed yet.
      if (serialPortComboBox.getItemCount() == 1) {
        try {
          if (ports == null) {
            ports = new Ports(true);
          }
          if (ports != null) {
            String[] comPorts = ports.getSerialPortList();
            if (comPorts[0] != null) {
              boolean contains = false;
              for (int i = 0; comPorts[i] != null; i++) {
                serialPortComboBox.addItem(comPorts[i]);
                if (comPorts[i].equals(Profile.comPort)) {
                  contains = true;
                }
              }
              // A stored port the lister did not report is appended so it can still be selected.
              if (!contains && Profile.comPort.length() > 0) {
                serialPortComboBox.addItem(Profile.comPort);
              }
              if (Profile.comPort.length() > 0) {
                serialPortComboBox.setSelectedItem(Profile.comPort);
                if (Profile.radioManufacturer.length() > 0
                    && Profile.radioModel.length() > 0)
                  modelComboBox.actionPerformed(null);
              }
            } else {
              // Warn the user to switch off the
              // configuration check box.
              int result = JOptionPane.showConfirmDialog(this,
                  MainLogFrame.radioWarning, Messages
                  .getString("ProfileDialog.539"),
                  JOptionPane.YES_NO_OPTION);
              if (result == JOptionPane.YES_OPTION) {
                Profile.isAnsweredComm = true;
                Profile.isRadioPresent = false;
                radioControlCheckBox.setSelected(false);
                profile.saveDefaults();
              }
            }
          }
        } catch (NoClassDefFoundError e2) {
          if (!Profile.isAnsweredComm) {
            int result = JOptionPane.showConfirmDialog(this,
                MainLogFrame.radioWarning, Messages
                .getString("ProfileDialog.540"),
                JOptionPane.YES_NO_OPTION);
            if (result == JOptionPane.YES_OPTION) {
              Profile.isAnsweredComm = true;
              Profile.isRadioPresent = false;
              radioControlCheckBox.setSelected(false);
              profile.saveDefaults();
            }
          }
        } catch (UnsatisfiedLinkError e2) {
          if (!Profile.isAnsweredComm) {
            int result = JOptionPane.showConfirmDialog(this,
                MainLogFrame.radioWarning, Messages
                .getString("ProfileDialog.541"),
                JOptionPane.YES_NO_OPTION);
            if (result == JOptionPane.YES_OPTION) {
              Profile.isAnsweredComm = true;
              Profile.isRadioPresent = false;
              radioControlCheckBox.setSelected(false);
              profile.saveDefaults();
            }
          }
        }
      }
    }
  }

  private void clusterNameTextField_actionPerformed(ActionEvent e) {
    // 1 + the index of the cluster entry whose short name, quoted or not, is the typed name
    int clusterIndex = 0;
    // clusterIndex stays 0 while no entry matches and the loop ends at the first match; a match at
    // entry 0 gives 1.
    for (int i = 0; i < Profile.clusterEntries && clusterIndex == 0; i++) {
      String shortName = new Tokenizer(Profile.clusterTable[i], ',', '\t').getNextToken();
      if (shortName.equals(clusterNameTextField.getText()) || shortName.equals("\"" + clusterNameTextField.getText() + "\"")) {
        clusterIndex = i + 1;
      }
    }
    if (clusterIndex > 0) {
      String entry = Profile.clusterTable[clusterIndex - 1];
      Tokenizer tok = new Tokenizer(entry, ',', '\t');
      // short name
      String clusterShortName = tok.getNextToken();
      // A token longer than two characters that starts with a quote loses its first and last
      // characters, so "abc" in quotes becomes abc; a bare pair of quotes is kept.
      if ((clusterShortName.length() > 2) && (clusterShortName.charAt(0) == '"')) {
        clusterShortName = clusterShortName.substring(1, clusterShortName.length() - 1);
      }
      // QSL source
      String clusterQSLSource = tok.getNextToken();
      if ((clusterQSLSource.length() > 2) && (clusterQSLSource.charAt(0) == '"')) {
        clusterQSLSource = clusterQSLSource.substring(1, clusterQSLSource.length() - 1);
      }
      clusterHostTextField.setText(clusterQSLSource);
      // Row height
      String rowHeightString = tok.getNextToken();
      if ((rowHeightString.length() > 2) && (rowHeightString.charAt(0) == '"')) {
        rowHeightString = rowHeightString.substring(1,
            rowHeightString.length() - 1);
      }
      clusterPortTextField.setText(rowHeightString);
    }
  }

  private void onHomeFolderBrowse(ActionEvent e) {
    homeFolderDialogue = new FileDialogue(MainLogFrame.mainLogFrame,
        Messages.getString("ProfileDialog.542"), true);
    Dimension frameSize = homeFolderDialogue.getPreferredSize();
    Dimension actualSize = this.getSize();
    Point actualLoc = this.getLocation();
    homeFolderDialogue.setLocation((actualSize.width - frameSize.width) / 2
        + actualLoc.x, (actualSize.height - frameSize.height) / 2 + actualLoc.y);
    homeFolderDialogue.fileChooser.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        onHomeFolderChosen(evt);
      }
    });
    File currentDirectory = null;
    try {
      // Starts in the parent of the current home path, or in the user.home directory when the path
      // is one character or shorter.
      String clusterPath = JLog.jlogUserHomePath;
      File startFile = new File(clusterPath);
      if ((clusterPath.length() > 1) && (startFile.getParent() != null)) {
        currentDirectory = new File(startFile.getParent());
      } else {
        currentDirectory = new File(System.getProperty("user.home"));
      }
    } catch (Exception ex) {
    } catch (NoSuchMethodError err) {
    }
    if (currentDirectory == null) {
      currentDirectory = new File("/");
    }
    homeFolderDialogue.fileChooser.setCurrentDirectory(currentDirectory);
    homeFolderDialogue.fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    homeFolderDialogue.fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
    homeFolderDialogue.fileChooser.setApproveButtonText(Messages.getString("ProfileDialog.546"));
    homeFolderDialogue.fileChooser.setApproveButtonToolTipText(Messages.getString("ProfileDialog.547"));
    homeFolderDialogue.setVisible(true);
  }

  private void onHomeFolderChosen(ActionEvent e) {
    // A cancel closes the chooser and keeps the home path.
    if (e.getActionCommand().equals(JFileChooser.CANCEL_SELECTION)) {
      homeFolderDialogue.dispose();
      return;
    }
    if (homeFolderDialogue.fileChooser.getSelectedFile() != null) {
      JLog.jlogUserHomePath = homeFolderDialogue.fileChooser
          .getSelectedFile().getPath();
    } else {
      JLog.jlogUserHomePath = homeFolderDialogue.fileChooser
          .getCurrentDirectory().getPath();
    }
    homeFolderDialogue.dispose();
    if (JLog.jlogUserHomePath != null && JLog.jlogUserHomePath.length() > 0) {
      homeFolderTextField.setText(JLog.jlogUserHomePath);
      homeFolderTextField.setToolTipText(JLog.jlogUserHomePath);
    }
  }

  private void onHomeFolderDefault(ActionEvent e) {
    // The empty home path is written to JLog.jlogUserHomePath at once, before OK.
    JLog.jlogUserHomePath = "";
    homeFolderTextField.setText(JLog.jlogUserHomePath);
    homeFolderTextField.setToolTipText(JLog.jlogUserHomePath);
  }

  private void addConfigRow() {
    // A negative index from addRow means no row could be added, and only an error is shown.
    int newRow = Profile.configTableModel.addRow();
    if (newRow >= 0) {
      configTable.setRowSelectionInterval(newRow, newRow);
      // configRow holds the row that the focus handlers compare their fields against.
      configRow = newRow;
      // Empty name and id fields get default texts so the new row can pass storeConfigFields' id
      // check.
      if (configNameTextField.getText().length() == 0)
        configNameTextField.setText(Messages.getString("ProfileDialog.551"));
      if (idTextField.getText().length() == 0)
        idTextField.setText(Messages.getString("ProfileDialog.552"));
    } else {
      JOptionPane.showMessageDialog(this, Messages
          .getString("ProfileDialog.553"), Messages
          .getString("ProfileDialog.554"), JOptionPane.ERROR_MESSAGE);
    }
  }

  private void onNewConfig(ActionEvent e) {
    // Both the configuration name and the id must be filled. The current callsign and country go
    // to Profile, a new row is selected and storeConfigFields writes the widgets into it, so the
    // new configuration starts as a copy of the fields on screen.
    if (configNameTextField.getText().length() > 0
        && idTextField.getText().length() > 0) {
      Profile.myCountry = countryTextField.getText();
      Profile.myCallsign = callsignTextField.getText();
      addConfigRow();
      storeConfigFields();
    } else {
      JOptionPane.showMessageDialog(this, Messages
          .getString("ProfileDialog.555"), Messages
          .getString("ProfileDialog.556"), JOptionPane.ERROR_MESSAGE);
    }
  }

  private void onDeleteConfig(ActionEvent e) {
    // rows is counted before the delete. With 5 rows, deleting row 2 reselects row 2, which now
    // holds the former row 3; deleting row 4, the last, selects row 3.
    int rows = configTable.getRowCount();
    int row = configTable.getSelectedRow();
    if (row >= 0) {
      Profile.configTableModel.deleteRow(row);
      if (row < rows - 1) {
        configTable.setRowSelectionInterval(row, row);
      } else if (row > 0) {
        row--;
        configTable.setRowSelectionInterval(row, row);
      }
      configRow = row;
      updateWithProfileValues();
    }
  }

  private void onUpdateConfig(ActionEvent e) {
    // Needs exactly one selected row and a yes answer; the row becomes configRow before
    // storeConfigFields writes to it.
    if (configTable.getSelectedRowCount() == 1) {
      if (JOptionPane.showConfirmDialog(this, Messages
          .getString("ProfileDialog.557"), Messages
          .getString("ProfileDialog.558"), JOptionPane.YES_NO_OPTION,
          JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
        configRow = configTable.getSelectedRow();
        Profile.myCountry = countryTextField.getText();
        Profile.myCallsign = callsignTextField.getText();
        storeConfigFields();
      }
    }
  }

  private void configTable_mouseClicked(MouseEvent e) {
    if (configTable.getSelectedRowCount() == 1) {
      configRow = configTable.getSelectedRow();
      updateWithProfileValues();
    }
  }

  private void configTable_keyReleased(KeyEvent e) {
    int keyCode = e.getKeyCode();
    // The selection has already moved when the key is released, so the row under the new selection
    // is loaded.
    if (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN
        || keyCode == KeyEvent.VK_ENTER) {
      configRow = configTable.getSelectedRow();
      updateWithProfileValues();
    }
  }

  private boolean checkOperatorCall() {
    int providedLen = 0;
    boolean result = true;
    // An empty operator call passes. Otherwise it needs a digit, at least four characters and a
    // main prefix: "AB1C" can pass, "ABCD" fails for lacking a digit and "A1B" for its length.
    String newPrefix = operatorTextField.getText().toUpperCase();
    if (newPrefix.length() > 0) {
      for (int i = 0; i < newPrefix.length(); i++) {
        if (newPrefix.charAt(i) >= '0' && newPrefix.charAt(i) <= '9') {
          providedLen = 1;
          break;
        }
      }
      int countryIndex = MainLogFrame.countryDb.getIndex(newPrefix,
          Messages.getString("ProfileDialog.559"));
      if (providedLen == 0 || newPrefix.length() < 4
          || MainLogFrame.countryDb.getMainPrefix(countryIndex).length() <= 0) {
        JOptionPane.showMessageDialog(this, Messages
            .getString("ProfileDialog.560")
            + Messages.getString("ProfileDialog.561"), Messages
            .getString("ProfileDialog.562"),
            JOptionPane.ERROR_MESSAGE);
        result = false;
      }
      // The field is upper-cased even when the check fails.
      operatorTextField.setText(newPrefix);
    }
    return result;
  }

  private void operatorTextField_focusLost(FocusEvent e) {
    // The check shows its error on each focus loss with an invalid call; the change flag is raised
    // independently of the result.
    checkOperatorCall();
    if (!operatorTextField.getText().equals(
        Profile.configTableModel.getValueAt(configRow, 8))) {
      isConfigChanged = true;
    }
  }

  private void ownerTextField_focusLost(FocusEvent e) {
    // Compared with additional slot 21 of the current row, where storeConfigFields puts the
    // upper-cased owner.
    if (!ownerTextField.getText().equals(
        Profile.configTableModel.getAdditional(configRow, 21))) {
      isConfigChanged = true;
    }
  }

  private void idTextField_focusLost(FocusEvent e) {
    // The id is upper-cased in place before being compared with column 0.
    idTextField.setText(idTextField.getText().toUpperCase());
    if (!idTextField.getText().equals(
        Profile.configTableModel.getValueAt(configRow, 0))) {
      isConfigChanged = true;
    }
  }

  private void mainCallCheckBox_focusLost(FocusEvent e) {
    // The main-call flag is kept as "true" in additional column 20. A ticked box marks a change
    // unless that column reads exactly "true".
    if (mainCallCheckBox.isSelected()
        && !Profile.configTableModel.getAdditional(configRow, 20).equals(
            "true")) {
      isConfigChanged = true;
    }
  }

	private void callsignTextField_focusLost(FocusEvent e) {
    	String call = "";
        // The typed call is compared ignoring case with column 1 of the row and with
        // Profile.myCallsign; only the second difference arms the list rebuild below.
        if(!callsignTextField.getText().equalsIgnoreCase(Profile.configTableModel.getValueAt(configRow,1).toString())) {
        	isConfigChanged=true;
        }
        if(!callsignTextField.getText().equalsIgnoreCase(Profile.myCallsign)) {
            isConfigChanged=true;
        	isCallsignChanged = true;
        }
    	call = callsignTextField.getText().toUpperCase();
    	callsignTextField.setText(call);

        int ictry = MainLogFrame.countryDb.getIndex(call,Messages.getString("ProfileDialog.564"));
        String pf = MainLogFrame.countryDb.getMainPrefix(ictry);
        // An empty main prefix means the country database did not recognise the call.
        // isCallsignChanged stays set, so the next focus loss tries the lookup again.
        if(pf.length()==0) {
        	JOptionPane.showMessageDialog(this,Messages.getString("ProfileDialog.565"),Messages.getString("ProfileDialog.566"),JOptionPane.ERROR_MESSAGE);
        	return;
        }
        if(!isCallsignChanged)  return;
        isCallsignChanged = false;
        String country = MainLogFrame.countryDb.getCountry(ictry);
        if(country != null &&  country.length()>0) {
        	dxccIndex = MainLogFrame.adif.getIndex(country);
        	// The state, county and IOTA lists are emptied before applyCountry refills them; when
        	// the entity index is 0 they stay empty.
        	stateComboBox.removeAllItems();
        	countyComboBox.removeAllItems();
        	iotaComboBox.removeAllItems();
        	Profile.myCountry = country;
			countryTextField.setText(country);
            if(dxccIndex > 0) {
                applyCountry(call);
            }
        }

	}
	private void applyCountry(String call) {
		// Repeats the prefix lookup so it can also be called from fillConfigFields; an unresolved
		// call changes nothing.
		int index = MainLogFrame.countryDb.getIndex(call,Messages.getString("ProfileDialog.567"));
        String pf = MainLogFrame.countryDb.getMainPrefix(index);
        if(pf.length()==0) {
        	return;
        }
        isCallsignChanged = false;

        String country = MainLogFrame.countryDb.getCountry(index);
        if((country != null) && (country.length()>0)) {
        	Profile.myCountry = country;
        	countryTextField.setText(country);
            dxccIndex = MainLogFrame.adif.getIndex(country);
        }
        // The entity's CQ and ITU zones replace whatever the combos showed; a list or range
        // missing from the items is appended once and selected.
        cqZoneComboBox.setSelectedIndex(0);
        String zoneCq = MainLogFrame.adif.getCqZone(dxccIndex);

        // a zone list or range is added to the combo when it is not one of its items
        if(((zoneCq.indexOf("/")) >= 0) || (zoneCq.indexOf("-")) >= 0) {
            cqZoneComboBox.setSelectedItem(zoneCq);
            if(cqZoneComboBox.getSelectedItem() == null || cqZoneComboBox.getSelectedIndex()==0) {
                cqZoneComboBox.addItem(zoneCq);
                cqZoneComboBox.setSelectedItem(zoneCq);
            }
        } else {
            cqZoneComboBox.setSelectedItem(zoneCq);
        }
        ituZoneComboBox.setSelectedIndex(0);
        String zoneIti = MainLogFrame.adif.getItuZone(dxccIndex);
        if(((zoneIti.indexOf("/")) >= 0) || (zoneIti.indexOf("-")) >= 0) {
        	ituZoneComboBox.setSelectedItem(zoneIti);
            if(ituZoneComboBox.getSelectedItem() == null || ituZoneComboBox.getSelectedIndex()==0) {
            	ituZoneComboBox.addItem(zoneIti);
            	ituZoneComboBox.setSelectedItem(zoneIti);
            }
        } else {
        	ituZoneComboBox.setSelectedItem(zoneIti);
        }
        String pfx = LogTableModel.parsePrefix(call);
        // these entities take their states from the county model, by the prefix's call area digit
        if(dxccIndex == 291 || dxccIndex==6 || dxccIndex==110) {
    		stateComboBox.removeAllItems();
    		stateComboBox.addItem("");
    		stateComboBox.setSelectedIndex(0);
			// The call area digit is the last character of the parsed prefix: a prefix ending in 6
			// lists the county model's states for 6, while one ending in a letter leaves dx at -1
			// and the list holds only the blank entry.
			int dx = -1;
			if(pfx.length() > 0) {
				String ss = pfx.substring(pfx.length()-1);
				try {
					Integer xx = new Integer(ss);
					dx = xx.intValue();
				}
				catch(Exception cx) {}
			}
            if(dx >= 0) {

        		// The state array ends at its first null entry.
        		String[] states =  MainLogFrame.countyModel.getStates(dx);
        		for(int i=0;i<states.length;i++) {
        			String state = states[i];
        			if(state == null) {
        				break;
        			}
					stateComboBox.addItem(state);
        		}
            }
        }
        else {
            // Other entities take their states from a subdivision file named by the entity index;
            // without the file, or with no entries, the state list is left empty, without even a
            // blank entry.
            File subdivisionFile = new File(Subdivisions.subdivPath + dxccIndex + ".xml");

            if(subdivisionFile.isFile()) {
                Subdivisions sd = new Subdivisions();
                Subdivisions.SubdivisionsData[] states = sd.readFile(dxccIndex,pfx);
                if(states != null && states.length>0) {
            		stateComboBox.removeAllItems();
            		stateComboBox.addItem("");
                	for(int i=0;i<states.length;i++) {
                		stateComboBox.addItem(states[i].name);
                	}
                } else {
            		stateComboBox.removeAllItems();
                }
            }else {
        		stateComboBox.removeAllItems();
            }
        }

        // The IOTA list is replaced only when the entity's continent and prefix yield references;
        // otherwise the previous items stay.
        String[] iotas = MainLogFrame.iotaModel.getIOTA_Numbers(MainLogFrame.adif.getContinent(dxccIndex),MainLogFrame.adif.getPrefix(dxccIndex),true);
        if(iotas.length > 0) {
    		iotaComboBox.removeAllItems();
    		iotaComboBox.addItem("");
            for(int i=0;i<iotas.length;i++) {
                iotaComboBox.addItem(iotas[i].trim());
            }
        }

	}
	private void allStatesCheckBox_actionPerformed(ActionEvent e) {
		String[] states = null;

		// This set also includes entity 1. Ticked, the county model is asked with -1 or the
		// subdivision reader with an empty prefix; unticked, the call area digit or the callsign's
		// prefix is passed instead.
		if(dxccIndex == 291 || dxccIndex==1 || dxccIndex==6 || dxccIndex==110) {
    		stateComboBox.removeAllItems();
    		stateComboBox.addItem("");
    		stateComboBox.setSelectedIndex(0);

    		if(allStatesCheckBox.isSelected()) {
				states = MainLogFrame.countyModel.getStates(-1);
    		} else {
    			int dx = -1;
    			String pfx = LogTableModel.parsePrefix(callsignTextField.getText().toUpperCase());
    			if(pfx.length() > 0) {
    				String ss = pfx.substring(pfx.length()-1);
    				try {
    					Integer xx = new Integer(ss);
    					dx = xx.intValue();
    				}
    				catch(Exception cx) {}
    			}
    			states = MainLogFrame.countyModel.getStates(dx);

    		}
        }
        else {
            File subdivisionFile = new File(Subdivisions.subdivPath + dxccIndex + ".xml");

            if(subdivisionFile.isFile()) {
                Subdivisions sd = new Subdivisions();
                sd.readFile(dxccIndex,"");
                if(allStatesCheckBox.isSelected()) {
                	states = sd.getStates("");
                } else {
                	String pfx =LogTableModel.parsePrefix(callsignTextField.getText().toUpperCase());
                	if(pfx.length() > 0) {
                		states= sd.getStates(pfx);
					}
                }
            }
        }
		// The list is rebuilt here from states: a blank entry followed by the states up to the
		// first null. When no source applies, states is null and only the blank entry remains.
		stateComboBox.removeAllItems();
		stateComboBox.addItem("");
        if(states != null) {
        	for(int i=0;i<states.length;i++) {
            	if(states[i] == null) {
            		break;
            	}
        		stateComboBox.addItem(states[i]);
        	}
        }
	}
	private void stateComboBox_actionPerformed(ActionEvent e) {
		String state = null;

		// For entities 291, 6 and 110 each state change rebuilds the county list with a blank
		// first entry selected; a null selection leaves it empty.
		if(dxccIndex == 291 || dxccIndex==6 || dxccIndex==110) {
		    state = (String) stateComboBox.getSelectedItem();
		     countyComboBox.removeAllItems();
		    if(state != null) {
			    String[] counties = MainLogFrame.countyModel.getCounties(state);
			    countyComboBox.addItem("");
				countyComboBox.setSelectedIndex(0);
			    if(counties != null) {
		    		for(int i=0;i<counties.length;i++) {
		    			countyComboBox.addItem(counties[i]);
		    		}
			    }
		    }
		}
		// Only a real state, index above 0, that differs from column 5 of the row marks the
		// configuration as changed.
		if(stateComboBox.getSelectedIndex() > 0) {
        	if(!stateComboBox.getSelectedItem().equals(Profile.configTableModel.getValueAt(configRow,5))) {
                isConfigChanged=true;
        	}
        }
	}
	private void countyComboBox_actionPerformed(ActionEvent e) {
    	if(countyComboBox.getSelectedIndex() > 0) {
        	if(!countyComboBox.getSelectedItem().equals(Profile.configTableModel.getValueAt(configRow,6))) {
                isConfigChanged=true;
        	}
    	}
	}
	private void iotaComboBox_focusLost(FocusEvent e) {
    	if(iotaComboBox.getSelectedIndex() > 0) {
        	// startsWith is used because storeConfigFields keeps only the first six characters of
        	// the item.
        	if(!(iotaComboBox.getSelectedItem().toString()).startsWith(Profile.configTableModel.getValueAt(configRow,7).toString())) {
                isConfigChanged=true;
        	}
    	}

	}
	private void streetTextField_focusLost(FocusEvent e) {
    	if(!streetTextField.getText().equals(Profile.configTableModel.getAdditional(configRow,1))) {
            isConfigChanged=true;
    	}

	}
	private void cityTextField_focusLost(FocusEvent e) {
    	if(!cityTextField.getText().equals(Profile.configTableModel.getValueAt(configRow,4))) {
            isConfigChanged=true;
    	}
	}
	private void rigTextField_focusLost(FocusEvent e) {
    	if(!rigTextField.getText().equals(Profile.configTableModel.getValueAt(configRow,2))) {
            isConfigChanged=true;
    	}
	}
	private void postalCodeTextField_focusLost(FocusEvent e) {
            if(!postalCodeTextField.getText().equals(Profile.configTableModel.getAdditional(configRow,2))) {
            	isConfigChanged=true;
            }
    	}

	private void emailTextField_focusLost(FocusEvent e) {

    	if(!emailTextField.getText().equals(Profile.configTableModel.getAdditional(configRow,14))) {
            isConfigChanged=true;
    	}
	}
	private void cqZoneComboBox_focusLost(FocusEvent e) {
		// The blank entry at index 0 does not count as a change; the ITU, location and account
		// handlers below follow the same rule.
		if(cqZoneComboBox.getSelectedIndex() > 0) {
	    	if(!cqZoneComboBox.getSelectedItem().equals(Profile.configTableModel.getAdditional(configRow,3))) {
	            isConfigChanged=true;
	    	}
		}
	}
	private void ituZoneComboBox_focusLost(FocusEvent e) {
		if(ituZoneComboBox.getSelectedIndex() > 0) {
	     	if(!ituZoneComboBox.getSelectedItem().equals(Profile.configTableModel.getAdditional(configRow,4))) {
	            isConfigChanged=true;
	    	}
		}

	}
	private void tqslLocationComboBox_focusLost(FocusEvent e) {
		if(tqslLocationComboBox.getSelectedIndex() > 0) {
	       	if(!tqslLocationComboBox.getSelectedItem().equals(Profile.configTableModel.getAdditional(configRow,15))) {
	            isConfigChanged=true;
	    	}
		}

	}
	private void eqslIdComboBox_focusLost(FocusEvent e) {
		if(eqslIdComboBox.getSelectedIndex() > 0) {
	        if(!eqslIdComboBox.getSelectedItem().equals(Profile.configTableModel.getAdditional(configRow,16))) {
	            isConfigChanged=true;
	        }
		}
	}
	private void lotwIdComboBox_focusLost(FocusEvent e) {
		if(lotwIdComboBox.getSelectedIndex() > 0) {
		    if(!lotwIdComboBox.getSelectedItem().equals(Profile.configTableModel.getAdditional(configRow,17))) {
		        isConfigChanged=true;
		    }
		}
	}
	private void nameTextField_focusLost(FocusEvent e) {

    	if(!nameTextField.getText().equals(Profile.configTableModel.getAdditional(configRow,0))) {
            isConfigChanged=true;
    	}
	}
	private void configNameTextField_focusLost(FocusEvent e) {
    	if(!configNameTextField.getText().equals(Profile.configTableModel.getAdditional(configRow,19))) {
            isConfigChanged=true;
    	}

	}
	private void idTextField_actionPerformed(ActionEvent e) {
    	// Enter compares without upper-casing, unlike the focus-lost handler.
    	if(!idTextField.getText().equals(Profile.configTableModel.getValueAt(configRow,0))) {
            isConfigChanged=true;
    	}

	}
	private void chooseFileMac() {
        String sDir = null, sFile = null;
        FileDialog ff=null;

        // On Mac an AWT FileDialog with a fresh owner frame replaces the Swing chooser; it stays
        // above other windows and is centred over this dialog.
        ff = new FileDialog(new Frame(), Messages.getString("ProfileDialog.582"), FileDialog.LOAD);
        Dimension ds = ff.getPreferredSize();
        Dimension d = getSize();
        Point p = getLocation();
        ff.setLocation((d.width - ds.width) / 2 + p.x, (d.height - ds.height) / 2 + p.y);
        ff.setAlwaysOnTop(true);
        ff.setDirectory(profile.get_tqslPath());
        // When the TQSL path yields no directory, the home path is used.
        if(ff.getDirectory()==null) {
            ff.setDirectory(JLog.jlogUserHomePath);
        }
		// FileDialog is modal, so setVisible returns only when it closes; a cancel gives a null
		// file and leaves the path unchanged.
		ff.setVisible(true);
		sDir = ff.getDirectory();
		sFile = ff.getFile();
		String p1,p2;
			if(sDir != null && sFile!=null && sFile.length()>0) {
				p1 = sDir;
				p2 = sFile;
				// The path is the directory followed by the file name, as the dialog reports them.
				Profile.tqslPath="";
				Profile.tqslPath+= p1;
				Profile.tqslPath+= p2;
				// an application bundle was chosen: use the executable inside it
				if(Profile.tqslPath.endsWith(".app")) {
					Profile.tqslPath+="/Contents/MacOS/tqsl";
				}
		        tqslPathTextField.setText(Profile.tqslPath);
		        tqslPathTextField.setToolTipText(Profile.tqslPath);
			}
	}
	private void onTqslBrowse(ActionEvent e) {
		// On Mac chooseFileMac handles the whole choice before returning; elsewhere the Swing
		// chooser reports later through onFileChosen.
		if(JLog.isMac) {
			chooseFileMac();
		}
		else {
			tqslDialogue = new FileDialogue(MainLogFrame.mainLogFrame,Messages.getString("ProfileDialog.587"),true);
	        Dimension ds = tqslDialogue.getPreferredSize();
	        Dimension d = getSize();
	        Point p = getLocation();
	        tqslDialogue.setLocation((d.width - ds.width) / 2 + p.x, (d.height - ds.height) / 2 + p.y);
	        tqslDialogue.fileChooser.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					onFileChosen(e);
				}
	        });
	        File dir = null;
	        File file = null;
	        try {
	        	dir = new File(profile.get_tqslPath()); // not necessarily a file
	        	if(dir != null) {
	        		file = dir.getParentFile();
	        	} else {
	        		file = new File(System.getProperty("user.home"));
	        	}
	        	// The chooser starts in the parent of the stored TQSL path, or in "." when there
	        	// is none.
	        	file = dir.getParentFile();
	        }
	        catch(Exception ex) {}
	        catch(NoSuchMethodError ey) {}
	        if(file == null) {
	            file = new File(".");
	        }
	        tqslDialogue.fileChooser.setCurrentDirectory(file);
	        tqslDialogue.fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
	        // The stored file name is preselected, and both files and directories may be chosen.
	        tqslDialogue.fileChooser.setSelectedFile(new File(dir.getName()));
	        tqslDialogue.fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
	        tqslDialogue.fileChooser.setApproveButtonText(Messages.getString("ProfileDialog.590"));
	        tqslDialogue.fileChooser.setApproveButtonToolTipText(Messages.getString("ProfileDialog.591"));

	        tqslDialogue.setVisible(true);
	 	}
	}
	private void onFileChosen(ActionEvent e) {
      		// A cancel closes the dialog and keeps the TQSL path. On approve with no selected
      		// file, the current directory's path is used.
      		if (e.getActionCommand().equals(JFileChooser.CANCEL_SELECTION)) {
      			tqslDialogue.dispose();
      			return;
      		}
      		if(tqslDialogue.fileChooser.getSelectedFile()!=null) {
    			Profile.tqslPath = tqslDialogue.fileChooser.getSelectedFile().getPath();
    		}
    		else {
    			Profile.tqslPath = tqslDialogue.fileChooser.getCurrentDirectory().getPath();
    		}
    		tqslDialogue.dispose();
	        if((Profile.tqslPath != null) && (Profile.tqslPath.length()>0)) {
	        	tqslPathTextField.setText(Profile.tqslPath);
	        	tqslPathTextField.setToolTipText(Profile.tqslPath);
	        }
	}
	private void ssidComboBox_actionPerformed(ActionEvent e) {
        // Previews the cluster login: with Profile.myCallsign "AB1CD" and SSID "3" label S reads
        // "AB1CD-3", and the blank entry shows the call alone. It uses the stored callsign, not
        // the field.
        String subd = ssidComboBox.getSelectedItem().toString();
        if(subd != null) {
        	if(subd.length()>0) {
        		S.setText(Profile.myCallsign + "-" + subd);
        	} else {
        		S.setText(Profile.myCallsign);
        	}
        }

	}
	void warnSelection() {
		// Shown by onClusterUp and onClusterDown when the selection is not exactly one row.
		JOptionPane.showMessageDialog(this, Messages.getString("ProfileDialog.593"),Messages.getString("ProfileDialog.594"),JOptionPane.ERROR_MESSAGE);
	}
	private void onAddCluster(ActionEvent e) {
    	// The input fields are cleared for the new row. For row 10 and a row height of 16 the
    	// scroll rectangle is (10, 144, 100, 160).
    	int i = clusterListModel.addRow();
    	clusterNameTextField.setText("");
    	clusterHostTextField.setText("");
    	clusterPortTextField.setText("");
    	clusterPasswordField.setText("");
    	clusterListTable.clearSelection();
    	if(i>=0) {
    		clusterListTable.setRowSelectionInterval(i,i);
    		int rh = clusterListTable.getRowHeight();
        	Rectangle rc = new Rectangle(i,rh*i - rh,100,rh*i);
        	clusterListTable.scrollRectToVisible(rc);
        	isClusterListChanged = true;
    	}
    	else {
            JOptionPane.showMessageDialog(this, Messages.getString("ProfileDialog.599"),Messages.getString("ProfileDialog.600"),JOptionPane.ERROR_MESSAGE);
    	}

	}
	private void fillClusterFields(int ix) {
		// Columns 0 to 3 of the cluster table fill the name, host, port and password fields.
		String seconds = (clusterListTable.getValueAt(ix,0)).toString();
		clusterNameTextField.setText(seconds);
		String source = (clusterListTable.getValueAt(ix,1)).toString();
		clusterHostTextField.setText(source);
		String height = (clusterListTable.getValueAt(ix,2)).toString();
		clusterPortTextField.setText(height);
		String degrees = (clusterListTable.getValueAt(ix,3)).toString();
		clusterPasswordField.setText(degrees);
	}
	private void deleteRowAt(int ix) {
    	clusterListModel.deleteRow(ix);
    	// The same index is reselected unless it now lies past the end: with 5 rows, deleting
    	// index 4 selects index 3. With no rows left nothing is selected.
    	int nRows = clusterListTable.getRowCount();
    	clusterListTable.clearSelection();
    	if(nRows > 0) {
    		if(ix >= nRows  && ix > 0) {
    			ix--;
    		}
	    	clusterListTable.addRowSelectionInterval(ix,ix);
    	}
    	isClusterListChanged=true;

	}
	private void onDeleteClusters(ActionEvent e) {
		int i=0;
    	if(clusterListTable.getSelectedRowCount() < 1) {
            JOptionPane.showMessageDialog(this, Messages.getString("ProfileDialog.601"),Messages.getString("ProfileDialog.602"),JOptionPane.ERROR_MESSAGE);
    	}
    	else {
    		// Rows are deleted from the highest index down so the indices still to come stay
    		// valid: selected rows 1 and 3 are removed as 3, then 1.
    		int[] ix = clusterListTable.getSelectedRows();
    		for(i=ix.length-1;i>=0;i--) {
    			deleteRowAt(ix[i]);
    		}
			// The fields then show the row deleteRowAt left selected.
			i = clusterListTable.getSelectedRow();
    		if(i>=0) {
    			fillClusterFields(i);
    		}
    	}

	}

	/**
	 * Routes focus loss of qrzCallsignTextField to qrzCallsignTextField_focusLost; the password
	 * field has a twin below.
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
	 * Toggle dtr. 
	 */
	private void onDtrToggle(final ActionEvent e) {
		try {
			// The toggle is written to the serial stream at once, not on OK; a missing stream or
			// native library is ignored.
			profile.oStream.setDTR(this.mI.isSelected());
		} catch (final NullPointerException err) {
		} catch (final UnsatisfiedLinkError err1) {
		}
	}

	/**
	 * Resets the menu font name and size combos to their first entry.
	 */
	private void onMenuFontDefault(final ActionEvent e) {
		// Index 0 is the blank entry, which checkFonts reads as no font name and size 0.
		this.menuFontNameComboBox.setSelectedIndex(0);
		this.menuFontSizeComboBox.setSelectedIndex(0);
	}

	/**
	 * Resets the dialogue font name and size combos to their first entry.
	 */
	private void onDialogFontDefault(final ActionEvent e) {
		this.dialogFontNameComboBox.setSelectedIndex(0);
		this.dialogFontSizeComboBox.setSelectedIndex(0);
	}

	/**
	 * Resets the monospaced font name and size combos to their first entry.
	 */
	private void onMonoFontDefault(final ActionEvent e) {
		this.monoFontNameComboBox.setSelectedIndex(0);
		this.monoFontSizeComboBox.setSelectedIndex(0);
	}

	/**
	 * Resets the TextArea font name and size combos to their first entry.
	 */
	private void onTextAreaFontDefault(final ActionEvent e) {
		this.textAreaFontNameComboBox.setSelectedIndex(0);
		this.textAreaFontSizeComboBox.setSelectedIndex(0);
	}

	/**
	 * Action handler that does nothing.
	 */
	private void flowControlComboBox_actionPerformed(final ActionEvent e) {
	}

	/**
	 * Reorder rows such that selected rows move one position up in clusterListTable.
	 */
	private void onClusterUp(final ActionEvent e) {
		if (this.clusterListTable.getSelectedRowCount() == 1) {
			final int length = this.clusterListTable.getColumnCount();
			int i;
			final int row = this.clusterListTable.getSelectedRow();
			// The selected row swaps each column with the row above, then the selection and fields
			// follow it; for row 3 the contents of rows 2 and 3 are exchanged.
			if (row > 0) {
				for (i = 0; i < length; i++) {
					final Object hold = this.clusterListTable.getValueAt(row - 1, i);
					this.clusterListTable.setValueAt(this.clusterListTable.getValueAt(row, i), row - 1, i);
					this.clusterListTable.setValueAt(hold, row, i);
				}
				this.clusterListTable.clearSelection();
				this.clusterListTable.addRowSelectionInterval(row - 1, row - 1);
				this.fillClusterFields(row - 1);
				// isClusterListChanged marks unsaved table edits. Every edit sets it, and only
				// onSaveClusters clears it.
				this.isClusterListChanged = true;
			}
		} else {
			this.warnSelection();

		}

	}

	/**
	 * Reorder rows such that selected rows move one position down in clusterListTable.
	 */
	private void onClusterDown(final ActionEvent e) {
		if (this.clusterListTable.getSelectedRowCount() == 1) {
			int i;
			final int length = this.clusterListTable.getRowCount();
			final int columns = this.clusterListTable.getColumnCount();
			final int row = this.clusterListTable.getSelectedRow();

			if ((row >= 0) && (row < (length - 1))) {
				// The row below must have a non-empty column 0; an empty one leaves the order
				// unchanged.
				if (((this.clusterListTable.getValueAt(row + 1, 0)).toString()).length() > 0) {
					for (i = 0; i < columns; i++) {
						final Object hold = this.clusterListTable.getValueAt(row + 1, i);
						this.clusterListTable.setValueAt(this.clusterListTable.getValueAt(row, i), row + 1, i);
						this.clusterListTable.setValueAt(hold, row, i);
					}
					this.clusterListTable.clearSelection();
					this.clusterListTable.addRowSelectionInterval(row + 1, row + 1);
					this.fillClusterFields(row + 1);
				}
			}
			this.isClusterListChanged = true;
		} else {
			this.warnSelection();
		}
	}

	/** 
	 * Saves the spots table model to its file.
	 */
	private void onSaveClusters(final ActionEvent ae) {
		// OK and Cancel call this with a null event.
		this.clusterListModel.saveFile();
		this.isClusterListChanged = false;
	}

	/**
	 * Imports rows into clusterListTable and selects and scrolls to the last one.
	 */
	private void onImportClusters(final ActionEvent e) {
		final int rows = this.clusterListModel.getRowCount();
		final int added = this.clusterListModel.importFile();
		// The last imported row is rows + added - 1: with 20 rows and 5 imported it is row 24, and
		// with height 16 the rectangle is (24, 368, 100, 384).
		final int position = (rows + added) - 1;
		this.clusterListTable.clearSelection();

		if ((added > 0) && (position >= 0)) {
			this.clusterListTable.setRowSelectionInterval(position, position);
			final int height = this.clusterListTable.getRowHeight();
			final int vposition = height * position;
			final Rectangle rect = new Rectangle(position, vposition - height, 100, vposition);
			this.clusterListTable.scrollRectToVisible(rect);
			this.isClusterListChanged = true;
		}
	}

	/**
	 * Fill fields with row information after key event.
	 */
	private void clusterListTable_keyReleased(final KeyEvent e) {
		final int code = e.getKeyCode();
		// Only arrow up, arrow down and Enter refresh the fields. Columns 0 to 3 map to
		// clusterName, clusterHost, clusterPortTextField and clusterPasswordField, the same mapping the
		// focus-lost handlers write back.
		if ((code == KeyEvent.VK_UP) || (code == KeyEvent.VK_DOWN) || (code == KeyEvent.VK_ENTER)) {
			final int row = this.clusterListTable.getSelectedRow();
			String value = (this.clusterListTable.getValueAt(row, 0)).toString();
			this.clusterNameTextField.setText(value);
			value = (this.clusterListTable.getValueAt(row, 1)).toString();
			this.clusterHostTextField.setText(value);
			value = (this.clusterListTable.getValueAt(row, 2)).toString();
			this.clusterPortTextField.setText(value);
			value = (this.clusterListTable.getValueAt(row, 3)).toString();
			this.clusterPasswordField.setText(value);
		}
	}

	/**
	 * Fill fields with row information after click event.
	 */
	private void clusterListTable_mouseClicked(final MouseEvent e) {
		if (this.clusterListTable.getSelectedRowCount() == 1) {
			final int row = this.clusterListTable.getSelectedRow();
			String value = (this.clusterListTable.getValueAt(row, 0)).toString();
			this.clusterNameTextField.setText(value);
			value = (this.clusterListTable.getValueAt(row, 1)).toString();
			this.clusterHostTextField.setText(value);
			value = (this.clusterListTable.getValueAt(row, 2)).toString();
			this.clusterPortTextField.setText(value);
			value = (this.clusterListTable.getValueAt(row, 3)).toString();
			this.clusterPasswordField.setText(value);
		}
	}

	/**
	 * Update table row on telnet host change. 
	 * Focus Lost Listener: Check if edited by user or dropped selected.
	 */
	private void clusterNameTextField_focusLost(final FocusEvent e) {
		// only for spotTable update, don't update telnet host
		final String value = this.clusterNameTextField.getText();
		// Compared with Profile.telnetHostName; a name equal to it is not written into the row
		// even when the row holds something else.
		if (!value.equals(Profile.telnetHostName)) {
			this.isClusterListChanged = true;
			final int row = this.clusterListTable.getSelectedRow();
			if (row >= 0) {
				this.clusterListTable.setValueAt(value, row, 0);
			}
		}
	}

	/**
	 * Update table row on source address change. 
	 * Focus Lost Listener: Check if edited by user or dropped selected.
	 */
	private void clusterHostTextField_focusLost(final FocusEvent e) {
		// only for spotTable update, don't update DCXHost
		final String value = this.clusterHostTextField.getText();
		if (!value.equals(Profile.dxcHost)) {
			this.isClusterListChanged = true;
			final int row = this.clusterListTable.getSelectedRow();
			if (row >= 0) {
				this.clusterListTable.setValueAt(value, row, 1);
			}
		}
	}

	/**
	 * Update table row on telnet password change. 
	 * Focus Lost Listener: Check if edited by user or dropped selected.
	 */
	private void clusterPasswordField_focusLost(final FocusEvent e) {
		// only for spotTable update, don't update password
		final String value = this.clusterPasswordField.getText();
		if (!value.equals(Profile.telnetPassword)) {
			this.isClusterListChanged = true;
			final int row = this.clusterListTable.getSelectedRow();
			if (row >= 0) {
				this.clusterListTable.setValueAt(value, row, 3);
			}
		}

	}

	/**
	 * Update table row on port change. 
	 * Focus Lost Listener: Check if edited by user or dropped selected.
	 */
	private void clusterPortTextField_focusLost(final FocusEvent e) {
		// only for spotTable update, don't update DXCPort
		final String value = this.clusterPortTextField.getText();
		final int row = this.clusterListTable.getSelectedRow();
		// The port is also compared with the selected row's column 2, so unlike the other cluster
		// fields a value equal to Profile.dxcPort is still written into a row that differs.
		if (!value.equals(Profile.dxcPort)
				|| ((row >= 0) && !value.equals((this.clusterListTable.getValueAt(row, 2)).toString()))) {
			this.isClusterListChanged = true;
			if (row >= 0) {
				this.clusterListTable.setValueAt(value, row, 2);
			}
		}
	}

	/**
	 * Stops the modem status checker with the dialog.
	 */
	@Override
	public void dispose() {
		// Interrupting wakes the checker from its sleep and ends it before super.dispose releases
		// the window.
		if (modemStatusChecker != null) {
			modemStatusChecker.interrupt();
		}
		super.dispose();
	}

	/** 
	 * Polls the modem status every two seconds and updates the indicator icons.
	 */
	private class ModemStatusChecker extends Thread {

		@Override
		public void run() {
			// cont turns false when the status read throws; the icons are updated once more from
			// the last value, the thread sleeps, leaves the loop and shows an error. A missing
			// class is ignored and polling goes on.
			boolean cont = true;
			int iKeep = 0;
			do {
				try {
					iKeep = profile.oStream.getModemStatus();
				} catch (final Exception e) {
					cont = false;
				} catch (final NoClassDefFoundError err) {
				}
				// Bits 0x0001 through 0x0020 map in order to indicators 1 to 6: a set bit shows
				// activeIcon, a clear bit shows inactiveIcon. On a failed read iKeep keeps
				// its last value, so the icons show the previous status.
				if ((iKeep & 0x0001) > 0) {
					ProfileDialog.this.jI.setIcon(ProfileDialog.this.activeIcon);
				} else {
					ProfileDialog.this.jI.setIcon(ProfileDialog.this.inactiveIcon);
				}
				if ((iKeep & 0x0002) > 0) {
					ProfileDialog.this.sI.setIcon(ProfileDialog.this.activeIcon);
				} else {
					ProfileDialog.this.sI.setIcon(ProfileDialog.this.inactiveIcon);
				}
				if ((iKeep & 0x0004) > 0) {
					ProfileDialog.this.aI.setIcon(ProfileDialog.this.activeIcon);
				} else {
					ProfileDialog.this.aI.setIcon(ProfileDialog.this.inactiveIcon);
				}
				if ((iKeep & 0x0008) > 0) {
					ProfileDialog.this.eI.setIcon(ProfileDialog.this.activeIcon);
				} else {
					ProfileDialog.this.eI.setIcon(ProfileDialog.this.inactiveIcon);
				}
				if ((iKeep & 0x0010) > 0) {
					ProfileDialog.this.nI.setIcon(ProfileDialog.this.activeIcon);
				} else {
					ProfileDialog.this.nI.setIcon(ProfileDialog.this.inactiveIcon);
				}
				if ((iKeep & 0x0020) > 0) {
					ProfileDialog.this.oI.setIcon(ProfileDialog.this.activeIcon);
				} else {
					ProfileDialog.this.oI.setIcon(ProfileDialog.this.inactiveIcon);
				}
				// The interrupt from dispose ends this thread without a message.
				try {
					sleep(2000);
				} catch (final InterruptedException e2) {
					return;
				}
			} while (cont);
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, Messages.getString("ProfileDialog.603"), //$NON-NLS-1$
					Messages.getString("ProfileDialog.604"), //$NON-NLS-1$
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Sets add-flag after finishing editing the qrz callsign field. 
	 */
	protected void qrzCallsignTextField_focusLost(final FocusEvent e) {
		final String txt = this.qrzCallsignTextField.getText();
		// Compared with profile.getQrzUser; OK copies the field into Profile.qrzUser whether or
		// not this flag is set.
		if (!txt.equals(profile.getQrzUser())) {
			this.isConfigChanged = true;
		}
	}

	/** 
	 * Sets add-flag after finishing editing the qrz password field. 
	 */
	protected void qrzPasswordField_focusLost(final FocusEvent e) {
		final String txt = this.qrzPasswordField.getText();
		// Compares the plain-text password with the profile's stored one; an identical entry
		// leaves isConfigChanged unchanged.
		if (!txt.equals(profile.getQrzPassword())) {
			this.isConfigChanged = true;
		}
	}

	/** 
	 * Sets add-flag after a focus loss.
	 */
	private void xmxComboBox_focusLost(final FocusEvent e) {
		this.isXmxChanged = true;
	}

}
