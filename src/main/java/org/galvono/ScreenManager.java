/*
 * Loads and saves the screen positions and sizes of the main log frame and its dialogs, plus two
 * split-pane divider positions, in a binary file named jLog.pos under JLog.savePath. All values
 * live in static fields, so every instance and the rest of the program share one set. The
 * constructor fills them from the file and then snaps the spot and keyer dialogs toward the main
 * frame, the setters record new values, and savePosFile writes them back. The file is a flat run
 * of ints whose order must match in reader and writer, and a location or size of (-1, -1) in it
 * stands for no saved value and is read back as null.
 */
package org.galvono;

import java.awt.Dimension;
import java.awt.Point;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ScreenManager {

	/**
	 * Each window has a location and size pair; null means nothing usable was stored, and the
	 * getters hand that null straight to callers.
	 */
	static Point mainLogFrameLocation = null;
	static Dimension mainLogFrameSize = null;
	static Point entryDlgLocation = null;
	static Dimension entryDlgSize = null;
	static Point clockDlgLocation = null;
	static Dimension clockDlgSize = null;
	static Point keyerDlgLocation = null;
	static Dimension keyerDlgSize = null;
	static Point miniKeyerDlgLocation = null;
	static Dimension miniKeyerDlgSize = null;
	static Point profileDlgLocation = null;
	static Dimension profileDlgSize = null;
	static Point qrzDlgLocation = null;
	static Dimension qrzDlgSize = null;
	static Point fccDlgLocation = null;
	static Dimension fccDlgSize = null;
	static Point spotDlgLocation = null;
	static Dimension spotDlgSize = null;
	static Point mapDlgLocation = null;
	static Dimension mapDlgSize = null;
	static int dividerLocation = 295;  // Default to 295. This is where the main log splits N/S.
	static int spotDividerLocation = 100;  // Default to 100. Divider position of the spot dialog.
    static Point verifyResultsDlgLocation = null;
    static Dimension verifyResultsDlgSize = null;
    static Point logViewerDlgLocation = null;
    static Dimension logViewerDlgSize = null;

	/**
	 * Reads twelve sections: the main frame with its divider, then each dialog in turn. Each
	 * section has its own try, so a short or unreadable file keeps every value read before the
	 * failure, leaves later fields as they already were, and returns without snapping. Within a
	 * section the location is assigned before the size is read, so a failure there can keep a new
	 * location beside an old size. A missing file returns at once with nothing changed.
	 */
	public ScreenManager() {

		int x, y;
		int xSize, ySize;
		// These match what savePosFile writes for a null location or size; equals compares
		// coordinates, so a dialog genuinely saved at (-1, -1) also reads back as null.
		Point position = new Point(-1, -1);
		Dimension size = new Dimension(-1, -1);
		DataInput dataInput;
		InputStream inputStream;

		try { // Try to read the position file.

			// FileInputStream throws when no file exists yet, which leaves every field at its
			// current value.
			inputStream = new FileInputStream(JLog.savePath + "jLog.pos");
			dataInput = new DataInputStream(inputStream);
		} catch (Exception e) {

			// Not a big deal, it just means we couldn't find the file.
			return;
		}

		// The main frame has no sentinel check, so its four ints are always taken as stored; if
		// reading fails before the divider, the divider keeps its prior value, 295 by default.
		try {
			x = dataInput.readInt();
			y = dataInput.readInt();
			xSize = dataInput.readInt();
			ySize = dataInput.readInt();

			mainLogFrameLocation = new Point(x, y);
			mainLogFrameSize = new Dimension(xSize, ySize);

			dividerLocation = dataInput.readInt();
		} catch (Exception e) {

			// REVISIT: Throw warning that file is corrupted???
			try { inputStream.close(); } catch (Exception ignored) {}
			return;
		}

		try {

			// Entry Dialog
			entryDlgLocation = new Point(dataInput.readInt(), dataInput.readInt());

			// Only an exact (-1, -1) counts as unset; any other negative position, such as (-5,
			// 40), is kept.
			if (entryDlgLocation.equals(position))
				entryDlgLocation = null;

			entryDlgSize = new Dimension(dataInput.readInt(), dataInput.readInt());

			if (entryDlgSize.equals(size))
				entryDlgSize = null;
		} catch (Exception e) {

			// REVISIT: Throw warning that file is corrupted???
			try { inputStream.close(); } catch (Exception ignored) {}
			return;
		}

		try {

			// Clock Dialog
			clockDlgLocation = new Point(dataInput.readInt(), dataInput.readInt());

			if (clockDlgLocation.equals(position))
				clockDlgLocation = null;

			clockDlgSize = new Dimension(dataInput.readInt(), dataInput.readInt());

			if (clockDlgSize.equals(size))
				clockDlgSize = null;
		} catch (Exception e) {

			// REVISIT: Throw warning that file is corrupted???
			try { inputStream.close(); } catch (Exception ignored) {}
			return;
		}

		try {

			// Keyer Dialog
			keyerDlgLocation = new Point(dataInput.readInt(), dataInput.readInt());

			if (keyerDlgLocation.equals(position))
				keyerDlgLocation = null;

			keyerDlgSize = new Dimension(dataInput.readInt(), dataInput.readInt());

			if (keyerDlgSize.equals(size))
				keyerDlgSize = null;
		} catch (Exception e) {

			// REVISIT: Throw warning that file is corrupted???
			try { inputStream.close(); } catch (Exception ignored) {}
			return;
		}

		try {

			// Mini Keyer Dialog
			miniKeyerDlgLocation = new Point(dataInput.readInt(), dataInput.readInt());

			if (miniKeyerDlgLocation.equals(position))
				miniKeyerDlgLocation = null;

			miniKeyerDlgSize = new Dimension(dataInput.readInt(), dataInput.readInt());

			if (miniKeyerDlgSize.equals(size))
				miniKeyerDlgSize = null;
		} catch (Exception e) {

			// REVISIT: Throw warning that file is corrupted???
			try { inputStream.close(); } catch (Exception ignored) {}
			return;
		}

		try {

			// Profile Dialog
			profileDlgLocation = new Point(dataInput.readInt(), dataInput.readInt());

			if (profileDlgLocation.equals(position))
				profileDlgLocation = null;

			profileDlgSize = new Dimension(dataInput.readInt(), dataInput.readInt());

			if (profileDlgSize.equals(size))
				profileDlgSize = null;
		} catch (Exception e) {

			// REVISIT: Throw warning that file is corrupted???
			try { inputStream.close(); } catch (Exception ignored) {}
			return;
		}

		try {

			// QRZ.com Login Dialog
			qrzDlgLocation = new Point(dataInput.readInt(), dataInput.readInt());

			if (qrzDlgLocation.equals(position))
				qrzDlgLocation = null;

			qrzDlgSize = new Dimension(dataInput.readInt(), dataInput.readInt());

			if (qrzDlgSize.equals(size))
				qrzDlgSize = null;
		} catch (Exception e) {

			// REVISIT: Throw warning that file is corrupted???
			try { inputStream.close(); } catch (Exception ignored) {}
			return;
		}

		try {

			// FCC Login Dialog
			fccDlgLocation = new Point(dataInput.readInt(), dataInput.readInt());

			if (fccDlgLocation.equals(position))
				fccDlgLocation = null;

			fccDlgSize = new Dimension(dataInput.readInt(), dataInput.readInt());

			if (fccDlgSize.equals(size))
				fccDlgSize = null;
		} catch (Exception e) {

			// REVISIT: Throw warning that file is corrupted???
			try { inputStream.close(); } catch (Exception ignored) {}
			return;
		}

		try {

			// Spot Dialog
			spotDlgLocation = new Point(dataInput.readInt(), dataInput.readInt());

			if (spotDlgLocation.equals(position))
				spotDlgLocation = null;

			spotDlgSize = new Dimension(dataInput.readInt(), dataInput.readInt());

			if (spotDlgSize.equals(size))
				spotDlgSize = null;

			// Only the spot section carries a fifth int, its divider, after the size; savePosFile
			// writes it in the same slot, so moving it in either place shifts every later section.
			spotDividerLocation = dataInput.readInt();
		} catch (Exception e) {

			// REVISIT: Throw warning that file is corrupted???
			try { inputStream.close(); } catch (Exception ignored) {}
			return;
		}

		try {

			// Map Dialog
			mapDlgLocation = new Point(dataInput.readInt(), dataInput.readInt());

			if (mapDlgLocation.equals(position))
				mapDlgLocation = null;

			mapDlgSize = new Dimension(dataInput.readInt(), dataInput.readInt());

			if (mapDlgSize.equals(size))
				mapDlgSize = null;
		} catch (Exception e) {

			// REVISIT: Throw warning that file is corrupted???
			try { inputStream.close(); } catch (Exception ignored) {}
			return;
		}

        // A file that ends after the map section fails here, keeping all earlier values while
        // these two stay as they were.
        try {
            // VerifyResults Dialog
            verifyResultsDlgLocation = new Point(dataInput.readInt(), dataInput.readInt());

            if (verifyResultsDlgLocation.equals(position))
                verifyResultsDlgLocation = null;

            verifyResultsDlgSize = new Dimension(dataInput.readInt(), dataInput.readInt());

            if (verifyResultsDlgSize.equals(size))
                verifyResultsDlgSize = null;
        } catch (Exception e) {

            // REVISIT: Throw warning that file is corrupted???
            try { inputStream.close(); } catch (Exception ignored) {}
            return;
        }

        try {
            // LogViewer Dialog
            logViewerDlgLocation = new Point(dataInput.readInt(), dataInput.readInt());

            if (logViewerDlgLocation.equals(position))
                logViewerDlgLocation = null;

            logViewerDlgSize = new Dimension(dataInput.readInt(), dataInput.readInt());

            if (logViewerDlgSize.equals(size))
                logViewerDlgSize = null;
        } catch (Exception e) {

            // REVISIT: Throw warning that file is corrupted???
            try { inputStream.close(); } catch (Exception ignored) {}
            return;
        }


        // Reached only when every section was read, so the snapping below runs only for a complete
        // file.
        try {

			// Close the file
			inputStream.close();
		} catch (Exception e) {}

		// Snap the spot dialog below the main frame and the keyer dialog
		// beside it when they lie within 25 pixels of those positions.
		
		// Spot Dialog
		int tmpXY = mainLogFrameLocation.y +
				mainLogFrameSize.height;

		// A null spotDlgLocation throws NullPointerException at the first check; the empty catch
		// absorbs it, skipping the X snap, and the keyer block still runs.
		try {

			// Adjust Y if needed
			if (spotDlgLocation.y - tmpXY < 25 &&
					spotDlgLocation.y - tmpXY > -25) {

				// The bounds are strict, so the dialog must be within 24 pixels either way: with
				// the bottom edge at 700, a y of 690 or 724 becomes 700 while 725 stays. The Point
				// is changed in place, so its getter returns the snapped value.
				spotDlgLocation.y = tmpXY;
			}

			// Check X against the left side of the parent

			tmpXY = mainLogFrameLocation.x;

			// Do we snap to left side?
			if (spotDlgLocation.x - tmpXY < 25 &&
					spotDlgLocation.x - tmpXY > -25) {

				// The same 24-pixel rule aligns the spot dialog's left edge with the main frame's,
				// e.g. main x 50 and spot x 60 give 50.
				spotDlgLocation.x = tmpXY;
			}
		} catch (Exception e) {
		}

		// Keyer Dialog
		try {
			// The keyer's top edge snaps to the main frame's top edge under the same 24-pixel
			// rule.
			tmpXY = mainLogFrameLocation.y;

			// Do we snap to top?
			if (keyerDlgLocation.y - tmpXY < 25 &&
					keyerDlgLocation.y - tmpXY > -25) {

				keyerDlgLocation.y = tmpXY;
			}

			// Do we snap to right side?
			tmpXY = (mainLogFrameLocation.x - keyerDlgSize.width);

			// The target x puts the keyer's right edge on the main frame's left edge: main x 400
			// and keyer width 150 give 250, so a keyer at x 260 moves to 250. A null keyerDlgSize
			// throws while computing the target, after the top snap has already been applied.
			if (keyerDlgLocation.x - tmpXY < 25 &&
					keyerDlgLocation.x - tmpXY > -25) {

				keyerDlgLocation.x = tmpXY;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Writes every value in the same order the constructor reads them, replacing any existing
	 * file. A null dialog value is written as the (-1, -1) sentinel and the field itself is set to
	 * that object, so after saving its getter returns (-1, -1) rather than null. If the main frame
	 * location or size is null, or a write fails, the exception is printed and nothing after that
	 * point is written.
	 */
	void savePosFile() {

		try {

			OutputStream outputStream =
					new FileOutputStream(JLog.savePath + "jLog.pos");

			DataOutput dataOutput = new DataOutputStream(outputStream);

			// Main window
			dataOutput.writeInt((int) mainLogFrameLocation.getX());
			dataOutput.writeInt((int) mainLogFrameLocation.getY());
			dataOutput.writeInt((int) mainLogFrameSize.getWidth());
			dataOutput.writeInt((int) mainLogFrameSize.getHeight());
			dataOutput.writeInt(dividerLocation);

			// Entry Dialog
			if (entryDlgLocation == null)
				entryDlgLocation = new Point(-1, -1);

			// Because the sentinel is stored in the field, later saves keep writing it until a
			// setter stores a real value.
			dataOutput.writeInt((int) entryDlgLocation.getX());
			dataOutput.writeInt((int) entryDlgLocation.getY());

			if (entryDlgSize == null)
				entryDlgSize = new Dimension(-1, -1);

			dataOutput.writeInt((int) entryDlgSize.getWidth());
			dataOutput.writeInt((int) entryDlgSize.getHeight());

			// Clock Dialog
			if (clockDlgLocation == null)
				clockDlgLocation = new Point(-1, -1);

			dataOutput.writeInt((int) clockDlgLocation.getX());
			dataOutput.writeInt((int) clockDlgLocation.getY());

			if (clockDlgSize == null)
				clockDlgSize = new Dimension(-1, -1);

			dataOutput.writeInt((int) clockDlgSize.getWidth());
			dataOutput.writeInt((int) clockDlgSize.getHeight());

			// Keyer Dialog
			if (keyerDlgLocation == null)
				keyerDlgLocation = new Point(-1, -1);

			dataOutput.writeInt((int) keyerDlgLocation.getX());
			dataOutput.writeInt((int) keyerDlgLocation.getY());

			if (keyerDlgSize == null)
				keyerDlgSize = new Dimension(-1, -1);

			dataOutput.writeInt((int) keyerDlgSize.getWidth());
			dataOutput.writeInt((int) keyerDlgSize.getHeight());

			// Mini Keyer Dialog
			if (miniKeyerDlgLocation == null)
				miniKeyerDlgLocation = new Point(-1, -1);

			dataOutput.writeInt((int) miniKeyerDlgLocation.getX());
			dataOutput.writeInt((int) miniKeyerDlgLocation.getY());

			if (miniKeyerDlgSize == null)
				miniKeyerDlgSize = new Dimension(-1, -1);

			dataOutput.writeInt((int) miniKeyerDlgSize.getWidth());
			dataOutput.writeInt((int) miniKeyerDlgSize.getHeight());

			// Profile Dialog
			if (profileDlgLocation == null)
				profileDlgLocation = new Point(-1, -1);

			dataOutput.writeInt((int) profileDlgLocation.getX());
			dataOutput.writeInt((int) profileDlgLocation.getY());

			if (profileDlgSize == null)
				profileDlgSize = new Dimension(-1, -1);

			dataOutput.writeInt((int) profileDlgSize.getWidth());
			dataOutput.writeInt((int) profileDlgSize.getHeight());

			// QRZ.com Login Dialog
			if (qrzDlgLocation == null)
				qrzDlgLocation = new Point(-1, -1);

			dataOutput.writeInt((int) qrzDlgLocation.getX());
			dataOutput.writeInt((int) qrzDlgLocation.getY());

			if (qrzDlgSize == null)
				qrzDlgSize = new Dimension(-1, -1);

			dataOutput.writeInt((int) qrzDlgSize.getWidth());
			dataOutput.writeInt((int) qrzDlgSize.getHeight());

			// FCC Login Dialog
			if (fccDlgLocation == null)
				fccDlgLocation = new Point(-1, -1);

			dataOutput.writeInt((int) fccDlgLocation.getX());
			dataOutput.writeInt((int) fccDlgLocation.getY());

			if (fccDlgSize == null)
				fccDlgSize = new Dimension(-1, -1);

			dataOutput.writeInt((int) fccDlgSize.getWidth());
			dataOutput.writeInt((int) fccDlgSize.getHeight());

			// Spot Dialog
			if (spotDlgLocation == null)
				spotDlgLocation = new Point(-1, -1);

			dataOutput.writeInt((int) spotDlgLocation.getX());
			dataOutput.writeInt((int) spotDlgLocation.getY());

			if (spotDlgSize == null)
				spotDlgSize = new Dimension(-1, -1);

			dataOutput.writeInt((int) spotDlgSize.getWidth());
			dataOutput.writeInt((int) spotDlgSize.getHeight());

			// The spot divider follows the spot size, matching the read order in the constructor.
			dataOutput.writeInt(spotDividerLocation);

			// Map Dialog
			if (mapDlgLocation == null)
				mapDlgLocation = new Point(-1, -1);

			dataOutput.writeInt((int) mapDlgLocation.getX());
			dataOutput.writeInt((int) mapDlgLocation.getY());

			if (mapDlgSize == null)
				mapDlgSize = new Dimension(-1, -1);

			dataOutput.writeInt((int) mapDlgSize.getWidth());
			dataOutput.writeInt((int) mapDlgSize.getHeight());

            // VerifyResults Dialog
            if (verifyResultsDlgLocation == null)
                verifyResultsDlgLocation = new Point(-1, -1);

            dataOutput.writeInt((int) verifyResultsDlgLocation.getX());
            dataOutput.writeInt((int) verifyResultsDlgLocation.getY());

            if (verifyResultsDlgSize == null)
                verifyResultsDlgSize = new Dimension(-1, -1);

            dataOutput.writeInt((int) verifyResultsDlgSize.getWidth());
            dataOutput.writeInt((int) verifyResultsDlgSize.getHeight());

            // LogViewer Dialog
            if (logViewerDlgLocation == null)
                logViewerDlgLocation = new Point(-1, -1);

            dataOutput.writeInt((int) logViewerDlgLocation.getX());
            dataOutput.writeInt((int) logViewerDlgLocation.getY());

            if (logViewerDlgSize == null)
                logViewerDlgSize = new Dimension(-1, -1);

            dataOutput.writeInt((int) logViewerDlgSize.getWidth());
            dataOutput.writeInt((int) logViewerDlgSize.getHeight());

            // Close the file
			outputStream.close();

		} catch (Exception e) {
			// On failure the file holds only the ints written so far; the next load keeps those
			// sections and stops at the first incomplete one.
			e.printStackTrace();
		}
	}

	/**
	 * Getters return the shared static objects themselves, so a caller that changes a returned
	 * Point or Dimension changes what savePosFile writes.
	 */
	Point getMainLogFrameLocation() {

		return mainLogFrameLocation;
	}

	Dimension getMainLogFrameSize() {

		return mainLogFrameSize;
	}

	Point getEntryDlgLocation() {

		return entryDlgLocation;
	}

	Point getClockDlgLocation() {

		return clockDlgLocation;
	}

	Point getKeyerDlgLocation() {

		return keyerDlgLocation;
	}

	Dimension getKeyerDlgSize() {

		return keyerDlgSize;
	}

	Point getMiniKeyerDlgLocation() {

		return miniKeyerDlgLocation;
	}

	Dimension getMiniKeyerDlgSize() {

		return miniKeyerDlgSize;
	}

	Point getProfileDlgLocation() {

		return profileDlgLocation;
	}

	Dimension getProfileDlgSize() {

		return profileDlgSize;
	}

	Point getQrzDlgLocation() {

		return qrzDlgLocation;
	}

	Dimension getQrzDlgSize() {

		return qrzDlgSize;
	}

	Point getFccDlgLocation() {

		return fccDlgLocation;
	}

	Dimension getFccDlgSize() {

		return fccDlgSize;
	}

	Point getSpotDlgLocation() {

		return spotDlgLocation;
	}

	Dimension getSpotDlgSize() {

		return spotDlgSize;
	}

	Point getMapDlgLocation() {

		return mapDlgLocation;
	}

	Dimension getMapDlgSize() {

		return mapDlgSize;
	}

    Point getVerifyResultsDlgLocation() {

        return verifyResultsDlgLocation;
    }

    Dimension getVerifyResultsDlgSize() {

        return verifyResultsDlgSize;
    }

    Point getLogViewerDlgLocation() {

        return logViewerDlgLocation;
    }

    Dimension getLogViewerDlgSize() {

        return logViewerDlgSize;
    }

    int getDividerLocation() {

		return dividerLocation;
	}

	int getSpotDividerLocation() {

		return spotDividerLocation;
	}

	/**
	 * Setters store the given reference, so later changes the caller makes to that object are
	 * saved too. Passing null for a dialog makes savePosFile write the sentinel, but a null main
	 * frame location or size makes it fail on its first write and leave the file empty.
	 */
	void setMainLogFrameLocation(Point point) {

		mainLogFrameLocation = point;
	}

	void setMainLogFrameSize(Dimension dimension) {

		mainLogFrameSize = dimension;
	}

	void setEntryDlgLocation(Point point) {

		entryDlgLocation = point;
	}

	void setEntryDlgSize(Dimension dimension) {

		entryDlgSize = dimension;
	}

	void setKeyerDlgLocation(Point point) {

		keyerDlgLocation = point;
	}

	void setKeyerDlgSize(Dimension dimension) {

		keyerDlgSize = dimension;
	}

	void setMiniKeyerDlgLocation(Point point) {

		miniKeyerDlgLocation = point;
	}

	void setMiniKeyerDlgSize(Dimension dimension) {

		miniKeyerDlgSize = dimension;
	}

	void setProfileDlgLocation(Point point) {

		profileDlgLocation = point;
	}

	void setProfileDlgSize(Dimension dimension) {

		profileDlgSize = dimension;
	}

	void setQrzDlgLocation(Point point) {

		qrzDlgLocation = point;
	}

	void setQrzDlgSize(Dimension dimension) {

		qrzDlgSize = dimension;
	}

	void setFccDlgLocation(Point point) {

		fccDlgLocation = point;
	}

	void setFccDlgSize(Dimension dimension) {

		fccDlgSize = dimension;
	}

	void setSpotDlgLocation(Point point) {

		spotDlgLocation = point;
	}

	void setSpotDlgSize(Dimension dimension) {

		spotDlgSize = dimension;
	}

	void setMapDlgLocation(Point point) {

		mapDlgLocation = point;
	}

	void setMapDlgSize(Dimension dimension) {

		mapDlgSize = dimension;
	}

    void setVerifyResultsDlgLocation(Point point) {

        verifyResultsDlgLocation = point;
    }

    void setVerifyResultsDlgSize(Dimension dimension) {

        verifyResultsDlgSize = dimension;
    }

    void setLogViewerDlgLocation(Point point) {

        logViewerDlgLocation = point;
    }

    void setLogViewerDlgSize(Dimension dimension) {

        logViewerDlgSize = dimension;
    }

    /**
     * Any int is stored; nothing checks it against the split pane's range.
     */
    void setDividerLocation(int location) {

		dividerLocation = location;
	}

	void setSpotDividerLocation(int location) {

		spotDividerLocation = location;
	}
}
