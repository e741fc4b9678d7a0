/*
 * Renders work orders as list rows, choosing each row's tag colours, time line and two bottom
 * buttons from the order's numeric status. getView inflates a row or reuses one, caches its views
 * in a ViewHolder, and hands the row to one bind method per status. Afterwards getView applies two
 * checks against the logged-in user's id, and these can override the left button's visibility.
 * Button taps go to an OnBtnClickedLsner registered through setLsner, while a tap on the content
 * area opens FaultDetailsActivity directly. The logged-in user is read once in the constructor and
 * shared by every row.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.entity.FaultEntity;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.moduel.fault.FaultDetailsActivity;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.List;

/**
 * 工程师列表适配器
 */
public class FaultListEngAdapter extends BaseAdapter {
    /**
     * Created once from mContext and used for every new row inflation.
     */
    private LayoutInflater factory;
    private Context mContext;
    /**
     * The caller's list object itself is stored here, so getCount and getItem always read its
     * current contents.
     */
    private List<FaultEntity.PageBean.DatasBean> mList;
    /**
     * Stays null until setLsner is called; every button handler checks it, so taps before then do
     * nothing.
     */
    private OnBtnClickedLsner mOnBtnClickedLsner;
    /**
     * Assigned only in the constructor, from DataUtils under the key "User"; its id is compared
     * with each row's current handler id and creator id.
     */
    private LoginBean.DataBean.UserBean userBean;

