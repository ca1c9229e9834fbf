/*
 * Shows turn-by-turn guidance for drive mode in a bar inflated asynchronously into the direction
 * screen's frame, and keeps the map turned with the device's bearing. Each location update calls
 * showInstructions, which finds the nearest route instruction and writes its distance, name and
 * arrow, plus a preview of the following instruction. At the instruction with direction index 4 it
 * stops rotation within 100 m and ends drive mode within 50 m. Rotation changes are posted to the
 * main looper and skipped once stopChangingDirection is set or the fix reports zero speed.
 */
package com.velbeno.yangonmap.dev.presentation.map.instructions;

import android.databinding.DataBindingUtil;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.AsyncLayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velbeno.yangonmap.R;
import com.velbeno.yangonmap.databinding.ItemInstructionBarBinding;
import com.velbeno.yangonmap.dev.presentation.PresentationUtils;
import com.velbeno.yangonmap.dev.presentation.map.direction.DirectionFragment;
import com.velbeno.yangonmap.dev.presentation.map.instructions.view.InstuctionsView;
import com.velbeno.yangonmap.utils.DirectionMapper;
import com.graphhopper.util.Instruction;

import java.text.DecimalFormat;

import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;

public class InstructionsFragment extends DirectionFragment implements InstuctionsView<ItemInstructionBarBinding> {
    /**
     * Null until the asynchronous inflate callback runs, and isInflate uses it as the readiness
     * flag.
     */
    View view;
    /**
     * Set when the route is torn down on arrival and reset on each inflate.
     */
    boolean isFinish = false;
    /**
     * Once true, the posted rotation tasks leave the map bearing alone; reset on each inflate.
     */
    boolean stopChangingDirection = false;

    private int mCurrentRotation = 0;

    /**
     * Assigned together with view in the inflate callback, so it is only used after isInflate
     * returns true.
     */
    ItemInstructionBarBinding child_binding;

    float rotation = 0;
    @Override
    public InstuctionsView getInstructionView() {
        return this;
    }

    @Override
    public boolean isInflate() {
        return view != null;
    }

    @Override
    public void showView() {
        this.view.setVisibility(View.VISIBLE);
        showInstructions();
    }

