package org.galvono;

import java.util.Hashtable;

/**
 * 
 * The <CODE>Contest</CODE> class is used for all contest specific methods and
 * to store the last prefix and call considered.
 * 
 */
public class Contest {

	/**
	 * Number of distinct country codes known to this class.
	 */
	public int numCountries = distinctCountryCodes.length;

	/**
	 * Number of known state codes.
	 */
	public int numStateCodes = stateCodes.length;

	/**
	 * Static, so the prefix and call set by checkScandinavian are shared by every Contest instance
	 * and read later by getCurrentPrefix and getCurrentCallZone.
	 */
	private static String prefix = "";

	private static String currentCall = ""; // carries modified (prefix) callsign

	/**
	 * Maps each state code to its index in the state array for faster lookup.
	 */
	private Hashtable stateIndexes = new Hashtable(stateCodes.length);

	/**
	 * Array of Scandinavian prefixes defined for search.
	 */
	private static final String[] knownPrefixes = { "5P", "7S", "8S", "JW", "JX",
			"LA", "LB", "LG", "LJ", "OF\u00D8", "OF", "OG\u00D8", "OG", "OH\u00D8", "OH", "OI",
			"OJ0", "OX", "OY", "OZ", "SI", "SJ", "SK", "SL", "SM", "TF" };

	// country code for each entry of knownPrefixes
	private static final int[] prefixCountryCodes = { 221, 284, 284, 259, 118, 266,
			266, 266, 266, 5, 224, 5, 224, 5, 224, 224, 167, 237, 222, 221, 284,
			284, 284, 284, 284, 242 };

	// list of the distinct country codes used in prefixCountryCodes
	private static final int[] distinctCountryCodes = { 284, 224, 221, 266, 118,
			259, 5, 167, 242, 222, 237 };

	// list of state codes
	private static final String[] stateCodes = { "AL", "AR", "AZ", "CA", "CO",
			"CT", "DE", "FL", "GA", "IA", "ID", "IL", "IN", "KS", "KY", "LA",
			"MA", "MD", "ME", "MI", "MN", "MO", "MS", "MT", "NC", "ND", "NE",
			"NH", "NJ", "NM", "NV", "NY", "OH", "OK", "OR", "PA", "RI", "SC",
			"SD", "TN", "TX", "UT", "VA", "VT", "WA", "WI", "WV", "WY", "DC",
			// Canadian provinces
			"NB", "NS", "PEI", "PQ", "ON", "MB", "SK", "AB", "BC", "NWT", "YUK",
			"NF", "LAB" };

	/**
	 * Default constructor
	 */
	public Contest() {
		// init the state-Hashtable
		for (int i = 0; i < stateCodes.length; ++i) {
			// Indexes follow stateCodes order, so getStateIndex and getStateCode are inverses of
			// each other.
			stateIndexes.put(stateCodes[i], new Integer(i));
		}
	}

	/**
	 * Check against the list of special call signs and set the current prefix.
	 * If no prefix matches, the prefix is cleared and -1 is returned.
	 * 
	 * @param callIn original callsign to be modified
	 * @return index of the matching prefix, or -1 if none matches
	 */
	public int checkScandinavian(String callIn) {
		String largercall;
		currentCall = callIn;
		int i = callIn.length();
		int n = i - 1;

		// Scans backward and stops at the last '/'; a slash at index 0 or 1 is never examined.
		while (n > 1) {
			if (callIn.charAt(n) != '/') {
				--n;
			} // Any call with '/' gets truncated to smaller one
			else {
				// The call is rearranged only if at least two characters follow the slash and the
				// slash lies past the middle. Example: 'DL1ABC/OH0' has length 10 and '/' at 6; 4
				// > 2 and 6 > 5, so currentCall starts with 'OH0/'.
				if ((i - n) > 2 && (n > i / 2)) {
					largercall = callIn.substring(n + 1, i);
					// larger call sign defines the country reference
					currentCall = largercall + "/" + callIn.substring(0, n);
				}
				// Only the last slash is considered, whether or not the call was rearranged.
				break;
			}
		}

		// Search known prefixes
		for (i = 0; i < knownPrefixes.length; ++i) {
			// fully compare the 1,2, or 3 letters of a prefix
			n = knownPrefixes[i].length();
			if (n > currentCall.length())
				n = currentCall.length();
			if (currentCall.length() >= n) {
				prefix = currentCall.substring(0, n);
			} else {
				// do not overrun the end of the string,
				prefix = currentCall.substring(0, n - 1);
			}

			if ((prefix.compareTo(knownPrefixes[i])) == 0) {
				break; // match found
			}
		}

		if (i == knownPrefixes.length) { // No match
			i = -1; // nullify search
			prefix = "";
		}
		// if match ok set new prefix to be used
		return i;
	}

