/*
 * Response model whose Result carries a timestamp and a list of smart plug entries.
 */
package com.syvazo.model;

import java.util.ArrayList;
import java.util.List;

public class MainSectionPlugin   extends BaseHttpEntry{

    private ResultBean Result;

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {

        private long gmtime;
        private List<MultiDataEntry.ResultBean.SmartplugdataBean> smartplugdata;

        public long getGmtime() {
            return gmtime;
        }

        public void setGmtime(long gmtime) {
            this.gmtime = gmtime;
        }


        /**
         * Never returns null: an unset list, including one set to null, is replaced by a new empty
         * ArrayList that is kept, so callers can iterate or add at once and later calls return the
         * same list.
         */
        public List<MultiDataEntry.ResultBean.SmartplugdataBean> getSmartplugdata() {
            if(smartplugdata==null)
            {
                smartplugdata=new ArrayList<>();
            }
            return smartplugdata;
        }

        public void setSmartplugdata(List<MultiDataEntry.ResultBean.SmartplugdataBean> smartplugdata) {
            this.smartplugdata = smartplugdata;
        }

    }
}
