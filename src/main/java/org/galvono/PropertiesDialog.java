/*
 * Shows a dialog with figures for the current log: the input file name and the counts of entries,
 * worked, confirmed and prefixes. The constructor calls initComponents, which sizes the widgets,
 * nests them into rows, and then calls fillValues. fillValues reads the static
 * MainLogFrame.mainLogFrame, MainLogFrame.stModel, MainLogFrame.mainTableModel and
 * Profile.qslSource, so these must be set before the dialog is built. The values are read once and
 * are not refreshed while the dialog stays open.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog zum Anzeigen der Eigenschaften der aktuellen Logdatei.
 * Einfacher Dialog mit Titel, Dateiname, Anzahl der Einträge, Gearbeitet, Bestätigt
 * und Prefixe.
 */
public class PropertiesDialog extends JDialog{
	private static final long	serialVersionUID	= 1L;
	JPanel					  panel1				= new JPanel();
	BorderLayout				borderLayout1		= new BorderLayout();
	JPanel					  topPanel				= new JPanel();
	JPanel					  buttonPanel			= new JPanel();
	JPanel					  leftPanel				= new JPanel();
	JPanel					  mainPanel				= new JPanel();
	JButton					 okButton				= new JButton();
	JLabel					  headerLabel			= new JLabel();
	JPanel					  workedPanel			= new JPanel();
	JLabel					  workedLabel			= new JLabel();
	JPanel					  confirmedPanel		= new JPanel();
	JLabel					  confirmedLabel		= new JLabel();
	/**
	 * Empty spacer label between the header and the first data row; it only reserves a 380x10
	 * preferred size.
	 */
	JLabel					  dummyLabel			= new JLabel();
	/**
	 * jLabel1 to jLabel5 are the captions on the WEST side of each row: jLabel5 for the file name,
	 * jLabel3 for entries, jLabel1 for worked, jLabel2 for confirmed and jLabel4 for prefixes.
	 */
	JLabel					  jLabel1				= new JLabel();
	JLabel					  jLabel2				= new JLabel();
	JPanel					  entriesPanel			= new JPanel();
	JLabel					  jLabel3				= new JLabel();
	JLabel					  entriesLabel		   = new JLabel();
	JPanel					  prefixesPanel		  = new JPanel();
	JLabel					  jLabel4				= new JLabel();
	JLabel					  prefixesLabel		   = new JLabel();
	BorderLayout				borderLayout3		= new BorderLayout();
	BorderLayout				borderLayout4		= new BorderLayout();
	BorderLayout				borderLayout5		= new BorderLayout();
	BorderLayout				borderLayout6		= new BorderLayout();
	/**
	 * Row that holds the file name caption and nameLabel.
	 */
	JPanel					  jPanel1				= new JPanel();
	JLabel					  jLabel5				= new JLabel();
	JLabel					  nameLabel			  = new JLabel();
	BorderLayout				borderLayout2		= new BorderLayout();
	VerticalFlowLayout		  verticalFlowLayout1 = new VerticalFlowLayout();

