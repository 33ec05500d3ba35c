package org.galvono;

/**
 * Class to transfer Maidehead codes into latitude longitude
 * and back.
 *
 * A Maidenhead locator can contain either 4 or 6 digits/letters
 * and define a square of the worlds surface (4 digit) or
 * subsquare (6 digit).
 *
 *   The field letters define the 20 deg longitude segment
 *   and the 10 deg latitude segment.
 *   The first digit after the field letters
 *   defines the 2 deg longitude segment and the second the 1 deg
 *   latitude segment
 *
 * The subsquare letters of a 6 digit maidenhead code refine this
 * to 5 minutes of longitude and 2.5 minutes of latitude.
 */

public class Maidenhead {

	double lat = 0.0;
	double lon = 0.0;

	/**
	 * Set the Maidenhead code for the current class.
	 * After successful execution of this method,
	 * the Latitude and Longitude values can be retrieved
	 * using  getLatitude and getLongitude.
	 *
	 * Codes shorter than four characters are ignored.
	 */

	void setMaidenhead(String m) {
		// A null code throws here; a code shorter than four characters leaves lat and lon at the
		// previous result.
		if (m.length() < 4) return;

		String m4 = m.toUpperCase();
		// Spaces stand for absent subsquare letters, so a four-character code takes the
		// square-centre branch below.
		if (m4.length() < 6) m4 = m4 + "  ";

		String sFieldLetters = "JKLMNOPQR";
		String sBackwardsFieldLetters = "IHGFEDCBA";

		String sLon = m4.substring(0,1);;
		String sLat = m4.substring(1,2);;

		int field_lon = 0;
		int field_lat = 0;
		boolean forward_lon = true;
		boolean forward_lat = true;

		// Unrecognized field letters leave the field at the
		// prime meridian and equator.

		if (sFieldLetters.indexOf(sLon) >= 0) {
			forward_lon = true;
			field_lon = 20*sFieldLetters.indexOf(sLon);
		} else if (sBackwardsFieldLetters.indexOf(sLon) >= 0) {
			forward_lon = false;
			field_lon = -20*sBackwardsFieldLetters.indexOf(sLon);
		}

		if (sFieldLetters.indexOf(sLat) >= 0) {
			forward_lat = true;
			field_lat = 10*sFieldLetters.indexOf(sLat);
		} else if (sBackwardsFieldLetters.indexOf(sLat) >= 0) {
			forward_lat = false;
			field_lat = -10*sBackwardsFieldLetters.indexOf(sLat);
		}

		String sNumbers = "0123456789";
		// Inside a backward field the digits are reversed, so '9' is the square next to 0 degrees.
		String sBackwardsNumbers = "9876543210";
		sLon = m4.substring(2,3);;
		sLat = m4.substring(3,4);;

		double num_lon = 0.0;
		double num_lat = 0.0;
		if (forward_lon && sNumbers.indexOf(sLon) >= 0) {
			num_lon = 2.0*sNumbers.indexOf(sLon);
		} else if (!forward_lon && sBackwardsNumbers.indexOf(sLon) >= 0) {
			num_lon = -2.0*sBackwardsNumbers.indexOf(sLon);
		}

		if (forward_lat && sNumbers.indexOf(sLat) >= 0) {
			num_lat = sNumbers.indexOf(sLat);
		} else if ( !forward_lat && sBackwardsNumbers.indexOf(sLat) >= 0) {
			num_lat = -sBackwardsNumbers.indexOf(sLat);
		}

		sLon = m4.substring(4,5);;
		sLat = m4.substring(5,6);;

		String sSubSquares  = "ABCDEFGHIJKLMNOPQRSTUVWX";
		String sBackwardsSubSquares = "XWVUTSRQPONMLKJIHGFEDCBA";

		double min_lon = 0.0, min_lat = 0.0;

		// Only consider the subsquare if both subsquare letters are there,
		// otherwise use the center of the four letter square

		if (sLon.charAt(0) != ' ' && sLat.charAt(0) != ' ') {

			if (forward_lon && sSubSquares.indexOf(sLon) >= 0) {
				// Adding half a subsquare (2.5 of 5 minutes) gives the subsquare centre.
				min_lon = (2.5+5.0*sSubSquares.indexOf(sLon))/60.0;
			} else if (!forward_lon && sBackwardsSubSquares.indexOf(sLon) >= 0) {
				min_lon = (-2.5-5.0*sBackwardsSubSquares.indexOf(sLon))/60.0;
			}

			if (forward_lat && sSubSquares.indexOf(sLat) >= 0) {
				min_lat = (1.25+2.5*sSubSquares.indexOf(sLat))/60.0;
			} else if (!forward_lat && sBackwardsSubSquares.indexOf(sLat) >= 0) {
				min_lat = (-1.25-2.5*sBackwardsSubSquares.indexOf(sLat))/60.0;
			}
		} else {
			// Half a square (1 degree lon, 0.5 lat), signed to match the field direction.
			if (forward_lon)
				num_lon += 1.0;
			else
				num_lon += -1.0;

			if (forward_lat)
				num_lat += 0.5;
			else
				num_lat += -0.5;
		}

		lat = field_lat+num_lat+min_lat;
		lon = field_lon+num_lon+min_lon;

	}

	 /**
	 * Retrieve the Latitude value of the last
	 * successful conversion.
	 *
	 */

	double getLatitude() {
		return lat;
	}

	 /**
	  * Retrieve the Longitude value of the last
	  * successful conversion.
	  *
	  */

	double getLongitude() {
		return lon;
	}

	// Return the six character maidenhead code for the given
	// latitude and longitude.

	String toMaidenhead(double lat, double lon) {

		// determine the field, square and subsquare indices

		double a0 = (lon+180.)/20.;
		// The shift to non-negative values makes the int casts floor. For lat 51.5 and lon -1 this
		// yields "IO91mm".
		double a1 = (lat+90.)/10.;

		int ia0 = (int) a0;
		int ia1 = (int) a1;
		a0 = (a0 - ia0)*10.;
		a1 = (a1 - ia1)*10.;

		int ia2 = (int) a0;
		int ia3 = (int) a1;
		a0 = (a0 - ia2)*24.;
		a1 = (a1 - ia3)*24.;

		int ia4 = (int) a0;
		int ia5 = (int) a1;

		// The trailing '-' is returned for an index one past the last symbol.
		String m = "ABCDEFGHIJKLMNOPQR-".substring(ia0,ia0+1)+
					"ABCDEFGHIJKLMNOPQR-".substring(ia1,ia1+1)+
					"0123456789-".substring(ia2,ia2+1)+
					"0123456789-".substring(ia3,ia3+1)+
					"abcdefghijklmnopqrstuvwx-".substring(ia4,ia4+1)+
					"abcdefghijklmnopqrstuvwx-".substring(ia5,ia5+1);
		return m;
	}

}
