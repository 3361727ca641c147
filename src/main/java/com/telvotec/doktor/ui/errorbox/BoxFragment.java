/*
 * Shows the signed-in user's error boxes in a list. On view creation it logs the screen and shows
 * a progress dialog, then asks ErrorBoxPresenter for the boxes keyed by the user's guid. The
 * presenter answers through onGetErrorBoxesSuccess or onGetErrorBoxFailure, and both dismiss the
 * dialog. A button opens SubjectAnalysisActivity.
 */
package com.telvotec.doktor.ui.errorbox;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvotec.doktor.R;
import com.telvotec.doktor.adapter.ErrorBoxListAdapter;
import com.telvotec.doktor.base.BaseFragment;
import com.telvotec.doktor.model.response.ErrorBoxResponse;
import com.telvotec.doktor.presenter.ErrorBoxPresenter;
import com.telvotec.doktor.presenter.view.IErrorBox;
import com.telvotec.doktor.utils.AnalyticsHelper;
import com.telvotec.doktor.utils.HeaderType;
import com.telvotec.doktor.utils.ProgressDialogHelper;
import com.telvotec.doktor.utils.Utilities;

import java.util.HashMap;
import java.util.Objects;

public class BoxFragment extends BaseFragment implements IErrorBox.View {

    @BindView(R.id.rv_fr_box_error_boxes)
    RecyclerView rvFrBoxErrorBoxes;
    @BindView(R.id.container)
    FrameLayout mainContainer;

    ErrorBoxListAdapter adapter;
    ErrorBoxPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // requireNonNull throws if the fragment has no context at this point.
        AnalyticsHelper.onSelectFragment("BoxFragment",
                Utilities.isNetworkAvailable(Objects.requireNonNull(getContext())));
        ProgressDialogHelper.showCircularProgressDialog(context);

        // The presenter is created once and reused if the view is created again on the same
        // fragment instance.
        if (presenter == null)
            presenter = new ErrorBoxPresenter(this);
        headerControl(fragmentView, "Hata Kutusu", null, HeaderType.JUST_HEADING);

        HashMap<String, Object> map = new HashMap<>();
        map.put("guid", Utilities.getMe().getGuId());
        presenter.getErrorBoxes(map);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onGetErrorBoxesSuccess(ErrorBoxResponse response) {
        // A null response or null list leaves the RecyclerView without an adapter, but the dialog
        // below is still dismissed.
        if (response != null && response.getErrorBoxes() != null) {
            adapter = new ErrorBoxListAdapter(getContext(), response.getErrorBoxes());
            rvFrBoxErrorBoxes.setAdapter(adapter);
        }
        ProgressDialogHelper.dismiss();

    }

    @Override
    public void onGetErrorBoxFailure(String message) {
        ProgressDialogHelper.dismiss();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.rl_btn_fr_box_subject_analysis)
    public void onViewClicked() {
        startActivity(new Intent(getContext(), SubjectAnalysisActivity.class));
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_box;
    }

    @Override
    public void onDestroyView() {
        // Dismissing here stops the progress dialog from outliving the view when it is torn down
        // before a reply arrives.
        ProgressDialogHelper.dismiss();
        super.onDestroyView();
    }
}
