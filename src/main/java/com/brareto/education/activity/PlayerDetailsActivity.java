/*
 * Declares an activity with no behaviour beyond what BaseActivity gives.
 */
package com.brareto.education.activity;

import com.brareto.education.base.BaseActivity;

public class PlayerDetailsActivity extends BaseActivity {
}
