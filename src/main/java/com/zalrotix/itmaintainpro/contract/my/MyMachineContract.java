/*
 * Declares a paged machine-list load and a delete by integer id. Unlike every other contract in
 * this package, the list callback is typed as BaseDataResult of MyMachineEntity rather than
 * String. The delete callback still carries a String.
 */
package com.zalrotix.itmaintainpro.contract.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.entity.MyMachineEntity;

public interface MyMachineContract {
    interface View extends BaseView {

        /**
         *  获取机器列表 返回结果
         */

        void get_MachineList(MyMachineEntity entity);

        /**
         * 删除机器 返回结果
         */
        void del_Machine(Boolean result);

    }

    interface Model extends BaseModel {
        void get_MachineList(int page , BaseDataResult<MyMachineEntity> result);

        /**
         * The id is a plain int, so the contract cannot express a missing id.
         */
        void del_Machine(int id, BaseDataResult<String> result);

    }

    abstract class Presenter extends BasePresenter {
        /**
         * 获取机器列表
         */
        public abstract void get_MachineList(int page);

        /**
         * 删除机器
         */
        public abstract void del_Machine(int id);

    }
}
