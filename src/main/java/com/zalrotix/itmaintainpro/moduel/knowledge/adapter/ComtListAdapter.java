/*
 * Binds a list of comment beans to comts_list_item rows, reusing rows through a ViewHolder kept in
 * each row's tag. Each bind fills the commenter's avatar, name, time, URL-decoded text and praise
 * count, and picks the praise icon from the isthumb flag. One listener set through setLsner
 * receives both row events. onClicked fires for a praise tap on an item not yet praised, and
 * onDelete fires for a tap on the delete button, which is visible only when canOperate is "YES".
 */
package com.zalrotix.itmaintainpro.moduel.knowledge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.common.tool.ImageManager;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.COMMENTSBean;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 列表ListView适配器
 */
public class ComtListAdapter extends BaseAdapter {
    private LayoutInflater factory;
    private List<COMMENTSBean.DataBean.InfoListBean> mList;
    private Context mContext;
    /**
     * Both the praise area and the delete button call this directly, so it must be set through
     * setLsner before either can be tapped.
     */
    private OnPraseClickedLsner mOnPraseClickedLsner;

    public ComtListAdapter(Context _context, List<COMMENTSBean.DataBean.InfoListBean> _list) {
        this.mList = _list;
        this.mContext = _context;
        factory = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public COMMENTSBean.DataBean.InfoListBean getItem(int position) {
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
        // Final so the click listeners created below can capture this position's bean.
        final COMMENTSBean.DataBean.InfoListBean itemBean = mList.get(position);

        if (convertView == null) {
            // Inflated only when no recycled row is offered; the found child views are cached in a
            // new holder.
            convertView = factory.inflate(R.layout.comts_list_item, null);
            //初始化界面控件
            holder = new ViewHolder();

            //第一部分
            holder.img_user_head = (ImageView) convertView
                    .findViewById(R.id.img_user_head);
            holder.img_prase = (ImageView) convertView
                    .findViewById(R.id.img_prase);
            holder.tv_user_name = (TextView) convertView
                    .findViewById(R.id.tv_user_name);
            holder.tv_time = (TextView) convertView
                    .findViewById(R.id.tv_time);


            //第二部分
            holder.tv_title = (TextView) convertView
                    .findViewById(R.id.tv_title);

            //第三部分
            holder.tv_prase_num = (TextView) convertView
                    .findViewById(R.id.tv_prase_num);

            //区域控件
            holder.area_title_content = convertView.findViewById(R.id.area_title_content);
            holder.area_prase = convertView.findViewById(R.id.area_prase);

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
            // The URL is the imageServicePath preference plus the head path with backslashes
            // changed to slashes, so img\a.png becomes img/a.png.
            ImageManager.getInstance().displayUserHeadImg(holder.img_user_head, SharedPreferencesUtil.get("imageServicePath") + itemBean.getAnsweredHeadUrl().replace("\\", "/"));
        } else {
            // The default avatar is set explicitly so a reused row does not keep another
            // commenter's picture.
            holder.img_user_head.setImageResource(R.drawable.morentouxiang);
        }

        holder.tv_user_name.setText(itemBean.getAnsweredName());
        holder.tv_time.setText(itemBean.getHasAnsweredTime());

        //第二部分
        try {
            // Text is URL-decoded as UTF-8, so + and %20 both become spaces; UTF-8 is a standard
            // charset, so the catch should not be reached.
            holder.tv_title.setText(URLDecoder.decode(itemBean.getContent(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //第三部分
        holder.tv_prase_num.setText(itemBean.getPraiseNumber());
        // Only the exact value NO shows the unpraised icon; any other value, null included, shows
        // the praised one.
        if ("NO".equals(itemBean.getIsthumb())) {
            holder.img_prase.setImageResource(R.drawable.dianzan3_default);
        } else {
            holder.img_prase.setImageResource(R.drawable.dianzan2_focus);
        }

        holder.area_prase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again at tap time, so an already-praised item ignores taps. The
                // adapter never changes isthumb itself, so the caller has to update the bean and
                // refresh before the icon changes.
                if ("NO".equals(itemBean.getIsthumb())) {
                    mOnPraseClickedLsner.onClicked(position);
                }
            }
        });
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
                // Passes the adapter position; removing the item and refreshing are left to the
                // listener.
                mOnPraseClickedLsner.onDelete(position);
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
        ImageView img_prase;
        TextView tv_user_name;
        TextView tv_time;

        //第二部分
        TextView tv_title;

        //第三部分
        TextView tv_prase_num;

        //区域控件
        View area_title_content;
        View area_prase;

        //删除
        TextView tv_delete;


    }

    /**
     * A single callback covers both row actions, and both methods receive the adapter position.
     */
    public interface OnPraseClickedLsner {
        void onClicked(int pos);

        void onDelete(int pos);
    }

    //添加监听器
    public void setLsner(OnPraseClickedLsner _l) {
        mOnPraseClickedLsner = _l;
    }
}
