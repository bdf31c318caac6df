/*
 * Result holder wrapping a list of DataListBean entries, which declare no fields of their own.
 */
package cc.alvavia.wisdomepa.global.bean;

import java.util.List;

/**
 * 小程序查询结果
 */
public class SmallProgramBean {
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public static class DataListBean {
    }
}
