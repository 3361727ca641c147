/*
 * Drives the app through its account flows with Driver. Each test starts the backend and the app
 * with driver.start, or with Session.start, which returns a UserInfo. It then acts only through
 * taps, typing, back and waiting, and checks the front activity, the fragment in the main
 * container, toasts, and the user Utilities.getMe returns. The @After method stops the driver, so
 * no activity or backend outlives a test. LazyLoad.ON lets Driver.start set the base URL before
 * the app is created. Helpers wrap repeated form fills and post to the backend's HTTP API to
 * change server state without going through the app.
 */
package com.telvotec.doktor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telvotec.doktor.model.UserInfo;
import com.telvotec.doktor.ui.doctor.DoctorFragment;
import com.telvotec.doktor.ui.errorbox.BoxFragment;
import com.telvotec.doktor.ui.library.LibraryFragment;
import com.telvotec.doktor.ui.profile.ProfileFragment;
import com.telvotec.doktor.ui.splash.SplashActivity;
import com.telvotec.doktor.ui.tutorial.TutorialActivity;
import com.telvotec.doktor.ui.user.login.LoginActivity;
import com.telvotec.doktor.ui.user.otp.EmailValidationActivity;
import com.telvotec.doktor.ui.user.otp.SmsSendActivity;
import com.telvotec.doktor.ui.user.otp.SmsValidationActivity;
import com.telvotec.doktor.ui.user.register.RegisterActivity;
import com.telvotec.doktor.utils.Utilities;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The account jobs: version check and later starts, the tabs and badge, sign-up, e-mail login, forgotten password, logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyLoad.ON)
public class AccountJobsTest {

    /**
     * Ten digits with no leading zero. The sign-up field shows them grouped with a leading 0,
     * while the validation screen shows these raw digits. The backend's smsCodes map is keyed by
     * this exact string.
     */
    private static final String PHONE = "5321234567";
    /**
     * Used for registration and for login; the backend's issuedPasswords map is keyed by it.
     */
    private static final String EMAIL = "ayse@example.com";
    /**
     * JUnit 4 makes a new test instance for each test method, so each test gets its own Driver
     * with an empty stack.
     */
    private final Driver driver = new Driver();

    @After
    public void stop() {
        // Runs even after a failed assertion: it destroys the remaining activities and stops the
        // backend.
        driver.stop();
    }

    /**
     * A relaunch after the main screen was reached passes through SplashActivity and ends with
     * MainActivity as the only activity, showing LibraryFragment.
     */
    @Test
    public void laterStartGoesStraightToTheMainScreen() {
        driver.start();
        Session.toMainScreen(driver);
        // relaunch throws while any activity is still on the stack, so the helper backs out first.
        leaveAndRelaunch();
        assertTrue(driver.activity() instanceof SplashActivity);
        // waitMs moves the main looper's clock in steps of at most 100 ms and settles after each,
        // so delayed posts made by the splash screen can fire.
        driver.waitMs(2500);
        assertTrue(driver.dump(), driver.activity() instanceof MainActivity);
        // A stack size of 1 shows that the splash finished itself and did not stay under
        // MainActivity.
        assertEquals(1, driver.stackSize());
        assertTrue(shown() instanceof LibraryFragment);
    }

    @Test
    public void versionCheckFailsOrAsksForAnUpdate() {
        driver.start();
        Session.toMainScreen(driver);

        // a failed check shows the backend's message and goes on
        driver.backend().setAppVersion(2, null, false);
        leaveAndRelaunch();
        driver.waitMs(2500);
        assertEquals("Uygulama bulunamadı.", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.dump(), driver.activity() instanceof MainActivity);

        // optional update: "Güncelle" leaves for the store, "Devam et" goes on
        driver.backend().setAppVersion(2, "3.1.5", false);
        // relaunch refuses while an activity is shown, so this single back must leave MainActivity
        // for the test to go on.
        driver.back();
        driver.relaunch();
        // dump quotes each view's text, which is why the button labels are searched with their
        // quotes.
        String dialog = driver.dump();
        assertTrue(dialog, dialog.contains("Uygulama Sürümünüz Güncel Değil!") && dialog.contains("\"Devam et\""));
        // back acts on the open dialog first; the dialog is still there afterwards, so it is not
        // cancelled by back.
        driver.back(); // only the dialog's buttons close it
        assertNotNull(driver.openDialog());
        // button2 is the id name of an AlertDialog's negative button. Here it opens the store
        // link, which leaves the app: dump reports it outside the app, and the app has closed.
        driver.click("button2");
        assertTrue(driver.dump().contains("market://details?id=com.telvotec.doktor"));
        assertTrue(driver.isClosed());
        driver.relaunch();
        // button3 is the AlertDialog's neutral button, the one that goes on to the main screen
        // here.
        driver.click("button3");
        driver.waitMs(2500);
        assertTrue(driver.dump(), driver.activity() instanceof MainActivity);

        // mandatory update: only "Güncelle", no way past the dialog
        driver.backend().setAppVersion(2, "3.2.0", true);
        leaveAndRelaunch();
        // Even after back and 2.5 s, the app stays on SplashActivity with the dialog open.
        driver.back();
        driver.waitMs(2500);
        dialog = driver.dump();
        assertTrue(dialog, driver.activity() instanceof SplashActivity && dialog.contains("kritik güncelleme"));
        assertTrue(dialog, dialog.contains("\"Güncelle\"") && !dialog.contains("Devam et"));
    }