    @Override
    public void hideView() {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onLongPress(GeoPoint p) {
        // In drive mode long presses are swallowed and never reach the parent's handling.
        if (isDriveOn()) {

        } else {
            super.onLongPress(p);
        }

    }

    @Override
    public float getRotation() {

        if (isDriveOn()) {
            // The viewport change is posted to the main looper while the bearing is returned at
            // once; the task reads the current location when it runs, not when it is posted.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (stopChangingDirection) {

                    } else {
                        // Skipped when the fix reports zero speed, so a standing device leaves the
                        // map rotation as it was.
                        if (getCurrentLocation().getSpeed() != 0.0f) {
                            // The bearing is negated, e.g. 90 becomes -90, so the map turns
                            // opposite to the heading.
                            map.viewport().setRotation(-getCurrentLocation().getBearing());
                        }
                    }
                }
            });
            mCurrentRotation=Math.round(getCurrentLocation().getBearing());
            return getCurrentLocation().getBearing();
        } else {
            return super.getRotation();
        }

    }

    @Override
    public void rotateBasedOnInstruction() {

        if (getInstructions() != null) {
            Location location = getCurrentLocation();
            // Rotation aims at the instruction after the nearest one, measured to that
            // instruction's first point.
            Instruction instruction = mapPresenter.getNearestInstruction(location.getLatitude(), location.getLongitude());
            Instruction ins = mapPresenter.getNextInstruction(instruction);
            // no next instruction to rotate towards
            if (ins == null) {
                return;
            }
            double latitude = ins.getPoints().getLatitude(0);
            double longitude = ins.getPoints().getLongitude(0);
            Location destinationLocation = new Location("");
            destinationLocation.setLatitude(latitude);
            destinationLocation.setLongitude(longitude);
            double bearing = location.bearingTo(destinationLocation);
            MapPosition position = map.getMapPosition();
            // bearingTo gives degrees east of true north, negated here as in getRotation, e.g. 45
            // becomes -45.
            position.setBearing(-Double.valueOf(bearing).floatValue());
            // A duration of 0 applies the new bearing immediately.
            map.animator().animateTo(0, position);
        }
    }

    public void showInstructions() {

        // Draws nothing until instructions exist, drive mode is on and the bar is inflated, since
        // child_binding is null before inflation.
        if (getInstructions()!=null && isDriveOn() && isInflate()) {
            Location location = getCurrentLocation();
            Instruction ins = mapPresenter.getNearestInstruction(location.getLatitude(), location.getLongitude());
            if (ins != null) {
                Location insLocation = new Location("");
                insLocation.setLatitude(ins.getPoints().getLatitude(0));
                insLocation.setLongitude(ins.getPoints().getLongitude(0));

                // The distance is rounded first, so 742.4 m shows as 742m, while 999.6 m rounds to
                // 1000 and falls to the km branch, showing 1km.
                if (Math.round(location.distanceTo(insLocation)) < 1000) {
                    child_binding.instructionMiles.setText(Math.round(location.distanceTo(insLocation)) + "m");
                } else {
                    // At most two fraction digits, e.g. 1234.5 m becomes 1.2345 and shows as
                    // 1.23km.
                    DecimalFormat decimalFormat = new DecimalFormat();
                    decimalFormat.setMaximumFractionDigits(2);
                    child_binding.instructionMiles.setText(decimalFormat.format(location.distanceTo(insLocation) / 1000) + "km");
                }
                int directionIndex = DirectionMapper.getDirections(ins.getSign());
                // Index 4 is handled as the end of guidance rather than as a turn to display.
                if (directionIndex == 4) {
                    // Rotation freezes from 100 m out; the 50 m check below removes the path and
                    // markers, closes drive mode and sets the instruction list to null.
                    if (location.distanceTo(insLocation) <= 100) {
                        stopChangingDirection = true;
                    }
                    if (location.distanceTo(insLocation) <= 50) {
                        hideView();
                        mapPresenter.removePathLayer();
                        removeTwoMarkers();
                        hideUtil();
                        clearMarkers();
                        isFinish = true;
                        mapPresenter.closeDriveMode();
                        setInstructionList(null);
                        setMapTilt(10.0f);
                    }
                } else {
                    // The sub-row previews the following instruction; with none, its text and
                    // image are cleared.
                    Instruction nextInstruction=mapPresenter.getNextInstruction(ins);
                    if (nextInstruction !=null){
                        PresentationUtils.setMMText(child_binding.insSubText,nextInstruction.getName());
                        int nextDirectionIndex=DirectionMapper.getDirections(nextInstruction.getSign());
                        child_binding.insSubImage.setImageResource(DirectionMapper.getImage(nextDirectionIndex));
                    }else {
                        child_binding.insSubText.setText("");
                        child_binding.insSubImage.setImageDrawable(null);
                    }
                    PresentationUtils.setMMText(child_binding.placeText, ins.getName());
                    child_binding.directionTextView.setText(DirectionMapper.getDirectionText(ins.getSign()));
                    child_binding.directionView.setImageResource(DirectionMapper.getImage(directionIndex));
                }

            } else {
                // With no nearest instruction the bar falls back to direction index 1 and an empty
                // place name.
                child_binding.directionView.setImageResource(DirectionMapper.getImage(1));
                child_binding.directionTextView.setText(DirectionMapper.getDirectionText(1));
                child_binding.placeText.setText("");

            }

        }
    }

    @Override
    public void onLocationChanged(final Location location) {
        // The bar is refreshed before the parent handles the fix.
        if (getInstructions() != null && isDriveOn() && isInflate()) {
            showInstructions();
        }

        // Rotation is posted only while hasRotation returns false; the task checks the speed of
        // the new fix but takes the bearing from getCurrentLocation.
        if (isDriveOn() && !hasRotation()) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (stopChangingDirection) {

                    } else {
                        if (location.getSpeed() != 0.0f) {
                            map.viewport().setRotation(-getCurrentLocation().getBearing());
                        }
                    }
                }
            });
        }
        rotation = -getCurrentLocation().getBearing();
        super.onLocationChanged(location);
    }

    @Override
    public void inflate() {
        // Inflation runs off the main thread, so view and child_binding stay null and isInflate
        // stays false until the callback.
        AsyncLayoutInflater asyncLayoutInflater = new AsyncLayoutInflater(getContext());
        asyncLayoutInflater.inflate(R.layout.item_instruction_bar, binding.frame, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(View inflatedView, int resid, ViewGroup parent) {
                view = inflatedView;
                child_binding = DataBindingUtil.bind(view);
                // Flags are reset so a new guidance session starts with rotation enabled.
                isFinish = false;
                stopChangingDirection = false;
                child_binding.insSubText.setTypeface(PresentationUtils.getTypeFace());
                child_binding.placeText.setTypeface(PresentationUtils.getTypeFace());
                // The async inflater does not attach the view, so it is added here only once, and
                // the first refresh runs only when it was just added.
                if (binding.frame.indexOfChild(view) < 0) {
                    binding.frame.addView(view);
                    showInstructions();
                }

            }
        });
    }
}
