package org.galvono;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

//
//  This dialog is used for adding and editing log entries.

public class LogDialog extends JDialog {
    private static TZ addKeyListener;
    /**
     * Static, so one value is shared by every LogDialog. While it is true, no field or combo is
     * marked red.
     */
    private static boolean addTab = false;
    /**
     * Static contest flag shared by all dialogs. Here it only controls the apply button's focus
     * colors.
     */
    static boolean isContestMode = false;
    private static Color adif = null;
    private JLabel convertRowIndexToModel = new JLabel();
    JComboBox modeComboBox = new JComboBox();
    JRadioButton ssbRadioButton = new JRadioButton();
    JRadioButton cwRadioButton = new JRadioButton();
    JRadioButton rttyRadioButton = new JRadioButton();

    JRadioButton pktRadioButton = new JRadioButton();
    JButton applyButton = new JButton();
    private FlowLayout getCountry = new FlowLayout();
    private FlowLayout getCounty = new FlowLayout();
    private FlowLayout getDefaultLocation = new FlowLayout();
    private FlowLayout getFrequencyBand = new FlowLayout();
    private FlowLayout getFrq1 = new FlowLayout();
    private FlowLayout getFrq2 = new FlowLayout();
    private FlowLayout getFrq3 = new FlowLayout();
    private JPanel getGrid = new JPanel();
    private JPanel getHighPowerValue = new JPanel();
    private JPanel getID = new JPanel();
    private JLabel getIOTA_Numbers = new JLabel();
    private FlowLayout getIndex = new FlowLayout();
    private JLabel getInstance = new JLabel();
    private FlowLayout getItemAt = new FlowLayout();
    private JPanel getItemCount = new JPanel();
    private JLabel getKeyCode = new JLabel();
    private FlowLayout getLatitude = new FlowLayout();
    private JLabel getLocatorLatitude = new JLabel();
    private JLabel getLocatorLongitude = new JLabel();
    JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JPanel getLongitude = new JPanel();
    private JPanel getLowPowerValue = new JPanel();
    private JScrollPane getMode = new JScrollPane();
    private JPanel getName = new JPanel();
    private JScrollPane getNextFocusableComponent = new JScrollPane();
    private JPanel getPos1 = new JPanel();
    private JLabel getPos2 = new JLabel();
    private JLabel getPrefix = new JLabel();
    private JPanel getPreviously = new JPanel();
    JComboBox iotaComboBox = new JComboBox();
    private JPanel getQTH = new JPanel();
    private JPanel getQrzPassword = new JPanel();
    private JLabel getQrzUser = new JLabel();
    JComboBox arrlSectionComboBox = new JComboBox();
    private JLabel getRowCount = new JLabel();
    private FlowLayout getSelectedIndex = new FlowLayout();
    private TitledBorder getSelectedItem;
    private Border getSelectedRow;
    private JPanel getShortState = new JPanel();
    private JLabel getState = new JLabel();
    private JScrollPane getStates = new JScrollPane();
    JTextField qslReceivedTextField = new JTextField();
    private JLabel getString = new JLabel();
    JCheckBox qslReceivedCheckBox = new JCheckBox();
    private JLabel getTabCount = new JLabel();
    private JLabel getText = new JLabel();
    private JLabel getToday = new JLabel();
    JTextField prefixTextField = new JTextField();
    private JPanel getUTC_TZ = new JPanel();
    private JLabel green = new JLabel();
    JTextField dokTextField = new JTextField();
    JTextField oblTextField = new JTextField();
    JTextField jccTextField = new JTextField();
    JTextField jcgTextField = new JTextField();
    JComboBox completeComboBox = new JComboBox();
    JTextField antennaAzimutTextField = new JTextField();
    JTextField antennaElevationTextField = new JTextField();
    JTextField pingsTextField = new JTextField();
    JTextField burstsTextField = new JTextField();
    JTextField maxBurstsTextField = new JTextField();
    JTextField msShowerTextField = new JTextField();
    JTextField sigTextField = new JTextField();
    JTextField sigInfoTextField = new JTextField();
    JComboBox qslSentViaComboBox = new JComboBox();
    JComboBox qslRcvdViaComboBox = new JComboBox();
    final JTextField userDefTextField1 = new JTextField();
    final JTextField userDefTextField2 = new JTextField();
    final JTextField userDefTextField3 = new JTextField();
    final JTextField userDefTextField4 = new JTextField();
    final JTextField userDefTextField5 = new JTextField();
    final JTextField userDefTextField6 = new JTextField();
    final JTextField iotaIdTextField = new JTextField();
    final JTextField tenTenTextField = new JTextField();
    final JTextField creditSubmittedTextField = new JTextField();
    final JTextField creditGrantedTextField = new JTextField();
    final JTextField checkTextField = new JTextField();
    final JTextField classTextField = new JTextField();
    final JTextField precedenceTextField = new JTextField();
    final JTextField userDefTextField7 = new JTextField();
    final JTextField userDefTextField8 = new JTextField();
    final JTextField a_indexTextField = new JTextField();
    final JTextField k_indexTextField = new JTextField();
    private final JPanel s = new JPanel();
    final JTextField sfiTextField = new JTextField();
    final JTextField eqCallTextField = new JTextField();

