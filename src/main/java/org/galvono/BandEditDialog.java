/*
 * Provides a form with text fields for a segment's low and high edges and combos for its band and
 * mode, laid out as labelled rows above OK and Cancel buttons. The fields and the OK button are
 * package-visible, so the opening dialog can preload values, attach its own OK listener and read
 * the entries once the user confirms. Cancel only disposes the form, and OK has no listener of its
 * own. Combo contents are built once per instance, at construction.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class BandEditDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private boolean initialized = false;
	private JPanel contentPanel = new JPanel();
	private JPanel buttonPanel = new JPanel();
	/**
	 * No handler is added here; unless the caller adds one, pressing OK does nothing.
	 */
	JButton okButton = new JButton();
	private JPanel centerPanel = new JPanel();
	private BorderLayout contentLayout = new BorderLayout();
	private JPanel westPanel = new JPanel();
	private JPanel northPanel = new JPanel();
	private JLabel titleLabel = new JLabel();
	private FlowLayout northLayout = new FlowLayout();
	private JButton cancelButton = new JButton();
	private FlowLayout buttonLayout = new FlowLayout();
	private VerticalFlowLayout centerLayout = new VerticalFlowLayout();
	private JPanel lowRowPanel = new JPanel();
	private JLabel westLabel = new JLabel();
	private JLabel lowLabel = new JLabel();
	/**
	 * Holds raw text with no validation here; BandDialog parses it as a number when comparing
	 * edges.
	 */
	JTextField lowTextField = new JTextField();
	private BorderLayout lowRowLayout = new BorderLayout();
	private JPanel highRowPanel = new JPanel();
	private JLabel highLabel = new JLabel();
	JTextField highTextField = new JTextField();
	private BorderLayout highRowLayout = new BorderLayout();
	private JPanel bandRowPanel = new JPanel();
	private JLabel bandLabel = new JLabel();
	private JPanel modeRowPanel = new JPanel();
	private JLabel modeLabel = new JLabel();
	/**
	 * A raw JComboBox holding Object items; callers read the choice through
	 * getSelectedItem().toString().
	 */
	JComboBox bandComboBox = new JComboBox();
	JComboBox modeComboBox = new JComboBox();
	private BorderLayout bandRowLayout = new BorderLayout();
	private BorderLayout modeRowLayout = new BorderLayout();
	private JLabel bandSpacer = new JLabel();
	private JLabel modeSpacer = new JLabel();
	private JPanel eastPanel = new JPanel();

	/**
	 * Exceptions while building are printed and swallowed; pack runs only if initComponents
	 * completes.
	 */
	public BandEditDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			initComponents();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Non-modal, untitled and owned by MainLogFrame.mainLogFrame.
	 */
	public BandEditDialog() {
		this(MainLogFrame.mainLogFrame, "", false);
	}

	private void initComponents() throws Exception {
		contentPanel.setLayout(contentLayout);
		okButton.setPreferredSize(new Dimension(85, 27));
		okButton.setText(Messages.getString("BandEditDialog.2")); //$NON-NLS-1$

		centerPanel.setLayout(centerLayout);

		contentPanel.setMinimumSize(new Dimension(275, 175));
		contentPanel.setPreferredSize(new Dimension(375, 270));

		// Needs MainLogFrame.mainLogFrame to be set already; if it is not, the exception stops the
		// build and the constructor prints it.
		titleLabel.setFont(MainLogFrame.mainLogFrame.largerFont);
		titleLabel.setText(Messages.getString("BandEditDialog.3")); //$NON-NLS-1$

		northPanel.setLayout(northLayout);
		// 0 is FlowLayout.LEFT.
		northLayout.setAlignment(0);

		northLayout.setHgap(20);
		northLayout.setVgap(15);

		buttonPanel.setPreferredSize(new Dimension(61, 45));
		buttonPanel.setLayout(buttonLayout);
		cancelButton.setPreferredSize(new Dimension(85, 27));
		cancelButton.setActionCommand(Messages.getString("BandEditDialog.4")); //$NON-NLS-1$
		cancelButton.setText(Messages.getString("BandEditDialog.5")); //$NON-NLS-1$
		cancelButton.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cancel(e);
			}
		});
		northPanel.setPreferredSize(new Dimension(248, 45));
		centerPanel.setPreferredSize(new Dimension(330, 570));
		buttonLayout.setVgap(10);

		lowLabel.setPreferredSize(new Dimension(120, 15));
		lowLabel.setText(Messages.getString("BandEditDialog.6")); //$NON-NLS-1$
		lowRowPanel.setLayout(lowRowLayout);
		lowRowPanel.setPreferredSize(new Dimension(370, 30));
		centerLayout.setHgap(10);
		centerLayout.setVgap(10);
		highLabel.setPreferredSize(new Dimension(120, 15));
		highLabel.setText(Messages.getString("BandEditDialog.7")); //$NON-NLS-1$
		highRowPanel.setLayout(highRowLayout);
		highRowPanel.setPreferredSize(new Dimension(370, 30));
		bandLabel.setPreferredSize(new Dimension(120, 15));
		bandLabel.setText(Messages.getString("BandEditDialog.8")); //$NON-NLS-1$
		modeLabel.setPreferredSize(new Dimension(120, 15));
		modeLabel.setText(Messages.getString("BandEditDialog.9")); //$NON-NLS-1$
		bandRowPanel.setPreferredSize(new Dimension(370, 30));
		bandRowPanel.setLayout(bandRowLayout);
		modeRowPanel.setPreferredSize(new Dimension(159, 30));
		modeRowPanel.setLayout(modeRowLayout);
		bandSpacer.setPreferredSize(new Dimension(80, 15));
		modeSpacer.setPreferredSize(new Dimension(80, 15));
		eastPanel.setPreferredSize(new Dimension(20, 10));
		westPanel.setPreferredSize(new Dimension(20, 10));
		getContentPane().add(contentPanel);
		contentPanel.add(centerPanel, BorderLayout.CENTER);
		centerPanel.add(lowRowPanel, null);
		centerPanel.add(highRowPanel, null);
		centerPanel.add(bandRowPanel, null);
		centerPanel.add(modeRowPanel, null);

		contentPanel.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);

		contentPanel.add(westPanel, BorderLayout.WEST);
		westPanel.add(westLabel, null);

		northPanel.add(titleLabel, null);
		lowRowPanel.add(lowTextField, BorderLayout.CENTER);
		lowRowPanel.add(lowLabel, BorderLayout.WEST);

		highRowPanel.add(highTextField, BorderLayout.CENTER);
		highRowPanel.add(highLabel, BorderLayout.WEST);

		bandRowPanel.add(bandLabel, BorderLayout.WEST);
		modeRowPanel.add(modeLabel, BorderLayout.WEST);

		bandRowPanel.add(bandComboBox, BorderLayout.CENTER);
		bandRowPanel.add(bandSpacer, BorderLayout.EAST);
		modeRowPanel.add(modeComboBox, BorderLayout.CENTER);
		modeRowPanel.add(modeSpacer, BorderLayout.EAST);

		contentPanel.add(northPanel, BorderLayout.NORTH);
		contentPanel.add(eastPanel, BorderLayout.EAST);

		// Runs last, after every row is in place, so each new instance lists the frequencies and
		// modes current at its construction.
		populateCombos();
	}

	/**
	 * Fill combos every time the dialog is created.
	 */
	@SuppressWarnings("unchecked")
	private void populateCombos() {
		// The blank entry is added first, so it stays selected until the user picks another, and a
		// caller then reads a single space.
		bandComboBox.addItem(" ");
		// Fetched from FrequenciesKeeper on each construction; the items keep whatever type it
		// returns, and callers see them only through toString.
		Object[] frequencies = FrequenciesKeeper.getActiveFrequencies();
		for (int i = 0; i < frequencies.length; i++) {
			bandComboBox.addItem(frequencies[i]);
		}
		
		modeComboBox.addItem(" ");
		// Modes are listed in the order of the ModesKeeper.modes array.
		for (int i = 0; i < ModesKeeper.modes.length; i++) {
			modeComboBox.addItem(ModesKeeper.modes[i]);
		}
	}

	/**
	 * Close dialog without saving anything.
	 */
	private void cancel(ActionEvent e) {
		// Only disposes; the fields are read solely by the OK listener, so nothing typed here
		// reaches the caller.
		dispose();
	}

}
