package org.galvono;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import org.galvono.common.Tokenizer;

public class SpotsTableModel extends AbstractTableModel {
	/**
	 * So serialization doesn't complain...
	 */
	private static final long serialVersionUID = 1L;
	//
    static final String[]columnNames = {
        Messages.getString("SpotsTableModel.0"),
        Messages.getString("SpotsTableModel.1"),
        Messages.getString("SpotsTableModel.2"),
        Messages.getString("SpotsTableModel.3"),
    };
    static int[] columnWidth = {45,65,20,35};
    private Object[][] data;
    private int count;

    public SpotsTableModel(int size) {
        super();
        // Capacity is fixed at size rows, and every cell starts as an empty string rather than
        // null.
        data = new String[size][columnNames.length];
        for(int j = 0; j < size; j++) {
            for(int k = 0; k < columnNames.length; k++) {
                data[j][k] = new String("");
            }
        }
        count = 0;
        // Saved entries load at construction; if the file is absent the table starts empty.
        readFile(JLog.savePath + "myclusters.dat");
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return count;
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    public Object getValueAt(int row, int column) {
        return data[row][column];
    }

    public Class getColumnClass(int column) {
        return getValueAt(0, 0).getClass();
    }

    public boolean isCellEditable(int row, int column) {
        return true;
    }

    public void setValueAt(Object value, int row, int column) {
        data[row][column] = value;
        fireTableCellUpdated(row,column);
    }

    /**
     * Add a row.
     */
    int addRow() {
        // The limit is 199 rows whatever size was given. Returns the new row's index, or -1 when
        // full. With 5 rows, row 5 is blanked and 5 is returned.
        if (count < 199) {
            for(int i = 0; i < columnNames.length; i++) {
                data[count][i] = "";
            }
            count++;
            fireTableRowsInserted(count-1, count-1);
            return count - 1;
        }
        return -1;
    }

    /**
     * Remove a row.
     */
    void deleteRow(int row) {
        // Rows below the deleted one move up one; deleting the last row only lowers the count. The
        // shift reads rows up to count-1 only.
        if(count > 0 && row >= 0) {
            if (row < count - 1) { //--> if last row, just reduce count
                for(int i = row; i < count - 1; i++) {
                    for (int j = 0; j < columnNames.length; j++) {
                        data[i][j] = data[i+1][j];
                    }
                }
            }
            count--;
            fireTableRowsDeleted(row, row);
        }
    }

    /**
     * Import an external file (same format as myclusters.dat)
     * @return the number of spot added
     */
    int importFile() {
        // Imported lines are appended after the current rows. With 10 rows and a 4-line file, rows
        // 10 to 13 are filled and 4 is returned.
        int size = count;
        readFile(JLog.confPath + "cluster.dat");
        if (count > size) {
            fireTableRowsInserted(size, count - 1);
        }
        return count - size;
    }

    /**
     * A token that starts with a double quote loses its first and last character; any other token
     * comes back unchanged.
     */
    static String strip(String s) {
        if (s.startsWith("\"")) { //quoted string
	        return s.substring(1, s.length()-1); //return the stuff between the quotes
        }
        return s;
    }

    /**
     * Read a file and add entries to data.
     * Each entry is represented in a line as follows:
    * "call","freq","comment","lastheardby". <newline>
     */
    void readFile(String fileName) {
        String inv = "";
        InputStream is = null;
        try {
            is = new FileInputStream(fileName);
            BufferedInputStream bis = new BufferedInputStream(is, 1024);
            DataInput in = new DataInputStream(bis);
            inv = in.readLine();
            while (inv != null) {
                // Here row counts columns 0 to 3 of the current line.
                int row = 0; //0--3  (4 fields)
                Tokenizer tk = new Tokenizer(inv,',','\t');
                data[count][row++] = strip(tk.getNextToken());  //call
                data[count][row++] = strip(tk.getNextToken());  //freq
                data[count][row++] = strip(tk.getNextToken());  //notes
                // count advances only after the fourth field, so each line fills one whole row.
                data[count++][row++] = strip(tk.getNextToken());//last heard by (blank field)
                inv = in.readLine();
            }
   	        bis.close();
			is.close();
        } catch(FileNotFoundException fnfe) {
              //do nothing
        } catch(Exception e) {
              // Rows read before a failure stay in the table and in count.
              JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
              Messages.getString("SpotsTableModel.10"),
              Messages.getString("SpotsTableModel.11"),
              JOptionPane.WARNING_MESSAGE);
              System.out.println(Messages.getString("SpotsTableModel.12") + e.getLocalizedMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ioe) {
                    //do nothing
                }
            }
        }
    }

    /**
     * Save (potentially) modified table to  a file (under standard/default
     * name).
     * Each entry is represented in a line as follows:
     * "call","freq","comment","lastheardby".<newline>
     */
    void saveFile() {
       try {
            // This overwrites the file with rows 0 to count-1, one per line, with fields separated
            // by commas.
            OutputStream os = new FileOutputStream(JLog.savePath + "myclusters.dat");
         // Connect to it using DataOutputStream
            DataOutput out = new DataOutputStream(os);
            int columns = columnNames.length;
            for(int i = 0; i < count; i++) {
                 for(int j=0; j<columns; j++) {
                     // writeBytes keeps only the low eight bits of each character.
                     out.writeBytes(Messages.getString("SpotsTableModel.14") + data[i][j] + "\"");
                     if(j < columns - 1) out.writeBytes(",");
                 }
                 out.writeBytes("\n");
            }
            os.close();
      }
      catch (Exception e) {
          // A failure is only printed, and the file may be left partly written.
          e.printStackTrace();
      }
   }
}
