/*
 * Tracks which countries have been worked and confirmed, by band and mode, and shows one country's
 * status as a read-only table of two rows and eleven band columns. registerCountry resolves each
 * contact to a country name and creates or updates that country's 13x9 status grid, whose cells
 * hold bit 1 for worked and bit 2 for confirmed; it also records the contact's prefix. setCountry
 * copies two mode columns of one grid into the display rows that getValueAt reads. reinit empties
 * the indexes and the display.
 */
package org.galvono;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.table.AbstractTableModel;

public class StatusTableModel extends AbstractTableModel {
	/**
	 * So serialization doesn't complain...
	 */
	private static final long serialVersionUID = 1L;
	//
    private final String[]bands = {
        "1.8", "3.5",
        "7", "10", "14", "18", "21", "24", "28",
        "50","144",
    };
    private final int[]columnWidths = {19,19,10,17,17,17,18,16,18,16,22};
    private Object[][] statusDisplay;
    /**
     * countryTables fills from slot 0 in registration order. countryIndex maps a country name to
     * its slot plus one, so a stored value is never 0.
     */
    private CountryTable[] countryTables = new CountryTable[535]; //Enough room for now...
    private Hashtable countryIndex = new Hashtable(535);
    /**
     * Maps each prefix seen to the order in which it was first registered, starting at 0.
     */
    private Hashtable prefixIndex = new Hashtable(2000,(float).98);
    private int countryCount = 0;
    private int continentCount = 0;

    public StatusTableModel() {
        super();
        statusDisplay = new String[2][bands.length];
        reinit();
    }

    public int getColumnCount() {
        return bands.length;
    }

    public int getRowCount() {
        return 2;
    }

    public String getColumnName(int column) {
        return bands[column];
    }

    public Object getValueAt(int row, int column) {
        return statusDisplay[row][column];
    }

    public Class getColumnClass(int column) {
        return getValueAt(0, column).getClass();
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }

    public void setValueAt(Object value, int row, int column) {
    }

	public int getColumnWidth(int column) {
		return columnWidths[column];
	}

	/**
	 * Only the country count is reset in countryTables; earlier entries remain and are overwritten
	 * as new countries register.
	 */
	void reinit() {
	    int numBands = bands.length;
	    for (int i = 0; i < numBands; i++) {
	        for (int j = 0; j < 2; j++) {
				statusDisplay[j][i] = "";
	        }
		}
		countryCount = 0;
	    countryIndex = new Hashtable(535);
	    prefixIndex = new Hashtable(2000);
	    continentCount = 0;
	    clearDisplay();
	}
	/**
	 * A name missing from the index falls back to slot 0, so the name check below is what rejects
	 * it, and the display is then left unchanged.
	 */
	void setCountry(String country) {
	    int numBands = bands.length;
	    Integer i = ((Integer)countryIndex.get(country));
	    int j = 0;
	    if (i != null) j = i.intValue() - 1;
	    if (countryTables[j] == null || (!country.equals(countryTables[j].country))) {
	       return; //<-- country was not found in table
	    }
	    for (int band = 0; band < numBands; band++) {
			// Display row 0 reads mode column 0 (CW in bandIndex) and row 1 reads column 1 (SSB).
			// A cell of 3 shows wC, 1 shows w, and anything else shows blank.
			if(countryTables[j].countryStatus[band][0] == 3) { //worked and confirmed
                statusDisplay[0][band] = "wC";
            } else if(countryTables[j].countryStatus[band][0] == 1) { //worked only
                statusDisplay[0][band] = "w";
            } else {
				statusDisplay[0][band] = "";
			}
			if(countryTables[j].countryStatus[band][1] == 3) { //worked and confirmed
                statusDisplay[1][band] = "wC";
            } else if(countryTables[j].countryStatus[band][1] == 1) { //worked only
                statusDisplay[1][band] = "w";
            } else {
				statusDisplay[1][band] = "";
			}
        }
	}

