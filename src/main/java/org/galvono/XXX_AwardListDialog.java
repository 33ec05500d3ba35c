/*
 * Sets up the inherited award status dialog for one award number. It chooses the title, hides the
 * mode radio buttons the award doesn't use, sets the table height as a row count times the row
 * height of the main frame's previousTable, and removes view columns from the header. It then
 * fills the table with scanLog(0), and for WPX it also sorts. For award 1 (states), the command
 * string picks the country and so the number of rows.
 */
package org.galvono;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableColumnModel;

public class XXX_AwardListDialog extends AwardListDialog {
  private static final long serialVersionUID = 1L;

  // Constructor
  public XXX_AwardListDialog(int award, Frame parent, String title, boolean modal, String command) {
    // command is read only when award is 1, so it must be non-null in that case; "US" gets a fixed
    // title instead of the one passed in.
    super(award, parent, award == 1 && command.equals("US") ? "jLog 'Worked All States' status" : title,
        modal, command);
  }

  @Override
  void myInit(int award) {

    setButtonGroups();

    if (award == 1) {
      // The row count used to size the table, 10 for any code not listed below. For "US", 50 rows
      // at a row height of 16 give a preferred height of 800 pixels.
      int vRows = 10;
      if (command.equals("US")) {
        vRows = 50;
      } else if (command.equals("CA")) {
        vRows = 13;
      } else if (command.equals("FR")) {
        vRows = 92;
      } else if (command.equals("BE")) {
        vRows = 10;
      } else if (command.equals("DK")) {
        vRows = 14;
      } else if (command.equals("DE")) {
        vRows = 24;
      } else if (command.equals("NL")) {
        vRows = 12;
      } else if (command.equals("PT")) {
        vRows = 18;
      } else if (command.equals("CH")) {
        vRows = 26;
      } else if (command.equals("MX")) {
        vRows = 32;
      } else if (command.equals("AR")) {
        vRows = 24;
      } else if (command.equals("CL")) {
        vRows = 13;
      } else if (command.equals("PY")) {
        vRows = 18;
      } else if (command.equals("UY")) {
        vRows = 19;
      } else if (command.equals("AU")) {
        vRows = 8;
      } else if (command.equals("NZ")) {
        vRows = 16;
      } else if (command.equals("PL")) {
        vRows = 16;
      } else if (command.equals("RO")) {
        vRows = 42;
      } else if (command.equals("ES")) {
        vRows = 47;
      } else if (command.equals("SE")) {
        vRows = 21;
      } else if (command.equals("JP")) {
        vRows = 47;
      } else if (command.equals("BR")) {
        vRows = 27;
      } else if (command.equals("KR")) {
        vRows = 16;
      } else if (command.equals("AT")) {
        vRows = 102;
      } else if (command.equals("BG")) {
        vRows = 28;
      } else if (command.equals("FI")) {
        vRows = 430;
      } else if (command.equals("ITs")) {
        vRows = 4;
      } else if (command.equals("HU")) {
        vRows = 20;
      } else if (command.equals("IT")) {
        vRows = 99;
      } else if (command.equals("NO")) {
        vRows = 19;
      } else if (command.equals("PH")) {
        vRows = 79;
      } else if (command.equals("CZ")) {
        vRows = 86;
      } else if (command.equals("SK")) {
        vRows = 76;
      }
      titleLabel.setText("WAS " + command);
      sstvRadioButton.setVisible(false);
      digRadioButton.setVisible(false);
      emeRadioButton.setVisible(false);
      wasTable.setPreferredSize(new Dimension(700, vRows * MainLogFrame.mainLogFrame.previousTable.getRowHeight()));
    } else if (award == 2) {
      titleLabel.setText("WAZ");
      satRadioButton.setVisible(false);
      wasTable.setPreferredSize(new Dimension(650, 40 * MainLogFrame.mainLogFrame.previousTable.getRowHeight()));
    } else if (award == 3) {
      titleLabel.setText("WAC");
      emeRadioButton.setVisible(false);
      wasTable.setPreferredSize(new Dimension(650, 6 * MainLogFrame.mainLogFrame.previousTable.getRowHeight()));
    } else if (award == 4) {
      titleLabel.setText("WPX");
      satRadioButton.setVisible(false);
      emeRadioButton.setVisible(false);
      // WPX sizes the table by the prefix count, which can be large.
      wasTable.setPreferredSize(new Dimension(650, (MainLogFrame.stModel.getPrefixCount())
          * MainLogFrame.mainLogFrame.previousTable.getRowHeight()));
    } else if (award == 6) {
      titleLabel.setText("US Counties Award");
      satRadioButton.setVisible(false);
      emeRadioButton.setVisible(false);
      wasTable.setPreferredSize(new Dimension(650, MainLogFrame.countyModel.getRowCount() * MainLogFrame.mainLogFrame.previousTable.getRowHeight()));
    }

    else if (award == 5) {
      titleLabel.setText("IOTA");
      satRadioButton.setVisible(false);
      emeRadioButton.setVisible(false);
      wasTable.setPreferredSize(new Dimension(650, MainLogFrame.iotaModel.size()
          * MainLogFrame.mainLogFrame.previousTable.getRowHeight()));
    }
    else if (award == 7) {
      titleLabel.setText("VUCC");
      titleLabel.setPreferredSize(new Dimension(450, 21));
      emeRadioButton.setVisible(false);
      cwRadioButton.setVisible(false);
      ssbRadioButton.setVisible(false);
      digRadioButton.setVisible(false);
      sstvRadioButton.setVisible(false);
      rttyRadioButton.setVisible(false);
      wasTable.setPreferredSize(new Dimension(650, MainLogFrame.iotaModel.size()
          * MainLogFrame.mainLogFrame.previousTable.getRowHeight()));
    }
    setColumnWidthsAndFonts();

    // Remove unwanted columns
    TableColumnModel cm2 = wasTable.getTableHeader().getColumnModel();
    if (award == 1) {
      // Columns are removed in descending index order because each removal shifts the later
      // columns left. Removing 24 before 20 keeps index 20 pointing at the intended column, so
      // keep this order when editing. Only view columns are removed; the model still holds their
      // data.
      cm2.removeColumn(cm2.getColumn(24));
      cm2.removeColumn(cm2.getColumn(23));
      cm2.removeColumn(cm2.getColumn(22));
      cm2.removeColumn(cm2.getColumn(21));
      cm2.removeColumn(cm2.getColumn(20));
      cm2.removeColumn(cm2.getColumn(9));
      cm2.removeColumn(cm2.getColumn(7));
      cm2.removeColumn(cm2.getColumn(6));
    } else if (award == 2) {
      cm2.removeColumn(cm2.getColumn(24));
      cm2.removeColumn(cm2.getColumn(23));
      cm2.removeColumn(cm2.getColumn(22));
      cm2.removeColumn(cm2.getColumn(21));
      cm2.removeColumn(cm2.getColumn(1));
    } else if (award == 3) {
      cm2.removeColumn(cm2.getColumn(23));
      cm2.removeColumn(cm2.getColumn(21));
      cm2.removeColumn(cm2.getColumn(9));
    } else if (award == 4) {
      cm2.removeColumn(cm2.getColumn(24));
      cm2.removeColumn(cm2.getColumn(23));
      cm2.removeColumn(cm2.getColumn(22));
      cm2.removeColumn(cm2.getColumn(21));
      cm2.removeColumn(cm2.getColumn(20));
      cm2.removeColumn(cm2.getColumn(19));
      cm2.removeColumn(cm2.getColumn(9));
      cm2.removeColumn(cm2.getColumn(8));
      cm2.removeColumn(cm2.getColumn(1));
    } else if (award == 6 || award == 5) {
      cm2.removeColumn(cm2.getColumn(9));
      cm2.removeColumn(cm2.getColumn(8));
    } else if (award == 7) {
      cm2.removeColumn(cm2.getColumn(18));
      cm2.removeColumn(cm2.getColumn(17));
      cm2.removeColumn(cm2.getColumn(16));
      cm2.removeColumn(cm2.getColumn(15));
      cm2.removeColumn(cm2.getColumn(14));
      cm2.removeColumn(cm2.getColumn(13));
      cm2.removeColumn(cm2.getColumn(12));
      cm2.removeColumn(cm2.getColumn(11));
      cm2.removeColumn(cm2.getColumn(10));
      cm2.removeColumn(cm2.getColumn(9));
      cm2.removeColumn(cm2.getColumn(7));
      cm2.removeColumn(cm2.getColumn(6));
      cm2.removeColumn(cm2.getColumn(5));
      cm2.removeColumn(cm2.getColumn(4));
      cm2.removeColumn(cm2.getColumn(3));
      cm2.removeColumn(cm2.getColumn(1));
    }
    // Fills the model only after the layout and column removal are done.
    wasTableModel.scanLog(0);
    if (award == 4) { // sort WPX by the first column
      ArrayList<RowSorter.SortKey> keys = new ArrayList<RowSorter.SortKey>();
      // The SortKey index refers to the model column. Award 4 never removes column 0, so it is
      // also the first visible column.
      keys.add(new RowSorter.SortKey(0, SortOrder.ASCENDING));
      wasTableSorter.setSortKeys(keys);
    }
  }
}
