/*
 * Shows the solution videos for one quiz reached through a QR code. onCreate reads the "qrLink"
 * extra, puts it with the current user's guid into a request map, and passes that map to
 * VideoListPresenter. The two IVideoList.View callbacks below handle the answer. A success fills
 * the bound RecyclerView through a FavListAdapter, and a failure shows the given reason in a long
 * toast.
 */
package com.telvotec.doktor.ui.qrmenu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.telvotec.doktor.R;
import com.telvotec.doktor.adapter.FavListAdapter;
import com.telvotec.doktor.base.BaseActivity;
import com.telvotec.doktor.model.Question;
import com.telvotec.doktor.presenter.VideoListPresenter;
import com.telvotec.doktor.presenter.view.IVideoList;
import com.telvotec.doktor.utils.HeaderType;
import com.telvotec.doktor.utils.Utilities;

import java.util.ArrayList;
import java.util.HashMap;

public class BookVideoListActivity extends BaseActivity implements IVideoList.View {

    @BindView(R.id.rv_ac_book_video_list)
    RecyclerView rvAcBookVideoList;

    /**
     * Created in onCreate with this activity passed in as the IVideoList.View.
     */
    VideoListPresenter presenter;
    HashMap<String, Object> params;
    FavListAdapter favListAdapter;
    String quizId;

    @Override
    protected int getLayout() {
        return R.layout.activity_book_video_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (presenter == null) {
            presenter = new VideoListPresenter(this);
        }

        params = new HashMap<>();
        quizId = getIntent().getStringExtra("qrLink");
        params.put("guid", Utilities.getMe().getGuId());
        // The same scanned value is sent as both testID and qr, and isSoruImage is always false.
        params.put("testID", quizId);
        params.put("qr", quizId);
        params.put("isSoruImage", false);
        presenter.getVideoList(params);

        headerControl("TATS'dan Çözüm İzle", null, HeaderType.WITH_BACK_BTN);
    }

    @Override
    public void onGetVideoListSuccess(ArrayList<Question> list) {
        // Each success builds a new adapter over the returned list and replaces any earlier one.
        favListAdapter = new FavListAdapter(this, null, list, null);
        rvAcBookVideoList.setAdapter(favListAdapter);
    }

    @Override
    public void onGetVideoListFailure(String reason) {
        Toast.makeText(BookVideoListActivity.this, reason, Toast.LENGTH_LONG).show();
    }
}
