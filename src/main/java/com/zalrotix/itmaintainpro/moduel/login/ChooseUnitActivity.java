/*
 * Shows the schools (units) of one sub-area and hands the one the user taps back to the caller.
 * initData reads SUBAREAID, attaches mList to the adapter and requests the units from
 * SubUnitPresenter, and getUnitResult fills mList. Typing in the search box switches the adapter
 * between the full list and a filtered copy. A tap returns the tapped unit as the "chosenOrg"
 * extra with RESULT_OK and closes the screen.
 */
package com.zalrotix.itmaintainpro.moduel.login;

import android.app.Activity;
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

public class ChooseUnitActivity extends BaseActivity implements SubUnitContract.View {
    private String SUBAREAID;
    private EditText edit_sousuo;
    private ListView list_join;
    private FaultUseOrgListAdapter adapter;
    private String KEYWORD            = "";
    /**
     * mList holds every unit returned for the sub-area. searchList holds the subset matching the
     * current keyword and is rebuilt from mList on each text change.
     */
    private List<OrgBean.DataBean.UnitListBean> mList = new ArrayList<>();
    private List<OrgBean.DataBean.UnitListBean> searchList = new ArrayList<>();
    private SubUnitPresenter subUnitPresenter;
    private ImageView img_del;
    private TextView tv_loading;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_choose_useorg);
    }

    @Override
    public void initView() {
        setPagTitle("添加学校");
        list_join = (ListView) findViewById(R.id.list_join);
        edit_sousuo = (EditText) findViewById(R.id.edit_sousuo);
        img_del = (ImageView) findViewById(R.id.img_del);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
        findViewById(R.id.area_choose_tip).setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The caller passes the sub-area id; it is sent as "areaId" when the units are requested.
        SUBAREAID = getIntent().getStringExtra("SUBAREAID");
        edit_sousuo.setHint("请输入学校名称");
        adapter = new FaultUseOrgListAdapter(mContext);
        adapter.setDataList(mList);
        list_join.setAdapter(adapter);
        subUnitPresenter = new SubUnitPresenter(this);
        asyncGetOrgs();
    }

    @Override
    public void initListener() {
        list_join.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // the list shows the search results while a keyword is entered
                List<OrgBean.DataBean.UnitListBean> shownList =
                        TextUtils.isEmpty(edit_sousuo.getText().toString()) ? mList : searchList;
                Intent returnData = new Intent();
                returnData.putExtra("chosenOrg", (Serializable)shownList.get(i));
                setResult(Activity.RESULT_OK, returnData);
                finish();
            }
        });

        img_del.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                edit_sousuo.setText("");
                img_del.setVisibility(View.GONE);
            }
        });

        edit_sousuo.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box restores the full list and hides the clear icon, which also happens
                // after img_del clears the text.
                if(TextUtils.isEmpty(edit_sousuo.getText().toString())) {
                    img_del.setVisibility(View.GONE);
                    adapter.setDataList(mList);
                    adapter.notifyDataSetChanged();
                } else {
                    img_del.setVisibility(View.VISIBLE);
                    // Cleared before each filter pass so that results from earlier keystrokes
                    // don't pile up as duplicates.
                    searchList.clear();
                    for(int i=0 ; i<mList.size(); i++) {
                        // Plain substring matching with the trimmed keyword and case kept. For
                        // example, "North" matches "North High" and "Northgate" but not "north
                        // lake".
                        if(mList.get(i).getName().contains(edit_sousuo.getText().toString().trim())){
                            searchList.add(mList.get(i));
                        }
                    }
                    adapter.setDataList(searchList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }

    private void asyncGetOrgs() {
        Map<String,String> dataMap =new HashMap<>();
        dataMap.put("areaId",SUBAREAID);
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
        // mList is refilled in place, not reassigned, so it stays the same list object that was
        // given to the adapter in initData.
        mList.clear();
        mList.addAll(result.getData().getUnitList());
        adapter.notifyDataSetChanged();
    }
}
