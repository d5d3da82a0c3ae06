package com.tuya.smart.sdk.bean;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.security.device.bean.IStorageCache;
import java.util.Map;

/** Stub of the IoT SDK (not served by any registry), written from its callers. */
public class ProductBean implements IStorageCache {
    private String id;
    private String name;
    private String iconUrl;
    private SchemaInfo schemaInfo;
    private long resptime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public SchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    public void setSchemaInfo(SchemaInfo schemaInfo) {
        this.schemaInfo = schemaInfo;
    }

    public long getResptime() {
        return resptime;
    }

    public void setResptime(long resptime) {
        this.resptime = resptime;
    }

    @Override
    public Object getKey() {
        return id;
    }

    /** The product's data points by id. */
    public static class SchemaInfo {
        private Map<String, SchemaBean> schemaMap;

        public Map<String, SchemaBean> getSchemaMap() {
            return schemaMap;
        }

        public void setSchemaMap(Map<String, SchemaBean> schemaMap) {
            this.schemaMap = schemaMap;
        }
    }
}
