/*
 * Holds the operator's settings in static fields, loads them from the key=value file profile.1 and
 * the cluster.dat list, writes them back, and applies them to the radio port. The constructor
 * fixes the order of setup: the cluster list, the TZ object and the ADIF table come before read(),
 * because read() needs the ADIF table to turn the country into a code. After that it creates
 * default folders, opens the radio port, and lets reInit() fill the configuration table from the
 * Config file, then applies DTR and flow control to the open port. Almost every field is static,
 * so all Profile instances share one set of values, while the port streams belong to the instance
 * that opened them. read() and save() form a pair: every key save() writes, except the trailing
 * ver/javaVer line, has a branch in read(), passwords pass through a reversible hex encoding, and
 * 255 marks an unset UTC offset.
 */
package org.galvono;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

import org.galvono.common.Tokenizer;
import org.galvono.radioComm.CommOutputStream;
import org.galvono.radioComm.RadioPort;

/**
 * This class contains the operators profile with all the system configuration variables.
 */

public class Profile {

	/**
	 * Default service addresses and connection values. Static initializers run in textual order,
	 * so these are set before the fields further down copy them into webHome, telnetHostName,
	 * dxcHost, dxcPort and ssid; read() can later overwrite eQSL_Path, lotw_Path, tqslPath and
	 * tqslLocations from the profile.
	 */
	static String jlogHome            = "http://logbook.example/",
								dxcDefaultHost     = "http://localhost",
								dxcDefaultPort     = "7300",
								defaultSSID        = "",
								telnetDefaultHostName = "",
								eQSL_Path          = "http://www.eqsl.org/qslcard/importADIF.cfm",
								lotw_Path          = "https://p1k.arrl.org/lotw/upload",
								tqslPath           = "",
								tqslLocations      = "";

	/**
	 * isAnsweredComm becomes true only when the user accepts turning the radio off after a missing
	 * comm class or native library, and from then on startRadio stops asking.
	 */
	static boolean isFirst = true, isAnsweredComm = false;
	/**
	 * Created by the constructor; setLastBackup and setLastUpdate read their timestamp through its
	 * getToday(), and if creation failed it stays null and those calls only print an error.
	 */
	static TZ utcKeeper;

	/**
	 * The constructor reads the profile data file and the cluster data file.
	 */
	public Profile() {
		if( MainLogFrame.trace > 2) {
			System.out.println("new UserDefined() created statically");
		}
		if( MainLogFrame.trace > 1) {
			System.out.println("Profile: created");
		}
		// The array must exist before read() runs, because the userDef key fills its ten slots;
		// every new Profile replaces the shared static array with ten nulls before refilling it.
		userDefinedColumns = new String[10];
		try {
			// Each loading step has its own try block, so a failure is only printed and the later
			// steps still run.
			readClusters();
		} catch( Exception e ) { System.out.println("Profile: RC: "+e.getLocalizedMessage()); }
		try {
			utcKeeper = new TZ();
		} catch( Exception e ) { System.out.println("Profile: TZ: "+e.getLocalizedMessage()); }

    dateFormatChanged = false;

    try {
			// The ADIF table has to exist before read(), because the co key converts the country
			// name through MainLogFrame.adif.getIndex; it is created only once and reused by later
			// instances.
			if( MainLogFrame.adif == null ) {
				MainLogFrame.adif = new ADIF(JLog.confPath+"adif-1.db");
			}
		} catch( Exception e ) { System.out.println("Profile: ADIF: "+e.getLocalizedMessage()); }

		try {
			read();
		} catch( Exception e ) { System.out.println("Profile: read: "+e.getLocalizedMessage()); }

		if( MainLogFrame.trace > 2) {
			System.out.println("Profile: read() finished");
		}
		// When the profile gave no home path and the JVM reports user.home, the path defaults to a
		// jLog folder under it, and the folder is only created if the user confirms.
		String userHome = System.getProperty("user.home");
		if( JLog.jlogUserHomePath.length() == 0 && userHome != null ) {
			JLog.jlogUserHomePath = userHome+"/jLog";
			File jlUserPath = new File(JLog.jlogUserHomePath);
			if( ! jlUserPath.exists() ) {
				if( JOptionPane.showConfirmDialog( MainLogFrame.mainLogFrame,
						Messages.getString("Profile.99")+JLog.jlogUserHomePath+"?",
						"jLog", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)
						== JOptionPane.YES_OPTION)
					jlUserPath.mkdirs();
			}
		}
		// An empty backup path defaults to a backup folder below the jLog home path, and that
		// folder is created without asking.
		if( backupPath.length() == 0 && JLog.jlogUserHomePath != null ) {
			backupPath = JLog.jlogUserHomePath+"/backup";
			File backupDir = new File(backupPath);
			if( ! backupDir.exists() ) backupDir.mkdirs();
		}
		if( MainLogFrame.trace > 2) {
			System.out.println("Profile: Paths ok. Now radio...");
		}
		try {
			// The port is opened only when no radio window exists yet and a positive baud rate was
			// read; startRadio also returns early when the radio is not marked present or the port
			// name is empty.
			if( MainLogFrame.radioFrame == null && baudRate > 0 ){
				startRadio( radioModel, comPort, baudRate);
			}
		} catch( Exception e ) {
			System.out.println("startRadio failed...");
		}
		if( MainLogFrame.trace > 2) {
			System.out.println("Profile: radio ok");
		}
		// lastBackup keeps its compiled-in default unless the profile supplies one, so only a
		// negative stored value resets it to the current time here.
		if (lastBackup < 0) {
			setLastBackup();
		}
		if( MainLogFrame.trace > 1) {
			System.out.println("Profile: new ConfigTableModel()");
		}
		// The table model must exist before reInit(), which fills it from the configuration file.
		configTableModel = new ConfigTableModel();
		reInit();
		// The steps below need the oStream opened by startRadio. Each one catches missing comm
		// classes and methods as well as exceptions, so with no port open only the DTR and
		// flowControlMode fields are touched.
		if( isRadioPresent ) {
			try {
				String versionString = CommOutputStream.getVersion();
				// A null version string gives no warning; any version not starting with 2.1 or 2.2
				// shows the warning dialog.
				if (versionString != null && ! versionString.startsWith("2.1")
						&& ! versionString.startsWith("2.2") ) {
					JOptionPane.showMessageDialog( MainLogFrame.mainLogFrame,
						Messages.getString("Profile.110"), Messages.getString("Profile.111"),
						JOptionPane.WARNING_MESSAGE);
				}
			} catch ( Exception | NoClassDefFoundError | NoSuchMethodError e ) {}
			try {
				// DTR holds "T" or "F" from the profile, and this passes the saved line state on
				// to the opened port.
				setDTR(DTR.equals("T"));
			} catch ( Exception | NoClassDefFoundError | NoSuchMethodError e ) {}
			try {
				setFlowControlMode(flowControlMode);
				// RTS is raised for every mode not starting with KEYER, and because this runs
				// after setFlowControlMode it overrides the RTS-off that setFlowControlMode
				// applies to most modes.
				if (!flowControlMode.startsWith("KEYER"))
					oStream.setRTS(true);
			} catch ( Exception | NoClassDefFoundError | NoSuchMethodError e ) {}
		}
	}

