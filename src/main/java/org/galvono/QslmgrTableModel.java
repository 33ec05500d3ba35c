package org.galvono;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of QslmgrDialog: the manager entries found for one call, one a row.
 */
public class QslmgrTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private ArrayList<String> rows = new ArrayList<String>();

	void reset() {
		rows.clear();
	}

	void addRow() {
		rows.add(""); //$NON-NLS-1$
	}

	// Shows the rows added since the last reset.
	void update() {
		fireTableDataChanged();
	}

	public int getColumnCount() {
		return 1;
	}

	public int getRowCount() {
		return rows.size();
	}

	public String getColumnName(int col) {
		return Messages.getString("QslmgrTableModel.0"); //$NON-NLS-1$
	}

	public Object getValueAt(int row, int col) {
		return rows.get(row);
	}

	public void setValueAt(Object value, int row, int col) {
		rows.set(row, value.toString());
	}
}
