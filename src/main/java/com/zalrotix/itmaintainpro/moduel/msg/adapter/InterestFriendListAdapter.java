/*
 * Binds a list of interested users to rows that show a name, a company, a head image and an add
 * button. The add button's text, colour and enabled state follow each entry's status. Rows are
 * recycled through a ViewHolder kept in the view's tag. Clicks on the add button and on the head
 * image are passed, with the row position, to the listener set by setOnAddClickedLsner. With no
 * listener set, those clicks do nothing. The logged-in user is read once, in the constructor, and
 * used to hide the add button on that user's own row.
 */
package com.zalrotix.itmaintainpro.moduel.msg.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.common.tool.ImageManager;
import com.zalrotix.itmaintainpro.entity.GetInterested;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.util.List;

public class InterestFriendListAdapter extends BaseAdapter {
	private OnAddClickedLsner mOnAddClickedLsner;
	private List<GetInterested.DataBean.UserListBean> mList;
	private Context context;
	private LayoutInflater factory;
	private LoginBean.DataBean.UserBean userBean;

	public InterestFriendListAdapter(Context mContext,List<GetInterested.DataBean.UserListBean> mList) {
		this.mList = mList;
		this.context = mContext;
		factory = LayoutInflater.from(mContext);
		// Read once per adapter, so a later login change is not seen; getView calls getRongUserId
		// on it, so it must be non-null.
		userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when no recycled view is offered; the holder goes in the tag so
		// findViewById runs once per row rather than on every bind.
		if (convertView == null) {
			convertView = factory.inflate(R.layout.interestfriend_list_item,
					null);
			holder = new ViewHolder();
			holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.tv_unit = (TextView) convertView.findViewById(R.id.tv_unit);
			holder.tv_add = (TextView) convertView.findViewById(R.id.tv_add);
			holder.img_user_head = (ImageView) convertView.findViewById(R.id.img_user_head);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final GetInterested.DataBean.UserListBean friendBean = mList.get(position);
		// The head image loads only when the URL is non-empty. Backslashes become slashes and the
		// stored imageServicePath is put in front, e.g. "img\\a.jpg" becomes imageServicePath +
		// "img/a.jpg". An empty URL shows the default head, and also drops a load still running
		// for the friend this recycled row showed before.
		if (!TextUtils.isEmpty(friendBean.getFrinendUrl())){
			ImageManager.getInstance().displayUserHeadImg(holder.img_user_head, SharedPreferencesUtil.get("imageServicePath")+friendBean.getFrinendUrl().replace("\\", "/"));
		}else {
			ImageManager.getInstance().displayUserHeadImg(holder.img_user_head, null);
		}
		holder.tv_user_name.setText(friendBean.getFrinendName());
		holder.tv_unit.setText(friendBean.getCompanyName());
		// Listeners are set again on every bind so a recycled row reports its current position,
		// not the one it showed before; the listener field is read at click time, so one set after
		// binding still works.
		holder.tv_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnAddClickedLsner != null) {
					mOnAddClickedLsner.onClicked(position);
				}
			}
		});
		holder.img_user_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnAddClickedLsner != null) {
					mOnAddClickedLsner.onImageClicked(position);
				}
			}
		});
		// The add button is hidden only when the friend id equals the logged-in user's Rong id; a
		// null friend id compares unequal and keeps it visible.
		if (userBean.getRongUserId().equals(friendBean.getFrinendId())){
			holder.tv_add.setVisibility(View.GONE);
		}else {
			holder.tv_add.setVisibility(View.VISIBLE);
		}
		// Clickable is restored only here; the lines below also reset text, colour and enabled, so
		// a recycled row never keeps a previous row's state.
		holder.tv_add.setEnabled(true);
		holder.tv_add.setClickable(true);
		holder.tv_add.setText("添加");
		holder.tv_add.setTextColor(ContextCompat.getColor(context,R.color.com_blue));
		// Status "0" gives the waiting text, grey and disabled; "2" gives already-friends, grey
		// and disabled; any other number, such as "1", or an empty status gives the blue, enabled
		// add state. A non-numeric status makes parseInt throw NumberFormatException.
		if (!TextUtils.isEmpty(friendBean.getStatus())){
			if (Integer.parseInt(friendBean.getStatus()) == 0){
				holder.tv_add.setText("等待对方验证");
				holder.tv_add.setTextColor(ContextCompat.getColor(context,R.color.g999999));
				holder.tv_add.setEnabled(false);
			}else if (Integer.parseInt(friendBean.getStatus()) == 2){
				holder.tv_add.setText("已是好友");
				holder.tv_add.setTextColor(ContextCompat.getColor(context,R.color.g999999));
				holder.tv_add.setEnabled(false);
			}else {
				holder.tv_add.setText("添加");
				holder.tv_add.setTextColor(ContextCompat.getColor(context,R.color.com_blue));
				holder.tv_add.setEnabled(true);
			}
		}else {
			holder.tv_add.setText("添加");
			holder.tv_add.setTextColor(ContextCompat.getColor(context,R.color.com_blue));
			holder.tv_add.setEnabled(true);
		}
		return convertView;
	}

	/**
	 * Passing null turns off click forwarding, because both click handlers check for null first.
	 */
	public void setOnAddClickedLsner(OnAddClickedLsner lsner) {
		this.mOnAddClickedLsner = lsner;
	}
	/**
	 * Both callbacks receive the adapter position of the clicked row: onClicked for the add
	 * button, onImageClicked for the head image.
	 */
	public interface OnAddClickedLsner {
		void onClicked(int position);
		void onImageClicked(int position);
	}

	class ViewHolder {
		TextView tv_user_name;
		TextView tv_unit;
		TextView tv_add;
		ImageView img_user_head;
	}

}
