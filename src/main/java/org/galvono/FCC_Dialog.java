/*
 * Dialog where the user types a callsign and sees the FCC lookup result as HTML. Pressing Enter in
 * the field or clicking the lookup button both call lookupButton_actionPerformed. That method
 * creates its FCC helper on first use, runs the lookup on the calling thread, and puts the result
 * text into the HTML text pane. Closing stores the dialog's location and size in
 * MainLogFrame.screenManager before disposing it, then returns focus to the edit-entry dialog if
 * one exists. A checkbox switches always-on-top.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

public class FCC_Dialog extends JDialog {
    private static final long serialVersionUID = 1L;
    /**
     * Created on the first lookup and reused for later ones.
     */
    private FCC fcc = null;
    private JPanel mainPanel = new JPanel();
    private BorderLayout borderLayout = new BorderLayout();
    private JPanel southPanel = new JPanel();
    JButton closeButton = new JButton();
    JButton lookupButton = new JButton();
    private JLabel callLabel = new JLabel();
    JTextField callTextField = new JTextField();
    private FlowLayout flowLayout = new FlowLayout();
    private JPanel northPanel = new JPanel();
    private JPanel westPanel = new JPanel();
    private JScrollPane scrollPane = new JScrollPane();
    private JPanel eastPanel = new JPanel();
    JTextPane jTextPane = new JTextPane();
    JCheckBox onTopCheckBox = new JCheckBox();
    private JLabel statusLabel = new JLabel();

    //Construct the dialog
    public FCC_Dialog(Frame owner, String title, boolean modal) {
        // If initComponents throws, the stack trace is printed and pack is skipped, so the dialog
        // keeps its default size.
        super(owner, title, modal);
        try {
            initComponents();
            //Pack dialog
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Construct the dialog
    public FCC_Dialog() {
        // Builds a dialog with no owner, an empty title, and no modality.
        this(null, "", false);
    }

    //Component initialization
    private void initComponents() throws Exception {
        mainPanel.setLayout(borderLayout);
        closeButton.setText(Messages.getString("FCC_Dialog.1"));
        closeButton.addActionListener(new FCC_Dialog_closeButton_actionAdapter(this));
        // With the north and south strips at 45 and 35 pixels high, this preferred size leaves
        // about 145 pixels of height for the scrolling text in the centre.
        mainPanel.setPreferredSize(new Dimension(260, 225));
        lookupButton.setPreferredSize(new Dimension(90, 27));
        lookupButton.setMargin(new Insets(0, 0, 0, 0));
        lookupButton.setText(Messages.getString("FCC_Dialog.2"));
        lookupButton.addActionListener(new FCC_Dialog_lookupButton_actionAdapter(this));
        callLabel.setPreferredSize(new Dimension(65, 15));
        callLabel.setIconTextGap(0);
        callLabel.setText(Messages.getString("FCC_Dialog.3"));
        callTextField.setPreferredSize(new Dimension(75, 21));
        callTextField.setText("");
        callTextField.addActionListener(new FCC_Dialog_callTextField_actionAdapter(this));
        flowLayout.setHgap(8);
        flowLayout.setAlignment(FlowLayout.LEFT);
        flowLayout.setVgap(12);
        northPanel.setPreferredSize(new Dimension(0, 45));
        northPanel.setLayout(flowLayout);
        scrollPane.setOpaque(false);
        // The zero preferred size lets the CENTER slot take what is left of mainPanel's 260x225
        // instead of growing with the text; the text pane scrolls inside it.
        scrollPane.setPreferredSize(new Dimension(0, 0));
        jTextPane.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        // A null preferred size lets the pane compute its own from its content inside the
        // viewport.
        jTextPane.setPreferredSize(null);
        jTextPane.setText("");
        // Once this content type is set, later setText calls are parsed as HTML, which matches the
        // markup FCC.getText returns.
        jTextPane.setContentType("text/html");
        southPanel.setPreferredSize(new Dimension(0, 35));
        onTopCheckBox.setPreferredSize(new Dimension(90, 23));
        onTopCheckBox.setToolTipText(Messages.getString("FCC_Dialog.7"));
        onTopCheckBox.setHorizontalAlignment(SwingConstants.TRAILING);
        onTopCheckBox.setText(Messages.getString("FCC_Dialog.8"));
        onTopCheckBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                onTopCheckBox_actionPerformed(evt);
            }
        });
        statusLabel.setPreferredSize(new Dimension(70, 14));
        mainPanel.add(westPanel, BorderLayout.WEST);
        mainPanel.add(scrollPane, BorderLayout.CENTER);
        scrollPane.setViewportView(jTextPane);
        mainPanel.add(northPanel, BorderLayout.NORTH);
        northPanel.add(callLabel, null);
        northPanel.add(callTextField, null);
        northPanel.add(lookupButton, null);
        this.getContentPane().add(mainPanel);
        mainPanel.add(southPanel, BorderLayout.SOUTH);
        southPanel.add(statusLabel);
        southPanel.add(closeButton, null);
        southPanel.add(onTopCheckBox);
        mainPanel.add(eastPanel, BorderLayout.EAST);
    }

    void closeButton_actionPerformed(ActionEvent e) {
        // Location and size are read before dispose, so the screen manager can restore them for
        // the next dialog.
        MainLogFrame.screenManager.setFccDlgLocation(this.getLocation());
        MainLogFrame.screenManager.setFccDlgSize(this.getSize());
        dispose();
        if (MainLogFrame.editEntryDlg != null) {
            MainLogFrame.editEntryDlg.requestFocus();
        }
    }

    void lookupButton_actionPerformed(ActionEvent e) {
        if (fcc == null) {
            fcc = new FCC();
        }
        String callsign = callTextField.getText().trim();
        // The lookup blocks until the network read finishes or fails, and any error is shown by
        // FCC itself.
        fcc.lookup(callsign);
        jTextPane.setText(fcc.getText());
        // Collapses the selection to position 0, so the caret sits at the start of the new text.
        jTextPane.setSelectionStart(0);
        jTextPane.setSelectionEnd(0);
    }

    void callTextField_actionPerformed(ActionEvent e) {
        // The event is not used by the lookup, so null is passed.
        lookupButton_actionPerformed(null);
    }

    public void onTopCheckBox_actionPerformed(ActionEvent e) {
        setAlwaysOnTop(onTopCheckBox.isSelected());
    }
}
