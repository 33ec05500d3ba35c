package org.galvono;

import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.swing.JOptionPane;

import org.galvono.common.Tokenizer;

/**
 * This class is used to represent a list of countries.
 * Each instance has it's own list of countries.
 */
public class ADIF {
    
    /**
     * Slots 525 through 529 hold entries whose file index is above 10000: 10001 maps to slot 525
     * and 10005 to slot 529.
     */
    public static final int maxRows = 530; /* allow for lines with quiet zones */
    public static final int maxARRL_Defined = 525;
    
    /**
     * Maps a country name to its stored slot number, not to the 10001+ form.
     */
    private Hashtable indexByName; /* for efficient lookup - country names */
    public Object country[]; /* in file order, for display in list */
    /**
     * Indexed by slot number; a slot stays null when the file has no entry for it.
     */
    private Object countryByIndex[]; /* arranged by index, for a fast lookup */
    private boolean deleted[]; /* denotes if a country is deleted or current */
    private String continents[]; /* continent this country is in */
    private String ituZones[]; /* ITU zone this country is in */
    private String cqZones[]; /* CQ zone this country is in */
    private String countryList[]; /* prefix list for this country */
    /**
     * Keys are upper-cased names; values are display-form indices, or -1 when the user cancelled
     * the choice.
     */
    private Hashtable lookupCache = new Hashtable(10); /* indices chosen by the user
    														for names not in this list */
    private int count = 0; /* number of valid countries in data structures */

    /**
     * Constructs an instance of this class.
     * 
     * @param fileName  the name of the file to read to populate this list.
     */
    public ADIF(String fileName) {

        // The per-index arrays are addressed by slot number, while country is addressed by file
        // row.
        country = new Object[maxRows];
        indexByName = new Hashtable(maxRows);
        countryByIndex = new Object[maxRows];
        deleted = new boolean[maxRows];
        continents = new String[maxRows];
        ituZones = new String[maxRows];
        cqZones = new String[maxRows];
        countryList = new String[maxRows];
        // If reading fails, the arrays stay partly or wholly empty and count stays 0.
        readADIF_File(fileName);
    }

    /**
     * Get the index of a country with the name provided.
     * <p/>
     * Includes deleted entry !!!
     * 
     * @param  name the name of the country - possibly with " (D)"
     * 
     * @return the index of the country - 10001+ for entries past
     *         maxARRL_Defined, 0 if not found
     */
    public int getIndex(String name) {
    	String s1 = name;
    	// if deleted (end with " (D)")...
    	if (s1.endsWith(" (D)")) {
    	    // take off the "(D)" to get the search key
    		s1 = name.substring(0, name.length() - 4);
    	}
        // The lookup is exact and case-sensitive.
        Integer integer = (Integer) indexByName.get(s1);
        if (integer != null) {
            // Stored slots of 525 and up go back to the 10001+ form, e.g. slot 527 gives 527 +
            // 10001 - 525 = 10003.
            if (integer.intValue() >= ADIF.maxARRL_Defined) {
                return (integer.intValue() + 10001 - ADIF.maxARRL_Defined);
            }
        	return integer;
        } else {
        	// 0 means the name is not in the list.
        	return 0;
        }
    }

