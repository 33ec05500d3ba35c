package org.galvono;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import org.galvono.common.Tokenizer;

/**
 * <p>A table model for contest ID's loaded from a text file.
 */
public class ContestIdTableModel extends AbstractTableModel {

	/**
	 * Variable to eliminate compiler warning
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Built per instance from JLog.confPath, which must be set before the first model is created.
	 */
	private String filePath = new StringBuilder(JLog.confPath)
			.append("contests-1.db").toString(); //$NON-NLS-1$

	/**
	 * Column names
	 */
	private final static String[] columnNames = {
			Messages.getString("ContestIdTableModel.1"), //$NON-NLS-1$
			Messages.getString("ContestIdTableModel.2") }; //$NON-NLS-1$

	/**
	 * Column widths array for setting table column sizes.
	 */
	private static int[] columnWidths = { 135, 165 };

	/**
	 * data array containing all columns
	 */
	private static Object[][] data;

	/**
	 * flag for selected record - use when querying records in table as well.
	 */
	private static boolean[] selected;

	/**
	 * number of rows in data array for expansion
	 */
	private static int rowCount = 0;

	/**
	 * index to the short ID column
	 */
	public static final int ixSectionAbb = 0;

	/**
	 * index to the description column
	 */
	public static final int ixSection = 1;

	/**
	 * Contest IDs; never assigned.
	 */
	private static String[] contestIds = null;

	/**
	 * Model for filling the table with contest ID data. The data is loaded
	 * from the contest ID database file once.
	 */
	public ContestIdTableModel() {
		super();
		// data, selected and rowCount are static, so only the first instance loads the file; if
		// that produced no rows, the next instance tries again.
		if (rowCount == 0) {
			// initialize the table data size
			data = new String[120][columnNames.length];
			// Capacity is fixed at 120 rows; loadDatabase stops there and setValueAt cannot go
			// past it.
			selected = new boolean[120];

			// load database table
			loadDatabase(filePath);
			for (int i = 0; i < rowCount; i++) {
				selected[i] = false;
			}

			// initially load the contest IDs selected in the profile
			String selectionString = MainLogFrame.profile
					.getActiveContestIds();
			String nextToken;
			Tokenizer st = new Tokenizer(selectionString, ':', ';');
			// Stops on the first empty token, so any tokens after an empty one are ignored.
			// Matching is exact and case-sensitive.
			do {
				nextToken = st.getNextToken();
				for (int i = 0; i < rowCount; i++)
					if (nextToken.equals(data[i][ixSectionAbb])) {
						selected[i] = true;
					}
			} while (nextToken.length() > 0);
		}
	}

	/**
	 * 
	 * @return columnNames.length
	 */
	public int getColumnCount() {
		return columnNames.length;
	}

	/**
	 * 
	 * @return rowCount
	 */
	public int getRowCount() {
		return rowCount;
	}

	/**
	 * 
	 * @param column
	 *            to be fetched from table
	 * @return columnNames[column]
	 */
	public String getColumnName(int column) {
		return columnNames[column];
	}

	/**
	 * 
	 * @param row
	 *            to be fetched from table
	 * @param column
	 *            to be fetched from table
	 * @return Object data[row][column]
	 */
	public Object getValueAt(int row, int column) {
		return data[row][column];
	}

	/**
	 * 
	 * @param column
	 *            to be fetched from table
	 * @return getValueAt(0, column).getClass()
	 */
	public Class getColumnClass(int column) {
		// Uses row 0, so it needs at least one loaded row; otherwise data[0][column] is null.
		return getValueAt(0, column).getClass();
	}

	/**
	 * 
	 * @param row
	 *            to be fetched from table
	 * @param column
	 *            to be fetched from table
	 * @return edit-ability ... true
	 */
	public boolean isCellEditable(int row, int column) {
		return true;
	}

	/**
	 * Set new value at row, column
	 * 
	 * @param value
	 *            set at point
	 * @param row
	 *            to be set
	 * @param column
	 *            to be set
	 */
	public void setValueAt(Object value, int row, int column) {
		data[row][column] = value;
		// Writing past the last row extends rowCount; any rows in between stay null.
		if (row >= rowCount)
			rowCount = row + 1;
	}

	/**
	 * Get the column width for the data column
	 * 
	 * @param column
	 *            to be returned
	 * @return columnWidths[column]
	 */
	public int getColumnWidth(int column) {
		return columnWidths[column];
	}

	/**
	 * Load the contest ID database file, at most 120 entries.
	 */
	private static void loadDatabase(String fileName) {
		InputStream inputStream = null;
		String line = ""; //$NON-NLS-1$

		try {
			inputStream = new FileInputStream(fileName);
			DataInput dataInput = new DataInputStream(inputStream);

			line = dataInput.readLine();

			// Lines beyond the 120th are ignored.
			while (line != null && rowCount < 120) {
				Tokenizer stringTokenizer = new Tokenizer(line, '=', ';');
				selected[rowCount] = false;
				data[rowCount][ixSectionAbb] = stringTokenizer.getNextToken();
				data[rowCount++][ixSection] = stringTokenizer.getNextToken();
				line = dataInput.readLine();
			}
			dataInput = null;
			inputStream.close();

		} catch (Exception e) {
			// Rows read before the failure are kept and counted.
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
					"Reading Contest ID database failed", //$NON-NLS-1$
					"jLog_Warning", //$NON-NLS-1$
					JOptionPane.WARNING_MESSAGE);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public String[] getContestIDs() {
		return contestIds;
	}

	String[] getActiveShortIDs() {
		int recordsSelected = 0;

		/* Count the selected records */
		for (int i = 0; i < rowCount; i++)
			if (selected[i])
				recordsSelected++;

		String[] activeShortIDs = new String[recordsSelected];

		/* fill activeIDs array with the selected IDs */
		int j = 0;
		for (int i = 0; i < rowCount; i++)
			if (selected[i])
				activeShortIDs[j++] = data[i][ixSectionAbb].toString();

		return activeShortIDs;
	}

	/**
	 * Case-insensitive, unlike the profile matching in the constructor.
	 */
	boolean isValidActiveShortID(String str) {
		for (int i = 0; i < rowCount; i++)
			if (data[i][ixSectionAbb].toString().equalsIgnoreCase(str))
				return true;
		return false;
	}

	void saveSelections(int[] newSelections) {
		StringBuffer sections = new StringBuffer();

		/* clear all the selections */
		for (int i = 0; i < rowCount; i++)
			selected[i] = false;

		/* set new selections */
		for (int i = 0; i < newSelections.length; i++) {
			selected[newSelections[i]] = true;
			// Each short ID is followed by ':', so IDs 'A' and 'B' give 'A:B:'; an empty selection
			// stores an empty string.
			sections.append(data[newSelections[i]][ixSectionAbb] + ":");
		}

		/* save and write out the selections */
		MainLogFrame.profile.saveActiveContestIds(sections.toString());
	}

	/**
	 * Returns row indices in ascending order, in an array sized exactly by the first pass.
	 */
	int[] getSelections() {
		int recordsSelected = 0;

		/* Count the selected records */
		for (int i = 0; i < rowCount; i++)
			if (selected[i])
				recordsSelected++;

		int[] selections = new int[recordsSelected];

		/* fill selections array with the selected rows */
		int j = 0;
		for (int i = 0; i < rowCount; i++)
			if (selected[i])
				selections[j++] = i;

		return selections;
	}
}
