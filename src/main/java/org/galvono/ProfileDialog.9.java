package org.galvono;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;

import org.galvono.common.FileDialogue;

/**
 * Dialog for editing one profile row. Each handler compares its field with row rowIndex of
 * Profile.configTableModel and only ever sets modified, never clears it; edits to the spots table
 * set tableChanged instead.
 */
public class ProfileDialog extends JDialog {
	private FlowLayout rowLayout = new FlowLayout();
	private JTextField dxcAutoField = new JTextField();
	private JTextField dxcHostField = new JTextField();
	private JLabel dxcPortLabel = new JLabel();
	private JPanel eqslAutoPanel = new JPanel();
	private FlowLayout eqslManualLayout = new FlowLayout();
	private JLabel endTimeModeLabel = new JLabel();
	private JTextField endsWithField = new JTextField();
	private JTextField equalsField = new JTextField();
	private JPanel equalsIgnoreCasePanel = new JPanel();
	private JPanel fileChooserPanel = new JPanel();
	private FlowLayout filenameLayout = new FlowLayout();
	private JTextField floatValueField = new JTextField();
	private JLabel formatDateLabel = new JLabel();
	private JTextField frq1Field = new JTextField();
	private JPanel frq2Panel = new JPanel();
	private FlowLayout frq3Layout = new FlowLayout();
	private JComboBox activeFrequencyCombo = new JComboBox();
	private JComboBox additionalCombo = new JComboBox();
	private JComboBox fontFamilyCombo = new JComboBox();
	private JLabel callsignLabel = new JLabel();
	private JPanel columnPanel = new JPanel();
	private JPanel columnCountPanel = new JPanel();
	private JPanel columnModelPanel = new JPanel();
	private JCheckBox nameCheck = new JCheckBox();
	private JCheckBox parentFileCheck = new JCheckBox();
	private JCheckBox preferredSizeCheck = new JCheckBox();
	private JPanel propertyPanel = new JPanel();
	private JTextField qslSourceField = new JTextField();
	private JTextField rowHeightField = new JTextField();
	private JRadioButton stringRadio = new JRadioButton();
	private VerticalFlowLayout tqslPathLayout = new VerticalFlowLayout();
	private JPanel macPanel = new JPanel();
	private JPasswordField lonDegField = new JPasswordField();
	private JTextField lonSecField = new JTextField();
	private JLabel mainLogLabel = new JLabel();
	private JComboBox ituZoneCombo = new JComboBox();
	private JTextField qrzManField = new JTextField();
	private JTextField countryField = new JTextField();
	private JTextField radioManufacturerField = new JTextField();
	private JTextField callsignField = new JTextField();
	private JTextField reInitField = new JTextField();
	private JComboBox iotaCombo = new JComboBox();
	private JTextField saveFontsField = new JTextField();
	private JComboBox countyCombo = new JComboBox();
	private JComboBox stateCombo = new JComboBox();
	private JTextField approveTextField = new JTextField();
	private JPanel approveToolTipPanel = new JPanel();
	private JComboBox cqZoneCombo = new JComboBox();
	private JPanel currentDirectoryPanel = new JPanel();
	private JTable dialogTypeTable = new JTable();
	private JTextField directoryField = new JTextField();
	private JTextField enabledField = new JTextField();
	private JTextField fileSelectionField = new JTextField();
	private JLabel locationLabel = new JLabel();
	private JLabel selectedFileLabel = new JLabel();
	private JLabel visibleLabel = new JLabel();
	private JTextField tqslPathField = new JTextField();
	private JComboBox telnetHostCombo = new JComboBox();
	private JRadioButton tqslPathRadio = new JRadioButton();
	private JCheckBox warnSelectionCheck = new JCheckBox();
	private JCheckBox allStatesCheck = new JCheckBox();
	private JComboBox subdivisionCombo = new JComboBox();
	private JLabel callsignSuffixLabel = new JLabel();
	private FileDialogue chooserDialog = null;
	private FileDialogue fileDialog=null;
	private static String[] profileNames = null;
	static Profile profile = null;
	/**
	 * Row of Profile.configTableModel that every change check compares against.
	 */
	private int rowIndex = 0;
	private boolean modified = false;
	private int adifIndex=0;
	/**
	 * Set when the typed callsign differs from Profile.myCallsign. Cleared once the country lookup
	 * for it has run.
	 */
	private boolean lookupPending=false;
	private boolean tableChanged = false;
	private JLabel dateFormatLabel = new JLabel();
	private JRadioButton dateFormatRadio = new JRadioButton();
	private JPanel locationPanel = new JPanel();
	private SpotsTableModel spotsModel = new SpotsTableModel(200);
	private JTable spotsTable = new JTable(spotsModel);
	private Border etchedBorder = BorderFactory.createEtchedBorder();
	private JButton actionButton = new JButton();
	private JComboBox filenameCombo = new JComboBox();
	private JComboBox floatCombo = new JComboBox();

