/*
 * Shows the user's devices in a RecyclerView. Each row has a SurfaceView that plays the device's
 * RTSP stream through a VLC player, the device serial number, and an operate icon that opens a
 * popup with edit and delete actions. setData supplies the list and must be called before the
 * adapter is asked for its item count. Each bind builds that row's player and popup. Edit and
 * delete taps are forwarded to the listener given to setmOnItemClickLitener, which must be set
 * before the popup can be used.
 */
package com.zalrotix.itmaintainpro.moduel.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.common.set.Log;
import com.zalrotix.itmaintainpro.common.tool.DevAttr;
import com.zalrotix.itmaintainpro.entity.MyMachineEntity;
import com.zalrotix.itmaintainpro.widget.pw.MachineOperatePopWin;
import com.pedro.vlc.VlcListener;
import com.pedro.vlc.VlcVideoLibrary;

import java.util.Arrays;
import java.util.List;

/**
 * 我的——我的设备
 */
public class MachineAdapter extends RecyclerView.Adapter<MachineAdapter.MyViewHolder> implements VlcListener {
    private Context context;
    private LayoutInflater mInflater;
    //VLC播放参数
    private String[] options = {":fullscreen"};
    //设置监听器
    private MachineAdapter.OnItemClickLitener mOnItemClickLitener;
    /**
     * Not set by the constructor, yet getItemCount and onBindViewHolder read it, so setData must
     * come first; setData alone does not notify the RecyclerView of the change.
     */
    private List<MyMachineEntity.PageBean.DatasBean> data;


    public void setData(List<MyMachineEntity.PageBean.DatasBean> data) {
        this.data = data;
    }

    public MachineAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context=context;
    }

    public interface OnItemClickLitener {
        void EditMachine(int position);

        void DeleteMachine(int id);
    }

    /**
     * Every player this adapter creates gets the adapter as its listener, so completion and error
     * reports from all rows arrive here and change no state.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError() {

    }

    /**
     * Ids are just positions, so a row's id changes when items before it are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {

        return data.size();
    }

    public void setmOnItemClickLitener(MachineAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MachineAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_machine, null);
        MachineAdapter.MyViewHolder viewHolder = new MachineAdapter.MyViewHolder(view);
        viewHolder.surfaceView=(SurfaceView)view.findViewById(R.id.surfaceView);
        viewHolder.machine_playing=(ImageView)view.findViewById(R.id.machine_play);
        viewHolder.machine_operate=(ImageView)view.findViewById(R.id.machine_operate);
        viewHolder.tv_alias=(TextView)view.findViewById(R.id.tv_alias);
        return viewHolder;
    }

    /**
     * Each time a row comes on screen its play icon is shown again, whether or not its player is
     * still playing.
     */
    @Override
    public void onViewAttachedToWindow(MachineAdapter.MyViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.machine_playing.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindViewHolder(final MachineAdapter.MyViewHolder holder, final int position) {
        final MyMachineEntity.PageBean.DatasBean item = data.get(position);
        // A new player is built on every bind and drives this holder's SurfaceView; the player of
        // the row bound to it before is stopped first. Each tap checks that player's own playing
        // state.
        if (holder.vlcVideoLibrary != null) {
            holder.vlcVideoLibrary.stop();
        }
        final VlcVideoLibrary vlcVideoLibrary=new VlcVideoLibrary(context,this,holder.surfaceView);
        holder.vlcVideoLibrary = vlcVideoLibrary;
        // Every player gets the same ":fullscreen" option list from the field.
        vlcVideoLibrary.setOptions(Arrays.asList(options));
        // The first tap on a fresh player starts the item's RTSP URL and hides the play icon. A
        // tap while it plays pauses it and shows the icon. A later tap calls play again with the
        // same URL.
        holder.surfaceView.setOnClickListener(new View.OnClickListener() {//播放暂停
            @Override
            public void onClick(View view) {
                if (!vlcVideoLibrary.isPlaying()) {//播放状态
                    Log.e("123123",""+item.getRtspURL());
                    vlcVideoLibrary.play(item.getRtspURL());
                    holder.machine_playing.setVisibility(View.GONE);
                } else {//暂停状态
                    vlcVideoLibrary.pause();
                    holder.machine_playing.setVisibility(View.VISIBLE);
                }
            }
        });
        // A new popup is made on every bind and captured by this row's listeners, so its edit and
        // delete buttons act on the item bound here.
        final MachineOperatePopWin operatePopWin = new MachineOperatePopWin(context);
        // The values -70 and 10 go through DevAttr.dip2px and become the x and y offsets of the
        // drop-down, measured from the operate icon.
        int offX = DevAttr.dip2px(context, -70);
        int offY = DevAttr.dip2px(context,10);
        holder.machine_operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatePopWin.showAsDropDown(holder.machine_operate,offX,offY);
            }
        });
        // Edit reports the row position but delete reports the item's id, so a listener must not
        // treat the two arguments alike.
        operatePopWin.editMachine().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatePopWin.dismiss();
                mOnItemClickLitener.EditMachine(position);
            }
        });
        operatePopWin.deleteMachine().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatePopWin.dismiss();
                mOnItemClickLitener.DeleteMachine(item.getId());
            }
        });
        // The view named tv_alias is filled with the device serial number.
        holder.tv_alias.setText(item.getSerialNumber());
}

    /**
     * Holds the row's views and the player last built for it, so the next bind can find that
     * player and stop it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        ImageView machine_playing;
        ImageView machine_operate;
        TextView tv_alias;
        SurfaceView surfaceView;
        VlcVideoLibrary vlcVideoLibrary;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
