/*
 * Renders one route's legs as a row of icons: a grey bus icon with the bus id on the service's
 * color for BUS items, and an unlabeled walking icon for anything else. replace keeps the caller's
 * list itself, not a copy, and redraws.
 */
package com.velbeno.yangonmap.dev.presentation.map.direction.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velbeno.yangonmap.R;
import com.velbeno.yangonmap.databinding.ItemBusBinding;
import com.velbeno.yangonmap.dev.data.model.BusItem;

import java.util.ArrayList;
import java.util.List;

public class BusStopsDetailAdapter extends RecyclerView.Adapter<BusStopsDetailAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemBusBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemBusBinding.bind(itemView);
        }
    }

    List<BusItem> list = new ArrayList<>();

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bus, parent, false));
    }

    public void replace(List<BusItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BusItem busItem = list.get(position);
        // Both branches set the label's visibility because holders are recycled between bus and
        // walk items.
        if (busItem.getConstants() == BusItem.Constants.BUS) {
            holder.binding.image.setImageResource(R.mipmap.ic_bus);
            holder.binding.image.setColorFilter(Color.parseColor("#787878"));
            // Color.parseColor throws IllegalArgumentException if the service color is not a
            // parseable color string.
            holder.binding.bus.setBackgroundColor(Color.parseColor(busItem.getService().getColor()));
            holder.binding.bus.setVisibility(View.VISIBLE);
            holder.binding.bus.setText(busItem.getService().bus_id);
        } else {
            holder.binding.image.setImageResource(R.drawable.ic_walking);
            holder.binding.bus.setVisibility(View.GONE);
        }
        // The separator is hidden only on the last item, for example the fourth of four.
        if (position == list.size() - 1) {
            holder.binding.seperator.setVisibility(View.GONE);
        } else {
            holder.binding.seperator.setVisibility(View.VISIBLE);
        }
    }

}
