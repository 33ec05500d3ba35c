/*
 * Passes each action event, unchanged, to lookupButton_actionPerformed on the QRZ_Dialog given at
 * construction, so that dialog handles it.
 */
package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QRZ_Dialog_lookupButton_actionAdapter implements ActionListener {
	QRZ_Dialog adaptee;

	QRZ_Dialog_lookupButton_actionAdapter(QRZ_Dialog adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.lookupButton_actionPerformed(e);
	}
}
