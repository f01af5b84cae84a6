/*
 * Jackson binding for a product list under "data"; OrderModel reuses the same ProductInfo type for
 * the product inside an order.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ProductModel extends BaseModel  implements Serializable{

    private static final long serialVersionUID = 1L;
    @JsonProperty("data")
    public List<ProductInfo> productInfoList;
    
    public static class ProductInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("id")
        public int id;
        @JsonProperty("name")
        public String name;
        @JsonProperty("unit")
        public String unit;
        /**
         * Prices are strings as the server sends them; parse them before arithmetic, since
         * comparing the text would rank "100" below "20".
         */
        @JsonProperty("market_price")
        public String marketPrice;
        @JsonProperty("sale_price")
        public String salePrice;
        @JsonProperty("salecount")
        public int saleCount;
        @JsonProperty("img")
        public String img;
        /**
         * Jackson matches this key literally, so it must stay spelled as the server sends it for
         * smallImg to be filled.
         */
        @JsonProperty("samll_img")
        public String smallImg;
        @JsonProperty("intro")
        public String intro;
        @JsonProperty("seq")
        public int seq;
        @JsonProperty("status")
        public int status;
        @JsonProperty("typename")
        public String typeName;
        @JsonProperty("product_type_id")
        public int typeId;
        @JsonProperty("ServicePhone")
        public String servicePhone;
    }
}