    /**
     * Checking the box fills the date from addKeyListener.getToday(), formatted by
     * MainLogFrame.formatDate. Unchecking empties the field, so any date typed there is lost.
     */
    private void getCountry(ActionEvent e) {

        if (qslReceivedCheckBox.isSelected()) {
            Calendar today = addKeyListener.getToday();
            qslReceivedTextField.setText(MainLogFrame.formatDate(today));
        } else {
            qslReceivedTextField.setText("");
        }
    }

    /**
     * Key presses on the OK button are forwarded to the keyer by key code.
     */
    void okButton_keyPressed(KeyEvent e) {
        MainLogFrame.keyer.handleKeyPressed(e.getKeyCode());
    }

    /**
     * Keyboard handler for the dialog. Arrow keys switch tabs, P/N and Page Up/Down step through
     * log entries, and Enter confirms. Every other key goes to the keyer.
     */
    private void getCounty(KeyEvent e) {
        int keyCode = e.getKeyCode();

        // Left and right wrap at both ends. With five tabs, left on tab 0 selects tab 4 and right
        // on tab 4 selects tab 0.
        if (keyCode == KeyEvent.VK_LEFT) {
            int tmpIdx = jTabbedPane1.getSelectedIndex();
            if (tmpIdx > 0) {
                tmpIdx = tmpIdx - 1;
            } else {
                tmpIdx = jTabbedPane1.getTabCount() - 1;
            }
            jTabbedPane1.setSelectedIndex(tmpIdx);
        } else if (keyCode == KeyEvent.VK_RIGHT) {
            int tmpIdx = jTabbedPane1.getSelectedIndex();
            if (tmpIdx < jTabbedPane1.getTabCount() - 1) {
                tmpIdx = tmpIdx + 1;
            } else {
                tmpIdx = 0;
            }
            jTabbedPane1.setSelectedIndex(tmpIdx);

        } else if (keyCode == KeyEvent.VK_PAGE_UP || keyCode == KeyEvent.VK_P) {
            // The letter keys P and N act the same as Page Up and Page Down. The entry handlers
            // are called with a null event.
            MainLogFrame.mainLogFrame.editEntryDlg_prevActionPerformed(null);

        } else if (keyCode == KeyEvent.VK_PAGE_DOWN || keyCode == KeyEvent.VK_N) {
            MainLogFrame.mainLogFrame.editEntryDlg_nextActionPerformed(null);

        } else if (keyCode == KeyEvent.VK_ENTER) {
            // Enter runs the same OK handler as the dialog's OK action, with a null event.
            MainLogFrame.mainLogFrame.editEntryDlg_okActionPerformed(null);

        } else {
            // Unhandled keys are passed to the keyer as releases. Presses on the OK button are
            // forwarded separately by okButton_keyPressed.
            MainLogFrame.keyer.handleKeyReleased(keyCode);
        }
    }

    /**
     * Turns the prefix text red on any key while the field is editable and addTab is false. The
     * key itself is not checked, so arrows or Tab also mark the field. Each text-field handler
     * below follows the same rule, and none of them sets the color back.
     */
    private void getDefaultLocation(KeyEvent e) {
        if (prefixTextField.isEditable()) {
            if (!addTab) {
                prefixTextField.setForeground(Color.red);
            }
        }
    }

    /**
     * Outside contest mode neither focus handler changes the apply button's color.
     */
    private void getFrequencyBand(FocusEvent e) {
        // If in contest mode, the applyButton becomes green when it gains focus.
        if (isContestMode)
            applyButton.setBackground(Color.green);
    }

