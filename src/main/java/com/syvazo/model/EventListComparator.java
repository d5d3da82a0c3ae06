/*
 * Orders event entries by getTime() from newest to oldest.
 */
package com.syvazo.model;

import java.util.Comparator;

public class EventListComparator implements Comparator<MultiDataEntry.ResultBean.EventlistBean> {
    @Override
    public int compare(MultiDataEntry.ResultBean.EventlistBean o1, MultiDataEntry.ResultBean.EventlistBean o2) {
        // Returning -1 when o1 is later puts it first, so times 100 and 200 sort as 200, 100.
        if (o1.getTime() > o2.getTime()) {
            return -1;
        } else if (o1.getTime() == o2.getTime()) {
            return 0;
        } else {
            return 1;
        }
    }
}
