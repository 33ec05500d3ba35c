/*
 * Shows the worked countries held by MainLogFrame.stModel in a sortable, read-only table, and lets
 * the user export them, print them or open the matching log entries. The constructor builds the
 * controls in initComponents. Its last step, initTable, fills a CountryListTableModel through
 * populateModel and then wraps it in a JTable with a three-state row sorter. Status cells use "w"
 * for worked and "C" for confirmed, so a cell reads "", "w", "C" or "wC". Export and print read
 * the JTable in its current sort order, while show-entries converts the selected view row back to
 * the model before looking up the country.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.ScrollPaneConstants;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

import org.galvono.common.FileDialogue;

public class CountryListDialog extends JDialog {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Fixed row capacity of the model's backing array; writing a row at or beyond this index
	 * throws ArrayIndexOutOfBoundsException, which initTable catches and reports.
	 */
	private final int maxRows = 425;
    
	//
	// File chooser dialog
	//
	private FileDialogue fileDialogue;

	//
	// Main panels
	//

	private JPanel mainPanel = new JPanel();
	private BorderLayout mainLayout = new BorderLayout();
	private JPanel topPanel = new JPanel();
	private JPanel westPanel = new JPanel();
	private JPanel eastPanel = new JPanel();
	private JPanel bottomPanel = new JPanel();
	private JScrollPane tableScroll = new JScrollPane();

	//
	// Sub panels
	//

	private JButton closeButton = new JButton();

	/**
	 * maxRows is a compile-time constant, so the capacity is already known when this field
	 * initialiser runs.
	 */
	private CountryListTableModel tableModel = new CountryListTableModel(maxRows);
	/**
	 * Created in initTable only after populateModel has filled the model.
	 */
	private JTable table;
	private JLabel titleLabel = new JLabel();

	private JButton exportButton = new JButton();
	private JButton showButton = new JButton();

	/**
	 * Cycles each header through ascending, descending and unsorted instead of the default two
	 * states; initTable attaches it to the table.
	 */
	private TableRowSorter<CountryListTableModel> sorter = new TableRowSorter<CountryListTableModel>(tableModel) {

		@Override
		public void toggleSortOrder(int column) {
			// Test for 3-state sort-order
			if ((column >= 0) && (column < getModelWrapper().getColumnCount())
					&& isSortable(column)) {
				// Copies the current keys; only the first (primary) key decides whether this click
				// returns the column to unsorted.
				ArrayList<SortKey> keys = new ArrayList<SortKey>(getSortKeys());
				if (!keys.isEmpty()) {
					SortKey sortKey = keys.get(0);
					// Example: with the default key (Prefix, ASCENDING), a click on Prefix falls
					// through to super and becomes DESCENDING; the next click on Prefix matches
					// here and clears the keys.
					if (sortKey.getColumn() == column &&
							sortKey.getSortOrder() == SortOrder.DESCENDING) {
						// With no sort keys the rows show in model order, the order in which
						// populateModel wrote them.
						setSortKeys(null);
						return;
					}
				}
			}
			// Out-of-range or unsortable columns and every non-descending case use the standard
			// toggle, which sorts a new column ascending or flips the primary column's order.
			super.toggleSortOrder(column);
		}
	};

	private JButton printButton = new JButton();
	private JButton helpButton = new JButton();

	private JPanel buttonPanel = new JPanel();
	private BorderLayout bottomLayout = new BorderLayout();
	private JPanel statusPanel = new JPanel();
	private JLabel leftLabel = new JLabel();
	private BorderLayout statusLayout = new BorderLayout();
	/**
	 * Status-bar text that updateSelectionCount fills with the number of selected rows.
	 */
	private JLabel selectionLabel = new JLabel();

	/**
	 * Exceptions from initComponents are printed and not rethrown, so construction itself does not
	 * fail; in that case pack is skipped.
	 */
	public CountryListDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			initComponents();
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates a dialog with no parent and an empty title that is not modal.
	 */
	public CountryListDialog() {
		this(null, "", false);
	}

	//
	// Initialize GUI controls
	//

	private void initComponents() throws Exception {

		mainPanel.setLayout(mainLayout);
		mainPanel.setRequestFocusEnabled(false);
		// pack runs right after initComponents, so this preferred size sets the dialog's opening
		// size.
		mainPanel.setPreferredSize(new Dimension(830, 500));
		mainPanel.setAutoscrolls(true);
		mainPanel.setMinimumSize(new Dimension(565, 600));

		topPanel.setPreferredSize(new Dimension(10, 50));

		// Add the table
		tableScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		closeButton.setText(Messages.getString("CountryList.1")); //$NON-NLS-1$
		closeButton.setPreferredSize(new Dimension(105, 27));
		closeButton.setToolTipText(Messages.getString("CountryList.2")); //$NON-NLS-1$
		// Each button forwards to a handler method on this class; Swing runs these handlers on the
		// event dispatch thread.
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onClose(e);
			}
		});

		titleLabel.setText(Messages.getString("CountryList.3")); //$NON-NLS-1$
		titleLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		titleLabel.setPreferredSize(new Dimension(250, 35));
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setFont(new Font("Dialog", Font.BOLD, 16));

		exportButton.setText(Messages.getString("CountryList.5")); //$NON-NLS-1$
		exportButton.setMinimumSize(new Dimension(83, 23));
		exportButton.setPreferredSize(new Dimension(105, 27));
		exportButton.setToolTipText(Messages.getString("CountryList.6")); //$NON-NLS-1$
		exportButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onExport(e);
			}
		});

		showButton.setPreferredSize(new Dimension(105, 27));
		showButton.setToolTipText(Messages.getString("CountryList.7")); //$NON-NLS-1$
		showButton.setText(Messages.getString("CountryList.8")); //$NON-NLS-1$
		showButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onShowEntries(e);
			}
		});

		printButton.setPreferredSize(new Dimension(105, 27));
		// Unlike the other button texts, this label is not looked up through Messages.
		printButton.setText("Print");
		printButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onPrint(e);
			}
		});

		helpButton.setPreferredSize(new Dimension(105, 27));
		helpButton.setText(Messages.getString("CountryList.9")); //$NON-NLS-1$
		helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onHelp(e);
			}
		});

		bottomPanel.setLayout(bottomLayout);

		statusPanel.setBorder(BorderFactory.createEtchedBorder());
		statusPanel.setLayout(statusLayout);

		leftLabel.setPreferredSize(new Dimension(6, 15));
		leftLabel.setText(""); //$NON-NLS-1$

		selectionLabel.setText(""); //$NON-NLS-1$

		//
		// Add the panels
		//

		getContentPane().add(mainPanel);

		// Title at the top, table in the centre, empty side panels as margins, and the buttons
		// above an etched status bar at the bottom.
		mainPanel.add(topPanel, BorderLayout.NORTH);
		topPanel.add(titleLabel, null);
		mainPanel.add(westPanel, BorderLayout.WEST);
		mainPanel.add(eastPanel, BorderLayout.EAST);
		mainPanel.add(bottomPanel, BorderLayout.SOUTH);

		bottomPanel.add(buttonPanel, BorderLayout.CENTER);
		buttonPanel.add(showButton, null);
		buttonPanel.add(closeButton, null);
		buttonPanel.add(exportButton, null);
		buttonPanel.add(printButton, null);
		buttonPanel.add(helpButton, null);
		bottomPanel.add(statusPanel, BorderLayout.SOUTH);
		statusPanel.add(selectionLabel, BorderLayout.CENTER);
		statusPanel.add(leftLabel, BorderLayout.WEST);

		mainPanel.add(tableScroll, BorderLayout.CENTER);

		// Key releases that reach the dialog itself refresh the selection count, alongside the
		// mouse listener that initTable adds to the table.
		addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				onKeyReleased(e);
			}
		});

		// Runs last because it relies on titleLabel and tableScroll already being set up and
		// placed.
		initTable();
	}

	// Initialize the table

	private void initTable() {

		// qslSource "L" or "E" picks a different title, and any other value keeps the title set in
		// initComponents; the title also becomes the default export file name and the print title.
		if (Profile.qslSource.equals("L")) titleLabel.setText(Messages.getString("CountryList.15") + Messages.getString("CountryList.0")); //$NON-NLS-1$
		else if (Profile.qslSource.equals("E")) titleLabel.setText(Messages.getString("CountryList.18") + " (eQSL)"); //$NON-NLS-1$

		try {
			// The rows are already in the model when the JTable and the sorter first read it.
			populateModel();

			table = new JTable(tableModel);
			table.setRowSorter(sorter);

			// Listen for row-selection
			table.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseReleased(MouseEvent e) {
					// A mouse release ends a click or drag selection, so the count is refreshed
					// then.
					updateSelectionCount(e);
				}
			});

			tableScroll.getViewport().add(table, null);

			int numCols = tableModel.getColumnCount();

			table.setShowHorizontalLines(false);

			JTableHeader th = table.getTableHeader();

			// Widths come from the model's columnWidth array by model index; this matches view
			// order because no column has been moved yet.
			for (int i = 0; i < numCols; i++) {
				TableColumn col = th.getColumnModel().getColumn(i);
				col.setPreferredWidth(((CountryListTableModel)table.getModel()).getColumnWidth(i));
				// A minimum width of zero lets the user shrink any column completely.
				col.setMinWidth(0);
			}

			// Make the header font a point size smaller

			Font tableFont = th.getFont();
			int size = th.getFont().getSize();
			// For example, a 12-point header font becomes 11-point, keeping its family and style.
			th.setFont(new Font(tableFont.getName(), tableFont.getStyle(), size - 1));

			// Set the default sort column
			ArrayList<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
			// Column 0 is ixPrefix, so the list opens sorted by prefix ascending, and the first
			// click on the Prefix header switches to descending.
			sortKeys.add(new RowSorter.SortKey(0, SortOrder.ASCENDING)); // Prefix
			sorter.setSortKeys(sortKeys);

			// Set the table size according to the number of rows
			int height = (table.getRowHeight() + MainLogFrame.countMargins * table.getRowMargin()) * tableModel.getRowCount();
			// The height is (row height + countMargins × row margin) times the row count; for
			// example, 18 pixels per row over 100 rows gives 1800. The preferred size lets the
			// scroll pane scroll over every row.
			Dimension size1 = table.getSize();
			size1.setSize(size1.width, height);
			table.setSize(size1);
			table.setPreferredSize(size1);

			table.repaint();
		} catch (ArrayIndexOutOfBoundsException e) {
			// Reached, for example, when the worked count is larger than maxRows and populateModel
			// writes past the end of the model's array.
			System.err.println("Country: " + Messages.getString("CountryList.20")); //$NON-NLS-1$
		}
	}

	// Close the dialog

	private void onClose(ActionEvent e) {
		dispose();
	}

	// Populate table model

	private void populateModel() {

		// Contest columns have 2 characters,
		// respectively, one for worked and
		// confirmed: w=worked C=confirmed

		int numRows = MainLogFrame.stModel.getWorkedCount(); // Number of worked countries

		// Model row i holds stModel entry i; the first setValueAt on each new row raises the
		// model's row count.
		for (int i = 0; i < numRows; i++) {

			// Start with ADIF country name
			tableModel.setValueAt(MainLogFrame.stModel.getCountry(i), i, CountryListTableModel.ixCountry);
			tableModel.setValueAt(MainLogFrame.stModel.getPrefix(i), i, CountryListTableModel.ixPrefix);
			tableModel.setValueAt(MainLogFrame.stModel.getContinent(i), i, CountryListTableModel.ixContinent);
			tableModel.setValueAt(MainLogFrame.stModel.getItuZone(i), i, CountryListTableModel.ixItuZone);
			tableModel.setValueAt(MainLogFrame.stModel.getCqZone(i), i, CountryListTableModel.ixCqZone);

			// The second index selects CW (0) or SSB (1); in each cell, bit value 1 means worked
			// and 2 means confirmed, and the loops below scan the first index, which the comments
			// call bands.
			int[][] cbStatus = MainLogFrame.stModel.getCountryDetails(i);
			// Thirteen matches the band columns 1.8 through 432 plus ixOther, that is, model
			// columns 5 to 17.
			int numModes = 13;
			String ssbStat = ""; //$NON-NLS-1$
			int bfWorked = 0;

			//
			// Get SSB status
			//

			// Worked on any band?
			for (int j = 0; j < numModes; j++) {
				// The scan stops at the first band with the worked bit, so "w" is added at most
				// once; for example, if only cbStatus[4][1] is 3, ssbStat becomes "w" here and
				// "wC" after the next loop.
				if ((cbStatus[j][1] & 1) != 0) {
					ssbStat += "w"; //$NON-NLS-1$
					bfWorked = 1;
					break;
				}
			}

			// Confirmed on any band?
			for (int j = 0; j < numModes; j++) {
				if ((cbStatus[j][1] & 2) != 0) {
					ssbStat += "C"; //$NON-NLS-1$
					break;
				}
			}

			//
			// Get CW status
			//

			String cwStat = ""; //$NON-NLS-1$
			// Worked on any band?
			for (int j = 0; j < numModes; j++) {
				// The same two scans are made on the CW slot; for example, a value of 2 on a
				// single band and 0 on all others gives cwStat "C".
				if ((cbStatus[j][0] & 1) != 0) {
					cwStat += "w"; //$NON-NLS-1$
					bfWorked = 1;
					break;
				}
			}

			// Confirmed on any band?
			for (int j = 0; j < numModes; j++) {
				if ((cbStatus[j][0] & 2) != 0) {
					cwStat += "C"; //$NON-NLS-1$
					break;
				}
			}

			// Update CW and SSB status columns
			tableModel.setValueAt(ssbStat, i, CountryListTableModel.ixSSB);
			tableModel.setValueAt(cwStat, i, CountryListTableModel.ixCW);

			//
			// Worked/confirmed status
			//

			String status = ""; //$NON-NLS-1$

			// The overall status comes from stModel's own flags, not from the per-band bits read
			// above.
			if (MainLogFrame.stModel.getCountryWorkedStatus(i)) status = "w"; //$NON-NLS-1$
			if (MainLogFrame.stModel.getCountryConfirmedStatus(i)) status += "C"; //$NON-NLS-1$
			tableModel.setValueAt(status, i, CountryListTableModel.ixStatus);

			//
			// Contest boxes
			//

			for (int j = 0; j < numModes - 0; j++) {
				String statBox = ""; //$NON-NLS-1$
				if (MainLogFrame.stModel.getCountryBandWorkedStatus(i, j)) statBox = "w"; //$NON-NLS-1$
				if (MainLogFrame.stModel.getCountryBandConfirmedStatus(i, j)) statBox += "C"; //$NON-NLS-1$
				tableModel.setValueAt(statBox, i, j + CountryListTableModel.ix1_8);
			}

			// Fires structure-change and data-change events once per row; when called from
			// initTable, the JTable does not exist yet.
			tableModel.refresh();
		}
	}

	//
	// Write the table to a .csv file
	//

	private void onExport(ActionEvent e) {

		// Display the file chooser

		if (JLog.isMac) {
			// On the isMac path the native AWT FileDialog is used; it is modal, so setVisible
			// below blocks until the user picks a file or cancels.
			FileDialog fileChooser = new FileDialog(this, Messages.getString("CountryList.33"), FileDialog.SAVE); //$NON-NLS-1$

			// Center the dialog on parent window

			Dimension dlgSize = fileChooser.getPreferredSize();
			Dimension frmSize = this.getSize();
			Point loc = this.getLocation();

			// Centres the chooser over this dialog; for example, an 830-wide dialog at x=100 with
			// a 400-wide chooser puts the chooser at (830-400)/2+100 = 315.
			fileChooser.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
			fileChooser.setDirectory(JLog.jlogUserHomePath);
			// The default file name is the current title text plus ".csv".
			fileChooser.setFile(titleLabel.getText() + ".csv"); //$NON-NLS-1$
			fileChooser.setVisible(true);

			String filename = fileChooser.getFile();
			// getFile returns null when the user cancels, so nothing is written then.
			if (filename != null) writeCsv(fileChooser.getDirectory() + filename);

			fileChooser.dispose();
		}

		else { // Not a Macintosh
			// Created non-modal, so setVisible returns at once and onFileApproved writes the file
			// later from the chooser's action event; the field keeps the dialogue so that handler
			// can read and dispose it.
			fileDialogue = new FileDialogue(MainLogFrame.mainLogFrame, Messages.getString("CountryList.35"), false); //$NON-NLS-1$

			// Center the dialog on parent window

			Dimension dlgSize = fileDialogue.getPreferredSize();
			Dimension frmSize = this.getSize();
			Point loc = this.getLocation();

			fileDialogue.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
			fileDialogue.fileChooser.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					onFileApproved(e);
				}
			});

			fileDialogue.fileChooser.setCurrentDirectory(new File(JLog.jlogUserHomePath));
			fileDialogue.fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);

			fileDialogue.setVisible(true);
		}
	}

	//
	// Save file approved
	//

	private void onFileApproved(ActionEvent e) {
		// The chooser reports APPROVE_SELECTION or CANCEL_SELECTION; only approval writes the
		// file, and the dialogue is disposed in both cases.
		if (e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) writeCsv(fileDialogue.fileChooser.getSelectedFile().getAbsolutePath());
		fileDialogue.dispose();
	}

	//
	// Write file
	//

	private void writeCsv(String path) {

		// The row count comes from stModel, the same count populateModel used to fill the rows.
		int numRows = MainLogFrame.stModel.getWorkedCount(); // Number of worked countries
		int numCols = table.getColumnCount();

		OutputStream outStream = null;

		try {
			outStream = new FileOutputStream(path);
			// writeBytes writes each char as its low eight bits, one byte per character.
			DataOutput stmOut = new DataOutputStream(outStream);

			// Write the header row

			for (int i = 0; i < numCols; i++) {
				// Cells are separated by ";", and CRLF follows the last column of each line; for
				// example, three columns give "A;B;C\r\n".
				stmOut.writeBytes((table.getColumnName(i)));
				if (i < numCols - 1) stmOut.writeBytes(";"); //$NON-NLS-1$
				else stmOut.writeBytes("\r\n"); //$NON-NLS-1$
			}

			// Write the data

			for (int i = 0; i < numRows; i++) {
				for (int k = 0; k < numCols; k++) {
					// JTable.getValueAt takes view indexes, so rows come out in the current sort
					// order and columns in their displayed order.
					stmOut.writeBytes((String)(table.getValueAt(i, k)));
					if (k < numCols - 1) stmOut.writeBytes(";"); //$NON-NLS-1$
					else stmOut.writeBytes("\r\n"); //$NON-NLS-1$
				}
			}

			// Closed here on success; the finally block closes the stream again, which a closed
			// FileOutputStream ignores.
			outStream.close();

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, whether opening the file, writing it or a cell that is not a String, is
			// shown in an error box titled with the export button's label.
			JOptionPane.showMessageDialog(this, e.toString(), exportButton.getText(), JOptionPane.ERROR_MESSAGE);
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	//
	// Show log entries for selected country (or single worked)
	//

	private void onShowEntries(ActionEvent e) {
		// This is a view index; it is converted to a model row before the country is read.
		int selectedRow = table.getSelectedRow();
		// The number of columns copied from each main log row.
		int maxCol = MainLogFrame.mainTableModel.getColumnCount();
		String rowObj;

		// Nothing happens when no row is selected.
		if (selectedRow >= 0) {

			rowObj = tableModel.getValueAt(table.convertRowIndexToModel(selectedRow), CountryListTableModel.ixCountry).toString();

			// Get the index of the selected country

			int selectedCountry = MainLogFrame.adif.getIndex(rowObj);
			// findCountryEntries gives main-model row indexes for the country, and the loop below
			// stops at the first -1 in the array.
			int[] logRows = MainLogFrame.mainTableModel.findCountryEntries(new Integer(selectedCountry));
			int row = 0;
			int ixPs;

			// Boolean columns can be edited only while rows are copied; editing is switched off
			// again after the loop.
			MainLogFrame.previousTableModel.setBooleansEditable(true);
			// Cleared so the previous-entries table shows only this country's rows.
			MainLogFrame.previousTableModel.clear();

			for (int i = 0; logRows[i] != -1; i++) {

				ixPs = logRows[i]; // Get the previous worker index

				MainLogFrame.previousTableModel.addRow();

				// Copies every column of the log row into the same column of the new row; row
				// counts the rows added and is passed to previousTableRepaint.
				for (int j = 0; j < maxCol; j++)
					MainLogFrame.previousTableModel.setValueAt(MainLogFrame.mainTableModel.getValueAt(ixPs, j), row, j);
				row++;
			}

			MainLogFrame.previousTableModel.setBooleansEditable(false);

			// Store the currently selected row

			int selected = MainLogFrame.mainLogFrame.previousTable.getSelectedRow();

			// Redraw table and set row at top of visible area

			MainLogFrame.mainLogFrame.previousTableRepaint(row);

			// Highlight the row selected

			if (selected >= 0) {
				// The previous table's selection was read before the repaint; its view row is
				// converted to the model, and column 2 of that row is passed on as the band.
				String band = MainLogFrame.previousTableModel.getValueAt(MainLogFrame.mainLogFrame.previousTable.convertRowIndexToModel(selected), 2).toString();
				MainLogFrame.mainLogFrame.updateCountryFields(selectedCountry, false, band);
			}

			else System.out.println(Messages.getString("CountryList.40")); //$NON-NLS-1$
		}
	}

	// Update select rows count

	private void updateSelectionCount(MouseEvent e) {

		if (table != null) {
			int numRows = table.getSelectedRowCount();
			// Shown only when more than one row is selected; for example, 3 rows give " 3"
			// followed by the CountryList.42 text, while 0 or 1 clears the label.
			if (numRows > 1) selectionLabel.setText(" " + Integer.toString(numRows) + Messages.getString("CountryList.42")); //$NON-NLS-1$ //$NON-NLS-2$
			else selectionLabel.setText(""); //$NON-NLS-1$
		}
	}

	// Watch for cursor keys when moving thru table

	private void onKeyReleased(KeyEvent e) {
		// updateSelectionCount ignores its argument, so null is passed.
		updateSelectionCount(null);
	}

	//
	// Print the page
	//

	private void onPrint(ActionEvent e) {
		// The preview is titled with the current title text and receives the JTable, with its rows
		// in their current sort order.
		PrintPreview printer = new PrintPreview(titleLabel.getText());
		printer.showPreview(table);
	}

	//
	// Show mixed status
	//

	private void onHelp(ActionEvent e) {
		// The help text joins five message strings with no separators added.
		JOptionPane.showMessageDialog(this,
				Messages.getString("CountryList.44") + Messages.getString("CountryList.45") + Messages.getString("CountryList.46") +      //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				Messages.getString("CountryList.47") + Messages.getString("CountryList.48"), //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("CountryList.49"), JOptionPane.INFORMATION_MESSAGE); //$NON-NLS-1$
	}
}