	private void onCallsignFocusLost(FocusEvent e) {
    	String call = "";
        // Column 1 holds the stored callsign. A case-only difference does not count as a change.
        if(!callsignField.getText().equalsIgnoreCase(Profile.configTableModel.getValueAt(rowIndex,1).toString())) {
        	modified=true;
        }
        if(!callsignField.getText().equalsIgnoreCase(Profile.myCallsign)) {
            modified=true;
        	lookupPending = true;
        }
    	// The callsign is stored and looked up in upper case, whatever was typed.
    	call = callsignField.getText().toUpperCase();
    	callsignField.setText(call);

        int ictry = MainLogFrame.countryDb.getIndex(call,Messages.getString("ProfileDialog.564"));
        String pf = MainLogFrame.countryDb.getMainPrefix(ictry);
        // An empty main prefix means the country database did not recognise the call.
        // lookupPending stays set, so the next focus loss tries the lookup again.
        if(pf.length()==0) {
        	JOptionPane.showMessageDialog(this,Messages.getString("ProfileDialog.565"),Messages.getString("ProfileDialog.566"),JOptionPane.ERROR_MESSAGE);
        	return;
        }
        if(!lookupPending)  return;
        lookupPending = false;
        String country = MainLogFrame.countryDb.getCountry(ictry);
        if(country != null &&  country.length()>0) {
        	// The old state, county and IOTA lists belong to the previous country, so they are
        	// cleared before any refill. An ADIF index of 0 or less leaves them empty.
        	adifIndex = MainLogFrame.adif.getIndex(country);
        	stateCombo.removeAllItems();
        	countyCombo.removeAllItems();
        	iotaCombo.removeAllItems();
        	Profile.myCountry = country;
			countryField.setText(country);
            if(adifIndex > 0) {
                applyCountry(call);
            }
        }

	}
	private void applyCountry(String call) {
		// The country is looked up again here because applyCountry can be given a call on its own.
		int index = MainLogFrame.countryDb.getIndex(call,Messages.getString("ProfileDialog.567"));
        String pf = MainLogFrame.countryDb.getMainPrefix(index);
        if(pf.length()==0) {
        	return;
        }
        lookupPending = false;

        String country = MainLogFrame.countryDb.getCountry(index);
        if((country != null) && (country.length()>0)) {
        	Profile.myCountry = country;
        	countryField.setText(country);
            adifIndex = MainLogFrame.adif.getIndex(country);
        }
        // Reset to the first entry first. Selecting a zone that is not in the combo leaves the
        // selection unchanged, so an unknown zone shows the first entry rather than a stale one.
        cqZoneCombo.setSelectedIndex(0);
        String zoneCq = MainLogFrame.adif.getCqZone(adifIndex);

        // a zone list or range is added to the combo when it is not one of its items
        if(((zoneCq.indexOf("/")) >= 0) || (zoneCq.indexOf("-")) >= 0) {
            cqZoneCombo.setSelectedItem(zoneCq);
            if(cqZoneCombo.getSelectedItem() == null || cqZoneCombo.getSelectedIndex()==0) {
                cqZoneCombo.addItem(zoneCq);
                cqZoneCombo.setSelectedItem(zoneCq);
            }
        } else {
            cqZoneCombo.setSelectedItem(zoneCq);
        }
        ituZoneCombo.setSelectedIndex(0);
        String zoneIti = MainLogFrame.adif.getItuZone(adifIndex);
        if(((zoneIti.indexOf("/")) >= 0) || (zoneIti.indexOf("-")) >= 0) {
        	ituZoneCombo.setSelectedItem(zoneIti);
            if(ituZoneCombo.getSelectedItem() == null || ituZoneCombo.getSelectedIndex()==0) {
            	ituZoneCombo.addItem(zoneIti);
            	ituZoneCombo.setSelectedItem(zoneIti);
            }
        } else {
        	ituZoneCombo.setSelectedItem(zoneIti);
        }
        String pfx = LogTableModel.parsePrefix(call);
        // these entities take their states from the county model, by the prefix's call area digit
        if(adifIndex == 291 || adifIndex==6 || adifIndex==110) {
    		stateCombo.removeAllItems();
    		stateCombo.addItem("");
    		stateCombo.setSelectedIndex(0);
			int dx = -1;
			if(pfx.length() > 0) {
				String ss = pfx.substring(pfx.length()-1);
				try {
					Integer xx = new Integer(ss);
					dx = xx.intValue();
				}
				catch(Exception cx) {}
			}
            if(dx >= 0) {

        		String[] states =  MainLogFrame.countyModel.getStates(dx);
        		// The county model's array may end in nulls, so the loop stops at the first one.
        		for(int i=0;i<states.length;i++) {
        			String state = states[i];
        			if(state == null) {
        				break;
        			}
					stateCombo.addItem(state);
        		}
            }
        }
        else {
            // Other entities read their subdivisions from a file named after the ADIF index, e.g.
            // index 100 gives subdivPath + "100.xml".
            File subdivisionFile = new File(Subdivisions.subdivPath + adifIndex + ".xml");

            if(subdivisionFile.isFile()) {
                Subdivisions sd = new Subdivisions();
                Subdivisions.SubdivisionsData[] states = sd.readFile(adifIndex,pfx);
                if(states != null && states.length>0) {
            		stateCombo.removeAllItems();
            		stateCombo.addItem("");
                	for(int i=0;i<states.length;i++) {
                		stateCombo.addItem(states[i].name);
                	}
                } else {
            		stateCombo.removeAllItems();
                }
            }else {
        		stateCombo.removeAllItems();
            }
        }

        String[] iotas = MainLogFrame.iotaModel.getIOTA_Numbers(MainLogFrame.adif.getContinent(adifIndex),MainLogFrame.adif.getPrefix(adifIndex),true);
        // An empty IOTA list leaves the combo as the callsign handler cleared it.
        if(iotas.length > 0) {
    		iotaCombo.removeAllItems();
    		iotaCombo.addItem("");
            for(int i=0;i<iotas.length;i++) {
                iotaCombo.addItem(iotas[i].trim());
            }
        }

	}
	/**
	 * Refills the state combo when the all-states box is toggled. This list of entities also
	 * includes index 1, which applyCountry does not.
	 */
	private void loadStates(ActionEvent e) {
		String[] states = null;

		if(adifIndex == 291 || adifIndex==1 || adifIndex==6 || adifIndex==110) {
    		stateCombo.removeAllItems();
    		stateCombo.addItem("");
    		stateCombo.setSelectedIndex(0);

    		if(allStatesCheck.isSelected()) {
				// -1 asks the county model for every state rather than one call area.
				states = MainLogFrame.countyModel.getStates(-1);
    		} else {
    			int dx = -1;
    			String pfx = LogTableModel.parsePrefix(callsignField.getText().toUpperCase());
    			if(pfx.length() > 0) {
    				String ss = pfx.substring(pfx.length()-1);
    				try {
    					Integer xx = new Integer(ss);
    					dx = xx.intValue();
    				}
    				catch(Exception cx) {}
    			}
    			states = MainLogFrame.countyModel.getStates(dx);

    		}
        }
        else {
            File subdivisionFile = new File(Subdivisions.subdivPath + adifIndex + ".xml");

            if(subdivisionFile.isFile()) {
                Subdivisions sd = new Subdivisions();
                sd.readFile(adifIndex,"");
                if(allStatesCheck.isSelected()) {
                	states = sd.getStates("");
                } else {
                	String pfx =LogTableModel.parsePrefix(callsignField.getText().toUpperCase());
                	// With no prefix and the box unchecked, states stays null and only the blank
                	// entry is added.
                	if(pfx.length() > 0) {
                		states= sd.getStates(pfx);
					}
                }
            }
        }
		// Every path ends with a blank first entry followed by the states up to the first null.
		stateCombo.removeAllItems();
		stateCombo.addItem("");
        if(states != null) {
        	for(int i=0;i<states.length;i++) {
            	if(states[i] == null) {
            		break;
            	}
        		stateCombo.addItem(states[i]);
        	}
        }
	}
	private void onStateAction(ActionEvent e) {
		String state = null;

		// Counties exist only for the county-model entities. For the rest the county combo is left
		// untouched.
		if(adifIndex == 291 || adifIndex==6 || adifIndex==110) {
		    state = (String) stateCombo.getSelectedItem();
		     countyCombo.removeAllItems();
		    if(state != null) {
			    String[] counties = MainLogFrame.countyModel.getCounties(state);
			    countyCombo.addItem("");
				countyCombo.setSelectedIndex(0);
			    if(counties != null) {
		    		for(int i=0;i<counties.length;i++) {
		    			countyCombo.addItem(counties[i]);
		    		}
			    }
		    }
		}
		// Index 0 is the blank entry and never marks the profile modified. Column 5 holds the
		// stored state.
		if(stateCombo.getSelectedIndex() > 0) {
        	if(!stateCombo.getSelectedItem().equals(Profile.configTableModel.getValueAt(rowIndex,5))) {
                modified=true;
        	}
        }
	}
	private void onCountyAction(ActionEvent e) {
    	if(countyCombo.getSelectedIndex() > 0) {
        	if(!countyCombo.getSelectedItem().equals(Profile.configTableModel.getValueAt(rowIndex,6))) {
                modified=true;
        	}
    	}
	}
	private void onIotaFocus(FocusEvent e) {
    	if(iotaCombo.getSelectedIndex() > 0) {
        	// A combo item counts as unchanged when it begins with the stored column 7 text, so a
        	// longer item still matches its stored value.
        	if(!(iotaCombo.getSelectedItem().toString()).startsWith(Profile.configTableModel.getValueAt(rowIndex,7).toString())) {
                modified=true;
        	}
    	}

	}
	private void onApproveTextFocus(FocusEvent e) {
    	if(!approveTextField.getText().equals(Profile.configTableModel.getAdditional(rowIndex,1))) {
            modified=true;
    	}

	}
	private void onSaveFontsFocus(FocusEvent e) {
    	if(!saveFontsField.getText().equals(Profile.configTableModel.getValueAt(rowIndex,4))) {
            modified=true;
    	}
	}
	private void onRadioManufacturerFocus(FocusEvent e) {
    	if(!radioManufacturerField.getText().equals(Profile.configTableModel.getValueAt(rowIndex,2))) {
            modified=true;
    	}
	}
	private void onQrzManFocus(FocusEvent e) {
            if(!qrzManField.getText().equals(Profile.configTableModel.getAdditional(rowIndex,2))) {
            	modified=true;
            }
    	}

