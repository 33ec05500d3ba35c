/*
 * Sends text as Morse code by switching the RTS line of the profile's output stream. Typed keys,
 * function-key macros and strings from putstr go into a 1024-character circular buffer. A
 * background Transmitter thread drains that buffer one character at a time, looks up each dot/dash
 * pattern and keys every element for a time derived from speed, weight and correction. All state
 * is static and shared between the callers filling the buffer and the transmitter thread. The
 * constructor must run first because it starts that thread and creates the tz and functionKeys
 * helpers.
 */
package org.galvono;

import java.awt.event.KeyEvent;
import java.util.Calendar;

import javax.swing.JOptionPane;

class Keyer {
    /**
     * While true the transmitter leaves the buffer untouched; Escape, Pause, halt, cont and flush
     * change it.
     */
    private static boolean halted = false;

    private static boolean calibrating = false;

    /**
     * Tracks Alt between press and release so Alt+L, Alt+K and Alt+M act as shortcuts and typed
     * characters are not queued while it is held.
     */
    private static boolean altPressed = false;

    /**
     * Rate divisor used in every timing; setSpeed keeps it within 8 to 40.
     */
    private static int speed = 20;

    /**
     * Mark length in percent: 100 leaves dots and dashes at base length, each step changes them by
     * one percent, and gaps are not affected.
     */
    private static long weight = 100;

    /**
     * Timing scale where 30000 means no change; every duration is multiplied by correction /
     * 30000.
     */
    private static long correction = 30000;

    private static Transmitter transmitter;

    private static TZ tz = null;

    private static FunctionKeyHandler functionKeys = null;

    private static Calendar calibrationStart = null;

    private static Calendar calibrationEnd = null;

    private static char[] sendBuffer = new char[1024];

    /**
     * Count of queued characters not yet taken; with readIndex and writeIndex it describes the
     * circular buffer.
     */
    private static int pending;

    private static int readIndex;

    private static int writeIndex = 0;

    // Morse patterns indexed by character code minus 32
    private static final String[] MORSE = { "",
            "",
            ".-..-.",
            "",
            "",
            ".-...",
            "-.--.",
            ".----.",
            "-.--.",
            "-.--.-",
            "",
            ".-.-.",
            "--..--",
            "-....-",
            ".-.-.-",
            "-..-.",
            "-----",
            ".----",
            "..---",
            "...--",
            "....-",
            ".....",
            "-....",
            "--...",
            "---..",
            "----.",
            "---...",
            "",
            "-.-.-",
            "-...-",
            "...-.-",
            "..--..",
            "",
            ".-",
            "-...",
            "-.-.",
            "-..",
            ".",
            "..-.",
            "--.",
            "....",
            "..",
            ".---",
            "-.-",
            ".-..",
            "--",
            "-.",
            "---",
            ".--.",
            "--.-",
            ".-.",
            "...",
            "-",
            "..-",
            "...-",
            ".--",
            "-..-",
            "-.--",
            "--..",
            "",
            "",
            "",
            "",
            "........" };

    Keyer() {
        transmitter = new Transmitter();
        transmitter.start();
        tz = new TZ();
        functionKeys = new FunctionKeyHandler();
    }

    /**
     * Removes and returns the oldest queued character, or (char) 255 when empty; that value
     * matches none of the patterns the transmitter handles, so nothing is keyed for it.
     */
    private synchronized char takeChar() {
        if (pending > 0) {
            char result = sendBuffer[readIndex];

            // Wraps back to the start of the buffer, e.g. from 1023 to 0.
            readIndex = ++readIndex % sendBuffer.length;
            pending--;

            // When calibration is on and the last character has just been taken, the elapsed time
            // is compared with 30000 ms: taking 32000 ms gives correction 30000 * 30000 / 32000 =
            // 28125 and a displayed factor of 0.9375.
            if (pending == 0 && calibrating == true) {
                calibrationEnd = tz.getToday();
                calibrating = false;
                long diff = calibrationEnd.getTime().getTime() - calibrationStart.getTime().getTime();
                float factor = 30000f / diff;
                correction = correction * 30000 / diff;
                if (MainLogFrame.keyerDlg != null)
                    MainLogFrame.keyerDlg.correctionTextField.setText(new Float(factor).toString());
            }

            updateSendingText();

            return result;
        } else
            return (char) 255;
    }