	/**
	 * Rebuilds the configuration table from the Config file. For each stored row i it writes
	 * visible columns 0 to 8 (id, call, rig, grid, city, state, county, IOTA, operator) and
	 * additional slots 0 to 12 and 14 to 21; slot 13 is not set here. A null result from readFile
	 * leaves the table untouched by this loop.
	 */
	void reInit() {
		if( MainLogFrame.trace > 1) {
			System.out.println("Profile: reinit()");
		}
		configTableModel.reInit();
		Config configHandler = new Config();
		ConfigData[] conf = configHandler.readFile();
		if (conf != null) {
			for (int i = 0; i < conf.length; i++) {
				String myRig = conf[i].myRig;
				configTableModel.setValueAt( myRig, i, 2);
				String myGrid = conf[i].myGrid;
				configTableModel.setValueAt( myGrid, i, 3);
				String myCity = conf[i].myCity;
				configTableModel.setValueAt( myCity, i, 4);
				String myState = conf[i].myState;
				configTableModel.setValueAt( myState, i, 5);
				String myCnty = conf[i].myCnty;
				configTableModel.setValueAt( myCnty, i, 6);
				String myIota = conf[i].myIota;
				configTableModel.setValueAt( myIota, i, 7);
				String operator = conf[i].operator;
				configTableModel.setValueAt( conf[i].operator, i, 8);
				String myCall = conf[i].myCall;
				// A row without its own call sign takes the profile call sign, and that
				// substituted value also goes into the hash built below.
				if (myCall == null || myCall.length() == 0) {
					myCall = getCallsign();
				}
				configTableModel.setValueAt( myCall, i, 1);
				configTableModel.setAdditional( conf[i].myCq, i, 3);
				configTableModel.setAdditional( conf[i].myItu, i, 4);
				configTableModel.setAdditional( conf[i].myLatHem, i, 5);
				configTableModel.setAdditional( conf[i].myLatDeg, i, 6);
				configTableModel.setAdditional( conf[i].myLatMin, i, 7);
				configTableModel.setAdditional( conf[i].myLatSec, i, 8);
				configTableModel.setAdditional( conf[i].myLonHem, i, 9);
				configTableModel.setAdditional( conf[i].myLonDeg, i, 10);
				configTableModel.setAdditional( conf[i].myLonMin, i, 11);
				configTableModel.setAdditional( conf[i].myLonSec, i, 12);
				// Additional slot 0 gets the profile-wide myName for every row, not a per-row
				// value.
				configTableModel.setAdditional( myName, i, 0);
				configTableModel.setAdditional( conf[i].myStreet, i, 1);
				configTableModel.setAdditional( conf[i].myPostal, i, 2);
				configTableModel.setAdditional( conf[i].myEmail, i, 14);
				configTableModel.setAdditional( conf[i].myTqslLoc, i, 15);
				configTableModel.setAdditional( conf[i].my_eQslId, i, 16);
				configTableModel.setAdditional( conf[i].my_lotwId, i, 17);
				configTableModel.setAdditional( conf[i].isLicensed, i, 20);
				configTableModel.setAdditional( conf[i].owner, i, 21);
				// Builds a fingerprint of the row. A Hashtable hash code is the sum of
				// key.hashCode() XOR value.hashCode() over its entries, and the empty-string value
				// hashes to 0, so the result is the sum of the hash codes of the distinct non-null
				// fields. Null fields are left out, two equal strings (city and state both "X")
				// count only once, and the field order does not matter.
				Hashtable<String, String> h = new Hashtable<String,String>();
				if (myRig != null) {
					h.put( myRig, new String(""));
				}
				if (myGrid != null) {
					h.put( myGrid, new String(""));
				}
				if (myCity != null) {
					h.put( myCity, new String(""));
				}
				if (myState != null) {
					h.put( myState, new String(""));
				}
				if (myCnty != null) {
					h.put( myCnty, new String(""));
				}
				if (myIota != null) {
					h.put( myIota, new String(""));
				}
				if (operator != null) {
					h.put( operator, new String(""));
				}
				if (myCall != null) {
					h.put( myCall, new String(""));
				}
				// Stored in additional slot 18 as a decimal string; the sum can overflow and be
				// negative.
				Integer i2 = new Integer(h.hashCode());
				String hashcode = i2.toString();
				configTableModel.setAdditional( hashcode, i, 18);
				configTableModel.setAdditional( conf[i].myConfig, i, 19);

				// Column 0, the configuration id, is written last, after every other cell of the
				// row.
				configTableModel.setValueAt( conf[i].myId, i, 0);
			}
		} // if (conf != null)
	} // reInit();

	/**
	 * Reads passwords from the profile data file and converts back from a hex
	 * representation to a string and returns the password.
	 * @param		P		pointer to a Tokenizer object
	 * @return			password as a string
	 */
	static String readPassword( Tokenizer P) {
		// Reverses savePassword. The token is read in groups of four hex digits, and the group at
		// offset i = 4k has 3k subtracted, because 2*i/4 + i/4 equals 2k + k. Example: "00410045"
		// gives 0x41 - 0 = 'A' and 0x45 - 3 = 'B', so "AB". An empty token gives "". A length that
		// is not a multiple of four makes substring throw, which read() handles in its general
		// catch.
		StringBuffer res = new StringBuffer();
		String pwd = P.getNextToken();
		int i = 0;
		while (i < pwd.length()) {
			int j = Integer.parseInt(pwd.substring(i, i+4), 16) - 2*i/4 - i/4;
			Character c = new Character((char) j);
			res.append(c.toString());
			i += 4;
		}
		return( res.toString());
	}

