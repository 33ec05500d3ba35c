/*
 * Builds a read-only Swing table of award entities and marks, for each entity, the modes and bands
 * it was worked on. The entities are state-type subdivisions, CQ zones, continents, prefixes, IOTA
 * references, counties or grid squares. The constructor sizes the data array from awardType and
 * command, and builds hash indexes for counties and grids from models held statically in
 * MainLogFrame, so those models must be loaded first. scanLog calls reInit, which blanks every
 * status column and refills the name columns. It then maps each row of MainLogFrame.mainTableModel
 * to a table row and writes "w" (worked) or "wC" (worked and confirmed) into the mixed, mode and
 * band cells. Both reInit and scanLog end with fireTableDataChanged so an attached view repaints.
 */
package org.galvono;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for WAS and others.
 */
public class AwardTableModel extends AbstractTableModel {

  private static final long serialVersionUID = 1L;

  /**
   * Selects the country whose subdivisions a type-1 table shows; the constructor replaces this
   * default and reInit and scanLog compare it against fixed codes.
   */
  String command ="US";
  /**
   * Country code passed to Subdivisions.readFile in reInit; a command that matches none of the
   * listed codes keeps whatever value is already here, starting at 291.
   */
  int countryCode = 291;

  /**
   * Initial capacity of gridIndex; the table is not limited to this many grids, since Hashtable
   * grows past it.
   */
  static int maxGrids = 500;

  /**
   * Twenty-five headers whose positions match the ix constants: 0 name, 1 abbreviation, 2 mixed, 3
   * to 9 the modes CW through EME, and 10 to 24 the bands 1.8 through 1300.
   */
  static final String[] columnNames =
  {  Messages.getString("AwardTableModel.1"), Messages.getString("AwardTableModel.2"),
    Messages.getString("AwardTableModel.3"), "CW",
    "SSB","RTTY","SSTV","DIG","SAT","EME",
    "1.8","3.5","7","10","14","18","21","24.5","28","50",
    "144","220","432","902","1300"};

  /**
   * One width per column (25 entries) for each award type; getColumnWidth uses this array for type
   * 1 and for any type it does not list.
   */
  static int[] WAS_ColumnWidth = {72,24,35,11,20,25,1,1,15,1,12,12,10,10,10,10,10,17,10,12,17,0,0,0,0};
  static int[] WAZ_ColumnWidth = {27,1,30,19,20,25,25,15,1,21,12,12,10,10,10,10,10,19,10,12,17,0,0,0,0};
  static int[] WAC_ColumnWidth = {53,30,30,19,21,27,27,19,1,25,12,12,8,10,10,10,10,20,10,12,17,0,17,0,25};
  static int[] WPX_ColumnWidth = {30,1,30,11,20,25,25,13,1,1,12,12,8,10,10,10,10,17,10,1,1,0,1,0,1};
  static int[] USCA_ColumnWidth = {54,20,30,18,22,25,25,17,1,1,13,13,8,10,10,10,10,19,10,12,17,0,17,0,25};
  static int[] IOTA_ColumnWidth = {39,32,28,18,21,25,25,17,1,1,12,12,8,10,10,10,10,21,10,11,17,0,17,0,24};
  static int[] VUCC_ColumnWidth = {65,1,30,1,1,2,2,1,20,1,1,1,1,1,1,1,1,1,1,12,17,15,17,15,25};

  /**
   * Six continents in row order for the continent table; reInit copies names to column 0 and
   * continentAbbr to column 1, whose values getContinentIndex matches against adif.getContinent.
   */
  static final String[] continentNames = {Messages.getString("AwardTableModel.26"), Messages.getString("AwardTableModel.27"), 
                                          Messages.getString("AwardTableModel.28"), Messages.getString("AwardTableModel.29"), 
                                          Messages.getString("AwardTableModel.30"), 
                                          Messages.getString("AwardTableModel.31")};
  static final String[] continentAbbr = {Messages.getString("AwardTableModel.32"), Messages.getString("AwardTableModel.33"), 
                                         Messages.getString("AwardTableModel.34"), Messages.getString("AwardTableModel.35"), 
                                         Messages.getString("AwardTableModel.36"), 
                                         Messages.getString("AwardTableModel.37")};

  /* Contains the data */
  private Object[][] data;
  /**
   * Can fall below data.length when reInit shortens a subdivision table, and setValueAt raises it
   * again when it writes past it.
   */
  private int rowCount=0;         // Number of rows

  /**
   * With a type outside 1 to 7 the constructor leaves data null and rowCount 0, so getValueAt
   * answers "" for every cell.
   */
  private int awardType = 0;     // Kind of table (same as award)
  // used table: 1=States 2=Zones 3=Continents 4=Prefixes 5=IOTA 6=US/CA Counties 7=VUCC grids

