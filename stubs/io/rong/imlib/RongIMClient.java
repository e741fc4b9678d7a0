/* Stand-in for the Rong IM SDK client: its callbacks and codes; the state itself lives in RongIM. */
package io.rong.imlib;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongIMClient {

    public void removeConversation(Conversation.ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
        RongIM.getInstance().removeConversation(type, targetId);
        RongIM.post(new Runnable() {
            @Override
            public void run() {
                // This stub always reports success, while the SDK's call can end in onError.
                callback.onSuccess(true);
            }
        });
    }

    public enum ErrorCode {
        /**
         * Only two codes exist here, while the SDK's ErrorCode has many more.
         */
        UNKNOWN(-1), NOT_IN_DISCUSSION(21406);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
