/*
 * Lists the user's RongIM discussions by title and opens the chat of the one tapped. onResume
 * fetches the DISCUSSION conversations, so the list is refreshed each time the screen comes back
 * into view. groups and the adapter rows are filled in the same order, so a row's position picks
 * its conversation.
 */
package com.zalrotix.itmaintainpro.moduel.msg;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的群组: the user's discussions kept by RongIM, reloaded on each resume; a tap opens the discussion's chat.
 */
public class MyGroupListActivity extends BaseActivity {
    /**
     * Parallel to the adapter rows: groups.get(i) is the conversation of row i.
     */
    private final List<Conversation> groups = new ArrayList<>();
    private ListView lv_group;
    private ArrayAdapter<String> adapter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_my_group_list);
    }

    @Override
    public void initView() {
        setPagTitle(getString(R.string.msg_my_groups));
        lv_group = (ListView) findViewById(R.id.lv_group);
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lv_group.setAdapter(adapter);
    }

    /**
     * Nothing is loaded here; the data comes in onResume, which also runs when the screen is first
     * shown.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation c = groups.get(position);
                // Opens the chat with the discussion's target id and its stored title.
                RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.DISCUSSION, c.getTargetId(), c.getConversationTitle());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                // Both lists are cleared and refilled together, which keeps their positions
                // aligned.
                groups.clear();
                groups.addAll(list);
                adapter.clear();
                for (Conversation c : list) {
                    adapter.add(c.getConversationTitle());
                }
            }

            // On error, the previous list and its rows stay.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, Conversation.ConversationType.DISCUSSION);
    }
}
