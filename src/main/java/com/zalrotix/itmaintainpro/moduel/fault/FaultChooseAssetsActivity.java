/*
 * Lists assets page by page from the server, lets the user narrow them by search text, child type,
 * project and brand, and returns chosenList to the caller. initData asks the presenter for the
 * filter option lists and then for page one. Every reload goes through asyncGetAssets, which turns
 * the current filter fields and PAGE_NUM into a request map. Results come back through the
 * contract callbacks: getAssetsType_result fills the option lists, and searchAssets_result
 * replaces or appends rows and copies each row's choose flag from chosenList. Confirming sends
 * chosenList back under the "chosenList" extra with RESULT_OK.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.tool.ViewInitTool;
import com.zalrotix.itmaintainpro.contract.fault.FaultAssetsSearchContract;
import com.zalrotix.itmaintainpro.moduel.fault.adapter.FaultAssetsListAdapter;
import com.zalrotix.itmaintainpro.moduel.fault.bean.AssetsBean;
import com.zalrotix.itmaintainpro.moduel.fault.bean.AssetsSearchBean;
import com.zalrotix.itmaintainpro.presenter.fault.FaultAssetsSearchPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.widget.dialog.ComSelectDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：选择故障资产
 */

public class FaultChooseAssetsActivity extends BaseActivity implements FaultAssetsSearchContract.View {

    private PullToRefreshListView list_assets;
    /**
     * Rows backing the adapter; the same instance is handed to FaultAssetsListAdapter, so it is
     * cleared and refilled in place and never reassigned.
     */
    private List<AssetsBean.PageBean.DatasBean> mList = new ArrayList<>();

    /**
     * Static, so one list is shared by every instance of this screen and stays alive after it
     * finishes; initData replaces it with the caller's extra or a fresh list, and
     * searchAssets_result reads it by asset id.
     */
    public static List<AssetsBean.PageBean.DatasBean> chosenList = new ArrayList<>();

    private View area_right_confirm;
    private EditText edit_sousuo;
    /**
     * Page sent with the next request, starting at 1; filter changes, clearing the search and
     * pull-down reset it to 1, and pull-up adds one before loading.
     */
    private int PAGE_NUM = 1;
    // 子类型
    @Bind(R.id.childtype_title)
    TextView tv_childtype;
    private View area_childtype;
    /**
     * The filter ids stay null until chosen and become an empty string for 全部; asyncGetAssets
     * leaves out both cases, so either means no filter.
     */
    private String PRODUCTTYPEID;
    private List<AssetsSearchBean.DataBean.TypeListBean> childTypeList = new ArrayList<>();
    // 品牌
    private View area_brand;
    @Bind(R.id.brand_title)
    TextView tv_brand;
    private String ASSETSBRANDID;
    private List<AssetsSearchBean.DataBean.BrandListBean> brandList = new ArrayList<>();
    // 项目
    @Bind(R.id.project_title)
    TextView tv_project;
    private View area_project;
    private String PROJECTID;
    private List<AssetsSearchBean.DataBean.ProjectListBean> choosePrjBeanList = new ArrayList<>();

    /**
     * Sent as searchKey; it changes only on the IME search action or when the box is cleared, not
     * on every keystroke.
     */
    private String SEARCHKEY;

    private FaultAssetsListAdapter adapter;
    private ComSelectDialog mComSelectDialog;

