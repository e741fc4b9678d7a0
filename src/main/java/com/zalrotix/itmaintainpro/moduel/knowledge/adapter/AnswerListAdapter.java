/*
 * Binds a list of answer beans to answer_list_item rows for a ListView, reusing rows through a
 * ViewHolder kept in each row's tag. Each bind fills the answerer's avatar, name, time,
 * URL-decoded content, praise count and comment count. Tapping the content area stores the item's
 * comment count in GlobalParam.CUR_COMTS_NUM and opens QandAanswerDetailsActivity with the bean
 * under "ANSWERINFO". The delete button shows only when canOperate is "YES", and a tap on it hands
 * the row position to the listener installed through setOnDeleteAnswerLsner.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.common.tool.FU;
import com.zalrotix.itmaintainpro.common.tool.ImageManager;
import com.zalrotix.itmaintainpro.entity.KnowledgeDetailsBean;
import com.zalrotix.itmaintainpro.moduel.knowledge.QandAanswerDetailsActivity;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 回答列表 的ListView适配器
 */
public class AnswerListAdapter extends BaseAdapter {
    private LayoutInflater factory;
    /**
     * The caller's own list, not a copy; count, items and positions all read it live, so changes
     * to it show once the caller notifies the adapter.
     */
    private List<KnowledgeDetailsBean.DataBean.InfoListBean.CommentVoListBean> mList;
    private Context mContext;
    /**
     * The delete button's click calls this directly, so it has to be installed with
     * setOnDeleteAnswerLsner before a visible delete button can be tapped.
     */
    private OnDeleteAnswerLsner mOnDeleteAnswerLsner;

    public AnswerListAdapter(Context _context, List<KnowledgeDetailsBean.DataBean.InfoListBean.CommentVoListBean> _list) {
        this.mList = _list;
        this.mContext = _context;
        factory = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public KnowledgeDetailsBean.DataBean.InfoListBean.CommentVoListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 更新listView
     */
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        final ViewHolder holder;
        KnowledgeDetailsBean.DataBean.InfoListBean.CommentVoListBean itemBean = mList.get(position);


        // A null convertView means no recycled row is offered; inflate one and cache its child
        // views so later binds skip the lookups.
        if (convertView == null) {
            convertView = factory.inflate(R.layout.answer_list_item, null);
            //初始化界面控件
            holder = new ViewHolder();

            //第一部分
            holder.img_user_head = (ImageView) convertView
                    .findViewById(R.id.img_user_head);
            holder.tv_user_name = (TextView) convertView
                    .findViewById(R.id.tv_user_name);
            holder.tv_time = (TextView) convertView
                    .findViewById(R.id.tv_time);


            //第二部分
            holder.tv_title = (TextView) convertView
                    .findViewById(R.id.tv_title);

            //第三部分
            holder.tv_read_num = (TextView) convertView
                    .findViewById(R.id.tv_read_num);
            holder.tv_commt_num = (TextView) convertView
                    .findViewById(R.id.tv_commt_num);

            //区域控件
            holder.area_title_content = convertView.findViewById(R.id.area_title_content);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();


        }
        /**
         * 给界面控件赋值
         */

        //第一部分
        if (!TextUtils.isEmpty(itemBean.getAnsweredHeadUrl())) {
            // The avatar URL is the stored imageServicePath prefix plus the item's path with
            // backslashes turned into slashes, so a path of upload\a.png is appended as
            // upload/a.png.
            ImageManager.getInstance().displayUserHeadImg(holder.img_user_head, SharedPreferencesUtil.get("imageServicePath") + itemBean.getAnsweredHeadUrl().replace("\\", "/"));
        } else {
            // Without a head URL the default avatar is set explicitly, so a recycled row does not
            // keep the previous user's picture.
            holder.img_user_head.setImageResource(R.drawable.morentouxiang);
        }

        holder.tv_user_name.setText(itemBean.getAnsweredName());
        holder.tv_time.setText(itemBean.getHasAnsweredTime());

        //第二部分
        try {
            // Content is URL-decoded as UTF-8, so a+b%20c shows as a b c; UTF-8 is a standard
            // charset, so the catch is not expected to run.
            holder.tv_title.setText(URLDecoder.decode(itemBean.getContent(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //第三部分
        holder.tv_read_num.setText(itemBean.getPraiseNumber());
        holder.tv_commt_num.setText(itemBean.getCommentsNumber());

        /**
         * 设置监听器
         */
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.area_title_content:
                        // The comment count goes into a static field that is shared outside this
                        // adapter, and this happens before the details screen starts.
                        GlobalParam.CUR_COMTS_NUM = FU.paseInt(itemBean.getCommentsNumber());
                        Intent it = new Intent(mContext,
                                QandAanswerDetailsActivity.class);
                        // The whole bean travels as an Intent extra, which requires its class to
                        // be Serializable or Parcelable.
                        it.putExtra("ANSWERINFO", itemBean);
                        mContext.startActivity(it);
                        break;
                }
            }
        };

        /**
         * 设置监听器
         */
        holder.area_title_content.setOnClickListener(mOnClickListener);

        //设置删除按钮是否显示
        if ("YES".equals(itemBean.getCanOperate())) {
            holder.tv_delete.setVisibility(View.VISIBLE);
        } else {
            holder.tv_delete.setVisibility(View.GONE);
        }

        //监听删除
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDeleteAnswerLsner.onDelete(position);
            }
        });

        return convertView;
    }

    /**
     * 视图容器
     */
    class ViewHolder {
        //第一部分
        ImageView img_user_head;
        TextView tv_user_name;
        TextView tv_time;

        //第二部分
        TextView tv_title;

        //第三部分
        TextView tv_read_num;
        TextView tv_commt_num;


        //区域控件
        View area_title_content;

        //删除
        TextView tv_delete;

    }


    /**
     * Receives the adapter position of the tapped row; the adapter itself neither removes the item
     * nor refreshes.
     */
    public interface OnDeleteAnswerLsner {
        void onDelete(int pos);
    }

    //添加监听器
    public void setOnDeleteAnswerLsner(OnDeleteAnswerLsner _l) {
        mOnDeleteAnswerLsner = _l;
    }

}
