/*
 * Lists the legs of one transit route as rows: walking rows and bus rows with their boarding and
 * arrival stops. setPublicTransitModel builds busItems, one per row, and list, the stop vertices,
 * from the same report and refreshes. onBindViewHolder maps each row to its stops by counting the
 * visible rows above it. Rows marked NOTHING keep their position but are hidden.
 */
package com.velbeno.yangonmap.dev.presentation.map.direction.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velbeno.yangonmap.R;
import com.velbeno.yangonmap.database.SearchResult;
import com.velbeno.yangonmap.databinding.ItemBusRoutesListBinding;
import com.velbeno.yangonmap.dev.data.model.BusInfo;
import com.velbeno.yangonmap.dev.data.model.BusItem;
import com.velbeno.yangonmap.dev.data.model.PublicTransitModel;
import com.velbeno.yangonmap.dev.data.model.TransitReportModel;
import com.velbeno.yangonmap.dev.presentation.base.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BusRoutesAdapter extends RecyclerView.Adapter<BusRoutesAdapter.ViewHolder> {


    private List<BusItem> busItems;
    private Context context;
    /**
     * Chooses busName (true) or busName_eng (false) for the arrival stop name.
     */
    public boolean isMyanmar = true;
    /**
     * Origin and destination whose names label the walking rows at the start and end of the route.
     */
    public SearchResult fromText, toText;

    Typeface typeface;

    /**
     * Package-private and empty; BusRoutesAdapter_Factory builds instances through it.
     */
    @Inject
    BusRoutesAdapter() {
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemBusRoutesListBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemBusRoutesListBinding.bind(itemView);
        }
    }


    List<BusInfo> list = new ArrayList<>();
    private PublicTransitModel ptm;
    int j = 0;
    boolean isFirstBusAvailable = false;

    /**
     * busItems is null until this runs, so it must come before the first getItemCount. It fills
     * busItems and list from one TransitReportModel, so the row count and the stop lookups stay in
     * step.
     */
    public void setPublicTransitModel(PublicTransitModel ptm, SearchResult fromText, SearchResult toText) {
        this.ptm = ptm;
        // onBindViewHolder recomputes vertexID before using it, so this reset does not change
        // which stop a row shows.
        vertexID = 0;
        this.fromText = fromText;
        this.toText = toText;
        TransitReportModel transitReportModel = BaseUtils.changeWalks(BaseUtils.process(ptm), ptm.vtx);
        busItems = transitReportModel.getBusItems();
        list = transitReportModel.getVtx();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return busItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_routes_list, parent, false));
    }

    /**
     * Index into list for the row being bound: the number of visible rows above it, less one, so
     * rows can bind in any order. Example: for rows WALK, BUS, WALK, row 1 boards at list[0] and
     * arrives at list[1].
     */
    int vertexID = 0;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        holder.binding.text.setTypeface(typeface);
        holder.binding.arriveText.setTypeface(typeface);

        // For rows WALK, NOTHING, BUS, WALK, binding position 2 counts only the WALK, giving
        // vertexID 0: NOTHING rows add no stop.
        vertexID = -1;
        for (int i = 0; i < position; i++) {
            if (!busItems.get(i).getConstants().equals(BusItem.Constants.NOTHING)) {
                vertexID++;
            }
        }
        // Views are recycled, so NOTHING rows are set GONE and every other row is set VISIBLE
        // again.
        if (busItems.get(position).getConstants().equals(BusItem.Constants.NOTHING)) {
            holder.binding.getRoot().setVisibility(View.GONE);
        } else {
            holder.binding.getRoot().setVisibility(View.VISIBLE);
            if (position < busItems.size()) {
                if (busItems.get(position).getConstants().equals(BusItem.Constants.BUS)) {
                    holder.binding.imageView.setImageResource(R.mipmap.ic_bus);
                    holder.binding.background.setVisibility(View.INVISIBLE);
                    // Color.parseColor throws IllegalArgumentException for a color it cannot
                    // parse, so each service must carry a valid color string.
                    holder.binding.content.setBackgroundColor(Color.parseColor(busItems.get(position).getService().getColor()));
                    // A bus row boards at list[vertexID] and arrives at list[vertexID + 1]; the
                    // arrival views appear only when that next stop exists.
                    if (vertexID < list.size()) {
                        if (isMyanmar) {
                            holder.binding.text.setText(list.get(vertexID).busName);
                        }
                        holder.binding.busNumber.setText(busItems.get(position).getService().bus_id);
                        holder.binding.busNumber.setBackgroundColor(Color.parseColor(busItems.get(position).getService().getColor()));
                        if (vertexID + 1 < list.size()) {
                            holder.binding.bottomArriveView.setVisibility(View.VISIBLE);
                            holder.binding.endView.setVisibility(View.VISIBLE);
                            holder.binding.arriveImage.setVisibility(View.INVISIBLE);
                            if (isMyanmar) {
                                holder.binding.arriveText.setText(list.get(vertexID + 1).busName);
                            } else {
                                holder.binding.arriveText.setText(list.get(vertexID + 1).busName_eng);
                            }
                            holder.binding.arriveImage.setColorFilter(Color.parseColor(busItems.get(position).getService().getColor()));
                        }
                    }
                    // Tinted even when vertexID is past the stop list, so a bus row always shows
                    // its service color.
                    holder.binding.imageView.setColorFilter(Color.parseColor(busItems.get(position).getService().getColor()));
                    holder.binding.circleImage.setColorFilter(Color.parseColor(busItems.get(position).getService().getColor()));
                } else {
                    // Walking rows: position 0 starts at the origin; a walk right after a bus is
                    // the final walk to the destination; at position 1 none of these views are
                    // set; any other walk shows the origin name.
                    if (position == 0) { // Start Location
                        holder.binding.imageView.setImageResource(R.drawable.ic_walking);
                        holder.binding.text.setText(fromText.getName());
                        holder.binding.imageView.setVisibility(View.VISIBLE);
                        holder.binding.text.setVisibility(View.VISIBLE);
                        holder.binding.arriveImage.setVisibility(View.GONE);
                        holder.binding.arriveText.setVisibility(View.GONE);
                    } else if (position - 1 == 0) {

                    } else if (busItems.get(position - 1).getConstants().equals(BusItem.Constants.BUS)) {//End Location
                        holder.binding.arriveImage.setImageResource(R.drawable.ic_walking);
                        holder.binding.arriveText.setText(toText.getName());
                        holder.binding.arriveImage.setVisibility(View.VISIBLE);
                        holder.binding.arriveText.setVisibility(View.VISIBLE);
                        holder.binding.imageView.setVisibility(View.GONE);
                        holder.binding.text.setVisibility(View.GONE);
                        holder.binding.bottomArriveView.setVisibility(View.VISIBLE);
                    } else { // Start Location
                        holder.binding.text.setText(fromText.getName());
                        holder.binding.imageView.setVisibility(View.VISIBLE);
                        holder.binding.text.setVisibility(View.VISIBLE);
                        holder.binding.bottomArriveView.setVisibility(View.GONE);
                        holder.binding.arriveImage.setVisibility(View.GONE);
                        holder.binding.arriveText.setVisibility(View.GONE);
                    }

                    // Walking rows show the background that bus rows hide.
                    holder.binding.background.setVisibility(View.VISIBLE);


                    // The last row overrides the text with the destination name and swaps the head
                    // line for the end line, whichever branch above ran.
                    if (position == busItems.size() - 1) { // Last Location
                        holder.binding.text.setText(toText.getName());
                        holder.binding.headView.setVisibility(View.GONE);
                        holder.binding.endView.setVisibility(View.VISIBLE);
                    } else {
                        holder.binding.headView.setVisibility(View.VISIBLE);
                        holder.binding.endView.setVisibility(View.GONE);
                    }
                }
                // Advances once per visible row, bus or walk; the next bind counts again.
                vertexID++;
            }
        }


    }

}
