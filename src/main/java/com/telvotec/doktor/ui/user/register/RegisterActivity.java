/*
 * Collects sign-up details, lets the user pick a school class in a full-screen dialog, and sends
 * everything through RegisterPresenter. onCreate creates the presenter and an empty params map,
 * and reads the "guid" extra. Tapping the class area asks the presenter for classes, and
 * onGetSchoolClassesSuccess turns them into filterModels and shows the picker. onFilterIdSuccess
 * writes the chosen class into params. The done button validates the form, adds the remaining keys
 * to the same map and calls register. On success the user is stored and MainActivity opens.
 */
package com.telvotec.doktor.ui.user.register;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvotec.doktor.MainActivity;
import com.telvotec.doktor.R;
import com.telvotec.doktor.adapter.FilterAdapter;
import com.telvotec.doktor.adapter.PassToId;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.FilterModel;
import com.telvotec.doktor.model.SchoolClass;
import com.telvotec.doktor.model.UserInfo;
import com.telvotec.doktor.presenter.RegisterPresenter;
import com.telvotec.doktor.presenter.view.IRegister;
import com.telvotec.doktor.ui.user.login.LoginActivity;
import com.telvotec.doktor.utils.AnalyticsHelper;
import com.telvotec.doktor.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

public class RegisterActivity extends BaseActivity implements IRegister.View, PassToId.View {

  @BindView(R.id.rl_btn_login_exit) ImageView rlBtnLoginExit;
  @BindView(R.id.et_activity_register_name) AppCompatEditText etActivityRegisterName;
  @BindView(R.id.et_activity_register_surname) AppCompatEditText etActivityRegisterSurname;
  @BindView(R.id.et_activity_register_email) AppCompatEditText etActivityRegisterEmail;
  @BindView(R.id.et_activity_register_password) AppCompatEditText etActivityRegisterPassword;
  @BindView(R.id.et_activity_register_repass) AppCompatEditText etActivityRegisterRepass;
  @BindView(R.id.rl_btn_activity_register_done) RelativeLayout rlBtnActivityRegisterDone;
  @BindView(R.id.tv_ac_register_student_class) TextView tvAcRegisterStudentClass;
  @BindView(R.id.ll_register_student_class_area) LinearLayout llRegisterStudentClassArea;

  /**
   * Rebuilt for each class list that arrives; onFilterIdSuccess searches it, so an id can be
   * matched only after a list has loaded.
   */
  ArrayList<FilterModel> filterModels;
  RegisterPresenter registerPresenter;
  /**
   * One map serves the whole screen: a chosen class stays in it, and each done tap overwrites the
   * same keys, so a retry after a failure sends the latest entries.
   */
  HashMap<String, Object> params;
  /**
   * Null when the launching intent has no "guid" extra; it is put into params as it is.
   */
  String nonUserGuid;

  @Override
  protected int getLayout() {
    return R.layout.activity_register;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (registerPresenter == null) {
      // The presenter gets this activity as its view, so its results arrive in the callback
      // methods below.
      registerPresenter = new RegisterPresenter(this);
    }

    params = new HashMap<>();

    nonUserGuid = getIntent().getStringExtra("guid");
  }

  @OnClick({ R.id.rl_btn_login_exit, R.id.rl_btn_activity_register_done })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_btn_activity_register_done:
        // The checks are joined with &&, so a later check runs only if the earlier ones pass;
        // params is filled and register called only when all three return true.
        if (Utilities.isFormElementControl(this, etActivityRegisterName, etActivityRegisterSurname, etActivityRegisterEmail)
            && Utilities.isEmailFormat(this, etActivityRegisterEmail)
            && Utilities.isPasswordMatch(this, etActivityRegisterPassword, etActivityRegisterRepass)) {
          // "sinif" is not set here; it is present only if a class was picked earlier through
          // onFilterIdSuccess.
          params.put("cepTelefon", Utilities.getGsm());
          params.put("guid", nonUserGuid);
          params.put("ad", etActivityRegisterName.getText().toString());
          params.put("soyad", etActivityRegisterSurname.getText().toString());
          params.put("email", etActivityRegisterEmail.getText().toString());
          params.put("parola", etActivityRegisterPassword.getText().toString());

          registerPresenter.register(params);
        }
        break;
      case R.id.rl_btn_login_exit:
        // Leaves sign-up for the login screen, as the code screen's exit does.
        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
        finish();
        break;
    }
  }

  @Override
  public void onRegisterSuccess(UserInfo userInfo) {
    // The user is stored before MainActivity starts, and finish removes this screen so back does
    // not return to sign-up.
    Utilities.setMe(userInfo);
    AnalyticsHelper.onRegister();
    startActivity(new Intent(RegisterActivity.this, MainActivity.class));
    finish();
  }

  @Override
  public void onRegisterFailure(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onGetSchoolClassesSuccess(ArrayList<SchoolClass> response) {
    // A new dialog with its own close button is built for each class list.
    final Dialog dialog = new Dialog(RegisterActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    dialog.setContentView(R.layout.dialog_filter);

    RecyclerView rvFilter = dialog.findViewById(R.id.rv_filter);
    ImageView btnFilterClose = dialog.findViewById(R.id.iv_btn_dg_close);
    btnFilterClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });

    filterModels = new ArrayList<>();

    // Each SchoolClass becomes a FilterModel holding its id and class name, in response order; an
    // empty response gives an empty picker.
    for (int i = 0; i < response.size(); i++) {
      filterModels.add(new FilterModel(response.get(i).getId(), response.get(i).getClassName()));
    }

    // Skipped while the activity is finishing, because showing a dialog on a closing window can
    // throw.
    if (!isFinishing()) {
      dialog.show();
    }
    // The adapter receives the list, the dialog and this activity.
    rvFilter.setAdapter(new FilterAdapter(RegisterActivity.this, filterModels, dialog, this));
  }

  @Override
  public void onGetSchoolClassesFailure(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onFilterIdSuccess(Integer classId) {
    // equals compares the Integer ids by value. With ids 3 and 5 loaded and classId 5, the label
    // shows the second entry's text and "sinif" becomes 5. The loop has no break, so with
    // duplicate ids the last match wins.
    for (int i = 0; i < filterModels.size(); i++) {
      if (classId.equals(filterModels.get(i).getFilterId())) {
        tvAcRegisterStudentClass.setText(filterModels.get(i).getFilterText());
        params.put("sinif", filterModels.get(i).getFilterId());
      }
    }
  }

  @OnClick(R.id.ll_register_student_class_area)
  void chooseSchoolClasses() {
    // Each tap starts a new request; the picker appears only when the presenter reports success.
    registerPresenter.getSchoolClasses();
  }
}
