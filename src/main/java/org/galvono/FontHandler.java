/*
 * Keeps one shared set of font settings in static fields, so every FontHandler instance reads and
 * writes the same values. The set is a size modifier plus a name and size for the menu, dialog,
 * monospaced and text-area fonts. The first construction loads them from the fonts.1 file under
 * JLog.savePath; later constructions skip the file. Setters change memory only, and saveFonts
 * writes the whole set back in the key=value layout that loadFonts parses.
 */
package org.galvono;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.galvono.common.Tokenizer;

public class FontHandler {
	/**
	 * These are the values left when the file is missing or a key is absent: null names and zero
	 * sizes.
	 */
	private static int fontSizeModifier = 0;
	private static String menuFontName = null;
	private static int menuFontSize = 0; 
	private static String dialogFontName = null;
	private static int dialogFontSize = 0;
	private static String monoFontName = null;
	private static int monoFontSize = 0;
	private static String textAreaFontName = null;
	private static int textAreaFontSize = 0;
	/* 
	 * Font change in the GUI. Use this flag to prevent loading fonts every
	 * time a GUI is constructed.
	 */
	private static boolean loaded = true;

	public FontHandler() {
		if (loaded) {
			loadFonts();
			loaded = false;
		}
	}

	/**
	 * Reads lines of key=value pairs that a Tokenizer splits using '=' and ';', such as
	 * menuFont=Dialog;menuFontSz=12. Each recognised key stores the next token. A value that is
	 * not an integer raises NumberFormatException, which is ignored, so that field keeps its
	 * earlier value. An empty key is treated as the end of the current line: the next line is
	 * read, and a null line ends the loop. A missing file leaves the defaults; any other exception
	 * closes the stream and keeps whatever was parsed.
	 */
	private static void loadFonts(){
		InputStream in=null;
		try {
			in = new FileInputStream(JLog.savePath + "fonts.1"); //$NON-NLS-1$
			DataInput di = new DataInputStream(in);
			String line = di.readLine();
			Tokenizer tokenizer = null;
			if (line != null)
				tokenizer = new Tokenizer(line, '=', ';');
			while (line != null) {
				String key = tokenizer.getNextToken();
				try {
					if (key.equals("fontSzMod")) //$NON-NLS-1$
						fontSizeModifier = new Integer(tokenizer.getNextToken());
					else if (key.equals("menuFont")) //$NON-NLS-1$
						menuFontName = tokenizer.getNextToken();
					else if (key.equals("menuFontSz")) //$NON-NLS-1$
						menuFontSize = new Integer(tokenizer.getNextToken());
					else if (key.equals("dialogFont")) //$NON-NLS-1$
						dialogFontName = tokenizer.getNextToken();
					else if (key.equals("dialogFontSz")) //$NON-NLS-1$
						dialogFontSize = new Integer(tokenizer.getNextToken());
					else if (key.equals("monoFont")) //$NON-NLS-1$
						monoFontName = tokenizer.getNextToken();
					else if (key.equals("monoFontSz")) //$NON-NLS-1$
						monoFontSize = new Integer(tokenizer.getNextToken());
					else if (key.equals("textAreaFont")) //$NON-NLS-1$
						textAreaFontName = tokenizer.getNextToken();
					else if (key.equals("textAreaFontSz")) //$NON-NLS-1$
						textAreaFontSize = new Integer(tokenizer.getNextToken());
					else if (key.length() == 0) {
						// read next line
						line = di.readLine();
						if (line != null)
							tokenizer = new Tokenizer(line, '=', ';');
					}
				} catch (NumberFormatException e) {
				}
			}
			in.close();
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			try {			
				if (in != null)
					in.close();
			} catch (IOException ioe) {}
		}
	}
	
	/**
	 * Overwrites fonts.1 with five CRLF-ended lines and a closing blank line. The modifier stands
	 * alone on the first line; each later line holds one font's name and size joined by ';'. A
	 * null name is written as the text null. writeBytes keeps only the low eight bits of each
	 * char. Any failure is printed.
	 */
	public void saveFonts() {
		try {
			OutputStream out = new FileOutputStream(JLog.savePath + "fonts.1"); //$NON-NLS-1$
			DataOutput doo = new DataOutputStream(out);
			doo.writeBytes("fontSzMod=" + fontSizeModifier + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
			doo.writeBytes("menuFont=" + menuFontName + ";"); //$NON-NLS-1$ //$NON-NLS-2$
			doo.writeBytes("menuFontSz=" + menuFontSize + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
			doo.writeBytes("dialogFont=" + dialogFontName + ";"); //$NON-NLS-1$ //$NON-NLS-2$
			doo.writeBytes("dialogFontSz=" + dialogFontSize + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
			doo.writeBytes("monoFont=" + monoFontName + ";"); //$NON-NLS-1$ //$NON-NLS-2$
			doo.writeBytes("monoFontSz=" + monoFontSize + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
			doo.writeBytes("textAreaFont=" + textAreaFontName + ";"); //$NON-NLS-1$ //$NON-NLS-2$
			doo.writeBytes("textAreaFontSz=" + textAreaFontSize + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
			doo.writeBytes("\r\n"); //$NON-NLS-1$
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The getters and setters below all act on the shared static fields, so a setter takes effect
	 * for every instance at once. A change reaches the file only through saveFonts.
	 */
	public int getFontSizeModifier() {
		return fontSizeModifier;
	}

	public String getMenuFontName() {
		return menuFontName;
	}
	
	public String getDialogFontName() {
		return dialogFontName;
	}
	
	public String getMonoFontName() {
		return monoFontName;
	}
	
	public String getTextAreaFontName() {
		return textAreaFontName;
	}
	
	public int getMenuFontSize() {		
		return menuFontSize;
	}
	
	public int getDialogFontSize(){		
		return dialogFontSize;
	}

	public int getMonoFontSize() {
		return monoFontSize;
	}

	public int getTextAreaFontSize() {
		return textAreaFontSize;
	}
	
	public void setFontSizeModifier(int modifier) {
		fontSizeModifier = modifier;
	}
	
	public void setMenuFontName(String menuFontName) {
		FontHandler.menuFontName = menuFontName;
	}
	
	public void setMenuFontSize(int menuFontSize) {
		FontHandler.menuFontSize = menuFontSize;
	}
	
	public void setDialogFontName(String dialogFontName) {
		FontHandler.dialogFontName = dialogFontName;
	}
	
	public void setDialogFontSize(int dialogFontSize) {
		FontHandler.dialogFontSize = dialogFontSize;
	}
	
	public void setMonoFontName(String monoFontName) {
		FontHandler.monoFontName = monoFontName;
	}
	
	public void setMonoFontSize(int monoFontSize) {
		FontHandler.monoFontSize = monoFontSize;
	}
	
	public void setTextAreaFontName(String textAreaFontName) {
		FontHandler.textAreaFontName = textAreaFontName;
	}
	
	public void setTextAreaFontSize(int textAreaFontSize) {
		FontHandler.textAreaFontSize = textAreaFontSize;
	}

}