    /**
     * adif starts as null, and a null background makes a Swing component show its parent's
     * background.
     */
    private void getFrq1(FocusEvent e) {
        // Reset background color
        if (isContestMode)
            applyButton.setBackground(adif);
    }

    private void getFrq2(KeyEvent e) {
        if (dokTextField.isEditable()) {
            if (!addTab) {
                dokTextField.setForeground(Color.red);
            }
        }
    }

    private void getFrq3(KeyEvent e) {
        if (oblTextField.isEditable()) {
            if (!addTab) {
                oblTextField.setForeground(Color.red);
            }
        }
    }

    private void getGrid(KeyEvent e) {
        if (jccTextField.isEditable()) {
            if (!addTab) {
                jccTextField.setForeground(Color.red);
            }
        }
    }

    private void getHighPowerValue(KeyEvent e) {
        if (jcgTextField.isEditable()) {
            if (!addTab) {
                jcgTextField.setForeground(Color.red);
            }
        }
    }

    private void getID(KeyEvent e) {
        if (creditSubmittedTextField.isEditable()) {
            if (!addTab) {
                creditSubmittedTextField.setForeground(Color.red);
            }
        }
    }

    private void getIOTA_Numbers(KeyEvent e) {
        if (creditGrantedTextField.isEditable()) {
            if (!addTab) {
                creditGrantedTextField.setForeground(Color.red);
            }
        }
    }

    private void getIndex(KeyEvent e) {
        if (checkTextField.isEditable()) {
            if (!addTab) {
                checkTextField.setForeground(Color.red);
            }
        }
    }

    private void getInstance(KeyEvent e) {
        if (classTextField.isEditable()) {
            if (!addTab) {
                classTextField.setForeground(Color.red);
            }
        }
    }

    private void getItemAt(KeyEvent e) {
        if (precedenceTextField.isEditable()) {
            if (!addTab) {
                precedenceTextField.setForeground(Color.red);
            }
        }
    }

    private void getItemCount(KeyEvent e) {
        if (a_indexTextField.isEditable()) {
            if (!addTab) {
                a_indexTextField.setForeground(Color.red);
            }
        }
    }

    private void getKeyCode(KeyEvent e) {
        if (k_indexTextField.isEditable()) {
            if (!addTab) {
                k_indexTextField.setForeground(Color.red);
            }
        }
    }

    private void getLatitude(KeyEvent e) {
        if (sfiTextField.isEditable()) {
            if (!addTab) {
                sfiTextField.setForeground(Color.red);
            }
        }
    }

    private void getLocatorLatitude(KeyEvent e) {
        if (iotaIdTextField.isEditable()) {
            if (!addTab) {
                iotaIdTextField.setForeground(Color.red);
            }
        }
    }

    private void getLocatorLongitude(KeyEvent e) {
        if (userDefTextField1.isEditable()) {
            if (!addTab) {
                userDefTextField1.setForeground(Color.red);
            }
        }
    }

    private void getLongitude(KeyEvent e) {
        if (userDefTextField2.isEditable()) {
            if (!addTab) {
                userDefTextField2.setForeground(Color.red);
            }
        }
    }

    private void getLowPowerValue(KeyEvent e) {
        if (userDefTextField3.isEditable()) {
            if (!addTab) {
                userDefTextField3.setForeground(Color.red);
            }
        }
    }

    private void getMode(KeyEvent e) {
        if (userDefTextField4.isEditable()) {
            if (!addTab) {
                userDefTextField4.setForeground(Color.red);
            }
        }
    }

    private void getName(KeyEvent e) {
        if (userDefTextField5.isEditable()) {
            if (!addTab) {
                userDefTextField5.setForeground(Color.red);
            }
        }
    }

    private void getNextFocusableComponent(KeyEvent e) {
        if (userDefTextField6.isEditable()) {
            if (!addTab) {
                userDefTextField6.setForeground(Color.red);
            }
        }
    }

    private void getPos1(KeyEvent e) {
        if (userDefTextField7.isEditable()) {
            if (!addTab) {
                userDefTextField7.setForeground(Color.red);
            }
        }
    }

    private void getPos2(KeyEvent e) {
        if (userDefTextField8.isEditable()) {
            if (!addTab) {
                userDefTextField8.setForeground(Color.red);
            }
        }
    }