    private FaultAssetsSearchPresenter faultAssetsSearchPresenter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_choose_assets);
    }

    @Override
    public void initView() {
        list_assets = (PullToRefreshListView) findViewById(R.id.list_assets);
        area_right_confirm = findViewById(R.id.area_right_confirm);
        edit_sousuo = (EditText) findViewById(R.id.edit_sousuo);
        area_childtype = findViewById(R.id.area_childtype);
        area_project = findViewById(R.id.area_project);
        area_brand = findViewById(R.id.area_brand);

        ViewInitTool.initPullToRefresh(list_assets, this);

        // The presenter takes this activity as its view and reports back through the contract
        // callbacks below.
        faultAssetsSearchPresenter = new FaultAssetsSearchPresenter(this);
    }

    @Override
    public void initData() {
        // Without a "chosenList" extra the selection starts empty.
        chosenList = (List<AssetsBean.PageBean.DatasBean>) getIntent().getSerializableExtra("chosenList");
        if (chosenList == null) {
            chosenList = new ArrayList<>();
        }

        adapter = new FaultAssetsListAdapter(mContext, mList);
        list_assets.setAdapter(adapter);

        // Option lists and the first page are both requested here; until getAssetsType_result
        // arrives, the filter dialogs offer only 全部.
        faultAssetsSearchPresenter.getAssetsType();
        asyncGetAssets();
    }

    @Override
    public void initListener() {
        area_right_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnData = new Intent();
                // An empty selection keeps the screen open with a toast instead of returning an
                // empty list.
                if (chosenList == null || chosenList.size() == 0){
                    Toast.makeText(mContext, "请选择要领取的资产。", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Returned under the same "chosenList" key that initData reads.
                returnData.putExtra("chosenList", (Serializable) chosenList);
                setResult(RESULT_OK, returnData);
                finish();
            }
        });

        edit_sousuo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reloads only when the box becomes blank, so clearing the text drops the keyword
                // filter at once; typed text is applied only through the search key.
                if (TextUtils.isEmpty(edit_sousuo.getText().toString().trim())) {
                    SEARCHKEY = "";
                    PAGE_NUM = 1;
                    asyncGetAssets();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both branches reset to page one, and a blank submission sends no searchKey. The
                // untrimmed text is stored, so surrounding spaces are sent as typed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(edit_sousuo.getText().toString().trim())) {
                        SEARCHKEY = edit_sousuo.getText().toString();
                        PAGE_NUM = 1;
                        asyncGetAssets();
                    }else {
                        SEARCHKEY = "";
                        PAGE_NUM = 1;
                        asyncGetAssets();
                    }
                }
                // Returning false leaves the editor action unconsumed, so the default IME handling
                // still runs.
                return false;
            }
        });

        area_childtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot 0 is always 全部, so dialog position p maps to childTypeList index p - 1; for
                // example, position 2 picks childTypeList.get(1).
                final List<String> slist = new ArrayList<>();
                slist.add("全部");
                for (int i = 0;i<childTypeList.size();i++){
                    slist.add(childTypeList.get(i).getName());
                }
                mComSelectDialog = new ComSelectDialog(mContext, slist, "子类型");
                mComSelectDialog.setOnCitySelectLsner(new ComSelectDialog.OnCitySelect() {
                    @Override
                    public void onSelectCity(int position) {
                        if (slist.get(position).equals("全部")){
                            PRODUCTTYPEID = "";
                            tv_childtype.setText("全部");
                        }else {
                            PRODUCTTYPEID = childTypeList.get(position - 1).getId();
                            tv_childtype.setText(childTypeList.get(position - 1).getName());
                        }
                        // The page is reset only when a choice reloads the list.
                        PAGE_NUM = 1;
                        asyncGetAssets();
                    }
                });
                mComSelectDialog.showDialog();
            }
        });

        area_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same layout as the child type dialog: position 0 clears PROJECTID, and any other
                // position p picks choosePrjBeanList.get(p - 1).
                final List<String> slist = new ArrayList<>();
                slist.add("全部");
                for (int i = 0;i<choosePrjBeanList.size();i++){
                    slist.add(choosePrjBeanList.get(i).getName());
                }
                mComSelectDialog = new ComSelectDialog(mContext, slist, "项目");
                mComSelectDialog.setOnCitySelectLsner(new ComSelectDialog.OnCitySelect() {
                    @Override
                    public void onSelectCity(int position) {
                        if (slist.get(position).equals("全部")){
                            PROJECTID = "";
                            tv_project.setText("全部");
                        }else {
                            PROJECTID = choosePrjBeanList.get(position - 1).getId();
                            tv_project.setText(choosePrjBeanList.get(position - 1).getName());
                        }
                        PAGE_NUM = 1;
                        asyncGetAssets();
                    }
                });
                mComSelectDialog.showDialog();
            }
        });

        area_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brand options follow the same offset: position 0 clears ASSETSBRANDID, and
                // position p picks brandList.get(p - 1).
                final List<String> slist = new ArrayList<>();
                slist.add("全部");
                for (int i = 0;i<brandList.size();i++){
                    slist.add(brandList.get(i).getName());
                }
                mComSelectDialog = new ComSelectDialog(mContext, slist, "品牌");
                mComSelectDialog.setOnCitySelectLsner(new ComSelectDialog.OnCitySelect() {
                    @Override
                    public void onSelectCity(int position) {
                        if (slist.get(position).equals("全部")){
                            ASSETSBRANDID = "";
                            tv_brand.setText("全部");
                        }else {
                            ASSETSBRANDID = brandList.get(position - 1).getId();
                            tv_brand.setText(brandList.get(position - 1).getName());
                        }
                        PAGE_NUM = 1;
                        asyncGetAssets();
                    }
                });
                mComSelectDialog.showDialog();
            }
        });

        list_assets.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from page one, which searchAssets_result treats as a replace
                // rather than an append.
                PAGE_NUM = 1;
                asyncGetAssets();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The increment happens before the request, so PAGE_NUM already names the page
                // whose result searchAssets_result receives.
                PAGE_NUM = PAGE_NUM + 1;
                asyncGetAssets();
            }
        });
    }

    /**
     * Builds the request from the current fields. Null or empty filters are left out, and pageSize
     * is fixed at 10. For example, with only a brand chosen on page 2, the map holds
     * assetsBrandId, pageNum "2" and pageSize "10".
     */
    private void asyncGetAssets() {
        Map<String,String> map = new HashMap<>();
        if (!TextUtils.isEmpty(SEARCHKEY)){
            map.put("searchKey", SEARCHKEY);
        }
        if (!TextUtils.isEmpty(PRODUCTTYPEID)){
            map.put("productTypeId", PRODUCTTYPEID);
        }
        if (!TextUtils.isEmpty(ASSETSBRANDID)){
            map.put("assetsBrandId", ASSETSBRANDID);
        }
        if (!TextUtils.isEmpty(PROJECTID)){
            map.put("projectId", PROJECTID);
        }
        map.put("pageNum", PAGE_NUM +"");
        map.put("pageSize", "10");

        faultAssetsSearchPresenter.searchAssets(map);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen goes to the background.
        hintKbTwo();
    }

    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks the input method to hide only when some view has focus and is attached to a window,
        // since its window token is needed to close the keyboard.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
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
    public void getAssetsType_result(AssetsSearchBean result) {
        // Replaces the option lists wholesale, so each filter click builds its dialog from
        // whatever lists were last received.
        childTypeList = result.getData().getTypeList();//子类型
        brandList = result.getData().getBrandList();//品牌
        choosePrjBeanList = result.getData().getProjectList();//项目
    }

    @Override
    public void searchAssets_result(String result) {
        AssetsBean assetsBean = DataUtils.dataOperate(AssetsBean.class,result);
        // Called before the success check so the pull indicator stops even when the server reports
        // failure.
        list_assets.onRefreshComplete();
        if (assetsBean.isSuccess()) {
            List<AssetsBean.PageBean.DatasBean> data = assetsBean.getPage().getDatas();
            // Page one with no data clears the rows, shows the default empty tip and applies
            // setPullToRefreshViewEnd.
            if (PAGE_NUM == 1 && (data == null || data.size() == 0 || data.size() <= 0)) {
                mList.clear();
                adapter.notifyDataSetChanged();
                ViewInitTool.setListEmptyByDefaultTipPic(mContext, list_assets.getRefreshableView());
                ViewInitTool.setPullToRefreshViewEnd(list_assets);
            } else {
                // Page one replaces earlier rows; later pages append to them.
                if (PAGE_NUM == 1) {
                    mList.clear();
                    ViewInitTool.setPullToRefreshViewBoth(list_assets);
                }

                // Integer division: totalRecord 25 with pageSize 10 gives pager 2 and MaxPager 3.
                // A totalRecord below pageSize gives pager 0 and MaxPager 0, which ends paging
                // after the first page.
                int pager = assetsBean.getPage().getTotalRecord() / assetsBean.getPage().getPageSize();
                int MaxPager = 0;
                if (pager == 0) {
                    MaxPager = pager;
                } else
                    MaxPager = pager + 1;

                // setPullToRefreshViewEnd is applied once PAGE_NUM reaches the computed last page,
                // or at once when MaxPager is 0.
                if (PAGE_NUM == MaxPager || MaxPager == 0) {
                    ViewInitTool.setPullToRefreshViewEnd(list_assets);
                }
                mList.addAll(data);

                // 恢复已选中资产的选择状态
                for (int i = 0;i<mList.size();i++){
                    // Every row, including rows from earlier pages, is matched against every
                    // chosen asset by id, so a row keeps its choose flag across reloads; a row
                    // with no match keeps the flag the server sent.
                    for (int j = 0;j<chosenList.size();j++){
                        if (mList.get(i).getId().equals(chosenList.get(j).getId())){
                            mList.get(i).setChoose(chosenList.get(j).getChoose());
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }else {
            // On failure the current rows are kept and only the server's message is shown.
            showShortToast(assetsBean.getMessage());
        }
    }
}
