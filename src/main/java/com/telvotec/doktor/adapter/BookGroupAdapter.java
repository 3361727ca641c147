package com.telvotec.doktor.adapter;

import android.content.Context;
import android.content.Intent;

import com.telvotec.doktor.model.Book;
import com.telvotec.doktor.model.BookDTO;
import com.telvotec.doktor.ui.library.book.BookBranchActivity;
import com.telvotec.doktor.utils.CameraActivity;
import com.telvotec.doktor.utils.Constants;

import java.util.ArrayList;

/**
 * Books of one group, shown with the library rows. A tap opens the book's branches, or the optical
 * form camera when the group was opened for an optical form.
 */
public class BookGroupAdapter extends BookListAdapter {

    private Boolean isOpticalFormRequest;

    public BookGroupAdapter(Context context, ArrayList<BookDTO> books, Boolean isOpticalFormRequest) {
        super(context, books);
        this.isOpticalFormRequest = isOpticalFormRequest;
    }

    /**
     * The publish id goes as a String, the way BookDetailActivity opens a book without a group;
     * a null flag counts as false.
     */
    @Override
    protected void openBook(Book book) {
        if (Boolean.TRUE.equals(isOpticalFormRequest)) {
            Intent intent = new Intent(context, CameraActivity.class);
            intent.putExtra("isCameFrom", Constants.CAMERA_OPTİCALFORM);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, BookBranchActivity.class);
            intent.putExtra("publishId", book.getPublishId() != null ? book.getPublishId().toString() : null);
            context.startActivity(intent);
        }
    }
}
