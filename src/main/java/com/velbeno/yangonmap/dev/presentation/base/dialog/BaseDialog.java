/*
 * Dialog fragment whose getBaseActivity casts the host, so it must be shown from a
 * NavigationBaseActivity or a ClassCastException follows.
 */
package com.velbeno.yangonmap.dev.presentation.base.dialog;

import android.support.v4.app.DialogFragment;

import com.velbeno.yangonmap.dev.presentation.navigation.NavigationBaseActivity;

/**
 * BaseDialog
 */

public class BaseDialog extends DialogFragment {
    public NavigationBaseActivity getBaseActivity() {
        return (NavigationBaseActivity) getActivity();
    }
}