  public static final int ixState = 0, ixZone = 0, ixContinent = 0,
  ixPrefix = 0, ixCounty=0, ixNumber = 0, ixGridsquare = 0, ixAbbr = 1,
  ixMixed = 2, ixCW = 3, ixSSB = 4, ixRTTY = 5, ixSSTV = 6, 
  ixDIG = 7, ixSAT = 8, ixEME = 9,
  ix1_8 = 10, ix3_5 = 11, ix7 = 12, ix10 = 13, ix14 = 14, ix18 = 15, 
  ix21 = 16, ix24_5 = 17, ix28 = 18, ix50 = 19, ix144 = 20, ix220 = 21, 
  ix432 = 22, ix902 = 23, ix1300 = 24;

  /**
   * Values for the filter argument of scanLog; they restrict only the band columns to log rows of
   * one mode, while ixFilterAll counts every mode.
   */
  public static final int ixFilterAll = 0, ixFilterCW = 1, ixFilterSSB = 2,
  ixFilterRTTY = 3, ixFilterSSTV = 4, ixFilterDIG = 5, ixFilterSAT = 6, ixFilterEME = 7;

  /**
   * Constructor.
   */
  public AwardTableModel (int awardType, String command) {
    // Types 1 to 5 only size the array here and leave the names to reInit; types 6 and 7 also
    // build their lookup tables from the county model or the log.
    this.awardType = awardType;
    this.command = command;
    // Each count is the most rows the subdivision table can show for that country; reInit may
    // lower it but never raises it.
    if (this.awardType == 1) {
      if (command.equals("US")) {
        rowCount = 50;
      }
      else if (command.equals("CA")) {
        rowCount = 13;
      }
      else if (command.equals("FR")) {
        rowCount = 92;
      }
      else if (command.equals("FRC")) {
        rowCount = 2;
      }
      else if (command.equals("BE")) {
        rowCount = 10;
      }
      else if (command.equals("DK")) {
        rowCount = 14;
      }
      else if (command.equals("DE")) {
        rowCount = 24;
      }
      else if (command.equals("NL")) {
        rowCount = 12;
      }
      else if (command.equals("PT")) {
        rowCount = 18;
      }
      else if (command.equals("CH")) {
        rowCount = 26;
      }
      else if (command.equals("MX")) {
        rowCount = 32;
      }
      else if (command.equals("AR")) {
        rowCount = 24;
      }
      else if (command.equals("CL")) {
        rowCount = 13;
      }
      else if (command.equals("PY")) {
        rowCount = 18;
      }
      else if (command.equals("UY")) {
        rowCount = 19;
      }
      else if (command.equals("AU")) {
        rowCount = 8;
      }
      else if (command.equals("NZ")) {
        rowCount = 16;
      }
      else if (command.equals("PL")) {
        rowCount = 16;
      }
      else if (command.equals("RO")) {
        rowCount = 42;
      }
      else if (command.equals("ES")) {
        rowCount = 47;
      }
      else if (command.equals("SE")) {
        rowCount = 21;
      }
      else if (command.equals("JP")) {
        rowCount = 47;
      }
      else if (command.equals("BR")) {
        rowCount = 27;
      }
      else if (command.equals("KR")) {
        rowCount = 16;
      }
      else if (command.equals("AT")) {
        rowCount = 102;
      }
      else if (command.equals("BG")) {
        rowCount = 28;
      }
      else if (command.equals("FI")) {
        rowCount = 430;
      }
      else if (command.equals("ITs")) {
        rowCount = 4;
      }
      else if (command.equals("HU")) {
        rowCount = 20;
      }
      else if (command.equals("IT")) {
        rowCount = 99;
      }
      else if (command.equals("NO")) {
        rowCount = 19;
      }
      else if (command.equals("PH")) {
        rowCount = 79;
      }
      else if (command.equals("CZ")) {
        rowCount = 86;
      }
      else if (command.equals("SK")) {
        rowCount = 76;
      }
      // An unknown command leaves rowCount at 0, so the table has no rows. reInit shortens the table
      // to the number of subdivisions it reads when that is smaller than the count here.
      data = new String[rowCount][columnNames.length];
    }
    else if (this.awardType == 2) { // CQZONES
      rowCount = 40;
      data = new String[rowCount][columnNames.length];
    }
    else if (this.awardType == 3) { // Continents
      rowCount = 6;
      data = new String[rowCount][columnNames.length];
    }
    else if (this.awardType == 4) { // Prefixes
      // Rows are later placed at the positions getPrefixIndex reports, so the array needs exactly
      // as many rows as the prefix model holds.
      rowCount = MainLogFrame.stModel.getPrefixCount();
      data = new String[rowCount][columnNames.length];
    }
    else if (this.awardType == 6) { // US/CA Counties Model
      // Capacity 3077 and load factor 1.0; each key is the county value followed directly by the
      // state abbreviation value, so county "Lake" in "OH" becomes "LakeOH", and scanLog builds
      // the same key from log columns 16 and 14.
      countyIndex = new Hashtable(3077, 1.0f);
      rowCount = MainLogFrame.countyModel.getRowCount();
      data = new String[rowCount][columnNames.length];
      // FIXME: maybe there is a faster way!
      for (int x=0; x<rowCount; x++) {
        countyIndex.put(MainLogFrame.countyModel.getValueAt(x,CountyTableModel.ixCounty).toString() + MainLogFrame.countyModel.getValueAt
            (x,CountyTableModel.ixStateAbb).toString(), new Integer(x));
      }
      return;
    }
    else if (this.awardType == 5) { /* IOTA */
      rowCount = MainLogFrame.iotaModel.size();
      data = new String[rowCount][columnNames.length];
    }
    else if (this.awardType == 7) { /* VUCC grids: grid square -> row index */
      gridIndex = new Hashtable(maxGrids, 0.98f);
      // The grid table is built from the log as it stands now; grids first logged after
      // construction have no row until a new model is made.
      int maxentries = MainLogFrame.mainTableModel.getRowCount();
      int count = 0;
      String s;
      for (int x=0; x< maxentries; x++) {
        // Grids are upper-cased and cut to four characters, so "fn31pr" and "FN31" share the key
        // "FN31".
        s = MainLogFrame.mainTableModel.getAdditional(x, 19).toUpperCase();
        if (s.length()>4) s = s.substring(0, 4);
        // Only the first sighting of a grid gets an index, so the indices run 0 to n-1 in log
        // order and rowCount becomes the number of distinct grids.
        if (s.length()>0)
          if (gridIndex.get(s)==null) gridIndex.put(s, new Integer(count++));
      }
      rowCount = gridIndex.size();
      data = new String[rowCount][columnNames.length];
      return;
    }
    else
      System.err.println("ATM: " + Messages.getString("AwardTableModel.72"));
  }

