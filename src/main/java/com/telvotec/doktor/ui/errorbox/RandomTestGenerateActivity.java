/*
 * Lets the user choose how many random questions to draw from one branch's error box. It reads the
 * branch code, name and total count from the launching Intent. The generate button sends the
 * branch code, the user's guid and the entered count to GenerateTestPresenter. On success it hands
 * the questions to AnswerInAppActivity through the static fields and finishes; on failure it shows
 * the message.
 */
package com.telvotec.doktor.ui.errorbox;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvotec.doktor.R;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.Question;
import com.telvotec.doktor.presenter.GenerateTestPresenter;
import com.telvotec.doktor.presenter.view.IGenerateTest;
import com.telvotec.doktor.ui.library.book.AnswerInAppActivity;
import com.telvotec.doktor.utils.HeaderType;
import com.telvotec.doktor.utils.ProgressDialogHelper;
import com.telvotec.doktor.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

public class RandomTestGenerateActivity extends BaseActivity implements IGenerateTest.View {
    /**
     * Both are set just before AnswerInAppActivity is started; nothing in this class resets them,
     * so they keep the last test's values afterwards.
     */
    public static Boolean isCameForRandomTest;
    public static ArrayList<Question> questions;
    @BindView(R.id.tv_ac_random_quiz_branch_name)
    TextView tvAcRandomQuizBranchName;
    @BindView(R.id.tv_ac_random_quiz_total_count)
    TextView tvAcRandomQuizTotalCount;
    @BindView(R.id.et_ac_random_quiz_count)
    EditText etAcRandomQuizCount;

    Integer totalCount;
    Integer questionCount;
    String branchCode, branchName;
    String questionCountHolder;
    GenerateTestPresenter presenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_random_quiz_generate;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        branchCode = getIntent().getStringExtra("branchCode");
        branchName = getIntent().getStringExtra("branchName");
        // A missing totalQuestion extra is shown as 0.
        totalCount = getIntent().getIntExtra("totalQuestion", 0);
        if (presenter == null)
            presenter = new GenerateTestPresenter(this);
        tvAcRandomQuizBranchName.setText(branchName);
        tvAcRandomQuizTotalCount.setText("Toplam\n" + totalCount + " Soru ");
        headerControl("Hata Kutusu Test Oluşturma", null, HeaderType.WITH_BACK_BTN);
    }

    @Override
    protected void onDestroy() {
        ProgressDialogHelper.dismiss();
        super.onDestroy();
    }

    @Override
    public void onGenerateRandomTestSuccess(ArrayList<Question> questions) {
        // The dismissal is skipped once the activity is finishing; onDestroy dismisses the dialog
        // in that case.
        if (!isFinishing())
            ProgressDialogHelper.dismiss();
        Intent intent = new Intent(RandomTestGenerateActivity.this, AnswerInAppActivity.class);
        isCameForRandomTest = true;
        RandomTestGenerateActivity.questions = questions;
        startActivity(intent);
        // finish removes this screen, so going back from the test skips past it.
        finish();
    }

    @Override
    public void onGenerateRandomTestFailure(String message) {
        if (!isFinishing())
            ProgressDialogHelper.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.rl_btn_ac_random_quiz_generate)
    public void onViewClicked() {
        HashMap<String, Object> map = new HashMap<>();
        questionCountHolder = etAcRandomQuizCount.getText().toString().trim();
        // Empty input, exactly "0" or a number too large for an int gets a toast and sends no
        // request. For example, "12" shows the dialog, parses to 12 and is sent as
        // secilenSoruSayisi with the branch code and guid.
        if (!questionCountHolder.isEmpty() && !questionCountHolder.equalsIgnoreCase("0")) {
            ProgressDialogHelper.showCircularProgressDialog(RandomTestGenerateActivity.this);
            try {
                questionCount = Integer.parseInt(questionCountHolder);
            } catch (NumberFormatException e) {
                ProgressDialogHelper.dismiss();
                Toast.makeText(RandomTestGenerateActivity.this, "Lütfen geçerli bir sayı gir.", Toast.LENGTH_SHORT).show();
                return;
            }
            map.put("bransKod", branchCode);
            map.put("guid", Utilities.getMe().getGuId());
            map.put("secilenSoruSayisi", questionCount);
            presenter.generateRandomTest(map);
        } else
            Toast.makeText(RandomTestGenerateActivity.this, "Lütfen geçerli bir sayı gir.", Toast.LENGTH_SHORT).show();

    }
}
