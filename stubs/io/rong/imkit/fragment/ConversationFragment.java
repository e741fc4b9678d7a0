/*
 * Stand-in for the Rong IM kit: the chat view of the conversation named by the hosting activity's
 * rong://<package>/conversation/<type>?targetId=.. URI. It lists the conversation's messages (a
 * registered message template draws its type, text shows as "sender: text", the signed-in user's
 * own as "我: text"), hands a tap to the behaviour listener and then to the template, and sends
 * what is typed as a text message.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.Locale;

public class ConversationFragment extends Fragment implements Runnable {
    private Conversation conversation;
    private BaseAdapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        conversation = RongIM.getInstance().conversation(
                Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US)), uri.getQueryParameter("targetId"));
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        final ListView list = new ListView(getActivity());
        adapter = new BaseAdapter() {
            public int getCount() {
                return conversation.messages.size();
            }

            public Object getItem(int position) {
                return conversation.messages.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                Message m = conversation.messages.get(position);
                IContainerItemProvider.MessageProvider p = RongIM.getInstance().getTemplate(m.getContent());
                if (p == null) {
                    TextView tv = new TextView(parent.getContext());
                    String sender = m.getSenderUserId();
                    UserInfo u = RongIM.getInstance().userInfo(sender);
                    String text = m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent() : "";
                    tv.setText((sender.equals(RongIM.getInstance().getCurrentUserId()) ? "我"
                            : u != null && sender.equals(u.getUserId()) ? u.getName() : sender) + ": " + text);
                    tv.setPadding(24, 16, 24, 16);
                    return tv;
                }
                FrameLayout box = new FrameLayout(parent.getContext());
                View v = p.newView(parent.getContext(), box);
                p.bindView(v, position, m.getContent(), new UIMessage(m));
                ProviderTag tag = p.getClass().getAnnotation(ProviderTag.class);
                box.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        tag != null && tag.centerInHorizontal() ? Gravity.CENTER_HORIZONTAL : Gravity.START));
                return box;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message m = conversation.messages.get(position);
                RongIM.ConversationBehaviorListener l = RongIM.getInstance().getBehaviorListener();
                IContainerItemProvider.MessageProvider p = RongIM.getInstance().getTemplate(m.getContent());
                if ((l == null || !l.onMessageClick(getActivity(), view, m)) && p != null) {
                    View v = view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 ? ((ViewGroup) view).getChildAt(0) : view;
                    p.onItemClick(v, position, m.getContent(), new UIMessage(m));
                }
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationBehaviorListener l = RongIM.getInstance().getBehaviorListener();
                // When there is no listener or it returns false, nothing more happens here,
                // whereas the Rong kit then shows its own menu for the message.
                return l != null && l.onMessageLongClick(getActivity(), view, conversation.messages.get(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // The input bar holds only a text field and a send button; the extension modules' plugins,
        // which the Rong kit shows in its input bar, are not offered here.
        LinearLayout bar = new LinearLayout(getActivity());
        final EditText input = new EditText(getActivity());
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    RongIM.getInstance().send(new Message(conversation.type, conversation.targetId,
                            RongIM.getInstance().getCurrentUserId(), TextMessage.obtain(text)));
                    input.setText("");
                }
            }
        });
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().setViewing(conversation.type, conversation.targetId);
        RongIM.getInstance().watch(this, true);
        run();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIM.getInstance().setViewing(null, null);
        RongIM.getInstance().watch(this, false);
    }

    @Override
    public void run() {
        if (adapter != null && isAdded()) {
            adapter.notifyDataSetChanged();
        }
    }
}
