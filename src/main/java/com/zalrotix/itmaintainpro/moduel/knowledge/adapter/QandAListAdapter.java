/*
 * Binds question items to qanda_list_item rows, reusing rows through a ViewHolder kept in each
 * row's tag. Each row shows the asker's avatar, name and release time, the question theme, and a
 * knowledge type label that is fixed in the constructor and is the same for every row. The lower
 * part previews only the first entry of the item's comment list: its decoded text, its answerer's
 * avatar, and its praise and comment counts. When that list is null or empty, blank and zero
 * values are shown instead. Tapping the asker's avatar opens OtherUserDetailsActivity for the
 * item's creator.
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
import com.zalrotix.itmaintainpro.common.tool.ImageManager;
import com.zalrotix.itmaintainpro.entity.KnowledgeListBean;
import com.zalrotix.itmaintainpro.moduel.me.OtherUserDetailsActivity;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 问答列表ListView适配器
 */
public class QandAListAdapter extends BaseAdapter {
    private LayoutInflater factory;
    private List<KnowledgeListBean.DataBean.InfoListBean> mList;
    private Context mContext;
    /**
     * The same text is put on every row's label, whatever the item.
     */
    private String mKNOWLEDGETYPENAME;//知识类型名称

    public QandAListAdapter(Context _context, List<KnowledgeListBean.DataBean.InfoListBean> _list, String KNOWLEDGETYPENAME) {
        this.mList = _list;
        this.mContext = _context;
        factory = LayoutInflater.from(mContext);
        mKNOWLEDGETYPENAME = KNOWLEDGETYPENAME;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public KnowledgeListBean.DataBean.InfoListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids shift whenever the list changes.
        return position;
    }

    /**
     * 更新listView
     */
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder;
        // Final so the avatar click listener can capture it.
        final KnowledgeListBean.DataBean.InfoListBean itemBean = mList.get(position);


        if (convertView == null) {
            // Inflated only when no recycled row is offered; child lookups happen once and are
            // cached in the holder.
            convertView = factory.inflate(R.layout.qanda_list_item, null);
            //初始化界面控件
            holder = new ViewHolder();

            //第一部分
            holder.img_user_head = (ImageView) convertView
                    .findViewById(R.id.img_user_head);
            holder.img_question = (ImageView) convertView
                    .findViewById(R.id.img_question);
            holder.tv_user_name = (TextView) convertView
                    .findViewById(R.id.tv_user_name);
            holder.tv_time = (TextView) convertView
                    .findViewById(R.id.tv_time);


            //第二部分
            holder.tv_title = (TextView) convertView
                    .findViewById(R.id.tv_title);
            holder.tv_answer = (TextView) convertView
                    .findViewById(R.id.tv_answer);
            holder.tv_label = (TextView) convertView
                    .findViewById(R.id.tv_label);

            //第三部分
            holder.img_commenter_head = (ImageView) convertView
                    .findViewById(R.id.img_commenter_head);
            holder.tv_read_num = (TextView) convertView
                    .findViewById(R.id.tv_read_num);
            holder.tv_commt_num = (TextView) convertView
                    .findViewById(R.id.tv_commt_num);

            //区域控件
            holder.area_title_content = convertView.findViewById(R.id.area_title_content);
            holder.area_desc_content = convertView.findViewById(R.id.area_desc_content);
            holder.area_bottom = convertView.findViewById(R.id.area_bottom);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();


        }
        /**
         * 给界面控件赋值
         */

        //第一部分
        if (!TextUtils.isEmpty(itemBean.getHeadUrl())) {
            // The full URL is the imageServicePath preference plus the head path with backslashes
            // turned into slashes, so head\a.jpg is appended as head/a.jpg.
            ImageManager.getInstance().displayUserHeadImg(holder.img_user_head, SharedPreferencesUtil.get("imageServicePath") + itemBean.getHeadUrl().replace("\\", "/"));

        } else {
            holder.img_user_head.setImageResource(R.drawable.morentouxiang);
        }

        holder.tv_user_name.setText(itemBean.getCreateName());
        // The release-hours value is shown as given, without formatting.
        holder.tv_time.setText(itemBean.getReleasedHours());

        //第二部分
        holder.tv_title.setText(itemBean.getTheme());
        holder.tv_label.setText(mKNOWLEDGETYPENAME);
        // Guards against both a null list and an empty one before index 0 is read.
        if (itemBean.getCommentVoList() != null && itemBean.getCommentVoList().size() > 0) {
            // Answers are stored URL-encoded, as the answer screens decode them.
            try {
                holder.tv_answer.setText(URLDecoder.decode(itemBean.getCommentVoList().get(0).getContent(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            //第三部分
            if (!TextUtils.isEmpty(itemBean.getCommentVoList().get(0).getAnsweredHeadUrl())) {
                ImageManager.getInstance().displayUserHeadImg(holder.img_commenter_head, SharedPreferencesUtil.get("imageServicePath") + itemBean.getCommentVoList().get(0).getAnsweredHeadUrl().replace("\\", "/"));

            }

            // The counts come from the first answer, not from the question, and its praise number
            // goes into tv_read_num.
            holder.tv_read_num.setText(itemBean.getCommentVoList().get(0).getPraiseNumber());
            holder.tv_commt_num.setText(itemBean.getCommentVoList().get(0).getCommentsNumber());
        } else {
            holder.tv_answer.setText("");
            // The commenter avatar falls back to the default picture when there is no answer.
            holder.img_commenter_head.setImageResource(R.drawable.morentouxiang);

            holder.tv_read_num.setText("0");
            holder.tv_commt_num.setText("0");
        }


        // Re-registered on each bind so the captured creator matches the row's current item.
        holder.img_user_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent it = new Intent(mContext, OtherUserDetailsActivity.class);
                // The creator id from createBy is the only extra, keyed OTHERLOGINID.
                it.putExtra("OTHERLOGINID", itemBean.getCreateBy());
                mContext.startActivity(it);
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
        ImageView img_question;
        TextView tv_user_name;
        TextView tv_time;

        //第二部分
        TextView tv_title;
        TextView tv_answer;
        TextView tv_label;
        //第三部分
        ImageView img_commenter_head;
        TextView tv_read_num;
        TextView tv_commt_num;


        //区域控件
        View area_title_content;
        View area_desc_content;
        View area_bottom;

    }
}
