package org.galvono;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for adding or editing a QSO. addTab, isNet, netStatus, rotor and the mini keyer geometry
 * are static, so every instance shares them.
 */
public class LogDialog extends JDialog {

    private static Point miniKeyerPos = null;
    private static Dimension miniKeyerDim = null;
    private static Rotor rotor = null;

    private int dxccId = -1;
    private static boolean addTab = false;
    static boolean isNet = false;
    static int netStatus = 0;

    private JLabel receivedLabel = new JLabel();
    JTextField callsignTextField = new JTextField();
    JComboBox frqComboBox = new JComboBox();
    JComboBox modeComboBox = new JComboBox();
    JCheckBox autoCheckBox = new JCheckBox();
    JButton prevButton = new JButton();
    JButton nextButton = new JButton();
    JTextField gridTextField = new JTextField();
    JComboBox iotaComboBox = new JComboBox();
    JTextField frequencyTextField = new JTextField();
    private JLabel lotwLabel = new JLabel();
    private JPanel iotaPanel = new JPanel();
    private JPanel optionsPanel = new JPanel();
    private JLabel infoLabel = new JLabel();

    JCheckBox iotaAllCheckBox = new JCheckBox();
    JCheckBox qrpCheckBox = new JCheckBox();
    JCheckBox swlCheckBox = new JCheckBox();
    JCheckBox netCheckBox = new JCheckBox();
    private JPanel radioPanel = new JPanel();
    private JLabel statusLabel = new JLabel();

    JTextField latTextField = new JTextField();
    JTextField lonTextField = new JTextField();
    JCheckBox onTopCheckBox = new JCheckBox();
    final JComboBox contestIdComboBox = new JComboBox();
    private final JPanel contestPanel = new JPanel();
    final JCheckBox schedCheckBox = new JCheckBox();
    private final JPanel lotwPanel = new JPanel();


    /**
     * The values are stored statically, so later dialogs see the same mini keyer position and
     * size.
     */
    void setMiniKeyerPosAndDim(Point pos, Dimension dim) {
        LogDialog.miniKeyerPos = pos;
        LogDialog.miniKeyerDim = dim;
    }