    private void getPrefix(KeyEvent e) {
        if (antennaAzimutTextField.isEditable()) {
            if (!addTab) {
                antennaAzimutTextField.setForeground(Color.red);
            }
        }
    }

    private void getPreviously(KeyEvent e) {
        if (antennaElevationTextField.isEditable()) {
            if (!addTab) {
                antennaElevationTextField.setForeground(Color.red);
            }
        }
    }

    private void getQTH(KeyEvent e) {
        if (eqCallTextField.isEditable()) {
            if (!addTab) {
                eqCallTextField.setForeground(Color.red);
            }
        }
    }

    private void getQrzPassword(KeyEvent e) {
        if (pingsTextField.isEditable()) {
            if (!addTab) {
                pingsTextField.setForeground(Color.red);
            }
        }
    }

    private void getQrzUser(KeyEvent e) {
        if (burstsTextField.isEditable()) {
            if (!addTab) {
                burstsTextField.setForeground(Color.red);
            }
        }
    }

    private void getRowCount(KeyEvent e) {
        if (maxBurstsTextField.isEditable()) {
            if (!addTab) {
                maxBurstsTextField.setForeground(Color.red);
            }
        }
    }

    private void getSelectedIndex(KeyEvent e) {
        if (msShowerTextField.isEditable()) {
            if (!addTab) {
                msShowerTextField.setForeground(Color.red);
            }
        }
    }

    private void getSelectedItem(KeyEvent e) {
        if (sigTextField.isEditable()) {
            if (!addTab) {
                sigTextField.setForeground(Color.red);
            }
        }
    }

    private void getSelectedRow(KeyEvent e) {
        if (sigInfoTextField.isEditable()) {
            if (!addTab) {
                sigInfoTextField.setForeground(Color.red);
            }
        }
    }

    private void getShortState(KeyEvent e) {
        if (tenTenTextField.isEditable()) {
            if (!addTab) {
                tenTenTextField.setForeground(Color.red);
            }
        }
    }

    /**
     * Keeps the four mode radio buttons in step with the mode combo. The button matching the
     * selection is selected and the others are cleared. A mode other than SSB, CW, RTTY or PKT
     * clears all four.
     */
    private void getState(ActionEvent e) {
        int selRow;
        final String idx[] = {
                "SSB" }, cwIdx[] = {
                        "CW" }, rttyIdx[] = { "RTTY" }, pktIdx[] = { "PKT" };

        String modeStr = (String) modeComboBox.getSelectedItem();

        // A null or empty selection returns before any radio button or color is touched.
        if (modeStr == null || modeStr.length() <= 0)
            return;

        // Each button is changed only when its state differs from the selection, so repeated
        // events cause no extra setSelected calls.
        if (!modeStr.equals(idx[0]) && ssbRadioButton.isSelected()) // Set SSB
                                                                    // radio
                                                                    // button
                                                                    // status
            ssbRadioButton.setSelected(false);
        else if (modeStr.equals(idx[0]) && !ssbRadioButton.isSelected())
            ssbRadioButton.setSelected(true);

        if (!modeStr.equals(cwIdx[0]) && cwRadioButton.isSelected()) // Set CW
                                                                     // radio
                                                                     // button
                                                                     // status
            cwRadioButton.setSelected(false);
        else if (modeStr.equals(cwIdx[0]) && !cwRadioButton.isSelected())
            cwRadioButton.setSelected(true);

        if (!modeStr.equals(rttyIdx[0]) && rttyRadioButton.isSelected()) // Set
                                                                         // RTTY
                                                                         // radio
                                                                         // button
                                                                         // status
            rttyRadioButton.setSelected(false);
        else if (modeStr.equals(rttyIdx[0]) && !rttyRadioButton.isSelected())
            rttyRadioButton.setSelected(true);

        if (!modeStr.equals(pktIdx[0]) && pktRadioButton.isSelected()) // Set
                                                                       // PKT
                                                                       // radio
                                                                       // button
                                                                       // status
            pktRadioButton.setSelected(false);
        else if (modeStr.equals(pktIdx[0]) && !pktRadioButton.isSelected())
            pktRadioButton.setSelected(true);

        selRow = MainLogFrame.mainTable.getSelectedRow();

        String oldModeStr = MainLogFrame.mainTable.getValueAt(selRow, 4).toString();

        // Red only when addTab is false, the combo is enabled, a row is selected and the mode
        // differs from column 4 of that row. In every other case the combo goes back to black, so
        // picking the original mode again clears the mark.
        if (!addTab && modeComboBox.isEnabled() && selRow >= 0 && !modeStr.equals(oldModeStr)) {

            modeComboBox.setForeground(Color.red);
        } else {
            modeComboBox.setForeground(Color.black);
        }
    }

