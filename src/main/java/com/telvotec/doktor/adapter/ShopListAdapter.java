/*
 * Shows a list of shops as rows with name, phone, an optional distance and the first address, and
 * opens a shop's location in Google Maps from the row's map button. onBindViewHolder fills each
 * row from the Shop at its position, and the map listener reads the shop again through
 * getAdapterPosition when tapped, so it follows the row if items move.
 */
package com.telvotec.doktor.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvotec.doktor.R;
import com.telvotec.doktor.model.Address;
import com.telvotec.doktor.model.Shop;

import java.util.ArrayList;

public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ViewHolder> {
    /**
     * Used to inflate rows, start the map activity, check that an activity can handle the map
     * intent and show the toast.
     */
    Context context;
    private ArrayList<Shop> shops;

    public ShopListAdapter(Context context, ArrayList<Shop> shops) {
        this.context = context;
        this.shops = shops;
    }

    @NonNull
    @Override
    public ShopListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_shop_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.shopName.setText(shops.get(position).getShopName());
        holder.shopNum.setText(shops.get(position).getShopGsm());
        // Distance is shown only when present and above zero, e.g. 2.5 becomes "2.5 km "; zero,
        // negative or missing hides the view, which also hides a distance left from a recycled
        // row.
        if (shops.get(position).getDistance() != null && shops.get(position).getDistance() > 0) {
            holder.shopDistance.setVisibility(View.VISIBLE);
            holder.shopDistance.setText(shops.get(position).getDistance() != null ? shops.get(position).getDistance().toString() + " km " : "");
        } else {
            holder.shopDistance.setVisibility(View.GONE);
        }

        // The address text is the first address, or empty when there is none, so a recycled row
        // does not keep the previous shop's address.
        if (shops.get(position).getAddresses() != null && !shops.get(position).getAddresses().isEmpty()) {
            holder.shopAddress.setText(shops.get(position).getAddresses().get(0).getAddress());
        } else {
            holder.shopAddress.setText("");
        }

        holder.shopMapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without both coordinates the tap does nothing.
                if (shops.get(holder.getAdapterPosition()).getLat() != null && shops.get(holder.getAdapterPosition()).getLon() != null) {
                    // The geo query puts the shop name in parentheses after the coordinates so
                    // Maps labels the pin, e.g. "geo:0?q=41.0,29.0(Shop)"; the name is encoded so
                    // that characters such as & ( ) # stay in the label.
                    Uri gmmIntentUri = Uri.parse("geo:0?q=" + shops.get(holder.getAdapterPosition()).getLat() + "," +
                            shops.get(holder.getAdapterPosition()).getLon() + "(" + Uri.encode(shops.get(holder.getAdapterPosition()).getShopName()) + ")&z=20");
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Limiting the intent to the Maps package means other map apps are not offered
                    // as handlers.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    // resolveActivity returns null when no installed activity can take the intent,
                    // such as when Maps is absent, and a toast is shown instead of starting it.
                    if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(mapIntent);
                    } else {
                        Toast.makeText(context, "Harita Açılamıyor.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list, which is held by reference, so changes to it need a
        // notify call.
        return shops.size();
    }

    /**
     * Looks up the row's views once at inflation so binding does not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView shopName, shopNum, shopAddress, shopDistance;
        RelativeLayout shopMapBtn;

        public ViewHolder(View view) {
            super(view);
            shopName = view.findViewById(R.id.tv_row_shop_item_shop_name);
            shopNum = view.findViewById(R.id.tv_row_shop_item_shop_phone);
            shopAddress = view.findViewById(R.id.tv_row_shop_item_address);
            shopMapBtn = view.findViewById(R.id.rl_btn_row_shop_item_map);
            shopDistance = view.findViewById(R.id.tv_row_shop_item_distance);
        }
    }
}
