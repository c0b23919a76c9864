package com.brareto.education.adapter;

/**
 * Named only as the type of unused fields (LearningRecordFragment); nothing builds one.
 */
public class XueXiListAdapter {
}