	/**
	 * Reads the profile data file and assigns the values to the internal display
	 * variables.
	 */
	static void read() {
		if( MainLogFrame.trace > 1) {
			System.out.println("Profile: read()");
		}
		InputStream prfStr;
		DataInputStream in = null;
		String line="";
		try {
			// profile.1 in JLog.profileFolderPath holds lines of key=value pairs separated by ';',
			// which Tokenizer splits on '=' and ';'.
			prfStr = new FileInputStream( JLog.profileFolderPath+"profile.1");
	    in = new DataInputStream(prfStr);
			line = in.readLine();
			Tokenizer P = null;
			// An empty file leaves P null and skips the loop below, so every field keeps its
			// default.
			if( line != null ) {
				P = new Tokenizer(line, '=', ';');
			}
			// Each pass takes one token as the key, and a known key takes the next token as its
			// value. Only the empty-key branch advances to the next line, and the loop ends when
			// readLine returns null there. A key that matches no branch consumes only its own
			// name, so its value is taken as the next key.
			while (line != null) {
				String attribute = P.getNextToken();
				// A NumberFormatException in any value is caught per key, so that key keeps its
				// earlier value and parsing goes on. Boolean values go through new Boolean, which
				// gives true only for "true" in any letter case. Keys starting with "//" are
				// skipped, which covers the note that save() appends after exportDateFormat.
				try {
					if (attribute.equals("call"))                  myCallsign = P.getNextToken().toUpperCase();
					else if (attribute.startsWith("//")) {}
					else if (attribute.equals("op"))               myName = P.getNextToken();
					else if (attribute.equals("co")) {
						// The country name is upper-cased before the lookup, and myCountryCode
						// takes whatever index adif returns for it.
						myCountry = P.getNextToken().toUpperCase();
						myCountryCode = MainLogFrame.adif.getIndex( myCountry);
					} else if (attribute.equals("off"))            {
						// An empty off value sets 255, the marker that makes save() leave the off
						// key out.
						String s = P.getNextToken();
						if (s.length() > 0) {
							utcOffset = new Integer(s).intValue();
						} else {
							utcOffset = 255;
						}
					} else if (attribute.equals("freq"))           defaultFrequency = P.getNextToken();
					else if (attribute.equals("mode"))             defaultMode = P.getNextToken();
					else if (attribute.equals("pwr"))              defaultPower = P.getNextToken();
					else if (attribute.equals("auto"))             defaultAuto = P.getNextToken();
					else if (attribute.equals("loc"))              defaultLocation = P.getNextToken();
					else if (attribute.equals("loc1id"))           loc1 = P.getNextToken();
					else if (attribute.equals("loc1val"))          loc1val = P.getNextToken();
					else if (attribute.equals("loc2id"))           loc2 = P.getNextToken();
					else if (attribute.equals("loc2val"))          loc2val = P.getNextToken();
					else if (attribute.equals("lowPwr"))           lowPowerValue = P.getNextToken();
					else if (attribute.equals("highPwr"))          highPowerValue = P.getNextToken();
					else if (attribute.equals("frq1"))             frq1value = P.getNextToken();
					else if (attribute.equals("frq2"))             frq2value = P.getNextToken();
					else if (attribute.equals("frq3"))             frq3value = P.getNextToken();
					else if (attribute.equals("sValue"))           strengthValue = P.getNextToken();
					else if (attribute.equals("operator"))         operatorValue = P.getNextToken();
					else if (attribute.equals("bckPath"))          backupPath = P.getNextToken();
					else if (attribute.equals("homePath"))    		JLog.jlogUserHomePath = P.getNextToken();
					else if (attribute.equals("qslSource"))        qslSource = P.getNextToken();
					else if (attribute.equals("entryOnTop"))       isKeepEntryOnTop = (new Boolean(P.getNextToken())).booleanValue();
					else if (attribute.equals("radioPresent"))     isRadioPresent = (new Boolean(P.getNextToken())).booleanValue();
					else if (attribute.equals("port"))             comPort = P.getNextToken();
					else if (attribute.equals("baud"))             baudRate = (new Integer(P.getNextToken())).intValue();
					else if (attribute.equals("manufacturer"))     radioManufacturer = P.getNextToken();
					else if (attribute.equals("model"))            radioModel = P.getNextToken();
					else if (attribute.equals("autoRefresh"))      isAutoRefresh = (new Boolean(P.getNextToken())).booleanValue();
					else if (attribute.equals("refreshRate"))      autoRefreshRate = (new Integer(P.getNextToken())).intValue();
					else if (attribute.equals("debug"))            isDebug = (new Boolean(P.getNextToken())).booleanValue();
					else if (attribute.equals("autoUpdates"))      isAutoUpdates = (new Boolean(P.getNextToken())).booleanValue();
					else if (attribute.equals("assumeElSent"))     assumeElSent = (new Boolean(P.getNextToken())).booleanValue();
					else if (attribute.equals("assumeElRcvd"))     assumeElRcvd = (new Boolean(P.getNextToken())).booleanValue();
					else if (attribute.equals("reg1"))             reg1 = P.getNextToken();
					else if (attribute.equals("reg2"))             reg2 = P.getNextToken();
					else if (attribute.equals("eQSL_User"))        eqslUser1 = P.getNextToken();
					else if (attribute.equals("eQSL_User2"))       eqslUser2 = P.getNextToken();
					else if (attribute.equals("eQSL_User3"))       eqslUser3 = P.getNextToken();
					else if (attribute.equals("eQSL_PSWD"))        eqslPassword1 = readPassword(P);
					else if (attribute.equals("eQSL_PSWD2"))       eqslPassword2 = readPassword(P);
					else if (attribute.equals("eQSL_PSWD3"))       eqslPassword3 = readPassword(P);
					else if (attribute.equals("eQSL_Id")) {
						// A bad eQSL_Id value is swallowed and the id keeps its value; the getters
						// treat any id other than 2 or 3 as account 1.
						try {
							default_eQslId = (new Integer(P.getNextToken())).intValue();
						} catch ( Exception e ) {
						}
					}
					else if (attribute.equals("lotw_User"))        lotw_User = P.getNextToken();
					else if (attribute.equals("lotw_User2"))       lotw_User2 = P.getNextToken();
					else if (attribute.equals("lotw_User3"))       lotw_User3 = P.getNextToken();
					else if (attribute.equals("lotw_PSWD"))        lotw_Password = readPassword(P);
					else if (attribute.equals("lotw_PSWD2"))       lotw_Password2 = readPassword(P);
					else if (attribute.equals("lotw_PSWD3"))       lotw_Password3 = readPassword(P);
					else if (attribute.equals("lotw_Id")) {
						// Same handling as eQSL_Id: a bad value leaves defaultLotwId unchanged.
						try {
							defaultLotwId = (new Integer(P.getNextToken())).intValue();
						} catch ( Exception e ) {
						}
					}
					else if (attribute.equals("telnetPSWD"))       telnetPassword = readPassword(P);
					else if (attribute.equals("eQSL_RT"))          eQSL_Auto = P.getNextToken();
					else if (attribute.equals("eQSL_MAN"))         eQSL_Manual = P.getNextToken();
					else if (attribute.equals("eqslPath"))         eQSL_Path = P.getNextToken();
					else if (attribute.equals("lotw_RT"))          lotw_Auto = P.getNextToken();
					else if (attribute.equals("lotw_MAN"))         lotw_Manual = P.getNextToken();
					else if (attribute.equals("lotwPath"))         lotw_Path = P.getNextToken();
					else if (attribute.equals("tqslPath"))         tqslPath = P.getNextToken();
					else if (attribute.equals("tqslLocs"))         tqslLocations = P.getNextToken();
					else if (attribute.equals("dtFmt"))            dateFormat = P.getNextToken();
					else if (attribute.equals("exportDateFormat")) exportDateFormat = P.getNextToken();
					else if (attribute.equals("showLast"))         showLast = P.getNextToken();
					else if (attribute.equals("convModes"))        convertModes = P.getNextToken();
					else if (attribute.equals("warnInternet"))     warnInternet = P.getNextToken();
					else if (attribute.equals("jlogHome")) {
						// A stored home page that starts with a fixed host prefix, compared in
						// lower case, is replaced by the jlogHome default, so the next save writes
						// the default instead.
						webHome = P.getNextToken();
      			if (webHome.toLowerCase().startsWith("http://home.no.net")) {
							webHome = jlogHome;
						}
					}
					else if (attribute.equals("dxcHost"))   dxcHost = P.getNextToken();
					else if (attribute.equals("dxcPort"))   dxcPort = P.getNextToken();
					else if (attribute.equals("ssid"))      ssid = P.getNextToken();
					else if (attribute.equals("dxcAuto"))   dxcAuto = P.getNextToken();
					else if (attribute.equals("spotLogAuto")) spotLogAuto = P.getNextToken();
					else if (attribute.equals("telnetHost")) {
						// After SpotsTableModel.strip, the host is cut at the first comma, so
						// "host,23" becomes "host"; a comma at index 0 is left in place.
						telnetHostName = SpotsTableModel.strip(P.getNextToken());
						int i = telnetHostName.indexOf(',');
						if( i > 0)
							telnetHostName = telnetHostName.substring( 0, i);
					}
					else if (attribute.equals("latitudeDir1"))    latitudeDir = P.getNextToken();
					else if (attribute.equals("latitudeDeg1"))    latitudeDeg = P.getNextToken();
					else if (attribute.equals("latitudeMin1"))    latitudeMin = P.getNextToken();
					else if (attribute.equals("latitudeSec1"))    latitudeSec = P.getNextToken();
					else if (attribute.equals("longitudeDir1"))   longitudeDir = P.getNextToken();
					else if (attribute.equals("longitudeDeg1"))   longitudeDeg = P.getNextToken();
					else if (attribute.equals("longitudeMin1"))   longitudeMin = P.getNextToken();
					else if (attribute.equals("longitudeSec1"))   longitudeSec = P.getNextToken();
					else if (attribute.equals("unit"))            measurementUnit = P.getNextToken();
					else if (attribute.equals("endTime"))         endTimeMode = P.getNextToken();
					else if (attribute.equals("bckFrq"))	{      	backupFrequency = P.getNextToken();
																																// A stored "dayly" is replaced by "daily" before it
																																// is kept.
																																if( backupFrequency.equals("dayly")) backupFrequency = "daily";        }
					else if (attribute.equals("updFrq"))          updatesFrequency = P.getNextToken();
					else if (attribute.equals("bckLast")) {
						// Non-numeric bckLast and updLast values are swallowed and leave the
						// earlier timestamp in place.
						try{
							lastBackup = (new Long(P.getNextToken())).longValue();
						} catch ( Exception e ) {
						}
					}
					else if (attribute.equals("updLast")) {
						try{
							lastUpdate = (new Long(P.getNextToken())).longValue();
						} catch ( Exception e ) {
						}
					}
					else if (attribute.equals("userDef")) {
						// The value is split again on ',' and ':' into the ten slots. P now points
						// at this inner tokenizer, so the rest of the line is no longer read as
						// keys, which is why save() writes userDef on a line of its own.
						String s = P.getNextToken();
						P = new Tokenizer(s, ',', ':');
						for (int i = 0; i < userDefinedColumns.length; i++) {
							userDefinedColumns[i] = P.getNextToken();
						}
					}
					else if (attribute.equals("!qrzAutoName"))    qrzAutoName = P.getNextToken();
          else if (attribute.equals("qrzAutoName"))    qrzAutoName = P.getNextToken();
          else if (attribute.equals("qrzAutoQTH"))    qrzAutoQTH = P.getNextToken();
					else if (attribute.equals("qrzAutoAddress"))    qrzAutoAddress = P.getNextToken();
					else if (attribute.equals("qrzAutoPos"))    qrzAutoPos = P.getNextToken();
					else if (attribute.equals("qrzAutoGrid"))    qrzAutoGrid = P.getNextToken();
					else if (attribute.equals("qrzManName"))      qrzManName = P.getNextToken();
					else if (attribute.equals("qrzManQTH"))      qrzManQTH = P.getNextToken();
					else if (attribute.equals("qrzManAddress"))      qrzManAddress = P.getNextToken();
					else if (attribute.equals("qrzManPos"))      qrzManPos = P.getNextToken();
					else if (attribute.equals("qrzManGrid"))      qrzManGrid = P.getNextToken();
					else if (attribute.equals("qrzUser"))    	   qrzUser = P.getNextToken();
					else if (attribute.equals("qrzPassword"))       qrzPassword = readPassword(P);
					else if (attribute.equals("filenameInTitle"))   filenameInTitle = P.getNextToken();
					else if (attribute.equals("currentConfig")) {
						// An empty value selects configuration row 0.
						String s = P.getNextToken();		// reads the value of currentConfig
						if (s.length() > 0) {
							currentConfig = new Integer(s).intValue();
						} else {
							currentConfig = 0;
						}
					}
					else if (attribute.equals("altIo"))			altIo = P.getNextToken();			// T/F
					else if (attribute.equals("modes"))			activeModes = P.getNextToken();
					else if (attribute.equals("view1"))			viewColumns[0] = P.getNextToken();
					else if (attribute.equals("view2"))			viewColumns[1] = P.getNextToken();
					else if (attribute.equals("view3"))			viewColumns[2] = P.getNextToken();
					else if (attribute.equals("printSetup0"))		printSetupValues[0] = P.getNextToken();
					else if (attribute.equals("printSetup1"))		printSetupValues[1] = P.getNextToken();
					else if (attribute.equals("printSetup2"))		printSetupValues[2] = P.getNextToken();
					else if (attribute.equals("contestIDs"))		activeContestIds = P.getNextToken();
					else if (attribute.equals("freqs"))				activeFreqs = P.getNextToken();
					else if (attribute.equals("DTR"))				DTR = P.getNextToken();					// T/F
					else if (attribute.equals("flowControlMode"))	flowControlMode = P.getNextToken();
					else if (attribute.equals("Xmx"))				Xmx = P.getNextToken();
					else if (attribute.length() == 0) {
						// An empty key starts the next line. When readLine returns null, P is left
						// as it was and the loop condition ends the loop.
						line = in.readLine();
						if ( line != null ) {
							P = new Tokenizer(line, '=', ';');
						}
					}
				} catch ( NumberFormatException e ) {
				}
			}
			prfStr = null;
			in.close();
	  } catch( FileNotFoundException f ) {
			// A missing file shows the information dialog only while JLog.isRunning and only once,
			// because isWarned is set even when no dialog appears.
			if (JLog.isRunning && ! isWarned) {
				String msg = Messages.getString("Profile.237")
						+Messages.getString("Profile.238");
				JOptionPane.showMessageDialog(null, msg, "",
						JOptionPane.INFORMATION_MESSAGE);
			}
			isWarned = true;
		} catch( NoSuchFieldError f ) {
   			f.printStackTrace();
			JOptionPane.showMessageDialog( MainLogFrame.mainLogFrame,
					"Error="+f.getMessage(), "jLog Profile ERROR1", JOptionPane.WARNING_MESSAGE);
		} catch( IOException e ) {
			// Any field assigned before a failure stays set; the remaining keys keep their
			// defaults.
			JOptionPane.showMessageDialog( MainLogFrame.mainLogFrame,
				Messages.getString("Profile.240"),
				Messages.getString("Profile.241"),
				JOptionPane.WARNING_MESSAGE);
		} catch( Exception e ) {
   			// Every other exception, including a password token of bad length, stops the read and
   			// shows its message.
   			e.printStackTrace();
			JOptionPane.showMessageDialog( MainLogFrame.mainLogFrame,
					"Error="+e.getMessage(), "jLog Profile ERROR2", JOptionPane.WARNING_MESSAGE);
		} finally {
			// Closes the stream on every path; after a normal read it was already closed above,
			// and an IOException from this second close is ignored.
			if (in != null) {
				try {
					in.close();
				} catch( IOException e ) {
				}
			}
		}
	}

