package org.galvono;

import java.awt.Dimension;
import java.util.Hashtable;

import javax.swing.JOptionPane;

/*
 * Checks the active logbook for duplicate entries.
 */
public class DuplicateChecker {
	/*
	 * Check the active logbook for duplicates based on
	 * a key built from selected columns of each row.
	 * All other fields are assumed to be inapplicable.  Also
	 * a duplicate is only a duplicate if it occurs AFTER the
	 * first occurrence:  ie. the first is a keeper; only the
	 * latter occurrences are deleted, when the caller asks us
	 * to do so.
	 */
	public DuplicateChecker(boolean doDeletions) {
		// Builds the duplicate report in previousTableModel and, if asked, deletes every
		// occurrence after the first.
		String key = "";
		int duplicateCount = 0;
		int rowCount = MainLogFrame.mainTableModel.getRowCount();
		// Sized to the logbook so the table does not grow during the walk.
		Hashtable records = new  Hashtable(rowCount);
		Integer lineNumber = null;
		// Array of row numbers deleted
		int[] deletionArray = new int[rowCount];
		// Clear the previous table before we start
		MainLogFrame.previousTableModel.clear();
		// Now walk the table and place key into hash
		//  table where it is possible to detect duplicates
		for (int i=0; i<rowCount; i++) {
			String keyPiece1 = 
				MainLogFrame.mainTableModel.getValueAt(i, 0).toString();
			String keyPiece2 = 
				MainLogFrame.mainTableModel.getValueAt(i, 1).toString();
			String keyPiece3 = 
				MainLogFrame.mainTableModel.getValueAt(i, 2).toString();
			String keyPiece4 = 
				MainLogFrame.mainTableModel.getValueAt(i, 3).toString();
			String keyPiece5 = 
				MainLogFrame.mainTableModel.getValueAt(i, 4).toString();
			String keyPiece6 = 
				MainLogFrame.mainTableModel.getValueAt(i, 7).toString();
			String keyPiece7 = 
				MainLogFrame.mainTableModel.getValueAt(i, 8).toString();
			String keyPiece8 = 
				MainLogFrame.mainTableModel.getValueAt(i, 9).toString();
			String keyPiece9 = 
				MainLogFrame.mainTableModel.getValueAt(i, 10).toString();
			String keyPiece10 = 
				MainLogFrame.mainTableModel.getValueAt(i, 11).toString();
			String keyPiece11 = 
				MainLogFrame.mainTableModel.getValueAt(i, 12).toString();
			// Also get select additional column values for dup report view
			String keyPiece12 =
				MainLogFrame.mainTableModel.getAdditional(i, 14).toString();
			String keyPiece13 =
				MainLogFrame.mainTableModel.getAdditional(i, 16).toString();
			String keyPiece14 =
				MainLogFrame.mainTableModel.getAdditional(i, 0).toString();
			String keyPiece15 =
				MainLogFrame.mainTableModel.getAdditional(i, 1).toString();
			String keyPiece16 =
				MainLogFrame.mainTableModel.getAdditional(i, 43).toString();
			String keyPiece17 =
				MainLogFrame.mainTableModel.getAdditional(i, 44).toString();
			String keyPiece18 =
				MainLogFrame.mainTableModel.getAdditional(i, 47).toString();
			String keyPiece19 =
				MainLogFrame.mainTableModel.getAdditional(i, 48).toString();
			// Only columns 0 to 4 and 7 to 9 decide whether two rows match.
			key = keyPiece1.length() + ":" + keyPiece1 +
				keyPiece2.length() + ":" + keyPiece2 +
				keyPiece3.length() + ":" + keyPiece3 +
				keyPiece4.length() + ":" + keyPiece4 +
				keyPiece5.length() + ":" + keyPiece5 +
				keyPiece6.length() + ":" + keyPiece6 +
				keyPiece7.length() + ":" + keyPiece7 +
				keyPiece8.length() + ":" + keyPiece8;
			lineNumber = new Integer(i);
			// put returns the row already stored under the key, if any. A non-null result means
			// this row repeats an earlier one.
			Object retVal = records.put(key, lineNumber);
			if (retVal == null) {
				// No prior duplicate detected, keep marching
			} else {
				// We found a duplicate.  Show it and let
				//  it go in the table.  It will be deleted
				//  later.
				MainLogFrame.previousTableModel.addRow();
				MainLogFrame.previousTableModel.
					setValueAt(keyPiece1, duplicateCount, 0);
				MainLogFrame.previousTableModel.
					setValueAt(keyPiece2, duplicateCount, 1);
				MainLogFrame.previousTableModel.
					setValueAt(keyPiece3, duplicateCount, 2);
				MainLogFrame.previousTableModel.
					setValueAt(keyPiece4, duplicateCount, 3);
				MainLogFrame.previousTableModel.
					setValueAt(keyPiece5, duplicateCount, 4);
				MainLogFrame.previousTableModel.
					setValueAt(keyPiece6, duplicateCount, 7);
				MainLogFrame.previousTableModel.
					setValueAt(keyPiece7, duplicateCount, 8);
				MainLogFrame.previousTableModel.
					setValueAt(keyPiece8, duplicateCount, 9);
				MainLogFrame.previousTableModel.
					setValueAt(keyPiece9, duplicateCount, 10);
				MainLogFrame.previousTableModel.
					setValueAt(keyPiece10, duplicateCount, 11);
				MainLogFrame.previousTableModel.
					setValueAt(keyPiece11, duplicateCount, 12);
				MainLogFrame.previousTableModel.
					setAdditional(keyPiece12, duplicateCount, 14);
				MainLogFrame.previousTableModel.
					setAdditional(keyPiece13, duplicateCount, 16);
				MainLogFrame.previousTableModel.
					setAdditional(keyPiece14, duplicateCount, 0);
				MainLogFrame.previousTableModel.
					setAdditional(keyPiece15, duplicateCount, 1);
				MainLogFrame.previousTableModel.
					setAdditional(keyPiece16, duplicateCount, 43);
				MainLogFrame.previousTableModel.
					setAdditional(keyPiece17, duplicateCount, 44);
				MainLogFrame.previousTableModel.
					setAdditional(keyPiece18, duplicateCount, 47);
				MainLogFrame.previousTableModel.
					setAdditional(keyPiece19, duplicateCount, 48);
				MainLogFrame.previousTableModel.updateUserDefinedRow(duplicateCount);
				// Filled in rising row order because i only increases. The deletion loop relies on
				// this.
				deletionArray[duplicateCount] = i;
				duplicateCount++;
			}
			// Keep the screen updated and give the user
			//  something to look at while we're working
			if (duplicateCount > 0)
				MainLogFrame.mainLogFrame.previousTableRepaint(duplicateCount);
		} // end-for
		// Finally, if requested, delete these dupes from the
		//  active logbook
		if (doDeletions) {
			// Do it in reverse order to insure no shifts occur; the model row is selected at its
			// place in the sorted view
			for (int i=duplicateCount-1; i>=0; i--) {
				int currentRow = MainLogFrame.mainLogFrame.convertModelRowToViewRow(deletionArray[i]);
				MainLogFrame.mainTable.
					setRowSelectionInterval(currentRow, currentRow);
				deleteSelectedRows();
			}
		}
		// Resize the table after the deletion process
		int newCount = MainLogFrame.mainTableModel.getRowCount();
		// Example: 100 rows, row height 16, countMargins 2 and row margin 1 give 100 × (16 + 2 ×
		// 1) = 1800 pixels.
		int newHeight = (newCount * (MainLogFrame.mainTable.getRowHeight() +
				MainLogFrame.countMargins * 
				MainLogFrame.mainTable.getRowMargin()));
		Dimension parentSize = MainLogFrame.mainTable.getSize();
		parentSize.setSize(parentSize.width, newHeight);
		MainLogFrame.mainTable.setSize(parentSize);
		MainLogFrame.mainTable.setPreferredSize(parentSize);
		// Force the highlight just be in the last row, or
		//  as nearest as possible
		MainLogFrame.mainTable.clearSelection();
		// An empty logbook has no row to select.
		if (newCount > 0) {
			MainLogFrame.mainTable.
				addRowSelectionInterval(newCount-1, newCount-1);
		}
		MainLogFrame.mainTable.repaint();
		MainLogFrame.mainTable.requestFocus();
		// Alert the user to any duplicates found
		JOptionPane.showMessageDialog(
				MainLogFrame.mainLogFrame,
				Messages.getString("DuplicateChecker.0") + duplicateCount + //$NON-NLS-1$
				Messages.getString("DuplicateChecker.1") + //$NON-NLS-1$
				(doDeletions ? Messages.getString("DuplicateChecker.2") : "") + //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("DuplicateChecker.3"), //$NON-NLS-1$
				Messages.getString("DuplicateChecker.4"),  //$NON-NLS-1$
				JOptionPane.INFORMATION_MESSAGE);
	}

