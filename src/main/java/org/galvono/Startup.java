/*
 * Builds the main log window, then sizes and places it from the settings held by
 * MainLogFrame.screenManager, falling back to a centred position. The constructor stores whether
 * the code runs as an applet, and init does the building, placing and showing.
 */
package org.galvono;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Locale;

public class Startup  {
    private MainLogFrame mainFrame = null;
    boolean packFrame = false;
    static String inputFile = null; //no default
    boolean isApplet=false;
    int splitPos=0;

    /**
     * Construct the application.
     */
    public Startup(boolean isApplet) {
        this.isApplet = isApplet;
        if (splitPos == -123456
                && isApplet
        ) {
            init();
        }
    }

    /**
     * Initialization.
     */
    public void init() {
        // The default locale is forced to English, keeping the system's country, before the frame
        // is created, so the frame is built under it.
        final String language = "en";
        final String country = Locale.getDefault().getCountry();
        Locale.setDefault(new Locale(language, country));
        try {
            final String property = "user.language";
            final String value = language;
            System.setProperty(property,value);
        } catch (final java.lang.NoSuchMethodError x) {
            //ignored
        }
        mainFrame = new MainLogFrame(inputFile,isApplet);
        if (packFrame) {
            mainFrame.pack();
        } else {
            mainFrame.validate();
        }
        //Center the window
        final Dimension screenSize = Toolkit.getDefaultToolkit()
				.getScreenSize();
        // Component.getSize returns a copy, so clamping it to the screen only feeds the centring
        // below and does not resize the frame.
        final Dimension frameSize = mainFrame.getSize();
        if (frameSize.height > screenSize.height) { // shrink to fit
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        Point locatn = MainLogFrame.screenManager.getMainLogFrameLocation();
        Dimension size = MainLogFrame.screenManager.getMainLogFrameSize();
        splitPos = MainLogFrame.screenManager.getDividerLocation();
        // With no saved location the frame is centred: an 800x600 frame on a 1920x1080 screen goes
        // to (560, 240).
        if (locatn == null) {
            locatn = new Point((screenSize.width - frameSize.width) / 2,
	        (screenSize.height - frameSize.height) / 2);
        }
        // With no saved size, the frame keeps the size it got from pack or validate.
        if (size == null) {
            size = mainFrame.getSize();
        }
        mainFrame.setLocation(locatn);
        mainFrame.setSize(size);
        // A saved divider position of zero or less leaves the frame's own divider where it is.
        if (splitPos > 0) {
            mainFrame.setDividerLocation(splitPos);
        }
        mainFrame.setVisible(true);
    }

     /**
     * Application specific cleanup.
     */
    public static void cleanUp() {
    }

    /**
     * Main method
     */
    public static void main(String[] args) {
    }
}
