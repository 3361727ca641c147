/*
 * Runs the QR tab of the app under Robolectric through a Driver. Each test starts from a user who
 * has just signed up through Session.start and is on MainActivity. A test opens one of the tab's
 * rows with openQrRow, then clicks, scans or takes a picture. It then checks the screen, the
 * latest toast, whether a dialog is open, or the address the video view was given. Optical-form
 * pictures reach the app through a system property that usePicture sets and stop clears. The
 * remaining helpers only read state: the scanner's camera by reflection, texts, mark colours and
 * the texts a list draws.
 */
package com.telvotec.doktor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.telvotec.doktor.ui.library.book.LectureWebviewPdfActivity;
import com.telvotec.doktor.ui.library.book.OpticalFormResultActivity;
import com.telvotec.doktor.ui.qrmenu.BookActivationActivity;
import com.telvotec.doktor.ui.qrmenu.BookVideoActivationActivity;
import com.telvotec.doktor.ui.qrmenu.BookVideoListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.core.CameraWrapper;

/** The QR tab's four jobs (jobs.md J21-J24), as a signed-up user reaches them from the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyLoad.ON)
public class QrJobsTest {

    /**
     * The refusal message for an activation key that is not accepted. Two tests compare the latest
     * toast against it.
     */
    private static final String REFUSED = "Girdiğin aktivasyon kodu geçerli değil.";

    /**
     * JUnit creates a new test instance for each test method, so every test gets its own Driver
     * and no driver state carries over.
     */
    private final Driver d = new Driver();

    /**
     * Runs before every test. Sign-up goes through the app's own screens, so if it ends anywhere
     * but MainActivity the failure message is the Driver's screen dump.
     */
    @Before
    public void signedIn() {
        Session.start(d);
        assertTrue(d.dump(), d.activity() instanceof MainActivity);
    }

    /**
     * usePicture sets a JVM-wide system property. Clearing it here keeps one test's picture from
     * reaching the next test's camera button.
     */
    @After
    public void stop() {
        d.stop();
        System.clearProperty(Driver.PICTURE_PROPERTY);
    }

    /**
     * One activation screen is used twice, first with a scanned code and then with a typed key.
     * Both are refused, and at the end no book may have become owned.
     */
    @Test
    public void bookActivationSendsScannedAndTypedKeysAndShowsTheRefusals() {
        openQrRow("rl_btn_dialog_process_one"); // "Kitap Aktivasyonu"
        assertTrue(d.dump(), d.activity() instanceof BookActivationActivity);

        d.click("rl_btn_read_qr");
        // Clicking the read button must first make the camera view visible; only then is a scan
        // sent.
        assertEquals(View.VISIBLE, d.find("qr_reader_camera").getVisibility());
        d.scan("KITAP-QR-4711");
        // the backend's own refusal (a request without the guid or the key gets another message)
        assertEquals(REFUSED, toast());
        // openDialog gives null when no dialog is showing, so the progress dialog opened for the
        // request must be dismissed after the refusal.
        assertNull("the progress dialog is closed", d.openDialog());
        assertEquals("the camera is closed after a read", View.GONE,
                d.activity().findViewById(R.id.qr_reader_camera).getVisibility());

        // the typed key replaces the scanned one, even when it is empty
        d.click("rl_btn_book_activation");
        // An empty typed key is rejected on the device with its own message, before any request is
        // made, so no progress dialog is left open.
        assertEquals("Aktivasyon kodunu girmelisin.", toast());
        assertNull(d.openDialog());
        d.type("et_book_activation_key", "TYT-2019-ABCD");
        d.click("rl_btn_book_activation");
        assertEquals(REFUSED, toast());
        // The backend keeps ownership in ownedBooks. An empty set shows that neither refusal
        // granted the book anyway.
        assertTrue("no book became owned", d.backend().ownedBooks.isEmpty());
    }

    /**
     * A scanned test code opens its list of solution videos, and one row's video is played. A
     * lecture test's PDF row then opens the PDF screen with the file's address in the "pdfLink"
     * extra.
     */
    @Test
    public void scannedTestCodeListsItsSolutionVideosAndOpensVideoOrPdf() {
        openQrRow("rl_btn_dialog_process_second"); // "Soru Çözümleri İçin Karekod Okut"
        d.click("rl_btn_read_qr");
        d.scan("DKT-T1001");
        assertTrue(d.dump(), d.activity() instanceof BookVideoListActivity);
        String screen = d.dump();
        // The dump gives the row count and each row's texts as "[index] text | text". Index 2 is
        // the row for question 3.
        assertTrue(screen, screen.contains("4 rows")
                && screen.contains("[2] \"3\" | \"Çarpanlar ve Katlar - Test 1 - 3. Soru\""));
        d.click("iv_btn_row_fav_play", 2);
        // The expected address is built from the Driver's base URL plus a path, so the check holds
        // for whatever host the backend answers on.
        assertEquals(d.baseUrl() + "videos/cozum_10013.mp4", videoUri());

        // Two backs: the first leaves the video, the second leaves the list. This returns to the
        // scanning screen, which is checked next.
        d.back();
        d.back();
        assertTrue(d.dump(), d.activity() instanceof BookVideoActivationActivity);
        d.click("rl_btn_read_qr");
        d.scan("DKT-T1003"); // a lecture test: a video row and a PDF row
        // Row 1 of this lecture test is its PDF row. Its play icon opens LectureWebviewPdfActivity
        // rather than VideoActivity.
        d.click("iv_btn_row_fav_play", 1);
        assertTrue(d.dump(), d.activity() instanceof LectureWebviewPdfActivity);
        assertEquals(d.baseUrl() + "files/konu_ozeti_10032.pdf", d.activity().getIntent().getStringExtra("pdfLink"));
    }

    /**
     * A scanned code that is already a video address is handed to the player unchanged. Back then
     * returns to the scanning screen.
     */
    @Test
    public void scannedVideoAddressIsPlayed() {
        openQrRow("rl_btn_dialog_process_fourth"); // "Konu Anlatım Videosu İçin Karekod Okut"
        d.click("rl_btn_read_qr");
        String url = d.baseUrl() + "videos/konu_10031.mp4";
        d.scan(url);
        assertEquals(url, videoUri());
        d.back();
        assertTrue(d.dump(), d.activity() instanceof BookVideoActivationActivity);
    }

    /**
     * The picture set by usePicture is what the camera button captures. The test then checks the
     * scored totals, the per-question rows and their mark colours, the sticky test headers and a
     * row's solution video.
     */
    @Test
    public void opticalFormPhotoIsScoredAndShownUnderStickyTestHeaders() throws IOException {
        usePicture("/optik_form.jpg");
        openQrRow("rl_btn_dialog_process_third"); // "Optik Form Okut"
        d.click("ll_ac_camera_take_button");
        assertTrue(d.dump(), d.activity() instanceof OpticalFormResultActivity);
        assertNull(d.openDialog());
        assertEquals("Toplam Doğru: 7", text("tv_optical_form_true_number"));
        assertEquals("Toplam Yanlış: 2", text("tv_optical_form_false_number"));
        assertEquals("Toplam Boş: 1", text("tv_optical_form_empty_number"));
        // The totals fit net = correct − wrong / 4: 7 − 2/4 = 6.5. Türkçe's summary row below fits
        // the same rule: 3 − 1/4 = 2.75.
        assertEquals("Toplam Net: 6.5", text("tv_optical_form_net_number"));

        // Türkçe B D A E _ against the key B D A C E; a summary row closes each test
        String screen = d.dump();
        // There are 12 rows. Rows 0 to 4 are Türkçe's five questions, row 5 is its summary, and
        // rows 6 to 11 are Matematik's questions and summary. Row 3 is question 4, marked E
        // against the key C.
        assertTrue(screen, screen.contains("12 rows")
                && screen.contains("[3] \"4. Soru: \" | \"Paragraf\" | \"E\" | \"C\"")
                && screen.contains("[5] \"Toplam Doğru: 3\" | \"Toplam Yanlış: 1\" | \"Toplam Boş: 1\" | \"Toplam Net: 2.75\"")
                && screen.contains("[6] \"1. Soru: \" | \"Sayı Basamakları\" | \"C\" | \"C\""));
        RecyclerView list = (RecyclerView) d.find("rv_optical_form_list");
        // markColour returns the colour resource, not the colour value. Row 0 (B against B) is
        // green, row 3 (E against C) is red, and row 4 (the blank fifth question) is blue.
        assertEquals(R.color.greenGeneral, markColour(list, 0));
        assertEquals(R.color.redGeneral, markColour(list, 3));
        assertEquals(R.color.solidBlue, markColour(list, 4));

        // a header over each test's first row; scrolled into a test, its header stays on top
        List<String> drawn = drawnTexts(list);
        // drawnTexts records the row texts first and the decoration's texts last. The last two
        // entries are therefore the two test headers drawn over the rows.
        assertEquals(drawn.toString(), List.of("Türkçe", "Matematik"), drawn.subList(drawn.size() - 2, drawn.size()));
        // Scrolling to the last row pushes Türkçe's first question off the top. The first text
        // drawn becomes question 5's label, yet both headers are still drawn.
        list.scrollToPosition(11);
        d.settle();
        drawn = drawnTexts(list);
        assertEquals("Türkçe's first row is gone: " + drawn, "5. Soru: ", drawn.get(0));
        assertEquals(drawn.toString(), List.of("Türkçe", "Matematik"), drawn.subList(drawn.size() - 2, drawn.size()));

        // Scroll back to the top so that row 3 has a view holder to click.
        list.scrollToPosition(0);
        d.settle();
        d.click("iv_optical_form_play", 3);
        assertEquals(d.baseUrl() + "videos/cozum_20014.mp4", videoUri());
    }

    /**
     * Three refusals in one session: a QR code that names no test, a denied camera permission on
     * both scanning screens, and a picture that is not an optical form.
     */
    @Test
    public void refusalsOnTheQrScreensShowTheirMessages() throws IOException {
        // a code that names no test
        openQrRow("rl_btn_dialog_process_second");
        d.click("rl_btn_read_qr");
        // An address that is not a test code still opens the list screen. That screen then shows
        // the "not recognised" toast.
        d.scan("https://example.com/not-a-test");
        assertTrue(d.dump(), d.activity() instanceof BookVideoListActivity);
        assertEquals("Karekod tanınmadı. Kitabındaki testin karekodunu okut.", toast());
        d.back();

        // the user refuses the camera, then allows it on both scanning screens
        refuseThenAllowCamera(R.id.qr_scanner);
        // refuseThenAllowCamera ends with a back, so the main screen is showing again and the
        // activation row can be opened.
        openQrRow("rl_btn_dialog_process_one");
        refuseThenAllowCamera(R.id.qr_reader_camera);

        // a picture that is no optical form
        usePicture("/backend/files/avatar_1.png");
        openQrRow("rl_btn_dialog_process_third");
        d.click("ll_ac_camera_take_button");
        assertTrue(d.dump(), d.activity() instanceof OpticalFormResultActivity);
        assertEquals("Fotoğraf optik formla uyuşmuyor. Formun tamamı kadrajı dolduracak şekilde dik tutarak tekrar çek.", toast());
        assertNull(d.openDialog());
        // When the form is not matched, the total-result panel stays hidden.
        assertEquals(View.GONE, d.activity().findViewById(R.id.rl_optical_form_total_result).getVisibility());
    }

    /**
     * For both scanner kinds, pausing and stopping the screen must release the camera, and
     * returning must open a new one. A scan after the return must still reach the backend (the
     * refusal toast) or the player.
     */
    @Test
    public void theScannersReleaseTheCameraInTheBackgroundAndReopenIt() {
        openQrRow("rl_btn_dialog_process_one");
        leaveAndReturn("qr_reader_camera");
        d.scan("KITAP-QR-4711");
        assertEquals(REFUSED, toast());
        d.back();

        openQrRow("rl_btn_dialog_process_fourth");
        leaveAndReturn("qr_scanner");
        String url = d.baseUrl() + "videos/konu_10031.mp4";
        d.scan(url);
        assertEquals(url, videoUri());
    }

    // ------------------------------------------------------------------ helpers

    /** On a scanning screen: the camera refused, the button tried; allowed, tried again; then back. */
    private void refuseThenAllowCamera(int scanner) {
        // Clearing the earlier toasts makes the permission toast the latest one, so an older toast
        // cannot satisfy the check.
        ShadowToast.reset();
        // With CAMERA denied on the application, the button shows the permission toast and leaves
        // the scanner hidden. Granting it afterwards lets the same button show the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        d.click("rl_btn_read_qr");
        assertEquals("QR Kodu okutabilmek için Kamera izni vermelisin.", toast());
        assertEquals(View.GONE, d.activity().findViewById(scanner).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        d.click("rl_btn_read_qr");
        assertEquals("the button works again", View.VISIBLE, d.activity().findViewById(scanner).getVisibility());
        // Leaves the scanning screen so the caller can open another row from the main screen.
        d.back();
    }

    /** Opens the scanner, leaves the app and comes back: the camera is released meanwhile, then reopened. */
    private void leaveAndReturn(String scanner) {
        d.click("rl_btn_read_qr");
        // The camera is read before pausing, so the release check applies to the first camera
        // opened. camera() is called again after resuming to get the one opened on return.
        Camera open = camera(scanner);
        Activity screen = d.activity();
        Instrumentation device = ShadowInstrumentation.getInstrumentation();
        // Pause then stop, the order used when an app goes to the background. Restart, start and
        // resume follow in that order on return.
        device.callActivityOnPause(screen);
        device.callActivityOnStop(screen);
        assertTrue("released in the background", shadowOf(open).isReleased());
        device.callActivityOnRestart(screen);
        device.callActivityOnStart(screen);
        device.callActivityOnResume(screen);
        assertFalse("reopened on return", shadowOf(camera(scanner)).isReleased());
    }

    /** The camera the scanner has opened (it opens it on a thread of its own). */
    private Camera camera(String scanner) {
        // Up to 50 tries 100 ms apart, about five seconds, for the scanner's own thread to set its
        // camera wrapper. After that it fails with the scanner's name.
        for (int i = 0; i < 50; i++) {
            // mCameraWrapper is a private field of the scanner view, read by reflection. It is
            // null until the camera has been opened.
            CameraWrapper wrapper = (CameraWrapper) ReflectionHelpers.getField(d.find(scanner), "mCameraWrapper");
            if (wrapper != null) return wrapper.mCamera;
            d.waitMs(100);
        }
        throw new AssertionError(scanner + " opened no camera");
    }

    /**
     * Every QR job starts from the QR tab. The tab button shows the row menu, and the row's id
     * picks the job.
     */
    private void openQrRow(String row) {
        d.click("menu_tab_qr");
        d.click(row);
    }

    /**
     * Text of the latest toast shown since the last reset, or null if none has been shown.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    /**
     * Checks VideoActivity first, so a wrong screen fails with a dump rather than with a missing
     * view.
     */
    private String videoUri() {
        assertTrue(d.dump(), d.activity() instanceof VideoActivity);
        return shadowOf((VideoView) d.find("vv_ac_video")).getVideoURIString();
    }

    /** The camera stand-in's picture: a temp copy of a class-path resource. */
    private static void usePicture(String resource) throws IOException {
        // The temp file keeps the resource's extension, such as ".jpg" or ".png", taken from the
        // last dot. A name without a dot makes lastIndexOf return -1, and substring then throws.
        File f = File.createTempFile("picture", resource.substring(resource.lastIndexOf('.')));
        f.deleteOnExit();
        try (InputStream in = QrJobsTest.class.getResourceAsStream(resource)) {
            // createTempFile has already created the empty file. Without REPLACE_EXISTING the copy
            // would throw FileAlreadyExistsException.
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The file's path goes into the property the Driver reads for the camera picture. stop
        // clears it after the test.
        System.setProperty(Driver.PICTURE_PROPERTY, f.getPath());
    }

    /** The colour resource the user's mark in a question row is shown in. */
    private static int markColour(RecyclerView list, int row) {
        // The row must have a view holder, meaning it is on screen or attached. Otherwise
        // findViewHolderForAdapterPosition returns null and this line throws.
        TextView mark = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_optical_form_userkey);
        // Each candidate resource is resolved to its colour value and compared with the mark's
        // current text colour. If none matches, 0 is returned and the caller's assertEquals fails.
        for (int c : new int[]{R.color.greenGeneral, R.color.redGeneral, R.color.solidBlue}) {
            if (ContextCompat.getColor(list.getContext(), c) == mark.getCurrentTextColor()) return c;
        }
        return 0;
    }

    /** The texts drawn when the list is drawn: its rows', then what its decorations draw over them. */
    private static List<String> drawnTexts(RecyclerView list) {
        final List<String> texts = new ArrayList<>();
        // A canvas the size of the list whose three drawText overloads record text instead of
        // painting it. Text is captured whichever overload the drawing code calls.
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence t, int start, int end, float x, float y, Paint p) {
                // Only the [start, end) part of the sequence is drawn, so only that part is
                // recorded.
                texts.add(t.subSequence(start, end).toString());
            }

            @Override
            public void drawText(char[] t, int index, int count, float x, float y, Paint p) {
                texts.add(new String(t, index, count));
            }

            @Override
            public void drawText(String t, float x, float y, Paint p) {
                texts.add(t);
            }
        };
        // RecyclerView.draw draws the children first and then the decorations' onDrawOver. The
        // recorded order is therefore row texts followed by header texts.
        list.draw(canvas);
        return texts;
    }
}
