/*
 * Book library screen. On creation it loads books for the user's class through LibraryPresenter.
 * Tapping the class or book-type filter fetches the options, and the matching callback opens a
 * full-screen dialog listing them as FilterModel items. The chosen id returns through
 * onFilterIdSuccess, which updates the shared params map and requests books again. The "active"
 * checkbox filters the last loaded BookResponse in memory to paid books without a new request.
 * filterType is set on each filter tap and tells onFilterIdSuccess which kind of id it received.
 */
package com.telvotec.doktor.ui.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvotec.doktor.R;
import com.telvotec.doktor.adapter.BookListAdapter;
import com.telvotec.doktor.adapter.FilterAdapter;
import com.telvotec.doktor.adapter.PassToId;
import com.telvotec.doktor.base.BaseFragment;
import com.telvotec.doktor.model.BookCategory;
import com.telvotec.doktor.model.BookDTO;
import com.telvotec.doktor.model.FilterModel;
import com.telvotec.doktor.model.SchoolClass;
import com.telvotec.doktor.model.response.BookResponse;
import com.telvotec.doktor.presenter.LibraryPresenter;
import com.telvotec.doktor.presenter.view.ILibrary;
import com.telvotec.doktor.utils.HeaderType;
import com.telvotec.doktor.utils.ProgressDialogHelper;
import com.telvotec.doktor.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

public class LibraryFragment extends BaseFragment implements ILibrary.View, PassToId.View {


    @BindView(R.id.rv_fr_library_book_list)
    RecyclerView rvFrLibraryBookList;
    @BindView(R.id.tv_fr_library_filter_class)
    TextView tvFrLibraryFilterClass;
    @BindView(R.id.tv_fr_library_filter_book_type)
    TextView tvFrLibraryFilterBookType;
    @BindView(R.id.ll_all_classes_filter)
    LinearLayout llAllClassesFilter;
    @BindView(R.id.ll_all_books_filter)
    LinearLayout llAllBooksFilter;
    @BindView(R.id.cb_fr_library_active)
    CheckBox cbActiveBooks;
    @BindView(R.id.tv_book_list_not_found)
    TextView tvNotFound;

    LibraryPresenter libraryPresenter;

    /**
     * Replaced each time a filter list arrives; the close button dismisses whichever dialog is
     * current.
     */
    Dialog dialog;
    /**
     * Options of the most recently opened filter dialog. onFilterIdSuccess looks up the chosen id
     * here to find the label text.
     */
    ArrayList<FilterModel> filterModels;

    BookListAdapter bookListAdapter;
    /**
     * Built in getBooks and then changed in place by each filter choice. Class and category
     * choices therefore add up: after picking a class and then a category, both "sinif" and
     * "kategoriId" are sent.
     */
    HashMap<String, Object> params;
    private Activity mActivity;
    /**
     * Last response that contained books. The active-books checkbox filters this response, not the
     * adapter's contents.
     */
    BookResponse bookResp;

    /**
     * Set in onViewClicked and read in onFilterIdSuccess. Any value other than SCHOOLCLASSES,
     * including null, takes the book-type branch.
     */
    private Object filterType;

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_library;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The progress dialog is opened before getBooks. onGetBookResponseSuccess or
        // onGetBookResponseFail closes it.
        ProgressDialogHelper.showCircularProgressDialog(getContext());
        if (libraryPresenter == null) {
            libraryPresenter = new LibraryPresenter(this);
        }
        getBooks();

        headerControl(fragmentView, "Kitaplık", null, HeaderType.JUST_HEADING);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    boolean activityAttached = false;