  /**
   * Removes all entries so that the table can be filled newly.
   */
  public void reInit() {
    // Precondition: the constructor has sized data; this method only writes cells below rowCount.
    int x;
    String empty = "";

    Subdivisions subdivisions;
    // Clears the mixed, mode and band cells of every row so a new scan starts from nothing;
    // columns 0 and 1 are written by the type branches below.
    for (x = 0; x<rowCount; x++) {
      data[x][ix1_8] = empty;
      data[x][ix3_5] = empty;
      data[x][ix7] = empty;
      data[x][ix10] = empty;
      data[x][ix14] = empty;
      data[x][ix18] = empty;
      data[x][ix21] = empty;
      data[x][ix24_5] = empty;
      data[x][ix28] = empty;
      data[x][ix50] = empty;
      data[x][ix144] = empty;
      data[x][ix220] = empty;
      data[x][ix432] = empty;
      data[x][ix902] = empty;
      data[x][ix1300] = empty;
      data[x][ixCW] = empty;
      data[x][ixSSB] = empty;
      data[x][ixRTTY] = empty;
      data[x][ixSSTV] = empty;
      data[x][ixDIG] = empty;
      data[x][ixSAT] = empty;
      data[x][ixEME] = empty;
      data[x][ixMixed] = empty;
    }
    if (awardType == 1) {
      // Without a county model the type-1 name columns are not written and keep whatever they held
      // before.
      if(MainLogFrame.countyModel != null) {
        subdivisions = new Subdivisions();
        if (command.equals("US")) {
          // Needs at least 50 entries because the loop reads states[x] for every row. For each
          // string of length n, the name is the first n-4 characters and the abbreviation is
          // characters n-3 and n-2: "Texas[TX]" gives "Texas" and "TX".
          String[] states = MainLogFrame.countyModel.getStates(-1);
          if (states != null)  {
            for (x = 0; x<rowCount; x++) {
              String s = states[x];
              data[x][0] = s.substring(0, s.length()-4);
              data[x][1] = s.substring(s.length()-3, s.length()-1);
            }
          }
        }
        else {
          // Only the readFile call below uses the code chosen here; rows in scanLog are matched
          // against the same numbers written out again there.
          if (command.equals("CA"))
            countryCode = 1;
          else if (command.equals("BE"))
            countryCode = 209;
          else if (command.equals("FRC"))
            countryCode = 214;
          else if (command.equals("DK"))
            countryCode = 221;
          else if (command.equals("FR"))
            countryCode = 227;
          else if (command.equals("DE"))
            countryCode = 230;
          else if (command.equals("NL"))
            countryCode = 263;
          else if (command.equals("PT")) // Portugal
            countryCode = 272;
          else if (command.equals("CH"))
            countryCode = 287;
          else if (command.equals("MX"))
            countryCode = 50;
          else if (command.equals("AR")) // Argentina
            countryCode = 100;
          else if (command.equals("CL")) // Chile
            countryCode = 112;
          else if (command.equals("PY")) // Paraguay
            countryCode = 132;
          else if (command.equals("UY")) // Uruguay
            countryCode = 144;
          else if (command.equals("AU")) // Australia
            countryCode = 150;
          else if (command.equals("NZ")) // New Zealand
            countryCode = 170;
          else if (command.equals("PL")) // Poland
            countryCode = 269;
          else if (command.equals("RO")) // Romania
            countryCode = 275;
          else if (command.equals("ES")) // Spain
            countryCode = 281;
          else if (command.equals("SE")) // Sweden
            countryCode = 284;
          else if (command.equals("JP")) // Japan
            countryCode = 339;
          else if (command.equals("BR")) // Brasil
            countryCode = 108;
          else if (command.equals("KR")) // Korea
            countryCode = 137;
          else if (command.equals("AT")) // Austria
            countryCode = 206;
          else if (command.equals("BG")) // Bulgaria
            countryCode = 212;
          else if (command.equals("FI")) // Finland
            countryCode = 224;
          else if (command.equals("ITs")) // Sardinia
            countryCode = 225;
          else if (command.equals("HU")) // Hungary
            countryCode = 239;
          else if (command.equals("IT")) // Italy
            countryCode = 248;
          else if (command.equals("NO")) // Norway
            countryCode = 266;
          else if (command.equals("PH")) // Philippines
            countryCode = 375;
          else if (command.equals("CZ")) // Czech Republic
            countryCode = 503;
          else if (command.equals("SK")) // Slovak Republic
            countryCode = 504;
          // Reads the subdivision list for the country code picked above. A list shorter than
          // rowCount shortens the table to it.
          subdivisions.readFile(countryCode, "");		// Get subdivisions of the chosen DXCC.
          // When the file lists fewer subdivisions than the constructor allowed, rowCount drops to
          // that length and stays lower on later calls, because the minimum is taken against the
          // current rowCount.
          String[] states = subdivisions.getStates("");
          if (states != null) {
            rowCount = Math.min(rowCount, states.length);
            for (x = 0; x<rowCount; x++) {
              String s = states[x];
              data[x][0] = s;
              // Column 1 holds the short form that Subdivisions derives from the full name.
              data[x][1] = subdivisions.primaryToShort(s);
            }
          }
        }
      }
    }
    else if (awardType == 2) {
      // Zone numbers are padded to two digits: row 4 becomes "05" and row 11 becomes "12"; the
      // abbreviation column is left empty.
      for (x = 0; x<rowCount; x++) {
        String s = new Integer(x+1).toString();
        if (s.length() < 2)
          data[x][0] = "0" + s;
        else
          data[x][0] = s;
        data[x][1] = "";
      }
    }
    else if (awardType == 3) {
      // Continent rows keep the fixed order of the two continent arrays.
      for (x = 0; x<rowCount; x++) {
        // Both continent arrays must have exactly rowCount (6) entries.
        data[x][0] = continentNames[x];
        data[x][1] = continentAbbr[x];
      }
    }
    else if (awardType == 4) { /* Prefixes */
      // Rows are filled at the index the prefix model gives, not in enumeration order. This needs
      // those indices to cover 0..rowCount-1.
      Enumeration prefixes = MainLogFrame.stModel.getPrefixes();
      for (x = 0; x<rowCount; x++) {
        // The enumeration must yield at least rowCount prefixes or nextElement throws.
        String s = (String) prefixes.nextElement();
        int index = MainLogFrame.stModel.getPrefixIndex(s);
        data[index][0] = s;
        data[index][1] = "";
      }
    }
    else if (awardType == 6) { /* Counties */
      for (x = 0; x<rowCount; x++) {
        // Name and abbreviation come straight from the county model, row for row, so table row x
        // is county-model row x and matches the index stored in countyIndex.
        data[x][0] = MainLogFrame.countyModel.getValueAt(x, CountyTableModel.ixCounty);
        data[x][1] = MainLogFrame.countyModel.getValueAt(x, CountyTableModel.ixStateAbb);
      }
      // FIXME: maybe there is a faster way!
      for (x = 0; x<rowCount; x++) {
        // Put replaces an existing mapping for the same key, so the index ends up holding the
        // county model's current row numbers.
        countyIndex.put(MainLogFrame.countyModel.getValueAt(x,CountyTableModel.ixCounty).toString() + MainLogFrame.countyModel.getValueAt
            (x,CountyTableModel.ixStateAbb).toString(), new Integer(x));
      }
    }
    else if (awardType == 5) { /* IOTAs */
      for (x = 0; x<rowCount; x++) {
        // Column 0 holds the IOTA number and column 1 its prefix, taken from iotaModel row by row.
        data[x][0] = MainLogFrame.iotaModel.getValueAt(x, IOTA_TableModel.ixNumber);
        data[x][1] = MainLogFrame.iotaModel.getValueAt(x, IOTA_TableModel.ixPrefix);
      }
    }
    else if (awardType == 7) { /* VUCC */
      // Hashtable enumeration order is arbitrary, so each grid is written at its stored index
      // rather than in loop order; that keeps rows lined up with the indexes scanLog looks up.
      Enumeration E = gridIndex.keys();
      String s;
      int count = 0;
      int index;
      while (E.hasMoreElements()) {
        s = (String) E.nextElement();
        try {
          index = ((Integer) gridIndex.get(s)).intValue();
          data[index][0] = s;
          data[index][1] = "";
        }
        catch (Exception e) { }
        count++;
      }
    }
    else
      System.err.println(Messages.getString("AwardTableModel.114"));

    // Tells listeners that every cell may have changed, including the row count.
    fireTableDataChanged();
  }