    /**
     * Characters arriving while 1024 are pending are dropped without notice.
     */
    synchronized void put(char c) {
        if (pending < sendBuffer.length) {
            sendBuffer[writeIndex] = c;
            writeIndex = ++writeIndex % sendBuffer.length;
            pending++;
        }
    }

    /**
     * Takes back the newest unsent character by stepping writeIndex back one slot, wrapping from 0
     * to 1023.
     */
    private synchronized void removeLast() {
        if (pending > 0) {
            pending--;
            if (writeIndex > 0)
                --writeIndex;
            else
                writeIndex = sendBuffer.length - 1;
        }
    }

    /**
     * Rebuilds the unsent text in sending order, starting at readIndex, and shows it in whichever
     * keyer dialogs are open.
     */
    private static synchronized void updateSendingText() {
        StringBuffer sbuf = new StringBuffer();
        for (int i = 0; i < pending; i++) {
            sbuf.append(sendBuffer[(readIndex + i) % sendBuffer.length]);
        }
        if (MainLogFrame.keyerDlg != null) {
            MainLogFrame.keyerDlg.setSendingText(sbuf.toString());
        }
        if (MainLogFrame.editEntryDlg != null && MainLogFrame.editEntryDlg.miniKeyerDlg != null) {
            MainLogFrame.editEntryDlg.miniKeyerDlg.setSendingText(sbuf.toString());
        }
    }

    /**
     * Expands macro characters while queuing: '*' inserts the profile callsign, '@' the callsign
     * being logged, '$' the sent report and '#' the transmitted serial number in contest mode. The
     * last three need an open entry dialog for a new entry; otherwise a warning is shown and the
     * rest of the string is dropped.
     */
    void putstr(String st) {
        for (int i = 0; i < st.length(); i++) {
            if (st.charAt(i) == '@' || st.charAt(i) == '*' || st.charAt(i) == '$' || st.charAt(i) == '#') {
                if (st.charAt(i) == '*') {
                    String s = MainLogFrame.profile.getCallsign();
                    int len = s.length();
                    for (int j = 0; j < len; j++)
                        put(s.charAt(j));
                } else if (MainLogFrame.editEntryDlg != null && MainLogFrame.isNewEntry) {
                    if (st.charAt(i) == '@') {
                        String s = MainLogFrame.editEntryDlg.callsignTextField.getText();
                        int len = s.length();
                        for (int j = 0; j < len; j++)
                            put(s.charAt(j));
                    } else if (st.charAt(i) == '$') {
                        String s = MainLogFrame.editEntryDlg.sentTextField.getText();
                        int len = s.length();
                        for (int j = 0; j < len; j++) {
                            // Digits 0 and 9 are sent as the letters T and N, e.g. report 599 goes
                            // out as 5NN.
                            if (s.charAt(j) == '0')
                                put('t');
                            else if (s.charAt(j) == '9')
                                put('n');
                            else
                                put(s.charAt(j));
                        }
                    } else if (st.charAt(i) == '#' && MainLogFrame.isContestMode) {
                        String s = MainLogFrame.editEntryDlg.seqTxTextField.getText();
                        int len = s.length();
                        for (int j = 0; j < len; j++) {
                            if (s.charAt(j) == '0')
                                put('t');
                            else if (s.charAt(j) == '9')
                                put('n');
                            else
                                put(s.charAt(j));
                        }
                    }
                } else {
                    JOptionPane.showMessageDialog(null, Messages.getString("Keyer.67"), Messages.getString("Keyer.68"),
                            JOptionPane.WARNING_MESSAGE);
                    break;
                }
            } else
                put(st.charAt(i));
        }
        // The display is refreshed once after the whole string rather than after each character.
        updateSendingText();
    }

    synchronized void halt() {
        halted = true;
    }

    boolean isHalted() {
        return halted;
    }

    synchronized void cont() {
        halted = false;
    }

    /**
     * Discards all pending text by resetting the counters and also clears a halt, so the next
     * queued text is sent at once.
     */
    synchronized void flush() {
        pending = 0;
        readIndex = 0;
        writeIndex = 0;
        halted = false;
        updateSendingText();
    }

