/*
 * Stand-in for the Rong IM kit (no IM cloud is reachable). It keeps, in the process, each user's
 * conversations with their messages, unread counts, top flags and notification status, the
 * discussions and the user-info cache; it tells the app's observers and listeners of changes on the
 * main thread, and opens the app's own screens through rong://<package>/conversation/<type>?targetId=..&title=..
 * - connect(token) signs in the user the token names: the part before the first ':' (or the whole token).
 * - deliver(Message) is how a message arrives from the cloud (tests call it); send(Message) is the
 *   signed-in user's own message (ConversationFragment calls it): it also lands, unread, in the
 *   private chat's other user's conversation with the sender, or in every other member's discussion.
 * - a discussion is listed in each member's conversations once he is made a member.
 * - init() starts from an empty state, as a new process would.
 */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationNotificationStatus;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final RongIMClient CLIENT = new RongIMClient();

    private static Context context;
    private static String userId;
    private static RongIMClient.ConnectionStatusListener statusListener;
    private static RongIMClient.OnReceiveMessageListener receiveListener;
    private static ConversationBehaviorListener behaviorListener;
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private static String viewing;
    private static String quietStart;
    private static int quietSpanMinutes;
    private static final Map<String, UserInfo> userCache = new HashMap<>();
    private static final Set<Class<?>> messageTypes = new HashSet<>();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();
    private static final Map<String, Map<String, Conversation>> stores = new HashMap<>();
    private static final Map<String, Discussion> discussions = new HashMap<>();
    private static final Map<IUnReadMessageObserver, ConversationType[]> unreadObservers = new LinkedHashMap<>();
    private static final List<Runnable> watchers = new ArrayList<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        userId = null;
        statusListener = null;
        receiveListener = null;
        behaviorListener = null;
        userInfoProvider = null;
        viewing = null;
        quietStart = null;
        for (Collection<?> c : Arrays.<Collection<?>>asList(userCache.values(), messageTypes, templates.values(),
                stores.values(), discussions.values(), unreadObservers.values(), watchers)) {
            c.clear();
        }
        messageTypes.add(TextMessage.class);
        RongExtensionManager.getInstance().reset();
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        messageTypes.add(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag != null) {
            templates.put(tag.messageContent(), provider);
        }
    }

    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        if (token == null || token.trim().isEmpty()) {
            post(new Runnable() {
                public void run() {
                    callback.onTokenIncorrect();
                }
            });
            return;
        }
        int colon = token.indexOf(':');
        final String id = colon < 0 ? token : token.substring(0, colon);
        boolean changed = !id.equals(userId);
        userId = id;
        final RongIMClient.ConnectionStatusListener l = statusListener;
        if (changed && l != null) {
            post(new Runnable() {
                public void run() {
                    l.onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
                }
            });
        }
        post(new Runnable() {
            public void run() {
                callback.onSuccess(id);
            }
        });
        if (changed) {
            changed();
        }
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        behaviorListener = listener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    // ---- instance API used by the app ----

    public void logout() {
        userId = null;
    }

    public RongIMClient getRongIMClient() {
        return CLIENT;
    }

    public void addUnReadMessageCountChangedObserver(final IUnReadMessageObserver observer, final ConversationType... types) {
        unreadObservers.put(observer, types);
        post(new Runnable() {
            public void run() {
                observer.onCountChanged(unreadCount(types));
            }
        });
    }

    public void getDiscussion(String discussionId, final RongIMClient.ResultCallback<Discussion> callback) {
        final Discussion d = discussions.get(discussionId);
        final RongIMClient.ErrorCode error = d == null ? RongIMClient.ErrorCode.UNKNOWN
                : d.getMemberIdList().contains(userId) ? null : RongIMClient.ErrorCode.NOT_IN_DISCUSSION;
        post(new Runnable() {
            public void run() {
                if (error == null) {
                    callback.onSuccess(d);
                } else {
                    callback.onError(error);
                }
            }
        });
    }

    public void createDiscussionChat(Context ctx, List<String> userIds, String title) {
        List<String> members = new ArrayList<>(userIds);
        if (userId != null && !members.contains(userId)) {
            members.add(0, userId);
        }
        Discussion d = new Discussion(UUID.randomUUID().toString(), title, members);
        discussions.put(d.getId(), d);
        known(d);
        startConversation(ctx, ConversationType.DISCUSSION, d.getId(), title);
    }

    public void addMemberToDiscussion(String discussionId, List<String> userIdList, final RongIMClient.OperationCallback callback) {
        Discussion d = discussions.get(discussionId);
        if (d == null || !d.getMemberIdList().contains(userId)) {
            post(new Runnable() {
                public void run() {
                    callback.onError(RongIMClient.ErrorCode.NOT_IN_DISCUSSION);
                }
            });
            return;
        }
        for (String id : userIdList) {
            if (!d.getMemberIdList().contains(id)) {
                d.getMemberIdList().add(id);
            }
        }
        known(d);
        changed();
        done(callback);
    }

    /** The signed-in user's conversations of the types (those he opened or had a message in). */
    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback, ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : store().values()) {
            if (Arrays.asList(types).contains(c.type)) {
                list.add(c);
            }
        }
        succeed(callback, list);
    }

    public void startPrivateChat(Context ctx, String targetId, String title) {
        startConversation(ctx, ConversationType.PRIVATE, targetId, title);
    }

    /** Opens the app's chat screen for a conversation and marks the conversation read. */
    public void startConversation(Context ctx, ConversationType type, String targetId, String title) {
        Conversation c = conversation(type, targetId);
        if (title != null) {
            c.title = title;
        }
        if (c.unread > 0) {
            c.unread = 0;
            changed();
        }
        Uri uri = Uri.parse("rong://" + ctx.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(type.getName()).appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title == null ? "" : title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    public void removeConversation(ConversationType type, String targetId) {
        // This drops the conversation together with its messages and unread count, whereas the
        // Rong kit only takes it off the conversation list and keeps its messages.
        store().remove(key(type, targetId));
        changed();
    }

    public void getConversation(ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        Conversation c = store().get(key(type, targetId));
        succeed(callback, c);
    }

    public void setConversationToTop(ConversationType type, String targetId, boolean isTop, RongIMClient.ResultCallback<Boolean> callback) {
        conversation(type, targetId).top = isTop;
        changed();
        succeed(callback, true);
    }

    public void getConversationNotificationStatus(ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<ConversationNotificationStatus> callback) {
        succeed(callback, conversation(type, targetId).status);
    }

    public void setConversationNotificationStatus(ConversationType type, String targetId, ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<ConversationNotificationStatus> callback) {
        conversation(type, targetId).status = status;
        succeed(callback, status);
    }

    public void clearMessages(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        Conversation c = conversation(type, targetId);
        c.messages.clear();
        c.unread = 0;
        changed();
        succeed(callback, true);
    }

    public void refreshUserInfoCache(UserInfo info) {
        userCache.put(info.getUserId(), info);
        changed();
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, RongIMClient.OperationCallback callback) {
        // The start time and span are only stored; nothing in this stub reads them, whereas the
        // Rong kit silences message notifications during the quiet hours.
        quietStart = startTime;
        quietSpanMinutes = spanMinutes;
        done(callback);
    }

    public void removeNotificationQuietHours(RongIMClient.OperationCallback callback) {
        quietStart = null;
        quietSpanMinutes = 0;
        done(callback);
    }

    // ---- the stand-in's own entry points (cloud side, chat and list screens) ----

    /** A message arrives from the cloud for the signed-in user. Types never registered are dropped. */
    public void deliver(final Message message) {
        if (!messageTypes.contains(message.getContent().getClass())) {
            return;
        }
        add(userId, message);
        final RongIMClient.OnReceiveMessageListener l = receiveListener;
        if (l != null) {
            post(new Runnable() {
                public void run() {
                    // The second argument, the number of messages still left to receive, is always
                    // 0 here, whereas the Rong kit passes how many remain in the batch it is
                    // fetching.
                    l.onReceived(message, 0);
                }
            });
        }
    }

    /** The signed-in user's own message, e.g. typed in the chat screen. */
    public void send(Message message) {
        add(userId, message);
        if (message.getConversationType() == ConversationType.PRIVATE) {
            add(message.getTargetId(), new Message(ConversationType.PRIVATE, userId, userId, message.getContent()));
        } else if (message.getConversationType() == ConversationType.DISCUSSION && discussions.containsKey(message.getTargetId())) {
            for (String member : discussions.get(message.getTargetId()).getMemberIdList()) {
                if (!member.equals(userId)) {
                    add(member, message);
                }
            }
        }
    }

    /** Adds a message to the user's conversation it names; one from another user is unread unless he is viewing it. */
    private void add(String user, Message m) {
        String k = key(m.getConversationType(), m.getTargetId());
        Conversation c = conversation(user, m.getConversationType(), m.getTargetId());
        c.messages.add(m);
        c.listed = true;
        if (!(Objects.equals(user, userId) && k.equals(viewing)) && m.getSenderUserId() != null && !m.getSenderUserId().equals(user)) {
            c.unread++;
        }
        changed();
    }

    /** Lists the discussion, under its name, in each member's conversations. */
    private static void known(Discussion d) {
        for (String member : d.getMemberIdList()) {
            Conversation c = conversation(member, ConversationType.DISCUSSION, d.getId());
            c.title = d.getName();
            c.listed = true;
        }
    }

    public String getCurrentUserId() {
        return userId;
    }

    public ConversationBehaviorListener getBehaviorListener() {
        return behaviorListener;
    }

    public IContainerItemProvider.MessageProvider getTemplate(MessageContent content) {
        return templates.get(content.getClass());
    }

    public Conversation conversation(ConversationType type, String targetId) {
        return conversation(userId, type, targetId);
    }

    private static Conversation conversation(String user, ConversationType type, String targetId) {
        Map<String, Conversation> s = store(user);
        String k = key(type, targetId);
        Conversation c = s.get(k);
        if (c == null) {
            c = new Conversation(type, targetId);
            s.put(k, c);
        }
        return c;
    }

    /** The listed conversations of the given types: pinned first, then the latest message first. */
    public List<Conversation> conversations(Set<ConversationType> types) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : store().values()) {
            if (c.listed && types.contains(c.type)) {
                list.add(c);
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            public int compare(Conversation a, Conversation b) {
                if (a.top != b.top) {
                    return a.top ? -1 : 1;
                }
                return Long.compare(last(b), last(a));
            }
        });
        return list;
    }

    public String titleOf(Conversation c) {
        if (c.type == ConversationType.DISCUSSION && discussions.containsKey(c.targetId)) {
            return discussions.get(c.targetId).getName();
        }
        UserInfo u = c.type == ConversationType.PRIVATE ? userInfo(c.targetId) : null;
        return u != null ? u.getName() : c.title != null ? c.title : c.targetId;
    }

    public UserInfo userInfo(String id) {
        UserInfo u = userCache.get(id);
        if (u == null && userInfoProvider != null) {
            u = userInfoProvider.getUserInfo(id);
            if (u != null && cacheUserInfo) {
                userCache.put(id, u);
            }
        }
        return u;
    }

    public CharSequence summaryOf(Message m) {
        IContainerItemProvider.MessageProvider p = getTemplate(m.getContent());
        if (p != null) {
            return p.getContentSummary(m.getContent());
        }
        return m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent() : "";
    }

    /** The chat screen showing a conversation (null when none): its incoming messages are read at once. */
    public void setViewing(ConversationType type, String targetId) {
        viewing = type == null ? null : key(type, targetId);
        if (type != null && conversation(type, targetId).unread > 0) {
            conversation(type, targetId).unread = 0;
            changed();
        }
    }

    /** Screens that show the store register here to be re-run after every change. */
    public void watch(Runnable watcher, boolean on) {
        watchers.remove(watcher);
        if (on) {
            watchers.add(watcher);
        }
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    private static long last(Conversation c) {
        return c.messages.isEmpty() ? 0 : c.messages.get(c.messages.size() - 1).getSentTime();
    }

    private static String key(ConversationType type, String targetId) {
        return type + "|" + targetId;
    }

    private static Map<String, Conversation> store() {
        return store(userId);
    }

    private static Map<String, Conversation> store(String user) {
        String u = String.valueOf(user);
        Map<String, Conversation> s = stores.get(u);
        if (s == null) {
            s = new LinkedHashMap<>();
            stores.put(u, s);
        }
        return s;
    }

    private static int unreadCount(ConversationType[] types) {
        int n = 0;
        List<ConversationType> wanted = Arrays.asList(types);
        for (Conversation c : store().values()) {
            if (wanted.contains(c.type)) {
                n += c.unread;
            }
        }
        return n;
    }

    private static void changed() {
        for (final Map.Entry<IUnReadMessageObserver, ConversationType[]> e : unreadObservers.entrySet()) {
            final int n = unreadCount(e.getValue());
            post(new Runnable() {
                public void run() {
                    e.getKey().onCountChanged(n);
                }
            });
        }
        for (Runnable w : watchers) {
            post(w);
        }
    }

    private static <T> void succeed(final RongIMClient.ResultCallback<T> callback, final T value) {
        post(new Runnable() {
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    private static void done(final RongIMClient.OperationCallback callback) {
        post(new Runnable() {
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }
}
