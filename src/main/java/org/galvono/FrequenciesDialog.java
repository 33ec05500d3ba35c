/*
 * Lets the user pick which frequencies are active from the full catalogue held by
 * FrequenciesKeeper. On construction the list is filled with every known frequency and the
 * currently active ones are preselected. The Select all, Clear and Reset buttons only change the
 * list selection. OK hands the selected values to FrequenciesKeeper.saveActiveFrequencies, which
 * replaces the active set and persists it, then closes. Cancel closes without saving, and Help
 * shows a warning-style message box. Fonts come from MainLogFrame.mainLogFrame, which must already
 * exist.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class FrequenciesDialog extends JDialog {
	
    private static final long serialVersionUID = 1L;
    private JPanel mainPanel = new JPanel();
    private JPanel buttonPanel = new JPanel();
    private JButton okButton = new JButton();
    private JButton helpButton = new JButton();
    private JPanel centerPanel = new JPanel();
    private BorderLayout mainLayout = new BorderLayout();
    private JPanel westPanel = new JPanel();
    private JPanel eastPanel = new JPanel();
    private JPanel northPanel = new JPanel();
    private JScrollPane listScrollPane = new JScrollPane();
    private JPanel listPanel = new JPanel();
    private BorderLayout listLayout = new BorderLayout();
    private JPanel titlePanel = new JPanel();
    private JLabel titleLabel = new JLabel();
    private JLabel subtitleLabel = new JLabel();
    private FlowLayout northLayout = new FlowLayout();
    private JButton cancelButton = new JButton();
    private JList frequencyList = new JList();
    private JButton selectAllButton = new JButton();
    private JButton clearButton = new JButton();
    private JButton resetButton = new JButton();
    private JPanel buttonRow = new JPanel();
    private BorderLayout centerLayout = new BorderLayout();
    private JPanel listContainer = new JPanel();
    private BorderLayout listContainerLayout = new BorderLayout();
    private FlowLayout buttonRowLayout = new FlowLayout();

    //Construct the dialog
    public FrequenciesDialog(Frame frame, String title, boolean modal) {
        // An exception in initComponents is printed and pack() is skipped. A failure such as a
        // missing MainLogFrame.mainLogFrame therefore still yields an unsized dialog.
        super(frame, title, modal);
        try {
            initComponents();
            pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    //Construct the dialog
    public FrequenciesDialog() {
        // No owner frame, empty title, non-modal.
        this(null, "", false);
    }
    //Component initialization
    private void initComponents() throws Exception  {
        // mainPanel uses BorderLayout. The title strip goes in the north, 20-pixel spacer panels
        // go west and east, the list area sits in the centre and the Cancel, OK and Help buttons
        // go in the south.
        mainPanel.setLayout(mainLayout);
        okButton.setPreferredSize(new Dimension( 100, 27 ));
        okButton.setText(Messages.getString("FrequenciesDialog.1")); //$NON-NLS-1$
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onOk(e);
            }
        });
        helpButton.setPreferredSize(new Dimension( 100, 27 ));
        helpButton.setText(Messages.getString("FrequenciesDialog.2")); //$NON-NLS-1$
        helpButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showHelp(e);
            }
        });
        // centerPanel nests listPanel in its centre, with the subtitle above the scrolled list,
        // and puts the row of selection buttons below it.
        centerPanel.setLayout(centerLayout);
        mainPanel.setMinimumSize(new Dimension(275, 175));
        mainPanel.setPreferredSize(new Dimension(330, 460));
        listScrollPane.setPreferredSize(new Dimension(150, 404));
        listPanel.setLayout(listLayout);
        titleLabel.setFont(MainLogFrame.mainLogFrame.largerFont);
        titleLabel.setText(Messages.getString("FrequenciesDialog.3")); //$NON-NLS-1$
        subtitleLabel.setText(Messages.getString("FrequenciesDialog.4")); //$NON-NLS-1$
        northPanel.setLayout(northLayout);
        northLayout.setAlignment(FlowLayout.LEFT);
        northLayout.setHgap(20);
        northLayout.setVgap(10);
        buttonPanel.setPreferredSize(new Dimension(61, 40));
        cancelButton.setPreferredSize(new Dimension( 100, 27 ));
        cancelButton.setActionCommand(Messages.getString("FrequenciesDialog.6")); //$NON-NLS-1$
        cancelButton.setText(Messages.getString("FrequenciesDialog.7")); //$NON-NLS-1$
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onCancel(e);
            }
        });
        // The three selection buttons use the smaller font and sit together in buttonRow beneath
        // the list.
        selectAllButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
        selectAllButton.setPreferredSize(new Dimension(75, 23));
        selectAllButton.setActionCommand(Messages.getString("FrequenciesDialog.8")); //$NON-NLS-1$
        selectAllButton.setText(Messages.getString("FrequenciesDialog.9")); //$NON-NLS-1$
        selectAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectAll(e);
            }
        });
        clearButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
        clearButton.setPreferredSize(new Dimension(75, 23));
        clearButton.setActionCommand(""); //$NON-NLS-1$
        clearButton.setText(Messages.getString("FrequenciesDialog.11")); //$NON-NLS-1$
        clearButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                clearSelection(e);
            }
        });
        resetButton.setFont(MainLogFrame.mainLogFrame.smallerFont);
        resetButton.setPreferredSize(new Dimension(90, 23));
        resetButton.setText(Messages.getString("FrequenciesDialog.12")); //$NON-NLS-1$
        resetButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                resetSelection(e);
            }
        });
        northPanel.setPreferredSize(new Dimension(248, 35));
        listContainer.setPreferredSize(new Dimension(10, 100));
        listContainer.setLayout(listContainerLayout);
        buttonRow.setPreferredSize(new Dimension(385, 33));
        buttonRow.setLayout(buttonRowLayout);
        buttonRowLayout.setVgap(8);
        getContentPane().add(mainPanel);
        mainPanel.add(centerPanel, "Center"); //$NON-NLS-1$
        centerPanel.add(listPanel, "Center"); //$NON-NLS-1$
        listPanel.add(titlePanel, "North"); //$NON-NLS-1$
        titlePanel.add(subtitleLabel, null);
        listPanel.add(listContainer, "Center"); //$NON-NLS-1$
        listContainer.add(listScrollPane, "Center"); //$NON-NLS-1$
        listScrollPane.setViewportView(frequencyList);
        centerPanel.add(buttonRow, "South"); //$NON-NLS-1$
        buttonRow.add(selectAllButton, null);
        buttonRow.add(clearButton, null);
        buttonRow.add(resetButton, null);
        mainPanel.add(buttonPanel, "South"); //$NON-NLS-1$
        // Buttons run left to right as Cancel, OK, Help, following the add order in this panel's
        // default FlowLayout.
        buttonPanel.add(cancelButton, null);
        buttonPanel.add(okButton, null);
        buttonPanel.add(helpButton, null);
        westPanel.setPreferredSize(new Dimension(20, 10));
        mainPanel.add(westPanel, "West"); //$NON-NLS-1$
        eastPanel.setPreferredSize(new Dimension(20, 10));
        mainPanel.add(eastPanel, "East"); //$NON-NLS-1$
        mainPanel.add(northPanel, "North"); //$NON-NLS-1$
        northPanel.add(titleLabel, null);
        // Called last, after the list is in its scroll pane, so the catalogue and preselection are
        // set on the displayed list.
        loadFrequencies();
    }

    private void loadFrequencies() {
        // Loads all 29 catalogue entries, then selects the positions from
        // getActiveFrequencyIndices. Active entries not in the catalogue have no index and are
        // simply not selected. For example, active values 7 and 14 select indices 5 and 7.
        frequencyList.setListData(FrequenciesKeeper.getFrequencies());
        frequencyList.setSelectedIndices(FrequenciesKeeper.getActiveFrequencyIndices());
    }

    //Ok
    private void onOk(ActionEvent e) {
        // getSelectedValues returns the chosen entries in list order, so the saved set follows
        // catalogue order regardless of click order. An empty selection saves an empty set.
        FrequenciesKeeper.saveActiveFrequencies(frequencyList.getSelectedValues());
        dispose();
    }

    private void showHelp(ActionEvent e) {
        // Two message parts are concatenated into one body, shown under a third message as the
        // title.
        JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, 
            Messages.getString("FrequenciesDialog.20") + //$NON-NLS-1$
            Messages.getString("FrequenciesDialog.21"), //$NON-NLS-1$
            Messages.getString("FrequenciesDialog.22"), //$NON-NLS-1$
            JOptionPane.WARNING_MESSAGE);
    }

    //Cancel the dialog
    private void onCancel(ActionEvent e) {
        // Discards any selection changes; the active set in FrequenciesKeeper stays as it was.
        dispose();
    }

    private void selectAll(ActionEvent e) {
        // Selects the whole range 0 to length-1, which is 0 to 28 for the 29-entry catalogue. The
        // list shows the same array, so the bounds match.
        frequencyList.setSelectionInterval(0, FrequenciesKeeper.getFrequencies().length - 1);
    }

    private void clearSelection(ActionEvent e) {
        // Deselects the same full range; pressing OK afterwards saves an empty active set.
        frequencyList.removeSelectionInterval(0, FrequenciesKeeper.getFrequencies().length - 1);
    }

    private void resetSelection(ActionEvent e) {
        // Restores the selection stored in FrequenciesKeeper, undoing Select all, Clear or manual
        // clicks made since the dialog opened. Nothing is saved before OK, so the stored set is
        // the opening one.
        frequencyList.setSelectedIndices(FrequenciesKeeper.getActiveFrequencyIndices());
    }

}