    /**
     * Read the file of countries, and populate this instance of a country
     * list with the data found in the file.
     * 
     * @param fileName  the name of the file from which to read country 
     *                  information
     * @return true if the file was read successfully;<br>
     *         false otherwise
     */
    public boolean readADIF_File(String fileName) {
    	String ADIF_FileName = fileName;	
        // Without a file name, or when JLog is not running, nothing is read and the list stays
        // empty.
        if (ADIF_FileName == null || !JLog.isRunning) {
            return false;
        }
        InputStream is = null;
        try {
        	// construct input stream from file 
            is = new FileInputStream(ADIF_FileName);
            BufferedInputStream bis = new BufferedInputStream(is);
            DataInput in = new DataInputStream(bis);
            int ix = 0;
        	// read a line of text
            String str = in.readLine();  // toss the first line (heading)
            country[0] = " ";	// blank first entry in case the file has no data lines
            // Reading stops after maxRows data lines even if the file has more.
            while (ix < maxRows && (str = in.readLine()) != null) {
            	// Cut the line apart to find it's sub pieces
                Tokenizer tkr = new Tokenizer(str, '\t', ';');
                // A non-numeric index throws here; the catch below reports it and abandons the
                // rest of the file.
                Integer indx = new Integer(tkr.getNextToken()); // get index
                int num = indx;
                // e.g. 10003 becomes 10003 - 10001 + 525 = 527; indx is replaced too, so the name
                // table also stores the slot.
                if (num > 10000) { // fix quiet zone index if fixable from int value
                	num = num - 10001 + maxARRL_Defined;
                	indx = new Integer(num);
                }
                // get country String
                country[ix] = tkr.getNextToken(); // get country String
                countryByIndex[num] = country[ix];	// enter in index array
                indexByName.put(country[ix], indx); // put country and index in hashtable
                // Only an exact "Y" marks deletion; anything else, including an empty field,
                // counts as current.
                if ((tkr.getNextToken()).equals("Y")) { // check for deleted
                	deleted[num] = true; /* If this is a deleted entry,
					                     * mark as a deleted item */
                } else {
                	deleted[num] = false;
                }
                String s;
				if ((s = tkr.getNextToken()).length() > 0) {
					continents[num] = s;
                } else {
                	continents[num] = "";
                }
				if ((s = tkr.getNextToken()).length() > 0) {
					ituZones[num] = s;
                } else {
                	ituZones[num] = "";
                }
				if ((s = tkr.getNextToken()).length() > 0) {
					cqZones[num] = s;
                } else {
                	cqZones[num] = "";
                }
				if ((s = tkr.getNextToken()).length() > 0) {
					countryList[num] = s;
                } else {
                	countryList[num] = "";
                }
                ix++;
            }
            // count is set only after the whole file is read; an exception leaves it at its
            // previous value.
            count = ix;
            bis.close();
            is.close();
        } catch (Exception e) {
            // Any failure, including a missing file, shows an error dialog and returns false with
            // the arrays partly filled.
            JOptionPane.showMessageDialog(null,
                    Messages.getString("ADIF.7") + e.getMessage(),
                    Messages.getString("ADIF.8"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }
        return true;
    }
    
    /**
     * Dialog letting the user choose a country from this list.
     */
    private SetCountryDialog countryDialog;
    /** 
     * The country selected in the dialog, or null if none was selected.
     */
    private Object selected = null;

    /**
     * Display the SetCountryDialog and return the user's choice.
     */
    private Object chooseCountry(String msg,  /* prompt for dialog */
    							 String msg2) /* message above the date */ 
    {
        // Cleared first so a choice from an earlier dialog is never returned.
        selected = null;
        countryDialog = new SetCountryDialog(
        									MainLogFrame.mainLogFrame,
        									Messages.getString("ADIF.9"),
        									true);

        countryDialog.okButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                okPressed(e);
            }
        });

        countryDialog.messageLabel.setText(msg);
        countryDialog.dateLabel.setText(msg2);

        countryDialog.countryList.setListData(country);

