/*
 * Inflates the event-report menu dialog, gets its presenter injected through the host activity's
 * item component, and registers this object as the click listener for every report button and
 * floating button. Clicks are handled in the subclass's onClick, and the subclass also implements
 * the EventView callbacks the presenter calls back with. Before the view is returned, one of two
 * bundled fonts is chosen from the stored font setting and applied to the twelve label texts.
 */
package com.velbeno.yangonmap.dev.presentation.event.base;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velbeno.yangonmap.R;
import com.velbeno.yangonmap.databinding.FragmentMenuBinding;
import com.velbeno.yangonmap.dev.App;
import com.velbeno.yangonmap.dev.presentation.PresentationUtils;
import com.velbeno.yangonmap.dev.presentation.base.dialog.BaseDialog;
import com.velbeno.yangonmap.dev.presentation.event.presenter.EventPresenter;
import com.velbeno.yangonmap.dev.presentation.event.view.EventView;
import com.velbeno.zgunichooser.LocalStorage;

import javax.inject.Inject;

public abstract class BaseEventDialog extends BaseDialog implements View.OnClickListener, EventView {
    /**
     * Stays null until onCreateView runs the injection, so nothing may use it before the view is
     * created.
     */
    @Inject
    public EventPresenter eventPresenter;
    protected FragmentMenuBinding binding;
    Typeface typeface;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        // Injection has to come before the next line, because setBaseView is called on this field.
        // getBaseActivity must return an activity that owns an item component.
        getBaseActivity().getItemComponent().inject(this);
        // Registers this dialog as the view that receives addData and onError from the presenter.
        eventPresenter.setBaseView(this);
        // A transparent window background means only the layout's own drawing shows, with no
        // default dialog frame behind it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Binds the already inflated view instead of inflating a second time, so the returned view
        // and the binding's children are the same objects.
        binding = FragmentMenuBinding.bind(view);


        binding.floodAlot.setOnClickListener(this);
        binding.floodLow.setOnClickListener(this);
        binding.floodMedium.setOnClickListener(this);

        binding.floodLowFab.setOnClickListener(this);
        binding.floodMediumFab.setOnClickListener(this);
        binding.floodAlotFab.setOnClickListener(this);

        binding.policeFab.setOnClickListener(this);
        binding.police.setOnClickListener(this);

        binding.mapErrorFab.setOnClickListener(this);
        binding.mapError.setOnClickListener(this);
        binding.accidentFab.setOnClickListener(this);
        binding.accident.setOnClickListener(this);
        binding.trafficLow.setOnClickListener(this);
        binding.trafficMedium.setOnClickListener(this);
        binding.trafficAlot.setOnClickListener(this);

        binding.content.setOnClickListener(this);

        // Font setting 2 selects the Zawgyi asset and runs setMMText on each label first. Any
        // other value selects Pyidaungsu and leaves the label texts as they are.
        if (LocalStorage.currentFont() == 2) {

            typeface = Typeface.createFromAsset(App.context.getAssets(), "fonts/zawgyi.ttf");

            PresentationUtils.setMMText(binding.traffic);
            PresentationUtils.setMMText(binding.trafficLowText);
            PresentationUtils.setMMText(binding.trafficMedText);
            PresentationUtils.setMMText(binding.trafficHighText);
            PresentationUtils.setMMText(binding.floodText);
            PresentationUtils.setMMText(binding.floodLowText);
            PresentationUtils.setMMText(binding.floodMedText);
            PresentationUtils.setMMText(binding.floodAlotText);
            PresentationUtils.setMMText(binding.other);
            PresentationUtils.setMMText(binding.policeText);
            PresentationUtils.setMMText(binding.accidentText);
            PresentationUtils.setMMText(binding.mapErrorText);
        } else {
            typeface = Typeface.createFromAsset(App.context.getAssets(), "fonts/pyidaungsu.ttf");
        }
        // Both branches reach here, so all twelve labels always get whichever typeface was chosen
        // above.
        binding.traffic.setTypeface(typeface);
        binding.trafficLowText.setTypeface(typeface);
        binding.trafficMedText.setTypeface(typeface);
        binding.trafficHighText.setTypeface(typeface);
        binding.floodText.setTypeface(typeface);
        binding.floodLowText.setTypeface(typeface);
        binding.floodMedText.setTypeface(typeface);
        binding.floodAlotText.setTypeface(typeface);
        binding.other.setTypeface(typeface);
        binding.policeText.setTypeface(typeface);
        binding.accidentText.setTypeface(typeface);
        binding.mapErrorText.setTypeface(typeface);
        // The three traffic floating buttons are wired after the font setup but before the view is
        // returned, so they respond from first display like the rest.
        binding.trafficLowFab.setOnClickListener(this);
        binding.trafficMediumFab.setOnClickListener(this);
        binding.trafficAlotFab.setOnClickListener(this);

        return view;
    }
}
