package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards close-button clicks to FCC_Dialog.closeButton_actionPerformed, which saves the dialog's
 * placement and then disposes it.
 */
class FCC_Dialog_closeButton_actionAdapter implements ActionListener {
    FCC_Dialog adaptee;

    FCC_Dialog_closeButton_actionAdapter(FCC_Dialog adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.closeButton_actionPerformed(e);
    }
}
