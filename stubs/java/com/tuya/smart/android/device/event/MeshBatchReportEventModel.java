package com.tuya.smart.android.device.event;

import com.tuya.smart.android.device.bean.BlueMeshBatchReportBean;
import java.util.List;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class MeshBatchReportEventModel {
    private String topicId;
    private List<BlueMeshBatchReportBean> blueMeshBatchReportBeen;

    public MeshBatchReportEventModel(String topicId, List<BlueMeshBatchReportBean> blueMeshBatchReportBeen) {
        this.topicId = topicId;
        this.blueMeshBatchReportBeen = blueMeshBatchReportBeen;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public List<BlueMeshBatchReportBean> getBlueMeshBatchReportBeen() {
        return blueMeshBatchReportBeen;
    }

    public void setBlueMeshBatchReportBeen(List<BlueMeshBatchReportBean> blueMeshBatchReportBeen) {
        this.blueMeshBatchReportBeen = blueMeshBatchReportBeen;
    }
}
