/*
 * Hosts a single TingShuListFragment, built without arguments, in R.id.framelayout, under a back
 * arrow that closes the screen.
 */
package com.brareto.education.activity;

import android.os.Bundle;
import android.view.View;

import com.brareto.education.R;
import com.brareto.education.base.BaseActivity;
import com.brareto.education.fragment.TingShuListFragment;

/**
 * 大师读书: every audiobook, newest, most popular or most commented first (a TingShuListFragment
 * over all categories).
 */
public class TheMasterReadingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_master_reading);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After a recreation the fragment manager restores the list itself.
        if (savedInstanceState == null) {
            // commit() schedules the transaction, so the fragment is attached after onCreate
            // returns rather than during it.
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, new TingShuListFragment()).commit();
        }
    }
}
