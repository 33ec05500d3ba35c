/*
 * Computes great-circle bearing and distance from the own station to another position, both given
 * as decimal-degree strings. All state is static: the constructor fixes the own position,
 * setOtherPosition computes the central angle and bearing from it, and the getters format those
 * two results as rounded whole numbers.
 */
package org.galvono;

public class Rotor {
	
	
	private static boolean initialized = false;
	private static double own_latitude, own_longitude, bearing = 0, central_angle = 0;
	private static String locatorLatitude = "", locatorLongitude = "";
	
	/**
	 * Sets the own position only on first use, or when force is given with both strings non-empty.
	 * A parse failure still marks it initialized, leaving unparsed values at 0.
	 */
	public Rotor(String lat_a, String lon_a, boolean force) {
		if(!initialized || (force && lat_a.length() > 0 && lon_a.length() > 0)) 
			if(lat_a.length() > 0 && lon_a.length() > 0) {
				double x_lat_a = 0, x_lon_a = 0;
				
				try {
					x_lat_a = new Double(lat_a).doubleValue();
					x_lon_a = new Double(lon_a).doubleValue();
				}
				catch(Exception ex) {
					System.out.println("ROT:" + ex.getLocalizedMessage());
				}
				
				own_latitude = x_lat_a * Math.PI / 180;
				own_longitude = x_lon_a * Math.PI / 180;
				initialized = true;
			}
	}
	/** Set Other position.
	 * @param lat_b LatitudeB
	 * @param lon_b LongitudeB
	 */
	void setOtherPosition(String lat_b, String lon_b) {
		if(lat_b.length() != 0 && lon_b.length() != 0) {
			
			double other_latitude = 0, other_longitude = 0;
			// Reset first, so a parse failure below leaves both results at 0.
			bearing = 0;
			central_angle = 0;
			
			try {
				other_latitude = new Double(lat_b).doubleValue() * Math.PI / 180;
				other_longitude = new Double(lon_b).doubleValue() * Math.PI / 180;
			}
			catch(Exception ex) {
				System.out.println("SOP1:" + ex.getLocalizedMessage());
				return;
			}
			
			try{ 
				// Own minus other flips the sign of the usual bearing; getDirection negates it
				// back.
				double deltaLon = Rotor.own_longitude - other_longitude;
				
				// The argument is the dot product of the two unit position vectors, giving the
				// angle in radians.
				Rotor.central_angle =  Math.acos(
						Math.cos(Rotor.own_latitude) * 
						Math.cos(Rotor.own_longitude) * 
						Math.cos(other_latitude) * 
						Math.cos(other_longitude) + 
						Math.cos(Rotor.own_latitude) * 
						Math.sin(Rotor.own_longitude) * 
						Math.cos(other_latitude) * 
						Math.sin(other_longitude) + 
						Math.sin(Rotor.own_latitude) * 
						Math.sin(other_latitude));
						
				Rotor.bearing = Math.atan2(Math.sin(deltaLon) * Math.cos(other_latitude),
						Math.cos(Rotor.own_latitude) * Math.sin(other_latitude) -
						Math.sin(Rotor.own_latitude) * Math.cos(other_latitude) * Math.cos(deltaLon)) %
						(2 * Math.PI) ;
			} 
			catch(Exception ex) {
				System.out.println("SOP2:" + ex.getLocalizedMessage());
			}
		}
	}
	
	String getDirection() {
		
		double direction = 0D;
		direction = -bearing * 180D / Math.PI;
		// Wraps negative angles into 0..360; adding 0.5 before truncation rounds to the nearest
		// degree.
		if(direction < 0D) direction += 360D;
		return new Integer(new Double(direction + 0.5D).intValue()).toString();
	}
	
	String getLongDirection() {
		
		double direction = 0D;
		direction = -bearing * 180D / Math.PI;
		direction = (direction + 180D) % 360D;
		return new Integer(new Double(direction + 0.5D).intValue()).toString();
	}
	
	String getDistance() {
		
		double direction = 0D;
		// Earth radius of 3440 nautical miles times the angle, times 1.852 km per nautical mile;
		// an angle of π/2 gives about 10007 km.
		direction = 3440D * central_angle * 1.852D;
		
		return new Integer(new Double(direction + 0.5D).intValue()).toString();
	}
	
	String getLongDistance() {
		
		double direction = 0D;
		direction = (3440D * 2 * Math.PI - 3440D * central_angle) * 1.852D;
		
		return new Integer(new Double(direction + 0.5D).intValue()).toString();
	}
	
	/**
	 * Only fills the locator strings; the positions used for bearing and distance are not changed.
	 */
	void setMaidenhead(String locator) {
		Maidenhead mh = new Maidenhead();
		mh.setMaidenhead(locator);

		locatorLatitude = new Double(mh.getLatitude()).toString();
		locatorLongitude = new Double(mh.getLongitude()).toString();
	}

	String getLocatorLatitude() {
		
		return locatorLatitude;
	}
	
	String getLocatorLongitude() {
		
		return locatorLongitude;
	}
}