	private void onFileSelectionFocus(FocusEvent e) {

    	if(!fileSelectionField.getText().equals(Profile.configTableModel.getAdditional(rowIndex,14))) {
            modified=true;
    	}
	}
	private void onCqZoneFocus(FocusEvent e) {
		if(cqZoneCombo.getSelectedIndex() > 0) {
	    	if(!cqZoneCombo.getSelectedItem().equals(Profile.configTableModel.getAdditional(rowIndex,3))) {
	            modified=true;
	    	}
		}
	}
	private void onItuZoneFocus(FocusEvent e) {
		if(ituZoneCombo.getSelectedIndex() > 0) {
	     	if(!ituZoneCombo.getSelectedItem().equals(Profile.configTableModel.getAdditional(rowIndex,4))) {
	            modified=true;
	    	}
		}

	}
	private void onTelnetHostFocus(FocusEvent e) {
		if(telnetHostCombo.getSelectedIndex() > 0) {
	       	if(!telnetHostCombo.getSelectedItem().equals(Profile.configTableModel.getAdditional(rowIndex,15))) {
	            modified=true;
	    	}
		}

	}
	private void onFilenameFocus(FocusEvent e) {
		if(filenameCombo.getSelectedIndex() > 0) {
	        if(!filenameCombo.getSelectedItem().equals(Profile.configTableModel.getAdditional(rowIndex,16))) {
	            modified=true;
	        }
		}
	}
	private void onFloatFocus(FocusEvent e) {
		if(floatCombo.getSelectedIndex() > 0) {
		    if(!floatCombo.getSelectedItem().equals(Profile.configTableModel.getAdditional(rowIndex,17))) {
		        modified=true;
		    }
		}
	}
	private void onReInitFocus(FocusEvent e) {

    	if(!reInitField.getText().equals(Profile.configTableModel.getAdditional(rowIndex,0))) {
            modified=true;
    	}
	}
	private void onDirectoryFocus(FocusEvent e) {
    	if(!directoryField.getText().equals(Profile.configTableModel.getAdditional(rowIndex,19))) {
            modified=true;
    	}

	}
	private void onEnabledAction(ActionEvent e) {
    	if(!enabledField.getText().equals(Profile.configTableModel.getValueAt(rowIndex,0))) {
            modified=true;
    	}

	}
	private void chooseFileMac() {
        String sDir = null, sFile = null;
        FileDialog ff=null;

        ff = new FileDialog(new Frame(), Messages.getString("ProfileDialog.582"), FileDialog.LOAD);
        Dimension ds = ff.getPreferredSize();
        Dimension d = getSize();
        Point p = getLocation();
        // Centres the chooser over this dialog. For example, a width of 600 at x=100 with a
        // 400-wide chooser gives x = 100 + 100 = 200.
        ff.setLocation((d.width - ds.width) / 2 + p.x, (d.height - ds.height) / 2 + p.y);
        ff.setAlwaysOnTop(true);
        ff.setDirectory(profile.get_tqslPath());
        // With no stored path to start from, the chooser opens in the user's JLog home directory.
        if(ff.getDirectory()==null) {
            ff.setDirectory(JLog.jlogUserHomePath);
        }
		ff.setVisible(true);
		sDir = ff.getDirectory();
		sFile = ff.getFile();
		String p1,p2;
			// Cancelling leaves the file null, so the stored path is kept. The directory and file
			// name are joined with no separator added between them.
			if(sDir != null && sFile!=null && sFile.length()>0) {
				p1 = sDir;
				p2 = sFile;
				Profile.tqslPath="";
				Profile.tqslPath+= p1;
				Profile.tqslPath+= p2;
				// an application bundle was chosen: use the executable inside it
				if(Profile.tqslPath.endsWith(".app")) {
					Profile.tqslPath+="/Contents/MacOS/tqsl";
				}
		        tqslPathField.setText(Profile.tqslPath);
		        tqslPathField.setToolTipText(Profile.tqslPath);
			}
	}
	private void onChooseFile(ActionEvent e) {
		if(JLog.isMac) {
			chooseFileMac();
		}
		else {
			// A new chooser and listener are built on each click, so a listener never outlives its
			// dialog.
			fileDialog = new FileDialogue(MainLogFrame.mainLogFrame,Messages.getString("ProfileDialog.587"),true);
	        Dimension ds = fileDialog.getPreferredSize();
	        Dimension d = getSize();
	        Point p = getLocation();
	        fileDialog.setLocation((d.width - ds.width) / 2 + p.x, (d.height - ds.height) / 2 + p.y);
	        fileDialog.fileChooser.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					onFileChosen(e);
				}
	        });
	        File dir = null;
	        File file = null;
	        try {
	        	dir = new File(profile.get_tqslPath()); // not necessarily a file
	        	if(dir != null) {
	        		file = dir.getParentFile();
	        	} else {
	        		file = new File(System.getProperty("user.home"));
	        	}
	        	file = dir.getParentFile();
	        }
	        catch(Exception ex) {}
	        catch(NoSuchMethodError ey) {}
	        // A path with no parent directory falls back to the working directory.
	        if(file == null) {
	            file = new File(".");
	        }
	        fileDialog.fileChooser.setCurrentDirectory(file);
	        // Directories are selectable as well, so a directory can be taken as the TQSL path.
	        fileDialog.fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
	        fileDialog.fileChooser.setSelectedFile(new File(dir.getName()));
	        fileDialog.fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
	        fileDialog.fileChooser.setApproveButtonText(Messages.getString("ProfileDialog.590"));
	        fileDialog.fileChooser.setApproveButtonToolTipText(Messages.getString("ProfileDialog.591"));

	        fileDialog.setVisible(true);
	 	}
	}
	private void onFileChosen(ActionEvent e) {
      		// JFileChooser fires this action for approve and cancel alike, so either one stores a
      		// path and closes the dialog. With no selected file, the current directory's path is
      		// used.
      		if(fileDialog.fileChooser.getSelectedFile()!=null) {
    			Profile.tqslPath = fileDialog.fileChooser.getSelectedFile().getPath();
    		}
    		else {
    			Profile.tqslPath = fileDialog.fileChooser.getCurrentDirectory().getPath();
    		}
    		fileDialog.dispose();
	        if((Profile.tqslPath != null) && (Profile.tqslPath.length()>0)) {
	        	tqslPathField.setText(Profile.tqslPath);
	        	tqslPathField.setToolTipText(Profile.tqslPath);
	        }
	}
	private void onSubdivisionAction(ActionEvent e) {
        // Shows the callsign with the chosen suffix, e.g. "AB1CD" and "NY" gives "AB1CD-NY". An
        // empty suffix shows the bare callsign.
        String subd = subdivisionCombo.getSelectedItem().toString();
        if(subd != null) {
        	if(subd.length()>0) {
        		callsignSuffixLabel.setText(Profile.myCallsign + "-" + subd);
        	} else {
        		callsignSuffixLabel.setText(Profile.myCallsign);
        	}
        }

	}
	void showWarning() {
		JOptionPane.showMessageDialog(this, Messages.getString("ProfileDialog.593"),Messages.getString("ProfileDialog.594"),JOptionPane.ERROR_MESSAGE);
	}
	private void onAddRow(ActionEvent e) {
    	// A negative index means the model added no row, and only the error is shown.
    	int i = spotsModel.addRow();
    	lonSecField.setText("");
    	qslSourceField.setText("");
    	rowHeightField.setText("");
    	lonDegField.setText("");
    	// The edit fields are cleared so that the new row starts blank.
    	spotsTable.clearSelection();
    	if(i>=0) {
    		spotsTable.setRowSelectionInterval(i,i);
    		int rh = spotsTable.getRowHeight();
        	// Scrolls the new row into view. For example, with a row height of 16 at row 10 the
        	// rectangle starts at y=144 and is 160 high.
        	Rectangle rc = new Rectangle(i,rh*i - rh,100,rh*i);
        	spotsTable.scrollRectToVisible(rc);
        	tableChanged = true;
    	}
    	else {
            JOptionPane.showMessageDialog(this, Messages.getString("ProfileDialog.599"),Messages.getString("ProfileDialog.600"),JOptionPane.ERROR_MESSAGE);
    	}

	}
	private void loadRow(int ix) {
		// Copies columns 0 to 3 of the row into the four edit fields. Every cell must be non-null,
		// since toString is called on each.
		String seconds = (spotsTable.getValueAt(ix,0)).toString();
		lonSecField.setText(seconds);
		String source = (spotsTable.getValueAt(ix,1)).toString();
		qslSourceField.setText(source);
		String height = (spotsTable.getValueAt(ix,2)).toString();
		rowHeightField.setText(height);
		String degrees = (spotsTable.getValueAt(ix,3)).toString();
		lonDegField.setText(degrees);
	}
	private void deleteRowAt(int ix) {
    	spotsModel.deleteRow(ix);
    	int nRows = spotsTable.getRowCount();
    	spotsTable.clearSelection();
    	if(nRows > 0) {
    		// Keeps the selection at the same position, or on the new last row when the last row
    		// was deleted. For example, deleting index 4 of 5 rows selects index 3. An emptied
    		// table is left with no selection.
    		if(ix >= nRows  && ix > 0) {
    			ix--;
    		}
	    	spotsTable.addRowSelectionInterval(ix,ix);
    	}
    	tableChanged=true;

	}
	private void onDeleteSelected(ActionEvent e) {
		int i=0;
    	if(spotsTable.getSelectedRowCount() < 1) {
            JOptionPane.showMessageDialog(this, Messages.getString("ProfileDialog.601"),Messages.getString("ProfileDialog.602"),JOptionPane.ERROR_MESSAGE);
    	}
    	else {
    		int[] ix = spotsTable.getSelectedRows();
    		// Deleting from the highest index down keeps the lower selected indexes valid. For
    		// example, with rows 1 and 3 selected, 3 goes first and then 1.
    		for(i=ix.length-1;i>=0;i--) {
    			deleteRowAt(ix[i]);
    		}
			// deleteRowAt has reselected a row near the last deletion. That row is loaded into the
			// edit fields.
			i = spotsTable.getSelectedRow();
    		if(i>=0) {
    			loadRow(i);
    		}
    	}

	}
}
