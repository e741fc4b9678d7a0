/*
 * Each of the four calls builds its request from the same pieces borrowed from KnowledgeModel: the
 * stored token, the API service, the params map as a JSON body, and send. send delivers the reply
 * text, or null, on the main thread.
 */
package com.zalrotix.itmaintainpro.model.knowledge;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.knowledge.AnswerPublishContract;

import java.util.Map;

import static com.zalrotix.itmaintainpro.model.knowledge.KnowledgeModel.api;
import static com.zalrotix.itmaintainpro.model.knowledge.KnowledgeModel.body;
import static com.zalrotix.itmaintainpro.model.knowledge.KnowledgeModel.send;
import static com.zalrotix.itmaintainpro.model.knowledge.KnowledgeModel.token;

/**
 * Adds or edits an answer or a comment (AddFeedback / EditFeedback), deletes one and loads the
 * comments of an answer or a share.
 */
public class AnswerPublishModel implements AnswerPublishContract.Model {

    @Override
    public void addAnswerPublish(Map<String, String> params, BaseDataResult<String> listener) {
        send(api().addFeedback(token(), body(params)), listener);
    }

    @Override
    public void edtAnswerPublish(Map<String, String> params, BaseDataResult<String> listener) {
        send(api().editFeedback(token(), body(params)), listener);
    }

    @Override
    public void delCom(Map<String, String> params, BaseDataResult<String> listener) {
        // The same deleteAnsOrCom endpoint serves answers and comments; which one is removed
        // depends only on the params.
        send(api().deleteAnsOrCom(token(), body(params)), listener);
    }

    @Override
    public void getCommentsDetails(Map<String, String> params, BaseDataResult<String> listener) {
        // Comments are fetched with a JSON body, like the writes, not with query parameters.
        send(api().getComments(token(), body(params)), listener);
    }
}
