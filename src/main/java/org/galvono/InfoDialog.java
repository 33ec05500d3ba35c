/*
 * Shows the rows of an InfoTableModel in a scrolling table with Close and Export buttons, and
 * writes the table to a text file on export. buildUi lays out the panels, sets the column widths
 * from the model and wires the buttons. Export opens an AWT FileDialog when JLog.isMac is set, and
 * otherwise a FileDialogue whose chooser calls onFileChosen. Both routes end in writeTable, which
 * joins the non-empty cells of a row with '=' and ends each line with ';'.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.galvono.common.FileDialogue;

/**
 * Simple dialog box to display the information table and export it to a file.
 */
public class InfoDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Created anew on each non-Mac export and read again in onFileChosen to get the chosen file
	 * and dispose the dialog.
	 */
	private FileDialogue fileDialogue = null;
	private JPanel panel = new JPanel();
	private BorderLayout borderLayout = new BorderLayout();
	private JPanel westPanel = new JPanel();
	private JPanel eastPanel = new JPanel();
	private JPanel northPanel = new JPanel();
	private JPanel southPanel = new JPanel();
	private JButton closeButton = new JButton();
	private JScrollPane scrollPane = new JScrollPane();
	private InfoTableModel tableModel = new InfoTableModel();
	private JTable table = new JTable(tableModel);
	private FlowLayout topLayout = new FlowLayout();
	private JButton exportButton = new JButton();
	private FlowLayout bottomLayout = new FlowLayout();

	/**
	 * If buildUi throws, the trace is printed and pack is skipped.
	 */
	public InfoDialog(Frame parent, String title, boolean modal) {
		super(parent, title, modal);
		try {
			buildUi();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public InfoDialog() {
		this(null, "", false);//$NON-NLS-1$
	}

	/**
	 * Create all userinterface elements of this dialog box.
	 */
	private void buildUi() throws Exception {
		panel.setLayout(borderLayout);
		closeButton.setMaximumSize(new Dimension(95, 27));
		closeButton.setMinimumSize(new Dimension(83, 23));
		closeButton.setPreferredSize(new Dimension(110, 27));
		closeButton.setMnemonic('0');
		closeButton.setText(Messages.getString("InfoDialog.1"));//$NON-NLS-1$
		closeButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeDialog(e);
			}
		});
		northPanel.setLayout(topLayout);
		topLayout.setAlignment(FlowLayout.LEFT);
		topLayout.setHgap(11);
		topLayout.setVgap(12);
		northPanel.setPreferredSize(new Dimension(150, 12));
		southPanel.setPreferredSize(new Dimension(77, 40));
		southPanel.setLayout(bottomLayout);
		// Only the last column absorbs width changes, so the other columns keep the widths set in
		// fitColumnWidths.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		table.setCellSelectionEnabled(true);
		table.setColumnSelectionAllowed(false);
		table.setGridColor(Color.lightGray);
		panel.setPreferredSize(new Dimension(700, 650));
		exportButton.setMaximumSize(new Dimension(95, 27));
		exportButton.setMinimumSize(new Dimension(83, 23));
		exportButton.setPreferredSize(new Dimension(110, 27));
		exportButton.setText(Messages.getString("InfoDialog.2"));//$NON-NLS-1$
		exportButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onExport(e);
			}
		});
		bottomLayout.setHgap(15);

		getContentPane().add(panel);
		panel.add(westPanel, BorderLayout.WEST);
		panel.add(eastPanel, BorderLayout.EAST);
		panel.add(northPanel, BorderLayout.NORTH);
		panel.add(southPanel, BorderLayout.SOUTH);
		southPanel.add(closeButton, null);
		southPanel.add(exportButton, null);
		panel.add(scrollPane, BorderLayout.CENTER);
		scrollPane.getViewport().add(table, null);
		/*
		 * Adjust all column width.
		 */
		fitColumnWidths();

	}

	/**
	 * Set all column widths to the widths given by the table model.
	 */
	private void fitColumnWidths() {
		// Both the preferred width and the current width of each column are set from the model's
		// value.
		TableColumnModel tcm = table.getTableHeader().getColumnModel();
		int cols = tableModel.getColumnCount();
		for (int i = 0; i < cols; ++i) {
			int colW = tableModel.getColumnWidth(i);
			TableColumn tc = tcm.getColumn(i);
			tc.setPreferredWidth(colW);
			tc.setWidth(colW);
		}
	}

	private void closeDialog(ActionEvent e) {
		dispose();
	}

	private void onExport(ActionEvent e) {
		if (JLog.isMac) {
			FileDialog fileDialog = new FileDialog(this, Messages.getString("InfoDialog.5"), FileDialog.SAVE);//$NON-NLS-1$
			Dimension frameSz = fileDialog.getPreferredSize();
			Dimension frameS = getSize();
			Point frameP = getLocation();
			// Centres the chooser over this dialog: a 700-wide dialog at x 100 and a 500-wide
			// chooser give x = (700-500)/2+100 = 200.
			fileDialog.setLocation(
				(frameS.width - frameSz.width) / 2 + frameP.x,
				(frameS.height - frameSz.height) / 2 + frameP.y);
			fileDialog.setDirectory(JLog.jlogUserHomePath);
			fileDialog.setFile("system_info.csv");//$NON-NLS-1$
			// An AWT FileDialog is modal, so getFile runs after the user closes it, and null means
			// the user cancelled.
			fileDialog.setVisible(true);
			String sel = fileDialog.getFile();
			if (sel != null)
				writeTable(fileDialog.getDirectory() + sel);
			fileDialog.dispose();
		} else {
			// The chooser is parented to the main frame but positioned over this dialog.
			fileDialogue = new FileDialogue(MainLogFrame.mainLogFrame, Messages.getString("InfoDialog.7"),//$NON-NLS-1$
					true);
			Dimension frameSz = fileDialogue.getPreferredSize();
			Dimension infosz = getSize();
			Point infop = getLocation();

			fileDialogue.setLocation(
					(infosz.width - frameSz.width) / 2 + infop.x,
					(infosz.height - frameSz.height) / 2 + infop.y);
			// A fresh listener is attached to each new FileDialogue; the chooser fires it on both
			// approve and cancel.
			fileDialogue.fileChooser
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(ActionEvent e) {
							onFileChosen(e);
						}
					});
			fileDialogue.fileChooser.setCurrentDirectory(new File(
					JLog.jlogUserHomePath));
			fileDialogue.fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
			fileDialogue.setVisible(true);
		}

	}

	private void onFileChosen(ActionEvent e) {
		// "ApproveSelection" is JFileChooser's approve command; any other command, such as cancel,
		// only closes the chooser.
		if (e.getActionCommand().equals("ApproveSelection")) {//$NON-NLS-1$
			File selectedFile = fileDialogue.fileChooser.getSelectedFile();
			writeTable(selectedFile.getAbsolutePath());
		}

		fileDialogue.dispose();
	}

	private void writeTable(String filename) {
		int rows = tableModel.getRowCount();
		// The column count comes from the view and the cells are read through table.getValueAt, so
		// the file follows the current column order.
		int cols = table.getColumnCount();

		OutputStream os = null;
		try {
			os = new FileOutputStream(filename);
			DataOutput output = new DataOutputStream(os);
			for (int i = 0; i < rows; ++i) {
				for (int j = 0; j < cols; ++j) {
					// Cells are cast to String; any other type throws and is reported by the catch
					// below.
					String t = (String) table.getValueAt(i, j);
					// A null or empty cell writes only a line break and no separator, so it ends
					// the output line at that point.
					if (t != null && t.length() > 0) {
						// writeBytes keeps only the low 8 bits of each character.
						output.writeBytes(t);
						if (j < cols - 1)
							output.writeBytes("="); //$NON-NLS-1$
						else
							output.writeBytes(";\r\n"); //$NON-NLS-1$
					} else
						output.writeBytes("\r\n"); //$NON-NLS-1$
				}
			}
			os.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(this, ex.toString(), getTitle(), JOptionPane.ERROR_MESSAGE);
		} finally {
			// The close in the try covers the normal path; this one covers a failure partway
			// through writing.
			if (os != null) {
				try {
					os.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

}
