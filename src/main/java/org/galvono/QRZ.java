package org.galvono;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;

/**
 * Abfrage von QRZ mit Rückgabe der verfügbaren Daten.
 */
public class QRZ {
	static String callsign		  = "";								 //$NON-NLS-1$
	static String fname			  = "";								 //$NON-NLS-1$
	static String sname			  = "";								 //$NON-NLS-1$
	static String name			  = "";								 //$NON-NLS-1$
	static String addr1			  = "";								 //$NON-NLS-1$
	static String addr2			  = "";								 //$NON-NLS-1$
	static String country		  = "";								 //$NON-NLS-1$
	static String state			  = "";								 //$NON-NLS-1$
	static String county			= "";								 //$NON-NLS-1$
	static String previously		= "";								 //$NON-NLS-1$
	static String coordinates1Lat   = "";								 //$NON-NLS-1$
	static String coordinates1Lon   = "";								 //$NON-NLS-1$
	static String coordinates2Lat   = "";								 //$NON-NLS-1$
	static String coordinates2Lon   = "";								 //$NON-NLS-1$
	static String grid			  = "";								 //$NON-NLS-1$
	static String email			 = "";								 //$NON-NLS-1$
	static String web			   = "";								 //$NON-NLS-1$
	static String updated		   = "";								 //$NON-NLS-1$
	static String zip			   = "";								 //$NON-NLS-1$
	static String cq				= "";								 //$NON-NLS-1$
	static String itu			   = "";								 //$NON-NLS-1$
	static String key			   = "";								 //$NON-NLS-1$
	String qrzUser                  = "";								   //$NON-NLS-1$
	String qrzPassword              = "";								   //$NON-NLS-1$
	BufferedInputStream  bis    = null;
	DataInputStream      dinp   = null;

