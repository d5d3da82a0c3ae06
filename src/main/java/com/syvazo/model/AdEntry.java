package com.syvazo.model;

import java.util.List;

/**
 * The ad list: one image address per page of the ad pager.
 */
public class AdEntry extends BaseHttpEntry {

    /**
     * The field must stay named Result, because Gson matches the JSON key by the field name.
     */
    private List<ResultBean> Result;

    public List<ResultBean> getResult() {
        return Result;
    }

    public void setResult(List<ResultBean> Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
