package org.galvono;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * JLog callsign display
 */

public class CallsignPainter extends JPanel {

	/**
	 * Kept at a fixed value so serialized instances stay compatible.
	 */
	static final long serialVersionUID = 1;

	// Table of callsigns
	String calls[] = new String[100];
	
	// Table of freqencies
	int frequency[] = new int[100];
	
	// Table of modes
	String modes[] = new String[100];
	
	// Current table length
	int entries = 0;
	
	// Lowest frequency in range
	int freqLow = 0;
	
	// Highest frequency in range
	int freqHigh = 0;
	
	// Frequency interval
	int freqInterval = 0;
	
	// Font size for callsigns
	int fontSize = 12;
	
	// Number of spots drawn in the last pass
	int lastIndex = 0;
	
	// Vertical position of the frequency line
	double lineY = 0.0;
	
	// Length of the frequency line in display units
	int highestValue = 0;

	/**
	 * Every paint draws the labels and all callsigns from the first spot, so the panel can be
	 * repainted at any time. redraw() resets lastIndex to 0.
	 */
	public void paint(Graphics g) {

		lastIndex = 0;

		Graphics2D g2 = (Graphics2D)g;

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		// Get drawing area size
		Dimension d = getSize();
		int scrX = (int)d.getWidth();
		// The baseline sits at 72.5% of the height. The translate and the width minus 50 leave a
		// 25 px margin on each side.
		lineY = d.getHeight() * 0.725;

		// Prepare for rotated drawing
		g2.translate(25.0, lineY);

		// Scale interval to display units
		highestValue = scrX -50;		
		// Pixels per frequency step. Example: width 650 gives highestValue 600; range 14000-14100
		// with a step of 10 gives 60 px. freqHigh must differ from freqLow; a result below 1 is
		// raised to 1 so that the tick loop always advances.
		int interval = (highestValue * freqInterval) / (freqHigh - freqLow);
		if (interval < 1)
			interval = 1;

		// Draw the callsign base frequency line
		g2.drawLine(0, 0, highestValue, 0);
		
		// Draw the interval points
		for (int xln = 0; xln <= highestValue; xln += interval)
			if (xln % (interval * 2) == 0)
				g2.drawLine(xln, 6, xln, -3);
		
			else
				g2.drawLine(xln, 4, xln, 0);

		g2.setFont(new Font("Serif", Font.PLAIN, 12));

		// Draw the interval labels
		if (lastIndex == 0) {
			// Every second tick is labelled in thousands, so 14000 shows as 14.0.
			float frq = freqLow;
			for (int xln = 0; xln <= highestValue; xln += (interval * 2)) {
				String frqStr = "";
				try {
					Float fFrq = new Float(frq / 1000);
					frqStr = fFrq.toString();
				}
				catch (Exception e) {
					// Just don't print anything
				}
				g2.drawString( frqStr, xln - 15, 25);
				
				frq += (float)freqInterval * 2.0f;
			}
		}

		g2.setFont(new Font("Serif", Font.PLAIN, fontSize));
		
		// Rotate to draw callsigns vertically
		g2.rotate(-(Math.PI / 2));

		// Draw vertical text
		for (int i = lastIndex; i < entries; i++) {
			// Select the color according to the mode of the QSO
			if (modes[i].equals("CW"))
				g2.setPaint(Color.BLUE);
			else if (modes[i].equals("SSB"))
				g2.setPaint(Color.RED);
			else
				g2.setPaint(Color.BLACK);
			
			// Calculate draw x-coordinate
			int xCoord = (interval * (frequency[i] - freqLow)) / freqInterval;
			
			// Draw the callsign
			g2.drawString(calls[i], 10, xCoord + fontSize/2 - 2);
		}
		
		// Record how many spots were drawn in this pass.
		lastIndex = entries;
	}
	
	/**
	 * Set the frequency range to be displayed
	 * @param flow	Frequency lower bound
	 * @param fhigh	Frequency upper bound
	 * @param fint	Frequency interval
	 * @param size	Size of callsign font
	 */
	public void setRange(int flow, int fhigh, int fint, int size) {
		freqLow = flow;
		freqHigh = fhigh;
		freqInterval = fint;
		fontSize = size;
	}
	
	/**
	 * Enter a callsign spot into the display
	 * @param call	The callsign
	 * @param freq	The frequency
	 * @param mode	The mode
	 */
	public void enterCallsign(String call, int freq, String mode) {
		// Capacity is 100 spots. Further spots are dropped. Modes are upper-cased so the CW and
		// SSB colour tests match any input case.
		if (entries < 100){
			calls[entries] = call.toUpperCase();
			frequency[entries] = freq;
			modes[entries++] = mode.toUpperCase();
		}
	}
	
	/**
	 * Redraw all callsigns from scratch, used if the display range is changed
	 */
	public void redraw() {
		lastIndex = 0;
	}
}
