package jp.selvedex.mbg.appradio.mediaplayerapp.service;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Saves Editor changes with apply() when the platform Editor has that method, otherwise with
 * commit().
 */
public class SharedPreferencesCompat {

	/** リフレクションで取得した Editor.apply() メソッド。取得できなかった場合は null。 */
	private static final Method sApplyMethod = findApplyMethod();

	/**
	 * <p class="brief">
	 * 概要： Reflection/Editor.apply() メソッドを取得する。
	 * 本メソッドは、自身のクラス内で使う前提のもの。
	 * </p>
	 * @param なし
	 * @return メソッドインスタンス apply メソッド、取得できない場合は null
	 */
	private static Method findApplyMethod() {
		try {
			@SuppressWarnings("rawtypes")
			Class cl = SharedPreferences.Editor.class;
			// getMethod finds only public methods. A NoSuchMethodException leaves sApplyMethod
			// null for the life of the class.
			return cl.getMethod("apply");
		} catch (NoSuchMethodException e) {
			MediaPlayerLog.e("FUNC: findApplyMethod");
			MediaPlayerLog.e(e.getClass().getName()+" : "+e.getMessage());
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * <p class="brief">
	 * 概要： Reflection/apply() が使えればそれで保存し、使えなければ commit() で保存する。
	 * </p>
	 * @param editor 共通データ保存クラスのインスタンス(Editor型)
	 * @return なし
	 */
	public static void apply(SharedPreferences.Editor editor) {
		// The lookup ran once during static initialisation, so a null here means commit() is the
		// only path.
		if (sApplyMethod != null) {
			try {
				sApplyMethod.invoke(editor);
				return;
			} catch (InvocationTargetException e) {
				MediaPlayerLog.e("FUNC: apply");
				MediaPlayerLog.e(e.getClass().getName()+" : "+e.getMessage());
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				MediaPlayerLog.e("FUNC: apply");
				MediaPlayerLog.e(e.getClass().getName()+" : "+e.getMessage());
				e.printStackTrace();
			}
		}
		// Reached when apply() is absent or its invocation threw. commit() writes synchronously
		// and its boolean result is dropped.
		editor.commit();
	}
}
