package org.galvono;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Hashtable;

import javax.swing.JOptionPane;
import javax.swing.ProgressMonitorInputStream;
import javax.swing.table.AbstractTableModel;

import org.galvono.common.Tokenizer;

/**
 * Table model of the main log: holds the QSO rows read from a log file,
 * the basic columns shown in the table view and the additional fields
 * of each QSO.
 */
public class LogTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	
	public double headerVersion = -1;
	
	// 13 standard columns followed by 10 user-defined columns
	static String[] columnNames = { "Date", "Time", "Station", "Frq", "Mode",
			"Pwr", "Conf", "Sent", "Rcv", "End", "Name", "QTH", "Remarks",
			"User0", "User1", "User2", "User3", "User4", "User5", "User6",
			"User7", "User8", "User9" };
	
	/**
	 * Width for each entry of columnNames; both arrays must keep the same length.
	 */
	private int[] columnWidth = { 80, 52, 75, 35, 45,
		                   35, 40, 45, 45, 52,
		                   75, 95, 95, 48, 30,
		                   30, 30, 30, 33, 33,
		                   25, 55, 45 };

	// CQ Zones USA
	static final String[] cqUS = { "4", "5", "5", "5", "", "4", "3", "", "", "4" };
	// ITU zones USA
	static final String[] ituUS = { "7", "8", "8", "8", "8", "7", "6", "6", "8", "8" };
	// CQ Zones Canada
	static final String[] cqVE = { "5", "", "4", "4", "4", "4", "3", "" };
	// ITU zones Canada
	static final String[] ituVE = { "9", "", "4", "3", "3", "2", "2", "" };
	// CQ and ITU zones Australia
	static final String[] cqVK	 = { "30", "30", "30", "30", "30", "29", "30", "29" };
	static final String[] ituVK = { "59", "59", "59", "55", "59", "58", "59", "55" };
	
	final String defaultV4_Header = "Date;Time;Station;Frq;Mode;Pwr;Conf;Sent;Rcvd;End;" +
			"Name;QTH;Remarks;S;R;DXCC;STX;SRX;Mult;Pts;ITU;CQ;ContID;Pfx;Cont;Freq;RXpwr;" +
			"State;Prov;County;QSL Via;Age;Grid;QslRdt;QslSdt;Sect;Iota;Prop;Qslmsg;Satmod;Satnm;" +
			"Tenten;Addr;Notes;Submode;DOK;OBL;JCC;JCG;BandRX;QRP;SWL;Cmpl;QSO#;Lat;Lon;eqslS;" +
			"eqslR;eqslS_Dt;eqslR_Dt;lotwS;lotwR;lotwS_Dt;lotwR_Dt;Rig;Az;El;Eq;FI;MB;MSSH;" +
			"Bursts;Pings;Op;Stn;Ownr;Sig;SigInf;Key;Config;Email;S_via;R_via;Q;ud1;ud2;Sp4;Sp3;Sp2;Sp1";
	final String defaultV5_Header = "Date;Time;Station;Frq;Mode;Pwr;Conf;Sent;Rcvd;End;" +
			"Name;QTH;Remarks;S;R;DXCC;STX;SRX;Mult;Pts;ITU;CQ;ContID;Pfx;Cont;Freq;RXpwr;" +
			"State;Prov;County;QSL Via;Age;Grid;QslRdt;QslSdt;Sect;Iota;Prop;Qslmsg;Satmod;Satnm;" +
			"Tenten;Addr;Notes;Submode;DOK;OBL;JCC;JCG;BandRX;QRP;SWL;Cmpl;QSO#;Lat;Lon;eqslS;" +
			"eqslR;eqslS_Dt;eqslR_Dt;lotwS;lotwR;lotwS_Dt;lotwR_Dt;Rig;Az;El;Eq;FI;MB;MSSH;" +
			"Bursts;Pings;Op;Stn;Ownr;Sig;SigInf;Key;Config;Email;S_via;R_via;Q;ud1;ud2;" +
			"Web;SrxSt;StxSt;FreqRx;Rnd;A_Ix;A_Path;Check;Class;CredSub;CredGr;Dist;IotaIId;" +
			"K_Ix;Prec;SFI;ud3;ud4;ud5;ud6;ud7;ud8;V_St;" +
			"sp6;sp5;sp4;sp3;sp2;sp1";
	final String defaultV6_Header = "Date;Time;Station;Frq;Mode;Pwr;Conf;Sent;Rcvd;End;" +
			"Name;QTH;Remarks;S;R;DXCC;STX;SRX;Mult;Pts;ITU;CQ;ContID;Pfx;Cont;Freq;RXpwr;" +
			"State;Prov;County;QSL Via;Age;Grid;QslRdt;QslSdt;Sect;Iota;Prop;Qslmsg;Satmod;Satnm;" +
			"Tenten;Addr;Notes;Submode;DOK;OBL;JCC;JCG;BandRX;QRP;SWL;Cmpl;QSO#;Lat;Lon;eqslS;" +
			"eqslR;eqslS_Dt;eqslR_Dt;lotwS;lotwR;lotwS_Dt;lotwR_Dt;Rig;Az;El;Eq;FI;MB;MSSH;" +
			"Bursts;Pings;Op;QRZupl;ClLupl;Sig;SigInf;Key;Config;Email;S_via;R_via;Q;ud1;ud2;" +
			"Web;SrxSt;StxSt;FreqRx;Rnd;A_Ix;A_Path;Check;Class;CredSub;CredGr;Dist;IotaIId;" +
			"K_Ix;Prec;SFI;ud3;ud4;ud5;ud6;ud7;ud8;V_St;" +
			"ContOp;SKCC;FISTS;USACA;VUCC;SOTAref;" +
			"sp10;sp9;sp8;sp7;sp6;sp5;sp4;sp3;sp2;sp1";
	String header = "Date;Time;Station;Frq;Mode;Pwr;Conf;Sent;Rcvd;End;" +
			"Name;QTH;Remarks;S;R;DXCC;STX;SRX;Mult;Pts;ITU;CQ;ContID;Pfx;Cont;Freq;RXpwr;" +
			"State;Prov;County;QSL Via;Age;Grid;QslRdt;QslSdt;Sect;Iota;Prop;Qslmsg;Satmod;Satnm;" +
			"Tenten;Addr;Notes;Submode;DOK;OBL;JCC;JCG;BandRX;QRP;SWL;Cmpl;QSO#;Lat;Lon;eqslS;" +
			"eqslR;eqslS_Dt;eqslR_Dt;lotwS;lotwR;lotwS_Dt;lotwR_Dt;Rig;Az;El;Eq;FI;MB;MSSH;" +
			"Bursts;Pings;Op;Stn;Ownr;Sig;SigInf;Key;Config;Email;S_via;R_via;Q;ud1;ud2;" +
			"Web;SrxSt;StxSt;FreqRx;Rnd;A_Ix;A_Path;Check;Class;CredSub;CredGr;Dist;IotaIId;" +
			"K_Ix;Prec;SFI;ud3;ud4;ud5;ud6;ud7;ud8;V_St;" +
			"sp6;sp5;sp4;sp3;sp2;sp1";
	static String BOM =    "\u00c3\u00af\u00c2";
	
	Object[][] data; // 2-dim array of basic QSO data,
	String[][] additional;      // 2-dim array of additional QSO data
	
	int maxRows = 0;    // max number of QSO entries (=maxRows)
	int activeRows = 0;							// number of QSO entries read in
	Hashtable hash;	// table indexed by call for finding entries in log table
	boolean[] moreEntries;							// true if more matching entries for callsign exist 
	boolean isDirty = false;
	private boolean booleansEditable = false;
	boolean isDatesEditable = false;
	
	static CountyTableModel countyModel = null;
	
	private int[] qsosPerBand = new int[6];
	private int[] multipliersPerBand = new int[6];
	private int[] pointsPerBand = new int[6];
	
	static UserDefined userDefinedHandler = null;
	
	boolean isSuccessfulReading = false;
	
	int qsoNumber=1;

	/**
	 * Constructor for the main log table model.
	 */
	public LogTableModel() {
		if (MainLogFrame.trace > 1) System.out.println("LogTableModel created");
		// A one-row placeholder is used until init() allocates maxRows rows.
		data = new Object[1][columnNames.length]; // 2-dim array of basic QSO data
		// 103 fields: 0..101 are stored in the file and 102 holds the computed country prefix.
		additional = new String[1][103];
	}
	
	/**
	 * Initialize the Log table model.
	 * @param maxRows Maximum number of rows to be supported
	 * @param fileName Name of the log file to be opened
	 * @return Success (true/false)
	 */
	public boolean init(int maxRows, String fileName) {
		if (MainLogFrame.trace > 1) System.out.println("LogTableModel: init()");
		this.maxRows = maxRows;
		data = new Object[maxRows][columnNames.length];
		additional = new String[maxRows][103];
		hash = new Hashtable(maxRows);
		moreEntries = new boolean[maxRows];

		// The shared ADIF database, county model and user-defined handler are created once. They
		// must exist before readFile() uses them.
		if (MainLogFrame.adif == null) {
			MainLogFrame.adif = new ADIF(JLog.confPath + "adif-1.db");		// time consuming ..
		}
		if (countyModel == null) countyModel = new CountyTableModel();
		if (userDefinedHandler == null) {
			if (MainLogFrame.trace > 1) System.out.println("LogTableModel: 'new UserDefined()'");
			userDefinedHandler = new UserDefined();
		}
		boolean ret = readFile(fileName);
		fireTableDataChanged(); // Tell the listeners a new table has arrived.
		return ret;
	}
	/**
	 * Get the number of columns.
	 * @return Number of columns.
	 */
	public int getColumnCount() {
		return columnNames.length;
	}
	/**
	 * Get the number of rows in the log table.
	 * @return Number of active rows.
	 */
	public int getRowCount() {
		return activeRows;
	}
	/**
	 * Get a name of a column.
	 * @param columnIndex Column index (0-n)
	 * @return Column name
	 */
	public String getColumnName(int columnIndex) {
		if (columnIndex < 13 || userDefinedHandler == null)
			return columnNames[columnIndex];
		else return userDefinedHandler.getName(columnIndex-13);
	}
	/**
	 * Get the value of a table entry.
	 * 
	 * @param rowIndex Row 
	 * @param columnIndex Column
	 * @return Object containing the value (can be a String, Integer, Boolean, ...)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		return data[rowIndex][columnIndex];
	}
	/**
	 * Get the class of a table entry.
	 * 
	 * @param columnIndex Column index
	 * @return Class value
	 */
	public Class getColumnClass(int columnIndex) {
		// Columns 13..22 are the ten user-defined columns. Each one is mapped to an
		// additional-field index by userDefinedHandler.
		if (columnIndex < 13 || columnIndex > 22) {
			return "".getClass();
		}
		else {
			int additionalIndex = userDefinedHandler.getAdditionalIndex(columnIndex-13);
			// Additional indexes 0, 1, 43, 44, 47, 48 and 70 are flag fields shown as Boolean
			// check boxes. The same seven indexes appear in isCellEditable, setValueAt, addRow,
			// sortLog, findText, saveEntry and updateUserDefined(Row), and all of them must change
			// together.
			if (additionalIndex == 0 || additionalIndex == 1
				|| additionalIndex == 43 || additionalIndex == 44 || additionalIndex == 47 || additionalIndex == 48
				|| additionalIndex == 70) {
				return new Boolean(false).getClass();
			}
			else {
				return "".getClass();
			}
		}
	}
	/**
	 * Determine if, in a cell, data is editable. 
	 * 
	 * @param rowIndex Row index
	 * @param columnIndex Column index
	 * @return True if is editable.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Only the Boolean user columns can be edited in the table.
		if (columnIndex < 13 || columnIndex > 22) {
			return false;
		}
		else {
			int additionalIndex = userDefinedHandler.getAdditionalIndex(columnIndex-13);
			if (additionalIndex == 0 || additionalIndex == 1
				|| additionalIndex == 43 || additionalIndex == 44 || additionalIndex == 47 || additionalIndex == 48
				|| additionalIndex == 70) {
				return true;
			}
			else {
				return false;
			}
		}
	}
	
	/**
	 * Allow setting the content of a user-editable cell
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		boolean isBoolean = false;
		int additionalIndex = -1;
		if (columnIndex < 13 || columnIndex > 22) {
			isBoolean = false;
		}
		else {
			additionalIndex = userDefinedHandler.getAdditionalIndex(columnIndex-13);
			if (additionalIndex == 0 || additionalIndex == 1
				|| additionalIndex == 43 || additionalIndex == 44 || additionalIndex == 47 || additionalIndex == 48
				|| additionalIndex == 70) {
				isBoolean = true;
			}
			else {
				isBoolean = false;
			}
		}
		if (isBoolean == false) {
			data[rowIndex][columnIndex] = aValue;
			fireTableCellUpdated(rowIndex, columnIndex);
			isDirty = true;
			// Update hashtable if setting callsign for new row at end of
			// table
			if (rowIndex == activeRows - 1 && columnIndex == 2) {
				// The hash stores row index + 1, and searches start at that value - 1 and scan
				// downward. put() replaces any earlier row for the same base call, so the hash
				// always points at the newest row. moreEntries marks a row whose base call already
				// appeared in an earlier row.
				Integer index = new Integer(rowIndex + 1); // row index + 1
				if (hash.put(
						actualCallsign((data[rowIndex][2]).toString()),
						index) != null) moreEntries[rowIndex] = true;
			}
		}
		else {
			 // Boolean cells change only while setBooleansEditable(true) is in force. Other
			 // columns are always written.
			 if (booleansEditable) {
					data[rowIndex][columnIndex] = aValue;
					fireTableCellUpdated(rowIndex, columnIndex);
					isDirty = true;
			 }
		}
	}
	public static String[] getColumnNames() {
		return columnNames;
	}
	public boolean setBooleansEditable(boolean isOn) {
		boolean previous = booleansEditable;
		booleansEditable = isOn;
		return previous;
	}
	public void setDatesEditable (boolean isOn) {
	    isDatesEditable = isOn;
	}
	
	public int getColumnWidth(int columnIndex) {
		return columnWidth[columnIndex];
	}
	/**
	 * Delete all rows from the log table.
	 */
	public void clear() {		// clear the table model
		int origActiveRows = activeRows;
		activeRows = 0;
		qsoNumber = 1;
		isDirty = false;
		// The arrays are not wiped. Rows beyond activeRows are ignored and overwritten by
		// addRow().
		hash = new Hashtable(maxRows);
		moreEntries = new boolean[maxRows];
		if (origActiveRows > 0) fireTableRowsDeleted(0, origActiveRows-1);
	}

	/**
	 * Append a new empty row to the log table.
	 * @return True if successful, false if the maximum number of entries has been reached.
	 */
	public boolean addRow() { // method to add an empty row of data
		int lastIndex = columnNames.length - 1;
		if (activeRows < maxRows) {
			for (int j = 0; j <= lastIndex; j++) {
				// Each user column gets Boolean false or "", matching getColumnClass(), so
				// renderers and sorting see the expected type.
				if (j < 13 || j > 22) {
					data[activeRows][j] = new String("");
				}
				else {
					int additionalIndex = userDefinedHandler.getAdditionalIndex(j-13);
					if (additionalIndex == 0 || additionalIndex == 1
						|| additionalIndex == 43 || additionalIndex == 44 || additionalIndex == 47 || additionalIndex == 48
						|| additionalIndex == 70) {
						data[activeRows][j] = new Boolean(false);
					}
					else {
						data[activeRows][j] = new String("");
					}
				}
			}
			for (int i = 0; i < 103; i++)
				additional[activeRows][i] = new String("");
			activeRows++;
			fireTableRowsInserted(activeRows - 1, activeRows - 1); // view
			isDirty = true;
			return true;
		}
		else return false; // maximum number of rows reached
	}
	/**
	 * Remove the last row from the log table.
	 * Used if the user indicates cancel (Esc) while the last (empty) row is edited.
	 */
	public void deleteLastRow() { // method to delete last row of data
		if (activeRows > 0) {
			activeRows--;
			// The QSO counter goes back with the removed row. The callsign index is not changed.
			qsoNumber--;
			fireTableRowsDeleted(activeRows, activeRows); // view
			isDirty = true;
		}
	}
	
	/*
	 * Delete rows from a list. The argument contains the list of row to be
	 * removed.
	 * 
	 * @param rows Rows to be removed
	 */
	public void deleteRows(int[] rows) { // method to delete rows of data
		// 'rows' is a list of rows to delete in ascending order
		int rowIndex;
		// Rows are handled from the highest index down, so the indexes still to be deleted are not
		// moved by the shifting. This relies on 'rows' being ascending.
		for (int k = rows.length - 1; k >= 0; k--) {
			rowIndex = rows[k];
			if (rowIndex != activeRows - 1) { // deleted row is not last active
				// row
				for (int i = rowIndex; i < (activeRows - 1); i++) { // shift rows
					// up
					for (int j = 0; j < columnNames.length; j++)
						data[i][j] = data[i + 1][j];
					for (int j = 0; j < 103; j++)
						additional[i][j] = additional[i + 1][j];
				}
				activeRows--;
			}
			else {
				activeRows--; // simply decrement active row pointer
			}
			fireTableRowsDeleted(rowIndex, rowIndex);
		} // end for
		isDirty = true;
		// The index is rebuilt once, after all rows have shifted.
		rebuildHash();
	} // end method

	/**
	 * Called after a batch of rows has been deleted to rebuild the callsign
	 * index
	 */
	void rebuildHash() {
		hash = new Hashtable(maxRows);
		for (int i = 0; i < activeRows; i++) {
			Object call = data[i][2]; //Col 2 has the call
			Integer index = new Integer(i + 1);// row index + 1
			// Rows with an empty call are not indexed.
			if (call != null && call.toString().length() > 0) {
				if (hash.put(actualCallsign(call.toString()), index) != null)
					moreEntries[i] = true;
			}
		}
	} // end method
	
	/*
	 *  method inserts a row in the specified index- row
	 *  
	 *  @param row Row to be inserted.
	 */
	public boolean insertRow(int row) {
		// The row must lie inside the active range or directly after its end.
		if (row <= activeRows && row < maxRows-2) {
			for (int i = activeRows - 1; i >= row; i--) { // shift rows down
				for (int j = 0; j < columnNames.length; j++)
					data[i + 1][j] = data[i][j];
				for (int j = 0; j < 103; j++)
					additional[i + 1][j] = additional[i][j];
			}
			activeRows++;
			for (int j = 0; j < columnNames.length; j++) {
				if (getColumnClass(j).equals(Boolean.class)) {
					data[row][j] = new Boolean(false);
				}
				else {
					data[row][j] = "";
				}
			}
			for (int j = 0; j < 103; j++)
				additional[row][j] = "";
		}
		fireTableRowsInserted(row, row); // view
		isDirty = true;
		rebuildHash();
		return true;
	}
	/**
	 * Four-digit year for years above 20 are assumed to be in the previous century.
	 * Only to be called for 2-digit years (ending by 2-digit year).
	 * 
	 * @param s Date string with 2-digit year derived by cutting a 4-digit year
	 * @return Date string with 4-digit year
	 */
	static String toLongYear(String s) {
		// Worked number: two-digit years above "20" go to 1900, so "01.05.21" becomes "01.05.1921"
		// and "15" becomes "2015". The string compare is valid because both years have two digits.
		String yr = s.substring(s.length() - 2);
		if (yr.compareTo("20") > 0)
			yr = "19" + yr;
		else
			yr = "20" + yr;
		return new String(s.substring(0, s.length() - 2)) + yr;
	}
	/**
	 *  Try to convert date string to proper format.<br> 
	 * Conditions: <br>
	 * - date must consist of at least 2 and up to 10 digits or special separators<br>
	 * <br>
	 * @param date Date string
	 * @return Converted date string
	 */
	public static String parseDate(String date) {  // parse Date entered as DDMMYY, DD.MM.[YY]YY, D/M/[YY]YY, [YY]YY
		String s;
		if (date.length() == 10) return ADIF_ExportImport.convertDate(date);
		else if (date.length() == 9) return ADIF_ExportImport.convertDate("0" + date);
		else if (date.length() == 8 || date.length() == 7) {
			if (date.length() == 7) date = "0" + date;
			// Worked number: "01052021" does not start with "19" or "20", so it is reversed to
			// "20210501".
			if (date.charAt(2) == '.' || date.charAt(2) == '/') s = toLongYear(date);
			else {
				if (date.substring(0, 2).equals("20") || date.substring(0, 2).equals("19")) s = date;
				else s = date.substring(4) + date.substring(2, 4) + date.substring(0, 2);
			}
			return ADIF_ExportImport.convertDate(s);
		}
		else if (date.length() == 6 || date.length() == 5) {
			if (date.length() == 5) date = "0" + date;
			// Six digits are read as YYMMDD for dateFormat 0, otherwise as DDMMYY. Worked number:
			// "010515" with format 1 gives "01.05.2015". An unknown format returns the input
			// unchanged.
			if (MainLogFrame.dateFormat == 0) s = toLongYear(date.substring(0, 2)) + "-" + date.substring(2, 4) + "-" + date.substring(4);
			else if (MainLogFrame.dateFormat == 1) s = date.substring(0, 2) + "." + date.substring(2, 4) + "." + toLongYear(date.substring(4));
			else if (MainLogFrame.dateFormat == 2) s = date.substring(0, 2) + "/" + date.substring(2, 4) + "/" + toLongYear(date.substring(4));
			else return date;
			return ADIF_ExportImport.convertDate(s);
		}
		else if (date.length() == 4) return ADIF_ExportImport.convertDate("01.01." + date);
		else if (date.length() == 2) {
			if (date.compareTo("20") > 0) return ADIF_ExportImport.convertDate("01.01.19" + date);
			else return ADIF_ExportImport.convertDate("01.01.20" + date);
		}
		else return date;
	}
	/**
	 * Try to convert time string to a sane format. 
	 * Allow 5 (optimum format), 4, 3, 2 or 1 digits.
	 * 
	 * @param time Time string
	 * @return Converted string
	 */
	public static String convertTime(String time) {
		int len=time.length();
		if (len == 5) {
			// Worked numbers: "1234" gives "12:34", "9:34" gives "09:34" and "7" gives "00:07".
			// Five-character input and any other length are returned unchanged.
			if (time.charAt(2) == ':') return time;
			else return new String(time);
		}
		else if (len == 4) {
			if (time.charAt(1) == ':')  return ("0" + time);
			else return new String(""+time.charAt(0)+time.charAt(1)+":"+time.charAt(2)+time.charAt(3));
		}
		else if (len == 3) return new String(""+"0"+time.charAt(0)+":"+time.charAt(1)+time.charAt(2));
		else if (len == 2) return new String("00:"+time.charAt(0)+time.charAt(1));
		else if (len == 1) return new String("00:0"+time.charAt(0));
		else return time;
	}

	/**
	 * Find the row of a QSO with the given date, time, callsign, band and mode.
	 * 
	 * @param date Date string
	 * @param time Time string
	 * @param station Callsign
	 * @param band	Band (in ADIF string notation, like 14)
	 * @param mode	Mode (ASCII)
	 * @return Row of the matching QSO, 0 if none is found
	 */
	public int findEntry(String date, String time, String station, String band, String mode) {
		// Only rows at or above the newest row for this base call are scanned. The full callsign
		// must match exactly.
		Integer index = (Integer)hash.get(actualCallsign(station));
		if (index != null) {
			int indexInt = index.intValue();
			for (int i = indexInt - 1; i >= 0; i--) {
				if (date.equals((String)data[i][0]) && time.equals((String)data[i][1]) && band.equals((String)data[i][3]) &&  mode.equals((String)data[i][4]) && station.equals((String)data[i][2]))
					return i;
			}
			return 0;
		}
		else
			return 0;
	}
	
	/**
	 * Find the row that should contain a QSO with the given date.
	 * Return the one with the next date.
	 * 
	 * @param date Date string
	 * @return Row index
	 */
	public int getDateIndex (String date) {
		int dateTarget = MainLogFrame.countryDb.convLogDate(date);
		int i=0;
		for ( ; i<activeRows; i++) {
			if (dateTarget <= MainLogFrame.countryDb.convLogDate((String)data[i][0])) {
				return i;
			}
		}
		// When every row is older than the date, the last row is returned. An empty table gives 0.
		if (i > 0) return i-1;		// return last entry
		else return 0;
	}
	
	/**
	 * Return the unambiguous callsign component from a callsign.
	 * - take the longest of the slash-separated components;
	 * - remove everything after a dash (happens with sloppy TQSL input);
	 * 
	 * @param call Input callsign
	 * @return Output (base) callsign
	 */
	static String actualCallsign(String call) {
		
		// Worked number: "DL/W1AW/P" gives "W1AW" and "W1AW-1" gives "W1AW". On equal length the
		// first component wins, and a '/' or '-' at position 0 is ignored.
		if (call.indexOf('/') > 0) {
			String[] components = call.split("/");
			String largest = "";
			int max = 0;
			for (int i=0; i<components.length; i++) {
				if (components[i].length() > max) {
					max = components[i].length();
					largest = components[i];
				}
			}
			call = largest;
		} 
		if (call.indexOf('-') > 0) call = call.substring(0, call.indexOf('-'));
		return call;
	}

	/** Find entries for a callsign. 
	 * Return an array of row indices, starting with the bottom-most matching row; the list is -1 terminated.
	 * The existence of further entries for a particular call is marked by a boolean in a global array.
	 * Matching of callsigns is on base call only.
	 * 
	 * @param call Callsign
	 * @param isLoose
	 * @param isStrict
	 * @param MAX_ENTS
	 * @return Array of rows 
	 */
	public int[] findEntries(String call, boolean isLoose, boolean isStrict, int MAX_ENTS) {
		boolean isUniqueComponent = false;
		String unambiguousCallsign = actualCallsign(call);
		if (call.indexOf('/') > 0 || call.indexOf('-') > 0) isUniqueComponent = true;
		// One slot more than MAX_ENTS, so the -1 terminator always fits.
		int[] index = new int[MAX_ENTS+1];
		boolean shortFound = false;
		Integer entry;
		// Loose mode ignores the hash and scans every row from the bottom, matching calls that
		// start with the given text, case-insensitive.
		if (isLoose) entry = new Integer(activeRows-0);
		else entry = (Integer)hash.get(unambiguousCallsign);
		int pos = 0;
		int i;
		if (entry != null) {
			for (i=entry.intValue()-1; i>=0; i--) {
				String current = (String)data[i][2];			// current callsign
				if (isStrict && isUniqueComponent && !isLoose && current.equalsIgnoreCase(call)) {
					index[pos++] = i;
					if (pos >= MAX_ENTS - 0) break;
					// A first match without moreEntries means the call appears once, so scanning
					// stops. Once a match with moreEntries is seen, shortFound stays true and the
					// loop collects older matches until MAX_ENTS.
					if (shortFound || moreEntries[i]) shortFound = true;
					else break;
				}
				else if (isStrict && !isUniqueComponent && !isLoose && actualCallsign(current).equalsIgnoreCase(unambiguousCallsign)) {
					index[pos++] = i;
					if (pos >= MAX_ENTS - 0) break;
					if (shortFound || moreEntries[i]) 	shortFound = true;
					else break;
				}
				else if (!isStrict && !isLoose && actualCallsign(current).equalsIgnoreCase(unambiguousCallsign)) {
					index[pos++] = i;
					if (pos >= MAX_ENTS - 0) break;
					if (shortFound || moreEntries[i]) 	shortFound = true;
					else break;
				}
				else if (isLoose && current.toUpperCase().startsWith(call.toUpperCase())) {
					index[pos++] = i;
					if (pos >= MAX_ENTS - 0) break;
					shortFound = true;
				}
			}
		}
		index[pos] = -1;
		return index;
	}
	/**
	 * Find entries for a country. 
	 * The returned list is -1 terminated.
	 * 
	 * @param tableModelRow Country code (ADIF)
	 * @return Array of entries
	 */
	public int[] findCountryEntries(Integer tableModelRow) {
		// At most 1999 rows are returned, newest first. The last slot is kept for the -1
		// terminator.
		int max = 2000;
		int entries = 0;
		int[] index = new int[max];
		int i;
		if (tableModelRow != null) {
			int value = tableModelRow.intValue();
			if (value > 0) {
				String searchInput=tableModelRow.toString();
				for (i=activeRows-1; i>=0; i--) {
					if (additional[i][2] != null && additional[i][2].equals(searchInput)) {
						index[entries++] = i;
						if (entries >= max-1) break;
					}
				}
			}
		}
		index[entries] = -1;
		return index;
	}
	/**
	 * Find entries for a state (WAS). 
	 * The returned array is -1 terminated.
	 * 
	 * @param state State code (2-char ASCII)
	 * @return Array of entries
	 */
	public int[] findStateEntries(String state) {
		int max = 2000;
		short entries = 0;
		int[] index = new int[max];
		for (int i=activeRows-1; i>=0; i--) {
			if (additional[i][14].equals(state)) {
				index[entries++] = i;
				if (entries >= max-1) break;
			}
		}
		index[entries] = -1;
		return index;
	}
	
	/**
	 * Find entries for a CQ (WAZ) zone. 
	 * The returned array is -1 terminated.
	 * 
	 * @param zone	Zone
	 * @return Array of entries
	 */
	public int[] findZoneEntries(String zone) {
		int i;
		int max = 2000;
		int entries = 0;
		int[] index = new int[max];
		for (i=activeRows-1; i>=0; i--) {
			String z = additional[i][8];
			if (z.length() == 0) {
				String dxcc = "";
				try {
					// A zone missing in the row is taken from the country's default zone.
					dxcc = MainLogFrame.mainTableModel.getAdditional(i,2).toString();
				}
				catch (Exception e) {
					System.out.println("No country, row="+i);
				}
				if (dxcc.length() > 0) {
					z = MainLogFrame.adif.getCqZone(new Integer(dxcc));
				}
				if (z == null) {
					System.out.println("LTM: No zone, row="+i);
					z = "";
				}
			}
			// Single-digit zones are padded, so callers must pass two digits, as in "05".
			if (z.length() == 1) z = "0"+z;
			if (z.equals(zone)) {
				index[entries++] = i;
				if (entries >= max-1) break;
			}
		}
		index[entries] = -1;
		return index;
	}
	
	/**
	 * Find entries for continent (WAC) zone. 
	 * The returned array is -1 terminated.
	 * 
	 * @param continent 2-char continent
	 * @return Array of entries
	 */
	public int[] findContinentEntries(String continent) {
		int i;
		int max = 2000;
		int entries = 0;
		int[] index = new int[max];
		for (i=activeRows-1; i>=0; i--) {
			String z = additional[i][11];
			if (z.length() == 0) {
				String dxcc = "";
				try {
					dxcc = MainLogFrame.mainTableModel.getAdditional(i,2).toString();
					z = MainLogFrame.adif.getContinent(new Integer(dxcc));
				}
				catch (Exception e) {
					z = "";
				}
			}
			if (z.equals(continent)) {
				index[entries++] = i;
				if (entries >= max-1) break;
			}
		}
		index[entries] = -1;
		return index;
	}
	
	/**
	 * Find entries for the call prefix. 
	 * The returned array is -1 terminated.
	 * @param prefix	Call prefix (e.g. WA2)
	 * @return Array of entries
	 */
	public int[] findPrefixEntries(String prefix) {
		int i;
		int max = 2000;
		int entries = 0;
		int[] index = new int[max];
		for (i=activeRows-1; i>=0; i--) {
			String p = additional[i][10];	// get prefix if already there
			if (p.length() > 0);
			if (p.equals(prefix)) {
				index[entries++] = i;
				if (entries >= max-1) break;
			}
		}
		index[entries] = -1;
		return index;
	}
	/**
	 * Find entries for a county (state). 
	 * The returned list is -1 terminated.
	 * @param county County name
	 * @param state State code
	 * @return Array of entries
	 */
	public int[] findCountyEntries(String county, String state) {
		int i;
		int max = 2000;
		int entries = 0;
		int[] index = new int[max];
		for (i=activeRows-1; i>=0; i--) {
			String z = additional[i][16];	// get County
			if (z != null && z.length() > 0);
			if (z.equals(county) && additional[i][14].equals(state)) {
				index[entries++] = i;
				if (entries >= max-1) break;
			}
		}
		index[entries] = -1;
		return index;
	}

	/**
	 * Find entries for an IOTA number. 
	 * The returned array is -1 terminated.
	 * @param iota	IOTA number
	 * @return Array of entries
	 */
	public int[] findIOTA_Entries(String iota) {
		int i;
		int max = 2000;
		int entries = 0;
		int[] index = new int[max];
		for (i=activeRows-1; i>=0; i--) {
			String z = additional[i][23];	// get IOTA
			if (z != null && z.length() > 0);
			// Prefix match: "FN31" also finds "FN31pr".
			if (z.startsWith(iota)) {
				index[entries++] = i;
				if (entries >= max-1) break;
			}
		}
		index[entries] = -1;
		return index;
	}
	/**
	 * Find VUCC locator squares.
	 * The returned list is -1 terminated
	 * @param grid VUCC grid square
	 * @return Array of entries
	 */
	public int[] findVUCC_Entries(String grid) {
		int i;
		int max = 2000;
		int entries = 0;
		int[] index = new int[max];
		for (i=activeRows-1; i>=0; i--) {
			String z = additional[i][19];	// get grid square
			if (z != null && z.toUpperCase().startsWith(grid)) {
				index[entries++] = i;
				if (entries >= max-1) break;
			}
		}
		index[entries] = -1;
		return index;
	}


	/**
	 * Return the "edit" status of the logbook (yes, no)
	 * 
	 * @return Edit status (true, false)
	 */
	public boolean isTableDirty() {
		return isDirty;
	}
	/**
	 * Set the "edit" flag of the logbook to a particular status.
	 * 
	 * @param value Edit status (true, false)
	 */
	public void setTableDirty(boolean value) {
		isDirty = value;
	}
	/**
	 * Read a string from the additional columns table at a given row and column.
	 * Returns an empty string for rows outside the active range.
	 * 
	 * @return Read string
	 */
	public String getAdditional(int row,int col) {
		if (row >= 0 && row < activeRows) return additional[row][col];
		else return "";
	}

	/**
	 * Write string to the additional columns table at a given row and column.
	 * 
	 * @param additional2 String data
	 */
	public void setAdditional(String additional2,int row, int col) {
		additional[row][col] = additional2;
		isDirty = true;
	}
	
	/**
	 * Return a call area (district) for a passed callsign.
	 * 
	 * @param call Callsign
	 * @return Call area (0-9), -1 if none found
	 */
	static int parseDistrict(String call) {
		int i;
		int len = call.length();
		if (len == 0) return -1;
		// A digit ending the part after a slash wins. Worked number: "W1AW/4" gives 4, while
		// "W1AW" gives 1 from the first digit after position 0.
		for (i=len-1; i>1; i--) {
			if (call.charAt(i) == '/') {
				String suffix = call.substring(i+1, len);
				char charDistrict = suffix.charAt(suffix.length()-1);
				if (charDistrict >= '0' && charDistrict <= '9') {
					return (charDistrict - 48);
				}
			}
		}
		for (i=1; i<len; i++) {
			char c = call.charAt(i);
			if (c >= '0' && c <= '9') return (c-48);
		}
		return -1;
	}
	/**
	 * Return a call prefix (the unambiguous and prominent component of a callsign).
	 * 
	 * @param in Callsign
	 * @return Prefix
	 */
	public static String parsePrefix(String in) {
		//
		// Try to find a prefix component after a slash toward the end of the string
		//
		int i;
		String pref="";
		String call = in;
		int len = in.length();
		for (i=len-1; i>1; i--) {
			if (in.charAt(i) == '/') {
				// The part after a slash must be at least 2 characters long and lie in the second
				// half of the call to be taken as a prefix. Numbers and MM, QRP and LGT never are.
				if (len - i <= 2) break;		// allow prefix component of 2 chars
				if (i < len / 2) break;			// must be toward the end
				String suffix = in.substring(i+1, len);
				int test = -1;
				try {test = Integer.parseInt(suffix);} catch (Exception ex) {}
				if (test > 0 || suffix.equals("MM") || suffix.equals("QRP") || suffix.equals("LGT")) break;	// suffix component contains
				//						so no prefix-component exists
				call = suffix + "/" + in.substring(0, i);
				break;
			}
		}
		int lenAnalyzed = call.length();
		for (i=0; i<call.length(); i++) {
			// The prefix ends at the first digit, or pair of digits, after position 0. Worked
			// number: "4X1AB" gives "4X1". A slash reached first gives text before it + "0", so
			// "DL/W1AW" gives "DL0".
			if (call.charAt(i) >= '0' && call.charAt(i) <= '9') {
				if (i<call.length()-1 && call.charAt(i+1) >= '0' && call.charAt(i+1) <= '9') i++;
				if (i > 0) {
					if (i < call.length()) pref = call.substring(0, i+1);
					else pref = call;
					break;
				}
			}
			else if (call.charAt(i) == '/') {
				pref = call.substring(0, i) + "0";
				break;
			}
		}
		// If a single digit follows a slash at the end, use this digit in the prefix
		if (lenAnalyzed	> 2 && call.charAt(lenAnalyzed-2) == '/'
				&& call.charAt(lenAnalyzed-1) >= '0' && call.charAt(lenAnalyzed-1) <= '9' 
				&& pref.length() > 1
				&& pref.charAt(pref.length()-1) >= '0' && pref.charAt(pref.length()-1) <= '9')
			pref = pref.substring(0, pref.length()-1) + call.charAt(lenAnalyzed-1);
		return pref;
	}
	
	/**
	 * Read the log file into the main (activity) log.
	 * Check profile and configuration settings.
	 * Make entries in country (State-Tab) model.
	 * 
	 * @param fileName	Name of the log file
	 * @return	True if successful, false upon error
	 */
	synchronized boolean readFile(String fileName) { // method to read file and populate
		if (MainLogFrame.trace > 1) {
			System.out.println("LogTableModel: 'readFile' starting. 'filename'=" + fileName);
			if (MainLogFrame.trace > 2) {
				if (MainLogFrame.profile == null) System.out.println("LogTableModel: MainLogFrame.profile is 'null'");
			}
		}
		String mode = "";
		String line;
		// Create number formatter instance
		  DecimalFormat currFormat = (DecimalFormat)NumberFormat.getNumberInstance();
 	  	  String pattern = getCurrentPattern();
  	   	  currFormat.applyPattern(pattern);
	   	 
	   	isSuccessfulReading = false;
		int configWarning = 0;

		if (fileName == null) return false;
		InputStream is = null;
		try {

			is = new FileInputStream(fileName);
			ProgressMonitorInputStream progressStream = new ProgressMonitorInputStream(null, Messages.getString("LogTableModel.11") + fileName, is);
			progressStream.getProgressMonitor().setMillisToDecideToPopup(0);
			BufferedInputStream bufferedreader = new BufferedInputStream(progressStream, 2048); // buffer 2k for speed
			DataInput reader = new DataInputStream(bufferedreader);
			 //------ Read Header -----------------
			header = reader.readLine ();
			// A header beginning with this marker is treated as the newer file format, and six
			// characters are removed before comparing.
			if (header.startsWith (BOM)) {	// check UTF-8 marker
				JOptionPane.showMessageDialog(null, "jLog V6 file format detected. Note that international characters (UTF-8 set only) may be lost if overwritten.\r\nYou may continue.",
						Messages.getString("LogTableModel.13"), JOptionPane.INFORMATION_MESSAGE);
				header = header.substring(6);
			}
			// Only an exact match with one of the three known headers sets headerVersion. Any
			// other header starting with "Date;Time" only shows a notice and keeps the previous
			// headerVersion, which starts at -1.
			if (header.equals(defaultV4_Header)) headerVersion = 4;
			else 	if (header.equals(defaultV5_Header)) headerVersion = 5;
			else	if (header.equals(defaultV6_Header)) headerVersion = 6;
			else	if (!header.startsWith("Date;Time")) {
				// No header line: read the file again from the start
				header = defaultV4_Header;
				// Without a header the first line is a QSO. The file is opened again so that this
				// line is read as data, and headerVersion stays below 4 for the credit conversion
				// further down.
				headerVersion = -1;
				is.close();
				is = new FileInputStream(fileName);	// .jlg file
				reader = new DataInputStream (is);
			}
			else {
				JOptionPane.showMessageDialog(null, Messages.getString("LogTableModel.12"), Messages.getString("LogTableModel.13"),
						JOptionPane.INFORMATION_MESSAGE);
			}
			int currColumn;
			// Worked number: 23 - 1 - 10 = 12, so columns 0..12 are read. These are the 13
			// standard columns. The ten user columns 13..22 are rebuilt from the additional fields
			// by updateUserDefined().
			final int maxColumnsToRead = columnNames.length - 1 - 10;
			String stateEntry;

			int currentRow;
			// Reading starts at activeRows, so rows already in the model are kept and the file is
			// appended after them.
			for (currentRow = activeRows; currentRow<maxRows; currentRow++) {
				if ( (line = reader.readLine()) == null || (line.startsWith("CONF="))) {
					// Setting currentRow to maxRows ends the loop, and the loop's own increment
					// then lifts it to maxRows + 1. The "log full" warning after the loop
					// therefore fires only when the loop ran out of rows, never at end of file.
					if (line == null) currentRow = maxRows;
					else {								// Handle CONF field
						// The line after a CONF= marker is consumed here. Its value is tokenized
						// but not stored.
						line = reader.readLine();
						if (line != null) {
							Tokenizer token3 = new Tokenizer(line, '=', ';');
							String conf = token3.getNextToken();
							if (conf.equals("CONF")) conf = token3.getNextToken();
						}
					}
					continue;
				}	// end if
				Tokenizer tok = new Tokenizer(line, '\t', ';');
				int country = -1;
				for (currColumn = 0; currColumn <= maxColumnsToRead; currColumn++) {
	
					if (currColumn == 0) {
						String dateValue = tok.getNextToken();
						if (MainLogFrame.dateFormat == 1) {
							data[currentRow][currColumn] = ADIF_ExportImport.dateToEuro(dateValue);
						}
						else if (MainLogFrame.dateFormat == 2) {
							data[currentRow][currColumn] = ADIF_ExportImport.dateToUS(dateValue);
						}
						else if (MainLogFrame.dateFormat == 0) {
							data[currentRow][currColumn] = ADIF_ExportImport.dateToInt(dateValue);
						}
					}
					else if (currColumn != 1 && currColumn != 9) {
						// Mode is kept in upper case in 'mode', and later steps in this row use
						// it.
						if (currColumn == 4) {	// currColumn == 4: mode
							mode = tok.getNextToken().toUpperCase();		// upper case conversion
							data[currentRow][currColumn] = mode;
						}
						else {
							if (currColumn == 3) {// use '.' as decimal separator
								data[currentRow][currColumn] = tok.getNextToken().replace(',', '.');
								// "24" alone is stored as "24.5".
								if (data[currentRow][currColumn].toString().equals("24"))
									data[currentRow][currColumn] = "24.5";
								else if (data[currentRow][currColumn] == null) data[currentRow][currColumn] = "";
							}
							else
								data[currentRow][currColumn] = tok.getNextToken();
						}
					}
					else data[currentRow][currColumn] = convertTime(tok.getNextToken());
				}
				
				// Save MainTable additional fields into primary field memory:
				//
				int k,maxk=102;
				// Only indexes 0..101 come from the file; index 102 holds the country prefix
				// filled in by updateUserDefined(). Field 2 is handled before field 15 in this
				// loop, so 'country' is already known when the province check at k == 15 runs.
				for (k = 0; k < maxk; k++) {
					additional[currentRow][k] = tok.getNextToken();
					if (k == 2) {	// Country code in ADIF-notation
						Integer parsedCountry;
						try {
							parsedCountry = new Integer(additional[currentRow][2]);
						} catch (NumberFormatException nfe) {
							parsedCountry = new Integer(-1);
							additional[currentRow][k] = new String("");
						}
						// A negative or unparsable country leaves 'country' at -1, so a lookup
						// from the callsign is attempted further down.
						if (parsedCountry.intValue() < 0) continue;
						country = parsedCountry.intValue();
					}
					else if (k == 0 || k == 1) {
						// Fields 0 and 1 also accept "X" as set, and every other value becomes
						// "N".
						if (additional[currentRow][k].equalsIgnoreCase("Y") || additional[currentRow][k].equalsIgnoreCase("X") || additional[currentRow][k].equalsIgnoreCase("true"))
							additional[currentRow][k] = "Y";
						else {
							additional[currentRow][k] = "N";
						}
					}
					else if (k == 43 || k == 44 || k == 47 || k == 48 || k == 70) {
						if (additional[currentRow][k].equalsIgnoreCase("Y") || additional[currentRow][k].equalsIgnoreCase("true"))
							additional[currentRow][k] = "Y";
						else {
							additional[currentRow][k] = "N";
						}
					}
					else if (k == 55) {	
						if (additional[currentRow][k].equalsIgnoreCase("Y") || additional[currentRow][k].equalsIgnoreCase("true"))
							additional[currentRow][k] = "Y";
						else {
							additional[currentRow][k] = "N";
						}
					}
					else if (k == 15 && country == 1 && additional[currentRow][15].length() > 0 && additional[currentRow][14].length() == 0) {
						// VE handling for misplaced state names
						stateEntry = additional[currentRow][15];
						// Only Canadian rows with an empty state field and a filled province field
						// get here. Old abbreviations are mapped, then the value moves from field
						// 15 to field 14.
						if (stateEntry.equalsIgnoreCase("PQ")) stateEntry = "QC";
						else if (stateEntry.equalsIgnoreCase("NWT")) stateEntry = "NW";
						else if (stateEntry.equalsIgnoreCase("NT")) stateEntry = "NW";
						else if (stateEntry.equalsIgnoreCase("NF")) stateEntry = "NL";
						else if (stateEntry.equalsIgnoreCase("LAB")) stateEntry = "NL";
						else if (stateEntry.equalsIgnoreCase("YUK")) stateEntry = "YT";
						else if (stateEntry.equalsIgnoreCase("PEI")) stateEntry = "PE";
						// move to State where it's meant to be
						additional[currentRow][14] = stateEntry;		
						additional[currentRow][15] = "";
					}
				}
				// Remove trailing blanks that take a lot of space in a column
				if (additional[currentRow][23].length() >= 0) additional[currentRow][23] = additional[currentRow][23].trim();		
			
				// fill prefix column if still empty ...
				//
				if (additional[currentRow][10].length() == 0) {
					additional[currentRow][10] = parsePrefix((String)data[currentRow][2]);
				}
				// replace Scandinavian Ø char with 0 (hack)
				if (data[currentRow][2].toString().toUpperCase().indexOf(216) >= 0) {
					int pos = data[currentRow][2].toString().toUpperCase().indexOf(216);
					if (data[currentRow][2].toString().length() > pos) 
						data[currentRow][2] = data[currentRow][2].toString().substring(0,pos) + "0" + data[currentRow][2].toString().substring(pos+1);
				}
				
				// Read in country ID, try to find it in CTRY field
				if (data[currentRow][2].equals("CLOSE")) {	// CLOSE in call means no country
					country = 0;
					additional[currentRow][2] = "";
				}
				// Pseudo-calls and maritime-mobile calls are kept out of the country lookup and
				// keep country -1.
				if (country < 0 && !((String)data[currentRow][2]).toUpperCase().endsWith("/MM")
						&& !((String)data[currentRow][2]).equalsIgnoreCase("CQ")
						&& !((String)data[currentRow][2]).equalsIgnoreCase("APRS")
						&& !((String)data[currentRow][2]).equalsIgnoreCase("TEST")
						&& !((String)data[currentRow][2]).equalsIgnoreCase("CLOSE")) {
					int idx = MainLogFrame.countryDb.getIndex((String)data[currentRow][2], (String)data[currentRow][0]);
					if (data[currentRow][2].toString().length() > 0)
						country = MainLogFrame.adif.getIndexWithLookup (MainLogFrame.countryDb.getCountry(idx), true,  (String)data[currentRow][2], (String)data[currentRow][0]);
					Integer countryCode = new Integer(country); 
					additional[currentRow][2] = countryCode.toString();
				}
				activeRows ++;
				fireTableRowsInserted(currentRow,currentRow); // view
				
				// Fill hashtable with callsign-index (Main_Data index+1)
				//
				Integer hashIndex = new Integer(activeRows);
				// The following code is for finding duplicate calls, with a flag indicating that a secondary one(s) exist.
				if (hash.put(actualCallsign((data[activeRows-1][2]).toString()), hashIndex) != null) {
					moreEntries[activeRows-1] = true;
				}
				
				int confCode = MainLogFrame.getQslSourceColumn();	// Make a registration in State-Tab Model
				MainLogFrame.stModel.registerCountry(country, (String)data[currentRow][0], 	//  date
						(String)data[currentRow][2], 	//  call
						(String)data[currentRow][3], 	//  band
						(String)data[currentRow][4], 	//  mode
						additional[currentRow][confCode],
						additional[currentRow][10]);	//  prefix
				// Read in state, if applicable
				if (country == 291 || country == 6 || country == 110) {	// USA, Alaska, Hawaii
					stateEntry = additional[currentRow][14];
					if (stateEntry != null && stateEntry.length() > 2 && stateEntry.endsWith(")")) {
						additional[currentRow][14] = countyModel.getShortState(stateEntry);
					}
					if (country == 291) {
						// ensure county names consistent
						String c = (additional[currentRow][16]).toLowerCase();
						if (c.startsWith("east ")) additional[currentRow][16] = "E. " + additional[currentRow][16].substring(5);
						else if (c.startsWith("west ")) additional[currentRow][16] = "W. " + additional[currentRow][16].substring(5);
						else if (c.equals("de kalb")) additional[currentRow][16] = "DeKalb";
						else if (c.equals("de soto")) additional[currentRow][16] = "DeSoto";
						else if (c.equals("du page")) additional[currentRow][16] = "DuPage";
						else if (c.equals("la moure")) additional[currentRow][16] = "LaMoure";
						else if (c.equals("de witt")) additional[currentRow][16] = "DeWitt";
						else if (c.equals("prince georges")) additional[currentRow][16] = "Prince George's";
						else if (c.equals("queen annes")) additional[currentRow][16] = "Queen Anne's";
						else if (c.equals("st. marys")) additional[currentRow][16] = "St. Mary's";
						else if (c.equals("lewis and clark")) additional[currentRow][16] = "Lewis & Clark";
						else if (c.equals("st.john the bpt")) additional[currentRow][16] = "St. John the Baptist";
						else if (c.equals("hillsboro")) additional[currentRow][16] = "Hillsborough";
						else if (c.equals("chittendon")) additional[currentRow][16] = "Chittenden";
					}
				}
				//Read in CQ zone, if not already there
				if (country > 0) {
					String s = additional[currentRow][8];		// get CQ zone if already there
					if (s.length() == 0) {
						s = MainLogFrame.adif.getCqZone(country);
						// A zone is copied only when the country has a single zone, with no '/' or
						// '-' in it. Otherwise the field stays empty for the call-area tables
						// below.
						if (s.indexOf('/') < 0 && s.indexOf('-') < 0) additional[currentRow][8] = s;
					}
					// Read in ITU zone, if not already there
					s = additional[currentRow][7];	// get ITU zone if already there
					if (s.length() == 0) {
						s = MainLogFrame.adif.getItuZone(country);
						if (s.indexOf('/') < 0 && s.indexOf('-') < 0) additional[currentRow][7] = s;
					}
								}
				// fill CQ/ITU zone fields if still empty ...
				if (country == 291 || country == 1 || country == 150) {	// USA, Canada, Australia
					String cqZone = additional[currentRow][8];
					String ituZone = additional[currentRow][7];
					if ((cqZone != null && cqZone.length() == 0) || (ituZone != null && ituZone.length() == 0)) {
						int distr = parseDistrict((String)data[currentRow][2]);
						// US tables are indexed by district 0..9. VE and VK tables are indexed by
						// district - 1 for districts 1..8. Worked number: "W1AW" gives district 1,
						// so CQ "5" and ITU "8". An empty table entry leaves the field empty.
						if (country == 291 && distr >= 0 && distr < 10) {					// US call areas
							if (cqZone.length() == 0) additional[currentRow][8] = cqUS[distr];
							if (ituZone.length() == 0) additional[currentRow][7] = ituUS[distr];
						}
						else if (country == 1 && distr > 0 && distr < 9) {					// VE call areas
							if (cqZone.length() == 0) additional[currentRow][8] = cqVE[distr-1];
							if (ituZone.length() == 0) additional[currentRow][7] = ituVE[distr-1];
						}
						else if (country == 150 && distr > 0 && distr < 9) {					// AU call areas
							if (cqZone.length() == 0) additional[currentRow][8] = cqVK[distr-1];
							if (ituZone.length() == 0) additional[currentRow][7] = ituVK[distr-1];
						}
					}
				}

				// Read in continent, if not already there
				String s = additional[currentRow][11];	// get if already there
				if (s.length() == 0 && country > 0) {
					s = MainLogFrame.adif.getContinent(country);
					additional[currentRow][11] = s;
				}
				if (additional[currentRow][29].toString().length() > 0) {
					int len = additional[currentRow][29].toString().length();
					int spaces = 0;
					for (spaces=0; spaces<len; spaces++) {
						if (additional[currentRow][29].toString().charAt(spaces) != ' ') break;
					}
					if (spaces == len) additional[currentRow][29] = "";
				}
				
				if (additional[currentRow][12].toString().length() >= 0) {
					// Convert the frequency to MHz if it is given in kHz
					boolean isMHz = false;
					double fh;
					try {
						fh = new Double(additional[currentRow][12]).doubleValue();
					} catch (NumberFormatException nfe) {fh = 0;}
					// Values inside these amateur band ranges are taken as kHz. Worked number:
					// 14025 becomes "14.025". Unparsable text counts as 0 and is left unchanged.
					if (fh >= 3500 && fh <= 4000) isMHz = true;
					else if (fh >= 7000 && fh <= 7300) isMHz = true;
					else if (fh >= 14000 && fh <= 14350) isMHz = true;
					else if (fh >= 21000 && fh <= 21450) isMHz = true;
					else if (fh >= 28000 && fh <= 29700) isMHz = true;
					try {
					if (isMHz == true) {
						additional[currentRow][12] = new Double(fh/1000).toString();
					}
					}catch (NumberFormatException nfe) {additional[currentRow][12]="";}
				}

				if (data[currentRow][3].toString().length() == 0 && additional[currentRow][12].toString().length() >= 0) {
					String freq = additional[currentRow][12];
					// Check for more than one comma/decimal point (not allowed in ADIF)
					int posPrim = freq.lastIndexOf('.');
					if (freq.indexOf('.') != posPrim) {
						// Only the last '.' is removed. Worked number: "14.025.5" becomes
						// "14.0255" and "14.025." becomes "14.025".
						if (freq.length() > posPrim+1) freq = freq.substring(0, posPrim)+freq.substring(posPrim+1);
						else if (freq.length() == posPrim+1) freq = freq.substring(0, posPrim);
						additional[currentRow][12] = freq;
					}
					if (freq.length() > 0) freq = ADIF_ExportImport.normalizeFrequency( new Float(freq) );
					if (freq.length() > 0) data[currentRow][3] = freq;
				}

				/*
				 * eQSL entries: move the "Y" and the date from the paper QSL fields to the electronic QSL fields
				 * if the QSL is assumed to be electronic.
				 */
				if (additional[currentRow][17].toString().length() > 0) {
					if (additional[currentRow][17].startsWith("eQSL")) {
						boolean assumeSent = false;
						boolean assumeRx = false;
						String rowDate = data[currentRow][0].toString();
						// A received-date equal to the QSO date is taken as a sign that both QSLs
						// went electronically.
						if (ADIF_ExportImport.convertDate(additional[currentRow][20]).equals(rowDate)) {
							assumeSent = true;		// if exactly the row date
							assumeRx = true;
						}
						if ((additional[currentRow][0].length() == 0 || additional[currentRow][0].equals("N"))
								&& (additional[currentRow][1].equals("Y")
										|| additional[currentRow][1].equals("true")
								)) {
							assumeRx = true;
						}
						if (MainLogFrame.profile.isAssumeElectronicSentQsl()) assumeSent = true;
						if (MainLogFrame.profile.isAssumeElectronicReceivedQsl()) assumeRx = true;
						if (assumeSent && (additional[currentRow][0].equals("Y") ||
								additional[currentRow][0].equals("true"))) {
							additional[currentRow][43] = "Y"; // store e-sent QSL
							additional[currentRow][0] = "N"; // clear paper-sent QSL
							additional[currentRow][45] = additional[currentRow][21];
							additional[currentRow][21] = ""; // clear paper sent-date
						}
						if (assumeRx && (additional[currentRow][1].equals("Y") ||
								additional[currentRow][1].equals("true"))) {
							additional[currentRow][44] = "Y"; // store e-recvd QSL
							additional[currentRow][1] = "N"; // clear paper-received QSL
							additional[currentRow][46] = additional[currentRow][20];
							additional[currentRow][20] = ""; // clear paper received-date
						}
						// Any field without an 'E' is replaced by "E" alone, and its old content
						// is dropped.
						if (additional[currentRow][68].indexOf("E") < 0) additional[currentRow][68] = "E";
					}
				}
				// Convert old Canadian province abbreviations
				if (additional [currentRow][22].length() > 0) {
					if (additional [currentRow][22].equalsIgnoreCase("PQ"))
						additional [currentRow][22] = "QC";
					else if (additional [currentRow][22].equalsIgnoreCase("NWT"))
						additional [currentRow][22] = "NT";
				}
				// Short contest ids are expanded using the mode of this same row, which was read
				// in the column loop above.
				if (additional [currentRow][9].length() > 0 ) {
					if (additional [currentRow][9].equalsIgnoreCase("SAC")) {
						if (mode.equals("CW")) additional[currentRow][9] = "SAC-CW";
						else if (mode.equals("SSB")) additional[currentRow][9] = "SAC-SSB";
					}
					else if (additional [currentRow][9].equalsIgnoreCase("WAE")) {
						if (mode.equals("CW")) additional[currentRow][9] = "DARC-WAEDC-CW";
						else if (mode.equals("SSB")) additional[currentRow][9] = "DARC-WAEDC-SSB";
					}
				}
				// Missing QSO numbers are taken in file order. qsoNumber is reset to activeRows +
				// 1 after reading.
				if (additional[currentRow][40].length() == 0) {		// create simple, local QSO#'s
					additional[currentRow][40] = currFormat.format(qsoNumber++);
				}
				String credString = additional[currentRow][37];
				// Only files without a recognised header get this conversion. Worked number: "Y#1"
				// gives 4 | 3 = 7.
				if (headerVersion < 4 && credString.length() > 0) {		// convert credit field of files without known header
					int creditCertificates = 0;
					if (credString.indexOf ('Y') >= 0) creditCertificates |= 4; // paper
					if (credString.indexOf("#0") >= 0) creditCertificates |= 2; // "#0" special
					if (credString.indexOf("#1") >= 0) creditCertificates |= 3; // "#1" special
					additional[currentRow][37] = (new Integer(creditCertificates)).toString();
				}
				// Make sure values are in config table
				String configText = data[currentRow][6].toString();
				if (configText.length() > 0) {
					boolean found = false;
					int rows = Profile.configTableModel.getRowCount();
					for (int i=0; i<rows; i++) {
						if (Profile.configTableModel.getValueAt(i, 0).equals(configText))
							found = true;
					}
					if (!found) {
						// The config table is capped at 24 rows. Each new value is saved
						// immediately, and the overflow warning is shown at most once per read.
						if (Profile.configTableModel.getRowCount() < 24) {
							int row = Profile.configTableModel.addRow();
							Profile.configTableModel.setValueAt(configText, row, 0);
							Profile.configTableModel.saveFile();
						}
						else {
							if (configWarning == 0)
								JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, 
										Messages.getString("LogTableModel.9"), 
										Messages.getString("LogTableModel.10"), 
										JOptionPane.WARNING_MESSAGE);
							configWarning = 1;						
						}
					}
				}
			} // end for QSO entries
			if (currentRow == maxRows) {
				JOptionPane.showMessageDialog(null, Messages.getString("LogTableModel.1") +
						currentRow + Messages.getString("LogTableModel.0") +
						Messages.getString("LogTableModel.3"), Messages.getString("LogTableModel.4"),
						JOptionPane.WARNING_MESSAGE);
			}
			bufferedreader.close();
			is.close();
			fireTableDataChanged();
			// updateUserDefined() must run after all rows are read, because it fills the user
			// columns and field 102. Its failure is only logged, and the read still counts as
			// successful.
			qsoNumber = activeRows+1;
			try {
				updateUserDefined();
			} catch (Exception e2) {System.err.println("err4: "+e2.getMessage());}
			isSuccessfulReading = true;
			return true;
		} // end try
		catch (FileNotFoundException fnfe) {
			isSuccessfulReading = false;
			return false;
		}
		catch (IOException ioe) {
			JOptionPane.showMessageDialog(null, "I/O Error (#7), file: " +
					ioe.getMessage(), Messages.getString("LogTableModel.8"),
					JOptionPane.ERROR_MESSAGE);
			isSuccessfulReading = false;
			return false;
		}
		catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, Messages.getString("LogTableModel.5") +
					e.getMessage() +
					Messages.getString("LogTableModel.6"),
					Messages.getString("LogTableModel.7"), JOptionPane.ERROR_MESSAGE);
			isSuccessfulReading = false;
		}
		finally {
			if (is != null) {
				try { is.close(); } catch (IOException ex) {}
			}
		}
		return false;
	} // end method
	
	/**
	 * Save a QSO to the data stream.
	 * @param writer - output stream
	 * @param row - position of the record in MainTable
	 * @throws IOException 
	 */
	void saveEntry  (DataOutput writer, int row) throws IOException {

		// Worked number: 23 - 10 = 13 standard columns are written, separated by ';'. The 102
		// additional fields follow, each led by its own ';', so every line holds 115 fields.
		final int maxColumnsToDump = columnNames.length - 10;
		for (int currColumn = 0; currColumn < maxColumnsToDump; currColumn++) {
			boolean isBoolean = false;
			int additionalIndex = userDefinedHandler.getAdditionalIndex(currColumn-13);
			if (additionalIndex == 0 || additionalIndex == 1 || 
				additionalIndex == 43 || additionalIndex == 44 || 
				additionalIndex == 47 || additionalIndex == 48 || additionalIndex == 70) {
				isBoolean = true;
			}
			
			if (currColumn == 1) { // parse time before writing it to file
				// The time is normalised on write as well. Worked number: "934" is written as
				// "09:34".
				writer.writeBytes(convertTime ((String)data[row][currColumn]));
			}
			else
				writer.writeBytes((String)data[row][currColumn]);
			if (currColumn < maxColumnsToDump-1) writer.writeBytes(";");// field separator
		} // end for
		
		// And now the additional fields:
		for (int currColumn=0; currColumn<102; currColumn++) {
			// The separator is written even for empty fields so that field positions stay fixed.
			// Index 102 is not written, because it is recomputed on load.
			writer.writeByte (';');
			String ent = additional[row][currColumn];
			if (ent != null && ent.length() > 0) writer.writeBytes (ent);
		}
		writer.writeBytes ("\r\n");
	} // end method



	/**
	 * Write the entire Log Table to a log file.
	 * @param fullFileName Full file name, with path.
	 * @param keepDirty  True to leave the edit flag and the backup file untouched
	 * @return Success (true/false)
	 */
	public boolean saveFile(String fullFileName, boolean keepDirty) {

		int i;
		int rows = getRowCount();
		try
		{
			OutputStream os = new FileOutputStream(fullFileName); 			// open file
			BufferedOutputStream bufferedreader = new BufferedOutputStream (os, 2048); // buffer 2k for speed
			DataOutput writer = new DataOutputStream(bufferedreader);
			// Files are always written with the V5 header, whatever header they were read with.
			header = defaultV5_Header;
			writer.writeBytes(header+"\r\n");
			if (MainLogFrame.mainLogFrame.isSaveFromView) {
				for (i = 0; i < rows; i++) {
					// Saving from the view writes rows in the sorter's display order.
					int iModel = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(i);
					saveEntry(writer, iModel);
				} // end for
			}
			else {
				for (i = 0; i < rows; i++) {
					saveEntry(writer, i);
				} // end for
			}
			writer = null;
			bufferedreader.flush();
			bufferedreader.close();					// flush buffer
			os.close();						// close file
			if (!keepDirty) {
				isDirty = false;
				// A full save truncates BACKUP.txt. backupEntry() then appends each new row, so
				// the backup holds only rows added since the last save.
				FileOutputStream fos = new FileOutputStream (JLog.savePath+"BACKUP.txt", false);
				fos.close();			// open and close to clear out
			}
			return true;							// success
		} // end try
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, e.getMessage(), 
					"ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		} // end catch
	} // end method



    /**
     * Write a single QSO to jLog backup file BACKUP.txt
     * @param row QSO to be backed up.
     * @return True if successful
     */
	public boolean backupEntry(int row) {
		OutputStream os = null;
		try {
			os = new FileOutputStream(JLog.savePath + "BACKUP.txt", true); 			// open file
			DataOutput writer = new DataOutputStream(os);
			saveEntry(writer, row);
			writer = null;
			os.flush();
			os.close();						// close file and flush buffer
			return true;
		} // end try
		catch (Exception e) {
			try {os.close();} catch (Exception ex) {}
			return false;
		} // end catch
	} // end method

 	/**
     * Swap two adjacent rows in the table.
     * @param row  Row (of the pair) to be swapped
     */
	private void swapRows (int row) {
		Object data2;
		String data3;
		int maxcols = columnNames.length;		// total columns
		for (int col=0; col<maxcols; col++) {	// individually swap entries
			data2 = data[row][col];
			data[row][col] = data[row+1][col];
			data[row+1][col] = data2;
		}
		for (int col=0; col<103; col++) {		// individually swap entries
			data3 = additional[row][col];
			additional[row][col] = additional[row+1][col];
			additional[row+1][col] = data3;
		}
	}

	/**
	 * Sort the column
	 * @param column Table column (0-based)
	 * @param fwd True for sort forward
	 */
	public void sortLog(int column, boolean fwd) {
		// Bubble sort runs in n² time and swaps whole rows, additional fields included. The
		// callsign index is not rebuilt here.
		int i, j, last = activeRows;
		int compResult = 0;
		int maxbound = activeRows;
		for (i = 0; i < maxbound; i++) {
			last--;
			for (j = 0; j < last; j++) {		// bubble sort
				
				boolean isBoolean = false;
				int additionalIndex = -1;
				if (column < 13 ||  column > 22) {
					isBoolean = false;
				}
				else {
					additionalIndex = userDefinedHandler.getAdditionalIndex(column-13);
					if (additionalIndex == 0 || additionalIndex == 1 ||
							additionalIndex == 43 || additionalIndex == 44 || 
							additionalIndex == 47 || additionalIndex == 48 || additionalIndex == 70) {
						isBoolean = true;
					}
					else {
						isBoolean = false;
					}

				}
				if (column == 0) {
					try {
						// Dates are compared in ADIF form so that the display format does not
						// affect the order. Equal dates are ordered by time below.
						compResult = ADIF_ExportImport.dateToADIF((String)data[j][column]).compareTo(ADIF_ExportImport.dateToADIF((String)data[j+1][column]));
					} catch (Exception e) {compResult = 0;}
				}
				else if (column == 3) {
					double d1 = 0, d2 = 0;
					try {
						d1 = new Double((String)data[j][column]).doubleValue();
						d2 = new Double((String)data[j+1][column]).doubleValue();
						// Unparsable frequencies give 0, so the pair is not swapped.
						compResult = ((d1-d2 >= 0)?1:-1);
					} catch (NumberFormatException nfe) {compResult = 0;}
				}
				else {
					if (isBoolean) {
						String s1;
						String s2;
						try {
							s1 = ((Boolean)data[j][column]).toString();
							s2 = ((Boolean)data[j+1][column]).toString();
						} catch (Exception e) {
							s1 = "";
							s2 = "";
						}
						// Boolean cells compare as "false" < "true".
						compResult =  s1.compareTo(s2);
					}
					else {
						try { compResult = data[j][column].toString().compareTo(
											(String)data[j + 1][column]);
						} catch (Exception e2) {compResult = 0;}
					}
				} // end else  
				
				if (column == 0 && compResult == 0) {
					// same date: compare time
					String current = (String)data[j][1];
					String next = (String)data[j + 1][1]; // Time
					compResult = current.compareTo(next);
					if (fwd && compResult > 0 || !fwd && compResult < 0) {
						swapRows(j);
					}
				} // end if
				else if (fwd && compResult > 0 || !fwd && compResult < 0) {
					swapRows(j);
				} // end if
				
			} // end for
		} // end for

	} // end method
	
	/**
	 * Sort QSO numbers if they are numeric. 
	 * Can be used e.g. when a log is imported in reversed order.
	 */
	public void sortByQSO_Number () {
		int i, j, last = activeRows;
		int compResult = 0;
		int maxbound = activeRows;
		for (i = 0; i < maxbound; i++) {
			last--;
			for (j = 0; j < last; j++) {
				double d1 = 0, d2 = 0;
				try {
					d1 = new Double(additional[j][40]).doubleValue();
					d2 = new Double(additional[j+1][40]).doubleValue();
					// Rows whose QSO numbers are not both numeric keep their places. The order is
					// always ascending.
					compResult = ((d1-d2 >= 0)?1:-1);
				} catch (NumberFormatException nfe) {compResult = 0;}
				if (compResult > 0) {
					swapRows(j);
				}
			} // end for
		} // end for
		fireTableDataChanged();
	} // end method

	/**
	 * Check whether a QSO with the given band and mode already exists in the log table.
	 * 
	 * @param band Band (column 3)
	 * @param mode Mode (column 4)
	 * @return True if such a QSO exists
	 */
	public boolean checkIfDuplicate(String band, String mode) {
		int row;
		int rows = activeRows;

		if (rows > 0) {	
			for (row = 0; row < rows; row++) {
				// Only band and mode are compared, not the callsign.
				if (band.equals(data[row][3]) &&
						mode.equals(data[row][4])) {
					return true;
				}
			}
		} // end if
		return false;
	} // end method



	/**
	 * Convert a band string to a band code.
	 * 
	 * @param stringBand Band string
	 * @return band code (1-6), 0 if unknown
	 */
	static int convFrq(String stringBand) {
		// Band codes 1..6 run from "1.8" to "28". Code 0 means the band is not counted.
		if (stringBand.equals("14")) return 4;
		else if (stringBand.equals("21")) return 5;
		else if (stringBand.equals("28")) return 6;
		else if (stringBand.equals("7")) return 3;
		else if (stringBand.equals("3.5")) return 2;
		else if (stringBand.equals("3,5")) return 2;
		else if (stringBand.equals("1.8")) return 1;
		else if (stringBand.equals("1,8")) return 1;
		else return 0;
	}
	/**
	 * Read prefix for a country 
	 * 
	 * @param country
	 * @return First prefix of the country, without a leading '*'
	 */
	static String getPrefix(int country) {
		String s = MainLogFrame.adif.getPrefix(country);
		if (s.length() > 0) {
			int startPos=0;
			// Worked number: "*AB,CD" gives "AB".
			if (s.charAt(0) == '*') startPos = 1;
			for (int i=0; i<s.length(); i++) {
				if (s.charAt(i) == ',') {
					return s.substring(startPos, i);	// cut after the prefix
				}
			}
			return s.substring(startPos);
		}
		return s;
	}
	
	/**
	 * Recalculate the Contest counts (multipliers, pts may have changed).
	 * Analyze current data and update 5+6 fields.
	 * 
	 * @param cType Code of contest
	 */
	void recalc (int cType) {			// recalculate Contest entries (duplicates, multipliers, etc.) 
		int bands = 7;
		Contest current = new Contest();
		int homeCountry = Profile.myCountryCode;
		String homeContinent = MainLogFrame.adif.getContinent(homeCountry);
		boolean[][] countryBandWorked = new boolean[MainLogFrame.adif.getMaxCountryCount()+1][bands];
        if (cType == 1) {
			boolean[][][] POB_BandCountryCQ = new boolean[current.numCountries][10][bands];
			Hashtable[] hashByBand = new Hashtable[bands];
			// Index 0 is never used because code-0 bands are skipped. Dupes are exact callsign
			// strings per band.
			for (int i=1; i<bands; i++) hashByBand[i] = new Hashtable(activeRows);
			int itsScandinavianCode, myScandinScore;
			boolean isScandinavianMe = false;
			boolean isEuMe = false;
			if (current.checkScandinavian(Profile.myCallsign) >= 0) isScandinavianMe = true;
			if (homeContinent.equals("EU")) isEuMe = true;
			for (int i=0; i<activeRows; i++) {
				boolean isDupe = false;
				String multi = "";
				int currBand = convFrq((String)data[i][3]);
				if (currBand > 0) {
					if (hashByBand[currBand].containsKey(data[i][2])) isDupe = true;
					else hashByBand[currBand].put(data[i][2], "1");
					int country = (new Integer(additional[i][2])).intValue();
					itsScandinavianCode = current.checkScandinavian((String)data[i][2]);
					if (isScandinavianMe) {		// Scandinavia: Multiplier is country
						if (countryBandWorked[country][currBand] == false) {
							countryBandWorked[country][currBand] = true;
							multi = getPrefix(country);
						} // end if
						if (itsScandinavianCode >= 0 || isDupe) myScandinScore = 0;
						else {		// non-Scandinavian station: EU=2pts, else 3pts
							if (MainLogFrame.adif.getContinent(country).equals("EU")) myScandinScore = 2;
							else myScandinScore = 3;
						}
					} // end if (is Scand)
					else {
						if (itsScandinavianCode < 0) {
							myScandinScore = 0;
						} // end if
						else {
							int zone = current.getCurrentCallZone();
							int active = current.getCountryIndex(itsScandinavianCode);
							if (POB_BandCountryCQ[active][zone][currBand] == false) {
								POB_BandCountryCQ[active][zone][currBand] = true;
								multi = current.getCurrentPrefix();
							} // end if
							myScandinScore = 1;
							if (isEuMe == false && (currBand == 2  || currBand == 3) ) myScandinScore = 3;	// 3 points on low bands for non-EU stations
						}
					} // end else
					if (isDupe || myScandinScore == 0) multi ="";
					if (multi.equals(getAdditional(i, 5)) == false) 
						setAdditional(multi, i, 5);
					if ((new Integer(myScandinScore)).toString().equals(getAdditional(i, 6)) == false) 
						setAdditional( (new Integer(myScandinScore)).toString(), i, 6);
				} // end if

			} // end for
		} // end if cType = 1

		else if (cType == 2)			{
			boolean[][] stateBandWorked = new boolean[current.numStateCodes+1][bands];
			Hashtable[] hashByBand = new Hashtable[bands];
			for (int i=1; i<bands; i++) hashByBand[i] = new Hashtable(activeRows);
			int myCQ;
			String mult, val;
			mult = val = "";
			String valueString = "1";
			for (int i=0; i<activeRows; i++) {
				boolean isDupe = false;
				val = mult = "";
				int currBand = convFrq((String)data[i][3]);
				if (currBand > 0) {
					if (hashByBand[currBand].containsKey(data[i][2])) isDupe = true;
					else hashByBand[currBand].put(data[i][2], valueString);
					if (homeCountry == 291 || homeCountry == 6 || homeCountry == 110 || homeCountry == 1) {	// North American station: multiplier is DX country
						int countryCode = (new Integer(additional[i][2])).intValue();
						if (countryCode == 291 || countryCode == 6 || countryCode == 110 || countryCode == 1) {		
								val = "0";		// no points for North American stations
						}
						else {
							if (countryBandWorked[countryCode][currBand] == false) {
								countryBandWorked[countryCode][currBand] = true;
								mult = getPrefix(countryCode);
							}
							if (isDupe) val = "0";
							else val = "3";
						}
					}
					else {						// other stations: multiplier is state
						// Only the first two letters of the state field are used, and "TE" is
						// mapped to "TN".
						String myState = additional[i][4].toUpperCase();
						if (myState.length() > 2) {
							myState = myState.substring(0,2);
							if (myState.equals("TE")) myState = "TN";		// Tennessee reassignment
						}
						myCQ = current.getStateIndex(myState);
						if (myCQ >= 0) {
							if (stateBandWorked[myCQ][currBand] == false) {
								stateBandWorked[myCQ][currBand] = true;
								mult = current.getStateCode(myCQ);
							} // end if
							if (isDupe) val = "0";
							else val = "3";
						}
						else {
								val = "0";		// no state: zero points
						}
					} // end else

					if (isDupe || val.equals("0")) mult = "";
					if (mult.equals(getAdditional(i, 5)) == false) setAdditional(mult, i, 5);
					if (val.equals(getAdditional(i, 6)) == false) setAdditional(val, i, 6);
				} // end if

			} // end for
		}			// end if (cType == 2) ...
		else if (cType == 3) {		// prefix multipliers

			Hashtable[] hashByBand = new Hashtable[bands];
			for (int i=1; i<bands; i++) hashByBand[i] = new Hashtable(activeRows);
			// Prefix multipliers count once over all bands, not per band.
			Hashtable hashByCall = new Hashtable(300);
			String valueString = "1";
			String mult, val;
			for (int i=0; i<activeRows; i++) {
				val = mult = "";
				int currBand = convFrq((String)data[i][3]);
				boolean isDupe = false;
				if (currBand != 0) {
					if (hashByBand[currBand].containsKey(data[i][2])) isDupe = true;
					else hashByBand[currBand].put(data[i][2], valueString);
				}
				else isDupe = true;
				
				// Multiplier will not be checked for validity
				String callWithCompression = parsePrefix((String)data[i][2]);
				if (!hashByCall.containsKey(callWithCompression)) {
					hashByCall.put(callWithCompression, valueString);
					mult = callWithCompression;
				}
				int countryCode = (new Integer(additional[i][2])).intValue();
				if (isDupe) val = "0";
				else if (countryCode == homeCountry) val = "1";
				else if (MainLogFrame.adif.getContinent(countryCode).equals(homeContinent)) {
					// Worked number: same-continent QSOs score 1 on codes 4..6 and 3 below. DX
					// scores 3 and 6.
					if (currBand >= 4) val = "1";
					else if (currBand > 0) val = "3";
				}
				else {		// DX QSO ..
					if (currBand >= 4) val = "3";
					else if (currBand > 0) val = "6";
				}
				if (isDupe || val.equals("0")) mult = "";
				if (mult.equals(getAdditional(i, 5)) == false) setAdditional(mult, i, 5);
				if (val.equals(getAdditional(i, 6)) == false) setAdditional(val, i, 6);
			} // end for
		} // end if (cType == 3) ..
		
        // Now count points per band ...
        if (cType == 1 || cType == 2 || cType == 3) {
        	// Arrays are indexed by band code - 1. QSOs count only when they have positive points.
        	qsosPerBand = new int[6];
 			multipliersPerBand = new int[6];
 			pointsPerBand = new int[6];
			for (int i=0; i<activeRows; i++) {
				int pts =0;
				if (additional[i][6].length() > 0) pts = (new Integer(additional[i][6])).intValue();
				String band = (String)data[i][3];
				String dupy = additional[i][6];
				if (band.equals("14")) {
	 				if ((new Integer(dupy)).intValue() > 0) qsosPerBand[3]++;
					if (additional[i][5].length() > 0) multipliersPerBand[3]++;
					pointsPerBand[3] += pts;
				}
				else if (band.equals("21")) {
					if ((new Integer(dupy)).intValue() > 0) qsosPerBand[4]++;
					if (additional[i][5].length() > 0) multipliersPerBand[4]++;
					pointsPerBand[4] += pts;
				}
				else if (band.equals("28")) {
					if ((new Integer(dupy)).intValue() > 0) qsosPerBand[5]++;
					if (additional[i][5].length() > 0) multipliersPerBand[5]++;
					pointsPerBand[5] += pts;
				}
				else if (band.equals("7")) {
					if ((new Integer(dupy)).intValue() > 0) qsosPerBand[2]++;
					if (additional[i][5].length() > 0) multipliersPerBand[2]++;
					pointsPerBand[2] += pts;
				}
				else if (band.equals("3.5") || band.equals("3,5")) {
					if ((new Integer(dupy)).intValue() > 0) qsosPerBand[1]++;
					if (additional[i][5].length() > 0) multipliersPerBand[1]++;
					pointsPerBand[1] += pts;
				}
				else if (band.equals("1.8") || band.equals("1,8")) {
					if ((new Integer(dupy)).intValue() > 0) qsosPerBand[0]++;
					if (additional[i][5].length() > 0) multipliersPerBand[0]++;
					pointsPerBand[0] += pts;
				}
			} // for rows
		} // end if
	} // end method recalc


	/**
	 * Return the number of QSOs per band in a contest.
	 * 
	 * @return Array of QSO count
	 */
	public int[] getQSOsPerBand () {
		return qsosPerBand;
	}
	public int[] getMultipliersPerBand () {
		return multipliersPerBand;
	}
	public int[] getPointsPerBand () {
		return pointsPerBand;
	}
	
	/**
	 * Convert the QSO date and the QSL sent/received dates of all rows.
	 */
	public void convertLogDates () {
		for (int i=0; i<activeRows; i++)	{
			data[i][0] = ADIF_ExportImport.convertDate((String)data[i][0]);
			additional[i][21] = ADIF_ExportImport.convertDate(additional[i][21]);
			additional[i][20] = ADIF_ExportImport.convertDate(additional[i][20]);
		}
		fireTableDataChanged();	
	}

	/**
	 * Find QSO that contains a particular string somewhere in the QSO record.
	 * This function is slow. Used for user-directed actions only.
	 * 
	 * @param currRow Starting row (0-n)
	 * @param searchedText Text to be found; matched case-insensitive in the table columns, exactly in the additional fields
	 * @return Row found, -1 if not found
	 */
	public int findText(int currRow, String searchedText) {
		boolean isBoolean = false;
		for (int i=currRow; i<activeRows; i++) {
		try {
			for (int j=0; j<columnNames.length; j++) {
				isBoolean = false;
				int additionalIndex = userDefinedHandler.getAdditionalIndex(j-13);
				if (additionalIndex == 0 || additionalIndex == 1 || 
						additionalIndex == 43 || additionalIndex == 44 || 
						additionalIndex == 47 || additionalIndex == 48 || additionalIndex == 70) {
					isBoolean = true;
				}
				if (isBoolean == false && data[i][j] != null) {
					// Boolean cells are skipped. Standard columns match case-insensitive
					// substrings, while additional fields need an exact match.
					if (((String)data[i][j]).toUpperCase().indexOf(searchedText.toUpperCase()) >= 0) return (i);
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		for (int j=0; j<103; j++) {
			if (searchedText.equals(additional[i][j])) return (i);
		}
	}
		return -1;
	}				// end findText
	
	/**
	 * Return the current format string.
	 * Length depends on number of active rows.
	 * 
	 * @return Format string
	 */
	String getCurrentPattern () {
    	String pattern;
    	// Worked number: 9801 rows switch to five digits, so QSO 7 is written as "00007". At 99801
    	// rows it becomes six digits.
    	if (activeRows > 99800) pattern = "000000";		// up to 999999
    	else if (activeRows > 9800) pattern = "00000";
    	else pattern = "0000";
    	return pattern;
	}

	/**
	 * Update the entries in the user data fields for one row.
	 * @param i Row
	 */
	void updateUserDefinedRow(int i) { /* Update exported fields after modifications */
		if (MainLogFrame.trace > 2) System.out.println("updateUserDefinedRow("+i+")");
		if (i >= 0) {
			//  Create number formatter instance
			DecimalFormat currFormat = (DecimalFormat)NumberFormat.getNumberInstance();
			String pattern = getCurrentPattern();
			currFormat.applyPattern(pattern);
			String s = additional[i][2]; // CTRY field
			int country=-1;
			if (s.length() > 0) country = new Integer(s).intValue();
			// Enter current prefix
			if (country >= 0) additional[i][102] = MainLogFrame.adif.getPrefix (country);
			int qsoNo;
			if (additional[i][40].length() == 0) qsoNo = qsoNumber++;
			else qsoNo = (new Integer(additional[i][40])).intValue();
			// Existing QSO numbers are reformatted to the current width. Worked number: "7"
			// becomes "0007". Empty ones get the next qsoNumber.
			additional[i][40] = currFormat.format(qsoNo);
			for (int j = 0; j < 10; j++) {
				boolean isBoolean = false;
				int additionalIndex = userDefinedHandler.getAdditionalIndex(j);
				if (additionalIndex == 0 || additionalIndex == 1 ||
					additionalIndex == 43 || additionalIndex == 44 || 
					additionalIndex == 47 || additionalIndex == 48 || additionalIndex == 70) {
					isBoolean = true;
				}
				s = additional[i][userDefinedHandler.getAdditionalIndex(j)];
				if (isBoolean == true) {
					boolean b = false;
					if (s.equalsIgnoreCase("Y") || s.equalsIgnoreCase("R") || s.equalsIgnoreCase("true")) b = true;
					// "R" also counts as set here, in addition to "Y" and "true".
					data[i][13+j] = new Boolean(b);
				}
				else data[i][13+j] = s;
			}
			fireTableRowsUpdated(i,i); // update/repaint
		}
	}
	
	/**
	 * Update the entries in the user data fields.
	 */
	void updateUserDefined() { 	/* Update exported fields after modifications */
		 if (MainLogFrame.trace > 2) System.out.println("LogTableModel: updateUserDefined: called");
		 for (int x = 0; x < 10; x++) { 			// update column headers of exported data
			if (userDefinedHandler == null) {
				System.out.println("LTM: uud: No UD handler");
				return;
			}
			// columnNames is static, so renaming user columns affects every instance and
			// getColumnNames().
			columnNames[columnNames.length-10+x] = userDefinedHandler.getName(x);
		}
		for (int rowIndex = 0; rowIndex < activeRows; rowIndex++) {
			String s = "";
			int country=0;
			try {
				country = (new Integer(additional[rowIndex][2])).intValue();
				s = "";
				if (country >= 0) s = MainLogFrame.adif.getPrefix(country);
				additional[rowIndex][102] = s;
			} catch (NumberFormatException nfe) {}
			for (int colIndex = 0; colIndex < 10; colIndex++) {
				boolean isBoolean = false;
				int additionalIndex = userDefinedHandler.getAdditionalIndex(colIndex);
				if (additionalIndex == 0 || additionalIndex == 1 ||
					additionalIndex == 43 || additionalIndex == 44 || 
					additionalIndex == 47 || additionalIndex == 48 || additionalIndex == 70) {
					isBoolean = true;
				}
				s = additional[rowIndex][userDefinedHandler.getAdditionalIndex(colIndex)];
				if (isBoolean == true) {
					boolean b = false;
					if (s.equalsIgnoreCase("Y") || s.equalsIgnoreCase("R") || s.equalsIgnoreCase("true")) b = true;
					data[rowIndex][columnNames.length-10+colIndex] = new Boolean(b);
				}
				else data[rowIndex][columnNames.length-10+colIndex] = s;
			}
		} // end for
		fireTableDataChanged();
	} // end method updateUserDefined
	
	String getHeader() {
		return defaultV4_Header;
	}
	
} // end class LogTableModel
