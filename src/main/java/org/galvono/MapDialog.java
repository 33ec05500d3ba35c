package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

import org.jdesktop.swingx.JXMapKit;
import org.jdesktop.swingx.JXMapViewer;
import org.jdesktop.swingx.mapviewer.GeoPosition;
import org.jdesktop.swingx.mapviewer.Waypoint;
import org.jdesktop.swingx.mapviewer.WaypointPainter;
import org.jdesktop.swingx.mapviewer.WaypointRenderer;

/** Map dialog - using JXMapKit
 * 
 */
public class MapDialog extends JDialog 
{
	private static final long serialVersionUID = 1L;
	private String  overlayName = "";
	private double  latitude = 0.0d;
	private double  longitude = 0.0d;
	private int     zoom = 8;
	/**
	 * Indexed by the slider zoom, so zoom must stay within 0..15. The grid square is drawn only
	 * where the entry is positive, which is zoom 3 to 7.
	 */
	private final int[] zoomVisibility = new int[] {-1, -1, -1, 539, 270, 135, 67, 34,   // hard code grid square visibility, sorry
		                                    -1, -1, -1, -1,  -1,  -1, -1, -1};
	Waypoint centerWaypoint;
	Waypoint cornerWaypoint1;
	Waypoint cornerWaypoint2;
	Waypoint cornerWaypoint3;
	Point2D  cornerPoint1;
	Point2D  cornerPoint2;
	Point2D  cornerPoint3;
	boolean isPoint1Set = false;
	boolean isPoint2Set = false;
	boolean isPoint3Set = false;
	
	// Declarations
	private final JPanel     mainPanel = new JPanel();
	private final BorderLayout borderLayout = new BorderLayout();
	private final JPanel     buttonPanel = new JPanel();
	private final javax.swing.JButton   okButton = new javax.swing.JButton();
	private final javax.swing.JButton   showButton = new javax.swing.JButton();
    private final JXMapKit   mapKit = new JXMapKit();
	
	private final JPanel northPanel = new JPanel();
	private final JLabel noticeLabel = new JLabel();
	
	/** Constructor with all args
	 * 
	 * @param frame - parent frame
	 * @param title - dialog title bar text
	 * @param modal - dialog modality
	 * @param latitude - map center latitude (decimal degrees)
	 * @param longitude - map center longitude (decimal degrees)
	 * @param zoom - display zoom
	 * @param overlayName - name of overlay
	 */
	public MapDialog(Frame frame, String title, boolean modal, double latitude, double longitude, int zoom, String overlayName) 
	{
		super(frame, title, modal);
		
		this.latitude = latitude;
		this.longitude = longitude;
		this.zoom = zoom;
		this.overlayName = overlayName;
		
		try 
		{
			// Exceptions during setup are only printed, so the dialog may still open with partly
			// built controls.
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			initComponents();
			pack();
		}
		catch(Exception ex) 
		{
			ex.printStackTrace();
		}
	}
	/** Constructor for a modal dialog without parent frame
	 * 
	 * @param latitude - map center latitude (decimal degrees)
	 * @param longitude - map display longitude (decimal degrees)
	 * @param zoom - display zoom
	 * @param overlayName - name showing on overlay button
	 */
	public MapDialog(double latitude, double longitude, int zoom, String overlayName) 
    {
        this(null, "jLog Map", true, latitude, longitude, zoom, overlayName); 
    }
	
	/** Initialize GUI controls
	 * 
	 * @throws Exception
	 */
	private void initComponents() throws Exception 
	{
		mainPanel.setLayout(borderLayout);
		mainPanel.setPreferredSize(new Dimension(500, 300));
		
		okButton.setText("OK");
		okButton.addActionListener(new java.awt.event.ActionListener() 
		{  public void actionPerformed(ActionEvent e) { okButton_actionPerformed(e); }  }   );
		
		// overlayName must not be null. An empty name hides the Show button here and the grid
		// square in the renderer.
		if (overlayName.length() > 0)
		{
			showButton.setText("Show " + overlayName);
		}
		else
		{
			showButton.setVisible(false);
		}
		showButton.addActionListener(new java.awt.event.ActionListener() 
		{  public void actionPerformed(ActionEvent e) { showButton_actionPerformed(e); }  }   );
		
		mainPanel.setRequestFocusEnabled(false);
		buttonPanel.setRequestFocusEnabled(false);
		this.getContentPane().add(mainPanel);
		
        mainPanel.add(mapKit, BorderLayout.CENTER);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(okButton, null);
		buttonPanel.add(showButton, null);
		
		mainPanel.add(northPanel, BorderLayout.NORTH);
		northPanel.add(noticeLabel);
		noticeLabel.setFont(new java.awt.Font("Lucida Grande", 0, 10));
		noticeLabel.setText("Experimental - may consume all memory!!!");
		
        initMap();
	}
	
