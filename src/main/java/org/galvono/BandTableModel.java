package org.galvono;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.swing.table.AbstractTableModel;

import org.galvono.common.Tokenizer;

/**
 * Table model for band (frquency range) data
 */
public class BandTableModel extends AbstractTableModel {

	/**
	 * Kept at a fixed value so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	// Maximum number of band guard rows
	public static final int maxBands = 100;
	
	// Band guard data file path
	static String bandsFile = JLog.savePath + "bands.1";
	/**
	 * Fallback file, read when bandsFile cannot be opened; initialize() also reloads from it.
	 */
	static String bandsFileInitial = JLog.confPath + "bands-1.db";

	// Table column names
	static final String[] columnNames = {Messages.getString("BandTableModel.2"), //$NON-NLS-1$
										 Messages.getString("BandTableModel.3"), //$NON-NLS-1$
										 Messages.getString("BandTableModel.4"), //$NON-NLS-1$
										 Messages.getString("BandTableModel.5")}; //$NON-NLS-1$

	// Table column widths
	int[] columnWidth = {70, 70, 65, 50};

	// Table data
	private static Object[][] bandData;
	// Number of rows
	private static int rowCount = 0;

	// Indices for the band data table columns
	public static final int ixLow = 0;
	/**
	 * Column indices match the low, high, band, mode order used by loadBands and setValueAt.
	 */
	public static final int ixHigh = 1;
	public static final int ixFrequencyBand = 2;
    public static final int ixMode = 3;
    
