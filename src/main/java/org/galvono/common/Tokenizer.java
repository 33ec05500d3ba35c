package org.galvono.common;

public class Tokenizer {
	private String text;
	private int position;
	private int length;
	private char separator;
	private char altSeparator;

	/**
	 * Create a Tokenizer with the given input and the separator chars Stores a
	 * reference to the input string. Starts at the beginning
	 */
	public Tokenizer(String aLine, char aSeparator, char altsep) {
		// Protect against caller passing null
		if (aLine != null) {
			text = aLine;
		} else {
			text = "";
		}
		position = 0;
		length = text.length();
		separator = aSeparator;
		altSeparator = altsep;
	}

	public String getNextToken() {
		int start = position;
		char c;
		while (position < length) {
			c = text.charAt(position);
			if (c != separator && c != altSeparator && c != '\n' && c != '\r') {
				position++;
			} else {
				break;
			}
		}
		// position passes length only after a call consumed the end of text: "a;b" yields "a",
		// "b", then "" on every later call.
		if (position > length) {
			// finished
			return new String("");
		}
		// The post-increment skips the delimiter; empty fields, as in "a;;b", return "".
		String ret = new String(text.substring(start, position++));
		return ret;
	}

	/**
	 * Returns the last separator encountered or possible '\n' at end of the
	 * line
	 * @return separator found at the last found token
	 */
	public char getSeparator() {
		char lastSep = '\n';
		// At or past the end this reports '\n'.
		if (position > 0 && position < length) {
			lastSep = text.charAt(position - 1);
		}
		return lastSep;
	}
}
