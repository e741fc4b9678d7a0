/*
 * Searches knowledge entries by keyword and shows the paged results in a pull-to-refresh list, as
 * questions or as shared items depending on GlobalParam.cur_sk_tab. Typed text is kept in KEYWORD.
 * The keyboard action starts a search at page 1, pull-down reloads page 1 and pull-up fetches the
 * next page, and asyncGetQandAList sends each request through KnowledgePresenter. The presenter
 * answers through the matching result method, which passes a resCode of 0 to setData to fill or
 * extend dataList. The label filter comes from the current page of QandAMainActivity.pager or
 * ShareKnowledgeActivity.pager, used as an index into GlobalParam.ALL_LABEL_BEAN.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.common.tool.ViewInitTool;
import com.zalrotix.itmaintainpro.contract.knowledge.KnowledgeContract;
import com.zalrotix.itmaintainpro.entity.KnowledgeListBean;
import com.zalrotix.itmaintainpro.moduel.knowledge.adapter.QandAListAdapter;
import com.zalrotix.itmaintainpro.moduel.knowledge.adapter.SkListAdapter;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.LabelBean;
import com.zalrotix.itmaintainpro.presenter.knowledge.KnowledgePresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KnowledgeSearchActivity extends BaseActivity implements KnowledgeContract.View {

    /**
     * Page to request next, starting at 1; being static, it is shared by every instance of this
     * activity. Search and pull-down reset it to 1, pull-up adds one, and a failed reply takes one
     * back off when it is above 1.
     */
    private static int PAGE_NUM = 1;
    @Bind(R.id.lv_result)
    PullToRefreshListView lv_result;
    /**
     * Trimmed text of the search box, updated on each text change; when it is empty, the editor
     * action clears the results instead of searching.
     */
    private String KEYWORD = "";
    @Bind(R.id.edit_sousuo)
    EditText edit_sousuo;
    @Bind(R.id.img_del)
    ImageView img_del;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    /**
     * Backing list for whichever adapter initData creates; setData clears it on page 1 and appends
     * later pages, and item clicks index into it.
     */
    private List<KnowledgeListBean.DataBean.InfoListBean> dataList;
    private QandAListAdapter qadapter;
    private SkListAdapter sadapter;
    private KnowledgePresenter knowledgePresenter;
    @Bind(R.id.nodata)
    TextView tv_nodata;
    /**
     * True when the source pager has no pages; a search then hides the list and sends no request.
     */
    private boolean is_notab = false;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_ks);
    }

    @Override
    public void initView() {
        knowledgePresenter = new KnowledgePresenter(this);
        ViewInitTool.initPullToRefresh(lv_result, mContext);
    }

    @Override
    public void initData() {
        dataList = new ArrayList<>();
        // Stays empty when the pager is null or has no pages.
        String TYPENAME = "";
        if ("QUESTION".equals(GlobalParam.cur_sk_tab)) {//问答列表
            if (QandAMainActivity.pager != null) {
                if (QandAMainActivity.pager.getAdapter().getCount() == 0) {
                    is_notab = true;
                } else {
                    // The pager's current page index picks the label, so pager pages and
                    // ALL_LABEL_BEAN must share their order; e.g. page index 2 takes the third
                    // label's name.
                    TYPENAME = GlobalParam.ALL_LABEL_BEAN.get(QandAMainActivity.pager.getCurrentItem()).getLabelName();
                }
            }
            // Only one of qadapter and sadapter is created; the other stays null.
            qadapter = new QandAListAdapter(mContext, dataList, TYPENAME);
            lv_result.setAdapter(qadapter);
        } else {//精选
            if (ShareKnowledgeActivity.pager != null) {
                if (ShareKnowledgeActivity.pager.getAdapter().getCount() == 0) {
                    is_notab = true;
                } else {
                    TYPENAME = GlobalParam.ALL_LABEL_BEAN.get(ShareKnowledgeActivity.pager.getCurrentItem()).getLabelName();
                }
            }

            sadapter = new SkListAdapter(mContext, dataList, TYPENAME);
            lv_result.setAdapter(sadapter);
        }
    }

    @Override
    public void initListener() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires onTextChanged, which sets KEYWORD to an empty
                // string.
                edit_sousuo.setText("");
                tv_nodata.setVisibility(View.GONE);
                img_del.setVisibility(View.GONE);
            }
        });
        edit_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // With no keyword, the list is emptied and whichever adapter exists is notified;
                // the null checks are there because only one adapter was made.
                if (TextUtils.isEmpty(KEYWORD)) {
                    dataList.clear();
                    if (qadapter != null) {
                        qadapter.notifyDataSetChanged();
                    }
                    if (sadapter != null) {
                        sadapter.notifyDataSetChanged();
                    }
                } else {
                    if (is_notab) {
                        tv_nodata.setVisibility(View.GONE);
                        lv_result.setVisibility(View.GONE);
                    } else {
                        tv_nodata.setVisibility(View.GONE);
                        lv_result.setVisibility(View.VISIBLE);
                        // a new search always starts from the first page
                        PAGE_NUM = 1;
                        asyncGetQandAList();
                    }

                }
                // Returning true consumes the editor action for every action id.
                return true;
            }
        });

        edit_sousuo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The toast fires only when the length is exactly 15; it does not stop longer
                // input.
                if (s.length() == 15) {
                    Toast.makeText(mContext, getString(R.string.tv_count_wrong) + s.length() + "字", Toast.LENGTH_SHORT).show();
                }
                if (TextUtils.isEmpty(edit_sousuo.getText().toString())) {
                    img_del.setVisibility(View.GONE);
                } else {
                    img_del.setVisibility(View.VISIBLE);
                }
                KEYWORD = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent it;
                if ("QUESTION".equals(GlobalParam.cur_sk_tab)) {
                    it = new Intent(mContext, QandADetailsActivity.class);
                    // The click position is shifted down by one before indexing dataList; e.g.
                    // position 1 opens dataList.get(0).
                    it.putExtra("KNOWLEDGEID", dataList.get(i - 1).getId());
                } else {
                    it = new Intent(mContext, SKDetailsActivity.class);
                    it.putExtra("KNOWLEDGEID", dataList.get(i - 1).getId());
                }
                mContext.startActivity(it);
            }
        });
        lv_result.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                PAGE_NUM = 1;
                asyncGetQandAList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page is requested with the same KEYWORD; on a failed reply the
                // increment is undone.
                PAGE_NUM++;
                asyncGetQandAList();
            }
        });
    }

    private void asyncGetQandAList() {
        Map<String, String> map = new HashMap<>();
        // Ten items per page; e.g. PAGE_NUM 3 asks for items 21 to 30.
        map.put("currentPage", PAGE_NUM + "");
        map.put("pageSize", "10");
        map.put("keyWord", KEYWORD);
        if ("QUESTION".equals(GlobalParam.cur_sk_tab)) {
            // knowledgeType is the label id of the pager's page at request time, not the label
            // name captured in initData.
            map.put("knowledgeType", GlobalParam.ALL_LABEL_BEAN.get(QandAMainActivity.pager.getCurrentItem()).getLabelId());
            knowledgePresenter.getKnowledgeForAnswerList(map);
        } else {
            map.put("knowledgeType", GlobalParam.ALL_LABEL_BEAN.get(ShareKnowledgeActivity.pager.getCurrentItem()).getLabelId());
            knowledgePresenter.getKnowledgeForShareList(map);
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
    public void getMyLabel_result(LabelBean result) {

    }

    @Override
    public void getKnowledgeForAnswerList_result(KnowledgeListBean result) {
        // resCode is parsed as an int, and only 0 counts as success.
        if (Integer.parseInt(result.getResCode()) == 0) {
            setData(result);
        } else {
            showShortToast(result.getErrorMsg());
            ViewInitTool.listStopLoadView(lv_result);
            // Undoing the increment lets the next pull-up retry the same page; page 1 is never
            // lowered.
            if (PAGE_NUM > 1) {
                PAGE_NUM--;
            }
        }
    }

    @Override
    public void getKnowledgeForShareList_result(KnowledgeListBean result) {
        if (Integer.parseInt(result.getResCode()) == 0) {
            setData(result);
        } else {
            showShortToast(result.getErrorMsg());
            ViewInitTool.listStopLoadView(lv_result);
            if (PAGE_NUM > 1) {
                PAGE_NUM--;
            }
        }
    }

    private void setData(KnowledgeListBean result) {
        // The refresh spinner and the dialog are closed before the list changes.
        lv_result.onRefreshComplete();
        dismissDialog();
        // Page 1 replaces the list and turns both pull directions back on, undoing any earlier
        // end-of-list state.
        if (PAGE_NUM == 1) {
            dataList.clear();
            ViewInitTool.setPullToRefreshViewBoth(lv_result);
        }
        // a page may come without a list: nothing to add
        if (result.getData().getInfoList() != null) {
            dataList.addAll(result.getData().getInfoList());
        }
        // The reply's count is compared with the page number; e.g. page 3 with a count of 3 turns
        // off further pull-up.
        if (PAGE_NUM == result.getData().getCount()) {
            ViewInitTool.setPullToRefreshViewEnd(lv_result);
        }
        // When FLAG is false, a notice says no matching data was found and that the items shown
        // are recommendations; only the clear button or a new search hides it again.
        if (!result.getData().isFLAG()) {
            tv_nodata.setText("暂时没有找到相关数据，系统为您推荐以下内容。");
            tv_nodata.setVisibility(View.VISIBLE);
        }
        // Only the adapter for the current tab is notified.
        if ("QUESTION".equals(GlobalParam.cur_sk_tab))
            qadapter.notifyDataSetChanged();
        else
            sadapter.notifyDataSetChanged();
    }

}