    /**
     * Steps within the range that setSpeed keeps.
     */
    int speedup(boolean grow) {
        if (grow == true) {
            setSpeed(speed + 1);
        } else {
            setSpeed(speed - 1);
        }
        return speed;
    }

    /**
     * Out-of-range values are ignored and the current speed is returned, which lets callers read
     * the speed with setSpeed(0).
     */
    int setSpeed(int s) {
        if (s >= 8 && s <= 40)
            speed = s;
        return speed;
    }

    /**
     * No bounds are applied to the weight here.
     */
    long moreWeight(boolean moreWeight) {
        if (moreWeight == true) {
            weight += 1;
        } else {
            weight -= 1;
        }
        return weight;
    }

    long getWeight() {
        return weight;
    }

    /**
     * The start time is taken only on the switch from off to on, so repeated calls with true keep
     * the first start.
     */
    void setCalibrating(boolean setOn) {
        if (!calibrating && setOn) {
            calibrationStart = tz.getToday();
        }
        calibrating = setOn;
    }

    void setCorrection(double corr) {
        // Scales the current correction rather than replacing it, with the factor truncated to
        // steps of 1/30000, e.g. 0.5 turns 30000 into 15000.
        correction = correction * (int) (corr * 30000) / 30000;
    }

    void handleKeyPressed(int keyCode) {
        if (keyCode == KeyEvent.VK_ALT) { // ALT pressed
            altPressed = true;
        }
    }

    void handleKeyReleased(int keyCode) {
        if (keyCode == KeyEvent.VK_ALT) { // ALT released
            altPressed = false;
        } else if (keyCode == KeyEvent.VK_L && altPressed) // ALT L
        {
            if (MainLogFrame.editEntryDlg != null)
                MainLogFrame.editEntryDlg.requestFocus();
        } else if (keyCode == KeyEvent.VK_K && altPressed) // ALT K
        {
            if (MainLogFrame.keyerDlg != null) {
                MainLogFrame.keyerDlg.requestFocus();
            } else {
                MainLogFrame.mainLogFrame.selectOrStartMiniKeyer();
            }
        } else if (keyCode == KeyEvent.VK_M && altPressed) // ALT M
        {
            MainLogFrame.mainLogFrame.requestFocus();
        } else if (keyCode == KeyEvent.VK_ESCAPE) {
            halt();
        } else if (keyCode == KeyEvent.VK_PAUSE) // Pause pressed
        {
            if (isHalted())
                cont();
            else
                halt();
        } else if (keyCode == KeyEvent.VK_F2) // F2 pressed
        {
            flush();
        } else if (keyCode >= KeyEvent.VK_F5 && keyCode <= KeyEvent.VK_F12) {
            // Maps F5 through F12 to function key numbers 5 through 12, relying on the consecutive
            // VK_F codes.
            String fKey = functionKeys.getFunctionKey(keyCode - KeyEvent.VK_F1 + 1);
            if (fKey != null)
                putstr(fKey);
        } else if (keyCode == KeyEvent.VK_F3 || keyCode == KeyEvent.VK_PAGE_UP) // F3 or PgUp
                                                                                // pressed
        {
            speedup(true);
            // setSpeed(0) is out of range, so it only reads back the new speed for the speed
            // fields.
            Integer fSpeed = new Integer(setSpeed(0));
            if (MainLogFrame.keyerDlg != null) {
                MainLogFrame.keyerDlg.speedTextField.setText(fSpeed.toString());
            }
            if (MainLogFrame.editEntryDlg != null && MainLogFrame.editEntryDlg.miniKeyerDlg != null) {
                MainLogFrame.editEntryDlg.miniKeyerDlg.speedTextField.setText(fSpeed.toString());
            }
        } else if (keyCode == KeyEvent.VK_F4 || keyCode == KeyEvent.VK_PAGE_DOWN) // F4 or PgDn pressed
        {
            speedup(false);
            Integer fSpeed = new Integer(setSpeed(0));
            if (MainLogFrame.keyerDlg != null) {
                MainLogFrame.keyerDlg.speedTextField.setText(fSpeed.toString());
            }
            if (MainLogFrame.editEntryDlg != null && MainLogFrame.editEntryDlg.miniKeyerDlg != null) {
                MainLogFrame.editEntryDlg.miniKeyerDlg.speedTextField.setText(fSpeed.toString());
            }
        }
    }

