/*
 * Five thin wrappers, each posting its params map as a JSON body with the stored token through
 * KnowledgeModel's shared helpers. Every reply arrives on the main thread as text, or as null when
 * the request fails.
 */
package com.zalrotix.itmaintainpro.model.knowledge;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.knowledge.KnowledgeDetailsContract;

import java.util.Map;

import static com.zalrotix.itmaintainpro.model.knowledge.KnowledgeModel.api;
import static com.zalrotix.itmaintainpro.model.knowledge.KnowledgeModel.body;
import static com.zalrotix.itmaintainpro.model.knowledge.KnowledgeModel.send;
import static com.zalrotix.itmaintainpro.model.knowledge.KnowledgeModel.token;

/**
 * Details of a question (with a page of its answers) or a share, browse count and deletes.
 */
public class KnowledgeDetailsModel implements KnowledgeDetailsContract.Model {

    @Override
    public void delQa(Map<String, String> params, BaseDataResult<String> listener) {
        // Questions and shares go through one deleteQaOrShare endpoint, told apart only by what
        // the params hold.
        send(api().deleteQaOrShare(token(), body(params)), listener);
    }

    @Override
    public void delCom(Map<String, String> params, BaseDataResult<String> listener) {
        send(api().deleteAnsOrCom(token(), body(params)), listener);
    }

    @Override
    public void getKnowledgeDetails(Map<String, String> params, BaseDataResult<String> listener) {
        send(api().getKnowledgeDetails(token(), body(params)), listener);
    }

    @Override
    public void getShareDetails(Map<String, String> params, BaseDataResult<String> listener) {
        send(api().getShareDetails(token(), body(params)), listener);
    }

    @Override
    public void updateBrowserNum(Map<String, String> params, BaseDataResult<String> listener) {
        // The count update is a separate request; nothing here ties it to a details load, so the
        // presenter decides when to send it.
        send(api().updateBrowserNum(token(), body(params)), listener);
    }
}
