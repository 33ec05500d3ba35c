/*
 * Reads an ADIF download from eQSL or LoTW and hands each record to the main window as a NewEntry
 * property change on MainLogFrame.mainLogFrame.worker, reporting problems as Info changes.
 * importFile first reads header lines up to the eoh tag, noting an eQSL inbox marker and a LoTW
 * record count. It then splits the remaining lines into tags with ADIF_Tokenizer and
 * ADIF_ExportImport until an eor tag closes each record. Lines come from the private readLine,
 * which shares the input stream and the readError field with importFile, so calls on one instance
 * must not overlap. convertTimeWithSeconds and timeToFloat are standalone static helpers for hh:mm
 * time strings.
 */
package org.galvono;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JOptionPane;

public class EQSL_LoTW_Sync {
    /**
     * Stream that readLine pulls bytes from; importFile wraps the caller's stream in a new one on
     * every call.
     */
    private BufferedInputStream input;
    /**
     * Set by readLine when a read throws. importFile clears it at the start and rethrows it after
     * parsing, so a read failure reaches the error dialog instead of looking like a normal end of
     * file.
     */
    private IOException readError;
    ProgressFrame bar = null;

    /**
     * Reads one line byte by byte, each byte taken as one char with no charset decoding. CR, LF
     * and NUL bytes are dropped, so CRLF and LF endings give the same text. Returns null once the
     * stream ends with nothing read; an I/O error is kept in readError and returns null.
     */
    private String readLine() {
        StringBuffer line = new StringBuffer();
        try {
            char c = ' ';
            int i = 0;
            // The loop stops at LF or at end of stream, so a last line with no LF is still
            // returned; the next call then reads -1 at once and gives null.
            while (i >= 0 && c != '\n') {
                i = input.read();
                c = (char) i;
                if (i > 0 && c != '\n' && c != '\r') {
                    line.append(c);
                }
            }
            if (i < 0 && line.length() == 0) {
                return null;
            }
        } catch (IOException e) {
            System.err.println(e.getMessage());
            e.printStackTrace();
            readError = e;
            return null;
        }
        return line.toString();
    }

