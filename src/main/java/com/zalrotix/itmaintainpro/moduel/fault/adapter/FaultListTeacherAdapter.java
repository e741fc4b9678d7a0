/*
 * Binds a list of fault work orders to list rows, styling each row by the order's numeric status
 * code and wiring its buttons. getView inflates a row or reuses a recycled one with its
 * ViewHolder, shows the SLA level, then passes the row to one bind method chosen by status. That
 * method sets the badge colors, the remaining-time or score line, the response area and the two
 * buttons. A check against the user stored at construction then hides the left button from anyone
 * but the order's creator. Button taps go to the single OnBtnClickedLsner given to setLsner, while
 * a tap on the row body opens FaultDetailsActivity directly.
 */
package com.zalrotix.itmaintainpro.moduel.fault.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.entity.FaultEntity;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.moduel.fault.FaultDetailsActivity;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.util.List;

/**
 * 故障单adapter
 */
public class FaultListTeacherAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, read color resources, show toasts and start the details and dial
     * activities.
     */
    private Context mContext;
    /**
     * The caller's own list, kept by reference rather than copied; getCount and getView read it
     * live, so it must not be null and changes to it appear the next time rows are bound.
     */
    private List<FaultEntity.PageBean.DatasBean> mList;
    private LayoutInflater factory;
    /**
     * Its Rong user id is compared with each order's createBy to decide whether the creator-only
     * left button stays visible.
     */
    private LoginBean.DataBean.UserBean userBean;
    /**
     * The only receiver of button taps; it is null until setLsner is called, and every click
     * handler checks for null, so taps are ignored until then.
     */
    private OnBtnClickedLsner mOnBtnClickedLsner;

    public FaultListTeacherAdapter(Context _context, List<FaultEntity.PageBean.DatasBean> _list) {
        mList = _list;
        mContext = _context;
        // Read and cast once, when the adapter is built, so every row is compared against the user
        // stored at that moment even if the stored user changes later.
        userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");

        factory=LayoutInflater.from( mContext );
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public FaultEntity.PageBean.DatasBean getItem(int position) {
        return mList.get( position );
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id follows the position rather than the order
        // when the list changes.
        return position;
    }

    /**
     * Called for each row the list shows; position must be inside mList's current size, because
     * the item is read straight from the list.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        //首先判断是否有convertView
        if (convertView == null) {
            //若无，则加载新的布局
            convertView = factory.inflate( R.layout.fault_list_item, null );

            holder = new ViewHolder( );

            holder.tv_fault_state = (TextView)convertView.findViewById(R.id.tv_fault_state);
            holder.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
            holder.tv_left_time = (TextView)convertView.findViewById(R.id.tv_left_time);
            holder.tv_fault_level = (TextView)convertView.findViewById(R.id.tv_fault_level);
            holder.area_fault_content = convertView.findViewById(R.id.area_fault_content);
            holder.btn_left = (Button)convertView.findViewById(R.id.btn_left);
            holder.btn_right = (Button)convertView.findViewById(R.id.btn_right);
            holder.area_call_service = convertView.findViewById(R.id.area_call_service);
            holder.area_response_content = convertView.findViewById(R.id.area_response_content);
            holder.tv_cantactor_man = (TextView)convertView.findViewById(R.id.tv_cantactor_man);
            holder.tv_response_time = (TextView)convertView.findViewById(R.id.tv_response_time);
            holder.tv_response = (TextView)convertView.findViewById(R.id.tv_response);
            holder.area_fault_level = convertView.findViewById(R.id.area_fault_level);
            holder.img_location = (ImageView)convertView.findViewById(R.id.img_location);

            // Storing the holder as the view's tag lets a recycled row skip the findViewById
            // lookups; the else branch relies on every recycled view carrying this tag.
            convertView.setTag( holder );
        } else {
            //有convertView，复用缓存的convertView
            holder = (ViewHolder) convertView.getTag( );
        }

        final FaultEntity.PageBean.DatasBean itemBean = mList.get( position );


        //故障等级
        if(TextUtils.isEmpty(itemBean.getSlaTimeLevelName())){
            holder.area_fault_level.setVisibility(View.GONE);
        }else {
            holder.area_fault_level.setVisibility(View.VISIBLE);
            // Only the first two characters of the SLA level name are shown; a one-character name
            // shows whole.
            holder.tv_fault_level.setText(itemBean.getSlaTimeLevelName().substring(0, Math.min(2, itemBean.getSlaTimeLevelName().length())));
        }
        // Hidden before the status switch so a recycled row does not keep a visible location icon
        // from an earlier item.
        holder.img_location.setVisibility(View.GONE);

        // Stays empty when the status code matches no case; then no bind method runs and the badge
        // text is blank.
        String status = "";
        // parseInt throws NumberFormatException for a null or non-numeric status, so the status
        // must be digits. Codes 1 and 2 share one branch; 6 and 7 share the 已完成 label but differ
        // in buttons, with 6 offering an evaluation and 7 showing the score and a view-evaluation
        // button.
        switch (Integer.parseInt( itemBean.getStatus() )) {
            case 1:
            case 2:
                status = "待分派";
                bindPendingAssign(holder,position,itemBean);
                break;
            case 3:
                status = "待响应";
                bindPendingResponse(holder,position,itemBean);
                break;
            case 4:
                status = "待处理";
                bindPendingHandle(holder,position,itemBean);
                break;
            case 5:
                status = "处理中";
                bindInProgress(holder,position,itemBean);
                break;
            case 6:
                status = "已完成";
                bindCompleted(holder,position,itemBean);
                break;
            case 7:
                status = "已完成";
                bindClosed(holder,position,itemBean);
                break;
            default:
                break;
        }
        // This creator check runs after the status switch and can only hide btn_left: only the
        // order's creator sees the left button, and only where the bind method showed it (status 5
        // keeps it hidden). It requires a stored user with a non-null Rong user id.
        if (!userBean.getRongUserId().equals(itemBean.getCreateBy())) {
            holder.btn_left.setVisibility(View.GONE);
        }

        // For status 6 the same creator test sets the left button's visibility again, so the 立即评价
        // button ends up visible only for the creator.
        if(Integer.parseInt( itemBean.getStatus() )==6){
//            已完成
            if (userBean.getRongUserId().equals(itemBean.getCreateBy())) {
                holder.btn_left.setVisibility(View.VISIBLE);
            }else {
                holder.btn_left.setVisibility(View.GONE);
            }
        }

        // Set after the switch: the bind methods only color the badge, and this line supplies its
        // text.
        holder.tv_fault_state.setText( status );
        // trim() drops surrounding whitespace from the description; a null description throws
        // NullPointerException here.
        holder.tv_title.setText( itemBean.getWorkOrderDesc().trim() );

        // The row body listener is replaced on every bind so it captures this row's item; without
        // that, a recycled view would open the order it showed before.
        holder.area_fault_content.setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                Intent it = new Intent( mContext, FaultDetailsActivity.class );
                // Each extra is sent as a string built with "" +, so an id of 42 becomes "42" and
                // a null field becomes the text "null".
                it.putExtra( "WORKORDER_ID", "" + itemBean.getId() );
                it.putExtra( "ENGINEERID", "" + itemBean.getCurrentHandleId());
                it.putExtra( "LNG", "" + itemBean.getLng());
                it.putExtra( "LAT", "" + itemBean.getLat());
                mContext.startActivity( it );
            }
        } );
        // Passes the order's response time, id, coordinates, handling engineer id, avatar URL and
        // phone to onLocation in the order that method declares them.
        holder.img_location.setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick(View v) {
                if (mOnBtnClickedLsner != null) {
                    mOnBtnClickedLsner.onLocation(
                            itemBean.getPointResponseTime(),
                            ""+itemBean.getId() , itemBean.getLng(), itemBean.getLat(),
                            itemBean.getCurrentHandleId(),
                            itemBean.getHeadurl(),
                            itemBean.getPhone());
                }
            }
        } );



        return convertView;
    }
    //待分派 1、2
    private void bindPendingAssign(final ViewHolder holder,final int position,final FaultEntity.PageBean.DatasBean itemBean){

        // Defaults for the unassigned state. Both branches below override the two buttons'
        // visibility, so these lines mainly set the badge colors and hide the response area and
        // the time line.
        holder.btn_left.setVisibility(View.GONE);
        holder.btn_right.setVisibility(View.VISIBLE);
        holder.tv_fault_state.setTextColor(mContext.getResources().getColor(R.color.com_blue));
        holder.tv_fault_state.setBackgroundColor(Color.parseColor("#daefff"));

        holder.area_response_content.setVisibility(View.GONE);
        holder.tv_left_time.setVisibility(View.GONE);

        holder.btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBtnClickedLsner != null) {
                    mOnBtnClickedLsner.onLookFlowlog(itemBean.getId());
                }
            }
        });

        // When remindDesk is null or empty the row offers the remind action; any non-empty value
        // switches to the waiting label and the desk phone link.
        if(TextUtils.isEmpty(itemBean.getRemindDesk())) {
//       提醒总服务台
            holder.btn_left.setVisibility(View.VISIBLE);
            holder.btn_right.setVisibility(View.GONE);
            holder.area_call_service.setVisibility(View.GONE);
            holder.area_response_content.setVisibility(View.GONE);

            holder.btn_left.setText("提醒分派");
            holder.btn_left.setTextColor(mContext.getResources().getColor(R.color.com_blue));
            holder.btn_left.setBackgroundResource(R.drawable.btn_blue_selector);

            // onRemind receives only the order id and the row is not changed here; the waiting
            // state appears only after the item's remindDesk becomes non-empty and the row is
            // bound again.
            holder.btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnBtnClickedLsner != null) {
                        mOnBtnClickedLsner.onRemind(itemBean.getId());
                    }
                }
            });
        }else{
//        已提醒总服务台
            holder.btn_left.setVisibility(View.VISIBLE);
            holder.btn_right.setVisibility(View.GONE);
            holder.area_call_service.setVisibility(View.VISIBLE);
            holder.area_response_content.setVisibility(View.GONE);
            holder.tv_left_time.setVisibility(View.GONE);

            holder.btn_left.setText("已提醒，请等待");
            holder.btn_left.setTextColor(mContext.getResources().getColor(R.color.g999999));
            holder.btn_left.setBackgroundResource(R.color.com_white);

            // Clearing the listener matters on recycled rows: otherwise a button that earlier
            // carried 提醒分派 for another order would still fire onRemind.
            holder.btn_left.setOnClickListener(null);
//        打电话
            holder.tv_cantactor_man.setVisibility(View.VISIBLE);
            holder.tv_cantactor_man.setText("联系总服务台");
            // The desk number is read from SharedPreferencesUtil under "areaPhone" when the area
            // is tapped, not when the row is bound, so a number saved later is still used.
            holder.area_call_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(SharedPreferencesUtil.get("areaPhone"))) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + SharedPreferencesUtil.get("areaPhone")));
                        // ACTION_CALL dials at once and needs CALL_PHONE; when that permission is
                        // not granted, the tap does nothing and no permission request is made
                        // here.
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            mContext.startActivity(intent);
                        }
                    }else{
                        // A missing or empty stored desk number shows a short toast instead of
                        // dialing.
                        Toast.makeText(mContext,"总服务台电话不能为空",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }


    //待响应 3
    private void bindPendingResponse(final ViewHolder holder,final int position,final FaultEntity.PageBean.DatasBean item){

        // Same split as the assign state but keyed on remindEngineer: when it is empty the row
        // shows the remind-response and flow-log buttons; otherwise it shows the waiting label and
        // hides the flow-log button.
        if(TextUtils.isEmpty(item.getRemindEngineer())) {
//       提醒响应按钮
            holder.btn_left.setVisibility(View.VISIBLE);
            holder.btn_right.setVisibility(View.VISIBLE);
            holder.area_call_service.setVisibility(View.GONE);
            holder.area_response_content.setVisibility(View.GONE);

            holder.tv_fault_state.setTextColor(Color.parseColor("#f37260"));
            holder.tv_fault_state.setBackgroundColor(Color.parseColor("#ffdad5"));
            holder.tv_left_time.setVisibility(View.VISIBLE);
            // The remaining response time is appended as given; a null value prints as "null".
            holder.tv_left_time.setText("剩余响应时间：" + item.getResidueResponseTime());
            holder.tv_left_time.setTextColor(mContext.getResources().getColor(R.color.g999999));
            holder.btn_left.setText("提醒响应");
            holder.btn_left.setTextColor(mContext.getResources().getColor(R.color.com_blue));
            holder.btn_right.setText("查看流转");
            holder.btn_left.setBackgroundResource(R.drawable.btn_blue_selector);
            holder.btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnBtnClickedLsner != null) {
                        mOnBtnClickedLsner.onRemindResponse(item.getId());
                    }
                }
            });
            holder.btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBtnClickedLsner != null) {
                        mOnBtnClickedLsner.onLookFlowlog(item.getId());
                    }
                }
            });
        }else{
//        已提醒工程师
            holder.btn_left.setVisibility(View.VISIBLE);
            holder.btn_right.setVisibility(View.GONE);
            holder.area_call_service.setVisibility(View.VISIBLE);
            holder.area_response_content.setVisibility(View.GONE);

            holder.tv_fault_state.setTextColor(Color.parseColor("#f37260"));
            holder.tv_fault_state.setBackgroundColor(Color.parseColor("#ffdad5"));
            holder.tv_left_time.setVisibility(View.VISIBLE);
            holder.tv_left_time.setText("剩余响应时间：" + item.getResidueResponseTime());
            holder.tv_left_time.setTextColor(mContext.getResources().getColor(R.color.g999999));
            holder.btn_left.setText("提醒响应");
            holder.btn_left.setTextColor(mContext.getResources().getColor(R.color.com_blue));
            holder.btn_right.setText("查看流转");

            // These overwrite the text and color set just above, so this branch ends with a grey
            // 已提醒，请等待 label on a white background and no tap action.
            holder.btn_left.setText("已提醒，请等待");
            holder.btn_left.setTextColor(mContext.getResources().getColor(R.color.g999999));
            holder.btn_left.setBackgroundResource(R.color.com_white);
            holder.btn_left.setOnClickListener(null);

            holder.tv_cantactor_man.setText("联系电话");
            // The contact label is hidden, but area_call_service stays visible with its own click
            // handler, so the tap target is the area itself.
            holder.tv_cantactor_man.setVisibility(View.GONE);
            holder.area_call_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dials the order's own phone rather than the desk number used in the assign
                    // state; an empty phone or a missing CALL_PHONE permission makes the tap do
                    // nothing, with no toast.
                    if(!TextUtils.isEmpty(item.getPhone())) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getPhone()));
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    //待处理 4
    private void bindPendingHandle(ViewHolder holder,int position,FaultEntity.PageBean.DatasBean itemBean){

        // The left button shows this status as a label with no action; the creator check in
        // getView hides it from others.
        holder.btn_left.setVisibility(View.VISIBLE);
        holder.btn_right.setVisibility(View.VISIBLE);
        holder.area_call_service.setVisibility(View.GONE);
        // The response area shows 已响应 together with the item's response time point.
        holder.area_response_content.setVisibility(View.VISIBLE);
        holder.tv_response.setText("已响应");
        holder.tv_response_time.setVisibility(View.VISIBLE);
        holder.tv_response_time.setText(itemBean.getPointResponseTime());


        holder.tv_fault_state.setTextColor(Color.parseColor("#34cba6"));
        holder.tv_fault_state.setBackgroundColor(Color.parseColor("#c9f2ed"));

        holder.tv_left_time.setVisibility(View.VISIBLE);
        // The remaining solve time is appended as given, so a null value prints as "null".
        holder.tv_left_time.setText("剩余解决时间：" + itemBean.getResidueSolveTime());
        holder.tv_left_time.setTextColor(mContext.getResources().getColor(R.color.g999999));


        holder.btn_left.setText("处理故障");
        holder.btn_left.setTextColor(mContext.getResources().getColor(R.color.com_blue));
        holder.btn_right.setText("查看流转");

        holder.btn_left.setBackgroundResource(R.color.com_white);
        // Needed because a recycled button may still hold a remind or evaluate listener from
        // another order.
        holder.btn_left.setOnClickListener(null);

        holder.btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnClickedLsner != null) {
                    mOnBtnClickedLsner.onLookFlowlog(itemBean.getId());
                }
            }
        });
    }

    //处理中 5
    private void bindInProgress(ViewHolder holder,int  position,FaultEntity.PageBean.DatasBean itemBean){

        // In-progress rows set no left-button text or listener, so the button stays hidden.
        holder.btn_left.setVisibility(View.GONE);
        holder.btn_right.setVisibility(View.VISIBLE);
        holder.area_call_service.setVisibility(View.GONE);
        holder.area_response_content.setVisibility(View.VISIBLE);
        // Shows 开始处理 with getPointProcesseTime, where the pending-handle state shows the response
        // time instead.
        holder.tv_response.setText("开始处理");
        holder.img_location.setVisibility(View.GONE);
        holder.tv_response_time.setVisibility(View.VISIBLE);
        holder.tv_response_time.setText(itemBean.getPointProcesseTime());


        holder.tv_fault_state.setTextColor(Color.parseColor("#8265dd"));
        holder.tv_fault_state.setBackgroundColor(Color.parseColor("#dadafb"));

        holder.tv_left_time.setVisibility(View.VISIBLE);
        holder.tv_left_time.setText("剩余解决时间：" + itemBean.getResidueSolveTime());
        holder.tv_left_time.setTextColor(mContext.getResources().getColor(R.color.g999999));


        holder.btn_right.setText("查看流转");

        // The flow-log button is the only active button in this state; its handler reads the
        // listener field when tapped.
        holder.btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBtnClickedLsner != null) {
                    mOnBtnClickedLsner.onLookFlowlog(itemBean.getId());
                }
            }
        });
    }

    //已完成 未评价 6
    private void bindCompleted(ViewHolder holder, int position, FaultEntity.PageBean.DatasBean itemBean){

        holder.btn_left.setVisibility(View.VISIBLE);
        holder.btn_right.setVisibility(View.VISIBLE);
        holder.area_call_service.setVisibility(View.GONE);
        holder.area_response_content.setVisibility(View.VISIBLE);
        holder.tv_response.setText("已完成");
        holder.tv_response_time.setVisibility(View.VISIBLE);
        // The response area shows the item's solve time point under the 已完成 label.
        holder.tv_response_time.setText(itemBean.getPointSolveTime());
        holder.img_location.setVisibility(View.GONE);

        // In this state the response area is set non-clickable and disabled.
        holder.area_response_content.setClickable(false);
        holder.area_response_content.setEnabled(false);


        holder.tv_fault_state.setTextColor(Color.parseColor("#ff9a37"));
        holder.tv_fault_state.setBackgroundColor(Color.parseColor("#ffe8d2"));


        // A completed order has no remaining time or score to show.
        holder.tv_left_time.setVisibility(View.GONE);
        holder.tv_left_time.setTextColor(mContext.getResources().getColor(R.color.g999999));

        holder.btn_left.setText("立即评价");
        holder.btn_left.setTextColor(mContext.getResources().getColor(R.color.com_blue));
        holder.btn_right.setText("查看流转");

        holder.btn_left.setBackgroundResource(R.drawable.btn_blue_selector);
        // onEvaluate receives the order id; the creator check in getView decides whether this
        // button is visible at all.
        holder.btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    //已完成 已评价 7
    private void bindClosed(ViewHolder holder, int position, FaultEntity.PageBean.DatasBean itemBean){

        holder.btn_left.setVisibility(View.VISIBLE);
        holder.btn_right.setVisibility(View.VISIBLE);
        holder.area_call_service.setVisibility(View.GONE);
        // Unlike states 4 to 6, the response area is hidden, and the time line shows the score
        // instead.
        holder.area_response_content.setVisibility(View.GONE);

        holder.tv_fault_state.setTextColor(Color.parseColor("#999999"));
        holder.tv_fault_state.setBackgroundColor(Color.parseColor("#e7e7ee"));
        holder.tv_left_time.setVisibility(View.VISIBLE);
        // The score is appended with the 分 suffix, so a score of 95 reads "95分".
        holder.tv_left_time.setText(itemBean.getScore()+"分");
        holder.tv_left_time.setTextColor(mContext.getResources().getColor(R.color.com_blue));
        holder.btn_left.setText("查看评价");
        holder.btn_left.setTextColor(mContext.getResources().getColor(R.color.com_blue));
        holder.btn_right.setText("查看流转");
        holder.btn_left.setBackgroundResource(R.drawable.btn_blue_selector);

        // Calls onLookEvaluate here, where the unevaluated state 6 calls onEvaluate.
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
     * One holder per inflated row, filled once and kept as the row's tag. The area fields are
     * plain Views because only their visibility, clicks and enabled state are used.
     */
    class ViewHolder {
        TextView tv_fault_state, tv_title, tv_left_time, tv_fault_level,tv_cantactor_man,tv_response_time,tv_response;
        View area_fault_content,area_call_service,area_response_content,area_fault_level;
        Button btn_left,btn_right;
        ImageView img_location;
    }
    /**
     * Replaces any earlier listener. Because handlers read the field when tapped, rows already
     * bound use the new listener without being bound again.
     */
    public void setLsner(OnBtnClickedLsner lsner) {
        mOnBtnClickedLsner = lsner;
    }

    /**
     * Every callback except onLocation receives only the order id as a string; onLocation also
     * gets the response time, coordinates, engineer id, avatar URL and phone.
     */
    public interface OnBtnClickedLsner {
        void onLookFlowlog(String orderId);

        void onRemindResponse(String orderId);

        void onRemind(String orderId);

        void onLookEvaluate(String orderId);

        void onEvaluate(String orderId);

        void onLocation(String responseTime,String orderId, String lng, String lat, String engineerId, String headurl, String phone);
    }

}
