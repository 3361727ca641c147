/*
 * Turns a list of Avatar models into image rows: onCreateViewHolder inflates row_avatar,
 * onBindViewHolder starts a Glide load of each avatar's url and sets the tap handler, and
 * getItemCount sizes the list from the same ArrayList.
 */
package com.telvotec.doktor.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvotec.doktor.R;
import com.telvotec.doktor.event.AvatarEvent;
import com.telvotec.doktor.model.Avatar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the avatar images; tapping one posts an AvatarEvent with its url and id on the default
 * EventBus, which AvatarActivity receives while it is registered.
 */
public class AvatarListAdapter extends RecyclerView.Adapter<AvatarListAdapter.ViewHolder> {

    Context context;
    /**
     * Held by reference, not copied; the row count and the click lookups both read this list, so
     * it must be non-null.
     */
    private ArrayList<Avatar> avatars;

    public AvatarListAdapter(Context context, ArrayList<Avatar> avatars) {
        this.context = context;
        this.avatars = avatars;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_avatar, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Each bind starts a fresh Glide load into the recycled image view, which replaces the
        // image of the row that view showed before.
        Glide.with(context).load(avatars.get(position).getAvatarUrl()).into(holder.ivAvatar);

        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is tapped rather than taken from the bound
                // position, so the avatar still matches after items move.
                Avatar avatar = avatars.get(holder.getAdapterPosition());
                EventBus.getDefault().post(new AvatarEvent(avatar.getAvatarUrl(), avatar.getAvatarId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return avatars.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivAvatar;

        public ViewHolder(View itemView) {
            super(itemView);

            ivAvatar = itemView.findViewById(R.id.iv_row_avatar);
        }
    }
}
