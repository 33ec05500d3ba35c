package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.util.Calendar;

import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingWorker;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;
import javax.swing.text.JTextComponent;

import org.galvono.common.FileDialogue;
import org.galvono.radioComm.CommOutputStream;

/**
 * The main window: the log table over the previous-QSOs table, the status of the selected QSO's
 * country, and the menus that reach every job. It also owns the models and windows the other
 * classes share.
 */
public class MainLogFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	// Size of the log and of the previous-QSOs list
	static final int MAX_ROWS = 50000, MAX_PREVIOUS = 2000;
	// Prefix file of the country database and its size; true selects its ';' separated layout.
	static final String COUNTRY_FILE = "cty.csv";
	static final int COUNTRY_FILE_SIZE = 5000;

	static MainLogFrame mainLogFrame;
	// Console tracing: 0 none, 1 some, 2 more, 3 all
	static int trace = 0;
	static int countMargins = 2;
	static String radioWarning = Messages.getString("MainLogFrame.0"); //$NON-NLS-1$
	static String javaVersion = System.getProperty("java.version"); //$NON-NLS-1$
	// 0 yyyy-mm-dd, 1 dd.mm.yyyy, 2 mm/dd/yyyy
	static int dateFormat = 0;

	static ScreenManager screenManager;
	static Profile profile;
	static TZ utcKeeper;
	static ADIF adif;
	static Country countryDb;
	static StatusTableModel stModel;
	static IOTA_TableModel iotaModel;
	static CountyTableModel countyModel;
	static ARRL_SectionsTableModel sectionsTableModel;
	static BandTableModel bandTableModel;
	static ContestIdTableModel contestIdTableModel;
	static Keyer keyer;
	static KeyerDialog keyerDlg;
	static Rotor rotorHandler;
	static Radio radioFrame;
	static LogDialog editEntryDlg;
	static QRZ_Dialog qrzDia;

	static LogTableModel mainTableModel, previousTableModel;
	static JTable mainTable;

	// contest state
	static int seqNo = 1;
	static String contestId = ""; //$NON-NLS-1$
	static boolean isContestMode = false;

	// entry dialog state
	static boolean isNewEntry = false, isEditing = false, isEditableRS = true;

	// the filter of the advanced search
	static String filterCall = "", filterDateOp = "", filterDateLow = "", filterDateHigh = "", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			filterFrqOp = "", filterFrqLow = "", filterFrqHigh = "", filterMode = "", filterMode2 = "", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			filterConfig = ""; //$NON-NLS-1$

	String inputFile, recentFile;
	boolean isSaveFromView = false, shiftKeyActive = false, altKeyActive = false;
	Font smallestFont, smallestFontBold, smallerFont, smallerFontBold, normalFontBold, largerFont, largestFontBold;
	TableRowSorter<LogTableModel> mainTableSorter;
	JTable previousTable;
	JLabel sourceLabel = new JLabel();
	SwingWorker<Object, Object> worker;
	JCheckBoxMenuItem autoCheckBoxMenuItem = new JCheckBoxMenuItem();

	private RecentHandler recentHandler;
	private JTable statusTable;
	private JLabel countryLabel = new JLabel();
	private JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	private JMenuBar menuBar = new JMenuBar();
	private JMenu fileMenu = new JMenu();
	private JMenu recentMenu = new JMenu();
	private JMenu entryMenu = new JMenu();
	private JMenu settingsMenu = new JMenu();
	private JMenu editMenu = new JMenu();
	private JMenu searchMenu = new JMenu();
	private JMenu listsMenu = new JMenu();
	private JMenu toolsMenu = new JMenu();
	private JMenu helpMenu = new JMenu();

	/**
	 * Builds the shared models in the order they need each other, then the window.
	 * @param inputFile	log file to open, or null
	 * @param isApplet	unused
	 */
	public MainLogFrame(String inputFile, boolean isApplet) {
		mainLogFrame = this;
		screenManager = new ScreenManager();
		initFonts();
		profile = new Profile();
		setDateFormat(Profile.dateFormat.equals("EU") ? 1 : Profile.dateFormat.equals("US") ? 2 : 0); //$NON-NLS-1$ //$NON-NLS-2$
		utcKeeper = new TZ();
		// the active modes and bands of the profile
		new ModesKeeper();
		new FrequenciesKeeper();
		countryDb = new Country(JLog.confPath + COUNTRY_FILE, COUNTRY_FILE_SIZE, true);
		stModel = new StatusTableModel();
		iotaModel = new IOTA_TableModel();
		countyModel = new CountyTableModel();
		sectionsTableModel = new ARRL_SectionsTableModel();
		bandTableModel = new BandTableModel();
		contestIdTableModel = new ContestIdTableModel();
		keyer = new Keyer();
		rotorHandler = new Rotor(profile.getLatitude(), profile.getLongitude(), true);
		recentHandler = new RecentHandler();
		mainTableModel = new LogTableModel();
		mainTableModel.init(MAX_ROWS, null);
		previousTableModel = new LogTableModel();
		previousTableModel.init(MAX_PREVIOUS, null);
		autoCheckBoxMenuItem.setSelected(profile.getAutoValue());
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (inputFile != null) {
			recentFile = inputFile;
			performOpen();
		}
		setTitle();
	}

	/**
	 * Derives the fonts the dialogs use from the dialog font and the size modifier of FontHandler.
	 */
	private void initFonts() {
		FontHandler fontHandler = new FontHandler();
		String name = fontHandler.getDialogFontName();
		if (name == null || name.length() == 0) {
			name = "Dialog"; //$NON-NLS-1$
		}
		int size = fontHandler.getDialogFontSize();
		if (size <= 0) {
			size = 12 + fontHandler.getFontSizeModifier();
		}
		smallestFont = new Font(name, Font.PLAIN, size - 2);
		smallestFontBold = new Font(name, Font.BOLD, size - 2);
		smallerFont = new Font(name, Font.PLAIN, size - 1);
		smallerFontBold = new Font(name, Font.BOLD, size - 1);
		normalFontBold = new Font(name, Font.BOLD, size);
		largerFont = new Font(name, Font.PLAIN, size + 1);
		largestFontBold = new Font(name, Font.BOLD, size + 2);
	}

	private void initComponents() throws Exception {
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setSize(new Dimension(900, 650));

		mainTableSorter = new TableRowSorter<LogTableModel>(mainTableModel);
		mainTable = new JTable(mainTableModel);
		mainTable.setRowSorter(mainTableSorter);
		mainTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		mainTable.setFont(smallerFont);
		mainTable.getSelectionModel().addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting()) {
				mainTable_selectionChanged();
			}
		});
		mainTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					menuEntryOpen_actionPerformed(null);
				}
			}
		});
		setColumnWidths(mainTable, mainTableModel);
		previousTable = new JTable(previousTableModel);
		previousTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		previousTable.setFont(smallerFont);
		setColumnWidths(previousTable, previousTableModel);
		statusTable = new JTable(stModel);
		statusTable.setFont(smallerFont);
		statusTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		statusTable.setColumnSelectionAllowed(true);
		for (int i = 0; i < stModel.getColumnCount(); i++) {
			statusTable.getColumnModel().getColumn(i).setPreferredWidth(stModel.getColumnWidth(i) * 2);
		}

		JPanel statusPanel = new JPanel(new BorderLayout());
		JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		countryLabel.setFont(normalFontBold);
		sourceLabel.setFont(smallerFont);
		sourceLabel.setText(profile.getQslSource());
		sourceLabel.setToolTipText(Messages.getString("MainLogFrame.1")); //$NON-NLS-1$
		labelPanel.add(sourceLabel);
		labelPanel.add(countryLabel);
		JScrollPane statusScrollPane = new JScrollPane(statusTable);
		statusScrollPane.setPreferredSize(new Dimension(400, 62));
		statusPanel.add(labelPanel, BorderLayout.NORTH);
		statusPanel.add(statusScrollPane, BorderLayout.CENTER);

		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.add(new JScrollPane(previousTable), BorderLayout.CENTER);
		bottomPanel.add(statusPanel, BorderLayout.SOUTH);
		splitPane.setTopComponent(new JScrollPane(mainTable));
		splitPane.setBottomComponent(bottomPanel);
		splitPane.setDividerLocation(screenManager.getDividerLocation());
		getContentPane().add(splitPane, BorderLayout.CENTER);

		// File menu
		fileMenu.setText(Messages.getString("MainLogFrame.2")); //$NON-NLS-1$
		fileMenu.setMnemonic(KeyEvent.VK_F);
		addItem(fileMenu, "MainLogFrame.3", KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_DOWN_MASK), e -> menuFileNew_actionPerformed(e)); //$NON-NLS-1$
		addItem(fileMenu, "MainLogFrame.4", KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK), e -> menuFileOpen_actionPerformed(e)); //$NON-NLS-1$
		addItem(fileMenu, "MainLogFrame.5", KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK), e -> menuFileSave_actionPerformed(e)); //$NON-NLS-1$
		addItem(fileMenu, "MainLogFrame.6", null, e -> menuFileSaveAs_actionPerformed(e)); //$NON-NLS-1$
		addItem(fileMenu, "MainLogFrame.7", null, e -> menuFileClose_actionPerformed(e)); //$NON-NLS-1$
		fileMenu.addSeparator();
		recentMenu.setText(Messages.getString("MainLogFrame.8")); //$NON-NLS-1$
		fileMenu.add(recentMenu);
		fileMenu.addSeparator();
		initImportExportItems();
		fileMenu.addSeparator();
		addItem(fileMenu, "MainLogFrame.9", null, e -> menuFileProperties_actionPerformed(e)); //$NON-NLS-1$
		fileMenu.addSeparator();
		addItem(fileMenu, "MainLogFrame.10", KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_DOWN_MASK), e -> menuFileExit_actionPerformed(e)); //$NON-NLS-1$
		rebuildRecentMenu();
		menuBar.add(fileMenu);

		// Edit and Search menus
		editMenu.setText(Messages.getString("MainLogFrame.35")); //$NON-NLS-1$
		searchMenu.setText(Messages.getString("MainLogFrame.36")); //$NON-NLS-1$
		initEditItems();
		menuBar.add(editMenu);
		menuBar.add(searchMenu);

		// Entry menu
		entryMenu.setText(Messages.getString("MainLogFrame.11")); //$NON-NLS-1$
		entryMenu.setMnemonic(KeyEvent.VK_E);
		addItem(entryMenu, "MainLogFrame.12", KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), e -> menuEntryNew_actionPerformed(e)); //$NON-NLS-1$
		addItem(entryMenu, "MainLogFrame.13", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK), e -> menuEntryOpen_actionPerformed(e)); //$NON-NLS-1$
		addItem(entryMenu, "MainLogFrame.14", KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), e -> menuEntryDelete_actionPerformed(e)); //$NON-NLS-1$
		entryMenu.addSeparator();
		autoCheckBoxMenuItem.setText(Messages.getString("MainLogFrame.15")); //$NON-NLS-1$
		autoCheckBoxMenuItem.setToolTipText(Messages.getString("MainLogFrame.16")); //$NON-NLS-1$
		entryMenu.add(autoCheckBoxMenuItem);
		menuBar.add(entryMenu);

		// Settings menu
		settingsMenu.setText(Messages.getString("MainLogFrame.32")); //$NON-NLS-1$
		settingsMenu.setMnemonic(KeyEvent.VK_S);
		addItem(settingsMenu, "MainLogFrame.33", null, e -> menuSettingsProfile_actionPerformed(e)); //$NON-NLS-1$
		initSettingsItems();
		menuBar.add(settingsMenu);

		// Lists, Tools and Help menus
		listsMenu.setText(Messages.getString("MainLogFrame.37")); //$NON-NLS-1$
		initListItems();
		menuBar.add(listsMenu);
		toolsMenu.setText(Messages.getString("MainLogFrame.38")); //$NON-NLS-1$
		initLookupItems();
		initRadioItems();
		initToolItems();
		initQslItems();
		menuBar.add(toolsMenu);
		helpMenu.setText(Messages.getString("MainLogFrame.39")); //$NON-NLS-1$
		initHelpItems();
		menuBar.add(helpMenu);


		setJMenuBar(menuBar);
	}

	// Adds a menu item with the text of the key, an accelerator and its action.
	JMenuItem addItem(JMenu menu, String key, KeyStroke accelerator, ActionListener action) {
		JMenuItem item = new JMenuItem(Messages.getString(key));
		if (accelerator != null) {
			item.setAccelerator(accelerator);
		}
		item.addActionListener(action);
		menu.add(item);
		return item;
	}

	private static void setColumnWidths(JTable table, LogTableModel model) {
		for (int i = 0; i < table.getColumnCount(); i++) {
			table.getColumnModel().getColumn(i).setPreferredWidth(model.getColumnWidth(table.convertColumnIndexToModel(i)));
		}
	}

	// The title shows the log file's name, with its path when the profile asks for it.
	private void setTitle() {
		String title = "jLog"; //$NON-NLS-1$
		if (inputFile != null) {
			title += " - " + (profile.isShowFilenameInTitle() ? inputFile : new File(inputFile).getName()); //$NON-NLS-1$
		}
		setTitle(title);
	}

	private void rebuildRecentMenu() {
		recentMenu.removeAll();
		String[] recents = recentHandler.getRecents();
		for (int i = 0; i < recents.length; i++) {
			final String name = recents[i];
			if (name != null && name.length() > 0) {
				JMenuItem item = new JMenuItem((i + 1) + " " + name); //$NON-NLS-1$
				item.addActionListener(e -> {
					if (closeLog()) {
						recentFile = name;
						performOpen();
					}
				});
				recentMenu.add(item);
			}
		}
	}

	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			menuFileExit_actionPerformed(null);
		}
	}

	// ---------------------------------------------------------------- log files

	/**
	 * Asks whether to save a changed log.
	 * @return false when the user cancels
	 */
	private boolean closeLog() {
		if (mainTableModel.isTableDirty() && mainTableModel.getRowCount() > 0) {
			int answer = JOptionPane.showConfirmDialog(this, Messages.getString("MainLogFrame.17"), //$NON-NLS-1$
					"jLog", JOptionPane.YES_NO_CANCEL_OPTION); //$NON-NLS-1$
			if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) {
				return false;
			}
			if (answer == JOptionPane.YES_OPTION && !saveLog(false)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Lets the user choose a .jdb file.
	 * @return its path, or null when cancelled
	 */
	String chooseFile(String title, boolean isSave) {
		FileDialogue fileDialogue = new FileDialogue(this, title, true);
		JFileChooser chooser = fileDialogue.fileChooser;
		chooser.setFileFilter(fileDialogue.jlogFilter);
		chooser.setCurrentDirectory(new File(JLog.jlogUserHomePath));
		chooser.setDialogTitle(title);
		int result = isSave ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
		fileDialogue.dispose();
		if (result != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		String name = chooser.getSelectedFile().getAbsolutePath();
		return isSave ? fileDialogue.addExtension(name, ".jdb") : name; //$NON-NLS-1$
	}

	void menuFileNew_actionPerformed(ActionEvent e) {
		if (!closeLog()) {
			return;
		}
		String name = chooseFile(Messages.getString("MainLogFrame.18"), true); //$NON-NLS-1$
		if (name != null) {
			clearLog();
			inputFile = name;
			mainTableModel.saveFile(inputFile, false);
			recentHandler.saveRecent(inputFile);
			rebuildRecentMenu();
			setTitle();
		}
	}

	void menuFileOpen_actionPerformed(ActionEvent e) {
		if (!closeLog()) {
			return;
		}
		String name = chooseFile(Messages.getString("MainLogFrame.19"), false); //$NON-NLS-1$
		if (name != null) {
			recentFile = name;
			performOpen();
		}
	}

	/**
	 * Opens the log named by recentFile.
	 */
	void performOpen() {
		if (recentFile == null || recentFile.length() == 0) {
			return;
		}
		if (!new File(recentFile).isFile()) {
			JOptionPane.showMessageDialog(this, Messages.getString("MainLogFrame.20") + recentFile, //$NON-NLS-1$
					"jLog", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
			return;
		}
		clearLog();
		inputFile = recentFile;
		if (trace > 0) System.out.println("MainLogFrame: open " + inputFile); //$NON-NLS-1$
		mainTableModel.readFile(inputFile);
		mainTableModel.fireTableDataChanged();
		mainTableModel.setTableDirty(false);
		stModel.fireTableDataChanged();
		recentHandler.saveRecent(inputFile);
		rebuildRecentMenu();
		setTitle();
		if (mainTableModel.getRowCount() > 0) {
			repositionAndRepaint(convertModelRowToViewRow(mainTableModel.getRowCount() - 1));
		}
	}

	private void clearLog() {
		mainTableModel.clear();
		previousTableModel.clear();
		stModel.reinit();
		stModel.fireTableDataChanged();
		countryLabel.setText(""); //$NON-NLS-1$
		inputFile = null;
	}

	// Saves the log; with asName or without a file name the user chooses one first.
	private boolean saveLog(boolean asName) {
		if (asName || inputFile == null) {
			String name = chooseFile(Messages.getString("MainLogFrame.21"), true); //$NON-NLS-1$
			if (name == null) {
				return false;
			}
			inputFile = name;
			recentHandler.saveRecent(inputFile);
			rebuildRecentMenu();
			setTitle();
		}
		return mainTableModel.saveFile(inputFile, false);
	}

	void menuFileSave_actionPerformed(ActionEvent e) {
		saveLog(false);
	}

	void menuFileSaveAs_actionPerformed(ActionEvent e) {
		saveLog(true);
	}

	/**
	 * Saves the log in the order the table shows it.
	 */
	void saveFileFromView(String fileName) {
		isSaveFromView = true;
		mainTableModel.saveFile(fileName, false);
		isSaveFromView = false;
	}

	void menuFileClose_actionPerformed(ActionEvent e) {
		if (closeLog()) {
			clearLog();
			setTitle();
		}
	}

	void menuFileProperties_actionPerformed(ActionEvent e) {
		PropertiesDialog dlg = new PropertiesDialog(this, Messages.getString("MainLogFrame.22"), true); //$NON-NLS-1$
		dlg.setLocationRelativeTo(this);
		dlg.setVisible(true);
	}

	void menuFileExit_actionPerformed(ActionEvent e) {
		if (!closeLog()) {
			return;
		}
		screenManager.setMainLogFrameLocation(getLocation());
		screenManager.setMainLogFrameSize(getSize());
		screenManager.setDividerLocation(splitPane.getDividerLocation());
		screenManager.savePosFile();
		profile.save();
		dispose();
		System.exit(0);
	}

	// ---------------------------------------------------------------- settings

	void menuSettingsProfile_actionPerformed(ActionEvent e) {
		ProfileDialog dlg = new ProfileDialog(this, Messages.getString("MainLogFrame.34"), true); //$NON-NLS-1$
		if (screenManager.getProfileDlgSize() != null) {
			dlg.setSize(screenManager.getProfileDlgSize());
		}
		if (screenManager.getProfileDlgLocation() != null) {
			dlg.setLocation(screenManager.getProfileDlgLocation());
		} else {
			dlg.setLocationRelativeTo(this);
		}
		dlg.setVisible(true);
		screenManager.setProfileDlgLocation(dlg.getLocation());
		screenManager.setProfileDlgSize(dlg.getSize());
		setTitle();
	}

	// ---------------------------------------------------------------- table

	int convertViewRowToModelRow(int row) {
		if (row < 0) {
			return row;
		}
		return mainTableSorter.convertRowIndexToModel(row);
	}

	int convertModelRowToViewRow(int row) {
		if (row < 0) {
			return row;
		}
		return mainTableSorter.convertRowIndexToView(row);
	}

	/**
	 * Selects a view row and scrolls it into sight.
	 */
	void repositionAndRepaint(int row) {
		if (row >= 0 && row < mainTable.getRowCount()) {
			mainTable.setRowSelectionInterval(row, row);
			mainTable.scrollRectToVisible(mainTable.getCellRect(row, 0, true));
		}
		mainTable.repaint();
	}

	/**
	 * Shows the rows just copied into the previous-QSOs table, from the top.
	 */
	void previousTableRepaint(int rows) {
		previousTableModel.fireTableDataChanged();
		if (rows > 0) {
			previousTable.scrollRectToVisible(previousTable.getCellRect(0, 0, true));
		}
		previousTable.repaint();
	}

	void setDividerLocation(int location) {
		splitPane.setDividerLocation(location);
	}

	// Shows the country of the selected QSO.
	private void mainTable_selectionChanged() {
		int row = convertViewRowToModelRow(mainTable.getSelectedRow());
		if (row >= 0 && row < mainTableModel.getRowCount()) {
			try {
				updateCountryFields(Integer.parseInt(mainTableModel.getAdditional(row, 2)), true,
						mainTableModel.getValueAt(row, 2).toString());
			} catch (NumberFormatException e) {
				countryLabel.setText(""); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Shows a country with its continent and zones, and its worked and confirmed bands.
	 * @param dxcc		ADIF number
	 * @param isCall	true when s is the call of a QSO, false when it is a band
	 * @param s			the call, whose prefix may change the continent, or the band to select
	 */
	void updateCountryFields(int dxcc, boolean isCall, String s) {
		if (dxcc <= 0) {
			countryLabel.setText(""); //$NON-NLS-1$
			stModel.clearDisplay();
			stModel.fireTableDataChanged();
			return;
		}
		String country = adif.getCountry(dxcc);
		String continent = isCall ? getContinent(dxcc, s) : adif.getContinent(dxcc);
		countryLabel.setText(country + "  " + continent + "  " + Messages.getString("MainLogFrame.23") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ adif.getItuZone(dxcc) + "  " + Messages.getString("MainLogFrame.24") + adif.getCqZone(dxcc)); //$NON-NLS-1$ //$NON-NLS-2$
		stModel.clearDisplay();
		stModel.setCountry(country);
		stModel.fireTableDataChanged();
		if (!isCall) {
			for (int i = 0; i < stModel.getColumnCount(); i++) {
				if (stModel.getColumnName(i).equals(s)) {
					statusTable.setColumnSelectionInterval(i, i);
				}
			}
		}
	}

	/**
	 * The continent of an entity; for a call, that of its prefix, as some entities span two.
	 */
	String getContinent(int dxcc, String call) {
		if (call != null && call.length() > 0) {
			int index = countryDb.getIndex(call.toUpperCase(), formatDate(utcKeeper.getToday()));
			if (index > 0 && adif.getIndex(countryDb.getCountry(index)) == dxcc) {
				return countryDb.getContinent(index);
			}
		}
		return adif.getContinent(dxcc);
	}

	/**
	 * The status table is built anew from the log, e.g. after the QSL source changed.
	 */
	static void rebuildStatus() {
		stModel.reinit();
		int confCode = getQslSourceColumn();
		for (int row = 0; row < mainTableModel.getRowCount(); row++) {
			int dxcc = -1;
			try {
				dxcc = Integer.parseInt(mainTableModel.getAdditional(row, 2));
			} catch (NumberFormatException e) {
			}
			stModel.registerCountry(dxcc, (String) mainTableModel.getValueAt(row, 0),
					(String) mainTableModel.getValueAt(row, 2), (String) mainTableModel.getValueAt(row, 3),
					(String) mainTableModel.getValueAt(row, 4), mainTableModel.getAdditional(row, confCode),
					mainTableModel.getAdditional(row, 10));
		}
		stModel.fireTableDataChanged();
	}

	/**
	 * The additional field that says a QSO is confirmed: paper QSL, eQSL or LoTW, as the profile
	 * chooses.
	 */
	static int getQslSourceColumn() {
		if (Profile.qslSource.equals("E")) { //$NON-NLS-1$
			return 44;
		} else if (Profile.qslSource.equals("L")) { //$NON-NLS-1$
			return 48;
		}
		return 1;
	}

	/**
	 * Whether a user-defined column shows the received flag of the chosen QSL source.
	 */
	boolean isActiveQslColumn(String columnName) {
		int column = getQslSourceColumn();
		return (column == 1 && columnName.equals("R")) || (column == 44 && columnName.equals("eR")) //$NON-NLS-1$ //$NON-NLS-2$
				|| (column == 48 && columnName.equals("loR")); //$NON-NLS-1$
	}

	/**
	 * Columns in the order and width of a view string "Title=width;Title=width;...". The view is
	 * kept in the profile.
	 */
	void updateColumnView(String columns) {
		rebuildView();
		String[] entries = columns.split(";"); //$NON-NLS-1$
		javax.swing.table.TableColumnModel columnModel = mainTable.getColumnModel();
		java.util.ArrayList<TableColumn> shown = new java.util.ArrayList<TableColumn>();
		for (int i = 0; i < entries.length; i++) {
			String[] parts = entries[i].split("="); //$NON-NLS-1$
			for (int c = 0; c < columnModel.getColumnCount(); c++) {
				TableColumn column = columnModel.getColumn(c);
				if (column.getHeaderValue().toString().equals(parts[0]) && !shown.contains(column)) {
					if (parts.length > 1) {
						try {
							column.setPreferredWidth(Integer.parseInt(parts[1].trim()));
						} catch (NumberFormatException e) {
						}
					}
					shown.add(column);
					break;
				}
			}
		}
		if (shown.size() > 0) {
			for (int c = columnModel.getColumnCount() - 1; c >= 0; c--) {
				columnModel.removeColumn(columnModel.getColumn(c));
			}
			for (TableColumn column : shown) {
				columnModel.addColumn(column);
			}
			profile.setViewColumn(1, columns);
		}
	}

	/**
	 * All columns of the model again, with their default widths and the current names.
	 */
	void rebuildView() {
		mainTable.createDefaultColumnsFromModel();
		setColumnWidths(mainTable, mainTableModel);
	}

	// ---------------------------------------------------------------- entries

	void menuEntryNew_actionPerformed(ActionEvent e) {
		if (editEntryDlg != null && editEntryDlg.isVisible()) {
			editEntryDlg.toFront();
			return;
		}
		if (!mainTableModel.addRow()) {
			JOptionPane.showMessageDialog(this, Messages.getString("MainLogFrame.25"), "jLog", //$NON-NLS-1$ //$NON-NLS-2$
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		int row = mainTableModel.getRowCount() - 1;
		Calendar now = utcKeeper.getToday();
		mainTableModel.setValueAt(formatDate(now), row, 0);
		mainTableModel.setValueAt(formatTime(now), row, 1);
		mainTableModel.setValueAt(profile.getDefaultFrequency(), row, 3);
		mainTableModel.setValueAt(profile.getDefaultMode(), row, 4);
		mainTableModel.setValueAt(profile.getDefaultPower(), row, 5);
		mainTableModel.setValueAt(profile.getDefaultLocation(), row, 6);
		if (isContestMode) {
			mainTableModel.setAdditional(contestId, row, 9);
			mainTableModel.setAdditional(Integer.toString(seqNo), row, 3);
		}
		repositionAndRepaint(convertModelRowToViewRow(row));
		isNewEntry = true;
		openEntryDialog(row);
	}

	void menuEntryOpen_actionPerformed(ActionEvent e) {
		int row = convertViewRowToModelRow(mainTable.getSelectedRow());
		if (row < 0) {
			JOptionPane.showMessageDialog(this, Messages.getString("MainLogFrame.26"), "jLog", //$NON-NLS-1$ //$NON-NLS-2$
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		if (editEntryDlg != null && editEntryDlg.isVisible()) {
			if (isNewEntry) {
				editEntryDlg.toFront();
				return;
			}
			editEntryDlg.dispose();
		}
		isNewEntry = false;
		openEntryDialog(row);
	}

	void menuEntryDelete_actionPerformed(ActionEvent e) {
		int[] viewRows = mainTable.getSelectedRows();
		if (viewRows.length == 0 || (editEntryDlg != null && editEntryDlg.isVisible())) {
			return;
		}
		if (JOptionPane.showConfirmDialog(this, Messages.getString("MainLogFrame.27") + viewRows.length, //$NON-NLS-1$
				"jLog", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) { //$NON-NLS-1$
			return;
		}
		int[] rows = new int[viewRows.length];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = convertViewRowToModelRow(viewRows[i]);
		}
		java.util.Arrays.sort(rows);
		mainTable.clearSelection();
		mainTableModel.deleteRows(rows);
		rebuildStatus();
	}

	/**
	 * Creates the entry dialog on a model row: a new entry or an existing one.
	 */
	private void openEntryDialog(int row) {
		isEditing = !isNewEntry;
		editEntryDlg = new LogDialog(this, isContestMode);
		int dxcc = -1;
		try {
			dxcc = Integer.parseInt(mainTableModel.getAdditional(row, 2));
		} catch (NumberFormatException e) {
		}
		editEntryDlg.setMode(isNewEntry, false, false);
		editEntryDlg.setDXCC(dxcc);
		fillEntryCombos(editEntryDlg);
		editEntryDlg.okButton.addActionListener(e -> editEntryDlg_okActionPerformed(e));
		editEntryDlg.applyButton.addActionListener(e -> editEntryDlg_applyActionPerformed(e));
		editEntryDlg.cancelButton.addActionListener(e -> editEntryDlg_cancelActionPerformed(e));
		editEntryDlg.nextButton.addActionListener(e -> editEntryDlg_nextActionPerformed(e));
		editEntryDlg.prevButton.addActionListener(e -> editEntryDlg_prevActionPerformed(e));
		loadEntry(row);
		editEntryDlg.autoCheckBox.setSelected(isNewEntry && isAuto());
		if (screenManager.getEntryDlgLocation() != null) {
			editEntryDlg.setLocation(screenManager.getEntryDlgLocation());
		} else {
			editEntryDlg.setLocationRelativeTo(this);
		}
		editEntryDlg.setVisible(true);
		editEntryDlg.callsignTextField.requestFocus();
	}

	// The combos of the entry dialog that it does not fill itself.
	private void fillEntryCombos(LogDialog dlg) {
		Object[] modes = ModesKeeper.getModes();
		for (int i = 0; i < modes.length; i++) {
			dlg.modeComboBox.addItem(modes[i]);
		}
		dlg.contestIdComboBox.addItem(""); //$NON-NLS-1$
		String[] ids = contestIdTableModel.getActiveShortIDs();
		for (int i = 0; ids != null && i < ids.length; i++) {
			dlg.contestIdComboBox.addItem(ids[i]);
		}
		dlg.arrlSectionComboBox.addItem(""); //$NON-NLS-1$
		String[] sections = sectionsTableModel.getARRL_Sections();
		for (int i = 0; sections != null && i < sections.length; i++) {
			if (sections[i] != null) {
				dlg.arrlSectionComboBox.addItem(sections[i]);
			}
		}
		String[][] lists = { PROP_MODES, SAT_MODES, ANT_PATHS };
		JComboBox<?>[] combos = { dlg.propModeComboBox, dlg.satModeComboBox, dlg.antPathComboBox };
		for (int c = 0; c < combos.length; c++) {
			for (int i = 0; i < lists[c].length; i++) {
				addComboItem(combos[c], lists[c][i]);
			}
		}
	}

	// The ADIF enumerations of propagation mode, satellite mode and antenna path.
	static final String[] PROP_MODES = { "", "AUR", "AUE", "BS", "ECH", "EME", "ES", "F2", "FAI", "INTERNET", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$
			"ION", "IRL", "MS", "RPT", "RS", "SAT", "TEP", "TR" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
	static final String[] SAT_MODES = { "", "A", "B", "BS", "J", "K", "KA", "KT", "L", "LS", "LU", "LX", "S", "SX", "T", "U", "UV", "V", "VU" }; //$NON-NLS-1$ //$NON-NLS-2$
	static final String[] ANT_PATHS = { "", "G", "O", "S", "L" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void addComboItem(JComboBox combo, Object item) {
		combo.addItem(item);
	}

	// Selects a value in a combo, adding it when the list lacks it.
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void select(JComboBox combo, String value) {
		if (value == null) {
			value = ""; //$NON-NLS-1$
		}
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (value.equals(String.valueOf(combo.getItemAt(i)))) {
				combo.setSelectedIndex(i);
				return;
			}
		}
		if (value.length() > 0) {
			combo.addItem(value);
			combo.setSelectedItem(value);
		}
	}

	private static String selected(JComboBox<?> combo) {
		Object item = combo.getSelectedItem();
		return item == null ? "" : item.toString().trim(); //$NON-NLS-1$
	}

	// The text fields of the entry dialog and the additional field each one holds.
	private JTextComponent[] additionalFields(LogDialog d) {
		return new JTextComponent[] { d.seqTxTextField, d.seqRxTextField, d.prefixTextField, d.frequencyTextField,
				d.rxPwrTextField, d.qslViaTextField, d.ageTextField, d.gridTextField, d.qslReceivedTextField,
				d.qslSentTextField, d.qslMsgTextArea, d.satNameTextField, d.tenTenTextField, d.addressTextArea,
				d.notesTextArea, d.dokTextField, d.oblTextField, d.jccTextField, d.jcgTextField, d.latTextField,
				d.lonTextField, d.eqslSentTextField, d.eqslRcvdTextField, d.lotwSentTextField, d.lotwRcvdTextField,
				d.rigTextArea, d.antennaAzimutTextField, d.antennaElevationTextField, d.eqCallTextField,
				d.maxBurstsTextField, d.msShowerTextField, d.burstsTextField, d.pingsTextField, d.sigTextField,
				d.sigInfoTextField, d.emailTextField, d.userDefTextField1, d.userDefTextField2, d.webTextField,
				d.a_indexTextField, d.checkTextField, d.classTextField, d.creditSubmittedTextField,
				d.creditGrantedTextField, d.distanceTextField, d.iotaIdTextField, d.k_indexTextField,
				d.precedenceTextField, d.sfiTextField, d.userDefTextField3, d.userDefTextField4,
				d.userDefTextField5, d.userDefTextField6, d.userDefTextField7, d.userDefTextField8 };
	}

	private static final int[] ADDITIONAL_FIELDS = { 3, 4, 10, 12, 13, 17, 18, 19, 20, 21, 25, 27, 28, 29, 30, 32,
			33, 34, 35, 41, 42, 45, 46, 49, 50, 51, 52, 53, 54, 56, 57, 58, 59, 63, 64, 67, 71, 72, 73, 78, 80, 81,
			82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94 };

	// The check boxes of the entry dialog and the Y/N field each one holds.
	private JCheckBox[] flagFields(LogDialog d) {
		return new JCheckBox[] { d.qslSentCheckBox, d.qslReceivedCheckBox, d.swlCheckBox, d.eqslSentCheckBox,
				d.eqslRcvdCheckBox, d.lotwSentCheckBox, d.lotwRcvdCheckBox, d.forceInitCheckBox, d.queueCheckBox,
				d.schedCheckBox };
	}

	private static final int[] FLAG_FIELDS = { 0, 1, 38, 43, 44, 47, 48, 55, 70, 77 };

	// The combos of the entry dialog and the additional field each one holds.
	private JComboBox<?>[] comboFields(LogDialog d) {
		return new JComboBox<?>[] { d.contestIdComboBox, d.iotaComboBox, d.propModeComboBox,
				d.satModeComboBox, d.rxFrqComboBox, d.completeComboBox, d.qslSentViaComboBox, d.qslRcvdViaComboBox,
				d.antPathComboBox };
	}

	private static final int[] COMBO_FIELDS = { 9, 23, 24, 26, 36, 39, 68, 69, 79 };

	/**
	 * Fills the entry dialog from a model row.
	 */
	private void loadEntry(int row) {
		LogDialog d = editEntryDlg;
		d.dateTextField.setText(mainTableModel.getValueAt(row, 0).toString());
		d.timeTextField.setText(mainTableModel.getValueAt(row, 1).toString());
		d.callsignTextField.setText(mainTableModel.getValueAt(row, 2).toString());
		select(d.frqComboBox, mainTableModel.getValueAt(row, 3).toString());
		select(d.modeComboBox, mainTableModel.getValueAt(row, 4).toString());
		d.pwrTextField.setText(mainTableModel.getValueAt(row, 5).toString());
		select(d.confComboBox, mainTableModel.getValueAt(row, 6).toString());
		d.sentTextField.setText(mainTableModel.getValueAt(row, 7).toString());
		d.recvTextField.setText(mainTableModel.getValueAt(row, 8).toString());
		d.endTimeTextField.setText(mainTableModel.getValueAt(row, 9).toString());
		d.nameTextField.setText(mainTableModel.getValueAt(row, 10).toString());
		d.qthTextField.setText(mainTableModel.getValueAt(row, 11).toString());
		d.remarksTextField.setText(mainTableModel.getValueAt(row, 12).toString());
		JTextComponent[] texts = additionalFields(d);
		for (int i = 0; i < texts.length; i++) {
			texts[i].setText(addNl(mainTableModel.getAdditional(row, ADDITIONAL_FIELDS[i])));
		}
		JCheckBox[] flags = flagFields(d);
		for (int i = 0; i < flags.length; i++) {
			flags[i].setSelected(mainTableModel.getAdditional(row, FLAG_FIELDS[i]).equals("Y")); //$NON-NLS-1$
		}
		JComboBox<?>[] combos = comboFields(d);
		for (int i = 0; i < combos.length; i++) {
			select(combos[i], mainTableModel.getAdditional(row, COMBO_FIELDS[i]));
		}
		// sections show as "Name (ABB)" and are kept as ABB
		String section = mainTableModel.getAdditional(row, 22);
		for (int i = 0; i < d.arrlSectionComboBox.getItemCount(); i++) {
			if (section.length() > 0 && String.valueOf(d.arrlSectionComboBox.getItemAt(i)).endsWith("(" + section + ")")) { //$NON-NLS-1$ //$NON-NLS-2$
				d.arrlSectionComboBox.setSelectedIndex(i);
			}
		}
		int credit = 0;
		try {
			credit = Integer.parseInt(mainTableModel.getAdditional(row, 37));
		} catch (NumberFormatException e) {
		}
		d.qrpCheckBox.setSelected((credit & 4) > 0);
		String state = mainTableModel.getAdditional(row, 14);
		if (state.length() == 0) {
			state = mainTableModel.getAdditional(row, 15);
		}
		if (state.length() > 0 && countyModel.getLongState(state) != null) {
			state = countyModel.getLongState(state);
		}
		select(d.stateProvinceComboBox, state);
		String county = mainTableModel.getAdditional(row, 16);
		select(d.countyComboBox, county.substring(county.indexOf(',') + 1));
	}

	/**
	 * Stores the entry dialog into a model row and fills in the country, prefix, continent and
	 * zones from the call.
	 */
	private void storeEntry(int row) {
		LogDialog d = editEntryDlg;
		String call = d.callsignTextField.getText().trim().toUpperCase();
		String date = LogTableModel.parseDate(d.dateTextField.getText().trim());
		mainTableModel.setValueAt(date, row, 0);
		mainTableModel.setValueAt(LogTableModel.convertTime(d.timeTextField.getText().trim()), row, 1);
		mainTableModel.setValueAt(call, row, 2);
		mainTableModel.setValueAt(selected(d.frqComboBox), row, 3);
		mainTableModel.setValueAt(selected(d.modeComboBox), row, 4);
		mainTableModel.setValueAt(d.pwrTextField.getText().trim(), row, 5);
		mainTableModel.setValueAt(selected(d.confComboBox), row, 6);
		mainTableModel.setValueAt(d.sentTextField.getText().trim(), row, 7);
		mainTableModel.setValueAt(d.recvTextField.getText().trim(), row, 8);
		mainTableModel.setValueAt(d.endTimeTextField.getText().trim(), row, 9);
		mainTableModel.setValueAt(d.nameTextField.getText().trim(), row, 10);
		mainTableModel.setValueAt(d.qthTextField.getText().trim(), row, 11);
		mainTableModel.setValueAt(d.remarksTextField.getText().trim(), row, 12);
		JTextComponent[] texts = additionalFields(d);
		for (int i = 0; i < texts.length; i++) {
			mainTableModel.setAdditional(removeNl(texts[i].getText().trim()), row, ADDITIONAL_FIELDS[i]);
		}
		JCheckBox[] flags = flagFields(d);
		for (int i = 0; i < flags.length; i++) {
			mainTableModel.setAdditional(flags[i].isSelected() ? "Y" : "N", row, FLAG_FIELDS[i]); //$NON-NLS-1$ //$NON-NLS-2$
		}
		JComboBox<?>[] combos = comboFields(d);
		for (int i = 0; i < combos.length; i++) {
			mainTableModel.setAdditional(selected(combos[i]), row, COMBO_FIELDS[i]);
		}
		String section = selected(d.arrlSectionComboBox);
		mainTableModel.setAdditional(section.substring(section.indexOf('(') + 1).replace(")", ""), row, 22); //$NON-NLS-1$ //$NON-NLS-2$
		int credit = 0;
		try {
			credit = Integer.parseInt(mainTableModel.getAdditional(row, 37));
		} catch (NumberFormatException e) {
		}
		credit = d.qrpCheckBox.isSelected() ? credit | 4 : credit & ~4;
		mainTableModel.setAdditional(credit == 0 ? "" : Integer.toString(credit), row, 37); //$NON-NLS-1$

		// country, prefix, continent and zones
		int dxcc = -1;
		if (call.length() > 0) {
			int index = countryDb.getIndex(call, date);
			if (index > 0) {
				dxcc = adif.getIndex(countryDb.getCountry(index));
			}
		}
		mainTableModel.setAdditional(dxcc > 0 ? Integer.toString(dxcc) : "", row, 2); //$NON-NLS-1$
		if (mainTableModel.getAdditional(row, 10).length() == 0 && call.length() > 0) {
			mainTableModel.setAdditional(LogTableModel.parsePrefix(call), row, 10);
		}
		if (dxcc > 0) {
			mainTableModel.setAdditional(getContinent(dxcc, call), row, 11);
			if (mainTableModel.getAdditional(row, 7).length() == 0) {
				mainTableModel.setAdditional(adif.getItuZone(dxcc), row, 7);
			}
			if (mainTableModel.getAdditional(row, 8).length() == 0) {
				mainTableModel.setAdditional(adif.getCqZone(dxcc), row, 8);
			}
		}
		String state = selected(d.stateProvinceComboBox);
		if (dxcc == 291 || dxcc == 6 || dxcc == 110) {
			state = countyModel.stateToShort(state);
		}
		mainTableModel.setAdditional(dxcc == 1 ? "" : state, row, 14); //$NON-NLS-1$
		mainTableModel.setAdditional(dxcc == 1 ? state : "", row, 15); //$NON-NLS-1$
		String county = selected(d.countyComboBox);
		mainTableModel.setAdditional(county.length() > 0 ? state + "," + county : "", row, 16); //$NON-NLS-1$ //$NON-NLS-2$
		mainTableModel.updateUserDefinedRow(row);
		mainTableModel.fireTableRowsUpdated(row, row);
	}

	// Stores the dialog; a new entry is also written to the backup file and counted.
	private void commitEntry() {
		int row = isNewEntry ? mainTableModel.getRowCount() - 1 : convertViewRowToModelRow(mainTable.getSelectedRow());
		if (row < 0) {
			return;
		}
		storeEntry(row);
		if (isNewEntry) {
			mainTableModel.backupEntry(row);
			if (isContestMode) {
				seqNo++;
			}
		}
		rebuildStatus();
		isNewEntry = false;
		isEditing = true;
		editEntryDlg.setMode(false, false, false);
		repositionAndRepaint(convertModelRowToViewRow(row));
	}

	void editEntryDlg_okActionPerformed(ActionEvent e) {
		commitEntry();
		closeEntryDialog();
	}

	void editEntryDlg_applyActionPerformed(ActionEvent e) {
		commitEntry();
	}

	void editEntryDlg_cancelActionPerformed(ActionEvent e) {
		if (isNewEntry) {
			mainTableModel.deleteLastRow();
		}
		closeEntryDialog();
	}

	private void closeEntryDialog() {
		isNewEntry = false;
		isEditing = false;
		if (editEntryDlg != null) {
			screenManager.setEntryDlgLocation(editEntryDlg.getLocation());
			screenManager.setEntryDlgSize(editEntryDlg.getSize());
			stopMiniKeyer();
			editEntryDlg.dispose();
		}
	}

	// Stores the current entry and opens the neighbouring one of the table.
	private void stepEntry(int step) {
		if (isNewEntry) {
			return;
		}
		commitEntry();
		int viewRow = mainTable.getSelectedRow() + step;
		if (viewRow >= 0 && viewRow < mainTable.getRowCount()) {
			repositionAndRepaint(viewRow);
			loadEntry(convertViewRowToModelRow(viewRow));
		}
	}

	void editEntryDlg_nextActionPerformed(ActionEvent e) {
		stepEntry(1);
	}

	void editEntryDlg_prevActionPerformed(ActionEvent e) {
		stepEntry(-1);
	}

	/**
	 * Lists the earlier QSOs with the call of a row in the previous-QSOs table. Non-empty
	 * values narrow the list to QSOs with the same band, mode, name, QTH, state, county, grid,
	 * IOTA or prefix.
	 * @param isCall	true to list by the call of the row; false to list the whole log
	 */
	void lookupPrevious(int row, String band, String mode, String name, String qth, String state, String county,
			String grid, String iota, String prefix, boolean isCall) {
		int[] rows;
		if (isCall) {
			rows = mainTableModel.findEntries(mainTableModel.getValueAt(row, 2).toString(), false, false, MAX_PREVIOUS);
		} else {
			rows = new int[mainTableModel.getRowCount() + 1];
			for (int i = 0; i < rows.length - 1; i++) {
				rows[i] = rows.length - 2 - i;
			}
			rows[rows.length - 1] = -1;
		}
		String[] values = { band, mode, name, qth };
		String[] additionals = { state, county, grid, iota, prefix };
		int[] additionalIndex = { 14, 16, 19, 23, 10 };
		previousTableModel.clear();
		previousTableModel.setBooleansEditable(true);
		int count = 0;
		for (int i = 0; rows[i] != -1 && count < MAX_PREVIOUS; i++) {
			int r = rows[i];
			boolean match = r != row;
			for (int k = 0; k < values.length && match; k++) {
				match = values[k].length() == 0 || values[k].equals(mainTableModel.getValueAt(r, k < 2 ? k + 3 : k + 8));
			}
			for (int k = 0; k < additionals.length && match; k++) {
				match = additionals[k].length() == 0 || additionals[k].equals(mainTableModel.getAdditional(r, additionalIndex[k]));
			}
			if (match) {
				previousTableModel.addRow();
				for (int j = 0; j < mainTableModel.getColumnCount(); j++) {
					previousTableModel.setValueAt(mainTableModel.getValueAt(r, j), count, j);
				}
				count++;
			}
		}
		previousTableModel.setBooleansEditable(false);
		previousTableRepaint(count);
	}

	/**
	 * Shows the bearing and distance of the rotor in the entry dialog.
	 * @return the same as text for a title
	 */
	String updateRotorFields() {
		if (editEntryDlg != null) {
			editEntryDlg.distanceTextField.setText(rotorHandler.getDistance());
		}
		return " " + rotorHandler.getDirection() + "\u00b0 " + rotorHandler.getDistance() + " km, " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ Messages.getString("MainLogFrame.28") + " " + rotorHandler.getLongDirection() + "\u00b0 " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ rotorHandler.getLongDistance() + " km"; //$NON-NLS-1$
	}

	boolean isAuto() {
		return autoCheckBoxMenuItem.isSelected();
	}

	void setAuto(boolean auto) {
		autoCheckBoxMenuItem.setSelected(auto);
	}

	// ---------------------------------------------------------------- radio and keyer

	/**
	 * Starts talking to the radio on the opened port.
	 */
	static void startRadio(InputStream is, CommOutputStream os, String model, boolean hwFlowCheck, boolean debug) {
		radioFrame = new Radio(is, os, model, hwFlowCheck, debug);
	}

	/**
	 * The radio's frequency, in Hz, goes into the entry dialog with its band.
	 */
	void updateFrequency(int frequency) {
		if (editEntryDlg != null && editEntryDlg.isVisible() && frequency > 0) {
			String mhz = new java.math.BigDecimal(frequency).movePointLeft(6).stripTrailingZeros().toPlainString();
			editEntryDlg.frequencyTextField.setText(mhz);
			select(editEntryDlg.frqComboBox, convertFreqToFreqBand(mhz));
		}
	}

	/**
	 * The radio's mode goes into the entry dialog.
	 */
	void updateMode(String mode) {
		if (editEntryDlg != null && editEntryDlg.isVisible() && mode != null && mode.length() > 0) {
			select(editEntryDlg.modeComboBox, mode);
		}
	}

	void selectOrStartMiniKeyer() {
		if (editEntryDlg == null) {
			return;
		}
		if (editEntryDlg.miniKeyerDlg != null && editEntryDlg.miniKeyerDlg.isVisible()) {
			editEntryDlg.miniKeyerDlg.requestFocus();
		} else {
			editEntryDlg.startMiniKeyer();
		}
	}

	void stopMiniKeyer() {
		if (editEntryDlg != null && editEntryDlg.miniKeyerDlg != null) {
			editEntryDlg.setMiniKeyerPosAndDim(editEntryDlg.miniKeyerDlg.getLocation(), editEntryDlg.miniKeyerDlg.getSize());
			screenManager.setMiniKeyerDlgLocation(editEntryDlg.miniKeyerDlg.getLocation());
			screenManager.setMiniKeyerDlgSize(editEntryDlg.miniKeyerDlg.getSize());
			editEntryDlg.miniKeyerDlg.dispose();
			editEntryDlg.miniKeyerDlg = null;
		}
	}

	// ---------------------------------------------------------------- lookups

	void qrzLookup(String call) {
		if (qrzDia == null) {
			qrzDia = new QRZ_Dialog(this, Messages.getString("MainLogFrame.29"), false); //$NON-NLS-1$
			qrzDia.setLocationRelativeTo(this);
		}
		qrzDia.callTextField.setText(call);
		qrzDia.setVisible(true);
		if (call != null && call.length() > 0) {
			qrzDia.lookupButton_actionPerformed(null);
		}
	}

	void fccLookup(String call) {
		FCC_Dialog dlg = new FCC_Dialog(this, Messages.getString("MainLogFrame.30"), false); //$NON-NLS-1$
		dlg.setLocationRelativeTo(this);
		dlg.callTextField.setText(call);
		dlg.setVisible(true);
		if (call != null && call.length() > 0) {
			dlg.lookupButton_actionPerformed(null);
		}
	}

	/**
	 * Opens the map on a position; a grid square, when given, is shown on it.
	 */
	void mapLookup(String lat, String lon, String grid) {
		double latitude = 0, longitude = 0;
		try {
			if (grid != null && (grid.length() == 4 || grid.length() == 6)) {
				Maidenhead maidenhead = new Maidenhead();
				maidenhead.setMaidenhead(grid);
				latitude = maidenhead.getLatitude();
				longitude = maidenhead.getLongitude();
			} else {
				latitude = Double.parseDouble(lat);
				longitude = Double.parseDouble(lon);
			}
		} catch (NumberFormatException e) {
		}
		MapDialog dlg = new MapDialog(this, Messages.getString("MainLogFrame.31"), false, latitude, longitude, 8, grid); //$NON-NLS-1$
		dlg.setVisible(true);
	}

	// ---------------------------------------------------------------- edit and search

	// Items of the Edit and Search menus.
	private void initEditItems() {
	}

	// ---------------------------------------------------------------- settings dialogs

	// Items of the Settings menu after Profile.
	private void initSettingsItems() {
	}

	// ---------------------------------------------------------------- import, export and print

	// Items of the File menu for import, export and print.
	private void initImportExportItems() {
	}

	// ---------------------------------------------------------------- awards and lists

	// Items of the Lists menu.
	private void initListItems() {
	}

	// ---------------------------------------------------------------- lookup tools

	// Items of the Tools menu for the callbook, FCC and QSL manager lookups.
	private void initLookupItems() {
	}

	// ---------------------------------------------------------------- radio and keyer tools

	// Items of the Tools menu for the radio and the keyer.
	private void initRadioItems() {
	}

	// ---------------------------------------------------------------- other tools and help

	// Items of the Tools menu for the map, grid, clock, information and log viewer.
	private void initToolItems() {
	}

	// Items of the Help menu.
	private void initHelpItems() {
	}

	// ---------------------------------------------------------------- confirmations and cluster

	// Items of the Tools menu for eQSL/LoTW confirmations and the DX cluster.
	private void initQslItems() {
	}

	// ---------------------------------------------------------------- helpers

	static void setDateFormat(int format) {
		dateFormat = format;
	}

	/**
	 * A date in the format chosen in the profile.
	 */
	static String formatDate(Calendar c) {
		int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH) + 1, day = c.get(Calendar.DAY_OF_MONTH);
		if (dateFormat == 1) {
			return String.format("%02d.%02d.%04d", day, month, year); //$NON-NLS-1$
		} else if (dateFormat == 2) {
			return String.format("%02d/%02d/%04d", month, day, year); //$NON-NLS-1$
		}
		return String.format("%04d-%02d-%02d", year, month, day); //$NON-NLS-1$
	}

	static String formatTime(Calendar c) {
		return String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)); //$NON-NLS-1$
	}

	/**
	 * The call area of a call, 0 to 9, or -1.
	 */
	static int parseArea(String call) {
		return LogTableModel.parseDistrict(call);
	}

	/**
	 * A version "5.4.5" as a number that compares as the versions do: 5004005.
	 */
	static long parseVersionString(String version) {
		long value = 0;
		String[] parts = version.trim().split("\\."); //$NON-NLS-1$
		for (int i = 0; i < 3; i++) {
			long part = 0;
			if (i < parts.length) {
				String digits = parts[i].replaceAll("[^0-9].*", ""); //$NON-NLS-1$ //$NON-NLS-2$
				if (digits.length() > 0) {
					part = Long.parseLong(digits);
				}
			}
			value = value * 1000 + part;
		}
		return value;
	}

	/**
	 * The band of a frequency in MHz by the band plan, as the log writes it ("14", "24.5"); a
	 * frequency outside the plan is kept.
	 */
	static String convertFreqToFreqBand(String freq) {
		int index = bandTableModel.getIndex(freq);
		if (index >= 0 && bandTableModel.getFrequencyBand(index).length() > 0) {
			return new java.math.BigDecimal(bandTableModel.getFrequencyBand(index)).stripTrailingZeros().toPlainString();
		}
		return freq;
	}

	// Line breaks are kept in the log as "\n" escapes.
	String removeNl(String s) {
		return s.replace("\r", "").replace("\n", "\\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	String addNl(String s) {
		return s == null ? null : s.replace("\\n", "\n"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
