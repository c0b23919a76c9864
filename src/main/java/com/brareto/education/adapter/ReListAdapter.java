package com.brareto.education.adapter;

/**
 * Named only as the type of unused fields (FaXianDetailActivity, ManaGementFragment,
 * RecommendFragment); nothing builds one.
 */
public class ReListAdapter {
}
