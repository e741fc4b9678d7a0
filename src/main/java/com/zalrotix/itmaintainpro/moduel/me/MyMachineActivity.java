/*
 * Lists the user's machine rooms in a pull-to-load-more RecyclerView and opens the add/edit
 * screen. The list data is shared with MachineAdapter through setData, so each change is made to
 * data and followed by notifyDataSetChanged. Each full reload (pull-down, resume, successful
 * delete) clears data, sets PAGE_NUM to 1 and asks the presenter for page 1. Pages arrive in
 * get_MachineList and are appended. Because onResume reloads, returning from MyMachineAddActivity
 * shows an added or edited entry.
 */
package com.zalrotix.itmaintainpro.moduel.me;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.contract.my.MyMachineContract;
import com.zalrotix.itmaintainpro.entity.MyMachineEntity;
import com.zalrotix.itmaintainpro.moduel.me.adapter.MachineAdapter;
import com.zalrotix.itmaintainpro.presenter.my.MyMachinePresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 机房管理
 */
public class MyMachineActivity extends BaseActivity implements MyMachineContract.View {

    @Bind(R.id.title)
    View title;
    @Bind(R.id.ev_machineList)
    PullLoadMoreRecyclerView recyclerView;
    @Bind(R.id.add_tab)
    TextView add_tab;

    /**
     * The last page requested. onLoadMore increments it, and each full reload sets it back to 1.
     */
    private int PAGE_NUM = 1;
    private MyMachinePresenter myMachineListPresenter;
    private MachineAdapter adapter;
    private RecyclerView.RecycledViewPool pool;

    private List<MyMachineEntity.PageBean.DatasBean> data = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_my_machine);
    }

    @Override
    public void initView() {

        setPagTitle("我的机房");



    }

    @Override
    public void initData() {

        // Shows the title bar's right-hand area. The click handler set next opens the add screen,
        // as add_tab does.
        title.findViewById(R.id.area_right).setVisibility(View.VISIBLE);
        setROnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addMachine = new Intent(MyMachineActivity.this, MyMachineAddActivity.class);
                startActivity(addMachine);
            }
        });


        myMachineListPresenter = new MyMachinePresenter(this, PAGE_NUM);
        adapter = new MachineAdapter(this);
        adapter.setData(data);
        adapter.setmOnItemClickLitener(new MachineAdapter.OnItemClickLitener() {
            @Override
            public void EditMachine(int position) {
                Intent editMachine = new Intent(MyMachineActivity.this, MyMachineAddActivity.class);
                // Passes the row under "Machine", the key MyMachineAddActivity reads to switch to
                // edit mode. The cast requires the bean to be Serializable.
                editMachine.putExtra("Machine", (Serializable) data.get(position));
                startActivity(editMachine);
            }

            @Override
            public void DeleteMachine(int machineID) {
                // The outcome comes back through del_Machine.
                myMachineListPresenter.del_Machine(machineID);
            }
        });
        recyclerView.setLinearLayout();
        recyclerView.setPushRefreshEnable(true);
        recyclerView.setFooterViewBackgroundColor(R.color.background);
        recyclerView.setAdapter(adapter);


    }

    @Override
    public void initListener() {

        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

                PAGE_NUM = 1;
                // Old rows are cleared before the request because get_MachineList only appends.
                data.clear();
                adapter.notifyDataSetChanged();
                myMachineListPresenter.get_MachineList(PAGE_NUM);

            }




            @Override
            public void onLoadMore() {
                PAGE_NUM++;
                myMachineListPresenter.get_MachineList(PAGE_NUM);
            }
        });

        add_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addMachine = new Intent(MyMachineActivity.this, MyMachineAddActivity.class);
                startActivity(addMachine);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        PAGE_NUM = 1;
        data.clear();
        adapter.notifyDataSetChanged();
        myMachineListPresenter.get_MachineList(1);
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
    public void get_MachineList(MyMachineEntity result) {

        // Ends the pull or load-more indicator whether or not the request succeeded.
        recyclerView.setPullLoadMoreCompleted();
        if (result != null && result.isSuccess()) {


            data.addAll(result.getPage().getDatas());
            adapter.notifyDataSetChanged();
            // Checked after appending, so the list is hidden only while data holds no rows at all.
            // An empty later page leaves the existing rows shown.
            if (data.size() <= 0) {
                recyclerView.setVisibility(View.GONE);
                add_tab.setVisibility(View.VISIBLE);

            } else {
                recyclerView.setVisibility(View.VISIBLE);
                add_tab.setVisibility(View.GONE);
            }


        } else showShortToast(result == null ? "网络请求失败，请稍后再试！" : result.getMessage());

    }

    @Override
    public void del_Machine(Boolean flag) {
        // On success the list is rebuilt from page 1, so the deleted row disappears. A false flag
        // changes nothing here.
        if (flag) {
            PAGE_NUM = 1;
            data.clear();
            adapter.notifyDataSetChanged();
            myMachineListPresenter.get_MachineList(1);
        }
    }
}
