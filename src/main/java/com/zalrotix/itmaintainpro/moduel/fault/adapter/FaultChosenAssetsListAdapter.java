/*
 * Lists chosen assets and lets the user change how many of each are taken, editing chooseNumber on
 * the beans in place. The mark given to the constructor picks the row style. A value of 1 shows
 * only a read-only " x N" label; any other value shows the plus/minus stepper and its divider. Add
 * raises the count only while it is below the amount as converted by FU.paseInt. Reduce never
 * takes it below 1, and both redraw the list after a change.
 */
package com.zalrotix.itmaintainpro.moduel.fault.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.common.tool.FU;
import com.zalrotix.itmaintainpro.moduel.fault.bean.AssetsBean;

import java.util.List;

/**
 * 故障报修已选附件adapter
 */
public class FaultChosenAssetsListAdapter extends BaseAdapter {

    private List<AssetsBean.PageBean.DatasBean> dataList = null;
    private Context mContext;
    /**
     * Fixed for the adapter's lifetime and read on every getView to decide which count display is
     * visible.
     */
    private int Mark;
    public FaultChosenAssetsListAdapter(Context context, List<AssetsBean.PageBean.DatasBean> dataList,int mark) {
        this.mContext = context;
        this.dataList = dataList;
        Mark = mark;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up once per inflated row and reused through the tag when the row
        // is recycled.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fault_chosen_assets_list_item, null);
            holder = new ViewHolder();
            holder.tv_assets_name = (TextView)convertView.findViewById(R.id.tv_assets_name);
            holder.ll_assets_count = (LinearLayout)convertView.findViewById(R.id.ll_assets_count);
            holder.line_interval = convertView.findViewById(R.id.line_interval);
            holder.tv_num = (TextView)convertView.findViewById(R.id.tv_num);
            holder.btn_reduce = (ImageView)convertView.findViewById(R.id.btn_reduce);
            holder.btn_add = (ImageView)convertView.findViewById(R.id.btn_add);
            holder.tv_count = (TextView)convertView.findViewById(R.id.tv_assets_count);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }

        if (Mark == 1){//已选数量界面
            holder.ll_assets_count.setVisibility(View.GONE);
            holder.line_interval.setVisibility(View.GONE);
            holder.tv_count.setVisibility(View.VISIBLE);

        }else {
            // Any mark other than 1 shows the stepper and divider and hides the label.
            holder.ll_assets_count.setVisibility(View.VISIBLE);
            holder.line_interval.setVisibility(View.VISIBLE);
            holder.tv_count.setVisibility(View.GONE);
        }

        final AssetsBean.PageBean.DatasBean itemBean = dataList.get(position);
        holder.tv_assets_name.setText(itemBean.getAssetsName());
        // Both count views are filled in either mode, and only their visibility differs. For
        // example, a count of 3 reads "3" in the stepper and " x 3" in the label.
        holder.tv_num.setText(itemBean.getChooseNumber()+"");
        holder.tv_count.setText(" x "+itemBean.getChooseNumber());
        holder.btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps the count at the asset's amount. With an amount of "2", a count of 1 goes
                // to 2, and a further tap does nothing.
                if(itemBean.getChooseNumber()< FU.paseInt(itemBean.getAssetsAmount())){
                    itemBean.setChooseNumber(itemBean.getChooseNumber()+1);
                    notifyDataSetChanged();
                }
            }
        });

        holder.btn_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The second test makes this the same as requiring a count of at least 2, so a count
              // of 3 drops to 2 while a count of 1 stays put.
              if(itemBean.getChooseNumber()>=1&&(itemBean.getChooseNumber()-1!=0)){
                  itemBean.setChooseNumber(itemBean.getChooseNumber()-1);
                  notifyDataSetChanged();
              }
            }
        });


        return convertView;
    }

    class ViewHolder{
        TextView tv_assets_name;
        LinearLayout ll_assets_count;
        View line_interval;
        TextView tv_num;
        ImageView btn_reduce,btn_add;
        TextView tv_count;
    }
}