  /**
   * Returns number of columns for the model.
   */
  public int getColumnCount() {
    return columnNames.length;
  }

  /**
   * Returns number of rows for the table model.
   */
  public int getRowCount() {
    return rowCount;
  }

  /**
   * Returns the specified column header name.
   */
  public String getColumnName(int col) {
    // Column 0, and for types 5 and 6 also column 1, get award-specific headers; every other
    // column uses columnNames.
    if (col == 0  &&  awardType == 2)
      return Messages.getString("AwardTableModel.115");
    if (col == 0  &&  awardType == 3)
      return Messages.getString("AwardTableModel.116");
    if (col == 0  &&  awardType == 4)
      return Messages.getString("AwardTableModel.117");
    if (col == 0  &&  awardType == 7)
      return Messages.getString("AwardTableModel.118");
    if (awardType == 6) {
      if (col == 0)
        return Messages.getString("AwardTableModel.119");
      else if (col == 1)
        return Messages.getString("AwardTableModel.120");
    }
    else if (awardType == 5) {
      if (col == 0)
        return Messages.getString("AwardTableModel.121");
      else if (col == 1)
        return Messages.getString("AwardTableModel.122");
    }
    return columnNames[col];
  }

  /**
   * Returns the value at (row,col), or an empty string for rows beyond the data.
   */
  public Object getValueAt (int row,int col) {
    // Rows at or beyond rowCount read as "" instead of throwing. scanLog relies on this when an index
    // lands past the table, for example CQ zone 41.
    if (row < rowCount)
      return data[row][col];
    else
      return "";
  }

