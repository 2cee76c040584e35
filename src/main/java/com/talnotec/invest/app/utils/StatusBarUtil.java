/*
 * Adjusts how the status bar looks across Android versions and vendor systems. transparencyBar
 * lets content draw under the bar and, on API 21+, sets the bar color; on API 19-20 it sets the
 * translucent flag. StatusBarLightMode tries to darken the status bar icons, first with the
 * platform flag on API 23+, then with the two reflection helpers in turn, and finally by falling
 * back to a transparent bar. Its return code tells which route was used. The reflection helpers
 * report failure as false instead of throwing.
 */
package com.talnotec.invest.app.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.talnotec.invest.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
    /**
     * @ Description: 透明状态栏 , API 19 及以上支持
     */
    public static void transparencyBar(Activity activity, boolean isDark) {
        // On API 21+ the translucent flag is cleared and the window draws its own bar background,
        // which setStatusBarColor needs. LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content extend
        // under the bar.
        if (Build.VERSION.SDK_INT >= 21) {
//            android 5.0以上
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // isDark selects a fully transparent bar; otherwise the bar is filled with
            // R.color.gray_text.
            window.setStatusBarColor(isDark ? Color.TRANSPARENT : ContextCompat.getColor(activity, R.color.gray_text));
        } else if (Build.VERSION.SDK_INT >= 19) {
//      android 4.4到android 5.0版本
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * @ Description: 更改状态栏字体颜色
     * @return 0:不支持或透明状态栏，1=6.0 SDK23 , 2=miui , 3=Flyme
     */
    public static int StatusBarLightMode(Activity activity) {
        int result = 0 ;
        // Below API 19 nothing changes and 0 is returned.
        if (Build.VERSION.SDK_INT >= 19) {
            if(Build.VERSION.SDK_INT >= 23){
                // setSystemUiVisibility replaces every system UI flag with LIGHT_STATUS_BAR plus
                // LAYOUT_FULLSCREEN, so earlier flags such as LAYOUT_STABLE are dropped.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                return 1;
            }else if (MIUISetStatusBarLightMode(activity, true)) {
                result = 2;
            } else if (FlymeSetStatusBarLightMode(activity.getWindow(), true)) {
                result = 3;
            } else {
                // The fallback returns 0, the same code as an unsupported version.
                transparencyBar(activity, true);
                result = 0;
            }
        }

        return result;
    }

    /**
     * 设置状态栏图标为深色和魅族特定的文字风格
     * 可以用来判断是否为Flyme用户
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields are looked up on the platform LayoutParams class. Where either is
                // missing, getDeclaredField throws, the empty catch absorbs it, and false is
                // returned.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag bit is a static field, hence getInt(null). The flags word is read from
                // this window's attributes, the bit is set or cleared, and setAttributes applies
                // the change.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 设置状态栏字体图标为深色，MIUI 专用
     *
     * @param activity 需要设置的activity
     * @param dark     是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean dark) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            //这里复杂了，涉及到底层代码反射
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // The flag value comes from a class loaded by name, and setExtraFlags is looked up
                // on the window's runtime class. If either is missing, the method returns false
                // before it touches the system flags.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {
                return false;
            }

            try {

                //同时采用系统API设置，两个方式都要加上

                if(Build.VERSION.SDK_INT >= 23) {
                    // On API 23+ the standard flags are written as well. dark sets
                    // LIGHT_STATUS_BAR with LAYOUT_FULLSCREEN, while light writes 0, which clears
                    // every system UI flag, not just the light bit.
                    if (dark) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            } catch (Exception e) {

            }

        }
        // result reflects only the reflection step; a failure in the system-flag step is absorbed
        // and does not change it.
        return result;
    }
}
