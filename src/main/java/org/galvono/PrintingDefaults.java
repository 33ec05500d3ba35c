/*
 * Holds print settings as static fields shared by every caller, loads and saves them as one string
 * per orientation in MainLogFrame.profile, and turns them into printable-area values. Margins are
 * in millimetres. Orientation is a PageFormat constant that also serves as the index into the
 * default margin arrays. readFromProfile must run before the getters reflect a given orientation,
 * and saveToProfile writes whatever the statics hold at that moment. The getters give the area
 * either as a MediaPrintableArea or as separate x, y, width and height values rotated to the
 * orientation.
 */
package org.galvono;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;

import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.OrientationRequested;

import org.galvono.common.Tokenizer;

public class PrintingDefaults {

	/**
	 * Makes sure only the first construction probes the printer's default paper.
	 */
	static boolean isFirst = true;
	static int orientation = PageFormat.LANDSCAPE;
	static String unit = "";
	static boolean isA4 = false;
	static double leftMargin, rightMargin, topMargin, bottomMargin;
	/**
	 * Indexed by PageFormat constants: LANDSCAPE is 0, PORTRAIT 1 and REVERSE_LANDSCAPE 2.
	 * Portrait defaults are therefore left 20, right 10, top 20 and bottom 10 mm.
	 */
	static double[] defaultLeftMargins = { 15, 20, 15 };
	static double[] defaultRightMargins = { 15, 10, 15 };
	static double[] defaultTopMargins = { 20, 20, 10 };
	static double[] defaultBottomMargins = { 10, 10, 20 };

	PrintingDefaults() {
		super();
		if (isFirst) {
			isFirst = false;
			Paper p = PrinterJob.getPrinterJob().defaultPage().getPaper();
			// Paper sizes come in points of 1/72 inch. For example, 595 points is 595/72*25.4,
			// about 209.9 mm.
			double mmWidth = (((p.getWidth() / 72.0) * 25.4));
			double mmHeight = (((p.getHeight() / 72.0) * 25.4));
			isA4 = PrintPreview.isA4format(mmWidth, mmHeight);
			readFromProfile(orientation);
		}
	}

	/**
	 * Sets the default margins for the given orientation, then overrides them
	 * with the values stored in the profile.
	 */
	static void readFromProfile(int orientation) {

		PrintingDefaults.orientation = orientation;

		// An orientation outside 0 to 2 throws ArrayIndexOutOfBoundsException here.
		leftMargin = defaultLeftMargins[orientation];
		rightMargin = defaultRightMargins[orientation];
		topMargin = defaultTopMargins[orientation];
		bottomMargin = defaultBottomMargins[orientation];

		String printSetup = MainLogFrame.profile.getPrintSetupValues(orientation);

		String token, value;
		Tokenizer st = new Tokenizer(printSetup, ':', '/');
		token = st.getNextToken();
		// Reads key and value pairs in the format saveToProfile writes. The loop ends at the first
		// empty token, an unrecognised key has no effect, and a malformed number throws
		// NumberFormatException out of this method.
		while (token.length() > 0) {
			if (token.equals("ori")) {
				value = st.getNextToken();
				PrintingDefaults.orientation = Integer.decode(value).intValue();
			} else if (token.equals("unit")) {
				unit = st.getNextToken();
				if(unit.equals("null")) unit="";
			} else if (token.equals("left")) {
				value = st.getNextToken();
				leftMargin = Double.parseDouble(value);
			} else if (token.equals("right")) {
				value = st.getNextToken();
				rightMargin = Double.parseDouble(value);
			} else if (token.equals("top")) {
				value = st.getNextToken();
				topMargin = Double.parseDouble(value);
			} else if (token.equals("bottom")) {
				value = st.getNextToken();
				bottomMargin = Double.parseDouble(value);
			}
			token = st.getNextToken();
		}

	}

	void saveToProfile() {
		StringBuffer buff = new StringBuffer();
		// Produces, for example, ori:1/unit:/left:20.0/right:10.0/top:20.0/bottom:10.0, stored
		// under the current static orientation.
		buff.append("ori:" + new Integer(orientation).toString());
		buff.append("/unit:" + unit);
		buff.append("/left:" + new Double(leftMargin).toString());
		buff.append("/right:" + new Double(rightMargin).toString());
		buff.append("/top:" + new Double(topMargin).toString());
		buff.append("/bottom:" + new Double(bottomMargin).toString());
		MainLogFrame.profile.setPrintSetupValues(orientation, buff.toString());
	}