	/**
	 * Construct a band data table model, loading any existing data form file
	 */
	public BandTableModel() {
		
		// Initialize the table memory if this is the first instantiation
		if (rowCount == 0) {
			// bandData and rowCount are static, so every instance shares one table. Only a
			// construction that finds no rows allocates new storage and loads the file; later
			// instances see the loaded rows.
			bandData = new Object[maxBands][columnNames.length];
			
			// Load the data from the file, if it exists
			loadBands(bandsFile);
		}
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
	public String getColumnName( int col) {
		return columnNames[col];
	}

	/**
	 * Get the value from a row and column
	 * @param row	Row number (starting at 0)
	 * @param col	Column number (starting at 0)
	 * @return		Value at row/col
	 */
	public Object getValueAt(int row, int col) {
	    return bandData[row][col];
	}

	/**
	 * Get the class of the given column
	 * @param col	Column number (starting at 0)
	 * @return		Class of given column
	 */
	public Class getColumnClass(int col) {
		// The class comes from the value in row 0. A loaded row gives Double for columns 0-2 and
		// String for the mode column. Row 0 must hold a value.
		return getValueAt(0, col).getClass();
	}

	/**
	 * Table cells are always editable
	 * @param row	Row number (starting at 0)
	 * @param col	Column number (starting at 0)
	 * @return		Boolean - always true
	 */
	public boolean isCellEditable( int row, int col) {
		return true;
	}

	/**
	 * Set row/col value
	 * @param value	New cell value
	 * @param row	Row number (starting at 0)
	 * @param col	Column number (starting at 0)
	 */
	public void setValueAt( Object value, int row, int col) {
		// Non-numeric text in columns 0-2 throws NumberFormatException before
		// fireTableCellUpdated. The cell keeps its old value and no event is fired.
		try {
			if (col == ixLow) {
				bandData[row][ixLow] = new Double(value.toString());
			}
			else if (col == ixHigh) {
				bandData[row][ixHigh] = new Double(value.toString());
			}
			else if (col == ixFrequencyBand) {
				bandData[row][ixFrequencyBand] = new Double(value.toString());
			}
			else if (col == ixMode) {
				// The mode column is stored as text without conversion.
				bandData[row][ixMode] = value.toString();
			}
			fireTableCellUpdated( row, col);
		}
		catch (NumberFormatException nfe) {
			// ignore numeric conversion exception
		}
	}

	/**
	 * Delete a table row
	 * @param row	Row number to delete
	 */
	void deleteRow(int row) {
		
		// Only delete if there are rows present
		if (rowCount > 0) {
			// Only delete if row number given
			if (row >= 0) {
				// Rows are shifted only when a row lies below the deleted one; deleting the last
				// row just lowers rowCount. Example: with 5 rows, deleting row 2 moves rows 3 and
				// 4 up to 2 and 3.
				if (row < (rowCount - 1)) {
					// Move up rows below the deleted to fill in row
					for (int r = row; r < rowCount - 1; r++) {
						for (int c = 0; c < columnNames.length; c++) {
							bandData[r][c] = bandData[r + 1][c];
						}
					}
				}
				rowCount--;
				fireTableRowsDeleted(row, row);
			}
		}
	}

	/**
	 * Insert (add) a table row at the given position
	 * @param row	Row number to insert at, or negative to append
	 */
	void insertRow(int row) {
		
		// Insert if the row is a valid number
		if (row >= 0) {
			// Move rows below one down
			for (int r = rowCount; r > row; r--) {
				// Copying runs from the bottom up so each row is moved before it is overwritten.
				// Example: with 3 rows, inserting at 1 copies row 2 to 3, then row 1 to 2. Row
				// rowCount is written, so rowCount must be below maxBands.
				for (int c = 0; c < columnNames.length; c++) {
					bandData[r][c] = bandData[r - 1][c];
				}
			}
			// Blank the new row at the row position
			for (int c = 0; c < columnNames.length; c++) {
				// The new row holds empty Strings, so its numeric columns are not Doubles until
				// edited.
				bandData[row][c] = "";						 //$NON-NLS-1$
			}
			rowCount++;
			fireTableRowsInserted(row, row);
		}

		// No row selected, so add a row at the end
		else {
			// The count is raised first so rowCount - 1 is the index of the new last row.
			rowCount++;
			// Blank the new row and notfify update
			for (int c = 0; c < columnNames.length; c++) {
				bandData[rowCount - 1][c] = "";
			}
			fireTableRowsInserted(rowCount - 1, rowCount - 1);
		}
	}

	/**
	 * Get the width of the specified column
	 * @param col	Column number (starting at 0)
	 * @return		Column width in pixels
	 */
	public int getColumnWidth(int col) {
		return columnWidth[col];
	}

	/**
	 * Load band guard data from file
	 * @param path	Path to load file from
	 */
    private static void loadBands(String path) {
    	
        // Rows are appended after the current rowCount. clear() and initialize() reset rowCount
        // first so a load replaces the table rather than adding to it.
        String bLow = ""; //$NON-NLS-1$
        String bHigh = ""; //$NON-NLS-1$
        String bBand = ""; //$NON-NLS-1$
        String bMode = ""; //$NON-NLS-1$
        String line = ""; //$NON-NLS-1$
        
        InputStream bInputFile = null;
        
        // Try to open the file given
        try {
            // The saved file is tried first; if it is absent, the initial file is used.
            bInputFile = new FileInputStream(path);
        }
        // The file does not exist, so try opening the default bands file
        catch (FileNotFoundException fnf) {
            // If neither file opens, bInputFile stays null. Reading then fails and the catch below
            // leaves the table empty.
            try {
                bInputFile = new FileInputStream(bandsFileInitial);
            }

            catch (FileNotFoundException e) 
            { 
            	/* Ignore file error - the table will be empty */
            }
        }

        // Any error ends loading, such as a missing field, a non-numeric limit or too many lines.
        // Rows already stored are kept and counted.
        try {
            BufferedInputStream bBufInput = new BufferedInputStream(bInputFile, 1024);
            DataInput dataInput = new DataInputStream(bBufInput);

            // Read the first line of the file
            line = dataInput.readLine();
            while (line != null) {

                // Parse the line into elements
                Tokenizer tokenizer = new Tokenizer(line, '=', ';');

                // Load values from each line
                String token = tokenizer.getNextToken();
                // Fields are taken in order: low limit, high limit, band, mode.
                bLow = token;

                token = tokenizer.getNextToken();
                bHigh = token;

                token = tokenizer.getNextToken();
                bBand = token;
                
                token = tokenizer.getNextToken();
                bMode = token;

                // Store values in table
                bandData[rowCount][ixLow] = new Double(bLow.trim());
                bandData[rowCount][ixHigh] = new Double(bHigh.trim());
                bandData[rowCount][ixFrequencyBand] = new Double(bBand.trim());
                // The post-increment commits the row only after all four cells parsed.
                bandData[rowCount++][ixMode] = bMode;
                
                // Read in the next line
                line = dataInput.readLine();
            }
            
            dataInput = null;
            
            bBufInput.close();
            bBufInput = null;
            
            bInputFile.close();
            bInputFile = null;
        }

        // Ignore any errors
        catch (Exception e) { /* Ignore */ }
        finally {
            try { if (bInputFile != null) bInputFile.close(); } catch (Exception e) { /* Ignore */ }
        }
    }

    /**
     * Get the band guard row index for a given frequency
     * @param freq	Frequency to search 
     * @return 		Row index of containing band guard row
     */
    int getIndex(String freq) {
        // Search rows for frequency within low & high limits
        for (int i = 0; i < rowCount; i++) {
            // The match is half-open, low <= freq < high. For a row 14000-14350, "14350" does not
            // match. An unparseable freq or cell skips that row, and the first match wins.
            try {
                // Ensure the passed freq is in range
                if (new Double(freq).compareTo(new Double(bandData[i][ixLow].toString())) >= 0  && new Double(freq).compareTo(new Double(bandData[i][ixHigh].toString())) < 0)
                    return i;
            }
            // If there is any exception - we return -1
            catch (Exception e) { /* Ignore */ }
        }
        // Return -1 if no row contains the frequency
        return -1;
    }

    /**
     * Get the band guard row index for a new band guard
     * @param freq	Frequency lower limit of new band guard row
     * @return 		Index of row to add the new, or -1
     */
    int getNewIndex(String freq) {
        // Search rows for frequency between the high limit of a row and the low limit of the next
        for (int i = 0; i < rowCount; i++) {
            try {
                // This matches a gap, high of row i <= freq <= low of row i+1, with both ends
                // inclusive. The i < rowCount-1 test comes before reading row i+1, so the last row
                // never matches. Example: with rows 7000-7300 and 14000-14350, freq 10100 returns
                // 0.
                if ((new Double(freq).compareTo(new Double(bandData[i][ixHigh].toString())) >= 0) && (i < rowCount-1) &&
                		(new Double(freq).compareTo(new Double(bandData[i+1][ixLow].toString())) <= 0))
                    return i;
            }
            catch (Exception e){ /* ignore exception */ }
        }
        // Return -1 if no gap contains the frequency
        return -1;
    }

    /**
     * Get the band guard band for a given row number
     * @param row	Row number
     * @return		Band code, or blank
     */
    String getFrequencyBand(int row) {
        // A -1 from getIndex yields an empty string here.
        if (row >= 0 && row <= rowCount)
            return bandData[row][ixFrequencyBand].toString();
        return ""; //$NON-NLS-1$
    }

    /**
     * Get the band guard mode for a given row number
     * @param row	Row number
     * @return		Mode, or blank
     */
    String getMode(int row) {
        if (row >= 0 && row <= rowCount) {
            return bandData[row][ixMode].toString();
        }
        return ""; //$NON-NLS-1$
    }

    /**
     * Clear the band guard data rows
     */
    void clear() {
        // The table is reloaded from the saved file, so unsaved edits are discarded.
        rowCount = 0;

        // Reload file data
        loadBands(bandsFile);
        fireTableDataChanged();
    }
    
    /**
     * Verify the integrity of table band guard data
     * @return	The table row index number of any data error
     */
    int verify() {
    	
        // Go through all the rows
        for (int i = 0; i < rowCount - 1; i++) {
            // Each interval must be in ascending order
            if (new Double(bandData[i][ixLow].toString()).compareTo(new Double(bandData[i][ixHigh].toString())) >= 0) {
                // Checks compare each row with the next, so the loop stops at the second-to-last
                // row. The first offending row index is returned. Cells in columns 0 and 1 must
                // parse as numbers, or NumberFormatException reaches the caller.
                return i;
            }
            // Each interval must not overlap the next
            if (new Double(bandData[i][ixHigh].toString()).compareTo(new Double(bandData[i + 1][ixLow].toString())) > 0) {
                // Touching bands are allowed: a high of 7300 followed by a low of 7300 passes.
                return i;
            }
            // Each interval must be in numerical order
            if (new Double(bandData[i][ixLow].toString()).compareTo(new Double(bandData[i + 1][ixLow].toString())) >= 0) {
                // Low limits must strictly increase from row to row.
                return i;
            }
        }
        // All data is OK, so return -1
        return -1;
    }

    /**
     * Read band guard data from the default file
     */
	void initialize() {
		// Clear the existing data
        rowCount = 0;
        // Fill with default data from file
		loadBands(bandsFileInitial);
		// the table showing this model redraws its rows
		fireTableDataChanged();
	}
}
