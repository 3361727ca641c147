package com.telvotec.doktor;

import com.telvotec.doktor.model.UserInfo;
import com.telvotec.doktor.utils.Utilities;

/** Test helper: takes a started app to its main screen, signed up through the app's own SMS and register screens. */
final class Session {

    private Session() {
    }

    /** From the splash of a first run to the main screen as a guest. */
    static void toMainScreen(Driver d) {
        d.waitMs(2500);
        d.click("iv_btn_tutorial_close");
    }

    /** From the main screen as a guest: login chooser, SMS code, register form; back on the main screen signed in. */
    static UserInfo signUp(Driver d, String phone, String email) {
        d.click("menu_tab_profile");
        d.click("rl_btn_activity_login_register");
        d.type("et_activity_sms_send_phone_num", phone);
        d.click("rl_btn_activity_sms_send_done");
        d.type("et_activity_sms_validation", d.backend().smsCodes.get(phone));
        d.click("rl_btn_sms_validation_done");
        d.type("et_activity_register_name", "Ayşe");
        d.type("et_activity_register_surname", "Yılmaz");
        d.type("et_activity_register_email", email);
        d.type("et_activity_register_password", "gizli123");
        d.type("et_activity_register_repass", "gizli123");
        d.click("rl_btn_activity_register_done");
        return Utilities.getMe();
    }

    /** A started app's first run, signed up as a new user; on the main screen. */
    static UserInfo start(Driver d) {
        d.start();
        toMainScreen(d);
        return signUp(d, "5321234567", "ayse@example.com");
    }
}
