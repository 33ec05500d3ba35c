package org.galvono;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.swing.table.AbstractTableModel;

import org.galvono.common.Tokenizer;

/**
 * CountyTableModel - The table model for states, counties
 *   and regions read from the counties file
 */
public class CountyTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	/**
	 * Capacity of the shared table. Rows past this make loadFile stop and keep only the rows read
	 * so far.
	 */
	public static final int maxCounties = 3077;
	private String countiesFile = JLog.confPath + "counties.1";
	private static final String[] columnNames = 
	{Messages.getString("CountyTableModel.1"), 
			Messages.getString("CountyTableModel.2"), 
			Messages.getString("CountyTableModel.3"), 
			Messages.getString("CountyTableModel.4")};
	// Preferred width of each column
	private static int[] columnWidths = {90, 20, 15, 130};
	/**
	 * Shared by every instance, so the file is read once and all models see the same rows.
	 */
	private static Object[][] data;
	private static int rowCount = 0;
	// Contains all the column indices for the table 
	public static final int ixState = 0;
	public static final int ixStateAbb = 1;
	public static final int ixArea = 2;  
	public static final int ixCounty = 3;  
	// Contains the names for each state by region,
	//  plus the UI state list of names
	private static String[] stateNames = null;
	private static String[][] statesByRegion = null;
	private static int[] regionCounts = null;
	
	public CountyTableModel() {
		// Loads only while no rows exist. If the file gave none, the next instance tries again.
		if (rowCount == 0) {
			// Create an empty table
			data = new String[maxCounties]
					[columnNames.length];			
			// Now read the file into the table
			//  and create the associated indexes
			try {
				loadFile(countiesFile);
				// With no loaded rows the state and region lists stay empty.
				buildIndexes();
			} catch (Exception e) { }
		}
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

	public Class getColumnClass(int col) {
		// Every column holds Strings from loadFile, so row 0 gives the class for all rows.
		return getValueAt(0,col).getClass();
	}

	// Everything is editable
	public boolean isCellEditable(int row, int col) {
		return true;
	}

	public void setValueAt(Object value, int row, int col) {
		data[row][col] = value;
		// Bump row count if needed
		if (row >= rowCount) {
			// Writing past the end counts every row up to this one, including rows never set.
			rowCount = row + 1;
		}
	}

	// Return a specific column's width
	public int getColumnWidth(int col) {
		return columnWidths[col];
	}
	
	/*
	 * Support methods that are unique to this tablemodel
	 */
	// Build the list of state names and the lists
	//  of states by region from the loaded table
	private static void buildIndexes() {
		// Rows must be grouped by state. A new state is seen only when the abbreviation differs
		// from the row before.
		int stateIndex = 0;
		int regionDumpCount = 0;
		regionCounts = new int[10];
		// Holds at most 50 states and 10 regions of 8 states each. Slots never filled stay null.
		stateNames = new String[50];
		statesByRegion = new String[10][8];
		// Set the dump counters to zero
		for (int i=0; i<10; i++)
			regionCounts[i] = 0;
		// No rows loaded: leave the lists empty rather than add a "null (null)" state.
		if (rowCount == 0)
			return;
		// Walk down the table identifying each
		//  state and its region and building the
		//  description(s) for it.
		stateNames[stateIndex] = 
			(String) data[0][CountyTableModel.ixState] + 
			" (" + ((String) data[0][CountyTableModel.ixStateAbb]) + ")";	
		// The first row's region must be a number from 0 to 9. It is not guarded like later rows.
		regionDumpCount = 
			new Integer((String) data[0][CountyTableModel.ixArea]).intValue();
		// A row of "Ohio", "OH", "8" gives stateNames[0] = "Ohio (OH)" and statesByRegion[8][0] =
		// "Ohio (OH)".
		statesByRegion[regionDumpCount][regionCounts[regionDumpCount]] = 
			stateNames[stateIndex++];
		regionCounts[regionDumpCount]++;
		for (int i=1; i<rowCount; i++) {
			// If the state changed, save it
			if (!data[i][CountyTableModel.ixStateAbb].equals(
					data[i-1][CountyTableModel.ixStateAbb])) {
				stateNames[stateIndex] = 
					(String) data[i][CountyTableModel.ixState] + 
					" (" + ((String) data[i][CountyTableModel.ixStateAbb]) + ")";				
				// -1 keeps a state with a missing or bad region in stateNames but in no region
				// list.
				regionDumpCount = -1;
				// The region may be missing or not a number
				try {
					regionDumpCount = 
						new Integer((String) data[i][CountyTableModel.ixArea]).intValue();
				} catch (Exception e) { }
				if (regionDumpCount >= 0) {
					statesByRegion[regionDumpCount][regionCounts[regionDumpCount]++] = 
						stateNames[stateIndex];
				}
				stateIndex++;
			}
		} // end-for
	} // end-buildIndexes()

	// Read the states-counties file into the table
	private static void loadFile(String filename) {
		String state = "", stateAbb = "", region = "";
		InputStream inputStream = null;
        BufferedInputStream bufStream = null;
        DataInput in = null;
        String line = null;
        try {
			inputStream =
			    new FileInputStream(filename);
            bufStream =
			    new BufferedInputStream(inputStream, 2048);
            in =
			    new DataInputStream(bufStream);
            // Read each line in one at a time
            line = in.readLine();
            while (line != null) {
            	// Parse what we need out of it. Don't forget to
            	//  retain the parent info.
            	// Set up parser and extract state info first
            	Tokenizer tok = new Tokenizer(line, '=', ';');
            	// Fields in order are state, abbreviation, region, then counties. An empty field
            	// keeps the previous line's value, so a line may list only more counties for the
            	// same state.
            	String temp = tok.getNextToken();
            	if (temp.length() > 0)
            		state = temp;
            	temp = tok.getNextToken();
            	if (temp.length() > 0)
            		stateAbb = temp;
            	temp = tok.getNextToken();
            	if (temp.length() > 0)
            		region = temp;
            	// Now, extract the county info
            	do {
                	temp = tok.getNextToken();
                	if (temp.length() > 0) {
                		// Save it all
                		data[rowCount][CountyTableModel.ixState] = state;
                		data[rowCount][CountyTableModel.ixStateAbb] = stateAbb;
                		data[rowCount][CountyTableModel.ixArea] = region;
                		data[rowCount++][CountyTableModel.ixCounty] = temp;
                	}
            	} while (temp.length() > 0);
                // Finally grab the next record
                line = in.readLine();
            } // end-while
            // Close the connection
            line = null;
            bufStream.close();
            inputStream.close();
        }
        catch (Exception exe) {
        	// Keep whatever was read so far
        }
        finally {
        	try { if (inputStream != null) inputStream.close(); } catch (Exception e) { }
        }
	} // end-loadFile()
	
	/* 
	 * This method returns the states by the
	 * region specified in the area field.  A
	 * value of 0 - 9 is expected, everything
	 * else gets the entire list.
	 */
	public String[] getStates(int regionCode) {
		// Returns the model's own arrays, so changes by the caller show up here. Region lists keep
		// null slots after their last state.
		if ((regionCode < 0) || (regionCode > 9))
			return stateNames;
		else
			return statesByRegion[regionCode];
	}
	
	/*
	 * Take a state name from the list displayed
	 * to the user and convert it to the short
	 * state name.
	 */
	public String stateToShort(String state) {
		if (state.length() > 2) {
			// "Ohio (OH)" gives "OH", the two characters before the closing parenthesis.
			return state.substring(state.length()-3,
				state.length()-1);
		} else
			return state;
	}

	/*
	 * Take a state abbreviation from the
	 * state table and look up the state name.
	 */
	public String stateAbbToLong(String stateAbb) {
		String returnValue = stateAbb;
		String nextStateAbb = "";
		// Make sure we have the abbreviation input
		if (stateAbb.length() == 2) {
			for (int i=0; i<rowCount; i++) {
				nextStateAbb = (String) 
					data[i][CountyTableModel.ixStateAbb];
				if (stateAbb.equals(nextStateAbb)) {
					returnValue = (String) 
						data[i][CountyTableModel.ixState] + 
						" (" +
						(String) data[i][CountyTableModel.ixStateAbb] + 
						")";
					return returnValue;
				} // end-if
			} // end-for
		} // end-if
		// If we got here then something wasn't
		//  as expected, so return what we got
		return returnValue;
	}
	
	/*
	 * Sort the names in ascending or descending order,
	 * depending on parameter.
	 */
	private String[] sortNames(String[] stateList,
			boolean ascendingOrder) {
		if (stateList == null)
			return null;
		// Bubble sort done in place. The array returned is the one passed in.
		int n = stateList.length;
		int z = n;
		for (int i=0; i<n; i++) {
			--z;
			for (int j=0; j<z; j++) {
				// Keep or switch order, depending on sort order
				int x = 
					(stateList[j]).compareTo(stateList[j+1]);
				if ((ascendingOrder && (x > 0)) || 
					(!ascendingOrder && (x < 0))) {
					// Switch the state names
					String temp = stateList[j+1];
					stateList[j+1] = stateList[j];
					stateList[j] = temp;
				}
			}
		}		
		return stateList;
	}
	
	/*
	 * Return the sorted counties of a state, given
	 * either the long name ending in '(XX)' or the
	 * two-letter abbreviation.
	 */
	public String[] getCounties(String state) {
		String stateShort = "";
		// Takes the abbreviation from a "Name (XX)" entry, the same way stateToShort does.
		if (state.length() > 2) {
			stateShort = state.substring(state.length()-3,
				state.length()-1);
		} else if (state.length() == 2) {
			// Support getting list with 2-digit code
			stateShort = state;
		} else {
			// Something's terribly wrong
			return null;
		}
		// Start from the beginning and find the start
		int i = 0;
		// Only the first run of rows for the state is used. An unknown state leaves start at
		// rowCount and gives an empty array.
		while (i < rowCount) {
			if (stateShort.equals((String) data[i][ixStateAbb]))				
					break;
			i++;
		}
		int start = i;
		int x = 0;
		// Now count them from there
		while ((i < rowCount) && (stateShort.equals((String) data[i++][ixStateAbb])))				
				x++;
		String[] counties = new String[x];
		i = 0;
		while (i < x) 
			counties[i++] = (String) data[start++][ixCounty];
		// Always present them in ascending order
		return sortNames(counties, true);
	}

	/*
	 * Get the long state name that starts with
	 * the given name.
	 */
	String getLongState(String shortName) {
		// The first state in list order whose name starts with the input wins. With no match the
		// input comes back unchanged.
		for (int i=0; i<stateNames.length; i++) {
			if (stateNames[i] != null && stateNames[i].startsWith(shortName))
				return stateNames[i];
		}
		return shortName;
	}

	String getShortState(String longName) {
		String temp = null;
		if (longName != null) {
			for (int i=0; i<stateNames.length; i++) {
				if (stateNames[i] == null)
					continue;
				temp = stateNames[i].toUpperCase();
				// Prefix match that ignores case. A null input comes back as null.
				if (temp.startsWith(longName.toUpperCase())) {
					return stateToShort(stateNames[i]);
				}
			}
			return longName;
		} else
			return longName;
	}
	
	/*
	 * Look up a county name ignoring case and return
	 * it as spelled in the table.  If it can't be
	 * found, return an empty string.
	 */ 
	String convertCounty(String countyIn) {
		String county = null;
		boolean found = false;
		for (int i=0; i<rowCount; i++) {
			// Searches all states, so a county name found in several states returns the first
			// row's spelling.
			if (data[i][ixCounty].toString().compareToIgnoreCase(countyIn) == 0) {
				county = data[i][ixCounty].toString();
				found = true;
				break;
			}
		}
		if (found)
			return county;
		else
			return "";
	}

	/*
	 * Based on the short name of the state return
	 *  its index in the state name list, or -1
	 *  if it isn't there.
	 */
	int getShortIndex(String shortName) {
		int returnValue = -1;
		try {
			for (int i=0; i<stateNames.length; i++) {
				// Matches the "(XX)" suffix exactly. Any exception, such as indexes that were
				// never built, leaves -1.
				if (stateNames[i] != null &&
						stateNames[i].endsWith("(" + shortName + ")")) {
					returnValue = i;
					break;
				}
			}
		} catch (Exception e) {
			// Everything stays the same
		}
		return returnValue;
	}

}
