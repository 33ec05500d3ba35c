/*
 * Builds a Swing prompt dialog with a message line and a labelled input field in a centre panel,
 * and OK and Cancel along the bottom. The constructor runs initComponents, which sets texts from
 * Messages, chains keyboard focus, nests the panels and asks for focus on the input field. Only
 * then does it call pack(). Construction reads a font from MainLogFrame.mainLogFrame, so that
 * frame must exist first.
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
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog that asks for a search string. Only the cancel button gets a listener here; okButton and
 * findTextField are package-visible, so the search action and the entered text are reached from
 * elsewhere in org.galvono.
 */
public class FindDialog extends JDialog {
	
	private static final long serialVersionUID = 1L;
	
	private JPanel mainPanel = new JPanel();
    private BorderLayout mainLayout = new BorderLayout();
    private JPanel buttonPanel = new JPanel();
    JButton okButton = new JButton();
    private JButton cancelButton = new JButton();
    private JPanel searchPanel = new JPanel();
    private JLabel findLabel = new JLabel();
    JTextField findTextField = new JTextField();
    private JLabel messageLabel = new JLabel();
    private JPanel inputPanel = new JPanel();
    private FlowLayout inputLayout = new FlowLayout();
    private VerticalFlowLayout searchLayout = new VerticalFlowLayout();

    //Construct the dialog
    public FindDialog(Frame frame, String title, boolean modal) {
        // An exception from initComponents is printed and pack() is skipped, so the dialog is
        // still returned but unsized. A NullPointerException when MainLogFrame.mainLogFrame is not
        // yet set is one such exception.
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
    public FindDialog() {
        // Delegates with no owner frame, an empty title and non-modal behaviour.
        this(null, "", false);
    }
    //Component initialization
    private void initComponents() throws Exception  {
        mainPanel.setLayout(mainLayout);
        // Tab order runs in a loop: findTextField to okButton to cancelButton and back to
        // findTextField, set here and at the two other setNextFocusableComponent calls.
        okButton.setNextFocusableComponent(cancelButton);
        okButton.setPreferredSize(new Dimension( 100, 27 ));
        okButton.setText(Messages.getString("FindDialog.1")); //$NON-NLS-1$
        cancelButton.setNextFocusableComponent(findTextField);
        cancelButton.setPreferredSize(new Dimension( 100, 27 ));
        cancelButton.setText(Messages.getString("FindDialog.2")); //$NON-NLS-1$
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onCancel(e);
            }
        });
        findLabel.setPreferredSize(new Dimension( 50, 19 ));
        findLabel.setRequestFocusEnabled(false);
        findLabel.setText(Messages.getString("FindDialog.3")); //$NON-NLS-1$
        findTextField.setNextFocusableComponent(okButton);
        findTextField.setPreferredSize(new Dimension( 150, 27 ));
        // Needs MainLogFrame.mainLogFrame to be non-null; otherwise this throws and the rest of
        // the layout is never built.
        messageLabel.setFont(MainLogFrame.mainLogFrame.largerFont);
        messageLabel.setPreferredSize(new Dimension( 230, 35 ));
        messageLabel.setRequestFocusEnabled(false);
        messageLabel.setText(Messages.getString("FindDialog.4")); //$NON-NLS-1$
        searchPanel.setLayout(searchLayout);
        mainPanel.setPreferredSize(new Dimension(250, 160));
        mainPanel.setRequestFocusEnabled(false);
        buttonPanel.setPreferredSize(new Dimension(215, 40));
        buttonPanel.setRequestFocusEnabled(false);
        searchPanel.setPreferredSize(new Dimension(360, 60));
        searchPanel.setRequestFocusEnabled(false);
        inputPanel.setPreferredSize(new Dimension(300, 30));
        inputPanel.setLayout(inputLayout);
        inputLayout.setAlignment(FlowLayout.LEFT);
        searchLayout.setHgap(10);
        searchLayout.setVgap(10);
        // mainPanel (BorderLayout) takes searchPanel in the centre and buttonPanel at the bottom.
        // searchPanel holds the message label and then inputPanel, whose left-aligned FlowLayout
        // puts the label before the text field.
        getContentPane().add(mainPanel);
        mainPanel.add(searchPanel, "Center"); //$NON-NLS-1$
        searchPanel.add(messageLabel, null);
        searchPanel.add(inputPanel, null);
        inputPanel.add(findLabel, null);
        inputPanel.add(findTextField, null);
        mainPanel.add(buttonPanel, "South"); //$NON-NLS-1$
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        // Runs after every component is added, so the request targets a field already in the
        // dialog's hierarchy.
        focusFindField();
    }
    private void focusFindField() {
    	this.findTextField.requestFocus();
    }

    //Cancel the dialog
    private void onCancel(ActionEvent e) {
        // Releases the dialog's native resources; nothing typed in the field is kept or reported
        // on this path.
        dispose();
    }
}
