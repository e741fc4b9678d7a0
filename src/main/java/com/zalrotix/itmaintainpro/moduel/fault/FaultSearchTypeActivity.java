/*
 * Searches fault types by name and lets the user pick one. Each edit of the search box stores the
 * text in KEYWORD and sends it through GetFaultTypePresenter as the systemTypeName parameter. The
 * presenter answers through the View callbacks, and getFaultType_result replaces the contents of
 * pList, which the adapter displays. Tapping a row starts FaultPublisActivity with that row's
 * recId as SYSTEMTYPEID.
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
import com.zalrotix.itmaintainpro.common.tool.ComUtils;
import com.zalrotix.itmaintainpro.contract.fault.GetFaultTypeContract;
import com.zalrotix.itmaintainpro.moduel.fault.adapter.ProjectListAdapter;
import com.zalrotix.itmaintainpro.moduel.fault.bean.ProjectBean;
import com.zalrotix.itmaintainpro.presenter.fault.GetFaultTypePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作用: 搜索故障类型
 */
public class FaultSearchTypeActivity extends BaseActivity implements GetFaultTypeContract.View {


    private ListView lv_project;
    private EditText edit_sousuo;
    private ImageView img_del;
    private TextView tv_cancel;
    private TextView tv_loading;
    private TextView tv_empty;


    /**
     * The same list instance is passed to the adapter, so results are swapped in place with clear
     * and addAll followed by notifyDataSetChanged, instead of building a new adapter.
     */
    private List<ProjectBean.DataBean.ListBean> pList = new ArrayList<>();
    private ProjectListAdapter adapter;
    /**
     * Starts empty, so the first request made from initData sends an empty name and lists types
     * unfiltered by the typed text.
     */
    private String KEYWORD = "";
    private GetFaultTypePresenter getFaultTypePresenter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_fault_searchtype);
    }

    @Override
    public void initView() {
        getFaultTypePresenter = new GetFaultTypePresenter(this);
        lv_project = (ListView) findViewById(R.id.lv_project);
        edit_sousuo = (EditText) findViewById(R.id.edit_sousuo);
        img_del = (ImageView) findViewById(R.id.img_del);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
        tv_empty = (TextView) findViewById(R.id.tv_empty);

    }

    @Override
    public void initData() {

        adapter = new ProjectListAdapter(mContext, pList);
        lv_project.setAdapter(adapter);
        asyncGetProjectList();
    }

    @Override
    public void initListener() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged, which also hides this icon and repeats
                // the search with an empty keyword.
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

                // The clear icon is visible only while the box holds text.
                if (TextUtils.isEmpty(edit_sousuo.getText().toString())) {
                    img_del.setVisibility(View.GONE);
                } else {
                    img_del.setVisibility(View.VISIBLE);
                }

                // Hides any earlier empty notice before each new search; only an empty result
                // shows it again.
                tv_empty.setVisibility(View.GONE);
                KEYWORD = s.toString();
                // Sends one request for every text change, with no delay or batching between
                // keystrokes.
                asyncGetProjectList();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        lv_project.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(mContext, FaultPublisActivity.class);
                // The row position indexes pList, the list given to the adapter, to get the recId
                // passed on.
                it.putExtra("SYSTEMTYPEID", pList.get(position).getRecId());
                startActivity(it);
            }
        });
    }

    private void asyncGetProjectList() {
        Map<String, String> map = new HashMap<>();
        // KEYWORD is read at call time, which is why the empty-result fallback assigns it before
        // calling this method.
        map.put("systemTypeName", KEYWORD);
        getFaultTypePresenter.getFaultType(map);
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
    public void showMessage(String message) {
        showShortToast(message);
    }

    @Override
    public void getFaultType_result(ProjectBean result) {
        pList.clear();
        // result.getData().getList() must be non-null here; an empty list leaves the view empty.
        pList.addAll(result.getData().getList());
        adapter.notifyDataSetChanged();

        // On an empty result, the empty view is shown and the request is repeated once with the
        // keyword "其他". The search box text is left unchanged, so the next edit overwrites that keyword.
        if(ComUtils.isListEmpty(pList) && !"其他".equals(KEYWORD)){
            tv_empty.setVisibility(View.VISIBLE);
            KEYWORD="其他";
            asyncGetProjectList();
        }
    }
}
