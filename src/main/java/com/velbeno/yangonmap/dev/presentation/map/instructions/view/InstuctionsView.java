/*
 * Declares what an instruction bar must answer: inflating it, checking inflation, showing, hiding,
 * and turning the map toward the next instruction.
 */
package com.velbeno.yangonmap.dev.presentation.map.instructions.view;

import android.databinding.ViewDataBinding;

import com.velbeno.yangonmap.dev.presentation.base.view.BaseView;

public interface InstuctionsView<T extends ViewDataBinding> extends BaseView {
    void inflate();

    boolean isInflate();

    void showView();

    void hideView();

    void rotateBasedOnInstruction();
}
