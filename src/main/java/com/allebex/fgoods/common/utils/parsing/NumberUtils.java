/*
 * Converts numeric strings to numbers with a zero fallback and formats them for display. The
 * formats include compact text with 万 (10^4) and 亿 (10^8) suffixes, fixed-scale rounding, trimming
 * of trailing zeros, splitting into whole and fractional parts, and zero placeholders chosen by a
 * platform code. isNumeric guards the parse methods, and roundToScale underlies the rounding,
 * trimming and splitting helpers. formatCompactNumber and formatScaledNumber feed the two
 * placeholder wrappers. The string "--" is read as zero throughout.
 */
package com.allebex.fgoods.common.utils.parsing;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * @description 把String类型转换成数字的时候的一些工具方法
 */
public class NumberUtils {

	private static final String TAG = "UtilNumber";

	/**
	 * parseInteger(将数值字符串转换成数字，如果是非数值的话转换为0)
	 * 
	 * @param valueStr
	 * @return 数字
	 */
	public static Integer parseInteger(String valueStr) {
		Integer f;

		try {
			// Anything after the dot is cut off, so "12.7" gives 12. Text that passes isNumeric
			// but cannot be parsed, such as "1-2" or "99999999999", throws inside the try and
			// yields 0.
			f = isNumeric(valueStr) ? (valueStr.contains(".") ? Integer
					.valueOf(valueStr.substring(0, valueStr.indexOf(".")))
					: Integer.valueOf(valueStr)) : Integer.valueOf(0);
		} catch (NumberFormatException e) {
			f = 0;
			e.printStackTrace();
		}

		return f;
	}

	/**
	 * parseDouble(将数值字符串转换成数字，如果是非数值的话转换为0)
	 * 
	 * @param valueStr
	 * @return 数字
	 */
	public static Double parseDouble(String valueStr) {
		return (isNumeric(valueStr)) ? Double.valueOf(valueStr) : Double
				.valueOf(0.0);
	}

	/**
	 * parseFloat(将数值字符串转换成数字，如果是非数值的话转换为0)
	 * 
	 * @param valueStr
	 * @return 数字
	 */
	public static Float parseFloat(String valueStr) {
		return (isNumeric(valueStr)) ? Float.valueOf(valueStr) : Float
				.valueOf(0.0f);
	}
	
	/**
	 * 结果为 0 或 -0 时，platform 为 1 返回 "--"，为 2 返回 "0"
	 */
	public static String formatWithPlaceholder(String str, int platform)
	{
		str = formatCompactNumber(str);
		
		// "-0" appears when a small negative value rounds to zero, e.g. "-0.001". Platform 2 turns
		// it into "0". Platform codes other than 1 and 2 leave "0" and "-0" unchanged.
		if ("0".equals(str) || "-0".equals(str)) {
			switch (platform) {
				case 1: {
					str = "--";
					break;
				}
				case 2: {
					str = "0";
					break;
				} 
			}
		}
		
		return str;
	}
	
