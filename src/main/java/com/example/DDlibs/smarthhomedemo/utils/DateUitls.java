/*
 * Turns a flag string into a "、"-separated list of the labels in weekArr whose position holds '1'.
 */
package com.example.DDlibs.smarthhomedemo.utils;

public class DateUitls {

    /** 根据星期字符串获取需要的星期列 */
    public static String splitWeek(String[] weekArr, String week) {

        StringBuilder weekJoin = new StringBuilder();
        // week must be at least as long as weekArr, or charAt throws
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < weekArr.length; i++) {

            Integer x = Integer.valueOf(week.charAt(i));
            if (week.charAt(i) == '1') {
                weekJoin.append(weekArr[i]);
                if (i < weekArr.length-1){
                    weekJoin.append("、");
                }
            }
        }
        // 去掉末尾多余的分隔符
        if (weekJoin.length() > 0 && weekJoin.charAt(weekJoin.length()-1) == '、'){
            // Example: labels A–G with week "1010000" build "A、C、", and this removes the trailing
            // mark to give "A、C".
            weekJoin.deleteCharAt(weekJoin.length()-1).toString();
        }

        return  weekJoin.toString();
    }

}
