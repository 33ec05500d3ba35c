package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards lookup-button clicks to FCC_Dialog.lookupButton_actionPerformed, which fetches the
 * callsign and shows the HTML result.
 */
class FCC_Dialog_lookupButton_actionAdapter implements ActionListener {
    FCC_Dialog adaptee;

    FCC_Dialog_lookupButton_actionAdapter(FCC_Dialog adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.lookupButton_actionPerformed(e);
    }
}