	public static String formatCompactNumber(String str) {
		String formatValue = null;
		int i = 0;
		
		try {
			if ("--".equals(str)) {	
				str = "0";
			}
			
			// The number is rounded to two places first, and the sign is stripped into i so that
			// the threshold tests below work on the magnitude.
			BigDecimal number = new BigDecimal(str);
			double value = number.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			if (value < 0) { 
				value = Math.abs(value);
				i = -1;
			}
		
			// For example, 1500000000 falls in the second tier: 15.0 with "%.1f" gives "15.0亿".
			// 123456 gives 12.3456 with "%.1f", so "12.3万".
			if (value >= 10000000000.0) {
				formatValue = String.format("%.0f", value / 100000000.0) + "亿";
			} else if (value >= 1000000000.0) {
				formatValue = String.format("%.1f", value / 100000000.0) + "亿";
			} else if (value >= 100000000.0) {
				formatValue = String.format("%.2f",value / 100000000.0) + "亿";
			} else if (value >= 1000000.0) {
				formatValue = String.format("%.0f", value / 10000.0)  + "万";
			} else if (value >= 100000.0) {
				formatValue = String.format("%.1f", value / 10000.0) + "万";
			} else if (value >= 10000.0) {
				formatValue = String.format("%.2f", value / 10000.0) + "万";
			} else {
				// Values below 10000 keep up to two decimals, and a whole number loses its ".0":
				// "5.00" rounds to 5.0 and becomes "5". A value of -0.0 prints as "-0.0" and
				// becomes "-0", which the caller handles.
				formatValue = String.valueOf(value);
				if (formatValue.indexOf(".") != -1) {
				   String substr = formatValue.substring(formatValue.indexOf("."));
				   if (substr.equals(".0") || substr.equals(".00") || substr.equals(".000") || substr.equals(".0000")) {
					   formatValue = formatValue.substring(0, formatValue.indexOf("."));	      
				   }
				}
			}
			} catch (NumberFormatException e) {
				formatValue = "";
				e.printStackTrace();
			}

		if ("0".equals(formatValue) || "0.00".equals(formatValue)) {
			formatValue = "0";
		} else {
			// Removes an all-zero fraction left by the tier formats, so "1.00万" becomes "1万".
			if (formatValue.contains(".00")) {
				formatValue = formatValue.replace(".00", "");
			}
			
			if (i == -1) {
				formatValue = "-" + formatValue;
			}
		}

		return formatValue;
	}
	
	public static String formatWithPlaceholderScaled(String str, int platform, boolean scaled)
	{
		str = formatScaledNumber(str, scaled);
		
		if ("0".equals(str) || "-0".equals(str)) {
			switch (platform) {
				case 1: {
					str = "--";
					break;
				}
				case 2: {
					str = "0";
					break;
				} 
			}
		}
		
		return str;
	}
	public static String formatScaledNumber(String str, boolean scaled) {
		String formatValue = null;
		int i = 0;
		
		try {
			if ("--".equals(str)) {	
				str = "0";
			}
			BigDecimal number = new BigDecimal(str);
			double value;
			// scaled rounds to four places instead of two, so "3.14159" becomes 3.1416.
			if(scaled)
					value = number.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
			else
					value = number.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			if (value < 0) { 
				value = Math.abs(value);
				i = -1;
			}
		
			if (value >= 10000000000.0) {
				formatValue = String.format("%.0f", value / 100000000.0) + "亿";
			} else if (value >= 1000000000.0) {
				formatValue = String.format("%.1f", value / 100000000.0) + "亿";
			} else if (value >= 100000000.0) {
				formatValue = String.format("%.2f",value / 100000000.0) + "亿";
			} else if (value >= 1000000.0) {
				formatValue = String.format("%.0f", value / 10000.0)  + "万";
			} else if (value >= 100000.0) {
				formatValue = String.format("%.1f", value / 10000.0) + "万";
			} else if (value >= 10000.0) {
				formatValue = String.format("%.2f", value / 10000.0) + "万";
			} else {
				// stripTrailingZeros drops zeros from small values, so 2.50 prints as "2.5".
				// Unlike formatCompactNumber, the tier strings keep forms such as "1.00万".
				formatValue = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
				if (formatValue.indexOf(".") != -1) {
				   String substr = formatValue.substring(formatValue.indexOf("."));
				   if (substr.equals(".0") || substr.equals(".00") || substr.equals(".000") || substr.equals(".0000")) {
					   formatValue = formatValue.substring(0, formatValue.indexOf("."));	      
				   }
				}
			}
			} catch (NumberFormatException e) {
				formatValue = "";
				e.printStackTrace();
			}

		if ("0".equals(formatValue) || "0.00".equals(formatValue)) {
			formatValue = "0";
		} else {
			if (i == -1) {
				formatValue = "-" + formatValue;
			}
		}

		return formatValue;
	}

