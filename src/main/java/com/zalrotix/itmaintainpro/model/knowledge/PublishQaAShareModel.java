/*
 * Posts the publish form as a JSON body with the stored token through KnowledgeModel's helpers.
 * One endpoint takes both questions and shares, and the reply text, or null on failure, arrives on
 * the main thread.
 */
package com.zalrotix.itmaintainpro.model.knowledge;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.knowledge.PublishQaAShareContract;

import java.util.Map;

import static com.zalrotix.itmaintainpro.model.knowledge.KnowledgeModel.api;
import static com.zalrotix.itmaintainpro.model.knowledge.KnowledgeModel.body;
import static com.zalrotix.itmaintainpro.model.knowledge.KnowledgeModel.send;
import static com.zalrotix.itmaintainpro.model.knowledge.KnowledgeModel.token;

/**
 * Publishes a question or a share (AddQaOrShare).
 */
public class PublishQaAShareModel implements PublishQaAShareContract.Model {

    @Override
    public void publishQaAShare(Map<String, String> params, BaseDataResult<String> listener) {
        send(api().addQaOrShare(token(), body(params)), listener);
    }
}
