/*
 * Lets the user pick and order labels across two grids, one for the user's own labels and one for
 * the rest. initData builds both lists from the MYLABEL and RECOMMLABEL intent extras. The grid
 * listeners move entries between the lists and redraw both adapters. The save button joins the ids
 * of the user's list, in display order, into one comma-separated value for UpdateablePresenter. On
 * a zero resCode the screen broadcasts BCTabListRefresh_ACTION and closes; otherwise it shows the
 * error text.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.broadcast.BCTabListRefresh;
import com.zalrotix.itmaintainpro.contract.knowledge.UpdateableContract;
import com.zalrotix.itmaintainpro.moduel.knowledge.adapter.DreamFlagGvAdapter;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.LabelBean;
import com.zalrotix.itmaintainpro.presenter.knowledge.UpdateablePresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chooses and orders my labels: a tap on one of mine moves it back to the others, a tap on another
 * label appends it to mine. Saving sends the ids in that order and makes both pagers reload their
 * labels (BCTabListRefresh).
 */
public class LabelSortActivity extends BaseActivity implements UpdateableContract.View {
    private GridView gv_my, gv_other;
    private TextView tv_save;
    /**
     * The adapters keep these lists by reference, so changing a list and then calling
     * notifyDataSetChanged is how the grids update.
     */
    private List<LabelBean.DataBean.LabelsBean> myList = new ArrayList<>();
    private List<LabelBean.DataBean.LabelsBean> otherList = new ArrayList<>();
    private DreamFlagGvAdapter myAdapter, otherAdapter;
    private UpdateablePresenter updateablePresenter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_label_sort);
    }

    @Override
    public void initView() {
        setPagTitle(getString(R.string.knowledge_label_sort));
        gv_my = (GridView) findViewById(R.id.gv_my);
        gv_other = (GridView) findViewById(R.id.gv_other);
        tv_save = (TextView) findViewById(R.id.tv_save);
        updateablePresenter = new UpdateablePresenter(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        // MyLabelBean entries are copied into LabelsBean so one adapter type serves both grids.
        // The MYLABEL extra must be present, since iterating a null list throws
        // NullPointerException.
        for (LabelBean.DataBean.MyLabelBean item : (List<LabelBean.DataBean.MyLabelBean>) getIntent().getSerializableExtra("MYLABEL")) {
            myList.add(new LabelBean.DataBean.LabelsBean(item.getLabelId(), item.getLabelName()));
        }
        // addAll also throws on a null list, so RECOMMLABEL is a precondition of this screen as
        // well.
        otherList.addAll((List<LabelBean.DataBean.LabelsBean>) getIntent().getSerializableExtra("RECOMMLABEL"));
        myAdapter = new DreamFlagGvAdapter(myList, mContext);
        otherAdapter = new DreamFlagGvAdapter(otherList, mContext);
        gv_my.setAdapter(myAdapter);
        gv_other.setAdapter(otherAdapter);
    }

    @Override
    public void initListener() {
        gv_my.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // remove(pos) returns the entry it takes out, so the entry lands at the end of the
                // other list. For example, tapping the second of mine in [A,B,C] leaves [A,C] and
                // appends B to the others. Both adapters are notified because both lists changed.
                otherList.add(myList.remove(pos));
                myAdapter.notifyDataSetChanged();
                otherAdapter.notifyDataSetChanged();
            }
        });
        gv_other.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Appending puts a newly picked label last, and that is the position save will
                // send it in.
                myList.add(otherList.remove(pos));
                myAdapter.notifyDataSetChanged();
                otherAdapter.notifyDataSetChanged();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A comma goes only between entries: ids a, b, c give "a,b,c". An empty list of
                // mine sends an empty labelIds.
                StringBuilder ids = new StringBuilder();
                for (LabelBean.DataBean.LabelsBean item : myList) {
                    ids.append(ids.length() == 0 ? "" : ",").append(item.getLabelId());
                }
                Map<String, String> map = new HashMap<>();
                map.put("labelIds", ids.toString());
                updateablePresenter.updateMyLabel(map);
            }
        });
    }

    @Override
    public void updateMyLabel_result(String result) {
        // The reply map is read for resCode and errorMsg. Integer.parseInt throws
        // NumberFormatException if resCode is null or not numeric.
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {
            // Receivers of BCTabListRefresh_ACTION are told to reload before this screen closes.
            sendBroadcast(new Intent(BCTabListRefresh.BCTabListRefresh_ACTION));
            finish();
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }

    /**
     * The three View callbacks route the presenter's progress and message calls to BaseActivity's
     * dialog and toast.
     */
    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void dissProgress() {
        dismissDialog();
    }

    @Override
    public void showMessage(String msg) {
        showShortToast(msg);
    }
}