	/**
	 * 格式化百分比
	 * 
	 * @param n
	 *            格式化因子1
	 * @param total
	 *            格式化因子2
	 * @return 格式化后的结果
	 */
	public static String formatPercent(double n, double total) {
		// 构建一个数字格式化对象
		NumberFormat numberFormat = NumberFormat.getInstance();
		// 设置四舍五入
		numberFormat.setRoundingMode(RoundingMode.HALF_UP);
		// 设置保留两位小数
		numberFormat.setMinimumFractionDigits(2);
		numberFormat.setMaximumFractionDigits(2);

		// Computes h / (h + total) × 100 with h = (n − total) / 2. For example, n = 300 and total
		// = 100 give h = 100, 100 / 200 = 0.5, and "50.00". Grouping and the decimal mark follow
		// the default locale.
		return numberFormat.format(((n - total) / 2 / ((n - total) / 2 + total)) * 100);
	}

	/**
	 * 格式化字符串，格式化后为0时，platform 为 1 返回 "--"，为 2 返回 "0"
	 * 
	 * @param str
	 * @param platform
	 * @return
	 */
	public static String formatOdd(String str, int platform) {
		// A scale of -1 keeps as many decimals as the input already has, so "0.00" becomes "0" and
		// "1.25" stays "1.25".
		str = roundToScale(str, -1); // 处理为小数点形式
		double d = parseDouble(str);
		if (0 == d) {
			switch (platform) {
				case 1: {
					str = "--";
					break;
				}
				case 2: {
					str = "0";
					break;
				} 
			}
		}

		return str;
	}

	/**
	 * 格式化字符串，格式化后为0时返回 "--"
	 * 
	 * @param str
	 * @param asNumber
	 *            是否转换为数字形式输出
	 * @return
	 */
	public static String formatOdd(String str, boolean asNumber) {
		str = roundToScale(str, -1); // 处理为小数点形式

		double d = parseDouble(str);
		if (0 == d) {
			str = "--";
		} else {
			if (asNumber) {
				// Goes through Double, so "12.50" comes out as "12.5".
				str = parseDouble(str).toString();
			}
		}
		return str;
	}

	/**
	 * 格式化字符串，为0时按平台返回占位符，否则去掉小数末尾多余的0
	 * 
	 * @param str
	 * @param platform
	 * @param scaled true表示要保留4位,false只保留2位
	 * @return
	 */
	public static String formatTrimmed(String str, int platform,
			boolean scaled) {
		if (scaled)
			str = roundToScale(str, 4);
		else
			str = roundToScale(str, 2);

		double d = parseDouble(str);
		if (0 == d) {
			switch (platform) {
				case 1: {
					str = "--" ;
					break;
				}
				case 2: {
					str = "0";
					break;
				} 
			}
		} else if (str.indexOf(".") > 0) {
			// Removes the trailing zeros and then a dangling dot. For example, scaled "3.0000"
			// stays "3.0000" after roundToScale because its fraction is not "0" or "00", and then
			// becomes "3". "12.50" becomes "12.5".
			str = str.replaceAll("0+?$", "").replaceAll("[.]$", "");
		}

		return str.trim();
	}

	public static String formatTwoDecimals(String str) {

		return roundToScale(str, 2);
	}

	/**
	 * 取整的处理
	 * 
	 * @param str String
	 * @return  Sting
	 */
	public static String getWholePart(String str) {
		String wholePart = "";
		String newPrice = formatTwoDecimals(str);
		if (!"--".equals(newPrice) ) {
			if(newPrice.length() > 0){
				if(newPrice.endsWith(".0")){
					String integPrice = newPrice.substring(0,newPrice.indexOf("."));
					if(integPrice.length() > 2){
						wholePart = integPrice.substring(0, integPrice.length()-2);
					}else{
						wholePart = "";
					}
				}else if(newPrice.contains(".")){
					// Keeps the digits before the dot, so "12.34" gives "12".
					wholePart = newPrice.substring(0, newPrice.indexOf("."));
				}else{
					// With no dot the value is whole: rounding turns "123.00" into "123".
					wholePart = newPrice;
				}
			}
		}

		return wholePart;
	}
	
