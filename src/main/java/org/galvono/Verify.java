package org.galvono;

import java.awt.Dimension;

import javax.swing.JOptionPane;

/**
 * Verifies the records of the main log and lists the problems found
 * in the verify results dialog.
 * <p/>
 * Each kind of problem has its own bit. A record keeps the bits of the
 * problems it should not be reported for in its additional field 95;
 * these bits are honoured unless the check is told to ignore them.
 */
public class Verify {
    private boolean tooManyErrors = false;

    /**
     * Adds one verification error to the verify table, copying the values
     * of the log record it belongs to.
     *
     * @param record -- the error source record
     * @param row    -- row for the error
     * @param error  -- error text
     * @param id     -- error id
     * @return false only when the table is full for the first time
     */
    private boolean addError(int record, int row, String error, int id) {
        if (VerifyDialog.resultsDlg.verifyTableModel.addRow()) {
            for (int i = 0; i < LogTableModel.columnNames.length; i++) {
                // This breaks rather than skips, so column 12 and every column after it are left
                // uncopied; column 12 receives the error text instead.
                if (i == 12) break; // don't copy remarks
                VerifyDialog.resultsDlg.verifyTableModel.setValueAt(MainLogFrame.mainTableModel.getValueAt(record, i), row, i);
            }
            for (int i = 0; i < 103; i++) { // copy additional info
                VerifyDialog.resultsDlg.verifyTableModel.setAdditional(MainLogFrame.mainTableModel.getAdditional(record, i), row, i);
            }
            VerifyDialog.resultsDlg.verifyTableModel.setValueAt(error, row, 12);
            // copy the entity id once more
            VerifyDialog.resultsDlg.verifyTableModel.setAdditional(MainLogFrame.mainTableModel.getAdditional(record, 2), row, 2);
            VerifyDialog.resultsDlg.verifyTableModel.updateUserDefinedRow(row); // to show the correct back color
            // Field 95 of a result row holds the single bit of the failed check, replacing the
            // exception bits copied from the record.
            VerifyDialog.resultsDlg.verifyTableModel.setAdditional(new Integer(id).toString(), row, 95);
            return true;
        } else {
            // Only the first overflow shows the message and returns false; later overflows return
            // true silently. Once set, the flag stays set for this Verify object, so check stops
            // before any further record.
            if (!tooManyErrors) {
                JOptionPane.showMessageDialog(
                        MainLogFrame.mainLogFrame,
                        "Too many verification errors!",
                        "jLog Verify",
                        JOptionPane.INFORMATION_MESSAGE
                );
                tooManyErrors = true;
                return false;
            }
            return true;
        }
    }