  /**
   * Class of selected column.
   */
  public Class getColumnClass (int col) {
    // Every column reports the class of cell (0,0); with no rows getValueAt returns "", so the
    // class is String.
    return getValueAt (0,0).getClass ();
  }

  /**
   * Says whether the User can edit any cell.
   */
  public boolean isCellEditable (int row,int col) {
    // The table is filled only by reInit and scanLog, never by the user.
    return false;
  }

  /**
   * Updates a value at specified parameters.
   */
  public void setValueAt (Object aValue, int row, int col) {
    try {
      // A row at or past data.length throws, the exception is swallowed and the write is lost; a
      // row between rowCount and data.length is written and rowCount grows to row + 1.
      data[row][col] = aValue;
      if (row >= rowCount) rowCount = row + 1;
    }
    catch (Exception e)
        {
    }
  }

  /**
   * Gets the column width from parameter.
   */
  public int getColumnWidth(int column) {
    // Type 1 and any unlisted type fall through to the WAS widths; the column must lie in 0 to 24.
    if (awardType==2) return WAZ_ColumnWidth[column];
    if (awardType==3) return WAC_ColumnWidth[column];
    if (awardType==4) return WPX_ColumnWidth[column];
    if (awardType==6) return USCA_ColumnWidth[column];
    if (awardType==5) return IOTA_ColumnWidth[column];
    if (awardType==7) return VUCC_ColumnWidth[column];
    return WAS_ColumnWidth[column];
  }

  /**
   * Gets continent index to calculate WAC award.
   * @param continent continent abbreviation
   * @return index or -1 (not found)
   */
  int getContinentIndex(String continent) {
    // Precondition: reInit has filled column 1 of every row, as it does for the continent table
    // before scanLog calls this.
    for (int x=0; x < rowCount; x++)
      if (data[x][1].equals(continent))
        return x;
    return -1;
  }

