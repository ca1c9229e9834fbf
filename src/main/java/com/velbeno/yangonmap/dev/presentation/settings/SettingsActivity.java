/*
 * Settings screen that serves as the SettingView of an injected SettingPresenter. onCreate
 * inflates the layout through data binding, applies the OpenSans faces, registers itself with the
 * presenter and wires the rows. The three download rows ask the presenter for a numbered download
 * only when the device is online. The preferences row opens LanguageActivity, and the Facebook row
 * either logs out or opens a login dialog, depending on the current access token. Each onResume
 * asks the presenter to reload the language, which comes back through setLanguage.
 */
package com.velbeno.yangonmap.dev.presentation.settings;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;

import com.velbeno.yangonmap.R;
import com.velbeno.yangonmap.databinding.ActivitySettingsBinding;
import com.velbeno.yangonmap.dev.domain.di.component.HasActivitySubcomponentBuilders;
import com.velbeno.yangonmap.dev.domain.di.component.SettingActivityComponent;
import com.velbeno.yangonmap.dev.presentation.facebooklogin.FacebookLoginFragment;
import com.velbeno.yangonmap.dev.presentation.language.LanguageActivity;
import com.velbeno.yangonmap.dev.presentation.settings.base.BaseSettingsActivity;
import com.velbeno.yangonmap.dev.presentation.settings.presenter.SettingPresenter;
import com.velbeno.yangonmap.dev.presentation.settings.view.SettingView;
import com.velbeno.yangonmap.utils.CheckNetworkState;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

import es.dmoral.toasty.Toasty;

import javax.inject.Inject;

public class SettingsActivity extends BaseSettingsActivity implements SettingView {
    @Inject SettingPresenter presenter;
    private SettingActivityComponent component;
    Typeface typeface;
    ActivitySettingsBinding binding;
    DialogFragment dialog;



    @Override
    protected void injectMembers(HasActivitySubcomponentBuilders hasActivitySubcomponentBuilders) {
        component = ((SettingActivityComponent.Builder) hasActivitySubcomponentBuilders
                .getActivityComponentBuilder(SettingsActivity.class))
                .activityModule(new SettingActivityComponent.SettingModule(this))
                .build();
        // Fills presenter; onCreate dereferences it, so this must have run before onCreate reaches
        // setBaseView.
        component.injectMembers(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Inflates the layout a second time and sets it as content, replacing the view from the
        // previous line; all binding fields point into this second copy.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_settings);
        typeface = Typeface.createFromAsset(getAssets(),"fonts/OpenSans-Regular.ttf");
        Typeface typeface_bold = Typeface.createFromAsset(getAssets(),"fonts/OpenSans-Bold.ttf");
        binding.downloadRoutesTxt.setTypeface(typeface);
        binding.downloadSearchTxt.setTypeface(typeface);
        binding.langugesTxt.setTypeface(typeface);
        binding.updateMapsTxt.setTypeface(typeface);
        binding.loginText.setTypeface(typeface);
        // Bold goes to the three header labels and regular to the rest.
        binding.accountTxt.setTypeface(typeface_bold);
        binding.preferencesTxt.setTypeface(typeface_bold);
        binding.dataTxt.setTypeface(typeface_bold);
        binding.language.setTypeface(typeface);
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The view is registered before the click listeners exist, so any presenter callback
        // triggered by a click has a view to report to.
        presenter.setBaseView(this);
        binding.downloadMaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at click time, not once at setup, so the answer follows
                // the network as it changes.
                if (CheckNetworkState.isOnline(context())) {
                    // The number selects which download the presenter runs: this row passes 1, the
                    // search row 0 and the routes row 3.
                    presenter.downloadFIles(1);
                }else{
                    Toasty.error(SettingsActivity.this,"Sorry,No internet Connection").show();
                }
            }
        });
        binding.downloadSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckNetworkState.isOnline(context())) {
                    presenter.downloadFIles(0);
                }else{
                    Toasty.error(SettingsActivity.this,"Sorry,No internet Connection").show();
                }
            }
        });
        binding.downloadRoutes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckNetworkState.isOnline(context())) {
                    presenter.downloadFIles(3);
                }else{
                    Toasty.error(SettingsActivity.this,"Sorry,No internet Connection").show();
                }
            }
        });
        // Sets the initial label from the token present at creation; later changes come from the
        // Facebook row and loggedIn().
        if (AccessToken.getCurrentAccessToken() == null){
            binding.loginText.setText("Log in");
        }else{
            binding.loginText.setText(getString(R.string.log_out));
        }
        binding.preferences.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this,LanguageActivity.class));
            }
        });
        binding.facebookLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A present token means logged in, so the click logs out: the label flips first,
                // then LoginManager clears the session.
                if (AccessToken.getCurrentAccessToken() != null) {
                    binding.loginText.setText("Log in");
                    LoginManager.getInstance().logOut();
                }else{
                    if (CheckNetworkState.isOnline(context())) {
                        dialog = new FacebookLoginFragment();
                        Bundle bundle = new Bundle();
                        // The dialog receives SETTINGS=true in its arguments and is shown under
                        // the tag FB; the field keeps the latest instance.
                        bundle.putBoolean("SETTINGS",true);
                        dialog.setArguments(bundle);
                        dialog.show(getSupportFragmentManager(),"FB");
                    }else{
                        Toasty.error(SettingsActivity.this,"Sorry,No internet Connection").show();
                    }

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from LanguageActivity, so the shown language
        // follows the latest choice.
        presenter.loadLanguage();
    }

    @Override
    public void setLanguage(String language) {
        binding.language.setText(language);
    }

    public void loggedIn() {
        binding.loginText.setText(getString(R.string.log_out));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                // Goes to the parent activity declared for this one in the manifest, rather than
                // simply finishing.
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
