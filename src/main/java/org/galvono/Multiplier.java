/*
 * Shows a modal dialog holding a nine-row multiplier table inside a scroll pane, with spacer
 * panels around it and an OK button below. The table reads from the MultiplierTableModel that the
 * dialog creates itself. The constructor builds the layout first and then packs, so the preferred
 * sizes set during layout decide the dialog size. Pressing OK disposes the dialog.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
  * Multipliers dialog class
  */

public class Multiplier extends JDialog {
	private static final long serialVersionUID = 1L;
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JButton okButton = new JButton();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel6 = new JPanel();
	JPanel jPanel7 = new JPanel();
	JScrollPane jScrollPane1 = new JScrollPane();
	/**
	 * Nine rows match the fixed band, blank and total rows that the model's constructor writes.
	 */
	MultiplierTableModel multModel = new MultiplierTableModel(9);
	JTable jTable1 = new JTable(multModel);
	JPanel jPanel8 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel9 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();

    public Multiplier(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		// A failure while building the layout is only printed, so the dialog can still be created
		// with a partial layout.
		try {
			buildLayout();
			pack();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes a null owner and an empty title; the false modal flag is later overridden because
	 * buildLayout calls setModal(true).
	 */
	public Multiplier() {
		this(null, "", false);
	}

	private void buildLayout() throws Exception {
		jPanel4.setPreferredSize(new Dimension(10, 35));
		jPanel4.setLayout(flowLayout1);
		okButton.setText(Messages.getString("Multiplier.1")); //$NON-NLS-1$
		okButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			okButton_actionPerformed(e);
		}});
		jPanel5.setLayout(borderLayout2);
		jTable1.setPreferredSize(new Dimension(400, 155));
		jTable1.setGridColor(SystemColor.scrollbar);
		jTable1.setRowSelectionAllowed(false);
		jTable1.setShowHorizontalLines(false);
		jScrollPane1.setPreferredSize(new Dimension(404, 285));
		jPanel8.setLayout(borderLayout1);
		jPanel8.setMinimumSize(new Dimension(400, 300));
		jPanel8.setPreferredSize(new Dimension(410, 235));
		jPanel5.setPreferredSize(new Dimension(405, 300));
		// Forces modality after construction, whatever flag was passed to the constructor.
		setModal(true);
		jPanel6.setPreferredSize(new Dimension(10, 5));
		jPanel7.setPreferredSize(new Dimension(10, 5));
		flowLayout1.setVgap(2);
		jPanel1.setPreferredSize(new Dimension(10, 5));
		jPanel5.add(jPanel6, BorderLayout.NORTH);
		jPanel5.add(jPanel7, BorderLayout.SOUTH);
		jPanel5.add(jScrollPane1, BorderLayout.CENTER);
		jPanel8.add(jPanel4, BorderLayout.SOUTH);
		jPanel4.add(okButton, null);
		jPanel8.add(jPanel9, BorderLayout.EAST);
		getContentPane().add(jPanel8, BorderLayout.CENTER);
		// The table is placed in the scroll pane's viewport so it scrolls inside the 404 by 285
		// area.
		jScrollPane1.getViewport().add(jTable1, null);
		jPanel8.add(jPanel1, BorderLayout.NORTH);
		jPanel8.add(jPanel2, BorderLayout.WEST);
		jPanel8.add(jPanel5, BorderLayout.CENTER);

		addComponents();
	}

	private void addComponents() {
	}

	// buttons
	void okButton_actionPerformed(ActionEvent e) {
		// Closing releases the dialog's native resources; the dialog does not keep any data of its
		// own.
		dispose();
	}
}
