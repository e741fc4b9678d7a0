/*
 * Stand-in for the Rong IM kit: the conversation list, a ListView of RongIM's conversations of the
 * types named as query parameters of its rong://<package>/conversationlist URI (all when none).
 * A row shows the title (with the unread count) and the latest message; a tap opens the chat screen.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ConversationListFragment extends Fragment implements Runnable {
    private Uri uri;
    private ArrayAdapter<Conversation> adapter;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<Conversation>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1,
                new ArrayList<Conversation>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                Conversation c = getItem(position);
                RongIM im = RongIM.getInstance();
                ((TextView) v.findViewById(android.R.id.text1)).setText((c.top ? "[置顶] " : "") + im.titleOf(c)
                        + (c.unread > 0 ? " (" + c.unread + ")" : ""));
                ((TextView) v.findViewById(android.R.id.text2)).setText(c.messages.isEmpty() ? ""
                        : im.summaryOf(c.messages.get(c.messages.size() - 1)));
                return v;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation c = adapter.getItem(position);
                RongIM.getInstance().startConversation(getActivity(), c.type, c.targetId, RongIM.getInstance().titleOf(c));
            }
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().watch(this, true);
        run();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIM.getInstance().watch(this, false);
    }

    @Override
    public void run() {
        if (adapter == null || !isAdded()) {
            return;
        }
        Set<ConversationType> types = EnumSet.noneOf(ConversationType.class);
        // Only the names of the query parameters pick the conversation types here; their values,
        // which in the Rong kit say whether that type's conversations are merged into one row, are
        // ignored.
        for (String name : uri == null ? new ArrayList<String>() : uri.getQueryParameterNames()) {
            types.add(ConversationType.valueOf(name.toUpperCase(Locale.US)));
        }
        List<Conversation> rows = RongIM.getInstance().conversations(types.isEmpty() ? EnumSet.allOf(ConversationType.class) : types);
        adapter.clear();
        adapter.addAll(rows);
    }
}
