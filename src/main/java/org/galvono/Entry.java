/*
 * Holds one record parsed by EQSL_LoTW_Sync.importFile and sent as the NewEntry value. count is
 * its 1-based position in that import, and totalCount is the header's LoTW record count, or 0.
 * Fields are package-private and set only by the constructor.
 */
package org.galvono;

public class Entry {
	
    String date;
    String time;
    String station;
    String frq;
    String mode;
    String qslReceived;
    String qslSent;
    String qslReceivedDate;
    String qslSentVia;
    boolean isInbox;
    boolean isLoTW;
    int count;
    int totalCount;

    Entry(String date, String time, String station, String frq, String mode, String qslReceived,
          String qslSent, String qslReceivedDate, String qslSentVia, boolean isInbox, boolean isLoTW, int count, int totalCount) {
        this.date = date;
        this.time = time;
        this.station = station;
        this.frq = frq;
        this.mode = mode;
        this.qslReceived = qslReceived;
        this.qslSent = qslSent;
        this.qslReceivedDate = qslReceivedDate;
        this.qslSentVia = qslSentVia;
        this.isInbox = isInbox;
        this.isLoTW = isLoTW;
        this.count = count;
        this.totalCount = totalCount;
    }	
	
}