    /**
     * Compares the selection with the stored value for the selected row. The combo is black when
     * addTab is true, when it is disabled, when no row is selected or when the value is unchanged,
     * and red otherwise. Unlike the text fields, these combos return to black when the original
     * value is chosen again.
     */
    private void getStates(ActionEvent e) {
        int selRow, convertedIndex;
        String oldVal;
        String modeStr = (String) completeComboBox.getSelectedItem();

        // A null or empty selection returns with the color unchanged.
        if (modeStr == null || modeStr.length() <= 0)
            return;

        selRow = MainLogFrame.mainTable.getSelectedRow();

        // The table can be sorted, so the selected view row is converted to a model row before
        // reading the stored value from the model.
        convertedIndex = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(selRow);
        oldVal = MainLogFrame.mainTableModel.getAdditional(convertedIndex, 39); // Get
                                                                                // complete
                                                                                // value
                                                                                // for
                                                                                // selected
                                                                                // row
        if (addTab || !completeComboBox.isEnabled() || selRow < 0 || modeStr.equals(oldVal))
            completeComboBox.setForeground(Color.black);
        else {
            completeComboBox.setForeground(Color.red);
        }
    }

    /**
     * Same compare-and-color rule as the complete combo, applied to the QSL-sent-via selection.
     */
    private void getString(ActionEvent e) {
        int selRow, convertedIndex;
        String oldVal;
        String comboStr = (String) qslSentViaComboBox.getSelectedItem();

        if (comboStr == null || comboStr.length() <= 0)
            return;

        selRow = MainLogFrame.mainTable.getSelectedRow();

        convertedIndex = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(selRow);
        // Column 68 holds the stored value for this combo.
        oldVal = MainLogFrame.mainTableModel.getAdditional(convertedIndex, 68);
        if (addTab || !qslSentViaComboBox.isEnabled() || selRow < 0 || comboStr.equals(oldVal))
            qslSentViaComboBox.setForeground(Color.black);
        else {
            qslSentViaComboBox.setForeground(Color.red);
        }
    }

    /**
     * Same compare-and-color rule, applied to the QSL-received-via selection.
     */
    private void getTabCount(ActionEvent e) {
        int selRow, convertedIndex;
        String oldVal;
        String comboStr = (String) qslRcvdViaComboBox.getSelectedItem();

        if (comboStr == null || comboStr.length() <= 0)
            return;

        selRow = MainLogFrame.mainTable.getSelectedRow();

        convertedIndex = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(selRow);

        // Column 69 holds the stored value for this combo.
        oldVal = MainLogFrame.mainTableModel.getAdditional(convertedIndex, 69);
        if (addTab || !qslRcvdViaComboBox.isEnabled() || selRow < 0 || comboStr.equals(oldVal))
            qslRcvdViaComboBox.setForeground(Color.black);
        else {
            qslRcvdViaComboBox.setForeground(Color.red);
        }
    }

    /**
     * Same compare-and-color rule, but only the first six characters of the IOTA selection take
     * part.
     */
    private void getText(ActionEvent e) {
        int selRow, convertedIndex;
        String oldVal;
        String comboStr = (String) iotaComboBox.getSelectedItem();

        // Selections shorter than six characters return early and leave the color as it was. Any
        // selection that passes has at least six characters for the substring below.
        if (comboStr == null || comboStr.length() <= 5)
            return;
        // For "AB-123 Some Island" the value compared with column 23 is "AB-123".
        comboStr = comboStr.substring(0, 6); // Compare only the first six characters

        selRow = MainLogFrame.mainTable.getSelectedRow();

        convertedIndex = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(selRow);

        oldVal = MainLogFrame.mainTableModel.getAdditional(convertedIndex, 23);
        if (addTab || !iotaComboBox.isEnabled() || selRow < 0 || comboStr.equals(oldVal))
            iotaComboBox.setForeground(Color.black);
        else {
            iotaComboBox.setForeground(Color.red);
        }
    }

