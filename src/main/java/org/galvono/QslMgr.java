package org.galvono;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.swing.JOptionPane;

/**
 * Looks up QSL managers in QSL.FUL, a file of three-line records: an ignored first line, a call
 * line, and an entry line that starts with the call. Records for one call must be adjacent,
 * because only the first record of each run is indexed.
 */
public class QslMgr {
    /////////////////////////////////////////////////////////////////////////
	// Fields                                                              //
	/////////////////////////////////////////////////////////////////////////

	/////
	// The maximum number of possible entries per QSL Manager               //
	/////
	static int maxEntriesPerManager = 70;
    
	/////
	// Starting capacity of the managers hash table.                        //
	/////
	private static int initialCapacity = 192000;

	/////
	// The name of the file holding the full QslMgr Data                    //
	/////
	private static String indexFileName = "QSL.FUL";

	/////
	// Maps each call to the number of the first record holding it.         //
	/////
	private Hashtable managers = new Hashtable
							(initialCapacity, 
							 (float) 0.99999);

	///// 
	// Checked before the index file is loaded.
	/////
	static boolean isInitialized = false;
	
	
	/////////////////////////////////////////////////////////////////////////
	// Methods                                                             //
	/////////////////////////////////////////////////////////////////////////

	/////////////////////////////////////////////////////////////////////////
	// Name   : QslMgr loadIndex                                           //
	/////////////////////////////////////////////////////////////////////////
	//
	// Purpose:   Loads the index file into the Hashtable.
	// Params:    none
	// Returns:   void
	//
	/////////////////////////////////////////////////////////////////////////
	private void loadIndex() {
		int counter = 0;
		String entry = "";
		String lastEntry = "";
		String call = "";
		InputStream is = null;

		try {
			if (indexFileName != null) {
				is = new FileInputStream(indexFileName);
				BufferedInputStream bis 
					  = new BufferedInputStream(is);
				DataInput in = new DataInputStream (bis);

				entry = "";
				// Each pass consumes one whole record; a trailing partial record ends the loop
				// without being counted.
				while (entry != null) {
					// Skip the first line of the record, then get the call
					entry = in.readLine();
					call = in.readLine();
					// Get the entry line of the record
					entry = in.readLine();
					// If this isn't the end of the file
					// check for a new call. 
					if (entry != null) {
						// If this is a unique call add it to the table.
						if (call.compareTo(lastEntry) != 0) {
							// Put the call into the Hashtable containing the offset it points to.
							managers.put(call, new Integer (counter));
							// Only the previous call is compared, so a call that reappears later,
							// not adjacent, overwrites its index with the later record number.
							lastEntry = call;
						}
						// counter is a record number, not a line number, so getManager skips
						// counter × 3 lines.
						++counter;
					} else {
						break;
					}
				}
				// Close the file
				bis.close();
				is.close();
			}
		} catch (FileNotFoundException fnf) {
			JOptionPane.showMessageDialog (MainLogFrame.mainLogFrame, 
								Messages.getString("QslMgr.3") + indexFileName + "'", 
				                Messages.getString("QslMgr.5"), 
                                JOptionPane.ERROR_MESSAGE);
		} catch (Exception e) {
			try {	
				if (is != null) is.close();
			} catch (IOException e3) {
			}	
			e.printStackTrace();
		} 
	}

	/////////////////////////////////////////////////////////////////////////
	// Name   : QslMgr getManager                                          //
	/////////////////////////////////////////////////////////////////////////
	//
	// Purpose:   Returns a list of possible QSL Managers based on the
	//            passed in callsign.
	// Params:    call - the callSign to use as the basis to find the
	//                   manager.
	// Returns:   String[] the array of possible manager entries.
	//
	/////////////////////////////////////////////////////////////////////////
	String[] getManager(String call) {

		if (!isInitialized)
			loadIndex();
		int entries = 0;
		String  mgrName, lastMgrName;
		// Fixed at maxEntriesPerManager (70) slots; unused slots stay null and callers stop at the
		// first null. A 71st entry throws, is caught below, and the entries read so far are
		// returned.
		String[] manager = new String[maxEntriesPerManager];
		Object index = managers.get(call);
		if (index != null) {
			// Turn index into an integer to access as a number
			int offset = (new Integer(index.toString())).intValue();
			InputStream is = null;
			try {
				if (indexFileName == null)
					return manager;
				is = new FileInputStream(indexFileName);
				BufferedInputStream bis 
					  = new BufferedInputStream(is);
				DataInput in = new DataInputStream (bis);

				mgrName = "";
				int lines = 0;
				// Position the input to the right record.
				while (mgrName != null && lines++ < offset) {					
					// Skip the first line of the record
					in.readLine();
					// Skip the line with the call
					in.readLine();
					// Skip the entry line
					in.readLine();
				}
				lastMgrName = "";
				if (mgrName != null) {
					// Skip the first line, then get the call
					 in.readLine();
					 mgrName = in.readLine();
					 // Get the entry line of the record
					 String mgr = in.readLine();
					 // Grab the first entry out of the file
					 manager[entries++] = mgr.substring(mgrName.length()).trim();
					 // Read in the remaining entries of this same manager.
					 in.readLine();
					 lastMgrName = in.readLine();
					 mgr = in.readLine();
					 // Collects the following records until the call changes or the file ends.
					 while (lastMgrName.equals(mgrName) && mgr != null) {
						 manager[entries++] = mgr.substring(mgrName.length()).trim();
						 // First line of the next record, not needed.
						 in.readLine();
						 lastMgrName = in.readLine();
						 mgr = in.readLine();
					 }
				}					
				bis.close();
				is.close();

			} catch (FileNotFoundException fnf) {
				fnf.printStackTrace();
			} catch (Exception e) {
				try {	
					if (is != null) is.close();
				} catch (IOException e3) {
				}	
				e.printStackTrace();
			} 
		} 
		// An unknown call returns the array with every slot null.
		return manager;
	}
}
