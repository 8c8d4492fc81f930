/*
 * Plain holder for a hospital's region code, code and name.
 */
package com.yj.younger.model;

import com.ralvomex.xlibs.model.BaseModel;

public class RHospital extends BaseModel {
    public String cdRegn;
    public String cdHospital;
    public String nmHospital;
}
