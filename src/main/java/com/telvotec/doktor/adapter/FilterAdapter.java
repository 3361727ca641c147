/*
 * Fills a dialog's list with filter labels and turns a tap into a callback: the chosen row's
 * filter id goes to the PassToId.View passed to the constructor, then the dialog closes. The
 * adapter also implements PassToId.View, but its own onFilterIdSuccess does nothing, so ids reach
 * only the stored listener.
 */
package com.telvotec.doktor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvotec.doktor.R;
import com.telvotec.doktor.model.FilterModel;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> implements PassToId.View {

    Context context;
    private ArrayList<FilterModel> filterModels;
    private PassToId.View view;
    private Dialog dialog;

    public FilterAdapter(Context context, ArrayList<FilterModel> filterModels, Dialog dialog, PassToId.View view){
        this.context = context;
        this.filterModels = filterModels;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This local view shadows the listener field of the same name; here only the inflated row
        // is meant.
        View view = LayoutInflater.from(context).inflate(R.layout.row_filter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        holder.textItem.setText(filterModels.get(position).getFilterText());

        holder.rlFilterArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the listener gets the id while the dialog
                // is still showing; the id is read through getAdapterPosition so it matches the
                // row as laid out at tap time.
                view.onFilterIdSuccess(filterModels.get(holder.getAdapterPosition()).getFilterId());
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return filterModels.size();
    }


    /**
     * Empty by design: the adapter only forwards ids and ignores any sent to itself.
     */
    @Override
    public void onFilterIdSuccess(Integer idType) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textItem;
        RelativeLayout rlFilterArea;

        public ViewHolder(View itemView) {
            super(itemView);

            textItem = itemView.findViewById(R.id.tv_filter_text_item);
            rlFilterArea = itemView.findViewById(R.id.rl_filter_area);
        }
    }
}
