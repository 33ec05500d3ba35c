/*
 * Writes the main log table to a file as an XML document with ADIF-style tags. exportFile stores
 * the target path and shows a header dialog; its OK button calls headerDlg_okActionPerformed,
 * which opens the file, writes the XML declaration and a header block with the user's comment,
 * then calls doExport to write one qso element per table row before closing the root element. All
 * writer helpers append through the shared out field, so they work only after
 * headerDlg_okActionPerformed has assigned it. doExport maps additional fields to tag names by
 * their index into fieldNames.
 */
package org.galvono;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JOptionPane;

public class XML_ExportImport {
  /**
   * Shared output stream for every write helper; it stays null until the OK handler opens the
   * file.
   */
  private DataOutput           out;
  /**
   * Kept so the OK handler can read the comment text and the non-standard checkbox from the same
   * dialog that exportFile built.
   */
  private ADIFdisplay          dialog;
  /**
   * Set by exportFile and opened only later, when OK is pressed.
   */
  private String               exportPath;

  // XML tag names indexed by additional field number, "?" = not exported
  private String[]             fieldNames        = { "qsl_sent", "qsl_rcvd", "dxcc", "stx", "srx", "?", "?", "ituz",
      "cqz", "contest-id", "pfx", "cont", "freq", "rx-pwr", "state", "ve-prov", "cnty", "qsl-via", "age",
      "gridsquare", "qsl-rdate", "qsl-sdate", "arrl-sect", "iota", "prop-mode", "qsl-msg", "sat-mode", "sat-name",
      "ten-ten", "address", "notes", "submode", "dok", "obl", "jcc", "jcg", "frq-rx", "?", "swl", "qso-complete",
      "qso-no", "Lat", "Lon", "eqsl-s", "eqsl-r", "?", "?", "?", "?", "?", "?", "rig", "?", "?", "?", "?", "?", "?",
      "?", "?", "Oper", "Stn", "Owner", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?",
      "country", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?",
      "?", "?", "?", "?", "?", "?", "?", "?", "?", "?" };

  /**
   * The two leading spaces indent this first tag under the " <qso>" line that doExport writes just
   * before it; a null date writes nothing.
   */
  private void writeQsoDate(String s) throws IOException {
    if (s != null) {
      out.writeBytes("  <qso-date>" + (ADIF_ExportImport.dateToADIF(s)) + "</qso-date>");
    }
  }

  /**
   * Accepts three lengths and drops the separators: "14:05" becomes "1405" (index 2 removed), and
   * "14:05:30" becomes "140530" (indexes 2 and 5 removed). A 4-character value is written
   * unchanged; null and any other length, including empty, write no element at all.
   */
  private void writeTime(String column, String s) throws IOException {
    if (s == null) {
      return;
    } else if (s.length() == 5) {
      String tmp = s.substring(0, 2) + s.substring(3);
      out.writeBytes("<" + column + ">" + tmp + "</" + column + ">");
    } else if (s.length() == 8) {
      String tmp = s.substring(0, 2) + s.substring(3, 5) + s.substring(6);
      out.writeBytes("<" + column + ">" + tmp + "</" + column + ">");
    } else if (s.length() == 4) {
      out.writeBytes("<" + column + ">" + s + "</" + column + ">");
    }
  }

