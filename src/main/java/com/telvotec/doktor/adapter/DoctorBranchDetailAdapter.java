/*
 * Drives a sticky-header list built on the SectioningAdapter library. Each DoctorAnalysis is one
 * section whose header shows the subject name, and each of its analysis items is a row showing a
 * catalog name. The library asks for section and item counts, creates header, item and
 * ghost-header holders, and then calls the bind methods with section and item indices that index
 * straight into the list. Tapping a row opens VideoActivity with the item's link, except when the
 * item's user role is 0, in which case a dialog appears whose positive button opens a web page
 * instead.
 */
package com.telvotec.doktor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telvotec.doktor.R;
import com.telvotec.doktor.VideoActivity;
import com.telvotec.doktor.model.DoctorAnalysis;
import com.telvotec.doktor.model.DoctorAnalysisItem;

import java.util.ArrayList;

import org.zakariya.stickyheaders.SectioningAdapter;

public class DoctorBranchDetailAdapter extends SectioningAdapter {

    private Context context;
    private ArrayList<DoctorAnalysis> doctorAnalyses;

    public DoctorBranchDetailAdapter(Context context, ArrayList<DoctorAnalysis> doctorAnalyses) {
        this.context = context;
        this.doctorAnalyses = doctorAnalyses;
    }

    @Override
    public int getNumberOfSections() {
        // There is one section per analysis entry, so an empty list yields no sections and no
        // rows.
        return doctorAnalyses.size();
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        // For example, entries holding 3 items and 2 items give 5 item rows in total, plus 2
        // headers.
        return doctorAnalyses.get(sectionIndex).getAnalysisItems().size();
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        // Every section gets a header, which the sticky-header layout can pin while that section's
        // rows scroll beneath it.
        return true;
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        // No section has a footer, so this adapter creates and binds no footer holders.
        return false;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int headerType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_expandable_group_title, viewGroup, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int itemType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_sub_item_doctor_analysis, viewGroup, false);
        // Returns the SubItemViewHolder subtype, which onBindItemViewHolder relies on when it
        // casts the holder back.
        return new SubItemViewHolder(view);
    }

    /**
     * The library places a ghost header in the item list at each header's position. It is inflated
     * from its own layout rather than the header layout.
     */
    @Override
    public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_ghost, parent, false);
        return new GhostHeaderViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(ItemViewHolder itemViewHolder, int sectionIndex, int itemIndex, int itemType) {
        // Looks the item up by section index and then by item index, the same two-level indexing
        // the count methods use.
        DoctorAnalysisItem doctorAnalysisItem = doctorAnalyses.get(sectionIndex).getAnalysisItems().get(itemIndex);
        SubItemViewHolder subItemHolder = (SubItemViewHolder) itemViewHolder;
        subItemHolder.subTitle.setText(doctorAnalysisItem.getCatalogName());
        // A new listener is set on every bind and replaces the one left from the row's earlier
        // use, so the captured item always matches what the row currently shows.
        subItemHolder.llRowArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user role of 0 takes the dialog path instead of playing the video. Only the
                // positive button has a callback, and it opens an external page.
                if (doctorAnalysisItem.getUserRole() == 0) {
                    new MaterialDialog.Builder(context).content("Bu içeriğe erişebilmeniz için " +
                            "Örnek Okul Sınıf Anahtarına sahip olmanız gerekir.")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // ACTION_VIEW with a web URI lets the system pick an app,
                                    // typically a browser, to open the page.
                                    Intent launchBrowser = new Intent(Intent.ACTION_VIEW);
                                    launchBrowser.setData(Uri.parse("https://www.learning-portal.example/UyelikPaketleri"));
                                    context.startActivity(launchBrowser);
                                }
                            })
                            .negativeText("İPTAL")
                            .positiveText("SATIN AL")
                            .show();
                } else {
                    // The link is sent under the "videoUrl" extra key, and VideoActivity must read
                    // it back with that same key.
                    Intent intent = new Intent(context, VideoActivity.class);
                    intent.putExtra("videoUrl", doctorAnalysisItem.getLink());
                    context.startActivity(intent);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
        DoctorAnalysis analysis = doctorAnalyses.get(sectionIndex);
        // This cast matches because onCreateHeaderViewHolder creates every header holder as this
        // file's HeaderViewHolder.
        HeaderViewHolder titleItemHolder = (HeaderViewHolder) viewHolder;
        titleItemHolder.titleText.setText(analysis.getSubjectName());
    }

    /**
     * Item holder that caches the catalog-name text and the tappable row area.
     */
    class SubItemViewHolder extends ItemViewHolder {
        TextView subTitle;
        LinearLayout llRowArea;

        private SubItemViewHolder(View itemView) {
            super(itemView);
            subTitle = itemView.findViewById(R.id.tv_sub_item);
            llRowArea = itemView.findViewById(R.id.ll_row_doctor_play_area);
        }
    }

    /**
     * Header holder that caches the title text bound to the section's subject name.
     */
    class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        TextView titleText;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title_item);
        }
    }
}
