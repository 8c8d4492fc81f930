package com.fentedex.moudle_home.entity;

/**
 * 扫码登录结果: the project logging in and the step the login has reached.
 */
public class Scan2LoginVo {

    private String nmProject;
    private String step;

    public String getNmProject() {
        return nmProject;
    }

    public String getStep() {
        return step;
    }
}