	/**
	 * 保留小数点后两位 如:xx.00
	 *  
	 * 处理小数点后两位的处理
	 * @param str
	 * @param scaled true表示要保留4位,false只保留2位
	 * @return
	 */
	public static String getDecimalPart(String str, boolean scaled) {
		String newPrice = "";
		if (scaled)
			newPrice = roundToScale(str, 4);
		else
		    newPrice = roundToScale(str, 2);
		if (!"--".equals(newPrice) ) {
			if(newPrice.length() > 0){
				if(newPrice.endsWith(".0")){
					String integPrice = newPrice.substring(0,newPrice.indexOf("."));
					if(integPrice.length() > 2){
						newPrice = integPrice.substring(integPrice.length()-2);
					}else{
						newPrice = "val";
					}
				}else if(newPrice.contains(".")){
					// Keeps the text from the dot on: "12.50" gives ".50".
					newPrice = newPrice.substring(newPrice.indexOf("."));
				}else{
					// With no dot the value is whole, so its fraction is zero.
					newPrice = scaled ? ".0000" : ".00";
				}	
			}
		}else{
			newPrice = "--";
		}
		return newPrice;
	}

	/**
	 * 将String类型数据转换成double类型<br /> 
	 * 并且在--或null的时候返回0.0<br /> 
	 * @param str
	 * @return
	 */
	public static double toDoubleSafe(String str) {
		// Only "--", the literal text "null" and null map to 0. Any other non-numeric text throws
		// NumberFormatException.
		return ("--".equals(str) || "null".equals(str) || null == str) ? 0
				: Double.valueOf(str);
	}

	/**
	 * 将String类型数据转换成int类型，--或null的时候返回0
	 * 
	 * @param str
	 * @return
	 */
	public static int toIntSafe(String str) {
		// Truncates at the dot, so "12.9" gives 12 and "-3.7" gives -3. A string starting with the
		// dot, such as ".5", leaves an empty integer part and throws NumberFormatException.
		return ("--".equals(str) || "null".equals(str) || null == str) ? 0
				: (str.contains(".") ? Integer.valueOf(str.substring(0,
						str.indexOf(".")))
						: Integer.valueOf(str));
	}

	/**
	 * isNumeric(判断字符串是否全是数字)
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNumeric(String str) {
		boolean result = true;
		if (null == str || "".equals(str.trim())
				|| "--".equals(str.trim()) || ".".equals(str.trim())) {
			result = false;
		} else {
			int index = str.length();
			int dotCount = 0;

			// 如果有非-0--9这个范围内的ACSII字符就认为不是数字

			// 如果有超过1个点就认为不是数字
			while (--index >= 0) {
				char chr = str.charAt(index);
				if (chr == '.') {
					if (++dotCount > 1) {
						result = false;
						break;
					}
				} else {
					// Accepts only the characters '-', '.' and '0'–'9'. '/' lies between '-' and
					// '9' in ASCII and is excluded explicitly. The position of '-' is not checked.
					if (chr == '/' || chr < '-' || chr > '9') {
						result = false;
						break;
					}
				}
			}
		}

		return result;
	}

	/**
	 * 校验小数点后的长度，不超过两位
	 * 
	 * @param str 输入的字符串
	 * @return 是否是小数点后两位
	 */
	public static boolean isDecimalWithinTwoPlaces(String str) {
		boolean result = true;
		// Unlike isNumeric, this does not trim, so " 1" fails the character scan.
		if ("".equals(str) || "--".equals(str) || null == str
				|| ".".equals(str)) {
			result = false;
		} else {
			int index = str.length();
			int dotCount = 0; // count of dot

			// 如果有非-0--9这个范围内的ACSII字符就认为不是数字
			// 如果有超过1个点就认为不是数字
			while (--index >= 0) {
				char chr = str.charAt(index);
				if (chr == '.') {
					if (++dotCount > 1) {
						result = false;
						break;
					}
				} else {
					if (chr == '/' || chr < '-' || chr > '9') {
						result = false;
						break;
					}
				}
			}
			// 判断小数点后的长度，比如3.14
			if (countDecimalPlaces(str) > 2)
				result = false;
		}

		return result;
	}