	static OrientationRequested getOrientation() {
		if (orientation == PageFormat.PORTRAIT) {
			return OrientationRequested.PORTRAIT;
		} 
		if (orientation == PageFormat.LANDSCAPE) {
			return OrientationRequested.LANDSCAPE;
		} 
		if (orientation == PageFormat.REVERSE_LANDSCAPE) {
			return OrientationRequested.REVERSE_LANDSCAPE;
		}
		// Returns null for any value other than the three PageFormat orientations.
		return null;
	}

	static boolean isPaperSizeA4() {
		return isA4;
	}

	static MediaPrintableArea getPrintableArea() {
		float ix, iy, iw, ih;

		// The x and y offsets take the right and bottom margins for reverse landscape. Width and
		// height use the unrotated paper size in every case. For example, A4 portrait with default
		// margins gives 210-20-10 = 180 by 297-20-10 = 267 mm.
		if (orientation == PageFormat.LANDSCAPE) {
			ix = (float) leftMargin;
		} else if (orientation == PageFormat.PORTRAIT) {
			ix = (float) leftMargin;
		} else {
			ix = (float) rightMargin;
		}
		if (orientation == PageFormat.LANDSCAPE) {
			iy = (float) topMargin;
		} else if (orientation == PageFormat.PORTRAIT) {
			iy = (float) topMargin;
		} else {
			iy = (float) bottomMargin;
		}
		if (orientation == PageFormat.LANDSCAPE) {
			iw = (float) ((isA4 ? 210 : 215.9) - leftMargin - rightMargin);
		} else if (orientation == PageFormat.PORTRAIT) {
			iw = (float) ((isA4 ? 210 : 215.9) - leftMargin - rightMargin);
		} else {
			iw = (float) ((isA4 ? 210 : 215.9) - leftMargin - rightMargin);
		}
		if (orientation == PageFormat.LANDSCAPE) {
			ih = (float) ((isA4 ? 297 : 279.4) - topMargin - bottomMargin);
		} else if (orientation == PageFormat.PORTRAIT) {
			ih = (float) ((isA4 ? 297 : 279.4) - topMargin - bottomMargin);
		} else {
			ih = (float) ((isA4 ? 297 : 279.4) - topMargin - bottomMargin);
		}
		return new MediaPrintableArea(ix, iy, iw, ih, MediaPrintableArea.MM);
	}

	/**
	 * getX through getIh rotate the area to the orientation. Landscape uses the top margin as x
	 * and the right margin as y, and reverse landscape uses bottom and left.
	 */
	static double getX() {
		double ix;

		if (orientation == PageFormat.LANDSCAPE) {
			ix = topMargin;
		} else if (orientation == PageFormat.PORTRAIT) {
			ix = leftMargin;
		} else {
			ix = bottomMargin;
		}
		return ix;
	}

	static double getY() {
		double iy;

		if (orientation == PageFormat.LANDSCAPE) {
			iy = rightMargin;
		} else if (orientation == PageFormat.PORTRAIT) {
			iy = topMargin;
		} else {
			iy = leftMargin;
		}
		return iy;
	}

	static double getIw() {
		double iw;

		if (orientation == PageFormat.LANDSCAPE) {
			// Landscape defaults on A4 give 210-10-20 = 180 wide and 297-15-15 = 267 high.
			iw = ((isA4 ? 210 : 215.9) - bottomMargin - topMargin);
		} else if (orientation == PageFormat.PORTRAIT) {
			iw = ((isA4 ? 210 : 215.9) - leftMargin - rightMargin);
		} else {
			iw = ((isA4 ? 210 : 215.9) - bottomMargin - topMargin);
		}
		return iw;
	}

	static double getIh() {
		double ih;

		if (orientation == PageFormat.LANDSCAPE) {
			ih = ((isA4 ? 297 : 279.4) - rightMargin - leftMargin);
		} else if (orientation == PageFormat.PORTRAIT) {
			ih = ((isA4 ? 297 : 279.4) - topMargin - bottomMargin);
		} else {
			ih = ((isA4 ? 297 : 279.4) - rightMargin - leftMargin);
		}
		return ih;
	}

}
