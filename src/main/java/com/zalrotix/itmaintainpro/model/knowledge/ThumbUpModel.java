/*
 * Sends the params as a JSON body with the stored token through KnowledgeModel's helpers; the kind
 * of target is carried only in the params. The listener gets the reply text, or null on failure,
 * on the main thread.
 */
package com.zalrotix.itmaintainpro.model.knowledge;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.knowledge.ThumbUpContract;

import java.util.Map;

import static com.zalrotix.itmaintainpro.model.knowledge.KnowledgeModel.api;
import static com.zalrotix.itmaintainpro.model.knowledge.KnowledgeModel.body;
import static com.zalrotix.itmaintainpro.model.knowledge.KnowledgeModel.send;
import static com.zalrotix.itmaintainpro.model.knowledge.KnowledgeModel.token;

/**
 * Thumbs up a share, an answer or a comment (ThumbUp).
 */
public class ThumbUpModel implements ThumbUpContract.Model {

    @Override
    public void thumbUp(Map<String, String> params, BaseDataResult<String> listener) {
        send(api().thumbUp(token(), body(params)), listener);
    }
}