	/** Converts an int to a hex representation of it and returns the hex string. */
	String toHex(int a) {
		// Setting bit 16 and dropping the first hex digit zero-pads the value to exactly four
		// upper-case digits when it is below 0x10000: 0x41 gives "10041", then "0041".
		return Integer.toHexString(0x10000|a).substring(1).toUpperCase();
	}

	/** Converts a string to a hex representation of it and returns the hex string. */
	String savePassword( String pwd) {
		// The char at index j is raised by 3j and written as four hex digits, so "AB" becomes
		// "0041" + "0045" = "00410045", which readPassword turns back into "AB". An empty password
		// gives "", and a null one throws, which save() reports in its dialog.
		StringBuffer res = new StringBuffer();
		char c;
		for( int j=0; j < pwd.length(); j++) {
			c = pwd.charAt(j);
			res.append(toHex(c+2*j+j));
		}
		return( res.toString());
	}

	/**
	 * Writes the actual display variables to the profile data file.
	 */

	void save() {
		try {
			// FileOutputStream truncates the existing profile, so a failure partway through leaves
			// only the keys written before it.
			OutputStream prfStr = new FileOutputStream( JLog.profileFolderPath+"profile.1");
			// DataOutput.writeBytes keeps only the low eight bits of each char, so characters
			// above U+00FF in any value are not stored intact; hex-encoded passwords contain only
			// ASCII and are unaffected.
			DataOutput out = new DataOutputStream(prfStr);
			// Keys may appear on any line and in any order, because read() dispatches by name;
			// only userDef has to stand alone on its line.
			out.writeBytes( "homePath="+JLog.jlogUserHomePath+"\r\n");
			out.writeBytes( "Xmx="+Xmx+";");
			out.writeBytes( "call="+myCallsign+";"+"op="+myName+";"+"co="+myCountry+";");
			if (utcOffset != 255) {          // 255 means "not set yet"
				String s = (new Integer(utcOffset)).toString();
				out.writeBytes( "off="+s+";");
			}
			// No ';' follows reg2; the CRLF that comes next ends the line.
			out.writeBytes( "reg1="+reg1+";"+"reg2="+reg2);
			out.writeBytes( "\r\n");
			out.writeBytes( "freq="+defaultFrequency+";");
			out.writeBytes( "mode="+defaultMode+";");
			out.writeBytes( "pwr="+defaultPower+";");
			out.writeBytes( "loc="+defaultLocation+";");
			out.writeBytes( "auto="+defaultAuto+";");
			out.writeBytes( "\r\n");
			out.writeBytes( "operator="+operatorValue+";");
			out.writeBytes( "loc1id="+loc1+";");
			out.writeBytes( "loc1val="+loc1val+";");
			out.writeBytes( "loc2id="+loc2+";");
			out.writeBytes( "loc2val="+loc2val+";");
			out.writeBytes( "\r\n");
			out.writeBytes( "lowPwr="+lowPowerValue+";");
			out.writeBytes( "highPwr="+highPowerValue);
			out.writeBytes( "\r\n");
			out.writeBytes( "frq1="+frq1value+";");
			out.writeBytes( "frq2="+frq2value+";");
			out.writeBytes( "frq3="+frq3value+";");
			out.writeBytes( "sValue="+strengthValue);
			out.writeBytes( "\r\n");
			out.writeBytes( "bckFrq="+backupFrequency+';');
			out.writeBytes( "bckLast="+lastBackup+';');
			out.writeBytes( "updFrq="+updatesFrequency+';');
			out.writeBytes( "updLast="+lastUpdate+';');
			out.writeBytes( "qslSource="+qslSource+"\r\n");
			out.writeBytes( "bckPath="+backupPath);
			out.writeBytes( "\r\n");
			out.writeBytes( "entryOnTop="+isKeepEntryOnTop+";");
			out.writeBytes( "radioPresent="+isRadioPresent+";");
			out.writeBytes( "port="+comPort+";");
			out.writeBytes( "baud="+baudRate+";");
			out.writeBytes( "manufacturer="+radioManufacturer+";");
			out.writeBytes( "model="+radioModel+"\r\n");
			out.writeBytes( "autoRefresh="+isAutoRefresh+";");
			out.writeBytes( "refreshRate="+autoRefreshRate+";");
			out.writeBytes( "autoUpdates="+isAutoUpdates+";");
			out.writeBytes( "assumeElSent="+assumeElSent+";");
			out.writeBytes( "assumeElRcvd="+assumeElRcvd+";");
			out.writeBytes( "debug="+isDebug);
			out.writeBytes( "\r\n");
			out.writeBytes( "eQSL_User="+eqslUser1+";");
			out.writeBytes( "eQSL_PSWD="+savePassword(eqslPassword1)+"\r\n");
			out.writeBytes( "eQSL_User2="+eqslUser2+";");
			out.writeBytes( "eQSL_PSWD2="+savePassword(eqslPassword2)+"\r\n");
			out.writeBytes( "eQSL_User3="+eqslUser3+";");
			out.writeBytes( "eQSL_PSWD3="+savePassword(eqslPassword3)+"\r\n");
			out.writeBytes( "eQSL_RT="+eQSL_Auto+";");
			out.writeBytes( "eQSL_MAN="+eQSL_Manual+"\r\n");
			out.writeBytes( "eQSL_Id="+default_eQslId+";");
			out.writeBytes( "eqslPath="+eQSL_Path+"\r\n");
			out.writeBytes( "lotw_User="+lotw_User+";");
			out.writeBytes( "lotw_PSWD="+savePassword(lotw_Password)+"\r\n");
			out.writeBytes( "lotw_User2="+lotw_User2+";");
			out.writeBytes( "lotw_PSWD2="+savePassword(lotw_Password2)+"\r\n");
			out.writeBytes( "lotw_User3="+lotw_User3+";");
			out.writeBytes( "lotw_PSWD3="+savePassword(lotw_Password3)+"\r\n");
			out.writeBytes( "lotw_RT="+lotw_Auto+";");
			out.writeBytes( "lotw_MAN="+lotw_Manual+"\r\n");
			out.writeBytes( "lotw_Id="+defaultLotwId+";");
			out.writeBytes( "lotwPath="+lotw_Path+"\r\n");
			out.writeBytes( "tqslPath="+tqslPath+"\r\n");
			out.writeBytes( "tqslLocs="+tqslLocations+"\r\n");
			out.writeBytes( "telnetPSWD="+savePassword(telnetPassword)+"\r\n");
			out.writeBytes( "dtFmt="+dateFormat+"\r\n");
			// The trailing "// Use: ..." text is read back as a key starting with "//", which
			// read() skips.
			out.writeBytes( "exportDateFormat="+exportDateFormat+";// Use: EU, US, INT or ADIF");
			out.writeBytes( "\r\n");
			out.writeBytes( "showLast="+showLast+";");
			out.writeBytes( "convModes="+convertModes);
			out.writeBytes( "\r\n");
			out.writeBytes( "warnInternet="+warnInternet+";");
			out.writeBytes( "jlogHome="+webHome+"\r\n");
			out.writeBytes( "dxcHost="+dxcHost+";");
			out.writeBytes( "dxcPort="+dxcPort+";");
			out.writeBytes( "ssid="+ssid+";");
			out.writeBytes( "telnetHost="+telnetHostName+";");
			out.writeBytes( "dxcAuto="+dxcAuto+";");
			out.writeBytes( "spotLogAuto="+spotLogAuto+"\r\n");
			out.writeBytes( "latitudeDir1="+latitudeDir+";");
			out.writeBytes( "latitudeDeg1="+latitudeDeg+";");
			out.writeBytes( "latitudeMin1="+latitudeMin+";");
			out.writeBytes( "latitudeSec1="+latitudeSec+"\r\n");
			out.writeBytes( "longitudeDir1="+longitudeDir+";");
			out.writeBytes( "longitudeDeg1="+longitudeDeg+";");
			out.writeBytes( "longitudeMin1="+longitudeMin+";");
			out.writeBytes( "longitudeSec1="+longitudeSec+";");
			out.writeBytes( "unit="+measurementUnit+"\r\n");
			out.writeBytes( "endTime="+endTimeMode+"\r\n");
			out.writeBytes( "modes="+activeModes+"\r\n");
			// Null view entries are written as empty strings; other fields are concatenated as
			// they are, so a null one is written as the text "null".
			out.writeBytes( "view1="+(viewColumns[0] != null ? viewColumns[0] : "")+"\r\n");
			out.writeBytes( "view2="+(viewColumns[1] != null ? viewColumns[1] : "")+"\r\n");
			out.writeBytes( "view3="+(viewColumns[2] != null ? viewColumns[2] : "")+"\r\n");
			out.writeBytes( "printSetup0="+printSetupValues[0]+"\r\n");
			out.writeBytes( "printSetup1="+printSetupValues[1]+"\r\n");
			out.writeBytes( "printSetup2="+printSetupValues[2]+"\r\n");
			// All user-defined columns follow as one comma-separated value, and the CRLF after the
			// loop keeps this key alone on its line, which read() needs.
			out.writeBytes( "userDef=");

			if( MainLogFrame.trace > 3) {
				System.out.println("Profile: Saving User Defined columns:");
			}
			for (int i = 0; i < userDefinedColumns.length; i++) {
				if (userDefinedColumns[i] != null) {
					String u = userDefinedColumns[i];
					// Any column containing '!' is saved as an empty entry.
					if( u.indexOf('!') >= 0) u = "";
					if( MainLogFrame.trace > 3) {
						System.out.println("Profile: column["+i+"]="+u);
					}
					out.writeBytes( u);

					// A comma follows each non-null entry except the tenth; a null entry writes
					// neither a value nor a comma.
					if (i < userDefinedColumns.length - 1) {
						out.writeByte(',');
					}
				}
			}
			out.writeBytes( "\r\n");
			//
			// save the QRZ lookup values options and the QRZ user name and password
			//
			out.writeBytes( "qrzAutoName="+qrzAutoName+";");
			out.writeBytes( "qrzAutoQTH="+qrzAutoQTH+";");
			out.writeBytes( "qrzAutoAddress="+qrzAutoAddress+";");
			out.writeBytes( "qrzAutoPos="+qrzAutoPos+";");
			out.writeBytes( "qrzAutoGrid="+qrzAutoGrid+";");
			out.writeBytes( "qrzManName="+qrzManName+";");
			out.writeBytes( "qrzManQTH="+qrzManQTH+";");
			out.writeBytes( "qrzManAddress="+qrzManAddress+";");
			out.writeBytes( "qrzManPos="+qrzManPos+";");
			out.writeBytes( "qrzManGrid="+qrzManGrid+"\r\n");
			out.writeBytes( "qrzUser="+qrzUser+";");
			out.writeBytes( "qrzPassword="+savePassword(qrzPassword));
			out.writeBytes( "\r\n");

			// save currently selected configuration number
			out.writeBytes( "currentConfig="+currentConfig+";");
			out.writeBytes( "filenameInTitle="+filenameInTitle+"\r\n");

			out.writeBytes( "altIo="+altIo+"\r\n");
			out.writeBytes( "DTR="+DTR+";");
			out.writeBytes( "flowControlMode="+flowControlMode+"\r\n");
			
			// Contest IDs
			out.writeBytes( "contestIDs="+activeContestIds+"\r\n");
			out.writeBytes( "freqs="+activeFreqs+"\r\n");
			
			// read() has no branch for ver or javaVer, so on reload both pairs are passed over as
			// unmatched keys.
			out.writeBytes( "ver=5.4.5;javaVer="+MainLogFrame.javaVersion+"\r\n");

			// After the profile stream is closed, configTableModel saves the configuration table;
			// an exception from either step goes to the warning dialog below.
			prfStr.close();
			configTableModel.saveFile();
		} catch( Exception e ) {
			JOptionPane.showMessageDialog( MainLogFrame.mainLogFrame,
				Messages.getString("Profile.67")+e.getLocalizedMessage(), 
				Messages.getString("Profile.452"), JOptionPane.WARNING_MESSAGE);
		}
	}

