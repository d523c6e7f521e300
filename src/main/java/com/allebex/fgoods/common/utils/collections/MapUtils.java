/*
 * Null-tolerant helpers for maps: checks that a key holds a non-empty value, conditional puts that
 * report through a boolean whether they wrote, reverse lookup by value, parsing "k:v,k:v" text
 * into a HashMap, and rendering a String map as JSON-style text. The put helpers return false and
 * leave the map untouched when the map is null or the key is rejected. parseMap falls back to the
 * two class constants when a separator is empty and stores each pair through putNonBlankKey, so
 * pairs whose key is empty are dropped.
 */
package com.allebex.fgoods.common.utils.collections;

import com.allebex.fgoods.common.utils.objects.ObjectUtils;
import com.allebex.fgoods.common.utils.text.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MapUtils
{
	/**
	 * Passed to String.split, which reads it as a regular expression, so a custom entry separator
	 * containing regex characters such as '|' must be escaped.
	 */
	public static final String entrySeparator = ",";
	public static final String keyValueSeparator = ":";
	
	/**
	 * 判断指定键的值是否非空且不为null
	 */
	public static Boolean hasObjectValue(Map<String,Object> map,String key){
	    // A value counts as present only if its toString is non-empty. A key mapped to "" or to an
	    // empty StringBuilder gives false, just like a missing key.
	    Boolean hasObjectValue = !isMapEmpty(map)
	    	&&  map.containsKey(key)
	    	&& map.get(key) != null 
        	&& !"".equals(map.get(key).toString());
	    return hasObjectValue;
	}
	
	/**
	 * 判断指定键的值是否非空且不为null
	 */
	public static Boolean hasStringValue(Map<String,String> map,String key){
	    Boolean hasStringValue = !isMapEmpty(map)
	    	&&  map.containsKey(key)
	    	&& map.get(key) != null 
        	&& !"".equals(map.get(key).toString());
	    return hasStringValue;
	}
	
	/**
	 * 判断指定键的值是否非空且不为null
	 */
	public static Boolean hasStringValueAlt(Map<String,String> map,String key){
	    Boolean hasStringValue = !isMapEmpty(map)
	    	&&  map.containsKey(key)
	    	&& map.get(key) != null 
        	&& !"".equals(map.get(key).toString());
	    return hasStringValue;
	}
	  
	public static <K,V> boolean isMapEmpty(Map<K,V> map)
	{
		return map == null || 0 == map.size();
	}

	/**
	 * Only the key is checked: a null or empty value is still stored, replacing any existing
	 * entry.
	 */
	public static boolean putNonBlankKey (Map<String, String> map, String key, String value)
	{
		if (null != map && !StringUtils.isEmpty(key)) {
			map.put(key, value);
			return true;
		}
		return false;
	}

	public static boolean putNonBlankKeyObject (Map<String, Object> map, String key, String value)
	{
		if (null != map && !StringUtils.isEmpty(key)) {
			map.put(key, value);
			return true;
		}
		return false;
	}

	/**
	 * Both key and value must be non-empty. For example, ("a", "") writes nothing and returns
	 * false.
	 */
	public static boolean putIfKeyAndValueValid (Map<String, String> map, String key, String value)
	{
		if (null != map && !StringUtils.isEmpty(key) && !StringUtils.isEmpty(value)) {
			map.put(key, value);
			return true;
		}
		return false;
	}

	/**
	 * An empty or null value is replaced by defaultValue, which is stored even if it is empty
	 * itself. The method returns true whenever a write happened.
	 */
	public static boolean putWithDefault (Map<String, String> map, String key, String value, String defaultValue)
	{
	    boolean valid = false;
	    if (null != map && !StringUtils.isEmpty(key)) {
		    valid = true;
		    if (StringUtils.isEmpty(value)) {
			    value = defaultValue;
		    }
		    map.put(key, value);
		}
	    return valid;
	}

	/**
	 * Rejects only a null key, so the key can be mapped to null.
	 */
	public static <K,V> boolean putIfNotNull (Map<K,V> map, K key, V value) {
		boolean valid = false;
		if (null != map && null != key) {
			valid = true;
			map.put(key, value);
		}
		return valid;
	}

	public static <K,V> boolean putIfBothNotNull (Map<K,V> map, K key, V value)
	{
		boolean valid = false;
		if (null != map && null != key && null != value) {
			valid = true;
			map.put(key, value);
		}
		return valid;
	}

	/**
	 * Returns the first key whose value matches in the map's iteration order. For a HashMap with
	 * duplicate values, which key wins is unspecified. A null result means either no match or a
	 * match whose key is null.
	 */
	public static <K,V> K getKeyByValue(Map<K, V> map, V value) {
		if (MapUtils.isMapEmpty(map)) {
			return null;
		}

		for (Map.Entry<K, V> entry : map.entrySet()) {
			if (ObjectUtils.isEquals(entry.getValue(), value)) {
				return entry.getKey();
			}
		}
		
		return null;
	}
	
	/**
	 * 解析key-value对到map， 特定分隔符解析
	 * 
	 * @param str 待解析字符串
	 * @param keyValueSeparator key-value对的分隔符
	 * @param entrySeparator key-value对之间的分隔符
	 * @param trim 是否去掉前后无用空格
	 * 
	 * @return Map
	 */
	public static Map<String, String> parseMap (String str, String keyValueSeparator,
	        String entrySeparator, boolean trim)
	{
		Map<String, String> map = null;

		if (!StringUtils.isEmpty(str)) {
			if (StringUtils.isEmpty(keyValueSeparator)) {
				keyValueSeparator = MapUtils.keyValueSeparator;
			}

			if (StringUtils.isEmpty(entrySeparator)) {
				entrySeparator = MapUtils.entrySeparator;
			}

			final Map<String, String> dataMap = new HashMap<>();
			// split drops trailing empty strings, so "a:1,," yields one entry. Empty entries in
			// the middle are skipped by the check below.
			final String[] entries = str.split(entrySeparator);
			if (null != entries) {
				int pos = 0;
				for (int i = 0, len = entries.length; i < len; ++i) {
					if (!StringUtils.isEmpty(entries[i])) {
						// Only the first separator splits the pair, so "a:b:c" gives key "a" and
						// value "b:c". Entries with no separator are ignored.
						if (-1 != (pos = entries[i].indexOf(keyValueSeparator))) {
							if (trim) {
								// With trim, " a : 1 " becomes key "a" and value "1". A key that
								// is blank only around its edges becomes empty after trimming and
								// is then dropped.
								MapUtils.putNonBlankKey(dataMap,
										entries[i].substring(0, pos).trim(),
										entries[i].substring(pos + keyValueSeparator.length()).trim());
							} else {
								MapUtils.putNonBlankKey(dataMap, entries[i].substring(0, pos),
										entries[i].substring(pos + keyValueSeparator.length()));
							}
						}
					}
				}
				map = dataMap;
			}
		}

		// Empty or null input gives null, not an empty map.
		return map;
	}
	
	/**
	 * 解析{@link String}到{@link Map}
	 * 
	 * @param str 待解析的String
	 * @param trim 是否要trim
	 * 
	 * @return {@link Map}
	 */
	public static Map<String, String> parseMap(String str, boolean trim) {
		return MapUtils.parseMap(str, MapUtils.keyValueSeparator,
				MapUtils.entrySeparator, trim);
	}
	
	/**
	 * 解析{@link String}到{@link Map}
	 * 
	 * 默认会去掉每个key和value的前后空格
	 * 
	 * @param str 待解析的String
	 * 
	 * @return {@link Map}
	 */
	public static Map<String, String> parseMap(String str) {
	    return parseMap(str, true);
	}


	/**
	 * Keys and values are written verbatim between quotes, and a null value appears as "null". For
	 * example, {a=1, b=2} renders as {"a":"1","b":"2"}, in the map's iteration order. An empty or
	 * null map gives null.
	 */
	public static String toJsonString(Map<String, String> map) {
		if (isMapEmpty(map)) {
			return null;
		}

		StringBuilder sb = new StringBuilder();
		sb.append("{");
		Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, String> entry = iterator.next();
			sb.append("\"").append(entry.getKey()).append("\":\"").append(entry.getValue()).append("\"");
			if (iterator.hasNext()) {
				sb.append(",");
			}
		}
		sb.append("}");
		return sb.toString();
	}
}
