/*
 * Looks up a callsign on a web page and keeps a cut-down HTML copy of the answer. lookup builds
 * the URL from the jlog.fcc.url system property, or a default lookup page, and adds the callsign
 * UTF-8 encoded as a query parameter. It skips lines until a marker table cell, drops text up to
 * that line's first '>', then copies lines into a minimal HTML body until one holds frn: after its
 * first character. result is static, so every instance shares it; lookup resets it at the start,
 * and getText returns it. If the marker never appears, the body is empty.
 */
package org.galvono;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import javax.swing.JOptionPane;

public class FCC {
    /**
     * Replaced at the start of every lookup. An exception during the copy leaves whatever had been
     * appended, without the closing tags.
     */
    static StringBuffer result = new StringBuffer();

    void lookup(String callsign) {
        result = new StringBuffer();
        BufferedInputStream bufferedInputStream = null;
        try {

            URL url = new URL(System.getProperty("jlog.fcc.url", "http://www.hamdata.com/getcall.html") + "?callsign=" + URLEncoder.encode(callsign, "UTF-8"));
            URLConnection connection = url.openConnection();
            // Let the RunTime system (RTS) know that we want input.
            connection.setDoInput(true);
            // Let the RTS know that we don't want to do output.
            connection.setDoOutput(false);
            // Cached responses are allowed.
            connection.setUseCaches(true);
            bufferedInputStream = new BufferedInputStream(connection.getInputStream(), 1024);
            DataInputStream input = new DataInputStream(bufferedInputStream);

            String line = "";
            String marker = "<TD ALIGN=\"LEFT\"><font face=\"arial\" size=3 color=\"#000000\">";
            while (line != null && line.indexOf(marker) < 0) {
                line = input.readLine();
            }
            if (line != null) {
                line = line.substring(line.indexOf(">") + 1);
            }

            result.append("<html><head></head><body>\n");
            // The line holding frn: ends the copy and is left out; lines are joined with no
            // separator.
            while (line != null && line.toLowerCase().indexOf("frn:") <= 0) {
                result.append(line);
                line = input.readLine();
            }
            result.append("</body></html>\n");
            if (bufferedInputStream != null) {
                bufferedInputStream.close();
            }
        } catch (Exception e) {
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            } catch (IOException f) {
            }
            // Every failure, from a bad URL to a read error, is shown in a dialog rather than
            // thrown, so getText still returns the reset or partial result.
            JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, e.getLocalizedMessage(),
                    "jLog Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    public String getText() {
        return result.toString();
    }
}
