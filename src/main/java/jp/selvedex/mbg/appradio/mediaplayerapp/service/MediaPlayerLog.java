package jp.selvedex.mbg.appradio.mediaplayerapp.service;

import android.util.Log;

/**
 * <ul>
 * <p class="brief">
 * 概要： Log出力クラス。
 * </p>
 * <p class="detail">
 * 詳細： アプリ内に記載しているLog表示をアプリ外から一括管理するためのクラスとする。
 *     デフォルトでは非表示とする。
 * </p>
 * </ul>
 */
public class MediaPlayerLog {
	
	/**
	 * All five methods check this flag, so while it stays false, its default, nothing reaches
	 * Logcat. Setting it true enables every level at once.
	 */
	static boolean showLog = false;
	/**
	 * Every level logs under this one tag, so filtering Logcat on it shows all of this app's
	 * output.
	 */
	static String LogTag = "MediaPlayerApp";
	/* -------------------------------------------------- */
	// publicクラス
	/* -------------------------------------------------- */
	/**
	 * <p class="brief">
	 * 概要： INFOレベルログ 出力
	 * </p>
	 * @param str messageに指定する文字列
	 * @return なし
	 */
	public static void i(String str) {
		if (showLog) {
			Log.i(LogTag, str);
		}
	}
	/**
	 * <p class="brief">
	 * 概要： ERRORレベルログ 出力
	 * </p>
	 * @param str messageに指定する文字列
	 * @return なし
	 */
	public static void e(String str) {
		if (showLog) {
			Log.e(LogTag, str);
		}
	}
	/**
	 * <p class="brief">
	 * 概要： DEBUGレベルログ 出力
	 * </p>
	 * @param str messageに指定する文字列
	 * @return なし
	 */
	public static void d(String str) {
		if (showLog) {
			Log.d(LogTag, str);
		}
	}
	/**
	 * <p class="brief">
	 * 概要： VERBOSEレベルログ 出力
	 * </p>
	 * @param str messageに指定する文字列
	 * @return なし
	 */
	public static void v(String str) {
		if (showLog) {
			Log.v(LogTag, str);
		}
	}
	/**
	 * <p class="brief">
	 * 概要： WARNレベルログ 出力
	 * </p>
	 * @param str messageに指定する文字列
	 * @return なし
	 */
	public static void w(String str) {
		if (showLog) {
			Log.w(LogTag, str);
		}
	}
}
