/*
 * Stand-in for the Rong IM SDK: a conversation as RongIM keeps it in the process (its messages,
 * unread count, top flag and notification status). It is listed once it has had a message, a
 * discussion once its user is a member.
 */
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Conversation {
    public final ConversationType type;
    public final String targetId;
    public final List<Message> messages = new ArrayList<>();
    public String title;
    public boolean top;
    public boolean listed;
    public int unread;
    public ConversationNotificationStatus status = ConversationNotificationStatus.NOTIFY;

    public Conversation(ConversationType type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return title;
    }

    public boolean isTop() {
        return top;
    }

    public enum ConversationType {
        PRIVATE, DISCUSSION, SYSTEM;

        /** The lower-case name used in rong:// URIs, e.g. "private". */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY
    }
}
