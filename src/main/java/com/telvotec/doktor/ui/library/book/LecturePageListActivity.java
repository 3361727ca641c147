/*
 * Lists a book's lecture pages through PdfPageNumAdapter. The list comes as parcelables from the
 * bookLecturesList intent extra, and nothing is fetched here, so the caller must supply it.
 */
package com.telvotec.doktor.ui.library.book;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.telvotec.doktor.R;
import com.telvotec.doktor.adapter.PdfPageNumAdapter;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.BookLecture;
import com.telvotec.doktor.utils.HeaderType;

import java.util.ArrayList;

public class LecturePageListActivity extends BaseActivity {

    @BindView(R.id.rv_ac_lecture_pdf_list)
    RecyclerView rvAcLecturePdfList;

    ArrayList<BookLecture> bookLectures;
    PdfPageNumAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_lecture_pdf_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerControl("Konu Anlatımı", null, HeaderType.WITH_BACK_BTN);
        bookLectures = getIntent().getParcelableArrayListExtra("bookLecturesList");
        // If the extra is missing, the RecyclerView gets no adapter and the screen stays empty.
        if (bookLectures != null) {
            adapter = new PdfPageNumAdapter(LecturePageListActivity.this, bookLectures);
            rvAcLecturePdfList.setAdapter(adapter);
        }
    }
}
