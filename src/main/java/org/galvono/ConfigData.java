/*
 * Plain holder for one operator's station settings as separate string fields; all of them start
 * null, since the constructor sets nothing.
 */
package org.galvono;

/**
 * Class to hold operator configuration data
 */
class ConfigData {

	// Configuration stationdata
	String myName, myStreet, myCity, myPostal, myState, myCnty, myIota, myCq, myItu, myRig, myLatHem, myLatDeg, myLatMin, myLatSec,
		   myLonHem, myLonDeg, myLonMin, myLonSec, myGrid, myCountry, myEmail, operator, myConfig,
		   myId, myTqslLoc, my_eQslId, my_lotwId, myHash, myCall, isLicensed, owner, myIotaId, mySig, mySigInfo;

	public ConfigData() { }
}
