/*
 * Holds up to 50 spot rows of six text columns for a Swing table, with the newest row first. Each
 * addRow pushes the rows down one and blanks row 0. The row array and count are static, so every
 * instance shares them, and each constructor call discards what earlier ones held.
 */
package org.galvono;

import javax.swing.table.AbstractTableModel;

public class SpotLogTableModel extends AbstractTableModel {
	/**
	 * So serialization doesn't complain...
	 */
	private static final long serialVersionUID = 1L;
	//
    static final String[]columnNames = {
        "Call",
        "Freq",
        "Notes",
        "Time",
        "Grid",
        "By Call",
    };
    static int[]ColumnWidth = {60,50,165,35,35,45};

    private static String[][] data;
    private static int rowCount = 0;

    //column index values
    public static final int ixCall = 0;
    public static final int ixFreq = 1;
    public static final int ixNotes = 2;
    public static final int ixTime = 3;
    public static final int ixGrid = 4;
    public static final int ixByCall = 5;

    public SpotLogTableModel() {
        super();
        rowCount = 0;
        data = new String[50][columnNames.length];
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return rowCount;
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    public Object getValueAt(int row, int column) {
        return data[row][column];
    }

    public Class getColumnClass(int column) {
        return getValueAt(0, 0).getClass();
    }

    public boolean isCellEditable(int row, int column) {
        return true;
    }

    public void setValueAt(Object value, int row, int column) {
        data[row][column] = new String(value.toString());
        fireTableCellUpdated(row,column);
    }
	public int getColumnWidth(int column) {
		return ColumnWidth[column];
	}

    /**
     * Add a row.
     */
    int addRow() {
		// Only rows below the count are shifted. With rowCount 3, rows 2, 1 and 0 move to 3, 2 and
		// 1, and nothing past index 3 is touched. An empty model shifts nothing.
		if (rowCount > 0 && rowCount < 50) {
			//move spots down one
			for (int i = rowCount; i > 0; i--) {
				for (int j = 0; j < ColumnWidth.length; j++) {
					data[i][j] = data[i - 1][j];
				}
			}
		} else if (rowCount == 50) {
			//move spots down one
			for (int i = 49; i > 0; i--) {
				for (int j = 0; j < ColumnWidth.length; j++) {
					data[i][j] = data[i - 1][j];
				}
			}
		}
		for (int j = 0; j < ColumnWidth.length; j++) {
			data[0][j] = new String("");
		}
		// The count stops at 50, the array's row count.
		if (rowCount < 50) {
			rowCount++;
		}
        // Only row 0 is reported as inserted, since the new entry is always placed first.
        fireTableRowsInserted(0,0);
        return rowCount;
    }

    /**
     * Refresh table after reload.
     */
    void refresh() {
        fireTableDataChanged();
    }

    /**
     * Remove all entries.
     */
    void clear() {
        // Only the count is reset; the old strings stay in the array until later addRow calls
        // blank or shift over them.
        rowCount = 0;
    }
}
