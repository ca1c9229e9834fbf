package com.velbeno.yangonmap.dev.presentation.base.fragment;

import android.support.v4.app.Fragment;

/**
 * BaseFragment
 */

public abstract class BaseFragment extends Fragment {
}
