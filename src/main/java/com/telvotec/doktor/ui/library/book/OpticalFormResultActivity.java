/*
 * Starts an optical-form evaluation request in onCreate and shows the scored result once the
 * presenter calls back through IOpticalForm.View. The request sends the shared Constants.base64
 * value and the current user's guid. On success, the overall totals go into the bound TextViews,
 * and every test's questions are flattened into a single list for OpticalFormAdapter.
 * RecyclerSectionItemDecoration then groups that list into sections by bransAd. A progress dialog
 * opens before the request and is closed by whichever callback arrives, or by onStop/onDestroy.
 */
package com.telvotec.doktor.ui.library.book;

import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvotec.doktor.R;
import com.telvotec.doktor.adapter.OpticalFormAdapter;
import com.telvotec.doktor.adapter.RecyclerSectionItemDecoration;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.OpticalFormAdapterModel;
import com.telvotec.doktor.model.response.OpticalFormV2.OpticalFormResponseV2;
import com.telvotec.doktor.model.response.OpticalFormV2.Sorular;
import com.telvotec.doktor.model.response.OpticalFormV2.Testler;
import com.telvotec.doktor.presenter.OpticalFormPresenter;
import com.telvotec.doktor.presenter.view.IOpticalForm;
import com.telvotec.doktor.utils.Constants;
import com.telvotec.doktor.utils.ProgressDialogHelper;
import com.telvotec.doktor.utils.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view for OpticalFormPresenter, which reports back through onOpticalFormResultSuccess
 * or onOpticalFormResultFailure.
 */
public class OpticalFormResultActivity extends BaseActivity implements IOpticalForm.View {

    /**
     * Found by id in onCreate rather than bound; it stays empty until the success callback
     * attaches an adapter.
     */
    private RecyclerView mRecyclerView;
    private OpticalFormAdapter adapter;
    /**
     * Created lazily in onCreate and handed this activity so that it can deliver the callbacks
     * below.
     */
    OpticalFormPresenter opticalFormPresenter;

    @BindView(R.id.tv_optical_form_true_number)
    TextView tvOpticalFormTrueNumber;
    @BindView(R.id.tv_optical_form_false_number)
    TextView tvOpticalFormFalseNumber;
    @BindView(R.id.tv_optical_form_empty_number)
    TextView tvOpticalFormEmptyNumber;
    @BindView(R.id.tv_optical_form_net_number)
    TextView tvOpticalFormNetNumber;
    /**
     * Holds the four total labels; it is made visible only in the success callback.
     */
    @BindView(R.id.rl_optical_form_total_result)
            RelativeLayout rlOpticalFormTotalResult;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shown before the request is sent, so every exit path (both callbacks, onStop, onDestroy)
        // closes it.
        ProgressDialogHelper.showCircularProgressDialog(this);
        if (opticalFormPresenter == null)
            opticalFormPresenter = new OpticalFormPresenter(this);
        HashMap<String, String> params = new HashMap<>();

        // When Constants.base64 is null, neither key is added and the request still goes out with
        // an empty map.
        if (Constants.base64 != null) {
            params.put("qr", Constants.base64);
            params.put("guid", Utilities.getMe().getGuId());
        }
        opticalFormPresenter.OpticalForm(params);

