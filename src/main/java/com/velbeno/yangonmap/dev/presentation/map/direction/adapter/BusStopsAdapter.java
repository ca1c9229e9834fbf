/*
 * Shows candidate transit routes, each row holding a horizontal strip of walk and bus icons.
 * replaceList adds routes, and onBindViewHolder turns a route's bus ids into a BusItem sequence
 * for a new BusStopsDetailAdapter. A row click reports its position to the Click set through
 * setClick, and getItemAtPosition then returns the chosen route.
 */
package com.velbeno.yangonmap.dev.presentation.map.direction.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velbeno.yangonmap.R;
import com.velbeno.yangonmap.database.SearchResult;
import com.velbeno.yangonmap.databinding.ItemBusRoutesBinding;
import com.velbeno.yangonmap.dev.data.model.BusInfo;
import com.velbeno.yangonmap.dev.data.model.BusItem;
import com.velbeno.yangonmap.dev.data.model.LocationWrapperModel;
import com.velbeno.yangonmap.dev.data.model.PublicTransitModel;
import com.velbeno.yangonmap.dev.event.Click;
import com.velbeno.yangonmap.dev.presentation.base.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class BusStopsAdapter extends RecyclerView.Adapter<BusStopsAdapter.ViewHolder> {


    private Context context;
    private Click onItemClickListener;

    public void setClick(Click onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    List<PublicTransitModel> list = new ArrayList<>();

    /**
     * Appends rather than replaces: each incoming model has its "-1" ids removed in place, then is
     * added only if no equal model is already present. Models are changed even when skipped as
     * duplicates; call clear() first to start over.
     */
    public void replaceList(List<PublicTransitModel> list) {
        for (PublicTransitModel publicTransitModel : list) {
            List<String> busIds = new ArrayList<>();
            for (String busId : publicTransitModel.busIds) {
                if (!busId.equals("-1"))
                    busIds.add(busId);
            }
            publicTransitModel.setBusIds(busIds);
            if (!this.list.contains(publicTransitModel)) {
                this.list.add(publicTransitModel);
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        this.list.clear();
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ItemBusRoutesBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemBusRoutesBinding.bind(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // setClick must be called before any row is tapped; getAdapterPosition returns
            // RecyclerView.NO_POSITION (-1) while the row's position is pending.
            onItemClickListener.onClick(v, getAdapterPosition());
            Log.d("DBASD", "SDASD");
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_routes, parent, false));
    }

    public PublicTransitModel getItemAtPosition(int position) {
        return list.get(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchResult fromText = list.get(position).from;
        SearchResult toText = list.get(position).to;
        List<BusInfo> busInfoList = list.get(position).vtx;
        // Each bind makes a new inner adapter and layout manager, so the strip keeps no state from
        // a recycled row; the frozen layout ignores scrolling.
        holder.binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.binding.recyclerView.setHasFixedSize(true);
        BusStopsDetailAdapter busStopsDetailAdapter = new BusStopsDetailAdapter();
        holder.binding.recyclerView.setAdapter(busStopsDetailAdapter);
        holder.binding.recyclerView.setLayoutFrozen(true);
        List<String> busIds = list.get(position).busIds;
        List<BusItem> busItemList = new ArrayList<>();
        // Example: busIds ["12", "34"] give WALK from the origin, BUS, BUS, then WALK to the
        // destination, before the sequence goes through BaseUtils.changeWalkUis.
        busItemList.add(new BusItem(BusItem.Constants.WALK, new LocationWrapperModel(fromText.getLat(), fromText.getLon())));
        for (String id : busIds) {
            if (id.equalsIgnoreCase("-1"))
                busItemList.add(new BusItem(BusItem.Constants.WALK, new LocationWrapperModel(fromText.getLat(), fromText.getLon())));
            else {
                try {
                    // Two lookups: the id gives an entry whose bus_id is looked up again; if the
                    // id has no entry, the NullPointerException is caught and that bus is left
                    // out.
                    String bus_id = list.get(position).list.get(id).bus_id;
                    busItemList.add(new BusItem(BusItem.Constants.BUS, list.get(position).list.get(bus_id)));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
        }
        // A route whose last id is "-1" already ends in a walk, so no destination walk is added.
        if (busItemList.get(busItemList.size() - 1).getConstants() != BusItem.Constants.WALK)
            busItemList.add(new BusItem(BusItem.Constants.WALK, new LocationWrapperModel(toText.getLat(), toText.getLon())));

        busStopsDetailAdapter.replace(BaseUtils.changeWalkUis(busItemList));

    }
}
