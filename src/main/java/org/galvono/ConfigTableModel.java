package org.galvono;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Table model for operator configuration data
 */

public class ConfigTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

	// Configurable columns and their titles
	static final String[] columnNames = { Messages.getString("ConfigTableModel.0"), Messages.getString("ConfigTableModel.1"), //$NON-NLS-1$ //$NON-NLS-2$
										  Messages.getString("ConfigTableModel.2"), Messages.getString("ConfigTableModel.3"), //$NON-NLS-1$ //$NON-NLS-2$
										  Messages.getString("ConfigTableModel.4"), Messages.getString("ConfigTableModel.5"), //$NON-NLS-1$ //$NON-NLS-2$
										  Messages.getString("ConfigTableModel.6"), Messages.getString("ConfigTableModel.7"), //$NON-NLS-1$ //$NON-NLS-2$
										  Messages.getString("ConfigTableModel.8") }; //$NON-NLS-1$
	
	// Columns' display widths
	int[] columnWidth = { 10, 40, 60, 30, 60, 25, 20, 30, 30 };
	
	// XML element names
	static final String[] tags = { "my_id", "my_call", "my_rig", "my_gridsquare", //$NON-NLS-4$
		   "my_city", "my_state", "my_cnty", "my_iota", "operator" };

	// Current number of rows in the table
	private static int i_rc = 0;
	// Data values
	private static String[][] values;
	// Auxiliary data values
	private static String[][] additionals;
	
	// All field tags 
	static int numAdditional = 25; 
	/**
	 * A_tags has 22 names while numAdditional is 25. Only the first 22 additional columns are
	 * written by createDocument.
	 */
	static final String[] A_tags = { "my_name", "my_street", "my_postal_code", "my_cq_zone", "my_itu_zone", //$NON-NLS-1$
		   "my_lat_hem", "my_lat_deg", "my_lat_min", "my_lat_sec", "my_lon_hem", "my_lon_deg", "my_lon_min", "my_lon_sec", //$NON-NLS-2$
		   "my_country", "my_email", "my_tqsl_loc", "my_eqsl_id", "my_lotw_id", "my_hash", "my_config", "is_licensed", "owner" }; //$NON-NLS-3$
	
	// DOM Document builder to access XML file
	private DocumentBuilder docBuilder;

	/**
	 * Construct a new configuration table model, with all fields empty
	 */
	public ConfigTableModel() {
		
		// Initialize this instance of the table model only if this is the first
		if (values == null) {
			// values and additionals are static and allocated once, shared by all instances. There
			// are 25 rows, but setValueAt and addRow accept only rows below 24.
			values = new String[25][columnNames.length];
			// Set all field values as empty
			for (int i = 0; i < 25;  i++)
				for (int j = 0; j < columnNames.length; j++)
					values[i][j] = ""; //$NON-NLS-1$
	
			additionals = new String[25][numAdditional];
			// Set all data values as empty
			for (int i = 0; i < 25;  i++)
				for (int j = 0; j < numAdditional; j++)
					additionals[i][j] = ""; //$NON-NLS-1$
		}
	}

	/**
	 *  Reinitialize the table model to overwrite current table data
	 */
	void reInit() {
		// Only the count is reset. Old strings remain in the arrays until overwritten, and no
		// table event is fired.
		i_rc = 0;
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
		return i_rc;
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
		// Rows past the count read as empty rather than returning leftover data.
		if (row < i_rc)
			return values[row][col];
		return ""; //$NON-NLS-1$
	}

	/**
	 * Get the class of the given column
	 * @param col	Column number (starting at 0)
	 * @return		Class of given column
	 */
	public Class getColumnClass(int col) {
		// With no rows, getValueAt returns "", so the class is String either way.
		return getValueAt(0, col).getClass();
	}

	/**
	 * Table cells are never editable
	 * @param row	Row number (starting at 0)
	 * @param col	Column number (starting at 0)
	 * @return		Boolean - always false
	 */
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/**
	 * Set row/col value
	 * @param value	New cell value
	 * @param row	Row number (starting at 0)
	 * @param col	Column number (starting at 0)
	 */
	public void setValueAt(String value, int row, int col) {
		// Rows from 24 up are ignored. null is stored as "" so createDocument can call length() on
		// every cell.
		if (row < 24) {
			if (value != null)
				values[row][col] = value;
			else
				values[row][col] = ""; //$NON-NLS-1$
			
			fireTableCellUpdated(row, col);
			
			// Writing past the end grows the table to row + 1. Example: with 2 rows, setting row 5
			// makes 6 rows and fires an insert for row 5 only.
			if (row >= i_rc) {
				i_rc = row + 1;
				fireTableRowsInserted(row, row);
			}
		}
	}

	/**
	 * Get auxiliary field value at row/col
	 * @param row	Row number (starting at 0)
	 * @param col	Column number (starting at 0)
	 * @return		Auxiliary field value at row/col
	 */
	public String getAdditional(int row, int col) {
		if (row < i_rc) {
			return additionals[row][col];
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Set auxiliary field value at row/col
	 * @param value	New value of auxiliary field
	 * @param row	Row number (starting at 0)
	 * @param col	Column number (starting at 0)
	 */
	public void setAdditional(String value, int row, int col) {
		// The row count is neither changed nor announced. The value is read back only once the row
		// is within the count.
		if (row < 24) {
			if (value != null)
				additionals[row][col] = value;
			else
				additionals[row][col] = ""; //$NON-NLS-1$
		}
	}

	/**
	 * Add a row to the end of the table
	 * @return int 	Index of added row
	 */
	int addRow() {
		// Returns -1 once 24 rows exist.
		if (i_rc < 24) {
			i_rc++;
			fireTableRowsInserted(i_rc - 1, i_rc - 1);
			return i_rc - 1;
		} else
			return -1;
	}

	/**
	 * Delete a row from the table
	 * @param row	Index of row to be deleted (starting at 0)
	 */
	void deleteRow( int row) {
		
		// There must be rows to delete
		if (i_rc > 0) {
			// Ensure row number is valid
			if (row >= 0) {
				// Both arrays shift together so each row keeps its additional values.
				if (row < (i_rc - 1)) {
					// Move data up to fill in deleted data row
					for (int i = row; i < i_rc; i++) {
						for (int j = 0; j < columnNames.length; j++)
							values[i][j] = values[i + 1][j];
						for (int j = 0; j < numAdditional; j++)
							additionals[i][j] = additionals[i + 1][j];
					}
				}
				i_rc--;
				fireTableRowsDeleted(row, row);
			}
		}
	}

	/**
	 * Generate the table data XML document in DOM
	 * @return	Table data as DOM document
	 */
	public Document createDocument() {
		// Create generic document
		Document document = docBuilder.newDocument();
		
		// Set root element
		Element root = document.createElement("jlog"); //$NON-NLS-1$
		// Add to the document
		document.appendChild(root);

		// Process each row in the table
		for (int i = 0; i < i_rc; i++) {
			// Add a "config" element
			Element qsoEl = document.createElement("config"); //$NON-NLS-1$
			// Every row produces a config element, even when all its values are empty.
			root.appendChild(qsoEl);
			
			// Go through the columns and create the config data values
			for (int j = 0; j < tags.length; j++) {
				// Skip empty values
				if (values[i][j].length() > 0) {
					// tags[j] names column j. Empty values are omitted, so an absent element means
					// an empty field.
					Element toAdd = document.createElement(tags[j]);
					qsoEl.appendChild(toAdd);
					// Add the data string
					toAdd.appendChild(document.createTextNode(values[i][j]));
				}
			}
			
			// Go through the additional values and create the elements and data
			for (int j = 0; j < A_tags.length; j++) {
				// Skip empty values
				if (additionals[i][j].length() > 0) {
					// Additional column j is written under A_tags[j].
					Element toAdd = document.createElement(A_tags[j]);
					qsoEl.appendChild(toAdd);
					// Add the data string
					toAdd.appendChild(document.createTextNode(additionals[i][j]));
				}
			}
		}
		
		// Return the document data
		return document;
	}

	/**
	 * Save table data to the filesystem
	 */
	void saveFile() {
		
		try {
			// Create a generic document builder
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();

			try {
				// Get a XML document builder
				docBuilder = docBuilderFactory.newDocumentBuilder();
			} catch (ParserConfigurationException pce) {
				// Report any parse configuration error
				JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, Messages.getString("ConfigTableModel.48") + pce.getLocalizedMessage(), //$NON-NLS-1$
											  Messages.getString("ConfigTableModel.49"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
				pce.printStackTrace();
			}
			
			// createDocument uses the docBuilder assigned above. If it could not be created, the
			// failure is reported as an XML error here.
			try {
				// Create the table document
				Document doc = createDocument();

				Transformer transformer = TransformerFactory.newInstance().newTransformer();
				transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
				// The declared encoding matches the writer encoding below, so the file header
				// agrees with its bytes.
				transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1"); //$NON-NLS-1$

				// Write the document to the filesystem
				OutputStream os = new FileOutputStream(JLog.profileFolderPath + "profile.xml");//$NON-NLS-1$
				try {
					StreamResult sr = new StreamResult(new OutputStreamWriter(os, "ISO-8859-1")); //$NON-NLS-1$
					transformer.transform(new DOMSource(doc), sr);
				} finally {
					// Close the file writer
					os.close();
				}
	
			} catch (Exception se) {
				// Report any XML transform error 
	            JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "XML " + Messages.getString("ConfigTableModel.52") + se.getLocalizedMessage(), //$NON-NLS-1$ //$NON-NLS-2$
            		  						  Messages.getString("ConfigTableModel.53"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
	        }
			
		} catch (Exception ex) { 
			// Ignore any file write errors
		}
	}

	/**
	 * Get the index of the first table row with the given configuration id
	 * @param configId	The configuration id to return the index for
	 * @return			The row index of this configuration, or -1
	 */
	int getIndex(String configId) {
		for (int i = 0; i < i_rc; i++) {
			// Matching is on column 0 and ignores case; the first match wins.
			if (values[i][0].equalsIgnoreCase(configId))
				return i;
		}
		return -1;
	}

	/**
	 * Get the width for the given column index in pixels
	 * @param col	Column index 
	 * @return		Width in pixels at the given column index 
	 */
	public int getColumnWidth(int col) {
		return columnWidth[col];
	}

	/**
	 * Get the configuration ids of all rows
	 * @return String array
	 */
	public String[] getConfigs() {

		// The array length equals the current row count, so it is empty when no rows exist.
		String configArray[] = new String[i_rc];

		for (int i = 0; i < i_rc; i++)
			configArray[i] = values[i][0];
		
		return configArray;
	}
}
