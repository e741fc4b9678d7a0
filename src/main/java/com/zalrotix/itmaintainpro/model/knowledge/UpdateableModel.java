/*
 * Posts the label map as a JSON body with the stored token through KnowledgeModel's helpers. The
 * order travels inside the params, since this class neither sorts nor changes them. The reply
 * text, or null on failure, arrives on the main thread.
 */
package com.zalrotix.itmaintainpro.model.knowledge;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.knowledge.UpdateableContract;

import java.util.Map;

import static com.zalrotix.itmaintainpro.model.knowledge.KnowledgeModel.api;
import static com.zalrotix.itmaintainpro.model.knowledge.KnowledgeModel.body;
import static com.zalrotix.itmaintainpro.model.knowledge.KnowledgeModel.send;
import static com.zalrotix.itmaintainpro.model.knowledge.KnowledgeModel.token;

/**
 * Saves the user's labels in the given order (UpdateMyLabel).
 */
public class UpdateableModel implements UpdateableContract.Model {

    @Override
    public void updateMyLabel(Map<String, String> params, BaseDataResult<String> listener) {
        send(api().updateMyLabel(token(), body(params)), listener);
    }
}
