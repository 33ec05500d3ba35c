package org.galvono;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps the four most recently used file names, newest first, stored one per line in recent.txt
 * under JLog.savePath.
 */
class RecentHandler {

	private static String[] recents;


	public RecentHandler() {
		recents = new String[4];
		for (int i=0; i < 4; i++)
			recents[i] = "";
		loadRecents();
	}

	// Moves val to the front of the list, dropping the oldest entry if it is new
	private void addRecent(String val) {
		int i = 0;
		while ((i < 4) && (!val.equals(recents[i])))
			i++;
		// The name is new, so every entry moves down one place and the oldest, at index 3, is
		// dropped.
		if (i >= 4) {
			for (int k = 3; k > 0; k--)
				recents[k] = recents[k-1];
			recents[0] = val;
			return;
		}
		// Found at index i: entries 0..i-1 move down one and the found name goes to the front. For
		// example, adding c to [a,b,c,d] gives [c,a,b,d]. At index 0 nothing changes.
		if (i > 0) {
			String s = recents[i];
			while (i > 0) {
				recents[i] = recents[i-1];
				i--;
			}
			recents[0] = s;
		}
	}


	/**
	 * If the file has fewer than four lines, readLine returns null at end of stream, so the
	 * remaining entries become "". If reading fails, an empty file is created and all entries
	 * are reset to "".
	 */
	private void loadRecents() {
		try {
			InputStream in = new FileInputStream(JLog.savePath + "recent.txt");
			DataInput data = new DataInputStream(in);
			for (int i=0; i < 4; i++) {
				String line = data.readLine();
				recents[i] = (line == null) ? "" : line;
			}
			in.close();
			return;
		} catch (Exception ignored) {
			System.out.println("'" + JLog.savePath + "recent.txt' not found. Creating empty file.");
		}
		try {
			OutputStream out = new FileOutputStream(JLog.savePath + "recent.txt");
			out.close();
		} catch (Exception e) {
			return;
		}

		for (int i = 0; i < 4; i++) {
			recents[i] = "";
		}
	}


	/**
	 * Null or empty names are ignored. Entries are written up to the first null or empty one, then
	 * blank lines pad the file to exactly four lines. For example, two names give two name lines
	 * and two blank lines.
	 */
	void saveRecent(String newFile) {
		if (newFile == null || newFile.length() <= 0)
			return;
		addRecent(newFile);
		try {
			OutputStream out = new FileOutputStream(JLog.savePath + "recent.txt");
			DataOutput dout = new DataOutputStream(out);
			int curLine = 0;
			if (recents != null) {
				for (; (curLine < 4) && (recents[curLine] != null)
						&& (recents[curLine].length() > 0); curLine++)
					dout.writeBytes(recents[curLine] + "\r\n");
			}
			while (curLine < 4) {
				dout.writeBytes("\r\n");
				curLine++;
			}
			dout = null;
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}



	String[] getRecents() {
		String[] tmpArray = new String[4];
		for (int i = 0; i<4; i++) {
			tmpArray[i] = new Integer(i + 1) + " " + recents[i];
		}
		return tmpArray;
	}

	/**
	 * number is a 0-based index and must be 0..3.
	 */
	String getRecent(int number) {
		return recents[number];
	}

}
