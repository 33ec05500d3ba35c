package org.galvono;

/**
 * A short class to tokenize Strings of ADIF records cut out of an adif file.
 * 
 * You get the first &lt;field&gt; by calling getNextToken.
 * You can also get a set number of characters (could be across multiple fields),
 * 		from the input string of text using getValue(n).
 *
 */
public class ADIF_Tokenizer {

	private String text;
	private int pos;
	private int length;
	
	/**
	 * Constructs 'tokenizer' object with text to be tokenized.
	 * 
	 * @param text The text to be tokenized
	 */
	public ADIF_Tokenizer(String text) {
		this.text = text;
		pos = 0;
		length = text.length();
	}

	/**
	 * Gets the next token.  pos is left at char after the end of the token.
	 */
	public String getNextToken() {
		// Example: for "<CALL:4>W1AW<EOR>", the first call returns "CALL:4" and leaves pos on 'W',
		// so getValue(4) then returns "W1AW".
		while (pos < length 
				&& text.charAt(pos) != '<') {
			pos++;		// pass text before the next "<"
		}
		if (pos < length) {	
			int begPos = pos + 1;// skip the "<"
			// move to the position following the token 
			do {
				char s = text.charAt(pos);
				if (s == '>' || s == '\n' || s == '\r') {
					break;
				}
				pos++;
			} 
			while (pos < length);
			pos++;	// up over the ">"
			return new String(text.substring(begPos, pos-1));
		}
		else {
			// When no '<' remains before the end, the token is empty.
			return new String("");
		}
	}

	/**
	 * Get the next n characters from the input string
	 * @param n	number of characters to return
	 * @return the "token"
	 */
	public String getValue(int n) {
		// n must not run past the end of text or substring throws; getLongValue clamps instead.
		int begPos = pos;
		pos += n;
		return new String(text.substring(begPos, pos));
	}

	/**
	 * Like getValue, but lets the value given be > the length of the string.
	 * 
	 * @param n number of characters to return
	 * @return the next n characters, or the rest of the string if fewer remain
	 */
	public String getLongValue(int n) {
		int begPos = pos;
		if (n <= text.length()-begPos) {
			pos += n;
			return new String(text.substring(begPos, pos));
		}
		else {
			pos = text.length();
			return new String(text.substring(begPos));
		}
	}

}
