/*
 * Backs the multiplier table with a fixed grid of strings: band labels in the first column and
 * QSOs, points, multiplier and score in the other four. setData fills the six band rows from
 * parallel arrays and writes totals into the summary rows, then notifies listeners. Every cell
 * holds a String, so each column reports String as its class.
 */
package org.galvono;

import javax.swing.table.AbstractTableModel;

/**
  * Multiplier table model class
  */

public class MultiplierTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	final String[] columnNames = {
		Messages.getString("MultiplierTableModel.0"),
		Messages.getString("MultiplierTableModel.1"),
		Messages.getString("MultiplierTableModel.2"),
		Messages.getString("MultiplierTableModel.3"),
		Messages.getString("MultiplierTableModel.4")
	};

	/**
	 * Widths are indexed by column, in the same order as columnNames.
	 */
	int[] columnWidth = {35, 125, 10, 10, 10};

	private Object[][] cells;
	private int rowCount = 0;
	/**
	 * Column indices used by setData; points comes before multiplier in the grid.
	 */
	public static final int ixBand = 0;
	public static final int ixQSOs = 1;
	public static final int ixPoints = 2;
	public static final int ixMult = 3;
	public static final int ixScore = 4;

	public MultiplierTableModel(int numRows) {
		// The array's element type is String, so any value stored later must be a String. The
		// constructor writes rows 0 to 8, so numRows must be at least 9.
		cells = new String[numRows][columnNames.length];

		// first column
		cells[0][0] = new String("1.8");
		cells[1][0] = new String("3.5");
		cells[2][0] = new String("7");
		cells[3][0] = new String("14");
		cells[4][0] = new String("21");
		cells[5][0] = new String("28");
		cells[6][0] = new String(Messages.getString("MultiplierTableModel.11")); //$NON-NLS-1$
		// Row 7 stays blank as a spacer between the label row 6 and the totals row 8.
		cells[7][0] = new String("");
		cells[8][0] = new String(Messages.getString("MultiplierTableModel.13")); //$NON-NLS-1$

		// fill other columns
		for(int i=0; i<numRows; i++) {
			for(int j=1; j<columnNames.length; j++) {
				cells[i][j] = new String("");
			}
		}
		// Fixed at 9 whatever numRows was passed.
		rowCount = 9;
	}

	// standard TableModel methods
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
		return cells[row][column];
	}

	public Class getColumnClass(int column) {
		// Takes the class of cell (0,0), which is a String, for every column.
		return getValueAt(0, 0).getClass();
	}

	public boolean isCellEditable(int row, int column) {
		return true;
	}

	public void setValueAt(Object value, int row, int column) {
		cells[row][column] = value;
		// Extends the reported row count when a row past the end is written.
		if(row >= rowCount) rowCount = row+1;
	}

	// special methods
	public int getColumnWidth(int column) {
		return columnWidth[column];
	}

	public void setData(int[] qsos, int[] mult, int[] points) {
		int totalQSOs = 0;
		int totalMult = 0;
		int totalPoints = 0;
		int totalScore = 0;
		// Only the six band rows are filled, so each array needs at least six entries. With mult 3
		// and points 10 a band scores 30.
		for(int i=0; i<6; i++) {
			cells[i][ixQSOs] = new Integer(qsos[i]).toString();
			cells[i][ixMult] = new Integer(mult[i]).toString();
			cells[i][ixPoints] = new Integer(points[i]).toString();
			cells[i][ixScore] = new Integer(mult[i]*points[i]).toString();
			totalQSOs += qsos[i];
			totalMult += mult[i];
			totalPoints += points[i];
			totalScore += mult[i]*points[i];
		}
		cells[8][ixQSOs] = new Integer(totalQSOs).toString();
		cells[8][ixMult] = new Integer(totalMult).toString();
		cells[8][ixPoints] = new Integer(totalPoints).toString();
		// Row 6 gets the sum of per-band scores and row 8 the product of totals. For bands (mult
		// 2, points 5) and (mult 3, points 4), row 6 shows 10+12=22 and row 8 shows 5*9=45.
		cells[6][ixScore] = new Integer(totalScore).toString();
		cells[8][ixScore] = new Integer(totalMult*totalPoints).toString();
		fireTableDataChanged();
	}
}
