/*
 * Two static helpers that change one RongIM conversation's settings, each taking the conversation
 * type, the target id and an on or off flag. Success is silent, and a failure in either shows a
 * short toast with the same msg_set_failed text.
 */
package com.zalrotix.itmaintainpro.moduel.msg;

import android.content.Context;
import android.widget.Toast;

import com.zalrotix.itmaintainpro.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * A conversation's settings kept by RongIM: its notification status (do not disturb) and its top flag. A
 * failure is told with a toast.
 */
public class OperationRong {
    /**
     * state true turns notifications off with DO_NOT_DISTURB, and false turns them back on with
     * NOTIFY; context is final because the anonymous callback uses it for the toast.
     */
    public static void setConversationNotif(final Context context, Conversation.ConversationType type, String targetId, boolean state) {
        Conversation.ConversationNotificationStatus status = state ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                : Conversation.ConversationNotificationStatus.NOTIFY;
        RongIM.getInstance().setConversationNotificationStatus(type, targetId, status,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus status) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Toast.makeText(context, R.string.msg_set_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * state true pins the conversation to the top, and false unpins it.
     */
    public static void setConversationTop(final Context context, Conversation.ConversationType type, String targetId, boolean state) {
        RongIM.getInstance().setConversationToTop(type, targetId, state, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // The toast uses the context passed in, so that context must still be usable when
                // the callback runs.
                Toast.makeText(context, R.string.msg_set_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
