/*
 * Shows a list of suggestions in a RecyclerView: each row gets a title, an optional distance from
 * a reference location, and an image loaded with Glide. swapData replaces the whole list and
 * redraws it, and one overload also stores the reference location. setTypeface and setZawgyi only
 * set fields, and onBindViewHolder reads those fields each time a row is bound. A click on a row
 * passes its adapter position to the Listener, which must be set before the first click.
 */
package com.arlib.floatingsearchview.suggestions;

import android.graphics.Typeface;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.arlib.floatingsearchview.R;
import com.arlib.floatingsearchview.suggestions.model.FacebookSuggestion;
import com.velbeno.yangonmap.utils.Rabbit;
import com.arlib.floatingsearchview.util.RabbitDetector;
import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FacebookSuggestionsAdapter extends RecyclerView.Adapter<FacebookSuggestionsAdapter.ViewHolder> {

    /**
     * The adapter owns this list. swapData empties it and copies the items in, so later changes to
     * the caller's list are not seen here.
     */
    private List<FacebookSuggestion> list = new ArrayList<>();
    Typeface typeface;
    /**
     * When true, a title that RabbitDetector reports as Myanmar Unicode is converted with
     * Rabbit.uni2zg before display. Any other title is shown unchanged.
     */
    public boolean zawgyi;
    /**
     * Reference point for the distance text. Only the two-argument swapData sets it, so the
     * one-argument overload keeps whatever location was stored before.
     */
    Location location;

    public interface Listener {
        void onItemClicked(int position);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }
    /**
     * Takes effect as rows are bound. A null typeface leaves each TextView's existing typeface in
     * place rather than resetting it.
     */
    public void setTypeface(Typeface typeface){
        this.typeface = typeface;
    }

    public FacebookSuggestion getItemAtPosition(int position) {
        return list.get(position);
    }

    /**
     * Clearing first and then copying makes this a full replacement, not an append.
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void swapData(List<FacebookSuggestion> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
        Log.d("Facebook Item",list.size() + "");
    }

    /**
     * Passing a null location makes every row show empty distance text on its next bind.
     */
    public void swapData(List<FacebookSuggestion> data,Location location) {
        list.clear();
        list.addAll(data);
        this.location = location;
        notifyDataSetChanged();
        Log.d("Facebook Item",data.toString());
    }

    @Override
    public int getItemCount() {
        Log.d("Size",list.size()+"");
        return list.size();
    }

    /**
     * Does not call notifyDataSetChanged, so rows that are already bound keep their old text until
     * they are bound again.
     */
    public void setZawgyi(boolean zawgyi) {
        this.zawgyi = zawgyi;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView text;
        TextView miles;

        public ViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.result_img);
            text = (TextView) itemView.findViewById(R.id.result_txt);
            miles = itemView.findViewById(R.id.miles_txt);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Calls listener directly with no null check, so clicking a row before
                    // setListener throws a NullPointerException.
                    listener.onItemClicked(getAdapterPosition());
                }
            });
        }
    }

    @Override
    public FacebookSuggestionsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself. The parent is
        // still passed so that the row's layout params are resolved.
        return new FacebookSuggestionsAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.facebook_suggestion_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FacebookSuggestionsAdapter.ViewHolder holder, int position) {
        if (typeface != null) {
            holder.text.setTypeface(typeface);
        }

        if (zawgyi) {
            RabbitDetector rabbitDetector = new RabbitDetector();

            if (rabbitDetector.isMyanmarUnicode(list.get(position).getTitle())) {

                holder.text.setText(Rabbit.uni2zg(list.get(position).getTitle()));
            } else {

                holder.text.setText(list.get(position).getTitle());
            }
        } else {
            holder.text.setText(list.get(position).getTitle());
        }

        // Distance is written only when both the stored location and the item's location are
        // non-null; otherwise the row's text is cleared.
        if(location != null && list.get(position).getLocation() != null){
            // distanceTo returns metres. At most two fraction digits are kept, so 850.456 m shows
            // as "850.46m", and 1234.5678 m is over 1000, is divided by 1000 and shows as
            // "1.23km".
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(2);

            if(location.distanceTo(list.get(position).getLocation()) <= 1000){
                holder.miles.setText(df.format(location.distanceTo(list.get(position).getLocation()))
                        + "m");
            }else {
                holder.miles.setText(df.format((location.distanceTo(list.get(position).getLocation()))/1000)
                        + "km");
            }
        } else {
            holder.miles.setText("");
        }
        // Runs on every bind, so a recycled row's image is replaced by this item's image.
        Glide.with(holder.image.getContext()).load(list.get(position).getImageUrl()).into(holder.image);
    }
}
