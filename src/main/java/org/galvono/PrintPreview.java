package org.galvono;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.MessageFormat;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.Sides;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
  * PrintPreview class. Print preview.
  */

public class PrintPreview {
	private JTable previewTable = null;
	private Container owner = null;
	private final JPanel previewPanel;
	private final JFrame previewFrame;
	private Thread renderThread = null;
	/**
	 * Initial zoom factor for the page images.
	 */
	private double scale = 0.75;
	private String header = "";
	private JToolBar toolBar = null;
	PrintingDefaults defaults;

	// action declarations:
	private final Action printAction = new AbstractAction("Print") {		//$NON-NLS-1$
		static final long serialVersionUID = 1;
		public void actionPerformed(ActionEvent ae) {
			printComponent();
		}
	};

	private final Action zoomInAction = new AbstractAction("Zoom In") {		//$NON-NLS-1$
		static final long serialVersionUID = 1;
		public void actionPerformed(ActionEvent ae) {
			// Each step scales by 10 percent, with no upper or lower limit.
			setScale(scale*1.1);
		}
	};

	private final Action zoomOutAction = new AbstractAction("Zoom Out") {		//$NON-NLS-1$
		static final long serialVersionUID = 1;
		public void actionPerformed(ActionEvent ae) {
			setScale(scale/1.1);
		}
	};

	private final Action closeAction = new AbstractAction("Close") {		//$NON-NLS-1$
		static final long serialVersionUID = 1;
		public void actionPerformed(ActionEvent ae) {
			closePreview();
		}
	};

	//apple use meta-key instead of ctrl
	private static final KeyStroke printKey =
		KeyStroke.getKeyStroke(KeyEvent.VK_P,
			(JLog.isMac?KeyEvent.META_MASK:KeyEvent.CTRL_MASK));
	private static final KeyStroke zoomInKey =
		KeyStroke.getKeyStroke(KeyEvent.VK_I,
			(JLog.isMac?KeyEvent.META_MASK:KeyEvent.CTRL_MASK));
	private static final KeyStroke zoomOutKey =
		KeyStroke.getKeyStroke(KeyEvent.VK_O,
			(JLog.isMac?KeyEvent.META_MASK:KeyEvent.CTRL_MASK));
	private static final KeyStroke closeKey =
		KeyStroke.getKeyStroke(KeyEvent.VK_W,
			(JLog.isMac?KeyEvent.META_MASK:KeyEvent.CTRL_MASK));
	private static final KeyStroke escapeKey =
		KeyStroke.getKeyStroke('\u001b');