  /**
   * A value longer than 5 characters that ends in a space and three digits is split in two. For
   * example, "599 012" (length 7) writes rst-sent as "599" and then stx as 12. Any other value,
   * including the empty string, is written whole and unescaped.
   */
  private void writeRst(String column, String s) throws IOException {
    if (s == null) {
      return;
    } else {
      int l = s.length();
      if (l > 5 && s.charAt(l - 4) == ' ' && s.charAt(l - 3) >= '0' && s.charAt(l - 3) <= '9' && s.charAt(l - 2) >= '0'
          && s.charAt(l - 2) <= '9' && s.charAt(l - 1) >= '0' && s.charAt(l - 1) <= '9') {
        out.writeBytes("<" + column + ">" + s.substring(0, l - 4) + "</" + column + ">");
        // Subtracting 48, the code of '0', turns each digit character into its value, so "012"
        // gives 0*100 + 1*10 + 2 = 12. Leading zeros do not survive.
        int irst = (s.charAt(l - 3) - 48) * 100 + (s.charAt(l - 2) - 48) * 10 + (s.charAt(l - 1) - 48);
        String strx;
        // Only the exact column name "rst-sent" maps to stx; every other column name, such as
        // "rst-rcvd", maps to srx.
        if (column.equals("rst-sent")) {
          strx = "stx";
        } else {
          strx = "srx";
        }
        out.writeBytes("<" + strx + ">" + irst + "</" + strx + ">");
      } else {
        out.writeBytes("<" + column + ">" + s + "</" + column + ">");
      }
    }
  }

  /**
   * Null or empty values write no element. The scan only decides whether to call escape, and
   * escape changes nothing but '<' and '&', so the output is the same on both branches.
   */
  private void writeField(String column, String s) throws IOException {
    if (s == null || s.length() <= 0) {
      return;
    }
    boolean changed = false;
    for (int i = 0; i < s.length(); i++) {
      if (s.charAt(i) == '<' || s.charAt(i) == '&') {
        changed = true;
      }
    }

    if (changed) {
      out.writeBytes("<" + column + ">" + escape(s) + "</" + column + ">");
    } else {
      out.writeBytes("<" + column + ">" + s + "</" + column + ">");
    }
  }

  /**
   * The text with '&' and '<' as entities, for the XML and the HTML export.
   */
  static String escape(String s) {
    StringBuffer tmp = new StringBuffer();
    for (int i = 0; i < s.length(); i++) {
      // Each character is replaced only once, so an existing "&amp;" becomes "&amp;amp;" rather
      // than being left alone. '>' and quotes pass through.
      if (s.charAt(i) == '&') {
        tmp.append("&amp;");
      } else if (s.charAt(i) == '<') {
        tmp.append("&lt;");
      } else {
        tmp.append(s.charAt(i));
      }
    }
    return tmp.toString();
  }

  /**
   * Writes the number in decimal; a null value writes nothing.
   */
  private void writeDxcc(Integer s) throws IOException {
    if (s == null) {
      return;
    }
    String t = s.toString();
    if (t.length() > 0) {
      out.writeBytes("<dxcc>" + t + "</dxcc>");
    }
  }

  /**
   * CRLF followed by two spaces, so the next group of tags is indented inside the qso element.
   */
  private void writeLineBreak() throws IOException {
    out.writeBytes("\r\n  ");
  }

  /**
   * Closes the element that doExport opens with " <qso>" at the start of each row.
   */
  private void writeQsoEnd() throws IOException {
    out.writeBytes("\r\n </qso>\r\n");
  }

  /**
   * Writes only when the tag name is not "?" and the data is neither empty nor the literal "?".
   */
  private void writeAdifField(int column, String data) throws IOException {
    if (!fieldNames[column].equals("?") && data != null && data.length() > 0 && !data.equals("?")
        && column < fieldNames.length) {
      writeField(fieldNames[column], data);
    }
  }

  /**
   * doExport uses this for the multi-line fields address, notes and qsl-msg (indexes 29, 30 and
   * 25). The text first passes through the main frame's addNl, is then escaped, and gets tags only
   * when the result is non-empty.
   */
  private void writeDateField(int column, String data) throws IOException {

    String s = MainLogFrame.mainLogFrame.addNl(data);

    if (s != null && s.length() > 0) {
      if (column < fieldNames.length) {
        out.writeBytes("<" + fieldNames[column] + ">");
      }
    }

    // write out the text
    // writeBytes keeps only the low eight bits, so characters above 255 do not survive.
    out.writeBytes(escape(s));

    if (s != null && s.length() > 0) {
      if (column < fieldNames.length) {
        out.writeBytes("</" + fieldNames[column] + ">");
      }
    }
  }