	/**
	 * Any exception from building the widgets is only printed, and pack is then skipped, so the
	 * dialog still opens but is not sized.
	 */
	public PropertiesDialog(Frame propertiesFrame, String title, boolean modal) {
		super(propertiesFrame, title, modal);
		try {
			initComponents();
			pack();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Creates a dialog with no owner, an empty title, and non-modal behaviour.
	 */
	public PropertiesDialog() {
		this(null, "", false);
	}

	private void initComponents() throws Exception {
		panel1.setLayout(borderLayout1);
		mainPanel.setPreferredSize(new Dimension(300, 250));
		mainPanel.setMinimumSize(new Dimension(400, 83));
		// The OK button is the only control, and it only closes the dialog.
		okButton.setText(Messages.getString("PropertiesDialog.2")); //$NON-NLS-1$
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		mainPanel.setLayout(verticalFlowLayout1);
		// This header text stays only when fillValues finds a QSL source other than "L" or "E".
		headerLabel.setText(Messages.getString("PropertiesDialog.3")); //$NON-NLS-1$
		// Style 1 equals Font.BOLD, so the header uses a bold 16 point dialog font.
		headerLabel.setFont(new Font("Dialog", 1, 16)); //$NON-NLS-1$
		topPanel.setPreferredSize(new Dimension(10, 25));
		jLabel1.setText(Messages.getString("PropertiesDialog.5")); //$NON-NLS-1$
		jLabel1.setMaximumSize(new Dimension(1000, 15));
		jLabel1.setPreferredSize(new Dimension(170, 17));
		jLabel1.setMinimumSize(new Dimension(120, 15));
		jLabel2.setText(Messages.getString("PropertiesDialog.6")); //$NON-NLS-1$
		jLabel2.setMaximumSize(new Dimension(1000, 15));
		jLabel2.setPreferredSize(new Dimension(170, 17));
		jLabel2.setMinimumSize(new Dimension(120, 15));
		entriesPanel.setLayout(borderLayout3);
		jLabel3.setPreferredSize(new Dimension(170, 17));
		jLabel3.setText(Messages.getString("PropertiesDialog.7")); //$NON-NLS-1$
		workedPanel.setLayout(borderLayout4);
		confirmedPanel.setLayout(borderLayout5);
		dummyLabel.setPreferredSize(new Dimension(380, 10));
		jLabel4.setPreferredSize(new Dimension(170, 17));
		jLabel4.setText(Messages.getString("PropertiesDialog.8")); //$NON-NLS-1$
		prefixesPanel.setLayout(borderLayout6);
		entriesLabel.setPreferredSize(new Dimension(500, 22));
		workedLabel.setPreferredSize(new Dimension(500, 22));
		confirmedLabel.setPreferredSize(new Dimension(500, 22));
		prefixesLabel.setEnabled(true);
		prefixesLabel.setPreferredSize(new Dimension(500, 22));
		panel1.setPreferredSize(new Dimension(450, 325));
		workedPanel.setPreferredSize(new Dimension(500, 32));
		entriesPanel.setPreferredSize(new Dimension(500, 32));
		confirmedPanel.setPreferredSize(new Dimension(500, 32));
		prefixesPanel.setPreferredSize(new Dimension(500, 32));
		jLabel5.setPreferredSize(new Dimension(170, 17));
		jLabel5.setText(Messages.getString("PropertiesDialog.9")); //$NON-NLS-1$
		// Dateinamen vollstaendig uebernehmen
		nameLabel.setText(MainLogFrame.mainLogFrame.inputFile);
		nameLabel.setMaximumSize(new Dimension(1975, 17));
		nameLabel.setMinimumSize(new Dimension(1975, 17));
		nameLabel.setPreferredSize(new Dimension(500, 22));
		// The tooltip repeats the full name, so a name that is cut off by the label width can
		// still be read.
		nameLabel.setToolTipText(MainLogFrame.mainLogFrame.inputFile);
		jPanel1.setLayout(borderLayout2);
		jPanel1.setPreferredSize(new Dimension(5000, 32));
		// panel1 is the only child of the content pane: topPanel is a 25-pixel spacer at the top,
		// leftPanel is an empty margin on the left, and the button sits at the bottom.
		getContentPane().add(panel1);
		panel1.add(topPanel, BorderLayout.NORTH);
		panel1.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(okButton, null);
		panel1.add(leftPanel, BorderLayout.WEST);
		panel1.add(mainPanel, BorderLayout.CENTER);
		// The add order fixes the row order: header, spacer, name, entries, worked, confirmed,
		// prefixes.
		mainPanel.add(headerLabel, null);
		mainPanel.add(dummyLabel, null);
		mainPanel.add(jPanel1, null);
		jPanel1.add(jLabel5, BorderLayout.WEST);
		jPanel1.add(nameLabel, BorderLayout.CENTER);
		mainPanel.add(entriesPanel, null);
		entriesPanel.add(jLabel3, BorderLayout.WEST);
		entriesPanel.add(entriesLabel, BorderLayout.CENTER);
		mainPanel.add(workedPanel, null);
		mainPanel.add(confirmedPanel, null);
		confirmedPanel.add(jLabel2, BorderLayout.WEST);
		// Inside a BorderLayout the constraint decides the position, so adding the value label
		// before its caption does not change the layout.
		workedPanel.add(workedLabel, BorderLayout.CENTER);
		workedPanel.add(jLabel1, BorderLayout.WEST);
		confirmedPanel.add(confirmedLabel, BorderLayout.CENTER);
		mainPanel.add(prefixesPanel, null);
		prefixesPanel.add(jLabel4, BorderLayout.WEST);
		prefixesPanel.add(prefixesLabel, BorderLayout.CENTER);
		// This runs last, so it can override the header text set above.
		fillValues();
	}

	private void fillValues() {
		// gearbeitet
		Integer wc = new Integer(MainLogFrame.stModel.getWorkedCount());
		workedLabel.setText(wc.toString());
		// confirmed
		Integer cc = new Integer(MainLogFrame.stModel.getConfirmedCount());
		confirmedLabel.setText(cc.toString());
		// Anzahl Eintragungen
		Integer ie = new Integer(MainLogFrame.mainTableModel.getRowCount());
		entriesLabel.setText(ie.toString());
		// Anzahl Prefixe
		Integer pf = new Integer(MainLogFrame.stModel.getPrefixCount());
		prefixesLabel.setText(pf.toString());
		// QSL Source
		if (Profile.qslSource.equals("L")) {
			headerLabel.setText(Messages.getString("PropertiesDialog.11") + " (LoTW)"); //$NON-NLS-1$
		}
		else if (Profile.qslSource.equals("E")) {
			headerLabel.setText(Messages.getString("PropertiesDialog.14") + " (eQSL)"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Closes and releases the dialog; nothing is returned to the caller.
	 */
	void okButton_actionPerformed(ActionEvent e) {
		dispose();
	}
}
