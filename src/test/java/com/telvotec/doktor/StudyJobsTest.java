/*
 * Runs the study screens under Robolectric with a Driver and its test backend, each test starting
 * a fresh app. Most tests sign up through Session and then add ownership straight into the
 * backend's ownedBooks set as "guid:bookId" strings. Tests walk from home or the library through
 * book detail, branches, tests and both answering screens. Along the way they check texts, list
 * rows, progress bars, toasts and whether a dialog is open. Failures are injected either by
 * stopping the backend or through failing(), which answers one path with a server error until its
 * context is removed. The row helpers find views by id name, scroll to rows as a user would and
 * collect visible texts in order.
 */
package com.telvotec.doktor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;
import com.telvotec.doktor.model.UserInfo;
import com.telvotec.doktor.ui.library.book.AnswerDirectlyActivity;
import com.telvotec.doktor.ui.library.book.AnswerInAppActivity;
import com.telvotec.doktor.ui.library.book.BookBranchActivity;
import com.telvotec.doktor.ui.library.book.BookDetailActivity;
import com.telvotec.doktor.ui.library.book.BookGroupActivity;
import com.telvotec.doktor.ui.library.book.BookQuizActivity;
import com.telvotec.doktor.ui.library.book.LecturePageListActivity;
import com.telvotec.doktor.ui.library.book.LectureWebviewPdfActivity;
import com.telvotec.doktor.ui.library.book.QuestionLectureActivity;
import com.telvotec.doktor.ui.library.book.ResultCheckActivity;
import com.telvotec.doktor.ui.user.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;


