/*
 * Shows a small dialog with two labels stacked above a progress bar that paints its percentage as
 * text. Callers move the bar through update.
 */
package org.galvono;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

public class ProgressFrame extends JDialog {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The panel and the progress bar belong to each ProgressFrame instance. Calling update
	 * moves only that instance's bar.
	 */
	JPanel jPanel1 = new JPanel();

	JProgressBar downloadProgressBar = new JProgressBar();
	JLabel nameLabel = new JLabel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel4 = new JPanel();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout(); 
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	JLabel noteLabel = new JLabel();
		
	public ProgressFrame(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		// An exception while building is only printed, and pack is then skipped.
		try {
			initComponents();
			pack();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
   }

	private void initComponents() throws Exception {

		// jPanel1 stacks jPanel2, which holds the name and note labels, above jPanel4, which holds
		// the bar. Both use vertical flow layouts sized by the preferred dimensions set below.
		jPanel1.setLayout(verticalFlowLayout1);
		downloadProgressBar.setDebugGraphicsOptions(0);
		downloadProgressBar.setDoubleBuffered(true);
		downloadProgressBar.setPreferredSize(new Dimension(320, 25));
		downloadProgressBar.setBorderPainted(true);
		downloadProgressBar.setStringPainted(true);
		// Style 0 is Font.PLAIN.
		nameLabel.setFont(new Font("Dialog", 0, 12));
		nameLabel.setPreferredSize(new Dimension(320, 20));
		nameLabel.setHorizontalAlignment(SwingConstants.LEADING);
		nameLabel.setHorizontalTextPosition(SwingConstants.TRAILING);
		jPanel2.setLayout(verticalFlowLayout2);
		
		jPanel1.setPreferredSize(new Dimension(350, 110));
		jPanel1.setRequestFocusEnabled(true);
		
		verticalFlowLayout1.setHgap(10);
		verticalFlowLayout1.setVgap(7);
		
		jPanel2.setPreferredSize(new java.awt.Dimension(330, 50));
		noteLabel.setPreferredSize(new Dimension(330, 15));
		jPanel4.setPreferredSize(new java.awt.Dimension(330, 35));
		getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);
		jPanel1.add(jPanel2, null);
		jPanel2.add(nameLabel, null);
		jPanel2.add(noteLabel, null);
		jPanel1.add(jPanel4, null);
		jPanel4.add(downloadProgressBar, null);
		downloadProgressBar.setStringPainted(true);
	}

	/**
	 * The bar keeps its default range of 0 to 100, so percent maps directly onto it, and the model
	 * clamps values outside that range.
	 */
	void update(int percent) {
	   	  downloadProgressBar.setValue(percent);
	   	  downloadProgressBar.repaint();
	}
  
}
