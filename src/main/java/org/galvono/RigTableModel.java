/*
 * Holds a table of rig definitions, one row per model and one column per named parameter, loaded
 * from a text .def file and read back through typed getters that take a row index. The cells and
 * the row count are static, so every instance sees the table loaded by the most recent readDefFile
 * call. getRigs loads a file and lists its models, and getModelIndex turns a model name into the
 * row the other getters expect. Numeric getters parse the stored strings on each call and fall
 * back to 0.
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

public class RigTableModel extends AbstractTableModel {

	private static final long  serialVersionUID = 1L;
	/**
	 * Upper bound on rows: readDefFile stops adding entries at this many models, and getRigs sizes
	 * its result array with it.
	 */
	int                        maxEntries      = 40;
	/**
	 * Headers are just the positions 0..41, one per entry of parameterNames, so column i holds
	 * parameter parameterNames[i] and matches the ix constants below.
	 */
	final static String[]      columnNames     = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11",
			"12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27",
			"28", "29", "30", "31", "32", "33", "34", "35", "36", "37", "38", "39", "40", "41" };
	/**
	 * Names as they appear left of '=' in a .def file, matched case-insensitively; their order
	 * fixes the column each value lands in.
	 */
	private String[]           parameterNames  = new String[] { "Model", "Rate", "Acknowledge", "CommandResponseLength",
			"Init", "DataType", "Direction", "GetFrqCmd", "FrqRspLen", "FrqValuePos", "FrqValueLen", "FrqOrder",
			"FrqEncoding", "FrqFactor", "GetMode", "ModeRspLen", "ModeValuePos", "ModeValueLen", "ModeMask", "R_CW",
			"R_LSB", "R_USB", "R_FM", "R_AM", "R_FSK", "R_RTTY", "R_PKT", "SetFrqCmd", "SetFrqValuePos",
			"SetFrqValueLen", "SetMode", "SetModeValuePos", "SetModeValueLen", "S_CW", "S_LSB", "S_USB", "S_FM",
			"S_AM", "S_FSK", "S_RTTY", "S_PKT", "AutoMode" };

	/**
	 * Static, so all instances share one table; readDefFile replaces it as a whole.
	 */
	private static String[][]  cells           = null;
	private static int         rowCount        = 0;

	/**
	 * Column indices into cells, each equal to the position of the matching name in
	 * parameterNames.
	 */
	static int           ixModel         = 0;
	static int           ixRate          = 1;
	static int           ixAcknowledge   = 2;
	static int           ixCommandResponseLength     = 3;
	static int           ixInitString    = 4;
	static int           ixHexCommand    = 5;
	static int           ixReverseCommand = 6;
	static int           ixGetFrequencyCommand = 7;
	static int           ixFrequencyResponseLength = 8;
	static int           ixFrequencyValueStart = 9;
	static int           ixFrequencyValueLength = 10;
	static int           ixReverseFrequency = 11;
	static int           ixEncoding      = 12;
	static int           ixWeight        = 13;
	static int           ixGetModeCommand  = 14;
	static int           ixModeResponseLength   = 15;
	static int           ixModeValueStart = 16;
	static int           ixModeValueLength = 17;
	static int           ixModeMask      = 18;
	static int           ixR_CW          = 19;
	static int           ixR_LSB         = 20;
	static int           ixR_USB         = 21;
	static int           ixR_FM          = 22;
	static int           ixR_AM          = 23;
	static int           ixR_FSK         = 24;
	static int           ixR_RTTY        = 25;
	static int           ixR_PKT         = 26;
	static int           ixSetFrequencyCommand   = 27;
	static int           ixSetFrequencyValueStart = 28;
	static int           ixSetFrequencyValueLength = 29;
	static int           ixSetModeCommand = 30;
	static int           ixSetModeValueStart = 31;
	static int           ixSetModeValueLength = 32;
	static int           ixS_CW          = 33;
	static int           ixS_LSB         = 34;
	static int           ixS_USB         = 35;
	static int           ixS_FM          = 36;
	static int           ixS_AM          = 37;
	static int           ixS_FSK         = 38;
	static int           ixS_RTTY        = 39;
	static int           ixS_PKT         = 40;
	static int           ixAutoMode      = 41;
	

	
	

	public RigTableModel() {

		// Allocates only when no table exists yet, so a new instance does not discard rows that
		// were already loaded.
		if (rowCount == 0 && cells == null) {
			rowCount = 0;
			cells = new String[maxEntries][columnNames.length];
		}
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

		return cells[row][column];
	}

	public Class getColumnClass(int column) {

		return getValueAt(0, 0).getClass();
	}

	public boolean isCellEditable(int row, int column) {

		return true;
	}

	/**
	 * Writing past the last row extends rowCount to row+1; setting row 3 of an empty table makes
	 * getRowCount return 4, with rows 0..2 left null.
	 */
	public void setValueAt(String content, int row, int column) {

		cells[row][column] = content;
		if (row >= rowCount)
			rowCount = row + 1;
	}

	/**
	 * Table editors pass an Object; it is stored as its string form, or as null.
	 */
	public void setValueAt(Object value, int row, int column) {

		setValueAt(value == null ? null : value.toString(), row, column);
	}

	/**
	 * Loads rigName + ".def" into a fresh table and returns true, or false on any failure, showing
	 * a dialog only when show is set. The first two lines are skipped, and each later non-empty
	 * line is split at '=' or tab into a name and a value.
	 */
	boolean readDefFile(String rigName, boolean show) {

		String input = "";
		InputStream fis = null;
		try {
			int i;
			fis = new FileInputStream(rigName + ".def");
			BufferedInputStream bis = new BufferedInputStream(fis, 1024);
			DataInput f = new DataInputStream(fis);
			// first row contains comment
			input = f.readLine();
			input = f.readLine();
			// Starts at -1 because each "Model" line opens a new row before its values are stored,
			// so every entry must begin with Model; a parameter line before the first Model line
			// indexes row -1, throws, and the method returns false.
			rowCount = -1;
			cells = new String[maxEntries][columnNames.length];
			// When readLine returns null, the else branch turns rowCount from the last index into
			// a count: three Model entries leave it at 2, and it becomes 3.
			while (input != null && rowCount < maxEntries) {
				input = f.readLine();
				if (input != null && input.length() > 0) {
					Tokenizer token = new Tokenizer(input, '=', '\t');
					String parameterName = token.getNextToken();
					// If the new row index reaches maxEntries, the loop stops and that model is
					// not stored.
					if (parameterName.equalsIgnoreCase("Model"))
						if (++rowCount >= maxEntries)
							break;
					// Linear search; an unknown name leaves i at parameterNames.length (42), which
					// equals columnNames.length, so its value is dropped.
					for (i = 0; i < parameterNames.length && !parameterName.equalsIgnoreCase(parameterNames[i]); i++)
						;
					if (i < columnNames.length)
						cells[rowCount][i] = token.getNextToken();
				} else if (input == null && rowCount >= 0)
					rowCount++;
			}
			bis.close();
			fis.close();
			return true;
		} catch (Exception e) {
			if (show) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "Reading Rig database failed", "Warning",
						JOptionPane.WARNING_MESSAGE);
			}
		} finally {
			// Closes the file when an exception skipped the closes inside the try block.
			if (fis != null)
				try {
					fis.close();
				} catch (Exception e) {
				}
		}
		return false;
	}

	/**
	 * Reads JLog.confPath + "rigs/" + the lower-cased cell text + ".def" and returns each loaded
	 * row's Model column in an array of maxEntries slots, null past rowCount. Returns null for
	 * empty cell text or a failed read.
	 */
	String[] getRigs(Object cell, boolean show) {

		String[] rigs = new String[maxEntries];
		if (cell.toString().length() > 0) {
			if (readDefFile(JLog.confPath + "rigs/" + cell.toString().toLowerCase(), show)) {
				int i = 0;
				for (int row = 0; row < rowCount; row++) {
					rigs[i++] = cells[row][0];
				}
				return rigs;
			}
		}
		return null;
	}

	String askFrequency(int row) {

		return cells[row][ixGetFrequencyCommand];
	}

	String askMode(int row) {

		return cells[row][ixGetModeCommand];
	}
	
	String getInitString(int row) {

		return cells[row][ixInitString];
	}

	/**
	 * Reads the same column as getFrequencyValueLength. Like every numeric getter here, it yields
	 * 0 when the cell is null or not a decimal integer.
	 */
	int getFrequencyLength(int row) {

		int i = 0;
		try {
			i = new Integer(cells[row][ixFrequencyValueLength]).intValue();
		} catch (Exception e) {
		}
		return i;
	}

	/**
	 * True only for exactly "H".
	 */
	boolean isHexCommand(int row) {

		if (cells[row][ixHexCommand].equals("H"))
			return true;
		return false;
	}

	/**
	 * "R" gives true and "F" false; any other value is reported on standard output and treated as
	 * false.
	 */
	boolean isReverseCommand(int row) {

		if (cells[row][ixReverseCommand].equals("R"))
			return true;
		if (cells[row][ixReverseCommand].equals("F"))
			return false;
		System.out.println("Illegal value R/F");
		return false;
	}

	int getCommandResponseLength(int row) {

		int i = 0;
		try {
			i = new Integer(cells[row][ixCommandResponseLength]).intValue();
		} catch (Exception e) {
		}
		return i;
	}

	int getFrequencyResponseLength(int row) {

		int i = 0;
		try {
			i = new Integer(cells[row][ixFrequencyResponseLength]).intValue();
		} catch (Exception e) {
		}
		return i;
	}

	int getFrequencyValueStart(int row) {

		int i = 0;
		try {
			i = new Integer(cells[row][ixFrequencyValueStart]).intValue();
		} catch (Exception e) {
		}
		return i;
	}

	int getFrequencyValueLength(int row) {

		int i = 0;
		try {
			i = new Integer(cells[row][ixFrequencyValueLength]).intValue();
		} catch (Exception e) {
		}
		return i;
	}

	boolean isReverseFrequency(int row) {

		if (cells[row][ixReverseFrequency].equals("R"))
			return true;
		if (cells[row][ixReverseFrequency].equals("F"))
			return false;
		System.out.println("Illegal value f R/F");
		return false;
	}

	/**
	 * Exactly "B", anything starting with "W", and "S" or empty each map to their letter; any
	 * other value yields '?'.
	 */
	char getFrequencyEncoding(int row) {

		if (cells[row][ixEncoding].equals("B"))
			return 'B';
		else if (cells[row][ixEncoding].startsWith("W"))
			return 'W';
		else if (cells[row][ixEncoding].equals("S") || cells[row][ixEncoding].equals(""))
			return 'S';
		else
			return '?';
	}

	/**
	 * For encodings starting with W or B, the weight cell may hold "rx,tx", and this takes the
	 * part before the comma: "10,100" gives 10.0, and a plain "10" also gives 10.0. Other
	 * encodings use 1.0.
	 */
	double getFrequencyWeightFactor(int row) {

		int comma;

		if (cells[row][ixEncoding].startsWith("W") || cells[row][ixEncoding].startsWith("B")) {
			String factor = cells[row][ixWeight];
			if ((comma = factor.indexOf(',')) < 0)
				return new Double(factor).doubleValue();
			else
				return new Double(factor.substring(0, comma)).doubleValue();
		} else
			return 1.0d;
	}

	/**
	 * Transmit counterpart: "10,100" gives 100.0, while a value without a comma serves both
	 * directions.
	 */
	double getTxFrequencyWeightFactor(int row) {

		int comma;

		if (cells[row][ixEncoding].startsWith("W") || cells[row][ixEncoding].startsWith("B")) {
			String factor = cells[row][ixWeight];
			if ((comma = factor.indexOf(',')) < 0)
				return new Double(factor).doubleValue();
			else
				return new Double(factor.substring(comma + 1)).doubleValue();
		} else
			return 1.0d;
	}

	int getModeResponseLength(int row) {

		int i = 0;
		try {
			i = new Integer(cells[row][ixModeResponseLength]).intValue();
		} catch (Exception e) {
		}
		return i;
	}

	int getModeValueStart(int row) {

		int i = 0;
		try {
			i = new Integer(cells[row][ixModeValueStart]).intValue();
		} catch (Exception e) {
		}
		return i;
	}

	/**
	 * Each character goes through Radio.toHex and is accumulated as a base-16 digit; if a
	 * conversion throws, the digits accumulated so far are returned.
	 */
	int getModeMask(int row) {

		int s = 0;
		int len = cells[row][ixModeMask].length();

		try {
			for (int i = 0; i < len; i++) {
				s = s * 16 + Radio.toHex(cells[row][ixModeMask].charAt(i));
			}
		} catch (Exception e) {
		}
		return s;
	}

	/**
	 * Parses each of the eight receive cells from R_CW on as base-16 digits and returns the name
	 * of the first one equal to mode, or "" when none match or R_CW is null. The names are offset
	 * against the columns: R_FSK reports "RTTY", R_RTTY reports "DIG", and R_PKT reports "PKT".
	 */
	String convertModeFromRadio(int row, int mode) {

		String[] modeChar = { "CW", "LSB", "USB", "FM", "AM", "RTTY", "DIG", "PKT" };
		int i, x, s;
		if (cells[row][ixR_CW] != null) {
			for (i = 0; i < modeChar.length; i++) {
				s = 0;
				for (x = 0; x < cells[row][ixR_CW + i].length(); x++) {
					s *= 16;
					s += Radio.toHex(cells[row][ixR_CW + i].charAt(x));
				}
				if (mode == s) {
					return modeChar[i];
				}
			}
			return "";
		} else
			return "";
	}
	
	String getSetModeCommand(int row) {
		return cells[row][ixSetModeCommand];
	}
	
	int getSetModeValueStart(int row) {

		int i = 0;
		try {
			i = new Integer(cells[row][ixSetModeValueStart]).intValue();
		} catch (Exception e) {
		}
		return i;
	}
	
	int getSetModeValueLength(int row) {

		int i = 0;
		try {
			i = new Integer(cells[row][ixSetModeValueLength]).intValue();
		} catch (Exception e) {
		}
		return i;
	}
	
	/**
	 * Finds ascMode in the list and returns the set cell at the same offset from S_CW. Since
	 * "RTTY" first appears at offset 5, it yields the S_FSK value; names not in the list, such as
	 * "DIG", give "".
	 */
	String convertModeToRadio(int row, String ascMode) {

		String[] modeChar = { "CW", "LSB", "USB", "FM", "AM", "RTTY", "RTTY", "PKT" };
		int i;
		for (i = 0; i < modeChar.length && !ascMode.equals(modeChar[i]); i++) {
		}
		if (i < modeChar.length)
			return cells[row][ixS_CW + i];
		else
			return "";
	}
	
	
	String getSetFrequencyCommand(int row) {
		return cells[row][ixSetFrequencyCommand];
	}
	
	int getSetFrequencyValueStart(int row) {

		int i = 0;
		try {
			i = new Integer(cells[row][ixSetFrequencyValueStart]).intValue();
		} catch (Exception e) {
		}
		return i;
	}
	
	int getSetFrequencyValueLength(int row) {

		int i = 0;
		try {
			i = new Integer(cells[row][ixSetFrequencyValueLength]).intValue();
		} catch (Exception e) {
		}
		return i;
	}

	String getModel(int row) {
		return cells[row][ixModel];
	}
	
	/**
	 * A missing AutoMode entry reads as "" rather than null.
	 */
	String getAutoMode(int row) {
		if(cells[row][ixAutoMode] != null)
			return cells[row][ixAutoMode];
		else
			return "";
	}
	
	/**
	 * Exact, case-sensitive match over the loaded rows; returns -1 when the model is absent.
	 */
	int getModelIndex(String model) {
		for(int i = 0; i < rowCount; i++)
			if(cells[i][ixModel].equals(model))
				return i;
		return -1;
	}
	
	
}
