/*
 * Lets the user maintain a table of frequency segments, each a low edge, high edge, band and mode.
 * The segments are held in a BandTableModel and shown through a JTable with a custom row sorter.
 * Add and edit open a modal BandEditDialog whose OK button calls back into applyNewBand or
 * applyEditedBand. Those methods read the editor through the shared editDialog field, so each
 * apply call works on the editor its own button opened. Adding splits an existing segment or
 * inserts a new one by numeric comparison of edges. Save writes the rows, sorted by band, to
 * bands.1 under JLog.savePath and then closes; clear, delete, verify and initialize act on the
 * model directly.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

public class BandDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds the editor most recently opened by addBand or editBand; it is replaced on each click
	 * and read by the apply methods when that editor's OK button fires.
	 */
	private BandEditDialog editDialog = null;
	private JPanel contentPanel = new JPanel();
	private JPanel buttonPanel = new JPanel();
	private JButton saveButton = new JButton();
	private JPanel centerPanel = new JPanel();
	private BorderLayout contentLayout = new BorderLayout();
	private JPanel westPanel = new JPanel();
	private JPanel northPanel = new JPanel();
	private JScrollPane tableScrollPane = new JScrollPane();
	private JPanel tablePanel = new JPanel();
	private BorderLayout tableLayout = new BorderLayout();
	private JLabel titleLabel = new JLabel();
	private FlowLayout northLayout = new FlowLayout();
	private JButton clearButton = new JButton();
	private JButton addBandButton = new JButton();
	private JButton deleteButton = new JButton();
	private JButton verifyButton = new JButton();
	private BandTableModel tableModel = new BandTableModel();
	/**
	 * Row sorter whose column toggle cycles ascending, descending and then unsorted.
	 */
	private TableRowSorter rowSorter = new TableRowSorter(tableModel) {
		/**
		 * Clicking a column that is already sorted descending removes the sorting.
		 */
		@Override
		public void toggleSortOrder(int column) {
			// Only the primary sort key is checked; for a column that is out of range, not
			// sortable, or not the current descending primary key, the default ascending and
			// descending toggle runs instead.
			if (column >= 0 && column < getModelWrapper().getColumnCount()) {
				if (isSortable(column)) {
					List<SortKey> keys = new ArrayList<SortKey>(getSortKeys());
					if (!keys.isEmpty()) {
						SortKey sortKey = keys.get(0);
						if (sortKey.getColumn() == column
								&& sortKey.getSortOrder() == SortOrder.DESCENDING) {
							// Null sort keys return the view to model order.
							setSortKeys(null);
							return;
						}
					}
				}
			}

			super.toggleSortOrder(column);
		}
	};

	/**
	 * Rows are shown through rowSorter once configureTable installs it, so view and model indices
	 * can differ and the row lookups below convert between them.
	 */
	private JTable bandTable = new JTable(tableModel);
	private JPanel eastPanel = new JPanel();
	private BorderLayout centerLayout = new BorderLayout();
	private JButton editButton = new JButton();
	private FlowLayout eastLayout = new FlowLayout();
	private FlowLayout buttonLayout = new FlowLayout();

	private final JButton initButton = new JButton(Messages.getString("BandDialog.btnInitial.text")); //$NON-NLS-1$

	/**
	 * Any exception while building is printed and swallowed, which can leave the dialog partly
	 * built; pack runs only if initComponents finishes.
	 */
	public BandDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			initComponents();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Owned by MainLogFrame.mainLogFrame, non-modal and untitled.
	 */
	public BandDialog() {
		this(MainLogFrame.mainLogFrame, "", false); //$NON-NLS-1$
	}

	private void initComponents() throws Exception {
		contentPanel.setLayout(contentLayout);
		saveButton.setBounds(new Rectangle(12, 12, 12, 12));
		saveButton.setPreferredSize(new Dimension(90, 33));
		saveButton.setText(Messages.getString("BandDialog.1")); //$NON-NLS-1$
		saveButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveBands(e);
			}
		});

		centerPanel.setLayout(centerLayout);

		contentPanel.setMinimumSize(new Dimension(275, 175));
		contentPanel.setPreferredSize(new Dimension(400, 520));

		tableScrollPane.setPreferredSize(new Dimension(250, 300));

		tablePanel.setLayout(tableLayout);

		// Reads its fonts from MainLogFrame.mainLogFrame, which must be set before construction;
		// if it is not, the resulting exception ends initComponents here and the constructor
		// prints it.
		titleLabel.setFont(MainLogFrame.mainLogFrame.largerFont);
		titleLabel.setText(Messages.getString("BandDialog.2")); //$NON-NLS-1$

		northPanel.setLayout(northLayout);
		// 0 is FlowLayout.LEFT, so the title sits at the left edge.
		northLayout.setAlignment(0);

		northLayout.setHgap(20);
		northLayout.setVgap(15);

		buttonPanel.setPreferredSize(new Dimension(61, 45));
		buttonPanel.setLayout(buttonLayout);
		clearButton.setBounds(new Rectangle(5, 5, 5, 5));
		clearButton.setPreferredSize(new Dimension(90, 33));
		clearButton.setActionCommand(Messages.getString("BandDialog.3"));
		clearButton.setText(Messages.getString("BandDialog.4")); //$NON-NLS-1$
		clearButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clearBands(e);
			}
		});

		addBandButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		addBandButton.setPreferredSize(new Dimension(85, 33));
		addBandButton.setToolTipText(Messages.getString("BandDialog.5")); //$NON-NLS-1$
		addBandButton.setActionCommand(Messages.getString("BandDialog.6")); //$NON-NLS-1$
		addBandButton.setText(Messages.getString("BandDialog.7")); //$NON-NLS-1$
		addBandButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addBand(e);
			}
		});

		deleteButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		deleteButton.setPreferredSize(new Dimension(85, 33));
		deleteButton.setToolTipText(Messages.getString("BandDialog.8")); //$NON-NLS-1$
		deleteButton.setActionCommand(""); //$NON-NLS-1$
		deleteButton.setText(Messages.getString("BandDialog.10")); //$NON-NLS-1$
		deleteButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteBand(e);
			}
		});

		verifyButton.setToolTipText(Messages.getString("BandDialog.verifyButton.toolTipText")); //$NON-NLS-1$
		verifyButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		verifyButton.setPreferredSize(new Dimension(85, 33));
		verifyButton.setText(Messages.getString("BandDialog.11")); //$NON-NLS-1$
		verifyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				verifyBands(e);
			}
		});
		northPanel.setPreferredSize(new Dimension(248, 45));
		centerPanel.setPreferredSize(new Dimension(330, 570));
		editButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editBand(e);
			}
		});
		editButton.setText(Messages.getString("BandDialog.12")); //$NON-NLS-1$
		editButton.setToolTipText(Messages.getString("BandDialog.13")); //$NON-NLS-1$
		editButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
		editButton.setPreferredSize(new Dimension(85, 33));
		eastPanel.setLayout(eastLayout);
		eastLayout.setHgap(15);
		eastLayout.setVgap(35);
		eastPanel.setPreferredSize(new Dimension(90, 140));
		getContentPane().add(contentPanel);
		contentPanel.add(centerPanel, BorderLayout.CENTER);
		centerPanel.add(tablePanel, BorderLayout.CENTER);
		tablePanel.add(tableScrollPane, BorderLayout.CENTER);
		eastPanel.add(addBandButton, null);
		eastPanel.add(editButton, null);
		eastPanel.add(deleteButton, null);
		eastPanel.add(verifyButton, null);
		tableScrollPane.setViewportView(bandTable);

		contentPanel.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(saveButton, null);
		buttonPanel.add(clearButton, null);

		contentPanel.add(westPanel, BorderLayout.WEST);
		contentPanel.add(northPanel, BorderLayout.NORTH);
		northPanel.add(titleLabel, null);

		centerPanel.add(eastPanel, BorderLayout.EAST);

		initButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				resetBands(e);
			}
		});
		initButton.setPreferredSize(new Dimension(85, 33));
		initButton.setToolTipText(Messages.getString("BandDialog.btnInitial.toolTipText")); //$NON-NLS-1$
		// The initialize button is added last, so it comes after verify in the east column.
		eastPanel.add(initButton);

		// Runs after the table is built so that the sorter and the widths apply to its columns.
		configureTable();
	}

	/**
	 * Sets each column's width from BandTableModel.getColumnWidth; the header's column model still
	 * matches model order here because this runs during construction, before any column can be
	 * dragged.
	 */
	private void configureTable() {
		bandTable.setRowSorter(rowSorter);
		// set column widths
		TableColumnModel tcm = bandTable.getTableHeader().getColumnModel();
		int cc = tableModel.getColumnCount();
		for (int i = 0; i < cc; i++) {
			TableColumn tc = tcm.getColumn(i);
			int width = tableModel.getColumnWidth(i);
			tc.setPreferredWidth(width);
			tc.setWidth(width);
		}
	}

	private void saveBands(ActionEvent e) {
		// sort by the band column so the file is saved in that order
		List<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
		// Replaces any sort the user chose with ascending order on the band column, so the view
		// order, and with it the file order, follows that column.
		sortKeys.add(new RowSorter.SortKey(BandTableModel.ixFrequencyBand, SortOrder.ASCENDING));
		rowSorter.setSortKeys(sortKeys);

		// View row count; rowSorter is never given a filter, so this equals the model row count.
		int rows = bandTable.getRowCount();
		// FileOutputStream truncates an existing bands.1, and the name is appended to
		// JLog.savePath as is, so that string must supply any separator.
		try (OutputStream os = new FileOutputStream(JLog.savePath + "bands.1")) { //$NON-NLS-1$
			// writeBytes keeps only the low eight bits of each char, so characters outside that
			// range are written altered.
			DataOutput dos = new DataOutputStream(os);
			for (int i = 0; i < rows; i++) {
				// Each line is low;high;band;mode ending in CR LF, read from the model so that
				// dragged columns do not change the order.
				int row = bandTable.convertRowIndexToModel(i);
				// For a model row with low 7.0, high 7.3, band 40 and mode CW, the line written is
				// 7.0;7.3;40;CW followed by CR LF, with each cell written through its toString.
				dos.writeBytes(tableModel.getValueAt(row, BandTableModel.ixLow).toString() + ";" //$NON-NLS-1$
						+ tableModel.getValueAt(row, BandTableModel.ixHigh).toString() + ";" //$NON-NLS-1$
						+ tableModel.getValueAt(row, BandTableModel.ixFrequencyBand).toString() + ";" //$NON-NLS-1$
						+ tableModel.getValueAt(row, BandTableModel.ixMode).toString() + "\r\n"); //$NON-NLS-1$
			}
			os.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			// On any failure an error dialog shows the exception, the band dialog stays open, and
			// any lines written before the failure stay in the file.
			JOptionPane.showMessageDialog(this, ex.toString(), Messages.getString("BandDialog.2"), //$NON-NLS-1$
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The dialog closes only after a complete write.
		dispose();
	}

	private void clearBands(ActionEvent e) {
		// Empties the model and closes without writing bands.1.
		tableModel.clear();
		dispose();
	}

	private void addBand(ActionEvent e) {
		// open the edit dialog centered on this one to enter a new band segment
		editDialog = new BandEditDialog(MainLogFrame.mainLogFrame, Messages.getString("BandDialog.21"), true);
		// Centers the editor over this dialog: with this dialog 400 by 520 at (100, 50) and an
		// editor preferring 375 by 270, x = (400 - 375) / 2 + 100 = 112 and y = (520 - 270) / 2 +
		// 50 = 175.
		Dimension dim = editDialog.getPreferredSize();
		Dimension selectDim = this.getSize();
		Point parent = this.getLocation();
		editDialog.setLocation((selectDim.width - dim.width) / 2 + parent.x,
				(selectDim.height - dim.height) / 2 + parent.y);
		// A new editor is built on every click, so this listener is its only OK handler.
		editDialog.okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				applyNewBand(e);
			}
		});
		// The editor is modal, so this call returns only after the editor is disposed.
		editDialog.setVisible(true);
	}

	/**
	 * Places a new low-high-band-mode segment relative to the row tableModel.getIndex returns for
	 * the new low. Low and high are compared by numeric value, so "4" equals "4.0" and "10.1"
	 * follows "7".
	 */
	private void applyNewBand(ActionEvent e) {

		// new band values
		String newLow = editDialog.lowTextField.getText();
		String newHigh = editDialog.highTextField.getText();
		// Unless the user picks an entry, the blank first item stays selected and a single space
		// becomes the band or mode.
		String newBand = editDialog.bandComboBox.getSelectedItem().toString();
		String newMode = editDialog.modeComboBox.getSelectedItem().toString();

		// existing band values
		int i = tableModel.getIndex(newLow);
		// A non-negative index names the existing row that the new segment is fitted into; that
		// row's four values are kept so the pieces around the new segment can be rebuilt.
		if (i >= 0) {
			// existing band will be affected.
			String oldLow = tableModel.getValueAt(i, BandTableModel.ixLow).toString();
			String oldHigh = tableModel.getValueAt(i, BandTableModel.ixHigh).toString();
			String oldBand = tableModel.getValueAt(i, BandTableModel.ixFrequencyBand).toString();
			String oldMode = tableModel.getValueAt(i, BandTableModel.ixMode).toString();
			// A new high above the row's high is rejected and the table is left unchanged; for
			// example, 7.2 to 7.5 against a row of 7.0 to 7.3.
			if (compareFrequencies(newHigh, oldHigh) > 0) {
				System.out.println("Spans more than one segment. Edit manually.");
				// Spans more than one segment. Change value or edit manually.
				JOptionPane.showMessageDialog(this, "Spans more than one segment. Must be edited in two steps.",
						"jLog Band Edit", JOptionPane.ERROR_MESSAGE);
			} else if (compareFrequencies(newLow, oldLow) == 0 && compareFrequencies(newHigh, oldHigh) < 0) {
				// split
				tableModel.setValueAt(newHigh, i, BandTableModel.ixLow);
				tableModel.insertRow(i);
				tableModel.setValueAt(newLow, i, BandTableModel.ixLow);
				tableModel.setValueAt(newHigh, i, BandTableModel.ixHigh);
				newBand = editDialog.bandComboBox.getSelectedItem().toString();
				tableModel.setValueAt(newBand, i, BandTableModel.ixFrequencyBand);
				newMode = editDialog.modeComboBox.getSelectedItem().toString();
				tableModel.setValueAt(newMode, i, BandTableModel.ixMode);

			} else if (compareFrequencies(newLow, oldLow) > 0 && compareFrequencies(newHigh, oldHigh) < 0) {
				// split into thirds
				tableModel.setValueAt(newHigh, i, BandTableModel.ixLow);
				tableModel.insertRow(i);
				tableModel.setValueAt(newLow, i, BandTableModel.ixLow);
				tableModel.setValueAt(newHigh, i, BandTableModel.ixHigh);
				tableModel.setValueAt(newBand, i, BandTableModel.ixFrequencyBand);
				tableModel.setValueAt(newMode, i, BandTableModel.ixMode);
				tableModel.insertRow(i);
				tableModel.setValueAt(oldLow, i, BandTableModel.ixLow);
				tableModel.setValueAt(newLow, i, BandTableModel.ixHigh);
				tableModel.setValueAt(oldBand, i, BandTableModel.ixFrequencyBand);
				tableModel.setValueAt(oldMode, i, BandTableModel.ixMode);

			} else if (compareFrequencies(newLow, oldLow) > 0 && compareFrequencies(newHigh, oldHigh) == 0) {
				// split, set new values in existing row and insert a new row above it
				tableModel.setValueAt(newLow, i, BandTableModel.ixLow);
				tableModel.setValueAt(newHigh, i, BandTableModel.ixHigh);
				tableModel.setValueAt(newBand, i, BandTableModel.ixFrequencyBand);
				tableModel.setValueAt(newMode, i, BandTableModel.ixMode);
				tableModel.insertRow(i);
				tableModel.setValueAt(oldLow, i, BandTableModel.ixLow);
				tableModel.setValueAt(newLow, i, BandTableModel.ixHigh);
				tableModel.setValueAt(oldBand, i, BandTableModel.ixFrequencyBand);
				tableModel.setValueAt(oldMode, i, BandTableModel.ixMode);
			}
		} else {
			// weird conditions to take care of
			// is before first row?
			String first = tableModel.getValueAt(0, BandTableModel.ixLow).toString();
			int size = tableModel.getRowCount();
			String lastRow = tableModel.getValueAt(size - 1, BandTableModel.ixLow).toString();
			// A low below the first row's low, for example 1.8 before 3.5, inserts at the top.
			if (first != null && compareFrequencies(newLow, first) < 0) {
				int targetRow = 0;
				tableModel.insertRow(targetRow);
				tableModel.setValueAt(newLow, targetRow, BandTableModel.ixLow);
				tableModel.setValueAt(newHigh, targetRow, BandTableModel.ixHigh);
				tableModel.setValueAt(newBand, targetRow, BandTableModel.ixFrequencyBand);
				tableModel.setValueAt(newMode, targetRow, BandTableModel.ixMode);
				// is after last row?
			} else if (first != null && compareFrequencies(newLow, lastRow) >= 0) {
				// A low equal to or above the last row's low is appended, and the new last index
				// is read back after the insert.
				tableModel.insertRow(-1); // a negative index appends the row
				int targetRow = tableModel.getRowCount() - 1;
				tableModel.setValueAt(newLow, targetRow, BandTableModel.ixLow);
				tableModel.setValueAt(newHigh, targetRow, BandTableModel.ixHigh);
				tableModel.setValueAt(newBand, targetRow, BandTableModel.ixFrequencyBand);
				tableModel.setValueAt(newMode, targetRow, BandTableModel.ixMode);
			} else { // in the middle
				// getNewIndex gives the row after which the segment belongs; the pre-increment
				// makes insertRow and every setter below use the next index.
				int targetRow = tableModel.getNewIndex(newLow);
				tableModel.insertRow(++targetRow);
				tableModel.setValueAt(newLow, targetRow, BandTableModel.ixLow);
				tableModel.setValueAt(newHigh, targetRow, BandTableModel.ixHigh);
				tableModel.setValueAt(newBand, targetRow, BandTableModel.ixFrequencyBand);
				tableModel.setValueAt(newMode, targetRow, BandTableModel.ixMode);
			}
		}
		// Reached on every path, including the rejected one, so one OK click closes the editor;
		// only an edge that is not a number throws before it and leaves the editor open.
		editDialog.dispose();
	}

	/**
	 * Parses both edges with Double.valueOf, which trims surrounding whitespace, so " 7.0"
	 * compares equal to "7". An empty or non-numeric edge throws NumberFormatException, and null
	 * throws NullPointerException.
	 */
	private static int compareFrequencies(String a, String b) {
		return Double.valueOf(a).compareTo(Double.valueOf(b));
	}

	/**
	 * Builds the editor as addBand does but wires OK to applyEditedBand and fills it from the
	 * selected row; with no selection the editor is built but never shown.
	 */
	private void editBand(ActionEvent e) {
		editDialog = new BandEditDialog(MainLogFrame.mainLogFrame, Messages.getString("BandDialog.22"), true);
		Dimension dim = editDialog.getPreferredSize();
		Dimension selectDim = this.getSize();
		Point parent = this.getLocation();
		editDialog.setLocation((selectDim.width - dim.width) / 2 + parent.x,
				(selectDim.height - dim.height) / 2 + parent.y);
		editDialog.okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				applyEditedBand(e);
			}
		});
		// retrieve content from selected row
		int row = bandTable.getSelectedRow();
		if (row >= 0) {
			// The selection is a view index and is converted before the model is read.
			row = rowSorter.convertRowIndexToModel(row);
			String value = tableModel.getValueAt(row, BandTableModel.ixLow).toString();
			editDialog.lowTextField.setText(value);
			value = tableModel.getValueAt(row, BandTableModel.ixHigh).toString();
			editDialog.highTextField.setText(value);
			value = tableModel.getValueAt(row, BandTableModel.ixFrequencyBand).toString();
			// A band stored as 40.0 becomes 40 so it can match a combo entry. setSelectedItem on
			// this non-editable combo ignores a value not in its list, which leaves the blank
			// entry selected.
			if (value.endsWith(".0")) { // strip decimals if they exist
				value = value.substring(0, value.length() - 2);
			}
			editDialog.bandComboBox.setSelectedItem(value);
			value = tableModel.getValueAt(row, BandTableModel.ixMode).toString();
			editDialog.modeComboBox.setSelectedItem(value);

			// The editor is shown only after it is filled, because this modal call blocks until it
			// closes.
			editDialog.setVisible(true);
		}

	}

	/**
	 * Overwrites the selected row with the editor's text and choices, without the splitting or
	 * edge comparisons that applyNewBand performs.
	 */
	private void applyEditedBand(ActionEvent e) {
		// replace values of selected row with new ones from modal form
		int row = bandTable.getSelectedRow();
		// The selection cannot change meanwhile, because the modal editor blocks input to this
		// dialog, so this is the row that filled the editor.
		row = rowSorter.convertRowIndexToModel(row);
		tableModel.setValueAt(editDialog.lowTextField.getText(), row, BandTableModel.ixLow);
		tableModel.setValueAt(editDialog.highTextField.getText(), row, BandTableModel.ixHigh);
		String value = editDialog.bandComboBox.getSelectedItem().toString();
		tableModel.setValueAt(value, row, BandTableModel.ixFrequencyBand);
		value = editDialog.modeComboBox.getSelectedItem().toString();
		tableModel.setValueAt(value, row, BandTableModel.ixMode);

		editDialog.dispose();
	}

	/**
	 * Deletes the selected row and keeps a row selected at the same view position.
	 */
	private void deleteBand(ActionEvent e) {
		int selectedRow = bandTable.getSelectedRow();
		if (selectedRow < 0) {
			return;
		}
		int modelRow = rowSorter.convertRowIndexToModel(selectedRow);
		tableModel.deleteRow(modelRow);

		// position on correct row
		if (selectedRow == bandTable.getRowCount()) {
			// Deleting the last view row selects the new last one: with five rows, removing view
			// row 4 leaves four and selects row 3. Otherwise the same index now holds the
			// following row.
			selectedRow = selectedRow - 1;
		}
		// A table emptied by the delete gives -1 here, and nothing is selected.
		if (selectedRow >= 0) {
			bandTable.setRowSelectionInterval(selectedRow, selectedRow);
		}
	}

	private void verifyBands(ActionEvent e) {
		// verify : report weird ranges
		String title = "jLog Verify Bands";

		// The result is taken as a model row index, and a negative value is reported as no error.
		int row = tableModel.verify();
		if (row >= 0) {
			// error found
			row = rowSorter.convertRowIndexToView(row);
			bandTable.setRowSelectionInterval(row, row);
			JOptionPane.showMessageDialog(this, "Selected range is out of sequence.", title,
					JOptionPane.ERROR_MESSAGE);
		} else {
			JOptionPane.showMessageDialog(this, "No errors detected.", title, JOptionPane.INFORMATION_MESSAGE);
		}
	}

	private void resetBands(ActionEvent e) {
		// reset to initial values
		String title = "jLog Bands Initialize";
		// Only a Yes answer calls tableModel.initialize; No or closing the prompt keeps the table,
		// and nothing is written to bands.1 either way.
		if (JOptionPane.showConfirmDialog(this, "Do you really want to clear the table and load initial values?", title,
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
			tableModel.initialize();
		}
	}
}
