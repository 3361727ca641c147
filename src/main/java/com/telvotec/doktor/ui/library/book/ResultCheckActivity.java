/*
 * Shows an answer key for a finished test and fills one RecyclerView with the questions and, where
 * known, the student's answers. In onCreate the first true flag among the intent extras picks the
 * path. Fixed-test, test-video and optical paths fetch questions through getQuestions. The exam
 * path fetches an answer key per section and builds one combined list through
 * extractStudentAndAllAnswers, which also tallies correct, wrong and empty counts into shared
 * fields. The default path takes the questions and an AnswerResult straight from the intent, and
 * the continue button uses the same flags to decide where to go next.
 */
package com.telvotec.doktor.ui.library.book;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvotec.doktor.MainActivity;
import com.telvotec.doktor.R;
import com.telvotec.doktor.TelvotecApp;
import com.telvotec.doktor.adapter.AnswerListDirectlyAdapter;
import com.telvotec.doktor.adapter.GridAutofitLayoutManager;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.AnswerResult;
import com.telvotec.doktor.model.HeaderHolder;
import com.telvotec.doktor.model.Question;
import com.telvotec.doktor.model.Quiz;
import com.telvotec.doktor.model.response.QuestionResponse;
import com.telvotec.doktor.model.response.QuizResponse;
import com.telvotec.doktor.utils.HeaderType;
import com.telvotec.doktor.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultCheckActivity extends BaseActivity {

    @BindView(R.id.tv_header_book_name)
    TextView tvHeaderBookName;
    @BindView(R.id.rv_ac_result_check)
    RecyclerView rvAcResultCheck;
    @BindView(R.id.tv_result_correct_answer)
    TextView tvResultCorrectAnswer;
    @BindView(R.id.tv_result_wrong_answer)
    TextView tvResultWrongAnswer;
    @BindView(R.id.tv_result_empty_answer)
    TextView tvResultEmptyAnswer;
    @BindView(R.id.rl_btn_ac_result_check_continue)
    RelativeLayout rlBtnAcResultCheckContinue;
    AnswerListDirectlyAdapter adapter;
    AnswerResult answerResult;
    ArrayList<Question> questions;
    Integer publishId;
    /**
     * Only the default branch of onCreate reads this flag from the intent, so it stays false on
     * every fetch path.
     */
    Boolean isCameForRandomTest=false;
    Boolean isCameFromFixedTest=false;
    Boolean isCameFromOptical=false;
    Boolean isCameFromExam=false;
    Boolean isCameTestVideo=false;
    ArrayList<Quiz> quizzes;
    /**
     * Built up by the exam callback as one character per answer, with an "X" before each section,
     * and then read by index in extractStudentAndAllAnswers.
     */
    String realAnswerStrings="";
    String studentAnswerString="";
    int totalQuestionCount=0;
    /**
     * Tallies start at zero and only answerControls raises them, and nothing in this class resets
     * them. headerCountHolder is the running start index of the next section in the combined list.
     */
    int wrongHolder=0,correctHolder=0,emptyHolder=0,headerCountHolder=0;
    String opticalFormBookType="";
    HeaderHolder headerHolder;
    ArrayList<HeaderHolder> headerHolderArrayList;
    @Override
    protected int getLayout() {
        return R.layout.activity_result_check;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        isCameTestVideo=intent.getBooleanExtra("isCameTestVideo",false);
        isCameFromFixedTest=intent.getBooleanExtra("isCameFromFixedTest",false);
        isCameFromOptical=intent.getBooleanExtra("isCameFromOptical",false);
        isCameFromExam=intent.getBooleanExtra("isCameFromExam",false);
        // The order of these checks matters, because the first true flag wins; the test-video path
        // reuses the fixed-test fetch and only changes the layout once the response arrives.
        if (isCameFromFixedTest)getStudentResultFromFixed();
        else if (isCameFromOptical) getStudentResultFromOptical();
        else if(isCameFromExam) getStudentResultFromOpticalExam();
        else if(isCameTestVideo) getStudentResultFromFixed();
        else {
            // Only this path sets questions, answerResult and publishId, and publishId falls back
            // to 0 when the extra is absent.
            questions=intent.getParcelableArrayListExtra("questionHolder");
            answerResult=intent.getParcelableExtra("answerResult");
            publishId=intent.getIntExtra("publishId",0);
            isCameForRandomTest=intent.getBooleanExtra("isCameForRandomTest",false);
            adapter=new AnswerListDirectlyAdapter(this,questions,null,false,null,null,null,isCameTestVideo);
            rvAcResultCheck.setAdapter(adapter);
        }
        if(isCameTestVideo)headerControl("Soru Çözüm",null,HeaderType.JUST_HEADING);
        else headerControl("Cevap Anahtarı",null,HeaderType.JUST_HEADING);
        //Etiket Ayarları
        uiSet();
    }
    /**
     * The random-test flag hides all three count labels. Otherwise the labels are filled from
     * answerResult only when the intent supplied one, which only the default path does.
     */
    private void uiSet(){
        // The flag is a boxed Boolean, so it is null-checked before it is unboxed.
        if (isCameForRandomTest!=null&&isCameForRandomTest){
            tvResultCorrectAnswer.setVisibility(View.GONE);
            tvResultWrongAnswer.setVisibility(View.GONE);
            tvResultEmptyAnswer.setVisibility(View.GONE);
        }
        else {
            if (answerResult!=null){
                tvResultCorrectAnswer.setText(answerResult.getCorrect().toString()+" Doğru ");
                tvResultWrongAnswer.setText(answerResult.getWrong().toString()+" Yanlış ");
                tvResultEmptyAnswer.setText(answerResult.getEmpty().toString()+" Boş ");
            }
        }
    }

    /**
     * Wired up by ResultCheckActivity_ViewBinding through its click listener on the continue
     * layout.
     */
    @OnClick(R.id.rl_btn_ac_result_check_continue)
    void continueToQuizzes(){
        if (isCameForRandomTest!=null&&isCameForRandomTest){
            // A random test returns to MainActivity and closes this screen, instead of going back
            // through the stack.
            Intent intent=new Intent(this,MainActivity.class);
            startActivity(intent);
            finish();
        }else if (isCameFromFixedTest)
        {
            // The fixed, optical, exam and test-video paths all go back and then finish.
            onBackPressed();
            finish();
        }
        else if (isCameFromOptical)
        {
            onBackPressed();
            finish();
        }
        else if(isCameFromExam)
        {
            onBackPressed();
            finish();
        }
        else if(isCameTestVideo)
        {
            onBackPressed();
            finish();
        }
        else {
            // The default path opens BookQuizActivity with publishId sent as a String and the
            // branch of the first question, so questions must be non-null and non-empty here.
            Intent intent=new Intent(this,BookQuizActivity.class);
            intent.putExtra("publishId",publishId.toString());
            intent.putExtra("branchCode",questions.get(0).getBranch());
            startActivity(intent);
            this.finish();
        }
    }
    private void getStudentResultFromFixed() {
        // The fields are added only when Utilities.getMe() is non-null; otherwise an empty map is
        // sent.
        HashMap<String,Object> bodyMap= new HashMap<>();
        if (Utilities.getMe()!=null) {
            bodyMap.put("testID",getIntent().getStringExtra("quizId"));
            bodyMap.put("isSoruImage",false);
            bodyMap.put("guid", Utilities.getMe().getGuId());
        }
        // The request runs asynchronously, so the list stays empty until onResponse sets an
        // adapter.
        TelvotecApp.getInstance().getServiceInterface().getQuestions(bodyMap).enqueue(new Callback<QuestionResponse>() {
            @Override
            public void onResponse(Call<QuestionResponse> call, Response<QuestionResponse> response) {
                // A null body, a non-success status code and a false or null status flag all end
                // in the same toast.
                if (response.body()!=null){
                    if (response.isSuccessful()){
                        if (response.body().getStatus()!=null && response.body().getStatus()){
                            adapter=new AnswerListDirectlyAdapter(ResultCheckActivity.this, response.body().getQuestions(),null,false,null,null,null,isCameTestVideo);
                            if(isCameTestVideo)
                            {
                                // Only the test-video path swaps in GridAutofitLayoutManager, with
                                // 200 passed as its column width argument.
                                int columnWidth = 200;
                                GridAutofitLayoutManager layoutManager = new GridAutofitLayoutManager(getApplicationContext(), columnWidth);
                                rvAcResultCheck.setLayoutManager(layoutManager);
                            }
                            rvAcResultCheck.setAdapter(adapter);
                        }
                        else{
                            Toast.makeText(ResultCheckActivity.this, "Sonuçlara ulaşılırken hata oluştu", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(ResultCheckActivity.this, "Sonuçlara ulaşılırken hata oluştu", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(ResultCheckActivity.this, "Sonuçlara ulaşılırken hata oluştu", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<QuestionResponse> call, Throwable t) {
                Toast.makeText(ResultCheckActivity.this, "Sunucu Hatası", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void getStudentResultFromOptical() {
        HashMap<String,Object> bodyMap= new HashMap<>();
        // Read before the request, and the callback then takes one character per question, in
        // order.
        studentAnswerString=getIntent().getStringExtra("studentAnswerString");
        if (Utilities.getMe()!=null) {
            bodyMap.put("testID",getIntent().getStringExtra("quizId"));
            bodyMap.put("isSoruImage",false);
            bodyMap.put("guid", Utilities.getMe().getGuId());

        }
        TelvotecApp.getInstance().getServiceInterface().getQuestions(bodyMap).enqueue(new Callback<QuestionResponse>() {
            @Override
            public void onResponse(Call<QuestionResponse> call, Response<QuestionResponse> response) {
                if (response.body()!=null){
                    if (response.isSuccessful()){
                        if (response.body().getStatus()!=null && response.body().getStatus()){
                            ArrayList<Question> questExam = response.body().getQuestions();
                            // Question i gets the character at index i, so the string must be at
                            // least as long as the returned list.
                            for(int i=0;i<questExam.size();i++)
                            {
                                String studentAnswer = Character.toString(studentAnswerString.charAt(i));
                                questExam.get(i).setStudentAnswer(studentAnswer);
                            }
                            adapter=new AnswerListDirectlyAdapter(ResultCheckActivity.this, questExam,null,false,null,null,null,isCameTestVideo);
                            rvAcResultCheck.setAdapter(adapter);
                        }
                        else{
                            Toast.makeText(ResultCheckActivity.this, "Sonuçlara ulaşılırken hata oluştu", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(ResultCheckActivity.this, "Sonuçlara ulaşılırken hata oluştu", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(ResultCheckActivity.this, "Sonuçlara ulaşılırken hata oluştu", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<QuestionResponse> call, Throwable t) {
                Toast.makeText(ResultCheckActivity.this, "Sunucu Hatası", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void getStudentResultFromOpticalExam(){
        HashMap<String, Object> bodyMap = new HashMap<>();
        // Recreated on each call, so headers from an earlier load are not carried over.
        headerHolderArrayList=new ArrayList<>();
        studentAnswerString=getIntent().getStringExtra("studentAnswerString");
        opticalFormBookType=getIntent().getStringExtra("opticalFormGroup");
        // On this path the publishId extra is read as a String, while the default path reads it as
        // an int.
        String publishID=getIntent().getStringExtra("publishId");
        if (Utilities.getMe() != null) {
            bodyMap.put("yayinid", publishID);
            bodyMap.put("guid", Utilities.getMe().getGuId());
        }
        TelvotecApp.getInstance().getServiceInterface().getExamAnswerKey(bodyMap).enqueue(new Callback<QuizResponse>() {
            @Override
            public void onResponse(Call<QuizResponse> call, Response<QuizResponse> response) {
                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() != null && response.body().getStatus()) {
                            // Stored in a field so that extractStudentAndAllAnswers can compute
                            // the total slot count.
                            quizzes=response.body().getQuizArrayList();
                            for (int i=0; i<response.body().getQuizArrayList().size(); i++){
                                // each quiz section starts with an "X" marker before its answers
                                realAnswerStrings+="X";
                                // Book type "A", in any case, picks keyA; any other value picks
                                // keyB.
                                if(opticalFormBookType.equalsIgnoreCase("A"))
                                {
                                    for(int k=0; k<response.body().getQuizArrayList().get(i).getKeyA().size(); k++)
                                    {
                                        realAnswerStrings+=response.body().getQuizArrayList().get(i).getKeyA().get(k).getAnswer();
                                    }
                                }
                                else
                                {
                                    for(int k=0; k<response.body().getQuizArrayList().get(i).getKeyB().size(); k++)
                                    {
                                        realAnswerStrings+=response.body().getQuizArrayList().get(i).getKeyB().get(k).getAnswer();
                                    }
                                }
                                // Each section header records where its marker sits in the
                                // combined list. For two sections of 3 and 2 questions the first
                                // header gets 0 and the holder becomes 4, then the second gets 4
                                // and the holder becomes 7.
                                headerHolder=new HeaderHolder();
                                headerHolder.setHeaderName(response.body().getQuizArrayList().get(i).getQuizName());
                                headerHolder.setHeaderCount(headerCountHolder);
                                headerCountHolder+=1+response.body().getQuizArrayList().get(i).getQuizQuestionCount();
                                headerHolderArrayList.add(headerHolder);
                            }
                            // Called only after every section has been appended, because it reads
                            // realAnswerStrings by index.
                            extractStudentAndAllAnswers();
                        } else {
                            Toast.makeText(ResultCheckActivity.this, "Sonuçlara ulaşılırken hata oluştu", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ResultCheckActivity.this, "Sonuçlara ulaşılırken hata oluştu", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ResultCheckActivity.this, "Sonuçlara ulaşılırken hata oluştu", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<QuizResponse> call, Throwable t) {
                Toast.makeText(ResultCheckActivity.this, "Sunucu Hatası", Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void extractStudentAndAllAnswers(){
        Integer quNo=0;

        for(int i=0; i<quizzes.size(); i++)
        {
            // The total is the sum of the question counts plus one marker slot per section. For
            // sections of 3 and 2 that is 3 + 2 + 2 = 7, which matches "XabcXde" when each key
            // holds one single-character answer per question.
            totalQuestionCount+=quizzes.get(i).getQuizQuestionCount();
        }
        totalQuestionCount+= quizzes.size();
        ArrayList<Question> questionHolder = new ArrayList<>();

        //Empty question
        Parcel in = Parcel.obtain();
        in.writeInt(0);
        for(int i=0; i<totalQuestionCount; i++)
        {
            questionHolder.add(i,new Question(in));

        }
        in.recycle();
        for(int i=0; i<questionHolder.size(); i++){
            quNo++;
            String realAnswer = Character.toString(realAnswerStrings.charAt(i));
            // The student string has no markers, so an "X" is inserted at each marker index to
            // keep later indexes aligned. For the student answers "abcde", i=0 gives "Xabcde" and
            // i=4 gives "XabcXde", which lines up with "XabcXde".
            if(realAnswer.equalsIgnoreCase("X")){
                // section header: restart numbering and pad the student answers to stay aligned
                quNo=0;
                StringBuilder s = new StringBuilder();
                s.append(studentAnswerString);
                s.insert(i,"X");
                studentAnswerString=s.toString();
            }

            String studentAnswer = Character.toString(studentAnswerString.charAt(i));
            questionHolder.get(i).setRealAnswer(realAnswer);
            questionHolder.get(i).setStudentAnswer(studentAnswer);
            // Markers keep number 0 and answers keep their position within the section.
            if(questionHolder.get(i).getRealAnswer().equalsIgnoreCase("X")){
                questionHolder.get(i).setQuestionNo(quNo);
            }
            else {
                questionHolder.get(i).setQuestionNo(quNo);
            }
            // Marker slots reach answerControls as well, which skips them.
            answerControls(studentAnswer, realAnswer);
        }
        // The labels are shown again here, because uiSet can only hide them or set them from
        // answerResult.
        tvResultCorrectAnswer.setVisibility(View.VISIBLE);
        tvResultWrongAnswer.setVisibility(View.VISIBLE);
        tvResultEmptyAnswer.setVisibility(View.VISIBLE);
        tvResultCorrectAnswer.setText(correctHolder+" Doğru ");
        tvResultWrongAnswer.setText(wrongHolder+" Yanlış ");
        tvResultEmptyAnswer.setText(emptyHolder+" Boş ");
        // The header list is passed so that the adapter can label each section's marker slot.
        adapter=new AnswerListDirectlyAdapter(ResultCheckActivity.this, questionHolder,null,false,null,null,headerHolderArrayList,isCameTestVideo);
        rvAcResultCheck.setAdapter(adapter);
    }
    /**
     * Student "X" is a marker and counts as nothing. Otherwise a case-insensitive match counts as
     * correct (student "B" against real "b"), then a single space counts as empty, and anything
     * else counts as wrong. Because equality is checked first, a space answer against a space key
     * counts as correct.
     */
    private void answerControls(String studentAnswer, String realAnswer){
        if(!studentAnswer.equalsIgnoreCase("X")) {
            if (studentAnswer.equalsIgnoreCase(realAnswer)) {
                correctHolder+=1;
            } else {
                if(studentAnswer.equalsIgnoreCase(" ")){
                    emptyHolder+=1;
                }
                else{
                    wrongHolder+=1;
                }
            }
        }
    }
}
