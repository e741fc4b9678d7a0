/*
 * Renders MyCustomizeMessage in a Rong IM conversation as a centred card with an optional top
 * image, a title and content, and no portrait. newView inflates the layout and stores a ViewHolder
 * in the tag, and bindView fills that holder for each message. The list summary is a fixed text.
 */
package com.zalrotix.itmaintainpro.moduel.msg.bean;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.common.tool.ImageManager;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * messageContent ties this provider to MyCustomizeMessage; showPortrait false hides the avatar,
 * centerInHorizontal centres the card, and showSummaryWithName false leaves the sender name out of
 * the summary.
 */
@ProviderTag(messageContent = MyCustomizeMessage.class,showSummaryWithName = false,showPortrait = false,centerInHorizontal = true)
public class MyCustomizeMessageItemProvider extends IContainerItemProvider.MessageProvider<MyCustomizeMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mycustomize_message, null);
        ViewHolder holder = new ViewHolder();
        holder.img_top = (ImageView) view.findViewById(R.id.img_top);
        holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
        holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, MyCustomizeMessage myCustomizeMessage, UIMessage uiMessage) {
        // Reads the holder that newView stored in the tag, so bindView expects views created by
        // newView.
        ViewHolder holder = (ViewHolder) view.getTag();
        // An empty or null image URI hides the image view. Otherwise backslashes become slashes,
        // so "pic\\a.png" loads as "pic/a.png".
        if (TextUtils.isEmpty(myCustomizeMessage.getImageUri())){
            holder.img_top.setVisibility(View.GONE);
        }else {
            holder.img_top.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(myCustomizeMessage.getImageUri())){
                ImageManager.getInstance().displayImgNoHead(holder.img_top, myCustomizeMessage.getImageUri().replace("\\", "/"));
            }
        }

        holder.tv_title.setText(myCustomizeMessage.getTitle());
        holder.tv_content.setText(myCustomizeMessage.getContent());
    }

    @Override
    public Spannable getContentSummary(MyCustomizeMessage data) {
        // Every message of this type gets the same summary, whatever its title or content.
        return new SpannableString("这是一条公告消息");
    }

    @Override
    public void onItemClick(View view, int i, MyCustomizeMessage myCustomizeMessage, UIMessage uiMessage) {

    }

    class ViewHolder{
        ImageView img_top;
        TextView tv_title;
        TextView tv_content;
    }
}
