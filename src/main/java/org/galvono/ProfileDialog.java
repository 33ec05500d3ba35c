package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import org.galvono.common.FileDialogue;
import org.galvono.radioComm.Ports;

/**
 * Every field below is created when a dialog is constructed, in declaration order, and most of
 * them are Swing components; construct the dialog on the event dispatch thread, as Swing requires.
 */
public class ProfileDialog extends JDialog {
	/**
	 * A fixed UID keeps the serialized form compatible when fields are added or removed; JDialog
	 * is Serializable through Component, so without it a computed UID would change with every such
	 * edit.
	 */
	private static final long	serialVersionUID				= 1L;

	/**
	 * These three stay null until assigned; nothing here creates them.
	 */
	private FileDialogue		HPRM							= null;
	private FileDialogue		actionPerformed					= null;
	private FileDialogue		add								= null;
	/**
	 * Static and null until something assigns it; every dialog sees the same array, so readers
	 * must handle null.
	 */
	private static String[]		addActionListener				= null;
	/**
	 * Static and not final, so one array is shared by every dialog: writing into an element, or
	 * reassigning the field, changes it for all instances. Holds seven strings, "8" through "14",
	 * in ascending order.
	 */
	private static String[]		addChangeListener				= { "8", "9", "10", "11", "12", "13", "14" };

	/**
	 * One Profile shared by every ProfileDialog and visible to the whole package; it stays null
	 * until set, so code reading it before assignment must check for null.
	 */
	static Profile				profile							= null;

	/**
	 * Explicitly zero and false, the same values Java would give these fields anyway; they belong
	 * to each dialog, unlike the static fields above.
	 */
	private int					addFocusListener				= 0;

