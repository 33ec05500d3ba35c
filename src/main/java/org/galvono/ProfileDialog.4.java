package org.galvono;

import java.awt.GraphicsEnvironment;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.galvono.common.FileDialogue;
import org.galvono.radioComm.Ports;

/**
 * Dialog for editing the Profile settings, including fonts, serial port, rig and logbook options.
 * The profile and font data are static and shared by all instances.
 */
public class ProfileDialog extends JDialog {
    private FileDialogue fileDialogue = null;
    /**
     * Shared by all dialogs and filled on first use.
     */
    private static String[] fontFamilyNames = null;
    /**
     * Sizes are kept as strings because they are compared with combo box items. Sizes outside 8 to
     * 14 cannot be shown as selected.
     */
    private static String[]	fontSizes	= { "8", "9", "10", "11", "12", "13", "14"};
    static Profile		profile 				= null;
    private int 		selectedConfigRow 		= 0;
    private static FontHandler fontHandler	= new FontHandler();

    private Ports ports = null;

    private ImageIcon dtrIcon;

    private JPanel					fontPanel					= new JPanel();
    private JTabbedPane				tabbedPane					= new JTabbedPane();
    private JComboBox				offsetComboBox				= new JComboBox();
    private JRadioButton			operatorOption1				= new JRadioButton();
    private JRadioButton			operatorOption2				= new JRadioButton();
    private JComboBox				frequencyComboBox3			= new JComboBox();
    private JComboBox				frequencyComboBox2			= new JComboBox();
    private JComboBox				frequencyComboBox1			= new JComboBox();
    private JComboBox				portSpeedComboBox			= new JComboBox();
    private JRadioButton			prefixOption2				= new JRadioButton();
    private JRadioButton			prefixOption1				= new JRadioButton();
    private JRadioButton			prefixOption3				= new JRadioButton();
    private ButtonGroup				prefixGroup					= new ButtonGroup();
    private ButtonGroup				choiceGroup					= new ButtonGroup();
    private JRadioButton			dateFormatOption1			= new JRadioButton();
    private JRadioButton			dateFormatOption2			= new JRadioButton();
    private JRadioButton			dateFormatOption3			= new JRadioButton();
    private ButtonGroup				dateFormatGroup				= new ButtonGroup();
    private JLabel					fontLabel					= new JLabel();
    private JComboBox				portComboBox				= new JComboBox();
    private JComboBox				rigComboBox					= new JComboBox();
    private RigTableModel			rigTableModel				= new RigTableModel();
    private JCheckBox				radioCheckBox				= new JCheckBox();
    private JComboBox				levelComboBox				= new JComboBox();
    private JRadioButton			nameOption1					= new JRadioButton();
    private JRadioButton			nameOption3					= new JRadioButton();
    private JRadioButton			nameOption4					= new JRadioButton();
    private JRadioButton			nameOption2					= new JRadioButton();
    private JRadioButton			nameOption5					= new JRadioButton();
    private ButtonGroup				nameGroup					= new ButtonGroup();
    private JRadioButton			choiceOption2				= new JRadioButton();
    private JRadioButton			choiceOption1				= new JRadioButton();
    private JPanel					requiredDataPanel			= new JPanel();
    private JComboBox				count90ComboBox				= new JComboBox();
    private JTextField				requiredField1				= new JTextField();
    private JTextField				requiredField2				= new JTextField();
    private JComboBox				count40ComboBox				= new JComboBox();
    private JTable					configTable					= new JTable();
    private JTextField				requiredField3				= new JTextField();
    private JRadioButton			qslSourceOption1			= new JRadioButton();
    private JRadioButton			qslSourceOption2			= new JRadioButton();
    private JRadioButton			qslSourceOption3			= new JRadioButton();
    private ButtonGroup				qslSourceGroup				= new ButtonGroup();
    private JComboBox				tqslLocationComboBox		= new JComboBox();
    private JRadioButton			updateOption1				= new JRadioButton();
    private JRadioButton			updateOption2				= new JRadioButton();
    private JRadioButton			updateOption3				= new JRadioButton();
    private JRadioButton			updateOption4				= new JRadioButton();
    private ButtonGroup				updateGroup					= new ButtonGroup();
    private JComboBox				numberComboBox				= new JComboBox();
    private Border 					etchedBorder				= BorderFactory.createEtchedBorder();
    private JButton 				actionButton				= new JButton();
    private JCheckBox 				keepEntryOnTopCheckBox 		= new JCheckBox();
    private JSlider 				fontSizeSlider 				= new JSlider();
    private JComboBox 				menuFontComboBox 			= new JComboBox();
    private JComboBox 				dialogFontComboBox 			= new JComboBox();
    private JComboBox 				monoFontComboBox 			= new JComboBox();
    private JComboBox 				textAreaFontComboBox 		= new JComboBox();
    private JComboBox 				menuFontSizeComboBox		= new JComboBox();
    private JComboBox 				dialogFontSizeComboBox		= new JComboBox();
    private JComboBox 				monoFontSizeComboBox		= new JComboBox();
    private JComboBox 				textAreaFontSizeComboBox	= new JComboBox();
    private JComboBox 				flowControlComboBox		= new JComboBox();
    private JToggleButton 			dtrToggleButton			= new JToggleButton();
    private JButton 				dtrButton					= new JButton();
    private JRadioButton			eqslOption1				= new JRadioButton();
    private JRadioButton			eqslOption2				= new JRadioButton();
    private JRadioButton			eqslOption3				= new JRadioButton();
    private ButtonGroup				eqslGroup					= new ButtonGroup();
	private ButtonGroup				lotwGroup					= new ButtonGroup();
    private JComboBox				slotComboBox1				= new JComboBox();
    private JComboBox				slotComboBox2				= new JComboBox();
	private final JRadioButton		lotwOption1				= new JRadioButton();
	private final JRadioButton		lotwOption2				= new JRadioButton();
	private final JRadioButton		lotwOption3				= new JRadioButton();
	private final JComboBox 		xmxComboBox		= new JComboBox();

