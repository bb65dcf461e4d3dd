package com.tencent.qmui.widget.dialog;

import unnamed.CommonDialog;

/**
 * Stand-in for QMUI's dialog action (an SDK no registry serves): the listener that a dialog's
 * button calls with the dialog and the button's index.
 */
public class QMUIDialogAction {

    public interface ActionListener {
        void onClick(CommonDialog dialog, int index);
    }

    /** The listener under its other name. */
    public interface a extends ActionListener {
    }
}
