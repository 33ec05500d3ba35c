package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

/**
 * Shows the contents of the backup list.
 */
public class BackupList extends JDialog {
	private static final long serialVersionUID = 1L;
    //maximum number of rows to be shown
	private final int maxRows = 500;
	/**
	 * Help text shown by the help button, built from four message parts.
	 */
	private String helpText = Messages.getString("BackupList.1") //$NON-NLS-1$
			+ Messages.getString("BackupList.2") //$NON-NLS-1$
			+ Messages.getString("BackupList.3") //$NON-NLS-1$
			+ Messages.getString("BackupList.4"); //$NON-NLS-1$
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JButton discardButton = new JButton();
	// Table model for the backup contents
	LogTableModel backupModel = new LogTableModel();
	JTable backupTable = new JTable(backupModel);
	JLabel headingLabel = new JLabel();
	JButton appendButton = new JButton();
	TitledBorder titledBorder1;
	JButton mergeButton = new JButton();
	JButton helpButton = new JButton();

	/**
	 * Any exception from building the components is printed and swallowed, so the dialog is still
	 * created, possibly half built.
	 */
	public BackupList(Frame parent, String title, boolean modal) {
		super(parent, title, modal);
		try {
			initComponents();
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public BackupList() {
		// Non-modal, with the main frame as parent and an empty title.
		this(MainLogFrame.mainLogFrame, "", false); //$NON-NLS-1$
	}

	/**
	 * Initialize the components of the <code>BackupList</code> window
	 * 
	 * @throws Exception Linked to Exception occured while initializing
	 * the window. 
	 */	
	private void initComponents() throws Exception {
		titledBorder1 = new TitledBorder(""); //$NON-NLS-1$
		panel1.setLayout(borderLayout1);
		panel1.setRequestFocusEnabled(false);
		panel1.setPreferredSize(new Dimension(850, 300));
		panel1.setAutoscrolls(true);
		panel1.setMinimumSize(new Dimension(565, 600));
		jPanel1.setPreferredSize(new Dimension(10, 35));
		jScrollPane1
				.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		discardButton.setText(Messages.getString("BackupList.7")); //$NON-NLS-1$
		discardButton.setMargin(new Insets(0, 0, 0, 0));
		discardButton.setPreferredSize(new Dimension(100, 25));
		discardButton.setToolTipText(Messages.getString("BackupList.8")); //$NON-NLS-1$
		discardButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The discard button runs the discard handler below.
				discardButton_actionPerformed(e);
			}
		});
		backupTable.setPreferredSize(new Dimension(550, 270));
		backupTable.setGridColor(Color.lightGray);
		backupTable.setRowSelectionAllowed(false);
		backupTable.setBorder(BorderFactory
				.createEtchedBorder());
		backupTable.setMinimumSize(new Dimension(80, 100));
		headingLabel.setText(Messages.getString("BackupList.9")); //$NON-NLS-1$
		// 3 is bottom and 0 is centre alignment; font style 1 is bold.
		headingLabel.setVerticalAlignment(3);
		headingLabel.setPreferredSize(new Dimension(800, 27));
		headingLabel.setHorizontalAlignment(0);
		headingLabel.setFont(new Font("Dialog", 1, 16));
		appendButton.setText(Messages.getString("BackupList.11")); //$NON-NLS-1$
		appendButton.setMargin(new Insets(0, 0, 0, 0));
		appendButton.setPreferredSize(new Dimension(100, 25));
		appendButton.setToolTipText(Messages.getString("BackupList.12")); //$NON-NLS-1$
		appendButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				appendButton_actionPerformed(e);
			}
		});
		mergeButton.setPreferredSize(new Dimension(100, 25));
		mergeButton.setText(Messages.getString("BackupList.13")); //$NON-NLS-1$
		mergeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mergeButton_actionPerformed(e);
			}
		});
		helpButton.setPreferredSize(new Dimension(100, 25));
		helpButton.setText(Messages.getString("BackupList.14")); //$NON-NLS-1$
		helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				helpButton_actionPerformed(e);
			}
		});
		getContentPane().add(panel1);
		panel1.add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(headingLabel, null);
		panel1.add(jPanel2, BorderLayout.WEST);
		panel1.add(jPanel3, BorderLayout.EAST);
		jPanel4.add(discardButton, null);
		jPanel4.add(appendButton, null);
		jPanel4.add(mergeButton, null);
		jPanel4.add(helpButton, null);
		panel1.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(backupTable, null);
		getContentPane().add(jPanel4, BorderLayout.SOUTH);
		// Runs last, after the table sits in the scroll pane's viewport.
		loadBackupTable();
	}

	/**
	 * Adds a maximum of <code>maxRows</code> rows to the backupTable and sets
	 * the widths of its columns.
	 */
	private void loadBackupTable() {
		// Loads at most maxRows rows from BACKUP.txt in the save path; a save leaves it empty,
		// and an empty file is read as none.
		File backupFile = new File(JLog.savePath + "BACKUP.txt"); //$NON-NLS-1$
		backupModel.init(maxRows, backupFile.length() > 0 ? backupFile.getPath() : null);
		int columnCount = backupModel.getColumnCount();
		TableColumn column;
		for (int j = 0; j < columnCount; j++) {
			column = backupTable.getTableHeader().getColumnModel().getColumn(j);
			column.setPreferredWidth(backupModel.getColumnWidth(j));
			// A minimum width of zero lets a column be dragged fully closed.
			column.setMinWidth(0);
		}
		int rowCount = backupModel.getRowCount();
		// The table height must cover every row so the scroll pane can reach the last one. For
		// example, row height 16, countMargins 2, row margin 1 and 10 rows give (16 + 2 * 1) * 10
		// = 180.
		int height = (backupTable.getRowHeight() + (MainLogFrame.countMargins * backupTable
				.getRowMargin()))
				* rowCount;
		Dimension dim = backupTable.getSize();
		dim.setSize(dim.width, height);
		backupTable.setSize(dim);
		backupTable.setPreferredSize(dim);
		backupTable.repaint();
	}

	/**
	 * Defines the action to take when the user clicks on the <code>discardButton</code>.
	 * 
	 * @param e <code>ActionEvent</code> to interpret.
	 */
	private void discardButton_actionPerformed(ActionEvent e) {
		// The event is never read, so null is accepted. The dialog is YES_NO with a question icon,
		// and 0 means Yes. Only a Yes saves a copy of the rows first.
		if (JOptionPane
				.showConfirmDialog(
						MainLogFrame.mainLogFrame,
						Messages.getString("BackupList.16"), //$NON-NLS-1$
						Messages.getString("BackupList.17"), //$NON-NLS-1$
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
			String backupPath = MainLogFrame.profile.getBackupPath();
			// A path of one character or less counts as unset and falls back to the working
			// directory.
			if (backupPath.length() <= 1)
				backupPath = System.getProperty("user.dir");
			if (backupPath.length() > 1) {
				// Create backup temp file...
				try {
					// A null suffix gives the temp file a ".tmp" ending.
					File tempFile = File.createTempFile(Messages
							.getString("BackupList.19") + "-", null, //$NON-NLS-1$
							new File(backupPath));
					// Set mouse pointer to wait status
					MainLogFrame.mainLogFrame.setCursor(new Cursor(3));
					if (!backupModel.saveFile(tempFile.getAbsolutePath(), true)) {
						// saveFile has shown the error; BACKUP.txt is kept.
						MainLogFrame.mainLogFrame.setCursor(new Cursor(0));
						return;
					}
					JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
							Messages.getString("BackupList.21") //$NON-NLS-1$
									+ tempFile.getAbsolutePath(), Messages
									.getString("BackupList.22"), //$NON-NLS-1$
							JOptionPane.INFORMATION_MESSAGE);
				} catch (IOException ioe) {
					MainLogFrame.mainLogFrame.setCursor(new Cursor(0));
					JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
							ioe.toString(), Messages.getString("BackupList.17"), //$NON-NLS-1$
							JOptionPane.ERROR_MESSAGE);
					return;
				}
				// Set mouse pointer to normal status
				MainLogFrame.mainLogFrame.setCursor(new Cursor(0));
			}
		}
		// Reached after No, or after Yes once the copy is saved, so BACKUP.txt is then emptied.
		dispose();
		// Empty BACKUP.txt-------------------------------------
		try {
			// Opening without append truncates the file to zero length. Closing it right away
			// leaves it empty, and any failure is ignored.
			FileOutputStream backupOS = new FileOutputStream(JLog.savePath
					+ "BACKUP.txt", false); //$NON-NLS-1$
			backupOS.close();
		} catch (Exception e2) {
		}
		// End: Empty BACKUP.txt-------------------------------------
	}

	/**
	 * Commands that are to be executed after appending or merging of the
	 * contents of the BACKUP.txt file. Updates the table after appending or
	 * merging. Also, if the user confirms, discards the backup.
	 */
	void finishAppendOrMerge() {
		// Runs after append or merge. A Yes at the prompt below calls the discard handler, which
		// asks again whether to keep a copy and then empties BACKUP.txt.
		MainLogFrame.mainTableModel.fireTableDataChanged();
		int rowCount = MainLogFrame.mainTableModel.getRowCount();
		int height = (MainLogFrame.mainTable.getRowHeight() + (MainLogFrame.countMargins * MainLogFrame.mainTable
				.getRowMargin()))
				* rowCount;
		Dimension dim = MainLogFrame.mainTable.getSize();
		dim.setSize(dim.width, height);
		MainLogFrame.mainTable.setSize(dim);
		MainLogFrame.mainTable.setPreferredSize(dim);
		// Discard the backup if the user wants...

		if (JOptionPane
				.showConfirmDialog(
						this,
						Messages.getString("BackupList.24") //$NON-NLS-1$
								+ Messages
										.getString("BackupList.25"), Messages.getString("BackupList.26"), //$NON-NLS-1$ //$NON-NLS-2$
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION)
			discardButton_actionPerformed(null);
	}

	/**
	 * Defines the action to take when the user clicks on the <code>appendButton</code>.
	 * @param e <code>ActionEvent</code> to interpret.
	 */
	void appendButton_actionPerformed(ActionEvent e) {
		// Disposing only closes the window. The backup model is still read below.
		dispose();
		int rowCount = backupModel.getRowCount();
		int colCount = backupModel.getColumnCount();
		int additionalColumnCount = 103;
		// Backup rows go after the existing rows in their own order. There is no duplicate check,
		// so appending twice doubles them.
		int targetRowCount = MainLogFrame.mainTableModel.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			MainLogFrame.mainTableModel.addRow();
			for (int j = 0; j < colCount; j++)
				MainLogFrame.mainTableModel.setValueAt(backupModel.getValueAt(
						i, j), targetRowCount, j);
			for (int k = 0; k < additionalColumnCount; k++) {
				String entry = backupModel.getAdditional(i, k);
				// Empty or null additional entries are skipped, so the target keeps whatever value
				// it already has.
				if (entry != null && entry.length() > 0)
					MainLogFrame.mainTableModel.setAdditional(entry,
							targetRowCount, k);
			}
			targetRowCount++;
		}
		finishAppendOrMerge();
	}

	/**
	 * Defines the action to take when the user clicks on the <code>mergeButton</code>.
	 * @param e <code>ActionEvent</code> to interpret.
	 */
	void mergeButton_actionPerformed(ActionEvent e) {
		dispose();
		int rowCount = 0;
		int rowCount_SBM = backupModel.getRowCount();
		int colCount = backupModel.getColumnCount();
		int additionalColumnCount = 103;
		int perModelRowCount = MainLogFrame.mainTableModel.getRowCount();
		for (int sbmRow = 0; sbmRow < rowCount_SBM; sbmRow++) {
			// Search the target row, starting at the first row with the same date
			String dateSearched = backupModel.getValueAt(sbmRow, 0).toString();
			int dateIndex = MainLogFrame.mainTableModel
					.getDateIndex(dateSearched);
			int stopFurtherSearch = 0;
			int identicalRows = 0;
			// Compares column 0, then 1, then 2 as strings, so the order is lexical: "9" sorts
			// after "10". The scan stops at the first row whose key equals or sorts after the
			// backup row's key.
			for (rowCount = dateIndex; rowCount < perModelRowCount
					&& stopFurtherSearch == 0; rowCount++) {
				int toCompare = backupModel.getValueAt(sbmRow, 0).toString()
						.compareTo(
								MainLogFrame.mainTableModel.getValueAt(
										rowCount, 0).toString());
				if (toCompare == 0) {
					toCompare = backupModel.getValueAt(sbmRow, 1).toString()
							.compareTo(
									MainLogFrame.mainTableModel.getValueAt(
											rowCount, 1).toString());
					if (toCompare == 0) {
						toCompare = backupModel.getValueAt(sbmRow, 2)
								.toString().compareTo(
										MainLogFrame.mainTableModel.getValueAt(
												rowCount, 2).toString());
						if (toCompare == 0) {
							identicalRows = 1;
							break;
						} else if (toCompare < 0)
							break;
					} else if (toCompare < 0)
						break;
				} else if (toCompare < 0)
					break;
			}
			// A row is added at the end when the scan ran past the last row, and inserted before
			// the row that sorts after it otherwise; an identical row is written over.
			if (rowCount == perModelRowCount) {
				MainLogFrame.mainTableModel.addRow();
				perModelRowCount = MainLogFrame.mainTableModel.getRowCount();
			} else if (identicalRows == 0) {
				MainLogFrame.mainTableModel.insertRow(rowCount);
				perModelRowCount = MainLogFrame.mainTableModel.getRowCount();
			}
			// Boolean columns are made writable for the copy. The setting that was in force is put
			// back after the copy.
			boolean booleansEditable = MainLogFrame.mainTableModel
					.setBooleansEditable(true);
			for (int m = 0; m < colCount; m++)
				MainLogFrame.mainTableModel.setValueAt(backupModel.getValueAt(
						sbmRow, m), rowCount, m);
			// Restore back the setting of editable or non-editable status
			MainLogFrame.mainTableModel.setBooleansEditable(booleansEditable);
			for (int k = 0; k < additionalColumnCount; k++) {
				String entry = backupModel.getAdditional(sbmRow, k);
				if (entry != null && entry.length() > 0)
					MainLogFrame.mainTableModel.setAdditional(entry, rowCount, k);
			}

		}
		finishAppendOrMerge();

	}

	void helpButton_actionPerformed(ActionEvent e) {
		JOptionPane.showMessageDialog(this, (Object) helpText, Messages
				.getString("BackupList.27"), JOptionPane.INFORMATION_MESSAGE); //$NON-NLS-1$
	}
}
