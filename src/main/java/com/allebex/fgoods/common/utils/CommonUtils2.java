/*
 * Static helpers for a network check, for reading the STATE and MSG entries of a response map, and
 * for normalizing text by folding full-width characters and stripping bracket marks. The map
 * helpers build on each other: isStateSuccess first calls hasState, then compares the trimmed
 * string form of STATE with "0".
 */
package com.allebex.fgoods.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.common.constants.ResultCodes;
import com.allebex.fgoods.common.utils.collections.MapUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class CommonUtils2 implements ResultCodes {

    private static final String TAG = "UtilCommon";

    /**
     * 检测网络连接状态
     * true：网络连接正常 false：网络不正常
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) FGoodsApp.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netWorkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobNetInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // 没有移动网络的设备上 mobNetInfo 为 null
        if ((netWorkInfo != null) && ((netWorkInfo.isAvailable() || (mobNetInfo != null && mobNetInfo.isAvailable())))) {
            if (netWorkInfo.isConnected() || (mobNetInfo != null && mobNetInfo.isConnected())) {
                return true;
            }
        }
        return false;

    }

    /**
     * 判断是否有 STATE
     *
     * @return true : 有state , false : 没有 state
     */
    public static <K, V> boolean hasState(Map<K, V> map) {
        // False for a map that MapUtils.isMapEmpty reports empty, for a missing key, or for a key
        // mapped to null.
        if (MapUtils.isMapEmpty(map)||!map.containsKey("STATE") || map.get("STATE") == null) {
            return false;
        }
        return true;
    }

    /**
     * 判断是否有 STATE
     *
     * @return true : 有state ，并且返回state=0 , false : 没有 state
     */
    public static <K, V> boolean isStateSuccess(Map<K, V> map) {
        if (!hasState(map)) {
            return false;
        }
        // The value goes through toString and trim, so an Integer 0 or the string " 0 " counts as
        // success, while "00" or "0.0" does not.
        String state = map.get("STATE").toString().trim();
        return ("0".equals(state));
    }

    /**
     * 将字符串转换为半角英文字符<BR/>
     * 全角英文跟标点与半角相差65248，例如小写字母的ASCII码值为97-122，而全角小写字母的Unicode编码值为65345-65370。
     * 另外有个比较特殊的字符要转换的是" "，半角空格的ASCII码值为32而全角空格的Unicode值为12288。
     */
    public static String toHalfWidth(String input) {
        char[] c = input.toCharArray();

        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // The range 65281 to 65374 covers full-width '!' through '~'; subtracting 65248 gives
            // 33 to 126, so 65281 becomes 33, '!'.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }

        return new String(c);
    }

    /**
     * 正则匹配处理输入消息
     */
    public static String normalizeText(String context) throws PatternSyntaxException {
        // replaceAll treats its first argument as a regex, but these patterns hold no special
        // characters and match literally; only "\n" is removed, so any "\r" stays.
        context = context.replaceAll("【", "[");
        context = context.replaceAll("】", "]");
        context = context.replaceAll("！", "!");
        context = context.replaceAll("\n", "");

        // A character class that matches either 『 or 』, so both are deleted wherever they appear
        // before the final trim.
        String target = "[『』]";
        Pattern p = Pattern.compile(target);

        Matcher m = p.matcher(context);
        String cha = m.replaceAll("");

        return cha.trim();
    }

    /**
     * 判断是否有消息
     *
     * @return true : 有 MSG , false : 没有 MSG
     */
    public static <K, V> boolean hasMessage(Map<K, V> map) {
        // Unlike hasState, this checks null and size directly, and it also rejects a MSG whose
        // string form is blank after trimming.
        if (map == null || map.size() <= 0 || !map.containsKey("MSG")) {
            return false;
        }
        if (map.get("MSG") != null && !"".equals(map.get("MSG").toString().trim())) {
            return true;
        }

        return false;
    }


}