    /**
     * Parses the whole stream and returns true only when it reaches the end without an
     * IOException. A failure opening the backup file or reading shows an error dialog and returns
     * false. isLoTW is copied into every Entry, while isInbox comes from the header. Exceptions
     * other than IOException are not caught here and pass to the caller after the finally block
     * has closed the streams.
     */
    public boolean importFile(DataInputStream dis, int dupFlag, String freq, boolean isLoTW, boolean isEQSL) {
        Entry entry;
        StringBuffer headerBuffer = new StringBuffer();
        boolean isInbox = false;
        String date, qslSentVia;
        OutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            // Opened in append mode, so earlier BACKUP.txt content is kept and the file is created
            // if absent; a folder that does not exist throws FileNotFoundException.
            fos = new FileOutputStream(JLog.savePath + "BACKUP.txt", true);
            bos = new BufferedOutputStream(fos, 1024);

            // readError is cleared so that a failure left over from an earlier import is not
            // rethrown at the end of this one.
            input = new BufferedInputStream(dis, 2048);
            readError = null;

            // header
            int count = 0;
            boolean eof = false;
            ADIF_Tokenizer tokenizer;

            String nextToken;
            String line = "";

            int numrec = 0;
            // Header pass: it ends at a line holding a token that starts with eoh, or at end of
            // stream, in which case the record pass finds nothing more to read.
            while (!eof) {
                line = readLine();
                if (line == null) {
                    break;
                }
                if (line != null && line.length() > 0) {
                    if (line.indexOf("eQSL.cc DownloadInBox") > 0) {
                        isInbox = true;
                        continue;
                    } else if (line.indexOf("<APP_LoTW_NUMREC:") >= 0) {
                        try {
                            String strNum = line.substring(line.lastIndexOf('>') + 1).trim();
                            numrec = (new Integer(strNum)).intValue();
                        } catch (NumberFormatException nfe) {
                            // malformed record count is ignored
                        }
                        continue;
                    }
                    // The token test ignores case, but only a lowercase <eoh> ending has its
                    // preceding text kept. Every other header line is added to headerBuffer with a
                    // newline.
                    tokenizer = new ADIF_Tokenizer(line);
                    nextToken = tokenizer.getNextToken();
                    while (nextToken.length() > 0) {
                        if (nextToken.toLowerCase().startsWith("eoh")) {
                            if (line.length() > 5 && line.endsWith("<eoh>")) {
                                headerBuffer.append(line.substring(0, line.length() - 5));
                            }
                            eof = true;
                            break;
                        }
                        nextToken = tokenizer.getNextToken();
                    }
                    if (!eof) {
                        headerBuffer.append(line).append("\n");
                    }
                }
            }
            // tokenizer is null and token is empty here, so the first pass of the record loop goes
            // straight to reading the next non-empty line.
            count = 0;
            tokenizer = null;
            String token = "";
            eof = false;
            while (!eof) {
                // Fields are reset for each record, so a value never carries into the next Entry,
                // and a tag missing from a record leaves its field empty.
                date = "";
                String timeon = "";
                String callsign = "";
                String band = "";
                String mode = "";
                String qslR = "";
                String qslS = "";
                String qslRDate = "";
                qslSentVia = "";
                boolean recEOF = false;
                while (!recEOF) {
                    while (token.length() > 0) {
                        // parseToken gives the value length from the tag and lookupType a type
                        // code. Only codes 2 and 4 are used; for any other non-negative code the
                        // value is read and dropped.
                        int len = ADIF_ExportImport.parseToken(token);
                        int type = ADIF_ExportImport.lookupType(token);
                        if (type >= 0) {
                            String s = "";
                            try {
                                // If the value cannot be read, s stays empty and the field is set
                                // to the empty string.
                                s = tokenizer.getValue(len);
                            } catch (StringIndexOutOfBoundsException sioobe) {
                            }
                            if (type == 2) {
                                // call
                                callsign = s;
                            } else if (type == 4) {
                                // mode
                                s = s.toUpperCase();
                                // A mode that ModesKeeper rejects is reported together with the
                                // whole line, and the record keeps an empty mode.
                                if (ModesKeeper.checkMode(s)) {
                                    mode = s;
                                } else {
                                    String hdr = Messages.getString("EQSLsync.0") +
                                            s + "  " + line + "\r\n";
                                    MainLogFrame.mainLogFrame.worker.firePropertyChange("Info", null, hdr);
                                    mode = "";
                                }
                            }
                        } else if (token.startsWith("qso_date")) {
                            String s3 = tokenizer.getValue(len);
                            // Only an 8-character date is converted. Other non-zero lengths are
                            // reported and leave date empty, and a zero length is passed over
                            // silently.
                            if (len == 8) {
                                date = ADIF_ExportImport.convertDate(s3);
                            } else if (len > 0) {
                                String hdr = Messages.getString("EQSLsync.1") +
                                        s3 + "  " + line + "\r\n";
                                MainLogFrame.mainLogFrame.worker.firePropertyChange("Info", null, hdr);
                            }
                        } else if (token.startsWith("time_on")) {
                            String s3 = tokenizer.getValue(len);
                            // For example, 1234 becomes 12:34 and 123456 becomes 12:34:56; any
                            // other length leaves timeon empty.
                            if (len == 4) {
                                timeon = s3.substring(0, 2) + ":" + s3.substring(2, 4);
                            } else if (len == 6) {
                                timeon = s3.substring(0, 2) + ":" + s3.substring(2, 4) + ":" + s3.substring(4, 6);
                            }
                        } else if (token.startsWith("band:")) {
                            // The value is upper-cased, given a trailing M if it lacks one, and
                            // has commas turned into dots. For example, 1,25 becomes 1,25M and
                            // then 1.25M before the lookup.
                            String s = tokenizer.getValue(len).toUpperCase();
                            if (!s.endsWith("M")) {
                                s += "M";
                            }
                            if (s.indexOf(',') > 0) {
                                s = s.replace(',', '.');
                            }
                            int i = 0;
                            // Linear search of the bands table; the matching index then picks the
                            // entry at the same position in frqs.
                            while (i < ADIF_ExportImport.bands.length) {
                                if (!s.equalsIgnoreCase(ADIF_ExportImport.bands[i])) {
                                    i++;
                                } else {
                                    break;
                                }
                            }
                            // An index not below frqs.length reports the token as Info and leaves
                            // band empty.
                            if (i < ADIF_ExportImport.frqs.length) {
                                band = ADIF_ExportImport.frqs[i];
                            } else {
                                String hdr = (Messages.getString("EQSLsync.2")) +
                                        token + "\r\n";
                                MainLogFrame.mainLogFrame.worker.firePropertyChange("Info", null, hdr);
                            }
                        } else if (token.startsWith("qsl_sent_via")) {
                            // This branch must stay before the qsl_sent test, because a
                            // qsl_sent_via token also starts with qsl_sent and would otherwise be
                            // taken there.
                            try {
                                qslSentVia = tokenizer.getValue(len);
                            } catch (StringIndexOutOfBoundsException sioobe) {
                            }
                        } else if (token.startsWith("qsl_sent")) {
                            // Only one character of the value is read, as for qsl_rcvd below.
                            qslS = tokenizer.getValue(1);
                        } else if (token.startsWith("qsl_rcvd")) {
                            qslR = tokenizer.getValue(1);
                        } else if (token.startsWith("app_lotw_modegroup")) {
                        } else if (token.startsWith("freq")) {
                            tokenizer.getValue(1);
                        } else if (token.startsWith("qslmsg")) {
                            // the message may span several lines
                            StringBuffer msg = new StringBuffer("");
                            // len counts the characters still owed, and each line break inside the
                            // value uses one of them. For example, with len 11 and a first piece
                            // of 5 characters, len becomes 6, the newline brings it to 5, and a
                            // next line giving 5 more ends the loop at 0.
                            while (len > 0) {
                                String s = tokenizer.getLongValue(len);
                                msg.append(s);
                                len -= s.length();
                                if (len > 0) {
                                    msg.append("\n");
                                    len--;
                                }
                                if (len > 0) {
                                    // Empty lines inside the message are kept as newlines, and
                                    // each one uses one character of the remaining length.
                                    line = readLine();
                                    while (line != null && line.length() == 0) {
                                        msg.append("\n");
                                        len--;
                                        line = readLine();
                                    }
                                    if (line != null) {
                                        tokenizer = new ADIF_Tokenizer(line);
                                    } else {
                                        // End of stream in the middle of a message stops here, so
                                        // the message keeps only what was read.
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        } else if (token.startsWith("qslrdate")) {
                            qslRDate = ADIF_ExportImport.convertDate(tokenizer.getValue(len));
                        } else if (token.startsWith("app_lotw_owncall")) {
                            String s = tokenizer.getValue(len);
                        } else if (token.startsWith("dxcc")) {
                            String s = tokenizer.getValue(len);
                        } else if (token.startsWith("cont")) {
                            String s = tokenizer.getValue(len);
                        } else if (token.startsWith("cqz")) {
                            String s = tokenizer.getValue(len);
                        } else if (token.startsWith("ituz")) {
                            String s = tokenizer.getValue(len);
                        } else if (token.startsWith("iota")) {
                            String s = tokenizer.getValue(len);
                        } else if (token.startsWith("gridsquare")) {
                            String s = tokenizer.getValue(len);
                        } else if (token.startsWith("state")) {
                            String s = tokenizer.getValue(len);
                        } else if (token.startsWith("cnty")) {
                            String s = tokenizer.getValue(len);
                        } else if (token.startsWith("app_lotw_eof")) {
                            // Ends the current record without building an Entry. eof is not set
                            // here, so reading goes on until the stream itself ends.
                            recEOF = true;
                            String hdr = Messages.getString("EQSLsync.3");
                            MainLogFrame.mainLogFrame.worker.firePropertyChange("Info", null, hdr);
                            break;
                        } else if (token.startsWith("app_eqsl_ag")) {
                        } else if (token.equals("eor")) {
                            // Exact match, so only the bare eor tag closes a record and fires
                            // NewEntry with the fields gathered so far and the records counted
                            // so far.
                            recEOF = true;
                            // count is pre-incremented, so the first record gets 1 and the last
                            // gets the number of records seen.
                            entry = new Entry(date, timeon, callsign, band, mode, qslR, qslS, qslRDate, qslSentVia, isInbox, isLoTW, ++count, numrec);
                            MainLogFrame.mainLogFrame.worker.firePropertyChange("NewEntry", null, entry);
                        } else {
                            // Any tag not matched above is reported as Info with the token and its
                            // line, and its value is not consumed.
                            String hdr = Messages.getString("EQSLsync.10") +
                                    token + "  " + line + "\r\n";
                            MainLogFrame.mainLogFrame.worker.firePropertyChange("Info", null, hdr);
                        }
                        if (!recEOF) {
                            // Tokens are lower-cased here so that every prefix test above compares
                            // against lowercase tag names.
                            token = tokenizer.getNextToken().toLowerCase();
                        } else {
                            token = "";
                        }
                    }
                    // The current line has no tokens left before the record closed, so parsing
                    // moves to the next non-empty line.
                    if (!recEOF && token.length() == 0) {
                        line = readLine();
                        while (line != null && line.length() == 0) {
                            line = readLine();
                        }
                        // End of stream sets both flags, which leaves the record loop and then the
                        // outer loop.
                        if (line == null) {
                            eof = true;
                            recEOF = true;
                            break;
                        }
                        tokenizer = new ADIF_Tokenizer(line);
                        token = tokenizer.getNextToken().toLowerCase();
                    }
                }
                // get first one for new iteration
                if (!eof) {
                    // Picks up the next token on the same line after a record closes, so several
                    // records sharing one line are all read.
                    token = tokenizer.getNextToken().toLowerCase();
                }
            }

            // Rethrown here so the IOException handler below shows the read failure and the method
            // returns false.
            if (readError != null) {
                throw readError;
            }

            input.close();
            dis.close();
            bos.flush();
            fos.close();
            return true;
        } catch (FileNotFoundException fnfe) {
            // Raised when BACKUP.txt cannot be opened for appending, before any input is read.
            JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
                    Messages.getString("EQSLsync.17") + fnfe.getLocalizedMessage(),
                    Messages.getString("EQSLsync.18"), JOptionPane.ERROR_MESSAGE);
        } catch (IOException ioe) {
            JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
                    Messages.getString("EQSLsync.19") + ioe.getLocalizedMessage(),
                    Messages.getString("EQSLsync.20"), JOptionPane.ERROR_MESSAGE);
        } finally {
            // Runs on both the success and the error path; failures while closing are swallowed so
            // they cannot hide the original outcome.
            try {
                if (dis != null) {
                    dis.close();
                }
            } catch (Exception e) {
            }
            try {
                if (bos != null) {
                    bos.flush();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
            }
        }
        // Reached only after one of the two handlers above has shown its dialog.
        return false;
    }

    /**
     * Normalizes a time to hh:mm:ss. For example, 12:34 becomes 12:34:00, 12:34:56 is kept, and
     * 123456 becomes 12:34:56. Any other shape, including a 6-character value with a colon at
     * index 2, becomes 99:99:99.
     */
    static String convertTimeWithSeconds(String time) {
        int len = time.length();
        if (len == 5) {
            if (time.charAt(2) == ':') {
                time = time + ":00";
            } else {
                time = "99:99:99";
            }
        } else if (len == 8) {
            if (!(time.charAt(2) == ':' && time.charAt(5) == ':')) {
                time = "99:99:99";
            }
        } else if (len == 6 && time.charAt(2) != ':') {
            time = new String("" + time.charAt(0) + time.charAt(1) + ":" +
                    time.charAt(2) + time.charAt(3) + ":" +
                    time.charAt(4) + time.charAt(5));
        } else {
            time = "99:99:99";
        }
        return time;
    }

    /**
     * Converts hh:mm or hh:mm:ss to fractional hours. For example, 12:30 gives 12 + 30/60 = 12.5,
     * and 12:30:36 gives 12 + 0.5 + 36/3600 = 12.51. Other lengths give 0, and non-numeric parts
     * throw NumberFormatException.
     */
    static float timeToFloat(String timeon) {
        float time = 00.00f;
        if (timeon.length() == 5) {
            //hh:mm
            time = (new Float(timeon.substring(0, 2))).floatValue() +
                    ((new Float(timeon.substring(3))).floatValue() / 60);
        } else if (timeon.length() == 8) {
            //hh:mm:ss
            time = (new Float(timeon.substring(0, 2))).floatValue() +
                    ((new Float(timeon.substring(3, 5))).floatValue() / 60) +
                    ((new Float(timeon.substring(6))).floatValue() / 3600);
        }
        return time;
    }
}
