package org.galvono;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of SetupDialog: one row an ADIF export field, with its active flag (editable),
 * its name and its tag.
 */
public class SetupTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private static final String[] columnNames = { Messages.getString("SetupTableModel.0"), //$NON-NLS-1$
		Messages.getString("SetupTableModel.1"), Messages.getString("SetupTableModel.2") }; //$NON-NLS-1$ //$NON-NLS-2$

	private ArrayList<Object[]> rows = new ArrayList<Object[]>();

	void addRow() {
		rows.add(new Object[] { Boolean.FALSE, "", "" }); //$NON-NLS-1$ //$NON-NLS-2$
		fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		return rows.size();
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Class<?> getColumnClass(int col) {
		return col == 0 ? Boolean.class : String.class;
	}

	public boolean isCellEditable(int row, int col) {
		return col == 0;
	}

	public Object getValueAt(int row, int col) {
		return rows.get(row)[col];
	}

	public void setValueAt(Object value, int row, int col) {
		rows.get(row)[col] = value;
		fireTableCellUpdated(row, col);
	}
}
