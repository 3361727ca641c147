package com.telvotec.doktor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.telvotec.doktor.ui.doctor.DoctorBranchDetailActivity;
import com.telvotec.doktor.ui.errorbox.RandomTestGenerateActivity;
import com.telvotec.doktor.ui.errorbox.SubjectAnalysisActivity;
import com.telvotec.doktor.ui.errorbox.SubjectAnalysisWithBranchActivity;
import com.telvotec.doktor.ui.fav.FavListActivity;
import com.telvotec.doktor.ui.library.book.AnswerInAppActivity;
import com.telvotec.doktor.ui.library.book.ResultCheckActivity;
import com.telvotec.doktor.utils.Utilities;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

/**
 * The error box, its random test, the subject analysis, the doctor analysis of a branch and the
 * favourites, as a signed-up user reaches them. The backend computes all of them from the answers
 * the user gave, so each test first solves a test of the book "8. Sınıf Matematik ve Fen Soru
 * Bankası" (owned by test code only) in the app. Keys: Matematik test 1 B D A C, test 2 A C C B;
 * Fen Bilimleri test 1 C A D B.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyLoad.ON)
public class ErrorBoxJobsTest {

    private static final String INTERNET = "İnternet bağlantınızı kontrol ediniz.";
    private final Driver d = new Driver();

    @After
    public void stop() {
        d.stop();
    }

    @Test
    public void errorBoxListsWrongAndEmptyPerBranchAndOpensItsRandomTest() {
        start();
        solve(0, 0, "AD--");   // Matematik: 1 wrong, 1 right, 2 empty
        solve(1, 0, "BAD-");   // Fen Bilimleri: 1 wrong, 2 right, 1 empty

        d.click("menu_tab_error");
        assertEquals(image("brans_mat.png") + "\"Matematik\" | \"1 Yanlış \" | \"2 Boş \"", row("rv_fr_box_error_boxes", 0));
        assertEquals(image("brans_fen.png") + "\"Fen Bilimleri\" | \"1 Yanlış \" | \"1 Boş \"", row("rv_fr_box_error_boxes", 1));
        assertEquals("5", text("tv_error_box_count"));

        d.click("rv_fr_box_error_boxes", 1);
        assertTrue(d.activity() instanceof RandomTestGenerateActivity);
        assertEquals("Fen Bilimleri", text("tv_ac_random_quiz_branch_name"));
        assertEquals("Toplam\n2 Soru ", text("tv_ac_random_quiz_total_count"));

        // More than the box holds draws only the branch's wrong and empty questions: not the right
        // ones, not Matematik's.
        d.type("et_ac_random_quiz_count", "9");
        d.click("rl_btn_ac_random_quiz_generate");
        assertTrue(d.dump(), d.activity() instanceof AnswerInAppActivity);
        assertEquals(" / 2", text("tv_total_question"));
    }

    @Test
    public void randomTestDrawsTheCountAndItsAnswersGoBackToTheErrorBox() {
        start();
        solve(0, 0, "AAAA");   // Matematik: questions 1, 2 and 4 wrong, 3 right
        d.click("menu_tab_error");
        assertEquals(image("brans_mat.png") + "\"Matematik\" | \"3 Yanlış \" | \"0 Boş \"", row("rv_fr_box_error_boxes", 0));
        d.click("rv_fr_box_error_boxes", 0);

        d.click("rl_btn_ac_random_quiz_generate");
        assertEquals("Lütfen geçerli bir sayı gir.", ShadowToast.getTextOfLatestToast());
        d.type("et_ac_random_quiz_count", "0");
        d.click("rl_btn_ac_random_quiz_generate");
        assertEquals("Lütfen geçerli bir sayı gir.", ShadowToast.getTextOfLatestToast());
        assertTrue(d.activity() instanceof RandomTestGenerateActivity);

        d.type("et_ac_random_quiz_count", "2");
        d.click("rl_btn_ac_random_quiz_generate");
        assertTrue(d.dump(), d.activity() instanceof AnswerInAppActivity);
        assertEquals(" / 2", text("tv_total_question"));

        // Finished with nothing marked: both drawn questions are sent as empty and the random test
        // is saved; its result screen hides the counts.
        d.click("rl_btn_finish_quiz");
        assertTrue(d.dump(), d.activity() instanceof ResultCheckActivity);
        assertEquals(View.GONE, d.activity().findViewById(R.id.tv_result_correct_answer).getVisibility());
        assertEquals(2, count("rv_ac_result_check"));
        d.click("rl_btn_ac_result_check_continue");
        assertTrue(d.dump(), d.activity() instanceof MainActivity);

        d.click("menu_tab_error");
        assertEquals(image("brans_mat.png") + "\"Matematik\" | \"1 Yanlış \" | \"2 Boş \"", row("rv_fr_box_error_boxes", 0));
    }

    @Test
    public void subjectAnalysisShowsEachBranchThenEachSubjectOfIt() {
        start();
        solve(0, 0, "AD--");   // Çarpanlar ve Katlar: 1 right, 1 wrong, 2 empty
        solve(0, 1, "ACB-");   // Üslü İfadeler: 2 right, 1 wrong, 1 empty

        d.click("menu_tab_error");
        d.click("rl_btn_fr_box_subject_analysis");
        assertTrue(d.activity() instanceof SubjectAnalysisActivity);
        assertEquals("\"Matematik\" | \"8 Soru \"", row("rv_ac_sub_analysis_list", 0));
        assertEquals(1, count("rv_ac_sub_analysis_list"));

        d.click("rv_ac_sub_analysis_list", 0);
        assertTrue(d.activity() instanceof SubjectAnalysisWithBranchActivity);
        // subject | total | correct | wrong | empty | net | percent
        assertEquals("\"Çarpanlar ve Katlar\" | \"4\" | \"1\" | \"1\" | \"2\" | \"0.75\" | \"25.0\"",
                row("rv_subject_analysis_with_branch", 0));
        assertEquals("\"Üslü İfadeler\" | \"4\" | \"2\" | \"1\" | \"1\" | \"1.75\" | \"50.0\"",
                row("rv_subject_analysis_with_branch", 1));
    }

    @Test
    public void doctorAnalysisShowsWeakSubjectsWithLockedItemsOrNothingFound() {
        start();
        solve(0, 0, "AD--");   // Matematik: Çarpanlar ve Katlar is weak
        solve(1, 0, "CADB");   // Fen Bilimleri: all right

        d.click("menu_tab_doctor");
        assertEquals(image("brans_mat.png") + "\"Matematik\"", row("rv_branches", 0));
        assertEquals(image("brans_fen.png") + "\"Fen Bilimleri\"", row("rv_branches", 1));

        d.click("rv_branches", 0);
        assertTrue(d.activity() instanceof DoctorBranchDetailActivity);
        assertEquals(3, count("rv_doctor_branch_analysis"));
        assertEquals("\"Çarpanlar ve Katlar\"", row("rv_doctor_branch_analysis", 0));
        assertEquals("\"Çarpanlar ve Katlar - Konu Tekrarı\"", row("rv_doctor_branch_analysis", 1));
        assertEquals("\"EBOB ve EKOK - Soru Çözümü\"", row("rv_doctor_branch_analysis", 2));
        assertEquals(View.GONE, d.activity().findViewById(R.id.tv_doctor_not_found_analysis).getVisibility());

        // No entitlement is granted: the item offers the purchase, whose button opens the
        // membership page outside the app.
        d.click("ll_row_doctor_play_area", 1);
        assertEquals("Bu içeriğe erişebilmeniz için Örnek Okul Sınıf Anahtarına sahip olmanız gerekir.", text("md_content"));
        d.click("md_buttonDefaultPositive");
        String screen = d.dump();
        assertTrue(screen, screen.contains("outside the app: android.intent.action.VIEW https://www.learning-portal.example/UyelikPaketleri"));
        assertTrue(d.activity() instanceof DoctorBranchDetailActivity);

        d.back();
        d.click("rv_branches", 1);
        assertTrue(d.activity() instanceof DoctorBranchDetailActivity);
        assertEquals(View.VISIBLE, d.find("tv_doctor_not_found_analysis").getVisibility());
        assertEquals(0, count("rv_doctor_branch_analysis"));
    }

    @Test
    public void favouritesAddedWhileSolvingPlayAndAreRemovedAfterTheConfirm() {
        start();
        solve(0, 0, "AD--", 0, 1);   // questions 1 and 2 added to the favourites

        d.click("menu_tab_doctor");
        d.click("ll_btn_add_fav");
        assertTrue(d.activity() instanceof FavListActivity);
        assertEquals("\"Çarpanlar ve Katlar - Test 1 - 1. Soru\" | \"8. Sınıf Matematik ve Fen Soru Bankası\" | \"Çarpanlar ve Katlar\"",
                row("rv_ac_fav_list", 0));
        assertEquals(2, count("rv_ac_fav_list"));

        d.click("iv_btn_row_fav_play", 0);
        assertTrue(d.activity() instanceof VideoActivity);
        assertEquals(d.baseUrl() + "videos/cozum_10011.mp4", d.activity().getIntent().getStringExtra("videoUrl"));
        d.back();

        d.click("iv_fav_list_trash_btn", 1);
        assertEquals("Favori Listenizden Kaldırmak İstiyor Musunuz?", text("md_content"));
        d.click("md_buttonDefaultPositive");
        assertEquals(1, count("rv_ac_fav_list"));
        assertTrue(row("rv_ac_fav_list", 0).startsWith("\"Çarpanlar ve Katlar - Test 1 - 1. Soru\""));
        assertNull(d.openDialog());

        // Opened again, the list comes from the backend: the other one is left; removing it leaves
        // none.
        d.back();
        d.click("ll_btn_add_fav");
        assertEquals(1, count("rv_ac_fav_list"));
        assertTrue(row("rv_ac_fav_list", 0).startsWith("\"Çarpanlar ve Katlar - Test 1 - 1. Soru\""));
        d.click("iv_fav_list_trash_btn", 0);
        d.click("md_buttonDefaultPositive");
        d.back();
        d.click("ll_btn_add_fav");
        assertEquals("Favori soru bulunamadı", text("tv_ac_fav_not_found"));
    }

    @Test
    public void withTheBackendGoneRandomTestAndSubjectAnalysisSaySoAndDoNotBlock() {
        start();
        solve(0, 0, "AD--");
        d.click("menu_tab_error");
        d.click("rv_fr_box_error_boxes", 0);
        d.backend().stop();

        d.type("et_ac_random_quiz_count", "2");
        d.click("rl_btn_ac_random_quiz_generate");
        assertEquals(INTERNET, ShadowToast.getTextOfLatestToast());
        assertTrue(d.activity() instanceof RandomTestGenerateActivity);
        assertNull(d.openDialog());

        d.back();
        d.click("rl_btn_fr_box_subject_analysis");
        assertTrue(d.activity() instanceof SubjectAnalysisActivity);
        assertEquals(INTERNET, ShadowToast.getTextOfLatestToast());
        assertNull(d.openDialog());
        d.back();
        assertTrue(d.activity() instanceof MainActivity);
    }

    // ------------------------------------------------------------------ helpers

    /** Signed up, on the main screen, owning the book (as only test code may grant it). */
    private void start() {
        Session.start(d);
        d.backend().ownedBooks.add(Utilities.getMe().getGuId() + ":101");
    }

    /**
     * From the main screen's library: the book, branch row, quiz row, "in the app"; one mark per
     * question ('-' leaves it empty), the favourite button on the given questions; finish and back
     * to the main screen.
     */
    private void solve(int branch, int quiz, String marks, int... favourites) {
        d.click("rv_fr_library_book_list", 0);
        d.click("rl_btn_ac_book_detail_main");
        d.click("rv_ac_sub_list_subjects", branch);
        d.click("rv_ac_quizzes", quiz);
        d.click("rl_btn_dialog_process_second");
        for (int q = 0; q < marks.length(); q++) {
            if (q > 0) d.click("rl_btn_next_question");
            char m = marks.charAt(q);
            if (m != '-') d.click("btn_row_answer_" + Character.toLowerCase(m));
            for (int f : favourites) if (f == q) d.click("ll_btn_add_fav");
        }
        d.click("rl_btn_finish_quiz");
        assertTrue(d.dump(), d.activity() instanceof ResultCheckActivity);
        d.click("rl_btn_ac_result_check_continue");
        for (int i = 0; i < 3; i++) d.back();
        assertTrue(d.dump(), d.activity() instanceof MainActivity);
    }

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    /** How dump() shows, before a row's texts, the image the row asked the image loader for. */
    private String image(String file) {
        return "image \"" + d.baseUrl() + "files/" + file + "\" | ";
    }

    /** The texts of a row of a list, as dump() shows them. */
    private String row(String list, int i) {
        boolean in = false;
        for (String line : d.dump().split("\n")) {
            String l = line.trim();
            if (l.startsWith(list + " ")) in = true;
            else if (in && l.startsWith("[" + i + "] ")) return l.substring(("[" + i + "] ").length());
            else if (in && !l.startsWith("[")) break;
        }
        throw new AssertionError("no row " + i + " of " + list + " on screen:\n" + d.dump());
    }

    private int count(String list) {
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) d.find(list);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }
}
