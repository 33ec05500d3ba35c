/*
 * Lets the user choose which modes are enabled from the full list in ModesKeeper.modes. Opening
 * the dialog fills the list and selects the indices ModesKeeper currently reports. The All, None
 * and Default buttons only change the on-screen selection. OK writes the selection back through
 * ModesKeeper.saveModes, always keeping the first entry, while Cancel closes without saving. Fonts
 * are read from MainLogFrame.mainLogFrame while the dialog is built, so the main frame must exist
 * first.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** Modes dialog
 * 
 */
public class ModesDialog extends JDialog
{
	private static final long serialVersionUID = 1L;
	// Declarations
    JPanel panel1 = new JPanel();
    JPanel jPanel1 = new JPanel();
    JButton okButton = new JButton();
    JButton helpButton = new JButton();
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    JPanel jPanel5 = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JPanel jPanel6 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel jPanel7 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    FlowLayout flowLayout2 = new FlowLayout();
    JButton cancelButton = new JButton();
    /**
     * Raw-typed list showing ModesKeeper.modes in array order. Selected indices map directly to
     * positions in that array.
     */
    JList modesList = new JList<Object>();
    JButton allModesButton = new JButton();
    JButton noneModesButton = new JButton();
    JButton defaultModesButton = new JButton();
    JPanel jPanel9 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    JPanel jPanel10 = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout();