	String getDefaultFrequency() {
		return defaultFrequency;
	}

	String getDefaultMode() {
		return defaultMode;
	}

	String getDefaultPower() {
		return defaultPower;
	}

	String getDefaultLocation() {
		return defaultLocation;
	}

	void setDefaultFrequency ( String freq) {
		defaultFrequency = freq;
	}

	void setDefaultMode ( String mode) {
		defaultMode = mode;
	}

	void setDefaultPower ( String power) {
		defaultPower = power;
	}

	void setDefaultLocation ( String location) {
		defaultLocation = location;
		// Scans every row and keeps the last one whose column 0 equals the location; with no match
		// currentConfig stays unchanged.
		int i = configTableModel.getRowCount();
		for (int j = 0; j < i; j++) {
			// if location matches the id of the configuration...
			if (configTableModel.getValueAt(j, 0).equals(location)) {
				// set ourselves to that line
				currentConfig = j;
			}
		}
	}

	String getQslSource() {
		return qslSource;
	}

	void saveDefaults() {
		// Saves the whole profile, not only the default values.
		save();
	}

	String getLowPowerValue() {
		return lowPowerValue;
	}

	String getHighPowerValue() {
		return highPowerValue;
	}

	String getLoc1() {
		return loc1;
	}

	String getLoc2() {
		return loc2;
	}

	String getLoc1val() {
		return loc1val;
	}

	String getLoc2val() {
		return loc2val;
	}

	String getFrq1() {
		return frq1value;
	}

	String getFrq2() {
		return frq2value;
	}

	String getFrq3() {
		return frq3value;
	}

	String getStrengthValue() {
		return strengthValue;
	}

  /** Returns the main call sign. */
  String getMainCallsign() {
  	// Returns column 1 of the first row whose additional slot 20 is the string "true", and
  	// otherwise the profile call sign.
  	int i = configTableModel.getRowCount();
  	for (int j = 0; j < i; j++) {
  		if( configTableModel.getAdditional( j, 20).equals("true")) {
  			return( configTableModel.getValueAt( j, 1).toString());
  		}
  	}
  	return( myCallsign);
	}

	String getCallsign() {
		return myCallsign;
	}

	String getUserName() {
		return myName;
	}

	String getOperator() {
		return operatorValue;
	}

	public String getComPort() {
		return comPort;
	}

	String getReg() {
		// reg1 and reg2 joined by ';'.
		return(reg1+";"+reg2);
	}

	/**
	 * Stores the registration code given as four numbers separated by '-'.
	 * @param		code		e.g. 12345-6-1234-5
	 */
	void setReg( String code) {
		// The parts are parsed in order into a, A, b, B, and the first bad part stops parsing,
		// leaving it and later ones at 0, 1, 0, 0. Example 12345-6-1234-5: c = 12345*10000 +
		// (6-1)/9 = 123450000 by integer division, C = 5*10000 + 1234 = 51234, and reg2 = 3*51234
		// + 123450000 = 123603702. The arithmetic is int, so a above 214748 wraps around. save()
		// then writes both values.
		int a, A, b, B, c, C;
		Tokenizer T = new Tokenizer( code, '-', ';');
		a = 0;
		A = 1;
		b = 0;
		B = 0;
		try {
			a = (new Integer(T.getNextToken())).intValue();
			A = (new Integer(T.getNextToken())).intValue();
			b = (new Integer(T.getNextToken())).intValue();
			B = (new Integer(T.getNextToken())).intValue();
		} catch( Exception e) {}
		c = (a*10000)+(A-1)/9;
		C = (B*10000)+b;
		reg1 = (new Integer(c)).toString();
		reg2 = (new Integer(3*C+c)).toString();      // 3*C+c
		save();
	}

	String getBackupPath() {
		return backupPath;
	}

	boolean getAutoValue() {
		// Only an exact "T" counts as true; setDefaultAutoValue writes "T" or "F".
		if( defaultAuto.equals("T")) {
			return true;
		}
		return false;
	}

	void setDefaultAutoValue( boolean value) {
		if( value) {
			defaultAuto = "T";
		} else {
			defaultAuto = "F";
		}
	}

	String get_eQSL_User() {
		// Any id other than 2 or 3, including 0 or an id left by a bad profile value, selects
		// account 1; the other eQSL and LoTW selectors follow the same rule.
		if (default_eQslId == 2) {
			return eqslUser2;
		} else if (default_eQslId == 3) {
			return eqslUser3;
		}
		return eqslUser1;
	}

	String get_eQSL_Users( int iid) {
		if (iid == 2) {
			return eqslUser2;
		} else if (iid == 3) {
			return eqslUser3;
		}
		return eqslUser1;
	}

