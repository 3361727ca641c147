/*
 * Verifies the SMS code for the number stored by the send screen and routes the user based on the
 * result. The number comes from Utilities.getGsm for both display and requests, and the entered
 * code is sent with it through the presenter. The presenter reports back through the view
 * callbacks, and onAlreadyRegisteredUser chooses between the main screen and registration. A
 * resend link calls the SMS service directly, limited per screen instance by a counter.
 */
package com.telvotec.doktor.ui.user.otp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvotec.doktor.MainActivity;
import com.telvotec.doktor.R;
import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.response.SmsResponse;
import com.telvotec.doktor.presenter.SmsValidationPresenter;
import com.telvotec.doktor.presenter.view.ISmsValidation;
import com.telvotec.doktor.ui.user.login.LoginActivity;
import com.telvotec.doktor.ui.user.register.RegisterActivity;
import com.telvotec.doktor.utils.AnalyticsHelper;
import com.telvotec.doktor.utils.ProgressDialogHelper;
import com.telvotec.doktor.utils.Utilities;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmsValidationActivity extends BaseActivity implements ISmsValidation.View {
    @BindView(R.id.rl_btn_login_exit)
    ImageView rlBtnLoginExit;
    @BindView(R.id.tv_activity_sms_validation_type_heading)
    TextView tvActivitySmsValidationTypeHeading;
    @BindView(R.id.tv_activity_sms_validation_type_description)
    TextView tvActivitySmsValidationTypeDescription;
    @BindView(R.id.tv_activity_sms_validation_phone_number)
    TextView tvActivitySmsValidationPhoneNumber;
    @BindView(R.id.et_activity_sms_validation)
    AppCompatEditText etActivitySmsValidation;
    @BindView(R.id.rl_btn_sms_validation_done)
    RelativeLayout rlBtnSmsValidationDone;
    @BindView(R.id.tv_activity_sms_resend_code)
    TextView tvActivitySmsResendCode;

    SmsValidationPresenter presenter;
    LoginActivity.EntryType entryType;
    /**
     * Counts every resend tap, including refused ones. It starts at 0 with each new instance, so
     * recreating the activity resets the limit.
     */
    Integer reSendCounter = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_sms_validation;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = new SmsValidationPresenter(this);
        }
        // A missing extra leaves entryType null, and the login heading is shown.
        entryType = (LoginActivity.EntryType) getIntent().getSerializableExtra("cameFromWhere");
        prepareText();
    }




    @Override
    protected void onDestroy() {
        // Closes a progress dialog left open if the screen goes away mid-request.
        ProgressDialogHelper.dismiss();
        super.onDestroy();
    }

    @OnClick(R.id.rl_btn_sms_validation_done)
    public void onViewClicked() {
        String code = etActivitySmsValidation.getText().toString();
        HashMap<String, Object> params = new HashMap<>();
        // Uses the same key and stored number as the send request made on the previous screen.
        params.put("cepTelefon", Utilities.getGsm());
        params.put("smsKey", code);
        presenter.validateSms(params);
        // Shown after the request is handed off; both validation callbacks dismiss it.
        ProgressDialogHelper.showCircularProgressDialog(this);
    }

    private void prepareText() {
        // Displays the number exactly as the send screen stored it.
        tvActivitySmsValidationPhoneNumber.setText(Utilities.getGsm());
        if (entryType == LoginActivity.EntryType.REGISTER) {
            tvActivitySmsValidationTypeHeading.setText(getString(R.string.text_otp_register_heading));
        } else {
            tvActivitySmsValidationTypeHeading.setText(getString(R.string.text_otp_login_heading));
        }

    }

    @Override
    public void onSmsValidationSuccess(SmsResponse response) {
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }

    }

    @Override
    public void onSmsValidationFail(String message) {
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }
        Toast.makeText(SmsValidationActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAlreadyRegisteredUser(boolean isRegistered, String guid) {
        if (isRegistered) {
            AnalyticsHelper.onLogin();
            Intent intent = new Intent(SmsValidationActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(SmsValidationActivity.this, RegisterActivity.class);
            intent.putExtra("guid", guid);
            startActivity(intent);
            finish();
        }
    }


    @OnClick(R.id.rl_btn_login_exit)
    void goToLogin() {
        // Finishing drops this screen, so back from login does not return to code entry.
        startActivity(new Intent(SmsValidationActivity.this, LoginActivity.class));
        finish();
    }

    // the code can be resent at most twice
    @OnClick(R.id.tv_activity_sms_resend_code)
    void resendCode(){
        reSendCounter++;
        // Taps one and two send a request; from tap three on, only the limit toast appears,
        // because the counter keeps growing.
        if (reSendCounter <= 2) {
            HashMap<String,Object> params  = new HashMap<>();
            params.put("cepTelefon",Utilities.getGsm());
            // This bypasses the presenter and shows no progress dialog; the results only produce
            // toasts.
            TelvotecApp.getInstance().getServiceInterface().sendSmsVerification(params).enqueue(new Callback<SmsResponse>() {
                @Override
                public void onResponse(Call<SmsResponse> call, Response<SmsResponse> response) {
                    // Success needs both a 2xx response and a parsed body; an HTTP error or an
                    // empty body shows the failure toast.
                    if (response.body() != null && response.isSuccessful()) {
                        Toast.makeText(SmsValidationActivity.this, "Sms G\u00f6nderildi", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SmsValidationActivity.this, "Sms G\u00f6nderimi Ba\u015far\u0131s\u0131z", Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<SmsResponse> call, Throwable t) {
                    // Runs on network or conversion errors, when no usable response was received.
                    Toast.makeText(SmsValidationActivity.this, "Sunucu Hatas\u0131", Toast.LENGTH_SHORT).show();

                }
            });
        }else{
            Toast.makeText(this, "Sms G\u00f6nderim Say\u0131s\u0131n\u0131 A\u015ft\u0131n.", Toast.LENGTH_SHORT).show();
        }
    }

}
