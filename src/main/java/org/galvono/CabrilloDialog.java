/*
 * Collects the header fields of a Cabrillo contest log in a Swing dialog, keeps a reusable copy of
 * them in a header file, and exports the main log table as a Cabrillo file. The constructor builds
 * the component tree in initLayout, which ends by calling populate to fill the choice lists and
 * prefill callsign, operator and name from the profile. Save writes the header through writeHeader
 * plus an END-OF-LOG line to HEADER_FILE, Load reads that file back through readHeader, and OK
 * runs saveLog, which writes the header followed by one QSO line per non-empty table row. The QSO
 * helpers write through the out field, which only saveLog assigns, and saveLog needs setExportFile
 * to have been called first.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

import org.galvono.common.Tokenizer;

public class CabrilloDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * The single header file read by Load and written by Save; the name is appended directly to
	 * JLog.savePath, so that value must end with a separator for the file to land inside that
	 * directory.
	 */
	private static final String HEADER_FILE = JLog.savePath + "cab-hdr.cbr";

	/**
	 * Target of writeFrequency, writeMode, writeDate, writeTime and writeField; only saveLog
	 * assigns it, so those helpers throw a NullPointerException if called before the first export.
	 * writeHeader takes its own parameter of the same name and does not use this field.
	 */
	private DataOutput out;
	/**
	 * Path of the Cabrillo file saveLog creates; it stays null until setExportFile is called, and
	 * then opening the stream throws and the error is shown in a message box.
	 */
	private String exportFile;

	private JPanel mainPanel = new JPanel();
	private JPanel buttonPanel = new JPanel();
	JButton okButton = new JButton();
	private JPanel centerPanel = new JPanel();
	private BorderLayout borderLayout = new BorderLayout();
	private JPanel westPanel = new JPanel();
	private JPanel eastPanel = new JPanel();
	private JPanel northPanel = new JPanel();
	private JPanel sectionsPanel = new JPanel();
	private JLabel categoryLabel = new JLabel();
	private JPanel categoryOverlayPanel = new JPanel();
	private JLabel categoryOverlayLabel = new JLabel();
	private JPanel clubPanel = new JPanel();
	private JLabel clubLabel = new JLabel();
	private JPanel contestPanel = new JPanel();
	private JLabel contestLabel = new JLabel();
	private FlowLayout northLayout = new FlowLayout();
	private FlowLayout sectionsLayout = new FlowLayout();
	private FlowLayout categoryOverlayLayout = new FlowLayout();
	private FlowLayout clubLayout = new FlowLayout();
	private FlowLayout contestLayout = new FlowLayout();
	private JComboBox overlayCombo = new JComboBox();
	private JTextField clubField = new JTextField();
	private JComboBox contestCombo = new JComboBox();
	private JPanel namePanel = new JPanel();
	private JLabel nameLabel = new JLabel();
	private JTextField nameField = new JTextField();
	private JPanel addressPanel = new JPanel();
	private JLabel addressLabel = new JLabel();
	private FlowLayout addressLayout = new FlowLayout();
	private FlowLayout nameLayout = new FlowLayout();
	private JPanel operatorPanel = new JPanel();
	private JLabel operatorLabel = new JLabel();
	private JTextField operatorField = new JTextField();
	private FlowLayout operatorLayout = new FlowLayout();
	private JPanel soapboxPanel = new JPanel();
	private FlowLayout soapboxLayout = new FlowLayout();
	private JLabel soapboxLabel = new JLabel();
	private JComboBox bandCombo = new JComboBox();
	private JComboBox powerCombo = new JComboBox();
	private JComboBox modeCombo = new JComboBox();
	private JPanel callsignPanel = new JPanel();
	private JLabel callsignLabel = new JLabel();
	private JTextField callsignField = new JTextField();
	private FlowLayout callsignLayout = new FlowLayout();
	private JScrollPane soapboxScrollPane = new JScrollPane();
	private JTextPane soapboxPane = new JTextPane();
	private JPanel addressFieldsPanel = new JPanel();
	private JTextField addressField1 = new JTextField();
	private JTextField addressField2 = new JTextField();
	private JTextField addressField3 = new JTextField();
	private JTextField addressField4 = new JTextField();
	JButton cancelButton = new JButton();
	private JButton loadButton = new JButton();
	private JButton saveButton = new JButton();
	private JPanel claimedPanel = new JPanel();
	private JLabel claimedLabel = new JLabel();
	private JTextField claimedField = new JTextField();
	private FlowLayout claimedLayout = new FlowLayout();
	private JComboBox categoryCombo = new JComboBox();
	private FlowLayout sectionLayout = new FlowLayout();
	private JPanel sectionPanel = new JPanel();
	private JLabel sectionLabel = new JLabel();
	private JComboBox sectionCombo = new JComboBox();
	private VerticalFlowLayout centerLayout = new VerticalFlowLayout();
	private VerticalFlowLayout addressFieldsLayout = new VerticalFlowLayout();
	private JPanel categoryPanel = new JPanel();
	private JComboBox secondOverlayCombo = new JComboBox();
	private VerticalFlowLayout categoryLayout = new VerticalFlowLayout();

	public CabrilloDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		// Any exception during layout or populate, for example from the MainLogFrame statics that
		// populate reads, is only printed; pack is then skipped and the dialog may be partly
		// built.
		try {
			this.initLayout();
			pack();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public CabrilloDialog() {
		this(null, "", false);
	}

	/**
	 * Sets sizes, texts, tooltips and listeners first, then nests the panels: the buttons in the
	 * south, the labelled rows in the centre, and empty spacer panels on the other three sides.
	 */
	private void initLayout() throws Exception {
		mainPanel.setLayout(borderLayout);
		okButton.setPreferredSize(new Dimension(85, 27));
		okButton.setToolTipText("Save header and log in Cabrillo format");
		okButton.setText("OK");
		// OK runs the full export; Save and Load below touch only the header file, and Cancel just
		// closes the dialog.
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				CabrilloDialog.this.saveLog(actionEvent);
			}
		});
		centerPanel.setLayout(centerLayout);
		mainPanel.setMinimumSize(new Dimension(275, 175));
		mainPanel.setPreferredSize(new Dimension(400, 545));
		northPanel.setLayout(northLayout);
		sectionsPanel.setPreferredSize(new Dimension(365, 95));
		sectionsPanel.setLayout(sectionsLayout);
		categoryLabel.setPreferredSize(new Dimension(120, 17));
		categoryLabel.setText("Category");
		categoryOverlayPanel.setPreferredSize(new Dimension(365, 30));
		categoryOverlayPanel.setLayout(categoryOverlayLayout);
		categoryOverlayLabel.setPreferredSize(new Dimension(120, 17));
		categoryOverlayLabel.setText("Category overlay");
		clubPanel.setPreferredSize(new Dimension(365, 32));
		clubPanel.setLayout(clubLayout);
		clubLabel.setPreferredSize(new Dimension(120, 17));
		clubLabel.setText("Club");
		contestPanel.setPreferredSize(new Dimension(365, 30));
		contestPanel.setLayout(contestLayout);
		contestLabel.setPreferredSize(new Dimension(120, 17));
		contestLabel.setText("Contest name");
		northLayout.setAlignment(FlowLayout.LEFT);
		northLayout.setHgap(20);
		northLayout.setVgap(20);
		sectionsLayout.setAlignment(FlowLayout.LEFT);
		sectionsLayout.setHgap(3);
		sectionsLayout.setVgap(2);
		categoryOverlayLayout.setAlignment(FlowLayout.LEFT);
		clubLayout.setAlignment(FlowLayout.LEFT);
		contestLayout.setAlignment(FlowLayout.LEFT);
		overlayCombo.setAutoscrolls(true);
		overlayCombo.setPreferredSize(new Dimension(112, 25));
		// Editable combos accept typed values that are not in their lists, and writeHeader writes
		// whatever text is selected.
		overlayCombo.setEditable(true);
		overlayCombo.setEditable(true);
		clubField.setPreferredSize(new Dimension(225, 27));
		contestCombo.setAutoscrolls(true);
		contestCombo.setPreferredSize(new Dimension(225, 25));
		contestCombo.setEditable(true);
		namePanel.setPreferredSize(new Dimension(365, 32));
		namePanel.setLayout(nameLayout);
		nameLabel.setPreferredSize(new Dimension(120, 17));
		nameLabel.setText("Name");
		nameField.setPreferredSize(new Dimension(225, 27));
		addressPanel.setPreferredSize(new Dimension(365, 85));
		addressPanel.setLayout(addressLayout);
		addressLabel.setPreferredSize(new Dimension(115, 83));
		addressLabel.setText("Address");
		addressLabel.setVerticalAlignment(SwingConstants.TOP);
		addressLayout.setAlignment(FlowLayout.LEFT);
		addressLayout.setVgap(0);
		nameLayout.setAlignment(FlowLayout.LEFT);
		operatorPanel.setPreferredSize(new Dimension(365, 32));
		operatorPanel.setLayout(operatorLayout);
		operatorLabel.setPreferredSize(new Dimension(120, 17));
		operatorLabel.setText("Operator(s)");
		operatorField.setPreferredSize(new Dimension(225, 27));
		operatorField.setToolTipText("Callsigns (use a blank as separator)");
		operatorLayout.setAlignment(FlowLayout.LEFT);
		soapboxPanel.setPreferredSize(new Dimension(365, 55));
		soapboxPanel.setLayout(soapboxLayout);
		soapboxLabel.setPreferredSize(new Dimension(120, 45));
		soapboxLabel.setText("Soapbox");
		soapboxLabel.setVerticalAlignment(SwingConstants.TOP);
		soapboxLayout.setAlignment(FlowLayout.LEFT);
		bandCombo.setAutoscrolls(true);
		bandCombo.setPreferredSize(new Dimension(230, 25));
		bandCombo.setEditable(true);
		powerCombo.setAutoscrolls(true);
		powerCombo.setPreferredSize(new Dimension(230, 25));
		powerCombo.setEditable(true);
		modeCombo.setAutoscrolls(true);
		modeCombo.setPreferredSize(new Dimension(230, 23));
		modeCombo.setToolTipText("Used in multi-mode contests only");
		modeCombo.setEditable(true);
		northPanel.setPreferredSize(new Dimension(40, 5));
		callsignPanel.setPreferredSize(new Dimension(365, 32));
		callsignPanel.setLayout(callsignLayout);
		callsignLabel.setPreferredSize(new Dimension(120, 17));
		callsignLabel.setText("Callsign");
		callsignField.setPreferredSize(new Dimension(225, 27));
		callsignLayout.setAlignment(FlowLayout.LEFT);
		westPanel.setPreferredSize(new Dimension(15, 10));
		soapboxScrollPane.setAutoscrolls(true);
		soapboxScrollPane.setPreferredSize(new Dimension(225, 45));
		soapboxPane.setPreferredSize(null);
		soapboxPane.setToolTipText("Comments");
		soapboxPane.setMinimumSize(new Dimension(0, 0));
		addressField1.setPreferredSize(new Dimension(230, 27));
		addressField2.setPreferredSize(new Dimension(230, 27));
		addressField3.setPreferredSize(new Dimension(230, 27));
		addressFieldsPanel.setLayout(addressFieldsLayout);
		addressFieldsPanel.setPreferredSize(new Dimension(235, 90));
		addressField4.setPreferredSize(new Dimension(230, 21));
		cancelButton.setPreferredSize(new Dimension(95, 27));
		cancelButton.setToolTipText("Cancel operation (don't save)");
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				CabrilloDialog.this.cancel(actionEvent);
			}
		});
		loadButton.setPreferredSize(new Dimension(85, 27));
		loadButton.setToolTipText("Load previously saved header");
		loadButton.setText("Load");
		loadButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				CabrilloDialog.this.loadHeader(actionEvent);
			}
		});
		saveButton.setPreferredSize(new Dimension(85, 27));
		saveButton.setToolTipText("Save entry");
		saveButton.setText("Save");
		saveButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				CabrilloDialog.this.saveHeader(actionEvent);
			}
		});
		buttonPanel.setPreferredSize(new Dimension(323, 38));
		claimedPanel.setPreferredSize(new Dimension(365, 32));
		claimedPanel.setLayout(claimedLayout);
		claimedLabel.setPreferredSize(new Dimension(120, 17));
		claimedLabel.setText("Claimed score");
		claimedField.setPreferredSize(new Dimension(225, 27));
		claimedLayout.setAlignment(FlowLayout.LEFT);
		// sectionCombo and categoryCombo are left non-editable, so only listed entries can be
		// chosen, and a value from readHeader that is not in their list leaves the selection
		// unchanged.
		sectionCombo.setAutoscrolls(true);
		sectionCombo.setPreferredSize(new Dimension(230, 25));
		sectionLayout.setAlignment(FlowLayout.LEFT);
		sectionPanel.setPreferredSize(new Dimension(365, 30));
		sectionPanel.setLayout(sectionLayout);
		sectionLabel.setPreferredSize(new Dimension(120, 17));
		sectionLabel.setText("ARRL Section");
		centerPanel.setPreferredSize(new Dimension(3910, 80));
		secondOverlayCombo.setAutoscrolls(true);
		secondOverlayCombo.setPreferredSize(new Dimension(110, 25));
		secondOverlayCombo.setEditable(true);
		centerLayout.setVgap(1);
		addressFieldsLayout.setVgap(0);
		categoryPanel.setPreferredSize(new Dimension(235, 95));
		categoryPanel.setLayout(categoryLayout);
		categoryCombo.setPreferredSize(new Dimension(230, 25));
		categoryLayout.setVgap(2);

		getContentPane().add(mainPanel);

		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(saveButton, null);
		buttonPanel.add(loadButton, null);
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);

		mainPanel.add(centerPanel, BorderLayout.CENTER);

		centerPanel.add(contestPanel, null);
		contestPanel.add(contestLabel, null);
		contestPanel.add(contestCombo, null);

		centerPanel.add(sectionsPanel, null);
		sectionsPanel.add(categoryLabel, null);
		sectionsPanel.add(categoryPanel, null);
		categoryPanel.add(categoryCombo, null);
		categoryPanel.add(bandCombo, null);
		categoryPanel.add(powerCombo, null);
		categoryPanel.add(modeCombo, null);

		centerPanel.add(categoryOverlayPanel, null);
		categoryOverlayPanel.add(categoryOverlayLabel, null);
		categoryOverlayPanel.add(overlayCombo, null);
		categoryOverlayPanel.add(secondOverlayCombo, null);

		centerPanel.add(claimedPanel, null);
		claimedPanel.add(claimedLabel, null);
		claimedPanel.add(claimedField, null);

		centerPanel.add(clubPanel, null);
		clubPanel.add(clubLabel, null);
		clubPanel.add(clubField, null);

		centerPanel.add(callsignPanel, null);
		callsignPanel.add(callsignLabel, null);
		callsignPanel.add(callsignField, null);

		centerPanel.add(operatorPanel, null);
		operatorPanel.add(operatorLabel, null);
		operatorPanel.add(operatorField, null);

		centerPanel.add(namePanel, null);
		namePanel.add(nameLabel, null);
		namePanel.add(nameField, null);

		centerPanel.add(addressPanel, null);
		addressPanel.add(addressLabel, null);
		addressPanel.add(addressFieldsPanel, null);
		addressFieldsPanel.add(addressField1, null);
		addressFieldsPanel.add(addressField2, null);
		addressFieldsPanel.add(addressField3, null);
		addressFieldsPanel.add(addressField4, null);

		centerPanel.add(sectionPanel, null);
		sectionPanel.add(sectionLabel, null);
		sectionPanel.add(sectionCombo, null);

		centerPanel.add(soapboxPanel, null);
		soapboxPanel.add(soapboxLabel, null);
		soapboxPanel.add(soapboxScrollPane, null);
		// The soapbox pane sits inside a scroll pane so longer text scrolls within the fixed 225
		// by 45 area.
		soapboxScrollPane.getViewport().add(soapboxPane, null);

		mainPanel.add(westPanel, BorderLayout.WEST);
		mainPanel.add(eastPanel, BorderLayout.EAST);
		mainPanel.add(northPanel, BorderLayout.NORTH);

		// populate needs the combos and text fields created above; because it overwrites callsign,
		// operator and name with profile values, it must run before any Load.
		this.populate();
	}

	/**
	 * The first entry added to each list becomes its initial selection, so a fresh dialog shows
	 * SINGLE-OP, ALL, HIGH, no mode, no overlays, ARRL-DX-CW and no section.
	 */
	private void populate() {
		categoryCombo.addItem("SINGLE-OP");
		categoryCombo.addItem("SINGLE-OP-ASSISTED");
		categoryCombo.addItem("SINGLE-OP-ASSISTED ALL LOW");
		categoryCombo.addItem("SINGLE-OP-ASSISTED ALL HIGH");
		categoryCombo.addItem("MULTI-ONE");
		categoryCombo.addItem("MULTI-TWO");
		categoryCombo.addItem("MULTI-MULTI");
		categoryCombo.addItem("SCHOOL-CLUB");
		categoryCombo.addItem("CHECKLOG");
		// Nine rows show all nine categories without a scrollbar.
		categoryCombo.setMaximumRowCount(9);
		bandCombo.addItem("ALL");
		bandCombo.addItem("160M");
		bandCombo.addItem("80M");
		bandCombo.addItem("40M");
		bandCombo.addItem("20M");
		bandCombo.addItem("15M");
		bandCombo.addItem("10M");
		powerCombo.addItem("HIGH");
		powerCombo.addItem("LOW");
		powerCombo.addItem("QRP");
		// The empty first entry means "not set"; writeHeader treats an empty entry as not set.
		modeCombo.addItem("");
		modeCombo.addItem("CW");
		modeCombo.addItem("SSB");
		modeCombo.addItem("MIXED");

		// An empty overlay entry is the default; writeHeader omits the CATEGORY-OVERLAY line while
		// both overlay combos stay empty.
		overlayCombo.addItem("");
		overlayCombo.addItem("ROOKIE");
		overlayCombo.addItem("BAND-LIMITED");
		overlayCombo.addItem("TB-WIRES");

		secondOverlayCombo.addItem("");
		secondOverlayCombo.addItem("ROOKIE");
		secondOverlayCombo.addItem("BAND-LIMITED");
		secondOverlayCombo.addItem("TB-WIRES");

		contestCombo.addItem("ARRL-DX-CW");
		contestCombo.addItem("ARRL-DX-SSB");
		contestCombo.addItem("CQ-WPX-CW");
		contestCombo.addItem("CQ-WPX-SSB");
		contestCombo.addItem("CQ-WW-CW");
		contestCombo.addItem("CQ-WW-SSB");
		contestCombo.addItem("IRAU-HF");

		// Section names come from the shared sections table model, which must be set up before the
		// dialog is built.
		String[] arrl_Sections = MainLogFrame.sectionsTableModel.getARRL_Sections();

		// The empty entry leaves no section selected by default; writeHeader still writes an
		// ARRL-SECTION line from whatever getShort returns for it.
		sectionCombo.addItem("");
		for (int i = 0; i < arrl_Sections.length; i++) {
			sectionCombo.addItem(arrl_Sections[i]);
		}
		// Prepopulate
		String callsign = MainLogFrame.profile.getCallsign();
		callsignField.setText(callsign);
		// The own callsign also fills the operator list; further operators are added
		// blank-separated, as the field's tooltip asks.
		operatorField.setText(callsign);
		nameField.setText(MainLogFrame.profile.getUserName());
	} // populate

	/**
	 * Writes the date from ADIF_ExportImport.dateToInt followed by a blank. Null writes nothing.
	 */
	private void writeDate(String date) throws IOException {
		if (date != null) {
			String int_date;
			int_date = ADIF_ExportImport.dateToInt(date);
			out.writeBytes(int_date + " ");
		}
	}

	/**
	 * Turns a five-character time into four by dropping its third character, so 12:34 becomes
	 * 1234, and copies four-character times as they are. Any other length writes no digits but
	 * still the trailing blank, while null writes nothing at all, so the columns after it shift.
	 */
	private void writeTime(String time) throws IOException {
		if (time == null) {
			return;
		}

		if (time.length() == 5) {
			String time2 = time.substring(0, 2) + time.substring(3, 5);
			out.writeBytes(time2);
		} else if (time.length() == 4) {
			out.writeBytes(time);
		}
		out.writeBytes(" ");
	}

	/**
	 * Writes field cut to maxlen characters and padded with blanks to maxlen plus one, so each
	 * call fills a fixed column followed by one separating blank. With maxlen 3, 599 becomes 599
	 * plus one blank, 5 becomes 5 plus three blanks, and 12345 becomes 123 plus one blank. A null
	 * field writes nothing, so later columns of that QSO line move left.
	 */
	private void writeField(int maxlen, String field) throws IOException {
		int blanks;

		if (field != null) {
			if (field.length() > maxlen) {
				field = field.substring(0, maxlen);
			}
			out.writeBytes(field);
			blanks = maxlen - field.length() + 1;
			while (blanks > 0) {
				out.writeBytes(" ");
				blanks--;
			}
		}
	}

	/**
	 * Converts a band given in MHz to kHz and right-aligns it in five columns plus a blank. The
	 * three fractional bands are matched with a comma or a dot, so 3,5 gives 3500, written with a
	 * leading blank; any other text is parsed as a whole number, so 14 gives 14000 and 7 gives
	 * 7000.
	 */
	private void writeFrequency(String freq) throws IOException {
		String freq2 = "";
		if (freq.equals("1,8") || freq.equalsIgnoreCase("1.8")) {
			freq2 = "1800";
		} else if (freq.equals("3,5") || freq.equalsIgnoreCase("3.5")) {
			freq2 = "3500";
		} else if (freq.equals("24,5") || freq.equalsIgnoreCase("24.5")) {
			freq2 = "24500";
		} else if (freq.length() > 0) {
			// A value such as 14.2 is not a whole number and throws NumberFormatException, which
			// ends saveLog's export with a message box; a result of more than five digits, such as
			// 144000 from 144, falls into the error branch below.
			freq2 = new Integer(new Integer(freq).intValue() * 1000).toString();
		}
		if (freq2.length() == 5) {
			out.writeBytes(freq2 + " ");
		} else if (freq2.length() == 4) {
			out.writeBytes(" " + freq2 + " ");
		} else {
			// An empty or out-of-range frequency writes nothing, so that QSO line has no frequency
			// column.
			System.err.println("Illegal frequency entry: " + freq);
		}
	}

	/**
	 * Maps the log's mode names to two-letter codes plus a blank, so every case writes exactly
	 * three characters: SSB becomes PH and RTTY becomes RY, while PKT and any unknown mode give
	 * three blanks, the unknown one also reported on standard error.
	 */
	private void writeMode(String mode) throws IOException {
		String mode2 = "   ";
		if (mode.equals("SSB")) {
			mode2 = "PH ";
		} else if (mode.equals("CW")) {
			mode2 = "CW ";
		} else if (mode.equals("FM")) {
			mode2 = "FM ";
		} else if (mode.equals("RTTY")) {
			mode2 = "RY ";
		} else if (mode.equals("PKT")) {
			mode2 = "   ";
		} else {
			System.err.println("Illegal mode entry: " + mode);
		}
		out.writeBytes(mode2);
	}

	/**
	 * Writes the header lines, each ending in CR LF, through the given stream rather than the out
	 * field, so saveHeader can reuse it with its own stream. CONTEST, CATEGORY, CLAIMED-SCORE,
	 * CALLSIGN, OPERATORS, NAME and ARRL-SECTION are always written, even when empty, while CLUB,
	 * each ADDRESS line and SOAPBOX appear only when filled in. writeBytes keeps only the low
	 * eight bits of each char.
	 */
	private void writeHeader(DataOutput out) throws Exception {
		String sectionFull;

		out.writeBytes("START-OF-LOG: 2.0\r\n");
		out.writeBytes("CREATED-BY: jLog V 5.4.5 <http://logbook.example/>\r\n");
		out.writeBytes("CONTEST: " + contestCombo.getSelectedItem() + "\r\n");
		// Category, band and power are joined with single blanks, for example CATEGORY: SINGLE-OP
		// ALL HIGH, and readHeader splits them back on those blanks.
		out.writeBytes("CATEGORY: " + categoryCombo.getSelectedItem() + " " + bandCombo.getSelectedItem() + " " + powerCombo.getSelectedItem());
		// An empty entry, such as the one added in populate, appends no mode.
		if (isChosen(modeCombo)) {
			out.writeBytes(" " + modeCombo.getSelectedItem());
		}
		out.writeBytes("\r\n");
		// A second overlay equal to the first is dropped, so ROOKIE twice gives CATEGORY-OVERLAY:
		// ROOKIE, and count keeps the separating blank out when only the second one is set, as in
		// CATEGORY-OVERLAY: TB-WIRES.
		if (isChosen(overlayCombo) || isChosen(secondOverlayCombo)) {
			int count = 0;
			out.writeBytes("CATEGORY-OVERLAY: ");
			if (isChosen(overlayCombo)) {
				out.writeBytes((String) overlayCombo.getSelectedItem());
				count++;
			}
			if (isChosen(secondOverlayCombo) && !secondOverlayCombo.getSelectedItem().equals(overlayCombo.getSelectedItem())) {
				if (count > 0) {
					out.writeBytes(" ");
				}
				out.writeBytes((String) secondOverlayCombo.getSelectedItem());
			}
			out.writeBytes("\r\n");
		}
		out.writeBytes("CLAIMED-SCORE: " + claimedField.getText() + "\r\n");
		String callSign = callsignField.getText();
		out.writeBytes("CALLSIGN: " + callSign + "\r\n");
		if (clubField.getText().length() > 0) {
			out.writeBytes("CLUB: " + clubField.getText() + "\r\n");
		}
		out.writeBytes("OPERATORS: " + operatorField.getText() + "\r\n");
		out.writeBytes("NAME: " + nameField.getText() + "\r\n");
		// Only filled address fields get a line, and readHeader assigns ADDRESS lines to fields in
		// the order they appear, so filling fields 1 and 3 and reloading puts the second line into
		// field 2.
		if (addressField1.getText().length() > 0) {
			out.writeBytes("ADDRESS: " + addressField1.getText() + "\r\n");
		}
		if (addressField2.getText().length() > 0) {
			out.writeBytes("ADDRESS: " + addressField2.getText() + "\r\n");
		}
		if (addressField3.getText().length() > 0) {
			out.writeBytes("ADDRESS: " + addressField3.getText() + "\r\n");
		}
		if (addressField4.getText().length() > 0) {
			out.writeBytes("ADDRESS: " + addressField4.getText() + "\r\n");
		}
		sectionFull = (String) sectionCombo.getSelectedItem();
		// The combo holds full section names; getShort turns the selection into the form written
		// here, and readHeader maps it back with getFull.
		out.writeBytes("ARRL-SECTION: " + MainLogFrame.sectionsTableModel.getShort(sectionFull) + "\r\n");
		if (soapboxPane.getText().length() > 0) {
			out.writeBytes("SOAPBOX: " + soapboxPane.getText() + "\r\n");
		}
	}

	/**
	 * The dialog is disposed before the export starts, so its fields are still read afterwards by
	 * writeHeader. Any exception is shown in a message box, and the file is left as far as it got.
	 */
	private void saveLog(ActionEvent e) {
		dispose();
		OutputStream st = null;
		try {
			st = new FileOutputStream(exportFile);
			out = new DataOutputStream(st);
			this.writeHeader(out);
			// Each row with a non-empty column 2 gives one line: QSO, frequency, mode, date, time,
			// own callsign, column 7, additional 3, column 2, column 8, additional 4 and a closing
			// 0, with the write helpers padding each part so the columns line up.
			int rows = MainLogFrame.mainTableModel.getRowCount();
			for (int row = 0; row < rows; row++) {
				// Skip empty items
				if (MainLogFrame.mainTableModel.getValueAt(row, 2).toString().length() <= 0) {
					continue;
				}
				out.writeBytes("QSO: ");
				this.writeFrequency((String) MainLogFrame.mainTableModel.getValueAt(row, 3));
				this.writeMode((String) MainLogFrame.mainTableModel.getValueAt(row, 4));
				this.writeDate((String) MainLogFrame.mainTableModel.getValueAt(row, 0));
				this.writeTime((String) MainLogFrame.mainTableModel.getValueAt(row, 1));
				// The own callsign comes from the dialog's callsign field, not from the table, so
				// editing that field changes every QSO line.
				this.writeField(13, callsignField.getText());
				this.writeField(3, (String) MainLogFrame.mainTableModel.getValueAt(row, 7));
				this.writeField(6, MainLogFrame.mainTableModel.getAdditional(row, 3));
				this.writeField(13, (String) MainLogFrame.mainTableModel.getValueAt(row, 2));
				this.writeField(3, (String) MainLogFrame.mainTableModel.getValueAt(row, 8));
				this.writeField(6, MainLogFrame.mainTableModel.getAdditional(row, 4));
				out.writeBytes("0\r\n");
			}
			// An exception before this point skips END-OF-LOG, so the file ends after the last
			// line written.
			out.writeBytes("END-OF-LOG:\r\n");
			st.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, ex.toString(), "Error", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (st != null) {
				try {
					st.close();
				} catch (IOException closeEx) {
				}
			}
		}
	}

	/**
	 * Parses header lines written by writeHeader back into the fields. Each line is split on
	 * colons by the Tokenizer; the first token selects the field and the next token, trimmed,
	 * becomes its value. Reading stops at END-OF-LOG or at end of input, and any exception is
	 * shown in a message box, keeping what was already filled in.
	 */
	private void readHeader(DataInput in) {
		boolean alldone = false;
		String token;
		Tokenizer tokenizer = null;
		String str;
		// Counts ADDRESS lines seen, so the first four fill the four address fields in order.
		int addressOrder = 0;
		try {
			str = in.readLine();
			if (str != null) {
				tokenizer = new Tokenizer(str, ':', ':');
			}
			// A new line is read only when the tokenizer returns an empty token; unrecognised
			// non-empty tokens, including a leftover value, are passed over and the loop asks for
			// the next token.
			while (alldone == false && str != null) {
				token = tokenizer.getNextToken();
				// select option
				if (token.equalsIgnoreCase("START-OF-LOG")) {
					// The START-OF-LOG value is not consumed here, so it comes back as the next
					// token and is passed over by the final else branch.
					continue;
				} else if (token.equalsIgnoreCase("END-OF-LOG")) {
					alldone = true;
				} else if (token.equalsIgnoreCase("ARRL-SECTION")) {
					String arrlSection = tokenizer.getNextToken().trim();
					// sectionCombo holds full names, so the short form from the file is turned
					// back with getFull before it is selected.
					sectionCombo.setSelectedItem(MainLogFrame.sectionsTableModel.getFull(arrlSection));
				} else if (token.equalsIgnoreCase("CALLSIGN")) {
					callsignField.setText(tokenizer.getNextToken().trim());
				} else if (token.equalsIgnoreCase("CATEGORY")) {
					// The category value is split on blanks into category, band, power and an
					// optional mode, in the order writeHeader uses. A category that holds blanks
					// itself, such as the assisted ones, is matched whole first.
					String categoryValue = tokenizer.getNextToken().trim();
					String blankCategory = null;
					for (int i = 0; i < categoryCombo.getItemCount(); i++) {
						String item = (String) categoryCombo.getItemAt(i);
						// The blank appended to both sides makes the match whole-word: for
						// SINGLE-OP-ASSISTED ALL LOW ALL LOW CW the item SINGLE-OP-ASSISTED ALL
						// LOW matches and the remainder ALL LOW CW gives band ALL, power LOW and
						// mode CW, while a value that merely starts with the item's letters does
						// not match.
						if (item.indexOf(' ') > 0 && (categoryValue + " ").startsWith(item + " ")) {
							blankCategory = item;
						}
					}
					Tokenizer categoryTokenizer = new Tokenizer(blankCategory == null ? categoryValue
							: categoryValue.substring(blankCategory.length()).trim(), ' ', ' ');
					categoryCombo.setSelectedItem(blankCategory == null
							? categoryTokenizer.getNextToken().trim() : blankCategory);
					bandCombo.setSelectedItem(categoryTokenizer.getNextToken().trim());
					powerCombo.setSelectedItem(categoryTokenizer.getNextToken().trim());
					// An empty fourth token leaves the mode combo as it was instead of clearing
					// it.
					String mode = categoryTokenizer.getNextToken().trim();
					if (mode.length() > 0) {
						modeCombo.setSelectedItem(mode);
					}
				} else if (token.equalsIgnoreCase("CATEGORY-OVERLAY")) {
					// The overlay value is split on blanks: the first word always goes to
					// overlayCombo, a second word only if present, matching the one or two
					// keywords writeHeader writes.
					Tokenizer overlayTokenizer = new Tokenizer(tokenizer.getNextToken().trim(), ' ', ' ');
					overlayCombo.setSelectedItem(overlayTokenizer.getNextToken().trim());
					String keyword = overlayTokenizer.getNextToken().trim();
					if (keyword.length() > 0) {
						secondOverlayCombo.setSelectedItem(keyword);
					}
				} else if (token.equalsIgnoreCase("CLAIMED-SCORE")) {
					claimedField.setText(tokenizer.getNextToken().trim());
				} else if (token.equalsIgnoreCase("CLUB")) {
					clubField.setText(tokenizer.getNextToken().trim());
				} else if (token.equalsIgnoreCase("CONTEST")) {
					contestCombo.setSelectedItem(tokenizer.getNextToken().trim());
				} else if (token.equalsIgnoreCase("CREATED-BY")) {
					// The CREATED-BY value is read and dropped so it is not tested as a key.
					tokenizer.getNextToken(); // Skip
				} else if (token.equalsIgnoreCase("NAME")) {
					nameField.setText(tokenizer.getNextToken().trim());
				} else if (token.equalsIgnoreCase("ADDRESS")) {
					if (addressOrder == 0) {
						addressField1.setText(tokenizer.getNextToken().trim());
					} else if (addressOrder == 1) {
						addressField2.setText(tokenizer.getNextToken().trim());
					} else if (addressOrder == 2) {
						addressField3.setText(tokenizer.getNextToken().trim());
					} else if (addressOrder == 3) {
						addressField4.setText(tokenizer.getNextToken().trim());
					}
					// addressOrder keeps growing past 3, so a fifth or later ADDRESS line fills no
					// field and never overwrites field 4.
					addressOrder++;
				} else if (token.equalsIgnoreCase("OPERATORS")) {
					operatorField.setText(tokenizer.getNextToken().trim());
				} else if (token.equalsIgnoreCase("SOAPBOX")) {
					soapboxPane.setText(tokenizer.getNextToken().trim());
				} else {
					if (token.length() == 0) {
						str = in.readLine();
						if (str != null) {
							tokenizer = new Tokenizer(str, ':', ':');
						}
					}
				}
			}
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, "I/O Error, file: " + ex.getLocalizedMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	private void cancel(ActionEvent e) {
		dispose();
	}

	/**
	 * A missing or unreadable header file is ignored without a message and leaves all fields as
	 * they are; readHeader itself reports read and parse errors.
	 */
	private void loadHeader(ActionEvent e) {
		InputStream st;
		try {
			st = new FileInputStream(HEADER_FILE);
			this.readHeader(new DataInputStream(st));
			st.close();
		} catch (Exception exception) {
		}
	}

	/**
	 * Writes the current header plus END-OF-LOG to HEADER_FILE, so a later Load stops at that
	 * line. Existence is tested by opening the file: if that succeeds the user is asked before
	 * overwriting and Cancel aborts, and if opening throws the file is taken as absent and writing
	 * goes ahead. Write errors are dropped without a message.
	 */
	private void saveHeader(ActionEvent e) {
		OutputStream st = null;
		DataOutputStream out;
		try {
			FileInputStream input = new FileInputStream(HEADER_FILE);
			input.close();
			if (JOptionPane.showConfirmDialog(MainLogFrame.mainLogFrame, "Overwrite existing header?", "Confirm", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.CANCEL_OPTION) {
				return;
			}
		} catch (IOException exception) {
			; // File doesn't exist; continue
		}
		try {
			st = new FileOutputStream(HEADER_FILE);
			out = new DataOutputStream(st);
			this.writeHeader(out);
			out.writeBytes("END-OF-LOG:\r\n");
			st.close();
		} catch (Exception exception) {
		} finally {
			if (st != null) {
				try {
					st.close();
				} catch (IOException closeEx) {
				}
			}
		}
	}

	/**
	 * Sets the file that saveLog writes on OK; FileOutputStream truncates an existing file of that
	 * name.
	 */
	public void setExportFile(String exportFile) {
		this.exportFile = exportFile;
	}

	/**
	 * Treats null and blank-only text as not chosen, since the editable combos let the user type a
	 * value such as a few spaces; writeHeader uses it for the mode and both overlays.
	 */
	private boolean isChosen(JComboBox combo) {
		Object item = combo.getSelectedItem();
		return item != null && item.toString().trim().length() > 0;
	}
}
