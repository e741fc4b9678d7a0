package com.zalrotix.itmaintainpro.model.msg;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.msg.AddFriendsContract;

import java.util.Map;

/**
 * Sends a friend request (friendId, content); the reply's data.status is the request's state.
 */
public class AddFriendsModel implements AddFriendsContract.Model {
    @Override
    public void addFriend(Map<String, String> maps, BaseDataResult<String> onFinishedListeners) {
        GetContactsModel.send(GetContactsModel.api().addContactsNew(GetContactsModel.token(), GetContactsModel.body(maps)), onFinishedListeners);
    }
}
