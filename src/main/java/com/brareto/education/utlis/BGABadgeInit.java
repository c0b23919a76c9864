package com.brareto.education.utlis;

import android.widget.TextView;

import cn.bingoogolapple.badgeview.annotation.BGABadge;

/**
 * 为 TextView 类生成徽章视图支持<br>
 */
@BGABadge(TextView.class)
public class BGABadgeInit {
}
