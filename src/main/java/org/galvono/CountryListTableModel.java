/*
 * Read-only Swing table model for the country list, with 21 String columns over an array whose row
 * capacity is fixed at construction. The row count grows as setValueAt writes past the current
 * end, and refresh tells listeners to reread both structure and data.
 */
package org.galvono;

import javax.swing.table.AbstractTableModel;

public class CountryListTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Names in model index order: four localised names, "SSB" at 4, twelve band labels at 5 to 16,
	 * then localised names at 17, 18 and 20 with "ITU Z" at 19.
	 */
	final String columnNames[] = { Messages.getString("CountryListTableModel.0"), Messages.getString("CountryListTableModel.1"), Messages.getString("CountryListTableModel.2"), Messages.getString("CountryListTableModel.3"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"SSB", "1.8", "3.5", "7", "10", "14", "18", "21", "24", "28", "50", "144", "432", //$NON-NLS-1$
			Messages.getString("CountryListTableModel.17"), Messages.getString("CountryListTableModel.18"), "ITU Z", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Messages.getString("CountryListTableModel.20") }; //$NON-NLS-1$

	/**
	 * One preferred width per column, read by getColumnWidth; it must keep the same 21 entries as
	 * columnNames.
	 */
	int columnWidth[] = { 30, 102, 17, 22, 25, 17, 17, 7, 9, 10, 10, 10, 10, 10, 10, 20, 21, 29, 26, 58, 30 };

	/**
	 * Rows by columns; a row index at or beyond the capacity given to the constructor throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private Object[][] data;
	/**
	 * The highest row index written plus one; rows below it that were never written hold null.
	 */
	private int rowCount = 0;

	// Column indexes

	public static final int ixPrefix = 0;
	/**
	 * These constants must match the positions in columnNames; ix1_8 to ixOther are consecutive,
	 * which populateModel relies on when it adds a band offset to ix1_8.
	 */
	public static final int ixCountry = 1;
	public static final int ixStatus = 2;
	public static final int ixCW = 3;
	public static final int ixSSB = 4;
	public static final int ix1_8 = 5;
	public static final int ix3_5 = 6;
	public static final int ix7 = 7;
	public static final int ix10 = 8;
	public static final int ix14 = 9;
	public static final int ix18 = 10;
	public static final int ix21 = 11;
	public static final int ix24 = 12;
	public static final int ix28 = 13;
	public static final int ix50 = 14;
	public static final int ix144 = 15;
	public static final int ix432 = 16;
	public static final int ixOther = 17;
	public static final int ixContinent = 18;
	public static final int ixItuZone = 19;
	public static final int ixCqZone = 20;

	public CountryListTableModel(int maxRows) {
		data = new String[maxRows][columnNames.length];
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public int getRowCount() {
		return this.rowCount;
	}

	@Override
	public String getColumnName(int col) {
		return columnNames[col];
	}

	@Override
	public Object getValueAt(int row, int col) {
		return data[row][col];
	}

	@Override
	public Class getColumnClass(int c) {
		// Every column reports String as its class.
		return new String("").getClass();
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		// Users cannot edit cells; setValueAt exists for filling the model from code.
		return false;
	}

	@Override
	public void setValueAt(Object value, int row, int col) {
		// Increment row count?
		if (row >= this.rowCount) {
			// Example: with rowCount 2, writing row 4 sets it to 5 and fires an insert event for
			// row 4 only.
			this.rowCount = row + 1;
			fireTableRowsInserted(row, row);
		}

		data[row][col] = value;
		// An update event follows every write.
		fireTableRowsUpdated(row, row);
	}

	//
	// Return table column width
	//

	public int getColumnWidth(int col) {
		return columnWidth[col];
	}

	// Refresh the table

	void refresh() {
		// A structure change makes a JTable with default settings rebuild its columns from the
		// model, so widths set on the old columns are replaced; the data change then marks every
		// row as changed.
		fireTableStructureChanged();
		fireTableDataChanged();
	}
}
