/*
 * Bottom-sheet base that inflates the subclass layout without attaching it to the container. It
 * then binds ButterKnife fields to the created view and calls onViewBound, then onViewReady. Both
 * hooks do nothing by default, and because binding happens first, bound views can be used in
 * either hook.
 */
package com.zalroria.android.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseSheetDialog extends BottomSheetDialogFragment {
    protected abstract @LayoutRes int getLayoutRes();
    protected void onViewBound() {}
    protected void onViewReady() {}

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        onViewBound();
        onViewReady();
    }
}
