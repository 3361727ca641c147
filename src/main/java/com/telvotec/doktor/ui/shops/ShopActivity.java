/*
 * Lets the user find shops either near the device or by a chosen city and district. onCreate
 * requests location permission or, when it is already held, flags the location path and loads
 * cities. onGetCitiesSuccess then either reads the last known location and searches by
 * coordinates, or shows a full-screen city dialog. Picks from the city and district dialogs return
 * through onFilterIdSuccess into the shared params map, which getDistrictList and searchShops
 * read. Every shop result goes to the same RecyclerView, with a not-found text when it is empty,
 * and a circular progress dialog covers each search.
 */
package com.telvotec.doktor.ui.shops;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.telvotec.doktor.R;
import com.telvotec.doktor.adapter.FilterAdapter;
import com.telvotec.doktor.adapter.PassToId;
import com.telvotec.doktor.adapter.ShopListAdapter;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.City;
import com.telvotec.doktor.model.District;
import com.telvotec.doktor.model.FilterModel;
import com.telvotec.doktor.model.response.ShopResponse;
import com.telvotec.doktor.presenter.ShopPresenter;
import com.telvotec.doktor.presenter.view.IShop;
import com.telvotec.doktor.utils.HeaderType;
import com.telvotec.doktor.utils.ProgressDialogHelper;
import com.telvotec.doktor.utils.Utilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ShopActivity extends BaseActivity implements IShop.View, PassToId.View {

    @BindView(R.id.iv_btn_back)
    ImageView ivBtnBack;
    @BindView(R.id.rl_btn_search_shop)
    RelativeLayout rlBtnSearchShop;
    @BindView(R.id.et_ac_shop_list_city)
    AppCompatEditText etShopListCity;
    @BindView(R.id.et_ac_shop_list_district)
    AppCompatEditText etShopListDistrict;
    @BindView(R.id.rv_ac_shops_shop_list)
    RecyclerView rvShop;
    @BindView(R.id.tv_ac_shop_not_found)
    TextView tvNotFound;


    ShopPresenter shopPresenter;
    /**
     * Search criteria shared by the filter flow: ilId after a city pick, ilceId after a district
     * pick, and guid added on search. getDistrictList and searchShops decide by its size.
     */
    HashMap<String, Object> params;
    ShopListAdapter adapter;
    ArrayList<City> cities;
    /**
     * Rows of whichever filter dialog was built last; onFilterIdSuccess looks the picked id up
     * here.
     */
    ArrayList<FilterModel> filterModels;
    // 1 while the city filter dialog is open, 2 while the district filter dialog is open
    private Integer TYPE_CODE;
    /**
     * Chooses what onGetCitiesSuccess does with the loaded cities: true runs the location search,
     * false opens the city dialog. It is set true at start-up and after the permission answer, and
     * false on a city tap.
     */
    Boolean isCameFromLocation = false;

    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Tag for the permission request in onCreate; onRequestPermissionsResult only reacts to this
     * same code.
     */
    private Integer MY_LOCATION_REQUEST_CODE = 3737;
    double longitude;
    /**
     * Written by the last-location callback and read right after by getStoresByLocation and
     * findUserCity.
     */
    double latitude;

    @Override
    protected int getLayout() {
        return R.layout.activity_shops;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (shopPresenter == null) {
            shopPresenter = new ShopPresenter(this);
        }

        params = new HashMap<>();
        headerControl("Mağazalar", null, HeaderType.WITH_BACK_BTN);
        cities = new ArrayList<>();

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(ShopActivity.this);
        // The request is made only when neither fine nor coarse location is granted; holding
        // either one goes straight to loading cities for the location path. Otherwise cities load
        // once the answer reaches onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(ShopActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ShopActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ShopActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, MY_LOCATION_REQUEST_CODE);
        } else {
            isCameFromLocation = true;
            shopPresenter.getCities();
        }
    }

    @Override
    public void onGetCitiesSuccess(ArrayList<City> cities) {
        // Marks the coming dialog as a city list, so onFilterIdSuccess writes the pick to ilId.
        TYPE_CODE = 1;
        final Dialog dialog = new Dialog(ShopActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_filter);
        RecyclerView rvFilter = dialog.findViewById(R.id.rv_filter);

        // Kept on the location path too, because findUserCity matches the geocoded province
        // against these names.
        this.cities = cities;

        if (!isCameFromLocation) {
            ImageView closeBtn = dialog.findViewById(R.id.iv_btn_dg_close);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            filterModels = new ArrayList<>();
            for (int i = 0; i < cities.size(); i++) {
                FilterModel model = new FilterModel(cities.get(i).getCityId(), cities.get(i).getCityName());

                filterModels.add(model);
            }
            // The dialog is not shown once the activity is finishing, but its adapter is still
            // set.
            if (!isFinishing()) {
                dialog.show();
            }
            // This activity is passed as the PassToId.View whose onFilterIdSuccess receives the
            // picked id.
            rvFilter.setAdapter(new FilterAdapter(ShopActivity.this, filterModels, dialog, ShopActivity.this));
        } else {
            getUserLocation();
        }
    }

    @Override
    public void onGetCitiesFailure(String reason) {
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }
        Toast.makeText(ShopActivity.this, "İl Listesi Yüklenirken Bir Hata Oluştu", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetDistrictSuccess(ArrayList<District> districts) {
        // Marks the dialog as a district list; filterModels is rebuilt from the districts, so a
        // later pick writes ilceId.
        TYPE_CODE = 2;
        final Dialog dialog = new Dialog(ShopActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_filter);
        RecyclerView rvFilter = dialog.findViewById(R.id.rv_filter);
        ImageView closeBtn = dialog.findViewById(R.id.iv_btn_dg_close);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        filterModels = new ArrayList<>();
        for (int i = 0; i < districts.size(); i++) {
            FilterModel model = new FilterModel(districts.get(i).getDistrictId(), districts.get(i).getDistrictName());

            filterModels.add(model);
        }
        if (!isFinishing()) {
            dialog.show();
        }
        rvFilter.setAdapter(new FilterAdapter(ShopActivity.this, filterModels, dialog, ShopActivity.this));
    }

    @Override
    public void onGetDistrictFailure(String reason) {
        Toast.makeText(ShopActivity.this, "İlçe Listesi Yüklenirken Bir Hata Oluştu", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetShopsSuccess(ShopResponse response) {
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }
        // An empty shop list hides the list and shows the not-found text; a non-empty one swaps
        // them and installs a new adapter.
        if (response.getShops().isEmpty()) {
            rvShop.setVisibility(View.GONE);
            tvNotFound.setVisibility(View.VISIBLE);
        } else {
            rvShop.setVisibility(View.VISIBLE);
            tvNotFound.setVisibility(View.GONE);
            adapter = new ShopListAdapter(ShopActivity.this, response.getShops());
            rvShop.setAdapter(adapter);
        }
    }

    @Override
    public void onGetShopFailure(String reason) {
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }
        Toast.makeText(ShopActivity.this, reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetShopsByLocationSuccess(ShopResponse response) {
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }
        if (response.getShops().isEmpty()) {
            rvShop.setVisibility(View.GONE);
            tvNotFound.setVisibility(View.VISIBLE);
        } else {
            rvShop.setVisibility(View.VISIBLE);
            tvNotFound.setVisibility(View.GONE);
            adapter = new ShopListAdapter(ShopActivity.this, response.getShops());
            rvShop.setAdapter(adapter);
        }
    }

    @Override
    public void onGetShopsByLocationFailure(String reason) {
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }
        Toast.makeText(ShopActivity.this, reason, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.et_ac_shop_list_city)
    void getCityList() {
        // Both branches reopen the city dialog. When params already has entries, the old ilceId,
        // the district label and the guid of an earlier search are cleared first, so a district
        // from the previous city is not sent with the new one and the search still needs one.
        if (params != null && params.isEmpty()) {
            isCameFromLocation = false;
            shopPresenter.getCities();
        } else {
            isCameFromLocation = false;
            params.remove("ilceId");
            params.remove("guid");
            etShopListDistrict.setText("İlçe Seçin*");
            shopPresenter.getCities();
        }
    }

    @OnClick(R.id.et_ac_shop_list_district)
    void getDistrictList() {
        // With no city chosen params is empty, so the district lookup is refused; otherwise the
        // whole map, including ilId, goes to the presenter.
        if (params != null && params.isEmpty()) {
            Toast.makeText(ShopActivity.this, "Önce il seçimi yapmalısın.", Toast.LENGTH_SHORT).show();
        } else {
            shopPresenter.getDistrict(params);
        }
    }

    @Override
    public void onFilterIdSuccess(Integer filterId) {
        // Matches the picked id against the rows of the dialog built last, and TYPE_CODE decides
        // the target. For example, picking id 34 in the city dialog sets the city field to that
        // row's text and puts 34 under ilId.
        for (int i = 0; i < filterModels.size(); i++) {
            if (filterId != null && filterId.equals(filterModels.get(i).getFilterId())) {
                if (TYPE_CODE == 1) {
                    etShopListCity.setText(filterModels.get(i).getFilterText());
                    params.put("ilId", (filterModels.get(i).getFilterId()));
                } if (TYPE_CODE == 2) {
                    etShopListDistrict.setText(filterModels.get(i).getFilterText());
                    params.put("ilceId", (filterModels.get(i).getFilterId()));
                }
            }
        }
    }

    @OnClick(R.id.rl_btn_search_shop)
    void searchShops() {
        // At least two entries are needed. After only a city pick, params is {ilId}, size 1, and
        // the toast shows; city plus district gives size 2 and the search runs.
        if (params == null || params.isEmpty() || params.size() < 2) {
            Toast.makeText(ShopActivity.this, "Gerekli alanları doldurmalısın.", Toast.LENGTH_SHORT).show();
        } else {
            // guid is added only when a current user with a guid exists.
            if (Utilities.getMe() != null && Utilities.getMe().getGuId() != null) {
                params.put("guid", Utilities.getMe().getGuId());
            }
            shopPresenter.getShops(params);
            ProgressDialogHelper.showCircularProgressDialog(ShopActivity.this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any answer to this request code sends the flow down the location path; grantResults is
        // not read.
        if (requestCode == MY_LOCATION_REQUEST_CODE) {
            isCameFromLocation = true;
            shopPresenter.getCities();
        }
    }

    @SuppressLint("MissingPermission")
    private void getUserLocation() {
        // The search runs only for a non-null location. When no last location is known, the flow
        // ends here without a search or a progress dialog.
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(ShopActivity.this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    getStoresByLocation();
                }
            }
        });
    }


    /**
     * Reverse-geocodes the coordinates to one address and returns, as text, the id of the city
     * whose name equals that address's admin area exactly. With no address, no admin area, no
     * matching name, or an IOException from the geocoder, it reaches the final empty-string return.
     */
    private String findUserCity(double latitude, double longitude) {
        Location lcl = new Location("");
        lcl.setLatitude(latitude);
        lcl.setLongitude(longitude);

        Geocoder gcd = new Geocoder(ShopActivity.this, Locale.getDefault());
        try {
            List<Address> currentAddresses = gcd.getFromLocation(latitude, longitude, 1);
            for (int i = 0; i < cities.size(); i++) {
                if (currentAddresses != null && !currentAddresses.isEmpty() && currentAddresses.get(0).getAdminArea() != null
                        && currentAddresses.get(0).getAdminArea().equals(cities.get(i).getCityName())) {
                    return cities.get(i).getCityId().toString();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

    private void getStoresByLocation() {
        HashMap<String, Object> map = new HashMap<>();
        // ilId comes from the geocoded city and is sent alongside the raw coordinates.
        map.put("ilId", findUserCity(latitude, longitude));
        map.put("lat", latitude);
        map.put("lon", longitude);

        shopPresenter.getShopsByLocation(map);
        // The progress dialog shown here is dismissed by either onGetShopsByLocation callback.
        ProgressDialogHelper.showCircularProgressDialog(this);
    }
}