	// Fills the font combo boxes from the current font settings
	void initFonts() {

		// The slider starts at the stored modifier; checkFonts compares it back against that
		// value.
		int fontSizeModifier = fontHandler.getFontSizeModifier();
		fontSizeSlider.setValue(fontSizeModifier);
		Object selected = null;
		// The family list is looked up once and cached in a static field for every later dialog.
		if (fontFamilyNames == null) {
			GraphicsEnvironment graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
			if (graphicsEnvironment != null) {
				fontFamilyNames = graphicsEnvironment.getAvailableFontFamilyNames();
			}
		}
		if (fontFamilyNames !=null && fontFamilyNames.length > 0) {

			// The first item added becomes the selection, so the blank entry shows by default and
			// stands for "use the default font". checkFonts treats index 0 that way.
			menuFontComboBox.addItem("");
			for (int i=0; i<fontFamilyNames.length; i++) {
				menuFontComboBox.addItem(fontFamilyNames[i]);
			}
			String s2 = fontHandler.getMenuFontName();
			// Names of zero or one character leave the blank entry selected.
			if (s2 != null && s2.length() > 1) {
				menuFontComboBox.setSelectedItem(s2);
			}
			String s3 = fontHandler.getDialogFontName();
			dialogFontComboBox.addItem("");
			for (int i=0; i<fontFamilyNames.length; i++) {
				dialogFontComboBox.addItem(fontFamilyNames[i]);
			}
			if (s3 != null && s3.length() > 1) {
				dialogFontComboBox.setSelectedItem(s3);
			}
			String s4 = fontHandler.getMonoFontName();
			monoFontComboBox.addItem("");
			for (int i=0; i<fontFamilyNames.length; i++) {
				monoFontComboBox.addItem(fontFamilyNames[i]);
			}
			if (s4 != null && s4.length() > 1) {
				monoFontComboBox.setSelectedItem(s4);
			}
			String s5 = fontHandler.getTextAreaFontName();
			textAreaFontComboBox.addItem("");
			for (int i=0; i<fontFamilyNames.length; i++) {
				textAreaFontComboBox.addItem(fontFamilyNames[i]);
			}
			if (s5 != null && s5.length() > 1) {
				textAreaFontComboBox.setSelectedItem(s5);
			}

			menuFontSizeComboBox.addItem("");
			for (int i=0; i<fontSizes.length; i++) {
				menuFontSizeComboBox.addItem(fontSizes[i]);
			}
			// A size is preselected only when a family is also selected, since index 0 is the
			// blank "not set" entry. The stored size must match one of fontSizes, e.g. 16 leaves
			// the blank selected.
			if (fontHandler.getMenuFontSize() > 0 && menuFontComboBox.getSelectedIndex() > 0) {
				menuFontSizeComboBox.setSelectedItem(new Integer(fontHandler.getMenuFontSize()).toString());
			}
			dialogFontSizeComboBox.addItem("");
			for (int i=0; i<fontSizes.length; i++) {
				dialogFontSizeComboBox.addItem(fontSizes[i]);
			}
			if (fontHandler.getDialogFontSize() > 0 && dialogFontComboBox.getSelectedIndex() > 0) {
				dialogFontSizeComboBox.setSelectedItem(new Integer(fontHandler.getDialogFontSize()).toString());
			}
			monoFontSizeComboBox.addItem("");
			for (int i=0; i<fontSizes.length; i++) {
				monoFontSizeComboBox.addItem(fontSizes[i]);
			}
			if (fontHandler.getMonoFontSize() > 0 && monoFontComboBox.getSelectedIndex() > 0) {
				monoFontSizeComboBox.setSelectedItem(new Integer(fontHandler.getMonoFontSize()).toString());
			}
			textAreaFontSizeComboBox.addItem("");
			for (int i=0; i<fontSizes.length; i++) {
				textAreaFontSizeComboBox.addItem(fontSizes[i]);
			}
			if (fontHandler.getTextAreaFontSize() > 0 && textAreaFontComboBox.getSelectedIndex() > 0) {
				textAreaFontSizeComboBox.setSelectedItem(new Integer(fontHandler.getTextAreaFontSize()).toString());
			}
		}
	}