	private boolean				addItem							= false;
	private int					addItemListener					= 0;
	private boolean				addKeyListener					= false;
	private boolean				addMouseListener				= false;
	private boolean				addRow							= false;
	/**
	 * Created once, when the class is initialized, before any dialog exists; every dialog shares
	 * this single instance.
	 */
	private static FontHandler	addRowSelectionInterval			= new FontHandler();
	/**
	 * Null until assigned; nothing here creates it.
	 */
	private Ports				adif							= null;
	/**
	 * Both icons stay null until assigned; a null icon on a label or button shows no image.
	 */
	private ImageIcon			append;
	private ImageIcon			autoRefreshRate;
	private JPanel				backupFrequency					= new JPanel();
	private JPanel				backupPath						= new JPanel();
	private JButton				baudRate						= new JButton();
	private BorderLayout		charAt							= new BorderLayout();
	private JPanel				checkFonts						= new JPanel();
	private JPanel				checkVmOptions					= new JPanel();
	private JPanel				clearSelection					= new JPanel();
	private JButton				clusterTable					= new JButton();
	/**
	 * Starts with no tabs; until one is added, getSelectedIndex returns -1.
	 */
	private JTabbedPane			comPort							= new JTabbedPane();
	private JButton				confPath						= new JButton();
	private JComboBox			configTableModel				= new JComboBox();
	private FlowLayout			controlText						= new FlowLayout();
	private JPanel				convertLogDates					= new JPanel();
	private JPanel				convertModes					= new JPanel();
	private JTextField			countryDb						= new JTextField();
	private JLabel				countyModel						= new JLabel();
	private JPanel				createBevelBorder				= new JPanel();
	private JPanel				createEmptyBorder				= new JPanel();
	private JPanel				createEtchedBorder				= new JPanel();
	private FlowLayout			createLineBorder				= new FlowLayout();
	private JRadioButton		currentConfig					= new JRadioButton();
	private JLabel				dateFormat						= new JLabel();
	private JRadioButton		dateFormatChanged				= new JRadioButton();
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
	private JComboBox			getColumnWidth					= new JComboBox();
	private JLabel				getContinent					= new JLabel();
	private FlowLayout			getCounties						= new FlowLayout();
	private JPanel				getCountry						= new JPanel();
	/**
	 * Borders declared without an initializer stay null until assigned; setBorder with null leaves
	 * a component with no border rather than failing.
	 */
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
	/**
	 * Contents are read through getPassword, which returns a char array; getText on a password
	 * field is deprecated.
	 */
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
	 * A ButtonGroup starts empty and only makes buttons mutually exclusive once they are added to
	 * it; a radio button left out of every group can be selected alongside the others.
	 */
	private ButtonGroup			getMonoFontName					= new ButtonGroup();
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
	private JTextField			getQslSource					= new JTextField();
	private FlowLayout			getResource						= new FlowLayout();
	private JPanel				getRigs							= new JPanel();
	private JPanel				getRowCount						= new JPanel();
	private JTextField			getRowHeight					= new JTextField();
	private JLabel				getScrollableUnitIncrement		= new JLabel();
	private Border				getSelectedFile;
	private TitledBorder		getSelectedIndex;
	private FlowLayout			getSelectedItem					= new FlowLayout();
	private Border				getSelectedRow;
	private TitledBorder		getSelectedRowCount;
	/**
	 * Empty until buttons are added; only members are kept to a single selection.
	 */
	private ButtonGroup			getSelectedRows					= new ButtonGroup();
	private JPanel				getSerialPortList				= new JPanel();
	private JPanel				getStates						= new JPanel();
	private JRadioButton		getString						= new JRadioButton();
	private JRadioButton		getTableHeader					= new JRadioButton();
	private JRadioButton		getText							= new JRadioButton();
	private Border				getTextAreaFontName;
	private TitledBorder		getTextAreaFontSize;
	/**
	 * Empty until buttons are added; only members are kept to a single selection.
	 */
	private ButtonGroup			getToday						= new ButtonGroup();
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
	private FlowLayout			iotaModel						= new FlowLayout();
	private JComboBox			isAnsweredComm					= new JComboBox();
	private JLabel				isAssumeElectronicReceivedQsl	= new JLabel();
	private JLabel				isAssumeElectronicSentQsl		= new JLabel();
	private FlowLayout			isAutoRefresh					= new FlowLayout();
	private JPanel				isAutoUpdates					= new JPanel();
	private JCheckBox			isDTR							= new JCheckBox();
	private JComboBox			isDebug							= new JComboBox();
	private JLabel				isFile							= new JLabel();
	private FlowLayout			isKeepEntryOnTop				= new FlowLayout();
	private JPanel				isLinux							= new JPanel();
	private JPanel				isMac							= new JPanel();
	/**
	 * The no-argument JSlider is horizontal with range 0 to 100 and starts at 50.
	 */
	private JSlider				isRadioOnline					= new JSlider();
	private FlowLayout			isRadioPresent					= new FlowLayout();
	private JLabel				isSelected						= new JLabel();
	private JComboBox			isShowFilenameInTitle			= new JComboBox();
	private JCheckBox			isWarnInternet					= new JCheckBox();
	private JLabel				javaVersion						= new JLabel();
	private RigTableModel		jlogUserHomePath				= new RigTableModel();
	private JPanel				lastBackup						= new JPanel();
	private JCheckBox			latDegTextField					= new JCheckBox();
	private FlowLayout			latDirComboBox					= new FlowLayout();
	private JPanel				latMinTextField					= new JPanel();
	/**
	 * Starts with no tabs; until one is added, getSelectedIndex returns -1.
	 */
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
	/**
	 * Contents are read through getPassword as a char array, as for every JPasswordField.
	 */
	private JPasswordField		lonDegTextField					= new JPasswordField();
	private JPanel				lonDirComboBox					= new JPanel();
	private JLabel				lonMinTextField					= new JLabel();
	private JTextField			lonSecTextField					= new JTextField();
	private FlowLayout			longitudeDeg					= new FlowLayout();
	/**
	 * Field initializers run top to bottom, so this etched border must stay above the next line,
	 * which wraps it; declaring it below would be an illegal forward reference and would not
	 * compile. Highlight is white, shadow is RGB 177, 166, 130.
	 */
	private Border				longitudeDir					= BorderFactory.createEtchedBorder( Color.white, new Color( 177, 166, 130 ) );
	/**
	 * The title is fetched under key "ProfileDialog.26" once, while the dialog is being
	 * constructed; the String is kept by the border, so text looked up later under that key never
	 * reaches an existing dialog.
	 */
	private Border				longitudeMin					= new TitledBorder( longitudeDir, Messages.getString( "ProfileDialog.26" ) );
	private JLabel				longitudeSec					= new JLabel();
	private JPanel				lotw_Auto						= new JPanel();
	private JPanel				lotw_Manual						= new JPanel();
	private JTextField			lotw_Password					= new JTextField();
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
	 * Empty until buttons are added; only members are kept to a single selection.
	 */
	private ButtonGroup			parseInt						= new ButtonGroup();
	private JCheckBox			parsePrefix						= new JCheckBox();
	private JLabel				previousTableModel				= new JLabel();
	private JLabel				primaryToLong					= new JLabel();
	private FlowLayout			primaryToShort					= new FlowLayout();
	private JRadioButton		printStackTrace					= new JRadioButton();
	private JPanel				qrzAutoAddress					= new JPanel();
	private JRadioButton		qrzAutoGrid						= new JRadioButton();
	private JPanel				qrzAutoName						= new JPanel();
	private JComboBox			qrzAutoPos						= new JComboBox();
	private JLabel				qrzAutoQTH						= new JLabel();
	private VerticalFlowLayout	qrzManAddress					= new VerticalFlowLayout();
	private JLabel				qrzManGrid						= new JLabel();
	private JLabel				qrzManName						= new JLabel();
	private JTextField			qrzManPos						= new JTextField();
	private JPanel				qrzManQTH						= new JPanel();
	private JLabel				qrzPassword						= new JLabel();
	private JPanel				qrzUser							= new JPanel();
	private GeoPanel			qslSource						= new GeoPanel();