    /**
     * Constructor
     * @param frame
     */
    public ModesDialog(Frame frame, String title, boolean modal)
       {
        // As in the other dialogs, a setup exception is printed and the partly built dialog is
        // still returned.
        super(frame, title, modal);
        try
        {
            initComponents();
            pack();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Convenience form: no parent frame, empty title and non-modal.
     */
    public ModesDialog() 
    {
        this(null, "", false);
    }

    /** Initialize dialog components
     * 
     * @throws Exception Error
     */
    private void initComponents() throws Exception 
    {
        panel1.setLayout(borderLayout1);
        okButton.setPreferredSize(new Dimension(100, 27));
        okButton.setText(Messages.getString("ModesDialog.1")); //$NON-NLS-1$
        okButton.addActionListener(new java.awt.event.ActionListener() 
        {public void actionPerformed(ActionEvent e) {ModesDialog.this.onOk(e);}});
        helpButton.setPreferredSize(new Dimension(100, 27));
        helpButton.setText(Messages.getString("ModesDialog.2")); //$NON-NLS-1$
        helpButton.addActionListener(new java.awt.event.ActionListener() 
        {public void actionPerformed(ActionEvent e) {ModesDialog.this.onHelp(e);}});
        jPanel2.setLayout(borderLayout3);
        panel1.setMinimumSize(new Dimension(275, 175));
        panel1.setPreferredSize(new Dimension(300, 560));
        jScrollPane1.setPreferredSize(new Dimension(150, 404));
        jPanel6.setLayout(borderLayout2);
        // The label and the three selection buttons use fonts from the main frame, so a null
        // mainLogFrame would fail here and only be printed by the constructor.
        jLabel1.setFont(MainLogFrame.mainLogFrame.largerFont);
        jLabel1.setText(Messages.getString("ModesDialog.3")); //$NON-NLS-1$
        jLabel2.setText(Messages.getString("ModesDialog.4")); //$NON-NLS-1$
        jPanel5.setLayout(flowLayout2);
        flowLayout2.setAlignment(FlowLayout.LEFT);
        flowLayout2.setHgap(20);
        flowLayout2.setVgap(10);
        jPanel1.setPreferredSize(new Dimension(61, 40));
        cancelButton.setPreferredSize(new Dimension(100, 27));
        cancelButton.setActionCommand(Messages.getString("ModesDialog.6")); //$NON-NLS-1$
        cancelButton.setText(Messages.getString("ModesDialog.7")); //$NON-NLS-1$
        cancelButton.addActionListener(new java.awt.event.ActionListener() 
        {public void actionPerformed(ActionEvent e) {ModesDialog.this.onCancel(e);}});
        allModesButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
        allModesButton.setPreferredSize(new Dimension(75, 23));
        allModesButton.setActionCommand(Messages.getString("ModesDialog.8")); //$NON-NLS-1$
        allModesButton.setText(Messages.getString("ModesDialog.9")); //$NON-NLS-1$
        allModesButton.addActionListener(new java.awt.event.ActionListener() 
        {public void actionPerformed(ActionEvent e) {ModesDialog.this.onSelectAll(e);}});
        noneModesButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
        noneModesButton.setPreferredSize(new Dimension(75, 23));
        // The None button gets an empty action command, unlike the All button, whose command comes
        // from the bundle.
        noneModesButton.setActionCommand(""); //$NON-NLS-1$
        noneModesButton.setText(Messages.getString("ModesDialog.11")); //$NON-NLS-1$
        noneModesButton.addActionListener(new java.awt.event.ActionListener() 
        {public void actionPerformed(ActionEvent e) {ModesDialog.this.onSelectNone(e);}});
        defaultModesButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
        defaultModesButton.setPreferredSize(new Dimension(90, 23));
        defaultModesButton.setText(Messages.getString("ModesDialog.12")); //$NON-NLS-1$
        defaultModesButton.addActionListener(new java.awt.event.ActionListener() 
        {public void actionPerformed(ActionEvent e) {ModesDialog.this.onDefault(e);}});
        jPanel5.setPreferredSize(new Dimension(248, 35));
        jPanel10.setPreferredSize(new Dimension(10, 100));
        jPanel10.setLayout(borderLayout4);
        jPanel9.setPreferredSize(new Dimension(385, 33));
        jPanel9.setLayout(flowLayout1);
        flowLayout1.setVgap(8);
        // Mode list in the centre with the All, None and Default buttons beneath it. Cancel, OK
        // and Help run along the bottom, with the title label at the top and empty spacer panels
        // at the sides.
        this.getContentPane().add(panel1);
        panel1.add(jPanel2, BorderLayout.CENTER);
        jPanel2.add(jPanel6, BorderLayout.CENTER);
        jPanel6.add(jPanel7, BorderLayout.NORTH);
        jPanel7.add(jLabel2, null);
        jPanel6.add(jPanel10, BorderLayout.CENTER);
        jPanel10.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.setViewportView(modesList);
        jPanel2.add(jPanel9, BorderLayout.SOUTH);
        jPanel9.add(allModesButton, null);
        jPanel9.add(noneModesButton, null);
        jPanel9.add(defaultModesButton, null);
        panel1.add(jPanel1, BorderLayout.SOUTH);
        jPanel1.add(cancelButton, null);
        jPanel1.add(okButton, null);
        jPanel1.add(helpButton, null);
        panel1.add(jPanel3, BorderLayout.WEST);
        panel1.add(jPanel4, BorderLayout.EAST);
        panel1.add(jPanel5, BorderLayout.NORTH);
        jPanel5.add(jLabel1, null);
        
        // Runs last, after the list is placed in the scroll pane.
        loadModes();
    }

    /** Load mode names and indices into display list
     * 
     */
    private void loadModes()
    {   // list chosen modes
        // The list shows the array itself. Each change to ModesKeeper.modes after this call is not
        // reflected until setListData is called again.
        modesList.setListData(ModesKeeper.modes);
        // The saved indices are also used by onDefault, so Default reverts the list to the state
        // it had when the dialog opened, as long as nothing was saved in between.
        modesList.setSelectedIndices(ModesKeeper.getModeIndices());
    }
    
    /** Save modes list
     * 
     * @param e OK button pressed
     */
    private void onOk(ActionEvent e) 
    {   // don't forget first/common element selected: 
        // Adds index 0 to the current selection without clearing the rest. So even after None, the
        // saved set holds at least the first mode. For example, selections 3 and 5 are saved as 0,
        // 3 and 5.
        modesList.addSelectionInterval(0, 0);
        // save the selected modes
        ModesKeeper.saveModes(modesList.getSelectedValues());
        // exit dialog
        dispose();
    }
    
    /** Handle help button; display help info 
     * 
     * @param e ActionEvent
     */
    private void onHelp(ActionEvent e)  
    {
        // Two bundle strings are joined into one message, and it is shown with a warning icon over
        // the main frame.
        JOptionPane.showMessageDialog (MainLogFrame.mainLogFrame, 
                Messages.getString("ModesDialog.20")    //$NON-NLS-1$
               + Messages.getString("ModesDialog.21"),  //$NON-NLS-1$
                Messages.getString("ModesDialog.22"), JOptionPane.WARNING_MESSAGE);
    }
    
    /** Handle cancel button
     * 
     * @param e ActionEvent
     */
    private void onCancel(ActionEvent e) 
    {   // exit dialog
        // Closes without calling saveModes, so selection changes made in the dialog are discarded.
        dispose();
    }
    
    /** Handle select all button
     * 
     * @param e ActionEvent
     */
    private void onSelectAll(ActionEvent e) 
    {
        // Selects every row from 0 up to the last index of the modes array. With 12 modes that is
        // rows 0 to 11.
        modesList.setSelectionInterval(0, ModesKeeper.modes.length - 1);
    }
    
    /** Handle select none button
     * 
     * @param e ActionEvent
     */
    private void onSelectNone(ActionEvent e) 
    {   // clear all selections
        // Covers the whole range, so nothing stays selected until OK adds row 0 back.
        modesList.removeSelectionInterval(0,ModesKeeper.modes.length-1);
    }
    
    /** Handle default set button
     * 
     * @param e ActionEvent
     */
    private void onDefault(ActionEvent e) 
    {
        // Replaces the whole current selection with the indices ModesKeeper reports now, undoing
        // any All or None clicks.
        modesList.setSelectedIndices(ModesKeeper.getModeIndices());
    }
}
