/*
 * Looks up the profile screen's views inside a given root view, stores them in the fragment's
 * fields, and wires eleven click areas to fragment methods; unbind later undoes all of it. The
 * constructor must run after the fragment's layout is inflated, because every lookup is required
 * and fails on a missing or mistyped view. Clickable views are also kept in this object's own
 * fields so unbind can remove their listeners. This includes the logout, district, school type,
 * school, gender and class areas, which the fragment never receives as fields. After unbind the
 * binding is spent, and a second call throws.
 */
package com.telvotec.doktor.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvotec.doktor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; its null value also marks the binding as already unbound, which
     * unbind checks.
     */
    private ProfileFragment target;

    /**
     * Each of these holds a clicked view only so that unbind can clear its listener; nothing else
     * reads them.
     */
    private View rlBgFrProfileAvatarView;
    private View rlBtnActivityUpdateDoneView;
    private View llProfileCityAreaView;
    private View rlBtnProfilePhotoChooseAreaView;
    private View rlBtnTakePhotoView;
    private View tvBtnFrProfileLogoutView;
    private View llProfileDistrictAreaView;
    private View llProfileSchoolTypeAreaView;
    private View llProfileSchoolAreaView;
    private View llProfileGenderAreaView;
    private View llProfileStudentClassAreaView;

    @UiThread
    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;

        // view is reused for every clickable lookup, so each result is copied into its own field
        // before the next lookup overwrites it.
        View view;
        // Required lookups throw an IllegalStateException naming the quoted field or method when
        // the id is absent from source. The typed variants also throw when the view is not of the
        // given class, so a layout change fails here at bind time rather than as a later null.
        target.ivFrProfileAvatar = Utils.findRequiredViewAsType(source, R.id.iv_fr_profile_avatar, "field 'ivFrProfileAvatar'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_bg_fr_profile_avatar, "field 'rlBgFrProfileAvatar' and method 'goAvatarList'");
        target.rlBgFrProfileAvatar = Utils.castView(view, R.id.rl_bg_fr_profile_avatar, "field 'rlBgFrProfileAvatar'", RelativeLayout.class);
        rlBgFrProfileAvatarView = view;
        // Debouncing listeners drop further clicks until the main thread runs their re-enable
        // step, so a fast double tap on the avatar background calls goAvatarList once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goAvatarList();
            }
        });
        target.etFrProfileName = Utils.findRequiredViewAsType(source, R.id.et_fr_profile_name, "field 'etFrProfileName'", AppCompatEditText.class);
        target.etFrProfileSurname = Utils.findRequiredViewAsType(source, R.id.et_fr_profile_surname, "field 'etFrProfileSurname'", AppCompatEditText.class);
        target.etFrProfileEmail = Utils.findRequiredViewAsType(source, R.id.et_fr_profile_email, "field 'etFrProfileEmail'", AppCompatEditText.class);
        target.tvFrProfileCity = Utils.findRequiredViewAsType(source, R.id.tv_fr_profile_city, "field 'tvFrProfileCity'", TextView.class);
        target.tvFrProfileDistrict = Utils.findRequiredViewAsType(source, R.id.tv_fr_profile_district, "field 'tvFrProfileDistrict'", TextView.class);
        target.tvFrProfileSchoolType = Utils.findRequiredViewAsType(source, R.id.tv_fr_profile_school_type, "field 'tvFrProfileSchoolType'", TextView.class);
        target.tvFrProfileClass = Utils.findRequiredViewAsType(source, R.id.tv_fr_profile_student_class, "field 'tvFrProfileClass'", TextView.class);
        // The field named tvFrProfileClassArea is bound to the school-branch id, not to a
        // class-area id; renaming either side must keep this pairing.
        target.tvFrProfileClassArea = Utils.findRequiredViewAsType(source, R.id.tv_fr_profile_school_branch, "field 'tvFrProfileClassArea'", TextView.class);
        target.tvFrProfileGender = Utils.findRequiredViewAsType(source, R.id.tv_fr_profile_gender, "field 'tvFrProfileGender'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_btn_activity_update_done, "field 'rlBtnActivityUpdateDone' and method 'updateProfile'");
        target.rlBtnActivityUpdateDone = Utils.castView(view, R.id.rl_btn_activity_update_done, "field 'rlBtnActivityUpdateDone'", RelativeLayout.class);
        rlBtnActivityUpdateDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.updateProfile();
            }
        });
        target.tvFrProfileSchool = Utils.findRequiredViewAsType(source, R.id.tv_fr_profile_school, "field 'tvFrProfileSchool'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_profile_city_area, "field 'llProfileCityArea' and method 'cityChoose'");
        target.llProfileCityArea = Utils.castView(view, R.id.ll_profile_city_area, "field 'llProfileCityArea'", LinearLayout.class);
        llProfileCityAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.cityChoose();
            }
        });
        target.ivFrProfileBigAvatar = Utils.findRequiredViewAsType(source, R.id.iv_fr_profile_big_avatar, "field 'ivFrProfileBigAvatar'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_btn_profile_photo_choose_area, "field 'rlBtnProfilePhotoChooseArea' and method 'goSelection'");
        target.rlBtnProfilePhotoChooseArea = Utils.castView(view, R.id.rl_btn_profile_photo_choose_area, "field 'rlBtnProfilePhotoChooseArea'", RelativeLayout.class);
        rlBtnProfilePhotoChooseAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goSelection();
            }
        });
        target.rlBtnProfilePhotoSmallArea = Utils.findRequiredViewAsType(source, R.id.rl_btn_profile_photo_small_area, "field 'rlBtnProfilePhotoSmallArea'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_btn_take_photo, "field 'rlBtnTakePhoto' and method 'takePhoto'");
        target.rlBtnTakePhoto = Utils.castView(view, R.id.rl_btn_take_photo, "field 'rlBtnTakePhoto'", RelativeLayout.class);
        rlBtnTakePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.takePhoto();
            }
        });
        target.llProfilePhotoChooseArea = Utils.findRequiredViewAsType(source, R.id.ll_profile_photo_choose_area, "field 'llProfilePhotoChooseArea'", LinearLayout.class);
        // Only a listener is attached here: the fragment gets no field for the logout text, so
        // this reference exists only to let unbind detach it from onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_btn_fr_profile_logout, "method 'onViewClicked'");
        tvBtnFrProfileLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        // The district, school type, school, gender and class areas below follow the same
        // listener-only pattern, and each routes to its own chooser method.
        view = Utils.findRequiredView(source, R.id.ll_profile_district_area, "method 'districtChoose'");
        llProfileDistrictAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.districtChoose();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_profile_school_type_area, "method 'schoolTypeChoose'");
        llProfileSchoolTypeAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.schoolTypeChoose();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_profile_school_area, "method 'schoolChoose'");
        llProfileSchoolAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.schoolChoose();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_profile_gender_area, "method 'genderChoose'");
        llProfileGenderAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.genderChoose();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_profile_student_class_area, "method 'studentClassChoose'");
        llProfileStudentClassAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.studentClassChoose();
            }
        });
    }

    /**
     * Meant to be called once, when the fragment's view goes away, so that the fragment stops
     * pointing at detached views.
     */
    @Override
    @CallSuper
    public void unbind() {
        ProfileFragment target = this.target;
        // Reading this.target and then nulling it first makes a repeated unbind fail loudly
        // instead of touching half-cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset, so a stale use after the view is destroyed
        // shows up as a null rather than holding on to a dead view.
        target.ivFrProfileAvatar = null;
        target.rlBgFrProfileAvatar = null;
        target.etFrProfileName = null;
        target.etFrProfileSurname = null;
        target.etFrProfileEmail = null;
        target.tvFrProfileCity = null;
        target.tvFrProfileDistrict = null;
        target.tvFrProfileSchoolType = null;
        target.tvFrProfileClass = null;
        target.tvFrProfileClassArea = null;
        target.tvFrProfileGender = null;
        target.rlBtnActivityUpdateDone = null;
        target.tvFrProfileSchool = null;
        target.llProfileCityArea = null;
        target.ivFrProfileBigAvatar = null;
        target.rlBtnProfilePhotoChooseArea = null;
        target.rlBtnProfilePhotoSmallArea = null;
        target.rlBtnTakePhoto = null;
        target.llProfilePhotoChooseArea = null;

        // Removing each listener cuts the path from the view back to the fragment through the
        // anonymous listener. Views without a fragment field are cleared here too, which is why
        // they were kept.
        rlBgFrProfileAvatarView.setOnClickListener(null);
        rlBgFrProfileAvatarView = null;
        rlBtnActivityUpdateDoneView.setOnClickListener(null);
        rlBtnActivityUpdateDoneView = null;
        llProfileCityAreaView.setOnClickListener(null);
        llProfileCityAreaView = null;
        rlBtnProfilePhotoChooseAreaView.setOnClickListener(null);
        rlBtnProfilePhotoChooseAreaView = null;
        rlBtnTakePhotoView.setOnClickListener(null);
        rlBtnTakePhotoView = null;
        tvBtnFrProfileLogoutView.setOnClickListener(null);
        tvBtnFrProfileLogoutView = null;
        llProfileDistrictAreaView.setOnClickListener(null);
        llProfileDistrictAreaView = null;
        llProfileSchoolTypeAreaView.setOnClickListener(null);
        llProfileSchoolTypeAreaView = null;
        llProfileSchoolAreaView.setOnClickListener(null);
        llProfileSchoolAreaView = null;
        llProfileGenderAreaView.setOnClickListener(null);
        llProfileGenderAreaView = null;
        llProfileStudentClassAreaView.setOnClickListener(null);
        llProfileStudentClassAreaView = null;
    }
}
