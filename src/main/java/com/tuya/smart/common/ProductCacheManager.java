/*
 * Caches product definitions process-wide, keyed by product id. Both update methods merge into the
 * existing map rather than replace it, so a product stays cached until clearProducts runs. Device
 * reads elsewhere depend on this cache to find each device's product and schema.
 */
package com.tuya.smart.common;

import com.tuya.smart.sdk.bean.ProductBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * products to the ProductBean
 */
public class ProductCacheManager {

    private Map<String, ProductBean> productMap = new ConcurrentHashMap<>();
    private static volatile ProductCacheManager instance;

    public static ProductCacheManager getInstance() {
        if (instance == null) {
            synchronized (ProductCacheManager.class) {
                if (instance == null) {
                    instance = new ProductCacheManager();
                }
            }
        }

        return instance;
    }

    private ProductCacheManager() {
    }

    public void updateProducts(List<ProductBean> productBeen) {
        cacheProducts(productBeen);
    }

    /**
     * Collects the list into a plain map first, so duplicate ids within one list collapse to the
     * last one; for example, two beans both with id p1 leave only the second. Entries are then
     * added one by one, so a reader may see part of a batch.
     */
    public void cacheProducts(List<ProductBean> productBeen) {
        HashMap<String, ProductBean> productBeanHashMap = new HashMap<>();
        for (ProductBean productBean : productBeen) {
            productBeanHashMap.put(productBean.getId(), productBean);
        }
        putAllProducts(productBeanHashMap);
    }

    private void putAllProducts(HashMap<String, ProductBean> productBeanHashMap) {
        productMap.putAll(productBeanHashMap);
    }

    /**
     * Returns null for an unknown id. A null productId throws NullPointerException, because
     * ConcurrentHashMap rejects null keys.
     */
    public ProductBean getProduct(String productId) {
        return productMap.get(productId);
    }

    public void clearProducts() {
        productMap.clear();
    }
}
