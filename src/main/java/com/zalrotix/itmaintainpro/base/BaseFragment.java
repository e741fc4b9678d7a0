/*
 * Base fragment whose onAttach caches the host activity and whose onCreateView runs the three init
 * hooks before returning the view the subclass stored in parentView. Toast and progress-dialog
 * helpers go through that cached host.
 */
package com.zalrotix.itmaintainpro.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Fragment 基类：子类在 onCreateView 中给 parentView 赋值后调用 super，这里依次执行
 * initView()、initData()、initListener() 并返回 parentView。宿主是 BaseActivity。
 */
public abstract class BaseFragment extends Fragment {
    protected View parentView;
    protected Activity parentActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read after super.onAttach, when the fragment is attached and getActivity returns the
        // host.
        parentActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
        initData();
        initListener();
        // If parentView was not set before calling super, null is returned and the fragment has no
        // UI.
        return parentView;
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public void showShortToast(String msg) {
        Toast.makeText(parentActivity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The cast fails if the host is not a BaseActivity.
     */
    public void showDialog() {
        ((BaseActivity) parentActivity).showDialog();
    }

    public void dismissDialog() {
        ((BaseActivity) parentActivity).dismissDialog();
    }
}
