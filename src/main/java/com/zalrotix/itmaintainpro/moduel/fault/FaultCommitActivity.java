/*
 * Lists project categories fetched through GetFaultTypePresenter and opens FaultPublisActivity for
 * the tapped one, passing its record id. An edit toggle in the title area shows or hides the
 * adapter's checkboxes together with a bottom bar, and a search icon opens
 * FaultSearchTypeActivity. pList is shared by this screen's code: getFaultType_result refills it
 * and the click handler indexes it.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.contract.fault.GetFaultTypeContract;
import com.zalrotix.itmaintainpro.moduel.fault.adapter.ProjectListAdapter;
import com.zalrotix.itmaintainpro.moduel.fault.bean.ProjectBean;
import com.zalrotix.itmaintainpro.presenter.fault.GetFaultTypePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaultCommitActivity extends BaseActivity implements GetFaultTypeContract.View {

    private ListView lv_project;
    private ProjectListAdapter adapter;
    /**
     * Passed to the adapter's constructor and only cleared and refilled, never reassigned, so it
     * remains the object given to the adapter.
     */
    private List<ProjectBean.DataBean.ListBean> pList = new ArrayList<>();
    private GetFaultTypePresenter getFaultTypePresenter;

    private View area_right_edit;
    private View bottom_bar;
    private TextView tv_edit;
    private TextView tv_finish;
    private ImageView img_sousuo;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_fault_commit);
    }

    @Override
    public void initView() {
        getFaultTypePresenter = new GetFaultTypePresenter(this);
        lv_project = (ListView) findViewById(R.id.lv_project);

        area_right_edit = findViewById(R.id.area_right_edit);
        bottom_bar = findViewById(R.id.bottom_bar);
        tv_edit = (TextView) findViewById(R.id.tv_edit);
        tv_finish = (TextView) findViewById(R.id.tv_finish);
        img_sousuo = (ImageView) findViewById(R.id.img_sousuo);
    }

    @Override
    public void initData() {
        adapter = new ProjectListAdapter(mContext, pList);
        lv_project.setAdapter(adapter);

        //请求网络
        asyncGetProjectList();
    }

    @Override
    public void initListener() {
        lv_project.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(mContext, FaultPublisActivity.class);
                // Sends the tapped category's recId under SYSTEMTYPEID, using the click position
                // directly as an index into pList.
                it.putExtra("SYSTEMTYPEID", pList.get(position).getRecId());
                startActivity(it);
            }
        });


        //切换编辑状态，显示或隐藏复选框和底部栏
        area_right_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The visibility of tv_edit is the only edit-mode state; visible means not
                // editing. The first tap enters edit mode: tv_finish and the bottom bar appear and
                // checkboxes turn on. The next tap reverses all four changes.
                if (tv_edit.getVisibility() == View.VISIBLE) {
                    tv_edit.setVisibility(View.GONE);
                    tv_finish.setVisibility(View.VISIBLE);
                    bottom_bar.setVisibility(View.VISIBLE);
                    adapter.setShowChb(true);
                } else {
                    tv_edit.setVisibility(View.VISIBLE);
                    tv_finish.setVisibility(View.GONE);
                    bottom_bar.setVisibility(View.GONE);
                    adapter.setShowChb(false);
                }

            }
        });

        img_sousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, FaultSearchTypeActivity.class));
            }
        });
    }

    /**
     * 异步请求项目类别
     */
    private void asyncGetProjectList() {
        // Builds a single-key request map, systemTypeName, sent as an empty string. Results arrive
        // in getFaultType_result.
        Map<String, String> map = new HashMap<>();

        map.put("systemTypeName", "");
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
    public void showMessage(String msg) {
        showShortToast(msg);
    }

    @Override
    public void getFaultType_result(ProjectBean result) {
        pList.clear();
        // Replaces the list contents with the categories from the result and redraws.
        pList.addAll(result.getData().getList());
        adapter.notifyDataSetChanged();
    }

}
