/*
 * Signs a user in with email and password, and offers a password-reset request, showing a shared
 * progress dialog while each request runs. A tap on the done button packs the two fields into a
 * map for the email presenter. The forgot-password link opens a dialog whose input goes to the
 * reset presenter. The presenters answer through the view callbacks below, each of which dismisses
 * the progress dialog before reacting. The entry type read from the launching intent only chooses
 * the heading text.
 */
package com.telvotec.doktor.ui.user.otp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvotec.doktor.MainActivity;
import com.telvotec.doktor.R;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.response.EmailResponse;
import com.telvotec.doktor.model.response.ForgotPasswordResponse;
import com.telvotec.doktor.presenter.EmailValidationPresenter;
import com.telvotec.doktor.presenter.ForgotPasswordPresenter;
import com.telvotec.doktor.presenter.view.IEmailValidation;
import com.telvotec.doktor.presenter.view.IForgotPassword;
import com.telvotec.doktor.ui.user.login.LoginActivity;
import com.telvotec.doktor.ui.user.register.RegisterActivity;
import com.telvotec.doktor.utils.AnalyticsHelper;
import com.telvotec.doktor.utils.ProgressDialogHelper;

import java.util.HashMap;

public class EmailValidationActivity extends BaseActivity implements IEmailValidation.View, IForgotPassword.View {

    @BindView(R.id.rl_btn_login_exit)
    ImageView rlBtnLoginExit;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_activity_email_valid_type_heading)
    TextView tvActivityEmailValidTypeHeading;
    @BindView(R.id.tv_activity_email_valid_type_description)
    TextView tvActivityEmailValidTypeDescription;
    @BindView(R.id.et_activity_email_str)
    EditText etActivityEmailStr;
    @BindView(R.id.et_activity_password_str)
    EditText etActivityPasswordStr;
    @BindView(R.id.rl_btn_activity_user_valid_done)
    RelativeLayout rlBtnActivityUserValidDone;
    /**
     * Read from the "cameFromWhere" extra in onCreate; it stays null when the extra is absent,
     * which prepareText treats like a login.
     */
    LoginActivity.EntryType entryType;
    EmailValidationPresenter emailValidationpresenter;
    ForgotPasswordPresenter forgotPasswordPresenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_email_validation;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh instance both fields are null, so both presenters are built together here
        // with this activity as their view.
        if (emailValidationpresenter == null && forgotPasswordPresenter == null) {
            forgotPasswordPresenter = new ForgotPasswordPresenter(this);
            emailValidationpresenter = new EmailValidationPresenter(this);
        }
        entryType = (LoginActivity.EntryType) getIntent().getSerializableExtra("cameFromWhere");
        prepareText();
    }

    private void prepareText() {
        // Any value other than REGISTER, including null, falls to the login heading; the
        // description text is left as the layout sets it.
        if (entryType == LoginActivity.EntryType.REGISTER) {
            tvActivityEmailValidTypeHeading.setText(getString(R.string.text_otp_register_heading));
        } else {
            tvActivityEmailValidTypeHeading.setText(getString(R.string.text_otp_login_heading));
        }
    }

    @OnClick({R.id.rl_btn_activity_user_valid_done, R.id.tv_activity_forgot_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_btn_activity_user_valid_done:
                String email = etActivityEmailStr.getText().toString();
                String password = etActivityPasswordStr.getText().toString();

                // The raw field text goes in untrimmed, so empty or space-padded input is still
                // sent to the presenter.
                HashMap<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("parola", password);
                emailValidationpresenter.validateEmail(params);
                // The dialog is shown after the request is handed off, and both validation
                // callbacks dismiss it.
                ProgressDialogHelper.showCircularProgressDialog(this);
                break;
            case R.id.tv_activity_forgot_password:
                setDialogBuilder();
                break;
        }
    }


    @OnClick(R.id.rl_btn_login_exit)
    void goToLogin() {
        startActivity(new Intent(EmailValidationActivity.this, LoginActivity.class));
        // Finishing removes this screen, so pressing back on the login screen does not return
        // here.
        finish();
    }

    @Override
    public void onEmailValidationSuccess(EmailResponse response) {
        // The dismiss is skipped once the activity is finishing.
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }
    }

    @Override
    public void onEmailValidationFail(String message) {
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }
        // The toast uses the application context rather than the activity.
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAlreadyRegisteredUser(boolean isRegistered, String guid) {
        if (isRegistered) {
            AnalyticsHelper.onLogin();
            Intent intent = new Intent(EmailValidationActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(EmailValidationActivity.this, RegisterActivity.class);
            intent.putExtra("guid", guid);
            startActivity(intent);
            finish();
        }
    }


    private void setDialogBuilder() {

        // The input is built in code, set as the dialog's view, and declared final so the
        // positive-button listener can read it.
        final EditText userInput = new EditText(getApplicationContext());
        userInput.setTextColor(Color.BLACK);
        userInput.setHint("E-posta adresiniz");
        userInput.setHintTextColor(Color.BLACK);
        userInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        AlertDialog.Builder dialog = new AlertDialog.Builder(EmailValidationActivity.this);
        dialog.setTitle("Parolam\u0131 unuttum!");
        // The dialog cannot be dismissed by back or an outside tap; only its two buttons close it.
        dialog.setCancelable(false);
        dialog.setMessage("L\u00fctfen E-posta adresinizi giriniz.");
        dialog.setView(userInput);
        // A null listener means the button just closes the dialog.
        dialog.setNegativeButton("Vazge\u00e7", null);
        dialog.setPositiveButton("G\u00f6nder", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only exactly empty text shows the toast and sends nothing; whitespace-only text
                // counts as filled and is sent. The dialog closes in both cases when the positive
                // button is pressed.
                if (userInput.getText().toString().equals("")) {
                    Toast.makeText(EmailValidationActivity.this.getApplicationContext(), "Alan bo\u015f olamaz!", Toast.LENGTH_SHORT).show();
                } else {

                    // Here the progress dialog is shown before the request starts, and both reset
                    // callbacks dismiss it.
                    ProgressDialogHelper.showCircularProgressDialog(EmailValidationActivity.this);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("email", userInput.getText().toString());
                    forgotPasswordPresenter.forgotPassword(params);
                }

            }
        });
        dialog.create().show();

    }

    @Override
    public void onPasswordSendSuccess(ForgotPasswordResponse response) {
        // Dismissed before the confirmation dialog is built, so only that dialog remains on
        // screen.
        ProgressDialogHelper.dismiss();

        try {
            // The confirmation has a single button that simply closes it.
            AlertDialog.Builder dialog = new AlertDialog.Builder(EmailValidationActivity.this);
            dialog.setTitle("L\u00fctfen Dikkat");
            dialog.setMessage("Yeni parolan\u0131z e-posta adresinize yolland\u0131. L\u00fctfen kontrol ediniz.\n\nNot:Spam yada Gereksiz mailler k\u0131sm\u0131n\u0131 kontrol etmeyi unutmay\u0131n\u0131z.");
            dialog.setNegativeButton("Tamam", null);
            dialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPasswordSendFailure(String message) {
        // Unlike the validation callbacks, this one dismisses without checking isFinishing.
        ProgressDialogHelper.dismiss();
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

    }


}
