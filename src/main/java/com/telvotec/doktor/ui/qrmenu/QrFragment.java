/*
 * Fragment whose only custom part is naming fragment_qr as its layout. onCreateView defers to
 * BaseFragment unchanged.
 */
package com.telvotec.doktor.ui.qrmenu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvotec.doktor.R;
import com.telvotec.doktor.base.BaseFragment;

public class QrFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_qr;
    }
}
