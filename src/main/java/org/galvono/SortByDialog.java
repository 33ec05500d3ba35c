/*
 * Builds a small sort dialog with a bold title, a labelled combo box for the column, a labelled
 * combo box for the direction, and OK and Cancel below. initComponents lays these out inside a
 * border layout, then fills the direction box with two localized entries; it adds no items to the
 * column box. Cancel only disposes the dialog.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SortByDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel buttonPanel = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	JPanel mainPanel = new JPanel();
	JLabel columnLabel = new JLabel();
	JLabel headerLabel = new JLabel();
	JComboBox columnComboBox = new JComboBox();
	JLabel directionLabel = new JLabel();
	JComboBox directionComboBox = new JComboBox();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

	/**
	 * Constructs a new <code>SortByDialog</code> object owned by the supplied
	 * owner with supplied title and modality.
	 *
	 * @param owner
	 * @param title
	 * @param modal
	 */
	public SortByDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);

		// If initComponents throws, the exception is only printed and pack is skipped, so the
		// dialog keeps whatever was built up to that point.
		try {
			initComponents();
			pack();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Creates an empty, unmodal, untitled <code>SortByDialog</code> object with
	 * no owner. An empty <code>Frame</code> is constructed as the owner.
	 */
	public SortByDialog() {
		this(null , "", false);//$NON-NLS-1$
	}

	/** Sets up the components
	 * @throws Exception
	 */
	private void initComponents() throws Exception
	{
		panel1.setLayout(borderLayout1);
		// Pressing Tab on OK moves focus to Cancel.
		okButton.setNextFocusableComponent(cancelButton);
		okButton.setPreferredSize(new Dimension(73,27));
		okButton.setText(Messages.getString("SortByDialog.1")); //$NON-NLS-1$
		cancelButton.setText(Messages.getString("SortByDialog.2")); //$NON-NLS-1$
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		columnLabel.setPreferredSize(new Dimension(85,17));
		columnLabel.setRequestFocusEnabled(false);
		columnLabel.setLabelFor(columnComboBox);
		columnLabel.setText(Messages.getString("SortByDialog.3")); //$NON-NLS-1$
		// The font family comes from the message bundle; the title is bold at 16 points.
		headerLabel.setFont(new Font(Messages.getString("SortByDialog.4"), Font.BOLD, 16)); //$NON-NLS-1$
		headerLabel.setPreferredSize(new Dimension(250,40));
		headerLabel.setRequestFocusEnabled(false);
		headerLabel.setText(Messages.getString("SortByDialog.5")); //$NON-NLS-1$
		mainPanel.setLayout(verticalFlowLayout1);
		// Because pack() runs in the constructor, this preferred size on the only content panel
		// sets the dialog's size of 250 by 225 inside the window borders.
		panel1.setPreferredSize(new Dimension(250,225));
		panel1.setRequestFocusEnabled(false);
		buttonPanel.setRequestFocusEnabled(false);
		mainPanel.setRequestFocusEnabled(false);
		columnComboBox.setAutoscrolls(true);
		columnComboBox.setMaximumSize(new Dimension(130,26));
		columnComboBox.setMinimumSize(new Dimension(130,26));
		directionLabel.setMaximumSize(new Dimension(45,17));
		directionLabel.setMinimumSize(new Dimension(45,17));
		directionLabel.setPreferredSize(new Dimension(85,17));
		directionLabel.setLabelFor(directionComboBox);
		directionLabel.setText(Messages.getString("SortByDialog.6")); //$NON-NLS-1$
		// Two rows match the two items added in initDirectionItems, so the popup shows both
		// without scrolling.
		directionComboBox.setMaximumRowCount(2);
		jPanel2.setPreferredSize(new Dimension(220,25));
		jPanel2.setLayout(borderLayout3);
		jPanel1.setPreferredSize(new Dimension(220,25));
		jPanel1.setLayout(borderLayout2);
		verticalFlowLayout1.setHgap(10);
		verticalFlowLayout1.setVgap(10);
		getContentPane().add(panel1);
		// panel1 puts the main panel in the centre and the buttons south; the main panel receives,
		// in order, the title, the column row and the direction row, each row placing a label on
		// the west and its combo box in the centre.
		panel1.add(mainPanel, BorderLayout.CENTER);
		mainPanel.add(headerLabel, null);
		mainPanel.add(jPanel1, null);
		jPanel1.add(columnLabel, BorderLayout.WEST);
		jPanel1.add(columnComboBox, BorderLayout.CENTER);
		mainPanel.add(jPanel2, null);
		jPanel2.add(directionLabel, BorderLayout.WEST);
		jPanel2.add(directionComboBox, BorderLayout.CENTER);
		panel1.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);

		//  Initialize combo box
		initDirectionItems();
	}

	/**
	 * Focuses the column combo box and fills the direction combo box
	 */
	private void initDirectionItems() {
		// Called from initComponents, before the dialog is packed or shown.
		columnComboBox.requestFocus();
		// Two entries from the message bundle; their order fixes which direction is index 0 and
		// which is index 1 in the box.
		directionComboBox.addItem(Messages.getString("SortByDialog.7")); //$NON-NLS-1$
		directionComboBox.addItem(Messages.getString("SortByDialog.8")); //$NON-NLS-1$
	}

	/**
	 * Cancel button action
	 *
	 * @param e
	 */
	void cancelButton_actionPerformed(ActionEvent e) {
		//Closes the dialog
		dispose();
	}
}
