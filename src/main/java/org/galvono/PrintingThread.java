/*
 * Shows a Logbook print preview of MainLogFrame.mainTable on its own thread.
 */
package org.galvono;

public class PrintingThread extends Thread {

    public PrintingThread() {
		super();
    }

    public void run() {
		PrintPreview cmps = new PrintPreview("Logbook");
		cmps.showPreview(MainLogFrame.mainTable);
   }   
   
}
