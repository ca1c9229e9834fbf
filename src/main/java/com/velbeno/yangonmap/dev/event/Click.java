/*
 * Single-method callback that receives a clicked view together with an integer position.
 */
package com.velbeno.yangonmap.dev.event;

import android.view.View;

/**
 * Click Interface
 */

public interface Click {
    void onClick(View view, int position);
}
