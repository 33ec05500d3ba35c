/*
 * Builds a two-tab Swing dialog for print settings and keeps its choices in step with the static
 * fields of PrintingDefaults, which hold the working values and persist them to the profile. On
 * construction the widgets are created, and then initialize pulls orientation, paper size and
 * margins from PrintingDefaults and lists the installed print services. Margins are held in
 * millimetres but shown in centimetres or inches depending on Profile.measurementUnit, so every
 * read divides and every save multiplies by the same factor. Choosing an orientation reloads that
 * orientation's stored margins. OK parses the fields back, writes them into PrintingDefaults and
 * saves them, while Cancel only closes the dialog.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class PrintSetupDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private final JPanel contentPanel = new JPanel();
	/**
	 * Margin inputs in display units: textField is left, textField_1 right, textField_2 top and
	 * textField_3 bottom, matching the labels placed above them in the margins panel.
	 */
	private JTextField textField;
	private JTextField textField_1;
	private JTextField textField_2;
	private JTextField textField_3;

	private JComboBox printerComboBox;
	private JComboBox paperSizeComboBox;
	private JComboBox sourceComboBox;
	private JRadioButton portraitRadio;
	private JRadioButton landscapeRadio;
	private JRadioButton reverseLandscapeRadio;
	private JTextField copiesField;

	private JTextField fromPageField;
	private JTextField toPageField;
	private JRadioButton allPagesRadio;
	private JRadioButton pagesRadio;

	/**
	 * Working orientation as a PageFormat constant. The radio handlers change it, and onOkClicked
	 * sets it again from the selected radio before saving.
	 */
	private int orientation;
	private boolean isA4;
	/**
	 * Margins in millimetres, loaded by reloadMargins and overwritten by onOkClicked only for
	 * fields whose text parses as a number.
	 */
	private double leftMargin, rightMargin, topMargin, bottomMargin;

	/**
	 * Set in initialize. Its saveToProfile builds the stored string from the static
	 * PrintingDefaults fields, so saveToProfile here must copy into those statics first.
	 */
	PrintingDefaults pd;

	/**
	 * Create the dialog.
	 */
	public PrintSetupDialog(Frame ownerFrame, String title, boolean modal) {
		super(ownerFrame, title, modal);
		// An exception while building is only printed. In that case pack is skipped and the dialog
		// keeps whatever widgets were created before the failure.
		try {
			initComponents();
			pack();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initComponents() throws Exception {
		setTitle("jLog Print Setup");
		// pack in the constructor later replaces this size with one taken from preferred sizes
		// such as the tabbed pane's 500 by 325.
		setBounds(100, 100, 510, 391);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		contentPanel.setLayout(new BorderLayout(0, 0));
		
				JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
				tabbedPane.setPreferredSize(new Dimension(500, 325));
				tabbedPane.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
				contentPanel.add(tabbedPane);
				
				JPanel panel = new JPanel();
				tabbedPane.addTab("General", null, panel, null);
				panel.setLayout(new BorderLayout(0, 0));
				
				JPanel panel_1 = new JPanel();
				panel_1.setBorder(new TitledBorder(null, "Print Service", TitledBorder.LEADING, TitledBorder.TOP, null, null));
				panel_1.setPreferredSize(new Dimension(10, 145));
				panel.add(panel_1, BorderLayout.NORTH);
				// Null layout: this panel and the other titled panels place each child by its own
				// setBounds, so moving or resizing a control means editing its coordinates by
				// hand.
				panel_1.setLayout(null);
				
				JLabel label_9 = new JLabel("Name");
				label_9.setBounds(39, 22, 36, 22);
				label_9.setHorizontalAlignment(SwingConstants.TRAILING);
				panel_1.add(label_9);
				
				printerComboBox = new JComboBox();
				printerComboBox.setBounds(87, 23, 258, 22);
				panel_1.add(printerComboBox);
				
				JLabel label_10 = new JLabel("Status");
				label_10.setBounds(14, 44, 61, 29);
				label_10.setHorizontalAlignment(SwingConstants.TRAILING);
				panel_1.add(label_10);
				
				JLabel label_11 = new JLabel("Type");
				label_11.setHorizontalAlignment(SwingConstants.TRAILING);
				label_11.setBounds(14, 73, 61, 29);
				panel_1.add(label_11);
				
				JLabel label_12 = new JLabel("Info");
				label_12.setHorizontalAlignment(SwingConstants.TRAILING);
				label_12.setBounds(14, 102, 61, 29);
				panel_1.add(label_12);
				
				JButton properties_Btn = new JButton("Properties");
				// Disabled, with no listener. The print range and copies controls below are also
				// disabled, so they only display their initial values.
				properties_Btn.setEnabled(false);
				properties_Btn.setBounds(350, 20, 117, 29);
				panel_1.add(properties_Btn);
				
				JPanel panel_2 = new JPanel();
				panel_2.setBorder(new TitledBorder(null, "Print Range", TitledBorder.LEADING, TitledBorder.TOP, null, null));
				panel_2.setPreferredSize(new Dimension(250, 10));
				panel.add(panel_2, BorderLayout.WEST);
				panel_2.setLayout(null);
				
				allPagesRadio = new JRadioButton("All");
				allPagesRadio.setEnabled(false);
				allPagesRadio.setBounds(24, 34, 83, 23);
				panel_2.add(allPagesRadio);
				
				pagesRadio = new JRadioButton("Pages");
				pagesRadio.setEnabled(false);
				pagesRadio.setBounds(24, 76, 83, 23);
				panel_2.add(pagesRadio);
				
				ButtonGroup btGrp = new ButtonGroup();
				btGrp.add(allPagesRadio);
				btGrp.add(pagesRadio);
				allPagesRadio.setSelected(true);
				
				fromPageField = new JTextField();
				fromPageField.setEnabled(false);
				fromPageField.setBounds(108, 74, 45, 28);
				panel_2.add(fromPageField);
				fromPageField.setColumns(10);
				fromPageField.setText("1");
				
				JLabel label_13 = new JLabel("To");
				label_13.setBounds(159, 80, 25, 16);
				panel_2.add(label_13);
				
				toPageField = new JTextField();
				toPageField.setEnabled(false);
				toPageField.setBounds(186, 74, 45, 28);
				panel_2.add(toPageField);
				toPageField.setColumns(10);
				toPageField.setText("1");
				
				JPanel panel_3 = new JPanel();
				panel_3.setBorder(new TitledBorder(null, "Copies", TitledBorder.LEADING, TitledBorder.TOP, null, null));
				panel_3.setPreferredSize(new Dimension(210, 10));
				panel.add(panel_3, BorderLayout.EAST);
				panel_3.setLayout(null);
				
				JLabel label_14 = new JLabel("Number of copies:");
				label_14.setBounds(16, 43, 129, 16);
				panel_3.add(label_14);
				
				copiesField = new JTextField();
				copiesField.setEnabled(false);
				copiesField.setBounds(147, 37, 35, 28);
				panel_3.add(copiesField);
				copiesField.setColumns(10);
				copiesField.setText("1");
				
				JPanel panel_4 = new JPanel();
				tabbedPane.addTab("Page Setup", null, panel_4, null);
				panel_4.setLayout(new BorderLayout(10, 10));
				
				JPanel panel_5 = new JPanel();
				panel_4.add(panel_5, BorderLayout.NORTH);
				panel_5.setBorder(new TitledBorder(null, "Media", TitledBorder.LEADING, TitledBorder.TOP, null, null));
				panel_5.setPreferredSize(new Dimension(10, 100));
				panel_5.setLayout(null);
				
				JLabel label_15 = new JLabel("Size:");
				label_15.setHorizontalAlignment(SwingConstants.RIGHT);
				label_15.setBounds(20, 27, 61, 16);
				panel_5.add(label_15);
				
				JLabel label_16 = new JLabel("Source:");
				label_16.setHorizontalAlignment(SwingConstants.RIGHT);
				label_16.setBounds(20, 67, 61, 16);
				panel_5.add(label_16);
				
				paperSizeComboBox = new JComboBox();
				// This listener also fires when initialize adds the first item, because an empty
				// combo box selects, and reports, the first item added to it.
				paperSizeComboBox.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						onPaperSizeChanged(arg0);
					}
				});
				paperSizeComboBox.setBounds(93, 23, 322, 27);
				panel_5.add(paperSizeComboBox);
				
				sourceComboBox = new JComboBox();
				sourceComboBox.setEnabled(false);
				sourceComboBox.setBounds(93, 63, 322, 27);
				panel_5.add(sourceComboBox);
				
				JPanel panel_6 = new JPanel();
				panel_6.setBorder(new TitledBorder(null, "Orientation", TitledBorder.LEADING, TitledBorder.TOP, null, null));
				panel_6.setPreferredSize(new Dimension(260, 10));
				panel_4.add(panel_6, BorderLayout.WEST);
				panel_6.setLayout(null);
				
				portraitRadio = new JRadioButton("Portrait");
				// Only user clicks reach these listeners. setSelected in initialize changes the
				// selection without firing an ActionEvent, which is why initialize loads the
				// margins itself.
				portraitRadio.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						onPortraitSelected(arg0);
					}
				});
				portraitRadio.setBounds(90, 26, 151, 23);
				panel_6.add(portraitRadio);
				
				landscapeRadio = new JRadioButton("Landscape");
				landscapeRadio.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						onLandscapeSelected(arg0);
					}
				});
				landscapeRadio.setBounds(90, 71, 151, 23);
				panel_6.add(landscapeRadio);
				
				reverseLandscapeRadio = new JRadioButton("Reverse landscape");
				reverseLandscapeRadio.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent arg0) {
						onReverseLandscapeSelected(arg0);
					}
				});
				reverseLandscapeRadio.setBounds(90, 116, 151, 23);
				panel_6.add(reverseLandscapeRadio);
				
				ButtonGroup btGrp2 = new ButtonGroup();
				btGrp2.add(portraitRadio);
				btGrp2.add(landscapeRadio);
				btGrp2.add(reverseLandscapeRadio);
				portraitRadio.setSelected(true);
				
				JPanel panel_7 = new JPanel();
				// The unit counts as metric when the profile's unit is "km". The panel title then
				// reads cm, otherwise inch. reloadMargins and onOkClicked use the same test to
				// pick 10 or 25.4 as the factor between the field values and millimetres.
				boolean metric = Profile.measurementUnit.equals("km");				
				panel_7.setBorder(new TitledBorder(null, 
						("Margins ("+(metric ? "cm": "inch")+")"), TitledBorder.LEADING, TitledBorder.TOP, null, null));
				panel_7.setPreferredSize(new Dimension(180, 10));
				panel_4.add(panel_7, BorderLayout.EAST);
				panel_7.setLayout(null);
				
				textField = new JTextField();
				textField.setBounds(18, 51, 60, 28);
				panel_7.add(textField);
				textField.setColumns(10);
				
				textField_1 = new JTextField();
				textField_1.setColumns(10);
				textField_1.setBounds(95, 51, 60, 28);
				panel_7.add(textField_1);
				
				textField_2 = new JTextField();
				textField_2.setColumns(10);
				textField_2.setBounds(18, 112, 60, 28);
				panel_7.add(textField_2);
				
				textField_3 = new JTextField();
				textField_3.setColumns(10);
				textField_3.setBounds(95, 112, 60, 28);
				panel_7.add(textField_3);
				
				JLabel label_17 = new JLabel("Left");
				label_17.setBounds(18, 35, 61, 16);
				
				panel_7.add(label_17);
				
				JLabel label_18 = new JLabel("Right");
				label_18.setBounds(95, 35, 61, 16);
				panel_7.add(label_18);
				
				JLabel label_19 = new JLabel("Top");
				label_19.setBounds(18, 96, 61, 16);
				panel_7.add(label_19);
				
				JLabel label_20 = new JLabel("Bottom");
				label_20.setBounds(95, 96, 61, 16);
				panel_7.add(label_20);
		
		JPanel buttonPane = new JPanel();
		
		new JPanel();
		
		buttonPane.setLayout(new FlowLayout(FlowLayout.TRAILING));
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		
		JButton okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				onOkClicked(arg0);
			}
		});
		okButton.setPreferredSize(new Dimension(110, 29));
		okButton.setActionCommand("OK");
		buttonPane.add(okButton);
		// Pressing Enter in the dialog triggers OK, which saves the settings.
		getRootPane().setDefaultButton(okButton);
		
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				onCancelClicked(arg0);
			}
		});
		cancelButton.setPreferredSize(new Dimension(110, 29));
		cancelButton.setActionCommand("Cancel");
		buttonPane.add(cancelButton);
		
		// initialize runs last because it fills and selects widgets that must already exist, such
		// as paperSizeComboBox, the radios and the margin fields.
		initialize();
	}

	/**
	 * Rounds to two decimal places.
	 */
	static double round(double x) {
		// Scales by 100 before Math.round and divides back. For example, 0.787 becomes 78.7, then
		// 79, then 0.79. The cast keeps the division in floating point.
		return (double) Math.round((x * 100)) / 100;
	}

	void initialize() {
		// Only the first PrintingDefaults ever built probes the default printer's paper. Later
		// instances leave the statics as they are, so the values come from whatever was last
		// loaded or saved.
		pd = new PrintingDefaults();

		isA4 = PrintingDefaults.isA4;
		orientation = PrintingDefaults.orientation;
		if (orientation == PageFormat.PORTRAIT) {			
			portraitRadio.setSelected(true);
		} else if (orientation == PageFormat.LANDSCAPE) {			
			landscapeRadio.setSelected(true);
		} else if (orientation == PageFormat.REVERSE_LANDSCAPE) {			
			reverseLandscapeRadio.setSelected(true);
		}

		// Must come after orientation is set, because it loads the margins stored for that
		// orientation.
		reloadMargins();

		// These strings matter: onOkClicked looks for "letter" and "a4" in the lowercased
		// selection to set isA4.
		paperSizeComboBox.addItem("A4");
		paperSizeComboBox.addItem("Letter");
		if (!isA4) {
			paperSizeComboBox.setSelectedItem("Letter");
		}

		// Only the service names are added. A null or empty result leaves the combo box empty.
		PrintService[] ps = PrinterJob.lookupPrintServices();
		if (ps != null && ps.length > 0) {
			for (int i = 0; i < ps.length; i++) {
				printerComboBox.addItem(ps[i].getName());
			}
		}

		if (orientation == PageFormat.PORTRAIT) {
			portraitRadio.setSelected(true);
		} else if (orientation == PageFormat.LANDSCAPE) {
			landscapeRadio.setSelected(true);
		} else if (orientation == PageFormat.REVERSE_LANDSCAPE) {
			reverseLandscapeRadio.setSelected(true);
		}
	}

	/**
	 * Loads the margins (stored in mm) for the current orientation and shows
	 * them in cm or inches.
	 */
	void reloadMargins() {
		// Resets the PrintingDefaults margins to this orientation's defaults and then to its
		// profile values. A stored ori entry may also replace PrintingDefaults.orientation, but
		// this dialog's own orientation field stays as it is.
		PrintingDefaults.readFromProfile(orientation);
		boolean metric = Profile.measurementUnit.equals("km");				

		leftMargin = PrintingDefaults.leftMargin;
		// Example: 20 mm shows as 2.0 in cm, or as 20/25.4 = 0.787, rounded to 0.79, in inches.
		textField.setText((new Double(round(leftMargin/(metric ? 10:25.4)))).toString());
		rightMargin = PrintingDefaults.rightMargin;
		textField_1.setText((new Double(round(rightMargin/(metric ? 10:25.4)))).toString());
		topMargin = PrintingDefaults.topMargin;
		textField_2.setText((new Double(round(topMargin/(metric ? 10:25.4)))).toString());
		bottomMargin = PrintingDefaults.bottomMargin;
		textField_3.setText((new Double(round(bottomMargin/(metric ? 10:25.4)))).toString());
	}

	@SuppressWarnings("unused")
	private void onPortraitSelected(ActionEvent ae) {
		orientation = PageFormat.PORTRAIT;
		PrintingDefaults.readFromProfile(orientation);
		reloadMargins();
	}
	@SuppressWarnings("unused")
	private void onLandscapeSelected(ActionEvent ae) {
		orientation = PageFormat.LANDSCAPE;
		PrintingDefaults.readFromProfile(orientation);
		reloadMargins();
	}
	@SuppressWarnings("unused")
	private void onReverseLandscapeSelected(ActionEvent ae) {
		orientation = PageFormat.REVERSE_LANDSCAPE;
		PrintingDefaults.readFromProfile(orientation);
		reloadMargins();
	}
	@SuppressWarnings("unused")
	private void onPaperSizeChanged(ActionEvent ae) {
	}

	@SuppressWarnings("unused")
	private void onOkClicked(ActionEvent ae) {
		// The orientation is taken from the radio state rather than the field, so the saved value
		// matches what is shown.
		if (portraitRadio.isSelected()) {
			orientation = PageFormat.PORTRAIT;
		} else if (landscapeRadio.isSelected()) {
			orientation = PageFormat.LANDSCAPE;
		} else if (reverseLandscapeRadio.isSelected()) {
			orientation = PageFormat.REVERSE_LANDSCAPE;
		}
		// A selection containing neither name counts as Letter.
		String s = ((String) paperSizeComboBox.getSelectedItem()).toLowerCase();
		if (s.indexOf("letter") >= 0) {
			isA4 = false;
		} else if (s.indexOf("a4") >= 0) {
			isA4 = true;
		} else {
			isA4 = false;
		}

		boolean metric = Profile.measurementUnit.equals("km");				

		// Text that is not a number keeps the millimetre value last loaded for that side. For
		// example, 2 in cm becomes 20 mm and 1 in inches becomes 25.4 mm. An untouched inch field
		// shown as 0.79 comes back as 20.066 mm.
		try {
			leftMargin = Double.parseDouble(textField.getText())
						*(metric ? 10:25.4);
		} catch (NumberFormatException nfe) {
		}
		try {
			rightMargin = Double.parseDouble(textField_1.getText())
							*(metric ? 10:25.4);
		} catch (NumberFormatException nfe) {
		}
		try {
			topMargin = Double.parseDouble(textField_2.getText())
							*(metric ? 10:25.4);
		} catch (NumberFormatException nfe) {
		}
		try {
			bottomMargin = Double.parseDouble(textField_3.getText())
							*(metric ? 10:25.4);
		} catch (NumberFormatException nfe) {
		}

		// Saving happens before dispose, so the profile holds the new values once the dialog
		// closes.
		saveToProfile();

		dispose();
		
	}
	
	@SuppressWarnings("unused")
	private void onCancelClicked(ActionEvent ae) {
		// Nothing is written to the profile. However, an orientation picked before cancelling has
		// already been loaded into the static PrintingDefaults fields by readFromProfile.
		dispose();
	}

	void saveToProfile() {
		// All six statics must be set before pd.saveToProfile, which builds the profile string
		// from them alone and files it under PrintingDefaults.orientation.
		PrintingDefaults.orientation = orientation;
		PrintingDefaults.isA4 = isA4;
		PrintingDefaults.leftMargin = leftMargin;
		PrintingDefaults.rightMargin = rightMargin;
		PrintingDefaults.topMargin = topMargin;
		PrintingDefaults.bottomMargin = bottomMargin;
		pd.saveToProfile();
	}
	
}