	String get_eQSL_Password() {
		if (default_eQslId == 2) {
			return eqslPassword2;
		} else if (default_eQslId == 3) {
			return eqslPassword3;
		}
		return eqslPassword1;
	}

	String get_eQSL_Passwords( int iid) {
		if (iid == 2) {
			return eqslPassword2;
		} else if (iid == 3) {
			return eqslPassword3;
		}
		return eqslPassword1;
	}

	boolean is_eQSL_Auto() {
		// Only an exact "Y" counts as enabled; the LoTW manual flag works the same way.
		if (eQSL_Auto.equals("Y")) {
			return true;
		}
		return false;
	}

	boolean is_eQSL_Manual() {
		if (eQSL_Manual.equals("Y")) {
			return true;
		}
		return false;
	}

	String getLoTW_User() {
		if (defaultLotwId == 2) {
			return lotw_User2;
		} else if (defaultLotwId == 3) {
			return lotw_User3;
		}
		return lotw_User;
	}

	String getLoTW_Password() {
		if (defaultLotwId == 2) {
			return lotw_Password2;
		} else if (defaultLotwId == 3) {
			return lotw_Password3;
		}
		return lotw_Password;
	}

	boolean is_lotw_Manual() {
		if (lotw_Manual.equals("Y")) {
			return true;
		}
		return false;
	}

	boolean isWarnInternet() {
		// Accepts both "T" and "Y", while setWarnInternet writes only "T" or "F".
		if( warnInternet.equals("T") || warnInternet.equals("Y")) {
			return true;
		}
		return false;
	}

	void setWarnInternet( boolean enable) {
		if( enable) {
			warnInternet = "T";
		} else {
			warnInternet = "F";
		}
	}

	/**
	 * Returns whether QSL cards are assumed to have been sent electronically.
	 * @return assumeElSent
	 */
	boolean isAssumeElectronicSentQsl() {
		return( assumeElSent);
	}

	/**
	 * Returns whether QSL cards are assumed to have been received electronically.
	 * @return assumeElRcvd
	 */
	boolean isAssumeElectronicReceivedQsl() {
		return( assumeElRcvd);
	}

	void setAssumeElectronicSentQsl( boolean state) {
		assumeElSent = state;
	}

	void setAssumeElectronicReceivedQsl( boolean state) {
		assumeElRcvd = state;
	}

	/** returns the jlog homepage as specified in profile.1 file. */
	String getWebHome () {
		return( webHome);
	}

	/** returns the cluster host and port as specified in the profile.1 file. */
	String getDxcSpec() {
		// Host and port joined by ':', for example "localhost:7300".
		return( dxcHost+":"+dxcPort);
	}

	/** returns the SSID to be used with the cluster hosts. */
	String getSSID() {
		return( ssid);
	}

	boolean isDxcAuto() {
		if( dxcAuto.equals("T")) {
			return true;
		}
		return false;
	}

	boolean isSpotLogAuto() {
		if( spotLogAuto.equals("T")) {
			return true;
		}
		return false;
	}

	/** returns the state of the show last spots flag. */
	boolean isShowLast () {
		if (showLast.equals("T")) {
			return true;
		}
		return false;
	}

	String getLatitude () {
		// Degrees, minutes and seconds from additional slots 6, 7 and 8 of the current
		// configuration row become decimal degrees, negated when slot 5 is "S". Example: 45, 30
		// and 36 give 45 + 0.5 + 0.01 = 45.51, or -45.51 in the south. A missing or non-numeric
		// part returns "".
		String s = "";
		try {
			configTableModel.getAdditional( currentConfig, 6);
			Double d = new Double(configTableModel.getAdditional( currentConfig, 6))
					+ (new Double(configTableModel.getAdditional( currentConfig, 7))).doubleValue()/60.0
					+ (new Double(configTableModel.getAdditional( currentConfig, 8))).doubleValue()/3600.;
			if (configTableModel.getAdditional( currentConfig, 5).equals("S")) {
				d = -d;
			}
			s = d.toString();
		} catch (Exception e) {
		}
		return( s);
	}

	String getLongitude () {
		String s = "";
		try {
			// Same conversion from slots 10, 11 and 12, negated when slot 9 is "W"; any failure
			// returns "".
			Double d = new Double(configTableModel.getAdditional( currentConfig, 10))
					    + (new Double(configTableModel.getAdditional( currentConfig, 11))).doubleValue()/60.0
					    + (new Double(configTableModel.getAdditional( currentConfig, 12))).doubleValue()/3600.;
			if (configTableModel.getAdditional( currentConfig, 9).equals("W")) {
				d = -d;
			}
			s = d.toString();
		} catch (Exception e) {
		}
		return( s);
	}

	String getUnit () {
		return( measurementUnit);
	}

	int getEndTimeMode () {
		// Compares the setting with two localized strings, ignoring case; any other text gives 1.
		if( endTimeMode.equalsIgnoreCase(Messages.getString("Profile.474"))) {
			return 2;
		} else if( endTimeMode.equalsIgnoreCase(Messages.getString("Profile.475"))) {
			return 3;
		} else {
			return 1;
		}
	}

