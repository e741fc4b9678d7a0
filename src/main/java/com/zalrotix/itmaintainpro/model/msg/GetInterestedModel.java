package com.zalrotix.itmaintainpro.model.msg;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.msg.GetInterestedContract;

import java.util.Map;

/**
 * People to add as friends: a batch of suggestions, or a search by name (friendName).
 */
public class GetInterestedModel implements GetInterestedContract.Model {
    @Override
    public void getFindFriend(Map<String, String> map, BaseDataResult<String> listener) {
        GetContactsModel.send(GetContactsModel.api().getFindFriends(GetContactsModel.token(), map), listener);
    }

    @Override
    public void getInterestedList(BaseDataResult<String> listener) {
        GetContactsModel.send(GetContactsModel.api().getInterested(GetContactsModel.token()), listener);
    }
}
