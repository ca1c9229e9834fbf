/*
 * Shows a dialog with a Facebook login button. After a successful login it asks the Graph API for
 * the user's id and name, stores the name in shared preferences and dismisses itself. The SETTINGS
 * argument decides what happens next: false treats the host as a NavigationActivity and opens its
 * event dialog at the app's best location, and true treats it as a SettingsActivity and calls
 * loggedIn. The host must extend BaseActivity, because the login callback is registered with that
 * activity's callback manager. Cancel and error do nothing.
 */
package com.velbeno.yangonmap.dev.presentation.facebooklogin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velbeno.yangonmap.R;
import com.velbeno.yangonmap.databinding.DialogFacebookLoginBinding;
import com.velbeno.yangonmap.dev.App;
import com.velbeno.yangonmap.dev.presentation.base.activity.BaseActivity;
import com.velbeno.yangonmap.dev.presentation.base.dialog.BaseDialog;
import com.velbeno.yangonmap.dev.presentation.navigation.NavigationActivity;
import com.velbeno.yangonmap.dev.presentation.settings.SettingsActivity;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFacebookLoginFragment extends BaseDialog {
    DialogFacebookLoginBinding binding;
    /**
     * Result declares no methods. A host context that implements it is kept through onAttach.
     */
    public interface Result {

    }

    Result result;

    public void setResult(Result result) {
        this.result = result;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement Result leaves the field as it was, which is null unless
        // setResult was called.
        if (context instanceof Result) {
            setResult((Result) context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_facebook_login, container, false);
        binding = DialogFacebookLoginBinding.bind(view);
        // The cast fails with ClassCastException if the host is not a BaseActivity. The callback
        // manager it returns is what delivers the login outcome to this callback.
        binding.faceboonLoginBtn.registerCallback(((BaseActivity) getActivity()).getCallbackManager(),
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // The spinner replaces the button while the profile request runs, so a
                        // second login cannot be started during it.
                        binding.progress.setVisibility(View.VISIBLE);
                        binding.faceboonLoginBtn.setVisibility(View.GONE);
                        GraphRequest request;
                        // Uses the token that the login has just set as current.
                        request = GraphRequest.newMeRequest(
                                AccessToken.getCurrentAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(
                                            JSONObject object,
                                            GraphResponse response) {
                                        AccessToken.getCurrentAccessToken().getUserId();
                                        // If "name" is missing, the JSONException is caught and
                                        // name stays "". A failed request gives a null object and
                                        // saves no name either. The dialog still dismisses and
                                        // navigation still happens.
                                        String name = "";
                                        try {
                                            // getContext is null once the fragment is detached,
                                            // and in that case nothing is saved.
                                            if (object != null && getContext() != null) {
                                                name = (String) object.get("name");
                                                // The name goes under "FB_NAME" in the private
                                                // "SHARED" file. apply returns at once and writes in
                                                // the background.
                                                SharedPreferences sp = getContext().getApplicationContext().getSharedPreferences("SHARED", Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sp.edit();
                                                editor.putString("FB_NAME", name);
                                                editor.apply();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // A detached fragment has no activity to go on to.
                                        if (getActivity() == null) {
                                            return;
                                        }
                                        dismiss();
                                        // A missing SETTINGS key reads as false and takes the
                                        // navigation path. The arguments bundle itself must be
                                        // set, or this line throws.
                                        if (!(getArguments().getBoolean("SETTINGS"))) {
                                            ((NavigationActivity) getActivity()).showEventDialog(((App) getActivity().getApplication()).getBestLocation());
                                        } else {
                                            ((SettingsActivity) getActivity()).loggedIn();
                                        }

                                    }
                                });
                        // Only the id and name fields are requested. executeAsync returns at once,
                        // and the work continues in onCompleted.
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,name");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    // Cancel happens before onSuccess, so the login button is still visible and
                    // the user can try again.
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {

                    }
                });
        return view;
    }
}
