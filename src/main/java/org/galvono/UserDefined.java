/*
 * Maintains ten user-defined column slots, each pairing a display name with a column index. The
 * names come from the profile when reInit runs, or from the setters; a name counts only if it
 * appears in candidateUserFieldNames, and its position there picks the index from
 * candidateAdditionalIndex. Both slot arrays are static, so every instance and the static setters
 * share one state. Names that are not candidates are stored as "" and leave that slot's index
 * unchanged.
 */
package org.galvono;

public class UserDefined {

    /**
     * Entry k is the column index for name k of candidateUserFieldNames, so both arrays must keep
     * the same length and order; for example position 11 pairs "Country" with 102.
     */
    static final int[] candidateAdditionalIndex
            = {
                    40, // QSO#
                    0, 1, // R
                    43, // eS
                    44, // eR
                    47, // loS
                    48, // loR
                    70, // Q
                    17, // Via
                    68, // S_Via
                    69, // R_Via
                    102, // Country
                    19, // Grid
                    23, // IOTA#
                    11, // Cont
                    7, // ITU
                    8, // CQ
                    14, // State
                    16, // Cnty
                    9, // Contest Id
                    10, // Pfx
                    12, // Freq
                    24, // Prop Md
                    26, // SAT Mode
                    27, // SAT Name
                    3, // S Seq
                    4, // R Seq
                    5, // Mult
                    6, // Pts
                    28, // 10-10
                    80, // Check
                    81, // Class
                    82, // Cr.Sub.
                    83, // Cr.Gr.
                    87, // Prec.
                    71, // UD1
                    72, // UD2
                    89, // UD3
                    90, // UD4
                    91, // UD5
                    92, // UD6
                    93, // UD7
                    94 // UD8
            };
    /**
     * Names a slot may hold; slot i also defaults to entry i here when the profile gives no name,
     * so slot 0 becomes "QSO#" and slot 2 "R".
     */
    static final String[] candidateUserFieldNames
            = {
                    "QSO#", // QSO#
                    "S", // S
                    "R", // R
                    "eS", // eS
                    "eR", // eR
                    "loS", // loS
                    "loR", // loR
                    "Q", // Q
                    "Via", // Via
                    "S_Via", // S_Via
                    "R_Via", // R_Via
                    "Country", // Country
                    "Grid", // Grid
                    "IOTA#", // IOTA#
                    "Cont", // Cont
                    "ITU", // ITU
                    "CQ", // CQ
                    "State", // State
                    "Cnty", // Cnty
                    "Contest Id", // Contest Id
                    "Pfx", // Pfx
                    "Freq", // Freq
                    "Prop Md", // Prop Md
                    "SAT Mode", // SAT Mode
                    "SAT Name", // SAT Name
                    "S Seq", // S Seq
                    "R Seq", // R Seq
                    "Mult", // Mult
                    "Pts", // Pts
                    "10-10", // 10-10
                    "Check", // Check
                    "Class", // Class
                    "Cr.Sub.", // Cr.Sub.
                    "Cr.Gr.", // Cr.Gr.
                    "Prec.", // Prec.
                    "UD1", // UD1
                    "UD2", // UD2
                    "UD3", // UD3
                    "UD4", // UD4
                    "UD5", // UD5
                    "UD6", // UD6
                    "UD7", // UD7
                    "UD8" // UD8
            };
    /**
     * Ten slots; "" marks a slot whose name was not a known candidate.
     */
    private static String[] userFieldNames = {"", "", "", "", "", "", "", "", "", ""};
    /**
     * Set only when a slot's name matches a candidate, so a slot whose name was blanked keeps its
     * previous value, 0 at first.
     */
    private static int[] additionalIndices = new int[10];

    UserDefined() {
        if (MainLogFrame.trace > 1) {
            System.out.println("UserDefined: 'profile' init'd=" + (MainLogFrame.profile != null));
        }
        // This routine gets involved before "Profile" has been initialized
        // Any subsequent use of reInit method should be okay
        if (MainLogFrame.profile != null) {
            // Fills the shared slots from the profile; when the profile is still null the slots
            // keep their current values.
            reInit();
        }
    }

    /**
     * For each slot, takes the profile's column name, falling back to the slot's default
     * candidate; for example slot 2 with no profile name becomes "R" and gets index 1 from
     * position 2 of candidateAdditionalIndex.
     */
    private void reInit() {
        if (MainLogFrame.trace > 1) {
            System.out.println("UserDefined: reInit()");
        }

        for (int i = 0; i < userFieldNames.length; i++) {
            String theName = null;
            try {
                // A failing profile lookup is treated like an empty name, so the default candidate
                // is used.
                theName = MainLogFrame.profile.getUserDefinedColumn(i);
            } catch (Exception e) {
            }
            if (theName != null && theName.length() > 0) {
                userFieldNames[i] = theName;
            } else {
                userFieldNames[i] = candidateUserFieldNames[i];
                if (MainLogFrame.trace > 2 && i % 9 == 0) { // sometimes...
                    System.out.println("UserDefined: userFieldNames[" + i + "]=" + userFieldNames[i]);
                }
            }

            if (userFieldNames[i] != null) {
                boolean foundName = false;
                int k = 0;
                for (; k < candidateUserFieldNames.length; k++) {
                    if (userFieldNames[i].equals(candidateUserFieldNames[k])) {
                        foundName = true;
                        break;
                    }
                }
                // When no candidate matches, the loop leaves k at the array length, so the index
                // is not read and the name is cleared instead.
                if (foundName) {
                    additionalIndices[i] = candidateAdditionalIndex[k];
                } else {
                    userFieldNames[i] = "";
                }
            }
        }
    }

    ;

    /**
     * Indices of 10 or more give "" instead of reading past the slots.
     */
    String getName(int index) {
        if (MainLogFrame.trace > 2 && index % 9 == 0 && index < userFieldNames.length) {
            System.out.println("UserDefined: getName(" + index + ")=" + userFieldNames[index]);
        }
        if (index < userFieldNames.length) {
            return userFieldNames[index];
        }
        return "";
    }

    ;

    /**
     * Returns -1 for any index outside 0 to 9.
     */
    int getAdditionalIndex(int index) {
        if (index >= 0 && index < additionalIndices.length) {
            return additionalIndices[index];
        }
        return -1;
    }

    ;

    /**
     * Sets the index directly, without checking it against the candidate table or changing the
     * slot's name.
     */
    static void setAdditionalIndex(int index, int theIndex) {
        if (index >= 0 && index < additionalIndices.length) {
            additionalIndices[index] = theIndex;
        }
    }

    /**
     * Applies the same candidate matching as reInit to one slot; a null or empty name is stored as
     * given and the slot's index is left unchanged.
     */
    static void setUserFieldName(int index, String theName) {
        if (MainLogFrame.trace > 2) {
            System.out.println("UserDefined: setUserFieldName(" + index + ")=" + theName);
        }
        if (index >= 0 && index < userFieldNames.length) {
            userFieldNames[index] = theName;
            if (userFieldNames[index] != null && userFieldNames[index].length() > 0) {
                boolean foundName = false;
                int k = 0;
                for (; k < candidateUserFieldNames.length; k++) {
                    if (userFieldNames[index].equals(candidateUserFieldNames[k])) {
                        foundName = true;
                        break;
                    }
                }
                if (foundName) {
                    additionalIndices[index] = candidateAdditionalIndex[k];
                } else {
                    userFieldNames[index] = "";
                }
            }
        }
    }
}