        // The dialog is modal, so this blocks until it is disposed; closing it without OK leaves
        // selected null.
        countryDialog.setVisible(true);
        return (selected);
    }

    /**
     * Handle button-press in dialog for selecting a country from the list.
     */
    private void okPressed(ActionEvent e) {
    	// getSelectedValue gives null when nothing is highlighted, which the caller treats as a
    	// cancel.
    	selected = countryDialog.countryList.getSelectedValue();
        countryDialog.dispose();
    }
    
    /**
     * Resolves a name to a display-form index, falling back to earlier user choices and then, if
     * allowed, to asking the user. Returns 0 when the name is unknown and showDialog is false, and
     * -1 when the user cancelled.
     */
    public int getIndexWithLookup(String call, 
    							  boolean showDialog,
                                  String country,
                                  String date) {
        int name = 0;
        String search;
        if (call.endsWith(" (D)")) {
        	search = call.substring(0, call.length() - 4);
        } 
    	else {
    		search = call;
    	}
    	// Upper-cased before lookup, so only upper-case names in the file can match.
    	search = search.toUpperCase();
        name = getIndex(search);
        if (name == 0) 
        { 
        	// not in list of valid names, 
        	// see if we've selected a country previously for it
        	Integer temp = (Integer)lookupCache.get(search);
        	if (temp != null) {
        		name = temp.intValue();
        	}
        	// With showDialog false, an unknown name returns 0 and nothing is cached, so a later
        	// call can still ask.
        	if (name == 0 && showDialog) 
        	{  
        		// If still not found, ask the user.  Show a dialog...
        		String msg = country + "   (" + call + "?)";
        		// Names starting with "NOT " show only the country text.
        		if (search.startsWith("NOT ")) {
        			msg = country;  // don't show callsign
        		}
        		else if (country.length() == 0) {
        			msg = call;     // try to show callsign in dialog if no country
        		}
        		// let the user select the country
        		Object selectedCountry = 
        			chooseCountry("for:  " + msg, "on: " + date );
        		if (selectedCountry == null) { 
        			// cancel, selected==null
        			name = -1;
        		}
        		else {
        			name = getIndex((String)selectedCountry);
        		}
       			// -1 is cached as well, so a cancelled name is not asked about again for the life
       			// of this list.
       			lookupCache.put(search, new Integer(name));
        	}
        }
        // Only slot numbers from 525 to 9999 are converted; values from getIndex are already
        // 10001+ and pass through unchanged.
        if (name >= maxARRL_Defined && name < 10000) {
        	// convert index to display format
        	name = name - maxARRL_Defined + 10001;
        }
        return name;
    }
    
    
    /**
     * Get the country associated with a country index.
     * This is the proper retrieve method (as opposed to getSortedCountry).
     * Watch out for incorrect indices - for other countrylist - 
     * or bugs when adding/removing countries.
     * 
     * @param index the index of the country to retrieve.
     * 
     * @return the country associated with the index.
     */
    public String getCountry(int index) {
    	// Accepts either form: 10003 and 527 both reach slot 527.
    	int num = index;
    	if (num > 10000) { // fix quiet zone index 
        	num = num - 10001 + maxARRL_Defined;
        }
        return (String) countryByIndex[num];
    }

    /**
     * Get the country in this list.
     * 
     * @param index The index of the country to retrieve.
     * 
     * @return The country associated with the index. 
     */
    public String getSortedCountry(int index) {
        return (String) country[index];
    }

    /**
     * Get the continent associated with a country index.
     * 
     * @param index The index of the country to retrieve.
     * 
     * @return The continent associated with the index. 
     */
    public String getContinent(int index) {
    	int num = index;
    	if (num > 10000) { // fix quiet zone index 
        	num = num - 10001 + maxARRL_Defined;
        }
    	// A negative index, such as the -1 from a cancelled choice, gives an empty string here and
    	// in getCqZone.
    	if (num >= 0) {
    		return continents[num];
    	}
        return ("");
    }

    /**
     * Get the ITU zone associated with a county index.
     * 
     * @param index The index of the country to retrieve.
     * 
     * @return The ITU zone associated with the index. 
     */
    public String getItuZone(int index) {
    	int num = index;
    	if (num > 10000) { // fix quiet zone index 
        	num = num - 10001 + maxARRL_Defined;
        }
        return ituZones[num];
    }

    /**
     * Get the CQ zone associated with a country index.
     * 
     * @param index	The index of the country to retrieve.
     * 
     * @return The CQ zone associated with the index. 
     */
    public String getCqZone(int index) {
    	int num = index;
    	if (num > 10000) { // fix quiet zone index 
        	num = num - 10001 + maxARRL_Defined;
        }
        if (num >= 0) {
        	return cqZones[num];
        }
        return ("");
    }

    /**
     * Get the prefix list associated with a country index.
     * 
     * @param index The index of the country to retrieve.
     * 
     * @return The prefix list associated with the index. 
     */
    public String getPrefix(int index) {
    	int num = index;
    	if (num > 10000) { // fix quiet zone index 
        	num = num - 10001 + maxARRL_Defined;
        }
        return countryList[num];
    }

    /**
     * Get the deleted flag associated with a country index.
     * 
     * @param index The index of the country to retrieve.
     * 
     * @return The deleted flag associated with the index. 
     */
    public boolean getDeleted(int index) {
    	int num = index;
    	if (num > 10000) { // fix quiet zone index 
        	num = num - 10001 + maxARRL_Defined;
        }
        return deleted[num];
    }

    /**
     * Returns the array capacity, not how many countries were loaded; getCount gives that.
     */
    public int getMaxCountryCount() {
    	return maxRows;
    }
    
    public int getCount() {
    	return count;
    }
}
