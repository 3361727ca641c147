/*
 * Abstract base for the app's screens that sets up each screen in onCreate and offers shared
 * helpers for fragment swaps, activity launches and a common header bar. onCreate inflates the
 * subclass layout from getLayout(), binds ButterKnife views, switches the window to fullscreen and
 * then publishes itself in the static activity field. Because of that order, the field always
 * points at the most recently created subclass instance. headerControl expects the current layout
 * to contain the shared header views it looks up by id.
 */
package com.telvotec.doktor.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telvotec.doktor.R;
import com.telvotec.doktor.utils.HeaderType;
import com.telvotec.doktor.utils.Utilities;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Cached lazily on the first setNewFragment call and reused for every later transaction.
     */
    private FragmentManager fragmentManager;
    /**
     * Overwritten by every onCreate, so it refers to the latest created screen, not necessarily
     * the one in front.
     */
    @SuppressLint("StaticFieldLeak")
    public static BaseActivity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since binding looks the annotated views
        // up in it.
        setContentView(getLayout());
        ButterKnife.bind(this);
        screenSettings();
        // Assigned last, after the views are bound and the window configured.
        activity = this;

    }

    private void screenSettings() {
        // Hides the status bar; passing the same flag as both value and mask changes only that
        // bit.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @LayoutRes
    protected abstract int getLayout();

    /**
     * Method For Change Fragments
     *
     * @param myFragment     The fragment you want shown
     * @param layoutID       Container ID
     * @param backstackName  Back stack name
     * @param addToBackStack Whether or not it should be added to the backstack
     * @param replace        is should this fragment replace the container
     * @param animate        should transition animate
     */
    public void setNewFragment(Fragment myFragment, int layoutID, String backstackName, boolean addToBackStack, boolean replace, boolean animate) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // replace removes whatever fragments sit in layoutID before adding; add stacks myFragment
        // on top of them.
        if (replace) {
            ft.replace(layoutID, myFragment);
        } else {
            ft.add(layoutID, myFragment);
        }
        if (addToBackStack) {
            // The back stack entry lets the back button undo this transaction; backstackName only
            // labels the entry.
            ft.addToBackStack(backstackName);
        }
        if (animate) {
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }

        // Commits even if the activity state is already saved, without the exception commit()
        // would throw; such a change can be lost on restore, and it runs asynchronously, not
        // before this method returns.
        ft.commitAllowingStateLoss();
    }


    /**
     * Starts target from this activity, with c used only to build the Intent; obj goes in as a
     * Serializable extra under key only when putObj is true, so the receiver must read that same
     * key.
     */
    public void goToAnotherActivity(Context c, Class target, Enum obj, String key, boolean putObj) {
        Intent i = new Intent(c, target);

        if (putObj) {
            i.putExtra(key, obj);
        }

        startActivity(i);
    }


    /**
     * headerControl(title,name,headerType)
     *
     * @param profileName:   Loged in student -- "" (if not exist)
     * @param headerName:    Name of the current activity
     * @param headerType:    HeaderType for the visiblity of the views
     */
    public void headerControl(String headerName, String profileName, HeaderType headerType) {

        TextView title = findViewById(R.id.tv_header_book_name);
        ImageView back = findViewById(R.id.iv_btn_back);
        LinearLayout fav = findViewById(R.id.ll_btn_add_fav);
        TextView name = findViewById(R.id.tv_header_student_name);
        ImageView logo = findViewById(R.id.iv_logo);


        // headerType is compared with equals, so it must not be null; MAIN_SCREEN_PP only loads a
        // picture into the logo and leaves back and fav as they were.
        if (headerType.equals(HeaderType.MAIN_SCREEN_PP)) {
            if (Utilities.getMe() != null) {
                // The profile image wins over the avatar; when both are null, or getMe() returns
                // null, the logo keeps its layout image.
                if (Utilities.getMe().getProfileImage() != null) {
                    Glide.with(this.getBaseContext()).load(Utilities.getMe().getProfileImage()).apply(clearGlideCache()).into(logo);
                } else if (Utilities.getMe().getStudentAvatar() != null)
                    Glide.with(this.getBaseContext()).load(Utilities.getMe().getStudentAvatar()).apply(clearGlideCache()).into(logo);
            }
        }
        // Each remaining type sets only back and fav; INVISIBLE keeps their space, so the title
        // does not shift.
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
        }
        if (headerType.equals(HeaderType.WITH_FAV_HEADING)) {
            back.setVisibility(View.INVISIBLE);
            fav.setVisibility(View.VISIBLE);
        }



        title.setText(headerName);
        // A null or empty profileName leaves the name view's text and visibility as the layout
        // defines them.
        if (profileName != null && !profileName.isEmpty()) {
            name.setText(profileName);
            name.setVisibility(View.VISIBLE);
        }


        // Replaced on every call, so only the latest listener is active.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onBackPressed may pop a fragment or finish on its own; finish() then ends the
                // activity in either case.
                BaseActivity.this.onBackPressed();
                BaseActivity.this.finish();
            }
        });

    }


    /**
     * Turns off Glide's disk and memory caches for these loads, so a photo replaced at the same
     * address is fetched again instead of served from cache.
     */
    private RequestOptions clearGlideCache() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
    }

}
