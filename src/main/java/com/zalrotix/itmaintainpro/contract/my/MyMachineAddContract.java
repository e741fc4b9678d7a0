/*
 * Declares two map-driven operations. The Model methods answer with a String through
 * BaseDataResult, while the matching View methods take a boolean, so turning that String into a
 * boolean happens outside this contract.
 */
package com.zalrotix.itmaintainpro.contract.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;

import java.util.Map;

public interface MyMachineAddContract {
    interface View extends BaseView {

        /**
         *  返回添加 机器 结果
         */

        void add_MachineResult(boolean result);

        /**
         *  返回修改 机器 结果
         */

        void edi_MachineResult(boolean result);

    }

    interface Model extends BaseModel {
        void add_Machine(Map<String, String> params, BaseDataResult<String> result);

        void edi_Machine(Map<String, String> params, BaseDataResult<String> result);

    }

    abstract class Presenter extends BasePresenter {
        /**
         * 添加 / 修改机器
         */
        public abstract void add_Machine(Map<String, String> params);
        /**
         * Shares the doc comment above with add_Machine and takes the same kind of parameter map.
         */
        public abstract void edi_Machine(Map<String, String> params);
    }
}
