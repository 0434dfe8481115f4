/*
 * Extends BaseRequest with four integer list parameters: sort type, site, category and time range.
 * Each defaults to 0 until set, and the fields are package-private, so classes in this package can
 * read them directly as well as through the accessors.
 */
package com.caltevex.ticketapp.model;

public class ProductListRequest extends BaseRequest {
    // 排序方式
    int sort_type;
    // 站点编号
    int site_id;
    // 分类编号
    int product_category_id;
    // 时间范围
    int time_range;


    public int getSort_type() {
        return sort_type;
    }
    public void setSort_type(int sort_type) {
        this.sort_type = sort_type;
    }
    public int getSite_id() {
        return site_id;
    }
    public void setSite_id(int site_id) {
        this.site_id = site_id;
    }
    public int getProduct_category_id() {
        return product_category_id;
    }
    public void setProduct_category_id(int product_category_id) {
        this.product_category_id = product_category_id;
    }
    public int getTime_range() {
        return time_range;
    }
    public void setTime_range(int time_range) {
        this.time_range = time_range;
    }

}
