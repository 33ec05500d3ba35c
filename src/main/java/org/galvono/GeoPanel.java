/*
 * Converts a position between degree/minute/second fields with a direction per axis and a single
 * grid text field, in both directions. initComponents builds a center panel of three rows: column
 * headings, latitude inputs with the ==> button, and longitude inputs with the <== button. An east
 * column holds the grid field. The ==> handler turns the six number fields into signed decimal
 * degrees for Maidenhead.toMaidenhead. The <== handler passes the grid text to
 * Maidenhead.setMaidenhead and splits the returned latitude and longitude back into the fields.
 * Input that fails to parse is dropped without any message.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class GeoPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	BorderLayout borderLayout1 = new BorderLayout();
	JTextField gridTextField = new JTextField();
	JComboBox latDirComboBox = new JComboBox();
	JTextField lonMinTextField = new JTextField();
	JLabel jLabel19 = new JLabel();
	JLabel latLonDirLabel = new JLabel();
	JTextField lonDegTextField = new JTextField();
	JLabel latLonDegreesLabel = new JLabel();
	JTextField latSecTextField = new JTextField();
	JLabel latLonMinutesLabel = new JLabel();
	JLabel jLabel18 = new JLabel();
	JLabel latLonSecondsLabel = new JLabel();
	JLabel jLabel17 = new JLabel();
	JTextField latDegTextField = new JTextField();
	/**
	 * Center area; verticalFlowLayout1 stacks jPanel1, jPanel2 and jPanel3 as the heading row, the
	 * latitude row and the longitude row.
	 */
	JPanel positionPanel = new JPanel();
	JComboBox lonDirComboBox = new JComboBox();
	JTextField latMinTextField = new JTextField();
	JLabel jLabel42 = new JLabel();
	JTextField lonSecTextField = new JTextField();
	JButton fromGridButton = new JButton();
	JButton toGridButton = new JButton();
	JLabel jLabel1 = new JLabel();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	FlowLayout flowLayout1 = new FlowLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	FlowLayout flowLayout3 = new FlowLayout();
	/**
	 * East column: jPanel7 holds the jLabel42 heading above jPanel5, which holds gridTextField.
	 */
	JPanel jPanel4 = new JPanel();
	JPanel jPanel5 = new JPanel();
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	JPanel jPanel7 = new JPanel();
	FlowLayout flowLayout4 = new FlowLayout();
	FlowLayout flowLayout5 = new FlowLayout();
	
	/**
	 * Any exception from initComponents is printed and swallowed, so the panel is still returned,
	 * possibly with only part of its components configured or added.
	 */
	public GeoPanel() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Most heading labels get a 75-pixel preferred width to sit over the 75-wide text fields below
	 * them. The 110-wide jLabel19, jLabel18 and jLabel17 start each row at the same x, so entries
	 * line up as columns.
	 */
	private void initComponents() throws Exception {
		
		
		positionPanel.setLayout(verticalFlowLayout1);
		positionPanel.setRequestFocusEnabled(true);
		positionPanel.setPreferredSize(new Dimension(615, 80));
		positionPanel.setMinimumSize(new Dimension(432, 105));
		positionPanel.setMaximumSize(new Dimension(32767, 32767));
		latDegTextField.setMinimumSize(new Dimension(75, 20));
		latDegTextField.setPreferredSize(new Dimension(75, 25));
		jLabel17.setText(Messages.getString("GeoPanel.0")); //$NON-NLS-1$
		jLabel17.setPreferredSize(new Dimension(110, 15));
		jLabel17.setMinimumSize(new Dimension(110, 15));
		latLonSecondsLabel.setText(Messages.getString("GeoPanel.1")); //$NON-NLS-1$
		latLonSecondsLabel.setHorizontalAlignment(SwingConstants.CENTER);
		latLonSecondsLabel.setPreferredSize(new Dimension(75, 22));
		latLonSecondsLabel.setMinimumSize(new Dimension(54, 22));
		latLonSecondsLabel.setMaximumSize(new Dimension(75, 15));
		jLabel18.setText(Messages.getString("GeoPanel.2")); //$NON-NLS-1$
		jLabel18.setPreferredSize(new Dimension(110, 15));
		jLabel18.setMinimumSize(new Dimension(110, 15));
		jLabel18.setMaximumSize(new Dimension(38, 15));
		latLonMinutesLabel.setText(Messages.getString("GeoPanel.3")); //$NON-NLS-1$
		latLonMinutesLabel.setHorizontalAlignment(SwingConstants.CENTER);
		latLonMinutesLabel.setPreferredSize(new Dimension(75, 22));
		latLonMinutesLabel.setMinimumSize(new Dimension(54, 22));
		latLonMinutesLabel.setMaximumSize(new Dimension(35, 15));
		latSecTextField.setMinimumSize(new Dimension(75, 20));
		latSecTextField.setPreferredSize(new Dimension(75, 25));
		latLonDegreesLabel.setText(Messages.getString("GeoPanel.4")); //$NON-NLS-1$
		latLonDegreesLabel.setHorizontalAlignment(SwingConstants.CENTER);
		latLonDegreesLabel.setPreferredSize(new Dimension(75, 22));
		latLonDegreesLabel.setMinimumSize(new Dimension(54, 22));
		latLonDegreesLabel.setMaximumSize(new Dimension(35, 15));
		lonDegTextField.setMinimumSize(new Dimension(75, 20));
		lonDegTextField.setPreferredSize(new Dimension(75, 25));
		latLonDirLabel.setText(Messages.getString("GeoPanel.5")); //$NON-NLS-1$
		latLonDirLabel.setHorizontalAlignment(SwingConstants.CENTER);
		latLonDirLabel.setRequestFocusEnabled(true);
		latLonDirLabel.setToolTipText(Messages.getString("GeoPanel.6")); //$NON-NLS-1$
		latLonDirLabel.setPreferredSize(new Dimension(59, 22));
		latLonDirLabel.setMinimumSize(new Dimension(54, 22));
		latLonDirLabel.setMaximumSize(new Dimension(21, 21));
		jLabel19.setPreferredSize(new Dimension(110, 15));
		// Left blank so the heading row still reserves the 110-pixel title column that the
		// latitude and longitude rows use for their row names.
		jLabel19.setText(""); //$NON-NLS-1$
		lonMinTextField.setMinimumSize(new Dimension(75, 20));
		lonMinTextField.setPreferredSize(new Dimension(75, 25));
		latDirComboBox.setMinimumSize(new Dimension(55, 23));
		latDirComboBox.setPreferredSize(new Dimension(65, 25));
		gridTextField.setPreferredSize(new Dimension(75, 27));
		// Normalizes the grid text whenever the field loses focus, which includes moving to one of
		// the buttons.
		gridTextField.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				gridTextField_focusLost(e);
			}
		});
		gridTextField.setMinimumSize(new Dimension(75, 20));
		this.setLayout(borderLayout1);
		lonDirComboBox.setMinimumSize(new Dimension(55, 23));
		lonDirComboBox.setPreferredSize(new Dimension(65, 25));
		latMinTextField.setMinimumSize(new Dimension(75, 20));
		latMinTextField.setPreferredSize(new Dimension(75, 25));
		jLabel42.setMinimumSize(new Dimension(54, 22));
		jLabel42.setPreferredSize(new Dimension(75, 22));
		jLabel42.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel42.setText(Messages.getString("GeoPanel.8")); //$NON-NLS-1$
		lonSecTextField.setMinimumSize(new Dimension(75, 20));
		lonSecTextField.setPreferredSize(new Dimension(75, 25));
		fromGridButton.setMinimumSize(new Dimension(60, 25));
		fromGridButton.setPreferredSize(new Dimension(75, 25));
		fromGridButton.setToolTipText(Messages.getString("GeoPanel.9")); //$NON-NLS-1$
		fromGridButton.setText("<=="); //$NON-NLS-1$
		fromGridButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fromGridButton_actionPerformed(e);
			}
		});
		toGridButton.setMinimumSize(new Dimension(60, 25));
		toGridButton.setPreferredSize(new Dimension(75, 25));
		toGridButton.setToolTipText(Messages.getString("GeoPanel.11")); //$NON-NLS-1$
		toGridButton.setText("==>"); //$NON-NLS-1$
		toGridButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				toGridButton_actionPerformed(e);
			}
		});
		jLabel1.setMinimumSize(new Dimension(54, 22));
		jLabel1.setPreferredSize(new Dimension(60, 22));
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setText(Messages.getString("GeoPanel.13")); //$NON-NLS-1$
		this.setPreferredSize(new Dimension(600, 120));
		verticalFlowLayout1.setHgap(0);
		verticalFlowLayout1.setVgap(0);
		jPanel1.setPreferredSize(new Dimension(450, 20));
		jPanel1.setLayout(flowLayout1);
		jPanel2.setPreferredSize(new Dimension(450, 29));
		jPanel2.setLayout(flowLayout2);
		jPanel3.setPreferredSize(new Dimension(450, 29));
		jPanel3.setLayout(flowLayout3);
		flowLayout3.setAlignment(FlowLayout.LEFT);
		flowLayout3.setHgap(7);
		flowLayout3.setVgap(2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout2.setHgap(7);
		flowLayout2.setVgap(2);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout1.setHgap(7);
		flowLayout1.setVgap(2);
		jPanel5.setPreferredSize(new Dimension(80, 40));
		jPanel5.setLayout(flowLayout5);
		jPanel4.setLayout(verticalFlowLayout2);
		jPanel7.setPreferredSize(new Dimension(80, 20));
		jPanel7.setLayout(flowLayout4);
		verticalFlowLayout2.setHgap(2);
		verticalFlowLayout2.setVgap(0);
		flowLayout4.setAlignment(FlowLayout.LEFT);
		flowLayout4.setHgap(1);
		flowLayout4.setVgap(2);
		flowLayout5.setAlignment(FlowLayout.LEFT);
		flowLayout5.setHgap(2);
		flowLayout5.setVgap(13);
		jPanel4.setPreferredSize(new Dimension(95, 60));
		// Rows are added top to bottom; each row's FlowLayout is left-aligned with a 7-pixel gap,
		// so the n-th component of every row falls in the same column.
		this.positionPanel.add(jPanel1, null);
		jPanel1.add(jLabel19, null);
		jPanel1.add(latLonDirLabel, null);
		jPanel1.add(latLonDegreesLabel, null);
		jPanel1.add(latLonMinutesLabel, null);
		jPanel1.add(latLonSecondsLabel, null);
		jPanel1.add(jLabel1, null);
		this.positionPanel.add(jPanel2, null);
		jPanel2.add(jLabel18, null);
		jPanel2.add(latDirComboBox, null);
		jPanel2.add(latDegTextField, null);
		jPanel2.add(latMinTextField, null);
		jPanel2.add(latSecTextField, null);
		jPanel2.add(toGridButton, null);
		this.positionPanel.add(jPanel3, null);
		jPanel3.add(jLabel17, null);
		jPanel3.add(lonDirComboBox, null);
		jPanel3.add(lonDegTextField, null);
		jPanel3.add(lonMinTextField, null);
		jPanel3.add(lonSecTextField, null);
		jPanel3.add(fromGridButton, null);
		this.add(jPanel4, BorderLayout.EAST);
		jPanel4.add(jPanel7, null);
		jPanel7.add(jLabel42, null);
		jPanel4.add(jPanel5, null);
		jPanel5.add(gridTextField, null);
		
		this.add(positionPanel, BorderLayout.CENTER);
		// A JComboBox selects the first item added, so the GeoPanel.14 and GeoPanel.16 entries are
		// what the handlers see until the user picks another.
		latDirComboBox.addItem(Messages.getString("GeoPanel.14")); //$NON-NLS-1$
		latDirComboBox.addItem(Messages.getString("GeoPanel.15")); //$NON-NLS-1$
		lonDirComboBox.addItem(Messages.getString("GeoPanel.16")); //$NON-NLS-1$
		lonDirComboBox.addItem(Messages.getString("GeoPanel.17")); //$NON-NLS-1$
	}
	
	/**
	 * Builds decimal degrees as degrees + minutes/60 + seconds/3600; for example 51, 30, 36 gives
	 * 51 + 0.5 + 0.01 = 51.51. The value is negated when the selected direction equals the
	 * GeoPanel.22 text (latitude) or GeoPanel.23 text (longitude), and the string from
	 * toMaidenhead replaces the grid field.
	 */
	void toGridButton_actionPerformed(ActionEvent e) {
		Maidenhead maidenhead = new Maidenhead();
		
		// Empty minute and second fields are filled with 0 before parsing and stay filled even if
		// parsing later fails. An empty degree field is not filled, so new Double throws and the
		// grid field keeps its old text.
		if(latMinTextField.getText().length() == 0) 
			latMinTextField.setText("0"); //$NON-NLS-1$
		if(latSecTextField.getText().length() == 0) 
			latSecTextField.setText("0"); //$NON-NLS-1$
		if(lonMinTextField.getText().length() == 0) 
			lonMinTextField.setText("0"); //$NON-NLS-1$
		if(lonSecTextField.getText().length() == 0) 
			lonSecTextField.setText("0"); //$NON-NLS-1$
		try {
			double latitude = (new Double(latDegTextField.getText())).doubleValue() +
				(new Double(latMinTextField.getText())).doubleValue()/60.0 +
				(new Double(latSecTextField.getText())).doubleValue()/3600.0;
			// Comparison is by exact string equality with the Messages text for this key.
			if(latDirComboBox.getSelectedItem().equals(Messages.getString("GeoPanel.22"))) //$NON-NLS-1$
				latitude = -latitude;
			
			double longitude = (new Double(lonDegTextField.getText())).doubleValue() +
				(new Double(lonMinTextField.getText())).doubleValue()/60.0 +
				(new Double(lonSecTextField.getText())).doubleValue()/3600.0;
			if(lonDirComboBox.getSelectedItem().equals(Messages.getString("GeoPanel.23"))) //$NON-NLS-1$
				longitude = -longitude;
			gridTextField.setText(maidenhead.toMaidenhead(latitude, longitude));
		}
		catch(Exception exc) {
			// invalid input is ignored
		}
	}

	/**
	 * Needs at least four characters; shorter text leaves every field untouched. The first two
	 * characters are uppercased and written back before parsing, as in gridTextField_focusLost.
	 */
	void fromGridButton_actionPerformed(ActionEvent e) {
		Maidenhead maidenhead = new Maidenhead();
		
		String grid = gridTextField.getText();
		if(grid.length() >= 4) {
			grid = grid.substring(0,2).toUpperCase() + grid.substring(2);
			gridTextField.setText(grid);
			// An exception from setMaidenhead or a getter skips the remaining updates; one thrown
			// by getLongitude comes after the latitude fields have already been rewritten.
			try {
				maidenhead.setMaidenhead(grid);
				
				double latitude = maidenhead.getLatitude();
				String latDir = Messages.getString("GeoPanel.24"); //$NON-NLS-1$
				// The sign moves into the direction text, so the degree, minute and second fields
				// never show a negative number.
				if(latitude < 0) {
					latitude = -latitude;
					latDir = Messages.getString("GeoPanel.25"); //$NON-NLS-1$
				}
				// Splits by truncation, not rounding. For -33.25 the direction becomes the
				// GeoPanel.25 text, latDeg is 33, m is 15.0, minutes is 15 and seconds is 0.0.
				// Seconds keep three decimals by truncating (m-minutes)*60000 to an int and
				// dividing by 1000.
				int latDeg = (int)latitude;
				double m = (latitude-latDeg)*60;
				int minutes = (int)m;
				double seconds = (int)((m-minutes)*60*1000)/1000.0;
		
				latDirComboBox.setSelectedItem(latDir);
				latDegTextField.setText(Integer.toString(latDeg));			
				latMinTextField.setText(Integer.toString(minutes));		
				latSecTextField.setText(Double.toString(seconds));		

				double longitude = maidenhead.getLongitude();
				String lonDir = Messages.getString("GeoPanel.26"); //$NON-NLS-1$
				if(longitude < 0) {
					longitude = -longitude;
					lonDir = Messages.getString("GeoPanel.27"); //$NON-NLS-1$
				}
				int lonDeg = (int)longitude;
				// Same split as for latitude, reusing m, minutes and seconds.
				m = (longitude-lonDeg)*60;
				minutes = (int)m;
				seconds = (int)((m-minutes)*60*1000)/1000.0;
		
				lonDirComboBox.setSelectedItem(lonDir);
				lonDegTextField.setText(Integer.toString(lonDeg));		
				lonMinTextField.setText(Integer.toString(minutes));		
				lonSecTextField.setText(Double.toString(seconds));		
			}
			catch(Exception exc) {
				// invalid grid square is ignored
			}
		}
	}
	/*
	 * Make sure the first two characters of grid square are uppercase letters
	 * on focus lost
	 */
	void gridTextField_focusLost(FocusEvent e) {
		// Only text longer than two characters is altered, a lower threshold than the four the <==
		// handler requires. The text is written back on every focus loss, even when unchanged.
		String grid = gridTextField.getText();
		if(grid.length() > 2) {
			grid = grid.substring(0,2).toUpperCase() + grid.substring(2);
		}

		gridTextField.setText(grid);
	}
}
