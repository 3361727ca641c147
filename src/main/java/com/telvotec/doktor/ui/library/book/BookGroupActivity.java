/*
 * Lists the books of one group, with BookGroupPresenter supplying the data. onCreate sends the
 * user's guid and the groupId extra under the key grupId. onGetBookGroupSuccess hands the result
 * and the optical-form flag to BookGroupAdapter, and a failure shows a toast.
 */
package com.telvotec.doktor.ui.library.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.telvotec.doktor.R;
import com.telvotec.doktor.adapter.BookGroupAdapter;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.BookDTO;
import com.telvotec.doktor.presenter.BookGroupPresenter;
import com.telvotec.doktor.presenter.view.IBookGroup;
import com.telvotec.doktor.utils.HeaderType;
import com.telvotec.doktor.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

public class BookGroupActivity extends BaseActivity implements IBookGroup.View{


    @BindView(R.id.rv_group_book)
    RecyclerView rvGroupBook;

    BookGroupPresenter presenter;
    BookGroupAdapter bookGroupAdapter;
    HashMap<String,Object>params;
    /**
     * Read from the launching Intent, false when absent, and passed unchanged to the adapter.
     */
    Boolean isOpticalFormRequest;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter==null){
            presenter=new BookGroupPresenter(this);
        }
        headerControl("Deneme Seti",null, HeaderType.WITH_BACK_BTN);
        params=new HashMap<>();
        Intent intent=getIntent();
        // Defaults to 0 when the extra is absent, and that 0 is still sent as grupId.
        Integer groupId=intent.getIntExtra("groupId",0);
        isOpticalFormRequest=intent.getBooleanExtra("isOpticalFormRequest",false);
        params.put("guid", Utilities.getMe().getGuId());
        params.put("grupId",groupId);
        presenter.getBookGroups(params);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_book_group;
    }


    @Override
    public void onGetBookGroupSuccess(ArrayList<BookDTO> bookDTOS) {
        // Each success builds a new adapter and replaces the previous one.
        bookGroupAdapter=new BookGroupAdapter(BookGroupActivity.this,bookDTOS,isOpticalFormRequest);
        rvGroupBook.setAdapter(bookGroupAdapter);

    }

    @Override
    public void onGetBookGroupFailure(String err) {
        Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
    }
}