	/** Initialize map
	 * 
	 */
	private void initMap() 
	{
		mapKit.setDefaultProvider(JXMapKit.DefaultProviders.OpenStreetMaps);
		mapKit.setDataProviderCreditShown(true);
		mapKit.setAddressLocation(new GeoPosition(latitude, longitude));
		mapKit.getZoomSlider().setValue(zoom);
		mapKit.setZoom(zoom);
		mapKit.setAddressLocationShown(true);
		mapKit.setMiniMapVisible(true);
		
	    Set<Waypoint> waypoints = new HashSet<Waypoint>(10);
	    
	    centerWaypoint = new Waypoint(latitude, longitude);
	    waypoints.add(centerWaypoint);
	    
	    // hard code simple-minded grid square setup, sorry
	    double cornerLon = Math.floor ( longitude * 12.0d) / 12.0d;
        double cornerLat = Math.floor ( latitude  * 24.0d) / 24.0d;
        // Corners snap down to a cell 1/12 degree wide and 1/24 degree high. For example, latitude
        // 48.13 gives 48.13*24 = 1155.12, floored to 1155, so 48.125; longitude 11.58 gives
        // 138.96, floored to 138, so 11.5. Math.floor also moves negative coordinates south and
        // west.
        cornerWaypoint1 = new Waypoint ( cornerLat, cornerLon );
        // 0.041666... is 1/24, so this is the north-west corner; waypoint 1 is the south-west one.
        cornerWaypoint2 = new Waypoint ( cornerLat + 0.041666666666666664d, cornerLon );
        // 0.0833... is 1/12, which gives the south-east corner.
        cornerWaypoint3 = new Waypoint ( cornerLat, cornerLon + 0.08333333333333333d );
	    waypoints.add(cornerWaypoint1);
	    waypoints.add(cornerWaypoint2);
	    waypoints.add(cornerWaypoint3);
	    
	    WaypointPainter painter = new WaypointPainter();
	    painter.setWaypoints(waypoints);
	    
	    // Render the center cross and the grid square from its corner waypoints
	    painter.setRenderer(new WaypointRenderer() 
	    {
	    	public boolean paintWaypoint (Graphics2D g, JXMapViewer map, Waypoint wp) 
	    	{
	    		String waypointId = wp.toString();
	    		JSlider zoomSlider = mapKit.getZoomSlider();
	    		// Reads the slider on every paint so drawing follows the zoom the user has picked.
	    		zoom = zoomSlider.getValue();

	    		// paint center cross
	    		if (waypointId.equals(centerWaypoint.toString())) 
	    		{
	    			g.setColor(Color.RED);
	    			g.drawLine(-3,-3,3,3);
	    			g.drawLine(-3,3,3,-3);
	    			if (overlayName.length() == 0)  // If no mapped overlay object
	    			{
	    				g.drawOval(-10, -10, 20, 20); // Draw a red circle instead
	    			}
	    		}
	    		// draw map square @ large zooms
	    		if((overlayName.length() > 0)&&(zoomVisibility[zoom]>0))
	    		{
	    			Point2D point = map.convertGeoPositionToPoint(wp.getPosition());

	    			if (waypointId.equals(cornerWaypoint1.toString()))   // Get map positions of grid square corners
	    			{
	    				cornerPoint1 = point;
	    				isPoint1Set = true;
	    			}
	    			else if (waypointId.equals(cornerWaypoint2.toString()))
	    			{
	    				cornerPoint2 = point;
	    				isPoint2Set = true;
	    			} 
	    			else if (waypointId.equals(cornerWaypoint3.toString()))
	    			{
	    				cornerPoint3 = point;
	    				isPoint3Set = true;
	    			}
	    			// Corners are painted one call at a time, in the HashSet's unspecified order,
	    			// so their screen points are kept across calls. The square is drawn only while
	    			// the north-west corner is painted and all three points are known, which may
	    			// be on a later repaint. The flags are then cleared so the next square uses
	    			// fresh points.
	    			if (isPoint1Set && isPoint2Set && isPoint3Set && waypointId.equals(cornerWaypoint2.toString()))  // Draw map square if 3 points known; use northwest point as reference
	    			{
	    				g.setColor(Color.BLUE);
	    				// The graphics origin sits on the waypoint being painted, so the rectangle
	    				// starts at the north-west corner. Width is east x minus west x, and
	    				// height is south y minus north y because screen y grows downward.
	    				g.drawRect(0, 0, (int)(cornerPoint3.getX()-cornerPoint1.getX()), (int)(cornerPoint1.getY()-cornerPoint2.getY()));
	    				isPoint1Set = false;
	    				isPoint2Set = false;
	    				isPoint3Set = false;
	    			}
	    		}
	    		
	    		return true;
	    	}
	    });

	    // Set the overlay painter
	    mapKit.getMainMap().setOverlayPainter(painter);
	}

	/** Handle OK button click
	 * 
	 * @param e Action event
	 */
	void okButton_actionPerformed(ActionEvent e) 
	{
		// Location and size go to the screen manager before dispose() releases the dialog.
		mapKit.removeAll();
		MainLogFrame.screenManager.setMapDlgLocation(this.getLocation());
		MainLogFrame.screenManager.setMapDlgSize(this.getSize());
		dispose();
	}
	
	/** Handle Show button click
	 * 
	 * @param e Action event
	 */
	void showButton_actionPerformed(ActionEvent e) 
	{
		zoom = mapKit.getZoomSlider().getValue();
		if((zoom>7)||(zoom<3)) // outside the range where the grid square is drawn
		{
			// Zoom 5 has a positive zoomVisibility entry, so the square becomes visible.
			zoom = 5;
			mapKit.setZoom(zoom);
		}
	}
}