  /**
   * Scans log database to calculate WAS, IOTA, etc. awards (MAIN).
   */
  public synchronized void scanLog(int filter) {
    // Synchronized so two scans on the same model cannot interleave their writes.
    String s1, s2, s3;
    String worked, modeworked, mode;
    int x, countrycode;

    int indice;

    // The log row count is read before reInit and is not read again during the scan.
    int maxutables = MainLogFrame.mainTableModel.getRowCount();
    // Each scan rebuilds the marks from scratch, so repeated calls do not pile up old results.
    reInit();

    for (x = 0; x < maxutables; x++) {

      /* We must get state value that is in element 14 of the table */
      s1 = MainLogFrame.mainTableModel.getAdditional(x, 14);
      // Additional column 2 holds the country code; a blank or non-numeric value leaves
      // countrycode at -1, which matches no award rule.
      s2 = MainLogFrame.mainTableModel.getAdditional(x, 2);
      countrycode = -1;
      try {
        countrycode = new Integer(s2).intValue();
      }
      catch (NumberFormatException e) {}

      /* State awards need a state on the row */
      if (awardType == 1  &&  (s1 == null || s1.length()==0))
        continue;
      // Only award types 1 to 7 get past this point; any other type skips every log row.
      if (awardType == 1 || awardType == 2 || awardType == 3 || awardType == 4 || awardType == 6
          || awardType == 5 || awardType == 7) {}
      else continue;

      /* Map the row to a table index for the selected award. */
      if (awardType == 1) {
        // For the US table, rows from three country codes (291, 6 and 110) count toward the
        // states. For the other tables only rows whose code matches the command count, and FR also
        // accepts 214. Unmatched rows get -2 and are skipped silently.
        if (command.equals("US") && ( /* State */
            countrycode == 291 || /* United States */
            countrycode == 6 || /* Alaska */
            countrycode == 110 /* Hawaii */
        )) {
          // The state value is upper-cased before lookup; an unknown state returns a negative
          // index that is reported below if it is -1.
          indice = MainLogFrame.countyModel.getShortIndex(s1.toUpperCase());
        }
        else if ((command.equals("FR") && (
            countrycode == 227 ||
            countrycode == 214
        )) ||
            (command.equals("FRC") && countrycode == 214) ||
            (command.equals("CA") && countrycode == 1) ||
            (command.equals("BE") && countrycode == 209) ||
            (command.equals("DK") && countrycode == 221) ||
            (command.equals("DE") && countrycode == 230) ||
            (command.equals("NL") && countrycode == 263) ||
            (command.equals("PT") && countrycode == 272) ||
            (command.equals("CH") && countrycode == 287) ||
            (command.equals("MX") && countrycode == 50) ||
            (command.equals("AR") && countrycode == 100) || // Argentina
            (command.equals("CL") && countrycode == 112) || // Chile
            (command.equals("PY") && countrycode == 132) || // Paraguay
            (command.equals("UY") && countrycode == 144) || // Uruguay
            (command.equals("AU") && countrycode == 150) || // Australia
            (command.equals("NZ") && countrycode == 170) || // NewZealand
            (command.equals("PL") && countrycode == 269) || // Poland
            (command.equals("RO") && countrycode == 275) || // Romania
            (command.equals("ES") && countrycode == 281) || // Spain
            (command.equals("JP") && countrycode == 339) || // Japan
            (command.equals("BR") && countrycode == 108) || // Brasil
            (command.equals("KR") && countrycode == 137) || // Korea
            (command.equals("AT") && countrycode == 206) || // Austria
            (command.equals("BG") && countrycode == 212) || // Bulgaria
            (command.equals("FI") && countrycode == 224) || // Finland
            (command.equals("ITs") && countrycode == 225) || // Sardinia
            (command.equals("HU") && countrycode == 239) || // Hungary
            (command.equals("IT") && countrycode == 248) || // Italy
            (command.equals("NO") && countrycode == 266) || // Norway
            (command.equals("PH") && countrycode == 375) || // Philippines
            (command.equals("CZ") && countrycode == 503) || // Czech Rep.
            (command.equals("SK") && countrycode == 504) || // Slovak Rep.
            (command.equals("SE") && countrycode == 284) // Sweden
        ) {
          // The subdivision file is read again for each matching log row. Code 214 uses the file
          // for 227, except for the FRC award.
          Subdivisions subdivisions = new Subdivisions();
          subdivisions.readFile(countrycode == 214 && !command.equals("FRC") ? 227 : countrycode, ""); // Get subdivisions of res. DXCC
          // The index comes from the state value matched against the freshly read subdivision
          // list.
          indice = subdivisions.getShortIndex(s1);
        }
        else
          indice = -2;
      }
      else if (awardType == 2) { // CQZ
        // The zone comes from additional column 8. When that is blank and the country code is
        // valid, adif supplies the country's zone instead.
        s2 = MainLogFrame.mainTableModel.getAdditional(x, 8);
        if (s2.length()==0 && countrycode>0)
          s2 = MainLogFrame.adif.getCqZone(countrycode);
        // A zone value holding both '-' and '/' is replaced by "-2", which parses to -2 and gives
        // index -3, so the row is reported by the -3 branch below. A null zone throws during
        // parsing and becomes -2. "05" gives index 4, and "0" gives -1, which is reported.
        if (s2!=null && s2.indexOf("-")>=0 && s2.indexOf("/")>=0)
          s2 = "-2";
        try { indice = new Integer(s2).intValue()-1; }
        catch (Exception e) {indice = -2;}
      }
      else if (awardType == 3) { // Continents
        indice = -2;
        // The country code is parsed again; only a positive code is looked up, and an unknown
        // continent gives -1 from getContinentIndex, which is reported.
        try { countrycode = new Integer(s2); }
        catch (Exception e) {countrycode = -1;}
        if (countrycode > 0) {
          s2 =  MainLogFrame.adif.getContinent(countrycode);
          indice = getContinentIndex(s2);
        }
      }
      else if (awardType == 4) { /* Prefixes */
        // The prefix comes from additional column 10; an empty prefix gives -3, which only prints
        // the row number.
        s2 = MainLogFrame.mainTableModel.getAdditional(x, 10);
        if (s2.length()>0) {
          indice = MainLogFrame.stModel.getPrefixIndex(s2);
        }
        else indice = -3;
      }
      else if (awardType == 6) {
        // Builds the same county-plus-state key as the constructor, from log columns 16 and 14. A
        // missing key yields null, its unboxing throws, and the catch turns it into -2.
        s2 = MainLogFrame.mainTableModel.getAdditional(x, 16);
        if (s2!=null && s2.length()>0) {
          Integer ii = (Integer) countyIndex.get(s2 +
              MainLogFrame.mainTableModel.getAdditional(x, 14));
          try { indice = (int) ii; }
          catch (Exception e) {indice = -2;}
        }
        else indice = -2;
      }
      else if (awardType == 5) { /* IOTA */
        s2 = MainLogFrame.mainTableModel.getAdditional(x, 23);
        indice = -2;
        // References shorter than six characters, such as "EU-5", are skipped; "EU-005" is long
        // enough to be looked up.
        if (s2.length() >= 6)
          indice = MainLogFrame.iotaModel.getNumberIndex(s2);
      }
      else if (awardType == 7) { /* GRID */
        // Applies the same upper-casing and four-character cut as the constructor so the key
        // matches; a grid absent from gridIndex unboxes null, throws and becomes -2.
        s2 = MainLogFrame.mainTableModel.getAdditional(x, 19).toUpperCase();
        if (s2.length()>4) s2 = s2.substring(0, 4);
        if (s2.length()>0) {
          Integer ii = (Integer) gridIndex.get(s2);
          try { indice = (int) ii; }
          catch (Exception e) {indice = -2;}
        }
        else indice = -2;
      }
      else
        break;
      // Only a non-negative index updates cells. -1 prints the log row, state and call; -3 prints
      // just the log row; -2 and any other negative value pass silently.
      if (indice >= 0) {

        /* Item verified */
        mode = MainLogFrame.mainTableModel.getValueAt(x, 4).toString();

        // Any case of "Y" in additional column 1 counts as confirmed.
        String confirmed = MainLogFrame.mainTableModel.getAdditional(x, 1);

        if (confirmed.equalsIgnoreCase("Y"))
          worked = "wC";
        else
          worked = "w";
        // A cell already at "wC" is never lowered: an unconfirmed row after a confirmed one leaves
        // "wC", and a confirmed row after an unconfirmed one turns "w" into "wC".
        if (getValueAt(indice, ixMixed).toString().equals("wC"))
          worked = "wC";
        setValueAt(worked, indice, ixMixed);

        if (confirmed.equalsIgnoreCase("Y"))
          modeworked = "wC";
        else
          modeworked = "w";

        /* ixCW .. ixEME */
        if (mode.equals("CW")) {
          if (getValueAt(indice, ixCW).toString().equals("wC"))
            modeworked = "wC";
          setValueAt(modeworked, indice, ixCW);
        }
        else if (mode.equals("SSB")) {
          if (getValueAt(indice, ixSSB).toString().equals("wC"))
            modeworked = "wC";
          setValueAt(modeworked, indice, ixSSB);
        }
        else if (mode.equals("RTTY")) {
          if (getValueAt(indice, ixRTTY).toString().equals("wC"))
            modeworked = "wC";
          setValueAt(modeworked, indice, ixRTTY);
        }
        else if (mode.equals("SSTV")) {
          if (getValueAt(indice, ixSSTV).toString().equals("wC"))
            modeworked = "wC";
          setValueAt(modeworked, indice, ixSSTV);
        }
        else if (mode.equals("DIG")) {
          if (getValueAt(indice, ixDIG).toString().equals("wC"))
            modeworked = "wC";
          setValueAt(modeworked, indice, ixDIG);
        }
        else if (mode.equals("SAT")) {
          if (getValueAt(indice, ixSAT).toString().equals("wC"))
            modeworked = "wC";
          setValueAt(modeworked, indice, ixSAT);
        }
        else if (mode.equals("EME")) {
          if (getValueAt(indice, ixEME).toString().equals("wC"))
            modeworked = "wC";
          setValueAt(modeworked, indice, ixEME);
        }
        /* ix14 .. ix1300  */
        if (
            filter == ixFilterAll ||
                (filter == ixFilterCW && mode.equals("CW")) ||
                (filter == ixFilterSSB && mode.equals("SSB")) ||
                (filter == ixFilterRTTY && mode.equals("RTTY")) ||
                (filter == ixFilterSSTV && mode.equals("SSTV")) ||
                (filter == ixFilterDIG && mode.equals("DIG")) ||
                (filter == ixFilterSAT && mode.equals("SAT")) ||
                (filter == ixFilterEME && mode.equals("EME"))
            ) {

          if (confirmed.equalsIgnoreCase("Y"))
            worked = "wC";
          else
            worked = "w";
          // The band comes from main table column 3. Comma forms are accepted for 1.8, 3.5 and
          // 24.5, and any band string not listed leaves the band columns untouched.
          s3 = MainLogFrame.mainTableModel.getValueAt(x, 3).toString();

          if (s3.equals("14")) {
            if (getValueAt(indice, ix14).toString().equals("wC"))
              worked = "wC";
            setValueAt(worked, indice, ix14);
          }
          else if (s3.equals("21")) {
            if (getValueAt(indice, ix21).toString().equals("wC"))
              worked = "wC";
            setValueAt(worked, indice, ix21);
          }
          else if (s3.equals("28")) {
            if (getValueAt(indice, ix28).toString().equals("wC"))
              worked = "wC";
            setValueAt(worked, indice, ix28);
          }
          else if (s3.equals("7")) {
            if (getValueAt(indice, ix7).toString().equals("wC"))
              worked = "wC";
            setValueAt(worked, indice, ix7);
          }
          else if (s3.equals("3.5")  ||  s3.equals("3,5")) {
            if (getValueAt(indice, ix3_5).toString().equals("wC"))
              worked = "wC";
            setValueAt(worked, indice, ix3_5);
          }
          else if (s3.equals("1.8")  ||  s3.equals("1,8")) {
            if (getValueAt(indice, ix1_8).toString().equals("wC"))
              worked = "wC";
            setValueAt(worked, indice, ix1_8);
          }
          else if (s3.equals("10")) {
            if (getValueAt(indice, ix10).toString().equals("wC"))
              worked = "wC";
            setValueAt(worked, indice, ix10);
          }
          else if (s3.equals("18")) {
            if (getValueAt(indice, ix18).toString().equals("wC"))
              worked = "wC";
            setValueAt(worked, indice, ix18);
          }
          else if (s3.equals("24.5")  ||  s3.equals("24,5")) {
            if (getValueAt(indice, ix24_5).toString().equals("wC"))
              worked = "wC";
            setValueAt(worked, indice, ix24_5);
          }
          else if (s3.equals("50")) {
            if (getValueAt(indice, ix50).toString().equals("wC"))
              worked = "wC";
            setValueAt(worked, indice, ix50);
          }
          else if (s3.equals("144")) {
            if (getValueAt(indice, ix144).toString().equals("wC"))
              worked = "wC";
            setValueAt(worked, indice, ix144);
          }
          else if (s3.equals("220")) {
            if (getValueAt(indice, ix220).toString().equals("wC"))
              worked = "wC";
            setValueAt(worked, indice, ix220);
          }
          else if (s3.equals("432")) {
            if (getValueAt(indice, ix432).toString().equals("wC"))
              worked = "wC";
            setValueAt(worked, indice, ix432);
          }
          else if (s3.equals("902")) {
            if (getValueAt(indice, ix902).toString().equals("wC"))
              worked = "wC";
            setValueAt(worked, indice, ix902);
          }
          else if (s3.equals("1300")) {
            if (getValueAt(indice, ix1300).toString().equals("wC"))
              worked = "wC";
            setValueAt(worked, indice, ix1300);
          }
        }
      }
      else if (indice == -1) {
        // The call sign printed with the row and state comes from main table column 2.
        s3 = MainLogFrame.mainTableModel.getValueAt(x, 2).toString();

        System.out.println(Messages.getString("AwardTableModel.246")
            + x + ", State=" + s1 + ", call=" + s3);
      }
      else if (indice == -3) {
        System.out.println(Messages.getString("AwardTableModel.247") +
            x);
      }
    }
    // Notifies listeners once after the whole log has been applied, rather than once per cell.
    fireTableDataChanged();
  }

  /** Maps county keys (column 3 + column 1 of the county model) to row indices. */
  private Hashtable countyIndex = null;

  /**
   * Maps grid squares (VUCC) to row indices.
   */
  private Hashtable gridIndex = null;

}
