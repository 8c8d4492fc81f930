package com.fentedex.prescribe.entity;

import java.util.List;

/**
 * A certificate picture of the filing: its stored path and the links of its sizes (small, middle, big).
 */
public class ServiceImgBean {
    public List<String> pathList;
    public String path;
}