    @Override
    public void onAttach(Context context) {
        //context as Activity
        super.onAttach(context);
        activityAttached = true;
        // mActivity stays null when the fragment is attached to a context that is not an Activity.
        // Later null checks on it then skip showing and closing dialogs.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }


    @Override
    public void onGetBookResponseSuccess(BookResponse bookResp) {
        try {
            // Only a non-null, empty list switches to the "not found" text; every other response
            // goes to the list branch.
            if (bookResp.getBookDTOArrayList() != null && bookResp.getBookDTOArrayList().isEmpty()) { //eğer servis boş dönerse ekrandaki listeyi temizle
                rvFrLibraryBookList.setVisibility(View.GONE);
                tvNotFound.setVisibility(View.VISIBLE);
            } else { //kitap varsa
                tvNotFound.setVisibility(View.GONE);
                rvFrLibraryBookList.setVisibility(View.VISIBLE);
                bookListAdapter = new BookListAdapter(getActivity(), bookResp.getBookDTOArrayList());
                rvFrLibraryBookList.setAdapter(bookListAdapter);
                // The checkbox is cleared because a class or book-type choice loads a full,
                // unfiltered list into a new adapter.
                if (cbActiveBooks.isChecked()) {
                    cbActiveBooks.setChecked(false);
                }
                // bookResp is stored only here, so an empty result keeps the previous books
                // available to the active-books filter.
                this.bookResp = bookResp;
            }
            ProgressDialogHelper.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onGetBookResponseFail(String error) {
        ProgressDialogHelper.dismiss();
        Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetSchoolClassesSuccess(ArrayList<SchoolClass> schoolClasses) {
        try {
            // A new full-screen translucent dialog is built for every response, so repeated taps
            // never reuse an old dialog.
            dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.dialog_filter);
            RecyclerView rvFilter = dialog.findViewById(R.id.rv_filter);
            ImageView ivCloseDialog = dialog.findViewById(R.id.iv_btn_dg_close);
            ivCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // One FilterModel per school class, pairing its id with its display name, in the order
            // received.
            filterModels = new ArrayList<>();
            for (int i = 0; i < schoolClasses.size(); i++) {
                filterModels.add(new FilterModel(schoolClasses.get(i).getId(), schoolClasses.get(i).getClassName()));
            }

            // The dialog is shown only while an Activity was attached.
            if (mActivity != null) {
                dialog.show();
            }
            if (getActivity() != null) {
                FilterAdapter filterAdapter = new FilterAdapter(getActivity(), filterModels, dialog, LibraryFragment.this);
                rvFilter.setAdapter(filterAdapter);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onGetSchoolClassesFailure(String error) {
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetBookTypeSuccess(ArrayList<BookCategory> bookCategories) {
        try {
            dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            dialog.setContentView(R.layout.dialog_filter);
            RecyclerView rvFilter = dialog.findViewById(R.id.rv_filter);
            ImageView ivCloseDialog = dialog.findViewById(R.id.iv_btn_dg_close);
            ivCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is closed only if mActivity was set in onAttach.
                    if (mActivity != null)
                        dialog.dismiss();
                }
            });

            filterModels = new ArrayList<>();
            for (int i = 0; i < bookCategories.size(); i++) {
                filterModels.add(new FilterModel(bookCategories.get(i).getBookCategoryId(), bookCategories.get(i).getBookName()));
            }
            // "Hepsi" is appended last with id 0. onFilterIdSuccess turns id 0 into a null
            // "kategoriId", so the category filter is dropped.
            filterModels.add(new FilterModel(0, "Hepsi"));

            // Unlike the class dialog, this one is shown without checking mActivity.
            dialog.show();
            if (getActivity() != null) {
                FilterAdapter filterAdapter = new FilterAdapter(getActivity(), filterModels, dialog, LibraryFragment.this);
                rvFilter.setAdapter(filterAdapter);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onGetBookTypeFailure(String error) {
        if (getActivity() != null)
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        ProgressDialogHelper.dismiss();
        super.onDestroyView();
    }

    /**
     * The request goes out first and filterType is set right after. The dialog only opens when the
     * presenter answers, so filterType is in place before any option can be picked.
     */
    @OnClick({R.id.ll_all_classes_filter, R.id.ll_all_books_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_all_classes_filter:
                libraryPresenter.getSchoolClasses();
                filterType = FilterType.SCHOOLCLASSES;
                break;
            case R.id.ll_all_books_filter:
                HashMap<String, Object> paramsBooktypes = new HashMap<>();
                // The guid is added only when both the value from getMe() and its guid are
                // non-null; otherwise an empty map is sent.
                if (Utilities.getMe() != null && Utilities.getMe().getGuId() != null){
                    paramsBooktypes.put("guid", Utilities.getMe().getGuId());
                }
                libraryPresenter.getBookTypes(paramsBooktypes);
                filterType = FilterType.BOOKTYPES;
                break;
        }
    }

    /**
     * Called with the id picked in the filter dialog; the fragment is handed to FilterAdapter as
     * its PassToId.View.
     */
    @Override
    public void onFilterIdSuccess(Integer id) {
        try {
            ProgressDialogHelper.showCircularProgressDialog(getContext());
            // For a class, "sinif" is replaced and the books are requested. The label is then set
            // from the FilterModel whose id matches.
            if (filterType == FilterType.SCHOOLCLASSES) {
                if (Utilities.getMe() != null) {
                    params.put("guid", Utilities.getMe().getGuId());
                    params.put("sinif", id);

                } else {
                    params.put("sinif", id);
                }
                libraryPresenter.getBooks(params);
                for (int i = 0; i < filterModels.size(); i++) {
                    if (id.equals(filterModels.get(i).getFilterId())) {

                        tvFrLibraryFilterClass.setText(filterModels.get(i).getFilterText());
                    }
                }
            } else {
                // For a book type, the dialog opened above is closed and reopened only when an id
                // matches. The request is therefore sent only if the id exists in filterModels.
                ProgressDialogHelper.dismiss();
                for (int i = 0; i < filterModels.size(); i++) {
                    if (id.equals(filterModels.get(i).getFilterId())) {
                        tvFrLibraryFilterBookType.setText(filterModels.get(i).getFilterText());
                        params.put("kategoriId", filterModels.get(i).getFilterId());

                        // Example: choosing "Hepsi" gives id 0. The label becomes "Hepsi",
                        // "kategoriId" is first set to 0 and then overwritten with null, and the
                        // books are requested again.
                        if (id == 0) { //hepsi filterId'si
                            params.put("kategoriId", null);
                        }
                        libraryPresenter.getBooks(params);
                        ProgressDialogHelper.showCircularProgressDialog(getContext());
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.cb_fr_library_active)
    public void onActiveBookList() {
        try {
            // When checked, a new list is built from the books whose getBook().isPay() is true.
            // bookResp is left unchanged, so unchecking can restore the full list.
            if (cbActiveBooks.isChecked()) {
                ArrayList<BookDTO> activeBooks = new ArrayList<>();
                if (bookResp != null && bookResp.getBookDTOArrayList() != null) {
                    for (int i = 0; i < bookResp.getBookDTOArrayList().size(); i++) {
                        if (bookResp.getBookDTOArrayList().get(i).getBook().isPay()) { //ödenmiş kitaplar
                            activeBooks.add(bookResp.getBookDTOArrayList().get(i));
                        }
                    }
                    // The adapter gets the filtered copy; if bookResp has no list, the current
                    // adapter stays as it is.
                    bookListAdapter = new BookListAdapter(getContext(), activeBooks);
                    rvFrLibraryBookList.setAdapter(bookListAdapter);
                }
            } else {
                // Unchecking shows the full list from bookResp again without a new request.
                if (bookResp != null && bookResp.getBookDTOArrayList() != null) {
                    bookListAdapter = new BookListAdapter(getContext(), bookResp.getBookDTOArrayList());
                    rvFrLibraryBookList.setAdapter(bookListAdapter);
                }
            }
        } catch (Exception e) {
        }
    }

    @SuppressLint("SetTextI18n")
    private void getBooks() {
        try {
            params = new HashMap<>();

            if (Utilities.getMe() != null) {
                params.put("guid", Utilities.getMe().getGuId());
                if (Utilities.getMe() != null) {
                    params.put("sinif", Utilities.getMe().getStudentClass());

                    // When the student class equals 13 the label is "YGS-LYS". Any other value n
                    // gives "n.Sınıf", for example 9 gives "9.Sınıf", and a null class gives an
                    // empty label.
                    if (Integer.valueOf(13).equals(Utilities.getMe().getStudentClass())) {
                        tvFrLibraryFilterClass.setText("YGS-LYS");
                    } else {
                        tvFrLibraryFilterClass.setText(Utilities.getMe().getStudentClass() != null ?
                                Utilities.getMe().getStudentClass() + ".Sınıf" : "");
                    }
                } else {
                    params.put("sinif", Utilities.getMe().getStudentClass());


                    //ekrandaki textviewi setle

                    if (Integer.valueOf(13).equals(Utilities.getMe().getStudentClass())) {
                        tvFrLibraryFilterClass.setText("YGS-LYS");
                    } else {
                        tvFrLibraryFilterClass.setText(Utilities.getMe().getStudentClass() != null ?
                                Utilities.getMe().getStudentClass() + ".Sınıf" : "");
                    }
                }
            } else {
                // Without a value from getMe(), neither the guid nor a class label is set, and
                // "sinif" is sent as 0.
                params.put("sinif", 0); //default val
            }
            libraryPresenter.getBooks(params);
        } catch (Exception e) {
        }
    }


    /**
     * Values stored in filterType for the two filter dialogs.
     */
    public enum FilterType {SCHOOLCLASSES, BOOKTYPES}//hangi filtre dialogunun açıldığını tutmak için
}
