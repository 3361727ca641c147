/*
 * Lists the user's favourite questions. onCreate asks FavoritePresenter for the list using the
 * user's guid. onFavListSuccess either shows the list with a FavListAdapter or shows the "not
 * found" text. The delete callback that is handed to the adapter sends a delete request. It also
 * removes the row from the screen at once, before the server answers. Every presenter callback
 * dismisses the progress dialog that the request opened.
 */
package com.telvotec.doktor.ui.fav;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.telvotec.doktor.R;
import com.telvotec.doktor.adapter.FavListAdapter;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.response.FavoriteResponse;
import com.telvotec.doktor.presenter.FavoritePresenter;
import com.telvotec.doktor.presenter.view.IFavorites;
import com.telvotec.doktor.utils.HeaderType;
import com.telvotec.doktor.utils.ProgressDialogHelper;
import com.telvotec.doktor.utils.Utilities;

import java.util.HashMap;

public class FavListActivity extends BaseActivity implements IFavorites.View {

    @BindView(R.id.rv_ac_fav_list)
    RecyclerView rvAcFavList;
    @BindView(R.id.tv_ac_fav_not_found)
    TextView tvAcFavNotFound;

    FavoritePresenter favoritePresenter;
    /**
     * Holds only the guid; it is built once in onCreate for the list request.
     */
    HashMap<String, Object> favParams;

    FavListAdapter favListAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_favorites;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (favoritePresenter == null) {
            favoritePresenter = new FavoritePresenter(this);
        }

        favParams = new HashMap<>();
        favParams.put("guid", Utilities.getMe().getGuId());

        favoritePresenter.getFavList(favParams);

        headerControl("Favorilerim", null, HeaderType.WITH_BACK_BTN);



        ProgressDialogHelper.showCircularProgressDialog(this);
    }

    @Override
    public void onFavListSuccess(FavoriteResponse favoriteResponse) {
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }
        // Both null and an empty list lead to the "not found" branch. The list is shown only when
        // at least one favourite exists.
        if (favoriteResponse.getFavoriteQuestions() != null && !favoriteResponse.getFavoriteQuestions().isEmpty()) {
            favListAdapter = new FavListAdapter(this, favoriteResponse.getFavoriteQuestions()
                    ,null,
            new FavListAdapter.FavListClickListener() {
                @Override
                public void deleteFav(View v, int pos) {
                    HashMap<String, Object> delFavParams = new HashMap<>();
                    delFavParams.put("guid",Utilities.getMe().getGuId());
                    // The question key is read before the item is removed; if it were read after
                    // the removal at pos, it would belong to the next item.
                    delFavParams.put("soruKey",favoriteResponse.getFavoriteQuestions().get(pos).getQuestionKey());
                    favoritePresenter.delFav(delFavParams);
                    ProgressDialogHelper.showCircularProgressDialog(FavListActivity.this);
                    // The row is removed locally right after the request is sent, without waiting
                    // for onDelFavSuccess.
                    favoriteResponse.getFavoriteQuestions().remove(pos); //remove the item from list
                    favListAdapter.notifyItemRemoved(pos); //notify the adapter about the removed item
                    // Later rows are rebound so their positions match the shortened list. For
                    // example, with 5 items and pos 1, the list drops to 4 and positions 1 to 4
                    // are refreshed, so a later click on the row now at index 1 deletes the right
                    // item.
                    favListAdapter.notifyItemRangeChanged(pos, favoriteResponse.getFavoriteQuestions().size());
                }
            });
            rvAcFavList.setVisibility(View.VISIBLE);
            tvAcFavNotFound.setVisibility(View.GONE);
            rvAcFavList.setAdapter(favListAdapter);
        } else { //eğer favori listesi boş ise
            rvAcFavList.setVisibility(View.GONE);
            tvAcFavNotFound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFavListFailure(String error) {
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }


    /**
     * The list was already updated in deleteFav, so success only has to close the progress dialog.
     */
    @Override
    public void onDelFavSuccess(FavoriteResponse delFavResponse) {
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }

    }

    /**
     * Failure shows the error; the row that deleteFav removed stays off the screen.
     */
    @Override
    public void onDelFavFailure(String error) {
        if (!isFinishing()) {
            ProgressDialogHelper.dismiss();
        }
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