    void handleKeyTyped(char keyChar) {
        // Only letters, digits, space and the listed punctuation are queued, and none while Alt is
        // held.
        if (altPressed == false && ((keyChar >= 65 && keyChar <= 90) || (keyChar >= 97 && keyChar <= 122)
                || (keyChar >= 48 && keyChar <= 57) || keyChar == 32 || keyChar == '"'
                || keyChar == '%' || keyChar == '&' || keyChar == '\'' || keyChar == '(' || keyChar == ')'
                || keyChar == '+' || keyChar == ',' || keyChar == '-' || keyChar == '.' || keyChar == '/'
                || keyChar == '<' || keyChar == '>' || keyChar == '_' || keyChar == ':' || keyChar == '='
                || keyChar == '?')) {
            put(keyChar);
            updateSendingText();
        } else if (keyChar == '\b') // Backspace
        {
            removeLast();
            updateSendingText();
        } else if (keyChar == '*' || keyChar == '@' || keyChar == '$' || keyChar == '#') {
            // Macro characters go through putstr so they are expanded the same way as function-key
            // text.
            StringBuffer sbuf = new StringBuffer();
            sbuf.append(keyChar);
            this.putstr(sbuf.toString());
        }
    }

    // ------------------
    // Inner class
    // ------------------

    private class Transmitter extends Thread {
        /**
         * Polls every 100 ms while halted or empty; otherwise it sends one character per pass.
         */
        public void run() {
            while (true) {
                if (halted || pending <= 0) {
                    try {
                        sleep(100);
                    } catch (Exception e) {
                    }
                } else {
                    char c;
                    if ((c = takeChar()) >= 0) {
                        c = Character.toUpperCase(c);
                        int charIdx;
                        String procString = null;

                        // A space adds 4 units of silence on top of the 4 units that end the
                        // previous character.
                        if (c == 32)
                            this.pause(4);
                        else if (c > 32 && c < 96) {
                            // Lower case has been folded to upper case, so codes 33 to 95 index
                            // the table; an empty pattern sends nothing but still gets the closing
                            // pause.
                            charIdx = c;
                            procString = MORSE[charIdx - 32];
                        } else {
                            switch (c) {
                                case ('\u00c5'): // Å
                                case ('\u00e5'): // å
                                    procString = ".--.-";
                                    break;
                                case ('\u00d8'): // Ø
                                case ('\u00f8'): // ø
                                    procString = "---.";
                                    break;
                                case ('\u00e6'): // æ
                                case ('\u00c6'): // Æ
                                    procString = ".-.-";
                                    break;
                                default:
                            }
                        }

                        if (procString != null) {
                            int len = procString.length();
                            for (int cnt = 0; cnt < len; cnt++) {
                                if (procString.charAt(cnt) == '.' || procString.charAt(cnt) == '-') {
                                    long lenParam = procString.charAt(cnt) == '.' ? 1 : 3;
                                    try {
                                        // Keys by raising RTS for the length of the mark; other
                                        // exceptions are logged so the loop keeps running.
                                        MainLogFrame.profile.oStream.setRTS(true);
                                        // With speed 20, weight 100 and correction 30000 a dot
                                        // lasts 1079 * 1 * 100 / 100 / 20 * 30000 / 30000 = 53 ms
                                        // and a dash 161 ms; the order of the integer divisions
                                        // gives these truncated values.
                                        sleep(1079 * lenParam * weight / 100 / speed * correction / 30000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        // RTS is dropped in finally so the line is released even
                                        // when the sleep is interrupted or setRTS throws.
                                        try {
                                            MainLogFrame.profile.oStream.setRTS(false);
                                        } catch (Exception e) {
                                        }
                                    }
                                } else
                                    this.pause(2);
                                // Each element is followed by a one-unit gap, which with the
                                // 3-unit pause after the pattern makes 4 units between characters.
                                if (cnt < len) {
                                    this.pause(1);
                                }
                            }
                            this.pause(3);
                        }
                    }
                }
            }
        }

        /**
         * Waits silence units of 1079 / speed ms, scaled by correction but not by weight; at speed
         * 20 one unit is 53 ms.
         */
        private void pause(long silence) {
            try {
                sleep(1079 * silence / speed * correction / 30000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
