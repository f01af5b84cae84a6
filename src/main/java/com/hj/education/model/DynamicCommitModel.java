/*
 * Declares no fields of its own, so this reply is read only through what BaseModel carries.
 */
package com.hj.education.model;

import com.hj.education.model.base.BaseModel;

import java.io.Serializable;

public class DynamicCommitModel extends BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

}
