/*
 * Collects a phone number, asks the presenter to send a verification SMS, and on success opens the
 * SMS validation screen. The number is cleaned in onViewClicked and kept in a field until the
 * success callback. It is then stored through Utilities.setGsm so the validation screen can read
 * it back. The entry type from the launching intent picks the texts and is forwarded under the
 * same extra key. Both exit paths, the close button and back, lead to the main screen.
 */
package com.telvotec.doktor.ui.user.otp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvotec.doktor.MainActivity;
import com.telvotec.doktor.R;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.response.SmsResponse;
import com.telvotec.doktor.presenter.SmsSendPresenter;
import com.telvotec.doktor.presenter.view.ISmsSend;
import com.telvotec.doktor.ui.user.login.LoginActivity;
import com.telvotec.doktor.utils.ProgressDialogHelper;
import com.telvotec.doktor.utils.Utilities;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.util.HashMap;

public class SmsSendActivity extends BaseActivity implements ISmsSend.View {

    @BindView(R.id.rl_btn_login_exit)
    ImageView rlBtnLoginExit;
    @BindView(R.id.tv_activity_sms_send_type_heading)
    TextView tvActivitySmsSendTypeHeading;
    @BindView(R.id.tv_activity_sms_send_type_description)
    TextView tvActivitySmsSendTypeDescription;
    @BindView(R.id.et_activity_sms_send_phone_num)
    MaskedEditText etActivitySmsSendPhoneNum;
    @BindView(R.id.rl_btn_activity_sms_send_done)
    RelativeLayout rlBtnActivitySmsSendDone;

    SmsSendPresenter presenter;
    LoginActivity.EntryType entryType;
    /**
     * Written on each send tap and read by onSmsSendSuccess, so it holds the number of the latest
     * request.
     */
    String gsmNumberClear;

    @Override
    protected int getLayout() {
        return R.layout.activity_sms_send;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null, which prepareTexts treats as a login.
        entryType = (LoginActivity.EntryType) getIntent().getSerializableExtra("cameFromWhere");
        prepareTexts(entryType);
        if (presenter == null) {
            presenter = new SmsSendPresenter(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any progress dialog still open if the screen is destroyed before a callback
        // arrives.
        ProgressDialogHelper.dismiss();
        super.onDestroy();
    }

    @OnClick(R.id.rl_btn_activity_sms_send_done)
    public void onViewClicked() {
        ProgressDialogHelper.showCircularProgressDialog(this);
        // Spaces added by the mask are removed, so the input "0 123 45" becomes "012345".
        String phoneNumber = etActivitySmsSendPhoneNum.getText().toString().replace(" ", "");
        HashMap<String, Object> params = new HashMap<>();
        gsmNumberClear = phoneNumber.trim();
        // drop the first character of the masked number
        if (gsmNumberClear.length() > 1) {
            // Continuing that example, "12345" is sent; a one-character or empty entry is sent
            // unchanged.
            gsmNumberClear = gsmNumberClear.substring(1);
        }

        params.put("cepTelefon", gsmNumberClear);
        // The progress dialog is already showing at this point, and both send callbacks dismiss
        // it.
        presenter.sendSms(params);
    }

    private void prepareTexts(LoginActivity.EntryType entryType) {
        if (entryType == LoginActivity.EntryType.REGISTER) {
            tvActivitySmsSendTypeHeading.setText(getString(R.string.text_otp_register_heading));
            tvActivitySmsSendTypeDescription.setText(getString(R.string.text_otp_register_description));
        } else {
            tvActivitySmsSendTypeHeading.setText(getString(R.string.text_otp_login_heading));
            tvActivitySmsSendTypeDescription.setText(getString(R.string.text_otp_login_description));
        }

    }

    @Override
    public void onSmsSendSuccess(SmsResponse response) {
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }
        // The entry type is passed on under "cameFromWhere", the same key this screen reads in
        // onCreate.
        goToAnotherActivity(SmsSendActivity.this, SmsValidationActivity.class, entryType, "cameFromWhere", true);
        Utilities.setGsm(gsmNumberClear);
        // Finishing removes this screen, so back from validation does not return here.
        finish();
    }

    @Override
    public void onSmsSendFail(String message) {
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }
        Toast.makeText(SmsSendActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.rl_btn_login_exit)
    void goExit() {
        // Leaves the flow for the main screen instead of going to the previous one; onBackPressed
        // reuses this.
        Intent intent = new Intent(SmsSendActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        goExit();
    }
}
