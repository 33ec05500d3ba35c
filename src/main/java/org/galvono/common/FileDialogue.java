package org.galvono.common;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

/**
 * Creates a JFileChooser dialogue for opening a jLog database file or
 * importing an ADIF file.
 */

public class FileDialogue extends JDialog {
	
	private static final long serialVersionUID = 2L;
	/**
	 * The filters are public so callers can install them on fileChooser; this class only creates
	 * them.
	 */
	public JLogFileFilter jlogFilter;
	public TextFileFilter textFilter;
	public ADIF_FileFilter adifFilter;
	public CBR_FileFilter cbrFilter;
	public XML_FileFilter xmlFilter;
    public ADX_FileFilter adxFilter;
    public HTM_FileFilter htmFilter;

	JPanel panel1 = new JPanel();
	public JFileChooser fileChooser = new JFileChooser();
	BorderLayout borderLayout1 = new BorderLayout();
	FlowLayout flowLayout2 = new FlowLayout();

	public FileDialogue(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		// Lets processWindowEvent receive window events even when no WindowListener is registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			// A failure while building is only printed; pack() still runs on whatever was added.
			buildComponents();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		pack();
	}

	/**
	 * No-argument form: no title, non-modal, with Swing's shared hidden owner frame, otherwise the
	 * same setup.
	 */
	public FileDialogue() {
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			buildComponents();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		pack();
	}

	private void buildComponents() throws Exception {
		panel1.setMinimumSize(new Dimension(400,400));
		panel1.setPreferredSize(new Dimension(550,375));
		fileChooser.setPreferredSize(new Dimension(550,350));
		fileChooser.setMinimumSize(new Dimension(400,250));
		fileChooser.setApproveButtonText("Open");
		fileChooser.setApproveButtonToolTipText("");
		fileChooser.setDialogTitle("Open new Log file");
		panel1.setLayout(borderLayout1);
		
		getContentPane().add(panel1, null);
		panel1.add(fileChooser,BorderLayout.NORTH);
		
		// Define FileFilters for filtering (file extensions)
		textFilter = new TextFileFilter(false);
		adifFilter = new ADIF_FileFilter(false);
		cbrFilter = new CBR_FileFilter(false);
		jlogFilter = new JLogFileFilter(false);
		xmlFilter = new XML_FileFilter(false);
		adxFilter = new ADX_FileFilter(false);
		htmFilter = new HTM_FileFilter(false);
		
		fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
		// Compute relative current directory
		File curDir = new File(".");		
		fileChooser.setCurrentDirectory(curDir);
	}
	
	// Following methods handle the file extensions
	public String getExtension(File f) {
		// Returns the lower-cased text after the last dot of the file name, e.g. "Contest.Log.ADI"
		// gives "adi"; null for a null file.
		String ext = null;
		if (f != null) {
			String s = f.getName();
			int i = s.lastIndexOf('.');
			// A leading dot (".profile"), a trailing dot ("log.") or no dot at all leaves ext
			// null.
			if (i > 0 &&  
				i < s.length() - 1) {
				ext = s.substring(i + 1).toLowerCase();
			}
		}
		return ext;
	}

	/**
	 * Appends an extension (if necessary) to a given filename.
	 * @param filename
	 * @param ext
	 * @return filename with possibly appended extension
	 */
	public String addExtension (String filename, String ext) {
		// ext is appended verbatim with no dot inserted, so pass it with its dot: ("mylog",
		// ".jdb") gives "mylog.jdb". Either argument null returns null.
		String newName = null;
		if (filename != null && ext != null) {
			int i = filename.lastIndexOf('.');
			// Any dot anywhere in the string counts as an existing extension, so "my.log" is
			// returned unchanged.
			if (i < 0) {
				newName = filename + ext;
			} else {
				// has already an extension
				newName = filename;
			}
		}
		return newName;
	}
	/** 
	 * The following "filter" classes extend the FileFilter classes 
	 * in javax.swing.filechooser. 
	 * <p>
	 * Check for the proper file extension(s) and returning 'true' 
	 * if it's a match.
	 */
	class TextFileFilter extends FileFilter {
		/**
		 * The flag is ignored. As an inner class, this filter calls the enclosing dialogue's
		 * getExtension and needs a FileDialogue instance to be created.
		 */
		TextFileFilter(boolean unused) {
		}