	/**
	 * countDecimalPlaces 计算小数位数
	 * 
	 * @param numStr
	 * @return
	 */
	public static int countDecimalPlaces(String numStr) {
		// Counts every character after the first dot, so "1.250" gives 3. The argument must not be
		// null.
		int dotIndex = numStr.indexOf(".");
		return (dotIndex != -1) ? numStr.substring((dotIndex + 1),
				numStr.length()).length() : 0;
	}

	/**
	 * 格式化浮点数的方法
	 * 
	 * @param n
	 * @return
	 */
	public static String formatFloat(float n) {
		// Float.toString switches to exponent form, e.g. "1.0E7", for large values, and BigDecimal
		// accepts that form.
		return formatCompactNumber(Float.toString(n));
	}

	/**
	 * 将String类型数值保留反显小数位
	 * 
	 * @param numStr 需要处理的数字字符串
	 * @param scale 保留几位小数
	 */
	public static String roundToScale(String numStr, int scale) {
		if (numStr != null && !"--".equals(numStr)) {

			if (numStr != null
					&& numStr.lastIndexOf(".") != -1) {
				String temp = numStr.substring(0, numStr.lastIndexOf("."));
				String temp2 = numStr.substring(numStr.lastIndexOf(".") + 1,
						numStr.length());
				// A fraction of "0" or "00" is dropped without rounding, so "5.0" gives "5" even
				// when scale is 4. Longer all-zero fractions such as "5.000" go through setScale.
				if ("00".equals(temp2) || "0".equals(temp2)) {
					if ("0".equals(temp))
						numStr = "0";
					else
						numStr = temp;
				} else {
					// Rounds half up, e.g. "2.345" at scale 2 gives "2.35". Text containing a dot
					// that is not a valid number throws NumberFormatException from BigDecimal.
					BigDecimal num = new BigDecimal(numStr);
					if (scale == -1)
						scale = temp2.length();
					numStr = num.setScale(scale, BigDecimal.ROUND_HALF_UP)
							.toString();
				}
			}
		} else {
			// Both null and "--" come back as "0". Input without a dot is returned unchanged.
			numStr = "0";
		}

		return numStr;
	}

	/**
	 * 测试是否包含数字,当字符串开头和结尾是“.”这个点段标识的时候，返回false 例子：.1111 3333.
	 * 
	 * @return boolean
	 */
	public static boolean hasDigit(String content) {
		boolean flag = false;
		if (!content.startsWith(".") && !content.endsWith(".")) {
			// The string is split at its midpoint. A dot in both halves, as in "1.2.3" ("1." and
			// "2.3"), is rejected as more than one dot. Dots in the same half are not caught.
			String s1 = content.substring(0, content.length() / 2);
			String s2 = content.substring(content.length() / 2);
			if (s1.contains(".") && s2.contains(".")) {
				flag = false;
			} else {
				// True if any digit occurs, so "12.5" and "a1" pass. An empty string gives false.
				Pattern p = Pattern.compile(".*\\d+.*");
				Matcher m = p.matcher(content);
				flag = m.matches();
			}
		}
		return flag;
	}
	
	/**
	 * 整数除法，有余数时结果加1
	 */
	public static int ceilDivide(int m, int n)
	{
		// For positive operands this rounds the quotient up: 7 and 2 give 3 + 1 = 4. An n of 0
		// throws ArithmeticException.
		return m % n == 0 ? m / n : m / n + 1;
	}
}
