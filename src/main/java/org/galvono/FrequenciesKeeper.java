/*
 * Holds a fixed catalogue of 29 frequency strings and the subset currently marked active.
 * Constructing an instance reloads the active set from Profile.activeFreqs. saveActiveFrequencies
 * replaces the set and writes it back through MainLogFrame.profile.saveActiveFreqs as
 * colon-separated values ending in ';'.
 */
package org.galvono;

import org.galvono.common.Tokenizer;

public class FrequenciesKeeper {
	
	/* 
	 * Array of all known frequencies
	 */
	private static final String frequencies[]= new String[] {
		"0.136", "0.501", "1.8", "3.5", "5", "7", "10", "14", "18", "21", "24.5", "28", "50", "70", "144", "220", "432", "902", "1300", "2300", "3300", "5660", "10000", "24000", "47000", "75000", "120000", "142000", "241000"
	};
	
	/*
	 * Default frequencies in String format
	 */
	private static Object[] defaultActiveFreqs = {
		"3.5", "5", "7", "10", "14", "18", "21", "24.5", "28"
	};
	
	/*
	 * Array of active frequencies
	 */
	private static Object[] activeFrequencies = new Object[0];
	
	public FrequenciesKeeper() {
		loadActiveFrequencies();
	}
	
	
	/**
	 * Reads tokens while the separator after each one is ':', so 7:14; yields 7 and 14. The
	 * scratch array has room for 29 entries, so a stored string may hold at most that many. An
	 * absent or empty string falls back to the nine default bands.
	 */
	private static void loadActiveFrequencies() {
		int activeCount = 0;
		Object[] activeFreq = new Object[frequencies.length];
		String activeFreqString = Profile.activeFreqs;
		if (activeFreqString != null && activeFreqString.length() > 0) {
			Tokenizer tokenizer = new Tokenizer(activeFreqString, ';', ':');
			do {
				activeFreq[activeCount++] = tokenizer.getNextToken();
			} while (tokenizer.getSeparator() == ':');
		} else {
			/* No active frequencies yet, use default ones */
			activeFreq = defaultActiveFreqs;
			activeCount = defaultActiveFreqs.length;
		}
		activeFrequencies = new Object[activeCount];
		for (int i = 0; i < activeCount; i++) {
			activeFrequencies[i] = activeFreq[i];
		}
	}
	
	/**
	 * Joins the non-empty entries, so {7, 14} becomes 7:14;. An empty active set produces an empty
	 * string, which the next load turns back into the defaults.
	 */
	private static void persistActiveFrequencies() {
		String activeFrequenciesString = "";
		for (int i = 0; i < activeFrequencies.length; i++) {
			String freq = (String) activeFrequencies[i]; 
			if (freq.length() > 0) {
				activeFrequenciesString += freq;
				if (i < (activeFrequencies.length - 1))
					activeFrequenciesString += ":";
				else
					activeFrequenciesString += ";";
			}
		}
		MainLogFrame.profile.saveActiveFreqs(activeFrequenciesString);
	}

	/**
	 * @return an array of indices for the entries in the active frequency list
	 */
	static int[] getActiveFrequencyIndices() {
		// Looks up each active value in the catalogue by linear search. Values not found are
		// dropped and the array is trimmed, so {7, 99, 14} gives [5, 7].
		int[] indices = new int[activeFrequencies.length];
		int arrayIdx = 0;
		for (int i = 0; i < activeFrequencies.length; i++) {
			int j = 0;
			while (j < frequencies.length && !frequencies[j].equals(activeFrequencies[i].toString()))
				j++;
			if (j < frequencies.length) {
				indices[arrayIdx++] = j;
			}
		}
		if (arrayIdx < indices.length) {
			int[] trimmed = new int[arrayIdx];
			System.arraycopy(indices, 0, trimmed, 0, arrayIdx);
			return trimmed;
		}
		return indices;
	}
	
	/**
	 * @return all known frequencies
	 */
	static Object[] getFrequencies() {
		return frequencies;
	}
	
	static Object[] getActiveFrequencies() {
		return activeFrequencies;
	}
	
	static void saveActiveFrequencies(Object[] freqs) {
		activeFrequencies = freqs;
		persistActiveFrequencies();
	}

}
