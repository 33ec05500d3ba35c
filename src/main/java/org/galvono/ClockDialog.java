/*
 * Shows the current UTC date and time in a dialog: a large, read-only, centred time field with a
 * date label below it. The constructor lays out the panels, packs the dialog, and starts a
 * background thread from the layout step. That thread reads a UTC calendar once a second and
 * rewrites both texts only when the minute changes, using MainLogFrame's date and time formatting.
 * Each dialog built starts its own thread, which loops without end.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Dialog to display the system UTC time
 */

public class ClockDialog extends JDialog {
	
	private static final long serialVersionUID = 1L;
	
	private JPanel mainPanel = new JPanel();
	private BorderLayout borderLayout = new BorderLayout();
	private JTextField timeField = new JTextField();
	private JPanel southPanel = new JPanel();
	private JLabel dateLabel = new JLabel();
	private FlowLayout flowLayout = new FlowLayout();
	private JPanel northPanel = new JPanel();
	private JPanel westPanel = new JPanel();
	private JPanel eastPanel = new JPanel();

	/**
	 * Any exception from the layout is printed and the dialog is still returned; pack runs after
	 * the layout so the size comes from the preferred sizes set there.
	 */
	public ClockDialog(Frame f, String title, boolean modal) {
		super(f, title, modal);

		try {
			initLayout();
			
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * No owner frame, an empty title, and not modal.
	 */
	public ClockDialog() {
		this(null, "", false); //$NON-NLS-1$
	}

	private void initLayout() throws Exception {
		
		// Configure the display components
		mainPanel.setLayout(borderLayout);
		mainPanel.setPreferredSize(new Dimension(160, 70));
		// The tiny preferred width does not matter, because the BorderLayout centre stretches the
		// field across the 160-pixel main panel.
		timeField.setPreferredSize(new Dimension(4, 68));
		timeField.setHorizontalAlignment(SwingConstants.CENTER);
		timeField.setRequestFocusEnabled(false);
		timeField.setFont(new Font("Dialog", 1, 40));
		timeField.setEditable(false);
		dateLabel.setHorizontalAlignment(SwingConstants.CENTER);
		dateLabel.setPreferredSize(new Dimension(80, 17));
		southPanel.setPreferredSize(new Dimension(81, 15));
		southPanel.setLayout(flowLayout);
		flowLayout.setHgap(20);
		flowLayout.setVgap(0);
		// The north, west and east panels are empty spacers that leave margins of 5 pixels around
		// the time field.
		northPanel.setPreferredSize(new Dimension(10, 5));
		westPanel.setPreferredSize(new Dimension(5, 10));
		eastPanel.setPreferredSize(new Dimension(5, 10));

		// Add the components to the dialog
		getContentPane().add(mainPanel);
		mainPanel.add(timeField, BorderLayout.CENTER);
		mainPanel.add(southPanel, BorderLayout.SOUTH);
		southPanel.add(dateLabel, null);
		mainPanel.add(northPanel, BorderLayout.NORTH);
		mainPanel.add(westPanel, BorderLayout.WEST);
		mainPanel.add(eastPanel, BorderLayout.EAST);
		
		// Start the display update thread
		new ClockHandler().start();
	}

	/*
	 * Background thread to read and display the UTC time
	 */
	private class ClockHandler extends Thread {
		
		private Calendar cal = null;
		private TimeZone tz;
		/**
		 * No real minute (0 to 59) equals -1, so the first pass always fills in the date and time.
		 */
		private int lastMinute = -1;
		
		private ClockHandler() {
			this.tz = new TZ().getUTC_TZ();
		}
	
		public void run() {
			
			//noinspection InfiniteLoopStatement
			while (true) {
				cal = Calendar.getInstance(tz);

				int minute = cal.get(Calendar.MINUTE);
				// Both texts change only when the minute changes, so polling once a second shows a
				// new minute at most about a second late.
				if (minute != lastMinute) {
					lastMinute = minute;
					String date = MainLogFrame.formatDate(cal);
					String time = MainLogFrame.formatTime(cal);

					dateLabel.setText(date);
					timeField.setText(time);
				}

				try {
					Thread.sleep(1000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
