/*
 * Loads a table of subdivisions (code, name, country prefix) from an XML file per numeric entity
 * code, then answers lookups against it. readFile parses the file into SubdivisionsData entries,
 * stores the full list in subDivisions and returns either that list or only the entries for one
 * country. The lookup methods all search the stored full list, so readFile must have succeeded
 * before any of them gives a useful answer. Each later readFile call replaces the list.
 */
package org.galvono;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

class Subdivisions {

	/**
	 * Directory holding one subdivision file per numeric code; readFile appends the code and
	 * ".xml" to it.
	 */
	static final String subdivPath = JLog.confPath + "subdiv/";
	/**
	 * Child tag names inside each item; readFile reads only positions 0, 1 and 2, as code, name
	 * and country prefix.
	 */
	static final String[] tags = { "value1", "value2", "value3", "value4", "value5", "value6" };

	public static class SubdivisionsData {
		String code;
		String name;
		String prefix;		// 2 char code of the country
	}

	/**
	 * Full list from the latest successful readFile, even when that call returned a filtered copy;
	 * set only after a parse succeeds, so a missing file leaves an earlier list in place.
	 */
	SubdivisionsData[] subDivisions;

	public Subdivisions() {

	}

	/**
	 * Parses the file for dxcc in two passes: the first fills every entry and counts prefixes
	 * equal to country2Char ignoring case, the second copies those matches into an array sized by
	 * that count. Returns null on a missing file or any parse failure.
	 */
	SubdivisionsData[] readFile(int dxcc, String country2Char) {

		// Zero or negative codes never have a file, so no parse is attempted.
		if (dxcc <= 0) {
			return null;
		}

		try {

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document document = null;
			// For example dxcc 291 gives confPath + "subdiv/291.xml".
			String filename = subdivPath + dxcc + ".xml";
			try {
				document = db.parse(new File(filename));
			} catch (FileNotFoundException e) {
				System.out.println("Subdiv: No file: " + filename);
				return null;
			} catch (IOException e) {
				System.out.println("Subdiv: " + e.getLocalizedMessage());
				return null;
			}
			document.getDocumentElement().normalize();
			NodeList nodeList = document.getElementsByTagName("item");
			int numUsers = nodeList.getLength();
			// One slot per item element; an item missing a tag still gets an entry, with that
			// field left null because the failed lookup's exception is swallowed.
			subDivisions = new SubdivisionsData[numUsers];
			int countryCount = 0;
			Node node;
			Element element;
			for (int i = 0; i < numUsers; i++) {
				subDivisions[i] = new SubdivisionsData();
				node = nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					element = (Element) node;

					try {
						subDivisions[i].code = element.getElementsByTagName(tags[0]).item(0).
								getChildNodes().item(0).getNodeValue().trim();
					} catch (Exception e) {
					}
					try {
						subDivisions[i].name = element.getElementsByTagName(tags[1]).item(0).
								getChildNodes().item(0).getNodeValue().trim();
					} catch (Exception e) {
					}
					try {
						subDivisions[i].prefix = element.getElementsByTagName(tags[2]).item(0).
								getChildNodes().item(0).getNodeValue().trim();
						if (subDivisions[i].prefix.equalsIgnoreCase(country2Char)) {
							countryCount++;
						}
					} catch (Exception e) {
					}

				} // node.getNodeType() == Node.ELEMENT_NODE
			} // for i<numUsers

			// A null country2Char matches nothing, so countryCount stays 0 and its length is never
			// checked; null, an empty code or no matches all return the full list.
			if (countryCount > 0 && country2Char.length() > 0) {
				SubdivisionsData[] prevList;
				prevList = new SubdivisionsData[countryCount];
				countryCount = 0;
				try {
					for (int i = 0; i < numUsers; i++) {
						if (country2Char.equalsIgnoreCase(subDivisions[i].prefix)) {
							prevList[countryCount++] = subDivisions[i];
						}
					}
				} catch (Exception e) {
				}

				return prevList;
			}
			return subDivisions;

		} catch (SAXParseException spe) {
			System.out.println("** Parsing error" + ", line " + spe.getLineNumber() + ", uri "
					+ spe.getSystemId());
			System.out.println(" " + spe.getMessage());
		} catch (SAXException sxe) {
			Exception x = sxe;

			if (sxe.getException() != null) {
				x = sxe.getException();
			}
			x.printStackTrace();
		} catch (Throwable pce) {
			pce.printStackTrace();
		}

		return null;
	}

	/**
	 * Maps a code to its name, ignoring case; the first match wins, and no data or no match gives
	 * "".
	 */
	String primaryToLong(String value) {
		if (subDivisions == null || subDivisions.length <= 0) {
			return "";
		}
        for (int i = 0; i < subDivisions.length; i++) {
			if (subDivisions[i].code != null && subDivisions[i].code.equalsIgnoreCase(value)) {
				return subDivisions[i].name;
			}
		}
		return "";
	}

	/**
	 * Reverse of primaryToLong: maps a name, ignoring case, to its code.
	 */
	String primaryToShort(String value) {
		if (subDivisions == null || subDivisions.length <= 0) {
			return "";
		}
        for (int i = 0; i < subDivisions.length; i++) {
			if (subDivisions[i].name != null && subDivisions[i].name.equalsIgnoreCase(value)) {
				return subDivisions[i].code;
			}
		}
		return "";
	}

	/**
	 * Returns the name as spelled in the file for an input that matches ignoring case, so callers
	 * can normalise typed text; "" when absent.
	 */
	String primaryConvert(String value) {
		if (subDivisions == null || subDivisions.length <= 0) {
			return "";
		}
        for (int i = 0; i < subDivisions.length; i++) {
			if (subDivisions[i].name != null && subDivisions[i].name.equalsIgnoreCase(value)) {
				return subDivisions[i].name;
			}
		}
		return "";
	}

	// Given the short form of the State, get index into subDivisions
	int getShortIndex(String shortForm) {
		try {
			for (int i = 0; i < subDivisions.length; i++) {
				if (subDivisions[i] != null && subDivisions[i].code != null
						&& subDivisions[i].code.equalsIgnoreCase(shortForm)) {
					return i;
				}
			}
		} catch (Exception e) {
		}
		// Also reached when subDivisions is null, since the resulting exception is caught.
		return -1;
	}

    /**
     * An empty code gives every name in file order; otherwise one pass counts matching prefixes
     * and a second copies their names. Needs readFile to have filled subDivisions.
     */
    public String[] getStates(String country2Char) {
		String[] prevList = null;
		int i;

		if (country2Char.length() == 0) {
			prevList = new String[subDivisions.length];
			for (i = 0; i < subDivisions.length; i++) {
				prevList[i] = subDivisions[i].name;
			}
			return prevList;
		}

		int countryCount = 0;
        for (i = 0; i < subDivisions.length; i++) {
			if (country2Char.equalsIgnoreCase(subDivisions[i].prefix)) {
				countryCount++;
			}
		}
		prevList = new String[countryCount];
		countryCount = 0;
		for (i = 0; i < subDivisions.length; i++) {
			if (country2Char.equalsIgnoreCase(subDivisions[i].prefix)) {
				prevList[countryCount++] = subDivisions[i].name;
			}
		}
		return prevList;
	}

}
