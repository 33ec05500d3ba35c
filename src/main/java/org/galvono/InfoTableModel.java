/*
 * Builds a fixed, read-only two-column table of Java system properties for display, filling every
 * row once in the constructor. Each non-empty name in PROPERTY_NAMES becomes a name/value row and
 * each empty name becomes a blank spacer row. The library path and class path are the exception:
 * splitProperty breaks each into one row per entry, and the name appears only on the first of
 * those rows. The getters then serve the prebuilt array, and edits are refused and ignored.
 */
package org.galvono;

import javax.swing.table.AbstractTableModel;

import org.galvono.common.Tokenizer;

public class InfoTableModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;

    private static final String PATH_SEPARATOR = System.getProperty("path.separator");

    private static final String[] columnNames = { Messages.getString("InfoTableModel.0"), Messages.getString("InfoTableModel.1") };

    /**
     * Pixel widths handed out by getColumnWidth, one per column in columnNames order.
     */
    private static int[] columnWidths = { 130, 570 };

    private Object[][] rows;

    /**
     * Positions matter: the constructor tests indices 24 and 26 to find java.library.path and
     * java.class.path, so inserting or removing an entry before them means changing those checks.
     */
    private static final String[] PROPERTY_NAMES = { "java.vendor", "java.version", "java.runtime.name",
            "java.runtime.version", "java.vm.vendor", "java.vm.name", "", "os.name", "os.version", "os.arch", "",
            "user.name", "user.language", "user.region", "user.timezone", "user.home", "user.dir", "", "file.separator",
            "path.separator", "line.separator", "", "java.home", "", "java.library.path", "", "java.class.path", "",
            "java.io.tmpdir" };

    public InfoTableModel() {
        String[] libs = splitProperty("java.library.path");
        String[] cp = splitProperty("java.class.path");
        // Each split path takes its entry count in rows instead of one, hence the minus two: with
        // 29 names, 3 library entries and 5 class path entries this allocates 29 + 3 + 5 - 2 = 35
        // rows.
        rows = new String[PROPERTY_NAMES.length + libs.length + cp.length - 2][columnNames.length];
        int idx = 0;
        for (int i = 0; i < PROPERTY_NAMES.length; i++) {
            if (PROPERTY_NAMES[i].length() > 0) {
                if (i == 24) {
                    rows[idx][0] = PROPERTY_NAMES[i];
                    if (libs.length > 0)
                        rows[idx++][1] = libs[0];
                    else
                        rows[idx++][1] = "";
                    for (int j = 1; j < libs.length; j++) {
                        rows[idx][0] = "";
                        rows[idx++][1] = libs[j];
                    }
                } else if (i == 26) {
                    rows[idx][0] = PROPERTY_NAMES[i];
                    if (cp.length > 0)
                        rows[idx++][1] = cp[0];
                    else
                        rows[idx++][1] = "";
                    for (int j = 1; j < cp.length; j++) {
                        rows[idx][0] = "";
                        rows[idx++][1] = cp[j];
                    }

                } else {
                    rows[idx][0] = PROPERTY_NAMES[i];
                    rows[idx++][1] = System.getProperty(PROPERTY_NAMES[i]);
                }
            } else {
                // Empty names produce blank spacer rows that separate the groups of properties.
                rows[idx][0] = "";
                rows[idx++][1] = "";
            }
        }
        fireTableDataChanged();
    }

    private String[] splitProperty(String propertyName) {
        // Only the first character of the platform path separator is used to split.
        char separator = PATH_SEPARATOR.charAt(0);
        int cnt = 0;
        String property = System.getProperty(propertyName);
        for (int i = 0; i < property.length(); i++) {
            if (property.charAt(i) == separator)
                cnt++;
        }
        // One more slot than separators found, so "a:b:c" with two colons gets three slots;
        // filling stops at the first empty token the Tokenizer returns.
        String[] result = new String[cnt + 1];
        Tokenizer tokenizer = new Tokenizer(property, separator, '\r');
        String token = tokenizer.getNextToken();
        int resultIdx = 0;
        while (token.length() > 0) {
            result[resultIdx++] = token;
            token = tokenizer.getNextToken();
        }

        return result;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return rows.length;
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col) {
        return rows[row][col];
    }

    public Class getColumnClass(int cellIdx) {
        // The column type comes from the cell in the first row, which holds String values.
        return getValueAt(0, cellIdx).getClass();
    }

    public boolean isCellEditable(int rowIdx, int colIdx) {
        return false;
    }

    public void setValueAt(Object value, int row, int col) {
    }

    int getColumnWidth(int colIdx) {
        return columnWidths[colIdx];
    }
}