	void startRadio( String model, String port, int baud) {
		if( ! isRadioPresent) return;

		// By operator precedence this returns when the port is non-null and empty, or when baud is
		// 0; a null port still goes on to RadioPort.
		if ( port != null && port.length() == 0 || baud == 0) {
			return;
		}
		// if we are already using a Radio
		if (MainLogFrame.radioFrame != null) {
			return;
		}
		System.out.println( "startRadio, '"+port+"', "
			+baud+" baud, ignore="+(MainLogFrame.radioFrame != null));
		try {
			// The streams stay on this instance for setDTR and setFlowControlMode, and
			// MainLogFrame.startRadio receives them with the model and the debug flag.
			radioPort = new RadioPort( true, port, baud);
			iStream = radioPort.getInputStream();
			oStream  = radioPort.getCommOutputStream();
			MainLogFrame.startRadio( iStream, oStream, model, true, isDebug);
		} catch( Exception e ) {
    		// A failure to open the port is only printed; the radio stays marked present, so the
    		// next start tries again.
    		System.err.println("jLog: Error opening port: "+e.getMessage());
		}
		catch( NoClassDefFoundError e ) { // we didn't find the needed class.. no comm package!
		  // A missing comm class or native library leads to the same question. Yes turns the radio
		  // off, saves the profile so later runs skip the port, and stops further questions in
		  // this run. No changes nothing, so the question comes back on the next call.
		  if( ! isAnsweredComm) {
		  	if( JOptionPane.showConfirmDialog( MainLogFrame.mainLogFrame,
		  			MainLogFrame.radioWarning, Messages.getString("Profile.479"),
		  			JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
		  		isAnsweredComm = true;
		  		isRadioPresent = false;
		  		saveDefaults();
		  	}
		  } // if not answered
		} catch( UnsatisfiedLinkError f ) {
			if( ! isAnsweredComm) {
				if( JOptionPane.showConfirmDialog( MainLogFrame.mainLogFrame,
						MainLogFrame.radioWarning, Messages.getString("Profile.480"),
						JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
					isAnsweredComm = true;
					isRadioPresent = false;
					saveDefaults();
				}
			} // if not answered
        } // UnsatisfiedLinkError
	}

	String get_eQSL_Path () {
		return eQSL_Path;
	}

	String get_lotw_Path () {
		return lotw_Path;
	}

	String get_tqslPath() {
		return tqslPath;
	}

	public static String[] stringToArray( String str, String delimeters) {
		// With returnDelims false, StringTokenizer drops empty tokens, so "A, B,,C" with "," gives
		// {"A", "B", "C"} after trimming, and an empty string gives an empty array.
		StringTokenizer st = new StringTokenizer( str, delimeters, false);
		// countTokens sizes the array before the loop, so it holds exactly the tokens returned.
		String result[] = new String [st.countTokens()];
		int i=0;
		while (st.hasMoreTokens())
			result[i++] = st.nextToken().trim();
		return result;
	}

	String[] get_tqslLocations () {
		// tqslLocations holds a comma-separated list.
		return stringToArray( tqslLocations, ",");
	}

	String getTqslLocation( String station) {
  	// Returns additional slot 15 of the first row whose column 0 equals the station, or "" when no
  	// row matches.
  	int i = configTableModel.getRowCount();
  	for (int j = 0; j < i; j++) {
  		if( configTableModel.getValueAt( j, 0).equals(station)) {
  			return( configTableModel.getAdditional( j, 15));
  		}
  	}
  	return( "");
	}

	String getTelnetPassword () {
		return( telnetPassword);
	}

	String getTelnetHost() {
		// Returns dxcHost, not telnetHostName.
		return( dxcHost);
	}

	int getTelnetPort() {
		// Throws NumberFormatException when dxcPort is not a decimal integer.
		return( Integer.parseInt( dxcPort));
	}

	/**
	 * Reads the cluster data file and assigns the values to the internal display
	 * variables.
	 */
	boolean readClusters() {
		String line="";
		BufferedInputStream buffStr;
		DataInputStream in;
		InputStream prfStr = null;

		// read the cluster data file
		try {
		   prfStr = new FileInputStream( JLog.confPath+"cluster.dat");
		} catch( IOException e ) {
			// When the file cannot be opened, a default file with two entries is written and
			// reopened, and the user is warned; if that fails as well, prfStr stays null and the
			// read below fails with false.
			try {
				OutputStream ops2 = new FileOutputStream( JLog.confPath+"cluster.dat");
				(new DataOutputStream(ops2)).writeBytes(
             "DXC,localhost,7373\n"
			        +"N0CALL,\"203.0.113.10\",23");
				ops2.close();
				prfStr = new FileInputStream( JLog.confPath+"cluster.dat");
				String msg = Messages.getString("Profile.488");
				JOptionPane.showMessageDialog( MainLogFrame.mainLogFrame, msg,
					Messages.getString("Profile.489"),
					JOptionPane.WARNING_MESSAGE);
			} catch( Exception f ) {
			}
		}
		try {
		    buffStr = new BufferedInputStream( prfStr, 1024);
		    in = new DataInputStream( prfStr);
			Tokenizer P;
		// Reads until end of file or until maxClusterEntries (100) lines are stored. line starts
		// as "" so the first pass runs, and clusterEntries is static and not reset, so another
		// call appends after the entries already read.
		while( line != null && clusterEntries < maxClusterEntries) {
			line = in.readLine();
			// Empty lines are skipped; every other line is stored in clusterTable as it was read.
			if( line != null && line.length() > 0 ) {
				P = new Tokenizer( line, ',', '\t');
				String id = P.getNextToken();
				if( id.length() > 2 && id.charAt(0) == '"') {
					String host = id.substring( 1, id.length()-1);
				}
				clusterTable[clusterEntries++] = line;
			}
		}
		buffStr.close();
		prfStr.close();
		return( true);
	} catch( Exception e ) {
		// Any exception returns false, and the entries stored before it remain.
		return(  false);
	}
	} // boolean readClusters()

	// ========== Backup/Update intervals ==========
	int getBackupFrequency() {
		// Matches the setting against four localized names, ignoring case, and returns the
		// interval in seconds: 3600, 10800, 86400 or 604800. Any other value returns -1.
		if( backupFrequency.equalsIgnoreCase( Messages.getString("Profile.492"))) {
			return 60*60;
		} else if( backupFrequency.equalsIgnoreCase( Messages.getString("Profile.493"))) {
			return 3*60*60;
		} else if( backupFrequency.equalsIgnoreCase( Messages.getString("Profile.494"))) {
			return 24*60*60;
		} else if( backupFrequency.equalsIgnoreCase( Messages.getString("Profile.495"))) {
			return 7*24*60*60;
		} else {
			return -1;
		}
	}

	long getLastBackup() {
		return lastBackup;
	}

	void setLastBackup() {
		try {
			// A failure leaves lastBackup unchanged and only prints the message.
			lastBackup = utcKeeper.getToday().getTime().getTime();
		} catch( Exception e ) {
			System.err.println( "jLog Profile (slb): "+e.getLocalizedMessage());
		}
	}

	long getUpdatesFrequency() {
		if( updatesFrequency.equalsIgnoreCase( Messages.getString("Profile.497"))) {
			// Long arithmetic gives 86400, 604800 or 2592000 seconds for the three localized
			// names; any other value returns -1.
			return 24L*60L*60L;
		} else if( updatesFrequency.equalsIgnoreCase( Messages.getString("Profile.498"))) {
			return 7L*24L*60L*60L;
		} else if( updatesFrequency.equalsIgnoreCase( Messages.getString("Profile.499"))) {
			return 30L*24L*60L*60L;
		} else {
			return -1;
		}
	}

	long getLastUpdate() {
		return lastUpdate;
	}

	void setLastUpdate() {
		try {
			// A failure leaves lastUpdate unchanged and only prints the message.
			lastUpdate = utcKeeper.getToday().getTime().getTime();
		} catch( Exception e ) {
			System.err.println( "jLog Profile (slu): "+e.getLocalizedMessage());
		}
	}

    String getUserDefinedColumn( int n) {
		if( MainLogFrame.trace > 2) {
			// Traces only when n is a multiple of 9, which among the ten slots means 0 and 9.
			if(n%9 == 0) {
				System.out.println("Profile: getUserDefinedColumn("+n+")="+userDefinedColumns[n]);
			}
		}
		// Out-of-range indexes return "" instead of throwing.
		if (n >= 0 && n < userDefinedColumns.length) {
			return( userDefinedColumns[n]);
		}
		return( "");
	}

    void setUserDefinedColumn( int n, String newValue) {
		if( MainLogFrame.trace > 2) {
			if(n%9 == 0) {
				System.out.println("Profile: setUserDefinedColumn("+n+", "+newValue+")");
			}
		}
		// Out-of-range indexes are ignored.
		if (n >= 0 && n < userDefinedColumns.length) {
			userDefinedColumns[n] = newValue;
		}
	}

	boolean isAlternativeIo() {
		// "T" in either case counts as true.
		if( altIo.equalsIgnoreCase( "T")) {
			return true;
		}
		return false;
	}

	String getActiveContestIds() {
		return activeContestIds;
	}
	
	void saveActiveContestIds( String id) {
		activeContestIds = id;
		// Each change is written to the profile at once; saveActiveFreqs does the same.
		save();
	}
	
	void saveActiveFreqs( String freqs) {
		activeFreqs = freqs;
		save();
	}
	
	boolean isDTR() {
		if( DTR.equalsIgnoreCase( "T")) {
			return true;
		}
		return false;
	}

    /**
     * The field changes before the stream call, so the setting is kept and saved even when no port
     * is open and the call throws.
     */
    void setDTR( boolean doSet) {
    	try {
    		if (doSet) {
    			DTR = "T";
    			oStream.setDTR( true);
    		} else {
    			DTR = "F";
    			oStream.setDTR( false);
    		}
  		} catch ( Exception | NoClassDefFoundError | NoSuchMethodError e ) {
  		}
	}

	String getFlowControlMode() {
		return flowControlMode;
	}

    void setFlowControlMode( String mode) {
    	flowControlMode = mode;
    	try {
    		// One mode name forces RTS on and flow control 0, and every other name drops RTS if it
    		// is set. Both branches use oStream, so with no port open they throw, the exception is
    		// ignored, and only the field changes.
    		if (mode.equals( Messages.getString("Profile.66"))) {
    			// make sure that RTS is set
    			if (! oStream.getRTS())
    				oStream.setRTS( true);
    			// Now set the mode to none
    			oStream.setFlowControlMode( 0);
    		} else {
    			// otherwise, make sure rts is off
    			if (oStream.getRTS())
    				oStream.setRTS( false);
    		}
  		} catch ( Exception | NoClassDefFoundError | NoSuchMethodError e) {
  		}
	    // Six further names map to codes 2, 1, 3, 8, 4 and 12, and everything else to 0, so the
	    // RTS mode handled above also ends at 0 here.
	    try {
			if (mode.equals( Messages.getString("Profile.65"))) {
				oStream.setFlowControlMode( 2);
			} else if( mode.equals( Messages.getString("Profile.64"))) {
				oStream.setFlowControlMode( 1);
			} else if( mode.equals( Messages.getString("Profile.63"))) {
				oStream.setFlowControlMode( 3);
			} else if( mode.equals( Messages.getString("Profile.62"))) {
				oStream.setFlowControlMode( 8);
			} else if( mode.equals( Messages.getString("Profile.61"))) {
				oStream.setFlowControlMode( 4);
			} else if( mode.equals( Messages.getString("Profile.60"))) {
				oStream.setFlowControlMode( 12);
			} else {
				oStream.setFlowControlMode( 0);
			} 
    	} catch ( Exception | NoClassDefFoundError | NoSuchMethodError e) {
    	}
	}

	void setAutoRefresh ( boolean mode) {
		isAutoRefresh = mode;
		// autoRefreshRate is divided by 10, so 5 gives 0.5. The rate reaches Radio only when a
		// radio window exists, while isAutoRefresh changes in every case.
		float refilles = new Float( autoRefreshRate/10.0F).floatValue();
		if (MainLogFrame.radioFrame != null) {
			Radio.setRefreshRate( refilles);
		}
	}

	void setAutoUpdatesMode ( boolean mode) {
		isAutoUpdates = mode;
	}

	int get_eQslId() {
		return default_eQslId;
	}

	void set_eQslId( int iid) {
		default_eQslId = iid;
	}

	void set_eQslUsers( int iid, String username) {
		// Ids other than 1, 2 or 3 change nothing; the LoTW setters below follow the same rule.
		if (iid == 1) {
			eqslUser1 = username;
		} else if (iid == 2) {
			eqslUser2 = username;
		} else if (iid == 3) {
			eqslUser3 = username;
		}
	}

	void set_eQslPasswords( int iid, String password) {
		if (iid == 1) {
			eqslPassword1 = password;
		} else if (iid == 2) {
			eqslPassword2 = password;
		} else if (iid == 3) {
			eqslPassword3 = password;
		}
	}

	int getLoTW_Id() {
		return defaultLotwId;
	}

	void setLoTW_Id( int iid) {
		defaultLotwId = iid;
	}

	void setLoTW_Users( int iid, String username) {
		if (iid == 1) {
			lotw_User = username;
		} else if (iid == 2) {
			lotw_User2 = username;
		} else if (iid == 3) {
			lotw_User3 = username;
		}
	}

	void setLoTW_Passwords( int iid, String password) {
		if (iid == 1) {
			lotw_Password = password;
		} else if (iid == 2) {
			lotw_Password2 = password;
		} else if (iid == 3) {
			lotw_Password3 = password;
		}
	}

	// ----------- The QRZ options related functions -------------------------------------------- vvv --
	boolean isQrzAutoLookup() {
		// True when any of the five automatic lookup flags is "T".
		if( qrzAutoName.equals("T")
				|| qrzAutoQTH.equals("T")
				|| qrzAutoAddress.equals("T")
				|| qrzAutoPos.equals("T")
				|| qrzAutoGrid.equals("T")) {
			return true;
		}
		return false;
	}

	boolean isQrzAutoName() {
		if( qrzAutoName.equals("T")) {
			return true;
		}
		return false;
	}

	boolean isQrzAutoQTH() {
		if( qrzAutoQTH.equals("T")) {
			return true;
		}
		return false;
	}

	boolean isQrzAutoAddress() {
		if( qrzAutoAddress.equals("T")) {
			return true;
		}
		return false;
	}

	boolean isQrzAutoPos() {
		if( qrzAutoPos.equals("T")) {
			return true;
		}
		return false;
	}

	boolean isQrzAutoGrid() {
		if( qrzAutoGrid.equals("T")) {
			return true;
		}
		return false;
	}

	boolean isQrzManualName() {
		if( qrzManName.equals("T")) {
			return true;
		}
		return false;
	}

	boolean isQrzManualQTH() {
		if( qrzManQTH.equals("T")) {
			return true;
		}
		return false;
	}

	boolean isQrzManualAddress() {
		if( qrzManAddress.equals("T")) {
			return true;
		}
		return false;
	}

	boolean isQrzManualPos() {
		if( qrzManPos.equals("T")) {
			return true;
		}
		return false;
	}

	boolean isQrzManualGrid() {
		if( qrzManGrid.equals("T")) {
			return true;
		}
		return false;
	}

	String getQrzUser() {
		return qrzUser;
	}

	String getQrzPassword() {
		return qrzPassword;
	}

	// ----------- The QRZ options related functions -------------------------------------------- ^^^ --

	boolean isShowFilenameInTitle() {
		if( filenameInTitle.equals("T")) {
			return true;
		}
		return false;
	}
	
	String getViewColumn( int viewNr) {
		// View numbers are one-based, 1 to 3; any other number returns "".
		if (viewNr > 0 && viewNr <= viewColumns.length)
			return( viewColumns[viewNr-1]);
		return( "");
	}

	void setViewColumn( int viewNr, String value) {
		// An out-of-range number changes nothing but the profile is still saved.
		if (viewNr > 0 && viewNr <= viewColumns.length)
			viewColumns[viewNr-1] = value;
		save();
	}

	String getModes() {
		return activeModes;
	}

	void setModes( String modes) {
		activeModes = modes;
		save();
	}

	String getPrintSetupValues( int page) {
		// page must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException.
		return printSetupValues[page];
	}

	void setPrintSetupValues( int page, String values) {
		printSetupValues[page] = values;
		save();
	}

	String getXmx() {
		return Xmx;
	}

	/**
	 * Not saved here; the new value is written with the next save().
	 */
	void setXmx( String maxHeap) {
		Xmx = maxHeap;
	}

	static boolean isDebug = false, isAutoUpdates = false;
	private static boolean assumeElSent=false, assumeElRcvd=false;

  	static String reg1="", reg2="";
  	public static int utcOffset = 255;			// NOT SET
  	public static String myCallsign="", myName="", myCountry="";
  	public static int myCountryCode=0;
  	public static String myCq="";
  	/**
  	 * Defaults that stay in place until read() finds the matching key.
  	 */
  	static String lowPowerValue="10", highPowerValue="100",
		frq1value="14", frq2value="21", frq3value="28", strengthValue="9",
		operatorValue="Oper", loc1="Op1", loc1val="", loc2="Op2", loc2val="",
		backupPath="", qslSource="P";

  	static String defaultFrequency="14", defaultMode="CW", defaultPower="10",
    		defaultLocation="", defaultAuto="F";

  	/**
  	 * Per instance, unlike the settings: startRadio sets them, setDTR and setFlowControlMode use
  	 * oStream, and all stay null until a port opens.
  	 */
  	RadioPort radioPort = null;
  	CommOutputStream oStream = null;
  	InputStream iStream = null;

  	static boolean isRadioPresent=false, isKeepEntryOnTop=true,
    	isAutoRefresh=false;
  	static String comPort="", radioModel="", radioManufacturer="";
  	/**
  	 * The constructor starts the radio only while baudRate is above 0; setAutoRefresh passes
  	 * autoRefreshRate divided by 10 to Radio.
  	 */
  	static int baudRate=1200, autoRefreshRate=5;

  	static boolean autoValue = false, isWarned = false;

	/**
	 * Three eQSL accounts; default_eQslId picks the one the no-argument getters return.
	 */
	private static String eqslUser1="", eqslUser2="", eqslUser3="", eqslPassword1="", eqslPassword2="", eqslPassword3="";
	static int default_eQslId=1;

	static int defaultLotwId=1;

	static String eQSL_Auto="N", eQSL_Manual="N", lotw_User="", lotw_User2="", lotw_User3="", lotw_Password="", lotw_Password2="", lotw_Password3="", lotw_Auto="N", lotw_Manual="N";
	static String telnetPassword="";

	static String showLast="T", dateFormat="INT", exportDateFormat="ADIF";
	static boolean dateFormatChanged = false;

  	public static String webHome=Profile.jlogHome;
  	static String warnInternet="T";

  	public static String telnetHostName=Profile.telnetDefaultHostName;

  	public static String dxcHost=Profile.dxcDefaultHost, dxcPort=Profile.dxcDefaultPort, ssid=Profile.defaultSSID, dxcAuto="F", spotLogAuto="F";

  	public static String convertModes="F",
		latitudeDir="", latitudeDeg="", latitudeMin="", latitudeSec="",
		longitudeDir="", longitudeDeg="", longitudeMin="", longitudeSec="";

	/**
	 * Defaults taken from Messages when the class loads, the same lookup that getEndTimeMode and
	 * the interval methods compare against.
	 */
	static String measurementUnit="km", endTimeMode=Messages.getString("Profile.68"), backupFrequency=Messages.getString("Profile.69"), updatesFrequency=Messages.getString("Profile.70");

	/**
	 * Same unit that setLastBackup and setLastUpdate store; the constructor replaces lastBackup
	 * only when it is negative.
	 */
	static long lastBackup=1134217521437L, lastUpdate=1134217521437L;

	static int clusterEntries=0, maxClusterEntries=100;
	/**
	 * The array is sized once at class load, so changing maxClusterEntries later does not enlarge
	 * it.
	 */
	static String[] clusterTable = new String [maxClusterEntries];

	/**
	 * Stays null until the first Profile is constructed, which gives it ten slots.
	 */
	private static String[] userDefinedColumns;

	/**
	 * setDefaultLocation and read() set it; getLatitude and getLongitude read this row.
	 */
	public static int currentConfig = 0;               //	Row in the configuration table
	/**
	 * Static, so the table from the most recently constructed Profile is the one every instance
	 * uses.
	 */
	static ConfigTableModel configTableModel = null;

	static UserDefined userDefinedHandler = new UserDefined();

  	/**
  	 *  Use the alternative io method (T/F).
  	 */
	public static String altIo = "F";
	
	
	/** The IDs of the contests that should be displayed in the Main Log */
	static String activeContestIds = "";

	/** The active frequencies */
	static String activeFreqs = "";
	
	/**
	 * Whether DTR is set (T/F).
	 */
	static String DTR = "T";
	
	/**
	 * Flow control / keyer mode of the radio port.
	 */
	static String flowControlMode = Messages.getString("Profile.75");
	
	static String qrzAutoName="F", qrzAutoQTH="F", qrzAutoAddress="F",
		qrzAutoPos="F", qrzAutoGrid="F", qrzManName="F", qrzManQTH="F", qrzManAddress="F",
		qrzManPos="F", qrzManGrid="F", qrzUser="", qrzPassword="";
	static String filenameInTitle="F";
	/**
	 * Saved as view1 to view3 and reached through the one-based getViewColumn.
	 */
	static String viewColumns[] = {"", "", ""};

	static String activeModes = "";
	
	/**
	 * Saved as printSetup0 to printSetup2 and indexed from 0.
	 */
	static String printSetupValues[] = {"", "", ""};
	
	/**
	 * Read and written under the Xmx key; getXmx and setXmx only pass the value on.
	 */
	static String Xmx = "256m";

}
