package com.talvador.edu.base;

/**
 * Told when the user cancels a LoadingDialog (back key on a cancelable dialog, or cancelDialog).
 */
public interface DialogListener {

    void onCancel();
}
