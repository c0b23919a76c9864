/*
 * Stand-in for the BGABadgeView library (cn.bingoogolapple.badgeview.annotation.BGABadge): names the view classes
 * that get a badge. The library generates the badge views from it; here BGABadgeTextView is written by hand.
 */
package cn.bingoogolapple.badgeview.annotation;

import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface BGABadge {
    Class<? extends View>[] value();
}