	// Compares the font controls with the current settings and stores them when asked.
	// Returns true if any font setting differs.
	boolean checkFonts(boolean isSaveFont) {

		// On 1.1 runtimes font settings are never compared or saved.
		if (MainLogFrame.javaVersion.startsWith("1.1")) {
			return false;
		}
		boolean isFontChanged = false;

		// Picking any explicit font family forces the size modifier back to 0, so explicit fonts
		// and the global size slider are never both in effect. A change from a non-zero modifier
		// to 0 also counts as a font change below.
		if (menuFontComboBox.getSelectedIndex() > 0 || dialogFontComboBox.getSelectedIndex() > 0
														|| monoFontComboBox.getSelectedIndex() > 0
														|| textAreaFontComboBox.getSelectedIndex() > 0) {
			fontSizeSlider.setValue(0);
		}
		int fontSizeModifier = fontSizeSlider.getValue();
		if (fontSizeModifier != fontHandler.getFontSizeModifier()) {
			isFontChanged = true;
			if (isSaveFont) {
				fontHandler.setFontSizeModifier(fontSizeModifier);
			}
		}
		// The combo boxes must already be filled by initFonts. An empty JComboBox returns null
		// from getSelectedItem.
		String item = menuFontComboBox.getSelectedItem().toString();
		if (!item.equals(fontHandler.getMenuFontName())) {
			isFontChanged = true;
			if (isSaveFont) {
				fontHandler.setMenuFontName(item);
				// The size box is reset before its value is read below, so clearing a family while
				// saving also stores size 0 in the same pass.
				if (item.length() == 0) {
					menuFontSizeComboBox.setSelectedIndex(0);
				}
			}
		}
		int menuFontSize = 0;
		try{
			// The blank first entry makes the Integer constructor throw NumberFormatException. The
			// catch leaves the size at 0, which is the value meaning no size chosen.
			menuFontSize = new Integer(menuFontSizeComboBox.getSelectedItem().toString()).intValue();
		} catch (Exception e){}
		if (menuFontSize != fontHandler.getMenuFontSize()) {
			isFontChanged = true;
			if (isSaveFont) {
				fontHandler.setMenuFontSize(menuFontSize);
			}
		}
		item = dialogFontComboBox.getSelectedItem().toString();
		if (!item.equals(fontHandler.getDialogFontName())) {
			isFontChanged = true;
			if (isSaveFont) {
				fontHandler.setDialogFontName(item);
				if (item.length() == 0) {
					dialogFontSizeComboBox.setSelectedIndex(0);
				}
			}
		}
		int dialogFontSize = 0;
		try{
			dialogFontSize = new Integer(dialogFontSizeComboBox.getSelectedItem().toString()).intValue();
		} catch (Exception e){}
		if (dialogFontSize != fontHandler.getDialogFontSize()) {
			isFontChanged = true;
			if (isSaveFont) {
				fontHandler.setDialogFontSize(dialogFontSize);
			}
		}
		item = monoFontComboBox.getSelectedItem().toString();
		if (!item.equals(fontHandler.getMonoFontName())) {
			isFontChanged = true;
			if (isSaveFont) {
				fontHandler.setMonoFontName(item);
				if (item.length() == 0) {
					monoFontSizeComboBox.setSelectedIndex(0);
				}
			}
		}
		int monoFontSize = 0;
		try{
			monoFontSize = new Integer(monoFontSizeComboBox.getSelectedItem().toString()).intValue();
		} catch (Exception e){}
		if (monoFontSize != fontHandler.getMonoFontSize()) {
			isFontChanged = true;
			if (isSaveFont) {
				fontHandler.setMonoFontSize(monoFontSize);
			}
		}
		item = textAreaFontComboBox.getSelectedItem().toString();
		if (!item.equals(fontHandler.getTextAreaFontName())) {
			isFontChanged = true;
			if (isSaveFont) {
				fontHandler.setTextAreaFontName(item);
				if (item.length() == 0) {
					textAreaFontSizeComboBox.setSelectedIndex(0);
				}
			}
		}
		int textAreaFontSize = 0;
		try{
			textAreaFontSize = new Integer(textAreaFontSizeComboBox.getSelectedItem().toString()).intValue();
		} catch (Exception e){}
		if (textAreaFontSize != fontHandler.getTextAreaFontSize()) {
			isFontChanged = true;
			if (isSaveFont) {
				fontHandler.setTextAreaFontSize(textAreaFontSize);
			}
		}
		return isFontChanged;
	}