    @Test
    public void guestTabsAndTheLoginChooser() {
        driver.start();
        Session.toMainScreen(driver);
        driver.click("menu_tab_doctor");
        assertTrue(shown() instanceof DoctorFragment);
        driver.click("menu_tab_library");
        assertTrue(shown() instanceof LibraryFragment);
        // A guest sees an empty badge, while the logged-in test expects "0".
        assertEquals("", text("tv_error_box_count"));

        // each guarded tab leads to the login chooser; its exit goes back to the main screen
        for (String tab : new String[]{"menu_tab_error", "menu_tab_profile", "menu_tab_qr"}) {
            driver.click(tab);
            assertTrue(tab + "\n" + driver.dump(), driver.activity() instanceof LoginActivity);
            // LoginActivity alone on the stack means MainActivity finished when the chooser
            // opened. The exit button therefore starts a new MainActivity rather than returning to
            // the old one.
            assertEquals(1, driver.stackSize());
            driver.click("rl_btn_login_exit");
            assertTrue(driver.activity() instanceof MainActivity);
        }
        driver.click("menu_tab_profile");
        driver.click("rl_btn_activity_login_register");
        assertTrue(driver.activity() instanceof SmsSendActivity);
        // The same SmsSendActivity serves both flows; its heading tells which one it is in.
        assertEquals("Kayıt Ol", text("tv_activity_sms_send_type_heading"));
        driver.back();
        driver.click("menu_tab_error");
        driver.click("rl_btn_login");
        assertTrue(driver.activity() instanceof EmailValidationActivity);
        assertEquals("Giriş Yap", text("tv_activity_email_valid_type_heading"));
    }

    @Test
    public void signUpWithAClassLandsLoggedIn() {
        driver.start();
        Session.toMainScreen(driver);
        driver.click("menu_tab_profile");
        driver.click("rl_btn_activity_login_register");
        driver.type("et_activity_sms_send_phone_num", PHONE);
        // type inserts one character at a time, so the field's formatting runs as it would under a
        // keyboard and ends with the grouped number.
        assertEquals("0 532 123 45 67", text("et_activity_sms_send_phone_num"));
        driver.click("rl_btn_activity_sms_send_done");
        assertTrue(driver.dump(), driver.activity() instanceof SmsValidationActivity);
        assertEquals(PHONE, text("tv_activity_sms_validation_phone_number"));
        assertEquals("Kayıt Ol", text("tv_activity_sms_validation_type_heading"));
        // The code comes from the number the backend recorded, which replaces reading an SMS.
        driver.type("et_activity_sms_validation", driver.backend().smsCodes.get(PHONE));
        driver.click("rl_btn_sms_validation_done");
        assertTrue(driver.dump(), driver.activity() instanceof RegisterActivity);

        driver.type("et_activity_register_name", "Ayşe");
        driver.type("et_activity_register_surname", "Yılmaz");
        driver.type("et_activity_register_email", EMAIL);
        driver.type("et_activity_register_password", "gizli123");
        driver.type("et_activity_register_repass", "gizli123");
        driver.click("ll_register_student_class_area");
        String picker = driver.dump();
        // The class picker is a RecyclerView named rv_filter with 9 rows. Row 4 is the class that
        // sets student class 9 below.
        assertTrue(picker, picker.contains("rv_filter RecyclerView, 9 rows") && picker.contains("\"YGS-LYS\""));
        driver.click("rv_filter", 4);
        assertEquals("9.Sınıf", text("tv_ac_register_student_class"));
        driver.click("rl_btn_activity_register_done");

        assertTrue(driver.dump(), driver.activity() instanceof MainActivity);
        // Only MainActivity is left after registration. The stored user carries a guid, an id,
        // class 9 and the e-mail.
        assertEquals(1, driver.stackSize());
        UserInfo me = Utilities.getMe();
        assertNotNull(me.getGuId());
        assertNotNull(me.getId()); // read by TelvotecApp at every start
        assertEquals(Integer.valueOf(9), me.getStudentClass());
        assertEquals(EMAIL, me.getEmail());
    }

