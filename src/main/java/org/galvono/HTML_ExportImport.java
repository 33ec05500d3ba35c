/*
 * Writes the log table as one HTML page. saveHTML_File opens the .htm file and stores its stream
 * in the shared output field. It then writes the page head and the column headers, and for each
 * chosen row calls the write helpers in the fixed column order of the setup dialog's field list.
 * Each helper appends one table cell, or nothing for a null value, so the columns line up only
 * while headers and cells pass the same enabledFields checks. Dates, times, RST values and some
 * additional fields are reformatted on the way out, and the method ends by writing the table
 * footer and closing the page.
 */
package org.galvono;

import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JOptionPane;

/**
 * Creates a very simple HTML page as export.
 */
public class HTML_ExportImport {
	/**
	 * Set at the start of saveHTML_File and used by every write helper, so the helpers may only
	 * run while an export is in progress.
	 */
	private DataOutput output;

	/**
	 * The format comes from Profile.exportDateFormat, matched case-insensitively against "EU",
	 * "US" and "INT"; any other value falls back to the ADIF form. A null date writes no cell.
	 */
	private void writeDate(String date) throws IOException {
		String formatted;
		if (Profile.exportDateFormat.equalsIgnoreCase("EU"))
			formatted = ADIF_ExportImport.dateToEuro(date);
		else if (Profile.exportDateFormat.equalsIgnoreCase("US"))
			formatted = ADIF_ExportImport.dateToUS(date);
		else if (Profile.exportDateFormat.equalsIgnoreCase("INT"))
			formatted = ADIF_ExportImport.dateToInt(date);
		else
			formatted = ADIF_ExportImport.dateToADIF(date);

		if (date != null)
			output.writeBytes("  <td>" + formatted + "</td>");
	}

	private void writeTimeField(String name, String time) throws IOException {
		if (time == null)
			return;

		// Drops the separator at index 2, e.g. "12:34" becomes "1234".
		if (time.length() == 5) {
			time = time.substring(0, 2) + time.substring(3);
			output.writeBytes("<td>" + time + "</td>");
			return;
		}
		// Drops the separators at indices 2 and 5, e.g. "12:34:56" becomes "123456".
		if (time.length() == 8) {
			time = time.substring(0, 2) + time.substring(3, 5) + time.substring(6);
			output.writeBytes("<td>" + time + "</td>");
			return;
		}

		// A time of any other length is written unchanged.
		output.writeBytes("<td>" + time + "</td>");
	}

	private void writeAdditional(String name, String acs) throws IOException {
		if (acs == null)
			return;

		// The len > 5 test below needs at least two characters before the space and three-digit
		// suffix; shorter values go out whole as one cell.
		int len = acs.length();

		/**
		 * Special treatment of rst fields with a comment and a three digit
		 * rst value appended, separated by a single space.
		 */
		if (len > 5 && acs.charAt(len - 4) == ' ' && acs.charAt(len - 3) >= '0'
				&& acs.charAt(len - 3) <= '9' && acs.charAt(len - 2) >= '0'
				&& acs.charAt(len - 2) <= '9' && acs.charAt(len - 1) >= '0'
				&& acs.charAt(len - 1) <= '9') {
			// The text before the space goes into its own element and the digits into a following
			// cell, e.g. "weak signal 579" gives "weak signal" and 579.
			output.writeBytes("<" + name + ">" + acs.substring(0, len - 4) + "</" + name + ">");
			// Subtracting 48, the code of '0', gives each digit's value: '5','7','9' give
			// 5*100+7*10+9 = 579, and "059" gives 59, so leading zeros are lost.
			int rst = (acs.charAt(len - 3) - 48) * 100 + (acs.charAt(len - 2) - 48) * 10 + (acs.charAt(len - 1) - 48);
			output.writeBytes("<td>" + rst + "</td>");
		} else
			output.writeBytes("<td>" + acs + "</td>");
	}