    void cancelButton_keyPressed(KeyEvent e) {
        MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void cancelButton_keyReleased(KeyEvent e) {
        MainLogFrame.keyer.handleKeyReleased(e.getKeyCode());
    }

    void applyButton_keyPressed(KeyEvent e) {
        MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void applyButton_keyReleased(KeyEvent e) {
        MainLogFrame.keyer.handleKeyReleased(e.getKeyCode());
    }

    void dateTextField_keyPressed(KeyEvent e) {
        // Control combinations go to the dialog's shortcuts. All other keys are forwarded to the
        // keyer, so keying keeps working while this field has focus.
        if (e.isControlDown()) {
            handleControlKey(e);
        } else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void dateTextField_keyReleased(KeyEvent e) {
        MainLogFrame.keyer.handleKeyReleased(e.getKeyCode());
    }

    void modeComboBox_keyPressed(KeyEvent e) {
        MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void modeComboBox_keyReleased(KeyEvent e) {
        MainLogFrame.keyer.handleKeyReleased(e.getKeyCode());
    }

    void pwrTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown()) {
            handleControlKey(e);
        } else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void pwrTextField_keyReleased(KeyEvent e) {
        MainLogFrame.keyer.handleKeyReleased(e.getKeyCode());
    }

    void iotaAllCheckBox_actionPerformed(ActionEvent e) {
    	String callsign = callsignTextField.getText().toUpperCase();
        int x = dxccId;
        // dxccId starts at -1, so nothing happens until an entity has been identified.
        if (x > 0) {
            String listE[] = MainLogFrame.iotaModel
                    .getIOTA_Numbers(
                            MainLogFrame.mainLogFrame.getContinent(
                                    x,
                                    callsign),
                            MainLogFrame.adif
                                    .getPrefix(x),
                            iotaAllCheckBox
                                    .isSelected());
            iotaComboBox.removeAllItems();
            // The leading empty entry lets the user choose no IOTA.
            iotaComboBox.addItem("");
            for (int i = 0; i < listE.length; i++)
                iotaComboBox.addItem(listE[i]);
            // With "all" selected, the list is editable so that a reference not in the list can be
            // typed.
            iotaComboBox.setEditable(iotaAllCheckBox.isSelected());
        }
    }

    void frequencyTextField_focusLost(FocusEvent e) {
        String freq = frequencyTextField.getText();
        String fix = "";
        String band;
        if (freq.length() > 0) {
            int i = freq.indexOf(",");
            // A comma at index 0 is left as is. Otherwise "14,074" becomes "14.074" before the
            // band lookup, and "14," becomes "14.".
            if (i > 0) { // accept a comma as decimal separator
                fix = freq.substring(0, i) + ".";
                if (freq.length() > i + 1)
                    fix += freq.substring(i + 1);
            } else {
                fix = freq;
            }
            band = MainLogFrame.convertFreqToFreqBand(fix);
            // When editing, the field is only recoloured and the band combo stays unchanged. When
            // adding with auto off, band and mode are taken from the band table entry instead.
            if (!addTab) {
                if (band.equals(frqComboBox.getSelectedItem())) {
                    frequencyTextField.setForeground(Color.BLACK);
                } else {
                    frequencyTextField.setForeground(Color.RED);
                    rebuildStatus();
                }
            } else if (!autoCheckBox.isSelected()) { //add tab
                int ndx = MainLogFrame.bandTableModel
                        .getIndex(fix);
                if (ndx >= 0) {
                    // Empty band or mode entries in the table leave the current selection in
                    // place.
                    if (MainLogFrame.bandTableModel.getFrequencyBand(ndx)
                            .length() > 0)
                        frqComboBox.setSelectedItem(band);
                    String m = MainLogFrame.bandTableModel.getMode(ndx);
                    if (m.length() > 0)
                        modeComboBox.setSelectedItem(m);
                }
            }
        }
    }


    void qrzLookupButton_actionPerformed(ActionEvent e) {
        MainLogFrame.mainLogFrame.qrzLookup(callsignTextField.getText());
    }

    void fccLookupButton_actionPerformed(ActionEvent e) {
        MainLogFrame.mainLogFrame.fccLookup(callsignTextField.getText());
    }

    void mapButton_actionPerformed(ActionEvent e) {
        MainLogFrame.mainLogFrame.mapLookup(
                latTextField.getText(), lonTextField.getText(),
                gridTextField.getText());
    }

    void gridTextField_focusLost(FocusEvent e) {
        String fix = gridTextField.getText();
        String newGrid = "";
        // Only 4- or 6-character locators are normalised: "fn31pr" becomes "FN31pr" and "jo22"
        // becomes "JO22". Other lengths leave the text and rotor unchanged, but the title is still
        // refreshed.
        if ((fix.length() == 4) || (fix.length() == 6)) {
            newGrid = fix.substring(0, 2).toUpperCase()
                    + fix.substring(2).toLowerCase();
            gridTextField.setText(newGrid);
            // rotor is static and must be set before a valid locator loses focus.
            rotor.setMaidenhead(newGrid);
            rotor.setOtherPosition(rotor.getLocatorLatitude(),
                    rotor.getLocatorLongitude());
        }
        String azim = MainLogFrame.mainLogFrame.updateRotorFields();
        this.setTitle(Messages.getString("LogDialog.250") + azim);
    }

    void refreshButton_actionPerformed(ActionEvent e) {
        if (Radio.isRadioOnline) {
            int freq = MainLogFrame.radioFrame.pollFrequency();
            MainLogFrame.mainLogFrame.updateFrequency(freq);
            String mode = MainLogFrame.radioFrame.pollMode();
            // Sideband modes reported by the radio are logged as "SSB".
            if (mode.equals("USB") || mode.equals("LSB"))
                mode = "SSB";
            MainLogFrame.mainLogFrame.updateMode(mode);
        }
    }

    void qrzLookupButton_keyPressed(KeyEvent e) {
        if (e.isControlDown()) {
            handleControlKey(e);
        } else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }


    void fccLookupButton_keyPressed(KeyEvent e) {
        if (e.isControlDown()) {
            handleControlKey(e);
        } else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void refreshButton_keyPressed(KeyEvent e) {
        if (e.isControlDown()) {
            handleControlKey(e);
        } else {
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
        }
    }


    void prevButton_keyPressed(KeyEvent e) {
        if (e.isControlDown()) {
            handleControlKey(e);
        } else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void nextButton_keyPressed(KeyEvent e) {
        if (e.isControlDown()) {
            handleControlKey(e);
        } else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void frequencyTextField_keyPressed(KeyEvent e) {
        if (e.isControlDown()) {
            handleControlKey(e);
        } else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void frqComboBox_keyPressed(KeyEvent e) {
        if (e.isControlDown()) {
            handleControlKey(e);
        } else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void startTimeButton_keyPressed(KeyEvent e) {
        if (e.isControlDown()) {
            handleControlKey(e);
        } else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    void endTimeButton_keyPressed(KeyEvent e) {
        if (e.isControlDown()) {
            handleControlKey(e);
        } else
            MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }


    // marks the contest id red when it differs from the selected QSO
    private void contestIdComboBox_actionPerformed(ActionEvent e) {
        String lC = (String) contestIdComboBox.getSelectedItem();
        if ((lC != null) && (lC.length() > 0)) {
            int x = MainLogFrame.mainTable.getSelectedRow();
            int y = MainLogFrame.mainLogFrame.mainTableSorter
                    .convertRowIndexToModel(x);
            String lCS = MainLogFrame.mainTableModel.getAdditional(y, 9);
            // Red shows that the chosen contest id differs from column 9 of the selected row.
            // Black is used when adding, when the box is disabled, or when no row is selected (x
            // is -1).
            if ((!addTab) && (contestIdComboBox.isEnabled())
                    && (x >= 0) && (!lC.equals(lCS))) {
                contestIdComboBox.setForeground(Color.red);
            } else {
                contestIdComboBox.setForeground(Color.black);
            }
        }
    }

    public void netCheckBox_actionPerformed(ActionEvent e) {
        if (addTab) {
            // The lookup runs only on the first tick while isNet is false. Column 37 of the
            // previous row, or netStatus when no earlier row is selected, is read as bit flags. An
            // unparsable value leaves x1 at 0, so netStatus keeps its old value.
            if ((!isNet) && netCheckBox.isSelected()) {//first for net
                isNet = true;
                int row = MainLogFrame.mainTable.getSelectedRow();
                int x1 = 0;
                if (row > 0) {
                    String x1S = MainLogFrame.mainTableModel.getAdditional(
                            row - 1, 37);
                    try {
                        x1 = new Integer(x1S).intValue();
                    } catch (Exception ex) {

                    }
                } else
                    x1 = netStatus;
                // Flag 2 set with flag 1 gives netStatus 2; flag 2 without flag 1 gives 3. For
                // example, 3 gives 2 and 2 gives 3, while 1 or 0 leaves netStatus unchanged.
                if ((x1 & 2) > 0) {
                    if ((x1 & 1) > 0) //we in net
                        netStatus = 2;
                    else//we NCS
                        netStatus = 3;
                }
            }
            if (netCheckBox.isSelected()) {
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
            } else {
                prevButton.setEnabled(false);
                nextButton.setEnabled(false);
            }
        }
    }

    private void schedCheckBox_actionPerformed(ActionEvent e) {
        boolean x0 = schedCheckBox.isSelected();
        int x = MainLogFrame.mainTable.getSelectedRow();
        int y = MainLogFrame.mainLogFrame.mainTableSorter
                .convertRowIndexToModel(x);
        String lCS = MainLogFrame.mainTableModel.getAdditional(y, 77);
        boolean x1 = false;
        if (lCS.equals("Y")) x1 = true;
        // (!x0) == x1 holds exactly when the box differs from the stored "Y" flag in column 77.
        // Red then marks an unsaved change to the selected QSO, and only when editing.
        if ((!addTab) && schedCheckBox.isEnabled()
                && (x >= 0) && ((!x0) == x1)) {
            schedCheckBox.setForeground(Color.red);
        } else {
            schedCheckBox.setForeground(Color.black);
        }
    }

    private void qrpCheckBox_actionPerformed(ActionEvent e) {
        boolean x0 = qrpCheckBox.isSelected();
        int x = MainLogFrame.mainTable.getSelectedRow();
        String lCS = MainLogFrame.mainTableModel.getAdditional(x, 37);
        int x1S = 0;
        try {
            x1S = new Integer(lCS).intValue();
        } catch (Exception ex) {

        }
        boolean x1 = false;
        // Flag 4 in column 37 marks a QRP QSO, so 5 or 6 count as QRP. A blank or non-numeric
        // value counts as not QRP.
        if ((x1S & 4) > 0) x1 = true;//qrpQSO
        if ((!addTab) && qrpCheckBox.isEnabled()
                && (x >= 0) && ((!x0) == x1)) {
            qrpCheckBox.setForeground(Color.red);
        } else {
            qrpCheckBox.setForeground(Color.black);
        }
    }

    private void swlCheckBox_actionPerformed(ActionEvent e) {
        boolean x0 = swlCheckBox.isSelected();
        int x = MainLogFrame.mainTable.getSelectedRow();
        int y = MainLogFrame.mainLogFrame.mainTableSorter
                .convertRowIndexToModel(x);
        String lCS = MainLogFrame.mainTableModel.getAdditional(y, 38);
        boolean x1 = false;
        if (lCS.equals("Y")) x1 = true;
        // Red shows that the checkbox differs from the "Y" flag in column 38 of the selected row.
        // The check applies only when editing, when the box is enabled and when a row is selected.
        if ((!addTab) && swlCheckBox.isEnabled()
                && (x >= 0) && ((!x0) == x1)) {
            swlCheckBox.setForeground(Color.red);
        } else {
            swlCheckBox.setForeground(Color.black);
        }
    }

    public void onTopCheckBox_actionPerformed(ActionEvent e) {
        setAlwaysOnTop(onTopCheckBox.isSelected());
    }
}