    public FaultListEngAdapter(Context _context, List<FaultEntity.PageBean.DatasBean> _list) {
        this.mList = _list;
        this.mContext = _context;
        // The stored value is cast directly to UserBean, so a value of another type saved under
        // "User" makes this line throw ClassCastException.
        userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        factory = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public FaultEntity.PageBean.DatasBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so after an insert or removal the same order can get a different
        // id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // views are looked up once. A recycled row gets its cached holder back from the tag.
        if (convertView == null) {
            convertView = factory.inflate(R.layout.fault_list_item, null);

            holder = new ViewHolder();
            holder.tv_fault_state = convertView.findViewById(R.id.tv_fault_state);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_left_time = convertView.findViewById(R.id.tv_left_time);
            holder.tv_fault_level = convertView.findViewById(R.id.tv_fault_level);
            holder.area_fault_content = convertView.findViewById(R.id.area_fault_content);
            holder.btn_left = convertView.findViewById(R.id.btn_left);
            holder.btn_right = convertView.findViewById(R.id.btn_right);
            holder.area_call_service = convertView.findViewById(R.id.area_call_service);
            holder.area_response_content = convertView.findViewById(R.id.area_response_content);
            holder.tv_response_time = convertView.findViewById(R.id.tv_response_time);
            holder.tv_response = convertView.findViewById(R.id.tv_response);
            holder.img_location = convertView.findViewById(R.id.img_location);
            holder.area_bottom_btn = convertView.findViewById(R.id.area_bottom_btn);
            holder.area_fault_level = convertView.findViewById(R.id.area_fault_level);

            // Storing the holder on the row lets later calls skip every findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final FaultEntity.PageBean.DatasBean itemBean = mList.get(position);
        // Reset on every bind because rows are reused; none of the bind methods shows this icon.
        holder.img_location.setVisibility(View.GONE);
        // 复用的行可能被 bindPendingAssign() 隐藏了状态
        holder.tv_fault_state.setVisibility(View.VISIBLE);
        // Statuses 1 and 2 keep this empty text, and bindPendingAssign() hides the state tag for them.
        String status = "";
        // The status is a string parsed on every bind, so a non-numeric value makes parseInt throw
        // NumberFormatException. A number outside 1 to 7 matches no case, which leaves the status
        // text empty and the buttons as the reused row last had them.
        switch (Integer.parseInt(itemBean.getStatus())) {
            case 1:
            case 2:
                bindPendingAssign(holder, position, itemBean);
                break;
            case 3:
                //工程师待响应
                status = "待响应";
                bindPendingResponse(holder, position, itemBean);
                break;
            case 4:
                //工程师待处理
                status = "待处理";
                bindPendingHandle(holder, position, itemBean);
                break;
            case 5:
                //处理中
                status = "处理中";
                bindInProgress(holder, position, itemBean);
                break;
            case 6:
                //工单完成
                status = "已完成";
                bindCompleted(holder, position, itemBean);
                break;
            case 7:
                //关闭
                status = "已关闭";
                bindClosed(holder, position, itemBean);
                break;
        }


        // For status 3, for example, this shows 待响应 in the tag whose colours bindPendingResponse
        // has just set.
        holder.tv_fault_state.setText(status);
        holder.tv_title.setText(itemBean.getWorkOrderDesc());
        // The level name is cut to its first two characters, so "紧急事件" shows "紧急". An empty or
        // null name shows nothing, and a one-character name shows whole.
        holder.tv_fault_level.setText(TextUtils.isEmpty(itemBean.getSlaTimeLevelName()) ? "" : itemBean.getSlaTimeLevelName().substring(0, Math.min(2, itemBean.getSlaTimeLevelName().length())));


        // Set again on every bind so that a reused row opens the order it now shows, not the one
        // the listener was first created for.
        holder.area_fault_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, FaultDetailsActivity.class);
                // Each extra is built by string concatenation, so a null value arrives in the
                // activity as the text "null" rather than as a missing extra.
                it.putExtra("WORKORDER_ID", "" + itemBean.getId());
                it.putExtra("ENGINEERID", "" + itemBean.getCurrentHandleId());
                it.putExtra("LNG", "" + itemBean.getLng());
                it.putExtra("LAT", "" + itemBean.getLat());
                mContext.startActivity(it);
            }
        });

        // This check runs after the state methods and can only hide btn_left: the left button
        // stays hidden when the logged-in user is not the current handler, even for states whose
        // methods set it visible, and a state method that hid it (bindPendingAssign()) keeps it hidden. It uses
        // case-sensitive equals, while those methods compare with equalsIgnoreCase.
        if (!userBean.getRongUserId().equals(itemBean.getCurrentHandleId())) {
            holder.btn_left.setVisibility(View.GONE);
        }
        //设置评价
        if (Integer.parseInt(itemBean.getStatus()) == 6) {
            // For status 6 this decides btn_left on its own, after the handler check above. The
            // order's creator sees 立即评价 even when not the current handler, and anyone else, the
            // handler included, does not.
            if (userBean.getRongUserId().equals(itemBean.getCreateBy())) {
                holder.btn_left.setVisibility(View.VISIBLE);
            } else {
                holder.btn_left.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Status 1 and 2 rows show only 查看流转. The left button, remaining-time line, response area and
     * state tag are all hidden, and the tag colours are set even though the tag stays hidden for
     * these rows.
     */
    private void bindPendingAssign(ViewHolder holder, int position, final FaultEntity.PageBean.DatasBean itemBean) {
        holder.area_bottom_btn.setVisibility(View.VISIBLE);
        holder.btn_left.setVisibility(View.GONE);
        holder.btn_right.setVisibility(View.VISIBLE);
        holder.area_call_service.setVisibility(View.GONE);
        holder.area_response_content.setVisibility(View.GONE);
        holder.tv_fault_state.setVisibility(View.GONE);
        holder.tv_fault_state.setTextColor(Color.parseColor("#f37260"));
        holder.tv_fault_state.setBackgroundColor(Color.parseColor("#ffdad5"));
        holder.tv_left_time.setVisibility(View.GONE);
        holder.btn_right.setText("查看流转");
        // Like every button handler in this class, the listener is replaced on each bind so the
        // captured itemBean matches the row now shown.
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
     * 待响应
     */
    private void bindPendingResponse(ViewHolder holder, int position, final FaultEntity.PageBean.DatasBean itemBean) {

        // Status 3 shows the remaining response time, a 响应故障 button on the left and 查看流转 on the
        // right, and keeps the response area hidden.
        holder.area_bottom_btn.setVisibility(View.VISIBLE);
        // This visibility is provisional: the handler comparison below decides it, and getView's
        // own check can still hide it afterwards.
        holder.btn_left.setVisibility(View.VISIBLE);
        holder.btn_right.setVisibility(View.VISIBLE);
        holder.area_call_service.setVisibility(View.GONE);
        holder.area_response_content.setVisibility(View.GONE);
        holder.tv_fault_state.setTextColor(Color.parseColor("#f37260"));
        holder.tv_fault_state.setBackgroundColor(Color.parseColor("#ffdad5"));
        holder.tv_left_time.setVisibility(View.VISIBLE);
        holder.tv_left_time.setText("剩余响应时间：" + itemBean.getResidueResponseTime());
        holder.tv_left_time.setTextColor(mContext.getResources().getColor(R.color.g999999));
        holder.btn_left.setText("响应故障");
        holder.btn_left.setTextColor(mContext.getResources().getColor(R.color.com_blue));
        holder.btn_right.setText("查看流转");

        // getCurrentHandleId() is the receiver of this case-insensitive comparison, so it must be
        // non-null when a status 3, 4 or 5 row is bound.
        if (!itemBean.getCurrentHandleId().equalsIgnoreCase(userBean.getRongUserId())) {
            holder.btn_left.setVisibility(View.GONE);
        } else {
            holder.btn_left.setVisibility(View.VISIBLE);
        }

        holder.btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBtnClickedLsner != null) {
                    // Both ids are passed as strings built by concatenation, so null values arrive
                    // in the listener as "null".
                    mOnBtnClickedLsner.onResponse("" + itemBean.getId(), "" + itemBean.getCurrentHandleId());
                }
            }
        });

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
     * 待处理
     */
    private void bindPendingHandle(ViewHolder holder, int position, final FaultEntity.PageBean.DatasBean itemBean) {
        // Status 4 shows the remaining solve time, labels the response area 已响应, and offers a 开始处理
        // button to the current handler.
        holder.area_bottom_btn.setVisibility(View.VISIBLE);
        holder.btn_left.setVisibility(View.VISIBLE);
        holder.btn_right.setVisibility(View.VISIBLE);
        holder.area_call_service.setVisibility(View.GONE);
        holder.area_response_content.setVisibility(View.VISIBLE);
        holder.tv_response.setText("已响应");
        // For status 4 the response area shows when the engineer responded. bindInProgress and bindCompleted reuse the
        // same two views for the start and solve times.
        holder.tv_response_time.setText(itemBean.getPointResponseTime());
        // Each state sets its own text and background colour pair for the tag; statuses 1 to 3
        // share the red pair.
        holder.tv_fault_state.setTextColor(Color.parseColor("#34cba6"));
        holder.tv_fault_state.setBackgroundColor(Color.parseColor("#c9f2ed"));
        holder.tv_left_time.setVisibility(View.VISIBLE);
        holder.tv_left_time.setText("剩余解决时间：" + itemBean.getResidueSolveTime());
        holder.tv_left_time.setTextColor(mContext.getResources().getColor(R.color.g999999));
        holder.btn_left.setText("开始处理");
        holder.btn_left.setTextColor(mContext.getResources().getColor(R.color.com_blue));
        if (!itemBean.getCurrentHandleId().equalsIgnoreCase(userBean.getRongUserId())) {
            holder.btn_left.setVisibility(View.GONE);
        } else {
            holder.btn_left.setVisibility(View.VISIBLE);
        }
        holder.btn_right.setText("查看流转");

        holder.btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnClickedLsner != null) {
                    mOnBtnClickedLsner.onBeginHandle("" + itemBean.getId());
                }
            }
        });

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
     * 处理中
     */
    private void bindInProgress(ViewHolder holder, int position, final FaultEntity.PageBean.DatasBean itemBean) {
        // Status 5 uses the same layout as status 4, but the response area shows the
        // start-of-processing time and the left button, 完成工单, calls onHandle.
        holder.area_bottom_btn.setVisibility(View.VISIBLE);
        holder.btn_left.setVisibility(View.VISIBLE);
        holder.btn_right.setVisibility(View.VISIBLE);
        holder.area_call_service.setVisibility(View.GONE);
        holder.area_response_content.setVisibility(View.VISIBLE);
        holder.tv_response.setText("开始处理");
        holder.tv_response_time.setText(itemBean.getPointProcesseTime());
        holder.tv_fault_state.setTextColor(Color.parseColor("#8265dd"));
        holder.tv_fault_state.setBackgroundColor(Color.parseColor("#dadafb"));
        holder.tv_left_time.setVisibility(View.VISIBLE);
        holder.tv_left_time.setText("剩余解决时间：" + itemBean.getResidueSolveTime());
        holder.tv_left_time.setTextColor(mContext.getResources().getColor(R.color.g999999));
        holder.btn_left.setText("完成工单");
        holder.btn_left.setTextColor(mContext.getResources().getColor(R.color.com_blue));

        if (!itemBean.getCurrentHandleId().equalsIgnoreCase(userBean.getRongUserId())) {
            holder.btn_left.setVisibility(View.GONE);
        } else {
            holder.btn_left.setVisibility(View.VISIBLE);
        }
        holder.btn_right.setText("查看流转");

        holder.btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBtnClickedLsner != null) {
                    mOnBtnClickedLsner.onHandle("" + itemBean.getId());
                }
            }
        });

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
     * 已完成
     */
    private void bindCompleted(ViewHolder holder, int position, final FaultEntity.PageBean.DatasBean itemBean) {
        // bindCompleted and bindClosed do not set area_bottom_btn. It keeps the visibility the recycled row had,
        // which the other state methods only ever set to VISIBLE.
        holder.btn_left.setVisibility(View.GONE);
        // Status 6 shows the solve time under 已完成 and hides the remaining-time line. btn_left is
        // prepared as 立即评价 here, but its visibility is decided later in getView by the creator
        // check.
        holder.btn_right.setVisibility(View.VISIBLE);
        holder.area_call_service.setVisibility(View.GONE);
        holder.area_response_content.setVisibility(View.VISIBLE);
        holder.tv_response.setText("已完成");
        holder.tv_response_time.setText(itemBean.getPointSolveTime());
        // No other method in this class changes tv_response_time's visibility; only this line sets
        // it.
        holder.tv_response_time.setVisibility(View.VISIBLE);
        holder.tv_fault_state.setTextColor(Color.parseColor("#ff9a37"));

        holder.tv_fault_state.setBackgroundColor(Color.parseColor("#ffe8d2"));
        holder.tv_left_time.setVisibility(View.VISIBLE);
        // This overrides the VISIBLE set just before, so the time line ends up hidden for this
        // state.
        holder.tv_left_time.setVisibility(View.GONE);
        holder.btn_left.setText("立即评价");
        holder.btn_left.setTextColor(mContext.getResources().getColor(R.color.com_blue));

        holder.btn_right.setText("查看流转");


        holder.btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnClickedLsner != null) {
                    mOnBtnClickedLsner.onEvaluate(itemBean.getId());
                }
            }
        });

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
     * 已关闭
     */
    private void bindClosed(ViewHolder holder, int position, final FaultEntity.PageBean.DatasBean itemBean) {
        // The VISIBLE set on btn_left here survives only when the logged-in user is the current
        // handler, because of the check in getView.
        holder.btn_left.setVisibility(View.VISIBLE);
        holder.btn_right.setVisibility(View.VISIBLE);
        holder.area_call_service.setVisibility(View.GONE);
        holder.area_response_content.setVisibility(View.GONE);

        holder.tv_fault_state.setTextColor(Color.parseColor("#999999"));
        holder.tv_fault_state.setBackgroundColor(Color.parseColor("#e7e7ee"));
        holder.tv_left_time.setVisibility(View.VISIBLE);
        // The score is shown with the suffix 分, so a score of 4 displays as 4分.
        holder.tv_left_time.setText(itemBean.getScore() + "分");
        holder.tv_left_time.setTextColor(mContext.getResources().getColor(R.color.com_blue));
        holder.btn_left.setText("查看评价");
        holder.btn_left.setTextColor(mContext.getResources().getColor(R.color.com_blue));
        holder.btn_right.setText("查看流转");

        holder.btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBtnClickedLsner != null) {
                    mOnBtnClickedLsner.onLookEvaluate(itemBean.getId());
                }
            }
        });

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
     * Holds a row's views so that a reused row can be rebound without new lookups. As a non-static
     * inner class, each instance also keeps a reference to the adapter.
     */
    class ViewHolder {
        //故障状态
        TextView tv_fault_state;
        //故障标题
        TextView tv_title;
        //剩余解决时间
        TextView tv_left_time;
        //故障等级
        TextView tv_fault_level;
        //故障内容
        View area_fault_content;
        //左按钮
        Button btn_left;
        //右按钮
        Button btn_right;
        //服务电话
        View area_call_service;
        //响应
        View area_response_content;
        //响应汉字
        TextView tv_response;
        //响应时间
        TextView tv_response_time;
        //疑似位置
        ImageView img_location;

        //按钮总布局
        View area_bottom_btn;

        View area_fault_level;

    }

    /**
     * Replaces any earlier listener. Passing null turns every button tap into a no-op, while a tap
     * on the content area still opens the details screen.
     */
    public void setLsner(OnBtnClickedLsner _lsner) {
        this.mOnBtnClickedLsner = _lsner;
    }

    /**
     * Each callback receives the work order id of the row whose button was tapped. Only onResponse
     * also gets the current handler id.
     */
    public interface OnBtnClickedLsner {
        //查看流转
        void onLookFlowlog(String Id);

        //立即评价
        void onEvaluate(String Id);

        //完成工单
        void onHandle(String Id);

        //响应故障
        void onResponse(String Id, String CurrentHandleId);

        //查看评价
        void onLookEvaluate(String Id);

        //开始处理
        void onBeginHandle(String Id);

    }

}