	/**
	 * Escapes '&' and '<' in one pass over the original text, so an inserted "&amp;" is never
	 * escaped twice. The first loop only checks whether escaping is needed, so plain fields skip
	 * the buffer.
	 */
	private void writeEscapedField(String name, String field) throws IOException {
		if (field == null)
			return;

		boolean needEscape = false;
		for (int i = 0; i < field.length(); ++i) {
			if (field.charAt(i) == '<' || field.charAt(i) == '&')
				needEscape = true;
		}
		// Only '&' and '<' are replaced; every other character, including '>', is copied
		// unchanged.
		if (needEscape) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < field.length(); ++i) {
				if (field.charAt(i) == '&')
					sb.append("&amp;");
				else if (field.charAt(i) == '<')
					sb.append("&lt;");
				else
					sb.append(field.charAt(i));
			}
			output.writeBytes(
					"<td>" + sb + "</td>");
		} else
			output.writeBytes(
					"<td>" + field + "</td>");
	}

	private void writeNewline() throws IOException {
		// Adds a line break and two spaces of indentation inside the row; it writes whitespace
		// only, never a cell.
		output.writeBytes("\r\n  ");
	}

	private void writeRowEnd() throws IOException {
		output.writeBytes("</tr>\r\n");
	}

	/**
	 * Names of the additional fields; <code>?</code> marks fields without a name.
	 */
	static String[] additionalNames = {"qsl_sent", "qsl_rcvd", "dxcc", "stx", "srx", "?", "?", "ituz", "cqz",
			"contest-id", "pfx", "cont", "freq", "rx-pwr", "state", "ve-prov", "cnty", "qsl-via", "age", "gridsquare",
			"qsl-rdate", "qsl-sdate", "arrl-sect", "iota", "prop-mode", "qsl-msg", "sat-mode", "sat-name", "ten-ten",
			"address", "notes", "submode", "dok", "obl", "jcc", "jcg", "frq-rx", "?", "swl", "qso-complete", "qso-no",
			"Lat", "Lon", "eqsl-s", "eqsl-r", "?", "?", "?", "?", "?", "?", "rig", "?", "?", "?", "?", "?", "?", "?",
			"?", "Oper", "Stn", "Owner", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?",
			"country", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?",
			"?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?", "?"};

	/**
	 * Writes the value with no escaping. A null value, the value "?" or an index past the end of
	 * additionalNames writes nothing, while an empty string still writes an empty cell.
	 */
	private void writeField(int qsoIndex, String value) throws IOException {
		if (value != null && !value.equals("?") && qsoIndex < additionalNames.length) {
			output.writeBytes("<td>" + value + "</td>");
		}
	}

	/**
	 * writeBytes keeps only the low 8 bits of each char. '&' and '<' are escaped.
	 */
	private void writeByteField(int qsoIndex, String value) throws IOException {
		// Used for the fields at indices 25, 29 and 30 of additionalNames (qsl-msg, address,
		// notes); the text passes through the main frame's addNl before it is escaped.
		value = MainLogFrame.mainLogFrame.addNl(value);
		output.writeBytes("<td>");
		output.writeBytes(XML_ExportImport.escape(value));
		output.writeBytes("</td>");
	}


	/**
	 * Creates a very simple HTML page as export.
	 *
	 * @param fileName
	 *            Name of the exported ADIF file; the HTML file is written
	 *            next to it with the extension .htm.
	 */
	void saveHTML_File(String fileName) {
		// Stays null unless the table has a selection and the user answers Yes or No; when it
		// stays null the row loop is skipped and the page holds only headers and footer.
		int[] selRows = null;
		SetupDialog setupDialog = new SetupDialog();
		String title = SetupDialog.getHeader();

		// Replaces the last four characters, the extension with its dot, e.g. "log.adi" becomes
		// "log.htm"; the name must have at least four characters.
		String fn = fileName.substring(0, fileName.length() - 4) + ".htm";
		try (OutputStream outputStream = new FileOutputStream(fn)) {
			// Every helper writes through this field, so it has to be set before any of them runs.
			output = new DataOutputStream(outputStream);
			/**
			 * Build the header for the generated HTML page.
			 */
			final String newline = "\r\n";
			output.writeBytes("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//EN\" \"DTD/xhtml1-strict.dtd\">\r\n");
			output.writeBytes(
					"<html>" 	+ newline + 
					"<head><title>" + title + "</title></head>" + newline
			);
			// The xml element points at the caller's file name, and the table's datasrc refers to
			// that element by its id "adif".
			output.writeBytes("<body>" + newline +
					"<xml" + 
					" id=\"adif\" src=\"" + fileName + "\"></xml>" + newline);
			output.writeBytes(
					"<table" + 
					" border=\"0\"" +
					" color=\"#C0C0C0\"" +
					" datasrc=\"#adif\">" + newline);
			output.writeBytes(
					"<h2>" +
					"<div align=\"center\">" +
					title +
					"</div>" +
					"</h2>" + newline
			);

			// One flag per entry of SetupDialog.fields: indices 0 to 12 are the fixed log columns,
			// and 13 onward are the additional fields mapped through addtionalToSetupIndex.
			boolean[] enabledFields = SetupDialog.getActive();

			/**
			 * Build the column headers
			 */
			output.writeBytes("<thead><tr>");
			// Header cells use the same flags as the data cells below, so each header written
			// matches one cell per row.
			for (int i = 0; i < enabledFields.length; ++i) {
				if (enabledFields[i])
					output.writeBytes("<th>" + SetupDialog.fields[i] + "</th>");
			}
			output.writeBytes("</tr></thead>" + newline);

			output.writeBytes("<tbody>" + newline + "<tr>" + newline);

			int rows = MainLogFrame.mainTableModel.getRowCount();

			if (MainLogFrame.mainTable.getSelectedRowCount() > 0) {

				int rc = JOptionPane.showConfirmDialog(MainLogFrame.mainLogFrame,
								"Export selected entries only?",
								"jLog HTML Export",
								JOptionPane.YES_NO_CANCEL_OPTION,
								JOptionPane.QUESTION_MESSAGE);
				// Yes exports the selected view rows, and No builds the index list 0..rows-1
				// covering every row. Cancel or closing the dialog disposes the setup dialog,
				// closes and deletes the partly written file, and returns without a message.
				switch (rc) {
				case JOptionPane.YES_OPTION:
					selRows = MainLogFrame.mainTable.getSelectedRows();
					break;
				case JOptionPane.NO_OPTION:
					/**
					* Special case: We wont to export all QSOs, so we select all rows.
					*/
					selRows = new int[rows];
					for (int i = 0; i < selRows.length; ++i)
						selRows[i] = i;
					break;
				default:
					setupDialog.dispose();
					// Closed before the delete so that no open stream still holds the file; the
					// try-with-resources close that follows is a second close.
					outputStream.close();
					new File(fn).delete();
					return;
				}
			}
			try {
				if (selRows != null) {
					for (int par = 0; par < selRows.length; ++par) {
						// Selections are view indices; converting them keeps sorted or filtered
						// views pointing at the right model row.
						int row = MainLogFrame.mainLogFrame.convertViewRowToModelRow(selRows[par]);
						// col advances at every check, whether the column is enabled or not, so
						// each flag stays paired with its fixed column position.
						int col = 0;
						if (enabledFields[col++])
							writeDate((String) MainLogFrame.mainTableModel.getValueAt(row, 0));
						if (enabledFields[col++])
							writeTimeField("time-on", (String) MainLogFrame.mainTableModel.getValueAt(row, 1));
						if (enabledFields[col++])
							writeEscapedField("call", (String) MainLogFrame.mainTableModel.getValueAt(row, 2));
						writeNewline();
						// The band is found from the position of the stored frequency in
						// ADIF_ExportImport.frqs, and that index is used to read
						// ADIF_ExportImport.bands.
						String frq = (String) MainLogFrame.mainTableModel.getValueAt(row, 3);
						int i = 0;
						for (; i < ADIF_ExportImport.frqs.length; ++i) {
							if (frq.equals(ADIF_ExportImport.frqs[i])) {
								break;
							}
						}
						if (enabledFields[col++])
							writeEscapedField("band", ADIF_ExportImport.bands[i]);
						if (enabledFields[col++])
							writeEscapedField("mode", (String) MainLogFrame.mainTableModel.getValueAt(row, 4));
						if (enabledFields[col++])
							writeEscapedField("tx-pwr", (String) MainLogFrame.mainTableModel.getValueAt(row, 5));
						if (enabledFields[col++])
							writeEscapedField("operator", (String) MainLogFrame.mainTableModel.getValueAt(row, 6));
						writeNewline();
						if (enabledFields[col++])
							writeAdditional("rst-sent", (String) MainLogFrame.mainTableModel.getValueAt(row, 7));
						if (enabledFields[col++])
							writeAdditional("rst-rcvd", (String) MainLogFrame.mainTableModel.getValueAt(row, 8));
						if (enabledFields[col++])
							writeTimeField("time-off", (String) MainLogFrame.mainTableModel.getValueAt(row, 9));
						writeNewline();
						if (enabledFields[col++])
							writeEscapedField("name", (String) MainLogFrame.mainTableModel.getValueAt(row, 10));
						if (enabledFields[col++])
							writeEscapedField("qth", (String) MainLogFrame.mainTableModel.getValueAt(row, 11));
						writeNewline();
						if (enabledFields[col++])
							writeEscapedField("comment", (String) MainLogFrame.mainTableModel.getValueAt(row, 12));
						writeNewline();
						/**
						 * Output all additional fields.
						 */
						for (int curField = 0; curField < 103; ++curField) {
							// Additional fields with no setup slot (negative mapping) or a
							// disabled one are skipped, in step with the headers.
							if (SetupDialog.addtionalToSetupIndex[curField] < 0
									|| !enabledFields[13 + SetupDialog.addtionalToSetupIndex[curField]])
								continue;

							String value = MainLogFrame.mainTableModel.getAdditional(row, curField);
							// An empty or missing value still goes to writeField as "", which
							// writes an empty cell so the later columns stay aligned.
							if (value != null && value.length() > 0) {
								if (curField == 29
										|| curField == 30
										|| curField == 25) {
									writeByteField(curField, value);
								} else if (curField == 14) {
									writeField(curField, MainLogFrame.countyModel.stateToShort(value));
								} else if (curField == 16) {
									// Index 16 is cnty, written as "state,county", e.g. "NY" and
									// "Kings" give "NY,Kings"; a missing state gives ",Kings".
									String sta = MainLogFrame.mainTableModel.getAdditional(row, 14);
									writeField(curField, (sta == null ? "" : sta) + "," + value);
								} else if (curField == 21 ||
										curField == 20) {
									// Indices 20 and 21 are qsl-rdate and qsl-sdate, passed
									// through dateToADIF.
									writeField(curField, ADIF_ExportImport.dateToADIF(value));
								} else
									writeField(curField, value);
							} else
								writeField(curField, "");
						}
						writeRowEnd();
					}
				}
			} catch (Exception ex) {
				// Prints the trace and rethrows so that the outer handler shows the error dialog.
				System.out.println();
				ex.printStackTrace();
				throw ex;
			}
			output.writeBytes("</tr>" + newline + "</tbody>" + newline);
			// The footer cell spans five columns whatever the number of enabled columns.
			output.writeBytes("<tfoot><tr><th colspan=\"5\"><font size=-2>Exported from jLog V ");
			output.writeBytes("5.4.5 (c) 2011 N0CALL</font></th></tr></tfoot>" + newline);
			output.writeBytes("</table>" + newline);
			output.writeBytes("</body>" + newline + "</html>" + newline);
			setupDialog.dispose();
			outputStream.close();
			// Shown only after every row is written and the stream is closed.
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame,
					"Export complete",
					"jLog HTML Export",
					JOptionPane.QUESTION_MESSAGE);
		} catch (Exception ex) {
			// Any failure inside the try, including one rethrown from the row loop, is printed and
			// shown as an error dialog; the partial .htm file stays on disk.
			System.out.println();
			ex.printStackTrace();
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, ex.toString(),
					"jLog HTML Export", JOptionPane.ERROR_MESSAGE);
		}
	}
}
