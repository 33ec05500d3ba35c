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
		mainTable.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener() {
			public void valueChanged(javax.swing.event.ListSelectionEvent e) {
				if (!e.getValueIsAdjusting()) {
					mainTable_selectionChanged();
				}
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
		addItem(fileMenu, "MainLogFrame.3", KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_DOWN_MASK), new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuFileNew_actionPerformed(e);
			}
		});
		addItem(fileMenu, "MainLogFrame.4", KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_DOWN_MASK), new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuFileOpen_actionPerformed(e);
			}
		});
		addItem(fileMenu, "MainLogFrame.5", KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK), new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuFileSave_actionPerformed(e);
			}
		});
		addItem(fileMenu, "MainLogFrame.6", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuFileSaveAs_actionPerformed(e);
			}
		});
		addItem(fileMenu, "MainLogFrame.7", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuFileClose_actionPerformed(e);
			}
		});
		fileMenu.addSeparator();
		recentMenu.setText(Messages.getString("MainLogFrame.8")); //$NON-NLS-1$
		fileMenu.add(recentMenu);
		fileMenu.addSeparator();
		initImportExportItems();
		fileMenu.addSeparator();
		addItem(fileMenu, "MainLogFrame.9", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuFileProperties_actionPerformed(e);
			}
		});
		fileMenu.addSeparator();
		addItem(fileMenu, "MainLogFrame.10", KeyStroke.getKeyStroke(KeyEvent.VK_Q, KeyEvent.CTRL_DOWN_MASK), new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuFileExit_actionPerformed(e);
			}
		});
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
		addItem(entryMenu, "MainLogFrame.12", KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0), new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuEntryNew_actionPerformed(e);
			}
		});
		addItem(entryMenu, "MainLogFrame.13", KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK), new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuEntryOpen_actionPerformed(e);
			}
		});
		addItem(entryMenu, "MainLogFrame.14", KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuEntryDelete_actionPerformed(e);
			}
		});
		entryMenu.addSeparator();
		autoCheckBoxMenuItem.setText(Messages.getString("MainLogFrame.15")); //$NON-NLS-1$
		autoCheckBoxMenuItem.setToolTipText(Messages.getString("MainLogFrame.16")); //$NON-NLS-1$
		entryMenu.add(autoCheckBoxMenuItem);
		menuBar.add(entryMenu);

		// Settings menu
		settingsMenu.setText(Messages.getString("MainLogFrame.32")); //$NON-NLS-1$
		settingsMenu.setMnemonic(KeyEvent.VK_S);
		addItem(settingsMenu, "MainLogFrame.33", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuSettingsProfile_actionPerformed(e);
			}
		});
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

	// Shows a dialog in the middle of the main window; a modal one is waited for until it closes.
	void showDialog(java.awt.Window dlg) {
		dlg.setLocationRelativeTo(this);
		dlg.setVisible(true);
	}

	// Gives a window the size and place it had, or else places it in the middle of the main window.
	void placeWindow(java.awt.Window window, Dimension size, java.awt.Point location) {
		if (size != null) {
			window.setSize(size);
		}
		if (location != null) {
			window.setLocation(location);
		} else {
			window.setLocationRelativeTo(this);
		}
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
			final String name = recentHandler.getRecent(i);
			if (name != null && name.length() > 0) {
				JMenuItem item = new JMenuItem(recents[i]);
				item.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (closeLog()) {
							recentFile = name;
							performOpen();
						}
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

	void menuFileNew_actionPerformed(ActionEvent e) {
		if (!closeLog()) {
			return;
		}
		String name = chooseTransferFile(Messages.getString("MainLogFrame.18"), true, ".jdb"); //$NON-NLS-1$ //$NON-NLS-2$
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
		String name = chooseTransferFile(Messages.getString("MainLogFrame.19"), false, ".jdb"); //$NON-NLS-1$ //$NON-NLS-2$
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
			String name = chooseTransferFile(Messages.getString("MainLogFrame.21"), true, ".jdb"); //$NON-NLS-1$ //$NON-NLS-2$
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
		showDialog(dlg);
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
		placeWindow(dlg, screenManager.getProfileDlgSize(), screenManager.getProfileDlgLocation());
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
	 * kept in the profile as "Title:width,Title:width,...", as '=' and ';' separate its entries;
	 * both forms are read.
	 */
	void updateColumnView(String columns) {
		rebuildView();
		String[] entries = columns.split("[;,]"); //$NON-NLS-1$
		javax.swing.table.TableColumnModel columnModel = mainTable.getColumnModel();
		java.util.ArrayList<TableColumn> shown = new java.util.ArrayList<TableColumn>();
		for (int i = 0; i < entries.length; i++) {
			String[] parts = entries[i].split("[=:]"); //$NON-NLS-1$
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
			String view = columns.replace('=', ':').replace(';', ',');
			if (!view.equals(profile.getViewColumn(1))) {
				profile.setViewColumn(1, view);
			}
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
		// the new row takes its QSO number now; Cancel gives it back with deleteLastRow
		mainTableModel.updateUserDefinedRow(row);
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
		editEntryDlg.okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editEntryDlg_okActionPerformed(e);
			}
		});
		editEntryDlg.applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editEntryDlg_applyActionPerformed(e);
			}
		});
		editEntryDlg.cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editEntryDlg_cancelActionPerformed(e);
			}
		});
		editEntryDlg.nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editEntryDlg_nextActionPerformed(e);
			}
		});
		editEntryDlg.prevButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editEntryDlg_prevActionPerformed(e);
			}
		});
		loadEntry(row);
		editEntryDlg.autoCheckBox.setSelected(isNewEntry && isAuto());
		placeWindow(editEntryDlg, null, screenManager.getEntryDlgLocation());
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
		mainTableModel.setAdditional(county, row, 16);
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
		// the row may have been selected already, so no selection event shows its country
		mainTable_selectionChanged();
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
		if (trace > 0) System.out.println("MainLogFrame: radio " + model); //$NON-NLS-1$
		radioFrame = new Radio(is, os, model, hwFlowCheck, debug);
	}

	/**
	 * The radio's frequency, in Hz, goes into the entry dialog as MHz, with its band. What the
	 * radio's own threads report (auto updates, auto refresh) goes into a new QSO only; the
	 * refresh button of the entry dialog, on the event thread, fills any QSO.
	 */
	void updateFrequency(int frequency) {
		if (trace > 1) System.out.println("MainLogFrame: radio frequency " + frequency); //$NON-NLS-1$
		if (frequency <= 0) {
			return;
		}
		if (!javax.swing.SwingUtilities.isEventDispatchThread()) {
			javax.swing.SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (isNewEntry) {
						updateFrequency(frequency);
					}
				}
			});
			return;
		}
		if (editEntryDlg != null && editEntryDlg.isVisible()) {
			String mhz = radioFrequency(frequency);
			editEntryDlg.frequencyTextField.setText(mhz);
			select(editEntryDlg.frqComboBox, convertFreqToFreqBand(mhz));
		}
	}

	// Hz as MHz to the kHz at least: 14025000 is "14.025", 7150000 "7.150", 14025500 "14.0255".
	private static String radioFrequency(int frequency) {
		java.math.BigDecimal mhz = new java.math.BigDecimal(frequency).movePointLeft(6).stripTrailingZeros();
		return (mhz.scale() < 3 ? mhz.setScale(3) : mhz).toPlainString();
	}

	/**
	 * The radio's mode goes into the entry dialog; a new QSO only, as with the frequency.
	 */
	void updateMode(String mode) {
		if (trace > 1) System.out.println("MainLogFrame: radio mode " + mode); //$NON-NLS-1$
		// "?" is a reply the radio's mode could not be read from
		if (mode == null || mode.length() == 0 || mode.equals("?")) { //$NON-NLS-1$
			return;
		}
		if (!javax.swing.SwingUtilities.isEventDispatchThread()) {
			javax.swing.SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (isNewEntry) {
						updateMode(mode);
					}
				}
			});
			return;
		}
		// sideband modes are logged as SSB, as the refresh button of the entry dialog does
		String logMode = mode.equals("USB") || mode.equals("LSB") ? "SSB" : mode; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (editEntryDlg != null && editEntryDlg.isVisible()) {
			select(editEntryDlg.modeComboBox, logMode);
		}
	}

	/**
	 * Alt-K in the entry dialog while the keyer window is closed: the mini keyer under the entry
	 * dialog takes the keys, opened where it was last.
	 */
	void selectOrStartMiniKeyer() {
		if (editEntryDlg == null || !editEntryDlg.isVisible()) {
			return;
		}
		if (editEntryDlg.miniKeyerDlg != null && editEntryDlg.miniKeyerDlg.isVisible()) {
			editEntryDlg.miniKeyerDlg.toFront();
		} else {
			if (screenManager.getMiniKeyerDlgLocation() != null && screenManager.getMiniKeyerDlgSize() != null) {
				editEntryDlg.setMiniKeyerPosAndDim(screenManager.getMiniKeyerDlgLocation(), screenManager.getMiniKeyerDlgSize());
			}
			editEntryDlg.startMiniKeyer();
		}
		editEntryDlg.miniKeyerDlg.inputTextField.requestFocus();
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

	/**
	 * Opens the callbook window, or brings back the one already made, at its saved place and
	 * looks the call up; an empty call only opens it.
	 */
	void qrzLookup(String call) {
		if (qrzDia == null) {
			qrzDia = new QRZ_Dialog(this, Messages.getString("MainLogFrame.29"), false); //$NON-NLS-1$
			placeWindow(qrzDia, screenManager.getQrzDlgSize(), screenManager.getQrzDlgLocation());
		}
		qrzDia.callTextField.setText(call);
		qrzDia.setVisible(true);
		if (call != null && call.length() > 0) {
			qrzDia.lookupButton_actionPerformed(null);
		}
	}

	/**
	 * Opens a licence-page window at its saved place and looks the call up; an empty call only
	 * opens it.
	 */
	void fccLookup(String call) {
		FCC_Dialog dlg = new FCC_Dialog(this, Messages.getString("MainLogFrame.30"), false); //$NON-NLS-1$
		placeWindow(dlg, screenManager.getFccDlgSize(), screenManager.getFccDlgLocation());
		dlg.callTextField.setText(call);
		dlg.setVisible(true);
		if (call != null && call.length() > 0) {
			dlg.lookupButton_actionPerformed(null);
		}
	}

	/**
	 * Opens the map on a position; a grid square, when given, is shown on it. The map opens at
	 * zoom 5, where MapDialog draws the square, with the place and size the screen manager kept.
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
		MapDialog dlg = new MapDialog(this, Messages.getString("MainLogFrame.31"), false, latitude, longitude, 5, grid); //$NON-NLS-1$
		placeWindow(dlg, screenManager.getMapDlgSize(), screenManager.getMapDlgLocation());
		dlg.setVisible(true);
	}

	// ---------------------------------------------------------------- edit and search

	// Items of the Edit and Search menus.
	private void initEditItems() {
		addItem(editMenu, "MainLogFrame.150", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuEditRemark_actionPerformed(e);
			}
		});
		addItem(editMenu, "MainLogFrame.151", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuEditConfig_actionPerformed(e);
			}
		});
		addItem(editMenu, "MainLogFrame.152", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuEditContestId_actionPerformed(e);
			}
		});
		addItem(editMenu, "MainLogFrame.153", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuEditQsoNumber_actionPerformed(e);
			}
		});
		editMenu.addSeparator();
		addItem(editMenu, "MainLogFrame.154", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuEditReplace_actionPerformed(e);
			}
		});
		addItem(searchMenu, "MainLogFrame.155", KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_DOWN_MASK), new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuSearchFind_actionPerformed(e);
			}
		});
		addItem(searchMenu, "MainLogFrame.156", KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuSearchFindNext_actionPerformed(e);
			}
		});
		addItem(searchMenu, "MainLogFrame.157", KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_DOWN_MASK), new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuSearchGoto_actionPerformed(e);
			}
		});
		searchMenu.addSeparator();
		addItem(searchMenu, "MainLogFrame.158", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuSearchSort_actionPerformed(e);
			}
		});
		searchMenu.addSeparator();
		addItem(searchMenu, "MainLogFrame.159", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuSearchFilter_actionPerformed(e);
			}
		});
		addItem(searchMenu, "MainLogFrame.160", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuSearchShowAll_actionPerformed(e);
			}
		});
	}

	// The text of the last search; Find Next looks for it again.
	private String findString = ""; //$NON-NLS-1$

	// The model rows of the selected view rows, taken before any of them changes.
	private int[] selectedModelRows() {
		int[] rows = mainTable.getSelectedRows();
		for (int i = 0; i < rows.length; i++) {
			rows[i] = convertViewRowToModelRow(rows[i]);
		}
		return rows;
	}

	void menuEditRemark_actionPerformed(ActionEvent e) {
		RemarkDialog dlg = new RemarkDialog(this, Messages.getString("MainLogFrame.161"), true); //$NON-NLS-1$
		dlg.okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				remarkDlg_okActionPerformed(dlg);
			}
		});
		showDialog(dlg);
	}

	/**
	 * Puts the remark in front of or after the remarks of the selected QSOs, with a blank
	 * between them.
	 */
	private void remarkDlg_okActionPerformed(RemarkDialog dlg) {
		String remark = dlg.remarkTextField.getText().trim();
		if (remark.length() > 0) {
			int[] rows = selectedModelRows();
			for (int i = 0; i < rows.length; i++) {
				String old = mainTableModel.getValueAt(rows[i], 12).toString().trim();
				if (old.length() > 0) {
					old = dlg.insertRadioButton.isSelected() ? remark + " " + old : old + " " + remark; //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					old = remark;
				}
				mainTableModel.setValueAt(old, rows[i], 12);
			}
			if (trace > 1) System.out.println("MainLogFrame: remark added to " + rows.length + " QSOs"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		dlg.dispose();
	}

	void menuEditConfig_actionPerformed(ActionEvent e) {
		SetConfigDialog dlg = new SetConfigDialog(this, Messages.getString("MainLogFrame.162"), true); //$NON-NLS-1$
		dlg.okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				configDlg_okActionPerformed(dlg);
			}
		});
		showDialog(dlg);
	}

	// The chosen configuration goes into the selected QSOs; the blank first item changes nothing.
	private void configDlg_okActionPerformed(SetConfigDialog dlg) {
		if (dlg.configComboBox.getSelectedIndex() > 0) {
			String config = dlg.configComboBox.getSelectedItem().toString();
			int[] rows = selectedModelRows();
			for (int i = 0; i < rows.length; i++) {
				mainTableModel.setValueAt(config, rows[i], 6);
			}
		}
		dlg.dispose();
	}

	void menuEditContestId_actionPerformed(ActionEvent e) {
		showDialog(new SetContestIdDialog(this, Messages.getString("MainLogFrame.163"), true)); //$NON-NLS-1$
		// the dialog changes fields that user-defined columns may show
		mainTable.repaint();
	}

	void menuEditQsoNumber_actionPerformed(ActionEvent e) {
		// the numbers are given in the order of all rows of the view, so no row may be hidden
		mainTableSorter.setRowFilter(null);
		showDialog(new QSO_NumberDialog(this, Messages.getString("MainLogFrame.164"), true)); //$NON-NLS-1$
		mainTable.repaint();
	}

	void menuEditReplace_actionPerformed(ActionEvent e) {
		showDialog(new ReplaceDialog(this, Messages.getString("MainLogFrame.165"), true)); //$NON-NLS-1$
		// calls, bands and modes may have changed
		mainTableModel.rebuildHash();
		rebuildStatus();
	}

	void menuSearchFind_actionPerformed(ActionEvent e) {
		FindDialog dlg = new FindDialog(this, Messages.getString("MainLogFrame.166"), true); //$NON-NLS-1$
		dlg.findTextField.setText(findString);
		dlg.findTextField.selectAll();
		ActionListener ok = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				findDlg_okActionPerformed(dlg);
			}
		};
		dlg.okButton.addActionListener(ok);
		dlg.findTextField.addActionListener(ok);
		showDialog(dlg);
	}

	// Searches from the selected row on, or from the first row when none is selected.
	private void findDlg_okActionPerformed(FindDialog dlg) {
		findString = dlg.findTextField.getText().trim();
		dlg.dispose();
		if (findString.length() > 0) {
			findFrom(Math.max(0, convertViewRowToModelRow(mainTable.getSelectedRow())));
		}
	}

	// Searches the last text again from the row after the selected one.
	void menuSearchFindNext_actionPerformed(ActionEvent e) {
		if (findString.length() == 0) {
			menuSearchFind_actionPerformed(e);
			return;
		}
		findFrom(convertViewRowToModelRow(mainTable.getSelectedRow()) + 1);
	}

	/**
	 * Selects the first row from a model row on that holds the search text; rows the filter
	 * hides are passed over.
	 */
	private void findFrom(int row) {
		int found = mainTableModel.findText(row, findString);
		while (found >= 0 && convertModelRowToViewRow(found) < 0) {
			found = mainTableModel.findText(found + 1, findString);
		}
		if (trace > 1) System.out.println("MainLogFrame: find '" + findString + "' from " + row + ": " + found); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (found < 0) {
			JOptionPane.showMessageDialog(this, Messages.getString("MainLogFrame.170") + findString, //$NON-NLS-1$
					Messages.getString("MainLogFrame.166"), JOptionPane.INFORMATION_MESSAGE); //$NON-NLS-1$
			return;
		}
		repositionAndRepaint(convertModelRowToViewRow(found));
	}

	void menuSearchGoto_actionPerformed(ActionEvent e) {
		showDialog(new GotoDialog(this, Messages.getString("MainLogFrame.167"), true)); //$NON-NLS-1$
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	void menuSearchSort_actionPerformed(ActionEvent e) {
		SortByDialog dlg = new SortByDialog(this, Messages.getString("MainLogFrame.168"), true); //$NON-NLS-1$
		JComboBox columns = dlg.columnComboBox;
		for (int i = 0; i < mainTableModel.getColumnCount(); i++) {
			columns.addItem(mainTableModel.getColumnName(i));
		}
		// the last item sorts by the QSO number, which is always ascending
		columns.addItem(Messages.getString("MainLogFrame.171")); //$NON-NLS-1$
		columns.setMaximumRowCount(columns.getItemCount());
		dlg.okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				sortDlg_okActionPerformed(dlg);
			}
		});
		showDialog(dlg);
	}

	/**
	 * Sorts the rows of the log itself, so the order is saved with it; the view then shows the
	 * log's order.
	 */
	private void sortDlg_okActionPerformed(SortByDialog dlg) {
		int column = dlg.columnComboBox.getSelectedIndex();
		boolean fwd = dlg.directionComboBox.getSelectedIndex() == 0;
		dlg.dispose();
		if (column < 0) {
			return;
		}
		if (trace > 0) System.out.println("MainLogFrame: sort by column " + column + (fwd ? " up" : " down")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (column == mainTableModel.getColumnCount()) {
			mainTableModel.sortByQSO_Number();
		} else {
			mainTableModel.sortLog(column, fwd);
		}
		mainTableModel.rebuildHash();
		mainTableModel.setTableDirty(true);
		mainTableSorter.setSortKeys(null);
		mainTableModel.fireTableDataChanged();
		repositionAndRepaint(0);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	void menuSearchFilter_actionPerformed(ActionEvent e) {
		AdvancedSearchDialog dlg = new AdvancedSearchDialog(this, Messages.getString("MainLogFrame.169"), true); //$NON-NLS-1$
		// The default mode list has no empty entry; without one no mode would mean all modes.
		JComboBox[] modes = { dlg.modeComboBox, dlg.mode2ComboBox };
		String[] values = { filterMode, filterMode2 };
		for (int i = 0; i < modes.length; i++) {
			if (modes[i].getItemCount() == 0 || !"".equals(modes[i].getItemAt(0))) { //$NON-NLS-1$
				modes[i].insertItemAt("", 0); //$NON-NLS-1$
				modes[i].setSelectedItem(values[i]);
			}
		}
		dlg.okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				filterDlg_okActionPerformed(dlg);
			}
		});
		showDialog(dlg);
	}

	// The dialog's fields become the filter, and only the QSOs that pass it are shown.
	private void filterDlg_okActionPerformed(AdvancedSearchDialog dlg) {
		filterCall = dlg.callsignTextField.getText().trim().toUpperCase();
		filterDateOp = selected(dlg.dateOpComboBox);
		filterDateLow = dlg.dateLowTextField.getText().trim();
		filterDateHigh = dlg.dateHighTextField.getText().trim();
		filterFrqOp = selected(dlg.frqOpComboBox);
		filterFrqLow = selected(dlg.frqLowComboBox);
		filterFrqHigh = selected(dlg.frqHighComboBox);
		filterMode = selected(dlg.modeComboBox);
		filterMode2 = selected(dlg.mode2ComboBox);
		filterConfig = selected(dlg.configComboBox);
		dlg.dispose();
		applyFilter();
	}

	/**
	 * Shows only the rows that pass the filter fields: the call with the wildcards * and ?, the
	 * date and the frequency by their operators, one of the two modes, and the configuration.
	 * Empty fields pass every row.
	 */
	private void applyFilter() {
		final java.util.regex.Pattern call = filterCall.length() == 0 || filterCall.equals("*") ? null //$NON-NLS-1$
				: java.util.regex.Pattern.compile(wildcardToRegex(filterCall), java.util.regex.Pattern.CASE_INSENSITIVE);
		final String dateOp = filterDateOp, frqOp = filterFrqOp, mode = filterMode, mode2 = filterMode2, config = filterConfig;
		final int dateLow = filterDate(filterDateLow), dateHigh = filterDate(filterDateHigh);
		final double frqLow = filterFrequency(filterFrqLow), frqHigh = filterFrequency(filterFrqHigh);
		if (trace > 0) System.out.println("MainLogFrame: filter " + filterCall + " " + dateOp + dateLow + "," + dateHigh //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				+ " " + frqOp + frqLow + "," + frqHigh + " " + mode + "/" + mode2 + " " + config); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		if (call == null && dateOp.length() == 0 && frqOp.length() == 0 && mode.length() == 0 && mode2.length() == 0
				&& config.length() == 0) {
			mainTableSorter.setRowFilter(null);
			return;
		}
		mainTableSorter.setRowFilter(new javax.swing.RowFilter<LogTableModel, Integer>() {
			public boolean include(javax.swing.RowFilter.Entry<? extends LogTableModel, ? extends Integer> entry) {
				int row = entry.getIdentifier();
				LogTableModel m = entry.getModel();
				if (call != null && !call.matcher(m.getValueAt(row, 2).toString()).matches()) {
					return false;
				}
				if (dateOp.length() > 0 && !compare(dateOp, countryDb.convLogDate(m.getValueAt(row, 0).toString()), dateLow, dateHigh)) {
					return false;
				}
				if (frqOp.length() > 0 && !compare(frqOp, filterFrequency(m.getValueAt(row, 3).toString()), frqLow, frqHigh)) {
					return false;
				}
				String rowMode = m.getValueAt(row, 4).toString();
				if ((mode.length() > 0 || mode2.length() > 0) && !rowMode.equals(mode) && !rowMode.equals(mode2)) {
					return false;
				}
				return config.length() == 0 || config.equals(m.getValueAt(row, 6).toString());
			}
		});
		if (mainTable.getRowCount() > 0) {
			repositionAndRepaint(mainTable.getRowCount() - 1);
		}
	}

	// A value against the first, or between the first and the second, by the dialog's operator.
	private static boolean compare(String op, double value, double low, double high) {
		if (Double.isNaN(value)) {
			return false;
		} else if (op.equals("=")) { //$NON-NLS-1$
			return value == low;
		} else if (op.equals(">=")) { //$NON-NLS-1$
			return value >= low;
		} else if (op.equals("<=")) { //$NON-NLS-1$
			return value <= low;
		} else if (op.equals("><")) { //$NON-NLS-1$
			return value >= low && value <= high;
		}
		return true;
	}

	// A typed date as yyyymmdd, or -1.
	private static int filterDate(String date) {
		try {
			return countryDb.convLogDate(LogTableModel.parseDate(date));
		} catch (RuntimeException e) {
			return -1;
		}
	}

	// A frequency in MHz, or NaN.
	private static double filterFrequency(String frq) {
		try {
			return Double.parseDouble(frq);
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	// "DL*" gives "DL.*", "W?AW" gives "W.AW"; other characters stand for themselves.
	private static String wildcardToRegex(String wildcard) {
		StringBuilder regex = new StringBuilder();
		for (int i = 0; i < wildcard.length(); i++) {
			char c = wildcard.charAt(i);
			if (c == '*') {
				regex.append(".*"); //$NON-NLS-1$
			} else if (c == '?') {
				regex.append('.');
			} else {
				regex.append(java.util.regex.Pattern.quote(String.valueOf(c)));
			}
		}
		return regex.toString();
	}

	// Shows all rows again; the filter fields are kept for the next search.
	void menuSearchShowAll_actionPerformed(ActionEvent e) {
		mainTableSorter.setRowFilter(null);
		int row = mainTable.getSelectedRow();
		repositionAndRepaint(row >= 0 ? row : mainTable.getRowCount() - 1);
	}

	// ---------------------------------------------------------------- settings dialogs

	// Contest mode: new QSOs get the contest ID and the next serial number.
	JCheckBoxMenuItem contestCheckBoxMenuItem = new JCheckBoxMenuItem();

	// Items of the Settings menu after Profile.
	private void initSettingsItems() {
		addItem(settingsMenu, "MainLogFrame.100", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuSettingsBands_actionPerformed(e);
			}
		});
		addItem(settingsMenu, "MainLogFrame.101", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuSettingsFrequencies_actionPerformed(e);
			}
		});
		addItem(settingsMenu, "MainLogFrame.102", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuSettingsModes_actionPerformed(e);
			}
		});
		settingsMenu.addSeparator();
		addItem(settingsMenu, "MainLogFrame.103", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuSettingsContestIds_actionPerformed(e);
			}
		});
		addItem(settingsMenu, "MainLogFrame.104", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuSettingsContest_actionPerformed(e);
			}
		});
		contestCheckBoxMenuItem.setText(Messages.getString("MainLogFrame.105")); //$NON-NLS-1$
		contestCheckBoxMenuItem.setToolTipText(Messages.getString("MainLogFrame.106")); //$NON-NLS-1$
		contestCheckBoxMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menuSettingsContestMode_actionPerformed(e);
			}
		});
		settingsMenu.add(contestCheckBoxMenuItem);
		settingsMenu.addSeparator();
		addItem(settingsMenu, "MainLogFrame.107", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuSettingsColumns_actionPerformed(e);
			}
		});
		addItem(settingsMenu, "MainLogFrame.108", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuSettingsManual_actionPerformed(e);
			}
		});
		addItem(settingsMenu, "MainLogFrame.109", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuSettingsHtmlFields_actionPerformed(e);
			}
		});
		// the columns of the last session
		String view = profile.getViewColumn(1);
		if (view != null && view.length() > 0) {
			updateColumnView(view);
		}
	}

	/**
	 * The band plan. Its dialog edits the rows BandTableModel shares with bandTableModel, so the
	 * entry dialog uses a change at once; Save writes bands.1.
	 */
	void menuSettingsBands_actionPerformed(ActionEvent e) {
		showDialog(new BandDialog(this, Messages.getString("MainLogFrame.110"), true)); //$NON-NLS-1$
	}

	// The bands of the frequency lists, kept in the profile.
	void menuSettingsFrequencies_actionPerformed(ActionEvent e) {
		showDialog(new FrequenciesDialog(this, Messages.getString("MainLogFrame.111"), true)); //$NON-NLS-1$
	}

	// The modes of the mode lists, kept in the profile.
	void menuSettingsModes_actionPerformed(ActionEvent e) {
		showDialog(new ModesDialog(this, Messages.getString("MainLogFrame.112"), true)); //$NON-NLS-1$
	}

	// The contest IDs the entry dialog offers, kept in the profile.
	void menuSettingsContestIds_actionPerformed(ActionEvent e) {
		showDialog(new ContestIdDialog(this, Messages.getString("MainLogFrame.113"), true)); //$NON-NLS-1$
	}

	// The contest ID and the next serial number of contest mode.
	void menuSettingsContest_actionPerformed(ActionEvent e) {
		showDialog(new ContestDialog(this, Messages.getString("MainLogFrame.114"), true)); //$NON-NLS-1$
	}

	// Switching contest mode on asks for the contest and the serial number.
	void menuSettingsContestMode_actionPerformed(ActionEvent e) {
		isContestMode = contestCheckBoxMenuItem.isSelected();
		if (isContestMode) {
			menuSettingsContest_actionPerformed(e);
		}
	}

	/**
	 * The columns of the main table and their order. The dialog lists the model's column names,
	 * which hold the user-defined names only once updateUserDefined has run.
	 */
	void menuSettingsColumns_actionPerformed(ActionEvent e) {
		mainTableModel.updateUserDefined();
		showDialog(new ColumnsDialog(this, Messages.getString("MainLogFrame.115"), true)); //$NON-NLS-1$
	}

	// Band, mode, power and configuration of a new QSO, and the Auto flag.
	void menuSettingsManual_actionPerformed(ActionEvent e) {
		showDialog(new ManualDialog(this, Messages.getString("MainLogFrame.116"), true)); //$NON-NLS-1$
	}

	// The fields and the title of the HTML export, kept in fields.1.
	void menuSettingsHtmlFields_actionPerformed(ActionEvent e) {
		showDialog(new SetupDialog(this, Messages.getString("MainLogFrame.117"), true)); //$NON-NLS-1$
	}

	// ---------------------------------------------------------------- import, export and print

	// Items of the File menu for import, export and print.
	private void initImportExportItems() {
		addItem(fileMenu, "MainLogFrame.200", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuFileImportAdif_actionPerformed(e);
			}
		});
		addItem(fileMenu, "MainLogFrame.201", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuFileExportAdif_actionPerformed(e);
			}
		});
		addItem(fileMenu, "MainLogFrame.202", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuFileExportXml_actionPerformed(e);
			}
		});
		addItem(fileMenu, "MainLogFrame.203", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuFileExportHtml_actionPerformed(e);
			}
		});
		addItem(fileMenu, "MainLogFrame.204", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuFileExportCabrillo_actionPerformed(e);
			}
		});
		fileMenu.addSeparator();
		addItem(fileMenu, "MainLogFrame.205", KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK), new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuFilePrint_actionPerformed(e);
			}
		});
		addItem(fileMenu, "MainLogFrame.206", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuFilePrintSetup_actionPerformed(e);
			}
		});
	}

	// The extension of each filter of FileDialogue that chooseTransferFile offers, in its order.
	private static final java.util.List<String> EXTENSIONS = java.util.Arrays.asList(".jdb", ".adi", ".xml", ".adx", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			".htm", ".cbr"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Lets the user choose a file to open, save, import or export in the documents folder, with
	 * the filter of each extension; the first one is selected.
	 * @param extensions	of EXTENSIONS; for a save, that of the chosen filter is added to a name
	 * 					without one
	 * @return its path, or null when cancelled
	 */
	private String chooseTransferFile(String title, boolean isSave, String... extensions) {
		FileDialogue fileDialogue = new FileDialogue(this, title, true);
		javax.swing.filechooser.FileFilter[] filters = { fileDialogue.jlogFilter, fileDialogue.adifFilter,
				fileDialogue.xmlFilter, fileDialogue.adxFilter, fileDialogue.htmFilter, fileDialogue.cbrFilter };
		JFileChooser chooser = fileDialogue.fileChooser;
		for (int i = 0; i < extensions.length; i++) {
			chooser.addChoosableFileFilter(filters[EXTENSIONS.indexOf(extensions[i])]);
		}
		chooser.setFileFilter(filters[EXTENSIONS.indexOf(extensions[0])]);
		chooser.setCurrentDirectory(new File(JLog.jlogUserHomePath));
		chooser.setDialogTitle(title);
		int result = isSave ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
		fileDialogue.dispose();
		if (result != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		File file = chooser.getSelectedFile();
		if (trace > 0) System.out.println("MainLogFrame: " + title + " " + file); //$NON-NLS-1$ //$NON-NLS-2$
		if (!isSave) {
			return file.getAbsolutePath();
		}
		// the extension of the chosen filter; only the name is looked at, not the folders
		int kind = java.util.Arrays.asList(filters).indexOf(chooser.getFileFilter());
		String name = fileDialogue.addExtension(file.getName(), kind < 0 ? extensions[0] : EXTENSIONS.get(kind));
		return new File(file.getAbsoluteFile().getParentFile(), name).getPath();
	}

	/**
	 * Appends the QSOs of an ADIF file to the log, then shows the import report when the import
	 * wrote one.
	 */
	void menuFileImportAdif_actionPerformed(ActionEvent e) {
		String name = chooseTransferFile(Messages.getString("MainLogFrame.207"), false, ".adi"); //$NON-NLS-1$ //$NON-NLS-2$
		if (name == null) {
			return;
		}
		if (!new ADIF_ExportImport().importFile(name, MAX_ROWS)) {
			return;
		}
		stModel.fireTableDataChanged();
		if (mainTableModel.getRowCount() > 0) {
			repositionAndRepaint(convertModelRowToViewRow(mainTableModel.getRowCount() - 1));
		}
		// the report is where importFile writes it
		String path = JLog.jlogUserHomePath.length() > 0 ? JLog.jlogUserHomePath + "/" : ""; //$NON-NLS-1$ //$NON-NLS-2$
		try {
			byte[] report = java.nio.file.Files.readAllBytes(new File(path + "import-log.txt").toPath()); //$NON-NLS-1$
			if (report.length > 0) {
				LogViewer viewer = new LogViewer(this, Messages.getString("MainLogFrame.213"), false); //$NON-NLS-1$
				viewer.updateTextArea(new String(report, java.nio.charset.StandardCharsets.ISO_8859_1));
				viewer.setVisible(true);
			}
		} catch (java.io.IOException ex) {
			ex.printStackTrace();
		}
	}

	void menuFileExportAdif_actionPerformed(ActionEvent e) {
		String name = chooseTransferFile(Messages.getString("MainLogFrame.208"), true, ".adi"); //$NON-NLS-1$ //$NON-NLS-2$
		if (name != null) {
			new ADIF_ExportImport().exportFile(name);
		}
	}

	void menuFileExportXml_actionPerformed(ActionEvent e) {
		String name = chooseTransferFile(Messages.getString("MainLogFrame.209"), true, ".xml", ".adx"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (name != null) {
			new XML_ExportImport().exportFile(name);
		}
	}

	/**
	 * Writes the selected QSOs as an HTML page, with the fields and the title of the HTML
	 * export settings.
	 */
	void menuFileExportHtml_actionPerformed(ActionEvent e) {
		String name = chooseTransferFile(Messages.getString("MainLogFrame.210"), true, ".htm"); //$NON-NLS-1$ //$NON-NLS-2$
		if (name != null) {
			new HTML_ExportImport().saveHTML_File(name);
		}
	}

	/**
	 * Asks for the Cabrillo file, then for the header; OK of the header dialog writes the file.
	 */
	void menuFileExportCabrillo_actionPerformed(ActionEvent e) {
		String name = chooseTransferFile(Messages.getString("MainLogFrame.211"), true, ".cbr"); //$NON-NLS-1$ //$NON-NLS-2$
		if (name == null) {
			return;
		}
		CabrilloDialog dlg = new CabrilloDialog(this, Messages.getString("MainLogFrame.212"), true); //$NON-NLS-1$
		dlg.setExportFile(name);
		showDialog(dlg);
	}

	// The preview of the log table takes the place of the main window; it prints from there.
	void menuFilePrint_actionPerformed(ActionEvent e) {
		// a table scrolled down prints its first page only, so it is scrolled to the top
		mainTable.scrollRectToVisible(mainTable.getCellRect(0, 0, true));
		new PrintingThread().start();
	}

	void menuFilePrintSetup_actionPerformed(ActionEvent e) {
		PrintSetupDialog dlg = new PrintSetupDialog(this, Messages.getString("MainLogFrame.214"), true); //$NON-NLS-1$
		showDialog(dlg);
	}

	// ---------------------------------------------------------------- awards and lists

	// Award lists of XXX_AwardListDialog: 1 WAS of a country, 2 WAZ, 3 WAC, 4 WPX, 5 IOTA,
	// 6 US counties, 7 VUCC. WAS is offered for the countries whose subdivisions ship in conf/:
	// the US from counties.1, the others from subdiv/<dxcc>.xml.
	static final String[] WAS_COUNTRIES = { "US", "CA", "DE", "AR", "AU", "JP" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	static final int[] WAS_DXCC = { 291, 1, 230, 100, 150, 339 };
	// Checks every minute whether the periodic log backup is due.
	private javax.swing.Timer backupTimer;

	// Items of the Lists menu.
	private void initListItems() {
		JMenu wasMenu = new JMenu(Messages.getString("MainLogFrame.250")); //$NON-NLS-1$
		for (int i = 0; i < WAS_COUNTRIES.length; i++) {
			final String command = WAS_COUNTRIES[i];
			JMenuItem item = new JMenuItem(command + " - " + adif.getCountry(WAS_DXCC[i])); //$NON-NLS-1$
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					openAwardList(1, command, "WAS " + command); //$NON-NLS-1$
				}
			});
			wasMenu.add(item);
		}
		listsMenu.add(wasMenu);
		String[] awards = { "MainLogFrame.251", "MainLogFrame.252", "MainLogFrame.253", "MainLogFrame.254", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				"MainLogFrame.255", "MainLogFrame.256" }; //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < awards.length; i++) {
			final int award = i + 2;
			final String title = Messages.getString(awards[i]);
			addItem(listsMenu, awards[i], null, new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					openAwardList(award, "", title); //$NON-NLS-1$
				}
			});
		}
		listsMenu.addSeparator();
		addItem(listsMenu, "MainLogFrame.257", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuListsCountries_actionPerformed(e);
			}
		});
		addItem(listsMenu, "MainLogFrame.258", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuListsContestScore_actionPerformed(e);
			}
		});
		listsMenu.addSeparator();
		addItem(listsMenu, "MainLogFrame.259", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuListsDuplicates_actionPerformed(e);
			}
		});
		addItem(listsMenu, "MainLogFrame.260", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuListsDeleteDuplicates_actionPerformed(e);
			}
		});
		addItem(listsMenu, "MainLogFrame.261", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuListsVerify_actionPerformed(e);
			}
		});
		listsMenu.addSeparator();
		addItem(listsMenu, "MainLogFrame.262", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuListsBackup_actionPerformed(e);
			}
		});
		backupTimer = new javax.swing.Timer(60 * 1000, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				checkLogBackup();
			}
		});
		backupTimer.start();
	}

	/**
	 * Opens the list of an award built from the log; "Transfer" in it shows the QSOs of a row in
	 * the previous-QSOs table.
	 * @param award		1 to 7, as XXX_AwardListDialog knows them
	 * @param command	the country code of WAS, e.g. "US"
	 */
	void openAwardList(int award, String command, String title) {
		XXX_AwardListDialog dlg = new XXX_AwardListDialog(award, this,
				Messages.getString("MainLogFrame.263") + " " + title, false, command); //$NON-NLS-1$ //$NON-NLS-2$
		showDialog(dlg);
	}

	// The countries worked and confirmed, from the status model.
	void menuListsCountries_actionPerformed(ActionEvent e) {
		CountryListDialog dlg = new CountryListDialog(this, Messages.getString("MainLogFrame.264"), false); //$NON-NLS-1$
		showDialog(dlg);
	}

	/**
	 * The score type of LogTableModel.recalc for a contest ID: 1 SAC (Scandinavian prefixes),
	 * 2 ARRL DX (states, or DX countries for North American stations), 3 CQ WPX (prefixes);
	 * 0 for the others.
	 */
	static int getContestType(String id) {
		if (id.startsWith("SAC")) { //$NON-NLS-1$
			return 1;
		} else if (id.startsWith("ARRL-DX")) { //$NON-NLS-1$
			return 2;
		} else if (id.startsWith("CQ-WPX")) { //$NON-NLS-1$
			return 3;
		}
		return 0;
	}

	/**
	 * Scores the log for the current contest: the multiplier and points of each QSO are stored
	 * in it, and the QSOs, points and multipliers per band are shown.
	 */
	void menuListsContestScore_actionPerformed(ActionEvent e) {
		int type = getContestType(contestId);
		if (type == 0) {
			JOptionPane.showMessageDialog(this, Messages.getString("MainLogFrame.267"), "jLog", //$NON-NLS-1$ //$NON-NLS-2$
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		mainTableModel.recalc(type);
		mainTableModel.fireTableDataChanged();
		Multiplier dlg = new Multiplier(this, Messages.getString("MainLogFrame.265") + " " + contestId, true); //$NON-NLS-1$ //$NON-NLS-2$
		dlg.multModel.setData(mainTableModel.getQSOsPerBand(), mainTableModel.getMultipliersPerBand(),
				mainTableModel.getPointsPerBand());
		showDialog(dlg);
	}

	// Lists the duplicate QSOs in the previous-QSOs table.
	void menuListsDuplicates_actionPerformed(ActionEvent e) {
		new DuplicateChecker(false);
		// the checker sized the table for its rows; the table follows its rows again
		mainTable.setPreferredSize(null);
		mainTable.revalidate();
	}

	// Lists the duplicate QSOs and deletes all but the first of each, after asking.
	void menuListsDeleteDuplicates_actionPerformed(ActionEvent e) {
		if (JOptionPane.showConfirmDialog(this, Messages.getString("MainLogFrame.266"), "jLog", //$NON-NLS-1$ //$NON-NLS-2$
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		new DuplicateChecker(true);
		mainTable.setPreferredSize(null);
		mainTable.revalidate();
		rebuildStatus();
	}

	// The options of the log check; the check shows its results in VerifyDialog.resultsDlg.
	void menuListsVerify_actionPerformed(ActionEvent e) {
		VerifyDialog dlg = new VerifyDialog(this, Messages.getString("MainLogFrame.268"), false); //$NON-NLS-1$
		showDialog(dlg);
	}

	/**
	 * The QSOs entered since the log was last saved, from BACKUP.txt; they can be appended or
	 * merged into the log, or discarded. When the list closes, the status follows the log.
	 */
	void menuListsBackup_actionPerformed(ActionEvent e) {
		BackupList dlg = new BackupList(this, Messages.getString("MainLogFrame.270"), false); //$NON-NLS-1$
		dlg.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosed(WindowEvent we) {
				mainTable.setPreferredSize(null);
				mainTable.revalidate();
				rebuildStatus();
			}
		});
		showDialog(dlg);
	}

	/**
	 * Writes a copy of the open log into the backup path of the profile when its backup frequency
	 * has passed since the last backup: "<log>-yyyymmdd-hhmm.jdb".
	 * @return the file written, or null when no backup was due
	 */
	String checkLogBackup() {
		long frequency = profile.getBackupFrequency();
		Calendar now = utcKeeper.getToday();
		if (frequency <= 0 || inputFile == null || mainTableModel.getRowCount() == 0
				|| now.getTime().getTime() - profile.getLastBackup() < frequency * 1000) {
			return null;
		}
		String name = new File(inputFile).getName();
		if (name.toLowerCase().endsWith(".jdb")) { //$NON-NLS-1$
			name = name.substring(0, name.length() - 4);
		}
		new File(profile.getBackupPath()).mkdirs();
		String file = new File(profile.getBackupPath(), name + String.format("-%04d%02d%02d-%02d%02d.jdb", //$NON-NLS-1$
				now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
				now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE))).getAbsolutePath();
		if (trace > 0) System.out.println("MainLogFrame: backup " + file); //$NON-NLS-1$
		// the log stays changed and BACKUP.txt is kept: this is a copy, not a save
		mainTableModel.saveFile(file, true);
		profile.setLastBackup();
		return file;
	}

	// ---------------------------------------------------------------- lookup tools

	// Items of the Tools menu for the callbook, FCC and QSL manager lookups.
	private void initLookupItems() {
		addItem(toolsMenu, "MainLogFrame.300", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuToolsQrz_actionPerformed(e);
			}
		});
		addItem(toolsMenu, "MainLogFrame.301", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuToolsFcc_actionPerformed(e);
			}
		});
		addItem(toolsMenu, "MainLogFrame.302", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuToolsQslmgr_actionPerformed(e);
			}
		});
	}

	// The call of the selected QSO, or "" when none is selected.
	private String lookupCallOfSelection() {
		int row = convertViewRowToModelRow(mainTable.getSelectedRow());
		if (row < 0) {
			return ""; //$NON-NLS-1$
		}
		return mainTableModel.getValueAt(row, 2).toString();
	}

	void menuToolsQrz_actionPerformed(ActionEvent e) {
		qrzLookup(lookupCallOfSelection());
	}

	void menuToolsFcc_actionPerformed(ActionEvent e) {
		fccLookup(lookupCallOfSelection());
	}

	/**
	 * Opens the QSL manager window on the selected QSO's call and looks it up.
	 */
	void menuToolsQslmgr_actionPerformed(ActionEvent e) {
		QslmgrDialog dlg = new QslmgrDialog(this, Messages.getString("MainLogFrame.303"), false); //$NON-NLS-1$
		String call = lookupCallOfSelection();
		dlg.callsignTextField.setText(call);
		showDialog(dlg);
		if (call.length() > 0) {
			dlg.lookupButton_actionPerformed(null);
		}
	}

	// ---------------------------------------------------------------- radio and keyer tools

	// Items of the Tools menu for the radio and the keyer.
	private void initRadioItems() {
		if (toolsMenu.getMenuComponentCount() > 0) {
			toolsMenu.addSeparator();
		}
		addItem(toolsMenu, "MainLogFrame.330", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuToolsKeyer_actionPerformed(e);
			}
		});
	}

	/**
	 * Opens the keyer window on MainLogFrame.keyer, or brings it to the front. Without a saved
	 * place it opens left of the main window, where the screen manager snaps it. Closing it ends
	 * it, so that Alt-K opens the mini keyer again.
	 */
	void menuToolsKeyer_actionPerformed(ActionEvent e) {
		if (keyerDlg == null) {
			final KeyerDialog dlg = new KeyerDialog(this, Messages.getString("KeyerDialog.43"), false); //$NON-NLS-1$
			placeWindow(dlg, screenManager.getKeyerDlgSize(), screenManager.getKeyerDlgLocation());
			if (screenManager.getKeyerDlgLocation() == null && getX() - dlg.getWidth() >= 0) {
				dlg.setLocation(getX() - dlg.getWidth(), getY());
			}
			// the place is kept as it changes, so that it is saved on exit too
			dlg.addComponentListener(new java.awt.event.ComponentAdapter() {
				public void componentMoved(java.awt.event.ComponentEvent ev) {
					screenManager.setKeyerDlgLocation(dlg.getLocation());
				}

				public void componentResized(java.awt.event.ComponentEvent ev) {
					screenManager.setKeyerDlgSize(dlg.getSize());
				}
			});
			dlg.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(WindowEvent ev) {
					screenManager.setKeyerDlgLocation(dlg.getLocation());
					screenManager.setKeyerDlgSize(dlg.getSize());
					dlg.dispose();
					if (keyerDlg == dlg) {
						keyerDlg = null;
					}
				}
			});
			keyerDlg = dlg;
		}
		keyerDlg.setVisible(true);
		keyerDlg.toFront();
		keyerDlg.inputTextField.requestFocus();
	}

	// ---------------------------------------------------------------- other tools and help

	// The version of this program, compared with the update manifest.
	static final String VERSION = "5.4.5"; //$NON-NLS-1$
	// The update manifest, below the home page of the profile.
	static final String UPDATE_FILE = "update.xml"; //$NON-NLS-1$

	ClockDialog clockDlg;
	// Shows the import report; others may add their messages through updateTextArea.
	LogViewer logViewer;

	// Items of the Tools menu for the map, grid, clock, information and log viewer.
	private void initToolItems() {
		if (toolsMenu.getMenuComponentCount() > 0) {
			toolsMenu.addSeparator();
		}
		addItem(toolsMenu, "MainLogFrame.360", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuToolsMap_actionPerformed(e);
			}
		});
		addItem(toolsMenu, "MainLogFrame.361", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuToolsGeoCalc_actionPerformed(e);
			}
		});
		addItem(toolsMenu, "MainLogFrame.362", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuToolsClock_actionPerformed(e);
			}
		});
		toolsMenu.addSeparator();
		addItem(toolsMenu, "MainLogFrame.363", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuToolsInfo_actionPerformed(e);
			}
		});
		addItem(toolsMenu, "MainLogFrame.364", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuToolsLogViewer_actionPerformed(e);
			}
		});
	}

	// The map on the own station's position and grid square.
	void menuToolsMap_actionPerformed(ActionEvent e) {
		Object grid = Profile.configTableModel.getValueAt(Profile.currentConfig, 3);
		mapLookup(profile.getLatitude(), profile.getLongitude(), grid == null ? "" : grid.toString()); //$NON-NLS-1$
	}

	void menuToolsGeoCalc_actionPerformed(ActionEvent e) {
		GeoCalcDialog dlg = new GeoCalcDialog(this, Messages.getString("MainLogFrame.361"), false); //$NON-NLS-1$
		showDialog(dlg);
	}

	// One clock; it keeps running while hidden, and where it was is kept by the screen manager.
	void menuToolsClock_actionPerformed(ActionEvent e) {
		if (clockDlg == null) {
			clockDlg = new ClockDialog(this, Messages.getString("MainLogFrame.362"), false); //$NON-NLS-1$
			clockDlg.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(WindowEvent we) {
					ScreenManager.clockDlgLocation = clockDlg.getLocation();
					ScreenManager.clockDlgSize = clockDlg.getSize();
				}
			});
			placeWindow(clockDlg, ScreenManager.clockDlgSize, screenManager.getClockDlgLocation());
		}
		clockDlg.setVisible(true);
	}

	void menuToolsInfo_actionPerformed(ActionEvent e) {
		InfoDialog dlg = new InfoDialog(this, Messages.getString("MainLogFrame.363"), false); //$NON-NLS-1$
		showDialog(dlg);
	}

	/**
	 * Shows the log viewer, which places itself through the screen manager. A new viewer starts
	 * with the report of the last import, import-log.txt in the documents folder.
	 */
	void menuToolsLogViewer_actionPerformed(ActionEvent e) {
		if (logViewer == null || !logViewer.isDisplayable()) {
			logViewer = new LogViewer(this, Messages.getString("MainLogFrame.364"), false); //$NON-NLS-1$
			String path = JLog.jlogUserHomePath;
			if (path.length() > 0) {
				path += "/"; //$NON-NLS-1$
			}
			File importLog = new File(path + "import-log.txt"); //$NON-NLS-1$
			if (importLog.isFile()) {
				try {
					logViewer.updateTextArea(new String(java.nio.file.Files.readAllBytes(importLog.toPath()), "ISO-8859-1")); //$NON-NLS-1$
				} catch (java.io.IOException ex) {
					if (trace > 0) System.out.println("MainLogFrame: " + ex.getLocalizedMessage()); //$NON-NLS-1$
				}
			}
		}
		logViewer.setVisible(true);
		logViewer.toFront();
	}

	// Items of the Help menu.
	private void initHelpItems() {
		addItem(helpMenu, "MainLogFrame.365", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuHelpHelp_actionPerformed(e);
			}
		});
		helpMenu.addSeparator();
		addItem(helpMenu, "MainLogFrame.366", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuHelpUpdate_actionPerformed(e);
			}
		});
		addItem(helpMenu, "MainLogFrame.367", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuHelpRegister_actionPerformed(e);
			}
		});
	}

	// The help page that ships with the program.
	void menuHelpHelp_actionPerformed(ActionEvent e) {
		try {
			org.galvono.common.HelpDialog dlg = new org.galvono.common.HelpDialog(this, Messages.getString("MainLogFrame.368"), //$NON-NLS-1$
					false, new File(JLog.confPath + "help/index.html").toURI().toURL()); //$NON-NLS-1$
			dlg.homeButton_actionPerformed(null);
			showDialog(dlg);
		} catch (java.net.MalformedURLException ex) {
			ex.printStackTrace();
		}
	}

	// The entered code is stored in the profile by the dialog.
	void menuHelpRegister_actionPerformed(ActionEvent e) {
		RegisterDialog dlg = new RegisterDialog(this, Messages.getString("MainLogFrame.369"), false); //$NON-NLS-1$
		showDialog(dlg);
	}

	void menuHelpUpdate_actionPerformed(ActionEvent e) {
		checkForUpdates(true);
	}

	/**
	 * At start: looks for a newer version when the update interval of the profile (daily, weekly,
	 * monthly; never) has passed since the last check. When the profile warns before going
	 * online, the user is asked first.
	 */
	void checkForUpdatesWhenDue() {
		long frequency = profile.getUpdatesFrequency();
		if (frequency < 0 || utcKeeper.getToday().getTime().getTime() - profile.getLastUpdate() < frequency * 1000L) {
			return;
		}
		if (profile.isWarnInternet() && JOptionPane.showConfirmDialog(this, Messages.getString("MainLogFrame.370"), //$NON-NLS-1$
				Messages.getString("MainLogFrame.377"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) { //$NON-NLS-1$
			return;
		}
		checkForUpdates(false);
	}

	/**
	 * Fetches the update manifest from the home page of the profile in the background, then tells
	 * whether a newer version exists and which files it lists.
	 * @param isManual	true to tell also that the version is up to date, or that the fetch failed
	 */
	private void checkForUpdates(final boolean isManual) {
		String home = profile.getWebHome();
		final String url = home + (home.endsWith("/") ? "" : "/") + UPDATE_FILE; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (trace > 0) System.out.println("MainLogFrame: update check " + url); //$NON-NLS-1$
		new SwingWorker<byte[], Object>() {
			protected byte[] doInBackground() throws Exception {
				java.net.URLConnection connection = new java.net.URL(url).openConnection();
				connection.setConnectTimeout(15000);
				connection.setReadTimeout(15000);
				try (InputStream in = connection.getInputStream()) {
					return in.readAllBytes();
				}
			}

			protected void done() {
				byte[] manifest;
				try {
					manifest = get();
				} catch (Exception ex) {
					Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
					if (trace > 0) System.out.println("MainLogFrame: update check failed: " + cause); //$NON-NLS-1$
					if (isManual) {
						JOptionPane.showMessageDialog(MainLogFrame.this, Messages.getString("MainLogFrame.376") + url + "\n" + cause, //$NON-NLS-1$ //$NON-NLS-2$
								Messages.getString("MainLogFrame.377"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
					}
					return;
				}
				UpdateCheck check = new UpdateCheck(new java.io.DataInputStream(new java.io.ByteArrayInputStream(manifest)));
				// a manifest that can't be read has been reported by UpdateCheck
				if (check.currentVersionString.length() > 0) {
					profile.setLastUpdate();
					showUpdate(check, isManual);
				}
			}
		}.execute();
	}

	// Tells about a newer version and its files; with isManual also that there is none.
	private void showUpdate(UpdateCheck check, boolean isManual) {
		if (check.currentVersion > parseVersionString(VERSION)) {
			StringBuilder text = new StringBuilder(Messages.getString("MainLogFrame.371") + check.currentVersionString + "\n" //$NON-NLS-1$ //$NON-NLS-2$
					+ Messages.getString("MainLogFrame.372") + VERSION + "\n\n" + check.description); //$NON-NLS-1$ //$NON-NLS-2$
			UpdateCheck.UpdateData[] files = check.getFileList();
			if (files != null && files.length > 0) {
				text.append("\n\n" + Messages.getString("MainLogFrame.373")); //$NON-NLS-1$ //$NON-NLS-2$
				for (UpdateCheck.UpdateData file : files) {
					text.append("\n" + file.folder + "/" + file.name + " (" + file.size + Messages.getString("MainLogFrame.374") + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
					if (file.description1 != null) {
						text.append(": " + file.description1); //$NON-NLS-1$
					}
				}
			}
			JOptionPane.showMessageDialog(this, text.toString(), Messages.getString("MainLogFrame.377"), //$NON-NLS-1$
					JOptionPane.INFORMATION_MESSAGE);
		} else if (isManual) {
			JOptionPane.showMessageDialog(this, Messages.getString("MainLogFrame.375") + VERSION, //$NON-NLS-1$
					Messages.getString("MainLogFrame.377"), JOptionPane.INFORMATION_MESSAGE); //$NON-NLS-1$
		}
	}

	// ---------------------------------------------------------------- confirmations and cluster

	// Confirmations matching a QSO whose time differs by up to this many hours
	static final float QSL_TIME_WINDOW = 0.5f;
	// The report of the last confirmation import
	LogViewer qslViewer;
	// The window of the DX cluster spots
	SpotDialog spotDlg;

	// Items of the Tools menu for eQSL/LoTW confirmations and the DX cluster.
	private void initQslItems() {
		if (toolsMenu.getMenuComponentCount() > 0) {
			toolsMenu.addSeparator();
		}
		addItem(toolsMenu, "MainLogFrame.400", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuQslImport_actionPerformed(e, false);
			}
		});
		addItem(toolsMenu, "MainLogFrame.401", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuQslImport_actionPerformed(e, true);
			}
		});
		addItem(toolsMenu, "MainLogFrame.402", null, new ActionListener() { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				menuToolsSpots_actionPerformed(e);
			}
		});
		// The profile may open the spot window at startup, and connect it.
		if (profile.isSpotLogAuto() || profile.isDxcAuto()) {
			javax.swing.SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					openSpotDialog(profile.isDxcAuto());
				}
			});
		}
	}

	/**
	 * Imports a downloaded eQSL inbox (isLoTW false) or LoTW report file chosen by the user.
	 */
	void menuQslImport_actionPerformed(ActionEvent e, boolean isLoTW) {
		if (worker != null && !worker.isDone()) {
			return;
		}
		String title = Messages.getString(isLoTW ? "MainLogFrame.404" : "MainLogFrame.403"); //$NON-NLS-1$ //$NON-NLS-2$
		String name = chooseTransferFile(title, false, ".adi"); //$NON-NLS-1$
		if (name != null) {
			importConfirmations(name, isLoTW);
		}
	}

	/**
	 * Reads an eQSL inbox or LoTW report on the worker. Each record (NewEntry) marks its QSO
	 * confirmed through eQSL or LoTW with the date received, or is reported in the log viewer when
	 * no QSO matches; the parser's remarks (Info) go to the log viewer, and the progress bar shows
	 * the records read against the declared total.
	 */
	void importConfirmations(String fileName, final boolean isLoTW) {
		final java.io.DataInputStream dis;
		try {
			dis = new java.io.DataInputStream(new java.io.FileInputStream(fileName));
		} catch (java.io.FileNotFoundException e) {
			JOptionPane.showMessageDialog(this, Messages.getString("MainLogFrame.20") + fileName, //$NON-NLS-1$
					"jLog", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
			return;
		}
		if (trace > 0) System.out.println("MainLogFrame: import confirmations " + fileName); //$NON-NLS-1$
		final EQSL_LoTW_Sync sync = new EQSL_LoTW_Sync();
		sync.bar = new ProgressFrame(this, Messages.getString("MainLogFrame.405"), false); //$NON-NLS-1$
		sync.bar.nameLabel.setText(new File(fileName).getName());
		sync.bar.noteLabel.setText(""); //$NON-NLS-1$
		sync.bar.update(0);
		sync.bar.setLocationRelativeTo(this);
		sync.bar.setVisible(true);
		qslViewer = new LogViewer(this, Messages.getString("MainLogFrame.405"), false); //$NON-NLS-1$
		qslViewer.setVisible(true);
		qslViewer.updateTextArea(Messages.getString(isLoTW ? "MainLogFrame.407" : "MainLogFrame.406") //$NON-NLS-1$ //$NON-NLS-2$
				+ fileName + "\r\n"); //$NON-NLS-1$
		final LogViewer viewer = qslViewer;
		final int[] counts = new int[2]; // confirmed, not found
		worker = new SwingWorker<Object, Object>() {
			protected Object doInBackground() throws Exception {
				return Boolean.valueOf(sync.importFile(dis, 0, "", isLoTW, !isLoTW)); //$NON-NLS-1$
			}

			protected void done() {
				try {
					get();
				} catch (Exception e) {
					e.printStackTrace();
				}
				sync.bar.dispose();
				viewer.updateTextArea(Messages.getString("MainLogFrame.408") + counts[0] + "\r\n" //$NON-NLS-1$ //$NON-NLS-2$
						+ Messages.getString("MainLogFrame.409") + counts[1] + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
				// the user-defined columns show the marks; no QSO gets a number here
				mainTableModel.updateUserDefined();
				rebuildStatus();
				mainTable_selectionChanged();
			}
		};
		worker.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
			public void propertyChange(java.beans.PropertyChangeEvent evt) {
				if (evt.getPropertyName().equals("NewEntry")) { //$NON-NLS-1$
					Entry entry = (Entry) evt.getNewValue();
					if (entry.totalCount > 0) {
						sync.bar.update(entry.count * 100 / entry.totalCount);
					}
					sync.bar.noteLabel.setText(entry.count + (entry.totalCount > 0 ? " / " + entry.totalCount : "")); //$NON-NLS-1$ //$NON-NLS-2$
					int row = findConfirmedQso(entry);
					if (row < 0) {
						counts[1]++;
						viewer.updateTextArea(Messages.getString("MainLogFrame.410") + entry.station + "  " + entry.date //$NON-NLS-1$ //$NON-NLS-2$
								+ "  " + entry.time + "  " + entry.frq + "  " + entry.mode + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					} else {
						counts[0]++;
						String date = entry.qslReceivedDate.length() > 0 ? entry.qslReceivedDate : formatDate(utcKeeper.getToday());
						mainTableModel.setAdditional("Y", row, isLoTW ? 48 : 44); //$NON-NLS-1$
						mainTableModel.setAdditional(date, row, isLoTW ? 50 : 46);
					}
				} else if (evt.getPropertyName().equals("Info")) { //$NON-NLS-1$
					viewer.updateTextArea((String) evt.getNewValue());
				}
			}
		});
		worker.execute();
	}

	/**
	 * The QSO of a confirmation: same call, date, band and mode, and the nearest time within
	 * QSL_TIME_WINDOW; -1 when there is none.
	 */
	private int findConfirmedQso(Entry entry) {
		float time;
		try {
			time = EQSL_LoTW_Sync.timeToFloat(EQSL_LoTW_Sync.convertTimeWithSeconds(entry.time));
		} catch (NumberFormatException e) {
			return -1;
		}
		int[] rows = mainTableModel.findEntries(entry.station, false, true, MAX_PREVIOUS);
		int found = -1;
		float nearest = QSL_TIME_WINDOW;
		for (int i = 0; rows[i] != -1; i++) {
			int r = rows[i];
			if (entry.station.equalsIgnoreCase((String) mainTableModel.getValueAt(r, 2))
					&& entry.date.equals(mainTableModel.getValueAt(r, 0)) && entry.frq.equals(mainTableModel.getValueAt(r, 3))
					&& entry.mode.equalsIgnoreCase((String) mainTableModel.getValueAt(r, 4))) {
				try {
					float difference = Math.abs(EQSL_LoTW_Sync.timeToFloat(
							EQSL_LoTW_Sync.convertTimeWithSeconds((String) mainTableModel.getValueAt(r, 1))) - time);
					if (difference <= nearest) {
						nearest = difference;
						found = r;
					}
				} catch (NumberFormatException e) {
				}
			}
		}
		return found;
	}

	void menuToolsSpots_actionPerformed(ActionEvent e) {
		openSpotDialog(true);
	}

	// Shows the spot window, made anew after it was closed, and connects it when asked.
	private void openSpotDialog(boolean connect) {
		if (spotDlg == null || !spotDlg.isDisplayable()) {
			spotDlg = new SpotDialog(this, Messages.getString("MainLogFrame.402"), false); //$NON-NLS-1$
		}
		spotDlg.setVisible(true);
		spotDlg.toFront();
		if (connect && !spotDlg.isConnected()) {
			spotDlg.connect();
		}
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
