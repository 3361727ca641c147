/*
 * Offers registration by SMS, login by email, or exit to MainActivity, and declares the EntryType
 * values that both login screens pass on. One onViewClicked handles all three buttons by their
 * view id. Each branch finishes this screen, and exit and the system back key both route through
 * onBackPressed to MainActivity.
 */
package com.telvotec.doktor.ui.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class LoginActivity extends BaseActivity {
    @BindView(R.id.rl_btn_login_exit)
    ImageView rlBtnLoginExit;
    @BindView(R.id.rl_btn_login)
    RelativeLayout rlBtnLogin;
    @BindView(R.id.rl_btn_activity_login_register)
    RelativeLayout rlBtnActivityLoginRegister;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.rl_btn_activity_login_register, R.id.rl_btn_login, R.id.rl_btn_login_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_btn_activity_login_register:
                // Same call and arguments as ChooseLoginActivity's GSM button: REGISTER, the key
                // "cameFromWhere" and true.
                goToAnotherActivity(this, SmsSendActivity.class, EntryType.REGISTER, "cameFromWhere", true);
                finish();
                break;
            case R.id.rl_btn_login:
                // Unlike ChooseLoginActivity's email button, this starts EmailValidationActivity
                // with a plain intent that carries no entry type or flag.
                startActivity(new Intent(getApplicationContext(), EmailValidationActivity.class));
                finish();
                break;
            case R.id.rl_btn_login_exit:
                // Reuses the overridden back handler, so exiting always lands on MainActivity.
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

    /**
     * The values both login screens pass to goToAnotherActivity along with the target activity.
     */
    public enum EntryType {
        LOGIN, REGISTER
    }
}
