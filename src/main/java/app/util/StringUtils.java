/*
 * String concatenation helpers. concatWithInt appends the number in decimal form, and a null part
 * becomes "null".
 */
package app.util;

public final class StringUtils{
    public static String concatWithInt(String str,int len){
        return str+len;
    }
    public static String concatThree(String first,String second,String third){
        return first+second+third;
    }
}
