package org.galvono;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.galvono.common.Tokenizer;

/**
  * Mode keeper. Static methods to: read, read and store default, store modes.
  */

public class ModesKeeper {
	private static String modesPath = JLog.savePath + "modes.1";
	static final String[] modes = {
		"","CW","SSB","RTTY","PKT","AM","FM","SSTV","CLO","TOR","ATV",
		"PAC","AMTORFEC","ASCI","CHIP64","CHIP128","CONTESTI","DSTAR",
		"DOMINO","DOMINOF","FAX","FMHELL","FSK31","FSK441","GTOR","HELL",
		"HELL80","HFSK","JT44","JT44A","JT44B","JT44C","JT44D","JT44E","JT44F",
		"JT44G","JT65","JT65A","JT65B","JT65C","JT6M","JT9",
		"MFSK8","MFSK16","MT63","OLIVIA","PAC2","PAC3","PAX","PAX2",
		"PCW","PSK10","PSK31","PSK63","PSK63F","PSK125","PSKAM10","PSKAM31",
		"PSKAM50","PSKFEC31","PSKHELL","Q15","QPSK31","QPSK63","QPSK125","ROS",
		"RTTYM","THRB","THOR","THRBX","VOI","WINMOR", "WSPR"
	};
	private static String[] defaultModes = {"CW","SSB","RTTY","PKT","AM","FM"};
	private static Object[] activeModes = new Object[0];

	/** Constructor
	  */
	public ModesKeeper() {
		// The profile list takes precedence; the modes file is read only when that leaves no
		// active modes.
		loadProfileModes();
		if(activeModes.length == 0) loadModesFile(modesPath);
	}

	// load modes from the profile
	private void loadProfileModes() {
		int count = 0;
		// Sized to modes.length, so a profile list with more than modes.length - 1 entries throws
		// ArrayIndexOutOfBoundsException.
		Object[] buffer = new Object[modes.length];
		buffer[count++] = ""; //add the fisrt empty "mode"

		//loading data from the profile must have precedence
		String pModes = MainLogFrame.profile.getModes();
		if(pModes != null && pModes.length() > 0) {
			Tokenizer t = new Tokenizer(pModes,';',',');
			do {
				buffer[count++] = t.getNextToken().toUpperCase();
			} while(t.getSeparator() == ',');
		} else {
			// Unlike the profile branch, the default list has no leading empty entry.
			buffer = defaultModes;
			count = defaultModes.length;
		}
		//put data into the active modes
		activeModes = new Object[count];
		for(int i=0; i<count; i++) activeModes[i] = buffer[i];
	}

	// load modes from the modes file
	private void loadModesFile(String path) {
		InputStream fis = null;
		try {
			if (path != null) {
				fis = new FileInputStream(path);
				DataInput in = new DataInputStream(fis);
				int count = 0;
				Object[] buffer = new Object[modes.length];
				buffer[count++] = ""; //add the fisrt empty "mode"
				// Only the first line of the file is used; an empty line leaves just the leading
				// empty entry.
				String pModes = in.readLine();
				if(pModes != null && pModes.length() > 0) {
					Tokenizer t = new Tokenizer(pModes,';',',');
					do {
						buffer[count++] = t.getNextToken().toUpperCase();
					} while(t.getSeparator() == ',');
				}
				//put data into the active modes
				activeModes = new Object[count];
				for(int i=0; i<count; i++) activeModes[i] = buffer[i];
				fis.close();
			}
		} catch(FileNotFoundException fnf) {
			// no file found, all known modes are active
			activeModes = modes;
		} catch(Exception e) {
			// Any other failure keeps the active modes as they were before the read.
			try {
				if (fis != null) fis.close();
			} catch (IOException ioe) {}
			System.out.println("modes file error");
		}
	}

	// store active modes into the profile
	private static void storeModes() {
		// Empty entries are skipped, e.g. {"", "CW", "SSB"} gives "CW,SSB"; when only empty
		// entries remain nothing is stored and the profile keeps its old value.
		String buff = "";
		for(int i=0; i<activeModes.length; i++) {
			String s = (String)activeModes[i];
			if(s.length() > 0) {
				buff += s;
				if(i < activeModes.length-1) buff += ",";
			}
		}
		if(buff.length() > 0) {
			MainLogFrame.profile.setModes(buff);
		}
	}

	/** Return int array of valid modes indices.
	  */
	static int[] getModeIndices() {
		// Always modes.length long; slots after the last match stay 0, which is also the index of
		// the empty mode.
		int[] index = new int[modes.length];
		int j=0;
		int k = 0;
		for(int i=0; i<activeModes.length; i++) {
			// The match ignores case; active modes not found in the table are dropped.
			for(j=0; j<modes.length && !modes[j].equalsIgnoreCase(
						activeModes[i].toString()); j++);
			if(j < modes.length) {
				index[k++] = j;
			}
		}
		return index;
	}

	/** Return active modes array.
	  */
	static Object[] getModes() {
		// The live array is returned, so changes made by the caller change the active modes.
		return activeModes;
	}

	/** Modify and store modes list.
	  */
	static void saveModes(Object[] activeModes) {
		ModesKeeper.activeModes = activeModes;
		storeModes();
	}

	/** Check if given mode exists.
	  */
	static boolean checkMode(String mode) {
		// Starts at 1 so the empty entry never counts; unlike getModeIndices the match is
		// case-sensitive.
		for(int i=1; i<modes.length; i++) {
			if(modes[i].equals(mode)) return true;
		}
		return false;
	}
}
