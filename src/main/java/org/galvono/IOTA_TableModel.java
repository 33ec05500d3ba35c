/*
 * Holds the IOTA reference list in a fixed array of up to 1200 rows, filled once in the
 * constructor from iota.1 in the configuration path. It serves the list both as an editable Swing
 * table model and through prefix lookups. Each input line is split on '=' and ';' into number,
 * prefix and notes, and lines past the capacity are ignored. The lookup methods scan rows 0 to
 * rowCount-1 with startsWith matching.
 */
package org.galvono;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import org.galvono.common.Tokenizer;

public class IOTA_TableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	final static String filename = JLog.confPath + "iota.1"; //$NON-NLS-1$
	
	/**
	 * Capacity of data; loadData stops reading at this count.
	 */
	private static int maxRows = 1200;

	final static String[]  columnNames =
		{"IOTA #", //$NON-NLS-1$
		Messages.getString("IOTA_TableModel.2"), //$NON-NLS-1$
		Messages.getString("IOTA_TableModel.3")}; //$NON-NLS-1$
	static int[] ColumnWidth = {40,80,200};

	private Object[][] data;
	/**
	 * Number of filled rows; cells at or beyond it are null.
	 */
	private int rowCount = 0;

	public final static int ixNumber = 0;
	public final static int ixPrefix = 1;
	public final static int ixNotes = 2;
	
	public IOTA_TableModel() {
		rowCount = 0;
		data = new String[maxRows][columnNames.length];
		loadData(filename);
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		return rowCount;
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Object getValueAt(int row, int col) {
		return data[row][col];
	}

	public Class getColumnClass(int c) {
		// Takes the class from row 0, so at least one row must be loaded.
		return getValueAt(0, c).getClass();
	}

	public boolean isCellEditable(int row, int col) {
		return true;
	}

	public void setValueAt(Object aValue, int row, int column) {
		data[row][column] = aValue;
		// Setting a cell past the last filled row raises rowCount to include it, and any rows
		// skipped in between stay null.
		if (row >= rowCount)
			rowCount = row+1;
	}

	public int getColumnWidth(int col) {
		return ColumnWidth[col];
	}

	private void loadData(String dataFile) {
		InputStream fstrm = null;
		try {
			fstrm = new FileInputStream(dataFile);
			BufferedInputStream bis = new BufferedInputStream(fstrm, 2048);
			DataInput dataInput = new DataInputStream(bis);
			String line;
			// Reading stops at end of file or once the array is full.
			for (line = dataInput.readLine();
				line != null && rowCount < maxRows;
				line = dataInput.readLine()) {
				Tokenizer tok = new Tokenizer(line, '=',';');
				data[rowCount][ixNumber] = tok.getNextToken();
				data[rowCount][ixPrefix] = tok.getNextToken();
				data[rowCount++][ixNotes] = tok.getNextToken();
			}
			line = null;
			bis.close();
			fstrm.close();
		} catch (Exception exc) {
			// If the file is missing or unreadable, the rows read so far are kept and a warning
			// dialog is shown instead of an exception.
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
					Messages.getString("IOTA_TableModel.5"), //$NON-NLS-1$
					Messages.getString("IOTA_TableModel.6"), //$NON-NLS-1$
					JOptionPane.WARNING_MESSAGE);
		} finally {
			if (fstrm != null) {
				try {
					fstrm.close();
				} catch (Exception closeExc) {
				}
			}
		}
	}
	
	/**
	 * Two passes with the same test: the first counts matches so the array has the exact size, and
	 * the second fills it with "number (notes)". When use_iota is true the prefix is ignored, and
	 * an empty search_iota matches every number.
	 */
	String[] getIOTA_Numbers(String search_iota, String prefix, boolean use_iota) {
		String[] ioraMatches;
		int indexRec = 0;
		int matches = 0;
		for (int i = 0; i < rowCount; i++)
			if (data[i][ixNumber].toString().startsWith(search_iota)
				&& (use_iota || data[i][ixPrefix].toString().startsWith(prefix)))
				matches++;
		ioraMatches = new String[matches];
		for (int i = 0; i < rowCount; i++)
			if (data[i][ixNumber].toString().startsWith(search_iota)
				&& (use_iota || data[i][ixPrefix].toString().startsWith(prefix)))
				ioraMatches[indexRec++] = data[i][ixNumber] + " (" + data[i][ixNotes] + ")";
		return ioraMatches;
	}
	
	/**
	 * Get the full IOTA table record
	 * @param search_iota, IOTA number
	 */
	String getExtendedInfo(String search_iota) {
		// Returns the first row whose number starts with the search text, or the search text
		// itself when none does.
		for (int i = 0; i < rowCount; i++)
			if (data[i][ixNumber].toString().startsWith(search_iota))
				return data[i][ixNumber] + " (" + data[i][ixNotes] + ")";
		return search_iota;
	}
	
	/**
	 * Index of the first row whose number starts with the search text, or -1 if none does.
	 */
	int getNumberIndex(String search_iota) {
		for (int i = 0; i < rowCount; i++)
			if (data[i][ixNumber].toString().startsWith(search_iota))
				return i;
		return -1;
	}

	/**
	 * Returns the number of IOTA records in the table
	 */
	int size() {
		
		return rowCount;
	}
}