	private JTextField			radioFrame						= new JTextField();
	private JTextField			radioManufacturer				= new JTextField();
	private JLabel				radioModel						= new JLabel();
	private JTextField			radioWarning					= new JTextField();
	private JTextField			reInit							= new JTextField();
	private JLabel				readFile						= new JLabel();
	private JLabel				rebuildStatus					= new JLabel();
	private JComboBox			removeAllItems					= new JComboBox();
	private JLabel				save							= new JLabel();
	private JLabel				saveDefaults					= new JLabel();
	private JLabel				saveFile						= new JLabel();
	private JTextField			saveFonts						= new JTextField();
	private JComboBox			screenManager					= new JComboBox();
	private BorderLayout		scrollRectToVisible				= new BorderLayout();
	private JLabel				setAdditional					= new JLabel();
	private JComboBox			setAlignment					= new JComboBox();
	private JLabel				setAlwaysOnTop					= new JLabel();
	private JTextField			setApproveButtonText			= new JTextField();
	private JPanel				setApproveButtonToolTipText		= new JPanel();
	private JComboBox			setAssumeElectronicReceivedQsl	= new JComboBox();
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
	 * Built with an empty default model, so it has zero rows and zero columns until a model is set
	 * or filled.
	 */
	private JTable				setDialogType					= new JTable();
	private JTextField			setDirectory					= new JTextField();
	private JLabel				setEditable						= new JLabel();
	private JTextField			setEnabled						= new JTextField();
	private JLabel				setExtent						= new JLabel();
	private JTextField			setFileSelectionMode			= new JTextField();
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
	private JTextField			setMajorTickSpacing				= new JTextField();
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
	/**
	 * Must stay above the next line, which wraps this border; reversing the two is an illegal
	 * forward reference.
	 */
	private Border				setSelectedItem					= BorderFactory.createEtchedBorder();
	/**
	 * Title comes from key "ProfileDialog.27", read once at construction like the other titled
	 * borders.
	 */
	private Border				setSelectionStart				= new TitledBorder( setSelectedItem, Messages.getString( "ProfileDialog.27" ) );
	private JRadioButton		setSize							= new JRadioButton();
	private JRadioButton		setSnapToTicks					= new JRadioButton();
	private JRadioButton		setText							= new JRadioButton();
	private JLabel				setTextAreaFontName				= new JLabel();
	/**
	 * Empty until buttons are added; only members are kept to a single selection.
	 */
	private ButtonGroup			setTextAreaFontSize				= new ButtonGroup();
	private JPanel				setToolTipText					= new JPanel();
	private JPanel				setValue						= new JPanel();
	private JPanel				setValueAt						= new JPanel();
	private JLabel				setVerticalFill					= new JLabel();
	private JTextField			setVgap							= new JTextField();
	private JPanel				setViewportView					= new JPanel();
	private JLabel				setVisible						= new JLabel();
	/**
	 * Contents are read through getPassword as a char array, as for every JPasswordField.
	 */
	private JPasswordField		setWarnInternet					= new JPasswordField();
	private JPanel				setWidth						= new JPanel();
	private JCheckBox			setXmx							= new JCheckBox();
	private JPanel				set_eQslId						= new JPanel();
	private JCheckBox			set_eQslPasswords				= new JCheckBox();
	private JPanel				set_eQslUsers					= new JPanel();
	private JLabel				showConfirmDialog				= new JLabel();
	private JTextField			showLast						= new JTextField();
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
	private JComboBox			telnetHostName					= new JComboBox();
	private JPanel				telnetPassword					= new JPanel();
	private JLabel				toString						= new JLabel();
	private FlowLayout			toUpperCase						= new FlowLayout();
	private JRadioButton		tqslLocations					= new JRadioButton();
	private JRadioButton		tqslPath						= new JRadioButton();
	private JRadioButton		trim							= new JRadioButton();
	private JRadioButton		updateWithProfileValues			= new JRadioButton();
	/**
	 * Empty until buttons are added; only members are kept to a single selection.
	 */
	private ButtonGroup			updatesFrequency				= new ButtonGroup();
	/**
	 * Must stay above the next line, which wraps this border; reversing the two is an illegal
	 * forward reference.
	 */
	private Border				utcKeeper						= BorderFactory.createEtchedBorder();
	/**
	 * Title comes from key "ProfileDialog.28", read once at construction.
	 */
	private Border				utcOffset						= new TitledBorder( utcKeeper, Messages.getString( "ProfileDialog.28" ) );
	private JPanel				valueOf							= new JPanel();
	private JCheckBox			warnSelection					= new JCheckBox();
	private FlowLayout			white							= new FlowLayout();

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
	 * Must be declared before spotsTable, which is built on this very instance; moving it below
	 * would not compile. The value 200 is passed to the model's constructor unchanged.
	 */
	private SpotsTableModel		spotsTableModel					= new SpotsTableModel( 200 );
	/**
	 * The table holds a reference to the model object created above, not to the field; assigning a
	 * new object to spotsTableModel later leaves the table showing the old one unless the table is
	 * given the new model too.
	 */
	private JTable				spotsTable						= new JTable( spotsTableModel );
	private BorderLayout		spotsLayout						= new BorderLayout();
	private FlowLayout			spotsFlow						= new FlowLayout();
	/**
	 * Must stay above the next line, which wraps this border; reversing the two is an illegal
	 * forward reference.
	 */
	private Border				spotsBorder						= BorderFactory.createEtchedBorder();
	/**
	 * Title comes from key "ProfileDialog.29", read once at construction.
	 */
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
	/**
	 * Same defaults as any no-argument JSlider: horizontal, range 0 to 100, starting at 50.
	 */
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

}