	/**
	 * Return the country code for a prefix index.
	 * 
	 * @param prefixIndex index that by preceding is derived from prefix.
	 * @return country code
	 */
	public int getCountryCode(int prefixIndex) {
		// prefixCountryCodes runs parallel to knownPrefixes, so the -1 returned by
		// checkScandinavian on no match is out of range here.
		return prefixCountryCodes[prefixIndex];
	}

	/**
	 * Return a value that represents a unique index for the country in the
	 * distinctCountryCodes table.
	 * 
	 * @param prefixIndex index that by preceding is derived from prefix.
	 * @return country index in distinctCountryCodes, or -1 if not found
	 */
	public int getCountryIndex(int prefixIndex) {
		int countryCode = getCountryCode(prefixIndex);

		for (int i = 0; i < distinctCountryCodes.length; ++i) {
			if (distinctCountryCodes[i] == countryCode)
				return i;
		}
		return -1;
	}

	/**
	 * Return the call-zone for the current call, assumes the call is
	 * correctly structured, or at least with a single numeric applied to a
	 * prefix.
	 * 
	 * @return call-zone for the current call
	 */
	public int getCurrentCallZone() {
		String p = getCurrentPrefix();
		// The zone is the last prefix character read as a digit, e.g. 'SM5' gives 5; a slashed zero gives 0.
		char last = p.charAt(p.length() - 1);
		return (last == '\u00D8') ? 0 : (last - '0');
	}

	/**
	 * Return the current call-prefix, assumes correct structure, i.e. callsign-
	 * prefix ends with a digit. If the digit is missing and a '/' or the end
	 * of the call follows, zone 0 is assumed.
	 * 
	 * @return current call-prefix
	 */
	public String getCurrentPrefix() {
		// After a failed match prefix is empty, so i is -1 and charAt throws.
		int i = prefix.length() - 1;

		if ((prefix.charAt(i) >= '0' && prefix.charAt(i) <= '9') || prefix.charAt(i) == '\u00D8') {
			return prefix;
		} else {
			if (i + 1 >= currentCall.length() || currentCall.charAt(i + 1) == '/') {
				return prefix + "0";
			} else {
				// Takes one more character of the call, which is assumed to be the zone digit:
				// prefix 'SM' with call 'SM5ABC' gives 'SM5'.
				return currentCall.substring(0, i + 2);
			}
		}
	}

	/**
	 * Test for US state code and return the associated index inside the state
	 * table. Return of a '-1' if no match is found.
	 * 
	 * @param stateAbbreviation state abbreviation for which its index is requested
	 * @return integeral state index for statecode String
	 */
	public int getStateIndex(String stateAbbreviation) {
		// Exact, case-sensitive lookup.
		Integer res = (Integer) stateIndexes.get(stateAbbreviation);
		if (res != null) {
			return res.intValue();
		}
		return -1;
	}

	/**
	 * For a state index, return the associated state code. No range checking is
	 * performed.
	 * 
	 * @param stateIndex the index in state array for which the code is requested
	 * @return abbreviation for the state
	 */
	public String getStateCode(int stateIndex) {
		return stateCodes[stateIndex];
	}
}
