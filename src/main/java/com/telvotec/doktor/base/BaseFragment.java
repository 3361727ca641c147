/*
 * Abstract base for the app's fragments that inflates the subclass layout once per fragment
 * instance and keeps the resulting view across view re-creations. onCreateView runs
 * beforeButterKnifeBind, ButterKnife.bind and prepareView only on the first inflation. Later calls
 * return the cached view and run customPrepareView instead, so setup that must repeat belongs
 * there. Fragment swaps are forwarded to the fragment's host activity, and
 * headerControl configures the shared header views inside a given root view.
 */
package com.telvotec.doktor.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telvotec.doktor.R;
import com.telvotec.doktor.ui.doctor.DoctorFragment;
import com.telvotec.doktor.ui.profile.ProfileFragment;
import com.telvotec.doktor.utils.HeaderType;
import com.telvotec.doktor.utils.Utilities;

public abstract class BaseFragment extends Fragment {

    /**
     * Fragment seviyesinde kullandığımız FragmentManager burda tanımlanıyor
     */
    public FragmentManager fragmentManager;

    /**
     * Fragment View
     */
    public View fragmentView;

    /**
     * Set in onAttach and never cleared here, so it stays non-null once the fragment has been
     * attached.
     */
    public Context context;

    /**
     * View Lifecycle Method
     *
     * @param inflater           LayoutInflator
     * @param container          Container
     * @param savedInstanceState SavedInstance
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //Layout Resource
        int layoutResource = getFragmentLayout();


        //FragmentManager
        fragmentManager = getChildFragmentManager();

        // Null only before the first inflation; after that the same view object is returned, and
        // ButterKnife stays bound to it.
        if (fragmentView == null) {
            //Layout Inflate
            fragmentView = inflater.inflate(layoutResource, container, false);
            // Subclass hook that sees the inflated view before its fields are injected.
            beforeButterKnifeBind(fragmentView);
            ButterKnife.bind(this, fragmentView);
            //View Control
            prepareView(fragmentView);
        } else {
            // Runs in place of prepareView when the cached view is handed back.
            customPrepareView();
        }
        return fragmentView;
    }

    /**
     * Empty by default; override only when work must happen before binding.
     */
    protected void beforeButterKnifeBind(View fragmentView) {

    }

    /**
     * fragmentView destroy edildikden sonra tekrar getirdiğimizde onViewCreated çağrılmadığından prepareView() işlemleri çalışmıyor...
     * bunun yerine de customPrepareView()'u kullanıyoruz
     */
    public void customPrepareView() {

    }

    /**
     * Layout resource that onCreateView inflates at most once per instance.
     */
    public abstract @LayoutRes
    int getFragmentLayout();

    /**
     * Called once per fragment instance, after the views are bound.
     */
    public void prepareView(View v) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Captured here so context is available before onCreateView runs.
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


    //SetNewFragment
    @SuppressLint("CommitTransaction")
    public void setNewFragment(Fragment myfragment, int layoutID, String backstackname, boolean addtoBackStack, boolean replace, boolean animate) {

        // Delegates to the setNewFragment of the activity hosting this fragment, so the transaction
        // never goes through this fragment's child fragmentManager.
        ((BaseActivity) getActivity()).setNewFragment(myfragment, layoutID, backstackname, addtoBackStack, replace, animate);
    }


    //SwitchtoProfile Fragment
    public void switchToProfile() {
        // A new ProfileFragment replaces mainContainer on each call, pushed on the back stack as
        // Profile with no transition.
        setNewFragment(new ProfileFragment(), R.id.mainContainer, "Profile", true, true, false);
    }

    //SwitchtoHompage
    public void switchtoHomePage() {
        // Same pattern with a fresh DoctorFragment under the back stack name HomePage.
        setNewFragment(new DoctorFragment(), R.id.mainContainer, "HomePage", true, true, false);
    }


    //ProgressBar
    public void showProgress(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void hideProgress(View view) {
        // GONE frees the view's layout space, unlike the INVISIBLE used for header buttons.
        view.setVisibility(View.GONE);
    }


    /**
     * headerControl(title,name,headerType)
     *
     * @param v              : The root view of the fragment --> getView()
     * @param headerName:    Name of the current activity
     * @param profileName:   Loged in student -- "" (if not exist)
     * @param headerType:    HeaderType for the visiblity of the views
     */
    public void headerControl(View v, String headerName, String profileName, HeaderType headerType) {

        // All lookups are relative to v, so v must contain the header layout; a missing id yields
        // null and its first use then throws.
        TextView title = v.findViewById(R.id.tv_header_book_name);
        ImageView back = v.findViewById(R.id.iv_btn_back);
        LinearLayout fav = v.findViewById(R.id.ll_btn_add_fav);
        TextView fav_text = v.findViewById(R.id.tv_row_header_fav_text);
        TextView name = v.findViewById(R.id.tv_header_student_name);
        ImageView logo = v.findViewById(R.id.iv_logo);
        ImageView profile = v.findViewById(R.id.iv_header_profile_photo);

        // MAIN_SCREEN_PP swaps the logo for the profile picture only when one exists, but always
        // hides back and shows fav with the fixed label, even when getMe() is null.
        if (headerType.equals(HeaderType.MAIN_SCREEN_PP)) {
            if (Utilities.getMe() != null) {
                // The profile image takes priority over the avatar.
                if (Utilities.getMe().getProfileImage() != null) {
                    profile.setVisibility(View.VISIBLE);
                    logo.setVisibility(View.GONE);
                    // Glide.with(v) ties the request to the lifecycle of whatever hosts v.
                    Glide.with(v).load(Utilities.getMe().getProfileImage()).apply(clearGlideCache()).into(profile);
                } else if (Utilities.getMe().getStudentAvatar() != null) {
                    profile.setVisibility(View.VISIBLE);
                    logo.setVisibility(View.GONE);
                    Glide.with(v).load(Utilities.getMe().getStudentAvatar()).apply(clearGlideCache()).into(profile);
                }
            }
            back.setVisibility(View.INVISIBLE);
            fav.setVisibility(View.VISIBLE);
            fav_text.setText("Favorilerim");
        }

        if (headerType.equals(HeaderType.JUST_HEADING)) {
            back.setVisibility(View.INVISIBLE);
            fav.setVisibility(View.INVISIBLE);
        }
        if (headerType.equals(HeaderType.WITH_BACK_BTN)) {
            back.setVisibility(View.VISIBLE);
            fav.setVisibility(View.INVISIBLE);
        }
        if (headerType.equals(HeaderType.WITH_FAV)) {
            back.setVisibility(View.VISIBLE);
            fav.setVisibility(View.VISIBLE);
            // WITH_FAV also forces the name view visible, even when profileName is empty and its
            // text is not set.
            name.setVisibility(View.VISIBLE);
        }
        if (headerType.equals(HeaderType.WITH_FAV_HEADING)) {
            back.setVisibility(View.INVISIBLE);
            fav.setVisibility(View.VISIBLE);
            // Unlike WITH_FAV, this type relabels fav but leaves the name view alone.
            fav_text.setText("Favorilerim");
        }


        title.setText(headerName);

        // Only a non-empty profileName fills and shows the name; otherwise the view keeps its
        // layout or WITH_FAV state.
        if (profileName != null && !profileName.isEmpty()) {
            name.setText(profileName);
            name.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same no-cache options as the activity helper: neither disk nor memory cache is used, so each
     * load fetches the image again.
     */
    private RequestOptions clearGlideCache() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
    }

}
