/*
 * Lets the user pick one organisation from a list fetched through SubUnitPresenter, with a search
 * box that filters the list by name. The full list lives in mList and the filtered one in
 * searchList. The text watcher swaps which of the two the adapter shows, and the item-click
 * handler applies the same emptiness test, so a tapped position indexes the list on screen. The
 * choice goes back to the caller as a result intent and the screen closes.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.contract.login.SubUnitContract;
import com.zalrotix.itmaintainpro.moduel.fault.adapter.FaultUseOrgListAdapter;
import com.zalrotix.itmaintainpro.moduel.fault.bean.OrgBean;
import com.zalrotix.itmaintainpro.presenter.login.SubUnitPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaultChooseUseOrgActivity extends BaseActivity implements SubUnitContract.View {

    private ListView list_join;
    private FaultUseOrgListAdapter adapter;
    /**
     * Holds the full list as last received from the presenter. It is only cleared and refilled in
     * place, so it stays the same object that initData hands to the adapter.
     */
    private List<OrgBean.DataBean.UnitListBean> mList = new ArrayList<>();
    /**
     * Rebuilt on every change that leaves the search text non-empty; the list object is reused
     * rather than reallocated.
     */
    private List<OrgBean.DataBean.UnitListBean> searchList = new ArrayList<>();
    private EditText edit_sousuo;
    private ImageView img_del;
    private TextView tv_loading;
    private SubUnitPresenter subUnitPresenter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_choose_useorg);
    }

    @Override
    public void initView() {
        setPagTitle("选择领用单位");
        list_join = (ListView) findViewById(R.id.list_join);
        edit_sousuo = (EditText) findViewById(R.id.edit_sousuo);
        img_del = (ImageView) findViewById(R.id.img_del);
        tv_loading = (TextView) findViewById(R.id.tv_loading);

        //SubUnitPresenter定义
        subUnitPresenter = new SubUnitPresenter(this);
    }

    @Override
    public void initData() {
        adapter = new FaultUseOrgListAdapter(mContext);
        adapter.setDataList(mList);
        list_join.setAdapter(adapter);


        //请求网络获取机构列表
        asyncGetOrgs();
    }

    @Override
    public void initListener() {
        list_join.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //搜索时列表显示的是搜索结果
                List<OrgBean.DataBean.UnitListBean> shownList =
                        TextUtils.isEmpty(edit_sousuo.getText().toString()) ? mList : searchList;
                Intent returnData = new Intent();
                // The cast requires UnitListBean to be Serializable. The caller receives the pick
                // under the key chosenOrg with RESULT_OK.
                returnData.putExtra("chosenOrg", (Serializable) shownList.get(position));
                setResult(RESULT_OK, returnData);
                finish();
            }
        });

        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//清空搜索框，重新列出原始列表
                // Setting empty text fires onTextChanged, which switches the adapter back to
                // mList.
                edit_sousuo.setText("");
                img_del.setVisibility(View.GONE);
            }
        });

        edit_sousuo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tests the raw, untrimmed text, the same check onItemClick uses, so text made
                // only of spaces still takes the search branch.
                if (TextUtils.isEmpty(edit_sousuo.getText().toString())) {
                    img_del.setVisibility(View.GONE);
                    adapter.setDataList(mList);
                    adapter.notifyDataSetChanged();
                } else {
                    img_del.setVisibility(View.VISIBLE);
                    searchList.clear();
                    for (int i = 0; i < mList.size(); i++) {
                        // Case-sensitive substring match on the trimmed text. For the text "  "
                        // the trimmed query is empty, every name contains it, and searchList ends
                        // up holding the whole list.
                        if (mList.get(i).getName().contains(edit_sousuo.getText().toString().trim())) {
                            searchList.add(mList.get(i));
                        }
                    }
                    adapter.setDataList(searchList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    /**
     * 异步请求下级机构
     */
    private void asyncGetOrgs() {
        Map<String, String> dataMap = new HashMap<>();
        // The request carries no parameters.
        subUnitPresenter.getUnit(dataMap);
    }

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

    @Override
    public void getUnitResult(OrgBean result) {
        mList.clear();
        // Replaces the full list with the server's units. searchList is rebuilt only on the next
        // text change.
        mList.addAll(result.getData().getUnitList());
        adapter.notifyDataSetChanged();
    }


}