  /**
   * Exporting starts only from the OK listener, so it must be attached before the dialog is shown.
   */
  public void exportFile(String filePath) {
    exportPath = filePath;
    String road = new String("");

    dialog = new ADIFdisplay(MainLogFrame.mainLogFrame, "Exported XML Header", true);
    Dimension dlgSize = dialog.getPreferredSize();
    Dimension mlfSize = MainLogFrame.mainLogFrame.getSize();
    Point loc = MainLogFrame.mainLogFrame.getLocation();
    // Centers the dialog over the main frame. With a frame of 800x600 at (100,50) and a dialog of
    // 400x300, the location is ((800-400)/2+100, (600-300)/2+50) = (300,200).
    dialog.setLocation((mlfSize.width - dlgSize.width) / 2 + loc.x, (mlfSize.height - dlgSize.height) / 2 + loc.y);

    dialog.okButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        headerDlg_okActionPerformed(e);
      }
    });

    dialog.topTextPane.setText(road.toString());
    dialog.setVisible(true);
  }

  /**
   * Reads the comment and checkbox before dispose. writeBytes keeps only the low byte of each
   * character, which matches the ISO8859-1 declaration for characters up to 255. The steps run in
   * a fixed order: header, then rows, then the closing ADIF tag, then flush. Any exception,
   * including the RuntimeException that doExport throws, shows an error dialog, and the rows
   * written before the failure stay in the file.
   */
  void headerDlg_okActionPerformed(ActionEvent e) {
    OutputStream fOut = null;
    BufferedOutputStream bOut = null;
    String comment = dialog.optionalEditorPane.getText();
    boolean nonStd = dialog.nonStdCheckBox.isSelected();
    dialog.optionalEditorPane.setEditable(true);
    dialog.optionalLabel.setEnabled(true);
    dialog.dispose();
    try {
      fOut = new FileOutputStream(exportPath);
      // 2048-byte buffer under the DataOutputStream; flush must come before close so that buffered
      // rows reach the file.
      bOut = new BufferedOutputStream(fOut, 2048);
      out = new DataOutputStream(bOut);
      out.writeBytes("<?xml version=\"1.0\" encoding=\"ISO8859-1\"?>\r\n<ADIF>\r\n" + " <header>\r\n  ");
      writeField("version", "3.00 (XML)");
      out.writeBytes("\r\n  ");
      writeField("description", "EXPERIMENTAL XML-export from jLog");
      out.writeBytes("\r\n  ");
      out.writeBytes("<exported-by>\r\n   ");
      writeField("program", "jLog (c)2012 N0CALL");
      out.writeBytes("\r\n   ");
      writeField("version", "5.4.5");
      out.writeBytes("\r\n   ");
      writeField("contacts", "mailto:info@logbook.example   http://logbook.example/");
      out.writeBytes("\r\n  </exported-by>\r\n  ");
      // An empty comment is skipped by writeField, so the header then has no comments element.
      writeField("comments", comment);
      out.writeBytes("\r\n </header>\r\n");
      doExport(nonStd);
      out.writeBytes("</ADIF>\r\n");
      bOut.flush();
      bOut.close();
      fOut.close();
    } catch (Exception ex) {
      System.out.println();
      ex.printStackTrace();
      JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, Messages.getString("XML_ExportImport.0") + ex,
          Messages.getString("XML_ExportImport.1"), JOptionPane.ERROR_MESSAGE);
    } finally {
      try {
        // Closing the buffered stream also closes the file stream beneath it; the file stream is
        // closed directly only when the buffer was never created.
        if (bOut != null) {
          bOut.close();
        } else if (fOut != null) {
          fOut.close();
        }
      } catch (IOException ex) {
        ex.printStackTrace();
      }
    }
  }

  /**
   * Walks every row of the main table model. Columns 0 to 12 are, in order: date, time-on, call,
   * frequency, mode, tx-pwr, operator, rst sent, rst rcvd, time-off, name, qth and comment. The
   * additional fields come after them. Any exception is wrapped in a RuntimeException, so the
   * caller's handler reports it.
   */
  void doExport(boolean nonStd) {
    int record = MainLogFrame.mainTableModel.getRowCount();
    String tmp;
    try {
      for (int i = 0; i < record; i++) {

        out.writeBytes(" <qso>\r\n");
        // write mandatory field
        writeQsoDate((String) MainLogFrame.mainTableModel.getValueAt(i, 0));
        writeTime("time-on", (String) MainLogFrame.mainTableModel.getValueAt(i, 1));
        writeField("call", (String) MainLogFrame.mainTableModel.getValueAt(i, 2));
        writeLineBreak();

        // Column 3 is matched against ADIF_ExportImport.frqs, and the matching index selects the
        // band name. When nothing matches, j ends at frqs.length, so that index of bands is used.
        // A null value in column 3 throws as soon as frqs has an entry.
        tmp = (String) MainLogFrame.mainTableModel.getValueAt(i, 3);
        int j = 0;
        while (j < ADIF_ExportImport.frqs.length && !tmp.equals(ADIF_ExportImport.frqs[j])) {
          j++;
        }
        writeField("band", ADIF_ExportImport.bands[j]);
        writeField("mode", (String) MainLogFrame.mainTableModel.getValueAt(i, 4));
        writeField("tx-pwr", (String) MainLogFrame.mainTableModel.getValueAt(i, 5));
        writeField("operator", (String) MainLogFrame.mainTableModel.getValueAt(i, 6));
        writeLineBreak();
        writeRst("rst-sent", (String) MainLogFrame.mainTableModel.getValueAt(i, 7));
        writeRst("rst-rcvd", (String) MainLogFrame.mainTableModel.getValueAt(i, 8));
        writeTime("time-off", (String) MainLogFrame.mainTableModel.getValueAt(i, 9));

        writeLineBreak();

        writeField("name", (String) MainLogFrame.mainTableModel.getValueAt(i, 10));
        writeField("qth", (String) MainLogFrame.mainTableModel.getValueAt(i, 11));

        writeLineBreak();
        writeField("comment", (String) MainLogFrame.mainTableModel.getValueAt(i, 12));
        writeLineBreak();

        // A non-numeric DXCC value throws here. That ends the export of this and all later rows,
        // and the caller reports the failure.
        String dxcc = MainLogFrame.mainTableModel.getAdditional(i, 2);
        writeDxcc(dxcc == null || dxcc.trim().length() == 0 ? null : new Integer(dxcc));
        // stx and srx are written here from additional 3 and 4, and the loop below skips indexes 2
        // to 4. writeRst may already have written an stx or srx tag from an RST suffix, so one row
        // can carry both.
        writeField("stx", MainLogFrame.mainTableModel.getAdditional(i, 3));
        writeField("srx", MainLogFrame.mainTableModel.getAdditional(i, 4));

        for (int j2 = 0; j2 < 103; j2++) {

          String data = MainLogFrame.mainTableModel.getAdditional(i, j2);
          if (data != null && data.length() > 0 && (j2 < 2 || j2 > 4)) {
            if (j2 == 29 || j2 == 30 || j2 == 25) {
              writeDateField(j2, data); // address, notes, qsl-msg
            } else if (j2 == 16) {
              String tmp2 = MainLogFrame.mainTableModel.getAdditional(i, 14);
              writeAdifField(j2, (tmp2 == null ? "" : tmp2) + "," + data);
            }
            else if (j2 == 21 || j2 == 20) {
              writeAdifField(j2, ADIF_ExportImport.dateToADIF(data));
            }
            else if (j2 == 33 || j2 == 34 || j2 == 35) {
              if (nonStd) {
                writeAdifField(j2, data);
              }
            }
            else {
              writeAdifField(j2, data);
            }
          }
        }
        writeQsoEnd();
      }
    } catch (Exception e) {
      System.out.println();
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }
}