        // The layout manager is set here, but the adapter and section decoration are only attached
        // once a successful response arrives.
        mRecyclerView = findViewById(R.id.rv_optical_form_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }



    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_optical_form;
    }


    @OnClick(R.id.iv_btn_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the dialog only when the activity is not finishing; the same check is repeated in
        // onDestroy and in both callbacks.
        if (!isFinishing())
            ProgressDialogHelper.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isFinishing())
            ProgressDialogHelper.dismiss();
    }

    public ArrayList<String> getData() {
        String[] array = getResources().getStringArray(R.array.animals);
        return new ArrayList<>(Arrays.asList(array));
    }

    /**
     * Tells the section decoration which rows begin a new header and what text that header shows,
     * reading bransAd from the same list the adapter displays.
     */
    private RecyclerSectionItemDecoration.SectionCallback getSectionCallback(final List<OpticalFormAdapterModel> rows) {
        return new RecyclerSectionItemDecoration.SectionCallback() {
            @Override
            public boolean isSection(int position) {
                // Row 0 always starts a section; any later row starts one when its bransAd text
                // differs from the previous row's.
                return position == 0
                        || !TextUtils.equals(rows.get(position).bransAd,
                        rows.get(position - 1).bransAd);
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                return rows.get(position).bransAd;
            }
        };
    }

    @Override
    public void onOpticalFormResultSuccess(OpticalFormResponseV2 successResponse) {
        Log.d("successs","onOpticalFormResultSuccess: ");
        // The totals area becomes visible only here, so it is never shown after a failure.
        rlOpticalFormTotalResult.setVisibility(View.VISIBLE);
        tvOpticalFormTrueNumber.setText("Toplam Doğru: "+successResponse.getToplamDogru().toString());
        tvOpticalFormFalseNumber.setText("Toplam Yanlış: "+successResponse.getToplamYanlis().toString());
        tvOpticalFormEmptyNumber.setText("Toplam Boş: "+successResponse.getToplamBos().toString());
        // getToplamNet is appended by string concatenation without toString(), so a null value
        // prints as "null" instead of throwing.
        tvOpticalFormNetNumber.setText("Toplam Net: "+successResponse.getToplamNet());

        // adapterRows is the flat adapter list: every question row of every test, in response
        // order, with one summary row after each test's last question.
        final ArrayList<OpticalFormAdapterModel> adapterRows=new ArrayList<>();

        // Worked example: tests A (3 questions) and B (2 questions) give 7 rows: A1, A2, A3,
        // A-summary, B1, B2, B-summary. A test with no questions adds no rows at all, not even a
        // summary.
        for(int i=0;i<successResponse.getTestler().size();i++){

            for(int j=0;j<successResponse.getTestler().get(i).getSorular().size();j++){
                OpticalFormAdapterModel questionRow= new OpticalFormAdapterModel();
                // Each question row carries its test's bransAd, which the section callback relies
                // on for grouping.
                questionRow.bransAd=successResponse.getTestler().get(i).bransAd;

                questionRow.oCevap=successResponse.getTestler().get(i).getSorular().get(j).oCevap;
                questionRow.aCevap=successResponse.getTestler().get(i).getSorular().get(j).aCevap;
                questionRow.soruNo=successResponse.getTestler().get(i).getSorular().get(j).soruNo;
                questionRow.soruKey=successResponse.getTestler().get(i).getSorular().get(j).soruKey;
                questionRow.testId=successResponse.getTestler().get(i).getSorular().get(j).testId;
                questionRow.kazanimKod=successResponse.getTestler().get(i).getSorular().get(j).kazanimKod;
                questionRow.konuAd=successResponse.getTestler().get(i).getSorular().get(j).konuAd;
                questionRow.konuKod=successResponse.getTestler().get(i).getSorular().get(j).konuKod;
                questionRow.durum=successResponse.getTestler().get(i).getSorular().get(j).durum;
                questionRow.criptoVideoLink=successResponse.getTestler().get(i).getSorular().get(j).criptoVideoLink;
                questionRow.videoLink=successResponse.getTestler().get(i).getSorular().get(j).videoLink;

                // These four are the totals of the test (getTestler().get(i)), not of the
                // question, so every row of one test carries the same values.
                questionRow.toplamDogru=successResponse.getTestler().get(i).getToplamDogru();
                questionRow.toplamYanlis=successResponse.getTestler().get(i).getToplamYanlis();
                questionRow.toplamBos=successResponse.getTestler().get(i).getToplamBos();
                questionRow.toplamNet=successResponse.getTestler().get(i).getToplamNet();

                questionRow.isResult=false;
                adapterRows.add(questionRow);

                // On a test's last question, an extra row is appended with the same field values
                // plus isResult=true; the adapter can tell it apart from question rows only by
                // that flag.
                if(j==successResponse.getTestler().get(i).getSorular().size()-1){
                    OpticalFormAdapterModel summaryRow= new OpticalFormAdapterModel();
                    summaryRow.bransAd=successResponse.getTestler().get(i).bransAd;

                    summaryRow.oCevap=successResponse.getTestler().get(i).getSorular().get(j).oCevap;
                    summaryRow.aCevap=successResponse.getTestler().get(i).getSorular().get(j).aCevap;
                    summaryRow.soruNo=successResponse.getTestler().get(i).getSorular().get(j).soruNo;
                    summaryRow.soruKey=successResponse.getTestler().get(i).getSorular().get(j).soruKey;
                    summaryRow.testId=successResponse.getTestler().get(i).getSorular().get(j).testId;
                    summaryRow.kazanimKod=successResponse.getTestler().get(i).getSorular().get(j).kazanimKod;
                    summaryRow.konuAd=successResponse.getTestler().get(i).getSorular().get(j).konuAd;
                    summaryRow.konuKod=successResponse.getTestler().get(i).getSorular().get(j).konuKod;
                    summaryRow.durum=successResponse.getTestler().get(i).getSorular().get(j).durum;
                    summaryRow.criptoVideoLink=successResponse.getTestler().get(i).getSorular().get(j).criptoVideoLink;
                    summaryRow.videoLink=successResponse.getTestler().get(i).getSorular().get(j).videoLink;

                    summaryRow.toplamDogru=successResponse.getTestler().get(i).getToplamDogru();
                    summaryRow.toplamYanlis=successResponse.getTestler().get(i).getToplamYanlis();
                    summaryRow.toplamBos=successResponse.getTestler().get(i).getToplamBos();
                    summaryRow.toplamNet=successResponse.getTestler().get(i).getToplamNet();

                    summaryRow.isResult=true;
                    adapterRows.add(summaryRow);


                }
            }
        }


        // A fresh adapter is built from the finished list on every success.
        adapter = new OpticalFormAdapter(getApplicationContext(), adapterRows);
        mRecyclerView.setAdapter(adapter);


        // The decoration takes its header height from R.dimen.header and uses the same list
        // adapterRows, so section positions line up with adapter positions.
        RecyclerSectionItemDecoration sectionItemDecoration =
                new RecyclerSectionItemDecoration(getResources().getDimensionPixelSize(R.dimen.header),
                        true,
                        getSectionCallback(adapterRows));
        mRecyclerView.addItemDecoration(sectionItemDecoration);

        // The dialog is closed only after the list and decoration are in place.
        if (!isFinishing())
            ProgressDialogHelper.dismiss();
    }

    @Override
    public void onOpticalFormResultFailure(String errorMessage) {
        Log.d("successs","onOpticalFormResultFailure: ");
        // Shows the presenter's message as-is; the totals area stays hidden and the list stays
        // empty.
        Toast.makeText(getApplicationContext(),errorMessage,Toast.LENGTH_SHORT).show();
        if (!isFinishing())
            ProgressDialogHelper.dismiss();
    }
}