	// render the table pages into images and hand them to the AWT thread
	private void renderPages() {
		// points per millimetre
		double unit = 2.834645669291339;
		// Starts from the default page of the default printer; only its orientation, paper size
		// and imageable area are changed below.
		final PageFormat pf = PrinterJob.getPrinterJob().defaultPage();
		boolean isA4 = PrintingDefaults.isA4;
		final Printable p = previewTable.getPrintable(JTable.PrintMode.FIT_WIDTH,
				new MessageFormat(header), new MessageFormat("- {0} -"));
		//set orientation from the defaults
		pf.setOrientation(PrintingDefaults.orientation);
		Paper paper = pf.getPaper();
		// A4 is 210 × 297 mm and Letter is 8.5 × 11 in, both given in points at 72 per inch.
		if(isA4) paper.setSize(595.2755905511812, 841.8897637795277);
		else paper.setSize(612.0000000000001, 792.0);
		//margins from the defaults, given in millimetres
		paper.setImageableArea(
			PrintingDefaults.getX()*unit,
			PrintingDefaults.getY()*unit,
			PrintingDefaults.getIw()*unit,
			PrintingDefaults.getIh()*unit);
		// Margins use unit = 72 / 25.4, so a 10 mm margin becomes about 28.35 points.
		pf.setPaper(paper);
		// Page images get one pixel per point. Landscape swaps width and height, so the
		// orientation must be set before this.
		int width = (int) pf.getWidth();
		int height = (int) pf.getHeight();
		int index = 0;
		final Thread self = Thread.currentThread();

		for(;;) {
			// Checked once per page, so after closePreview the page in progress is still rendered.
			if(Thread.currentThread().isInterrupted()) break;
			// create a Image and render a page to it...
			final Image pageImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			final Graphics g = pageImage.getGraphics();
			final int page = index;
			final int[] result = { Printable.NO_SUCH_PAGE };
			try {
				// index is the zero-based page number. Rendering stops at the first page that does
				// not exist, or on any exception. The table is painted on the event thread.
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						try {
							result[0] = p.print(g, pf, page);
						} catch(PrinterException e) {
							result[0] = Printable.NO_SUCH_PAGE;
						}
					}
				});
				if(result[0] != Printable.PAGE_EXISTS) break;
			} catch(Exception e) {
				break;
			}
			// Pages are added to Swing only on the event thread.
			// A page queued by a render thread that is no longer current is dropped.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if(renderThread == self) addPage(pageImage);
				}
			});
			index++;
		}
	}

	private void addPage(Image pageImage) {
		JPanel pagePanel = new JPanel() {
			static final long serialVersionUID = 1;
			Image scaled = null;
			Dimension size = new Dimension();
			public Dimension getPreferredSize() {
				int w = (int) (pageImage.getWidth(null)*scale);
				int h = (int) (pageImage.getHeight(null)*scale);
				// Rescaled only when the zoom changes the size, e.g. a 595-point width at scale
				// 0.75 gives 446 pixels.
				if(size.width != w || size.height != h) {
					final Image i = pageImage;
					size.width = w;
					size.height = h;
					scaled = i.getScaledInstance(w, h, Image.SCALE_SMOOTH);
					// set preferred size to allow a 5 pixel border
					setPreferredSize(new Dimension(size.width+10,
													size.height+10));
				}
				return super.getPreferredSize();
			}
			// Minimum and maximum equal the preferred size, so BoxLayout does not stretch the
			// page.
			public Dimension getMinimumSize() {
				return getPreferredSize();
			}
			public Dimension getMaximumSize() {
				return getPreferredSize();
			}
			public void paintComponent(Graphics g) {
				// clear the background
				g.setColor(previewPanel.getBackground());
				g.fillRect(0,0,size.width+10,size.height+10);
				// Draw a white rectangle
				g.setColor(Color.WHITE);
				g.fillRect(5,5,size.width, size.height);
				// Draw the page, scaled
				if(scaled != null) {
					g.drawImage(scaled, 5, 5, size.width, size.height, null);
				}
			}
		};

		toolBar = new JToolBar();
		toolBar.setPreferredSize(new Dimension(550, 33));
		toolBar.setRequestFocusEnabled(false);
		toolBar.setFloatable(false);

		JButton printButton = new JButton();
		printButton.setPreferredSize(new Dimension(120, 25));
		printButton.setText("Print");
		printButton.setAction(printAction);

		JButton zoomInButton = new JButton();
		zoomInButton.setPreferredSize(new Dimension(120, 25));
		zoomInButton.setText("Zoom In");
		zoomInButton.setAction(zoomInAction);

		JButton zoomOutButton = new JButton();
		zoomOutButton.setPreferredSize(new Dimension(120, 25));
		zoomOutButton.setText("Zoom Out");
		zoomOutButton.setAction(zoomOutAction);

		JButton closeButton = new JButton();
		closeButton.setPreferredSize(new Dimension(120, 25));
		closeButton.setText("Close");
		closeButton.setAction(closeAction);

		toolBar.add(printButton);
		toolBar.add(zoomInButton);
		toolBar.add(zoomOutButton);
		toolBar.add(closeButton);

		// one tool bar above the first page
		if (previewPanel.getComponentCount() == 0)
			previewPanel.add(toolBar);

		previewPanel.add(pagePanel);
		previewPanel.revalidate();
		previewPanel.repaint();
	}

	public void showPreview(JTable component) {
		// this method can be called to get a preview of a particular component
		if(component == null)
			throw new IllegalArgumentException("table component required");

		previewTable = component;
		// While a render is running, only the table reference changes and no new render starts.
		if (renderThread != null) {
			// we're already running
			return;
		}
		// find the top-level parent and replace it by the preview frame
		owner = previewTable.getParent();
		// Walks up to the enclosing window. Nothing happens when the table is not inside a visible
		// window.
		while(owner != null && (!(owner instanceof Window))) {
			owner = owner.getParent();
		}
		if(owner != null && owner.isVisible()) {
			// remove existing rendered pages
			previewPanel.removeAll();
			switchView(owner, previewFrame);
		} else {
			return;
		}
		// now spawn a 'renderer' thread
		renderThread = new Thread(new Runnable() {
			public void run() {
				// loop until we are rendered all pages requested
				renderPages();
			}
		});
		renderThread.start();
	}

	public void closePreview() {
		// renderThread is null when no preview is open, so a second close does nothing. The
		// interrupt only asks renderPages to stop between pages.
		if (renderThread != null) {
			// get rid of the render thread
			renderThread.interrupt();
			renderThread = null;
			switchView(previewFrame, owner);
		}
	}

	public void printComponent() {
		if (previewTable != null) {
			JTable.PrintMode mode = JTable.PrintMode.FIT_WIDTH;
			MessageFormat header = new MessageFormat(this.header);
			MessageFormat footer = new MessageFormat("- {0} -"); //$NON-NLS-1$
			//to skip the PrinterJob.printDialog use "false" !!
			boolean showDialog = false;
			// With no dialog and non-interactive mode, the table goes straight to the default
			// printer with these attributes.
			PrintRequestAttributeSet attr = new HashPrintRequestAttributeSet();
			boolean interactive = false;

			// the print job will attempt to print the component to the
			// default printer
			attr.add(PrintingDefaults.getOrientation());
			attr.add(Sides.ONE_SIDED);
			attr.add(PrintingDefaults.isPaperSizeA4() ? MediaSizeName.ISO_A4:
														MediaSizeName.NA_LETTER);
			System.out.println("A4="+PrintingDefaults.isPaperSizeA4());
			attr.add(PrintingDefaults.getPrintableArea());

			try {
				// A PrinterException is reported to the user in a message dialog.
				previewTable.print(mode, header, footer,
													showDialog, attr, interactive);
			} catch(PrinterException pe) {
				// printing failed, tell the user
				JOptionPane.showMessageDialog(previewFrame,
					Messages.getString("PrintPreview.0") + pe.getMessage(), //$NON-NLS-1$
					printAction.getValue(Action.NAME).toString(), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	public void setScale(double scale) {
		this.scale = scale;
		previewPanel.revalidate();
		previewPanel.repaint();
	}

	public void deletePreview() {
		closePreview();
		// closePreview runs first, so the owner window is visible again before the frame is
		// released.
		previewFrame.dispose();
	}

	private void switchView(Container v1, Container v2) {
		// The new view takes the old one's size and place and is shown before the old one is
		// hidden, so one window stays visible.
		v2.setSize(v1.getSize());
		v2.setLocation(v1.getLocation());
		v2.setVisible(true);
		v1.setVisible(false);
	}

	// constructs a PrintPreview object with the supplied parameters...
	public PrintPreview(String header) {
		this.defaults = new PrintingDefaults();
		if(header != null) this.header = header;
		previewPanel = new JPanel();
		previewPanel.setLayout(new BoxLayout(previewPanel, BoxLayout.Y_AXIS));
		// Escape closes the preview only while the panel has focus.
		previewPanel.registerKeyboardAction(closeAction, escapeKey,
			JComponent.WHEN_FOCUSED);
		// create a simple menubar for the preview frame:
		JMenu topMenu = new JMenu("Preview");		//$NON-NLS-1$
		topMenu.setMnemonic(KeyEvent.VK_P);
		// build menu....
		topMenu.add(createMenuItem(printAction, KeyEvent.VK_P, printKey));
		topMenu.add(createMenuItem(zoomInAction, KeyEvent.VK_I, zoomInKey));
		topMenu.add(createMenuItem(zoomOutAction, KeyEvent.VK_O, zoomOutKey));
		topMenu.add(createMenuItem(closeAction, KeyEvent.VK_C, closeKey));
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(topMenu);
		// now create a frame to hold the preview...
		previewFrame = new JFrame("Print Preview") {		//$NON-NLS-1$
			static final long serialVersionUID = 1;
			// watch out for system window close box operations...
			protected void processWindowEvent(WindowEvent e) {
				// Default handling runs first, and closePreview then brings back the owner window.
				super.processWindowEvent(e);
				if(e.getID() == WindowEvent.WINDOW_CLOSING) {
					closePreview();
				}
			}
		};
		previewFrame.setJMenuBar(menuBar);
		previewFrame.add(new JScrollPane(previewPanel));
	}

	// createMenuItem:
	private JMenuItem createMenuItem(Action a, int mnemonic,
		KeyStroke accelerator) {
		JMenuItem mi = new JMenuItem(a);
		mi.setMnemonic(mnemonic);
		mi.setAccelerator(accelerator);
		return mi;
	}

	//return true if the page format is A4
	static boolean isA4format(double width, double height) {
		// Sizes are in millimetres with open bounds; 210 × 297 and 297 × 210 count as A4, while
		// 216 × 279 does not.
		if(width > 209 && width < 211 && height > 293 && height < 298)
			return true;
		else if(height > 209 && height < 211 && width > 293 && width < 298)
			return true;
		return false;
	}
}
