/*
 * Shows the entries a log verification flagged in a sortable table and ties each row back to the
 * main log. Every lookup uses findEntry on the verify row's first five model columns; the matching
 * main-log row is then selected, scrolled to, shown in the country fields and sometimes opened.
 * Clicks, typed keys and popup items all reach that lookup, either through openRow or through
 * copies of its steps in handleTableClick. Clicking the S or R column flips that flag in both
 * models and saves the main entry. Hide merges flag field 95 into the main entry and removes the
 * verify row.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableRowSorter;

public class VerifyResults extends JDialog {
  static final long serialVersionUID = 1L;

  /**
   * Row capacity handed to the table model, set by initModel from the main log size; it is static,
   * so each new dialog overwrites the value for every instance.
   */
  static int maxVerifyErrors = 0;

  /**
   * View row of the last click, or -1 when no click is pending; with lastClickTime it detects
   * double clicks by hand; it is static, so the state carries over between dialogs.
   */
  private static int lastClickRow = -1;

  /**
   * Event time in milliseconds of the last click on lastClickRow, taken from MouseEvent.getWhen;
   * it is reset to 0 once a double click has been handled.
   */
  private static long lastClickTime = 0L;

  private final JPanel mainPanel      = new JPanel();

  private final BorderLayout borderLayout = new BorderLayout();

  private final JPanel westPanel      = new JPanel();

  private final JPanel northPanel     = new JPanel();

  private final JPanel buttonPanel    = new JPanel();

  private final JScrollPane scrollPane       = new JScrollPane();

  LogTableModel verifyTableModel  = new LogTableModel();

  /**
   * Changes the header click cycle to ascending, descending, unsorted. Example: column 2 is sorted
   * descending and its header is clicked again, so setSortKeys(null) restores model order; a click
   * on any other column goes to the default toggle.
   */
  TableRowSorter verifySorter     = new TableRowSorter(verifyTableModel) {
    @SuppressWarnings("unchecked")
    public void toggleSortOrder(int column) {
      // A click on a column that is already sorted descending removes the
      // sort instead of cycling back to ascending.
      if (column >= 0 && column < getModelWrapper().getColumnCount()
          && isSortable(column)) {
        // Only the primary sort key, at index 0, is checked, so a descending secondary key on the
        // clicked column still cycles normally.
        java.util.List<SortKey> keys = new ArrayList<SortKey>(getSortKeys());
        if (!keys.isEmpty()) {
          RowSorter.SortKey sortKey = keys.get(0);
          if (sortKey.getColumn() == column && sortKey.getSortOrder() == SortOrder.DESCENDING) {
            setSortKeys(null);
            return;
          }
        }
      }
      super.toggleSortOrder(column);
    }
  };

  /**
   * Row indices from this table are view indices; they must go through
   * verifySorter.convertRowIndexToModel before they index verifyTableModel, because sorting
   * reorders the view.
   */
  JTable   verifyTable      = new JTable(verifyTableModel);

  private final JPopupMenu popupMenu    = new JPopupMenu();

  private final JMenuItem  openItem     = new JMenuItem();

  private final JMenuItem  editItem     = new JMenuItem();

  private final JMenuItem  hideItem     = new JMenuItem();

  private final JButton    okButton     = new JButton();

  private final JButton    printButton  = new JButton();

  /**
   * Any exception while building the UI is only printed, so the caller still gets a dialog that
   * may be partly built.
   */
  public VerifyResults(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    try {
      this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      initComponents();
      pack();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void initComponents() throws Exception {
    mainPanel.setLayout(borderLayout);
    verifyTable.setPreferredSize(new Dimension(0, 0));
    verifyTable.setCellSelectionEnabled(true);
    verifyTable.setColumnSelectionAllowed(false);
    verifyTable.setRowSorter(verifySorter);
    // A click runs the selection and double-click logic, while a press checks for a popup trigger,
    // because some platforms raise the trigger on press.
    verifyTable.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        handleTableClick(e);
      }
      public void mousePressed(MouseEvent e) {
        maybeShowPopup(e);
      }
    });

    // Typed characters act as shortcuts, and key releases handle arrow and Enter navigation and
    // clear modifier state.
    verifyTable.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent e) {
        handleKeyTyped(e);
      }
      public void keyReleased(KeyEvent e) {
        handleKeyReleased(e);
      }
    });

    scrollPane.setPreferredSize(new Dimension(0, 0));
    mainPanel.setPreferredSize(new Dimension(900, 400));
    buttonPanel.setPreferredSize(new Dimension(100, 35));
    buttonPanel.setLayout(new FlowLayout());
    mainPanel.add(buttonPanel, BorderLayout.SOUTH);
    buttonPanel.add(okButton, null);
    okButton.setPreferredSize(new Dimension(105, 27));
    okButton.setText("OK");
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        onOk(e);
      }
    });
    printButton.setPreferredSize(new Dimension(105, 27));
    printButton.setText("Print");
    printButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        printButton_actionPerformed(e);
      }
    });
    buttonPanel.add(printButton, null);
    this.getContentPane().add(mainPanel, null);
    mainPanel.add(westPanel, java.awt.BorderLayout.WEST);
    westPanel.setPreferredSize(new Dimension(5, 0));
    mainPanel.add(northPanel, java.awt.BorderLayout.NORTH);
    northPanel.setPreferredSize(new Dimension(0, 3));
    mainPanel.add(scrollPane, java.awt.BorderLayout.CENTER);
    // Horizontal scrolling is turned off, so every column is squeezed into the viewport width.
    scrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane
        .setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    scrollPane.setAutoscrolls(true);
    scrollPane.getViewport().add(verifyTable, null);
    openItem.setText("Open");
    openItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        onOpen(e);
      }
    });
    editItem.setText("Edit");
    editItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        onEdit(e);
      }
    });
    hideItem.setText("Hide");
    hideItem.setToolTipText("Hide selected; i.e. to be ignored at future verifications");
    hideItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        onHide(e);
      }
    });
    popupMenu.add(openItem);
    popupMenu.add(editItem);
    popupMenu.addSeparator();
    popupMenu.add(hideItem);

    // The model is set up last because its capacity depends on the current row count of
    // MainLogFrame.mainTableModel.
    initModel();
  }

  private void initModel() {
    int logSize = MainLogFrame.mainTableModel.getRowCount();
    // Small logs get three times their row count, and logs of 250 rows or more get twice.
    // Examples: 100 rows give 300, 1000 rows give 2000, an empty log gives 0.
    maxVerifyErrors = ((logSize < 250) ? logSize * 3 : logSize * 2);
    init(maxVerifyErrors);
  }

  void init(int maxRows) {
    verifyTableModel.init(maxRows, null);
  }

  /**
   * Saves the dialog's location and size before disposing; closing with the window button disposes
   * through DISPOSE_ON_CLOSE and skips this save.
   */
  private void onOk(ActionEvent e) {
    MainLogFrame.screenManager.setVerifyResultsDlgLocation(getLocation());
    MainLogFrame.screenManager.setVerifyResultsDlgSize(getSize());
    dispose();
  }

  private void maybeShowPopup(MouseEvent e) {
    // The popup opens on meta-down off the Mac, on any platform popup trigger, or on control-click
    // on the Mac; the menu is added to the table again before each show.
    if ((!JLog.isMac && e.isMetaDown()) || e.isPopupTrigger()
        || (JLog.isMac && e.isControlDown())) {
      verifyTable.add(popupMenu);
      popupMenu.show(verifyTable, e.getX(), e.getY());
    }
  }

  /**
   * A click on a new row records it and, if the table has a selection, mirrors it in the main log.
   * A second click on the same row within 300 ms also opens the main entry and clears the click
   * state. Any click on a row can then toggle the S or R flag.
   */
  private void handleTableClick(MouseEvent e) {
    int row = verifyTable.rowAtPoint(e.getPoint());
    int srcRow = verifySorter.convertRowIndexToModel(row);
    int col = verifyTable.columnAtPoint(e.getPoint());
    try {
      if (row >= 0) {
        if (row == lastClickRow) {
          // The user has clicked twice on the same row. OK for a double click
          // with a short pause.
          long currentClickTime = e.getWhen();
          // Example: a first click at t=1000 and a second at 1250 give 250 < 300, a double click.
          // A second click at 1400 gives 400, so lastClickTime becomes 1400, and a third click at
          // 1600 still counts as a double.
          if ((currentClickTime - lastClickTime) < 300) {
            if (verifySorter.convertRowIndexToModel(verifyTable.getSelectedRow()) < 0) {
              verifyTable.addRowSelectionInterval(row, row);
            }
            // Show the associated main log entry.
            int match = MainLogFrame.mainTableModel.findEntry(
                (String) verifyTableModel.getValueAt(srcRow, 0),
                (String) verifyTableModel.getValueAt(srcRow, 1),
                (String) verifyTableModel.getValueAt(srcRow, 2),
                (String) verifyTableModel.getValueAt(srcRow, 3),
                (String) verifyTableModel.getValueAt(srcRow, 4));
            // The main model row is mapped to the main table's view row; a negative result means
            // it is not visible, so selecting and scrolling are skipped but the country update and
            // open still run.
            int datarow = MainLogFrame.mainLogFrame.convertModelRowToViewRow(match);
            if (datarow >= 0) {
              MainLogFrame.mainTable.addRowSelectionInterval(datarow, datarow);
            }
            // Additional field 2 is parsed as the country key; a null or non-numeric value throws
            // NumberFormatException, which is caught so the country fields stay unchanged.
            String clone = MainLogFrame.mainTableModel.getAdditional(match, 2);
            try {
              MainLogFrame.mainLogFrame.updateCountryFields(new Integer(clone), true,
                  MainLogFrame.mainTableModel.getValueAt(match, 2).toString());
            }
            catch (NumberFormatException nfe) {
              // ignore
            }
            if (datarow >= 0) {
              MainLogFrame.mainLogFrame.repositionAndRepaint(datarow);
            }
            // Only a double click opens the main entry; the reset below makes a third quick click
            // start a new pair.
            MainLogFrame.mainLogFrame.menuEntryOpen_actionPerformed(null);
            lastClickTime = 0L;
            lastClickRow = -1;
          }
          else {
            lastClickTime = currentClickTime;
          }
        }
        else {
          lastClickRow = row;
          lastClickTime = e.getWhen();
          // A single click mirrors the row only when the table reports a selection, then gives
          // focus back here so keys keep acting on this table.
          int selrow = verifyTable.getSelectedRow();
          if (selrow >= 0) {
            if (verifySorter.convertRowIndexToModel(verifyTable.getSelectedRow()) < 0) {
              verifyTable.addRowSelectionInterval(row, row);
            }
            int match = MainLogFrame.mainTableModel.findEntry(
                (String) verifyTableModel.getValueAt(srcRow, 0),
                (String) verifyTableModel.getValueAt(srcRow, 1),
                (String) verifyTableModel.getValueAt(srcRow, 2),
                (String) verifyTableModel.getValueAt(srcRow, 3),
                (String) verifyTableModel.getValueAt(srcRow, 4));
            int datarow = MainLogFrame.mainLogFrame.convertModelRowToViewRow(match);
            if (datarow >= 0) {
              MainLogFrame.mainTable.addRowSelectionInterval(datarow, datarow);
            }
            String clone = MainLogFrame.mainTableModel.getAdditional(match, 2);
            try {
              MainLogFrame.mainLogFrame.updateCountryFields(new Integer(clone), true,
                  MainLogFrame.mainTableModel.getValueAt(match, 2).toString());
            }
            catch (NumberFormatException nfe) {
              // ignore
            }
            if (datarow >= 0) {
              MainLogFrame.mainLogFrame.repositionAndRepaint(datarow);
            }
            verifyTable.requestFocus();
          }
        }
        // The flag toggle below runs after every click on a row, single or double.
        String colName = verifyTable.getColumnName(col);
        if (MainLogFrame.isEditableRS && (colName.equals("S") || colName.equals("R"))) {
          // The view column is mapped through this table's column order. The same model index is
          // then used on both models.
          int scol = verifyTable.convertColumnIndexToModel(col);
          // Boolean editing is switched on only around this one write and turned off right after.
          verifyTableModel.setBooleansEditable(true);
          Boolean b = (Boolean) verifyTableModel.getValueAt(srcRow, scol);
          verifyTableModel.setValueAt(new Boolean(!b.booleanValue()), srcRow, scol);
          verifyTableModel.setBooleansEditable(false);
          // Now reflect the change in the main log.
          int row2 = MainLogFrame.mainTableModel.findEntry(
              (String) verifyTableModel.getValueAt(srcRow, 0),
              (String) verifyTableModel.getValueAt(srcRow, 1),
              (String) verifyTableModel.getValueAt(srcRow, 2),
              (String) verifyTableModel.getValueAt(srcRow, 3),
              (String) verifyTableModel.getValueAt(srcRow, 4));
          // The same model column index scol is used on the main model, so the S and R columns
          // must sit at the same model index in both models.
          MainLogFrame.mainTableModel.setValueAt(new Boolean(!b.booleanValue()), row2, scol);
          MainLogFrame.mainTableModel.backupEntry(row2);
          // A country is registered only when the clicked column is the active QSL column and the
          // flag was false before, that is when it is being switched on; the key is -1 when field
          // 2 cannot be parsed.
          if (MainLogFrame.mainLogFrame.isActiveQslColumn(verifyTable.getColumnName(col))
              && !b.booleanValue()) {
            Integer key = null;
            try {
              key = new Integer(MainLogFrame.mainTableModel.getAdditional(row2, 2));
            }
            catch (NumberFormatException nfe) {
              // ignore
            }
            int tmpkey = -1;
            if (key != null) {
              tmpkey = key.intValue();
            }
            MainLogFrame.stModel.registerCountry(
                tmpkey,
                (String) MainLogFrame.mainTableModel.getValueAt(row2, 0),
                (String) MainLogFrame.mainTableModel.getValueAt(row2, 2),
                (String) MainLogFrame.mainTableModel.getValueAt(row2, 3),
                (String) MainLogFrame.mainTableModel.getValueAt(row2, 4),
                MainLogFrame.mainTableModel.getAdditional(row2, MainLogFrame
                    .getQslSourceColumn()), MainLogFrame.mainTableModel
                    .getAdditional(row2, 10));
            // Refreshes the views of stModel after the registration.
            MainLogFrame.stModel.fireTableDataChanged();
          }
        }
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Finds the main-log row for a verify model row and returns its main view row, negative when not
   * visible. With setTableSelection false it only looks up, as onHide needs; showMainEntry also
   * opens the entry editor. Unlike the click path, it passes false to updateCountryFields.
   */
  private int openRow(int srcRow, boolean setTableSelection, boolean showMainEntry) {
    int match = MainLogFrame.mainTableModel.findEntry(
        (String) verifyTableModel.getValueAt(srcRow, 0),
        (String) verifyTableModel.getValueAt(srcRow, 1),
        (String) verifyTableModel.getValueAt(srcRow, 2),
        (String) verifyTableModel.getValueAt(srcRow, 3),
        (String) verifyTableModel.getValueAt(srcRow, 4));
    int datarow = MainLogFrame.mainLogFrame.convertModelRowToViewRow(match);
    if (setTableSelection) {
      if (datarow >= 0) {
        MainLogFrame.mainTable.addRowSelectionInterval(datarow, datarow);
      }
      String dxcc = MainLogFrame.mainTableModel.getAdditional(match, 2);
      try {
        MainLogFrame.mainLogFrame.updateCountryFields(new Integer(dxcc), false,
            MainLogFrame.mainTableModel.getValueAt(match, 2).toString());
      }
      catch (NumberFormatException nfe) {
        // ignore
      }
      if (datarow >= 0) {
        MainLogFrame.mainLogFrame.repositionAndRepaint(datarow);
      }
      if (showMainEntry) {
        MainLogFrame.mainLogFrame.menuEntryOpen_actionPerformed(null);
      }
    }
    return datarow;
  }

  /**
   * Space opens the main entry, m or z moves focus to the main table, and e sets the editing flag
   * before opening; without a selected row nothing happens.
   */
  private void handleKeyTyped(KeyEvent e) {
    char keyChar = e.getKeyChar();
    int selrow = verifyTable.getSelectedRow();
    if (selrow >= 0) {
      int srcRow = verifySorter.convertRowIndexToModel(selrow);
      if (keyChar == KeyEvent.VK_SPACE) {
        openRow(srcRow, true, true);
      }
      else if (keyChar == 'm' || keyChar == 'M' || keyChar == 'z' || keyChar == 'Z') {
        MainLogFrame.mainTable.requestFocus();
      }
      else if (keyChar == 'e' || keyChar == 'E') {
        MainLogFrame.isEditing = true;
        openRow(srcRow, true, true);
      }
    } 
  }

  /**
   * After the selection moves with arrows or Enter, the main log follows without opening an entry.
   * Releasing Shift or Alt clears the main frame's matching flag, and every released key code is
   * passed on to the keyer.
   */
  private void handleKeyReleased(KeyEvent e) {
    int keyCode = e.getKeyCode();

    if (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN
        || keyCode == KeyEvent.VK_ENTER) {
      int selrow = verifyTable.getSelectedRow();
      if (selrow >= 0) {
        int srcRow = verifySorter.convertRowIndexToModel(selrow);
        if (verifySorter.convertRowIndexToModel(verifyTable.getSelectedRow()) < 0) {
          verifyTable.addRowSelectionInterval(selrow, selrow);
        }
        openRow(srcRow, true, false);
        verifyTable.requestFocus();
      }
    }
    else if (keyCode == KeyEvent.VK_SHIFT) {
      MainLogFrame.mainLogFrame.shiftKeyActive = false;
    }
    else if (keyCode == KeyEvent.VK_ALT) {
      MainLogFrame.mainLogFrame.altKeyActive = false;
    }
    MainLogFrame.keyer.handleKeyReleased(keyCode);
  }

  private void onOpen(ActionEvent e) {
    int selrow = verifyTable.getSelectedRow();
    if (selrow >= 0) {
      int srcRow = verifySorter.convertRowIndexToModel(selrow);
      if (srcRow >= 0) {
        openRow(srcRow, true, true);
      }
    }
  }

  private void onEdit(ActionEvent e) {
    int selrow = verifyTable.getSelectedRow();
    if (selrow >= 0) {
      int srcRow = verifySorter.convertRowIndexToModel(selrow);
      // The editing flag is set before srcRow is checked, so it stays set even when no row is
      // opened.
      MainLogFrame.isEditing = true;
      if (srcRow >= 0) {
        openRow(srcRow, true, true);
      }
    }
  }

  private void onHide(ActionEvent e) {
    int[] selrows = verifyTable.getSelectedRows();
    // Selected view rows are walked from the highest index down, so deleting a row does not shift
    // the indices still to be handled.
    for (int i = selrows.length - 1; i >= 0; i--) {
      int selrow = selrows[i];
      if (selrow >= 0) {
        int srcRow = verifySorter.convertRowIndexToModel(selrow);
        if (srcRow >= 0) {
          // This only looks up the row; entries not shown in the main table are skipped and stay
          // in the list.
          int row = openRow(srcRow, false, false);
          if (row < 0) {
            continue;
          }
          // The main view row is mapped back through the main sorter to index mainTableModel.
          int dataRow = MainLogFrame.mainLogFrame.mainTableSorter
              .convertRowIndexToModel(row);
          // Merge the verify entry's flags into the main log entry's flags.
          String qsl = verifyTableModel.getAdditional(srcRow, 95);
          String main = MainLogFrame.mainTableModel.getAdditional(dataRow, 95);
          int m = 0;
          try {
            m = (new Integer(main)).intValue();
          }
          catch (NumberFormatException nfe) {
            // ignore
          }
          int q = 0;
          try {
            q = (new Integer(qsl)).intValue();
          }
          catch (NumberFormatException nfe) {
            nfe.printStackTrace();
          }
          try {
            MainLogFrame.mainTableModel.setAdditional(new Integer(m | q).toString(), dataRow, 95);
            // The verify row is deleted only after the merged flags have been written to the main
            // entry.
            int[] delset = new int[1];
            delset[0] = srcRow;
            verifyTableModel.deleteRows(delset);
          }
          catch (NumberFormatException nfe) {
            // ignore
          }
        }
      }
    }
    int numRows = verifyTable.getRowCount();
    // The table height is set to row height times the rows left, so the scroll pane fits them; for
    // example 20 rows at 16 pixels give 320. The last row is then selected so the keys keep
    // working.
    int newNumRows = verifyTable.getRowHeight() * numRows;
    Dimension d = verifyTable.getSize();
    d.setSize(d.width, newNumRows);
    verifyTable.setSize(d);
    verifyTable.setPreferredSize(d);
    verifyTable.clearSelection();
    if (numRows > 0) {
      verifyTable.addRowSelectionInterval(numRows - 1, numRows - 1);
    }
    verifyTable.repaint();
    verifyTable.requestFocus();
  }

  /**
   * Opens a print preview of the table as currently shown, titled "Verify results".
   */
  void printButton_actionPerformed(ActionEvent e) {
    new PrintPreview("Verify results").showPreview(verifyTable);
  }
}
