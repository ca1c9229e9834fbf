/*
 * Concrete login dialog that adds nothing to BaseFacebookLoginFragment.
 */
package com.velbeno.yangonmap.dev.presentation.facebooklogin;

public class FacebookLoginFragment extends BaseFacebookLoginFragment {
}