	// Delete the rows currently selected in the main table
	void deleteSelectedRows() {
		int rowCount = MainLogFrame.mainTable.getRowCount();
		int numberRowsSelected = MainLogFrame.mainTable.getSelectedRowCount();
		// A single selected row that is the last model row takes the shortcut through
		// deleteLastRow.
		if ((numberRowsSelected == 1) && 
			(MainLogFrame.mainLogFrame.mainTableSorter.
					convertRowIndexToModel(MainLogFrame.mainTable.getSelectedRow()) ==
						(rowCount - 1))) {
			// Optimized special case
			MainLogFrame.mainTableModel.deleteLastRow();
			rowCount--;
		} else {
			// Nothing selected means nothing to delete.
			if (numberRowsSelected < 1)
				return;
			// Handle the general case
			int[] selectedArray = new int[numberRowsSelected];
			// These are view positions. They are turned into model rows before deleteRows is
			// called.
			int[] columnArray = 
				MainLogFrame.mainTable.getSelectedRows();
			// Get DB model indexes
			for (int i=0; i<numberRowsSelected; i++) {
				selectedArray[i] =
					MainLogFrame.mainLogFrame.mainTableSorter.
					convertRowIndexToModel(columnArray[i]);			
			}
			// Ask the main model to delete the indexes
			MainLogFrame.mainTableModel.deleteRows(selectedArray);
			rowCount -= numberRowsSelected;
		}
	}

}
