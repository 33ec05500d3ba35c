package org.galvono;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the station configurations that ConfigTableModel saves to profile.xml.
 */
public class Config {

	/**
	 * Reads profile.xml.
	 * @return	one ConfigData a config element, an absent element giving ""; null without a file
	 */
	ConfigData[] readFile() {
		File file = new File(JLog.profileFolderPath + "profile.xml"); //$NON-NLS-1$
		if (!file.exists()) {
			return null;
		}
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document document = db.parse(file);
			NodeList nodeList = document.getElementsByTagName("config"); //$NON-NLS-1$
			ConfigData[] conf = new ConfigData[nodeList.getLength()];
			for (int i = 0; i < conf.length; i++) {
				Element e = (Element) nodeList.item(i);
				ConfigData c = new ConfigData();
				c.myId = value(e, "my_id"); //$NON-NLS-1$
				c.myCall = value(e, "my_call"); //$NON-NLS-1$
				c.myRig = value(e, "my_rig"); //$NON-NLS-1$
				c.myGrid = value(e, "my_gridsquare"); //$NON-NLS-1$
				c.myCity = value(e, "my_city"); //$NON-NLS-1$
				c.myState = value(e, "my_state"); //$NON-NLS-1$
				c.myCnty = value(e, "my_cnty"); //$NON-NLS-1$
				c.myIota = value(e, "my_iota"); //$NON-NLS-1$
				c.operator = value(e, "operator"); //$NON-NLS-1$
				c.myName = value(e, "my_name"); //$NON-NLS-1$
				c.myStreet = value(e, "my_street"); //$NON-NLS-1$
				c.myPostal = value(e, "my_postal_code"); //$NON-NLS-1$
				c.myCq = value(e, "my_cq_zone"); //$NON-NLS-1$
				c.myItu = value(e, "my_itu_zone"); //$NON-NLS-1$
				c.myLatHem = value(e, "my_lat_hem"); //$NON-NLS-1$
				c.myLatDeg = value(e, "my_lat_deg"); //$NON-NLS-1$
				c.myLatMin = value(e, "my_lat_min"); //$NON-NLS-1$
				c.myLatSec = value(e, "my_lat_sec"); //$NON-NLS-1$
				c.myLonHem = value(e, "my_lon_hem"); //$NON-NLS-1$
				c.myLonDeg = value(e, "my_lon_deg"); //$NON-NLS-1$
				c.myLonMin = value(e, "my_lon_min"); //$NON-NLS-1$
				c.myLonSec = value(e, "my_lon_sec"); //$NON-NLS-1$
				c.myCountry = value(e, "my_country"); //$NON-NLS-1$
				c.myEmail = value(e, "my_email"); //$NON-NLS-1$
				c.myTqslLoc = value(e, "my_tqsl_loc"); //$NON-NLS-1$
				c.my_eQslId = value(e, "my_eqsl_id"); //$NON-NLS-1$
				c.my_lotwId = value(e, "my_lotw_id"); //$NON-NLS-1$
				c.myHash = value(e, "my_hash"); //$NON-NLS-1$
				c.myConfig = value(e, "my_config"); //$NON-NLS-1$
				c.isLicensed = value(e, "is_licensed"); //$NON-NLS-1$
				c.owner = value(e, "owner"); //$NON-NLS-1$
				conf[i] = c;
			}
			return conf;
		} catch (Exception e) {
			System.out.println("Config: " + e.getLocalizedMessage()); //$NON-NLS-1$
			return null;
		}
	}

	private static String value(Element e, String tag) {
		NodeList nodes = e.getElementsByTagName(tag);
		return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : ""; //$NON-NLS-1$
	}
}
