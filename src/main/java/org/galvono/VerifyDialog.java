package org.galvono;

import javax.swing.JDialog;

/**
 * Options of the log check. The results of the last check are shown in resultsDlg.
 */
public class VerifyDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	static VerifyResults resultsDlg;
}