	void clearDisplay() {
	    int numBands = bands.length;
	    for (int i = 0; i < numBands; i++) {
	        statusDisplay[0][i] = "";
	        statusDisplay[1][i] = "";
		}
	}
	/**
	 * The country comes from the ADIF table when dxcc is positive, otherwise from the call through
	 * countryDb. Maritime-mobile calls and a few non-station words return at once and register
	 * nothing.
	 */
	void registerCountry(
	    int dxcc, String source, String call, String freq, String mode, String confirmed,
	    String prefix
	) {
	    // Both true and Y count as confirmed.
	    if(confirmed.equalsIgnoreCase("true")) confirmed = "Y";
	    String country = "";
	    if (dxcc > 0) {
	        try {
	            country = MainLogFrame.adif.getCountry(dxcc);
            } catch (Exception e) {
                System.out.println(Messages.getString("StatusTable.23")+call+" @"+source+" "+"dxcc="+dxcc);
	        }
	    } else {
	        if(call.toUpperCase().endsWith("/MM") || call.equalsIgnoreCase("CQ") || call.equalsIgnoreCase("APRS") ||
	        call.equalsIgnoreCase("TEST") || call.equalsIgnoreCase("CLOSE")) return; // MM : Maritime Mobile
	        int index = MainLogFrame.countryDb.getIndex(call, source);
	        country = MainLogFrame.countryDb.getCountry(index);
	    }

	    // Any exception in the lookup or update is swallowed, leaving the country's grid
	    // unchanged, while the prefix below is still recorded.
	    try {
            Integer i = ((Integer)countryIndex.get(country));
            // The first contact with a country fills the next free slot with its ADIF prefix,
            // continent and zones, then stores that slot plus one in countryIndex.
            if (i == null) { //brand new entry
                countryTables[countryCount] = new CountryTable();
                countryTables[countryCount].country = new String(country);
                int index = MainLogFrame.adif.getIndex(country);
                countryTables[countryCount].prefix = MainLogFrame.adif.getPrefix(index);
                countryTables[countryCount].continent = MainLogFrame.adif.getContinent(index);
                countryTables[countryCount].ituZone = MainLogFrame.adif.getItuZone(index);
                countryTables[countryCount].cqZone = MainLogFrame.adif.getCqZone(index);
                countryTables[countryCount].countryStatus = new int[13][9]; //13 bands x 9 modes
				//initialize the status values
                for (int b = 0; b < 13; b++) {
				        for (int m = 0; m < 9; m++) {
			                countryTables[countryCount].countryStatus[b][m] = 0;
                        }
			    }
				// Status is 1 for worked or 3 for worked and confirmed. The grid row is frqToInt
				// of the frequency's band, and the column is bandIndex of the mode.
				int status = 1;  //worked status
				if(confirmed.equalsIgnoreCase("Y")) {  //confirmed status
					status = status|2;
                }
                countryTables[countryCount].countryStatus[frqToInt(MainLogFrame.convertFreqToFreqBand(freq))][bandIndex(mode)] = status;
                countryCount++;
                Integer iter = new Integer(countryCount);
                countryIndex.put(country, iter); //registry
            } else {
                int n = i.intValue() - 1;  //array index
				int status = 1;  //worked status
				if(confirmed.equalsIgnoreCase("Y")) status = status|2;

                // Later contacts OR their status into the cell, so a confirmation is kept: 1 then
                // 3 gives 3, and 3 then 1 stays 3.
                countryTables[n].countryStatus[frqToInt(MainLogFrame.convertFreqToFreqBand(freq))][bandIndex(mode)] =
                    countryTables[n].countryStatus[frqToInt(MainLogFrame.convertFreqToFreqBand(freq))][bandIndex(mode)]|status;
            }
	    } catch (Exception wh) {
	    }
	    // Null, empty and already seen prefixes are skipped, so each prefix keeps the number it
	    // first got.
	    if(prefix != null && prefix.length() > 0 && !(prefixIndex.containsKey(prefix))) {
	        prefixIndex.put(prefix,new Integer(continentCount++));
	    }
	}

	/**
	 * Maps a band name to a grid row; 0 to 10 follow the order of bands. 24.5 gives 7. 144 reaches
	 * 10 through the three-character 14 test once the exact 14 test fails. A three-character name
	 * starting 43 gives 11, and null or anything else gives 12.
	 */
	static int frqToInt(String f) {
	    if (f == null) return 12;
		else if(f.equals("14")) return 4;
		else if(f.equals("21")) return 6;
		else if(f.equals("7")) return 2;
		else if(f.equals("3.5")) return 1;
		else if(f.equals("28")) return 8;
		else if(f.equals("10")) return 3;
		else if(f.equals("18")) return 5;
		else if(f.equals("24.5")) return 7;
		else if(f.equals("1.8")) return 0;
		else if(f.startsWith("50")) return 9;
		else if(f.startsWith("14") && f.length()==3) return 10;
		else if(f.startsWith("43") && f.length()==3) return 11;
		return 12;
	}