    @Test
    public void signUpRefusesAWrongCodeTooManyResendsAndABadForm() {
        driver.start();
        Session.toMainScreen(driver);
        driver.click("menu_tab_profile");
        driver.click("rl_btn_activity_login_register");
        driver.type("et_activity_sms_send_phone_num", PHONE);
        driver.click("rl_btn_activity_sms_send_done");
        String first = driver.backend().smsCodes.get(PHONE);
        // Picks a six-digit code that is sure to differ from the one sent.
        driver.type("et_activity_sms_validation", first.equals("000000") ? "111111" : "000000");
        driver.click("rl_btn_sms_validation_done");
        assertEquals("Doğrulama kodu hatalı.", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.activity() instanceof SmsValidationActivity);

        String[] resent = {"Sms Gönderildi", "Sms Gönderildi", "Sms Gönderim Sayısını Aştın."};
        // Two resends are accepted and the third is refused. The code the backend then holds for
        // the number is still accepted below.
        for (String toast : resent) {
            driver.click("tv_activity_sms_resend_code");
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
        driver.type("et_activity_sms_validation", driver.backend().smsCodes.get(PHONE));
        driver.click("rl_btn_sms_validation_done");
        assertTrue(driver.dump(), driver.activity() instanceof RegisterActivity);

        // register fills both password fields with the same value, so the mismatch case is typed
        // by hand further down.
        register("", "", "", "");
        assertEquals("Lütfen zorunlu alanları doldur.", ShadowToast.getTextOfLatestToast());
        register("Ayşe", "Yılmaz", "ayse@", "gizli123");
        assertEquals("Geçersiz e-mail girdin.", ShadowToast.getTextOfLatestToast());
        register("Ayşe", "Yılmaz", EMAIL, "gizli");
        assertEquals("Şifre 6 karakterden az olamaz.", ShadowToast.getTextOfLatestToast());
        driver.type("et_activity_register_password", "gizli123");
        driver.type("et_activity_register_repass", "gizli124");
        driver.click("rl_btn_activity_register_done");
        assertEquals("Şifreler birbiriyle uyuşmuyor.", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.activity() instanceof RegisterActivity);
        // None of the refused forms stored a user.
        assertNull(Utilities.getMe());
        // On RegisterActivity this exit button leads to the login chooser rather than to the main
        // screen.
        driver.click("rl_btn_login_exit");
        assertTrue(driver.dump(), driver.activity() instanceof LoginActivity);
    }

    @Test
    public void mainScreenTabsAndBadgeForALoggedInUser() throws IOException {
        UserInfo me = Session.start(driver);
        // A logged-in user starts with a badge of "0".
        assertEquals("0", text("tv_error_box_count"));
        // two questions left empty (e.g. on another device) go to the error box
        post("api/StudentSigns/AddAnswerOption", "{\"guid\":\"" + me.getGuId() + "\",\"soruKey\":10011,\"Ocevap\":\"\"}");
        post("api/StudentSigns/AddAnswerOption", "{\"guid\":\"" + me.getGuId() + "\",\"soruKey\":10012,\"Ocevap\":\"\"}");

        driver.click("menu_tab_error");
        assertTrue(driver.dump(), shown() instanceof BoxFragment);
        // The two posted entries show up in the badge once the box tab is open.
        assertEquals("2", text("tv_error_box_count"));
        driver.click("menu_tab_profile");
        assertTrue(shown() instanceof ProfileFragment);
        driver.click("menu_tab_doctor");
        assertTrue(shown() instanceof DoctorFragment);
        // For a logged-in user the QR tab stays in MainActivity and shows its own texts instead of
        // the login chooser.
        driver.click("menu_tab_qr");
        String qr = driver.dump();
        assertTrue(qr, qr.contains("\"Kitap Aktivasyonu\"") && qr.contains("\"Soru Çözümleri İçin Karekod Okut\""));
        assertTrue(driver.activity() instanceof MainActivity);
    }

    @Test
    public void logoutThenAKnownPhoneLogsStraightIn() {
        UserInfo me = Session.start(driver);
        logout();
        assertNull(Utilities.getMe());
        driver.click("menu_tab_error");
        assertTrue(driver.dump(), driver.activity() instanceof LoginActivity);

        driver.click("rl_btn_activity_login_register");
        driver.type("et_activity_sms_send_phone_num", PHONE);
        driver.click("rl_btn_activity_sms_send_done");
        driver.type("et_activity_sms_validation", driver.backend().smsCodes.get(PHONE));
        driver.click("rl_btn_sms_validation_done");
        // A phone that is already registered skips RegisterActivity. Validation lands on
        // MainActivity with the guid and id the user had before logout.
        assertTrue(driver.dump(), driver.activity() instanceof MainActivity);
        assertEquals(me.getGuId(), Utilities.getMe().getGuId());
        assertEquals(me.getId(), Utilities.getMe().getId());
        driver.click("menu_tab_error");
        assertTrue(driver.dump(), shown() instanceof BoxFragment);
    }

    @Test
    public void emailLoginAndForgottenPassword() throws IOException {
        UserInfo me = Session.start(driver);
        // City 34 is set only on the server. After logout getMe is null, so the city read back
        // later proves the login stored the server's record.
        post("api/UserOperations/UpdateUser", "{\"guid\":\"" + me.getGuId() + "\",\"ilId\":34,\"ilceId\":1421}");
        logout();
        driver.click("menu_tab_profile");
        driver.click("rl_btn_login");

        login(EMAIL, "yanlis123");
        assertEquals("E-posta adresin ya da parolan hatalı.", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.activity() instanceof EmailValidationActivity);

        forgotPassword("");
        assertEquals("Alan boş olamaz!", ShadowToast.getTextOfLatestToast());
        // An empty address is refused before any password is issued.
        assertNull(driver.backend().issuedPasswords.get(EMAIL));
        forgotPassword(EMAIL);
        String told = driver.dump();
        assertTrue(told, told.contains("Yeni parolanız e-posta adresinize yollandı"));
        driver.click("button2");
        String issued = driver.backend().issuedPasswords.get(EMAIL);
        assertNotNull(issued);
        // The previous password no longer logs in once a new one has been issued: the screen stays
        // on EmailValidationActivity.
        login(EMAIL, "gizli123");
        assertTrue(driver.activity() instanceof EmailValidationActivity);

        login(EMAIL, issued);
        assertTrue(driver.dump(), driver.activity() instanceof MainActivity);
        UserInfo stored = Utilities.getMe();
        assertEquals(me.getGuId(), stored.getGuId());
        assertEquals(me.getId(), stored.getId());
        assertEquals(Integer.valueOf(34), stored.getCityId());
        driver.click("menu_tab_profile");
        assertTrue(driver.dump(), shown() instanceof ProfileFragment);
    }

    // ------------------------------------------------------------------ helpers

    private void leaveAndRelaunch() {
        while (!driver.isClosed()) driver.back();
        // Backs out until the stack is empty, because relaunch throws while anything is shown.
        driver.relaunch();
    }

    private Fragment shown() {
        // The cast throws ClassCastException unless MainActivity is in front. mainContainer holds
        // the fragment of the selected tab.
        return ((MainActivity) driver.activity()).getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    private String text(String id) {
        // find looks in an open dialog first and throws if the id exists only inside list rows.
        return ((TextView) driver.find(id)).getText().toString();
    }

    /**
     * Both password fields get the same value, so only the checks for required fields, the e-mail
     * and the length can fail through this helper.
     */
    private void register(String name, String surname, String email, String password) {
        driver.type("et_activity_register_name", name);
        driver.type("et_activity_register_surname", surname);
        driver.type("et_activity_register_email", email);
        driver.type("et_activity_register_password", password);
        driver.type("et_activity_register_repass", password);
        driver.click("rl_btn_activity_register_done");
    }

    private void login(String email, String password) {
        driver.type("et_activity_email_str", email);
        driver.type("et_activity_password_str", password);
        driver.click("rl_btn_activity_user_valid_done");
    }

    /** The forgot-password link, the address typed into the dialog's field, "Gönder". */
    private void forgotPassword(String email) {
        driver.click("tv_activity_forgot_password");
        // The dialog's field has no id name, so it is found by walking the dialog's views.
        Dialog d = driver.openDialog();
        EditText field = firstField(d.getWindow().getDecorView());
        // The input type must be exactly text plus the e-mail-address variation, with no other
        // flags set.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, field.getInputType());
        field.setText(email);
        // button1 is the AlertDialog's positive button.
        driver.click("button1");
    }

    private static EditText firstField(View v) {
        // Depth-first in child order: returns the first EditText in layout order, or null if there
        // is none.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstField(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private void logout() {
        driver.click("menu_tab_profile");
        driver.click("tv_btn_fr_profile_logout");
        assertTrue(driver.dump().contains("Çıkış yapmak istiyor musunuz?"));
        // The dump check above makes sure the confirmation dialog is open before its positive
        // button is tapped.
        driver.click("md_buttonDefaultPositive");
        assertTrue(driver.dump(), driver.activity() instanceof MainActivity);
    }

    /** A request to the backend's own API, as another device of the same user would send it. */
    private void post(String path, String json) throws IOException {
        // path has no leading slash; it is appended to the base URL the app itself uses.
        HttpURLConnection c = (HttpURLConnection) new URL(driver.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Anything other than HTTP 200 fails the test before the app is touched again.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
