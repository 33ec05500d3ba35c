package org.galvono;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import org.galvono.common.Tokenizer;

/**
 * Contains tablemodel for ARRL Sections and code for loading
 * them from a file.
 */
public class ARRL_SectionsTableModel extends AbstractTableModel {
	
    private static final long serialVersionUID = 1L;
    private String sectionsFile = JLog.confPath + "sections.1";
    // Column names of the table
    private static final String[] columnNames = 
    {
    	Messages.getString("ARRL_SectionsTableModel.1"),
    	Messages.getString("ARRL_SectionsTableModel.2")
    };
    private static int[] columnWidths = 
    {
    	20,
    	130
    };  	
    // The sectionData table
    // [row][column]
    private static Object[][] sectionData; 
    /**
     * Static like sectionData, so every instance shares one table, and rowCount also marks whether
     * it has been loaded.
     */
    private static int rowCount = 0;
    // Table column indices
    public static final int ixSectionAbb = 0;
    public static final int ixSection = 1;
    
    // Section names with their abbreviations, for use in dropdowns.
    
    private static String[] sectionNames = null;
    
    /**
     * ARRL_SectionsTableModel constructor.
     */
    public ARRL_SectionsTableModel() {
		// The file is read only while no rows exist; once any row is loaded, later instances reuse
		// it.
		if (rowCount == 0) {  	// allow construction of more than one 
								//	UI dialog to data of single instance
       		// room for up to 81 sections
    		sectionData = new String[81][columnNames.length]; 
    		loadSections(sectionsFile);  // read the sections file
    		buildSectionNames();  // build array of names for dropdown
   		}
    } // end ARRL_SectionsTableModel constructor
	
    /**
     * Required by table model interface.
     * Returns the number of columns in the model.
     * 
     * @return column count. 
     */
    public int getColumnCount() {
        return columnNames.length;
    } // end getColumnCount()

    /**
     * Required by table model interface.
     * Returns the number of rows in the sectionData. 
     * 
     * @return row count.
     */
    public int getRowCount() {
        return rowCount;
    } // end getRowCount()

    /**
     * Returns the name of the indicated column
     * 
     * @param column Column index desired
     * 
     * @return Name of the specified column 
     */
    public String getColumnName(int column) {
        return columnNames[column];
    } // end getColumnName()
    
    
    /**
     * Get an object from the spot at the given row and column.
     * 
     * @param row      Row index desired
     * @param column   Column index desired
     * 
     * @return Object at the indicated row and column 
     */
    public Object getValueAt(int row, int column) {
        return sectionData[row][column];
    } // end getValueAt()

    /**
     * Returns the class of the values in the given column, taken from the first row.
     */
    public Class getColumnClass(int columnIndex) {
        // The column class comes from row 0, so at least one row must be loaded before a table
        // asks for it.
        return getValueAt(0, columnIndex).getClass();
    }

    /**
     * Reports whether designated cell in model is editable.
     * 
     * @param rowIndex Row index of cell, starting at 0
     * @param columnIndex Column index of cell, starting at 0
     * 
     * @return true
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }
    
    
    /**
     * Writes go to the shared static table; writing past the last row extends rowCount, up to the
     * 81 rows allocated.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

    	sectionData[rowIndex][columnIndex] = aValue;
    	if (rowIndex >= rowCount) {
        	rowCount = rowIndex + 1;
        }

    } // end setValueAt()

    /**
     * Gets the default column width.
     * 
     * @param column Column index desired.
     * 
     * @return Column width of the specified column 
     */
    public int getColumnWidth(int column) {
        return columnWidths[column];
    }
    
	private static void buildSectionNames() {
		// first entry
		int i = 0;
		int j = 0;
		sectionNames = new String[81];
		// Entries read "Name (ABB)", e.g. "Southern Florida (SFL)"; a row whose abbreviation
		// equals the one just before it is left out, so only adjacent repeats are removed.
		if (rowCount > 0) {
			sectionNames[j++] = sectionData[i][ixSection] + " (" + sectionData[i][ixSectionAbb] + ")";
		}
		for (i = 1; i < rowCount; i++) {
			// Skip rows that repeat the abbreviation of the previous row.
			if (!sectionData[i][ixSectionAbb].equals(sectionData[i - 1][ixSectionAbb])) {
				sectionNames[j++] = sectionData[i][ixSection] + " (" + sectionData[i][ixSectionAbb] + ")";
			}
		}
	}

