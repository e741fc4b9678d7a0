/*
 * Feeds a list view with fault work-order rows, turning each item's numeric status into a label,
 * colours and a time or score line. getView inflates or reuses a row, caches its child views in a
 * ViewHolder, then passes holder and item to one bind method per status. Afterwards it decides the
 * left button by whether the logged-in user created the order, and wires the row body to open the
 * details screen. The right button reports the order id through a listener set by setLsner; each
 * click reads that field at click time, so it may be set after rows are drawn.
 */
package com.zalrotix.itmaintainpro.moduel.fault.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.entity.FaultEntity;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.moduel.fault.FaultDetailsActivity;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.List;

/**
 * Description : 故障列表适配器
 */
public class FaultListOtherAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied: getCount and getItem read it directly, so the owner must keep
     * it non-null and call notifyDataSetChanged after changing it.
     */
    private List<FaultEntity.PageBean.DatasBean> mList;
    private Context mContext;
    private LayoutInflater factory;
    /**
     * Read once at construction under the key "User"; getView compares its getRongUserId with each
     * item's getCreateBy to show or hide the left button.
     */
    private LoginBean.DataBean.UserBean userBean;//是否为自己发起的请求

    /**
     * Stays null until setLsner is called; every right-button click checks it first, so clicks
     * before then do nothing.
     */
    private OnBtnClickedLsner mOnBtnClickedLsner;

    public FaultListOtherAdapter(Context _context, List<FaultEntity.PageBean.DatasBean> _list) {
        mList = _list;
        mContext = _context;
        factory = LayoutInflater.from(mContext);
        userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
    }

    @Override
    public int getCount() {
        // Dereferences the list given to the constructor, so a null list throws here.
        return mList.size();
    }

    @Override
    public FaultEntity.PageBean.DatasBean getItem(int position) {
        // Returns the element held in the list itself, so changes made to it show on the next
        // redraw.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is a row scrolled off screen and handed back for reuse; when present, its
        // holder comes from the tag instead of repeating every findViewById.
        View layout = convertView;
        if (layout == null) {
            layout = factory.inflate(R.layout.fault_list_item, null);
            holder = new ViewHolder();
            holder.tv_fault_state = (TextView) layout.findViewById(R.id.tv_fault_state);
            holder.tv_title = (TextView) layout.findViewById(R.id.tv_title);
            holder.tv_left_time = (TextView) layout.findViewById(R.id.tv_left_time);
            holder.tv_fault_level = (TextView) layout.findViewById(R.id.tv_fault_level);
            holder.area_fault_content = layout.findViewById(R.id.area_fault_content);
            holder.btn_left = (Button) layout.findViewById(R.id.btn_left);
            holder.btn_right = (Button) layout.findViewById(R.id.btn_right);
            holder.area_call_service = layout.findViewById(R.id.area_call_service);
            holder.tv_response_time = (TextView) layout.findViewById(R.id.tv_response_time);
            holder.tv_response = (TextView) layout.findViewById(R.id.tv_response);
            holder.area_fault_level = layout.findViewById(R.id.area_fault_level);
            // The tag carries the holder so any later reuse of this row skips the lookups.
            layout.setTag(holder);
        } else {
            holder = (ViewHolder) layout.getTag();
        }
        final FaultEntity.PageBean.DatasBean itemBean = mList.get(position);
        // Stays empty for a status outside 1 to 7; then no bind method runs and the row keeps the
        // colours, texts and listeners of whatever item last used it.
        String status = "";
        // Status arrives as a string, and a value that is not an integer makes parseInt throw
        // NumberFormatException out of getView. Statuses 1 and 2 share both the label and the
        // binding.
        switch (Integer.parseInt(itemBean.getStatus())) {
            case 1://待分派
                status = "待分派";
                bindAwaitingDispatch(holder,position,itemBean);
                break;
            case 2://已驳回
                status = "待分派";
                bindAwaitingDispatch(holder,position,itemBean);
                break;
            case 3://待响应
                status = "待响应";
                bindAwaitingResponse(holder,position,itemBean);
                break;
            case 4://已响应
                status = "待处理";
                bindResponded(holder,position,itemBean);
                break;
            case 5://处理中
                status = "处理中";
                bindProcessing(holder,position,itemBean);
                break;
            case 6://已完成
                status = "已完成";
                bindCompleted(holder,position,itemBean);
                break;
            case 7://已关闭
                status = "已关闭";
                bindClosed(holder,position,itemBean);
                break;

        }
        // Runs after the bind methods, so this creator test decides the left button for every
        // status: an item whose createBy equals the user's rong id shows it, and any other item
        // hides it.
        if(userBean.getRongUserId().equals(itemBean.getCreateBy())){
            holder.btn_left.setVisibility(View.VISIBLE);
        }else {
            holder.btn_left.setVisibility(View.GONE);
        }
        if (Integer.parseInt(itemBean.getStatus()) == 6) {//已完成情况下，部分按钮显示规则改为：判断如果为自己发起请求，则显示。否则不显示
            if (userBean.getRongUserId().equals(itemBean.getCreateBy())) {
                holder.btn_left.setVisibility(View.VISIBLE);
            } else {
                holder.btn_left.setVisibility(View.GONE);
            }
        }
        // The label text is set after the switch, while the bind method has already set this
        // view's text and background colours.
        holder.tv_fault_state.setText(status);
        holder.tv_title.setText(itemBean.getWorkOrderDesc());
        // A five-character level name shows its first two, and a one-character name shows whole.
        holder.tv_fault_level.setText(TextUtils.isEmpty(itemBean.getSlaTimeLevelName()) ? "" : itemBean.getSlaTimeLevelName().substring(0, Math.min(2, itemBean.getSlaTimeLevelName().length())));
        // A new listener is attached on every call because the row may be recycled; the closure
        // captures this call's itemBean, so a tap opens the item now shown.
        holder.area_fault_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen receives the order id converted to a string, the current
                // handler's id and the fixed query type "details".
                Intent it = new Intent(mContext, FaultDetailsActivity.class);
                it.putExtra("WORKORDER_ID", String.valueOf(itemBean.getId()));
                it.putExtra("ENGINEERID", itemBean.getCurrentHandleId());
                it.putExtra("QUERYTYPE", "details");
                mContext.startActivity(it);
            }
        });
        return layout;
    }

    //等待分派
    private void bindAwaitingDispatch(final ViewHolder holder, int position, final FaultEntity.PageBean.DatasBean itemBean){
        holder.btn_right.setVisibility(View.VISIBLE);
        holder.tv_fault_state.setTextColor(mContext.getResources().getColor(R.color.com_blue));
        holder.tv_fault_state.setBackgroundColor(Color.parseColor("#daefff"));
        holder.tv_left_time.setVisibility(View.GONE);
        holder.tv_response_time.setVisibility(View.GONE);
        holder.btn_right.setText("查看流转");
        // Every bind method re-attaches this listener with its own itemBean, so a recycled button
        // never reports a previous row's id.
        holder.btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnClickedLsner != null) {
                    mOnBtnClickedLsner.onLookFlowlog(itemBean.getId());
                }
            }
        });
    }
    //待响应
    private void bindAwaitingResponse(final ViewHolder holder, int position, final FaultEntity.PageBean.DatasBean itemBean){
        holder.btn_right.setVisibility(View.VISIBLE);
        holder.area_call_service.setVisibility(View.GONE);
        holder.tv_fault_state.setTextColor(Color.parseColor("#f37260"));
        holder.tv_fault_state.setBackgroundColor(Color.parseColor("#ffdad5"));
        holder.tv_left_time.setVisibility(View.VISIBLE);
        holder.tv_response_time.setVisibility(View.GONE);

        holder.tv_left_time.setText("剩余响应时间：" + itemBean.getResidueResponseTime());
        holder.tv_left_time.setTextColor(mContext.getResources().getColor(R.color.g999999));
        holder.btn_right.setText("查看流转");
        holder.btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnClickedLsner != null) {
                    mOnBtnClickedLsner.onLookFlowlog(itemBean.getId());
                }
            }
        });
    }
    //已响应
    private void bindResponded(final ViewHolder holder, int position, final FaultEntity.PageBean.DatasBean itemBean){
        holder.btn_right.setVisibility(View.VISIBLE);
        holder.area_call_service.setVisibility(View.GONE);
        holder.tv_response.setText("已响应");
        holder.tv_response_time.setVisibility(View.VISIBLE);
        holder.tv_response_time.setText(itemBean.getPointResponseTime());//已响应的响应时间
        holder.tv_fault_state.setTextColor(Color.parseColor("#34cba6"));
        holder.tv_fault_state.setBackgroundColor(Color.parseColor("#c9f2ed"));
        holder.tv_left_time.setVisibility(View.VISIBLE);
        holder.tv_left_time.setText("剩余解决时间：" + itemBean.getResidueSolveTime());
        holder.tv_left_time.setTextColor(mContext.getResources().getColor(R.color.g999999));
        holder.btn_right.setText("查看流转");
        holder.btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnClickedLsner != null) {
                    mOnBtnClickedLsner.onLookFlowlog(itemBean.getId());
                }
            }
        });
    }
    //处理中
    private void bindProcessing(final ViewHolder holder, int position, final FaultEntity.PageBean.DatasBean itemBean){
        holder.area_call_service.setVisibility(View.GONE);
        holder.tv_response.setText("开始处理");
        holder.tv_response_time.setVisibility(View.VISIBLE);
        holder.tv_response_time.setText(itemBean.getPointProcesseTime());
        holder.tv_fault_state.setTextColor(Color.parseColor("#8265dd"));
        holder.tv_fault_state.setBackgroundColor(Color.parseColor("#dadafb"));
        holder.tv_left_time.setVisibility(View.VISIBLE);//正在解决
        holder.tv_left_time.setText("剩余解决时间：" + itemBean.getResidueSolveTime());
        holder.tv_left_time.setTextColor(mContext.getResources().getColor(R.color.g999999));
        holder.btn_right.setText("查看流转");
        holder.btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnClickedLsner != null) {
                    mOnBtnClickedLsner.onLookFlowlog(itemBean.getId());
                }
            }
        });
    }
    //已完成
    private void bindCompleted(final ViewHolder holder, int position, final FaultEntity.PageBean.DatasBean itemBean){
        holder.btn_right.setVisibility(View.VISIBLE);
        holder.area_call_service.setVisibility(View.GONE);
        holder.tv_response.setText("已处理");
        holder.tv_response_time.setText(itemBean.getPointSolveTime());
        holder.tv_response_time.setVisibility(View.VISIBLE);
        holder.tv_fault_state.setTextColor(Color.parseColor("#ff9a37"));
        holder.tv_fault_state.setBackgroundColor(Color.parseColor("#ffe8d2"));
        holder.tv_left_time.setVisibility(View.GONE);//已解决
        holder.tv_left_time.setTextColor(mContext.getResources().getColor(R.color.g999999));
        holder.btn_right.setText("查看流转");
        holder.btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnClickedLsner != null) {
                    mOnBtnClickedLsner.onLookFlowlog(itemBean.getId());
                }
            }
        });
    }
    //已关闭
    private void bindClosed(final ViewHolder holder, int position, final FaultEntity.PageBean.DatasBean itemBean){
        holder.btn_right.setVisibility(View.VISIBLE);
        holder.area_call_service.setVisibility(View.GONE);
        holder.tv_left_time.setVisibility(View.VISIBLE);
        holder.tv_response_time.setVisibility(View.GONE);
        holder.tv_fault_state.setTextColor(Color.parseColor("#999999"));
        holder.tv_fault_state.setBackgroundColor(Color.parseColor("#e7e7ee"));
        holder.tv_left_time.setTextColor(mContext.getResources().getColor(R.color.com_blue));
        holder.btn_right.setText("查看流转");
        holder.tv_left_time.setText(itemBean.getScore() + "分");
        holder.btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnClickedLsner != null) {
                    mOnBtnClickedLsner.onLookFlowlog(itemBean.getId());
                }
            }
        });
    }

    /**
     * Caches one row's child views, found once at inflation and reached through the row's tag on
     * each reuse.
     */
    class ViewHolder {
        TextView tv_fault_state;
        TextView tv_title;
        TextView tv_fault_level;
        TextView tv_left_time;
        View area_fault_content;
        Button btn_left;
        Button btn_right;
        View area_call_service;

        TextView tv_response_time;
        TextView tv_response;
        View area_fault_level;
    }

    /**
     * Replaces any earlier listener; passing null turns right-button clicks back into no-ops.
     */
    public void setLsner(OnBtnClickedLsner lsner) {
        mOnBtnClickedLsner = lsner;
    }

    /**
     * Callbacks for the row buttons; the right button in each bind method calls onLookFlowlog with
     * the item's id.
     */
    public interface OnBtnClickedLsner {
        void onLookEvaluate(int position);

        void onEvaluate(int position);

        void onLookFlowlog(String workOrderId);
    }
}