	    //Accept all directories and all files ending with ".csv" or ".txt".
	    public boolean accept(File f) {
	    	if (f != null)  {
	    		// Directories are always accepted so the user can browse into folders.
	    		if (f.isDirectory()) {
	    			return true;
	    		}
	    		String extension = getExtension(f);
	    		// Matching is case-insensitive because getExtension lower-cases; files without an
	    		// extension are rejected.
	    		if (extension != null) { 
	    			if (extension.equals("csv") || extension.equals("txt") )
	    				return true;
	    		}
	    	}
	    	return false;
	    }

	    //The description of this filter
	    public String getDescription() {
	        return "Text separ. by ';' or Tab (*.csv *.txt)";
	    }
	}
	
	class ADIF_FileFilter extends FileFilter {
		ADIF_FileFilter(boolean unused) {
		}

		//Accept all directories and all files ending with ".adi".
		public boolean accept(File f) {
			if (f != null)  {
				if (f.isDirectory()) {
					return true;
				}
				String extension = getExtension(f);
				if (extension != null) { 
					if (extension.equals("adi") )
						return true;
				}
			}
			return false;
		}

		//The description of this filter
		public String getDescription() {
			return "ADIF Import/Export (*.adi)";
		}
	}
	class CBR_FileFilter extends FileFilter {
		CBR_FileFilter(boolean unused) {
		}

		//Accept all directories and all files ending with ".cbr".
		public boolean accept(File f) {
			if (f != null)  {
				if (f.isDirectory()) {
					return true;
				}
				String extension = getExtension(f);
				if (extension != null) { 
					if (extension.equals("cbr") )
						return true;
				}
			}
			return false;
		}

		//The description of this filter
		public String getDescription() {
			return "Cabrillo Export (*.cbr)";
		}
	}
	
	class JLogFileFilter extends FileFilter {
		JLogFileFilter(boolean unused) {
		}

		//Accept all directories and all files ending with ".jdb".
		public boolean accept(File f) {
			if (f != null)  {
				if (f.isDirectory()) {
					return true;
				}
				String extension = getExtension(f);
				if (extension != null) { 
					if (extension.equals("jdb") )
						return true;
				}
			}
			return false;
		}

		//The description of this filter
		public String getDescription() {
			return "jLog Database file (*.jdb)";
		}
	}	
	
	class XML_FileFilter extends FileFilter {
		XML_FileFilter(boolean unused) {
		}

		//Accept all directories and all files ending with ".xml".
		public boolean accept(File f) {
			if (f != null)  {
				if (f.isDirectory()) {
					return true;
				}
				String extension = getExtension(f);
				if (extension != null) { 
					if (extension.equals("xml") )
						return true;
				}
			}
			return false;
		}

		//The description of this filter
		public String getDescription() {
			return "XML Export (*.xml)";
		}
	}
	
    
    class ADX_FileFilter extends FileFilter {
        ADX_FileFilter(boolean unused) {
        }

        //Accept all directories and all files ending with ".adx".
        public boolean accept(File f) {
            if (f != null)  {
                if (f.isDirectory()) {
                    return true;
                }
                String extension = getExtension(f);
                if (extension != null) { 
                    if (extension.equals("adx") )
                        return true;
                }
            }
            return false;
        }

        //The description of this filter
        public String getDescription() {
            return "ADIF XML Export (*.adx)";
        }
        
            }
    
    class HTM_FileFilter extends FileFilter {
        HTM_FileFilter(boolean unused) {
        }

        //Accept all directories and all files ending with ".htm" or ".html".
        public boolean accept(File f) {
            if (f != null)  {
                if (f.isDirectory()) {
                    return true;
                }
                String extension = getExtension(f);
                if (extension != null) { 
                    if (extension.equals("htm") || extension.equals("html"))
                        return true;
                }
            }
            return false;
        }

        //The description of this filter
        public String getDescription() {
            return "HTML Export (*.htm)";
        }
        
            }
}
