package com.zalrotix.itmaintainpro.model.msg;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.msg.GetFriendListContract;

/**
 * The user's friends to choose discussion members from (the contact list).
 */
public class GetFriendListModel implements GetFriendListContract.Model {
    @Override
    public void getFriend(BaseDataResult<String> listener) {
        GetContactsModel.send(GetContactsModel.api().getContacts(GetContactsModel.token()), listener);
    }
}
