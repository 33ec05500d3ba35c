package org.galvono;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Enter in the call text field to FCC_Dialog.callTextField_actionPerformed, which runs
 * the same lookup as the button.
 */
class FCC_Dialog_callTextField_actionAdapter implements ActionListener {
    FCC_Dialog adaptee;

    FCC_Dialog_callTextField_actionAdapter(FCC_Dialog adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.callTextField_actionPerformed(e);
    }
}
