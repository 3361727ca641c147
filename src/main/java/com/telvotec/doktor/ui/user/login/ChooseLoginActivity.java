/*
 * Lets the user pick phone-based or email-based sign-in, or leave to MainActivity. All three
 * buttons share onViewClicked, which switches on the clicked view's id. Every choice finishes this
 * screen, so it is not left on the back stack.
 */
package com.telvotec.doktor.ui.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvotec.doktor.MainActivity;
import com.telvotec.doktor.R;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.ui.user.otp.EmailValidationActivity;
import com.telvotec.doktor.ui.user.otp.SmsSendActivity;

public class ChooseLoginActivity extends BaseActivity {

    @BindView(R.id.rl_btn_login_exit)
    ImageView rlBtnLoginExit;
    @BindView(R.id.rl_btn_login_email)
    RelativeLayout rlBtnLogin;
    @BindView(R.id.rl_btn_login_GSM)
    RelativeLayout rlBtnActivityLoginRegister;

    @Override
    protected int getLayout() {
        return R.layout.activity_choose_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.rl_btn_login_GSM, R.id.rl_btn_login_email, R.id.rl_btn_login_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_btn_login_GSM:
                // The GSM button opens SmsSendActivity with REGISTER, the key "cameFromWhere" and
                // true, while the email button below passes LOGIN to EmailValidationActivity.
                goToAnotherActivity(this, SmsSendActivity.class, LoginActivity.EntryType.REGISTER, "cameFromWhere", true);
                finish();
                break;
            case R.id.rl_btn_login_email:
                goToAnotherActivity(this, EmailValidationActivity.class, LoginActivity.EntryType.LOGIN, "cameFromWhere", true);
                finish();
                break;
            case R.id.rl_btn_login_exit:
                // Exit goes through the overridden back handler, so the exit button and the system
                // back key both open MainActivity instead of returning to the previous screen.
                onBackPressed();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