    /**
     * Same compare-and-color rule, but only the text inside the parentheses of the ARRL section
     * entry is compared.
     */
    private void getToday(ActionEvent e) {
        int selRow, convertedIndex;
        String oldVal;
        String comboStr = (String) arrlSectionComboBox.getSelectedItem();

        if (comboStr == null || comboStr.length() <= 0)
            return;
        // For "Some Section (ABC)" this yields "ABC", which is then compared with column 22.
        comboStr = comboStr.substring(comboStr.indexOf('(') + 1, comboStr.indexOf(')')); // Use
                                                                                        // the
                                                                                        // text
                                                                                        // between
                                                                                        // the
                                                                                        // parentheses

        selRow = MainLogFrame.mainTable.getSelectedRow();

        convertedIndex = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(selRow);

        oldVal = MainLogFrame.mainTableModel.getAdditional(convertedIndex, 22);
        if (addTab || !arrlSectionComboBox.isEnabled() || selRow < 0 || comboStr.equals(oldVal))
            arrlSectionComboBox.setForeground(Color.black);
        else {
            arrlSectionComboBox.setForeground(Color.red);
        }
    }

    /**
     * Same compare-and-color rule for the RX frequency combo.
     */
    private void getUTC_TZ(ActionEvent e) {
        int selRow, convertedIndex;
        String oldVal;
        String comboStr = (String) rxFrqComboBox.getSelectedItem();

        if (comboStr == null || comboStr.length() <= 0)
            return;

        selRow = MainLogFrame.mainTable.getSelectedRow();

        convertedIndex = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(selRow);

        // Column 36 holds the stored value for this combo.
        oldVal = MainLogFrame.mainTableModel.getAdditional(convertedIndex, 36);
        if (addTab || !rxFrqComboBox.isEnabled() || selRow < 0 || comboStr.equals(oldVal))
            rxFrqComboBox.setForeground(Color.black);
        else {
            rxFrqComboBox.setForeground(Color.red);
        }
    }

    /**
     * Same compare-and-color rule for the satellite mode combo.
     */
    private void getValueAt(ActionEvent e) {
        int selRow, convertedIndex;
        String oldVal;
        String comboStr = (String) satModeComboBox.getSelectedItem();

        if (comboStr == null || comboStr.length() <= 0)
            return;

        selRow = MainLogFrame.mainTable.getSelectedRow();

        convertedIndex = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(selRow);

        // Column 26 holds the stored value for this combo.
        oldVal = MainLogFrame.mainTableModel.getAdditional(convertedIndex, 26);
        if (addTab || !satModeComboBox.isEnabled() || selRow < 0 || comboStr.equals(oldVal))
            satModeComboBox.setForeground(Color.black);
        else {
            satModeComboBox.setForeground(Color.red);
        }
    }

    /**
     * Same compare-and-color rule for the propagation mode combo.
     */
    private void green(ActionEvent e) {
        int selRow, convertedIndex;
        String oldVal;
        String comboStr = (String) propModeComboBox.getSelectedItem();

        if (comboStr == null || comboStr.length() <= 0)
            return;

        selRow = MainLogFrame.mainTable.getSelectedRow();

        convertedIndex = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(selRow);

        // Column 24 holds the stored value for this combo.
        oldVal = MainLogFrame.mainTableModel.getAdditional(convertedIndex, 24);
        if (addTab || !propModeComboBox.isEnabled() || selRow < 0 || comboStr.equals(oldVal))
            propModeComboBox.setForeground(Color.black);
        else {
            propModeComboBox.setForeground(Color.red);
        }
    }

    /**
     * Same compare-and-color rule for the antenna path combo.
     */
    private void gridTextField(ActionEvent e) {
        int selRow, convertedIndex;
        String oldVal;
        String comboStr = (String) antPathComboBox.getSelectedItem();

        if (comboStr == null || comboStr.length() <= 0)
            return;

        selRow = MainLogFrame.mainTable.getSelectedRow();

        convertedIndex = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(selRow);

        // Column 79 holds the stored value for this combo.
        oldVal = MainLogFrame.mainTableModel.getAdditional(convertedIndex, 79);
        if (addTab || !antPathComboBox.isEnabled() || selRow < 0 || comboStr.equals(oldVal))
            antPathComboBox.setForeground(Color.black);
        else {
            antPathComboBox.setForeground(Color.red);
        }
    }
}