/**
 * The study jobs: home, library, book detail and purchase, branches and tests, solving in the app and
 * on a bubble sheet, reviewing a solved test with its videos, lecture videos and lecture pages. The
 * backend owns no book for anyone: where a step needs an owned book, the test marks it owned itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyLoad.ON)
public class StudyJobsTest {

    /**
     * Book 101's title as the library, the home screen and the detail header show it.
     */
    private static final String BOOK_101 = "8. Sınıf Matematik ve Fen Soru Bankası";
    /**
     * Finishing a test stores each answer through ANSWER and then saves the result through SAVE.
     * The failure tests pass one of these to failing() so the two steps fail separately.
     */
    private static final String ANSWER = "/api/StudentSigns/addAnswerOption", SAVE = "/api/StudentSigns/saveTestResult";
    /**
     * A new Driver for each test instance, and so for each test.
     */
    private final Driver d = new Driver();
    /**
     * Set by signUpOwning or Session.signUp. own() builds ownership keys from its guid, so it must
     * be set before own is called.
     */
    private UserInfo me;

    @After
    public void stop() {
        d.stop();
    }

    /**
     * The guest sees the announcement, the promotion video, the featured books and a login button.
     * After sign-up and opening owned book 101, home shows the user's name, zero totals, no
     * branches and book 101 as the last book.
     */
    @Test
    public void homeShowsGuestsThePromotionAndUsersTheirTotalsAndLastBook() {
        d.start();
        Session.toMainScreen(d);
        d.click("menu_tab_doctor");
        assertEquals("TYT Deneme 1 optik formunu Karekod menüsünden okutarak sonucunu hemen görebilirsin.", text("tv_fr_doctor_announcement"));
        assertEquals("Merhaba", text("tv_header_book_name"));
        VideoView promo = (VideoView) d.find("vv_fr_doctor_unregistered");
        assertEquals(d.baseUrl() + "videos/tanitim.mp4", shadowOf(promo).getVideoURIString());
        String screen = d.dump();
        // Guests get neither the registered student card nor the last-book button.
        assertTrue(screen, !screen.contains("card_fr_doctor_registered_student") && !screen.contains("rl_btn_fr_doctor_last_book"));
        assertEquals(2, rows("rv_featured_books"));

        d.click("rv_featured_books", 1); // a featured book opens its detail
        assertTrue(d.activity() instanceof BookDetailActivity);
        assertTrue(text("tv_book_description").startsWith("TYT Deneme 1"));
        // An unowned book's main button offers the purchase with its price.
        assertEquals("Satın Al(15,00 TL)", text("tv_ac_book_detail_main"));
        d.back();
        d.click("rl_btn_fr_doctor_login");
        assertTrue(d.activity() instanceof LoginActivity);
        d.back();

        // Sign-up starts from the guest's main screen. me is set here because own() needs it.
        me = Session.signUp(d, "5321234567", "ayse@example.com");
        own(101);
        d.click("rv_fr_library_book_list", 0); // an owned book's detail stores it as the last book
        assertEquals("Çözüm Yap", text("tv_ac_book_detail_main"));
        d.back();
        d.click("menu_tab_doctor");
        // The student's name is shown in capitals.
        assertEquals("AYŞE", text("tv_header_student_name"));
        // Every total is 0 because nothing has been answered or studied yet.
        for (String total : new String[]{"tv_ac_book_detail_total_question", "tv_ac_book_detail_correct", "tv_ac_book_detail_empty", "tv_ac_book_detail_lectured"}) {
            assertEquals(total, "0", text(total));
        }
        assertEquals(0, rows("rv_branches")); // no answer yet, so no branch to treat
        assertEquals(2, rows("rv_featured_books"));
        screen = d.dump();
        assertTrue(screen, !screen.contains("rl_btn_fr_doctor_login") && !screen.contains("vv_fr_doctor_unregistered"));
        assertEquals(BOOK_101, text("tv_fr_doctor_last_book_text"));
        d.click("rl_btn_fr_doctor_last_book");
        assertTrue(d.activity() instanceof BookDetailActivity);
        assertEquals(BOOK_101, text("tv_header_book_name"));
    }

    /**
     * The two backend lists are emptied after start-up but before the home tab is opened. Home
     * must then show an empty announcement, give the video no address and open no dialog.
     */
    @Test
    public void homeWithoutAnnouncementsOrPromotionalVideosStillShows() {
        d.start();
        Session.toMainScreen(d);
        d.backend().emptyList("duyurular");
        d.backend().emptyList("tanitimVideolari");
        d.click("menu_tab_doctor");
        assertEquals("", text("tv_fr_doctor_announcement"));
        assertNull(shadowOf((VideoView) d.find("vv_fr_doctor_unregistered")).getVideoURIString());
        assertNull(d.dump(), d.openDialog());
    }

    @Test
    public void libraryListsTheBackendsBooksAndItsFiltersReloadThem() {
        // Only book 102 is owned, so it is the one row marked "Aktif".
        signUpOwning(102);
        d.click("menu_tab_doctor");
        d.click("menu_tab_library"); // the list is loaded again, now with the owned book
        assertEquals("0.Sınıf", text("tv_fr_library_filter_class")); // signed up without a class: every class
        // Each row begins with the title, then "class - type", then either "Satın Al" or "Aktif".
        assertRow("rv_fr_library_book_list", 0, BOOK_101, "8.Sınıf - Soru Bankası", "Satın Al");
        assertRow("rv_fr_library_book_list", 1, "TYT Deneme 1", "YGS-LYS - Deneme Sınavı", "Aktif");
        assertRow("rv_fr_library_book_list", 2, "TYT Deneme 2", "YGS-LYS - Deneme Sınavı", "Satın Al");

        d.click("cb_fr_library_active"); // only owned books
        assertEquals(1, rows("rv_fr_library_book_list"));
        assertRow("rv_fr_library_book_list", 0, "TYT Deneme 1", "YGS-LYS - Deneme Sınavı", "Aktif");
        d.click("cb_fr_library_active");
        assertEquals(3, rows("rv_fr_library_book_list"));

        d.click("ll_all_classes_filter");
        d.click("rv_filter", 3); // 8.Sınıf
        assertEquals("8.Sınıf", text("tv_fr_library_filter_class"));
        assertEquals(1, rows("rv_fr_library_book_list"));
        assertRow("rv_fr_library_book_list", 0, BOOK_101, "8.Sınıf - Soru Bankası", "Satın Al");

        d.click("ll_all_classes_filter");
        d.click("rv_filter", 7); // 12.Sınıf: the backend has no book for it
        // With no match, the "not found" text is shown and the list is missing from the dump
        // altogether.
        assertEquals("Kitap bulunamadı", text("tv_book_list_not_found"));
        assertTrue(d.dump(), !d.dump().contains("rv_fr_library_book_list"));

        d.click("ll_all_classes_filter");
        d.click("rv_filter", 8); // YGS-LYS
        d.click("ll_all_books_filter");
        // The class chosen before (YGS-LYS) still applies when the book type changes. Soru Bankası
        // within YGS-LYS has no book.
        d.click("rv_filter", 0); // Soru Bankası, with the class still chosen
        assertEquals("Soru Bankası", text("tv_fr_library_filter_book_type"));
        assertEquals("Kitap bulunamadı", text("tv_book_list_not_found"));
        d.click("ll_all_books_filter");
        d.click("rv_filter", 3); // Hepsi: no category
        assertEquals("Hepsi", text("tv_fr_library_filter_book_type"));
        // With the type reset to all and YGS-LYS still chosen, only the two TYT exams remain.
        assertEquals(2, rows("rv_fr_library_book_list"));
        assertRow("rv_fr_library_book_list", 1, "TYT Deneme 2", "YGS-LYS - Deneme Sınavı", "Satın Al");
    }

    /**
     * Three books: TYT Deneme 2 unowned, 101 owned without a group, 102 owned in a group. The
     * unowned one's buy button opens the store outside the app. 101 opens its branches, comments
     * and lecture pages. 102 asks for storage before the optical form and then opens its group.
     */
    @Test
    public void bookDetailSellsAnUnownedBookAndOpensAnOwnedOnesBranchesGroupAndLectures() {
        signUpOwning(101, 102);
        d.click("rv_fr_library_book_list", 2); // TYT Deneme 2 is not owned
        assertEquals("TYT Deneme 2", text("tv_header_book_name"));
        assertTrue(text("tv_book_description").startsWith("TYT Deneme 2\n\nTürkçe ve Matematik testleri"));
        assertEquals("Satın Al(15,00 TL)", text("tv_ac_book_detail_main"));
        assertEquals(d.baseUrl() + "videos/tanitim_103.mp4", shadowOf((VideoView) d.find("ac_book_detail_video")).getVideoURIString());
        // The stats card is shown only for owned books.
        assertTrue(!d.dump().contains("card_ac_book_detail_stats"));
        d.click("rl_btn_ac_book_detail_main");
        String screen = d.dump(); // the backend's sale address opens in the browser
        // The dump lists intents that leave the app. The app's own screen stays
        // BookDetailActivity.
        assertTrue(screen, screen.contains("outside the app: android.intent.action.VIEW https://magaza.example/urun/9103"));
        assertTrue(d.activity() instanceof BookDetailActivity);
        d.back();

        d.click("rv_fr_library_book_list", 0); // owned, no group
        assertEquals("Çözüm Yap", text("tv_ac_book_detail_main"));
        assertEquals("0", text("tv_ac_book_detail_total_question"));
        assertEquals("0", text("tv_ac_book_detail_lectured"));
        assertRow("rv_ac_book_detail_comments", 0, "Elif K.", "12.03.2019", "Video çözümler çok işime yaradı.");
        d.click("rl_btn_ac_book_detail_main");
        assertTrue(d.activity() instanceof BookBranchActivity);
        assertRow("rv_ac_sub_list_subjects", 0, "Matematik");
        assertRow("rv_ac_sub_list_subjects", 1, "Fen Bilimleri");
        d.back();
        d.click("rl_btn_ac_book_detail_lecture");
        assertTrue(d.activity() instanceof LecturePageListActivity);
        // Row 1 is the second page, labelled "2.\nSayfa" across two lines.
        assertRow("rv_ac_lecture_pdf_list", 1, "2.\nSayfa");
        d.back();
        // Two backs: the lecture list, then book 101's detail, back to the library.
        d.back();

        d.click("rv_fr_library_book_list", 1); // owned, in a group
        assertEquals("Çözüm Yap", text("tv_ac_book_detail_main"));
        // the optical form with the camera allowed and storage refused asks for storage, then opens
        // the group for the form once storage is allowed
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With storage denied, the study button must request READ_EXTERNAL_STORAGE, and it must be
        // the first permission in the last request.
        d.click("rl_btn_ac_book_detail_study");
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(d.activity()).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        d.click("rl_btn_ac_book_detail_study");
        // After storage is granted, the same button opens the group with the optical-form flag set
        // in the intent.
        assertTrue(d.activity().getIntent().getBooleanExtra("isOpticalFormRequest", false));
        d.back();
        d.click("rl_btn_ac_book_detail_main"); // the main button opens the group for solving again
        assertTrue(d.activity() instanceof BookGroupActivity);
        // Group rows have the same text layout as library rows, ownership included.
        assertRow("rv_group_book", 0, "TYT Deneme 1", "YGS-LYS - Deneme Sınavı", "Aktif");
        assertRow("rv_group_book", 1, "TYT Deneme 2", "YGS-LYS - Deneme Sınavı", "Satın Al");
        d.click("rv_group_book", 0);
        assertTrue(d.activity() instanceof BookBranchActivity);
        assertRow("rv_ac_sub_list_subjects", 0, "Türkçe");
        assertRow("rv_ac_sub_list_subjects", 1, "Matematik");
    }

    /**
     * The in-app quiz has four questions. Question 1 is left blank, 2 gets D (key D), 3 gets A
     * (key A) and 4 gets B (key C), giving 2 correct, 1 wrong and 1 empty. The test then checks
     * the review, the solution videos, the branch progress and deleting the result.
     */
    @Test
    public void solvingInTheAppIsScoredReviewedWithVideosAndItsResultDeleted() {
        openBranchesOf101();
        assertEquals(0, ((ProgressBar) row("rv_ac_sub_list_subjects", 0).findViewById(R.id.progress_row_subject_list)).getProgress());
        d.click("rv_ac_sub_list_subjects", 0);
        assertRow("rv_ac_quizzes", 0, "[ ]", "Çarpanlar ve Katlar - Test 1");
        d.click("rv_ac_quizzes", 0);
        d.click("rl_btn_dialog_process_second");

        assertTrue(d.activity() instanceof AnswerInAppActivity);
        // The question number field sits next to " / 4", the total.
        assertEquals(" / 4", text("tv_total_question"));
        assertEquals("1", text("et_choose_question_number"));
        Drawable first = ((ImageView) d.find("iv_question_image")).getDrawable();
        assertNotNull(first);
        assertTrue(d.dump(), !d.dump().contains("btn_row_answer_e RelativeLayout")); // an 8th-class book: A to D
        // jump types into the number field and sends its editor action. An empty entry is refused
        // with its own toast.
        jump("");
        assertEquals("Boş değer girilemez. Lütfen soru numarası girin.", ShadowToast.getTextOfLatestToast());
        jump("9");
        assertEquals("Girilen değer toplam soru sayısından küçük ya da büyük olamaz.", ShadowToast.getTextOfLatestToast());
        // Reset so the next check sees a new toast. Otherwise the identical text left by jump("9")
        // would pass the check.
        ShadowToast.reset();
        jump("99999999999"); // too large for an int
        assertEquals("Girilen değer toplam soru sayısından küçük ya da büyük olamaz.", ShadowToast.getTextOfLatestToast());
        d.click("btn_row_answer_a");
        d.click("btn_row_answer_empty"); // question 1 cleared again
        jump("3");
        assertEquals("3", text("et_choose_question_number"));
        // Jumping loads another question image, so the drawable differs from question 1's.
        assertNotEquals(first, ((ImageView) d.find("iv_question_image")).getDrawable());
        d.click("btn_row_answer_a"); // key A
        d.click("rl_btn_previous_question");
        assertEquals("2", text("et_choose_question_number"));
        d.click("btn_row_answer_d"); // key D
        d.click("rl_btn_next_question");
        d.click("rl_btn_next_question");
        assertEquals("4", text("et_choose_question_number"));
        // The next button is gone on the last question.
        assertTrue(!d.dump().contains("rl_btn_next_question"));
        d.click("btn_row_answer_b"); // key C
        d.click("ll_btn_add_fav");
        assertEquals("Soru Favorilerinize Eklendi.", ShadowToast.getTextOfLatestToast());
        d.click("ll_btn_add_fav");
        // Adding the same question a second time is refused with "already in favourites".
        assertEquals("Bu soru zaten favorilerinde.", ShadowToast.getTextOfLatestToast());

        d.click("rl_btn_finish_quiz"); // every answer is sent, then the backend scores them
        assertTrue(d.dump(), d.activity() instanceof ResultCheckActivity);
        assertEquals("2 Doğru ", text("tv_result_correct_answer"));
        assertEquals("1 Yanlış ", text("tv_result_wrong_answer"));
        assertEquals("1 Boş ", text("tv_result_empty_answer"));
        d.click("rl_btn_ac_result_check_continue");

        assertTrue(d.activity() instanceof BookQuizActivity);
        assertRow("rv_ac_quizzes", 0, "[x]", "Çarpanlar ve Katlar - Test 1", "4 Soru 2 Doğru 1 Boş 1 Yanlış ");
        ImageView emoji = row("rv_ac_quizzes", 0).findViewById(R.id.iv_row_quiz_emoji);
        assertEquals(View.VISIBLE, emoji.getVisibility());
        assertEquals(d.baseUrl() + "files/emoji_6.png", Driver.imageRequested(emoji)); // 50 %: the sixth emoji

        d.click("rv_ac_quizzes", 0); // a solved test opens its review: the key against the answers
        assertTrue(d.activity() instanceof ResultCheckActivity);
        assertEquals("Cevap Anahtarı", text("tv_header_book_name"));
        // Review rows are zero-based, so row 1 is question 2.
        assertTrue(shows(row("rv_ac_result_check", 1), R.id.iv_thumbs_up_d)); // D given, D the key
        assertTrue(shows(row("rv_ac_result_check", 3), R.id.iv_thumbs_down_c)); // B given, C the key
        View empty = row("rv_ac_result_check", 0);
        // Row 0 (question 1) was left blank. Neither thumb is shown for B, its key.
        for (int id : new int[]{R.id.iv_thumbs_up_b, R.id.iv_thumbs_down_b}) assertTrue(!shows(empty, id));
        d.back();
        d.click("iv_row_quiz_play", 0); // the solution videos
        assertEquals("Soru Çözüm", text("tv_header_book_name"));
        assertRow("rv_ac_result_check", 3, "4", "İzle");
        d.click("rl_row_answer_video_btn", 0);
        assertEquals(d.baseUrl() + "videos/cozum_10011.mp4", shadowOf((VideoView) d.find("vv_ac_video")).getVideoURIString());
        for (int i = 0; i < 4; i++) d.back(); // video, videos, tests, branches
        d.click("rl_btn_ac_book_detail_main");
        // The branch progress now reads 50, which fits 2 correct out of 4 questions.
        assertEquals(50, ((ProgressBar) row("rv_ac_sub_list_subjects", 0).findViewById(R.id.progress_row_subject_list)).getProgress());

        d.click("rv_ac_sub_list_subjects", 0);
        // Deleting asks for confirmation in a dialog. Confirming closes the dialog and the test
        // becomes unchecked again.
        d.click("iv_btn_row_quiz_trash", 0);
        assertEquals("Test üzerinde yaptığınız tüm işlemleri temizlemek istiyor musunuz?", text("md_content"));
        d.click("md_buttonDefaultPositive");
        assertNull(d.openDialog());
        assertRow("rv_ac_quizzes", 0, "[ ]", "Çarpanlar ve Katlar - Test 1");
        d.back();
        d.back();
        d.click("rl_btn_ac_book_detail_main"); // the backend forgot the answers too
        assertEquals(0, ((ProgressBar) row("rv_ac_sub_list_subjects", 0).findViewById(R.id.progress_row_subject_list)).getProgress());
    }

    /**
     * The backend stops after one answer is given. Finishing then fails with the connection toast,
     * leaves no dialog open and keeps the quiz on question 1, still navigable.
     */
    @Test
    public void aFailedAnswerLeavesTheQuizOpen() {
        openBranchesOf101();
        d.click("rv_ac_sub_list_subjects", 0);
        d.click("rv_ac_quizzes", 0);
        d.click("rl_btn_dialog_process_second");
        d.click("btn_row_answer_b");
        d.backend().stop(); // the connection is lost
        d.click("rl_btn_finish_quiz");
        assertTrue(d.dump(), d.activity() instanceof AnswerInAppActivity);
        assertEquals("İnternet bağlantınızı kontrol ediniz.", ShadowToast.getTextOfLatestToast());
        assertNull(d.openDialog()); // the screen is not left blocked
        assertEquals("1", text("et_choose_question_number"));
        d.click("rl_btn_next_question"); // still on question 1, though 2 to 4 were sent as empty
        assertEquals("2", text("et_choose_question_number"));
    }

    /**
     * Only SAVE fails at first, with its own toast, and the quiz stays open. After the failing
     * context is removed, finishing again scores the answer given before the failure: 1 correct, 3
     * empty.
     */
    @Test
    public void aFailedSaveLeavesTheQuizOpenToFinishAgain() throws Exception {
        openBranchesOf101();
        d.click("rv_ac_sub_list_subjects", 0);
        d.click("rv_ac_quizzes", 0);
        d.click("rl_btn_dialog_process_second");
        d.click("btn_row_answer_b"); // key B
        HttpServer server = failing(SAVE);
        d.click("rl_btn_finish_quiz"); // every answer is stored, the save fails
        assertTrue(d.dump(), d.activity() instanceof AnswerInAppActivity);
        assertEquals("Bir hata oluştu.", ShadowToast.getTextOfLatestToast());
        assertNull(d.openDialog());
        // With the failing context gone, requests to SAVE are handled by the backend's own
        // contexts again.
        server.removeContext(SAVE);
        d.click("rl_btn_finish_quiz"); // sent again and saved once all are stored again
        assertTrue(d.dump(), d.activity() instanceof ResultCheckActivity);
        assertEquals("1 Doğru ", text("tv_result_correct_answer"));
        assertEquals("3 Boş ", text("tv_result_empty_answer"));
    }

    /** A short screen: the sheet's last rows are never shown. */
    @Test
    @Config(qualifiers = "w360dp-h240dp-xhdpi")
    public void aBubbleSheetSendsEveryRowAndShowsTheBackendsScore() {
        // At this height only 3 of the 5 sheet rows fit. Rows 3 and 4 are never shown before
        // sending, yet they must still be sent as empty answers.
        signUpOwning(102);
        d.click("rv_fr_library_book_list", 1);
        d.click("rl_btn_ac_book_detail_main");
        d.click("rv_group_book", 0);
        d.click("rv_ac_sub_list_subjects", 0); // Türkçe
        d.click("rv_ac_quizzes", 0);
        d.click("rl_btn_dialog_process_one");
        assertTrue(d.activity() instanceof AnswerDirectlyActivity);
        assertEquals(5, rows("rv_ac_direct_question_answer"));
        String screen = d.dump();
        // "btn_row_answer_e " is present, so this TYT sheet offers E, unlike book 101's A to D.
        assertTrue(screen, screen.contains("5 rows (3 on screen)") && screen.contains("btn_row_answer_e "));
        // Row 0 gets the right answer and row 1 a wrong one (C against D). The remaining three
        // stay empty, giving the 1, 1 and 3 checked below.
        d.click("btn_row_answer_b", 0); // key B
        d.click("btn_row_answer_c", 1); // key D
        list("rv_ac_direct_question_answer").setItemViewCacheSize(0); // rows that leave are reused at once, as in a long sheet
        d.scroll("rv_ac_direct_question_answer", 4); // rows 0 and 1 leave the screen
        for (int r = 2; r <= 4; r++) { // no row shows another's answer
            View other = row("rv_ac_direct_question_answer", r);
            assertTrue(!selected(other, R.id.btn_row_answer_b) && !selected(other, R.id.btn_row_answer_c));
        }
        d.scroll("rv_ac_direct_question_answer", 0); // and come back with their answers
        assertTrue(selected(row("rv_ac_direct_question_answer", 0), R.id.btn_row_answer_b));
        assertTrue(selected(row("rv_ac_direct_question_answer", 1), R.id.btn_row_answer_c));
        d.click("rl_btn_ac_direct_answer"); // the rows never on screen go as empty answers

        assertTrue(d.dump(), d.activity() instanceof ResultCheckActivity);
        assertEquals("1 Doğru ", text("tv_result_correct_answer"));
        assertEquals("1 Yanlış ", text("tv_result_wrong_answer"));
        assertEquals("3 Boş ", text("tv_result_empty_answer"));
        assertTrue(shows(row("rv_ac_result_check", 0), R.id.iv_thumbs_up_b));
        assertTrue(shows(row("rv_ac_result_check", 1), R.id.iv_thumbs_down_d));
        d.click("rl_btn_ac_result_check_continue");
        // The row summary gives the question count, then the correct, empty and wrong counts.
        assertRow("rv_ac_quizzes", 0, "[x]", "TYT Deneme 1 - Türkçe", "5 Soru 1 Doğru 3 Boş 1 Yanlış ");

        for (int i = 0; i < 4; i++) d.back(); // tests, branches, group, detail
        d.click("menu_tab_doctor"); // the home now treats the branch
        // Home lists Türkçe as a branch only now that the branch has an answer.
        assertRow("rv_branches", 0, "Türkçe");
        assertEquals("1", text("tv_ac_book_detail_correct"));
        assertEquals("3", text("tv_ac_book_detail_empty"));
    }

    /**
     * ANSWER fails first with one toast. Then, with ANSWER restored, SAVE fails with another. With
     * both restored the sheet is sent again and scores 1 correct.
     */
    @Test
    public void aFailedBubbleSheetSendSaysSoAndTheSheetCanBeSentAgain() throws Exception {
        signUpOwning(102);
        d.click("rv_fr_library_book_list", 1);
        d.click("rl_btn_ac_book_detail_main");
        d.click("rv_group_book", 0);
        d.click("rv_ac_sub_list_subjects", 0);
        d.click("rv_ac_quizzes", 0);
        d.click("rl_btn_dialog_process_one");
        d.click("btn_row_answer_b", 0); // key B
        // failing returns the backend's single server each time, so the removeContext calls later
        // in the test act on that server.
        HttpServer server = failing(ANSWER);
        d.click("rl_btn_ac_direct_answer");
        assertEquals("Bir Hata oluştu", ShadowToast.getTextOfLatestToast());
        server.removeContext(ANSWER);
        failing(SAVE);
        d.click("rl_btn_ac_direct_answer"); // every answer is stored, the save fails
        assertEquals("Test Sonuçlarınız Sisteme Gönderilirken Bir Hata Oluştu.", ShadowToast.getTextOfLatestToast());
        assertTrue(d.activity() instanceof AnswerDirectlyActivity);
        assertNull(d.openDialog());
        server.removeContext(SAVE);
        d.click("rl_btn_ac_direct_answer"); // sent again and saved once all are stored again
        assertTrue(d.dump(), d.activity() instanceof ResultCheckActivity);
        assertEquals("1 Doğru ", text("tv_result_correct_answer"));
    }

    /**
     * At 120 dp high the tests list shows one row, and with no view cache a row that leaves is
     * rebound at once. Scrolling to the lecture row and back gives rows 0 and 1 views that last
     * showed a lecture row. They must show the check box and not the lecture icon.
     */
    @Test
    public void aTestRowReusedFromALectureRowShowsItsCheckBox() {
        openBranchesOf101();
        // "+h120dp" changes only the height and keeps the other qualifiers.
        RuntimeEnvironment.setQualifiers("+h120dp"); // a short screen: the tests list shows one row
        d.click("rv_ac_sub_list_subjects", 0);
        list("rv_ac_quizzes").setItemViewCacheSize(0); // rows that leave are reused at once, as in a long list
        d.scroll("rv_ac_quizzes", 2);
        assertRow("rv_ac_quizzes", 2, "Üslü İfadeler - Konu Anlatımı");
        d.scroll("rv_ac_quizzes", 0);
        assertRow("rv_ac_quizzes", 0, "[ ]", "Çarpanlar ve Katlar - Test 1");
        assertRow("rv_ac_quizzes", 1, "[ ]", "Üslü İfadeler - Test 1");
        assertTrue(!shows(row("rv_ac_quizzes", 0), R.id.iv_row_quiz_tv) && !shows(row("rv_ac_quizzes", 1), R.id.iv_row_quiz_tv));
    }

    @Test
    public void lectureVideosAndPagesOpenAndAStudiedPageIsRecorded() {
        openBranchesOf101();
        d.click("rv_ac_sub_list_subjects", 0);
        assertRow("rv_ac_quizzes", 2, "Üslü İfadeler - Konu Anlatımı");
        d.click("rv_ac_quizzes", 2); // a lecture test lists its lecture videos
        assertTrue(d.activity() instanceof QuestionLectureActivity);
        assertRow("rv_ac_question_lecture_list", 0, "1", "Üslü İfadeler - Konu Anlatım Videosu");
        d.click("iv_btn_row_fav_play", 0);
        assertEquals(d.baseUrl() + "videos/konu_10031.mp4", shadowOf((VideoView) d.find("vv_ac_video")).getVideoURIString());
        d.back();
        // Four backs leave the video, the lecture video list, the tests and the branches, ending
        // on book 101's detail.
        d.back();
        d.back();
        d.back();

        d.click("rl_btn_ac_book_detail_lecture");
        d.click("rv_ac_lecture_pdf_list", 0); // an image page is downloaded and shown
        assertTrue(d.activity() instanceof LectureWebviewPdfActivity);
        assertNotNull(((ImageView) d.find("pv_image_work_viewer")).getDrawable());
        assertNull(d.openDialog());
        d.back();
        d.click("rv_ac_lecture_pdf_list", 1); // a PDF page opens in the WebView
        String screen = d.dump();
        // A PDF page is loaded in the WebView through a viewer address that wraps the file's URL,
        // and the dump records the loaded address.
        assertTrue(screen, screen.contains("outside the app: page loaded https://docs.google.com/viewer?url=" + d.baseUrl() + "files/konu_101_s2.pdf"));
        assertTrue(screen, screen.contains("wb_pdf_viewer WebView"));
        assertNull(d.openDialog());
        d.back();
        d.back();
        d.back();
        d.click("rv_fr_library_book_list", 0);
        // Opening the image page counted as one studied page for book 101.
        assertEquals("1", text("tv_ac_book_detail_lectured"));
        d.back();
        d.click("menu_tab_doctor");
        assertEquals("1", text("tv_ac_book_detail_lectured")); // studied pages, not wrong answers
    }

    // ------------------------------------------------------------------ helpers

    /** Signs up through Session; then test code alone marks the books owned (the backend never does). */
    private void signUpOwning(int... books) {
        // me is set here, before own uses its guid.
        me = Session.start(d);
        own(books);
    }

    private void own(int... books) {
        // Each key is "guid:bookId", so ownership is per user and per book.
        for (int b : books) d.backend().ownedBooks.add(me.getGuId() + ":" + b);
    }

    /**
     * Book 101 is row 0 of the library. The assert guards the screen that every caller continues
     * from.
     */
    private void openBranchesOf101() {
        signUpOwning(101);
        d.click("rv_fr_library_book_list", 0);
        d.click("rl_btn_ac_book_detail_main");
        assertTrue(d.activity() instanceof BookBranchActivity);
    }

    /** Until its context is removed, the backend answers this path with a server error (a test-only handler). */
    private HttpServer failing(String path) throws ReflectiveOperationException {
        // The backend's HttpServer is read from its private "server" field by reflection.
        java.lang.reflect.Field f = backend.Backend.class.getDeclaredField("server");
        f.setAccessible(true);
        HttpServer server = (HttpServer) f.get(d.backend());
        // HttpServer sends a request to the context with the longest matching path, so this
        // context takes the path's requests while it exists. createContext throws
        // IllegalArgumentException for a path that already has one, so removeContext must come
        // before failing the same path again.
        server.createContext(path, ex -> {
            // A length of -1 sends the 500 with no body. close ends the exchange.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        return server;
    }

    private void jump(String number) {
        d.type("et_choose_question_number", number);
        d.go("et_choose_question_number");
    }

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    private RecyclerView list(String id) {
        Activity a = d.activity();
        // The id name is resolved at run time in the current activity's package. Tests can
        // therefore name lists by string, as they appear in the dump.
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    private int rows(String listId) {
        RecyclerView rv = list(listId);
        // A missing list, or one without an adapter, counts as zero rows.
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The row's view, scrolled to as a user would. */
    private View row(String listId, int row) {
        RecyclerView rv = list(listId);
        // Off-screen rows have no view holder. The list is scrolled to the row once and settled
        // before asking again.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(row);
        if (h == null) {
            rv.scrollToPosition(row);
            d.settle();
            h = rv.findViewHolderForAdapterPosition(row);
        }
        assertNotNull(listId + " row " + row, h);
        return h.itemView;
    }

    /** The row's visible texts in order (a check box as "[x]" or "[ ]") start with these. */
    private void assertRow(String listId, int row, String... texts) {
        java.util.List<String> seen = new java.util.ArrayList<>();
        collect(row(listId, row), seen);
        // Only the leading texts are compared, so a row may show more texts than the caller lists.
        assertTrue(listId + " row " + row + ": " + seen, seen.size() >= texts.length);
        assertEquals(java.util.Arrays.asList(texts), seen.subList(0, texts.length));
    }

    private static void collect(View v, java.util.List<String> out) {
        // Views that are GONE or INVISIBLE are skipped together with their children.
        if (v.getVisibility() != View.VISIBLE) return;
        // CompoundButton extends TextView, so it is tested first. Otherwise its label would be
        // recorded instead of its "[x]" or "[ ]" state.
        if (v instanceof android.widget.CompoundButton) out.add(((android.widget.CompoundButton) v).isChecked() ? "[x]" : "[ ]");
        else if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private static boolean selected(View row, int id) {
        // A selected answer is recognised by its background drawable's resource, which
        // Robolectric's shadow records.
        return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId() == R.drawable.studentselectedanswer;
    }

    private static boolean shows(View row, int id) {
        // A row that lacks the view counts as not showing it.
        View v = row.findViewById(id);
        return v != null && v.getVisibility() == View.VISIBLE;
    }
}
