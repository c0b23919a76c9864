package com.brareto.education.bean;

/**
 * Declared by VipFreeListFragment, which reads nothing from it.
 */
public class KeChengListBean {

}
