/*
 * Jackson binding for a response whose "data" array is a list of categories, each an integer id
 * with a name; an absent array leaves categoryList null rather than empty.
 */
package com.hj.education.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.hj.education.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class CategoryModel extends BaseModel implements Serializable{

    private static final long serialVersionUID = 1L;
    @JsonProperty("data")
    public List<CategoryInfo> categoryList;
    
    public static class CategoryInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        @JsonProperty("id")
        public int id;
        @JsonProperty("name")
        public String name;
    }
    

}
