/*
 * Plain dialog with a transparent window background, helpers for window animations and the system
 * overlay window type, and a show() that skips finishing activities and swallows exceptions.
 * getCurrentActivity finds an activity whose record is not paused by reading the framework's
 * ActivityThread records through reflection.
 */
package com.wl.quitphone.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.ArrayMap;
import android.view.Window;
import android.view.WindowManager;

import com.wl.quitphone.analytics.EmptyUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class BaseDialog extends Dialog {
	/**
	 * 是否已经展示
	 */
	private boolean shown;

	public BaseDialog(Context context) {
		super(context);
		// Clears the window's default background so that only the content layout's own drawing
		// shows.
		setTransparentBackground();
	}

	/**
	 * 通过反射的方式获取当前正在显示页面的Activity
	 */
	public static Activity getCurrentActivity() {
		try {
			Class<?> activityThread = Class.forName("android.app.ActivityThread");
			Object at = activityThread.getMethod("currentActivityThread").invoke(null);
			Field activities = activityThread.getDeclaredField("mActivities");
			activities.setAccessible(true);
			Map<Object, Object> list;
			// The activity map is a HashMap before KitKat and an ArrayMap from KitKat on, so the
			// cast depends on the SDK level.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				list = (HashMap<Object, Object>) activities.get(at);
			} else {
				list = (ArrayMap<Object, Object>) activities.get(at);
			}
			for (Object obj : list.values()) {
				Class<?> activityClientRecordClass = obj.getClass();
				Field paused = activityClientRecordClass.getDeclaredField("paused");
				paused.setAccessible(true);
				// Returns the first record, in map order, whose paused flag is false. If every
				// record is paused, or any reflective step throws, the result is null.
				if (!paused.getBoolean(obj)) {
					Field activityField = activityClientRecordClass.getDeclaredField("activity");
					activityField.setAccessible(true);
					return (Activity) activityField.get(obj);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private void setTransparentBackground() {
		final Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	/**
	 * 是否显示中
	 */
	public boolean isShown() {
		return shown;
	}

	/**
	 * 设置Dialog的进入和退出动画
	 * @param resId 动画相关的资源id
	 */
	public void setWindowAnimations(int resId) {
		if (getWindow() != null) {
			getWindow().setWindowAnimations(resId);
		}
	}

	/**
	 * 设置为系统悬浮窗类型
	 */
	public void setOverlayWindowType() {
		if (getWindow() != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// Overlay windows need the draw-over-other-apps permission before they can be
				// shown.
				getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
			} else {
				getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			}
		}
	}

	/**
	 * 打开弹窗
	 * <p>如果所在Activity正在结束则无法打开</p>
	 */
	@Override
	public void show() {
		try {
			// A context that is not an Activity skips this check and the dialog is shown directly.
			if (EmptyUtils.isNotNull(getContext()) && getContext() instanceof Activity) {
				if (((Activity) getContext()).isFinishing()) {
					return;
				}
			}

			// Any exception from showing is dropped, so a caller cannot tell whether the dialog
			// appeared.
			super.show();
		} catch (Exception ignore) {
		}
	}
}