    /**
     * Loads info from a file into this collection of sectionData.
     * 
     * @param sectFN Name of file that contains the section list.
     */
    private static void loadSections(String sectFN) {
		String str;
    	// data on File
		InputStream is = null;
		try {
			is = new FileInputStream(sectFN);
			DataInput in = new DataInputStream(is);
			str = in.readLine();
			boolean func = false;  // true if the file already lists WCF
			// At most 81 lines are read.
			while ((str != null) && (rowCount < 81)) {
				// Each line splits on '=' into the abbreviation and then the full name.
				Tokenizer tok = new Tokenizer(str, '=', ';'); // separate value
				// Store into row rowCount of sectionData
				str = tok.getNextToken(); // get section abbreviation
				// Old abbreviations are rewritten before storing, so lookups must use QC and NT.
				if (str.equals("PQ")) {
					str = "QC"; // use QC instead of PQ
				} else if (str.equals("NWT")) {
					str = "NT"; // use NT instead of NWT
				} else if (str.equals("WCF")) {
					func = true;
				}
				// Store section abbreviation
				sectionData[rowCount][ixSectionAbb] = str; // store
				// Store section full name
				sectionData[rowCount++][ixSection] = tok.getNextToken(); // store
				str = in.readLine();
			} // end while
			str = null;
			is.close();
			// WCF is appended only when the file did not list it.
			if (!func && rowCount < sectionData.length) {
				// if not specified WCF already in file, specify in program
				sectionData[rowCount][ixSectionAbb] = "WCF";
				sectionData[rowCount++][ixSection] = "West Central Florida";
			}
		} catch (Exception e) {
			// Load errors only warn; any rows read before the error stay in the table.
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, 
					Messages.getString("ARRL_SectionsTableModel.0"), 
					Messages.getString("ARRL_SectionsTableModel.18"), 
					JOptionPane.WARNING_MESSAGE);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					// nothing more to do
				}
			}
		}
    } // end loadSections()

    /**
     * @return Returns the array of section names, for dropdown box.
     */
    public String[] getARRL_Sections() {
    	return sectionNames;
    }
    
    /**
     * Gets and returns the abbreviation for a section in list
     * 
     * @param fullName 	full name with abbreviation in parentheses
     * 					at the end, as in "Southern Florida (SFL)".
     * @return The abbreviation
     */
     String getShort(String fullName) {
     	// find the last parenthesis, pass all text in between
     	if (fullName.length() > 3) {
     		// Handles two- and three-letter abbreviations: "Maine (ME)" gives "ME" and "Southern
     		// Florida (SFL)" gives "SFL"; any other form is returned unchanged.
     		if (fullName.charAt(fullName.length()-4) == '(') {
     			return fullName.substring(fullName.length()-3, fullName.length()-1);	
     		} else {	
     			if (fullName.length() > 4 && fullName.charAt(fullName.length()-5) == '(') {
     				return fullName.substring(fullName.length()-4, fullName.length()-1);
     			}
     		}
     	}
     	return fullName;
     }

     /**
      * Gets and returns the full long name for a section given it's abbreviation
      * 
      * @param shortName 	the section abbreviation, as in "SFL".
      * @return The full name with abbreviation in parentheses,
      * 		as in "Southern Florida (SFL)", or shortName if not found.
      */
      String getFull(String shortName) {
      	// find the section abbreviation contained in the list
      	for (int i = 0; i < sectionNames.length; i++) {
  			// Matches on the "(ABB)" suffix and skips the null slots after the filled names.
  			if (sectionNames[i] != null && sectionNames[i].endsWith("("+shortName+")")) {
  				return sectionNames[i];
  			}
      	}
     	return shortName;
      }
    
    
} // end class ARRL_SectionsTableModel
