/*
 * Wraps a list of HgwBean objects, storing and returning the given list reference without copying
 * it.
 */
package com.tuya.smart.common;

import com.tuya.smart.android.hardware.intranet.bean.HgwBean;

import java.util.List;

public class HgwBeanList {
    private final List<HgwBean> hgwBeans;

    public HgwBeanList(List<HgwBean> hgwBeans) {
        this.hgwBeans = hgwBeans;
    }

    public List<HgwBean> getHgwBeans() {
        return hgwBeans;
    }
}
