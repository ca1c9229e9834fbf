/*
 * Bottom sheet showing an icon, a message, extra text and a relative time. onCreateView inflates
 * and binds the layout and applies the font chosen by the stored setting. It then reads the IMAGE,
 * TEXT and DATE arguments. setImage maps the IMAGE key to a drawable and message string and passes
 * the text through the font conversion. Without arguments, only the layout and typeface are set.
 */
package com.velbeno.yangonmap.dev.presentation.bottomsheet;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velbeno.yangonmap.R;
import com.velbeno.yangonmap.databinding.BottomSheetFragmentBinding;
import com.velbeno.yangonmap.dev.presentation.PresentationUtils;

import java.util.Calendar;

public class UserInfoSheet extends BottomSheetDialogFragment {

    /**
     * Assigned in onCreateView; setImage dereferences it, so it may only run after the view is
     * created.
     */
    BottomSheetFragmentBinding binding;

    public void setImage(String image) {
        // A key matching no case leaves the laid-out image and text in place, and the existing
        // text is still converted below. A null key throws NullPointerException, as any switch on
        // a null String does.
        switch (image) {
            case "traffic_low":
                binding.image.setImageResource(R.drawable.ic_car);
                binding.textView.setText(getString(R.string.traffic_low_text));
                break;
            case "traffic_med":
                binding.image.setImageResource(R.drawable.ic_car_two);
                binding.textView.setText(getString(R.string.traffic_medium_text));
                break;
            case "traffic_high":
                binding.image.setImageResource(R.drawable.ic_car_three);
                binding.textView.setText(getString(R.string.traffic_alot_text));
                break;
            case "flood_low":
                binding.image.setImageResource(R.drawable.ic_water);
                binding.textView.setText(getString(R.string.flood_low_text));
                break;
            case "flood_med":
                binding.image.setImageResource(R.drawable.ic_water_two);
                binding.textView.setText(getString(R.string.flood_medium_text));
                break;
            case "flood_high":
                binding.image.setImageResource(R.drawable.ic_water_three);
                binding.textView.setText(getString(R.string.flood_alot_text));
                break;
            case "police":
                binding.image.setImageResource(R.drawable.ic_police_cap);
                binding.textView.setText(getString(R.string.police_text));
                break;
            case "map_error":
                binding.image.setImageResource(R.drawable.ic_map);
                binding.textView.setText(getString(R.string.map_error));
                break;
            case "accident":
                binding.image.setImageResource(R.drawable.ic_crash);
                binding.textView.setText(getString(R.string.accident));
                break;
            case "location":
                binding.image.setImageResource(R.drawable.ic_maps_and_flags);
                binding.textView.setText(getString(R.string.location_text));
                // Only the location entry hides the time label.
                binding.time.setVisibility(View.GONE);
                break;
        }

        // Runs after the switch so the message just set is converted when the stored font is 2.
        PresentationUtils.setMMText(binding.textView);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_fragment, container, false);
        binding = BottomSheetFragmentBinding.bind(view);
        binding.textView.setTypeface(PresentationUtils.getTypeFace());

        // TEXT is shown without setMMText conversion. DATE is read as milliseconds, with a missing
        // value reading as 0, and is shown relative to now at one-second granularity, such as "5
        // minutes ago".
        if (getArguments() != null) {
            setImage(getArguments().getString("IMAGE"));
            binding.smallText.setTypeface(PresentationUtils.getTypeFace());
            binding.smallText.setText(getArguments().getString("TEXT"));
            String ago = DateUtils.getRelativeTimeSpanString(
                    getArguments().getLong("DATE"), Calendar.getInstance().getTime().getTime(), DateUtils.SECOND_IN_MILLIS).toString();
            binding.time.setText(ago);

        }
        return view;
    }
}
