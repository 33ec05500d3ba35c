package org.galvono;

import javax.swing.table.AbstractTableModel;

/**
 * Generic table model with two columns
 */

public class ColumnTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	// Table column headers
	final static String[] columnNames = { Messages.getString("ColumnTableModel.0"), Messages.getString("ColumnTableModel.1") }; //$NON-NLS-1$ //$NON-NLS-2$
	
	// Column default widths
	static int[] columnWidth = { 75, 35 };

	// Table data
	private Object[][] data;
	
	// Table rows
	private int rowCount;

	/**
	 * Construct a new model with a given initial number of rows
	 * @param rows	Initial number of rows
	 */
	public ColumnTableModel(int rows) {
		
		// Allocate table space
		data = new String[rows][columnNames.length];
		
		// Initialize each field
		for (int i = 0; i < rows; i++)
			for (int j = 0; j < columnNames.length; j++)
				data[i][j] = new String(""); //$NON-NLS-1$
		// The row count is fixed at construction; this model has no add or delete.
		rowCount = rows;
	}

	/**
	 * Get the number of columns in the table
	 * @return Number of columns
	 */
	public int getColumnCount() {
		return columnNames.length;
	}

	/**
	 * Get the number of rows in the table
	 * @return Number of rows
	 */
	public int getRowCount() {
		return rowCount;
	}

	/**
	 * Get the name of a column
	 * @param col	Column number (starting at 0)
	 * @return		Column name
	 */
	public String getColumnName(int col) {
		return columnNames[col];
	}

	/**
	 * Get the value from a row and column
	 * @param row	Row number (starting at 0)
	 * @param col	Column number (starting at 0)
	 * @return		Value at row/col
	 */
	public Object getValueAt(int row, int col) { 
	  	 return data[row][col]; 
	}

	/**
	 * Get the class of the given column
	 * @param col	Column number (starting at 0)
	 * @return		Class of given column
	 */
	public Class getColumnClass(int col) {
		// The class always comes from cell (0,0), so both columns report String. At least one row
		// must exist.
		return getValueAt(0, 0).getClass();
	}

	/**
	 * Table cells are always editable
	 * @param row	Row number (starting at 0)
	 * @param col	Column number (starting at 0)
	 * @return		Boolean - always true
	 */
	public boolean isCellEditable(int row, int col) { 
	  	 return true; 
	}

	/**
	 * Set row/col value
	 * @param value	New cell value
	 * @param row	Row number (starting at 0)
	 * @param col	Column number (starting at 0)
	 */
	public void setValueAt(Object value, int row, int col) {
		// The backing array is a String[][], so storing a non-String value throws
		// ArrayStoreException.
		data[row][col] = value;
		fireTableCellUpdated( row, col);
	}
}