    /**
     * Scans the entire log and checks each log record.
     *
     * @param displayResults -- add the errors found to the verify dialog
     * @param checkReceived  -- perform the checks of the received data
     * @param checkSent      -- perform the checks of the sent data
     * @param fromQthCheck   -- skip the sent RST length check
     * @param flagExceptions -- report errors even if the record's flags say to skip them
     * @return number of errors found
     */
    int check(boolean displayResults, boolean checkReceived, boolean checkSent, boolean fromQthCheck, boolean flagExceptions) {
        int counter = 0;
        // Counting-only runs leave the previous results in the dialog untouched.
        if (displayResults) VerifyDialog.resultsDlg.verifyTableModel.clear();
        int mainLogSize = MainLogFrame.mainTableModel.getRowCount();
        // One model serves the whole scan for contest id checks.
        ContestIdTableModel contestIDsModel = new ContestIdTableModel();
        for (int i = 0; i < mainLogSize; i++) {
            // The flag is tested only per record, so the record that filled the table still runs
            // its remaining checks and keeps raising counter.
            if (tooManyErrors) {
                break;
            }
            // gather basic values
            String additionalString = MainLogFrame.mainTableModel.getAdditional(i, 95);
            // An empty or non-numeric field 95 leaves 0, so no check is skipped. For example "5"
            // sets bits 1 and 4 and suppresses the missing-DXCC and DXCC-mismatch checks unless
            // flagExceptions is true.
            int additional = 0;
            if (additionalString.length() > 0) {
                try {
                    additional = new Integer(additionalString).intValue();
                } catch (NumberFormatException nfe) {
                    // ignore it silently
                }
            }
            // A missing or non-numeric DXCC id is logged with the row and then treated as 0, so it
            // is reported as absent.
            Integer dxccIdInteger = null;
            try {
                dxccIdInteger = new Integer(MainLogFrame.mainTableModel.getAdditional(i, 2));
            } catch (NumberFormatException nfe) {
               System.out.println(Messages.getString("Verify.0") + ", row=" + i);
            }
            String callsign = (String) MainLogFrame.mainTableModel.getValueAt(i, 2);
            if (dxccIdInteger == null) {
                dxccIdInteger = 0; // substitute null with 0
            }
            if (dxccIdInteger.intValue() == 0) { // DXCC-ID is absent
                // endsWith("/MM") is case-sensitive, while the other callsign exclusions ignore
                // case.
                if (checkReceived &&
                        (flagExceptions ||
                                !((additional & 1) > 0)) &&
                        !callsign.endsWith("/MM") && // no maritime mobile,
                        !callsign.equalsIgnoreCase("CQ") && // no CQ,
                        !callsign.equalsIgnoreCase("APRS") && // no APRS,
                        !callsign.equalsIgnoreCase("TEST") && // no TEST,
                        !callsign.equalsIgnoreCase("CLOSE") // no CLOSE
                        ) {
                    // counter is both the error count and the next row index, so result rows are
                    // filled from 0 without gaps.
                    if (displayResults) addError(i, counter, Messages.getString("Verify.6"), 1);
                    counter++;
                }
            } else if (dxccIdInteger < 0) { // not a country
                if (checkSent &&
                        (flagExceptions || !((additional & 2) > 0))) {
                    if (displayResults) addError(i, counter, Messages.getString("Verify.7"), 2);
                    counter++;
                }
            } else { // normal ID > 0
                String dateString = MainLogFrame.mainTableModel.getValueAt(i, 0).toString();
                int dxccBasedIndex = MainLogFrame.countryDb.getIndex(callsign, dateString);
                int dxccCalcedId = 0;
                // A negative index means the callsign matches no country, and then no mismatch is
                // reported whatever the stored id is.
                if (dxccBasedIndex >= 0) {
                    // have a country, make a dxcc pointer to compare with
                    dxccCalcedId = MainLogFrame.adif.getIndexWithLookup(MainLogFrame.countryDb.getCountry(dxccBasedIndex), false, callsign, dateString);
                }
                if (dxccBasedIndex >= 0 && // we have a country for this callsign
                        dxccIdInteger.intValue() != dxccCalcedId &&     // the ID of the country differs from the calculated one
                        checkSent &&
                        (flagExceptions || !((additional & 4) > 0)) // and the flag may be ignored
                        ) {
                    if (displayResults) addError(i, counter, Messages.getString("Verify.8"), 4);
                    counter++;
                }
            }
            // check the time format
            String timeString = (String) MainLogFrame.mainTableModel.getValueAt(i, 1);
            // Accepted times are "12:34" (length 5 with ':' at index 2) and length 8 where index 2
            // or index 5 holds ':'. "1234", "123456" and "12:345" are reported. Lengths of 9 or
            // more are never reported.
            if (checkReceived &&
                    (flagExceptions || !((additional & 8) > 0))
                    && // the time is incorrect?
                    (
                            timeString.length() == 5 && timeString.charAt(2) != ':'
                                    ||
                                    timeString.length() == 8 && timeString.charAt(2) != ':' && timeString.charAt(5) != ':'
                                    ||
                                    timeString.length() < 5
                                    ||
                                    timeString.length() == 6
                                    ||
                                    timeString.length() == 7
                    )
                    ) {
                if (displayResults) addError(i, counter, Messages.getString("Verify.11"), 8);
                counter++;
            }
            // check frequency against main list
            if (checkReceived &&
                    (flagExceptions || !((additional & 0x10) > 0))
                    ) {
                int j;
                for (j = 0; j < ADIF_ExportImport.frqs.length; j++) {
                    if (MainLogFrame.mainTableModel.getValueAt(i, 3).equals(ADIF_ExportImport.frqs[j])) { // frequency is found in the list
                        break;
                    }
                }
                if (j >= ADIF_ExportImport.frqs.length) { // did not find frequency in our frequency list
                    if (displayResults) addError(i, counter, Messages.getString("Verify.12"), 16);
                    counter++;
                }
            }
            // check mode against modes list
            String receivedMode = "";
            int k;
            // The lookup runs even when checkReceived is false, because the SSB check below needs
            // receivedMode under checkSent alone.
            for (k = 0; k < ModesKeeper.modes.length; k++) {
                if (MainLogFrame.mainTableModel.getValueAt(i, 4).equals(ModesKeeper.modes[k])) { // mode is found in the list
                    break;
                }
            }
            if (k < ModesKeeper.modes.length) { // found the received mode in the list
                receivedMode = ModesKeeper.modes[k];  // save for the later check
            } else { // did not find mode in our modes list
                if (checkReceived &&
                        (flagExceptions || !((additional & 0x20) > 0))
                        ) {
                    if (displayResults) addError(i, counter, Messages.getString("Verify.14"), 32);
                    counter++;
                }
            }
            // check sent RST length
            String rstSentConc = (String) MainLogFrame.mainTableModel.getValueAt(i, 7);
            if (checkSent &&
                    (flagExceptions || !((additional & 0x40) > 0))
                    ) {
                // A sent RST of 2 to 8 characters passes. The length check is skipped for CQ,
                // APRS, TEST and CLOSE entries and whenever fromQthCheck is true.
                if ((rstSentConc.length() > 8 || rstSentConc.length() < 2)
                        && !callsign.equalsIgnoreCase("CQ")
                        && !callsign.equalsIgnoreCase("APRS")
                        && !callsign.equalsIgnoreCase("TEST")
                        && !callsign.equalsIgnoreCase("CLOSE")
                        && !fromQthCheck
                        ) {
                    if (displayResults) addError(i, counter, Messages.getString("Verify.19"), 64);
                    counter++;
                }
            }
            // check the sent RST of SSB contacts
            if (checkSent &&
                    (flagExceptions || !((additional & 0x80) > 0))
                    ) {
                // receivedMode stays empty when the mode is not in ModesKeeper.modes, so records
                // with an unknown mode never reach this SSB check.
                if (receivedMode == "SSB" &&
                        rstSentConc.length() > 2
                        ) {
                    String rswcRemarks = MainLogFrame.mainTableModel.getValueAt(i, 12).toString();
                    // a third RST digit is reported unless the remarks mention SPLIT
                    if ((rstSentConc.charAt(2) >= '0' && rstSentConc.charAt(2) <= '9')
                            &&
                            rswcRemarks.toUpperCase().indexOf("SPLIT") < 0
                            ) {
                        if (displayResults) addError(i, counter, Messages.getString("Verify.22"), 128);
                        counter++;
                    }
                }
            }
            // check the prefix is present
            String prefixString = MainLogFrame.mainTableModel.getAdditional(i, 10);
            if (checkReceived &&
                    (flagExceptions || !((additional & 0x400) > 0))
                    ) {
                if (prefixString.length() == 0 &&
                        !callsign.equalsIgnoreCase("CQ") &&
                        !callsign.equalsIgnoreCase("APRS") &&
                        !callsign.equalsIgnoreCase("TEST") &&
                        !callsign.equalsIgnoreCase("CLOSE")
                        ) {
                    if (displayResults) addError(i, counter, Messages.getString("Verify.27"), 1024);
                    counter++;
                }
            }
            // check the prefix matches the callsign
            if (checkSent &&
                    (flagExceptions || !((additional & 0x800) > 0))
                    ) {
                if (!prefixString.equals(LogTableModel.parsePrefix(callsign))) {
                    if (displayResults) addError(i, counter, Messages.getString("Verify.28"), 2048);
                    counter++;
                }
            }
            // check QSLS length
            String qslSent = MainLogFrame.mainTableModel.getAdditional(i, 23);
            // An empty QSLS is not checked; any other value must be exactly 6 characters.
            if (checkReceived &&
                    (flagExceptions || !((additional & 0x1000) > 0)) &&
                    (qslSent != null) && (qslSent.length() > 0) && // text present
                    qslSent.length() != 6) { // length other than 6 chars
                if (displayResults) addError(i, counter, Messages.getString("Verify.29"), 4096);
                counter++;
            }
            // check QSLS ending
            if (checkSent &&
                    (flagExceptions || !((additional & 0x2000) > 0)) && (qslSent != null) &&
                    qslSent.length() == 6 && // length is 6
                    qslSent.endsWith("001")) { // and ends with "001"
                if (displayResults) addError(i, counter, Messages.getString("Verify.31"), 8192);
                counter++;
            }
            // check QSLR length
            String QSLR = MainLogFrame.mainTableModel.getAdditional(i, 21);
            if (checkReceived &&
                    (flagExceptions || !((additional & 0x4000) > 0)) &&
                    (QSLR != null) && (QSLR.length() > 0) && // text present
                    QSLR.length() != 10) { // length other than 10 chars
                if (displayResults) addError(i, counter, Messages.getString("Verify.32"), 16384);
                counter++;
            }
            // check LOTW lotw_qsls
            String lotwQsls = MainLogFrame.mainTableModel.getAdditional(i, 20);
            if (checkReceived &&
                    (flagExceptions || !((additional & 0x8000) > 0)) &&
                    (lotwQsls != null) && (lotwQsls.length() > 0) && // not empty
                    lotwQsls.length() != 10) { // length other than 10 chars
                if (displayResults) addError(i, counter, Messages.getString("Verify.33"), 32768);
                counter++;
            }
            // check QSLRCVDVIA
            String qslrvia = MainLogFrame.mainTableModel.getAdditional(i, 18);
            if (checkReceived &&
                    (flagExceptions || !((additional & 0x10000) > 0)) &&
                    (qslrvia != null) && (qslrvia.length() > 0)) { // not empty
                // A parse failure leaves -1, so non-numeric values are reported; negative numbers
                // such as "-3" are reported as well.
                int asNum = -1;
                try {
                    asNum = new Integer(qslrvia).intValue();
                } catch (Exception nfe) {
                }
                if (asNum < 0) { // not a number
                    if (displayResults) addError(i, counter, Messages.getString("Verify.34"), 65536);
                    counter++;
                }
            }
            // check a letter followed by two digits
            String letterCode = MainLogFrame.mainTableModel.getAdditional(i, 32);
            if (checkReceived &&
                    (flagExceptions || !((additional & 0x4000000) > 0)) &&
                    (letterCode != null) && (letterCode.length() > 0)) { // not empty
                // For length 1 no parse is tried and codeNum stays -1, so the code is reported.
                // "A12" passes, while "A-1" parses to -1 and is reported.
                int codeNum = -1;
                try {
                    if (letterCode.length() > 1) {
                        codeNum = new Integer(letterCode.substring(1)).intValue();
                    }
                } catch (Exception nfe) {
                }
                char letter = letterCode.toUpperCase().charAt(0);
                if (letterCode.length() != 3 || codeNum < 0 || letter < 'A' || letter > 'Z') {
                    if (displayResults) addError(i, counter, Messages.getString("Verify.35"), 67108864);
                    counter++;
                }
            }
            // check ANT_AZ
            String antAz = MainLogFrame.mainTableModel.getAdditional(i, 34);
            if (checkReceived &&
                    (flagExceptions || !((additional & 0x8000000) > 0)) &&
                    (antAz != null) && (antAz.length() > 0)) { // not empty
                // The value must be exactly 4 characters and a non-negative number: "0123" passes,
                // "123" is reported.
                int azNum = -1;
                try {
                    azNum = new Integer(antAz).intValue();
                } catch (Exception nfe) {
                }
                if (antAz.length() != 4 || azNum < 0) { // length other than 4 chars or not a number
                    if (displayResults) addError(i, counter, Messages.getString("Verify.36"), 134217728);
                    counter++;
                }
            }
            // check ANT_EL
            String antEl = MainLogFrame.mainTableModel.getAdditional(i, 35);
            if (checkReceived &&
                    (flagExceptions || !((additional & 0x10000000) > 0)) &&
                    (antEl != null) && (antEl.length() > 0)) { // not empty
                // The value must be exactly 5 characters and a non-negative number.
                int elNum = -1;
                try {
                    elNum = new Integer(antEl).intValue();
                } catch (Exception nfe) {
                }
                if (antEl.length() != 5 || elNum < 0) { // length other than 5 chars or not a number
                    if (displayResults) addError(i, counter, Messages.getString("Verify.37"), 268435456);
                    counter++;
                }
            }
            // check a plain number or two letters, '-' and a number
            String antPath = MainLogFrame.mainTableModel.getAdditional(i, 33);
            if (checkReceived &&
                    (flagExceptions || !((additional & 0x20000000) > 0)) &&
                    (antPath != null) && (antPath.length() > 0)
                    ) { // not empty
                // Longer than 3 characters means two letters, '-' and a non-negative number, as in
                // "LP-12". Up to 3 characters means a plain number, as in "180". "AB-" takes the
                // plain-number branch, fails to parse and is reported.
                int asNum2 = -1;
                try {
                    if (antPath.length() > 3) {
                        asNum2 = new Integer(antPath.substring(3)).intValue();
                        char c1 = antPath.toUpperCase().charAt(0);
                        char c2 = antPath.toUpperCase().charAt(1);
                        if (c1 < 'A' || c1 > 'Z' || // not a letter
                                c2 < 'A' || c2 > 'Z' || // not a letter
                                antPath.charAt(2) != '-') { // and not a '-' separator
                            asNum2 = -1; // drop it
                        }
                    } else {
                        asNum2 = new Integer(antPath).intValue();
                    }
                } catch (Exception nfe) {
                }
                if (asNum2 < 0) {
                    if (displayResults) addError(i, counter, Messages.getString("Verify.38"), 536870912);
                    counter++;
                }
            }
            // check SUBMODE
            String subMode = MainLogFrame.mainTableModel.getAdditional(i, 31);
            if (checkReceived &&
                    (flagExceptions || !((additional & 0x40000000) > 0)) &&
                    (subMode != null) && (subMode.length() > 0)
                    ) { // not empty
                // Any non-empty SUBMODE is reported; its content is not inspected.
                if (displayResults) addError(i, counter, Messages.getString("Verify.39"), 1073741824);
                counter++;
            }
            // check CONTESTID
            String contestID = MainLogFrame.mainTableModel.getAdditional(i, 9);
            if (checkReceived &&
                    (flagExceptions || !((additional & 0x20000) > 0)) &&
                    (contestID != null) && (contestID.length() > 0)
                    ) { // not empty
                if (!contestIDsModel.isValidActiveShortID(contestID)) { // check against the list
                    if (displayResults) addError(i, counter, Messages.getString("Verify.40"), 131072);
                    counter++; // yes, error
                }
            }
            // check STATE, if needed
            String stateString = MainLogFrame.mainTableModel.getAdditional(i, 14);
            if (dxccIdInteger == 291 && // USA, use the table for
                    checkReceived && // only received data get verified
                    (flagExceptions || !((additional & 0x40000) > 0)) &&
                    stateString != null && stateString.length() > 0) {
                // stateAbbToLong returning its input unchanged is taken to mean the abbreviation
                // is unknown.
                if (MainLogFrame.countyModel.stateAbbToLong(stateString).equals(stateString)) { // unknown abbreviation -> error
                    if (displayResults) addError(i, counter, "ERR: Ill. 'State' value (" + stateString + ")", 262144);
                    counter++; // yes mark it
                }
            }
            // Check received "county" is valid
            String[] countiesOfState = MainLogFrame.countyModel.getCounties(stateString);
            String countyString = MainLogFrame.mainTableModel.getAdditional(i, 16);
            // When the state has no county list, or an empty one, the county is not checked at
            // all.
            if (
                    dxccIdInteger == 291 && // the USA
                            countyString != null && countyString.length() > 0 &&
                            countiesOfState != null && countiesOfState.length > 0
                    ) {
                // Counties are matched ignoring case.
                for (int j = 0; j < countiesOfState.length; j++) { // go through the list
                    if (countiesOfState[j].equalsIgnoreCase(countyString)) // if found the field in list
                    {
                        countyString = null; // null marks a valid county
                        break; // no need to look more
                    }
                }
                if (checkReceived && // only received data get verified
                        (flagExceptions || !((additional & 0x80000) > 0)) && // no ignore flag applied
                        countyString != null && countyString.length() > 0) { // county not found
                    if (displayResults) addError(i, counter, "ERR: Ill. 'County' value (" + countyString + ")", 524288);
                    counter++; // yes mark it
                }
            }
            String ourCallsignValue = MainLogFrame.mainTableModel.getValueAt(i, 6).toString();
            // Our callsign must be non-empty and match a configured profile.
            if (checkSent && // only checked in case of data sent
                    (flagExceptions || !((additional & 0x100000) > 0)) && // no flag applied
                    (ourCallsignValue.length() == 0 || // field is empty
                            Profile.configTableModel.getIndex(ourCallsignValue) < 0) // not a known profile
                    ) {
                if (displayResults) addError(i, counter, Messages.getString("Verify.41"), 1048576);
                counter++;
            }
            // check the CQ ambiguity
            String cqzoneString = MainLogFrame.mainTableModel.getAdditional(i, 8);
            // A country's zone text with '/' after its first character lists several zones; an
            // empty CQ zone then cannot be decided and is warned about.
            if (checkSent && // only for the sent data
                    (flagExceptions || !((additional & 0x200000) > 0)) && // no ignore flag applied
                    cqzoneString != null && dxccIdInteger > 0 && // some valid country
                    cqzoneString.length() == 0 && // empty CQ zone
                    MainLogFrame.adif.getCqZone(dxccIdInteger).indexOf("/") > 0 // and the country has several zones
                    ) {
                if (displayResults) addError(i, counter, "Warn: Ambiguous CQ-zone: " + cqzoneString, 2097152);
                counter++;
            }
            // check the ITU ambiguity
            String ituzoneString = MainLogFrame.mainTableModel.getAdditional(i, 7);
            if (checkSent && // only for the sent data
                    (flagExceptions || !((additional & 0x400000) > 0)) && // no flag onset
                    ituzoneString != null && dxccIdInteger > 0 && // some valid country
                    ituzoneString.length() == 0 && // empty ITU zone
                    MainLogFrame.adif.getItuZone(dxccIdInteger).indexOf("/") > 0 // and the country has several zones
                    ) {
                if (displayResults) addError(i, counter, "Warn: Ambiguous ITU-zone: " + ituzoneString, 4194304);
                counter++;
            }
        }
        // now there is a need to re-draw the verify grid
        if (displayResults && VerifyDialog.resultsDlg != null) {
            VerifyDialog.resultsDlg.verifyTableModel.updateUserDefined(); // colorize the list
            int newResultsSize = (VerifyDialog.resultsDlg.verifyTable.getRowHeight() + MainLogFrame.countMargins * VerifyDialog.resultsDlg.verifyTable.getRowMargin()) * counter;
            Dimension dim = VerifyDialog.resultsDlg.verifyTable.getSize();
            dim.setSize(dim.width, newResultsSize);
            VerifyDialog.resultsDlg.verifyTable.setSize(dim);
            VerifyDialog.resultsDlg.verifyTable.setPreferredSize(dim);
            VerifyDialog.resultsDlg.verifyTable.repaint(); 
        }
        return counter;
    }

}