    /**
     * Every list and button group below is appended to, not replaced; only the port list is
     * guarded against a second call. The static profile must be set before this runs.
     */
    private void actionPerformed() {	// Fills the dialog's controls from the profile
		profile.reInit();
		eqslGroup.add(eqslOption1);	// Alternative eQSL account numbers
		eqslGroup.add(eqslOption2);
		eqslGroup.add(eqslOption3);
		lotwGroup.add(lotwOption1);	// Alternative LoTW account numbers
		lotwGroup.add(lotwOption2);
		lotwGroup.add(lotwOption3);
		choiceGroup.add(choiceOption1);
		choiceGroup.add(choiceOption2);
		dateFormatGroup.add(dateFormatOption1);
		dateFormatGroup.add(dateFormatOption2);
		dateFormatGroup.add(dateFormatOption3);
		nameGroup.add(nameOption1);
		nameGroup.add(nameOption2);
		nameGroup.add(nameOption3);
		nameGroup.add(nameOption4);
		nameGroup.add(nameOption5);
		updateGroup.add(updateOption1);
		updateGroup.add(updateOption2);
		updateGroup.add(updateOption3);
		updateGroup.add(updateOption4);
		qslSourceGroup.add(qslSourceOption1);
		qslSourceGroup.add(qslSourceOption2);
		qslSourceGroup.add(qslSourceOption3);
		// The first option is the default. Only "E" or "L", in either case, select the others. The
		// source must not be null.
		qslSourceOption1.setSelected(true);
		String s1 = ProfileDialog.profile.getQslSource();
		if (s1.length() > 0) {
			if (s1.equalsIgnoreCase("E")) {
				qslSourceOption2.setSelected(true);
			} else if (s1.equalsIgnoreCase("L")) {
				qslSourceOption3.setSelected(true);
			}
		}
		// Only ids 1 to 3 select a button; any other value leaves the group without a selection.
		int s2 = ProfileDialog.profile.get_eQslId();	// eQSL account if used
		if (s2 == 1) {
			eqslOption1.setSelected(true);
		} else if (s2 == 2) {
			eqslOption2.setSelected(true);
		} else if (s2 == 3) {
			eqslOption3.setSelected(true);
		}

		s2 = ProfileDialog.profile.getLoTW_Id();	// LoTW account if used
		if (s2 == 1) {
			lotwOption1.setSelected(true);
		} else if (s2 == 2) {
			lotwOption2.setSelected(true);
		} else if (s2 == 3) {
			lotwOption3.setSelected(true);
		}
		String[] tqslLocation = profile.get_tqslLocations();
		tqslLocationComboBox.addItem("");
		for (int i=0; i<tqslLocation.length; i++) {
			tqslLocationComboBox.addItem(tqslLocation[i]);
		}
		// The slot boxes offer "1" to "3". The second starts disabled.
		int slot = 3;
		for (int i=0; i<slot; i++) {
			slotComboBox1.addItem(new Integer(i+1).toString());
		}
		for (int i=0; i<slot; i++) {
			slotComboBox2.addItem(new Integer(i+1).toString());
		}
		slotComboBox2.setEnabled(false);
		// The blank entry plus offsets -11 to 11 gives 24 items.
		String[] s5 = { "", "-11", "-10", "-9", "-8", "-7", "-6", "-5", "-4", "-3", "-2", "-1", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
        for (int i=0; i<s5.length; i++) {
			offsetComboBox.addItem(s5[i]);
		}
		Object[] activeFrequency = FrequenciesKeeper.getActiveFrequencies();
		for (int i=0; i<activeFrequency.length; i++) {
			frequencyComboBox1.addItem(activeFrequency[i]);
		}
		// This preselects only if the active frequencies hold an item equal to the String "14".
		// Otherwise the first frequency stays selected.
		frequencyComboBox1.setSelectedItem("14");
		for (int i=0; i<activeFrequency.length; i++) {
			frequencyComboBox2.addItem(activeFrequency[i]);
		}
		frequencyComboBox2.setSelectedItem("21");
		for (int i=0; i<activeFrequency.length; i++) {
			frequencyComboBox3.addItem(activeFrequency[i]);
		}
		frequencyComboBox3.setSelectedItem("28");
		numberComboBox.addItem("");
		// The blank entry plus "0" to "15".
		for (int i=0; i<16; i++) {
			numberComboBox.addItem(new Integer(i).toString());
		}
		// The levels are listed in descending order: index 0 is "9" and index 8 is "1".
		String[] s6 = new String[9];
		for (int i=0; i<s6.length; i++) {
			s6[i] = String.valueOf(9-i); //  9 ... 1
		}
		for (int i=0; i<s6.length; i++) {
			levelComboBox.addItem(s6[i]);
		}
		// Cleared before the controls are filled, so a later true value reflects a change after
		// this point.
		Profile.dateFormatChanged = false;

		prefixGroup.add(prefixOption1);
		prefixGroup.add(prefixOption2);
		prefixGroup.add(prefixOption3);
		prefixOption2.setSelected(true);
		// The ADIF data is created once and shared through MainLogFrame.
		if (MainLogFrame.adif == null) {
			MainLogFrame.adif = new ADIF(JLog.confPath + "adif-1.db");
		}
		// This runs only while the box is empty, so the ports are scanned once and later fills add
		// no duplicate entries.
		if (portComboBox.getItemCount() == 0) {	// executed only once
			portComboBox.addItem("");
			if (Profile.isRadioPresent) {
				try {					// Read serial ports names
					ports = new Ports(true);
					String[] port = ports.getSerialPortList();
					// The port list is null-terminated and the loop stops at the first null. A
					// null first entry means no serial port was found, so the user is offered to
					// turn radio support off.
					if (port[0] != null) {
						for (int i=0; port[i] != null; i++) {
							portComboBox.addItem(port[i]);
						}
						if (Profile.comPort.length() > 0) {
							portComboBox.setSelectedItem(Profile.comPort);
							String pItem = portComboBox.getSelectedItem().toString();
							// On Linux a saved port that the scan did not report is added and
							// selected anyway. Elsewhere the blank entry stays selected, because
							// setSelectedItem ignores items not in the list.
							if (JLog.isLinux && pItem != null && !pItem.equals(Profile.comPort)) {
								portComboBox.addItem(Profile.comPort);
								portComboBox.setSelectedItem(Profile.comPort);
							}
						}
					} else {
						// Answering yes turns the radio off and persists that choice, so the
						// question is not asked again.
						if (JOptionPane.showConfirmDialog(this, MainLogFrame.radioWarning, Messages.getString("ProfileDialog.346"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
							Profile.isAnsweredComm = true;
							Profile.isRadioPresent = false;
							radioCheckBox.setSelected(false);
							profile.saveDefaults();
						}
					}
				} catch(Exception e) {

				} catch(NoClassDefFoundError ex) {
					if (!Profile.isAnsweredComm) {
						if (JOptionPane.showConfirmDialog(this, MainLogFrame.radioWarning, Messages.getString("ProfileDialog.348"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
							Profile.isAnsweredComm = true;
							Profile.isRadioPresent = false;
							radioCheckBox.setSelected(false);
							profile.saveDefaults();
						}
					}
				} catch (UnsatisfiedLinkError ex) {
					if (!Profile.isAnsweredComm) {
						if (JOptionPane.showConfirmDialog(this, MainLogFrame.radioWarning, Messages.getString("ProfileDialog.349"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
							Profile.isAnsweredComm = true;
							Profile.isRadioPresent = false;
							radioCheckBox.setSelected(false);
							profile.saveDefaults();
						}
					}
				}
			}
		}
		portSpeedComboBox.addItem("");
		portSpeedComboBox.addItem("300");
		portSpeedComboBox.addItem("600");
		portSpeedComboBox.addItem("1200");
		portSpeedComboBox.addItem("2400");
		portSpeedComboBox.addItem("4800");
		portSpeedComboBox.addItem("9600");
		portSpeedComboBox.addItem("19200");
		portSpeedComboBox.addItem("38400");
		portSpeedComboBox.addItem("57600");
		portSpeedComboBox.addItem("115200");

		count40ComboBox.addItem("");
		for (int i=1; i<=40; i++) {
			Integer ii = new Integer(i);
			count40ComboBox.addItem(ii.toString());
		}
		count90ComboBox.addItem("");
		for (int i=1; i<=90; i++) {
			Integer ii = new Integer(i);
			count90ComboBox.addItem(ii.toString());
		}
		rigComboBox.addItem("");
		// A maker is listed only when the rig model knows rigs for it.
		if (rigTableModel.getRigs("Icom", false) != null) {
			rigComboBox.addItem("Icom");
		}
		if (rigTableModel.getRigs("Yaesu", false) != null) {
			rigComboBox.addItem("Yaesu");
		}
		if (rigTableModel.getRigs(Messages.getString("ProfileDialog.368"), false) != null) {
			rigComboBox.addItem(Messages.getString("ProfileDialog.369"));
		}
		TableColumnModel columnModel = this.configTable.getTableHeader().getColumnModel();
		int columnCount = Profile.configTableModel.getColumnCount();
		for (int j=0; j<columnCount; j++) {
			int preferredColumnSize = Profile.configTableModel.getColumnWidth(j);
			// Both the preferred and the current width are set, so the table opens at the stored
			// widths.
			TableColumn convertColumn = columnModel.getColumn(j);
			convertColumn.setPreferredWidth(preferredColumnSize);
			convertColumn.setWidth(preferredColumnSize);
		}
		// If the value matches neither message, both operator buttons keep their current state.
		if (Profile.operatorValue.equals(Messages.getString("ProfileDialog.370"))) {
			operatorOption1.setSelected(false);
			operatorOption2.setSelected(true);
		} else if (Profile.operatorValue.equals(Messages.getString("ProfileDialog.371"))) {
			operatorOption1.setSelected(true);
			operatorOption2.setSelected(false);
		}
		// A negative value means no backup time is recorded yet.
		if (Profile.lastBackup < 0) {
			profile.setLastBackup();
		}
		if (Profile.configTableModel.getRowCount() > 0) {
			selectedConfigRow = Profile.currentConfig;
			// currentConfig must be a valid row index. Otherwise setRowSelectionInterval throws
			// IllegalArgumentException.
			configTable.setRowSelectionInterval(selectedConfigRow, selectedConfigRow);
		} else {
			addActionListener();
			configTableModel();
		}
		updateWithProfileValues();
		// Show the panel holding the required fields while any of them is empty
		if (this.requiredField1.getText().length() == 0 || this.requiredField2.getText().length() == 0 || this.requiredField3.getText().length() == 0) {
			tabbedPane.setSelectedComponent(requiredDataPanel);
		}
		keepEntryOnTopCheckBox.setSelected(Profile.isKeepEntryOnTop);
		try {
			// Without the font classes the font boxes stay empty.
			initFonts();
		} catch (NoClassDefFoundError ex) {

		}
		if (Profile.isRadioPresent) {
			// The status checker and flow-control choices exist only when radio support is on.
			new ModemStatusChecker().start();
			flowControlComboBox.addItem(Messages.getString("ProfileDialog.373"));
			flowControlComboBox.addItem(Messages.getString("ProfileDialog.374"));
			flowControlComboBox.addItem(Messages.getString("ProfileDialog.375"));
			flowControlComboBox.addItem(Messages.getString("ProfileDialog.376"));
			flowControlComboBox.addItem(Messages.getString("ProfileDialog.377"));
			flowControlComboBox.addItem(Messages.getString("ProfileDialog.378"));
			String s = profile.getFlowControlMode();
			// A stored mode that matches no listed message leaves the first mode selected.
			flowControlComboBox.setSelectedItem(s);
			if (profile.isDTR()) {
				dtrButton.setIcon(this.dtrIcon);
				dtrToggleButton.setSelected(true);
			}
		}

		xmxComboBox.addItem("128m");
		xmxComboBox.addItem("256m");
		xmxComboBox.addItem("384m");
		xmxComboBox.addItem("512m");
		xmxComboBox.addItem("1024m");
		xmxComboBox.addItem("1536m");
		xmxComboBox.addItem("2048m");
		xmxComboBox.addItem("3096m");
		// A value not in this list leaves "128m", the first item, selected.
		xmxComboBox.setSelectedItem(profile.getXmx());
	}
}
