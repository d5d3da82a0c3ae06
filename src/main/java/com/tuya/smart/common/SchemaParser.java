/*
 * Turns a data point's schema JSON string into the bean for its kind: enum, string, value or
 * bitmap.
 */
package com.tuya.smart.common;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.BitmapSchemaBean;
import com.tuya.smart.android.device.bean.EnumSchemaBean;
import com.tuya.smart.android.device.bean.StringSchemaBean;
import com.tuya.smart.android.device.bean.ValueSchemaBean;

public class SchemaParser {
    /**
     * Each parser only binds JSON fields with fastjson, and nothing checks the schema's kind, so
     * the caller must pick the matching method.
     */
    public static EnumSchemaBean parseEnumSchema(String mode) {
        return JSONObject.parseObject(mode, EnumSchemaBean.class);
    }

    public static StringSchemaBean parseStringSchema(String mode) {
        return JSONObject.parseObject(mode, StringSchemaBean.class);
    }


    public static ValueSchemaBean parseValueSchema(String mode) {
        return JSONObject.parseObject(mode, ValueSchemaBean.class);
    }

    public static BitmapSchemaBean parseBitmapSchema(String mode) {
        return JSONObject.parseObject(mode, BitmapSchemaBean.class);
    }

}