    /**
     * Matches on the mode's prefix, so CW-R gives 0 like CW; unmatched modes share column 8.
     */
    private static int bandIndex(String mode) {
		if(mode.startsWith("CW")) return 0;//"CW-R"/"CW-U" are same
		else if(mode.startsWith("SSB")) return 1;//same as above
		else if(mode.startsWith("PKT")) return 4;
		else if(mode.startsWith("RTTY")) return 2;//"RTTY" same as "RTTY-R"
		else if(mode.startsWith("FM")) return 3;//FM-N, FM-W
		else if(mode.startsWith("PAC")) return 7;
        else if(mode.startsWith("TOR")) return 6;
		else if(mode.startsWith("AM")) return 5;//AM-N, AM-W
		return 8;//other modes
	}
	int getWorkedCount() {
	    return countryCount;
	}
	/**
	 * A country counts once if any band and mode cell has bit 2 set; the breaks stop at the first
	 * hit.
	 */
	int getConfirmedCount() {
	    int num = 0;
        for (int i=0;i<countryCount;i++) {
            boolean flag = false;
			for (int j = 0; j < 13; j++) {
                    for(int l = 0; l < 9; l++) { //mode
                        if((countryTables[i].countryStatus[j][l] & 2) != 0) {
							flag = true;
							break;
                        }
				    }
				if(flag) break;
            }
            if (flag) num++;
        }

        return num;
	}
	int getPrefixCount() {
	    return prefixIndex.size();
	}
	Enumeration getPrefixes() {
	    return prefixIndex.keys();
	}
	/**
	 * Unboxing a missing entry's null throws NullPointerException, which is caught, so an unknown
	 * prefix returns -2 and a known one returns its registration number.
	 */
	int getPrefixIndex(String prefix) {
	    //unknown prefix yields -2
	    Integer i = (Integer)prefixIndex.get(prefix);
        try {
	        return i;
        } catch (Exception e) {
        }
	    return -2;
	}
	/**
	 * row is a slot in countryTables, valid from 0 to getWorkedCount() - 1.
	 */
	String getCountry(int row) {
		return countryTables[row].country;
	}
	String getContinent(int row) {
		return countryTables[row].continent;
	}
	String getItuZone(int row) {
		return countryTables[row].ituZone;
	}
	String getCqZone(int row) {
		return countryTables[row].cqZone;
	}
	String getPrefix(int row) {
		return countryTables[row].prefix;
	}

	boolean getCountryWorkedStatus(int row) {
	    boolean flag = false;
	    for (int j = 0; j < 13; j++) {
		    for(int k=0;k<9;k++) {
		        if((countryTables[row].countryStatus[j][k] & 1) != 0) {
			        flag = true;
	                break;
		        }
	        }
	        if(flag) break;
	    }
	    return flag;
	}
	boolean getCountryConfirmedStatus(int row) {
	    boolean flag = false;
	    for (int j = 0; j < 13; j++) {
		    for(int k=0;k<9;k++) {
		        if((countryTables[row].countryStatus[j][k] & 2) != 0) {
			        flag = true;
	                break;
		        }
	        }
	        if(flag) break;
	    }
	    return flag;
	}
	/**
	 * col is a grid row from frqToInt, 0 to 12, and the check spans all nine modes of that band.
	 */
	boolean getCountryBandWorkedStatus(int row, int col) {
	    boolean flag = false;
	    for(int k=0;k<9;k++) {
		    if((countryTables[row].countryStatus[col][k] & 1) != 0) {
			    flag = true;
	            break;
		    }
	    }
	    return flag;
	}
	boolean getCountryBandConfirmedStatus(int row, int col) {
	    boolean flag = false;
	    for(int k=0;k<9;k++) {
		    if((countryTables[row].countryStatus[col][k] & 2) != 0) {
			    flag = true;
	            break;
		    }
	    }
	    return flag;
	}

	/**
	 * Returns the stored grid itself, so writes through it change the recorded status.
	 */
	int[][] getCountryDetails(int row) {
		return countryTables[row].countryStatus;
	}

	private class CountryTable {
		String country;
		String prefix;
	    String continent;
	    String ituZone;
		String cqZone;
		int[][]countryStatus; //13 bands x 9 modes
	}
}
