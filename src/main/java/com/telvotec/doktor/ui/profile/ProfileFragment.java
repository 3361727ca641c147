/*
 * Shows and edits the signed-in user's profile. onCreateView asks ProfilePresenter for the user's
 * info, and onUserInfoSuccess fills the form and stores the result in userInfoObject; most
 * choosers do nothing until that has happened. Each chooser (city, district, school type, school,
 * class, gender) gets a list, usually from the presenter, shows it in a full-screen filter dialog
 * and records in TYPE_CODE which list is open. FilterAdapter reports the tapped id back through
 * onFilterIdSuccess, which uses TYPE_CODE and filterModels to update the label, userInfoObject and
 * the school query map. The update button then sends the edited object back through the presenter.
 */
package com.telvotec.doktor.ui.profile;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.hawk.Hawk;
import com.telvotec.doktor.MainActivity;
import com.telvotec.doktor.R;
import com.telvotec.doktor.adapter.FilterAdapter;
import com.telvotec.doktor.adapter.PassToId;
import com.telvotec.doktor.base.BaseFragment;
import com.telvotec.doktor.model.City;
import com.telvotec.doktor.model.District;
import com.telvotec.doktor.model.FilterModel;
import com.telvotec.doktor.model.School;
import com.telvotec.doktor.model.SchoolClass;
import com.telvotec.doktor.model.SchoolType;
import com.telvotec.doktor.model.UserInfo;
import com.telvotec.doktor.presenter.ProfilePresenter;
import com.telvotec.doktor.presenter.view.IProfile;
import com.telvotec.doktor.utils.AnalyticsHelper;
import com.telvotec.doktor.utils.CameraActivity;
import com.telvotec.doktor.utils.Constants;
import com.telvotec.doktor.utils.ProgressDialogHelper;
import com.telvotec.doktor.utils.Utilities;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class ProfileFragment extends BaseFragment  implements IProfile.View, PassToId.View {

    /**
     * Created on the first onCreateView and reused when the view is recreated, so the same
     * presenter keeps serving this fragment.
     */
    ProfilePresenter profilePresenter;
    /**
     * userParams carries only the guid for the user info request. schoolParams collects "ilId",
     * "ilceId" and "tipId" as the user picks city, district and school type, and is sent for both
     * the district and school list requests.
     */
    HashMap<String, Object> userParams, schoolParams, updateParams;
    /**
     * Stays null until the first successful user info response; the choosers, avatar, gender and
     * update handlers test it before doing anything.
     */
    UserInfo userInfoObject;
    @BindView(R.id.iv_fr_profile_big_avatar)
    CircleImageView ivFrProfileBigAvatar;
    @BindView(R.id.tv_fr_profile_student_class)
    TextView tvFrProfileClass;
    @BindView(R.id.tv_fr_profile_school_branch)
    TextView tvFrProfileClassArea;
    @BindView(R.id.tv_fr_profile_district)
    TextView tvFrProfileDistrict;
    @BindView(R.id.tv_fr_profile_city)
    TextView tvFrProfileCity;
    @BindView(R.id.iv_fr_profile_avatar)
    CircleImageView ivFrProfileAvatar;
    @BindView(R.id.et_fr_profile_surname)
    AppCompatEditText etFrProfileSurname;
    @BindView(R.id.et_fr_profile_name)
    AppCompatEditText etFrProfileName;
    @BindView(R.id.et_fr_profile_email)
    AppCompatEditText etFrProfileEmail;
    @BindView(R.id.rl_bg_fr_profile_avatar)
    RelativeLayout rlBgFrProfileAvatar;
    @BindView(R.id.tv_fr_profile_gender)
    TextView tvFrProfileGender;
    @BindView(R.id.tv_fr_profile_school)
    TextView tvFrProfileSchool;
    @BindView(R.id.tv_fr_profile_school_type)
    TextView tvFrProfileSchoolType;
    @BindView(R.id.rl_btn_activity_update_done)
    RelativeLayout rlBtnActivityUpdateDone;
    /**
     * Items of the most recently opened chooser. onFilterIdSuccess searches this list for the
     * tapped id, so it must belong to the dialog that reported the tap.
     */
    ArrayList<FilterModel> filterModels;
    /**
     * Most recent chooser dialog; each new chooser replaces the reference, and onDestroyView
     * dismisses whichever one it points to.
     */
    Dialog dialog;
    /**
     * TYPE_CODE selects the branch in onFilterIdSuccess: 0 city, 1 district, 2 school type, 3
     * school, 4 class, 5 gender.
     */
    Integer filterId, TYPE_CODE;
    @BindView(R.id.rl_btn_profile_photo_choose_area)
    RelativeLayout rlBtnProfilePhotoChooseArea;
    @BindView(R.id.rl_btn_profile_photo_small_area)
    RelativeLayout rlBtnProfilePhotoSmallArea;
    @BindView(R.id.ll_profile_city_area)
    LinearLayout llProfileCityArea;
    @BindView(R.id.ll_profile_photo_choose_area)
    LinearLayout llProfilePhotoChooseArea;
    @BindView(R.id.rl_btn_take_photo)
    RelativeLayout rlBtnTakePhoto;
    /**
     * Avatar id and URL returned by AvatarActivity, filled in onActivityResult.
     */
    private Integer avatarId;
    private String avatarUrl;
    /**
     * Only isCameraPermissionOkay gets the false initializer; isReadPermissionOkay stays null
     * until a result for request code 200 arrives.
     */
    private Boolean isReadPermissionOkay , isCameraPermissionOkay = false;
    public ProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Logs the screen visit along with whether the network is available; requireNonNull throws
        // if the fragment has no context yet.
        AnalyticsHelper.onSelectFragment("ProfileFragment", Utilities.isNetworkAvailable(Objects.requireNonNull(getContext())));
        // This progress dialog is closed by onUserInfoSuccess or onUserInfoFailure when the
        // request finishes.
        ProgressDialogHelper.showCircularProgressDialog(getContext());
        if (profilePresenter == null) {
            profilePresenter = new ProfilePresenter(this); //Presenter Tanıması
        }
        userParams = new HashMap<>();
        // The request is keyed by the guid of the user cached through Utilities.getMe.
        userParams.put("guid", Utilities.getMe().getGuId());
        schoolParams = new HashMap<>();
        updateParams = new HashMap<>();
        // The answer arrives asynchronously in onUserInfoSuccess or onUserInfoFailure; the
        // returned view is what the base class produces.
        profilePresenter.getUserInfo(userParams);//Kullanıcı İnfo için servis isteği
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_profile;
    }

    @Override
    public void onDestroyView() {
        // Closes the progress dialog and any open chooser so they do not stay on screen once the
        // view is gone.
        ProgressDialogHelper.dismiss();
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.rl_btn_activity_update_done)
    public void onViewClicked() {
        // Logout confirmation. The positive button wipes everything stored in Hawk, starts
        // MainActivity and finishes the current activity so Back cannot return here. The negative
        // button only closes the dialog.
        new MaterialDialog.Builder(getContext())
                .content("Çıkış yapmak istiyor musunuz?")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Hawk.deleteAll();
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                })
                .negativeText("İPTAL")
                .positiveText("ÇIKIŞ YAP")
                .show();
    }

    @Override
    public void onUserInfoSuccess(UserInfo data) {
        // Caches the fresh user object so Utilities.getMe returns it elsewhere.
        Utilities.setMe(data);
        tvFrProfileCity.setText(data.getCityName());
        // Class 13 is shown as the "YGS-LYS" label. Any other value is shown as the number
        // followed by ".Sınıf", for example 9 becomes "9.Sınıf".
        if(data.getStudentClass()==13){
            tvFrProfileClass.setText("YGS-LYS");
        }else {
            tvFrProfileClass.setText(data.getStudentClass() + ".Sınıf");
        }
        tvFrProfileClassArea.setText(data.getStudentClassSub());
        tvFrProfileDistrict.setText(data.getDistrictName());
        etFrProfileEmail.setText(data.getEmail());
        etFrProfileSurname.setText(data.getSurname());
        etFrProfileName.setText(data.getName());
        tvFrProfileGender.setText(data.getGender());
        tvFrProfileSchool.setText(data.getSchoolName());
        // Images are loaded only while the fragment is attached, because Glide.with needs the
        // context. An uploaded profile image wins over the student avatar URL.
        if(isAdded()) {
            if (data.getProfileImage()!=null && !data.getProfileImage().isEmpty()){
                // With a real photo present, the chooser area's placeholder background is removed
                // so the photo is what shows.
                rlBtnProfilePhotoChooseArea.setBackground(null);
                Glide.with(getContext()).load(data.getProfileImage()).apply(clearGlideCache()).into(ivFrProfileBigAvatar);
                Glide.with(getContext()).load(data.getProfileImage()).apply(clearGlideCache()).into(ivFrProfileAvatar);
            }else{
                Glide.with(getContext()).load(data.getStudentAvatar()).apply(clearGlideCache()).into(ivFrProfileAvatar);
                Glide.with(getContext()).load(data.getStudentAvatar()).apply(clearGlideCache()).into(ivFrProfileBigAvatar);

            }
        }
        // Assigned after the fields are filled; from now on the guarded choosers and the update
        // button can act.
        userInfoObject = data;
        ProgressDialogHelper.dismiss();
    }

    @Override
    public void onUserInfoFailure(String message) {
        ProgressDialogHelper.dismiss();
        // On failure the form stays empty and userInfoObject stays null, so the guarded handlers
        // keep doing nothing.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetCitiesSuccess(ArrayList<City> cities) {

        //İl verileri gelecek
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_filter);
        RecyclerView rvFilter = dialog.findViewById(R.id.rv_filter);

        ImageView ivBack = dialog.findViewById(R.id.iv_btn_dg_close);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        filterModels = new ArrayList<>();

        for (int i = 0; i < cities.size(); i++) {
            // Each city becomes a FilterModel of (id, name); the adapter later reports the id of
            // the tapped row.
            filterModels.add(new FilterModel(cities.get(i).getCityId(), cities.get(i).getCityName()));
        }
        dialog.show();
        if (getActivity() != null) {
            // The adapter receives this dialog and this fragment as its PassToId callback. It is
            // attached only while an activity exists, otherwise the dialog shows an empty list.
            rvFilter.setAdapter(new FilterAdapter(getActivity(), filterModels, dialog, this));
        }
        // Setting TYPE_CODE after show is fine because a selection can only arrive later, from a
        // tap in the dialog.
        TYPE_CODE = 0;
        ProgressDialogHelper.dismiss();
        }

    @Override
    public void onGetCitiesFailure(String message) {
        // Unlike the other failure callbacks, this one shows no message and only closes the
        // progress dialog.
        ProgressDialogHelper.dismiss();
    }

    @OnClick(R.id.ll_profile_city_area)
        //Buton Tanıması
    void cityChoose() {
        // Nothing happens until the user info has loaded.
        if (userInfoObject == null)return;
        ProgressDialogHelper.showCircularProgressDialog(getActivity());
        profilePresenter.getCities();
    }

    @Override
    public void onGetDistrictSuccess(ArrayList<District> districts) {
        // An empty or null district list shows a toast asking the user to pick a city first, and
        // no dialog opens. The progress dialog is dismissed in both cases.
        if(districts == null || districts.isEmpty()){
            Toast.makeText(context, "Seçim Listesi Boş, Önce İl Seçimini Gerçekleştir.", Toast.LENGTH_SHORT).show();
        }else {
            dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.dialog_filter);
            RecyclerView rvFilter = dialog.findViewById(R.id.rv_filter);
            ImageView ivBack = dialog.findViewById(R.id.iv_btn_dg_close);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            filterModels = new ArrayList<>();
            for (int i = 0; i < districts.size(); i++) {
                filterModels.add(new FilterModel(districts.get(i).getDistrictId(), districts.get(i).getDistrictName()));

            }
            dialog.show();
            if (getActivity() != null) {
                rvFilter.setAdapter(new FilterAdapter(getActivity(), filterModels, dialog, this));

            }
            // Routes the next pick to the district branch of onFilterIdSuccess.
            TYPE_CODE = 1;
        }ProgressDialogHelper.dismiss();
    }
    @Override
    public void onGetDistrictFailure(String message) {
        ProgressDialogHelper.dismiss();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.ll_profile_district_area)
    void districtChoose() {
        if (userInfoObject == null)return;
        // An empty city label blocks the request with a toast.
        if (tvFrProfileCity.getText().toString().isEmpty()) {
            Toast.makeText(context, "Önce il seçimi yapmalısın.", Toast.LENGTH_SHORT).show();
        } else {
            ProgressDialogHelper.showCircularProgressDialog(getActivity());
            if (userInfoObject.getCityId()!=null) {
                // The stored city is used only while schoolParams is empty. For example, with
                // profile city 34 and an empty map the request gets ilId 34; after the user picks
                // city 6, onFilterIdSuccess has already put ilId 6, so the map is not empty and 6
                // is kept.
                if (schoolParams.isEmpty()) {
                    schoolParams.put("ilId", userInfoObject.getCityId());
                }
            }
            profilePresenter.getDistrict(schoolParams);
        }
    }


    @OnClick(R.id.ll_profile_school_type)
    void schoolTypeChoose() {

        ProgressDialogHelper.showCircularProgressDialog(getActivity());
        // The school type list needs no parameters; the result comes back in
        // onGetSchoolTypeSuccess.
        profilePresenter.getSchoolTypes();
    }

    @Override
    public void onGetSchoolTypeSuccess(ArrayList<SchoolType> data) {

        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_filter);
        RecyclerView rvFilter = dialog.findViewById(R.id.rv_filter);

        ImageView ivBack = dialog.findViewById(R.id.iv_btn_dg_close);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        filterModels = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            filterModels.add(new FilterModel(data.get(i).getSchoolTypeId(), data.get(i).getSchoolTypeName()));

        }
        dialog.show();
        if (getActivity() != null) {
            rvFilter.setAdapter(new FilterAdapter(getActivity(), filterModels, dialog, this));

        }
        TYPE_CODE = 2;
        ProgressDialogHelper.dismiss();
    }

    @Override
    public void onGetSchoolTypeFailure(String message) {
        ProgressDialogHelper.dismiss();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.ll_profile_school)
    void schoolChoose() {
        // Only "ilId", "ilceId" and "tipId" are put in this map, so more than two entries means
        // all three are set. For example, {ilId, ilceId} has size 2 and produces the toast instead
        // of a request.
        if (schoolParams.size() > 2) {
            ProgressDialogHelper.showCircularProgressDialog(getActivity());
            profilePresenter.getSchoolList(schoolParams);
        } else {
            Toast.makeText(context, "İl, İlçe, Okul Tipi Seçimlerini kontrol edin.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetSchoolListSuccess(ArrayList<School> data) {

        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_filter);
        RecyclerView rvFilter = dialog.findViewById(R.id.rv_filter);
        ImageView ivBack = dialog.findViewById(R.id.iv_btn_dg_close);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        filterModels = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Schools map to (schoolId, schoolName); the pick sets only the school label and the
            // school id, with no change to schoolParams.
            filterModels.add(new FilterModel(data.get(i).getSchoolId(), data.get(i).getSchoolName()));
        }
        dialog.show();
        if (getActivity() != null) {
            rvFilter.setAdapter(new FilterAdapter(getActivity(), filterModels, dialog, this));
        }
        TYPE_CODE = 3;
        ProgressDialogHelper.dismiss();
    }

    @Override
    public void onGetSchoolListFailure(String message) {
        ProgressDialogHelper.dismiss();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetSchoolClasssSuccess(ArrayList<SchoolClass> classTypes) {
        // An empty or null class list shows a toast and opens no dialog; the progress dialog is
        // still dismissed below.
        if(classTypes == null || classTypes.isEmpty()){
            Toast.makeText(context, "Seçim Listesi Boş", Toast.LENGTH_SHORT).show();
        }else {
            dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.dialog_filter);
            RecyclerView rvFilter = dialog.findViewById(R.id.rv_filter);

            ImageView ivBack = dialog.findViewById(R.id.iv_btn_dg_close);

            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            filterModels = new ArrayList<>();
            for (int i = 0; i < classTypes.size(); i++) {
                // Class ids become the studentClass value on selection, so id 13 maps to the label
                // treated specially in onUserInfoSuccess.
                filterModels.add(new FilterModel(classTypes.get(i).getId(), classTypes.get(i).getClassName()));
            }
            dialog.show();
            if (getActivity() != null) {
                rvFilter.setAdapter(new FilterAdapter(getActivity(), filterModels, dialog, this));
            }
            TYPE_CODE = 4;
        }
        ProgressDialogHelper.dismiss();
    }

    @Override
    public void onGetSchoolClassesFailure(String message) {
        ProgressDialogHelper.dismiss();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.ll_profile_gender)
    void genderChoose() {
        // The two fixed options are built locally without a network call, so no progress dialog is
        // shown. Ids 1 and 2 only identify the rows; the chosen text itself is stored as the
        // gender.
        if (userInfoObject==null)return;
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_filter);
        RecyclerView rvFilter = dialog.findViewById(R.id.rv_filter);

        ImageView ivBack = dialog.findViewById(R.id.iv_btn_dg_close);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Sabit cinsiyet seçenekleri: K ve E
        filterModels = new ArrayList<>();
        filterModels.add(new FilterModel(1, "K"));
        filterModels.add(new FilterModel(2, "E"));

        dialog.show();
        if (getActivity() != null) {
            rvFilter.setAdapter(new FilterAdapter(getActivity(), filterModels, dialog, this));
        }
        TYPE_CODE = 5;
    }

    @Override
    public void onUpdateSuccessfull() {
        // The update callbacks only report the result; the object was already cached by
        // updateProfile before sending.
        Toast.makeText(context, "Bilgilerin Güncellendi.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateFailure(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.rl_btn_activity_discover_arrow_back)
    void goAvatarList() {
        if (userInfoObject==null)return;
        // Passes the current avatar id and URL, each only when present, so AvatarActivity can mark
        // the current choice. The choice comes back through onActivityResult.
        Intent goAvatar = new Intent(getActivity(), AvatarActivity.class);
        if (userInfoObject.getAvatarId() != null)
            goAvatar.putExtra("avatarId", userInfoObject.getAvatarId());
            if (userInfoObject.getStudentAvatar()!=null) {
                goAvatar.putExtra("avatarUrl", userInfoObject.getStudentAvatar());
            }
        startActivityForResult(goAvatar, AvatarActivity.BACK_PRESS_REQUEST);
    }

    @OnClick(R.id.rl_btn_take_photo)
    void takePhoto() {
        // Once permission is known, CameraActivity opens with the CAMERA_PHOTO origin. Otherwise
        // showCameraWithPermission either confirms an existing grant and calls back into this
        // method, or asks for permission; after a fresh grant the user has to tap again.
        if(isCameraPermissionOkay == true){
            Intent takePhoto = new Intent(getContext(), CameraActivity.class);
            takePhoto.putExtra("isCameFrom",Constants.CAMERA_PHOTO);
            startActivity(takePhoto);
        }else{
            showCameraWithPermission();
        }

    }

    @OnClick(R.id.rl_btn_profile_photo_small_area)
    void goSelection() {
        // Hides the large chooser area and shows the layout with the photo options instead.
        rlBtnProfilePhotoChooseArea.setVisibility(View.GONE);
        rlBtnProfilePhotoSmallArea.setBackground(null);
        llProfilePhotoChooseArea.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ll_profile_class)
    void studentClassChoose() {
        // Same guard and progress pattern as the city chooser; the list arrives in
        // onGetSchoolClasssSuccess.
        if (userInfoObject == null)return;
        ProgressDialogHelper.showCircularProgressDialog(getActivity());
        profilePresenter.getSchoolClasses();
    }

    @OnClick(R.id.rl_btn_update_profile)
    void updateProfile() {
        // Copies only the three text fields. The other choices were already written into
        // userInfoObject by onFilterIdSuccess, so the whole edited object is cached and sent. The
        // result arrives in onUpdateSuccessfull or onUpdateFailure.
        if (userInfoObject != null) {
            userInfoObject.setName( etFrProfileName.getText().toString());
            userInfoObject.setSurname(etFrProfileSurname.getText().toString());
            userInfoObject.setEmail(etFrProfileEmail.getText().toString());
            Utilities.setMe(userInfoObject);
            profilePresenter.updateUser(userInfoObject);
        }
    }

    /**
     * Called by FilterAdapter with the tapped row's id. TYPE_CODE picks the branch, and each
     * branch scans filterModels for that id, then updates the label and userInfoObject. The city,
     * district and school type branches also set their schoolParams key.
     */
    @Override
    public void onFilterIdSuccess(Integer id) {

        //İlleri Listeliyoruz
        if (TYPE_CODE == 0) {
            filterId = id;
            // A new city invalidates the old district, so a non-empty district label is cleared
            // and the stored district id is set to 0.
            if (!tvFrProfileDistrict.getText().toString().isEmpty()) {
                tvFrProfileDistrict.setText("");
                userInfoObject.setDistrictId(0);
            }
            for(int i = 0 ; i < filterModels.size() ; i++){
                if(id ==filterModels.get(i).getFilterId()){
                    tvFrProfileCity.setText(filterModels.get(i).getFilterText());
                    schoolParams.put("ilId", filterModels.get(i).getFilterId());
                    userInfoObject.setCityId(filterModels.get(i).getFilterId());
                }
            }
            }

        if (TYPE_CODE == 1) {
            filterId = id;
            for(int i = 0 ; i < filterModels.size() ; i++){
                if(id ==filterModels.get(i).getFilterId()){
                    tvFrProfileDistrict.setText(filterModels.get(i).getFilterText());
                    schoolParams.put("ilceId", filterModels.get(i).getFilterId());
                    userInfoObject.setDistrictId(filterModels.get(i).getFilterId());
                }
            }
        }
        if (TYPE_CODE == 2) {
            filterId = id;
            for(int i = 0 ; i < filterModels.size() ; i++){
                if(id ==filterModels.get(i).getFilterId()){
                    tvFrProfileSchoolType.setText(filterModels.get(i).getFilterText());
                    schoolParams.put("tipId", filterModels.get(i).getFilterId());
                    userInfoObject.setSchoolTypeId(filterModels.get(i).getFilterId());
                }
            }
        }
        // Choosing a school or a class does not change schoolParams, because no later request here
        // depends on them.
        if (TYPE_CODE == 3) {
            filterId = id;
            for(int i = 0 ; i < filterModels.size() ; i++){
                if(id ==filterModels.get(i).getFilterId()){
                    tvFrProfileSchool.setText(filterModels.get(i).getFilterText());
                    userInfoObject.setSchoolId(filterModels.get(i).getFilterId());
                }
            }
        }if (TYPE_CODE == 4) {
            filterId = id;
            for(int i = 0 ; i < filterModels.size() ; i++){
                if(id ==filterModels.get(i).getFilterId()){
                    tvFrProfileClass.setText(filterModels.get(i).getFilterText());
                    userInfoObject.setStudentClass(filterModels.get(i).getFilterId());
                }
            }
        }if (TYPE_CODE == 5) {
            filterId = id;
            for(int i = 0 ; i < filterModels.size() ; i++){
                if(id ==filterModels.get(i).getFilterId()){
                    tvFrProfileGender.setText(filterModels.get(i).getFilterText());
                    // Gender is stored as the option text ("K" or "E"), not its id.
                    userInfoObject.setGender(filterModels.get(i).getFilterText());
                }
            }
        }


    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts when the result code equals AvatarActivity.BACK_PRESS_REQUEST. The id defaults to 0
        // when the extra is missing, and it is stored on the user object so the next update sends
        // it. Only the small avatar view is reloaded here.
        if (resultCode == AvatarActivity.BACK_PRESS_REQUEST) {
            avatarId = data.getIntExtra("avatarId", 0);
            avatarUrl = data.getStringExtra("avatarUrl");
            userInfoObject.setAvatarId(avatarId);
            Glide.with(this).load(avatarUrl).apply(clearGlideCache()).into(ivFrProfileAvatar);
        }
    }

    private void showCameraWithPermission() {
        // Request code 100 is the code the camera case of onRequestPermissionsResult handles. If
        // permission is already granted, the flag is set and takePhoto runs again, this time
        // opening the camera.
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA},
                    100);
        }else {
            isCameraPermissionOkay = true;
            takePhoto();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 100 is the camera request and code 200 the storage request. A cancelled request
        // gives empty arrays, which count as a denial and show a toast; a grant only sets the
        // flag.
        switch (requestCode) {
            case 100: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isCameraPermissionOkay = true;
                } else {
                    isCameraPermissionOkay = false;
                    Toast.makeText(getContext(), "Profil Fotoğrafı için Kamera izni vermelisin.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 200: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isReadPermissionOkay = true;
                } else {
                    isReadPermissionOkay = false;
                    Toast.makeText(getContext(), "Profil Fotoğrafı için Dosya izni vermelisin.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    public  boolean isReadStoragePermissionGranted() {
        // Runtime permission checks apply from API 23. Below that, storage read permission is
        // granted at install and true is returned.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                Log.v("BB","Permission is revoked1");
                // Returns false right away; the user's answer arrives later in
                // onRequestPermissionsResult under code 200.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }
    /**
     * Turns off disk and memory caching so each avatar load fetches the image again, and a picture
     * changed behind an unchanged URL still shows up. Every Glide load in this fragment uses these
     * options.
     */
    private RequestOptions clearGlideCache() {
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
    }
}