	/**
	 * The session key is static, so only the first instance that finds it empty logs in. Later
	 * instances reuse that key whatever credentials they are given. If the login yields no key,
	 * key stays empty and the next instance or lookup tries again.
	 */
	public QRZ(String qrzUser, String qrzPassword) {
		this.qrzUser	  = qrzUser;
		this.qrzPassword  = qrzPassword;
		
		// wenn ein leerer Key vorliegt, einen Key ermitteln
		if (key.length() == 0) {
			try {
				URL url = new URL(System.getProperty("jlog.qrz.url", "https://xml.qrz.com/xml") + "?username=" +  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							URLEncoder.encode(this.qrzUser, "UTF-8") + ";password=" + URLEncoder.encode(this.qrzPassword, "UTF-8") + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							";agent=jLog_V" + "5.4.5"); //$NON-NLS-1$ //$NON-NLS-2$
				URLConnection conn = url.openConnection();
				conn.setDoInput(true);
				conn.setDoOutput(false);
				conn.setUseCaches(true);

				bis  = new BufferedInputStream(conn.getInputStream(), 2048);
				dinp = new DataInputStream(bis);
				
				String s = ""; //$NON-NLS-1$
				while (s != null) {
					s = readLine(dinp);
					if (s == null) {
						break;
					}
					// The key is only recognised when <Key> starts the line and its closing tag is
					// on the same line. The last such line wins.
					if (s.startsWith("<Key>")) { //$NON-NLS-1$
						key = s.trim().replaceAll("<Key>", "").replaceAll("</Key>", ""); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
				bis.close();
			}
			catch (UnknownHostException uhe) {
				// Inputstream schliessen, falls es bereits offen ist
				try {
					if (bis != null) {
						bis.close();
					}
				}
				catch (IOException ie) {
				}
				System.out.println("QRZ: No Host: " + uhe.getLocalizedMessage()); //$NON-NLS-1$
			}
			catch (Exception ex) {
				// Inputstream schliessen, falls es bereits offen ist
				try {
					if (bis != null) {
						bis.close();
					}
				}
				catch (IOException ie) {
				}
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Returns the next non-empty line, or null at end of input. A line of only spaces is returned
	 * as it is, and nothing is trimmed.
	 */
	String readLine(DataInput i) throws Exception {
		String line = ""; //$NON-NLS-1$
		while (line != null) {
			line = i.readLine();
			if (line == null) {
				return null;
			}
			for (int x = 0; x < line.length(); x++) {
				if (line.charAt(x) != ' ') {
					break;
				}
			}
			if (line.length() > 0) {
				break;
			}
		}
		return line;
	}

	/**
	 * Returns true when the reply holds no <Error> line, even if no field was found. Results go
	 * into static fields shared by all instances. They are cleared first so a failed lookup never
	 * shows the previous call's data.
	 */
	boolean lookup(String call) {
		// After a failed lookup the session key is cleared, and the next lookup logs in again.
		if (key.length() == 0) {
			new QRZ(qrzUser, qrzPassword);
		}
		callsign		  = ""; //$NON-NLS-1$
		fname			  = ""; //$NON-NLS-1$
		sname			  = ""; //$NON-NLS-1$
		name			  = ""; //$NON-NLS-1$
		addr1			  = ""; //$NON-NLS-1$
		addr2			  = ""; //$NON-NLS-1$
		country			= ""; //$NON-NLS-1$
		state			  = ""; //$NON-NLS-1$
		county			= ""; //$NON-NLS-1$
		previously		= ""; //$NON-NLS-1$
		coordinates1Lat   = ""; //$NON-NLS-1$
		coordinates1Lon   = ""; //$NON-NLS-1$
		coordinates2Lat   = ""; //$NON-NLS-1$
		coordinates2Lon   = ""; //$NON-NLS-1$
		grid			  = ""; //$NON-NLS-1$
		email			 = ""; //$NON-NLS-1$
		web			   = ""; //$NON-NLS-1$
		updated		   = ""; //$NON-NLS-1$
		zip			   = ""; //$NON-NLS-1$
		cq				= ""; //$NON-NLS-1$
		itu			   = ""; //$NON-NLS-1$

		BufferedInputStream  bis1= null;
		DataInputStream      dinp1 = null;
		
		// The match ignores case, so "CALL/qrp" becomes "CALL" by cutting the four characters of
		// "/QRP".
		if (call.toUpperCase().endsWith("/QRP")) { //$NON-NLS-1$
			call = call.substring(0, call.length() - 4);
		}
		String strippedCall = LogTableModel.actualCallsign(call);
		try {
			URL url       = new URL(System.getProperty("jlog.qrz.url", "https://xml.qrz.com/xml") + "?s=" + key + ";callsign=" + strippedCall); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			URLConnection conn = url.openConnection();
		    conn.setDoInput(true);
		    conn.setDoOutput(false);
		    conn.setUseCaches(true);

		    // Bestimmt den InputStream
		    final int FETCHBUF = 2048;
		    bis1 = new BufferedInputStream(conn.getInputStream(), FETCHBUF);		   
		    dinp1= new DataInputStream(bis1);
			
			String s = ""; //$NON-NLS-1$
			String errorstring = ""; //$NON-NLS-1$
			// A tag is only matched at the very start of a line, and its closing tag must be on
			// the same line. Each substring start is the length of the opening tag, e.g. 7 for
			// "<Error>". If the closing tag is missing, indexOf gives -1 and substring throws. The
			// lookup then ends as false through the catch below.
			while (s != null) {
				s = readLine(dinp1);
				if (s == null) {
					break;
				}
				if (s.startsWith("<Error>")) { //$NON-NLS-1$
					errorstring = s.substring(7, s.indexOf("</Error>")); //$NON-NLS-1$
				}
				else if (s.startsWith("<call>")) { //$NON-NLS-1$
					callsign = s.substring(6, s.indexOf("</call>")); //$NON-NLS-1$
				}
				else if (s.startsWith("<fname>")) { //$NON-NLS-1$
					fname = s.substring(7, s.indexOf("</fname>")); //$NON-NLS-1$
				}
				else if (s.startsWith("<name>")) { //$NON-NLS-1$
					sname = s.substring(6, s.indexOf("</name>")); //$NON-NLS-1$
				}
				else if (s.startsWith("<addr1>")) { //$NON-NLS-1$
					addr1 = s.substring(7, s.indexOf("</addr1>")); //$NON-NLS-1$
				}
				else if (s.startsWith("<addr2>")) { //$NON-NLS-1$
					addr2 = s.substring(7, s.indexOf("</addr2>")); //$NON-NLS-1$
				}
				else if (s.startsWith("<state>")) { //$NON-NLS-1$
					state = s.substring(7, s.indexOf("</state>")); //$NON-NLS-1$
				}
				else if (s.startsWith("<zip>")) { //$NON-NLS-1$
					zip = s.substring(5, s.indexOf("</zip>")); //$NON-NLS-1$
				}
				else if (s.startsWith("<country>")) { //$NON-NLS-1$
					country = s.substring(9, s.indexOf("</country>")); //$NON-NLS-1$
				}
				else if (s.startsWith("<lat>")) { //$NON-NLS-1$
					coordinates2Lat = s.substring(5, s.indexOf("</lat>")); //$NON-NLS-1$
				}
				else if (s.startsWith("<lon>")) { //$NON-NLS-1$
					coordinates2Lon = s.substring(5, s.indexOf("</lon>")); //$NON-NLS-1$
				}
				else if (s.startsWith("<grid>")) { //$NON-NLS-1$
					grid = s.substring(6, s.indexOf("</grid>")); //$NON-NLS-1$
				}
				else if (s.startsWith("<county>")) { //$NON-NLS-1$
					county = s.substring(8, s.indexOf("</county>")); //$NON-NLS-1$
				}
				else if (s.startsWith("<p_call>")) { //$NON-NLS-1$
					previously = s.substring(8, s.indexOf("</p_call>")); //$NON-NLS-1$
				}
				else if (s.startsWith("<email>")) { //$NON-NLS-1$
					email = s.substring(7, s.indexOf("</email>")); //$NON-NLS-1$
				}
				else if (s.startsWith("<url>")) { //$NON-NLS-1$
					web = s.substring(5, s.indexOf("</url>")); //$NON-NLS-1$
				}
				else if (s.startsWith("<moddate>")) { //$NON-NLS-1$
					updated = s.substring(9, s.indexOf("</moddate>")); //$NON-NLS-1$
				}
				else if (s.startsWith("<cqzone>")) { //$NON-NLS-1$
					cq = s.substring(8, s.indexOf("</cqzone>")); //$NON-NLS-1$
				}
				else if (s.startsWith("<ituzone>")) { //$NON-NLS-1$
					itu = s.substring(9, s.indexOf("</ituzone>")); //$NON-NLS-1$
				}
			}
			// If both parts are empty, name is a single space.
			name = fname + " " + sname; //$NON-NLS-1$
			// E.g. addr2 "Springfield", state "IL" and zip "62701" give "Springfield, IL 62701".
			// The trim removes the trailing space when zip is empty.
			if (addr2.length() > 0 && state.length() > 0) {
				addr2 += ", " + state + " " + zip; //$NON-NLS-1$ //$NON-NLS-2$
			}
			addr2 = addr2.trim();
			if (bis1 != null) {
				bis1.close();
			}
			if (errorstring.length() == 0) {
				return true;
			}
			else {
				key = ""; //$NON-NLS-1$
				return false;
			}
		}
		catch (UnknownHostException uhe) {
			// Inputstream schliessen, falls es bereits offen ist
			try {
				if (bis1 != null) {
					bis1.close();
				}
			}
			catch (IOException ie) {
			}
			System.out.println("QRZ: No Host: " + uhe.getLocalizedMessage()); //$NON-NLS-1$
		}
		catch (Exception ex) {
			// Inputstream schliessen, falls es bereits offen ist
			try {
				if (bis1 != null) {
					bis1.close();
				}
			}
			catch (IOException ie) {
			}
			ex.printStackTrace();
		}
		return false;
	}

	String getName() {
		return name;
	}

	/**
	 * Returns addr2, which lookup extends with state and zip.
	 */
	String getQTH() {
		return addr2;
	}

	/**
	 * Always four lines; an empty field still gives its own empty line.
	 */
	String getAddress() {
		return name + "\n" + addr1 + "\n" + addr2 + "\n" + country; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	String getLatitude() {
		return coordinates2Lat;
	}

	String getLongitude() {
		return coordinates2Lon;
	}

	String getGrid() {
		return grid;
	}

	String getPreviously() {
		return previously;
	}

	String getState() {
	  return state;
	}

	String getCounty() {
	  return county;
  }

}
